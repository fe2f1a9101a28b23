/*
 * Plays a narrated scene in which a caption slides in, the background fades away, and two images
 * grow in turn, each followed by its caption. The constructor binds the views in loadContainer,
 * starts the first clip and slides in the flame caption. When the first clip completes, the
 * background layout fades out under id 2. From there each animation's end listener starts the next
 * by id: the camphor zoom (1001), its caption (101), the charcoal zoom (1002), its caption (102),
 * and last the second caption box (103), which has no handler and ends the scene. A screen-destroy
 * listener frees the views and the main player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc05;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

public class CustomView extends MSView 
{
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private TextView flametxtview, charcoltxtview, ost2txtview, camphortxtview;
	private RelativeLayout flameslayout;
	private ImageView charcolimgview, camphorimgview;

	public CustomView(Context context) 
	{
		super(context);

		mInflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc05, null);
		this.addView(rootContainer);
	    // The view fields must be bound here before the clip and slide below, since their
	    // listeners read them.
	    loadContainer();
	    playMyAudio(1,"cbse_g08_s02_l06_01_sc05_5a");
	    // Id 100 has no branch, so this slide stands alone: after 3200 ms the flame caption fades
	    // in over 1000 ms while moving vertically from the value returned for 100 to 0, with no
	    // horizontal shift.
	    animSet(100,flametxtview,0,1,1000,3200
	    		,0.0f,0.0f
	    		,MkWidgetUtil.getDpAsPerResolutionX(100),0.0f);

		MediaHelper.triggerRedraw();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				// The main player is released after disposeAll, whenever the screen is torn down
				// mid-chain.
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	private void animSet(final int id, final View v, int alphaStarting, int alphaending,
						 int duration, int offset, float xstart, float xend,
						 float ystart, float yend)
    {
        // Clearing first cancels any animation still running on the view.
        v.clearAnimation();

        AlphaAnimation aa = new AlphaAnimation(alphaStarting, alphaending);
        aa.setDuration(duration);
        aa.setStartOffset(offset);
        aa.setFillAfter(true);

        TranslateAnimation tran = new TranslateAnimation(xstart, xend, ystart, yend);
        tran.setDuration(duration);

        // Both parts share one duration; the alpha gets its delay directly, and the set gets the
        // same offset through createDelayedAnimationSet.
        AnimationSet animSet = ViewHelper.createDelayedAnimationSet(tran, offset, true, true);
		CommonHelper.setFillAfterAndAddBoth(animSet, true, aa, tran);
        v.startAnimation(animSet);

        animSet.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation arg0)
            {

            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {

            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                // id picks the next step of the scene
                if(id==101)
                {
                	// After the camphor caption ends, the charcoal image grows from zero to full
                	// size about its pivot, starting 3000 ms later and lasting 500 ms; its end
                	// (1002) brings in the charcoal caption.
                	zoomInOut(1002, charcolimgview, 0.0f, 1.0f, 0.0f, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(173), MkWidgetUtil.getDpAsPerResolutionX(132)
                			,500, 3000);
                }
                else if(id==102)
                {
                	// After the charcoal caption, the second caption box waits 3000 ms and then
                	// fades in over 1000 ms while moving vertically from the value for -100 to 0.
                	// Id 103 has no branch, so the chain ends here.
                	animSet(103,ost2txtview,0,1,1000,3000
                			,1.0f,1.0f
                			,MkWidgetUtil.getDpAsPerResolutionX(-100),0.0f);

                }
            }
        });
    }
	
    /**
     * Replaces the view's background with a filled rectangle whose corners are rounded by 8
     * pixels. Color.parseColor throws IllegalArgumentException for a colour string it cannot
     * parse.
     */
    private void drawRect(View v, String color) 
	{
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(color));
		gd.setShape(GradientDrawable.RECTANGLE);

		gd.setCornerRadius(8);

		v.setBackground(gd);
	}

    //{{{ fadeInAnim():
    final private void fadeInAnim(final int fadeinid, final View v, int alphaStarting, int alphaending,
                          int duration, int offset) {
        // Clearing first cancels any animation still running on the view.
        v.clearAnimation();

        AlphaAnimation aa = new AlphaAnimation(alphaStarting, alphaending);
        aa.setDuration(duration);
        aa.setStartOffset(offset);
        aa.setFillAfter(true);
        v.startAnimation(aa);

        aa.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Only id 2, the background fade-out started when the first clip ends, leads on.
                // It starts the second clip and, after 10 ms, grows the camphor image from zero
                // size over 500 ms.
                if(fadeinid == 2)
                {
                    playMyAudio(2, "cbse_g08_s02_l06_01_sc05_5b");
                    zoomInOut(1001, camphorimgview, .0f, 1.0f, .0f, 1.0f, MkWidgetUtil.getDpAsPerResolutionX(158), MkWidgetUtil.getDpAsPerResolutionX(90), 500, 10);
                }
            }

        });
    }
