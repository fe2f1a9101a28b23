/*
 * Runs an interactive screen with five materials (polyester, acrylic, nylon, cotton, rayon): an
 * intro narration, then a nine-step entry animation, then the learner opens each material's video
 * and drags each material onto its matching border target. The end of any audio clip sets
 * ActiveState, and that flag gates both video taps and drags. onTouch records the held material in
 * flagvalue, and onDrag compares it with the drop target and counts correct drops in dragValue. On
 * the fifth correct drop, playAndHide clears the board and uses thirdAudio to chain two closing
 * clips. Every clip goes through setAudioHandler, which releases the current player before it
 * posts playAudio.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l03.t01.sc13;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as the drag listener for the five border targets and as the touch listener for the five
 * draggable material layouts, so onDrag and onTouch both branch on the view id.
 */
public class CustomView extends MSView implements OnDragListener, OnTouchListener {

    public Runnable audioThread = null;
    public Thread animationThread = null;
    public Thread backupThread = null;
    /**
     * Step counter for the intro animation. It starts at 1 because step 1 is the first one the
     * runnable handles, and it ends at 10.
     */
    public int index = 1;
    public int touch = 0;
    /**
     * flagvalue is the code of the material last picked up (1 polyester, 2 acrylic, 3 nylon, 4
     * cotton, 5 rayon) and is matched against the drop target. dragValue counts correct drops
     * only, so wrong drops never move it toward 5.
     */
    public int flagvalue = 0, dragValue = 0;
    /**
     * videoClick is true while no video is open and a new one may start. ActiveState turns true
     * when any clip finishes. thirdAudio marks that the next finished clip must queue the closing
     * clip.
     */
    public boolean videoClick = true, ActiveState = false, thirdAudio;

    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private Context context;
    public DragWeight drag;
    public ImageView cottonVidIcon, acryVidIcon, rayonVidIcon, nylonVidIcon, polyVidIcon;
    public RelativeLayout leftView, rightView, polyester, rayon, nylon, cotton, acrylic;
    public RelativeLayout polyesterDrop, rayonDrop, nylonDrop, cottonDrop, acrylicDrop;
    public LinearLayout right1;
    public ViewAnimation viewAnimation;
    public VideoView videoView;
    public TextView polyText, acryText, nylonText, cottonText, rayonText;
    public TextView dragText;
    public TextView meltText, notMeltText;
    public TextView polyBorder, acryBorder, rayonBorder, nylonBorder, cottonBorder;
    public TextView wellDone;
    /**
     * Each material flag is set when that material's video is opened. videoFlag is set the first
     * time a video is closed by tapping it, and it is never cleared.
     */
    public boolean polyFlag, nylonFlag, acryFlag, rayonFlag, cottonFlag, videoFlag;


