/*
 * Builds a timed lesson screen. The constructor inflates one layout, looks up its heading,
 * category labels, arrow, six icon containers and their images, and hides the labels and arrow at
 * alpha 0. It then schedules every animation at once, each with its own start delay, so the whole
 * sequence counts from a single moment. Labels fade and slide through runAnimationFade and
 * runAnimationTrans, and the containers grow in through runScaleCircle. playAudio chains three
 * narration tracks, and a MediaHelper destroy listener releases the player and calls the inherited
 * disposeAll.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l05.t01.sc04;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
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

public class CustomView4 extends MSView 

{
	public RelativeLayout rootcontainer;
	public TextView naturalResTxtVwsc04,InexhaustibleTxtvwsc04,ExhautibleTxtvwsc04 ;
	public ImageView arrowImgVwsc04;
	public RelativeLayout sunlightRELsc04,waterRELsc04,airRELsc04,coalRELsc04,petroleumRELsc04,NaturalGasRELsc04;
	public TextView waterTxtVwsc04,airtxtVwsc04,SunlightTxtvwsc04,Coaltxtvwsc04,PetroleumTxtvwsc04,NaturalgasTxtVwsc04;
	public ImageView sunlightImgVwsc04,waterImgVwsc04,airImgVwsc04,coalImgVwsc04,petroleumImgVwsc04,NaturalgasImgVwsc04 ; 
	public LayoutInflater inflator;
	/**
	 * Narration track ids, played in array order by playAudio. The array is static and so shared
	 * by all instances, while the position in it, currentTrack, belongs to each instance.
	 */
	public static  String[] audioFileIds={"cbse_g08_s02_l05_t01_4a","cbse_g08_s02_l05_t01_4b","cbse_g08_s02_l05_t01_4c"};
	/**
	 * Index of the track now playing. It starts at 0 and only the completion listener advances it,
	 * so after the third track ends it reaches 3 and playback stops.
	 */
	public int currentTrack=0;
	 /**
	  * These hold only the objects built by the latest runScaleCircle call; each call replaces
	  * them, so after the constructor they refer to the natural gas container's animation.
	  */
	 public TranslateAnimation transCNPsc04;
	 public ScaleAnimation scaleCNPsc04;
	 public AnimationSet animSetCNPsc04;
	 
	 public CustomView4(Context context) 
		{
			super(context);
			inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with a null parent, so its root gets default layout params
			// when addView attaches it to this view.
			rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g08_s02_l05_t01_sc04,null);
			addView(rootcontainer);
			
			
			/*
			 *           ##            Declarations
			 */
			
			        
			 naturalResTxtVwsc04=(TextView)rootcontainer.findViewById(R.id.tvNaturalResourcessc04);
			 InexhaustibleTxtvwsc04=(TextView)rootcontainer.findViewById(R.id.tvInexhaustablesc04);
			 ExhautibleTxtvwsc04=(TextView)rootcontainer.findViewById(R.id.tvExhaustablesc04);
			 
			 // Alpha is zeroed here because an ObjectAnimator applies its start value only once
			 // its delay has passed; without this, these texts would show fully until their fade
			 // began.
			 naturalResTxtVwsc04.setAlpha(0f);
			 InexhaustibleTxtvwsc04.setAlpha(0f);
			 ExhautibleTxtvwsc04.setAlpha(0f);
			 
			 arrowImgVwsc04=(ImageView)rootcontainer.findViewById(R.id.ivarrowsc04CNPsc04);
			 
			 sunlightRELsc04=(RelativeLayout)rootcontainer.findViewById(R.id.relsunlightsc04);
			 waterRELsc04=(RelativeLayout)rootcontainer.findViewById(R.id.relWATERSC04);
			 airRELsc04=(RelativeLayout)rootcontainer.findViewById(R.id.relAIRSC04);
			 coalRELsc04=(RelativeLayout)rootcontainer.findViewById(R.id.relcoalsc04);
			 petroleumRELsc04=(RelativeLayout)rootcontainer.findViewById(R.id.relpetroleumsc04);
			 NaturalGasRELsc04=(RelativeLayout)rootcontainer.findViewById(R.id.relnaturalgassc04);
			 
			 
			 
			 waterTxtVwsc04=(TextView)rootcontainer.findViewById(R.id.tvWatersc04);
			 airtxtVwsc04=(TextView)rootcontainer.findViewById(R.id.tvAirsc04);
			 SunlightTxtvwsc04=(TextView)rootcontainer.findViewById(R.id.tvSunlightsc04);
			 Coaltxtvwsc04=(TextView)rootcontainer.findViewById(R.id.tvCoalsc04);
			 PetroleumTxtvwsc04=(TextView)rootcontainer.findViewById(R.id.tvPetroleumsc04);
			 NaturalgasTxtVwsc04=(TextView)rootcontainer.findViewById(R.id.tvNaturalgassc04);
			 
			 sunlightImgVwsc04=(ImageView)rootcontainer.findViewById(R.id.ivsunlightsc04);
			 waterImgVwsc04=(ImageView)rootcontainer.findViewById(R.id.ivwatersc04);
			 airImgVwsc04=(ImageView)rootcontainer.findViewById(R.id.ivairsc04);
			 coalImgVwsc04=(ImageView)rootcontainer.findViewById(R.id.ivcoalsc04);
			 petroleumImgVwsc04=(ImageView)rootcontainer.findViewById(R.id.ivpetroleumrsc04);
			 NaturalgasImgVwsc04=(ImageView)rootcontainer.findViewById(R.id.ivnaturalgassc04);
			  
			/*
			 *           ##            loadAsset
			 *           
			 */
			 
			      sunlightImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_04_01"));
			      waterImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_04_02"));
			      airImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_04_03"));
			      coalImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_04_04"));
			      petroleumImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_04_05"));
			      NaturalgasImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_04_06"));
			      arrowImgVwsc04.setImageBitmap(MediaHelper.loadImage("t1_04_07"));

			 
			 	// These are hidden for the same reason. The six icon images stay untouched because
			 	// runScaleCircle reveals their containers instead.
			 	arrowImgVwsc04.setAlpha(0f);
				NaturalgasTxtVwsc04.setAlpha(0f);
				PetroleumTxtvwsc04.setAlpha(0f);
				Coaltxtvwsc04.setAlpha(0f);
				SunlightTxtvwsc04.setAlpha(0f);
				airtxtVwsc04.setAlpha(0f);
				waterTxtVwsc04.setAlpha(0f);				    
			    
			    
			    
			 
			 
			 
	         //Stage1 Animation
			  runAnimationFade(naturalResTxtVwsc04,0.0f,1.0f,500,1000);
			  // "y" animates the absolute Y position in pixels, here from 25 to 45, with the same
			  // 1000 ms delay and 500 ms length as the fade. The heading therefore drops 20 px
			  // while appearing, from 1.0 s to 1.5 s.
			  runAnimationTrans(naturalResTxtVwsc04,"y",500, 1000,(float)25,(float)45);  
			  
			  
			  
			   //Stage2 Animation
			runAnimationFade(arrowImgVwsc04,0.0f,1.0f,500,2000);
			
			
			  //Stage3 Animation
			runAnimationFade(InexhaustibleTxtvwsc04,0.0f,1.0f,500,4000);
			// Both category labels move from y 190 to 200. The second starts at 4500 ms, exactly
			// when the first one's 500 ms fade from 4000 ms ends, so they appear back to back.
			runAnimationTrans(InexhaustibleTxtvwsc04,"y",500, 4000,(float)190,(float)200);
			
			      
			      //Stage4 Animation
	        runAnimationFade(ExhautibleTxtvwsc04,0.0f,1.0f,500,4500);
	        runAnimationTrans(ExhautibleTxtvwsc04,"y",500, 4500,(float)190,(float)200);
	        
	        
	         //Stage5 Animation
			 runScaleCircle(sunlightRELsc04,8000);
			 runScaleCircle(waterRELsc04,8200);
			 runScaleCircle(airRELsc04,8400);
			 runScaleCircle(coalRELsc04,11000);
			 runScaleCircle(petroleumRELsc04,11200);
			 runScaleCircle(NaturalGasRELsc04,11400);
			 
			 //Stage6 Animation
			 
			 runAnimationFade(SunlightTxtvwsc04,0.0f,1.0f,500,8000);
			 // "x" sets the label's absolute X, so these numbers place it rather than its layout
			 // position. Each of these three labels starts with the same delay as its container,
			 // e.g. the sunlight label and sunlightRELsc04 both at 8000 ms.
			 runAnimationTrans(SunlightTxtvwsc04,"x",500, 8000,(float)MkWidgetUtil.getDpAsPerResolutionX(60),(float)MkWidgetUtil.getDpAsPerResolutionX(70));
			 
			 runAnimationFade(waterTxtVwsc04,0.0f,1.0f,500,8200);
			 runAnimationTrans(waterTxtVwsc04,"x",500, 8200,(float)MkWidgetUtil.getDpAsPerResolutionX(200),(float)MkWidgetUtil.getDpAsPerResolutionX(215));
			    
			 runAnimationFade(airtxtVwsc04,0.0f,1.0f,500,8400);
			 runAnimationTrans(airtxtVwsc04,"x",500, 8400,(float)MkWidgetUtil.getDpAsPerResolutionX(340),(float)MkWidgetUtil.getDpAsPerResolutionX(350));
			 
			 // The last three labels wait until 15.0 s; the last container finishes at 11.4 + 0.3
			 // = 11.7 s, so they follow 3.3 s later. Coal uses 570 as both start and end, so it
			 // only jumps to place and fades without sliding; natural gas does the same at 810.
			 runAnimationFade(Coaltxtvwsc04,0.0f,1.0f,500,15000);
			 runAnimationTrans(Coaltxtvwsc04,"x",500, 15000,(float)MkWidgetUtil.getDpAsPerResolutionX(570),(float)MkWidgetUtil.getDpAsPerResolutionX(570));
			    
			 runAnimationFade(PetroleumTxtvwsc04,0.0f,1.0f,500,15200);
			 runAnimationTrans(PetroleumTxtvwsc04,"x",500, 15200,(float)MkWidgetUtil.getDpAsPerResolutionX(680),(float)MkWidgetUtil.getDpAsPerResolutionX(682));
			 
			 runAnimationFade(NaturalgasTxtVwsc04,0.0f,1.0f,500,15400);
			 runAnimationTrans(NaturalgasTxtVwsc04,"x",500, 15400,(float)MkWidgetUtil.getDpAsPerResolutionX(810),(float)MkWidgetUtil.getDpAsPerResolutionX(810));

			

			// When the screen is destroyed, the listener runs disposeAll from MSView and then
			// releases MediaHelper's main player.
			MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
				
				@Override
				public void onScreenDestroy() {
					disposeAll();
					MediaHelper.releaseMainPlayer();
				}
			});
			MediaHelper.triggerRedraw();
			
		// Narration starts last, right after every animation has been started, so the audio and
		// the animation delays count from about the same moment.
		playAudio();
		}
	 
	
	  /**
	   * Plays audioFileIds[currentTrack] and passes MediaHelper a listener that drives the chain,
	   * so this runs once per track: for 0, 1 and 2. There is no bounds check here, so
	   * currentTrack must be below the array length on entry.
	   */
	  private void playAudio() {

			MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The finished player is released before the next track is requested, so at
					// most one main player is in use at a time.
					MediaHelper.releaseMainPlayer();
					
					currentTrack++;
					
					if(currentTrack<audioFileIds.length)
					{
						playAudio();
					}
					
				}
			};		
			
			
			MediaHelper.playMusic(audioFileIds[currentTrack], listener);

		
			
	}
	 
	 
	 
	 /**
	  * Fades one view's alpha from startvalue to endvalue, with the delay counted in milliseconds
	  * from the call. Each call builds and starts its own AnimatorSet, so calls made together run
	  * in parallel rather than in sequence.
	  */
	 public void runAnimationFade(View view, float startvalue, float endvalue, int duration, int startdelay) {
			AnimatorSet animSet= new AnimatorSet();
			ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha",startvalue, endvalue);
			animSet.play(animation);
			animSet.setDuration(duration);
			
			animSet.setStartDelay(startdelay);
			animSet.start();
		}
	 
	 /**
	  * trans names the animated property; callers pass "x" or "y", which are absolute positions in
	  * pixels, not offsets. Unlike runAnimationFade, duration and delay come before the start and
	  * end values.
	  */
	 public void runAnimationTrans(View viewMoved,String trans,int duration,int startdelay,float startvalue,float endvalue)
		{
			AnimatorSet animSet= new AnimatorSet();
			ObjectAnimator animation = ObjectAnimator.ofFloat(viewMoved, trans,startvalue, endvalue);
			animSet.play(animation);
			animSet.setDuration(duration);
			animSet.setStartDelay(startdelay);
			
			animSet.start();
		}
	 
	 
	 
	 
	 
	 
	 /**
	  * Grows a view from zero to full size while moving it from 50 px right and 50 px below its
	  * place back into position. It uses legacy view animation, which changes how the view is
	  * drawn, not its layout or properties.
	  */
	 public void runScaleCircle(View view,int startdelay)
	    {
		    // The pivot is half the view's left and top, read at the time of the call rather than
		    // when the animation runs.
		    scaleCNPsc04=   new ScaleAnimation(     0.0f,1.0f,0.0f,1.0f,view.getLeft()/2, view.getTop()/2);
		     transCNPsc04   =   new TranslateAnimation(50f,0f,50f,0f);
			
			transCNPsc04.setInterpolator(new AccelerateInterpolator());
			scaleCNPsc04.setInterpolator(new AccelerateInterpolator());
			
			animSetCNPsc04 = new AnimationSet(true);
			// The 300 ms set on the set is pushed to both children, and the start offset delays
			// the whole set, e.g. 8000 ms for the sunlight container.
			animSetCNPsc04.setDuration(300);
			animSetCNPsc04.setStartOffset(startdelay);
			// Fill-after keeps the final frame, at full size and with no offset, once the 300 ms
			// are over, so the container stays visible.
			animSetCNPsc04.setFillAfter(true);

			animSetCNPsc04.addAnimation(scaleCNPsc04);
			animSetCNPsc04.addAnimation(transCNPsc04);

			view.startAnimation(animSetCNPsc04);
	    } 
	    	    
	    	    
	 
	 

}
