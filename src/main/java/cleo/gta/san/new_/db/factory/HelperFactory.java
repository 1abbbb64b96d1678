package cleo.gta.san.new_.db.factory;

import android.content.Context;

import cleo.gta.san.new_.db.DatabaseHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Holds the app's one DatabaseHelper. The Application sets it up at start and releases it when it
 * terminates.
 */
public class HelperFactory {

    private static DatabaseHelper databaseHelper;

    public static DatabaseHelper getHelper(){
        return databaseHelper;
    }

    public static void setHelper(Context context){
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    public static void releaseHelper(){
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
    }
}
