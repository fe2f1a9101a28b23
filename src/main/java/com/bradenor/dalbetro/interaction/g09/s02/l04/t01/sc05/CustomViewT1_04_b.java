/*
 * Builds a five-question yes/no quiz screen from an inflated layout, keeps every answer disabled
 * until the intro clip finishes, and then lets each question be answered once. The constructor
 * wires one click-handler type to all ten answer views and starts playback through playAudio,
 * whose completion callback enables the answers. Each tap recolours that question's pair of
 * answers and sets the question's flag. Together with clearing the pair's listeners, this locks
 * the choice. When the screen is destroyed, disposeAll runs and the shared main player is
 * released.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t01.sc05;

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

public class CustomViewT1_04_b extends MSView{


    public LayoutInflater inflator;
    public RelativeLayout rootcontainer;

    public ImageView riceImgVw;
    public ImageView cricketBallImgVw;
    
    public TextView q1YesTxtVw;
    public TextView q2YesTxtVw;
    public TextView q3YesTxtVw;
    public TextView q4YesTxtVw;
    public TextView q5YesTxtVw;
    public TextView q1NoTxTVw;
    public TextView q2NoTxTVw;
    public TextView q3NoTxTVw;
    public TextView q4NoTxTVw;
    public TextView q5NoTxTVw;
    public RelativeLayout whiteRel;
    public RelativeLayout matterontapRel;

    /**
     * There is one flag per question, false by default. The first tap on either answer of that
     * question sets it to true, and nothing resets it, so later taps on the pair do nothing.
     */
    public boolean q1bool;
    public boolean q2bool;
    public boolean q3bool;
    public boolean q4bool;
    public boolean q5bool;


    /**
     * Each view field stays null until its findViewById call runs. That is why the lookups come
     * before any listener or enabled-state calls on those fields.
     */
    public CustomViewT1_04_b(Context context) {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout's root layout-params attributes are not resolved against
        // a parent; addView then attaches the inflated tree with default params.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t1_04_b, null);
        addView(rootcontainer);
        ////////////////////////////////////ids/////////////////////////////////////////
        q1YesTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq1yesT1_04_b);
        q2YesTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq2yesT1_04_b);
        q3YesTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq3yesT1_04_b);
        q4YesTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq4yesT1_04_b);
        q5YesTxtVw = (TextView)rootcontainer.findViewById(R.id.tvq5yesT1_04_b);
        q1NoTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq1NoT1_04_b);
        q2NoTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq2NoT1_04_b);
        q3NoTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq3NoT1_04_b);
        q4NoTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq4NoT1_04_b);
        q5NoTxTVw = (TextView)rootcontainer.findViewById(R.id.tvq5NoT1_04_b);
        ////////////////////////////////////listeners/////////////////////////////////////////
        q1YesTxtVw.setOnClickListener(new MyClickListener());
        q2YesTxtVw.setOnClickListener(new MyClickListener());
        q3YesTxtVw.setOnClickListener(new MyClickListener());
        q4YesTxtVw.setOnClickListener(new MyClickListener());
        q5YesTxtVw.setOnClickListener(new MyClickListener());
        q1NoTxTVw.setOnClickListener(new MyClickListener());
        q2NoTxTVw.setOnClickListener(new MyClickListener());
        q3NoTxTVw.setOnClickListener(new MyClickListener());
        q4NoTxTVw.setOnClickListener(new MyClickListener());
        q5NoTxTVw.setOnClickListener(new MyClickListener());

        // answers stay disabled until the intro audio has finished
        q1YesTxtVw.setEnabled(false);
        q2YesTxtVw.setEnabled(false);
        q3YesTxtVw.setEnabled(false);
        q4YesTxtVw.setEnabled(false);
        q5YesTxtVw.setEnabled(false);
        q1NoTxTVw.setEnabled(false);
        q2NoTxTVw.setEnabled(false);
        q3NoTxTVw.setEnabled(false);
        q4NoTxTVw.setEnabled(false);
        q5NoTxTVw.setEnabled(false);

        // Passing 1 is what makes the completion callback enable the answers; any other value
        // would leave all ten disabled.
        playAudio(1,"cbse_g09_s02_l04_t1_04_b");

        // On screen destruction, this view's disposeAll runs first and then the main player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                CustomViewT1_04_b.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Starts the named clip through MediaHelper and, on completion, releases the MediaPlayer
     * handed to the callback. varaudio selects any further action, and only the value 1 has one.
     */
    public void playAudio(final int varaudio,String audioName){
        MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();

                // All ten answers are enabled together here. Until then a tap does nothing,
                // because disabled views do not dispatch clicks.
                if (varaudio==1) {
                    q1YesTxtVw.setEnabled(true);
                    q2YesTxtVw.setEnabled(true);
                    q3YesTxtVw.setEnabled(true);
                    q4YesTxtVw.setEnabled(true);
                    q5YesTxtVw.setEnabled(true);
                    q1NoTxTVw.setEnabled(true);
                    q2NoTxTVw.setEnabled(true);
                    q3NoTxTVw.setEnabled(true);
                    q4NoTxTVw.setEnabled(true);
                    q5NoTxTVw.setEnabled(true);
                }
            }
        });
    }
    
    /**
     * Dispatches on the tapped view's id. Each case handles one answer of one question: it colours
     * the tapped answer and paints its partner #2c3d4f.
     */
    public class MyClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){

                case R.id.tvq1yesT1_04_b :{
                    // The flag check blocks a second answer even if another click on the pair was
                    // already queued. Clearing both listeners afterwards stops further taps from
                    // reaching onClick at all.
                    if (!q1bool) {
                        // The chosen answer gets either #00c853 or #ef534f, and which one differs
                        // per question and per answer. For example, q1 Yes gets #00c853 while q2
                        // Yes gets #ef534f.
                        q1YesTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                        q1NoTxTVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q1bool = true;
                        q1YesTxtVw.setOnClickListener(null);
                        q1NoTxTVw.setOnClickListener(null);
                    }
                }break;
                
                // The No case mirrors the Yes case with the colours swapped between the two
                // answers and sets the same q1bool, so whichever answer is tapped first wins.
                case R.id.tvq1NoT1_04_b:{
                    if (!q1bool){
                       q1YesTxtVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                       q1NoTxTVw.setBackgroundColor(Color.parseColor("#ef534f"));
                        q1bool = true;
                        q1YesTxtVw.setOnClickListener(null);
                        q1NoTxTVw.setOnClickListener(null);
                    }
                }break;


                case R.id.tvq2yesT1_04_b :{
                    if (!q2bool) {
                        q2YesTxtVw.setBackgroundColor(Color.parseColor("#ef534f"));
                        q2NoTxTVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q2bool = true;
                        q2YesTxtVw.setOnClickListener(null);
                        q2NoTxTVw.setOnClickListener(null);
                    }

                }break;

                case R.id.tvq2NoT1_04_b:{
                    if (!q2bool){
                        q2YesTxtVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q2NoTxTVw.setBackgroundColor(Color.parseColor("#00c853"));
                        q2bool = true;
                        q2YesTxtVw.setOnClickListener(null);
                        q2NoTxTVw.setOnClickListener(null);
                    }
                }break;

                case R.id.tvq3yesT1_04_b :{
                    if (!q3bool) {
                        q3YesTxtVw.setBackgroundColor(Color.parseColor("#ef534f"));
                        q3NoTxTVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q3bool = true;
                        q3YesTxtVw.setOnClickListener(null);
                        q3NoTxTVw.setOnClickListener(null);
                    }
                }break;

                case R.id.tvq3NoT1_04_b:{
                    if (!q3bool){
                        q3YesTxtVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q3NoTxTVw.setBackgroundColor(Color.parseColor("#00c853"));
                        q3bool = true;
                        q3YesTxtVw.setOnClickListener(null);
                        q3NoTxTVw.setOnClickListener(null);
                    }
                }break;

                case R.id.tvq4yesT1_04_b :{
                    if (!q4bool) {
                        q4YesTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                        q4NoTxTVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q4bool = true;
                        q4YesTxtVw.setOnClickListener(null);
                        q4NoTxTVw.setOnClickListener(null);
                    }
                }break;

                case R.id.tvq4NoT1_04_b:{
                    if (!q4bool){
                        q4YesTxtVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q4NoTxTVw.setBackgroundColor(Color.parseColor("#ef534f"));
                        q4bool = true;
                        q4YesTxtVw.setOnClickListener(null);
                        q4NoTxTVw.setOnClickListener(null);
                    }
                }break;

                case R.id.tvq5yesT1_04_b :{
                    if (!q5bool) {
                        q5YesTxtVw.setBackgroundColor(Color.parseColor("#00c853"));
                        q5NoTxTVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q5bool = true;
                        q5YesTxtVw.setOnClickListener(null);
                        q5NoTxTVw.setOnClickListener(null);
                    }
                }break;

                case R.id.tvq5NoT1_04_b:{
                    if (!q5bool){
                        q5YesTxtVw.setBackgroundColor(Color.parseColor("#2c3d4f"));
                        q5NoTxTVw.setBackgroundColor(Color.parseColor("#ef534f"));
                        q5bool = true;
                        q5YesTxtVw.setOnClickListener(null);
                        q5NoTxTVw.setOnClickListener(null);
                    }
                }break;

                // Ids other than the ten answer views are ignored.
                default: return;
            }
        }
    }
}
