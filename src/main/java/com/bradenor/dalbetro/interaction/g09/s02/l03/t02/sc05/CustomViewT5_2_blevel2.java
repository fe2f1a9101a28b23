/*
 * Builds a sorting exercise with two shuffled lists, one of element names and one of element
 * symbols, which the user reorders by dragging one row onto another to swap their texts. Touch
 * listeners start each drag and record in shared fields which list it came from. Drop listeners on
 * that list's rows then swap the texts and keep a running count of rows that match the
 * correct-order arrays. When a list's count reaches its target, its rows are highlighted and a
 * flag is set; once both flags are set, an overlay fades in and the well-done panel scales up.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc05;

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

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomViewT5_2_blevel2 extends MSView
{
	public Context	ctx;
	/**
	 * Set by the drop handlers when a list is solved; each handler checks the other list's flag,
	 * so the finish animation starts from whichever list is solved second.
	 */
	public boolean listOneDone,listTwoDone;
	public LayoutInflater			inflator;
	public RelativeLayout 			rootContainer;
	public ListView mylistview,mylistview2;
	public ImageView welldoneImgVw;
	public RelativeLayout welldoneRelT5_2_b2;
	public MediaPlayer mp;
	public TextView showandbtn;
	public RelativeLayout backblqckT5_2b2Rel;
	public ArrayList<String> list, list2;
	public CustomAdapter myadaptor;
	public CustomAdapter1 myadaptor1;
	/**
	 * Adapter position of the row last pressed, taken from whichever list that row belongs to.
	 */
	public int mydragPosition = 0;
	/**
	 * The plain arrays give the starting items, and the Corr arrays give the correct item for each
	 * position index; the drop handlers compare against them case-insensitively.
	 */
	public String[] strName = { "Silicon", "Carbon", "Magnesium", "Uranium", "Cobalt" };
	public String[] 		strNameCorr	= { "Cobalt", "Carbon", "Silicon", "Magnesium", "Uranium" };
	public String[] 		strSymbol	= { "U", "Si", "Mg", "C" ,"Co"};
	public String[] 		strSymbolCorr	= { "Co", "C", "Si", "Mg" ,"U"};
	/**
	 * Records which list the latest drag came from; getView reads these, so a row inflated while a
	 * drag from the other list is active gets no drop listener.
	 */
	public boolean listVwOneBool = false;
	public boolean listVwTwoBool = false;
	/**
	 * Both counters start at 10 plus any rows the shuffle leaves correct, and a list counts as
	 * solved at 14, so four correct rows are needed. Each drop checks both swapped rows before and
	 * after the swap, so the counter follows the number of correct rows.
	 */
	public int counterlist1 = 10;
	public int counterlist2 = 10;
	public View dragview;
	/**
	 * Holds the latest touch event of each list; each touch listener clears the other list's
	 * field, and a drop handler acts only when its own list's field is non-null.
	 */
	public MotionEvent motionEventListview1;
	public MotionEvent motionEventListview2;
	public DragEvent globalEvent;

	public CustomViewT5_2_blevel2(Context context)
	{
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) inflator
				.inflate(R.layout.cbse_g09_s02_l03_t5_2blevel2, null);

		addView(rootContainer);
		 mylistview = (ListView) findViewById(R.id.listViewT5_2_1c);
		 mylistview.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));
		 mylistview2 = (ListView) findViewById(R.id.listViewT5_2_1d);
		 mylistview2.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));
		welldoneImgVw = (ImageView) rootContainer.findViewById(R.id.ivwelldone2T5_2b);
		welldoneRelT5_2_b2 = (RelativeLayout) rootContainer.findViewById(R.id.rell1welldoneT5_2_b2);
		backblqckT5_2b2Rel = (RelativeLayout) rootContainer.findViewById(R.id.relbackblqckT5_2b2);
		list = new ArrayList<String>();
		for (int j = 0; j < strName.length; j++)
		{
			list.add(strName[j]);
		}
		list2 = new ArrayList<String>();
		for (int k = 0; k < strSymbol.length; k++)
		{
			list2.add(strSymbol[k]);
		}

		ctx = context;
		// The shuffle runs after the copy, so the order arrays stay intact; e.g. names shuffled to
		// Silicon, Carbon, Cobalt, Magnesium, Uranium match at indices 1, 3 and 4, giving
		// counterlist1 = 13.
		Collections.shuffle(list);
		Collections.shuffle(list2);
		for (int j = 0; j < list.size(); j++)
		{
			if (list.get(j).equalsIgnoreCase(strNameCorr[j]))
				counterlist1++;
		}
		for (int k = 0; k < list2.size(); k++)
		{
			if (list2.get(k).equalsIgnoreCase(strSymbolCorr[k]))
				counterlist2++;
		}
		myadaptor = new CustomAdapter(ctx, list);
		mylistview.setAdapter(myadaptor);
		myadaptor1 = new CustomAdapter1(ctx, list2);
		mylistview2.setAdapter(myadaptor1);
		
		  // Plays this screen's audio clip as soon as the view is built.
		  MediaHelper.playAudio("cbse_g09_s02_l03_5_2_b_"+27);
		  MediaHelper.triggerRedraw();
	}

	/**
	 * Adapter for the name list; it shares the ArrayList passed in, though drops only swap the
	 * displayed texts and leave the list's order as shuffled.
	 */
	public class CustomAdapter extends BaseAdapter
	{

		private Context				mContext;
		private ArrayList<String>	mList;
		private LayoutInflater		mLayoutInflater	= null;

		public CustomAdapter(Context context, ArrayList<String> list)
		{
			mContext = context;
			mList = list;
			mLayoutInflater = (LayoutInflater) mContext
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

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getView(int position, View convertView,
				ViewGroup parent)
		{
			// A row is built and wired only when no convertView is given; a recycled view is
			// returned as it is, keeping its earlier text and listeners.
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(
						R.layout.cbse_g09_s02_l03_t5_2b_level2_txtvw1,
						null);
				TextView m = (TextView) convertView
						.findViewById(R.id.nameT5_2_blevel2);
				m.setText(mList.get(position));
				m.setOnTouchListener(new MyTouchListener());
				// The drop listener is left off when the current drag started in the symbol list.
				if (!listVwTwoBool){
					m.setOnDragListener(new MyDragListener());
				}
			}

			return convertView;

		}
	}

	/**
	 * Adapter for the symbol list, with its own row layout and id; it attaches the symbol touch
	 * and drop listeners.
	 */
	public class CustomAdapter1 extends BaseAdapter
	{

		private Context				mContext;
		private ArrayList<String>	mList;
		private LayoutInflater		mLayoutInflater	= null;

		public CustomAdapter1(Context context, ArrayList<String> list)
		{
			mContext = context;
			mList = list;
			mLayoutInflater = (LayoutInflater) mContext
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

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getView(int position, View convertView,
				ViewGroup parent)
		{
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(
						R.layout.cbse_g09_s02_l03_t5_2b_level2_txtvw2,
						null);
				TextView m = (TextView) convertView
						.findViewById(R.id.nameT5_2_b2level2);
				m.setText(mList.get(position));
				m.setOnTouchListener(new MyTouchListener1());
				// The drop listener is left off when the current drag started in the name list.
				if ((listVwOneBool==false)){
					m.setOnDragListener(new MyDragListener1());
				}
				

			}

			return convertView;

		}
	}
	


	/**
	 * Starts a drag from a name row and marks the name list as the drag's source.
	 */
	public final class MyTouchListener implements View.OnTouchListener
	{
		private MyTouchListener()
		{
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onTouch(View view,
				MotionEvent motionEvent)
		{
			int location[] = new int[2];
			motionEventListview1 = motionEvent;
			motionEventListview2 = null;
			float X, RawX;
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
				X =  motionEvent.getX();
				RawX = motionEvent.getRawX();

				view.getLocationOnScreen(location);
				dragview = (TextView) view;
				
				// a drag only starts when the touch falls inside the row's horizontal extent
				if ((motionEvent.getRawX()>=location[0])&&(motionEvent.getRawX()<=location[0]+view.getWidth()))
				{
				

					ClipData data = ClipData.newPlainText("", "");
					// The pressed row itself is the drag's local state, which the drop handler
					// reads back through getLocalState.
					ViewHelper.startDragWithShadow(view, data, view, 0);
					mydragPosition = mylistview.getPositionForView(view);
					listVwTwoBool = false;
					
					listVwOneBool = true;
				}
		
				// Every ACTION_DOWN is consumed, even one outside the row's extent that starts no
				// drag; other actions return false.
				return true;
			}
			else
			{
				return false;
			}
		}
	}
	

	/**
	 * Touch handler for the symbol list; like the name list, any press on a row starts a drag.
	 */
	public final class MyTouchListener1 implements View.OnTouchListener
	{
		private MyTouchListener1()
		{
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onTouch(View view,
				MotionEvent motionEvent)
		{
			// The source markers are set before the action check, so any touch on a symbol row,
			// not just a press, clears the name list's marker.
			motionEventListview2 = motionEvent;
			motionEventListview1 = null;
			dragview = (TextView) view;
			
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
				float RawX;

				RawX = motionEvent.getRawX();

				ClipData data = ClipData.newPlainText("", "");
				ViewHelper.startDragWithShadow(view, data, view, 0);
				mydragPosition = mylistview2.getPositionForView(view);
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

	/**
	 * Drop handler on each name row; v is the row under the release point and the local state is
	 * the row being dragged.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class MyDragListener implements View.OnDragListener
	{
		@SuppressLint("NewApi")
		@Override
		public boolean onDrag(View v,
				DragEvent event)
		{

			int action = event.getAction();
			// Every event returns true, because Android delivers later events, including
			// ACTION_DROP, only to listeners that return true for ACTION_DRAG_STARTED.
			switch (event.getAction())
			{

				case DragEvent.ACTION_DRAG_STARTED:
					// do nothing
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					// do nothing
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
					case DragEvent.ACTION_DROP:
						// A drop counts only if the last touch was on the name list.
						if (motionEventListview1 != null)

						{
								View view = (View) event.getLocalState();
							TextView drop1 = (TextView) view.findViewById(R.id.nameT5_2_blevel2);
							String text=(String) drop1.getText();
							TextView drop2 = (TextView) v.findViewById(R.id.nameT5_2_blevel2);
							// The decrements remove both rows' current correctness before the swap
							// and the increments below add back their new correctness, so the
							// counter changes by the net number of rows fixed; dropping a row on
							// itself nets zero.
							if (("" + drop2.getText()).equalsIgnoreCase(strNameCorr[mylistview.getPositionForView(drop2)]))
								counterlist1--;
							if (text.equalsIgnoreCase(strNameCorr[mylistview.getPositionForView(drop1)]))
								counterlist1--;
							// The swap changes only the TextViews' texts.
							drop1.setText((String) drop2.getText());
							drop2.setText(text);
							view.setVisibility(View.VISIBLE);
							int lvBPosition = mylistview.getPositionForView(drop2);
							String lvBAnsBy = "" + (String) drop2.getText();
							if (lvBAnsBy.equalsIgnoreCase(strNameCorr[lvBPosition]))
							{
								// A row that now holds its correct name is restyled in the name
								// list's colour.
								app.helpers.ViewHelper.styleTextView("#017c68",
										drop2, false);
								counterlist1++;
							}
							int lvBPosition1 = mylistview.getPositionForView(drop1);
							String lvBAnsBy1 = "" + (String) drop1.getText();
							if (lvBAnsBy1.equalsIgnoreCase(strNameCorr[lvBPosition1]))
							{
								app.helpers.ViewHelper.styleTextView("#017c68",drop1, false);
								counterlist1++;
							}
							// Example: from 13, dragging Cobalt (index 2) onto Silicon (index 0)
							// subtracts nothing, since neither row is correct, then adds two,
							// giving 15, so the list is complete.
							if (counterlist1>=14){
								// Colours every visible name row, sets listOneDone and, if the
								// symbol list is already done, starts the overlay fade and the
								// well-done zoom.
								for (  int j = 0 ;j<mylistview.getChildCount();++j){
									View viewx = (TextView) mylistview.getChildAt(j).findViewById(R.id.nameT5_2_blevel2);
									if (viewx!=null){
										viewx.setBackgroundColor(Color.parseColor("#017c68"));
										  listOneDone = true;
										  if (listTwoDone){
											 
											   runAnimationFade(backblqckT5_2b2Rel,0,1,500,500,1);
											   ZoomOut(welldoneRelT5_2_b2,500,210,80,1);
											  }
									}

									
								}
								
							}
							
						}
					break;

				default:
					break;
			}
			return true;
		}
	}
	



	/**
	 * Mirror of the name drop handler for symbol rows, using strSymbolCorr and the pink colour.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class MyDragListener1 implements View.OnDragListener
	{
		@SuppressLint("NewApi")
		@Override
		public boolean onDrag(View v,
				DragEvent event)
		{

			int action = event.getAction();
			switch (event.getAction())
			{

				case DragEvent.ACTION_DRAG_STARTED:
					// do nothing
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					// do nothing
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				case DragEvent.ACTION_DROP:
					// A drop counts only if the last touch was on the symbol list.
					if (motionEventListview2!= null)
					{
					
						View view = (View) event.getLocalState();
						
						TextView drop1 = (TextView) view.findViewById(R.id.nameT5_2_b2level2);
						String text=(String) drop1.getText();
						TextView drop2 = (TextView) v.findViewById(R.id.nameT5_2_b2level2);
						// Same before-and-after count as the name list: both rows' old correctness
						// is subtracted here and their new correctness added after the swap.
						if (("" + drop2.getText()).equalsIgnoreCase(strSymbolCorr[mylistview2.getPositionForView(drop2)]))
							counterlist2--;
						if (text.equalsIgnoreCase(strSymbolCorr[mylistview2.getPositionForView(drop1)]))
							counterlist2--;
						drop1.setText((String) drop2.getText());
						drop2.setText(text);
						view.setVisibility(View.VISIBLE);
						int lvBPosition = mylistview2.getPositionForView(drop2);
						String lvBAnsBy = (String) drop2.getText();
						if (lvBAnsBy.equalsIgnoreCase(strSymbolCorr[lvBPosition]))
						{
							app.helpers.ViewHelper.styleTextView("#ec407a",
									drop2, false);
							counterlist2++;
						}
						int lvBPosition1 = mylistview2.getPositionForView(drop1);
						String lvBAnsBy1 = (String) drop1.getText();
						if (lvBAnsBy1.equalsIgnoreCase(strSymbolCorr[lvBPosition1]))
						{
							app.helpers.ViewHelper.styleTextView("#ec407a",drop1, false);
							counterlist2++;
						}
						// Example: from U, C, Si, Mg, Co the count is 13; dragging Co (index 4)
						// onto U (index 0) makes both rows correct, giving 15.
						if (counterlist2>=14){
							
							for (  int j = 0 ;j<mylistview2.getChildCount();++j){
								View viewx = (TextView) mylistview2.getChildAt(j).findViewById(R.id.nameT5_2_b2level2);
								
								if (viewx!=null){
									viewx.setBackgroundColor(Color.parseColor("#ec407a"));
									  listTwoDone = true;
									  if (listOneDone){
										  
										  runAnimationFade(backblqckT5_2b2Rel,0,1,500,500,1);
										   ZoomOut(welldoneRelT5_2_b2,500,210,80,1);
										  }
								}
								
							}
							
						}

						
					}
				break;

				default:
					break;
			}
			return true;
		}
	}
	
	/**
	 * Shows the view when revealView is 1, then scales it from zero to full size about the pivot
	 * (pivotx, pivoty), given in pixels; the animation is configured through ViewHelper with 500.
	 */
	public void ZoomOut(View v, int duration, int pivotx, int pivoty,int revealView)
	{
		if (revealView == 1)
		{
			v.setVisibility(View.VISIBLE);
		}
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
				pivotx, pivoty);

		ViewHelper.configureScaleAnimation(scaleAnimation, 500, true);
		v.startAnimation(scaleAnimation);
	}
	
	/**
	 * With visibility 1, the view is shown at alpha 0 first so it stays hidden through the delay;
	 * the alpha then animates from X to Y over duration after delay, e.g. 0 to 1 over 500 ms after
	 * 500 ms.
	 */
	public void runAnimationFade(View view, float X, float Y,
			int duration, int delay, int visibility)
	{

		if (visibility == 1)
		{
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0);
		}
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator fadeObjectAnimatorchecked = ObjectAnimator
				.ofFloat(view, "alpha", X, Y);
		set.play(fadeObjectAnimatorchecked);

		set.setDuration(duration);
		set.setStartDelay(delay);

		set.start();
	}
}
