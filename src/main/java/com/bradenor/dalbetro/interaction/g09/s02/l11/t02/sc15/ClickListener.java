/*
 * Runs a screen with five demos (trampoline, parabolic, swing, slope and seesaw) through one click
 * handler that works on arrays of layouts, images, texts and drawables supplied by the caller.
 * onClick maps each view id to a demo method. Ids from the intro screen go straight to that
 * method, while ids from the selector row first reset the row with defaultColor and then highlight
 * the chosen button. On a first visit (clickVal[0] false), a demo method runs firstClick to swap
 * the intro for the main screen and highlights buttons. It then posts a delayed task that shows
 * the demo's scene panel and builds its animations. Each prepare method replaces the shared
 * viewAnimation, so it must run right before the prepareSeqAnimation call meant to use it.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc15;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Objects;

import app.util2.MediaHelper;

/**
 * The highest indices used are relative[17], image[14], text[11], drawable[9] and aims.get(7). The
 * caller must therefore pass at least 18 layouts, 15 images, 12 texts, 10 drawables and 8
 * animation groups, or a click will throw.
 */
public class ClickListener implements View.OnClickListener {
    public RelativeLayout[] relative;
    public ImageView[] image;
    public TextView[] text;
    public Context context;
    /**
     * Only clickVal[0] is read or written. It turns true once the intro screen has been swapped
     * out, so later demo picks skip firstClick. The caller owns the array, so it sees the same
     * flag.
     */
    public boolean clickVal[];

    /**
     * Frame names are loaded in this order by jumpingAnimation. Each frame is shown for 50 ms, so
     * one loop of the 21 frames lasts 1050 ms.
     */
    public String[] jumpingImage = {
            "boy_jump0001",
            "boy_jump0002",
            "boy_jump0003",
            "boy_jump0004",
            "boy_jump0005",
            "boy_jump0006",
            "boy_jump0007",
            "boy_jump0008",
            "boy_jump0009",
            "boy_jump0010",
            "boy_jump0011",
            "boy_jump0012",
            "boy_jump0013",
            "boy_jump0014",
            "boy_jump0015",
            "boy_jump0016",
            "boy_jump0017",
            "boy_jump0018",
            "boy_jump0019",
            "boy_jump0020",
            "boy_jump0021",
    };
    /**
     * drawable[0..4] go on a button image when that button is selected (setCheckedState's last
     * argument). drawable[5..9] go back on image[9..13] when defaultColor resets the row.
     */
    public Drawable[] drawable;
    /**
     * Groups are used by index: 0 parabolic, 1 swing, 2 wheel (slope), 3 seesaw, 4 and 5 kinetic
     * and potential text, and 6 and 7 the slope screen's kinetic and potential text.
     */
    public ArrayList<ArrayList<AnimationProperty[]>> aims;
    /**
     * Any prepare method swaps this for a new instance, and firstClick uses whichever instance is
     * current at that moment.
     */
    public ViewAnimation viewAnimation;
    public MSView msView;

    public ClickListener(Context context, MSView msView, TextView[] text, ImageView[] image, RelativeLayout[] relative, Drawable[] drawable, boolean[] clickVal, ArrayList<ArrayList<AnimationProperty[]>> aims) {
        this.msView = msView;
        this.context = context;
        this.text = text;
        this.image = image;
        this.clickVal = clickVal;
        this.relative = relative;
        this.drawable = drawable;
        this.aims = aims;
        viewAnimation = new ViewAnimation();
    }

