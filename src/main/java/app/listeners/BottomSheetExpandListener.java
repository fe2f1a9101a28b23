/*
 * Makes a bottom sheet dialog open fully expanded as soon as it is shown. It looks up the dialog's
 * design_bottom_sheet frame and sets that view's BottomSheetBehavior to the expanded state.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bradenor.dalbetro.cbse.g09.s02.R;

/** Expands the dialog's bottom sheet behavior when the dialog is shown. */
public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
  @Override
  public final void onShow(DialogInterface dialogInterface) {
    // The cast assumes the listener is set only on a BottomSheetDialog; any other dialog type
    // throws ClassCastException here.
    final com.google.android.material.bottomsheet.BottomSheetDialog dialog =
        (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
    final FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
    final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }
}
