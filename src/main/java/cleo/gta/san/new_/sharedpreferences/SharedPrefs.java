/*
 * Wraps one private SharedPreferences file, named after this class, holding a selected sound ID
 * and two JSON maps from package name to a waiting flag. Each map setter reads the stored JSON
 * text through its getter, puts one key and writes the whole object back.
 */
package cleo.gta.san.new_.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefs {

    private static final String APP_SHARED_PREFS = SharedPrefs.class
            .getSimpleName();
    private static final String MUSIC_NAME = "MUSIC_NAME";
    private static final String PACKAGES = "PACKAGES";
    private static final String PACKAGES_PROMO = "PACKAGES_PROMO";


    /**
     * Static, so every instance shares one reference, and each constructor call reassigns it to
     * the same preferences file.
     */
    static SharedPreferences sPref;

    public SharedPrefs(Context context) {
        sPref = context
                .getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public void setSoundID(String id) {
        SharedPreferences.Editor ed;
        ed = sPref.edit();
        ed.putString(MUSIC_NAME, id);
        // commit writes synchronously, unlike apply in the package setters below.
        ed.commit();
    }

    public String getSoundID() {
        return sPref.getString(MUSIC_NAME, "");
    }

    /**
     * Adds or overwrites one key: starting from the default "{}", setPackages4Install("a.b", true)
     * stores {"a.b":true}; a parse failure is swallowed and nothing is written.
     */
    public void setPackages4Install(String value, boolean isWaiting) {
        try {
            JSONObject jsonObject = new JSONObject(getPackages4Install());
            jsonObject.put(value, isWaiting);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES, jsonObject.toString());
            ed.apply();
        } catch (Exception ex) {
        }
    }

    public String getPackages4Install() {
        // Returns the raw JSON text, "{}" when nothing is stored, so callers can always parse it.
        return sPref.getString(PACKAGES, "{}");
    }

    /**
     * Same read-modify-write as setPackages4Install, but on the PACKAGES_PROMO key.
     */
    public void setPackages4InstallPromo(String value, boolean isWaiting) {
        try {
            JSONObject jsonObject = new JSONObject(getPackages4InstallPromo());
            jsonObject.put(value, isWaiting);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES_PROMO, jsonObject.toString());
            ed.apply();
        } catch (Exception ex) {
        }
    }

    public String getPackages4InstallPromo() {
        return sPref.getString(PACKAGES_PROMO, "{}");
    }

}
