/*
 * Runs a drag-and-drop ordering exercise: seven lines about an underwater tidal turbine are
 * shuffled into seven TextViews, and the learner swaps them until each view holds its own line.
 * The constructor inflates the layout and calls loadContainer, which animates the views in, places
 * the shuffled lines and arms long-click dragging once the voice-over completes. A long click
 * stores the dragged text in dragtext and starts a drag that carries the source view.
 * MyDragListener on the target view swaps the two texts and then checks every view against
 * CorrectAnswer. Each view that matches for the first time is locked and counted once through its
 * ValText flag, and reaching seven counted views plays the well-done audio.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t03.sc11;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    public RelativeLayout rootContainer;
    public TextView Text1, Text2, Text3, Text4, Text5, Text6, Text7;

    /**
     * Text of the line being dragged. It is captured on touch-down and again on long click, and
     * MyDragListener writes it into the drop target.
     */
    public String dragtext = "";
    /**
     * Text the drop target held before the drop. It is written back into the dragged view, so the
     * two lines trade places.
     */
    public String droptext = "";
    /**
     * Index i holds the line that belongs in the i-th view, with Text1 at index 0. loadContainer
     * overwrites these placeholders before any comparison is made.
     */
    public String[] CorrectAnswer = {"CorrectText1", "CorrectText2", "CorrectText3", "CorrectText4", "CorrectText5", "CorrectText6", "CorrectText7"};
    /**
     * Lines in display order. loadContainer fills it with the same seven lines as CorrectAnswer
     * and then shuffles it in place.
     */
    public String[] Arrangement = {"TextLine1", "TextLine2", "TextLine3", "TextLine4", "TextLine5", "TextLine6", "TextLine7"};
    public int x_cord, y_cord, i;
    /**
     * Each ValTextN flag becomes 1 the first time its view matches its correct line. This lets
     * that view add to dropCount only once, so dropCount tops out at seven.
     */
    public int ValText1 = 0, ValText2 = 0, ValText3 = 0, ValText4 = 0, ValText5 = 0, ValText6 = 0, ValText7 = 0, green = 0, dropCount = 0;

    /**
     * Builds and wires the whole exercise before the view is shown. The callback registered here
     * calls disposeAll and releases the main player when the screen is destroyed.
     */
    public CustomView(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.activity_source_of_energy, null);
        addView(rootContainer);
        loadContainer();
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
     * Binds the seven views, starts their intro animations and the voice-over, and attaches touch
     * and drag listeners. It then fills the views with a shuffled order in which no view starts
     * with its own line.
     */
    private void loadContainer() {
        Text1 = (TextView) findViewById(R.id.Text1);
        Text2 = (TextView) findViewById(R.id.Text2);
        Text3 = (TextView) findViewById(R.id.Text3);
        Text4 = (TextView) findViewById(R.id.Text4);
        Text5 = (TextView) findViewById(R.id.Text5);
        Text6 = (TextView) findViewById(R.id.Text6);
        Text7 = (TextView) findViewById(R.id.Text7);
        // Dragging is enabled only after the voice-over has finished
        MediaHelper.playMusic("cbse_g10_s02_l14_vo_sfx", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Text1.setOnLongClickListener(new MyTouchListener());
                Text2.setOnLongClickListener(new MyTouchListener());
                Text3.setOnLongClickListener(new MyTouchListener());
                Text4.setOnLongClickListener(new MyTouchListener());
                Text5.setOnLongClickListener(new MyTouchListener());
                Text6.setOnLongClickListener(new MyTouchListener());
                Text7.setOnLongClickListener(new MyTouchListener());
            }
        });
        // Each view pops in over 500 ms, starting 500 ms after the one before it. Text1 starts at
        // 200 ms, and Text7 starts at 3200 ms and finishes at 3700 ms.
        animSetScale(Text1, 0f, 1f, 0.5f, 0.5f, 500, 200);
        animSetScale(Text2, 0f, 1f, 0.5f, 0.5f, 500, 200 + 500);
        animSetScale(Text3, 0f, 1f, 0.5f, 0.5f, 500, 200 + 1000);
        animSetScale(Text4, 0f, 1f, 0.5f, 0.5f, 500, 200 + 1500);
        animSetScale(Text5, 0f, 1f, 0.5f, 0.5f, 500, 200 + 2000);
        animSetScale(Text6, 0f, 1f, 0.5f, 0.5f, 500, 200 + 2500);
        animSetScale(Text7, 0f, 1f, 0.5f, 0.5f, 500, 200 + 3000);
        // Touch listeners return false, so a touch-down does not block the long click that starts
        // the drag.
        Text1.setOnTouchListener(new OnTouchListener());
        Text2.setOnTouchListener(new OnTouchListener());
        Text3.setOnTouchListener(new OnTouchListener());
        Text4.setOnTouchListener(new OnTouchListener());
        Text5.setOnTouchListener(new OnTouchListener());
        Text6.setOnTouchListener(new OnTouchListener());
        Text7.setOnTouchListener(new OnTouchListener());
        // Every view is both a drag source and a drop target, so dropping one line onto another
        // swaps the two.
        Text1.setOnDragListener(new MyDragListener());
        Text2.setOnDragListener(new MyDragListener());
        Text3.setOnDragListener(new MyDragListener());
        Text4.setOnDragListener(new MyDragListener());
        Text5.setOnDragListener(new MyDragListener());
        Text6.setOnDragListener(new MyDragListener());
        Text7.setOnDragListener(new MyDragListener());
        // Both arrays get the same seven lines. Arrangement is shuffled next, while CorrectAnswer
        // keeps the answer order.
        Arrangement[0] = "A strong foundation structure keeps the structure \n" + "fixed underwater.";
        Arrangement[1] = "The nacelle is attached in such a way that the rotor \n" + "blades capture maximum energy from the tides.";
        Arrangement[2] = "The rotor blades of the underwater turbine \n" + "spin as the tides ebb and flow.";
        Arrangement[3] = "The rotor is connected to the gear box via a shaft.";
        Arrangement[4] = "The gears turn and drive the electric generator.";
        Arrangement[5] = "The generator converts the mechanical \n" + "energy to electrical energy.";
        Arrangement[6] = "This electrical  energy is transmitted \n" + "for consumption through underwater cables.";
        CorrectAnswer[0] = "A strong foundation structure keeps the structure \n" + "fixed underwater.";
        CorrectAnswer[1] = "The nacelle is attached in such a way that the rotor \n" + "blades capture maximum energy from the tides.";
        CorrectAnswer[2] = "The rotor blades of the underwater turbine \n" + "spin as the tides ebb and flow.";
        CorrectAnswer[3] = "The rotor is connected to the gear box via a shaft.";
        CorrectAnswer[4] = "The gears turn and drive the electric generator.";
        CorrectAnswer[5] = "The generator converts the mechanical \n" + "energy to electrical energy.";
        CorrectAnswer[6] = "This electrical  energy is transmitted \n" + "for consumption through underwater cables.";
        // Arrays.asList is backed by the array, so shuffling the list reorders Arrangement itself.
        List<String> list = Arrays.asList(Arrangement);
        Collections.shuffle(list);
        // A view whose line landed in its own slot is left untouched here, because the swaps below
        // give it a different line.
        if (!Arrangement[0].equals(CorrectAnswer[0])) {
            Text1.setText(Arrangement[0]);

        }
        if (!Arrangement[1].equals(CorrectAnswer[1])) {
            Text2.setText(Arrangement[1]);
        }
        if (!Arrangement[2].equals(CorrectAnswer[2])) {
            Text3.setText(Arrangement[2]);
        }
        if (!Arrangement[3].equals(CorrectAnswer[3])) {
            Text4.setText(Arrangement[3]);
        }
        if (!Arrangement[4].equals(CorrectAnswer[4])) {
            Text5.setText(Arrangement[4]);
        }
        if (!Arrangement[5].equals(CorrectAnswer[5])) {
            Text6.setText(Arrangement[5]);
        }
        if (!Arrangement[6].equals(CorrectAnswer[6])) {
            Text7.setText(Arrangement[6]);
        }
        // Lines that the shuffle left in their correct slot are swapped with another slot
        if (Arrangement[0].equals(CorrectAnswer[0]) && Arrangement[1].equals(CorrectAnswer[1]) && Arrangement[2].equals(CorrectAnswer[2])
                && Arrangement[3].equals(CorrectAnswer[3]) && Arrangement[4].equals(CorrectAnswer[4])
                && Arrangement[5].equals(CorrectAnswer[5]) && Arrangement[6].equals(CorrectAnswer[6])) {
            setRestrictedText(Text1, Text2, Text3, Text4, Text5, Text6, Text7, Arrangement[6],
                    Arrangement[0], Arrangement[3], Arrangement[2], Arrangement[5],
                    Arrangement[4], Arrangement[1]);

        } else if (Arrangement[0].equals(CorrectAnswer[0])
                || Arrangement[1].equals(CorrectAnswer[1])) {
            // Swapping the pair covers both cases. For example, with only Arrangement[0] in place,
            // Text1 gets Arrangement[1] and Text2 gets Arrangement[0], and neither matches its
            // answer because all seven lines differ.
            setRestrictedText(Text1, Text2, null, null, null, null, null,
                    Arrangement[1], Arrangement[0], null, null, null,
                    null, null);
        }
        if (Arrangement[2].equals(CorrectAnswer[2]) || Arrangement[3].equals(CorrectAnswer[3])) {

            setRestrictedText(Text3, Text4, null, null, null, null, null,
                    Arrangement[3], Arrangement[2], null, null, null,
                    null, null);

        }
        if (Arrangement[4].equals(CorrectAnswer[4]) || Arrangement[5].equals(CorrectAnswer[5])) {
            setRestrictedText(Text5, Text6, null, null, null, null, null,
                    Arrangement[5], Arrangement[4], null, null, null,
                    null, null);

        }
        if (Arrangement[6].equals(CorrectAnswer[6]) && !Text1.getText().toString().equals(Arrangement[6])) {
            setRestrictedText(Text1, Text7, null, null, null, null, null,
                    Arrangement[6], Text1.getText().toString(), null, null, null,
                    null, null);

        }
    }

    /**
     * Scales the view from zero to full size about its centre. dur sets the length in ms and
     * startOf the delay before it begins, and with fill-after off the view draws normally once the
     * animation ends.
     */
    public void animSetScale(View va, float fFromX, float fToX, float fFromY, float fToY, int dur, int startOf) {

        Animation a = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(dur);
        a.setStartOffset(startOf);
        a.setFillAfter(false);

        va.startAnimation(a);
    }

    /**
     * Plays the well-done audio only when the count passed in equals seven, which means every view
     * holds its correct line.
     */
    public void playWelldone(int dropCount) {
        if (dropCount == 7) {
            MediaHelper.playAudio("cbse_g10_s02_l14_WellDone");
        }

    }

    /**
     * Sets txt1 and txt2 from text1 and text2. The other five are set only when txt3 is non-null,
     * which is why the pair swaps pass null for them.
     */
    public void setRestrictedText(TextView txt1, TextView txt2, TextView txt3, TextView txt4, TextView txt5, TextView txt6,
                                  TextView txt7, CharSequence text1, CharSequence text2, CharSequence text3, CharSequence text4,
                                  CharSequence text5, CharSequence text6, CharSequence text7) {
        txt1.setText(text1);
        txt2.setText(text2);
        if (txt3 != null) {
            txt3.setText(text3);
            txt4.setText(text4);
            txt5.setText(text5);
            txt6.setText(text6);
            txt7.setText(text7);
        }
    }

    /**
     * The private constructor means only CustomView creates these listeners.
     */
    public final class OnTouchListener implements View.OnTouchListener {
        private OnTouchListener() {}

        /**
         * On touch-down, records the touched line in dragtext and repaints the view's background.
         * Returning false leaves the event unconsumed.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                dragtext = ((TextView) view).getText().toString();
                view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
            }
            return false;
        }
    }

    /**
     * Handles a drop on a line's view: it swaps texts with the dragged view, then rescores all
     * seven views.
     */
    public class MyDragListener implements View.OnDragListener {


        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            // Only ACTION_DROP is acted on, and every other drag event falls through to return
            // true.
            if (event.getAction() == DragEvent.ACTION_DROP) {


                droptext = ((TextView) v).getText().toString();
                // The local state is the source view that MyTouchListener passed to
                // startDragWithShadow.
                View view = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();
                // Removing and re-adding the source makes it the last child of its parent, so it
                // draws above its siblings.
                owner.removeView(view);
                owner.addView(view);
                ((TextView) v).setText(dragtext);
                ((TextView) view).setText(droptext);
                view.setVisibility(View.VISIBLE);


                // Each check compares a view with its answer. On the first match it sets the
                // #067009 fill, disables the view, turns its text white, sets its flag and counts
                // it. The flag stops later drops from counting the same view again.
                if ((Text1.getText().toString().equals(CorrectAnswer[0]))) {
                    if (ValText1 == 0) {
                        Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                        Text1.setEnabled(false);
                        Text1.setTextColor(Color.WHITE);
                        ValText1 = 1;
                        view.setVisibility(View.VISIBLE);
                        dropCount++;
                        playWelldone(dropCount);
                    }

                }
                // Same check for Text2 against CorrectAnswer[1]; Text3 through Text7 follow with
                // indexes 2 through 6.
                if ((Text2.getText().toString().equals(CorrectAnswer[1]))) {
                    if (ValText2 == 0) {
                        Text2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                        Text2.setEnabled(false);
                        Text2.setTextColor(Color.WHITE);
                        ValText2 = 1;
                        dropCount++;
                        playWelldone(dropCount);
                    }
                }
                if ((Text3.getText().toString().equals(CorrectAnswer[2]))) {
                    if (ValText3 == 0) {
                        Text3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                        Text3.setEnabled(false);
                        Text3.setTextColor(Color.WHITE);
                        ValText3 = 1;
                        dropCount++;
                        playWelldone(dropCount);
                    }
                }
                if ((Text4.getText().toString().equals(CorrectAnswer[3]))) {
                    if (ValText4 == 0) {
                        Text4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                        Text4.setEnabled(false);
                        Text4.setTextColor(Color.WHITE);
                        ValText4 = 1;
                        dropCount++;
                        playWelldone(dropCount);
                    }
                }
                if ((Text5.getText().toString().equals(CorrectAnswer[4]))) {
                    if (ValText5 == 0) {
                        Text5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                        Text5.setEnabled(false);
                        Text5.setTextColor(Color.WHITE);
                        ValText5 = 1;
                        dropCount++;
                        playWelldone(dropCount);
                    }
                }
                if ((Text6.getText().toString().equals(CorrectAnswer[5]))) {
                    if (ValText6 == 0) {
                        Text6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                        Text6.setEnabled(false);
                        Text6.setTextColor(Color.WHITE);
                        ValText6 = 1;
                        dropCount++;
                        playWelldone(dropCount);
                    }
                }
                if ((Text7.getText().toString().equals(CorrectAnswer[6]))) {
                    if (ValText7 == 0) {
                        Text7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                        Text7.setEnabled(false);
                        Text7.setTextColor(Color.WHITE);
                        ValText7 = 1;
                        dropCount++;
                        playWelldone(dropCount);
                    }
                }
                if (dropCount == 7) {
                    MediaHelper.playAudio("cbse_g10_s02_l14_WellDone");
                }

            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
            // taking part in the drag so it can receive ACTION_DROP.
            return true;
        }
    }

    /**
     * Starts a drag on long click. It is attached only after the voice-over completes.
     */
    public final class MyTouchListener implements View.OnLongClickListener {
        private MyTouchListener() {}

        public boolean onLongClick(View view) {

            dragtext = ((TextView) view).getText().toString();
            // The clip carries empty text, because the swap relies on dragtext and the local state
            // instead.
            ClipData data = ClipData.newPlainText("", "");
            ViewHelper.startDragWithShadow(view, data, view, 0);
            // Returning true consumes the long click.
            return true;
        }
    }
}
