// Stands in for libGDX's Android backend audio (com.badlogic.gdx.backends.android.AndroidAudio), on the headless MockAudio.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.files.FileHandle;

/**
 * Silent audio. Sounds are MockAudio's; music keeps its playing, looping and volume state, and a
 * track that is played (not looping) ends silently at once: its OnCompletionListener runs on the
 * next frame, through Gdx.app.postRunnable as the backend's music does. Screens that wait for a
 * narration to end before they take touches or start the next one thus go on.
 */
public class AndroidAudio extends MockAudio {

	@Override
	public Music newMusic(FileHandle file) {
		return new AndroidMusic();
	}

	static class AndroidMusic extends MockMusic {
		private boolean playing, looping;
		private float volume = 1f;
		private int playCount;
		private OnCompletionListener listener;

		@Override
		public void play() {
			if (playing) return;
			playing = true;
			final int play = ++playCount;
			if (looping || Gdx.app == null) return;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					// Only if this play is still going: a stop, pause or replay in between cancels it.
					if (!playing || looping || play != playCount) return;
					playing = false;
					if (listener != null) listener.onCompletion(AndroidMusic.this);
				}
			});
		}

		@Override
		public void pause() {
			playing = false;
			playCount++;
		}

		@Override
		public void stop() {
			playing = false;
			playCount++;
		}

		@Override public boolean isPlaying() { return playing; }
		@Override public void setLooping(boolean isLooping) { looping = isLooping; }
		@Override public boolean isLooping() { return looping; }
		@Override public void setVolume(float volume) { this.volume = volume; }
		@Override public float getVolume() { return volume; }
		@Override public void dispose() { stop(); }
		@Override public void setOnCompletionListener(OnCompletionListener listener) { this.listener = listener; }
	}
}
