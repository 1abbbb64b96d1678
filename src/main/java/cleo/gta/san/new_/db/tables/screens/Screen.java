package cleo.gta.san.new_.db.tables.screens;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A screen of the app, found by its idScreen key. Page contents, tab items and images refer to its
 * generated Id.
 */
public class Screen {

    public static final String NAME_FIELD_ID = "idScreen";

    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_ID,dataType = DataType.STRING)
    private String idScreen;

    public Screen(){}

    public Screen(String idScreen){
        this.idScreen = idScreen;
    }

    public int getId(){
        return Id;
    }
}
