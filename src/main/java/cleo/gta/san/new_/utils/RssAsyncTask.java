/*
 * Reads and parses an RSS feed off the UI thread and reports the outcome to an IAsyncTask
 * callback. doInBackground opens the URL given to the three-argument constructor and hands its
 * stream to RSSParser. onPostExecute, on the UI thread, passes the entries on if no exception was
 * caught, or calls onConnectionInternet if one was.
 */
package cleo.gta.san.new_.utils;

import android.content.Context;
import android.os.AsyncTask;

import cleo.gta.san.new_.interfaces.IAsyncTask;
import cleo.gta.san.new_.models.rss.RSSEntry;

import java.net.URL;
import java.util.List;

import org.xml.sax.InputSource;

public class RssAsyncTask extends AsyncTask<Void, Void, List<RSSEntry>> {

    private Context context;
    private URL url;
    /**
     * Written only in doInBackground and read in onPostExecute; AsyncTask runs the second after
     * the first, so the value it records is the one onPostExecute checks.
     */
    private Exception exception = null;
    private RSSParser parser;
    private IAsyncTask asyncTask;
    private String urlStr;

    public RssAsyncTask() {
    }

    public RssAsyncTask(String link, IAsyncTask task, Context cnt) {
        this.urlStr = link;
        this.asyncTask = task;
        this.context = cnt;

    }

    @Override
    protected List<RSSEntry> doInBackground(Void... voids) {
        List<RSSEntry> entries = null;
        try {
            this.parser = new RSSParser();
            url = new URL(urlStr);
            // Any failure in building the URL, opening the stream or parsing is caught below and
            // routed to onConnectionInternet instead of onLoadFinished.
            entries = this.parser.parse(new InputSource(url.openStream()));
        } catch (Exception e) {
            exception = e;
        }

        return entries;
    }

    @Override
    protected void onPostExecute(List<RSSEntry> entries) {
        if (exception == null)
            asyncTask.onLoadFinished(entries);
        else
            asyncTask.onConnectionInternet();
    }
}
