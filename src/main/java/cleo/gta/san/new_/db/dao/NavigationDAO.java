/*
 * DAO for Navigation rows keyed by an Integer id; it adds one method that returns the whole table.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.screens.Navigation;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {

    public NavigationDAO(ConnectionSource connectionSource, Class<Navigation> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns an empty list when no navigation rows exist.
     */
    public List<Navigation> getAllNavigations() throws SQLException {
        return queryForAll();
    }
}
