// Stand-in for Material Components' BottomSheetDialog (the implementation is a_2, the name some callers cast to).
package com.google.android.material.bottomsheet;

import android.content.Context;

/** A dialog shown as a sheet at the bottom of the screen. */
public class BottomSheetDialog extends a_2 {
    public BottomSheetDialog(Context context) {
        super(context);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
