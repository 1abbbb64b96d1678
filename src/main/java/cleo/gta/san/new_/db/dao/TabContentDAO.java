/*
 * DAO for TabItemContent rows keyed by an Integer id, with queries for all rows and for the rows
 * that belong to one tab.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.elements.TabItemContent;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {

    public TabContentDAO(ConnectionSource connectionSource, Class<TabItemContent> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItemContent> getAllTabContents() throws SQLException {
        return queryForAll();
    }

    /**
     * Returns the rows whose tab column matches the integer id under LIKE, or an empty list; rows
     * are not ordered by this query.
     */
    public List<TabItemContent> getTabItemContents(int id) throws SQLException {
        QueryBuilder<TabItemContent, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("tab", id);
        PreparedQuery<TabItemContent> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
}
