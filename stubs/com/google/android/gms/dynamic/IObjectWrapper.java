// Stand-in for Play services' IObjectWrapper: an object passed across a binder, wrapped.
package com.google.android.gms.dynamic;

import android.os.IInterface;

/** Wraps an object handed over by a service. */
public interface IObjectWrapper extends IInterface {
}
