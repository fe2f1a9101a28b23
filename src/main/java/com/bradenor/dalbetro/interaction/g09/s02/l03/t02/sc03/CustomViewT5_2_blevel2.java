/*
 * Runs a drag-and-drop ordering exercise with two shuffled lists, one of element names and one of
 * chemical symbols, each shown in its own ListView. Touching a row starts a drag whose local state
 * is that row's view, and records in shared fields which list the drag came from. A drop on
 * another row of the same list swaps the two texts and the matching entries in the backing list,
 * then recounts how many rows sit in their expected slot. When both lists reach the done
 * threshold, a dark backdrop fades in and a well-done panel scales up.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc03;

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
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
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

import app.util2.MediaHelper;

public class CustomViewT5_2_blevel2 extends MSView{
	public RelativeLayout backblqckT5_2b2Rel, rootContainer, welldoneRelT5_2_b2;
	public TextView showandbtn;
	public LayoutInflater inflator;
	public Context ctx;
	public CustomAdapter myadaptor;
	public CustomAdapter1 myadaptor1;
	public View dragview;
	/**
	 * List position of the row a drag started from, set from getPositionForView when a touch
	 * starts a drag.
	 */
	public int mydragPosition = 0;
	public ArrayList<String> list, list2;
	public String[] strName = {"Silicon", "Carbon", "Magnesium", "Uranium", "Cobalt" };
	/**
	 * Expected top-to-bottom order of the name list: row k is correct when its text equals entry
	 * k, ignoring case.
	 */
	public String[] strNameCorr = {"Cobalt", "Carbon", "Silicon", "Magnesium", "Uranium" };
	public String[] strSymbol = {"U", "Si", "Mg", "C", "Co", };
	/**
	 * Expected order of the symbol list, compared against row positions in the same way as the
	 * names.
	 */
	public String[] strSymbolCorr = {"Co", "C", "Si", "Mg", "U", };
	/**
	 * Each flag is true for the list the latest drag started from. Each adapter reads the other
	 * list's flag when it inflates a row, to decide whether to attach a drop listener.
	 */
	public boolean listVwOneBool = false;
	public boolean listVwTwoBool = false;
	/**
	 * Each list counts as done at 14 or more, which takes four correct rows above 10. After each
	 * drop the counter is reset to 10 plus the rows that sit in their expected slot.
	 */
	public int counterlist1 = 10;
	public int counterlist2 = 10;
	public MediaPlayer mp;
	public ListView mylistview, mylistview2;
	public ImageView welldoneImgVw;
	public boolean listOneDone, listTwoDone;
	/**
	 * Latest touch event from each list. A touch on one list nulls the other's field, and each
	 * drop listener acts only when its own field is non-null, so dropping a row onto the other
	 * list changes nothing.
	 */
	public MotionEvent motionEventListview1, motionEventListview2;
	public DragEvent globalEvent;

	public CustomViewT5_2_blevel2(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t5_2blevel2, null);
		this.addView(rootContainer);
		mylistview = (ListView) this.findViewById(R.id.listViewT5_2_1c);
		
		mylistview.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));
		mylistview2 = (ListView) this.findViewById(R.id.listViewT5_2_1d);
		
		mylistview2.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));
		
		welldoneImgVw = (ImageView) rootContainer.findViewById(R.id.ivwelldone2T5_2b);
		
		welldoneRelT5_2_b2 = (RelativeLayout)rootContainer.findViewById(R.id.rell1welldoneT5_2_b2);
		backblqckT5_2b2Rel = (RelativeLayout) rootContainer.findViewById(R.id.relbackblqckT5_2b2);
		
		// Backing lists are handed to the adapters as the same objects, so swaps made after a drop
		// also change what the adapters report.
		list = new ArrayList<>();
		for (int i = 0; i < strName.length; i++) {
			list.add(strName[i]);
		}
		list2 = new ArrayList<>();
		for (int j = 0; j < strSymbol.length; j++) {
			list2.add(strSymbol[j]);
		}
		ctx = context;
		// Each list is shuffled on its own, so names and symbols start in unrelated orders.
		Collections.shuffle(list);
		Collections.shuffle(list2);
		myadaptor = new CustomAdapter(ctx, list);
		mylistview.setAdapter(myadaptor);
		
		myadaptor1 = new CustomAdapter1(ctx, list2);
		mylistview2.setAdapter(myadaptor1);
		
		MediaHelper.playAudio("cbse_g09_s02_l03_5_2_b_27");
		MediaHelper.triggerRedraw();
	}

	/**
	 * Scales v from zero to full size about the pixel point (xpivot, ypivot), over 500 ms through
	 * the helper. When noOfTime is 1, the view is made visible first so the growth can be seen.
	 */
	public void ZoomOut(View v, int keepVisible, int xpivot, int ypivot,
			int noOfTime) {
		if (noOfTime == 1)
			v.setVisibility(View.VISIBLE);
		ScaleAnimation fade_in = new ScaleAnimation(0F, 1F, 0F, 1F, xpivot,
				ypivot);
		ViewHelper.configureScaleAnimation(fade_in, 500L, true);
		v.startAnimation(fade_in);

	}
	
	/**
	 * Animates alpha from alpha1 to alpha2 over duartion ms after startDelay ms. Flag 1 shows the
	 * view at alpha 0 first, so a fade-in does not flash at full opacity before it starts.
	 */
	public void runAnimationFade(View v, float alpha1, float alpha2, int duartion,
			int startDelay, int flag)
	{
		if (flag == 1) {
			v.setVisibility(View.VISIBLE);
			v.setAlpha(0);
		}
		AnimatorSet showAnim1 = new AnimatorSet();
		showAnim1.play(ObjectAnimator.ofFloat(v, "alpha", alpha1, alpha2));
		showAnim1.setDuration(duartion);
		showAnim1.setStartDelay(startDelay);
		showAnim1.start();

	}
	/**
	 * Serves the name rows from the shared name list, using each position as its id.
	 */
	public class CustomAdapter extends BaseAdapter {

		private ArrayList<String> mList;
		private Context mContext;
		private LayoutInflater mLayoutInflater = null;

		public CustomAdapter(Context context, ArrayList<String> list) {
			mContext = context;
			mList = list;
			mLayoutInflater = (LayoutInflater) context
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

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is built only when no recycled view is passed in, so its text and listeners
			// are set once at inflation.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cbse_g09_s02_l03_t5_2b_level2_txtvw1, null);
				TextView textSymbol = (TextView) convertView
						.findViewById(R.id.nameT5_2_blevel2);
				textSymbol.setText(mList.get(position));
				textSymbol.setOnTouchListener(new MyTouchListener());
				// The drop listener is attached only if the symbol list was not the latest drag
				// source at the moment this row is inflated.
				if (!listVwTwoBool)
					textSymbol.setOnDragListener(new MyDragListener());
			}
			return convertView;
		}
	}
	
	/**
	 * Serves the symbol rows in the same way, with the symbol layout and listeners.
	 */
	public class CustomAdapter1 extends BaseAdapter {

		private ArrayList<String> mList;
		private Context mContext;
		private LayoutInflater mLayoutInflater = null;

		public CustomAdapter1(Context context, ArrayList<String> list) {
			mContext = context;
			mList = list;
			mLayoutInflater = (LayoutInflater) context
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

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.cbse_g09_s02_l03_t5_2b_level2_txtvw2, null);
				TextView textSymbol = (TextView) convertView
						.findViewById(R.id.nameT5_2_b2level2);
				textSymbol.setText(mList.get(position));
				textSymbol.setOnTouchListener(new MyTouchListener1());
				if (!listVwOneBool)
					textSymbol.setOnDragListener(new MyDragListener1());
			}
			return convertView;
		}
	}
	
	/**
	 * Starts drags from name rows and marks the name list as the drag source.
	 */
	public final class MyTouchListener implements OnTouchListener {

		private MyTouchListener() {}
		
		 @Override
		 @SuppressLint("NewApi")
		 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		 public boolean onTouch(View view, MotionEvent motionEvent) {
			int location[] = new int[2];
			motionEventListview1 = motionEvent;
			motionEventListview2 = null;
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				float x = motionEvent.getX();
				float x2 = motionEvent.getRawX();
				view.getLocationOnScreen(location);
				dragview = (TextView) view;
				// drag only starts when touched within the row's horizontal extent
				if(motionEvent.getRawX()>=location[0] && motionEvent.getRawX()<=location[0]+view.getWidth()){
					// The row view itself is passed as local state, and the drop listener reads it
					// back through getLocalState.
					ViewHelper.startDragWithShadow(view,
							ClipData.newPlainText("", ""), view,0);
					mydragPosition = mylistview.getPositionForView(view);
					
					listVwTwoBool = false;
					listVwOneBool = true;
				}
				// A down outside the row's extent is still consumed but starts no drag.
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Starts drags from symbol rows. It records the event for every action, not only a press, so
	 * any touch here clears the name list's event.
	 */
	public final class MyTouchListener1 implements OnTouchListener {

		private MyTouchListener1() {}
		
		 @Override
		 @SuppressLint("NewApi")
		 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		 public boolean onTouch(View view, MotionEvent motionEvent) {
				motionEventListview2 = motionEvent;
				motionEventListview1=null;
				dragview = (TextView) view;
				// As in the name list, a drag here starts from anywhere on the row.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					motionEvent.getRawX();
					ViewHelper.startDragWithShadow(view,
								ClipData.newPlainText("", ""), view,0);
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
	 * Receives drops on name rows. A drop swaps the dragged and target texts, styles each one that
	 * now matches its slot, swaps the backing entries and recounts.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class MyDragListener implements OnDragListener {
		
		 @Override
		 @SuppressLint("NewApi")
		 public boolean onDrag(View v, DragEvent event) {
				int action = event.getAction();

				switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				case DragEvent.ACTION_DROP:
					// Ignores drops whose drag began in the symbol list, because that touch nulled
					// this field.
					if (motionEventListview1!= null) {
						View view = (View) event.getLocalState();
						TextView textName1 = (TextView) view
								.findViewById(R.id.nameT5_2_blevel2);
						String name = (String) textName1.getText();
						TextView textName = (TextView) v
								.findViewById(R.id.nameT5_2_blevel2);
						// Texts are exchanged in place: the dragged row takes the target's text
						// and the target takes the dragged one.
						textName1.setText((String) textName.getText());
						textName.setText(name);
						view.setVisibility(View.VISIBLE);

						String name2 = null;
						name2 = (String) textName.getText();
						// Positions come from the ListView, so they index strNameCorr directly.
						// Example: dragging Cobalt from row 3 onto row 0, which shows Silicon,
						// puts Cobalt at row 0, which matches strNameCorr[0] and is styled.
						// Silicon moves to row 3, where Magnesium is expected, so that row is not
						// styled.
						int pos = mylistview.getPositionForView(textName);
						name2 = new StringBuilder().append(name2).toString();
						if (name2.equalsIgnoreCase(strNameCorr[pos])) {
							app.helpers.ViewHelper.styleTextView("#017c68", textName, false);
							if (counterlist1 == 14);

						}
						String name3 = null;
						name3 = (String) textName1.getText();
						int pos2 = mylistview.getPositionForView(textName1);
						name3 = new StringBuilder().append(name3).toString();
						if (name3.equalsIgnoreCase(strNameCorr[pos2])) {
							app.helpers.ViewHelper.styleTextView("#017c68", textName1, false);
							if (counterlist1 == 14);
						}
						// Keeps the list in step with the swapped rows so the recount below reads
						// the current order. Dropping a row on itself makes pos equal pos2, and
						// the swap changes nothing.
						Collections.swap(list, pos, pos2);
						counterlist1 = 10;
						// Example: the order Cobalt, Carbon, Silicon, Uranium, Magnesium has three
						// matches, which gives 13, so the list is not yet done.
						for (int k = 0; k < list.size(); k++) {
							if (list.get(k).equalsIgnoreCase(strNameCorr[k])) {
								counterlist1++;
							}
						}
						// The five entries are distinct, so four in place forces the fifth into
						// place too. Passing this test therefore means the list is fully sorted,
						// with the counter at 15.
						if (counterlist1 >= 14) {
							// Only rows currently on screen are coloured. The both-done check runs
							// once for each visible row, so the end animation starts from
							// whichever list finishes second.
							for (int i = 0; i < mylistview.getChildCount(); i++) {
								TextView t = (TextView) mylistview.getChildAt(i)
										.findViewById(R.id.nameT5_2_blevel2);
								if (t == null) {
									continue;
								}
								
								t.setBackgroundColor(Color.parseColor("#017c68"));
							
								listOneDone = true;
								if (listOneDone && listTwoDone) {
									runAnimationFade(backblqckT5_2b2Rel, 0, 1, 500, 500, 1);
									ZoomOut(welldoneRelT5_2_b2, 500, 210, 80, 1);
								}
							}

						}
					}
					break;
				case DragEvent.ACTION_DRAG_ENDED:
				default:
					break;
				}
				return true;
		}
	}
		
		/**
		 * Mirrors the name drop listener for the symbol list, using the pink style, list2,
		 * strSymbolCorr and counterlist2.
		 */
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public class MyDragListener1 implements OnDragListener {
			
			 @Override
			 @SuppressLint("NewApi")
			 public boolean onDrag(View v, DragEvent event) {
					int action = event.getAction();

					switch (event.getAction()) {
					case DragEvent.ACTION_DRAG_STARTED:
						break;
					case DragEvent.ACTION_DRAG_ENTERED:
						break;
					case DragEvent.ACTION_DRAG_EXITED:
						break;
					case DragEvent.ACTION_DROP:
						// Acts only on drags that began in the symbol list.
						if (motionEventListview2!= null) {
							View view = (View) event.getLocalState();
	
							TextView textName1 = (TextView) view
									.findViewById(R.id.nameT5_2_b2level2);	 
							String name = (String) textName1.getText();
							TextView textName = (TextView) v
									.findViewById(R.id.nameT5_2_b2level2);
							textName1.setText((String) textName.getText());
							textName.setText(name);
							view.setVisibility(View.VISIBLE);

							String name2 = null;
							name2 = (String) textName.getText();
							int pos = mylistview2.getPositionForView(textName);
							// Compares the row text directly against the expected symbol for that
							// position, ignoring case.
							if (name2.equalsIgnoreCase(strSymbolCorr[pos])) {
								app.helpers.ViewHelper.styleTextView("#ec407a", textName, false);
								if (counterlist1 == 14)
									;

							}
							String name3 = null;
							name3 = (String) textName1.getText();
							int pos2 = mylistview2.getPositionForView(textName1);
							if (name3.equalsIgnoreCase(strSymbolCorr[pos2])) {
								app.helpers.ViewHelper.styleTextView("#ec407a", textName1, false);
								if (counterlist1 == 14)
									;
							}
							// Swapping list2 keeps it aligned with the rows before the recount.
							Collections.swap(list2, pos, pos2);
							counterlist2 = 10;
							for (int k = 0; k < list2.size(); k++) {
								if (list2.get(k).equalsIgnoreCase(strSymbolCorr[k])) {
									counterlist2++;
								}
							}
							// As with the names, reaching 14 forces all five symbols into place.
							if (counterlist2 >= 14) {
								for (int i = 0; i < mylistview2.getChildCount(); i++) {
									TextView t = (TextView) mylistview2
											.getChildAt(i).findViewById(
													R.id.nameT5_2_b2level2);
									Objects.toString(t);
									mylistview.getChildCount();
									if (t == null) {
										continue;
									}
									
									t.setBackgroundColor(Color
											.parseColor("#ec407a"));
		
									// Marks the symbol list as done, which lets a later name-list
									// completion trigger the end animation.
									listTwoDone = true;
									if (listOneDone && listTwoDone) {
										runAnimationFade(backblqckT5_2b2Rel, 0, 1, 500, 500,
												1);
										ZoomOut(welldoneRelT5_2_b2, 500, 210, 80, 1);
									}
								}
	
							}
						}
						break;
					case DragEvent.ACTION_DRAG_ENDED:
					default:
						break;
					}
					return true;
	}
}
		
}
