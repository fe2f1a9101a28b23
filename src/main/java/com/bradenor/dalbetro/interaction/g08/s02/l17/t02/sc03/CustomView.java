/*
 * Builds an interactive moon-phase screen. It inflates a layout and loads a background plus a
 * front image for each phase, mirroring the waxing images to make the waning ones. It then plays
 * two narration clips while fading in the phases one pair of views at a time. The fade chain runs
 * on step numbers passed to fadeInAnim and animSet, whose end listeners start the next step. When
 * the second clip ends, the nine back views become clickable, and each tap shows a name and two
 * descriptions from three parallel lists while moving a highlight from the previous back view to
 * the tapped one.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t02.sc03;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * Serves as its own click listener, but setTappable attaches it only after the second narration
 * clip completes.
 */
public class CustomView extends MSView implements View.OnClickListener{

	/**
	 * Inflated layout added as this view's child; every findViewById call in loadContainer
	 * resolves inside it.
	 */
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private ImageView waxingarrowimgview;
	private ImageView waningarrowimgview;
	/**
	 * Each phase has a back view, which takes clicks and the highlight shape, and a front view
	 * holding the phase image; both fade in together.
	 */
	private ImageView waxinggibbousbackimgview;
	private ImageView waxinggibbousimgview;
	private ImageView waxingcrecentbackimgview;
	private ImageView waxingcrecentimgview;
	private ImageView firstqtrbackimgview;
	private ImageView firstqtrimgview;
	private ImageView fullmoonbackimgview;
	private ImageView fullmoonimgview;
	private RelativeLayout totallayout;
	private ImageView thirdqtrbackimgiew;
	private ImageView thirdqtrimgview;
	private ImageView waningcrecentbackimgview;
	private ImageView waningcrecentimgview;
	private ImageView waninggibbousbackimgview;
	private ImageView waninggibbousimgview;
	private ImageView newmoonleftbackimgview;
	private ImageView newmoonleftimgview;
	private ImageView newmoonrightbackimgview;
	private ImageView newmoonrightimgview;
	private TextView waxingtxtview;
	private TextView waningtxtview;
	private TextView moonnametxtview;
	private TextView moondesctxtview;
	private TextView moondesc2txtview;
	/**
	 * Parallel lists: onClick reads all three at the same index, so entries must stay in matching
	 * order.
	 */
	private ArrayList<String> moonnamelist;
	private ArrayList<String> moondesclist;
	private ArrayList<String> moondesc2list;
	/**
	 * Last highlighted back view; null until the first tap, and reset to the plain shape before
	 * the next one is highlighted.
	 */
	private ImageView clickedimgview=null;
	/**
	 * The only two values flip accepts; any other type makes it return null.
	 */
	private final static int FLIP_VERTICAL = 1;
	private final static int FLIP_HORIZONTAL = 2;
	private Handler audioHandler=new Handler();
	private Runnable audioThread=null;
	/**
	 * Views must be loaded before audio and fades start, because their callbacks dereference the
	 * view fields.
	 */
	public CustomView(Context context) {
		super(context);
		mInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflating with a null parent means the layout params of the XML root are not applied.
		rootContainer= (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l17_t02_sc03, null);
		this.addView(rootContainer);
		loadContainer();
		// Narration step 1; its completion listener starts narration step 2 and the arrow fade.
		playMyAudio(1,"cbse_g08_s02_l17_02_sc03_3a");
		fadeInAnim(1, newmoonleftbackimgview, 0, 1, 1200, 200);
		fadeInAnim(2, newmoonleftimgview, 0, 1, 1200, 200);
				
		MediaHelper.triggerRedraw();
		// Assigning the shared static listener means only the most recently built screen is
		// cleaned up on destroy.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};
	}
	
