package showcase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "shown once" record of a tap-target prompt: a prompt with an id is shown the first time
 * only; the record survives restarts.
 */
public final class TapTargetPrompt {

    public static final String PREFS_NAME = "showcase_prompts";

    public final String showcaseId;
    private final SharedPreferences preferences;

    public TapTargetPrompt(Context context, String showcaseId) {
        this.showcaseId = showcaseId;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** True once the prompt has been shown. */
    public boolean hasFired() {
        return preferences.getBoolean("fired_" + showcaseId, false);
    }

    public void setFired() {
        preferences.edit().putBoolean("fired_" + showcaseId, true).apply();
    }

    /** Lets the prompt show again. */
    public void reset() {
        preferences.edit().remove("fired_" + showcaseId).apply();
    }
}
