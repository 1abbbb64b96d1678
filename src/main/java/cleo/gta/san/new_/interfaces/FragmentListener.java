/*
 * Callback for switching fragments, given a URL, flag, title and tag.
 */
package cleo.gta.san.new_.interfaces;

public interface FragmentListener {
    void changeFragment(String url, boolean streetInGuide, String title, String tag);
}
