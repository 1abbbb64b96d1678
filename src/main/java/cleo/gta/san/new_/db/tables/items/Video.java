/*
 * Database row for a video, holding a string id, a value, and foreign TextOptions for title and
 * description. Only the ids of the foreign objects come with the row, so getTitle and
 * getDescription fetch each one through the helper's text options DAO on every call. Both getters
 * call getID() on the field, so the matching setter, or a loaded row with that column set, must
 * come first.
 */
package cleo.gta.san.new_.db.tables.items;

import cleo.gta.san.new_.db.factory.HelperFactory;
import cleo.gta.san.new_.db.tables.options.TextOptions;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

public class Video {

    public static final String NAME_FIELD_ID = "idVideo";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_DESCRIPTION = "description";

    @DatabaseField(generatedId = true)
    private int Id;
    /**
     * VideoDAO.getVideo matches against this column with like.
     */
    @DatabaseField(columnName = NAME_FIELD_ID,dataType = DataType.STRING)
    private String idVideo;
    @DatabaseField(columnName = NAME_FIELD_VALUE,dataType = DataType.STRING)
    private String value;
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION,foreign = true)
    private TextOptions description;

    public Video(){}

    public Video(String idVideo,String value){
        this.idVideo = idVideo;
        this.value = value;
    }

    public void setTitle(TextOptions title){
        this.title = title;
    }

    public TextOptions getTitle() throws SQLException {
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public void setDescription(TextOptions description){
        this.description = description;
    }

    public TextOptions getDescription() throws SQLException {
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public String getVideoId(){
        return idVideo;
    }

    public String getValue(){
        return value;
    }

}
