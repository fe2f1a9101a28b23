/*
 * Runs a sorting exercise on one screen: six items are dragged one at a time onto four "burn" and
 * four "not burn" drop zones. The constructor inflates the layout, looks up every view, resets the
 * shared static results and plays the intro audio. Touch and drag listeners are attached only when
 * that audio finishes. MyOnTouchListener starts a drag and records the item in the static
 * dragview. MyDragListener checks each drop against the zone's group, fills that zone's image and
 * label, and counts the drop. setNextScreenRes then hands the zone labels onward once all six
 * items are placed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc03;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewComT2sc3 extends MSView {

	/**
	 * Draggable item containers, one per item; their ids pick the case in each drop zone's switch,
	 * and the same view object travels as the drag's local state.
	 */
	public RelativeLayout papercupDRAGREL, chalkDRAGREL, cardboradDRAGREL, strawDRAGREL, cementDRAGREL, glassDRAGREL;
	public ImageView papercupdragImgVw, chalkdragImgVw, cardboarddragImgVw, strawdragImgVw, cementdragImgVw, glassdragImgVw;
	/**
	 * Images behind each draggable item, loaded once in the constructor and never changed
	 * afterwards.
	 */
	public ImageView papercupbackImgVw, chalkbackImgVw, cardboardbackImgVw, strawbackImgVw, cementbackImgVw,
			glassbackImgVw;

	/**
	 * Three image slots per zone: straw, cardboard and paper cup for the burn zones, and cement,
	 * glass and chalk for the not-burn zones. A drop loads a named image only into the slot of the
	 * dropped item; the other two slots get an empty name.
	 */
	public ImageView OneStrawBurntDropImgVwsc03,OneCardBurntDropImgVwsc03,OnePCupBurntDropImgVwsc03,TwoStrawBurntDropImgVwsc03,TwoCardBurntDropImgVwsc03,TwoPCupBurntDropImgVwsc03,ThreeStrawBurntDropImgVwsc03,
			ThreeCardBurntDropImgVwsc03,ThreePCupBurntDropImgVwsc03,
			FourStrawBurntDropImgVwsc03,FourCardBurntDropImgVwsc03,FourPCupBurntDropImgVwsc03,
			OneCementBurntNotDropImgVwsc03,OneGlassBurntNotDropImgVwsc03,OneChalkBurntNotDropImgVwsc03,
			TwoCementBurntNotDropImgVwsc03,TwoChalkBurntNotDropImgVwsc03,TwoGlassBurntNotDropImgVwsc03,
			ThreeCementBurntNotDropImgVwsc03,ThreeChalkBurntNotDropImgVwsc03,ThreeGlassBurntNotDropImgVwsc03,
			FourCementBurntNotDropImgVwsc03,FourChalkBurntNotDropImgVwsc03,FourGlassBurntNotDropImgVwsc03;
 

	/**
	 * One label per zone, set to the dropped item's name and copied into the matching static
	 * string.
	 */
	public TextView OneBurntTxtVw,TwoBurntTxtVw,ThreeBurntTxtVw,FourBurntTxtVw,OneBurntNotTxtVw,TwoBurntNotTxtVw,ThreeBurntNotTxtVw,
	FourBurntNotTxtVw;
	
	public TextView burnTxtVwsc03,notBurnTxtVwsc03,dragEachTxtVwsc03;
	
	/**
	 * The eight drop zones. Their content description is parsed as a color string to restore the
	 * background after highlighting, so each zone's layout must give a parseable color there.
	 */
	public RelativeLayout rootcontainer, botBlackREL,burnOneDROPREL,burnTwoDROPREL,
	burnThreeDROPREL,burnFourDROPREL,burnNotOneDROPREL,burnNotTwoDROPREL,
	burnNotThreeDROPREL,burnNotFourDROPREL;
	public RelativeLayout.LayoutParams paperCupParams, chalkParams, cardBoardParams, strawParams, cementParams,
			glassParams;

	public LayoutInflater inflator;

	/**
	 * Last event passed to onDragEvent; the ACTION_DRAG_EXITED handler passes it back into
	 * onDragEvent to refresh the dragged item.
	 */
	private DragEvent globalEvent;

	/**
	 * Static result state read by setNextScreenRes. Statics outlive a single screen instance,
	 * which is why the constructor resets them all.
	 */
	public static String Next = "false";
	public static String OneBurnt="";    public static String TwoBurnt="";    public static String ThreeBurnt="";    public static String FourBurnt="";
	public static String OneBurntNot="";    public static String TwoBurntNot="";    public static String ThreeBurntNot="";    public static String FourBurntNot="";

	/**
	 * Per-zone flags, set just before the zone's drag listener is removed, so each zone accepts
	 * one successful drop.
	 */
	public boolean dropBurntOne = false;
	public boolean dropBurntTwo = false;
	public boolean dropBurntFour = false;
	public boolean dropBurntThree = false;
	public boolean dropBurntNotOne = false;
	public boolean dropBurntNotTwo = false;
	public boolean dropBurntNotThree = false;
	public boolean dropBurntNotFour = false;

	/**
	 * Guards the instruction-text fade so it runs only on the first touch of any item.
	 */
	public boolean dragVisibleBool = false;

	/**
	 * False while an item is being dragged and true after a successful drop. onDragEvent uses it
	 * to choose between showing the item again and keeping it hidden.
	 */
	public boolean checkDropFlag = false;

	/**
	 * Starts at 10 and gains one per successful drop. With six items, each disabled after it is
	 * placed, it reaches 16 only when all six are sorted (10, 11, … 16). Two zones stay empty
	 * because eight zones share six items.
	 */
	public static int drop_counter = 10;
	/**
	 * The item currently being dragged, set on touch-down and read by the drop switch and by
	 * onDragEvent.
	 */
	public static RelativeLayout dragview;

	/**
	 * Builds the screen. View lookup and resets come first, then images, audio, animation and
	 * listeners, so no listener can run before its views exist.
	 */
	public CustomViewComT2sc3(final Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added with addView, so the layout sits as this view's
		// child.
		rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l06_t01_sc03, null);
		addView(rootcontainer);

		botBlackREL = (RelativeLayout) rootcontainer.findViewById(R.id.relbotgraybackDRAGComT2sc3);
		
		burnOneDROPREL= (RelativeLayout) rootcontainer.findViewById(R.id.relOneBurnDROPsc03);
		burnTwoDROPREL = (RelativeLayout) rootcontainer.findViewById(R.id.relTwoBurnDROPsc03);
		burnThreeDROPREL = (RelativeLayout) rootcontainer.findViewById(R.id.relThreeBurnDROPsc3);
		burnFourDROPREL = (RelativeLayout) rootcontainer.findViewById(R.id.relFourBurntDROPsc03);
		burnNotOneDROPREL = (RelativeLayout) rootcontainer.findViewById(R.id.relOneBurnNotDROPsc3);
		burnNotTwoDROPREL = (RelativeLayout) rootcontainer.findViewById(R.id.relTwoBurnNotDROPsc3);
		burnNotThreeDROPREL = (RelativeLayout) rootcontainer.findViewById(R.id.relThreeBurnNotDROPsc3);
		burnNotFourDROPREL = (RelativeLayout) rootcontainer.findViewById(R.id.relFourBurnNotDROPsc3);
		
		papercupDRAGREL = (RelativeLayout) rootcontainer.findViewById(R.id.relpapercupComT2sc3);
		chalkDRAGREL = (RelativeLayout) rootcontainer.findViewById(R.id.relchalkComT2sc3);
		cardboradDRAGREL = (RelativeLayout) rootcontainer.findViewById(R.id.relcardboardComT2sc3);
		strawDRAGREL = (RelativeLayout) rootcontainer.findViewById(R.id.relstrawComT2sc3);
		cementDRAGREL = (RelativeLayout) rootcontainer.findViewById(R.id.relcementComT2sc3);
		glassDRAGREL = (RelativeLayout) rootcontainer.findViewById(R.id.relglassComT2sc3);

		papercupdragImgVw = (ImageView) rootcontainer.findViewById(R.id.ivpapercupdragCOMT2sc3);
		chalkdragImgVw = (ImageView) rootcontainer.findViewById(R.id.ivchalkdragCOMT2sc3);
		cardboarddragImgVw = (ImageView) rootcontainer.findViewById(R.id.ivcardboardCOMT2sc3);
		strawdragImgVw = (ImageView) rootcontainer.findViewById(R.id.ivstrawCOMT2sc3);
		cementdragImgVw = (ImageView) rootcontainer.findViewById(R.id.ivcementCOMT2sc3);
		glassdragImgVw = (ImageView) rootcontainer.findViewById(R.id.ivglassCOMT2sc3);

		papercupbackImgVw = (ImageView) rootcontainer.findViewById(R.id.ivpapercupdragbackCOMT2sc3);
		chalkbackImgVw = (ImageView) rootcontainer.findViewById(R.id.ivchalkdragbackCOMT2sc3);
		cardboardbackImgVw = (ImageView) rootcontainer.findViewById(R.id.ivcardboardbackCOMT2sc3);
		strawbackImgVw = (ImageView) rootcontainer.findViewById(R.id.ivstrawbackCOMT2sc3);
		cementbackImgVw = (ImageView) rootcontainer.findViewById(R.id.ivcementbackCOMT2sc3);
		glassbackImgVw = (ImageView) rootcontainer.findViewById(R.id.ivglassbackCOMT2sc3);
		
		OneStrawBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivOneStrawBurnDROPsc03);
		OneCardBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivOneCardboardBurnDROPsc03);
		OnePCupBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivOnePCupBurnDROPsc03);
		TwoStrawBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivTwoStrawBurnDROPsc03);
		TwoCardBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivTwoCardboardBurnDROPsc03);
		TwoPCupBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivTwoPCupBurnDROPsc03);
		ThreeStrawBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivThreeStrawBurnDROPsc03);
		ThreeCardBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivThreeCardboardBurnDROPsc03);
		ThreePCupBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivThreePCupBurnDROPsc03);
		FourStrawBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivFourStrawBurnDROPsc03);
		FourCardBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivFourCardboardBurnDROPsc03);
		FourPCupBurntDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivFourPCupBurnDROPsc03);
		OneCementBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivOneCementBurnNotDROPsc03);
		OneGlassBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivOneGlassBurnNotDROPsc03);
		OneChalkBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivOneChalkBurnNotDROPsc03);
		TwoCementBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivTwoCementBurnNotDROPsc03);
		TwoChalkBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivTwoChalkBurnNotDROPsc03);
		TwoGlassBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivTwoGlassBurnNotDROPsc03);
		ThreeCementBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivThreeCementBurnNotDROPsc03);
		ThreeChalkBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivThreeChalkBurnNotDROPsc03);
		ThreeGlassBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivThreeGlassBurnNotDROPsc03);
		FourCementBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.iv4CementBurnNotDROPsc03);
		FourChalkBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivFourChalkBurnNotDROPsc03);
		FourGlassBurntNotDropImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivFourGlassBurnNotDROPsc03);
		
		
		OneBurntTxtVw = (TextView) rootcontainer.findViewById(R.id.txtvOneBurnDROPsc03);
		TwoBurntTxtVw = (TextView) rootcontainer.findViewById(R.id.txtvTwoBurnDROPsc03);
		ThreeBurntTxtVw = (TextView) rootcontainer.findViewById(R.id.txtvThreeBurnDROPsc03);
		FourBurntTxtVw = (TextView) rootcontainer.findViewById(R.id.txtFourBurntDROPsc03);
		OneBurntNotTxtVw = (TextView) rootcontainer.findViewById(R.id.txtvOneBurnNotDROPsc03);
		TwoBurntNotTxtVw = (TextView) rootcontainer.findViewById(R.id.txtvTwoBurnNotDROPsc03);
		ThreeBurntNotTxtVw = (TextView) rootcontainer.findViewById(R.id.txtv3BurnNotDROPsc03);
		FourBurntNotTxtVw = (TextView) rootcontainer.findViewById(R.id.txtv4BurnNotDROPsc03); 
		
		
		burnTxtVwsc03 = (TextView) rootcontainer.findViewById(R.id.tvburn);
		notBurnTxtVwsc03 = (TextView) rootcontainer.findViewById(R.id.tvnotburn);
		dragEachTxtVwsc03 = (TextView) rootcontainer.findViewById(R.id.tvDrageach); 
		
		
		
		// Clears labels left over from an earlier instance; without this, setNextScreenRes could
		// return another session's answers.
		FourBurntNot="";
		ThreeBurntNot="";
		TwoBurntNot="";
		OneBurntNot="";
		FourBurnt="";
		ThreeBurnt="";
		TwoBurnt="";
		OneBurnt="";

		// The instruction text gets a rounded, colored background drawable built by MediaHelper.
		dragEachTxtVwsc03.setBackground(MediaHelper.createColoredRoundButtonDrawable("#a62900", "#a62900", 5.0f));

		//---------------------dragging drawable resource-------------------------------------
		papercupdragImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
		chalkdragImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
		cardboarddragImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
		strawdragImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		cementdragImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_09"));
		glassdragImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_11"));
		
		papercupbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
		chalkbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
		cardboardbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
		strawbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_08"));
		cementbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_10"));
		glassbackImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_12"));
		
		

		// Touch and drag listeners are only attached when the intro audio completes, so nothing
		// can be dragged during the narration.
		MediaHelper.playMusic("cbse_g08_s02_l06_t01_3", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {

				papercupDRAGREL.setOnTouchListener(new MyOnTouchListener());
				chalkDRAGREL.setOnTouchListener(new MyOnTouchListener());
				cardboradDRAGREL.setOnTouchListener(new MyOnTouchListener());
				strawDRAGREL.setOnTouchListener(new MyOnTouchListener());
				cementDRAGREL.setOnTouchListener(new MyOnTouchListener());
				glassDRAGREL.setOnTouchListener(new MyOnTouchListener());

				burnOneDROPREL.setOnDragListener(new MyDragListener(getContext()));
				burnTwoDROPREL.setOnDragListener(new MyDragListener(getContext()));
				burnThreeDROPREL.setOnDragListener(new MyDragListener(getContext()));
				burnFourDROPREL.setOnDragListener(new MyDragListener(getContext()));
				burnNotOneDROPREL.setOnDragListener(new MyDragListener(getContext()));
				burnNotTwoDROPREL.setOnDragListener(new MyDragListener(getContext()));
				burnNotThreeDROPREL.setOnDragListener(new MyDragListener(getContext()));
				burnNotFourDROPREL.setOnDragListener(new MyDragListener(getContext()));

			}
		});

		// Counter and Next are forced back to their starting values, because a previous instance
		// may have left them at 16 and "true".
		startScreenAnimation();
		drop_counter=10;
		
		if(drop_counter!=16){
			Next="false";
			setNextScreenRes();
		}
		
		// When the screen is destroyed, views are disposed through disposeAll and the main player
		// is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		
		MediaHelper.triggerRedraw();
	}

	/**
	 * Packs the results for the next screen: Next first, then the four burn labels, then the four
	 * not-burn labels, nine strings in all. It returns that array only when Next is "true";
	 * otherwise it returns null. Next is forced to "false" whenever the counter is not 16.
	 */
	public static String[] setNextScreenRes() {
		
		if(drop_counter!=16){		Next = "false";		}
		
		String temp[] = { Next,OneBurnt,TwoBurnt,ThreeBurnt,FourBurnt,OneBurntNot,TwoBurntNot,ThreeBurntNot,FourBurntNot };
		for (String string : temp) {

		}

		if (Next == "true")
			return temp;
		else
			return null;
	}
	
	

	/**
	 * Entry animations. The instruction text slides in from a scaled offset of 1000 to its place
	 * over 1000 ms after a 2000 ms delay. The two headings drop in from a scaled offset of -100
	 * over 1000 ms after a 1000 ms delay. The bottom panel fades in from 0 to 1 over 500 ms after
	 * a 1500 ms delay.
	 */
	private void startScreenAnimation() {

		runAnimationTrans(dragEachTxtVwsc03, "y", 1000, 2000, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(1000), 0f);
		runAnimationTrans(burnTxtVwsc03, "y", 1000, 1000, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(0));
		runAnimationTrans(notBurnTxtVwsc03, "y", 1000, 1000, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(0));

		runAnimationFade(botBlackREL, 0f, 1f, 500, 1500);
	}

	/**
	 * Container Drag Listener
	 */
	public class MyDragListener implements OnDragListener {

		/**
		 * Holds the context handed in by the constructor calls in onCompletion.
		 */
		public Context context;

		public boolean DEBUG = true;
		public LayoutInflater mInflater;

		public MyDragListener(Context context) {

			this.context = context;
		}

		/**
		 * Handles drag events for one drop zone. Each zone gets its own instance, and container is
		 * the zone the event arrived at.
		 */
		@Override
		public boolean onDrag(View v, DragEvent event) {

			RelativeLayout container = (RelativeLayout) v;

			switch (event.getAction()) {

			// Nothing is done here, but the method still returns true at the end, which keeps this
			// zone registered for the rest of the drag's events.
			case DragEvent.ACTION_DRAG_STARTED:

				break;

			case DragEvent.ACTION_DRAG_ENTERED:

				// The zone is highlighted while an item hovers over it.
				container.setBackgroundColor(Color.parseColor("#4ffeff"));

				break;

			case DragEvent.ACTION_DRAG_EXITED:

				// Passes the last stored event to onDragEvent to refresh the dragged item's
				// visibility and alpha, then puts back the zone's own color from its content
				// description.
				onDragEvent(globalEvent);
				container.setBackgroundColor(Color.parseColor(container.getContentDescription().toString()));

				break;

			// On a drop, the container id picks the zone and dragview's id picks the item. A
			// matching item fills the zone; any other item plays the negative sound and returns
			// false.
			case DragEvent.ACTION_DROP: {
				// First burn zone: only paper cup, cardboard and straw are accepted.
				if (container.getId() == R.id.relOneBurnDROPsc03) {
					switch (dragview.getId()) {
					case R.id.relpapercupComT2sc3:	
						OnePCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
						OneCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneBurntTxtVw.setText("Paper cup");
						break;

					case R.id.relcardboardComT2sc3:	
						OnePCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
						OneStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneBurntTxtVw.setText("Cardboard");
						break;

					case R.id.relstrawComT2sc3:	
						OnePCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
						OneBurntTxtVw.setText("Straw");
						break;

					// Wrong group: the background is reset and false is returned before the shared
					// tail below. The item stays enabled, and checkDropFlag stays false, so
					// onDragEvent shows the item again and it can be dragged elsewhere.
					default:
						container.setBackgroundColor(Color.parseColor("#d9d5d2"));
						MediaHelper.playAudio("cbse_g08_s02_l06_t01_negative_sfx");
						return false;

					}
					// Success tail. Set the zone flag, count the drop and mark it successful, so
					// onDragEvent keeps the item hidden.
					dropBurntOne = true;
					drop_counter++;
					checkDropFlag = true;
					if(dropBurntOne){
					// Removing the listener locks the zone, so no later drag can overwrite its
					// image or label.
					burnOneDROPREL.setOnDragListener(null);
					OneBurnt=OneBurntTxtVw.getText().toString();
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx");
					}
				}
				// Second burn zone, same rules and steps as the first.
				if (container.getId() == R.id.relTwoBurnDROPsc03) {
					switch (dragview.getId()) {
					case R.id.relpapercupComT2sc3:	
						TwoPCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
						TwoCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoBurntTxtVw.setText("Paper cup");
						break;

					case R.id.relcardboardComT2sc3:	
						TwoPCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
						TwoStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoBurntTxtVw.setText("Cardboard");
						break;

					case R.id.relstrawComT2sc3:	
						TwoPCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
						TwoBurntTxtVw.setText("Straw");
						break;

					default:
						container.setBackgroundColor(Color.parseColor("#d9d5d2"));
						MediaHelper.playAudio("cbse_g08_s02_l06_t01_negative_sfx");
						return false;

					}
					dropBurntTwo=true;
					drop_counter++;
					checkDropFlag = true;
					if(dropBurntTwo){
					burnTwoDROPREL.setOnDragListener(null);
					TwoBurnt=TwoBurntTxtVw.getText().toString();
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx");
					}
				}
				// Third burn zone, same rules and steps.
				if (container.getId() == R.id.relThreeBurnDROPsc3) {
					switch (dragview.getId()) {
					case R.id.relpapercupComT2sc3:	
						ThreePCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
						ThreeCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeBurntTxtVw.setText("Paper cup");
						break;

					case R.id.relcardboardComT2sc3:	
						ThreePCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
						ThreeStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeBurntTxtVw.setText("Cardboard");
						break;

					case R.id.relstrawComT2sc3:	
						ThreePCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
						ThreeBurntTxtVw.setText("Straw");	
						break;

					default:
						container.setBackgroundColor(Color.parseColor("#d9d5d2"));
						MediaHelper.playAudio("cbse_g08_s02_l06_t01_negative_sfx");
						return false;

					}
					dropBurntThree = true;
					drop_counter++;
					checkDropFlag = true;
					if(dropBurntThree){
					burnThreeDROPREL.setOnDragListener(null);
					ThreeBurnt=ThreeBurntTxtVw.getText().toString();
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx");
					}
				}
				// Fourth burn zone, same rules and steps.
				if (container.getId() == R.id.relFourBurntDROPsc03) {
					switch (dragview.getId()) {
					case R.id.relpapercupComT2sc3:	
						FourPCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_13"));
						FourCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourBurntTxtVw.setText("Paper cup");
						break;

					case R.id.relcardboardComT2sc3:	
						FourPCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_14"));
						FourStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourBurntTxtVw.setText("Cardboard");
						break;

					case R.id.relstrawComT2sc3:	
						FourPCupBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourCardBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourStrawBurntDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_17"));
						FourBurntTxtVw.setText("Straw");
						break;

					default:
						container.setBackgroundColor(Color.parseColor("#d9d5d2"));
						MediaHelper.playAudio("cbse_g08_s02_l06_t01_negative_sfx");
						return false;

					}
					dropBurntFour = true;
					drop_counter++;
					checkDropFlag = true;
					if(dropBurntFour){
					burnFourDROPREL.setOnDragListener(null);
					FourBurnt=FourBurntTxtVw.getText().toString();
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx");
					}
				}
				// First not-burn zone: only cement, chalk and glass are accepted. A rejected item
				// resets the background to a different color from the burn zones.
				if (container.getId() == R.id.relOneBurnNotDROPsc3) {
					switch (dragview.getId()) {
					case R.id.relcementComT2sc3:	
						OneCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
						OneChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneBurntNotTxtVw.setText("Cement");
						break;

					case R.id.relchalkComT2sc3:	
						OneCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
						OneGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneBurntNotTxtVw.setText("Chalk");
						break;

					case R.id.relglassComT2sc3:	
						OneCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						OneGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_15"));
						OneBurntNotTxtVw.setText("Glass");
						break;

					default:
						container.setBackgroundColor(Color.parseColor("#dfdfdf"));
						MediaHelper.playAudio("cbse_g08_s02_l06_t01_negative_sfx");
						return false;

					}
					dropBurntNotOne = true;
					drop_counter++;
					checkDropFlag = true;
					if(dropBurntNotOne){
					burnNotOneDROPREL.setOnDragListener(null);
					OneBurntNot=OneBurntNotTxtVw.getText().toString();
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx");
					
					}
				}
				// Second not-burn zone, same rules as the first not-burn zone.
				if (container.getId() == R.id.relTwoBurnNotDROPsc3) {
					switch (dragview.getId()) {
					case R.id.relcementComT2sc3:	
						TwoCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
						TwoChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoBurntNotTxtVw.setText("Cement");
						break;

					case R.id.relchalkComT2sc3:	
						TwoCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
						TwoGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoBurntNotTxtVw.setText("Chalk");
						break;

					case R.id.relglassComT2sc3:	
						TwoCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						TwoGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_15"));
						TwoBurntNotTxtVw.setText("Glass");
						break;

					default:
						container.setBackgroundColor(Color.parseColor("#dfdfdf"));
						MediaHelper.playAudio("cbse_g08_s02_l06_t01_negative_sfx");
						return false;

					}
					dropBurntNotTwo = true;
					drop_counter++;	
					checkDropFlag = true;
					if(dropBurntNotTwo){
					burnNotTwoDROPREL.setOnDragListener(null);
					TwoBurntNot=TwoBurntNotTxtVw.getText().toString();
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx");
	
					}
				}
				// Third not-burn zone, same rules.
				if (container.getId() == R.id.relThreeBurnNotDROPsc3) {
					switch (dragview.getId()) {
					case R.id.relcementComT2sc3:	
						ThreeCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
						ThreeChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeBurntNotTxtVw.setText("Cement");
						break;

					case R.id.relchalkComT2sc3:									
						ThreeCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
						ThreeGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeBurntNotTxtVw.setText("Chalk");								
						break;

					case R.id.relglassComT2sc3:	
						ThreeCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						ThreeGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_15"));								
						ThreeBurntNotTxtVw.setText("Glass");								
						break;

					default:
						container.setBackgroundColor(Color.parseColor("#dfdfdf"));
						MediaHelper.playAudio("cbse_g08_s02_l06_t01_negative_sfx");
						return false;

					}
					dropBurntNotThree = true;
					drop_counter++;
					checkDropFlag = true;
					if(dropBurntNotThree){
					burnNotThreeDROPREL.setOnDragListener(null);
					ThreeBurntNot=ThreeBurntNotTxtVw.getText().toString();
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx");
				
					}
				}
				// Fourth not-burn zone, same rules.
				if (container.getId() == R.id.relFourBurnNotDROPsc3) {
					switch (dragview.getId()) {
					case R.id.relcementComT2sc3:	
						FourCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_16"));
						FourChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourBurntNotTxtVw.setText("Cement");
						break;

					case R.id.relchalkComT2sc3:									
						FourCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
						FourGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));								
						FourBurntNotTxtVw.setText("Chalk");								
						break;

					case R.id.relglassComT2sc3:	
						FourCementBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourChalkBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage(""));
						FourGlassBurntNotDropImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_15"));								
						FourBurntNotTxtVw.setText("Glass");								
						break;

					default:
						container.setBackgroundColor(Color.parseColor("#dfdfdf"));
						MediaHelper.playAudio("cbse_g08_s02_l06_t01_negative_sfx");
						return false;

					}
					dropBurntNotFour = true;
					drop_counter++;
					checkDropFlag = true;
					if(dropBurntNotFour){
					burnNotFourDROPREL.setOnDragListener(null);
					FourBurntNot=FourBurntNotTxtVw.getText().toString();
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx");
					
					}
				}
									
				
				// Only reached after an accepted drop, because every rejection returned earlier.
				// The local state is the item view passed to startDrag.
				View view = (RelativeLayout) event.getLocalState();
				// The placed item is hidden and disabled. A disabled view no longer passes touches
				// to its touch listener, so the same item cannot be dragged again and counted
				// twice.
				view.setAlpha(0.0f);
				view.setEnabled(false);
				container.setBackgroundColor(Color.parseColor(container.getContentDescription().toString()));

				// The sixth accepted drop brings the counter from 15 to 16. That plays the final
				// sound and sets Next to "true", so setNextScreenRes now returns the filled array.
				if (drop_counter == 16) {
					
					MediaHelper.playAudio("cbse_g08_s02_l06_t01_positive_sfx_final");
					
					
					Next = "true";
					setNextScreenRes();
				}

			}
				break;

			default:
				break;
			}
			// True is returned for every event except a rejected drop, which returned false above.
			return true;
		}
	}

	/**
	 * Starts dragging the touched item
	 */
	public final class MyOnTouchListener implements OnTouchListener {
		/**
		 * Starts a drag when an item is touched and always consumes the touch.
		 */
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// The first touch on any item fades out the instruction text. fillAfter keeps it
			// invisible, and the flag stops the fade from running again.
			if (!dragVisibleBool) {
				runAnimationFade(dragEachTxtVwsc03, 1.0f, 0.0f, 500, 100);
				dragVisibleBool = true;
			}
			// Only touch-down starts a drag; later move and up events are just consumed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(view);
				// The touched view is passed as local state, so the drop handler can hide and
				// disable the exact item that was placed.
				view.startDrag(data, // data to be dragged
						shadowBuilder, // drag shadow
						view, // local data about the drag and drop operation
						0 // no needed flags
						);
				// The original is hidden while its shadow is dragged; onDragEvent decides later
				// whether it comes back.
				view.setVisibility(View.INVISIBLE);
				// Cleared at the start of each drag, so a rejected or abandoned drag leaves the
				// flag false and the item reappears.
				checkDropFlag = false;
				dragview = (RelativeLayout) view;
				dragview.setAlpha(0.5f);

			}
			return true;
		}
	}

	/**
	 * Drag shadow builder class
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		private static Drawable shadow;
		public View myView;

		/**
		 * Uses the base DragShadowBuilder behaviour, which draws the passed view as the shadow;
		 * the reference is also kept in myView.
		 */
		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
		}

	}

	/**
	 * Drag events for this view itself, and the manual call from ACTION_DRAG_EXITED. It stores the
	 * event in globalEvent and shows or hides dragview according to checkDropFlag. It returns true
	 * for every action, so this view keeps receiving drag events.
	 */
	@Override
	public boolean onDragEvent(DragEvent event) {
		float x = event.getX();
		float y = event.getY();
		globalEvent = event;
		// After an accepted drop the item stays invisible. Otherwise it is shown again at its
		// original place.
		if (!checkDropFlag)
			dragview.setVisibility(View.VISIBLE);
		else
			dragview.setVisibility(View.INVISIBLE);

		int viewlocation[] = new int[2];
		dragview.getLocationOnScreen(viewlocation);
		// Undoes the 0.5 alpha set on touch-down. For a placed item, visibility is still INVISIBLE
		// and the drop handler has already set alpha to 0.
		dragview.setAlpha(1.0f);

		return true;
	}

	/**
	 * View-animation fade from startAlpha to endAlpha after startOffset ms. fillAfter holds the
	 * end alpha on screen, but the view's own alpha property is left as it was.
	 */
	public void runAnimationFade(View view, float startAlpha, float endAlpha, int duration, int startOffset) {
		AlphaAnimation fadeOutAnim = new AlphaAnimation(startAlpha, endAlpha);
		fadeOutAnim.setDuration(duration);
		fadeOutAnim.setStartOffset(startOffset);
		fadeOutAnim.setFillAfter(true);
		view.startAnimation(fadeOutAnim);
	}
	
	/**
	 * Moves the view by pixel offsets relative to its laid-out position, after startOffset ms.
	 * fillAfter keeps it drawn at the end offset. The view's layout position and touch area are
	 * not changed.
	 */
	public void runAnimationTrans(View view, String propertyName, int duration, int startOffset, float xfrom, float xto, float yfrom,
			float yto) {
		TranslateAnimation transAnim = new TranslateAnimation(xfrom,xto,yfrom,yto);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(startOffset);
		transAnim.setFillAfter(true);
		view.startAnimation(transAnim);

	}
}
