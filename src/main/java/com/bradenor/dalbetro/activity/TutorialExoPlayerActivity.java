/*
 * Plays one video through a VideoView with a MediaController, keeping the playback position in a
 * field. onCreate restores the position from saved state, sets the listeners and starts loading;
 * onPrepared hides the spinner, seeks and plays. onPause records the position and pauses, onResume
 * seeks back and plays, onSaveInstanceState stores the position for recreation, and onDestroy
 * stops playback. Completion or an error closes the screen.
 */
package com.bradenor.dalbetro.activity;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;

/**
 * Plays one tutorial video, full screen in landscape, from the address in the
 * "VideoActivity.URL" extra. The spinner shows until the video is ready; the position is kept
 * across a pause, and the screen closes when the video ends or cannot be played.
 */
public class TutorialExoPlayerActivity extends BaseActivity {

    /**
     * Key the caller uses for the video address; used as it stands.
     */
    public static final String EXTRA_URL = "VideoActivity.URL";

    public VideoView videoView;
    public ProgressBar progressBar;
    public String videoUrl;
    /**
     * Playback position in milliseconds: 0 until restored from saved state or recorded in onPause.
     */
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asked before the layout is set, so the screen is built in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.activity_tutorial_exo_player);

        videoView = findViewById(R.id.tutorialVideoView);
        progressBar = findViewById(R.id.tutorialVideoProgress);
        videoUrl = getIntent().getStringExtra(EXTRA_URL);
        if (savedInstanceState != null) {
            // Falls back to 0, the start of the video, when nothing was saved.
            position = savedInstanceState.getInt("position", 0);
        }
        // Returns before any listener is set or any loading starts, so nothing runs on a missing
        // address.
        if (videoUrl == null || videoUrl.isEmpty()) {
            Toast.makeText(this, "This video cannot be played.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                // With position 0 this starts from the beginning; after recreation at 42000 it
                // resumes at 42 seconds.
                videoView.seekTo(position);
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(TutorialExoPlayerActivity.this, "This video cannot be played.", Toast.LENGTH_LONG).show();
                finish();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            int current = videoView.getCurrentPosition();
            // A value of 0 is ignored so a player that is not yet prepared does not erase a
            // position already held.
            if (current > 0) {
                position = current;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a recorded position restarts here; on the first resume position is 0 and playback
        // waits for onPrepared.
        if (videoView != null && position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", videoView != null ? videoView.getCurrentPosition() : position);
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            // Stops playback before super.onDestroy.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
