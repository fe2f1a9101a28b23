/*
 * A drag-and-drop circuit-building exercise screen. It inflates a layout with two circuits and a
 * tray of loose parts, then plays a narration clip, and the completion callback of that clip is
 * what attaches the listeners. Touching a part starts a drag that carries the part's view as local
 * state. onDrag matches the dropped part against the slot it lands on. A match removes the part
 * and its wrapper from the tray, fills the slot and stops that slot taking drops. Every drop
 * flashes a right/wrong label for 800 ms, and a well-done message plays once the tray's container
 * has no children left.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc04;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnDragListener, View.OnTouchListener, View.OnClickListener {

    /**
     * Kept from the constructor so playWellDoneSound can be handed a context on the final drop.
     */
    public Context context;
    public RelativeLayout rootContainer;
    /**
     * Loose parts in the tray; these are the drag sources once the narration's completion callback
     * attaches touch listeners to them.
     */
    public ImageView ivBulb1, ivBulb2, ivWire1, ivWire2, ivSingleBattery, ivDoubleBattery, ivSwitchOn, ivSwitchOff;
    /**
     * tvWellDone shows the final message when the tray empties; tvRightOrWrong flashes per-drop
     * feedback and is hidden again after 800 ms.
     */
    public TextView tvWellDone, tvRightOrWrong;
    /**
     * Drop targets: a whole-circuit area plus battery, switch and bulb slots for each of the two
     * circuits; each slot clears its own drag listener once filled correctly.
     */
    public LinearLayout llCircuit1Parent, llCircuit1BatteryParent, llCircuit1SwitchParent, llCircuit1BulbParent,
            llCircuit2Parent, llCircuit2BatteryParent, llCircuit2SwitchParent, llCircuit2BulbParent;
    /**
     * Circuit artwork; the plain slot images are removed on a correct drop and the matching hidden
     * image is made visible in their place.
     */
    public ImageView ivCircuit1Bulb, ivCircuit1Switch, ivCircuit1Battery, ivCircuit1, ivCircuit1BulbHidden, ivCircuit1BatteryHidden, ivCircuit1SwitchHidden,
            ivCircuit2, ivCircuit2Bulb, ivCircuit2Switch, ivCircuit2Battery, ivCircuit2SwitchHidden, ivCircuit2BulbHidden, ivCircuit2BatteryHidden;
    /**
     * Background behind the exercise, recoloured when every part has been placed.
     */
    public RelativeLayout llDragParentLayout;

    /**
     * Builds the view tree first, because the narration callback and onDrag both rely on the
     * fields initView fills.
     */
    public CustomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent and then added as this view's child, so findViewById in initView
        // can reach its descendants.
        rootContainer = (RelativeLayout) inflate.inflate(R.layout.cbse_g07_s02_l12_t1_02_sc01, null);
        addView(rootContainer);

        initView();
        // Drag and touch listeners are attached only in this completion callback, so nothing can
        // be dragged or dropped while the intro narration is playing.
        MediaHelper.playMusic("cbse_g07_s02_l14_t1_02", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                llCircuit1Parent.setOnDragListener(CustomView.this);
                llCircuit1BatteryParent.setOnDragListener(CustomView.this);
                llCircuit1SwitchParent.setOnDragListener(CustomView.this);
                llCircuit1BulbParent.setOnDragListener(CustomView.this);
                llCircuit2Parent.setOnDragListener(CustomView.this);
                llCircuit2BatteryParent.setOnDragListener(CustomView.this);
                llCircuit2SwitchParent.setOnDragListener(CustomView.this);
                llCircuit2BulbParent.setOnDragListener(CustomView.this);
                ivDoubleBattery.setOnTouchListener(CustomView.this);
                ivSwitchOff.setOnTouchListener(CustomView.this);
                ivBulb1.setOnTouchListener(CustomView.this);
                ivBulb2.setOnTouchListener(CustomView.this);
                ivSingleBattery.setOnTouchListener(CustomView.this);
                ivWire1.setOnTouchListener(CustomView.this);
                ivWire2.setOnTouchListener(CustomView.this);
                ivSwitchOn.setOnTouchListener(CustomView.this);
                ivDoubleBattery.setOnTouchListener(CustomView.this);
            }
        });

        // When the hosting screen reports destruction, disposeAll and releaseMainPlayer run so the
        // views and the shared player are released.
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
     * Looks up every widget by id in the inflated layout; it must run after
     * addView(rootContainer), otherwise the lookups have no children to search.
     */
    private void initView() {
        // The well-done label is bound to the tv_right_wrong id and the per-drop label to
        // tv_right_or_wrong.
        tvWellDone = (TextView) findViewById(R.id.tv_right_wrong);
        tvRightOrWrong = (TextView) findViewById(R.id.tv_right_or_wrong);
        llDragParentLayout = (RelativeLayout) findViewById(R.id.rl_drag_parent_layout);

        ivCircuit1BulbHidden = (ImageView) findViewById(R.id.iv_circuit1_bulb_hidden);
        ivCircuit2BulbHidden = (ImageView) findViewById(R.id.iv_circuit2_bulb_hidden);
        ivCircuit1BatteryHidden = (ImageView) findViewById(R.id.iv_circuit1_battery_hidden);
        ivCircuit1SwitchHidden = (ImageView) findViewById(R.id.iv_circuit1_switch_hidden);
        ivCircuit2BatteryHidden = (ImageView) findViewById(R.id.iv_circuit2_battery_hidden);
        ivCircuit2SwitchHidden = (ImageView) findViewById(R.id.iv_circuit2_switch_hidden);

        ivCircuit1 = (ImageView) findViewById(R.id.iv_circuit1);
        ivCircuit1Bulb = (ImageView) findViewById(R.id.iv_circuit1_bulb);
        ivCircuit1Switch = (ImageView) findViewById(R.id.iv_circuit1_switch);
        ivCircuit1Battery = (ImageView) findViewById(R.id.iv_circuit1_battery);
        ivCircuit2 = (ImageView) findViewById(R.id.iv_circuit2);
        ivCircuit2Bulb = (ImageView) findViewById(R.id.iv_circuit2_bulb);
        ivCircuit2Switch = (ImageView) findViewById(R.id.iv_circuit2_switch);
        ivCircuit2Battery = (ImageView) findViewById(R.id.iv_circuit2_battery);

        llCircuit1Parent = (LinearLayout) findViewById(R.id.ll_circuit1_parent);
        llCircuit1BatteryParent = (LinearLayout) findViewById(R.id.ll_circuit1_battery_parent);
        llCircuit1SwitchParent = (LinearLayout) findViewById(R.id.ll_circuit1_switch_parent);
        llCircuit1BulbParent = (LinearLayout) findViewById(R.id.ll_circuit1_bulb_parent);
        llCircuit2Parent = (LinearLayout) findViewById(R.id.ll_circuit2_parent);
        llCircuit2BatteryParent = (LinearLayout) findViewById(R.id.ll_circuit2_battery_parent);
        llCircuit2SwitchParent = (LinearLayout) findViewById(R.id.ll_circuit2_switch_parent);
        llCircuit2BulbParent = (LinearLayout) findViewById(R.id.ll_circuit2_bulb_parent);

        ivDoubleBattery = (ImageView) findViewById(R.id.iv_double_battery);
        ivSwitchOff = (ImageView) findViewById(R.id.iv_switch_off);
        ivBulb1 = (ImageView) findViewById(R.id.iv_bulb1);
        ivBulb2 = (ImageView) findViewById(R.id.iv_bulb2);
        ivSingleBattery = (ImageView) findViewById(R.id.iv_single_battery);
        ivWire1 = (ImageView) findViewById(R.id.iv_wire1);
        ivWire2 = (ImageView) findViewById(R.id.iv_wire2);
        ivSwitchOn = (ImageView) findViewById(R.id.iv_switch_on);
        ivDoubleBattery = (ImageView) findViewById(R.id.iv_double_battery);
    }

    /**
     * Plays the closing clip through MediaHelper; onDrag calls it when the tray empties.
     */
    public static void playWellDoneSound(Context context) {
        MediaHelper.playAudio("cbse_g07_s02_l14_welldone");
    }

    /**
     * Sets a two-stop linear gradient as the view's background. setBackground needs API 16, hence
     * the TargetApi annotation. Color.parseColor throws IllegalArgumentException on a colour
     * string it cannot parse, for example "#12" or "red-ish".
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void gradientStartToEndColorForShadow(String CStart, String CEnd, View view, GradientDrawable.Orientation orientation) {
        int[] colors = new int[]{Color.parseColor(CStart), Color.parseColor(CEnd)};
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        view.setBackground(gd);
    }

    /*adding dragzone*/
    @Override
    public boolean onDrag(View v, DragEvent event) {

        // The dragged part's own view, passed as the local-state argument of startDragWithShadow
        // in onTouch; it is the same object that gets removed from the tray on a correct drop.
        final View view = (View) event.getLocalState();

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Returning true registers this slot for the rest of the drag. onTouch always
                // builds a plain-text ClipData, so every drag started from a tray part passes this
                // check.
                return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
            // Location and enter events must return true to keep receiving events; they have no
            // visual effect here.
            case DragEvent.ACTION_DRAG_LOCATION:
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;

            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP:

                // owner is the wrapper holding the dragged part and owner1 is the tray container
                // holding the wrappers. A correct drop removes both the part and its wrapper, so
                // owner1's child count measures how many parts are still unplaced.
                ViewGroup owner = (ViewGroup) view.getParent();
                ViewGroup owner1 = (ViewGroup) owner.getParent();

                // Each slot accepts only certain parts: either wire fits either circuit area, the
                // double battery goes to circuit 2, the single battery to circuit 1, either bulb
                // to either bulb slot, switch-off to circuit 2 and switch-on to circuit 1. Any
                // other part gets "That's Wrong" and stays in the tray.
                switch (v.getId()) {
                    case R.id.ll_circuit2_parent:
                        if (view.getId() == R.id.iv_wire1 || view.getId() == R.id.iv_wire2) {
                            owner.removeView(view);
                            owner1.removeView(owner);
                            // The part is detached and its touch listener cleared, so it cannot
                            // start another drag.
                            view.setOnTouchListener(null);
                            // Removing this slot's drag listener means a second wire dropped here
                            // later produces no event at all, neither right nor wrong.
                            llCircuit2Parent.setOnDragListener(null);
                            // Replaces the circuit background with the wired version loaded
                            // through MediaHelper, in place of a separate overlay image.
                            ivCircuit2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_2_15")));
                            tvRightOrWrong.setText("That's Right");
                            MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");

                        } else {
                            tvRightOrWrong.setText("That's Wrong");
                            MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        }
                        // Shown on both outcomes; the posted runnable hides it 800 ms later, so
                        // two quick drops each post their own hide and the label can vanish soon
                        // after the second appears.
                        tvRightOrWrong.setVisibility(View.VISIBLE);
                        Handler handler = new Handler();
                        Runnable run = new Runnable() {
                            @Override
                            public void run() {
                                tvRightOrWrong.setVisibility(View.GONE);
                            }
                        };
                        handler.postDelayed(run, 800);

                        break;

                    case R.id.ll_circuit1_parent:
                        // Same flow as circuit 2 but loads a different completed image for circuit
                        // 1.
                        if (view.getId() == R.id.iv_wire1 || view.getId() == R.id.iv_wire2) {
                            owner.removeView(view);
                            owner1.removeView(owner);
                            view.setOnTouchListener(null);
                            llCircuit1Parent.setOnDragListener(null);
                            ivCircuit1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_2_16")));
                            tvRightOrWrong.setText("That's Right");
                            MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        } else {
                            tvRightOrWrong.setText("That's Wrong");
                            MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        }
                        tvRightOrWrong.setVisibility(View.VISIBLE);
                        Handler handler2 = new Handler();
                        Runnable run2 = new Runnable() {
                            @Override
                            public void run() {
                                tvRightOrWrong.setVisibility(View.GONE);
                            }
                        };
                        handler2.postDelayed(run2, 800);
                        break;
                    case R.id.ll_circuit2_battery_parent:
                        if (view.getId() == R.id.iv_double_battery) {
                            owner.removeView(view);
                            owner1.removeView(owner);
                            view.setOnTouchListener(null);
                            // The slot's placeholder battery is removed and the pre-placed hidden
                            // battery revealed, so the dropped view itself is never re-parented
                            // into the circuit.
                            llCircuit2BatteryParent.removeView(ivCircuit2Battery);
                            ivCircuit2BatteryHidden.setVisibility(View.VISIBLE);
                            llCircuit2BatteryParent.setOnDragListener(null);
                            tvRightOrWrong.setText("That's Right");
                            MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        } else {
                            tvRightOrWrong.setText("That's Wrong");
                            MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        }
                        tvRightOrWrong.setVisibility(View.VISIBLE);
                        Handler handler3 = new Handler();
                        Runnable run3 = new Runnable() {
                            @Override
                            public void run() {
                                tvRightOrWrong.setVisibility(View.GONE);
                            }
                        };
                        handler3.postDelayed(run3, 800);
                        break;
                    case R.id.ll_circuit1_battery_parent:
                        // Only the single battery completes circuit 1; dropping the double battery
                        // here counts as wrong and leaves it in the tray for circuit 2.
                        if (view.getId() == R.id.iv_single_battery) {
                            owner.removeView(view);
                            owner1.removeView(owner);
                            view.setOnTouchListener(null);
                            llCircuit1BatteryParent.removeView(ivCircuit1Battery);
                            ivCircuit1BatteryHidden.setVisibility(View.VISIBLE);
                            llCircuit1BatteryParent.setOnDragListener(null);
                            tvRightOrWrong.setText("That's Right");
                            MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        } else {
                            tvRightOrWrong.setText("That's Wrong");
                            MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        }
                        tvRightOrWrong.setVisibility(View.VISIBLE);
                        Handler handler4 = new Handler();
                        Runnable run4 = new Runnable() {
                            @Override
                            public void run() {
                                tvRightOrWrong.setVisibility(View.GONE);
                            }
                        };
                        handler4.postDelayed(run4, 800);
                        break;
                    case R.id.ll_circuit2_bulb_parent:
                        // Either bulb is accepted, so whichever bulb is placed first leaves the
                        // other for circuit 1.
                        if (view.getId() == R.id.iv_bulb1 || view.getId() == R.id.iv_bulb2) {
                            owner.removeView(view);
                            owner1.removeView(owner);
                            view.setOnTouchListener(null);
                            llCircuit2BulbParent.removeView(ivCircuit2Bulb);
                            ivCircuit2BulbHidden.setVisibility(View.VISIBLE);
                            llCircuit2BulbParent.setOnDragListener(null);
                            tvRightOrWrong.setText("That's Right");
                            MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        } else {
                            tvRightOrWrong.setText("That's Wrong");
                            MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        }
                        tvRightOrWrong.setVisibility(View.VISIBLE);
                        Handler handler5 = new Handler();
                        Runnable run5 = new Runnable() {
                            @Override
                            public void run() {
                                tvRightOrWrong.setVisibility(View.GONE);
                            }
                        };
                        handler5.postDelayed(run5, 800);
                        break;
                    case R.id.ll_circuit2_switch_parent:
                        // Circuit 2 takes the switch-off part, circuit 1 the switch-on part;
                        // swapping them is reported as wrong.
                        if (view.getId() == R.id.iv_switch_off) {
                            owner.removeView(view);
                            owner1.removeView(owner);
                            view.setOnTouchListener(null);
                            llCircuit2SwitchParent.removeView(ivCircuit2Switch);
                            ivCircuit2SwitchHidden.setVisibility(View.VISIBLE);
                            llCircuit2SwitchParent.setOnDragListener(null);
                            tvRightOrWrong.setText("That's Right");
                            MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        } else {
                            tvRightOrWrong.setText("That's Wrong");
                            MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        }
                        tvRightOrWrong.setVisibility(View.VISIBLE);
                        Handler handler6 = new Handler();
                        Runnable run6 = new Runnable() {
                            @Override
                            public void run() {
                                tvRightOrWrong.setVisibility(View.GONE);
                            }
                        };
                        handler6.postDelayed(run6, 800);
                        break;
                    case R.id.ll_circuit1_bulb_parent:
                        // The condition is written inverted compared with the other cases, but the
                        // outcome is the same: either bulb is right and anything else is wrong.
                        if (view.getId() != R.id.iv_bulb1 && view.getId() != R.id.iv_bulb2) {
                            tvRightOrWrong.setText("That's Wrong");
                            MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        } else {
                            owner.removeView(view);
                            owner1.removeView(owner);
                            view.setOnTouchListener(null);
                            llCircuit1BulbParent.removeView(ivCircuit1Bulb);
                            ivCircuit1BulbHidden.setVisibility(View.VISIBLE);
                            llCircuit1BulbParent.setOnDragListener(null);
                            tvRightOrWrong.setText("That's Right");
                            MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        }
                        tvRightOrWrong.setVisibility(View.VISIBLE);
                        Handler handler7 = new Handler();
                        Runnable run7 = new Runnable() {
                            @Override
                            public void run() {
                                tvRightOrWrong.setVisibility(View.GONE);
                            }
                        };
                        handler7.postDelayed(run7, 800);
                        break;
                    case R.id.ll_circuit1_switch_parent:
                        if (view.getId() == R.id.iv_switch_on) {
                            owner.removeView(view);
                            owner1.removeView(owner);
                            view.setOnTouchListener(null);
                            llCircuit1SwitchParent.removeView(ivCircuit1Switch);
                            ivCircuit1SwitchHidden.setVisibility(View.VISIBLE);
                            llCircuit1SwitchParent.setOnDragListener(null);
                            tvRightOrWrong.setText("That's Right");
                            MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        } else {
                            tvRightOrWrong.setText("That's Wrong");
                            MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        }
                        tvRightOrWrong.setVisibility(View.VISIBLE);
                        Handler handler8 = new Handler();
                        Runnable run8 = new Runnable() {
                            @Override
                            public void run() {
                                tvRightOrWrong.setVisibility(View.GONE);
                            }
                        };
                        handler8.postDelayed(run8, 800);
                        break;
                }
                // Checked after every drop, including wrong ones, but it only fires once the last
                // wrapper has been removed. With one part left, a correct drop takes owner1 to 0
                // children and triggers the message; a wrong drop leaves the count at 1.
                if (owner1.getChildCount() == 0) {
                    // Darkens the exercise background, shows the closing label and plays the
                    // closing clip.
                    llDragParentLayout.setBackgroundColor(Color.parseColor("#263238"));

                    tvWellDone.setVisibility(View.VISIBLE);
                    tvWellDone.setText("Well Done !");
                    playWellDoneSound(context);
                }

                // A drop always reports as handled, whether the part matched or not.
                return true;

            // Returns true without acting on the drop result; tray cleanup has already happened in
            // ACTION_DROP.
            case DragEvent.ACTION_DRAG_ENDED:
                DragEvent event3 = event;
                boolean result = event3.getResult();
                return true;
        }
        // Any other drag action is reported as not handled.
        return false;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * A drag starts on the first touch-down, with the view itself passed as local state for
     * onDrag; returning true consumes that touch, and later events in the gesture return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // The plain-text ClipData here is what the ACTION_DRAG_STARTED check accepts; its
            // empty label and text carry nothing, since onDrag identifies the part from the local
            // state.
            ViewHelper.startDragWithShadow(v, ClipData.newPlainText("", ""), v, 0);
            return true;
        } else {
            return false;
        }

    }

    /*selector for image view  with background image*/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void viewSelectorWithBgImage(View view, int checkedImage, int pressedImage, int defaultImage) {

        // Builds a state-list background from three drawable resources. StateListDrawable uses the
        // first entry whose states match, so the empty state set must come last as the fallback,
        // and pressed is listed before checked so a pressed, checked view shows the pressed image.
        StateListDrawable states = new StateListDrawable();
        Drawable pressed = getResources().getDrawable(pressedImage, null);
        Drawable normal = getResources().getDrawable(defaultImage, null);
        Drawable checked = getResources().getDrawable(checkedImage, null);

        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{android.R.attr.state_checked}, checked);
        states.addState(new int[]{}, normal);
        view.setBackground(states);

    }
}
