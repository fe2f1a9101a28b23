/*
 * Builds a timed slide sequence as soon as it is constructed. It inflates a layout, loads bitmaps
 * into its image views and hides most views at zero alpha, then starts every animation from the
 * constructor, each held back by its own start delay or offset. All delays count from the same
 * moment, so the schedule reads as one timeline from 0 to 12000 ms. Later groups often begin just
 * as earlier ones end, and later moves start from the positions that earlier moves left.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc02;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private LayoutInflater mInflater;
    public Context context;
    /**
     * Root of the inflated layout. Every view lookup in this class searches under it, including
     * the one in setImg, so it must be assigned before setImg runs.
     */
    private RelativeLayout rootContainer;

    public CustomView(final Context context) {
        super(context);

        this.context = context;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout_ attributes on the XML root are not applied, and addView
        // below gives the root this container's default layout parameters instead.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l12_t01_sc02, null);
        this.addView(rootContainer);
        int width = context.getResources().getDisplayMetrics().widthPixels;

        // Must come after rootContainer is inflated, because setImg looks up its image view there.
        setImg();

        final ImageView img1 = (ImageView) rootContainer
                .findViewById(R.id.ipurplewitharrow);
        img1.setImageBitmap(MediaHelper
                .loadImage("t1_02_img04"));

        final ImageView img2 = (ImageView) rootContainer
                .findViewById(R.id.iarrowfromleft);
        // Starting at alpha 0 keeps the arrow hidden until bouncerArrows fades it in, 700 ms after
        // construction.
        img2.setAlpha(0f);
        img2.setImageBitmap(MediaHelper
                .loadImage("t1_02_img05"));

        final ImageView img3 = (ImageView) rootContainer
                .findViewById(R.id.iarrowfromright);
        img3.setAlpha(0f);
        img3.setImageBitmap(MediaHelper
                .loadImage("t1_02_img06"));

        // Both friction texts start invisible; their fade-ins run at 1400 ms and 2400 ms.
        final View tV = (TextView) rootContainer.findViewById(R.id.tfriction);
        tV.setAlpha(0);

        final View tV2 = (TextView) rootContainer.findViewById(R.id.tfrictionstmt);
        tV2.setAlpha(0);

        Animation scale = AnimationUtils.loadAnimation(context, R.anim.scale_fric);
        // Starts at once with no delay, so this scale from the scale_fric resource is the first
        // motion shown.
        img1.startAnimation(scale);

        final ImageView imgRedstatic = (ImageView) rootContainer
                .findViewById(R.id.iredStaticFriction);
        imgRedstatic
                .setImageBitmap(MediaHelper.loadImage("t1_02_img10"));
        imgRedstatic.setAlpha(0f);
        final ImageView imgOrangeKinetic = (ImageView) rootContainer
                .findViewById(R.id.iorangeKineticFriction);
        imgOrangeKinetic.setImageBitmap(MediaHelper
                .loadImage("t1_02_img11"));

        imgOrangeKinetic.setAlpha(0f);

        final View tV3 = (TextView) rootContainer.findViewById(R.id.tredStaticFriction);
        tV3.setAlpha(0);
        final View tV4 = (TextView) rootContainer
                .findViewById(R.id.torangeKineticFriction);
        tV4.setAlpha(0);

        /* ---------------------- ANIMATION FOR ARROW_LEFT AND ARROW_RIGHT ----------------- */
        ObjectAnimator leftarrowX = ObjectAnimator
                .ofFloat(
                        img2,
                        "X",
                        MkWidgetUtil.getDpAsPerResolutionX(0),
                        MkWidgetUtil.getDpAsPerResolutionX(8));
        ObjectAnimator leftarrowA = ObjectAnimator.ofFloat(img2, "alpha", 0f,
                1f);

        // Mirrors the left arrow: the left one goes from 0 to 8 and this one from 40 to 32, so
        // both travel 8 scaled units toward each other.
        ObjectAnimator rightarrowX = ObjectAnimator.ofFloat(img3, "X",
                MkWidgetUtil.getDpAsPerResolutionX(40), MkWidgetUtil.getDpAsPerResolutionX(32));
        ObjectAnimator rightarrowA = ObjectAnimator.ofFloat(img3, "alpha", 0f,
                1f);


        // Separate play calls with no before or after links make the four animators run together.
        // setDuration on the set overrides each child's own duration, so all four run from 700 to
        // 1100 ms.
        AnimatorSet bouncerArrows = new AnimatorSet();
        bouncerArrows.play(leftarrowX);
        bouncerArrows.play(leftarrowA);
        bouncerArrows.play(rightarrowX);
        bouncerArrows.play(rightarrowA);

        bouncerArrows.setDuration(400);
        bouncerArrows.setStartDelay(700);

        bouncerArrows.start();
        /* --------------------------------------------------------------------------------- */

        /* ---------------------- ANIMATION FOR FRICTION TEXT ----------------------------- */

        ObjectAnimator transnA = ObjectAnimator.ofFloat(tV, "alpha", 0f, 1f);

        // Rises from 180 to 120 while fading in, between 1400 and 1900 ms. animatorSet3 later
        // starts this view at 120, so that move has no jump.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(tV, "Y", MkWidgetUtil.getDpAsPerResolutionX(180),
                MkWidgetUtil.getDpAsPerResolutionX(120));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(transnA);
        animatorSet.play(moveY);
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(1400);
        animatorSet.start();

        /* ---------------------- ANIMATION FOR FRICTION STATEMENT ------------------------ */

        ObjectAnimator transnA2 = ObjectAnimator.ofFloat(tV2, "alpha", 0f,
                1f);

        // Moves down from 126 to 160 over 1000 ms, between 2400 and 3400 ms. animatorSet3 picks
        // the view up again at 160.
        ObjectAnimator moveY2 = ObjectAnimator.ofFloat(tV2, "Y", MkWidgetUtil.getDpAsPerResolutionX(126),
                MkWidgetUtil.getDpAsPerResolutionX(160));

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(transnA2);
        animatorSet2.play(moveY2);
        animatorSet2.setDuration(1000);
        animatorSet2.setStartDelay(2400);
        animatorSet2.start();

        /*
         * ---------------------- ANIMATION FOR MOVING FRICTION LABEL AND ITS STATMENT--------
         * ----------
         */
        final RelativeLayout relPurple = (RelativeLayout) rootContainer
                .findViewById(R.id.relPurple);

        // At 5400 ms the purple group, title and statement all move up together in 300 ms. These
        // values are scaled through getDpAsPerResolutionX.
        ObjectAnimator fLabel = ObjectAnimator.ofFloat(relPurple, "Y", MkWidgetUtil.getDpAsPerResolutionX(200),
                MkWidgetUtil.getDpAsPerResolutionX(100));
        // Each start value repeats where the earlier set left the view (tV at 120, tV2 at 160).
        // Changing an earlier end value therefore means changing the matching start value here, or
        // the view jumps at 5400 ms.
        ObjectAnimator fstmt = ObjectAnimator.ofFloat(tV, "Y", MkWidgetUtil.getDpAsPerResolutionX(120),
                MkWidgetUtil.getDpAsPerResolutionX(20));
        ObjectAnimator fLabel2 = ObjectAnimator
                .ofFloat(tV2, "Y", MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(50));

        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.play(fLabel);
        animatorSet3.play(fstmt);
        animatorSet3.play(fLabel2);
        animatorSet3.setDuration(300);
        animatorSet3.setStartDelay(5400);
        animatorSet3.start();

        /*
         * ---------------------- ANIMATION FOR GRAY BACKGROUND TO APPEAR
         * ---------------
         */
        final RelativeLayout rel = (RelativeLayout) rootContainer.findViewById(R.id.grayrel);

        // Keeps X at full size and grows Y from 0 to 1 around the default pivot at the view's top
        // left corner, so the gray panel unrolls downward from its top edge.
        Animation scale2 = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        scale2.setDuration(500);
        scale2.setStartOffset(6000);
        // The view is made visible at once. With the default fill-before, the zero-height start
        // frame applies during the 6000 ms offset and hides it. Once the scale ends, the panel
        // returns to its untransformed full size, which matches the last frame.
        rel.setVisibility(View.VISIBLE);
        rel.startAnimation(scale2);

        /* ---------------------- ANIMATION FOR RED, BROWN AND GREEN IMAGE ---------------- */

        final ImageView red = (ImageView) rootContainer
                .findViewById(R.id.iredSlidingFriction);
        red.setImageBitmap(MediaHelper
                .loadImage("t1_02_img01"));
        red.setAlpha(0f);
        final ImageView brown = (ImageView) rootContainer
                .findViewById(R.id.ibrownRollingFriction);
        brown.setImageBitmap(MediaHelper
                .loadImage("t1_02_img02"));
        brown.setAlpha(0f);
        final ImageView green = (ImageView) rootContainer.findViewById(R.id.igreenFluidFriction);
        green.setImageBitmap(MediaHelper
                .loadImage("t1_02_img03"));
        green.setAlpha(0f);

        final View redText = (TextView) rootContainer.findViewById(R.id.tSliding);
        final View brownText = (TextView) rootContainer.findViewById(R.id.tRolling);
        final View greenText = (TextView) rootContainer.findViewById(R.id.tFluid);
        redText.setAlpha(0);
        brownText.setAlpha(0);
        greenText.setAlpha(0);
        /* -------------- red animation -------------------------- */

        ObjectAnimator redA = ObjectAnimator.ofFloat(red, "alpha", 0f, 1f);
        // Drops from -60, above the parent's top edge, to 15 while fading in. Brown and green use
        // the same numbers, so the three images share one path and differ only in start time.
        ObjectAnimator redY = ObjectAnimator.ofFloat(red, "Y", MkWidgetUtil.getDpAsPerResolutionX(-60),
                MkWidgetUtil.getDpAsPerResolutionX(15));

        /* ---------------- red text animation --------------------- */
        ObjectAnimator redtxtA = ObjectAnimator.ofFloat(redText, "alpha", 0f,
                1f);
        ObjectAnimator redtxtY = ObjectAnimator.ofFloat(redText, "Y",
                MkWidgetUtil.getDpAsPerResolutionX(160),
                MkWidgetUtil.getDpAsPerResolutionX(135));

        // Image and caption animate as one 500 ms set starting at 7000 ms. brownset and greenset
        // follow at 7500 and 8000 ms, so each begins as the one before ends.
        AnimatorSet redset = new AnimatorSet();
        redset.play(redA);
        redset.play(redY);

        redset.play(redtxtA);
        redset.play(redtxtY);
        redset.setDuration(500);
        redset.setStartDelay(7000);

        /* ---------------------- brown animation -------------------------- */

        ObjectAnimator browA = ObjectAnimator.ofFloat(brown, "alpha", 0f, 1f);
        ObjectAnimator browY = ObjectAnimator.ofFloat(brown, "Y", MkWidgetUtil.getDpAsPerResolutionX(-60),
                MkWidgetUtil.getDpAsPerResolutionX(15));

        /* ---------------- brown text animation --------------------- */
        ObjectAnimator browtxtA = ObjectAnimator.ofFloat(brownText, "alpha", 0f,
                1f);
        ObjectAnimator browtxtY = ObjectAnimator.ofFloat(brownText, "Y",
                MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(135));

        AnimatorSet brownset = new AnimatorSet();
        brownset.play(browA);
        brownset.play(browY);

        brownset.play(browtxtA);
        brownset.play(browtxtY);
        brownset.setDuration(500);
        brownset.setStartDelay(7500);

        /* ---------------------------- green animation --------------------- */

        ObjectAnimator greenA = ObjectAnimator.ofFloat(green, "alpha", 0f, 1f);
        ObjectAnimator greenY = ObjectAnimator.ofFloat(green, "Y", MkWidgetUtil.getDpAsPerResolutionX(-60),
                MkWidgetUtil.getDpAsPerResolutionX(15));

        /* ---------------- green text animation --------------------- */
        ObjectAnimator greentxtA = ObjectAnimator.ofFloat(greenText, "alpha", 0f,
                1f);
        ObjectAnimator greentxtY = ObjectAnimator.ofFloat(greenText, "Y",
                MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(135));

        AnimatorSet greenset = new AnimatorSet();
        greenset.play(greenA);
        greenset.play(greenY);

        greenset.play(greentxtA);
        greenset.play(greentxtY);
        greenset.setDuration(500);
        greenset.setStartDelay(8000);

        // All three sets are built before any starts. Their start delays, not the order of these
        // calls, produce the 7000, 7500 and 8000 ms stagger.
        redset.start();
        brownset.start();
        greenset.start();
        /* ----------------------- end of red, brown and green animation ------------------ */

        /*
         * ---------------------- ANIMATION FOR GRAY BACKGROUND TO APPEAR
         * (LAYER 2) ---------------
         */
        final RelativeLayout rel2 = (RelativeLayout) rootContainer.findViewById(R.id.grayTWO111);

        // Same downward unroll as scale2 but for the second gray layer, over 1000 ms from 10000
        // ms. It ends at 11000 ms, when the static friction pair begins to fade in.
        Animation scale3 = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        scale3.setDuration(1000);
        scale3.setStartOffset(10000);
        rel2.setVisibility(View.VISIBLE);
        rel2.startAnimation(scale3);

        /* ---------------------- STATIC AND KINETIC FRICTION ANIMATION -------------------- */
        AnimatorSet rstats = new AnimatorSet();
        // The static and kinetic pairs only fade; their positions stay as the layout placed them.
        rstats.play(ObjectAnimator.ofFloat(imgRedstatic, "alpha", 0f, 1f));
        rstats.play(ObjectAnimator.ofFloat(tV3, "alpha", 0f, 1f));
        rstats.setDuration(500);
        rstats.setStartDelay(11000);
        rstats.start();

        AnimatorSet okinetic = new AnimatorSet();
        okinetic.play(ObjectAnimator.ofFloat(imgOrangeKinetic, "alpha", 0f, 1f));
        okinetic.play(ObjectAnimator.ofFloat(tV4, "alpha", 0f, 1f));
        okinetic.setDuration(500);
        // Runs from 11500 to 12000 ms, starting as rstats ends; it is the last step of the
        // timeline.
        okinetic.setStartDelay(11500);
        okinetic.start();

        MediaHelper.triggerRedraw();
    }

    /**
     * Loads the bitmap for itopimg, which, unlike most views here, keeps its layout alpha and gets
     * no animation in this class.
     */
    private void setImg(){
        ImageView itopimg = (ImageView) rootContainer.findViewById(R.id.itopimg);
        itopimg.setImageBitmap(MediaHelper.loadImage("t1_02_img08"));
    }
}
