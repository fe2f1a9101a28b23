/*
 * Builds a drag-and-drop ordering exercise in which six HTML-formatted equations are shuffled into
 * a ListView, and the learner swaps rows by dragging one onto another until the order matches str.
 * The constructor inflates the layout, fills and shuffles list, and starts the intro audio. Only
 * that audio's completion callback sets touchEnable and reattaches the adapter, so
 * CustomAdapter.getView gives rows MyTouchListener and MyDragListener only from then on. A touch
 * starts a drag that carries the row view. A drop swaps the two rows' texts and the matching
 * entries in list, restyles rows whose two-letter prefix matches str, and recounts the correct
 * rows to decide when to show the completion message.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc14;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

public class CustomViewT2_2_2A extends MSView {

	public RelativeLayout mainT2_2_2a;
	
	/**
	 * Source HTML for each equation. After a swap, the drop handler resets a row to one of these,
	 * choosing it by the row's first two rendered characters.
	 */
	public String strLead = "Pb(NO<sub><small><small>3</small></small></sub>)<b><sub><small><small>2</small></small></sub></b> = Pb<sup><small><small>2+</small></small></sup> + 2(NO<sub><small><small>3</small></small></sub><sup><small>-</small></sup>) ";
	public String strCalcium = "CaCO<sub><small><small>3</small></small></sub> = Ca<sup><small><small>2+</small></small></sup> + CO<sub><small><small>3</small></small></sub><sup><small><small>2-</small><small></sup> ";
	public String strCopper= "CuSO<sub><small><small>4</small></small></sub> = Cu<sup><small><small>2+</small></small></sup> + SO<sub><small><small>4</small></small></sub><sup><small><small>2-</small></small></sup>";
	public String strMagnesium= "MgCO<sub><small><small>3</small></small></sub> = Mg<sup><small><small>2+</small></small></sup> + CO<sub><small><small>3</small></small></sub><sup><small><small>2</small>-</small></sup>";
	public String strSodium= "Na<sub><small><small>3</small></small></sub>PO<sub><small><small>4</small></small></sub> = 3Na<sup><small><small>+</small></small></sup> + PO<sub><small><small>4</small></small></sub><sup><small><small>3</small>-</small></sup>";
	public String strAmmonia= "NH<sub><small><small>4</small></small></sub>OH = NH<sub><small><small>4</small></small></sub><sup><small><small>+</small></small></sup> +  OH<sup><small>-</small></sup>";
	/**
	 * Adapter position of the row a drag started from, taken from the touched label on
	 * ACTION_DOWN.
	 */
	public int mydragPosition = 0;
   
	/**
	 * Target order: row i is correct when its text starts with the same two characters as str[i].
	 * Two characters are needed because NH and Na share a first letter, and the six prefixes Mg,
	 * Pb, Cu, Ca, NH and Na all differ.
	 */
	public String str[] = {
			"MgCO<sub><small><small>3</small></small></sub> = Mg<sup><small><small>2+</small></small></sup> + CO<sub><small><small>3</small></small></sub><sup><small><small>2</small>-</small></sup>",//0
			"Pb(NO<sub><small><small>3</small></small></sub>)<b><sub><small><small>2</small></small></sub></b> = Pb<sup><small><small>2+</small></small></sup> + 2(NO<sub><small><small>3</small></small></sub><sup><small>-</small></sup>) ",//1
			"CuSO<sub><small><small>4</small></small></sub> = Cu<sup><small><small>2+</small></small></sup> + SO<sub><small><small>4</small></small></sub><sup><small><small>2-</small></small></sup>",//2
			"CaCO<sub><small><small>3</small></small></sub> = Ca<sup><small><small>2+</small></small></sup> + CO<sub><small><small>3</small></small></sub><sup><small><small>2-</small><small></sup> ",//3
			"NH<sub><small><small>4</small></small></sub>OH = NH<sub><small><small>4</small></small></sub><sup><small><small>+</small></small></sup> +  OH<sup><small>-</small></sup>",//4
			"Na<sub><small><small>3</small></small></sub>PO<sub><small><small>4</small></small></sub> = 3Na<sup><small><small>+</small></small></sup> + PO<sub><small><small>4</small></small></sub><sup><small><small>3</small>-</small></sup>"//5
	};
	/**
	 * Plain-text forms indexed like str; the drop handler reads them by drop position.
	 */
	public String strNew[] = {
			" MgCO3 = Mg2+ + CO32-",//0
			" Pb(NO3)2 = Pb2+ + 2(NO3-)" ,//1
			" CuSO4 = Cu2+ + SO42-",//2
			" CaCO3 = Ca2+ + CO32-",//3
			" NH4OH = NH4+ +  OH-",//4
			" NaPO4 = Na+ + PO4-"//5
	};
	/**
	 * The counter starts at 10 and the finish check needs 10 plus the number of rows, so every
	 * row must be in place to end the exercise.
	 */
	public int dropcounter = 0+10;
	public ListView mylistview;
	/**
	 * Adapter data in display order. The drop handler swaps its entries so it keeps matching what
	 * the rows show, and the finish check reads it.
	 */
	public ArrayList<String> list;
	public LayoutInflater inflator;
	public RelativeLayout rootcontainer,relgrayt2_2_2,relpinkimgt2_2_2,relgreypopupt2_2_2,relgreyimgt2_2_2;
	public ImageView tapImgVw;
	public CustomAdapter myadaptor;
	public Context ctx;
	public TextView magnesiumTxtVw,welldoneTxtVw;
	/**
	 * Stays false until the intro audio ends; getView reads it to decide whether rows get drag
	 * listeners.
	 */
	public boolean touchEnable = false;
	public CustomViewT2_2_2A(Context context) {
		super(context);

		inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l03_t2_2_2, null);
		addView(rootcontainer);
		relgreypopupt2_2_2 = (RelativeLayout)rootcontainer.findViewById(R.id.relgreypopupt2_2_2);
		relgrayt2_2_2 = (RelativeLayout)rootcontainer.findViewById(R.id.relgrayt2_2_2);
		relpinkimgt2_2_2= (RelativeLayout)rootcontainer.findViewById(R.id.relpinkimgt2_2_2);
		relgreyimgt2_2_2= (RelativeLayout)rootcontainer.findViewById(R.id.relgreyimgt2_2_2); 
		relgreypopupt2_2_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fdfdfd","#fdfdfd",  5));
		relgreyimgt2_2_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#90000000","#90000000",  5));

		// Looked up on this view rather than on rootcontainer, which works because rootcontainer
		// has just been added as a child.
		mylistview=(ListView)findViewById(R.id.listViewT2_2_2);
		magnesiumTxtVw=(TextView)rootcontainer.findViewById(R.id.tvMagnesium); 
		welldoneTxtVw=(TextView)rootcontainer.findViewById(R.id.tvWellDone); 
		mylistview.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));
		list= new  ArrayList<String>();
		list.add(strLead);
		list.add(strCalcium);
		list.add(strCopper);
		list.add(strAmmonia);
		list.add(strMagnesium);
		list.add(strSodium);

		// Shuffled once per construction, so the starting order differs each time. The adapter
		// keeps this same list object, so later swaps in list change what it shows when rows are
		// rebound.
		Collections.shuffle(list);
		// set adapter to ListView

		ctx = context;

		myadaptor = new CustomAdapter(ctx, list);
		mylistview.setAdapter(myadaptor);
		playAudio("cbse_g09_s02_l03_sct2_2_2a");
		relgrayt2_2_2.setVisibility(View.GONE);
		MediaHelper.triggerRedraw();
	}
	public void playAudio(String audio) {
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {

				// Setting the adapter again rebuilds the visible rows, so getView runs with
				// touchEnable true and attaches drag listeners to rows already on screen.
				touchEnable = true;

				mylistview.setAdapter(myadaptor);
			}
		});
	}

	/**
	 * Binds list entries to rows by rendering each one as HTML; mList is the list passed in by the
	 * constructor, not a copy.
	 */
	public class CustomAdapter extends BaseAdapter {
		private ArrayList<String> mList;
		private Context mContext;
		private LayoutInflater mLayoutInflater = null;

		public CustomAdapter(Context context, ArrayList<String> alist) {
			mContext = context;
			mList = alist;
			mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		@Override
		public View getView (int position, View convertView, ViewGroup parent) {
			// Text and listeners are applied every time a row is shown, including a recycled
			// convertView.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.cbse_g09_s02_l03_t2_2_2txtvw, null);
			}
			TextView name = (TextView)convertView.findViewById(R.id.nameT2_2_2);
			// Rendering happens on every bind, so a recycled row always shows the entry at its
			// current position.
			name.setText(Html.fromHtml(mList.get(position)));
			// While the intro audio plays, rows are shown without drag support.
			if(touchEnable){
				// Fresh listeners are made on each bind; they read the outer view's fields and
				// hold no per-row state.
				name.setOnTouchListener(new MyTouchListener());
				name.setOnDragListener(new MyDragListener());
			} else {
				name.setOnTouchListener(null);
				name.setOnDragListener(null);
			}
			return convertView;
		}
	}
	public final class  MyTouchListener implements View.OnTouchListener  {
		private MyTouchListener() {}

		@Override
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public boolean onTouch(View view, MotionEvent motionEvent) {

			if (motionEvent.getAction()== MotionEvent.ACTION_DOWN){
				// The row view itself becomes the drag's local state, which the drop handler reads
				// back as the source row; the clip data is empty.
				ViewHelper.startDragWithShadow(view, ClipData.newPlainText("", ""),view,0);
				mydragPosition = mylistview.getPositionForView(view);
				// Returning true claims the gesture so the drag can proceed; other actions return
				// false.
				return true;
			}
			else{
				return false;}
		}
	}
	public class MyDragListener implements View.OnDragListener {
		@Override
		@SuppressLint("NewApi")
		public boolean onDrag(View view, DragEvent event) {
			int action = event.getAction();
			// Only ACTION_DROP does work. Returning true for the other events, including
			// ACTION_DRAG_STARTED, keeps this view receiving the drag and so the later drop.
			switch (event.getAction()) {

			case DragEvent.ACTION_DRAG_STARTED:
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DROP:
				// The local state is the row passed in onTouch, so tvdrag is the source row's
				// label and view is the label dropped on.
				View dragView = (View) event.getLocalState();
				TextView tvdrag = ((TextView) dragView
						.findViewById(R.id.nameT2_2_2));
				Spanned str = Html.fromHtml((tvdrag.getText())
						.toString());
				Objects.toString(tvdrag.getText());
				Objects.toString(str);

				TextView tvdrop = ((TextView) view
						.findViewById(R.id.nameT2_2_2));
				Spanned str3 = Html.fromHtml( (tvdrop.getText())
						.toString());
				Objects.toString(tvdrop.getText());
				Objects.toString(str3);
				// Texts are exchanged first, so from here on htmlDrop holds the text that was
				// dragged and htmlDrag holds the text that was under the drop.
				tvdrag.setText(str3);
				tvdrop.setText(str);

				dragView.setVisibility(View.VISIBLE);
				// getPositionForView maps a label inside a row to that row's adapter position, so
				// both rows must belong to mylistview.
				int tvDropPosition = mylistview.getPositionForView(tvdrop);
				String str44 = strNew[tvDropPosition];

				Objects.toString( Html.fromHtml(strNew[tvDropPosition]));
				Objects.toString( tvdrop.getText());
				Objects.toString( tvdrag.getText());
				Objects.toString( tvdrop.getText());
				int tvDragPosition = mylistview.getPositionForView(tvdrag);
				// Keeps list in step with the swapped texts; without it, the finish check and
				// rebound rows would use the old order.
				Collections.swap(list, tvDragPosition, tvDropPosition);
				Objects.toString( tvdrop.getText().subSequence(0, 2));
				String htmlDrop=tvdrop.getText().toString();
				String htmlDrag=tvdrag.getText().toString();
				htmlDrop.subSequence(0, 2).equals("Na");
				htmlDrop.subSequence(0, 2).equals("Mg");
				htmlDrop.subSequence(0, 2).equals("NH");
				htmlDrop.subSequence(0, 2).equals("Pb");
				htmlDrop.subSequence(0, 2).equals("Ca");
				htmlDrop.subSequence(0, 2).equals("Cu");
				htmlDrop.subSequence(0, 2).equals("Na");

				// getText returns rendered text without the sub and sup markup, so the formatting
				// is rebuilt from the source string picked by prefix. For example, a drop row now
				// reading MgCO3 = ... is reset to strMagnesium. subSequence(0, 2) needs at least
				// two characters, which every entry has.
				if(htmlDrop.subSequence(0, 2).equals("Mg")){
					tvdrop.setText(Html.fromHtml(strMagnesium));
				}
				if(htmlDrop.subSequence(0, 2).equals("Ca")){
					tvdrop.setText(Html.fromHtml(strCalcium));
				}
				if(htmlDrop.subSequence(0, 2).equals("Na")){
					tvdrop.setText(Html.fromHtml(strSodium));
				}
				if(htmlDrop.subSequence(0, 2).equals("NH")){
					tvdrop.setText(Html.fromHtml(strAmmonia));
				}
				if(htmlDrop.subSequence(0, 2).equals("Cu")){
					tvdrop.setText(Html.fromHtml(strCopper));
				}
				if(htmlDrop.subSequence(0, 2).equals("Pb")){
					tvdrop.setText(Html.fromHtml(strLead));
				}
				if(htmlDrag.subSequence(0, 2).equals("Mg")){
					tvdrag.setText(Html.fromHtml(strMagnesium));
				}
				if(htmlDrag.subSequence(0, 2).equals("Ca")){
					tvdrag.setText(Html.fromHtml(strCalcium));
				}
				if(htmlDrag.subSequence(0, 2).equals("Na")){
					tvdrag.setText(Html.fromHtml(strSodium));
				}
				if(htmlDrag.subSequence(0, 2).equals("NH")){
					tvdrag.setText(Html.fromHtml(strAmmonia));
				}
				if(htmlDrag.subSequence(0, 2).equals("Cu")){
					tvdrag.setText(Html.fromHtml(strCopper));
				}
				if(htmlDrag.subSequence(0, 2).equals("Pb")){
					tvdrag.setText(Html.fromHtml(strLead));
				}
				htmlDrop.subSequence(0, 2).equals("Na");
				htmlDrop.subSequence(0, 2).equals("Mg");
				htmlDrop.subSequence(0, 2).equals("NH");
				htmlDrop.subSequence(0, 2).equals("Pb");
				htmlDrop.subSequence(0, 2).equals("Ca");
				htmlDrop.subSequence(0, 2).equals("Cu");
				htmlDrop.subSequence(0, 2).equals("Na");

				// Prepends a space and compares the result, ignoring case, with str at the drop
				// position; on a match the row turns green and is disabled.
				String stkd=" "+tvdrop.getText();  
				if(stkd.equalsIgnoreCase("" + "" +CustomViewT2_2_2A.this.str[tvDropPosition])){
					tvdrop.setBackgroundColor( Color.GREEN );
					tvdrop.setEnabled(false);

					Objects.toString(tvdrop.getText());

					str44 = strNew[tvDropPosition];
					Objects.toString( Html.fromHtml(strNew[tvDropPosition]));
				}

				htmlDrop.subSequence(0, 2).equals(CustomViewT2_2_2A.this.str[tvDropPosition].subSequence(0, 2));
				Objects.toString( htmlDrop.subSequence(0, 2));
				Objects.toString( CustomViewT2_2_2A.this.str[tvDropPosition].subSequence(0, 2));
				// The drop row counts as correct when its prefix matches str at its list position.
				if(htmlDrop.subSequence(0, 2).equals(CustomViewT2_2_2A.this.str[tvDropPosition].subSequence(0, 2))){
					app.helpers.ViewHelper.styleTextView("#00695b", tvdrop,false);

					Objects.toString(tvdrop.getText());
					str44 = CustomViewT2_2_2A.this.str[tvDropPosition];
					Objects.toString( Html.fromHtml(CustomViewT2_2_2A.this.str[tvDropPosition]));
				}
				// The same prefix test for the source label, which now shows the displaced text at
				// the dragged row's position.
				if(htmlDrag.subSequence(0, 2).equals(CustomViewT2_2_2A.this.str[tvDragPosition].subSequence(0, 2))){
					app.helpers.ViewHelper.styleTextView("#00695b", tvdrag,false);
					dropcounter = dropcounter +0;
				}
				// The counter is recounted from the rows in place, so each correct row counts once.
				dropcounter = 0+10;
				for (int i = 0; i < list.size(); i++) {
					// list holds HTML source, but each entry's first two characters are the same
					// as in its rendered text, so this agrees with the per-row prefix tests above.
					if (list.get(i).subSequence(0, 2).equals(CustomViewT2_2_2A.this.str[i].subSequence(0, 2))) {
						dropcounter = dropcounter + 1;
					}
				}
				if(dropcounter >= 10 + list.size()){
					// Only children currently laid out are recolored. The message and the audio
					// call sit inside the loop, so they run once for each child whose label is
					// found.
					for (int i = 0; i < mylistview.getChildCount(); i++) {
						TextView nametv=(TextView)((mylistview.getChildAt(i))).findViewById(R.id.nameT2_2_2);
						if (nametv!=null) {
							nametv .setBackgroundColor(Color.parseColor("#00695b"));
							dropcounter = dropcounter +0;
							welldoneTxtVw.setVisibility(View.VISIBLE);
							MediaHelper.playAudio("cbse_g09_s02_l03_t01_WellDone");
						}}
				}}
			return true;
		}
	}
	/**
	 * Fades the view's alpha from flo1 to flo2 over floatduration ms, starting after floatoffset
	 * ms, and setFillAfter keeps the final alpha. visibilityVal 1 makes the view visible before
	 * the fade starts, 2 hides it when the fade ends, and any other value leaves visibility
	 * unchanged.
	 */
	public void runAnimationFade(final View view, float flo1, float flo2, int floatduration, int floatoffset, final int visibilityVal){
		AlphaAnimation animation = new AlphaAnimation(flo1, flo2);
		animation.setDuration(floatduration);
		animation.setStartOffset(floatoffset);
		animation.setFillAfter(true);
		if(visibilityVal == 1)
			view.setVisibility(View.VISIBLE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if(visibilityVal == 2)
					view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(animation);
	}

}
