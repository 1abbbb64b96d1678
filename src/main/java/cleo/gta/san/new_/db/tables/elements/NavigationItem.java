/*
 * Database row for one entry of a Navigation, holding the target screen name, image, color,
 * position and a foreign TextOptions title. The title column loads only the foreign id, so
 * getTitle fetches the full TextOptions through the helper's DAO on each call. setTitle, or a
 * loaded title column, must come before getTitle, or title.getID() fails on null.
 */
package cleo.gta.san.new_.db.tables.elements;

import cleo.gta.san.new_.db.factory.HelperFactory;
import cleo.gta.san.new_.db.tables.options.TextOptions;
import cleo.gta.san.new_.db.tables.screens.Navigation;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

public class NavigationItem {

    /**
     * NAME_FIELD_ID is the column of the parent Navigation, not this row's own generated id.
     */
    public static final String NAME_FIELD_ID = "navigation";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_SCREEN = "screen";

    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = "title",foreign = true)
    private TextOptions title;
    @DatabaseField(columnName = "screen",dataType = DataType.STRING)
    private String screen;
    @DatabaseField(columnName = "image",dataType = DataType.STRING)
    private String image;
    @DatabaseField(columnName = "navigation",foreign = true)
    private Navigation navigation;
    @DatabaseField(columnName = "color",dataType = DataType.STRING)
    private String color;
    @DatabaseField(columnName = "position",dataType = DataType.STRING)
    private String position;

    public NavigationItem(){}

    /**
     * Title, image, color and position start null; the setters fill them.
     */
    public NavigationItem(Navigation navigation, String screen){
        this.screen = screen;
        this.navigation = navigation;
    }

    public void setTitle(TextOptions title){
        this.title = title;
    }

    public TextOptions getTitle() throws SQLException {
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public String getScreen(){
        return screen;
    }

    public String getImage(){
        return image;
    }

    public void setImage(String image){
        this.image = image;
    }

    public String getColor(){
        return color;
    }

    public void setColor(String color){
        this.color = color;
    }

    public String getPosition(){
        return position;
    }

    public void setPosition(String position){
        this.position = position;
    }
}
