/*
 * A drag-and-drop exercise: once the intro audio ends, the user long-presses a "High pressure" or
 * "Low pressure" label and drops it on one of seven latitude regions. onLongClick records the
 * pressed label in dragText and starts the drag. onDrag routes each drop to dropCalled, which
 * checks the label's text against the answer that region expects and passes the outcome to
 * showText for sound and colour feedback. Correct drops raise lowCount, and showWelldone reveals
 * the closing message once that counter reaches seven.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t02.sc02;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class CustomView_t2_03a extends MSView implements View.OnLongClickListener, View.OnDragListener {
    /**
     * dragText holds the label most recently long-pressed. onDrag and the wrong-answer path of
     * showText both read it, so it must be set before any drop arrives.
     */
    public TextView highPressure, lowPressure, dragText, welldoneText;
    public RelativeLayout textRegion1, textRegion2, textRegion3, textRegion4,
            textRegion5, textRegion6, textRegion7;
    public RelativeLayout bottomScrollParent;
    public LinearLayout scrollParent;
    public Animation shake;
    public Context context;
    /**
     * lowCount is raised by every correct drop, whichever label was dropped, and showWelldone
     * compares it with 7, one for each region.
     */
    public int highCount = 0, lowCount = 0;

    public CustomView_t2_03a(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and attached to this view on the next line,
        // which is what lets the findViewById lookups below find its children.
        RelativeLayout mainBg = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g07_s02_l07_t02_sc_t2_03a, null);
        this.addView(mainBg);

        // The text of these two labels is the string dropCalled compares, so it must read exactly
        // "High pressure" and "Low pressure".
        this.highPressure = (TextView) findViewById(R.id.highpressure);
        this.lowPressure = (TextView) findViewById(R.id.lowpressure);

        this.textRegion1 = (RelativeLayout) findViewById(R.id.textRegion1);
        this.textRegion2 = (RelativeLayout) findViewById(R.id.textRegion2);
        this.textRegion3 = (RelativeLayout) findViewById(R.id.textRegion3);
        this.textRegion4 = (RelativeLayout) findViewById(R.id.textRegion4);
        this.textRegion5 = (RelativeLayout) findViewById(R.id.textRegion5);
        this.textRegion6 = (RelativeLayout) findViewById(R.id.textRegion6);
        this.textRegion7 = (RelativeLayout) findViewById(R.id.textRegion7);

        TextView text90Top = (TextView) findViewById(R.id.text90Top);
        TextView text60Top = (TextView) findViewById(R.id.text60Top);
        TextView text30Top = (TextView) findViewById(R.id.text30Top);
        TextView text0 = (TextView) findViewById(R.id.text0);

        TextView text30Bottom = (TextView) findViewById(R.id.text30Bottom);
        TextView text60Bottom = (TextView) findViewById(R.id.text60Bottom);
        TextView text90Bottom = (TextView) findViewById(R.id.text90Bottom);

        // &#176 is the HTML entity for the degree sign, so these labels read as latitudes from
        // 90°N down through 0° to 90°S.
        text90Top.setText(Html.fromHtml("90&#176N"));
        text60Top.setText(Html.fromHtml("60&#176N"));
        text30Top.setText(Html.fromHtml("30&#176N"));
        text0.setText(Html.fromHtml("0&#176"));

        text30Bottom.setText(Html.fromHtml("30&#176S"));
        text60Bottom.setText(Html.fromHtml("60&#176S"));
        text90Bottom.setText(Html.fromHtml("90&#176S"));
        this.scrollParent = (LinearLayout) findViewById(R.id.hor_outer_layout_id);

        shake = AnimationUtils.loadAnimation(context,
                R.anim.cbse_g07_s02_shake);

        // Dragging is enabled only once the intro audio has finished.
        MediaHelper.playMusic("cbse_g07_s02_l08_13", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {

                highPressure.setOnLongClickListener(CustomView_t2_03a.this);
                lowPressure.setOnLongClickListener(CustomView_t2_03a.this);

                textRegion1.setOnDragListener(CustomView_t2_03a.this);
                textRegion2.setOnDragListener(CustomView_t2_03a.this);
                textRegion3.setOnDragListener(CustomView_t2_03a.this);
                textRegion4.setOnDragListener(CustomView_t2_03a.this);
                textRegion5.setOnDragListener(CustomView_t2_03a.this);
                textRegion6.setOnDragListener(CustomView_t2_03a.this);
                textRegion7.setOnDragListener(CustomView_t2_03a.this);
            }
        });


        bottomScrollParent = (RelativeLayout) findViewById(R.id.bottomscrollparent);

        // When the screen is destroyed, the listener disposes the views and releases the shared
        // main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();

    }

    /**
     * Builds the shadow for a dragged label. The shadow drawable is a static light-grey fill that
     * is replaced each time a builder is constructed, and onProvideShadowMetrics sizes it to the
     * dragged view.
     */
    public static class MyDragShadowBuilder extends View.DragShadowBuilder {
        private static Drawable shadow;
        public View myView;

        public MyDragShadowBuilder(View v) {
            super(v);

            this.myView = v;

            shadow = new ColorDrawable(Color.LTGRAY);
        }

        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {

            int width, height;

            // The bounds cover the whole view. The touch point uses the width returned by
            // SpriteHelper.locationAndDivide together with the view's full height.
            width = this.getView().getWidth();
            height = this.getView().getHeight();
            shadow.setBounds(0, 0, width, height);

            int[] location = new int[2];
            width = SpriteHelper.locationAndDivide(myView, location, size,
                    width, height, width, 2);
            touch.set(width, height);
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        int action = event.getAction();
        String dragTextString;

        // The text is read on every event, so dragText must already hold the long-pressed label,
        // but only ACTION_DROP uses it.
        dragTextString = dragText.getText().toString();

        switch (action) {

            case DragEvent.ACTION_DRAG_STARTED:
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DROP:
                // Each region's view id is mapped to its number from 1 to 7, which dropCalled uses
                // to pick the expected answer.
                switch (view.getId()) {

                    case R.id.textRegion1:
                        dropCalled(dragTextString, 1, textRegion1);
                        break;

                    case R.id.textRegion2:
                        dropCalled(dragTextString, 2, textRegion2);
                        break;


                    case R.id.textRegion3:
                        dropCalled(dragTextString, 3, textRegion3);
                        break;

                    case R.id.textRegion4:
                        dropCalled(dragTextString, 4, textRegion4);
                        break;

                    case R.id.textRegion5:
                        dropCalled(dragTextString, 5, textRegion5);
                        break;

                    case R.id.textRegion6:
                        dropCalled(dragTextString, 6, textRegion6);
                        break;

                    case R.id.textRegion7:
                        dropCalled(dragTextString, 7, textRegion7);
                        break;

                }

                break;
            case DragEvent.ACTION_DRAG_ENDED:

            default:
                break;
        }
        // Returning true, including for ACTION_DRAG_STARTED, tells the framework that this view
        // wants the later events of the drag. Without it, ACTION_DROP would never reach the
        // regions.
        return true;

    }

    /**
     * Odd regions (1, 3, 5, 7) accept only "High pressure" and even regions (2, 4, 6) accept only
     * "Low pressure", compared as exact strings. For example, dropping "Low pressure" on region 3
     * leads to showText(false, ...) and leaves the region enabled, while a correct drop also
     * disables it. Child 0 of the region is the TextView that shows the result.
     */
    public void dropCalled(String name, int regionNumber,
                           RelativeLayout textReg) {
        final TextView text = (TextView) textReg.getChildAt(0);

        switch (regionNumber) {
            case 1:
                if (name.equals("High pressure")) {
                    showText(true, text, name);
                    textReg.setEnabled(false);
                } else {
                    showText(false, text, name);
                }
                break;
            case 2:
                if (name.equals("Low pressure")) {
                    showText(true, text, name);
                    textReg.setEnabled(false);
                } else {
                    showText(false, text, name);
                }
                break;
            case 3:
                if (name.equals("High pressure")) {
                    showText(true, text, name);
                    textReg.setEnabled(false);
                } else {
                    showText(false, text, name);
                }
                break;
            case 4:
                if (name.equals("Low pressure")) {
                    showText(true, text, name);
                    textReg.setEnabled(false);
                } else {
                    showText(false, text, name);
                }
                break;
            case 5:
                if (name.equals("High pressure")) {
                    showText(true, text, name);
                    textReg.setEnabled(false);
                } else {
                    showText(false, text, name);
                }
                break;
            case 6:
                if (name.equals("Low pressure")) {
                    showText(true, text, name);
                    textReg.setEnabled(false);
                } else {
                    showText(false, text, name);
                }
                break;
            case 7:
                if (name.equals("High pressure")) {
                    showText(true, text, name);
                    textReg.setEnabled(false);
                } else {
                    showText(false, text, name);
                }
                break;

            default:
                break;

        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.highpressure:
                dragText = (TextView) view;
                MyDragShadowBuilder shadow = new MyDragShadowBuilder(view);
                // The empty ClipData carries no payload, and the dragged view is passed as local
                // state. The answer is taken from dragText's text instead.
                view.startDrag(ClipData.newPlainText("", ""), shadow, view, 1);
                view.setTag("highPressure");
                break;

            case R.id.lowpressure:
                dragText = (TextView) view;
                view.startDrag(ClipData.newPlainText("", ""),
                        new MyDragShadowBuilder(view), view, 1);
                view.setTag("lowPressure");
                break;
        }

        return false;
    }

    /**
     * Gives feedback for one drop: a sound chosen by isRight, then the dropped name written into
     * the region's text.
     */
    public void showText(final boolean isRight, final TextView text, String name) {
        if (isRight == true) {

            MediaHelper.playAudio("cbse_g07_s02_l08_positive_sfx");

        } else {
            MediaHelper.playAudio("cbse_g07_s02_l08_negative_sfx");

        }

        if (isRight == true) {
            text.setVisibility(View.VISIBLE);
            text.setBackgroundColor(Color.parseColor("#ffffff"));
            text.setText(name);

            // Green replaces the white set just above. After 1000 ms the background goes back to
            // white, and showWelldone checks whether every region has been answered.
            text.setBackgroundColor(Color.parseColor("#378e40"));

            lowCount = lowCount + 1;

            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text.setBackgroundColor(Color.parseColor("#ffffff"));
                    showWelldone();
                }
            }, 1000);

        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(name);

            // On a wrong drop, after 1000 ms the text shakes and turns red. The dragged label is
            // removed and re-added at index getChildCount(), which moves it to the last place in
            // scrollParent. At 1400 ms the region's text is hidden again, so the next attempt
            // starts blank.
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text.startAnimation(shake);
                    text.setBackgroundColor(Color.parseColor("#f40057"));
                    scrollParent.removeView(dragText);
                    scrollParent.addView(
                            dragText,
                            scrollParent.getChildCount());

                }
            }, 1000);

            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    text.setVisibility(View.INVISIBLE);
                }
            }, 1400);

        }
    }

    /**
     * Runs after each correct drop's delay. Only when lowCount equals 7 does it hide the bottom
     * strip of labels, fade in the message and play the closing audio.
     */
    public void showWelldone() {

        welldoneText = (TextView) findViewById(R.id.welldoneText);
        ViewAnimation viewAnim = new ViewAnimation();
        if (lowCount == 7) {
            bottomScrollParent.setVisibility(View.INVISIBLE);
            viewAnim.alphaAnimation(welldoneText, 0.0f, 1.0f, 500, 500);
            MediaHelper.playAudio("cbse_g07_s02_l08_welldone");
        }

    }

}
