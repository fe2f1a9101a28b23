/*
 * Builds a two-tab interactive screen from an inflated layout: a reaction diagram with the
 * equation text, and a panel of six description labels. Construction runs the diagram animations
 * and starts narration, and the tabs get their touch handler only after that narration completes.
 * The first tab shows the diagram panel and replays the animations. The second tab shows the uses
 * panel, and after its own narration completes once it makes the labels draggable. Dropping one
 * label on another swaps their texts, and a label whose text equals the answer at its own index is
 * disabled and turned green. Screen destroy releases the main player and calls disposeAll.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc14;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView_l02_t4_04 extends MSView implements View.OnTouchListener {

    public Context mContext;
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer, productionLay;
    public LinearLayout usesLay;
    public TextView[] tabs;
    public TextView[] descriptionTxt;
    public TextView equationTxt;

    /**
     * Order matters: tabs[0] is looked up from tab1 and tabs[1] from tab2, and the completion
     * listener in the constructor indexes them that way.
     */
    public int[] tabIds = {R.id.tab1, R.id.tab2};
    /**
     * Stays 0 until the uses narration has finished once, so each release on the second tab
     * restarts that narration until its completion sets this to 1.
     */
    public int counter = 0;
    public int[] descriptionTxtId = {R.id.descriptionTxt1, R.id.descriptionTxt2, R.id.descriptionTxt3, R.id.descriptionTxt4, R.id.descriptionTxt5, R.id.descriptionTxt6};
    /**
     * Acts as the answer key: entry j is the correct text for descriptionTxt[j], so this list must
     * keep its order and have one entry per id in descriptionTxtId.
     */
    public ArrayList<String> correctAnswers = new ArrayList<String>(Arrays.asList("Bleaching of cotton and linen", "Oxidizing agent", "Cleaning of swimming pools", "Removal of germs", "Bleaching of wood pulp", "Bleaching of clothes"));

    public TextView[] txtVws;
    /**
     * startAnimations indexes this array by position, for example txtVws[2] is label2 and
     * txtVws[7] is arrow3, so reordering ids changes which view each animation targets.
     */
    public int[] txtVwIds = {R.id.arrow1, R.id.label3, R.id.label2, R.id.label7, R.id.label6, R.id.arrow2,
            R.id.label4, R.id.arrow3, R.id.label5, R.id.arrow4,
            R.id.label8, R.id.label1};

    public CustomView_l02_t4_04(Context context) {
        super(context);
        mContext = context;
        inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added, and only after addView can
        // findViewById on this view reach its children.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l02_t4_04, null);
        this.addView(rootcontainer);

        equationTxt = (TextView) findViewById(R.id.equationTxt);
        equationTxt.setText(Html.fromHtml("Ca(OH)<sub><small>2</small></sub> + Cl<sub><small>2</small></sub> \u2192 CaOCl<sub><small>2</small></sub> + H<sub><small>2</small></sub>O"));
        productionLay = (RelativeLayout) findViewById(R.id.productionLay);
        usesLay = (LinearLayout) findViewById(R.id.usesLay);
        tabs = new TextView[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            tabs[i] = (TextView) findViewById(tabIds[i]);
        }

        // A shuffled copy is used so the labels start in random order while correctAnswers keeps
        // the key order; get(i) relies on both lists having six entries.
        ArrayList<String> temptxt = new ArrayList<String>(correctAnswers);
        Collections.shuffle(temptxt);
        descriptionTxt = new TextView[descriptionTxtId.length];
        for (int i = 0; i < descriptionTxtId.length; i++) {
            descriptionTxt[i] = (TextView) findViewById(descriptionTxtId[i]);
            descriptionTxt[i].setText(temptxt.get(i));
        }
        txtVws = new TextView[txtVwIds.length];
        for (int i = 0; i < txtVwIds.length; i++) {
            txtVws[i] = (TextView) findViewById(txtVwIds[i]);
        }
        startAnimations();
        //Media Player

        MediaHelper.playMusic("cbse_g10_s02_l02_5_04_04", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                // The tabs stay without this listener until the opening narration completes, so
                // tab touches before then do nothing in this class.
                tabs[0].setOnTouchListener(CustomView_l02_t4_04.this);
                tabs[1].setOnTouchListener(CustomView_l02_t4_04.this);
            }
        });

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                CustomView_l02_t4_04.this.disposeAll();

            }
        });


        MediaHelper.triggerRedraw();
    }

    /**
     * Runs fadeView or scaleFade on eight diagram labels and then on the equation, with the last
     * argument rising from 1000 to 13000; txtVws[0], [1], [5] and [6] are not animated here.
     */
    private void startAnimations() {
        Animations.fadeView(txtVws[2], 0, 1, 200, 1000);
        Animations.fadeView(txtVws[3], 0, 1, 200, 2500);
        Animations.fadeView(txtVws[4], 0, 1, 200, 4000);
        Animations.scaleFade(txtVws[7], 0, 1, 1, 1, 0, 0.5f, 0, 1, 200, 7500);
        Animations.fadeView(txtVws[8], 0, 1, 200, 8000);
        Animations.scaleFade(txtVws[9], 0, 1, 1, 1, 0, 0.5f, 0, 1, 200, 9500);
        Animations.fadeView(txtVws[10], 0, 1, 200, 10000);
        Animations.fadeView(txtVws[11], 0, 1, 200, 11500);
        Animations.fadeView(equationTxt, 0, 1, 200, 13000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // disposeAll runs on every touch event that reaches a tab, before the action is examined.
        disposeAll();
        switch (event.getAction()) {
            // On press, both tabs go back to the base colour and only the pressed one is
            // highlighted, so a single tab appears selected.
            case MotionEvent.ACTION_DOWN: {
                for (int i = 0; i < tabIds.length; i++) {
                    tabs[i].setBackgroundColor(Color.parseColor("#8d6e63"));
                }
                v.setBackgroundColor(Color.parseColor("#d7ccc8"));
                break;
            }
            case MotionEvent.ACTION_UP: {
                v.setBackgroundColor(Color.parseColor("#f57c00"));
                int id = v.getId();
                if (id == R.id.tab1) {
                    productionLay.setVisibility(RelativeLayout.VISIBLE);
                    usesLay.setVisibility(LinearLayout.INVISIBLE);
                    // Re-enables every label and resets its colour, but the texts keep their
                    // current order, so labels locked as correct become enabled again.
                    for (int i = 0; i < descriptionTxtId.length; i++) {
                        descriptionTxt[i].setBackgroundColor(Color.parseColor("#26a69a"));
                        descriptionTxt[i].setEnabled(true);
                    }
                    startAnimations();
                } else if (id == R.id.tab2) {
                    // Drag handling is attached only inside the completion callback, so the labels
                    // cannot be dragged until this narration finishes.
                    if (counter == 0) {
                        MediaHelper.playMusic("cbse_g10_s02_l02_t5_04_04", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer arg0) {
                                for (int i = 0; i < descriptionTxt.length; i++) {
                                    descriptionTxt[i].setOnTouchListener(new ChoiceTouchListener());
                                    descriptionTxt[i].setOnDragListener(new ChoiceDragListener());
                                }
                                counter = 1;
                            }

                        });
                    }
                    // The panel switch happens right away, whether or not the narration has
                    // started or finished.
                    productionLay.setVisibility(RelativeLayout.INVISIBLE);
                    usesLay.setVisibility(LinearLayout.VISIBLE);
                }
            }
        }
        // Returning true consumes the press, which lets the matching release arrive here and
        // switch the panel.
        return true;
    }

    /**
     * Marks the touched label and starts a drag on ACTION_DOWN; it passes the label itself as
     * local state, which ChoiceDragListener reads back on drop.
     */
    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    public final class ChoiceTouchListener implements OnTouchListener {
        private ChoiceTouchListener() {
        }

        @Override
        @SuppressWarnings({"deprecation", "NewApi"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every event first resets the label to the base colour, so only a press leaves it
            // highlighted.
            view.setBackgroundColor(Color.parseColor("#26a69a"));
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(Color.parseColor("#64ffda"));
                ClipData data = ClipData.newPlainText("", "");
                ViewHelper.startDragWithShadow(view, data, view, 0);
                return true;
            } else
                return false;
        }
    }

    /**
     * Reacts only to ACTION_DROP and returns true for every drag event, so each label keeps
     * receiving events until the drop arrives.
     */
    @SuppressLint("NewApi")
    public class ChoiceDragListener implements OnDragListener {
        private ChoiceDragListener() {
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {

            switch (event.getAction()) {
                case DragEvent.ACTION_DROP: {
                    View ob = (View) event.getLocalState();
                    TextView temp1 = (TextView) v;
                    TextView temp2 = (TextView) ob;

                    // Swaps only when the target label holds more than two characters; a shorter
                    // target leaves both labels unchanged.
                    if (temp1.getText().length() > 2) {
                        String editTxt1 = null;

                        if (temp1.getText().toString() != null) {
                            editTxt1 = temp1.getText().toString();
                        }
                        if (temp2.getText().toString() != null) {
                            temp1.setText(temp2.getText().toString());
                            temp2.setText(editTxt1);
                        }

                        // A label is checked only against the answer at its own index. Example: if
                        // descriptionTxt[1] now reads "Oxidizing agent", which is
                        // correctAnswers.get(1), it is disabled and turned green.
                        for (int j = 0; j < descriptionTxtId.length; j++) {
                            if ((temp1 == descriptionTxt[j]) && temp1.getText().toString().equalsIgnoreCase(correctAnswers.get(j))) {
                                temp1.setEnabled(false);
                                temp1.setBackgroundColor(Color.parseColor("#26e500"));
                            }
                        }
                        // The dragged label is checked the same way, since the swap may also have
                        // given it its correct text.
                        for (int j = 0; j < descriptionTxtId.length; j++) {
                            if ((temp2 == descriptionTxt[j]) && temp2.getText().toString().equalsIgnoreCase(correctAnswers.get(j))) {
                                temp2.setEnabled(false);
                                temp2.setBackgroundColor(Color.parseColor("#26e500"));
                            }
                        }
                    }
                    break;
                }
            }
            return true;
        }
    }
}
