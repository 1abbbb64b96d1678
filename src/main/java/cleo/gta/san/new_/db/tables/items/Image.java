/*
 * Database row naming an image that belongs to either a TabItem or a Screen. Each constructor
 * fills one foreign column and leaves the other null, so a row built here has a single owner.
 */
package cleo.gta.san.new_.db.tables.items;

import cleo.gta.san.new_.db.tables.elements.TabItem;
import cleo.gta.san.new_.db.tables.screens.Screen;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Image {

    /**
     * Column names are capitalized as TabItem and Screen; NAME_FIELD_ID names the TabItem column,
     * not the row id.
     */
    public static final String NAME_FIELD_ID = "TabItem";
    public static final String NAME_FIELD_SCREEN = "Screen";
    public static final String NAME_FIELD_NAME = "name";

    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_NAME,dataType = DataType.STRING)
    private String name;
    @DatabaseField(columnName = NAME_FIELD_ID,foreign = true)
    private TabItem tabItem;
    @DatabaseField(columnName = NAME_FIELD_SCREEN,foreign = true)
    private Screen screen;

    public Image(){}

    public Image(TabItem tabItem,String name){
        this.tabItem = tabItem;
        this.name = name;
    }

    public Image(Screen screen,String name){
        this.screen = screen;
        this.name = name;
    }

    public String getName(){
        return name;
    }
}
