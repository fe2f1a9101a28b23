/*
 * Builds a quiz screen that asks whether metals and non-metals show four properties, and lets the
 * learner watch a clip explaining a wrong answer. The constructor inflates one row per property
 * into `parentLinear`. The first three rows are pre-filled and dimmed, and `validate(submitButton,
 * 0)` immediately marks them correct. Only the row flagged in `activeScreens` gets yes/no
 * listeners, which write into the user-answer arrays and call `checkEnabality` to reveal Submit
 * once that row is complete. Submit calls `validate(..., 1)`, which marks the choices, locks every
 * row and calls `showTapLayout`; any left/right icon it reveals then opens a clip through
 * `playViedeo` until the close button resets the overlay.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc05;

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

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

/**
 * Screen view whose answer arrays and `isWellDone` flag are shared state between the row click
 * listeners, `checkEnabality` and `validate`.
 */
public class CustomView2 extends MSView {

    private final RelativeLayout rootContainer;
    private final RelativeLayout container_layout;
    public Button submitButton;
    public Button closeButton;
    private ImageView imageViewTapIcon;
    private RelativeLayout tap_for_viedeo_Layout;
    private RelativeLayout video_transperent_layout;
    private RelativeLayout viedeo_layout;
    private RelativeLayout wellDone_layout;
    private RelativeLayout videoContainer;
    /**
     * Answer arrays are indexed like `propertiesArray`; 1 means yes, 0 means no, and -1 marks a
     * row the learner has not answered yet, which keeps Submit hidden in `checkEnabality`.
     */
    public int metalCorrectAnswer[] = { 1, 1, 1, 1 };
    public int metalUserAnswer[] = { 1, 1, 1, -1 };
    public int nonMetalCorrectAnswer[] = { 0, 0, 0, 0 };
    public int nonMetalUserAnswer[] = { 0, 0, 0, -1 };
    /**
     * Row labels; the length of this array drives every per-row loop, so the four int arrays must
     * keep the same length.
     */
    public String propertiesArray[] = { "Hardness", "Malleability", "Ductility", "Sonority" };
    public LinearLayout parentLinear;


    /**
     * A 1 marks a row the learner answers, and a 0 marks a dimmed, pre-answered row; `validate`
     * picks rows by comparing this value with its flag.
     */
    public int[] activeScreens = { 0, 0, 0, 1, };
    private ImageView arrow_img;
    private ImageView rolling_img;
    private TextView headerQuestText;
    private TextView gridTextView1;
    public Context context;
  /**
   * Starts true and is only ever set to false, by a mismatch in `validate`; it decides which panel
   * and audio `showTapLayout` uses.
   */
  private boolean isWellDone = true;
    private Vibrator vibrate;

