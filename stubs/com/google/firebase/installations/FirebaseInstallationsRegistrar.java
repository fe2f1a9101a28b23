// Stand-in for Firebase's FirebaseInstallationsRegistrar (a() is the component factory it registers).
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import com.google.firebase.components.ComponentContainer;

/** Registers the installations component: the local install id holder. */
public class FirebaseInstallationsRegistrar {
    public static Object a(ComponentContainer container) {
        FirebaseApp app = container.get(FirebaseApp.class);
        return FirebaseInstanceId.getInstance(app != null ? app : FirebaseApp.getInstance());
    }
}
