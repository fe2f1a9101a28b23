/*
 * Screen view with four yes/no statements. Each row slides in, one Yes or No is picked per row,
 * and a submit button becomes active once all four rows have an answer. The constructor inflates
 * the layout, wires the answers, boxes and two show buttons to onClick, and schedules staggered
 * entrance animations from Animations. onClick holds the state: click1–click4 mark answered rows,
 * savedText keeps each row's chosen view, and the show buttons switch between a fixed green/gray
 * coloring and the saved picks.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc07;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3a extends MSView implements View.OnClickListener {

    private RelativeLayout rootContainer, showBox, myShowBox;
    /**
     * Box 0 is only looked up. Boxes 1–4 get a rounded background and a click handler on their
     * first child.
     */
    private RelativeLayout[] boxLay;
    public TextView[] textVws;
    public Context ctx;
    public int[] boxId = {R.id.box1, R.id.box2, R.id.box3, R.id.box4, R.id.box5};
    /**
     * textVws follows this order: index 0 is the submit button, 1–4 are the Yes answers for rows
     * 1–4, and 5–8 are the No answers. The index tests in the constructor and onClick rely on it.
     */
    public int[] txtVwsId = {R.id.submitBtn, R.id.YesTxt1, R.id.YesTxt2, R.id.YesTxt3, R.id.YesTxt4,
    R.id.NoTxt1, R.id.NoTxt2, R.id.NoTxt3, R.id.NoTxt4};
    /**
     * Each flag turns true once its row has an answer and is never cleared, so the submit button
     * stays enabled from then on.
     */
    public boolean click1, click2, click3, click4;
    /**
     * One slot per row, holding the Yes or No view last picked in it. myShowBox reads it back to
     * re-highlight the picks.
     */
    public TextView[] savedText = new TextView[4];

    public Atom_Molecule_CustomViewScreen3a(Context context) {
        super(context);
        ctx = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added to this view, so findViewById below
        // searches the inflated tree.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l03_t05_sc03a, null);
        addView(rootContainer);

        boxLay = new RelativeLayout[boxId.length];
        for(int i=0; i<boxId.length; i++) {
            boxLay[i] = (RelativeLayout) findViewById(boxId[i]);
            if(i!=0) {
                boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#cfd8dc", 0));
                boxLay[i].getChildAt(0).setOnClickListener(this);
            }
        }

        textVws = new TextView[txtVwsId.length];
        for(int i=0; i<txtVwsId.length; i++) {
            textVws[i] = (TextView) findViewById(txtVwsId[i]);

            // Indexes below 5 (the submit button and the Yes answers) get one gray fill, and the
            // No answers a different one. originalColor reuses these same pairs.
            if(i<5)
                textVws[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#78909c", 0));
            else
                textVws[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#607984", 0));

            textVws[i].setOnClickListener(this);
            // setOnClickListener makes a view clickable, so the submit button must be made
            // unclickable after its listener is set. This runs on every pass; the first pass is
            // the one that matters.
            textVws[0].setClickable(false);
        }

        showBox = (RelativeLayout) findViewById(R.id.showBox);
        showBox.getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#283593", 0));
        showBox.getChildAt(0).setOnClickListener(this);

        myShowBox = (RelativeLayout) findViewById(R.id.myShowBox);
        myShowBox.getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#283593", 0));
        myShowBox.getChildAt(0).setOnClickListener(this);

        //Animations
        Animations.transFadeView(this.findViewById(R.id.statement1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0, 300, 700, true);
        // Rows enter 800 ms apart (offsets 700, 1500, 2300 and 3100), each animation lasting 300
        // ms. Statements start at a negative x offset and answers at a positive one, and
        // fill-after keeps them at their layout position.
        Animations.transFadeView(this.findViewById(R.id.YesTxt1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0, 300, 700, true);
        Animations.transFadeView(this.findViewById(R.id.NoTxt1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0, 300, 700, true);

        Animations.transFadeView(this.findViewById(R.id.statement2), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0, 300, 1500, true);
        Animations.transFadeView(this.findViewById(R.id.YesTxt2), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0, 300, 1500, true);
        Animations.transFadeView(this.findViewById(R.id.NoTxt2), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0, 300, 1500, true);

        Animations.transFadeView(this.findViewById(R.id.statement3), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0, 300, 2300, true);
        Animations.transFadeView(this.findViewById(R.id.YesTxt3), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0, 300, 2300, true);
        Animations.transFadeView(this.findViewById(R.id.NoTxt3), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0, 300, 2300, true);

        Animations.transFadeView(this.findViewById(R.id.statement4), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0, 300, 3100, true);
        Animations.transFadeView(this.findViewById(R.id.YesTxt4), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0, 300, 3100, true);
        Animations.transFadeView(this.findViewById(R.id.NoTxt4), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0, 300, 3100, true);

        // The submit button fades in at 3500 ms, just after the last row finishes at 3100 + 300 =
        // 3400 ms. It stays unclickable.
        Animations.fadeView(textVws[0], 0, 1, 200, 3500);

        MediaHelper.triggerRedraw();
    }

    /**
     * Restores the unselected fills of one row's Yes view (a) and No view (b) before the clicked
     * one is darkened.
     */
    private void originalColor(int a, int b){
        findViewById(a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#78909c", 0));
        findViewById(b).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#607984", 0));
    }

    @Override
    public void onClick(View v) {

        // Boxes 1–4 each pass a different value (1, 3, 5, 6) to MediaHelper.updateLeftValue. Box 0
        // has no listener and never reaches here.
        if(v == boxLay[1].getChildAt(0))
            MediaHelper.updateLeftValue(1);
        else if(v == boxLay[2].getChildAt(0))
            MediaHelper.updateLeftValue(3);
        else if(v == boxLay[3].getChildAt(0))
            MediaHelper.updateLeftValue(5);
        else if(v == boxLay[4].getChildAt(0))
            MediaHelper.updateLeftValue(6);

        // Picking either answer of a row resets both, darkens the clicked one and records it in
        // savedText. Clicking the other answer later replaces the choice. The flag expression is
        // always true inside this branch.
        if(v.getId() == R.id.YesTxt1 || v.getId() == R.id.NoTxt1){
            originalColor(R.id.YesTxt1, R.id.NoTxt1);
            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
            click1 = (v.getId() == R.id.YesTxt1 || v.getId() == R.id.NoTxt1) ? true : false;
            savedText[0] = (TextView) v;
        }
        if(v.getId() == R.id.YesTxt2 || v.getId() == R.id.NoTxt2){
            originalColor(R.id.YesTxt2, R.id.NoTxt2);
            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
            click2 = (v.getId() == R.id.YesTxt2 || v.getId() == R.id.NoTxt2) ? true : false;
            savedText[1] = (TextView) v;
        }
        if(v.getId() == R.id.YesTxt3 || v.getId() == R.id.NoTxt3){
            originalColor(R.id.YesTxt3, R.id.NoTxt3);
            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
            click3 = (v.getId() == R.id.YesTxt3 || v.getId() == R.id.NoTxt3) ? true : false;
            savedText[2] = (TextView) v;
        }
        if(v.getId() == R.id.YesTxt4 || v.getId() == R.id.NoTxt4){
            originalColor(R.id.YesTxt4, R.id.NoTxt4);
            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#263238", 0));
            click4 = (v.getId() == R.id.YesTxt4 || v.getId() == R.id.NoTxt4) ? true : false;
            savedText[3] = (TextView) v;
        }

        // This is evaluated on every click, so the click that answers the last open row enables
        // and reddens the submit button. A submit click only reaches the inner test once all rows
        // are answered, because the button is unclickable until then.
        if(click1 && click2 && click3 && click4){
            textVws[0].setClickable(true);
            textVws[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4", "#e53935", 0));
            if(v.getId() == R.id.submitBtn){

                // Submitting hides the button and shows bottomLay, which slides up from a vertical
                // offset of getDpAsPerResolutionX(100) into place over 200 ms after a 200 ms
                // delay. All eight answer views are then locked.
                textVws[0].setVisibility(View.INVISIBLE);
                findViewById(R.id.bottomLay).setVisibility(View.VISIBLE);

                Animations.transFadeView(findViewById(R.id.bottomLay), 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 200, 200, true);

                for(int i=1; i<txtVwsId.length; i++)
                    textVws[i].setClickable(false);
            }
        }

        // Swaps to myShowBox and paints answers 1, 3, 6 and 8 (YesTxt1, YesTxt3, NoTxt2, NoTxt4)
        // green and the rest gray. setBackgroundColor replaces the rounded drawables with flat
        // colors.
        if(v == showBox.getChildAt(0)){
            myShowBox.setVisibility(View.VISIBLE);
            showBox.setVisibility(View.INVISIBLE);

            for(int i=1; i<txtVwsId.length; i++){
                if(i==1 || i==3 || i==6 || i==8)
                    textVws[i].setBackgroundColor(Color.parseColor("#00744c"));
                else
                    textVws[i].setBackgroundColor(Color.parseColor("#78909c"));
            }
        }
        // Swaps back and repaints every answer in its unselected gray, then darkens those held in
        // savedText so the picks show again. Null slots for unanswered rows match nothing.
        if(v == myShowBox.getChildAt(0)){
            myShowBox.setVisibility(View.INVISIBLE);
            showBox.setVisibility(View.VISIBLE);

            for(int i=1; i<txtVwsId.length; i++){
                if(i < 5)
                    textVws[i].setBackgroundColor(Color.parseColor("#78909c"));
                else
                    textVws[i].setBackgroundColor(Color.parseColor("#607984"));

                for(int j=0; j<savedText.length; j++)
                    if(textVws[i] == savedText[j])
                        textVws[i].setBackgroundColor(Color.parseColor("#263238"));
            }
        }
    }
}
