/*
 * Wraps MediaRecorder to record the microphone into a timestamped file under the preferences tmp
 * folder and turns its peak amplitude into decibel-style and smoothed readings. startRecording
 * must run first: it sets file, which deleteFile needs, and until then the amplitude getters
 * return fixed fallbacks. stopRecording releases the recorder and removes the recorded file.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l13.t02.sc19;

import android.app.Activity;
import android.media.MediaRecorder;

import com.bradenor.dalbetro.preference.Prefs;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class MyMediaRecorder {

	/**
	 * Weight given to the newest sample in the exponential average.
	 */
	private static final double EMA_FILTER = 0.6;
	public Activity activity;
	public File dir;
	public String file;
	private MediaRecorder mRecorder = null;
	private Timer timer = new Timer();

	private double mEMA = 0.0;

	/**
	 * Returns 0 when not recording, which makes getAmplitudeEMA yield log10(0), negative infinity.
	 */
	private double getAmplitude() {
		if (mRecorder != null)
			return (mRecorder.getMaxAmplitude());
		else
			return 0;

	}

	private String getFilename() {
		Prefs prefs = Prefs.getInstance(activity);
		String filepath = Prefs.getPrefPath() + "/tmp";
		dir = new File(filepath, "AUDIO_RECORDERING");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Stores the path in file so deleteFile can remove the same recording later.
		return (file = dir.getAbsolutePath() + "/" + System.currentTimeMillis()
				+ ".mp3");
	}

	/**
	 * new File(null) throws NullPointerException, so this must not be called before a recording
	 * has set file.
	 */
	public void deleteFile() {
		
		File f = new File(file);
		boolean success = f.delete();

		String a = String.valueOf(success);
	}

	public MyMediaRecorder() {

	}

	public double getAmplitude1() {
		if (mRecorder != null) {
			return (mRecorder.getMaxAmplitude());
		} else {
			// Fallback reading used when no recorder exists.
			return 44;
		}
	}

	public double getAmplitudeEMA() {
		// 20·log10(amp/200): an amplitude of 2000 gives 20·log10(10) = 20.
		return Math.log10(getAmplitude() / 200.0) * 20.0;
	}

	public double getAmplitudeEMA1(double amp) {

		// Blends the sample with the previous value, then divides by 10: amp 100 from mEMA 0 gives
		// (60+0)/10 = 6, and the next 100 gives (60+2.4)/10 = 6.24.
		mEMA = (EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA) / 10;
		return mEMA;
	}

	public void startRecording() {

		// Guard keeps repeated calls from creating a second recorder.
		if (mRecorder == null) {
			mRecorder = new MediaRecorder();
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(getFilename());
			try {
				mRecorder.prepare();
				mRecorder.start();
			} catch (IOException e) {
				e.printStackTrace();
				// On failure the recorder is released and nulled, so later calls see it as not
				// recording.
				mRecorder.release();
				mRecorder = null;
			}
		}
	}

	public void stopRecording() {
		if (mRecorder != null) {
			mRecorder.stop();
			timer.cancel();
			timer.purge();
			mRecorder.release();
			mRecorder = null;
			// The file is deleted only after release, once the recorder has finished writing it.
			deleteFile();
		}
	}

}
