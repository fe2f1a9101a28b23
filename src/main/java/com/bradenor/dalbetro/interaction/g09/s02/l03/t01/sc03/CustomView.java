/*
 * Runs a narrated, timed demonstration screen. The constructor inflates the layout, looks up the
 * views it animates, hides the play button and starts a narration clip. When that clip finishes,
 * its completion callback calls startScreen. startScreen then schedules every later step as a
 * fixed delay from that moment, and each step changes the OST caption from ostTxts in index order
 * or reveals and moves parts of the layout. A screen-destroy listener registered with MediaHelper
 * calls disposeAll and releases the shared main player when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t01.sc03;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Adds its inflated layout as a child of itself first, so the findViewById lookups below can
 * search that layout's descendants.
 */
public class CustomView extends MSView
{
    public Context ctx;
    public LayoutInflater mInflater;
    private RelativeLayout rootContainer;

    /* views */
    public TextView OST;
    /**
     * startScreen reads each labelling layout by child index: child 1 is scaled in and child 0
     * fades in just after it, so the layout must keep that child order.
     */
    private RelativeLayout labellingLay1, labellingLay2, labellingLay3, labellingLay4;
    /**
     * startScreen animates children 1, 2 and 3 of this layout by index, so it needs at least four
     * children in that order.
     */
    private RelativeLayout  flaskLay1;
    public ImageView playBtn;
    /* constructor */
    public CustomView(Context context)
    {
        super(context);
        ctx = context;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then attached by addView, so the lookups that follow must
        // stay after addView or they find nothing.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l03_t01_sc01, null);
        addView(rootContainer);
        OST = (TextView)findViewById(R.id.OST);
        labellingLay1 = (RelativeLayout) findViewById(R.id.labellingLay1);
        labellingLay2 = (RelativeLayout) findViewById(R.id.labellingLay2);
        labellingLay3 = (RelativeLayout) findViewById(R.id.labellingLay3);
        labellingLay4 = (RelativeLayout) findViewById(R.id.labellingLay4);
        flaskLay1 = (RelativeLayout) findViewById(R.id.flaskLay1);
        playBtn  = (ImageView)findViewById(R.id.playBtn);
        // Hidden here, and no code in this class shows it again.
        playBtn.setVisibility(GONE);

        // The timeline does not start here; it waits for this clip to finish, through playAudio's
        // completion callback.
        playAudio("cbse_g09_s02_l03_sct1_1");

        // On teardown, disposeAll runs before the shared main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            @Override
            public void onScreenDestroy()
            {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Each postDelayed below counts from the moment this method runs, which is when narration
     * ends, not from the step before it. For example, the 12000 step fires 12 s after playback
     * ends, however long earlier steps took.
     */
    private void startScreen()
    {
        Animations.transFadeView(OST, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0, 200, 100, true);
        Animations.fadeView(labellingLay2, 0, 1, 200, 500);
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // At 3.2 s the first caption replaces whatever text OST had from the layout.
                OST.setText(ostTxts[0]);
                Animations.transFadeView(OST, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0, 300, 0, true);
            }
        }, 3200);

        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // At 5.2 s the blank placeholder is removed and the first labelled flask is
                // revealed part by part.
                findViewById(R.id.blankSpace).setVisibility(GONE);

