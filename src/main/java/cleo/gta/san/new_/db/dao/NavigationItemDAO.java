/*
 * DAO for NavigationItem rows keyed by an Integer id; it adds one method that returns the whole
 * table.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.elements.NavigationItem;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {

    public NavigationItemDAO(ConnectionSource connectionSource, Class<NavigationItem> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns every row in no defined order, or an empty list.
     */
    public List<NavigationItem> getAllNavigationItems() throws SQLException {
        return queryForAll();
    }
}
