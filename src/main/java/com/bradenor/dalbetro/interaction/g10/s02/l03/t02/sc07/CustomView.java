/*
 * Runs a drag-and-drop matching exercise. The answer fields start with their layout texts
 * shuffled, and the learner reorders them by long-pressing one field and dropping it on another.
 * One button then grades the answers and afterwards switches between the learner's arrangement and
 * the correct one. loadContainer records the answer key before it shuffles, so CorrectAnswer
 * always holds the layout's original order. The fields stay disabled until the intro audio
 * finishes. MyTouchListener and MyDragListener share dragView and dragtext: the long press records
 * the source, and the drop swaps texts with it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t02.sc07;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * All exercise state lives in public fields; the grading flags and MyAnswer are written only in
 * the Submit branch of onClick and read by the two later branches.
 */
public class CustomView extends MSView implements View.OnClickListener {

	public RelativeLayout rootContainer;
	public TextView F11, F21, F31, F41, F51, F1, F2, F3, F4, F5, Metal11, Metal, shadowF11, shadowF21, shadowF31, shadowF41,shadowF51,shadowSubmit;

	public TextView ReactivityOrder, ReactivityOrderF1, ReactivityOrderF2, ReactivityOrderF3, ReactivityOrderF4,
			ReactivityOrderF5, Products, ProductsF1, ProductsF2, ProductsF3, ProductsF4, ProductsF5, Submit;

	/**
	 * Source of the current drag, set by MyTouchListener on long press; MyDragListener overwrites
	 * its text with the drop target's text. It stays null until the first long press.
	 */
	public TextView dragView;
	public String dragtext = "", droptext = "";
	public String[] product = { "", "", "", "", "" };
	/**
	 * Shuffled copy of the key shown at start; entry i comes from CorrectAnswer at index 2, 4, 0,
	 * 1, 3 respectively.
	 */
	public String[] metal11 = { "", "", "", "", "" };
	/**
	 * Holds learner texts only for fields graded wrong; entries for correct fields stay empty, and
	 * the My Answer branch reads only entries whose wrong flag is set.
	 */
	public String[] MyAnswer = { "", "", "", "", "" };
	public String[] CorrectAnswer = { "", "", "", "", "" };
	public String p1, p2, p3, p4, p5;
	/**
	 * Set to 1 when the matching field is correct at grading; a field flagged 1 is skipped by both
	 * the green and the red marking.
	 */
	public int a1 = 0, a2 = 0, a3 = 0, a4 = 0,  a5 = 0;
	/**
	 * Fe, Zn, Mg, Cu and Pb are set to 1 for fields 1 to 5 when graded wrong, telling the My
	 * Answer branch which saved texts to restore.
	 */
	public int Fe = 0, Zn = 0, Mg = 0, Cu = 0, Pb = 0, red = 0, Allred = 0;
	public RelativeLayout questionLay, descriptionLay;
	public int s1, s2, s3, s4, s5;
	public ViewAnimation viewAnimation = new ViewAnimation();

