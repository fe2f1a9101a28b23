/*
 * Builds a screen from an inflated layout that shows two image containers and five bar-and-label
 * pairs (rod, pendulum, spring, pen, paper). The constructor finds these views, then chains
 * narration clips. When the first clip ends, it starts a timed sequence of grow-and-fade
 * animations and plays the second clip, whose end plays a third. The animation timeline ends by
 * cross-fading the first container out and the second in. A screen-destroy listener disposes the
 * view's resources and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l15.t01.sc10;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView11 extends MSView{
public LayoutInflater inflator; 
private RelativeLayout relativeLayout11;
private RelativeLayout main_container;
private RelativeLayout first_sismograph_container;
private RelativeLayout second_sismograph_container;
private TextView paper_bar;
private TextView paper_txt;
private TextView pen_bar;
private TextView pen_txt;
private TextView pendulum_bar;
private TextView pendulum_txt;
private TextView spring_bar;
private TextView spring_txt;
private TextView rod_bar;
private TextView rod_txt;
public CustomView11(Context context)
{
    super(context);
    inflator = (LayoutInflater) context
       .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated with a null parent and attached by addView on the next line, so every
    // lookup below searches inside this inflated tree.
    RelativeLayout relativeLayout11 = (RelativeLayout)inflator.inflate(R.layout.cbse_g08_s02_l15_t01_sc10, null);
    addView(relativeLayout11);

    main_container = (RelativeLayout)relativeLayout11.findViewById(R.id.main_container);
    first_sismograph_container = (RelativeLayout)relativeLayout11.findViewById(R.id.first_sismograph_container);
    second_sismograph_container = (RelativeLayout)relativeLayout11.findViewById(R.id.second_sismograph_container);

    ImageView first_sismograph = (ImageView)relativeLayout11.findViewById(R.id.first_sismograph);
    // The returned view is cast to TextView, so the id passed in must name a TextView in this
    // layout.
    paper_bar = (TextView)CommonHelper.setImageAndFindView("t1_10_02", first_sismograph, relativeLayout11, R.id.paper_bar);
    paper_txt = (TextView)relativeLayout11.findViewById(R.id.paper_txt);

    pen_bar = (TextView)relativeLayout11.findViewById(R.id.pen_bar);
    pen_txt = (TextView)relativeLayout11.findViewById(R.id.pen_txt);

    pendulum_bar = (TextView)relativeLayout11.findViewById(R.id.pendulum_bar);
    pendulum_txt = (TextView)relativeLayout11.findViewById(R.id.pendulum_txt);

    spring_bar = (TextView)relativeLayout11.findViewById(R.id.spring_bar);
    spring_txt = (TextView)relativeLayout11.findViewById(R.id.spring_txt);

    rod_bar = (TextView)relativeLayout11.findViewById(R.id.rod_bar);
    rod_txt = (TextView)relativeLayout11.findViewById(R.id.rod_txt);

    ImageView horizontal_sismograph = (ImageView)relativeLayout11.findViewById(R.id.horizontal_sismograph);
    // The view returned here is given its own bitmap on the next line, loaded by name through
    // MediaHelper.
    ImageView vertical_sismograph = (ImageView)CommonHelper.setImageAndFindView("t1_10_01", horizontal_sismograph, relativeLayout11, R.id.vertical_sismograph);
    vertical_sismograph.setImageBitmap(MediaHelper.loadImage("t1_10_02"));
    
    // Every start offset in startAnimation is counted from the moment this first clip finishes,
    // because startAnimation is called from its completion callback.
    MediaHelper.playMusic("cbse_g08_s02_l15_10a", new MediaPlayer.OnCompletionListener() {
     
     @Override
     public void onCompletion(MediaPlayer arg0)
     {
      startAnimation();
      MediaHelper.playMusic("cbse_g08_s02_l15_10b", new MediaPlayer.OnCompletionListener() {
       
       @Override
       public void onCompletion(MediaPlayer arg0) {
        MediaHelper.playAudio("cbse_g08_s02_l15_10c");       
       }
      });
     }
    });
    // On destroy, the view's resources are disposed first, and then the shared main player is
    // released.
    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
     
     @Override
     public void onScreenDestroy()
     {
      disposeAll();
      MediaHelper.releaseMainPlayer();
      
     }
    });
    MediaHelper.triggerRedraw();
}
/**
 * Makes the view visible, then runs a scale from the given factors up to full size together with a
 * fade from 0 to 1. Both last 500 ms and wait startOffSet ms. Pivots are fractions of the view's
 * own size. For example, fromXScale 1, fromYScale 0 and pivot (1,1) make a bar grow upward from
 * its bottom edge, while fromXScale 0 and pivot (0,1) make it grow rightward from its left edge.
 * Fill-after keeps the final full-size, opaque state.
 */
