// Stand-in for androidx.core's ContextCompat: resource and permission look-ups answered by Android's own Context (see s.a_2).
package androidx.core.content;

import android.content.Context;

public class ContextCompat extends s.a_2 {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return s.a_2.d_2.a(context, id);
    }
}
