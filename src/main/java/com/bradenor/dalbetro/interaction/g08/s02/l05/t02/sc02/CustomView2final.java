/*
 * Builds an animated screen of three frames with a circle, a text image and two captions, and
 * schedules all of its view animations from the constructor. Frame two fades in at 1000 ms, the
 * heading slides down at 1500 ms, and the circle grows in as the text image fades in at 3000 ms.
 * Frame three fades in at 8000 ms and the small caption rises at 9000 ms. Every helper here uses
 * android.view.animation with fill-after, which changes how views are drawn rather than their
 * properties. It plays the narration clip that CustomView1 lists in its audio table and registers
 * the same destroy listener.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t02.sc02;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView2final extends MSView{
	/** Root View **/
	 public RelativeLayout rootcontainer;
	 public LayoutInflater inflator;
	 
	 /**rel Views **/
	 public RelativeLayout frameTwoREL;
	 public RelativeLayout frameThreeREL;
	 public RelativeLayout CircleRELsc02;
	 public RelativeLayout frameOneREL;
	 
	 /** Image Views **/
	 public ImageView frame1ImgVw;
	 public ImageView frame2ImgVw;
	 public ImageView frame3ImgVw;
	 public ImageView textImgVw;
	 public ImageView mineralImgVw;
	 public ImageView paperImgVw;
	 public ImageView plasticImgVw;
	 public ImageView sunlightImgVw;
	 public ImageView waterImgvw;
	 
	 /** Text Views **/
		 public TextView formationTxtVw;
		 public TextView tinyTxtVw;
	 
		 /** Animation **/
			public AnimationSet animSetCNPsc01;
			public ScaleAnimation scaleCNPsc01;
			public TranslateAnimation transCNPsc01;
			
			
	 public CustomView2final(Context context) {
	
				super(context);
				inflator = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			    // The layout is inflated without a parent and added to this view, so all lookups
			    // below search that tree.
			    rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l05_t02_sc02_one, null);
			    this.addView(rootcontainer); 
			    
			    //********************************* view Ids*****************************
			     
			    frame1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivback111sc02T2CnP2222);
			    frame1ImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_02"));
			    frame2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivback222sc02T2CnP2222);
			    frame2ImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_01"));
			    frame3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivback333sc02T2CnP2222);
			    frame3ImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_03"));
			    
			    frameTwoREL = (RelativeLayout) rootcontainer.findViewById(R.id.relframe222sc02T2CnP2222);
			    frameThreeREL = (RelativeLayout) rootcontainer.findViewById(R.id.relframe333sc02T2CnP2222);
			    
			    CircleRELsc02 = (RelativeLayout)rootcontainer.findViewById(R.id.relearthcnpSC01T22222);
			    
			    textImgVw = (ImageView) rootcontainer.findViewById(R.id.ivtextT2sc02CnP2222);
			    textImgVw.setImageBitmap(MediaHelper.loadImage("t2_02_01a"));
			    
			    formationTxtVw = (TextView)rootcontainer.findViewById(R.id.tvformationT2sc02CnP2222);
			    tinyTxtVw =  (TextView)rootcontainer.findViewById(R.id.tvTinyT2sc02CnP2222);
			   
			    
			    //********************************* Animations *****************************
			    
			    /*3 */
			    runAnimationFadeInOut(frameTwoREL, 500, 1000, 8000);
			    
			    /*6 */
			    runScaleCircle(CircleRELsc02, 3000);
			    // The text image fades in over 3000 to 3500 ms while the circle, started just
			    // above, grows in over 3000 to 3300 ms.
			    runAnimationFade(textImgVw, 0, 1, 500, 3000);

			    /*8 */
			    runAnimationTrans(formationTxtVw, "y", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(-200), 0);
			    
			    /*9 */
			    // Frame two fades out at 8000 ms; that fade runs in the same set as its fade-in above.
			    // Frame three fades in at 8000 ms; the tiny caption rises from 1200 px below at
			    // 9000 ms.
			    runAnimationFade(frameThreeREL, 0, 1, 500, 8000);
			    runAnimationTrans(tinyTxtVw, "y", 500, 9000, MkWidgetUtil.getDpAsPerResolutionX(1200), 0);
			    
			    
			    // On screen destruction, disposeAll cleans up this view and then the main player
			    // is released.
			    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			    	@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
					}
				});
			    
			    MediaHelper.triggerRedraw();
					    // This is the same clip as entry 0 of CustomView1's audioFileIds.
					    MediaHelper.playAudio("cbse_g08_s02_l05_t02_2a");
			
	 }
	 /*****************************************************************************************/
	 
	 /*Fade*/
	 
		
		public void runAnimationFade(View v, float frmv, float tov, int dr,
				int st) {
			// Only the drawn alpha changes, not the view's alpha property; the fade runs for dr ms
			// starting st ms after the call, and fill-after holds the end value tov.
			AlphaAnimation fadeOut = new AlphaAnimation(frmv, tov);
		    
		    fadeOut.setDuration(dr);
		    
		    fadeOut.setStartOffset(st);
		    
		    fadeOut.setFillAfter(true);
		    
		    // A view runs one view animation at a time, so a later call on the same view replaces
		    // this one.
		    v.startAnimation(fadeOut);
		    
		}
		
		/* Fade in and later fade out in one set, so the second fade does not replace the first */
		private void runAnimationFadeInOut(View v, int dr, int inSt, int outSt) {
			// Both start offsets count from when the set starts: with dr 500, inSt 1000 and outSt
			// 8000, the view fades in over 1000 to 1500 ms and out over 8000 to 8500 ms.
			AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(dr);
			fadeIn.setStartOffset(inSt);
			AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(dr);
			fadeOut.setStartOffset(outSt);
			// false lets each fade keep its own interpolator, and the set's fill-after leaves the
			// view at alpha 0 once the fade-out ends.
			AnimationSet set = new AnimationSet(false);
			set.addAnimation(fadeIn);
			set.addAnimation(fadeOut);
			set.setFillAfter(true);
			v.startAnimation(set);
		}
		
			/* Vertical translation only; the axis argument is not used */
			public void runAnimationTrans(View v, String xy, int dr, int sd,
					float frm, float to) {
				// frm and to are pixel offsets from the view's laid-out position, unlike the
				// absolute coordinates in CustomView1's version, so 0 means the view's place in
				// the layout.
				TranslateAnimation trans = new TranslateAnimation(0, 0, frm, to);
				trans.setDuration(dr);
				trans.setStartOffset(sd);
				trans.setFillAfter(true);
				v.startAnimation(trans);
				
			}
			
			
			/*Scale*/
		 public void runScaleCircle(View v, int offst)
			{
				// Unlike CustomView1, the pivot has no extra 10 px: for left 200 and top 80 it is
				// (100, 40) in pixels.
				scaleCNPsc01 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, v.getLeft()/2, v.getTop()/2);
				// The view also slides from 100 px right and 100 px down back to its place while
				// it grows.
				transCNPsc01 = new TranslateAnimation(100, 0, 100, 0);
				transCNPsc01.setInterpolator(new AccelerateInterpolator());
				scaleCNPsc01.setInterpolator(new AccelerateInterpolator());
					
				// Overwritten on each call; the set lasts 300 ms, starts offst ms after the call,
				// and fill-after holds the full-size frame.
				animSetCNPsc01 = new AnimationSet(true);
				animSetCNPsc01.setDuration(300);
				animSetCNPsc01.setStartOffset(offst);
				animSetCNPsc01.setFillAfter(true);
				animSetCNPsc01.addAnimation(scaleCNPsc01);
				animSetCNPsc01.addAnimation(transCNPsc01);
				v.startAnimation(animSetCNPsc01);
					
			}
			
		
}