    /**
     * Resets the selector row, where button n (0 trampoline to 4 seesaw) is relative[8+n], label
     * text[7+n] and icon image[9+n]. For example, n=0 gets a blue round background, black text[7]
     * and icon drawable[5]. All five scene panels relative[13..17] are also hidden, so only the
     * demo started next becomes visible.
     */
    private void defaultColor() {
        for (int i = 8; i < 13; i++) {
            relative[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67defc", "#ffffff", 0));
            relative[i].setEnabled(true);
        }
        for (int i = 9; i < 14; i++) {
            image[i].setBackground(drawable[i-4]);
        }

        for (int i = 13; i < 18; i++) {
            relative[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 7; i < 12; i++) {
            text[i].setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Both branches post the same task after 1500 ms. Only the first-visit branch runs firstClick
     * and highlights relative[8]. Unlike the other demos, the boy moves by a frame animation on
     * image[14] instead of an aims group.
     */
    public void Trampoline() {
        if (!clickVal[0]) {
            firstClick();

            //set appearance of Trampoline
            setCheckedState(8, 7, 9, 0);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[13].setVisibility(View.VISIBLE);
                    //To start animation of image (Jumping boy)
                    jumpingAnimation(image[14]);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim();
                    // This call runs on the kinetic instance (aims.get(4)) built just above.
                    // preparePotentialAnim then replaces it, so moving these lines would apply the
                    // wrong group to a view.
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            }, 1500);
        } else {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[13].setVisibility(View.VISIBLE);
                    //To start animation of image (Jumping boy)
                    jumpingAnimation(image[14]);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            }, 1500);
        }
    }

    /**
     * Marks the intro as done, then hides relative[0] and shows relative[1] and relative[2] before
     * animating them. The two alpha calls cross-fade the panels, and the trans call moves
     * relative[2] using a horizontal value MkWidgetUtil scales from 120 dp.
     */
    public void firstClick() {
        clickVal[0] = true;

        //hide the first screen and show the next one
        relative[0].setVisibility(View.INVISIBLE);
        relative[1].setVisibility(View.VISIBLE);
        relative[2].setVisibility(View.VISIBLE);

        Objects.toString(viewAnimation);

        viewAnimation.alpha(relative[1], 0, 1, 500, 100);
        viewAnimation.alpha(relative[0], 1, 0, 500, 100);
        viewAnimation.trans(relative[2], MkWidgetUtil.getDpAsPerResolutionX(120), 0, 0, 0, 500, 800);
    }

