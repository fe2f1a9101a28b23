/*
 * Runs a drag-and-drop sorting screen with six draggable items and six circular drop areas: the
 * first three areas accept only air, sunlight or water, and the last three only coal, petroleum or
 * natural gas. The constructor inflates the layout, loads images, then slides and fades the pieces
 * in on staggered delays. Only when the narration finishes does it attach a MyOnTouchListener to
 * each item and a MyDragListener to each area. The touch listener starts a drag and records the
 * dragged view in the shared dragview field. The drop listener reads that field to accept the
 * item, or hands the event to onDragEvent to animate a rejected item back; each accepted drop
 * raises counter, and reaching 16 plays the completion sound.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc03;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Keeps every inflated child in a public field so that the non-static inner listener classes can
 * read and change them directly.
 */
public class CustomView3 extends MSView {

	public RelativeLayout rootcontainer, relLeftGraysc03,
	relRightGraysc03;
	/**
	 * The six drop targets. MyDragListener.onDrag checks which of these ids received the drop
	 * before deciding whether the dragged item fits.
	 */
	public RelativeLayout dropAreaOneCNPsc03, dropAreaTwoCNPsc03, dropAreaThreeCNPsc03, dropAreaFourCNPsc03, dropAreaFiveCNPsc03, dropAreaSixCNPsc03;
	/**
	 * Draggable item containers; their ids are the values the drop handler switches on to tell
	 * which item arrived.
	 */
	public RelativeLayout dragAirRel, dragCoalRel, dragPetroleumRel, dragNaturalGasRel, dragSunlightRel,dragWaterRel;
	/**
	 * Each flag is set once its area has taken a correct item. After every accepted drop, any area
	 * whose flag is set loses its drag listener, so a filled area stops reacting to drags.
	 */
	public boolean dropArea1 = false;
	public boolean dropArea2 = false;
	public boolean dropArea3 = false;
	public boolean dropArea4 = false;
	public boolean dropArea5 = false;
	public boolean dropArea6 = false;
	public RelativeLayout graybelowREL;
	/**
	 * The item currently being dragged. It is assigned on touch down and read on drop and on
	 * snap-back, and stays null until the first touch, so both readers depend on the drag having
	 * started through MyOnTouchListener.
	 */
	public RelativeLayout dragview;
	public LayoutInflater inflator;
	public TextView unlimitedtxtVw, limitedTxtVw, airTxtVwsc03, coalTxtVwsc03, petroleumTxtVwsc03, sunlightTxtVwsc03, naturalGasTxtVwsc03,watertxtvwsc03;
	/**
	 * For each area, one placeholder image plus one image per item that area can accept; a correct
	 * drop fills the matching one.
	 */
	public ImageView dropArea1ImgVw,dropArea2ImgVw,dropArea3ImgVw,dropArea4ImgVw,dropArea5ImgVw,dropArea6ImgVw,dropArea1AirImgVw,dropArea1waterImgVw,dropArea1SunlightImgVw,dropArea2AirImgVw,dropArea2waterImgVw,dropArea2SunlightImgVw,dropArea3AirmgVw,dropArea3waterImgVw,dropArea3SunlightImgVw,dropArea4CoalImgVw,dropArea4PetroImgVw,dropArea4NagturalGImgVw,dropArea5CoalImgVw,dropArea5PetroImgVw,dropArea5NagturalGImgVw,dropArea6CoalImgVw,dropArea6PetroImgVw,dropArea6NagturalGImgVw;
	public ImageView airdragImgVwsc03, waterdragImgVwsc03, sunlghtdragImgVwsc03, coaldragImgVwsc03, petrodragImgVwsc03, naturaldragImgVwsc03;
	/**
	 * Raised only by accepted drops; nothing in this class lowers or resets it, so the count
	 * carries on for the life of the instance.
	 */
	public int counter = 10;
    /**
     * Indexed through playAssociatedComponents: entry 1 plays after each accepted drop, entry 2
     * after each rejected one, and entry 3 once counter reaches 16.
     */
    public static String audioFileIds[] = {"cbse_g08_s02_l05_t01_2b", "cbse_g08_s02_l05_t01_positive_sfx", "cbse_g08_s02_l05_t01_negative_sfx","cbse_g08_s02_l13_t01_positive_sfx_01"};
	public CustomView3(Context context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Every findViewById below searches this root, so each id must exist in this layout;
		// otherwise the lookup returns null and the first use of that field throws.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l05_t01_sc03, null);
		addView(rootcontainer);
		dropAreaOneCNPsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.reldropA111CNPsc03);
		dropAreaTwoCNPsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.reldropB222CNPsc03);
		dropAreaThreeCNPsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.reldropC333CNPsc03);
		dropAreaFourCNPsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.reldropA444CNPsc03);
		dropAreaFiveCNPsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.reldropB555CNPsc03);
		dropAreaSixCNPsc03 = (RelativeLayout) rootcontainer.findViewById(R.id.reldropC666CNPsc03);
		graybelowREL = (RelativeLayout) rootcontainer.findViewById(R.id.relgraybelowsc03);
		dragAirRel = (RelativeLayout) rootcontainer.findViewById(R.id.relAIRCNPsc03);
		dragWaterRel = (RelativeLayout) rootcontainer.findViewById(R.id.relWATERCNPsc03);
		dragPetroleumRel = (RelativeLayout) rootcontainer.findViewById(R.id.relpetroleumCNPsc03);
		dragSunlightRel = (RelativeLayout) rootcontainer.findViewById(R.id.relsunlightCNPsc03);
		dragNaturalGasRel = (RelativeLayout) rootcontainer.findViewById(R.id.relnaturalgasCNPsc03);
		dragCoalRel = (RelativeLayout) rootcontainer.findViewById(R.id.relCOALCNPsc03);
		relLeftGraysc03 = (RelativeLayout) rootcontainer.findViewById(R.id.leftgraysc03);
		relRightGraysc03 = (RelativeLayout) rootcontainer.findViewById(R.id.rightgraysc03);
		
		dropArea1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivdropA111CNPsc03);
		dropArea1AirImgVw = (ImageView) rootcontainer.findViewById(R.id.iv1111dropAirCNPsc03);
		dropArea1waterImgVw = (ImageView)rootcontainer.findViewById(R.id.iv1111dropWaterCNPsc03);
		dropArea1SunlightImgVw = (ImageView)rootcontainer.findViewById(R.id.iv1111dropsunlightCNPsc03);
		airdragImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivairCNPsc03);
		waterdragImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivwaterCNPsc03);
		sunlghtdragImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivsunlightCNPsc03);
		coaldragImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivcoalCNPsc03);
		petrodragImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivpetroleumCNPsc03);
		naturaldragImgVwsc03 = (ImageView) rootcontainer.findViewById(R.id.ivnaturalgasCNPsc03);
		// These image keys are reused in onDrag when an accepted item's picture is copied into its
		// drop area, so the keys here and there must stay paired.
		airdragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
		coaldragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
		petrodragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
		sunlghtdragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
		naturaldragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
		waterdragImgVwsc03.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
		dropArea2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivdropB222CNPsc03);
		dropArea2AirImgVw = (ImageView) rootcontainer.findViewById(R.id.iv2222dropAirCNPsc03);
		dropArea2waterImgVw = (ImageView)rootcontainer.findViewById(R.id.iv2222dropWaterCNPsc03);
		dropArea2SunlightImgVw = (ImageView)rootcontainer.findViewById(R.id.iv2222dropsunlightCNPsc03);
		dropArea3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivdropC333CNPsc03);
		dropArea3AirmgVw = (ImageView) rootcontainer.findViewById(R.id.iv3333dropAirCNPsc03);
		dropArea3waterImgVw = (ImageView)rootcontainer.findViewById(R.id.iv3333dropWaterCNPsc03);
		dropArea3SunlightImgVw = (ImageView)rootcontainer.findViewById(R.id.iv3333dropsunlightCNPsc03);
		dropArea4ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivdropA444CNPsc03);
		dropArea4CoalImgVw = (ImageView) rootcontainer.findViewById(R.id.iv4444dropCoalCNPsc03);
		dropArea4PetroImgVw = (ImageView)rootcontainer.findViewById(R.id.iv4444dropPetroCNPsc03);
		dropArea4NagturalGImgVw = (ImageView)rootcontainer.findViewById(R.id.iv4444dropNaturalGCNPsc03);
		dropArea5ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivdropB555CNPsc03);
		dropArea5CoalImgVw = (ImageView) rootcontainer.findViewById(R.id.iv555dropCoalCNPsc03);
		dropArea5PetroImgVw = (ImageView)rootcontainer.findViewById(R.id.iv555dropPetroCNPsc03);
		dropArea5NagturalGImgVw = (ImageView)rootcontainer.findViewById(R.id.iv555dropNaturalGCNPsc03);
		dropArea6ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivdropC666CNPsc03);
		dropArea6CoalImgVw = (ImageView) rootcontainer.findViewById(R.id.iv666dropCoalCNPsc03);
		dropArea6PetroImgVw = (ImageView)rootcontainer.findViewById(R.id.iv666dropPetroCNPsc03);
		dropArea6NagturalGImgVw = (ImageView)rootcontainer.findViewById(R.id.iv666dropNaturalGCNPsc03);
		// All six areas start with the same placeholder image, which onDrag replaces when that
		// area accepts an item.
		dropArea1ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		dropArea2ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		dropArea3ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		dropArea4ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		dropArea5ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		dropArea6ImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_07"));
		unlimitedtxtVw = (TextView) rootcontainer.findViewById(R.id.tvUnlimitedresCNPsc03);
		limitedTxtVw = (TextView) rootcontainer.findViewById(R.id.tvlimitedresCNPsc03);
		airTxtVwsc03 = (TextView) rootcontainer.findViewById(R.id.tvAirCNPsc03);
		coalTxtVwsc03 = (TextView) rootcontainer.findViewById(R.id.tvcoalsCNPsc03);
		petroleumTxtVwsc03 = (TextView) rootcontainer.findViewById(R.id.tvPetroleumCNPsc03);
		sunlightTxtVwsc03 = (TextView) rootcontainer.findViewById(R.id.tvSunlightCNPsc03);
		naturalGasTxtVwsc03 = (TextView) rootcontainer.findViewById(R.id.tvNaturalgasCNPsc03);
		watertxtvwsc03 = (TextView)rootcontainer.findViewById(R.id.tvWaterCNPsc03);
		// Areas start fully transparent and only become visible when runAnimationFade runs at the
		// 4000 ms mark.
		dropAreaOneCNPsc03
		.setAlpha(0f);
		dropAreaTwoCNPsc03
		.setAlpha(0f);
		dropAreaThreeCNPsc03
		.setAlpha(0f);
		dropAreaFourCNPsc03
		.setAlpha(0f);
		dropAreaFiveCNPsc03
		.setAlpha(0f);
		dropAreaSixCNPsc03
		.setAlpha(0f);
		
		// Each view is first placed at the start value of its slide animation below, so that
		// during the animation's start delay it sits at that start point and not at its layout
		// position. All distances go through MkWidgetUtil scaling.
		graybelowREL.setY(MkWidgetUtil
				.getDpAsPerResolutionX(500));
		unlimitedtxtVw.setY(MkWidgetUtil
				.getDpAsPerResolutionX(-200));
		limitedTxtVw.setY(MkWidgetUtil
				.getDpAsPerResolutionX(-200));
		dragAirRel.setY(MkWidgetUtil
				.getDpAsPerResolutionX(500));
		dragCoalRel.setY(MkWidgetUtil
				.getDpAsPerResolutionX(500));
		dragPetroleumRel.setY(MkWidgetUtil
				.getDpAsPerResolutionX(500));
		dragSunlightRel.setY(MkWidgetUtil
				.getDpAsPerResolutionX(500));
		dragNaturalGasRel.setY(MkWidgetUtil
				.getDpAsPerResolutionX(500));
		dragWaterRel.setY(MkWidgetUtil
				.getDpAsPerResolutionX(500));
		airTxtVwsc03.setY(MkWidgetUtil
				.getDpAsPerResolutionX(700));
		coalTxtVwsc03.setY(MkWidgetUtil
				.getDpAsPerResolutionX(700));
		petroleumTxtVwsc03.setY(MkWidgetUtil
				.getDpAsPerResolutionX(700));
		sunlightTxtVwsc03.setY(MkWidgetUtil
				.getDpAsPerResolutionX(700));
		naturalGasTxtVwsc03.setY(MkWidgetUtil
				.getDpAsPerResolutionX(700));
		watertxtvwsc03.setY(MkWidgetUtil
				.getDpAsPerResolutionX(700));

		// Side panels are parked to the left and right of the content and slide to x = 0 later.
		relLeftGraysc03.setX(MkWidgetUtil
				.getDpAsPerResolutionX(-700));
		relRightGraysc03.setX(MkWidgetUtil
				.getDpAsPerResolutionX(1700));
		// Every animation lasts 500 ms. The bottom bar, items and labels rise at 2000 ms, the side
		// panels slide in at 3000 ms, the areas fade in at 4000 ms and the headings drop in at
		// 5000 ms. Items stop at 410 and labels at 510, so each label ends 100 scaled units below
		// its item.
		runAnimationTrans(unlimitedtxtVw, "y",500,5000,
				MkWidgetUtil
				.getDpAsPerResolutionX(-200),
				MkWidgetUtil
				.getDpAsPerResolutionX(0));
		runAnimationTrans(limitedTxtVw,"y",500,5000,
				MkWidgetUtil
				.getDpAsPerResolutionX(-200),
				MkWidgetUtil
				.getDpAsPerResolutionX(0));
		runAnimationTrans(graybelowREL,"y",500,2000,MkWidgetUtil
				.getDpAsPerResolutionX(500),
				MkWidgetUtil
				.getDpAsPerResolutionX(400));
		runAnimationTrans(dragAirRel,"y",500,2000,MkWidgetUtil
				.getDpAsPerResolutionX(500),
				MkWidgetUtil
				.getDpAsPerResolutionX(410));
		runAnimationTrans(dragCoalRel,"y",500,2000,MkWidgetUtil
				.getDpAsPerResolutionX(500),
				MkWidgetUtil
				.getDpAsPerResolutionX(410));
		runAnimationTrans(dragPetroleumRel,"y",500,2000,MkWidgetUtil
				.getDpAsPerResolutionX(500),
				MkWidgetUtil
				.getDpAsPerResolutionX(410));
		runAnimationTrans(dragSunlightRel,"y",500,2000,
				MkWidgetUtil
				.getDpAsPerResolutionX(500),
				MkWidgetUtil
				.getDpAsPerResolutionX(410));
		runAnimationTrans(dragNaturalGasRel,"y",500,2000,
				MkWidgetUtil
				.getDpAsPerResolutionX(500),
				MkWidgetUtil
				.getDpAsPerResolutionX(410));
		runAnimationTrans(dragWaterRel,"y",500,2000,
				MkWidgetUtil
				.getDpAsPerResolutionX(500),
				MkWidgetUtil
				.getDpAsPerResolutionX(410));
		runAnimationTrans(airTxtVwsc03,"y",500,2000,
				MkWidgetUtil
				.getDpAsPerResolutionX(700),
				MkWidgetUtil
				.getDpAsPerResolutionX(510));
		runAnimationTrans(coalTxtVwsc03,"y",500,2000,
				MkWidgetUtil
				.getDpAsPerResolutionX(700),
				MkWidgetUtil
				.getDpAsPerResolutionX(510));
		runAnimationTrans(petroleumTxtVwsc03,"y",500,2000,MkWidgetUtil
				.getDpAsPerResolutionX(700),
				MkWidgetUtil
				.getDpAsPerResolutionX(510));
		runAnimationTrans(sunlightTxtVwsc03,"y",500,2000,MkWidgetUtil
				.getDpAsPerResolutionX(700),
				MkWidgetUtil
				.getDpAsPerResolutionX(510));
		runAnimationTrans(naturalGasTxtVwsc03,"y",500,2000,MkWidgetUtil
				.getDpAsPerResolutionX(700),
				MkWidgetUtil
				.getDpAsPerResolutionX(510));
		runAnimationTrans(watertxtvwsc03,"y",500,2000,MkWidgetUtil
				.getDpAsPerResolutionX(700),
				MkWidgetUtil
				.getDpAsPerResolutionX(510));
		runAnimationTrans(relLeftGraysc03,"x",500,3000,MkWidgetUtil
				.getDpAsPerResolutionX(-700),
				MkWidgetUtil
				.getDpAsPerResolutionX(0));
		runAnimationTrans(relRightGraysc03,"x",500,3000,MkWidgetUtil
				.getDpAsPerResolutionX(1700),
				MkWidgetUtil
				.getDpAsPerResolutionX(0));
		
		runAnimationFade(dropAreaOneCNPsc03, 0, 1,500,4000);
		runAnimationFade(dropAreaTwoCNPsc03, 0, 1,500,4000);
		runAnimationFade(dropAreaThreeCNPsc03, 0, 1,500,4000);
		runAnimationFade(dropAreaFourCNPsc03, 0, 1,500,4000);
		runAnimationFade(dropAreaFiveCNPsc03, 0, 1,500,4000);
		runAnimationFade(dropAreaSixCNPsc03, 0, 1,500,4000);
		// Registered before any audio starts, so leaving the screen disposes this view and
		// releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();

            }
        });
		MediaHelper.triggerRedraw();
        // dragging is enabled only after the narration has finished
        MediaHelper.playMusic("cbse_g08_s02_l05_t01_3a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                dragAirRel.setOnTouchListener(new MyOnTouchListener());
                dragWaterRel.setOnTouchListener(new MyOnTouchListener());
                dragPetroleumRel.setOnTouchListener(new MyOnTouchListener());
                dragCoalRel.setOnTouchListener(new MyOnTouchListener());
                dragSunlightRel.setOnTouchListener(new MyOnTouchListener());
                dragNaturalGasRel.setOnTouchListener(new MyOnTouchListener());
                dropAreaOneCNPsc03.setOnDragListener(new MyDragListener(getContext()));
                dropAreaTwoCNPsc03.setOnDragListener(new MyDragListener(getContext()));
                dropAreaThreeCNPsc03.setOnDragListener(new MyDragListener(getContext()));
                dropAreaFourCNPsc03.setOnDragListener(new MyDragListener(getContext()));
                dropAreaFiveCNPsc03.setOnDragListener(new MyDragListener(getContext()));
                dropAreaSixCNPsc03.setOnDragListener(new MyDragListener(getContext()));
            }
        });
	}

	/**
	 * Starts a system drag when an item is pressed and remembers the pressed view for the drop
	 * handlers.
	 */
	public final class MyOnTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking strips the pointer index bits, so a press is recognised as ACTION_DOWN no
			// matter which finger triggers it.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// The clip carries no content. The dragged view itself travels as local state, and
				// that is what the drop handler retrieves with getLocalState.
				ClipData data = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(
						v);
				// Flags of 0 start an ordinary drag that stays within this app's window.
				v.startDrag(data, shadowBuilder, v, 0);

				int[] pos = new int[2];
				// The cast requires every view given this listener to be a RelativeLayout, which
				// holds for the six item containers.
				dragview = (RelativeLayout) v ;
				dragview.getLocationOnScreen(pos);
				break;
			}
			// Returning true for every action consumes the whole gesture, so the item's own click
			// handling never runs.
			return true;
		}
	}

	/**
	 * Adds nothing to the default DragShadowBuilder, which draws the view at its own size with the
	 * touch point at its centre.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		private static Drawable shadow;
		public View myView;

		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
		}
	
	}

	/**
	 * Handles drags over one drop area: it highlights the area on enter, restores it on exit, and
	 * on drop either accepts the item or rejects it.
	 */
	public class MyDragListener implements OnDragListener {

		public LayoutInflater mInflater;
		public boolean DEBUG = true;
		public Context context;
		public MyDragListener(Context context){
			
			this.context = context; 
			
           }
		@Override
		public boolean onDrag(View v, DragEvent event) {

			int action = event.getAction();
			// Each area's content description is parsed as a colour string to restore its
			// background. It must be non-null and valid for Color.parseColor, or the exit and
			// reject paths throw.
			RelativeLayout dropWordLayout = (RelativeLayout) v;

			switch (action) {
			case DragEvent.ACTION_DRAG_ENTERED:
				// Highlight shown only while a dragged item is over this area.
				v.setBackgroundResource(R.drawable.background_drop_cnp_sc03);
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				v.setBackgroundColor(Color.parseColor(dropWordLayout
						.getContentDescription().toString()));
				break;

			case DragEvent.ACTION_DROP:

				// For each area the code checks which item arrived. A listed item updates the
				// background, flag, images and counter and then falls out of the switch. Any other
				// item takes the default branch and leaves the method early, so the
				// listener-removal and sound steps below run only for accepted drops.
				if (v.getId() == R.id.reldropA111CNPsc03) {
					switch (dragview.getId() ) {
					case R.id.relAIRCNPsc03:
						dropAreaOneCNPsc03.setBackgroundResource(R.drawable.circle_air_back_cnp_sc01);
						dropArea1 = true;
						dropArea1ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea1AirImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
						counter++;
						break;
					case R.id.relsunlightCNPsc03:
						dropAreaOneCNPsc03.setBackgroundResource(R.drawable.circle_orange_cnp_sc01);
						dropArea1 = true;
						dropArea1ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea1SunlightImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
						counter++;
						break;
					case R.id.relWATERCNPsc03:
						dropAreaOneCNPsc03.setBackgroundResource(R.drawable.circle_blue_water_cnp_sc01);
						dropArea1 = true;
						dropArea1ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea1waterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
						counter++;
						break;
					// A wrong item for this area. It routes this drop event through onDragEvent
					// so the item slides home and the negative sound plays. It
					// then restores the colour and returns false so the drop is refused, and the
					// area keeps its listener for another try.
					default:
						onDragEvent(event);
						v.setBackgroundColor(Color.parseColor(dropWordLayout
								.getContentDescription().toString()));
						return false;
					}
				}
				// Second area: it accepts the same three items as the first.
				if (v.getId() == R.id.reldropB222CNPsc03) {
					switch (dragview.getId() ) {
					case R.id.relAIRCNPsc03:
						dropAreaTwoCNPsc03.setBackgroundResource(R.drawable.circle_air_back_cnp_sc01);
						dropArea2 = true;
						dropArea2ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea2waterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
						counter++;
						break;
					case R.id.relsunlightCNPsc03:
						dropAreaTwoCNPsc03.setBackgroundResource(R.drawable.circle_orange_cnp_sc01);
						dropArea2 = true;
						dropArea2ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea2SunlightImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
						counter++;
						break;
					case R.id.relWATERCNPsc03:
						dropAreaTwoCNPsc03.setBackgroundResource(R.drawable.circle_blue_water_cnp_sc01);
						dropArea2 = true;
						dropArea2ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea2waterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
						counter++;
						break;
					default:
						onDragEvent(event);
						v.setBackgroundColor(Color.parseColor(dropWordLayout
								.getContentDescription().toString()));
						return false;
					}
				}
				// Third area: again only air, sunlight or water are accepted.
				if (v.getId() == R.id.reldropC333CNPsc03) {
					switch (dragview.getId() ) {
					case R.id.relAIRCNPsc03:
						dropAreaThreeCNPsc03.setBackgroundResource(R.drawable.circle_air_back_cnp_sc01);
						dropArea3 = true;
						dropArea3ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea3AirmgVw.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
						counter++;
						break;
					case R.id.relsunlightCNPsc03:
						dropAreaThreeCNPsc03.setBackgroundResource(R.drawable.circle_orange_cnp_sc01);
						dropArea3 = true;
						dropArea3ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea3SunlightImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
						counter++;
						break;
					case R.id.relWATERCNPsc03:
						dropAreaThreeCNPsc03.setBackgroundResource(R.drawable.circle_blue_water_cnp_sc01);
						dropArea3 = true;
						dropArea3ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea3waterImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_06"));
						counter++;
						break;
					default:
						onDragEvent(event);
						v.setBackgroundColor(Color.parseColor(dropWordLayout
								.getContentDescription().toString()));
						return false;
					}
				}
				// Fourth area: it accepts only coal, petroleum or natural gas; the three items
				// accepted by the first three areas are rejected here.
				if (v.getId() == R.id.reldropA444CNPsc03) {
					switch (dragview.getId() ) {
					case R.id.relCOALCNPsc03:
						dropAreaFourCNPsc03.setBackgroundResource(R.drawable.circle_natural_material_orange2_cnp_sc02);
						dropArea4 = true;
						dropArea4ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea4CoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
						counter++;
						break;

					case R.id.relpetroleumCNPsc03:
						dropAreaFourCNPsc03.setBackgroundResource(R.drawable.circle_paper_back_cnp_sc01);
						dropArea4 = true;
						dropArea4ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea4PetroImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
						counter++;
						break;
					case R.id.relnaturalgasCNPsc03:
						dropAreaFourCNPsc03.setBackgroundResource(R.drawable.circle_natural_material_yellow_cnp_sc02);
						dropArea4 = true;
						dropArea4ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea4NagturalGImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
						counter++;
						break;
					default:
						onDragEvent(event);
						v.setBackgroundColor(Color.parseColor(dropWordLayout
								.getContentDescription().toString()));
						return false;
					}
				}
				// Fifth area, with the same accepted set as the fourth.
				if (v.getId() == R.id.reldropB555CNPsc03) {
					switch (dragview.getId() ) {
					case R.id.relCOALCNPsc03:
						dropAreaFiveCNPsc03.setBackgroundResource(R.drawable.circle_natural_material_orange2_cnp_sc02);
						dropArea5 = true;
						dropArea5ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea5CoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
						counter++;
						break;

					case R.id.relpetroleumCNPsc03:
						dropAreaFiveCNPsc03.setBackgroundResource(R.drawable.circle_paper_back_cnp_sc01);
						dropArea5 = true;
						dropArea5ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea5PetroImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
						counter++;
						break;
					case R.id.relnaturalgasCNPsc03:
						dropAreaFiveCNPsc03.setBackgroundResource(R.drawable.circle_natural_material_yellow_cnp_sc02);
						dropArea5 = true;
						dropArea5ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea5NagturalGImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
						counter++;
						break;
					default:
						onDragEvent(event);
						v.setBackgroundColor(Color.parseColor(dropWordLayout
								.getContentDescription().toString()));
						return false;
					}
				}
				// Sixth area, with the same accepted set as the fourth.
				if (v.getId() == R.id.reldropC666CNPsc03) {
					switch (dragview.getId() ) {
					case R.id.relCOALCNPsc03:
						dropAreaSixCNPsc03
								.setBackgroundResource(R.drawable.circle_natural_material_orange2_cnp_sc02);
						dropArea6 = true;
						dropArea6ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea6CoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
						counter++;
						break;
					case R.id.relpetroleumCNPsc03:
						dropAreaSixCNPsc03
						.setBackgroundResource(R.drawable.circle_paper_back_cnp_sc01);
				dropArea6 = true;
				dropArea6ImgVw.setImageBitmap(MediaHelper.loadImage(""));
				dropArea6CoalImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_03"));
				counter++;
				break;

					case R.id.relnaturalgasCNPsc03:
						dropAreaSixCNPsc03
								.setBackgroundResource(R.drawable.circle_natural_material_yellow_cnp_sc02);
						dropArea6 = true;
						dropArea6ImgVw.setImageBitmap(MediaHelper.loadImage(""));
						dropArea6NagturalGImgVw.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
						
						counter++;
						break;
					default:
						onDragEvent(event);
						v.setBackgroundColor(Color.parseColor(dropWordLayout
								.getContentDescription().toString()));
						return false;
					}
				}
				// Each filled area drops its listener. Checking all six flags on every drop simply
				// re-clears areas that were filled earlier, which has no further effect.
				if (dropArea1) {
					
					dropAreaOneCNPsc03.setOnDragListener(null);
				
					
				}
				if (dropArea2) {
					
					dropAreaTwoCNPsc03
							.setOnDragListener(null);
				
				}
				if (dropArea3) {
					
					dropAreaThreeCNPsc03
							.setOnDragListener(null);

					
				}
				if (dropArea4) {
					
					dropAreaFourCNPsc03
							.setOnDragListener(null);
				
				}
				if (dropArea5) {
					
					dropAreaFiveCNPsc03
							.setOnDragListener(null);
					
				}
				if (dropArea6) {
					
					dropAreaSixCNPsc03
							.setOnDragListener(null);
					
				}
				// The local state is the view passed to startDrag. Dimming it to 0.2 and disabling
				// it means Android no longer calls its touch listener, so each item can be placed
				// only once.
				View view = (RelativeLayout) event.getLocalState();
				view.setAlpha(0.2f);

				view.setEnabled(false);
				// The drop sound plays first; on the sixth accepted drop the completion sound is
				// requested right after it.
				playAssociatedComponents(1);
				// counter starts at 10, so 16 means all six drop areas are filled
				if(counter ==16)
				{
					playAssociatedComponents(3);
				}
					break;
				
			// Every action not handled above, including the start of a drag, returns true.
			// Returning true at the start is what makes the framework send this area the later
			// enter, exit and drop events.
			case DragEvent.ACTION_DRAG_ENDED:
				return true;
			}
			return true;
		}

	}

	/**
	 * Snaps the dragged item back to its place and plays the reject sound. It is called directly
	 * for rejected drops, and Android also calls it for drags over this view itself. Because it
	 * returns true for every action, including the start of a drag, this view keeps receiving that
	 * drag's later events, so leaving this view's bounds also snaps the item back.
	 */
	@Override
	public boolean onDragEvent(DragEvent event) {

		// These coordinates are taken from whichever view's event was passed in, while location
		// below is in screen coordinates.
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
		case DragEvent.ACTION_DRAG_EXITED:

			// Visibility is reset in case the item was hidden during the drag.
			dragview.setVisibility(View.VISIBLE);

			int[] location = new int[2];

			dragview.getLocationOnScreen(location);

			// Offset at which the slide starts. For example, x = 300, a width of 100 and a screen
			// x of 50 give 300 − 50 − 50 = 200, so translationX animates from 200 back to 0.
			int xMove = x - (dragview.getWidth() / 2) - location[0];

			ObjectAnimator xAnim = ObjectAnimator.ofFloat(

			dragview, "translationX", xMove, 0f);

			// The same calculation vertically, plus 10, so the slide starts 10 pixels lower than
			// the horizontal formula alone would give.
			int yMove = y - (dragview.getHeight() / 2) - location[1]+10;

			ObjectAnimator yAnim = ObjectAnimator.ofFloat(

			dragview, "translationY", yMove, 0f);

			AnimatorSet animSet = new AnimatorSet();

			// Both axes run together for 500 ms, ending at translation 0, the item's layout
			// position.
			animSet.setDuration(500);

			animSet.playTogether(xAnim, yAnim);

			animSet.start();
			playAssociatedComponents(2);
			break;

		default:

			break;
		}
		return true;

	}
	/**
	 * Resets alpha to 1, then shrinks the view from 110% to 100% about its centre in 100 ms after
	 * a 100 ms offset. setFillAfter keeps the final scale. If the view has not been laid out, its
	 * width and height are 0 and the pivot falls at the top-left corner.
	 */
	public void SCaleAnimDown(View view) {
		view.setAlpha(1);
		ScaleAnimation animation = new ScaleAnimation((float) 1.1, 1f,
				(float) 1.1, 1f, view.getWidth() / 2, view.getHeight() / 2);
		animation.setDuration(100);
		animation.setFillAfter(true);
		animation.setStartOffset(100);
		view.startAnimation(animation);

	}
    /**
     * Static, so it reads only audioFileIds. An index outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void setAudioHandler(int soundId){
        MediaHelper.playAudio(audioFileIds[soundId]);
    }
	/**
	 * Mirror of SCaleAnimDown: it grows the view from 100% to 110% with the same timing and pivot,
	 * and holds the enlarged scale afterwards.
	 */
	public void SCaleAnimUp(View view) {
		view.setAlpha(1);
		ScaleAnimation animation = new ScaleAnimation(1f, (float) 1.1, 1f,
				(float) 1.1, view.getWidth() / 2, view.getHeight() / 2);
		animation.setDuration(100);
		animation.setFillAfter(true);
		animation.setStartOffset(100);
		view.startAnimation(animation);
	}
	/**
	 * Passes 0 to 3 straight through as the audio index; any other value plays nothing.
	 */
	public void playAssociatedComponents(int soundid) {
		switch(soundid)
		{
		case 0:
			setAudioHandler(0);
			break;
		case 1:
			setAudioHandler(1);
			break;
		case 2:
			setAudioHandler(2);
			break;
		case 3:
			setAudioHandler(3);
			break;
		}
	}
	/**
	 * Animates alpha from in to out over setDuration ms after delay ms. Each call builds a new
	 * AnimatorSet that is not stored, so it cannot be cancelled through this class.
	 */
	public void runAnimationFade(View v, float in, float out,int setDuration,int delay) {
		AnimatorSet animatorSetFadeIn = new AnimatorSet();

		ObjectAnimator OAFade = ObjectAnimator.ofFloat(v, "alpha", in, out);

		animatorSetFadeIn.play(OAFade);

		animatorSetFadeIn.setDuration(setDuration);
		animatorSetFadeIn.setStartDelay(delay);

		animatorSetFadeIn.start();
	}
	/**
	 * trans names the property that ObjectAnimator drives; "x" and "y" set absolute positions,
	 * matching the setX and setY calls in the constructor. in and out are the start and end
	 * values, and the timing arguments work as in runAnimationFade.
	 */
	public void runAnimationTrans(View v,String trans,int setDuration,int delay, float in, float out) {
		
		AnimatorSet animatorSetFadeIn = new AnimatorSet();

		ObjectAnimator OAFade = ObjectAnimator.ofFloat(v, trans, in, out);

		animatorSetFadeIn.play(OAFade);

		animatorSetFadeIn.setDuration(setDuration);
		animatorSetFadeIn.setStartDelay(delay);

		animatorSetFadeIn.start();
	}

}
