/*
 * Prepares process-wide state before any screen starts. attachBaseContext installs secondary dex
 * files when needed, records the database and external data paths in shared preferences, and
 * creates the external msdata folder. It then copies analytics keys, host and asset type from
 * manifest meta-data into static MSConstants fields, following DEV or PROD switches. onCreate runs
 * the startup initializer and schedules a once-a-day background job through a manually initialized
 * WorkManager. Code that reads MSConstants or the stored paths relies on this order having run
 * first.
 */
package com.bradenor.dalbetro.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bradenor.dalbetro.activity.ReportContentActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.util2.MediaHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import startup.Initializer;

public class MSApplication extends Application {

	/**
	 * Also serves as the unique work name, so the daily job is registered once under
	 * "MSApplication".
	 */
	public String TAG = "MSApplication";

	@Override
	public final void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		// Installs the secondary dex files unless the VM loads them itself
		if (!MultiDex.IS_VM_MULTIDEX_CAPABLE) {
			ApplicationInfo applicationInfo = null;
			try {
				try {
					applicationInfo = getApplicationInfo();
				} catch (RuntimeException e) {
					// treated as missing application info
				}
				if (applicationInfo != null) {
					MultiDex.doInstallation(this, new File(applicationInfo.sourceDir),
							new File(applicationInfo.dataDir));
				}
			} catch (Exception e) {
				// A failed install is rethrown unchecked, which aborts application startup instead
				// of continuing with classes missing.
				throw new RuntimeException("MultiDex installation failed ("
						+ e.getMessage() + ").");
			}
		}

		MediaHelper.appContext = base;

		// Also sets up the shared preferences written below
		Prefs.getInstance(base);

		// For example, a dataDir of /data/user/0/pkg yields /data/user/0/pkg/databases.
		String databasePath = base.getApplicationInfo().dataDir
				+ "/databases";
		Prefs.sharedPreferences.edit().putString("databasePath", databasePath).apply();

		// Stored with a trailing slash, whereas the folder created below is built without one.
		String zipPath = base.getExternalFilesDir(null)
				+ "/msdata/";
		Prefs.sharedPreferences.edit().putString("prefpath", zipPath).apply();

		File msDataDir = new File(base.getExternalFilesDir(null)
				+ "/msdata");

		if (!msDataDir.exists()) {
			msDataDir.mkdirs();
		}

		try {
			ApplicationInfo app = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// If the meta-data bundle is missing, the reads below throw NullPointerException,
			// which is caught at the end and leaves MSConstants as they were.
			Bundle bundle = app.metaData;
			String MS_ANALYTICS = bundle.getString("MS_ANALYTICS");
			String MS_PG = bundle.getString("MS_PG");
			String MS_SERVER = bundle.getString("MS_SERVER");

			// Each of the three switches is checked on its own and case-insensitively; any value
			// other than DEV or PROD, or an absent key, leaves the matching constants unchanged.
			if (MS_ANALYTICS != null
					&& MS_ANALYTICS.equalsIgnoreCase("DEV")) {
				// Development mixpanel key has been set up
				MSConstants.MIXPANEL_AUTH_KEY = bundle
						.getString("MS_DEV_MIXPANEL_AUTH_KEY");
				MSConstants.MIXPANEL_PROJECT_TOKEN = bundle
						.getString("MS_DEV_MIXPANEL_PROJECT_TOKEN");
			} else if (MS_ANALYTICS != null
					&& MS_ANALYTICS.equalsIgnoreCase("PROD")) {
				// Production mixpanel key has been set up
				MSConstants.MIXPANEL_AUTH_KEY = bundle
						.getString("MS_PROD_MIXPANEL_AUTH_KEY");
				MSConstants.MIXPANEL_PROJECT_TOKEN = bundle
						.getString("MS_PROD_MIXPANEL_PROJECT_TOKEN");
			}

			if (MS_PG != null && MS_PG.equalsIgnoreCase("DEV")) {
				int MS_DEV_PG_PAYU = bundle.getInt("MS_DEV_PG_PAYU", 0);
				boolean MS_DEV_PG_PAYTM = bundle.getBoolean("MS_DEV_PG_PAYTM");
				String MS_DEV_PG_MXEPLAT = MSConstants.MIXPANEL_AUTH_KEY;

			} else if (MS_PG != null && MS_PG.equalsIgnoreCase("PROD")) {
				int MS_PROD_PG_PAYU = bundle.getInt("MS_PROD_PG_PAYU", 0);
				boolean MS_PROD_PG_PAYTM = bundle
						.getBoolean("MS_PROD_PG_PAYTM");
				String MS_DEV_PG_MXEPLAT = MSConstants.MIXPANEL_AUTH_KEY;
			}

			if (MS_SERVER != null
					&& MS_SERVER.equalsIgnoreCase("DEV")) {
				MSConstants.HOST = bundle
						.getString("MS_DEV_HOST");
				MSConstants.ASSET_TYPE = bundle
						.getString("MS_DEV_ASSET_TYPE_LESSON_ASSET");
			} else if (MS_SERVER != null
					&& MS_SERVER.equalsIgnoreCase("PROD")) {
				MSConstants.HOST = bundle
						.getString("MS_PROD_HOST");
				MSConstants.ASSET_TYPE = bundle
						.getString("MS_PROD_ASSET_TYPE_LESSON_ASSET");
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.getMessage();
		} catch (NullPointerException e) {
			e.getMessage();
		}
	}

	@Override
	public final void onCreate() {
        super.onCreate();

        Initializer.init(this);

		// The builder accepts only a ListenableWorker subclass as the job class; the repeat
		// interval is one day.
		PeriodicWorkRequest.Builder myWorkBuilder =
				new PeriodicWorkRequest.Builder(ReportContentActivity.class, 1, TimeUnit.DAYS);
		PeriodicWorkRequest myWork = myWorkBuilder.build();

		WorkManager mWorkManager;
		Configuration.Builder builder = new Configuration.Builder();
		Configuration myConfig = builder.build();
		// WorkManager may be initialized only once per process, so its automatic initialization
		// must be off for this call not to throw.
		WorkManager.initialize(this.getApplicationContext(), myConfig);
		mWorkManager = WorkManager.getInstance(this);

		// KEEP leaves an already scheduled job untouched, so a new launch does not restart the
		// daily period.
		mWorkManager.enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP,
				myWork);
	}
}