    /**
     * Makes v visible and sets a looping 21-frame AnimationDrawable as its background. A posted
     * task stops it after 4950 ms, which is four full 1050 ms loops and 750 ms into the fifth.
     */
    public void jumpingAnimation(View v) {
        v.setVisibility(View.VISIBLE);
        final AnimationDrawable b = new AnimationDrawable();
        for (int i = 0; i < jumpingImage.length; i++) {
            // Every call decodes all 21 bitmaps again and builds a new AnimationDrawable, so
            // repeated trampoline clicks each load a fresh frame set.
            Drawable d = new BitmapDrawable(context.getResources(), MediaHelper.loadImage(jumpingImage[i]));
            b.addFrame(d, 50);
        }
        // The loop must repeat because the 4950 ms timer, not the end of the frames, is what ends
        // the motion.
        b.setOneShot(false);
        v.setBackground(b);
        b.start();
        msView.postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                b.stop();
            }
        }, 4950);
    }

    /**
     * Every branch first calls msView.disposeAll and plays the click sound. The FirstClick ids
     * only start a demo, while the other ids also reset and re-highlight the selector row.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.TrampolineFirstClick:
                msView.disposeAll();
                MediaHelper.playSfx();
                Trampoline();
                break;
            case R.id.parabolicFirstClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                parabolic();
            }
            break;

            case R.id.swingFirstClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                swing();
            }
            break;
            case R.id.slopeFirstClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                slope();
            }
            break;
            case R.id.seesawFirstClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                seesaw();
            }
            break;

            // Example: tapping the trampoline button resets all five buttons and then marks button
            // 0 as relative[8] with an orange-red background, white text[7] and icon drawable[0].
            case R.id.TrampolineClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                relative[8].setEnabled(false);
                setCheckedState(8, 7, 9, 0);
                Trampoline();
            }
            break;

            case R.id.parabolicClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                relative[9].setEnabled(false);
                setCheckedState(9, 8, 10, 1);
                parabolic();
            }
            break;

            case R.id.swingClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                relative[10].setEnabled(false);
                setCheckedState(10, 9, 11, 2);
                swing();
            }
            break;

            case R.id.slopeClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                relative[11].setEnabled(false);
                setCheckedState(11, 10, 12, 3);
                slope();
            }
            break;

            case R.id.seesawClick:
            {
                msView.disposeAll();
                MediaHelper.playSfx();
                defaultColor();
                relative[12].setEnabled(false);
                setCheckedState(12, 11, 13, 4);
                seesaw();
            }
            break;

        }
    }

    /**
     * Highlights one button. i is its layout, j its label, k its icon view and l the drawable
     * index. The layout is also disabled, so the selected button cannot be tapped again until
     * defaultColor re-enables it.
     */
    public void setCheckedState(int i, int j, int k, int l) {
        relative[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff3d00", "#ff3d00", 0));
        text[j].setTextColor(Color.parseColor("#ffffff"));
        image[k].setBackground(drawable[l]);
        relative[i].setEnabled(false);

    }

    //==============================================================================================

    //potential animation
    public void preparePotentialAnim()
    {
        // Wraps aims.get(5) in a one-element list, and loadNoOfAnimComp is passed 1, the size of
        // that list.
        ArrayList<ArrayList<AnimationProperty[]>> potentialAnims = new ArrayList<>();
        potentialAnims.add(aims.get(5));
        viewAnimation = new ViewAnimation(potentialAnims);
        viewAnimation.loadNoOfAnimComp(1);
    }

    //kinetic animation
    public void prepareKineticAnim()
    {
        // Same as preparePotentialAnim but uses aims.get(4). Callers apply it to text[0].
        ArrayList<ArrayList<AnimationProperty[]>> kineticAnims = new ArrayList<>();
        kineticAnims.add(aims.get(4));
        viewAnimation = new ViewAnimation(kineticAnims);
        viewAnimation.loadNoOfAnimComp(1);
    }

    /**
     * A first visit highlights both button rows, the intro one with (4,3,5,1) and the selector one
     * with (9,8,10,1). It waits 1500 ms before showing scene relative[14], while a repeat visit
     * waits only 100 ms.
     */
    public void parabolic() {
        if(!clickVal[0])
        {
            clickVal[0] = true;
            firstClick();

            setCheckedState(4,3,5,1);
            setCheckedState(9,8,10,1);

            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[14].setVisibility(View.VISIBLE);
                    //Prepare parabolic animation
                    prepareParabolicAnim();
                    // The parabolic group aims.get(0) drives image[0], and the kinetic and
                    // potential groups then drive text[0] and text[1].
                    viewAnimation.prepareSeqAnimation(image[0], 0);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            },1500);
        }
        else
        {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[14].setVisibility(View.VISIBLE);
                    //Prepare parabolic animation
                    prepareParabolicAnim();
                    viewAnimation.prepareSeqAnimation(image[0], 0);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            },100);
        }
    }

    //parabolic animation
    public void prepareParabolicAnim()
    {
        // aims.get(0) is the parabolic group, so aims must already hold it when a parabolic task
        // runs.
        ArrayList<ArrayList<AnimationProperty[]>> parabolicAnims = new ArrayList<>();
        parabolicAnims.add(aims.get(0)); //0 for parabolic
        viewAnimation = new ViewAnimation(parabolicAnims);
        viewAnimation.loadNoOfAnimComp(1);
    }

    //to set the background and appearance of Swing
    public void swing() {
        // Follows parabolic: on the first visit it highlights (5,4,6,2) and (10,9,11,2), and it
        // shows scene relative[15] after 1500 ms, or after 100 ms on a repeat visit.
        if(!clickVal[0])
        {
            firstClick();

            //to set the background and appearance of Swing
            setCheckedState(5,4,6,2);
            setCheckedState(10,9,11,2);

            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[15].setVisibility(View.VISIBLE);

                    //prepare swing animation
                    prepareSwingAnim();
                    // image[1] is driven by the swing group aims.get(1) built just above.
                    viewAnimation.prepareSeqAnimation(image[1], 0);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            },1500);
        }
        else
        {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[15].setVisibility(View.VISIBLE);

                    //prepare swing animation
                    prepareSwingAnim();
                    viewAnimation.prepareSeqAnimation(image[1], 0);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            },100);
        }
    }

    public void prepareSwingAnim()
    {
        ArrayList<ArrayList<AnimationProperty[]>> swingAnims = new ArrayList<>();
        swingAnims.add(aims.get(1));
        viewAnimation = new ViewAnimation(swingAnims);
        viewAnimation.loadNoOfAnimComp(1);
    }

    //for animation of slope screen
    public void slope() {
        // A first visit highlights (6,5,7,3) and (11,10,12,3). Both branches wait 1500 ms and then
        // show scene relative[16].
        if(!clickVal[0])
        {
            firstClick();
            setCheckedState(6,5,7,3);
            setCheckedState(11,10,12,3);
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[16].setVisibility(View.VISIBLE);
                    //Prepare wheel animation
                    prepareWheelAnim();
                    viewAnimation.prepareSeqAnimation(image[2], 0);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim2();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim2();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            },1500);
        }
        else
        {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[16].setVisibility(View.VISIBLE);
                    //Prepare wheel animation
                    prepareWheelAnim();
                    viewAnimation.prepareSeqAnimation(image[2], 0);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim2();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim2();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            },1500);
        }
    }

    //wheel animation
    public void prepareWheelAnim()
    {
        // aims.get(2) drives image[2] on the slope scene.
        ArrayList<ArrayList<AnimationProperty[]>> wheelAnims = new ArrayList<>();
        wheelAnims.add(aims.get(2));
        viewAnimation = new ViewAnimation(wheelAnims);
        viewAnimation.loadNoOfAnimComp(1);
    }

    //kinetic animation
    public void prepareKineticAnim2()
    {
        // aims.get(6) is kinetic text used only by slope.
        ArrayList<ArrayList<AnimationProperty[]>> kineticAnims2 = new ArrayList<>();
        kineticAnims2.add(aims.get(6));
        viewAnimation = new ViewAnimation(kineticAnims2);
        viewAnimation.loadNoOfAnimComp(1);
    }

    //potential animation
    public void preparePotentialAnim2()
    {
        // aims.get(7) is potential text used only by slope.
        ArrayList<ArrayList<AnimationProperty[]>> potentialAnims2 = new ArrayList<>();
        potentialAnims2.add(aims.get(7));
        viewAnimation = new ViewAnimation(potentialAnims2);
        viewAnimation.loadNoOfAnimComp(1);
    }

    /**
     * A first visit highlights (7,6,8,4) and (12,11,13,4). Both branches wait 1500 ms, then show
     * scene relative[17] and animate image[3] with aims.get(3).
     */
    public void seesaw() {
        if(!clickVal[0])
        {
            firstClick();

            setCheckedState(7,6,8,4);
            setCheckedState(12,11,13,4);

            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[17].setVisibility(View.VISIBLE);

                    //Prepare seesaw animation
                    prepareSeesawAnim();
                    viewAnimation.prepareSeqAnimation(image[3], 0);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            },1500);
        }
        else {
            msView.postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[17].setVisibility(View.VISIBLE);
                    //Prepare seesaw animation
                    prepareSeesawAnim();
                    viewAnimation.prepareSeqAnimation(image[3], 0);

                    //prepare kinetic animation for boy and text
                    prepareKineticAnim();
                    viewAnimation.prepareSeqAnimation(text[0], 0);

                    //prepare potential animation for boy and text
                    preparePotentialAnim();
                    viewAnimation.prepareSeqAnimation(text[1], 0);
                }
            },1500);
        }
    }

    //seesaw animation
    public void prepareSeesawAnim()
    {
        // aims.get(3) is the seesaw group applied to image[3].
        ArrayList<ArrayList<AnimationProperty[]>> seesawAnims = new ArrayList<>();
        seesawAnims.add(aims.get(3));
        viewAnimation = new ViewAnimation(seesawAnims);
        viewAnimation.loadNoOfAnimComp(1);
    }
}
