package cleo.gta.san.new_.models.rss;

/**
 * One item of an RSS feed.
 */
public class RSSEntry {

    private String title;

    public RSSEntry(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
