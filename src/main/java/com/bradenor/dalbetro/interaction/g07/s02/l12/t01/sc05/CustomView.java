/*
 * Runs a drag-and-drop sorting exercise about asexual and sexual plant reproduction. Statements
 * are dealt in pairs from a stack into a drag area and dropped into one of two columns.
 * Construction inflates the layout, fills the stack, deals the first pair and plays an intro
 * track, and the drop and touch listeners are attached only when that track finishes. onTouch
 * starts a plain-text drag. onDrag moves the dragged statement into the target column and its
 * partner into the other, scores the pair, and after delays deals the next pair or reports
 * completion.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t01.sc05;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Stack;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnDragListener,
		View.OnTouchListener {
	public Context context;

	public LinearLayout llAsexualDropLayout, llSexualDropLayout;

	public TextView tvRightWrong;

	// Current Interaction View
	public RelativeLayout rootContainer;
	/**
	 * Drag area holding the pair that is currently dealt; if it is still empty after a refill, the
	 * exercise is complete.
	 */
	public LinearLayout llDragParentLayout;
	/**
	 * Answer keys: a dropped statement counts as right for a column only if its exact text is in
	 * that column's list, so tile text and these strings must match character for character.
	 */
	public ArrayList<String> asexualRepArrayList = new ArrayList<String>();
	public ArrayList<String> sexualRepArrayList = new ArrayList<String>();

	/**
	 * Every tile created so far; onCompletion walks it to arm the opening pair, and tiles dealt
	 * later are armed when they are created.
	 */
	public ArrayList<TextView> sexualAsexualTextViewList = new ArrayList<TextView>();
	/**
	 * Statements waiting to be dealt; pop takes from the top, and wrongly sorted statements are
	 * put back at index 0, the bottom, so they return only after all the others.
	 */
	public Stack<String> sexualAsexualStack = new Stack<String>();

	/**
	 * Pushes in reverse deal order, so each pair of pops holds the asexual and the sexual
	 * statement with the same index. For example, the first two pops give sexual 0 then asexual 0,
	 * and the last two give asexual 5 then sexual 5. Because every pair has one statement for each
	 * column, sending the partner to the opposite column makes the whole pair right or wrong
	 * together.
	 */
	private void addSexualAsexualData() {
		asexualRepArrayList
				.add("Only a vegetative part of one parent plant is involved");
		asexualRepArrayList.add("Occurs in lower plants");
		asexualRepArrayList.add("Reproductive parts are not present");
		asexualRepArrayList
				.add("Characteristics of only one parent is inherited");
		asexualRepArrayList.add("No need of seeds");
		asexualRepArrayList.add("Examples are bryophyllum, potato and rose");

		sexualRepArrayList
				.add("Reproductive parts of both male and female parent plants are involved");
		sexualRepArrayList.add("Occurs in higher plants");
		sexualRepArrayList.add("Reproductive parts are present");
		sexualRepArrayList
				.add("Characteristics of both parents are inherited");
		sexualRepArrayList.add("New plants are obtained from seeds");
		sexualRepArrayList.add("Examples are papaya, cucumber and mustard");

		sexualAsexualStack.push(sexualRepArrayList.get(5));
		sexualAsexualStack.push(asexualRepArrayList.get(5));
		sexualAsexualStack.push(asexualRepArrayList.get(4));
		sexualAsexualStack.push(sexualRepArrayList.get(4));
		sexualAsexualStack.push(asexualRepArrayList.get(3));
		sexualAsexualStack.push(sexualRepArrayList.get(3));
		sexualAsexualStack.push(sexualRepArrayList.get(2));
		sexualAsexualStack.push(asexualRepArrayList.get(2));
		sexualAsexualStack.push(sexualRepArrayList.get(1));
		sexualAsexualStack.push(asexualRepArrayList.get(1));
		sexualAsexualStack.push(asexualRepArrayList.get(0));
		sexualAsexualStack.push(sexualRepArrayList.get(0));
	}

	public CustomView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l12_t1_3_sc01, null);

		addView(rootContainer);

		loadContainer();
	}

	/**
	 * Needs the stack filled first, because the two calls at the end each pop one statement to
	 * deal the opening pair. Passing true leaves those tiles without a touch listener until the
	 * intro track ends.
	 */
	private void initView() {

		ImageView imgShadowLine = (ImageView) findViewById(R.id.img_shadow_line);
		tvRightWrong = (TextView) findViewById(R.id.tv_right_wrong);

		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
				imgShadowLine, GradientDrawable.Orientation.TOP_BOTTOM);

		RelativeLayout rlAsexualParent = (RelativeLayout) findViewById(R.id.rl_asexual_parent);
		RelativeLayout rlSexualParent = (RelativeLayout) findViewById(R.id.rl_sexual_parent);

		rlAsexualParent.setBackground(MediaHelper.createColoredRoundButtonDrawable(
				"#bdbdbd", "#bdbdbd", 14.0F));
		rlSexualParent.setBackground(MediaHelper.createColoredRoundButtonDrawable(
				"#bdbdbd", "#bdbdbd", 14.0F));

		llAsexualDropLayout = (LinearLayout) findViewById(R.id.ll_asexual_drop_layout);
		llSexualDropLayout = (LinearLayout) findViewById(R.id.ll_sexual_drop_layout);

		llDragParentLayout = (LinearLayout) findViewById(R.id.ll_drag_parent_layout);

		createAndAddTextView(llDragParentLayout, true);
		createAndAddTextView(llDragParentLayout, true);
	}

	/**
	 * Paints view with a two-stop linear gradient in the given direction; Color.parseColor throws
	 * IllegalArgumentException on an unparsable colour string. The API annotation matches
	 * View.setBackground, which needs API 16.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void gradientStartToEndColorForShadow(String startColor,
			String endColor, View view,
			GradientDrawable.Orientation gradOrientation) {

		int[] colors = new int[] { Color.parseColor(startColor),
				Color.parseColor(endColor) };

		GradientDrawable gradientFrgmentBackgroundForRelativeLayout = new GradientDrawable(
				gradOrientation, colors);

		view.setBackground(gradientFrgmentBackgroundForRelativeLayout);

	}

	/**
	 * Deals one statement from the stack into parentLayout as a fixed-size two-line tile and
	 * records it in sexualAsexualTextViewList. It does nothing once the stack is empty, which is
	 * what finally leaves the drag area empty. The touch listener is attached only when
	 * needTouchListener is false, so passing true creates a tile that cannot be dragged yet.
	 */
	private void createAndAddTextView(LinearLayout parentLayout, boolean needTouchListener) {

		if (sexualAsexualStack.size() > 0) {
			TextView tvSexualAsexual = new TextView(context);

			// Sizes are given in design units and scaled to the screen; once dropped, a tile is
			// re-laid out at 472 by 62 with a small top margin.
			int viewWidth = MkWidgetUtil.getDpAsPerResolutionX(472);
			int viewHeight = MkWidgetUtil.getDpAsPerResolutionX(64);

			tvSexualAsexual.setHeight(viewHeight);
			tvSexualAsexual.setWidth(viewWidth);

			Typeface condensedTF = Typeface.create("sans-serif-medium",
					Typeface.NORMAL);
			tvSexualAsexual.setTypeface(condensedTF);
			tvSexualAsexual.setLines(2);
			tvSexualAsexual.setTextColor(Color.parseColor("#ffffff"));
			tvSexualAsexual.setTextSize(MkWidgetUtil
					.calculateTextDpAsPerResolutionRatio(16));
			tvSexualAsexual.setGravity(Gravity.CENTER);

			tvSexualAsexual.setText(sexualAsexualStack.pop());

			tvSexualAsexual.setBackground(MediaHelper.createColoredRoundButtonDrawable(
					"#ab47bc", "#ab47bc", 10.0F));

			LinearLayout.LayoutParams tvSexualAsexualLP = new LinearLayout.LayoutParams(viewWidth,
					viewHeight);
			tvSexualAsexualLP.gravity = Gravity.CENTER;
			tvSexualAsexualLP
					.setMargins(
							MkWidgetUtil.getDpAsPerResolutionX(5),
							0, 0, 0);
			tvSexualAsexual.setLayoutParams(tvSexualAsexualLP);

			parentLayout.addView(tvSexualAsexual);
			sexualAsexualTextViewList.add(tvSexualAsexual);

			if (!needTouchListener)
				tvSexualAsexual.setOnTouchListener(this);
		}

	}

	/**
	 * Order matters here: the sound effects are loaded before any drop can play them, and the
	 * stack is filled before initView deals from it. Dragging is enabled only in the music
	 * completion callback, so nothing can be moved during the intro.
	 */
	private void loadContainer() {
		MediaHelper.loadPositiveSfx(context);
		MediaHelper.loadNegativeSfx(context);
		addSexualAsexualData();
		initView();

		MediaHelper.playMusic("cbse_g07_s02_l12_t1_3",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						llAsexualDropLayout.setOnDragListener(CustomView.this);
						llSexualDropLayout.setOnDragListener(CustomView.this);

						for (TextView tvDrag : sexualAsexualTextViewList)
							tvDrag.setOnTouchListener(CustomView.this);
					}
				});

		// On screen teardown this view is disposed and the main player is released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}

		});

		MediaHelper.triggerRedraw();
	}

	public static void playWellDoneSound(Context context) {
		MediaHelper.playAudio("cbse_g07_s02_l12_welldone");
	}

	/**
	 * Serves both drop columns, reading the dragged tile from the event's local state as supplied
	 * by onTouch.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		final View view = (View) event.getLocalState();
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:

			// Accepting only plain-text clips, which is what onTouch creates, keeps the column
			// subscribed to this drag; returning false stops further events for it at that column.
			if (event.getClipDescription().hasMimeType(
					ClipDescription.MIMETYPE_TEXT_PLAIN))
				return true;
			else
				return false;

		case DragEvent.ACTION_DRAG_LOCATION:
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			break;
		case DragEvent.ACTION_DROP:
			// Once the dragged tile has left the drag area, its partner is the only child left
			// there, at index 0.
			ViewGroup tvView1Parent = (ViewGroup) view.getParent();
			tvView1Parent.removeView(view);

			// The remaining statement of the pair goes to the other column
			final View view2 = llDragParentLayout.getChildAt(0);
			tvView1Parent.removeView(view2);

			final LinearLayout llDropLayout = (LinearLayout) v;

			LinearLayout.LayoutParams tvSexualAsexualLP = new LinearLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(472),
					MkWidgetUtil.getDpAsPerResolutionX(62));
			tvSexualAsexualLP
					.setMargins(
							0,
							MkWidgetUtil
									.getDpAsPerResolutionX(2),
							0, 0);
			tvSexualAsexualLP.gravity = Gravity.CENTER_HORIZONTAL;
			// Placed tiles lose their touch listener, so a statement in a column cannot be dragged
			// again.
			view.setLayoutParams(tvSexualAsexualLP);
			view.setOnTouchListener(null);

			llDropLayout.addView(view);

			LinearLayout.LayoutParams tvSexualAsexualLP1 = new LinearLayout.LayoutParams(
					MkWidgetUtil.getDpAsPerResolutionX(472),
					MkWidgetUtil.getDpAsPerResolutionX(62));
			tvSexualAsexualLP1
					.setMargins(
							0,
							MkWidgetUtil
									.getDpAsPerResolutionX(2),
							0, 0);
			tvSexualAsexualLP1.gravity = Gravity.CENTER_HORIZONTAL;
			// The partner takes the same layout parameters as the dragged tile.
			view2.setLayoutParams(tvSexualAsexualLP);
			view2.setOnTouchListener(null);

			// The partner lands in whichever column was not the drop target.
			if (v.getId() == R.id.ll_asexual_drop_layout)
				llSexualDropLayout.addView(view2);
			else
				llAsexualDropLayout.addView(view2);

			// On a right drop, both tiles flash green with the positive sound and settle to pale
			// green with dark text after one second. On a wrong drop, both flash red, and after
			// half a second they are removed and their texts go back to the bottom of the stack.
			// The pair is then dealt again after all others, with the dragged statement first.
			if (v.getId() == R.id.ll_asexual_drop_layout) {
				if (asexualRepArrayList.contains(((TextView) view).getText()
						.toString())) {
					view.setBackground(MediaHelper.createColoredRoundButtonDrawable(
							"#2f7d32", "#2f7d32", 10.0F));
					view2.setBackground(MediaHelper.createColoredRoundButtonDrawable(
							"#2f7d32", "#2f7d32", 10.0F));
					MediaHelper.playPositiveSfx();
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							view.setBackground(MediaHelper
									.createColoredRoundButtonDrawable("#e9f5e9",
											"#e9f5e9", 10.0F));
							view2.setBackground(MediaHelper
									.createColoredRoundButtonDrawable("#e9f5e9",
											"#e9f5e9", 10.0F));
							((TextView) view).setTextColor(Color
									.parseColor("#3a4750"));
							((TextView) view2).setTextColor(Color
									.parseColor("#3a4750"));
						}
					}, 1000);

				} else {
					view.setBackground(MediaHelper.createColoredRoundButtonDrawable(
							"#ff1844", "#ff1844", 10.0F));
					view2.setBackground(MediaHelper.createColoredRoundButtonDrawable(
							"#ff1844", "#ff1844", 10.0F));
					MediaHelper.playNegativeSfx();
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							llDropLayout.removeView(view);

							if (v.getId() == R.id.ll_asexual_drop_layout)
								llSexualDropLayout.removeView(view2);
							else
								llAsexualDropLayout.removeView(view2);

							sexualAsexualStack.add(0, ((TextView) view)
									.getText().toString());
							sexualAsexualStack.add(0, ((TextView) view2)
									.getText().toString());

						}
					}, 500);
				}

				// After one second the next pair is dealt, and by then the stack already holds any
				// pair put back at 500 ms. If the stack was empty, the drag area stays empty, and
				// the well-done sound and message are shown.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						createAndAddTextView(llDragParentLayout, false);
						createAndAddTextView(llDragParentLayout, false);

						if (llDragParentLayout.getChildCount() == 0) {
							playWellDoneSound(context);
							tvRightWrong.setVisibility(View.VISIBLE);
							tvRightWrong.setText("Well Done !");
						}

					}
				}, 1000);
			} else {
				// Same scoring and timing as the asexual branch, checked against the sexual key.
				if (v.getId() == R.id.ll_sexual_drop_layout) {
					if (sexualRepArrayList.contains(((TextView) view).getText()
							.toString())) {
						view.setBackground(MediaHelper
								.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32",
										10.0F));
						view2.setBackground(MediaHelper
								.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32",
										10.0F));
						MediaHelper.playPositiveSfx();
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								view.setBackground(MediaHelper
										.createColoredRoundButtonDrawable("#e9f5e9",
												"#e9f5e9", 10.0F));
								view2.setBackground(MediaHelper
										.createColoredRoundButtonDrawable("#e9f5e9",
												"#e9f5e9", 10.0F));
								((TextView) view).setTextColor(Color
										.parseColor("#3a4750"));
								((TextView) view2).setTextColor(Color
										.parseColor("#3a4750"));
							}
						}, 1000);

					} else {
						view.setBackground(MediaHelper
								.createColoredRoundButtonDrawable("#ff1844", "#ff1844",
										10.0F));
						view2.setBackground(MediaHelper
								.createColoredRoundButtonDrawable("#ff1844", "#ff1844",
										10.0F));
						MediaHelper.playNegativeSfx();
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								llDropLayout.removeView(view);

								if (v.getId() == R.id.ll_asexual_drop_layout)
									llSexualDropLayout.removeView(view2);
								else
									llAsexualDropLayout.removeView(view2);

								sexualAsexualStack.add(0, ((TextView) view)
										.getText().toString());
								sexualAsexualStack.add(0, ((TextView) view2)
										.getText().toString());

							}
						}, 500);
					}

					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							createAndAddTextView(llDragParentLayout, false);
							createAndAddTextView(llDragParentLayout, false);

							if (llDragParentLayout.getChildCount() == 0) {
								playWellDoneSound(context);
								tvRightWrong.setVisibility(View.VISIBLE);
								tvRightWrong.setText("Well Done !");
							}

						}
					}, 1000);
				}

			}

			break;
		// Acknowledges the end of every drag, whatever its outcome.
		case DragEvent.ACTION_DRAG_ENDED:
			event.getResult();
			return true;

		default:
			return false;
		}
		return true;
	}

	/**
	 * On touch-down of an armed tile, starts a drag whose clip is empty plain text, which the
	 * columns' drag-started check requires. v is also passed as the third argument, and onDrag
	 * expects the dragged view back as the local state. Other touch actions are not consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ViewHelper.startDragWithShadow(v, ClipData.newPlainText("", ""), v,
					0);
		} else {
			return false;
		}
		return true;
	}

}
