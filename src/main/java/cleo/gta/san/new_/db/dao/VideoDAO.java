/*
 * ORMLite data access object for Video rows with integer keys. It adds a lookup by the video's
 * string identifier to the inherited query methods.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.items.Video;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class VideoDAO extends BaseDaoImpl<Video,Integer> {
    public VideoDAO(ConnectionSource cs, Class<Video> type) throws SQLException {
        super(cs, type);
    }

    public List<Video> getAllVideos() throws SQLException {
        return queryForAll();
    }

    public Video getVideo(String id) throws SQLException {
        QueryBuilder<Video,Integer> queryBuilder = queryBuilder();
        // like() does pattern matching, so a plain id matches its row exactly, but % or _ inside
        // id act as wildcards. queryForFirst returns null when no row matches.
        queryBuilder.where().like(Video.NAME_FIELD_ID,id);
        PreparedQuery<Video> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
