/*
 * Runs a matching exercise with two ListViews, one of shuffled element names and one of shuffled
 * symbols, where dragging a row onto another row of the same list swaps their texts. After each
 * drop, both swapped rows are checked by position against strNameCorr or strSymbolCorr, and
 * per-row flags keep a counter for each list. When a list's counter reaches 14, its attached rows
 * are coloured and its done flag is set. Once both flags are set, a backdrop fades in, a well-done
 * panel scales up, and tapping the level text replaces this view with the one ViewGenerator1
 * builds.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc14;

import app.helpers.SpriteHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewT5_2_b extends MSView {

	public LayoutInflater inflator;
	/**
	 * Last touch event seen on each list; storing one clears the other, and each drop listener
	 * acts only while its own list's event is non-null, so rows of one list ignore a drag started
	 * in the other.
	 */
	public MotionEvent motionEventListview1, motionEventListview2;
	public ListView mylistview, mylistview2;
	public View dragview;
	public RelativeLayout rootContainer;
	public DragEvent globalEvent;

	public boolean audiostart;
	public int mydragPosition = 0;
	public ArrayList<String> list;
	public ArrayList<String> list2;
	public Context ctx;
	public ScreenBrowseActivity screenBrowseCtx;

	public TextView nametxt, showandbtn, nametext1;

	/**
	 * Expected name for each row position of the first list; a row counts as correct when its text
	 * equals the entry at its own index, ignoring case.
	 */
	public String[] strNameCorr = { "Hydrogen", "Argon", "Zinc", "Nitrogen", "Sodium" };
	/**
	 * Expected symbol for each row position of the second list, checked the same way.
	 */
	public String[] strSymbolCorr = { "H", "Ar", "Zn", "N", "Na" };

	public CustomAdapter myadaptor;
	public CustomAdapter1 myadaptor1;

	/**
	 * Set on touch down to mark which list the current drag came from; each adapter reads the
	 * other list's flag when it inflates a row, to decide whether that row gets a drop listener.
	 */
	public boolean listVwOneBool = false;
	public boolean listVwTwoBool = false;
	/**
	 * Each counter starts at 10 and moves by one whenever a row's correctness flips, so it equals
	 * 10 plus the rows currently in place; the drop handlers treat 14 or more, that is four or
	 * more correct rows, as the list being solved.
	 */
	public int counterlist1 = 10;
	public int counterlist2 = 10;

	/**
	 * Last known correctness per row position, sized to the expected arrays (5 entries); this is
	 * what stops a row from being counted twice.
	 */
	private boolean[] rowCorrect1 = new boolean[strNameCorr.length];
	private boolean[] rowCorrect2 = new boolean[strSymbolCorr.length];

	/**
	 * Changes counterlist1 only when the row's state actually flips: row 2 turning correct raises
	 * 10 to 11, a second correct check of row 2 leaves 11, and a later wrong check drops it back
	 * to 10. Position must lie in 0..4 or the array access throws.
	 */
	private void updateRowCount1(int position, boolean match) {
		if (match != rowCorrect1[position]) {
			rowCorrect1[position] = match;
			counterlist1 += match ? 1 : -1;
		}
	}

	/**
	 * Same bookkeeping as updateRowCount1, applied to the symbol list and counterlist2.
	 */
	private void updateRowCount2(int position, boolean match) {
		if (match != rowCorrect2[position]) {
			rowCorrect2[position] = match;
			counterlist2 += match ? 1 : -1;
		}
	}

	public RelativeLayout welldoneRelT5_2_b1, backblqckT5_2b1Rel;
	public ImageView welldoneImgVw;

	public TextView Level2T5_2_bTxtVw;

	/**
	 * Each flag is set when its list reaches the threshold; whichever drop handler finds the other
	 * flag already set starts the well-done animations.
	 */
	public boolean listOneDone, listTwoDone;

	/**
	 * Holds the generator used when the level text is tapped; a new one is created on each tap.
	 */
	public ViewGenerator1 viewLevel2;

	/**
	 * Inflates the exercise layout into this view, binds its widgets, builds and shuffles both
	 * word lists, seeds the counters from the shuffled order, attaches the adapters and starts the
	 * narration audio.
	 */
	public CustomViewT5_2_b(ScreenBrowseActivity screenBrowseCtx) {
		super(screenBrowseCtx);
		inflator = (LayoutInflater) screenBrowseCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t5_2b, null);
		addView(rootContainer);
		this.screenBrowseCtx = screenBrowseCtx;

		mylistview = (ListView) findViewById(R.id.listViewT5_2_1a);
		mylistview.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));

		mylistview2 = (ListView) findViewById(R.id.listViewT5_2_1b);
		mylistview2.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));

		welldoneImgVw = (ImageView) rootContainer.findViewById(R.id.ivwelldoneT5_2b);
		welldoneRelT5_2_b1 = (RelativeLayout) rootContainer.findViewById(R.id.rell1welldoneT5_2_b1);
		backblqckT5_2b1Rel = (RelativeLayout) rootContainer.findViewById(R.id.relbackblqckT5_2b1);

		Level2T5_2_bTxtVw = (TextView) rootContainer.findViewById(R.id.tvLevel2t5_2_b);

		welldoneImgVw.setImageBitmap(MediaHelper.loadImage("t5_2a5"));

		list = new ArrayList<>();
		list.add("Sodium");
		list.add("Zinc");
		list.add("Argon");
		list.add("Nitrogen");

		list2 = SpriteHelper.addStringToList(list, "Hydrogen");

		list2.add("Na");
		list2.add("Zn");
		list2.add("Ar");
		list2.add("N");
		list2.add("H");
		ctx = screenBrowseCtx;
		
		// Rows that land in their correct place by chance are counted here, so each counter starts
		// from the real state. The loop walks list.size() positions and indexes both lists and
		// both expected arrays with the same i.
		Collections.shuffle(list);
		Collections.shuffle(list2);
		for (int i = 0; i < list.size(); i++) {
			updateRowCount1(i, list.get(i).equalsIgnoreCase(strNameCorr[i]));
			updateRowCount2(i, list2.get(i).equalsIgnoreCase(strSymbolCorr[i]));
		}

		myadaptor = new CustomAdapter(ctx, list);
		mylistview.setAdapter(myadaptor);

		myadaptor1 = new CustomAdapter1(ctx, list2);
		mylistview2.setAdapter(myadaptor1);

		// The completion callback is empty, so playback is started and nothing waits on it.
		MediaHelper.playMusic("cbse_g09_s02_l03_5_2_b_27", new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Serves the shuffled name list to the first ListView; item ids are simply the positions.
	 */
	public class CustomAdapter extends BaseAdapter {
		private ArrayList<String> mList;
		private Context mContext;
		private LayoutInflater mLayoutInflater = null;

		public CustomAdapter(Context con, ArrayList<String> mainList) {
			this.mContext = con;
			this.mList = mainList;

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

		@SuppressWarnings("deprecation")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Only a freshly inflated row gets its text and listeners; a convertView passed back
			// by the ListView is returned unchanged, keeping the text it already shows.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cbse_g09_s02_l03_t5_2b_txtvw1, null);
				TextView nameView = (TextView) convertView.findViewById(R.id.nameT5_2_b1);

				nameView.setText(mList.get(position));

				nameView.setOnTouchListener(new MyTouchListener());

				// The drop listener is attached only if, at the moment this row is inflated, the
				// most recent drag did not start in the second list.
				if (!listVwTwoBool) {
					nameView.setOnDragListener(new MyDragListener());
				}
			}
			return convertView;

		}

	}
	
	// touch listener for listview 1
	public final class MyTouchListener implements View.OnTouchListener {

		private MyTouchListener() {
		}

		/**
		 * Marks list one as the drag source by storing its event and clearing list two's. On
		 * ACTION_DOWN it starts a platform drag whose local state is the touched TextView itself,
		 * which the drop handler later reads back. It returns true only for ACTION_DOWN.
		 */
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onTouch(final View view, MotionEvent motionEvent) {
			int[] listenerpos = new int[2];

			motionEventListview1 = motionEvent;
			motionEventListview2 = null;
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				motionEvent.getX();
				motionEvent.getRawX();
				
				view.getLocationOnScreen(listenerpos);
				
				dragview = (TextView) view;

				ClipData data = ClipData.newPlainText("", "");

				ViewHelper.startDragWithShadow(view, data, view, 0);

				// Records the row's adapter position and sets the source flags, so rows inflated
				// afterwards in list one get drop listeners and rows inflated in list two do not.
				mydragPosition = mylistview.getPositionForView(view);
				listVwTwoBool = false;
				listVwOneBool = true;

				return true;
			} else {
				return false;
			}

		}
	}

	/**
	 * Handles drops onto rows of the first list.
	 */
	public class MyDragListener implements View.OnDragListener {

		/**
		 * Acts only on ACTION_DROP while the last touch came from list one: the dragged row (the
		 * local state) and the target row swap texts, then both positions are rechecked against
		 * strNameCorr. Example: the dragged row at position 2 shows Argon and the target at 1
		 * shows Zinc; after the swap, 1 shows Argon and 2 shows Zinc, both match, and the counter
		 * rises by 2. Returning true for every event keeps this view receiving the drag's later
		 * events.
		 */
		@SuppressLint("NewApi")
		@Override
		public boolean onDrag(View v, DragEvent event) {
			event.getAction();
			if (event.getAction() == DragEvent.ACTION_DROP
					&& motionEventListview1 != null) {

				View view1 = (View) event.getLocalState();

				TextView lstView1 = (TextView) view1
						.findViewById(R.id.nameT5_2_b1);
				String s1 = (String) lstView1.getText();

				TextView lstView2 = (TextView) v.findViewById(R.id.nameT5_2_b1);

				// swap the texts of the dragged item and the drop target
				lstView1.setText((String) lstView2.getText());
				lstView2.setText(s1);

				view1.setVisibility(View.VISIBLE);

				String nameVwTxt = "";

				// check the drop target
				int dropPosition = mylistview.getPositionForView(lstView2);
				nameVwTxt = app.helpers.ViewHelper.newBuilder("").append((String) lstView2.getText())
						.toString();
				// The expected value is looked up by the row's adapter position, not by its text.
				String correctName = strNameCorr[dropPosition];
				
				// Correct rows get the green style; a wrong row is not restyled here, only its
				// flag is cleared through updateRowCount1.
				if (nameVwTxt.equalsIgnoreCase(correctName)) {
					app.helpers.ViewHelper.styleTextView("#017c68",
							lstView2, false);
				}
				updateRowCount1(dropPosition, nameVwTxt.equalsIgnoreCase(correctName));

				// check the dragged item
				dropPosition = mylistview.getPositionForView(lstView1);
				nameVwTxt = app.helpers.ViewHelper.newBuilder("").append((String) lstView1.getText())
						.toString();
				correctName = strNameCorr[dropPosition];
				
				if (nameVwTxt.equalsIgnoreCase(correctName)) {
					app.helpers.ViewHelper.styleTextView("#017c68",
							lstView1, false);
				}
				updateRowCount1(dropPosition, nameVwTxt.equalsIgnoreCase(correctName));

				// Four or more correct rows (14 from the base of 10) finish list one. Every
				// currently attached row is painted green and listOneDone is set, and if list two
				// is already done the finish animations run and the level text gets its click
				// handler.
				if (counterlist1 >= 14) {
					for (int i = 0; i < mylistview.getChildCount(); i++) {
						TextView t1 = (TextView) mylistview.getChildAt(i)
								.findViewById(R.id.nameT5_2_b1);
						if (t1 != null) {
							t1.setBackgroundColor(Color
									.parseColor("#017c68"));
							listOneDone = true;
							if (listTwoDone) {
								 runAnimationFade(
								 backblqckT5_2b1Rel, 0.0f,
								 1.0f, 500, 500, 1);
								 ZoomOut(welldoneRelT5_2_b1,
								 500, 210, 80, 1);
								Level2T5_2_bTxtVw
								.setOnClickListener(new View.OnClickListener() {
									
									
									@Override
									public void onClick(View v) {
										// Tapping replaces everything in this view with the view
										// ViewGenerator1 builds.
										viewLevel2 = new ViewGenerator1();
										 View view = viewLevel2.getView(screenBrowseCtx);
										 removeAllViews();
										 addView(view);
										
								}
								});
							}
						}

					}
				}
			}
			return true;
		}
	}

	/**
	 * Same as CustomAdapter, but for the symbol list, with its own row layout, text id and
	 * listeners.
	 */
	public class CustomAdapter1 extends BaseAdapter {
		private ArrayList<String> mList;
		private Context mContext;
		private LayoutInflater mLayoutInflater = null;

		public CustomAdapter1(Context con, ArrayList<String> mainList) {
			this.mContext = con;
			this.mList = mainList;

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

		@SuppressWarnings("deprecation")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cbse_g09_s02_l03_t5_2btxtvw2, null);
				TextView nameView = (TextView) convertView
						.findViewById(R.id.nameT5_2_b2);
				nameView.setText(mList.get(position));
				nameView.setOnTouchListener(new MyTouchListener1());

				// Mirror of the first adapter: only rows inflated while the last drag did not come
				// from list one get drop listeners.
				if (!listVwOneBool) {
					nameView.setOnDragListener(new MyDragListener1());
				}
			}
			return convertView;
		}

	}

	// Touch Listener for List two

	public final class MyTouchListener1 implements View.OnTouchListener {

		private MyTouchListener1() {
		}

		/**
		 * Marks list two as the drag source. Unlike the first list's handler, it stores the event
		 * and dragview for every action, but it starts the drag and sets the flags only on
		 * ACTION_DOWN.
		 */
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onTouch(final View view, final MotionEvent motionEvent) {
			motionEventListview2 = motionEvent;
			motionEventListview1 = null;
			dragview = (TextView) view;
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

				motionEvent.getRawX();
				ClipData data = ClipData.newPlainText("", "");

				ViewHelper.startDragWithShadow(view, data, view, 0);
				mydragPosition = mylistview2.getPositionForView(view);
				listVwTwoBool = true;
				listVwOneBool = false;
				return true;
			} else {
				return false;
			}

		}

	}

	/**
	 * Handles drops onto rows of the second list, checking against strSymbolCorr and styling
	 * correct rows pink.
	 */
	public class MyDragListener1 implements View.OnDragListener {

		/**
		 * Same swap-and-recheck flow as MyDragListener, gated on the last touch having come from
		 * list two; it returns true for every event.
		 */
		@SuppressLint("NewApi")
		@Override
		public boolean onDrag(View v, DragEvent event) {
			event.getAction();
			if (event.getAction() == DragEvent.ACTION_DROP
					&& motionEventListview2 != null) {

				View view1 = (View) event.getLocalState();
				TextView lstView1 = (TextView) view1
						.findViewById(R.id.nameT5_2_b2);
				String s1 = (String) lstView1.getText();

				TextView lstView2 = (TextView) v.findViewById(R.id.nameT5_2_b2);
				// swap the texts of the dragged item and the drop target
				lstView1.setText((String) lstView2.getText());
				lstView2.setText(s1);

				view1.setVisibility(View.VISIBLE);

				String nameVwTxt = "";
				int dropPosition;
				String correctName;
				
				// check the drop target
				 dropPosition = mylistview2.getPositionForView(lstView2);
				nameVwTxt = (String) lstView2.getText();
				correctName = strSymbolCorr[dropPosition];
				if (nameVwTxt.equalsIgnoreCase(correctName)) {
					app.helpers.ViewHelper.styleTextView("#ec407a",
							lstView2, false);
				}
				updateRowCount2(dropPosition, nameVwTxt.equalsIgnoreCase(correctName));

				// check the dragged item
				 dropPosition = mylistview2.getPositionForView(lstView1);
				nameVwTxt = (String) lstView1.getText();
				correctName = strSymbolCorr[dropPosition];
				if (nameVwTxt.equalsIgnoreCase(correctName)) {
					app.helpers.ViewHelper.styleTextView("#ec407a",
							lstView1, false);
				}
				updateRowCount2(dropPosition, nameVwTxt.equalsIgnoreCase(correctName));

				// Reaching 14 finishes list two: attached rows are painted pink, listTwoDone is
				// set, and once list one is also done the same animations and click handler as for
				// the first list are installed.
				if (counterlist2 >= 14) {
					for (int i = 0; i < mylistview2.getChildCount(); i++) {
						TextView t1 = (TextView) mylistview2.getChildAt(i)
								.findViewById(R.id.nameT5_2_b2);
						Objects.toString(t1);
						int counts = mylistview.getChildCount();
						if (t1 != null) {
							t1.setBackgroundColor(Color
									.parseColor("#ec407a"));
							listTwoDone = true;
							if (listOneDone) {
								 runAnimationFade(
										 backblqckT5_2b1Rel, 0.0f,
										 1.0f, 500, 500, 1);
										 ZoomOut(welldoneRelT5_2_b1,
										 500, 210, 80, 1);	
										 
										 Level2T5_2_bTxtVw
											.setOnClickListener(new View.OnClickListener() {
												
												
												@Override
												public void onClick(View v) {
													viewLevel2 = new ViewGenerator1();
													 View view = viewLevel2.getView(screenBrowseCtx);
													 removeAllViews();
													 addView(view);
													
											}
											});
							}
						}

					}
				}
			}
			return true;
		}
	}

	/**
	 * Shows the view when visibility is 1, then scales it from zero to full size around the
	 * absolute pixel pivot (pvtx, pvty); the timing comes from the fixed 500 passed to ViewHelper.
	 */
	public void ZoomOut(View view, int duration, int pvtx, int pvty,
			int visibility) {
		if (visibility == 1) {
			view.setVisibility(View.VISIBLE);
		}
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, pvtx,
				pvty);

		ViewHelper.configureScaleAnimation(scaleAnimation, 500, true);

		view.startAnimation(scaleAnimation);
	}

	/**
	 * Animates animView's alpha from startalpha to endalpha over duration ms after delay ms. With
	 * visibility 1, the view is shown and made fully transparent first, so it never appears opaque
	 * during the delay. For example, the well-done backdrop (0 to 1, 500, 500) stays invisible for
	 * 500 ms, then fades in over the next 500 ms.
	 */
	public void runAnimationFade(View animView, float startalpha,
			float endalpha, int duration, int delay, int visibility) {
		if (visibility == 1) {
			animView.setVisibility(View.VISIBLE);
			animView.setAlpha(0f);
		}
		AnimatorSet animatorSet = new AnimatorSet();
		final ObjectAnimator fadeAnim1 = ObjectAnimator.ofFloat(animView,
				"alpha", startalpha, endalpha);
		animatorSet.play(fadeAnim1);
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();

	}

}
