// Stand-in for Material Components' BottomSheetDialog: a dialog whose content sits in a sheet at the bottom of the screen.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A full-window dialog: a dimmed area (a tap there cancels when allowed) and, at the bottom, the
 * sheet holding the content (id "design_bottom_sheet"). The sheet opens collapsed to its peek height.
 */
public class BottomSheetDialog extends Dialog {
    private FrameLayout container;
    private FrameLayout sheet;
    private BottomSheetBehavior<FrameLayout> behavior;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        supportRequestNoTitle();
    }

    private void supportRequestNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void ensureContainer() {
        if (container != null) {
            return;
        }
        Context context = getContext();
        container = new FrameLayout(context);
        View touchOutside = new View(context);
        touchOutside.setBackgroundColor(0x99000000);
        touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable && isShowing() && canceledOnTouchOutside) {
                    cancel();
                }
            }
        });
        container.addView(touchOutside, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheet = new FrameLayout(context);
        int id = context.getResources().getIdentifier("design_bottom_sheet", "id", context.getPackageName());
        sheet.setId(id != 0 ? id : View.generateViewId());
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);
        container.addView(sheet, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // No callback is added in this stub, so hiding the sheet leaves the dialog open; Material
        // cancels the dialog when its sheet reaches the hidden state.
        behavior = BottomSheetBehavior.from(sheet);
        behavior.setHideable(cancelable);
        super.setContentView(container);
    }

    private void wrap(View view, ViewGroup.LayoutParams params) {
        ensureContainer();
        sheet.removeAllViews();
        if (params == null) {
            sheet.addView(view);
        } else {
            sheet.addView(view, params);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        ensureContainer();
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, sheet, false);
        wrap(view, null);
    }

    @Override
    public void setContentView(View view) {
        wrap(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        wrap(view, params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        if (behavior != null) {
            behavior.setHideable(flag);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
    }

    /** The sheet's behavior (after setContentView). */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        ensureContainer();
        return behavior;
    }
}
