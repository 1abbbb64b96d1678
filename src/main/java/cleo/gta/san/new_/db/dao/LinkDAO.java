/*
 * DAO for Link rows keyed by an Integer id, adding only a query for every row; the other
 * operations come from BaseDaoImpl.
 */
package cleo.gta.san.new_.db.dao;

import cleo.gta.san.new_.db.tables.items.Link;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class LinkDAO extends BaseDaoImpl<Link, Integer> {

    public LinkDAO(ConnectionSource connectionSource, Class<Link> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Link> getAllLinks() throws SQLException {
        return queryForAll();
    }
}
