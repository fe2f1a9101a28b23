/*
 * Runs a drag-and-drop matching exercise in which ten shuffled answer strings fill a GridView, and
 * dragging one cell onto another swaps the texts of the two cells. Two seconds after construction,
 * a posted Runnable attaches the check, replay and next button listeners. Checking compares each
 * on-screen cell with the entry at the same index in sCheeseCorrectPage2Strings, colours the cells
 * and gray bars by the result, and reveals replay and next. Replay rebuilds this screen through
 * ViewGenerator1, while next replaces it with the view built by ViewGenerator2.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t03.sc43;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_aLevel2 extends MSView {

	/**
	 * Grid position of the cell last touched to start a drag, written by MyTouchListener.
	 */
	public int mydragPosition = 0;
	public RelativeLayout rootContainer;

	public LayoutInflater inflator;
	public GridView mygridview;
	public CustomAdapter myadaptor;
	public ArrayList<String> list;
	public com.bradenor.dalbetro.activity.ScreenBrowseActivity screenBrowseCtx;
	public Context ctx;
	public TextView showandbtn, replayBtnTxtVw, playNxtBtnTxtVw, leftGrayTxtVw,
			topGrayTxtVw;
	public Handler handler1;

	public Runnable runnableShow;
	/**
	 * Expected text for each grid position in order: entry i is compared with the cell at child
	 * index i when the check runs.
	 */
	public static final String[] sCheeseCorrectPage2Strings = { "Gills",
			"Muscular tail and fins", "Gills or lungs",
			"Crawl with four limbs", "Lungs",
			"Crawl with four limbs or creep", "Lungs",
			"Fly using wings and two forelimbs", "Lungs", "Run on four limbs" };

	/**
	 * Starts at 10 and gains one for each matching cell when the check runs; as a field it keeps
	 * its value for the life of this instance.
	 */
	public int counter = 10;
	public ViewGenerator1 level2;
	public ViewGenerator2 level3;

	public CustomViewt3_03_04_01_01_aLevel2(
			com.bradenor.dalbetro.activity.ScreenBrowseActivity sbActivity) {

		super((Context) sbActivity);

		inflator = (LayoutInflater) sbActivity
				.getSystemService(sbActivity.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_03_04_01_01_alevel2, null);
		this.addView(rootContainer);
		this.screenBrowseCtx = sbActivity;
		mygridview = (GridView) findViewById(R.id.gridview1level2);


		mygridview.setColumnWidth(MkWidgetUtil.getDpAsPerResolutionX(393));
		mygridview.setHorizontalSpacing(MkWidgetUtil.getDpAsPerResolutionX(1));
		mygridview.setVerticalSpacing(MkWidgetUtil.getDpAsPerResolutionX(1));

		// Holds the same ten strings as the expected array in a different order; after drags, the
		// swapped TextViews hold the user's arrangement, and this list does not.
		list = new ArrayList<String>();
		list.add("Fly using wings and two forelimbs");
		list.add("Lungs");
		list.add("Crawl with four limbs or creep");
		list.add("Run on four limbs");
		list.add("Lungs");
		list.add("Muscular tail and fins");
		list.add("Gills or lungs");
		list.add("Gills");
		list.add("Crawl with four limbs");
		list.add("Lungs");

		// The list is shuffled before the adapter is built, so each new instance starts in a
		// random order.
		Collections.shuffle(list);

		ctx = sbActivity;
		myadaptor = new CustomAdapter(ctx, list);
		mygridview.setAdapter(myadaptor);

		showandbtn = (TextView) findViewById(R.id.tvShowmyans1level22);
		replayBtnTxtVw = (TextView) findViewById(R.id.tvReplay1level22);
		playNxtBtnTxtVw = (TextView) findViewById(R.id.tvplaynext1level22);
		leftGrayTxtVw = (TextView) findViewById(R.id.tvleftgrey11level2);
		topGrayTxtVw = (TextView) findViewById(R.id.tvtopgrey11level2);

		// Button listeners are attached only when this runs from the handler below, so for the
		// first two seconds this class sets no click listeners on them.
		runnableShow = new Runnable() {

			@Override
			public void run() {

				showandbtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads list.size() grid children by child index and takes each cell's
						// current TextView text, which drops may have changed from the list order.
						for (int i = 0; i < list.size(); i++) {

							View perPosition = mygridview.getChildAt(i);
							TextView textListAnswer = (TextView) perPosition
									.findViewById(R.id.namelevel2);
							String enteredAnswer = textListAnswer.getText()
									.toString();
							// Matching ignores case, so cell 0 showing "gills" matches "Gills" and
							// adds one to counter.
							if (enteredAnswer
									.equalsIgnoreCase(sCheeseCorrectPage2Strings[i])) {
								textListAnswer.setBackgroundColor(Color
										.parseColor("#43a047"));
								counter = counter + 1;
							} else {
								textListAnswer.setBackgroundColor(Color
										.parseColor("#bc0404"));
							}
							textListAnswer.setEnabled(false);

						}
						// Turns off further clicks, so later taps do not run the loop again and
						// add to counter a second time.
						showandbtn.setClickable(false);
						// counter starts at 10, so 20 means all ten answers are correct
						if (counter == 20) {

							leftGrayTxtVw.setBackgroundColor(Color
									.parseColor("#43a047"));
							topGrayTxtVw.setBackgroundColor(Color
									.parseColor("#43a047"));
							playNxtBtnTxtVw.setVisibility(View.VISIBLE);

						} else {
							leftGrayTxtVw.setBackgroundColor(Color
									.parseColor("#bc0404"));
							topGrayTxtVw.setBackgroundColor(Color
									.parseColor("#bc0404"));
						}
						// Replay and next both become visible after any check, so next shows even
						// when seven matches leave counter at 17.
						replayBtnTxtVw.setVisibility(View.VISIBLE);
						playNxtBtnTxtVw.setVisibility(View.VISIBLE);
					}
				});
				replayBtnTxtVw.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Each cell's background is reset before this view is replaced.
						for (int i = 0; i < list.size(); i++) {

							View perPosition = mygridview.getChildAt(i);
							TextView textListAnswer = (TextView) perPosition
									.findViewById(R.id.namelevel2);

							textListAnswer.setBackgroundColor(Color
									.parseColor("#0277bd"));
						}
						// A fresh instance of this class reshuffles the strings and becomes this
						// view's only child.
						level2 = new ViewGenerator1();
						View view = level2.getView(screenBrowseCtx);
						removeAllViews();
						addView(view);
					}
				});

				playNxtBtnTxtVw.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// This view's children are replaced by the next level's view.
						level3 = new ViewGenerator2();
						View view = level3.getView(screenBrowseCtx);
						removeAllViews();
						addView(view);

					}
				});
			}

		};

		// A Handler on the constructing thread runs runnableShow after 2000 ms.
		handler1 = new Handler();
		handler1.postDelayed(runnableShow, 2000);

		// Registers a destroy listener whose callback does nothing, then asks MediaHelper to
		// redraw.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

			}
		});
		MediaHelper.triggerRedraw();
	}

	/**
	 * The adapter works over the same list object the check loop sizes by; getItem returns the
	 * string and getItemId returns the position.
	 */
	public class CustomAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<String> mList;

		private LayoutInflater mLayoutInflater = null;

		public CustomAdapter(Context context, ArrayList<String> list) {

			this.mContext = context;
			this.mList = list;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public View getView(int position, View convertView, ViewGroup parent) {

			// Only a newly inflated cell gets its text and listeners, and a convertView passed
			// back in is returned unchanged with whatever text it already shows.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cbse_g09_s02_l07_t3_03_04_01_01_alevel2txt,
						null);
				TextView tv = (TextView) convertView
						.findViewById(R.id.namelevel2);
				tv.setText(mList.get(position));
				tv.setOnTouchListener(new MyTouchListener());
				tv.setOnDragListener(new MyDragListener());

			}

			return convertView;
		}
	}

	/**
	 * On finger-down, this starts a drag and passes the touched cell as local state, so the drop
	 * target can reach it.
	 */
	public final class MyTouchListener implements OnTouchListener {
		private MyTouchListener() {
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				ViewHelper.startDragWithShadow(view, data, view, 0);
				mydragPosition = mygridview.getPositionForView(view);
				// ACTION_DOWN is consumed, and every other action returns false.
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Every cell is also a drop target, and returning true for each event, including
	 * ACTION_DRAG_STARTED, keeps the cell receiving the rest of the drag.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class MyDragListener implements OnDragListener {

		@SuppressLint("NewApi")
		public boolean onDrag(View v, DragEvent event) {
			final int action = event.getAction();

			switch (action) {
			// check the action type
			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DROP:
				// when users drop the item; we swap it with the one they
				// dragged it over
				View view = (View) event.getLocalState();

				// For example, dropping "Lungs" onto "Gills" leaves the cells showing "Gills" and
				// "Lungs", while dropping a cell on itself leaves its text as it was.
				TextView firstTextview = (TextView) view
						.findViewById(R.id.namelevel2);
				String swapFirstText = (String) firstTextview.getText();

				TextView secondTextview = (TextView) v
						.findViewById(R.id.namelevel2);
				String swapSecondText = (String) secondTextview.getText();

				firstTextview.setText(swapSecondText);
				secondTextview.setText(swapFirstText);

				view.setVisibility(View.VISIBLE);
				break;
			case DragEvent.ACTION_DRAG_ENDED:

			default:
				break;
			}

			return true;
		}
	}

	/**
	 * Holds a reference to an item's text view so it is looked up only once.
	 */
	public class CompleteListViewHolder {

		public TextView mTVItem;

		public CompleteListViewHolder(View item) {

			mTVItem = (TextView) item.findViewById(R.id.namelevel2);

		}
	}

}
