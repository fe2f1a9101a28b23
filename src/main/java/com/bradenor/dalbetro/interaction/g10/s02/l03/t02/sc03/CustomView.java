/*
 * Builds a matching screen: four rows describe how metals burn, and four draggable tiles must be
 * reordered by swapping their texts until each tile holds the metal its row describes. The
 * constructor inflates the layout and sets up the views in loadContainer, which slides the tiles
 * in. It then plays a narration clip, and the tiles are enabled only when that clip ends. A long
 * press stores the tile's text in dragtext and starts a drag. A drop on another enabled tile swaps
 * the two texts, then every tile is checked against CorrectAnswer, and a newly matched tile is
 * locked and flipped by animSet's end listener.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t02.sc03;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

public RelativeLayout rootContainer;
public TextView Text11,Text12,Text21,Text22,Text31,Text32,Text41,Text42;
public TextView F1,F2,F3,F4;
public RelativeLayout flipF1,flipF2,flipF3,flipF4;
public String txt11,txt12,txt21,txt22,txt31,txt32,txt41,txt42;

/**
 * Index i holds the answer for tile F(i+1), in the same order as the description rows
 * Text11/Text12 through Text41/Text42.
 */
public String[] CorrectAnswer={"Sodium","Magnesium","Iron","Copper"};
/**
 * dragtext is filled on long press and droptext on drop; together they hold the two texts being
 * swapped.
 */
public String dragtext = "";
public String droptext = "";
/**
 * Per-tile match flags, 0 until the tile first matches and then 1, so the colour change and flip
 * run only once for each tile.
 */
public int Na=0,Mg=0,Cu=0,Fe=0;

public CustomView(Context context) {
    super(context);
    
    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    rootContainer = (RelativeLayout) li.inflate(R.layout.activity_cbse_g10_s02_l03_t1_1_1, null);
    addView(rootContainer);
    
    loadContainer();

    // The tiles are disabled in loadContainer and only enabled when this clip finishes, so nothing
    // can be dragged while it plays.
    playAudio("cbse_g10_s02_l03_t03_1_1");
    MediaHelper.triggerRedraw();
    
    // When the screen is destroyed, this disposes the view and releases the main player.
    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
				
		@Override
		public void onScreenDestroy() {
			disposeAll();
			MediaHelper.releaseMainPlayer();			
		}
	});
}

private void loadContainer(){

    Text11=(TextView)findViewById(R.id.Text11);
    Text12=(TextView)findViewById(R.id.Text12);
    Text21=(TextView)findViewById(R.id.Text21);
    Text22=(TextView)findViewById(R.id.Text22);
    Text31=(TextView)findViewById(R.id.Text31);
    Text32=(TextView)findViewById(R.id.Text32);
    Text41=(TextView)findViewById(R.id.Text41);
    Text42=(TextView)findViewById(R.id.Text42);

    F1=(TextView)findViewById(R.id.F1);
    F2=(TextView)findViewById(R.id.F2);
    F3=(TextView)findViewById(R.id.F3);
    F4=(TextView)findViewById(R.id.F4);
    
flipF1=(RelativeLayout)findViewById(R.id.flipF1);
flipF2=(RelativeLayout)findViewById(R.id.flipF2);
flipF3=(RelativeLayout)findViewById(R.id.flipF3);
flipF4=(RelativeLayout)findViewById(R.id.flipF4);

	// Every tile is both a drag source and a drop target, so a drag is always dropped onto a tile
	// and swapped with it.
	F1.setOnLongClickListener(new MyTouchListener());
	F2.setOnLongClickListener(new MyTouchListener());
	F3.setOnLongClickListener(new MyTouchListener());
	F4.setOnLongClickListener(new MyTouchListener());
	
			  F1.setOnDragListener(new MyDragListener());
			  F2.setOnDragListener(new MyDragListener());
			  F3.setOnDragListener(new MyDragListener());
			  F4.setOnDragListener(new MyDragListener());


txt11="Burns quickly with a bright yellow flame";
txt12="The product obtained is  Na<sub><small>2</small><sup></small></small>O Sodium peroxide - a yellow powder";

txt21="Burns quickly with a brilliant white flame";
txt22="The product obtained is a white ash of magnesium oxide MgO";

txt31="Metal glows and gives off yellow sparks";
txt32="The product obtained  is Iron oxide,  Fe<sub><small>2</small><sup></small></small>O<sub><small>3</small><sup></small></small>, an orange powder";

txt41="Does not burn";
txt42="Metal gets covered with a black layer of copper oxide CuO";

// fromHtml renders the sub and small tags, so the chemical formulae show subscripts.
Text11.setText(Html.fromHtml(txt11));
Text12.setText(Html.fromHtml(txt12));
Text21.setText(Html.fromHtml(txt21));
Text22.setText(Html.fromHtml(txt22));
Text31.setText(Html.fromHtml(txt31));
Text32.setText(Html.fromHtml(txt32));
Text41.setText(Html.fromHtml(txt41));
Text42.setText(Html.fromHtml(txt42));

F1.setAlpha(0);
// The tiles stay disabled until playAudio's completion listener enables them.
F1.setEnabled(false);
F2.setEnabled(false);
F3.setEnabled(false);
F4.setEnabled(false);

// Slide-in: F1 and F3 start 300 dp (scaled for resolution) to the left, and F2 and F4 start 300 dp
// to the right. Each moves to 0 while alpha goes from 0 to 1, over 700 ms after a 1000 ms delay.
// Steps 1 and 11 match none of the flip cases, so no flip follows.
animSet(F1, 1, MkWidgetUtil.getDpAsPerResolutionX(-300), 0, 0, 0, 0f, 1f, 1f, 1f,1f, 1f, 700, 1000); 
animSet(F2, 1, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0, 0f, 1f, 1f, 1f,1f, 1f, 700, 1000); 
animSet(F3, 1, MkWidgetUtil.getDpAsPerResolutionX(-300), 0, 0, 0, 0f, 1f, 1f, 1f,1f, 1f, 700, 1000); 
animSet(F4, 11, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 0, 0, 0f, 1f, 1f, 1f,1f, 1f, 700, 1000); 
      

}

