/*
 * Builds the reaction screen. It inflates the layout, fills the layout, image and text arrays from
 * the id tables, loads bitmaps, sets the six reaction labels and starts entry animations. It then
 * creates a ClickListener that shares those arrays. Two narration clips play one after the other,
 * and only after the second ends do the six labels get the click listener. A screen-destroy
 * listener registered with MediaHelper disposes the views and releases the main and video players.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	public boolean active;
	public ClickListener click;
	public VideoView video;
	public RelativeLayout[]  relative=new RelativeLayout[9];
	public TextView[] text=new TextView[20];
	public ImageView[] image=new ImageView[7];
	/**
	 * The order of these id tables sets each index meaning used here and in ClickListener. For
	 * example, text[2] is equation1 and text[14] is firstTextCov, so reordering any table breaks
	 * both classes.
	 */
	public int[] relativeId={
		R.id.parentLayout,R.id.videoLayout,R.id.leftLayout,R.id.rightLayout,R.id.firstText,R.id.secondText,
		R.id.thirdText,R.id.submitLayout,R.id.bottomLayout};	
	public int[] imageId={
		R.id.backImage,R.id.videoImageBackground,R.id.submitBack,R.id.submitCover,R.id.videoImage,
		R.id.videoImage1,R.id.videoImage2};
	public int[] textId={
		R.id.headerText,R.id.tapText,R.id.equation1,R.id.equation2,R.id.equation3,R.id.equation4,
		R.id.equation5,R.id.equation6,R.id.equation1Cover,R.id.equation2Cover,R.id.equation3Cover,
		R.id.equation4Cover,R.id.equation5Cover,R.id.equation6Cover,R.id.firstTextCov,R.id.secondTextCov,
		R.id.thirdTextCov,R.id.centerText,R.id.leftText,R.id.rightText};
	/**
	 * Counts finished narration clips, starting at 1. It reaches 2 after the first clip, which
	 * starts the second, and 3 after the second, which enables the labels.
	 */
	public int first=1;
	public String[] drawableString={"t2_10_01","t2_10_04","t2_10_02","t2_10_03","t2_10_05"};
	/**
	 * Has one name per slot in drawable. The loading loop runs to drawable.length, which is 8, so
	 * this array needs at least 8 entries.
	 */
	public String[] string={"t2_10_07_zinc_coppersulphate","t2_10_08_iron_coppersulphate",
			"t2_10_09_copper_zincsulphate","t2_10_10_iron_zincsulphate","t2_10_11_zinc_ironsulphate",
			"t2_10_12_ironsulphate_copper",	"t2_10_07_zinc_coppersulphate_1","t2_10_11_zinc_ironsulphate_2"};
	public ViewAnimation viewAnimation = new ViewAnimation();
	public Drawable[] drawable = new Drawable[8];
	public Bitmap left, right;
	
	public CustomView(Context context) 
	{
		super(context);
		LayoutInflater mInflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout root = (RelativeLayout) mInflater.
				inflate(R.layout.cbse_g08_s02_l04_t02_sc10, null);
		addView(root);  
		
		video=(VideoView) findViewById(R.id.videoView);
	    
	    for(int i=0;i<drawable.length;++i)
	    {
	    	drawable[i] = new BitmapDrawable(getResources(), 
        			MediaHelper.loadJpgBitmap(string[i]));
	    }
		for(int i=0;i<relative.length;++i)
		{
			relative[i]=(RelativeLayout) findViewById(relativeId[i]);
		}

		for(int i=0;i<image.length;++i)
		{
			image[i]=(ImageView) findViewById(imageId[i]);
		}	

		for(int i=0;i<text.length;++i)
		{
			text[i]=(TextView) findViewById(textId[i]);
		}		
        
		// The right panel is a mirror image of the left one, so both sides come from one loaded
		// bitmap.
		left = MediaHelper.loadImage(drawableString[3]);
        right = flip(left);
	    
           
        
		image[1].setBackground(new BitmapDrawable(getResources(), 
				MediaHelper.loadImage(drawableString[1])));  
		image[2].setBackground(new BitmapDrawable(getResources(), 
				MediaHelper.loadImage(drawableString[4])));  
		image[0].setBackground(new BitmapDrawable(getResources(), 
				MediaHelper.loadJpgBitmap(drawableString[0])));  
		
		relative[2].setBackground(new BitmapDrawable(getResources(), left));  
		relative[3].setBackground(new BitmapDrawable(getResources(), right));
		
		text[0].setText(R.string.displaceHeading);
		text[1].setText("Arrange the metals in order of their reactivity.");
		text[2].setText(Html.fromHtml("CuSO<sub>4</sub> + Zn"));
		text[3].setText(Html.fromHtml("CuSO<sub>4</sub> + Fe"));
		text[4].setText(Html.fromHtml("ZnSO<sub>4</sub> + Cu"));
		text[5].setText(Html.fromHtml("FeSO<sub>4</sub> + Cu"));
		text[6].setText(Html.fromHtml("ZnSO<sub>4</sub> + Fe"));
		text[7].setText(Html.fromHtml("FeSO<sub>4</sub> + Zn"));		

		// The parent layout fades in after 100 ms and the rest after 1000 ms. Each transanimation
		// call makes its layout visible and starts after a 1000 ms delay.
		viewAnimation.alphaanimation(relative[0],1000, 0, 1, 1, 100);
		viewAnimation.alphaanimation(image[1],1000, 0, 1, 1, 1000);
		viewAnimation.alphaanimation(text[1],1000, 0, 1, 1, 1000);
		viewAnimation.alphaanimation(relative[1],1000, 0, 1, 1, 1000);
		viewAnimation.transanimation(relative[2], -300,0f,0f,0f, 800, 1000);
		viewAnimation.transanimation(relative[3], 300,0f,0f,0f,800, 1000);
		viewAnimation.transanimation(relative[8], 0f,0f,300,0f,800,1000);

		// active is still its default false here, and the boolean is copied, so setting it to true
		// later does not reach ClickListener.
		click=new ClickListener(context,this,relative,text,image,video,drawable,active);
		
		
		// Starts the narration chain. Its completion callback advances first and starts the second
		// clip.
		playAudio("cbse_g08_s02_l04_t02_sc10_first");
		  
		// On screen teardown, views are disposed first and then both MediaHelper players are
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() 
		{	
			@Override
			public void onScreenDestroy() 
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
				MediaHelper.releaseVideoPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	
	/**
	 * Mirrors a bitmap horizontally into a new ARGB_8888 bitmap of the same size. Scaling x by -1
	 * flips the image around x = 0, and translating by the width moves it back into view. For a
	 * width of 200, column 0 ends up in column 199.
	 */
	public Bitmap flip(Bitmap src)
	{
		Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dst);
		Matrix matrix = new Matrix();
		matrix.setScale(-1, 1);
		matrix.postTranslate(src.getWidth(), 0);
		canvas.drawBitmap(src, matrix, null);
		return dst;
	    
	}
	/**
	 * Each completion releases its player before first is incremented. The first completion
	 * therefore plays the second clip through this same method, and the second completion enables
	 * the labels.
	 */
	public void playAudio(String soundId)
	{
		MediaHelper.playMusicWithListeners(soundId, new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) 
			{
				mp.start();
			}
		}, new MediaPlayer.OnCompletionListener() 
		{
			@Override
			public void onCompletion(MediaPlayer mp) 
			{
				mp.release();
				first++;
				if(first==2)
				{
					playAudio("cbse_g08_s02_l04_t02_sc10_second");
				}
				if(first==3)
				{
					// Only text[2..7] get the listener, which matches the ids handled in
					// ClickListener.onClick.
					for(int i=2;i<8;i++)
					{
						active=true;
						text[i].setOnClickListener(click);
					}
				}
			}
		});
	}
}
