/*
 * Runs a drag-and-drop word-equation exercise. Twelve shuffled option tiles are dragged into
 * twelve equation slots spread over three rows of five, three and four slots, and one button then
 * marks, reveals and restores the answers. loadContainer binds the views, fills and shuffles the
 * tiles, builds the answer lists and gives each slot a MyDragListener. Long-click dragging on the
 * tiles is only wired in the completion callback passed to MediaHelper.playMusic. Each drop onto
 * an empty slot greys and disables its source tile and raises userDropCount, and at twelve the
 * submit button is enabled. onTouch then steps butVar through 1, 2 and 3 to call checkAnswer,
 * showAnswer and showMyAnswer, which share the answer lists, the user lists filled by checkAnswer,
 * and the tick and cross drawables.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l10.t01.sc20;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

/**
 * The view is itself the OnTouchListener, but loadContainer registers it only on the submit
 * button, so onTouch handles only that button.
 */
public class CustomView extends MSView implements View.OnTouchListener {
    private Context myCtx;
    private RelativeLayout rootContainer;

    /**
     * The name views label the three rows, the opt views are the twelve draggable tiles, and the
     * eq views are the drop slots: five aerobic, three anaerobic and four breakdown.
     */
    private TextView nametxtview1, nametxtview2, nametxtview3, opttxtview1, opttxtview2, opttxtview3, opttxtview4, opttxtview5,
            opttxtview6, opttxtview7, opttxtview8, opttxtview9, opttxtview10, opttxtview11, opttxtview12,
            aerobiceqtxtview1, aerobiceqtxtview2, aerobiceqtxtview3, aerobiceqtxtview4, aerobiceqtxtview5,
            anaerobiceqtxtview1, anaerobiceqtxtview2, anaerobiceqtxtview3, breakeqtxtview1, breakeqtxtview2,
            breakeqtxtview3, breakeqtxtview4;

    private Button submitbutton;

    /**
     * Holds the twelve tile labels; its shuffled order decides which tile shows which label.
     */
    private ArrayList<String> optionList;

    /**
     * The AnsList fields hold accepted answers per row side, and the user lists receive slot texts
     * in checkAnswer; both are read by index in the marking methods.
     */
    private ArrayList<String> aerobicLeftAnsList, aerobicRightAnsList, anaerobicRightAnsList
            ,breakLeftAnsList ,breakRightAnsList, useraerobicLeftList, useraerobicRightList,useranaerobicRightList
            ,userbreakLeftList, userbreakRightList;

    /**
     * Each check image sits beside one slot; checkAnswer sets its drawable and makes it visible.
     */
    private ImageView aerobiccheckImgView1, aerobiccheckImgView2, aerobiccheckImgView3, aerobiccheckImgView4
            , aerobiccheckImgView5, anaerobiccheckImgView1, anaerobiccheckImgView2, anaerobiccheckImgView3,breakcheckImgView1
            , breakcheckImgView2 ,breakcheckImgView3 ,breakcheckImgView4 ;


    /**
     * One tick and one cross drawable are shared by every check image rather than loaded per slot.
     */
    private BitmapDrawable tickBitmap, crossBitmap;

    /**
     * userDropCount counts drops into empty slots and enables submit at twelve; butVar is the
     * submit button's state, 1 before the first check and then alternating between 2 and 3.
     */
    private int userDropCount,butVar;

    /**
     * This is the user's text from the lone anaerobic left slot. It is assigned in checkAnswer
     * before it is compared.
     */
    private String useranaerobicleft="";
    private int userCheckCount = 0;

    /**
     * Inflates the layout into this view and sets it up before registering the teardown listener,
     * so loadContainer runs with all child views already attached.
     */
    public CustomView(Context context) {
        super(context);
        this.myCtx = context;
        LayoutInflater inflater = (LayoutInflater) myCtx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g07_s02_l10_t01_sc06, null);
        addView(rootContainer);
        loadContainer();

