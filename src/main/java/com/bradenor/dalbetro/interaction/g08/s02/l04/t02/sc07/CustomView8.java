/*
 * Builds a quiz screen of three rows, each asking whether metals and non-metals show a property,
 * where only rows flagged in activeScreens accept taps and the others appear pre-answered and
 * dimmed. The constructor inflates the layout, wires all listeners and then calls validate with
 * interaction 0 to mark the pre-filled rows. Answer taps write into metalUserAnswer or
 * nonMetalUserAnswer and call checkEnabality, which reveals the submit button once every active
 * row has both answers. Submit calls validate with interaction 1 to mark the active rows, lock
 * every row and show either the well-done panel or the tap-for-video panel. A wrong answer reveals
 * a left or right image that opens a media panel through playViedeo, and the close button leaves
 * it again; the visibility of video_transperent_layout is the shared flag that keeps at most one
 * panel open.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t02.sc07;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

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

import app.util2.MediaHelper;

public class CustomView8 extends MSView {
    public LinearLayout parentLinear;
    public Context context;
    private RelativeLayout rootContainer, video_transperent_layout, tap_for_viedeo_Layout, viedeo_layout, wellDone_layout;
    private RelativeLayout container_layout;
        private ImageView rolling_img;
        private ImageView arrow_img;
    private TextView headerQuestText, gridTextView1;
    public Button submitButton, closeButton;
    /**
     * Answers are indexed by row. 1 means the option in the "Yes" layouts, 0 the option in the
     * "No" layouts, and -1 means nothing is chosen yet, which checkEnabality treats as unanswered.
     * Rows 0 and 1 are preset equal to the correct answers, so validate(submitButton, 0) marks
     * them as matching and leaves isWellDone true.
     */
    public int[] metalCorrectAnswer = {0, 0, 0},  metalUserAnswer = {0,0,-1};
    public int[] nonMetalCorrectAnswer = {1, 1, 1}, nonMetalUserAnswer = {1,1,-1};
    public String[] propertiesArray = {"Reaction with oxygen", "Reaction with water", "Reaction with acids"};
    /**
     * 1 marks a row the user answers: it gets tap listeners and is checked on submit. 0 marks a
     * pre-answered row that is dimmed and checked during construction.
     */
    public int[] activeScreens = {0,0,1};
    /**
     * Starts true and is only cleared by validate when a checked answer differs from the correct
     * one; showTapLayout reads it after submit to pick the panel and audio.
     */
    private boolean isWellDone = true;
    private Vibrator vibrate;
    private VideoView videoView;
    private ImageView imageViewTapIcon, imageView1, imageView2;

    public CustomView8(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Setting the root layout from XML
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l04_t02_sc03, null);
        addView(rootContainer);

        container_layout = (RelativeLayout)rootContainer.findViewById(R.id.container_layout);
        container_layout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t2_03_02")));

        vibrate  = (Vibrator)this.context.getSystemService(context.VIBRATOR_SERVICE);

        // Submit Button
        submitButton = (Button) rootContainer.findViewById(R.id.btnSubmit);
        // Colour arguments go in order pressed, then default, so this button shows the second
        // colour until it is pressed.
        submitButton.setBackground(convertColorIntoBitmap("#3BB9FF", "#2DB201"));

        submitButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MediaHelper.playSfx();
                validate(submitButton, 1);

            }
        });

        //Setting close button
        closeButton = (Button) rootContainer.findViewById(R.id.btnClose);
        setButtonState(closeButton);
        closeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the media panel and frees both players before the tap panel is shown
                // again. Hiding video_transperent_layout reopens the guard that the left and right
                // image listeners check before calling playViedeo.
                viedeo_layout.setVisibility(View.INVISIBLE);
                MediaHelper.releaseVideoPlayer();
                MediaHelper.releaseMainPlayer();
                MediaHelper.playSfx();
                tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
                video_transperent_layout.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
            }
        });

        imageViewTapIcon = (ImageView) rootContainer.findViewById(R.id.imageViewTapIcon);
        tap_for_viedeo_Layout   = (RelativeLayout) CommonHelper.setImageAndFindView("t1_03_01", imageViewTapIcon, rootContainer, R.id.tap_for_viedeo);

        viedeo_layout   = (RelativeLayout) rootContainer.findViewById(R.id.video_layout);
        video_transperent_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_transperent_layout);
        video_transperent_layout.setVisibility(View.INVISIBLE);

        wellDone_layout   = (RelativeLayout) rootContainer.findViewById(R.id.wellDone_layout);

        videoView = (VideoView) rootContainer.findViewById(R.id.videoView);
        imageView1 = (ImageView) rootContainer.findViewById(R.id.imageView1);
        imageView2 = (ImageView) rootContainer.findViewById(R.id.imageView2);
        imageView2.setVisibility(View.INVISIBLE);

        parentLinear = (LinearLayout) rootContainer.findViewById(R.id.centralView);

        // Builds one row per property. Because rows are added in order, row i becomes child i of
        // parentLinear, and validate and disableRadioBtn rely on that index to find a row's views.
        for (int i = 0; i < propertiesArray.length; i++) {
            View item_view = inflater.inflate(R.layout.item_repeat_topic2, parentLinear, false);
            // The anonymous listeners need an effectively final copy of the loop index to know
            // which answer slot they write.
            final int j = i;
            // Pre-answered rows are drawn translucent to show they cannot be changed.
            if(activeScreens[i] == 0){
                item_view.setBackgroundColor(Color.parseColor("#70000000"));
                item_view.setAlpha((float)0.4);
            }
            parentLinear.addView(item_view);
            RelativeLayout rl_metal_yes = (RelativeLayout) item_view.findViewById(R.id.relativeLayoutMetalYes);
            RelativeLayout rl_metal_no = (RelativeLayout) item_view.findViewById(R.id.relativeLayoutMetalNo);
            RelativeLayout rl_non_metal_yes = (RelativeLayout) item_view.findViewById(R.id.relativeLayoutNonMetalYes);
            RelativeLayout rl_non_metal_no = (RelativeLayout) item_view.findViewById(R.id.relativeLayoutNonMetalNo);

            final ImageView metalYesRadiobtn = (ImageView) item_view.findViewById(R.id.imageViewMetalYes);
            final ImageView metalNoRadiobtn = (ImageView) item_view.findViewById(R.id.imageViewMetalNo);
            final ImageView metalLeftImg = (ImageView) item_view.findViewById(R.id.imageViewMetalLeft);
            final ImageView metalRightImg = (ImageView) item_view.findViewById(R.id.imageViewMetalRight);

            final ImageView non_metal_yes = (ImageView) item_view.findViewById(R.id.imageViewNonMetalYes);
            final ImageView non_metal_no = (ImageView) item_view.findViewById(R.id.imageViewNonMetalNo);
            final ImageView non_metal_left_img = (ImageView) item_view.findViewById(R.id.imageViewNonMetalLeft);
            final ImageView non_metal_right_img = (ImageView) item_view.findViewById(R.id.imageViewNonMetalRight);

            // Rows after the first relabel both options, so in those rows the option stored as 1
            // reads "Do not react" and the option stored as 0 reads "React". For example, row 2
            // (acids) expects metal 0, the "React" option, and non-metal 1, the "Do not react"
            // option.
            if(i > 0){
                TextView metalYesTV = (TextView) item_view.findViewById(R.id.textViewMetalYes);
                TextView metalNoTV = (TextView) item_view.findViewById(R.id.textViewMetalNo);
                metalYesTV.setText("Do not react");
                metalNoTV.setText("React");

                TextView non_metal_yes_TV = (TextView) item_view.findViewById(R.id.textViewNonMetalYes);
                TextView non_metal_no_TV = (TextView) item_view.findViewById(R.id.textViewNonMetalNo);
                non_metal_yes_TV.setText("Do not react");
                non_metal_no_TV.setText("React");
            }

            metalLeftImg.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            metalRightImg.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            metalNoRadiobtn.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            metalYesRadiobtn.setImageBitmap(MediaHelper.loadImage("t1_03_02"));

            non_metal_left_img.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            non_metal_right_img.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            non_metal_no.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            non_metal_yes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));

            TextView property = (TextView) item_view.findViewById(R.id.tvProperty);
            property.setText(propertiesArray[i]);

            // The left and right images start hidden. validate shows only the one tied to a wrong
            // answer, and a hidden view receives no taps, so they act as the way into the media
            // only after a mistake.
            metalLeftImg.setVisibility(View.INVISIBLE);
            metalLeftImg.setClickable(false);
            metalRightImg.setVisibility(View.INVISIBLE);
            metalRightImg.setClickable(false);

            non_metal_left_img.setVisibility(View.INVISIBLE);
            non_metal_left_img.setClickable(false);
            non_metal_right_img.setVisibility(View.INVISIBLE);
            non_metal_right_img.setClickable(false);

            // Only active rows get answer listeners; pre-answered rows keep their preset values
            // and ignore taps.
            if(activeScreens[i] == 1){

                rl_metal_yes.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        vibrateDevice();
                        // Each tap vibrates, stores the choice, swaps the two option images,
                        // rechecks whether submit can be shown and releases the main player, which
                        // stops narration when the user interacts.
                        metalUserAnswer[j] = 1;
                        toggleRadioButtonMetal(metalYesRadiobtn, metalNoRadiobtn, true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });

                rl_metal_no.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        vibrateDevice();
                        metalUserAnswer[j] = 0;
                        toggleRadioButtonMetal(metalYesRadiobtn, metalNoRadiobtn, false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });

                rl_non_metal_yes.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        vibrateDevice();
                        nonMetalUserAnswer[j] = 1;
                        toggleRadioButtonNonMetal(non_metal_yes, non_metal_no, true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });

                rl_non_metal_no.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vibrateDevice();
                        nonMetalUserAnswer[j] = 0;
                        toggleRadioButtonNonMetal(non_metal_yes, non_metal_no, false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
            }

            // Metal images open the video (index 0) and non-metal images open the audio-and-image
            // panel (index 1). The visibility check keeps a second tap from restarting media while
            // a panel is already open.
            metalLeftImg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        playViedeo(0);
                        MediaHelper.playSfx();
                    }
                }
            });

            metalRightImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0)
                {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        playViedeo(0);
                        MediaHelper.playSfx();
                    }
                }
            });

            non_metal_left_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        playViedeo(1);
                        MediaHelper.playSfx();
                    }
                }
            });

            non_metal_right_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        playViedeo(1);
                        MediaHelper.playSfx();
                    }
                }
            });

        }

        // Marks the pre-answered rows (activeScreens 0). Interaction 0 neither hides the button
        // nor locks rows nor shows an end panel.
        validate(submitButton, 0);
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l04_t02_sc07");
        // Releases the main player when the screen is destroyed, so the intro or feedback audio
        // does not outlive the view.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Returns at the first active row that still has -1 for the metal or non-metal answer.
     * Otherwise it shows submit and makes it clickable. With the preset arrays only row 2 is
     * checked, so submit appears after both of its choices are made, in either order.
     */
    private void checkEnabality() {

        for (int i = 0; i < propertiesArray.length; i++) {
            if(activeScreens[i] == 1 && (metalUserAnswer[i] == -1 || nonMetalUserAnswer[i] == -1)){
                return;
            }
        }
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setClickable(true);
    }

    /**
     * Disables the four option layouts of one row. A disabled view does not deliver taps to its
     * click listener, so answers cannot change after submit and checkEnabality is not reached
     * again.
     */
    private void disableRadioBtn(final int position){
        final RelativeLayout metalYes = (RelativeLayout) parentLinear.getChildAt(position).findViewById(R.id.relativeLayoutMetalYes);
        final RelativeLayout metalNo = (RelativeLayout) parentLinear.getChildAt(position).findViewById(R.id.relativeLayoutMetalNo);
        final RelativeLayout nonMetalYes = (RelativeLayout) parentLinear.getChildAt(position).findViewById(R.id.relativeLayoutNonMetalYes);
        final RelativeLayout nonMetalNo = (RelativeLayout) parentLinear.getChildAt(position).findViewById(R.id.relativeLayoutNonMetalNo);

        metalYes.setEnabled(false);
        metalNo.setEnabled(false);
        nonMetalYes.setEnabled(false);
        nonMetalNo.setEnabled(false);
    }

    /**
     * Opens the media panel and close button. Index 0 plays a video in videoView; any other index
     * hides the video, plays audio and shows a still image in imageView1 instead.
     */
    private void playViedeo(int index){
        video_transperent_layout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        if(index == 0){
            videoView.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.INVISIBLE);
            viedeo_layout.setVisibility(View.VISIBLE);
            MediaHelper.playVideo(videoView, "cbse_g08_s02_l04_t02_sc07_sodium");
        }else{
            videoView.setVisibility(View.INVISIBLE);
            imageView1.setVisibility(View.VISIBLE);
            viedeo_layout.setVisibility(View.VISIBLE);
            MediaHelper.playAudio("cbse_g08_s02_l04_t02_sc07_nonmetal");
            imageView1.setImageBitmap(MediaHelper.loadJpgBitmap("t2_07_01_sulphur_ha"));
        }
    }

    /**
     * The pressed entry is added before WILD_CARD because a StateListDrawable uses the first entry
     * whose states match, and WILD_CARD matches every state.
     */
    private void setButtonState(Button btn){
        StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
            new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_37")));

        stateListDrawable.addState(StateSet.WILD_CARD, new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_33")));

        btn.setBackground(stateListDrawable);
    }

    /**
     * Called only after submit. A fully correct screen shows the well-done panel with its audio;
     * otherwise the tap-for-video panel appears with a different clip, pointing the user to the
     * revealed images.
     */
    private void showTapLayout(){
        String Audio;
        if(isWellDone){
            Audio = "cbse_g08_s02_l04_t02_f10WellDone";
            wellDone_layout.setVisibility(View.VISIBLE);
        }else{
            Audio = "cbse_g08_s02_l04_t02_sc03_that_no";
            tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
        }
        MediaHelper.playAudio(Audio);
    }

    /**
     * The bitmap returned by the helper becomes the "no" image, and the helper also receives the
     * "yes" view with the other asset name. Selecting yes passes "t1_03_03" first and selecting no
     * swaps the two names, so the two options always show opposite images.
     */
    private void toggleRadioButtonMetal(ImageView yes, ImageView no, final boolean selected) {
        no.setImageBitmap(selected ? androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", yes, "t1_03_02") : androidx.appcompat.widget.UiHelper
            .setImageAndLoadOther("t1_03_02", yes, "t1_03_03"));
    }

    /**
     * Same image swap as toggleRadioButtonMetal, applied to the non-metal pair of a row.
     */
    private void toggleRadioButtonNonMetal(ImageView yes, ImageView no, final boolean selected) {
        no.setImageBitmap(selected ? androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", yes, "t1_03_02") : androidx.appcompat.widget.UiHelper
            .setImageAndLoadOther("t1_03_02", yes, "t1_03_03"));
    }

    /**
     * Vibrates for 100 milliseconds as tap feedback.
     */
    private void vibrateDevice() {
        vibrate.vibrate(100);
    }

    /**
     * Builds a pressed drawable in color1 and a default drawable in color2 with the same gradient
     * settings. setColor gives each a solid fill, replacing the gradient colours passed to the
     * constructor.
     */
    public StateListDrawable convertColorIntoBitmap(String color1, String color2) {
        GradientDrawable gRightDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
            new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        ViewHelper.configureGradient(gRightDrawable, 1, 140f, 0, 0.45f);
        gRightDrawable.setColor(Color.parseColor(color1));
        gRightDrawable.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8, 8});

        GradientDrawable gRightDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
            new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        ViewHelper.configureGradient(gRightDrawable2, 1, 140f, 0, 0.45f);
        gRightDrawable2.setColor(Color.parseColor(color2));

        StateListDrawable sld = EditTextUtil.createStateList(gRightDrawable2,
        new float[]{8, 8, 8, 8, 8, 8, 8, 8, 8});
        // Pressed is added ahead of WILD_CARD so that the pressed state is matched first.
        sld.addState(new int[]{android.R.attr.state_pressed}, gRightDrawable);
        sld.addState(StateSet.WILD_CARD, gRightDrawable2);
        return sld;
    }

    /**
     * Checks each row whose activeScreens value equals interaction. A matching answer gets image
     * "t1_03_05" on the chosen option. A wrong answer reveals the left or right image and gets
     * "t1_03_04" on the option that was chosen instead, then clears isWellDone.
     */
    public void validate(Button btn, int interaction) {
        for (int i = 0; i < propertiesArray.length; i++) {
            if(activeScreens[i] == interaction){
                // For example, if row 2 expects metal 0 and the user picked 1, the else branch
                // shows imageViewMetalLeft and marks imageViewMetalYes.
                if (metalCorrectAnswer[i] == metalUserAnswer[i]) {
                    if (metalCorrectAnswer[i] == 1) {
                        final ImageView ansIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes);
                        ansIcon.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                    } else {
                        final ImageView ansIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo);
                        ansIcon.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                    }
                } else {
                    // When the expected answer is 1, the wrong pick must be the "No" option, and
                    // the right-side image is revealed. When it is 0, the wrong pick is "Yes" and
                    // the left-side image is revealed.
                    if (metalCorrectAnswer[i] == 1) {
                        ImageView rightIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalRight);
                        rightIcon.setVisibility(View.VISIBLE);

                        final ImageView wrongAnsIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo);
                        wrongAnsIcon.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    } else {
                        ImageView rightIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalLeft);
                        rightIcon.setVisibility(View.VISIBLE);

                        final ImageView wrongAnsIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes);
                        wrongAnsIcon.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    }
                    // Any single mismatch, in either column or any checked row, makes the end
                    // panel the tap-for-video one.
                    isWellDone = false;
                }

                if (nonMetalCorrectAnswer[i] == nonMetalUserAnswer[i]) {
                    if (nonMetalCorrectAnswer[i] == 1) {
                        final ImageView ansIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes);
                        ansIcon.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                    } else {
                        final ImageView ansIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo);
                        ansIcon.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                    }
                } else {
                    if (nonMetalCorrectAnswer[i] == 1) {
                        ImageView rightIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalRight);
                        rightIcon.setVisibility(View.VISIBLE);

                        final ImageView wrongAnsIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo);
                        wrongAnsIcon.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    } else {
                        ImageView rightIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalLeft);
                        rightIcon.setVisibility(View.VISIBLE);

                        final ImageView wrongAnsIcon = (ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes);
                        wrongAnsIcon.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    }
                    isWellDone = false;
                }
            }
            // This sits outside the activeScreens check, so on submit every row is locked,
            // including the pre-answered ones, and the button is hidden.
            if(interaction == 1){
                btn.setVisibility(View.INVISIBLE);
                disableRadioBtn(i);
            }
        }
        // The end panel is chosen only after all rows are checked, so isWellDone reflects every
        // mismatch.
        if(interaction == 1){
            showTapLayout();
        }
    }
}
