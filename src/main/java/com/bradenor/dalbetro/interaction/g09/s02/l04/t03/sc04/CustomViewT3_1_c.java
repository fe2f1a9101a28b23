/*
 * Builds a true/false quiz screen with seven questions, each answered by a pair of tappable text
 * views. The constructor inflates the layout, finds every view, loads three images, styles the
 * label views and disables all fourteen answer views. It then starts the intro audio through
 * playAudio. When that audio completes, the playAudio callback enables the answers.
 * MyClicklistener then colours the tapped view, locks both views of its pair and sets that
 * question's flag. A screen-destroy listener registered with MediaHelper disposes the view and
 * releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc04;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Extends MSView, whose inherited disposeAll() is called when the screen is destroyed.
 */
public class CustomViewT3_1_c extends MSView
{
    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;
    public ImageView Carbon12ImgVw;
    public ImageView Carbon13ImgVw;
    public ImageView Carbon14ImgVw;
    /**
     * Label views that only receive the rounded background below; they get no click listener.
     */
    public TextView alltheTxtVw;
    public TextView allstableTxtVw;
    public TextView allthe1TxtVw;
    public TextView allthe2TxtVw;
    public TextView mostTxtVw;
    public TextView isotopeTxtVw;
    public TextView massTxtVw;
    /**
     * Answer buttons: trueN and falseN form the pair for question N. Both are disabled until the
     * intro audio ends and become unclickable after either one is tapped.
     */
    public TextView true1TxtVw;
    public TextView true2TxtVw;
    public TextView true3TxtVw;
    public TextView true4TxtVw;
    public TextView true5TxtVw;
    public TextView true6TxtVw;
    public TextView true7TxtVw;
    public TextView false1TxtVw;
    public TextView false2TxtVw;
    public TextView false3TxtVw;
    public TextView false4TxtVw;
    public TextView false5TxtVw;
    public TextView false6TxtVw;
    public TextView false7TxtVw;

    /**
     * Answered flags, one per question. qN turns true on the first tap of either button in pair N
     * and is never reset, so later taps cannot recolour that pair.
     */
    public boolean q1;
    public boolean q2;
    public boolean q3;
    public boolean q4;
    public boolean q5;
    public boolean q6;
    public boolean q7;

    public CustomViewT3_1_c(Context c)
    {
        super(c);

        // Inflater taken from the system service of the passed context; it is used once to build
        // the layout below.
        inflator = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Inflate the layout here
        rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l04_t03_t1_c,null);
        // The layout is inflated with no parent, so it only joins the hierarchy here; every
        // findViewById call below searches this subtree.
        addView(rootcontainer);

        // Each lookup assumes the id exists in the inflated layout; a missing id yields null, and
        // the next call on that field throws.
        Carbon12ImgVw=(ImageView)rootcontainer.findViewById(R.id.ivCarbon12);
        Carbon13ImgVw=(ImageView)rootcontainer.findViewById(R.id.ivCarbon13);
        Carbon14ImgVw=(ImageView)rootcontainer.findViewById(R.id.ivCarbon14);


