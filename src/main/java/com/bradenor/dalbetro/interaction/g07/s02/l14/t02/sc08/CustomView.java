/*
 * Runs a five-question quiz screen over a set of circuit pictures, with one circuit layout per
 * question and two or three lettered answer options. The constructor inflates the layout and looks
 * up every view through loadContainer and initView. It then starts an audio track, and only when
 * that track completes are click handlers attached, so no button responds before then. All
 * interaction goes through onClick, which shares mutable state across taps: the current question
 * number, the chosen letter, the per-question stored answers and the three enable flags that gate
 * Submit, Previous and Next. Submit grades the choice against a fixed answer table and changes
 * that circuit's pictures, while Previous and Next swap which circuit is visible and either replay
 * a stored result or reopen the options.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t02.sc08;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.HashMap;

import app.util2.MediaHelper;

/**
 * The screen is a subclass of MSView that acts as its own click listener, so every tappable view
 * is routed to the single onClick switch, which is keyed by view id.
 */
public class CustomView extends MSView implements View.OnClickListener {
    public Context context;
    /**
     * Inflated layout root, added as the only child in the constructor; every findViewById below
     * searches beneath it.
     */
    private RelativeLayout rootContainer;
    private RelativeLayout rlParentLayout;
    /**
     * One-based question number in the range 1 to 5, and the key into both answer maps. Only
     * Previous and Next change it, by one step each. Their enable flags keep it inside the range:
     * Previous is disabled on question 1 and Next on question 5.
     */
    public int currentQuestion = 1;

    /**
     * Switch pictures for each circuit; Submit replaces the background of the current circuit's
     * switch whether the answer was right or wrong.
     */
    public ImageView ivCircuit1Switch;
    public ImageView ivCircuit2Switch;
    public ImageView ivCircuit3Switch;
    public ImageView ivCircuit4Switch;
    public ImageView ivCircuit5Switch;


    /**
     * Battery pictures; on a wrong answer Submit swaps the current circuit's battery background
     * for a different image.
     */
    public ImageView ivCircuit1Battery;
    public ImageView ivCircuit2Battery;
    public ImageView ivCircuit3Battery;
    public ImageView ivCircuit4Battery;
    public ImageView ivCircuit5Battery;

    public ImageView ivCircuit1Bulb1;
    public ImageView ivCircuit2Bulb1;
    public ImageView ivCircuit3Bulb1;
    public ImageView ivCircuit4Bulb1;
    public ImageView ivCircuit5Bulb1;

    public ImageView ivCircuit1Bulb2;
    public ImageView ivCircuit2Bulb2;
    public ImageView ivCircuit3Bulb2;
    public ImageView ivCircuit4Bulb2;
    public ImageView ivCircuit5Bulb2;

    /**
     * Overlays that Submit makes visible only when the answer is right. Hiding a circuit container
     * later does not reset them, so a graded circuit keeps its result when it is shown again.
     */
    public ImageView ivCircuit1CurrentFlow;
    public ImageView ivCircuit2CurrentFlow;
    public ImageView ivCircuit3CurrentFlow;
    public ImageView ivCircuit4CurrentFlow;
    public ImageView ivCircuit5CurrentFlow;

    private RelativeLayout rlCircuit1;
    private RelativeLayout rlCircuit2;
    private RelativeLayout rlCircuit3;
    private RelativeLayout rlCircuit4;
    private RelativeLayout rlCircuit5;
    private RelativeLayout rlCircuitParent;

    /**
     * Answer options. tvOptionC is hidden on questions 1, 3 and 4 and shown on questions 2 and 5,
     * which are the circuits that have a third route label.
     */
    public TextView tvOptionA;
    public TextView tvOptionB;
    public TextView tvOptionC;

