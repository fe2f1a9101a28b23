/*
 * Runs a tap-to-play diagram lesson: the constructor inflates a layout, looks up a row of boxes
 * and connecting pipes, and starts an intro audio clip. Releasing a box swaps its background,
 * plays a video over the diagram, raises the shared step counter and disables every box. Releasing
 * the close button hides the video, uses step to swap the next gray placeholder pipe and box for
 * their colored versions, and enables the boxes again. box_1 only reacts once the intro audio has
 * finished, so each video viewed unlocks the next stage.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t02.sc03;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener {

    public Context ctx;
    public RelativeLayout rootContainer;
    public VideoView video;
    public RelativeLayout videoBottomLayer;
    /**
     * Counts box releases. It starts at 0 and rises by one on every release, whichever box was
     * tapped, and the close handler reads it to pick the stage to reveal. For example, the first
     * release sets it to 1, so closing that video shows pipe_2 and box_2.
     */
    public int step = 0;
    /**
     * Most parts come in pairs, a colored view and a matching _grayCol placeholder; revealing a
     * stage hides the placeholder and shows the colored view.
     */
    public TextView box_2, box_2_grayCol, box_3, pipe_3, pipe_3_grayCol, pipe_2_grayCol, pipe_2, pipe_4, pipe_4_grayCol,
            box_3_grayCol, Arrow_Rightside, Arrow_Rightside_grayCol, box_1, box_5_grayCol, box_5, pipe_5,
            pipe_5_grayCol, pipe_6_grayCol, box_6_grayCol, box_6, pipe_6, pipe_7, pipe_7_grayCol,
            Cross_videoImage, box_4, box_4_grayCol;


    public CustomView(Context context) {
        super(context);
        ctx = context;
        LayoutInflater layoutInflate = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate and add the main layout
        rootContainer = (RelativeLayout) layoutInflate.inflate(R.layout.cbse_g07_s02_l18_t2_03, null);
        // The layout must be added before loadContainer runs, because findViewById searches this
        // view's children and would find nothing in a detached layout.
        addView(rootContainer);
        loadContainer();

        // Registers cleanup with MediaHelper: when the screen is destroyed, disposeAll runs first
        // and then the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();

    }

    private void loadContainer() {

        videoBottomLayer = (RelativeLayout) findViewById(R.id.videoBottomLayer);

        video = (VideoView) findViewById(R.id.video);
        box_3 = (TextView) findViewById(R.id.box_3);
        box_4 = (TextView) findViewById(R.id.box_4);
        box_3_grayCol = (TextView) findViewById(R.id.box_3_grayCol);
        Arrow_Rightside = (TextView) findViewById(R.id.Arrow_Rightside);
        Arrow_Rightside_grayCol = (TextView) findViewById(R.id.Arrow_Rightside_grayCol);

        pipe_3 = (TextView) findViewById(R.id.pipe_3);
        pipe_3_grayCol = (TextView) findViewById(R.id.pipe_3_grayCol);

        box_2 = (TextView) findViewById(R.id.box_2);
        box_2_grayCol = (TextView) findViewById(R.id.box_2_grayCol);
        pipe_2 = (TextView) findViewById(R.id.pipe_2);
        pipe_2_grayCol = (TextView) findViewById(R.id.pipe_2_grayCol);

        box_1 = (TextView) findViewById(R.id.box_1);

        pipe_4 = (TextView) findViewById(R.id.pipe_4);
        pipe_4_grayCol = (TextView) findViewById(R.id.pipe_4_grayCol);
        box_4_grayCol = (TextView) findViewById(R.id.box_4_grayCol);


        pipe_5 = (TextView) findViewById(R.id.pipe_5);
        pipe_5_grayCol = (TextView) findViewById(R.id.pipe_5_grayCol);

        box_5 = (TextView) findViewById(R.id.box_5);
        box_5_grayCol = (TextView) findViewById(R.id.box_5_grayCol);

        pipe_6 = (TextView) findViewById(R.id.pipe_6);
        pipe_6_grayCol = (TextView) findViewById(R.id.pipe_6_grayCol);

        box_6 = (TextView) findViewById(R.id.box_6);
        box_6_grayCol = (TextView) findViewById(R.id.box_6_grayCol);
        pipe_7 = (TextView) findViewById(R.id.pipe_7);
        pipe_7_grayCol = (TextView) findViewById(R.id.pipe_7_grayCol);


        Cross_videoImage = (TextView) findViewById(R.id.Cross_videoImage);

        // Each touchable view gets its own listener instance, but all of them read and write only
        // the outer fields, so they behave identically.
        box_2.setOnTouchListener(new CustomTouchListener());
        box_3.setOnTouchListener(new CustomTouchListener());
        box_4.setOnTouchListener(new CustomTouchListener());
        box_5.setOnTouchListener(new CustomTouchListener());
        box_6.setOnTouchListener(new CustomTouchListener());
        Cross_videoImage.setOnTouchListener(new CustomTouchListener());
        // box_1 becomes touchable only after the intro audio has finished
        MediaHelper.playMusic("cbse_g07_s02_l18_2_3", new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                box_1.setOnTouchListener(new CustomTouchListener());
            }
        });
    }

    /**
     * Handles every touch on the boxes and the close button. Each call below compares the touched
     * view against one target, so only the call whose target matches has any effect.
     */
    public class CustomTouchListener implements View.OnTouchListener {

        private CustomTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // ACTION_DOWN returns true so the view keeps receiving the rest of the gesture;
            // returning false would mean ACTION_UP never arrives and no video would start.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Shows the pressed image on whichever box was touched; the other five calls
                    // do nothing because v differs from their target.
                    actionDownStr(v, box_1, "t2_3_sep1b");
                    actionDownStr(v, box_2, "t2_3_sep2b");
                    actionDownStr(v, box_3, "t2_3_sep3b");
                    actionDownStr(v, box_4, "t2_3_sep4b");
                    actionDownStr(v, box_5, "t2_3_sep5b");
                    actionDownStr(v, box_6, "t2_3_sep6b");
                    if (v == Cross_videoImage) {
                        actionDownStr(v, Cross_videoImage, "t2_2b09");
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // A release on a box starts its step video. For example, releasing box_3 shows
                    // its released image, plays the step3 clip and raises step by one.
                    actionUpStr(1, v, box_1, "t2_3_sep1a", "cbse_g07_s02_l18_t2_3_step1");
                    actionUpStr(3, v, box_2, "t2_3_sep2a", "cbse_g07_s02_l18_t2_3_step2");
                    actionUpStr(5, v, box_3, "t2_3_sep3a", "cbse_g07_s02_l18_t2_3_step3");
                    actionUpStr(4, v, box_4, "t2_3_sep4a", "cbse_g07_s02_l18_t2_3_step4");
                    actionUpStr(5, v, box_5, "t2_3_sep5a", "cbse_g07_s02_l18_t2_3_step5");
                    actionUpStr(6, v, box_6, "t2_3_sep6a", "cbse_g07_s02_l18_t2_3_step6");

                    // closing the video reveals the next stage of the diagram
                    if (v == Cross_videoImage) {
                        // Uses actionDownStr to set the close button's released image, because
                        // actionUpStr would also start another video.
                        actionDownStr(v, Cross_videoImage, "t2_2b08");
                        video.setVisibility(View.INVISIBLE);
                        Cross_videoImage.setVisibility(View.INVISIBLE);
                        videoBottomLayer.setVisibility(View.INVISIBLE);
                        // After the Nth box release, closing the video reveals stage N+1; for
                        // example, step 2 swaps in pipe_3 and box_3. Step 5 also reveals pipe_7
                        // and the right arrow, and any higher value reveals nothing new.
                        if (step == 1) {
                            pipe_2_grayCol.setVisibility(View.INVISIBLE);
                            box_2_grayCol.setVisibility(View.INVISIBLE);
                            pipe_2.setVisibility(View.VISIBLE);
                            box_2.setVisibility(View.VISIBLE);

                        } else if (step == 2) {
                            pipe_3_grayCol.setVisibility(View.INVISIBLE);
                            box_3_grayCol.setVisibility(View.INVISIBLE);
                            pipe_3.setVisibility(View.VISIBLE);
                            box_3.setVisibility(View.VISIBLE);
                        } else if (step == 3) {
                            pipe_4_grayCol.setVisibility(View.INVISIBLE);
                            box_4_grayCol.setVisibility(View.INVISIBLE);
                            pipe_4.setVisibility(View.VISIBLE);
                            box_4.setVisibility(View.VISIBLE);
                        } else if (step == 4) {
                            pipe_5_grayCol.setVisibility(View.INVISIBLE);
                            box_5_grayCol.setVisibility(View.INVISIBLE);
                            pipe_5.setVisibility(View.VISIBLE);
                            box_5.setVisibility(View.VISIBLE);

                        } else if (step == 5) {
                            pipe_6_grayCol.setVisibility(View.INVISIBLE);
                            box_6_grayCol.setVisibility(View.INVISIBLE);
                            pipe_7_grayCol.setVisibility(View.INVISIBLE);
                            Arrow_Rightside_grayCol.setVisibility(View.INVISIBLE);

                            pipe_6.setVisibility(View.VISIBLE);
                            box_6.setVisibility(View.VISIBLE);
                            pipe_7.setVisibility(View.VISIBLE);
                            Arrow_Rightside.setVisibility(View.VISIBLE);

                        }
                        // The boxes were disabled when the video started, and Android skips a
                        // disabled view's touch listener, so this makes them tappable again.
                        box_1.setEnabled(true);
                        box_2.setEnabled(true);
                        box_3.setEnabled(true);
                        box_4.setEnabled(true);
                        box_5.setEnabled(true);
                        box_6.setEnabled(true);
                    }
                // ACTION_UP falls through to here and returns false after its work; other actions,
                // such as move or cancel, change nothing.
                default:
                    break;
            }
            return false;

        }

    }

    /**
     * Sets the pressed background only when v is the target v1, so the touch handler can call this
     * once per box without its own checks.
     */
    public void actionDownStr(View v, View v1, String imgName) {

        if (v == v1) {
            v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgName)));

        }
    }

    /**
     * For the matching view: shows the released image, and releases the video player before
     * playVideo starts fileName. All six boxes stay disabled until the close button is released.
     * The bottom layer and the close button are shown together with the video.
     */
    public void actionUpStr(int numberIndex, View v, View v1, String imgName, String fileName) {

        if (v == v1) {
            v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imgName)));
            MediaHelper.releaseVideoPlayer();
            Cross_videoImage.setVisibility(View.VISIBLE);
            step++;
            box_1.setEnabled(false);
            box_2.setEnabled(false);
            box_3.setEnabled(false);
            box_4.setEnabled(false);
            box_5.setEnabled(false);
            box_6.setEnabled(false);
            videoBottomLayer.setVisibility(View.VISIBLE);
            MediaHelper.playVideo(video, fileName);

        }

    }

    /**
     * Animates v1 with alpha from a to b, translationY from yfrom to s, translationX from xfrom to
     * yto, scaleX from p to q and scaleY from r to t. Every animation uses duration d and start
     * delay delay, and the set plays them together.
     */
    public void animSet(String unused, View v1, int xto, int xfrom, int yto, int yfrom, int s, float a, float b,
                        float p, float q, float r, float t, int d, int delay) {

        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v1, "alpha", a, b);
        oa1.setDuration(d);
        oa1.setStartDelay(delay);

        oa1.start();

        ObjectAnimator oa2 = ViewHelper.animateFloatProperty(v1, "translationY", new float[]{yfrom, s}, d, delay);

        ObjectAnimator oa3 = ViewHelper.animateFloatProperty(v1, "translationX", new float[]{xfrom, yto}, d, delay);

        Animator oa4 = ViewHelper.animateFloatProperty(v1, "scaleX", new float[]{p, q}, d, delay);

        oa4.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {

            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });

        ObjectAnimator oa5 = ViewHelper.animateFloatProperty(v1, "scaleY", new float[]{r, t}, d, delay);

        AnimatorSet as1 = new AnimatorSet();
        as1.playTogether(oa1, oa2, oa3, oa4, oa5);
        as1.start();
        // v1 is made visible as soon as the set has been started, so any delayed animation begins
        // on a view that is already shown.
        v1.setVisibility(View.VISIBLE);
    }

    /**
     * The switch has no cases, so a click changes nothing; all interaction goes through
     * CustomTouchListener.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {

        }
    }

}
