/*
 * Runs an interactive habitat screen. A narration plays first, and only after it finishes do the
 * habitat pictures fade in and the four buttons begin taking touches. The buttons form two
 * pick-lists, each made of a header (index 0 or 2) and one alternative (index 1 or 3). Tapping a
 * header toggles its alternative, and tapping the alternative swaps its text into the header.
 * After every release the header texts are read as habitat and item, and when both lists are
 * closed a matching pair drives fades of habitat and plant children and a bird flight; disposal
 * hangs on the media helper's screen-destroy callback.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t02.sc01;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.Animations;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Serves as the single touch listener for all four option buttons, so onTouch tells them apart by
 * view id.
 */
public class CustomView_heredity_t2a extends MSView implements View.OnTouchListener {

    public LayoutInflater inflator;
    public Context mContext;
    public RelativeLayout plantsLay, habitatLay, rootcontainer;
    public ImageView birdImg;
    /**
     * Filled in optionsIds order, so indices 0 to 3 are categoryBtn1, categoryBtn2, plantTxt and
     * birdTxt; onTouch and the narration callback depend on these positions.
     */
    public Button[] options;
    /**
     * Header text of the first list (habitat) and, below, of the second list (item); both are read
     * again from the buttons on every release.
     */
    public String selection1;
    public String selection2;
    public int[] optionsIds = {
        R.id.categoryBtn1,R.id.categoryBtn2,R.id.plantTxt,R.id.birdTxt
    };
    // x/y offsets of the bird's flight; only the first and last points are used
    public int[][] birdPath = {
        {0,		0},
        {-20,	-40},
        {-80,	150},
        {-200,	-70},
        {-300,	-10},
        {-500,	-40},
        {-900,	70},
    };


