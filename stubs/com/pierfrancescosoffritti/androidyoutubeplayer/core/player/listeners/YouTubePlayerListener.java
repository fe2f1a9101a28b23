// Stand-in for android-youtube-player (core) YouTubePlayerListener: told of the player's events (each with the player).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Every method has an empty default here; the library's listener declares them abstract.
 */
public interface YouTubePlayerListener {
    default void onReady(YouTubePlayer youTubePlayer) {
    }

    default void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
    }

    default void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
    }

    default void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    default void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
    }

    default void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }
}