        // Images are loaded by asset name through MediaHelper, one per carbon image view.
        Carbon12ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01a"));
        Carbon13ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01b"));
        Carbon14ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01c"));
        massTxtVw=(TextView)rootcontainer.findViewById(R.id.tvMassnum);
        alltheTxtVw=(TextView)rootcontainer.findViewById(R.id.tvAllthe);
        allstableTxtVw=(TextView)rootcontainer.findViewById(R.id.tvAllstable);
        allthe1TxtVw=(TextView)rootcontainer.findViewById(R.id.tvAllthe1);
        allthe2TxtVw=(TextView)rootcontainer.findViewById(R.id.tvAllthe2);
        mostTxtVw=(TextView)rootcontainer.findViewById(R.id.tvMost);
        isotopeTxtVw=(TextView)rootcontainer.findViewById(R.id.tvIsotope);
        true1TxtVw=(TextView)rootcontainer.findViewById(R.id.tvTrue1);
        true2TxtVw=(TextView)rootcontainer.findViewById(R.id.tvTrue2);
        true3TxtVw=(TextView)rootcontainer.findViewById(R.id.tvTrue3);
        true4TxtVw=(TextView)rootcontainer.findViewById(R.id.tvTrue4);
        true5TxtVw=(TextView)rootcontainer.findViewById(R.id.tvTrue5);
        true6TxtVw=(TextView)rootcontainer.findViewById(R.id.tvTrue6);
        true7TxtVw=(TextView)rootcontainer.findViewById(R.id.tvTrue7);
        false1TxtVw=(TextView)rootcontainer.findViewById(R.id.tvFalse1);
        false2TxtVw=(TextView)rootcontainer.findViewById(R.id.tvFalse2);
        false3TxtVw=(TextView)rootcontainer.findViewById(R.id.tvFalse3);
        false4TxtVw=(TextView)rootcontainer.findViewById(R.id.tvFalse4);
        false5TxtVw=(TextView)rootcontainer.findViewById(R.id.tvFalse5);
        false6TxtVw=(TextView)rootcontainer.findViewById(R.id.tvFalse6);
        false7TxtVw=(TextView)rootcontainer.findViewById(R.id.tvFalse7);
        // Every answer view gets its own listener instance, but all instances share the outer
        // fields, so the state lives in the q flags rather than in the listener.
        true1TxtVw.setOnClickListener(new MyClicklistener());
        true2TxtVw.setOnClickListener(new MyClicklistener());
        true3TxtVw.setOnClickListener(new MyClicklistener());
        true4TxtVw.setOnClickListener(new MyClicklistener());
        true5TxtVw.setOnClickListener(new MyClicklistener());
        true6TxtVw.setOnClickListener(new MyClicklistener());
        true7TxtVw.setOnClickListener(new MyClicklistener());
        false1TxtVw.setOnClickListener(new MyClicklistener());
        false2TxtVw.setOnClickListener(new MyClicklistener());
        false3TxtVw.setOnClickListener(new MyClicklistener());
        false4TxtVw.setOnClickListener(new MyClicklistener());
        false5TxtVw.setOnClickListener(new MyClicklistener());
        false6TxtVw.setOnClickListener(new MyClicklistener());
        false7TxtVw.setOnClickListener(new MyClicklistener());

        // Only the seven label views get the rounded drawable. Answer views keep their layout
        // background until a tap replaces it with a solid colour.
        alltheTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390", "#008390", 5f));
        allthe1TxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390", "#008390", 5f));
        allthe2TxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390", "#008390", 5f));
        allstableTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390", "#008390", 5f));
        mostTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390", "#008390", 5f));
        massTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390", "#008390", 5f));
        isotopeTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390", "#008390", 5f));

        // Answers stay disabled until the intro audio has finished
        true1TxtVw.setEnabled(false);
        true2TxtVw.setEnabled(false);
        true3TxtVw.setEnabled(false);
        true4TxtVw.setEnabled(false);
        true5TxtVw.setEnabled(false);
        true6TxtVw.setEnabled(false);
        true7TxtVw.setEnabled(false);
        false1TxtVw.setEnabled(false);
        false2TxtVw.setEnabled(false);
        false3TxtVw.setEnabled(false);
        false4TxtVw.setEnabled(false);
        false5TxtVw.setEnabled(false);
        false6TxtVw.setEnabled(false);
        false7TxtVw.setEnabled(false);

