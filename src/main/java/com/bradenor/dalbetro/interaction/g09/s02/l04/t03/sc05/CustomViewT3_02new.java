/*
 * Builds a two-stage lesson screen. The first frame shows three atom panels and a summary line.
 * The second shows five element images and six yes/no questions. The constructor inflates the
 * layout, binds and styles every view, fades the first frame in and starts narration clip 1. When
 * that clip ends, the Next button gets a listener; tapping it starts clip 2 and swaps the frames.
 * The end of the frame-1 fade-out attaches MyClicklistener to each answer view, and the end of
 * clip 2 enables those views, so both must happen before an answer tap registers.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc05;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * All views sit on one inflated RelativeLayout inside this MSView. Their references are public
 * fields filled once by the constructor and shared by the audio, animation and click callbacks.
 */
public class CustomViewT3_02new extends MSView {

    public RelativeLayout rootcontainer;
    public RelativeLayout  frame1Rel, frame2Rel;
    public TextView tv1ArT3_02, tv1K1T3_02, tv1Ca1T3_02, tvallofT3_02, tvnext1T3_02;
    public RelativeLayout relAr1T3_02, relk1T3_02, relCa1T3_02, quesRel;
    /**
     * Question text views qN and their answer views yN and nN, numbered 1 to 6. Only the twelve
     * yN/nN views are handled by MyClicklistener.
     */
    public TextView intheTxtVw, q1TxTVw, y1TxTVw, n1TxTVw, q2TxTVw, y2TxTVw, n2TxTVw, q3TxTVw, y3TxTVw, n3TxTVw, q4TxTVw, y4TxTVw, n4TxTVw, q5TxTVw;
    public TextView y5TxTVw, n5TxTVw, q6TxTVw, y6TxTVw, n6TxTVw;
    public ImageView ArImgVw, KImgVw, CaImgVw, IImgVw, XeImgVw, inTxtshadeImgVw;
    public LayoutInflater inflator;
    /**
     * One answered flag per question. The shown code only ever sets these to true, so an answered
     * question stays locked for the life of this view.
     */
    public boolean q1bool, q2bool, q3bool, q4bool, q5bool, q6bool;
    public CustomViewT3_02new(Context context)
    {
        super(context);

        //Creating layoutInflator
        inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent returns the layout root itself, which addView then places
        // inside this view.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t03_02new,null);
        addView(rootcontainer);

        //initialise layout
        frame1Rel = rootcontainer.findViewById(R.id.frame1T3_02);
        frame2Rel = rootcontainer.findViewById(R.id.frame2T3_02);
        tv1ArT3_02 = rootcontainer.findViewById(R.id.tv1ArT3_02);
        tv1K1T3_02 = rootcontainer.findViewById(R.id.tv1K1T3_02);
        tv1Ca1T3_02 = rootcontainer.findViewById(R.id.tv1Ca1T3_02);
        tvallofT3_02 = rootcontainer.findViewById(R.id.tvallofT3_02);
        tvnext1T3_02 = rootcontainer.findViewById(R.id.tvnext1T3_02);
        quesRel = rootcontainer.findViewById(R.id.relquestionT3_02);
        intheTxtVw = rootcontainer.findViewById(R.id.tvIntheT3_02);
        q1TxTVw = rootcontainer.findViewById(R.id.tvq1T3_02);
        y1TxTVw = rootcontainer.findViewById(R.id.tvq1YesT3_02);
        n1TxTVw = rootcontainer.findViewById(R.id.tvq1NoT3_02);
        q2TxTVw = rootcontainer.findViewById(R.id.tvq2T3_02);
        y2TxTVw = rootcontainer.findViewById(R.id.tvq2YesT3_02);
        n2TxTVw = rootcontainer.findViewById(R.id.tvq2NoT3_02);
        q3TxTVw = rootcontainer.findViewById(R.id.tvq3T3_02);
        y3TxTVw = rootcontainer.findViewById(R.id.tvq3YesT3_02);
        n3TxTVw = rootcontainer.findViewById(R.id.tvq3NoT3_02);
        q4TxTVw = rootcontainer.findViewById(R.id.tvq4T3_02);
        y4TxTVw = rootcontainer.findViewById(R.id.tvq4YesT3_02);
        n4TxTVw = rootcontainer.findViewById(R.id.tvq4NoT3_02);
        q5TxTVw = rootcontainer.findViewById(R.id.tvq5T3_02);
        y5TxTVw = rootcontainer.findViewById(R.id.tvq5YesT3_02);
        n5TxTVw = rootcontainer.findViewById(R.id.tvq5NoT3_02);
        q6TxTVw = rootcontainer.findViewById(R.id.tvq6T3_02);
        y6TxTVw = rootcontainer.findViewById(R.id.tvq6YesT3_02);
        n6TxTVw = rootcontainer.findViewById(R.id.tvq6NoT3_02);

        ArImgVw = rootcontainer.findViewById(R.id.ivArT3_02);
        KImgVw = rootcontainer.findViewById(R.id.ivKT3_02);
        CaImgVw = rootcontainer.findViewById(R.id.ivCaT3_02);
        IImgVw = rootcontainer.findViewById(R.id.ivIT3_02);
        XeImgVw = rootcontainer.findViewById(R.id.ivXeT3_02);
        inTxtshadeImgVw = rootcontainer.findViewById(R.id.ivShadeIntheT3_02);
        // Bitmaps are loaded by name through MediaHelper. The five element images and the shade
        // are faded in only after the Next tap.
        ArImgVw.setImageBitmap(MediaHelper.loadImage("t3_02ar"));
        CaImgVw.setImageBitmap(MediaHelper.loadImage("t3_02ca"));
        KImgVw.setImageBitmap(MediaHelper.loadImage("t3_02k"));
        inTxtshadeImgVw.setImageBitmap(MediaHelper.loadImage("t_01_06"));
        XeImgVw.setImageBitmap(MediaHelper.loadImage("t3_02xe"));
        IImgVw.setImageBitmap(MediaHelper.loadImage("t3_02i"));

        relAr1T3_02 = rootcontainer.findViewById(R.id.relAr1T3_02);
        relk1T3_02 = rootcontainer.findViewById(R.id.relK1T3_02);
        relCa1T3_02 = rootcontainer.findViewById(R.id.relCa1T3_02);

        tvallofT3_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00897b","#00897b",5));
        tv1ArT3_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6d4c41","#6d4c41",5));
        relk1T3_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6d4c41","#6d4c41",5));
        relk1T3_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#6d4c41","#6d4c41",5));
        tvnext1T3_02.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fd4080","#fd4080",2));

        // Html.fromHtml turns the font tags into colored spans. A plain newline in this source
        // counts as ordinary whitespace, so only the br tags in the panel texts below actually
        // break lines.
        tvallofT3_02.setText(Html.fromHtml("Atoms of"+"<font color=\"#ffd54f\"> different elements</font>"+" having "+"<font color=\"#ffd54f\">same atomic mass</font>"+" (i.e. the sum of protons\nand neutrons) are called"+"<font color=\"#ffd54f\"> ISOBARS</font>."));
        // Each panel works out atomic mass as protons plus neutrons: Argon 18 + 22 = 40, Potassium
        // 19 + 21 = 40, Calcium 20 + 20 = 40. These equal totals are what the summary text above
        // calls isobars.
        tv1ArT3_02.setText(Html.fromHtml("In this atom of "+"<font color=\"#ffd54f\">Argon</font>"+",\nNumber of protons = 18<br/>Number of neutrons = 22"+"<font color=\"#ffd54f\">"+"<br/>Atomic mass</font><br/>"+"= Number of protons <br/>  + Number of neutrons<br/>"+"="+"<font color=\"#ffd54f\"> 18</font>"+" +"+"<font color=\"#ffd54f\"> 22</font>"+"<br/>="+"<font color=\"#ffd54f\"> 40</font>"));
        tv1K1T3_02.setText(Html.fromHtml("In this atom of "+"<font color=\"#ffd54f\">Potassium</font>"+",\nNumber of protons = 19<br/>Number of neutrons = 21"+"<font color=\"#ffd54f\">"+"<br/>Atomic mass</font><br/>"+"= Number of protons <br/>  + Number of neutrons<br/>"+"="+"<font color=\"#ffd54f\"> 19</font>"+" +"+"<font color=\"#ffd54f\"> 21</font>"+"<br/>="+"<font color=\"#ffd54f\"> 40</font>"));
        tv1Ca1T3_02.setText(Html.fromHtml("In this atom of "+"<font color=\"#ffd54f\">Calcium</font>"+",\nNumber of protons = 20<br/>Number of neutrons = 20"+"<font color=\"#ffd54f\">"+"<br/>Atomic mass</font><br/>"+"= Number of protons <br/>  + Number of neutrons<br/>"+"="+"<font color=\"#ffd54f\"> 20</font>"+" +"+"<font color=\"#ffd54f\"> 20</font>"+"<br/>="+"<font color=\"#ffd54f\"> 40</font>"));
        q1TxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390","#008390",5));
        q2TxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390","#008390",5));
        q3TxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390","#008390",5));
        q4TxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390","#008390",5));
        q5TxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390","#008390",5));
        q6TxTVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#008390","#008390",5));
        intheTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",5));

        // Yes and no views get mirrored corner arguments, 4,0,0,4 and 0,4,4,0, and two different
        // shades. MyClicklistener later replaces one of these backgrounds per question.
        y1TxTVw.setBackground(MediaHelper.createCornerDrawable("#33485d","#33485d",4,0,0,4));
        n1TxTVw.setBackground(MediaHelper.createCornerDrawable("#2c3d4f","#2c3d4f",0,4,4,0));
        y2TxTVw.setBackground(MediaHelper.createCornerDrawable("#33485d","#33485d",4,0,0,4));
        n2TxTVw.setBackground(MediaHelper.createCornerDrawable("#2c3d4f","#2c3d4f",0,4,4,0));
        y3TxTVw.setBackground(MediaHelper.createCornerDrawable("#33485d","#33485d",4,0,0,4));
        n3TxTVw.setBackground(MediaHelper.createCornerDrawable("#2c3d4f","#2c3d4f",0,4,4,0));
        y4TxTVw.setBackground(MediaHelper.createCornerDrawable("#33485d","#33485d",4,0,0,4));
        n4TxTVw.setBackground(MediaHelper.createCornerDrawable("#2c3d4f","#2c3d4f",0,4,4,0));
        y5TxTVw.setBackground(MediaHelper.createCornerDrawable("#33485d","#33485d",4,0,0,4));
        n5TxTVw.setBackground(MediaHelper.createCornerDrawable("#2c3d4f","#2c3d4f",0,4,4,0));
        y6TxTVw.setBackground(MediaHelper.createCornerDrawable("#33485d","#33485d",4,0,0,4));
        n6TxTVw.setBackground(MediaHelper.createCornerDrawable("#2c3d4f","#2c3d4f",0,4,4,0));


        // The first frame enters in stages. The three atom panels fade over 500 ms starting at
        // 1000 ms, so they are fully shown at 1500 ms. The summary follows from 1200 to 1700 ms
        // and Next from 1500 to 2000 ms. Mode 11 acts like mode 1, because only mode 2 does
        // anything on completion.
        runAnimationFade(relAr1T3_02,0f,1f,500,1000,1);
        runAnimationFade(relk1T3_02,0f,1f,500,1000,1);
        runAnimationFade(relCa1T3_02,0f,1f,500,1000,1);
        runAnimationFade(tvallofT3_02,0f,1f,500,1200,1);
        runAnimationFade(tvnext1T3_02,0f,1f,500,1500,11);

        // The Big tag enlarges only the arrow glyph after the word Next.
        tvnext1T3_02.setText(Html.fromHtml("Next <Big>></Big>"));

        // The Next button receives its click listener only when clip 1 finishes, so the sequence
        // cannot advance during the first narration.
        playAudio(1, "cbse_g09_s02_l04_t3_02a");

        // On screen teardown, this view's own disposal runs first and then MediaHelper's main
        // player is released.
        MediaHelper.setScreenListener (new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                CustomViewT3_02new.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Plays a named clip through MediaHelper and branches on audioIndex when it completes. Index 1
     * arms the Next button and index 2 enables the twelve answer views; any other index only
     * releases the player.
     */
    public void playAudio(final int audioIndex, String audioName) {
        MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The completed MediaPlayer is released before either branch runs, so it must not
                // be touched afterwards.
                mp.release();

                if(audioIndex == 1){
                    tvnext1T3_02.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clip 2 can start before these calls because its completion callback
                            // comes later. The disables keep the answer views dead until that
                            // callback re-enables them. Disabling Next stops a second tap from
                            // restarting the sequence.
                            playAudio(2, "cbse_g09_s02_l04_t3_02b");
                            y1TxTVw.setEnabled(false);n1TxTVw.setEnabled(false);
                            y2TxTVw.setEnabled(false);n2TxTVw.setEnabled(false);
                            y3TxTVw.setEnabled(false);n3TxTVw.setEnabled(false);
                            y4TxTVw.setEnabled(false);n4TxTVw.setEnabled(false);
                            y5TxTVw.setEnabled(false);n5TxTVw.setEnabled(false);
                            y6TxTVw.setEnabled(false);n6TxTVw.setEnabled(false);
                            tvnext1T3_02.setEnabled(false);
                            // Mode 2 makes this fade-out's end attach the answer listeners, about
                            // 600 ms after the tap (100 ms delay plus 500 ms). Frame 2 fades in
                            // from 500 to 1000 ms, the images and shade from 1000 to 1500 ms, and
                            // the question block last, from 2200 to 2700 ms.
                            runAnimationFade(frame1Rel,1f,0f,500,100,2);
                            runAnimationFade(frame2Rel,0f,1f,500,500,1);
                            runAnimationFade(inTxtshadeImgVw,0f,1f,500,1000,1);
                            runAnimationFade(ArImgVw,0f,1f,500,1000,1);
                            runAnimationFade(CaImgVw,0f,1f,500,1000,1);
                            runAnimationFade(KImgVw,0f,1f,500,1000,1);
                            runAnimationFade(IImgVw,0f,1f,500,1000,1);
                            // Xe also uses mode 2. Its end, at about 1500 ms, attaches a fresh set
                            // of MyClicklistener objects that replace the ones set when frame 1
                            // finished.
                            runAnimationFade(XeImgVw,0f,1f,500,1000,2);
                            runAnimationFade(quesRel,0f,1f,500,2200,1);

                        }
                    });
                }
                // Runs once clip 2 ends. Only from here can the yes/no views receive taps, since a
                // disabled view ignores clicks.
                if (audioIndex==2) {
                    y1TxTVw.setEnabled(true);n1TxTVw.setEnabled(true);
                    y2TxTVw.setEnabled(true);n2TxTVw.setEnabled(true);
                    y3TxTVw.setEnabled(true);n3TxTVw.setEnabled(true);
                    y4TxTVw.setEnabled(true);n4TxTVw.setEnabled(true);
                    y5TxTVw.setEnabled(true);n5TxTVw.setEnabled(true);
                    y6TxTVw.setEnabled(true);n6TxTVw.setEnabled(true);
                }

            }
        });
    }

    /**
     * Fades a view's alpha from p1 to p2 over temp milliseconds, starting after delay
     * milliseconds. Modes 1, 2 and 11 first make the view VISIBLE at alpha 0. Mode 2 also wires up
     * the answer listeners when the fade ends. Nothing here hides a view after it fades to 0, so
     * it stays VISIBLE with zero alpha.
     */
    public void runAnimationFade(View view, float p1, float p2, int temp, int delay, final int visval)
    { if (visval==1){view.setVisibility(VISIBLE);view.setAlpha(0);}
        if(visval==2 || visval==11){view.setVisibility(VISIBLE);view.setAlpha(0);}
        AnimatorSet move = new AnimatorSet();
        int ANIMATION_DURATION=temp;
        move.play(ObjectAnimator.ofFloat(view, "alpha", p1, p2));
        move.setDuration(ANIMATION_DURATION);
        move.setStartDelay(delay);
        move.start();
        // Adding the listener after start() still works, because the end callback arrives only
        // after delay plus duration have passed on the UI thread.
        move.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
            // Each of the twelve answer views gets its own MyClicklistener instance. All instances
            // share the enclosing view's qNbool flags, so it does not matter which one handles a
            // tap.
            if (visval==2){
                y1TxTVw.setOnClickListener(new MyClicklistener());n1TxTVw.setOnClickListener(new MyClicklistener());
                y2TxTVw.setOnClickListener(new MyClicklistener());n2TxTVw.setOnClickListener(new MyClicklistener());
                y3TxTVw.setOnClickListener(new MyClicklistener());n3TxTVw.setOnClickListener(new MyClicklistener());
                y4TxTVw.setOnClickListener(new MyClicklistener());n4TxTVw.setOnClickListener(new MyClicklistener());
                y5TxTVw.setOnClickListener(new MyClicklistener());n5TxTVw.setOnClickListener(new MyClicklistener());
                y6TxTVw.setOnClickListener(new MyClicklistener());n6TxTVw.setOnClickListener(new MyClicklistener());
            }

            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });
    }
    /**
     * Handles taps on the yes/no views and picks the question by view id. The first tap on a
     * question recolors the tapped view, sets that question's flag and removes the listeners from
     * both of its views. The flag check also blocks any tap that still reaches a listener.
     */
    public class MyClicklistener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // For example, tapping tvq2NoT3_02 while q2bool is false recolors n2TxTVw, sets q2bool
            // and detaches both y2 and n2, so a later tap on y2 reaches no listener. The color
            // each view gets is fixed in its case, not read from any stored state.
            switch (v.getId())
            {
                case (R.id.tvq1YesT3_02):
                    if (!q1bool){
                        y1TxTVw.setBackground(MediaHelper.createCornerDrawable("#ee524e","#ee524e",4,0,0,4));
                        q1bool=true;
                        y1TxTVw.setOnClickListener(null); n1TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq1NoT3_02):
                    if (!q1bool){
                        n1TxTVw.setBackground(MediaHelper.createCornerDrawable("#14b616","#14b616",0,4,4,0));
                        q1bool=true;
                        y1TxTVw.setOnClickListener(null); n1TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq2YesT3_02):
                    if (!q2bool){
                        y2TxTVw.setBackground(MediaHelper.createCornerDrawable("#14b616","#14b616",0,4,4,0));
                        q2bool=true;
                        y2TxTVw.setOnClickListener(null); n2TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq2NoT3_02):
                    if (!q2bool){
                        n2TxTVw.setBackground(MediaHelper.createCornerDrawable("#ee524e","#ee524e",4,0,0,4));
                        q2bool=true;
                        y2TxTVw.setOnClickListener(null); n2TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq3YesT3_02):
                    if (!q3bool){
                        y3TxTVw.setBackground(MediaHelper.createCornerDrawable("#ee524e","#ee524e",4,0,0,4));
                        q3bool=true;
                        y3TxTVw.setOnClickListener(null); n3TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq3NoT3_02):
                    if (!q3bool){
                        n3TxTVw.setBackground(MediaHelper.createCornerDrawable("#14b616","#14b616",0,4,4,0));
                        q3bool=true;
                        y3TxTVw.setOnClickListener(null); n3TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq4YesT3_02):
                    if (!q4bool){
                        y4TxTVw.setBackground(MediaHelper.createCornerDrawable("#14b616","#14b616",0,4,4,0));
                        q4bool=true;
                        y4TxTVw.setOnClickListener(null); n4TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq4NoT3_02):
                    if (!q4bool){
                        n4TxTVw.setBackground(MediaHelper.createCornerDrawable("#ee524e","#ee524e",4,0,0,4));
                        q4bool=true;
                        y4TxTVw.setOnClickListener(null); n4TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq5YesT3_02):
                    if (!q5bool){
                        y5TxTVw.setBackground(MediaHelper.createCornerDrawable("#ee524e","#ee524e",4,0,0,4));
                        q5bool=true;
                        y5TxTVw.setOnClickListener(null); n5TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq5NoT3_02):
                    if (!q5bool){
                        n5TxTVw.setBackground(MediaHelper.createCornerDrawable("#14b616","#14b616",0,4,4,0));
                        q5bool=true;
                        y5TxTVw.setOnClickListener(null); n5TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq6YesT3_02):
                    if (!q6bool){
                        y6TxTVw.setBackground(MediaHelper.createCornerDrawable("#14b616","#14b616",0,4,4,0));
                        q6bool=true;
                        y6TxTVw.setOnClickListener(null); n6TxTVw.setOnClickListener(null);
                    }
                    break;
                case (R.id.tvq6NoT3_02):
                    if (!q6bool){
                        n6TxTVw.setBackground(MediaHelper.createCornerDrawable("#ee524e","#ee524e",4,0,0,4));
                        q6bool=true;
                        y6TxTVw.setOnClickListener(null); n6TxTVw.setOnClickListener(null);
                    }
                    break;
            }
        }
    }
}
