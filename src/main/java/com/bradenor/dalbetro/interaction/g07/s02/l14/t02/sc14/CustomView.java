/*
 * Runs a card-matching exercise: texts are dealt two at a time from a shuffled stack into a drag
 * area, the learner drags one card onto one of two drop columns, and its partner card is moved
 * into the other column. The constructor inflates the layout, fills the answer lists and the
 * stack, and builds the first pair. It then waits for the intro audio to finish before attaching
 * the click, drag and touch listeners. onTouch starts a drag, and onDrag checks the dropped text
 * against fuseArrayList or mcbArrayList, colours both cards, and on a wrong answer pushes their
 * texts back under the rest of fuseMcbStack. A second delayed step deals the next pair and shows
 * the well-done message once nothing is left to deal.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t02.sc14;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Stack;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnDragListener, View.OnTouchListener, View.OnClickListener {

    /**
     * Used to create cards and dialogs, and passed on to playWellDoneSound.
     */
    public Context context;
    public RelativeLayout rootContainer;

    public RadioButton radioButton2;
    public TextView tvRightWrong;

    /**
     * Correct answers for the primary and secondary drop columns; onDrag tests membership by exact
     * text, so card texts must match these strings character for character.
     */
    public ArrayList<String> fuseArrayList = new ArrayList<String>();
    public ArrayList<String> mcbArrayList = new ArrayList<String>();
    public LinearLayout llPrimaryDropLayout, llSecondaryDropLayout, llDragParentLayout;
    /**
     * Every card made by createAndAddTextView, in creation order; the constructor's audio callback
     * walks it to attach touch listeners, and this class never removes entries.
     */
    public ArrayList<TextView> fuseMcbTextViewList = new ArrayList<TextView>();
    /**
     * Texts still to be dealt, popped from the top; each fuse text sits next to the mcb text of
     * the same index, so two pops always give one matching pair.
     */
    public Stack<String> fuseMcbStack = new Stack<String>();
    /**
     * Holds the animation most recently started by alphaAnimation; each call replaces it.
     */
    public AlphaAnimation alphaAnimation;

    public CustomView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l12_t2_8_sc01, null);
        addView(rootContainer);

        // Data and views must exist before the audio callback below, which reads radioButton2,
        // both drop layouts and fuseMcbTextViewList.
        loadContainer();

        MediaHelper.playMusic("cbse_g07_s02_l14_t2_08", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                // Interaction stays off until the intro audio completes: initView disabled the
                // radio button and created the first two cards without touch listeners.
                radioButton2.setEnabled(true);
                radioButton2.setOnClickListener(CustomView.this);
                llPrimaryDropLayout.setOnDragListener(CustomView.this);
                llSecondaryDropLayout.setOnDragListener(CustomView.this);
                // Only cards created by this point get a listener here; cards dealt later get
                // theirs in createAndAddTextView.
                Iterator<TextView> iterator = fuseMcbTextViewList.iterator();
                while (iterator.hasNext()) {
                    TextView tv = iterator.next();
                    tv.setOnTouchListener(CustomView.this);
                }
            }
        });

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {

                // On screen destroy the view's resources and the main player are released.
                disposeAll();

                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Fills both answer lists with three texts each, then deals them into fuseMcbStack as pairs in
     * random order, using clones so the answer lists stay complete for onDrag.
     */
    private void addPrimarySecondaryCellData() {
        fuseArrayList.add("An electrical device");
        fuseArrayList.add("The wire inside gets heated and broken");
        fuseArrayList.add("Needs to be replaced when the wire inside gets heated and breaks");
        mcbArrayList.add("Electro-mechanical device");
        mcbArrayList.add("Has an internal switch mechanism which turns off and can be turned on when the current flow has reduced");
        mcbArrayList.add("Need not be replaced if the current exceeds the permissible limit of the appliance at some point");

        ArrayList<String> fuseArrayClone = (ArrayList<String>) fuseArrayList.clone();
        ArrayList<String> mcbArrayClone = (ArrayList<String>) mcbArrayList.clone();
        while (fuseArrayClone.size() > 0) {
            Random r = new Random();
            int i = r.nextInt(fuseArrayClone.size());

            // i / 2 is integer division, not a remainder: indices 0 and 1 push fuse then mcb, so
            // the mcb text pops first, while index 2 pushes mcb then fuse. Example: with three
            // pairs left, i = 2 pushes the third mcb text, then the third fuse text.
            int mod = i / 2;
            if (mod == 0) {
                fuseMcbStack.push(fuseArrayClone.get(i));
                fuseMcbStack.push(mcbArrayClone.get(i));
            } else {
                fuseMcbStack.push(mcbArrayClone.get(i));
                fuseMcbStack.push(fuseArrayClone.get(i));
            }

            // Removing the same index from both clones keeps the remaining entries aligned, so
            // get(i) on each still returns a matching pair.
            fuseArrayClone.remove(i);
            mcbArrayClone.remove(i);
        }
    }

    /**
     * Pops one text into a new styled card and appends it to llParentLayout. When the stack is
     * empty it does nothing, which is how the last refill in onDrag leaves the drag area empty.
     * firstLoad skips the touch listener because the audio callback attaches listeners to
     * first-load cards.
     */
    private void createAndAddTextView(LinearLayout llParentLayout, boolean firstLoad) {
        if (fuseMcbStack.size() > 0) {
            TextView tvContentText = new TextView(context);

            tvContentText.setHeight(MkWidgetUtil.getDpAsPerResolutionX(64));
            tvContentText.setWidth(MkWidgetUtil.getDpAsPerResolutionX(472));
            tvContentText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            tvContentText.setLines(3);
            tvContentText.setTextColor(Color.parseColor("#37474f"));
            tvContentText.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));
            tvContentText.setGravity(Gravity.CENTER);
            tvContentText.setText(fuseMcbStack.pop());
            tvContentText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e8f5e9", "#e8f5e9", 10.0F));

            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(472),
                    MkWidgetUtil.getDpAsPerResolutionX(64));
            llParams.gravity = Gravity.CENTER;
            llParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(5), 0, 0, 0);

            tvContentText.setLayoutParams(llParams);
            llParentLayout.addView(tvContentText);
            // Cards dealt after a drop are draggable at once, since the audio callback has already
            // run.
            if (!firstLoad) {
                tvContentText.setOnTouchListener(CustomView.this);
            }
            fuseMcbTextViewList.add(tvContentText);
        }
    }

    /**
     * Looks up and styles the layout views, then deals the first pair; the drop layouts must be
     * assigned before any drag can reach onDrag.
     */
    private void initView() {
        radioButton2 = (RadioButton) findViewById(R.id.radio_button2);
        viewSelectorWithBgImage(radioButton2, "t1_1_15c", "t1_1_15b", "t1_1_15a");
        radioButton2.setEnabled(false);

        ImageView imgShadowLine = (ImageView) findViewById(R.id.img_shadow_line);
        tvRightWrong = (TextView) findViewById(R.id.tv_right_wrong);
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", imgShadowLine, GradientDrawable.Orientation.TOP_BOTTOM);

        RelativeLayout rlAsexual = (RelativeLayout) findViewById(R.id.rl_asexual_parent);
        RelativeLayout rlSexual = (RelativeLayout) findViewById(R.id.rl_sexual_parent);
        rlAsexual.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", 14.0F));
        rlSexual.setBackground(MediaHelper.createColoredRoundButtonDrawable("#37474f", "#37474f", 14.0F));

        llPrimaryDropLayout = (LinearLayout) findViewById(R.id.ll_asexual_drop_layout);
        llSecondaryDropLayout = (LinearLayout) findViewById(R.id.ll_sexual_drop_layout);
        llDragParentLayout = (LinearLayout) findViewById(R.id.ll_drag_parent_layout);

        // Cards are always dealt two at a time because the stack holds texts in adjacent matching
        // pairs.
        createAndAddTextView(llDragParentLayout, true);
        createAndAddTextView(llDragParentLayout, true);
    }

    private void loadContainer() {

        // The stack must be filled before initView, which pops the first two texts from it.
        addPrimarySecondaryCellData();
        initView();
    }

    /**
     * Plays the well-done clip through MediaHelper.
     */
    public static void playWellDoneSound(Context context) {
        MediaHelper.playAudio("cbse_g07_s02_l14_welldone");
    }

    /**
     * Builds a background that shows one of three bitmaps by state. StateListDrawable uses the
     * first entry whose states match, so a pressed button shows the pressed image even while
     * checked, and the empty state set, which matches anything, must stay last as the fallback.
     */
    @TargetApi(16)
    public void viewSelectorWithBgImage(View view, String selectedDrawableResName, String pressedDrawableResName, String defaultDrawableResName) {
        StateListDrawable listDrawable = new StateListDrawable();
        Bitmap selectedBitmap = MediaHelper.loadImage(selectedDrawableResName);
        Bitmap pressedBitmap = MediaHelper.loadImage(pressedDrawableResName);
        Bitmap defaultBitmap = MediaHelper.loadImage(defaultDrawableResName);
        BitmapDrawable selectedDrawable = new BitmapDrawable(getResources(), selectedBitmap);
        BitmapDrawable pressedDrawable = new BitmapDrawable(getResources(), pressedBitmap);
        BitmapDrawable defaultDrawable = new BitmapDrawable(getResources(), defaultBitmap);
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        listDrawable.addState(new int[]{}, defaultDrawable);
        view.setBackground(listDrawable);
    }

    /**
     * Fades view in from fully transparent to opaque over duration ms after a delay of startOffset
     * ms; setFillAfter keeps it opaque once the animation ends.
     */
    public void alphaAnimation(View view, int duration, int startOffset) {
        alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    @TargetApi(16)
    public void gradientStartToEndColorForShadow(String startColor, String endColor, View view, GradientDrawable.Orientation orientation) {
        int startColor1 = android.graphics.Color.parseColor(startColor);
        int endColor1 = android.graphics.Color.parseColor(endColor);
        int[] rgb = {startColor1, endColor1};
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, rgb);
        view.setBackground(gradientDrawable);
    }

    @Override
    public void onClick(View v) {

        // Only the radio button is handled; it opens an untitled dialog that back presses and
        // outside taps cannot dismiss, so the close area is the way out.
        if (v.getId() == R.id.radio_button2) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.cbse_g07_s02_l12_t2_8_sc01_dialog);
            dialog.setCancelable(false);

            RelativeLayout rlCross = (RelativeLayout) dialog.findViewById(R.id.rlClose);
            rlCross.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unchecking lets the button's checked-state background revert as the dialog
                    // closes.
                    radioButton2.setChecked(false);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onDrag(final View v, DragEvent event) {
        // view is treated as the dragged card, cast from the drag's local state, while v is the
        // drop column receiving the event.
        final View view = (View) event.getLocalState();

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Only drags carrying a plain-text clip, as onTouch creates, are accepted;
                // returning false here means this column gets no further events for that drag.
                return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);

            case DragEvent.ACTION_DRAG_ENTERED:
                return true;

            case DragEvent.ACTION_DRAG_LOCATION:
                break;

            case DragEvent.ACTION_DROP:
                // Both cards come out of viewParent, so the dragged card's parent must be
                // llDragParentLayout; after it is removed, its partner is the only card left
                // there.
                ViewGroup viewParent = (ViewGroup) view.getParent();
                viewParent.removeView(view);

                // the partner card is the next one still waiting in the drag area
                View secondTv = llDragParentLayout.getChildAt(0);
                viewParent.removeView(secondTv);

                final LinearLayout llCapsuleDrop = (LinearLayout) v;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(472),
                        MkWidgetUtil.getDpAsPerResolutionX(62));
                params.topMargin = MkWidgetUtil.getDpAsPerResolutionX(2);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                view.setLayoutParams(params);
                // Placed cards lose their touch listener so they cannot be dragged again.
                view.setOnTouchListener(null);
                llCapsuleDrop.addView(view);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(472),
                        MkWidgetUtil.getDpAsPerResolutionX(62));
                params2.topMargin = MkWidgetUtil.getDpAsPerResolutionX(2);
                params2.gravity = Gravity.CENTER_HORIZONTAL;
                secondTv.setLayoutParams(params);
                secondTv.setOnTouchListener(null);
                // The partner always goes to the column opposite the one dropped on.
                if (v.getId() == R.id.ll_asexual_drop_layout) {
                    llSecondaryDropLayout.addView(secondTv);
                } else {
                    llPrimaryDropLayout.addView(secondTv);
                }

                // Primary column: correct when the dragged text is a fuse text. Example: dropping
                // "An electrical device" here is correct, and its partner, the matching mcb text,
                // lands in the secondary column.
                if (v.getId() == R.id.ll_asexual_drop_layout) {

                    if (fuseArrayList.contains(((TextView) view).getText().toString())) {
                        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10.0F));
                        secondTv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10.0F));
                        MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        final TextView tv = (TextView) secondTv;
                        final TextView tvClick = (TextView) view;

                        // After one second the green highlight gives way to the settled card
                        // colours.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10.0F));
                                tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10.0F));
                                tvClick.setTextColor(Color.parseColor("#3a4750"));
                                tv.setTextColor(Color.parseColor("#3a4750"));
                            }
                        }, 1000);
                    } else {
                        // Wrong pair: both cards flash red, and after 500 ms they are removed from
                        // the two columns and their texts return to the stack.
                        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10.0F));
                        secondTv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10.0F));
                        MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");
                        final TextView tv = (TextView) secondTv;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                llCapsuleDrop.removeView(view);
                                // The partner was placed in the column opposite v, so it is
                                // removed from there.
                                LinearLayout llDrop = (v.getId() == R.id.ll_asexual_drop_layout ? llSecondaryDropLayout
                                        : llPrimaryDropLayout);
                                llDrop.removeView(tv);

                                // Inserting at index 0 puts the pair under every waiting text and
                                // keeps it adjacent. Example: with [a, b] left and a wrong drop of
                                // c with partner d, the stack becomes [d, c, a, b]; pops give b
                                // and a first, then c and d.
                                fuseMcbStack.add(0, ((TextView) view).getText().toString());
                                fuseMcbStack.add(0, tv.getText().toString());
                            }
                        }, 500);
                    }
                    // At 1000 ms, after any wrong pair was returned at 500 ms, the next two texts
                    // are dealt; if the stack was already empty nothing is added, the drag area
                    // stays empty and the exercise ends.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            createAndAddTextView(llDragParentLayout, false);
                            createAndAddTextView(llDragParentLayout, false);

                            if (llDragParentLayout.getChildCount() == 0) {
                                tvRightWrong.setVisibility(View.VISIBLE);
                                tvRightWrong.setText("Well Done !");
                                playWellDoneSound(context);
                            }
                        }
                    }, 1000);
                } else if (v.getId() == R.id.ll_sexual_drop_layout) {

                    // Secondary column: the same check against mcbArrayList, mirroring the primary
                    // branch.
                    if (mcbArrayList.contains(((TextView) view).getText().toString())) {
                        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10.0F));
                        secondTv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#2f7d32", "#2f7d32", 10.0F));
                        MediaHelper.playAudio("cbse_g07_s02_l14_positive_sfx");
                        final TextView tv = (TextView) secondTv;
                        final TextView tvClick = (TextView) view;

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10.0F));
                                tv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#e9f5e9", "#e9f5e9", 10.0F));
                                tvClick.setTextColor(Color.parseColor("#3a4750"));
                                tv.setTextColor(Color.parseColor("#3a4750"));
                            }
                        }, 1000);
                    } else {
                        view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10.0F));
                        secondTv.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff1844", "#ff1844", 10.0F));
                        MediaHelper.playAudio("cbse_g07_s02_l14_negative_sfx");

                        final TextView tv = (TextView) secondTv;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                llCapsuleDrop.removeView(view);
                                // Here v is the secondary column, so this picks
                                // llPrimaryDropLayout, where the partner was placed.
                                LinearLayout llDrop = (v.getId() == R.id.ll_asexual_drop_layout ? llSecondaryDropLayout
                                        : llPrimaryDropLayout);
                                llDrop.removeView(tv);

                                fuseMcbStack.add(0, ((TextView) view).getText().toString());
                                fuseMcbStack.add(0, tv.getText().toString());
                            }
                        }, 500);
                    }
                    // Same refill and finish check as in the primary branch.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            createAndAddTextView(llDragParentLayout, false);
                            createAndAddTextView(llDragParentLayout, false);

                            if (llDragParentLayout.getChildCount() == 0) {
                                tvRightWrong.setVisibility(View.VISIBLE);
                                tvRightWrong.setText("Well Done !");
                                playWellDoneSound(context);
                            }

                        }
                    }, 1000);
                }
                // Drop handling ends with the shared return true below.
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                return true;

            // Every drag end is acknowledged with true, whether or not a drop took place.
            case DragEvent.ACTION_DRAG_ENDED:
                event.getResult();

                return true;

            // Actions not listed are reported as not handled.
            default:
                return false;
        }
        // Reached by ACTION_DRAG_LOCATION and ACTION_DROP.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A card starts its drag as soon as it is pressed; the empty plain-text clip exists to
        // pass the MIME check in onDrag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("", "");
            ViewHelper.startDragWithShadow(v, data, v, 0);
            return true;
        }
        // Other touch actions are left unconsumed.
        return false;
    }
}
