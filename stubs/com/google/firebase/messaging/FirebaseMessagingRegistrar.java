// Stand-in for Firebase's FirebaseMessagingRegistrar (a() is the component factory it registers).
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

/** Registers the messaging component. */
public class FirebaseMessagingRegistrar {
    /** Makes the messaging component for the container. */
    public static FirebaseMessaging a(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
