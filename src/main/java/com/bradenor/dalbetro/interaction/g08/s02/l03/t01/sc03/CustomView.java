/*
 * Plays a narrated two-panel sequence alongside three tappable tiles and two circular indicators.
 * The first panel brings in two images, each with a caption and a line. The second panel fades in
 * two images and a caption, moves the images apart, and swaps the caption text. The constructor
 * wires the views, draws the indicator bitmaps in code, loads the images and then calls
 * firstAnimation. That method queues every timed step through postThreadDelayed, with each delay
 * counted from the call. All fades and slides go through one ViewAnimation instance, so visibility
 * follows its flag and fill-after rules.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc03;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView{
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private Context context;
    public TextView midtext,polyster,nylon,acrylic;
    public TextView rayon,rayonCotton,rayonWood,firstText,secText,rayonText,silkText;
    public ImageView indicator1,indicator2,rayonGirl,silkGirl,woodPulp,thread,rayonDotted,silkdotted;
    /**
     * Shared helper for every fade and slide in this screen. It is created in the constructor
     * before firstAnimation uses it.
     */
    public ViewAnimation viewAnimation;
    public RelativeLayout firstView1,secView1,rayonLine,silkLine;
    public Drawable rayonImg,silk,pulpImage,threadImg;

    public Runnable audioThread = null;
    public Thread pendingThread = null;
    @TargetApi(16)
    public CustomView(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l03_t01_sc03, null);
        addView(rootContainer);
        context.getResources().getDisplayMetrics();
        rayon = (TextView) rootContainer.findViewById(R.id.rayon);
        nylon= (TextView) rootContainer.findViewById(R.id.nylon);
        polyster= (TextView) rootContainer.findViewById(R.id.polyster);
        acrylic= (TextView) rootContainer.findViewById(R.id.acrylic);
        indicator1= (ImageView) rootContainer.findViewById(R.id.indicator1);
        indicator2= (ImageView) rootContainer.findViewById(R.id.indicator2);

        rayon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_04")));
        nylon.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_03")));
        polyster.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_02")));
        acrylic.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_02_01")));

        // Only nylon, polyster and acrylic react to taps, passing 2, 6 and 8; rayon has no
        // listener here. Nothing gates these taps, so each one is passed on as soon as its
        // listener is set.
        nylon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UiHelper.setLeftValueAndPlaySfx(2);
            }
        });

        polyster.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UiHelper.setLeftValueAndPlaySfx(6);
            }
        });

        acrylic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                UiHelper.setLeftValueAndPlaySfx(8);
            }
        });
        // The decoded drawable is used only for its Bitmap.Config; its pixels are never drawn.
        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.t2_01_img_02);
        // Hollow indicator: a white stroked circle centred at (10, 10) with radius 10, spanning 0
        // to 20 pixels from the bitmap's top-left corner. It is shown on indicator2.
        Bitmap dimg = Bitmap.createBitmap(MkWidgetUtil.getDpAsPerResolutionX(20), MkWidgetUtil.getDpAsPerResolutionX(20), originalBitmap.getConfig());
        Canvas canvas1 = new Canvas(dimg);
        viewAnimation = new ViewAnimation();


        Paint paintcircle= new Paint();
        paintcircle.setColor(Color.WHITE);
        paintcircle.setAntiAlias(true);
        paintcircle.setDither(true);
        paintcircle.setStyle(Paint.Style.STROKE);
        canvas1.drawCircle(10.0f, 10.0f, 10.0f, paintcircle);

        //creating image filling with a small circle.
        originalBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.t2_01_img_02);
        // Filled indicator: the same circle drawn with FILL style and shown on indicator1.
        Bitmap filledImg = Bitmap.createBitmap(20, MkWidgetUtil.getDpAsPerResolutionX(20), originalBitmap.getConfig());
        canvas1 = new Canvas(filledImg);
        Paint paintcircles= new Paint();
        paintcircles.setColor(Color.WHITE);
        paintcircles.setStyle(Paint.Style.FILL);
        canvas1.drawCircle(10.0f, 10.0f, 10.0f, paintcircles);
        indicator1.setImageBitmap(filledImg);
        indicator2.setImageBitmap(dimg);




        // The four images are loaded up front into fields, with System.gc requests between loads.
        // They are attached to their image views further down.
        rayonImg=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_05"));
        System.gc();
        silk=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_06"));
        pulpImage=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_07"));
        System.gc();
        threadImg=new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_02_08"));

        firstView1=(RelativeLayout) rootContainer.findViewById(R.id.firstView1);
        secView1=(RelativeLayout) rootContainer.findViewById(R.id.secondView1);


        rayonText=(TextView) rootContainer.findViewById(R.id.rayonText);
        silkText=(TextView) rootContainer.findViewById(R.id.silkText);
        rayonGirl=(ImageView) rootContainer.findViewById(R.id.rayonGirl);
        silkLine=(RelativeLayout) rootContainer.findViewById(R.id.silkLine1);
        rayonLine=(RelativeLayout) rootContainer.findViewById(R.id.rayonLine1);
        silkGirl=(ImageView) rootContainer.findViewById(R.id.silkGirl);
        woodPulp=(ImageView) rootContainer.findViewById(R.id.woodPulp);
        thread=(ImageView) rootContainer.findViewById(R.id.thread);
        firstText=(TextView) rootContainer.findViewById(R.id.firstText);
        secText=(TextView) rootContainer.findViewById(R.id.secondText);
        System.gc();
        rayonGirl.setBackground(rayonImg);
        silkGirl.setBackground(silk);
        woodPulp.setBackground(pulpImage);

        thread.setBackground(threadImg);
        // The timeline starts only after every view it animates has been looked up and given its
        // background.
        firstAnimation();

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {

                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Queues the whole timeline at once, and each delay is measured from this call, so moving one
     * step means checking its neighbours. For example, the first clip is requested at 100 ms and,
     * with setAudioHandler's 800 ms delay, starts playing at about 900 ms.
     */
    private void firstAnimation() {
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                setAudioHandler("cbse_g08_s02_l03_t01_f03a");
            }
        }, 100);
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // The first image slides in from a scaled 300 units to the left. Its caption
                // follows the same path at 1600 ms, and its line fades in at 2000 ms.
                viewAnimation.leftanimation(rayonGirl, MkWidgetUtil.getDpAsPerResolutionX(-300), 0, 0, 0, 500);}
        }, 700);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                viewAnimation.leftanimation(rayonText,MkWidgetUtil.getDpAsPerResolutionX(-300), 0,0,  0, 500);}
        }, 1600);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                viewAnimation.alphaanimation(rayonLine,500,0.0f,1.0f,1);
            }
        }, 2000);



        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // The second image enters from the right instead, starting 100 scaled units to the
                // right of its place. Its caption and line follow at 4200 and 4800 ms.
                viewAnimation.leftanimation(silkGirl,MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 500);}
        }, 3600);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                viewAnimation.leftanimation(silkText,MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 500);}
        }, 4200);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                viewAnimation.alphaanimation(silkLine,500,0.0f,1.0f,1);
            }
        }, 4800);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // firstText fades in last in the first panel, at 5800 ms.
                viewAnimation.alphaanimation(firstText,500,0.0f,1.0f,1);
            }
        }, 5800);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // At 9000 ms the second clip is requested and starts about 800 ms later.
                // firstView1 slides 1000 scaled units left, and fill-after keeps it there, while
                // secView1 enters from 500 units to the right.
                setAudioHandler("cbse_g08_s02_l03_t01_f03b");
                viewAnimation.leftanimation(firstView1,0, MkWidgetUtil.getDpAsPerResolutionX(-1000), 0, 0, 800);
                viewAnimation.leftanimation(secView1, MkWidgetUtil.getDpAsPerResolutionX(500),0,0, 0, 700);
            }
        }, 9000);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {

                // Two seconds after the panel switch, the pulp image and the caption fade in over
                // 1000 ms.
                viewAnimation.alphaanimation(woodPulp,1000,0.0f,1.0f,1);
                viewAnimation.alphaanimation(secText,1000,0.0f,1.0f,1);
            }
        }, 11000);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // The pulp image and the thread image move apart, 200 scaled units right and left,
                // and fill-after holds them there.
                viewAnimation.leftanimation(woodPulp,0,MkWidgetUtil.getDpAsPerResolutionX(200),0,0,800);
                viewAnimation.leftanimation(thread,0,MkWidgetUtil.getDpAsPerResolutionX(-200),0,0,700);
                // Flag 2 marks the caption invisible before the fade starts. The explicit
                // INVISIBLE that follows keeps it hidden after the animation ends, ready for the
                // text swap 1000 ms later.
                viewAnimation.alphaanimation(secText,500,1.0f,0.0f,2);
                secText.setVisibility(View.INVISIBLE);


            }
        }, 13600);
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                // The caption text is replaced while it is hidden, and then flag 1 makes it
                // visible again as it fades in.
                secText.setText(R.string.secondText);
                viewAnimation.alphaanimation(secText,1000,0.0f,1.0f,1);
            }
        }, 14600);



    }

    /**
     * Starts the clip once it is prepared and releases that player when it completes. Completion
     * changes no state in this screen.
     */
    public void playAudio(String audioPath) {

        MediaHelper.playMusicWithListeners(audioPath, new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();

            }
        }, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {


                mp.release();

            }
        });
    }
    /**
     * Releases the main player, then schedules audioName 800 ms later. audioThread is overwritten
     * on each call, so it holds only the most recent clip's runnable.
     */
    public void setAudioHandler(final String audioName) {
        MediaHelper.releaseMainPlayer();
        audioThread =new Runnable() {
            @Override
            public void run() {
                playAudio(audioName);
            }
        };

        postThreadDelayed(audioThread, 800);

    }
}
