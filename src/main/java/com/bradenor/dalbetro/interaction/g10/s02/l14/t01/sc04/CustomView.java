/*
 * Runs a quiz screen of four buttons, each opening a panel where fuel tiles must be dragged into a
 * required order across three slots. The constructor inflates the layout, and loadContainer finds
 * the views, plays a voice clip, animates the buttons in and attaches listeners. OnTouchListner
 * opens and closes panels and, while a panel has no correct tile yet, re-deals its tiles so that
 * no tile starts in the slot checked for it. OnLongClickListner records the pressed tile's picture
 * and label and starts a drag. MyDragListener swaps picture and label between the dragged and
 * target tiles, then locks each slot whose label matches its expected text.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t01.sc04;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Extends MSView and keeps all of its state in public fields that the three inner listener classes
 * read and write. The listener classes have no fields of their own, so every instance of one
 * listener type behaves the same, and giving each view its own instance changes nothing.
 */
public class CustomView extends MSView {

    /**
     * ImageViews inside the tiles. A long press reads a tile's bitmap from here, and a drop writes
     * the swapped bitmaps back, so the picture travels with the label while the tile views stay in
     * their slots. The rightTop names ending in 1 form one row of the right-top panel, and the
     * plain rightTop names form the other.
     */
    public ImageView imgWood, imgLPG, imgCoal, leftBottom_imgWood, leftBottom_imgLPG, leftBottom_imgCoal, rightBottom_imgDiesel, rightBottom_imgLPG, rightBottom_imgCoal, rightTop_imgEthanol1, rightTop_imgLPG1, rightTop_imgCoal1, rightTop_imgWood, rightTop_imgLPG, rightTop_imgCoal;
    /**
     * Three kinds of container per panel. The four panel roots are hidden by resetViews and shown
     * by the buttons. The First/Second/Third containers are the slots whose first child the drop
     * check grades. The boxes named after each fuel are repainted on long press and on re-deal.
     * The leftBottom_relativeLayoutImgTv tiles at the end of this list are draggable tiles like
     * those declared next.
     */
    public RelativeLayout relativeLayoutLeftTop, relativeLayoutLeftBottom, relativeLayoutRightBottom, relativeLayoutRightTop, relativeLayoutWood, relativeLayoutLPG, relativeLayoutCoal,relativeLayoutImgTvFirstWood,relativeLayoutImgTvSecondLPG,relativeLayoutImgTvThirdCoal, leftBottom_relativeLayoutWood, leftBottom_relativeLayoutLPG, leftBottom_relativeLayoutCoal,leftBottom_relativeLayoutImgTvFirstWood,leftBottom_relativeLayoutImgTvSecondLPG,leftBottom_relativeLayoutImgTvThirdCoal, rightBottom_relativeLayoutDiesel, rightBottom_relativeLayoutLPG, rightBottom_relativeLayoutCoal,rightBottom_relativeLayoutImgTvFirstDiesel,rightBottom_relativeLayoutImgTvSecondLPG,rightBottom_relativeLayoutImgTvThirdCoal, rightTop_relativeLayoutEthanol1, rightTop_relativeLayoutLPG1, rightTop_relativeLayoutCoal1,rightTop_relativeLayoutImgTvFirstEthanol1,rightTop_relativeLayoutImgTvSecondLPG1,rightTop_relativeLayoutImgTvThirdCoal1, rightTop_relativeLayoutWood, rightTop_relativeLayoutLPG, rightTop_relativeLayoutCoal,rightTop_relativeLayoutImgTvFirstWood,rightTop_relativeLayoutImgTvSecondLPG,rightTop_relativeLayoutImgTvThirdCoal, leftBottom_relativeLayoutImgTvWood,leftBottom_relativeLayoutImgTvLPG,leftBottom_relativeLayoutImgTvCoal;

    /**
     * Draggable tiles, each carrying both a long-click and a drag listener, so each one is a drag
     * source and a drop target. A tile is the child that the re-deal places into a slot. The drop
     * check reads the tile's child at index 1 as its label and repaints its child at index 0.
     */
    public RelativeLayout rightBottom_relativeLayoutImgTvDiesel,rightBottom_relativeLayoutImgTvLPG,rightBottom_relativeLayoutImgTvCoal,relativeLayoutImgTvWood,relativeLayoutImgTvLPG,relativeLayoutImgTvCoal,rightTop_relativeLayoutImgTvEthanol1,rightTop_relativeLayoutImgTvLPG1,rightTop_relativeLayoutImgTvCoal1,rightTop_relativeLayoutImgTvWood,rightTop_relativeLayoutImgTvLPG,rightTop_relativeLayoutImgTvCoal,rightTop_relativeLayoutWoodShadow;
    /**
     * Shuffle buffers for the left-top panel and for the suffix-1 row of the right-top panel. They
     * are rebuilt on every re-deal, so they hold only the order of the latest deal.
     */
    public ArrayList<RelativeLayout> relativeLayouts,rightTop_relativeLayouts1;
    /**
     * Shuffle buffers for the left-bottom and right-bottom panels and for the second right-top
     * row, rebuilt on every re-deal of their panel.
     */
    public ArrayList<RelativeLayout> leftBottom_relativeLayouts,rightBottom_relativeLayouts,rightTop_relativeLayouts;

    /**
     * Root of the inflated layout. It is added to this view, so the findViewById lookups in
     * loadContainer search inside it.
     */
    public RelativeLayout rootContainer;

    public float dX,dY;
    /**
     * Text carried through one drag. dragtext is the dragged tile's label, set on long press.
     * swapText is the target's label, saved before the drop overwrites it. droptext1, droptext2
     * and droptext3 are the left-top Wood, Coal and LPG tile labels, read at the start of each
     * drop.
     */
    public String dragtext="",droptext1="",swapText="",droptext2="",droptext3="";
    /**
     * The first four views are the panel buttons. The last three are the labels inside the
     * left-top tiles, which a drop swaps and the drop check reads through the slot's children.
     */
    public TextView textViewLeftTop,textViewLeftBottom,textViewRightTop,textViewRightBottom,textViewWood,textViewLPG,textViewCoal;
    /**
     * Question headers, filled once with HTML-formatted text at the end of loadContainer.
     */
    public TextView tvLeftTop_Question,tvLeftBottom_Question,tvRightBottom_Question,tvRightTop_Question1,tvRightTop_Question;
    /**
     * Close controls. Each one calls resetViews on release, and imageViewCloseOverlay3 also clears
     * valWood, valLPG and valCoal.
     */
    public ImageView imageViewCloseOverlay1,imageViewCloseOverlay2,imageViewCloseOverlay4,imageViewCloseOverlay3;

