/*
 * Builds a screen with a horizontal scroll area whose three boxes fade in one after another while
 * background music plays. The constructor inflates the layout, animates the heading, runs initView
 * to find the scroll view, boxes and seven arrow images, then starts the three fades and loads the
 * arrow bitmaps; initView must come first because both later steps use the fields it sets. A touch
 * listener swallows every touch on the scroll view while isEnabledScrollView is false. The fade
 * whose view has id relboxgreen2four flips that flag on end, so scrolling unlocks once the last
 * box has finished.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc06;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
    public LayoutInflater inflator;

    public RelativeLayout rootcontainer;

    public HorizontalScrollView scroll1;

    public ImageView arrTissueImgVw,arrBilateralImgVw,arrPseudImgVw,arrTrueImgVw,arrJointedImgVw,arrLegsImgVw,arrPresenceImgVw;
    /**
     * Shared gate between the touch listener, which reads it, and the animation end callback,
     * which is the only place that sets it to true.
     */
    public boolean isEnabledScrollView = false;
    
    public RelativeLayout rlCoelenterate,rlPlatyhelmin,rlNematoda;
    public RelativeLayout PlantaeRel;
    public CustomView(Context context)
    {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t3_03_b,
                null);
        addView(rootcontainer); 
        HeaderAnimationClass hac = new HeaderAnimationClass();
        hac.transObject(findViewById(R.id.heading));
        hac.transObject(findViewById(R.id.headingshadow));

        initView();
        
        // Offsets and durations are in milliseconds, so the boxes fade from 0.2 to 1.0 over
        // 5500–7000, 6800–8300 and 8500–10000 after the animations start; the last ends at 8500 +
        // 1500 = 10000.
        alphaAnimation(rlCoelenterate, 5500, 1500, 0.2f, 1.0f);
        alphaAnimation(rlPlatyhelmin, 6800, 1500, 0.2f, 1.0f);
        alphaAnimation(rlNematoda, 8500, 1500, 0.2f, 1.0f);
        
        setImageFromMsdataFolder();

        // The completion callback releases the main player once the track ends; the destroy
        // listener below releases it too if the screen closes earlier.
        MediaHelper.playMusic("cbse_g09_s02_l07_t3_03_b_73", new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                MediaHelper.releaseMainPlayer();
            }
        });

        // Scrolling stays blocked until the last box has faded in
        scroll1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the event so the scroll view never scrolls; false lets
				// it handle the touch normally.
				return !isEnabledScrollView;
			}
		});

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                // disposeAll runs before the player is released, the same order as the other
                // screens.
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        
        
        MediaHelper.triggerRedraw();
    }

    private void initView()
    {
        scroll1 = (HorizontalScrollView) rootcontainer.findViewById(R.id.scrollt3_03_b);
        // The box lookups use this view's findViewById, which searches the same tree as
        // rootcontainer because that is this view's child.
        rlCoelenterate=(RelativeLayout)findViewById(R.id.relboxgreen2second);
        rlPlatyhelmin=(RelativeLayout)findViewById(R.id.relboxgreen2third);
        rlNematoda=(RelativeLayout)findViewById(R.id.relboxgreen2four);
        
        arrTissueImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrTissue);
        arrBilateralImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrBilaterally);
        arrPseudImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrPseudocoelom);
        arrTrueImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrTrue);
        arrJointedImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrJointed);
        arrLegsImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrLegs);
        arrPresenceImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrPresenceof);
    }

    private void setImageFromMsdataFolder() 
    {
        // Three arrows share one image name and two others share another, so each view gets its
        // own loadImage call for the same name.
        arrTissueImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_05"));
        arrBilateralImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_02"));
        arrPseudImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_02"));
        arrTrueImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_02"));
        arrJointedImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_03"));
        arrLegsImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_03"));
        arrPresenceImgVw.setImageBitmap(MediaHelper.loadImage("t3_03_b_04"));
    }

    /**
     * Builds an alpha fade with a start delay and attaches it with setAnimation; it begins on the
     * next drawn frame and does not repeat.
     */
    public void alphaAnimation(final View view, int startOffset, int duration, float from, float to) 
    {
        Animation alpha = new AlphaAnimation(from, to);
        alpha.setStartOffset(startOffset);
        alpha.setDuration(duration);
        view.setAnimation(alpha);

        alpha.setAnimationListener(new Animation.AnimationListener() 
        {
            @Override
            public void onAnimationStart(Animation animation) 
            {
                // The view's own alpha multiplies with the animated alpha, so setting it to 1 lets
                // the fade run its full 0.2 to 1.0 range.
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) 
            {
                // Only the box with this id unlocks scrolling; it is rlNematoda, the last fade to
                // end.
                if(view.getId() == R.id.relboxgreen2four){
                    isEnabledScrollView = true;
                }
            }
        });

    }
  }
