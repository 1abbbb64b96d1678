package cleo.gta.san.new_;

import android.app.Application;

import cleo.gta.san.new_.db.dao.SoundDAO;
import cleo.gta.san.new_.db.factory.HelperFactory;
import cleo.gta.san.new_.db.tables.items.Sound;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Sets up the content store at start and fills the Sound table from assets/sounds when it is
 * empty.
 */
public class MainApplication extends Application {

    private static final String SOUNDS_FOLDER = "sounds";

    @Override
    public void onCreate() {
        super.onCreate();
        HelperFactory.setHelper(getApplicationContext());
        addSounds();
    }

    /**
     * One Sound a file: the file name is its id, its asset path the value, and the name without
     * extension the text key of its title.
     */
    private void addSounds() {
        try {
            SoundDAO soundDao = HelperFactory.getHelper().getSoundDao();
            if (soundDao.countOf() == 0) {
                for (String file : getAssets().list(SOUNDS_FOLDER)) {
                    soundDao.create(new Sound(file, SOUNDS_FOLDER + "/" + file,
                            file.substring(0, file.lastIndexOf('.'))));
                }
            }
        } catch (SQLException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        HelperFactory.releaseHelper();
        super.onTerminate();
    }
}
