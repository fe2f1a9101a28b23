/*
 * Builds a self-playing lesson screen. It inflates one layout, fills its text views from string
 * resources and fills its image views with bitmaps that MediaHelper loads by name. The constructor
 * then queues every visual step on handlerLeft, with each delay measured from construction. The
 * steps slide the content column down, fade or scale groups of views in, scroll the column up and
 * finally bring it back. Touch scrolling stays blocked until that last step. Narration is queued
 * separately on handler by setAudioHandler, and a destroy listener registered with MediaHelper
 * cancels pending audio and releases the player; icon and moveScrollView are helpers the
 * constructor never calls.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc06;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import app.util2.MediaHelper;

/**
 * A RelativeLayout whose single direct child is the inflated lesson layout; all setup and
 * scheduling happen in the constructor, so creating the view starts the whole timed sequence.
 */
public class CustomView extends RelativeLayout {

    private Context context;
    private LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    private ScrollView verticalScrollview;
    private LinearLayout verticalOuterLayout;
    /**
     * Reassigned by the 4000 ms and 4600 ms steps; later steps declare local AlphaAnimation
     * variables with the same name, which shadow this field rather than touch it.
     */
    public AlphaAnimation alpha;
    /**
     * Set by icon(); its runnable reposts itself on handlerLeft, and the destroy listener removes
     * it from that handler.
     */
    public Thread iconThread=null;
    /**
     * Kept as a field so the destroy listener can drop the reference to the opening slide-in.
     */
    public TranslateAnimation transDown;
    /**
     * Each text view is bound once in the constructor by id, and a later timed step sets it
     * VISIBLE and animates it, so a field must stay matched to the id it is looked up with.
     */
    public TextView cloth1, cloth2, cloth3, advanceText, boilingText,chemicalText,heading2,water,contamination,example,sources,
    industryText, bathingText, householdText, farmingText,industryPollutant,bathPollutant,housePollutant,farmPollutant,industryEffects,
    bathEffects,houseEffects,farmEffects,clothHeading, chemicalHeading, advanceHeading, boilingHeading,industryPollutantHeading,
            bathPollutantHeading,housePollutantHeading,farmPollutantHeading,industryEffectsHeading,bathEffectsHeading,houseEffectsHeading,farmEffectsHeading;
    public ImageView industryImage, bathingImage, householdImage, farmingImage, labelImage1, labelImage2, fourthScrollImage,
    cloth, chemical, advance, boiling;
    public LinearLayout firstScroll;
    public RelativeLayout secondScroll, FourthScroll;
    public ImageView thirdScrollImage;
    public LinearLayout thirdScroll;
    /**
     * Carries every step of the visual sequence; the destroy listener sets it to null.
     */
    public Handler handlerLeft;
    /**
     * Used only for the delayed audio start; created at field initialisation, so it posts to the
     * looper of the thread that constructs the view.
     */
    public Handler handler = new Handler();
    /**
     * The pending audio-start runnable, kept so setAudioHandler and the destroy listener can
     * remove it before it runs.
     */
    public Runnable audioThread = null;


