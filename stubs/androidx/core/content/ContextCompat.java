// Stand-in for androidx.core's ContextCompat: resource and permission look-ups answered by Android's own Context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() {
    }

    /** PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The colour of a resource, for the context's theme. */
    public static int getColor(Context context, int id) {
        return Api23Impl.getColor(context, id);
    }

    /** The drawable of a resource, for the context's theme. */
    public static Drawable getDrawable(Context context, int id) {
        return Api21Impl.getDrawable(context, id);
    }

    static class Api23Impl {
        private Api23Impl() {
        }

        static int getColor(Context context, int id) {
            return context.getColor(id);
        }
    }

    static class Api21Impl {
        private Api21Impl() {
        }

        static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
