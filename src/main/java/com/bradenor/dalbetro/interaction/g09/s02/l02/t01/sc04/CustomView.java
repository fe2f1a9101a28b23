/*
 * Builds the screen by inflating its layout and looking up the tiles, drop images, drag labels and
 * texts into index-aligned arrays. It then gives the two drop containers their resting style and
 * creates the long-press and tap listeners that share those arrays. Tiles react only after the
 * intro narration completes, because the listeners are attached in that completion callback. A
 * screen-destroy listener registered with MediaHelper calls disposeAll and releases the main
 * player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t01.sc04;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Screen where the items are sorted into pure substances and mixtures by
 * dragging them onto the matching drop container.
 */
public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	/**
	 * Indices 0 to 7 are the item tiles (salt, water, mud, juice, marble, milk, sugar, tomato), 8
	 * and 9 are the pure and mixture drop containers, and 10 to 12 are the layouts animated at the
	 * end. Every listener relies on this order.
	 */
	public RelativeLayout [] relative = new RelativeLayout[13];
	public int relativeid[] = { R.id.saltClick, R.id.waterClick, R.id.mudClick, R.id.juiceClick,
    				R.id.marbleClick, R.id.milkClick, R.id.sugarClick, R.id.tomatoClick,
    				R.id.puresubstance, R.id.mixture, R.id.pureLay, R.id.mixtureLay, R.id.puremixLay};
	public ViewAnimation viewAnimation = new ViewAnimation();
	public ImageView shadow;
	public TextView Header;
	public ImageView[] dropimage = new ImageView[16];
	public TextView[] dragtext = new TextView[8];
	public LongTouchListener longTouchListener;
	public TextView[] showtext = new TextView[11];
	public TextView bottomText;
	/**
	 * Indices 0 to 7 are the drop images and 8 to 15 the matching drag covers, both in the order
	 * salt, tomato, juice, water, mud, sugar, milk, marbles. An item's cover therefore sits eight
	 * places after its image.
	 */
	public int[] dropid = {R.id.saltDrop, R.id.tomatoDrop, R.id.juiceDrop, R.id.waterDrop, R.id.mudDrop,
    				R.id.sugarDrop, R.id.milkDrop, R.id.marblesDrop,
    				R.id.saltDragCover, R.id.tomatoDragCover, R.id.juiceDragCover, 
    				R.id.waterDragCover, R.id.mudDragCover, R.id.sugarDragCover,
    				R.id.milkDragCover, R.id.marblesDragCover};
	public int[] dragid = {R.id.salText, R.id.tomatoText, R.id.milkText, R.id.juiceText, R.id.waterText,
    				R.id.sugarText, R.id.mudText, R.id.marblesText};
	/**
	 * Entries 0 to 7 describe the items, 8 is the mixture label, 9 the pure label and 10 the
	 * well-done text shown when sorting is complete.
	 */
	public int[] showid = {R.id.saltDescriptionText, R.id.tomatoDescriptionText, R.id.milkDescriptionText, 
			R.id.juiceDescriptionText,R.id.waterDescriptionText, R.id.sugarDescriptionText, R.id.mudDescriptionText,
			R.id.marbleDescriptionText, R.id.mixtureDropText, R.id.pureDropText, R.id.wellDoneText};
	public TextView wellDoneText;
	public ClickListener click;

	// Class constructor
	public CustomView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g09_s02_l02_t01_sc01, null);
		this.addView(rootContainer);

		HeaderAnimationClass headAnim = new HeaderAnimationClass();
		headAnim.transObject(findViewById(R.id.Header));
		
		headAnim.transObject(findViewById(R.id.shadow));

		// Each loop runs to its array's length, so every id table needs at least that many entries
		// or the lookup throws ArrayIndexOutOfBoundsException.
		for(int i=0; i < dropimage.length; i++) {
			dropimage[i] = (ImageView)findViewById(dropid[i]);
		}
		for(int j=0; j < dragtext.length; j++) {
			dragtext[j] = (TextView)findViewById(dragid[j]);
		}
		for(int j=0; j < showtext.length; j++) {
			showtext[j] = (TextView)findViewById(showid[j]);
		}
		for(int k=0; k < relative.length; k++) {
			relative[k] = (RelativeLayout)findViewById(relativeid[k]);
		}
		
		// Sets the resting fill and border of both containers; the cast needs their layout
		// backgrounds to be GradientDrawable. DragListener changes the border during a drag and
		// restores these same colors when the drag ends.
		GradientDrawable drawable = (GradientDrawable) relative[8].getBackground();
		drawable.setColor(Color.parseColor("#00746b"));
		drawable.setStroke(2, Color.parseColor("#07a99c"));	
		
		drawable = (GradientDrawable) relative[9].getBackground();
		drawable.setColor(Color.parseColor("#00746b"));
		drawable.setStroke(2, Color.parseColor("#07a99c"));
		
		wellDoneText = (TextView)findViewById(R.id.wellDoneText);
		
		longTouchListener = new LongTouchListener(this,relative,dragtext,dropimage,showtext);
		click = new ClickListener(this,relative,dropimage,dragtext,showtext);
		
		// StyleHelper.setGradientBackgroundAndNextIndex styles relative[i] and yields the next index
		for (int i = 0; i < 8; i = StyleHelper.setGradientBackgroundAndNextIndex("#41baed", "#8729bb", 0, relative[i], i, 1)) {
		}
		
		playAudio("cbse_g09_s02_l02_t01_sc01");

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	public void playAudio(String audioId) {
		MediaHelper.playMusic(audioId, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				for(int i = 0; i < 8; i++) {
					relative[i].setOnLongClickListener(longTouchListener);
					relative[i].setOnClickListener(click);
				}
			}
		});
	}
}
