package com.bradenor.dalbetro.interaction.g08.s02.l09.t02.sc12;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import helpers.ViewLoopHelper;
import app.util2.MediaHelper;

/**
 * This silences lint for calls above the minimum SDK, such as setAlpha.
 */
@SuppressLint("NewApi")
public class CustomViewT2Sc12 extends RelativeLayout
{
    public RelativeLayout dolphinLayout, DOLPHINLayoutFULL;
    public RelativeLayout toblurRIGHTlAYOUT;

    public ImageView dolphin, yeast, seaurchin, paramoecium;
    public ImageView dolphinBLACK, yeastBLACK, seaurchinBLACK, paramoeciumBLACK;

    public TextView close;
    public TextView dolphintxt, yeasttxt, paramoeciomtxt, seaurchintxt;
    public TextView dolphintxtGRAY, yeasttxtGRAY, paramoeciomtxtGRAY, seaurchintxtGRAY;


    public TextView currBoxDragged, dragView;

    /**
     * Each Handler binds to the Looper of the thread that builds this view, so the view must be
     * constructed on a thread that has one, such as the main thread.
     */
    public Handler   firstAudioHandler           = new Handler();
    public Handler   firstHandler                = new Handler();
    public Handler   firstTabsHandler            = new Handler();
    public Handler   lefttabdolphinHandler       = new Handler();
    public Handler   lefttabyeastHandler         = new Handler();
    public Handler   lefttabparamociumHandler    = new Handler();
    public Handler   lefttabseaHandlerHandler    = new Handler();
    public Handler   lefttabseaurchinHandler     = new Handler();
    public Handler   dolphinFULLHandler          = new Handler();
    public Handler   yeastFULLHandler            = new Handler();
    public Handler   seaurchinFULLHandler        = new Handler();
    public Handler   paramoeciumFULLHandler      = new Handler();
    /**
     * Because this is static, it is shared by every instance of this view for the life of the
     * process.
     */
    public static int count                      = 0;
    public Runnable  lefttabdolphinThread;
    public Runnable  lefttabyeastThread;
    public Runnable  lefttabparamociumThread;
    public Runnable  lefttabseaurchinThread;
    public Runnable  dolphinFULLThread;
    public Runnable  yeastFULLThread;
    public Runnable  seaurchinFULLThread;
    public Runnable  paramoeciumFULLThread;

    public int       COUNTER                     = 0;

    public MediaPlayer mp;

    public boolean    allDONE                     = false;

    public boolean    DROPPEDDOLPHIN;
    public boolean    DROPPEDinDolphin;

    public static String[] audioFileIds = { "cbse_g08_s02_l09_t02_f12_vo1", "cbse_g08_s02_l09_t02_f12_vo2", "cbse_g08_s02_l09_t02_f12_vo3", "cbse_g08_s02_l09_t02_f3_positive", "cbse_g08_s02_l09_t02_f3_negative", "cbse_g08_s02_l09_t02_f11_vo2" };

    // Animation
    public MyAnimationFinal  animAccess;

    public boolean           FLAG;




    public int               screenWidth, screenHeight;
    public Button            retry;

    public boolean DROPPEDYEAST = false, DROPPEDsEAURCHIN = false, DROPPEDPARAMOECIUM = false;
    public boolean DROPPEDinSeaUrchin = false, DROPPEDinParamoecium = false, DROPPEDinYeast = false;

    /**
     * Tapping the full-screen dolphin panel closes it. Close fades out, the panel zooms away, the
     * organism icons and labels fade back in, and their clickability is reset when the zoom ends.
     */
    public View.OnClickListener DOLPHINLayoutFULLClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            MediaHelper.playSfx();
            // The close control starts fading at the same moment the panel starts closing.
            animAccess.runAnimationFade(close, 1f, 0f, 500, 100);

            // the helper call advances the child index
            for (int i = 0; i < dolphinLayout.getChildCount(); i = ViewLoopHelper.step(dolphinLayout, i, 0f, i, 1))
            {
                dolphinLayout.setVisibility(View.VISIBLE);
            }

            // These checks run before the zoom begins, and their return values are not used here.
            checkdolphinTxtActiveState();
            checkyeastTxtActiveState();
            checkpramoeciumTxtActiveState();
            checkseaurchinTxtActiveState();

            // Clickability goes off before the zoom starts, so further taps on the overlay cannot
            // restart the close sequence while it runs.
            DOLPHINLayoutFULL.setClickable(false);

            // This shrinks the overlay from full size to nothing on both axes, around a fixed
            // point scaled for the screen from (310, 250).
            final ScaleAnimation AzoomOut = new ScaleAnimation(1f, 0f, 1f, 0f, MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(250));

