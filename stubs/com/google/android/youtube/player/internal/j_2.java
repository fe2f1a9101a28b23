// Stand-in for Play services' ObjectWrapper, under the short name its callers use (h() unwraps).
package com.google.android.youtube.player.internal;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Wraps an object so it can be handed over as an IObjectWrapper, and unwraps it again. */
public final class j_2 implements IObjectWrapper {
    private final Object wrapped;

    private j_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static IObjectWrapper wrap(Object object) {
        return new j_2(object);
    }

    /** The object inside the wrapper; throws IllegalArgumentException for a wrapper not made here. */
    public static Object h(IObjectWrapper wrapper) {
        if (wrapper instanceof j_2) {
            return ((j_2) wrapper).wrapped;
        }
        throw new IllegalArgumentException("The given object is not a wrapped local object");
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