                labellingLay1.setVisibility(VISIBLE);
                Animations.fadeView(flaskLay1.getChildAt(2), 0, 1, 300, 0);
                Animations.scaleFade(flaskLay1.getChildAt(3), 0, 1, 0, 1, 0.5f, 0, 0, 1, 300, 0);
                Animations.transFadeView(flaskLay1.getChildAt(1), 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-35), 0, 0, 300, 0, true);

                Animations.scaleFade(labellingLay1.getChildAt(1), 0, 1, 0, 1, 0, 0.5f, 0, 1, 300, 1000);
                Animations.fadeView(labellingLay1.getChildAt(0), 0, 1, 300, 1300);
            }
        }, 5200);
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // At 12 s the label layer is hidden, the spring balance comes in and the second
                // caption appears.
                findViewById(R.id.labelLay).setVisibility(INVISIBLE);

                Animations.transFadeView(findViewById(R.id.springBalanceImg1), 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 300, 500, true);

                OST.setText(ostTxts[1]);
                Animations.transFadeView(OST, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0, 300, 200, true);
            }
        }, 12000);
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                // At 18 s the third caption asks for the flask to be tilted.
                OST.setText(ostTxts[2]);
                Animations.transFadeView(OST, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0, 300, 0, true);

            }
        }, 18000);


        // Unlike the steps around them, these three calls run at once rather than through
        // postDelayed, so their timing rests only on their own arguments.
        Animations.fadeView(findViewById(R.id.mainLay2), 0, 1, 200, 18000);
        Animations.transFadeView(findViewById(R.id.arrow_for_tilting), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 500, 19000, false);
        Animations.rotateTrans(findViewById(R.id.flaskLay2),-22,0,1,1,0,0,0,0,1000,19000);

        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                OST.setText(ostTxts[3]);
                findViewById(R.id.arrow_for_tilting).setVisibility(INVISIBLE);
                // clearAnimation stops any animation still applied to the tilted flask so it no
                // longer draws, before it is removed and flaskLay3 fades in at 26 s.
                findViewById(R.id.flaskLay2).clearAnimation();
                findViewById(R.id.flaskLay2).setVisibility(GONE);
                Animations.fadeView(findViewById(R.id.flaskLay3), 0, 1, 200, 0);
                Animations.transFadeView(OST, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0, 300, 800, true);

                // Within this step, the labels of layout 4 and then layout 3 follow on their own
                // offsets, each with child 1 before child 0.
                Animations.scaleFade(labellingLay4.getChildAt(1), 0, 1, 0, 1, 1, 0.5f, 0, 1, 300, 5000);
                Animations.fadeView(labellingLay4.getChildAt(0), 0, 1, 300, 5300);

                Animations.scaleFade(labellingLay3.getChildAt(1), 0, 1, 0, 1, 1, 0.5f, 0, 1, 300, 5900);
                Animations.fadeView(labellingLay3.getChildAt(0), 0, 1, 300, 6200);
            }
        }, 26000);

        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // At 40 s the main layer fades out while flaskLay4 fades in with the fifth
                // caption.
                Animations.fadeView(findViewById(R.id.mainLay2), 1, 0, 300, 0);
                Animations.fadeView(findViewById(R.id.flaskLay4), 0, 1, 300, 300);

                OST.setText(ostTxts[4]);
                Animations.transFadeView(OST, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0, 300, 600, true);
            }
        }, 40000);

        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // At 48 s the first flask and the spring balance move left by the same
                // resolution-scaled amount, which keeps them aligned while flaskLay4 slides in.
                findViewById(R.id.tagLay2).setVisibility(VISIBLE);
                Animations.fadeView(findViewById(R.id.tagLay1), 0, 1, 300, 200);
                Animations.trans(flaskLay1, 0, MkWidgetUtil.getDpAsPerResolutionX(-230), 0, 0, 400, 0);
                Animations.trans(findViewById(R.id.springBalanceImg1), 0, MkWidgetUtil.getDpAsPerResolutionX(-230), 0, 0, 400, 0);
                Animations.transFadeView(findViewById(R.id.flaskLay4), 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(240), 0, 300, 0, true);
                OST.setText(ostTxts[5]);
                Animations.transFadeView(OST, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0, 300, 2000, true);
            }
        }, 48000);
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                // At 53 s the last caption repeats the previous one and adds the conclusion;
                // nothing is scheduled after it.
                OST.setText(ostTxts[6]);
                Animations.transFadeView(OST, 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(90), 0, 0, 300, 0, true);

            }
        }, 53000);



    }

    /**
     * startScreen is called only from this completion callback, so if playback never completes the
     * timeline never starts, and a second call would schedule the whole timeline again.
     */
    public void playAudio(String kURL)
    {
        MediaHelper.playMusic(kURL, new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                startScreen();
            }
        });
    }

    /**
     * Seven captions, read by index 0 to 6 in startScreen; removing or reordering entries shifts
     * every caption, and fewer than seven makes the last step throw
     * ArrayIndexOutOfBoundsException.
     */
    public String[] ostTxts = {"Inside the flask, let's take sodium chloride in a\ntest tube and put a tight rubber cap on the flask.",
                        "Weigh the flask using a spring balance.",
                        "Slightly tilt the flask so that sodium chloride falls outside the test tube.",
                        "Sodium chloride reacts with silver nitrate to\ngive silver chloride and sodium nitrate.",
                        "Weigh the resultant using a spring balance.",
                        "The weight of the set-up before and after the reaction will be the same.",
                        "The weight of the set-up before and after the reaction will be the same.\nThus, in a chemical reaction, mass can neither be created nor destroyed."};
}
