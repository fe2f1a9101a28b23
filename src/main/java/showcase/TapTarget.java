package showcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.drawing.Drawable2D;
import app.holder.ActivityKeyHolder;
import callbacks.ActivityCallback;

/**
 * A tap-target prompt (showcase): a dimmed layer over the whole screen with a clear highlight
 * around one view and a short text next to it. A tap closes it; when it is cancelable a tap
 * anywhere does, otherwise only a tap on the highlight. With a {@link TapTargetPrompt} record it
 * is shown only once. Listeners (ActivityCallback) are told when it shows and when it closes.
 */
public final class TapTarget {

    public final Activity activity;
    /** The view the prompt points at. */
    public ActivityKeyHolder target;
    /** Highlight drawn around the target's centre. */
    public Drawable2D shape;
    /** True: a tap anywhere closes the prompt; false: only a tap on the highlight. */
    public boolean cancelable;
    /** Shown-once record; null shows the prompt every time. */
    public TapTargetPrompt promptView;
    /** ActivityCallback listeners. */
    public ArrayList listeners = new ArrayList();
    public String description = "";
    public String dismissText = "";
    /** Extra space around the highlight, in pixels. */
    public int outerRadius;
    public int maskColor;
    public int textColor;
    public float textSize;
    public float titleTextSize;
    public long fadeDuration;

    /** The overlay while the prompt is up. */
    private View overlay;

    public TapTarget(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public void setTarget(ActivityKeyHolder target) {
        this.target = target;
    }

    public void setShape(Drawable2D shape) {
        this.shape = shape;
    }

    private float dp(float value) {
        return value * activity.getResources().getDisplayMetrics().density;
    }

    public static void applyCommonDefaults(TapTarget prompt) {
        prompt.fadeDuration = 300L;
        prompt.cancelable = false;
    }

    public static void applyTitleDefaults(TapTarget prompt) {
        prompt.titleTextSize = prompt.dp(20);
    }

    public static void applyTextDefaults(TapTarget prompt) {
        prompt.textSize = prompt.dp(16);
        prompt.textColor = Color.WHITE;
    }

    public static void applyColorDefaults(TapTarget prompt) {
        prompt.maskColor = 0xDD000000;
    }

    public static void applyOuterDefaults(TapTarget prompt) {
        prompt.outerRadius = (int) prompt.dp(8);
    }

    public static void setDescription(TapTarget prompt, String text) {
        prompt.description = text == null ? "" : text;
    }

    public static void applyDismissDefaults(TapTarget prompt) {
        prompt.dismissText = "GOT IT";
    }

    public static void setOuterRadius(TapTarget prompt, int radius) {
        prompt.outerRadius = radius;
    }

    private void notifyShown() {
        for (Object listener : new ArrayList<Object>(listeners)) {
            if (listener instanceof ActivityCallback) {
                ActivityCallback callback = (ActivityCallback) listener;
                callback.onShown();
                callback.onShowcaseDisplayed();
            }
        }
    }

    private void notifyDismissed(boolean targetTapped) {
        for (Object listener : new ArrayList<Object>(listeners)) {
            if (listener instanceof ActivityCallback) {
                ActivityCallback callback = (ActivityCallback) listener;
                if (targetTapped) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
                callback.onDismissed();
                callback.onShowcaseDismissed();
            }
        }
    }

    /** Puts the prompt over {@code host}'s window, unless its shown-once record says it was shown. */
    public void show(Activity host) {
        if (host == null || host.isFinishing() || overlay != null || target == null) {
            return;
        }
        if (promptView != null) {
            if (promptView.hasFired()) {
                return;
            }
            promptView.setFired();
        }
        final ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        overlay = new PromptLayer(host);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setAlpha(0f);
        overlay.animate().alpha(1f).setDuration(fadeDuration).start();
        notifyShown();
    }

    /** Takes the prompt down; {@code targetTapped} tells the listeners how it was closed. */
    public void dismiss(boolean targetTapped) {
        final View layer = overlay;
        if (layer == null) {
            return;
        }
        overlay = null;
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }
        notifyDismissed(targetTapped);
    }

    /** The dimmed layer with the highlight cut out and the text. */
    private final class PromptLayer extends View {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final int[] ownLocation = new int[2];

        PromptLayer(Context context) {
            super(context);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize > 0 ? textSize : 40f);
        }

        /** The target's bounds in this layer's coordinates. */
        private Rect targetBounds() {
            Rect bounds = target.getBounds();
            getLocationOnScreen(ownLocation);
            bounds.offset(-ownLocation[0], -ownLocation[1]);
            return bounds;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(maskColor);
            Rect bounds = targetBounds();
            int cx = bounds.centerX();
            int cy = bounds.centerY();
            if (shape != null) {
                shape.draw(canvas, clearPaint, cx, cy, outerRadius);
            } else {
                canvas.drawCircle(cx, cy, Math.max(bounds.width(), bounds.height()) / 2f + outerRadius, clearPaint);
            }
            int width = Math.max(1, getWidth() - (int) dp(48));
            String text = dismissText.length() > 0 ? description + "\n\n" + dismissText : description;
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            int highlight = Math.max(bounds.height() / 2, shape != null ? shape.getHeight() / 2 : 0) + outerRadius;
            float top = cy < getHeight() / 2 ? cy + highlight + dp(24) : cy - highlight - dp(24) - layout.getHeight();
            canvas.save();
            canvas.translate(dp(24), Math.max(0f, top));
            layout.draw(canvas);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            Rect bounds = targetBounds();
            bounds.inset(-outerRadius, -outerRadius);
            boolean onTarget = bounds.contains((int) event.getX(), (int) event.getY());
            if (onTarget || cancelable) {
                dismiss(onTarget);
            }
            return true;
        }
    }
}
