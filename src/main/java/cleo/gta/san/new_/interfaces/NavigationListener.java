/*
 * Callback asking an implementer to open a screen for a URL.
 */
package cleo.gta.san.new_.interfaces;

public interface NavigationListener {
    void openScreen(String url, boolean addNavigationTitle);
}
