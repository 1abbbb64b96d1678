/*
 * Drives MediaPlayerActivity under Robolectric and checks the shared MusicPlayer. The first sound
 * plays on opening, with an ongoing notification; list clicks replace the player and store the
 * choice; next and back wrap around the list; the end of a track follows the repeat mode; and
 * notification broadcasts reach the player. Before each test the shadows are set so every sound
 * plays for one second and reports its file name as its title tag, which lets track() name the
 * current sound.
 */
package cleo.gta.san.new_.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cleo.gta.san.new_.R;
import cleo.gta.san.new_.activities.MainActivity;
import cleo.gta.san.new_.activities.MediaPlayerActivity;
import cleo.gta.san.new_.db.factory.HelperFactory;
import cleo.gta.san.new_.db.tables.items.Sound;
import cleo.gta.san.new_.sharedpreferences.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    private Application app;
    /**
     * Sound ids in store order, the order that both the player and the list use.
     */
    private final List<String> ids = new ArrayList<>();
    private MediaPlayerActivity activity;

    /** Each sound asset plays for a second and carries its file name as its title tag. */
    @Before
    public void openPlayer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test has a new Application: a player kept from an earlier test is not released here
        Field kept = MusicPlayerHelper.class.getDeclaredField("musicPlayer");
        kept.setAccessible(true);
        // With the static field set to null, play() skips stopping and releasing a stale player.
        kept.set(null, null);
        // Each track has a 1000 ms duration and no preparation delay, so it ends one second after
        // it starts.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The sounds' asset descriptors are told apart by their start offset, so the offset string
        // becomes the data source key.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        for (Sound sound : HelperFactory.getHelper().getSoundDao().getAllSounds()) {
            ids.add(sound.getSoundId());
            try (AssetFileDescriptor afd = app.getAssets().openFd(sound.getValue())) {
                // Registers the file name as the title for that offset key, so onTrackChanged
                // shows the sound id in track_name.
                ShadowMediaMetadataRetriever.addMetadata(String.valueOf(afd.getStartOffset()),
                        MediaMetadataRetriever.METADATA_KEY_TITLE, sound.getSoundId());
            }
        }
        // The activity is built after the shadows are set, because its onCreate already loads and
        // plays the first sound.
        activity = Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();
    }

    private String track() {
        return ((TextView) activity.findViewById(R.id.track_name)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void finishTrack() {
        // 1100 ms passes the end of one one-second track but not the end of the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Receivers run on the main looper, so idling delivers the broadcast before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensPlayingFirstSoundAndPlaysChosenOne() {
        // The ids below assume three sounds in the assets folder.
        assertEquals(3, ids.size());
        assertEquals(ids.get(0), track());
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification is ongoing, and its content intent holds a stack with MainActivity at
        // the bottom and the player on top.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(MediaPlayerActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());

        ListView list = activity.findViewById(R.id.sound_list);
        // Rows show the title key, which is the file name without its extension; with no Text row,
        // that key is shown as it is.
        assertEquals("mid_tone", list.getAdapter().getItem(ids.indexOf("mid_tone.ogg")));
        MusicPlayer first = MusicPlayerHelper.getMusicPlayer();
        // Clicking a row stores its id, and play() then builds a new player, so the instance
        // differs from the first one.
        shadowOf(list).performItemClick(2);
        assertEquals(ids.get(2), new SharedPrefs(app).getSoundID());
        assertEquals(ids.get(2), track());
        assertNotEquals(first, MusicPlayerHelper.getMusicPlayer());
        assertTrue(MusicPlayerHelper.getMusicPlayer().isPlaying());

        // opening the player again plays the kept sound
        activity = Robolectric.buildActivity(MediaPlayerActivity.class).setup().get();
        // The new screen reads the id saved by the click, not the first sound.
        assertEquals(ids.get(2), track());
    }

    @Test
    public void nextAndBackMoveAndWrapShuffleStaysInList() {
        // From the first sound, next goes to the second. Two backs then go from the second past
        // the first to the last, and next from the last wraps to the first.
        click(R.id.next_button);
        assertEquals(ids.get(1), track());
        click(R.id.back_button);
        click(R.id.back_button);
        assertEquals(ids.get(2), track());
        click(R.id.next_button);
        assertEquals(ids.get(0), track());

        click(R.id.shuffle_button);
        assertTrue(MusicPlayerHelper.getMusicPlayer().isShuffleEnabled());
        // Shuffle picks are random, so over twenty alternating moves the test only checks that
        // each track is in the list.
        for (int i = 0; i < 20; i++) {
            click(i % 2 == 0 ? R.id.next_button : R.id.back_button);
            assertTrue(ids.contains(track()));
        }
    }

    @Test
    public void endOfTrackFollowsRepeatMode() {
        MusicPlayer player = MusicPlayerHelper.getMusicPlayer();
        // With no repeat, a track ending in the middle of the list moves on and keeps playing.
        finishTrack();
        assertEquals(ids.get(1), track());
        assertTrue(player.isPlaying());
        click(R.id.next_button);
        // Ending the last track without repeat loads the first one but leaves it stopped, so the
        // button offers play.
        finishTrack();
        assertEquals(ids.get(0), track());
        assertFalse(player.isPlaying());
        assertEquals(activity.getString(R.string.play),
                ((TextView) activity.findViewById(R.id.play_button)).getText().toString());

        click(R.id.play_button);
        // One click moves from no repeat to single-track repeat, which the player carries out by
        // looping.
        click(R.id.repeat_button);
        assertEquals(MusicPlayer.SINGLE_TRACK_REPEATE, player.getRepeateMode());
        assertTrue(player.isLooping());
        // A looping track restarts rather than moving on.
        finishTrack();
        assertEquals(ids.get(0), track());
        assertTrue(player.isPlaying());

        click(R.id.repeat_button);
        assertEquals(MusicPlayer.REPEATE_ALL, player.getRepeateMode());
        // Back from the first goes to the last. With repeat-all, the end of that track wraps to
        // the first and playback goes on.
        click(R.id.back_button);
        finishTrack();
        assertEquals(ids.get(0), track());
        assertTrue(player.isPlaying());
    }

    @Test
    public void notificationButtonsReachPlayer() {
        MusicPlayer player = MusicPlayerHelper.getMusicPlayer();
        // The main button broadcast toggles playback: the first one pauses and the second resumes.
        broadcast(MusicPlayer.WIDGET_BUTTON);
        assertFalse(player.isPlaying());
        broadcast(MusicPlayer.WIDGET_BUTTON);
        assertTrue(player.isPlaying());
        broadcast(MusicPlayer.WIDGET_BUTTON_NEXT);
        assertEquals(ids.get(1), track());
        broadcast(MusicPlayer.WIDGET_BUTTON_BACK);
        assertEquals(ids.get(0), track());

        // Close stops playback and removes the notification.
        broadcast(MusicPlayer.WIDGET_BUTTON_CLOSE);
        assertFalse(player.isPlaying());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
