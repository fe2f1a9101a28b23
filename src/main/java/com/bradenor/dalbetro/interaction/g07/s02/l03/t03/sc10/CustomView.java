/*
 * Runs a drag-and-drop exercise for ordering the eight stages of a moth's life cycle around a
 * central item. Four slots start with fixed captions. The other four captions and four images are
 * shuffled into two queues, and the centre shows one queued item at a time for the learner to
 * long-press and drag. A drop onto the matching slot locks that slot and plays a positive sound. A
 * wrong drop marks the slot red, fades it back through animSet and puts the item at the back of
 * its queue. setNextObject then shows the next item, or "Well Done!" once both queues are empty.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l03.t03.sc10;

import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.util2.MediaHelper;

public class   CustomView extends MSView {
	private Context myCtx;
	private RelativeLayout rootContainer;
	/**
	 * Caption-slot backgrounds: gray restores a slot after a wrong drop, green marks a correct one
	 * and red a wrong one. Slots 2 and 6 use the variant-1 images and slots 4 and 8 use variant 2.
	 */
	private BitmapDrawable textBackGrayImg1, textBackGrayImg2,textBackGreenImg1,textBackGreenImg2,textBackRedImg1,textBackRedImg2;
	/**
	 * Red backs an image slot after a wrong drop, black goes on the slot's layout after a correct
	 * drop, and blue backs the centre image layout.
	 */
	private BitmapDrawable imgLayoutBlueImg,imgLayoutRedImg,imgLayoutDullImg,imgLayoutBlackImg;
	private ImageView dropImgView1,dropImgView2,dropImgView3,dropImgView4,dropImgView5,dropImgView6,
	dropImgView7,dropImgView8,cycleTxtbackImgView2,cycleTxtbackImgView4,cycleTxtbackImgView6,cycleTxtbackImgView8,
	toDragcenterImgView,ivcircleT3_02;
	private RelativeLayout dropImgLayout1,dropImgLayout2,dropImgLayout3,dropImgLayout4,dropImgLayout5,dropImgLayout6,
	dropImgLayout7,dropImgLayout8,cycleTxtLayout2,cycleTxtLayout4,cycleTxtLayout6,cycleTxtLayout8,toDragCenterImgLayout,relgreyT2_01;
	private TextView cycleTxt1,cycleTxt2,cycleTxt3,cycleTxt4,cycleTxt5,cycleTxt6,cycleTxt7,cycleTxt8,toDragCenterTxtView;
	/**
	 * ost1..ost8 are the captions in life-cycle order. toDropOst and toDropImgName hold the item
	 * currently in the centre; the drag listener compares the dropped item against them.
	 */
	private String ost1,ost2,ost3,ost4,ost5,ost6,ost7,ost8,toDropOst,toDropImgName ;
	/**
	 * Queues of items still to place, with the head shown next. Wrong drops append the item again,
	 * so the lists empty only once every item has been placed correctly.
	 */
	private ArrayList<String> toDropImgList,toDropOstList;
	
	/**
	 * Builds the screen and registers the destroy hook. The hook is assigned to a static field of
	 * MediaHelper, so it replaces any hook set before it.
	 */
	public CustomView(Context context) {
		super(context);
		myCtx = context;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)li.inflate(R.layout.cbse_g07_s02_l03_t3_02, null);
		addView(rootContainer);
		loadContainer();
		MediaHelper.triggerRedraw();
		
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};
	}
	
	/**
	 * Replaces the view's background with a solid rounded shape; the radius is in pixels, so
	 * callers convert from dp first.
	 */
	private void DrawRoundedRect(View v, int color, int radius){
        GradientDrawable shape = new GradientDrawable(); 
        shape.setColor(color); 
        shape.setCornerRadius(radius);
		v.setBackground(shape);
    }
	
	 /**
	  * Fills the view with a two-colour gradient from opaque dark gray to a low-alpha black along
	  * the given orientation, giving the header a shadow.
	  */
	 private void gradientStartToEndColorForShadow(View v,GradientDrawable.Orientation o) {
	    	View cat = v;
	    	int[] clientColor = {Color.parseColor("#4c4c4c"),Color.parseColor("#1a000000")};
            
            GradientDrawable mgradientDrawable = new GradientDrawable(o, clientColor);
    		cat.setBackground(mgradientDrawable);
         
	 }
	
	/**
	 * Order matters here: the drawables are loaded before the views that use them, and both queues
	 * are filled before setToDropImageOrText picks the first centre item.
	 */
	private void loadContainer() {
		gradientStartToEndColorForShadow(findViewById(R.id.headshwimgview), GradientDrawable.Orientation.TOP_BOTTOM);
		imgLayoutDullImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02b"));
		imgLayoutBlueImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02c"));
		imgLayoutRedImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02d"));
		imgLayoutBlackImg = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02a"));
		
		textBackRedImg1 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02k_2"));
		textBackRedImg2 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02l_2"));
		textBackGrayImg1 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02i"));
		textBackGrayImg2 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02j"));
		textBackGreenImg1 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02h"));
		textBackGreenImg2 = new BitmapDrawable(getResources(), MediaHelper.loadImage("t3_02f"));
		
		ost1 = "An adult female\nmoth lays eggs.";
		ost2 = "Eggs are hatched and tiny\ncaterpillars emerge.";
		ost3 = "The tiny caterpillar feeds\non mulberry leaves to\ngrow bigger.";
		ost4 = "The caterpillar moults four\ntimes to become a larva.";
		ost5 = "The caterpillar spins its head\nin '8' shape while secreting\nfibroin, a sticky protein that\ndries to form silk threads.";
		ost6 = "The caterpillar completely\ncovers itself in a cocoon of\nsilk threads becoming a pupa.";
		ost7 = "Inside the cocoon, the pupa\ntransforms into a silk moth.";
		ost8 = "The cocoon is broken at\none end and the adult\nmoth emerges from it.";
		
		cycleTxtbackImgView2 = (ImageView) findViewById(R.id.cycleTxtbackImgView2);
		cycleTxtbackImgView4 = (ImageView) findViewById(R.id.cycleTxtbackImgView4);
		cycleTxtbackImgView6 = (ImageView) findViewById(R.id.cycleTxtbackImgView6);
		cycleTxtbackImgView8 = (ImageView) findViewById(R.id.cycleTxtbackImgView8);
		cycleTxtLayout2 = (RelativeLayout) findViewById(R.id.cycleTxtLayout2);
		cycleTxtLayout4 = (RelativeLayout) findViewById(R.id.cycleTxtLayout4);
		cycleTxtLayout6 = (RelativeLayout) findViewById(R.id.cycleTxtLayout6);
		cycleTxtLayout8 = (RelativeLayout) findViewById(R.id.cycleTxtLayout8);
		cycleTxt1 = (TextView) findViewById(R.id.cycleTxt1);	
		cycleTxt2 = (TextView) findViewById(R.id.cycleTxt2);	
		cycleTxt3 = (TextView) findViewById(R.id.cycleTxt3);	
		cycleTxt4 = (TextView) findViewById(R.id.cycleTxt4);	
		cycleTxt5 = (TextView) findViewById(R.id.cycleTxt5);	
		cycleTxt6 = (TextView) findViewById(R.id.cycleTxt6);	
		cycleTxt7 = (TextView) findViewById(R.id.cycleTxt7);	
		cycleTxt8 = (TextView) findViewById(R.id.cycleTxt8);	
		// Even stages are prefilled in the odd slots (slot 1 gets stage 8, slot 3 stage 2, and so
		// on), leaving slots 2, 4, 6 and 8 to receive stages 1, 3, 5 and 7.
		cycleTxt1.setText(ost8);
		cycleTxt3.setText(ost2);
		cycleTxt5.setText(ost4);
		cycleTxt7.setText(ost6);
		
		dropImgLayout1 = (RelativeLayout) findViewById(R.id.dropImgLayout1);
		dropImgLayout2 = (RelativeLayout) findViewById(R.id.dropImgLayout2);
		dropImgLayout3 = (RelativeLayout) findViewById(R.id.dropImgLayout3);
		dropImgLayout4 = (RelativeLayout) findViewById(R.id.dropImgLayout4);
		dropImgLayout5 = (RelativeLayout) findViewById(R.id.dropImgLayout5);
		dropImgLayout6 = (RelativeLayout) findViewById(R.id.dropImgLayout6);
		dropImgLayout7 = (RelativeLayout) findViewById(R.id.dropImgLayout7);
		dropImgLayout8 = (RelativeLayout) findViewById(R.id.dropImgLayout8);
		dropImgView1 = (ImageView) findViewById(R.id.dropImgView1);
		dropImgView2 = (ImageView) findViewById(R.id.dropImgView2);
		dropImgView3 = (ImageView) findViewById(R.id.dropImgView3);
		dropImgView4 = (ImageView) findViewById(R.id.dropImgView4);
		dropImgView5 = (ImageView) findViewById(R.id.dropImgView5);
		dropImgView6 = (ImageView) findViewById(R.id.dropImgView6);
		dropImgView7 = (ImageView) findViewById(R.id.dropImgView7);
		dropImgView8 = (ImageView) findViewById(R.id.dropImgView8);
		
		toDragCenterTxtView = (TextView) findViewById(R.id.toDragCenterTxtView);
		DrawRoundedRect(toDragCenterTxtView, Color.parseColor("#FFFFFF"),MkWidgetUtil.getDpAsPerResolutionX(8));
		// Placeholder text: setToDropImageOrText at the end of this method either replaces it or
		// hides the text view.
		toDragCenterTxtView.setText("The caterpillar moults\n four times to \nbecome a larva.");
		toDragCenterImgLayout = (RelativeLayout) findViewById(R.id.toDragCenterImgLayout);
		toDragCenterImgLayout.setBackground(imgLayoutBlueImg);
		toDragcenterImgView = (ImageView) findViewById(R.id.toDragcenterImgView);
		
		// Setting The OnLongClick Listener that starts the drag
		toDragCenterTxtView.setOnLongClickListener(new MyTouchListener());
		toDragCenterImgLayout.setOnLongClickListener(new MyTouchListener());
		
		// Setting The OnDrag Listener
		cycleTxt2.setOnDragListener(new MyDragListener());
		cycleTxt4.setOnDragListener(new MyDragListener());
		cycleTxt6.setOnDragListener(new MyDragListener());
		cycleTxt8.setOnDragListener(new MyDragListener());
		
		dropImgView1.setOnDragListener(new MyDragListener());
		dropImgView3.setOnDragListener(new MyDragListener());
		dropImgView5.setOnDragListener(new MyDragListener());
		dropImgView7.setOnDragListener(new MyDragListener());
		
		// adding Strings 
		toDropImgList = new ArrayList<String>();
		toDropOstList = new ArrayList<String>();
		
		toDropImgList.add("t3_02q");
		toDropImgList.add("t3_02s");
		toDropImgList.add("t3_02v");
		toDropImgList.add("t3_02w");
		
		// Both queues are shuffled separately, so item order changes on every run.
		Collections.shuffle(toDropImgList);
		
		toDropOstList.add(ost1);
		toDropOstList.add(ost3);
		toDropOstList.add(ost5);
		toDropOstList.add(ost7);
		
		Collections.shuffle(toDropOstList);
		
		ivcircleT3_02 = (ImageView) findViewById(R.id.ivcircleT3_02);
		relgreyT2_01 = (RelativeLayout) rootContainer.findViewById(R.id.relgreyT3_02);
		// The overlay only becomes tappable once the intro audio finishes. One tap fades the
		// overlay from alpha 1 to 0 over 200 ms, shows the circle image and makes it draggable. It
		// then removes its own click listener, so this runs only once.
		MediaHelper.playMusic("cbse_g07_s02_l03_44", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				relgreyT2_01.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						// Kind 1 matches no case in animSet's end switch, so only the fade runs;
						// the overlay stays in the layout at alpha 0 with clicks turned off.
						animSet(relgreyT2_01, 1, 0, 0, 0, 0, 1f, 0, 200, 0);
						ivcircleT3_02.setVisibility(View.VISIBLE);
						ivcircleT3_02.setOnLongClickListener(new MyTouchListener());
						relgreyT2_01.setOnClickListener(null);
						relgreyT2_01.setClickable(false);
					}
				});
				
			}
		});
		
		setToDropImageOrText();
		
		
	}
	
	/**
	 * Called after every drop onto a valid slot. Wrong items go back into their queue, so both
	 * queues are empty only after all eight items are placed. The final state shows white "Well
	 * Done!" text on a clear background with the image area hidden.
	 */
	private void setNextObject(){
		if(toDropImgList.size() <= 0  && toDropOstList.size()  <= 0){
			toDragCenterTxtView.setBackgroundColor(Color.TRANSPARENT);
			toDragCenterTxtView.setTextColor(Color.WHITE);
			toDragCenterTxtView.setText("Well Done!");
			MediaHelper.playAudio("cbse_g07_s02_l03_welldone");
			if(toDragCenterImgLayout.getVisibility() == View.VISIBLE){
				toDragCenterImgLayout.setVisibility(View.INVISIBLE);
			}
			if(toDragCenterTxtView.getVisibility() == View.INVISIBLE){
				toDragCenterTxtView.setVisibility(View.VISIBLE);
			}
		}else{
			setToDropImageOrText();
		}
	}
	
	/**
	 * The image queue must not be empty. Takes the head, keeps its name for the drop check, shows
	 * it in the centre image view and hides the text view.
	 */
	private void setToDropImage(){
		toDragCenterTxtView.setEnabled(false);
		toDragCenterTxtView.setVisibility(View.INVISIBLE);
		toDragcenterImgView.setEnabled(true);
		toDropImgName = toDropImgList.get(0) ;
		toDragcenterImgView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(toDropImgName)));
		toDropImgList.remove(0);
		toDragCenterImgLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Picks a queue by the parity of a random int, and falls back to the other queue if the chosen
	 * one is empty. For example, randomint 7 is odd, so the image branch runs; if no images remain
	 * but captions do, a caption is shown. If both are empty it returns and leaves the centre
	 * unchanged.
	 */
	private void setToDropImageOrText(){
		
		Random random = new Random();
		int randomint = random.nextInt()*1 + 1;
		
		if(randomint % 2 == 0){
			if(toDropOstList.size() <= 0){
				if(toDropImgList.size() <= 0){
					return;
				}else{
					setToDropImage();
				}
			}else{
				setToDropText();
			}
		}else{
			if(toDropImgList.size() <= 0){
				if(toDropOstList.size() <= 0){
					return;
				}else{
					setToDropText();
				}
			}else{
				setToDropImage();
			}
		}
	}
	
	/**
	 * Mirror of setToDropImage for captions: the text queue must not be empty, its head moves into
	 * toDropOst and the centre text, and the image layout is hidden.
	 */
	private void setToDropText() {
		toDragCenterTxtView.setEnabled(true);
		toDropOst = toDropOstList.get(0);
		toDragCenterTxtView.setText(toDropOst);
		toDropOstList.remove(0);
		toDragCenterTxtView.setVisibility(View.VISIBLE);
		toDragcenterImgView.setEnabled(false);
		toDragCenterImgLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Runs an alpha fade and X/Y translations together with the same duration and delay, both in
	 * milliseconds. When the X animation ends, kind picks the cleanup. Kinds 21 to 24 clear image
	 * slots 1, 3, 5 and 7 and restore the view's alpha so the slot can take another drop. Kinds 3
	 * to 6 put caption slots 2, 4, 6 and 8 back to gray with their text hidden at alpha 0. Any
	 * other kind does no cleanup.
	 */
	public void animSet(final View anim, final int kind,int startX , int endX, int startY, int endY, float fstAlpha, float endAlpha, int duration, int delay ) {
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(anim, "alpha",
				fstAlpha, endAlpha);
		anim1.setDuration(duration);
		anim1.setStartDelay(delay);
		anim1.start();
		ObjectAnimator animator2 = ViewHelper.animateFloatProperty(
				anim, "translationY", new float[]{startY,
				endY}, duration, delay);
		ObjectAnimator animator1 = ViewHelper.animateFloatProperty(
				anim, "translationX", new float[]{startX,
				endX}, duration, delay);
		
		// Every caller here passes 0 to 0 for the translations, so this animator serves only as a
		// timer that fires the cleanup once the fade's duration and delay have passed.
		animator1.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {

				switch (kind) {
				case 21:
					dropImgView1.setBackground(null);
					dropImgView1.setImageBitmap(null);
					anim.setAlpha(1f);
					break;
				case 22:
					dropImgView3.setBackground(null);
					dropImgView3.setImageBitmap(null);
					anim.setAlpha(1f);
					break;
				case 23:
					dropImgView5.setBackground(null);
					dropImgView5.setImageBitmap(null);
					anim.setAlpha(1f);
					break;
				case 24:
					dropImgView7.setBackground(null);
					dropImgView7.setImageBitmap(null);
					anim.setAlpha(1f);
					break;
				case 3:
					cycleTxtbackImgView2.setBackground(textBackGrayImg1);
					// Alpha 0 hides the wrong caption while keeping the TextView in place, so it
					// can still take the next drop.
					cycleTxt2.setAlpha(0f);
					break;
				case 4:
					cycleTxtbackImgView4.setBackground(textBackGrayImg2);
					cycleTxt4.setAlpha(0f);
					break;
				case 5:
					cycleTxtbackImgView6.setBackground(textBackGrayImg1);
					cycleTxt6.setAlpha(0f);
					break;
				case 6:
					cycleTxtbackImgView8.setBackground(textBackGrayImg2);
					cycleTxt8.setAlpha(0f);
					break;
				default:
					break;
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		AnimatorSet set = new AnimatorSet();
		set.playTogether(anim1, animator2, animator1);
		set.start();
	}
	
	/**
	 * A long-press starts a drag with empty clip data and the pressed view as local state, which
	 * is how the drop handler knows what was dragged. Returning true consumes the long-click.
	 */
	public final class MyTouchListener implements OnLongClickListener {
		
		private MyTouchListener() {
		}
		
		@Override
		public boolean onLongClick(View view) {
			ClipData data = ClipData.newPlainText("", "");
			DrawHelper.startDragAndHide(view, data, view, 0, 0);
			return true;
		}
	}

	/**
	 * Returns true for every event; on Android a listener must accept ACTION_DRAG_STARTED to
	 * receive the later ACTION_DROP.
	 */
	public class MyDragListener implements OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			
			switch (event.getAction()) {
			case DragEvent.ACTION_DROP:

				// A drag of the circle image matches neither branch below, so dropping it has no
				// effect.
				View drggdObj = (View) event.getLocalState();
				ViewGroup onwnr = (ViewGroup) drggdObj.getParent();

				if (drggdObj == toDragCenterImgLayout) {

					// Images count only on image slots and captions only on caption slots; a
					// mismatched drop neither scores nor advances the queue.
					if(v == dropImgView1 || v == dropImgView3 || v== dropImgView5 || v == dropImgView7 ){
						
						if(v == dropImgView1){
							// Each image slot accepts exactly one name. The strings are compared
							// by reference, and the queue holds these same literal strings, so a
							// matching name is the identical object. On a wrong drop the image
							// shows on red, fades out over 500 ms after a 200 ms delay, is queued
							// again and plays the negative sound. On a correct drop the image
							// becomes the slot background, the layout turns black and the slot is
							// disabled.
							if (toDropImgName != "t3_02w") {
								v.setBackground(imgLayoutRedImg);
								dropImgView1.setImageBitmap(MediaHelper.loadImage(toDropImgName));
								animSet(dropImgView1, 21, 0, 0, 0, 0, 1f, 0, 500, 200);
								toDropImgList.add(toDropImgName);
								MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
							} else {
								v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(toDropImgName)));
								dropImgLayout1.setBackground(imgLayoutBlackImg);
								dropImgView1.setEnabled(false);
								MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
							}
						}else if(v == dropImgView3){
							if (toDropImgName != "t3_02q") {
								v.setBackground(imgLayoutRedImg);
								dropImgView3.setImageBitmap(MediaHelper.loadImage(toDropImgName));
								animSet(dropImgView3, 22, 0, 0, 0, 0, 1f, 0, 500, 200);
								toDropImgList.add(toDropImgName);
								MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
							} else {
								v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(toDropImgName)));
								dropImgLayout3.setBackground(imgLayoutBlackImg);
								dropImgView3.setEnabled(false);
								MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
							}
						}else if(v == dropImgView5){
							if (toDropImgName != "t3_02s") {
								v.setBackground(imgLayoutRedImg);
								dropImgView5.setImageBitmap(MediaHelper.loadImage(toDropImgName));
								animSet(dropImgView5, 23, 0, 0, 0, 0, 1f, 0, 500, 200);
								toDropImgList.add(toDropImgName);
								MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
							} else {
								v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(toDropImgName)));
								dropImgLayout5.setBackground(imgLayoutBlackImg);
								dropImgView5.setEnabled(false);
								MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
							}
						}else if(v== dropImgView7){
							if (toDropImgName != "t3_02v") {
								v.setBackground(imgLayoutRedImg);
								dropImgView7.setImageBitmap(MediaHelper.loadImage(toDropImgName));
								animSet(dropImgView7, 24, 0, 0, 0, 0, 1f, 0, 500, 200);
								toDropImgList.add(toDropImgName);
								MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
							} else {
								v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(toDropImgName)));
								dropImgLayout7.setBackground(imgLayoutBlackImg);
								dropImgView7.setEnabled(false);
								MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
							}
						}
						// Advances whatever the outcome, because a wrong item was already put back
						// at the tail. For example, queue [q,s,v,w] with q shown becomes [s,v,w];
						// a wrong drop of q makes it [s,v,w,q].
						setNextObject();
					}
				} else if (drggdObj == toDragCenterTxtView) {

					if(v == cycleTxt2 || v == cycleTxt4 || v == cycleTxt6 ||  v == cycleTxt8 ){
						
						TextView tv = (TextView) v;
						// The dropped caption is shown at full alpha before the check, so a wrong
						// answer stays visible while it fades.
						tv.setText(toDropOst);
						tv.setAlpha(1f);
						
						if(v == cycleTxt2){
							// The expected captions are ost1, ost3, ost5 and ost7 for slots 2, 4,
							// 6 and 8. They are compared by reference against the same field
							// strings that fill the queue.
							if(toDropOst != ost1){
								cycleTxtbackImgView2.setBackground(textBackRedImg1);
								animSet(cycleTxt2, 3, 0, 0, 0, 0, 1f, 0, 500, 200);
								toDropOstList.add(toDropOst);
								MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
							}else{
								cycleTxtbackImgView2.setBackground(textBackGreenImg1);
								cycleTxt2.setEnabled(false);
								MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
							}
							
						}else if(v == cycleTxt4){
							if(toDropOst != ost3){
								cycleTxtbackImgView4.setBackground(textBackRedImg2);
								animSet(cycleTxt4, 4, 0, 0, 0, 0, 1f, 0, 500, 200);
								toDropOstList.add(toDropOst);
								MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
							}else{
								cycleTxtbackImgView4.setBackground(textBackGreenImg2);
								cycleTxt4.setEnabled(false);
								MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
							}
							
						}else if(v == cycleTxt6){
							if(toDropOst != ost5){
								cycleTxtbackImgView6.setBackground(textBackRedImg1);
								animSet(cycleTxt6, 5, 0, 0, 0, 0, 1f, 0, 500, 200);
								toDropOstList.add(toDropOst);
								MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
							}else{
								cycleTxtbackImgView6.setBackground(textBackGreenImg1);
								cycleTxt6.setEnabled(false);
								MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
							}
							
						}else if(v == cycleTxt8){
							if(toDropOst != ost7){
								cycleTxtbackImgView8.setBackground(textBackRedImg2);
								animSet(cycleTxt8, 6, 0, 0, 0, 0, 1f, 0, 500, 200);
								toDropOstList.add(toDropOst);
								MediaHelper.playAudio("cbse_g07_s02_l03_negative_sfx");
							}else{
								cycleTxtbackImgView8.setBackground(textBackGreenImg2);
								cycleTxt8.setEnabled(false);
								MediaHelper.playAudio("cbse_g07_s02_l03_positive_sfx1");
							}
							
						}
						
						// Same advance as for images: a wrong caption is already back at the tail
						// of toDropOstList, so it returns later.
						setNextObject();
					}
				}
					
				break;
			}
			// True is returned here as well, after the drop, for every action type.
			return true;
		}

	}

}
