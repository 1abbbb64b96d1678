package cleo.gta.san.new_.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Resolves a URL by following HTTP redirects by hand on a background thread. Callers read the
 * outcome through getResultUrl, which returns whatever has been reached so far.
 */
public class RedirectURL {

    private Future longRunningTaskFuture;
    /**
     * Stays null until the task begins. After that it always holds the last URL reached, starting
     * with the input itself.
     */
    private String resultUrl = null;

    /**
     * The context must be an Activity, because it is cast to one to post back to the UI thread.
     * Each call creates a new single-thread executor, shut down when its task ends, and replaces
     * the stored future.
     */
    public void exec(final Context context, final String strUrl) {
        ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();

        final Runnable longRunningTask = new Runnable() {
            @Override
            public void run() {
                // Seeded with the input, so a failure before the first redirect still leaves a
                // usable URL.
                resultUrl = strUrl;
                try {

                    URL url = new URL(strUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    // Auto-following is turned off so each hop's Location header can be read and
                    // recorded.
                    connection.setInstanceFollowRedirects(false);

                    connection.connect();

                    // Follow redirects manually until there is no Location header or a market:// link is reached
                    while (connection != null && connection.getHeaderField("Location") != null) {
                        String rightUrl = connection.getHeaderField("Location");
                        resultUrl = rightUrl;
                        connection.disconnect();
                        if (!rightUrl.contains("market://")) {
                            url = new URL(rightUrl);
                            connection = (HttpURLConnection) url.openConnection();
                            connection.setInstanceFollowRedirects(false);
                            connection.connect();
                        } else
                            connection = null;
                    }
                    if (connection != null) connection.disconnect();
                } catch (Exception e) {
                    Log.e("RedirectURL", Log.getStackTraceString(e));
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread once resolution ends, so the task stops its
                        // own executor and leaves a later call's task running.
                        threadPoolExecutor.shutdownNow();
                    }
                });
            }
        };
        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);

    }

    public void setResultUrl(String resultUrl){
        this.resultUrl = resultUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void destroyThread() {
        // Must not be called before exec, since the future is only assigned there.
        longRunningTaskFuture.cancel(true);
    }

}
