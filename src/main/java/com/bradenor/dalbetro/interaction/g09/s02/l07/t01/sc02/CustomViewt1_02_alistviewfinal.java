/*
 * A lesson screen where the learner drags the seven taxonomy ranks of a ListView into the order
 * held in str. The constructor inflates the layout, shuffles the ranks, counts those already in
 * place, attaches the adapter, fades the hint arrow out after 6 s and plays narration. The adapter
 * colours correct rows green, and after 6 s gives each new row a touch listener that starts a drag
 * and a drag listener that handles the drop. A drop swaps the two rows' texts, marks any row that
 * is now correct, and adds to the shared counter; when counter reaches 16, all visible rows turn
 * green.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l07.t01.sc02;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class CustomViewt1_02_alistviewfinal extends MSView {

	public LayoutInflater inflator;
	public int mydragPosition;
	public ListView mylistview;
	public ArrayList<String> list;
	public CustomAdapter myadaptor;
	/**
	 * Reassigned for each newly inflated row, so these two fields refer only to the last one.
	 */
	public Runnable myrunnable;
	public Handler handler;
	public RelativeLayout rootcontainer, arrowRel, instructionRel, PlantaeRel, welldoneRel;
	public ImageView arrowImgVw, tapImgVw;
	public TextView instructionTxtvw, listtxtView;
	public ListView listView;
	public Context ctx;
	/**
	 * Target order: index i holds the label that belongs in row i. The constructor, the adapter
	 * and the drop handler all compare against it without regard to case.
	 */
	public String str[] = { "Kingdom: Animalia", "Phylum: Chordata", "Class: Mammalia",
			"Order: Primates", "Family: Homonidae", "Genus: Homo", "Species: Sapiens"  };
	/**
	 * Starts at 10 and gains one for each row counted as correct, first after the shuffle and then
	 * on each correct drop; the drop handler finishes at 16.
	 */
	public int counter = 10;

	public CustomViewt1_02_alistviewfinal(Context context) {
		super(context);
		mydragPosition = 0;

		inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l07_t1_02_a_listfinal, null);
		// The layout must be added to this view before findViewById can find the list inside it.
		addView(rootcontainer);

			mylistview = (ListView) findViewById(R.id.listView11);
			list = new ArrayList<String>();
			list.add("Phylum: Chordata");
			list.add("Genus: Homo");
			list.add("Class: Mammalia");
			list.add("Order: Primates");
			list.add("Species: Sapiens");
			list.add("Kingdom: Animalia");
			list.add("Family: Homonidae");

			// The order is random on every build and may leave some rows already in their correct
			// slots. Those rows are counted here.
			Collections.shuffle(list);
			// Compares each shuffled row with the target at the same index; if "Kingdom: Animalia"
			// lands at index 0, counter goes from 10 to 11.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).equalsIgnoreCase(str[i])) {
					counter++;
				}
			}

			ctx = context;

			myadaptor = new CustomAdapter(ctx, list);
			mylistview.setAdapter(myadaptor);

			mcontext = context;
			
			arrowRel = (RelativeLayout) rootcontainer.findViewById(R.id.arrowRel);
			arrowImgVw = (ImageView) rootcontainer.findViewById(R.id.ivarrow);
			
			arrowImgVw.setImageBitmap(MediaHelper.loadImage("t1_02_a_02"));
			
			// visval 0 means the arrow is set to GONE when the fade ends; the 6000 ms delay
			// matches the delay before rows become draggable.
			runAnimationFade(arrowRel, 1.0f, 0.0f, 500, 6000, 0);
			
			MediaHelper.playAudio("cbse_g09_s02_l07_t1_02_a_18");
			
			
			
			// When the screen is destroyed, the view's resources and the main media player are
			// released.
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
	 * With visval 1 the view is first made visible at alpha 0 so it can fade in; with any other
	 * value it keeps its visibility until the fade ends and is then set to GONE.
	 */
	public void runAnimationFade(final View viewToAnimate,	float startValue, float endValue, int duration,
			int startTime, final int visval) {

		if (visval == 1) {
			viewToAnimate.setVisibility(View.VISIBLE);
			viewToAnimate.setAlpha(0f);
		}

		final AnimatorSet scaleSet = new AnimatorSet();

		ObjectAnimator scaleDown = ObjectAnimator.ofFloat(viewToAnimate, "alpha",
				startValue, endValue);

		scaleSet.play(scaleDown);
		scaleSet.setDuration(duration);
		scaleSet.setStartDelay(startTime);
		scaleSet.start();
		scaleSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (visval == 1) {

				} else
					viewToAnimate.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}

	/**
	 * On a press, starts a drag with empty clip data; the drop handler reads the drag's local
	 * state as the dragged row's view. Other touch actions return false and are not consumed.
	 */
	public final class MyTouchListener implements View.OnTouchListener {
		private MyTouchListener() {
		}

		 @SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");

					ViewHelper.startDragWithShadow(view, data, view, 0);
					
					
					mydragPosition = mylistview.getPositionForView(view);

					long timestamp = System.currentTimeMillis();

					// millisec to sec
					long seconds = timestamp / 1000;
					if (timestamp > 3500) {
						return true;
					}
			}
			return false;
		}
	}

	/**
	 * Only ACTION_DROP is handled, but every event returns true, which keeps this view receiving
	 * the events of the drag, including the drop.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public class MyDragListener implements View.OnDragListener {

		@Override
		 @SuppressLint("NewApi") 
		public boolean onDrag(View v, DragEvent event) {

			int action = event.getAction();

			switch (event.getAction()) {

				case DragEvent.ACTION_DROP:

					// v is the row dropped on and view is the row being dragged, so the two texts
					// below are swapped between them.
					View view = (View) event.getLocalState();

					TextView txtTarget = (TextView) v.findViewById(R.id.namelistview);
					TextView txtSource = (TextView) view.findViewById(R.id.namelistview);

					String targetTxtValue = (String) txtTarget.getText();
					String sourceTxtValue = (String) txtSource.getText();

					// swap the texts of the dragged and the dropped-on item
					String tmp = sourceTxtValue;
					
					txtSource.setText(txtTarget.getText());
					txtTarget.setText(tmp);
					view.setVisibility(View.VISIBLE);
					
						// After the swap, each of the two positions is checked against str. A
						// match turns the row green, plays a sound, disables the row and adds one
						// to counter; dropping "Kingdom: Animalia" onto row 0 counts, for example.
						int tarpos = mylistview.getPositionForView(txtTarget);
							String target = (String)txtTarget.getText();
							 if (target.equalsIgnoreCase(str[tarpos])) {
		
								 txtTarget.setBackgroundColor(Color.parseColor("#398e3d"));
								 MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
								 
								 
								 txtTarget.setEnabled(false);
								 
								 
								 counter++;
							}
							 
					
					int pos = mylistview.getPositionForView(txtSource);
					String source = (String)txtSource.getText();
					 if (source.equalsIgnoreCase(str[pos])) {
						 
						 MediaHelper.playAudio("cbse_g09_s02_l07_positive_sfx");
						 
						 txtSource.setBackgroundColor(Color.parseColor("#398e3d"));
						 
						 
						 txtSource.setEnabled(false);
						
						 counter++;
						 
					}	 
					
					// 10 plus six counted placements reaches 16, for example two rows in place
					// after the shuffle and four placed by drops. getChildCount covers only the
					// rows on screen, and the audio call runs once for each of them.
					if (counter >= 16) {
							
							for ( int i=0; i<mylistview.getChildCount(); i++ ) {
						        View myView = mylistview.getChildAt(i);
						        TextView myTxt = (TextView)myView.findViewById(R.id.namelistview);

						        
						        MediaHelper.playAudio("cbse_g09_s02_l07_t03_sc07_welldone");
						        if (myTxt != null) {
						        
						        	myTxt.setBackgroundColor(Color.parseColor("#398e3d"));
						        }
						      }
						}

				
						break;
				}

			return true;
		}
	}

	public Context mcontext;

	/**
	 * Backed by the shuffled list that the screen shares; each item's id is its position.
	 */
	public class CustomAdapter extends BaseAdapter {

		private LayoutInflater mLayoutInflater = null;
		private Context mContext;
		private ArrayList<String> mList;

		public CustomAdapter(Context context, ArrayList<String> Data) {
			mContext = context;
			mList = Data;

			mLayoutInflater = (LayoutInflater) mContext	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			View myView = convertView;

			// Text, colour and listeners are set only on a newly inflated row; a recycled
			// convertView is returned as it is, keeping the text and colour it already shows.
			if (myView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				myView = inflater.inflate(R.layout.cbse_g09_s02_l07_t1_02_a_listtxt, null);
			
				final TextView txtvw = (TextView) myView.findViewById(R.id.namelistview);
	
				txtvw.setText(mList.get(position));
				// Rows that start in their correct slot are shown green and disabled, matching the
				// rows counted in the constructor.
				if (mList.get(position).equalsIgnoreCase(str[position])) {
					txtvw.setBackgroundColor(Color.parseColor("#398e3d"));
					txtvw.setEnabled(false);
				}
				// drag and drop is enabled only after the intro delay
				myrunnable = new Runnable() {
					public void run() {

						txtvw.setOnTouchListener(new MyTouchListener());
						txtvw.setOnDragListener(new MyDragListener());
						
						
					}
				};

				// A new Handler is made for each inflated row, and each schedules its own listener
				// setup 6000 ms later.
				handler = new Handler();
				handler.postDelayed(myrunnable, 6000);
			}

			

			return myView;
		}

	}

}