    public CustomView(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The whole layout is inflated into one RelativeLayout, and every view below is looked up
        // inside it.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l03_t01_sc13, null);
        addView(rootContainer);
        // The intro narration starts right away. Until it finishes, ActiveState stays false, so
        // taps on videos and materials are ignored.
        setAudioHandler("cbse_g08_s02_l03_t01_f13");
        context.getResources().getDisplayMetrics();

        polyVidIcon = (ImageView) rootContainer.findViewById(R.id.polyesterVideo);
        nylonVidIcon = (ImageView) rootContainer.findViewById(R.id.nylonVideo);
        rayonVidIcon = (ImageView) rootContainer.findViewById(R.id.rayonVideo);
        acryVidIcon = (ImageView) rootContainer.findViewById(R.id.acrylicVideo);
        cottonVidIcon = (ImageView) rootContainer.findViewById(R.id.cottonVideo);
        videoView = (VideoView) findViewById(R.id.video);
        polyText = (TextView) rootContainer.findViewById(R.id.polyText);
        acryText = (TextView) rootContainer.findViewById(R.id.acryText);
        nylonText = (TextView) rootContainer.findViewById(R.id.nylonText);
        cottonText = (TextView) rootContainer.findViewById(R.id.cottonText);
        rayonText = (TextView) rootContainer.findViewById(R.id.rayonText);
        dragText = (TextView) rootContainer.findViewById(R.id.dragText);
        meltText = (TextView) rootContainer.findViewById(R.id.meltText);
        notMeltText = (TextView) rootContainer.findViewById(R.id.notmeltText);
        polyBorder = (TextView) rootContainer.findViewById(R.id.polyBorder);
        acryBorder = (TextView) rootContainer.findViewById(R.id.acryBorder);
        rayonBorder = (TextView) rootContainer.findViewById(R.id.rayonBorder);
        nylonBorder = (TextView) rootContainer.findViewById(R.id.nylonBorder);
        cottonBorder = (TextView) rootContainer.findViewById(R.id.cottonBorder);
        wellDone = (TextView) rootContainer.findViewById(R.id.wellDoneText);
        rightView = (RelativeLayout) rootContainer.findViewById(R.id.rightView1);
        leftView = (RelativeLayout) rootContainer.findViewById(R.id.leftView2);
        right1 = (LinearLayout) rootContainer.findViewById(R.id.right1);
        polyester = (RelativeLayout) rootContainer.findViewById(R.id.polyester);
        rayon = (RelativeLayout) rootContainer.findViewById(R.id.rayon);
        nylon = (RelativeLayout) rootContainer.findViewById(R.id.nylon);
        cotton = (RelativeLayout) rootContainer.findViewById(R.id.cotton);
        acrylic = (RelativeLayout) rootContainer.findViewById(R.id.acrylic);

        polyesterDrop = (RelativeLayout) rootContainer.findViewById(R.id.polyesterDrop);
        rayonDrop = (RelativeLayout) rootContainer.findViewById(R.id.rayonDrop);
        nylonDrop = (RelativeLayout) rootContainer.findViewById(R.id.nylonDrop);
        cottonDrop = (RelativeLayout) rootContainer.findViewById(R.id.cottonDrop);
        acrylicDrop = (RelativeLayout) rootContainer.findViewById(R.id.acrylicDrop);

        // One Drawable built from the loaded bitmap is used as the background of all five video
        // icons.
        Bitmap videoIcon = MediaHelper.loadImage("t1_06_01");
        Drawable drawable = new BitmapDrawable(getResources(), videoIcon);
        polyVidIcon.setBackground(drawable);
        nylonVidIcon.setBackground(drawable);
        rayonVidIcon.setBackground(drawable);
        acryVidIcon.setBackground(drawable);
        cottonVidIcon.setBackground(drawable);

        drag = new DragWeight();

        // Only the border TextViews get the drag listener, so a drop counts only when it lands on
        // one of them.
        polyBorder.setOnDragListener(this);
        acryBorder.setOnDragListener(this);
        rayonBorder.setOnDragListener(this);
        nylonBorder.setOnDragListener(this);
        cottonBorder.setOnDragListener(this);
        polyester.setOnTouchListener(this);
        rayon.setOnTouchListener(this);
        nylon.setOnTouchListener(this);
        cotton.setOnTouchListener(this);
        acrylic.setOnTouchListener(this);
        polyVidIcon.setOnTouchListener(this);
        nylonVidIcon.setOnTouchListener(this);
        rayonVidIcon.setOnTouchListener(this);
        acryVidIcon.setOnTouchListener(this);
        cottonVidIcon.setOnTouchListener(this);

        viewAnimation = new ViewAnimation();

        // Intro animation: one step per run, rescheduled until all steps are done
        animationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The Thread object is never started. It is posted as a Runnable and re-posts
                // itself after each step. The first run comes after a delay of 700, and each later
                // one after 400, so step k runs at 700 + (k-1)*400, which puts step 9 at 3900. The
                // run with index 10 returns here without re-posting, and that ends the chain.
                if (index > 9) {
                    return;
                }
                if (index == 1) {
                    viewAnimation.rightAnimation(
                            leftView,
                            MkWidgetUtil.getDpAsPerResolutionX(-300),
                            0, 0, 0,
                            500);
                    viewAnimation.rightAnimation(
                            rightView,
                            MkWidgetUtil.getDpAsPerResolutionX(300),
                            0, 0, 0,
                            500);
                }
                if (index == 2) {
                    viewAnimation.rightAnimation(
                            dragText,
                            0,
                            0, MkWidgetUtil.getDpAsPerResolutionX(-100), 0,
                            400);
                }
                // Steps 3 to 7 bring in one material each, in the order polyester, cotton, nylon,
                // acrylic, rayon, and fade in that material's video icon with it.
                if (index == 3) {
                    viewAnimation.rightAnimation(
                            polyester,
                            20,
                            MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0,
                            500);
                    viewAnimation.alphaAnimation(polyVidIcon, 1);

                } else if (index == 4) {
                    viewAnimation.rightAnimation(
                            cotton,
                            20,
                            MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0,
                            500);
                    viewAnimation.alphaAnimation(cottonVidIcon, 1);

                } else if (index == 5) {
                    viewAnimation.rightAnimation(
                            nylon,
                            20,
                            MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0,
                            500);
                    viewAnimation.alphaAnimation(nylonVidIcon, 1);
                } else if (index == 6) {
                    viewAnimation.rightAnimation(
                            acrylic,
                            20,
                            MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0,
                            500);
                    viewAnimation.alphaAnimation(acryVidIcon, 1);

                } else if (index == 7) {
                    viewAnimation.rightAnimation(
                            rayon,
                            20,
                            MkWidgetUtil.getDpAsPerResolutionX(-100), 0, 0,
                            500);
                    viewAnimation.alphaAnimation(rayonVidIcon, 1);
                } else if (index == 8) {

                    viewAnimation.alphaAnimation(right1, 1);

                } else if (index == 9) {
                    viewAnimation.rightAnimation(polyText, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 400);
                    viewAnimation.rightAnimation(acryText, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 400);
                    viewAnimation.rightAnimation(nylonText, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 400);
                    viewAnimation.rightAnimation(cottonText, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 400);
                    viewAnimation.rightAnimation(rayonText, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 0, 0, 400);

                }

                // index is advanced before the re-post, so each run does exactly one step.
                index++;
                postThreadDelayed(animationThread, 400);
            }
        });
        postThreadDelayed(animationThread, 700);

        // A tap on the open video closes it and stops playback. Setting videoFlag here is what
        // lets materials become draggable in onTouch.
        videoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The check stops the tap from doing anything when no video was opened by an icon.
                if (!videoClick) {
                    videoView.setVisibility(View.INVISIBLE);
                    videoView.stopPlayback();
                    videoFlag = true;
                    videoClick = true;
                }
                return true;
            }
        });
        // Each icon handler runs only when no video is open and narration has finished. It records
        // that this material's video was seen, then shows and plays that video. Clearing
        // videoClick blocks the other icons until the video is tapped closed.
        nylonVidIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videoClick && ActiveState) {
                    nylonFlag = true;
                    videoClick = false;
                    MediaHelper.playSfx();
                    videoView.setVisibility(View.VISIBLE);
                    MediaHelper.playVideo(videoView, "cbse_g08_s02_l03_t01_sc13_nylon");

                }
                return true;
            }
        });
        polyVidIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videoClick && ActiveState) {
                    polyFlag = true;
                    videoClick = false;
                    MediaHelper.playSfx();
                    videoView.setVisibility(View.VISIBLE);
                    MediaHelper.playVideo(videoView, "cbse_g08_s02_l03_t01_sc13_polyester");
                }
                return true;
            }
        });
        acryVidIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videoClick && ActiveState) {
                    acryFlag = true;
                    videoClick = false;
                    MediaHelper.playSfx();
                    videoView.setVisibility(View.VISIBLE);
                    MediaHelper.playVideo(videoView, "cbse_g08_s02_l03_t01_sc13_acrylic");
                }
                return true;
            }
        });
        rayonVidIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videoClick && ActiveState) {
                    rayonFlag = true;
                    videoClick = false;
                    MediaHelper.playSfx();
                    videoView.setVisibility(View.VISIBLE);
                    MediaHelper.playVideo(videoView, "cbse_g08_s02_l03_t01_sc13_rayon");
                }
                return true;
            }
        });

        cottonVidIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (videoClick && ActiveState) {
                    cottonFlag = true;
                    videoClick = false;
                    MediaHelper.playSfx();
                    videoView.setVisibility(View.VISIBLE);
                    MediaHelper.playVideo(videoView, "cbse_g08_s02_l03_t01_sc13_cotton");
                }
                return true;
            }
        });

        // When the screen is destroyed, the main player is released so no clip keeps playing after
        // it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Only the call made with i equal to 5 does anything, and that happens on the fifth correct
     * drop. Calls with counts 1 to 4 return without effect.
     */
    private void playAndHide(int i) {

        // Hides every material, icon and the drag prompt, then fades in the well-done text.
        if (i == 5) {
            thirdAudio = true;
            polyester.setVisibility(View.INVISIBLE);
            rayon.setVisibility(View.INVISIBLE);
            nylon.setVisibility(View.INVISIBLE);
            cotton.setVisibility(View.INVISIBLE);
            acrylic.setVisibility(View.INVISIBLE);
            dragText.setVisibility(View.INVISIBLE);
            polyVidIcon.setVisibility(View.INVISIBLE);
            nylonVidIcon.setVisibility(View.INVISIBLE);
            rayonVidIcon.setVisibility(View.INVISIBLE);
            acryVidIcon.setVisibility(View.INVISIBLE);
            cottonVidIcon.setVisibility(View.INVISIBLE);
            // Animations are cleared on the same views that were just hidden, so none stays
            // attached to them.
            polyVidIcon.clearAnimation();
            nylonVidIcon.clearAnimation();
            rayonVidIcon.clearAnimation();
            acryVidIcon.clearAnimation();
            cottonVidIcon.clearAnimation();
            polyester.clearAnimation();
            rayon.clearAnimation();
            nylon.clearAnimation();
            cotton.clearAnimation();
            acrylic.clearAnimation();
            dragText.clearAnimation();
            wellDone.setVisibility(View.VISIBLE);
            viewAnimation.alphaAnimation(wellDone, 1);

            // This clip replaces the positive sound queued just before this call, because
            // setAudioHandler releases the current player first. Since thirdAudio is set, the
            // clip's completion then queues the closing clip f13c.
            setAudioHandler("cbse_g08_s02_l03_t01_f13b");


        }


    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop itself is judged. The method returns true for every drag action, which
        // keeps the border views receiving the drag through to the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            switch (v.getId()) {
                case R.id.polyBorder:
                    // A drop is correct only when the border's code equals the flagvalue stored by
                    // onTouch. For example, picking up acrylic sets 2, so dropping it on
                    // polyBorder, which expects 1, plays the negative sound and leaves dragValue
                    // unchanged.
                    if (flagvalue == 1) {
                        setAudioHandler("cbse_g08_s02_l03_positive_sfx");
                        // The count goes up before playAndHide, so the fifth correct drop reaches
                        // it with exactly 5.
                        dragValue++;
                        playAndHide(dragValue);
                        polyesterDrop.setVisibility(View.VISIBLE);
                        // Removing the touch listener keeps a placed material from being dragged
                        // again, and the 0.4 alpha shows that it has been used.
                        polyester.setOnTouchListener(null);
                        polyester.setAlpha(0.4f);


                        break;
                    } else {
                        setAudioHandler("cbse_g08_s02_l03_negative_sfx");
                        break;
                    }
                case R.id.acryBorder:
                    if (flagvalue == 2) {
                        setAudioHandler("cbse_g08_s02_l03_positive_sfx");
                        dragValue++;
                        playAndHide(dragValue);
                        acrylicDrop.setVisibility(View.VISIBLE);
                        acrylic.setAlpha(0.4f);
                        acrylic.setOnTouchListener(null);
                        break;
                    } else {
                        setAudioHandler("cbse_g08_s02_l03_negative_sfx");
                        break;
                    }
                case R.id.nylonBorder:
                    if (flagvalue == 3) {
                        setAudioHandler("cbse_g08_s02_l03_positive_sfx");
                        dragValue++;
                        nylonDrop.setVisibility(View.VISIBLE);
                        nylon.setAlpha(0.4f);
                        nylon.setOnTouchListener(null);
                        playAndHide(dragValue);
                        break;
                    } else {
                        setAudioHandler("cbse_g08_s02_l03_negative_sfx");
                        break;
                    }
                case R.id.cottonBorder:
                    if (flagvalue == 4) {
                        setAudioHandler("cbse_g08_s02_l03_positive_sfx");
                        dragValue++;
                        playAndHide(dragValue);
                        cottonDrop.setVisibility(View.VISIBLE);
                        cotton.setAlpha(0.4f);
                        cotton.setOnTouchListener(null);
                        break;
                    } else {
                        setAudioHandler("cbse_g08_s02_l03_negative_sfx");
                        break;
                    }
                case R.id.rayonBorder:
                    if (flagvalue == 5) {
                        setAudioHandler("cbse_g08_s02_l03_positive_sfx");
                        dragValue++;
                        playAndHide(dragValue);
                        rayonDrop.setVisibility(View.VISIBLE);
                        rayon.setAlpha(0.4f);
                        rayon.setOnTouchListener(null);
                        break;
                    } else {
                        setAudioHandler("cbse_g08_s02_l03_negative_sfx");

                        break;
                    }
                default:
                    break;
            }
        }

        return true;
    }


    /**
     * Touches are refused until narration has finished. Returning false lets the event pass on to
     * other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!ActiveState) return false;
        switch (v.getId()) {
            case R.id.polyester:
                // A material can be dragged only after its own video was opened and at least one
                // video was closed by tapping. Polyester, for instance, needs both polyFlag and
                // videoFlag.
                if (polyFlag&&videoFlag) {
                    flagvalue = 1;
                    // The material code is stored before the event is handed to DragWeight, so
                    // onDrag can check it when the drop arrives.
                    drag.onTouch(v, event);
                    break;
                }
                return false;
            case R.id.nylon:
                if (nylonFlag&&videoFlag) {
                    flagvalue = 3;
                    drag.onTouch(v, event);
                    break;
                }
                return false;
            case R.id.cotton:
                if (cottonFlag&&videoFlag) {
                    flagvalue = 4;
                    drag.onTouch(v, event);
                    break;
                }
                return false;
            case R.id.rayon:
                if (rayonFlag&&videoFlag) {
                    flagvalue = 5;
                    drag.onTouch(v, event);
                    break;
                }
                return false;
            case R.id.acrylic:
                if (acryFlag&&videoFlag) {
                    flagvalue = 2;
                    drag.onTouch(v, event);
                    break;
                }
                return false;
            default:
                return false;
        }
        // After a handled drag the method still returns false, as it does in every other branch.
        return false;
    }

    /**
     * The clip starts as soon as it is prepared, and its player is released when it completes.
     */
    public void playAudio(String audioName) {
        MediaHelper.playMusicWithListeners(audioName,
                new OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                },
                new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Every finished clip sets ActiveState, including feedback sounds, not
                        // only the intro narration.
                        ActiveState = true;
                        if (thirdAudio) {
                            // The flag is cleared before f13c is queued. Otherwise the completion
                            // of f13c would queue it again, and so on without end.
                            thirdAudio = !thirdAudio;
                            setAudioHandler("cbse_g08_s02_l03_t01_f13c");
                        }
                        mp.release();
                    }
                });
    }

    /**
     * Releasing the main player first stops any clip still playing, so sounds never overlap. The
     * new clip is posted with a delay of 150 instead of playing at once.
     */
    public void setAudioHandler(final String audioName) {
        MediaHelper.releaseMainPlayer();
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {

                playAudio(audioName);

            }
        }, 150);
    }

}
