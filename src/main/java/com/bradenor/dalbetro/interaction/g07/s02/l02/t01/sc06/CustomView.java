/*
 * Runs a drag-and-drop matching exercise in which six answer labels are long-pressed and dropped
 * onto eight target fields, and each drop is checked against a fixed answer string. The
 * constructor inflates the layout and calls loadContainer, which wires the views and listeners,
 * starts an intro horizontal scroll and plays two narration clips; the labels are enabled when the
 * second clip ends. A long press goes through swapStructure to start a drag. MyDragListener
 * auto-scrolls the vertical list and hands each drop to dragStr, which grades it and calls
 * animSet. The end callback of animSet records the result in the per-slot counters and lets
 * welldoneSound check for completion. Shared state is the dragged and dropped text, the counters
 * and the single scroll animator.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l02.t01.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

	public Context ctx;
	public RelativeLayout rootContainer;
	public TextView dragtxt_Scraping, dragtxt_ScrapingAndChewing, dragtxt_CapturingandSwallowing, dragtxt_Siphoning, dragtxt_Sponging, dragtxt_Sucking;
	public TextView drop_Snail, drop_Ant, drop_Eagle, drop_Humming, drop_Lice, drop_Mosquito, drop_Butterfly, drop_HouseFly;
	public RelativeLayout rel_Snail, rel_Ant, rel_Eagle, rel_Humming, rel_Lice, rel_Mosquito, rel_Butterfly, rel_HouseFly;
	/**
	 * Text of the label being dragged, captured by swapStructure at long press and written back
	 * onto the label after drops and at drag end.
	 */
	public String dragtext = "";
	/**
	 * Text the target field held at drop time; dragStr writes it onto the dragged label so the two
	 * texts swap.
	 */
	public String droptext = "";
	public int suckingValue = 0;
	public TextView rightTick_Snail, rightTick_Ant, rightTick_Eagle, rightTick_Humming, rightTick_Lice, rightTick_Mosquito,
			rightTick_Butterfly, rightTick_Housefly;
	public TextView scrollBelowSign;
	public ScrollView scrollView_Vertical;
	public HorizontalScrollView scrollView_Horizontal;
	public RelativeLayout scroll_V_rel, scroll_H_rel;
	/**
	 * Solved flags per target, 0 until the animation of that slot's correct drop ends and then 1:
	 * a1 snail, a2 ant, a3 eagle, a9 humming, a5 lice, a6 mosquito, a7 butterfly, a8 housefly. The
	 * drop handler skips any slot whose flag is non-zero.
	 */
	public int a1 = 0;
	public int a2 = 0;
	public int a3 = 0;
	/**
	 * a4 counts correct Sucking drops over the humming, lice and mosquito slots, since one Sucking
	 * label answers all three; at 3 the label is hidden and welldoneSound can succeed.
	 */
	public int a9, a4 = 0;
	public int a5 = 0;
	public int a6 = 0;
	public int a7 = 0;
	public int a8 = 0;
	private int mScrollDistance;
	/**
	 * Current vertical auto-scroll animation; translateScrollView replaces it on every call, and
	 * loadContainer creates a first one so the drag handler can cancel or query it before any
	 * scrolling.
	 */
	public ObjectAnimator objectAnimator;
	/**
	 * Which auto-scroll is running during a drag, either "up", "down" or empty; it lets a zone
	 * change cancel the running animation and start the opposite one.
	 */
	public String scrollDirection = "";

	public CustomView(Context context) {
		super(context);
		this.ctx = context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g07_s02_l02_t1_3, null);
		addView(rootContainer);

		// loading textView
		loadContainer();

		// The close button hides the answer image and brings back the show-answer button, undoing
		// the listener that playAudio sets once narration ends.
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				findViewById(R.id.answerImage).setVisibility(GONE);
				findViewById(R.id.showAnswerButton).setEnabled(true);
				findViewById(R.id.showAnswerButton).setVisibility(View.VISIBLE);

			}
		});
		// When the host screen is destroyed, this view's resources and the shared main player are
		// released, so narration stops with the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();

	}

	/*
	 * touch position of a drag event in screen coordinates
	 */

	public static Point getTouchPositionFromDragEvent(View item, DragEvent event) {
		// Event X and Y are relative to the target view, so the offset of the view's global
		// visible rectangle is added; e.g. a rect starting at (100, 200) and an event at (12.6,
		// 30.2) give (113, 230).
		Rect rItem = new Rect();
		item.getGlobalVisibleRect(rItem);
		return new Point(rItem.left + Math.round(event.getX()), rItem.top + Math.round(event.getY()));
	}

	/**
	 * Starts a drag from an answer label on long press; returning true consumes the press.
	 */
	public final class MyTouchListener implements View.OnLongClickListener {

		private MyTouchListener() {
		}

		@Override
		public boolean onLongClick(View v) {
			swapStructure(v);
			return true;
		}
	}

	/**
	 * Attached to each of the eight target fields. It returns true for every action, including
	 * ACTION_DRAG_STARTED, so each field keeps receiving the rest of the drag's events through
	 * ACTION_DRAG_ENDED.
	 */
	public class MyDragListener implements View.OnDragListener {

		public MyDragListener() {

		}

		@Override
		public boolean onDrag(View v, DragEvent event) {

			// Handles each of the expected events
			switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;

				case DragEvent.ACTION_DRAG_ENTERED:
					break;

				case DragEvent.ACTION_DRAG_EXITED:

					break;

				case DragEvent.ACTION_DROP:

					// Stops the animator while dropping
					objectAnimator.cancel();
					// Resets the scroll direction
					scrollDirection = "";

					// v is the field receiving the drop, and its text is stored before dragStr
					// overwrites it; the local state is the label that swapStructure passed to
					// startDrag.
					droptext = ((TextView)v).getText().toString();
					View view = (View)event.getLocalState();
					ViewGroup owner = (ViewGroup)view.getParent();

					if (v == drop_Snail || v == drop_Ant || v == drop_Eagle || v == drop_Humming || v == drop_Lice || v == drop_Mosquito
							|| v == drop_Butterfly || v == drop_HouseFly) {

						// Removing and re-adding the label moves it to the end of its parent's
						// child list.
						owner.removeView(view);
						owner.addView(view);

						// Each unsolved slot gets a call in this fixed order. Only the call whose
						// drop field equals v grades the drop; the others run dragStr's else
						// branch and reset the label's text to dragtext, so a later non-target
						// call overwrites an earlier swap. ans_id (11 to 88) marks a correct
						// answer for animSet and id (1 to 8) a wrong one.
						if (a1 == 0) {
							dragStr(a1, owner, v, view, drop_Snail, "Scraping", rel_Snail, 1, 11);
						}
						if (a2 == 0)
						{
							dragStr(a2, owner, v, view, drop_Ant, "Scraping and Chewing", rel_Ant, 2, 22);
						}
						if (a3 == 0)
						{
							dragStr(a3, owner, v, view, drop_Eagle, "Capturing and Swallowing", rel_Eagle, 3, 33);
						}

						if (a9 == 0)
						{
							// Humming is guarded by a9 rather than the shared a4, so each sucking
							// slot can be solved once while a4 totals them.
							dragStr(a9, owner, v, view, drop_Humming, "Sucking", rel_Humming, 4, 44);
						}
						if (a5 == 0)
						{
							dragStr(a5, owner, v, view, drop_Lice, "Sucking", rel_Lice, 5, 55);
						}
						if (a6 == 0)
						{
							dragStr(a6, owner, v, view, drop_Mosquito, "Sucking", rel_Mosquito, 6, 66);
						}
						if (a7 == 0)
						{
							dragStr(a7, owner, v, view, drop_Butterfly, "Siphoning", rel_Butterfly, 7, 77);
						}
						if (a8 == 0)
						{
							dragStr(a8, owner, v, view, drop_HouseFly, "Sponging", rel_HouseFly, 8, 88);
						}

					}

					break;

				case DragEvent.ACTION_DRAG_LOCATION:
					// Auto-scroll zones: above the converted 180 the list scrolls up, below the
					// converted 340 it scrolls down, and in between any running scroll stops.
					Point point = getTouchPositionFromDragEvent(v, event);

					if (point.y < MkWidgetUtil.getDpAsPerResolutionX((180 + 0))) {

						// Switching zones cancels the opposite scroll and restarts toward the
						// list's top, which is passed through the dp conversion inside
						// translateScrollView. A running scroll in the same direction is left
						// alone because isStarted stays true, so repeated location events don't
						// restart it.
						if (scrollDirection.equals("down")) {
							objectAnimator.cancel();
							translateScrollView(scrollView_Vertical.getTop(), 4000);
						}

						if (!objectAnimator.isStarted()) {
							translateScrollView(scrollView_Vertical.getTop(), 4000);
						}

						scrollDirection = "up";

					}

					else if (point.y > MkWidgetUtil.getDpAsPerResolutionX((340))) {

						if (scrollDirection.equals("up")) {
							objectAnimator.cancel();
							// The downward target is the list's bottom plus a converted 230,
							// converted again inside translateScrollView, over 4000 ms.
							translateScrollView(scrollView_Vertical.getBottom() + MkWidgetUtil.getDpAsPerResolutionX(230), 4000);
						}

						if (!objectAnimator.isStarted()) {
							translateScrollView(scrollView_Vertical.getBottom() + MkWidgetUtil.getDpAsPerResolutionX(230), 4000);
						}

						scrollDirection = "down";
					}
					else {
						objectAnimator.cancel();
					}

					break;

				default:
					break;
				case DragEvent.ACTION_DRAG_ENDED:

					// Delivered to every field that accepted ACTION_DRAG_STARTED, whether or not a
					// drop happened, so the dragged label is shown again with its resting colour
					// and the text captured at long press.
					View view1 = (View)event.getLocalState();
					view1.setVisibility(VISIBLE);
					view1.setBackgroundColor(Color.parseColor("#ffab00"));
					TextView dragtxt = ((TextView)view1);
					dragtxt.setText(dragtext);

					break;

			}
			return true;
		}
	}

	/**
	 * Looks up every view by id, wires the long-press and drag listeners, then starts the intro
	 * scroll, the narration and the first scroll animator. It must run before any drag because the
	 * drag handler uses objectAnimator.
	 */
	private void loadContainer() {

		// ------- loading the drop and drag string
		scrollView_Horizontal = (HorizontalScrollView)findViewById(R.id.scrollLay_Horizontal);
		scrollView_Vertical = (ScrollView)findViewById(R.id.scroll_Vertical);
		scroll_V_rel = (RelativeLayout)findViewById(R.id.scroll_V_rel);
		scroll_H_rel = (RelativeLayout)findViewById(R.id.scroll_H_rel);

		rel_Snail = (RelativeLayout)findViewById(R.id.rel_Snail);
		rel_Ant = (RelativeLayout)findViewById(R.id.rel_Ant);
		rel_Eagle = (RelativeLayout)findViewById(R.id.rel_Eagle);
		rel_Humming = (RelativeLayout)findViewById(R.id.rel_Humming);
		rel_Lice = (RelativeLayout)findViewById(R.id.rel_Lice);
		rel_Mosquito = (RelativeLayout)findViewById(R.id.rel_Mosquito);
		rel_Butterfly = (RelativeLayout)findViewById(R.id.rel_Butterfly);
		rel_HouseFly = (RelativeLayout)findViewById(R.id.rel_HouseFly);

		drop_Snail = (TextView)findViewById(R.id.drop_Snail);
		drop_Ant = (TextView)findViewById(R.id.drop_Ant);
		drop_Eagle = (TextView)findViewById(R.id.drop_Eagle);
		drop_Humming = (TextView)findViewById(R.id.drop_Humming);
		drop_Lice = (TextView)findViewById(R.id.drop_Lice);
		drop_Mosquito = (TextView)findViewById(R.id.drop_Mosquito);
		drop_Butterfly = (TextView)findViewById(R.id.drop_Butterfly);
		drop_HouseFly = (TextView)findViewById(R.id.drop_HouseFly);

		rightTick_Snail = (TextView)findViewById(R.id.rightTick_Snail);
		rightTick_Ant = (TextView)findViewById(R.id.rightTick_Ant);
		rightTick_Eagle = (TextView)findViewById(R.id.rightTick_Eagle);
		rightTick_Humming = (TextView)findViewById(R.id.rightTick_Humming);
		rightTick_Lice = (TextView)findViewById(R.id.rightTick_Lice);
		rightTick_Mosquito = (TextView)findViewById(R.id.rightTick_Mosquito);
		rightTick_Butterfly = (TextView)findViewById(R.id.rightTick_Butterfly);
		rightTick_Housefly = (TextView)findViewById(R.id.rightTick_Housefly);

		dragtxt_Scraping = (TextView)findViewById(R.id.dragtxt_Scraping);
		dragtxt_ScrapingAndChewing = (TextView)findViewById(R.id.dragtxt_ScrapingAndChewing);
		dragtxt_CapturingandSwallowing = (TextView)findViewById(R.id.dragtxt_CapturingandSwallowing);
		dragtxt_Siphoning = (TextView)findViewById(R.id.dragtxt_Siphoning);
		dragtxt_Sponging = (TextView)findViewById(R.id.dragtxt_Sponging);
		dragtxt_Sucking = (TextView)findViewById(R.id.dragtxt_Sucking);

		scrollBelowSign = ((TextView)findViewById(R.id.scrollBelowSign));
		scrollBelowSign.setOnClickListener(this);

		// ---- setting listener
		dragtxt_Scraping.setOnLongClickListener(new MyTouchListener());
		dragtxt_ScrapingAndChewing.setOnLongClickListener(new MyTouchListener());
		dragtxt_CapturingandSwallowing.setOnLongClickListener(new MyTouchListener());
		dragtxt_Siphoning.setOnLongClickListener(new MyTouchListener());
		dragtxt_Sponging.setOnLongClickListener(new MyTouchListener());
		dragtxt_Sucking.setOnLongClickListener(new MyTouchListener());

		// ----- disabling list of drag string view
		dragtxt_Scraping.setEnabled(false);
		dragtxt_ScrapingAndChewing.setEnabled(false);
		dragtxt_CapturingandSwallowing.setEnabled(false);
		dragtxt_Siphoning.setEnabled(false);
		dragtxt_Sponging.setEnabled(false);
		dragtxt_Sucking.setEnabled(false);

		drop_Snail.setOnDragListener(new MyDragListener());
		drop_Ant.setOnDragListener(new MyDragListener());
		drop_Eagle.setOnDragListener(new MyDragListener());
		drop_Humming.setOnDragListener(new MyDragListener());
		drop_Lice.setOnDragListener(new MyDragListener());
		drop_Mosquito.setOnDragListener(new MyDragListener());
		drop_Butterfly.setOnDragListener(new MyDragListener());
		drop_HouseFly.setOnDragListener(new MyDragListener());

		// Posted so the scroll runs from the message queue after the constructor returns, when the
		// horizontal view can be measured; step 4 makes scroolToRight scroll back when the first
		// pass ends.
		scrollView_Horizontal.post(new Runnable() {
			@Override
			public void run() {
				// passing value for auto side scrolling
				scroolToRight(4, 0, MkWidgetUtil.getDpAsPerResolutionX(1000), 0, 2000, 1100);
			}
		});

		// audio starts from here
		playAudio(1, "cbse_g07_s02_l02_t1_3a");

		// Creates the first objectAnimator so the drag handler's cancel and isStarted calls have
		// an object; with zero duration it targets the value converted from 0.
		translateScrollView(0, 0);

	}

	/**
	 * Runs alpha, translation and scale animations on view together and uses the end of the scaleX
	 * animator to apply the grading result for id. dragStr passes equal start and end values, so
	 * the view doesn't visibly change and the set acts as a delay of about 300 + 500 ms before the
	 * result shows.
	 */
	public void animSet(View view, final int id, int value_x_s, int value_x_e, int value_y_s, int value_y_e, float val_anim_s,
			float val_anim_e, float sva_s, float sva_e, float svya_s, float svya_e, int time, int dely) {

		ObjectAnimator an_1 = ObjectAnimator.ofFloat(view, "alpha", val_anim_s, val_anim_e);
		an_1.setDuration(time);
		an_1.setStartDelay(dely);
		an_1.start();

		ObjectAnimator an_y = ViewHelper.animateFloatProperty(view, "translationY", new float[] { value_y_s, value_y_e }, time, dely);
		ObjectAnimator an_x = ViewHelper.animateFloatProperty(view, "translationX", new float[] { value_x_s, value_x_e }, time, dely);
		ObjectAnimator an_z = ViewHelper.animateFloatProperty(view, "scaleX", new float[] { sva_s, sva_e }, time, dely);

		an_z.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Ids 1 to 8 are wrong drops: the slot's background is reset and the field cleared
				// for another try. These ids then reach the final else below and return without
				// the completion check.
				if (id == 1)
				{
					rel_Snail.setBackgroundColor(Color.parseColor("#3e2622"));
					drop_Snail.setText("");
				}
				else if (id == 2)
				{
					rel_Ant.setBackgroundColor(Color.parseColor("#3e2622"));
					drop_Ant.setText("");
				}
				else if (id == 3)
				{
					rel_Eagle.setBackgroundColor(Color.parseColor("#3e2622"));
					drop_Eagle.setText("");
				}
				else if (id == 4)
				{
					rel_Humming.setBackgroundColor(Color.parseColor("#3e2622"));
					drop_Humming.setText("");
				}
				else if (id == 5)
				{
					rel_Lice.setBackgroundColor(Color.parseColor("#3e2622"));
					drop_Lice.setText("");
				}
				else if (id == 6)
				{
					rel_Mosquito.setBackgroundColor(Color.parseColor("#3e2622"));
					drop_Mosquito.setText("");
				}
				else if (id == 7)
				{
					rel_Butterfly.setBackgroundColor(Color.parseColor("#3e2622"));
					drop_Butterfly.setText("");
				}
				else if (id == 8)
				{
					rel_HouseFly.setBackgroundColor(Color.parseColor("#3e2622"));
					drop_HouseFly.setText("");
				}

				// Ids 11 to 88 are correct drops: the tick is shown, the slot's flag is raised so
				// the drop handler skips it, and the answer label is hidden.
				if (id == 11)
				{
					rel_Snail.setBackgroundColor(Color.parseColor("#3f2723"));
					rightTick_Snail.setVisibility(View.VISIBLE);
					dragtxt_Scraping.setVisibility(View.INVISIBLE);
					dragtxt_Scraping.setEnabled(false);
					a1++;
				}
				else if (id == 22)
				{
					rel_Ant.setBackgroundColor(Color.parseColor("#3e2622"));
					rightTick_Ant.setVisibility(View.VISIBLE);
					dragtxt_ScrapingAndChewing.setVisibility(View.INVISIBLE);
					dragtxt_ScrapingAndChewing.setEnabled(false);
					a2++;
				}
				else if (id == 33)
				{
					rel_Eagle.setBackgroundColor(Color.parseColor("#3e2622"));
					rightTick_Eagle.setVisibility(View.VISIBLE);
					dragtxt_CapturingandSwallowing.setVisibility(View.INVISIBLE);
					dragtxt_CapturingandSwallowing.setEnabled(false);
					a3++;
				}
				else if (id == 44)
				{
					rel_Humming.setBackgroundColor(Color.parseColor("#3e2622"));
					rightTick_Humming.setVisibility(View.VISIBLE);
					// The one Sucking label answers three slots, so it gets its text and colour
					// back, and is hidden only when a4 reaches 3; e.g. humming and lice correct
					// give a4 = 2, and the label stays usable for mosquito.
					dragtxt_Sucking.setText("Sucking");
					dragtxt_Sucking.setBackgroundColor(Color.parseColor("#ffab00"));
					a4++;
					a9++;
					if (a4 == 3) {
						dragtxt_Sucking.setVisibility(View.INVISIBLE);
						dragtxt_Sucking.setEnabled(false);
					}

				}
				else if (id == 55)
				{
					rel_Lice.setBackgroundColor(Color.parseColor("#3e2622"));
					rightTick_Lice.setVisibility(View.VISIBLE);
					dragtxt_Sucking.setText("Sucking");
					dragtxt_Sucking.setBackgroundColor(Color.parseColor("#ffab00"));
					a4++;
					a5++;
					if (a4 == 3) {
						dragtxt_Sucking.setVisibility(View.INVISIBLE);
						dragtxt_Sucking.setEnabled(false);
					}
				}
				else if (id == 66)
				{
					rel_Mosquito.setBackgroundColor(Color.parseColor("#3e2622"));
					rightTick_Mosquito.setVisibility(View.VISIBLE);
					dragtxt_Sucking.setText("Sucking");
					dragtxt_Sucking.setBackgroundColor(Color.parseColor("#ffab00"));
					a4++;
					a6++;
					if (a4 == 3) {
						dragtxt_Sucking.setVisibility(View.INVISIBLE);
						dragtxt_Sucking.setEnabled(false);
					}
				}
				else if (id == 77)
				{
					rel_Butterfly.setBackgroundColor(Color.parseColor("#3e2622"));
					rightTick_Butterfly.setVisibility(View.VISIBLE);
					dragtxt_Siphoning.setVisibility(View.INVISIBLE);
					dragtxt_Siphoning.setEnabled(false);
					a7++;
				}
				else if (id == 88)
				{
					rel_HouseFly.setBackgroundColor(Color.parseColor("#3e2622"));
					rightTick_Housefly.setVisibility(View.VISIBLE);
					dragtxt_Sponging.setVisibility(View.INVISIBLE);
					dragtxt_Sponging.setEnabled(false);
					a8++;
				}
				else
				{
					return;
				}
				// Reached only for correct ids.
				welldoneSound();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

		ObjectAnimator an_sy = ViewHelper.animateFloatProperty(view, "scaleY", new float[] { svya_s, svya_e }, time, dely);

		AnimatorSet as = new AnimatorSet();
		as.playTogether(an_1, an_y, an_x, an_z, an_sy);
		as.start();

		view.setVisibility(VISIBLE);

	}

	/*
	 * dragging and dropping view
	 */

	public void dragStr(int cv, ViewGroup owner, View v, View view, TextView drop, String ansStr, RelativeLayout rel, int id, int ans_id) {
		// Only the call for the slot the label was dropped on grades it; cv is that slot's flag,
		// which the caller has already checked is 0.
		if (v == drop) {

			if (cv == 0) {
				((TextView)v).setText(dragtext.toString());
				// Swap: the field takes the dragged text and the label takes the field's old text.
				TextView reArrangeView = ((TextView)view);
				reArrangeView.setText(droptext.toString());

				String textValue = drop.getText().toString();

				String string = drop.getText().toString();
				// The field now holds the dragged text, so it is compared with this slot's answer;
				// e.g. Sucking dropped on the lice field matches and starts animSet with 55.
				if (string.equals(ansStr))
				{
					rel.setBackgroundColor(Color.parseColor("#01c853"));
					animSet(drop, ans_id, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 300);
					MediaHelper.playAudio("cbse_g07_s02_l02_positive_sfx1");
				}

				else
				{
					// Wrong: the label gets its own text back and is shown again, and animSet with
					// the plain id later clears the field.
					rel.setBackgroundColor(Color.parseColor("#e53935"));
					reArrangeView.setText(dragtext);
					view.setVisibility(VISIBLE);
					view.setBackgroundColor(Color.parseColor("#ffab00"));
					animSet(drop, id, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 300);
					MediaHelper.playAudio("cbse_g07_s02_l02_negative_sfx");
				}

			}
		}
		else {
			// Not the target slot: the label is moved to the end of its parent, shown, recoloured
			// and its text reset to dragtext.
			owner.removeView(view);
			owner.addView(view);
			view.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			view.setBackgroundColor(Color.parseColor("#ffab00"));
			TextView dragtxt = ((TextView)view);
			dragtxt.setText(dragtext);
		}
	}

	/*
	 * View ----- OnClick
	 */

	@Override
	public void onClick(View view) {
		// button sound
		MediaHelper.playSfx();

		// Revealing the list happens once: the sign is hidden and disabled. After posting, the
		// list jumps to the top and plays a demo scroll down by the converted 600 and, through
		// step 4, back up.
		if (view.getId() == R.id.scrollBelowSign) {

			scrollBelowSign.setVisibility(View.INVISIBLE);
			scrollBelowSign.setEnabled(false);
			scrollView_Vertical.setVisibility(View.VISIBLE);

			scrollView_Vertical.post(new Runnable() {

				@Override
				public void run() {
					scrollBelowSign.setVisibility(View.INVISIBLE);
					scrollBelowSign.setEnabled(false);
					scrollView_Vertical.fullScroll(ScrollView.FOCUS_UP);
					scroolToTop(4, 0, 0, (MkWidgetUtil.getDpAsPerResolutionX(600)), 2000, 1000);

				}
			});

		}

	}

	/*
	 * audio setup
	 */

	public void playAudio(final int step, String audio) {

		// Narration chain: when clip 1 completes, clip 2 starts. When clip 2 completes, all six
		// labels are enabled and the show-answer button is armed, so answers can't be dragged or
		// revealed while narration runs.
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				if (step == 1) {
					playAudio(2, "cbse_g07_s02_l02_t1_3b");
				}
				if (step == 2) {
					dragtxt_Scraping.setEnabled(true);
					dragtxt_ScrapingAndChewing.setEnabled(true);
					dragtxt_CapturingandSwallowing.setEnabled(true);
					dragtxt_Siphoning.setEnabled(true);
					dragtxt_Sponging.setEnabled(true);
					dragtxt_Sucking.setEnabled(true);
					findViewById(R.id.showAnswerButton).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							findViewById(R.id.answerImage).setVisibility(VISIBLE);
							findViewById(R.id.showAnswerButton).setEnabled(false);
							findViewById(R.id.showAnswerButton).setVisibility(View.GONE);
						}
					});

				}

			}
		});

	}

	/*
	 * Scroll automatically towards right
	 */

	public void scroolToRight(final int step, final int start_XValue, final int end_xValue, final int end_yValue, int time, int dely) {

		// Animates scrollX between the given values and scrollY from its current value to
		// end_yValue. E.g. from loadContainer it waits 1100 ms, scrolls right to the converted
		// 1000 over 2000 ms, and step 4 then chains a 1000 ms scroll back to 0.
		ObjectAnimator an_x = ObjectAnimator.ofInt(scrollView_Horizontal, "scrollX", start_XValue, end_xValue);
		ObjectAnimator an_y = ObjectAnimator.ofInt(scrollView_Horizontal, "scrollY", end_yValue);

		AnimatorSet as = new AnimatorSet();
		as.setDuration(time);
		as.setStartDelay(dely);
		as.playTogether(an_x, an_y);
		as.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Only step 4 chains; the return pass uses step 22, so the chain stops after one
				// round trip.
				if (step == 4) {
					scrollView_Horizontal.post(new Runnable() {

						@Override
						public void run() {

							scroolToRight(22, (MkWidgetUtil.getDpAsPerResolutionX(1000)), 0, 0, 1000, 10);
						}
					});

				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

		as.start();

	}

	/*
	 * Scroll automatically downwards
	 */

	public void scroolToTop(final int step, final int start_XValue, final int startYValue, final int end_YValue, int time, int dely) {

		// Same pattern vertically: scrollX goes from its current value to start_XValue, and
		// scrollY runs between the given values. Step 4 chains a 2000 ms pass back to 0 with step
		// 5, which ends the chain.
		ObjectAnimator an_x = ObjectAnimator.ofInt(scrollView_Vertical, "scrollX", start_XValue);
		ObjectAnimator an_y = ObjectAnimator.ofInt(scrollView_Vertical, "scrollY", startYValue, end_YValue);

		AnimatorSet as = new AnimatorSet();
		as.setDuration(time);
		as.setStartDelay(dely);
		as.playTogether(an_x, an_y);
		as.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				if (step == 4) {
					scrollView_Vertical.post(new Runnable() {

						@Override
						public void run() {
							scroolToTop(5, 0, (MkWidgetUtil.getDpAsPerResolutionX(600)), 0, 2000, 0);
						}
					});

				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

		as.start();

	}

	// ----- swapping the text
	public void swapStructure(View v) {
		// Records the label's text for the drop handler; the clip data is empty because the drop
		// reads the label itself from the local state.
		dragtext = ((TextView)v).getText().toString();

		ClipData data = ClipData.newPlainText("", "");
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
		// startDrag draws the shadow during the call, so the shadow shows the highlight colour
		// while the label itself returns to its resting colour right after.
		v.setBackgroundColor(Color.parseColor("#28b6f6"));
		v.startDrag(data, shadowBuilder, v, 0);
		v.setBackgroundColor(Color.parseColor("#ffab00"));
	}

	// Scrolls with respect to the translation value in the Y axis
	public void translateScrollView(int val, int time) {

		// Translation value in pixels
		int translationFactor = MkWidgetUtil.getDpAsPerResolutionX(val);

		// Translates the Scroll view
		objectAnimator = ObjectAnimator.ofInt(scrollView_Vertical, "scrollY", translationFactor);
		objectAnimator.setDuration(time).start();
	}

	// Well done sound

	public void welldoneSound() {

		// Completion needs each single-answer slot solved once and all three Sucking slots
		// counted. This runs after every correct drop, but the clip plays only when the last one
		// lands.
		int snailValue = a1;
		int antValue = a2;
		int eagleValue = a3;
		int suckingValue = a4;
		int butterflyValue = a7;
		int houseflyValue = a8;

		if (snailValue == 1 && antValue == 1 && eagleValue == 1 && suckingValue == 3 && butterflyValue == 1 && houseflyValue == 1) {
			MediaHelper.playAudio("cbse_g07_s02_l02_welldone");

		}

	}

}
