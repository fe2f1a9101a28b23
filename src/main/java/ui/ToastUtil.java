package ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bradenor.dalbetro.billing.BuySubscriptionActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.google.android.material.snackbar.Snackbar;

import app.util2.MediaHelper;

/**
 * Short messages for the user: toasts (any thread), and the lesson lock check that tells the user
 * why a lesson cannot be opened.
 * The duration is the Toast one: 1 (LENGTH_LONG) shows long, any other value shows short.
 */
public final class ToastUtil {

    /** Subscription package type of a full subscription; other types only open trial chapters. */
    public static final int FULL_PACKAGE = 400;

    private ToastUtil() {
    }

    /**
     * Shows {@code message} as a toast. Called from worker threads too, so the toast is posted to
     * the main thread when needed. A null context or message shows nothing.
     */
    public static void showToast(final Context context, final CharSequence message, final int duration) {
        if (context == null || message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    /** Colour of theme attribute {@code attr} in the theme of {@code view}'s context; 0 if unset. */
    public static int resolveColor(int attr, View view) {
        TypedArray array = view.getContext().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /**
     * Subscription check before a lesson opens. A lesson is locked when no subscription time is
     * left, or when the package is not a full one and the lesson is not one of the trial chapters.
     * A locked lesson gets a snackbar on {@code anchor} with a way to the subscription screen.
     *
     * @return true if the lesson must not open
     */
    public static boolean isLessonLocked(final Activity activity, View anchor, int lessonId) {
        String message = null;
        if (!MediaHelper.hasSavedProgress()) {
            message = "You don't have active subscription in your account. Purchase subscription to unlock lessons.";
        } else if (Prefs.getSubscriptionPackageType() != FULL_PACKAGE && !Prefs.isTrialChapterEnabled(lessonId)) {
            message = "You have to purchase subscription to unlock other lessons of this subject.";
        }
        if (message == null) {
            return false;
        }
        if (anchor != null) {
            Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG);
            snackbar.setAction("Subscribe", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, BuySubscriptionActivity.class));
                }
            });
            snackbar.show();
        } else {
            showToast(activity, message, Toast.LENGTH_LONG);
        }
        return true;
    }
}
