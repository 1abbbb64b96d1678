/*
 * Opens the app's SQLite file through ORMLite and hands out one cached DAO per entity class.
 * onCreate makes the fourteen entity tables, and onUpgrade drops the same fourteen and rebuilds
 * them through onCreate. Each getter builds its DAO from the shared connection source on first
 * call and returns that same instance afterwards. close releases the connection and clears every
 * cached DAO, so the next getter call builds a fresh one.
 */
package cleo.gta.san.new_.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cleo.gta.san.new_.db.dao.ButtonStyleDAO;
import cleo.gta.san.new_.db.dao.GlobalOptionsDAO;
import cleo.gta.san.new_.db.dao.ImageDAO;
import cleo.gta.san.new_.db.dao.LinkDAO;
import cleo.gta.san.new_.db.dao.NavigationDAO;
import cleo.gta.san.new_.db.dao.NavigationItemDAO;
import cleo.gta.san.new_.db.dao.PageContentDAO;
import cleo.gta.san.new_.db.dao.ScreenDAO;
import cleo.gta.san.new_.db.dao.SoundDAO;
import cleo.gta.san.new_.db.dao.TabContentDAO;
import cleo.gta.san.new_.db.dao.TabItemDAO;
import cleo.gta.san.new_.db.dao.TextDAO;
import cleo.gta.san.new_.db.dao.TextOptionsDAO;
import cleo.gta.san.new_.db.dao.VideoDAO;
import cleo.gta.san.new_.db.tables.elements.NavigationItem;
import cleo.gta.san.new_.db.tables.elements.PageContent;
import cleo.gta.san.new_.db.tables.elements.TabItem;
import cleo.gta.san.new_.db.tables.elements.TabItemContent;
import cleo.gta.san.new_.db.tables.items.Image;
import cleo.gta.san.new_.db.tables.items.Link;
import cleo.gta.san.new_.db.tables.items.Sound;
import cleo.gta.san.new_.db.tables.items.Text;
import cleo.gta.san.new_.db.tables.items.Video;
import cleo.gta.san.new_.db.tables.options.ButtonStyle;
import cleo.gta.san.new_.db.tables.options.GlobalOptions;
import cleo.gta.san.new_.db.tables.options.TextOptions;
import cleo.gta.san.new_.db.tables.screens.Navigation;
import cleo.gta.san.new_.db.tables.screens.Screen;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Tag for the error logs written when table creation or upgrade fails.
     */
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * File name of the database; changing it makes the open helper use a new, empty file and run
     * onCreate there.
     */
    private static final String DATABASE_NAME = "database.db";
    /**
     * Raising this number makes the Android open helper call onUpgrade on existing installs, and
     * onUpgrade here drops every table with its rows before recreating them.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Cached DAOs stay null until their getter first runs and are set back to null by close; each
     * one is bound to the connection source that was current when it was built.
     */
    private TabItemDAO tabDao = null;
    private TabContentDAO tabContentDao = null;
    private PageContentDAO contentDao = null;
    private GlobalOptionsDAO globalOptionsDao = null;
    private NavigationDAO navigationDao = null;
    private NavigationItemDAO navigationItemDao = null;
    private ScreenDAO screenDao = null;
    private SoundDAO soundDao = null;
    private TextOptionsDAO textOptionsDao = null;
    private VideoDAO videoDao = null;
    private ImageDAO imageDao = null;
    private ButtonStyleDAO buttonStyleDAO = null;
    private TextDAO textDAO = null;
    private LinkDAO linkDAO = null;

    /**
     * Passes a null cursor factory, so SQLite's default cursor is used.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file has no schema yet and creates one table per entity class. A
     * SQLException is logged and rethrown unchecked, so the failure propagates out of the call
     * that opened the database.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Sound.class);
            TableUtils.createTable(connectionSource, Video.class);
            TableUtils.createTable(connectionSource, PageContent.class);
            TableUtils.createTable(connectionSource, Navigation.class);
            TableUtils.createTable(connectionSource, NavigationItem.class);
            TableUtils.createTable(connectionSource, Screen.class);

            TableUtils.createTable(connectionSource, TextOptions.class);
            TableUtils.createTable(connectionSource, GlobalOptions.class);

            TableUtils.createTable(connectionSource, TabItem.class);
            TableUtils.createTable(connectionSource, TabItemContent.class);
            TableUtils.createTable(connectionSource, Image.class);

            TableUtils.createTable(connectionSource, ButtonStyle.class);
            TableUtils.createTable(connectionSource, Text.class);
            TableUtils.createTable(connectionSource, Link.class);
        } catch (SQLException e) {
            Log.e(TAG, "error creating DB " + DATABASE_NAME);
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps no data across versions and does no per-version migration; oldVer is used only in the
     * log message. Passing true to dropTable means a table that does not exist is skipped instead
     * of raising an error.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer,
            int newVer) {
        try {
            TableUtils.dropTable(connectionSource, TabItem.class, true);
            TableUtils.dropTable(connectionSource, PageContent.class, true);
            TableUtils.dropTable(connectionSource, Navigation.class, true);
            TableUtils.dropTable(connectionSource, NavigationItem.class, true);
            TableUtils.dropTable(connectionSource, Screen.class, true);
            TableUtils.dropTable(connectionSource, Sound.class, true);
            TableUtils.dropTable(connectionSource, TabItemContent.class, true);
            TableUtils.dropTable(connectionSource, TextOptions.class, true);
            TableUtils.dropTable(connectionSource, Video.class, true);
            TableUtils.dropTable(connectionSource, GlobalOptions.class, true);
            TableUtils.dropTable(connectionSource, Image.class, true);

            TableUtils.dropTable(connectionSource, ButtonStyle.class, true);
            TableUtils.dropTable(connectionSource, Text.class, true);
            TableUtils.dropTable(connectionSource, Link.class, true);
            
            // Rebuilds every table. A new entity class has to be added both to onCreate and to the
            // drop list above; otherwise its old table survives, createTable meets an existing
            // table, and the upgrade fails.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVer);
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the DAO on first call and caches it, and later calls return the same instance until
     * close clears the field. Every getter below works the same way, each with its own field.
     */
    public ButtonStyleDAO getButtonStyleDao() throws SQLException {
        if (buttonStyleDAO == null) {
            buttonStyleDAO = new ButtonStyleDAO(getConnectionSource(), ButtonStyle.class);
        }
        return buttonStyleDAO;
    }

    public TabItemDAO getTabItemDao() throws SQLException {
        if (tabDao == null) {
            tabDao = new TabItemDAO(getConnectionSource(), TabItem.class);
        }
        return tabDao;
    }

    public PageContentDAO getPageContentDao() throws SQLException {
        if (contentDao == null) {
            contentDao = new PageContentDAO(getConnectionSource(), PageContent.class);
        }
        return contentDao;
    }

    public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException {
        if (globalOptionsDao == null) {
            globalOptionsDao = new GlobalOptionsDAO(getConnectionSource(), GlobalOptions.class);
        }
        return globalOptionsDao;
    }

    public NavigationDAO getNavigationDao() throws SQLException {
        if (navigationDao == null) {
            navigationDao = new NavigationDAO(getConnectionSource(), Navigation.class);
        }
        return navigationDao;
    }

    public NavigationItemDAO getNavigationItemDao() throws SQLException {
        if (navigationItemDao == null) {
            navigationItemDao = new NavigationItemDAO(getConnectionSource(), NavigationItem.class);
        }
        return navigationItemDao;
    }

    public ScreenDAO getScreenDao() throws SQLException {
        if (screenDao == null) {
            screenDao = new ScreenDAO(getConnectionSource(), Screen.class);
        }
        return screenDao;
    }

    public SoundDAO getSoundDao() throws SQLException {
        if (soundDao == null) {
            soundDao = new SoundDAO(getConnectionSource(), Sound.class);
        }
        return soundDao;
    }

    /**
     * Builds a DAO typed to TabItemContent and caches it in tabContentDao.
     */
    public TabContentDAO getTabContentsDao() throws SQLException {
        if (tabContentDao == null) {
            tabContentDao = new TabContentDAO(getConnectionSource(), TabItemContent.class);
        }

        return tabContentDao;
    }

    public TextOptionsDAO getTextOptionsDao() throws SQLException {
        if (textOptionsDao == null) {
            textOptionsDao = new TextOptionsDAO(getConnectionSource(), TextOptions.class);
        }
        return textOptionsDao;
    }

    public VideoDAO getVideoDao() throws SQLException {
        if (videoDao == null) {
            videoDao = new VideoDAO(getConnectionSource(), Video.class);
        }
        return videoDao;
    }

    public ImageDAO getImageDao() throws SQLException {
        if (imageDao == null) {
            imageDao = new ImageDAO(getConnectionSource(), Image.class);
        }
        return imageDao;
    }

    public TextDAO getTextDAO() throws SQLException {
        if (textDAO == null) {
            textDAO = new TextDAO(getConnectionSource(), Text.class);
        }
        return textDAO;
    }

    public LinkDAO getLinkDAO() throws SQLException {
        if (linkDAO == null) {
            linkDAO = new LinkDAO(getConnectionSource(), Link.class);
        }
        return linkDAO;
    }

    /**
     * Closes the underlying connection first and then forgets every cached DAO, so none is reused
     * against the closed source; a getter called afterwards constructs a new DAO from
     * getConnectionSource().
     */
    @Override
    public void close() {
        super.close();
        tabDao = null;
        tabContentDao = null;
        contentDao = null;
        globalOptionsDao = null;
        navigationDao = null;
        navigationItemDao = null;
        screenDao = null;
        soundDao = null;
        textOptionsDao = null;
        videoDao = null;
        imageDao = null;
        buttonStyleDAO = null;
        textDAO = null;
        linkDAO = null;

    }
}