    public TextView leftBottom_textViewWood,leftBottom_textViewLPG,leftBottom_textViewCoal;
    public TextView rightBottom_textViewDiesel,rightBottom_textViewLPG,rightBottom_textViewCoal;
    public TextView rightTop_textViewEthanol1,rightTop_textViewLPG1,rightTop_textViewCoal1,rightTop_textViewWood,rightTop_textViewLPG,rightTop_textViewCoal;
    /**
     * Slot flags for the left-top panel, set to 1 when a drop finds First, Second or Third holding
     * its expected label. The drop check only ever sets them to 1.
     */
    public int lfttop1,lfttop2,lfttop3;
    /**
     * Slot flags for the left-bottom panel, with the same meaning and lifetime as lfttop1 to
     * lfttop3.
     */
    public int lftbtm1,lftbtm2,lftbtm3;
    /**
     * Slot flags for the right-bottom panel, with the same meaning and lifetime as lfttop1 to
     * lfttop3.
     */
    public int rgtbtm1,rgtbtm2,rgtbtm3;
    /**
     * Per-panel counts, where only zero versus non-zero matters. At zero, ACTION_DOWN re-deals the
     * panel and resetViews empties its slots. Once the count is non-zero, both leave the panel's
     * current arrangement and its locked tiles in place.
     */
    public int count1,count2,count3,count4;
    /**
     * Flags for the suffix-1 row of the right-top panel. valWood, valLPG and valCoal are set when
     * First, Second and Third hold "Ethanol", "Coal" and "LPG", in that order. Releasing
     * imageViewCloseOverlay3 clears them, and count4 rises only when all three are 1.
     */
    public int valWood,valLPG,valCoal;
    /**
     * imageDrag is the dragged tile's bitmap, taken at long press. imageDrop is the target's
     * previous bitmap, saved during the drop and handed to the dragged tile to complete the swap.
     */
    public Bitmap  imageDrag,imageDrop;
    /**
     * Labels of the other panels' tiles, captured at the start of each drop before any tile is
     * overwritten. The 11/21/31 set belongs to the suffix-1 right-top row.
     */
    public String  leftBottom_droptext1 = "",leftBottom_droptext2 = "",leftBottom_droptext3 = "",rightBottom_droptext1 = "",rightBottom_droptext2 = "",rightBottom_droptext3 = "",rightTop_droptext11 = "",rightTop_droptext21 = "",rightTop_droptext31 = "",rightTop_droptext1 = "",rightTop_droptext2 = "",rightTop_droptext3 = "";
    /**
     * Made visible only when all three suffix-1 row flags are 1.
     */
    public RelativeLayout leftTop_relativeLayoutSecond;
    /**
     * Builds the screen in a fixed order: inflate and attach the layout, wire the views, then
     * register cleanup with MediaHelper.setScreenListener. That listener calls disposeAll and
     * MediaHelper.releaseMainPlayer when its onScreenDestroy fires.
     */
    public CustomView(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root is inflated with a null parent, so its layout_ attributes are not turned into
        // layout params. addView then gives it this view's default params.
        rootContainer = (RelativeLayout) layoutInflater.inflate(R.layout.activity_source_of_energy_t1, null);
        addView(rootContainer);
        // Must run after addView, because every lookup in loadContainer searches through the
        // attached root.
        loadContainer();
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
     * Resolves every view id into the fields, then starts the intro. The panel buttons animate in
     * at once but receive touch listeners only when the voice clip completes, so no panel can open
     * while it plays. The close overlays, tiles and question texts are wired immediately.
     */
    private void loadContainer(){

        // All lookups come before the listener and animation calls further down, which dereference
        // these fields.
        textViewLeftTop = (TextView) findViewById(R.id.textLeftTop);
        textViewLeftBottom  = (TextView) findViewById(R.id.textLeftBottom);
        textViewRightTop  = (TextView) findViewById(R.id.textRightTop);
        textViewRightBottom  = (TextView) findViewById(R.id.textRightBottom);

        tvLeftTop_Question = (TextView) findViewById(R.id.tvLeftTop_Question);
        tvLeftBottom_Question = (TextView) findViewById(R.id.tvLeftBottom_Question);
        tvRightBottom_Question = (TextView) findViewById(R.id.tvRightBottom_Question);
        tvRightTop_Question1 = (TextView) findViewById(R.id.tvRightTop_Question1);
        tvRightTop_Question = (TextView) findViewById(R.id.tvRightTop_Question);

        textViewWood = (TextView) findViewById(R.id.textViewWood);
        textViewLPG = (TextView) findViewById(R.id.textViewLPG);
        textViewCoal = (TextView) findViewById(R.id.textViewCoal);

        leftBottom_textViewWood = (TextView) findViewById(R.id.leftBottom_textViewWood);
        leftBottom_textViewLPG = (TextView) findViewById(R.id.leftBottom_textViewLPG);
        leftBottom_textViewCoal = (TextView) findViewById(R.id.leftBottom_textViewCoal);

        rightBottom_textViewDiesel = (TextView) findViewById(R.id.rightBottom_textViewDiesel);
        rightBottom_textViewLPG = (TextView) findViewById(R.id.rightBottom_textViewLPG);
        rightBottom_textViewCoal = (TextView) findViewById(R.id.rightBottom_textViewCoal);

        rightTop_textViewEthanol1 = (TextView) findViewById(R.id.rightTop_textViewEthanol1);
        rightTop_textViewLPG1 = (TextView) findViewById(R.id.rightTop_textViewLPG1);
        rightTop_textViewCoal1 = (TextView) findViewById(R.id.rightTop_textViewCoal1);
        rightTop_textViewWood = (TextView) findViewById(R.id.rightTop_textViewWood);
        rightTop_textViewLPG = (TextView) findViewById(R.id.rightTop_textViewLPG);
        rightTop_textViewCoal = (TextView) findViewById(R.id.rightTop_textViewCoal);

        imageViewCloseOverlay1 = (ImageView) findViewById(R.id.imageViewCloseOverlay1);
        imageViewCloseOverlay2 = (ImageView) findViewById(R.id.imageViewCloseOverlay2);
        imageViewCloseOverlay4 = (ImageView) findViewById(R.id.imageViewCloseOverlay4);
        imageViewCloseOverlay3 = (ImageView) findViewById(R.id.imageViewCloseOverlay3);

        leftTop_relativeLayoutSecond = (RelativeLayout) findViewById(R.id.leftTop_relativeLayoutSecond);
        relativeLayoutLeftTop = (RelativeLayout) findViewById(R.id.relativeLayoutLeftTop);
        relativeLayoutLeftBottom = (RelativeLayout) findViewById(R.id.relativeLayoutLeftBottom);
        relativeLayoutRightBottom = (RelativeLayout) findViewById(R.id.relativeLayoutRightBottom);
        relativeLayoutRightTop = (RelativeLayout) findViewById(R.id.relativeLayoutRightTop);

        relativeLayoutWood = (RelativeLayout) findViewById(R.id.relativeLayoutWood);
        relativeLayoutLPG = (RelativeLayout) findViewById(R.id.relativeLayoutLPG);
        relativeLayoutCoal = (RelativeLayout) findViewById(R.id.relativeLayoutCoal);

        relativeLayoutImgTvWood = (RelativeLayout) findViewById(R.id.relativeLayoutImgTvWood);
        relativeLayoutImgTvLPG = (RelativeLayout) findViewById(R.id.relativeLayoutImgTvLPG);
        relativeLayoutImgTvCoal = (RelativeLayout) findViewById(R.id.relativeLayoutImgTvCoal);

        relativeLayoutImgTvFirstWood = (RelativeLayout) findViewById(R.id.relativeLayoutImgTvFirstWood);
        relativeLayoutImgTvSecondLPG = (RelativeLayout) findViewById(R.id.relativeLayoutImgTvSecondLPG);
        relativeLayoutImgTvThirdCoal = (RelativeLayout) findViewById(R.id.relativeLayoutImgTvThirdCoal);

        leftBottom_relativeLayoutWood = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutWood);
        leftBottom_relativeLayoutLPG = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutLPG);
        leftBottom_relativeLayoutCoal = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutCoal);

        leftBottom_relativeLayoutImgTvWood = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutImgTvWood);
        leftBottom_relativeLayoutImgTvLPG = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutImgTvLPG);
        leftBottom_relativeLayoutImgTvCoal = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutImgTvCoal);

        leftBottom_relativeLayoutImgTvFirstWood = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutImgTvFirstWood);
        leftBottom_relativeLayoutImgTvSecondLPG = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutImgTvSecondLPG);
        leftBottom_relativeLayoutImgTvThirdCoal = (RelativeLayout) findViewById(R.id.leftBottom_relativeLayoutImgTvThirdCoal);

        rightBottom_relativeLayoutDiesel = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutDiesel);
        rightBottom_relativeLayoutLPG = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutLPG);
        rightBottom_relativeLayoutCoal = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutCoal);

        rightBottom_relativeLayoutImgTvDiesel = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutImgTvDiesel);
        rightBottom_relativeLayoutImgTvLPG = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutImgTvLPG);
        rightBottom_relativeLayoutImgTvCoal = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutImgTvCoal);

        rightBottom_relativeLayoutImgTvFirstDiesel = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutImgTvFirstDiesel);
        rightBottom_relativeLayoutImgTvSecondLPG = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutImgTvSecondLPG);
        rightBottom_relativeLayoutImgTvThirdCoal = (RelativeLayout) findViewById(R.id.rightBottom_relativeLayoutImgTvThirdCoal);

        rightTop_relativeLayoutEthanol1 = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutEthanol1);
        rightTop_relativeLayoutLPG1 = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutLPG1);
        rightTop_relativeLayoutCoal1 = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutCoal1);

        rightTop_relativeLayoutImgTvEthanol1 = (RelativeLayout) findViewById(R.id.rightTop__relativeLayoutImgTvEthanol1);
        rightTop_relativeLayoutImgTvLPG1 = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvLPG1);
        rightTop_relativeLayoutImgTvCoal1 = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvCoal1);

        rightTop_relativeLayoutImgTvFirstEthanol1 = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvFirstEthanol1);
        rightTop_relativeLayoutImgTvSecondLPG1 = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvSecondLPG1);
        rightTop_relativeLayoutImgTvThirdCoal1 = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvThirdCoal1);

        rightTop_relativeLayoutWood = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutWood);
        rightTop_relativeLayoutLPG = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutLPG);
        rightTop_relativeLayoutCoal = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutCoal);

        rightTop_relativeLayoutImgTvWood = (RelativeLayout) findViewById(R.id.rightTop__relativeLayoutImgTvWood);
        rightTop_relativeLayoutImgTvLPG = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvLPG);
        rightTop_relativeLayoutImgTvCoal = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvCoal);

        rightTop_relativeLayoutImgTvFirstWood = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvFirstWood);
        rightTop_relativeLayoutImgTvSecondLPG = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvSecondLPG);
        rightTop_relativeLayoutImgTvThirdCoal = (RelativeLayout) findViewById(R.id.rightTop_relativeLayoutImgTvThirdCoal);

        imgWood = (ImageView) findViewById(R.id.imgWood);
        imgLPG= (ImageView) findViewById(R.id.imgLPG);
        imgCoal= (ImageView) findViewById(R.id.imgCoal);

        leftBottom_imgWood = (ImageView) findViewById(R.id.leftBottom_imgWood);
        leftBottom_imgLPG = (ImageView) findViewById(R.id.leftBottom_imgLPG);
        leftBottom_imgCoal = (ImageView) findViewById(R.id.leftBottom_imgCoal);

        rightBottom_imgDiesel = (ImageView) findViewById(R.id.rightBottom_imgDiesel);
        rightBottom_imgLPG = (ImageView) findViewById(R.id.rightBottom_imgLPG);
        rightBottom_imgCoal = (ImageView) findViewById(R.id.rightBottom_imgCoal);

        rightTop_imgEthanol1 = (ImageView) findViewById(R.id.rightTop_imgEthanol1);
        rightTop_imgLPG1 = (ImageView) findViewById(R.id.rightTop_imgLPG1);
        rightTop_imgCoal1 = (ImageView) findViewById(R.id.rightTop_imgCoal1);
        rightTop_imgWood = (ImageView) findViewById(R.id.rightTop_imgWood);
        rightTop_imgLPG= (ImageView) findViewById(R.id.rightTop_imgLPG);
        rightTop_imgCoal= (ImageView) findViewById(R.id.rightTop_imgCoal);

        // If this completion callback is never invoked, the four buttons never get a touch
        // listener and no panel can be opened.
        MediaHelper.playMusic("cbse_g10_s02_l14_vo3_sfx", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                textViewLeftTop.setOnTouchListener(new OnTouchListner());
                textViewLeftBottom.setOnTouchListener(new OnTouchListner());
                textViewRightTop.setOnTouchListener(new OnTouchListner());
                textViewRightBottom.setOnTouchListener(new OnTouchListner());

            }
        });

        // Each button fades from alpha 0 to 1 and slides back to its laid-out place, both over 800
        // ms after a 200 ms delay. The signs set the start direction: left-top starts at (-35,
        // -69) and right-bottom at (35, 69), so each button enters from its own corner.
        risingScreenAnimation(textViewLeftTop,0f,1f,800,200,800,200,-35,0,-69,0,true);
        risingScreenAnimation(textViewLeftBottom,0f,1f,800,200,800,200,-35,0,69,0,true);
        risingScreenAnimation(textViewRightTop,0f,1f,800,200,800,200,35,0,-69,0,true);
        risingScreenAnimation(textViewRightBottom,0f,1f,800,200,800,200,35,0,69,0,true);

        // The close overlays respond from the start, independent of the voice clip.
        imageViewCloseOverlay1.setOnTouchListener(new OnTouchListner());
        imageViewCloseOverlay2.setOnTouchListener(new OnTouchListner());
        imageViewCloseOverlay4.setOnTouchListener(new OnTouchListner());
        imageViewCloseOverlay3.setOnTouchListener(new OnTouchListner());

        // A long press on any tile starts a drag of that tile.
        relativeLayoutImgTvWood.setOnLongClickListener(new OnLongClickListner());
        relativeLayoutImgTvLPG.setOnLongClickListener(new OnLongClickListner());
        relativeLayoutImgTvCoal.setOnLongClickListener(new OnLongClickListner());
        leftBottom_relativeLayoutImgTvWood.setOnLongClickListener(new OnLongClickListner());
        leftBottom_relativeLayoutImgTvLPG.setOnLongClickListener(new OnLongClickListner());
        leftBottom_relativeLayoutImgTvCoal.setOnLongClickListener(new OnLongClickListner());
        rightBottom_relativeLayoutImgTvDiesel.setOnLongClickListener(new OnLongClickListner());
        rightBottom_relativeLayoutImgTvLPG.setOnLongClickListener(new OnLongClickListner());
        rightBottom_relativeLayoutImgTvCoal.setOnLongClickListener(new OnLongClickListner());
        rightTop_relativeLayoutImgTvEthanol1.setOnLongClickListener(new OnLongClickListner());
        rightTop_relativeLayoutImgTvLPG1.setOnLongClickListener(new OnLongClickListner());
        rightTop_relativeLayoutImgTvCoal1.setOnLongClickListener(new OnLongClickListner());
        rightTop_relativeLayoutImgTvWood.setOnLongClickListener(new OnLongClickListner());
        rightTop_relativeLayoutImgTvLPG.setOnLongClickListener(new OnLongClickListner());
        rightTop_relativeLayoutImgTvCoal.setOnLongClickListener(new OnLongClickListner());

        // The drag listener acts only on ACTION_DROP, and the drop target is the tile this
        // listener is registered on.
        relativeLayoutImgTvWood.setOnDragListener(new MyDragListener());
        relativeLayoutImgTvLPG.setOnDragListener(new MyDragListener());
        relativeLayoutImgTvCoal.setOnDragListener(new MyDragListener());
        leftBottom_relativeLayoutImgTvWood.setOnDragListener(new MyDragListener());
        leftBottom_relativeLayoutImgTvLPG.setOnDragListener(new MyDragListener());
        leftBottom_relativeLayoutImgTvCoal.setOnDragListener(new MyDragListener());
        rightBottom_relativeLayoutImgTvDiesel.setOnDragListener(new MyDragListener());
        rightBottom_relativeLayoutImgTvLPG.setOnDragListener(new MyDragListener());
        rightBottom_relativeLayoutImgTvCoal.setOnDragListener(new MyDragListener());
        rightTop_relativeLayoutImgTvEthanol1.setOnDragListener(new MyDragListener());
        rightTop_relativeLayoutImgTvLPG1.setOnDragListener(new MyDragListener());
        rightTop_relativeLayoutImgTvCoal1.setOnDragListener(new MyDragListener());
        rightTop_relativeLayoutImgTvWood.setOnDragListener(new MyDragListener());
        rightTop_relativeLayoutImgTvLPG.setOnDragListener(new MyDragListener());
        rightTop_relativeLayoutImgTvCoal.setOnDragListener(new MyDragListener());

        // Html.fromHtml turns the font tags into coloured spans and the br tag into a line break.
        tvLeftTop_Question.setText(Html.fromHtml("Arrange these fuels in <font color='#ffffff'>decreasing order</font><br/>of calorific value."));
        tvLeftBottom_Question.setText(Html.fromHtml("Arrange these fuels in <font color='#ffffff'>decreasing order</font><br/>of smoke produced when burnt."));
        tvRightBottom_Question.setText(Html.fromHtml("Arrange these fuels in <font color='#ffffff'>decreasing order</font><br/>of ignition temperature."));
        tvRightTop_Question1.setText(Html.fromHtml("Arrange these fuels in <font color='#ffffff'>increasing order</font><br/>of ease of availability."));
        tvRightTop_Question.setText(Html.fromHtml("Arrange these fuels in <font color='#ffffff'>increasing order</font> of cost."));
    }

    /**
     * Disables the four panel buttons once one is released. A disabled view does not pass touches
     * to its OnTouchListener, so no button reacts until resetViews enables them again.
     */
    public void hideText(){
        textViewLeftTop.setEnabled(false);
        textViewLeftBottom.setEnabled(false);
        textViewRightBottom.setEnabled(false);
        textViewRightTop.setEnabled(false);
    }
    /**
     * Moves tiles during a re-deal. It empties the first two slots, puts viewTwo in
     * relativeLayoutTwo and viewThree in relativeLayoutThree, and adds viewFour to
     * relativeLayoutFour without emptying it. Emptying comes first because the tiles being placed
     * may already sit in those two slots, and addView on a view that already has a parent throws
     * IllegalStateException. Callers pass null for the fourth slot and view when only two slots
     * change.
     */
    public void notSetToCorrectPosition(RelativeLayout relativeLayoutTwo,RelativeLayout relativeLayoutThree, RelativeLayout relativeLayoutFour, View viewTwo, View viewThree, View viewFour){

        relativeLayoutTwo.removeAllViews();
        relativeLayoutThree.removeAllViews();
        relativeLayoutTwo.addView(viewTwo);
        relativeLayoutThree.addView(viewThree);
        if(relativeLayoutFour != null)
            relativeLayoutFour.addView(viewFour);
    }

    /**
     * Closes whichever panel is open. It re-enables the four buttons, hides all four panels and,
     * for each panel whose count is zero, empties its slots.
     */
    public void resetViews(){

        textViewLeftTop.setEnabled(true);
        textViewLeftBottom.setEnabled(true);
        textViewRightBottom.setEnabled(true);
        textViewRightTop.setEnabled(true);
        relativeLayoutLeftTop.setVisibility(View.INVISIBLE);
        relativeLayoutLeftBottom.setVisibility(View.INVISIBLE);
        relativeLayoutRightBottom.setVisibility(View.INVISIBLE);
        relativeLayoutRightTop.setVisibility(View.INVISIBLE);

        // Emptying the slots leaves the tiles without a parent, which the next ACTION_DOWN on that
        // button needs, because it adds them to slots again. With a non-zero count, the slots and
        // their locked tiles are kept and no re-deal happens.
        if(count1==0){
            relativeLayoutImgTvFirstWood.removeAllViews();
            relativeLayoutImgTvSecondLPG.removeAllViews();
            relativeLayoutImgTvThirdCoal.removeAllViews();
        }

        if(count2==0){
            leftBottom_relativeLayoutImgTvFirstWood.removeAllViews();
            leftBottom_relativeLayoutImgTvSecondLPG.removeAllViews();
            leftBottom_relativeLayoutImgTvThirdCoal.removeAllViews();

        }

        if(count3==0){
            rightBottom_relativeLayoutImgTvFirstDiesel.removeAllViews();
            rightBottom_relativeLayoutImgTvSecondLPG.removeAllViews();
            rightBottom_relativeLayoutImgTvThirdCoal.removeAllViews();

        }

        if(count4==0){
            rightTop_relativeLayoutImgTvFirstEthanol1.removeAllViews();
            rightTop_relativeLayoutImgTvSecondLPG1.removeAllViews();
            rightTop_relativeLayoutImgTvThirdCoal1.removeAllViews();
            rightTop_relativeLayoutImgTvFirstWood.removeAllViews();
            rightTop_relativeLayoutImgTvSecondLPG.removeAllViews();
            rightTop_relativeLayoutImgTvThirdCoal.removeAllViews();
        }
    }

    /**
     * Handles presses on the four panel buttons and the four close overlays. ACTION_DOWN
     * highlights a button and, while that panel's count is zero, deals its tiles. ACTION_UP
     * disables the buttons and then either shows the matching panel or closes through resetViews.
     */
    public class OnTouchListner implements View.OnTouchListener{

        private OnTouchListner() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN and ACTION_UP do anything. Moves and cancels have no effect but are
            // still consumed by the return at the end.
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:

                    // Pressed highlight for the panel buttons; ACTION_UP restores the white fill.
                    if(v == textViewLeftTop || v==textViewLeftBottom ||  v == textViewRightBottom || v== textViewRightTop){
                        v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFDDB5", 0));
                    }
                        // Re-deal for the left-top panel, whose drop check expects "LPG", "Coal"
                        // and "Wood" in First, Second and Third. The three tiles are taken out of
                        // their starting slots, shuffled, and placed so that none ends in the slot
                        // checked for it.
                        if(v == textViewLeftTop &&  count1==0){

                            relativeLayouts=new ArrayList<>();

                            Objects.toString(relativeLayoutImgTvWood);
                            Objects.toString(relativeLayoutImgTvLPG);
                            Objects.toString(relativeLayoutImgTvCoal);


                            relativeLayouts.add(relativeLayoutImgTvWood);
                            relativeLayouts.add(relativeLayoutImgTvLPG);
                            relativeLayouts.add(relativeLayoutImgTvCoal);

                            // Removal comes before the re-add so the tiles have no parent when
                            // added again. Removing a view that a slot does not hold has no
                            // effect.
                            relativeLayoutImgTvFirstWood.removeView(relativeLayoutImgTvWood);
                            relativeLayoutImgTvSecondLPG.removeView(relativeLayoutImgTvLPG);
                            relativeLayoutImgTvThirdCoal.removeView(relativeLayoutImgTvCoal);

                            // The shuffle yields one of six orders, and the tile at index i is the
                            // candidate for slot i.
                            Collections.shuffle(relativeLayouts);

                            Objects.toString(relativeLayouts.get(0));
                            Objects.toString(relativeLayouts.get(1));
                            Objects.toString(relativeLayouts.get(2));

                            // A tile is placed only if it is not the one its slot is checked for:
                            // index 0 not LPG, index 1 not Coal, index 2 not Wood. The fix-ups
                            // below fill any slot left empty.
                            if(relativeLayouts.get(0)!=relativeLayoutImgTvLPG)
                                relativeLayoutImgTvFirstWood.addView(relativeLayouts.get(0));
                            if(relativeLayouts.get(1)!=relativeLayoutImgTvCoal)
                                relativeLayoutImgTvSecondLPG.addView(relativeLayouts.get(1));
                            if(relativeLayouts.get(2)!=relativeLayoutImgTvWood)
                                relativeLayoutImgTvThirdCoal.addView(relativeLayouts.get(2));



                            // Full match, order LPG, Coal, Wood: all three adds were skipped, so
                            // this call puts Coal in First, Wood in Second and LPG in Third, none
                            // in its checked slot.
                            if(relativeLayouts.get(0)==relativeLayoutImgTvLPG && relativeLayouts.get(1)==relativeLayoutImgTvCoal && relativeLayouts.get(2)==relativeLayoutImgTvWood)
                                notSetToCorrectPosition(relativeLayoutImgTvFirstWood,relativeLayoutImgTvSecondLPG,relativeLayoutImgTvThirdCoal,relativeLayouts.get(1),relativeLayouts.get(2),relativeLayouts.get(0));
                            else if(relativeLayouts.get(0)!=relativeLayoutImgTvLPG&&relativeLayouts.get(1)!=relativeLayoutImgTvCoal) {
                                if(relativeLayouts.get(2)==relativeLayoutImgTvWood)
                                    notSetToCorrectPosition(relativeLayoutImgTvSecondLPG, relativeLayoutImgTvThirdCoal, null, relativeLayouts.get(2), relativeLayouts.get(1), null);
                            }
                            else{
                                // Reached for the two orders where exactly one of index 0 is LPG
                                // or index 1 is Coal holds. First and Second exchange tiles: LPG,
                                // Wood, Coal ends as Wood, LPG, Coal, and Wood, Coal, LPG ends as
                                // Coal, Wood, LPG.
                                notSetToCorrectPosition(relativeLayoutImgTvFirstWood, relativeLayoutImgTvSecondLPG,null, relativeLayouts.get(1), relativeLayouts.get(0), null);
                            }
                        }
                        else  if(v == textViewLeftBottom && count2==0){
                            leftBottom_relativeLayouts=new ArrayList<>();

                            leftBottom_relativeLayouts.add(leftBottom_relativeLayoutImgTvWood);
                            leftBottom_relativeLayouts.add(leftBottom_relativeLayoutImgTvLPG);
                            leftBottom_relativeLayouts.add(leftBottom_relativeLayoutImgTvCoal);

                            leftBottom_relativeLayoutImgTvFirstWood.removeView(leftBottom_relativeLayoutImgTvWood);
                            leftBottom_relativeLayoutImgTvSecondLPG.removeView(leftBottom_relativeLayoutImgTvLPG);
                            leftBottom_relativeLayoutImgTvThirdCoal.removeView(leftBottom_relativeLayoutImgTvCoal);

                            Collections.shuffle(leftBottom_relativeLayouts);
                            // The skip tests are index 0 not Wood, index 1 not Coal and index 2
                            // not LPG, matching this panel's check.
                            if(leftBottom_relativeLayouts.get(0)!=leftBottom_relativeLayoutImgTvWood)
                                leftBottom_relativeLayoutImgTvFirstWood.addView(leftBottom_relativeLayouts.get(0));
                            if(leftBottom_relativeLayouts.get(1)!=leftBottom_relativeLayoutImgTvCoal)
                                leftBottom_relativeLayoutImgTvSecondLPG.addView(leftBottom_relativeLayouts.get(1));
                            if(leftBottom_relativeLayouts.get(2)!=leftBottom_relativeLayoutImgTvLPG)
                                leftBottom_relativeLayoutImgTvThirdCoal.addView(leftBottom_relativeLayouts.get(2));

                        if(leftBottom_relativeLayouts.get(0)==leftBottom_relativeLayoutImgTvWood && leftBottom_relativeLayouts.get(1)==leftBottom_relativeLayoutImgTvCoal && leftBottom_relativeLayouts.get(2)==leftBottom_relativeLayoutImgTvLPG)
                            notSetToCorrectPosition(leftBottom_relativeLayoutImgTvFirstWood,leftBottom_relativeLayoutImgTvSecondLPG,leftBottom_relativeLayoutImgTvThirdCoal,leftBottom_relativeLayouts.get(1),leftBottom_relativeLayouts.get(2),leftBottom_relativeLayouts.get(0));
                        else if(leftBottom_relativeLayouts.get(0)!=leftBottom_relativeLayoutImgTvWood&&leftBottom_relativeLayouts.get(1)!=leftBottom_relativeLayoutImgTvCoal) {
                            if(leftBottom_relativeLayouts.get(2)==leftBottom_relativeLayoutImgTvLPG)
                                notSetToCorrectPosition(leftBottom_relativeLayoutImgTvSecondLPG, leftBottom_relativeLayoutImgTvThirdCoal,null, leftBottom_relativeLayouts.get(2), leftBottom_relativeLayouts.get(1), null);
                        }
                        else{
                            notSetToCorrectPosition(leftBottom_relativeLayoutImgTvFirstWood, leftBottom_relativeLayoutImgTvSecondLPG,null, leftBottom_relativeLayouts.get(1), leftBottom_relativeLayouts.get(0), null);
                        }

                            // Unlike the left-top deal, this one also repaints the three fuel
                            // boxes and re-enables and un-dims the tiles, undoing the lock that a
                            // correct drop applies.
                            leftBottom_relativeLayoutWood.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                            leftBottom_relativeLayoutLPG.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                            leftBottom_relativeLayoutCoal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                            leftBottom_relativeLayoutImgTvWood.setEnabled(true);
                            leftBottom_relativeLayoutImgTvCoal.setEnabled(true);
                            leftBottom_relativeLayoutImgTvLPG.setEnabled(true);
                            leftBottom_relativeLayoutImgTvWood.setAlpha(1.0f);
                            leftBottom_relativeLayoutImgTvCoal.setAlpha(1.0f);
                            leftBottom_relativeLayoutImgTvLPG.setAlpha(1.0f);

                        }
                        else  if(v == textViewRightBottom && count3==0){
                            rightBottom_relativeLayouts=new ArrayList<>();

                            rightBottom_relativeLayouts.add(rightBottom_relativeLayoutImgTvDiesel);
                            rightBottom_relativeLayouts.add(rightBottom_relativeLayoutImgTvLPG);
                            rightBottom_relativeLayouts.add(rightBottom_relativeLayoutImgTvCoal);

                            rightBottom_relativeLayoutImgTvFirstDiesel.removeView(rightBottom_relativeLayoutImgTvDiesel);
                            rightBottom_relativeLayoutImgTvSecondLPG.removeView(rightBottom_relativeLayoutImgTvLPG);
                            rightBottom_relativeLayoutImgTvThirdCoal.removeView(rightBottom_relativeLayoutImgTvCoal);

                            Collections.shuffle(rightBottom_relativeLayouts);

                            if(rightBottom_relativeLayouts.get(0)!=rightBottom_relativeLayoutImgTvCoal)
                                rightBottom_relativeLayoutImgTvFirstDiesel.addView(rightBottom_relativeLayouts.get(0));
                            if(rightBottom_relativeLayouts.get(1)!=rightBottom_relativeLayoutImgTvLPG)
                                rightBottom_relativeLayoutImgTvSecondLPG.addView(rightBottom_relativeLayouts.get(1));
                            if(rightBottom_relativeLayouts.get(2)!=rightBottom_relativeLayoutImgTvDiesel)
                                rightBottom_relativeLayoutImgTvThirdCoal.addView(rightBottom_relativeLayouts.get(2));

                    if(rightBottom_relativeLayouts.get(0)==rightBottom_relativeLayoutImgTvCoal && rightBottom_relativeLayouts.get(1)==rightBottom_relativeLayoutImgTvLPG && rightBottom_relativeLayouts.get(2)==rightBottom_relativeLayoutImgTvDiesel)
                        notSetToCorrectPosition(rightBottom_relativeLayoutImgTvFirstDiesel,rightBottom_relativeLayoutImgTvSecondLPG,rightBottom_relativeLayoutImgTvThirdCoal,rightBottom_relativeLayouts.get(1),rightBottom_relativeLayouts.get(2),rightBottom_relativeLayouts.get(0));
                    else if(rightBottom_relativeLayouts.get(0)!=rightBottom_relativeLayoutImgTvCoal&&rightBottom_relativeLayouts.get(1)!=rightBottom_relativeLayoutImgTvLPG) {
                        if(rightBottom_relativeLayouts.get(2)==rightBottom_relativeLayoutImgTvDiesel)
                            notSetToCorrectPosition(rightBottom_relativeLayoutImgTvSecondLPG, rightBottom_relativeLayoutImgTvThirdCoal,null, rightBottom_relativeLayouts.get(2), rightBottom_relativeLayouts.get(1), null);
                    }
                    else{
                        notSetToCorrectPosition(rightBottom_relativeLayoutImgTvFirstDiesel, rightBottom_relativeLayoutImgTvSecondLPG,null, rightBottom_relativeLayouts.get(1), rightBottom_relativeLayouts.get(0), null);
                    }

                            // Repaints the fuel boxes and restores the tiles' enabled state and
                            // full alpha, as in the left-bottom deal.
                            rightBottom_relativeLayoutDiesel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                            rightBottom_relativeLayoutLPG.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                            rightBottom_relativeLayoutCoal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                            rightBottom_relativeLayoutImgTvDiesel.setEnabled(true);
                            rightBottom_relativeLayoutImgTvCoal.setEnabled(true);
                            rightBottom_relativeLayoutImgTvLPG.setEnabled(true);
                            rightBottom_relativeLayoutImgTvDiesel.setAlpha(1.0f);
                            rightBottom_relativeLayoutImgTvCoal.setAlpha(1.0f);
                            rightBottom_relativeLayoutImgTvLPG.setAlpha(1.0f);

                        }

                else  if(v == textViewRightTop && count4==0){
                    rightTop_relativeLayouts1=new ArrayList<>();

                    rightTop_relativeLayouts=new ArrayList<>();

                    rightTop_relativeLayouts1.add(rightTop_relativeLayoutImgTvEthanol1);
                    rightTop_relativeLayouts1.add(rightTop_relativeLayoutImgTvLPG1);
                    rightTop_relativeLayouts1.add(rightTop_relativeLayoutImgTvCoal1);

                    rightTop_relativeLayouts.add(rightTop_relativeLayoutImgTvWood);
                    rightTop_relativeLayouts.add(rightTop_relativeLayoutImgTvLPG);
                    rightTop_relativeLayouts.add(rightTop_relativeLayoutImgTvCoal);

                    rightTop_relativeLayoutImgTvFirstEthanol1.removeView(rightTop_relativeLayoutImgTvEthanol1);
                    rightTop_relativeLayoutImgTvSecondLPG1.removeView(rightTop_relativeLayoutImgTvLPG1);
                    rightTop_relativeLayoutImgTvThirdCoal1.removeView(rightTop_relativeLayoutImgTvCoal1);
                    rightTop_relativeLayoutImgTvFirstWood.removeView(rightTop_relativeLayoutImgTvWood);
                    rightTop_relativeLayoutImgTvSecondLPG.removeView(rightTop_relativeLayoutImgTvLPG);
                    rightTop_relativeLayoutImgTvThirdCoal.removeView(rightTop_relativeLayoutImgTvCoal);

                    // The two rows are shuffled separately, so their orders are unrelated.
                    Collections.shuffle(rightTop_relativeLayouts1);
                    Collections.shuffle(rightTop_relativeLayouts);

                    // The suffix-1 row's skip tests are index 0 not the Ethanol1 tile, 1 not Coal1
                    // and 2 not LPG1, with the fix-ups shaped like the left-top ones.
                    if(rightTop_relativeLayouts1.get(0)!=rightTop_relativeLayoutImgTvEthanol1)
                        rightTop_relativeLayoutImgTvFirstEthanol1.addView(rightTop_relativeLayouts1.get(0));
                    if(rightTop_relativeLayouts1.get(1)!=rightTop_relativeLayoutImgTvCoal1)
                        rightTop_relativeLayoutImgTvSecondLPG1.addView(rightTop_relativeLayouts1.get(1));
                    if(rightTop_relativeLayouts1.get(2)!=rightTop_relativeLayoutImgTvLPG1)
                        rightTop_relativeLayoutImgTvThirdCoal1.addView(rightTop_relativeLayouts1.get(2));

                if(rightTop_relativeLayouts1.get(0)==rightTop_relativeLayoutImgTvEthanol1 && rightTop_relativeLayouts1.get(1)==rightTop_relativeLayoutImgTvCoal1 && rightTop_relativeLayouts1.get(2)==rightTop_relativeLayoutImgTvLPG1)
                    notSetToCorrectPosition(rightTop_relativeLayoutImgTvFirstEthanol1,rightTop_relativeLayoutImgTvSecondLPG1,rightTop_relativeLayoutImgTvThirdCoal1,rightTop_relativeLayouts1.get(1),rightTop_relativeLayouts1.get(2),rightTop_relativeLayouts1.get(0));
                else if(rightTop_relativeLayouts1.get(0)!=rightTop_relativeLayoutImgTvEthanol1&&rightTop_relativeLayouts1.get(1)!=rightTop_relativeLayoutImgTvCoal1) {
                    if(rightTop_relativeLayouts1.get(2)==rightTop_relativeLayoutImgTvLPG1)
                        notSetToCorrectPosition(rightTop_relativeLayoutImgTvSecondLPG1, rightTop_relativeLayoutImgTvThirdCoal1,null, rightTop_relativeLayouts1.get(2), rightTop_relativeLayouts1.get(1), null);
                }
                else{
                    notSetToCorrectPosition(rightTop_relativeLayoutImgTvFirstEthanol1, rightTop_relativeLayoutImgTvSecondLPG1,null, rightTop_relativeLayouts1.get(1), rightTop_relativeLayouts1.get(0), null);
                }
                    // The second row uses its own three slots, so placing it after the first row's
                    // fix-ups does not disturb them.
                    if(rightTop_relativeLayouts.get(0)!=rightTop_relativeLayoutImgTvWood)
                        rightTop_relativeLayoutImgTvFirstWood.addView(rightTop_relativeLayouts.get(0));
                    if(rightTop_relativeLayouts.get(1)!=rightTop_relativeLayoutImgTvLPG)
                        rightTop_relativeLayoutImgTvSecondLPG.addView(rightTop_relativeLayouts.get(1));
                    if(rightTop_relativeLayouts.get(2)!=rightTop_relativeLayoutImgTvCoal)
                        rightTop_relativeLayoutImgTvThirdCoal.addView(rightTop_relativeLayouts.get(2));

                if(rightTop_relativeLayouts.get(0)==rightTop_relativeLayoutImgTvWood && rightTop_relativeLayouts.get(1)==rightTop_relativeLayoutImgTvLPG && rightTop_relativeLayouts.get(2)==rightTop_relativeLayoutImgTvCoal)
                    notSetToCorrectPosition(rightTop_relativeLayoutImgTvFirstWood,rightTop_relativeLayoutImgTvSecondLPG,rightTop_relativeLayoutImgTvThirdCoal,rightTop_relativeLayouts.get(1),rightTop_relativeLayouts.get(2),rightTop_relativeLayouts.get(0));
                else if(rightTop_relativeLayouts.get(0)!=rightTop_relativeLayoutImgTvWood&&rightTop_relativeLayouts.get(1)!=rightTop_relativeLayoutImgTvLPG) {
                    if(rightTop_relativeLayouts.get(2)==rightTop_relativeLayoutImgTvCoal)
                        notSetToCorrectPosition(rightTop_relativeLayoutImgTvSecondLPG, rightTop_relativeLayoutImgTvThirdCoal,null, rightTop_relativeLayouts.get(2), rightTop_relativeLayouts.get(1), null);
                }
                else{
                    notSetToCorrectPosition(rightTop_relativeLayoutImgTvFirstWood, rightTop_relativeLayoutImgTvSecondLPG,null, rightTop_relativeLayouts.get(1), rightTop_relativeLayouts.get(0), null);
                }

                    // Resets all six fuel boxes and restores enabled state and full alpha on both
                    // rows' tiles.
                    rightTop_relativeLayoutEthanol1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                    rightTop_relativeLayoutLPG1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                    rightTop_relativeLayoutCoal1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                    rightTop_relativeLayoutWood.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                    rightTop_relativeLayoutLPG.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                    rightTop_relativeLayoutCoal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                    rightTop_relativeLayoutImgTvEthanol1.setEnabled(true);
                    rightTop_relativeLayoutImgTvCoal1.setEnabled(true);
                    rightTop_relativeLayoutImgTvLPG1.setEnabled(true);
                    rightTop_relativeLayoutImgTvWood.setEnabled(true);
                    rightTop_relativeLayoutImgTvCoal.setEnabled(true);
                    rightTop_relativeLayoutImgTvLPG.setEnabled(true);
                    rightTop_relativeLayoutImgTvEthanol1.setAlpha(1.0f);
                    rightTop_relativeLayoutImgTvCoal1.setAlpha(1.0f);
                    rightTop_relativeLayoutImgTvLPG1.setAlpha(1.0f);
                    rightTop_relativeLayoutImgTvWood.setAlpha(1.0f);
                    rightTop_relativeLayoutImgTvCoal.setAlpha(1.0f);
                    rightTop_relativeLayoutImgTvLPG.setAlpha(1.0f);


                }

                    // While an overlay is held it shows the t1_h image, and ACTION_UP switches it
                    // back to t1_g.
                    if(v==imageViewCloseOverlay1 || v==imageViewCloseOverlay2 || v== imageViewCloseOverlay4)
                        ((ImageView) v).setImageBitmap(MediaHelper.loadImage("t1_h"));
                        else if(v==imageViewCloseOverlay3)
                        ((ImageView) v).setImageBitmap(MediaHelper.loadImage("t1_h"));

                    break;

                // Release finishes the action. It runs even when ACTION_DOWN skipped the re-deal,
                // so a button with a non-zero count still opens its panel, showing the kept
                // arrangement.
                case MotionEvent.ACTION_UP:
                    if(v == textViewLeftTop|| v==textViewLeftBottom ||  v == textViewRightBottom || v== textViewRightTop){
                        v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0));
                        // Disabling every button here keeps a second panel from opening over the
                        // first until resetViews turns them back on.
                        hideText();
                    }

                    if(v==imageViewCloseOverlay1 || v==imageViewCloseOverlay2 || v== imageViewCloseOverlay4)
                        ((ImageView) v).setImageBitmap(MediaHelper.loadImage("t1_g"));
                        else if(v==imageViewCloseOverlay3)
                        ((ImageView) v).setImageBitmap(MediaHelper.loadImage("t1_g"));

                    // Button and overlay branches share one else-if chain. Since the listener is
                    // attached only to these eight views, exactly one branch runs per release.
                    if(textViewLeftTop==v){
                        relativeLayoutLeftTop.setVisibility(View.VISIBLE);

                    }
                    else if(v==imageViewCloseOverlay1){
                        resetViews();

                    }
                    else  if(textViewLeftBottom==v){
                        relativeLayoutLeftBottom.setVisibility(View.VISIBLE);


                    }
                    else if(v==imageViewCloseOverlay2){
                        resetViews();

                    }
                    else  if(textViewRightBottom==v){
                        relativeLayoutRightBottom.setVisibility(View.VISIBLE);

                    }
                    else if(v==imageViewCloseOverlay4){
                        resetViews();

                    }

                    else  if(textViewRightTop==v){
                        relativeLayoutRightTop.setVisibility(View.VISIBLE);

                    }
                    else if(v==imageViewCloseOverlay3){
                        // Closing through imageViewCloseOverlay3 also clears the suffix-1 row
                        // flags, so all three must match again before count4 rises. The flags of
                        // the other panels have no such reset here.
                        valLPG=0;
                        valCoal=0;
                        valWood=0;
                        resetViews();

                    }
                    break;
            }
            // Returning true consumes the gesture, which is what lets this listener receive the
            // ACTION_UP that follows its ACTION_DOWN.
            return true;
        }
    }
    /**
     * Starts a drag from a long-pressed tile. First it copies the tile's current bitmap into
     * imageDrag and its label into dragtext, because the drop handler writes these onto the
     * target. It also repaints the matching fuel box.
     */
    public class OnLongClickListner implements View.OnLongClickListener{

        private OnLongClickListner() {}

        @Override
        public boolean onLongClick(View v) {

            // Every tile given this listener has a branch here (fifteen in all), so imageDrag and
            // dragtext always describe the pressed tile. The cast expects the tile's ImageView to
            // hold a BitmapDrawable, as the drop handler does too.
            if(v==relativeLayoutImgTvWood){
                BitmapDrawable drawable = (BitmapDrawable) imgWood.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = textViewWood.getText().toString();
                relativeLayoutWood.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
                dX = v.getX();
                dY = v.getY();


            }
            else if(v==relativeLayoutImgTvLPG){
                BitmapDrawable drawable = (BitmapDrawable) imgLPG.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = textViewLPG.getText().toString();
                relativeLayoutLPG.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==relativeLayoutImgTvCoal){
                BitmapDrawable drawable = (BitmapDrawable) imgCoal.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = textViewCoal.getText().toString();
                relativeLayoutCoal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==leftBottom_relativeLayoutImgTvWood){
                BitmapDrawable drawable = (BitmapDrawable) leftBottom_imgWood.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = leftBottom_textViewWood.getText().toString();
                leftBottom_relativeLayoutWood.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==leftBottom_relativeLayoutImgTvLPG){
                BitmapDrawable drawable = (BitmapDrawable) leftBottom_imgLPG.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = leftBottom_textViewLPG.getText().toString();
                leftBottom_relativeLayoutLPG.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==leftBottom_relativeLayoutImgTvCoal){
                BitmapDrawable drawable = (BitmapDrawable) leftBottom_imgCoal.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = leftBottom_textViewCoal.getText().toString();
                leftBottom_relativeLayoutCoal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==rightBottom_relativeLayoutImgTvDiesel){
                BitmapDrawable drawable = (BitmapDrawable) rightBottom_imgDiesel.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightBottom_textViewDiesel.getText().toString();
                rightBottom_relativeLayoutDiesel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==rightBottom_relativeLayoutImgTvLPG){
                BitmapDrawable drawable = (BitmapDrawable) rightBottom_imgLPG.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightBottom_textViewLPG.getText().toString();
                rightBottom_relativeLayoutLPG.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==rightBottom_relativeLayoutImgTvCoal){
                BitmapDrawable drawable = (BitmapDrawable) rightBottom_imgCoal.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightBottom_textViewCoal.getText().toString();
                rightBottom_relativeLayoutCoal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }

            else if(v==rightTop_relativeLayoutImgTvEthanol1){
                BitmapDrawable drawable = (BitmapDrawable) rightTop_imgEthanol1.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightTop_textViewEthanol1.getText().toString();
                rightTop_relativeLayoutEthanol1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==rightTop_relativeLayoutImgTvLPG1){
                BitmapDrawable drawable = (BitmapDrawable) rightTop_imgLPG1.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightTop_textViewLPG1.getText().toString();
                rightTop_relativeLayoutLPG1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==rightTop_relativeLayoutImgTvCoal1){
                BitmapDrawable drawable = (BitmapDrawable) rightTop_imgCoal1.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightTop_textViewCoal1.getText().toString();
                rightTop_relativeLayoutCoal1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==rightTop_relativeLayoutImgTvWood){
                BitmapDrawable drawable = (BitmapDrawable) rightTop_imgWood.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightTop_textViewWood.getText().toString();
                rightTop_relativeLayoutWood.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==rightTop_relativeLayoutImgTvLPG){
                BitmapDrawable drawable = (BitmapDrawable) rightTop_imgLPG.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightTop_textViewLPG.getText().toString();
                rightTop_relativeLayoutLPG.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            else if(v==rightTop_relativeLayoutImgTvCoal){
                BitmapDrawable drawable = (BitmapDrawable) rightTop_imgCoal.getDrawable();
                 imageDrag = drawable.getBitmap();
                dragtext = rightTop_textViewCoal.getText().toString();
                rightTop_relativeLayoutCoal.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#FFFFFF", 0));
            }
            // The drag payload is an empty plain-text clip. The drop handler ignores it and reads
            // the local state instead, expecting it to be the tile that started the drag.
            ClipData data = ClipData.newPlainText("", "");
            DrawHelper.startDragAndHide(v, data, v, 0, 0);

            // Returning false reports the long click to the view system as not consumed.
            return false;
        }
    }


    /**
     * Completes a drag by swapping picture and label between the dragged tile and the tile it was
     * dropped on, then grading. The tile views stay in their slots; only bitmap and text move, so
     * grading reads each slot's label rather than tracking tile identity.
     */
    public class MyDragListener implements View.OnDragListener{

        private MyDragListener() {}

        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Every other event falls through to return true. For ACTION_DRAG_STARTED, that tells
            // the system this view wants the rest of the drag, including the drop.
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // The local state is the dragged tile, and owner is the slot that holds it.
                View view = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();
                {

                    // Removing and re-adding keeps the tile in the same slot, now as that slot's
                    // last child, and the next line makes it visible.
                    owner.removeView(view);
                    owner.addView(view);
                    view.setVisibility(View.VISIBLE);

                    // All bitmaps are read before any ImageView is written, so the target's old
                    // picture survives the overwrite below and can be handed to the dragged tile.
                    Bitmap imwood = ((BitmapDrawable) imgWood.getDrawable()).getBitmap();
                    Bitmap imcoal = ((BitmapDrawable) imgCoal.getDrawable()).getBitmap();
                    Bitmap imLPG = ((BitmapDrawable) imgLPG.getDrawable()).getBitmap();

                    Bitmap leftBottom_imwood = ((BitmapDrawable) leftBottom_imgWood.getDrawable()).getBitmap();
                    Bitmap leftBottom_imcoal = ((BitmapDrawable) leftBottom_imgCoal.getDrawable()).getBitmap();
                    Bitmap leftBottom_imLPG = ((BitmapDrawable) leftBottom_imgLPG.getDrawable()).getBitmap();

                    Bitmap rightBottom_imDiesel = ((BitmapDrawable) rightBottom_imgDiesel.getDrawable()).getBitmap();
                    Bitmap rightBottom_imcoal = ((BitmapDrawable) rightBottom_imgCoal.getDrawable()).getBitmap();
                    Bitmap rightBottom_imLPG = ((BitmapDrawable) rightBottom_imgLPG.getDrawable()).getBitmap();

                    Bitmap rightTop_imethanol = ((BitmapDrawable) rightTop_imgEthanol1.getDrawable()).getBitmap();
                    Bitmap rightTop_imcoal1 = ((BitmapDrawable) rightTop_imgCoal1.getDrawable()).getBitmap();
                    Bitmap rightTop_imLPG1 = ((BitmapDrawable) rightTop_imgLPG1.getDrawable()).getBitmap();

                    Bitmap rightTop_imwood = ((BitmapDrawable) rightTop_imgWood.getDrawable()).getBitmap();
                    Bitmap rightTop_imcoal = ((BitmapDrawable) rightTop_imgCoal.getDrawable()).getBitmap();
                    Bitmap rightTop_imLPG = ((BitmapDrawable) rightTop_imgLPG.getDrawable()).getBitmap();

                    // Labels are captured at the same point for the same reason, since the
                    // target's TextView is overwritten before the source is filled.
                    droptext1 = textViewWood.getText().toString();
                    droptext2 = textViewCoal.getText().toString();
                    droptext3 = textViewLPG.getText().toString();

                    leftBottom_droptext1 = leftBottom_textViewWood.getText().toString();
                    leftBottom_droptext2 = leftBottom_textViewCoal.getText().toString();
                    leftBottom_droptext3 = leftBottom_textViewLPG.getText().toString();

                    rightBottom_droptext1 = rightBottom_textViewDiesel.getText().toString();
                    rightBottom_droptext2 = rightBottom_textViewCoal.getText().toString();
                    rightBottom_droptext3 = rightBottom_textViewLPG.getText().toString();

                    rightTop_droptext11 = rightTop_textViewEthanol1.getText().toString();
                    rightTop_droptext21 = rightTop_textViewCoal1.getText().toString();
                    rightTop_droptext31 = rightTop_textViewLPG1.getText().toString();

                    rightTop_droptext1 = rightTop_textViewWood.getText().toString();
                    rightTop_droptext2 = rightTop_textViewCoal.getText().toString();
                    rightTop_droptext3 = rightTop_textViewLPG.getText().toString();

                    // Target side: v takes the dragged picture and label, while imageDrop and
                    // swapText keep v's previous ones. For example, dragging a tile showing Coal
                    // onto one showing Wood sets the target to Coal and saves Wood.
                    if(v==relativeLayoutImgTvWood){
                        imgWood.setImageBitmap(imageDrag);
                        textViewWood.setText(dragtext.toString());
                        imageDrop = imwood;
                        swapText=droptext1;

                    }
                    else if(v==relativeLayoutImgTvCoal){
                        imgCoal.setImageBitmap(imageDrag);
                        textViewCoal.setText(dragtext.toString());
                        imageDrop = imcoal;
                        swapText=droptext2;
                    }
                   else  if(v==relativeLayoutImgTvLPG){
                        imgLPG.setImageBitmap(imageDrag);
                        textViewLPG.setText(dragtext.toString());
                        imageDrop = imLPG;
                        swapText=droptext3;
                    }

                    // Each panel has its own if-chain. Because the listener is attached only to
                    // these fifteen tiles, v matches a branch in exactly one chain.
                    if(v==leftBottom_relativeLayoutImgTvWood){
                        leftBottom_imgWood.setImageBitmap(imageDrag);
                        leftBottom_textViewWood.setText(dragtext.toString());
                        imageDrop = leftBottom_imwood;
                        swapText=leftBottom_droptext1;

                    }
                    else if(v==leftBottom_relativeLayoutImgTvCoal){
                        leftBottom_imgCoal.setImageBitmap(imageDrag);
                        leftBottom_textViewCoal.setText(dragtext.toString());
                        imageDrop = leftBottom_imcoal;
                        swapText=leftBottom_droptext2;
                    }
                    else  if(v==leftBottom_relativeLayoutImgTvLPG){
                        leftBottom_imgLPG.setImageBitmap(imageDrag);
                        leftBottom_textViewLPG.setText(dragtext.toString());
                        imageDrop = leftBottom_imLPG;
                        swapText=leftBottom_droptext3;
                    }

                    if(v==rightBottom_relativeLayoutImgTvDiesel){
                        rightBottom_imgDiesel.setImageBitmap(imageDrag);
                        rightBottom_textViewDiesel.setText(dragtext.toString());
                        imageDrop = rightBottom_imDiesel;
                        swapText=rightBottom_droptext1;

                    }
                    else if(v==rightBottom_relativeLayoutImgTvCoal){
                        rightBottom_imgCoal.setImageBitmap(imageDrag);
                        rightBottom_textViewCoal.setText(dragtext.toString());
                        imageDrop = rightBottom_imcoal;
                        swapText=rightBottom_droptext2;
                    }
                    else  if(v==rightBottom_relativeLayoutImgTvLPG){
                        rightBottom_imgLPG.setImageBitmap(imageDrag);
                        rightBottom_textViewLPG.setText(dragtext.toString());
                        imageDrop = rightBottom_imLPG;
                        swapText=rightBottom_droptext3;
                    }

                    if(v==rightTop_relativeLayoutImgTvEthanol1){
                        rightTop_imgEthanol1.setImageBitmap(imageDrag);
                        rightTop_textViewEthanol1.setText(dragtext.toString());
                        imageDrop = rightTop_imethanol;
                        swapText=rightTop_droptext11;

                    }
                    else if(v==rightTop_relativeLayoutImgTvCoal1){
                        rightTop_imgCoal1.setImageBitmap(imageDrag);
                        rightTop_textViewCoal1.setText(dragtext.toString());
                        imageDrop = rightTop_imcoal1;
                        swapText=rightTop_droptext21;
                    }
                    else  if(v==rightTop_relativeLayoutImgTvLPG1){
                        rightTop_imgLPG1.setImageBitmap(imageDrag);
                        rightTop_textViewLPG1.setText(dragtext.toString());
                        imageDrop = rightTop_imLPG1;
                        swapText=rightTop_droptext31;
                    }

                    if(v==rightTop_relativeLayoutImgTvWood){
                        rightTop_imgWood.setImageBitmap(imageDrag);
                        rightTop_textViewWood.setText(dragtext.toString());
                        imageDrop = rightTop_imwood;
                        swapText=rightTop_droptext1;

                    }
                    else if(v==rightTop_relativeLayoutImgTvCoal){
                        rightTop_imgCoal.setImageBitmap(imageDrag);
                        rightTop_textViewCoal.setText(dragtext.toString());
                        imageDrop = rightTop_imcoal;
                        swapText=rightTop_droptext2;
                    }
                    else  if(v==rightTop_relativeLayoutImgTvLPG){
                        rightTop_imgLPG.setImageBitmap(imageDrag);
                        rightTop_textViewLPG.setText(dragtext.toString());
                        imageDrop = rightTop_imLPG;
                        swapText=rightTop_droptext3;
                    }

                    // Source side: the dragged tile takes the saved picture and label, completing
                    // the swap, so the earlier example leaves the source showing Wood. Dropping a
                    // tile on itself writes back the values it already had.
                    if(view==relativeLayoutImgTvWood){
                        imgWood.setImageBitmap(imageDrop);
                        textViewWood.setText(swapText.toString());
                    }
                    else if(view==relativeLayoutImgTvCoal){
                        imgCoal.setImageBitmap(imageDrop);
                        textViewCoal.setText(swapText.toString());
                    }
                    else  if(view==relativeLayoutImgTvLPG){
                        imgLPG.setImageBitmap(imageDrop);
                        textViewLPG.setText(swapText.toString());
                    }

                    if(view==leftBottom_relativeLayoutImgTvWood){
                        leftBottom_imgWood.setImageBitmap(imageDrop);
                        leftBottom_textViewWood.setText(swapText.toString());
                    }
                    else if(view==leftBottom_relativeLayoutImgTvCoal){
                        leftBottom_imgCoal.setImageBitmap(imageDrop);
                        leftBottom_textViewCoal.setText(swapText.toString());
                    }
                    else  if(view==leftBottom_relativeLayoutImgTvLPG){
                        leftBottom_imgLPG.setImageBitmap(imageDrop);
                        leftBottom_textViewLPG.setText(swapText.toString());
                    }

                    if(view==rightBottom_relativeLayoutImgTvDiesel){
                        rightBottom_imgDiesel.setImageBitmap(imageDrop);
                        rightBottom_textViewDiesel.setText(swapText.toString());
                    }
                    else if(view==rightBottom_relativeLayoutImgTvCoal){
                        rightBottom_imgCoal.setImageBitmap(imageDrop);
                        rightBottom_textViewCoal.setText(swapText.toString());
                    }
                    else  if(view==rightBottom_relativeLayoutImgTvLPG){
                        rightBottom_imgLPG.setImageBitmap(imageDrop);
                        rightBottom_textViewLPG.setText(swapText.toString());
                    }

                    if(view==rightTop_relativeLayoutImgTvEthanol1){
                        rightTop_imgEthanol1.setImageBitmap(imageDrop);
                        rightTop_textViewEthanol1.setText(swapText.toString());
                    }
                    else if(view==rightTop_relativeLayoutImgTvCoal1){
                        rightTop_imgCoal1.setImageBitmap(imageDrop);
                        rightTop_textViewCoal1.setText(swapText.toString());
                    }
                    else  if(view==rightTop_relativeLayoutImgTvLPG1){
                        rightTop_imgLPG1.setImageBitmap(imageDrop);
                        rightTop_textViewLPG1.setText(swapText.toString());
                    }

                    if(view==rightTop_relativeLayoutImgTvWood){
                        rightTop_imgWood.setImageBitmap(imageDrop);
                        rightTop_textViewWood.setText(swapText.toString());
                    }
                    else if(view==rightTop_relativeLayoutImgTvCoal){
                        rightTop_imgCoal.setImageBitmap(imageDrop);
                        rightTop_textViewCoal.setText(swapText.toString());
                    }
                    else  if(view==rightTop_relativeLayoutImgTvLPG){
                        rightTop_imgLPG.setImageBitmap(imageDrop);
                        rightTop_textViewLPG.setText(swapText.toString());
                    }

                    String leftTopText = textViewWood.getText().toString();




                    // Left-top grading, run only when the dragged tile belongs to this panel. All
                    // three slots are checked on each drop, not just the target. A match repaints
                    // the tile's child 0 with the #067009 fill, disables the tile so it no longer
                    // starts a drag, dims it to 0.4 and sets the slot's flag.
                    if(view==relativeLayoutImgTvWood || view==relativeLayoutImgTvCoal || view==relativeLayoutImgTvLPG) {


                        // The slot's child 0 is taken as the tile, and the tile's child 1 as its
                        // label TextView; the match is on the label text.
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)relativeLayoutImgTvFirstWood.getChildAt(0)).getChildAt(1), "LPG")){
                            MediaHelper.applyBackground(((RelativeLayout)relativeLayoutImgTvFirstWood.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            relativeLayoutImgTvFirstWood.getChildAt(0).setEnabled(false);
                            relativeLayoutImgTvFirstWood.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            lfttop1=1;
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)relativeLayoutImgTvSecondLPG.getChildAt(0)).getChildAt(1), "Coal")){
                            MediaHelper.applyBackground(((RelativeLayout)relativeLayoutImgTvSecondLPG.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            relativeLayoutImgTvSecondLPG.getChildAt(0).setEnabled(false);
                            relativeLayoutImgTvSecondLPG.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            lfttop2=1;
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)relativeLayoutImgTvThirdCoal.getChildAt(0)).getChildAt(1), "Wood")){
                            MediaHelper.applyBackground(((RelativeLayout)relativeLayoutImgTvThirdCoal.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            relativeLayoutImgTvThirdCoal.getChildAt(0).setEnabled(false);
                            relativeLayoutImgTvThirdCoal.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            lfttop3=1;
                        }

                    }

                    // Runs after every drop, whichever panel it came from. Once any left-top flag
                    // is 1, the button stays dimmed to 0.6 and count1 rises on each later drop,
                    // which matters only in keeping it non-zero.
                    if(lfttop1==1|| lfttop2==1 || lfttop3==1){
                        textViewLeftTop.setAlpha(0.6f);
                        count1++;
                    }


                    // Left-bottom grading expects "Wood", "Coal" and "LPG" in First, Second and
                    // Third. Matches lock the tile exactly as in the left-top panel.
                    if(view==leftBottom_relativeLayoutImgTvLPG || view==leftBottom_relativeLayoutImgTvCoal || view==leftBottom_relativeLayoutImgTvWood){


                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)leftBottom_relativeLayoutImgTvFirstWood.getChildAt(0)).getChildAt(1), "Wood")){
                            MediaHelper.applyBackground(((RelativeLayout)leftBottom_relativeLayoutImgTvFirstWood.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            leftBottom_relativeLayoutImgTvFirstWood.getChildAt(0).setEnabled(false);
                            leftBottom_relativeLayoutImgTvFirstWood.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            lftbtm1=1;
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)leftBottom_relativeLayoutImgTvSecondLPG.getChildAt(0)).getChildAt(1), "Coal")){
                            MediaHelper.applyBackground(((RelativeLayout)leftBottom_relativeLayoutImgTvSecondLPG.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            leftBottom_relativeLayoutImgTvSecondLPG.getChildAt(0).setEnabled(false);
                            leftBottom_relativeLayoutImgTvSecondLPG.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            lftbtm2=1;
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)leftBottom_relativeLayoutImgTvThirdCoal.getChildAt(0)).getChildAt(1), "LPG")){
                            MediaHelper.applyBackground(((RelativeLayout)leftBottom_relativeLayoutImgTvThirdCoal.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            leftBottom_relativeLayoutImgTvThirdCoal.getChildAt(0).setEnabled(false);
                            leftBottom_relativeLayoutImgTvThirdCoal.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            lftbtm3=1;
                        }

                    }

                    // As with count1, this test runs on every drop, and count2 stays non-zero once
                    // any left-bottom flag is set.
                    if(lftbtm1==1 || lftbtm2==1|| lftbtm3==1){
                        textViewLeftBottom.setAlpha(0.6f);
                        count2++;
                    }

                    // Right-bottom grading runs only when the dragged tile is one of this panel's
                    // three.
                    if(view==rightBottom_relativeLayoutImgTvDiesel || view==rightBottom_relativeLayoutImgTvCoal || view==rightBottom_relativeLayoutImgTvLPG){


                        // Expected labels here are "Coal", "LPG" and "Diesel" in First, Second and
                        // Third.
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightBottom_relativeLayoutImgTvFirstDiesel.getChildAt(0)).getChildAt(1), "Coal")){
                            MediaHelper.applyBackground(((RelativeLayout)rightBottom_relativeLayoutImgTvFirstDiesel.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightBottom_relativeLayoutImgTvFirstDiesel.getChildAt(0).setEnabled(false);
                            rightBottom_relativeLayoutImgTvFirstDiesel.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            rgtbtm1=1;
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightBottom_relativeLayoutImgTvSecondLPG.getChildAt(0)).getChildAt(1), "LPG")){
                            MediaHelper.applyBackground(((RelativeLayout)rightBottom_relativeLayoutImgTvSecondLPG.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightBottom_relativeLayoutImgTvSecondLPG.getChildAt(0).setEnabled(false);
                            rightBottom_relativeLayoutImgTvSecondLPG.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            rgtbtm2=1;                   }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightBottom_relativeLayoutImgTvThirdCoal.getChildAt(0)).getChildAt(1), "Diesel")){
                            MediaHelper.applyBackground(((RelativeLayout)rightBottom_relativeLayoutImgTvThirdCoal.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightBottom_relativeLayoutImgTvThirdCoal.getChildAt(0).setEnabled(false);
                            rightBottom_relativeLayoutImgTvThirdCoal.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            rgtbtm3=1;
                        }
                    }
                    // As with count1, count3 stays non-zero once any right-bottom flag is set.
                    if(rgtbtm1==1 || rgtbtm2 == 1 || rgtbtm3==1){
                        textViewRightBottom.setAlpha(0.6f);
                        count3++;
                    }

                    // Suffix-1 row grading, where matches in First, Second and Third set valWood,
                    // valLPG and valCoal, in that order.
                    if(view==rightTop_relativeLayoutImgTvEthanol1 || view==rightTop_relativeLayoutImgTvCoal1 || view==rightTop_relativeLayoutImgTvLPG1){


                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightTop_relativeLayoutImgTvFirstEthanol1.getChildAt(0)).getChildAt(1), "Ethanol")){
                            MediaHelper.applyBackground(((RelativeLayout)rightTop_relativeLayoutImgTvFirstEthanol1.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightTop_relativeLayoutImgTvFirstEthanol1.getChildAt(0).setEnabled(false);
                            rightTop_relativeLayoutImgTvFirstEthanol1.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            valWood=1;
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightTop_relativeLayoutImgTvSecondLPG1.getChildAt(0)).getChildAt(1), "Coal")){
                            MediaHelper.applyBackground(((RelativeLayout)rightTop_relativeLayoutImgTvSecondLPG1.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightTop_relativeLayoutImgTvSecondLPG1.getChildAt(0).setEnabled(false);
                            rightTop_relativeLayoutImgTvSecondLPG1.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            valLPG=1;
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightTop_relativeLayoutImgTvThirdCoal1.getChildAt(0)).getChildAt(1), "LPG")){
                            MediaHelper.applyBackground(((RelativeLayout)rightTop_relativeLayoutImgTvThirdCoal1.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightTop_relativeLayoutImgTvThirdCoal1.getChildAt(0).setEnabled(false);
                            rightTop_relativeLayoutImgTvThirdCoal1.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                            valCoal=1;
                        }
                    }

                    // Unlike the other panels, right-top needs all three row flags. Two matches
                    // leave count4 at 0, so the panel is re-dealt on its next open. With all
                    // three, leftTop_relativeLayoutSecond is shown, and count4 then rises on every
                    // drop until imageViewCloseOverlay3 clears the flags.
                    if(valWood==1 && valCoal==1 && valLPG==1){
                        leftTop_relativeLayoutSecond.setVisibility(View.VISIBLE);
                        textViewRightTop.setAlpha(0.6f);
                        count4++;
                    }

                    // Row two is checked against "Wood", "LPG" and "Coal", but it sets no
                    // flag. It never affects count4 or the alpha of textViewRightTop.
                    if(view==rightTop_relativeLayoutImgTvWood || view==rightTop_relativeLayoutImgTvCoal || view==rightTop_relativeLayoutImgTvLPG){


                        // Matches in this row still repaint, disable and dim the tile like the
                        // other rows.
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightTop_relativeLayoutImgTvFirstWood.getChildAt(0)).getChildAt(1), "Wood")){
                            MediaHelper.applyBackground(((RelativeLayout)rightTop_relativeLayoutImgTvFirstWood.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightTop_relativeLayoutImgTvFirstWood.getChildAt(0).setEnabled(false);
                            rightTop_relativeLayoutImgTvFirstWood.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightTop_relativeLayoutImgTvSecondLPG.getChildAt(0)).getChildAt(1), "LPG")){
                            MediaHelper.applyBackground(((RelativeLayout)rightTop_relativeLayoutImgTvSecondLPG.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightTop_relativeLayoutImgTvSecondLPG.getChildAt(0).setEnabled(false);
                            rightTop_relativeLayoutImgTvSecondLPG.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                        }
                        if(SpriteHelper.isTextEqual((TextView) ((RelativeLayout)rightTop_relativeLayoutImgTvThirdCoal.getChildAt(0)).getChildAt(1), "Coal")){
                            MediaHelper.applyBackground(((RelativeLayout)rightTop_relativeLayoutImgTvThirdCoal.getChildAt(0)).getChildAt(0), MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0));
                            rightTop_relativeLayoutImgTvThirdCoal.getChildAt(0).setEnabled(false);
                            rightTop_relativeLayoutImgTvThirdCoal.getChildAt(0).setAlpha(0.4f);
                            view.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
            return true;
        }

    }

    /**
     * Plays one combined fade and slide on a view. Alpha goes from fromAlpha to toAlpha over
     * alphaDuration after alphaOffset ms, and position goes from the from-offsets to the
     * to-offsets over animDuration after animOffset ms. fillAfter keeps the end state once both
     * animations finish.
     */
    public void risingScreenAnimation(View view, float fromAlpha, float toAlpha, int alphaDuration, int alphaOffset, int animDuration, int animOffset, int fromXVal, int toXval, int fromYval, int toYval, boolean fillAfter){

        AlphaAnimation anim = new AlphaAnimation(fromAlpha,toAlpha);
        anim.setDuration(alphaDuration);
        anim.setStartOffset(alphaOffset);

        // The view is made visible before the animation starts, so it is drawn while the animation
        // runs.
        view.setVisibility(View.VISIBLE);

        // The integer offsets pass through MkWidgetUtil.getDpAsPerResolutionX before use, so
        // callers give them in that helper's units, not raw pixels.
        float fromXValue = MkWidgetUtil.getDpAsPerResolutionX(fromXVal);
        float toXValue = MkWidgetUtil.getDpAsPerResolutionX(toXval);
        float fromYValue = MkWidgetUtil.getDpAsPerResolutionX(fromYval);
        float toYValue = MkWidgetUtil.getDpAsPerResolutionX(toYval);

        // TranslateAnimation takes deltas from the view's laid-out position, so a to-value of 0
        // ends the slide where the layout placed the view.
        TranslateAnimation translate = new TranslateAnimation(fromXValue, toXValue, fromYValue, toYValue);
        translate.setDuration(animDuration);
        translate.setStartOffset(animOffset);

        // Passing false lets each child animation keep its own interpolator instead of sharing
        // one.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(fillAfter);
        set.addAnimation(translate);
        set.addAnimation(anim);

        view.startAnimation(set);
    }


}
