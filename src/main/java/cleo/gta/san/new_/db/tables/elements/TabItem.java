/*
 * Database row for a tab entry that belongs either to a Screen, through the SimpleTable fields, or
 * to a parent TabItem, which lets items nest. Its name is a text key that getName resolves to a
 * localized Text with the same three-step fallback Content uses. Title and description are foreign
 * TextOptions whose ids alone come with the row, so their getters fetch them again through the
 * helper DAO. getItems asks the tab item DAO for items by the id from getId().
 */
package cleo.gta.san.new_.db.tables.elements;

import cleo.gta.san.new_.db.factory.HelperFactory;
import cleo.gta.san.new_.db.tables.items.Text;
import cleo.gta.san.new_.db.tables.options.TextOptions;
import cleo.gta.san.new_.db.tables.screens.Screen;
import cleo.gta.san.new_.db.tables.simples.SimpleTable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public class TabItem extends SimpleTable {

    /**
     * Column for idTabItem, the item's string identifier, which is separate from the id that
     * getId() returns.
     */
    public static final String NAME_FIELD_TITLE_ID = "idTabItem";
    public static final String NAME_FIELD_NAME = "name";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_TAB_ITEM = "tab_item";
    public static final String NAME_FIELD_ICON = "icon";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_DESCRIPTION = "description";

    /**
     * Holds a text key, not display text; read it through getName.
     */
    @DatabaseField(columnName = NAME_FIELD_NAME,dataType = DataType.STRING)
    private String name;
    @DatabaseField(columnName = NAME_FIELD_TITLE_ID,dataType = DataType.STRING)
    private String idTabItem;
    @DatabaseField(columnName = NAME_FIELD_VALUE,dataType = DataType.STRING)
    private String value;
    @DatabaseField(columnName = NAME_FIELD_ICON,dataType = DataType.STRING)
    private String icon;
    @DatabaseField(columnName = "style",dataType = DataType.STRING)
    private String style;
    /**
     * Background kind and value form a pair and are written together by setBg.
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE,dataType = DataType.STRING)
    private String typeBg;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE,dataType = DataType.STRING)
    private String valueBg;
    /**
     * Parent item for nested entries; it stays null for items built with the Screen constructor.
     */
    @DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
    private TabItem tabItem;
    @DatabaseField(columnName = NAME_FIELD_TITLE,foreign = true)
    private TextOptions title;
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION,foreign = true)
    private TextOptions description;

    public TabItem(){}

    /**
     * Top-level item: screen and typeScreen go to SimpleTable, and tabItem stays null.
     */
    public TabItem(Screen screen,String idTabItem,String typeScreen,String name,String value,String icon,String style){
        super(screen,typeScreen);
        this.name = name;
        this.idTabItem = idTabItem;
        this.value = value;
        this.icon = icon;
        this.style = style;
    }

    public TabItem(TabItem tabItem,String idTabItem,String type,String name,String value,String icon,String style){
        // Nested item: SimpleTable gets a null screen, so the only link to its place is the parent
        // tabItem column.
        super(null,type);
        this.name = name;
        this.idTabItem = idTabItem;
        this.value = value;
        this.icon = icon;
        this.style = style;
        this.tabItem = tabItem;
    }

    public void setValue(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }

    public Text getName(){
        // First tries the Text for name in the default locale's language, then the default Text
        // for name, then wraps name itself. SQL errors are printed and treated as not found.
        Text text = null;
        try {
            text = HelperFactory.getHelper().getTextDAO()
                    .getTextByLanguage(name,Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(text == null){
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(name);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if(text == null){
                text = new Text("",false,"",name);
            }
        }
        return text;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getIdTabItem(){
        return idTabItem;
    }

    public String getIcon(){
        return icon;
    }

    public TextOptions getTitle() throws SQLException {
        // Returns null rather than querying when no title is linked; getDescription does the same.
        if(title == null)
            return null;
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public void setTitle(TextOptions title){
        this.title = title;
    }

    public TextOptions getDescription() throws SQLException {
        if(description == null)
            return null;
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public void setDescription(TextOptions description){
        this.description = description;
    }

    public String getTypeBg(){
        return typeBg;
    }

    public void setBg(String typeBg, String valueBg){
        this.typeBg = typeBg;
        this.valueBg = valueBg;
    }

    public String getValueBg(){
        return valueBg;
    }

    public String getStyle(){
        return style;
    }

    public List<TabItem> getItems() throws SQLException {
        // Runs a query on every call; the list is not kept on this object.
        return HelperFactory.getHelper().getTabItemDao().getItemsFromTab(getId());
    }
}