        // Audio id 1 is the only id the completion callback acts on, so this call is what
        // eventually enables the answers; if the audio never completes, they stay disabled.
        playAudio(1, "cbse_g09_s02_l04_t3_01_c");
        // On screen destroy, the inherited disposeAll runs first and the main player is released
        // afterwards.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        // Requests a redraw once the whole view tree is built and styled.
        MediaHelper.triggerRedraw();

    }

    /**
     * Inner, non-static class, so it can read and write the enclosing view's answer fields and
     * flags.
     */
    public class MyClicklistener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatches on the tapped view's resource id; an id not listed falls through the
            // switch with no effect.
            int id = v.getId();
            switch (id) {
                case R.id.tvTrue1:
                // The if governs only the colour statement. The two setClickable calls and the
                // flag assignment run on every tap in this case, whatever the indentation
                // suggests. For question 1, tapping true gives #ed5150 and tapping false gives
                // #00c853.
                if(!q1)
                    true1TxtVw.setBackgroundColor(Color.parseColor("#ed5150"));
                    // Locking both buttons of the pair makes the first tap final.
                    true1TxtVw.setClickable(false);
                    false1TxtVw.setClickable(false);
                    q1 = true;
                    break;
                case R.id.tvFalse1:
                    if(!q1)
                        false1TxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                    false1TxtVw.setClickable(false);
                    true1TxtVw.setClickable(false);
                    q1 = true;
                    break;
                // Question 2 reverses the colour assignment: true gets #00c853 and false gets
                // #ed5150. Across the seven pairs, true gets #00c853 for questions 2, 3 and 6, and
                // #ed5150 for questions 1, 4, 5 and 7.
                case R.id.tvTrue2:
                    if(!q2)
                        true2TxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                    true2TxtVw.setClickable(false);
                    false2TxtVw.setClickable(false);
                    q2 = true;
                    break;
                case R.id.tvFalse2:
                    if(!q2)
                        false2TxtVw.setBackgroundColor(Color.parseColor("#ed5150"));
                    false2TxtVw.setClickable(false);
                    true2TxtVw.setClickable(false);
                    q2 = true;
                    break;
                case R.id.tvTrue3:
                    if(!q3)
                        true3TxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                    true3TxtVw.setClickable(false);
                    false3TxtVw.setClickable(false);
                    q3 = true;
                    break;
                case R.id.tvFalse3:
                    if(!q3)
                        false3TxtVw.setBackgroundColor(Color.parseColor("#ed5150"));
                    false3TxtVw.setClickable(false);
                    true3TxtVw.setClickable(false);
                    q3 = true;
                    break;
                case R.id.tvTrue4:
                    if(!q4)
                        true4TxtVw.setBackgroundColor(Color.parseColor("#ed5150"));
                    true4TxtVw.setClickable(false);
                    false4TxtVw.setClickable(false);
                    q4 = true;
                    break;
                case R.id.tvFalse4:
                    if(!q4)
                        false4TxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                    false4TxtVw.setClickable(false);
                    true4TxtVw.setClickable(false);
                    q4 = true;
                    break;
                case R.id.tvTrue5:
                    if(!q5)
                        true5TxtVw.setBackgroundColor(Color.parseColor("#ed5150"));
                    true5TxtVw.setClickable(false);
                    false5TxtVw.setClickable(false);
                    q5 = true;
                    break;
                case R.id.tvFalse5:
                    if(!q5)
                        false5TxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                    false5TxtVw.setClickable(false);
                    true5TxtVw.setClickable(false);
                    q5 = true;

                    break;
                case R.id.tvTrue6:
                    if(!q6)
                        true6TxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                    true6TxtVw.setClickable(false);
                    false6TxtVw.setClickable(false);
                    q6 = true;
                    break;
                case R.id.tvFalse6:
                    if(!q6)
                        false6TxtVw.setBackgroundColor(Color.parseColor("#ed5150"));
                    false6TxtVw.setClickable(false);
                    true6TxtVw.setClickable(false);
                    q6 = true;
                    break;
                case R.id.tvTrue7:
                    if(!q7)
                        true7TxtVw.setBackgroundColor(Color.parseColor("#ed5150"));
                    true7TxtVw.setClickable(false);
                    false7TxtVw.setClickable(false);
                    q7 = true;
                    break;
                case R.id.tvFalse7:
                    if(!q7)
                        false7TxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                    false7TxtVw.setClickable(false);
                    true7TxtVw.setClickable(false);
                    q7 = true;
                    break;
            }

        }

    }

    /**
     * Plays the named audio through MediaHelper and releases the player when playback completes.
     * The audioId tells the callback what to do afterwards, and only id 1 has any effect.
     */
    public void playAudio(final int audioId, String audioFileName) {

        MediaHelper.playMusic(audioFileName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // The completed player is released before any view work, so mp must not be used
                // after this line.
                mp.release();
                if (audioId == 1){

                    // Enabling all fourteen answers here is the only way they become tappable, and
                    // it happens only in the completion callback, after the intro audio.
                    true1TxtVw.setEnabled(true);
                    true2TxtVw.setEnabled(true);
                    true3TxtVw.setEnabled(true);
                    true4TxtVw.setEnabled(true);
                    true5TxtVw.setEnabled(true);
                    true6TxtVw.setEnabled(true);
                    true7TxtVw.setEnabled(true);
                    false1TxtVw.setEnabled(true);
                    false2TxtVw.setEnabled(true);
                    false3TxtVw.setEnabled(true);
                    false4TxtVw.setEnabled(true);
                    false5TxtVw.setEnabled(true);
                    false6TxtVw.setEnabled(true);
                    false7TxtVw.setEnabled(true);


                }
            }

        });

    }
}