    public CustomView_heredity_t2a(Context context) {
        super(context);
        this.mContext = context;

        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without a parent and then added to this view, so the findViewById calls that
        // follow search the inflated hierarchy.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l09_t2a, null);
        addView(rootcontainer);
        birdImg = (ImageView) findViewById(R.id.bird);
        options = new Button[optionsIds.length];
        for (int i = 0; i < optionsIds.length; i++) {
            options[i] = (Button)findViewById(optionsIds[i]);
        }
        plantsLay = (RelativeLayout) findViewById(R.id.plantsLay);
        // Every plant picture starts hidden and appears only through the plant(food) scene.
        for (int i = 0; i < plantsLay.getChildCount(); i++) {
            plantsLay.getChildAt(i).setVisibility(INVISIBLE);
        }

        habitatLay = (RelativeLayout) findViewById(R.id.habitatLay);
        // Starts at 1 and stops before the last index, so the first and last children stay
        // visible; the narration callback fades exactly this range back in.
        for (int i = 1; i < habitatLay.getChildCount()-1; i++) {
            habitatLay.getChildAt(i).setVisibility(INVISIBLE);
        }

        // Touch listeners are attached only in this completion callback, so the buttons ignore
        // touches while the narration plays.
        MediaHelper.playMusic("cbse_g10_s02_l09_2a", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (int j = 1; j < habitatLay.getChildCount() -1 ; j++) {
                    // The last argument grows by 200 per child (400 for child 1, 600 for child 2),
                    // which staggers the fades.
                    Animations.fadeView(habitatLay.getChildAt(j), 0, 1,
                            200, 200 * j + 200);
                }

                for (int j = 0; j < optionsIds.length; j++) {
                    options[j].setOnTouchListener(CustomView_heredity_t2a.this);
                }

                Button selectTxt = (Button) findViewById(R.id.selectTxt);
                selectTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt hides the first list's alternative and shows both buttons of
                        // the second list, so the item choice only becomes reachable after this
                        // tap.
                        v.setVisibility(View.GONE);
                        options[1].setVisibility(View.INVISIBLE);
                        options[2].setVisibility(View.VISIBLE);
                        options[3].setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // When the screen is torn down, the main player is released and this view is disposed.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });

        MediaHelper.triggerRedraw();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch event on any button hides the bird and stops its flight, so a new
        // interaction never starts over a running flight.
        birdImg.setVisibility(INVISIBLE);
        birdImg.clearAnimation();

        // Only down and up are handled; moves and cancels fall through but are still consumed by
        // the final return.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < optionsIds.length; i++) {
                    // Highlights the pressed button and resets the other three to white.
                    options[i].setBackgroundColor(options[i] == v ? Color.parseColor("#1e88e5") : Color.parseColor("#ffffff"));
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.categoryBtn1:
                        // Opening the first list closes the second list's alternative, so only one
                        // list is open at a time.
                        options[3].setVisibility(View.INVISIBLE);
                        // Toggle: a hidden alternative is slid and faded in; a shown one is hidden
                        // again and the header's highlight is cleared.
                        if (options[1].getVisibility() == INVISIBLE) {
                            Animations.transFadeView(options[1], 0, 1, 0, 5,
                                    0, 0, 200, 0, false);
                        } else {
                            options[0].setBackgroundColor(Color.parseColor("#ffffff"));
                            options[1].setVisibility(View.INVISIBLE);
                        }
                        break;

                    case R.id.categoryBtn2:
                        // Swaps header and alternative texts: picking Desert while the header
                        // reads Greenfield makes Desert the header and leaves Greenfield as the
                        // next alternative, and then the list closes.
                        String textBtn = options[0].getText().toString();
                        options[0].setText(options[1].getText());
                        options[1].setText(textBtn);
                        options[1].setVisibility(View.INVISIBLE);
                        break;

                    case R.id.plantTxt:
                        // Same toggle for the second list, and it closes the first list's
                        // alternative instead.
                        options[1].setVisibility(View.INVISIBLE);
                        if (options[3].getVisibility() == INVISIBLE) {
                            Animations.transFadeView(options[3], 0, 1, 0, 5,
                                    0, 0, 200, 0, false);
                        } else {
                            options[2].setBackgroundColor(Color.parseColor("#ffffff"));
                            options[3].setVisibility(View.INVISIBLE);
                        }
                        break;
                    case R.id.birdTxt:
                        // Same swap for the item list, for example between bird and plant(food).
                        String textCategory= options[2].getText().toString();

                        options[2].setText(options[3].getText());
                        options[3].setText(textCategory);

                        options[3].setVisibility(View.INVISIBLE);

                        break;
                }
                // The headers are read after the switch, so they include a swap made by this same
                // release.
                selection1 = options[0].getText().toString();
                selection2 = options[2].getText().toString();

                // The background follows the habitat header on every release, even while a list is
                // still open.
                if (selection1.equalsIgnoreCase("Desert")) {
                    habitatLay.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t2a")));
                } else if (selection1.equalsIgnoreCase("Greenfield")){
                    habitatLay.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t2b")));
                }

                if (selection1.equalsIgnoreCase("Desert")) {
                    habitatLay.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t2a")));
                }

                // Each scene below needs both alternatives hidden, so nothing plays while either
                // list is open.
                if (selection1.equalsIgnoreCase("Desert") && selection2.equalsIgnoreCase("bird")
                        && options[1].getVisibility() == INVISIBLE
                        && options[3].getVisibility() == INVISIBLE
                        ) {

                    habitatLay.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t2a")));
                    // Fades out habitat children 1 to 8 with last arguments from 300 up to 1700,
                    // then fades in 11 to 19 without stagger; these fixed indices need at least 20
                    // children in habitatLay.
                    for (int i = 1; i < 9; i++) {
                        Animations.fadeView(habitatLay.getChildAt(i), 1,0,200,i * 200 + 100);
                    }

                    for (int i = 11; i < 20; i++) {
                        Animations.fadeView(habitatLay.getChildAt(i), 0,1,100,0);
                    }

                    // Only birdPath[0] and birdPath[6] are passed, so the flight goes from (0, 0)
                    // to (-900, 70) before each value goes through the X resolution helper.
                    Animations.transFadeView(birdImg, 1, 1,
                            MkWidgetUtil.getDpAsPerResolutionX(birdPath[0][0]),
                            MkWidgetUtil.getDpAsPerResolutionX(birdPath[0][1]),
                            MkWidgetUtil.getDpAsPerResolutionX(birdPath[6][0]),
                            MkWidgetUtil.getDpAsPerResolutionX(birdPath[6][1]),
                            2000,
                            0,
                            true
                    );

                }
                // The plant scene plays for either habitat; it depends only on the item header and
                // on both lists being closed.
                if ((selection1.equalsIgnoreCase("Desert") || selection1.equalsIgnoreCase("Greenfield"))
                        && selection2.equalsIgnoreCase("plant(food)")
                        && options[1].getVisibility() == INVISIBLE
                        && options[3].getVisibility() == INVISIBLE
                        ) {
                    // Plant child 0 gets 200 as its last argument, and each later child gets 200
                    // more.
                    for (int i = 0; i < plantsLay.getChildCount(); i++) {
                        Animations.fadeView(plantsLay.getChildAt(i),0,1,
                                200,i * 200 + 200);
                    }

                    // Stops any running fades and forces every middle child visible before the
                    // staggered fades below run.
                    for (int i = 1; i < habitatLay.getChildCount()-1; i++) {
                        habitatLay.getChildAt(i).clearAnimation();
                        habitatLay.getChildAt(i).setVisibility(VISIBLE);
                    }

                    // Children 3 to 9 use a step of 300 (1000 up to 2800), and 12 to 19 a step of
                    // 150 (1950 up to 3000).
                    for (int i = 3; i < 10; i++) {
                        Animations.fadeView(habitatLay.getChildAt(i),0,1,
                                200,i * 300 + 100);
                    }

                    for (int i = 12; i < 20; i++) {
                        Animations.fadeView(habitatLay.getChildAt(i),0,1,
                                200,i * 150 + 150);
                    }
                }

                if (selection1.equalsIgnoreCase("Greenfield") && selection2.equalsIgnoreCase("bird")
                        && options[1].getVisibility() == INVISIBLE
                        && options[3].getVisibility() == INVISIBLE
                        ) {
                    habitatLay.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t2b")));
                    // Restores every middle child first, then fades out 12 to 19 with last
                    // arguments 1200 up to 1900.
                    for (int i = 1; i < habitatLay.getChildCount()-1; i++) {
                        habitatLay.getChildAt(i).clearAnimation();
                        habitatLay.getChildAt(i).setVisibility(VISIBLE);
                    }

                    for (int i = 12; i < 20; i++) {
                        Animations.fadeView(habitatLay.getChildAt(i),1,0,200,i * 100);
                    }

                    Animations.transFadeView(birdImg, 1, 1,
                            MkWidgetUtil.getDpAsPerResolutionX(birdPath[0][0]),
                            MkWidgetUtil.getDpAsPerResolutionX(birdPath[0][1]),
                            MkWidgetUtil.getDpAsPerResolutionX(birdPath[6][0]),
                            MkWidgetUtil.getDpAsPerResolutionX(birdPath[6][1]),
                            2000,
                            0,
                            true
                    );
                }

                break;

        }
        // Every event is reported as consumed, so the button's own onTouchEvent, and with it click
        // handling, never runs.
        return true;
    }
}
