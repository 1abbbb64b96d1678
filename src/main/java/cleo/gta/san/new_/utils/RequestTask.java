/*
 * Fetches a remote JSON document on a background executor and stores its text in the static result
 * field. execute submits the one shared Runnable, and load picks the URL from a resource integer,
 * reads the stream into a string, then clears isStarted. isStarted is set inside load on the
 * worker thread and read by execute on the calling thread, so a new execute first cancels a load
 * that is already running. execute must run before cancel, because cancel uses the stored future.
 */
package cleo.gta.san.new_.utils;

import android.content.Context;
import android.net.Uri;

import cleo.gta.san.new_.R;

import com.inappertising.ads.utils.Close;
import com.inappertising.ads.utils.StreamUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads a remote JSON document, chosen by R.integer.sub_app, into the static result field on
 * one background thread, which ends after a minute without a load.
 */
public class RequestTask {

    /**
     * Static, so every instance writes the same field. A failed load leaves it at its previous
     * value, null until some load succeeds, because only a completed read assigns it.
     */
    public static String result;
    private final ExecutorService threadPoolExecutor;
    private final Context context;
    private final Runnable longRunningTask;
    private Future longRunningTaskFuture;
    /**
     * Becomes true only once load starts on the worker, so a task that is still queued counts as
     * not started and execute will not cancel it.
     */
    private boolean isStarted = false;

    public RequestTask(Context c) {
        context = c;
        // Core size 0 and maximum 1 with an unbounded queue give at most one worker thread. Later
        // submissions wait in the queue behind it, and the thread ends after 60 idle seconds.
        threadPoolExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // The same Runnable instance is submitted on every execute, so all loads run the same load
        // method against the same context.
        longRunningTask = new Runnable() {
            @Override
            public void run() {
                load();
            }
        };
    }

    public void cancel() {
        // Precondition: execute has run at least once, because longRunningTaskFuture stays null
        // until then. Passing true interrupts the worker if the load is running.
        longRunningTaskFuture.cancel(true);
        isStarted = false;
    }

    public void execute() {
        // The check relies on isStarted, which load sets, so only a load that has begun is
        // cancelled before the new one is queued.
        if (isStarted) cancel();
        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
    }

    protected void load() {
        isStarted = true;
        InputStream stream = null;
        Uri.Builder builder;

        // Values 1 and 2 each select a fixed JSON file on one host. Any other value, 0 included,
        // builds the appwall address with query parameters.
        switch (context.getResources().getInteger(R.integer.sub_app)) {
            case 1://MCPE
                builder = Uri.parse("http://games.example/cb2/minecraft.json").buildUpon();
                break;
            case 2: //GTA
                builder = Uri.parse("http://games.example/cb2/gta.json").buildUpon();
                break;
            default:
                builder = Uri.parse("http://appwall.example:1628/appwall").buildUpon();
                // The two appendQueryParameter calls add ?type=app&incent=false to the appwall
                // path when the builder is turned into a string.
                builder.appendQueryParameter("type", "app");
                builder.appendQueryParameter("incent", "false");
        }

        try {
            String url = builder.build().toString();
            stream = new URL(url).openStream();
            // result changes only when opening and reading both finish without an exception;
            // otherwise the catch just prints the stack trace.
            result = StreamUtils.streamToString(stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Close.safeClose(stream);
        }
        // Reached on both success and failure, so a finished load never blocks a later execute.
        isStarted = false;
        // A load that execute cancelled leaves the stored future, a newer load's, alone.
        if (!Thread.currentThread().isInterrupted()) cancel();
    }
}
