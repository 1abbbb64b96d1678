/*
 * DAO for ButtonStyle rows keyed by an Integer id, with one lookup by the string styleID column.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.options.ButtonStyle;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle, Integer> {

    public ButtonStyleDAO(ConnectionSource connectionSource, Class<ButtonStyle> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns the first row whose styleID matches id under SQL LIKE, or null when no row matches.
     * With no % or _ in id this matches the whole value, which SQLite compares case-insensitively
     * for ASCII letters.
     */
    public ButtonStyle getButtonStyle(String id) throws SQLException {
        QueryBuilder<ButtonStyle, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("styleID", id);
        PreparedQuery<ButtonStyle> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
