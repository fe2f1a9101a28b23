/*
 * Shows two formatted chemical equations with timed fade-in animations, then lets the user switch
 * between two tabs that show productionLay or usesLay and sort three shuffled answer texts into
 * slots by drag and drop. Touch handling is added in stages: the constructor attaches onTouch to
 * the tabs only when the intro audio finishes. The first release on the second tab plays another
 * clip, and when that clip ends each answer text gets a ChoiceTouchListener and a
 * ChoiceDragListener. ChoiceTouchListener starts a drag that carries the touched view.
 * ChoiceDragListener swaps texts on drop and checks each slot against correctAnswers by index,
 * turning slots that match green and disabling them.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t05.sc20;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView_l02_t4_03 extends MSView implements View.OnTouchListener
{

	public RelativeLayout rootcontainer, txtLay1, txtLay2;
	public TextView reactionTxt1, reactionTxt2;
	public LinearLayout productionLay, usesLay;
	public LayoutInflater inflator;
	public Context mContext;
	/**
	 * The order matters because tabs[i] is looked up from tabIds[i], and onTouch loops over
	 * tabIds.length to reset every tab.
	 */
	public int[] tabIds = { R.id.tab1, R.id.tab2 };

	/**
	 * Slot i of descriptionTxtId counts as correct when it shows correctAnswers.get(i), so both
	 * arrays need three entries in matching order.
	 */
	public int[] descriptionTxtId = { R.id.descriptionTxt1, R.id.descriptionTxt2, R.id.descriptionTxt3 };
	public ArrayList<String> correctAnswers = new ArrayList<>(
			Arrays.asList("As an electrolyte", "A mixture of washing soda, sand and calcium carbonate is used", "Cleaning of cloth, silver or glass items"));

	public TextView[] tabs;

	public TextView[] descriptionTxt;

	public CustomView_l02_t4_03(Context context)
	{
		super(context);
		mContext = context;
		inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l02_t4_03, null);
		addView(rootcontainer);

		txtLay1 = (RelativeLayout) findViewById(R.id.txtLay1);
		txtLay2 = (RelativeLayout) findViewById(R.id.txtLay2);

		reactionTxt1 = (TextView) findViewById(R.id.reaction1);
		reactionTxt2 = (TextView) findViewById(R.id.reaction2);
		reactionTxt1.setText(Html.fromHtml("2NaHCO<sub><small>3</small></sub> -> Na<sub><small>2</small></sub>CO<sub><small>3</small></sub> + "
				+ "H<sub><small>2</small></sub>O + "
				+ "CO<sub><small>"
				+ "2"
				+ "</small></sub>"));
		reactionTxt2.setText(Html.fromHtml("Na<sub><small>2</small></sub>CO<sub><small>3</small></sub>(aq) + 10H<sub><small>2</small></sub>O(l)"
				+ " -> Na<sub><small>2</small></sub>CO"
				+ "<sub><small>3</small></sub>.10H<sub><small>2</small></sub>O"));

		productionLay = (LinearLayout) findViewById(R.id.productionLay);
		usesLay = (LinearLayout) findViewById(R.id.usesLay);

		tabs = new TextView[tabIds.length];
		for (int i = 0; i < tabs.length; i++)
		{
			tabs[i] = (TextView) findViewById(tabIds[i]);
		}

		// Shuffling a copy keeps correctAnswers in slot order as the answer key. The shuffle can
		// leave a text already in its own slot, and such a slot stays unmarked until a drop
		// involves it.
		ArrayList<String> descriptionList = new ArrayList<String>(correctAnswers);
		Collections.shuffle(descriptionList);

		descriptionTxt = new TextView[descriptionTxtId.length];

		for (int i = 0; i < descriptionTxtId.length; i++)
		{
			descriptionTxt[i] = (TextView) findViewById(descriptionTxtId[i]);
			descriptionTxt[i].setText(descriptionList.get(i));
		}

		Animations.fadeView(txtLay1, 0, 1, 200, 500);
		Animations.transFadeView(reactionTxt1, 0f, 1f, Animation.RELATIVE_TO_SELF, MkWidgetUtil.getDpAsPerResolutionX(-10), Animation.RELATIVE_TO_SELF, 0, 200, 2500, true);
		Animations.fadeView(txtLay2, 0, 1, 200, 5000);
		Animations.transFadeView(reactionTxt2, 0f, 1f, Animation.RELATIVE_TO_SELF, MkWidgetUtil.getDpAsPerResolutionX(-10), Animation.RELATIVE_TO_SELF, 0, 200, 7000, true);

		// The tabs ignore touches until this clip completes, because this callback is the only
		// place they get a listener.
		MediaHelper.playMusic("cbse_g10_s02_l02_5_04_03", new MediaPlayer.OnCompletionListener()
		{

			@Override
			public void onCompletion(MediaPlayer mp)
			{
				tabs[0].setOnTouchListener(CustomView_l02_t4_03.this);
				tabs[1].setOnTouchListener(CustomView_l02_t4_03.this);
			}
		});
		MediaHelper.triggerRedraw();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{

			@Override
			public void onScreenDestroy()
			{
				MediaHelper.releaseMainPlayer();
				disposeAll();
			}
		});
	}

	/**
	 * Stays 0 until the second-tab clip completes and then becomes 1, so that clip and the drag
	 * listeners are set up once. Each release on the second tab while the clip is still playing
	 * starts it again.
	 */
	public int counter = 0;

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		disposeAll();

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// On press, every tab is reset to the base color and only the touched one is
				// highlighted.
				for (int i = 0; i < tabIds.length; i++)
				{
					tabs[i].setBackgroundColor(Color.parseColor("#8d6e63"));
				}

				v.setBackgroundColor(Color.parseColor("#d7ccc8"));
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundColor(Color.parseColor("#f57c00"));
				switch (v.getId())
				{
					// The first tab re-enables every answer slot and restores its teal color,
					// including slots already marked correct. It leaves their texts where they are
					// and replays the equation animations.
					case R.id.tab1:
						productionLay.setVisibility(View.VISIBLE);
						usesLay.setVisibility(View.INVISIBLE);

						for (int i = 0; i < descriptionTxtId.length; i++)
						{
							descriptionTxt[i].setBackgroundColor(Color.parseColor("#26a69a"));
							descriptionTxt[i].setEnabled(true);
						}
						Animations.fadeView(txtLay1, 0, 1, 200, 500);
						Animations.transFadeView(reactionTxt1, 0f, 1f, Animation.RELATIVE_TO_SELF, MkWidgetUtil.getDpAsPerResolutionX(-10), Animation.RELATIVE_TO_SELF, 0, 200, 2500,
								true);
						Animations.fadeView(txtLay2, 0, 1, 200, 5000);
						Animations.transFadeView(reactionTxt2, 0f, 1f, Animation.RELATIVE_TO_SELF, MkWidgetUtil.getDpAsPerResolutionX(-10), Animation.RELATIVE_TO_SELF, 0, 200, 7000,
								true);

						break;
					case R.id.tab2:

						if (counter == 0)
						{
							MediaHelper.playMusic("cbse_g10_s02_l02_t5_04_03", new MediaPlayer.OnCompletionListener()
							{

								@Override
								public void onCompletion(MediaPlayer mp)
								{
									// enabling the drag
									for (int i = 0; i < descriptionTxt.length; i++)
									{
										descriptionTxt[i].setOnTouchListener(new ChoiceTouchListener());
										descriptionTxt[i].setOnDragListener(new ChoiceDragListener());
									}
									counter = 1;
								}
							});
						}

						productionLay.setVisibility(View.INVISIBLE);
						usesLay.setVisibility(View.VISIBLE);
						break;
				}
		}
		// Returning true consumes the press, so the same view also receives the matching
		// ACTION_UP.
		return true;
	}

	public final class ChoiceTouchListener implements View.OnTouchListener
	{
		private ChoiceTouchListener()
		{
		}

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent)
		{
			// Every event first restores teal, and only ACTION_DOWN overrides it. Passing the view
			// as local state lets ChoiceDragListener fetch the dragged TextView on drop.
			view.setBackgroundColor(Color.parseColor("#26a69a"));
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
				view.setBackgroundColor(Color.parseColor("#64ffda"));
				ClipData data = ClipData.newPlainText("", "");
				ViewHelper.startDragWithShadow(view, data, view, 0);
				return true;
			}
			else
			{
				return false;
			}
		}

	}

	@SuppressLint("NewApi")
	public class ChoiceDragListener implements View.OnDragListener
	{
		private ChoiceDragListener()
		{
		}

		@Override
		public boolean onDrag(View v, DragEvent event)
		{
			// Local to each event, so it can reach at most 2: the drop slot plus a different
			// source slot. Example: correctAnswers is [A, B, C] and the slots show [B, A, C].
			// Dragging slot 1 onto slot 0 swaps them to [A, B, C]. Both checks match, correctCount
			// becomes 2, and all three slots turn green.
			int correctCount = 0;
			switch (event.getAction())
			{

				case DragEvent.ACTION_DRAG_STARTED:
					break;

				case DragEvent.ACTION_DRAG_ENTERED:
					break;

				case DragEvent.ACTION_DRAG_EXITED:

					break;
				case DragEvent.ACTION_DROP:
					View view = (View) event.getLocalState();

					TextView dropTarget = (TextView) v;
					TextView dragTarget = (TextView) view;
					String dragSource = null;

					// Only drops onto a slot whose text is longer than two characters are handled,
					// which covers every answer string.
					if (dropTarget.getText().length() > 2)
					{
						if (dropTarget.getText().toString() != null)
						{
							dragSource = dropTarget.getText().toString();
						}

						if (dragTarget.getText().toString() != null)
						{

							dropTarget.setText(dragTarget.getText().toString());
							// Exchanges the two texts, with dragSource holding the drop slot's old
							// text.
							dragTarget.setText(dragSource);
						}

						for (int i = 0; i < descriptionTxtId.length; i++)
						{
							if (dropTarget == descriptionTxt[i])
							{
								if (dropTarget.getText().toString().equalsIgnoreCase(correctAnswers.get(i)))
								{
									// A disabled view no longer has its touch listener called, so
									// this slot cannot start further drags.
									dropTarget.setEnabled(false);
									dropTarget.setBackgroundColor(Color.parseColor("#26e500"));
									correctCount++;
								}
							}

						}

						for (int i = 0; i < descriptionTxtId.length; i++)
						{
							// The identity check skips a view dropped onto itself, so one slot is
							// not checked and counted twice.
							if (dragTarget == descriptionTxt[i] && dragTarget != dropTarget)
							{
								if (dragTarget.getText().toString().equalsIgnoreCase(correctAnswers.get(i)))
								{
									dragTarget.setEnabled(false);
									dragTarget.setBackgroundColor(Color.parseColor("#26e500"));
									correctCount++;
								}
							}
						}

						// both swapped texts landed in place, so the remaining one is too
						if (correctCount == 2)
						{
							for (int i = 0; i < descriptionTxtId.length; i++)
							{
								descriptionTxt[i].setEnabled(false);
								descriptionTxt[i].setBackgroundColor(Color.parseColor("#26e500"));

							}
						}
					}

					break;
				case DragEvent.ACTION_DRAG_ENDED:
					break;
				default:
					break;
			}
			// Returning true for ACTION_DRAG_STARTED is what keeps this view receiving later
			// events of the drag, including ACTION_DROP.
			return true;
		}
	}
}
