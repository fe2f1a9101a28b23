/*
 * Runs an interactive scene with three tap areas, for phone, earth and car: the constructor
 * inflates the layout, binds its views and plays narration, and the three click listeners are
 * installed only once that narration completes. Each click stops whichever scene is running
 * (tracked by phoneBool, earthBool and carBool), sets counter to its own scene number and starts
 * that scene's animations. runAnimationFade and runAnimationTrans1 start their next round from
 * their own end callbacks, and counter decides whether they do, so changing counter is what ends a
 * loop. A tapped area is disabled while its scene plays, and delayed runnables on handlerE and
 * handlerC turn the other areas back on.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l11.t02.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * A screen view built on MSView that owns every view, animation and timer of the scene, and holds
 * the shared state the click handlers and animation callbacks coordinate through.
 */
public class CustomViewT2_1_1_1 extends MSView {

    /**
     * Inflated layout that holds every view looked up in the constructor.
     */
    private RelativeLayout rootContainer;

    private LayoutInflater mInflater;

    /**
     * Gate the fade-out of each scene's play icon, which runs only while the flag is false;
     * phoneClick sets phnFirstBool on its first tap, so the phone icon fades only once.
     */
    public boolean earthFirstBool, carFirstBool, phnFirstBool;
    /**
     * The translation set most recently started by runAnimationTrans1; each call replaces it, and
     * the clearAnimation helpers end and cancel whatever it refers to.
     */
    public AnimatorSet animI;
    public ImageView map3ImgVw, map4ImgVw, gradientEarth, cloud1ImgVw, cloud2ImgVw, carpath1ImgVw, carpath2ImgVw, carImgVw, carwheel1ImgVw, carwheel2ImgVw, phoneImgVw, phoneS1ImgVw, phoneS2ImgVw, phoneS3ImgVw, phonefade, replayPhnImgVw, replayEarthImgVw, replayCarImgVw, playCarImgVw, playEarthImgVw, playPhnImgVw, earthshadeT2_1_1_1ImgVw, earth2ImgVw, earthfadeImgVw, carpathImgVw, carfadeImgVw;

    public TextView PhnWhiteTxtVw, CarWhiteTxtVw, EarthWhiteTxtVw;
    /**
     * The three scene containers and the three tap overlays; an overlay is faded to alpha 0 and
     * made unclickable while its scene runs.
     */
    private RelativeLayout earthrel, phoneRel, carRel, earthtaprel, phonetapRel, cartapRel;
    /**
     * rotation is shared by the phone wobble and the first car wheel, and rotation2 drives the
     * second wheel; each RotationAnimation call replaces the stored instance.
     */
    public RotateAnimation rotation, rotation2;
    /**
     * Resolution-scaled centre points passed to createCircle for the two circles added by the
     * earth scene; their y values differ by one unit before scaling.
     */
    public int[] arcInitPt = {MkWidgetUtil.getDpAsPerResolutionX(149), MkWidgetUtil.getDpAsPerResolutionX(85)}, arcInitPt1 = {MkWidgetUtil.getDpAsPerResolutionX(149), MkWidgetUtil.getDpAsPerResolutionX(84)};
    /**
     * Which scene is active; each click handler sets its own flag and clears the other two, and
     * reads them first to decide which scene to stop.
     */
    public boolean phoneBool, earthBool, carBool;
    /**
     * handlerE posts the delayed re-enable of the earth tap area and handlerC that of the car tap
     * area.
     */
    public Handler handlerE, handlerC;
    public Runnable runnableCar, runnableCar1, runnableEarth, runnableEarth1;

