/*
 * Builds an 18-cell answer grid in three groups of six sizes, where a cell is filled by tapping it
 * and then picking one of two options from a pop-up panel. When the grid is full, the answers are
 * graded. The constructor inflates the layout, and loadContainer takes one of two paths. If
 * answers were saved before, it restores and grades them at once. Otherwise it plays an audio clip
 * and attaches touch listeners only once the clip completes. CustomTouchListener sends each cell
 * tap to SelectStr and each option tap to OptionTextStr, while submitStr colors each cell against
 * a fixed expected word and saves the answers to shared preferences.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t02.sc11;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

/**
 * Holds the whole grid; all state lives in public fields shared by the touch listener and the
 * helper methods, so those methods only work after loadContainer has looked up every view.
 */
public class CustomView extends MSView {

	public Context ctx;
	/**
	 * Option TextViews sit inside the pop-up panels, two per panel: Option1_x and Option2_x belong
	 * to group 1, Option21_x and Option22_x to group 2, and Option31_x and Option32_x to group 3.
	 */
	public TextView Submit,Option1_50cm,Option2_50cm,Option1_30cm,Option2_30cm,Option1_10cm,Option2_10cm,Option31_50cm,Option32_50cm,
	Option31_30cm,Option32_30cm,Option31_10cm,Option32_10cm,Option21_50cm,Option22_50cm,Option21_30cm,Option22_30cm,Option21_10cm,Option22_10cm;
	/**
	 * Nine option panels, one per group and size pair (the 50cm panel serves the 50 and 40 cells,
	 * 30cm serves 30 and 20, 10cm serves 10 and 5); each has a Shadow layout that is shown and
	 * hidden together with it.
	 */
	public RelativeLayout optionList1_50cm,optionList1_30cm,optionList1_10cm,optionList2_50cm,optionList2_30cm,optionList2_10cm,optionList3_50cm,
			optionList3_30cm,optionList3_10cm,optionList1_50cm_Shadow,optionList1_30cm_Shadow,optionList1_10cm_Shadow,optionList2_50cm_Shadow,
			optionList2_30cm_Shadow,optionList2_10cm_Shadow,optionList3_50cm_Shadow,optionList3_30cm_Shadow,optionList3_10cm_Shadow;
	/**
	 * The 18 answer cells; a cell whose text is "Select" counts as unanswered, and cells are saved
	 * and graded by their position.
	 */
	public TextView select_50cm_1,select_40cm_1,select_30cm_1,select_20cm_1,select_10cm_1,select_5cm_1,
			select_50cm_2,select_40cm_2,select_30cm_2,select_20cm_2,select_10cm_2,select_5cm_2,
			select_50cm_3,select_40cm_3,select_30cm_3,select_20cm_3,select_10cm_3,select_5cm_3;
	/**
	 * Counts option picks made in OptionTextStr, repeat picks on the same cell included; once it
	 * reaches 18, every further pick rebuilds list from the grid.
	 */
	public int fling = 0;
	/**
	 * The cell whose panel is open; SelectStr sets it and OptionTextStr writes into it, so an
	 * option tap must follow a cell tap.
	 */
	public TextView select = null;
	public Prefs pref = null;
	/**
	 * Answer texts in save order: index = 3 × size position + group − 1, with sizes ordered 50,
	 * 40, 30, 20, 10, 5. For example, select_40cm_2 is 3 × 1 + 2 − 1 = 4. Restoring, collecting
	 * and saving all rely on this order.
	 */
	public ArrayList<String> list;
	/**
	 * True once a submit has stored "isFirstTime" as true; it chooses between showing a graded
	 * grid and running the interactive first visit.
	 */
	public boolean isVisited;
	public RelativeLayout rootContainer;

	/**
	 * The layout is added before loadContainer runs because every findViewById there searches this
	 * view's children.
	 */
	public CustomView(Context context) {
		super(context);
		this.ctx = context;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l15_t3_4b, null);
		addView(rootContainer);

