/*
 * Builds a chemical-reactions screen by inflating a layout and binding 3 linear layouts, 5
 * relative layouts and 21 text views by id into arrays. It then styles them and labels two rows of
 * buttons "Reaction 1" to "Reaction 5" with an enlarged digit. The view arrays and the indexCheck,
 * clickEnable and indexValue arrays go into one ClickListener, which is set on the first 15 texts.
 * Java passes arrays by reference, so any change that listener makes to these arrays is seen by
 * this class as well. Audio starts at construction, and playAudio chains a second clip and then
 * callClick using the completion counter k.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t04.sc18;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public TextView submit;
    public ViewAnimation viewAnimation;
    private RelativeLayout rootContainer;
    private RelativeLayout troofParent;
    /**
     * Slots by position: 0–4 first reaction row, 5–9 second reaction row, 10–14 reaction-type
     * buttons, 15–18 reaction and layout texts, 19 submit, 20 submit shadow; the styling and
     * listener loops rely on these ranges.
     */
    public TextView[] text = new TextView[21];
    //oncliclk reactions view
    public int textid[] = new int[21];

    /**
     * This array and indexValue are handed to ClickListener as the same objects, so both classes
     * read and write one shared state.
     */
    public int indexCheck[] = {0, 0, 0, 0};
    public int indexValue[] = {0, 0, 0, 0, 0};
    public LinearLayout linear[] = new LinearLayout[3];

    /**
     * The position of each id decides which slot of linear it lands in, so reordering this array
     * changes what linear[0..2] refer to.
     */
    public int linearid[] = {R.id.tapLay, R.id.bottomTapLay, R.id.tapShadow};

    public RelativeLayout relative[] = new RelativeLayout[5];
    /**
     * The same positional rule applies: relative[i] is found with relativeid[i], so the two arrays
     * must stay the same length (5).
     */
    public int relativeid[] = {R.id.firstLay, R.id.secondLay, R.id.lowerLay, R.id.upperLayOut, R.id.upperLay};
    public int index[] = {0, 0, 0};
    /**
     * Six flags, all false at start, shared with ClickListener through its constructor.
     */
    public boolean clickEnable[] = {false, false, false, false, false, false};
    public ClickListener click;
    /**
     * Counts the playAudio clips that have finished; it is never reset, so the chain below runs
     * once per view.
     */
    public int k = 0;

    public CustomView(Context context) {
        super(context);
        viewAnimation = new ViewAnimation();

        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l04_t01_sc05, null);
        addView(rootContainer);


        // findViewById can find these children here only because rootContainer was added to this
        // view on the line above.
        for (int i = 0; i < linear.length; i++) {
            linear[i] = (LinearLayout) findViewById(linearid[i]);
        }

        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeid[i]);
        }

        textid[0] = R.id.example1;
        textid[1] = R.id.example2;
        textid[2] = R.id.example3;
        textid[3] = R.id.example4;
        textid[4] = R.id.example5;

        textid[5] = R.id.example11;
        textid[6] = R.id.example22;
        textid[7] = R.id.example33;
        textid[8] = R.id.example44;
        textid[9] = R.id.example55;

        textid[10] = R.id.combustion;
        textid[11] = R.id.hydrogenation;
        textid[12] = R.id.substitution;
        textid[13] = R.id.saponification;
        textid[14] = R.id.oxidation;

        textid[15] = R.id.leftReactionText;
        textid[16] = R.id.rightReactionText;
        textid[17] = R.id.upText;
        textid[18] = R.id.lowText;

        textid[19] = R.id.submit;
        textid[20] = R.id.submitShadow;


        // Backgrounds are set by range: 0–9 get one style and 10–14 another; 15–18 keep the look
        // from the layout, and 19 and 20 are styled after the loop.
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textid[i]);
            if(i<10)
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ffffff", 0));
            if(i>9&&i<15)
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ba68c8", 0));
        }
        text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
        ImageView img = (ImageView) findViewById(R.id.shadowRight);
        // Submit starts dimmed to 40% opacity.
        text[19].setAlpha(0.4f);
        text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#3e42eb", 180));



        // Each label is 10 characters long, so the span from 9 to 10 covers only the final digit
        // and draws it at 1.5 times the size.
        SpannableString reactionText1 = new SpannableString("Reaction 1");
        SpannableString reactionText2 = new SpannableString("Reaction 2");
        SpannableString reactionText3 = new SpannableString("Reaction 3");
        SpannableString reactionText4 = new SpannableString("Reaction 4");
        SpannableString reactionText5 = new SpannableString("Reaction 5");
        androidx.recyclerview.widget.StyleHelper.setRelativeSizeSpan(1.5f,reactionText1,9, 10, 33);
        text[0].setText(reactionText1);

        reactionText2.setSpan(new RelativeSizeSpan(1.5f),9,10,33);
        text[1].setText(reactionText2);

        reactionText3.setSpan(new RelativeSizeSpan(1.5f),9,10,33);
        text[2].setText(reactionText3);

        reactionText4.setSpan(new RelativeSizeSpan(1.5f),9,10,33);
        text[3].setText(reactionText4);

        reactionText5.setSpan(new RelativeSizeSpan(1.5f) ,9, 10, 33);
        text[4].setText(reactionText5);

        // The second row reuses the same spanned strings, so both rows show identical labels.
        text[5].setText(reactionText1);
        text[6].setText(reactionText2);
        text[7].setText(reactionText3);
        text[8].setText(reactionText4);
        text[9].setText(reactionText5);

        click = new ClickListener(this, text, linear, relative, indexCheck, clickEnable, indexValue, img);
        // The listener covers indices 0–14 only; the texts for submit (19) and its shadow (20) get
        // no listener here.
        for (int i = 0; i < 15; i++) {
            text[i].setOnClickListener(click);
        }
        // The second row of reaction buttons starts disabled, although it already has the shared
        // listener.
        text[5].setEnabled(false);
        text[6].setEnabled(false);
        text[7].setEnabled(false);
        text[8].setEnabled(false);
        text[9].setEnabled(false);


        MediaHelper.playAudio("cbse_g10_s02_l04_t04_sc18");
        // When the screen is destroyed, its resources are disposed and the main media player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        // this should be present in the last line of constructor
        MediaHelper.triggerRedraw();
    }

    public void callClick()
    {

    }

    /**
     * Each finished clip increments k. At k=1 this method replays itself with a fixed clip, so
     * that clip's completion makes k=2, which calls callClick. Any later completion (k≥3) does
     * nothing.
     */
    public void playAudio(String audiopath) {
        MediaHelper.playMusic(audiopath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                k++;
                if(k == 1) {
                    playAudio("cbse_g09_s02_l10_sc02b");
                }else if( k == 2) {
                    callClick();
                }
            }
        });
    }
}