    public long lastMapAnimTime = 0;
    /**
     * Scene selector read by the animation end callbacks: 0 none, 1 phone, 2 earth, 3 car. Only
     * the matching value lets a callback start the next round.
     */
    public int counter = 0;
    public CustomViewT2_1_1_1(Context context) {
        super(context);

        // The inflater comes from the context's system service and is used once, to inflate the
        // root layout.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //  Root RelativeLayout
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l11_t02_1_1_1, null);
        // The inflated layout is added to this view before its children are looked up.
        addView(rootContainer);
        earthrel = (RelativeLayout) rootContainer.findViewById(R.id.relearthT2_1_1_1);
        phoneRel = (RelativeLayout) rootContainer.findViewById(R.id.relPhoneT2_1_1_1);
        carRel = (RelativeLayout) rootContainer.findViewById(R.id.relCART2_1_1_1);
        earthtaprel = (RelativeLayout)rootContainer.findViewById(R.id.relearthTapT2_1_1_1);
        phonetapRel = (RelativeLayout)rootContainer.findViewById(R.id.relPhonetapT2_1_1_1);
        cartapRel = (RelativeLayout)rootContainer.findViewById(R.id.relCARtapT2_1_1_1);
        map3ImgVw = (ImageView)rootContainer.findViewById(R.id.ivmap3T2_1_1_1);
        map4ImgVw = (ImageView)rootContainer.findViewById(R.id.ivmap4T2_1_1_1);
        // Built in code with sizes and margins in raw pixels, unlike the resolution-scaled values
        // used elsewhere, and given a bitmap loaded by name as its background.
        gradientEarth = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams1_1_1 = new RelativeLayout.LayoutParams(109, 105);
        gradientEarth.setLayoutParams(layoutParams1_1_1);
        RelativeLayout.LayoutParams marginParams1_1_1 = (RelativeLayout.LayoutParams) gradientEarth.getLayoutParams();
        marginParams1_1_1.setMargins(80, 30, 10, 0);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), MediaHelper.loadImage("outline_20001"));
        gradientEarth.setBackground(drawable);


        cloud1ImgVw = (ImageView)rootContainer.findViewById(R.id.ivcloud1T2_1_1_1);
        cloud2ImgVw = (ImageView)rootContainer.findViewById(R.id.ivcloud2T2_1_1_1);
        carpath1ImgVw = (ImageView)rootContainer.findViewById(R.id.ivcarpath1T2_1_1_1);
        carpath2ImgVw = (ImageView)rootContainer.findViewById(R.id.ivcarpath2T2_1_1_1);
        carImgVw = (ImageView)rootContainer.findViewById(R.id.ivcarT2_1_1_1);
        carwheel1ImgVw = (ImageView)rootContainer.findViewById(R.id.ivcarwheel1T2_1_1_1);
        carwheel2ImgVw = (ImageView)rootContainer.findViewById(R.id.ivcarwheel2T2_1_1_1);
        phoneImgVw = (ImageView)rootContainer.findViewById(R.id.ivphoneT2_1_1_1);
        phoneS1ImgVw = (ImageView)rootContainer.findViewById(R.id.ivphoneS1T2_1_1_1);
        phoneS2ImgVw = (ImageView)rootContainer.findViewById(R.id.ivphoneS2T2_1_1_1);
        phoneS3ImgVw = (ImageView)rootContainer.findViewById(R.id.ivphoneS3T2_1_1_1);
        phonefade = (ImageView)rootContainer.findViewById(R.id.ivphonefadeT2_1_1_1);
        PhnWhiteTxtVw = (TextView)rootContainer.findViewById(R.id.tvwhitephn1T2_1_1_1);
        CarWhiteTxtVw = (TextView)rootContainer.findViewById(R.id.tvwhitecarT2_1_1_1);
        EarthWhiteTxtVw= (TextView)rootContainer.findViewById(R.id.tvwhiteearthT2_1_1_1);
        replayPhnImgVw = (ImageView)rootContainer.findViewById(R.id.ivreplayphoneT2_1_1_1);
        replayEarthImgVw = (ImageView)rootContainer.findViewById(R.id.ivreplayearthT2_1_1_1);
        replayCarImgVw = (ImageView) rootContainer.findViewById(R.id.ivreplaycarT2_1_1_1);
        playCarImgVw = (ImageView)rootContainer.findViewById(R.id.ivplaycarT2_1_1_1);
        playEarthImgVw= (ImageView)rootContainer.findViewById(R.id.ivplayearthT2_1_1_1);
        playPhnImgVw= (ImageView)rootContainer.findViewById(R.id.ivplayphoneT2_1_1_1);
        earthshadeT2_1_1_1ImgVw= (ImageView)rootContainer.findViewById(R.id.ivearthshadeT2_1_1_1);
        earth2ImgVw = (ImageView)rootContainer.findViewById(R.id.ivearth2T2_1_1_1);
        earthfadeImgVw = (ImageView)rootContainer.findViewById(R.id.ivearthfadeT2_1_1_1);
        carpathImgVw = (ImageView)rootContainer.findViewById(R.id.ivcarpathT2_1_1_1);
        carfadeImgVw = (ImageView)rootContainer.findViewById(R.id.ivcarfadeT2_1_1_1);

        // Bitmaps for the phone scene are loaded by name through MediaHelper; the other images
        // keep whatever the layout gives them.
        phoneImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_1_1_phone12"));
        phoneS2ImgVw.setImageBitmap(MediaHelper.loadImage("line"));
        phonefade.setImageBitmap(MediaHelper.loadImage("t2_1_1_1_d"));
        replayPhnImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_1_1_c"));
        playPhnImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_1_1_a"));
        playPhnImgVw.setImageBitmap(MediaHelper.loadImage("earthcircle"));

        // Both handlers are created on the constructing thread, so the re-enable runnables run on
        // that thread's looper.
        handlerE = new Handler();
        handlerC = new Handler();

        // Starts narration; the tap areas get their click listeners only from this track's
        // completion callback.
        playAudio("cbse_g09_s02_l11_2_1_1_1");

        // On screen destroy, disposeAll runs first and the main media player is released after it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Stops the car scene: clears view animations on clouds and road strips, ends and cancels the
     * latest translation set, and cancels both wheel rotations. Setting counter to 0 makes later
     * end callbacks skip their restart branches.
     */
    private void clearAnimationCar() {
        carpath1ImgVw.clearAnimation();
        carpath2ImgVw.clearAnimation();
        cloud1ImgVw.clearAnimation();
        cloud2ImgVw.clearAnimation();
        animI.end();
        animI.cancel();
        counter =0;
        rotation.cancel();
        rotation2.cancel();
    }

    /**
     * Stops the earth scene's map views and the latest translation set; counter 0 keeps the map
     * loop in runAnimationTrans1 from scheduling another pass.
     */
    private void clearAnimationEarth() {
        map3ImgVw.clearAnimation();
        map4ImgVw.clearAnimation();
        animI.end();
        animI.cancel();
        counter = 0;
    }
    /**
     * Stops the phone scene; counter 0 ends the signal-line chain in runAnimationFade, and
     * cancelling rotation stops the phone wobble started through RotationAnimation1.
     */
    private void clearAnimationPhone() {
        phoneImgVw.clearAnimation();
        phoneS1ImgVw.clearAnimation();
        phoneS2ImgVw.clearAnimation();
        phoneS3ImgVw.clearAnimation();
        counter = 0;
        rotation.cancel();
    }

    /**
     * Constructs a DrawCircle from the given parameters, adds it to relativeLayout, then assigns
     * id and returns it. Each call adds a new child, so repeated calls add more circles under the
     * same id.
     */
    public static DrawCircle createCircle(Context context, RelativeLayout relativeLayout, int id, int colorPulse, int pivot[], float radius, int cColor, float strokewidth, boolean effect3D) {
        DrawCircle d = new DrawCircle(context, colorPulse, pivot, radius, cColor, strokewidth, effect3D);
        relativeLayout.addView(d);
        d.setId(id);
        return d;
    }

    /**
     * Builds a RotateAnimation from degree to degree1 about the pivot (pivot1, pivot2), starts it
     * on img after start ms, and repeats forever in REVERSE mode. With 0 to 360, for example, the
     * image turns a full circle forward and then back. The result is stored in rotation so the
     * clear helpers can cancel it.
     */
    public void RotationAnimation1(int degree, int degree1, int duration, ImageView img, int start, int pivot1,int pivot2, int repeatcnt) {
        rotation = new RotateAnimation(degree, degree1, pivot1, pivot2);
        rotation.setDuration(duration);
        rotation.setStartOffset(start);
        rotation.setRepeatMode(Animation.REVERSE);
        rotation.setInterpolator(new BounceInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        img.startAnimation(rotation);

    }
    /**
     * Same as RotationAnimation1 but stored in rotation2, so the two car wheels can run and be
     * cancelled separately.
     */
    public void RotationAnimation2(int degree, int degree1, int duration, ImageView img, int start, int pivot1,int pivot2, int repeatcnt) {
        rotation2 = new RotateAnimation(degree, degree1, pivot1, pivot2);
        rotation2.setDuration(duration);
        rotation2.setStartOffset(start);
        rotation2.setRepeatMode(Animation.REVERSE);
        rotation2.setInterpolator(new BounceInterpolator());
        rotation2.setRepeatCount(Animation.INFINITE);
        img.startAnimation(rotation2);
    }

    /**
     * Installs the car tap handler: it stops any running earth or phone scene, brings that scene's
     * tap area back and fades its caption out, then starts the car scene with counter 3.
     */
    public void carClick(){
        cartapRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Restoring the earth overlay to alpha 1 makes it visible again as a tap target
                // once the car scene takes over.
                if (earthBool) {
                    clearAnimationEarth();
                    runAnimationFade(earthtaprel, 0f, 1f, 100, 100, 0, 0);
                    runAnimationFade(EarthWhiteTxtVw, 1f, 0f, 300, 300, 0, 0);
                }
                if (phoneBool) {
                    clearAnimationPhone();
                    runAnimationFade(phonetapRel, 0f, 1f, 100, 100, 0, 0);
                    runAnimationFade(PhnWhiteTxtVw, 1f, 0f, 300, 300, 0, 0);
                }
                if (!carFirstBool) {
                    runAnimationFade(playCarImgVw, 1f, 0f, 100, 100, 10, 0);



                }

                // The phone area becomes tappable at once, the car area is locked until the earth
                // or phone handler schedules it back on, and the earth area reopens after 4000 ms.
                phonetapRel.setClickable(true);
                cartapRel.setClickable(false);
                runnableEarth1 = new Runnable() {
                    @Override
                    public void run() {
                        earthtaprel.setClickable(true);

                    }
                };
                handlerE.postDelayed(runnableEarth1, 4000);

                carBool = true;
                phoneBool = false;
                earthBool = false;
                // counter 3 must be set before the translations below end, since their end
                // callbacks only loop while it is 3.
                counter = 3;

                // Passing 1 as zero makes replayCarImgVw visible and sets its alpha to 0 before it
                // fades in.
                runAnimationFade(replayCarImgVw, 0f, 1f, 100, 100, 1, 0);
                runAnimationFade(cartapRel, 1f, 0f, 100, 100, 0, 0);
                // Clouds and road strips scroll left at different speeds, for example cloud1 from
                // 0 to -300 in 3000 ms and cloud2 from 300 to -300 in 6000 ms; the index arguments
                // 4 to 7 tell the end callback which view to reset and restart.
                runAnimationTrans1(cloud1ImgVw, "x", 3000, 10, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-300), 4);
                runAnimationTrans1(cloud2ImgVw, "x", 6000, 10, MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(-300), 5);
                runAnimationTrans1(carpath1ImgVw, "x", 3000, 10, MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(-364), 6);
                runAnimationTrans1(carpath2ImgVw, "x", 6000, 10, MkWidgetUtil.getDpAsPerResolutionX(364), MkWidgetUtil.getDpAsPerResolutionX(-364), 7);
                // Both wheels spin about the same scaled pivot of 17 units each way, matching a
                // wheel image of about 34 units square.
                RotationAnimation1(0, 360, 1000, carwheel1ImgVw, 10, MkWidgetUtil.getDpAsPerResolutionX(17),MkWidgetUtil.getDpAsPerResolutionX(17), 0);
                RotationAnimation2(0, 360, 1000, carwheel2ImgVw, 10, MkWidgetUtil.getDpAsPerResolutionX(17),MkWidgetUtil.getDpAsPerResolutionX(17), 0);
                runAnimationFade(CarWhiteTxtVw, 0f, 1f, 300, 300, 1, 0);
            }
        });

    }

    /**
     * Installs the earth tap handler: it stops any running car or phone scene, sets counter 2,
     * starts the two maps scrolling and adds the two circles.
     */
    public void earthClick(){

        earthtaprel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (carBool) {
                    clearAnimationCar();
                    runAnimationFade(CarWhiteTxtVw, 1f, 0f, 300, 300, 0, 0);
                    runAnimationFade(cartapRel, 0f, 1f, 100, 100, 0, 0);

                }

                if (phoneBool) {
                    clearAnimationPhone();
                    runAnimationFade(PhnWhiteTxtVw, 1f, 0f, 300, 300, 0, 0);
                    runAnimationFade(phonetapRel, 0f, 1f, 100, 100, 0, 0);

                }

                if (!earthFirstBool) {

                    runAnimationFade(playEarthImgVw, 1f, 0f, 100, 100, 10, 0);
                }


                // counter 2 selects the map-loop branch in runAnimationTrans1's end callback.
                counter =2;
                phonetapRel.setClickable(true);
                earthtaprel.setClickable(false);

                // The car area reopens 6000 ms after the earth tap; the earth area itself stays
                // locked until the car or phone handler posts its re-enable.
                runnableCar1 = new Runnable() {
                    @Override
                    public void run() {
                        cartapRel.setClickable(true);

                    }
                };
                handlerC.postDelayed(runnableCar1, 6000);


                earthBool = true;
                phoneBool  = false;
                carBool = false;
                runAnimationFade(replayEarthImgVw, 0f, 1f, 100, 100, 1, 0);
                runAnimationFade(earthtaprel, 1f, 0f, 100, 100, 0, 0);
                // map3 appears almost at once and scrolls from -296 to 556 over 3800 ms; map4
                // fades in over 500 ms and starts the same scroll after a 2000 ms delay, so the
                // two maps are staggered.
                runAnimationFade(map3ImgVw,0f,1f,10,0,1,0);
                runAnimationTrans1(map3ImgVw, "x", 3800, 10, MkWidgetUtil.getDpAsPerResolutionX(-296), MkWidgetUtil.getDpAsPerResolutionX(556), 1);
                runAnimationFade(map4ImgVw,0f,1f,500,2000,1,0);
                runAnimationTrans1(map4ImgVw,"x",3800,2000,MkWidgetUtil.getDpAsPerResolutionX(-296), MkWidgetUtil.getDpAsPerResolutionX(556),2);

                // Adds two circles to the earth container at the scaled centres in arcInitPt and
                // arcInitPt1, with ids 21 and 22; they are added again on every earth tap.
                createCircle(getContext(), earthrel, 21, Color.parseColor("#84ffff"), arcInitPt, MkWidgetUtil.getDpAsPerResolutionX(111), 255, MkWidgetUtil.getDpAsPerResolutionX(110), false);
                createCircle(getContext(), earthrel, 22, Color.parseColor("#9dbadf"), arcInitPt1, MkWidgetUtil.getDpAsPerResolutionX(55), 255, MkWidgetUtil.getDpAsPerResolutionX(5), false);
                // The earth caption fades in over 300 ms after a 300 ms delay, with zero 1 forcing
                // it visible first.
                runAnimationFade(EarthWhiteTxtVw, 0f, 1f, 300, 300, 1, 0);

             }
        });
    }

    /**
     * Installs the phone tap handler: it stops any running car or earth scene, sets counter 1,
     * starts the phone wobble and the blinking signal lines.
     */
    public void phoneClick(){
        phonetapRel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (carBool) {
                    clearAnimationCar();
                    runAnimationFade(CarWhiteTxtVw, 1f, 0f, 300, 300, 0, 0);
                    runAnimationFade(cartapRel, 0f, 1f, 100, 100, 0, 0);

                }

                if (earthBool) {
                    clearAnimationEarth();
                    runAnimationFade(EarthWhiteTxtVw, 1f, 0f, 300, 300, 0, 0);
                    runAnimationFade(earthtaprel, 0f, 1f, 100, 100, 0, 0);

                }

                if (!phnFirstBool)
                    runAnimationFade(playPhnImgVw, 1f, 0f, 100, 100, 10, 0);

                // Set after the check above, so the phone play icon fades out only on the first
                // phone tap.
                phnFirstBool = true;
                phonetapRel.setClickable(false);

                // After a phone tap, the earth area reopens after 4000 ms and the car area after
                // 6000 ms, so the other scenes cannot be started immediately.
                runnableEarth = new Runnable() {
                    @Override
                    public void run() {
                        earthtaprel.setClickable(true);


                    }
                };
                handlerE.postDelayed(runnableEarth, 4000);

                runnableCar = new Runnable() {
                    @Override
                    public void run() {


                        cartapRel.setClickable(true);

                    }
                };
                handlerC.postDelayed(runnableCar, 6000);


                phoneBool = true;
                earthBool = false;
                carBool = false;
                // counter 1 keeps the signal-line chain in runAnimationFade running until another
                // scene or a clear helper changes it.
                counter = 1;

                // A small 0 to 5 degree wobble every 500 ms about pivot (40, 45) in raw pixels,
                // reversing forever, stored in rotation.
                RotationAnimation1(0, 5, 500, phoneImgVw, 100, 40,45 ,20);

                runAnimationFade(replayPhnImgVw, 0f, 1f, 100, 100, 1, 0);
                runAnimationFade(phonetapRel, 1f, 0f, 100, 100, 0, 0);

                // The three signal lines fade in 100 ms apart (delays 100, 200, 300) and each
                // carries a start index (7, 9, 11) for the blink chain in runAnimationFade.
                runAnimationFade(phoneS1ImgVw, 0f, 1f, 100, 100, 1, 7);
                runAnimationFade(phoneS2ImgVw, 0f, 1f, 100, 200, 1, 9);
                runAnimationFade(phoneS3ImgVw, 0f, 1f, 100, 300, 1, 11);

                runAnimationFade(PhnWhiteTxtVw, 0f, 1f, 100, 300, 1, 0);

            }

        });

    }


    /**
     * Plays the given track through MediaHelper; the completion listener then installs all three
     * click handlers, so no tap area reacts during the narration.
     */
    public void playAudio(String track) {
        MediaHelper.playMusic(track, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                earthClick();
                carClick();
                phoneClick();
            }
        });
    }
    /**
     * Fades elem's alpha from value1 to value2 over duration ms after delay ms. zero equal to 1
     * first makes the view visible at alpha 0; any other value leaves it as is. nextInd picks what
     * the end callback starts next, and 0 starts nothing.
     */
    public void runAnimationFade(View elem, float value1, float value2, int duration, int delay, int zero, final int nextInd) {
        if (zero == 1) {
            elem.setVisibility(View.VISIBLE);
            elem.setAlpha(0);
        }
        AnimatorSet animatorMove = new AnimatorSet();
        ObjectAnimator translateXLeftAnim = ObjectAnimator.ofFloat(elem, "alpha",value1, value2);
        animatorMove.play(translateXLeftAnim);
        animatorMove.setDuration(duration);
        animatorMove.setStartDelay(delay);
        // The listener is attached right after start, before the animation can finish, so its end
        // callback still runs.
        animatorMove.start();

        animatorMove.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While the phone scene runs, the signal lines keep fading out and in
                if(counter==1){
                    // Indices 7 and 8 pass phoneS1ImgVw back and forth: fade out (100 ms delay,
                    // 100 ms), then fade in (300 ms delay, 100 ms), a 600 ms cycle. Indices 11 and
                    // 12 do the same for phoneS3ImgVw.
                    if (nextInd == 7) {
                        runAnimationFade(phoneS1ImgVw, 1f, 0f, 100, 100, 0, 8);
                    }
                    if (nextInd == 8) {
                        runAnimationFade(phoneS1ImgVw, 0f, 1f, 100, 300, 0, 7);
                    }
                    if (nextInd == 9) {
                        runAnimationFade(phoneS2ImgVw, 1f, 0f, 100, 100, 0, 9);
                    }
                    if (nextInd == 10) {
                        runAnimationFade(phoneS2ImgVw, 0f, 1f, 100, 300, 0, 10);
                    }
                    if (nextInd == 11) {
                        runAnimationFade(phoneS3ImgVw, 1f, 0f, 100, 100, 0, 12);
                    }
                    if (nextInd == 12) {
                        runAnimationFade(phoneS3ImgVw, 0f, 1f, 100, 300, 0, 11);
                    }

                }


                // Index 10 also hides the view once its fade finishes, whatever the value of
                // counter.
                if(nextInd == 10) {
                    elem.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Animates property name of image linearly from value1 to value2 over duration ms after delay
     * ms, storing the set in animI. nextIndex tells the end callback which view to reset and
     * restart: 1 and 2 for the maps, 4 to 7 for clouds and road strips.
     */
    public void runAnimationTrans1(final View image, String name, int duration, int delay, float value1, float value2, final int nextIndex) {

        animI = new AnimatorSet();

        final ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(image, name, value1, value2);

        animI.play(bounceAnim);

        animI.setDuration(duration);
        animI.setInterpolator(new LinearInterpolator());
        animI.setStartDelay(delay);
        animI.start();
        animI.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // delay1 is passed below as the duration of the next pass, not as its delay: 4000
                // ms while a scene is active, 0 otherwise.
                int delay1 = 0;

                if (counter != 0) {
                    delay1 = 4000;
                }

                // Loop the scrolling pieces back to their start while their scene is active
                if(counter==2){
                    // In the earth scene the finished map jumps back to -296 and scrolls to 556
                    // again over 4000 ms, so each map loops until counter changes.
                    image.setX(MkWidgetUtil.getDpAsPerResolutionX(-296));
                    if (nextIndex == 1) {
                        runAnimationTrans1(map3ImgVw, "x", delay1, 0, MkWidgetUtil.getDpAsPerResolutionX(-296), MkWidgetUtil.getDpAsPerResolutionX(556), 1);
                    }
                    if (nextIndex == 2) {
                        runAnimationTrans1(map4ImgVw, "x", delay1, 0, MkWidgetUtil.getDpAsPerResolutionX(-296), MkWidgetUtil.getDpAsPerResolutionX(556), 2);
                    }
                }

                // In the car scene, clouds (4, 5) restart at 296 and scroll to -300 over 4000 +
                // 1990 = 5990 ms, and road strips (6, 7) restart at 364 and scroll to -364 over
                // 6000 ms. With counter 0 or 1 nothing restarts and the scroll stops where it
                // ended.
                if(counter==3){
                    if (nextIndex == 4) {
                        image.setX(MkWidgetUtil.getDpAsPerResolutionX(296));
                    }
                    if (nextIndex == 5) {
                        image.setX(MkWidgetUtil.getDpAsPerResolutionX(296));
                    }
                    if (nextIndex == 6) {
                        image.setX(MkWidgetUtil.getDpAsPerResolutionX(364));
                    }
                    if (nextIndex == 7) {
                        image.setX(MkWidgetUtil.getDpAsPerResolutionX(364));
                    }
                    if (nextIndex == 4) {
                        runAnimationTrans1(cloud1ImgVw, "x", delay1 + 1990, 0, MkWidgetUtil.getDpAsPerResolutionX(296), MkWidgetUtil.getDpAsPerResolutionX(-300), 4);
                    }
                    if (nextIndex == 5) {
                        runAnimationTrans1(cloud2ImgVw, "x", delay1 + 1990, 0, MkWidgetUtil.getDpAsPerResolutionX(296), MkWidgetUtil.getDpAsPerResolutionX(-300), 5);
                    }
                    if (nextIndex == 6) {

                        runAnimationTrans1(carpath1ImgVw, "x", delay1 + 2000, 0, MkWidgetUtil.getDpAsPerResolutionX(364), MkWidgetUtil.getDpAsPerResolutionX(-364), 6);
                    }
                    if (nextIndex == 7) {
                        runAnimationTrans1(carpath2ImgVw, "x", delay1 + 2000, 0, MkWidgetUtil.getDpAsPerResolutionX(364), MkWidgetUtil.getDpAsPerResolutionX(-364), 7);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }
}
