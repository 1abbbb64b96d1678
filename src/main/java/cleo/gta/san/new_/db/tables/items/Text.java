/*
 * Database row for one string in one language, keyed by textID, with a language tag and a boolean
 * stored in the column named default. Other classes also build unsaved Text objects to wrap raw
 * values, so a Text may carry an empty textID and language.
 */
package cleo.gta.san.new_.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Text {
    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = "textID",dataType = DataType.STRING)
    private String textID;
    @DatabaseField(columnName = "default",dataType = DataType.BOOLEAN)
    private boolean isDefault;
    @DatabaseField(columnName = "language",dataType = DataType.STRING)
    private String language;
    @DatabaseField(columnName = "text",dataType = DataType.STRING)
    private String text;

    /**
     * Starts every string empty, so getText returns "" rather than null on a fresh object.
     */
    public Text(){
        this.textID = "";
        this.isDefault = false;
        this.language = "";
        this.text = "";
    }

    public Text(String textId, boolean isDefault, String language, String text){
        this.textID = textId;
        this.isDefault = isDefault;
        this.language = language;
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
