/*
 * Runs a fourteen-round matching exercise. Each round shows a salt formula, the learner taps one
 * acid tile and one base tile, and then submits the pair to have it graded against the expected
 * ions. The constructor fills the tiles and styles the buttons, but it arms the tiles only after
 * the intro audio finishes. The fields checkAcid, checkBase, counterA and counterB carry the
 * selection from the tile taps to submitClick. submitClick then reveals a next button, and its
 * nextClick resets that state and arms the following round.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc03;


import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util2.MediaHelper;

public class CustomViewAcidT5_02 extends MSView
{
	public RelativeLayout rootContainer;
	public LayoutInflater inflator;
	public TextView saltTxtVwT5_02;
	/**
	 * Entries are HTML so that subscripts render through Html.fromHtml, and shuffling this array
	 * in place decides the order of the tiles.
	 */
	public String[] textsAcid =
			{ "H<sub><small>2</small></sub>SO<sub><small>4</small></sub> (Sulphuric acid)", "HCl (Hydrochloric acid)",
					"HNO<sub><small>3</small></sub> (Nitric acid)", "H<sub><small>2</small></sub>CO<sub><small>3</small></sub> (Carbonic acid)",
					"H<sub><small>3</small></sub>PO<sub><small>4</small></sub> (Phosphoric acid)" };
	public String[] textsBase =
			{ "NaOH (Sodium Hydroxide)", "KOH (Potassium Hydroxide)", "Mg(OH)<sub><small>2</small></sub> (Magnesium Hydroxide)",
					"NH<sub><small>4</small></sub>OH (Ammonium Hydroxide)", "Ca(OH)<sub><small>2</small></sub> (Calcium Hydroxide)" };
	/**
	 * Acid tiles use the odd-numbered ids and base tiles the even-numbered ones, and position k
	 * here pairs with position k in txts1TxtVw and checkAcid.
	 */
	public int[] txtsAcidId =
			{ R.id.tv1T5_02, R.id.tv3T5_02, R.id.tv5T5_02, R.id.tv7T5_02, R.id.tv9T5_02 };
	public int[] txtsBaseId =
			{ R.id.tv2T5_02, R.id.tv4T5_02, R.id.tv6T5_02, R.id.tv8T5_02, R.id.tv10T5_02 };
	public TextView[] txts1TxtVw = new TextView[txtsAcidId.length];
	public TextView[] txts2TxtVw = new TextView[txtsBaseId.length];
	/**
	 * True where the tile at that index is currently selected.
	 */
	public boolean[] checkAcid = new boolean[txtsAcidId.length];
	public boolean[] checkBase = new boolean[txtsBaseId.length];
	/**
	 * There is one submit button per round, fourteen in all, while nextId has one fewer because
	 * the last round has no next button.
	 */
	public int[] submitId = {
			R.id.relsubmit1T5_02, R.id.relsubmit2T5_02, R.id.relsubmit3T5_02, R.id.relsubmit4T5_02,
			R.id.relsubmit5T5_02, R.id.relsubmit6T5_02, R.id.relsubmit7T5_02, R.id.relsubmit8T5_02,
			R.id.relsubmit9T5_02, R.id.relsubmit10T5_02, R.id.relsubmit11T5_02, R.id.relsubmit12T5_02,
			R.id.relsubmit13T5_02, R.id.relsubmit14T5_02 };
	public int[] nextId = {
			R.id.relnext1T5_02, R.id.relnext2T5_02, R.id.relnext3T5_02, R.id.relnext4T5_02,
			R.id.relnext5T5_02, R.id.relnext6T5_02, R.id.relnext7T5_02, R.id.relnext8T5_02,
			R.id.relnext9T5_02, R.id.relnext10T5_02, R.id.relnext11T5_02, R.id.relnext12T5_02,
			R.id.relnext13T5_02 };
	public RelativeLayout[] submitRelVw = new RelativeLayout[submitId.length];
	public RelativeLayout[] nextTxtVw = new RelativeLayout[nextId.length];
	/**
	 * These count the selected acid and base tiles, and because every tap first clears earlier
	 * selections, each counter ends a tap handler at 1.
	 */
	public int counterA = 0, counterB = 0;
	public int[] nextinnerTxtId = {
			R.id.tvnext1T5_02, R.id.tvnext2T5_02, R.id.tvnext3T5_02, R.id.tvnext4T5_02,
			R.id.tvnext5T5_02, R.id.tvnext6T5_02, R.id.tvnext7T5_02, R.id.tvnext8T5_02,
			R.id.tvnext9T5_02, R.id.tvnext10T5_02, R.id.tvnext11T5_02, R.id.tvnext12T5_02,
			R.id.tvnext13T5_02 };
	public TextView[] nextinnerTxtVw = new TextView[nextinnerTxtId.length];

	public CustomViewAcidT5_02(Context context)
	{
		super(context);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l02_t05_02, null);
		addView(rootContainer);

		saltTxtVwT5_02 = (TextView) rootContainer.findViewById(R.id.tvsaltT5_02);
		saltTxtVwT5_02.setText(Html.fromHtml("CaCl<sub><small><small><small>2</small></small></small></sub>"));

		// Arrays.asList is backed by textsAcid, so the shuffle reorders the array itself and the
		// loop below reads the shuffled order, while the bases keep their declared order for the
		// first round.
		List<String> list = Arrays.asList(textsAcid);
		Collections.shuffle(list);

		// The tiles have no listeners until the audio completes, and round 0 arms submitRelVw[0].
		MediaHelper.playMusic("cbse_g10_s02_l02_t5_02", new MediaPlayer.OnCompletionListener()
		{

			@Override
			public void onCompletion(MediaPlayer mp)
			{
				mp.release();
				setClickonBtns1(txts1TxtVw, 0);
				setClickonBtns2(txts2TxtVw, 0);
			}
		});

		// findViewById on this view reaches the tiles only because rootContainer was added above.
		for (int i = 0; i < textsAcid.length; i++)
		{
			txts1TxtVw[i] = (TextView) findViewById(txtsAcidId[i]);
			txts1TxtVw[i].setText(Html.fromHtml(textsAcid[i]));
		}

		for (int i = 0; i < textsBase.length; i++)
		{
			txts2TxtVw[i] = (TextView) findViewById(txtsBaseId[i]);
			txts2TxtVw[i].setText(Html.fromHtml(textsBase[i]));

		}

		// the styling helper returns the next index
		for (int i = 0; i < submitId.length; )
		{
			submitRelVw[i] = (RelativeLayout) findViewById(submitId[i]);
			i = StyleHelper.setGradientBackgroundAndNextIndex("#f279a2", "#ec407a", 180f, submitRelVw[i], i, 1);
		}

		for (int i = 0; i < nextId.length; i++)
		{
			nextTxtVw[i] = (RelativeLayout) findViewById(nextId[i]);
		}

		// the styling helper returns the next index
		for (int i = 0; i < nextinnerTxtVw.length; )
		{
			nextinnerTxtVw[i] = (TextView) findViewById(nextinnerTxtId[i]);
			i = androidx.recyclerview.widget.StyleHelper.setGradientBackgroundAndNextIndex("#d7aabe", "#cfd8dd", 180f, nextinnerTxtVw[i], i, 1);
		}
		MediaHelper.triggerRedraw();

	}

	/**
	 * Submit ids map to a round index plus the expected anion and cation substrings, and next id k
	 * maps to index k-1 plus the next salt. For example, relnext1 calls nextClick(0, Mg(NO3)2),
	 * and round 1's submit then expects "NO3" and "Mg".
	 */
	public class MyClickListenerSubnNext implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.relsubmit1T5_02:
					submitClick(0, "Cl", "Ca");
					break;
				case R.id.relsubmit2T5_02:
					submitClick(1, "NO3", "Mg");
					break;
				case R.id.relsubmit3T5_02:
					submitClick(2, "SO4", "K");
					break;
				case R.id.relsubmit4T5_02:
					submitClick(3, "PO4", "Na");
					break;
				case R.id.relsubmit5T5_02:
					submitClick(4, "NO3", "NH4");
					break;
				case R.id.relsubmit6T5_02:
					submitClick(5, "Cl", "K");
					break;
				case R.id.relsubmit7T5_02:
					submitClick(6, "CO3", "Mg");
					break;
				case R.id.relsubmit8T5_02:
					submitClick(7, "SO4", "Na");
					break;
				case R.id.relsubmit9T5_02:
					submitClick(8, "Cl", "NH4");
					break;
				case R.id.relsubmit10T5_02:
					submitClick(9, "PO4", "Mg");
					break;
				case R.id.relsubmit11T5_02:
					submitClick(10, "CO3", "Na");
					break;
				case R.id.relsubmit12T5_02:
					submitClick(11, "SO4", "Ca");
					break;
				case R.id.relsubmit13T5_02:
					submitClick(12, "PO4", "Na");
					break;
				case R.id.relsubmit14T5_02:
					submitClick(13, "Cl", "Mg");
					break;

				case R.id.relnext1T5_02:
					nextClick(0, "Mg(NO<sub><small><small>3</small></small></sub>)<sub><small><small>2</small></small></sub>");
					break;
				case R.id.relnext2T5_02:
					nextClick(1, "K<sub><small><small>2</small></small></sub>SO<sub><small><small>4</small></small></sub>");
					break;
				case R.id.relnext3T5_02:
					nextClick(2, "Na<sub><small><small>3</small></small></sub>PO<sub><small><small>4</small></small></sub>");
					break;
				case R.id.relnext4T5_02:
					nextClick(3, "NH<sub><small><small>4</small></small></sub>NO<sub><small><small>3</small></small></sub>");
					break;
				case R.id.relnext5T5_02:
					nextClick(4, "KCl");
					break;
				case R.id.relnext6T5_02:
					nextClick(5, "MgCO<sub><small><small>3</small></small></sub>");
					break;
				case R.id.relnext7T5_02:
					nextClick(6, "Na<sub><small><small>2</small></small></sub>(SO<sub><small><small>4</small></small></sub>)");
					break;
				case R.id.relnext8T5_02:
					nextClick(7, "NH<sub><small><small>4</small></small></sub>Cl");
					break;
				case R.id.relnext9T5_02:
					nextClick(8, "Mg<sub><small><small>3</small></small></sub>(PO<sub><small><small>4</small></small></sub>)<sub><small><small>2</small></small></sub>");
					break;
				case R.id.relnext10T5_02:
					nextClick(9, "Na<sub><small><small>2</small></small></sub>CO<sub><small><small>3</small></small></sub>");
					break;
				case R.id.relnext11T5_02:
					nextClick(10, "CaSO<sub><small><small>4</small></small></sub>");
					break;
				case R.id.relnext12T5_02:
					nextClick(11, "Na<sub><small><small>3</small></small></sub>PO<sub><small><small>4</small></small></sub>");
					break;
				case R.id.relnext13T5_02:
					nextClick(12, "MgCl<sub><small><small>2</small></small></sub>");
					break;
				default:
					break;
			}
		}

	}

	/**
	 * Fades next button i out and submit button i+1 in, shows the new salt, reshuffles both
	 * arrays, clears every selection, color and counter, and rearms the tiles with i+1. As a
	 * result, submitRelVw[i+1] gets its listener only after tiles are tapped again.
	 */
	public void nextClick(int i, String st1)
	{
		runAnimationFade(nextTxtVw[i], 1f, 0f, 500, 1000, 2);
		runAnimationFade(submitRelVw[i + 1], 0f, 1f, 500, 1500, 1);
		saltTxtVwT5_02.setText(Html.fromHtml(st1));

		List<String> list1 = Arrays.asList(textsAcid);
		Collections.shuffle(list1);
		List<String> list2 = Arrays.asList(textsBase);
		Collections.shuffle(list2);
		counterA = 0;
		counterB = 0;
		// The arrays were just shuffled in place, so this rewrites the tiles in the new order.
		for (int i1 = 0; i1 < txtsAcidId.length; i1++)
		{
			txts1TxtVw[i1].setText(Html.fromHtml(textsAcid[i1]));
			txts1TxtVw[i1].setBackgroundColor(Color.parseColor("#ffd741"));
			checkAcid[i1] = false;
		}
		setClickonBtns1(txts1TxtVw, i + 1);

		for (int i1 = 0; i1 < txtsBaseId.length; i1++)
		{
			txts2TxtVw[i1].setText(Html.fromHtml(textsBase[i1]));
			txts2TxtVw[i1].setBackgroundColor(Color.parseColor("#ffd741"));
			checkBase[i1] = false;
		}
		setClickonBtns2(txts2TxtVw, i + 1);

	}

	/**
	 * With visVal 1 the view is made visible at alpha 0 first so it does not flash before the
	 * delayed fade. With visVal 2 the view ends gone and disabled so the hidden button cannot be
	 * tapped. Any other value only animates alpha. For example, nextClick fades over 500 ms after
	 * a 1000 ms delay.
	 */
	public void runAnimationFade(View view, float start, float end, int duration, int delay, int visVal)
	{
		if (visVal == 1)
		{
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0.0f);
		}

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", start, end));
		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(delay);
		animatorSet.start();

		animatorSet.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				if (visVal == 2)
				{
					view.setVisibility(View.GONE);
					view.setEnabled(false);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}
		});

	}

	/**
	 * Grades only the selected tiles by comparing their rendered text, where toString drops the
	 * subscript markup so that "HNO3 (Nitric acid)" contains "NO3". A match gets one color and a
	 * mismatch another. For example, submitClick(0, "Cl", "Ca") with HCl and Ca(OH)2 selected
	 * marks both as matches, and unselected tiles keep their color.
	 */
	public void submitClick(int i, String st1, String st2)
	{
		for (int i1 = 0; i1 < txtsAcidId.length; i1++)
		{
			if (txts1TxtVw[i1].getText().toString().contains(st1))
			{
				if (checkAcid[i1])
				{
					txts1TxtVw[i1].setBackgroundColor(Color.parseColor("#06a79d"));
				}
			} else
			{
				if (checkAcid[i1])
				{
					txts1TxtVw[i1].setBackgroundColor(Color.parseColor("#ff706c"));
				}
			}
			// Removing the listener freezes the answer until nextClick rearms the tiles.
			txts1TxtVw[i1].setOnClickListener(null);
		}

		for (int i1 = 0; i1 < txtsBaseId.length; i1++)
		{
			if (txts2TxtVw[i1].getText().toString().contains(st2))
			{
				if (checkBase[i1])
				{
					txts2TxtVw[i1].setBackgroundColor(Color.parseColor("#06a79d"));
				}
			} else
			{
				if (checkBase[i1])
				{
					txts2TxtVw[i1].setBackgroundColor(Color.parseColor("#ff706c"));
				}
			}
			txts2TxtVw[i1].setOnClickListener(null);
		}

		runAnimationFade(submitRelVw[i], 1f, 0f, 500, 1000, 2);
		// Index 13 is the final round, and nextTxtVw holds only thirteen buttons, so no next
		// button is shown.
		if (i != 13)
		{
			runAnimationFade(nextTxtVw[i], 0f, 1f, 500, 1500, 1);
			nextTxtVw[i].setOnClickListener(new MyClickListenerSubnNext());
		}

	}

	/**
	 * Resets every acid tile to the default color and subtracts one from counterA for each
	 * selected tile. After the tap handler adds its own selection, the counter is back to exactly
	 * 1.
	 */
	public void changeColorBtn1(TextView[] temp)
	{
		for (int i = 0; i < temp.length; i++)
		{
			temp[i].setBackgroundColor(Color.parseColor("#ffd741"));
			if (checkAcid[i])
			{
				counterA--;
			}
			checkAcid[i] = false;
		}

	}

	/**
	 * Does the same for the base tiles and counterB.
	 */
	public void changeColorBtn2(TextView[] temp)
	{
		for (int i = 0; i < temp.length; i++)
		{
			temp[i].setBackgroundColor(Color.parseColor("#ffd741"));
			if (checkBase[i])
			{
				counterB--;
			}
			checkBase[i] = false;
		}

	}

	/**
	 * num is the round index, so a tap enables submitRelVw[num]. Each tap replaces the previous
	 * acid selection, and submit becomes tappable once both sides have a selection. Later taps
	 * attach a fresh listener that replaces the earlier one.
	 */
	public void setClickonBtns1(final TextView[] txtVw1, final int num)
	{
		int i = 0;

		while (i < txtVw1.length)
		{
			final int index = i;
			txtVw1[i].setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					changeColorBtn1(txtVw1);
					v.setBackgroundColor(Color.parseColor("#ffefb3"));
					checkAcid[index] = true;
					counterA++;
					if (counterA > 0 && counterB > 0)
					{
						final int submitIndex = num;
						submitRelVw[submitIndex].setOnClickListener(new MyClickListenerSubnNext());
					}

				}
			});
			i++;
		}
	}

	/**
	 * Mirrors setClickonBtns1 for the base tiles.
	 */
	public void setClickonBtns2(final TextView[] txtVw2, final int num)
	{
		int i = 0;

		while (i < txtVw2.length)
		{
			final int index = i;
			txtVw2[i].setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					changeColorBtn2(txtVw2);
					v.setBackgroundColor(Color.parseColor("#ffefb3"));
					checkBase[index] = true;
					// The pre-increment makes j equal counterB after this tap.
					int j = ++counterB;
					if (counterA > 0 && j > 0)
					{
						submitRelVw[num].setOnClickListener(new MyClickListenerSubnNext());
					}

				}
			});
			i++;
		}
	}

	/**
	 * The cast throws ClassCastException if the view's background is not a GradientDrawable.
	 */
	public void setCircleColor(View view)
	{
		int color = Color.parseColor("#cfd8dd");
		GradientDrawable drawable = (GradientDrawable) view.getBackground();
		drawable.setColor(color);

	}
}
