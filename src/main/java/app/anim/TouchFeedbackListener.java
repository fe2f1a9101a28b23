/*
 * Gives a view a pressed look while a finger is down and restores its resting look when the finger
 * lifts. The constructor fixes a mode number plus a scaled stroke width and corner radius. For
 * each down or up event, onTouch switches on that mode to recolor a background, swap a drawable or
 * bitmap, or change text color. The listener never consumes an event, so the view's own click
 * handling still runs after it.
 */
package app.anim;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public final class TouchFeedbackListener implements View.OnTouchListener {
    public int cornerRadius;
    public WidgetHelper helper;
    public int mode;
    public int strokeWidth;

    /**
     * Mode 1 needs a TextView and modes 2, 3, 4, 6 and 9 need an ImageView, because onTouch casts
     * the view; a mismatched view throws ClassCastException on its first down event. A mode
     * outside 1 to 9 leaves the view untouched.
     */
    public TouchFeedbackListener(int paramInt) {
        this.mode = paramInt;
        // Both sizes are scaled once here, so every touch reuses the same values instead of
        // recomputing them.
        this.strokeWidth = MkWidgetUtil.getDpAsPerResolutionX(1);
        this.cornerRadius = MkWidgetUtil.getDpAsPerResolutionX(16);
        this.helper = WidgetHelper.getInstance();
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN. Moves and cancels fall through to the final else
        // and change nothing.
        if (paramMotionEvent.getAction() == 0) {
            switch (this.mode) {
                default:
                    break;
                case 1:
                    // Mode 1 changes fill, border and text color together. The up branch restores
                    // each of them, so changing one side needs the matching change on the other.
                    WidgetHelper.setBorderedBackground(paramView, Color.parseColor("#388E3C"), Color.parseColor("#056F00"), this.strokeWidth, this.cornerRadius);
                    ((TextView) paramView).setTextColor(Color.WHITE);
                    break;
                case 2:
                    ((ImageView) paramView).setImageResource(R.drawable.check_down);
                    break;
                case 3:
                    ((ImageView) paramView).setImageResource(R.drawable.close_down);
                    break;
                case 4:
                    ((ImageView) paramView).setImageBitmap(MediaHelper.loadImage("t2_11_08"));
                    break;
                case 5:
                    paramView.setBackgroundResource(R.drawable.key_down);
                    break;
                case 6:
                    ((ImageView) paramView).setImageResource(R.drawable.key_enter_down);
                    break;
                case 7:
                    WidgetHelper.setRoundedBackground(paramView, Color.parseColor("#E64A19"), this.cornerRadius);
                    break;
                case 8:
                    paramView.setBackgroundColor(Color.parseColor("#E0E0E0"));
                    break;
                case 9:
                    ((ImageView) paramView).setImageResource(R.drawable.close_default);
                    break;
            }
        } else if (paramMotionEvent.getAction() == 1) {
            switch (this.mode) {
                default:
                    break;
                case 1:
                    // -1 is the ARGB int 0xFFFFFFFF, opaque white, used as the fill.
                    WidgetHelper.setBorderedBackground(paramView, -1, Color.parseColor("#D4D4D4"), this.strokeWidth, this.cornerRadius);
                    ((TextView) paramView).setTextColor(Color.BLACK);
                    break;
                case 2:
                    ((ImageView) paramView).setImageResource(R.drawable.check_default);
                    break;
                case 3:
                    ((ImageView) paramView).setImageResource(R.drawable.close_default);
                    break;
                case 4:
                    ((ImageView) paramView).setImageBitmap(MediaHelper.loadImage("t2_11_07"));
                    break;
                case 5:
                    paramView.setBackgroundResource(R.drawable.key_default);
                    break;
                case 6:
                    ((ImageView) paramView).setImageResource(R.drawable.key_enter_default);
                    break;
                case 7:
                    WidgetHelper.setRoundedBackground(paramView, Color.parseColor("#FF5722"), this.cornerRadius);
                    break;
                case 8:
                    paramView.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case 9:
                    ((ImageView) paramView).setImageResource(R.drawable.close_down);
                    break;
            }
        } else {
            return false;
        }
        return false;
    }
}
