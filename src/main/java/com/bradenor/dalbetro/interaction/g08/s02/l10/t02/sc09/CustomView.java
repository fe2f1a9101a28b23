/*
 * Builds one interactive screen. The constructor inflates a layout holding three tappable groups,
 * each with an intact image, a broken image, a label and a balloon. It assigns bitmaps loaded
 * through MediaHelper, fades the three groups in after a delay and starts a narration clip. Tap
 * listeners are attached only in clickEnable, which runs from the narration's completion callback,
 * so taps do nothing until the clip ends. Each tap goes through onClick to preg, temple or wet,
 * which swap the images, dim the label and later hide the group and slide its balloon sideways
 * using the shared ViewAnimation.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc09;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class CustomView extends MSView implements View.OnClickListener {

    private Context context;
    private LayoutInflater mInflater; 
    private RelativeLayout rootContainer;
    
    private RelativeLayout templeLay;
    private RelativeLayout pregLay;
    private RelativeLayout wetLay;
    
    private RelativeLayout wetBalloon;
    private RelativeLayout templeBalloon;
    private RelativeLayout pregBalloon;
    
    public ImageView temple;
    public ImageView templeBroken;
    public ImageView preg;
    public ImageView pregBroken;
    public ImageView wet;
    public ImageView wetBroken;
    
    public TextView pregText;
    public TextView templeText;
    public TextView wetText;
    
    public TextView pregTextExpl;
    public TextView templeTextExpl;
    public TextView wetTextExpl;
    
    
    public boolean active;
	/**
	 * One helper instance is reused for every fade and slide on this screen.
	 */
	public ViewAnimation viewAnimation = new ViewAnimation();
	
    public CustomView(Context context) {
        super(context);
        // instantiate layout xml file into layout
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent and then added by addView, so this view holds
        // the tree that every findViewById below searches.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l10_t02_sc09, null);
        addView(rootContainer);
        // Narration starts before the views below are looked up, and the completion callback calls
        // clickEnable, which reads templeLay, pregLay and wetLay; those fields must already be
        // assigned by the time the clip finishes.
        playAudio("cbse_g08_s02_l10_t02_f09");   
        pregText=(TextView)findViewById(R.id.pregText);
        templeText=(TextView)findViewById(R.id.templeText);
        wetText=(TextView)findViewById(R.id.wetText);
        
        pregTextExpl=(TextView)findViewById(R.id.pregExplanationText);
        templeTextExpl=(TextView)findViewById(R.id.tempExplanationText);
        wetTextExpl=(TextView)findViewById(R.id.wetExplanationText);
                
        templeLay = (RelativeLayout)findViewById(R.id.templeLayout);	
        pregLay = (RelativeLayout)findViewById(R.id.pregLayout);	
        wetLay = (RelativeLayout)findViewById(R.id.wetLayout);
        
        wetBalloon=(RelativeLayout)findViewById(R.id.wetBalloon);
        templeBalloon=(RelativeLayout)findViewById(R.id.templeBalloon);
        pregBalloon=(RelativeLayout)findViewById(R.id.pregBalloon);
        
        temple=(ImageView)findViewById(R.id.templeCircle);
        templeBroken=(ImageView)findViewById(R.id.templeBroken);
        preg=(ImageView)findViewById(R.id.pregCircle);
        pregBroken=(ImageView)findViewById(R.id.pregBroken);
        wet=(ImageView)findViewById(R.id.wetCircle);
        wetBroken=(ImageView)findViewById(R.id.wetBroken);
        
        wetBalloon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_06")));
        templeBalloon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_04")));
        pregBalloon.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_05")));
        
        // The three intact images share one bitmap key and the three broken images share another,
        // but each view gets its own BitmapDrawable wrapper.
        temple.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_01")));
        preg.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_01")));
        wet.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_01")));
        
        templeBroken.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_02")));
        pregBroken.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_02")));
        wetBroken.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_09_02")));
        
        // After a delay argument of 600, the three groups are made visible (vis 1) and faded
        // together from alpha 0 to 1 over 800.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
            	
            	viewAnimation.alphaanimation(templeLay, 800,0 ,1, 1);
            	viewAnimation.alphaanimation(pregLay, 800,0 ,1, 1);
            	viewAnimation.alphaanimation(wetLay, 800,0 ,1, 1);
            }
        }, 600);
        
        // When MediaHelper reports that the screen is being destroyed, disposeAll runs first and
        // the main player is released after it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
				MediaHelper.releaseMainPlayer();
            }
        });
		
        MediaHelper.triggerRedraw();
    } 
    
    /**
     * Handles a tap on the preg group: it plays the sound effect, turns off clicking on that
     * layout so a second tap cannot run this again, shows the broken image in place of the intact
     * one and dims the label to 30% opacity.
     */
    private void preg() {
    	MediaHelper.playSfx();
    	pregLay.setClickable(false);
    	preg.setVisibility(View.INVISIBLE);
    	pregBroken.setVisibility(View.VISIBLE);
    	pregText.setAlpha(0.3f);
    	// After a 1200 delay the whole group is hidden and its balloon slides from its place to
    	// the value MkWidgetUtil.getDpAsPerResolutionX returns for 900, over 1000; fillAfter in
    	// transanimation keeps the balloon at that end point.
    	postThreadDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            	pregLay.setVisibility(View.INVISIBLE);
            	viewAnimation.transanimation(pregBalloon, 0, MkWidgetUtil.getDpAsPerResolutionX(900), 0,0, 1000);
            }
        }, 1200);
    	
    }
    /**
     * Runs the same sequence as preg for the temple group, except that its balloon slides toward
     * negative x, using the value for -900, over 1200 instead of 1000.
     */
    private void temple() {
    	MediaHelper.playSfx();
    	templeLay.setClickable(false);
    	temple.setVisibility(View.INVISIBLE);
    	templeBroken.setVisibility(View.VISIBLE);
    	templeText.setAlpha(0.3f);
    	postThreadDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            	templeLay.setVisibility(View.INVISIBLE);
            	viewAnimation.transanimation(templeBalloon, 0, MkWidgetUtil.getDpAsPerResolutionX(-900), 0,0, 1200);
            }
        }, 1200);
    	
    }
    /**
     * Runs the same sequence for the wet group; its balloon moves in the same direction and for
     * the same duration as temple's.
     */
    private void wet() {
    	MediaHelper.playSfx();
    	wetLay.setClickable(false);
    	wet.setVisibility(View.INVISIBLE);
    	wetBroken.setVisibility(View.VISIBLE);
    	wetText.setAlpha(0.3f);
    	postThreadDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            	wetLay.setVisibility(View.INVISIBLE);
            	viewAnimation.transanimation(wetBalloon, 0, MkWidgetUtil.getDpAsPerResolutionX(-900), 0,0, 1200);
            }
        }, 1200);
    }
    /**
     * setOnClickListener also makes a view clickable, so calling this again after a tap would
     * re-enable a group that preg, temple or wet had turned off. Here it runs only from the single
     * narration completion.
     */
    public void clickEnable(){
    	templeLay.setOnClickListener(this);
    	pregLay.setOnClickListener(this);
    	wetLay.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		// Dispatches on the tapped layout's id; any other id matches no case and does nothing.
		switch (v.getId()) {
		case R.id.wetLayout:
			wet();
			break;
		case R.id.templeLayout:
			temple();
			break;
		case R.id.pregLayout:
			preg();
			break;
		}
	}
	/**
	 * Plays the named clip through MediaHelper and enables tapping only when the clip completes.
	 */
	public void playAudio(String txt) {
        MediaHelper.playMusic(txt, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            	clickEnable();
            }
        });
    }
}
