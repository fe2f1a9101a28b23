package broadcast;

import android.content.Context;

/**
 * In-app broadcasts; see {@link BroadcastManager}.
 */
public final class LocalBroadcaster extends BroadcastManager {

    private LocalBroadcaster(Context context) {
        super(context);
    }

    public static LocalBroadcaster getInstance(Context context) {
        return new LocalBroadcaster(context);
    }
}
