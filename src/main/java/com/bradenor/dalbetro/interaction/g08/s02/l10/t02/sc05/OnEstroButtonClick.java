/*
 * Handles a click that switches caller-supplied view arrays to the estrogen content, then plays a
 * timed sequence over them. onClick first disposes earlier work through msView and resets the clip
 * counter. It recolours the buttons, and EstroText and EstroImage fill, clear and hide views.
 * startAnimation then schedules every reveal by start offset from the click. Audio runs alongside
 * as a chain: playAudio's completion callback advances first and starts the next clip, and after
 * the third clip it enables button[0]. Views are addressed only by fixed index into the arrays
 * passed to the constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc05;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.StateSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class OnEstroButtonClick implements View.OnClickListener
{

    /**
     * Views are found by position only; OnTestoButtonClick uses the same index layout, and
     * EstroText blanks text[12]–[20], [23] and [24], which TestoText fills.
     */
    public RelativeLayout[] relativeLayout;
    public ImageView[] image;
    public Drawable[] drawable;
    public Button[] button;
    public TextView[] text;
    public ViewAnimation viewanimation = new ViewAnimation();
    // Counts finished audio clips to chain the next one
    public int first = 0;

    /**
     * disposeAll is called on each click before new work is scheduled, and delayed runnables go
     * through postThreadDelayed.
     */
    public MSView msView;

    /**
     * Keeps references to the caller's arrays. Indices up to text[37], image[15], drawable[21],
     * relativeLayout[2] and button[1] must exist, or a click throws
     * ArrayIndexOutOfBoundsException.
     */
    public OnEstroButtonClick(MSView msView, RelativeLayout[] relativeLayout, ImageView[] image, TextView[] text, Drawable[] drawable,
                              Button[] button) {
        this.msView = msView;
        this.relativeLayout = relativeLayout;
        this.text = text;
        this.image = image;
        this.drawable = drawable;
        this.button = button;
    }

    /**
     * Shows image[9] in place of image[8] and loads drawables 16–21 into image[10]–[15], the same
     * views TestoImage fills from drawables 10–15. image[15] stays INVISIBLE until scaleupdown
     * makes it visible at 29500 ms.
     */
    private void EstroImage()
    {
        image[9].setVisibility(View.VISIBLE);
        image[8].setVisibility(View.GONE);
        image[15].setVisibility(View.INVISIBLE);
        image[8].setBackground(null);
        image[9].setBackground(drawable[9]);
        image[10].setBackground(drawable[16]);
        image[11].setBackground(drawable[17]);
        image[12].setBackground(drawable[18]);
        image[13].setBackground(drawable[19]);
        image[14].setBackground(drawable[20]);
        image[15].setBackground(drawable[21]);

    }

    /**
     * Fills the estrogen texts and clears and hides the ones TestoText fills, so their content
     * does not carry over. Most views end INVISIBLE here and are revealed by startAnimation.
     */
    private void EstroText()
    {
        text[27].setVisibility(View.VISIBLE);
        // Drops any animation still attached to text[7], including one still waiting on its start
        // offset.
        text[7].clearAnimation();
        text[7].setVisibility(View.GONE);
        text[7].setText(" ");
        text[36].setText("45");
        text[27].setText("estrogen");
        text[10].setText(R.string.ovaries);
        text[28].setText(R.string.breastTextfemale);
        text[29].setText(R.string.hipTextfemale);
        text[30].setText(R.string.eggsTextfemale);
        text[31].setText(R.string.cycleTextfemale);
        text[32].setText(R.string.estrogen);
        text[25].setText(R.string.slowfemale);
        text[26].setText(R.string.meno);
        text[21].setText(R.string.femaleText1);
        text[22].setText(R.string.femaleText2);
        // text[36] already holds its value but stays hidden until startAnimation fades it in at
        // 27000+2500 = 29500 ms.
        text[36].setVisibility(View.INVISIBLE);
        text[31].setVisibility(View.VISIBLE);
        text[32].setVisibility(View.VISIBLE);
        text[26].setVisibility(View.VISIBLE);
        text[21].setVisibility(View.VISIBLE);
        text[22].setVisibility(View.VISIBLE);
        text[37].setVisibility(View.INVISIBLE);
        text[12].setVisibility(View.INVISIBLE);
        text[13].setVisibility(View.INVISIBLE);
        text[14].setVisibility(View.INVISIBLE);
        text[15].setVisibility(View.INVISIBLE);
        text[12].setText("");
        text[13].setText("");
        text[14].setText("");
        text[15].setText("");
        text[16].setVisibility(View.INVISIBLE);
        text[17].setVisibility(View.INVISIBLE);
        text[18].setVisibility(View.INVISIBLE);
        text[19].setVisibility(View.INVISIBLE);
        text[20].setVisibility(View.INVISIBLE);
        text[23].setVisibility(View.INVISIBLE);
        text[24].setVisibility(View.INVISIBLE);
        text[16].setText("");
        text[17].setText("");
        text[18].setText("");
        text[19].setText("");
        text[20].setText("");
        text[23].setText("");
        text[24].setText("");

    }

    /**
     * Issues the whole sequence at once: each viewanimation call starts now, with a start offset
     * in milliseconds from the click written as base plus shift. For example, 6300+1300 gives 7600
     * ms for text[11]. Only the first clip and the fade-out of relativeLayout[1] are posted
     * through msView instead.
     */
    private void startAnimation()
    {
        msView.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playAudio("cbse_g08_s02_l10_t02_f05b1");
                    }
                }
                , 500);
        // Each of these fades runs from 0 to 1 over 500 ms and makes the view visible at once;
        // text[8] starts at 1900 ms and text[9] 20 ms later.
        viewanimation.alphaanimation(text[8], 500, 0, 1, 1, 1900);
        viewanimation.alphaanimation(text[9], 500, 0, 1, 1, 1900+20);
        viewanimation.alphaanimation(text[11], 500, 0, 1, 1, 6300+1300);
        viewanimation.alphaanimation(text[1], 500, 0, 1, 1, 3000);
        viewanimation.alphaanimation(text[2], 500, 0, 1, 1, 3000);
        viewanimation.alphaanimation(text[4], 500, 0, 1, 1, 5000);
        viewanimation.alphaanimation(text[10], 500, 0, 1, 1, 6300+1200);
        viewanimation.alphaanimation(text[6], 500, 0, 1, 1, 10500+1300);
        viewanimation.alphaanimation(text[27], 500, 0, 1, 1, 10500+1300);
        viewanimation.alphaanimation(text[33], 500, 0, 1, 1, 11300+1300);
        viewanimation.alphaanimation(text[34], 500, 0, 1, 1, 12500+1300);
        viewanimation.alphaanimation(text[35], 500, 0, 1, 1, 14200+1300);
        // image[9] pulses twice, at 7100 and 9400 ms, each pulse taking 300 ms up and 300 ms down.
        viewanimation.scaleupdown(image[3], 1900);
        viewanimation.scaleupdown(image[9], 7100);
        viewanimation.scaleupdown(image[9], 9400);
        // text[28]–[31] slide from an x offset of getDpAsPerResolutionX(500) to 0 at 17800, 19000,
        // 20000 and 22000 ms, and fill-after holds them in place.
        viewanimation.transanimation(text[28], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 500, 16500+1300);
        viewanimation.transanimation(text[29], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 500, 17700+1300);
        viewanimation.transanimation(text[30], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 500, 18700+1300);
        viewanimation.transanimation(text[31], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 500, 20700+1300);

        // Posted rather than offset because alphaanimation sets INVISIBLE when called, so calling
        // it now would hide relativeLayout[1] for the whole sequence. At 26000 ms it fades out
        // over 400 ms, while relativeLayout[2] fades in from 26500 ms.
        msView.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewanimation.alphaanimation(relativeLayout[1], 400, 1, 0, 2, 10);
                    }
                }
                , 26000);
        viewanimation.alphaanimation(relativeLayout[2], 1000, 0, 1, 1, 26500);
        viewanimation.scaleupdown(image[15], 27000+2500);
        viewanimation.alphaanimation(text[36], 1000, 0, 1, 1, 27000+2500);
        // text[21] and text[22] rise from a y offset of getDpAsPerResolutionX(200) at 32000 and
        // 34000 ms; text[37] fades in over 800 ms at 32500 ms, between them.
        viewanimation.transanimation(text[21], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 500, 29000+3000);
        viewanimation.alphaanimation(text[37], 800, 0, 1, 1, 29500+3000);
        viewanimation.transanimation(text[22], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(200), 0, 500, 31000+3000);
        viewanimation.scaleupdown(text[26], 33000+3000);

    }

    /**
     * EstroText must run before startAnimation: it hides text[36] and text[37], which
     * startAnimation's fades then make visible. The other order would leave them hidden.
     */
    @Override
    public void onClick(View v) {
        // Without this reset a repeat click would continue the old count: after a full run first
        // is 3, the next completion gives 4, which matches no case, so the chain would stop after
        // one clip.
        first = 0;
        msView.disposeAll();
        MediaHelper.playSfx();
        text[37].setBackgroundColor(Color.parseColor("#ff00ff"));
        button[0].setBackgroundColor(Color.parseColor("#949481"));
        button[1].setBackgroundColor(Color.parseColor("#007fff"));
        // relativeLayout[1] fades in over 300 ms after 10 ms, and startAnimation fades it out
        // again at 26000 ms.
        viewanimation.alphaanimation(relativeLayout[1], 300, 0, 1, 1, 10);
        image[0].setVisibility(View.GONE);
        EstroText();
        EstroImage();
        startAnimation();

    }

    /**
     * Builds a two-state background: solid color1 while pressed, solid color2 otherwise. setColor
     * replaces each gradient's colour array with one solid colour, so the arrays passed to the
     * constructors do not show. The pressed entry must come before WILD_CARD, since
     * StateListDrawable takes the first matching entry and WILD_CARD matches every state.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    public StateListDrawable convertColorIntoBitmap(String color1, String color2)
    {
        GradientDrawable gll = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[] { 0xff0000ff,Color.rgb(255, 0, 0),0xff0000ff });
        gll.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gll.setColor(Color.parseColor(color1));
        GradientDrawable gll1 = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[] { 0xff0000ff, Color.rgb(255, 0, 0),0xff0000ff });
        gll1.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gll1.setColor(Color.parseColor(color2));
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[] { android.R.attr.state_pressed },
                gll);
        sld.addState(StateSet.WILD_CARD, gll1);
        return sld;
    }

    /**
     * Plays one clip and uses first, raised on each completion, to choose what follows. Counts 1
     * and 2 start the next two clips, and 3 enables button[0] at full opacity. Any higher count
     * matches no case, so the chain ends; each chained clip calls playAudio again and shares this
     * callback logic.
     */
    public void playAudio(String name)
    {
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                    first = first + 1;
                    switch (first) {
                        case 1:
                            playAudio("cbse_g08_s02_l10_t02_f05b2");
                            break;
                        case 2:
                            playAudio("cbse_g08_s02_l10_t02_f05b3");
                            break;
                        case 3:
                            button[0].setEnabled(true);
                            button[0].setAlpha(1.0f);
                            break;
                    }
            }
        });
    }

}
