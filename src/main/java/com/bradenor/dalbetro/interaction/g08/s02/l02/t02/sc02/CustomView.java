package com.bradenor.dalbetro.interaction.g08.s02.l02.t02.sc02;

import app.util2.MediaHelper;

/**
 * The sound the tab pages share: one narration at a time through MediaHelper's main player, and
 * the players stopped when the first page is built again.
 */
public class CustomView {

	/** Plays the clip of the tapped item; a clip already playing is replaced. */
	public static void setAudioHandler(String audioKey) {
		MediaHelper.playAudio(audioKey);
	}

	public static void resetMediaPlayer() {
		MediaHelper.releaseMainPlayer();
	}

	public static void resetVideoPlayer() {
		MediaHelper.releaseVideoPlayer();
	}
}