            DOLPHINLayoutFULL.startAnimation(AzoomOut);
            AzoomOut.setDuration(1000);
            // The zoom waits 600 ms and then runs for 1000 ms, so onAnimationEnd fires about 1600
            // ms after the tap.
            AzoomOut.setStartOffset(600);
            AzoomOut.setAnimationListener(new Animation.AnimationListener()
            {

                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // The blurred backdrop stays until the zoom has finished, so it hides only
                    // once the overlay has shrunk away.
                    toblurRIGHTlAYOUT.setVisibility(View.GONE);
                    // Zero alpha together with GONE means the overlay takes no touches now, and it
                    // shows nothing if it is later made visible without a fade-in.
                    DOLPHINLayoutFULL.setAlpha(0f);
                    DOLPHINLayoutFULL.setClickable(false);
                    DOLPHINLayoutFULL.setVisibility(View.GONE);

                    checkdolphinTxtActiveState();
                    checkyeastTxtActiveState();
                    checkpramoeciumTxtActiveState();
                    checkseaurchinTxtActiveState();

                    // When the check returns true, the icon stays visible but cannot be clicked.
                    // Otherwise the icon and its label are turned back on for another tap. The
                    // yeast, sea urchin and paramoecium blocks below follow the same rule.
                    if (checkdolphinTxtActiveState() == true)
                    {
                        checkdolphinTxtActiveState();
                        dolphin.setVisibility(View.VISIBLE);
                        dolphin.setClickable(false);

                    }

                    else if (checkdolphinTxtActiveState() == false)
                    {

                        dolphin.setClickable(true);
                        dolphintxt.setClickable(true);
                        dolphintxt.setEnabled(true);
                        dolphin.setVisibility(View.VISIBLE);
                        dolphintxt.setVisibility(View.VISIBLE);
                        checkdolphinTxtActiveState();
                    }

                    if (checkyeastTxtActiveState() == true)
                    {
                        yeast.setVisibility(View.VISIBLE);
                        // Only the yeast branch also brings back its gray label at this point.
                        yeasttxtGRAY.setVisibility(View.VISIBLE);
                        checkyeastTxtActiveState();
                        yeast.setClickable(false);
                    } else
                    {
                        checkyeastTxtActiveState();
                        yeasttxt.setVisibility(View.VISIBLE);
                        yeast.setVisibility(View.VISIBLE);
                        yeast.setClickable(true);
                        yeasttxt.setClickable(true);
                        yeasttxt.setEnabled(true);
                    }

                    if (checkseaurchinTxtActiveState() == true)
                    {
                        checkdolphinTxtActiveState();
                        seaurchin.setVisibility(View.VISIBLE);
                        seaurchin.setClickable(false);

                    } else if (checkseaurchinTxtActiveState() == false)
                    {
                        seaurchin.setClickable(true);
                        seaurchintxt.setClickable(true);
                        seaurchintxt.setEnabled(true);
                        seaurchin.setVisibility(View.VISIBLE);
                        seaurchintxt.setVisibility(View.VISIBLE);
                        checkdolphinTxtActiveState();
                    }

                    if (checkpramoeciumTxtActiveState() == true)
                    {
                        checkdolphinTxtActiveState();
                        paramoecium.setVisibility(View.VISIBLE);
                        paramoecium.setClickable(false);
                    } else if (checkpramoeciumTxtActiveState() == false)
                    {
                        paramoecium.setVisibility(View.VISIBLE);
                        paramoeciomtxt.setVisibility(View.VISIBLE);

                        checkdolphinTxtActiveState();

                        paramoecium.setClickable(true);
                        paramoeciomtxt.setClickable(true);
                        paramoeciomtxt.setEnabled(true);
                    }
                }
            });

            // The gray label fades in on both branches. The coloured label fades in only when the
            // check returns false.
            if (checkdolphinTxtActiveState() == true)
            {
                checkdolphinTxtActiveState();

                animAccess.runAnimationFade(dolphin, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);
                animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
            } else if (checkdolphinTxtActiveState() == false)
            {
                animAccess.runAnimationFade(dolphin, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphin, 500);

                animAccess.runAnimationFade(dolphintxt, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxt, 500);

                animAccess.runAnimationFade(dolphintxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(dolphintxtGRAY, 500);
            }

            if (checkyeastTxtActiveState() == true)
            {
                animAccess.runAnimationFade(yeast, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);

                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);
            } else
            {
                checkyeastTxtActiveState();

                animAccess.runAnimationFade(yeast, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeast, 500);

                animAccess.runAnimationFade(yeasttxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxtGRAY, 500);

                animAccess.runAnimationFade(yeasttxt, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(yeasttxt, 500);
            }
            if (checkseaurchinTxtActiveState() == true)
            {
                animAccess.runAnimationFade(seaurchin, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);

                animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);

            } else if (checkseaurchinTxtActiveState() == false)
            {
                animAccess.runAnimationFade(seaurchin, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchin, 500);

                animAccess.runAnimationFade(seaurchintxtGRAY, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxtGRAY, 500);

                animAccess.runAnimationFade(seaurchintxt, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(seaurchintxt, 500);

            }

            if (checkpramoeciumTxtActiveState() == true)
            {
                animAccess.runAnimationFade(paramoecium, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);
            } else if (checkpramoeciumTxtActiveState() == false)
            {
                animAccess.runAnimationFade(paramoecium, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoecium, 500);

                animAccess.runAnimationFade(paramoeciomtxt, 0f, 1f, 800, 500);
                animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxt, 500);
            } else
            {
                return;
            }

            // The paramoecium gray label fades in after both branches rather than inside them.
            animAccess.runAnimationFade(paramoeciomtxtGRAY, 0f, 1f, 800, 500);
            animAccess.ZoomInOutfromSmallAnimation(paramoeciomtxtGRAY, 500);

        }
    };

}
