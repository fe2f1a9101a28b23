/*
 * Sets up an interactive screen with four option panels, six images and four preloaded bitmaps,
 * then hands the filled arrays to ClickListener, which does the selection work. The touch listener
 * is attached only when the narration clip completes, so the options do not respond while it
 * plays. convertColorIntoBitmap builds pressed and normal backgrounds with per-corner radii for
 * the header and the last panel. The destroy listener disposes the view and releases the shared
 * player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t01.sc11;

import app.helpers.EditTextUtil;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public ImageView[] image = new ImageView[6];
    /**
     * The order fixes what ClickListener indexes: 0 is the circuit image, 1 the needle it rotates,
     * and 2 to 5 the covers for zero, low, medium and high.
     */
    public int[] imageId = {R.id.circuitImage, R.id.compassNeedle, R.id.zeroCover, R.id.lowCover, R.id.medCover, R.id.highCover};
    public RelativeLayout[] relative = new RelativeLayout[4];
    public int[] relativeId = {R.id.zero, R.id.low, R.id.medium, R.id.high};
    public Drawable[] drawable = new Drawable[4];
    /**
     * Bitmap names for drawable, by the same index as the options; ClickListener shows drawable[n]
     * when option n + 1 is picked.
     */
    public String[] string = {"t1_11_01", "t1_11_02", "t1_11_03", "t1_11_04"};

    public int duration = 200;
    public boolean active;
    public ClickListener click;
    public LinearLayout table;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public int first = 1;

    public CustomView(Context context) {
        super(context);

        RelativeLayout root_layout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g08_s02_l14_t01_sc11, null);
        addView(root_layout);

        playAudio("cbse_g08_s02_l14_t01_f11");

        TextView salt = (TextView) findViewById(R.id.salt);

        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }

        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);
        }

        for (int i = 0; i < drawable.length; i++) {

            // Bitmaps are loaded once here, so each touch only swaps an existing drawable.
            drawable[i] = new BitmapDrawable(getResources(), MediaHelper.loadImage(string[i]));

        }

        // Radii come as four corner pairs in the order top-left, top-right, bottom-right,
        // bottom-left. So 6,6,6,6,0,0,0,0 rounds the header's top corners, and the next call
        // rounds the last panel's bottom corners.
        salt.setBackground(convertColorIntoBitmap("#301b92", "#301b92", 6, 6, 6, 6, 0, 0, 0, 0));

        relative[3].setBackground(convertColorIntoBitmap("#eceff1", "#eceff1", 0, 0, 0, 0, 6, 6, 6, 6));

        // Created after the arrays are filled; it holds the arrays themselves, not copies.
        click = new ClickListener(this, relative, image, drawable, context);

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
     * setColor replaces each gradient with one solid colour, so the gradient set up first never
     * shows. The pressed entry is added before the wildcard because a state list takes the first
     * matching entry, and the wildcard matches any state.
     */
    public static StateListDrawable convertColorIntoBitmap(String pressed, String normal, float radius1, float radius2,
                                                           float radius3, float radius4, float radius5, float radius6, float radius7, float radius8) {

        StateListDrawable listDrawable = null;

        //WHEN BUTTON IS PRESSED
        GradientDrawable gradient1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        ViewHelper.configureGradient(gradient1, GradientDrawable.RADIAL_GRADIENT, 140, 0.00f, 0.45f);
        gradient1.setColor(Color.parseColor(pressed));
        gradient1.setCornerRadii(new float[]{radius1, radius2, radius3, radius4, radius5, radius6, radius7, radius8});

        //WHEN BUTTON IS NORMAL
        GradientDrawable gradient2 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.BLUE, Color.rgb(255, 0, 0), Color.BLUE});
        ViewHelper.configureGradient(gradient2, GradientDrawable.RADIAL_GRADIENT, 140, 0.00f, 0.45f);
        gradient2.setColor(Color.parseColor(normal));

        listDrawable = EditTextUtil.createStateList(gradient2, new float[]{radius1, radius2, radius3, radius4, radius5, radius6, radius7, radius8});
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, gradient1);
        listDrawable.addState(StateSet.WILD_CARD, gradient2);

        return listDrawable;
    }

    public void playAudio(final String file) {

        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {

                // Attaching here, when the clip ends, keeps the options inert during the
                // narration.
                relative[0].setOnTouchListener(click);
                relative[1].setOnTouchListener(click);
                relative[2].setOnTouchListener(click);
                relative[3].setOnTouchListener(click);
            }
        };

        MediaHelper.playMusic(file, listener);

    }


}
