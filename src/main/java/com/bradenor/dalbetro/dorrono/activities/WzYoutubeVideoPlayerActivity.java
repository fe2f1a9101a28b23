/*
 * Plays a YouTube video whose URL arrives in the "urlForUtube" extra. onCreate extracts the video
 * id from that URL, attaches the player view to the activity lifecycle and registers a
 * LessonCardClickListener with the player. Pressing back reports result code 1001 to the caller.
 */
package com.bradenor.dalbetro.dorrono.activities;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listeners.LessonCardClickListener;

public class WzYoutubeVideoPlayerActivity extends BaseActivity {

    public YouTubePlayerView playerView;
    public String videoUrl = "";
    public String videoId = "";


    @Override
    public final void onBackPressed() {
        // This is set before super.onBackPressed so the result is in place when the activity
        // finishes.
        setResult(1001, new Intent());
        super.onBackPressed();

        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wzactivity_youtube_videoplayer);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("urlForUtube");
        }


        playerView = findViewById(R.id.youtubePlayerView);

        videoId = getVideoIdFromYoutubeUrl(videoUrl);


        YouTubePlayerView youTubePlayerView = playerView;
        youTubePlayerView.a_5.e.a();


        // Ties the player view to this activity's lifecycle
        getLifecycle().addObserver(playerView);


        playerView.getPlayerUiController();
        playerView.a_5.e.a();


        // Hand the listener to the underlying player
        LessonCardClickListener youTubePlayerListener = new LessonCardClickListener(this);
        playerView.a_5.getYouTubePlayer$core_release().e(youTubePlayerListener);

    }


    /**
     * Returns null for a null or blank URL, or when nothing matches.
     */
    public String getVideoIdFromYoutubeUrl(String url) {
        if (url == null || url.trim().length() <= 0)
            return null;

        Matcher matcher = Pattern.compile("(?<=watch\\?v=|https%3A%2F%2Fwww.youtube.com%2Fwatch%3Fv%3D|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*").matcher(url);


        try {
            return matcher.find() ? matcher.group() : null;
        } catch (ArrayIndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }

        return null;
    }


}
