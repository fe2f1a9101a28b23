/*
 * Presents a drag-and-drop ordering exercise. Six HTML-formatted dissociation equations are
 * shuffled into a ListView, and the learner drags rows onto each other to swap them until they
 * follow the order held in str. The inner adapter inflates each row once and attaches two
 * listeners: a touch listener that starts a drag carrying the touched TextView as local state, and
 * a drag listener that handles the drop. On a drop, the two texts are swapped and re-rendered from
 * the formatted constants, and each is coloured when its leading symbol matches its row. The
 * shared list is swapped in step, so that a count of matching rows can decide when to show the
 * success message.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc10;

import app.helpers.ViewHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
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
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.util2.MediaHelper;

public class CustomViewT2_2_2A extends MSView {

	public ImageView tapImgVw;

	public String strLead = "Pb(NO<sub><small><small>3</small></small></sub>)<b><sub><small><small>2</small></small></sub></b> = Pb<sup><small><small>2+</small></small></sup> + 2(NO<sub><small><small>3</small></small></sub><sup><small>-</small></sup>) ";
	public String strCalcium = "CaCO<sub><small><small>3</small></small></sub> = Ca<sup><small><small>2+</small></small></sup> + CO<sub><small><small>3</small></small></sub><sup><small><small>2-</small><small></sup> ";
	public String strCopper = "CuSO<sub><small><small>4</small></small></sub> = Cu<sup><small><small>2+</small></small></sup> + SO<sub><small><small>4</small></small></sub><sup><small><small>2-</small></small></sup>";
	public String strMagnesium = "MgCO<sub><small><small>3</small></small></sub> = Mg<sup><small><small>2+</small></small></sup> + CO<sub><small><small>3</small></small></sub><sup><small><small>2</small>-</small></sup>";
	public String strSodium = "NaPO<sub><small><small>4</small></small></sub> = Na<sup><small><small>+</small></small></sup> + PO<sub><small><small>4</small></small></sub><sup><small>-</small></sup>";
	public String strAmmonia = "NH<sub><small><small>4</small></small></sub>OH = NH<sub><small><small>4</small></small></sub><sup><small><small>+</small></small></sup> +  OH<sup><small>-</small></sup>";
	public int mydragPosition = 0;
	public RelativeLayout rootcontainer;
	/**
	 * Target order of the exercise. Row k is in place when its text starts with the same two
	 * characters as str[k]: Mg, Pb, Cu, Ca, NH and Na in turn. All six are distinct, so the
	 * two-character prefix alone identifies an equation.
	 */
	public String[] str = { "MgCO<sub><small><small>3</small></small></sub> = Mg<sup><small><small>2+</small></small></sup> + CO<sub><small><small>3</small></small></sub><sup><small><small>2</small>-</small></sup>",
			"Pb(NO<sub><small><small>3</small></small></sub>)<b><sub><small><small>2</small></small></sub></b> = Pb<sup><small><small>2+</small></small></sup> + 2(NO<sub><small><small>3</small></small></sub><sup><small>-</small></sup>) ",
			"CuSO<sub><small><small>4</small></small></sub> = Cu<sup><small><small>2+</small></small></sup> + SO<sub><small><small>4</small></small></sub><sup><small><small>2-</small></small></sup>",
			"CaCO<sub><small><small>3</small></small></sub> = Ca<sup><small><small>2+</small></small></sup> + CO<sub><small><small>3</small></small></sub><sup><small><small>2-</small><small></sup> ",
			"NH<sub><small><small>4</small></small></sub>OH = NH<sub><small><small>4</small></small></sub><sup><small><small>+</small></small></sup> +  OH<sup><small>-</small></sup>",
			"NaPO<sub><small><small>4</small></small></sub> = Na<sup><small><small>+</small></small></sup> + PO<sub><small><small>4</small></small></sub><sup><small>-</small></sup>" };
	public String[] strNew = { " MgCO3 = Mg2+ + CO32-", " Pb(NO3)2 = Pb2+ + 2(NO3-)", " CuSO4 = Cu2+ + SO42-", " CaCO3 = Ca2+ + CO32-", " NH4OH = NH4+ +  OH-",
			" NaPO4 = Na+ + PO4-" };
	/**
	 * Set on each drop to 9 plus the number of rows in place, so all six rows reach the threshold
	 * of 15 checked on drop.
	 */
	public int dropcounter = 10;
	public ListView mylistview;
	public CustomAdapter myadaptor;
	public LayoutInflater inflator;
	public Context ctx;
	public TextView magnesiumTxtVw;
	public TextView welldoneTxtVw;
	/**
	 * Current order of the rows. The adapter holds this same list, so the swap made on a drop
	 * changes both what it renders and what the match count reads.
	 */
	public ArrayList<String> list;

	/**
	 * Attached to every row's TextView. It returns true for each event, including
	 * ACTION_DRAG_STARTED, which on Android is what keeps the view receiving the later drop event.
	 */
	public class MyDragListener implements OnDragListener {

		@SuppressLint("NewApi")
		@Override
		public boolean onDrag(View targetview, DragEvent event) {
			int action = event.getAction();
			int targetpos = 0;

			switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_ENTERED:
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				case DragEvent.ACTION_DROP:

					// Swap the texts of the dragged item and the drop target
					View view = (View) event.getLocalState();
					// The local state is the TextView that the touch listener passed as the drag's
					// local state, and findViewById on a view returns that view itself when its id
					// matches.
					TextView tsource = (TextView) view.findViewById(R.id.nameT2_2_2);
					String label = tsource.getText().toString();
					CharSequence text = tsource.getText();
					Spanned htmlAsSpanned = Html.fromHtml(label);

					TextView tnew = (TextView) targetview.findViewById(R.id.nameT2_2_2);
					label = tnew.getText().toString();
					text = tnew.getText();

					// Both texts go through toString and back through fromHtml, so the swap drops
					// their subscript and superscript spans. The prefix lookups below put the
					// formatting back.
					Spanned targetSpanned = Html.fromHtml(label);
					tsource.setText(targetSpanned);
					tnew.setText(htmlAsSpanned);
					view.setVisibility(View.VISIBLE);
					// Row index of the drop target within the adapter, used to index str for the
					// correctness check.
					targetpos = mylistview.getPositionForView(tnew);

					String stringval = strNew[targetpos];
					label = tnew.getText().toString();

					label = tnew.getText().toString();
					text = tnew.getText();
					label = tsource.getText().toString();

					String sourcelabel = label;
					text = tnew.getText();
					stringval = strNew[targetpos];
					htmlAsSpanned = Html.fromHtml(strNew[targetpos]);
					label = tnew.getText().toString();
					text = tnew.getText();
					label = tsource.getText().toString();
					// Row index of the dragged view. Dropping a row on itself makes this equal to
					// targetpos, so the later list swap leaves the list unchanged.
					int sourcepos2 = mylistview.getPositionForView(tsource);
					Objects.toString(tnew.getText().subSequence(0, 2));

					// frage and sourcelabel hold the swapped plain texts. Each needs at least two
					// characters, or subSequence(0, 2) throws.
					String frage = tnew.getText().toString();

					sourcelabel = tsource.getText().toString();

					boolean fbool = frage.subSequence(0, 2).equals("Na");
					fbool = frage.subSequence(0, 2).equals("Mg");
					fbool = frage.subSequence(0, 2).equals("NH");
					fbool = frage.subSequence(0, 2).equals("Pb");
					fbool = frage.subSequence(0, 2).equals("Ca");
					fbool = frage.subSequence(0, 2).equals("Cu");
					fbool = frage.subSequence(0, 2).equals("Na");

					// Restore the formatted equation from the plain text's leading symbol
					if (frage.subSequence(0, 2).equals("Mg")) {
						tnew.setText(Html.fromHtml(strMagnesium));
					}

					if (frage.subSequence(0, 2).equals("Ca")) {
						tnew.setText(Html.fromHtml(strCalcium));
					}
					if (frage.subSequence(0, 2).equals("Na")) {
						tnew.setText(Html.fromHtml(strSodium));
					}
					if (frage.subSequence(0, 2).equals("NH")) {
						tnew.setText(Html.fromHtml(strAmmonia));
					}
					if (frage.subSequence(0, 2).equals("Cu")) {
						tnew.setText(Html.fromHtml(strCopper));
					}
					if (frage.subSequence(0, 2).equals("Pb")) {
						tnew.setText(Html.fromHtml(strLead));
					}

					// Same restoration for the dragged row, which now shows the target's former
					// equation.
					if (sourcelabel.subSequence(0, 2).equals("Mg")) {
						tsource.setText(Html.fromHtml(strMagnesium));
					}

					if (sourcelabel.subSequence(0, 2).equals("Ca")) {
						tsource.setText(Html.fromHtml(strCalcium));
					}
					if (sourcelabel.subSequence(0, 2).equals("Na")) {
						tsource.setText(Html.fromHtml(strSodium));
					}
					if (sourcelabel.subSequence(0, 2).equals("NH")) {
						tsource.setText(Html.fromHtml(strAmmonia));
					}
					if (sourcelabel.subSequence(0, 2).equals("Cu")) {
						tsource.setText(Html.fromHtml(strCopper));

					}
					if (sourcelabel.subSequence(0, 2).equals("Pb")) {
						tsource.setText(Html.fromHtml(strLead));
					}

					fbool = frage.subSequence(0, 2).equals("Na");
					fbool = frage.subSequence(0, 2).equals("Mg");
					fbool = frage.subSequence(0, 2).equals("NH");
					fbool = frage.subSequence(0, 2).equals("Pb");
					fbool = frage.subSequence(0, 2).equals("Ca");
					fbool = frage.subSequence(0, 2).equals("Cu");
					fbool = frage.subSequence(0, 2).equals("Na");

					if ((" " + tnew.getText()).equalsIgnoreCase("" + str[targetpos])) {
						tnew.setBackgroundColor(0xFF00FF00);// green
						tnew.setEnabled(false);
						String fromtnew = tnew.getText().toString();
						String fromdatabase = strNew[targetpos];
						htmlAsSpanned = Html.fromHtml(strNew[targetpos]);
					}
					fbool = frage.subSequence(0, 2).equals(str[targetpos].subSequence(0, 2));
					String fromtnew1 = frage.subSequence(0, 2).toString();
					String fromdatabase1 = str[targetpos].subSequence(0, 2).toString();
					// A row counts as in place when its leading symbol matches the expected
					// equation at that position; for example, a row starting with Pb dropped at
					// position 1.
					if (frage.subSequence(0, 2).equals(str[targetpos].subSequence(0, 2))) {

						ViewHelper.styleTextView("#00695b", tnew, false);

						String fromtnew = tnew.getText().toString();
						String fromdatabase = str[targetpos];
						htmlAsSpanned = Html.fromHtml(str[targetpos]);

					}
					// The dragged row is checked too, because the swap may have put the target's
					// old equation in its right place.
					if (sourcelabel.subSequence(0, 2).equals(str[sourcepos2].subSequence(0, 2))) {

						ViewHelper.styleTextView("#00695b", tsource, false);


					}
					// Keeps the list in the on-screen order. Without it, the count below and any
					// re-render by the adapter would reflect the order before the drop.
					Collections.swap(list, sourcepos2, targetpos);
					int matches = 0;
					// Counts the positions whose prefix matches str; with six rows the count runs
					// from 0 to 6.
					for (int k = 0; k < list.size(); k++) {
						if (list.get(k).subSequence(0, 2).equals(str[k].subSequence(0, 2))) {
							++matches;
						}
					}
					// Four rows in place give 9 + 4 = 13, so the success branch is skipped; all
					// six give 15.
					dropcounter = 9 + matches;

					// All rows matched: highlight every row and show the success message
					if (dropcounter >= 15) {

						// Only rows currently attached to the ListView are coloured, since
						// getChildCount covers just those children.
						for (int j = 0; j < mylistview.getChildCount(); j++) {

							TextView textObj = (TextView) mylistview.getChildAt(j).findViewById(R.id.nameT2_2_2);
							if (textObj != null) {

								textObj.setBackgroundColor(Color.parseColor("#00695b"));

								welldoneTxtVw.setVisibility(View.VISIBLE);

							}

						}

					}
					break;
				case DragEvent.ACTION_DRAG_ENDED:

					break;
				default:
					break;
			}
			return true;
		}
	}

	/**
	 * Shows the shared list as HTML-rendered rows; item ids are simply the positions.
	 */
	public class CustomAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater mLayoutInflater = null;
		private ArrayList<String> mList;

		public CustomAdapter(Context context, ArrayList<String> list) {
			mContext = context;
			mList = list;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int i) {
			return mList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewgroup) {

			// Listeners are attached only when a row is first inflated. A recycled view keeps its
			// listeners, and only its text is replaced below.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.cbse_g09_s02_l03_t2_2_2txtvw, null);
				TextView txtview = (TextView) view.findViewById(R.id.nameT2_2_2);
				MyTouchListener touchListner = new MyTouchListener();
				txtview.setOnTouchListener(touchListner);
				txtview.setOnDragListener(new MyDragListener());
			}
			((TextView) view.findViewById(R.id.nameT2_2_2)).setText(Html.fromHtml(mList.get(i)));

			return view;
		}
	}

	public final class MyTouchListener implements OnTouchListener {

		private MyTouchListener() {
		}

		@SuppressLint("NewApi")
		@TargetApi(11)
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// A drag starts on the first touch down, with no long press. Returning true consumes
			// the gesture, while other actions are passed on.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

				// The clip data is empty; the drop handler reads the source view from the local
				// state instead.
				ClipData data = ClipData.newPlainText("", "");

				com.bradenor.dalbetro.interaction.common.ViewHelper.startDragWithShadow(view, data, view, 0);
				// Records the row index of the touched view as the drag starts.
				mydragPosition = mylistview.getPositionForView(view);

				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Builds the exercise once: inflates the layout, fills the list with the six equations in a
	 * random order, and binds the adapter.
	 */
	public CustomViewT2_2_2A(Context context) {
		super(context);

		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t2_2_2, null);
		// The layout must be added before findViewById is called on this view, because that search
		// covers only attached children.
		addView(rootcontainer);
		mylistview = (ListView) findViewById(R.id.listViewT2_2_2);
		mylistview.setDividerHeight(MkWidgetUtil.getDpAsPerResolutionX(10));

		list = new ArrayList<String>();

		magnesiumTxtVw = (TextView)rootcontainer.findViewById(R.id.tvMagnesium);
		welldoneTxtVw = (TextView) rootcontainer.findViewById(R.id.tvWellDone);

		list.add(strLead);
		list.add(strCalcium);
		list.add(strCopper);
		list.add(strAmmonia);
		list.add(strMagnesium);
		list.add(strSodium);
		// The shuffled start can by chance already match str. Nothing is coloured then until a
		// drop is made, since colouring happens only in the drop handler.
		Collections.shuffle(list);
		ctx = context;
		// The adapter gets this same list object, which the drop handler later swaps in place.
		myadaptor = new CustomAdapter(ctx, list);
		mylistview.setAdapter(myadaptor);

		MediaHelper.triggerRedraw();

	}

}
