/*
 * Builds the formula-practice screen. It inflates its layout, looks up thirteen text views and two
 * layout containers, styles them, fills in the starting formulas and the first question, and hands
 * the arrays to a ClickListener. Click handling is attached only after the narration audio
 * finishes, and a destroy listener releases the screen and main player. translate is a helper that
 * slides a view out and back again.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t05.sc01;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    /**
     * Filled in textId order: 0 to 7 are the formula buttons, 8 is changeEquation, 9 is
     * showSolution, 10 is formulaSolution, 11 is questionText and 12 is instructionText. The
     * lookup loop walks text.length and indexes textId, so both arrays must keep the same length.
     */
    public TextView[] text = new TextView[13];
    private RelativeLayout[] relative = new RelativeLayout[2];
    public int[] textId = {R.id.formula1, R.id.formula2,
            R.id.formula3, R.id.formula4, R.id.formula5,
            R.id.formula6, R.id.formula7, R.id.formula8,
            R.id.changeEquation, R.id.showSolution,
            R.id.formulaSolution, R.id.questionText,
            R.id.instructionText};
    /**
     * All zeros at start, so formula index 0 and question counter 0 are the initial state. The
     * array is shared by reference with ClickListener.
     */
    public int[] indexCheck = {0, 0, 0, 0, 0};
    /**
     * relative[0] holds the change-formula control and relative[1] the show-solution control,
     * matching the order ClickListener dims them in.
     */
    public int relativeId[] = {R.id.changeFormulaLay, R.id.showSolutionLay};
    public ClickListener click;

    public CustomView(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout rl = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g10_s02_l12_t02_sc10, null);

        addView(rl);
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);

            // Indexes 0 to 7 get the formula-button style, and 8 and 9 get a darker border with
            // corner value 6. Indexes 10 to 12 keep their layout styling.
            if (i < 8)
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5fd5f8",
                        "#04988a", 0f));
            else if (i >= 8 && i < 10) {
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#5fd5f8",
                        "#004d40", 6f));
            }

        }

        // the helper styles relative[i] and returns the next index
        for (int i = 0; i < relative.length; i = androidx.recyclerview.widget.StyleHelper.setGradientBackgroundAndNextIndex("#ffffff",
                "#ffffff", 6f, relative[i], i, 1)) {
            // The body looks up relative[i] before the update expression styles it and returns the
            // next index, so each container exists before it is styled.
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }

        // Intial equation settings
        text[2].setText(Html.fromHtml("R =p(<i>l</i>/A)"));
        // text[5], text[6] and text[7] also carry their HTML source under tag_val, identical to
        // the text shown, while text[2] gets no tag.
        text[5].setTag(R.id.tag_val, "H = I<sup><small>2</small></sup>Rt");
        text[5].setText(Html.fromHtml("H = I<sup><small>2</small></sup>Rt"));
        text[6]
                .setTag(R.id.tag_val,
                        "R<sub><small>s</small></sub> = R<sub><small>1</small></sub> + R<sub><small>2</small></sub>"
                                + " + R <sub><small>3</small></sub> + R<sub><small>4</small></sub>");
        text[6]
                .setText(Html
                        .fromHtml("R<sub><small>s</small></sub> = R<sub><small>1</small></sub> + R<sub><small>2</small></sub>"
                                + " + R<sub><small>3</small></sub> + R<sub><small>4</small></sub>"));

        text[7]
                .setTag(R.id.tag_val,
                        "1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + "
                                + "<br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub>");
        text[7]
                .setText(Html
                        .fromHtml("1/R<sub><small>p</small></sub> = 1/R<sub><small>1</small></sub> + 1/R<sub><small>2</small></sub> + "
                                + "<br />1/R<sub><small>3</small></sub> + 1/R<sub><small>4</small></sub>"));

        // The starting question, shown before any Next. ClickListener.next replaces it for counter
        // values 1 to 7.
        text[11].setText(Html
                .fromHtml("A <big><big>12V</big></big> battery is attached to a resistance of"
                        + " <big><big>24&#x3a9</big></big>. Find the current flowing in the circuit. "));
        // initial config over

        relative[0].setAlpha(0.4f);
        relative[1].setAlpha(0.4f);

        // The listener gets the same arrays, so its changes act on these views directly.
        click = new ClickListener(this, text, relative, indexCheck);

        // Taps do nothing until the narration ends. Only indexes 0 to 9 get the listener, which
        // covers the formula buttons, change-equation and show-solution but not the text displays.
        MediaHelper.playMusic("cbse_g10_s02_l12_t05_sc01", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                for (int i = 0; i < 10; i++)
                    text[i].setOnClickListener(click);

            }
        });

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
     * Slides the view on X from translateX to translateX1 while moving on Y from x to y. The move
     * is eased, delayed by offset and held at its end. When it finishes, a second animation
     * returns X from translateX1 to 0.
     */
    public void translate(final View view, final float translateX,
                          final float translateX1, final float x, final float y, int duration,
                          int offset) {
        TranslateAnimation ta = new TranslateAnimation(translateX, translateX1,
                x, y);
        ta.setDuration(duration);
        ta.setInterpolator(new AccelerateDecelerateInterpolator());
        ta.setStartOffset(offset);
        ta.setFillAfter(true);

        view.startAnimation(ta);
        ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The return trip uses a fixed 400 ms with no start offset and no interpolator
                // set. It reuses the same Y range.
                TranslateAnimation ta = new TranslateAnimation(translateX1, 0,
                        x, y);
                ta.setDuration(400);

                ta.setFillAfter(true);
                view.startAnimation(ta);
            }
        });
    }

}
