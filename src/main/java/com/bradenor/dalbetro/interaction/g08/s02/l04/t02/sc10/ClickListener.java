/*
 * Handles taps on the six reaction labels. Each tap clears the previous result, locks all six
 * labels, shows the matching cover text and plays the matching video clip. When the clip ends,
 * touch handlers on relative[4..6] and drag handlers on text[14..16] are wired to one shared
 * dragListener, and the labels are unlocked again. The constructor also schedules that same wiring
 * for 14 seconds later through msView, so dragging works even without a tap. Every array comes
 * from CustomView, and its index order there fixes what each index here refers to.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc10;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener
{
	public MSView msView;
	public int checkValMetal, checkValNonmetal;
	public ViewAnimation viewAnimation=new ViewAnimation();
	public VideoView video;
	/**
	 * The same array object is handed to dragListener, so this class and that listener see one set
	 * of six flags.
	 */
	public boolean[] state={false, false, false, false, false, false};
	public RelativeLayout[]  relative;
	public TextView[] text;
	public ImageView[] image;
	public dragListener drag ;
	public Context context;
	public int val;
	public Drawable[] drawable;
	public boolean active;
	
	
	
	public ClickListener
	(Context context,MSView msView,RelativeLayout[] relative,TextView[] text,ImageView[] image,VideoView video,Drawable[] drawable,boolean active)
	{
		this.msView=msView;
		this.relative=relative;
		this.image=image;
		this.text=text;
		this.video=video;
		this.context=context;
		this.drawable=drawable;
		this.active=active;
		// val has not been assigned yet, so dragListener receives 0, and as an int it is copied
		// rather than linked to this field.
		drag=new dragListener
				(context,msView,relative,text,image,video,val,state,drawable);
		
		// The delay is 14000 ms, or 14 s. drag() sets the same handlers as callDragListener() but
		// does not touch text[1] or relative[7].
		msView.postThreadDelayed(new Runnable() 
		{	
			@Override
			public void run()
			{
				drag();
			}
		},14000L);
	}
	
	/**
	 * A value of 2 locks text[2..7], the six equation labels, and 1 unlocks them. Any other value
	 * changes nothing.
	 */
	private void disableEnable(int value)
	{
		if(value==2)
		{
			for(int i=2;i<8;i++)
			{
				text[i].setClickable(false);
			}
		}
		if(value ==1)
		{ 
			 for(int i=2;i<8;i++)
			 {
				 text[i].setClickable(true);
			}
		}
	}
	
	/**
	 * Resets the screen before a new clip. It strips touch handlers from relative[4..6] and
	 * disables relative[7] so nothing can be dragged or submitted during playback. It hides the
	 * prompt and shows the video area, and hides every cover text[8..13] so only the newly tapped
	 * one is visible. It also resets text[14..16] to grey.
	 */
	private void hide()
	{
		image[4].setVisibility(View.INVISIBLE); 
		image[5].setVisibility(View.INVISIBLE);
		image[6].setVisibility(View.INVISIBLE);
		text[17].setVisibility(View.INVISIBLE); 
		text[18].setVisibility(View.INVISIBLE);
		text[19].setVisibility(View.INVISIBLE);
		relative[4].setOnTouchListener(null);
		relative[5].setOnTouchListener(null);
		relative[6].setOnTouchListener(null);
		relative[7].setClickable(false);
		text[1].clearAnimation();
		text[1].setVisibility(View.INVISIBLE);
		relative[1].setVisibility(View.VISIBLE);
		video.setVisibility(View.VISIBLE);

		for(int i=8;i<14;i++)
		{
			text[i].setVisibility(View.INVISIBLE);
		}
		text[14].setBackgroundColor(Color.parseColor("#aaaaaa"));
		text[15].setBackgroundColor(Color.parseColor("#aaaaaa"));
		text[16].setBackgroundColor(Color.parseColor("#aaaaaa"));  
	}
	/**
	 * Runs when a clip completes. Besides restoring the drag wiring, it hides the prompt and
	 * re-enables relative[7].
	 */
	public void callDragListener()
	{
		text[1].setVisibility(View.INVISIBLE);
		relative[4].setOnTouchListener(drag);
		relative[5].setOnTouchListener(drag);
		relative[6].setOnTouchListener(drag);
		text[14].setOnDragListener(drag);
		text[15].setOnDragListener(drag);
		text[16].setOnDragListener(drag);
		relative[7].setClickable(true);
	}
	
	public void drag() 
	{
		relative[4].setOnTouchListener(drag);
		relative[5].setOnTouchListener(drag);
		relative[6].setOnTouchListener(drag);
		text[14].setOnDragListener(drag);
		text[15].setOnDragListener(drag);
		text[16].setOnDragListener(drag);
	}
	
	@Override
	public void onClick(View v) 
	{ 
		// The ids of text[2..7] are equation1..6, and tapping equationN shows cover text[7+N] and
		// plays the clip named with suffix equationN. For example, equation3 shows text[10]. Ids
		// not listed fall through and do nothing.
		switch(v.getId())
		{
			case R.id.equation1:
				hide();
				disableEnable(2);
				text[8].setVisibility(View.VISIBLE);
				String audio = "cbse_g08_s02_l04_t02_sc10_equation1";
				MediaHelper.playSfx();
				playVideo(audio);
			break;
			case R.id.equation2:
				hide();
				disableEnable(2);
				text[9].setVisibility(View.VISIBLE);
				MediaHelper.playSfx();
				String audio1 = "cbse_g08_s02_l04_t02_sc10_equation2";
				playVideo(audio1);
			 break;
			case R.id.equation3:
				hide();
				disableEnable(2);
				MediaHelper.playSfx();
				text[10].setVisibility(View.VISIBLE);
				String audio2 = "cbse_g08_s02_l04_t02_sc10_equation3";
				playVideo(audio2);
			 break;
			case R.id.equation4:
				hide();
				disableEnable(2);
				text[11].setVisibility(View.VISIBLE);
				MediaHelper.playSfx();
				String audio3 = "cbse_g08_s02_l04_t02_sc10_equation4";
				playVideo(audio3);
			 break;
			case R.id.equation5:
				hide();
				disableEnable(2);
				text[12].setVisibility(View.VISIBLE);
				MediaHelper.playSfx();
				String audio4 = "cbse_g08_s02_l04_t02_sc10_equation5";
				playVideo(audio4);
			 break;
			 
			case R.id.equation6:
				hide();
				disableEnable(2);
				text[13].setVisibility(View.VISIBLE);
				MediaHelper.playSfx();
				String audio5 = "cbse_g08_s02_l04_t02_sc10_equation6";
				playVideo(audio5);
			 break;	 
			
		}
	}
	/**
	 * Locks the labels once the player is prepared and started. On completion it releases that
	 * player and unlocks the labels.
	 */
	public void playAudio(String soundId)
	{
		MediaHelper.playMusicWithListeners(soundId, new MediaPlayer.OnPreparedListener() 
		{
			@Override
			public void onPrepared(MediaPlayer mp) 
			{
				mp.start();
				for(int i=2;i<8;i++)
				{
					text[i].setClickable(false);
				}
				
			}
		}, new MediaPlayer.OnCompletionListener() 
		{	
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
				for(int i=2;i<8;i++)
				{
					text[i].setClickable(true);
				}
			}
		});
	}
	
	/**
	 * The labels stay locked from the tap until this completion callback runs, which rewires
	 * dragging and then unlocks them.
	 */
	public void playVideo(String soundId)
	{
		MediaHelper.playVideoWithListener(video, soundId, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				callDragListener();
				disableEnable(1);
			}
		});
	}
}
