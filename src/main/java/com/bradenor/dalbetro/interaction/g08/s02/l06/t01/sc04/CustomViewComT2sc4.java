/*
 * Builds a screen of four "burnt" slots and four "burnt not" slots, each made of three candidate
 * images and one label, and fills them from the array that CustomViewComT2sc3.setNextScreenRes()
 * returns. A fixed arrangement is shown instead when that array is null or its flag is "false".
 * All work runs in the constructor, so the earlier screen's result must already be available when
 * this view is created. After the slots are set, the constructor schedules delayed slide-ins for a
 * bottom bar and three labels, plays two audio clips one after the other, and registers a destroy
 * callback. runAnimationTrans and runAnimationFade each wrap one ObjectAnimator in an AnimatorSet
 * that has a duration and a start delay.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc04;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc03.CustomViewComT2sc3;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Custom view that holds the inflated layout as its child and keeps public references to every
 * slot image and label, so the constructor can fill them before the screen is shown.
 */
public class CustomViewComT2sc4 extends MSView{

	/**
	 * Inflater taken from the constructor's context, used once to build rootcontainer.
	 */
	public LayoutInflater inflator;
	/**
	 * rootcontainer is the inflated layout and the parent of every view looked up below.
	 */
	public RelativeLayout rootcontainer, burnOneDROPREL, burnTwoDROPREL, burnThreeDROPREL, burnFourDROPREL,
	burnNotOneDROPREL,burnNotTwoDROPREL, burnNotThreeDROPREL, burnNotFourDROPREL;
	
	public RelativeLayout glassDRAGREL, cementDRAGREL , chalkDRAGREL, 
	papercupDRAGREL, strawDRAGREL, cardboradDRAGREL, relBotBlackSC04;
	
	/**
	 * Labels for the four "burnt" slots and the four "burnt not" slots; each gets the name chosen
	 * for its slot, or is cleared.
	 */
	public TextView  OneBurntTxtVwsc04,  TwoBurntTxtVwsc04,  ThreeBurntTxtVwsc04,  FourBurntTxtVwsc04,
	OneBurntNotTxtVwsc04,  TwoBurntNotTxtVwsc04,  ThreeBurntNotTxtVwsc04,  FourBurntNotTxtVwsc04;

	/**
	 * Each "burnt" slot has a straw, cardboard and paper cup image, and each "burnt not" slot has
	 * a cement, glass and chalk image; for each slot the code below sets one of the three and
	 * resets the other two. The back images are the pictures loaded at fixed positions.
	 */
	public ImageView papercupbackImgVw, chalkbackImgVw,cardboardbackImgVw,strawbackImgVw,
	cementbackImgVw, glassbackImgVw, papercupdragImgVw, chalkdragImgVw ,cardboarddragImgVw, strawdragImgVw,
	cementdragImgVw, glassdragImgVw,  OneStrawBurntDropImgVwsc04, OneCardBurntDropImgVwsc04, OnePCupBurntDropImgVwsc04,
	TwoStrawBurntDropImgVwsc04, TwoCardBurntDropImgVwsc04, TwoPCupBurntDropImgVwsc04,
	
	ThreeStrawBurntDropImgVwsc04, ThreeCardBurntDropImgVwsc04, ThreePCupBurntDropImgVwsc04,
	FourStrawBurntDropImgVwsc04, FourCardBurntDropImgVwsc04, FourPCupBurntDropImgVwsc04,
	OneCementBurntNotDropImgVwsc04, OneGlassBurntNotDropImgVwsc04, OneChalkBurntNotDropImgVwsc04,
	TwoCementBurntNotDropImgVwsc04, TwoChalkBurntNotDropImgVwsc04, TwoGlassBurntNotDropImgVwsc04,
	
	ThreeCementBurntNotDropImgVwsc04, ThreeChalkBurntNotDropImgVwsc04, ThreeGlassBurntNotDropImgVwsc04,
	FourCementBurntNotDropImgVwsc04, FourChalkBurntNotDropImgVwsc04, FourGlassBurntNotDropImgVwsc04;

	/**
	 * Result handed over by the earlier screen: index 0 is the "true"/"false" flag, indices 1 to 4
	 * name the items in burnt slots one to four, and indices 5 to 8 name the items in burnt-not
	 * slots one to four.
	 */
	public String[] resAllocated;  
	
