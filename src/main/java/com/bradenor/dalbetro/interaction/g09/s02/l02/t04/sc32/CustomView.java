/*
 * Builds the screen by inflating the layout, looking up seven text views and four layouts by id,
 * and styling the buttons. It then plays narration whose completion lets the first two buttons be
 * tapped. The same arrays go to a ClickListener, which drives the rest of the interaction, and a
 * screen-destroy listener disposes the views and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc32;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	public ClickListener click;
	
	public ViewAnimation viewAnimation = new ViewAnimation();
	private RelativeLayout[] relative = new RelativeLayout[4];
	/**
	 * Order matters because ClickListener indexes text by position. This list must stay as long as
	 * text's 7, and relativeid as long as relative's 4, or the lookup loops overrun or leave
	 * nulls.
	 */
	public int textid[] = { R.id.element, R.id.compound, R.id.elementTextclick, R.id.compoundTextClick,
			com.bradenor.dalbetro.cbse.g09.s02.R.id.bottom, R.id.bottomExElem, R.id.bottomExComp };
	public TextView text[] = new TextView[7];

	public int relativeid[] = { R.id.elementView, R.id.compoundView, R.id.firstLay, R.id.clickLay };

	public CustomView(Context context) {
		super(context);
		rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l02_t01_sc04, null);
		addView(rootContainer);
		// The lookups come after addView because findViewById searches this view's children and
		// would not find the inflated layout before it is added.
		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textid[i]);
		}

		for (int i = 0; i < relative.length; i++) {
			relative[i] = (RelativeLayout) findViewById(relativeid[i]);
		}
		
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#f78e57", 180));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#49cef6", "#0077a2", 180));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced", 0));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#68defc", "#eeeced", 0));
		// Created before the narration starts, so enableButton, run from the completion callback,
		// never attaches a null listener.
		click= new ClickListener(this, relative, text);
		playAudio("cbse_g09_s02_l02_t01_sc04");
		

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}


    public void enableButton()
    {
    	text[0].setOnClickListener(click);
    	text[1].setOnClickListener(click);
        
    }
    public void playAudio(String audioUrl) {
        // The buttons become clickable only once the narration has finished
        MediaHelper.playMusic(audioUrl, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            	enableButton();
            }
        });
    }

}