/**
 * Animates alpha sa→da, translation sx→dx and sy→dy, and scale ssx→sdx and ssy→sdy together, each
 * over duration ms after delay ms, then shows the view. step only chooses what happens when the
 * scaleY animator ends: 22 to 25 flip F1 to F4.
 */
public void animSet(View view, final int step,final int sx,  int dx, int sy, int dy, float sa, float da, float ssx, float sdx, float ssy, float sdy, int duration, int delay){
  
			ObjectAnimator alpha	= ObjectAnimator.ofFloat(view, "alpha", sa,da);
			alpha.setDuration(duration);
			alpha.setStartDelay(delay);
			alpha.start();
			ObjectAnimator translatey	= ViewHelper.animateFloatProperty(view, "translationY", new float[]{sy,dy},duration,delay);
			ObjectAnimator translatex	= ViewHelper.animateFloatProperty(view, "translationX", new float[]{sx,dx},duration,delay);
			ObjectAnimator scalex		= ViewHelper.animateFloatProperty(view, "scaleX", new float[]{ssx, sdx}, duration,delay);
			ObjectAnimator scaley		= ViewHelper.animateFloatProperty(view, "scaleY", new float[]{ssy, sdy}, duration,delay);

			// All animators share the same duration and delay, so the end of scaleY marks the end
			// of the whole move.
			scaley.addListener(new Animator.AnimatorListener() {
			
				@Override
				public void onAnimationStart(Animator animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					// after a correct drop, flip the tile over to reveal its panel
					if(step==22){
					
					// Example: the tile collapses vertically about its centre from 800 to 1400 ms,
					// while its panel grows from zero height between 1200 and 1700 ms, so the two
					// overlap briefly like a flip.
					scaleView(F1, 2020, 1, 1,1, 0, 0.5f, 0.5f, 600,800);
					scaleView(flipF1, 222, 1, 1,0, 1, 0.5f, 0.5f, 500,1200);
					}
					
					if(step==23){
					
					scaleView(F2, 2020, 1, 1,1, 0, 0.5f, 0.5f, 600,800);
					scaleView(flipF2, 222, 1, 1,0, 1, 0.5f, 0.5f, 500,1200);
					}
					
					if(step==24) {
					
					scaleView(F3, 2020, 1, 1,1, 0, 0.5f, 0.5f, 600,800);
					scaleView(flipF3, 222, 1, 1,0, 1, 0.5f, 0.5f, 500,1200);
					
					}
					
					if(step==25) {
					scaleView(F4, 2020, 1, 1,1, 0, 0.5f, 0.5f, 600,800);
					scaleView(flipF4, 222, 1, 1,0, 1, 0.5f, 0.5f, 500,1200);	
					}					
					
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
	
			AnimatorSet scaleup =new AnimatorSet();
			scaleup.playTogether(alpha,translatey,translatex,scalex,scaley);
			scaleup.start();
			// The view is shown at once, but with a start alpha of 0 it stays transparent until
			// the fade runs.
			view.setVisibility(View.VISIBLE);

}
 

 /**
  * Starts the named clip through MediaHelper; when it completes, all four tiles become enabled.
  */
 public void playAudio(String s){
		
        MediaHelper.playMusic(s, new MediaPlayer.OnCompletionListener(){
		public void onCompletion(MediaPlayer mp){
			F1.setEnabled(true);
			F2.setEnabled(true);
			F3.setEnabled(true);
			F4.setEnabled(true);
			 
		 } });
	}
 
 
 
/**
 * A view-animation ScaleAnimation scales X from startScale to endScale and Y from sa to da,
 * pivoted at the fractions sx and dx of the view's own size. fillAfter keeps the end scale, so a
 * tile scaled to 0 stays collapsed and a panel scaled to 1 stays open.
 */
public void scaleView(View v,final int step ,float startScale, float endScale,final float sa, final float da,final float sx, final float dx,final int duration, int delay ) {
        
	    Animation anim = new ScaleAnimation(
        	startScale, endScale, // Start and end values for the X axis scaling
            sa, da, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, sx, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, dx); // Pivot point of Y scaling
        anim.setStartOffset(delay);	
        anim.setDuration(duration);
       
        anim.setFillAfter(true);
        // The view is made visible and opaque first, so a hidden or transparent panel can be seen
        // as it grows.
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
		
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
		}
		});
    }




