package app.util2;

import android.content.Context;

import com.bradenor.dalbetro.provider.ProviderContract;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;

import app.helpers.AppPlans;

/**
 * Sign-out clean-up of what the signed-in user left in memory and in the app's cache (downloaded
 * lessons stay), and the sync authority of the app's account.
 */
public final class AppDataCleaner {

    /** Content authority the account's sync adapter syncs. */
    public static final String accountType = ProviderContract.getAuthority();

    private AppDataCleaner() {
    }

    /** Forgets the session state: plans being bought, billing details, chat user, search results. */
    public static void clean() {
        AppPlans.selectedPlan = null;
        AppPlans.countryName = null;
        AppPlans.billingAddress = null;
        AppPlans.customerId = 0;
        AppPlans.userId = 0;
        AppPlans.chatOpen = false;
        if (MSConstants.studentResults != null) {
            MSConstants.studentResults.clear();
        }
        Context context = MediaHelper.appContext;
        if (context != null) {
            deleteContents(context.getCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
