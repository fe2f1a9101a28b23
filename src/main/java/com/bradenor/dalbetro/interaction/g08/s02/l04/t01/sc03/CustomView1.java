/*
 * Builds a quiz screen with one inflated row per entry in propertiesArray, where the user answers
 * yes or no for a metal column and a non-metal column. Each radio tap writes 1 or 0 into
 * metalUserAnswer or nonMetalUserAnswer, which start at -1, and then calls checkEnabality, which
 * shows the submit button only after every active row has both answers. Submit runs validate,
 * which compares each row with the correct-answer arrays, marks the chosen options, clears
 * isWellDone on any mismatch, disables the rows and finally calls showTapLayout for the follow-up
 * audio. For wrong answers validate reveals an icon that opens a row-specific video over a
 * transparent layer, and the close button hides the video, releases the video player and re-arms
 * the icons.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc03;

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

public class CustomView1 extends MSView {
    public Button submitButton, closeButton;
    /**
     * Index i lines up with propertiesArray[i]; 1 means "yes" is expected and 0 means "no". All
     * answer arrays and activeScreens must be at least as long as propertiesArray, because every
     * loop indexes them by that length.
     */
    public int[] metalCorrectAnswer={1,1,1};
    /**
     * -1 means "not answered yet"; checkEnabality depends on this value to hold back the submit
     * button.
     */
    public int[] metalUserAnswer={-1,-1,-1};
    public int[] nonMetalCorrectAnswer={0,0,0};
    public int[] nonMetalUserAnswer={-1,-1,-1};
    public String[] propertiesArray={"Hardness","Malleability","Ductility"};
    /**
     * A value of 1 marks a row that checkEnabality and validate check; any other value makes both
     * skip that row's answers, though validate still disables it.
     */
    public int[] activeScreens={1,1,1};
    public LinearLayout parentLinear;
    public Context context;
    private RelativeLayout rootContainer,container_layout,tap_for_viedeo_Layout,viedeo_layout,videoContainer,video_transperent_layout,wellDone_layout;
    /**
     * Starts true and is only ever set to false, by validate on any wrong answer; nothing in this
     * class sets it back to true, so one wrong submit decides the result.
     */
    private boolean isWellDone=true;
    private ImageView imageViewTapIcon;
    private Vibrator v;
    private TextView gridTextView1,headerQuestText;
    private ImageView rolling_img,arrow_img;
    /**
     * Every view lookup and listener is set up here, so the screen works only after the
     * constructor has finished; the listeners read fields such as tap_for_viedeo_Layout that are
     * assigned further down.
     */
    public CustomView1(Context context) {
        super(context);
        this.context = context;
        String layoutName = "cbse_g08_s02_l04_t01_sc03";

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then attached by addView, so the layout root becomes this
        // view's child.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc03, null);
        addView(rootContainer);

        container_layout = (RelativeLayout) rootContainer.findViewById(R.id.container_layout);
        container_layout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t1_03_06")));

        v = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        submitButton =(Button)rootContainer.findViewById(R.id.btnSubmit);
        // Blue when pressed and green otherwise, built by convertColorIntoBitmap; checkEnabality
        // later makes the button visible and clickable.
        submitButton.setBackground(convertColorIntoBitmap("#3BB9FF", "#2DB201"));
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaHelper.playSfx();
                validate(submitButton);
            }
        });

        closeButton = (Button)rootContainer.findViewById(R.id.btnClose);
        setButtonState(closeButton);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MediaHelper.playSfx();
                viedeo_layout.setVisibility(View.INVISIBLE);
                MediaHelper.releaseVideoPlayer();
                tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
                video_transperent_layout.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
            }

        });
        imageViewTapIcon = (ImageView)rootContainer.findViewById(R.id.imageViewTapIcon);
        // The tap layout is assigned here, after the close listener that uses it was registered;
        // that listener only reads it on a click, so it is set by then.
        tap_for_viedeo_Layout = (RelativeLayout) CommonHelper.setImageAndFindView("t1_03_01",imageViewTapIcon, rootContainer, R.id.tap_for_viedeo);
        video_transperent_layout = (RelativeLayout)rootContainer.findViewById(R.id.video_transperent_layout);
        // Invisible means no video is open; each icon listener checks this before calling
        // playViedeo.
        video_transperent_layout.setVisibility(View.INVISIBLE);
        wellDone_layout = (RelativeLayout)rootContainer.findViewById(R.id.wellDone_layout);
        viedeo_layout = (RelativeLayout)rootContainer.findViewById(R.id.video_layout);
        videoContainer = (RelativeLayout) rootContainer.findViewById(R.id.videoContainer);
        parentLinear = (LinearLayout)rootContainer.findViewById(R.id.centralView);

        // Rows are added in order, so row i becomes child i of parentLinear, as long as
        // parentLinear holds no earlier children. validate and disableRadioBtn rely on this when
        // they call getChildAt(i).
        for(int i = 0;i<propertiesArray.length;i++){
            final View repeatView = inflater.inflate(R.layout.item_repeat, parentLinear,false);
            parentLinear.addView(repeatView);

            final RelativeLayout metalRadioBtnYes = (RelativeLayout)repeatView.findViewById(R.id.relativeLayoutMetalYes);
            final RelativeLayout metalRadioBtnNo = (RelativeLayout)repeatView.findViewById(R.id.relativeLayoutMetalNo);
            final RelativeLayout nonMetalRadioBtnYes = (RelativeLayout)repeatView.findViewById(R.id.relativeLayoutNonMetalYes);
            final RelativeLayout nonMetalRadioBtnNo = (RelativeLayout)repeatView.findViewById(R.id.relativeLayoutNonMetalNo);

            final ImageView imageViewMetalYes = (ImageView)repeatView.findViewById(R.id.imageViewMetalYes);
            final ImageView imageViewMetalNo = (ImageView)repeatView.findViewById(R.id.imageViewMetalNo);
            final ImageView imageViewMetalLeft = (ImageView)repeatView.findViewById(R.id.imageViewMetalLeft);
            final ImageView imageViewMetalRight = (ImageView)repeatView.findViewById(R.id.imageViewMetalRight);
            final ImageView imageViewNonMetalYes = (ImageView)repeatView.findViewById(R.id.imageViewNonMetalYes);
            final ImageView imageViewNonMetalNo = (ImageView)repeatView.findViewById(R.id.imageViewNonMetalNo);
            final ImageView imageViewNonMetalLeft = (ImageView)repeatView.findViewById(R.id.imageViewNonMetalLeft);
            final ImageView imageViewNonMetalRight = (ImageView)repeatView.findViewById(R.id.imageViewNonMetalRight);

            imageViewMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewNonMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewNonMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewNonMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewNonMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));

            TextView tvProperty = (TextView)repeatView.findViewById(R.id.tvProperty);
            tvProperty.setText(propertiesArray[i]);

            // The left and right icons start hidden; validate reveals one of them only when that
            // column was answered wrong.
            imageViewMetalLeft.setVisibility(View.INVISIBLE);
            imageViewMetalLeft.setClickable(false);
            imageViewMetalRight.setVisibility(View.INVISIBLE);
            imageViewMetalRight.setClickable(false);

            imageViewNonMetalLeft.setVisibility(View.INVISIBLE);
            imageViewNonMetalLeft.setClickable(false);
            imageViewNonMetalRight.setVisibility(View.INVISIBLE);
            imageViewNonMetalRight.setClickable(false);

            // Final copy of the loop index so that each listener records answers and picks videos
            // for its own row.
            final int j = i;
            metalRadioBtnYes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    vibrateDevice();
                    // Records "yes" for this row, updates the pair of images, re-checks whether
                    // submit can be shown and then releases the main audio player.
                    metalUserAnswer[j] = 1;
                    toggleRadioButtonMetal(imageViewMetalYes, imageViewMetalNo, true);
                    checkEnabality();
                    MediaHelper.releaseMainPlayer();
                }
            });

            metalRadioBtnNo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    vibrateDevice();
                    // Same as the yes handler, but records 0.
                    metalUserAnswer[j] = 0;
                    toggleRadioButtonMetal(imageViewMetalYes, imageViewMetalNo, false);
                    checkEnabality();
                    MediaHelper.releaseMainPlayer();
                }
            });

            nonMetalRadioBtnYes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    vibrateDevice();
                    // Non-metal counterpart of the metal handlers; it writes to
                    // nonMetalUserAnswer.
                    nonMetalUserAnswer[j] = 1;
                    toggleRadioButtonNonMetal(imageViewNonMetalYes, imageViewNonMetalNo, true);
                    checkEnabality();
                    MediaHelper.releaseMainPlayer();
                }
            });

            nonMetalRadioBtnNo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    vibrateDevice();
                    nonMetalUserAnswer[j] = 0;
                    toggleRadioButtonNonMetal(imageViewNonMetalYes, imageViewNonMetalNo, false);
                    checkEnabality();
                    MediaHelper.releaseMainPlayer();
                }
            });

            imageViewMetalLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Starts a video only when none is open; otherwise a tap on the icon does
                    // nothing. Both metal icons pass column 0, so they open the same video for the
                    // row.
                    if (video_transperent_layout.getVisibility()==View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(j, 0);
                    }
                }
            });

            imageViewMetalRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (video_transperent_layout.getVisibility()==View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(j, 0);
                    }
                }
            });
            imageViewNonMetalLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (video_transperent_layout.getVisibility()==View.INVISIBLE) {
                        MediaHelper.playSfx();
                        // Column 1 selects the non-metal video; both non-metal icons share it.
                        playViedeo(j, 1);
                    }
                }
            });

            imageViewNonMetalRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (video_transperent_layout.getVisibility()==View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(j, 1);
                    }
                }
            });
        }

        MediaHelper.triggerRedraw();
        // The screen's intro audio uses the layout name string as its media name.
        MediaHelper.playAudio(layoutName);

        // Releases both the main player and the video player when the screen is destroyed, so
        // neither keeps playing afterwards.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
            @Override
            public void onScreenDestroy() {

                MediaHelper.releaseMainPlayer();
                MediaHelper.releaseVideoPlayer();

            }
        });
    }

    /**
     * Returns at the first active row that still has a -1 in either column. Example: metal answers
     * {1,0,1} and non-metal answers {0,-1,-1} stop at row 1, so submit stays as it is. The method
     * only ever shows the button and never hides it.
     */
    private void checkEnabality() {
        for(int i=0;i<propertiesArray.length;i++){
            if(activeScreens[i]==1){
                if(metalUserAnswer[i]==-1 || nonMetalUserAnswer[i]==-1){
                    return;
                }
            }
        }
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setClickable(true);
    }

    /**
     * Disabling the four option layouts stops their click listeners from firing, because a
     * disabled view does not perform clicks, which freezes the answers after validate.
     */
    private void disableRadioBtn(int i) {

        RelativeLayout metalRadioBtnYes = (RelativeLayout)parentLinear.getChildAt(i).findViewById(R.id.relativeLayoutMetalYes);
        RelativeLayout metalRadioBtnNo = (RelativeLayout)parentLinear.getChildAt(i).findViewById(R.id.relativeLayoutMetalNo);
        RelativeLayout nonMetalRadioBtnYes = (RelativeLayout)parentLinear.getChildAt(i).findViewById(R.id.relativeLayoutNonMetalYes);
        RelativeLayout nonMetalRadioBtnNo = (RelativeLayout)parentLinear.getChildAt(i).findViewById(R.id.relativeLayoutNonMetalNo);

        metalRadioBtnYes.setEnabled(false);
        metalRadioBtnNo.setEnabled(false);
        nonMetalRadioBtnYes.setEnabled(false);
        nonMetalRadioBtnNo.setEnabled(false);
    }


    /**
     * position is the row index and j is the column, with 0 for metal and 1 for non-metal.
     * Example: row 2, non-metal gives "cbse_g08_s02_l04_t01_03_1_2". A new VideoView replaces
     * whatever the container held before, and making the transparent layer visible blocks further
     * icon taps until close.
     */
    private void playViedeo(int position,final int j){
        video_transperent_layout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        videoContainer.removeAllViews();
        VideoView videoView = createNewVideoView();
        videoContainer.addView(videoView);
        viedeo_layout.setVisibility(View.VISIBLE);

        viedeo_layout.setVisibility(View.VISIBLE);

        String videoFormat = (j==0) ?"cbse_g08_s02_l04_t01_03_0_"+position: "cbse_g08_s02_l04_t01_03_1_" +position;
        MediaHelper.playVideo(videoView, videoFormat);
    }


    /**
     * A StateListDrawable uses the first state that matches, so the pressed image must be added
     * before WILD_CARD, which matches every state.
     */
    private void setButtonState(Button button){
        StateListDrawable statusButton = new StateListDrawable();
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},
                new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_11_37")));
        drawable.addState(StateSet.WILD_CARD, new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t1_11_33")));
        button.setBackground(drawable);
    }

    /**
     * Runs once per submit: on a fully correct submit it shows the well-done layout and audio, and
     * otherwise it shows the tap layout with the wrong-answer audio.
     */
    private void showTapLayout(){
        String soundName="";
        if(isWellDone){
            wellDone_layout.setVisibility(View.VISIBLE);
            soundName = "cbse_g08_s02_l04_t02_f10WellDone";
        }
        else {
            tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
            soundName = "cbse_g08_s02_l04_t02_sc03_that_no";    //Audio when answer is wrong (tap for explanation).
        }
        MediaHelper.playAudio(soundName);
    }

    /**
     * Both branches pass the same two image names in swapped order, so the yes and no views always
     * end up with opposite images.
     */
    private void toggleRadioButtonMetal(ImageView yesBtnImageView, ImageView noBtnImageView, boolean isYesBtnClicked) {
        if(isYesBtnClicked) {
            ImageView imageView = yesBtnImageView;
            String bitmap = "t1_03_02";
            noBtnImageView.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", imageView, bitmap));

        } else{
            noBtnImageView.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_02", yesBtnImageView, "t1_03_03"));
        }
    }

    /**
     * Same logic as toggleRadioButtonMetal, applied to the non-metal column.
     */
    private void toggleRadioButtonNonMetal(ImageView yesBtnImageView, ImageView noBtnImageView, boolean isYesBtnClicked) {
        if(isYesBtnClicked) {
            ImageView imageView = yesBtnImageView;
            String bitmap = "t1_03_02";
            noBtnImageView.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", imageView, bitmap));
        } else{
            noBtnImageView.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_02", yesBtnImageView, "t1_03_03"));

        }
    }

    private void vibrateDevice(){
        // Vibrate for 100 milliseconds
        v.vibrate(100);
    }

    /**
     * setColor replaces the gradient colours with one solid colour, so color1 becomes the pressed
     * fill and color2 the normal fill. Example: submit gets "#3BB9FF" pressed and "#2DB201"
     * otherwise.
     */
    public StateListDrawable convertColorIntoBitmap(String color1, String color2) {

        int grandientColours[] = {Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE};

        GradientDrawable gd_pressed = new GradientDrawable(GradientDrawable.Orientation.TL_BR, grandientColours);

        ViewHelper.configureGradient(gd_pressed, 1, 140.0f, 0f, 0.45f);
        gd_pressed.setColor(Color.parseColor(color1)); // set gradient color code.
        gd_pressed.setCornerRadii(new float[] { 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f });

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, grandientColours);

        ViewHelper.configureGradient(gd, 1, 140.0f, 0, 0.45f);
        gd.setColor(Color.parseColor(color2)); // set gradient color code.
        StateListDrawable sd = EditTextUtil.createStateList(gd, new float[] { 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f });
        // The pressed state is added before the wildcard so that it can match first, since the
        // wildcard matches every state.
        sd.addState(new int[] { android.R.attr.state_pressed }, gd_pressed);
        sd.addState(StateSet.WILD_CARD, gd);
        return sd;

    }

    /**
     * A fresh VideoView that fills the container; playViedeo makes a new one for each playback
     * after clearing the old one.
     */
    public VideoView createNewVideoView() {
        VideoView videoView = new VideoView(rootContainer.getContext());
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return videoView;
    }

    /**
     * Runs only from the submit button, which checkEnabality shows once every active row is
     * answered, so no active row holds -1 here.
     */
    public void validate(Button submitBtn){
        for(int i = 0;i<propertiesArray.length;i++){
            if(activeScreens[i]==1){
                // A correct answer marks whichever option was expected, which is also the one the
                // user chose, with the "t1_03_05" image.
                if(metalCorrectAnswer[i]==metalUserAnswer[i]){
                    ImageView metalYesImageView=null;
                    if(metalCorrectAnswer[i]==1) {
                        metalYesImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes);
                    } else{
                        metalYesImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo);
                    }
                    metalYesImageView.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                } else{
                    ImageView metalErrorImageView=null;
                    ImageView metalYesImageView=null;
                    // A wrong answer reveals the explanation icon (right when "yes" was expected,
                    // left when "no" was expected) and marks the option the user actually picked
                    // with "t1_03_04". Example: row 0 expects metal 1 and the user chose 0, so
                    // imageViewMetalRight appears, imageViewMetalNo is marked and isWellDone
                    // becomes false.
                    if(metalCorrectAnswer[i]==1) {
                        metalErrorImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalRight);
                        metalErrorImageView.setVisibility(View.VISIBLE);
                        metalYesImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo);
                    } else{
                        metalErrorImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalLeft);
                        metalErrorImageView.setVisibility(View.VISIBLE);
                        metalYesImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes);
                    }
                    metalYesImageView.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    isWellDone = false;
                }
                // Same check as for the metal column, applied to the non-metal answers and views.
                if(nonMetalCorrectAnswer[i]==nonMetalUserAnswer[i]){
                    ImageView nonMetalYesImageView=null;
                    if(nonMetalCorrectAnswer[i]==1) {
                        nonMetalYesImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes);
                    } else{
                        nonMetalYesImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo);
                    }
                    nonMetalYesImageView.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                } else{
                    ImageView nonMetalErrorImageView=null;
                    ImageView nonMetalYesImageView=null;
                    if(nonMetalCorrectAnswer[i]==1) {
                        nonMetalErrorImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalRight);
                        nonMetalErrorImageView.setVisibility(View.VISIBLE);
                        nonMetalYesImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo);
                    } else{
                        nonMetalErrorImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalLeft);
                        nonMetalErrorImageView.setVisibility(View.VISIBLE);
                        nonMetalYesImageView = (ImageView)parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes);
                    }
                    nonMetalYesImageView.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    isWellDone = false;
                }
            }
            // These run for every row, inactive ones included, so after one submit all rows are
            // frozen and the submit button is hidden.
            submitBtn.setVisibility(View.INVISIBLE);
            disableRadioBtn(i);
        }
        // Called after the loop, so isWellDone reflects all rows before the result audio is
        // chosen.
        showTapLayout();
    }
}
