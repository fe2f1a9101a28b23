/*
 * Drives a mass-and-height drop interaction. Clicks on the option views pick one of three masses
 * and one of three heights, highlight the chosen option, show the matching image and label, and
 * slide the platform view relative[5] to that height's offset. The arrays given to the constructor
 * are shared with the caller, and clickVal holds all selection and position state across clicks.
 * Once both a mass and a height are picked, relative[3] fades in. The goClickLay click then drops
 * the platform, fades in a result image chosen from the two picks, and shows relative[4] after a
 * delay; the reset click restores the starting views and flags.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc08;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * <h>ClickListener</h>
 * <p>Handles the click events of the interaction</p>
 *
 */
public class ClickListener implements View.OnClickListener {

    public MSView msView;
    public Context context;

    //ImageView
    public ImageView image[];

    //RelativeLayout
    public RelativeLayout relative[];

    //LinearLayout
    public LinearLayout linear[];

    //TextView
    public TextView text[];

    //ImageView drawable
    public Drawable drawable[];

    //Rotate Animation
    public Animation rotateAnim;

    /**
     * Shared state, indexed by position: 0 and 1 mark whether the last pick was a mass or a
     * height; 2 to 4 hold the chosen mass and 5 to 7 the chosen height; 8, 9 and 10 mean the
     * platform rests at offset 120, 60 or 0; 11 and 12 mean a mass and a height have been picked
     * since the last drop. The array needs at least 13 entries.
     */
    public boolean clickVal[];
    public ViewAnimation viewAnimation;
    /**
     * Grouped animation definitions. prepare2KgAnim reads groups 0 and 4, so this list needs at
     * least five entries.
     */
    public ArrayList<ArrayList<AnimationProperty[]>> aims;

    /**
     * Each holds 1 to 3 for the chosen mass or height option, or 0 when none is chosen; holeSize
     * combines the two.
     */
    public int imageFlag = 0, heightFlag = 0;
    /**
     * Unscaled offset of the last height move: 120, 60 or 0.
     */
    public int height;

    public int holeIndex;

