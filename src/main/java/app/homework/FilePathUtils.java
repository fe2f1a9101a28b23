package app.homework;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked document Uri into a display name and a readable file path, for the homework
 * attachment pickers. Content that has no file of its own is copied into the cache directory.
 */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /**
     * The name the provider shows for the document, or the last path segment when it gives none.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            String path = uri.getPath();
            if (path == null) {
                return "";
            }
            int cut = path.lastIndexOf('/');
            name = cut >= 0 ? path.substring(cut + 1) : path;
        }
        return name;
    }

    /**
     * A path that can be opened as a File: the file itself for file Uris, the provider's data
     * column when it has one, else a copy in the cache directory. Empty when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    String data = cursor.getString(index);
                    if (data != null && new File(data).canRead()) {
                        return data;
                    }
                }
            }
        } catch (Exception e) {
            // Providers without a _data column land here; the copy below covers them.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "attachments");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File out = new File(dir, new File(getFileName(context, uri)).getName());
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return "";
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }
}
