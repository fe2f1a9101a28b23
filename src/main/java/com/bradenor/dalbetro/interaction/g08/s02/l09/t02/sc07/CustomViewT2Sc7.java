/*
 * Builds a two-part timed screen: frame1's children appear in a scheduled sequence of fades, zooms
 * and short slides, then the whole frame fades out and frame2 runs a cross-fade through its
 * children. Child images are loaded by index into both frames, and all animation goes through one
 * MyAnimation helper. A Handler on the constructing thread posts the frame1 fade-out at 11 s and
 * frame2's sequence at 14 s. Two voice tracks play in order through MediaHelper, and the static
 * destroy listener releases the player and cancels the pending Runnables.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc07;

import app.helpers.EditTextUtil;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT2Sc7 extends RelativeLayout {

    public RelativeLayout rootContainer;
    public LayoutInflater mInflater;
    public RelativeLayout frame1,frame2;

    public ImageView unicellular;
    public ImageView[] unicellularArray;
    public ImageView[] unicellularA;

    public static MediaPlayer mp;
    public int j = 1;
    public int k = 1;
	/**
	 * Shared helper that schedules every fade, move and zoom below; it keeps no state, so one
	 * instance serves all calls.
	 */
	public MyAnimation animAccess;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread running the
     * constructor; both delayed Runnables run there.
     */
    public Handler frame1Handler;
    /**
     * These are Runnables, not threads; they are kept in fields so the destroy listener can cancel
     * them with removeCallbacks.
     */
    public Runnable frame1Thread,media2Thread;

    /**
     * Played in array order, with currentTrack as the index into it.
     */
    public static String[] audioFileIds = {
            "cbse_g08_s02_l09_t02_f7_vo1", // audio
            "cbse_g08_s02_l09_t02_f7_vo2",
    };

    public int currentTrack = 0;

    public CustomViewT2Sc7(Context context) {
        super(context);

        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent; findViewById on the inflated root finds frame1 and frame2 even
        // before the root is attached by addView.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l09_t02_sc07_activity_main, null);// inflate activity_main
        frame1 = (RelativeLayout) rootContainer// frame1
                .findViewById(R.id.rlframe1);

        frame2 = (RelativeLayout) rootContainer// frame2
                .findViewById(R.id.rlframe2);

        animAccess= new MyAnimation();
        addView(rootContainer);
        frame1Handler = new Handler();

        // Backgrounds are assigned by child index, so this code depends on the child order in the
        // layout. Frame1 children 0–9 get images here, while children 10–14, animated later, keep
        // whatever the layout gives them.
        frame1.getChildAt(0).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_01")));
			frame1.getChildAt(1).setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_07_19")));
        frame1.getChildAt(2).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_07")));
			frame1.getChildAt(3).setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_07_04")));
			frame1.getChildAt(4).setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_07_06")));
			frame1.getChildAt(5).setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_07_02")));
			frame1.getChildAt(6).setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_07_10")));
        frame1.getChildAt(7).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_08")));
			frame1.getChildAt(8).setBackground(new BitmapDrawable(getResources(),
					MediaHelper.loadImage("t2_07_05")));
        frame1.getChildAt(9).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_09")));


        // Frame2 children 0–6 get images; child 7, animated in frameTwoAnimtion, keeps its layout
        // content.
        frame2.getChildAt(0).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_12")));
        frame2.getChildAt(1).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_13")));
        frame2.getChildAt(2).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_14")));
        frame2.getChildAt(3).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_15")));
        frame2.getChildAt(4).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_16")));
        frame2.getChildAt(5).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_17")));
        frame2.getChildAt(6).setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_07_18")));

        // Every delay inside counts from this call; the last step, child 11, ends at 11 s, the
        // moment frame1Thread fires.
        frameOneAnimtion();
		frame1Thread = new Runnable()
		{
			@Override
			public void run()
			{
                    animAccess.runAnimationFade
                            (frame1, 1f, 0f, 2000,1000);
			}
		};
        // At 11 s the whole of frame1 waits 1 s and then fades from 1 to 0 over 2 s, so it is gone
        // at 14 s.
        frame1Handler.postDelayed(frame1Thread, 11000);

        media2Thread = new Runnable()
        {
            @Override
            public void run()
            {
                frameTwoAnimtion();
            }
        };
        // 14 s matches the end of frame1's fade-out, so frame2's sequence starts just as frame1
        // disappears.
        frame1Handler.postDelayed(media2Thread, 14000);

        MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                // Removing the pending Runnables keeps frame1's fade-out and frame2's start from
                // firing after the screen is gone. This needs the same Runnable objects that were
                // posted, so it must come before those fields are set to null below.
                frame1Handler.removeCallbacks(frame1Thread);
                frame1Handler.removeCallbacks(media2Thread);
                Thread frame1Thread1 = new Thread(frame1Thread);
                frame1Thread1.interrupt();
                Thread media2Thread1 = new Thread(media2Thread);
                frame1Thread1.interrupt();
                media2Thread = null;
                frame1Thread = null;
                frame1Handler = null;
            }
        };

        playAudio();

        MediaHelper.triggerRedraw();
    }

    private void frameOneAnimtion() {
        // The frame is shown as a whole; the loop below ends only if EditTextUtil.nextIndex
        // returns an index greater than i.
        frame1.setVisibility(RelativeLayout.VISIBLE);
        // hide every child of the frame before the animations start
        for (int i = 0; i < frame1.getChildCount(); i = EditTextUtil.nextIndex(frame1, i, 0f, i, 1)) {
        }
        // Children 0 and 9 fade in over 1–2 s after the constructor call.
        animAccess.runAnimationFade
                (frame1.getChildAt(0), 0f, 1f, 1000,1000);
        animAccess.runAnimationFade
                (frame1.getChildAt(9), 0f, 1f, 1000,1000);

		/*This is for zoom in/out amima*/
        animAccess.runAnimationFade
                (frame1.getChildAt(1),0f, 1f, 1000,3000);
		// The zoom on child 1 starts at 3 s as the child fades in, growing to 1.2x over 0.5 s and
		// then shrinking back over 1 s.
		animAccess.ZoomInOutAnimation(frame1.getChildAt(1),3000);

        animAccess.runAnimationFade
                (frame1.getChildAt(10), 0f, 1f, 1000,3000);
        // The fade and the move share a 1 s duration and a 3 s delay, so child 10 slides up from
        // the scaled 485 to 475 Y position while it appears.
        animAccess.runAnimationTrans(frame1.getChildAt(10), "Y", 1000,
            3000, MkWidgetUtil.getDpAsPerResolutionX(485),
            MkWidgetUtil.getDpAsPerResolutionX(475));


		/*This is for zoom in/out amima for 9th cell*/
        animAccess.runAnimationFade
                (frame1.getChildAt(8), 0f, 1f, 1000,3000);
        animAccess.runAnimationFade
                (frame1.getChildAt(14), 0f, 1f, 1000,3000);
        // Child 14 moves down, from 465 to 475, while it fades in alongside child 8 at 3–4 s.
        animAccess.runAnimationTrans(frame1.getChildAt(14),
            "Y", 1000, 3000, MkWidgetUtil.getDpAsPerResolutionX(465),
            MkWidgetUtil.getDpAsPerResolutionX(475));
        animAccess.ZoomInOutAnimation(frame1.getChildAt(8),2000);

        animAccess.runAnimationFade
                (frame1.getChildAt(2), 0f, 1f, 1000,4000);
        animAccess.runAnimationFade
                (frame1.getChildAt(7), 0f, 1f, 1000,4000);

        animAccess.runAnimationFade
                (frame1.getChildAt(3), 0f, 1f, 1000,5000);
        animAccess.ZoomInOutAnimation(frame1.getChildAt(3),6500);

        animAccess.runAnimationFade
                (frame1.getChildAt(12), 0f, 1f, 1000,7000);
        // Child 12 rises from 440 to 430 while fading in over 7–8 s.
        animAccess.runAnimationTrans(frame1.getChildAt(12), "Y",
            1000, 7000, MkWidgetUtil.getDpAsPerResolutionX(440),
            MkWidgetUtil.getDpAsPerResolutionX(430));

		 animAccess.runAnimationFade
                 (frame1.getChildAt(6), 0f, 1f, 1000,6500);
		animAccess.runAnimationFade
                (frame1.getChildAt(13), 0f, 1f, 1000,6500);

        animAccess.runAnimationFade
                (frame1.getChildAt(4), 0f, 1f, 1000,7500);

		/*This is for zoom in/out amima*/
        animAccess.runAnimationFade
                (frame1.getChildAt(5), 0f, 1f, 1000,8500);
        animAccess.ZoomInOutAnimation(frame1.getChildAt(5),8500);
        animAccess.runAnimationFade
                (frame1.getChildAt(11), 0f, 1f, 1000,10000);
        // Last step of frame1: child 11 drops from 160 to 170 while fading in over 10–11 s.
        animAccess.runAnimationTrans(frame1.getChildAt(11), "Y",
            1000, 10000, MkWidgetUtil.getDpAsPerResolutionX(160),
            MkWidgetUtil.getDpAsPerResolutionX(170));
    }

    /**
     * Runs from media2Thread, so its delays count from 14 s. Children 7 and 0 appear at 1 s. From
     * 4 s on, each second child n fades in while child n−1 fades out, ending with child 6 fading
     * in over 9–10 s; children 6 and 7 stay visible.
     */
    private void frameTwoAnimtion() {
        frame2.setVisibility(RelativeLayout.VISIBLE);
        // hide every child of the frame before the animations start
        for (int i = 0; i < frame2.getChildCount(); i = EditTextUtil.nextIndex(frame2, i, 0f, i, 1)) {
        }
            animAccess.runAnimationFade
                    (frame2.getChildAt(7), 0f, 1f, 1000,1000);

            animAccess.runAnimationFade
                    (frame2.getChildAt(0), 0f, 1f, 1000,1000);

            animAccess.runAnimationFade
                    (frame2.getChildAt(1), 0f, 1f, 1000,4000);
            // Each fade-out shares its delay and duration with the next child's fade-in, so over
            // 4–5 s child 0 goes as child 1 arrives; the same swap repeats once per second.
            animAccess.runAnimationFade(frame2.getChildAt(0),
                1f,0f, 1000,4000);

            animAccess.runAnimationFade
                    (frame2.getChildAt(2), 0f, 1f, 1000,5000);
            animAccess.runAnimationFade(frame2.getChildAt(1),
                1f,0f, 1000,5000);

            animAccess.runAnimationFade
                    (frame2.getChildAt(3), 0f, 1f, 1000,6000);
            animAccess.runAnimationFade(frame2.getChildAt(2),
                1f,0f, 1000,6000);

            animAccess.runAnimationFade
                    (frame2.getChildAt(4), 0f, 1f, 1000,7000);
            animAccess.runAnimationFade(frame2.getChildAt(3),
                1f,0f, 1000,7000);

            animAccess.runAnimationFade
                    (frame2.getChildAt(5), 0f, 1f, 1000,8000);
            animAccess.runAnimationFade(frame2.getChildAt(4),
                1f,0f, 1000,8000);

            animAccess.runAnimationFade
                    (frame2.getChildAt(6), 0f, 1f, 1000,9000);
            animAccess.runAnimationFade(frame2.getChildAt(5),
                1f,0f, 1000,9000);
    }

    /**
     * On completion the main player is released, currentTrack is pre-incremented, and the next id
     * plays until the index reaches audioFileIds.length, which is 2 here.
     */
    private void playAudio() {
        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaHelper.releaseMainPlayer();
                if (++currentTrack < audioFileIds.length) {
                    playAudio();
                }
            }
        };
        MediaHelper.playMusic(audioFileIds[currentTrack], listener);
    }
}
