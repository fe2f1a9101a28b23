/*
 * Binder interface for wrapped objects, with a Stub registered under the IObjectWrapper descriptor
 * through BaseStub.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import ipc.BaseStub;

public interface ObjectWrapper extends IInterface {

	public abstract static class Stub extends BaseStub implements ObjectWrapper {

		public Stub() {
			super("com.google.android.gms.dynamic.IObjectWrapper");
		}

		// Returns the local implementation when in-process, otherwise a proxy over the binder.
		public static ObjectWrapper asInterface(IBinder iBinder) {
			// A null binder yields null rather than a proxy.
			if (iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
			if (iInterface instanceof ObjectWrapper) {
				return (ObjectWrapper) iInterface;
			}
			else {
				return new ObjectWrapperProxy(iBinder);
			}
		}
	}

}
