/*
 * DAO for TabItem rows keyed by an Integer id. Besides fetching every row, it finds one tab by its
 * string identifier and lists the tab rows linked by an integer id either to a screen or through
 * the tab_item column. Each filtered query uses a single LIKE condition on one column.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.elements.TabItem;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TabItemDAO extends BaseDaoImpl<TabItem, Integer> {

    public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItem> getAllTabItems() throws SQLException {
        return queryForAll();
    }

    /**
     * Looks a row up by the idTabItem string column rather than the primary key, and returns the
     * first LIKE match or null.
     */
    public TabItem getTab(String id) throws SQLException {
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idTabItem", id);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }

    /**
     * Returns the rows whose screen column matches id, or an empty list when that value has no
     * tabs.
     */
    public List<TabItem> getTabsFromScreen(int id) throws SQLException {
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("screen", id);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * Returns the rows whose tab_item column holds id, or an empty list when none do.
     */
    public List<TabItem> getItemsFromTab(int id) throws SQLException {
        QueryBuilder<TabItem, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("tab_item", id);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
}
