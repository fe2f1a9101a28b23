// Stand-in for androidx.multidex's MultiDex: IS_VM_MULTIDEX_CAPABLE tells whether the VM loads secondary dex files itself (true on
// every VM this app runs on: ART, and the JVM of host tests), doInstallation(Context, File, File) installs them where it does not.
package androidx.multidex;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class MultiDex {
    private static final String TAG = "MultiDex";

    /** Whether the VM supports multidex natively (ART, API 21 and up, or a JVM that loads all classes from its class path). */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDex() {
    }

    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return true;
        }
        String vmName = System.getProperty("java.vm.name", "");
        if (!vmName.contains("Dalvik")) {
            // ART, or a host JVM: every dex / class path entry is loaded already.
            return true;
        }
        String[] parts = versionString.split("\\.");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Installs the secondary dex files of the APK at sourceApk for the app whose data directory is dataDir. On a VM
     * that loads them itself (see {@link #IS_VM_MULTIDEX_CAPABLE}) there is nothing to do.
     */
    public static void doInstallation(Context context, File sourceApk, File dataDir) {
        if (IS_VM_MULTIDEX_CAPABLE) {
            Log.i(TAG, "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        if (!sourceApk.exists()) {
            throw new IllegalStateException("Source APK not found: " + sourceApk);
        }
        throw new UnsupportedOperationException("Legacy multidex installation needs a Dalvik VM; this VM is "
                + System.getProperty("java.vm.name"));
    }
}