        // When the screen is destroyed, disposeAll runs first and the main media player is
        // released after it.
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
     * Reads the user's slot texts into the user lists and marks each slot with a tick or cross;
     * onTouch calls it only while butVar is 1, so the lists are filled just once.
     */
    private void checkAnswer() {
        // The checks below read the lists by index, so the order of these calls fixes which slot
        // each index stands for, for example index 1 of useraerobicLeftList is the second aerobic
        // slot.
        ViewHelper.collectViewText(aerobiceqtxtview1, useraerobicLeftList);
        ViewHelper.collectViewText(aerobiceqtxtview2, useraerobicLeftList);
        ViewHelper.collectViewText(aerobiceqtxtview3, useraerobicRightList);
        ViewHelper.collectViewText(aerobiceqtxtview4, useraerobicRightList);
        ViewHelper.collectViewText(aerobiceqtxtview5, useraerobicRightList);
        // The single anaerobic left slot is kept here and compared against a fixed string rather
        // than through an answer list.
        useranaerobicleft=anaerobiceqtxtview1.getText().toString();
        ViewHelper.collectViewText(anaerobiceqtxtview2, useranaerobicRightList);
        ViewHelper.collectViewText(anaerobiceqtxtview3, useranaerobicRightList);
        ViewHelper.collectViewText(breakeqtxtview1, userbreakLeftList);
        ViewHelper.collectViewText(breakeqtxtview2, userbreakLeftList);
        ViewHelper.collectViewText(breakeqtxtview3, userbreakRightList);
        ViewHelper.collectViewText(breakeqtxtview4, userbreakRightList);

        // The first slot of each side passes if its text is anywhere in that side's answer list;
        // position within the side does not matter.
        if (aerobicLeftAnsList.contains(useraerobicLeftList.get(0))) {
            aerobiccheckImgView1.setBackground(tickBitmap);
        } else
            aerobiccheckImgView1.setBackground(crossBitmap);
        aerobiccheckImgView1.setVisibility(View.VISIBLE);

        // A later slot also needs a text different from the earlier slots on its side, so a
        // repeated answer earns only one tick: with "Glucose" in both left slots, slot one ticks
        // and slot two crosses.
        if (aerobicLeftAnsList.contains(useraerobicLeftList.get(1)) && !useraerobicLeftList.get(1).equals(useraerobicLeftList.get(0))) {
            aerobiccheckImgView2.setBackground(tickBitmap);
        } else
            aerobiccheckImgView2.setBackground(crossBitmap);
        aerobiccheckImgView2.setVisibility(View.VISIBLE);

        if (aerobicRightAnsList.contains(useraerobicRightList.get(0))) {
            aerobiccheckImgView3.setBackground(tickBitmap);
        } else
            aerobiccheckImgView3.setBackground(crossBitmap);
        aerobiccheckImgView3.setVisibility(View.VISIBLE);

        if (aerobicRightAnsList.contains(useraerobicRightList.get(1)) && !useraerobicRightList.get(0).equals(useraerobicRightList.get(1))) {
            aerobiccheckImgView4.setBackground(tickBitmap);
        } else
            aerobiccheckImgView4.setBackground(crossBitmap);
        aerobiccheckImgView4.setVisibility(View.VISIBLE);

        // The third right slot must differ from both earlier right slots, so three distinct
        // accepted answers are needed for three ticks.
        if (aerobicRightAnsList.contains(useraerobicRightList.get(2)) && !useraerobicRightList.get(0).equals(useraerobicRightList.get(2)) && !useraerobicRightList.get(1).equals(useraerobicRightList.get(2))) {
            aerobiccheckImgView5.setBackground(tickBitmap);
        } else
            aerobiccheckImgView5.setBackground(crossBitmap);
        aerobiccheckImgView5.setVisibility(View.VISIBLE);

        // This slot is checked against the fixed text "Glucose" instead of a list; any other text,
        // including an empty slot, gets a cross.
        if (anaerobiceqtxtview1.getText().toString().equals("Glucose")) {
            anaerobiccheckImgView1.setBackground(tickBitmap);
        } else
            anaerobiccheckImgView1.setBackground(crossBitmap);
        anaerobiccheckImgView1.setVisibility(View.VISIBLE);

        if (anaerobicRightAnsList.contains(useranaerobicRightList.get(0))) {
            anaerobiccheckImgView2.setBackground(tickBitmap);
        } else
            anaerobiccheckImgView2.setBackground(crossBitmap);
        anaerobiccheckImgView2.setVisibility(View.VISIBLE);

        if (anaerobicRightAnsList.contains(useranaerobicRightList.get(1)) && !useranaerobicRightList.get(1).equals(useranaerobicRightList.get(0))) {
            anaerobiccheckImgView3.setBackground(tickBitmap);
        } else
            anaerobiccheckImgView3.setBackground(crossBitmap);
        anaerobiccheckImgView3.setVisibility(View.VISIBLE);

        if (breakLeftAnsList.contains(userbreakLeftList.get(0))) {
            breakcheckImgView1.setBackground(tickBitmap);
        } else
            breakcheckImgView1.setBackground(crossBitmap);
        breakcheckImgView1.setVisibility(View.VISIBLE);

        if (breakLeftAnsList.contains(userbreakLeftList.get(1)) && !userbreakLeftList.get(1).equals(userbreakLeftList.get(0))) {
            breakcheckImgView2.setBackground(tickBitmap);
        } else
            breakcheckImgView2.setBackground(crossBitmap);
        breakcheckImgView2.setVisibility(View.VISIBLE);

        if (breakRightAnsList.contains(userbreakRightList.get(0))) {
            breakcheckImgView3.setBackground(tickBitmap);
        } else
            breakcheckImgView3.setBackground(crossBitmap);
        breakcheckImgView3.setVisibility(View.VISIBLE);

        if (breakRightAnsList.contains(userbreakRightList.get(1)) && !userbreakRightList.get(1).equals(userbreakRightList.get(0))) {
            breakcheckImgView4.setBackground(tickBitmap);
        } else
            breakcheckImgView4.setBackground(crossBitmap);
        breakcheckImgView4.setVisibility(View.VISIBLE);


    }