		loadContainer();
	}

	/**
	 * Looks up every view, then branches on the saved flag, and on both paths registers cleanup
	 * for when the screen is destroyed.
	 */
	private void loadContainer(){

		pref = Prefs.getInstance(ctx);
		list = new ArrayList<>();
		list.clear();
		// The default of false means a missing key leads to the interactive path.
		isVisited = Prefs.sharedPreferences.getBoolean("isFirstTime",false);

		Submit = (TextView) findViewById(R.id.Submit);

		// Every lookup here has to find its view, since the code below calls these fields with no
		// null checks.
		Option1_50cm = (TextView) findViewById(R.id.Option1_50cm);
		Option2_50cm = (TextView) findViewById(R.id.Option2_50cm);
		Option1_30cm = (TextView) findViewById(R.id.Option1_30cm);
		Option2_30cm = (TextView) findViewById(R.id.Option2_30cm);
		Option1_10cm= (TextView) findViewById(R.id.Option1_10cm);
		Option2_10cm= (TextView) findViewById(R.id.Option2_10cm);
		Option31_50cm= (TextView) findViewById(R.id.Option31_50cm);
		Option32_50cm= (TextView) findViewById(R.id.Option32_50cm);
		Option31_30cm= (TextView) findViewById(R.id.Option31_30cm);
		Option32_30cm= (TextView) findViewById(R.id.Option32_30cm);
		Option31_10cm= (TextView) findViewById(R.id.Option31_10cm);
		Option32_10cm= (TextView) findViewById(R.id.Option32_10cm);
		Option21_50cm= (TextView) findViewById(R.id.Option21_50cm);
		Option22_50cm= (TextView) findViewById(R.id.Option22_50cm);
		Option21_30cm= (TextView) findViewById(R.id.Option21_30cm);
		Option22_30cm= (TextView) findViewById(R.id.Option22_30cm);
		Option21_10cm= (TextView) findViewById(R.id.Option21_10cm);
		Option22_10cm= (TextView) findViewById(R.id.Option22_10cm);

		optionList1_50cm = (RelativeLayout) findViewById(R.id.optionList1_50cm);
		optionList1_30cm = (RelativeLayout) findViewById(R.id.optionList1_30cm);
		optionList1_10cm = (RelativeLayout) findViewById(R.id.optionList1_10cm);
		optionList2_50cm = (RelativeLayout) findViewById(R.id.optionList2_50cm);
		optionList2_30cm = (RelativeLayout) findViewById(R.id.optionList2_30cm);
		optionList2_10cm = (RelativeLayout) findViewById(R.id.optionList2_10cm);
		optionList3_50cm = (RelativeLayout) findViewById(R.id.optionList3_50cm);
		optionList3_30cm = (RelativeLayout) findViewById(R.id.optionList3_30cm);
		optionList3_10cm = (RelativeLayout) findViewById(R.id.optionList3_10cm);

		optionList1_50cm_Shadow = (RelativeLayout) findViewById(R.id.optionList1_50cm_Shadow);
		optionList1_30cm_Shadow = (RelativeLayout) findViewById(R.id.optionList1_30cm_Shadow);
		optionList1_10cm_Shadow = (RelativeLayout) findViewById(R.id.optionList1_10cm_Shadow);
		optionList2_50cm_Shadow = (RelativeLayout) findViewById(R.id.optionList2_50cm_Shadow);
		optionList2_30cm_Shadow = (RelativeLayout) findViewById(R.id.optionList2_30cm_Shadow);
		optionList2_10cm_Shadow = (RelativeLayout) findViewById(R.id.optionList2_10cm_Shadow);
		optionList3_50cm_Shadow = (RelativeLayout) findViewById(R.id.optionList3_50cm_Shadow);
		optionList3_30cm_Shadow = (RelativeLayout) findViewById(R.id.optionList3_30cm_Shadow);
		optionList3_10cm_Shadow = (RelativeLayout) findViewById(R.id.optionList3_10cm_Shadow);

		select_50cm_1 = (TextView) findViewById(R.id.select_50cm_1);
		select_40cm_1 = (TextView) findViewById(R.id.select_40cm_1);
		select_30cm_1 = (TextView) findViewById(R.id.select_30cm_1);
		select_20cm_1 = (TextView) findViewById(R.id.select_20cm_1);
		select_10cm_1= (TextView) findViewById(R.id.select_10cm_1);
		select_5cm_1= (TextView) findViewById(R.id.select_5cm_1);
		select_50cm_2= (TextView) findViewById(R.id.select_50cm_2);
		select_40cm_2 = (TextView) findViewById(R.id.select_40cm_2);
		select_30cm_2= (TextView) findViewById(R.id.select_30cm_2);
		select_20cm_2= (TextView) findViewById(R.id.select_20cm_2);
		select_10cm_2 = (TextView) findViewById(R.id.select_10cm_2);
		select_5cm_2= (TextView) findViewById(R.id.select_5cm_2);
		select_50cm_3= (TextView) findViewById(R.id.select_50cm_3);
		select_40cm_3 = (TextView) findViewById(R.id.select_40cm_3);
		select_30cm_3= (TextView) findViewById(R.id.select_30cm_3);
		select_20cm_3= (TextView) findViewById(R.id.select_20cm_3);
		select_10cm_3 = (TextView) findViewById(R.id.select_10cm_3);
		select_5cm_3= (TextView) findViewById(R.id.select_5cm_3);

		// On a revisit the saved texts are shown and graded straight away, and no touch listeners
		// are attached, so the grid stays read-only.
		if (isVisited){

		// Reads keys "0" to "17"; a missing key falls back to "Select", which submitStr then
		// grades red.
		for (int i=0;i<18;i++){

			list.add(Prefs.sharedPreferences.getString(i + "", "Select"));

		}

			// Each index goes to the cell in save order; for example, index 7 = 3 × 2 + 2 − 1,
			// which is the 30cm cell of group 2.
			select_50cm_1.setText(list.get(0));
			select_50cm_2.setText(list.get(1));
			select_50cm_3.setText(list.get(2));
			select_40cm_1.setText(list.get(3));
			select_40cm_2.setText(list.get(4));
			select_40cm_3.setText(list.get(5));
			select_30cm_1.setText(list.get(6));
			select_30cm_2.setText(list.get(7));
			select_30cm_3.setText(list.get(8));
			select_20cm_1.setText(list.get(9));
			select_20cm_2.setText(list.get(10));
			select_20cm_3.setText(list.get(11));
			select_10cm_1.setText(list.get(12));
			select_10cm_2.setText(list.get(13));
			select_10cm_3.setText(list.get(14));
			select_5cm_1.setText(list.get(15));
			select_5cm_2.setText(list.get(16));
			select_5cm_3 .setText(list.get(17));

		// Grading here also disables Submit, sets the flag again and rewrites the same 18 values
		// to preferences.
		submitStr();
	}
		else{

				// On a first visit, touch listeners are only attached inside the completion
				// callback given to playMusic, so taps on cells, options and Submit do nothing
				// before that callback runs.
				MediaHelper.playMusic("cbse_g07_s02_l15_3_4b", new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						// Each view gets its own listener instance; the listener has no fields, so
						// all instances act on the same outer state.
						select_50cm_1.setOnTouchListener(new CustomTouchListener());
						select_40cm_1.setOnTouchListener(new CustomTouchListener());
						select_30cm_1.setOnTouchListener(new CustomTouchListener());
						select_20cm_1.setOnTouchListener(new CustomTouchListener());
						select_10cm_1.setOnTouchListener(new CustomTouchListener());
						select_5cm_1.setOnTouchListener(new CustomTouchListener());
						select_50cm_2.setOnTouchListener(new CustomTouchListener());
						select_40cm_2.setOnTouchListener(new CustomTouchListener());
						select_30cm_2.setOnTouchListener(new CustomTouchListener());
						select_20cm_2.setOnTouchListener(new CustomTouchListener());
						select_10cm_2.setOnTouchListener(new CustomTouchListener());
						select_5cm_2.setOnTouchListener(new CustomTouchListener());
						select_50cm_3.setOnTouchListener(new CustomTouchListener());
						select_40cm_3.setOnTouchListener(new CustomTouchListener());
						select_30cm_3.setOnTouchListener(new CustomTouchListener());
						select_20cm_3.setOnTouchListener(new CustomTouchListener());
						select_10cm_3.setOnTouchListener(new CustomTouchListener());
						select_5cm_3.setOnTouchListener(new CustomTouchListener());

						/**
						 * Listener for the options
						 */

						Option1_50cm.setOnTouchListener(new CustomTouchListener());
						Option2_50cm.setOnTouchListener(new CustomTouchListener());
						Option1_30cm.setOnTouchListener(new CustomTouchListener());
						Option2_30cm.setOnTouchListener(new CustomTouchListener());
						Option1_10cm.setOnTouchListener(new CustomTouchListener());
						Option2_10cm.setOnTouchListener(new CustomTouchListener());
						Option31_50cm.setOnTouchListener(new CustomTouchListener());
						Option32_50cm.setOnTouchListener(new CustomTouchListener());
						Option31_30cm.setOnTouchListener(new CustomTouchListener());
						Option32_30cm.setOnTouchListener(new CustomTouchListener());
						Option31_10cm.setOnTouchListener(new CustomTouchListener());
						Option32_10cm.setOnTouchListener(new CustomTouchListener());
						Option21_50cm.setOnTouchListener(new CustomTouchListener());

						Option22_50cm.setOnTouchListener(new CustomTouchListener());
						Option21_30cm.setOnTouchListener(new CustomTouchListener());
						Option22_30cm.setOnTouchListener(new CustomTouchListener());
						Option21_10cm.setOnTouchListener(new CustomTouchListener());
						Option22_10cm.setOnTouchListener(new CustomTouchListener());
						isVisited = Prefs.sharedPreferences.getBoolean("isFirstTime",false);
						// Submit gets its listener here as well; grading on release still requires
						// its text to be "Submit".
						Submit.setOnTouchListener(new CustomTouchListener());
					}
				});



			}

		// Registered on both paths, so views are disposed and the main player released whichever
		// branch ran.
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
	 * Enables or disables all 18 cells at once, so only one cell can be edited at a time.
	 * SelectStr turns them off while a panel is open and OptionTextStr turns them back on. Options
	 * and Submit are not touched here.
	 */
	private void setTouch(boolean state){
		select_50cm_1.setEnabled(state);
		select_40cm_1.setEnabled(state);
		select_30cm_1.setEnabled(state);
		select_20cm_1.setEnabled(state);
		select_10cm_1.setEnabled(state);
		select_5cm_1.setEnabled(state);
		select_50cm_2.setEnabled(state);
		select_40cm_2.setEnabled(state);
		select_30cm_2.setEnabled(state);
		select_20cm_2.setEnabled(state);
		select_10cm_2.setEnabled(state);
		select_5cm_2.setEnabled(state);
		select_50cm_3.setEnabled(state);
		select_40cm_3.setEnabled(state);
		select_30cm_3.setEnabled(state);
		select_20cm_3.setEnabled(state);
		select_10cm_3.setEnabled(state);
		select_5cm_3.setEnabled(state);
	}

	/**
	 * Handles taps on cells, options and Submit alike. The down event only paints a pressed look,
	 * while the up event does the work, chosen by the view's id.
	 */
	public class CustomTouchListener implements OnTouchListener{

		private CustomTouchListener() {}

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true on down is needed to receive the matching ACTION_UP; any other action
			// falls through to return false.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				/**
				 * Selected Color
				 */
				if(v== select_50cm_1||v==select_40cm_1||v==select_30cm_1||v==select_20cm_1||v==select_10cm_1||v==select_5cm_1
						||v==select_50cm_2||v==select_40cm_2||v==select_30cm_2||v==select_20cm_2||v==select_10cm_2||v==select_5cm_2
						||v==select_50cm_3||v==select_40cm_3||v==select_30cm_3||v==select_20cm_3||v==select_10cm_3||v==select_5cm_3) {
					// Cells turn a translucent pink while pressed; SelectStr replaces this with
					// solid pink on release.
					v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#60f06292", "#60f06292", 0F));
				}
				else if (v==Option1_50cm||v==Option2_50cm||v==Option1_30cm||v==Option2_30cm||v==Option1_10cm||v==Option2_10cm
						||v==Option21_50cm||v==Option22_50cm||v==Option21_30cm||v==Option22_30cm||v==Option21_10cm||v==Option22_10cm
						||v==Option31_50cm||v==Option32_50cm||v==Option31_30cm||v==Option32_30cm||v==Option31_10cm||v==Option32_10cm
						){
						// Options show their selected color as soon as they are pressed;
						// OptionTextStr later resets every option to white.
						v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c51162", "#c51162", 0F));
					}
				else if (v==Submit) {
						// Submit switches to its pressed image here and back to l15_t3_4b01 on
						// release.
						Submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t3_4b02")));
				}
				return true;
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				// The two cells of each size pair share one panel: 10 and 5 use the 10cm panel, 20
				// and 30 the 30cm panel, 40 and 50 the 50cm panel, and the digit suffix picks the
				// group. For example, releasing select_20cm_2 opens optionList2_30cm.
				switch (v.getId()){

					case R.id.select_10cm_1:
					case R.id.select_5cm_1:SelectStr(v,optionList1_10cm,optionList1_10cm_Shadow);
						break;
					case R.id.select_10cm_2:
					case R.id.select_5cm_2:SelectStr(v,optionList2_10cm,optionList2_10cm_Shadow);
						break;
					case R.id.select_10cm_3:
					case R.id.select_5cm_3:SelectStr(v,optionList3_10cm,optionList3_10cm_Shadow);
						break;
					case R.id.select_20cm_1:
					case R.id.select_30cm_1:SelectStr(v,optionList1_30cm,optionList1_30cm_Shadow);
						break;
					case R.id.select_20cm_2:
					case R.id.select_30cm_2:SelectStr(v,optionList2_30cm,optionList2_30cm_Shadow);
						break;
					case R.id.select_20cm_3:
					case R.id.select_30cm_3:SelectStr(v,optionList3_30cm,optionList3_30cm_Shadow);
						break;
					case R.id.select_40cm_1:
					case R.id.select_50cm_1:SelectStr(v,optionList1_50cm,optionList1_50cm_Shadow);
						break;
					case R.id.select_40cm_2:
					case R.id.select_50cm_2:SelectStr(v,optionList2_50cm,optionList2_50cm_Shadow);
						break;
					case R.id.select_40cm_3:
					case R.id.select_50cm_3:SelectStr(v,optionList3_50cm,optionList3_50cm_Shadow);
						break;
					// Each option is routed with the panel it sits in, so that OptionTextStr hides
					// the right one; for example, Option22_10cm closes optionList2_10cm.
					case R.id.Option1_50cm:
					case R.id.Option2_50cm:OptionTextStr(v,optionList1_50cm,optionList1_50cm_Shadow);
						break;
					case R.id.Option21_50cm:
					case R.id.Option22_50cm:OptionTextStr(v,optionList2_50cm,optionList2_50cm_Shadow);
						break;
					case R.id.Option31_50cm:
					case R.id.Option32_50cm:OptionTextStr(v,optionList3_50cm,optionList3_50cm_Shadow);
						break;
					case R.id.Option1_30cm:
					case R.id.Option2_30cm:OptionTextStr(v,optionList1_30cm,optionList1_30cm_Shadow);
						break;
					case R.id.Option21_30cm:
					case R.id.Option22_30cm:OptionTextStr(v,optionList2_30cm,optionList2_30cm_Shadow);
						break;
					case R.id.Option31_30cm:
					case R.id.Option32_30cm:OptionTextStr(v,optionList3_30cm,optionList3_30cm_Shadow);
						break;
					case R.id.Option1_10cm:
					case R.id.Option2_10cm:OptionTextStr(v,optionList1_10cm,optionList1_10cm_Shadow);
						break;
					case R.id.Option21_10cm:
					case R.id.Option22_10cm:OptionTextStr(v,optionList2_10cm,optionList2_10cm_Shadow);
						break;
					case R.id.Option31_10cm:
					case R.id.Option32_10cm:OptionTextStr(v,optionList3_10cm,optionList3_10cm_Shadow);
						break;
					// The image is restored on every release, but grading only runs while the
					// label still reads "Submit".
					case R.id.Submit:

						Submit.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l15_t3_4b01")));
						if(SpriteHelper.isTextEqual(Submit, "Submit")) {
							submitStr();
						}
						break;
				}
				return true;
			}

			return false;
		}

	}


	/**
	 * Finishes a pick: the tapped option goes into the open cell, every highlight is cleared, the
	 * given panel is hidden and the grid is unlocked. If no cell then reads "Select", Submit
	 * animates in and the cells are locked again, which freezes the answers before grading.
	 * Requires select to have been set by SelectStr.
	 */
	public void OptionTextStr(final View v,final RelativeLayout optionListLayout,final RelativeLayout optionListLayout_Shadow){

		v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#c51162", "#c51162", 0F));

		/**
		 * Copy the text
		 */
		app.helpers.ViewHelper.copyText(((TextView) v), select);
		// The open cell had white text from SelectStr; this puts back the normal dark color.
		select.setTextColor(Color.parseColor("#37474f"));
		// Backgrounds alternate by size, light yellow for 50, 30 and 10 and beige for 40, 20 and
		// 5; this also removes the pink left on the open cell.
		select_50cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_40cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		select_30cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_20cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		select_10cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_5cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		select_50cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_40cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		select_30cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_20cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		select_10cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_5cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		select_50cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_40cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		select_30cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_20cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		select_10cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fff9c4", "#fff9c4", 0F));
		select_5cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d7ccc8", "#d7ccc8", 0F));
		// Hides the panel that holds the tapped option, together with its shadow.
		optionListLayout.setVisibility(RelativeLayout.INVISIBLE);
		optionListLayout_Shadow.setVisibility(RelativeLayout.INVISIBLE);

		// Options are reset with a plain color instead of the rounded drawable they got when
		// pressed.
		Option1_50cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option2_50cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option1_30cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option2_30cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option1_10cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option2_10cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option21_50cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option22_50cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option21_30cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option22_30cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option21_10cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option22_10cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option31_50cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option32_50cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option31_30cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option32_30cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option31_10cm.setBackgroundColor(Color.parseColor("#ffffff"));
		Option32_10cm.setBackgroundColor(Color.parseColor("#ffffff"));

		// Unlock first, because the check below may lock the grid again.
		setTouch(true);
		// Submit appears only when all 18 cells hold an option; after that the cells are disabled,
		// so their touch listeners no longer fire and no more picks can be made.
		if(!(SpriteHelper.isTextEqual(select_50cm_1, "Select") || SpriteHelper.isTextEqual(select_40cm_1, "Select") || SpriteHelper.isTextEqual(select_30cm_1, "Select")
				|| SpriteHelper.isTextEqual(select_20cm_1, "Select") || SpriteHelper.isTextEqual(select_10cm_1, "Select") || SpriteHelper.isTextEqual(select_5cm_1, "Select")
				|| SpriteHelper.isTextEqual(select_50cm_2, "Select") || SpriteHelper.isTextEqual(select_40cm_2, "Select") || SpriteHelper.isTextEqual(select_30cm_2, "Select")
				|| SpriteHelper.isTextEqual(select_20cm_2, "Select") || SpriteHelper.isTextEqual(select_10cm_2, "Select") || SpriteHelper.isTextEqual(select_5cm_2, "Select")
				|| SpriteHelper.isTextEqual(select_50cm_3, "Select") || SpriteHelper.isTextEqual(select_40cm_3, "Select") || SpriteHelper.isTextEqual(select_30cm_3, "Select")
				|| SpriteHelper.isTextEqual(select_20cm_3, "Select") || SpriteHelper.isTextEqual(select_10cm_3, "Select") || SpriteHelper.isTextEqual(select_5cm_3, "Select"))) {
			// Slides Submit up from 100 px below its place while fading it from alpha 0 to 1, over
			// 500 ms after a 500 ms delay; scale stays at 1.
			animSet(Submit, 2, 0, 0, 100, 0, 0, 1, 1, 1, 1, 1, 500,500);
			setTouch(false);
		}

		// From the 18th pick on, every pick collects the cell texts again into a cleared list.
		fling ++;
		// Filling 18 cells takes at least 18 picks, so on the pick that shows Submit, fling is
		// already at least 18 and list has just been rebuilt from the cells in save order.
		if(fling>=18){
			list.clear();
			ViewHelper.collectViewText(select_50cm_1, list);
			ViewHelper.collectViewText(select_50cm_2, list);
			ViewHelper.collectViewText(select_50cm_3, list);
			ViewHelper.collectViewText(select_40cm_1, list);
			ViewHelper.collectViewText(select_40cm_2, list);
			ViewHelper.collectViewText(select_40cm_3, list);
			ViewHelper.collectViewText(select_30cm_1, list);
			ViewHelper.collectViewText(select_30cm_2, list);
			ViewHelper.collectViewText(select_30cm_3, list);
			ViewHelper.collectViewText(select_20cm_1, list);
			ViewHelper.collectViewText(select_20cm_2, list);
			ViewHelper.collectViewText(select_20cm_3, list);
			ViewHelper.collectViewText(select_10cm_1, list);
			ViewHelper.collectViewText(select_10cm_2, list);
			ViewHelper.collectViewText(select_10cm_3, list);
			ViewHelper.collectViewText(select_5cm_1, list);
			ViewHelper.collectViewText(select_5cm_2, list);
			ViewHelper.collectViewText(select_5cm_3, list);
		}
	}

	/**
	 * Opens a cell for editing: it turns solid pink with white text, the given panel and its
	 * shadow are shown, and the cell is recorded in select. Disabling v and then every cell means
	 * nothing in the grid responds until an option is picked.
	 */
	public void SelectStr(final View v,final RelativeLayout optionListLayout,final RelativeLayout optionListLayout_Shadow){
		v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f06292", "#f06292", 0F));
		optionListLayout.setVisibility(RelativeLayout.VISIBLE);
		optionListLayout_Shadow.setVisibility(RelativeLayout.VISIBLE);

		TextView t = (TextView)v;

		t.setTextColor(Color.parseColor("#ffffff"));

		select = t;
		v.setEnabled(false);
		setTouch(false);
	}
