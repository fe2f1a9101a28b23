/*
 * Builds a screen of six two-choice groups under a header that slides down into place, with a
 * spoken clip and answer sounds. The constructor inflates the layout and plays clip 0 of
 * audioFileIds. It then loads the images for every group, gives the first two children of each
 * group a click listener and hides children 2 and 3. A click marks the pressed child with the
 * "t2_11_02" image and resets its sibling to "t2_11_01". It also reveals one hidden child and
 * plays clip 1 or 2 through playAssociatedComponents. Clicks that play clip 1 lock both choices of
 * the group; clicks that play clip 2 lock only the pressed one, so the sibling can still be
 * chosen.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc11;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomViewT2Sc11 extends LinearLayout{

	public MediaPlayer mp;

	public RelativeLayout rootContainer;

	public LayoutInflater mInflater;

	/**
	 * Index 0 plays once when the view is built, and the click listeners play index 1 or 2. No
	 * other index is ever passed in, because playAssociatedComponents only forwards these three.
	 */
	public static String[] audioFileIds = new String[] { "cbse_g08_s02_l09_t02_f11_vo1","cbse_g08_s02_l09_t02_f3_positive", "cbse_g08_s02_l09_t02_f3_negative",};

	public LinearLayout topright,RP,NOP,ZF;
	public LinearLayout grayLayout;

	public RelativeLayout rootLayout;

	public RelativeLayout NOPONE;
	public RelativeLayout NOPTWO;
	public RelativeLayout ZFONE;
	public RelativeLayout ZFTWO;
	public RelativeLayout RPONE;
	public RelativeLayout RPTWO;
	public RelativeLayout LEFTContainer;

	/**
	 * Each r gets the "t2_11_04" image and each w the "t2_11_03" image, one pair per group in the
	 * order NOPONE, NOPTWO, ZFONE, ZFTWO, RPONE, RPTWO.
	 */
	public ImageView r1, w1, r2, w2, r3, w3, r4, w4,
			  r5, w5, r6, w6;

	/**
	 * The listener fields below are instance initializers, so Java builds them after super() and
	 * before this body runs; they are already non-null when they are attached near the end.
	 */
	public CustomViewT2Sc11(Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc11_activity_main, null);
		
		// The inflated tree must be added first so that the unqualified findViewById calls below
		// can search it; before this the view has no children and those lookups would return null.
		addView(rootContainer);
		// Clip 0 starts before any lookup or image load, so it plays while the rest of the screen
		// is still being set up.
		playAssociatedComponents(0);
		MediaHelper.triggerRedraw();

		r1 = (ImageView)findViewById(R.id.REDBUTTON1);
		r2 = (ImageView)findViewById(R.id.REDBUTTON2);
		r3 = (ImageView)findViewById(R.id.REDBUTTON3);
		r4 = (ImageView)findViewById(R.id.REDBUTTON4);
		r5 = (ImageView)findViewById(R.id.REDBUTTON5);
		r6 = (ImageView)findViewById(R.id.REDBUTTON6);
		w1 = (ImageView)findViewById(R.id.GREENBUTTON1);
		w2 = (ImageView)findViewById(R.id.GREENBUTTON2);
		w3 = (ImageView)findViewById(R.id.GREENBUTTON3);
		w4 = (ImageView)findViewById(R.id.GREENBUTTON4);
		w5 = (ImageView)findViewById(R.id.GREENBUTTON5);
		w6 = (ImageView)findViewById(R.id.GREENBUTTON6);

		topright = (LinearLayout) rootContainer.findViewById(R.id.llTOP);
		// Slides the header on its Y property from -500 to 0 pixels over 1000 ms with no delay, so
		// it drops in from above its resting place.
		runAnimationTrans(topright, "Y", 1000, 0, -500, 0);

		NOPONE = (RelativeLayout)rootContainer.findViewById(R.id.rlNOPBUTTON1);
		NOPTWO = (RelativeLayout)rootContainer.findViewById(R.id.rlNOPBUTTON2);
		ZFONE = (RelativeLayout)rootContainer.findViewById(R.id.rlZFBUTTON1);
		ZFTWO = (RelativeLayout)rootContainer.findViewById(R.id.rlZFBUTTON2);
		RPONE = (RelativeLayout)rootContainer.findViewById(R.id.rlRPBUTTON1);
		RPTWO = (RelativeLayout)rootContainer.findViewById(R.id.rlRPBUTTON2);

		// Children 0 and 1 of each group are the two choices, and both start with the same
		// "t2_11_01" image. The same block repeats for all six groups, each followed by that
		// group's r and w images.
		NOPONE.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		NOPONE.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		r1.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		w1.setImageBitmap(MediaHelper.loadImage("t2_11_03"));

		NOPTWO.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		NOPTWO.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		r2.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		w2.setImageBitmap(MediaHelper.loadImage("t2_11_03"));

		ZFONE.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		ZFONE.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		r3.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		w3.setImageBitmap(MediaHelper.loadImage("t2_11_03"));


		ZFTWO.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		ZFTWO.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		r4.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		w4.setImageBitmap(MediaHelper.loadImage("t2_11_03"));


		RPONE.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		RPONE.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		r5.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		w5.setImageBitmap(MediaHelper.loadImage("t2_11_03"));


		RPTWO.getChildAt(0).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		RPTWO.getChildAt(1).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t2_11_01")));
		r6.setImageBitmap(MediaHelper.loadImage("t2_11_04"));
		w6.setImageBitmap(MediaHelper.loadImage("t2_11_03"));


		// Each choice child gets its own listener. Children 2 and 3 start fully transparent: a
		// click on child 0 reveals child 3, and a click on child 1 reveals child 2.
		NOPONE.getChildAt(0).setOnClickListener(NOPONE1clicklistener);
		NOPONE.getChildAt(2).setAlpha(0);

		NOPONE.getChildAt(1).setOnClickListener(NOPONE2clicklistener);
		NOPONE.getChildAt(3).setAlpha(0);

		NOPTWO.getChildAt(0).setOnClickListener(NOPTWO1clicklistener);
		NOPTWO.getChildAt(2).setAlpha(0);

		NOPTWO.getChildAt(1).setOnClickListener(NOPTWO2clicklistener);
		NOPTWO.getChildAt(3).setAlpha(0);

		ZFONE.getChildAt(3).setAlpha(0);
		ZFONE.getChildAt(0).setOnClickListener(ZFONE1clicklistener);
		ZFONE.getChildAt(2).setAlpha(0);

		ZFONE.getChildAt(1).setOnClickListener(ZFONE2clicklistener);
		ZFONE.getChildAt(3).setAlpha(0);

		ZFTWO.getChildAt(3).setAlpha(0);
		ZFTWO.getChildAt(0).setOnClickListener(ZFTWO1clicklistener);
		ZFTWO.getChildAt(2).setAlpha(0);

		ZFTWO.getChildAt(1).setOnClickListener(ZFTWO2clicklistener);
		ZFTWO.getChildAt(3).setAlpha(0);

		RPONE.getChildAt(3).setAlpha(0);
		RPONE.getChildAt(0).setOnClickListener(RPONE1clicklistener);
		RPONE.getChildAt(2).setAlpha(0);

		RPONE.getChildAt(1).setOnClickListener(RPONE2clicklistener);
		RPONE.getChildAt(3).setAlpha(0);

		RPTWO.getChildAt(3).setAlpha(0);
		RPTWO.getChildAt(0).setOnClickListener(RPTWO1clicklistener);
		RPTWO.getChildAt(2).setAlpha(0);

		RPTWO.getChildAt(1).setOnClickListener(RPTWO2clicklistener);
		RPTWO.getChildAt(3).setAlpha(0);




	}

	/**
	 * Child 0 here plays clip 2 and disables only itself, so child 1 stays open. Clicking child 1
	 * afterwards swaps both images, hides child 3, shows child 2 and locks the whole group.
	 */
	public View.OnClickListener NOPONE1clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NOPONE.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			NOPONE.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			NOPONE.getChildAt(3).setAlpha(1);
			NOPONE.getChildAt(2).setAlpha(0);
			NOPONE.getChildAt(0).setClickable(false);
			playAssociatedComponents(2);
		}
	};
	/**
	 * This is the clip 1 path: both children are made unclickable, so the group takes no further
	 * input.
	 */
	public View.OnClickListener NOPONE2clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NOPONE.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			NOPONE.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			NOPONE.getChildAt(2).setAlpha(1);
			NOPONE.getChildAt(3).setAlpha(0);
			NOPONE.getChildAt(1).setClickable(false);
			NOPONE.getChildAt(0).setClickable(false);
			playAssociatedComponents(1);

		}
	};
	/**
	 * This group is the mirror of NOPONE: child 0 plays clip 1 and locks both children at once.
	 */
	public View.OnClickListener NOPTWO1clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NOPTWO.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			NOPTWO.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			NOPTWO.getChildAt(3).setAlpha(1);
			NOPTWO.getChildAt(2).setAlpha(0);
			NOPTWO.getChildAt(0).setClickable(false);
			NOPTWO.getChildAt(1).setClickable(false);
			playAssociatedComponents(1);

		}
	};
	/**
	 * Child 1 plays clip 2 and disables only itself, leaving child 0 selectable for a second try.
	 */
	public View.OnClickListener NOPTWO2clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NOPTWO.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			NOPTWO.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			NOPTWO.getChildAt(2).setAlpha(1);
			NOPTWO.getChildAt(3).setAlpha(0);
			NOPTWO.getChildAt(1).setClickable(false);
			playAssociatedComponents(2);

		}
	};

	/**
	 * Works like NOPTWO1: child 0 plays clip 1 and ends the group by disabling both children.
	 */
	public View.OnClickListener ZFONE1clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ZFONE.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			ZFONE.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			ZFONE.getChildAt(3).setAlpha(1);
			ZFONE.getChildAt(2).setAlpha(0);
			ZFONE.getChildAt(0).setClickable(false);
			ZFONE.getChildAt(1).setClickable(false);
			playAssociatedComponents(1);

		}
	};
	/**
	 * Child 1 plays clip 2 and disables only itself; a later click on child 0 still resets child
	 * 1's image to "t2_11_01" and hides child 2.
	 */
	public View.OnClickListener ZFONE2clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ZFONE.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			ZFONE.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			ZFONE.getChildAt(2).setAlpha(1);
			ZFONE.getChildAt(3).setAlpha(0);
			ZFONE.getChildAt(1).setClickable(false);
			playAssociatedComponents(2);

		}
	};
	/**
	 * This group follows NOPONE's pattern: child 0 plays clip 2 and leaves child 1 clickable.
	 */
	public View.OnClickListener ZFTWO1clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ZFTWO.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			ZFTWO.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			ZFTWO.getChildAt(3).setAlpha(1);
			ZFTWO.getChildAt(2).setAlpha(0);
			ZFTWO.getChildAt(0).setClickable(false);
			playAssociatedComponents(2);

		}
	};
	/**
	 * Child 1 plays clip 1 and locks both children, even when child 0 was pressed before it.
	 */
	public View.OnClickListener ZFTWO2clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ZFTWO.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			ZFTWO.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			ZFTWO.getChildAt(2).setAlpha(1);
			ZFTWO.getChildAt(3).setAlpha(0);
			ZFTWO.getChildAt(1).setClickable(false);
			ZFTWO.getChildAt(0).setClickable(false);
			playAssociatedComponents(1);

		}
	};
	/**
	 * This group follows the same pattern as NOPONE and ZFTWO: child 0 plays clip 2 and disables
	 * only itself.
	 */
	public View.OnClickListener RPONE1clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RPONE.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			RPONE.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			RPONE.getChildAt(3).setAlpha(1);
			RPONE.getChildAt(2).setAlpha(0);
			RPONE.getChildAt(0).setClickable(false);
			playAssociatedComponents(2);

		}
	};
	/**
	 * Child 1 plays clip 1, shows child 2 in place of child 3 and locks the group.
	 */
	public View.OnClickListener RPONE2clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RPONE.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			RPONE.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			RPONE.getChildAt(2).setAlpha(1);
			RPONE.getChildAt(3).setAlpha(0);
			RPONE.getChildAt(1).setClickable(false);
			RPONE.getChildAt(0).setClickable(false);
			playAssociatedComponents(1);

		}
	};
	/**
	 * This group follows the same pattern as NOPTWO and ZFONE: child 0 plays clip 1 and disables
	 * both children.
	 */
	public View.OnClickListener RPTWO1clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RPTWO.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			RPTWO.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			RPTWO.getChildAt(3).setAlpha(1);
			RPTWO.getChildAt(2).setAlpha(0);
			RPTWO.getChildAt(0).setClickable(false);
			RPTWO.getChildAt(1).setClickable(false);
			playAssociatedComponents(1);

		}
	};
	/**
	 * Child 1 plays clip 2 and disables only itself, so child 0 can still be pressed afterwards.
	 */
	public View.OnClickListener RPTWO2clicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RPTWO.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
			RPTWO.getChildAt(0).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
			RPTWO.getChildAt(2).setAlpha(1);
			RPTWO.getChildAt(3).setAlpha(0);
			RPTWO.getChildAt(1).setClickable(false);
			playAssociatedComponents(2);

		}
	};


	/**
	 * Plays the clip at the given index straight from the shared static array, with no bounds
	 * check. A value outside 0 to 2 would throw ArrayIndexOutOfBoundsException, and the method
	 * uses no instance state.
	 */
	public static void setAudioHandler(int removeCallback) {

		MediaHelper.playAudio(audioFileIds[removeCallback]);

	}

	/**
	 * Maps 0, 1 and 2 onto setAudioHandler. Any other value matches no case and plays nothing,
	 * which keeps out-of-range values away from the array lookup.
	 */
	public void playAssociatedComponents(int removeCallback) {

		switch (removeCallback) {
		case 0:
			setAudioHandler(0);
			break;
		case 1:
			setAudioHandler(1);
			break;
		case 2:
			setAudioHandler(2);
			break;
		}
	}

	/**
	 * ANIMATION FUNCTIONS
	 */

	public void runAnimationTrans(View viewname, String coord, int duration,
			int delay, float startPos, float endPos) {
		// Each call builds a new ObjectAnimator and AnimatorSet, so repeated calls start separate
		// animations. coord names the animated property: "Y" drives the view's setY from startPos
		// to endPos.
		ObjectAnimator anim;
		AnimatorSet animSet = new AnimatorSet();
		anim = ObjectAnimator.ofFloat(viewname, coord, new float[] {
				startPos, endPos });
		animSet.play(anim);
		// The duration and delay are in milliseconds and are set on the set, which applies them to
		// its single animator.
		animSet.setDuration(duration);
		animSet.setStartDelay(delay);
		// start returns at once; the view moves over the following frames, and the method keeps no
		// reference to stop it later.
		animSet.start();
	}

	
}
