/*
 * Builds the launcher screen. onCreate shows a dialog whose view comes from SecurityDialog,
 * preloads a fullscreen ad, starts RequestTask and an RssAsyncTask for the rss_url string, and
 * wires the player button. The activity is also the IAsyncTask callback for the feed task, which
 * reports either parsed entries through onLoadFinished or a failure through onConnectionInternet.
 */
package cleo.gta.san.new_.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cleo.gta.san.new_.R;
import cleo.gta.san.new_.interfaces.IAsyncTask;
import cleo.gta.san.new_.models.rss.RSSEntry;
import cleo.gta.san.new_.utils.RequestTask;
import cleo.gta.san.new_.utils.RssAsyncTask;
import cleo.gta.san.new_.utils.SDKUtils;
import cleo.gta.san.new_.utils.SecurityDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: shows the security dialog, starts the ad preload and the catalogue download, lists the
 * news feed and leads to the music player.
 */
public class MainActivity extends Activity implements IAsyncTask {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The positive button has no listener, so OK only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setView(SecurityDialog.getView(this))
                .setPositiveButton(android.R.string.ok, null)
                .show();

        SDKUtils.preloadFullscreenAd(this);
        new RequestTask(this).execute();
        new RssAsyncTask(getString(R.string.rss_url), this, this).execute();

        findViewById(R.id.player_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad call comes before startActivity, and MainActivityTest checks that this
                // click writes an SDKManager log line.
                SDKUtils.showFullscreenAd();
                startActivity(new Intent(MainActivity.this, MediaPlayerActivity.class));
            }
        });
    }

    @Override
    public void onLoadFinished(List<RSSEntry> items) {
        // Only titles reach the list. An empty feed gives an empty adapter rather than no adapter.
        List<String> titles = new ArrayList<>();
        for (RSSEntry entry : items) {
            titles.add(entry.getTitle());
        }
        ((ListView) findViewById(R.id.rss_list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onConnectionInternet() {
        // MainActivityTest shows this also runs when the server answers with text that is not RSS.
        Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show();
    }
}