private void alfaScaleAnimation(View view,int startOffSet,float fromXScale,float fromYScale,float pivotXValue,float pivotYValue)
{
    view.setVisibility(View.VISIBLE);
    Animation scaleAnimation = new ScaleAnimation(fromXScale, 1.0f, fromYScale, 1.0f,Animation.RELATIVE_TO_SELF,pivotXValue , Animation.RELATIVE_TO_SELF,pivotYValue);
    scaleAnimation.setDuration(500);
    scaleAnimation.setStartOffset(startOffSet);
    scaleAnimation.setFillAfter(true);
    
    Animation alphaAnimation = ViewHelper.createAlphaAnimation(0,1,500);
    // The offset is set on each child rather than on the set, so that both children start
    // together.
    alphaAnimation.setStartOffset(startOffSet);
    
    // Passing false lets each child keep its own interpolator instead of sharing one.
    AnimationSet animationSet = new AnimationSet(false);
    animationSet.addAnimation(scaleAnimation);
    animationSet.addAnimation(alphaAnimation);
    animationSet.setFillAfter(true);
    
    view.startAnimation(animationSet);
}
/**
 * Also used for fading out: passing fromAlpha 1 and toAlpha 0 leaves the view VISIBLE but fully
 * transparent, because fill-after holds the end alpha.
 */
private void fadeIn(View view,float fromAlpha,float toAlpha,int duration,int startOffset)
{
    view.setVisibility(View.VISIBLE);
    Animation fadeInAnimation = new AlphaAnimation(fromAlpha, toAlpha);
    fadeInAnimation.setDuration(duration);
    fadeInAnimation.setStartOffset(startOffset);
    fadeInAnimation.setFillAfter(true);
    view.startAnimation(fadeInAnimation);
}
/**
 * Each part's bar starts at its offset, and its label fades in 300 ms later: rod at 2000/2300,
 * pendulum at 3000/3300, spring at 4000/4300, pen at 7400/7700 and paper at 12700/13000. Rod and
 * spring grow upward. Pendulum and pen grow rightward. Paper grows horizontally around its right
 * edge.
 */
private void startAnimation()
{
    //rod
    alfaScaleAnimation(rod_bar, 2000, 1.0f, 0.0f, 1.0f, 1.0f);
    fadeIn(rod_txt, 0.0f, 1.0f, 500, 2300);
    //pendulum
    alfaScaleAnimation(pendulum_bar, 3000, 0.0f, 1.0f, 0.0f, 1.0f);
    fadeIn(pendulum_txt, 0.0f, 1.0f, 500, 3300);
    //spring
    alfaScaleAnimation(spring_bar, 4000, 1.0f, 0.0f, 1.0f, 1.0f);
    fadeIn(spring_txt, 0.0f, 1.0f, 500, 4300);
    //pen
    alfaScaleAnimation(pen_bar, 7400, 0.0f, 1.0f, 0.0f, 1.0f);
    fadeIn(pen_txt, 0.0f, 1.0f, 500, 7700);
    //paper
    alfaScaleAnimation(paper_bar, 12700, 0.0f, 1.0f, 1.0f, 1.0f);
    fadeIn(paper_txt, 0.0f, 1.0f, 500, 13000);
    
    //sismograph
    fadeIn(first_sismograph_container, 1.0f, 0.0f, 500, 16300);
    fadeIn(second_sismograph_container, 0.0f, 1.0f, 500, 16300);
}

}
