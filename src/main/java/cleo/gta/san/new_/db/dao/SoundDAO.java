/*
 * DAO for Sound rows keyed by an Integer id, with queries for all sounds and for one sound by its
 * string identifier.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.items.Sound;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SoundDAO extends BaseDaoImpl<Sound, Integer> {

    public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Sound> getAllSounds() throws SQLException {
        return queryForAll();
    }

    /**
     * Matches idSound against id with LIKE and returns the first row, or null when no sound has
     * that identifier.
     */
    public Sound getSound(String id) throws SQLException {
        QueryBuilder<Sound, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idSound", id);
        PreparedQuery<Sound> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
