// Stand-in for Firebase's InstanceIdResult: the install id and its messaging token.
package com.google.firebase.iid;

/** The install id and the messaging token given to it. */
public class InstanceIdResult {
    private final String id;
    private final String token;

    public InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