    /**
     * Navigation and grading buttons. Each one is drawn at alpha 1 with the "#3bb9ff"/"#ee6f0b"
     * pair when enabled, and at alpha 0.3 with the plain "#ee6f0b" pair when disabled.
     */
    public TextView tvSubmit;
    public TextView tvPrevious;
    public TextView tvNext;

    /**
     * Submitted answer letter per question number, seeded with an empty string for keys 1 to 5.
     * Next treats a non-empty value as "already answered", and Previous and Next recolour the
     * options from it.
     */
    public HashMap<Integer, String> quesAnsHashMap = new HashMap<Integer, String>();

    /**
     * Gate flags checked at the top of each onClick branch. They start false, so Submit, Previous
     * and Next do nothing until an option tap or a submit turns them on.
     */
    public boolean isNextEnable;
    public boolean isSubmitEnable;
    public boolean isPreviousEnable;

    /**
     * True only while the current question is unanswered. Submit and Previous clear it, and Next
     * sets it again only when it reaches a question with no stored answer.
     */
    public boolean isEnableOptions = true;

    /**
     * Fixed answer key, filled in initView: 1 to B, 2 to C, 3 to A, 4 to B, 5 to A.
     */
    public HashMap<Integer, String> correctAnsHashMap = new HashMap<Integer, String>();
    /**
     * Letter of the option tapped last. Submit reads it, and it is left as it is when navigating,
     * because Submit stays disabled until a fresh option tap overwrites it.
     */
    public String selectedAnswer = "";
    /**
     * Correct letter for the question being graded or replayed, looked up again from
     * correctAnsHashMap before each use.
     */
    public String rightAns;

    /**
     * Fill colours for the graded options: red marks a wrong choice and green marks the correct
     * option.
     */
    public String redColor = "#fc2a2b";
    public String greenColor = "#3a8d3d";

    /**
     * Sets up the views first, because the audio completion callback below dereferences the option
     * and button fields, and then ties cleanup to the screen's destruction.
     */
    public CustomView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and attached by the addView that follows, so the layout's
        // own root layout parameters are not applied against this view.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g07_s02_l12_t2_05_b_sc01, null);
        addView(rootContainer);
        // Must come before playMusic: the completion listener calls setOnClickListener on fields
        // that loadContainer fills.
        loadContainer();

