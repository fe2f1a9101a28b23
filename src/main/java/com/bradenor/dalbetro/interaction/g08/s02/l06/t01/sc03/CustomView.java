/*
 * Builds a narrated scene that reveals a group picture and then four images, each paired with a
 * caption, one step at a time. The constructor inflates the layout and binds and fills the views
 * in loadContainer. It then starts the first audio clip and the first fade. After that, two chains
 * drive the scene. The end listener in fadeInAnim starts the next fade according to its id, and
 * the completion listener in playMyAudio starts the second clip and the water step, whose id 3
 * hands control back to the fade chain. A screen-destroy listener frees the views and the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t01.sc03;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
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

import app.util2.MediaHelper;

public class CustomView extends MSView 
{
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private ImageView groupimgview, fireimgview, airimgview, waterimgview, 
	constfireimgview;
	private TextView constairtxtview ,constwatertxtview,constfiretxtview,
	constearthtxtview;
	private RelativeLayout toptxtlayout;
	private ImageView earthimgview;

	public CustomView(Context context) 
	{
		super(context);

		mInflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t01_sc01, null);
		this.addView(rootContainer);
	    // loadContainer must run before the audio and fade calls below, because they and their
	    // listeners read the view fields it assigns, which are null until then.
	    loadContainer();
	    playMyAudio(1,"cbse_g08_s02_l06_01_sc01_1a");
	    // Id 1 starts the fade chain: after a 100 ms delay the fire image fades from 0 to 1 over
	    // 1000 ms, and its end listener then moves on to the group image.
	    fadeInAnim(1, fireimgview, 0, 1, 1000, 100);

		MediaHelper.triggerRedraw();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

    //{{{ animSet():
    private void animSet(final int id, final View v, int alphaStarting, int alphaending,
                         int duration, int offset, float xstart, float xend,
                         float ystart, float yend) {
        // Clearing first stops any animation already running on the view, so the new set replaces
        // it.
        v.clearAnimation();

        AlphaAnimation aa = new AlphaAnimation(alphaStarting, alphaending);
        aa.setDuration(duration);
        aa.setStartOffset(offset);
        aa.setFillAfter(true);

        // The translate deltas are pixel offsets from the view's laid-out position; the only call,
        // for id 6, keeps x at 1 and moves y from the value returned for -100 back to 0 while the
        // view fades in.
        TranslateAnimation tran = new TranslateAnimation(xstart, xend, ystart, yend);
        tran.setDuration(duration);

        AnimationSet animSet = ViewHelper.createDelayedAnimationSet(tran, offset, true, true);
        CommonHelper.setFillAfterAndAddBoth(animSet, true, aa, tran);
        v.startAnimation(animSet);

        // Every callback here is empty, so nothing is chained after this set.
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
            }

        });
    }
    //}}}

	//{{{ fadeInAnim():
	final private void fadeInAnim(final int anim_id, final View v, int alphaStarting, int alphaending,
								  int duration, int offset) {
		// Clearing first cancels any fade still running on the same view.
		v.clearAnimation();

		AlphaAnimation aa = new AlphaAnimation(alphaStarting, alphaending);
		aa.setDuration(duration);
		aa.setStartOffset(offset);
		// Fill-after keeps the end alpha once the animation stops; without it a faded-out view
		// would reappear and a faded-in one would vanish.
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
				// anim_id picks the next step of the scene; negative ids end the chain
				if(anim_id == 1)
				{
					// Both fades wait 2000 ms, so the fire image fades out while the group image
					// fades in. Only the positive id 2 can lead on, and its branch is empty, so
					// the scene waits here for the first clip to finish.
					fadeInAnim(-2, fireimgview,1, 0, 1000, 2000);
					fadeInAnim(2, groupimgview, 0, 1, 1000, 2000);
				}
				else if(anim_id == 2)
				{
				}
				else if(anim_id == 3)
				{
					// Each pair shows an image and its caption together, over 500 ms after a 500
					// ms delay. Only the caption carries a positive id, so the next pair starts
					// once: id 3 shows earth, 4 shows air, 5 shows fire, and 6 slides in the
					// heading.
					fadeInAnim(-4, earthimgview, 0, 1, 500, 500);
					fadeInAnim(4, constearthtxtview, 0, 1, 500, 500);
				}
				else if(anim_id==4)
				{
					fadeInAnim(-5, airimgview, 0, 1, 500, 500);
					fadeInAnim(5, constairtxtview, 0, 1, 500, 500);
				}
				else if(anim_id==5)
				{
					fadeInAnim(-6, constfireimgview, 0, 1, 500, 500);
					fadeInAnim(6, constfiretxtview, 0, 1, 500, 500);
				}
				else if(anim_id==6)
				{
					// Id 101 has no handler in animSet, so this slide is the last step of the
					// scene.
					animSet(101,toptxtlayout,0,1,1000,500
							,1.0f,1.0f
							,MkWidgetUtil.getDpAsPerResolutionX(-100),0.0f);
				}
			}

		});
	}
//}}}

	//{{{ loadContainer():
	private void loadContainer() {
		// findViewById returns null for an id not in the inflated layout, which would fail on the
		// setBackground calls below.
		toptxtlayout = (RelativeLayout) findViewById(R.id.toptxtlayout);

		fireimgview = (ImageView)findViewById(R.id.fireimgview);
		fireimgview.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadImage("t1_01_06")));

		groupimgview = (ImageView)findViewById(R.id.groupimgview);
		groupimgview.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadJpgBitmap("t1_01_01")));

		airimgview = (ImageView)findViewById(R.id.constairimgview);
		airimgview.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadImage("t1_01_02")));

		waterimgview = (ImageView)findViewById(R.id.constwaterimgview);
		waterimgview.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadImage("t1_01_03")));

		constfireimgview = (ImageView)findViewById(R.id.constfireimgview);
		constfireimgview.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadImage("t1_01_05")));

		earthimgview = (ImageView)findViewById(R.id.constearthimgview);
		earthimgview.setBackground(new BitmapDrawable(getResources()
				,MediaHelper.loadImage("t1_01_04")));

		constairtxtview = (TextView) findViewById(R.id.constairtxtview);

		constwatertxtview = (TextView) findViewById(R.id.constwatertxtview);

		constfiretxtview = (TextView) findViewById(R.id.constfiretxtview);

		constearthtxtview = (TextView) findViewById(R.id.constearthtxtview);
	}
//}}}
	
	 //{{{ playMyAudio():
    private void playMyAudio(final int animID, final String music) {
        // The main player is released before each new clip starts, including when clip 2 is
        // started from clip 1's completion callback.
        MediaHelper.releaseMainPlayer();
        MediaHelper.playMusic(music, new MediaPlayer.OnCompletionListener()
        {

            @Override
            public void onCompletion(MediaPlayer mp)
            {
                mp.release();
                // Only clip 1 leads on. It starts clip 2 and, after 100 ms, fades the group image
                // out and the water image and caption in; the caption's id 3 resumes the fade
                // chain at the earth step.
                if(animID==1)
                {
                	playMyAudio(2, "cbse_g08_s02_l06_01_sc01_1b");
                	fadeInAnim(-3, groupimgview, 1, 0, 1000, 100);
                	fadeInAnim(-3, waterimgview, 0, 1, 1000, 100);
                	fadeInAnim(3, constwatertxtview, 0, 1, 1000, 100);
                	
                }
            }

        });
    }

    //}}}

}
