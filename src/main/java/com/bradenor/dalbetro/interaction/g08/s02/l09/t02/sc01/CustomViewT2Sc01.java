/*
 * Builds a timed four-part animation screen. The constructor inflates one layout, loads bitmaps
 * into its four frames, and posts runnables on a single Handler, so each later frame is swapped in
 * at a fixed delay: 8000 ms for the second, 15000 ms for the third and 47000 ms for the fourth.
 * The third frame's runnable posts four more runnables that scroll a touch-locked ScrollView in
 * steps while captions fade in. Meanwhile playAudio chains four voice clips by calling itself
 * again from each clip's completion callback. A listener stored on MediaHelper cancels the pending
 * runnables and releases the player when the screen is destroyed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc01;

import app.helpers.EditTextUtil;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The RelativeLayout starts empty and gets only the inflated layout added to it, so findViewById
 * on this view reaches every descendant of all four frames.
 */
public class CustomViewT2Sc01 extends RelativeLayout
{

    public RelativeLayout rootContainer;
    /**
     * The frames are fetched by id, but their children are addressed by index through getChildAt,
     * so the child order in the layout file is part of the contract.
     */
    private RelativeLayout frame1,frame2,frame3,frame3CHILD,frame4;
    /**
     * Index into audioFileIds of the clip now playing. Only the completion listener in playAudio
     * advances it, and nothing resets it.
     */
    public int currentTrack=0;

    public MyAnimation animAccess;

    public LayoutInflater mInflater;

    /**
     * Running start offset for the three frame1 pictures. It begins at 500 and the loop below
     * raises it by 700 per picture.
     */
    public int delay;
    public boolean FRAME2;


    /**
     * Clip names in playback order. playAudio walks them from index 0 to 3, and setAudioHandler
     * and playAssociatedComponents index this same array.
     */
    public static String[] audioFileIds = {
            "cbse_g08_s02_l09_t02_f1_vo1",
            "cbse_g08_s02_l09_t02_f1_vo2",
            "cbse_g08_s02_l09_t02_f1_vo3",
            "cbse_g08_s02_l09_t02_f1_vo4",
    };

    public TranslateAnimation transDown;
    /**
     * One Handler schedules every timed step. It is created with no arguments in the constructor,
     * so it posts to the Looper of the thread that builds this view.
     */
    public Handler frame2Handler;
    public Runnable frame2Runnable;
    public Runnable frame3Runnable;
    public Runnable frame4Runnable;
    /**
     * These four runnables are created only when frame3Runnable runs, so they stay null until
     * 15000 ms after construction.
     */
    public Runnable frame3ARunnable,frame3BRunnable,frame3CRunnable,frame3DRunnable;


    public CustomViewT2Sc01(Context context)
    {
        super(context);


        // inflate the main screen layout
        mInflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc01_main, null);
        addView(rootContainer);

        frame1=(RelativeLayout)rootContainer.findViewById(R.id.rframe1);
        frame2=(RelativeLayout)rootContainer.findViewById(R.id.rframe2);
        frame3=(RelativeLayout)rootContainer.findViewById(R.id.rframe3);
        frame4=(RelativeLayout)rootContainer.findViewById(R.id.rframe4);

        // The loop body is empty. Each step calls EditTextUtil.nextIndex with frame1 and the
        // current index, and the loop stops once the returned index exceeds 4.
        for(int i=1;i<=4;i=EditTextUtil.nextIndex(frame1, i, 0.0f, i, 1))
        {
        }

        animAccess=new MyAnimation();
        // Child 4 of frame1 is faded in on its own with an offset of 100, apart from pictures 1 to
        // 3 below.
        animAccess.runAnimationFade(frame1.getChildAt(4), 0.0f, 1.0f, 1000, 100);

        delay=500;


        // ---------------------------------------- Frame 1 ---------------------------------------------------


        frame1.getChildAt(1).setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_01_01")));
        frame1.getChildAt(2).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_01_02")));
        frame1.getChildAt(3).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_01_03")));

        // Trace of delay: it starts at 500 and becomes 1200, 1900 and 2600 for pictures 1, 2 and
        // 3. The same value goes to both the fade and the zoom, so each picture's two animations
        // start together.
        for(int i=1;i<=3;i++)
        {
            frame1.setVisibility(View.VISIBLE);

            if(i>0)
                delay+=700;

            animAccess.runAnimationFade(frame1.getChildAt(i), 0.0f, 1.0f, 800, delay);
            animAccess.ZoomInOutAnimation(frame1.getChildAt(i), delay);

        }