//}}}
	
	private void loadContainer() 
	{
		flameslayout = (RelativeLayout) findViewById(R.id.flameslayout);
		// The background comes from loadJpgBitmap, while the two images below use loadImage.
		flameslayout.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadJpgBitmap("t1_05_01")));
		
		flametxtview = (TextView) findViewById(R.id.flametxtview);
		// Both caption boxes get the same rounded fill from drawRect.
		drawRect(flametxtview,"#5f3485");

		ost2txtview = (TextView) findViewById(R.id.ost2txtview);
		drawRect(ost2txtview,"#5f3485");

		charcolimgview = (ImageView) findViewById(R.id.charcolimgview);
		charcolimgview.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadImage("t1_05_02")));
		// The charcoal and camphor captions keep their layout backgrounds; they are only animated
		// in later, from the zoom listener.
		charcoltxtview = (TextView) findViewById(R.id.charcoltxtview);

		camphorimgview = (ImageView) findViewById(R.id.camphorimgview);
		camphorimgview.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadImage("t1_05_03")));
		camphortxtview = (TextView) findViewById(R.id.camphortxtview);
	}
	
	 //{{{ playMyAudio():
    private void playMyAudio(final int animID, final String music) {
        // The previous main player is released before the new clip starts.
        MediaHelper.releaseMainPlayer();
        MediaHelper.playMusic(music, new MediaPlayer.OnCompletionListener()
        {

            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mp.release();
                // Only clip 1 leads on, by fading out the background layout under id 2. Clip 2,
                // started from that fade's end, has no follow-up here.
                if(animID==1)
                {
                	fadeInAnim(2, flameslayout, 1, 0, 1000, 100);
                }
                
            }

        });
    }
    //}}}
    
  //{{{ zoomInOut():
    private void zoomInOut(final int id,final View v, float fromX,
						   float toX, float fromY, float toY,
						   float px, float py, long duration, long offset)
	{
        v.clearAnimation();

        // With this constructor the pivot is an absolute pixel point measured from the view's
        // top-left corner, so scaling from 0 to 1 grows the view out of that point; for example,
        // the camphor image grows out of the points returned for 158 and 90.
        Animation a = new ScaleAnimation(
                fromX, toX, // Start and end values for the X axis scaling
                fromY, toY, // Start and end values for the Y axis scaling
                px, py); // Pivot

        a.setDuration(duration);
        // The start offset sets the pause between steps: 3000 ms before the charcoal zoom and 10
        // ms before the camphor zoom.
        a.setStartOffset(offset);
        a.setFillAfter(true);
        v.startAnimation(a);

        a.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation)
			{
                // Each zoom id brings in its matching caption, which fades in over 500 ms after
                // 100 ms while moving vertically from the value for 30 to 0; the caption's own id
                // then picks the next step in animSet.
                if(id == 1001)
                {
                    animSet(101, camphortxtview, 0, 1, 500, 100
							,1.0f, 1.0f
							, MkWidgetUtil.getDpAsPerResolutionX(30), 0.0f);
                }
                else if(id == 1002)
                {
                	animSet(102, charcoltxtview, 0, 1, 500, 100
                			,1.0f, 1.0f
                			, MkWidgetUtil.getDpAsPerResolutionX(30), 0.0f);
                }
            }

        });
    }
    //}}}

}
