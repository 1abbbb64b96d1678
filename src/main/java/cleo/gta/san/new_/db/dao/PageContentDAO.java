/*
 * DAO for PageContent rows keyed by an Integer id, with queries for all rows and for the rows that
 * belong to one screen.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.elements.PageContent;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {

    public PageContentDAO(ConnectionSource connectionSource, Class<PageContent> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<PageContent> getAllPageContents() throws SQLException {
        return queryForAll();
    }

    /**
     * Returns the rows whose screen column matches id under LIKE. The id is the integer stored in
     * that column, not a screen's string id, and the result is an empty list when none match.
     */
    public List<PageContent> getPageContents(int id) throws SQLException {
        QueryBuilder<PageContent, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("screen", id);
        PreparedQuery<PageContent> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
}
