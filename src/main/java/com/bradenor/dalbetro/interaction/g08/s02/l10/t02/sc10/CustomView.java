/*
 * Builds an animated screen with no touch handling. The constructor inflates the layout, tints two
 * circles, and loads a hand bitmap plus a mirrored copy for the right-side hands. It then queues
 * every entrance animation at once, with staggered start offsets, so they play as a timed
 * sequence. Narration runs through playAudio, whose completion callback chains a second clip
 * exactly once using the first counter and sets active. flip produces the mirrored bitmap, and the
 * ViewAnimation in this package supplies the fades and slides.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

public class CustomView extends MSView {

    private Context context;
    private LayoutInflater mInflater; 
    private RelativeLayout rootContainer;
    
    public TextView heading;
    
    public ImageView bigCircle;
    public ImageView smallCircle;
    public ImageView mother;
    public ImageView text;
    public ImageView leftHand1;
    public ImageView leftHand2;
    public ImageView leftHand3;
    public ImageView rightHand1;
    public ImageView rightHand2;
    public ImageView rightHand3;
    
    /**
     * Tracks which narration clip is playing: it is 1 during the first clip and is set to 2 before
     * the second starts, so the second clip's completion does not start it again.
     */
    public int first=1;
    public boolean active;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public Bitmap hand,flipHand;
	
    public CustomView(Context context) {
        super(context);
        // instantiate layout xml file into layout
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l10_t02_sc10, null);
        addView(rootContainer);
        playAudio("cbse_g08_s02_l10_t02_f10a");   
        bigCircle=(ImageView)findViewById(R.id.bigCircle);
        smallCircle=(ImageView)findViewById(R.id.smallCircle);
        mother=(ImageView)findViewById(R.id.mother);
        text=(ImageView)findViewById(R.id.circularText);
        leftHand1=(ImageView)findViewById(R.id.handLeft1);
        leftHand2=(ImageView)findViewById(R.id.handLeft2);
        leftHand3=(ImageView)findViewById(R.id.handLeft3);
        rightHand1=(ImageView)findViewById(R.id.handRight1);
        rightHand2=(ImageView)findViewById(R.id.handRight2);
        rightHand3=(ImageView)findViewById(R.id.handRight3);
        
        ((GradientDrawable) bigCircle.getBackground()).setColor(Color.parseColor("#d3c8bb"));
        ((GradientDrawable) smallCircle.getBackground()).setColor(Color.parseColor("#b22d00"));
        // The circles above are tinted by casting their layout backgrounds to GradientDrawable,
        // which throws ClassCastException for any other type. The hand is loaded once, flip makes
        // a separate mirrored bitmap, and each side's three views wrap the same bitmap in their
        // own drawables.
        hand=MediaHelper.loadImage("t2_10_01");
        flipHand=flip(hand);
        
        mother.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_10_05")));
        text.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_10_02")));
        
        leftHand1.setBackground(new BitmapDrawable(getResources(),hand));
        leftHand2.setBackground(new BitmapDrawable(getResources(),hand));
        leftHand3.setBackground(new BitmapDrawable(getResources(),hand));
        rightHand1.setBackground(new BitmapDrawable(getResources(),flipHand));
        rightHand2.setBackground(new BitmapDrawable(getResources(),flipHand));
        rightHand3.setBackground(new BitmapDrawable(getResources(),flipHand));
        
        // All animations are queued now and spaced by start offsets: the circles fade in at 800,
        // the mother image at 2000, then the hands slide in alternately left and right from 7500
        // to 9400, and the circular text fades in from 9800.
        viewAnimation.alphaanimation(bigCircle, 1000, 0, 1, 1, 800);
        viewAnimation.alphaanimation(smallCircle, 1000, 0, 1, 1, 800);
        viewAnimation.alphaanimation(mother, 1000, 0, 1, 1, 2000);
        viewAnimation.alphaanimation(text, 800, 0, 1, 1, 9800);
        // Left hands start 500 left of their layout position and right hands 500 right, each
        // sliding to zero offset over 800. For example, rightHand3 begins at 9400 and settles at
        // 10200, after the text fade has begun at 9800.
        viewAnimation.transanimation(leftHand1,-500, 0, 0, 0, 800,7500);
        viewAnimation.transanimation(leftHand2,-500, 0, 0, 0, 800,8200);
        viewAnimation.transanimation(leftHand3,-500, 0, 0, 0, 800,9000);
        viewAnimation.transanimation(rightHand1,500, 0, 0, 0, 800,7900);
        viewAnimation.transanimation(rightHand2,500, 0, 0, 0, 800,8600);
        viewAnimation.transanimation(rightHand3,500, 0, 0, 0, 800,9400);
                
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
     * Mirrors src left to right into a new ARGB_8888 bitmap of the same size and leaves src
     * unchanged. setScale(-1,1) maps x to -x, which puts the image at negative x, and
     * postTranslate by the width brings it back, so x becomes width minus x; with width 100, a
     * point at x 10 lands at 90.
     */
    public Bitmap flip(Bitmap src) {
	    // create new matrix object 
	    Matrix matrix = new Matrix();
	    // mirror horizontally
	    matrix.setScale(-1f, 1f);
	    // setup new bitmap that will be our flipped result
	    Bitmap bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	    // setup canvas for painting
	    Canvas canvas = new Canvas(bmp);
	    // shift the mirrored image back into the visible area
	    matrix.postTranslate(src.getWidth(), 0f);
	    // draw our bitmap flipped with matrix on canvas
	    canvas.drawBitmap(src, matrix, null);
	    return bmp;
	}
    
	/**
	 * Each completion sets active. Only the first completion, while first is 1, sets first to 2
	 * and plays the second clip, whose own completion ends the chain. A later call would not chain
	 * either, because first stays 2.
	 */
	public void playAudio(String txt) {
        MediaHelper.playMusic(txt, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            	active=true;
            	if(first==1){
            		first=2;
            		playAudio("cbse_g08_s02_l10_t02_f10b");
            	}
            }
        });
    }

}
