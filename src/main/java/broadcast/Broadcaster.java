package broadcast;

import android.content.Context;

/**
 * In-app broadcasts; see {@link BroadcastManager}.
 */
public final class Broadcaster extends BroadcastManager {

    private Broadcaster(Context context) {
        super(context);
    }

    public static Broadcaster getInstance(Context context) {
        return new Broadcaster(context);
    }
}