        // frame1's fade-out gets 2600 + 5000 = 7600, just before frame2Runnable is posted to run
        // at 8000.
        animAccess.runAnimationFade(frame1,1.0f,0.0f,1000,delay+5000);

        frame2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_01_13")));

        // frame2 must have at least 46 children, or getChildAt returns null and setBackground
        // throws. Children 1 to 30 share one image and 31 to 45 share another, and only 31 to 45
        // are moved in frame2Runnable.
        for(int i=1;i<=30;i++)
            frame2.getChildAt(i).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_01_07")));

        for(int i=31;i<=45;i++)
            frame2.getChildAt(i).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_01_06")));


        frame2Handler=new Handler();
        frame2Runnable = new Runnable()
        {
            @Override
            public void run ()
            {
                // frame2 is made fully transparent before it becomes visible, so it does not show
                // at full opacity during the 500 offset before its fade-in begins.
                frame2.setAlpha(0.0f);
                animAccess.runAnimationFade(frame1, 1.0f, 0.0f, 1000, 1000);

                frame1.setVisibility(View.GONE);
                frame2.setVisibility(View.VISIBLE);
                animAccess.runAnimationFade(frame2,0.0f,1.0f,800,500);

                // Each of the 15 children 31 to 45 slides along X with its own duration, offset
                // and start and end positions. The positions pass through getDpAsPerResolutionX,
                // so distances scale with the screen.
                animAccess.runAnimationTrans(frame2.getChildAt(31), "X", 7000, 1550, MkWidgetUtil.getDpAsPerResolutionX(-250), MkWidgetUtil.getDpAsPerResolutionX(350));
                animAccess.runAnimationTrans(frame2.getChildAt(32), "X", 7000, 1350, MkWidgetUtil.getDpAsPerResolutionX(-280), MkWidgetUtil.getDpAsPerResolutionX(280));
                animAccess.runAnimationTrans(frame2.getChildAt(33), "X", 7000, 1450, MkWidgetUtil.getDpAsPerResolutionX(-130), MkWidgetUtil.getDpAsPerResolutionX(350));
                animAccess.runAnimationTrans(frame2.getChildAt(34), "X", 7000, 1700, MkWidgetUtil.getDpAsPerResolutionX(-170), MkWidgetUtil.getDpAsPerResolutionX(320));
                animAccess.runAnimationTrans(frame2.getChildAt(35), "X", 7000, 1800, MkWidgetUtil.getDpAsPerResolutionX(-280), MkWidgetUtil.getDpAsPerResolutionX(280));
                animAccess.runAnimationTrans(frame2.getChildAt(36), "X", 7000, 1500, MkWidgetUtil.getDpAsPerResolutionX(-230), MkWidgetUtil.getDpAsPerResolutionX(230));
                animAccess.runAnimationTrans(frame2.getChildAt(37), "X", 6750, 1900, MkWidgetUtil.getDpAsPerResolutionX(-130), MkWidgetUtil.getDpAsPerResolutionX(430));
                animAccess.runAnimationTrans(frame2.getChildAt(38), "X", 6750, 1800, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(400));
                animAccess.runAnimationTrans(frame2.getChildAt(39), "X", 7000, 1400, MkWidgetUtil.getDpAsPerResolutionX(-280), MkWidgetUtil.getDpAsPerResolutionX(380));

                animAccess.runAnimationTrans(frame2.getChildAt(40), "X", 6550, 1250, MkWidgetUtil.getDpAsPerResolutionX(-150), MkWidgetUtil.getDpAsPerResolutionX(510));
                animAccess.runAnimationTrans(frame2.getChildAt(41), "X", 6550, 1050, MkWidgetUtil.getDpAsPerResolutionX(-150), MkWidgetUtil.getDpAsPerResolutionX(480));
                animAccess.runAnimationTrans(frame2.getChildAt(42), "X", 6550, 1800, MkWidgetUtil.getDpAsPerResolutionX(-70), MkWidgetUtil.getDpAsPerResolutionX(470));
                animAccess.runAnimationTrans(frame2.getChildAt(43), "X", 6550, 1400, MkWidgetUtil.getDpAsPerResolutionX(-140), MkWidgetUtil.getDpAsPerResolutionX(440));
                animAccess.runAnimationTrans(frame2.getChildAt(44), "X", 6450, 1000, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(570));
                animAccess.runAnimationTrans(frame2.getChildAt(45), "X", 6350, 1000, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(540));

            }
        };
        // All three frame runnables are posted here with delays counted from construction: 8000,
        // 15000 and 47000 ms.
        frame2Handler.postDelayed(frame2Runnable,8000);

