/*
 * Callbacks for a player becoming ready, receiving its PlayerWrapper, and for release.
 */
package youtube.player;

import player.PlayerWrapper;

public interface PlayerListener {
    void onPlayerReady(PlayerWrapper player);
    void onRelease();
}
