/*
 * Builds the breeze lesson screen. It inflates the layout, looks up every view it animates into
 * three index-addressed arrays, plays an intro track with a timed sequence of facts, and hands the
 * arrays to a ClickListener that handles all later taps. After 12 seconds a posted runnable hides
 * the intro views, and relative[11] and image[14] are animated on the same 12000 value. The day
 * and night buttons get their listener only when the track completes. On screen destroy it calls
 * disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t01.sc06;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public Drawable yelloImage;
    /**
     * The three view arrays are sized to match relativeId, imageid and textid, which the
     * constructor walks by index. If the lengths differ, entries are left null or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public RelativeLayout[] relative = new RelativeLayout[13];
    public ViewAnimation viewAnimation = new ViewAnimation();

    public ImageView[] image = new ImageView[22];

    public TextView[] text = new TextView[9];
    public TextView bottomtext;

    public int[] relativeId = { R.id.dayTap, R.id.nightTap, R.id.tempTap, R.id.windTap, R.id.secTap,
            R.id.arrowLay, R.id.curvearrowLay, R.id.tempLow, R.id.tempHigh, R.id.arrowLayWind, R.id.curvearrowLayWind,
            R.id.tapLay, R.id.background };

    /**
     * Entries 0 and 14, 1 and 15, 4 and 12, and 5 and 13 repeat the same id, so each pair resolves
     * to the same view.
     */
    public int[] imageid = { R.id.shadow, R.id.shadow2, R.id.tickTemp, R.id.tickWind, R.id.arrowUp, R.id.arrowDown,
            R.id.textLinehighPressureLand, R.id.flagHighPressureNightLand, R.id.airPressureSeaNightFlag, R.id.textLinesea, R.id.airMoveflag,
            R.id.textLineairMove, R.id.arrowUp, R.id.arrowDown, R.id.shadow, R.id.shadow2, R.id.arrowUp1, R.id.arrowDown1,
            R.id.flagHighPressureDayLand, R.id.airPressureSeaDayFlag, R.id.tempIndicatorLeft, R.id.tempIndicatorRight };

    public int[] textid = { R.id.headingText, R.id.hotText, R.id.coolText, R.id.bottomText, R.id.airpressurelandText,
            R.id.airpressureseaText, R.id.airmovesText, R.id.airText, R.id.heatColdText };

    public ClickListener click;

    private RelativeLayout rootContainer;
    /**
     * The arrays are filled before anything indexes them. The ClickListener is created after the
     * lookups because its constructor registers on relative[2] and relative[3].
     */
    public CustomView(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) li.inflate(R.layout.cbse_g09_s02_l14_t01_sc02, null);

        addView(rootContainer);

        HeaderAnimationClass hac = new HeaderAnimationClass();
        hac.transObject(findViewById(R.id.heading));
        hac.transObject(findViewById(R.id.headingshadow));
        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }
        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageid[i]);
        }
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textid[i]);
        }

        // Both mode buttons start with the same unselected drawable that hideShowText restores.
        relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#72e4ff", "#e3e7e8", 0.0f));
        relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#72e4ff", "#e3e7e8", 0.0f));
        
        // playAudio runs before click is assigned, but its completion callback reads the click
        // field only when the track ends.
        playAudio("cbse_g09_s02_l14_t01_2");
        
        click = new ClickListener(this, relative, image, text);
        
        text[0].setText("Facts You Know");

        // The intro calls use increasing delay arguments, from 400 up to 4000, all well before the
        // 12000 ms hide below.
        viewAnimation.alphaTrans(text[0], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-30), 0, 500, 400, 500, 400);
        
        viewAnimation.alphaTrans(relative[6], 0, 1, 0, 0, 0, 0, 500, 1000, 500, 1000);
        viewAnimation.alphaTrans(text[1], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500, 1800, 500, 1800);

        viewAnimation.alphaTrans(relative[5], 0, 1, 0, 0, 0, 0, 500, 3000, 500, 3000);
        viewAnimation.alphaTrans(text[2], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-10), 0, 500, 3500, 500, 3500);
        viewAnimation.alphaTrans(text[3], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(60), 0, 500, 4000, 500, 4000);

        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // fade out the introductory facts

                viewAnimation.alphaTrans(text[0], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);
                viewAnimation.alphaTrans(text[1], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);

                viewAnimation.alphaTrans(text[2], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);
                viewAnimation.alphaTrans(text[3], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);

                viewAnimation.alphaTrans(relative[5], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);
                viewAnimation.alphaTrans(relative[6], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);

                // text[0], relative[5] and relative[6] stay hidden until ClickListener reuses
                // them, as the mode heading and as the day wind arrow groups.
                text[0].setVisibility(View.INVISIBLE);
                text[1].setVisibility(View.INVISIBLE);
                text[2].setVisibility(View.INVISIBLE);
                text[3].setVisibility(View.INVISIBLE);

                relative[5].setVisibility(View.INVISIBLE);
                relative[6].setVisibility(View.INVISIBLE);
            }
        }, 12000L);
        
        // These use 12000, the same value as the runnable's delay, so they are timed to the
        // removal of the intro.
        viewAnimation.alphaTrans(relative[11], 0, 1, 0, 0, 0, 0, 500, 12000, 500, 12000);
        viewAnimation.alphaTrans(image[14], 0, 1, 0, 0, 0, 0, 500, 12000, 500, 12000);
        

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            
            @Override
            public void onScreenDestroy() {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    public void playAudio(String path) {

        // Until the track completes, relative[0] and relative[1] have no listener from this class,
        // while the temperature and wind buttons are already wired.
        MediaHelper.playMusic(path, new MediaPlayer.OnCompletionListener() {
            
            @Override
            public void onCompletion(MediaPlayer player) {
                
                relative[0].setOnClickListener(click);
                relative[1].setOnClickListener(click);
                
            }
        });

    }
}
