/*
 * A VideoView that reports start() and pause() calls to an optional PlayPauseListener, with each
 * callback firing right after the base call returns.
 */
package com.bradenor.dalbetro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MkVideoView extends VideoView {
	
	public interface PlayPauseListener {
		public void onPause();
		public void onPlay();
	}
	
	private PlayPauseListener mListener;

	public MkVideoView(Context context) {
		super(context);
	}
	
	public MkVideoView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	public MkVideoView(Context context, AttributeSet attr, int i) {
		super(context, attr, i);
	}

	@Override
	public void pause() {
		super.pause();
		if (mListener != null) {
			mListener.onPause();
		}
	}
	
	
	/**
	 * Only one listener is held, and a new one replaces the old. Passing null stops callbacks.
	 */
	public void setPlayPauseListener(PlayPauseListener mListener) {
		this.mListener = mListener;
	}

	@Override
	public void start() {
		super.start();
		if (mListener != null) {
			mListener.onPlay();
		}
	}

	
}