	private void loadContainer() {
		totallayout = (RelativeLayout) findViewById(R.id.totallayout);
		// The background is loaded as a JPG, while the phase images go through loadImage.
		Bitmap tablebgimg = MediaHelper.loadJpgBitmap("t2_03_08");
		totallayout.setBackground(new BitmapDrawable(getResources(),tablebgimg));
		
		waxingarrowimgview = (ImageView) findViewById(R.id.imageView1);
		Bitmap arrowimg = MediaHelper.loadImage("t2_03_01");
		waxingarrowimgview.setBackground(new BitmapDrawable(getResources(),arrowimg));
		
		waningarrowimgview = (ImageView) findViewById(R.id.imageView2);
		Bitmap arrowimg2 = MediaHelper.loadImage("t2_03_02");
		waningarrowimgview.setBackground(new BitmapDrawable(getResources(),arrowimg2));

		fullmoonbackimgview = (ImageView) findViewById(R.id.fullmoonbackimgview);
		fullmoonimgview = (ImageView) findViewById(R.id.fullmoonimgview);
		Bitmap fullmoonimg = MediaHelper.loadImage("t2_03_07");
		fullmoonimgview.setBackground(new BitmapDrawable(getResources(),fullmoonimg));
		
		firstqtrbackimgview = (ImageView) findViewById(R.id.firstqtrmoonbackimgview);
		firstqtrimgview = (ImageView) findViewById(R.id.firstqtrmoonimgview);
		Bitmap firstqtrimg = MediaHelper.loadImage("t2_03_06");
		firstqtrimgview.setBackground(new BitmapDrawable(getResources(),firstqtrimg));
		
		thirdqtrbackimgiew = (ImageView) findViewById(R.id.thirdqtrmoonbackimgview);
		thirdqtrimgview = (ImageView) findViewById(R.id.thirdqtrmoonimgview);
		Bitmap thirdqtrimg = MediaHelper.loadImage("t2_03_06");
		// The last quarter reuses the first quarter image, mirrored left to right.
		thirdqtrimg = flip(thirdqtrimg,FLIP_HORIZONTAL);
		thirdqtrimgview.setBackground(new BitmapDrawable(getResources(),thirdqtrimg));
		
		waxingcrecentbackimgview = (ImageView) findViewById(R.id.waxingcrecentbackimgview);
		waxingcrecentimgview = (ImageView) findViewById(R.id.waxingcrecentimgview);
		Bitmap waxingcrecentimg = MediaHelper.loadImage("t2_03_05");
		waxingcrecentimgview.setBackground(new BitmapDrawable(getResources(),waxingcrecentimg));
		
		waningcrecentbackimgview = (ImageView) findViewById(R.id.waningcrecentbackimgview);
		waningcrecentimgview = (ImageView) findViewById(R.id.waningcrecentimgview);
		Bitmap waningcrecentimg = MediaHelper.loadImage("t2_03_05");
		// The waning crescent is the waxing crescent image mirrored.
		waningcrecentimg = flip(waningcrecentimg,FLIP_HORIZONTAL);
		waningcrecentimgview.setBackground(new BitmapDrawable(getResources(),waningcrecentimg));

		waxinggibbousbackimgview = (ImageView) findViewById(R.id.waxinggibbousbackimgview);
		waxinggibbousimgview = (ImageView) findViewById(R.id.waxinggibbousimgview);
		Bitmap waxinggibbousimg = MediaHelper.loadImage("t2_03_04");
		waxinggibbousimgview.setBackground(new BitmapDrawable(getResources(),waxinggibbousimg));
	
		waninggibbousbackimgview = (ImageView) findViewById(R.id.waninggibbousbackimgview);
		waninggibbousimgview = (ImageView) findViewById(R.id.waninggibbousimgview);
		Bitmap waninggibbousimg = MediaHelper.loadImage("t2_03_04");
		// The waning gibbous is the waxing gibbous image mirrored.
		waninggibbousimg = flip(waninggibbousimg,FLIP_HORIZONTAL);
		waninggibbousimgview.setBackground(new BitmapDrawable(getResources(),waninggibbousimg));
	
		newmoonleftbackimgview = (ImageView) findViewById(R.id.newmoonleftbackimgview);
		newmoonleftimgview = (ImageView) findViewById(R.id.newmoonleftimgview);
		Bitmap newmoonleftimg = MediaHelper.loadImage("t2_03_03");
		newmoonleftimgview.setBackground(new BitmapDrawable(getResources(),newmoonleftimg));
		
		newmoonrightbackimgview = (ImageView) findViewById(R.id.newmoonrightbackimgview);
		newmoonrightimgview = (ImageView) findViewById(R.id.newmoonrightimgview);
		Bitmap newmoonrightimg = MediaHelper.loadImage("t2_03_03");
		newmoonrightimgview.setBackground(new BitmapDrawable(getResources(),newmoonrightimg));
	
		waxingtxtview = (TextView) findViewById(R.id.textView1);
		waningtxtview = (TextView) findViewById(R.id.textView2);
		moonnametxtview = (TextView) findViewById(R.id.moonnametxtview);
		// Only the name box gets the translucent outlined shape; the description views keep their
		// layout styling.
		drawTextRect(moonnametxtview);
		moondesctxtview = (TextView) findViewById(R.id.moondesctxtview);
		moondesc2txtview = (TextView) findViewById(R.id.moondesc2txtview);
		
		moonnamelist=new ArrayList<String>();
		moonnamelist.add("New moon");
		moonnamelist.add("Waxing crescent");
		moonnamelist.add("First quarter");
		moonnamelist.add("Waxing gibbous");
		moonnamelist.add("Full moon");
		moonnamelist.add("Waning gibbous");
		moonnamelist.add("Last quarter");
		// adds the last name and hands back a fresh list for the descriptions
		moondesclist=SpriteHelper.addStringToList(moonnamelist, "Waning crescent");
		
		// These eight descriptions line up by index with the eight names above.
		moondesclist.add("Not visible");
		moondesclist.add("Lit from 1% to 49%");
		moondesclist.add("Lit 50%");
		moondesclist.add("Lit from 51% to 99%");
		moondesclist.add("100% lit");
		moondesclist.add("Lit from 51% to 99%");
		moondesclist.add("Lit 50%");
		moondesc2list=SpriteHelper.addStringToList(moondesclist, "Lit from 49% to 1%");
	
		// The first entry is empty, so a new moon tap clears the second description line.
		moondesc2list.add("");
		moondesc2list.add("Crescent means less < than half illuminated.");
		moondesc2list.add("Half moon visible");
		moondesc2list.add("Gibbous means more < than half illuminated.");
		moondesc2list.add("Full visible");
		moondesc2list.add("Gibbous means more < than half illuminated.");
		moondesc2list.add("Half moon visible");
		moondesc2list.add("Crescent means less < than half illuminated.");
		
	}
	