        //----------------------------------------------------frame3--------------------------------------------


        FERTILISATION=(ImageView)findViewById(R.id.iFERTILISATIONFAME3SC01);
        // These views are looked up on this view rather than on frame3, which still finds them
        // anywhere in the inflated tree. Their bitmaps are set now, so they are ready before
        // frame3 is shown.
        BotFish3=(ImageView)findViewById(R.id.iBOTTOMFISH);
        NEWBORN3=(ImageView)findViewById(R.id.iNEWBORNFRAME3sc01);
        FEMALEFISH3=(ImageView)findViewById(R.id.ifishFEMALEFRAME3SC01);
        MALEFISH3=(ImageView)findViewById(R.id.ifishMALEARROWframe3sc01);
        NEWBORN3.setImageBitmap(MediaHelper.loadImage("t2_01_29"));

        FEMALEFISH3.setImageBitmap(MediaHelper.loadImage("t2_01_26"));
        MALEFISH3.setImageBitmap(MediaHelper.loadImage("t2_01_27"));
        BotFish3.setImageBitmap(MediaHelper.loadImage("t2_01_41"));

        FERTILISATION.setImageBitmap(MediaHelper.loadImage("t2_01_28"));

        frame3Runnable = new Runnable()
        {
            @Override
            public void run ()
            {
                // frame3 starts transparent for the same reason as frame2: it becomes visible at
                // once, and its fade-in is offset by 500.
                frame3.setAlpha(0.0f);
                frame2.setVisibility(View.GONE);
                frame3.setVisibility(View.VISIBLE);
                animAccess.runAnimationFade(frame3,0.0f,1.0f,800,500);
                animAccess.runAnimationFade(frame2,1.0f,0.0f,1000,1000);




                // The ScrollView is final because the scroll runnables below capture it.
                final ScrollView sw=(ScrollView)frame3.findViewById(R.id.scroll);
                sw.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes every touch on the ScrollView, so the user
                        // cannot scroll it. Only the ObjectAnimators below move it.
                        return true;
                    }
                });

                final TextView tfishLAYS=(TextView)findViewById(R.id.tfishLAYS);
                final TextView tMALELAYS=(TextView)findViewById(R.id.tMALELAYS);
                final TextView tNEWBORN=(TextView)findViewById(R.id.tNEWBORN);
                final TextView tfERt=(TextView)findViewById(R.id.tfERt);
                final TextView tExternalFertilisation=(TextView)findViewById(R.id.tExternalFertilisation);



                // All five captions start invisible, and each is faded in later with its own
                // offset.
                tfishLAYS.setAlpha(0.0f);
                tMALELAYS.setAlpha(0.0f);
                tNEWBORN.setAlpha(0.0f);
                tfERt.setAlpha(0.0f);
                tExternalFertilisation.setAlpha(0.0f);


                animAccess.runAnimationFade(tfishLAYS, 0.0f, 1.0f, 1000, 3000);
                animAccess.runAnimationTrans(tfishLAYS,"X",1000,3000,MkWidgetUtil.getDpAsPerResolutionX(725),MkWidgetUtil.getDpAsPerResolutionX(700));



                // The four scroll steps are posted from inside frame3Runnable, so their delays
                // count from its run at 15000. Step A therefore fires about 29500 ms after
                // construction, B at 34500, C at 36500 and D at 38300.
                frame3ARunnable= new Runnable() {
                    @Override
                    public void run() {
                        // Animating "scrollY" drives ScrollView.setScrollY. Each step starts where
                        // the previous one ended (0, 510, 1040, 1575, 2070 before scaling), so the
                        // content moves down without jumps. The vertical values are also scaled
                        // with getDpAsPerResolutionX.
                        ObjectAnimator.ofInt(sw, "scrollY",MkWidgetUtil.getDpAsPerResolutionX( 0), MkWidgetUtil.getDpAsPerResolutionX(510)).setDuration(1000).start();
                    }
                };
                frame2Handler.postDelayed(frame3ARunnable, 14500);

                // A caption's fade and slide share one duration and offset, so they run together.
                // The scroll steps are posted at 14500, 19500, 21500 and 23300, and the captions
                // after them get offsets of 15000, 20000, 22000 and 26500, each at least 500 later
                // than its step.
                animAccess.runAnimationFade(tMALELAYS, 0.0f, 1.0f, 1000, 15000);

                animAccess.runAnimationTrans(tMALELAYS,"X",1000,15000, MkWidgetUtil.getDpAsPerResolutionX(725), MkWidgetUtil.getDpAsPerResolutionX(700));


                frame3BRunnable= new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator.ofInt(sw, "scrollY",MkWidgetUtil.getDpAsPerResolutionX( 510), MkWidgetUtil.getDpAsPerResolutionX(1040)).setDuration(1000).start();
                    }
                };
                frame2Handler.postDelayed(frame3BRunnable,19500);

                animAccess.runAnimationFade(tfERt, 0.0f, 1.0f, 1000, 20000);
                animAccess.runAnimationTrans(tfERt,"X",1000,20000, MkWidgetUtil.getDpAsPerResolutionX(725), MkWidgetUtil.getDpAsPerResolutionX(700));

                // frame2Handler stays the same Handler instance, so every runnable posted on it,
                // including frame4Runnable, can be cleared through removeCallbacks on it.
                frame3CRunnable= new Runnable() {
                    @Override
                    public void run() {

                        ObjectAnimator.ofInt(sw, "scrollY",MkWidgetUtil.getDpAsPerResolutionX( 1040), MkWidgetUtil.getDpAsPerResolutionX(1575)).setDuration(1000).start();


                    }
                };
                frame2Handler.postDelayed(frame3CRunnable,21500);

                animAccess.runAnimationFade(tNEWBORN, 0.0f, 1.0f, 1000,22000);
                animAccess.runAnimationTrans(tNEWBORN,"X",1000,22000, MkWidgetUtil.getDpAsPerResolutionX(725), MkWidgetUtil.getDpAsPerResolutionX(700));



                frame3DRunnable= new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator.ofInt(sw, "scrollY",MkWidgetUtil.getDpAsPerResolutionX( 1575), MkWidgetUtil.getDpAsPerResolutionX(2070)).setDuration(1000).start();


                    }
                };
                frame2Handler.postDelayed(frame3DRunnable,23300);



                animAccess.runAnimationFade(tExternalFertilisation, 0.0f, 1.0f, 1000,26500);
                // This is the only caption slid along Y, from 2480 to 2450 scaled. The others
                // slide along X from 725 to 700.
                animAccess.runAnimationTrans(tExternalFertilisation,"Y",1000,26500, MkWidgetUtil.getDpAsPerResolutionX(2480), MkWidgetUtil.getDpAsPerResolutionX(2450));



            }
        };
        // frame3 is posted at 15000, which gives frame2 the 7000 ms after its 8000 start.
        frame2Handler.postDelayed(frame3Runnable,15000);

        //---------------------------------------------------frame4---------------------------------------------------

        frame4.getChildAt(1).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_01_23")));
        frame4.getChildAt(2).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_01_24")));
        frame4.getChildAt(3).setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_01_25")));

        // The same empty-loop pattern as frame1. It starts at index 0, and frame4's child count
        // bounds it instead of a fixed 4.
        for(int i=0;i<frame4.getChildCount();i=EditTextUtil.nextIndex(frame4, i, 0.0f, i, 1))
        {
        }



        // frame4Runnable runs at 47000 ms. That is after the last scroll step, posted for 38300
        // with a 1000 ms duration.
        frame4Runnable = new Runnable()
        {
            @Override
            public void run ()
            {

                frame3.setVisibility(View.GONE);
                frame4.setVisibility(View.VISIBLE);

                // Pictures 1 to 3 fade and zoom at offsets 1000, 2000 and 3000. Children 4 and 5
                // fade and slide on Y at 500. Children 6, 7 and 8 reuse the offsets 1000, 2000 and
                // 3000, so each one appears together with one of the pictures.
                animAccess.runAnimationFade(frame4.getChildAt(1), 0.0f, 1.0f, 1000, 1000);
                animAccess.ZoomInOutAnimation(frame4.getChildAt(1), 1000);

                animAccess.runAnimationFade(frame4.getChildAt(2), 0.0f,1.0f, 1000, 2000);
                animAccess.ZoomInOutAnimation(frame4.getChildAt(2), 2000);

                animAccess.runAnimationFade(frame4.getChildAt(3), 0.0f, 1.0f, 1000, 3000);
                animAccess.ZoomInOutAnimation(frame4.getChildAt(3), 3000);

                animAccess.runAnimationFade(frame4.getChildAt(4), 0.0f, 1.0f, 1000, 500);
                animAccess.runAnimationTrans(frame4.getChildAt(4),"Y",1000,500, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(50));

                animAccess.runAnimationFade(frame4.getChildAt(5), 0.0f, 1.0f, 1000, 500);
                animAccess.runAnimationTrans(frame4.getChildAt(5),"Y",1000,500, MkWidgetUtil.getDpAsPerResolutionX(50), MkWidgetUtil.getDpAsPerResolutionX(90));

                animAccess.runAnimationFade(frame4.getChildAt(6), 0.0f, 1.0f, 1000, 1000);
                animAccess.runAnimationTrans(frame4.getChildAt(6),"Y",1000,1000, MkWidgetUtil.getDpAsPerResolutionX(420), MkWidgetUtil.getDpAsPerResolutionX(400));

                animAccess.runAnimationFade(frame4.getChildAt(7), 0.0f, 1.0f, 1000, 2000);
                animAccess.runAnimationTrans(frame4.getChildAt(7),"Y",1000,2000, MkWidgetUtil.getDpAsPerResolutionX(420), MkWidgetUtil.getDpAsPerResolutionX(400));

                animAccess.runAnimationFade(frame4.getChildAt(8), 0.0f, 1.0f, 1000, 3000);
                animAccess.runAnimationTrans(frame4.getChildAt(8),"Y",1000,3000, MkWidgetUtil.getDpAsPerResolutionX(420), MkWidgetUtil.getDpAsPerResolutionX(400));

            }
        };
        frame2Handler.postDelayed(frame4Runnable,47000);

        /*-- init ScreenDestroyListener --*/
        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // audioFileIds is static and shared with setAudioHandler and any other instance,
                // so it is left as it is here.
                MediaHelper.releaseMainPlayer();
                // The runnables must be removed before frame2Handler is set to null below. The
                // Handler is the only reference through which posted callbacks can be cancelled.
                frame2Handler.removeCallbacks(frame4Runnable);
                frame2Handler.removeCallbacks(frame3ARunnable);
                frame2Handler .removeCallbacks(frame3Runnable);
                frame2Handler.removeCallbacks(frame2Runnable);
                frame2Handler.removeCallbacks(frame3CRunnable);
                frame2Handler.removeCallbacks(frame3DRunnable);
                frame2Handler.removeCallbacks(frame3BRunnable);

                frame2Handler=null;
                Thread t4=new Thread(frame4Runnable);
                t4.interrupt();
                Thread t3=new Thread(frame3Runnable);
                t4.interrupt();
                Thread t2=new Thread(frame2Runnable);
                t2.interrupt();

                Thread t3B=new Thread(frame3BRunnable);
                t3B.interrupt();
                Thread t3C=new Thread(frame3CRunnable);
                t3C.interrupt();
                Thread t3D=new Thread(frame3DRunnable);
                t3D.interrupt();
                frame4Runnable=null;
                frame3Runnable=null;
                frame2Runnable=null;
                frame3BRunnable=null;
                frame3CRunnable=null;
                frame3DRunnable=null;
            }
        };

        playAudio();
        MediaHelper.triggerRedraw();
    }

    /**
     * Plays the clip at currentTrack, which must be below audioFileIds.length. On completion it
     * releases the player, increments currentTrack and calls itself again while a clip remains.
     * Trace: clips 0, 1, 2 and 3 play, then currentTrack reaches 4 and the chain ends.
     */
    private void playAudio()
    {

        MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                currentTrack++;
                if(currentTrack<audioFileIds.length)
                    playAudio();
            }
        };
        MediaHelper.playMusic(audioFileIds[currentTrack], onCompletion);
    }

    /**
     * Plays one clip by index through MediaHelper.playAudio, without touching currentTrack or the
     * completion chain. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static void setAudioHandler(int index)
    {
        MediaHelper.playAudio(audioFileIds[index]);
    }

    /**
     * Maps ids 0 to 3 directly to setAudioHandler. Any other id matches no case and does nothing,
     * so out-of-range ids never reach the array.
     */
    public void playAssociatedComponents(int audioId)
    {
        switch(audioId)
        {
            case 0:
                setAudioHandler(0);
                break;
            case 1:
                setAudioHandler(1);
                break;
            case 2:
                setAudioHandler(2);
                break;
            case 3:
                setAudioHandler(3);
                break;

        }
    }

    /**
     * These views are assigned in the constructor, given their bitmaps there, and shown when
     * frame3 appears.
     */
    public ImageView FERTILISATION;

    public ImageView BotFish3;
    public ImageView NEWBORN3;
    public ImageView FEMALEFISH3;
    public ImageView MALEFISH3;
}
