// Stand-in for android-youtube-player's PlayerUIController: shows or hides the player's own controls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.ui;

public interface PlayerUIController {
    void showUI(boolean show);

    void showVideoTitle(boolean show);

    void setVideoTitle(String title);
}
