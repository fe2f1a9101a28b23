/*
 * Runs an interactive screen where a car is sent along one of three paths with one of three
 * masses, and a time and force readout is shown at the end. The constructor inflates the layout,
 * fades in the path labels and arms the mass header at once; the path header is armed only after
 * the opening audio finishes. Tapping a header fades it out and slides its three options into
 * place, and the slide end callbacks (codes 10 and 9 in runAnimationTrans) make the options
 * clickable and show Go. Option clicks set mutually exclusive boolean flags and arm Go once both a
 * path and a mass are chosen. Go takes a fixed mass, force and time from the pair and animates the
 * car; code 13 at the end of the last slide shows the readout and arms Reset, which restores
 * positions, colors and flags for the next round.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t03.sc03;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Keeps every view and all selection state in fields, because the anonymous listeners and
 * animation end callbacks read and change them later, on a click or after delays of several
 * seconds.
 */
public class CustomViewT1_1new extends MSView {
    private LayoutInflater mInflater;

    /**
     * Popup with the run's time and force, filled in by Go and faded in by code 13 when the car
     * stops.
     */
    public ImageView popUpImgVw;
    public TextView popUptimeTxtVw, popUpforceTxtVw;
    /**
     * Headers and option labels; an option's background color marks it as selected, and Go copies
     * the selected label's text into its header.
     */
    public TextView selectPathTxtVw, selectMassTxtVw, Path1TxtVw, Path2TxtVw, Path3TxtVw, Mass1TxtVw, Mass2TxtVw,
            Mass3TxtVw, GoTxtVw;
    public ImageView carImgVw, carPath1ImgVw, carPath2ImgVw, carPath3ImgVw, carPath1secImgVw, carPath2secImgVw,
            carPath3secImgVw, path1ImgVw, path1secImgVw, path2ImgVw, path2secImgVw, path3ImgVw, path3secImgVw;
    /**
     * Reset label, which is tappable only while ResetCar(true) has armed it.
     */
    public TextView ResetTxtVw;
    /**
     * At most one of path1..path3 and at most one of mass1..mass3 is true, because each option
     * click sets its own flag and clears the other two. paths records whether the pink path images
     * were already hidden this round, and Go sets it back to false.
     */
    public boolean path1, path2, path3, mass1, mass2, mass3, paths, animActive, onePathSelected;
    public int[] inidicatorInitPt6 = {MkWidgetUtil.getDpAsPerResolutionX(522),
            MkWidgetUtil.getDpAsPerResolutionX(532)};
    public int[] inidicatorInitPt7 = {MkWidgetUtil.getDpAsPerResolutionX(548),
            MkWidgetUtil.getDpAsPerResolutionX(532)};
    /**
     * Go overwrites Force and mass from a fixed table for each path and mass, and Force is then
     * read only to build the popup text. time is in milliseconds and is both the diagonal move's
     * duration and the offset for the steps after it.
     */
    public double Force = 0, mass = 0, gravity = 10;
    public int time = 0;
    public float sin30 = (float) 0.5, sin45 = (float) 0.7, sin60 = (float) 0.9;
    public ImageView displacementImgVw;
    public TextView displacemnetTxtVw;
    public ImageView path1TxtImgVw, path2TxtImgVw, path3TxtImgVw;
    public TextView pathtxt1TxtVw, pathtxt2TxtVw, pathtxt3TxtVw;
    public ImageView mapImgVw;
    private RelativeLayout rootContainer, popUpRel, mainrel, selectPathrel, selectMassrel, Path1rel, Path2rel, Path3rel,
            Mass1rel, Mass2rel, Mass3rel;
    public boolean carVis;