    /**
     * Loads images, binds and styles views, fills the tiles, builds the answer and user lists,
     * attaches the slot drag listeners and starts the audio that later enables dragging.
     */
    private void loadContainer() {
        tickBitmap = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_3_2"));
        crossBitmap = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_3_1"));
        // Gives the header shadow view a top-to-bottom gradient from opaque grey to black with
        // alpha 0x1a.
        gradientStartToEndColorForShadow("#4c4c4c", "#1a000000",
                findViewById(R.id.headshwimgview),
                GradientDrawable.Orientation.TOP_BOTTOM);

        nametxtview1 = (TextView) findViewById(R.id.nametxtview1);
        nametxtview2 = (TextView) findViewById(R.id.nametxtview2);
        nametxtview3 = (TextView) findViewById(R.id.nametxtview3);

        nametxtview1.setText("Aerobic\nRespiration");
        nametxtview2.setText("Anaerobic\nRespiration");
        nametxtview3.setText("Breakdown\nof lactic acid");

        // State 1 makes the first submit press run checkAnswer.
        butVar = 1;

        submitbutton = (Button) findViewById(R.id.submitbutton);
        submitbutton.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_10")));
        submitbutton.setOnTouchListener(this);

        // One empty-slot drawable instance is set as the background of all twelve slots.
        BitmapDrawable emptyEqBit = new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_4"));

        aerobiceqtxtview1 = (TextView) findViewById(R.id.aerobiceqtxtview1);
        aerobiceqtxtview1.setBackground(emptyEqBit);
        aerobiceqtxtview2 = (TextView) findViewById(R.id.aerobiceqtxtview2);
        aerobiceqtxtview2.setBackground(emptyEqBit);
        aerobiceqtxtview3 = (TextView) findViewById(R.id.aerobiceqtxtview3);
        aerobiceqtxtview3.setBackground(emptyEqBit);
        aerobiceqtxtview4 = (TextView) findViewById(R.id.aerobiceqtxtview4);
        aerobiceqtxtview4.setBackground(emptyEqBit);
        aerobiceqtxtview5 = (TextView) findViewById(R.id.aerobiceqtxtview5);
        aerobiceqtxtview5.setBackground(emptyEqBit);

        View arrow = findViewById(R.id.aerobicarrowimgview1);
        arrow.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_3")));

        aerobiccheckImgView1 = (ImageView) findViewById(R.id.aerobiccheckImgView1);
        aerobiccheckImgView2 = (ImageView) findViewById(R.id.aerobiccheckImgView2);
        aerobiccheckImgView3 = (ImageView) findViewById(R.id.aerobiccheckImgView3);
        aerobiccheckImgView4 = (ImageView) findViewById(R.id.aerobiccheckImgView4);
        aerobiccheckImgView5 = (ImageView) findViewById(R.id.aerobiccheckImgView5);


        // The second and third anaerobic slot fields are bound to the layout ids
        // anaerobiceqtxtview3 and anaerobiceqtxtview4, not ids 2 and 3.
        anaerobiceqtxtview1 = (TextView) findViewById(R.id.anaerobiceqtxtview1);
        anaerobiceqtxtview1.setBackground(emptyEqBit);
        anaerobiceqtxtview2 = (TextView) findViewById(R.id.anaerobiceqtxtview3);
        anaerobiceqtxtview2.setBackground(emptyEqBit);
        anaerobiceqtxtview3 = (TextView) findViewById(R.id.anaerobiceqtxtview4);
        anaerobiceqtxtview3.setBackground(emptyEqBit);

        View arrow1 = findViewById(R.id.anaerobicarrowimgview1);
        arrow1.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_3")));

        anaerobiccheckImgView1 = (ImageView) findViewById(R.id.anaerobiccheckImgView1);
        anaerobiccheckImgView2 = (ImageView) findViewById(R.id.anaerobiccheckImgView2);
        anaerobiccheckImgView3 = (ImageView) findViewById(R.id.anaerobiccheckImgView3);

        breakeqtxtview1 = (TextView) findViewById(R.id.breakeqtxtview1);
        breakeqtxtview1.setBackground(emptyEqBit);
        breakeqtxtview2 = (TextView) findViewById(R.id.breakeqtxtview2);
        breakeqtxtview2.setBackground(emptyEqBit);
        breakeqtxtview3 = (TextView) findViewById(R.id.breakeqtxtview3);
        breakeqtxtview3.setBackground(emptyEqBit);
        breakeqtxtview4 = (TextView) findViewById(R.id.breakeqtxtview4);
        breakeqtxtview4.setBackground(emptyEqBit);

        View arrow2 = findViewById(R.id.breakarrowimgview1);
        arrow2.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_3")));

        breakcheckImgView1 = (ImageView) findViewById(R.id.breakcheckImgView1);
        breakcheckImgView2 = (ImageView) findViewById(R.id.breakcheckImgView2);
        breakcheckImgView3 = (ImageView) findViewById(R.id.breakcheckImgView3);
        breakcheckImgView4 = (ImageView) findViewById(R.id.breakcheckImgView4);



        View optionpanellayout = findViewById(R.id.optionpanellayout);
        optionpanellayout.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_9")));


        opttxtview1 = (TextView) findViewById(R.id.opttxtview1);
        opttxtview2 = (TextView) findViewById(R.id.opttxtview2);
        opttxtview3 = (TextView) findViewById(R.id.opttxtview3);
        opttxtview4 = (TextView) findViewById(R.id.opttxtview4);
        opttxtview5 = (TextView) findViewById(R.id.opttxtview5);
        opttxtview6 = (TextView) findViewById(R.id.opttxtview6);
        opttxtview7 = (TextView) findViewById(R.id.opttxtview7);
        opttxtview8 = (TextView) findViewById(R.id.opttxtview8);
        opttxtview9 = (TextView) findViewById(R.id.opttxtview9);
        opttxtview10 = (TextView) findViewById(R.id.opttxtview10);
        opttxtview11 = (TextView) findViewById(R.id.opttxtview11);
        opttxtview12 = (TextView) findViewById(R.id.opttxtview12);

        // The twelve labels are six pairs, each label appearing twice, matching one tile per slot
        // across the three rows.
        optionList = new ArrayList<>();

        optionList.add("Glucose");
        optionList.add("Oxygen");
        optionList.add("Carbon\ndioxide");
        optionList.add("Water");
        optionList.add("Energy");
        optionList.add("Glucose");
        optionList.add("Lactic acid");
        optionList.add("Energy");
        optionList.add("Lactic acid");
        optionList.add("Oxygen");
        optionList.add("Carbon\ndioxide");
        optionList.add("Water");

        // Shuffling before the labels are copied puts the tiles in a random order on each load.
        Collections.shuffle(optionList);

        opttxtview1.setText(optionList.get(0));
        opttxtview2.setText(optionList.get(1));
        opttxtview3.setText(optionList.get(2));
        opttxtview4.setText(optionList.get(3));
        opttxtview5.setText(optionList.get(4));
        opttxtview6.setText(optionList.get(5));
        opttxtview7.setText(optionList.get(6));
        opttxtview8.setText(optionList.get(7));
        opttxtview9.setText(optionList.get(8));
        opttxtview10.setText(optionList.get(9));
        opttxtview11.setText(optionList.get(10));
        opttxtview12.setText(optionList.get(11));

        // Each list after the first is built by SpriteHelper.addStringToList from the one before
        // it, so the order of these statements affects what every later list holds.
        aerobicLeftAnsList = new ArrayList<>();
        aerobicLeftAnsList.add("Glucose");
        aerobicRightAnsList = SpriteHelper.addStringToList(aerobicLeftAnsList, "Oxygen");
        aerobicRightAnsList.add("Carbon\ndioxide");
        aerobicRightAnsList.add("Water");

        anaerobicRightAnsList = SpriteHelper.addStringToList(aerobicRightAnsList, "Energy");
        anaerobicRightAnsList.add("Lactic acid");

        breakLeftAnsList = SpriteHelper.addStringToList(anaerobicRightAnsList, "Energy");
        breakLeftAnsList.add("Lactic acid");

        breakRightAnsList = SpriteHelper.addStringToList(breakLeftAnsList, "Oxygen");
        breakRightAnsList.add("Carbon\ndioxide");

        useraerobicLeftList = SpriteHelper.addStringToList(breakRightAnsList, "Water");

        useraerobicRightList = new ArrayList<>();
        useranaerobicRightList = new ArrayList<>();

        userbreakLeftList = new ArrayList<>();
        userbreakRightList = new ArrayList<>();

        // The counter starts at zero; it only rises when a tile fills an empty slot, so swaps
        // never advance it.
        userDropCount = 0;

        // Every slot gets its own MyDragListener; the listener keeps no state, and all counting
        // goes through the outer userDropCount.
        aerobiceqtxtview1.setOnDragListener(new MyDragListener());
        aerobiceqtxtview2.setOnDragListener(new MyDragListener());
        aerobiceqtxtview3.setOnDragListener(new MyDragListener());
        aerobiceqtxtview4.setOnDragListener(new MyDragListener());
        aerobiceqtxtview5.setOnDragListener(new MyDragListener());
        anaerobiceqtxtview1.setOnDragListener(new MyDragListener());
        anaerobiceqtxtview2.setOnDragListener(new MyDragListener());
        anaerobiceqtxtview3.setOnDragListener(new MyDragListener());
        breakeqtxtview1.setOnDragListener(new MyDragListener());
        breakeqtxtview2.setOnDragListener(new MyDragListener());
        breakeqtxtview3.setOnDragListener(new MyDragListener());
        breakeqtxtview4.setOnDragListener(new MyDragListener());

        // Tiles get their long-click listeners only in this completion callback, so they cannot be
        // dragged before the callback runs.
        MediaHelper.playMusic("cbse_g07_s02_l10_t1_06", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                opttxtview1.setOnLongClickListener(new MyTouchListener());
                opttxtview2.setOnLongClickListener(new MyTouchListener());
                opttxtview3.setOnLongClickListener(new MyTouchListener());
                opttxtview4.setOnLongClickListener(new MyTouchListener());
                opttxtview5.setOnLongClickListener(new MyTouchListener());
                opttxtview6.setOnLongClickListener(new MyTouchListener());
                opttxtview7.setOnLongClickListener(new MyTouchListener());
                opttxtview8.setOnLongClickListener(new MyTouchListener());
                opttxtview9.setOnLongClickListener(new MyTouchListener());
                opttxtview10.setOnLongClickListener(new MyTouchListener());
                opttxtview11.setOnLongClickListener(new MyTouchListener());
                opttxtview12.setOnLongClickListener(new MyTouchListener());

            }
        });

    }

    /**
     * Writes the expected answer into every slot by index from the answer lists and ticks each
     * check image; visibility is untouched because checkAnswer has already shown the images before
     * butVar can reach 2.
     */
    private void showAnswer() {
        aerobiceqtxtview1.setText(aerobicLeftAnsList.get(0));
        aerobiccheckImgView1.setBackground(tickBitmap);

        aerobiceqtxtview2.setText(aerobicLeftAnsList.get(1));
        aerobiccheckImgView2.setBackground(tickBitmap);

        aerobiceqtxtview3.setText(aerobicRightAnsList.get(0));
        aerobiccheckImgView3.setBackground(tickBitmap);

        aerobiceqtxtview4.setText(aerobicRightAnsList.get(1));
        aerobiccheckImgView4.setBackground(tickBitmap);

        aerobiceqtxtview5.setText(aerobicRightAnsList.get(2));
        aerobiccheckImgView5.setBackground(tickBitmap);

        // The lone anaerobic left slot takes the same fixed "Glucose" that checkAnswer tests for.
        anaerobiceqtxtview1.setText("Glucose");
        anaerobiccheckImgView1.setBackground(tickBitmap);

        anaerobiceqtxtview2.setText(anaerobicRightAnsList.get(0));
        anaerobiccheckImgView2.setBackground(tickBitmap);

        anaerobiceqtxtview3.setText(anaerobicRightAnsList.get(1));
        anaerobiccheckImgView3.setBackground(tickBitmap);

        breakeqtxtview1.setText(breakLeftAnsList.get(0));
        breakcheckImgView1.setBackground(tickBitmap);

        breakeqtxtview2.setText(breakLeftAnsList.get(1));
        breakcheckImgView2.setBackground(tickBitmap);

        breakeqtxtview3.setText(breakRightAnsList.get(0));
        breakcheckImgView3.setBackground(tickBitmap);

        breakeqtxtview4.setText(breakRightAnsList.get(1));
        breakcheckImgView4.setBackground(tickBitmap);

    }

    /**
     * Puts the user's collected texts back into the slots after showAnswer overwrote them, and
     * re-marks them with the same rules as checkAnswer, duplicate checks included.
     */
    private void showMyAnswer() {
        aerobiceqtxtview1.setText(useraerobicLeftList.get(0));
        if (aerobicLeftAnsList.contains(useraerobicLeftList.get(0))) {
            aerobiccheckImgView1.setBackground(tickBitmap);
        } else
            aerobiccheckImgView1.setBackground(crossBitmap);

        aerobiceqtxtview2.setText(useraerobicLeftList.get(1));
        if (aerobicLeftAnsList.contains(useraerobicLeftList.get(1)) && !useraerobicLeftList.get(1).equals(useraerobicLeftList.get(0))) {
            aerobiccheckImgView2.setBackground(tickBitmap);
        } else
            aerobiccheckImgView2.setBackground(crossBitmap);

        aerobiceqtxtview3.setText(useraerobicRightList.get(0));
        if (aerobicRightAnsList.contains(useraerobicRightList.get(0))) {
            aerobiccheckImgView3.setBackground(tickBitmap);
        } else
            aerobiccheckImgView3.setBackground(crossBitmap);

        aerobiceqtxtview4.setText(useraerobicRightList.get(1));
        if (aerobicRightAnsList.contains(useraerobicRightList.get(1)) && !useraerobicRightList.get(0).equals(useraerobicRightList.get(1))) {
            aerobiccheckImgView4.setBackground(tickBitmap);
        } else
            aerobiccheckImgView4.setBackground(crossBitmap);

        aerobiceqtxtview5.setText(useraerobicRightList.get(2));
        if (aerobicRightAnsList.contains(useraerobicRightList.get(2)) && !useraerobicRightList.get(0).equals(useraerobicRightList.get(2)) && !useraerobicRightList.get(1).equals(useraerobicRightList.get(2))) {
            aerobiccheckImgView5.setBackground(tickBitmap);
        } else
            aerobiccheckImgView5.setBackground(crossBitmap);

        // The slot is refilled from useranaerobicleft and then tested through its own text, so the
        // mark matches what checkAnswer gave.
        anaerobiceqtxtview1.setText(useranaerobicleft);
        if (anaerobiceqtxtview1.getText().toString().equals("Glucose")) {
            anaerobiccheckImgView1.setBackground(tickBitmap);
        } else
            anaerobiccheckImgView1.setBackground(crossBitmap);

        anaerobiceqtxtview2.setText(useranaerobicRightList.get(0));
        if (anaerobicRightAnsList.contains(useranaerobicRightList.get(0))) {
            anaerobiccheckImgView2.setBackground(tickBitmap);
        } else
            anaerobiccheckImgView2.setBackground(crossBitmap);

        anaerobiceqtxtview3.setText(useranaerobicRightList.get(1));
        if (anaerobicRightAnsList.contains(useranaerobicRightList.get(1)) && !useranaerobicRightList.get(1).equals(useranaerobicRightList.get(0))) {
            anaerobiccheckImgView3.setBackground(tickBitmap);
        } else
            anaerobiccheckImgView3.setBackground(crossBitmap);

        breakeqtxtview1.setText(userbreakLeftList.get(0));
        if (breakLeftAnsList.contains(userbreakLeftList.get(0))) {
            breakcheckImgView1.setBackground(tickBitmap);
        } else
            breakcheckImgView1.setBackground(crossBitmap);

        breakeqtxtview2.setText(userbreakLeftList.get(1));
        if (breakLeftAnsList.contains(userbreakLeftList.get(1)) && !userbreakLeftList.get(1).equals(userbreakLeftList.get(0))) {
            breakcheckImgView2.setBackground(tickBitmap);
        } else
            breakcheckImgView2.setBackground(crossBitmap);

        breakeqtxtview3.setText(userbreakRightList.get(0));
        if (breakRightAnsList.contains(userbreakRightList.get(0))) {
            breakcheckImgView3.setBackground(tickBitmap);
        } else
            breakcheckImgView3.setBackground(crossBitmap);

        breakeqtxtview4.setText(userbreakRightList.get(1));
        if (breakRightAnsList.contains(userbreakRightList.get(1)) && !userbreakRightList.get(1).equals(userbreakRightList.get(0))) {
            breakcheckImgView4.setBackground(tickBitmap);
        } else
            breakcheckImgView4.setBackground(crossBitmap);


    }

    /**
     * Parses both colour strings with Color.parseColor, which accepts #RRGGBB or #AARRGGBB and
     * throws IllegalArgumentException on anything else, and sets a two-stop gradient in the given
     * orientation as the view's background.
     */
    public void gradientStartToEndColorForShadow(String startColor,
                                                 String endColor, View bindView, GradientDrawable.Orientation orientation) {
        int[] colors = new int[2];
        colors[0] = Color.parseColor(startColor);
        colors[1] = Color.parseColor(endColor);
        GradientDrawable grad = new GradientDrawable(orientation, colors);
        bindView.setBackground(grad);
    }


    /**
     * Handles drops onto a slot: it fills an empty slot from the dragged tile, or swaps texts when
     * the slot is already filled.
     */
    public class MyDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (event.getAction()) {
                // The dragged view comes from the drag's local state, which the long-click handler
                // supplies; both it and the target are cast to TextView.
                case DragEvent.ACTION_DROP:
                    // Get the dragged object, and cast it to a View
                    View view = (View) event.getLocalState();
                    TextView dropTxt = (TextView) v;
                    String dropTxtStr = dropTxt.getText().toString();
                    // An empty slot takes the tile's text. The tile then gets the used-tile image
                    // and grey text and is disabled, so it cannot be long-clicked again, and the
                    // drop is counted.
                    if (dropTxtStr.equals("")) {
                            dropTxt.setText(((TextView) view).getText().toString());
                            view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_7")));
                            ((TextView) view).setTextColor(Color.parseColor("#6b7380"));
                            userDropCount++;
                            view.setEnabled(false);
                        } else {
                            // A filled slot swaps texts with the dragged view, so dragging one
                            // slot onto another exchanges their answers without changing
                            // userDropCount.
                            TextView dragTxt = (TextView) view;
                            String dragTxtStr = dragTxt.getText().toString();

                            dropTxt.setText(dragTxtStr);
                            dragTxt.setText(dropTxtStr);

                        }

                    // Twelve empty-slot drops mean all twelve slots are filled; the test runs
                    // after every drop, including swaps.
                    if (userDropCount == 12) {
                        submitbutton.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_1")));
                        submitbutton.setTextColor(Color.parseColor("#FFFFFF"));
                        // Enabling matters because a disabled View does not pass touches to its
                        // OnTouchListener, so onTouch sees no submit presses until this runs.
                        submitbutton.setEnabled(true);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_ENDED:
                case DragEvent.ACTION_DRAG_STARTED:
                default:
                    break;
            }
            // Returning true for every event, ACTION_DRAG_STARTED included, keeps the slot
            // registered to receive the later ACTION_DROP for this drag.
            return true;
        }
    }


    /**
     * The private constructor means only CustomView creates these listeners, one per tile.
     */
    public final class MyTouchListener implements View.OnLongClickListener {

        private MyTouchListener() {}

        @Override
        public boolean onLongClick(View view) {
            // The ClipData carries empty text; the slot reads the dragged tile from the local
            // state, not from this data.
            ClipData data = ClipData.newPlainText("", "");
            // The tile is passed both as the drag source and as the object onDrag gets back from
            // getLocalState.
            DrawHelper.startDragAndHide(view, data, view, 0, 0);

            // Returning true consumes the long click.
            return true;
        }
    }

    /**
     * Swaps the button image on press and release, and on release advances the submit state.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {

            // Press shows the pressed button image.
            case MotionEvent.ACTION_DOWN:
                view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_2")));
                break;

            // Release restores the normal image before the state logic runs.
            case MotionEvent.ACTION_UP:
                view.setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("t1_6_1")));

                if (view.getId() == R.id.submitbutton) {
                    // State 1 marks the answers and then falls through to set butVar to 2, so this
                    // branch runs once per screen.
                    if(butVar == 1) {
                        submitbutton.setText("Show\nAnswer");
                        checkAnswer();
                    }

                    else if(butVar == 2) {
                        // State 2 shows the correct answers and labels the button for switching
                        // back to the user's answers.
                        submitbutton.setText("My\nAnswer");
                        showAnswer();
                        butVar = 3;
                        // The break skips the butVar = 2 assignment below, keeping state 3.
                        break;

                    }
                    else if (butVar == 3) {
                        submitbutton.setText("Show\nAnswer");
                        // State 3 restores the user's answers and then falls through to butVar =
                        // 2, so later presses alternate between showAnswer and showMyAnswer.
                        showMyAnswer();
                    }
                    else {
                        // Any other butVar value leaves the state unchanged.
                        break;
                    }

                    // Reached after states 1 and 3 only.
                    butVar = 2;
                }
                break;

        }
        return true;
    }

}
