/*
 * A MediaPlayer subclass that plays a list of Sound entries stored as app assets and shows the
 * current track in an ongoing notification. init and loadTrack open the asset named by the current
 * Sound's value, read its title, artist and cover through MediaMetadataRetriever into one shared
 * RemoteViews, then prepare playback. Notification buttons send broadcasts that the nested
 * SwitchButtonListener forwards to a static click listener, and the static started flag decides
 * whether the play button pauses or resumes. Track and play/pause changes go to a
 * MusicPlayerListener, which must be set before next, back, pause, completion or the button
 * callbacks run, because they call it without a null check.
 */
package cleo.gta.san.new_.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cleo.gta.san.new_.R;
import cleo.gta.san.new_.activities.MediaPlayerActivity;
import cleo.gta.san.new_.db.tables.items.Sound;
import cleo.gta.san.new_.interfaces.OnButtonsClickListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, OnButtonsClickListener{

    /**
     * onStateChanged receives true when playback was paused and false when it resumed;
     * onTrackChanged follows each load made by next, back or completion.
     */
    public interface MusicPlayerListener{
        public void onStateChanged(boolean isPaused);
        public void onTrackChanged();
    }

    /**
     * Broadcast actions for the notification buttons: play toggles, next and back change track,
     * and close maps to pause().
     */
    public static final String WIDGET_BUTTON = "cleo.gta.san.new_.WIDGET_BUTTON";
    public static final String WIDGET_BUTTON_NEXT = "cleo.gta.san.new_.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_CLOSE = "cleo.gta.san.new_.WIDGET_BUTTON_CLOSE";
    public static final String WIDGET_BUTTON_BACK = "cleo.gta.san.new_.WIDGET_BUTTON_BACK";

    private final Context context;

    /**
     * Static, so every instance and the receiver share it; loadTrack reads it to decide whether a
     * newly loaded track starts playing.
     */
    private static boolean started;

    private List<Sound> sounds;

    private NotificationManager mNotificationManager;
    private Notification musicNotification;

    private PendingIntent resultPendingIntent;
    private RemoteViews view;

    private MediaMetadataRetriever mmr;

    private MusicPlayerListener musicPlayerListener;

    private SwitchButtonListener switchButtonListener;

    /**
     * Index into sounds; next and back wrap it, e.g. with 3 sounds, next from 2 goes to 0 and back
     * from 0 goes to 2.
     */
    private int currentSound = 0;

    /**
     * SINGLE_TRACK_REPEATE also turns on MediaPlayer looping in setRepeateMode; the other modes
     * are handled in onCompletion.
     */
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;

    private int repeateMode = NO_REPEATE;

    /**
     * When true, shuffle overrides the repeat mode in onCompletion, next and back by picking a
     * random index, which can be the current one.
     */
    public boolean shuffleEnabled = false;
    /**
     * track and artist come from the file's metadata; setName fills in defaults and joins them
     * into name for the notification text.
     */
    private String track, artist, name;
    private Random r = new Random();

    public MusicPlayer(Context context) {
        this.context = context;

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        sounds = new ArrayList<>();

        // Looping stays off so onCompletion runs after every track and can pick the next one.
        setLooping(false);
        setOnCompletionListener(this);

        switchButtonListener = new SwitchButtonListener();
        switchButtonListener.setListener(this);
        // The receiver keeps its listener in a static field, so the most recently built player
        // gets every button broadcast.
        // release() unregisters it.
        context.registerReceiver(switchButtonListener, new IntentFilter());

        // Tapping the notification opens MediaPlayerActivity with its parent stack built, so Back
        // from there goes up into the app.
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // One RemoteViews is reused for every track; the load methods update its cover and text,
        // and the Jelly Bean notification path attaches it.
        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // In single-track mode the player loops by itself, so nothing is reloaded here.
        if(repeateMode != SINGLE_TRACK_REPEATE) {
            if (shuffleEnabled) {
                // Picks an index from 0 to size-1; an empty list makes nextInt throw.
                currentSound = r.nextInt(sounds.size());
                try {
                    loadTrack();
                    musicPlayerListener.onTrackChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {

                switch (repeateMode) {
                    case NO_REPEATE:
                        // With 3 sounds, finishing index 1 loads index 2; finishing index 2 wraps
                        // to 0 and clears started first, so loadTrack prepares the first track
                        // without playing it and playback ends at the list's end.
                        if (currentSound < sounds.size() - 1) {
                            currentSound++;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;
                            started = false;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case SINGLE_TRACK_REPEATE:
                        break;
                    case REPEATE_ALL:
                        // Same advance as NO_REPEATE, but started is left true, so wrapping from
                        // the last track to 0 keeps playing.
                        if (currentSound < sounds.size() - 1) {
                            currentSound++;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;

                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only swaps the list reference; currentSound is not changed, so a shorter list can leave it
     * past the end until the next load.
     */
    public void setSounds(List<Sound> sounds){
        this.sounds = sounds;
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }

    public static class SwitchButtonListener extends BroadcastReceiver{

        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener clickListener){
            SwitchButtonListener.clickListener = clickListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(WIDGET_BUTTON)){
                 if(started){
                     if(clickListener != null){
                         clickListener.stopPlay();
                     }
                 }else{
                     if(clickListener != null){
                         clickListener.startPlay();
                     }
                 }
            }else if(intent.getAction().equals(WIDGET_BUTTON_NEXT)){
                if(clickListener != null){
                    clickListener.next();
                }
            }else if(intent.getAction().equals(WIDGET_BUTTON_BACK)){
                if(clickListener != null){
                    clickListener.back();
                }
            }else if(intent.getAction().equals(WIDGET_BUTTON_CLOSE)){
                if(clickListener != null){
                    clickListener.pause();
                }
            }

            Log.d("BUTTON_INTENT", intent.getAction());
        }
    };

    /**
     * Linear search by sound id; if nothing matches, currentSound keeps its previous value.
     */
    private void selectSound(String soundID){
        for(int i = 0; i < sounds.size(); i++){
            if(sounds.get(i).getSoundId().equals(soundID)){
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Metadata is read first, then reset() returns the player to idle, because setDataSource is
     * only allowed in that state and would throw on a player that already holds a track. The
     * previous retriever is released before a new one replaces it. prepare() is synchronous, so
     * the track is ready when this returns.
     */
    private void loadTrack() throws IOException {
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());

        if (mmr != null) mmr.release();
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);

        reset();

        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        prepare();
        // The platform lets the caller close the descriptor once setDataSource has returned.
        afd.close();

        setName();

        byte[] artBytes =  mmr.getEmbeddedPicture();
        if(artBytes!=null) {
            InputStream is = new ByteArrayInputStream(artBytes);
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        }
        else{
            // Without embedded art the cover falls back to a bundled disk image.
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }

        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);

        // Playback only continues if it was running before the reset; start() also reposts the
        // notification with the new title.
        if(started){
            start();
        }
    }

    /**
     * First load: unlike loadTrack, this does not call reset(), so the player must still be idle.
     * It always starts playback at full volume. A null or empty id keeps the current index, and a
     * missing asset throws IOException to the caller.
     */
    public void init(String audioSongId) throws IOException {
        if(!TextUtils.isEmpty(audioSongId)){
            selectSound(audioSongId);
        }

        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());

        if (mmr != null) mmr.release();
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);

        byte[] artBytes =  mmr.getEmbeddedPicture();
        if(artBytes!=null) {
            InputStream is = new ByteArrayInputStream(artBytes);
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        }
        else{
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }

        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);

        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        prepare();
        afd.close();
        setVolume(1, 1);

        setName();

        start();
    }

    /**
     * The retriever is released and replaced on every load, so callers should not keep the
     * returned instance across track changes.
     */
    public MediaMetadataRetriever getMediaMetadataRetriever(){
        return mmr;
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener){
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * Defaults fill in missing fields, e.g. artist null and track "Intro" give "Unknown artist -
     * Intro".
     */
    public void setName(){
        if(TextUtils.isEmpty(artist)) artist = "Unknown artist";
        if(TextUtils.isEmpty(track)) track = "Unknown track";

        name = artist + " - " + track;
    }


    /**
     * Only SINGLE_TRACK_REPEATE enables looping; any other value, including an unknown one, turns
     * it off, and an unknown mode then matches no case in onCompletion, so playback just ends.
     */
    public void setRepeateMode(int mode) {
        this.repeateMode = mode;

        switch (mode) {
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            default:
                setLooping(false);
        }
    }

    public void enableShuffleRepeate(boolean enabled){
        this.shuffleEnabled = enabled;
    }

    public boolean isShuffleEnabled(){
        return this.shuffleEnabled;
    }

    public int getRepeateMode(){
        return repeateMode;
    }

    /**
     * init and loadTrack both go through this override, so each new track rebuilds and posts the
     * notification; startPlay calls super.start() directly to reuse the existing one.
     */
    @Override
    public void start() {
        super.start();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            addNotification();
        } else {
            addNotification16();
        }

        started = true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16(){
        // All four use request code 0 but stay distinct PendingIntents because their actions
        // differ.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON), 0);
        view.setOnClickPendingIntent(R.id.notificationPlay, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_NEXT), 0);
        view.setOnClickPendingIntent(R.id.notificationNext, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_CLOSE), 0);
        view.setOnClickPendingIntent(R.id.notificationClose, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_BACK), 0);
        view.setOnClickPendingIntent(R.id.notificationBack, pendingIntent);

        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .build();

        // The player is running here, so the play slot shows the pause graphic.
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
        musicNotification.bigContentView = view;
        // Id 0 is reused by startPlay and stopPlay, which repost this same object to update the
        // icon in place.
        mNotificationManager.notify(0, musicNotification);
    }

    /**
     * Before Jelly Bean there are no expanded views, so this notification has only text and no
     * buttons.
     */
    private void addNotification(){
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.player)
                        .setContentTitle("Now playing:")
                        .setContentText(name)
                        .setOngoing(true);
        mBuilder.setContentIntent(resultPendingIntent);

        mNotificationManager.notify(0, mBuilder.build());
    }

    @Override
    public void stop() {
        // cancelAll removes every notification this app has posted, not only id 0.
        mNotificationManager.cancelAll();
        super.stop();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The icon is reset to play, so a later repost of the same view shows the right state.
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }

        started = false;
    }

    @Override
    public void release() {
        // The receiver registered in the constructor is removed before the native player is freed.
        context.unregisterReceiver(switchButtonListener);
        try {
            if (mmr != null) mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.release();
    }

    @Override
    public void pause() {
        mNotificationManager.cancelAll();
        super.pause();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    @Override
    public void next() {
        // Advances or picks randomly, then reloads; loadTrack keeps playing only if started was
        // true. The listener is told even if loading failed.
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());
        } else {
            if (currentSound < sounds.size() - 1) {
                currentSound++;
            } else {
                currentSound = 0;
            }
        }

        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void back() {
        // Mirror of next: index 0 wraps to the last one, e.g. with 4 sounds 0 goes to 3.
        if (shuffleEnabled) {
            currentSound = r.nextInt(sounds.size());
        } else {
            if (currentSound > 0) {
                currentSound--;
            } else {
                currentSound = sounds.size() - 1;
            }
        }

        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void startPlay() {
        // Resumes without rebuilding the notification and only reposts the existing one with the
        // pause icon; before Jelly Bean nothing is reposted.
        super.start();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(false);

        started = true;
    }

    @Override
    public void stopPlay() {
        // Pauses through super.pause() so the notification stays visible, unlike pause(); the icon
        // flips to play.
        super.pause();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);

        started = false;
    }
}
