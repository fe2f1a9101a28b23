/*
 * Runs an interactive screen where the learner picks a number from 1 to 6 in a popup list. The
 * screen then shows that number plus two, labels its parity, and draws matching DrawRectangle
 * views on a left and a right canvas. A text watcher on the number field starts the chain: it
 * fills and fades in the length field, and the end of that fade builds the rectangles and reveals
 * the check button. The check button slides the canvases apart, and the right canvas's arrival
 * calls moveRect and later reveals replay. Touching the number field recentres the canvases and
 * reopens the popup, with the fields breadth, rectView and isInCenter carrying state between these
 * callbacks.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t01.sc20;

import app.helpers.ViewHelper;
import app.helpers.DrawHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.CommonHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

/**
 * Also the click listener for the check and replay buttons; postThreadDelayed comes from MSView.
 */
public class CustomView extends MSView implements View.OnClickListener  {
	private RelativeLayout rootContainer;
	public Context context;
	private RelativeLayout mkRelativeLayout1;
	private RelativeLayout upperlayout;
	private TextView breadthEdittext;
	private EditText lenEdittext;
	private EditText lenbackEdittext;
	private Button checkSquareBtn;
	private RelativeLayout leftcanvasLayout;
	private RelativeLayout rightcanvasLayout;
	public int initX = MkWidgetUtil.getDpAsPerResolutionX(100);
	public int initY = MkWidgetUtil.getDpAsPerResolutionX(100);
	public int bgColorId1 = Color.parseColor("#FFD24D");;
	public int bgColorId2 = Color.parseColor("#F6BE1A");
	public int strokeColorId = Color.parseColor("#15000000");
	/**
	 * Cell size given to DrawRectangle, and also a factor in the replay-button delay computed in
	 * animSet step 2.
	 */
	public int size = MkWidgetUtil.getDpAsPerResolutionX(40);
	/**
	 * Per-unit factor in that delay: timeStamp * (breadth - 1) * size + 100 ms.
	 */
	public int timeStamp = 30;
	/**
	 * Number confirmed in the popup; it stays 0 until Select is pressed, and replay does nothing
	 * while it is 0.
	 */
	public int breadth = 0;
	private TextView nextnoTxtView;
	private Button replaybtn;
	/**
	 * True while the canvases sit at their displaced, overlapping offsets and false after the
	 * check button slides them back, so the number-field touch only re-runs the recentring when
	 * needed.
	 */
	public boolean isInCenter = true;
	/**
	 * The right-canvas rectangle, replaced on each new number; moveRect and GotoInitial are called
	 * on it, so fadeInAnim step 2 must have set it first.
	 */
	public View rectView;
	public CustomView(Context context) {
		super(context);
		this.context = context;
		((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// loadContainer runs after addView so that findViewById on this view reaches the inflated
		// children.
		rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.cbse_g08_s01_l06_t01_sc20, null);
		addView(rootContainer);
		loadContainer();
		// Step 1 fades mkRelativeLayout1 in from alpha 0 and slides it from -60dp vertically to
		// its place over 500 ms after 10 ms; step 1 has no follow-up.
		animSet(1,mkRelativeLayout1,0, 1, 500,10, 1.0f,1.0f, MkWidgetUtil.getDpAsPerResolutionX(-60),0);
		
		// Step 2 means that when this clip ends the right canvas is cleared and upperlayout fades
		// out.
		playMyAudio(2, "cbse_g08_s01_l06_01_sc21_21b",0);
		
		MediaHelper.triggerRedraw();
		// Cleanup on screen destroy: disposeAll, then release of the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
	
	/**
	 * Pairs a fade with a translate from (initx, inity) to (finalx, finaly) in pixels, both held
	 * at their end state. When the set ends, step picks the follow-up; the negative steps used for
	 * canvas moves match no case and trigger nothing.
	 */
	private void animSet(final int step,View view,final int initialAlpha,final int finalAlpha,int duration,int startOffset,final float initx,final float finalx,final float inity,final float finaly){
		AlphaAnimation alahpaAnim= new AlphaAnimation(initialAlpha, finalAlpha);
        alahpaAnim.setDuration(duration);
        alahpaAnim.setStartOffset(startOffset);
        alahpaAnim.setFillAfter(true);

        TranslateAnimation transalateAnimation= new TranslateAnimation(initx,finalx,inity,finaly);
        transalateAnimation.setDuration(duration);
        
		AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(transalateAnimation,startOffset, true, true);
		CommonHelper.setFillAfterAndAddBoth(animationSet, true, alahpaAnim,transalateAnimation);
		view.startAnimation(animationSet);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				switch (step) {
				case 1:
					break;
				// Reached when the right canvas finishes sliding back. The 100 ms alpha 1-to-1
				// fade only times the moveRect call (step 1), and replay appears after
				// timeStamp*(breadth-1)*size+100 ms, e.g. breadth 3 and size 40 px give
				// 30*2*40+100 = 2500 ms.
				case 2:
					fadeInAnim(1, breadthEdittext, 1, 1, 100, 0);
					fadeInAnim(3, replaybtn, 0, 0, 100,timeStamp * (breadth-1) * size+100 );
					break;
				}
			}
		});		
		
	}
	
	/**
	 * Runs one alpha animation held at its end value; on end, steps 1 and 4 call moveRect, 2
	 * builds the rectangles from the entered number, and 3 reveals the replay button.
	 */
	private void fadeInAnim(final int step,View view,final int fromAlpha,final int toAlpha,final int duration,int startOffset){
		Animation fadeInAnim = new AlphaAnimation(fromAlpha,toAlpha);
		fadeInAnim.setDuration(duration);
		fadeInAnim.setStartOffset(startOffset);
		fadeInAnim.setFillAfter(true);
		view.startAnimation(fadeInAnim);
		fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				
				switch (step) {
				case 1:
				case 4:
					((DrawRectangle)rectView).moveRect();
					break;
				case 2:
					// Re-reads the field when the fade ends, so the rectangles match the current
					// text; an empty field stops here with nothing drawn.
					String s = breadthEdittext.getText().toString();
					int num;
					if (s.length() > 0) {
						num = Integer.parseInt(s);
					} else {
						return;
					}
					// Length is the breadth plus two, e.g. 4 gives 6.
					lenEdittext.setText(num + 2 + "");
					// Only the right rectangle is kept for later moveRect/GotoInitial calls;
					// removeAllViews on each canvas keeps repeated picks from stacking rectangles.
					rectView = new DrawRectangle(context, initX, initY, bgColorId1, bgColorId2, strokeColorId, 1, num ,num+2, size);
					rightcanvasLayout.removeAllViews();
					rightcanvasLayout.addView(rectView);
					
					View view = new DrawRectangle(context, initX, initY, bgColorId1, bgColorId2, strokeColorId, 1, num ,num+2, size);
					leftcanvasLayout.removeAllViews();
					leftcanvasLayout.addView(view);
					// 4 is View.INVISIBLE, so the check button is animated in only while hidden.
					if(checkSquareBtn.getVisibility() ==4){
						MediaHelper.animateView(checkSquareBtn, MkWidgetUtil.getDpAsPerResolutionX(72), MkWidgetUtil.getDpAsPerResolutionX(74), 0, 1, 200);
					}
					break;
				case 3:
					// Same INVISIBLE guard for the replay button.
					if(replaybtn.getVisibility() ==4){
						MediaHelper.animateView(replaybtn, MkWidgetUtil.getDpAsPerResolutionX(68), MkWidgetUtil.getDpAsPerResolutionX(25), 0, 1, 200);
					}
					break;
				}
			}
		});		
		
	}
	
	/**
	 * Gives the view a rectangle GradientDrawable background with the given corner radius and
	 * stroke; the stroke colour goes through Color.parseColor.
	 */
	private void drawRoundcornerRect(View view,String colorCode,int radious,int storkeWidth,String storkeColor){
		GradientDrawable shape=new GradientDrawable();  
		DrawHelper.setShapeColor(colorCode, shape,GradientDrawable.RECTANGLE);
		shape.setCornerRadius(radious);    
		shape.setStroke(storkeWidth, Color.parseColor(storkeColor));
		view.setBackground(shape);
	}
	private void loadContainer() {
		mkRelativeLayout1= (RelativeLayout) findViewById(R.id.mkRelativeLayout1);
		upperlayout = (RelativeLayout)findViewById(R.id.upperlayout);
		// A clickable layout consumes touches on it until the intro clip's completion turns this
		// off.
		upperlayout.setClickable(true);
		breadthEdittext = (TextView) findViewById(R.id.breadthEdittext);
		drawRoundcornerRect(breadthEdittext, "#FFFFFF", 4, 1, "#CECEBF");
		breadthEdittext.setOnTouchListener(new EditTextTouchListener());
		lenEdittext = (EditText) findViewById(R.id.lenEdittext);
		lenbackEdittext = (EditText) findViewById(R.id.lenbackEdittext);
		drawRoundcornerRect(lenbackEdittext, "#33000000", 4, 1, "#33000000");

		breadthEdittext.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}

					@Override
					public void beforeTextChanged(CharSequence arg0,
							int arg1, int arg2, int arg3) {
					}

					// Fires on every change to the number text: shows the number plus two, fades
					// the length field in (ending in fadeInAnim step 2) and labels the parity,
					// e.g. 3 gives 5 and the odd message. Empty text clears both fields.
					@Override
					public void afterTextChanged(Editable arg0) {
						String s = breadthEdittext.getText().toString();
						if (s.length() > 0) {
							int num = Integer.parseInt(s);
							lenEdittext.setText(num + 2 + "");
							fadeInAnim(2,lenEdittext,0,1,100,0);
							if (num % 2 == 0)
								nextnoTxtView
										.setText("This is the next\neven number.");
							else
								nextnoTxtView
										.setText("This is the next\nodd number.");
						} else {
							lenEdittext.setText(s);
							nextnoTxtView.setText("");
						}
					}
				});
		
		checkSquareBtn = (Button) findViewById(R.id.checkSquareBtn);
		// Normal-state image; CheckButtonTouchListener swaps in the pressed image on down and
		// restores this one on up.
		checkSquareBtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_21_15")));
		checkSquareBtn.setOnTouchListener(new CheckButtonTouchListener());
		checkSquareBtn.setOnClickListener(this);
		replaybtn = (Button) findViewById(R.id.replaybtn);
		replaybtn.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_21_17")));
		replaybtn.setOnTouchListener(new CheckButtonTouchListener());
		replaybtn.setOnClickListener(this);
		
		leftcanvasLayout = (RelativeLayout)findViewById(R.id.leftcanvasLayout);
		// 5 ms moves shift the left canvas by +236dp and the right by -236dp, so they start
		// displaced toward each other; the check button animates both back to 0.
		animSet(-1,leftcanvasLayout, 1, 1, 5,0, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(236),0,0);
		rightcanvasLayout = (RelativeLayout)findViewById(R.id.rightcanvasLayout);
		animSet(-2,rightcanvasLayout, 1, 1, 5,6, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-236),0,0);
		nextnoTxtView = (TextView) findViewById(R.id.nextnoTxtView);
	}
	
	/**
	 * Plays audioName after offsetTime ms. On completion the player is released and step picks the
	 * follow-up: 1 chains to the step 2 clip, and 2 clears the right canvas and fades upperlayout
	 * to alpha 0 in 100 ms, making it non-clickable.
	 */
	private void playMyAudio(final int step,final String audioName,final int offsetTime){
		postThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {

					
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						switch(step){
						case 1:
							playMyAudio(2,"cbse_g08_s01_l06_01_sc21_21b",0);
							break;
						case 2:
							rightcanvasLayout.removeAllViews();
							AlphaAnimation animation = new AlphaAnimation(1,0);
							animation.setDuration(100);
							animation.setStartOffset(0);
							animation.setFillAfter(true);
							upperlayout.startAnimation(animation);
							upperlayout.setClickable(false);
							break;
						default:
							break;
						}
					}
				};
				
				MediaHelper.playMusic(audioName, completionListener);
			}
		}, offsetTime);
	}
	
	
	/**
	 * On touch down, hides whichever buttons are visible (0 is View.VISIBLE), recentres the
	 * canvases if they were moved apart, and opens a new popup; returning false leaves the event
	 * unconsumed.
	 */
	public class EditTextTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() != MotionEvent.ACTION_DOWN)
				return false;
			if(replaybtn.getVisibility() == 0){
				MediaHelper.animateView(replaybtn, MkWidgetUtil.getDpAsPerResolutionX(68), MkWidgetUtil.getDpAsPerResolutionX(25), 1, 0, 100);
			}
			if(checkSquareBtn.getVisibility() == 0){
				MediaHelper.animateView(checkSquareBtn, MkWidgetUtil.getDpAsPerResolutionX(72), MkWidgetUtil.getDpAsPerResolutionX(74), 1, 0, 100);
			}
			if(!isInCenter){
				animSet(-1,leftcanvasLayout, 1, 1, 5,0, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(236),0,0);
				animSet(-2,rightcanvasLayout, 1, 1, 5,6, 0.0f,MkWidgetUtil.getDpAsPerResolutionX(-236),0,0);
				isInCenter = true;
			}
			new CustomPopUp((Activity) context).show();
			return false;
		}
		
	}
	
	/**
	 * Swaps pressed and normal images for the check and replay buttons on down and up, ignoring
	 * other views; every path returns false, so onClick still receives the tap.
	 */
	public class CheckButtonTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(v == checkSquareBtn)
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_21_16")));
				else if( v == replaybtn)
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_21_18")));
				else
					return false;
				break;
			case MotionEvent.ACTION_UP:
				if(v == checkSquareBtn)
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_21_15")));
				else if( v == replaybtn)
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_21_17")));
				else
					return false;
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			}
			return false;
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		MediaHelper.playSfx();
		// Hides the check button and slides both canvases from their displaced offsets back to 0
		// over 200 ms; only the right canvas uses step 2, so its end alone starts the motion and
		// schedules replay.
		if (id == R.id.checkSquareBtn) {
			if(checkSquareBtn.getVisibility() == 0){
				MediaHelper.animateView(checkSquareBtn, MkWidgetUtil.getDpAsPerResolutionX(72), MkWidgetUtil.getDpAsPerResolutionX(74), 1, 0, 200);
			}
			animSet(-2,leftcanvasLayout, 1, 1, 200,0, MkWidgetUtil.getDpAsPerResolutionX(236),0.0f,0,0);
			animSet(2,rightcanvasLayout, 1, 1, 200,0, MkWidgetUtil.getDpAsPerResolutionX(-236),0.0f,0,0);
			isInCenter = false;
		} else if (id == R.id.replaybtn) {
			// Resets the rectangle, then a 12 ms fade after 200 ms ends in step 1, which calls
			// moveRect to run the motion again.
			if(breadth > 0){
				((DrawRectangle)rectView).GotoInitial();
				fadeInAnim(1, replaybtn, 1, 1, 12, 200);
			}
		}
	}
	
	/**
	 * Dialog listing 1 to maxNO; a row tap highlights and records the number, Select hands it to
	 * the number field and breadth, and both buttons dismiss.
	 */
	public class CustomPopUp extends Dialog implements View.OnClickListener{
		private boolean isSelectEnable = false;
		public Activity c;
		public Dialog d;
		public RelativeLayout popuplayout;
		public ListView nolistView;
		public int butonbgColor = Color.parseColor("#ECEFF1");
		public int selectFrontColor = Color.parseColor("#2195F2");
		public int cancelFrontColor = Color.parseColor("#87000000");
		public int textDownColor = Color.parseColor("#FFFFFF");
		public int highTextColor = Color.parseColor("#2096F2");
		public int normalTxtColor = Color.parseColor("#737373");
		public int hightxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(32);
		public int normaltxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(24);
		public Button popupcancelbtn;
		public Button popupselectbtn;
		/**
		 * Per-row text colour and size indexed by row; the same list objects go to
		 * CustomListAdapter, so setting an entry and calling notifyDataSetChanged restyles that
		 * row.
		 */
		public ArrayList<Integer> startColorList;
		public ArrayList<Integer> startSizeList;
		public int maxNO = 6;
		/**
		 * 1-based selection, 0 when nothing is picked; its row index is selectedNo - 1.
		 */
		public int selectedNo = 0;

		public CustomPopUp(Activity a) {
			super(a);
			c = a;
			
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.popupselectbtn) {
				// Passes selectedNo and the number field to CommonHelper, then stores the number
				// in breadth for the replay check and delay.
				CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), selectedNo, breadthEdittext);
				breadth = selectedNo;
			}
			dismiss();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must precede setContentView, which Android requires for window features.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			setContentView(R.layout.cbse_g08_s01_l06_t01_sc20popup);

			popuplayout = (RelativeLayout) findViewById(R.id.popuplayout);
			popuplayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_21_14")));
			nolistView = (ListView) findViewById(R.id.nolistView);
			startColorList = new ArrayList<>();
			startSizeList = new ArrayList<>();
			for(int i =0;i<maxNO;i+=1){
				startColorList.add(normalTxtColor);
				startSizeList.add(normaltxtSize);
			}
			final CustomListAdapter noListAdaptor = new CustomListAdapter(context, maxNO,startColorList,startSizeList);
			nolistView.setAdapter(noListAdaptor);
			nolistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> parent, final View view,
		            int position, long id) {
		        	// Restores the previous row, e.g. picking row 4 after row 2 resets index 1,
		        	// highlights index 3 and sets selectedNo to 4.
		        	if(selectedNo>0){
			        	startColorList.set(selectedNo-1, normalTxtColor);
			        	startSizeList.set(selectedNo-1, normaltxtSize);
		        	}
		        	startColorList.set(position, highTextColor);
		        	startSizeList.set(position, hightxtSize);
		        	
		        	
		        	selectedNo = position+1;
		        	noListAdaptor.notifyDataSetChanged();
		        	
		        	// Select is enabled and shown only on the first pick; the flag stops repeating
		        	// it.
		        	if(!isSelectEnable){
		        		isSelectEnable = true;
		        		popupselectbtn.setEnabled(true);
		        		popupselectbtn.setVisibility(View.VISIBLE);
		        	}
		        }
		    });

			popupcancelbtn = (Button) findViewById(R.id.popupcancelbtn);
			popupcancelbtn.setOnTouchListener(new buttonTouchListener());
			popupcancelbtn.setOnClickListener(this);
			popupselectbtn = (Button) findViewById(R.id.popupselectbtn);
			popupselectbtn.setOnTouchListener(new buttonTouchListener());
			popupselectbtn.setOnClickListener(this);
			// Hidden and disabled until a row is chosen, so Select cannot submit 0.
			popupselectbtn.setEnabled(false);
			popupselectbtn.setVisibility(View.INVISIBLE);
		}
		
		/**
		 * Press feedback for the popup buttons: butonbgColor background and textDownColor text on
		 * down, a transparent background with each button's own text colour on up; returning false
		 * lets clicks through.
		 */
		public class buttonTouchListener implements View.OnTouchListener {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(butonbgColor);
					
					if(v == popupcancelbtn)
						((Button)v).setTextColor(textDownColor);
					else if(v == popupselectbtn)
						((Button)v).setTextColor(textDownColor);
					else
						return false;
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(Color.TRANSPARENT);
					
					if(v == popupcancelbtn)
						((Button)v).setTextColor(cancelFrontColor);
					else if(v == popupselectbtn)
						((Button)v).setTextColor(selectFrontColor);
					else
						return false;
					break;
				}
				return false;
			}
		}
	}
	
	/**
	 * Lists the strings "1" to maxno; row styling is read by position from the shared colour and
	 * size lists on each getView.
	 */
	public class CustomListAdapter extends BaseAdapter {
		public ArrayList<String> noList;
		public ArrayList<Integer> colorList;
		public ArrayList<Integer> sizeList;
		
		public CustomListAdapter(Context context,int maxno,ArrayList<Integer> colorArrayList,ArrayList<Integer> sizeArrayList) {
			noList = new ArrayList<>();
			for(int i = 1;i<=maxno;i+=1){
				noList.add(i+"");
			}
			colorList = colorArrayList;
			sizeList = sizeArrayList;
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
			// getContext() here resolves to the enclosing CustomView, whose context inflates new
			// rows; a given convertView is reused.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				convertView = inflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc13popuplist,null);
			}
			TextView textView =
					(TextView) convertView.findViewById(R.id.listTxtview);
			// Size and colour are set on every bind, so a recycled row never keeps an old
			// highlight.
			MediaHelper.setTextSizeDp(textView, sizeList.get(position));
			textView.setTextColor(colorList.get(position));
			textView.setText(noList.get(position));
			return convertView;
		}
	}
}
