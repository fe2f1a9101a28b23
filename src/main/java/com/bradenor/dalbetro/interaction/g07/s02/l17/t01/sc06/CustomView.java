/*
 * Runs a picture-matching exercise in which 24 shuffled image names are split across two grids,
 * forest and non-forest, and the learner long-presses a cell and drops it on another to swap their
 * pictures. loadContainer builds the lists and two MyCustomGridAdapter instances. Each bound cell
 * gets a MyDragTouchListener and a MyDragListener, which pass the drag source through the outer
 * fields dragPosition and isClickForest. The first long press enables the submit button, and its
 * taps cycle through checkAnswer and showAnswer. The checkAns field then tells getView how to mark
 * each cell.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l17.t01.sc06;

import app.helpers.DrawHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private RelativeLayout rootContainer;
	/**
	 * Index of the cell being dragged; it is set on long press and read on drop.
	 */
	private int dragPosition;
	/**
	 * True when the current drag began in the forest grid, which tells the drop handler which list
	 * dragPosition indexes.
	 */
	public boolean isClickForest;
	private Context myCtx;
	private int checkAns = 0; // 0 means default 1 means my answer and 2 means
								// correct answer.
	private int butVar = 1;
	/**
	 * Read by getView for every cell it binds; it is cleared before the first check so that cells
	 * bound afterwards are disabled.
	 */
	public boolean isGridItemEnabled = true;
	private Button submitBtn;
	private RelativeLayout forestLayout;
	private RelativeLayout nonforestLayout;
	private ArrayList<String> imageList;
	private ArrayList<String> corForestImageList;
	private ArrayList<String> corNonForestImageList;
	private ArrayList<String> userForestImageList;
	/**
	 * Parallel by index to userForestImageList and filled in by getView; the well-done audio needs
	 * every entry here and in the non-forest list to be true.
	 */
	private ArrayList<Boolean> userForestIsCorrectList;
	private ArrayList<String> userNonForestImageList;
	private ArrayList<Boolean> userNonForestIsCorrectList;
	private MyCustomGridAdapter userForestAdapter;
	private MyCustomGridAdapter userNonForestAdapter;
	private GridView forestGridLayout;
	private GridView nonforestGridLayout;

	/**
	 * Ensures the submit button's touch handler is set up only on the first long press.
	 */
	private Boolean isDragedOnce = false;

	public CustomView(Context context) {
		super(context);
		myCtx = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.cbse_g07_s02_l17_t01_sc04, null);
		addView(rootContainer);

		MediaHelper.triggerRedraw();
		loadContainer();

		// Assigns the shared screen listener, replacing any earlier one, so that destroying the
		// screen disposes this view and releases the main player.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();

				MediaHelper.releaseMainPlayer();
			}
		};
	}

	/**
	 * Long-press handler for one cell; it records which cell and grid the drag starts from,
	 * because the drop handler gets only the dragged view from the DragEvent.
	 */
	public final class MyDragTouchListener implements
			android.view.View.OnLongClickListener {
		public int position;
		public boolean onClickisForest;

		public MyDragTouchListener(int position, boolean onClickisForest) {
			this.position = position;
			this.onClickisForest = onClickisForest;
		}

		@Override
		public boolean onLongClick(View view) {
			// The submit button stays disabled until the learner has started at least one drag,
			// and its touch handler is attached once, here.
			if (!isDragedOnce) {
				submitBtn.setEnabled(true);
				submitBtn.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							submitBtn.setBackground(new BitmapDrawable(
									getResources(), MediaHelper
											.loadImage("l17_t1_4_43")));
							return true;
						// Tap sequence: state 1 runs checkAnswer and moves to 2, state 2 runs
						// showAnswer and moves to 3, and state 3 runs checkAnswer and moves back
						// to 2, so after the first tap the button toggles between the marked
						// learner lists and the correct lists.
						case MotionEvent.ACTION_UP:
							submitBtn.setBackground(new BitmapDrawable(
									getResources(), MediaHelper
											.loadImage("l17_t1_4_44")));
							if (butVar == 1) {
								// Must come before checkAnswer, because checkAnswer rebinds every
								// cell and getView reads isGridItemEnabled during that rebind.
								makeAllImageNonEnabled();
								submitBtn.setText("SHOW ANSWER");
								checkAnswer();
								butVar = 2;
							} else if (butVar == 2) {
								submitBtn.setText("MY ANSWER");
								showAnswer();
								butVar = 3;
							} else if (butVar == 3) {
								submitBtn.setText("SHOW ANSWER");
								checkAnswer();
								butVar = 2;
							}
							return true;
						default:
							break;
						}
						return true;
					}
				});
				isDragedOnce = true;
			}

			// Overwritten on every long press; MyDragListener reads these outer fields on drop to
			// find the source list and index.
			dragPosition = position;
			isClickForest = onClickisForest;
			// the dragged cell itself is the local state read back on drop
			DrawHelper.startDragAndHide(view, ClipData.newPlainText("", ""), view, 0, 0);

			return true;
		}
	}

	/**
	 * Drop handler attached to every cell; its own position and grid flag identify the target,
	 * while the source comes from the outer dragPosition and isClickForest.
	 */
	public class MyDragListener implements OnDragListener {
		public int targetposition;
		public boolean istargetForest;

		public MyDragListener(int targetposition, boolean istargetForest) {
			this.targetposition = targetposition;
			this.istargetForest = istargetForest;

		}

		@Override
		public boolean onDrag(View v, DragEvent e) {

			switch (e.getAction()) {
			case DragEvent.ACTION_DROP:
				// Both casts need RelativeLayout cells, which holds because getView sets both
				// listeners on the holder's imageLayout, and that view is passed as the drag's
				// local state.
				RelativeLayout targetView = (RelativeLayout) v;
				RelativeLayout draggedView = (RelativeLayout) e
						.getLocalState();

				Drawable targetViewDrawable = targetView.getBackground();
				Drawable draggedViewDrawable = draggedView.getBackground();

				// The backgrounds are swapped directly, so the grids show the move without a
				// rebind. For example, dragging forest cell 2 onto non-forest cell 5 then puts the
				// old forest name 2 at non-forest 5 and the old non-forest name 5 at forest 2.
				draggedView.setBackground(targetViewDrawable);
				targetView.setBackground(draggedViewDrawable);

				// Both names are read before either list is written, so the swap also works within
				// one list, and dropping a cell on itself writes each name back unchanged.
				String draggedItem = "";
				String targetItem = "";
				if (isClickForest) {
					draggedItem = userForestImageList.get(dragPosition);
				} else {
					draggedItem = userNonForestImageList.get(dragPosition);
				}
				if (istargetForest) {
					targetItem = userForestImageList.get(targetposition);
				} else {
					targetItem = userNonForestImageList.get(targetposition);
				}

				if (isClickForest) {
					userForestImageList.set(dragPosition, targetItem);
				} else {
					userNonForestImageList.set(dragPosition, targetItem);
				}
				if (istargetForest) {
					userForestImageList.set(targetposition, draggedItem);
				} else {
					userNonForestImageList.set(targetposition, draggedItem);
				}

				break;
			}
			// Returning true for every action, including the drag start, keeps this view receiving
			// the later events of the drag, so ACTION_DROP can reach it.
			return true;
		}
	}

	/**
	 * Clearing and then reattaching the learner's adapters makes each grid rebuild its cells, so
	 * getView redraws every mark with checkAns at 1 and refills the correctness lists.
	 */
	private void checkAnswer() {
		checkAns = 1;
		forestGridLayout.setAdapter(null);
		nonforestGridLayout.setAdapter(null);
		forestGridLayout.setAdapter(userForestAdapter);
		nonforestGridLayout.setAdapter(userNonForestAdapter);
	}

	/**
	 * Every findViewById here searches children of rootContainer, so this must run after addView
	 * in the constructor; a missing id would give null and the calls on it would throw.
	 */
	private void loadContainer() {
		gradientStartToEndColorForShadow(
				findViewById(R.id.headshwimgview),
				Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow(
				findViewById(R.id.forestheadshwimgview),
				Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow(
				findViewById(R.id.nonforestheadshwimgview),
				Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow(
				findViewById(R.id.bottomshwimgview),
				Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow(
				findViewById(R.id.devidershwimgview),
				Orientation.LEFT_RIGHT);

		forestLayout = (RelativeLayout) findViewById(R.id.forestLayout);
		nonforestLayout = (RelativeLayout) findViewById(R.id.nonforestLayout);

		imageList = new ArrayList<String>();
		corForestImageList = new ArrayList<String>();
		corNonForestImageList = new ArrayList<String>();
		userForestImageList = new ArrayList<String>();
		userForestIsCorrectList = new ArrayList<Boolean>();
		userNonForestIsCorrectList = new ArrayList<Boolean>();
		userNonForestImageList = new ArrayList<String>();

		imageList.add("l17_t1_4_1");
		imageList.add("l17_t1_4_2");
		imageList.add("l17_t1_4_3");
		imageList.add("l17_t1_4_4");
		imageList.add("l17_t1_4_5");
		imageList.add("l17_t1_4_6");
		imageList.add("l17_t1_4_7");
		imageList.add("l17_t1_4_8");
		imageList.add("l17_t1_4_9");
		imageList.add("l17_t1_4_10");
		imageList.add("l17_t1_4_11");
		imageList.add("l17_t1_4_12");
		imageList.add("l17_t1_4_13");
		imageList.add("l17_t1_4_14");
		imageList.add("l17_t1_4_15");
		imageList.add("l17_t1_4_16");
		imageList.add("l17_t1_4_17");
		imageList.add("l17_t1_4_18");
		imageList.add("l17_t1_4_19");
		imageList.add("l17_t1_4_20");
		imageList.add("l17_t1_4_46");
		imageList.add("l17_t1_4_46");
		imageList.add("l17_t1_4_46");
		imageList.add("l17_t1_4_46");

		// Shuffling before the split randomises which grid each picture starts in; the fixed
		// correct lists below are used for membership tests and, in showAnswer, for display order.
		Collections.shuffle(imageList);
		corForestImageList.add("l17_t1_4_2");
		corForestImageList.add("l17_t1_4_9");
		corForestImageList.add("l17_t1_4_6");
		corForestImageList.add("l17_t1_4_18");
		corForestImageList.add("l17_t1_4_16");
		corForestImageList.add("l17_t1_4_12");
		corForestImageList.add("l17_t1_4_5");
		corForestImageList.add("l17_t1_4_7");
		corForestImageList.add("l17_t1_4_17");
		corForestImageList.add("l17_t1_4_1");

		corNonForestImageList.add("l17_t1_4_14");
		corNonForestImageList.add("l17_t1_4_11");
		corNonForestImageList.add("l17_t1_4_8");
		corNonForestImageList.add("l17_t1_4_4");
		corNonForestImageList.add("l17_t1_4_19");
		corNonForestImageList.add("l17_t1_4_3");
		corNonForestImageList.add("l17_t1_4_13");
		corNonForestImageList.add("l17_t1_4_20");
		corNonForestImageList.add("l17_t1_4_10");
		corNonForestImageList.add("l17_t1_4_15");

		// imageList holds 24 names (20 distinct plus four copies of l17_t1_4_46), so forestLength
		// is 12, each grid gets 12 cells, and every correctness flag starts false.
		int forestLength = imageList.size() / 2;
		for (int i = 0; i < forestLength; i++) {
			userForestImageList.add(imageList.get(i));
			userForestIsCorrectList.add(false);
		}
		for (int i = forestLength; i < imageList.size(); i++) {
			userNonForestImageList.add(imageList.get(i));
			userNonForestIsCorrectList.add(false);
		}

		// The casts need myCtx to be an Activity; the boolean passed here later tells the cell
		// listeners and getView which lists to use.
		userForestAdapter = new MyCustomGridAdapter((Activity) myCtx,
				userForestImageList, true);
		userNonForestAdapter = new MyCustomGridAdapter((Activity) myCtx,
				userNonForestImageList, false);

		forestGridLayout = (GridView) findViewById(R.id.forestGridLayout);
		// Both grids start disabled and are enabled in the completion callback passed to
		// MediaHelper.playMusic below.
		forestGridLayout.setEnabled(false);
		forestGridLayout
				.setVerticalSpacing(MkWidgetUtil.getDpAsPerResolutionX(3));
		nonforestGridLayout = (GridView) findViewById(R.id.nonforestGridLayout);
		nonforestGridLayout.setEnabled(false);
		nonforestGridLayout
				.setVerticalSpacing(MkWidgetUtil.getDpAsPerResolutionX(3));

		forestGridLayout.setAdapter(userForestAdapter);
		nonforestGridLayout.setAdapter(userNonForestAdapter);

		submitBtn = (Button) findViewById(R.id.submitBtn);
		submitBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("l17_t1_4_43")));
		submitBtn.setEnabled(false);
		submitBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadImage("l17_t1_4_44")));


		MediaHelper.playMusic("cbse_g07_s02_l17_t1_4",
				new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						forestGridLayout.setEnabled(true);
						nonforestGridLayout.setEnabled(true);
					}
				});
	}

	/**
	 * notifyDataSetChanged makes the grids rebind their cells, which picks up the cleared flag,
	 * and nothing sets the flag back to true.
	 */
	private void makeAllImageNonEnabled() {
		isGridItemEnabled = false;

		userForestAdapter.notifyDataSetChanged();
		userNonForestAdapter.notifyDataSetChanged();
	}

	/**
	 * Sets checkAns to 2 and shows new adapters over the fixed correct lists, ten names per grid.
	 * The learner's lists and adapters are left untouched, so the next tap can restore them
	 * through checkAnswer.
	 */
	private void showAnswer() {

		checkAns = 2;
		MyCustomGridAdapter forestAnswerAdapter = new MyCustomGridAdapter(
				(Activity) myCtx, corForestImageList, true);
		MyCustomGridAdapter nonforestAnswrAdapter = new MyCustomGridAdapter(
				(Activity) myCtx, corNonForestImageList, false);
		forestGridLayout.setAdapter(null);
		nonforestGridLayout.setAdapter(null);
		forestGridLayout.setAdapter(forestAnswerAdapter);
		nonforestGridLayout.setAdapter(nonforestAnswrAdapter);

	}

	/**
	 * Grid adapter over a list of image names; it keeps the caller's list object, so the swaps
	 * made by MyDragListener are what it draws on the next bind.
	 */
	public class MyCustomGridAdapter extends BaseAdapter {
		private Activity mContext;
		private boolean isForest;
		private ArrayList<String> imageList;
		/**
		 * Held per adapter instance, so each adapter plays the well-done audio at most once.
		 */
		public boolean firstTime = true;

		public MyCustomGridAdapter(Activity c, ArrayList<String> imageList,
				boolean isForest) {
			this.mContext = c;
			this.imageList = imageList;
			this.isForest = isForest;
			mLayoutInflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private LayoutInflater mLayoutInflater = null;

		public class MyListViewHolder {
			public RelativeLayout imageLayout;
			public ImageView checkimageView;

			public MyListViewHolder(View itemRootView) {
				imageLayout = (RelativeLayout) itemRootView
						.findViewById(R.id.listItemlayout);
				checkimageView = (ImageView) itemRootView
						.findViewById(R.id.checkimageView);
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyListViewHolder mVh = null;

			// Recycled cells reuse the holder stored in the tag, and the listeners below are
			// replaced on every bind because a recycled cell may now show a different position.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cbse_g07_s02_l17_t01_sc04listitem, null);
				mVh = new MyListViewHolder(convertView);
				convertView.setTag(mVh);
			} else {
				mVh = (MyListViewHolder) convertView.getTag();
			}

			BitmapDrawable bd = new BitmapDrawable(getResources(),
					MediaHelper.loadImage(imageList.get(position)));
			mVh.imageLayout.setBackground(bd);

			mVh.imageLayout.setOnLongClickListener(new MyDragTouchListener(
					position, isForest));
			mVh.imageLayout.setOnDragListener(new MyDragListener(position,
					isForest));
			mVh.imageLayout.setEnabled(isGridItemEnabled);

			// A cell holding either of these two names is always counted correct, in whichever
			// grid it sits, and no mark is drawn on it.
			if (imageList.get(position).equalsIgnoreCase("l17_t1_4_45")
					|| imageList.get(position).equalsIgnoreCase("l17_t1_4_46")) {
				if (isForest) {
					userForestIsCorrectList.set(position, true);
				} else {
					userNonForestIsCorrectList.set(position, true);
				}
			} else {
				if (isForest) {
					// With checkAns at 1, a cell is correct when its own grid's correct list
					// contains its name; for example, l17_t1_4_14 in the forest grid is not in
					// corForestImageList, so it gets l17_t1_4_41 and a false flag.
					if (checkAns == 1) {
						if (corForestImageList.contains(imageList.get(position))) {
							userForestIsCorrectList.set(position, true);
							mVh.checkimageView
									.setBackground(new BitmapDrawable(
											getResources(), MediaHelper
													.loadImage("l17_t1_4_42")));
						} else {
							userForestIsCorrectList.set(position, false);
							mVh.checkimageView
									.setBackground(new BitmapDrawable(
											getResources(), MediaHelper
													.loadImage("l17_t1_4_41")));
						}
					} else if (checkAns == 2) {
						// While the correct lists are shown, each cell gets the same l17_t1_4_42
						// mark, and the correctness flags are not changed.
						mVh.checkimageView.setBackground(new BitmapDrawable(
								getResources(), MediaHelper
										.loadImage("l17_t1_4_42")));
					}
				} else {
					if (checkAns == 1) {
						if (corNonForestImageList.contains(imageList
								.get(position))) {
							userNonForestIsCorrectList.set(position, true);
							mVh.checkimageView
									.setBackground(new BitmapDrawable(
											getResources(), MediaHelper
													.loadImage("l17_t1_4_42")));
						} else {
							userNonForestIsCorrectList.set(position, false);
							mVh.checkimageView
									.setBackground(new BitmapDrawable(
											getResources(), MediaHelper
													.loadImage("l17_t1_4_41")));
						}
					} else if (checkAns == 2) {
						mVh.checkimageView.setBackground(new BitmapDrawable(
								getResources(), MediaHelper
										.loadImage("l17_t1_4_42")));
					}
				}
			}
			// Checked after each bind, so the audio plays on the bind that leaves no false flag in
			// either list, and firstTime then stops this adapter from playing it again.
			if (checkAns == 1) {
				if (!userForestIsCorrectList.contains(false)
						&& !userNonForestIsCorrectList.contains(false)
						&& firstTime) {
					MediaHelper.playAudio("cbse_g07_s02_l17_welldone");
					firstTime = false;
				}
			}

			return convertView;
		}
	}

	/**
	 * Builds a fresh two-stop GradientDrawable on each call, running from an opaque dark grey to a
	 * mostly transparent black in the given direction; viewPath must not be null.
	 */
	public void gradientStartToEndColorForShadow(View viewPath,
			Orientation gradientColor) {
		int[] colors = { Color.parseColor("#4c4c4c"),
				Color.parseColor("#1a000000") };
		GradientDrawable gd = null;
		gd = new GradientDrawable(gradientColor, colors);
		viewPath.setBackground(gd);
	}

}
