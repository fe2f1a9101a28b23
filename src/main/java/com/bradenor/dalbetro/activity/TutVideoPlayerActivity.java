/*
 * Plays a tutorial video whose id comes from the "urlForUtube" intent extra. It wraps the id in a
 * CueVideoCallback, reads the developer key stored under "apikey" in the shared preferences, and
 * checks it with ArgumentChecks before handing the view, key and callback to the player view.
 */
package com.bradenor.dalbetro.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import o5.ArgumentChecks;

public class TutVideoPlayerActivity extends YouTubeBaseActivity {


    public CueVideoCallback playerCallback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_in_picture);

        // Requires the intent to carry extras; with none, getExtras returns null and this line
        // throws.
        String videoId = (String) getIntent().getExtras().get("urlForUtube");
        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtubeplay);
        playerCallback = new CueVideoCallback(videoId);
        // getInstance runs before the static Prefs.sharedPreferences is read; its return value is not
        // used.
        Prefs.getInstance(this);
        SharedPreferences preferences = Prefs.sharedPreferences;
        String devKey;
        if (preferences != null) {
            devKey = preferences.getString("apikey", "");
        } else {
            // With no shared preferences loaded, a null key goes to the check below.
            devKey = null;
        }
        ArgumentChecks.checkNotEmpty("Developer key cannot be null or empty", devKey);
        playerView.c.b(playerView, devKey, playerCallback);

    }


}
