// Stand-in for androidx.core's ContextCompat under its shortened name s.a_2: a = checkSelfPermission, d_2.a = getColor,
// c_2.b = getDrawable, a_5 = its lock object.
package s;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class a_2 {
    /** The lock ContextCompat guards its cached values with. */
    public static final Object a_5 = new Object();

    protected a_2() {
    }

    /** checkSelfPermission(Context, String): PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Colour look-up (ContextCompat.Api23Impl). */
    public static class d_2 {
        private d_2() {
        }

        /** getColor(Context, int): the colour of a resource, for the context's theme. */
        public static int a(Context context, int id) {
            return context.getColor(id);
        }
    }

    /** Drawable look-up (ContextCompat.Api21Impl). */
    public static class c_2 {
        private c_2() {
        }

        /** getDrawable(Context, int): the drawable of a resource, for the context's theme. */
        public static Drawable b(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