/**
 * Runs alpha, translation and scale animators on view with the same duration and start delay;
 * translationY goes from ty to tt and translationX from tx to tz. The view is set visible at once,
 * not at the end of the animation.
 */
public void animSet(View view, int mode, int tx, int tz, int ty, int tt, float fromAlpha, float toAlpha, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY, int duration,int wait) {

		ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
		fade.setDuration(duration);
		fade.setStartDelay(wait);
		fade.start();
	ObjectAnimator anim1 = ViewHelper.animateFloatProperty(view, "translationY", new float[]{ty, tt}, duration, wait);
	ObjectAnimator anim2 = ViewHelper.animateFloatProperty(view, "translationX", new float[]{tx, tz}, duration, wait);
	Animator anim3 = ViewHelper.animateFloatProperty(view, "scaleX", new float[]{fromScaleX, toScaleX}, duration, wait);
	anim3.addListener(new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animator) {

		}

		@Override
		public void onAnimationEnd(Animator animator) {

		}

		@Override
		public void onAnimationCancel(Animator animator) {

		}

		@Override
		public void onAnimationRepeat(Animator animator) {

		}
	});

	ObjectAnimator anim4 = ViewHelper.animateFloatProperty(view, "scaleY", new float[]{fromScaleY, toScaleY}, duration, wait);
	// One AnimatorSet starts the fade and the four property animators together.
	AnimatorSet set = new AnimatorSet();
	set.playTogether(fade,anim1,anim2,anim3,anim4);
	set.start();
	view.setVisibility(View.VISIBLE);
}
	/**
	 * Grades the grid by exact text: a cell turns green (#00e676) when it matches the word
	 * expected for its group and size, and red (#ef5350) otherwise, so a cell still reading
	 * "Select" is red. It then disables Submit, records the flag and saves list.
	 */
	public void submitStr(){

		// Group 1 expects "Smaller" for 50, 40, 30 and 20, and "Larger" for 10 and 5.
		if(SpriteHelper.isTextEqual(select_50cm_1, "Smaller")){
			select_50cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
			}else{
			select_50cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_40cm_1, "Smaller")){
			select_40cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_40cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_30cm_1, "Smaller")){
			select_30cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_30cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_20cm_1, "Smaller")){
			select_20cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_20cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_10cm_1, "Larger")){
			select_10cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_10cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_5cm_1, "Larger")){
			select_5cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_5cm_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}





		// Group 2 expects "Inverted" for 50, 40, 30 and 20, and "Erect" for 10 and 5.
		if(SpriteHelper.isTextEqual(select_50cm_2, "Inverted")){
			select_50cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_50cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_40cm_2, "Inverted")){
			select_40cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_40cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_30cm_2, "Inverted")){
			select_30cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_30cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_20cm_2, "Inverted")){
			select_20cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_20cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_10cm_2, "Erect")){
			select_10cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_10cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}
		if(SpriteHelper.isTextEqual(select_5cm_2, "Erect")){
			select_5cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_5cm_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}






		// Group 3 expects "Real" for 50, 40, 30 and 20, and "Virtual" for 10 and 5.
		if(SpriteHelper.isTextEqual(select_50cm_3, "Real")){
			select_50cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_50cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}

		if(SpriteHelper.isTextEqual(select_40cm_3, "Real")){
			select_40cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_40cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}

		if(SpriteHelper.isTextEqual(select_30cm_3, "Real")){
			select_30cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_30cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}

		if(SpriteHelper.isTextEqual(select_20cm_3, "Real")){
			select_20cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_20cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}

		if(SpriteHelper.isTextEqual(select_10cm_3, "Virtual")){
			select_10cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_10cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}

		if(SpriteHelper.isTextEqual(select_5cm_3, "Virtual")){
			select_5cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00e676", "#00e676",0F));
		}else{
			select_5cm_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ef5350", "#ef5350",0F));
		}

		// A disabled Submit no longer receives touches, so grading cannot run a second time on
		// this screen.
		Submit.setEnabled(false);

		// With this flag set, the next construction of the view takes the restore path.
		android.support.v4.media.CommonHelper.putBooleanPref(Prefs.sharedPreferences, "isFirstTime", true);

		// Store the answers so they are shown again on the next visit
		for (int i=0;i<list.size();i++){

			// Keys come from concatInt("", i) and must match the i + "" keys read when restoring.
			// Only list.size() entries are written; on the restore path these are the 18 loaded
			// values.
			Prefs.sharedPreferences.edit().putString(SpriteHelper.concatInt("", i), list.get(i)).apply();

		}



	}
}
