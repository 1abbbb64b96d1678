/*
 * Maps one styled piece of content (type, value, font, color, size, style) to a database row, and
 * subclasses add the foreign key to their owner. When the type is "text", value holds a text key,
 * and getValue resolves it through the helper's text DAO. It tries the default locale's language
 * first, then the default text, and finally wraps the raw value, so it hands back a Text rather
 * than null.
 */
package cleo.gta.san.new_.db.tables.elements;

import cleo.gta.san.new_.db.factory.HelperFactory;
import cleo.gta.san.new_.db.tables.items.Text;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

public class Content {

    public static final String NAME_FIELD_TYPE = "type";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_COLOR = "color";
    public static final String NAME_FIELD_SIZE = "size";
    public static final String NAME_FIELD_FONT = "font";

    /**
     * Filled in by the database when the row is created; stays 0 on an object that has not been
     * saved.
     */
    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_TYPE,dataType = DataType.STRING)
    private String type;
    @DatabaseField(columnName = NAME_FIELD_VALUE,dataType = DataType.STRING)
    private String value;
    @DatabaseField(columnName = NAME_FIELD_COLOR,dataType = DataType.STRING)
    private String color;
    @DatabaseField(columnName = NAME_FIELD_SIZE,dataType = DataType.INTEGER)
    private int size;
    @DatabaseField(columnName = NAME_FIELD_FONT,dataType = DataType.STRING)
    private String font;
    @DatabaseField(columnName = "style",dataType = DataType.STRING)
    private String style;

    public Content(){}

    /**
     * The parameter order puts font before color, which differs from the field order, so callers
     * must pass them in this order.
     */
    public Content(String type, String value, String font, String color, int size, String style){
        this.type = type;
        this.value = value;
        this.color = color;
        this.size = size;
        this.font = font;
        this.style = style;
    }

    public int getId(){
        return Id;
    }

    public Text getValue(){
        // type must be non-null here; a row without a type throws NullPointerException.
        if(type.equals("text")){
            Text text = null;
            try {
                text = HelperFactory.getHelper().getTextDAO()
                        .getTextByLanguage(value,Locale.getDefault().getLanguage());
            } catch (SQLException e) {
                // SQL errors are only printed, leaving text null so the next fallback runs.
                e.printStackTrace();
            }
            if(text == null){
                try {
                    text = HelperFactory.getHelper().getTextDAO().getDefaultText(value);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if(text == null){
                    // Last resort: the stored key itself becomes the display text, with an empty
                    // id and language.
                    text = new Text("",false,"",value);
                }
            }
            return text;
        }
        // Non-text types return value unchanged inside a Text, so callers read every type the same
        // way.
        return new Text("",false,"",value);
    }

    public String getColor(){
        return color;
    }

    public int getSize(){
        return size;
    }

    public String getFont(){
        return font;
    }

    public String getType(){
        return type;
    }

    public String getStyle(){
        return style;
    }
}