        // Click handlers are attached only in this completion callback. Until the track finishes,
        // taps on the options and buttons have no listener and are ignored.
        MediaHelper.playMusic("cbse_g07_s02_l14_t2_05_b", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // CustomView.this is needed here because a plain this inside the anonymous class
                // would refer to the OnCompletionListener.
                tvOptionA.setOnClickListener(CustomView.this);
                tvOptionB.setOnClickListener(CustomView.this);
                tvOptionC.setOnClickListener(CustomView.this);

                // The three navigation buttons get listeners too, but their enable flags are still
                // false at this point. They stay inert until an option is chosen and submitted.
                tvSubmit.setOnClickListener(CustomView.this);
                tvPrevious.setOnClickListener(CustomView.this);
                tvNext.setOnClickListener(CustomView.this);
            }
        });
        // On screen destruction, disposeAll is called on this view and MediaHelper's main player
        // is released, so audio does not outlive the screen.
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
     * Looks up every view, paints the static backgrounds, sets the question-1 layout and seeds
     * both answer maps. It is called once, through loadContainer, during construction.
     */
    private void initView() {

        ImageView ivShadowLine = (ImageView) findViewById(R.id.iv_shadow_line);
        // Vertical gradient from opaque grey at the top to a mostly transparent black at the
        // bottom, drawn as the line's background.
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000", ivShadowLine, GradientDrawable.Orientation.TOP_BOTTOM);
        // Some circuit containers are looked up here and again in the per-circuit blocks below;
        // both calls return the same view, so the repetition has no effect.
        rlCircuitParent = (RelativeLayout) findViewById(R.id.rl_circuit_parent);
        rlCircuit2 = (RelativeLayout) findViewById(R.id.rl_circuit_2);
        rlCircuit3 = (RelativeLayout) findViewById(R.id.rl_circuit_3);
        rlCircuit4 = (RelativeLayout) findViewById(R.id.rl_circuit_4);
        rlCircuit5 = (RelativeLayout) findViewById(R.id.rl_circuit_5);

        tvOptionA = (TextView) findViewById(R.id.tv_option_a);
        tvOptionB = (TextView) findViewById(R.id.tv_option_b);
        tvOptionC = (TextView) findViewById(R.id.tv_option_c);

        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvPrevious = (TextView) findViewById(R.id.tv_previous);
        tvNext = (TextView) findViewById(R.id.tv_next);

        //circuit1 initialization
        rlCircuit1 = (RelativeLayout) findViewById(R.id.rl_circuit_1);

        // Each circuit block caches the same five parts (battery, switch, two bulbs, current-flow
        // overlay), which the Submit case for that circuit number uses.
        ivCircuit1Battery = (ImageView) findViewById(R.id.iv_circuit1_battery);
        ivCircuit1Switch = (ImageView) findViewById(R.id.iv_circuit1_switch);
        ivCircuit1Bulb1 = (ImageView) findViewById(R.id.iv_circuit1_bulb1);
        ivCircuit1Bulb2 = (ImageView) findViewById(R.id.iv_circuit1_bulb2);
        ivCircuit1CurrentFlow = (ImageView) findViewById(R.id.iv_circuit1_current_flow);

        //circuit2 initialisation
        rlCircuit2 = (RelativeLayout) findViewById(R.id.rl_circuit_2);

        ivCircuit2Battery = (ImageView) findViewById(R.id.iv_circuit2_battery);
        ivCircuit2Switch = (ImageView) findViewById(R.id.iv_circuit2_switch);
        ivCircuit2Bulb1 = (ImageView) findViewById(R.id.iv_circuit2_bulb1);
        ivCircuit2Bulb2 = (ImageView) findViewById(R.id.iv_circuit2_bulb2);
        ivCircuit2CurrentFlow = (ImageView) findViewById(R.id.iv_circuit2_current_flow);

        //Circuit 3 Initalisatin
        rlCircuit3 = (RelativeLayout) findViewById(R.id.rl_circuit_3);

        ivCircuit3Battery = (ImageView) findViewById(R.id.iv_circuit3_battery);
        ivCircuit3Switch = (ImageView) findViewById(R.id.iv_circuit3_switch);
        ivCircuit3Bulb1 = (ImageView) findViewById(R.id.iv_circuit3_bulb1);
        ivCircuit3Bulb2 = (ImageView) findViewById(R.id.iv_circuit3_bulb2);
        ivCircuit3CurrentFlow = (ImageView) findViewById(R.id.iv_circuit3_current_flow);

        //Circuit 4 Initalisatin
        rlCircuit4 = (RelativeLayout) findViewById(R.id.rl_circuit_4);

        ivCircuit4Battery = (ImageView) findViewById(R.id.iv_circuit4_battery);
        ivCircuit4Switch = (ImageView) findViewById(R.id.iv_circuit4_switch);
        ivCircuit4Bulb1 = (ImageView) findViewById(R.id.iv_circuit4_bulb1);
        ivCircuit4Bulb2 = (ImageView) findViewById(R.id.iv_circuit4_bulb2);
        ivCircuit4CurrentFlow = (ImageView) findViewById(R.id.iv_circuit4_current_flow);

        //Circuit 5 Initalisatin
        rlCircuit5 = (RelativeLayout) findViewById(R.id.rl_circuit_5);

        ivCircuit5Battery = (ImageView) findViewById(R.id.iv_circuit5_battery);
        ivCircuit5Switch = (ImageView) findViewById(R.id.iv_circuit5_switch);
        ivCircuit5Bulb1 = (ImageView) findViewById(R.id.iv_circuit5_bulb1);
        ivCircuit5Bulb2 = (ImageView) findViewById(R.id.iv_circuit5_bulb2);
        ivCircuit5CurrentFlow = (ImageView) findViewById(R.id.iv_circuit5_current_flow);


        // Route labels are only styled here, not kept in fields: each one gets a white round
        // background and is never touched again.
        TextView tvCircuit1RouteA = (TextView) findViewById(R.id.tv_circuit1_route_a);
        TextView tvCircuit1RouteB = (TextView) findViewById(R.id.tv_circuit1_route_b);

        tvCircuit1RouteA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));
        tvCircuit1RouteB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));

        TextView tvCircuit2RouteA = (TextView) findViewById(R.id.tv_circuit2_route_a);
        TextView tvCircuit2RouteB = (TextView) findViewById(R.id.tv_circuit2_route_b);
        // Circuits 2 and 5 have a third route label, which matches their answer sets that include
        // option C.
        TextView tvCircuit2RouteC = (TextView) findViewById(R.id.tv_circuit2_route_c);

        tvCircuit2RouteA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));
        tvCircuit2RouteB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));
        tvCircuit2RouteC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));


        TextView tvCircuit3RouteA = (TextView) findViewById(R.id.tv_circuit3_route_a);
        TextView tvCircuit3RouteB = (TextView) findViewById(R.id.tv_circuit3_route_b);

        tvCircuit3RouteA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));
        tvCircuit3RouteB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));


        TextView tvCircuit4RouteA = (TextView) findViewById(R.id.tv_circuit4_route_a);
        TextView tvCircuit4RouteB = (TextView) findViewById(R.id.tv_circuit4_route_b);

        tvCircuit4RouteA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));
        tvCircuit4RouteB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));


        TextView tvCircuit5RouteA = (TextView) findViewById(R.id.tv_circuit5_route_a);
        TextView tvCircuit5RouteB = (TextView) findViewById(R.id.tv_circuit5_route_b);
        TextView tvCircuit5RouteC = (TextView) findViewById(R.id.tv_circuit5_route_c);

        tvCircuit5RouteA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));
        tvCircuit5RouteB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));
        tvCircuit5RouteC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 360));

        // Neutral option style. onClick swaps the second colour to "#f58019" on the tapped option
        // to mark it as chosen, and Next restores this pair.
        tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
        tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
        tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));

        // Every button starts with the disabled colour pair, although the alpha values are not set
        // here. Each later state change sets the alpha and the background together.
        tvSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
        tvPrevious.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
        tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

        // Question 1 has only options A and B, so C starts hidden. Previous and Next toggle it
        // again for each question.
        tvOptionC.setVisibility(View.GONE);
        // The empty strings matter: Next calls length() on these values, and Previous and Next
        // switch on them, so every question key must map to a non-null string.
        quesAnsHashMap.put(1, "");
        quesAnsHashMap.put(2, "");
        quesAnsHashMap.put(3, "");
        quesAnsHashMap.put(4, "");
        quesAnsHashMap.put(5, "");

        // Correct letters per question. Changing one also changes which circuit shows its
        // current-flow overlay on submit and which option turns green.
        correctAnsHashMap.put(1, "B");
        correctAnsHashMap.put(2, "C");
        correctAnsHashMap.put(3, "A");
        correctAnsHashMap.put(4, "B");
        correctAnsHashMap.put(5, "A");

    }

    /**
     * Hides each direct child of the given layout one by one. Nested descendants are only hidden
     * through their parents, and the layout itself stays visible.
     */
    private void invisibleAllChild(RelativeLayout rl) {
        int n = rl.getChildCount();
        for (int i = 0; i < n; i++) {
            rl.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the parent layout and then runs initView; the constructor relies on both being done
     * before it registers the audio callback.
     */
    private void loadContainer() {
        rlParentLayout = (RelativeLayout) findViewById(R.id.rl_parent_layout);

        initView();
    }

    /**
     * Builds a fade-in from fully transparent to fully opaque that waits offset milliseconds and
     * then lasts duration milliseconds. It is attached with setAnimation rather than started
     * directly.
     */
    public void alphaAnimation(final View view, int offset, int duration) {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setStartOffset(offset);
        alphaAnimation.setDuration(duration);

        view.setAnimation(alphaAnimation);
    }

    /**
     * Annotated for Jelly Bean because View.setBackground only exists from API 16 onward.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void gradientStartToEndColorForShadow(String startcolor, String endcolor, View view, GradientDrawable.Orientation orientation) {
        // Both strings go through Color.parseColor, so they must be "#RRGGBB" or "#AARRGGBB". The
        // second one here carries its own alpha, which makes the gradient fade toward transparent.
        int[] colors = new int[]{Color.parseColor(startcolor), Color.parseColor(endcolor)};
        view.setBackground(new GradientDrawable(orientation, colors));
    }

    /**
     * Hides the five circuit containers but not their children. The result images that Submit set
     * on a circuit survive until that container is shown again.
     */
    public void invisibleAllCircuit() {
        rlCircuit1.setVisibility(View.INVISIBLE);
        rlCircuit2.setVisibility(View.INVISIBLE);
        rlCircuit3.setVisibility(View.INVISIBLE);
        rlCircuit4.setVisibility(View.INVISIBLE);
        rlCircuit5.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {

        // One handler for every control. Each branch first checks its own flag, so a tap on a view
        // that still has a listener does nothing while that control is disabled.
        switch (view.getId()) {
            // All three option cases follow the same pattern: highlight the tapped option, set the
            // other two to neutral, enable Submit and record the letter. Tapping again only moves
            // the highlight, and nothing is graded until Submit.
            case R.id.tv_option_a:
                // The flag repeats the protection given by removing the option listeners after a
                // submit. It also blocks option taps between Previous and the next unanswered
                // question.
                if (isEnableOptions) {
                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#f58019", 360));
                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
                    tvSubmit.setAlpha(1f);
                    isSubmitEnable = true;
                    // Submit becomes active on the first option tap. Picking a different option
                    // later keeps it active and only replaces selectedAnswer.
                    tvSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
                    selectedAnswer = "A";

                }
                break;
            case R.id.tv_option_b:
                if (isEnableOptions) {
                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#f58019", 360));
                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
                    tvSubmit.setAlpha(1f);
                    isSubmitEnable = true;
                    tvSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
                    selectedAnswer = "B";
                }
                break;
            case R.id.tv_option_c:
                if (isEnableOptions) {
                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#f58019", 360));
                    tvSubmit.setAlpha(1f);
                    isSubmitEnable = true;
                    tvSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
                    selectedAnswer = "C";

                }
                break;
            case R.id.tv_submit:
                // Grades exactly once per question: the end of this branch clears isSubmitEnable
                // and removes the option listeners, so Submit cannot fire again until Next reaches
                // an unanswered question.
                if (isSubmitEnable) {

                    // Stores the answer before grading, so Previous and Next can later replay this
                    // result from quesAnsHashMap.
                    quesAnsHashMap.put(currentQuestion, selectedAnswer);

                    rightAns = correctAnsHashMap.get(currentQuestion);
                    // Locks the options for the rest of this question's visit. Next unlocks them
                    // only on a question whose stored answer is still empty.
                    isEnableOptions = false;
                    // First pass: change the pictures of the circuit for this question and set the
                    // navigation buttons. Question 1 disables Previous and question 5 disables
                    // Next, which keeps currentQuestion inside 1 to 5.
                    switch (currentQuestion) {
                        case 1:
                            // For example, on question 1 the key is "B". Choosing B shows the
                            // current-flow overlay, while choosing A swaps the battery image and
                            // leaves the overlay hidden.
                            if (rightAns.equals(selectedAnswer)) {
                                ivCircuit1CurrentFlow.setVisibility(View.VISIBLE);
                            } else {
                                ivCircuit1Battery.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_07")));
                            }

                            // Runs for right and wrong answers alike, so the switch image changes
                            // on every submit.
                            ivCircuit1Switch.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_09")));

                            // Next turns on only after a submit, so the learner cannot skip
                            // forward past an unanswered question.
                            tvNext.setAlpha(1f);
                            isNextEnable = true;
                            tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            // On question 1, Previous is explicitly kept off because there is no
                            // earlier question.
                            isPreviousEnable = false;
                            tvPrevious.setAlpha(0.3f);
                            tvPrevious.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            break;
                        case 2:

                            if (rightAns.equals(selectedAnswer)) {
                                ivCircuit2CurrentFlow.setVisibility(View.VISIBLE);
                            } else {
                                ivCircuit2Battery.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_07")));
                            }

                            ivCircuit2Switch.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_09")));

                            tvNext.setAlpha(1f);
                            isNextEnable = true;
                            tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            isPreviousEnable = true;
                            tvPrevious.setAlpha(1f);
                            tvPrevious.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            break;
                        case 3:
                            if (rightAns.equals(selectedAnswer)) {
                                ivCircuit3CurrentFlow.setVisibility(View.VISIBLE);
                            } else {
                                ivCircuit3Battery.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_07")));
                            }

                            ivCircuit3Switch.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_09")));

                            tvNext.setAlpha(1f);
                            isNextEnable = true;
                            tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            isPreviousEnable = true;
                            tvPrevious.setAlpha(1f);
                            tvPrevious.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            break;
                        case 4:
                            if (rightAns.equals(selectedAnswer)) {
                                ivCircuit4CurrentFlow.setVisibility(View.VISIBLE);
                            } else {
                                ivCircuit4Battery.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_07")));
                            }

                            ivCircuit4Switch.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_09")));

                            tvNext.setAlpha(1f);
                            isNextEnable = true;
                            tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            isPreviousEnable = true;
                            tvPrevious.setAlpha(1f);
                            tvPrevious.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            break;
                        case 5:

                            if (rightAns.equals(selectedAnswer)) {
                                ivCircuit5CurrentFlow.setVisibility(View.VISIBLE);
                            } else {
                                ivCircuit5Battery.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_07")));
                            }

                            ivCircuit5Switch.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_05_b_09")));

                            // The last question leaves Next disabled and Previous enabled, so
                            // after the final submit the only way left is to step back through the
                            // graded questions.
                            tvNext.setAlpha(0.3f);
                            isNextEnable = false;
                            tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            isPreviousEnable = true;
                            tvPrevious.setAlpha(1f);
                            tvPrevious.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            break;
                    }

                    // Second pass: recolour the options. The chosen one turns green if right or
                    // red if wrong; when it is wrong, the correct one also turns green, and the
                    // remaining option gets the plain yellow pair.
                    switch (selectedAnswer) {
                        case "A":
                            // Example from question 2, where the key is "C" and A is chosen: A
                            // turns red, the check on "B" fails, and the "C" branch paints B
                            // yellow and C green.
                            if (rightAns.equals(selectedAnswer)) {
                                tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                            } else {
                                // In a wrong answer only the chosen option is painted red here;
                                // the nested checks decide which of the other two turns green.
                                tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                if (rightAns.equals("B")) {
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                } else if (rightAns.equals("C")) {
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                }
                            }
                            break;
                        case "B":
                            if (rightAns.equals(selectedAnswer)) {
                                tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                            } else {
                                tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                if (rightAns.equals("A")) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                } else if (rightAns.equals("C")) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                }
                            }
                            break;
                        case "C":
                            if (rightAns.equals(selectedAnswer)) {
                                tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                            } else {
                                tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                if (rightAns.equals("A")) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                } else if (rightAns.equals("B")) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                }
                            }
                            break;
                    }
                    // Removing the listeners means taps on the graded options no longer reach
                    // onClick at all, on top of the isEnableOptions check.
                    tvOptionA.setOnClickListener(null);
                    tvOptionB.setOnClickListener(null);
                    tvOptionC.setOnClickListener(null);
                    // Submit goes back to its disabled look and flag; an option tap on a later
                    // unanswered question turns it on again.
                    tvSubmit.setAlpha(0.3f);
                    isSubmitEnable = false;
                    tvSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                }
                break;
            // Steps back one question and always shows it as a locked, graded review; the options
            // cannot be re-answered from this path.
            case R.id.tv_previous:
                if (isPreviousEnable) {

                    // Hides all circuits first, and the switch below shows only the target one, so
                    // at most one circuit container is visible afterwards.
                    invisibleAllCircuit();
                    currentQuestion -= 1;

                    // Locks the options and Submit even if the question being left was still open;
                    // its answer stays empty and Next will reopen it later.
                    tvOptionA.setOnClickListener(null);
                    tvOptionB.setOnClickListener(null);
                    tvOptionC.setOnClickListener(null);
                    isEnableOptions = false;
                    isSubmitEnable = false;
                    tvSubmit.setAlpha(0.3f);
                    tvSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                    // Shows the target circuit and sets the visibility of option C the same way
                    // the Next switch does: visible only on questions 2 and 5.
                    switch (currentQuestion) {
                        case 1:
                            rlCircuit1.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.GONE);

                            // Arriving at question 1 disables Previous, which is what keeps
                            // currentQuestion from going below 1.
                            isPreviousEnable = false;
                            tvPrevious.setAlpha(0.3f);
                            tvPrevious.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                            break;
                        case 2:
                            rlCircuit2.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            rlCircuit3.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.GONE);

                            break;
                        case 4:
                            rlCircuit4.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.GONE);

                            break;
                        case 5:
                            rlCircuit5.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.VISIBLE);
                            break;
                    }


                    // show the result colours of the answer stored for this question
                    String storedAnswer = quesAnsHashMap.get(this.currentQuestion);
                    // With the key filled for questions 1 to 5 this is never null. An empty
                    // storedAnswer matches none of the cases below, so no option is recoloured.
                    rightAns = correctAnsHashMap.get(currentQuestion);

                    // Same colour rules as the submit recolouring, applied to the stored letter
                    // instead of the live selection.
                    switch (storedAnswer) {
                        case "A":
                            if (rightAns.equals(storedAnswer)) {
                                tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                            } else {
                                tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                if (rightAns.equals("B")) {
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                } else if (rightAns.equals("C")) {
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                }
                            }
                            break;
                        case "B":
                            if (rightAns.equals(storedAnswer)) {
                                tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                            } else {
                                tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                if (rightAns.equals("A")) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                } else if (rightAns.equals("C")) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                }
                            }
                            break;
                        case "C":
                            if (rightAns.equals(storedAnswer)) {
                                tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                            } else {
                                tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                if (rightAns.equals("A")) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                } else if (rightAns.equals("B")) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                }
                            }
                            break;
                    }

                    // Next is always enabled after going back, because the question just left can
                    // be reached again. It is then either replayed or reopened depending on its
                    // stored answer.
                    isNextEnable = true;
                    tvNext.setAlpha(1f);
                    tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
                }
                break;
            // Moves forward one question. It resets the option colours and then either replays the
            // stored result in a locked state or reopens the options for a fresh answer.
            case R.id.tv_next:
                if (isNextEnable) {

                    invisibleAllCircuit();
                    currentQuestion += 1;
                    // Mirrors the visibility switch in Previous, so a question looks the same
                    // whichever way it is reached.
                    switch (currentQuestion) {
                        case 1:
                            rlCircuit1.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.GONE);
                            break;
                        case 2:
                            rlCircuit2.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            rlCircuit3.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.GONE);

                            break;
                        case 4:
                            rlCircuit4.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.GONE);

                            break;
                        case 5:
                            rlCircuit5.setVisibility(View.VISIBLE);
                            tvOptionC.setVisibility(View.VISIBLE);
                            break;
                    }


                    // Neutral colours are painted first. The answered path below then overwrites
                    // them, while the unanswered path leaves them ready for a new choice.
                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));
                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#39bafe", "#fef200", 360));

                    // Any question reached by Next has one before it, so Previous is always
                    // enabled here.
                    isPreviousEnable = true;
                    tvPrevious.setAlpha(1f);
                    tvPrevious.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));

                    // an already answered question is shown with its result and locked options
                    if (quesAnsHashMap.get(currentQuestion).length() > 0) {
                        // For example, Next from question 1 to a question 2 already graded as "A":
                        // the options stay locked, Next stays on, and A is painted red with C
                        // green.
                        isEnableOptions = false;
                        String storedAnswer = quesAnsHashMap.get(this.currentQuestion);
                        rightAns = correctAnsHashMap.get(currentQuestion);

                        // Listeners are removed on top of clearing isEnableOptions, so the
                        // replayed colours cannot be changed by tapping.
                        tvOptionA.setOnClickListener(null);
                        tvOptionB.setOnClickListener(null);
                        tvOptionC.setOnClickListener(null);

                        // Next stays enabled on a replayed question unless it is the last one.
                        // This matches the submit logic, where question 5 leaves Next off.
                        if(currentQuestion==5){
                            isNextEnable=false;
                            tvNext.setAlpha(0.3f);
                            tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
                        }else{
                            isNextEnable=true;
                            tvNext.setAlpha(1f);
                            tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
                        }

                        // Same recolouring rules as Submit and Previous, driven by the stored
                        // letter for this question.
                        switch (storedAnswer) {
                            case "A":
                                if (rightAns.equals(storedAnswer)) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                } else {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                    if (rightAns.equals("B")) {
                                        tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                        tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    } else if (rightAns.equals("C")) {
                                        tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                        tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    }
                                }
                                break;
                            case "B":
                                if (rightAns.equals(storedAnswer)) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                } else {
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                    if (rightAns.equals("A")) {
                                        tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                        tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    } else if (rightAns.equals("C")) {
                                        tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                        tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    }
                                }
                                break;
                            case "C":
                                if (rightAns.equals(storedAnswer)) {
                                    tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                } else {
                                    tvOptionC.setBackground(MediaHelper.createColoredRoundButtonDrawable(redColor, redColor, 360));
                                    if (rightAns.equals("A")) {
                                        tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                        tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                    } else if (rightAns.equals("B")) {
                                        tvOptionA.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fef200", "#fef200", 360));
                                        tvOptionB.setBackground(MediaHelper.createColoredRoundButtonDrawable(greenColor, greenColor, 360));
                                    }
                                }
                                break;
                        }

                    } else {
                        // Unanswered question: options are live again and get their listeners
                        // back. Next stays off until this question is submitted, so questions
                        // cannot be skipped.
                        isEnableOptions = true;
                        tvOptionA.setOnClickListener(this);
                        tvOptionB.setOnClickListener(this);
                        tvOptionC.setOnClickListener(this);
                        isNextEnable=false;
                        tvNext.setAlpha(0.3f);
                        tvNext.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
                    }

                    // Submit is disabled on both paths. On an unanswered question it turns on only
                    // after an option tap, which also replaces the old selectedAnswer from the
                    // previous question.
                    isSubmitEnable=false;
                    tvSubmit.setAlpha(0.3f);
                    tvSubmit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ee6f0b", "#ee6f0b", MkWidgetUtil.findNoPixelsAsPerResolution(6)));
                }
                break;
        }

    }

}
