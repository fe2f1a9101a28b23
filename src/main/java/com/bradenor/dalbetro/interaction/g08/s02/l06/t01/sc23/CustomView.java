/*
 * Runs an animated lesson screen with three sections (rapid, spontaneous and explosion), each an
 * inflated layout that is swapped into setlayout when chosen. Every animation is started by
 * animSet, fadeInAnim or zoomInOut with an integer step, and its end listener switches on that
 * step to start the next animation, so each section plays as a chain of steps. A step code only
 * has meaning inside the method it is passed to, and a code with no case there, such as any
 * negative one, ends that branch. Audio clips run alongside through playMyAudio, whose completion
 * callbacks use their own step codes. onClick first handles the three centre choices and then the
 * three menu entries, and the static preselLayout records which entry is highlighted.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc23;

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
 * Listens for clicks on its own views. The centre choices get this listener when the intro clip
 * completes (setMidTapable), and the menu entries get it when a section is first opened
 * (setTopTapable).
 */
public class CustomView extends MSView implements View.OnClickListener {
    /**
     * Static, so every CustomView instance shares the highlighted menu entry; it is cleared when
     * this screen is destroyed. onClick uses it to give the previous entry back its translucent
     * colour.
     */
    private static RelativeLayout preselLayout;
    /**
     * Codes for flip's arg; any other value makes flip return null.
     */
    private static final int FLIP_VERTICAL = 1;
    private static final int FLIP_HORIZONTAL = 2;
    /**
     * Views of the main layout, looked up by loadContainer. setlayout holds whichever section is
     * showing, and itemlayout holds the three centre choices until one is picked.
     */
    private RelativeLayout itemlayout, setlayout, menulayout, menurapidlayout, menuexplosionlayout,
            menuspontlayout;
    /**
     * Root of the main layout. It is added as a child in the constructor before any findViewById
     * call on this view.
     */
    private RelativeLayout rootContainer;
    private TextView typescombtxtview, taptxtview;

    private LayoutInflater mInflater;
    /**
     * rapidlay, spontlay and explosionlay are inflated without a parent and are only attached when
     * added to setlayout. Their views are therefore looked up on the layouts themselves in
     * loadRapid, loadSpontaneous and loadExplosion.
     */
    private RelativeLayout rapidlay;

    /**
     * Centre choice for rapid: the layout is the click target, the image zooms in at zoomInOut
     * step 1001 and the text slides in at animSet step 102.
     */
    private RelativeLayout rapidcenterlayout;
    private ImageView rapidcenterimgview;
    private TextView rapidcentertxtview;

    private RelativeLayout spontcenterlayout;
    private ImageView spontcenterimgview;
    private TextView spontcentertxtview;

    private RelativeLayout explotioncenterlayout;
    private ImageView explotioncenterimgview;
    private TextView explotioncentertxtview;

    // rapid
    private RelativeLayout spontlay;
    /**
     * Rapid section views, revealed in order by fadeInAnim step 7, animSet step 105 and fadeInAnim
     * steps 8 and 9.
     */
    private RelativeLayout totalrapidlayout;

    private RelativeLayout spiritlamplayout;
    private ImageView spiritcenterimgview;

    private RelativeLayout camphorlamplayout;
    private ImageView camphorimgview;

    private RelativeLayout lpgtxtlayout, ost1layout;

    // spont
    private RelativeLayout totalspontlayout;

    /**
     * Spontaneous section views, revealed through fadeInAnim steps 17 to 26 and 125, animSet steps
     * 113 to 116 and zoomInOut steps 1007 and 1008.
     */
    private RelativeLayout hayfirelayout;
    private ImageView hayfireimgview;

    private RelativeLayout coaldfirelamplayout;
    private ImageView coaldfireimgview;

    private RelativeLayout forestfiretxtlayout, spontlayout2;
    private TextView sponttoptextview, coaltxtview, haytxtview;

    private RelativeLayout o2layout, h2olayout;
    private ImageView lreactarrowimgview, rreactarrowimgview;
    private TextView lreactwithtxtview, rreactwithtxtview;

    /**
     * At step 1007, l2reactfuelimgview fades in while lreactfuelimgview fades out.
     */
    private ImageView lreactfuelimgview, l2reactfuelimgview, rreactfuelimgview;

    /**
     * The plain and limit images fade in at step 24, the org images grow at zoomInOut steps 1007
     * and 1008, and the red images grow with code -1009.
     */
    private ImageView lignationimgview, lignationorgimgview, lignationlimitimgview,
            lignationredimgview;
    private TextView lignationtxtview;

    private ImageView rignationimgview, rignationorgimgview, rignationlimitimgview,
            rignationredimgview;
    private TextView rignationtxtview;

    private RelativeLayout bacterialayout;
    private ImageView bacteriaimgview;
    private TextView fragmentationtxtview, ost2txtview;

    private ImageView lost2arrowimgview, rost2arrowimgview;

    // explotion
    private RelativeLayout explosionlay;
    /**
     * Explosion section views, revealed by fadeInAnim steps 10 to 16 and animSet steps 106 to 111.
     */
    private RelativeLayout totalexplotionlayout;
    private RelativeLayout firecrackertxtlayout, explotionlayout2;
    private TextView exp2toptextview;

