/*
 * Builds one interactive screen that compares two groups of organ panels, switched by two category
 * buttons and two pair buttons, with tappable images that reveal highlight pictures. The
 * constructor inflates the layout and caches every panel together with the parent it starts in. It
 * wires the listeners, hides the second (_Analogous) group and starts audio. The category2 touch
 * handler swaps which group is visible and which label each category button shows. onClick then
 * uses category1's current label, together with the pair2Clicked, highlightedClicked and counter
 * fields shared with that handler, to move panels between parents and to enable or clear highlight
 * images.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc06;


import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener for the eight highlight images and both pair buttons, so onClick
 * tells them apart by comparing the view against the cached arrays.
 */
public class CustomView_heredity_t2_2_1 extends MSView implements View.OnClickListener {
    public Context mContext;
    public LayoutInflater inflator;

    /**
     * Root of the inflated layout. The constructor's findViewById calls resolve through it because
     * it is added to this view first.
     */
    public RelativeLayout rootcontainer;
    /**
     * Unsuffixed panel group and the parents they start in. layRightTop1 and layRightBottom1 are
     * moved between their right-hand parents and the left-hand parents, and the cached parents are
     * where they are returned to.
     */
    public RelativeLayout layRightTop1, layLeftTop, parentRightTop1,parentLeftTop;
    public RelativeLayout layRightBottom1, layLeftBottom, parentRightBottom1,parentLeftBottom;
    public RelativeLayout layRightTop2, layRightBottom2;
    /**
     * Counterpart of the unsuffixed group for the _Analogous panels, moved the same way but by the
     * other label's branches in onClick and by the else branch of the category2 handler.
     */
    public RelativeLayout layRightTop1_Analogous, layLeftTop_Analogous, parentRightTop1_Analogous,parentLeftTop_Analogous;
    public RelativeLayout layRightBottom1_Analogous, layLeftBottom_Analogous, parentRightBottom1_Analogous,parentLeftBottom_Analogous;
    public RelativeLayout layRightTop2_Analogous, layRightBottom2_Analogous;

    /**
     * Pair buttons in order: index 0 is pair 1 and index 1 is pair 2. The branches in onClick
     * depend on this order.
     */
    public int[] pairBtnId = {R.id.pair1Txt, R.id.pair2Txt};
    public TextView pairBtn[];
    public Button category1, category2;
    public RelativeLayout maskLay,defaultImg;

	/**
	 * Raised each time the category2 handler shows the unsuffixed group, and never lowered, so it
	 * only records whether that has happened at least once.
	 */
	public int counter=0;

    /**
     * Four images: indices 0 and 1 are enabled for pair 1 and indices 2 and 3 for pair 2 of the
     * unsuffixed group. Each index has its own size and bitmap in onClick.
     */
    public int[] highlightBatWingsId = {
            R.id.highlightBatWing1, R.id.highlightBatWing2, R.id.birdWing1, R.id.birdWing2
    };
    /**
     * Set once any highlight image is tapped and cleared only when the category2 handler shows the
     * unsuffixed group. While it is false, pair clicks preload or clear the first highlight image.
     */
    public boolean highlightedClicked = false;

    public ImageView[] highlightBatWings;

    /**
     * Same layout as highlightBatWingsId but for the _Analogous group: indices 0 and 1 are used by
     * pair 1 and indices 2 and 3 by pair 2.
     */
    public int[] highlightLegsId = {
            R.id.highlightHumanLeg1, R.id.highlightHumanLeg2,
            R.id.sealLeg1, R.id.sealLeg2
    };
    public ImageView[] highlightLegs;
    /**
     * True after pair 2 is chosen in either group and false after pair 1. The category2 handler
     * reads it to decide whether moved panels must be put back.
     */
    public boolean pair2Clicked = false;

