/*
 * Responds to taps on the nine process buttons and on the background image of the screen built by
 * CustomView, and shares that screen's 35-slot TextView array. A process tap clears the screen,
 * calls defaultVal to reset every index range, and then calls showText to highlight that process
 * and animate its text in. The background tap resets the screen again and re-enables the buttons,
 * because defaultVal leaves them disabled.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t04.sc01;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

    public MSView msView;
    public TextView[] text;
    public ImageView background;
    public RelativeLayout[] relative;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public boolean firstClick = true;

    public ClickListener(MSView msView,TextView[] text,ImageView background){
        this.msView = msView;
        this.background = background;
        this.text = text;

    }

    @Override
    public void onClick(View v) {
        // Each process case runs the same steps in the same order: enable the background so it can
        // later restore the buttons, call MSView.disposeAll and release the main player, reset
        // with defaultVal, then pass that process's four indices to showText.
        switch (v.getId()) {
            // defaultVal disables the nine buttons, so the loop below is the only thing that makes
            // them tappable again. The background disables itself so that it acts once per shown
            // process.
            case R.id.background:
                defaultVal();
                background.setEnabled(false);
                for(int i=0;i<9;i++) {
                    text[i].setEnabled(true);
                }
                break;

            case R.id.snowFall:
                background.setEnabled(true);
                msView.disposeAll();
                MediaHelper.releaseMainPlayer();
                defaultVal();
                // Example: snow fall uses button 0, arrow 9, text 16 and shadow 25. The arrows at
                // 9–15 cover only seven processes.
                showText(0,9,16,25);

                break;

            case R.id.snowMelt:
                msView.disposeAll();
                background.setEnabled(true);
                MediaHelper.releaseMainPlayer();
                defaultVal();
                showText(1,10,17,26);

                break;

            case R.id.infiltration:

                msView.disposeAll();
                background.setEnabled(true);
                MediaHelper.releaseMainPlayer();
                defaultVal();
                // Infiltration has no arrow in the 9–15 range, so it passes index 34, the last id
                // in CustomView.textid, in the arrow slot. Plant uptake does the same.
                showText(2,34,18,27);

                break;


            case R.id.precipitation:
                msView.disposeAll();
                background.setEnabled(true);
                MediaHelper.releaseMainPlayer();
                defaultVal();
                showText(3,11,19,28);

                break;


            case R.id.transpiration:
                msView.disposeAll();
                background.setEnabled(true);
                MediaHelper.releaseMainPlayer();
                defaultVal();
                showText(4,12,20,29);

                break;

            case R.id.plantuptake:
                msView.disposeAll();
                background.setEnabled(true);
                MediaHelper.releaseMainPlayer();
                defaultVal();
                showText(5,34,21,30);

                break;

            case R.id.respiration:
                msView.disposeAll();
                background.setEnabled(true);
                MediaHelper.releaseMainPlayer();
                defaultVal();
                showText(6,13,22,31);

                break;

            case R.id.evaporation:
                msView.disposeAll();
                background.setEnabled(true);
                MediaHelper.releaseMainPlayer();
                defaultVal();
                showText(7,14,23,32);

                break;

            case R.id.condensation:
                msView.disposeAll();
                background.setEnabled(true);
                MediaHelper.releaseMainPlayer();
                defaultVal();
                showText(8,15,24,33);

                break;
        }
    }


    /**
     * Returns the ranges 0–8, 9–15, 16–24 and 25–33 to their resting look. These ranges must match
     * the order of CustomView.textid.
     */
    private void defaultVal(){

        for(int i=0;i<9;i++) {
            text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#a689f7","#7c4dff",4));
            text[i].setEnabled(false);
        }

        // the helper sets the background and returns the next index
        for(int i=9;i<16;)
            i = DrawHelper.setBackgroundAndSum("#a689f7","#7c4dff",0,text[i],i,1);

        for(int i=16;i<25;i++) {
            text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#880e4f","#880e4f",6));
            // Clearing the animation removes any fill-after scale left by an earlier showText, and
            // the view stays hidden until scaleObject makes it visible again.
            text[i].clearAnimation();
            text[i].setVisibility(View.INVISIBLE);
        }

        for(int i=25;i<34;i++){
            text[i].clearAnimation();
            text[i].setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sets the duration and start offset on the fade returned by UiHelper.setAlphaAndNewFade, then
     * runs it through EditTextUtil.runAnimation.
     */
    public void alpha(View view, float from, float to, int duration, int time) {
        AlphaAnimation alpha = UiHelper.setAlphaAndNewFade(view, 1, from, to);
        alpha.setDuration(duration);
        alpha.setStartOffset(time);
        EditTextUtil.runAnimation(alpha, true, view, 0,alpha);
    }

    /**
     * The pivot is given as a fraction of the view's own size, and 0.5 means its centre. The view
     * is made visible because defaultVal hid it, and setFillAfter keeps the final scale.
     */
    public void scaleObject(View viewToScale, float xFrom, float xTo,
                            float yFrom, float yTo, float p1, float p2, int duration,
                            int delay) {
        Animation scaleAnim = null;
        scaleAnim = new ScaleAnimation(// Decide start and to value
                xFrom, xTo, yFrom, yTo,
                Animation.RELATIVE_TO_SELF, // How the element will scale
                p1, // pivot x
                Animation.RELATIVE_TO_SELF, // How the element will scale
                p2);// pivot y

        scaleAnim.setDuration(duration);
        scaleAnim.setStartOffset(delay);
        scaleAnim.setFillAfter(true);
        viewToScale.setVisibility(View.VISIBLE);
        viewToScale.startAnimation(scaleAnim);
    }

    /**
     * Recolours the button and the arrow, then scales text id2 in from 300 to 800 ms and fades
     * shadow id3 in from 500 to 1000 ms, so the shadow follows the text.
     */
    public void showText(int id,int id1,int id2,int id3){
        text[id].setBackground(MediaHelper.createColoredRoundButtonDrawable("#8b0e50","#8b0e50",4));
        text[id1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#8b0e50","#8b0e50",0));
        scaleObject(text[id2],0f,1f,0f,1f,0.5f,0.5f,500,300);
        alpha(text[id3],0,1,500,500);
    }

}
