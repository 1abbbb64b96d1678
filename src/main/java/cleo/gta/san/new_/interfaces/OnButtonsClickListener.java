/*
 * Player control callbacks; MusicPlayer implements them and its nested broadcast receiver invokes
 * them.
 */
package cleo.gta.san.new_.interfaces;

public interface OnButtonsClickListener {
    void back();
    void next();
    void startPlay();
    void stopPlay();
    void pause();
}
