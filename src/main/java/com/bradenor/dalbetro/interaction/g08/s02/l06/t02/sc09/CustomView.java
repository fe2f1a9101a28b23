/*
 * Runs an animated, narrated screen with three topics (health, global, acid in its layout names),
 * built as chains of animations in which each piece starts the next when it ends. The constructor
 * inflates a root layout and three detached topic layouts, fills their views with loaded bitmaps
 * and painted shapes, then starts an intro clip and an entry chain that reveals three circles.
 * When the intro clip finishes, tapping a circle highlights the matching menu row, swaps that
 * topic's layout into setlayout and enables the menu; later menu taps swap topics directly.
 * animSet, fadeInAnim, zoomInOut and playMyAudio each take a number that their completion listener
 * matches to choose the next call, so these numbers form one shared state machine in which a
 * negative or unmatched number ends a branch. preselLayout carries the highlighted menu row from
 * one tap to the next.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc09;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * An MSView that acts as the click listener for the three intro circles and the three menu rows;
 * the views it animates are fields filled once by the load methods in the constructor.
 */
public class CustomView extends MSView implements View.OnClickListener {

    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    /**
     * Topic layouts inflated without a parent; at most one of them is a child of setlayout at a
     * time, swapped in by fadeInAnim steps 1 to 6.
     */
    private RelativeLayout healthlay, globallay, acidlay;
    /**
     * menulayout is scaled in vertically when a topic first opens; toptxtlayout fades in and
     * slides down as the constructor's first animation.
     */
    private RelativeLayout menulayout, toptxtlayout;

    private RelativeLayout menuhealthlayout, menugloballayout, menuacidlayout;
    /**
     * itemlayout is faded out by a circle tap and then emptied, before the first topic is shown.
     */
    private RelativeLayout itemlayout;
    /**
     * Host for the current topic layout; a menu tap fades it to alpha 0 before its child is
     * replaced.
     */
    private RelativeLayout setlayout;
    /**
     * Scaled in from zero height after the top text arrives; its end (1008) starts the circle
     * entry chain.
     */
    private ImageView topshwimgview;
    private ImageView healthtopimgview, globaltopimgview, acidtopimgview;


    private RelativeLayout healthcirclelayout, globalcirclelayout, acidcirclelayout;
    private RelativeLayout healthbacklayout, globalbacklayout, acidbacklayout;
    private ImageView healthcenterimgview, globalcenterimgview, acidcenterimgview;
    /**
     * Four corner images made from one bitmap and its mirror copies; the global chain scales each
     * in from zero around a pivot that mirrors with the bitmap.
     */
    private ImageView leftbottomshwimgview,lefttopshwimgview,righttopshwimgview,rightBottomshwimgview;
    private TextView healthtxtview, globaltxtview, acidtxtview;

    //health
    private RelativeLayout humanlayout, incomblayout, incomblayout2, incomblayout3;
    /**
     * Health chain images; the line images are revealed by scaling from zero along one axis, and
     * the human pictures appear one after another.
     */
    private ImageView humanimgview1, humanimgview2, humanimgview3, unburntcarbonimgview, fuelimgview, cverlineimgview,
            chorlineimgview;
    private TextView combutiontxtview,carbontxtview, healthost1txtview;
    /**
     * Red circles revealed in the order heart, diseases, death, each followed by its caption
     * sliding down into place.
     */
    private RelativeLayout heartcirclelayout, diseasescirclelayout, deathcirclelayout;
    private ImageView heartcenterimgview, diseasescenterimgview, deathcenterimgview;
    private TextView hearttxtview, diseasestxtview, deathtxtview;
    private ImageView l1unburntcarbonimgview,l2fuelimgview,cmverlineimgview,cmhorlineimgview;
    private ImageView dangerimgview,bloodcellimgview1,l2o2horlineimgview,l2o2verlineimgview,l2co2horlineimgview,
            l2co2verlineimgview,bloodcellimgview2,carbondiimgview,carbonmonoimgview2,l4cmonohorlineimgview,l4cmomoverlineimgview;
    private TextView l2combutiontxtview,l2oxytxtview,cmonogastxtview,l3healthosttxtview,l2o2txtview,l2co2txtview,l4cmonotxtview,
            cotxtview;

    //global
    private RelativeLayout globalw1layout, greenhousetxtlayout, risingsealayout, meltingicelayout, losshabitlayout, 
            lessrainlayout,globalcenterlayout, glbwrnglayout2;
    /**
     * Global chain views looked up in globallay; the four effect circles each pair with a caption
     * and a corner image.
     */
    private ImageView greenhouseimgview2, greenhouseimgview3, glbwrngbtmimgview,gldescenterimgview,
            lessrainimgview,meltingiceimgview,risingseaimgview,losshabitimgview;
    private TextView glbwrngtxtview,glbwrngtoptxtview,glbwrngbtmtxtview,lessraintxtview,risingseatxtview,
            meltingicetxtview,losshabittxtview;

    //Acid
    private RelativeLayout acidlayout1, totalacidlayout, acidlayout2, acideftcenterlayout, killlifelayout,
            skinlayout, forestlayout, carrodelayout;
    /**
     * Acid chain views looked up in acidlay; the four acid corner images repeat the global mirror
     * layout with their own bitmap copies.
     */
    private ImageView acidimgview1, acidimgview2,acideftcenterimgview, killlifeimgview, skinimgview, forestimgview,
            carrodeimgview,acidlefttopshwimgview,acidrighttopshwimgview,acidrightBtmhwimgview,acidleftbtmshwimgview;
    private TextView acideffectbtmtxtview,killlifetxtview, skintxtview, foresttxtview, carrodetxtview;
    /**
     * Values accepted by flip; any other value makes it return null.
     */
    private static final int FLIP_VERTICAL = 1;
    private static final int FLIP_HORIZONTAL = 2;

    /**
     * The menu row currently painted blue, so the next menu tap can repaint it black. It is
     * static, so every CustomView shares the one value.
     */
    private static RelativeLayout preselLayout;


