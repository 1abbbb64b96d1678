package cleo.gta.san.new_.db.tables.options;

import com.j256.ormlite.field.DatabaseField;

/**
 * Options that hold for the whole app.
 */
public class GlobalOptions {

    @DatabaseField(generatedId = true)
    private int Id;

    public GlobalOptions(){}
}
