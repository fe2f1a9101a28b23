/*
 * Builds a lesson screen view: it inflates one layout, looks up its panels and hides most of them,
 * fills the three top tabs and the icons, shows the first screen with its two text boxes, and
 * schedules their entry animations. The constructor's call order matters, because topLay and
 * setAsset read the views that getComponentIds finds, and declareAnimation needs OstTop, textLay1
 * and textLay2 already looked up. It then wires two top tabs to MediaHelper values, starts the
 * narration audio, and registers a destroy listener that calls disposeAll and clearAnimation and
 * releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc04;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen3a extends MSView {

    private RelativeLayout rootContainer;
    private LayoutInflater mInflater;
	public Context context;

    /**
     * Panels of the three sub-screens, filled in the order of screenIds; setAsset makes only index
     * 0 visible.
     */
    public RelativeLayout[] screenLay = new RelativeLayout[3];
    public int[] screenIds = { R.id.screen3a, R.id.screen3b1, R.id.screen3b3 };
    /**
     * Two caption panels per group, indexed like screenLay; only index 0 is shown in setAsset.
     */
    public RelativeLayout[] screenOstTxtLay1 = new RelativeLayout[2];
    public int[] screenIdsOstTxtLay1 = {R.id.ostForScreen3a,R.id.ostForScreen3b1};
    public RelativeLayout[] screenOstTxtLay2 = new RelativeLayout[2];
    public int[] screenIdsOstTxtLay2 = {R.id.ostLay2Screen3a,R.id.ostLay2Screen3b1};

    /**
     * Allocated in topLay with three slots, and read by the same index as topLayIds, topImgName,
     * topImgTxt and topColor, so all four arrays must stay the same length.
     */
    public RelativeLayout[] topRel;
	public int[] topLayIds =  {R.id.biosphereLay,R.id.wildLifeLay,R.id.nationalLay};
	public String[] topImgName =  {"t2_03_34","t2_03_36","t2_03_38"};
	public String[] topImgTxt = {"Biosphere Reserves", "Wildlife Sanctuaries","National Parks"};
    /**
     * Index 0 gets a different colour from the other two, so the first tab stands out.
     */
    public String[] topColor = {"#00BFFF","#9F9F98","#9F9F98"};

    public ImageView conservationIcon, researchIcon,educationIcon;
    private RelativeLayout txtLayBird, textLaySingle, textLay1, textLay2;
    public TextView OstTop;
    private RelativeLayout belowLay;

	public CustomViewScreen3a(Context context) {
		super(context);
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l07_t02_sc03a, null);
		this.addView(rootContainer);
        // Lookup must run before topLay and setAsset, which would throw NullPointerException on
        // fields still unset.
        getComponentIds();
        topLay();
        setAsset();

        declareAnimation();

        // In this constructor only tabs 1 and 2 get click handlers: tab 1 passes 1 and tab 2
        // passes 5 to MediaHelper.updateLeftValue.
        topRel[1].setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 MediaHelper.updateLeftValue(1);
             }
        });

        topRel[2].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaHelper.updateLeftValue(5);
            }
        });

        MediaHelper.setLeftValue(-1);
		
		// The cast assumes the context is a ScreenBrowseActivity; any other Context throws
		// ClassCastException here.
		Prefs prefs = ((ScreenBrowseActivity)context).lessonPrefs;
		prefs.setMySwar(false);
		
		MediaHelper.triggerRedraw();
		// The completion callback is empty, so nothing is triggered when the narration ends.
		MediaHelper.playMusic("cbse_g08_s02_l07_t02_sc03_voa", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
			}
		});
		
		// Cleanup runs when the screen is destroyed: views first, then running animations, then
		// the audio player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				clearAnimation();
				MediaHelper.releaseMainPlayer();
			}
		});
	}


    private void declareAnimation() {
        // The caption slides down from -20 scaled dp to 0 while fading in, over 500 ms after 1500
        // ms; the text boxes slide in from 300 scaled dp on the right, 600 ms each, after 10 s and
        // 18 s, so they appear one after another.
        transFade(OstTop,0,1,0,0,MkWidgetUtil.getDpAsPerResolutionX(-20),0,500,1500);
        transFade(textLay1,0,1,MkWidgetUtil.getDpAsPerResolutionX(300),0,0,0,600,10000);
        transFade(textLay2,0,1,MkWidgetUtil.getDpAsPerResolutionX(300),0,0,0,600,18000);
    }


    private void drawTopLay( RelativeLayout rl, String imgLoc,String imgTxt) {
		ImageView biospheres_Img = (ImageView) rl.findViewById(R.id.Img);
		// Assumes the view the helper returns for R.id.Txt inside rl is a TextView.
		TextView biospheres_Txt = (TextView) CommonHelper.setImageAndFindView(imgLoc, biospheres_Img, rl, R.id.Txt);
		biospheres_Txt.setText(imgTxt);
		biospheres_Txt.setTextColor(Color.WHITE);
	}


    /**
     * Every panel found by the three loops starts hidden; setAsset later reveals the ones this
     * screen shows.
     */
    private void getComponentIds() {
        for (int i = 0; i < screenIds.length; i++) {
            screenLay[i] = (RelativeLayout) rootContainer.findViewById(screenIds[i]);
            screenLay[i].setVisibility(View.GONE);
        }

        for(int i=0;i<screenIdsOstTxtLay1.length;i++){
            screenOstTxtLay1[i] = (RelativeLayout) rootContainer.findViewById(screenIdsOstTxtLay1[i]);
            screenOstTxtLay1[i].setVisibility(View.GONE);
        }

        for(int i=0;i<screenIdsOstTxtLay2.length;i++){
            screenOstTxtLay2[i] = (RelativeLayout) rootContainer.findViewById(screenIdsOstTxtLay2[i]);
            screenOstTxtLay2[i].setVisibility(View.GONE);
        }

        textLay1 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay1);
        textLay2 = (RelativeLayout) rootContainer.findViewById(R.id.txtLay2);
        OstTop = (TextView) rootContainer.findViewById(R.id.OstTop);
        belowLay = (RelativeLayout) rootContainer.findViewById(R.id.belowLay);

        textLaySingle = (RelativeLayout) rootContainer.findViewById(R.id.txtLaySingle);
        textLaySingle.setVisibility(View.GONE);

        txtLayBird = (RelativeLayout) rootContainer.findViewById(R.id.txtLayBird);
        txtLayBird.setVisibility(View.GONE);

        conservationIcon = (ImageView) rootContainer.findViewById(R.id.conservationIcon);
        researchIcon = (ImageView) rootContainer.findViewById(R.id.researchIcon);
        educationIcon = (ImageView) rootContainer.findViewById(R.id.educationIcon);

    }


    private void setAsset() {
        conservationIcon.setImageBitmap(MediaHelper.loadImage("t2_03_06"));
        researchIcon.setImageBitmap(MediaHelper.loadImage("t2_03_07"));
        educationIcon.setImageBitmap(MediaHelper.loadImage("t2_03_08"));

        // The next line assumes the first child of screen 0 is an ImageView.
        screenLay[0].setVisibility(View.VISIBLE);
        ((ImageView)(screenLay[0].getChildAt(0))).setImageBitmap(MediaHelper.loadImage("t2_03_04"));

        screenOstTxtLay1[0].setVisibility(View.VISIBLE);
        screenOstTxtLay2[0].setVisibility(View.VISIBLE);

        textLay1.setVisibility(View.VISIBLE);
        textLay2.setVisibility(View.VISIBLE);

        // New LayoutParams replace any set in the XML, so textLay1 becomes 400 by 82 scaled dp and
        // loses its layout rules.
        RelativeLayout.LayoutParams text1 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(82));
        textLay1.setLayoutParams(text1);

        RelativeLayout.LayoutParams text2 = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(400), MkWidgetUtil.getDpAsPerResolutionX(223));
        // Keeps textLay2 stacked under textLay1; this relies on textLay1 having an id in the
        // layout.
        text2.addRule(RelativeLayout.BELOW,textLay1.getId());
        textLay2.setLayoutParams(text2);
        // Both states get the same colour, so pressing the box gives no colour change.
        textLay1.setBackground(convertColorIntoBitmap("#96BE99", "#96BE99"));
        textLay2.setBackground(convertColorIntoBitmap("#96BE99", "#96BE99"));

        OstTop.setText("Large areas with a wide variety of plant and animal species");

        belowLay.setBackgroundColor(Color.parseColor("#2e7d32"));

    }

    private void topLay() {

        topRel = new RelativeLayout[3];

        for(int i=0;i<3;i++){
            topRel[i]= (RelativeLayout) rootContainer.findViewById(topLayIds[i]);
            topRel[i].setBackgroundColor(Color.parseColor(topColor[i]));
            drawTopLay(topRel[i], topImgName[i], topImgTxt[i]);
        }
    }

    /**
     * Returns a state list that draws shape1 (mainClr, small corner radii) while pressed and
     * shape2 (endClr) otherwise; setColor replaces each gradient's colours with one solid fill.
     */
    public StateListDrawable convertColorIntoBitmap(String mainClr, String endClr) {

        GradientDrawable shape1 = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{android.graphics.Color.BLUE, android.graphics.Color.rgb(255, 0, 0), android.graphics.Color.BLUE});
        ViewHelper.configureGradient(shape1, 1, 140f, 0, 0.45f);
        shape1.setColor(Color.parseColor(mainClr));
        shape1.setCornerRadii(new float[]{4, 4, 4, 4, 4, 4, 4, 4, 4});

        GradientDrawable shape2 = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{android.graphics.Color.BLUE, android.graphics.Color.rgb(255, 0, 0), android.graphics.Color.BLUE});
        ViewHelper.configureGradient(shape2, 1, 140f, 0, 0.45f);
        shape2.setColor(Color.parseColor(endClr));

        StateListDrawable stateListDrawable = EditTextUtil.createStateList(
                shape2, new float[] { 10, 10, 10, 10, 10, 10, 10, 10,
                        10 });

        // A StateListDrawable uses the first state that matches, so the pressed entry must come
        // before the wild card, which matches every state.
        stateListDrawable.addState(
                new int[] { android.R.attr.state_pressed }, shape1);
        stateListDrawable.addState(StateSet.WILD_CARD, shape2);

        return stateListDrawable;
    }

    /**
     * Runs a combined fade and move on v: alpha goes from alpha0 to alpha1 and the offset goes
     * from (x0, y0) to (x1, y1) in pixels, lasting dur ms after a delay of delay ms.
     */
    public void transFade(final View v, final float alpha0, final float alpha1, int x0, int x1, int y0, int y1, int dur, int delay){


        TranslateAnimation move = new TranslateAnimation(
                x0, x1, y0, y1);
        AlphaAnimation alpha = new AlphaAnimation(alpha0, alpha1);
        AnimationSet set = ViewHelper.combineAnimations(true,alpha,move);
        set.setStartOffset(delay);
        set.setDuration(dur);
        // Keeps the view at the end values (for example alpha 1 at offset 0) instead of snapping
        // back to the start when the animation finishes.
        set.setFillAfter(true);
        v.startAnimation(set);

    }


}
