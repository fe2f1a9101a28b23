/*
 * Runs a drag-and-drop sorting exercise in which eight shuffled statements are shown in text
 * views. Once the intro audio ends, each statement can be long-pressed and dropped on the left
 * (aerobic) or right (anaerobic) area, which adds it to that side's list. Two MyCustomListAdapter
 * instances render those lists by reference and mark each row against a tag-stripped copy of the
 * matching correct list. The shared fields tie this together: userDropCount reveals the submit
 * button after eight drops, butVar decides what each submit tap does, and checkAns tells the
 * adapters how to mark rows.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t01.sc19;

import app.helpers.DrawHelper;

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

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout upperLayout;
	/**
	 * Each of these eight views gets one shuffled statement and becomes a drag source after the
	 * audio ends.
	 */
	private TextView prtxtview1,prtxtview2,prtxtview3,prtxtview4,prtxtview5,prtxtview6,prtxtview7,prtxtview8;
	private ArrayList<String> propertyList;
	private ListView aerobicListview;
	private ListView anaerobicListview;
	private Button submitbutton;
	private MyCustomListAdapter aerobicAdapter;
	private MyCustomListAdapter anaerobicAdapter;
	private RelativeLayout leftlayout;
	private RelativeLayout rightlayout;
	private ArrayList<String> userAerobicList;
	private ArrayList<String> userAnaerobicList;
	private ArrayList<String> correctAerobicList;
	private ArrayList<String> correctAnerobicList;
	/**
	 * Submit state: 1 before any tap, 2 after checking (next tap shows answers), 3 after showing
	 * answers (next tap checks again).
	 */
	private int butVar = 1;
	private Context myCtx;
	private RelativeLayout rootContainer;
	/**
	 * Read by every adapter's getView: 0 leaves row marks untouched, 1 marks user rows right or
	 * wrong, 2 marks every row right.
	 */
	private int checkAns = 0;
	/**
	 * Counts accepted drops; the submit button appears when this reaches 8, one per statement.
	 */
	private int userDropCount = 0;

	public CustomView(Context ctx) {

		super(ctx);
		myCtx = ctx;
		rootContainer = (RelativeLayout) ((LayoutInflater) ctx
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g07_s02_l10_t01_sc03, null);
		this.addView(rootContainer);
		loadContainer();

		// On screen teardown, the destroy listener calls disposeAll and releases the main media
		// player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}

	// To check the answer correct or not
	private void checkAnswer(){
		// Clearing and re-setting the adapters makes both ListViews rebuild every row, so getView
		// runs again with checkAns 1 and draws the marks.
		checkAns = 1;
		aerobicListview.setAdapter(null);
		anaerobicListview.setAdapter(null);
		aerobicListview.setAdapter(aerobicAdapter);
		anaerobicListview.setAdapter(anaerobicAdapter);
	}

	// To display the correct answer
	private void showAnswer(){
		checkAns = 2;
		// Passing the correct list as both the shown list and the answer list replaces the user's
		// rows with the full answer set.
		MyCustomListAdapter correctAerobicAdapter = new MyCustomListAdapter((Activity) myCtx, correctAerobicList, correctAerobicList);
		MyCustomListAdapter correctAnaerobicAdapter = new MyCustomListAdapter((Activity) myCtx, correctAnerobicList, correctAnerobicList);
		aerobicListview.setAdapter(null);
		anaerobicListview.setAdapter(null);
		aerobicListview.setAdapter(correctAerobicAdapter);
		anaerobicListview.setAdapter(correctAnaerobicAdapter);
	}

	// To create shadow effect by gradient
	public void gradientStartToEndColorForShadow(String startColor, String endColor, View view, GradientDrawable.Orientation orientation){

		// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", so "#1a000000" is black with alpha
		// 0x1a, fading the shadow out toward the end edge.
		int[] colors = new int[2];
		colors[0] = Color.parseColor(startColor);
		colors[1] = Color.parseColor(endColor);

		GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);

		int sdk = android.os.Build.VERSION.SDK_INT;
		view.setBackground(gradientDrawable);
	}

	public void loadContainer() {

		// To create shadow effect for three sections using gradient
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", (findViewById(R.id.headshwimgview)), GradientDrawable.Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", (findViewById(R.id.leftheadshwimgview)), GradientDrawable.Orientation.TOP_BOTTOM);
		gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", (findViewById(R.id.rightheadshwimgview)), GradientDrawable.Orientation.TOP_BOTTOM);

		// This button is initially used to check the droped answer is correct or not and later used to display correct answer
		submitbutton = (Button) findViewById(R.id.submitbutton);
		submitbutton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3_4")));
		// The touch listener swaps images on press and release, and it returns true so the button
		// consumes every touch and no click listener is needed.
		submitbutton.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					submitbutton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3_5")));
					break;

				case MotionEvent.ACTION_UP:
					submitbutton.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3_4")));
					// Taps alternate between two actions: 1 → check (butVar 2), 2 → show answers
					// (butVar 3), 3 → check again (butVar 2), and so on.
					if((butVar == 1) || (butVar == 3)){
						submitbutton.setText("SHOW ANSWER");
						checkAnswer();
						butVar = 2;
					}else if(butVar == 2){
						submitbutton.setText("MY ANSWER");
						showAnswer();
						butVar = 3;
					}
					break;
				}
				return true;
			}
		});

		prtxtview1 = (TextView) findViewById(R.id.prtxtview1);
		prtxtview2 = (TextView) findViewById(R.id.prtxtview2);
		prtxtview3 = (TextView) findViewById(R.id.prtxtview3);
		prtxtview4 = (TextView) findViewById(R.id.prtxtview4);
		prtxtview5 = (TextView) findViewById(R.id.prtxtview5);
		prtxtview6 = (TextView) findViewById(R.id.prtxtview6);
		prtxtview7 = (TextView) findViewById(R.id.prtxtview7);
		prtxtview8 = (TextView) findViewById(R.id.prtxtview8);

		// The stored strings are HTML so subscripts render through Html.fromHtml, and the same
		// strings appear in the correct lists below.
		propertyList = new ArrayList<String>();
		propertyList.add("Occurs in the presence of oxygen");
		propertyList.add("Large amount of energy is released");
		propertyList.add("End products are CO<sub><small>2</small></sub> and H<sub><small>2</small></sub>O");
		propertyList.add("Occurs in the absence of oxygen");
		propertyList.add("Less amount of energy is released");
		propertyList.add("End products are alcohol and CO<sub><small>2</small></sub>");
		propertyList.add("Common in all higher plants and animals");
		propertyList.add("Common in certain microorganisms but rare in higher plants and animals");

		// Shuffling puts the statements in a random order on every load; the fixed indices 0 to 7
		// then fill the eight views.
		Collections.shuffle(propertyList);
		// EDITABLE is needed because the drop handler reads the text back through getEditableText.
		prtxtview1.setText(Html.fromHtml(propertyList.get(0)), TextView.BufferType.EDITABLE);
		prtxtview2.setText(Html.fromHtml(propertyList.get(1)), TextView.BufferType.EDITABLE);
		prtxtview3.setText(Html.fromHtml(propertyList.get(2)), TextView.BufferType.EDITABLE);
		prtxtview4.setText(Html.fromHtml(propertyList.get(3)), TextView.BufferType.EDITABLE);
		prtxtview5.setText(Html.fromHtml(propertyList.get(4)), TextView.BufferType.EDITABLE);
		prtxtview6.setText(Html.fromHtml(propertyList.get(5)), TextView.BufferType.EDITABLE);
		prtxtview7.setText(Html.fromHtml(propertyList.get(6)), TextView.BufferType.EDITABLE);
		prtxtview8.setText(Html.fromHtml(propertyList.get(7)), TextView.BufferType.EDITABLE);

		aerobicListview = (ListView) findViewById(R.id.aerobicListview);
		anaerobicListview = (ListView) findViewById(R.id.AnaerobicListview);
		userAerobicList = new ArrayList<String>();
		userAnaerobicList = new ArrayList<String>();
		correctAerobicList = new ArrayList<String>();
		correctAnerobicList = new ArrayList<String>();
		correctAnerobicList.add("Occurs in the absence of oxygen");
		correctAnerobicList.add("Less amount of energy is released");
		correctAnerobicList.add("End products are alcohol and CO<sub><small>2</small></sub>");
		correctAnerobicList.add("Common in certain microorganisms but rare in higher plants and animals");

		correctAerobicList.add("Common in all higher plants and animals");
		correctAerobicList.add("Occurs in the presence of oxygen");
		correctAerobicList.add("Large amount of energy is released");
		correctAerobicList.add("End products are CO<sub><small>2</small></sub> and H<sub><small>2</small></sub>O");

		// The adapters hold userAerobicList and userAnaerobicList by reference, so the drop
		// handler only appends to them and calls notifyDataSetChanged.
		aerobicAdapter = new MyCustomListAdapter((Activity) myCtx, userAerobicList, correctAerobicList);
		anaerobicAdapter = new MyCustomListAdapter((Activity) myCtx, userAnaerobicList, correctAnerobicList);

		aerobicListview.setAdapter(aerobicAdapter);
		anaerobicListview.setAdapter(anaerobicAdapter);

		rightlayout = (RelativeLayout) findViewById(R.id.rightlayout);
		leftlayout = (RelativeLayout) findViewById(R.id.leftlayout);
		// A drop on leftlayout goes to the aerobic list and a drop on rightlayout goes to the
		// anaerobic list; both use the same listener type.
		leftlayout.setOnDragListener(new MyDragListener());
		rightlayout.setOnDragListener(new MyDragListener());

		userDropCount = 0;
		upperLayout = (RelativeLayout) findViewById(R.id.upperLayout);
		// The overlay stays up and the statements can't be dragged until this audio completes;
		// only then are the long-click listeners attached.
		MediaHelper.playMusic("cbse_g07_s02_l10_t1_03", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				upperLayout.setVisibility(RelativeLayout.INVISIBLE);
				upperLayout.setClickable(false);

				prtxtview1.setOnLongClickListener(new MyTouchListener());
				prtxtview2.setOnLongClickListener(new MyTouchListener());
				prtxtview3.setOnLongClickListener(new MyTouchListener());
				prtxtview4.setOnLongClickListener(new MyTouchListener());
				prtxtview5.setOnLongClickListener(new MyTouchListener());
				prtxtview6.setOnLongClickListener(new MyTouchListener());
				prtxtview7.setOnLongClickListener(new MyTouchListener());
				prtxtview8.setOnLongClickListener(new MyTouchListener());
			}
		});
	}

	/********************************Adapter for ListView stored in array according to user***************************************/

	public class MyCustomListAdapter extends BaseAdapter{

		/**
		 * mList is the list shown in the rows (a shared reference), and ansList is the tag-free
		 * answer list used for membership checks.
		 */
		private Activity mContext;
		private LayoutInflater mLayoutInflater = null;
		private ArrayList<String> mList;
		private ArrayList<String> ansList;

		public MyCustomListAdapter(Activity c, ArrayList<String> userlist, ArrayList<String> correctlist) {
			mContext = c;
			mList = userlist;
			ansList = new ArrayList<String>();
			for(int i = 0; i < correctlist.size(); i++){
				// The non-greedy pattern removes each tag, so "CO<sub><small>2</small></sub> and
				// H<sub><small>2</small></sub>O" becomes "CO2 and H2O"; the comparison then
				// ignores any differences in markup.
				ansList.add(i, correctlist.get(i).replaceAll("\\<.*?>",""));
			}
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		/**
		 * Recycled rows reuse the holder stored in the tag; the row text is rendered from HTML and
		 * compared after stripping tags. With checkAns 0 the image background is not set at all.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			View listView=convertView;
			MyListViewHolder viewHolder;
			String itemString;
			String itemStrip;

			if(convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				listView = inflater.inflate(R.layout.cbse_g07_s02_l10_t01_sc03_listitem, null);
				viewHolder = new MyListViewHolder(listView);
				listView.setTag(viewHolder);
			}else {
				viewHolder = (MyListViewHolder) listView.getTag();
			}

			itemString = mList.get(position);
			itemStrip = mList.get(position).replaceAll("\\<.*?>","");
			viewHolder.mTVItem.setText(Html.fromHtml(itemString));

			if(checkAns == 1){
				// A row whose stripped text is in ansList gets image t1_3_2; any other row gets
				// t1_3_1.
				if(ansList.contains(itemStrip)){
					viewHolder.mImgVItem.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3_2")));
					return listView;
				}else{
					viewHolder.mImgVItem.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3_1")));
				}
			}else if(checkAns == 2){
				viewHolder.mImgVItem.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_3_2")));
			}
			return listView;
		}

		/**
		 * Caches a row's text and image views so a recycled row does not need findViewById again.
		 */
		public class MyListViewHolder {

			public TextView mTVItem;
			public ImageView mImgVItem;

			public MyListViewHolder(View item) {

				mTVItem = (TextView) item.findViewById(R.id.listitemtxtview);
				mImgVItem = (ImageView) item.findViewById(R.id.checkimgview);
			}
		}
	}

	/**************************************Drag the item*****************************************************/

	public final class MyTouchListener implements OnLongClickListener {
		/**
		 * Private, but the enclosing CustomView may still construct it, since Java lets an outer
		 * class reach its nested class's private members.
		 */
		private MyTouchListener() {}

		public boolean onLongClick(View view) {

			// The clip data is empty; the dragged view itself is passed as local state, and that
			// is what the drop handler reads back.
			ClipData data = ClipData.newPlainText("", "");
			DrawHelper.startDragAndHide(view, data, view, 0, 0);
			return true;
		}
	}

	/******************************Drop the item and check droped item in which list*****************************************/

	public class MyDragListener implements OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {

			int action = event.getAction();
			BaseAdapter adapter;
			// Only ACTION_DROP is handled, but the method returns true for every event, including
			// ACTION_DRAG_STARTED, which Android requires for this view to keep receiving the
			// drag's later events.
			switch (event.getAction()) {
			case DragEvent.ACTION_DROP:
				View view = (View) event.getLocalState();
				ViewGroup owner = (ViewGroup) view.getParent();
				// Removing and re-adding the view moves it to the end of its own parent's child
				// order.
				owner.removeView(view);
				owner.addView(view);

				TextView itemTxtView = (TextView) view;
				// Html.toHtml wraps the text in a paragraph; for example "<p dir=\"ltr\">Less
				// amount of energy is released</p>\n" loses its 13-character opening tag and the
				// 5-character "</p>\n", leaving the plain statement.
				String item  = Html.toHtml(itemTxtView.getEditableText()).toString();
				if(!item.equals("")){
					// Strip the surrounding paragraph tag, which may carry a direction attribute
					if(item.substring(0, 13).equals("<p dir=\"ltr\">")){
						item = item.substring(13,(item.length()-5));
					}else{
						item = item.substring(3,(item.length()-5));
					}
				}
				// Adds a small tag to the first subscript; for example "CO<sub>2</sub> and
				// H<sub>2</sub>O" becomes "CO<sub><small>2</sub></small> and H<sub>2</sub>O".
				if(item.contains("<sub>")){
					String editItem = item.substring(0, item.indexOf("<sub>"));
					editItem += "<sub><small>";
					editItem += item.substring((item.indexOf("<sub>")+5), item.indexOf("</sub>"));
					editItem += "</sub></small>";
					editItem += item.substring((item.indexOf("</sub>")+6));
					item = editItem;
				}
				String tmpstr;
				// A second subscript after the first "</small>" is rewritten the same way and
				// joined back on, giving "CO<sub><small>2</sub></small> and
				// H<sub><small>2</sub></small>O"; the tag order differs from the stored strings,
				// but the adapter strips tags before comparing.
				if(item.contains("<sub>")){
					tmpstr = item.substring(item.indexOf("</small>"));
					if(tmpstr.contains("<sub>")){
						String tmpedit = tmpstr.substring(0, tmpstr.indexOf("<sub>"));
						tmpedit += "<sub><small>";
						tmpedit += tmpstr.substring((tmpstr.indexOf("<sub>")+5), tmpstr.indexOf("</sub>"));
						tmpedit += "</sub></small>";
						tmpedit += tmpstr.substring((tmpstr.indexOf("</sub>")+6));
						tmpstr = tmpedit;
						String finalItem = item.substring(0, item.lastIndexOf("</small>")) + tmpstr;
						item = finalItem;
					}
				}
				if (v == leftlayout){
					userAerobicList.add(item);
					adapter = aerobicAdapter;
					adapter.notifyDataSetChanged();}
				else if (v == rightlayout){
					userAnaerobicList.add(item);
					adapter = anaerobicAdapter;
					adapter.notifyDataSetChanged();}
				// The source view is dimmed, emptied and disabled; a disabled view does not fire
				// long clicks, so each statement can be dropped at most once.
				view.setAlpha((float) 0.10);
				userDropCount++;
				itemTxtView.setText("");
				view.setEnabled(false);
				
				// Eight drops means every statement has been placed, so checking becomes
				// available.
				if(userDropCount == 8){
					submitbutton.setEnabled(true);
					submitbutton.setVisibility(View.VISIBLE);
				}
				break;
			}


			return true;
		}
	}
}
