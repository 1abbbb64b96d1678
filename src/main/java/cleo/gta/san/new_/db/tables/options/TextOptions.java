package cleo.gta.san.new_.db.tables.options;

import com.j256.ormlite.field.DatabaseField;

/**
 * Text options that tab items, navigation items and videos refer to by id. TextOptionsDAO looks
 * them up through the "id" column.
 */
public class TextOptions {

    public static final String NAME_FIELD_ID = "id";

    @DatabaseField(generatedId = true,columnName = NAME_FIELD_ID)
    private int id;

    public TextOptions(){}

    public int getID(){
        return id;
    }
}
