/*
 * Builds a two-row quiz screen where the learner marks, for metals and for non-metals, how each
 * reacts with oxygen and with water, then grades the answers and offers media for mistakes. The
 * constructor inflates the layout, builds one row per propertiesArray entry and wires the click
 * listeners. Row 0 is a dimmed, pre-answered example and row 1 takes input. Option taps write into
 * the user-answer arrays, and checkEnabality reveals submit once every active row has both
 * answers. Submit calls validate, which marks the rows, locks them and hands off to showTapLayout;
 * revealed wrong-answer icons open playViedeo, and the close button undoes that overlay.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc05;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Vibrator;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * All setup happens in the constructor; the parallel arrays below are indexed by row, and each
 * must hold at least propertiesArray.length entries because every loop runs to that length.
 */
public class CustomView7 extends MSView
{
	/**
	 * Metal answer per row: -1 means not answered yet, 1 the yes option and 0 the no option; row 0
	 * starts at 0 because it is the prefilled example.
	 */
	public int[] metalUserAnswer = {0,-1};
    /**
     * Expected metal answer per row, compared entry by entry with metalUserAnswer in validate.
     */
    public int[] metalCorrectAnswer={0,0};

    /**
     * Non-metal answers use the same encoding as metalUserAnswer; row 0 is preset to 1, matching
     * nonMetalCorrectAnswer.
     */
    public int[] nonMetalUserAnswer = {1,-1};
    public int[] nonMetalCorrectAnswer = {1,1};
    /**
     * One row is inflated per entry, so this length sets the row count and the bound of every loop
     * in the class.
     */
    public String[] propertiesArray = {"Reaction with oxygen", "Reaction with water"};
    
    /**
     * 1 marks a row that takes input and is graded on submit; 0 marks a dimmed example row that
     * gets no option listeners and is graded once during construction.
     */
    public int[] activeScreens= {0,1};
    public LinearLayout parentLinear;
    private ImageView imageView1;
    private ImageView imageView2;
    private VideoView videoView;
    private TextView gridTextView1;
    public  Context context;
    private RelativeLayout wellDone_layout;
    private RelativeLayout video_transperent_layout;
    private RelativeLayout tap_for_viedeo_Layout;
    private ImageView imageViewTapIcon;
    private RelativeLayout viedeo_layout;
    public Button submitButton;
    public Button closeButton;
    private RelativeLayout rootContainer;
    private TextView headerQuestText;
    private RelativeLayout container_layout;
    
    private ImageView rolling_img;
    private Vibrator vibrate;
    private ImageView arrow_img;
    /**
     * Starts true and is only ever cleared, by validate on any wrong answer; showTapLayout reads
     * it to pick the result panel.
     */
    private boolean isWellDone = true;

    public CustomView7(Context context) {
        super(context);
        this.context= context;

        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) vi.inflate(R.layout.cbse_g08_s02_l04_t02_sc03, null);
        addView(rootContainer);
        container_layout = (RelativeLayout) rootContainer.findViewById(R.id.container_layout);
        container_layout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_03_02")));

        vibrate = (Vibrator) this.context
                .getSystemService(Context.VIBRATOR_SERVICE);


