/*
 * Builds the quiz screen. It inflates the layout, looks up its views, styles the options and the
 * dimmed submit button, and creates the ClickListener that shares its arrays. Input starts only
 * when the intro audio finishes: then the listeners are attached and just the clean and sooty
 * options are enabled. A screen-destroy callback disposes the view and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t04.sc09;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class CustomView extends MSView{
	private RelativeLayout rootContainer;
	public ClickListener click;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public TextView submit;
	/**
	 * Filled in the order of textid, and ClickListener relies on that order, e.g. text[5] is the
	 * submit button.
	 */
	public TextView[] text = new TextView[10];
	public int textid[] = {R.id.clean,R.id.sooty,R.id.co,R.id.so,R.id.no,R.id.submit
			,R.id.questionText,
			R.id.feedbackText,
			R.id.feedbackText2,
			R.id.submitShadow};
	
	/**
	 * Passed by reference to ClickListener, which writes the chosen option and the question number
	 * into slots 0 and 1.
	 */
	public int[] indexCheck = {0,0,0,0};
	public ImageView[] image = new ImageView[3];
	public int imageid[] = {R.id.blueFlame,R.id.yellowFlame,R.id.candle};
	
	public LinearLayout linear[] = new LinearLayout[2];
	public int linearid[] = {R.id.cleanSootyLay,R.id.cosonoLay};
	
	public RelativeLayout relative[] = new RelativeLayout[2];
	public int relativeid[] = {R.id.firstlay,R.id.secondLay};
	
	public Drawable[] drawable = new Drawable[3];
	public String[] drawableString = {"t4_01_01_b_01","t4_01_01_b_02","t4_01_01_b_03"};
	public boolean[] clickEnable = {false,false,false,false,false,false};
	/**
	 * Counts playAudio completions to choose the next step.
	 */
	public int k = 0;
	
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)
				 context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the root is detached until addView, so the findViewById lookups below
		// find its children only after that call.
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g10_s02_l04_t01_sc07, null);
		addView(rootContainer);
		
		for(int i=0;i<linear.length;i++){
			linear[i] = (LinearLayout)findViewById(linearid[i]);
		}
		
		for(int i=0;i<relative.length;i++){
			relative[i] = (RelativeLayout)findViewById(relativeid[i]);
		}
		
		for(int i=0;i<text.length;i++){
			text[i] = (TextView)findViewById(textid[i]);
		}
		
		for(int i=0;i<image.length;i++){
			image[i] = (ImageView)findViewById(imageid[i]);
		}
		for(int i=0;i<drawable.length;i++){
			// Each name in drawableString becomes a bitmap drawable at the same index.
			drawable[i] = new BitmapDrawable(getResources(),MediaHelper.loadImage(drawableString[i]));
		}
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#ba68c8", 0));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#ba68c8", 0));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#ba68c8", 0));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#ba68c8", 0));
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#ba68c8", 0));
		text[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#3e42eb", 180));
		text[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff","#000000", 180));
		// Dimmed until an option is picked; ClickListener restores full opacity.
		text[5].setAlpha(0.4f);
		
		text[2].setText(Html.fromHtml("CO<sub><small>2</small></sub>"));
		text[3].setText(Html.fromHtml("SO<sub><small>2</small></sub>"));
		
		text[4].setText(Html.fromHtml("NO<sub><small>2</small></sub>"));
		
		text[6].setText("Saturated hydrocarbons burn in the presence of sufficient"
						+" oxygen and give a________ flame.");
		
		click = new ClickListener(this,text,linear,relative,image,indexCheck,clickEnable,drawable);
		
		MediaHelper.playMusic("cbse_g10_s02_l04_t4_01_01_b", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Releases the finished player, then attaches the listener to text[0] through
				// text[5] and disables them all, so at first only clean and sooty accept taps.
				arg0.release();
				for(int i=0;i<6;i++){
					text[i].setOnClickListener(click);
					text[i].setEnabled(false);
				}
				text[0].setEnabled(true);
				text[1].setEnabled(true);
				
				callClick();
			}
		});
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	public void callClick(){
		text[0].setOnClickListener(click);
		text[1].setOnClickListener(click);
	}
	
	/**
	 * Plays a clip and counts completions in k: at k=1 it starts a second clip, at k=2 it attaches
	 * the clean and sooty listeners, and later completions do nothing.
	 */
	public void playAudio(String audiopath){
		MediaHelper.playMusic(audiopath, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				k++;
				 if(k==1){
					 playAudio("cbse_g09_s02_l10_sc02b");
				 }else if(k==2){
					 callClick();
				 }
			}
		});
	}
	
}
