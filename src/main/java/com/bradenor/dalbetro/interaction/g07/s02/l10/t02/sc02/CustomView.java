/*
 * Runs a drag-and-drop quiz that sorts twelve shuffled statements into a breathing area and a
 * respiration area. One statement at a time sits in a draggable text view. Once the narration
 * finishes, a long press starts a drag, and a drop appends the text to that area's user list and
 * loads the next statement. After the twelfth drop the draggable hides and the submit button
 * appears. Its releases alternate between marking the user lists and showing the answer lists, and
 * the shared checkAns field tells each adapter row which mark to draw.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t02.sc02;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView extends MSView {
	private Context myCtx;
	private RelativeLayout rootContainer;
	private LayoutInflater myInflater;

	private RelativeLayout respirationlayout, breathinglayout;
	private TextView optiontxtview;

	private ListView breathingListview, respirationListview;
	/**
	 * optionList holds the statements in drag order, the user lists grow by one entry per drop,
	 * and the correct lists are the keys rows are matched against by exact text.
	 */
	private ArrayList<String> optionList, correctBreathingList,
			correctRespirationList, userRespirationList, userBreathingList;
	private MyCustomListAdapter respirationAdapter, breathingAdapter,
			corRespirationAdapter, corBreathingAdapter;
	/**
	 * userDropCount is the index of the next statement to show, butVar picks the submit button's
	 * next action (1 or 3 check, 2 show answer), and checkAns is the marking mode the adapters
	 * read (0 none, 1 check, 2 answers).
	 */
	private int userDropCount, butVar, checkAns;

	private Button submitButton;

	/**
	 * The layout is added before loadContainer runs because loadContainer finds every view with
	 * findViewById on this view.
	 */
	public CustomView(Context context) {
		super(context);

		myCtx = context;
		myInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Relative Layout
		rootContainer = (RelativeLayout) myInflater.inflate(
				R.layout.cbse_g07_s02_l10_t02_sc1b, null);
		addView(rootContainer);

		loadContainer();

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
	 * Sets up the shadows, the draggable statement, the submit button, the lists, both pairs of
	 * adapters and the drop targets, then starts the narration.
	 */
	private void loadContainer() {

		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
				findViewById(R.id.headshwimgview),
				GradientDrawable.Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
				findViewById(R.id.respirationshwimgview),
				GradientDrawable.Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
				findViewById(R.id.breathingshwimgview),
				GradientDrawable.Orientation.TOP_BOTTOM);

		// find views

		breathingListview = (ListView) findViewById(R.id.breathingListview);
		respirationListview = (ListView) findViewById(R.id.respirationListview);
		optiontxtview = (TextView) findViewById(R.id.optiontxtview);
		optiontxtview.setBackground(new BitmapDrawable(
				MediaHelper.loadImage("t2_1b_1")));

		submitButton = (Button) findViewById(R.id.submitbutton);

		submitButton.setBackground(new BitmapDrawable(MediaHelper
				.loadImage("t1_3_4")));

		// Swaps the pressed and released images and acts on butVar on release; returning true
		// consumes the gesture, so no click handling runs.
		submitButton.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:

					submitButton.setBackground(new BitmapDrawable(MediaHelper
							.loadImage("t1_3_5")));

					break;
				case MotionEvent.ACTION_UP:

					submitButton.setBackground(new BitmapDrawable(MediaHelper
							.loadImage("t1_3_4")));

					// From the initial 3, releases run check, show answer, check, and so on, and
					// the label names the action the next release will take.
					if (butVar == 1 || butVar == 3) {

						submitButton.setText("SHOW ANSWER");
						checkAnswer();
						butVar = 2;

					} else if (butVar == 2) {

						submitButton.setText("MY ANSWER");
						showAnswer();
						butVar = 3;

					}

					break;
				}
				return true;
			}
		});
		butVar = 3;

		optionList = new ArrayList<String>();

		optionList.add("It is a biochemical process");
		optionList.add("It is a physical process");
		optionList.add("This process is present in all organisms");
		optionList.add("Takes place in all the cells");
		optionList.add("Cannot be controlled");
		optionList.add("Energy is released in this process");
		optionList.add("No energy is released in this process");
		optionList.add("This process is absent in some organisms");
		optionList.add("Muscles are not involved in this process");
		optionList.add("Muscles are involved in this process");
		optionList.add("Takes place in the lungs");
		optionList.add("Can be controlled");

		// Shuffling gives a new drag order each time the screen is built; the wording must match
		// the correct lists exactly, since marking compares whole strings.
		Collections.shuffle(optionList);
		optionList.toString();

		userBreathingList = new ArrayList<String>();
		userRespirationList = new ArrayList<String>();

		correctBreathingList = new ArrayList<String>();

		correctBreathingList.add("It is a physical process");
		correctBreathingList.add("No energy is released in this process");
		correctBreathingList.add("This process is absent in some organisms");
		correctBreathingList.add("Muscles are involved in this process");
		correctBreathingList.add("Takes place in the lungs");

		// The respiration key starts from the list the helper returns for the breathing key plus
		// one statement, and the adds below extend that returned list.
		correctRespirationList = SpriteHelper.addStringToList(
				correctBreathingList, "Can be controlled");

		correctRespirationList.add("It is a biochemical process");
		correctRespirationList.add("Energy is released in this process");
		correctRespirationList.add("This process is present in all organisms");
		correctRespirationList
				.add("Muscles are not involved in this process");
		correctRespirationList.add("Takes place in all the cells");
		correctRespirationList.add("Cannot be controlled");

		// index of the next option to be shown for dragging
		userDropCount = 0;

		respirationlayout = (RelativeLayout) findViewById(R.id.respirationlayout);
		breathinglayout = (RelativeLayout) findViewById(R.id.breathinglayout);

		// Each user adapter holds the same list object the drop handler appends to, so
		// notifyDataSetChanged is enough to show a new entry.
		respirationAdapter = new MyCustomListAdapter((Activity) this.myCtx,
				userRespirationList, correctRespirationList);
		breathingAdapter = new MyCustomListAdapter((Activity) this.myCtx,
				userBreathingList, correctBreathingList);

		respirationListview.setAdapter(respirationAdapter);
		breathingListview.setAdapter(breathingAdapter);

		checkAns = 0;
		// 1 - list view set to user answer adapter
		// 2 - list view set to correct answer adapter

		corRespirationAdapter = new MyCustomListAdapter((Activity) this.myCtx,
				correctRespirationList, correctRespirationList);
		// The answer adapters use each correct list as both the rows and the key.
		corBreathingAdapter = new MyCustomListAdapter((Activity) this.myCtx,
				correctBreathingList, correctBreathingList);

		// Shows statement 0 and moves the index to 1; eleven more drops bring it to 12, so the
		// twelfth drop hides the draggable instead of reading past the end.
		optiontxtview.setText(optionList.get(userDropCount++));

		respirationlayout.setOnDragListener(new MyDragListener());
		breathinglayout.setOnDragListener(new MyDragListener());

		MediaHelper.playMusic("cbse_g07_s02_l10_t2_01b",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {

						// Dragging is enabled only after the narration completes, so nothing can
						// be placed while it plays.
						optiontxtview.setOnLongClickListener(new MyTouchListener());

					}

				});

	}

	/**
	 * Detaching and re-attaching the user adapters makes each list rebuild its rows, so getView
	 * runs again and reads the new checkAns.
	 */
	private void checkAnswer() {
		checkAns = 1;

		respirationListview.setAdapter(null);
		breathingListview.setAdapter(null);

		respirationListview.setAdapter(respirationAdapter);
		breathingListview.setAdapter(breathingAdapter);

	}

	/**
	 * Shows the correct lists in place of the user lists, which are kept, so the next check
	 * displays them again.
	 */
	private void showAnswer() {
		checkAns = 2;

		respirationListview.setAdapter(null);
		breathingListview.setAdapter(null);

		respirationListview.setAdapter(corRespirationAdapter);
		breathingListview.setAdapter(corBreathingAdapter);

	}

	/**
	 * Fills the view's background with a two-colour linear gradient in the given direction;
	 * Color.parseColor throws IllegalArgumentException for an unparseable string.
	 */
	public void gradientStartToEndColorForShadow(String startColor,
			String endColor, View view, GradientDrawable.Orientation orientation) {

		GradientDrawable shapeDrawable = null;
		int[] colors = new int[2];

		colors[0] = Color.parseColor(startColor);
		colors[1] = Color.parseColor(endColor);

		shapeDrawable = new GradientDrawable(orientation, colors);

		view.setBackground(shapeDrawable);

	}

	/**
	 * The private constructor leaves creation to CustomView, which attaches this listener once the
	 * narration ends.
	 */
	public final class MyTouchListener implements OnLongClickListener {

		private MyTouchListener() {
		}

		@Override
		public boolean onLongClick(View view) {

			// The clip data is empty; the statement view itself travels as the drag's local state,
			// which the drop handler reads and then changes.
			final ClipData data = ClipData.newPlainText("", "");

			// Start the drag
			DrawHelper.startDragAndHide(view, data, view, 0, 0);

			return true;
		}

	}

	public class MyDragListener implements OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();

			switch (event.getAction()) {

			case DragEvent.ACTION_DROP:

				View view = (View) event.getLocalState();

				if (v == respirationlayout) {
					ViewHelper.collectViewText((TextView) view,
							userRespirationList);
					respirationAdapter.notifyDataSetChanged();
				} else if (v == breathinglayout) {
					ViewHelper.collectViewText((TextView) view,
							userBreathingList);
					breathingAdapter.notifyDataSetChanged();
				}

				// At 12 every statement has been shown, so the draggable is disabled and hidden
				// and the submit button is enabled and shown; otherwise the same view is reloaded
				// with the next statement.
				if (userDropCount == 12) {
					view.setEnabled(false);
					view.setVisibility(View.INVISIBLE);
					submitButton.setEnabled(true);
					submitButton.setVisibility(View.VISIBLE);
				} else {
					String ts =  optionList
							.get(userDropCount);
					((TextView) view).setText(ts);
					userDropCount++;
				}
				break;

			default:
				break;
			}

			// Returning true for every event, including ACTION_DRAG_STARTED, keeps both areas
			// receiving the later drop.
			return true;
		}

	}

	// Custom ListView
	public class MyCustomListAdapter extends BaseAdapter {

		private LayoutInflater mLayoutInflater = null;
		private ArrayList<String> mList, ansList;
		private Activity mContext;

		/**
		 * mList supplies the rows and ansList is the key used in check mode; both are held by
		 * reference, so later changes to either list show up here.
		 */
		public MyCustomListAdapter(Activity act, ArrayList<String> list,
				ArrayList<String> ansl) {

			mContext = act;
			mList = list;
			ansList = ansl;

			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int pos) {
			return mList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		/**
		 * A recycled row reuses the holder stored in its tag; only a new row is inflated and given
		 * a holder.
		 */
		@Override
		public View getView(int pos, View view, ViewGroup vGroup) {

			MyListViewHolder holder = null;
			if (view == null) {

				LayoutInflater inflater = (LayoutInflater) this.mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = inflater.inflate(
						R.layout.cbse_g07_s02_l10_t02_sc1b_listitem, null);
				holder = new MyListViewHolder(view);

				view.setTag(holder);
			} else {
				holder = (MyListViewHolder) view.getTag();
			}

			// Row text passes through Html.fromHtml, so markup in an entry is rendered rather than
			// shown literally.
			holder.mTVItem.setText(Html.fromHtml(mList.get(pos)));

			// In check mode a row gets one image when its text is in the key and another when it
			// is not; in mode 0 no image is set, so a recycled row keeps its old background.
			if (checkAns == 1) {

				if (ansList.contains(mList.get(pos))) {
					holder.mImgVItem.setBackground(new BitmapDrawable(
							MediaHelper.loadImage("t1_3_2")));
				} else {
					holder.mImgVItem.setBackground(new BitmapDrawable(
							MediaHelper.loadImage("t1_3_1")));
				}

			} else if (checkAns == 2) {
				// Answer mode gives every row the image check mode uses for a match.
				holder.mImgVItem.setBackground(new BitmapDrawable(MediaHelper
						.loadImage("t1_3_2")));
			}

			return view;
		}

		public class MyListViewHolder {

			public TextView mTVItem;
			public ImageView mImgVItem;

			public MyListViewHolder(View item) {

				mTVItem = (TextView) item
						.findViewById(R.id.listitemtxtview);
				mImgVItem = (ImageView) item.findViewById(R.id.checkimgview);
			}

		}
	}

}
