/*
 * DAO for Text rows keyed by an Integer id, with lookups by a string textID. One lookup picks the
 * row flagged as default and the other picks the row in a given language. Both return the first
 * match or null.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.items.Text;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class TextDAO extends BaseDaoImpl<Text, Integer> {

    public TextDAO(ConnectionSource connectionSource, Class<Text> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * ANDs two LIKE conditions, textID matching id and the default column matching true, and
     * returns the first such row or null.
     */
    public Text getDefaultText(String id) throws SQLException {
        QueryBuilder<Text, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("textID", id).and().like("default", true);
        PreparedQuery<Text> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }

    /**
     * Requires both textID and language to match. It returns null when the id has no row in that
     * language.
     */
    public Text getTextByLanguage(String id, String language) throws SQLException {
        QueryBuilder<Text, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("textID", id).and().like("language", language);
        PreparedQuery<Text> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