	/**
	 * Fades a view from alpha f1 to f2 after offset ms, then uses step to choose the next
	 * animation. Example: each pair waits 200 ms and fades for 1200 ms, so the nine pairs from
	 * steps 1–2 to 17–18 take about 9 × 1400 = 12600 ms.
	 */
	private void fadeInAnim(final int step, final View img, int f1, int f2,
			int duration, int offset) {
		// The int arguments widen to float, so 0 to 1 is a full fade-in.
		Animation anim = new AlphaAnimation(f1, f2);
		anim.setDuration(duration);
		anim.setStartOffset(offset);
		// Without fill-after, the view would drop back to its unanimated look as soon as the fade
		// ends.
		anim.setFillAfter(true);
		img.startAnimation(anim);
		// Setting the listener after start still works, because the end callback fires on a later
		// frame.
		anim.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				// Only even steps advance the chain. Each odd step fades the back view with the
				// same timing as its front view, so both finish together and one listener is
				// enough. Step 18 ends the phase chain.
				if(step==2){
					fadeInAnim(3, waxinggibbousbackimgview, 0, 1, 1200, 200);
					fadeInAnim(4, waxinggibbousimgview, 0, 1, 1200, 200);
				}
				else if(step==4){
					fadeInAnim(5, waxingcrecentbackimgview, 0, 1, 1200, 200);
					fadeInAnim(6, waxingcrecentimgview, 0, 1, 1200, 200);
				}
				else if(step==6){
					fadeInAnim(7, firstqtrbackimgview, 0, 1, 1200, 200);
					fadeInAnim(8, firstqtrimgview, 0, 1, 1200, 200);
				}
				else if(step==8){
					fadeInAnim(9, fullmoonbackimgview, 0, 1, 1200, 200);
					fadeInAnim(10, fullmoonimgview, 0, 1, 1200, 200);
				}
				else if(step==10){
					fadeInAnim(11, thirdqtrbackimgiew, 0, 1, 1200, 200);
					fadeInAnim(12, thirdqtrimgview, 0, 1, 1200, 200);
				}
				else if(step==12){
					fadeInAnim(13, waningcrecentbackimgview, 0, 1, 1200, 200);
					fadeInAnim(14, waningcrecentimgview, 0, 1, 1200, 200);
				}
				else if(step==14){
					fadeInAnim(15, waninggibbousbackimgview, 0, 1, 1200, 200);
					fadeInAnim(16, waninggibbousimgview, 0, 1, 1200, 200);
				}
				else if(step==16){
					fadeInAnim(17, newmoonrightbackimgview, 0, 1, 1200, 200);
					fadeInAnim(18, newmoonrightimgview, 0, 1, 1200, 200);
				}
				else if(step==19){
					animSet(101,waxingtxtview,0,1,500,1700,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0);
				}
				else if(step==20){
					animSet(102,waningtxtview,0,1,500,1700,MkWidgetUtil.getDpAsPerResolutionX(-20),0,0,0);
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}	
		});
	}
	
	/**
	 * Combines a fade from alpF to alpT with a slide given as fromX, toX, fromY, toY deltas in
	 * pixels. Example: f3 = 20dp and f4 = 0 starts the view 20dp right of its place and ends it
	 * there; a negative f3 enters from the left.
	 */
	private void animSet(int step,View layout,int alpF,int alpT,int a_duration, int a_offset,float f3,float f4,float f5,float f6) {
		AlphaAnimation anim1 = new AlphaAnimation(alpF,alpT);
		anim1.setDuration(a_duration);
		anim1.setStartOffset(a_offset);
		anim1.setFillAfter(true);

		TranslateAnimation anim2 = new TranslateAnimation(f3, f4, f5, f6);
		anim2.setDuration(a_duration);
		AnimationSet animSet =ViewHelper.createDelayedAnimationSet(anim2, a_offset,true,true);
		CommonHelper.setFillAfterAndAddBoth(animSet,true,anim1,anim2);
	    layout.startAnimation(animSet);
	    // The listener is attached after start, and it uses step to decide what follows.
	    animAction(step,animSet);
	}
	
	private void animAction(final int step,Animation anim) {
		anim.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only step 101 continues: it fades in the waning arrow after a 2000 ms delay.
				// Step 102 ends the chain.
				if(step==101){
					fadeInAnim(20, waningarrowimgview, 0, 1, 1200, 2000);
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
			}
			  
		  });		
	}

	/**
	 * Mirrors a bitmap with a negative scale on one axis: (-1, 1) flips left to right, and (1, -1)
	 * flips top to bottom.
	 */
	public static Bitmap flip(Bitmap src, int type) {
		// create new matrix for transformation
		Matrix matrix = new Matrix();
		if(type==FLIP_VERTICAL){
			matrix.preScale(1.0f, -1.0f);
		}else if(type==FLIP_HORIZONTAL){
			matrix.preScale(-1.0f, 1.0f);	
		}
		else{
			return null;
		}
		// return the transformed bitmap
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}
		
	/**
	 * Plain 100dp shape for a back view that is not selected.
	 */
	private void drawMoonBackRect(View view) {
		  GradientDrawable shape = new GradientDrawable();
		  DrawHelper.setShapeColor("#00ffff", shape, 0);
		  shape.setSize(MkWidgetUtil.getDpAsPerResolutionX(100),MkWidgetUtil.getDpAsPerResolutionX(100));
		  view.setBackground(shape);	
	}
	
	/**
	 * Highlight shape for the selected back view: a different fill and a 1dp stroke at the same
	 * 100dp size.
	 */
	private void drawMoonBackActRect(View view) {
		  GradientDrawable shape = new GradientDrawable();
		  DrawHelper.setShapeColor("#fff200", shape, 0);
		  shape.setStroke(MkWidgetUtil.getDpAsPerResolutionX(1), Color.parseColor("#03c3ec"));
		  shape.setSize(MkWidgetUtil.getDpAsPerResolutionX(100),MkWidgetUtil.getDpAsPerResolutionX(100));
		  view.setBackground(shape);	
	}
	
	private void drawTextRect(View view) {
		  GradientDrawable shape = new GradientDrawable();
		  DrawHelper.setShapeColor("#00ffff", shape, 0);
		  shape.setStroke(MkWidgetUtil.getDpAsPerResolutionX(1), Color.parseColor("#00fff6"));
		  // An alpha of 70 out of 255 makes the name box about 27% opaque.
		  shape.setAlpha(70);
		  shape.setSize(MkWidgetUtil.getDpAsPerResolutionX(174),MkWidgetUtil.getDpAsPerResolutionX(41));
		  view.setBackground(shape);	
	}
	
	/**
	 * Plays a narration clip by tag and uses step to decide what runs when it completes.
	 */
	private void playMyAudio(final int step,String tag) {
		// Releasing the main player first keeps a new clip from overlapping one already playing.
		MediaHelper.releaseMainPlayer();
		MediaHelper.playMusic(tag,
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						// The finished player is released in its own completion callback before
						// the next clip is requested.
						player.release();
						 if(step==1){
							playMyAudio(2,"cbse_g08_s02_l17_02_sc03_3b");
							fadeInAnim(19, waxingarrowimgview, 0, 1, 1200, 2000);		
						}
						else if(step==2){
							// Taps are enabled only after the second narration, so they cannot
							// interrupt the intro.
							setTappable();
						}
					} 
				});
	}
	
	private void releseAudio() {
		MediaHelper.releaseMainPlayer();	
		if(audioThread!=null){
			audioThread=null;
		}
		audioHandler.removeCallbacks(audioThread);
	
	}

	/**
	 * Plays a tap sound, shows the name box, and moves the highlight from the previous back view
	 * to the tapped one, filling the three text views from one list index.
	 */
	@Override
	public void onClick(View view) {
		MediaHelper.playSfx();
		int id= view.getId();
		moonnametxtview.setVisibility(VISIBLE);
		// Resetting before the switch keeps at most one back view highlighted.
		if(clickedimgview!=null){
			drawMoonBackRect(clickedimgview);	
		}
		// Each case stores the tapped back view and reads the same index from all three lists.
		switch (id) {
		case R.id.fullmoonbackimgview:
			clickedimgview=fullmoonbackimgview;
			moonnametxtview.setText(moonnamelist.get(4));
			moondesctxtview.setText(moondesclist.get(4));
			moondesc2txtview.setText(moondesc2list.get(4));
			break;
		case R.id.firstqtrmoonbackimgview:
			clickedimgview=firstqtrbackimgview;
			moonnametxtview.setText(moonnamelist.get(3));
			moondesctxtview.setText(moondesclist.get(3));
			moondesc2txtview.setText(moondesc2list.get(3));
			break;
		case R.id.thirdqtrmoonbackimgview:
			clickedimgview=thirdqtrbackimgiew;
			moonnametxtview.setText(moonnamelist.get(5));
			moondesctxtview.setText(moondesclist.get(5));
			moondesc2txtview.setText(moondesc2list.get(5));
			break;
		case R.id.waxingcrecentbackimgview:
			clickedimgview=waxingcrecentbackimgview;
			moonnametxtview.setText(moonnamelist.get(2));
			moondesctxtview.setText(moondesclist.get(2));
			moondesc2txtview.setText(moondesc2list.get(2));
			break;
		case R.id.waningcrecentbackimgview:
			clickedimgview=waningcrecentbackimgview;
			moonnametxtview.setText(moonnamelist.get(6));
			moondesctxtview.setText(moondesclist.get(6));
			moondesc2txtview.setText(moondesc2list.get(6));
			break;
		case R.id.waxinggibbousbackimgview:
			clickedimgview=waxinggibbousbackimgview;
			moonnametxtview.setText(moonnamelist.get(1));
			moondesctxtview.setText(moondesclist.get(1));
			moondesc2txtview.setText(moondesc2list.get(1));
			break;
		case R.id.waninggibbousbackimgview:
			clickedimgview=waninggibbousbackimgview;
			moonnametxtview.setText(moonnamelist.get(7));
			moondesctxtview.setText(moondesclist.get(7));
			moondesc2txtview.setText(moondesc2list.get(7));
			break;
		// Both new moon views map to index 0, so either one shows the same texts.
		case R.id.newmoonleftbackimgview:
			clickedimgview=newmoonleftbackimgview;
			moonnametxtview.setText(moonnamelist.get(0));
			moondesctxtview.setText(moondesclist.get(0));
			moondesc2txtview.setText(moondesc2list.get(0));
			break;
		case R.id.newmoonrightbackimgview:
			clickedimgview=newmoonrightbackimgview;
			moonnametxtview.setText(moonnamelist.get(0));
			moondesctxtview.setText(moondesclist.get(0));
			moondesc2txtview.setText(moondesc2list.get(0));
			break;
		// An id that is not listed keeps the current selection and texts, re-applies the
		// highlight, and returns early.
		default:
			drawMoonBackActRect(clickedimgview);
			return;
		}
		// Highlights the newly stored selection after the texts are set.
		drawMoonBackActRect(clickedimgview);
	}

	/**
	 * Registers this view on the nine back views only; the front image views do not receive the
	 * listener.
	 */
	private void setTappable() {
		fullmoonbackimgview.setOnClickListener(this);
		firstqtrbackimgview.setOnClickListener(this);
		thirdqtrbackimgiew.setOnClickListener(this);
		waxingcrecentbackimgview.setOnClickListener(this);
		waningcrecentbackimgview.setOnClickListener(this);
		waxinggibbousbackimgview.setOnClickListener(this);
		waninggibbousbackimgview.setOnClickListener(this);
		newmoonleftbackimgview.setOnClickListener(this);
		newmoonrightbackimgview.setOnClickListener(this);
		
	}
}
