/*
 * Shows an instruction overlay with narration, then lets a pinch gesture on the parent image drive
 * a ScaleListener that gets the eight object images and both size labels. The constructor inflates
 * the layout and starts the audio. When the audio completes, a click handler is armed on the
 * overlay. That click calls startFunc, which attaches touch handling and hides the overlay.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t01.sc05;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnTouchListener{

    public float mPosX;
    public float mPosY;
    public float mLastTouchX;
    public float mLastTouchY;
    
    private ScaleGestureDetector SGD;
    /**
     * Filled index for index from imageId in the constructor, so both arrays must stay the same
     * length.
     */
    private ImageView image[] = new ImageView[8];
    private ScaleGestureDetector SGD2;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public int mActivePointerId;
    public Context context;

    private RelativeLayout rootContainer;
    private ImageView parent;
    
    public int imageId[] = {R.id.hen, R.id.egg, R.id.humanEgg
    		, R.id.plantCell, R.id.bacteria, R.id.virus
    		, R.id.waterMolecule, R.id.atom};
    
    public TextView size, text2;
    public boolean eggFirst;

	private RelativeLayout instructionLayout;

	public int count;

	public boolean henTouch = true;
    
    
    @SuppressWarnings("deprecation")
	public CustomView(Context _context) {
        super(_context);
        this.context = _context;
        rootContainer = (RelativeLayout) ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
        		inflate(R.layout.cbse_g09_s02_l01_t01_sc02, null);
        addView(rootContainer);
        
        // findViewById must run after addView, because the ids belong to the inflated layout.
        for(int i=0; i<image.length; i++) image[i] = (ImageView) findViewById(imageId[i]);
        
        parent = (ImageView) findViewById(R.id.parent);
        instructionLayout = (RelativeLayout) findViewById(R.id.instructionLayout);

		size = (TextView)findViewById(R.id.sizeText);
		text2 = (TextView)findViewById(R.id.sizeText2);

        playAudio("cbse_g09_s02_l01_t01_sc02");

		// When the screen is destroyed, disposeAll runs before the shared main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
    	// SGD is only created in startFunc, and that is also the only place this listener is
    	// attached. Returning true consumes every touch on parent.
    	SGD.onTouchEvent(event);
    	return true;
    }
    
    public void playAudio(String audio)
    {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The instruction screen can only be dismissed once its audio has finished
				instructionLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startFunc();
					}
				});
			}
		});
	}

	public void startFunc()
	{
		// The touch listener and detector are set up on the click that dismisses the overlay, so
		// gestures only work once the instructions are gone.
		parent.setOnTouchListener(this);
		SGD = new ScaleGestureDetector(getContext(), new ScaleListener(this,
				parent, image, size, text2));
		instructionLayout.setVisibility(INVISIBLE);
	}
}
