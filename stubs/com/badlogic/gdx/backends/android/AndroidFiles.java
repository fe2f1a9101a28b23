// Stands in for libGDX's Android backend files (com.badlogic.gdx.backends.android.AndroidFiles).
package com.badlogic.gdx.backends.android;

import java.io.File;

import android.content.Context;
import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

/** Gdx.files of the app: Internal is the app's assets, Local its files folder, External its external files folder. */
public class AndroidFiles implements Files {
	final AssetManager assets;
	private final String localPath;
	private final String externalPath;

	public AndroidFiles(Context context) {
		this.assets = context.getAssets();
		this.localPath = withSlash(context.getFilesDir());
		File external = context.getExternalFilesDir(null);
		this.externalPath = external != null ? withSlash(external) : null;
	}

	private static String withSlash(File dir) {
		String path = dir.getAbsolutePath();
		return path.endsWith("/") ? path : path + "/";
	}

	@Override
	public FileHandle getFileHandle(String path, FileType type) {
		return new AndroidFileHandle(this, path, type);
	}

	@Override public FileHandle classpath(String path) { return getFileHandle(path, FileType.Classpath); }
	@Override public FileHandle internal(String path) { return getFileHandle(path, FileType.Internal); }
	@Override public FileHandle external(String path) { return getFileHandle(path, FileType.External); }
	@Override public FileHandle absolute(String path) { return getFileHandle(path, FileType.Absolute); }
	@Override public FileHandle local(String path) { return getFileHandle(path, FileType.Local); }
	@Override public String getExternalStoragePath() { return externalPath; }
	/**
	 * Available whenever the app's external files folder exists, where libGDX checks that external
	 * storage is mounted.
	 */
	@Override public boolean isExternalStorageAvailable() { return externalPath != null; }
	@Override public String getLocalStoragePath() { return localPath; }
	@Override public boolean isLocalStorageAvailable() { return true; }
}
