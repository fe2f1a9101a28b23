// Stand-in for Mixpanel's MixpanelFCMMessagingService token hook.
package com.mixpanel.android.mpmetrics;

/** Hands a new push token to every Mixpanel client's people record. */
public class MixpanelFCMMessagingService {
    public static void addToken(String token) {
        for (MixpanelAPI api : MixpanelAPI.allInstances()) {
            api.getPeople().setPushRegistrationId(token);
        }
    }
}
