/*
 * Builds a screen of four tappable tiles that slide into view and each pass a fixed value to
 * MediaHelper.updateLeftValue once taps are unlocked. The constructor inflates the layout and
 * fills the relative and image arrays by matching index from relativeId and imageId. It then
 * styles the views, starts staggered slide-ins through ViewAnimation, and unlocks taps either at
 * once or after the voice-over, depending on lessonPrefs.isMySwar(). On screen destroy the view is
 * disposed and the main player released.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t01.sc03;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private Context context;
    public ImageView image[] = new ImageView[4];
    public RelativeLayout relative[] = new RelativeLayout[9];
    public int imageId[] = {R.id.carbon, R.id.soil, R.id.habitat, R.id.forest};
    /**
     * Index order matters: slots 0 to 3 are the tappable Back tiles, 4 to 7 the coloured layouts
     * and 8 the header, and the constructor addresses them by these fixed indexes.
     */
    public int relativeId[] = {R.id.carbonBack, R.id.soilBack, R.id.habitatBack, R.id.forestBack, R.id.firstLayout, R.id.secondLayout, R.id.thirdLayout, R.id.fourthLayout, R.id.header};
    /**
     * Normal colours of tiles relative[0..3], by the same index; all four share one pressed
     * colour.
     */
    public String[] strings = {"#af4d4c", "#b0654e", "#ae7e4e", "#ae964c"};
    public TextView text;
    private RelativeLayout parent;
    public String drawable[] = {"t1_03_01", "t1_03_02", "t1_03_03", "t1_03_04"};
    public ViewAnimation viewAnimation = new ViewAnimation();

    public CustomView(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l07_t01_sc03, null);
        addView(rootContainer);

        MediaHelper.setLeftValue(9);

        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }
        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);

        }
        text = (TextView) findViewById(R.id.tapText);
        // Only the first four layouts are tiles, so only they get a pressed/normal state-list
        // background.
        for (int i = 0; i < 4; i++) {
            relative[i].setBackground(convertColorIntoBitmap("#775647", strings[i]));
        }
        text.setBackground(convertColorIntoBitmap("#775647", "#010101"));
        for (int i = 0; i < 4; i++) {

            image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawable[i])));

        }

        relative[4].setBackgroundColor(Color.parseColor("#8C0000"));
        relative[5].setBackgroundColor(Color.parseColor("#9f2800"));
        relative[6].setBackgroundColor(Color.parseColor("#8C4600"));
        relative[7].setBackgroundColor(Color.parseColor("#8C6900"));

        // Each call builds TranslateAnimation(0, 0, y, 0), so the view slides vertically from a
        // scaled -700 into place over 800. Offsets 500, 700, 900 and 1100 stagger the four layouts
        // 200 apart, and the header follows at 1300 from -100.
        viewAnimation.transanimation(relative[4], 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-700), 0.0f, 800, 500);
        viewAnimation.transanimation(relative[5], 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-700), 0.0f, 800, 700);
        viewAnimation.transanimation(relative[6], 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-700), 0.0f, 800, 900);
        viewAnimation.transanimation(relative[7], 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-700), 0.0f, 800, 1100);
        viewAnimation.transanimation(relative[8], 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-100), 0.0f, 800, 1300);
        // The prompt text instead comes from a scaled 200 below its place, over 500 after a 1000
        // offset.
        viewAnimation.transanimation(text, 0.0f, 0.0f, MkWidgetUtil
                .getDpAsPerResolutionX(200), 0.0f, 500, 1000);
        MediaHelper.triggerRedraw();
        synchronized (MediaHelper.class) {
        }
        // With isMySwar() true, active is set and the listeners are attached only when the
        // voice-over completes; otherwise both happen at once.
        if (((ScreenBrowseActivity) context).lessonPrefs.isMySwar()) {
            MediaHelper.playMusic("cbse_g08_s02_l07_t01_sc03_vo", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    active = true;
                    for (int i = 0; i < 4; i++) {
                        relative[i].setOnClickListener(CustomView.this);
                    }
                }
            });
        } else {
            active = true;
            // if audio is disabled
            for (int i = 0; i < 4; i++) {
                relative[i].setOnClickListener(this);
            }
        }

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();

            }
        });
    }

    /**
     * Read by onClick and false by default, so no tap counts until one of the two unlock paths
     * runs.
     */
    public boolean active;

    /**
     * Returns a background whose pressed state draws color and whose other states draw colorRip.
     * setColor turns each GradientDrawable into one solid colour, replacing the blue-red-blue
     * array. Corner radii are set directly only on the pressed drawable; the normal one's go
     * through EditTextUtil.createStateList.
     */
    public StateListDrawable convertColorIntoBitmap(final String color, final String colorRip) {
        int colorss[] = {Color.BLUE, Color.RED, Color.BLUE};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colorss);
        ViewHelper.configureGradient(gradientDrawable, 1, 140f, 0f, .45f);
        gradientDrawable.setColor(Color.parseColor(color));
        gradientDrawable.setCornerRadii(new float[] { 14f, 14f, 14f, 14f, 14f, 14f, 14f, 14f, 14f });

        GradientDrawable gradientDrawableNorm = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colorss);
        ViewHelper.configureGradient(gradientDrawableNorm, 1, 140f, 0f, .45f);
        gradientDrawableNorm.setColor(Color.parseColor(colorRip));

        StateListDrawable states = EditTextUtil.createStateList(gradientDrawableNorm, new float[] { 14f, 14f, 14f, 14f, 14f, 14f, 14f, 14f, 14f });
        // Pressed goes before WILD_CARD because StateListDrawable uses the first matching entry,
        // and WILD_CARD matches every state.
        states.addState(new int[] { android.R.attr.state_pressed }, gradientDrawable);
        states.addState(StateSet.WILD_CARD, gradientDrawableNorm);

        return states;
    }

    /**
     * Maps the tapped tile to a value: carbonBack 1, soilBack 4, habitatBack 7, forestBack 8; any
     * other id does nothing.
     */
    @Override
    public void onClick(View view) {
        if (active) {
            if (view.getId() == R.id.carbonBack) {
                MediaHelper.updateLeftValue(1);

            }
            if (view.getId() == R.id.soilBack) {
                MediaHelper.updateLeftValue(4);
            }
            if (view.getId() == R.id.habitatBack) {
                MediaHelper.updateLeftValue(7);
            }
            if (view.getId() == R.id.forestBack) {
                MediaHelper.updateLeftValue(8);
            }
        }

    }

}
