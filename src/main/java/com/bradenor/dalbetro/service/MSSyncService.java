/*
 * Hosts a sync adapter for the system: one SyncAdapter, shared through a static field, is created
 * the first time any instance of the service runs onCreate, and its binder is returned to whoever
 * binds.
 */
package com.bradenor.dalbetro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import sync.SyncAdapter;

public class MSSyncService extends Service {


	public static final Object syncLock = new Object();

	public static SyncAdapter syncAdapter = null;

	@Override
	public final void onCreate() {
		super.onCreate();
		// The null check runs under syncLock so two concurrent onCreate calls cannot build two
		// adapters.
		synchronized (syncLock) {
			if (syncAdapter == null) {
				syncAdapter = new SyncAdapter(getApplicationContext());
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}
}
