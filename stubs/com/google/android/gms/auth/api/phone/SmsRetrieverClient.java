// Stand-in for Play services' SmsRetrieverClient.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Starts the SMS retriever. The start call succeeds, but no SMS ever arrives: there is no Play
 * services here to read the inbox, so the receiver registered by the caller never fires.
 */
public class SmsRetrieverClient {
    public final Context context;

    public SmsRetrieverClient(Context context) {
        this.context = context;
    }

    /** Starts listening for the verification SMS; the returned task succeeds with no value. */
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
