/*
 * Binds and unbinds Android services, recording each ordinary ServiceConnection it has bound in a
 * shared concurrent map. bind passes the caller's class name and no executor to bindInternal.
 * bindInternal refuses stopped packages, records the connection and binds, and it drops the record
 * if binding fails or throws. unbind uses the record to pick its path and removes it afterwards.
 * UntrackedServiceConnection instances are never recorded.
 */
package app.servicebind;

import compat.ExecutorBindCompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

import common.Checks;
import common.UntrackedServiceConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import wrappers.PackageManagerWrappers;

/**
 * Keeps track of service connections bound through it so they can be unbound safely.
 */
public final class ServiceBinder {
	/**
	 * Volatile so the double-checked lock in getInstance hands other threads a fully built object.
	 */
	public static volatile ServiceBinder instance;
	public static final Object lock = new Object();
	public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections;

	public ServiceBinder() {
		connections = new ConcurrentHashMap<>();
	}

	/**
	 * The outer null check keeps later calls lock-free; the inner one stops two racing first
	 * callers from each creating a binder.
	 */
	public static ServiceBinder getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ServiceBinder();
				}
			}
		}
		ServiceBinder current = instance;
		Checks.checkNotNull(current);
		return current;
	}

	public final boolean bind(Context context, Intent intent, ServiceConnection conn,
						int flags) {

		return bindInternal(context,
				context.getClass().getName(), intent, conn, flags,
				null);
	}

	public final void unbind(Context context, ServiceConnection conn) {
		ServiceConnection impl;
		// The finally removes the record even if unbindService throws something not caught here.
		if (!(conn instanceof UntrackedServiceConnection) && connections.containsKey(conn)) {
			try {
				impl = connections.get(conn);
				try {
					context.unbindService(impl);
				} catch (java.lang.IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
					RuntimeException runtimeException = e;
				}
			} finally {
				connections.remove(conn);
			}
		} else {
			// Untracked or unrecorded connections are unbound directly, and the exception thrown
			// when the connection is not bound is ignored.
			try {
				context.unbindService(conn);
			} catch (java.lang.IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
			}
		}
	}

	public final boolean bindInternal(Context context, String callingClassName,
								 Intent intent, ServiceConnection serviceConnection, int flags,
								 Executor executor) {
		boolean bindResult;
		ComponentName componentName = intent.getComponent();
		if (componentName != null) {
			String targetPackageName = componentName.getPackageName();

			if ("com.google.android.gms".equals(targetPackageName)) {
			}
			try {
				// skip packages flagged as stopped
				if ((PackageManagerWrappers.get(context).getApplicationInfo(0, targetPackageName).flags & 0x200000) != 0) {
					return false;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		ServiceConnection proxyConnection;
		if (serviceConnection instanceof UntrackedServiceConnection) {
			// The executor overload needs API 29; older devices or a null executor use the plain
			// bindService.
			if (Build.VERSION.SDK_INT >= 29 && executor != null) {
				bindResult = ExecutorBindCompat.bindService(flags,context,intent,serviceConnection,executor);
			} else {
				bindResult = context.bindService(intent, serviceConnection, flags);
			}
		} else {
			// Key and value are the same connection, so the map acts as a set of the connections
			// bound through this class.
			proxyConnection = (ServiceConnection) connections.putIfAbsent(serviceConnection, serviceConnection);
			if (!(proxyConnection == null || serviceConnection == proxyConnection)) {
				String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{serviceConnection, callingClassName, intent.getAction()});
			}
			try {
				if (Build.VERSION.SDK_INT >= 29 && executor != null) {
					bindResult = ExecutorBindCompat.bindService(flags, context, intent, serviceConnection, executor);
				} else {
					bindResult = context.bindService(intent, serviceConnection, flags);
				}
			} catch (Throwable e) {
				// The two-argument remove drops the entry only while it still maps to this
				// connection, and the error is then rethrown.
				connections.remove(serviceConnection, serviceConnection);
				throw e;
			}
			// A refused bind is dropped from the map, so a later unbind treats this connection as
			// unrecorded.
			if (!bindResult) {
				connections.remove(serviceConnection, serviceConnection);
				return false;
			}
		}
		return bindResult;
	}
}
