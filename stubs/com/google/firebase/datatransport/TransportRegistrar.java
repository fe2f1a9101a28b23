// Stand-in for Firebase's TransportRegistrar (a() is the component factory it registers).
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

/** Registers the event transport component; events given to it are dropped (nothing is sent). */
public class TransportRegistrar {
    /** The transport factory for the container: here one that keeps nothing and sends nothing. */
    public static Object a(ComponentContainer container) {
        return new Object() {
            @Override
            public String toString() {
                return "TransportFactory(no-op)";
            }
        };
    }
}