    /**
     * Wiring order matters: the layout is inflated first so every `findViewById` below finds its
     * view, and the rows must exist before `validate(submitButton, 0)` reads them through
     * `parentLinear.getChildAt`.
     */
    @SuppressWarnings("deprecation")
    public CustomView2(Context context) {

        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added, so this view becomes the root of
        // the whole screen.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc03, null);
        addView(rootContainer);
        container_layout = (RelativeLayout) rootContainer.findViewById(R.id.container_layout);
        container_layout.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadJpgBitmap("t1_03_06")));
        vibrate = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        submitButton = (Button) rootContainer.findViewById(R.id.btnSubmit);
        submitButton.setBackground(convertColorIntoBitmap("#3BB9FF", "#2DB201"));
        // Submit plays a click sound and runs the full check (flag 1) on the learner-answered
        // rows.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.playSfx();
             validate(submitButton,1);
            }
        });
        closeButton = (Button) rootContainer.findViewById(R.id.btnClose);
        setButtonState(closeButton);
        // Undoes `playViedeo`: it hides the video and releases its player, then shows the tap
        // prompt again. Hiding the transparent overlay re-arms the icon taps, which only respond
        // while it is invisible.
        closeButton.setOnClickListener(new OnClickListener() {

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
        imageViewTapIcon = ((ImageView) rootContainer.findViewById(R.id.imageViewTapIcon));
        tap_for_viedeo_Layout = (RelativeLayout) CommonHelper.setImageAndFindView("t1_03_01", imageViewTapIcon, rootContainer, R.id.tap_for_viedeo);
        video_transperent_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_transperent_layout);
        // The overlay starts hidden so the video icons respond to their first tap.
        video_transperent_layout.setVisibility(View.INVISIBLE);
        viedeo_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_layout);
        wellDone_layout = (RelativeLayout) rootContainer.findViewById(R.id.wellDone_layout);
        videoContainer = (RelativeLayout) rootContainer.findViewById(R.id.videoContainer);
        parentLinear = (LinearLayout) rootContainer.findViewById(R.id.centralView);
        // One row per property. Child index i of `parentLinear` is row i, and `validate` and
        // `disableRadioBtn` rely on that order.
        for (int i = 0; i < propertiesArray.length; i++) {
            // A final copy of the loop index, so each listener keeps its own row number.
            final int j = i;
            View rowView = inflater.inflate(R.layout.item_repeat, parentLinear, false);
            // Pre-answered rows are greyed out and faded to 40% opacity to show they cannot be
            // changed.
            if (activeScreens[i] == 0) {
                rowView.setBackgroundColor(Color.parseColor("#70000000"));
                rowView.setAlpha(0.4f);
            }
            parentLinear.addView(rowView);
            final RelativeLayout relativeLayoutMetalYes = (RelativeLayout) rowView.findViewById(R.id.relativeLayoutMetalYes);
            final RelativeLayout relativeLayoutMetalNo = (RelativeLayout) rowView.findViewById(R.id.relativeLayoutMetalNo);
            final RelativeLayout relativeLayoutNonMetalYes = (RelativeLayout) rowView.findViewById(R.id.relativeLayoutNonMetalYes);
            final RelativeLayout relativeLayoutNonMetalNo = (RelativeLayout) rowView.findViewById(R.id.relativeLayoutNonMetalNo);
            final ImageView imageViewMetalYes = (ImageView) rowView.findViewById(R.id.imageViewMetalYes);
            final ImageView imageViewMetalNo = (ImageView) rowView.findViewById(R.id.imageViewMetalNo);
            final ImageView imageViewMetalLeft = (ImageView) rowView.findViewById(R.id.imageViewMetalLeft);
            final ImageView imageViewMetalRight = (ImageView) rowView.findViewById(R.id.imageViewMetalRight);
            final ImageView imageViewNonMetalYes = (ImageView) rowView.findViewById(R.id.imageViewNonMetalYes);
            final ImageView imageViewNonMetalNo = (ImageView) rowView.findViewById(R.id.imageViewNonMetalNo);
            final ImageView imageViewNonMetalLeft = (ImageView) rowView.findViewById(R.id.imageViewNonMetalLeft);
            final ImageView imageViewNonMetalRight = (ImageView) rowView.findViewById(R.id.imageViewNonMetalRight);
            imageViewMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewNonMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewNonMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewNonMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewNonMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            final TextView tvProperty = (TextView) rowView.findViewById(R.id.tvProperty);
            tvProperty.setText(propertiesArray[i]);

            // The left/right icons stay invisible until `validate` reveals one for a wrong answer;
            // an invisible view gets no touches, so their listeners below stay inert until then.
            imageViewMetalLeft.setVisibility(View.INVISIBLE);
            imageViewMetalLeft.setClickable(false);
            imageViewMetalRight.setVisibility(View.INVISIBLE);
            imageViewMetalRight.setClickable(false);

            imageViewNonMetalLeft.setVisibility(View.INVISIBLE);
            imageViewNonMetalLeft.setClickable(false);
            imageViewNonMetalRight.setVisibility(View.INVISIBLE);
            imageViewNonMetalRight.setClickable(false);

            // Only active rows get answer listeners, so the dimmed rows keep their preset answers
            // from the arrays.
            if (activeScreens[i] == 1) {
                relativeLayoutMetalYes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vibrateDevice();
                        // Each tap records the answer for this row, swaps the radio images, tries
                        // to reveal Submit and stops any playing narration.
                        metalUserAnswer[j] = 1;
                        toggleRadioButtonMetal(imageViewMetalYes, imageViewMetalNo, true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutMetalNo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vibrateDevice();
                        metalUserAnswer[j] = 0;
                        toggleRadioButtonMetal(imageViewMetalYes, imageViewMetalNo, false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutNonMetalYes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vibrateDevice();
                        nonMetalUserAnswer[j] = 1;
                        toggleRadioButtonNonMetal(imageViewNonMetalYes, imageViewNonMetalNo, true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutNonMetalNo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vibrateDevice();
                        nonMetalUserAnswer[j] = 0;
                        toggleRadioButtonNonMetal(imageViewNonMetalYes, imageViewNonMetalNo, false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
            }
            // Metal icons play clip variant 0 for this row. The visibility check ignores taps
            // while a clip overlay is already showing.
            imageViewMetalLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(j, 0);
                    }
                }
            });
            imageViewMetalRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(j, 0);
                    }
                }
            });
            // Non-metal icons play clip variant 1 for this row.
            imageViewNonMetalLeft.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(j, 1);
                    }
                }
            });

            imageViewNonMetalRight.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(j, 1);
                    }
                }
            });
        }
        // Flag 0 checks only the pre-answered rows; it neither hides Submit nor locks rows.
        // Because those rows already match, `isWellDone` stays true.
        validate(submitButton,0);
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g08_s02_l04_t01_sc05");
        // Releases both media players when the screen is torn down, so narration or a clip does
        // not outlive it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                MediaHelper.releaseVideoPlayer();
            }
        });
    }

    /**
     * Returns early if any active row still holds -1 on either side. With the defaults, row 3 is
     * -1 for both, so Submit appears only after both its metal and non-metal answers are chosen.
     */
    private void checkEnabality() {
        for (int i = 0; i < propertiesArray.length; i++) {
            if (activeScreens[i] == 1) {
                if (metalUserAnswer[i] == -1 || nonMetalUserAnswer[i] == -1) {
                    return;
                }
            }
        }
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setClickable(true);
    }

    /**
     * Disables the four answer areas of row `index`, so answers cannot change after submission.
     */
    private void disableRadioBtn(int index) {
        ((RelativeLayout) parentLinear.getChildAt(index).findViewById(R.id.relativeLayoutMetalYes)).setEnabled(false);
        ((RelativeLayout) parentLinear.getChildAt(index).findViewById(R.id.relativeLayoutMetalNo)).setEnabled(false);
        ((RelativeLayout) parentLinear.getChildAt(index).findViewById(R.id.relativeLayoutNonMetalYes)).setEnabled(false);
        ((RelativeLayout) parentLinear.getChildAt(index).findViewById(R.id.relativeLayoutNonMetalNo)).setEnabled(false);

    }

    /**
     * Shows the overlay and close button, replaces any previous `VideoView` with a fresh one, and
     * plays the clip for one row and side.
     */
    private void playViedeo(int index, int backsideIndex) {
        video_transperent_layout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

        // Clearing the container first keeps only one `VideoView` alive per playback.
        videoContainer.removeAllViews();
        final VideoView videoView = createNewVideoView();

        videoContainer.addView(videoView);
        viedeo_layout.setVisibility(View.VISIBLE);
        viedeo_layout.setVisibility(View.VISIBLE);

        // The file name ends with side then row; for example, a non-metal tap on row 3 gives
        // "cbse_g08_s02_l04_t01_03_1_3".
        MediaHelper.playVideo(
                videoView,
                (backsideIndex == 0 ? "cbse_g08_s02_l04_t01_" + "03" : "cbse_g08_s02_l04_t01_" + "03") + "_" + backsideIndex + "_" + index);
    }

    /**
     * Gives the close button a pressed image ("t1_11_37") and a default image ("t1_11_33"); the
     * wildcard entry is added last so the pressed state is matched first.
     */
    private void setButtonState(Button btn) {
        StateListDrawable out = new StateListDrawable();
        StateListDrawable value = new StateListDrawable();
        value.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_37")));
        value.addState(StateSet.WILD_CARD, new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_33")));
        btn.setBackground(value);
    }

    /**
     * Called after submission. If no mismatch was found it shows the well-done panel and praise
     * audio; otherwise it shows the tap-for-video prompt and the other audio.
     */
    private void showTapLayout() {
        String audioName;
        if (isWellDone) {
            wellDone_layout.setVisibility(View.VISIBLE);
            audioName = "cbse_g08_s02_l04_t02_" + "f10WellDone";
        } else {
            tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
            audioName = "cbse_g08_s02_l04_t02_" + "sc03_that_no";


        }
        MediaHelper.playAudio(audioName);
    }

    /**
     * Callers pass the row's Yes image as `activeRadioIV` and its No image as `inactiveRadioIV`.
     * `isYes` only swaps the order of the two image names handed to `setImageAndLoadOther`, and
     * its returned bitmap is set on the No image.
     */
    private void toggleRadioButtonMetal(ImageView activeRadioIV, ImageView inactiveRadioIV, boolean isYes) {
        inactiveRadioIV
                .setImageBitmap(isYes ? androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_" + "03", activeRadioIV, "t1_03_" + "02") : androidx.appcompat.widget.UiHelper.setImageAndLoadOther(
                        "t1_03_" + "02", activeRadioIV, "t1_03_" + "03"));
    }

    private void toggleRadioButtonNonMetal(ImageView activeRadioIV, ImageView inactiveRadioIV, boolean isYes) {
        inactiveRadioIV.setImageBitmap(isYes ? androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_"+"03", activeRadioIV, "t1_03_"+"02") : androidx.appcompat.widget.UiHelper.setImageAndLoadOther(
                "t1_03_"+"02", activeRadioIV, "t1_03_"+"03"));

    }
    /**
     * A short 100 ms buzz as tactile feedback on each answer tap.
     */
    private void vibrateDevice() {
        vibrate.vibrate(100);
    }
    /**
     * Builds the Submit background: two gradient drawables configured alike, then each is given a
     * solid fill from the hex colours passed in.
     */
    public StateListDrawable convertColorIntoBitmap(String pressedColor, String unpressedColor) {
        float radii[] = { 8, 8, 8, 8, 8, 8, 8, 8, 8 };
        GradientDrawable pressedState = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        ViewHelper.configureGradient(pressedState, 1, 140, 0, .45f);
        // `setColor` replaces the three-colour gradient with the solid pressed colour, for example
        // "#3BB9FF" from the constructor.
        pressedState.setColor(Color.parseColor(pressedColor));
        pressedState.setCornerRadii(radii);
        GradientDrawable s1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        ViewHelper.configureGradient(s1, 1, 140, 0, .45f);
        s1.setColor(Color.parseColor(unpressedColor));
        StateListDrawable rshape = EditTextUtil.createStateList( s1 , radii  );
        // The pressed entry is added before the wildcard, because a `StateListDrawable` uses the
        // first entry that matches the current state.
        rshape.addState(new int[] { android.R.attr.state_pressed }, pressedState );
        rshape.addState(StateSet.WILD_CARD, s1 );
        return rshape;
    }

    /**
     * Uses `RelativeLayout` params filling the parent because the view is added to the
     * `RelativeLayout` `videoContainer`.
     */
    public VideoView createNewVideoView() {
        VideoView videoView = new VideoView(rootContainer.getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(lp);
        return videoView;
    }

    /**
     * Checks every row whose `activeScreens` value equals `flag`, turning the correct choice into
     * a tick or the learner's choice into a cross. With flag 1 it also hides Submit, locks every
     * row and plays the result feedback.
     */
    public void validate(Button submit,int flag) {
        boolean metal, nonmetal;
        ImageView metalCorrect, nonMetalCorrect, metalWrong, nonMetalWrong;
        for (int i = 0; i < propertiesArray.length; i++) {
            // find if metal is correct or not
            if (activeScreens[i] == flag) {
                // For example, on row 0 both sides match (1==1 and 0==0), so at start the metal
                // Yes and non-metal No images get "t1_03_05".
                metal = metalCorrectAnswer[i] == metalUserAnswer[i];
                nonmetal = nonMetalCorrectAnswer[i] == nonMetalUserAnswer[i];
                if (metal) {
                    metalCorrect = (ImageView) (metalCorrectAnswer[i] == 1 ? (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewMetalYes)) : (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewMetalNo)));
                    metalCorrect.setImageBitmap(MediaHelper.loadImage("t1_03_05"));

                } else {
                    // On a mismatch the option opposite the correct one is the learner's pick; it
                    // gets "t1_03_04". For example, choosing metal No on row 3 marks
                    // `imageViewMetalNo`.
                    metalCorrect = (ImageView) (metalCorrectAnswer[i] == 1 ? (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewMetalNo)) : (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewMetalYes)));

                    // Reveals one clip icon beside the wrong choice: Right when the correct answer
                    // is yes, Left when it is no. That makes its video listener reachable.
                    metalWrong = (ImageView) (metalCorrectAnswer[i] == 1 ? (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewMetalRight)) : (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewMetalLeft)));

                    metalCorrect.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    metalWrong.setVisibility(View.VISIBLE);
                    // Any wrong answer switches the final feedback to the retry path; no shown
                    // code sets this back to true.
                    isWellDone = false;

                }
                if (nonmetal) {
                    nonMetalCorrect = (ImageView) (nonMetalCorrectAnswer[i] == 1 ? (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewNonMetalYes)) : (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewNonMetalNo)));
                    nonMetalCorrect.setImageBitmap(MediaHelper.loadImage("t1_03_05"));

                } else {
                    nonMetalCorrect = (ImageView) (nonMetalCorrectAnswer[i] == 1 ? (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewNonMetalNo))
                            : (parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes)));
                    nonMetalWrong = (ImageView) (nonMetalCorrectAnswer[i] == 1 ? (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewNonMetalRight)) : (parentLinear.getChildAt(i)
                            .findViewById(R.id.imageViewNonMetalLeft)));
                    nonMetalCorrect.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                    nonMetalWrong.setVisibility(View.VISIBLE);
                    isWellDone = false;
                }
            }
            // This runs for every row, not only checked ones, so all rows are locked after
            // submission.
            if (flag == 1) {
                submit.setVisibility(View.INVISIBLE);
                disableRadioBtn(i);
            }
        }
        // Feedback plays only after a real submission, not after the initial check of the preset
        // rows.
        if (flag == 1) {
            showTapLayout();
        }
}

}