	/**
	 * Labels looked up after the slot setup and used only by the slide-in animations at the end of
	 * the constructor.
	 */
	public TextView  combustibleTxtVw,  noncombustibleTxtVw,  substanceTxtVw;
	
	/**
	 * Sets up the whole screen in one pass: view lookup, slot filling, animations, audio and
	 * cleanup registration, in that order.
	 */
	public CustomViewComT2sc4(final Context context) {
		super(context);

		// LAYOUT_INFLATER_SERVICE is a static constant of Context, reached here through the
		// instance.
		inflator = (LayoutInflater) (context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE));
		// Inflating with a null parent means the layout root's own layout_ attributes are not
		// resolved against a parent at this point; the tree is attached later by addView.
		rootcontainer = (RelativeLayout) (inflator.inflate(
				R.layout.cbse_g08_s02_l06_t01_sc04, null));

		// Bottom bar that slides down later, after the first animation delay.
		relBotBlackSC04 = (RelativeLayout) rootcontainer.findViewById(R.id.relbotgrayComT2sc04);
		OneStrawBurntDropImgVwsc04 =(ImageView) rootcontainer.findViewById(R.id.ivOneStrawBurnDROPsc04);
		OneCardBurntDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivOneCardboardBurnDROPsc04);
		OnePCupBurntDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivOnePCupBurnDROPsc04);

		TwoStrawBurntDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.iv2StrawBurnDROPsc04);
		TwoCardBurntDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.iv2CardboardBurnDROPsc04);
		TwoPCupBurntDropImgVwsc04 =(ImageView) rootcontainer.findViewById(R.id.iv2PCupBurnDROPsc04);

		ThreeStrawBurntDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivThreeStrawBurnDROPsc04);
		ThreeCardBurntDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivThreeCardboardBurnDROPsc04);
		ThreePCupBurntDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivThreePCupBurnDROPsc04);

		FourStrawBurntDropImgVwsc04 = (ImageView) rootcontainer.findViewById(R.id.ivFourStrawBurnDROPsc04);
		FourCardBurntDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivFourCardboardBurnDROPsc04);
		FourPCupBurntDropImgVwsc04 =(ImageView) rootcontainer.findViewById(R.id.ivFourPCupBurnDROPsc04);

		OneCementBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivOneCementBurnNotDROPsc04);
		OneGlassBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivOneGlassBurnNotDROPsc04);
		OneChalkBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivOneChalkBurnNotDROPsc04);

		TwoCementBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivTwoCementBurnNotDROPsc04);
		TwoChalkBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivTwoChalkBurnNotDROPsc04);
		TwoGlassBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivTwoGlassBurnNotDROPsc04);

		ThreeCementBurntNotDropImgVwsc04 = (ImageView) rootcontainer.findViewById(R.id.iv3CementBurnNotDROPsc04);
		// The chalk image of slot three is looked up under its own id, which follows a different
		// naming pattern from the other slot ids.
		ThreeChalkBurntNotDropImgVwsc04 = (ImageView) rootcontainer.findViewById(R.id.iv3333checksc04);
		ThreeGlassBurntNotDropImgVwsc04 = (ImageView) rootcontainer.findViewById(R.id.iv3GlassBurnNotDROPsc04);

		FourCementBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivFourCementBurnNotDROPsc04);
		FourChalkBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivFourChalkBurnNotDROPsc04);
		FourGlassBurntNotDropImgVwsc04 = (ImageView)rootcontainer.findViewById(R.id.ivFourGlassBurnNotDROPsc04);

		OneBurntTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.txtvOneBurnDROPsc04);
		TwoBurntTxtVwsc04 = (TextView)rootcontainer.findViewById(R.id.txtvTwoBurnDROPsc04);
		ThreeBurntTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.txtvThreeBurnDROPsc04);
		FourBurntTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.txtFourBurntDROPsc04);

		OneBurntNotTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.txtvOneBurnNotDROPsc04);
		TwoBurntNotTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.txtvTwoBurnNotDROPsc04);
		ThreeBurntNotTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.txtvThreeBurnNotDROPsc04);
		FourBurntNotTxtVwsc04 = (TextView) rootcontainer.findViewById(R.id.txtvFourBurnNotDROPsc04);

		papercupbackImgVw = (ImageView)rootcontainer.findViewById(R.id.ivpapercupdragbackCOMT2sc04);
		chalkbackImgVw = (ImageView)rootcontainer.findViewById(R.id.ivchalkdragbackCOMT2sc04);
		cardboardbackImgVw = (ImageView)rootcontainer.findViewById(R.id.ivcardboardbackCOMT2sc04);
		strawbackImgVw = (ImageView)rootcontainer.findViewById(R.id.ivstrawbackCOMT2sc04); 
		cementbackImgVw = (ImageView)rootcontainer.findViewById(R.id.ivcementbackCOMT2sc04);
		glassbackImgVw = (ImageView)rootcontainer.findViewById(R.id.ivglassbackCOMTsc04);
		
		// findViewById above works on the detached tree, so attaching here, after the lookups,
		// still exposes the same view objects on screen.
		addView(rootcontainer);
		
		//images to set to initial positions
		papercupbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
		// The six back images get fixed image keys and are never changed again in this class.
		chalkbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
		cardboardbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
		strawbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_08"));
		cementbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_10"));
		glassbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_12"));
		OnePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
		
		// Static call into the earlier screen's class; a null result sends the code straight to
		// the default arrangement below.
		resAllocated = CustomViewComT2sc3.setNextScreenRes();
		// When the array is not null and its flag is "true", every index up to 8 is read, so the
		// array must then hold at least nine entries or an ArrayIndexOutOfBoundsException is
		// thrown.
		if (resAllocated!=null)
		{
			for (String item : resAllocated)
			{
			}
			
			// Every slot follows the same pattern: the matching candidate image gets its key, the
			// other two are reset, and the label copies the array entry. For example,
			// {"true","Straw","Paper cup",…} gives slot one image t1_03_17 with label "Straw" and
			// slot two image t1_03_13 with label "Paper cup".
			if (resAllocated[0] == "true")
			{
				
				// Burnt slot one reads index 1: "Paper cup" maps to t1_03_13, "Cardboard" to
				// t1_03_14 and "Straw" to t1_03_17.
				if (resAllocated[1] == "Paper cup")
				{
					OnePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
					OneCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneBurntTxtVwsc04.setText(resAllocated[1]);
				}
				else if (resAllocated[1] == "Cardboard")
				{
					OnePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
					OneStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneBurntTxtVwsc04.setText(resAllocated[1]);
				}
				else if(resAllocated[1] == "Straw")
				{
					OnePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
					OneBurntTxtVwsc04.setText(resAllocated[1]);
				}
				else
				{
					// Any other value, including null at this index, matches none of the
					// comparisons and lands here, which resets all three images and clears the
					// label without throwing.
					OnePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneBurntTxtVwsc04.setText("");
				}
				//one
				
				if (resAllocated[2] == "Paper cup")
				{
					// Burnt slot two repeats the slot-one mapping, reading index 2.
					TwoPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
					TwoCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoBurntTxtVwsc04.setText(resAllocated[2]);
				}
				else if (resAllocated[2] == "Cardboard")
				{
					TwoPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
					TwoStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoBurntTxtVwsc04.setText(resAllocated[2]);
				}
				else if(resAllocated[2] == "Straw")
				{
					TwoPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
					TwoBurntTxtVwsc04.setText(resAllocated[2]);
				}
				else
				{
					TwoPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoBurntTxtVwsc04.setText("");
				}
				//two
				
				if (resAllocated[3] == "Paper cup")
				{
					// Burnt slot three repeats the same mapping, reading index 3.
					ThreePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
					ThreeCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeBurntTxtVwsc04.setText(resAllocated[3]);
				}
				else if (resAllocated[3] == "Cardboard")
				{
					ThreePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
					ThreeStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeBurntTxtVwsc04.setText(resAllocated[3]);
				}
				else if(resAllocated[3] == "Straw")
				{
					ThreePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
					ThreeBurntTxtVwsc04.setText(resAllocated[3]);
				}
				else
				{
					ThreePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeBurntTxtVwsc04.setText("");
				}
				//three
				
				if (resAllocated[4] == "Paper cup")
				{
					// Burnt slot four repeats the same mapping, reading index 4.
					FourPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
					FourCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourBurntTxtVwsc04.setText(resAllocated[4]);
				}
				else if (resAllocated[4] == "Cardboard")
				{
					FourPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
					FourStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourBurntTxtVwsc04.setText(resAllocated[4]);
				}
				else if(resAllocated[4] == "Straw")
				{
					FourPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
					FourBurntTxtVwsc04.setText(resAllocated[4]);
				}
				else
				{
					FourPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourBurntTxtVwsc04.setText("");
				}
				//four
				
				if (resAllocated[5] == "Glass")
				{
					// Burnt-not slot one reads index 5: "Glass" maps to t1_03_15, "Chalk" to
					// t1_03_18 and "Cement" to t1_03_16.
					OneGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_15"));
					OneCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneBurntNotTxtVwsc04.setText(resAllocated[5]);
				}
				else if (resAllocated[5] == "Chalk")
				{
					OneGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					OneBurntNotTxtVwsc04.setText(resAllocated[5]);
				}
				else if(resAllocated[5] == "Cement")
				{
					OneGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
					OneChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneBurntNotTxtVwsc04.setText(resAllocated[5]);
				}
				else
				{
					OneGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					OneBurntNotTxtVwsc04.setText("");
				}
				//onenot
				
				if (resAllocated[6] == "Glass")
				{
					// Burnt-not slot two repeats the burnt-not mapping, reading index 6.
					TwoGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_15"));
					TwoCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoBurntNotTxtVwsc04.setText(resAllocated[6]);
				}
				else if (resAllocated[6] == "Chalk")
				{
					TwoGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					TwoBurntNotTxtVwsc04.setText(resAllocated[6]);
				}
				else if(resAllocated[6] == "Cement")
				{
					TwoGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
					TwoChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoBurntNotTxtVwsc04.setText(resAllocated[6]);
				}
				else
				{
					TwoGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					TwoBurntNotTxtVwsc04.setText("");
				}
				//Twonot
				
				if (resAllocated[7] == "Glass")
				{
					// Burnt-not slot three reads index 7; in the Chalk branch the chalk image is
					// set before the other two are reset, and the result is the same as in the
					// other slots.
					ThreeGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_15"));
					ThreeCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeBurntNotTxtVwsc04.setText(resAllocated[7]);
				}
				else if (resAllocated[7] == "Chalk")
				{
					ThreeChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					ThreeGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeBurntNotTxtVwsc04.setText(resAllocated[7]);
				}
				else if(resAllocated[7] == "Cement")
				{
					ThreeGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
					ThreeChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeBurntNotTxtVwsc04.setText(resAllocated[7]);
				}
				else
				{
					ThreeGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					ThreeBurntNotTxtVwsc04.setText("");
				}
				//Threenot
				
				if (resAllocated[8] == "Glass")
				{
					// Burnt-not slot four repeats the burnt-not mapping, reading index 8.
					FourGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_15"));
					FourCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourBurntNotTxtVwsc04.setText(resAllocated[8]);
				}
				else if (resAllocated[8] == "Chalk")
				{
					FourGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
					FourBurntNotTxtVwsc04.setText(resAllocated[8]);
				}
				else if(resAllocated[8] == "Cement")
				{
					FourGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
					FourChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourBurntNotTxtVwsc04.setText(resAllocated[8]);
				}
				else
				{
					FourGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
					FourBurntNotTxtVwsc04.setText("");
				}
				//Fournot
			}

		}

		// no result from the previous screen: show the default arrangement
		if (resAllocated == null || resAllocated[0] == "false")
		{
			OnePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
			OneCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			OneStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			// Fixed arrangement: burnt slots show Paper cup, an empty slot, Card board and Straw;
			// burnt-not slots show Glass, Chalk and Cement, with slot four's label cleared.
			OneBurntTxtVwsc04.setText("Paper cup");

			TwoPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			TwoCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			TwoStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			TwoBurntTxtVwsc04.setText("");
			
			ThreePCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			ThreeCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
			ThreeStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			ThreeBurntTxtVwsc04.setText("Card board");

			FourPCupBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			FourCardBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			FourStrawBurntDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
			FourBurntTxtVwsc04.setText("Straw");
			
			OneGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_15"));
			OneCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			OneChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			OneBurntNotTxtVwsc04.setText("Glass");
			
			TwoGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			TwoCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			TwoChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
			TwoBurntNotTxtVwsc04.setText("Chalk");
			
			
			ThreeGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			ThreeCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
			ThreeChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			ThreeBurntNotTxtVwsc04.setText("Cement");
			
			FourGlassBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			FourCementBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			ThreeChalkBurntNotDropImgVwsc04.setImageBitmap(MediaHelper.loadImage(""));
			FourBurntNotTxtVwsc04.setText("");
		}
		
		// These three labels are looked up only now because they are used just by the positioning
		// and animations below.
		combustibleTxtVw = (TextView) rootcontainer.findViewById(R.id.txtvComb11111COMT2sc04);
		noncombustibleTxtVw = (TextView) rootcontainer.findViewById(R.id.txtvNOnComb111111COMT2sc04);
		substanceTxtVw = (TextView) rootcontainer.findViewById(R.id.txtvSubs11111COMT2sc04);
	
		// Background is a rounded drawable that MediaHelper builds from the two colour strings and
		// a 5.0F value; View.setBackground needs API level 16 or higher.
		substanceTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#5f3485", "#5f3485", 5.0F));
		
		// Each label is placed at the animation start value first, so it sits there during its
		// start delay, before the animator writes its first value.
		combustibleTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(700));
		noncombustibleTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(700));
		substanceTxtVw.setY(MkWidgetUtil.getDpAsPerResolutionX(700));
		
		// Timeline, each step lasting 500 ms: at 6000 ms the bar moves from 418 to 700; at 7000 ms
		// and 9000 ms the two combustibility labels rise from 700 to 430; at 14000 ms the
		// substance label rises from 700 to 475. All values are scaled by getDpAsPerResolutionX.
		runAnimationTrans(relBotBlackSC04, "Y", 500, 6000, 
				MkWidgetUtil.getDpAsPerResolutionX(418), 
				MkWidgetUtil.getDpAsPerResolutionX(700));
		runAnimationTrans(combustibleTxtVw, "Y", 500, 7000, 
				MkWidgetUtil.getDpAsPerResolutionX(700), 
				MkWidgetUtil.getDpAsPerResolutionX(430));
		runAnimationTrans(noncombustibleTxtVw, "Y", 500, 9000, 
				MkWidgetUtil.getDpAsPerResolutionX(700), 
				MkWidgetUtil.getDpAsPerResolutionX(430));
		// ObjectAnimator capitalises the first letter of the property name to find its setter, so
		// "y" resolves to setY just as "Y" does.
		runAnimationTrans(substanceTxtVw, "y", 500, 14000, 
				MkWidgetUtil.getDpAsPerResolutionX(700), 
				MkWidgetUtil.getDpAsPerResolutionX(475));
		
		// Plays the first clip and hands MediaHelper a completion listener that starts the second
		// clip, so the two are heard in sequence.
		MediaHelper.playMusic("cbse_g08_s02_l06_t01_4a", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				MediaHelper.playAudio("cbse_g08_s02_l06_t01_4b");

			}
		});
		// When MediaHelper reports that the screen is destroyed, this view's inherited disposeAll
		// runs first and the main player is released after it.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				// The qualified this refers to the enclosing view, not to the anonymous listener.
				CustomViewComT2sc4.this.disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		// Called last, after every image, label and animation has been set up.
		MediaHelper.triggerRedraw();

	}
	
	/**
	 * Animates alpha from v1 to v2 over animTime ms after delay ms. It starts at once and returns
	 * no handle, so callers cannot cancel it.
	 */
	public void runAnimationFade(View view, float v1, float v2, int animTime,
			int delay) {
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", v1, v2);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(fadeOut);
		animatorSet.setDuration(animTime);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}
	
	/**
	 * Animates whatever float property direction names, from v1 to v2, over animTime ms after
	 * delay ms. The duration set on the AnimatorSet applies to its single child, and the set
	 * starts immediately and cannot be cancelled by the caller.
	 */
	public void runAnimationTrans(View view, String direction, int animTime, int delay,  float v1, float v2) {
		// The property name must match a float setter on the view, such as "Y" for setY; otherwise
		// ObjectAnimator finds no setter for the property to animate.
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view,direction, v1, v2);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(fadeOut);
		animatorSet.setDuration(animTime);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}
}
