/*
 * Keeps one static MusicPlayer for the app; initMusicPlayer must run first, because until then
 * getMusicPlayer returns null and stopMusicPlayer throws.
 */
package cleo.gta.san.new_.mediaplayer;

import android.content.Context;

public class MusicPlayerHelper {

    private static MusicPlayer musicPlayer;

    public static void initMusicPlayer(Context context){
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer(){
        return musicPlayer;
    }

    public static void stopMusicPlayer(){
        musicPlayer.stop();
    }
}
