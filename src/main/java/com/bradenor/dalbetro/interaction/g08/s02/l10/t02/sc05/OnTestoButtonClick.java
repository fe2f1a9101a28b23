/*
 * Handles a click that switches caller-supplied view arrays to the testosterone content, then
 * plays a timed sequence over them. onClick disposes earlier work through msView, resets the clip
 * counter and recolours the buttons. TestoText and TestoImage fill, clear and hide views, then
 * startAnimation schedules the reveals by start offset from the click. Audio is a chain of five
 * clips driven by playAudio's completion callback, after which button[1] is enabled. Views are
 * addressed only by fixed index into the arrays the caller passes in.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc05;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class OnTestoButtonClick implements View.OnClickListener{

    public RelativeLayout[] relativeLayout;
    public ImageView[] image;
    public Drawable[] drawable;
    public Button[] button;
    public TextView[] text;
    public ViewAnimation viewanimation = new ViewAnimation();

    // Counts finished audio clips to chain the next one
    public int first = 0;

    public MSView msView;

    /**
     * Keeps references to the caller's arrays. Indices up to text[37], image[15], drawable[15],
     * relativeLayout[2] and button[1] must exist, or a click throws
     * ArrayIndexOutOfBoundsException.
     */
    public OnTestoButtonClick(MSView msView, RelativeLayout[] relativeLayout, ImageView[] image, TextView[] text, Drawable[] drawable, Button[] button) {
        this.msView = msView;
        this.relativeLayout = relativeLayout;
        this.text = text;
        this.image = image;
        this.drawable = drawable;
        this.button = button;
    }

    /**
     * Shows image[8] in place of image[9] and gives image[10]–[15] drawables 10–15, the same views
     * EstroImage fills from drawables 16–21. image[15] stays hidden until startAnimation pulses it
     * at 30000 ms.
     */
    private void TestoImage()

    {
        image[9].setVisibility(View.GONE);
        image[8].setVisibility(View.VISIBLE);
        image[9].setBackground(null);
        image[8].setBackground(drawable[8]);
        image[10].setBackground(drawable[10]);
        image[11].setBackground(drawable[11]);
        image[12].setBackground(drawable[12]);
        image[13].setBackground(drawable[13]);
        image[14].setBackground(drawable[14]);
        image[15].setBackground(drawable[15]);
        image[15].setVisibility(View.INVISIBLE);

    }

    /**
     * Fills text[12]–[20], [23] and [24] and labels text[7]. It also blanks and hides the texts
     * EstroText fills (text[21], [22], [26] and [28]–[32]) and text[27], so they do not carry
     * over.
     */
    private void TestoText()

    {
        text[27].setText(" ");
        text[27].setVisibility(View.GONE);
        text[7].setVisibility(View.VISIBLE);
        // Drops any animation still attached to text[27], including one still waiting on its start
        // offset.
        text[27].clearAnimation();
        text[12].setText(R.string.hairTextMale);
        text[13].setText(R.string.voiceTextMale);
        text[14].setText(R.string.musclesTextMale);
        text[15].setText(R.string.spermTextMale);
        text[7].setText("testosterone");
        text[16].setText(R.string.testosteron);
        text[17].setText(R.string.maleText1);
        text[18].setText(R.string.maleText2);
        text[19].setText(R.string.maleText3);
        text[20].setText(R.string.maleText4);
        // text[36] gets its value now but is hidden just below; startAnimation fades it in at
        // 27700+2300 = 30000 ms.
        text[36].setText("48");
        text[10].setText("Testes");
        text[23].setText(R.string.andro);
        text[24].setText(R.string.malepause);
        text[25].setText(R.string.slowMale);

        // Only text[16], [23] and [24] are made visible here; text[12]–[15] and [17]–[20] become
        // visible when startAnimation calls transanimation on them, which sets VISIBLE at once.
        text[16].setVisibility(View.VISIBLE);
        text[36].setVisibility(View.INVISIBLE);
        text[23].setVisibility(View.VISIBLE);
        text[24].setVisibility(View.VISIBLE);
        text[32].setVisibility(View.INVISIBLE);
        text[28].setVisibility(View.INVISIBLE);
        text[29].setVisibility(View.INVISIBLE);
        text[30].setVisibility(View.INVISIBLE);
        text[31].setVisibility(View.INVISIBLE);
        text[37].setVisibility(View.INVISIBLE);
        text[26].setVisibility(View.INVISIBLE);
        text[21].setVisibility(View.INVISIBLE);
        text[22].setVisibility(View.INVISIBLE);

        text[32].setText("");
        text[28].setText("");
        text[29].setText("");
        text[30].setText("");
        text[31].setText("");
        text[26].setText("");
        text[21].setText("");
        text[22].setText("");
    }

    /**
     * Every call is issued now, with its start offset in milliseconds counted from the click, and
     * the sums give the real times. For example, 9400+1200 = 10600 ms for the text[7] label.
     */
    private void startAnimation()

    {
        msView.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playAudio("cbse_g08_s02_l10_t02_f05a");
                    }
                }
                , 500);

        viewanimation.alphaanimation(text[9], 500, 0, 1, 1, 1420);
        viewanimation.alphaanimation(text[11], 500, 0, 1, 1, 6300+900);
        viewanimation.alphaanimation(text[8], 500, 0, 1, 1, 1400);
        viewanimation.alphaanimation(text[1], 500, 0, 1, 1, 2500);
        viewanimation.alphaanimation(text[2], 500, 0, 1, 1, 2500);

        viewanimation.alphaanimation(text[4], 500, 0, 1, 1, 3900);
        viewanimation.alphaanimation(text[10], 500, 0, 1, 1, 6300+900);
        viewanimation.alphaanimation(text[6], 500, 0, 1, 1, 9400+1100);
        viewanimation.alphaanimation(text[7], 500, 0, 1, 1, 9400+1200);
        // image[3] pulses at 1400 ms and image[8] at 6600 and 9200 ms.
        viewanimation.scaleupdown(image[3], 1400);
        viewanimation.scaleupdown(image[8], 6400+200);
        viewanimation.scaleupdown(image[8], 8600+600);
        viewanimation.alphaanimation(text[33], 500, 0, 1, 1, 10900+1300);
        viewanimation.alphaanimation(text[34], 500, 0, 1, 1, 12300+1300);
        viewanimation.alphaanimation(text[35], 500, 0, 1, 1, 14100+1900);
        // text[12]–[15] slide from an x offset of getDpAsPerResolutionX(500) to 0 at 18000, 19000,
        // 21000 and 22000 ms, held in place by fill-after.
        viewanimation.transanimation(text[12], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 500, 15800+2200);
        viewanimation.transanimation(text[13], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 500, 16800+2200);
        viewanimation.transanimation(text[14], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 500, 18800+2200);
        viewanimation.transanimation(text[15], MkWidgetUtil.getDpAsPerResolutionX(500), 0, 0, 0, 500, 19800+2200);

        // Posted rather than offset because alphaanimation makes the view INVISIBLE as soon as it
        // is called. relativeLayout[1] must stay visible until 25500 ms, then fades out over 400
        // ms while relativeLayout[2] fades in from 26000 ms.
        msView.postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewanimation.alphaanimation(relativeLayout[1], 400, 1, 0, 2, 10);
                    }
                }
                , 23300+2200);
        viewanimation.alphaanimation(relativeLayout[2], 1000, 0, 1, 1, 23700+2300);
        viewanimation.scaleupdown(image[15], 27700+2300);
        viewanimation.alphaanimation(text[36], 500, 0, 1, 1, 27700+2300);
        viewanimation.scaleupdown(text[23], 31700+2300);
        viewanimation.scaleupdown(text[24], 33800+2200);
        // text[17]–[20] rise from a y offset of getDpAsPerResolutionX(300) at 41200, 43400, 45000
        // and 46700 ms; text[37] fades in over 800 ms at 43900 ms.
        viewanimation.transanimation(text[17], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 500, 38800+2400);
        viewanimation.transanimation(text[18], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 500, 41000+2400);
        viewanimation.alphaanimation(text[37], 800, 0, 1, 1, 41500+2400);
        viewanimation.transanimation(text[19], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 500, 42600+2400);
        viewanimation.transanimation(text[20], 0, 0, MkWidgetUtil.getDpAsPerResolutionX(300), 0, 500, 44300+2400);

    }

    /**
     * TestoText must run before startAnimation: it hides text[36] and text[37], which
     * startAnimation's fades then make visible. The reverse order would leave them hidden.
     */
    @Override
    public void onClick(View v) {

        msView.disposeAll();
        // Resetting lets the chain start from its first case on every click; a count left at 5
        // would reach 6 on the next completion and end the chain after one clip.
        first = 0;
        MediaHelper.playSfx();
        text[37].setBackgroundColor(Color.parseColor("#26c9ff"));
        button[0].setBackgroundColor(Color.parseColor("#007fff"));
        button[1].setBackgroundColor(Color.parseColor("#686859"));
        viewanimation.alphaanimation(relativeLayout[1], 300, 0, 1, 1, 10);
        image[0].setVisibility(View.GONE);
        TestoText();
        TestoImage();
        startAnimation();
    }

    /**
     * Each finished clip raises first by one: counts 1 to 4 start the next four clips, and 5
     * enables button[1] at full opacity. Counts above 5 match no case, so nothing more plays.
     */
    public void playAudio(String name)
    {
        MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                first = first + 1;
                switch (first) {
                    case 1:
                        playAudio("cbse_g08_s02_l10_t02_f05b");
                        break;
                    case 2:
                        playAudio("cbse_g08_s02_l10_t02_f05c");
                        break;
                    case 3:
                        playAudio("cbse_g08_s02_l10_t02_f05d");
                        break;
                    case 4:
                        playAudio("cbse_g08_s02_l10_t02_f05e");
                        break;
                    case 5:
                        button[1].setEnabled(true);
                        button[1].setAlpha(1.0f);
                        break;
                }
            }
        });
    }


}