    private ImageView ignitionimgview, hotgasimgview, gasexpimgview, shockwavesimgview,
            lotsofheatimgview;
    private RelativeLayout ignitionlayout, hotgaslayout, gasexplayout, shockwaveslayout,
            lotsofheatlayout;
    private TextView ignitiontxtview, hotgastxtview, gasexptxtview, shockwavestxtview,
            lotsofheattxtview;

    /**
     * Fades animView from fromAlpha to toAlpha while moving it from (xfrom, yfrom) to (xto, yto)
     * pixels relative to its laid-out place, over duration ms after offset ms. When the set ends,
     * it runs the follow-up for step. Callers pass a nonzero start and a zero end, so the view
     * glides into place: yfrom = getDpAsPerResolutionX(50) starts it that far below and moves it
     * up, and a negative yfrom starts it above. Cases exist for 101 to 116, so codes such as -105
     * or 112 start nothing.
     */
    private void animSet(final int step, final View animView, int fromAlpha, int toAlpha,
                         int duration, int offset, float xfrom, float xto, float yfrom, float yto) {
        // Drops any animation still attached to the view so the new set replaces it.
        animView.clearAnimation();
        AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(offset);
        // Holds the end alpha after the animation finishes, so a view faded out stays invisible
        // instead of returning to its layout alpha.
        alphaAnim.setFillAfter(true);

        TranslateAnimation translateAnim = new TranslateAnimation(xfrom, xto, yfrom, yto);
        translateAnim.setDuration(duration);

        // ViewHelper builds the set from the translation and the same offset, then
        // CommonHelper.setFillAfterAndAddBoth receives the set, true and both animations. The
        // listener sits on the set, so the step switch runs once, when the set as a whole ends.
        AnimationSet courseAnimSet = ViewHelper.createDelayedAnimationSet(translateAnim, offset, true, true);

        CommonHelper.setFillAfterAndAddBoth(courseAnimSet, true, alphaAnim, translateAnim);

        // The listener is attached right after startAnimation. The animation only advances on
        // later drawn frames of the UI thread, so the listener is in place before onAnimationEnd
        // can fire.
        animView.startAnimation(courseAnimSet);
        courseAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // the step code decides which animation of the sequence follows
            @Override
            public void onAnimationEnd(Animation animation) {
                switch (step) {
                    // Intro chain: heading (101), rapid image zoom (1001), rapid label (102),
                    // spontaneous image (1002), label (103), explosion image (1003), label (104),
                    // then the tap prompt, whose code -105 ends the chain.
                    case 101:
                        // Scales the image from 0 to full size on both axes around the point 102
                        // scaled units right of and below its top-left corner, over 700 ms after a
                        // 100 ms delay.
                        zoomInOut(1001, rapidcenterimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(102), MkWidgetUtil.getDpAsPerResolutionX(102), 700, 100);
                        break;
                    case 102:
                        zoomInOut(1002, spontcenterimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(102), MkWidgetUtil.getDpAsPerResolutionX(102), 700, 100);
                        break;
                    case 103:
                        zoomInOut(1003, explotioncenterimgview, 0, 1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(102), MkWidgetUtil.getDpAsPerResolutionX(102), 700, 100);
                        break;
                    case 104:
                        animSet(-105, taptxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0);
                        break;
                    case 105:
                        // Rapid section: after the tip box slides in, the spirit lamp fades in and
                        // fadeInAnim step 8 continues.
                        fadeInAnim(8, spiritlamplayout, 0, 1, 500, 0);
                        break;
                    case 106:
                        // Explosion section: explotionlayout2 waits 4000 ms, fades in over 100 ms,
                        // and then step 11 begins the five image-and-label pairs.
                        fadeInAnim(11, explotionlayout2, 0, 1, 100, 4000);
                        break;
                    case 107:
                        // The layout gets a 1 ms fade with a code that has no case, while its
                        // image fades over 700 ms with the code that continues. Each pair
                        // therefore advances the chain once, when the slower image finishes.
                        fadeInAnim(-13, hotgaslayout, 0, 1, 1, 100);
                        fadeInAnim(13, hotgasimgview, 0, 1, 700, 100);
                        break;
                    case 108:
                        fadeInAnim(-14, gasexplayout, 0, 1, 1, 100);
                        fadeInAnim(14, gasexpimgview, 0, 1, 700, 100);
                        break;
                    case 109:
                        // The shockwaves pair waits 2500 ms, and the lots-of-heat pair at step 110
                        // waits 1000 ms.
                        fadeInAnim(-15, shockwaveslayout, 0, 1, 1, 2500);
                        fadeInAnim(15, shockwavesimgview, 0, 1, 700, 2500);
                        break;
                    case 110:
                        fadeInAnim(-16, lotsofheatlayout, 0, 1, 1, 1000);
                        fadeInAnim(16, lotsofheatimgview, 0, 1, 700, 1000);
                        break;
                    case 111:
                        // Last explosion step: the heading slides down from 100 scaled units
                        // above. animSet has no case 112, so the explosion chain stops here.
                        animSet(112, exp2toptextview, 0, 1, 1000, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
                        break;
                    case 113:
                        fadeInAnim(18, hayfirelayout, 0, 1, 1000, 0);
                        break;
                    case 114:
                        // Starts the b2 clip while the coal and hay labels fade in; the hay
                        // label's code 21 continues in fadeInAnim. The same clip is also started
                        // by playMyAudio step 4 when the b1 clip completes.
                        playMyAudio(5, "cbse_g08_s02_l06_01_sc23_23b2");
                        fadeInAnim(-21, coaltxtview, 0, 1, 200, 100);
                        fadeInAnim(21, haytxtview, 0, 1, 200, 100);
                        break;
                    case 115:
                        // The bacteria circle fades from 6000 to 7000 ms. The fragmentation label
                        // slides in from 30 units to the right from 6500 ms and also ends at 7000
                        // ms, and only the label's step 116 continues.
                        fadeInAnim(-25, bacterialayout, 0, 1, 1000, 6000);
                        animSet(116, fragmentationtxtview, 0, 1, 500, 6500, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0);
                        break;
                    case 116:
                        // The right label's 25 sends the chain into fadeInAnim case 25. The
                        // arrow's -25 ends its branch.
                        fadeInAnim(-25, rreactarrowimgview, 0, 1, 1000, 10);
                        fadeInAnim(25, rreactwithtxtview, 0, 1, 1000, 10);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Paints an oval background in color via DrawHelper.setShapeColor. setSize only sets the
     * drawable's intrinsic size; as a background it is still drawn to the view's bounds.
     */
    private void drawCircle(View animView, String color) {
        GradientDrawable shape = new GradientDrawable();
        DrawHelper.setShapeColor(color, shape, GradientDrawable.OVAL);
        shape.setSize(MkWidgetUtil.getDpAsPerResolutionX(150), MkWidgetUtil.getDpAsPerResolutionX(150));
        animView.setBackground(shape);
    }

    /**
     * Replaces the view's background with a new rectangle on each call. onClick uses it both to
     * highlight a menu entry and to repaint the previous one.
     */
    private void drawRect(View animView, String color) {
        GradientDrawable shape = new GradientDrawable();
        DrawHelper.setShapeColor(color, shape, GradientDrawable.RECTANGLE);
        animView.setBackground(shape);
    }

    /**
     * The corner radius of 8 is in raw pixels, unlike the scaled sizes elsewhere here.
     */
    private void drawRoundRect(View animView, String color) {
        GradientDrawable gd = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. In
        // eight-digit forms such as #70000000, the first two digits are alpha.
        gd.setColor(Color.parseColor(color)); // Changes this drawable to use a single color instead of a gradient
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(8);

        animView.setBackground(gd);
    }

    /**
     * Fades fadeview from fromAlpha to toAlpha over duration ms after offset ms and keeps the
     * final alpha, then runs the follow-up for step when it ends. Cases exist for 1 to 26 and 125,
     * so 27 and all negative codes start nothing. Passing 1 and 0 leaves a view invisible after
     * the fade, which cases 4 to 6 and the click handlers rely on.
     */
    private void fadeInAnim(final int step, View fadeview, int fromAlpha, int toAlpha, int duration,
                            int offset) {
        fadeview.clearAnimation();
        AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(offset);
        alphaAnim.setFillAfter(true);
        fadeview.startAnimation(alphaAnim);
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (step) {
                    // Reached when itemlayout finishes fading out after a centre choice. The menu
                    // entries become clickable, both containers are emptied, the chosen section
                    // goes into setlayout, the menu unfolds, and zoomInOut step 1004 starts the
                    // section.
                    case 1:
                        setTopTapable();
                        // Emptying itemlayout removes the centre choices, so they can no longer be
                        // tapped.
                        itemlayout.removeAllViews();
                        // setlayout is emptied before addView because a view may have only one
                        // parent, and this keeps exactly one section in it.
                        setlayout.removeAllViews();
                        setlayout.addView(rapidlay);
                        // X stays at 1 while Y scales from 0 to 1 around the top edge (pivotY 0),
                        // so the menu unfolds downward over 300 ms; pivotX has no effect when X
                        // does not change.
                        zoomInOut(1004, menulayout, 1.0f, 1.0f, 0, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(430), 0, 300, 0);
                        break;
                    case 2:
                        setTopTapable();
                        itemlayout.removeAllViews();
                        setlayout.removeAllViews();
                        setlayout.addView(spontlay);
                        zoomInOut(1005, menulayout, 1.0f, 1.0f, 0, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(430), 0, 300, 0);
                        break;
                    case 3:
                        setTopTapable();
                        itemlayout.removeAllViews();
                        setlayout.removeAllViews();
                        setlayout.addView(explosionlay);
                        zoomInOut(1006, menulayout, 1.0f, 1.0f, 0, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(430), 0, 300, 0);
                        break;
                    // Reached after a menu tap has faded setlayout out. It swaps in the chosen
                    // section, then starts that section's clip and chain directly, without the
                    // menu unfold used in cases 1 to 3.
                    case 4:
                        setlayout.removeAllViews();
                        setlayout.addView(rapidlay);
                        // A 0 ms fade from 0 to 1 restores setlayout at once. The previous
                        // fade-out left it at alpha 0 through fill-after, so without this the new
                        // section would stay hidden.
                        fadeInAnim(-1, setlayout, 0, 1, 0, 0);
                        playMyAudio(2, "cbse_g08_s02_l06_01_sc23_23a");
                        // Step 7 continues the rapid chain once the section background has faded
                        // in.
                        fadeInAnim(7, totalrapidlayout, 0, 1, 1000, 0);
                        break;
                    case 5:
                        setlayout.removeAllViews();
                        setlayout.addView(spontlay);
                        fadeInAnim(-1, setlayout, 0, 1, 0, 0);
                        playMyAudio(4, "cbse_g08_s02_l06_01_sc23_23b1");
                        fadeInAnim(17, totalspontlayout, 0, 1, 1000, 0);
                        break;
                    case 6:
                        setlayout.removeAllViews();
                        setlayout.addView(explosionlay);
                        fadeInAnim(-1, setlayout, 0, 1, 0, 0);
                        playMyAudio(3, "cbse_g08_s02_l06_01_sc23_23c");
                        fadeInAnim(10, totalexplotionlayout, 0, 1, 1000, 0);
                        break;
                    case 7:
                        // The tip box slides up from 50 units below, and animSet step 105 then
                        // fades in the spirit lamp.
                        animSet(105, lpgtxtlayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0);
                        break;
                    case 8:
                        fadeInAnim(9, camphorlamplayout, 0, 1, 500, 0);
                        break;
                    case 9:
                        // Ends the rapid chain: the last box waits 3000 ms and slides down from 50
                        // units above. animSet has a case 106 but not -106.
                        animSet(-106, ost1layout, 0, 1, 1000, 3000, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-50), 0);
                        break;
                    case 10:
                        // Waits 2000 ms before sliding in the firecracker box, and animSet step
                        // 106 continues.
                        animSet(106, firecrackertxtlayout, 0, 1, 1000, 2000, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(50), 0);
                        break;
                    case 11:
                        // Same pairing as animSet step 107: the layout's 1 ms fade carries -12,
                        // and the image's 700 ms fade carries 12, which slides in the ignition
                        // label.
                        fadeInAnim(-12, ignitionlayout, 0, 1, 1, 0);
                        fadeInAnim(12, ignitionimgview, 0, 1, 700, 0);
                        break;
                    case 12:
                        // Each label slide at steps 12 to 16 hands over to animSet steps 107 to
                        // 111, which fade in the next pair.
                        animSet(107, ignitiontxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                        break;
                    case 13:
                        animSet(108, hotgastxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                        break;
                    case 14:
                        animSet(109, gasexptxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                        break;
                    case 15:
                        animSet(110, shockwavestxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                        break;
                    case 16:
                        animSet(111, lotsofheattxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                        break;
                    case 17:
                        // Spontaneous chain: the heading box slides up from 100 units below, and
                        // animSet step 113 then fades in the hay fire image.
                        animSet(113, forestfiretxtlayout, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0);
                        break;
                    case 18:
                        fadeInAnim(19, coaldfirelamplayout, 0, 1, 1000, 0);
                        break;
                    case 19:
                        // spontlayout2 waits 5000 ms, so the hay and coal images are shown on
                        // their own first.
                        fadeInAnim(20, spontlayout2, 0, 1, 500, 5000);
                        break;
                    // Slides the heading down from 100dp above, then step 114 continues.
                    case 20:
                        animSet(114, sponttoptextview, 0, 1, 1000, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);
                        break;
                    case 21:
                        // Both circles fade in after 50 ms, and only h2olayout carries the step 22
                        // that continues.
                        fadeInAnim(-22, o2layout, 0, 1, 1000, 50);
                        fadeInAnim(22, h2olayout, 0, 1, 1000, 50);
                        break;
                    case 22:
                        fadeInAnim(-23, lreactarrowimgview, 0, 1, 1000, 0);
                        fadeInAnim(23, lreactwithtxtview, 0, 1, 1000, 0);
                        break;
                    case 23:
                        fadeInAnim(-24, lreactfuelimgview, 0, 1, 1000, 0);
                        fadeInAnim(24, rreactfuelimgview, 0, 1, 1000, 0);
                        break;
                    case 24:
                        // These four images carry -25, which does nothing in fadeInAnim. The chain
                        // continues only from the right label's animSet step 115, which starts at
                        // 500 ms, lasts 500 ms and so ends with the 1000 ms fades.
                        fadeInAnim(-25, lignationimgview, 0, 1, 1000, 0);
                        fadeInAnim(-25, lignationlimitimgview, 0, 1, 1000, 0);

                        // The left label slides in from 30 units to the left, and the right label
                        // from 30 units to the right.
                        animSet(-115, lignationtxtview, 0, 1, 500, 500, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 0, 0);

                        fadeInAnim(-25, rignationimgview, 0, 1, 1000, 0);
                        fadeInAnim(-25, rignationlimitimgview, 0, 1, 1000, 0);

                        animSet(115, rignationtxtview, 0, 1, 500, 500, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0);
                        break;
                    case 25:
                        // Reached through the right label's 25 from animSet step 116. It starts a
                        // new 0-to-1 fade on forestfiretxtlayout, replacing that view's step 17
                        // animation, and then goes to step 125.
                        fadeInAnim(125, forestfiretxtlayout, 0, 1, 500, 0);
                        break;
                    case 125:
                        playMyAudio(6, "cbse_g08_s02_l06_01_sc23_23b3");
                        zoomInOut(1007, rignationorgimgview, 1.0f, 1.0f, 0, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(31), 4000, 0);
                        zoomInOut(1008, lignationorgimgview, 1.0f, 1.0f, 0, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(31), 4000, 0);
                        fadeInAnim(26, ost2txtview, 0, 1, 1000, 500);
                        break;
                    case 26:
                        // lost2arrowimgview shows the arrow bitmap and rost2arrowimgview shows its
                        // mirror from flip. There is no case 27, so this branch ends.
                        fadeInAnim(-27, lost2arrowimgview, 0, 1, 1000, 10);
                        fadeInAnim(27, rost2arrowimgview, 0, 1, 1000, 10);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the screen and starts it. rootContainer must be added before loadContainer because
     * loadContainer looks views up through this view. The intro clip (audio step 1) and the intro
     * chain (animSet step 101) start together, and the centre choices stay unclickable until that
     * clip completes.
     */
    public CustomView(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc23, null);
        rapidlay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc23rapid, null);
        spontlay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc23spont, null);
        explosionlay = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc23explotion, null);
        addView(rootContainer);

        loadContainer();
        loadRapid();
        loadSpontaneous();
        loadExplosion();
        playMyAudio(1, "cbse_g08_s02_l06_01_sc23_23");

        animSet(101, typescombtxtview, 0, 1, 1000, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0);

        MediaHelper.triggerRedraw();
        // The static preselLayout is cleared only if it points to one of this instance's menu
        // entries, since every instance shares the field. The inherited disposeAll and
        // releaseMainPlayer then run.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                if (preselLayout == menurapidlayout || preselLayout == menuspontlayout
                        || preselLayout == menuexplosionlayout) {
                    preselLayout = null;
                }
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Looks views up through this view, which finds them because rootContainer is already a child.
     * It gives the tap prompt a rounded background and the three centre images their bitmaps. It
     * must run before the intro chain, which animates these fields.
     */
    private void loadContainer() {

        setlayout = (RelativeLayout) findViewById(R.id.setlayout);
        menulayout = (RelativeLayout) findViewById(R.id.menulayout);
        menurapidlayout = (RelativeLayout) findViewById(R.id.menurapidlayout);
        menuspontlayout = (RelativeLayout) findViewById(R.id.menuspontlayout);
        menuexplosionlayout = (RelativeLayout) findViewById(R.id.menuexplosionlayout);
        typescombtxtview = (TextView) findViewById(R.id.typescombtxtview);

        taptxtview = (TextView) findViewById(R.id.taptxtview);
        drawRoundRect(taptxtview, "#a62900");

        itemlayout = (RelativeLayout) findViewById(R.id.itemlayout);

        rapidcenterlayout = (RelativeLayout) findViewById(R.id.rapidcenterlayout);
        rapidcenterimgview = (ImageView) findViewById(R.id.rapidcenterimgview);
        rapidcenterimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_01")));
        rapidcentertxtview = (TextView) findViewById(R.id.rapidcentertxtview);

        spontcenterlayout = (RelativeLayout) findViewById(R.id.spontcenterlayout);
        spontcenterimgview = (ImageView) findViewById(R.id.spontcenterimgview);
        spontcenterimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_02")));
        spontcentertxtview = (TextView) findViewById(R.id.spontcentertxtview);

        explotioncenterlayout = (RelativeLayout) findViewById(R.id.explotioncenterlayout);
        explotioncenterimgview = (ImageView) findViewById(R.id.explotioncenterimgview);
        explotioncenterimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_03")));
        explotioncentertxtview = (TextView) findViewById(R.id.explotioncentertxtview);

    }

    /**
     * Looks explosion views up on explosionlay itself, since it is not yet in the hierarchy. The
     * section background comes from loadJpgBitmap, and each image view gets its bitmap.
     */
    private void loadExplosion() {
        totalexplotionlayout = (RelativeLayout) explosionlay.findViewById(R.id.totalexplotionlayout);
        totalexplotionlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_23_19")));

        firecrackertxtlayout = (RelativeLayout) explosionlay.findViewById(R.id.firecrackertxtlayout);
        // Semi-transparent rounded box: the leading 90 is the alpha byte of the #AARRGGBB form.
        drawRoundRect(firecrackertxtlayout, "#90ffffff");

        explotionlayout2 = (RelativeLayout) explosionlay.findViewById(R.id.explotionlayout2);

        exp2toptextview = (TextView) explosionlay.findViewById(R.id.exp2toptextview);

        ignitionlayout = (RelativeLayout) explosionlay.findViewById(R.id.ignitionlayout);
        ignitionimgview = (ImageView) explosionlay.findViewById(R.id.ignitionimgview);
        ignitionimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_11")));
        ignitiontxtview = (TextView) explosionlay.findViewById(R.id.ignitiontxtview);

        hotgaslayout = (RelativeLayout) explosionlay.findViewById(R.id.hotgaslayout);
        hotgasimgview = (ImageView) explosionlay.findViewById(R.id.hotgasimgview);
        hotgasimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_12")));

        hotgastxtview = (TextView) explosionlay.findViewById(R.id.hotgastxtview);

        gasexplayout = (RelativeLayout) explosionlay.findViewById(R.id.gasexplayout);
        gasexpimgview = (ImageView) explosionlay.findViewById(R.id.gasexpimgview);
        gasexpimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_13")));

        gasexptxtview = (TextView) explosionlay.findViewById(R.id.gasexptxtview);

        shockwaveslayout = (RelativeLayout) explosionlay.findViewById(R.id.shockwaveslayout);
        shockwavesimgview = (ImageView) explosionlay.findViewById(R.id.shockwavesimgview);
        shockwavesimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_14")));
        shockwavestxtview = (TextView) explosionlay.findViewById(R.id.shockwavestxtview);

        lotsofheatlayout = (RelativeLayout) explosionlay.findViewById(R.id.lotsofheatlayout);
        lotsofheatimgview = (ImageView) explosionlay.findViewById(R.id.lotsofheatimgview);
        lotsofheatimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_15")));
        lotsofheattxtview = (TextView) explosionlay.findViewById(R.id.lotsofheattxtview);

    }

    /**
     * Same pattern for the rapid section: views are found on rapidlay, with a JPEG background and
     * two lamp images.
     */
    private void loadRapid() {
        totalrapidlayout = (RelativeLayout) rapidlay.findViewById(R.id.totalrapidlayout);
        totalrapidlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_23_17")));

        spiritlamplayout = (RelativeLayout) rapidlay.findViewById(R.id.spiritlamplayout);
        spiritcenterimgview = (ImageView) rapidlay.findViewById(R.id.spiritcenterimgview);
        spiritcenterimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_04")));

        camphorlamplayout = (RelativeLayout) rapidlay.findViewById(R.id.camphorlamplayout);
        camphorimgview = (ImageView) rapidlay.findViewById(R.id.camphorimgview);
        camphorimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_16")));

        lpgtxtlayout = (RelativeLayout) rapidlay.findViewById(R.id.lpgtxtlayout);
        drawRoundRect(lpgtxtlayout, "#70000000");

        ost1layout = (RelativeLayout) rapidlay.findViewById(R.id.ost1layout);

    }

    /**
     * One arrow bitmap backs four image views: two rotated, one unchanged and one mirrored copy.
     * The fuel and reaction bitmaps are likewise shared by their left and right views.
     */
    private void loadSpontaneous() {
        totalspontlayout = (RelativeLayout) spontlay.findViewById(R.id.totalspontlayout);
        totalspontlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_23_18")));

        hayfirelayout = (RelativeLayout) spontlay.findViewById(R.id.hayfirelayout);
        hayfireimgview = (ImageView) spontlay.findViewById(R.id.hayfireimgview);
        hayfireimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_06")));

        coaldfirelamplayout = (RelativeLayout) spontlay.findViewById(R.id.coaldfirelamplayout);
        coaldfireimgview = (ImageView) spontlay.findViewById(R.id.coaldfireimgview);
        coaldfireimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_07")));

        forestfiretxtlayout = (RelativeLayout) spontlay.findViewById(R.id.forestfiretxtlayout);

        spontlayout2 = (RelativeLayout) spontlay.findViewById(R.id.spontlayout2);

        sponttoptextview = (TextView) spontlay.findViewById(R.id.sponttoptextview);

        coaltxtview = (TextView) spontlay.findViewById(R.id.coaltxtview);
        drawRoundRect(coaltxtview, "#301b92");

        o2layout = (RelativeLayout) spontlay.findViewById(R.id.o2layout);
        drawCircle(o2layout, "#2895ff");

        h2olayout = (RelativeLayout) spontlay.findViewById(R.id.h2olayout);
        drawCircle(h2olayout, "#009688");

        Bitmap arrow = MediaHelper.loadImage("t1_23_21");
        lreactarrowimgview = (ImageView) spontlay.findViewById(R.id.lreactarrowimgview);
        lreactarrowimgview.setBackground(new BitmapDrawable(getResources(),
                arrow));
        // setRotation turns the view, background included, 90 degrees clockwise about its centre.
        lreactarrowimgview.setRotation(90);

        rreactarrowimgview = (ImageView) spontlay.findViewById(R.id.rreactarrowimgview);
        rreactarrowimgview.setBackground(new BitmapDrawable(getResources(),
                arrow));
        rreactarrowimgview.setRotation(90);

        lreactwithtxtview = (TextView) spontlay.findViewById(R.id.lreactwithtxtview);
        rreactwithtxtview = (TextView) spontlay.findViewById(R.id.rreactwithtxtview);

        Bitmap fuel = MediaHelper.loadImage("t1_23_23");
        Bitmap fuel2 = MediaHelper.loadImage("t1_23_24");
        lreactfuelimgview = (ImageView) spontlay.findViewById(R.id.lreactfuelimgview);
        lreactfuelimgview.setBackground(new BitmapDrawable(getResources(), fuel));

        l2reactfuelimgview = (ImageView) spontlay.findViewById(R.id.l2reactfuelimgview);
        l2reactfuelimgview.setBackground(new BitmapDrawable(getResources(), fuel2));

        rreactfuelimgview = (ImageView) spontlay.findViewById(R.id.rreactfuelimgview);
        rreactfuelimgview.setBackground(new BitmapDrawable(getResources(), fuel));

        Bitmap reaction = MediaHelper.loadImage("t1_23_22");
        lignationimgview = (ImageView) spontlay.findViewById(R.id.lignationimgview);
        lignationimgview.setBackground(new BitmapDrawable(getResources(), reaction));

        lignationlimitimgview = (ImageView) spontlay.findViewById(R.id.lignationlimitimgview);
        lignationorgimgview = (ImageView) spontlay.findViewById(R.id.lignationorgimgview);
        lignationredimgview = (ImageView) spontlay.findViewById(R.id.lignationredimgview);

        lignationtxtview = (TextView) spontlay.findViewById(R.id.lignationtxtview);

        rignationimgview = (ImageView) spontlay.findViewById(R.id.rignationimgview);
        rignationimgview.setBackground(new BitmapDrawable(getResources(), reaction));

        rignationlimitimgview = (ImageView) spontlay.findViewById(R.id.rignationlimitimgview);
        rignationorgimgview = (ImageView) spontlay.findViewById(R.id.rignationorgimgview);
        rignationredimgview = (ImageView) spontlay.findViewById(R.id.rignationredimgview);

        rignationtxtview = (TextView) spontlay.findViewById(R.id.rignationtxtview);

        haytxtview = (TextView) spontlay.findViewById(R.id.haytxtview);
        drawRoundRect(haytxtview, "#5d4038");

        bacterialayout = (RelativeLayout) spontlay.findViewById(R.id.bacterialayout);
        drawCircle(bacterialayout, "#a64dfd");

        bacteriaimgview = (ImageView) spontlay.findViewById(R.id.bacteriaimgview);
        bacteriaimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_23_08")));

        fragmentationtxtview = (TextView) spontlay.findViewById(R.id.fragmentationtxtview);

        ost2txtview = (TextView) spontlay.findViewById(R.id.ost2txtview);

        lost2arrowimgview = (ImageView) spontlay.findViewById(R.id.lost2arrowimgview);
        lost2arrowimgview.setBackground(new BitmapDrawable(getResources(), arrow));

        rost2arrowimgview = (ImageView) spontlay.findViewById(R.id.rost2arrowimgview);
        // flip returns a new mirrored bitmap, so the two arrows point opposite ways while sharing
        // one source.
        rost2arrowimgview.setBackground(new BitmapDrawable(getResources(),
                flip(arrow, FLIP_HORIZONTAL)));

    }

    /**
     * Returns a mirrored copy of d: FLIP_VERTICAL negates y, FLIP_HORIZONTAL negates x, and any
     * other arg returns null without reading d. The matrix is applied over the full width and
     * height with filtering. For example, a 40x20 bitmap flipped horizontally is again 40x20, with
     * column 0 taken from column 39. d must not be null.
     */
    public static Bitmap flip(Bitmap d, int arg) {
        Matrix m = new Matrix();
        if (arg == FLIP_VERTICAL) {
            m.preScale(1, -1);
        } else if (arg == FLIP_HORIZONTAL) {
            m.preScale(-1, 1);
        } else {
            return null;
        }
        return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, true);
    }

    /**
     * Calls MediaHelper.releaseMainPlayer, then plays the named clip through
     * MediaHelper.playMusic. On completion, it releases the finished player and runs the follow-up
     * for step: 1 makes the centre choices clickable, 4 plays the b2 clip with step 5, and 5 plays
     * the b3 clip with step 6. Steps 2, 3 and 6 end there.
     */
    private void playMyAudio(final int step, String audioName) {
        MediaHelper.releaseMainPlayer();
        MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The player handed to the callback is released before any next clip is started.
                mediaPlayer.release();
                switch (step) {
                    case 1:
                        setMidTapable();
                        break;
                    case 4:
                        playMyAudio(5, "cbse_g08_s02_l06_01_sc23_23b2");
                        break;
                    case 5:
                        playMyAudio(6, "cbse_g08_s02_l06_01_sc23_23b3");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called only when the intro clip (step 1) completes, so tapping a centre choice before then
     * does nothing.
     */
    private void setMidTapable() {
        rapidcenterlayout.setOnClickListener(this);
        spontcenterlayout.setOnClickListener(this);
        explotioncenterlayout.setOnClickListener(this);
    }

    /**
     * Called at fadeInAnim steps 1 to 3, when a section is first opened; until then the menu
     * entries have no listener. Later calls register the same listener again.
     */
    private void setTopTapable() {
        menurapidlayout.setOnClickListener(this);
        menuspontlayout.setOnClickListener(this);
        menuexplosionlayout.setOnClickListener(this);
    }

    /**
     * Scales view from (fromX, fromY) to (toX, toY) over duration ms after offset ms, keeps the
     * final scale, and runs the follow-up for step when it ends. Cases exist for 1001 to 1008, so
     * -1009 starts nothing.
     */
    private void zoomInOut(final int step, View view, float fromX, float toX, float fromY,
                           float toY, float pivotX, float pivotY, long duration, long offset) {
        view.clearAnimation();

        // This ScaleAnimation constructor takes pivotX and pivotY as absolute pixels from the
        // view's top-left corner, so 0 means the top or left edge.
        Animation scale = new ScaleAnimation(fromX, toX, fromY, toY, pivotX, pivotY);
        scale.setDuration(duration);
        scale.setStartOffset(offset);
        scale.setFillAfter(true);
        view.startAnimation(scale);
        scale.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (step) {
                    case 1001:
                        animSet(102, rapidcentertxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                        break;
                    case 1002:
                        animSet(103, spontcentertxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                        break;
                    case 1003:
                        animSet(104, explotioncentertxtview, 0, 1, 500, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30), 0);
                        break;
                    case 1004:
                        // Reached after the menu unfolds at fadeInAnim step 1. It starts the rapid
                        // clip and fades in the section background, whose step 7 drives the rest.
                        playMyAudio(2, "cbse_g08_s02_l06_01_sc23_23a");

                        fadeInAnim(7, totalrapidlayout, 0, 1, 1000, 0);

                        break;
                    case 1005:
                        playMyAudio(4, "cbse_g08_s02_l06_01_sc23_23b1");
                        fadeInAnim(17, totalspontlayout, 0, 1, 1000, 0);
                        break;
                    case 1006:
                        playMyAudio(3, "cbse_g08_s02_l06_01_sc23_23c");
                        fadeInAnim(10, totalexplotionlayout, 0, 1, 1000, 0);
                        break;

                    case 1007:
                        zoomInOut(-1009, lignationredimgview, 1.0f, 1.0f, 0, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(20), 2000, 0);
                        fadeInAnim(-111, lreactfuelimgview, 1, 0, 1000, 800);
                        fadeInAnim(-111, l2reactfuelimgview, 0, 1, 1000, 800);
                        break;
                    case 1008:
                        // Same as step 1007 for the right side, except that rreactfuelimgview only
                        // fades out, with nothing faded in over it.
                        zoomInOut(-1009, rignationredimgview, 1.0f, 1.0f, 0, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(3), MkWidgetUtil.getDpAsPerResolutionX(20), 2000, 0);
                        fadeInAnim(-111, rreactfuelimgview, 1, 0, 1000, 800);

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * playSfx runs for every click. A menu entry tap repaints the previous entry, highlights the
     * tapped one and fades setlayout out with step 4, 5 or 6. A centre choice highlights the
     * matching entry and fades out the intro views, and steps 1 to 3 then swap the section in.
     */
    @Override
    public void onClick(View v) {
        MediaHelper.playSfx();
        switch (v.getId()) {
            case R.id.menurapidlayout:
                MediaHelper.releaseMainPlayer();
                // Each entry's unselected colour is fixed: rapid #50E53935, spontaneous #507E57C2,
                // explosion #500277BD. When preselLayout is null or is already the tapped entry,
                // nothing is repainted and only the highlight is drawn.
                if (preselLayout == menuexplosionlayout)
                    drawRect(preselLayout, "#500277BD");
                else if (preselLayout == menuspontlayout)
                    drawRect(preselLayout, "#507E57C2");

                drawRect(menurapidlayout, "#00BFFF");
                preselLayout = menurapidlayout;
                // Fades setlayout from 1 to 0 over 100 ms after 10 ms, and fadeInAnim step 4 then
                // swaps in rapidlay and restores the alpha.
                fadeInAnim(4, setlayout, 1, 0, 100, 10);
                break;
            case R.id.menuspontlayout:
                MediaHelper.releaseMainPlayer();
                if (preselLayout == menuexplosionlayout)
                    drawRect(preselLayout, "#500277BD");
                else if (preselLayout == menurapidlayout)
                    drawRect(preselLayout, "#50E53935");

                drawRect(menuspontlayout, "#00BFFF");
                preselLayout = menuspontlayout;
                fadeInAnim(5, setlayout, 1, 0, 100, 10);

                break;
            case R.id.menuexplosionlayout:
                MediaHelper.releaseMainPlayer();
                if (preselLayout == menuspontlayout)
                    drawRect(preselLayout, "#507E57C2");
                else if (preselLayout == menurapidlayout)
                    drawRect(preselLayout, "#50E53935");

                drawRect(menuexplosionlayout, "#00BFFF");
                preselLayout = menuexplosionlayout;
                fadeInAnim(6, setlayout, 1, 0, 100, 10);
                break;
            // No previous entry is repainted here. The centre choices are tapped before the menu
            // is in use, and itemlayout, which holds them, is emptied at fadeInAnim steps 1 to 3.
            case R.id.rapidcenterlayout:
                drawRect(menurapidlayout, "#00BFFF");
                preselLayout = menurapidlayout;
                // The heading and tap prompt fade out with -1, so they start nothing, while the
                // itemlayout fade carries step 1, which opens the rapid section.
                fadeInAnim(-1, typescombtxtview, 1, 0, 100, 0);
                fadeInAnim(-1, taptxtview, 1, 0, 100, 0);
                fadeInAnim(1, itemlayout, 1, 0, 100, 0);
                break;
            case R.id.spontcenterlayout:
                drawRect(menuspontlayout, "#00BFFF");
                preselLayout = menuspontlayout;
                fadeInAnim(-1, typescombtxtview, 1, 0, 100, 0);
                fadeInAnim(-1, taptxtview, 1, 0, 100, 0);
                fadeInAnim(2, itemlayout, 1, 0, 100, 10);
                break;
            case R.id.explotioncenterlayout:
                drawRect(menuexplosionlayout, "#00BFFF");
                preselLayout = menuexplosionlayout;
                fadeInAnim(-1, typescombtxtview, 1, 0, 100, 0);
                fadeInAnim(-1, taptxtview, 1, 0, 100, 0);
                fadeInAnim(3, itemlayout, 1, 0, 100, 10);
                break;
            default:
                break;
        }
    }

}
