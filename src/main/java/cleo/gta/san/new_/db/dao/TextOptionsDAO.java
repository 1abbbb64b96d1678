/*
 * DAO for TextOptions rows keyed by an Integer id, with queries for all rows and for one row by
 * its id column.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.options.TextOptions;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TextOptionsDAO extends BaseDaoImpl<TextOptions, Integer> {

    public TextOptionsDAO(ConnectionSource connectionSource, Class<TextOptions> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TextOptions> getAllTextOptions() throws SQLException {
        return queryForAll();
    }

    /**
     * Filters on the id column with LIKE through a query builder instead of calling queryForId. It
     * returns the first matching row, or null when no row has that id.
     */
    public TextOptions getTextOptions(int id) throws SQLException {
        QueryBuilder<TextOptions, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("id", id);
        PreparedQuery<TextOptions> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