/**
 * A long press starts a drag: the tile's text goes into dragtext, the ClipData is empty, and the
 * tile itself is passed as local state so the drop handler can find it.
 */
public final class MyTouchListener implements View.OnLongClickListener {

		private MyTouchListener() {}
		 
		@Override
		public boolean onLongClick(View v) { 
			
		  TextView tv=(TextView)v;
		  dragtext = tv.getText().toString();
		  ClipData data = ClipData.newPlainText("", "");
		  DrawHelper.startDragAndHide(v, data, v, 0,0);
		  return true;
		}
		  
	}

/**
 * Only ACTION_DROP is handled, but every event returns true, which keeps the tile receiving the
 * rest of the drag, including the drop.
 */
public class MyDragListener implements View.OnDragListener {
		 
		@Override
		public boolean onDrag(View v, DragEvent event) {
		    final int action = event.getAction();
		 
		   
			 switch (event.getAction()) {
		 
		   case DragEvent.ACTION_DROP:
		      // a matched tile is disabled and keeps its text
		      if (!v.isEnabled()) {
		    	  break;
		      }
		      // swap the texts of the target view and the dragged view
			   
			   TextView newView = (TextView) v;
			   droptext = newView.getText().toString();
			   
			   // The local state is the tile passed to startDragAndHide in onLongClick.
			   View view = (View) event.getLocalState();
			   ViewGroup parent = (ViewGroup) view.getParent();
			   // Removing and re-adding the dragged tile moves it to the end of its parent's
			   // children, so it draws above its siblings.
			   parent.removeView(view);
			   parent.addView(view);
			  
			   
			 // Example: dragging a tile that shows "Iron" onto F3 showing "Copper" leaves F3 with
			 // "Iron" and the dragged tile with "Copper". F3 then matches CorrectAnswer[2].
			 newView.setText(dragtext.toString());
			   ((TextView) view).setText(droptext.toString()); 
		      // Shows the dragged tile again once the drop is handled.
		      view.setVisibility(View.VISIBLE);
		    
		    // for correct drop
		      if(SpriteHelper.isTextEqual(F1,CorrectAnswer[0])){ 
		    	  if(Na==0){
			  			F1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f","#067009",0));
			  			F1.setEnabled(false); Na=1;			  			
			  			// There is no movement or scale change here, so the call's only effect is
			  			// the step 22 flip when it ends, about 300 ms after the drop.
			  			animSet(F1, 22,0, 0, 0, 0, 1f, 1f, 1f, 1f,1f, 1f, 100, 200); 
		    	  }
		  			
			  	}
		      
		      if(SpriteHelper.isTextEqual(F2,CorrectAnswer[1])){ 
		    	  
		    	  if(Mg==0){
			  			F2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f","#067009",0));
			  			F2.setEnabled(false); Mg=1;
			  			 			
			  		animSet(F2, 23,0, 0, 0, 0, 1f, 1f, 1f, 1f,1f, 1f, 100, 200); 
		    	  }
			  			
			  	}
		      
		      if(SpriteHelper.isTextEqual(F3,CorrectAnswer[2])){ 
		    	  
		    	  if(Fe==0){
			  			F3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f","#067009",0));
			  			F3.setEnabled(false); Fe=1;
			  			
			  			animSet(F3,24, 0, 0, 0, 0, 1f, 1f, 1f, 1f,1f, 1f, 100, 200); 
		    	  }
			  			
			  	}
		      
		      if(SpriteHelper.isTextEqual(F4,CorrectAnswer[3])){ 
		    	  
		    	  if(Cu==0){
			  			F4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9e0b0f","#067009",0));
			  			F4.setEnabled(false); Cu=1;
		  			
			  			animSet(F4,25, 0, 0, 0, 0, 1f, 1f, 1f, 1f,1f, 1f, 100, 200); 
		    	  }
			  			
			  	}
		     
		    
		    
		    break;
		    
			 }
			 
			 return true;
		  }
	}   
}
