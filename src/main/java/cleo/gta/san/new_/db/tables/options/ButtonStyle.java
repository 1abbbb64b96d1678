/*
 * Maps a row keyed by a generated Id and looked up by its styleID column. ORMLite needs the empty
 * constructor to build the rows it reads.
 */
package cleo.gta.san.new_.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A button style, found by its styleID key.
 */
public class ButtonStyle {

    public static final String NAME_FIELD_ID = "styleID";

    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_ID,dataType = DataType.STRING)
    private String styleID;

    public ButtonStyle(){}

    public ButtonStyle(String styleID){
        this.styleID = styleID;
    }
}
