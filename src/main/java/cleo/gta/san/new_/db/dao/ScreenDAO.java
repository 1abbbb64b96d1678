/*
 * DAO for Screen rows keyed by an Integer id, with queries for all screens and for one screen by
 * its string identifier.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.screens.Screen;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {

    public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Screen> getAllScreens() throws SQLException {
        return queryForAll();
    }

    /**
     * Looks a screen up by the idScreen column rather than the Integer primary key. It returns the
     * first LIKE match, or null when none exists, so callers must handle null.
     */
    public Screen getScreen(String id) throws SQLException {
        QueryBuilder<Screen, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idScreen", id);
        PreparedQuery<Screen> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
