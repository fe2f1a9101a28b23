/*
 * Builds an interactive labelling screen: it inflates a layout and looks up ten part labels, ten
 * drop slots with their texts, ten draggable texts, a submit button and navigation images into
 * parallel arrays indexed 0 to 9. It then runs a staggered entry animation and plays narration.
 * Interaction stays locked until the narration completes: only then are the DragListener created
 * and the click and drag listeners attached. The view arrays and dropDisableIndex are passed by
 * reference to ClickListener and DragListener, so all of them act on the same views and the same
 * per-slot flags.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc09;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    public Context context;
    private RelativeLayout rootContainer;

    /**
     * Indices 0 to 9 follow the same part order as droprelativeId and dragtextId, and 10 and 11
     * are the scroll containers; DragListener uses one index across relative, dropText and
     * dragText, so the orders must stay aligned.
     */
    public RelativeLayout[] relative = new RelativeLayout[12];
    public int[] relativeId = {R.id.plasmaMembrane, R.id.cellWall,
            R.id.nucleous, R.id.cytoplasm, R.id.chloroplast,
            R.id.gaulgi, R.id.lysosome, R.id.mytochondria,
            R.id.vacuole, R.id.endoplasmicReticulam,
            R.id.dropScroll, R.id.dropScrollInside};

    public ViewAnimation viewAnimation = new ViewAnimation();
    public RelativeLayout scroll;

    public int dragvalue = 99;
    public boolean audioFinish;
    public RelativeLayout header;
    public ImageView[] image = new ImageView[3];
    public int[] imageId = {R.id.navR,
            R.id.navL, R.id.shadow};

    /**
     * Indices 0 to 9 are the part labels, 10 is the submit view, and 11 and 12 are the myAns and
     * correct views styled below; DragListener enables text[10] once ten slots are filled.
     */
    public TextView[] text = new TextView[13];
    public int[] textId = {R.id.plasmaText,
            R.id.cellwallText, R.id.nucText, R.id.cytoText,
            R.id.chloroText, R.id.gaulgiText, R.id.lysoText,
            R.id.mytoText, R.id.vacText, R.id.ERDText,R.id.submit, R.id.myAns, R.id.correct};

    public RelativeLayout[] dropRelative = new RelativeLayout[10];

    public int[] droprelativeId = {R.id.plasmaMembraneDrop,
            R.id.cellWallDrops, R.id.nucleousDrop,
            R.id.cytoplasmDrop, R.id.chloroplastDrop, R.id.gaulgiDrop,
            R.id.lysosomeDrop, R.id.mytochondriaDrop,
            R.id.vacuoleDrop, R.id.endoplasmicReticulamDrop};

    public TextView[] dropText = new TextView[10];
    public int[] dropTextId = {R.id.plasmaMembraneDropText,
            R.id.cellWallDropText, R.id.nucleousDropText,
            R.id.cytoplasmDropText, R.id.chloroplastDropText,
            R.id.gaulgiDropText, R.id.lysosomeDropText,
            R.id.mytochondriaDropText, R.id.vacuoleDropText,
            R.id.endoplasmicReticulamDropText};

    public TextView[] dragText = new TextView[10];
    public int[] dragtextId = {R.id.plasMembDrag,
            R.id.cellWallDrag, R.id.nucDrag, R.id.cytodrag,
            R.id.chlorodrag, R.id.gaulgidrag, R.id.lysodrag,
            R.id.mytodrag, R.id.vaculdrag, R.id.endodrag,};
    /**
     * One flag per drop slot, 0 until DragListener sets it to 1 on the first drop into that slot;
     * this same array is passed to ClickListener.
     */
    public int[] dropDisableIndex = {0,0,0,0,0,0,0,0,0,0};
    public ClickListener click;
    public DragListener drag;

    public CustomView(Context context) {
        super(context);

        LayoutInflater minflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and then attached with addView, so the findViewById calls
        // below search this layout.
        rootContainer = (RelativeLayout) minflator.inflate(R.layout.cbse_g09_s02_l05_t01_sc01, null);

        addView(rootContainer);

        // Each lookup loop reads the id array at the same index, so an id array shorter than its
        // view array throws ArrayIndexOutOfBoundsException here.
        for (int pos = 0; pos < relative.length; pos++) {
            relative[pos] = (RelativeLayout) findViewById(relativeId[pos]);
        }

        for (int pos = 0; pos < dropRelative.length; pos++) {
            dropRelative[pos] = (RelativeLayout) findViewById(droprelativeId[pos]);
        }

        header = (RelativeLayout) findViewById(R.id.headerBar);

        LinearLayout upperRow = (LinearLayout) findViewById(R.id.upperRow);
        LinearLayout lowerRow = (LinearLayout) findViewById(R.id.lowerRow);

        for (int pos = 0; pos < dragText.length; pos++) {
            dragText[pos] = (TextView) findViewById(dragtextId[pos]);
        }

        for (int pos = 0; pos < dropText.length; pos++) {
            dropText[pos] = (TextView) findViewById(dropTextId[pos]);
        }

        for (int pos = 0; pos < text.length; pos++) {
            text[pos] = (TextView) findViewById(textId[pos]);
        }

        for (int pos = 0; pos < image.length; pos++) {
            image[pos] = (ImageView) findViewById(imageId[pos]);
        }

        // UiHelper.setBackgroundColorAndNextIndex applies "#3949ab" to each drop text; its result is the next index
        for (int i = 0; i < dropText.length; i = UiHelper.setBackgroundColorAndNextIndex("#3949ab", dropText[i], i, 1)) {
        }

        // "#66aec0c2" is the same RGB as bClr with a partial alpha in front, used for the myAns
        // and correct backgrounds.
        String bClr = "#aec0c2", bClrTrans = "#66aec0c2";
        (text[11]).setBackground(MediaHelper.createColoredRoundButtonDrawable(bClrTrans, bClr, 0));
        (text[12]).setBackground(MediaHelper.createColoredRoundButtonDrawable(bClrTrans, bClr, 0));

        // Created now with the shared arrays, but only attached as a listener once the narration
        // completes in playAudio.
        click = new ClickListener(this,relative, text, dragText,
                dropText, dropRelative, image,
                dropDisableIndex);

        LinearLayout hor_outer_layout_id = (LinearLayout) findViewById(R.id.hor_outer_layout_id);


        // Submit starts dimmed and disabled; DragListener restores alpha 1 and enables it when its
        // drop count reaches 10.
        text[10].setAlpha(0.6f);
        text[10].setEnabled(false);
        image[2].setScaleType(ImageView.ScaleType.FIT_XY);
        // Started before the animations; its completion callback is what unlocks dragging and
        // clicking.
        playAudio("cbse_g09_s02_l05_t01_sc01");
        // Worked timeline: after 400 ms the upper row moves from 960 scaled px to -60 over 1000
        // ms, then ViewAnimation eases it back to 0 over 400 ms; the lower row mirrors this from
        // the left.
        viewAnimation.translate(upperRow, MkWidgetUtil.getDpAsPerResolutionX(960), -60, 0, 0, 1000, 400);
        viewAnimation.translate(lowerRow, MkWidgetUtil.getDpAsPerResolutionX(-960), 60, 0, 0, 1000, 400);


        // Alpha stays at 1, so the header only slides from -80 scaled px down to 0 over 800 ms,
        // starting at 1800 ms.
        viewAnimation.alphaTrans(header, (float) 1., (float) 1., 0, 0, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 800, 1800, 800, 1800);
        for (int i = 0; i < 10; i++)
            viewAnimation.alphaanimation(dropRelative[i], 500, (float) 0.0, (float) 1.0, 1, 1800);

        // The drop slots fade in at 1800 ms, then this row slides in at 2400 ms with the
        // navigation arrows, and the submit view follows at 3600 ms.
        viewAnimation.translate(hor_outer_layout_id, MkWidgetUtil.getDpAsPerResolutionX(900), -1300, 0, 0, 1000, 2400);
        viewAnimation.alphaanimation(image[0], 500, (float) 0.0, (float) 1.0, 1, 2400);
        viewAnimation.alphaanimation(image[1], 500, (float) 0.0, (float) 1.0, 1, 2400);

        viewAnimation.alphaTrans(text[10], (float) 1., (float) 1., 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), 0, 800, 3600, 800, 3600);


        // When the screen is destroyed, disposeAll runs first and then the shared main player is
        // released.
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
     * Must run only after audioFinish is true, because the DragListener constructor attaches
     * long-click listeners only when the flag it receives is true. Each call builds a new listener
     * with fresh counters.
     */
    public void dragCall() {
        drag = new DragListener(this,relative, text,
                dragText, dropText, dropRelative, image, audioFinish, dropDisableIndex);

    }

    public void playAudio(String playIndex) {
        MediaHelper.playMusic(playIndex, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The order matters: the flag is set first so that dragCall passes true, and
                // dragCall must run before the loop so that drag is not null when it is attached.
                audioFinish = true;
                dragCall();
                for (int j = 0; j < 10; j++) {
                    relative[j].
                            setOnClickListener(click);
                    dropRelative[j].setOnDragListener(drag);
                    text[10].setOnClickListener(click);
                }
            }
        });
    }

}
