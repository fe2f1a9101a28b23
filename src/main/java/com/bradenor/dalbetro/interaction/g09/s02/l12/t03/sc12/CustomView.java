/*
 * Shows three tabs about uses of multiple sound reflection, each revealing its own picture pair
 * and explanation text. The constructor styles the tabs and starts narration; the tabs get this
 * view as their click listener only when that narration completes. onClick resets every tab,
 * highlights the tapped one and calls conentVisibility, which shows the matching content layout
 * and slides its parts in.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t03.sc12;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{
    public Context ctx;
    public MediaPlayer mp;
    public LayoutInflater mInflater;
    /**
     * Loops run over tabIds.length and use the same index into OST_String, originalImages and
     * tappedImages, so all four arrays must keep the same length and order.
     */
    public int[] tabIds = {R.id.tab1, R.id.tab2, R.id.tab3};
    public String[] OST_String = {"Megaphone consists of a funnel-like cone shaped tube. Sound is introduced at the\n" +
                "narrower end of the tube and emerges from the wider end. Because of successive \n" +
                "reflections, the amplitude of sound is added up, which makes the sound louder.",

            "In stethoscopes, the sound of the patient's heartbeat reaches the \n" +
                    "doctor's ears by multiple reflection of sound.",

            "Sound coming from speaker falls over the big concave sound board and gets reflected \n" +
                    "towards the audience sitting at a distance from the stage. The curved surface of the\n" +
                    "ceiling also acts as a sound board to reflect the sound waves and facilitates better hearing."
    };
    public String[] originalImages = {"t2_2_a_1", "t2_2_a_3", "t2_2_a_2"};
    public String[] tappedImages = {"t2_2_a_4", "t2_2_a_5", "t2_2_a_6"};
    private RelativeLayout rootContainer;
    private RelativeLayout tabButtons[];



    public CustomView(Context context) {
        super(context);

        ctx = context;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l12_t02_sc02, null);
        addView(rootContainer);

        tabButtons = new RelativeLayout[tabIds.length];
        // The loop has no increment of its own, and i advances only through the returned index.
        // The cast below requires each tab's first child to be an ImageView.
        for(int i=0;i<tabIds.length;){
            tabButtons[i] = (RelativeLayout) findViewById(tabIds[i]);
            tabButtons[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00bcd4", "#ffffff", 0.0f));
            ImageView img = (ImageView) tabButtons[i].getChildAt(0);
            // sets the tab image and yields the next index
            i = UiHelper.setImageAndNextIndex(originalImages[i], img, i, 1);
        }




        MediaHelper.triggerRedraw();

        // The tabs ignore taps until the narration finishes, because the click listeners are
        // attached only in this completion callback.
        MediaHelper.playMusic("cbse_g09_s02_l12_2_2", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                for (int i = 0; i < tabIds.length; i++) {
                    tabButtons[i].setOnClickListener(CustomView.this);
                }
            }
        });


        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }


    /**
     * continueBtn2 must be a RelativeLayout with an ImageView at child 0 and a TextView at child
     * 1. Its image is swapped to the tapped version and its label turned white.
     */
    private void conentVisibility(int viewId,String sound,View continueBtn2,String imgName){
        TextView ostTxt = (TextView)findViewById(R.id.OST);
        ostTxt.setText(sound);
        findViewById(R.id.contentImageLay1).setVisibility(View.INVISIBLE);
        findViewById(R.id.contentImageLay2).setVisibility(View.INVISIBLE);
        findViewById(R.id.contentImageLay3).setVisibility(View.INVISIBLE);
        // Because all three content layouts are hidden first, only the selected one is left
        // showing.
        findViewById(viewId).setVisibility(View.VISIBLE);
        ViewGroup imgViewGroup = (RelativeLayout) continueBtn2;
        ImageView img = (ImageView)imgViewGroup.getChildAt(0);
        img.setImageBitmap(MediaHelper.loadImage(imgName));
        imgViewGroup = (RelativeLayout) continueBtn2;
        TextView txt = (TextView)imgViewGroup.getChildAt(1);
        txt.setTextColor(Color.parseColor("#ffffff"));

        // Both children fade in over 300 ms after 400 ms. The first slides in from 400 scaled
        // units to the left, the second from 100 to the right. The text panel follows at 1000 ms,
        // rising from 100 units below.
        Animations.transFadeView(((RelativeLayout) findViewById(viewId)).getChildAt(0), 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(-400), 0, 0, 0, 300, 400, true);
        Animations.transFadeView(((RelativeLayout) findViewById(viewId)).getChildAt(1), 0f, 1f, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 300, 400, true);

        Animations.transFadeView(findViewById(R.id.OSTLay), 0f, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0,  0, 300, 1000, true);

    }





    @Override
    public void onClick(View v) {

        findViewById(R.id.gap1).setVisibility(View.GONE);
        findViewById(R.id.gap2).setVisibility(View.GONE);

        View selectedBtn = findViewById(R.id.tappableLay);
        selectedBtn.setRotation(90);
        selectedBtn.setX(MkWidgetUtil.getDpAsPerResolutionX(634));

        // Every tab is reset to its base background, image and grey text before v is turned
        // orange, so only one tab looks selected at a time.
        for(int i=0;i<tabIds.length;i++){
            tabButtons[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00bcd4", "#ffffff", 0.0f));
            tabButtons[i].setRotation(-90);
            ImageView img = (ImageView) tabButtons[i].getChildAt(0);
            img.setImageBitmap(MediaHelper.loadImage(originalImages[i]));
            TextView txt = (TextView) tabButtons[i].getChildAt(1);
            txt.setTextColor(Color.parseColor("#585858"));
        }


        v.setBackgroundColor(Color.parseColor("#e65100"));


        // The content area grows from zero to full size around its centre while fading in, over
        // 200 ms with no delay.
        Animations.scaleFade(findViewById(R.id.contentLay), 0, 1f, 0, 1f, 0.5f, 0.5f, 0, 1, 200, 0);

        int id = v.getId();
        if (id == R.id.tab1) {
            conentVisibility(R.id.contentImageLay1, OST_String[0], v, tappedImages[0]);
        } else if (id == R.id.tab2) {
            conentVisibility(R.id.contentImageLay2, OST_String[1], v, tappedImages[1]);
        } else if (id == R.id.tab3) {
            conentVisibility(R.id.contentImageLay3, OST_String[2],v, tappedImages[2]);


            // The third tab also fades in two labels, each over 300 ms after a 700 ms delay.
            Animations.fadeView(findViewById(R.id.label1), 0, 1, 300, 700);
            Animations.fadeView(findViewById(R.id.label2), 0, 1, 300, 700);
        }
    }



}
