/*
 * Builds a drag-and-drop sorting exercise with fourteen statement boxes, which are inflated from a
 * layout, filled with text and locked until the intro audio finishes. Touching a box records its
 * text in dragtext and starts a drag. MyDragListener on the two target boxes compares that text
 * with the matching answer list. A correct box is moved into the target and disabled; a wrong one
 * triggers a vibration and is put back at the front of its own parent. The counters s and as are
 * shared by the drop branches, and when both reach 7 a success sound, a spoken message and the
 * Welldone view follow.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l08.t02.sc25;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	public RelativeLayout rootContainer;
	public Context ctx;

	public RelativeLayout TextBoxAdd;
	public TextView Welldone;
	public TextView textViewTextBoxAdd;
	public RelativeLayout TextBox1;
	public RelativeLayout TextBox2;
	public RelativeLayout TextBox3;
	public RelativeLayout TextBox4;
	public RelativeLayout TextBox5;
	public RelativeLayout TextBox6;
	public RelativeLayout TextBox7;
	public RelativeLayout TextBox8;
	public RelativeLayout TextBox9;
	public RelativeLayout TextBox10;
	public RelativeLayout TextBox11;
	public RelativeLayout TextBox12;
	public RelativeLayout TextBox13;
	public RelativeLayout TextBox14;
	public TextView textViewTextBox1;
	public TextView textViewTextBox2;
	public TextView textViewTextBox3;
	public TextView textViewTextBox4;
	public TextView textViewTextBox5;
	public TextView textViewTextBox6;
	public TextView textViewTextBox7;
	public TextView textViewTextBox8;
	public TextView textViewTextBox9;
	public TextView textViewTextBox10;
	public TextView textViewTextBox11;
	public TextView textViewTextBox12;
	public TextView textViewTextBox13;
	public TextView textViewTextBox14;
	public RelativeLayout relativeLayoutMainTextBox;
	public LinearLayout boxASexualRep;
	public LinearLayout boxSexualRep;
	/**
	 * Text of the box currently being dragged. It is written on touch-down and read on drop, and
	 * stays empty until the first touch; drops are matched on this value because the ClipData is
	 * empty.
	 */
	public String dragtext = "";
	// correct drops into the sexual / asexual reproduction boxes
	public int s = 0;
	public int as = 0;
	/**
	 * These strings are both the displayed text and the keys held by the answer lists. Matching
	 * works because Html.fromHtml of these markup-free strings reads back as the same plain text,
	 * so adding tags or entities would make every drop of that statement fail.
	 */
	public String t1;
	public String t2;
	public String t3;
	public String t4;
	public String t5;
	public String t6;
	public String t7;
	public String t8;
	public String t9;
	public String t10;
	public String t11;
	public String t12;
	public String t13;
	public String t14;
	public String A1;
	public String A2;
	public String A3;
	public String A4;
	public String A5;
	public String A6;
	public String A7;
	public String A8;
	public String A9;
	public String A10;
	public String A11;
	public String A12;
	public String A13;
	public String A14;
	public String Q1;
	public String Q2;
	public String Q3;
	public String Q4;
	public String Q5;
	public String Q6;
	public String Q7;
	public String Q8;
	public String Q9;
	public String Q10;
	public String Q11;
	public String Q12;
	public String Q13;
	public String Q14;
	public ArrayList<String> Question;
	/**
	 * A target accepts a box only if its text equals some entry in the matching list; duplicate
	 * entries are harmless because the lookup stops at the first match.
	 */
	public ArrayList<String> AnswerAsexualrep;
	public ArrayList<String> AnswerSexualrep;

	public CustomView(Context context) {
		super(context);
		this.ctx = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so the root's layout_ attributes are not applied here; the
		// layout is attached by the following addView.
		rootContainer = (RelativeLayout) inflater.inflate(
				R.layout.activity_t2a, null);

		addView(rootContainer);
		
		// Must follow addView, because loadContainer resolves every widget through this view's
		// findViewById, which searches only attached children; calling it earlier would leave the
		// fields null.
		loadContainer();
		MediaHelper.triggerRedraw();
		// When the hosting screen is destroyed, views are disposed and the shared main player is
		// released.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void loadContainer() {

		textViewTextBoxAdd = (TextView) findViewById(R.id.textViewTextBoxAdd);
		TextBoxAdd = (RelativeLayout) findViewById(R.id.TextBoxAdd);
		Welldone = (TextView) findViewById(R.id.Welldone);

		TextBox1 = (RelativeLayout) findViewById(R.id.TextBox1);
		TextBox2 = (RelativeLayout) findViewById(R.id.TextBox2);
		TextBox3 = (RelativeLayout) findViewById(R.id.TextBox3);
		TextBox4 = (RelativeLayout) findViewById(R.id.TextBox4);
		TextBox5 = (RelativeLayout) findViewById(R.id.TextBox5);
		TextBox6 = (RelativeLayout) findViewById(R.id.TextBox6);
		TextBox7 = (RelativeLayout) findViewById(R.id.TextBox7);
		TextBox8 = (RelativeLayout) findViewById(R.id.TextBox8);
		TextBox9 = (RelativeLayout) findViewById(R.id.TextBox9);
		TextBox10 = (RelativeLayout) findViewById(R.id.TextBox10);
		TextBox11 = (RelativeLayout) findViewById(R.id.TextBox11);
		TextBox12 = (RelativeLayout) findViewById(R.id.TextBox12);
		TextBox13 = (RelativeLayout) findViewById(R.id.TextBox13);
		TextBox14 = (RelativeLayout) findViewById(R.id.TextBox14);

		textViewTextBox1 = (TextView) findViewById(R.id.textViewTextBox1);
		textViewTextBox2 = (TextView) findViewById(R.id.textViewTextBox2);
		textViewTextBox3 = (TextView) findViewById(R.id.textViewTextBox3);
		textViewTextBox4 = (TextView) findViewById(R.id.textViewTextBox4);
		textViewTextBox5 = (TextView) findViewById(R.id.textViewTextBox5);
		textViewTextBox6 = (TextView) findViewById(R.id.textViewTextBox6);
		textViewTextBox7 = (TextView) findViewById(R.id.textViewTextBox7);
		textViewTextBox8 = (TextView) findViewById(R.id.textViewTextBox8);
		textViewTextBox9 = (TextView) findViewById(R.id.textViewTextBox9);
		textViewTextBox10 = (TextView) findViewById(R.id.textViewTextBox10);
		textViewTextBox11 = (TextView) findViewById(R.id.textViewTextBox11);
		textViewTextBox12 = (TextView) findViewById(R.id.textViewTextBox12);
		textViewTextBox13 = (TextView) findViewById(R.id.textViewTextBox13);
		textViewTextBox14 = (TextView) findViewById(R.id.textViewTextBox14);

		t1 = "Occurs in lower invertebrates and plants with simple organisations";

		t2 = "Involves no formation and fusion of gametes";
		t3 = "Occurs almost in all types of animals and higher plants";
		t4 = "Requires single parent";
		t5 = "Involves formation and fusion of gametes";
		t6 = "Often result in rapid production of large number of offspring";
		t7 = "Involves only mitosis division";
		t8 = "Less rapid increase in number";
		t9 = "Offspring are genetically different from parents";
		t10 = "Reproductive unit is somatic cells of parent";
		t11 = "Offspring are genetically similar to parents";
		t12 = "Requires two parents";
		t13 = "Involves meiosis division during gamete formation";
		t14 = "Reproductive unit is gamete";

		textViewTextBox1.setText(Html.fromHtml(t1));

		textViewTextBox2.setText(Html.fromHtml(t2));
		textViewTextBox3.setText(Html.fromHtml(t3));
		textViewTextBox4.setText(Html.fromHtml(t4));
		textViewTextBox5.setText(Html.fromHtml(t5));
		textViewTextBox6.setText(Html.fromHtml(t6));
		textViewTextBox7.setText(Html.fromHtml(t7));
		textViewTextBox8.setText(Html.fromHtml(t8));
		textViewTextBox9.setText(Html.fromHtml(t9));
		textViewTextBox10.setText(Html.fromHtml(t10));
		textViewTextBox11.setText(Html.fromHtml(t11));
		textViewTextBox12.setText(Html.fromHtml(t12));
		textViewTextBox13.setText(Html.fromHtml(t13));
		textViewTextBox14.setText(Html.fromHtml(t14));

		Question = new ArrayList<String>();
		Question.add(t1);
		Question.add(t2);
		Question.add(t3);
		Question.add(t4);
		Question.add(t5);
		Question.add(t6);
		Question.add(t7);
		Question.add(t8);
		Question.add(t9);
		Question.add(t10);
		Question.add(t11);
		Question.add(t12);
		Question.add(t13);
		// Each answer list starts from whatever SpriteHelper.addStringToList returns for the given
		// list and string, then gets seven statements added. Those seven additions per list are
		// what the s == 7 && as == 7 check in onDrag counts on.
		AnswerAsexualrep = SpriteHelper.addStringToList(Question,
				t14);
		AnswerAsexualrep.add(t1);
		AnswerAsexualrep.add(t2);
		AnswerAsexualrep.add(t4);
		AnswerAsexualrep.add(t6);
		AnswerAsexualrep.add(t7);
		AnswerAsexualrep.add(t10);
		
		AnswerSexualrep = SpriteHelper.addStringToList(AnswerAsexualrep,
				t11);
		AnswerSexualrep.add(t3);
		AnswerSexualrep.add(t5);
		AnswerSexualrep.add(t8);
		AnswerSexualrep.add(t9);
		AnswerSexualrep.add(t12);
		AnswerSexualrep.add(t13);
		AnswerSexualrep.add(t14);

		relativeLayoutMainTextBox = (RelativeLayout) findViewById(R.id.relativeLayoutMainTextBox);
		boxSexualRep = (LinearLayout) findViewById(R.id.boxSexualRep);
		boxASexualRep = (LinearLayout) findViewById(R.id.boxAsexualRep);

		// The listener reads only the touched view, so the separate instances hold no per-box
		// state.
		TextBox1.setOnTouchListener(new MyTouchListener());
		TextBox2.setOnTouchListener(new MyTouchListener());
		TextBox3.setOnTouchListener(new MyTouchListener());
		TextBox4.setOnTouchListener(new MyTouchListener());
		TextBox5.setOnTouchListener(new MyTouchListener());
		TextBox6.setOnTouchListener(new MyTouchListener());
		TextBox7.setOnTouchListener(new MyTouchListener());
		TextBox8.setOnTouchListener(new MyTouchListener());
		TextBox9.setOnTouchListener(new MyTouchListener());
		TextBox10.setOnTouchListener(new MyTouchListener());
		TextBox11.setOnTouchListener(new MyTouchListener());
		TextBox12.setOnTouchListener(new MyTouchListener());
		TextBox13.setOnTouchListener(new MyTouchListener());
		TextBox14.setOnTouchListener(new MyTouchListener());
		// Boxes start disabled, and Android does not deliver touches to the OnTouchListener of a
		// disabled view, so no drag can start until playAudio's completion callback enables them.
		TextBox1.setEnabled(false);
		TextBox2.setEnabled(false);
		TextBox3.setEnabled(false);
		TextBox4.setEnabled(false);
		TextBox5.setEnabled(false);
		TextBox6.setEnabled(false);
		TextBox7.setEnabled(false);
		TextBox8.setEnabled(false);
		TextBox9.setEnabled(false);
		TextBox10.setEnabled(false);
		TextBox11.setEnabled(false);
		TextBox12.setEnabled(false);
		TextBox13.setEnabled(false);
		TextBox14.setEnabled(false);
		boxSexualRep.setOnDragListener(new MyDragListener());
		boxASexualRep.setOnDragListener(new MyDragListener());															
		// Stage 1 is the only stage whose completion unlocks the boxes.
		playAudio(1, "cbse_g10_s02_l08_t02");

	}

	/**
	 * Plays the named clip through MediaHelper, and on completion acts according to the captured
	 * audioStage; any stage other than 1 finishes with no effect.
	 */
	public void playAudio(final int audioStage, String file) {

		MediaHelper.playMusic(file, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// the boxes become draggable once the intro audio has finished
				if (audioStage==1) {
					TextBox1.setEnabled(true);
					TextBox2.setEnabled(true);
					TextBox3.setEnabled(true);
					TextBox4.setEnabled(true);
					TextBox5.setEnabled(true);
					TextBox6.setEnabled(true);
					TextBox7.setEnabled(true);
					TextBox8.setEnabled(true);
					TextBox9.setEnabled(true);
					TextBox10.setEnabled(true);
					TextBox11.setEnabled(true);
					TextBox12.setEnabled(true);
					TextBox13.setEnabled(true);
					TextBox14.setEnabled(true);
				}
			}
		});

	}

	public final class MyTouchListener implements OnTouchListener {
		private MyTouchListener() {}

		/**
		 * Starts a drag only on ACTION_DOWN and returns true to consume it; every other action
		 * returns false. Each box's first child must be a TextView, or the cast throws.
		 */
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ViewGroup MainLayout = (ViewGroup) view;
				TextView txt = (TextView) MainLayout.getChildAt(0);

				dragtext = txt.getText().toString();

				// The clip carries no data; the drop handler identifies the box by dragtext and by
				// the drag's local state instead.
				ClipData data = ClipData.newPlainText("", "");
				DrawHelper.startDragAndHide(view, data, view, 0,
						0);

				return true;
			} else {
				return false;
			}
		}
	}

	public class MyDragListener implements OnDragListener {

		@SuppressWarnings("deprecation")
		@Override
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

				// Drop on the sexual-reproduction box: text found in AnswerSexualrep moves the box
				// in and locks it; otherwise the box goes back to its own parent.
				if (v == boxSexualRep) {

					boolean ansCheck = false;
					
					for (int i = 0; i <AnswerSexualrep.size(); i++) {

						if (dragtext.equals( AnswerSexualrep.get(i))) {

						
							ansCheck = true;
							break;
						}
					}
					
					// A null local state or an already detached box is ignored, and the counters
					// stay unchanged.
					View view = (View) event.getLocalState();
					if (view != null && view.getParent() != null) {
						if (ansCheck == true) {
							
							ViewGroup layout = (ViewGroup) view.getParent();
							// The box is removed first because a view can have only one parent;
							// addView on a view that is still attached throws.
							layout.removeView(view);
							((LinearLayout) v).addView(view);
							view.setVisibility(View.VISIBLE);
							// Disabling keeps the placed box from being dragged again, which also
							// stops any box being counted twice.
							view.setEnabled(false);
							
							MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
							
							s++;

						} else {
							// For a wrong answer the device vibrates for 300 ms, and the box is
							// reinserted at index 0 of its original parent so it reappears first
							// in that container.
							Vibrator vb = (Vibrator) ctx
									.getApplicationContext()
									.getSystemService(Context.VIBRATOR_SERVICE);
							vb.vibrate(300);
							ViewGroup layout = (ViewGroup) view.getParent();
							layout.removeView(view);
							layout.addView(view, 0);
							view.setVisibility(View.VISIBLE);
							MediaHelper.playAudio("cbse_g10_s02_l08_negative_sfx");

						}
					}
				} else if (v == boxASexualRep) {
					// Mirrors the sexual branch using AnswerAsexualrep and counting into as; here
					// the sound plays before the box is moved.
					boolean ansCheck = false;
					for (int i = 0; i < AnswerAsexualrep.size(); i++) {
						if (dragtext.equals(AnswerAsexualrep.get(i))) {
						
							ansCheck = true;

							break;
						}
					}
					View view = (View) event.getLocalState();
					if (view != null && view.getParent() != null) {

						if (ansCheck == true) {
							
							MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
							ViewGroup layout = (ViewGroup) view.getParent();
							layout.removeView(view);
							LinearLayout container = (LinearLayout) v;

							container.addView(view);
							view.setVisibility(View.VISIBLE);
							view.setEnabled(false);
							as++;

						} else {

							Vibrator vb = (Vibrator) ctx
									.getApplicationContext()
									.getSystemService(Context.VIBRATOR_SERVICE);
							vb.vibrate(300);
							ViewGroup layout = (ViewGroup) view.getParent();
							layout.removeView(view);

							layout.addView(view, 0);
							view.setVisibility(View.VISIBLE);
							MediaHelper.playAudio("cbse_g10_s02_l08_negative_sfx");

						}
					}

				} else {

					// A drop on any other view puts the box back at the end of its own parent,
					// with no sound and no count.
					View view = (View) event.getLocalState();
					if (view != null && view.getParent() != null) {

						ViewGroup layout = (ViewGroup) view.getParent();
						layout.removeView(view);
						layout.addView(view);
						view.setVisibility(View.VISIBLE);

					}
				}

				// Checked after every drop, correct or not, so it fires on the drop that brings
				// the second counter to 7. For example, with s already 7, it fires when as goes
				// from 6 to 7.
				if (s == 7 && as == 7) {
					MediaHelper.playMusic("cbse_g10_s02_l08_positive_sfx1", new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer arg0) {
							// The finished player is released before the spoken message starts;
							// Welldone below is shown at once, without waiting for either sound.
							arg0.release();
							MediaHelper.playAudio("cbse_g10_s02_l08_t02_WellDone");
						}
					});
					
					Welldone.setVisibility(View.VISIBLE);
				} 

				break;

			case DragEvent.ACTION_DRAG_ENDED:
				break;

			}
			return true;
		}

	}

}
