/*
 * Builds a matching exercise with two lists, one of five element names and one of their symbols,
 * each shuffled when the view is built. Pressing a row starts a drag and records in shared fields
 * which list it came from. Dropping on a row of the same list swaps the two texts, colors any row
 * that now holds the answer for its position, and recounts the correct rows. When a list reaches
 * the completion count, all its visible rows are colored and its done flag is set. Once both lists
 * are done, a backdrop fades in and a well-done panel zooms in. The adapters, touch listeners and
 * drag listeners are inner classes that read and write the outer view's fields.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc14;

import app.util2.MediaHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class CustomViewT5_2_blevel2 extends MSView {

	public RelativeLayout rootContainer;
	public Context ctx;
	public LayoutInflater inflator;
	public ArrayList<String> list;
	public ArrayList<String> list2;
	public ListView mylistview, mylistview2;
	/**
	 * Adapter position of the row last pressed, taken from the list that the touch came from.
	 */
	public int mydragPosition = 0;
	public CustomAdapter myadaptor;
	public CustomAdapter1 myadaptor1;
	/**
	 * Each touch listener stores its own event here and nulls the other, so after any press only
	 * one is non-null and only that list's drop listener acts.
	 */
	public MotionEvent motionEventListview1, motionEventListview2;
	public DragEvent globalEvent;
	public View dragview;
	public ImageView welldoneImgVw;
	public RelativeLayout welldoneRelT5_2_b2, backblqckT5_2b2Rel;
	
	/**
	 * Starting names; the constructor copies these into list and shuffles them, so the row order
	 * on screen is random.
	 */
	public String strName[] = { "Silicon", "Carbon", "Magnesium", "Uranium",
			"Cobalt" };
	/**
	 * Answer key by adapter position: row i is correct when it shows strNameCorr[i], compared
	 * ignoring case. It lines up with strSymbolCorr, so in the solved state each name sits level
	 * with its symbol, such as Cobalt and Co at position 0.
	 */
	public String strNameCorr[] = { "Cobalt", "Carbon", "Silicon", "Magnesium",
			"Uranium" };
	/**
	 * Starting symbols, copied into list2 and shuffled in the same way as the names.
	 */
	public String strSymbol[] = { "U", "Si", "Mg", "C", "Co" };
	public String strSymbolCorr[] = { "Co", "C", "Si", "Mg", "U" };
	
	/**
	 * listOneDone and listTwoDone become true when a list reaches the completion count and are
	 * never reset here; listVwOneBool and listVwTwoBool record which list the current drag started
	 * in, and the adapters read them when inflating rows.
	 */
	public boolean listOneDone, listTwoDone, listVwOneBool = false, listVwTwoBool = false;
	public MediaPlayer mp;

	/**
	 * Both counters start at 10 and a list counts as finished at 14. After each drop a counter is
	 * set to 10 plus the number of correctly placed rows, so four correct rows complete it, and
	 * with five rows that means all five.
	 */
	public int counterlist1 = 10;
	public int counterlist2 = 10;
	public TextView showandbtn;

	/**
	 * Scales the view in from zero around the pivot (px, py).
	 */
	public void ZoomOut(final View zoomIn, int delay, int px, int py, int go_visible) {
		// Only a value of 1 forces the view visible; any other value leaves its visibility
		// unchanged.
		if(go_visible == 1) {
			zoomIn.setVisibility(View.VISIBLE);
		}
		ScaleAnimation expand = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				px, py);
		ViewHelper.configureScaleAnimation(expand, 500L, true);
		zoomIn.startAnimation(expand);
	}
	
	public void runAnimationFade(View view, float start, float end,
			int duration, int delay, int go_visible) {
		// Alpha is reset to 0 before the view is shown, so it is not drawn opaque before the fade
		// starts.
		if(go_visible == 1) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0);
		}
		
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(view, "alpha",
				new float[] { start, end }));
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
	}

	/**
	 * Counts visible rows whose text matches answers at the row's adapter position, ignoring case.
	 * Child index i maps to position getFirstVisiblePosition() + i; with the first visible
	 * position at 0, child 3 is checked against answers[3]. Rows without the text view are
	 * skipped, and with no children the result is 0.
	 */
	private int countCorrect(ListView lv, int textId, String[] answers) {
		int correct = 0;
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView tv = (TextView) lv.getChildAt(i).findViewById(textId);
			int pos = lv.getFirstVisiblePosition() + i;
			if (tv != null && tv.getText().toString().equalsIgnoreCase(answers[pos])) {
				correct++;
			}
		}
		return correct;
	}
	
	/**
	 * Adapter for the name list; it keeps the passed list itself rather than a copy, so getCount
	 * and getItem follow that list.
	 */
	public class CustomAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater = null;
		private Context mContext;
		private ArrayList<String> mList;

		public CustomAdapter(Context ctx, ArrayList<String> makeACopy) {
			mContext = ctx;
			mList = makeACopy;
			mLayoutInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() 
		{
			return mList.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		@TargetApi(11)
		public View getView(int position, View convertView, 
				ViewGroup parent) {
			View view = convertView;
			// Rows are built and wired only when first inflated; a recycled convertView is
			// returned with the text and listeners it already has.
			if (view == null) 
			{
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(
						R.layout.cbse_g09_s02_l03_t5_2b_level2_txtvw1,
						null);
				TextView txtView = (TextView) view
						.findViewById(R.id.nameT5_2_blevel2);
				txtView.setText(mList.get(position));
				txtView.setOnTouchListener(new MyTouchListener());
				// The drop listener is attached only if listVwTwoBool is false at inflation time;
				// at construction both flags are false, so the first rows get it.
				if(!listVwTwoBool)
					txtView.setOnDragListener(new MyDragListener());
				
			}
			return view;
		}
	}
	
	/**
	 * Adapter for the symbol list, built like CustomAdapter but with its own row layout, text id
	 * and listeners.
	 */
	public class CustomAdapter1 extends BaseAdapter 
	{
		private LayoutInflater mLayoutInflater = null;
		private Context mContext;
		private ArrayList<String> mList;

		public CustomAdapter1(Context ctx, ArrayList<String> makeACopy) {
			mContext = ctx;
			mList = makeACopy;
			mLayoutInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() 
		{
			return mList.size();
		}

		@Override
		public Object getItem(int position) 
		{
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		@TargetApi(11)
		public View getView(int position, View convertView,
				ViewGroup parent) 
		{
			View view = convertView;
			if (view == null) {
				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(
						R.layout.cbse_g09_s02_l03_t5_2b_level2_txtvw2,
						null);
				TextView txtView = (TextView) view
						.findViewById(R.id.nameT5_2_b2level2);
				txtView.setText(mList.get(position));
				
				txtView.setOnTouchListener(new MyTouchListener1());
				// Mirror of the name list: the drop listener is attached only if listVwOneBool is
				// false at inflation time.
				if(!listVwOneBool)
					txtView.setOnDragListener(new MyDragListener1());
				
			}
			return view;
		}
	}

	public CustomViewT5_2_blevel2(Context cntxt) {
		super(cntxt);
		inflator = (LayoutInflater) cntxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootContainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l03_t5_2blevel2, null);

		addView(rootContainer);

		mylistview = (ListView) this
				.findViewById(R.id.listViewT5_2_1c);
		mylistview.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));
		mylistview2 = (ListView) this
				.findViewById(R.id.listViewT5_2_1d);
		mylistview2.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));
		welldoneImgVw = (ImageView) rootContainer.findViewById(R.id.ivwelldone2T5_2b);
		welldoneRelT5_2_b2 = (RelativeLayout) rootContainer.findViewById(R.id.rell1welldoneT5_2_b2);
		backblqckT5_2b2Rel = (RelativeLayout) rootContainer.findViewById(R.id.relbackblqckT5_2b2);
		list = new ArrayList<String>();
		for (int i = 0; i < strName.length; i++) 
		{
			list.add(strName[i]);
		}
		list2 = new ArrayList<String>();
		for (int i = 0; i < strSymbol.length; i++) 
		{
			list2.add(strSymbol[i]);
		}

		this.ctx = cntxt;
		// Each list is shuffled on its own before the adapters are created, so name and symbol
		// orders are independent, and some rows may start out correct.
		Collections.shuffle(list);
		Collections.shuffle(list2);

		myadaptor = new CustomAdapter(ctx, list);
		mylistview.setAdapter(myadaptor);

		myadaptor1 = new CustomAdapter1(ctx, list2);
		mylistview2.setAdapter(myadaptor1);

		MediaHelper.triggerRedraw();
	}

	public final class MyTouchListener implements OnTouchListener {
		private MyTouchListener() {}

		@Override
		@SuppressLint("NewApi")
		@TargetApi(11)
		public boolean onTouch(View currentview, MotionEvent motionEvent) {
			int[] listviewlocation = new int[2];

			// Marks the name list as the drag source, so MyDragListener accepts the drop and
			// MyDragListener1 ignores it.
			motionEventListview1 = motionEvent;
			motionEventListview2 = null;// setting this to null, so that the
										// dragevent and drop can be matched
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) 
			{
				float x = motionEvent.getX();
				float rawx = motionEvent.getRawX();
				
				currentview.getLocationOnScreen(listviewlocation);

				dragview = (TextView) currentview;
				ViewHelper.startDragWithShadow(currentview, ClipData.newPlainText("", ""), 
						currentview, 0);
				// The position comes from the name list, so it is valid for that list only.
				mydragPosition = mylistview
						.getPositionForView(currentview);
				listVwTwoBool = false;
				listVwOneBool = true;
				// Returning true consumes the press; other actions return false and are not
				// handled here.
				return true;
			} 
			else 
			{
				return false;
			}
		}
	}

	public final class MyTouchListener1 implements OnTouchListener 
	{
		private MyTouchListener1() {}

		@Override
		@SuppressLint("NewApi")
		@TargetApi(11)
		public boolean onTouch(View currentview, MotionEvent motionEvent)
		{
			// Same bookkeeping as MyTouchListener but marks the symbol list as the source;
			// dragview is set on every action, not only on press.
			motionEventListview2 = motionEvent;
			motionEventListview1 = null;
			dragview = (TextView) currentview;
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) 
			{
				float x = motionEvent.getRawX();
				
				ViewHelper.startDragWithShadow(currentview, ClipData.newPlainText("", ""), 
						currentview, 0);
				
				mydragPosition = mylistview2.getPositionForView(currentview);
				listVwTwoBool = true;
				listVwOneBool = false;

				return true;
			} 
			else
			{
				return false;
			}
		}
	}

	@TargetApi(11)
	public class MyDragListener implements OnDragListener 
	{
		@Override
		@SuppressLint("NewApi")
		public boolean onDrag(View currentView, DragEvent dragevent) 
		{
			int action = dragevent.getAction();

			// Every drag event returns true below, which keeps the row receiving events after
			// ACTION_DRAG_STARTED; only the drop does any work.
			if (dragevent.getAction() == DragEvent.ACTION_DROP) 
			{
				// A drag that began in the symbol list leaves this field null, so its drop is
				// ignored here.
				if (motionEventListview1 != null) 
				{
					// The local state is read as the pressed row; findViewById on that TextView
					// returns the view itself because its id matches.
					View view = (View) dragevent.getLocalState();
					TextView droppedHereVw = (TextView) view
							.findViewById(R.id.nameT5_2_blevel2);
					String droppedHereText = (String) droppedHereVw.getText();
					TextView changeColorVw = (TextView) currentView
							.findViewById(R.id.nameT5_2_blevel2);
					// Swaps the texts of the source row and the target row, so each drop exchanges
					// two entries; dropping a row onto itself changes nothing.
					droppedHereVw.setText((String) changeColorVw
							.getText());
					changeColorVw.setText(droppedHereText);
					view.setVisibility(View.VISIBLE);
					// Both rows are judged at their adapter positions after the swap; if Silicon
					// lands at position 2, it matches strNameCorr[2] and is styled.
					int posChangeColVw = mylistview
							.getPositionForView(changeColorVw);

					String strTmp = "";

					strTmp = app.helpers.ViewHelper.newBuilder(strTmp).append(
							(String) changeColorVw.getText()).toString();
					if (strTmp.equalsIgnoreCase(strNameCorr[posChangeColVw])) 
					{
						app.helpers.ViewHelper.styleTextView("#017c68", changeColorVw, false);

					}

					int posDroppedHereVw = mylistview
							.getPositionForView(droppedHereVw);

					String strTmp1 = "";

					strTmp1 = app.helpers.ViewHelper.newBuilder(strTmp1).append(
							(String) droppedHereVw.getText()).toString();
					if (strTmp1.equalsIgnoreCase(strNameCorr[posDroppedHereVw])) 
					{
						app.helpers.ViewHelper.styleTextView("#017c68", droppedHereVw, false);
					}

					// Recounted from all visible rows rather than adjusted for the two swapped
					// rows, so the counter matches the current arrangement.
					counterlist1 = 10 + countCorrect(mylistview, R.id.nameT5_2_blevel2, strNameCorr);
					if (counterlist1 >= 14) 
					{
						// On completion every visible row is colored and listOneDone is set; the
						// overlay calls sit inside the loop, so with the other list done they run
						// once per row.
						for (int i = 0; i < mylistview.getChildCount(); i++) 
						{
							TextView txtcolor = (TextView) mylistview
									.getChildAt(i).findViewById(
											R.id.nameT5_2_blevel2);
							if (txtcolor != null) 
							{
								txtcolor.setBackgroundColor(Color.parseColor("#017c68"));
								listOneDone = true;
								if(listTwoDone) {
									// The backdrop fades to full opacity after 500 ms, and the
									// well-done panel scales in around the pivot (210, 80).
									runAnimationFade(backblqckT5_2b2Rel, 0f, 1.0f, 500, 500, 1);
									ZoomOut(welldoneRelT5_2_b2, 500, 210, 80, 1);
								}
							}
						}
					}
				}
			}

			return true;
		}
	}
	
	@TargetApi(11)
	public class MyDragListener1 implements OnDragListener 
	{
		@Override
		@SuppressLint("NewApi")
		public boolean onDrag(View currentview, DragEvent dragevent) 
		{
			int action = dragevent.getAction();

			// Same drop handling as MyDragListener, applied to the symbol list with strSymbolCorr
			// and its own color.
			if (dragevent.getAction() == DragEvent.ACTION_DROP) 
			{
				if (motionEventListview2 != null) 
				{
					View view = (View) dragevent.getLocalState();
					TextView droppedHereVw = (TextView) view
							.findViewById(R.id.nameT5_2_b2level2);
					String droppedHereText = (String) droppedHereVw.getText();

					TextView changeColorVw = (TextView) currentview
							.findViewById(R.id.nameT5_2_b2level2);
					droppedHereVw.setText((String) changeColorVw
							.getText());
					changeColorVw.setText(droppedHereText);
					view.setVisibility(View.VISIBLE);
					int posChangeColVw = mylistview2
							.getPositionForView(changeColorVw);

					String strTmp = "";
					strTmp = (String) changeColorVw
							.getText();
					if (strTmp.equalsIgnoreCase(strSymbolCorr[posChangeColVw])) 
					{
						app.helpers.ViewHelper.styleTextView("#ec407a", changeColorVw, false);
					}

					int posDroppedHereVw = mylistview2
							.getPositionForView(droppedHereVw);

					String strTmp1 = "";
					
					strTmp1 = (String) droppedHereVw.getText();
					if (strTmp1.equalsIgnoreCase(strSymbolCorr[posDroppedHereVw])) 
					{
						app.helpers.ViewHelper.styleTextView("#ec407a", droppedHereVw, false);
					}

					// Recomputed from the visible rows, as for the name list, with the same
					// threshold of 14.
					counterlist2 = 10 + countCorrect(mylistview2, R.id.nameT5_2_b2level2, strSymbolCorr);
					if (counterlist2 >= 14) 
					{
						for (int i = 0; i < mylistview2.getChildCount(); i++) 
						{
							TextView txtclr = (TextView) mylistview2.getChildAt(i).findViewById(R.id.nameT5_2_b2level2);
							Objects.toString(txtclr);
							int b =  mylistview.getChildCount();
							if (txtclr != null)
							{
								txtclr.setBackgroundColor(Color.parseColor("#ec407a"));
								// Sets listTwoDone; whichever list finishes second starts the
								// overlay, because each list checks the other's flag.
								listTwoDone = true;
								if(listOneDone) {
									runAnimationFade(backblqckT5_2b2Rel, 0f, 1.0f, 500, 500, 1);
									ZoomOut(welldoneRelT5_2_b2, 500, 210, 80, 1);
								}
							}
						}
					}
				}
			}

			return true;
		}
	}

}
