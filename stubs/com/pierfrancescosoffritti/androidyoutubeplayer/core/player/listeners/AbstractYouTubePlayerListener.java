// Stand-in for android-youtube-player (core) AbstractYouTubePlayerListener: a listener to override in part.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
}