    public ClickListener(Context context, MSView msView, TextView text[], ImageView image[],
                         RelativeLayout relative[], LinearLayout linear[], boolean clickVal[],
                         ArrayList<ArrayList<AnimationProperty[]>> aims) {
        this.msView = msView;
        this.context = context;
        this.text = text;
        this.image = image;
        this.clickVal = clickVal;
        this.relative = relative;
        this.linear = linear;
        this.aims = aims;

        // prepare2KgAnim later replaces this with an instance loaded from aims.
        this.viewAnimation = new ViewAnimation();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {

            // Opens the mass option panel linear[1] and hides the height panel linear[0].
            case R.id.massClick:
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                text[2].setEnabled(false);
                text[1].setEnabled(true);
                linear[1].setVisibility(View.VISIBLE);
                linear[0].setVisibility(View.INVISIBLE);
                break;

            case R.id.heightClick:
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                text[1].setEnabled(false);
                text[2].setEnabled(true);
                linear[1].setVisibility(View.INVISIBLE);
                linear[0].setVisibility(View.VISIBLE);
                break;

            case R.id.mass1:
                msView.disposeAll();
                MediaHelper.playSfx();
                // defaultColor must run before the chosen option is highlighted, or its reset of
                // text[3] to text[8] would overwrite the highlight.
                defaultColor();
                text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0f2f1", "#e0f2f1", 0));
                clickVal[0] = true;
                clickVal[1] = false;
                clickVal[2] = true;
                image[0].setVisibility(View.VISIBLE);
                // Marks a mass as picked. Together with clickVal[12], this gates the fade-in of
                // relative[3].
                clickVal[11] = true;
                imageFlag = 1;

                // A height is already picked, so both choices are complete: relative[3] fades in
                // and both labels are locked.
                if(clickVal[12]) {
                    relative[3].setEnabled(true);
                    viewAnimation.alpha(relative[3], 0, 1, 500, 600);
                    text[2].setEnabled(false);
                    text[1].setEnabled(false);
                }
                image[1].setVisibility(View.INVISIBLE);
                image[2].setVisibility(View.INVISIBLE);
                // text[2] shows the chosen mass. The other two mass cases repeat this pattern with
                // image[1] and image[2].
                text[2].setText("1kg");
                break;

            case R.id.mass2:
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0f2f1", "#e0f2f1", 0));
                clickVal[0] = true;
                clickVal[1] = false;
                clickVal[3] = true;
                image[1].setVisibility(View.VISIBLE);
                image[0].setVisibility(View.INVISIBLE);
                image[2].setVisibility(View.INVISIBLE);
                clickVal[11] = true;
                imageFlag = 2;

                if(clickVal[12]) {
                    relative[3].setEnabled(true);
                    viewAnimation.alpha(relative[3], 0, 1, 500, 600);
                    text[2].setEnabled(false);
                    text[1].setEnabled(false);
                }
                text[2].setText("2kg");
                break;

            case R.id.mass3:
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0f2f1", "#e0f2f1", 0));
                clickVal[0] = true;
                clickVal[1] = false;
                clickVal[4] = true;
                imageFlag = 3;
                image[2].setVisibility(View.VISIBLE);
                image[1].setVisibility(View.INVISIBLE);
                image[0].setVisibility(View.INVISIBLE);
                clickVal[11] = true;

                if(clickVal[12]) {
                    relative[3].setEnabled(true);
                    viewAnimation.alpha(relative[3], 0, 1, 500, 600);
                    text[2].setEnabled(false);
                    text[1].setEnabled(false);
                }
                text[2].setText("3kg");
                break;

            case R.id.height1:
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                text[6].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0f2f1", "#e0f2f1", 0));
                clickVal[1] = true;
                clickVal[0] = false;
                clickVal[5] = true;
                heightFlag = 1;
                // heightFlag is set first so the later drop knows the start offset.
                // heightAnimation moves the platform only when it is not already at this height.
                heightAnimation(1);

                text[1].setText("1m");
                clickVal[12] = true;

                // Mirrors the mass branch: if a mass was already picked, relative[3] fades in.
                if(clickVal[11]) {
                    viewAnimation.alpha(relative[3], 0, 1, 500, 600);
                    relative[3].setEnabled(true);
                    text[2].setEnabled(false);
                    text[1].setEnabled(false);
                }
                break;

            case R.id.height2:
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                text[7].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0f2f1", "#e0f2f1", 0));
                clickVal[1] = true;
                clickVal[0] = false;
                clickVal[6] = true;
                heightFlag = 2;
                heightAnimation(2);

                text[1].setText("2m");
                clickVal[12] = true;

                if(clickVal[11]) {
                    relative[3].setEnabled(true);
                    viewAnimation.alpha(relative[3], 0, 1, 500, 600);
                    text[2].setEnabled(false);
                    text[1].setEnabled(false);
                }
                break;

            case R.id.height3:
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                text[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#e0f2f1", "#e0f2f1", 0));
                clickVal[1] = true;
                clickVal[0] = false;
                clickVal[7] = true;
                heightFlag = 3;
                heightAnimation(3);

                text[1].setText("3m");
                clickVal[12] = true;

                if(clickVal[11]) {
                    viewAnimation.alpha(relative[3], 0, 1, 500, 600);
                    relative[3].setEnabled(true);
                    text[2].setEnabled(false);
                    text[1].setEnabled(false);
                }
                break;

            case R.id.goClickLay:
                msView.disposeAll();
                MediaHelper.playSfx();
                // Clearing both pick flags means the next drop needs a fresh mass and height.
                clickVal[11] = false;
                clickVal[12] = false;

                heightMovement();

                // Hides whichever option panel was open, judged by the kind of the last pick.
                if(clickVal[0]) {
                    linear[1].setVisibility(View.INVISIBLE);
                }
                else if(clickVal[1]) {
                    linear[0].setVisibility(View.INVISIBLE);
                }
                // Locks text[1] to text[8] until reset enables them again.
                for(int i = 1; i < 9; i++) {
                    text[i].setEnabled(false);
                }
                break;

            case R.id.resetLay:
                msView.disposeAll();
                MediaHelper.playSfx();
                // Returns to the start: only image[0] stays visible, both labels read Select, and
                // the platform slides back to offset 0.
                relative[4].setVisibility(View.INVISIBLE);
                linear[0].setVisibility(View.INVISIBLE);
                linear[1].setVisibility(View.INVISIBLE);
                imageFlag = 0;
                heightFlag = 0;

                text[2].setEnabled(true);
                text[1].setEnabled(true);

                relative[0].setAlpha(1);
                relative[1].setAlpha(1);

                text[1].setText("Select");
                text[2].setText("Select");

                image[0].clearAnimation();
                image[1].clearAnimation();
                image[2].clearAnimation();
                image[3].clearAnimation();
                image[4].clearAnimation();

                image[5].clearAnimation();
                image[0].setVisibility(View.VISIBLE);
                image[1].setVisibility(View.INVISIBLE);
                image[2].setVisibility(View.INVISIBLE);
                image[3].setVisibility(View.INVISIBLE);
                image[4].setVisibility(View.INVISIBLE);
                image[5].setVisibility(View.INVISIBLE);

                viewAnimation.transObject(relative[5], 210, 0, "translationY", 400, 0);

                for(int i = 1; i < 9; i++) {
                    text[i].setEnabled(true);
                }

                // Hides text[9] to text[20] and stops their animations.
                for(int i = 9; i < 21; i++) {
                    text[i].clearAnimation();
                    text[i].setVisibility(View.INVISIBLE);
                }
                // Clears the option and position flags 2 to 9 and sets 10, which matches the
                // platform back at offset 0, so the next heightAnimation starts from that state.
                // Flags 0, 1, 11 and 12 are not touched.
                for(int i = 2; i < 10; i++) {
                    clickVal[i] = false;
                }
                clickVal[10] = true;
                break;
        }
    }

    /**
     * Returns all six option views, text[3] to text[8], to the unselected colours and enables
     * them. It also stops animations on the three mass images and clears the chosen-option flags 2
     * to 7; position flags 8 to 10 are left alone.
     */
    private void defaultColor() {

        image[0].clearAnimation();
        image[1].clearAnimation();
        image[2].clearAnimation();

        for(int j = 3; j < 9; j++) {
            text[j].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67defc", "#ffffff", 0));
            text[j].setEnabled(true);
        }

        for(int i = 2; i < 8; i++) {
            clickVal[i] = false;
        }
    }

    /**
     * Moves relative[5] from its current offset, read from clickVal[8] (120), clickVal[9] (60) or
     * clickVal[10] (0), to the target for flag 1 (120), flag 2 (60) or flag 3 (0), then records
     * the new position. If the platform already sits at the target, or no position flag is set, it
     * returns early and leaves height unchanged. For example, flag 2 with clickVal[8] set animates
     * from 120 to 60, then sets clickVal[9] and clears 8 and 10.
     */
    private void heightAnimation(int flag) {
        if(flag == 1) {
            if(clickVal[9]) {
                viewAnimation.transObject(relative[5], MkWidgetUtil.getDpAsPerResolutionX(40), MkWidgetUtil.getDpAsPerResolutionX(120), "translationY", 400, 0);
                clickVal[8] = true;
                clickVal[9] = false;
                clickVal[10] = false;
            }
            else if(clickVal[10]) {
                viewAnimation.transObject(relative[5], 0, MkWidgetUtil.getDpAsPerResolutionX(120), "translationY", 400, 0);
                clickVal[8] = true;
                clickVal[9] = false;
                clickVal[10] = false;
            }
            else {
                return;
            }
            height = 120;
        }
        else if(flag == 2) {
            if(clickVal[10]) {
                viewAnimation.transObject(relative[5], 0, MkWidgetUtil.getDpAsPerResolutionX(60), "translationY", 400, 0);
                clickVal[8] = false;
                clickVal[9] = true;
                clickVal[10] = false;
            }
            else if(clickVal[8]) {
                viewAnimation.transObject(relative[5], MkWidgetUtil.getDpAsPerResolutionX(120), MkWidgetUtil.getDpAsPerResolutionX(60), "translationY", 400, 0);
                clickVal[8] = false;
                clickVal[9] = true;
                clickVal[10] = false;
            }
            else {
                return;
            }
            height = 60;
        }
        else if(flag == 3) {
            if(clickVal[9]) {
                viewAnimation.transObject(relative[5], MkWidgetUtil.getDpAsPerResolutionX(60), 0, "translationY", 400, 0);
                clickVal[8] = false;
                clickVal[9] = false;
                clickVal[10] = true;
            }
            else if(clickVal[8]) {
                viewAnimation.transObject(relative[5], MkWidgetUtil.getDpAsPerResolutionX(120), 0, "translationY", 400, 0);
                clickVal[8] = false;
                clickVal[9] = false;
                clickVal[10] = true;
            }
            else {
                return;
            }
            height = 0;
        }
    }

    /**
     * Drops the platform from the chosen height's offset to 190, fades in the result image picked
     * by holeSize, and hides and disables relative[3]. With heightFlag 0 there is no move and
     * holeSize returns 0, so image[0] is the one faded.
     */
    private void heightMovement() {

        //translate
        if(heightFlag == 1) {
            viewAnimation.transObject(relative[5], MkWidgetUtil.getDpAsPerResolutionX(120), MkWidgetUtil.getDpAsPerResolutionX(190), "translationY", 400, 0);
        }
        if(heightFlag == 2) {
            viewAnimation.transObject(relative[5], MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(190), "translationY", 400, 0);
        }
        if(heightFlag == 3) {
            viewAnimation.transObject(relative[5], 0, MkWidgetUtil.getDpAsPerResolutionX(190), "translationY", 400, 0);
        }

        int hole = holeSize();
        viewAnimation.alpha(image[hole], 0, 1, 200, 300);

        relative[3].clearAnimation();
        relative[3].setVisibility(View.INVISIBLE);
        relative[3].setEnabled(false);

        // Delayed so relative[4] appears after the drop; the reset click hides it again.
        msView.postThreadDelayed(new Runnable() {
            @Override
            public void run() {

                relative[4].setVisibility(View.VISIBLE);
                relative[4].setEnabled(true);

            }
        }, 1500);

    }

    /**
     * Maps the mass and height picks to an index into image[]: 3, 4 or 5, or 0 when no case
     * matches. A larger mass or a higher height option gives a higher index, and heightFlag 3
     * always gives 5. For example, heightFlag 2 with imageFlag 1 returns 4.
     */
    private int holeSize() {

        int size = 0;

        if(heightFlag == 1) {
            if(imageFlag == 1) {
                size = 3;
            }
            else if(imageFlag == 2) {
                size = 4;
            }
            else if(imageFlag == 3) {
                size = 5;
            }
        }
        else if(heightFlag == 2) {
            if(imageFlag == 1 || imageFlag == 2) {
                size = 4;
            }
            else if(imageFlag == 3) {
                size = 5;
            }
        }
        else if(heightFlag == 3) {
            size = 5;
        }

        return size;

    }

    /**
     * Clears clickVal[6], the flag set by the second height option; if it is already false,
     * nothing changes.
     */
    public void enableGo() {
        if(clickVal[6]) {
            clickVal[6] = false;
        }
    }

    /**
     * Builds a two-group list from aims entries 0 and 4 and swaps in a new ViewAnimation loaded
     * with it, so later clicks animate through the new instance. The count passed to
     * loadNoOfAnimComp matches the two groups added.
     */
    public void prepare2KgAnim() {

        ArrayList<ArrayList<AnimationProperty[]>> animList = new ArrayList<ArrayList<AnimationProperty[]>>();

        ArrayList<AnimationProperty[]> animArrayList = aims.get(0);
        animList.add(animArrayList);

        animArrayList = aims.get(4);
        animList.add(animArrayList);

        // load new animations
        viewAnimation = new ViewAnimation(animList);
        viewAnimation.loadNoOfAnimComp(2);

    }
}
