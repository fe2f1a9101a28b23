/*
 * A drag-to-sort quiz. Fifteen answer words are shuffled into a grid, the learner drags one cell
 * onto another to swap their texts, and Submit grades each cell against a fixed answer key. Each
 * cell becomes draggable, and Submit becomes active, only after a four-second delay posted on the
 * same handler. Grading colours every cell and the two grey header strips, then shows Replay and
 * Next. Each of those buttons swaps this whole view for another screen. A shared preference flag
 * decides whether the intro audio plays, and the destroy listener sets it again.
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

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomViewt3_03_04_01_01_aFINAL extends MSView {

	public GridView mygridview;
	public TextView replayBtnTxtVw;
	public TextView playNxtBtnTxtVw;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	public Context ctx;
	/**
	 * Set to the grid position of the cell where a drag begins.
	 */
	public int mydragPosition = 0;
	public TextView leftGrayTxtVw;
	public TextView topGrayTxtVw;
	/**
	 * Starting value of the match tally that the Submit handler adds to.
	 */
	public int counter = 10;
	public ArrayList<String> list;
	/**
	 * The answer key is read by child index: cell i must show entry i, with case ignored. It holds
	 * three Cold blooded, three Four-chambered, two Warm blooded, two Land only and one of each
	 * other word, so either of two equal words fits a slot.
	 */
	public static final String sCheeseCorrectPage1Strings[] = {
			"Water only", "Two-chambered", "Cold blooded", "Land and water",
			"Three-chambered", "Cold blooded", "Land only", "Four-chambered",
			"Cold blooded", "Land or near water", "Four-chambered",
			"Warm blooded", "Land only", "Four-chambered", "Warm blooded" };

	public CustomAdapter myadaptor;
	public ScreenBrowseActivity screenBrowseCtx;

	public ViewGenerator level1;
	public ViewGenerator1 level2;
	public TextView submitbtn;
	public Runnable runnableShow;
	public Handler handler1;
	public Runnable runnablegrid;

	public CustomViewt3_03_04_01_01_aFINAL(final ScreenBrowseActivity context) {
		super(context);

		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l07_t3_03_04_01_01_a, null);
		this.addView(rootContainer);
		HeaderAnimationClass hanimcls = new HeaderAnimationClass();
		hanimcls.transObject(findViewById(R.id.heading));
		hanimcls.transObject(findViewById(R.id.headingshadow));

		screenBrowseCtx = context;

		mygridview = (GridView) findViewById(R.id.gridview);

		mygridview.setColumnWidth(MkWidgetUtil.getDpAsPerResolutionX(263));
		mygridview.setHorizontalSpacing(MkWidgetUtil.getDpAsPerResolutionX(1));
		mygridview.setVerticalSpacing(MkWidgetUtil.getDpAsPerResolutionX(1));

		// The words are the same fifteen as the key with the same counts, so any shuffled order
		// can be sorted into the key by swaps.
		list = new ArrayList<String>();

		list.add("Warm blooded");
		list.add("Land only");
		list.add("Four-chambered");
		list.add("Warm blooded");
		list.add("Four-chambered");
		list.add("Two-chambered");
		list.add("Cold blooded");
		list.add("Land only");
		list.add("Water only");
		list.add("Cold blooded");
		list.add("Land and water");
		list.add("Three-chambered");
		list.add("Four-chambered");
		list.add("Land or near water");
		list.add("Cold blooded");

		// Shuffles in place before the adapter receives the list. The adapter keeps this same
		// list, but later drops change only the cell TextViews, never the list.
		Collections.shuffle(list);
		ctx = context;
		myadaptor = new CustomAdapter(ctx, list);
		mygridview.setAdapter(myadaptor);
		submitbtn = (TextView) findViewById(R.id.tvSubmit11);
		replayBtnTxtVw = (TextView) findViewById(R.id.tvReplay1);
		playNxtBtnTxtVw = (TextView) findViewById(R.id.tvplaynext1);
		leftGrayTxtVw = (TextView) findViewById(R.id.tvleftgrey);
		topGrayTxtVw = (TextView) findViewById(R.id.tvtopgrey);

		// The intro audio plays only while the flag is true. Replay clears the flag and the
		// destroy listener sets it back.
		if (Prefs.isMySwar()) {
			MediaHelper.playAudio("cbse_g09_s02_l07_t3_03_04_01_01_a_108");
		}

		// Attaching the Submit listener is deferred by the 4000 ms post below, so taps on Submit
		// before then have no handler.
		runnableShow = new Runnable() {

			@Override
			public void run() {
				submitbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Grades by on-screen child order: child i's text is compared with key
						// entry i. Each match gets the match colour and adds one to counter, each
						// miss gets the other colour, and every cell is disabled. For example, 12
						// matches leave counter at 22, so the header strips take the mismatch
						// colour.
						for (int i = 0; i < list.size(); i++) {
							TextView temp = (TextView) mygridview
									.getChildAt(i).findViewById(R.id.name);
							if (temp.getText().toString()
									.equalsIgnoreCase(sCheeseCorrectPage1Strings[i])) {

								temp.setBackgroundColor(Color
										.parseColor("#43a047"));
								counter++;

							} else {

								temp.setBackgroundColor(Color
										.parseColor("#bc0404"));

							}
							temp.setEnabled(false);

						}

						// Submit is hidden after one use, so grading runs once per screen.
						submitbtn.setClickable(false);
						submitbtn.setVisibility(View.GONE);
						// counter starts at 10, so 25 means all 15 cells are correct
						if (counter == 25) {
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
						replayBtnTxtVw.setVisibility(View.VISIBLE);
						playNxtBtnTxtVw.setVisibility(View.VISIBLE);

					}

				});
			}
		};
		// The handler is created on the constructor's thread. Each cell's drag setup is later
		// posted on this same handler with the same 4000 ms delay.
		handler1 = new Handler();
		handler1.postDelayed(runnableShow, 4000);

		replayBtnTxtVw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Prefs.setMySwar(false);

				for (int i = 0; i < list.size(); ) {
					View v1 = mygridview.getChildAt(i);
					TextView temptxtvw = (TextView) v1.findViewById(R.id.name);
					// the helper returns the next index
					i = UiHelper.setBackgroundColorAndNextIndex("#0277bd", temptxtvw, i, 1);

				}

				// After removeAllViews, this instance shows only the screen built by
				// ViewGenerator, so the grid and its colours are gone.
				level1 = new ViewGenerator();
				View rootlv1 = level1.getView(screenBrowseCtx);
				removeAllViews();
				addView(rootlv1);

			}
		});

		playNxtBtnTxtVw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next does the same with the view from ViewGenerator1.
				level2 = new ViewGenerator1();
				View rootlv1 = level2.getView(screenBrowseCtx);
				removeAllViews();
				addView(rootlv1);
			}
		});

		// Restores the flag, so a newly built instance of this screen plays the intro audio again.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {

				disposeAll();

				MediaHelper.releaseMainPlayer();
				Prefs.setMySwar(true);

			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Adapter over the shuffled list; item ids are simply the positions.
	 */
	public class CustomAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<String> mList;
		private LayoutInflater mLayoutInflater = null;

		public CustomAdapter(Context c, ArrayList<String> l) {
			mContext = c;
			mList = l;
			mLayoutInflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return mList.size();
		}

		public Object getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cell text is set only when a new cell is inflated. A passed-in convertView is
			// returned unchanged and keeps whatever text it already shows.
			View vi = convertView;

			if (vi == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				vi = inflater.inflate(
						R.layout.cbse_g09_s02_l07_t3_03_04_01_01_atxt, null);
				final TextView nameObj = (TextView) vi.findViewById(R.id.name);
				nameObj.setText(mList.get(position));

				// Each freshly inflated cell gets its touch and drag listeners 4000 ms later
				// through handler1. runnablegrid holds only the most recent of these runnables.
				runnablegrid = new Runnable() {

					@Override
					public void run() {
						nameObj.setOnTouchListener(new MyTouchListener());
						nameObj.setOnDragListener(new MyDragListener());
					}
				};
				handler1.postDelayed(runnablegrid, 4000);

			}
			return vi;
		}
	}

	public final class MyTouchListener implements View.OnTouchListener {
		private MyTouchListener() {
		}

		@Override
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// On press, the pressed cell serves both as the drag shadow and as the local state
			// that the drop target reads back. Returning true claims the gesture; every other
			// action returns false.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ViewHelper.startDragWithShadow(view,
						ClipData.newPlainText("", ""), view, 0);
				mydragPosition = mygridview.getPositionForView(view);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Every event returns true, which also accepts the drag when it starts, so the cell later
	 * receives the drop.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class MyDragListener implements View.OnDragListener {
		@Override
		@SuppressLint("NewApi")
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			switch (event.getAction()) {

			case DragEvent.ACTION_DROP:
				// Swap the texts of the dragged and the target cell

				View view = (View) event.getLocalState();
				// The local state is the cell passed when the drag started. Only the two TextView
				// texts trade places, and grading reads those texts rather than the list.
				if (view != null) {
					TextView aMWTxtVw = (TextView) view.findViewById(R.id.name);
					String sTxt = (String) aMWTxtVw.getText();

					TextView bMWTxtVw = (TextView) v.findViewById(R.id.name);
					String bTxt = (String) bMWTxtVw.getText();

					aMWTxtVw.setText(bTxt);
					bMWTxtVw.setText(sTxt);
					view.setVisibility(View.VISIBLE);

				}
				break;

			default:
				break;

			}

			return true;
		}
	}
}
