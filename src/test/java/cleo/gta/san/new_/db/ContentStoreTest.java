/*
 * Checks the ORMLite content store through the helper that the Application sets up. It covers four
 * things: rows stored through each DAO come back from its lookups; texts resolve by device
 * language, then by the default text, then by the key itself; lookups of unknown keys give null or
 * empty lists; and an upgrade rebuilds the tables empty. Rows made in one test are not seen by
 * another, while the sounds seeded at start are present in each.
 */
package cleo.gta.san.new_.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cleo.gta.san.new_.db.factory.HelperFactory;
import cleo.gta.san.new_.db.tables.elements.Content;
import cleo.gta.san.new_.db.tables.elements.PageContent;
import cleo.gta.san.new_.db.tables.elements.TabItem;
import cleo.gta.san.new_.db.tables.elements.TabItemContent;
import cleo.gta.san.new_.db.tables.items.Image;
import cleo.gta.san.new_.db.tables.items.Sound;
import cleo.gta.san.new_.db.tables.items.Text;
import cleo.gta.san.new_.db.tables.items.Video;
import cleo.gta.san.new_.db.tables.options.ButtonStyle;
import cleo.gta.san.new_.db.tables.options.TextOptions;
import cleo.gta.san.new_.db.tables.screens.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ContentStoreTest {

    /**
     * Read when the test instance is made, after the Application's onCreate has run, so this is
     * the helper of the current run.
     */
    private final DatabaseHelper helper = HelperFactory.getHelper();
    /**
     * Kept so the locale test can change the default and restoreLocale can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void storedRowsAreFoundByEachLookup() throws Exception {
        Screen screen = new Screen("main");
        helper.getScreenDao().create(screen);
        helper.getScreenDao().create(new Screen("other"));
        // Only the screen named main gets page content. The screen named other exists so that
        // lookups must pick by key.
        helper.getPageContentDao().create(new PageContent(screen, "text", "intro", "serif", "#000000", 14, "plain"));

        // This tab belongs to the screen, while the child below belongs to the tab, so
        // getTabsFromScreen must return only this one.
        TabItem tab = new TabItem(screen, "tab1", "LIST", "tab_name", "v", "icon", "style");
        TextOptions title = new TextOptions();
        // The TextOptions row is created before the tab, so it has a generated id by the time the
        // tab stores it.
        helper.getTextOptionsDao().create(title);
        tab.setTitle(title);
        helper.getTabItemDao().create(tab);
        TabItem child = new TabItem(tab, "child1", "SINGLEPAGE", "child_name", "v", "icon", "style");
        helper.getTabItemDao().create(child);
        helper.getTabContentsDao().create(new TabItemContent(tab, "text", "body", "serif", "#000000", 12, "plain"));
        helper.getImageDao().create(new Image(tab, "tab.png"));
        helper.getImageDao().create(new Image(screen, "screen.png"));
        helper.getVideoDao().create(new Video("video1", "http://video.example/1"));
        helper.getButtonStyleDao().create(new ButtonStyle("round"));

        Screen found = helper.getScreenDao().getScreen("main");
        assertEquals(screen.getId(), found.getId());
        assertEquals(1, helper.getPageContentDao().getPageContents(found.getId()).size());

        List<TabItem> tabs = helper.getTabItemDao().getTabsFromScreen(screen.getId());
        assertEquals(1, tabs.size());
        assertEquals("tab1", tabs.get(0).getIdTabItem());
        assertEquals("child1", tabs.get(0).getItems().get(0).getIdTabItem());
        assertEquals("child1", helper.getTabItemDao().getTab("child1").getIdTabItem());
        assertEquals(title.getID(), helper.getTabItemDao().getTab("tab1").getTitle().getID());
        // A tab created without setTitle has no title row.
        assertNull(helper.getTabItemDao().getTab("child1").getTitle());
        // The key body has no Text row, so getText falls back to the key itself.
        assertEquals("body", helper.getTabContentsDao().getTabItemContents(tab.getId()).get(0).getValue().getText());

        assertEquals("tab.png", helper.getImageDao().getImagesFromTab(tab.getId()).get(0).getName());
        assertEquals("screen.png", helper.getImageDao().getImagesFromScreen(screen.getId()).get(0).getName());
        // This sound is not created here. It comes from the seeding MainApplication does from the
        // sounds asset folder, keyed by file name.
        assertEquals("low_tone.ogg", helper.getSoundDao().getSound("low_tone.ogg").getSoundId());
        assertEquals("http://video.example/1", helper.getVideoDao().getVideo("video1").getValue());
        assertNotNull(helper.getButtonStyleDao().getButtonStyle("round"));
    }

    @Test
    public void textsFollowDeviceLanguageThenDefaultThenKey() throws Exception {
        // The English text carries the true flag that makes it the default; the German one does
        // not.
        helper.getTextDAO().create(new Text("hello", true, "en", "Hello"));
        helper.getTextDAO().create(new Text("hello", false, "de", "Hallo"));
        Content content = new Content("text", "hello", "serif", "#000000", 12, "plain");
        // The cast picks the constructor that takes a Screen rather than the one that takes a
        // TabItem.
        TabItem tab = new TabItem((Screen) null, "tab", "LIST", "hello", "v", "icon", "style");
        Sound sound = new Sound("s", "sounds/s.ogg", "hello");

        // Changing Locale.setDefault switches the language the lookups use, with no restart of the
        // helper.
        Locale.setDefault(Locale.GERMAN);
        assertEquals("Hallo", content.getValue().getText());
        assertEquals("Hallo", tab.getName().getText());
        assertEquals("Hallo", sound.getTitle().getText());

        // French has no Text row, so each lookup falls back to the text flagged as default.
        Locale.setDefault(Locale.FRENCH);
        assertEquals("Hello", content.getValue().getText());
        assertEquals("Hello", tab.getName().getText());
        assertEquals("Hello", sound.getTitle().getText());

        // With no Text row for the key at all, the key itself is shown.
        tab.setName("missing");
        sound.setTitle("missing");
        assertEquals("missing", new Content("text", "missing", "serif", "#000000", 12, "plain").getValue().getText());
        assertEquals("missing", tab.getName().getText());
        assertEquals("missing", sound.getTitle().getText());

        // a value that is no text type is shown as it is, even where a text has that key
        assertEquals("hello", new Content("image", "hello", "serif", "#000000", 12, "plain").getValue().getText());
    }

    @Test
    public void lookupsThatFindNothing() throws Exception {
        assertNull(helper.getScreenDao().getScreen("none"));
        assertNull(helper.getTabItemDao().getTab("none"));
        assertNull(helper.getSoundDao().getSound("none"));
        assertNull(helper.getVideoDao().getVideo("none"));
        assertNull(helper.getButtonStyleDao().getButtonStyle("none"));
        assertNull(helper.getTextOptionsDao().getTextOptions(99));
        // No row gets id 99 here, so the list lookups give empty lists, not null.
        assertTrue(helper.getTabItemDao().getTabsFromScreen(99).isEmpty());
        assertTrue(helper.getPageContentDao().getPageContents(99).isEmpty());
        assertTrue(helper.getImageDao().getImagesFromTab(99).isEmpty());
    }

    @Test
    public void versionChangeRebuildsTablesEmpty() throws Exception {
        helper.getScreenDao().create(new Screen("main"));
        // Calls the upgrade directly for versions 1 to 2. The tables are dropped and made again,
        // so both the test's screen and the seeded sounds are gone.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
        assertTrue(helper.getScreenDao().getAllScreens().isEmpty());
        assertTrue(helper.getSoundDao().getAllSounds().isEmpty());
        // The rebuilt table still takes rows and finds them by key.
        helper.getScreenDao().create(new Screen("main"));
        assertNotNull(helper.getScreenDao().getScreen("main"));
    }
}
