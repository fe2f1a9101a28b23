/*
 * Builds a timed animation screen. The constructor inflates the layout, looks up its circles,
 * images and fifteen labels, tints backgrounds and loads images, then calls startAnimation.
 * startAnimation schedules every animation at once, using start offsets measured in milliseconds
 * from that call. Audio runs alongside as a chain: the first clip is posted after 500 ms, and each
 * clip's completion callback in playAudio starts the next, with the field first tracking the step.
 * A destroy listener registered with MediaHelper tears the screen down and releases the player.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t02.sc11;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
    private RelativeLayout rootContainer, bottomView, maleCircle, femaleCircle, circleBoy, circleGirl;
    public ImageView maleSperm, maleSpermX, maleSpermY, femaleEgg, boy, girl;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Filled from textid in the same order, so text[i] is the view with id textid[i];
     * startAnimation addresses labels only by these indexes.
     */
    public TextView [] text = new TextView[15];
    public int [] textid = {R.id.femaleEggX1, R.id.femaleEggX2, R.id.maleVerLine1, R.id.maleHorLine1, R.id.maleVerLine2,
            R.id.maleHorLine2, R.id.femaleVerLine1, R.id.femaleHorLine1, R.id.femaleVerLine2, R.id.femaleHorLine2,
            R.id.xText, R.id.yText, R.id.xxText, R.id.rightChromosome, R.id.leftChromosome};

    public ViewAnimation viewAnimation = new ViewAnimation();
    /**
     * Step counter for the audio chain: it starts at 1 and each completion advances it by one up
     * to 5, after which no further clip is played.
     */
    public int  first = 1;

    public CustomView(Context Mcontext)
    {

        super(Mcontext);
        context = Mcontext;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added to this view, so the findViewById calls below can
        // resolve ids only after addView has run.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l10_t02_sc11, null);
        addView(rootContainer);


        bottomView = (RelativeLayout) findViewById(R.id.bottomView);
        maleCircle = (RelativeLayout) findViewById(R.id.circleMale);
        femaleCircle = (RelativeLayout) findViewById(R.id.circleFemale);
        circleBoy = (RelativeLayout) findViewById(R.id.circleBoy);
        circleGirl = (RelativeLayout) findViewById(R.id.circleGirl);
        maleSperm = (ImageView) findViewById(R.id.maleSperm);
        maleSpermX = (ImageView) findViewById(R.id.maleSpermX);
        maleSpermY = (ImageView) findViewById(R.id.maleSpermY);
        femaleEgg = (ImageView) findViewById(R.id.femaleEgg);
        boy = (ImageView) findViewById(R.id.boy);
        girl = (ImageView) findViewById(R.id.girl);


        // The bound 15 must match the lengths of both text and textid; a larger bound would index
        // past the end of textid.
        for(int i = 0; i < 15; i++)
        {
            text[i] = (TextView) findViewById(textid[i]);
        }


        ((GradientDrawable)maleCircle.getBackground()).setColor(Color.parseColor("#ffffff"));
        ((GradientDrawable)femaleCircle.getBackground()).setColor(Color.parseColor("#ffffff"));
        ((GradientDrawable)circleBoy.getBackground()).setColor(Color.parseColor("#ffffff"));
        ((GradientDrawable)circleGirl.getBackground()).setColor(Color.parseColor("#ffffff"));
        ((GradientDrawable)text[0].getBackground()).setColor(Color.parseColor("#b200b2"));
        ((GradientDrawable)text[1].getBackground()).setColor(Color.parseColor("#b200b2"));

        // Each image is loaded by name through MediaHelper and set as the view's background,
        // wrapped in a BitmapDrawable built with this view's resources.
        maleSperm.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_01")));
        femaleEgg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_02")));
        maleSpermX.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_03")));
        maleSpermY.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_04")));
        boy.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_05")));
        girl.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_11_06")));

        // Runs only after all lookups, because every animation it schedules needs the views found
        // above.
        startAnimation();


        // When the screen is destroyed, the listener calls disposeAll and then releases
        // MediaHelper's main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    private void startAnimation() {

        // Only the first clip is started here; the remaining four are started one by one from
        // playAudio's completion callback.
        postThreadDelayed(new Runnable() {
            public void run() {
                playAudio("cbse_g08_s02_l10_t02_f11a");
            }
        }, 500);

        // Arguments are view, duration, start alpha, end alpha, a visibility flag where 1 means
        // VISIBLE, and start offset; both circles fade in over 2000 ms, starting 1000 ms after
        // this call.
        viewAnimation.alphaanimation(maleCircle, 2000, 0.0f, 1.0f, 1, 1000);
        viewAnimation.alphaanimation(femaleCircle, 2000, 0.0f, 1.0f, 1, 1000);

        // The two labels slide in horizontally from opposite sides: text[14] starts 400 scaled
        // units to the left and text[13] 400 to the right, each reaching offset 0 over 500 ms from
        // 3000 ms.
        viewAnimation.transanimation(text[14], MkWidgetUtil.getDpAsPerResolutionX(-400), 0f, 0f, 0f, 500, 3000);
        viewAnimation.transanimation(text[13], MkWidgetUtil.getDpAsPerResolutionX(400), 0f, 0f, 0f, 500, 3000);

        viewAnimation.alphaanimation(maleSperm, 2400, 0.0f, 1.0f, 1, 4600);
        viewAnimation.alphaanimation(femaleEgg, 2400, 0.0f, 1.0f, 1, 4600);

        viewAnimation.alphaanimation(maleSpermX, 1000, 0.0f, 1.0f, 1, 13000);
        viewAnimation.alphaanimation(maleSpermY, 1000, 0.0f, 1.0f, 1, 13500);

        viewAnimation.alphaanimation(text[0], 1000, 0.0f, 1.0f, 1, 19000);
        viewAnimation.alphaanimation(text[1], 1000, 0.0f, 1.0f, 1, 19400);

        // Scale arguments are from/to X, from/to Y and pivots relative to the view; text[2] grows
        // in height from its top edge (Y 0 to 1, pivot 0,0), and text[3] grows in width from its
        // left edge 500 ms later.
        viewAnimation.scaleanimation(text[2], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 400, 25800);
        viewAnimation.scaleanimation(text[3], 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 400, 26300);
        viewAnimation.scaleanimation(text[6], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 400, 27700);
        // The X pivot of 1.0 anchors text[7] at its right edge, so it grows leftward, unlike
        // text[3]; text[9] below uses the same pivot.
        viewAnimation.scaleanimation(text[7], 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 400, 27900);

        viewAnimation.alphaanimation(circleGirl, 1400, 0.0f, 1.0f, 1, 30000);
        viewAnimation.alphaanimation(girl, 800, 0.0f, 1.0f, 1, 30200);

        viewAnimation.alphaanimation(text[12], 1000, 0.0f, 1.0f, 1, 30800);
        viewAnimation.scaleanimation(text[4], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 400, 33000);
        viewAnimation.scaleanimation(text[5], 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 400, 33400);
        viewAnimation.scaleanimation(text[8], 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 400, 34800);
        viewAnimation.scaleanimation(text[9], 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 400, 35000);

        viewAnimation.alphaanimation(circleBoy, 1400, 0.0f, 1.0f, 1, 36000);
        viewAnimation.alphaanimation(boy, 800, 0.0f, 1.0f, 1, 36200);

        viewAnimation.alphaanimation(text[11], 1000, 0.0f, 1.0f, 1, 38000);
        viewAnimation.alphaanimation(text[10], 1000, 0.0f, 1.0f, 1, 38000);

        // The only unscaled offset: the third argument is the starting Y, so bottomView starts 400
        // px below its place and rises to it over 500 ms at 41300 ms, the last scheduled step.
        viewAnimation.transanimation(bottomView, 0f, 0f, 400f, 0f, 500, 41300);


    }


    //AUDIO
    public void playAudio(String audioname)
    {
        // Each completion chooses the next clip from first: 1 plays the clip ending in b, 2 in c,
        // 3 in d and 4 in e; at 5 no branch matches, so the chain ends.
        MediaHelper.playMusic(audioname, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                if (first == 1)
                {
                    playAudio("cbse_g08_s02_l10_t02_f11b");
                    first = 2;
                }
                else if (first == 2)
                {
                    first = 3;
                    playAudio("cbse_g08_s02_l10_t02_f11c");
                }
                else if (first == 3)
                {
                    first = 4;
                    playAudio("cbse_g08_s02_l10_t02_f11d");
                }
                else if (first == 4)
                {
                    first = 5;
                    playAudio("cbse_g08_s02_l10_t02_f11e");
                }

            }
        });

    }



}