    /**
     * Order matters here: parents are cached before any panel is moved, and pair 1 is made
     * unclickable only after its click listener is set.
     */
    public CustomView_heredity_t2_2_1(Context context) {
        super(context);
        mContext = context;

        inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout_ attributes from the layout file are
        // not applied. addView then gives it default layout params.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l09_t2_2_1, null);
        this.addView(rootcontainer);

        // -----------HOMOLOGOUS ORGAN VIEWS--------------//
        layRightTop1 = (RelativeLayout) findViewById(R.id.rightTopContent1);
        layLeftTop = (RelativeLayout) findViewById(R.id.leftTopContent1);

        // Cached now, while each panel still sits in the parent the layout file gave it. Later
        // moves rely on these references to put panels back.
        parentRightTop1 = (RelativeLayout) layRightTop1.getParent();
		parentLeftTop = (RelativeLayout) layLeftTop.getParent();

        layRightBottom1 = (RelativeLayout) findViewById(R.id.rightBottomContent1);
        layLeftBottom = (RelativeLayout) findViewById(R.id.leftBottomContent1);

        parentRightBottom1 = (RelativeLayout) layRightBottom1.getParent();
		parentLeftBottom = (RelativeLayout) layLeftBottom.getParent();

		layRightTop2 = (RelativeLayout) findViewById(R.id.rightTopContent2);
        layRightBottom2 = (RelativeLayout) findViewById(R.id.rightBottomContent2);

        // -----------ANALOGOUS ORGAN VIEWS--------------//

        layRightTop1_Analogous = (RelativeLayout) findViewById(R.id.rightTopContent1_Analogous);
        layLeftTop_Analogous = (RelativeLayout) findViewById(R.id.leftTopContent1_Analogous);

        parentRightTop1_Analogous = (RelativeLayout) layRightTop1_Analogous.getParent();
		parentLeftTop_Analogous = (RelativeLayout) layLeftTop_Analogous.getParent();

        layRightBottom1_Analogous = (RelativeLayout) findViewById(R.id.rightBottomContent1_Analogous);
        layLeftBottom_Analogous = (RelativeLayout) findViewById(R.id.leftBottomContent1_Analogous);

        parentRightBottom1_Analogous = (RelativeLayout) layRightBottom1_Analogous.getParent();
		parentLeftBottom_Analogous = (RelativeLayout) layLeftBottom_Analogous.getParent();

		layRightTop2_Analogous = (RelativeLayout) findViewById(R.id.rightTopContent2_Analogous);
        layRightBottom2_Analogous = (RelativeLayout) findViewById(R.id.rightBottomContent2_Analogous);

        //---------------------------------AnalogousScreen & HomologousScreen---------------------------------//

        highlightBatWings = new ImageView[highlightBatWingsId.length];
        for (int i = 0; i < highlightBatWingsId.length; i++) {
            highlightBatWings[i] = (ImageView) findViewById(highlightBatWingsId[i]);
            highlightBatWings[i].setOnClickListener(this);
        }

        highlightLegs = new ImageView[highlightLegsId.length];
        for (int i = 0; i < highlightLegsId.length; i++) {
            highlightLegs[i] = (ImageView) findViewById(highlightLegsId[i]);
            highlightLegs[i].setOnClickListener(this);
        }
        //-----------------------------------------------------------------------------------------------//

        int x, wid, hei;
        RelativeLayout.LayoutParams lParams;

        // The image is centred in its parent at a 259 by 180 size, scaled through
        // getDpAsPerResolutionX, with a bitmap loaded by key.
        ImageView leftImg_Homologous = (ImageView) findViewById(R.id.leftImg);
        x = MediaHelper.sessionCount;
        wid = MkWidgetUtil.getDpAsPerResolutionX(259);
        hei = MkWidgetUtil.getDpAsPerResolutionX(180);
        lParams = new RelativeLayout.LayoutParams(wid, hei);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftImg_Homologous.setLayoutParams(lParams);
        Bitmap bmHomologous = MediaHelper.loadImage("t2_2_1n");
        leftImg_Homologous.setImageBitmap(bmHomologous);

        // Same sizing for the _Analogous group's left image, at 231 by 261 with its own bitmap
        // key.
        ImageView leftImg_Analogous = (ImageView) findViewById(R.id.leftImg_Analogous);
        wid = MkWidgetUtil.getDpAsPerResolutionX(231);
        hei = MkWidgetUtil.getDpAsPerResolutionX(261);
        lParams = new RelativeLayout.LayoutParams(wid, hei);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftImg_Analogous.setLayoutParams(lParams);
        Bitmap bmAnalogous = MediaHelper.loadImage("t2_2_1t");
        leftImg_Analogous.setImageBitmap(bmAnalogous);


		defaultImg=(RelativeLayout)findViewById(R.id.defaultImg);
        maskLay = (RelativeLayout) findViewById(R.id.maskLay);

        // default images & mask
		layLeftTop_Analogous.setVisibility(View.INVISIBLE);
		layLeftBottom_Analogous.setVisibility(View.INVISIBLE);

        layRightTop1_Analogous.setVisibility(View.INVISIBLE);
        layRightTop2_Analogous.setVisibility(View.INVISIBLE);

        layRightBottom1_Analogous.setVisibility(View.INVISIBLE);
        layRightBottom2_Analogous.setVisibility(View.INVISIBLE);

        //PAIR BUTTONS
        pairBtn = new TextView[pairBtnId.length];
        for (int i = 0; i < pairBtnId.length; i++) {
            pairBtn[i] = (TextView) findViewById(pairBtnId[i]);
            pairBtn[i].setOnClickListener(this);
        }
		// This must come after the listener loop, because setOnClickListener re-enables clicking.
		// Pair 1 starts as the chosen pair, so tapping it does nothing until pair 2 is chosen.
		pairBtn[0].setClickable(false); //1st pairtxt clicked
        Drawable pair1TxtBg = MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#cd1b3e", 0);
        pairBtn[0].setBackground(pair1TxtBg);

        Drawable pair2TxtBg = MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#da5883", 0);
        pairBtn[1].setBackground(pair2TxtBg);

        // SELECT CATEGORY
        category1 = (Button) findViewById(R.id.categoryBtn1);
        category2 = (Button) findViewById(R.id.categoryBtn2);

        // Opens the category choice: it shows the mask, stops defaultImg's slide, reveals
        // category2 (fading it in if it was invisible) and resets both pair buttons to the
        // unselected background.
        category1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maskLay.setVisibility(View.VISIBLE);
				defaultImg.clearAnimation();
                if (category2.getVisibility() == View.INVISIBLE) {
                    Animations.transFadeView(category2, 0, 1, 0, 5, 0, 0, 200, 0, false);
                } else {
                    category2.setVisibility(View.VISIBLE);
                }
                category1.setBackgroundColor(Color.parseColor("#3bb9ff"));
                category2.setBackgroundColor(Color.parseColor("#ffffff"));
                // the helper sets the pair button's background and returns the next index
                for (int i = 0; i < pairBtnId.length; ) {
                    i = androidx.recyclerview.widget.StyleHelper.setGradientBackgroundAndNextIndex("#3bb9ff", "#da5883", 0.0F, pairBtn[i], i, 1);
                }
            }
        });

        // Returning true consumes every event, including MOVE and CANCEL, so the mask is shown and
        // defaultImg's animation cleared on each one. The group switch itself happens only on
        // ACTION_UP.
        category2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                maskLay.setVisibility(View.VISIBLE);
				defaultImg.clearAnimation();

                int action = event.getAction();
                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        category2.setBackgroundColor(Color.parseColor("#3bb9ff"));
                        category1.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing resets the pair state to pair 1 chosen, whichever group is
                        // about to be shown.
                        pairBtn[0].setBackgroundColor(Color.parseColor("#cd1b3e"));
						pairBtn[0].setClickable(false);
						pairBtn[1].setClickable(true);
                        // The branch follows category1's label before the swap at the end of this
                        // case. When it reads "Homologous organs", the unsuffixed group is shown
                        // and the _Analogous group hidden.
                        if (category1.getText().toString().equalsIgnoreCase("Homologous organs")) {
                            Objects.toString(layRightTop1.getParent());
							counter++;
							layLeftTop.setVisibility(VISIBLE);
                            layLeftBottom.setVisibility(VISIBLE);

                            layRightTop1.setVisibility(View.VISIBLE);
                            layRightBottom1.setVisibility(View.VISIBLE);

                            layLeftTop_Analogous.setVisibility(View.INVISIBLE);
                            layLeftBottom_Analogous.setVisibility(View.INVISIBLE);

                            layRightTop1_Analogous.setVisibility(View.INVISIBLE);
                            layRightTop2_Analogous.setVisibility(View.INVISIBLE);

                            layRightBottom1_Analogous.setVisibility(View.INVISIBLE);
                            layRightBottom2_Analogous.setVisibility(View.INVISIBLE);

							// Cleared so the next pair 2 choice preloads the first highlight image
							// again, and pair 1 clears it.
							highlightedClicked =false; //to reset highlight images

                            Objects.toString(layRightTop1.getParent());
                            // pair2Clicked is never cleared by this handler, so this restore runs
                            // whenever pair 2 was the last pair chosen, in either group, or while
                            // layRightTop1 still sits in the left-hand parent. It moves
                            // layRightTop1 and layRightBottom1 back to their right-hand parents to
                            // match pair 1, which is reselected above.
                            if (pair2Clicked || layRightTop1.getParent() == parentLeftTop) {
                                //HOMOLOGOUS->ANALOGOUS->HOMOLOGOUS,VICEVERSA
                                Objects.toString(layRightTop1.getParent());
								pairBtn[0].setClickable(false);
								pairBtn[1].setClickable(true);

                                Objects.toString(layRightTop1.getParent());
                                // BUTTONS level
                                parentLeftTop.removeView(layRightTop1);
                                if (layRightTop1.getParent() == parentRightTop1) {
                                    parentRightTop1.removeView(layRightTop1);
                                }
                                parentRightTop1.addView(layRightTop1);
                                layLeftTop.setVisibility(VISIBLE);
                                // The second right-hand panel is set to GONE on top and INVISIBLE
                                // at the bottom. This matches what onClick's pair 1 branch does.
                                layRightTop2.setVisibility(GONE);

                                parentLeftBottom.removeView(layRightBottom1);
                                if (layRightBottom1.getParent() == parentRightBottom1) {
                                    parentRightBottom1.removeView(layRightBottom1);
                                }
                                parentRightBottom1.addView(layRightBottom1);
                                layLeftBottom.setVisibility(VISIBLE);
                                layRightBottom2.setVisibility(INVISIBLE);

                            }
                            // Every image of this group becomes clickable again and loses its
                            // highlight picture, whatever pair was shown before.
                            for(int i=0;i<highlightBatWingsId.length;i++){
                                highlightBatWings[i].setClickable(true);
                                highlightBatWings[i].setImageDrawable(null);
                            }
                        } else {
                            // Mirror of the branch above for the _Analogous group, with the
                            // unsuffixed panels all hidden.
                            layLeftTop_Analogous.setVisibility(View.VISIBLE);
                            layLeftBottom_Analogous.setVisibility(View.VISIBLE);

                            layRightTop1_Analogous.setVisibility(View.VISIBLE);
                            layRightBottom1_Analogous.setVisibility(View.VISIBLE);

                            layLeftTop.setVisibility(View.INVISIBLE);
                            layLeftBottom.setVisibility(View.INVISIBLE);

                            layRightTop1.setVisibility(View.INVISIBLE);
                            layRightTop2.setVisibility(View.INVISIBLE);

                            layRightBottom1.setVisibility(View.INVISIBLE);
                            layRightBottom2.setVisibility(View.INVISIBLE);

                            // counter is raised only in the other branch and never lowered. This
                            // group's restore therefore runs only after the layLeftTop group has
                            // been shown at least once by this handler, when pair 2 was the last
                            // pair chosen or layRightTop1_Analogous still sits in the left-hand
                            // parent.
                            if ((pair2Clicked || layRightTop1_Analogous.getParent() == parentLeftTop_Analogous) && counter>0) {
								pairBtn[0].setClickable(false);
								pairBtn[1].setClickable(true);

                                // BUTTONS level
                                parentLeftTop_Analogous.removeView(layRightTop1_Analogous);
                                parentRightTop1_Analogous.removeView(layRightTop1_Analogous);
                                if (layRightTop1_Analogous.getParent() == parentRightTop1_Analogous) {
                                    parentRightTop1_Analogous.removeView(layRightTop1_Analogous);
                                }
                                parentRightTop1_Analogous.addView(layRightTop1_Analogous);
                                layLeftTop_Analogous.setVisibility(VISIBLE);
                                layRightTop2_Analogous.setVisibility(GONE);

                                parentLeftBottom_Analogous.removeView(layRightBottom1_Analogous);
                                if (layRightBottom1_Analogous.getParent() == parentRightBottom1_Analogous) {
                                    parentRightBottom1_Analogous.removeView(layRightBottom1_Analogous);
                                }
                                parentRightBottom1_Analogous.addView(layRightBottom1_Analogous);
                                layLeftBottom_Analogous.setVisibility(VISIBLE);
                                layRightBottom2_Analogous.setVisibility(INVISIBLE);

                            }
                            // All four leg images are re-enabled and cleared, just as the wing
                            // images are in the other branch.
                            for(int i=0;i<highlightLegsId.length;i++){
                                highlightLegs[i].setClickable(true);
                                highlightLegs[i].setImageDrawable(null);
                            }
                        }

                        // swapping button text
                        String s1 = category1.getText().toString();
                        category1.setText(category2.getText());
                        category2.setText(s1);
                        // category2 is hidden after each switch and only reappears when category1
                        // is clicked.
                        category2.setVisibility(View.INVISIBLE);
                        break;
                }
                return true;
            }
        });

        // Audio starts when the view is built. The destroy listener releases the main player and
        // disposes the view when the screen goes away.
        MediaHelper.playAudio("cbse_g10_s02_l09_2_2_1");

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Handles three kinds of source in turn: highlight images (wings, then legs) and pair buttons.
     * Each part compares v by identity, so a view matches at most one kind.
     */
    @Override
    public void onClick(View v) {

        // Each wing index gets its own size and bitmap. Index 0 uses the same 165 by 112 size and
        // bitmap that a pair 2 click preloads.
        if(v==highlightBatWings[0]){
            RelativeLayout.LayoutParams lParams;
            int wid = MkWidgetUtil.getDpAsPerResolutionX(165);
            int hei = MkWidgetUtil.getDpAsPerResolutionX(112);
            lParams = new RelativeLayout.LayoutParams(wid, hei);
            // The new params carry only a size. Any RelativeLayout rules the layout file set on
            // this image no longer apply.
            v.setLayoutParams(lParams);
            Bitmap bm = MediaHelper.loadImage("t2_2_1r");
            ((ImageView)v).setImageBitmap(bm);
        }else if(v==highlightBatWings[1]){
            RelativeLayout.LayoutParams lParams;
            int wid = MkWidgetUtil.getDpAsPerResolutionX(161);
            int hei = MkWidgetUtil.getDpAsPerResolutionX(113);
            lParams = new RelativeLayout.LayoutParams(wid, hei);
            v.setLayoutParams(lParams);
            Bitmap bm = MediaHelper.loadImage("t2_2_1s");
            ((ImageView)v).setImageBitmap(bm);
        }
        else if(v==highlightBatWings[2]){
            RelativeLayout.LayoutParams lParams;
            int wid = MkWidgetUtil.getDpAsPerResolutionX(200);
            int hei = MkWidgetUtil.getDpAsPerResolutionX(99);
            lParams = new RelativeLayout.LayoutParams(wid, hei);
            v.setLayoutParams(lParams);
            Bitmap bm = MediaHelper.loadImage("t2_2_1x");
            ((ImageView)v).setImageBitmap(bm);
        }else if(v==highlightBatWings[3]){
            RelativeLayout.LayoutParams lParams;
            int wid = MkWidgetUtil.getDpAsPerResolutionX(121);
            int hei = MkWidgetUtil.getDpAsPerResolutionX(38);
            lParams = new RelativeLayout.LayoutParams(wid, hei);
            v.setLayoutParams(lParams);
            Bitmap bm = MediaHelper.loadImage("t2_2_1y");
            ((ImageView)v).setImageBitmap(bm);
        }
        // maskLay is hidden just before the test, so the condition holds on every wing tap.
        // defaultImg starts its slide by getDpAsPerResolutionX(-72) each time, and
        // highlightedClicked becomes true.
        int l = highlightBatWingsId.length;
        for(int i=0;i<l;i++){
            if(v==highlightBatWings[i]){
                (findViewById(R.id.maskLay)).setVisibility(INVISIBLE);
                if(!highlightedClicked || maskLay.getVisibility()==INVISIBLE){
                    Animations.trans(defaultImg,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-72),300,0);
                    highlightedClicked =true;
                }
            }
        }

        // Leg index 0 uses the 139 by 129 size and bitmap that a pair 2 click in the "Homologous
        // organs" state preloads.
        if(v==highlightLegs[0]){
            RelativeLayout.LayoutParams lParams;
            int wid = MkWidgetUtil.getDpAsPerResolutionX(139);
            int hei = MkWidgetUtil.getDpAsPerResolutionX(129);
            lParams = new RelativeLayout.LayoutParams(wid, hei);
            v.setLayoutParams(lParams);
            Bitmap bm= MediaHelper.loadImage("t2_2_1zb");
            ((ImageView)v).setImageBitmap(bm);
        }else if(v==highlightLegs[1]){
            RelativeLayout.LayoutParams lParams;
            int wid = MkWidgetUtil.getDpAsPerResolutionX(91);
            int hei = MkWidgetUtil.getDpAsPerResolutionX(121);
            lParams = new RelativeLayout.LayoutParams(wid, hei);
            v.setLayoutParams(lParams);
            Bitmap bm = MediaHelper.loadImage("t2_2_1za");
            ((ImageView)v).setImageBitmap(bm);
        }
        else if(v==highlightLegs[2]){
            RelativeLayout.LayoutParams lParams;
            int wid = MkWidgetUtil.getDpAsPerResolutionX(66);
            int hei = MkWidgetUtil.getDpAsPerResolutionX(92);
            lParams = new RelativeLayout.LayoutParams(wid, hei);
            v.setLayoutParams(lParams);
            Bitmap bm= MediaHelper.loadImage("t2_2_1zd");
            ((ImageView)v).setImageBitmap(bm);
        }else if(v==highlightLegs[3]){
            RelativeLayout.LayoutParams lParams;
            int wid = MkWidgetUtil.getDpAsPerResolutionX(78);
            int hei = MkWidgetUtil.getDpAsPerResolutionX(54);
            lParams = new RelativeLayout.LayoutParams(wid, hei);
            v.setLayoutParams(lParams);
            Bitmap bm = MediaHelper.loadImage("t2_2_1ze");
            ((ImageView)v).setImageBitmap(bm);
        }
        // Same mask-and-slide step as for the wings, repeated for a tapped leg image.
        int q = highlightLegsId.length;
        for(int i=0;i<q;i++){
            if(v==highlightLegs[i]){
                (findViewById(R.id.maskLay)).setVisibility(INVISIBLE);
                if(!highlightedClicked || maskLay.getVisibility()==INVISIBLE){
                    Animations.trans(defaultImg,0,0,0,MkWidgetUtil.getDpAsPerResolutionX(-72),300,0);
                    highlightedClicked =true;
                }
            }
        }


        // Any pair tap first undoes the category selection: category2 is hidden, the mask is shown
        // and defaultImg's slide is stopped.
        int p = pairBtnId.length;
        for (int i = 0; i < p; i++) {
            if (v == pairBtn[i]) {
                //CATEGORY SELECTION
                category1.setBackgroundColor(Color.parseColor("#ffffff"));
                category2.setVisibility(View.INVISIBLE);
                maskLay.setVisibility(View.VISIBLE);
                defaultImg.clearAnimation();
                //PAIR BUTTONS
                pairBtn[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#da5883", 0));
                pairBtn[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#da5883", 0));

                ((TextView)v).setBackgroundColor(Color.parseColor("#cd1b3e"));

                // Four branches key on category1's label and on which pair was tapped. The
                // "Analogous organs" label moves the unsuffixed panels, and "Homologous organs"
                // moves the _Analogous ones. Any other label only changes the backgrounds.
                if (category1.getText().toString().equalsIgnoreCase("Analogous organs") && v == pairBtn[1]) {
                        pair2Clicked = true;
                        pairBtn[0].setClickable(true);
                        pairBtn[1].setClickable(false);

                        // Pair 2 moves layRightTop1 from its right-hand parent into the left-hand
                        // one, hides layLeftTop and shows layRightTop2. The parent check stops a
                        // second add if it is already there.
                        parentRightTop1.removeView(layRightTop1);
                        layLeftTop.setVisibility(GONE);
                        layRightTop2.setVisibility(VISIBLE);
                        if (layRightTop1.getParent() == parentLeftTop) {
                            parentLeftTop.removeView(layRightTop1);
                        }
                        parentLeftTop.addView(layRightTop1);

                        parentRightBottom1.removeView(layRightBottom1);
                        layLeftBottom.setVisibility(GONE);
                        layRightBottom2.setVisibility(VISIBLE);
                        if (layRightBottom1.getParent() == parentLeftBottom) {
                            parentLeftBottom.removeView(layRightBottom1);
                        }
                        parentLeftBottom.addView(layRightBottom1);

                        // If no highlight has been tapped yet, the first wing image is preloaded
                        // so the chosen pair shows a highlight straight away.
                        if(!highlightedClicked){
                            RelativeLayout.LayoutParams lParams;
                            int wid = MkWidgetUtil.getDpAsPerResolutionX(165);
                            int hei = MkWidgetUtil.getDpAsPerResolutionX(112);
                            lParams = new RelativeLayout.LayoutParams(wid, hei);
                            highlightBatWings[0].setLayoutParams(lParams);
                            highlightBatWings[0].setImageBitmap(MediaHelper.loadImage("t2_2_1r"));
                        }
						// For pair 2, wings 0 and 1 are disabled and wings 2 and 3 enabled, so
						// only the images of the pair on screen react.
						for (int k = 0; k < 2; k++) {
							highlightBatWings[k].setClickable(false);
						}
						for (int k = 2 ;k<4; k++) {
							highlightBatWings[k].setClickable(true);
						}

                } else if (category1.getText().toString().equalsIgnoreCase("Analogous organs") && v==pairBtn[0]) {
                    pair2Clicked = false;
                    pairBtn[0].setClickable(false);
                    pairBtn[1].setClickable(true);
                    // BUTTONS level
                    parentLeftTop.removeView(layRightTop1);
                    if (layRightTop1.getParent() == parentRightTop1) {
                        parentRightTop1.removeView(layRightTop1);
                    }
                    parentRightTop1.addView(layRightTop1);
                    layLeftTop.setVisibility(VISIBLE);
                    layRightTop2.setVisibility(GONE);


                        parentLeftBottom.removeView(layRightBottom1);

                    if (layRightBottom1.getParent() == parentRightBottom1) {
                        parentRightBottom1.removeView(layRightBottom1);
                    }
                    parentRightBottom1.addView(layRightBottom1);
                    layLeftBottom.setVisibility(VISIBLE);
                    layRightBottom2.setVisibility(INVISIBLE);
                    // Only wings 0 and 1 are re-enabled here. Wings 2 and 3 keep whatever state
                    // the last pair 2 click gave them.
                    for(int k=0;k<2;k++){
                        highlightBatWings[k].setClickable(true);
                    }
                    if(!highlightedClicked){
                        highlightBatWings[0].setImageDrawable(null);
                    }
                } else if (category1.getText().toString().equalsIgnoreCase("Homologous organs") && v == pairBtn[1]) {
                        pair2Clicked = true;
                        pairBtn[0].setClickable(true);
                        pairBtn[1].setClickable(false);
                        // BUTTONS level
                        parentRightTop1_Analogous.removeView(layRightTop1_Analogous);
                        layLeftTop_Analogous.setVisibility(GONE);
                        layRightTop2_Analogous.setVisibility(VISIBLE);
                        if (layRightTop1_Analogous.getParent() == parentLeftTop_Analogous) {
                            parentLeftTop_Analogous.removeView(layRightTop1_Analogous);
                        }
                        parentLeftTop_Analogous.addView(layRightTop1_Analogous);

                        parentRightBottom1_Analogous.removeView(layRightBottom1_Analogous);
                        layLeftBottom_Analogous.setVisibility(GONE);
                        layRightBottom2_Analogous.setVisibility(VISIBLE);

                        Objects.toString((ViewGroup)layRightBottom1_Analogous.getParent());

                            if (layRightBottom1_Analogous.getParent()== parentLeftBottom_Analogous) {
                                parentLeftBottom_Analogous.removeView(layRightBottom1_Analogous);
                            }
                            parentLeftBottom_Analogous.addView(layRightBottom1_Analogous);

                        // If no highlight has been tapped yet, the first leg image is preloaded at
                        // 139 by 129.
                        if(!highlightedClicked){
                            RelativeLayout.LayoutParams lParams;
                            int wid = MkWidgetUtil.getDpAsPerResolutionX(139);
                            int hei = MkWidgetUtil.getDpAsPerResolutionX(129);
                            lParams = new RelativeLayout.LayoutParams(wid, hei);
                            highlightLegs[0].setLayoutParams(lParams);
                            highlightLegs[0].setImageBitmap(MediaHelper.loadImage("t2_2_1zb"));
                        }

						// Legs 0 and 1 are disabled and legs 2 and 3 enabled for pair 2, just as
						// the wings are in the other group.
						for (int k = 0; k < 2; k++) {
							highlightLegs[k].setClickable(false);
						}
						for (int k = 2 ;k<4; k++) {
							highlightLegs[k].setClickable(true);
						}

                } else if (category1.getText().toString().equalsIgnoreCase("Homologous organs") && v==pairBtn[0]) {
                    pair2Clicked = false;
                    pairBtn[0].setClickable(false);
                    pairBtn[1].setClickable(true);
                    // BUTTONS level
                    parentLeftTop_Analogous.removeView(layRightTop1_Analogous);
                    if (layRightTop1_Analogous.getParent() == parentRightTop1_Analogous) {
                        parentRightTop1_Analogous.removeView(layRightTop1_Analogous);
                    }
                    parentRightTop1_Analogous.addView(layRightTop1_Analogous);
                    layLeftTop_Analogous.setVisibility(VISIBLE);
                    layRightTop2_Analogous.setVisibility(GONE);


                    parentLeftBottom_Analogous.removeView(layRightBottom1_Analogous);

                    if (layRightBottom1_Analogous.getParent() == parentRightBottom1_Analogous) {
                        parentRightBottom1_Analogous.removeView(layRightBottom1_Analogous);
                    }
                    parentRightBottom1_Analogous.addView(layRightBottom1_Analogous);
                    layLeftBottom_Analogous.setVisibility(VISIBLE);
                    layRightBottom2_Analogous.setVisibility(INVISIBLE);
                    for(int k=0;k<2;k++){
                        highlightLegs[k].setClickable(true);
                    }
                    // The first leg image is cleared only when no highlight has been tapped.
                    // Otherwise the picture stays until the category2 handler resets the group.
                    if(!highlightedClicked){
                        highlightLegs[0].setImageDrawable(null);
                    }

                }
            }
        }
    }
}
