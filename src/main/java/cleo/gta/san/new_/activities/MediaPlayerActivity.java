/*
 * Builds the player screen over the sounds read from the content store, and drives the single
 * MusicPlayer kept by MusicPlayerHelper. The chosen sound's id lives in SharedPrefs: a list click
 * stores it, and play() swaps in a fresh player set to that sound and to the screen's repeat mode
 * and shuffle state. Transport buttons act on whatever player the helper holds at click time. The
 * player calls back onStateChanged and onTrackChanged, which update the play button text and the
 * title line. onCreate ends with play(), so opening the screen loads the kept sound.
 */
package cleo.gta.san.new_.activities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cleo.gta.san.new_.R;
import cleo.gta.san.new_.db.factory.HelperFactory;
import cleo.gta.san.new_.db.tables.items.Sound;
import cleo.gta.san.new_.mediaplayer.MusicPlayer;
import cleo.gta.san.new_.mediaplayer.MusicPlayerHelper;
import cleo.gta.san.new_.sharedpreferences.SharedPrefs;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sounds of the content store and plays the chosen one with the shared MusicPlayer,
 * whose listener it is.
 */
public class MediaPlayerActivity extends Activity implements MusicPlayer.MusicPlayerListener {

    /**
     * Starts empty, so a failed query below leaves an empty list and an empty player rather than
     * null.
     */
    private List<Sound> sounds = new ArrayList<>();
    private SharedPrefs sharedPrefs;
    private TextView trackName;
    private Button playButton;
    private Button repeatButton;
    private ToggleButton shuffleButton;
    /**
     * Serves both as the index into the repeat_modes string array and as the mode passed to the
     * player, so each mode value must be a valid index there.
     */
    private int repeatMode = MusicPlayer.NO_REPEATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        sharedPrefs = new SharedPrefs(this);
        trackName = findViewById(R.id.track_name);
        playButton = findViewById(R.id.play_button);
        repeatButton = findViewById(R.id.repeat_button);
        shuffleButton = findViewById(R.id.shuffle_button);

        try {
            // On SQLException the error is only printed and sounds stays empty.
            sounds = HelperFactory.getHelper().getSoundDao().getAllSounds();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        List<String> titles = new ArrayList<>();
        for (Sound sound : sounds) {
            // getTitle resolves the title key against the texts for the current default locale, as
            // ContentStoreTest shows, so the list follows the language at creation time.
            titles.add(sound.getTitle().getText());
        }
        ListView soundList = findViewById(R.id.sound_list);
        soundList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        soundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions match indexes in sounds because titles were built in the same
                // order.
                sharedPrefs.setSoundID(sounds.get(position).getSoundId());
                play();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is fetched on every click because play() replaces the instance
                // MusicPlayerHelper holds.
                MusicPlayer player = MusicPlayerHelper.getMusicPlayer();
                if (player.isPlaying()) {
                    player.stopPlay();
                } else {
                    player.startPlay();
                }
            }
        });
        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerHelper.getMusicPlayer().next();
            }
        });
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerHelper.getMusicPlayer().back();
            }
        });
        final String[] repeatModes = getResources().getStringArray(R.array.repeat_modes);
        repeatButton.setText(repeatModes[repeatMode]);
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps with the array length, so the number of entries in repeat_modes sets how
                // many modes the button cycles through, and each index also goes to the player as
                // its mode.
                repeatMode = (repeatMode + 1) % repeatModes.length;
                MusicPlayerHelper.getMusicPlayer().setRepeateMode(repeatMode);
                repeatButton.setText(repeatModes[repeatMode]);
            }
        });
        shuffleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle has already flipped when the listener runs, so the player gets the
                // new checked state.
                MusicPlayerHelper.getMusicPlayer().enableShuffleRepeate(shuffleButton.isChecked());
            }
        });

        play();
    }

    /**
     * Plays the sound kept in SharedPrefs (the first when none) on a new player, since init wants
     * one without a data source. The previous player is stopped and released.
     */
    private void play() {
        // The stop and release are skipped when no player exists yet.
        if (MusicPlayerHelper.getMusicPlayer() != null) {
            MusicPlayerHelper.stopMusicPlayer();
            MusicPlayerHelper.getMusicPlayer().release();
        }
        MusicPlayerHelper.initMusicPlayer(getApplicationContext());
        MusicPlayer player = MusicPlayerHelper.getMusicPlayer();
        player.setSounds(sounds);
        player.setMusicPlayerListener(this);
        // The new player gets the screen's current repeat mode and shuffle state, so a sound
        // chosen mid-session keeps both.
        player.setRepeateMode(repeatMode);
        player.enableShuffleRepeate(shuffleButton.isChecked());
        // With no sounds, the player stays set up but nothing is loaded and the title is not
        // updated.
        if (player.isEmpty()) {
            return;
        }
        try {
            // An IOException from loading is only printed, and onTrackChanged still runs below.
            player.init(sharedPrefs.getSoundID());
        } catch (IOException e) {
            e.printStackTrace();
        }
        onTrackChanged();
    }

    @Override
    public void onStateChanged(boolean isPaused) {
        // When paused, the button offers play; when playing, it offers pause.
        playButton.setText(isPaused ? R.string.play : R.string.pause);
    }

    /**
     * Shows the new track's title tag, and whether it plays: the last track ending without repeat
     * loads the first one without playing it.
     */
    @Override
    public void onTrackChanged() {
        MusicPlayer player = MusicPlayerHelper.getMusicPlayer();
        trackName.setText(player.getMediaMetadataRetriever()
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
        // Uses the player's actual state, so the label reads play when a track was loaded without
        // starting.
        onStateChanged(!player.isPlaying());
    }
}
