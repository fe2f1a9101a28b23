// Stands in for libGDX's Android backend file handle (com.badlogic.gdx.backends.android.AndroidFileHandle).
package com.badlogic.gdx.backends.android;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * A FileHandle whose Internal files are the app's assets (read through the android AssetManager);
 * Local files live in the app's files folder and External files in its external files folder.
 * Classpath and Absolute files behave as in libGDX core.
 */
public class AndroidFileHandle extends FileHandle {
	private final AndroidFiles files;

	AndroidFileHandle(AndroidFiles files, String fileName, FileType type) {
		super(fileName.replace('\\', '/'), type);
		this.files = files;
	}

	AndroidFileHandle(AndroidFiles files, File file, FileType type) {
		super(file, type);
		this.files = files;
	}

	private AssetManager assets() {
		return files.assets;
	}

	private String assetPath() {
		return file.getPath().replace('\\', '/');
	}

	@Override
	public FileHandle child(String name) {
		name = name.replace('\\', '/');
		if (file.getPath().length() == 0) return new AndroidFileHandle(files, new File(name), type);
		return new AndroidFileHandle(files, new File(file, name), type);
	}

	@Override
	public FileHandle sibling(String name) {
		name = name.replace('\\', '/');
		if (file.getPath().length() == 0) throw new GdxRuntimeException("Cannot get the sibling of the root.");
		return new AndroidFileHandle(files, new File(file.getParent() == null ? "" : file.getParent(), name), type);
	}

	@Override
	public FileHandle parent() {
		File parent = file.getParentFile();
		if (parent == null) parent = type == FileType.Absolute ? new File("/") : new File("");
		return new AndroidFileHandle(files, parent, type);
	}

	@Override
	public InputStream read() {
		if (type != FileType.Internal) return super.read();
		try {
			return assets().open(assetPath());
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", ex);
		}
	}

	/** Assets cannot be memory-mapped here; callers such as FreeTypeFontGenerator then read the stream. */
	@Override
	public ByteBuffer map(java.nio.channels.FileChannel.MapMode mode) {
		// libGDX maps an uncompressed asset through its AssetFileDescriptor; this stub refuses
		// every Internal file, compressed or not.
		if (type == FileType.Internal) throw new GdxRuntimeException("Cannot map an asset: " + file);
		return super.map(mode);
	}

	@Override
	public FileHandle[] list() {
		if (type != FileType.Internal) return super.list();
		try {
			String[] names = assets().list(assetPath());
			FileHandle[] handles = new FileHandle[names.length];
			for (int i = 0; i < names.length; i++) handles[i] = child(names[i]);
			return handles;
		} catch (IOException ex) {
			throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
		}
	}

	@Override
	public boolean isDirectory() {
		if (type != FileType.Internal) return super.isDirectory();
		try {
			return assets().list(assetPath()).length > 0;
		} catch (IOException ex) {
			return false;
		}
	}

	@Override
	public boolean exists() {
		if (type != FileType.Internal) return super.exists();
		String path = assetPath();
		try {
			assets().open(path).close();
			return true;
		} catch (IOException ex) {
			try {
				return assets().list(path).length > 0;
			} catch (IOException ignored) {
				return false;
			}
		}
	}

	@Override
	public long length() {
		if (type == FileType.Internal) {
			try {
				AssetFileDescriptor fd = assets().openFd(assetPath());
				long length = fd.getLength();
				fd.close();
				if (length >= 0) return length;
			} catch (IOException ignored) {
				// Compressed assets have no descriptor; the base class counts the stream.
			}
		}
		return super.length();
	}

	@Override
	public long lastModified() {
		return type == FileType.Internal ? 0 : super.lastModified();
	}

	@Override
	public File file() {
		if (type == FileType.Local) return new File(files.getLocalStoragePath(), file.getPath());
		if (type == FileType.External) return new File(files.getExternalStoragePath(), file.getPath());
		return super.file();
	}
}
