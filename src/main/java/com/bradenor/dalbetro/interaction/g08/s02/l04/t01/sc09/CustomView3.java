/*
 * Builds a quiz screen of six property rows, each asking yes or no once for metals and once for
 * non-metals; only rows flagged 1 in activeScreens take input, and the others show answers that
 * are already filled in and marked. Answers live in parallel int arrays indexed by row, using 1
 * for yes, 0 for no and -1 for not answered. The choice listeners write these arrays and call
 * checkEnabality, which shows the submit button once every active row has both answers. Submitting
 * calls validate with status 1, which marks the active rows, locks every row and calls
 * showTapLayout. Wrong answers reveal video icons that play a clip in an overlay, and the close
 * button dismisses it.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc09;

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

public class CustomView3 extends MSView {
    /**
     * Root of the inflated layout; every view lookup goes through it, and createNewVideoView takes
     * its context from it.
     */
    private final RelativeLayout rootContainer;
    private final RelativeLayout container_layout;
    public Button closeButton, submitButton;
    private Vibrator vibrate;
    private ImageView imageViewTapIcon;
    private RelativeLayout video_transperent_layout,tap_for_viedeo_Layout,viedeo_layout,wellDone_layout,videoContainer;
    public LinearLayout parentLinear;
    public Context context;
    private TextView gridTextView1;
    private TextView headerQuestText;
    private ImageView arrow_img;
    private ImageView rolling_img;

    /**
     * Per-row answer arrays, indexed like propertiesArray and like the children of parentLinear.
     * The constructor replaces them with literal arrays, and each of those must keep the length of
     * propertiesArray because every loop runs to propertiesArray.length.
     */
    public int metalCorrectAnswer[] = new int[6];
    public int metalUserAnswer[] = new int[6];
    public int nonMetalCorrectAnswer[] = new int[6];
    public int nonMetalUserAnswer[] = new int[6];
    public String propertiesArray [] = new String[6];
    /**
     * A value of 1 marks a row the learner answers; 0 marks a dimmed row whose answers are preset
     * and marked at construction.
     */
    public int activeScreens[] = new int[6];
    /**
     * Starts true and only validate changes it, setting it false on any mismatch; showTapLayout
     * reads it to choose the prompt, and nothing sets it back to true.
     */
    private boolean isWellDone = true;
    public CustomView3(Context context){
        super(context);
        this.context = context;
        // With these values, rows 0 to 4 come preset to the correct answers (metal yes, non-metal
        // no), and only row 5 starts at -1 on both sides, waiting for input.
        metalCorrectAnswer = new int[]{1,1,1,1,1,1};
        metalUserAnswer = new int[]{1,1,1,1,1,-1};

        nonMetalCorrectAnswer = new int[]{0,0,0,0,0,0};
        nonMetalUserAnswer = new int[]{0,0,0,0,0,-1};

        propertiesArray = new String[]{"Hardness","Malleability","Ductility","Sonority","Electrical conductivity","Heat conductivity"};
        // Only the last row is active, so the learner answers just that row.
        activeScreens = new int[]{0,0,0,0,0,1};

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc03, null);
        addView(rootContainer);

        closeButton = (Button) rootContainer.findViewById(R.id.btnClose);
        container_layout = (RelativeLayout)rootContainer.findViewById(R.id.container_layout);
        container_layout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap("t1_03_06")));

        vibrate =(Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);

        submitButton = (Button) rootContainer.findViewById(R.id.btnSubmit);
        // The first colour is used while pressed, the second in every other state.
        submitButton.setBackground(convertColorIntoBitmap("#3BB9FF", "#2DB201"));


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewButton) {
                MediaHelper.playSfx();
                validate(submitButton, 1);
            }
        });
        setButtonState(closeButton);
        // Undoes playViedeo: hides the video, releases the video player, shows the tap prompt and
        // hides the overlay, which lets the video icons respond again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaHelper.playSfx();
                viedeo_layout.setVisibility(View.INVISIBLE);
                MediaHelper.releaseVideoPlayer();
                tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
                video_transperent_layout.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
            }
        });

        //for video transparent layout

        imageViewTapIcon = (ImageView) rootContainer.findViewById(R.id.imageViewTapIcon);
        video_transperent_layout = (RelativeLayout) CommonHelper.setImageAndFindView("t1_03_01", imageViewTapIcon, rootContainer, R.id.video_transperent_layout);
        // The overlay starts hidden; the video-icon listeners check its visibility so that a
        // second clip cannot start while one is showing.
        video_transperent_layout.setVisibility(View.INVISIBLE);
            tap_for_viedeo_Layout = (RelativeLayout) rootContainer.findViewById(R.id.tap_for_viedeo);
            viedeo_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_layout);
        videoContainer = (RelativeLayout) rootContainer.findViewById(R.id.videoContainer);
        wellDone_layout = (RelativeLayout) rootContainer.findViewById(R.id.wellDone_layout);

        //fetching reference for linearlayout
        parentLinear = (LinearLayout) rootContainer.findViewById(R.id.centralView);

        // Inflates one row per property; row i is added as child i of parentLinear, which is how
        // validate and disableRadioBtn later find it by index.
        for (int i = 0; i< propertiesArray.length ; i++){
            View childView = inflater.inflate(R.layout.item_repeat,parentLinear,false);
            // Inactive rows get a dark background and 40 percent opacity to show that they are
            // fixed.
            if (activeScreens[i] == 0){
                childView.setBackgroundColor(Color.parseColor("#70000000"));
                childView.setAlpha(0.4f);
            }
            parentLinear.addView(childView);


            final RelativeLayout relativeLayoutMetalYes  = (RelativeLayout) childView.findViewById(R.id.relativeLayoutMetalYes);
            final RelativeLayout relativeLayoutMetalNo  = (RelativeLayout) childView.findViewById(R.id.relativeLayoutMetalNo);
            final RelativeLayout relativeLayoutNonMetalYes  = (RelativeLayout) childView.findViewById(R.id.relativeLayoutNonMetalYes);
            final RelativeLayout relativeLayoutNonMetalNo  = (RelativeLayout) childView.findViewById(R.id.relativeLayoutNonMetalNo);

            final ImageView imageViewMetalYes = (ImageView) childView.findViewById(R.id.imageViewMetalYes);
            final ImageView imageViewMetalNo = (ImageView) childView.findViewById(R.id.imageViewMetalNo);
            final ImageView imageViewMetalLeft = (ImageView) childView.findViewById(R.id.imageViewMetalLeft);
            final ImageView imageViewMetalRight = (ImageView) childView.findViewById(R.id.imageViewMetalRight);
            final ImageView imageViewNonMetalYes = (ImageView) childView.findViewById(R.id.imageViewNonMetalYes);
            final ImageView imageViewNonMetalNo = (ImageView) childView.findViewById(R.id.imageViewNonMetalNo);
            final ImageView imageViewNonMetalLeft = (ImageView) childView.findViewById(R.id.imageViewNonMetalLeft);
            final ImageView imageViewNonMetalRight = (ImageView) childView.findViewById(R.id.imageViewNonMetalRight);

            TextView textView = (TextView) childView.findViewById(R.id.tvProperty);


            imageViewMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));

            imageViewMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));

            imageViewNonMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewNonMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));

            imageViewNonMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewNonMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));

            // The four video icons start invisible, so they take no taps until validate shows the
            // one beside a wrong answer.
            textView.setText(propertiesArray[i]);
            imageViewMetalLeft.setVisibility(View.INVISIBLE);
            imageViewMetalLeft.setClickable(false);

            imageViewMetalRight.setVisibility(View.INVISIBLE);
            imageViewMetalRight.setClickable(false);

            imageViewNonMetalLeft.setVisibility(View.INVISIBLE);
            imageViewNonMetalLeft.setClickable(false);

            imageViewNonMetalRight.setVisibility(View.INVISIBLE);
            imageViewNonMetalRight.setClickable(false);

            // The listeners below capture this final copy of the row index.
            final int j = i;

            // Inactive rows never get choice listeners, so their preset answers cannot change.
            if (activeScreens[i] == 1){

                // Each choice listener vibrates, records 1 for yes or 0 for no, and swaps the two
                // option images. It then re-checks whether submit can show and releases the main
                // player.
                relativeLayoutMetalYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vibrateDevice();
                        metalUserAnswer[j]=1;
                        toggleRadioButtonMetal(imageViewMetalYes,imageViewMetalNo,true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutMetalNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vibrateDevice();
                        metalUserAnswer[j]=0;
                        toggleRadioButtonMetal(imageViewMetalYes,imageViewMetalNo,false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutNonMetalYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vibrateDevice();
                        nonMetalUserAnswer[j]=1;
                        toggleRadioButtonNonMetal(imageViewNonMetalYes,imageViewNonMetalNo,true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutNonMetalNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vibrateDevice();
                        nonMetalUserAnswer[j]=0;
                        toggleRadioButtonNonMetal(imageViewNonMetalYes,imageViewNonMetalNo,false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                }
            // Metal icons play the clip for question 0 and non-metal icons the clip for question
            // 1. A tap counts only while the overlay is hidden, that is, while no clip is open.
            imageViewMetalLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video_transperent_layout.getVisibility()==View.INVISIBLE){
                        MediaHelper.playSfx();
                    playViedeo(j,0);
                    }
                }
            });
            imageViewMetalRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video_transperent_layout.getVisibility()==View.INVISIBLE){
                        MediaHelper.playSfx();
                        playViedeo(j,0);
                    }
                }
            });
            imageViewNonMetalLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video_transperent_layout.getVisibility()==View.INVISIBLE){
                        MediaHelper.playSfx();
                    playViedeo(j,1);
                    }
                }
            });
            imageViewNonMetalRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video_transperent_layout.getVisibility()==View.INVISIBLE){
                        MediaHelper.playSfx();
                        playViedeo(j,1);
                    }
                }
            });


        }
        // Status 0 marks only the preset rows; hiding submit, locking rows and the prompt happen
        // only for status 1. Because the preset answers equal the correct ones, isWellDone stays
        // true here.
        validate(submitButton, 0);
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l04_t01_sc07");


        // When the screen is destroyed, both the audio player and the video player are released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                MediaHelper.releaseVideoPlayer();
            }
        });
    }
    /**
     * Returns at the first active row that still lacks either answer. For example, if row 5 has a
     * metal answer but its non-metal answer is -1, the method returns and submit is left as it
     * was. Once every active row is complete, submit is shown and made clickable.
     */
    private void checkEnabality(){
        for (int i = 0 ; i <propertiesArray.length;i++){
            if (activeScreens[i] == 1){
                if (metalUserAnswer[i] == -1 || nonMetalUserAnswer[i] == -1){
                    return;
                }
            }
        }
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setClickable(true);

    }

    /**
     * Disables the four choice containers of the row at index; disabled views no longer deliver
     * clicks to their listeners, so the answers stay as submitted.
     */
    private void disableRadioBtn(int index){

        ((RelativeLayout) parentLinear.getChildAt(index).findViewById(R.id.relativeLayoutMetalYes)).setEnabled(false);
        ((RelativeLayout) parentLinear.getChildAt(index).findViewById(R.id.relativeLayoutMetalNo)).setEnabled(false);
        ((RelativeLayout) parentLinear.getChildAt(index).findViewById(R.id.relativeLayoutNonMetalYes)).setEnabled(false);
        ((RelativeLayout) parentLinear.getChildAt(index).findViewById(R.id.relativeLayoutNonMetalNo)).setEnabled(false);

    }
    /**
     * Shows the overlay and the close button, then swaps in a fresh VideoView in place of any
     * previous one and plays the clip named by question and row. For example, question 1 at
     * position 5 plays "cbse_g08_s02_l04_t01_03_1_5".
     */
    private void playViedeo(int position , int question){
        video_transperent_layout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        videoContainer.removeAllViews();
        VideoView videoView = createNewVideoView();

        videoContainer.addView(videoView);
        viedeo_layout.setVisibility(View.VISIBLE);
        viedeo_layout.setVisibility(View.VISIBLE);
        MediaHelper.playVideo(videoView, "cbse_g08_s02_l04_t01_03_"+(question == 0 ? "":"")+question+"_"+position);
    }

    /**
     * Gives the button one image while pressed and another for every other state. The pressed
     * state is added before WILD_CARD because a StateListDrawable uses the first entry that
     * matches, and WILD_CARD matches every state.
     */
    private void setButtonState(Button button) {
        StateListDrawable states = new StateListDrawable();
        StateListDrawable closebutton = new StateListDrawable();
        closebutton.addState(new int[]{
                        android.R.attr.state_pressed},
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_37"))
        );
        closebutton.addState(StateSet.WILD_CARD,
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_33")));
        button.setBackground(closebutton);
    }
    /**
     * Plays the well-done audio and shows the well-done layout if no mismatch was found. Otherwise
     * it plays the other clip and shows the tap-for-video prompt.
     */
    private void showTapLayout(){
        String audio = "cbse_g08_s02_l04_t02_sc03_that_no";
        if(isWellDone ==true){
            audio = "cbse_g08_s02_l04_t02_f10WellDone";
            wellDone_layout.setVisibility(View.VISIBLE);
        }else{
            tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
        }
        MediaHelper.playAudio(audio);
    }

    /**
     * The yes view goes to the helper together with two image keys, and the bitmap the helper
     * returns is set on the no view. The keys swap with isYes, so the yes and no options always
     * show opposite images.
     */
    private void toggleRadioButtonMetal(ImageView yesImageView,ImageView noImageView,boolean isYes){
        if (isYes){
            noImageView.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03",yesImageView,"t1_03_02"));
         }else {
            noImageView.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_02",yesImageView,"t1_03_03"));
         }
    }
    /**
     * Same image swap as toggleRadioButtonMetal, applied to the non-metal pair.
     */
    private void toggleRadioButtonNonMetal(ImageView yesImageView,ImageView noImageView,boolean isYes){
        if (isYes){
            noImageView.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03",yesImageView,"t1_03_02"));
        }else {
            noImageView.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_02",yesImageView,"t1_03_03"));
        }
    }
    /**
     * Short 100 millisecond buzz as tap feedback.
     */
    private void vibrateDevice(){
        vibrate.vibrate(100);
    }

    /**
     * Builds a rounded background from two drawables, one for the pressed state and one for the
     * normal state, each using the colour given as a hex string.
     */
    public StateListDrawable convertColorIntoBitmap(String pressedColor, String enableColor) {
        int[]pressedColorInt = new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE };

        GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, pressedColorInt);
        ViewHelper.configureGradient(pressedDrawable, 1, 140f, 0f, 0.45f);
        // On a GradientDrawable, setColor replaces the gradient colours with one solid fill, so
        // the button shows the given colour rather than the gradient array.
        pressedDrawable.setColor(Color.parseColor(pressedColor));
        float c[] = { 8, 8, 8, 8, 8, 8, 8, 8, 8 };
        pressedDrawable.setCornerRadii(c);


        int[] normalColorInt = new int[] { Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE };
        GradientDrawable normalDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, normalColorInt);
        ViewHelper.configureGradient(normalDrawable, 1, 140f, 0f, 0.45f);
        normalDrawable.setColor(Color.parseColor(enableColor));

        final float[] outerR = new float[] { 8, 8, 8, 8, 8, 8, 8, 8, 8 };
        StateListDrawable stateListDrawable = EditTextUtil.createStateList(normalDrawable, outerR);
        // The pressed entry is added before WILD_CARD because the first matching state wins.
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        stateListDrawable.addState(StateSet.WILD_CARD, normalDrawable);

        return stateListDrawable;
    }

    /**
     * Fills its RelativeLayout parent; playViedeo adds a new one for each clip.
     */
    public VideoView createNewVideoView() {
        VideoView vd = new VideoView(rootContainer.getContext());
        vd.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return vd;
    }

    /**
     * Marks each row whose activeScreens value equals status: a tick image on the correct option
     * when the answer matches, and otherwise a cross on the option chosen plus the video icon on
     * the correct side. Status 1 also hides submit, locks rows and shows the prompt.
     */
    public void validate(Button submitButton, int status){

        for (int i = 0 ; i < propertiesArray.length; i++){
            if (activeScreens[i]==status){
                // On a match, the user's choice equals the correct one, so the tick goes on the
                // option named by the correct answer.
                if (metalCorrectAnswer[i] == metalUserAnswer[i]){
                    ImageView imageView;
                    if (metalCorrectAnswer[i] == 1){
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes));
                    } else {
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo));
                    }
                    imageView.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                }else {
                    // For example, in row 5 with a correct metal answer of 1 and a user answer of
                    // 0, the right-hand metal icon appears, the metal no option gets the cross
                    // image and isWellDone becomes false.
                    if (metalCorrectAnswer[i] == 1){
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalRight)).setVisibility(View.VISIBLE);
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo)).setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    } else {
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalLeft)).setVisibility(View.VISIBLE);
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes)).setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    }
                    isWellDone = false;
                }
                if (nonMetalCorrectAnswer[i] == nonMetalUserAnswer[i]){
                    ImageView imageView;
                    if (nonMetalCorrectAnswer[i] == 1){
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes));
                    } else {
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo));
                    }
                    imageView.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                }else {
                    if (nonMetalCorrectAnswer[i] == 1){
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalRight)).setVisibility(View.VISIBLE);
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo)).setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    } else {
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalLeft)).setVisibility(View.VISIBLE);
                        ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes)).setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    }
                    isWellDone = false;
                }
            }
            // This check sits outside the activeScreens test, so on submit every row, inactive
            // ones included, is locked.
            if (status == 1){
                submitButton.setVisibility(View.INVISIBLE);
                disableRadioBtn(i);
            }
        }
        // The prompt is shown only after all rows are checked, so isWellDone reflects every
        // mismatch.
        if (status == 1){
            showTapLayout();
        }
    }
}
