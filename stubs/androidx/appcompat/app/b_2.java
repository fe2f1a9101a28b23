// Stand-in for androidx.appcompat's AlertDialog under its shortened name b_2; its Builder is b_2.a_2
// (a = create, returning the b_2).
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends AlertDialog {
    protected b_2(Context context) {
        super(context);
    }

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        /** create() */
        @Override
        public b_2 a() {
            return (b_2) create();
        }
    }
}
