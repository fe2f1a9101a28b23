/*
 * Runs an interactive cell-building screen. The learner drags organelle icons from a paged menu of
 * four onto a cell area, and each accepted drop reveals the matching organelle image. The
 * constructor inflates the layout, wires views and listeners in declareParams, fills page one with
 * animateMenuIcons(0) and plays an intro track; all menu clicks stay disabled until that track
 * completes. A long click starts a drag, and MyDragListener on rootLayout judges the drop against
 * pageCtr and dropCtr, then either shows the organelle or sends the icon back through flyBack. It
 * then redraws the current page so placed icons grey out, while page tabs swap icons with a
 * snapshot animation and icon taps toggle a sliding description panel.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l08.t02.sc02;

import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.media.CommonHelper;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewScreen2 extends RelativeLayout{

	/**
	 * The inflated layout, added as this view's only child; every findViewById in declareParams
	 * resolves through it.
	 */
	private final RelativeLayout rootContainer;

	public  Context             context;

	public  LinearLayout        iconsLayout, iconListLayout, flyBackLayout;
	public LayoutParams         iconsParams;

	public TextView txtVwIcon1, txtVwIcon2, txtVwIcon3, txtVwIcon4, txtVwDesc,
	                            txtVwHeader, txtVwIconsPage1, txtVwIconsPage2, txtVwIconsPage3;

	public ImageView imgVwIcon1, imgVwIcon2, imgVwIcon3, imgVwIcon4, imgVwSnapShot,
	                 imgVwNucleus,imgVwCellWall,imgVwCellMemb,imgVwVacoule,imgVwRiboLayer,
	                 imgVwEndoReti1,imgVwEndoReti2,imgVwVesiclesLayer,imgVwChloro1,imgVwChloro2,
	                 imgVwChloro3,imgVwGolgiApp,imgVwMito,imgVwCyto,imgVwDummy,
	                 iconImg,flyBackImageView;
	public RelativeLayout layoutIcon1, layoutIcon2, layoutIcon3, layoutIcon4,descLayout,
	                      cellViewLayout,rootLayout;

	public Vibrator vibe;

	public String mPlayer1, mPlayerCorrect, mPlayerIncorrect,mPlayerComplete;

	/**
	 * Array initializers copy the field values at construction, when those fields are still null,
	 * so these slots stay null until declareParams assigns each element; using them earlier fails.
	 */
	public  TextView[]  iconsTxtVwArray        = { txtVwIcon1, txtVwIcon2, txtVwIcon3, txtVwIcon4 };
	public  ImageView[] iconsImgVwArray        = { imgVwIcon1, imgVwIcon2, imgVwIcon3, imgVwIcon4 };
	/**
	 * Slot order matches orgIconsNameArray, so index n is the image revealed for name n. Slot 8
	 * receives an unattached, always invisible ImageView, which keeps the ninth icon (Lysosomes)
	 * permanently draggable.
	 */
	public  ImageView[] organellesImgVwArray   = { imgVwNucleus,imgVwCellWall,imgVwCellMemb,imgVwVacoule,
	                    imgVwRiboLayer,imgVwEndoReti1,imgVwVesiclesLayer,imgVwChloro1,
	                    imgVwDummy,imgVwMito,imgVwGolgiApp,imgVwCyto};

	public  Animation   fadeAnim, scaleAnim, transAnim;
	public  AnimationSet scalefadeSet,transFadeSet;

	/**
	 * Twelve names split into three pages of four: indices 0–3, 4–7 and 8–11. orgIconsIdArray,
	 * orgIconsSizes and orgIconsDesc are parallel to it.
	 */
	public String[] orgIconsNameArray = { "Nucleus", "Cell wall", "Cell membrane and cytoplasm",
	               "Vacuoles","Ribosomes","Endoplasmic reticulum","Vesicles","Chloroplast",
	               "Lysosomes","Mitochondria", "Golgi apparatus","Cytoskeleton"};

	public String[] orgIconsIdArray = {"t2_01_50", "t2_01_46", "t2_01_49", "t2_01_40",
	                            "t2_01_48", "t2_01_51", "t2_01_47", "t2_01_45","t2_01_42","t2_01_43","t2_01_41","t2_01_44"};

	/**
	 * Width and height in raw pixels for each menu icon, passed unscaled to declareIconsParams.
	 */
	public int [][] orgIconsSizes ={  {73,69}, {68,51}, {69,59}, {65,53}, {79,73}, {73,63},
	                           {91,47}, {73,55},{67,61},{61,39},{75,41},{67,48}};

	public String[] orgIconsDesc = { "Brain and control centre of the cell",
	               "Provides shape and rigidity to  the cell",
	               "Shapes and protects the cell. Medium for chemical reactions",
	               "Food, water storage","Synthesizes and stores proteins",
	               "Materials  passageway","Transport substances",
	               "Prepares food in plants by photosynthesis",
	               "Cell's waste disposal system","Energy provider",
	               "Nutrients packager","Provides support to the cell"};


	/**
	 * isFinished keeps the completion sound from playing more than once after dropCtr passes 10.
	 */
	public boolean isDescLayoutVisible,isFinished;

	/**
	 * pageCtr is the shown menu page (1 to 3), and dropCtr counts accepted drops and gates which
	 * organelles are allowed next. descViewCtr is the icon slot (1 to 4) whose description was
	 * opened last, or -1 for none.
	 */
	public int pageCtr, dropCtr,descViewCtr;

	public CustomViewScreen2(final Context context){
		super(context);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g08_s02_l08_t02_sc02, null);
		this.addView(rootContainer);


		pageCtr = 1;
		dropCtr = 0;
		descViewCtr = -1;
		isDescLayoutVisible = false;

		isFinished = false;


		// declareParams must run first, because it fills the view fields and arrays that
		// animateMenuIcons and the animations below read.
		declareParams();
		animateMenuIcons(0);
		transFadeView(iconsLayout, -240, 0,0,0, 0, 1, 1000, 500);
		transFadeView(txtVwHeader, 60, 0,0,0, 0, 1, 1200, 500);
		txtVwHeader.setVisibility(View.VISIBLE);
		MediaHelper.triggerRedraw();
		// playAudio re-enables the clicks that declareParams disabled, once the intro track
		// completes.
		playAudio();
		clearScreen();
	}
	/**
	 * Captures the current icon list as a bitmap on imgVwSnapShot, so the old page can fade out
	 * over the new one in animateMenuAnimation. The bitmap is created before the drawing cache is
	 * switched off, since disabling the cache discards it.
	 */
	private void createSnapShot() {
		iconListLayout.setDrawingCacheEnabled(true);
		Bitmap mBmpNucleus = Bitmap.createBitmap(iconListLayout.getDrawingCache());
		iconListLayout.setDrawingCacheEnabled(false);
		imgVwSnapShot.setImageBitmap(mBmpNucleus);
	}


	/**
	 * Starts a drag when a menu icon is long-pressed; animateMenuIcons removes long-clickability
	 * from placed icons, so only unplaced ones reach here.
	 */
	public final class MyLongClickListener implements View.OnLongClickListener {
		private MyLongClickListener() {}

		@Override
		public boolean onLongClick(View v) {
			{
				// Closes an open description panel and forgets which one was open, so a later tap
				// on any icon opens it again.
				if(isDescLayoutVisible)
					slideView(descLayout, 0, -200, 400);
				descViewCtr = -1;
				ClipData data = ClipData.newPlainText("", "");
				MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(v);
				// The icon itself is the drag's local state, which flyBack reads back via
				// getLocalState.
				v.startDrag(data, shadowBuilder, v, 0);
				v.setVisibility(VISIBLE);
				// Remembered for MyDragListener, which decides the drop from this view's id.
				iconImg = (ImageView)v;
				return true;
			}

		}
	}

	/**
	 * Builds the drag shadow for a menu icon; the shadow field is static, so all instances share
	 * the last ColorDrawable assigned.
	 */
	public static class MyDragShadowBuilder extends View.DragShadowBuilder {

		private static Drawable shadow;
		public View myView;
		public MyDragShadowBuilder(View v) {
			super(v);
			myView = v;
			shadow = new ColorDrawable(Color.LTGRAY);
		}
		@Override
		public void onProvideShadowMetrics (Point size, Point touch){
			int width, height;
			width = getView().getWidth();
			height = getView().getHeight();
			shadow.setBounds(0, 0, width, height);
			int[] myViewPos = new int[2];

			int touchPoint = SpriteHelper.locationAndDivide(myView, myViewPos, size, width, height, width, 2);
			// The touch point's y is one and a half view heights, e.g. a 60 px icon gives 90,
			// which lies below the view's full height in shadow coordinates.
			touch.set(touchPoint, height/2 + height);

		}
	}


	/**
	 * Attached to rootLayout and returns true for every event, so it keeps receiving the whole
	 * drag, including the drop and the end.
	 */
	public class MyDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			switch (event.getAction()) {
				// Clears the touch highlight that MyTouchListener left on the four icon
				// containers, whatever the outcome of the drag.
				case DragEvent.ACTION_DRAG_ENDED:
					layoutIcon1.setBackgroundColor(Color.parseColor("#414141"));
					layoutIcon2.setBackgroundColor(Color.parseColor("#414141"));
					layoutIcon3.setBackgroundColor(Color.parseColor("#414141"));
					layoutIcon4.setBackgroundColor(Color.parseColor("#414141"));
					break;
				case DragEvent.ACTION_DROP:

					// Any drop whose x lies to the right of cellViewLayout's x position counts as
					// on the cell; anything to its left flies back without a warning.
					if(event.getX() > cellViewLayout.getX()) {
						// dropped inside intended region

						switch (iconImg.getId()){
							case R.id.imageViewIcon1:
								// For slot 1 the ordering check comes before the page check, so a
								// too-early drop on any page, page 3 included, takes the warning
								// path.
								if(dropCtr > 1){

									if(pageCtr==1){
										imgVwNucleus.setVisibility(View.VISIBLE);
									}else if(pageCtr==2){
										imgVwRiboLayer.setVisibility(View.VISIBLE);
									}else if(pageCtr==3){
										MediaHelper.playAudio(mPlayerIncorrect);
										flyBack(event,iconImg,false);
										// This break leaves only the id switch, so the page redraw
										// below still runs.
										break;
									}else{
										break;
									}
									MediaHelper.playAudio(mPlayerCorrect);
									// Each of the 11 placeable organelles is counted once, because
									// a placed icon is no longer long-clickable.
									dropCtr++;

									break;
								}
								flyBack(event,iconImg,true);
								break;

							case R.id.imageViewIcon2:
								if (pageCtr == 1 && dropCtr == 0){
									imgVwCellWall.setVisibility(View.VISIBLE);
								}else if(pageCtr == 2 && dropCtr > 0){
									imgVwEndoReti1.setVisibility(View.VISIBLE);
									imgVwEndoReti2.setVisibility(View.VISIBLE);
								}else if(pageCtr == 3 && dropCtr > 0){
									imgVwMito.setVisibility(View.VISIBLE);
								}else{
									flyBack(event,iconImg,true);
									break;
								}
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
								break;

							case R.id.imageViewIcon3:
								if (pageCtr == 1 && dropCtr > 0){
									imgVwCellMemb.setVisibility(View.VISIBLE);
								}else if(pageCtr == 2 && dropCtr > 1){
									imgVwVesiclesLayer.setVisibility(View.VISIBLE);
								}else if(pageCtr == 3 && dropCtr > 1){
									imgVwGolgiApp.setVisibility(View.VISIBLE);
								}else{
									flyBack(event,iconImg,true);
									break;
								}
								MediaHelper.playAudio(mPlayerCorrect);
								dropCtr++;
								break;
							case R.id.imageViewIcon4:
								if(dropCtr > 1){

									if(pageCtr==1){
										imgVwVacoule.setVisibility(View.VISIBLE);
									}else if(pageCtr==2){
										imgVwChloro1.setVisibility(View.VISIBLE);
										imgVwChloro2.setVisibility(View.VISIBLE);
										imgVwChloro3.setVisibility(View.VISIBLE);
									}else if(pageCtr==3){
										imgVwCyto.setVisibility(View.VISIBLE);
									}else{
										break;
									}
									MediaHelper.playAudio(mPlayerCorrect);
									dropCtr++;

									break;
								}
								flyBack(event,iconImg,true);
								break;
						}

					} else {
						flyBack(event,iconImg,false);
					}
					// Redraws the current page's four icons so the one just placed greys out; the
					// start index is 4 × (pageCtr − 1).
					if(pageCtr==1){
						animateMenuIcons(0);
					}else if(pageCtr==2){
						animateMenuIcons(4);
					}else if(pageCtr==3){
						animateMenuIcons(8);
					}
					// Eleven accepted drops, one per placeable organelle, bring dropCtr to 11 and
					// finish the exercise; the completion sound plays only the first time.
					if(dropCtr > 10){
						if(!isFinished) {
							MediaHelper.playAudio(mPlayerComplete);
						}
						isFinished = true;
					}
					break;

			}
			return true;
		}
	}

	/**
	 * Handles page tabs and icon taps. Tabs switch the page and run the menu animation, while icon
	 * taps return early to toggle the description panel.
	 */
	public class MyClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			MediaHelper.playSfx();

			if(isDescLayoutVisible){
				// Only the negative target matters here: slideView hides the panel and clears
				// isDescLayoutVisible before descLayoutCondition reads it.
				slideView(descLayout, 0, MkWidgetUtil.getDpAsPerResolutionX(-200), 400);
			}

			if (v == txtVwIconsPage1) {
				// enablePageIconsClick resets every tab, and the chosen one is then disabled and
				// highlighted, so tapping the current page again does nothing.
				enablePageIconsClick();
				txtVwIconsPage1.setEnabled(false);
				txtVwIconsPage1.setBackgroundColor(Color.parseColor("#0099FF"));
				pageCtr = 1;
				// The snapshot is taken before animateMenuIcons replaces the icons, so it shows
				// the old page.
				createSnapShot();
				resetMenuIcon(txtVwIconsPage1);
				animateMenuIcons(0);
			}
			else if (v == txtVwIconsPage2) {
				enablePageIconsClick();
				txtVwIconsPage2.setEnabled(false);
				txtVwIconsPage2.setBackgroundColor(Color.parseColor("#0099FF"));
				pageCtr = 2;
				createSnapShot();
				resetMenuIcon(txtVwIconsPage2);
				animateMenuIcons(4);
			}
			else if (v == txtVwIconsPage3) {
				enablePageIconsClick();
				txtVwIconsPage3.setEnabled(false);
				txtVwIconsPage3.setBackgroundColor(Color.parseColor("#0099FF"));
				pageCtr = 3;
				createSnapShot();
				resetMenuIcon(txtVwIconsPage3);
				animateMenuIcons(8);
			}else if (v == imgVwIcon1) {
				// The second argument is the panel's top margin, 108 per slot, lining the panel up
				// with the tapped icon.
				descLayoutCondition(1,108);
				return;
			}else if (v == imgVwIcon2) {
				descLayoutCondition(2,216);
				return;
			}else if (v == imgVwIcon3) {
				descLayoutCondition(3,324);
				return;
			}else if (v == imgVwIcon4) {
				descLayoutCondition(4,432);
				return;
			}else{
				return;
			}
			// Reached only after a page tab.
			animateMenuAnimation();
		}


	}

	/*
	 * On touch listener
	 */
	public class MyTouchListener implements OnTouchListener{

		/**
		 * Gives press feedback by colour; returning false lets the view's own click and long-click
		 * handling run on the same events.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					fillMenuTouchBgColor(v, Color.parseColor("#00BFFF"));
					break;

				case MotionEvent.ACTION_UP:
					// Page tabs are recoloured directly on release; the click handler, which runs
					// after this on the same release, then paints the chosen tab blue.
					if (v == txtVwIconsPage1 || v == txtVwIconsPage2
					    || v == txtVwIconsPage3) {
						v.setBackgroundColor(Color.parseColor("#565656"));
						break;
					}
					fillMenuTouchBgColor(v, Color.parseColor("#414141"));
					break;
				default:
					break;
			}
			return false;
		}
	}

	/**
	 * Animates a copy of the dragged icon from the drop point back to its menu position and
	 * vibrates. With warning set, it also shows a toast whose text depends on whether anything has
	 * been placed yet.
	 */
	public void flyBack(DragEvent event, ImageView view,boolean warning) {

		final View finalView = (View) event.getLocalState();
		final Drawable d = view.getDrawable();
		flyBackImageView.setImageDrawable(d);
		// The moving copy takes the dragged view's size and is placed at that view's screen
		// position, which is where the animation ends.
		flyBackImageView.getLayoutParams().height = finalView.getHeight();
		flyBackImageView.getLayoutParams().width = finalView.getWidth();
		int[] fromLocation = new int[2];
		int[] toLocation = new int[2];


		finalView.getLocationOnScreen(fromLocation);
		flyBackLayout.getLocationOnScreen(toLocation);
		flyBackImageView.setX(fromLocation[0]);
		flyBackImageView.setY(fromLocation[1]);
		flyBackImageView.setVisibility(View.VISIBLE);

		// The start offset is the drop point minus half the icon width and minus the icon's x,
		// ending at 0. E.g. a drop at x 500 for a 70 px icon at x 40 starts 425 px to the right of
		// the icon.
		TranslateAnimation transAnim = new TranslateAnimation(event.getX() - finalView.getWidth()/2 - finalView.getX(),
		                                                     0, event.getY() - finalView.getHeight()/2 - fromLocation[1], 0);
		transAnim.setDuration(500);
		transAnim.setAnimationListener(new TranslateAnimation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The moving copy is hidden once it arrives, revealing the icon beneath.
				finalView.setVisibility(View.VISIBLE);
				flyBackImageView.setVisibility(INVISIBLE);
			}
		});
		flyBackImageView.startAnimation(transAnim);

		vibe.vibrate(500);

		if(warning){

			String message = "";
			// dropCtr 0 means the first required organelle has not been placed yet.
			if(dropCtr == 0){
				message = "You first need the extra outer covering of the cell.";
			}else{
				message = "You need the shell to accommodate the cell organelles.";
			}
			Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			toast.setMargin(0.1f, 0.0f);
			toast.show();
		}

	}
	/**
	 * Plays the intro track. On completion it releases the player and enables clicks, then
	 * disables the page 1 tab again because it is the selected page.
	 */
	private void playAudio() {

		MediaPlayer.OnCompletionListener mL =new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				enableClicks();
				txtVwIconsPage1.setEnabled(false);

			}
		};
		MediaHelper.playMusic(mPlayer1, mL);


	}

	/**
	 * Returns a desaturated drawable of the bitmap, drawn onto a mutable ARGB_8888 copy through a
	 * saturation-0 colour filter; used for icons already placed.
	 */
	public Drawable toGrayscale(Bitmap bmpOriginal)
	{
		Bitmap bmpGrayscale = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();

		cm.setSaturation(0);

		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		int brightness = 150;
		setBrightness(cm, brightness);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return new BitmapDrawable(getResources(), bmpGrayscale);
	}

	/**
	 * Replaces the matrix with identity plus an offset br on red, green and blue, leaving alpha
	 * untouched. br = (−0.5 × (b + 1) + 0.5) × 255, so b = 0 gives 0 and b = 150 gives −19125.
	 */
	private static void setBrightness(ColorMatrix cm, float b) {
		float br = (-0.5f * (b + 1) + 0.5f) * 255;
		cm.set(new float[]{1f, 0f, 0f, 0f, br, 0f, 1f, 0f, 0f, br, 0f, 0f, 1f,
		      0f, br, 0f, 0f, 0f, 1f, 0f});
	}

	/**
	 * Disables the page tabs and all four icon image views; declareParams calls it last, so
	 * nothing reacts before the intro audio completes.
	 */
	private void disableClicks(){
		txtVwIconsPage1.setEnabled(false);
		txtVwIconsPage2.setEnabled(false);
		txtVwIconsPage3.setEnabled(false);
		for(int i =0;i<iconsImgVwArray.length;i++){
			iconsImgVwArray[i].setEnabled(false);
		}
	}

	private void enableClicks(){
		txtVwIconsPage1.setEnabled(true);
		txtVwIconsPage2.setEnabled(true);
		txtVwIconsPage3.setEnabled(true);
		for(int i =0;i<iconsImgVwArray.length;i++){
			iconsImgVwArray[i].setEnabled(true);
		}
	}
	/**
	 * Resets all three tabs to enabled and unselected grey; callers then mark the chosen tab.
	 */
	private void enablePageIconsClick() {
		txtVwIconsPage1.setEnabled(true);
		txtVwIconsPage2.setEnabled(true);
		txtVwIconsPage3.setEnabled(true);

		txtVwIconsPage1.setBackgroundColor(Color.parseColor("#565656"));
		txtVwIconsPage2.setBackgroundColor(Color.parseColor("#565656"));
		txtVwIconsPage3.setBackgroundColor(Color.parseColor("#565656"));
	}

	/**
	 * Slides a view horizontally and sets its visibility right away by the sign of toX. A negative
	 * toX hides the view, clears isDescLayoutVisible and restores the cell area; otherwise the
	 * view is shown and the cell dims to 30 % alpha.
	 */
	private void slideView(View view,
	                       int fromX,
	                       int toX,
	                       int duration) {

		// Overwrites the shared transAnim field, which the destroy listener in clearScreen
		// cancels.
		transAnim = new TranslateAnimation(fromX, toX,
		                                   0, 0);
		transAnim.setDuration(duration);

		view.startAnimation(transAnim);

		if(toX < 0) {
			view.setVisibility(INVISIBLE);
			isDescLayoutVisible = false;
			cellViewLayout.setAlpha(1.0f);
		} else {
			view.setVisibility(VISIBLE);
			isDescLayoutVisible = true;
			cellViewLayout.setAlpha(0.3f);
		}
	}


	/**
	 * Plays a combined slide and fade on a view after offset milliseconds, passing offsets on both
	 * axes through getDpAsPerResolutionX. E.g. the constructor slides iconsLayout in from -240
	 * while fading 0 to 1, starting after 1000 ms and lasting 500 ms.
	 */
	private void transFadeView(View view,
	                           int fromX,
	                           int toX,
	                           int fromY,
	                           int toY,
	                           float fromAlpha,
	                           float toAlpha,
	                           int offset,
	                           int duration) {

		fromX = MkWidgetUtil.getDpAsPerResolutionX(fromX);
		toX   = MkWidgetUtil.getDpAsPerResolutionX(toX);
		fromY = MkWidgetUtil.getDpAsPerResolutionX(fromY);
		toY   = MkWidgetUtil.getDpAsPerResolutionX(toY);

		transAnim = new TranslateAnimation(fromX, toX,
		                                   fromY, toY);
		transAnim.setDuration(duration);
		transAnim.setStartOffset(offset);

		fadeAnim = new AlphaAnimation(fromAlpha, toAlpha);
		fadeAnim.setDuration(duration);

		transFadeSet = CommonHelper.setStartOffsetAndNewSet(fadeAnim, offset, false);
		transFadeSet.addAnimation(transAnim);
		transFadeSet.addAnimation(fadeAnim);

		view.startAnimation(transFadeSet);
	}

	/**
	 * Sizes a menu icon in raw pixels and centres it in its parent; iconsParams keeps only the
	 * last set made.
	 */
	private void declareIconsParams( View view , int iconW ,int iconH){
		iconsParams = new RelativeLayout.LayoutParams(iconW,iconH);
		iconsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(iconsParams);
	}

	/**
	 * Binds every view, fills the slot arrays by index and loads the organelle bitmaps. It also
	 * attaches listeners and sound names, then ends by disabling clicks until the intro audio
	 * completes.
	 */
	private void declareParams() {

		cellViewLayout = (RelativeLayout) findViewById(R.id.cellViewLayout);
		rootLayout = (RelativeLayout)findViewById(R.id.rootLayout);

		descLayout = (RelativeLayout) findViewById(R.id.descLayout);

		iconsLayout = (LinearLayout)findViewById(R.id.iconsLayout);
		iconListLayout = (LinearLayout)findViewById(R.id.iconListLayout);

		txtVwDesc        = (TextView)   findViewById(R.id.textViewDesc);
		txtVwHeader        = (TextView)   findViewById(R.id.textViewHeader);
		txtVwIconsPage1  = (TextView)   findViewById(R.id.textViewIconPage1);
		txtVwIconsPage2  = (TextView)   findViewById(R.id.textViewIconPage2);
		txtVwIconsPage3  = (TextView)   findViewById(R.id.textViewIconPage3);

		txtVwIconsPage1.setBackgroundColor(Color.parseColor("#0099FF"));

		txtVwIconsPage1.setOnClickListener(new MyClickListener());
		txtVwIconsPage2.setOnClickListener(new MyClickListener());
		txtVwIconsPage3.setOnClickListener(new MyClickListener());

		txtVwIconsPage1.setOnTouchListener(new MyTouchListener());
		txtVwIconsPage2.setOnTouchListener(new MyTouchListener());
		txtVwIconsPage3.setOnTouchListener(new MyTouchListener());

		iconsTxtVwArray[0] = txtVwIcon1 = (TextView) findViewById(R.id.textViewIcon1);
		iconsTxtVwArray[1] = txtVwIcon2 = (TextView) findViewById(R.id.textViewIcon2);
		iconsTxtVwArray[2] = txtVwIcon3 = (TextView) findViewById(R.id.textViewIcon3);
		iconsTxtVwArray[3] = txtVwIcon4 = (TextView) findViewById(R.id.textViewIcon4);

		iconsImgVwArray[0] = imgVwIcon1 = (ImageView) findViewById(R.id.imageViewIcon1);
		iconsImgVwArray[1] = imgVwIcon2 = (ImageView) findViewById(R.id.imageViewIcon2);
		iconsImgVwArray[2] = imgVwIcon3 = (ImageView) findViewById(R.id.imageViewIcon3);
		iconsImgVwArray[3] = imgVwIcon4 = (ImageView) findViewById(R.id.imageViewIcon4);

		layoutIcon1 = (RelativeLayout)findViewById(R.id.layoutIcon1);
		layoutIcon2 = (RelativeLayout)findViewById(R.id.layoutIcon2);
		layoutIcon3 = (RelativeLayout)findViewById(R.id.layoutIcon3);
		layoutIcon4 = (RelativeLayout)findViewById(R.id.layoutIcon4);

		organellesImgVwArray[0] = imgVwNucleus    = (ImageView) findViewById(R.id.imageViewNucleus);
		organellesImgVwArray[1] = imgVwCellWall = (ImageView) findViewById(R.id.imageViewCellWall);
		organellesImgVwArray[2] = imgVwCellMemb   = (ImageView) findViewById(R.id.imageViewCellMemb);
		organellesImgVwArray[3] = imgVwVacoule    = (ImageView) findViewById(R.id.imageViewVacoule);
		organellesImgVwArray[4] = imgVwRiboLayer   = (ImageView) findViewById(R.id.imageViewRiboLayer);
		organellesImgVwArray[5] = imgVwEndoReti1   = (ImageView) findViewById(R.id.imageViewEndoReti);
		organellesImgVwArray[6] = imgVwVesiclesLayer    = (ImageView) findViewById(R.id.imageViewVesiclesLayer);
		organellesImgVwArray[7] = imgVwChloro1    = (ImageView) findViewById(R.id.imageViewChloro1);
		// Slot 8 gets an ImageView that is never added to the layout; it stays invisible, so the
		// Lysosomes icon never greys out.
		organellesImgVwArray[8] = imgVwDummy    = new ImageView(context);
		organellesImgVwArray[9] = imgVwMito    = (ImageView) findViewById(R.id.imageViewMito);
		organellesImgVwArray[10] = imgVwGolgiApp    = (ImageView) findViewById(R.id.imageViewGolgiApp);
		organellesImgVwArray[11] = imgVwCyto   = (ImageView) findViewById(R.id.imageViewCyto);


		imgVwDummy.setVisibility(View.INVISIBLE);
		// Extra images shown alongside their slot's image but not tracked in organellesImgVwArray.
		imgVwEndoReti2    = (ImageView) findViewById(R.id.imageViewEndoReti2);
		imgVwChloro2   = (ImageView) findViewById(R.id.imageViewChloro2);
		imgVwChloro3    = (ImageView) findViewById(R.id.imageViewChloro3);


		imgVwCellWall.setImageBitmap(MediaHelper.loadImage("t2_01_21"));
		imgVwCellMemb.setImageBitmap(MediaHelper.loadImage("t2_01_25"));
		imgVwRiboLayer.setImageBitmap(MediaHelper.loadImage("t2_01_35"));
		imgVwVesiclesLayer.setImageBitmap(MediaHelper.loadImage("t2_01_34"));
		imgVwEndoReti1.setImageBitmap(MediaHelper.loadImage("t2_01_20"));
		imgVwEndoReti2.setImageBitmap(MediaHelper.loadImage("t2_01_37"));
		imgVwNucleus.setImageBitmap(MediaHelper.loadImage("t2_01_36"));
		imgVwGolgiApp.setImageBitmap(MediaHelper.loadImage("t2_01_23"));
		imgVwMito.setImageBitmap(MediaHelper.loadImage("t2_01_24"));
		imgVwCyto.setImageBitmap(MediaHelper.loadImage("t2_01_04"));
		imgVwVacoule.setImageBitmap(MediaHelper.loadImage("t2_01_19"));
		imgVwChloro1.setImageBitmap(MediaHelper.loadImage("t2_01_22"));
		imgVwChloro2.setImageBitmap(MediaHelper.loadImage("t2_01_22"));
		imgVwChloro3.setImageBitmap(MediaHelper.loadImage("t2_01_22"));

		imgVwSnapShot = (ImageView)findViewById(R.id.imageViewSnapShot);

		for (int i = 0; i < iconsImgVwArray.length; i++){
			iconsImgVwArray[i].setOnLongClickListener(new MyLongClickListener());
			iconsImgVwArray[i].setOnTouchListener(new MyTouchListener());
			iconsImgVwArray[i].setOnClickListener(new MyClickListener());
		}

		flyBackLayout = (LinearLayout)findViewById(R.id.flyBackLayout);
		flyBackImageView = (ImageView)findViewById(R.id.imageViewFlyback);

		mPlayer1 = "cbse_g08_s02_l08_t02_f2a";
		mPlayerComplete = "cbse_g08_s02_l08_t02_f2_complete";
		mPlayerIncorrect = "cbse_g08_s02_l08_t02_f2_wrong";
		mPlayerCorrect = "cbse_g08_s02_l08_positive_sfx";

		// One drag listener on the root receives drops anywhere on the screen, and MyDragListener
		// decides by x position whether the drop hit the cell.
		rootLayout.setOnDragListener(new MyDragListener());
		vibe = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);


		disableClicks();
	}

	/**
	 * Fills the four menu slots from entries index to index+3 of the parallel arrays, so valid
	 * starts are 0, 4 and 8. E.g. index 4 puts Ribosomes in slot 0 and checks
	 * organellesImgVwArray[4].
	 */
	private void animateMenuIcons(int index) {
		for (int i = 0; i < 4; i++,index++) {

			iconsTxtVwArray[i].setText(orgIconsNameArray[index]);
			iconsImgVwArray[i].setImageBitmap(MediaHelper.loadImage(orgIconsIdArray[index]));
			declareIconsParams(iconsImgVwArray[i], orgIconsSizes[index][0], orgIconsSizes[index][1]);
			// A visible organelle image means that icon was already placed.
			if (organellesImgVwArray[index].getVisibility() == View.VISIBLE){
				// already placed: dim and grey out the icon, no more dragging
				iconsImgVwArray[i].setAlpha(0.3f);
				iconsImgVwArray[i].setImageDrawable(toGrayscale(MediaHelper.loadImage(orgIconsIdArray[index])));
				iconsTxtVwArray[i].setAlpha(0.3f);
				iconsImgVwArray[i].setLongClickable(false);
			} else{
				iconsImgVwArray[i].setLongClickable(true);
				iconsImgVwArray[i].setAlpha(1f);
				iconsTxtVwArray[i].setAlpha(1f);
			}
		}
	}


	/**
	 * Toggles the description panel: a tap on a different icon opens its panel, and a second tap
	 * on the same icon leaves it closed. E.g. a tap on icon 2 changes descViewCtr from -1 to 2 and
	 * opens the panel at margin 216. Tapping it again, onClick has already closed the panel, and
	 * descViewCtr equals 2, so it becomes -1.
	 */
	private void descLayoutCondition(int viewCtr, int margin) {
		if(!isDescLayoutVisible) {
			if(descViewCtr != viewCtr){
				descViewCtr = viewCtr;
				animateDescLayout(margin,viewCtr-1);
			}else{
				descViewCtr = -1;
			}
		}else{
			descViewCtr = -1;
		}
	}

	/**
	 * Positions the panel at the scaled top margin and shows description index + 4 × (pageCtr −
	 * 1). E.g. page 3, slot 2 gives index 1 + 8 = 9, "Energy provider".
	 */
	private void animateDescLayout(int topMargin,int index){

		int width = MkWidgetUtil.getDpAsPerResolutionX(200);
		int height = MkWidgetUtil.getDpAsPerResolutionX(108);


		RelativeLayout.MarginLayoutParams marginLParams = new RelativeLayout.LayoutParams(width,height);
		marginLParams.setMargins(0, MkWidgetUtil.getDpAsPerResolutionX(topMargin), 0, 0);
		descLayout.setLayoutParams(marginLParams);
		descLayout.setBackgroundColor(Color.parseColor("#626060"));
		if(pageCtr==1)
			txtVwDesc.setText(orgIconsDesc[index]);
		else if(pageCtr==2)
			txtVwDesc.setText(orgIconsDesc[index+4]);
		else if(pageCtr==3)
			txtVwDesc.setText(orgIconsDesc[index+8]);

		slideView(descLayout, -200, 0, 400);
	}

	/**
	 * Slides the new icon list in from the left after 200 ms. Meanwhile the old page's snapshot
	 * fades to 0 and shrinks to 0.8 about pixel (120, 240) over 700 ms, and fillAfter keeps it
	 * hidden afterwards.
	 */
	private void animateMenuAnimation() {
		transAnim = new TranslateAnimation(MkWidgetUtil
		                                           .getDpAsPerResolutionX(-240), 0, 0, 0);
		transAnim.setDuration(500);
		transAnim.setStartOffset(200);
		iconListLayout.startAnimation(transAnim);

		fadeAnim = new AlphaAnimation(1f, 0f);
		fadeAnim.setDuration(700);

		scaleAnim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, 120, 240);
		scaleAnim.setDuration(700);

		scalefadeSet = new AnimationSet(false);
		scalefadeSet.addAnimation(fadeAnim);
		scalefadeSet.addAnimation(scaleAnim);
		scalefadeSet.setFillAfter(true);

		imgVwSnapShot.startAnimation(scalefadeSet);
	}
	/**
	 * Icon image views are mapped to their container layouts so the highlight covers the whole
	 * slot; any other view, such as a page tab, is coloured itself.
	 */
	private void fillMenuTouchBgColor(View lView, int color) {
		if (lView == iconsImgVwArray[0])
			lView = layoutIcon1;
		else if (lView == iconsImgVwArray[1])
			lView = layoutIcon2;
		else if (lView == iconsImgVwArray[2])
			lView = layoutIcon3;
		else if (lView == iconsImgVwArray[3])
			lView = layoutIcon4;
		lView.setBackgroundColor(color);
	}

	/**
	 * Greys all tab labels, whitens the chosen one, and clears descViewCtr so the next icon tap
	 * opens its panel.
	 */
	private void resetMenuIcon(TextView lView2) {

		txtVwIconsPage1.setTextColor(Color.parseColor("#838383"));
		txtVwIconsPage2.setTextColor(Color.parseColor("#838383"));
		txtVwIconsPage3.setTextColor(Color.parseColor("#838383"));

		lView2.setTextColor(Color.parseColor("#FFFFFF"));
		descViewCtr = -1;
	}
	/**
	 * Registers a listener on MediaHelper's static screenListener. On destroy it releases the main
	 * player and cancels the animations held in the shared fields, which are only the most recent
	 * of each kind.
	 */
	private void clearScreen() {
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
				if (fadeAnim != null) fadeAnim.cancel();
				if (scaleAnim != null) scaleAnim.cancel();
				if (transAnim != null) transAnim.cancel();
			}
		};
	}
}
