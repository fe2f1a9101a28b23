/*
 * Reveals four cards, each with an image, a coloured title and a description, on a timeline while
 * two audio clips play in turn. The constructor binds the views, colours the titles and loads the
 * images. It then hands the timed animations to a shared ViewAnimation: the four containers scale
 * in first, then the first three cards' contents appear at set offsets. The fourth card waits
 * until the first clip completes; at that point playAudio chains the second clip and animates that
 * card.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc21;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	
	
	private RelativeLayout rootContainer;
	private RelativeLayout relLay1, relLay2, relLay3, relLay4;
	/**
	 * Indices 0–3 hold the titles and 4–7 the matching descriptions, so card n uses text[n] and
	 * text[n + 4]; textId must keep that order.
	 */
	public TextView text[] = new TextView[8];
	public int[] textId = { R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3, R.id.text4,R.id.desc1,R.id.desc2,R.id.desc3,R.id.desc4};
	public ImageView image[] = new ImageView[4];
	public int[] imageId = { R.id.image1, R.id.image2, R.id.image3, R.id.image4};
	/**
	 * These names match imageId by index, so both arrays must keep the same length and order.
	 */
	public String[] drawableString = {"t2_21_01", "t2_21_02","t2_21_03","t2_21_04"};
	
	public ViewAnimation viewAnimation = new ViewAnimation();
	
	/**
	 * Stays false until the first clip completes and is never reset, so the chaining in playAudio
	 * happens once per view.
	 */
	public boolean first;
	public int i = 1;
	
	
	public CustomView(Context context) {
        super(context);
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater1.inflate(R.layout.cbse_g08_s02_l06_t02_sc21, null);
        addView(rootContainer);
        // These lookups search this view's own tree, so they work only because rootContainer was
        // added just above.
        relLay1 = (RelativeLayout) findViewById(R.id.lay1);
        relLay2 = (RelativeLayout) findViewById(R.id.lay2);
        relLay3 = (RelativeLayout) findViewById(R.id.lay3);
        relLay4 = (RelativeLayout) findViewById(R.id.lay4);
        
        for (int i = 0; i < text.length; i++)
        {
            text[i] = (TextView) findViewById(textId[i]);
        }
        
        // Only the four titles are recoloured. Each must have a GradientDrawable background in the
        // layout, or the cast throws ClassCastException.
        for(int i =0; i<4; i++)
        	((GradientDrawable)text[i].getBackground()).setColor(Color.parseColor("#00b285"));
        
        for (int i = 0; i < image.length; i++)
        {
        	image[i] = (ImageView) findViewById(imageId[i]);
			image[i].setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage(drawableString[i])));
        }
                
       
        // The containers scale from zero about their centres for 500 ms each, starting at 400,
        // 900, 1300 and 1700 ms, so the last is fully shown at 2200 ms.
        viewAnimation.scaleObject(relLay1, 0f, 1, 0, 1, 0.5f, 0.5f, 500, 400);
        viewAnimation.scaleObject(relLay2, 0f, 1, 0, 1, 0.5f, 0.5f, 500, 900);
        viewAnimation.scaleObject(relLay3, 0f, 1, 0, 1, 0.5f, 0.5f, 500, 1300);
        viewAnimation.scaleObject(relLay4, 0f, 1, 0, 1, 0.5f, 0.5f, 500, 1700);
        
        // Card 1: image and title fade in at 3500 ms. The description fades from 3700 ms and, from
        // 4000 ms, slides down from a converted 40 above. Cards 2 and 3 repeat this at
        // 5500/5700/6000 and 9500/9700/10000 ms.
        viewAnimation.alphaanimation(image[0], 500, 0.0f, 1.0f, 1, 2000+1500);
        viewAnimation.alphaanimation(text[0], 500, 0.0f, 1.0f, 1, 2000+1500);
        viewAnimation.alphaTrans(text[4], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 500, 2200+1500, 500,2500+1500);
        
        viewAnimation.alphaanimation(image[1], 500, 0.0f, 1.0f, 1, 3500+2000);
        viewAnimation.alphaanimation(text[1], 500, 0.0f, 1.0f, 1, 3500+2000);
        viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 500, 3700+2000, 500,4000+2000);
        
        viewAnimation.alphaanimation(image[2], 500, 0.0f, 1.0f, 1, 5500+4000);
        viewAnimation.alphaanimation(text[2], 500, 0.0f, 1.0f, 1, 5500+4000);
        viewAnimation.alphaTrans(text[6], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 500, 5700+4000, 500,6000+4000);
        
        
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
            	disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        playAudio("cbse_g08_s02_l06_t02_sc21_a");
        MediaHelper.triggerRedraw();
     }
	
	public void playAudio(String src) {
        MediaHelper.playMusic(src, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the first clip chains into the second one
                if (!first) {
                    // The flag is set before the recursive call, so clip b's completion finds it
                    // true and does nothing. The chain is clip a, then clip b, and stops there.
                    first = true;
                     playAudio("cbse_g08_s02_l06_t02_sc21_b");
                     // These offsets count from the end of clip a: image and title at 2000 ms,
                     // description fade at 2200 ms, slide at 2500 ms.
                     viewAnimation.alphaanimation(image[3], 500, 0.0f, 1.0f, 1, 1500+500);
                     viewAnimation.alphaanimation(text[3], 500, 0.0f, 1.0f, 1, 1500+500);
                     viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 500, 2200, 500,2500);
                }
            }
        });
    }

}