    /**
     * View.setBackground, used for every image below, exists from API 16 on, and this annotation
     * marks the constructor as targeting that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public CustomView(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout_ attributes are not applied; addView
        // then attaches it with this RelativeLayout's default layout parameters.
        rootContainer = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s02_l18_t02_sc06, null);

        addView(rootContainer);
        // These lookups must follow inflation: the scroll view receives the touch blocker, and the
        // outer layout is the column that every TranslateAnimation below moves.
        verticalScrollview = (ScrollView) rootContainer
                .findViewById(R.id.vertical_scrollview_id);
        verticalOuterLayout = (LinearLayout) rootContainer
                .findViewById(R.id.vertical_outer_layout_id);
        cloth1 = (TextView) rootContainer.findViewById(R.id.cloth1);
        cloth2 = (TextView) rootContainer.findViewById(R.id.cloth2);
        cloth3 = (TextView) rootContainer.findViewById(R.id.cloth3);
        advanceText = (TextView)rootContainer.findViewById(R.id.advancedDetail);
        boilingText = (TextView)rootContainer.findViewById(R.id.boilingDetail);
        chemicalText = (TextView)rootContainer.findViewById(R.id.chemicalDetail);
        heading2 = (TextView)rootContainer.findViewById(R.id.labelImage2Text);
        water = (TextView)rootContainer.findViewById(R.id.waterText);
        contamination = (TextView)rootContainer.findViewById(R.id.contaminationText);
        example = (TextView)rootContainer.findViewById(R.id.exampleText);
        sources = (TextView)rootContainer.findViewById(R.id.sourceText);

        industryText = (TextView)rootContainer.findViewById(R.id.industryText);
        bathingText = (TextView)rootContainer.findViewById(R.id.bathText);
        householdText = (TextView)rootContainer.findViewById(R.id.householdText);
        farmingText = (TextView)rootContainer.findViewById(R.id.farmingText);

        industryPollutant = (TextView)rootContainer.findViewById(R.id.industryPollutant);
        bathPollutant = (TextView)rootContainer.findViewById(R.id.bathPollutant);
        housePollutant = (TextView)rootContainer.findViewById(R.id.housePollutant);
        farmPollutant = (TextView)rootContainer.findViewById(R.id.farmPollutant);

        industryEffects = (TextView)rootContainer.findViewById(R.id.industryEffects);
        bathEffects = (TextView)rootContainer.findViewById(R.id.bathEffects);
        houseEffects = (TextView)rootContainer.findViewById(R.id.houseEffects);
        farmEffects = (TextView)rootContainer.findViewById(R.id.farmEffects);

        // Pollutant and effect texts are set here from resources, while their matching headings
        // keep whatever the layout gives them.
        industryPollutant.setText(R.string.indPollutant);
        bathPollutant.setText(R.string.bathPollutant);
        housePollutant.setText(R.string.householdPollutant);
        farmPollutant.setText(R.string.farmPollutant);

        industryEffects.setText(R.string.indEffects);
        bathEffects.setText(R.string.bathEffects);
        houseEffects.setText(R.string.householdEffects);
        farmEffects.setText(R.string.farmEffects);

        clothHeading = (TextView)rootContainer.findViewById(R.id.clothText);
        chemicalHeading = (TextView)rootContainer.findViewById(R.id.chemicalText);
        advanceHeading = (TextView)rootContainer.findViewById(R.id.advancedText);
        boilingHeading = (TextView)rootContainer.findViewById(R.id.boilingText);

        industryPollutantHeading = (TextView)rootContainer.findViewById(R.id.industryPollutantHeading);
        bathPollutantHeading = (TextView)rootContainer.findViewById(R.id.bathPollutantHeading);
        housePollutantHeading = (TextView)rootContainer.findViewById(R.id.housePollutantHeading);
        farmPollutantHeading = (TextView)rootContainer.findViewById(R.id.farmPollutantHeading);

        industryEffectsHeading = (TextView)rootContainer.findViewById(R.id.industryEffectsHeading);
        bathEffectsHeading = (TextView)rootContainer.findViewById(R.id.bathEffectsHeading);
        houseEffectsHeading = (TextView)rootContainer.findViewById(R.id.houseEffectsHeading);
        farmEffectsHeading = (TextView)rootContainer.findViewById(R.id.farmEffectsHeading);

        cloth1.setText(R.string.cloth1);
        cloth2.setText(R.string.cloth2);
        cloth3.setText(R.string.cloth3);
        advanceText.setText(R.string.advance);
        boilingText.setText(R.string.boiling);
        chemicalText.setText(R.string.chemical);

        industryImage = (ImageView)rootContainer.findViewById(R.id.industry);
        bathingImage = (ImageView)rootContainer.findViewById(R.id.bathing);
        householdImage = (ImageView)rootContainer.findViewById(R.id.house);
        farmingImage = (ImageView)rootContainer.findViewById(R.id.farming);

        labelImage1 = (ImageView)rootContainer.findViewById(R.id.labelImage1);
        labelImage2 = (ImageView)rootContainer.findViewById(R.id.labelImage2);
        fourthScrollImage = (ImageView)rootContainer.findViewById(R.id.scrollFourthImage);
        cloth = (ImageView)rootContainer.findViewById(R.id.cloth);
        chemical = (ImageView)rootContainer.findViewById(R.id.chemical);
        advance = (ImageView)rootContainer.findViewById(R.id.advance);
        boiling = (ImageView)rootContainer.findViewById(R.id.boiling);

        // Each bitmap is loaded by asset name and wrapped with this view's Resources, so the
        // BitmapDrawable takes the display density from them.
        cloth.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_09")));
        chemical.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_10")));
        advance.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_11")));
        boiling.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_12")));

        firstScroll = (LinearLayout)rootContainer.findViewById(R.id.scrollfirst);
        secondScroll = (RelativeLayout)rootContainer.findViewById(R.id.scrollSecond);
        FourthScroll = (RelativeLayout)rootContainer.findViewById(R.id.scrollFourth);
        thirdScrollImage = (ImageView)rootContainer.findViewById(R.id.scrollThirdImage);


        fourthScrollImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_13")));
        secondScroll.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_01")));
        FourthScroll.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_03")));
        thirdScrollImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_02")));
        // Queues narration to start 800 ms from now, well before the 3000 ms slide-in finishes.
        setAudioHandler("cbse_g08_s02_l18_t02_f06");
        labelImage1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_04")));
        // Both label images use the same bitmap asset.
        labelImage2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_04")));
        industryImage.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t2_06_05")));
        bathingImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_06")));
        householdImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_07")));
        farmingImage.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_06_08")));

        // Block user scrolling while the animation sequence runs
        verticalScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes each touch event before the ScrollView's own handling
                // sees it; the 17100 ms step removes this listener.
                return true;
            }
        });

        // Moves the column 1300 px upward over 10 s with no fillAfter; it starts at 8000 ms and is
        // replaced by the return slide at 17100 ms, 9100 ms into its run.
        final TranslateAnimation transUp = new TranslateAnimation(0, 0, 0, -1300);
        transUp.setDuration(10000);
        // Starts the column 2000 px above its laid-out position and brings it down over 3 s;
        // fillAfter holds the final state, which is the laid-out position itself.
        transDown = new TranslateAnimation(0, 0, -2000, 0);
        transDown.setDuration(3000);
        transDown.setFillAfter(true);
        verticalOuterLayout.startAnimation(transDown);

        // Every delay below is counted from this point in construction, not from the end of the
        // previous step, so changing one step's time does not shift the others.
        handlerLeft = new Handler();

        // Runs 400 ms after the 3000 ms slide-in ends; the water heading drops 100 px into place
        // over 500 ms.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anime = new TranslateAnimation(0,0,-100,0);
                anime.setDuration(500);
                water.setVisibility(VISIBLE);
                water.startAnimation(anime);

            }
        } ,3400);

        // A 500 ms fade; the example text follows at 4600 ms, so this fade (ending at 4500 ms) is
        // finished before the next one starts.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                alpha = new AlphaAnimation(0, 1);
                alpha.setDuration(500);
                contamination.setVisibility(VISIBLE);
                contamination.startAnimation(alpha);
            }
        } ,4000);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                alpha = new AlphaAnimation(0, 1);
                alpha.setDuration(500);
                example.setVisibility(VISIBLE);
                example.startAnimation(alpha);
            }
        },4600);

        // At 6000 ms labelImage1 rises from 2000 px below over 1800 ms, while sources drops 100 px
        // over 500 ms.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anime = new TranslateAnimation(0,0,-100,0);
                Animation anime2 = new TranslateAnimation(0,0,2000,0);
                anime2.setDuration(1800);
                anime.setDuration(500);
                labelImage1.setVisibility(VISIBLE);
                labelImage1.startAnimation(anime2);
                sources.setVisibility(VISIBLE);
                sources.startAnimation(anime);
            }
        },6000);

        // Grows from zero size about the view's centre (pivot 0.5 of its own width and height)
        // over 200 ms. setAnimation only attaches the animation, so it runs once the view is next
        // drawn. The other three icons follow at 7500, 7600 and 7700 ms.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anime= new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                anime.setDuration(200);
                industryImage.setVisibility(VISIBLE);
                industryImage.setAnimation(anime);
            }
        },7300);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anime= new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                anime.setDuration(200);
                bathingImage.setVisibility(VISIBLE);
                bathingImage.setAnimation(anime);
            }
        },7500);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anime= new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                anime.setDuration(200);
                householdImage.setVisibility(VISIBLE);
                householdImage.setAnimation(anime);
            }
        },7600);
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anime= new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                anime.setDuration(200);
                farmingImage.setVisibility(VISIBLE);
                farmingImage.setAnimation(anime);
            }
        },7700);


        // The column starts its 10 s upward slide about 300 ms after the four icons have begun
        // scaling in.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                verticalOuterLayout.startAnimation(transUp);
            }
        }, 8000);

        // One AlphaAnimation object is started on all four captions, so they share one timing and
        // fade in together over 1000 ms; each following group of four uses the same pattern.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 1000);
                industryText.setVisibility(VISIBLE);
                bathingText.setVisibility(VISIBLE);
                householdText.setVisibility(VISIBLE);
                farmingText.setVisibility(VISIBLE);
                industryText.startAnimation(alpha);
                bathingText.startAnimation(alpha);
                householdText.startAnimation(alpha);
                farmingText.startAnimation(alpha);
            }
        },9900);

        // Starts at 10200 ms while the captions are still fading (their fade ends at 10900 ms), so
        // the two groups overlap.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 1000);
                industryPollutantHeading.setVisibility(VISIBLE);
                bathPollutantHeading.setVisibility(VISIBLE);
                housePollutantHeading.setVisibility(VISIBLE);
                farmPollutantHeading.setVisibility(VISIBLE);
                industryPollutantHeading.startAnimation(alpha);
                bathPollutantHeading.startAnimation(alpha);
                housePollutantHeading.startAnimation(alpha);
                farmPollutantHeading.startAnimation(alpha);
            }
        },10200);

        // Pollutant texts fade in over 1000 ms, 500 ms after their headings begin.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 1000);
                industryPollutant.setVisibility(VISIBLE);
                bathPollutant.setVisibility(VISIBLE);
                housePollutant.setVisibility(VISIBLE);
                farmPollutant.setVisibility(VISIBLE);
                industryPollutant.startAnimation(alpha);
                bathPollutant.startAnimation(alpha);
                housePollutant.startAnimation(alpha);
                farmPollutant.startAnimation(alpha);
            }
        },10700);
        // Effect headings begin at 10900 ms, 200 ms after the pollutant texts.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 1000);
                industryEffectsHeading.setVisibility(VISIBLE);
                bathEffectsHeading.setVisibility(VISIBLE);
                houseEffectsHeading.setVisibility(VISIBLE);
                farmEffectsHeading.setVisibility(VISIBLE);
                industryEffectsHeading.startAnimation(alpha);
                bathEffectsHeading.startAnimation(alpha);
                houseEffectsHeading.startAnimation(alpha);
                farmEffectsHeading.startAnimation(alpha);
            }
        },10900);

        // Uses a longer 2800 ms fade, so the effect texts finish at 14000 ms.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alpha = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 2800);
                industryEffects.setVisibility(VISIBLE);
                bathEffects.setVisibility(VISIBLE);
                houseEffects.setVisibility(VISIBLE);
                farmEffects.setVisibility(VISIBLE);
                industryEffects.startAnimation(alpha);
                bathEffects.startAnimation(alpha);
                houseEffects.startAnimation(alpha);
                farmEffects.startAnimation(alpha);
            }
        },11200);

        // This step and the next share the 12400 ms delay; a Handler runs runnables due at the
        // same time in posting order, so labelImage2 starts just before heading2.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaanime = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 1800);
                labelImage2.setVisibility(VISIBLE);
                labelImage2.startAnimation(alphaanime);
            }
        },12400);

        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaanime = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 1800);
                heading2.setVisibility(VISIBLE);
                heading2.startAnimation(alphaanime);
            }
        },12400);

        // All four method images share one ScaleAnimation and grow from their centres over 900 ms.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anime= new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                anime.setDuration(900);
                cloth.setVisibility(VISIBLE);
                chemical.setVisibility(VISIBLE);
                advance.setVisibility(VISIBLE);
                boiling.setVisibility(VISIBLE);
                cloth.startAnimation(anime);
                chemical.startAnimation(anime);
                advance.startAnimation(anime);
                boiling.startAnimation(anime);
            }
        },13200);

        // Headings begin 500 ms after the images, while the 900 ms scale is still running.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaanime = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 3000);
                clothHeading.setVisibility(VISIBLE);
                chemicalHeading.setVisibility(VISIBLE);
                advanceHeading.setVisibility(VISIBLE);
                boilingHeading.setVisibility(VISIBLE);
                clothHeading.startAnimation(alphaanime);
                chemicalHeading.startAnimation(alphaanime);
                advanceHeading.startAnimation(alphaanime);
                boilingHeading.startAnimation(alphaanime);
            }
        },13700);

        // The first detail line of each method fades in over 2400 ms.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaanime = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 2400);
                cloth1.setVisibility(VISIBLE);
                advanceText.setVisibility(VISIBLE);
                chemicalText.setVisibility(VISIBLE);
                boilingText.setVisibility(VISIBLE);
                cloth1.startAnimation(alphaanime);
                advanceText.startAnimation(alphaanime);
                chemicalText.startAnimation(alphaanime);
                boilingText.startAnimation(alphaanime);
            }
        },14200);

        // The extra cloth lines appear 200 ms later with a 2000 ms fade, so they and the detail
        // lines finish together at 16400 ms.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alphaanime = ViewHelper.createAlphaAnimation(0.0f, 1.0f, 2000);
                cloth2.setVisibility(VISIBLE);
                cloth3.setVisibility(VISIBLE);
                cloth2.startAnimation(alphaanime);
                cloth3.startAnimation(alphaanime);
            }
        },14400);


        // Replaces transUp 9100 ms into its 10000 ms run, sliding the column from 1300 px up back
        // to its place over 3 s. It also removes the touch blocker, so the finished screen can be
        // scrolled by hand.
        handlerLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation trans = new TranslateAnimation(0,0,-1300,0);
                trans.setDuration(3000);
                verticalOuterLayout.startAnimation(trans);
                verticalScrollview.setOnTouchListener(null);
            }
        } ,17100);
        // On screen destroy: the pending audio start is cancelled, any reposting icon runnable is
        // removed, and the main player is released. The handler and animation references are also
        // dropped.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                handler.removeCallbacks(audioThread);
                handlerLeft.removeCallbacks(iconThread);
                handlerLeft = null;
                MediaHelper.releaseMainPlayer();
                transDown = null;
                alpha= null;
            }
        });
        MediaHelper.triggerRedraw();
    }


    /**
     * Builds, but does not start, a Thread. Its runnable scales industryImage in from zero about
     * its top-left corner (the default pivot) over 300 ms, then posts the same object to
     * handlerLeft again 300 ms later. Posted that way, its run method executes on the handler's
     * thread rather than as a separate thread.
     */
    public void icon()
    {
        iconThread = new Thread(new Runnable()
        {
            public void run()
            {
                Animation animation = new ScaleAnimation(0, 1,0 ,1);
                animation.setDuration(300);
                industryImage.setVisibility(VISIBLE);
                industryImage.setAnimation(animation);
                handlerLeft.postDelayed(iconThread, 300);
            }
        });
    }

