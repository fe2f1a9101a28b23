package app.helpers;

import android.os.Environment;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.File;
import java.util.HashMap;

/**
 * Odds and ends the widgets and download code share: the attribute sets of the Mk widgets, the
 * device's storage roots, and the fatal-error check of the disposables.
 */
public final class ErrorReporter {

    /** Attribute set read by the Mk widgets (MkTextView, MkTextAwesome ...). */
    public static final int[] mkAttrs = R.styleable.stylables;

    private ErrorReporter() {
    }

    /**
     * Storage roots by name: "sdCard" the primary external storage and, when the device
     * names one, "externalSdCard" its removable card. Missing ones are left out.
     */
    public static HashMap<String, File> getStorageDirectories() {
        HashMap<String, File> map = new HashMap<String, File>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            map.put("sdCard", primary);
        }
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null && secondary.length() > 0) {
            for (String path : secondary.split(File.pathSeparator)) {
                File dir = new File(path);
                if (dir.exists() && dir.canRead()) {
                    map.put("externalSdCard", dir);
                    break;
                }
            }
        }
        return map;
    }

    /**
     * An error met while releasing resources is collected by the caller, except the ones no code
     * can recover from (virtual machine errors, thread death, linkage errors), which are thrown on.
     */
    public static void reportError(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
