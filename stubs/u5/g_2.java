// Stand-in for Play services' SmsRetrieverClient, under the short name its callers use (b(int, call) runs the start call).
package u5;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Starts the SMS retriever. The start call succeeds, but no SMS ever arrives: there is no Play
 * services here to read the inbox, so the receiver registered by the caller never fires.
 */
public class g_2 {
    public final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    /** Runs the given call (kind 1 is a write); the returned task succeeds with no value. */
    public Task<Void> b(int kind, i call) {
        return Tasks.forResult(null);
    }

    public Task<Void> startSmsRetriever() {
        return b(1, new i());
    }
}
