/*
 * Database row for a sound, holding its string identifier, value and a title key. getTitle turns
 * the title key into a localized Text by trying the default locale's language, then the default
 * text, then wrapping the key. So it still returns a Text when lookups fail.
 */
package cleo.gta.san.new_.db.tables.items;

import cleo.gta.san.new_.db.factory.HelperFactory;

import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

public class Sound {
    public static final String NAME_FIELD_ID = "idSound";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_TITLE = "title";

    @DatabaseField(generatedId = true)
    private int Id;
    /**
     * No dataType is given, so ORMLite infers the column type from the String field.
     */
    @DatabaseField(columnName = NAME_FIELD_ID)
    private String idSound;
    @DatabaseField(columnName = NAME_FIELD_VALUE)
    private String value;
    @DatabaseField(columnName = NAME_FIELD_TITLE)
    private String title;

    public Sound(){}

    public Sound(String idSound,String value,String title){
        this.idSound = idSound;
        this.value = value;
        this.title = title;
    }

    /**
     * Accessor names use soundId, while the field and column are idSound.
     */
    public String getSoundId(){
        return idSound;
    }

    public void setSoundId(String soundId){
        this.idSound = soundId;
    }

    public String getValue(){
        return value;
    }

    public void setValue(String value){
        this.value = value;
    }

    public Text getTitle(){
        Text text = null;
        try {
            text = HelperFactory.getHelper().getTextDAO()
                    .getTextByLanguage(title,Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            // SQL errors are printed and leave text null, which drops through to the next
            // fallback.
            e.printStackTrace();
        }
        if(text == null){
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(title);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if(text == null){
                // For example, a title key with no Text rows is shown as the key itself.
                text = new Text("",false,"",title);
            }
        }
        return text;
    }

    public void setTitle(String title){
        this.title = title;
    }
}
