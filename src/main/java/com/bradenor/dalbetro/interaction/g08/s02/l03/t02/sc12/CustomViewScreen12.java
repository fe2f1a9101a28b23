/*
 * Runs one drag-and-drop sorting screen: ten item images are dragged onto three bins (glass,
 * metal, plastic), with correct drops hiding the item and wrong ones flying it back. The
 * constructor inflates the layout, fills in each item and bin, slides a panel in and starts a
 * voice-over. Dragging is enabled only once that voice-over finishes, through the shared
 * isAudioFinish flag. onTouch starts a drag and records the item in animVw and animImgVw, which
 * onDrag reads on the drop to decide between flyBack and counting a success. When ten successes
 * are counted, a closing voice-over plays and the well-done text appears.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc12;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewScreen12 extends MSView implements View.OnTouchListener, View.OnDragListener {
	
	private final RelativeLayout rootContainer;
	public int reference=0;
	
	public boolean drop=false;
	public ImageView flyBackImageView;
	public LinearLayout flyBackLayout;
	public RelativeLayout relLayout, glassLay, plasticLay, metalLay, ketchupLay, waterBottleLay, foliLay, softDrinkLay, tinLay, hairOilLay,
							milkLay, yoghurtLay, jamLay, SprayLay,ostlay, dustbinLayout;
	
	public TextView welldoneTxt;
	public RelativeLayout animVw;
	public ImageView animImgVw;
	public RelativeLayout[] layouts;
	/**
	 * Counts correct drops only; onDrag compares it with 10, the number of draggable items, to end
	 * the exercise.
	 */
	public int counter=0;

	/**
	 * Index 0 is the positive sound and index 1 the negative sound; setAudioHandler indexes this
	 * array directly, so only 0 and 1 are valid.
	 */
	public static String[] audioFileIds = {
		"cbse_g08_s02_l03_t02_sc01_positive_sfx_02_01",
		"cbse_g08_s02_l03_t02_sc01_negative_sfx_02_01"
	};
	
	/**
	 * Stays false until the intro voice-over completes; onTouch starts no drag while it is false.
	 */
	public boolean isAudioFinish = false;
	public Context context;
	public CustomViewScreen12(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflator =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer =(RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l03_t02_sc12, null);
        addView(rootContainer);
        rootContainer.getChildAt(1).setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadJpgBitmap("t2_11_01")));
        
       
        flyBackLayout=(LinearLayout) findViewById(R.id.flyBackLayout);
		flyBackImageView = (ImageView) findViewById(R.id.imageViewFlyback);
        relLayout = (RelativeLayout) findViewById(R.id.Rel);
        
       
      
        
        glassLay = (RelativeLayout) findViewById(R.id.GlassBinLay);
        plasticLay = (RelativeLayout) findViewById(R.id.PlasticBinLay);
        metalLay = (RelativeLayout) findViewById(R.id.MetalBinLay);

        
        ketchupLay = (RelativeLayout) findViewById(R.id.ketchupLay);
        waterBottleLay = (RelativeLayout) findViewById(R.id.waterbottleLay);
        foliLay = (RelativeLayout) findViewById(R.id.foilLay);
        softDrinkLay = (RelativeLayout) findViewById(R.id.softDrinkLay);
        tinLay = (RelativeLayout) findViewById(R.id.tinLay);
        hairOilLay = (RelativeLayout) findViewById(R.id.hairOilLay);
        milkLay = (RelativeLayout) findViewById(R.id.milkBottleLay);
        yoghurtLay = (RelativeLayout) findViewById(R.id.yoghurtCupLay);
        jamLay = (RelativeLayout) findViewById(R.id.jamLay);
        SprayLay = (RelativeLayout) findViewById(R.id.aerosalSprayLay);
        ostlay = (RelativeLayout) findViewById(R.id.ostLay);
        
        dustbinLayout = (RelativeLayout) findViewById(R.id.binLay);
        welldoneTxt = (TextView) findViewById(R.id.welldoneTxt);
        
        // Image names, the layouts array and dragTexts are parallel, so index i in each refers to
        // the same item; the loop below relies on all three having the same length.
        String dragImgts[] = {"t2_11_08", 
        					  "t2_11_10", 
        					  "t2_11_15", 
        					  "t2_11_14", 
        					  "t2_11_07", 
        					  "t2_11_09", 
        					  "t2_11_11", 
        					  "t2_11_13", 
        					  "t2_11_12", 
        					  "t2_11_06"};
        
        layouts = new RelativeLayout[] {
        		ketchupLay,
        		waterBottleLay, 
        		foliLay, 
        		softDrinkLay, 
        		tinLay, 
        		hairOilLay, 
        		milkLay, 
        		yoghurtLay, 
        		jamLay, 
        		SprayLay};
        String[] dragTexts = new String[] {
    				"Ketchup bottle",
    				"Water bottle",
    				"Aluminium foil",
    				"Soft drink bottle",
    				"Tin can",
    				"Hair oil",
    				"Milk bottle",
    				"Yoghurt cup",
    				"Jam bottle",
    				"Aerosol spray"
    		};
        for(int i=0; i<layouts.length; i++){
        	dragImgDetail(layouts[i], dragImgts[i], dragTexts[i], i);
        }
        findViewById(R.id.Rel).setOnDragListener(this);
        binDetailLayout(glassLay, "t2_11_03", "Glass", "t2_11_05");
        binDetailLayout(plasticLay, "t2_11_02", "Plastic", "t2_11_05");
        binDetailLayout(metalLay, "t2_11_04", "Metal", "t2_11_05");
        
        
        
        // Slides the panel from -100 dp to its laid-out position over 500 ms, after a 1000 ms
        // delay; fillAfter keeps it there.
        trans(ostlay, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 500L, 1000L);
        
        MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				MediaHelper.releaseMainPlayer();
				// Reverses the earlier slide, moving the panel back up to -100 dp after a 200 ms
				// delay, once the intro has finished.
				trans(ostlay, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-100), 500L, 200L);
				isAudioFinish = true;
			}
		};
		
		MediaHelper.triggerRedraw();
		MediaHelper.playMusic("cbse_g08_s02_l03_t02_sc12_vo1", mCompletionListener);
		
		// Releases the main player if the screen is destroyed, so the voice-over does not outlive
		// it.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				MediaHelper.releaseMainPlayer();
			}
			
		};
    
        
        
	}
	/**
	 * Fills one bin layout: its picture and name label come through CommonHelper, and the icon
	 * image is loaded separately into binIcon.
	 */
	private void binDetailLayout(RelativeLayout binDetail, String binImage, String binName, String binIcon){
        ImageView binImgLay = (ImageView) binDetail.findViewById(R.id.binImgLay);
        TextView binNameTxt = (TextView) CommonHelper.setImageAndFindView(binImage, binImgLay, binDetail, R.id.binNameTxt);
        binNameTxt.setText(binName);
        ImageView binIcon1 = (ImageView) binDetail.findViewById(R.id.binIcon);
        binIcon1.setImageBitmap(MediaHelper.loadImage(binIcon));
	}
	/**
	 * Fills one item layout and makes its image draggable. Index i picks the item's dp size from
	 * the size table, so it must be a valid row there.
	 */
	private void dragImgDetail(RelativeLayout noteNameLay, String dragImg, String dragTxt, int i){
        // The shared dragImgy field is overwritten on each call, so after the constructor loop it
        // holds only the last item's image.
        dragImgy = (ImageView) noteNameLay.findViewById(R.id.dragImg);
        TextView dragTxty = (TextView) CommonHelper.setImageAndFindView(dragImg, dragImgy, noteNameLay, R.id.dragTxt);
        dragTxty.setText(dragTxt);
        // Both width and height are scaled with the X-resolution helper. For example, item 2
        // (foil) becomes a 107 by 69 dp box, centred in its layout.
        RelativeLayout.LayoutParams lparam =new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(size[i][0]),MkWidgetUtil.getDpAsPerResolutionX(size[i][1]));
        lparam.addRule(RelativeLayout.CENTER_IN_PARENT);
        dragImgy.setLayoutParams(lparam);
        dragImgy.setOnTouchListener(this);
	}
	
	/**
	 * Width and height in dp for each item, in the same order as the layouts array.
	 */
	public int[][] size = {{33,107},{31,111},{107,69},{37,107},{51,91},{35,101},{35,109},{75,67},{49,91},{45,107}};
	public ImageView dragImg;
	public ImageView dragImgy;
	
	
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Before the intro ends, touches are still consumed, because true is returned below, but
		// no drag is started.
		if(isAudioFinish){
			// The code expects the image's grandparent to be one of the ten item layouts; onDrag
			// identifies the item by comparing animVw with those fields.
			RelativeLayout dragRelLayout=(RelativeLayout)v.getParent().getParent();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ViewHelper.startDragWithShadow(v, null, v, 0);
				animVw=dragRelLayout;
				animImgVw=(ImageView) v;
			}
		}
		return true;
	}
	/**
	 * Index 0 plays the positive sound and index 1 the negative sound; any other index plays
	 * nothing.
	 */
	public void playAssociatedComponents(int screenIndex) {
		if (screenIndex != 0) {
			if (screenIndex == 1) {
				CustomViewScreen12.setAudioHandler(1);
			}
		} else {
			CustomViewScreen12.setAudioHandler(0);
		}
    }
	public static void setAudioHandler(int screenIndex) {
		MediaHelper.playAudio(audioFileIds[screenIndex]);
	}
		/**
		 * Offsets are in pixels relative to the view's laid-out position; fillAfter leaves the
		 * view at the end offset after the animation.
		 */
		private void trans(View vw,float xStart,float xEnd,float yStart,float yEnd,long duration,long startOffset)
		{
			Animation mAnimation =new TranslateAnimation(xStart,xEnd,yStart,yEnd);
			mAnimation.setDuration(duration);
			mAnimation.setStartOffset(startOffset);
			mAnimation.setFillAfter(true);
			vw.startAnimation(mAnimation);
		}
		/**
		 * Animates a copy of the dragged image from the drop point back to the item's place. The
		 * item is set visible again when the animation ends.
		 */
		public void flyBack(final DragEvent event,ImageView imageview){
			//get the dragged view
			final View view = (View)event.getLocalState();
			Drawable d=imageview.getDrawable();


			//copy the dragged image and its size to the flyback imageview
			flyBackImageView.setImageDrawable(d);
			ViewGroup.LayoutParams lparams= flyBackImageView.getLayoutParams();
			// The copy takes the dragged view's size so that it looks identical while it travels.
			lparams.height=view.getHeight();
			lparams.width=view.getWidth();

			//get the x,y coords of the view and the layout
			int coords[]= new int[2];
			int layoutCoords [] = new int[2];
			view.getLocationOnScreen(coords);
			flyBackLayout.getLocationOnScreen(layoutCoords);

			//set the position of flyback image from which it has to start
			flyBackImageView.setX(coords[0]);
			flyBackImageView.setY(coords[1]);
			flyBackImageView.setVisibility(View.VISIBLE);
			// The start offset centres the copy on the drop point relative to its placed position.
			// For example, with a view at screen x 200 and width 40, a drop at x 500 gives 500 -
			// 20 - 200 = 280, so the copy starts 280 px to the right and glides to 0.
			TranslateAnimation animation = new TranslateAnimation(event.getX()-(view.getWidth()/2)-coords[0], 0, event.getY() - (view.getHeight()/2)-coords[1], 0);

			animation.setDuration(500);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationEnd(Animation anim) {
					view.setVisibility(View.VISIBLE);
					flyBackImageView.setVisibility(View.INVISIBLE);

				}

				@Override
				public void onAnimationRepeat(Animation anim) {

				}

				@Override
				public void onAnimationStart(Animation anim) {

				}

			});
			flyBackImageView.startAnimation(animation);


		}


	/**
	 * Returns true for every event, so the listener keeps receiving events through the drop. Only
	 * ACTION_DROP is handled.
	 */
	@Override
	public boolean onDrag(View target, DragEvent event) {
		
		if (event.getAction() == DragEvent.ACTION_DROP)
		{
			


			// The item image's direct parent is the view hidden after a correct drop.
			View relativeLayout1 = (RelativeLayout) animImgVw.getParent();
	
			float y=dustbinLayout.getY();
			int winH=dustbinLayout.getHeight();
			
			float yes= event.getY();
			boolean ck=false;
			// dropped within the row of bins
			if (event.getY()>dustbinLayout.getY() && event.getY()<dustbinLayout.getY()+dustbinLayout.getHeight()){
				// each item belongs to exactly one bin: glass, metal or plastic
				if(animVw==ketchupLay||animVw==softDrinkLay||animVw==milkLay||animVw==jamLay){
					if(event.getX()>glassLay.getX()&&event.getX()<glassLay.getX()+glassLay.getWidth()){
						ck=true;
					}else{
						playAssociatedComponents(1);
						flyBack(event,animImgVw);
					}
					
				}else if(animVw==foliLay||animVw==tinLay||animVw==SprayLay){
					
					if(event.getX()>metalLay.getX()&&event.getX()<metalLay.getX()+metalLay.getWidth()){
						ck=true;
					}else{
						playAssociatedComponents(1);
						flyBack(event,animImgVw);
					}
				}else if(animVw==waterBottleLay||animVw==hairOilLay||animVw==yoghurtLay){
					if(event.getX()>plasticLay.getX()&&event.getX()<plasticLay.getX()+plasticLay.getWidth()){
						ck=true;
					}else{
						playAssociatedComponents(1);
						flyBack(event,animImgVw);
					}
				}
				
				// ck is set only when the drop falls inside the bin that matches the item's group.
				// The three groups cover all ten item layouts.
				if (ck) {

					String bb= Objects.toString(target.getParent());
					float b = event.getX();
					float y1 = event.getY();
					
					((RelativeLayout) relativeLayout1).setVisibility(View.INVISIBLE);
					
					// A correct drop plays the positive sound and counts toward the total of 10.
					playAssociatedComponents(0);
					counter++;
				}
			}else{
				// A drop outside the row of bins counts as wrong, whatever the item is.
				playAssociatedComponents(1);
				flyBack(event,animImgVw);
			}
			// This is checked after every drop, so the closing voice-over and the well-done text
			// appear on the drop that brings the count to 10.
			if(counter==10){
				MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc12_vo2");
				welldoneTxt.setVisibility(View.VISIBLE);
			}

		}
		return true;
	}
}
