/*
 * Callback receiving loaded RSS entries, plus a separate connection notification.
 */
package cleo.gta.san.new_.interfaces;

import cleo.gta.san.new_.models.rss.RSSEntry;

import java.util.List;

public interface IAsyncTask {
    void onLoadFinished(List<RSSEntry> items);
    void onConnectionInternet();
}
