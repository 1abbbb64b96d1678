/*
 * DAO for Image rows, with queries for all images and for the images tied to one tab or one screen
 * by an integer id. The two filtered queries differ only in the column they match.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.items.Image;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ImageDAO extends BaseDaoImpl<Image, Integer> {

    public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Image> getAllImages() throws SQLException {
        return queryForAll();
    }

    /**
     * Selects rows whose TabItem column matches id with LIKE. The int is bound as the pattern, so
     * only rows holding that same number are returned, and the list is empty when none do.
     */
    public List<Image> getImagesFromTab(int id) throws SQLException {
        QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("TabItem", id);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * Works like getImagesFromTab but filters on the Screen column.
     */
    public List<Image> getImagesFromScreen(int id) throws SQLException {
        QueryBuilder<Image, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("Screen", id);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
}