	/**
	 * Inflates the layout without a parent and attaches it before loadContainer runs, because
	 * loadContainer finds its views through this view's findViewById.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflater
				.inflate(R.layout.activity_cbse_g10_s02_l03_t1_1_3, null);
		addView(rootContainer);

		loadContainer();
		MediaHelper.triggerRedraw();
		// On screen teardown the same cleanup as onDetachedFromWindow runs: dispose everything,
		// then release the main player.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	/**
	 * Binds the views, fills the product texts, records the key, shuffles the fields, wires
	 * dragging and starts the intro animation and audio. The key must be read before the fields
	 * are overwritten, or the shuffled texts would become the key.
	 */
	private void loadContainer() {
		
		shadowF11=(TextView) findViewById(R.id.shadowF11);
		shadowF21=(TextView) findViewById(R.id.shadowF21);
		shadowF31=(TextView) findViewById(R.id.shadowF31);
		shadowF41=(TextView) findViewById(R.id.shadowF41);
		shadowF51=(TextView) findViewById(R.id.shadowF51);
		shadowSubmit=(TextView) findViewById(R.id.shadowSubmit);
		
		Metal = (TextView) findViewById(R.id.Metal);
		Metal11 = (TextView) findViewById(R.id.Metal11);
		F1 = (TextView) findViewById(R.id.F1);
		F2 = (TextView) findViewById(R.id.F2);
		F3 = (TextView) findViewById(R.id.F3);
		F4 = (TextView) findViewById(R.id.F4);
		F5 = (TextView) findViewById(R.id.F5);

		F11 = (TextView) findViewById(R.id.F11);
		F21 = (TextView) findViewById(R.id.F21);
		F31 = (TextView) findViewById(R.id.F31);
		F41 = (TextView) findViewById(R.id.F41);
		F51 = (TextView) findViewById(R.id.F51);

		ReactivityOrder = (TextView) findViewById(R.id.ReactivityOrder);
		ReactivityOrderF1 = (TextView) findViewById(R.id.ReactivityOrderF1);
		ReactivityOrderF2 = (TextView) findViewById(R.id.ReactivityOrderF2);
		ReactivityOrderF3 = (TextView) findViewById(R.id.ReactivityOrderF3);
		ReactivityOrderF4 = (TextView) findViewById(R.id.ReactivityOrderF4);
		ReactivityOrderF5 = (TextView) findViewById(R.id.ReactivityOrderF5);
		Products = (TextView) findViewById(R.id.Products);
		ProductsF1 = (TextView) findViewById(R.id.ProductsF1);
		ProductsF2 = (TextView) findViewById(R.id.ProductsF2);
		ProductsF3 = (TextView) findViewById(R.id.ProductsF3);
		ProductsF4 = (TextView) findViewById(R.id.ProductsF4);
		ProductsF5 = (TextView) findViewById(R.id.ProductsF5);
		Submit = (TextView) findViewById(R.id.Submit);
		questionLay = (RelativeLayout) findViewById(R.id.questionlay);
		descriptionLay = (RelativeLayout) findViewById(R.id.descriptionlay);

		// The product strings are HTML so that the 2 in each formula renders as a subscript;
		// Html.fromHtml converts them for display.
		p1 = "Iron chloride, FeCl<sub><small>2</small><sup></small></small><br />and Hydrogen gas";
		p2 = "Zinc chloride, ZnCl<sub><small>2</small><sup></small></small><br /> and Hydrogen gas";
		p3 = "Magnesium Chloride,<br /> MgCl<sub><small>2</small><sup></small></small> and hydrogen gas";
		p4 = "No product";
		p5 = "Lead chloride, PbCl<sub><small>2</small><sup></small></small><br /> and hydrogen gas";
		ProductsF1.setText(Html.fromHtml(p1));
		ProductsF2.setText(Html.fromHtml(p2));
		ProductsF3.setText(Html.fromHtml(p3));
		ProductsF4.setText(Html.fromHtml(p4));
		ProductsF5.setText(Html.fromHtml(p5));

		CorrectAnswer[0] = F11.getText().toString();
		CorrectAnswer[1] = F21.getText().toString();
		CorrectAnswer[2] = F31.getText().toString();
		CorrectAnswer[3] = F41.getText().toString();
		CorrectAnswer[4] = F51.getText().toString();
		// Fixed permutation: with key A, B, C, D, E the fields read C, E, A, B, D. If the five
		// texts differ, no field starts out correct.
		metal11[0] = CorrectAnswer[2];
		metal11[1] = CorrectAnswer[4];
		metal11[2] = CorrectAnswer[0];
		metal11[3] = CorrectAnswer[1];
		metal11[4] = CorrectAnswer[3];
		
		F11.setText(metal11[0]);
		F21.setText(metal11[1]);
		F31.setText(metal11[2]);
		F41.setText(metal11[3]);
		F51.setText(metal11[4]);

		// long click listener
		F11.setOnLongClickListener(new MyTouchListener());
		F21.setOnLongClickListener(new MyTouchListener());
		F31.setOnLongClickListener(new MyTouchListener());
		F41.setOnLongClickListener(new MyTouchListener());
		F51.setOnLongClickListener(new MyTouchListener());

		// drag listener
		F11.setOnDragListener(new MyDragListener());
		F21.setOnDragListener(new MyDragListener());
		F31.setOnDragListener(new MyDragListener());
		F41.setOnDragListener(new MyDragListener());
		F51.setOnDragListener(new MyDragListener());
		// Disabled until the intro audio completes; the completion callback in playAudio enables
		// them again.
		F11.setEnabled(false);
		F21.setEnabled(false);
		F31.setEnabled(false);
		F41.setEnabled(false);
		F51.setEnabled(false);

		questionLay = (RelativeLayout) findViewById(R.id.questionlay);
		descriptionLay = (RelativeLayout) findViewById(R.id.descriptionlay);
		// The explanation panel stays hidden until the Correct Answer state fades it in.
		descriptionLay.setVisibility(View.INVISIBLE);

		// The left column uses a -30 scaled horizontal offset and the answer column +30, so they
		// enter from opposite sides; Submit and its shadow use no offset and larger timing values.
		viewAnimation.alphaTrans(Metal, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F1, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F2, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F3, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F4, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F5, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(Metal11, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(shadowF11, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(shadowF21, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(shadowF31, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(shadowF41, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(shadowF51, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F11, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F21, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F31, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F41, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(F51, 0, 1, MkWidgetUtil.getDpAsPerResolutionX(30), 0, 0, 0, 700, 1000);
		viewAnimation.alphaTrans(Submit, 0, 1, 0, 0, 0, 0, 1000, 2000);
		viewAnimation.alphaTrans(shadowSubmit, 0, 1, 0, 0, 0, 0, 1000, 2000);
		// Starting this clip is what eventually enables the answer fields.
		playAudio("cbse_g10_s02_l03_t03_1_3");
		Submit.setOnClickListener(this);

	}

	/**
	 * Handles drags over every answer field; returning true for every event keeps the field
	 * receiving the rest of the drag, including the drop.
	 */
	public class MyDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {

			int dragEvent = event.getAction();
			switch (dragEvent) {
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DROP:
				// swap the texts of the dragged and the dropped-on view
				TextView dropView = (TextView) v;
				// Example: dragging F11 showing C onto F31 showing A leaves F31 with C and F11
				// with A, which now matches CorrectAnswer[0]. Dropping a field on itself writes
				// its own text back, so nothing changes.
				droptext = dropView.getText().toString();
				dropView.setText(dragtext.toString());
				dragView.setText(droptext.toString());

				break;

			}
			return true;
		}
	}

	/**
	 * Starts a drag from a long-pressed answer field; the private constructor limits creation to
	 * CustomView.
	 */
	public final class MyTouchListener implements View.OnLongClickListener {
		private MyTouchListener() {
		}

		@Override
		public boolean onLongClick(View view) {
			// Records the source view and its text before the drag begins, because the drop
			// handler needs both to complete the swap.
			dragView = (TextView) view;
			dragtext = dragView.getText().toString();
			// The clip data is empty because the texts travel through dragtext rather than through
			// the drag payload.
			DrawHelper.startDragAndHide(view,
					ClipData.newPlainText("", ""),
					view,
					0,
					0);

			return true;
		}
	}

	/**
	 * Runs a cycle keyed on the button's label. Submit grades once, and after that Correct Answer
	 * and My Answer alternate for as long as the button is clicked.
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();
		MediaHelper.playSfx();
		// updating UI to reflect question has been marked
		if (id == R.id.Submit) {
			if (SpriteHelper.isTextEqual(Submit, "Submit")) {
				// disabling the answer fields once the answer is submitted
				Submit.setEnabled(false);
				F11.setEnabled(false);
				F21.setEnabled(false);
				F31.setEnabled(false);
				F41.setEnabled(false);
				F51.setEnabled(false);
				Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#00695c", 0));
				// A field is correct when its text equals the key at the same index and it has not
				// been marked yet; it turns green and its flag becomes 1.
				if (F11.getText().toString().equals(CorrectAnswer[0]) && a1 == 0) {
					F11.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
					a1 = 1;
				}
				if (F21.getText().toString().equals(CorrectAnswer[1]) && a2 == 0) {
					F21.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
					a2 = 1;
				}
				if (F31.getText().toString().equals(CorrectAnswer[2]) && a3 == 0) {
					F31.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
					a3 = 1;
				}
				if (F41.getText().toString().equals(CorrectAnswer[3]) && a4 == 0) {
					F41.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
					a4 = 1;
				}
				if (F51.getText().toString().equals(CorrectAnswer[4]) && a5 == 0) {
					F51.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
					a5 = 1;
				}
				// The new label sends the next click to the Correct Answer branch; the answer
				// fields stay disabled, so the arrangement is frozen after grading.
				Submit.setEnabled(true);
				Submit.setText("Correct Answer");
				// Each field not flagged correct is painted red and flagged, and its text is saved
				// so the My Answer state can show it again.
				if (a1 != 1) {
					F11.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#9e0b0f", 0));
					Fe = 1;
					MyAnswer[0] = F11.getText().toString();
				}
				if (a2 != 1) {
					F21.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#9e0b0f", 0));
					Zn = 1;
					MyAnswer[1] = F21.getText().toString();
				}
				if (a3 != 1) {
					MyAnswer[2] = F31.getText().toString();
					F31.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#9e0b0f", 0));
					Mg = 1;
				}
				if (a4 != 1) {
					MyAnswer[3] = F41.getText().toString();
					F41.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#9e0b0f", 0));
					Cu = 1;
				}
				if (a5 != 1) {
					MyAnswer[4] = F51.getText().toString();
					F51.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#9e0b0f", 0));
					Pb = 1;
				}
			} else if (SpriteHelper.isTextEqual(Submit, "Correct Answer")) {
				// Overwrites every field with the key, so this state always shows the full correct
				// arrangement.
				F11.setText(CorrectAnswer[0].toString());
				F21.setText(CorrectAnswer[1].toString());
				F31.setText(CorrectAnswer[2].toString());
				F41.setText(CorrectAnswer[3].toString());
				F51.setText(CorrectAnswer[4].toString());
				
				Submit.setEnabled(false);
				Submit.setText("My Answer");
				Submit.setEnabled(true);
				if (Allred == 100 && red == 0)
					red = 1;
				
				// A field is repainted green only while its matching ReactivityOrder view is
				// invisible; otherwise it keeps its previous background.
				if(ReactivityOrderF1.getVisibility()==View.INVISIBLE){
					F11.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
				}
				if(ReactivityOrderF2.getVisibility()==View.INVISIBLE){
					F21.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
				}
				if(ReactivityOrderF3.getVisibility()==View.INVISIBLE){
					F31.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
				}
				if(ReactivityOrderF4.getVisibility()==View.INVISIBLE){
					F41.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
				}
				if(ReactivityOrderF5.getVisibility()==View.INVISIBLE){
					F51.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#067009", 0));
				}
			
				// Slides the question panel 200 scaled units left while the description fades in;
				// the My Answer branch runs the reverse of both.
				viewAnimation.transObject(questionLay, 0, MkWidgetUtil.getDpAsPerResolutionX(-200),
						"translationX");
				viewAnimation.alphaTrans(descriptionLay, 0, 1, 0, 0, 0, 0, 500, 500);
				
			} else if (SpriteHelper.isTextEqual(Submit, "My Answer")) {
				Submit.setEnabled(false);
				// Only fields flagged wrong get their saved text and red background back;
				// correctly answered fields already hold the key text.
				if (Fe == 1) {
					F11.setText(MyAnswer[0].toString());
					F11.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7",  "#9e0b0f", 0));
					s1 = 200;
				}
				if (Zn == 1) {
					F21.setText(MyAnswer[1].toString());
					F21.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7",  "#9e0b0f", 0));
					s2 = 200;
				}
				if (Mg == 1) {
					F31.setText(MyAnswer[2].toString());
					F31.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7",  "#9e0b0f", 0));
					s3 = 200;
				}
				if (Cu == 1) {
					F41.setText(MyAnswer[3].toString());
					F41.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7",  "#9e0b0f", 0));
					s4 = 200;
				}
				if (Pb == 1) {
					F51.setText(MyAnswer[4].toString());
					F51.setBackground(MediaHelper.createColoredRoundButtonDrawable("#14F4F7", "#9e0b0f", 0));
					s5 = 200;
				}
				
				viewAnimation.transObject(questionLay, MkWidgetUtil.getDpAsPerResolutionX(-200), 0,
						"translationX");
				viewAnimation.alphaTrans(descriptionLay, 1, 0, 0, 0, 0, 0, 500, 500);
				// Setting the label back to Correct Answer makes the two review states alternate.
				Submit.setEnabled(true);
				Submit.setText("Correct Answer");
			}
		}

	}

	/**
	 * Releases resources when the view leaves the window, repeating the screen-destroy cleanup.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		disposeAll();
		MediaHelper.releaseMainPlayer();

	}

	/**
	 * Plays the named clip; when it completes, all five answer fields are enabled, the only place
	 * in this file that enables them.
	 */
	public void playAudio(String audioName) {
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				F11.setEnabled(true);
				F21.setEnabled(true);
				F31.setEnabled(true);
				F41.setEnabled(true);
				F51.setEnabled(true);

			}
		});
	}

}