        submitButton = (Button) rootContainer.findViewById(R.id.btnSubmit);
        submitButton.setBackground(convertColorIntoBitmap("#3BB9FF","#2DB201"));

        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MediaHelper.playSfx();
                // live 1 grades the learner's rows, then locks every row and shows the result
                // panel.
                validate(submitButton, 1);

            }
        });

        closeButton = (Button) rootContainer.findViewById(R.id.btnClose);
        setButtonState(closeButton);
        // Closing tears down the overlay opened by playViedeo and brings the tap prompt back;
        // hiding video_transperent_layout again re-arms the wrong-icon listeners, whose guard
        // requires it to be invisible.
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {



                viedeo_layout.setVisibility(View.INVISIBLE);
                // Both the video player and the main player are released because playViedeo starts
                // one or the other, depending on which icon was tapped.
                MediaHelper.releaseVideoPlayer();
                MediaHelper.releaseMainPlayer();

                MediaHelper.playSfx();
                tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
                video_transperent_layout.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);

            }
        });

        imageViewTapIcon = (ImageView) rootContainer.findViewById(R.id.imageViewTapIcon);
        tap_for_viedeo_Layout=(RelativeLayout)CommonHelper.setImageAndFindView("t1_03_01", imageViewTapIcon,rootContainer, R.id.tap_for_viedeo);
        viedeo_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_layout);
        video_transperent_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_transperent_layout);
        // The overlay starts hidden, and its visibility is the flag the wrong-icon listeners test
        // before opening media.
        video_transperent_layout.setVisibility(View.INVISIBLE);

        wellDone_layout = (RelativeLayout) rootContainer.findViewById(R.id.wellDone_layout);

        videoView = (VideoView) rootContainer.findViewById(R.id.videoView);
        imageView1 = (ImageView) rootContainer.findViewById(R.id.imageView1);
        imageView2 = (ImageView) rootContainer.findViewById(R.id.imageView2);
        imageView2.setVisibility(View.INVISIBLE);

        parentLinear = (LinearLayout) rootContainer.findViewById(R.id.centralView);

        // validate and disableRadioBtn find rows with parentLinear.getChildAt(i), so rows must be
        // added here in the same order as the array indexes.
        for (int i=0;i< propertiesArray.length;i++)
        {
            // Inflated against parentLinear without attaching, so its layout params are resolved
            // for that parent, then added explicitly below.
            View child = vi.inflate(R.layout.item_repeat_topic2,parentLinear,false);

            // Rows that are not active are shown dimmed
            if(activeScreens[i] == 0)
            {
                child.setBackgroundColor(Color.parseColor("#70000000"));
                child.setAlpha(0.4f);
            }
            parentLinear.addView(child);
            final RelativeLayout metal_radio_btn_yes=(RelativeLayout)child.findViewById(R.id.relativeLayoutMetalYes);
            final RelativeLayout metal_radio_btn_no=(RelativeLayout)child.findViewById(R.id.relativeLayoutMetalNo);
            final RelativeLayout nonMetal_radio_btn_yes=(RelativeLayout)child.findViewById(R.id.relativeLayoutNonMetalYes);
            final RelativeLayout nonMetal_radio_btn_no=(RelativeLayout)child.findViewById(R.id.relativeLayoutNonMetalNo);

            final ImageView metal_radioButton_yes = (ImageView)child.findViewById(R.id.imageViewMetalYes);
            final ImageView metal_radioButton_no = (ImageView)child.findViewById(R.id.imageViewMetalNo);

            final ImageView metal_wrong_img_yes = (ImageView)child.findViewById(R.id.imageViewMetalLeft);
            final ImageView metal_wrong_img_no = (ImageView)child.findViewById(R.id.imageViewMetalRight);
            
            
            final ImageView nonMetal_radioButton_yes = (ImageView)child.findViewById(R.id.imageViewNonMetalYes);
            final ImageView nonMetal_radioButton_no = (ImageView)child.findViewById(R.id.imageViewNonMetalNo);

            final ImageView nonMetal_wrong_img_yes = (ImageView)child.findViewById(R.id.imageViewNonMetalLeft);
            final ImageView nonMetal_wrong_img_no = (ImageView)child.findViewById(R.id.imageViewNonMetalRight);
            
            // Rows after the first relabel their options for the water question; row 0 keeps the
            // labels set in the layout.
            if(i>0)
            {
                ((android.widget.TextView) child.findViewById(R.id.textViewMetalYes)).setText("Do not react");
                ((android.widget.TextView) child.findViewById(R.id.textViewMetalNo)).setText("React");
                ((android.widget.TextView) child.findViewById(R.id.textViewNonMetalYes)).setText("Do not react");
                ((android.widget.TextView) child.findViewById(R.id.textViewNonMetalNo)).setText("React");

            }
            // Both options of each group start with the same image, and the wrong-answer icons get
            // theirs ahead of being revealed.
            metal_wrong_img_yes.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            metal_wrong_img_no.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            metal_radioButton_no.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            metal_radioButton_yes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            nonMetal_wrong_img_yes.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            nonMetal_wrong_img_no.setImageBitmap(MediaHelper.loadImage("t1_03_01"));

            nonMetal_radioButton_no.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            nonMetal_radioButton_yes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            // Copied into a final local so each listener below writes into its own row's slot.
            final int index = i;
            final android.widget.TextView gridTextView = (android.widget.TextView) child.findViewById(R.id.tvProperty);
            gridTextView.setText(propertiesArray[i]);
            // Wrong-answer icons stay hidden until validate reveals the one beside a mistaken
            // choice.
            metal_wrong_img_yes.setVisibility(View.INVISIBLE);
            metal_wrong_img_yes.setClickable(false);
            
            metal_wrong_img_no.setVisibility(View.INVISIBLE);
            metal_wrong_img_no.setClickable(false);
            
            nonMetal_wrong_img_yes.setVisibility(View.INVISIBLE);
            nonMetal_wrong_img_yes.setClickable(false);
            
            nonMetal_wrong_img_no.setVisibility(View.INVISIBLE);
            nonMetal_wrong_img_no.setClickable(false);


            // Only active rows record answers; the example row's option layouts get no listener,
            // so its preset answers cannot change.
            if(activeScreens[i] == 1)
            {
                metal_radio_btn_yes.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        vibrateDevice();
                        // The pick is stored before checkEnabality, which reads these arrays to
                        // decide whether submit can appear; releasing the main player stops its
                        // audio once the learner answers.
                        metalUserAnswer[index] =1 ;
                        toggleRadioButtonMetal(metal_radioButton_yes,metal_radioButton_no,true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();

                    }
                });

                metal_radio_btn_no.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        vibrateDevice();
                        metalUserAnswer[index] =0 ;
                        toggleRadioButtonMetal(metal_radioButton_yes,metal_radioButton_no,false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();

                    }
                });

                nonMetal_radio_btn_yes.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        vibrateDevice();
                        nonMetalUserAnswer[index] =1 ;
                        toggleRadioButtonNonMetal(nonMetal_radioButton_yes,nonMetal_radioButton_no,true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();

                    }
                });

                nonMetal_radio_btn_no.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        vibrateDevice();
                        nonMetalUserAnswer[index] =0 ;
                        toggleRadioButtonNonMetal(nonMetal_radioButton_yes,nonMetal_radioButton_no,false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();

                    }
                });
            }

            // Metal icons open media 0 (video) and non-metal icons media 1 (still image with
            // narration); the visibility check stops a second tap from restarting media while the
            // overlay is up.
            metal_wrong_img_yes.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        playViedeo(0);

                        MediaHelper.playSfx();
                    }
                }
            });

            metal_wrong_img_no.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        playViedeo(0);

                        MediaHelper.playSfx();
                    }
                }
            });
            nonMetal_wrong_img_yes.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        playViedeo(1);

                        MediaHelper.playSfx();
                    }
                }
            });

            nonMetal_wrong_img_no.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        playViedeo(1);

                        MediaHelper.playSfx();
                    }
                }
            });
        }
        // live 0 grades only the example rows, so their preset answers show as marked before the
        // learner acts, with no row locked and no result panel. Trace for row 0: metal 0 equals 0,
        // so imageViewMetalNo gets t1_03_05; non-metal 1 equals 1, so imageViewNonMetalYes gets it
        // too.
        validate(submitButton, 0);
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l04_t02_sc05");
        // Frees the main player when the screen is destroyed.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Returns with no change while any active row still has -1 in either array; for example, with
     * only the metal choice made in row 1, nonMetalUserAnswer[1] is -1 and submit stays as it was.
     * Once all are set it shows submit and makes it clickable; nothing here hides it again.
     */
    private void checkEnabality() {

        for (int i=0;i< propertiesArray.length;i++)
        {
            if (activeScreens[i] == 1) {
                if (metalUserAnswer[i] == -1 || nonMetalUserAnswer[i] == -1)
                {
                    return;
                }
            }
        }

            submitButton.setVisibility(View.VISIBLE);
        submitButton.setClickable(true);
    }

    /**
     * Disables the four option layouts of one row; a disabled view does not fire its click
     * listener, so answers are frozen after submit.
     */
    private void disableRadioBtn(int position)
    {
        ((RelativeLayout)parentLinear.getChildAt(position).findViewById(R.id.relativeLayoutMetalYes)).setEnabled(false);
        ((RelativeLayout)parentLinear.getChildAt(position).findViewById(R.id.relativeLayoutMetalNo)).setEnabled(false);
        ((RelativeLayout)parentLinear.getChildAt(position).findViewById(R.id.relativeLayoutNonMetalYes)).setEnabled(false);
        ((RelativeLayout)parentLinear.getChildAt(position).findViewById(R.id.relativeLayoutNonMetalNo)).setEnabled(false);

    }

    /**
     * Position 0 shows the video view and plays the video; any other value hides the video view
     * and shows a still image while narration plays. The close button is made visible in both
     * cases.
     */
    private void playViedeo(int position) {
        video_transperent_layout.setVisibility(View.VISIBLE);
         closeButton.setVisibility(View.VISIBLE);
        if (position == 0)
        {
            videoView.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.INVISIBLE);
            viedeo_layout.setVisibility(View.VISIBLE);
            MediaHelper.playVideo(videoView,"cbse_g08_s02_l04_t02_sc05_sodium");

        } else
        {
            videoView.setVisibility(View.INVISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            viedeo_layout.setVisibility(View.VISIBLE);
            MediaHelper.playAudio("cbse_g08_s02_l04_t02_sc05_nonmetal");
            imageView1.setImageBitmap(MediaHelper.loadJpgBitmap("t2_05_01_sulphur"));
        }
    }

    /**
     * The pressed image is added before WILD_CARD because a StateListDrawable uses the first added
     * state that matches, and the wildcard matches every state.
     */
    private void setButtonState(Button button) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_pressed},
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_37")));
        sld.addState(StateSet.WILD_CARD, new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_33")));

        button.setBackground(sld);
    }

    /**
     * After submit, no recorded mistake gives the well-done panel with its audio; otherwise the
     * tap-for-video prompt appears with its audio so the learner can open the explanations.
     */
    private void showTapLayout() {
        if (isWellDone) {

            wellDone_layout.setVisibility(View.VISIBLE);
            MediaHelper.playAudio("cbse_g08_s02_l04_t02_f10WellDone");
        }else
        {
            tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
            MediaHelper.playAudio("cbse_g08_s02_l04_t02_sc03_that_no");
        }
    }
    // Pressed state uses color1, every other state color2
    public StateListDrawable convertColorIntoBitmap(String color1,String color2) {

        // setColor later replaces these gradient colours with one solid fill, so the arrays only
        // seed the constructor; Color.parseColor throws IllegalArgumentException on a malformed
        // colour string.
        int[] colors3 = {Color.BLUE, Color.RED, Color.BLUE};


        GradientDrawable grad0 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors3);
        ViewHelper.configureGradient(grad0, 1, 140.0f, 0.0f, 0.45f);
        grad0.setColor(Color.parseColor( color1));
        // setCornerRadii reads the first eight values as four x/y pairs, so all four corners get
        // the same rounding.
        grad0.setCornerRadii(new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f});

        int[] colors2 = {Color.BLUE, Color.RED, Color.BLUE};

        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors2);
        ViewHelper.configureGradient(grad, 1, 140.0f, 0.0f, 0.45f);
        grad.setColor(Color.parseColor(color2));

        // Pressed is added ahead of the catch-all because states are matched in the order they
        // were added.
        StateListDrawable colorDrawable = EditTextUtil.createStateList(grad, new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f});
        colorDrawable.addState(new int[]{android.R.attr.state_pressed}, grad0);


        colorDrawable.addState(StateSet.WILD_CARD, grad);
        return colorDrawable;
    }
    /**
     * Called with the yes image as rightButton and the no image as wrongButton. With true,
     * "t1_03_03" goes to the helper with the yes image and the returned bitmap is set on the no
     * image; with false the two names swap.
     */
    private void toggleRadioButtonMetal(ImageView rightButton,ImageView wrongButton,boolean isRightSelected)
    {
        if(isRightSelected)
        {
            wrongButton.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", rightButton, "t1_03_02"));

        }
        else
        {
            wrongButton.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther( "t1_03_02", rightButton, "t1_03_03"));

        }

    }
    /**
     * Same swap as toggleRadioButtonMetal, applied to a row's non-metal pair.
     */
    private void toggleRadioButtonNonMetal(ImageView rightButton, ImageView wrongButton, boolean isRightSelected) {
        if(isRightSelected)
        {
            wrongButton.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", rightButton, "t1_03_02"));

        }
        else
        {
            wrongButton.setImageBitmap(
                    androidx.appcompat.widget.UiHelper.setImageAndLoadOther( "t1_03_02", rightButton, "t1_03_03"));

        }

    }
    /**
     * A 100 ms buzz on each option tap.
     */
    private void vibrateDevice()
    {
        vibrate.vibrate(100);

    }

    /**
     * Grades the rows whose activeScreens value equals live: 0 for the example rows during
     * construction, 1 for the learner's rows on submit. A correct pick puts t1_03_05 on the
     * expected option. A wrong pick puts t1_03_04 on the option chosen, reveals the wrong-answer
     * icon on that side and clears isWellDone.
     */
    public void validate(final Button button, int live)
    {
        boolean radioMetalPropertyCorrect, radioNonMetalPropertyCorrect;

        for (int i=0;i< propertiesArray.length;i++)
        {
            if (!(activeScreens[i] != live))
            {
                radioMetalPropertyCorrect = metalCorrectAnswer[i] == metalUserAnswer[i];
                radioNonMetalPropertyCorrect = nonMetalCorrectAnswer[i] == nonMetalUserAnswer[i];

                if (radioMetalPropertyCorrect) {
                    int metalCorrect = metalCorrectAnswer[i];
                    // Expected 1 selects the yes image, 0 the no image.
                    ImageView imgView = metalCorrect == 1 ? ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes)) : ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo));
                    imgView.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                } else {
                    // The pick differs from the expected value, so expected 1 means the learner
                    // chose no: the right-hand icon and the no image are marked. For example,
                    // metalUserAnswer[1] = 1 against metalCorrectAnswer[1] = 0 takes the else
                    // branch and marks the yes side.
                    if (metalCorrectAnswer[i] == 1) {

                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalRight)).setVisibility(View.VISIBLE);
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo)).setImageBitmap(MediaHelper.loadImage("t1_03_04"));

                    } else {

                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalLeft)).setVisibility(View.VISIBLE);
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes)).setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    }
                    // A single wrong answer is enough to lose the well-done panel.
                    isWellDone = false;
                }
                if (radioNonMetalPropertyCorrect) {
                    int metalCorrect = nonMetalCorrectAnswer[i];

                    ImageView imgView = metalCorrect == 1 ? ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes)) : ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo));
                    imgView.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                } else {
                    // Same branch logic as the metal pair, using the non-metal ids and arrays.
                    if (nonMetalCorrectAnswer[i] == 1) {

                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalRight)).setVisibility(View.VISIBLE);
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo)).setImageBitmap(MediaHelper.loadImage("t1_03_04"));

                    } else {

                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalLeft)).setVisibility(View.VISIBLE);
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes)).setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    }
                    // A non-metal mistake clears the flag just as a metal one does.
                    isWellDone = false;


                }
            }
            // Runs for every row, graded or not, so on submit the button hides and all rows lock
            // whatever their activeScreens value.
            if(live == 1) {
                button.setVisibility(View.INVISIBLE);
                disableRadioBtn(i);
            }
        }
        // The result panel is shown only on submit, after every row has been locked.
        if(live == 1) {
            showTapLayout();
        }
    }

}