    public CustomViewT1_1new(Context context) {
        super(context);
        // The layout is inflated with no parent and then added as the single child of this view;
        // every lookup below searches that inflated tree.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l11_t1_1_new, null);

        addView(rootContainer);

        popUpRel = (RelativeLayout) rootContainer.findViewById(R.id.relpopUpT1_1);
        mainrel = (RelativeLayout) rootContainer.findViewById(R.id.relmaintT1_1);
        popUpImgVw = (ImageView) rootContainer.findViewById(R.id.ivpopUpT1_1);
        popUptimeTxtVw = (TextView) rootContainer.findViewById(R.id.tvpopUptimeT1_1);
        popUpforceTxtVw = (TextView) rootContainer.findViewById(R.id.tvpopUpforceT1_1);

        // The select* layouts are the tappable headers, and Path*rel and Mass*rel are the three
        // options under each header, which a header tap slides into place.
        selectPathrel = (RelativeLayout) rootContainer.findViewById(R.id.relSelectT1_1);
        selectMassrel = (RelativeLayout) rootContainer.findViewById(R.id.relSelectmassT1_1);
        Path1rel = (RelativeLayout) rootContainer.findViewById(R.id.relPath1T1_1);
        Path2rel = (RelativeLayout) rootContainer.findViewById(R.id.relPath2T1_1);
        Path3rel = (RelativeLayout) rootContainer.findViewById(R.id.relPath3T1_1);
        Mass1rel = (RelativeLayout) rootContainer.findViewById(R.id.relmass1T1_1);
        Mass2rel = (RelativeLayout) rootContainer.findViewById(R.id.relmass2T1_1);
        Mass3rel = (RelativeLayout) rootContainer.findViewById(R.id.relmass3T1_1);

        selectPathTxtVw = (TextView) rootContainer.findViewById(R.id.tvSelectT1_1);
        selectMassTxtVw = (TextView) rootContainer.findViewById(R.id.tvSelectmassT1_1);
        Path1TxtVw = (TextView) rootContainer.findViewById(R.id.tvPath1T1_1);
        Path2TxtVw = (TextView) rootContainer.findViewById(R.id.tvPath2T1_1);
        Path3TxtVw = (TextView) rootContainer.findViewById(R.id.tvPath3T1_1);
        Mass1TxtVw = (TextView) rootContainer.findViewById(R.id.tvmass1T1_1);
        Mass2TxtVw = (TextView) rootContainer.findViewById(R.id.tvmass2T1_1);
        Mass3TxtVw = (TextView) rootContainer.findViewById(R.id.tvmass3T1_1);
        GoTxtVw = (TextView) rootContainer.findViewById(R.id.tvGoT1_1);

        // During a run, carPathNImgVw moves diagonally in both x and y, and carPathNsecImgVw then
        // takes over for a horizontal leg along x only.
        carImgVw = (ImageView) rootContainer.findViewById(R.id.ivcarAT1_1);
        carPath1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivcarpath1T1_1);
        carPath2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivcarpath2T1_1);
        carPath3ImgVw = (ImageView) rootContainer.findViewById(R.id.ivcarpath3T1_1);
        carPath1secImgVw = (ImageView) rootContainer.findViewById(R.id.ivcarpath1secT1_1);
        carPath2secImgVw = (ImageView) rootContainer.findViewById(R.id.ivcarpath2secT1_1);
        carPath3secImgVw = (ImageView) rootContainer.findViewById(R.id.ivcarpath3secT1_1);

        // pathNImgVw are hidden together on the first path pick of a round and shown again by
        // Reset; of the pathNsecImgVw, only the chosen path's image is shown.
        path1ImgVw = (ImageView) rootContainer.findViewById(R.id.ivpath1T1_1);
        path1secImgVw = (ImageView) rootContainer.findViewById(R.id.ivpath1secT1_1);
        path2ImgVw = (ImageView) rootContainer.findViewById(R.id.ivpath2T1_1);
        path2secImgVw = (ImageView) rootContainer.findViewById(R.id.ivpath2secT1_1);
        path3ImgVw = (ImageView) rootContainer.findViewById(R.id.ivpath3T1_1);
        path3secImgVw = (ImageView) rootContainer.findViewById(R.id.ivpath3secT1_1);

        ResetTxtVw = (TextView) rootContainer.findViewById(R.id.tvResetT1_1);

        displacementImgVw = (ImageView) rootContainer.findViewById(R.id.ivdisplacementarrowT1_1);
        displacemnetTxtVw = (TextView) rootContainer.findViewById(R.id.tvdisplacementT1_1);

        path1TxtImgVw = (ImageView) rootContainer.findViewById(R.id.ivtextpath1T1_1);
        pathtxt1TxtVw = (TextView) rootContainer.findViewById(R.id.tvtextpath1T1_1);
        path2TxtImgVw = (ImageView) rootContainer.findViewById(R.id.ivtextpath2T1_1);
        pathtxt2TxtVw = (TextView) rootContainer.findViewById(R.id.tvtextpath2T1_1);
        path3TxtImgVw = (ImageView) rootContainer.findViewById(R.id.ivtextpath3T1_1);
        pathtxt3TxtVw = (TextView) rootContainer.findViewById(R.id.tvtextpath3T1_1);
        // ---------------------------------------- Animations Set
        runAnimationFade(path1TxtImgVw, (float) 0.0, (float) 1.0, 300, 1000, 1);
        // Each path label image and its text fade in with mode 1 (made VISIBLE at alpha 0 first)
        // over 300 ms after a 1000 ms delay, so all six appear together one second in.
        runAnimationFade(pathtxt1TxtVw, (float) 0.0, (float) 1.0, 300, 1000, 1);

        runAnimationFade(path2TxtImgVw, (float) 0.0, (float) 1.0, 300, 1000, 1);
        runAnimationFade(pathtxt2TxtVw, (float) 0.0, (float) 1.0, 300, 1000, 1);

        runAnimationFade(path3TxtImgVw, (float) 0.0, (float) 1.0, 300, 1000, 1);
        runAnimationFade(pathtxt3TxtVw, (float) 0.0, (float) 1.0, 300, 1000, 1);

        // carVis is still false here because this is the only place that sets it, so the parked
        // car is always made visible during construction.
        if (carVis == false) {
            carImgVw.setVisibility(View.VISIBLE);
            carVis = true;
        }

        // -------------------------------------Animation Done

        MediaHelper.playMusic("cbse_g09_s02_l11_1_1a", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The path header becomes tappable only when the opening audio completes, unlike
                // the mass header, which selectMassAnim arms right away.
                selectPathrel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The header fades out and ends GONE (mode 2), and the three options slide
                        // down from 60 to 102, 142 and 183 scaled units. The slides share duration
                        // and delay, and only the third carries code 10, so selectPathsClickable
                        // runs once, after all three have moved.
                        runAnimationFade(selectPathrel, (float) 1.0, (float) 0.0, 300, 300, 2);
                        runAnimationTrans(Path1rel, "y", 300, 300,
                                MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(102), 0);
                        runAnimationTrans(Path2rel, "y", 300, 300,
                                MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(142), 0);
                        runAnimationTrans(Path3rel, "y", 300, 300,
                                MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(183), 10);
                        // Removing its own listener makes the header a one-shot trigger, so a
                        // second tap cannot restart the slides.
                        selectPathrel.setOnClickListener(null);
                        // Mode 0 fades the path labels to alpha 0 but leaves them VISIBLE.
                        runAnimationFade(path3TxtImgVw, (float) 1.0, (float) 0.0, 300, 500, 0);
                        runAnimationFade(pathtxt3TxtVw, (float) 1.0, (float) 0.0, 300, 500, 0);
                        runAnimationFade(path2TxtImgVw, (float) 1.0, (float) 0.0, 300, 500, 0);
                        runAnimationFade(pathtxt2TxtVw, (float) 1.0, (float) 0.0, 300, 500, 0);
                        runAnimationFade(path1TxtImgVw, (float) 1.0, (float) 0.0, 300, 500, 0);
                        runAnimationFade(pathtxt1TxtVw, (float) 1.0, (float) 0.0, 300, 500, 0);
                    }
                });

            }
        });

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                // When MediaHelper reports the screen destroyed, disposeAll runs first and the
                // main player is released after it.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        // The mass header is armed immediately, so a mass can be chosen while the opening audio is
        // still playing.
        selectMassAnim();

        MediaHelper.triggerRedraw();
    }

    /**
     * With true, fades in the Reset label and arms the restore listener below. With false, it only
     * removes the listener and leaves the label's visibility and alpha as they are. Code 13 calls
     * it with true at the end of a run; Go and the restore itself call it with false.
     */
    private void ResetCar(boolean s) {
        if (s == true) {
            runAnimationFade(ResetTxtVw, (float) 0.0, (float) 1.0, 500, 100, 1);
        }
        ResetTxtVw.setOnClickListener(s == true ? new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restores the selection screen: the options are shown again and the two headers
                // that Go showed are hidden.
                Path1rel.setVisibility(View.VISIBLE);
                Path2rel.setVisibility(View.VISIBLE);
                Path3rel.setVisibility(View.VISIBLE);
                Mass1rel.setVisibility(View.VISIBLE);
                Mass2rel.setVisibility(View.VISIBLE);
                Mass3rel.setVisibility(View.VISIBLE);
                selectPathrel.setVisibility(View.GONE);
                selectMassrel.setVisibility(View.GONE);
                // The mode 2 fades leave both headers at alpha 0 and GONE once they end.
                runAnimationFade(selectPathrel, (float) 1.0, (float) 0.0, 100, 100, 2);
                runAnimationFade(selectMassrel, (float) 1.0, (float) 0.0, 100, 100, 2);
                // Disarms Reset right away, so a second tap during the restore does nothing.
                ResetCar(false);
                // Go cleared the chosen mass flag when it ran, so this check cannot re-arm Go
                // here; Go becomes tappable again only after a new path and mass are picked.
                checkGoBtnActive();
                // Puts the parked car back at x 820 scaled units and fades it in; path clicks
                // later move it to 760.
                carImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(820));
                runAnimationFade(carImgVw, (float) 0.0, (float) 1.0, 100, 100, 1);
                // Go removed every option listener, so both option sets are armed again here.
                selectPathsClickable();
                selectMassClickable();
                Mass1rel.setOnClickListener(Mass1relClick);
                Mass2rel.setOnClickListener(Mass2relClick);
                Mass3rel.setOnClickListener(Mass3relClick);
                // Returns each horizontal-leg car to (135, 220) scaled units.
                carPath1secImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(135));
                carPath1secImgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(220));
                carPath2secImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(135));
                carPath2secImgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(220));
                carPath3secImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(135));
                carPath3secImgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(220));
                // The path flags are still set from the finished run, so only the chosen path's
                // horizontal-leg car is hidden, instantly (0 ms duration and delay).
                if (path1) {
                    runAnimationFade(carPath1secImgVw, (float) 1.0, (float) 0.0, 0, 0, 0);
                }
                if (path2) {
                    runAnimationFade(carPath2secImgVw, (float) 1.0, (float) 0.0, 0, 0, 0);
                }
                if (path3) {
                    runAnimationFade(carPath3secImgVw, (float) 1.0, (float) 0.0, 0, 0, 0);
                }
                // Hides Reset (mode 2) and brings Go back by fading it in from alpha 0; Go becomes
                // tappable only through checkGoBtnActive.
                runAnimationFade(ResetTxtVw, (float) 1.0, (float) 0.0, 500, 100, 2);
                runAnimationFade(GoTxtVw, (float) 0.0, (float) 1.0, 500, 100, 1);
                // These positions equal the xs and ys values that Go passes to runAnimationTransXY
                // for each path, so each diagonal car sits where its next run begins.
                carPath1ImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(735));
                carPath1ImgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(455));
                carPath2ImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(715));
                carPath2ImgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(448));
                carPath3ImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(720));
                carPath3ImgVw.setY(MkWidgetUtil.getDpAsPerResolutionX(452));
                // #00bfa5 is the unselected option color; the option listeners mark the chosen
                // option with #d81a5f.
                Path1TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
                Path2TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
                Path3TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
                Mass1TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
                Mass2TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
                Mass3TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
                mass3 = false;
                mass2 = false;
                mass1 = false;
                path3 = false;
                path2 = false;
                path1 = false;
                // Mode 0 leaves the popup VISIBLE at alpha 0; in the next run, code 13 fades it in
                // with mode 1.
                runAnimationFade(popUpRel, (float) 1.0, (float) 0.0, 10, 10, 0);
                // Shows the three pink path images again; because Go set paths to false, the next
                // path pick hides them once more.
                setPathPinkVisible();
            }
        } : null);
    }

    /**
     * Starts a run. Only activateGoBtn sets this listener, and at the end it removes itself and
     * every option listener, so the choice cannot change during the animation.
     */
    public View.OnClickListener GoTxtVwClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Copies the chosen options' labels into the headers, so the headers show the choice
            // while the options are hidden.
            if (mass1) {
                selectMassTxtVw.setText(Mass1TxtVw.getText());
            }
            if (mass2) {
                selectMassTxtVw.setText(Mass2TxtVw.getText());
            }
            if (mass3) {
                selectMassTxtVw.setText(Mass3TxtVw.getText());
            }
            if (path1) {
                selectPathTxtVw.setText(Path1TxtVw.getText());
            }
            if (path2) {
                selectPathTxtVw.setText(Path2TxtVw.getText());
            }
            if (path3) {
                selectPathTxtVw.setText(Path3TxtVw.getText());
            }
            Path1rel.setVisibility(View.GONE);
            Path2rel.setVisibility(View.GONE);
            Path3rel.setVisibility(View.GONE);
            Mass1rel.setVisibility(View.GONE);
            Mass2rel.setVisibility(View.GONE);
            Mass3rel.setVisibility(View.GONE);
            selectPathrel.setVisibility(View.VISIBLE);
            selectMassrel.setVisibility(View.VISIBLE);
            // Mode 1 makes the headers VISIBLE at alpha 0 before they fade in; the parked car
            // fades out and ends GONE, and the path car below replaces it.
            runAnimationFade(selectPathrel, (float) 0.0, (float) 1.0, 100, 100, 1);
            runAnimationFade(selectMassrel, (float) 0.0, (float) 1.0, 100, 100, 1);
            runAnimationFade(carImgVw, (float) 1.0, (float) 0.0, 100, 100, 2);
            if (path1 || path2 || path3) {
                if (mass1 || mass2 || mass3) {
                    // Resetting paths lets the next round's first path pick hide the pink path
                    // images again; ResetCar(false) keeps Reset disarmed until the car stops.
                    paths = false;
                    ResetCar(false);
                    runAnimationFade(GoTxtVw, (float) 1.0, (float) 0.0, 500, 500, 2);
                    // ------------------------------------Path1-------------------------------------------------
                    if (path1) {
                        // On path 1 the diagonal move starts after 1500 ms and lasts time ms, so
                        // it ends at 1500 + time. At that moment the diagonal car fades out, the
                        // horizontal car fades in, and the horizontal leg moves x from 420 to 20
                        // scaled units; its code 13 shows the popup and Reset when it ends.
                        runAnimationFade(carPath1ImgVw, (float) 0.0, (float) 1.0, 100, 100, 1);
                        // On path 1, Force is 9 × mass and time grows by 2000 ms per 100 of mass.
                        // Example for mass 300: Force is 2700 and time is 8000, the diagonal ends
                        // at 1500 + 8000 = 9500 ms, and the 6000 ms horizontal leg ends at 15500
                        // ms, after which the popup fades in over 300 ms following a 100 ms delay.
                        if (mass3) {
                            mass = 300;
                            Force = 2700;
                            time = 8000;
                            runAnimationTransXY(carPath1ImgVw, 8000, 1500,
                                    MkWidgetUtil.getDpAsPerResolutionX(735),
                                    MkWidgetUtil.getDpAsPerResolutionX(460),
                                    MkWidgetUtil.getDpAsPerResolutionX(455),
                                    MkWidgetUtil.getDpAsPerResolutionX(230), 0, 60, 60);
                            runAnimationFade(carPath1ImgVw, (float) 1.0, (float) 0.0, 100, 1500 + time, 0);
                            runAnimationFade(carPath1secImgVw, (float) 0.0, (float) 1.0, 100, 1500 + time, 1);
                            runAnimationTrans(
                                    carPath1secImgVw,
                                    "x",
                                    6000,
                                    1500 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(420),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            // Clearing the handled mass flag leaves every mass flag false once Go
                            // returns, which is why Reset's checkGoBtnActive cannot re-arm Go.
                            mass3 = false;
                        }
                        if (mass2) {
                            mass = 200;
                            Force = 1800;
                            time = 6000;
                            runAnimationTransXY(carPath1ImgVw, 6000, 1500,
                                    MkWidgetUtil.getDpAsPerResolutionX(735),
                                    MkWidgetUtil.getDpAsPerResolutionX(460),
                                    MkWidgetUtil.getDpAsPerResolutionX(455),
                                    MkWidgetUtil.getDpAsPerResolutionX(230), 0, 60, 60);
                            runAnimationFade(carPath1ImgVw, (float) 1.0, (float) 0.0, 100, 1500 + time, 0);
                            runAnimationFade(carPath1secImgVw, (float) 0.0, (float) 1.0, 100, 1500 + time, 1);
                            runAnimationTrans(
                                    carPath1secImgVw,
                                    "x",
                                    4500,
                                    1500 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(420),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            mass2 = false;
                        }
                        if (mass1) {
                            mass = 100;
                            Force = 900;
                            time = 4000;
                            runAnimationTransXY(carPath1ImgVw, 4000, 1500,
                                    MkWidgetUtil.getDpAsPerResolutionX(735),
                                    MkWidgetUtil.getDpAsPerResolutionX(460),
                                    MkWidgetUtil.getDpAsPerResolutionX(455),
                                    MkWidgetUtil.getDpAsPerResolutionX(230), 0, 60, 60);
                            runAnimationFade(carPath1ImgVw, (float) 1.0, (float) 0.0, 100, 1500 + time, 0);
                            runAnimationFade(carPath1secImgVw, (float) 0.0, (float) 1.0, 100, 1500 + time, 1);
                            runAnimationTrans(
                                    carPath1secImgVw,
                                    "x",
                                    3000,
                                    1500 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(420),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            mass1 = false;
                        }
                    }
                    // ----------------------------------------Path2-------------------------------------------------
                    if (path2) {
                        // Path 2 uses a 1300 ms delay and a diagonal to x 300 and y 230 scaled
                        // units; Force is 7 × mass, and time is 3000, 4000 or 5000 ms for mass
                        // 100, 200 or 300. Example for mass 200: Force is 1400, the swap happens
                        // at 1300 + 4000 = 5300 ms, then a 2000 ms horizontal leg runs from 290 to
                        // 20.
                        runAnimationFade(carPath2ImgVw, (float) 0.0, (float) 1.0, 100, 100, 1);
                        if (mass1) {
                            mass = 100;
                            Force = 700;
                            time = 3000;
                            runAnimationTransXY(carPath2ImgVw, 3000, 1300,
                                    MkWidgetUtil.getDpAsPerResolutionX(715),
                                    MkWidgetUtil.getDpAsPerResolutionX(300),
                                    MkWidgetUtil.getDpAsPerResolutionX(448),
                                    MkWidgetUtil.getDpAsPerResolutionX(230), 0, 35, 40);
                            runAnimationFade(carPath2ImgVw, (float) 1.0, (float) 0.0, 100, 1300 + time, 0);
                            runAnimationFade(carPath2secImgVw, (float) 0.0, (float) 1.0, 100, 1300 + time, 1);
                            runAnimationTrans(
                                    carPath2secImgVw,
                                    "x",
                                    1500,
                                    1300 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(290),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            mass1 = false;
                        }
                        if (mass2) {
                            mass = 200;
                            Force = 1400;
                            time = 4000;
                            runAnimationTransXY(carPath2ImgVw, 4000, 1300,
                                    MkWidgetUtil.getDpAsPerResolutionX(715),
                                    MkWidgetUtil.getDpAsPerResolutionX(300),
                                    MkWidgetUtil.getDpAsPerResolutionX(448),
                                    MkWidgetUtil.getDpAsPerResolutionX(230), 0, 35, 40);
                            runAnimationFade(carPath2ImgVw, (float) 1.0, (float) 0.0, 100, 1300 + time, 0);
                            runAnimationFade(carPath2secImgVw, (float) 0.0, (float) 1.0, 100, 1300 + time, 1);
                            runAnimationTrans(
                                    carPath2secImgVw,
                                    "x",
                                    2000,
                                    1300 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(290),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            mass2 = false;
                        }
                        if (mass3) {
                            mass = 300;
                            Force = 2100;
                            time = 5000;
                            runAnimationTransXY(carPath2ImgVw, 5000, 1300,
                                    MkWidgetUtil.getDpAsPerResolutionX(715),
                                    MkWidgetUtil.getDpAsPerResolutionX(300),
                                    MkWidgetUtil.getDpAsPerResolutionX(448),
                                    MkWidgetUtil.getDpAsPerResolutionX(230), 0, 35, 40);
                            runAnimationFade(carPath2ImgVw, (float) 1.0, (float) 0.0, 100, 1300 + time, 0);
                            runAnimationFade(carPath2secImgVw, (float) 0.0, (float) 1.0, 100, 1300 + time, 1);
                            runAnimationTrans(
                                    carPath2secImgVw,
                                    "x",
                                    2000,
                                    1300 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(290),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            mass3 = false;
                        }
                    }
                    // --------------------------------------------------Path3----------------------------------------------------
                    if (path3) {
                        // Path 3 uses a 1200 ms delay and the shortest diagonal, to x 175 and y
                        // 225; Force is 5 × mass, and time is 2000, 3000 or 4000 ms. Example for
                        // mass 100: Force is 500, the swap happens at 1200 + 2000 = 3200 ms, then
                        // a 500 ms horizontal leg runs from 115 to 20.
                        runAnimationFade(carPath3ImgVw, (float) 0.0, (float) 1.0, 100, 100, 1);
                        if (mass1) {
                            mass = 100;
                            Force = 500;
                            time = 2000;
                            runAnimationTransXY(carPath3ImgVw, 2000, 1200,
                                    MkWidgetUtil.getDpAsPerResolutionX(720),
                                    MkWidgetUtil.getDpAsPerResolutionX(175),
                                    MkWidgetUtil.getDpAsPerResolutionX(452),
                                    MkWidgetUtil.getDpAsPerResolutionX(225), 0, 25, 25);
                            runAnimationFade(carPath3ImgVw, (float) 1.0, (float) 0.0, 100, 1200 + time, 0);
                            runAnimationFade(carPath3secImgVw, (float) 0.0, (float) 1.0, 100, 1200 + time, 1);
                            runAnimationTrans(
                                    carPath3secImgVw,
                                    "x",
                                    500,
                                    1200 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(115),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            mass1 = false;
                        }
                        if (mass2) {
                            mass = 200;
                            Force = 1000;
                            time = 3000;
                            runAnimationTransXY(carPath3ImgVw, 3000, 1200,
                                    MkWidgetUtil.getDpAsPerResolutionX(720),
                                    MkWidgetUtil.getDpAsPerResolutionX(175),
                                    MkWidgetUtil.getDpAsPerResolutionX(452),
                                    MkWidgetUtil.getDpAsPerResolutionX(225), 0, 25, 25);
                            runAnimationFade(carPath3ImgVw, (float) 1.0, (float) 0.0, 100, 1200 + time, 0);
                            runAnimationFade(carPath3secImgVw, (float) 0.0, (float) 1.0, 100, 1200 + time, 1);
                            runAnimationTrans(
                                    carPath3secImgVw,
                                    "x",
                                    800,
                                    1200 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(115),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            mass2 = false;
                        }
                        if (mass3) {
                            mass = 300;
                            Force = 1500;
                            time = 4000;
                            runAnimationTransXY(carPath3ImgVw, 4000, 1200,
                                    MkWidgetUtil.getDpAsPerResolutionX(720),
                                    MkWidgetUtil.getDpAsPerResolutionX(175),
                                    MkWidgetUtil.getDpAsPerResolutionX(452),
                                    MkWidgetUtil.getDpAsPerResolutionX(225), 0, 25, 25);
                            runAnimationFade(carPath3ImgVw, (float) 1.0, (float) 0.0, 100, 1200 + time, 0);
                            runAnimationFade(carPath3secImgVw, (float) 0.0, (float) 1.0, 100, 1200 + time, 1);
                            runAnimationTrans(
                                    carPath3secImgVw,
                                    "x",
                                    1000,
                                    1200 + time,
                                    MkWidgetUtil.getDpAsPerResolutionX(115),
                                    MkWidgetUtil.getDpAsPerResolutionX(20),
                                    13);
                            mass3 = false;
                        }
                    }
                    // time is an int in milliseconds, so integer division gives whole seconds, as
                    // 8000 becomes 8 sec. Force is cast to int before the text is built, so 2700.0
                    // shows as 2700 N.
                    popUptimeTxtVw.setText(String.valueOf(time / 1000) + " sec");
                    popUpforceTxtVw.setText(String.valueOf((int) Force + " N"));

                    // Disarming Go and every option keeps the flags and popup values fixed while
                    // the run animates; Reset re-arms the options, and checkGoBtnActive re-arms
                    // Go.
                    GoTxtVw.setOnClickListener(null);
                    Path1rel.setOnClickListener(null);
                    Path2rel.setOnClickListener(null);
                    Path3rel.setOnClickListener(null);
                    Mass1rel.setOnClickListener(null);
                    Mass2rel.setOnClickListener(null);
                    Mass3rel.setOnClickListener(null);
                }
            }
        }
    };

    /**
     * This is the only place that sets GoTxtVwClick on the Go label.
     */
    private void activateGoBtn() {
        GoTxtVw.setOnClickListener(GoTxtVwClick);
    }

    /**
     * Arms Go only when some mass flag and some path flag are both true. Otherwise it leaves Go's
     * current listener as it is, so it never disarms Go itself.
     */
    private void checkGoBtnActive() {
        if (mass1 || mass2 || mass3) {
            if (path1 || path2 || path3) {
                activateGoBtn();
            }
        }
    }

    /**
     * Builds a DrawCircle from the given arguments, adds it to rel, then assigns id and returns
     * the new view; it reads no instance state.
     */
    public static DrawCircle createCircle(Context context, RelativeLayout rel, int id, int v, int[] pt, float cor,
            int i, float v1, boolean v2) {
        DrawCircle rightDrawCirc = new DrawCircle(context, v, pt, cor, i, v1, v2);
        rel.addView(rightDrawCirc);
        rightDrawCirc.setId(id);
        return rightDrawCirc;
    }

    // //// Mass selection
    private void selectMassAnim() {
        // Arms the mass header as a one-shot trigger. A tap fades the header out so it ends GONE
        // and slides the three mass options down from 60 to 102, 142 and 183 scaled units; the
        // third slide's code 9 arms the options and fades in Go when the slides end.
        selectMassrel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                runAnimationFade(selectMassrel, (float) 1.0, (float) 0.0, 300, 300, 2);
                runAnimationTrans(Mass1rel, "y", 300, 300, MkWidgetUtil.getDpAsPerResolutionX(60),
                        MkWidgetUtil.getDpAsPerResolutionX(102), 0);
                runAnimationTrans(Mass2rel, "y", 300, 300, MkWidgetUtil.getDpAsPerResolutionX(60),
                        MkWidgetUtil.getDpAsPerResolutionX(142), 0);
                runAnimationTrans(Mass3rel, "y", 300, 300, MkWidgetUtil.getDpAsPerResolutionX(60),
                        MkWidgetUtil.getDpAsPerResolutionX(183), 9);
                selectMassrel.setOnClickListener(null);
            }
        });
    }

    /**
     * Called when the mass slides end (code 9) and again from Reset's restore, because Go removes
     * these listeners.
     */
    private void selectMassClickable() {
        Mass1rel.setOnClickListener(Mass1relClick);
        Mass2rel.setOnClickListener(Mass2relClick);
        Mass3rel.setOnClickListener(Mass3relClick);
    }

    /**
     * Each mass listener marks its own option pink, turns the other two back to the unselected
     * color, makes its flag the only true mass flag, and then checks whether Go can be armed.
     * Picking a mass before a path leaves Go disarmed until a path is also chosen.
     */
    public View.OnClickListener Mass1relClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Mass1TxtVw.setBackgroundColor(Color.parseColor("#d81a5f"));
            Mass2TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            Mass3TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            mass1 = true;
            mass2 = false;
            mass3 = false;
            checkGoBtnActive();
        }
    };
    public View.OnClickListener Mass2relClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Mass2TxtVw.setBackgroundColor(Color.parseColor("#d81a5f"));
            Mass1TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            Mass3TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            mass2 = true;
            mass1 = false;
            mass3 = false;
            checkGoBtnActive();
        }
    };
    public View.OnClickListener Mass3relClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Mass3TxtVw.setBackgroundColor(Color.parseColor("#d81a5f"));
            Mass2TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            Mass1TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            mass3 = true;
            mass2 = false;
            mass1 = false;
            checkGoBtnActive();
        }
    };
    // --------------- Path selection--------------
    public View.OnClickListener Path1relClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The path listeners follow the same highlight and exclusive-flag pattern as the mass
            // listeners, and also switch the path images and move the parked car.
            onePathSelected = true;
            Path1TxtVw.setBackgroundColor(Color.parseColor("#d81a5f"));
            Path2TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            Path3TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            path1 = true;
            path2 = false;
            path3 = false;
            // paths makes the hide run once per round: the first path pick hides all three pink
            // path images, later picks in the same round skip it, and Go sets paths back to false.
            if (paths == false) {
                setPathPinkInVisible();
                paths = true;
            }
            // Only the chosen path's second image is shown, so switching paths swaps which one is
            // visible.
            path1secImgVw.setVisibility(View.VISIBLE);
            path2secImgVw.setVisibility(View.INVISIBLE);
            path3secImgVw.setVisibility(View.INVISIBLE);
            // Moves the parked car to x 760 scaled units; Reset puts it back at 820.
            carImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(760));
            checkGoBtnActive();
        }
    };
    public View.OnClickListener Path2relClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Path2TxtVw.setBackgroundColor(Color.parseColor("#d81a5f"));
            Path1TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            Path3TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            path2 = true;
            path1 = false;
            path3 = false;
            if (paths == false) {
                setPathPinkInVisible();
                paths = true;
            }
            path2secImgVw.setVisibility(View.VISIBLE);
            path1secImgVw.setVisibility(View.INVISIBLE);
            path3secImgVw.setVisibility(View.INVISIBLE);
            carImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(760));
            checkGoBtnActive();
        }
    };
    public View.OnClickListener Path3relClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Path3TxtVw.setBackgroundColor(Color.parseColor("#d81a5f"));
            Path2TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            Path1TxtVw.setBackgroundColor(Color.parseColor("#00bfa5"));
            path3 = true;
            path2 = false;
            path1 = false;
            if (paths == false) {
                setPathPinkInVisible();
                paths = true;
            }
            path3secImgVw.setVisibility(View.VISIBLE);
            path2secImgVw.setVisibility(View.INVISIBLE);
            path1secImgVw.setVisibility(View.INVISIBLE);
            carImgVw.setX(MkWidgetUtil.getDpAsPerResolutionX(760));
            checkGoBtnActive();
        }
    };

    /**
     * Called when the path slides end (code 10) and again from Reset's restore.
     */
    private void selectPathsClickable() {
        Path1rel.setOnClickListener(Path1relClick);
        Path2rel.setOnClickListener(Path2relClick);
        Path3rel.setOnClickListener(Path3relClick);
    }

    private void setPathPinkInVisible() {
        path1ImgVw.setVisibility(View.INVISIBLE);
        path2ImgVw.setVisibility(View.INVISIBLE);
        path3ImgVw.setVisibility(View.INVISIBLE);
    }

    private void setPathPinkVisible() {
        path1ImgVw.setVisibility(View.VISIBLE);
        path2ImgVw.setVisibility(View.VISIBLE);
        path3ImgVw.setVisibility(View.VISIBLE);
    }

    // ----------------------Animation
    // methods

    public void runAnimationFade(final View v, float a, float b, int duration, int delay, final int s) {
        // Mode s controls visibility. Mode 1 makes the view VISIBLE at alpha 0 before the fade,
        // mode 2 sets it GONE when the fade ends, and any other value leaves visibility alone, so
        // a view faded to 0 with mode 0 stays VISIBLE and can still receive clicks.
        if (s == 1) {
            v.setVisibility(View.VISIBLE);
            v.setAlpha(0);
        }
        AnimatorSet animatorSet = null;
        animatorSet = new AnimatorSet();

        // Animates the alpha property from a to b over duration ms, starting after delay ms.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(v, "alpha", a, b);
        animatorSet.play(a1);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Only mode 2 acts at the end, setting the view GONE so it no longer takes layout
                // space or touches.
                if (s == 2) {
                    v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }
        });
    }

    /**
     * Animates one float property by name ("x" or "y" here) from st to end over duration ms after
     * delay ms. On end, code s picks the next step: 10 arms the path options, 9 arms the mass
     * options and fades in Go, 13 arms Reset and fades in the popup, and any other code such as 0
     * does nothing.
     */
    public void runAnimationTrans(final View v, String trans_component, int duration, int delay, float st, float end,
            final int s) {
        AnimatorSet animatorSet = null;
        animatorSet = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(v, trans_component, st, end);
        animatorSet.play(a1);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (s == 10) {
                    selectPathsClickable();
                }
                if (s == 9) {
                    selectMassClickable();
                    runAnimationFade(GoTxtVw, (float) 0.0, (float) 1.0, 300, 500, 1);
                }
                // Only Go's horizontal-leg slides pass code 13, so Reset and the readout appear
                // only after the car has finished moving.
                if (s == 13) {
                    ResetCar(true);
                    runAnimationFade(popUpRel, (float) 0.0, (float) 1.0, 300, 100, 1);
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }

        });

    }

    /**
     * Moves the view's x from xs to xe and its y from ys to ye together over duration ms after
     * delay ms, with a DecelerateInterpolator so the motion slows toward the end. Its end listener
     * does nothing, so Go schedules the steps that follow with fixed delays instead.
     */
    public void runAnimationTransXY(final View v, int duration, int delay, float xs, float xe, float ys, float ye,
            int action, int rs, int re) {
        AnimatorSet animatorSet = null;
        animatorSet = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(v, "x", xs, xe);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(v, "y", ys, ye);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(v, "rotation", rs, re);
        animatorSet.play(a1).with(a2);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animatorSet.setInterpolator(interpolator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }

        });
    }

}