    public CustomView(Context context) {
        super(context);
        // The inflater comes from the context passed in, the same one MSView receives.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout_ attributes on each file's top element are
        // not applied; addView gives rootContainer default layout params.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc09, null);
        // The topic layouts stay detached here and their views are found through them directly in
        // the load methods.
        healthlay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc09health, null);
        globallay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc09global, null);
        acidlay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc09acid, null);

        // rootContainer must be added before loadContainer runs, because loadContainer finds its
        // views through this view's own findViewById.
        addView(rootContainer);
        loadContainer();
        loadHealth();
        loadGlobal();
        loadAcid();

        // Intro clip; its completion (step 1) makes the three circles tappable, independent of how
        // far the entry animations have got.
        playMyAudio(1, "cbse_g08_s02_l06_02_sc09_9");

            // Fades toptxtlayout from alpha 0 to 1 over 500 ms while it slides down from the
            // scaled -60 offset to its place; its end (100) scales in the top image.
            animSet(100, toptxtlayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-60), 0);

        MediaHelper.triggerRedraw();
        // releases this screen's resources when it is destroyed
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				// disposeAll is inherited from MSView; the listener is stored in a static
				// MediaHelper field, so the most recent screen's listener replaces any earlier
				// one.
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};
    }

    /**
     * Scales a view from (start, startY) to (end, endY) around a pivot in pixels, keeps the final
     * scale, and on completion runs the branch matching seq; seqs with no branch, such as negative
     * ones, just stop.
     */
    private void zoomInOut(final int seq, View view, float start, final float end, float startY,
                           float endY, float pivotX, float pivotY, long dur, long offSet) {
        // With this constructor the pivot is an absolute pixel position inside the view, so a
        // pivot of 0 on one axis grows the view from that edge.
        ScaleAnimation anim = new ScaleAnimation(start, end, startY, endY, pivotX, pivotY);
        anim.setDuration(dur);
        anim.setStartOffset(offSet);
        // Fill-after keeps the view at its end scale; without it a view scaled in from zero would
        // snap back to its layout size.
        anim.setFillAfter(true);
        view.startAnimation(anim);

        // The listener is attached after startAnimation, which still catches the end because the
        // animation only advances on later frames.
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Entry chain: the health circle (1001) brings its caption (104), whose end scales
                // in the global circle (1002), then its caption (105), the acid circle (1003) and
                // its caption (106); 106 has no branch in animSet, so the chain stops there.
                if (seq == 1001) {//healthcircle

                    animSet(104, healthtxtview, 0, 100, 500, 0, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(20), 0);
                } else if (seq == 1002) {//globalcircle

                    animSet(105, globaltxtview, 0, 100, 500, 0, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(20), 0);
                } else if (seq == 1003) {//acidcircle
                    animSet(106, acidtxtview, 0, 100, 500, 0, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(20), 0);
                } else if (seq == 1004) {
                    // Reached after steps 1 to 3 drop the menu bar in; each of 1004, 1005 and 1006
                    // starts its topic's first clip and the first fade of its chain, the same work
                    // steps 4 to 6 do after a menu tap.
                    playMyAudio(2, "cbse_g08_s02_l06_02_sc09_9a");
                    fadeInAnim(7, humanlayout, 0, 1, 1000, 0);

                } else if (seq == 1005) {
                    playMyAudio(4, "cbse_g08_s02_l06_02_sc09_9b1a");
                    fadeInAnim(10, globalw1layout, 0, 1, 1000, 0);
                } else if (seq == 1006) {
                    playMyAudio(6, "cbse_g08_s02_l06_02_sc09_9c1a");
                    fadeInAnim(18, acidlayout1, 0, 1, 1000, 0);
                } else if (seq == 1007) {//zoomintextbox globalwarning
                    // The global center circle has grown in; its caption slides up from scaled 30
                    // over 200 ms, and its end (113) starts the four global effects.
                    animSet(113, glbwrngbtmtxtview, 0, 1, 200, 0, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);

                } else if (seq == 1008) {
                    // The top image has grown to full height; the health circle now scales in from
                    // zero about the scaled (75, 75) point over 700 ms after a 100 ms wait.
                    zoomInOut(1001, healthbacklayout, 0, 1, 0, 1,
                            MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
                } else if (seq == 1009) {
                    // The acid effects center circle has grown in; its caption slides up into
                    // place and its end (118) starts the four acid effects.
                    animSet(118, acideffectbtmtxtview, 0, 1, 200, 100, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                } else if (seq == 1010) {//horizontal line
                    // The vertical line has grown; the horizontal line now scales only in X from a
                    // pivot at x 0, so it extends from its left edge over 200 ms.
                    zoomInOut(1011, chorlineimgview, 0, 1, 1, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(2), 200, 0);

                } else if (seq == 1011) {
                    // Both lines are drawn; the caption slides in and its end (122) moves on to
                    // the human pictures.
                    animSet(122, carbontxtview, 0, 1, 500, 0, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(20), 0);
                }else if (seq == 1012) {//cmonohorlineimgview
                    // Same two-line pattern as 1010 and 1011, for the second combustion picture.
                    zoomInOut(1013, cmhorlineimgview, 0, 1, 1, 1,
                            0, MkWidgetUtil.getDpAsPerResolutionX(2), 200, 0);
                }else if (seq == 1013) {//cmono text
                    animSet(128, cmonogastxtview, 0, 1, 500, 0, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(20), 0);

                }else if (seq == 1014) {//co circle to danger sign
                    // Crossfade: the fading view gets the negated step, which no branch matches,
                    // so only the fade-in (30) carries the chain on; both share the 1000 ms length
                    // and 1500 ms offset and run together. The same pairing recurs wherever one
                    // call passes -n and another n.
                    fadeInAnim(-30, cotxtview, 1, 0, 1000, 1500);
                    fadeInAnim(30, dangerimgview, 0, 1, 1000, 1500);

                }else if (seq == 1019) {//cmono vertical line and text
                    // -1019 has no branch, so the vertical line only grows; the caption started
                    // beside it carries the chain on to 134.
                    zoomInOut(-1019, l4cmomoverlineimgview, 1, 1, 0, 1,
                            0, 0, 200, 0);

                    animSet(134, l4cmonotxtview, 0, 1, 500, 50, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                }
            }
        });
    }

    /**
     * Fades a view from alpha fadeIn to alpha fadeOut (the names are the start and end values, so
     * 1, 0 fades out) and keeps the end alpha; on completion it runs the branch matching step.
     */
    private void fadeInAnim(final int step, final View view, int fadeIn, int fadeOut,
                            int duration, int offSet) {
        Animation inAnim = new AlphaAnimation(fadeIn, fadeOut);
        inAnim.setDuration(duration);
        inAnim.setStartOffset(offSet);
        inAnim.setFillAfter(true);
        view.startAnimation(inAnim);
        inAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Steps 1 to 3 follow a circle tap once itemlayout has faded out; each puts its
                // topic layout into setlayout and drops the menu bar in.
                if (step == 1) {
                    // The menu rows become tappable only here, after the circle tap has set
                    // preselLayout, which the menu cases in onClick repaint.
                    setTopTapable();
                    itemlayout.removeAllViews();
                    setlayout.removeAllViews();
                    setlayout.addView(healthlay);
                    // Scales menulayout's height from 0 to full around a pivot on its top edge at
                    // x scaled 430, so the bar drops down over 300 ms; the end (1004) starts the
                    // topic.
                    zoomInOut(1004, menulayout, 1, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(430), 0, 300, 0);
                } else if (step == 2) {
                    setTopTapable();
                    itemlayout.removeAllViews();
                    setlayout.removeAllViews();
                    setlayout.addView(globallay);
                    zoomInOut(1005, menulayout, 1, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(430), 0, 300, 0);
                } else if (step == 3) {
                    setTopTapable();
                    itemlayout.removeAllViews();
                    setlayout.removeAllViews();
                    setlayout.addView(acidlay);
                    zoomInOut(1006, menulayout, 1, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(430), 0, 300, 0);
                } 
                
                else if (step == 4) {
                    // Steps 4 to 6 follow a menu tap once setlayout has faded out; the topic
                    // layout is swapped and its chain restarts from the first clip.
                    setlayout.removeAllViews();
                    setlayout.addView(healthlay);
                    // setlayout was left at alpha 0 by the fill-after fade in onClick; this
                    // zero-length fade from 0 to 1 shows it at once, and -1 matches no branch.
                    fadeInAnim(-1, setlayout, 0, 1, 0, 0);
                    playMyAudio(2, "cbse_g08_s02_l06_02_sc09_9a");
                    fadeInAnim(7, humanlayout, 0, 1, 1000, 0);
                } else if (step == 5) {
                    setlayout.removeAllViews();
                    setlayout.addView(globallay);
                    fadeInAnim(-1, setlayout, 0, 1, 0, 0);
                    playMyAudio(4, "cbse_g08_s02_l06_02_sc09_9b1a");
                    fadeInAnim(10, globalw1layout, 0, 1, 1000, 0);
                } else if (step == 6) {
                    setlayout.removeAllViews();
                    setlayout.addView(acidlay);
                    fadeInAnim(-1, setlayout, 0, 1, 0, 0);
                    playMyAudio(6, "cbse_g08_s02_l06_02_sc09_9c1a");
                    fadeInAnim(18, acidlayout1, 0, 1, 1000, 0);
                }

                else if (step == 7) {
                    // Health chain: the human picture has faded in, so the fuel picture follows,
                    // then its caption (8).
                    fadeInAnim(8, fuelimgview, 0, 1, 1000, 0);
                } else if (step == 8) {//combustion
                    animSet(108, combutiontxtview, 0, 1, 500, 10, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(20), 0);
                } else if (step == 9) {//verticalline

                    // Reveals the vertical line by scaling only its height from 0, around the
                    // scaled (2, 46) pivot, over 200 ms; its end (1010) draws the horizontal line.
                    zoomInOut(1010, cverlineimgview, 1, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(2),
                            MkWidgetUtil.getDpAsPerResolutionX(46), 200, 0);

                } else if (step == 10) {
                    // Global chain: after globalw1layout is visible, its caption waits 2000 ms,
                    // then fades in and slides up from scaled 30; its end (112) swaps the
                    // greenhouse pictures.
                    animSet(112, greenhousetxtlayout, 0, 1, 500, 2000, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                } else if (step == 12) {
                    // Waits 3500 ms on the first global page, then crossfades it to
                    // glbwrnglayout2; the fade-in (13) scales in the center circle.
                    fadeInAnim(-13, globalw1layout, 1, 0, 1000, 3500);
                    fadeInAnim(13, glbwrnglayout2, 0, 1, 1000, 3500);
                } else if (step == 13) {
                    // The center circle grows from zero about the scaled (100, 100) point over 700
                    // ms; its end (1007) brings its caption.
                    zoomInOut(1007, globalcenterlayout, 0, 1, 0, 1,
                            MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(100), 700, 0);
                } 
                
                else if (step == 18) {
                    // Acid chain: after 2200 ms the first acid picture crossfades to the second;
                    // the fade-in's step 19 has no branch, so this branch ends and the next acid
                    // part waits for the first acid clip to finish.
                    fadeInAnim(-19, acidimgview1, 1, 0, 1000, 2200);
                    fadeInAnim(19, acidimgview2, 0, 1, 1000, 2200);
                } else if (step == 20) {
                    // acidlayout2 is showing; its center circle grows about the scaled (100, 100)
                    // point over 500 ms and its end (1009) brings the caption.
                    zoomInOut(1009, acideftcenterlayout, 0, 1, 0, 1,
                            MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(100), 500, 0);
                } 
                
                else if (step == 21) {
                    // Each human picture fades in 500 to 1000 ms after the previous one; the third
                    // leads to the heart circle.
                    fadeInAnim(22, humanimgview3, 0, 1, 1000, 500);
                } else if (step == 22) {//heartcenter
                    // The 3000 ms offset holds the three human pictures on screen before the heart
                    // circle fades in.
                    fadeInAnim(23, heartcirclelayout, 0, 1, 500, 3000);
                } else if (step == 23) {
                    animSet(123, hearttxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);
                } else if (step == 24) {//diseases text
                    animSet(124, diseasestxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);
                } else if (step == 25) {
                    animSet(125, deathtxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0);
                } else if (step == 26) {
                    // After the pause on the last health caption, the first health page crossfades
                    // to incomblayout and the second health clip starts alongside.
                    fadeInAnim(-27, humanlayout, 1, 0, 1000, 0);
                    fadeInAnim(27, incomblayout, 0, 1, 1000, 0);
                    playMyAudio(3, "cbse_g08_s02_l06_02_sc09_9a1");
                } 
                
                else if (step == 27) {//combustion in layout
                    // Second combustion page repeats the first: fuel picture, caption (127),
                    // unburnt-carbon picture (29), then the two lines.
                    fadeInAnim(28, l2fuelimgview, 0, 1, 1000, 0);
                } else if (step == 28) {
                    animSet(127, l2combutiontxtview, 0, 1, 500, 10, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(20), 0);
                } else if (step == 29) {//verticalline
                    // Vertical line of the second page, with the same pivot and timing as the
                    // first page's; its end (1012) draws the horizontal line.
                    zoomInOut(1012, cmverlineimgview, 1, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(2),
                            MkWidgetUtil.getDpAsPerResolutionX(46), 200, 0);
                } else if (step == 30) {
                    // One second after the danger sign starts, incomblayout crossfades to
                    // incomblayout2; the fade-in (31) continues.
                    fadeInAnim(-31, incomblayout, 1, 0, 1000, 1000);
                    fadeInAnim(31, incomblayout2, 0, 1, 1000, 1000);
                }else if(step==31){
                    // Waits 4000 ms on incomblayout2, then fades in the carbon monoxide picture;
                    // its end (35) draws its connector line.
                    fadeInAnim(35,carbonmonoimgview2,0,1,500,4000);
                }else if(step==34){
                    
                }else if(step==35){
                    // The line grows in X from the scaled 78 pivot, leftward and rightward from
                    // that point; its end (1019) adds the vertical line and caption.
                    zoomInOut(1019, l4cmonohorlineimgview, 0, 1, 1,1, MkWidgetUtil.getDpAsPerResolutionX(78), 0, 200, 0);
                }else if(step==36){
                    // Last health page: seven items fade in together, and only the last carries a
                    // positive step; 37 matches no branch, so the health chain ends here.
                    fadeInAnim(-37,carbondiimgview,0,1,1000,0);
                    fadeInAnim(-37,l2o2txtview,0,1,1000,0);
                    fadeInAnim(-37,l2o2horlineimgview,0,1,1000,0);
                    fadeInAnim(-37,l2o2verlineimgview,0,1,1000,0);

                    fadeInAnim(-37,l2co2txtview,0,1,1000,0);
                    fadeInAnim(-37,l2co2horlineimgview,0,1,1000,0);
                    fadeInAnim(37,l2co2verlineimgview,0,1,1000,0);
                }


            }
        });
    }

    /**
     * Runs a fade (start to end alpha) and a slide (from curX, curY to newX, newY, in pixels
     * relative to the view's place) together, keeps the end state, and on completion runs the
     * branch matching seq.
     */
    private void animSet(final int seq, final View view, final int start, final int end,
                         int dur, int offset, float curX, float newX, float curY, float newY) {
        // The alpha takes the offset directly, so the view is held at its start alpha until the
        // offset passes, then fades for dur milliseconds.
        AlphaAnimation alpha = new AlphaAnimation(start, end);
        alpha.setDuration(dur);

        alpha.setStartOffset(offset);
        alpha.setFillAfter(true);

        // Deltas are offsets from the view's laid-out position, so curY of scaled 20 with newY 0
        // slides the view up 20 into place.
        TranslateAnimation trans = new TranslateAnimation(curX, newX, curY, newY);
        trans.setDuration(dur);

        // The set comes from ViewHelper.createDelayedAnimationSet with trans and the same offset,
        // and CommonHelper.setFillAfterAndAddBoth then receives the set with alpha and trans; both
        // children last dur, so fade and slide end together.
        AnimationSet set = ViewHelper.createDelayedAnimationSet(trans, offset, true, true);
        CommonHelper.setFillAfterAndAddBoth(set, true, alpha, trans);
        view.startAnimation(set);
        // The listener is on the set, so it fires once for the pair rather than once per child
        // animation.
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (seq == 100) {
                   
                    // The top image's height grows from 0 around a pivot on its top edge at x
                    // scaled 480 in 10 ms, then 1008 starts the circles.
                    zoomInOut(1008, topshwimgview, 1, 1, 0, 1,
                            MkWidgetUtil.getDpAsPerResolutionX(480), 0, 10, 0);
                } 
                
                else if (seq == 104) {
                    // Health caption is in place, so the global circle scales in about the scaled
                    // (100, 75) point, a different pivot from the health circle's (75, 75).
                    zoomInOut(1002, globalbacklayout, 0, 1, 0, 1,
                            MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
                } else if (seq == 105) {
                    zoomInOut(1003, acidbacklayout, 0, 1, 0, 1,
                            MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(75), 700, 100);
                } else if (seq == 108) {
                    // The combustion caption is in; the unburnt-carbon picture fades in, and its
                    // end (9) draws the first connecting line.
                    fadeInAnim(9, unburntcarbonimgview, 0, 1, 1000, 10);
                } 
                
                else if (seq == 112) {
                    // After 1500 ms three pictures swap together and the text fades in; only the
                    // text's step 12 is positive, so one continuation follows.
                    fadeInAnim(-12, greenhouseimgview2, 1, 0, 1000, 1500);
                    fadeInAnim(-12, greenhouseimgview3, 0, 1, 1000, 1500);
                    fadeInAnim(-12, glbwrngbtmimgview, 0, 1, 1000, 1500);
                    fadeInAnim(12, glbwrngtxtview, 0, 1, 1000, 1500);
                } 
                
                else if (seq == 113) {
                    // Each global effect repeats one pattern: a corner image scales in from zero
                    // with -1009, which has no branch (1009 would start the acid caption), and the
                    // effect circle fades in while sliding sideways from scaled 20; its end (1113)
                    // brings the caption, whose end (114) starts the next corner.
                    zoomInOut(-1009, lefttopshwimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(174),
                            MkWidgetUtil.getDpAsPerResolutionX(123), 700, 100);
                    // The circle waits 200 ms, then fades in over 1000 ms while sliding left from
                    // scaled 20 to its place.
                    animSet(1113, lessrainlayout, 0, 1, 1000, 200, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0);
                } else if (seq == 1113) {
                    animSet(114, lessraintxtview, 0, 1, 200, 100, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                } else if (seq == 114) {
                    // Left-bottom corner: the pivot keeps x at scaled 174 like left-top but moves
                    // y to 0, matching the vertically flipped bitmap.
                    zoomInOut(-1009, leftbottomshwimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(174),
                            MkWidgetUtil.getDpAsPerResolutionX(0), 700, 10);
                    animSet(1114, meltingicelayout, 0, 1, 1000, 200, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0);
                } else if (seq == 1114) {
                    animSet(115, meltingicetxtview, 0, 1, 200, 100, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);

                } else if (seq == 115) {
                    // Right-top corner: the pivot x moves to 0 for the horizontally flipped
                    // bitmap, and the circle now slides right from scaled -20 since it sits on the
                    // other side.
                    zoomInOut(-1009, righttopshwimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(0),
                            MkWidgetUtil.getDpAsPerResolutionX(123), 700, 10);
                    animSet(1115, risingsealayout, 0, 1, 1000, 200, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0);
                } else if (seq == 1115) {
                    animSet(116, risingseatxtview, 0, 1, 200, 100, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);

                } else if (seq == 116) {
                    // Right-bottom corner pivots at (0, 0), the mirror of left-top's scaled (174,
                    // 123), matching the half-turned bitmap.
                    zoomInOut(-1009, rightBottomshwimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(0),
                            MkWidgetUtil.getDpAsPerResolutionX(0), 700, 10);
                    animSet(1116, losshabitlayout, 0, 1, 1000, 200, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0);
                } else if (seq == 1116) {
                    animSet(117, losshabittxtview, 0, 1, 200, 100, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);

                } else if (seq == 117) {
                    // Ends the global chain: the top caption fades in over 1000 ms while sliding
                    // down from scaled -100; X stays at 1 pixel, and -118 keeps it out of the acid
                    // branch 118.
                    animSet(-118, glbwrngtoptxtview, 0, 1, 1000, 100, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);

                } else if (seq == 118) {
                    // Acid effects reuse the corner pattern with longer waits: the corner image
                    // starts after 1700 ms and the kill-life circle after 1900 ms.
                    zoomInOut(-1009, acidlefttopshwimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(174),
                            MkWidgetUtil.getDpAsPerResolutionX(123), 700, 1700);
                    animSet(1118, killlifelayout, 0, 1, 1000, 1900, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0);
                } else if (seq == 1118) {
                    animSet(119, killlifetxtview, 0, 1, 500, 100, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);

                } else if (seq == 119) {
                    zoomInOut(-1009, acidrighttopshwimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(0),
                            MkWidgetUtil.getDpAsPerResolutionX(123), 700, 3000);
                    // Offsets of 3000 and 3200 ms hold the right-top pair about three seconds
                    // after the kill-life caption, longer than the 10 to 400 ms used by the other
                    // acid corners.
                    animSet(1119, carrodelayout, 0, 1, 1000, 3200, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0);
                } else if (seq == 1119) {
                    animSet(120, carrodetxtview, 0, 1, 500, 100, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);

                } else if (seq == 120) {
                    zoomInOut(-1009, acidleftbtmshwimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(174),
                            MkWidgetUtil.getDpAsPerResolutionX(0), 700, 10);
                    animSet(1120, forestlayout, 0, 1, 1000, 200, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0, 0);
                } else if (seq == 1120) {
                    animSet(121, foresttxtview, 0, 1, 400, 100, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);

                } else if (seq == 121) {
                    // Last acid corner; the skin circle fades over 700 ms after 600 ms, slightly
                    // shorter than the other circles.
                    zoomInOut(-1009, acidrightBtmhwimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(0),
                            MkWidgetUtil.getDpAsPerResolutionX(0), 700, 400);
                    animSet(1121, skinlayout, 0, 1, 700, 600, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 0);
                } else if (seq == 1121) {
                    // -122 ends the acid chain; a positive 122 would run the health branch below
                    // and fade in humanimgview2, so the sign keeps the two chains apart.
                    animSet(-122, skintxtview, 0, 1, 400, 100, 0, 0,
                            MkWidgetUtil.getDpAsPerResolutionX(30), 0);

                } else if (seq == 122) {
                    // Health chain: the first caption is in, so after one more second the second
                    // human picture fades in; its end is step 21.
                    fadeInAnim(21, humanimgview2, 0, 1, 1000, 1000);
                } else if (seq == 123) {//diseases center
                    // Each caption's end fades in the next red circle 200 ms later; the death
                    // circle's end (25) brings the last caption.
                    fadeInAnim(24, diseasescirclelayout, 0, 1, 500, 200);
                } else if (seq == 124) {
                    fadeInAnim(25, deathcirclelayout, 0, 1, 500, 200);
                } else if (seq == 125) {
                    // Slides up 100 dp to 6 px above its place while it fades in. Its end (126)
                    // leads to the one-second pause.
                    animSet(126, healthost1txtview, 0, 1, 1000, 100, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), -6);
                } else if (seq == 126) {
                    // Alpha 1 to 1 with zero duration changes nothing on screen. The 1000 ms start
                    // offset makes this a one-second pause before step 26.
                    fadeInAnim(26, healthost1txtview, 1, 1, 0, 1000);
                } else if (seq == 127) {
                    // Second combustion caption is in, so the unburnt-carbon picture of that page
                    // follows; its end (29) starts its connecting lines.
                    fadeInAnim(29, l1unburntcarbonimgview, 0, 1, 1000, 10);
                }

                else if (seq == 128) {//co circle
                    // The CO label grows from zero about the scaled (111, 111) point; its end
                    // (1014) swaps it for the danger sign.
                    zoomInOut(1014, cotxtview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(111),
                            MkWidgetUtil.getDpAsPerResolutionX(111), 500, 100);

                }else if (seq == 132) {
                    animSet(133, l3healthosttxtview, 0, 1, 1000, 50, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0);
                }else if(seq==134){
                    // The carbon monoxide caption is in; after 1000 ms incomblayout2 crossfades to
                    // incomblayout3 over 500 ms, and step 36 reveals the final page.
                    fadeInAnim(-36,incomblayout2,1,0,500,1000);
                    fadeInAnim(36,incomblayout3,0,1,500,1000);
                }
            }
        });
    }

    /**
     * Plays a clip through MediaHelper.playMusic; on completion it releases the player it is
     * handed and, for steps 1, 4 and 6, moves on, while steps 2, 3, 5 and 7 only release.
     */
    private void playMyAudio(final int step, String string) {
        MediaHelper.playMusic(string, new MediaPlayer.OnCompletionListener() {
            
            @Override
            public void onCompletion(MediaPlayer ff)
            {
                // Released before any follow-up clip is started, so one finished player is freed
                // per completion.
                ff.release();

                if (step == 1) {
                    // The circles become clickable only once the intro clip has finished, however
                    // early the entry animations complete.
                    setMidTapable();
                } else if (step == 4) {
                    // Global narration comes in two clips played back to back; the second (5) has
                    // no branch.
                    playMyAudio(5, "cbse_g08_s02_l06_02_sc09_9b1b");

                } else if (step == 6) {
                    // The second acid clip starts as the first ends, and 1200 ms later acidlayout1
                    // crossfades to acidlayout2; only the fade-in (20) continues, so the acid
                    // effects wait for this clip to finish.
                    playMyAudio(7, "cbse_g08_s02_l06_02_sc09_9c1b");
                
                    fadeInAnim(-20, acidlayout1, 1, 0, 1000, 1200);
                    fadeInAnim(20, acidlayout2, 0, 1, 1000, 1200);
                }
            }
        });

    }

    /**
     * Creates a RoundRect Drawable with the specifications provided by caller
     * 
     * @param view
     * @param colorStr
     */
    private void drawRoundRect(View view, String colorStr, int width, int height) {
        // Fills the view's background with a solid color parsed from colorStr; Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        GradientDrawable roundRectDrawable = new GradientDrawable();
        roundRectDrawable.setColor(Color.parseColor(colorStr));
        roundRectDrawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is 4 raw pixels, not scaled like the size below.
        roundRectDrawable.setCornerRadius(4);
        // The size goes through the same scaling as the animation offsets; for the health caption,
        // 520 by 40 before scaling.
        roundRectDrawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(width), MkWidgetUtil.getDpAsPerResolutionX(height));

        view.setBackground(roundRectDrawable);
    }
    
    /**
     * Creates an Circle Drawable with the specifications provided by the caller
     * 
     * @param colorStr
     * @param view
     */
    private void drawCircle(View view, String colorStr) {
        // Builds a fresh drawable for each call, so views never share one background instance;
        // DrawHelper sets the color with 1 where drawRect passes 0.
        GradientDrawable cirDrawable = new GradientDrawable();
        DrawHelper.setShapeColor(colorStr, cirDrawable, 1);
        // Every circle gets the same 150 by 150 scaled size whatever view it backs.
        cirDrawable.setSize(MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(150));
        view.setBackground(cirDrawable);

    }

    /**
     * A rectangle is drawn on provided {@link View} with provided specs
     * 
     * @param view
     * @param colorStr
     */
    private void drawRect(View view, String colorStr, int width, int height) {
        // Used for menu row highlights: blue for the selected row and black to clear the previous
        // one, at a scaled 320 by 60.
        GradientDrawable rect = new GradientDrawable();
        DrawHelper.setShapeColor(colorStr, rect, 0);
        rect.setSize(MkWidgetUtil.getDpAsPerResolutionX(width), MkWidgetUtil.getDpAsPerResolutionX(height));
        view.setBackground(rect);

    }

    /**
     * Finds the menu, circle and container views in rootContainer and gives them bitmaps and white
     * circle backgrounds; it runs after addView, so this view's findViewById reaches them.
     */
    private void loadContainer() {
    	menulayout = (RelativeLayout) findViewById(R.id.menulayout);
        toptxtlayout = (RelativeLayout) findViewById(R.id.toptxtlayout);
        topshwimgview = (ImageView) findViewById(R.id.topshwimgview);

        menuhealthlayout = (RelativeLayout) findViewById(R.id.menuhealthlayout);
        healthtopimgview = (ImageView) findViewById(R.id.healthimgview);
        // Each icon becomes a background drawable built from a bitmap returned by
        // MediaHelper.loadImage.
        healthtopimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_04")));

        menugloballayout = (RelativeLayout) findViewById(R.id.menugloballayout);
        globaltopimgview = (ImageView) findViewById(R.id.globalimgview);
        globaltopimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_05")));

        menuacidlayout = (RelativeLayout) findViewById(R.id.menuacidlayout);
        acidtopimgview = (ImageView) findViewById(R.id.acidimgview);
        acidtopimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_06")));

        itemlayout = (RelativeLayout) findViewById(R.id.itemlayout);
        healthcirclelayout = (RelativeLayout) findViewById(R.id.healthcirclelayout);
        healthbacklayout = (RelativeLayout) findViewById(R.id.healthbacklayout);
        // The back layouts get white circles and are the views that setMidTapable later makes
        // clickable.
        drawCircle(healthbacklayout, "#ffffff");
        healthcenterimgview = (ImageView) findViewById(R.id.hcenterimgview);
        healthcenterimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_01")));

        healthtxtview = (TextView) findViewById(R.id.hctxtview);

        globalcirclelayout = (RelativeLayout) findViewById(R.id.globalcirclelayout);
        globalbacklayout = (RelativeLayout) findViewById(R.id.globalbacklayout);
        drawCircle(globalbacklayout, "#ffffff");
        globalcenterimgview = (ImageView) findViewById(R.id.glcenterimgview);
        globalcenterimgview


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_02")));

        globaltxtview = (TextView) findViewById(R.id.glcentertxtview);


        acidcirclelayout = (RelativeLayout) findViewById(R.id.acidcirclelayout);
        acidbacklayout = (RelativeLayout) findViewById(R.id.acidbacklayout);
        drawCircle(acidbacklayout, "#ffffff");
        acidcenterimgview = (ImageView) findViewById(R.id.acidcenterimgview);
        acidcenterimgview


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_03")));

        acidtxtview = (TextView) findViewById(R.id.acidcentertxtview);

        // setlayout starts with no child here; fadeInAnim adds a topic layout to it.
        setlayout = (RelativeLayout) findViewById(R.id.setlayout);
    }

    /**
     * Routes the three menu rows to onClick; called again each time steps 1 to 3 run, which just
     * sets the same listener again.
     */
    private void setTopTapable() {
        menuhealthlayout.setOnClickListener(this);
        menugloballayout.setOnClickListener(this);
        menuacidlayout.setOnClickListener(this);
    }

    /**
     * Routes the three circles to onClick; called once, from the intro clip's completion.
     */
    private void setMidTapable() {
        healthbacklayout.setOnClickListener(this);
        globalbacklayout.setOnClickListener(this);
        acidbacklayout.setOnClickListener(this);
    }

    /**
     * Finds every health view inside the detached healthlay, so these lookups work before that
     * layout is ever shown.
     */
    private void loadHealth() {

        humanlayout = (RelativeLayout) healthlay.findViewById(R.id.humanlayout);
        humanimgview1 = (ImageView) healthlay.findViewById(R.id.humanimgview1);
        humanimgview1


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_30")));

        humanimgview2 = (ImageView) healthlay.findViewById(R.id.humanimgview2);
        humanimgview2


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_31")));

        humanimgview3 = (ImageView) healthlay.findViewById(R.id.humanimgview3);
        humanimgview3


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_32")));

        unburntcarbonimgview = (ImageView) healthlay
                .findViewById(R.id.unburntcarbonimgview);
        unburntcarbonimgview
                .setBackground(

                        new BitmapDrawable(
                                getResources(), MediaHelper
                                .loadImage("t2_09_29")));

        fuelimgview = (ImageView) healthlay.findViewById(R.id.fuelimgview);
        fuelimgview
                .setBackground(

                        new BitmapDrawable(
                                getResources(), MediaHelper
                                .loadImage("t2_09_28")));

        combutiontxtview = (TextView) healthlay.findViewById(R.id.combutiontxtview);
        carbontxtview = (TextView) healthlay.findViewById(R.id.carbontxtview);
        cverlineimgview = (ImageView) healthlay.findViewById(R.id.cverlineimgview);
        chorlineimgview = (ImageView) healthlay.findViewById(R.id.chorlineimgview);
        healthost1txtview = (TextView) healthlay.findViewById(R.id.healthost1txtview);


        heartcirclelayout = (RelativeLayout) healthlay.findViewById(R.id.heartcirclelayout);
        drawCircle(heartcirclelayout, "#B71C1C");
        heartcenterimgview = (ImageView) healthlay.findViewById(R.id.heartcenterimgview);
        heartcenterimgview


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_33")));

        hearttxtview = (TextView) healthlay.findViewById(R.id.hearttxtview);


        diseasescirclelayout = (RelativeLayout) healthlay.findViewById(R.id.diseasescirclelayout);
        drawCircle(diseasescirclelayout, "#B71C1C");
        diseasescenterimgview = (ImageView) healthlay.findViewById(R.id.diseasescenterimgview);
        diseasescenterimgview


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_34")));

        diseasestxtview = (TextView) healthlay.findViewById(R.id.diseasestxtview);

        deathcirclelayout = (RelativeLayout) healthlay.findViewById(R.id.deathcirclelayout);
        drawCircle(deathcirclelayout, "#B71C1C");
        deathcenterimgview = (ImageView) healthlay.findViewById(R.id.deathcenterimgview);
        deathcenterimgview


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_35")));

        deathtxtview = (TextView) healthlay.findViewById(R.id.deathtxtview);

        incomblayout = (RelativeLayout) healthlay.findViewById(R.id.incomblayout);
        l1unburntcarbonimgview = (ImageView) healthlay.findViewById(R.id.l1unburntcarbonimgview);
        l1unburntcarbonimgview
                .setBackground(

                        new BitmapDrawable(
                                getResources(), MediaHelper
                                .loadImage("t2_09_36")));

        l2fuelimgview = (ImageView) healthlay.findViewById(R.id.l2fuelimgview);
        // The same asset as fuelimgview, loaded a second time into a separate bitmap for the
        // second combustion page.
        l2fuelimgview
                .setBackground(

                        new BitmapDrawable(
                                getResources(), MediaHelper
                                .loadImage("t2_09_28")));


        l2combutiontxtview = (TextView) healthlay.findViewById(R.id.l2combutiontxtview);
        cmonogastxtview = (TextView) healthlay.findViewById(R.id.cmonogastxtview);
        cmverlineimgview = (ImageView) healthlay.findViewById(R.id.cmverlineimgview);
        cmhorlineimgview = (ImageView) healthlay.findViewById(R.id.cmhorlineimgview);

        cotxtview = (TextView) healthlay.findViewById(R.id.cotxtview);
        // The CO label gets a dark circle behind its text; this is the view scaled in at 128 and
        // faded out at 1014.
        drawCircle(cotxtview, "#3F464E");
        dangerimgview = (ImageView) healthlay.findViewById(R.id.dangerimgview);
        // The danger image has a red circle background and its bitmap drawn over it as the image
        // content.
        drawCircle(dangerimgview, "#B71C1C");
        dangerimgview.setImageBitmap(MediaHelper.loadImage("t2_09_37"));

        incomblayout2 = (RelativeLayout) healthlay.findViewById(R.id.incomblayout2);
        bloodcellimgview1 = (ImageView) healthlay.findViewById(R.id.bloodcellimgview1);
        bloodcellimgview1
                .setBackground(

                        new BitmapDrawable(
                                getResources(), MediaHelper
                                .loadImage("t2_09_38")));


        l2co2txtview = (TextView) healthlay.findViewById(R.id.l2co2txtview);
        l2o2txtview = (TextView) healthlay.findViewById(R.id.l2o2txtview);

        l2co2horlineimgview = (ImageView) healthlay.findViewById(R.id.l2co2horlineimgview);
        l2co2verlineimgview = (ImageView) healthlay.findViewById(R.id.l2co2verlineimgview);
        l2o2horlineimgview = (ImageView) healthlay.findViewById(R.id.l2o2horlineimgview);
        l2o2verlineimgview = (ImageView) healthlay.findViewById(R.id.l2o2verlineimgview);

        incomblayout3 = (RelativeLayout) healthlay.findViewById(R.id.incomblayout3);
        bloodcellimgview2 = (ImageView) healthlay.findViewById(R.id.bloodcellimgview2);
        bloodcellimgview2
                .setBackground(

                        new BitmapDrawable(
                                getResources(), MediaHelper
                                .loadImage("t2_09_39")));

        carbondiimgview = (ImageView) healthlay.findViewById(R.id.carbondiimgview);
        carbondiimgview
                .setBackground(

                        new BitmapDrawable(
                                getResources(), MediaHelper
                                .loadImage("t2_09_41")));

        l3healthosttxtview = (TextView) healthlay.findViewById(R.id.l3healthosttxtview);
        // The purple rounded rectangle sits behind this caption's text.
        drawRoundRect(l3healthosttxtview,"#533575",520,40);
        carbonmonoimgview2 = (ImageView) healthlay.findViewById(R.id.carbonmonoimgview2);
        carbonmonoimgview2
                .setBackground(

                        new BitmapDrawable(
                                getResources(), MediaHelper
                                .loadImage("t2_09_40")));

        l4cmonotxtview = (TextView) healthlay.findViewById(R.id.l4cmonotxtview);

        l4cmonohorlineimgview = (ImageView) healthlay.findViewById(R.id.l4cmonohorlineimgview);
        l4cmomoverlineimgview = (ImageView) healthlay.findViewById(R.id.l4cmomoverlineimgview);

    }

    /**
     * Finds the global views inside the detached globallay, loads their pictures and builds the
     * four corner images from one bitmap.
     */
    private void loadGlobal() {
        globalw1layout = (RelativeLayout) globallay.findViewById(R.id.globalw1layout);
        greenhouseimgview2 = (ImageView) globallay.findViewById(R.id.greenhouseimgview2);
        greenhouseimgview2


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadJpgBitmap("t2_09_12")));

        greenhouseimgview3 = (ImageView) globallay.findViewById(R.id.greenhouseimgview3);
        greenhouseimgview3


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadJpgBitmap("t2_09_13")));

        greenhousetxtlayout = (RelativeLayout) globallay.findViewById(R.id.greenhousetxtlayout);

        glbwrngbtmimgview = (ImageView) globallay.findViewById(R.id.glbwrngbtmimgview);
        glbwrngbtmimgview


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_14")));

        glbwrngtxtview = (TextView) globallay.findViewById(R.id.glbwrngtxtview);

        glbwrnglayout2=(RelativeLayout)globallay.findViewById(R.id.glbwrnglayout2);
        glbwrngtoptxtview=(TextView) globallay.findViewById(R.id.glbwrngtoptxtview);
        glbwrngbtmtxtview=(TextView) globallay.findViewById(R.id.glbwrngbtmtxtview);

        // Loaded once and reused: the left-top image uses it as is and the other three corners use
        // flipped copies of it.
        Bitmap toppath = MediaHelper.loadImage("t2_09_27");
       
        lefttopshwimgview=(ImageView)globallay.findViewById(R.id.lefttopshwimgview);
        lefttopshwimgview.setBackground(new BitmapDrawable(getResources(),toppath));
        
        righttopshwimgview=(ImageView)globallay.findViewById(R.id.righttopshwimgview);
        // flip(toppath, FLIP_HORIZONTAL) mirrors left to right, giving the right-top corner.
        righttopshwimgview.setBackground(new BitmapDrawable(getResources(),flip(toppath,FLIP_HORIZONTAL)));
        
        rightBottomshwimgview=(ImageView)globallay.findViewById(R.id.rightBottomshwimgview);
        // Flipping horizontally then vertically is a half-turn, so right-bottom is left-top
        // rotated 180 degrees.
        rightBottomshwimgview.setBackground(new BitmapDrawable(getResources(),flip(flip(toppath,FLIP_HORIZONTAL),FLIP_VERTICAL)));
        
        leftbottomshwimgview=(ImageView)globallay.findViewById(R.id.leftbottomshwimgview);
        leftbottomshwimgview.setBackground(new BitmapDrawable(getResources(),flip(toppath,FLIP_VERTICAL)));


        globalcenterlayout = (RelativeLayout) globallay.findViewById(R.id.globalcenterlayout);
        // White circle behind the global center picture, scaled in at step 13.
        drawCircle(globalcenterlayout, "#ffffff");
        gldescenterimgview = (ImageView) globallay.findViewById(R.id.globalcenterimgview);
        gldescenterimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_17")));

        lessrainlayout = (RelativeLayout) globallay.findViewById(R.id.lessrainlayout);
        drawCircle(lessrainlayout, "#ffffff");
        lessrainimgview = (ImageView) globallay.findViewById(R.id.lessrainimgview);
        lessrainimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_15")));

        lessraintxtview=(TextView) globallay.findViewById(R.id.lessraintxtview);

        risingsealayout = (RelativeLayout) globallay.findViewById(R.id.risingsealayout);
        drawCircle(risingsealayout, "#ffffff");
        risingseaimgview = (ImageView) globallay.findViewById(R.id.risingseaimgview);
        risingseaimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_18")));

        risingseatxtview=(TextView) globallay.findViewById(R.id.risingseatxtview);

        meltingicelayout = (RelativeLayout) globallay.findViewById(R.id.meltingicelayout);
        drawCircle(meltingicelayout, "#ffffff");
        meltingiceimgview = (ImageView) globallay.findViewById(R.id.meltingiceimgview);
        meltingiceimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_16")));

        meltingicetxtview=(TextView) globallay.findViewById(R.id.meltingicetxtview);

        losshabitlayout = (RelativeLayout) globallay.findViewById(R.id.losshabitlayout);
        drawCircle(losshabitlayout, "#ffffff");
        losshabitimgview = (ImageView) globallay.findViewById(R.id.losshabitimgview);
        losshabitimgview

                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_19")));

        losshabittxtview=(TextView) globallay.findViewById(R.id.losshabittxtview);
    }

    /**
     * Finds the acid views inside the detached acidlay, loads their pictures and builds its own
     * four mirrored corner images.
     */
    private void loadAcid() {
        totalacidlayout = (RelativeLayout) acidlay.findViewById(R.id.totalacidlayout);
        acidlayout1 = (RelativeLayout) acidlay.findViewById(R.id.acidlayout1);
        acidimgview1 = (ImageView) acidlay.findViewById(R.id.acidimgview1);
        acidimgview1


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadJpgBitmap("t2_09_20")));

        acidimgview2 = (ImageView) acidlay.findViewById(R.id.acidimgview2);
        acidimgview2


                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadJpgBitmap("t2_09_21")));

        acidlayout2 = (RelativeLayout) acidlay.findViewById(R.id.acidlayout2);
        acideftcenterlayout = (RelativeLayout) acidlay.findViewById(R.id.acideftcenterlayout);
        drawCircle(acideftcenterlayout, "#ffffff");
        acideftcenterimgview = (ImageView) acidlay.findViewById(R.id.acideftcenterimgview);
        acideftcenterimgview
                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_24")));

        acideffectbtmtxtview = (TextView) acidlay.findViewById(R.id.acideffectbtmtxtview);
        // The same asset as the global corners, loaded again here so the acid corner images get
        // their own bitmaps.
        Bitmap acideffectbg = MediaHelper.loadImage("t2_09_27");
        acidlefttopshwimgview=(ImageView)acidlay.findViewById(R.id.acidlefttopshwimgview);
        acidlefttopshwimgview.setBackground(new BitmapDrawable(getResources(),acideffectbg));
        acidrighttopshwimgview=(ImageView)acidlay.findViewById(R.id.acidrighttopshwimgview);
        acidrighttopshwimgview.setBackground(new BitmapDrawable(getResources(),flip(acideffectbg,FLIP_HORIZONTAL)));
        acidrightBtmhwimgview=(ImageView)acidlay.findViewById(R.id.acidrightBtmhwimgview);
        // Two flips give the half-turned copy for the right-bottom acid corner, as in loadGlobal.
        acidrightBtmhwimgview.setBackground(new BitmapDrawable(getResources(),flip(flip(acideffectbg,FLIP_HORIZONTAL),FLIP_VERTICAL)));
        acidleftbtmshwimgview=(ImageView)acidlay.findViewById(R.id.acidleftbtmshwimgview);
        acidleftbtmshwimgview.setBackground(new BitmapDrawable(getResources(),flip(acideffectbg,FLIP_VERTICAL)));

        killlifelayout = (RelativeLayout) acidlay.findViewById(R.id.killlifelayout);
        drawCircle(killlifelayout, "#ffffff");
        killlifeimgview = (ImageView) acidlay.findViewById(R.id.killlifeimgview);
        killlifeimgview
                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_22")));
        killlifetxtview=(TextView) acidlay.findViewById(R.id.killlifetxtview);

        carrodelayout = (RelativeLayout) acidlay.findViewById(R.id.carrodelayout);
        drawCircle(carrodelayout, "#ffffff");
        carrodeimgview = (ImageView) acidlay.findViewById(R.id.carrodeimgview);
        carrodeimgview
                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_25")));
        carrodetxtview=(TextView) acidlay.findViewById(R.id.carrodetxtview);

        forestlayout = (RelativeLayout) acidlay.findViewById(R.id.forestlayout);
        drawCircle(forestlayout, "#ffffff");
        forestimgview = (ImageView) acidlay.findViewById(R.id.forestimgview);
        forestimgview
                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_23")));
        foresttxtview=(TextView) acidlay.findViewById(R.id.foresttxtview);

        skinlayout = (RelativeLayout) acidlay.findViewById(R.id.skinlayout);
        drawCircle(skinlayout, "#ffffff");
        skinimgview = (ImageView) acidlay.findViewById(R.id.skinimgview);
        skinimgview
                .setBackground(new BitmapDrawable(
                        getResources(), MediaHelper
                        .loadImage("t2_09_26")));
        skintxtview=(TextView) acidlay.findViewById(R.id.skintxtview);


    }
    /**
     * Handles taps on the three circles and the three menu rows; circle taps open the first topic
     * and menu taps switch topics.
     */
    @Override
    public void onClick(View v) {
        // The tap sound plays for every click, before the id check.
        MediaHelper.playSfx();

        switch (v.getId()) {

            // A circle tap highlights the matching menu row and fades itemlayout out over 100 ms;
            // step 1, 2 or 3 then shows the topic.
            case R.id.healthbacklayout:
                drawRect(menuhealthlayout, "#2793ff",320,60);
                preselLayout=menuhealthlayout;
                fadeInAnim(1, itemlayout, 1, 0, 100, 0);
                break;

            case R.id.globalbacklayout:
                drawRect(menugloballayout, "#2793ff",320,60);
                preselLayout=menugloballayout;
                fadeInAnim(2, itemlayout, 1, 0, 100, 10);
                break;

            case R.id.acidbacklayout:
                drawRect(menuacidlayout, "#2793ff",320,60);
                preselLayout=menuacidlayout;
                fadeInAnim(3, itemlayout, 1, 0, 100, 10);
                break;

            case R.id.menuhealthlayout:
                // Paints the previously selected row black before highlighting the tapped one;
                // tapping the row already selected paints it black and then blue again, so it
                // stays blue and its topic replays.
                drawRect(preselLayout, "#000000",320,60);
                drawRect(menuhealthlayout, "#2793ff",320,60);
                preselLayout=menuhealthlayout;
                // Fading setlayout out over 100 ms hides the old topic before step 4 swaps it for
                // the health layout.
                fadeInAnim(4, setlayout, 1, 0, 100, 10);
                break;

            case R.id.menugloballayout:
                drawRect(preselLayout, "#000000",320,60);
                drawRect(menugloballayout, "#2793ff",320,60);
                preselLayout=menugloballayout;
                fadeInAnim(5, setlayout, 1, 0, 100, 10);
                break;

            case R.id.menuacidlayout:
                drawRect(preselLayout, "#000000",320,60);
                drawRect(menuacidlayout, "#2793ff",320,60);
                preselLayout=menuacidlayout;
                fadeInAnim(6, setlayout, 1, 0, 100, 10);
                break;
        }

    }

    /**
     * Returns a mirrored copy of org, left to right for FLIP_HORIZONTAL or top to bottom for
     * FLIP_VERTICAL; org itself is not changed.
     */
    public static Bitmap flip(Bitmap org, int type) {
        Matrix matrix = new Matrix();
        switch (type) {
            case FLIP_VERTICAL:
                // A -1 Y scale mirrors top to bottom; createBitmap moves the result back into the
                // same bounds.
                matrix.preScale(1, -1);
                break;
            case FLIP_HORIZONTAL:
                matrix.preScale(-1, 1);
                break;

            default:
                // Any type other than the two constants returns null instead of a bitmap.
                return null;
        }
        // The new bitmap has org's width and height with filtering on. For a 4 by 2 bitmap, pixel
        // (0, 0) goes to (3, 0) under FLIP_HORIZONTAL and to (0, 1) under FLIP_VERTICAL; both
        // flips together send it to (3, 1).
        return Bitmap.createBitmap(org, 0, 0, org.getWidth(), org.getHeight(), matrix, true);
    }


}
