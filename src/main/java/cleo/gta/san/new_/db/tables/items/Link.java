/*
 * Database row holding a single string value.
 */
package cleo.gta.san.new_.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Link {

    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = "value",dataType = DataType.STRING)
    private String value;

    public Link(){
        // The no-arg constructor, which ORMLite uses when loading rows, starts value empty rather
        // than null.
        this.value = "";
    }

    public Link(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
