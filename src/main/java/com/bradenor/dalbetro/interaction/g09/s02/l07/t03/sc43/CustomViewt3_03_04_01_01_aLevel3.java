/*
 * Runs the next matching exercise, where ten shuffled strings fill a GridView and dropping one
 * cell on another swaps their texts. Two seconds after construction, a posted Runnable attaches
 * the check listener. Checking compares each on-screen cell with the entry at the same index in
 * sCheeseCorrectPage3Strings, colours cells and gray bars by the result, and only then shows
 * replay and attaches its listener. Replay builds a fresh screen of this class through
 * ViewGenerator2 and swaps it in, and this screen has no next button.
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

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_aLevel3 extends MSView {

	/**
	 * Grid position of the cell last touched to start a drag, written by MyTouchListener.
	 */
	public int mydragPosition = 0;
	public RelativeLayout rootContainer;

	public LayoutInflater inflator;
	public GridView mygridview;
	public CustomAdapter myadaptor;
	public ArrayList<String> list;
	public ScreenBrowseActivity screenBrowseCtx;
	public Context ctx;
	public TextView showandbtn, replayBtnTxtVw, leftGrayTxtVw,
			topGrayTxtVw;
	public Handler handler1;

	public Runnable runnableShow;
	/**
	 * Expected text per grid position in order; entry i is compared with the cell at child index
	 * i.
	 */
	public static final String[] sCheeseCorrectPage3Strings = {
			"Exoskeleton of scales and gills", "Lay eggs in water",
			"Mucus gland in skin", "Lay eggs in water or on land",
			"Exoskeleton of hard shell, horny scales or plates",
			"Lay eggs with hard cover on land",
			"Exoskeleton made from feathers", "Lay eggs with hard cover on land",
			"Exoskeleton has hairs, sweat and oil glands",
			"Produce living young ones" };

	/**
	 * Starts at 10 and gains one for each match during a check, and it stays a field for the life
	 * of this instance.
	 */
	public int counter = 10;
	public ViewGenerator2 viewLevel2;

	public CustomViewt3_03_04_01_01_aLevel3(
			com.bradenor.dalbetro.activity.ScreenBrowseActivity sbActivity) {

		super((Context) sbActivity);

		inflator = (LayoutInflater) sbActivity
				.getSystemService(sbActivity.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_03_04_01_01_alevel3, null);
		this.addView(rootContainer);
		this.screenBrowseCtx = sbActivity;
		mygridview = (GridView) findViewById(R.id.gridview1level3);


		mygridview.setColumnWidth(MkWidgetUtil.getDpAsPerResolutionX(393));
		mygridview.setHorizontalSpacing(MkWidgetUtil.getDpAsPerResolutionX(1));
		mygridview.setVerticalSpacing(MkWidgetUtil.getDpAsPerResolutionX(1));

		// These are the expected strings in another order, including "Lay eggs with hard cover on
		// land" twice. Since either copy matches both expected positions, swapping the two never
		// changes the score.
		list = new ArrayList<String>();
		list.add("Produce living young ones");
		list.add("Exoskeleton has hairs, sweat and oil glands");
		list.add("Lay eggs in water");
		list.add("Lay eggs with hard cover on land");
		list.add("Lay eggs in water or on land");
		list.add("Mucus gland in skin");
		list.add("Lay eggs with hard cover on land");
		list.add("Exoskeleton of scales and gills");
		list.add("Exoskeleton of hard shell, horny scales or plates");
		list.add("Exoskeleton made from feathers");
		// The list is shuffled before the adapter is built, so each instance starts in a random
		// order.
		Collections.shuffle(list);

		ctx = sbActivity;
		myadaptor = new CustomAdapter(ctx, list);
		mygridview.setAdapter(myadaptor);

		showandbtn = (TextView) findViewById(R.id.tvShowmyans1level33);
		replayBtnTxtVw = (TextView) findViewById(R.id.tvReplay1level33);
		leftGrayTxtVw = (TextView) findViewById(R.id.tvleftgrey11level3);
		topGrayTxtVw = (TextView) findViewById(R.id.tvtopgrey11level3);

		// Only the check listener is attached here, after the two-second delay, and replay gets
		// its listener from inside the check handler.
		runnableShow = new Runnable() {

			@Override
			public void run() {

				showandbtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads list.size() grid children by child index and takes each cell's
						// current text, which drops may have swapped.
						for (int i = 0; i < list.size(); i++) {

							View perPosition = mygridview.getChildAt(i);

							TextView textListAnswer = (TextView) perPosition
									.findViewById(R.id.namelevel3);
							String enteredAnswer = textListAnswer.getText()
									.toString();
							// Matching ignores case, so "lay eggs in water" at cell 1 matches and
							// adds one to counter.
							if (enteredAnswer
									.equalsIgnoreCase(sCheeseCorrectPage3Strings[i])) {
								textListAnswer.setBackgroundColor(Color
										.parseColor("#43a047"));
								counter = counter + 1;
							} else {
								textListAnswer.setBackgroundColor(Color
										.parseColor("#bc0404"));
							}
							textListAnswer.setEnabled(false);

						}
						// Turns off further clicks, so later taps do not run the loop and add to
						// counter again.
						showandbtn.setClickable(false);
						// counter starts at 10, so 20 means all ten answers are correct
						if (counter == 20) {
							leftGrayTxtVw.setBackgroundColor(Color
									.parseColor("#43a047"));
							topGrayTxtVw.setBackgroundColor(Color
									.parseColor("#43a047"));

						} else {
							leftGrayTxtVw.setBackgroundColor(Color
									.parseColor("#bc0404"));
							topGrayTxtVw.setBackgroundColor(Color
									.parseColor("#bc0404"));
						}
						// Replay shows after any check, whether or not counter reached 20; eight
						// matches, for instance, leave it at 18 and colour the bars as failed.
						replayBtnTxtVw.setVisibility(View.VISIBLE);

						// The replay listener exists only after a check has run, so replay does
						// nothing before then.
						replayBtnTxtVw.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Each cell's background is reset before this view is replaced.
								for (int i = 0; i < list.size(); i++) {

									View perPosition = mygridview
											.getChildAt(i);
									TextView textListAnswer = (TextView) perPosition
											.findViewById(R.id.namelevel3);

									textListAnswer.setBackgroundColor(Color
											.parseColor("#0277bd"));
								}
								// A fresh instance of this class reshuffles the strings and
								// becomes this view's only child.
								viewLevel2 = new ViewGenerator2();
								View view = viewLevel2
										.getView(screenBrowseCtx);
								removeAllViews();
								addView(view);
							}
						});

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
	 * The adapter works over the same list object the check loop sizes by, with items keyed by
	 * position.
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

			// Only a newly inflated cell gets its text and listeners, and a reused convertView is
			// returned with whatever text it already shows.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cbse_g09_s02_l07_t3_03_04_01_01_alevel3txt,
						null);
				TextView tv = (TextView) convertView
						.findViewById(R.id.namelevel3);
				tv.setText(mList.get(position));
				tv.setOnTouchListener(new MyTouchListener());
				tv.setOnDragListener(new MyDragListener());

			}

			return convertView;
		}
	}

	/**
	 * On finger-down, this starts a drag with the touched cell as local state and records its grid
	 * position.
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
				return true;
			} else {
				// Only ACTION_DOWN is consumed.
				return false;
			}
		}
	}

	/**
	 * Returning true for every event, including ACTION_DRAG_STARTED, keeps each cell receiving
	 * drop events for the rest of the drag.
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

				// For example, dropping "Mucus gland in skin" onto "Lay eggs in water" leaves the
				// two cells showing each other's text, while a cell dropped on itself stays as it
				// was.
				TextView firstTextview = (TextView) view
						.findViewById(R.id.namelevel3);
				String swapFirstText = (String) firstTextview.getText();

				TextView secondTextview = (TextView) v
						.findViewById(R.id.namelevel3);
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
	 * Keeps the item's TextView from namelevel3 so it is looked up once.
	 */
	public class CompleteListViewHolder {

		public TextView mTVItem;

		public CompleteListViewHolder(View item) {
			mTVItem = (TextView) item.findViewById(R.id.namelevel3);
		}
	}

}
