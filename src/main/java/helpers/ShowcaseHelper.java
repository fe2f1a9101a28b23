package helpers;

import android.app.Activity;
import android.view.View;

import app.drawing.Drawable2D;
import app.holder.ActivityKeyHolder;
import callbacks.ActivityCallback;
import showcase.TapTarget;
import showcase.TapTargetPrompt;

/**
 * Shows a one-time tap-target prompt (see {@link TapTarget}) on a view of a screen.
 */
public final class ShowcaseHelper {

    private ShowcaseHelper() {
    }

    /**
     * Points at {@code view} with {@code text}; the prompt with {@code showcaseId} appears only
     * the first time. A tap anywhere closes it, and {@code listener} (may be null) is told when it
     * shows and closes.
     */
    public static void show(String text, String showcaseId, View view, Activity activity, Drawable2D shape,
                            ActivityCallback listener) {
        if (view == null || activity == null) {
            return;
        }
        TapTarget prompt = new TapTarget(activity);
        prompt.setTarget(new ActivityKeyHolder(view));
        TapTarget.applyCommonDefaults(prompt);
        TapTarget.applyTitleDefaults(prompt);
        TapTarget.applyTextDefaults(prompt);
        prompt.setShape(shape);
        TapTarget.applyColorDefaults(prompt);
        TapTarget.applyOuterDefaults(prompt);
        TapTarget.setDescription(prompt, text);
        TapTarget.applyDismissDefaults(prompt);
        prompt.cancelable = true;
        prompt.promptView = new TapTargetPrompt(activity, showcaseId);
        if (listener != null) {
            prompt.listeners.add(listener);
        }
        prompt.show(activity);
    }
}
