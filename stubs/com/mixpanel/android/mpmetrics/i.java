// Stand-in for Mixpanel's MixpanelFCMMessagingService token hook, under the short name its callers use (f() is addToken).
package com.mixpanel.android.mpmetrics;

/** Hands a new push token to every Mixpanel client's people record. */
public class i {
    public static void f(String token) {
        for (MixpanelAPI api : MixpanelAPI.allInstances()) {
            api.getPeople().setPushRegistrationId(token);
        }
    }
}
