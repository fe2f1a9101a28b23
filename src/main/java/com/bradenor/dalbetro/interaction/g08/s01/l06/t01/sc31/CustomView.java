/*
 * Builds an interactive screen around the identity (2m)² + (m² − 1)² = (m² + 1)². The constructor
 * inflates the layout, wires the views in loadContainer and starts the intro audio; when that
 * audio ends, the upper overlay fades out and stops taking clicks. Touching the number field opens
 * CustomPopUp, whose list, fed by CustomListAdapter, offers m from 2 to 9. The adapter styles each
 * row from colour and size lists that the popup owns and edits, so a tap highlights a row.
 * Pressing Select writes m to the field and fills the three value labels, the formula line and a
 * triplet image chosen for that m.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t01.sc31;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

/**
 * This class creates the customView for g08-S01-ch06-t01-sc31
 * */
public class CustomView extends MSView {

	private RelativeLayout rootContainer,upperlayout;
	private ImageView imageView1,tripletimgView;
	/**
	 * The chosen m: it stays 0 until Select is first pressed and keeps its value across later
	 * popups.
	 */
	private int selectedValue = 0;
	private TextView medittext,m2valuetextview,m21txtview,m21valuetextview,m2plus1txtview,m2plus1valuetextview,formulatxtview;
	/**
	 * Kept for the popup, which casts it to Activity, so this view must be built with an Activity
	 * context.
	 */
	public Context context;
	public CustomView(Context context) {
		super(context);
		MediaHelper.chapterId = "cbse_g08_s01_l06";
		this.context = context;
		// Inflated with no parent and then added, so the findViewById calls in loadContainer can
		// find its children only after addView has run.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s01_l06_t01_sc31, null);

		addView(rootContainer);
		loadContainer();
		MediaHelper.triggerRedraw();
		// On screen teardown, this listener runs disposeAll and releases the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Must follow loadContainer, because the completion listener uses upperlayout; even with a
		// 0 delay the call is posted to the message queue rather than run at once.
		playMyAudio(1, "cbse_g08_s01_l06_01_sc31_31", 0);//play the top audio
	}
	/**
	 * Gives a view a rounded background; the radius and stroke width are pixel values, and a
	 * colour string that cannot be parsed makes Color.parseColor throw.
	 */
	private void drawRoundcornerRect(View view, String fillCol, int rad, int stroke, String stroColor) {
		GradientDrawable gd = new GradientDrawable();
		DrawHelper.setShapeColor(fillCol, gd, 0);
		gd.setCornerRadius(rad);
		gd.setStroke(stroke, Color.parseColor(stroColor));


		view.setBackground(gd);
	}
	/**
	 * Function call to load the container and necessary visual
	 */
	private void loadContainer() {

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_31_12")));
		View imageView2 = findViewById(R.id.imageView2);
		imageView2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_31_22")));
		upperlayout = (RelativeLayout)findViewById(R.id.upperlayout);
		// Made clickable so that it consumes touches landing on it until the intro audio ends and
		// playMyAudio's listener turns this off.
		upperlayout.setClickable(true);

		medittext = (TextView) findViewById(R.id.medittext);

		// A touch, not a click, opens the picker, and each ACTION_DOWN builds a new popup whose
		// highlight starts empty.
		medittext.setOnTouchListener(new EditTextTouchListener());

		drawRoundcornerRect(medittext, "#FFFFFF", 4, 1, "#EEEEEE");

		MkWidgetUtil.getDpAsPerResolutionX(8);

		m2valuetextview = (TextView) findViewById(R.id.m2valuetextview);

		m21txtview = (TextView) findViewById(R.id.m21txtview);
		m21txtview.setText( Html.fromHtml("m<sup><small>2</small></sup> - 1"));

		m21valuetextview = (TextView) findViewById(R.id.m21valuetextview);

		m2plus1txtview = (TextView) findViewById(R.id.m2plus1txtview);
		m2plus1txtview.setText( Html.fromHtml("m<sup><small>2</small></sup> + 1"));

		m2plus1valuetextview = (TextView) findViewById(R.id.m2plus1valuetextview);
	
		tripletimgView = (ImageView) findViewById(R.id.tripletimgView);

		formulatxtview = (TextView) findViewById(R.id.formulatxtview);

	}
	/**function to play  audio 
	 * 
	 * @param audioProgressValue
	 * @param audioFile
	 * @param delay
	 * 
	 * */
	private void playMyAudio(int audioProgressValue, final String audioFile, int delay) {
		postDelayed(new Runnable() {

			@Override
			public void run() {
				
				MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Releases the finished player first. fillAfter keeps the 100 ms fade at
						// zero alpha so the overlay stays invisible, and clicks on it are then no
						// longer taken.
						mp.release();
						AlphaAnimation alpha = new AlphaAnimation(1F, 0F);
						alpha.setDuration(100);
						alpha.setStartOffset(0);
						alpha.setFillAfter(true);
						upperlayout.startAnimation(alpha);
						upperlayout.setClickable(false);
						
					}
				};
				MediaHelper.playMusic(audioFile,listener);
				
			}
		}, delay);
	}

	/**
	 * Listener for TextView, our edited text
	 */
	public class EditTextTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the press opens a dialog; returning false leaves the event to the view's other
			// handlers.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				CustomPopUp cdd=new CustomPopUp((Activity) context);
				cdd.show();
			}
			return false;
		}

	}

	/**
	 * Custom Dialog to select the values
	 * 
	 */
	public class CustomPopUp extends Dialog implements android.view.View.OnClickListener {
		public Activity activity;
		public Dialog dialog;
		public Button popupcancelbtn,popupselectbtn;
		public ListView nolistView;
		public RelativeLayout popuplayout;
		public int butonbgColor=Color.parseColor("#ECEFF1"),selectFrontColor=Color.parseColor("#2195F2"),
				cancelFrontColor=Color.parseColor("#87000000"),textDownColor=Color.parseColor("#FFFFFF"),highTextColor=Color.parseColor("#2096F2"),
				normalTxtColor=Color.parseColor("#737373");
		public int hightxtSize,normaltxtSize;
		/**
		 * maxNO is the last number offered, as the list runs from 2 to maxNO. selectedNo is the
		 * picked row plus one, with 0 meaning nothing is picked, so the number shown is selectedNo
		 * + 1.
		 */
		public int maxNO,selectedNo;
		/**
		 * Guards the one-time reveal of the Select button.
		 */
		private boolean isSelectEnabled;
		public ArrayList<Integer> startColorList,startSizeList;
		public CustomPopUp(Activity a) {  
			super(a);
			hightxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(32);
			normaltxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(28);
			maxNO = 9;
			selectedNo = 0;
			isSelectEnabled = false;
			this.activity = a; 
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {  // used to display content
			super.onCreate(savedInstanceState);
			// Must come before setContentView, because window features cannot be requested once
			// content is set; the transparent window background leaves only the popup's image
			// background visible.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			setContentView(R.layout.cbse_g08_s01_l06_t01_sc31popup);
			TextView sctView = (TextView) findViewById(R.id.pstartdigittxtview);
			sctView.setText("");

			popuplayout = (RelativeLayout)findViewById(R.id.popuplayout);
			popuplayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_31_23")));

			nolistView = (ListView)findViewById(R.id.nolistView);
			// Holds one colour and one size per slot, maxNO of them, although the adapter shows
			// only maxNO − 1 rows. The adapter keeps these same lists, so edits made here reach
			// it.
			startColorList = new ArrayList<Integer>();
			startSizeList = new ArrayList<Integer>();/** create custom adapter and set color to list value*/
			for(int index = 0 ; index < maxNO ; index++){
				startColorList.add(normalTxtColor);
				startSizeList.add(normaltxtSize);
			}
			final CustomListAdapter noListAdaptor = new CustomListAdapter(context,maxNO,startColorList,startSizeList);
			nolistView.setAdapter(noListAdaptor);
			nolistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Resets the previously highlighted row, at index selectedNo − 1, before
					// highlighting the new one; a tap on row 2, which shows 4, sets selectedNo to
					// 3.
					if(selectedNo > 0){
						startColorList.set( selectedNo - 1,  normalTxtColor);
						startSizeList.set( selectedNo - 1, normaltxtSize);
					}
					startColorList.set( position,  highTextColor);
					startSizeList.set( position, hightxtSize);
					selectedNo = position + 1;
					noListAdaptor.notifyDataSetChanged();
					if(!isSelectEnabled){
						isSelectEnabled = true;
						// Select stays invisible and disabled until a row is picked, so pressing
						// it needs a chosen row.
						popupselectbtn.setEnabled(true);
						popupselectbtn.setVisibility(View.VISIBLE);
					}
				}
			});

			popupcancelbtn = (Button)findViewById(R.id.popupcancelbtn);
			popupcancelbtn.setOnTouchListener(new buttonTouchListener());
			popupcancelbtn.setOnClickListener(this);
			
			popupselectbtn = (Button)findViewById(R.id.popupselectbtn);
			popupselectbtn.setOnTouchListener(new buttonTouchListener());
			popupselectbtn.setOnClickListener(this);
			popupselectbtn.setEnabled(false);
			popupselectbtn.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onClick(View v) {
			// Both buttons end by dismissing the dialog; only Select changes the screen.
			MediaHelper.playSfx();
			if(v.getId() == R.id.popupselectbtn){
				medittext.setText(ViewHelper.newBuilder("") .append(selectedNo+1).toString());
				// Worked case m = 3: 2m = 6, m² − 1 = 8 and m² + 1 = 10, so the formula line reads
				// 6² + 8² = 10².
				selectedValue = selectedNo+1;
				if(selectedValue>0){
					m2valuetextview.setText(ViewHelper.newBuilder(" =  ") .append(2*(selectedValue)).toString());
					m21valuetextview.setText(ViewHelper.newBuilder(" =  ") .append(((selectedValue)*(selectedValue)-1)).toString());
					m2plus1valuetextview.setText(ViewHelper.newBuilder(" =  ") .append((selectedValue)*(selectedValue)+1).toString());
					formulatxtview.setText(Html.fromHtml(ViewHelper.newBuilder("") .append(2*(selectedValue)).append("<sup><small>2</small></sup> + ")
																				.append((selectedValue)*(selectedValue)-1).append("<sup><small>2</small></sup> = ") 
																				.append((selectedValue)*(selectedValue)+1).append("<sup><small>2</small></sup>") 
																				.toString()));
					// Values 2 to 8 each map to their own image; the else branch serves 9, the
					// only other number the list offers.
					if (selectedValue == 2) {
						tripletimgView.setImageBitmap(MediaHelper.loadImage("t1_31_13"));
					} else if (selectedValue == 3) {
						tripletimgView.setImageBitmap(MediaHelper.loadImage("t1_31_14"));
					} else if (selectedValue == 4) {
						tripletimgView.setImageBitmap(MediaHelper.loadImage("t1_31_15"));
					} else if (selectedValue == 5) {
						tripletimgView.setImageBitmap(MediaHelper.loadImage("t1_31_17"));
					} else if (selectedValue == 6) {
						tripletimgView.setImageBitmap(MediaHelper.loadImage("t1_31_18"));
					} else if (selectedValue == 7) {
						tripletimgView.setImageBitmap(MediaHelper.loadImage("t1_31_19"));
					} else if (selectedValue ==8) {
						tripletimgView.setImageBitmap(MediaHelper.loadImage("t1_31_20"));
					} else {
						tripletimgView.setImageBitmap(MediaHelper.loadImage("t1_31_21"));
					}
				}
			}
			dismiss();
		}

		public class buttonTouchListener implements View.OnTouchListener{

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press paints the button background and sets white text; a release restores a
				// transparent background and that button's own text colour. Returning false lets
				// the click listener still fire.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(butonbgColor);
					((Button)v).setTextColor(textDownColor);
					break;
				case MotionEvent.ACTION_UP :
					v.setBackgroundColor(Color.TRANSPARENT);
					if (v== popupcancelbtn)
						((Button)v).setTextColor(cancelFrontColor);
					else if (v== popupselectbtn)
						((Button)v).setTextColor(selectFrontColor);
					else
						return false;
				}
				return false;
			}

		}
	}
	
	/**
	 * This class is used for adapter function of List
	 */
	public class CustomListAdapter extends BaseAdapter{
		public ArrayList<String> noList;
		public ArrayList<Integer> colorList,sizeList;
		public CustomListAdapter(Context context,int maxNo,ArrayList<Integer> color,ArrayList<Integer> size) {
			noList = new ArrayList<String>();
			// Rows read 2 to maxNo, so row position p shows p + 2 and the list has maxNo − 1
			// entries.
			for(int index = 2 ; index <= maxNo ; index++){/** here list start value is of 2*/
				noList.add(""+index);
			}
			// Stored by reference, not copied, so the popup's set calls show up on the next
			// notifyDataSetChanged.
			colorList = color;
			sizeList = size;
		}

		@Override
		public int getCount() {
			return noList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			/** To inflate xml layout of specific Style layout file*/
			if (convertView == null) {
				// getContext here is the enclosing CustomView's; a recycled convertView is reused
				// and only restyled.
				LayoutInflater inflater = LayoutInflater.from(getContext());
				convertView = inflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc13popuplist, null);
			}
			
			/** geting current position of item and set value to Text View*/
			TextView inflatedTextView = (TextView)convertView.findViewById(R.id.listTxtview);
			// Every row is restyled on each call, since a recycled row would otherwise keep the
			// size and colour of the row it last showed.
			MediaHelper.setTextSizeDp(inflatedTextView, sizeList.get(position));
			inflatedTextView.setTextColor(colorList.get(position));
			inflatedTextView.setText(noList.get(position));

			return convertView;
		}
	}
}