    /**
     * Scroll offset used by moveScrollView; verticalScrollMax is the bound at which it wraps.
     */
    private int scrollPos = 0;
    private int verticalScrollMax;

    /**
     * Advances the scroll view by one pixel per call and wraps to the top at the bound. For
     * example, with a bound of 100, a scrollY of 41 moves to 42, and a scrollY of 99 gives 100,
     * which resets to 0.
     */
    public void moveScrollView(){
        scrollPos = verticalScrollview.getScrollY()+1;
        if(scrollPos >= verticalScrollMax){
            scrollPos = 0;
        }
        verticalScrollview.scrollTo(0, scrollPos);

    }


    /**
     * Hands MediaHelper two listeners: the player starts as soon as it is prepared and is released
     * when playback completes.
     */
    public void playAudio(String audioName){
        MediaHelper.playMusicWithListeners(audioName, new MediaPlayer.OnPreparedListener() {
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
     * Releases any current main player and cancels a start that has not yet run before queuing the
     * new one. If this is called twice within 800 ms, only the second name plays.
     */
    public void setAudioHandler(final String audioName){
        MediaHelper.releaseMainPlayer();
        handler.removeCallbacks(audioThread);
        audioThread = new Runnable() {
            @Override
            public void run() {
                playAudio(audioName);
            }
        };
        handler.postDelayed(audioThread, 800);
    }
}
