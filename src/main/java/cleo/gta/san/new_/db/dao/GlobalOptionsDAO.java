/*
 * DAO for GlobalOptions rows keyed by an Integer id; its one added query returns every stored row.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.options.GlobalOptions;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions, Integer> {

    public GlobalOptionsDAO(ConnectionSource connectionSource, Class<GlobalOptions> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns all rows in no defined order; an empty table gives an empty list.
     */
    public List<GlobalOptions> getAllGlobalOptions() throws SQLException {
        return queryForAll();
    }
}
