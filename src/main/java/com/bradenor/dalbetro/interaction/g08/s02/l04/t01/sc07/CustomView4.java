/*
 * Builds a quiz screen with five property rows, each asking whether metals and whether non-metals
 * show that property. Rows marked 0 in activeScreens come pre-answered and dimmed, and the
 * constructor's call to validate with 0 grades their stored answers at once; only rows marked 1
 * take answer taps. The answer arrays, activeScreens and the child order of parentLinear are
 * shared by the constructor, checkEnabality, validate and disableRadioBtn, all indexed by row
 * number. Once every active row has both answers, submit calls validate with 1, which grades,
 * locks all rows and shows a prompt, while revealed hint icons open a narrated explanation panel
 * until close is pressed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc07;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Vibrator;
import android.support.v4.media.CommonHelper;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView4 extends MSView{
    /**
     * Overlay shown while an explanation is open; the hint icons only react while it is INVISIBLE,
     * so it also acts as the flag that blocks a second explanation until close hides it again.
     */
    private final RelativeLayout video_transperent_layout;
    /**
     * Answer arrays are indexed like propertiesArray, with 1 meaning yes, 0 no and -1 not yet
     * answered; the user arrays come pre-filled for the four inactive rows, so those rows grade as
     * correct.
     */
    public int[] metalCorrectAnswer = {1, 1, 1, 1, 1};
    public int[] metalUserAnswer = {1, 1, 1, 1, -1};

    /**
     * Non-metal answers use the same encoding; index 4 starts at -1, which keeps checkEnabality
     * from showing submit until that row is answered.
     */
    public int[] nonMetalCorrectAnswer = {0, 0, 0, 0, 0};
    public int[] nonMetalUserAnswer = {0, 0, 0, 0, -1};

    /**
     * Row labels; this array's length sets how many rows are built and how far every loop in the
     * class runs, so the other per-row arrays must be at least this long.
     */
    public String[] propertiesArray = {"Hardness", "Malleability", "Ductility",
            "Sonority", "Electrical conductivity"};

    /**
     * 1 marks a row the user answers, 0 a row shown dimmed with its stored answer graded at once;
     * here only the last row, Electrical conductivity, is active.
     */
    public int[] activeScreens = {0, 0, 0, 0, 1};

    public Context context;
    /* Views */
    private final RelativeLayout rootContainer;
    private final RelativeLayout container_layout;
    public LinearLayout parentLinear;
    private ImageView imageViewTapIcon;
    private RelativeLayout tap_for_viedeo_Layout;
    private RelativeLayout viedeo_layout;
    private RelativeLayout video_layout_child;
    private RelativeLayout wellDone_layout;
    private Vibrator vibrate;
    public Button closeButton, submitButton;
    /**
     * Starts true and is cleared by any mismatch validate finds; nothing sets it back, so a single
     * wrong answer decides which prompt showTapLayout shows.
     */
    private boolean isWellDone = true;

    public CustomView4(Context context) {
        super(context);
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated tree is added as a child of this view, and every later findViewById
        // searches it.
        this.rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g08_s02_l04_t01_sc09, null);
        this.addView(rootContainer);

        container_layout = (RelativeLayout) rootContainer.findViewById(R.id.container_layout);
        Drawable d_container = new BitmapDrawable(getResources(),MediaHelper.loadJpgBitmap("t1_03_06"));
        container_layout.setBackground(d_container);

        vibrate = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        submitButton = (Button) rootContainer.findViewById(R.id.btnSubmit);
        // The pressed state shows #3BB9FF and the normal state #2DB201.
        StateListDrawable states = convertColorIntoBitmap("#3BB9FF", "#2DB201");
        submitButton.setBackground(states);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaHelper.playSfx();
                // Grades the active rows and locks the screen; see validate with screenValue 1.
                validate(submitButton, 1);
            }
        });

        closeButton = (Button) rootContainer.findViewById(R.id.btnClose);
        setButtonState(closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes playViedeo: hides the explanation panel, releases its audio and hides the
                // overlay, which lets the hint icons open an explanation again; the tap prompt
                // returns in place of the panel.
                viedeo_layout.setVisibility(View.INVISIBLE);
                MediaHelper.releaseMainPlayer();
                MediaHelper.playSfx();
                tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
                video_transperent_layout.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
            }
        });

        imageViewTapIcon = (ImageView) rootContainer.findViewById(R.id.imageViewTapIcon);
        // The returned view is kept as the tap prompt that close and showTapLayout make visible.
        tap_for_viedeo_Layout = (RelativeLayout) CommonHelper.setImageAndFindView("t1_03_01", imageViewTapIcon, rootContainer, R.id.tap_for_viedeo);

        viedeo_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_layout);
        video_layout_child = (RelativeLayout) rootContainer.findViewById(R.id.video_layout_child);

        video_transperent_layout = (RelativeLayout) rootContainer.findViewById(R.id.video_transperent_layout);
        // Starts hidden so the hint icons' visibility checks let the first explanation open.
        video_transperent_layout.setVisibility(View.INVISIBLE);

        wellDone_layout = (RelativeLayout) rootContainer.findViewById(R.id.wellDone_layout);

        parentLinear = (LinearLayout) rootContainer.findViewById(R.id.centralView);

        // One row per property is appended to parentLinear in array order; validate and
        // disableRadioBtn later reach row i through getChildAt(i), so row order here must match
        // the array index.
        for (int i = 0; i < propertiesArray.length; i++) {
            View v = inflater.inflate(R.layout.item_repeat, parentLinear, false);
            // Inactive rows are dimmed with a translucent black background and 40% opacity.
            if (activeScreens[i] == 0) {
                v.setBackgroundColor(Color.parseColor("#70000000"));
                v.setAlpha(0.4f);
            }
            parentLinear.addView(v);

            final RelativeLayout relativeLayoutMetalYes = (RelativeLayout) v.findViewById(R.id.relativeLayoutMetalYes);
            final RelativeLayout relativeLayoutMetalNo = (RelativeLayout) v.findViewById(R.id.relativeLayoutMetalNo);

            final RelativeLayout relativeLayoutNonMetalYes = (RelativeLayout) v.findViewById(R.id.relativeLayoutNonMetalYes);
            final RelativeLayout relativeLayoutNonMetalNo = (RelativeLayout) v.findViewById(R.id.relativeLayoutNonMetalNo);

            final ImageView imageViewMetalYes = (ImageView) v.findViewById(R.id.imageViewMetalYes);
            final ImageView imageViewMetalNo = (ImageView) v.findViewById(R.id.imageViewMetalNo);

            final ImageView imageViewMetalLeft = (ImageView) v.findViewById(R.id.imageViewMetalLeft);
            final ImageView imageViewMetalRight = (ImageView) v.findViewById(R.id.imageViewMetalRight);

            final ImageView imageViewNonMetalYes = (ImageView) v.findViewById(R.id.imageViewNonMetalYes);
            final ImageView imageViewNonMetalNo = (ImageView) v.findViewById(R.id.imageViewNonMetalNo);

            final ImageView imageViewNonMetalLeft = (ImageView) v.findViewById(R.id.imageViewNonMetalLeft);
            final ImageView imageViewNonMetalRight = (ImageView) v.findViewById(R.id.imageViewNonMetalRight);


            imageViewMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));

            imageViewMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));

            imageViewNonMetalLeft.setImageBitmap(MediaHelper.loadImage("t1_03_01"));
            imageViewNonMetalRight.setImageBitmap(MediaHelper.loadImage("t1_03_01"));

            imageViewNonMetalNo.setImageBitmap(MediaHelper.loadImage("t1_03_02"));
            imageViewNonMetalYes.setImageBitmap(MediaHelper.loadImage("t1_03_02"));

            final TextView tvProperty = (TextView) v.findViewById(R.id.tvProperty);
            tvProperty.setText(propertiesArray[i]);

            // The left and right hint icons start hidden; validate shows one of them beside a
            // wrong answer, and an invisible view takes no taps until then.
            imageViewMetalLeft.setVisibility(View.INVISIBLE);
            imageViewMetalLeft.setClickable(false);
            imageViewMetalRight.setVisibility(View.INVISIBLE);
            imageViewMetalRight.setClickable(false);

            imageViewNonMetalLeft.setVisibility(View.INVISIBLE);
            imageViewNonMetalLeft.setClickable(false);
            imageViewNonMetalRight.setVisibility(View.INVISIBLE);
            imageViewNonMetalRight.setClickable(false);

            // Only active rows get answer listeners, so taps on the dimmed rows change nothing.
            if (activeScreens[i] == 1) {
                // Copied to a final local so each anonymous listener keeps this row's index.
                final int property = i;
                relativeLayoutMetalYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each of the four answer listeners vibrates, stores 1 or 0 for this row,
                        // updates the pair's images, rechecks whether submit can show and releases
                        // the main media player; metal and non-metal choices are stored
                        // separately.
                        vibrateDevice();
                        metalUserAnswer[property] = 1;
                        toggleRadioButtonMetal(imageViewMetalYes, imageViewMetalNo, true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutMetalNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vibrateDevice();
                        metalUserAnswer[property] = 0;
                        toggleRadioButtonMetal(imageViewMetalYes, imageViewMetalNo, false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutNonMetalYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vibrateDevice();
                        nonMetalUserAnswer[property] = 1;
                        toggleRadioButtonNonMetal(imageViewNonMetalYes, imageViewNonMetalNo, true);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();
                    }
                });
                relativeLayoutNonMetalNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vibrateDevice();
                        nonMetalUserAnswer[property] = 0;
                        toggleRadioButtonNonMetal(imageViewNonMetalYes, imageViewNonMetalNo, false);
                        checkEnabality();
                        MediaHelper.releaseMainPlayer();

                    }
                });
            }
            // Hint icons are wired on every row, active or not; metal icons open explanation 0 and
            // non-metal icons explanation 1.
            final int property = i;
            imageViewMetalLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The overlay check stops a second tap from restarting an explanation that is
                    // already showing.
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(property, 0);
                    }
                }
            });
            imageViewMetalRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(property, 0);
                    }
                }
            });

            imageViewNonMetalLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(property, 1);
                    }
                }
            });

            imageViewNonMetalRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (video_transperent_layout.getVisibility() == View.INVISIBLE) {
                        MediaHelper.playSfx();
                        playViedeo(property, 1);
                    }
                }
            });

        }
        // Grades the pre-filled inactive rows at once: in row 0 the stored metal answer 1 equals
        // the correct 1, so its metal yes image gets t1_03_05, and non-metal 0 equals 0, so its
        // non-metal no image does; with screenValue 0 neither the button nor the rows are
        // disabled.
        validate(submitButton, 0);
        MediaHelper.triggerRedraw();

        MediaHelper.playAudio("cbse_g08_s02_l04_t01_sc09");

        // Both media players are released when the screen is destroyed, including one left running
        // by an open explanation.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                MediaHelper.releaseVideoPlayer();
            }
        });
    }

    /**
     * Returns early while any active row lacks either answer; after only the metal yes of row 4,
     * nonMetalUserAnswer[4] is still -1, so submit is left as it was. Inactive rows are skipped
     * even if they held -1, and since answers never return to -1, the button is never hidden here
     * once shown.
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

    private void disableRadioBtn(int i) {
        // Disables all four answer areas of row i; a disabled view does not fire its click
        // listener, so recorded answers can no longer change after submit, while the hint icons
        // stay usable.
        RelativeLayout relativeLayoutMetalYes = (RelativeLayout) parentLinear.getChildAt(i).findViewById(R.id.relativeLayoutMetalYes);
        relativeLayoutMetalYes.setEnabled(false);

        RelativeLayout relativeLayoutMetalNo = (RelativeLayout) parentLinear.getChildAt(i).findViewById(R.id.relativeLayoutMetalNo);
        relativeLayoutMetalNo.setEnabled(false);

        RelativeLayout relativeLayoutNonMetalYes = (RelativeLayout) parentLinear.getChildAt(i).findViewById(R.id.relativeLayoutNonMetalYes);
        relativeLayoutNonMetalYes.setEnabled(false);

        RelativeLayout relativeLayoutNonMetalNo = (RelativeLayout) parentLinear.getChildAt(i).findViewById(R.id.relativeLayoutNonMetalNo);
        relativeLayoutNonMetalNo.setEnabled(false);


    }


    private void playViedeo(final int property, int screen) {
        // Showing the overlay first makes every hint icon ignore further taps until close hides
        // it.
        video_transperent_layout.setVisibility(View.VISIBLE);
        String audioName = "";
        closeButton.setVisibility(View.VISIBLE);
        // Screen 0 fills the panel with the metal pictures, caption and narration, any other value
        // with the non-metal ones; the panel's first two children must be ImageViews and the third
        // a TextView, or the casts throw.
        if (screen == 0) {
            viedeo_layout.setVisibility(View.VISIBLE);
            ((ImageView) video_layout_child.getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t1_02_03"));
            ((ImageView) video_layout_child.getChildAt(1)).setImageBitmap(MediaHelper.loadImage("t1_06_02"));
            (((TextView) video_layout_child.getChildAt(2))).setText("Metals like iron are electrical conductors.");
            audioName = "cbse_g08_s02_l04_t01_sc07_a";
        } else {
            viedeo_layout.setVisibility(View.VISIBLE);
            ((ImageView) video_layout_child.getChildAt(0)).setImageBitmap(MediaHelper.loadImage("t1_02_01"));
            ((ImageView) video_layout_child.getChildAt(1)).setImageBitmap(MediaHelper.loadImage("t1_06_01"));
            (((TextView) video_layout_child.getChildAt(2))).setText("Non-metals like sulphur do not conduct electricity.");
            audioName = "cbse_g08_s02_l04_t01_sc07_b";

        }
        MediaHelper.playAudio(audioName);
        // The caption slides up from a scaled offset of 100 to its place while fading in, starting
        // 2000 ms after the call and lasting 300 ms, so it settles at 2300 ms at full opacity.
        transFadeView(((TextView) video_layout_child.getChildAt(2)), 0, 0, 100, 0, 2000, 300, 1.0f);
    }

    private void setButtonState(Button b) {
        StateListDrawable drawable = new StateListDrawable();
        drawable = new StateListDrawable();
        // Pressed is added before WILD_CARD because a StateListDrawable uses the first state that
        // matches, and the wildcard matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_37")));
        drawable.addState(StateSet.WILD_CARD, new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_11_33")));
        b.setBackground(drawable);
    }

    /**
     * Called from validate only with screenValue 1: a run with no mismatch shows the well-done
     * layout with its audio, otherwise the tap prompt returns with a different clip.
     */
    private void showTapLayout() {
        String audioName = "";
        if (isWellDone) {
            wellDone_layout.setVisibility(View.VISIBLE);
            audioName = "cbse_g08_s02_l04_t02_f10WellDone";
        } else {
            tap_for_viedeo_Layout.setVisibility(View.VISIBLE);
            audioName = "cbse_g08_s02_l04_t02_sc03_that_no";
        }
        MediaHelper.playAudio(audioName);
    }

    /**
     * Yes and no pass the names t1_03_03 and t1_03_02 in opposite order, so the image the helper
     * sets on the first view and the bitmap it returns for the second swap whenever the choice
     * flips; the non-metal version below works the same way.
     */
    private void toggleRadioButtonMetal(ImageView imageView1, ImageView ImageView2, boolean isYes) {
        if (isYes) {

            ImageView2.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", imageView1, "t1_03_02"));
        } else {
            ImageView2.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_02", imageView1, "t1_03_03"));
        }
    }

    private void toggleRadioButtonNonMetal(ImageView imageView1, ImageView ImageView2, boolean isYes) {
        if (isYes) {
            ImageView2.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_03", imageView1, "t1_03_02"));
        } else {
            ImageView2.setImageBitmap(androidx.appcompat.widget.UiHelper.setImageAndLoadOther("t1_03_02", imageView1, "t1_03_03"));
        }
    }

    /**
     * Each delta is scaled through MkWidgetUtil.getDpAsPerResolutionX before the animations are
     * built, so callers pass unscaled values.
     */
    private void transFadeView(View targetView, int fromXDeltaVal, int toXDeltaVal, int fromYDeltaVal, int toYDeltaVal, int offsetTime, int durationTime, float toAlpha) {
        float fromXDelta;
        float toXDelta;
        float fromYDelta;
        float toYDelta;


        fromXDelta = (float) MkWidgetUtil.getDpAsPerResolutionX(fromXDeltaVal);
        toXDelta = (float) MkWidgetUtil.getDpAsPerResolutionX(toXDeltaVal);

        fromYDelta = (float) MkWidgetUtil.getDpAsPerResolutionX(fromYDeltaVal);
        toYDelta = (float) MkWidgetUtil.getDpAsPerResolutionX(toYDeltaVal);

        AnimationSet as = null;
        // Made visible first, since an animation on a hidden view would not be seen.
        targetView.setVisibility(VISIBLE);
        Animation a1 = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        a1.setDuration(durationTime);
        a1.setStartOffset(offsetTime);

        // Translation and fade share duration and start offset, so they run together.
        Animation a = new AlphaAnimation(0.00f, toAlpha);
        a.setDuration(durationTime);
        a.setStartOffset(offsetTime);

        as = new AnimationSet(false);
        // False lets each child keep its own interpolator; setFillAfter keeps the final position
        // and alpha after the set ends instead of snapping back.
        as.addAnimation(a1);
        as.addAnimation(a);
        as.setFillAfter(true);

        targetView.startAnimation(as);
    }

    private void vibrateDevice() {
        // Vibrates for 100 ms on every answer tap.
        vibrate.vibrate(100);
    }

    /**
     * Builds the submit background from two gradient drawables whose colours setColor replaces
     * with the given solid hex colour; Color.parseColor throws IllegalArgumentException on a
     * malformed string. The pressed drawable is added before the WILD_CARD fallback so it wins
     * while touched.
     */
    public StateListDrawable convertColorIntoBitmap(final String hexPressed, final String hexNormal) {
        int startColor = Color.BLUE;
        int centerColor = Color.rgb(255, 0, 0);
        GradientDrawable gdPressed1;
        GradientDrawable gdNormal1;

        gdPressed1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{startColor, centerColor, startColor});
        ViewHelper.configureGradient(gdPressed1, 1, 140, 0, 0.45f);
        gdPressed1.setColor(Color.parseColor(hexPressed));
        gdPressed1.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8, 8});
        gdNormal1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{startColor, centerColor, startColor});
        ViewHelper.configureGradient(gdNormal1, 1, 140, 0, 0.45f);
        gdNormal1.setColor(Color.parseColor(hexNormal));

        StateListDrawable sld = EditTextUtil.createStateList(gdNormal1, new float[]{8, 8, 8, 8, 8, 8, 8, 8, 8});
        sld.addState(new int[]{android.R.attr.state_pressed}, gdPressed1);
        sld.addState(StateSet.WILD_CARD, gdNormal1);

        return sld;
    }

    /**
     * Grades only rows whose activeScreens value equals screenValue. A matching answer marks the
     * chosen image with t1_03_05; a mismatch clears isWellDone, marks the chosen image with
     * t1_03_04 and reveals the hint icon on the opposite side. With screenValue 1 it also hides
     * the button, disables every row and ends with showTapLayout.
     */
    public void validate(Button button, int screenValue) {

        for (int i = 0; i < propertiesArray.length; i++) {

            if (this.activeScreens[i] == screenValue) {
                if (metalCorrectAnswer[i] == metalUserAnswer[i]) {
                    ImageView imageView;
                    if (metalCorrectAnswer[i] == 1)
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes));
                    else
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo));

                    imageView.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                } else {
                    isWellDone = false;
                    ImageView imageView;
                    // A wrong pick is the opposite of the correct answer: if metals should be yes,
                    // the user chose no, so no is marked and the right-hand icon appears; row 4
                    // with metal answer 0 shows imageViewMetalRight and marks imageViewMetalNo.
                    if (metalCorrectAnswer[i] == 1) {
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalRight));
                        imageView.setVisibility(View.VISIBLE);
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalNo));
                    } else {
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalLeft));
                        imageView.setVisibility(View.VISIBLE);
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewMetalYes));
                    }
                    imageView.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                }

                if (nonMetalCorrectAnswer[i] == nonMetalUserAnswer[i]) {
                    ImageView imageView;
                    if (nonMetalCorrectAnswer[i] == 1)
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes));
                    else
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo));

                    imageView.setImageBitmap(MediaHelper.loadImage("t1_03_05"));
                } else {
                    ImageView imageView;
                    isWellDone = false;
                    // The same choice for non-metals: with the correct 0 at row 4, a user yes
                    // reveals imageViewNonMetalLeft and marks imageViewNonMetalYes.
                    if (nonMetalCorrectAnswer[i] == 1) {
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalRight));
                        imageView.setVisibility(View.VISIBLE);
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalNo));
                    } else {
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalLeft));
                        imageView.setVisibility(View.VISIBLE);
                        imageView = ((ImageView) parentLinear.getChildAt(i).findViewById(R.id.imageViewNonMetalYes));
                    }
                    imageView.setImageBitmap(MediaHelper.loadImage("t1_03_04"));
                }
            }
            // Runs for every row, not only graded ones, so after submit the dimmed rows are
            // disabled too.
            if (screenValue == 1) {
                button.setVisibility(View.INVISIBLE);
                disableRadioBtn(i);
            }
        }
        // The prompt is chosen only after every row is graded, so isWellDone reflects all
        // mismatches.
        if (screenValue == 1)
            showTapLayout();
    }
}
