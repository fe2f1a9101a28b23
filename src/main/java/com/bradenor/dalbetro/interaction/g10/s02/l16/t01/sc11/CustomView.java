/*
 * Runs a timed sorting game: after the intro audio, fourteen waste items appear in shuffled order,
 * up to three at a time, in slot layouts split into three groups, and the player taps one of three
 * bins (Reduce, Recycle, Reuse) on each item. startObjectDisplay resets the shared lists, which
 * are indexed by item number, while indexList holds the shuffled play order and itemNo the current
 * position in it. showNextlayout draws an item into a slot chosen by selectLayout, and each item
 * leaves either through a bin touch or through its stay timer. Animation end callbacks, keyed by
 * an integer check code, decide whether to draw the next item, start another pass for timed-out
 * items, or show the result list, and Replay restarts from startObjectDisplay.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l16.t01.sc11;

import app.helpers.ViewHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.util2.MediaHelper;

/**
 * Game state lives in fields shared by the touch listeners, the timer callback and the animation
 * callbacks. Timer work is posted back through a Handler, so this state is changed on the same
 * thread as the touch and animation callbacks.
 */
public class CustomView extends MSView {

    private RelativeLayout rootContainer;
    private RelativeLayout resultLayout, centerbackLayout, batteryLayout;
    private ImageView replayImgView, gradeImgView;
    private ListView resultListView;
    private TextView scoretxtview, finalscoretxtview;

    /**
     * binDown is shown while a finger is on a bin, and binUp is shown after release.
     */
    private BitmapDrawable binNormal, binUp, binDown;

    /**
     * Parallel lists indexed by item number 0 to 13; secondNameList holds the label's second line
     * and is empty when the name fits on one line.
     */
    public ArrayList<String> imageNameList, firstNameList, secondNameList;
    /**
     * ansList holds each item's correct bin (1 Reduce, 2 Recycle, 3 Reuse, as the adapter maps
     * them). indexList.get(position) gives the item number. userAttempList is 0 for a new item, 1
     * after one timeout, and 2 once the item is retired. userAnsList holds the chosen bin, or 0 if
     * none was chosen.
     */
    public ArrayList<Integer> ansList, indexList, userAttempList, userAnsList;
    /**
     * Per item number, whether removing the item after an answer should draw the next one;
     * mDrawMyLayout clears it when the item's arc has already drawn the next.
     */
    public ArrayList<Boolean> isNextDraw;
    public Context context;
    /**
     * Three groups of slot view ids. A group's list is consumed as slots are used and refilled
     * when it runs out.
     */
    public ArrayList<Integer> layoutList1, layoutList2, layoutList3;
    private RelativeLayout currentLay1, currentLay2;
    /**
     * preSide is the group of the last placed item, and its start value of 0 means no group is
     * refused for the first item. itemNo is the next position in indexList. The temp copies keep
     * the times set in loadContainer so every restart restores them.
     */
    public int preSide = 0, itemNo = 0, nextObjectTime = 120, objectStayTime = 120, tempNextObjectT = 120, tempObjectStayT = 120;
    public final int startAngle = 170, endAngle = 205, timerTime = 120;
    public int totalScore = 0;


    /**
     * isResultShowing blocks showNextlayout while results are up. isRoundCompleteAndShow is set by
     * endPass when a pass ends with items still on screen, so that a later timeout removal starts
     * the next pass.
     */
    public boolean isResultShowing = false, isRoundCompleteAndShow = false;
    /**
     * Maps the play position of each on-screen item to its group. Its size is the number of
     * occupied slots, and its values are the busy groups.
     */
    private HashMap<Integer, Integer> showingLayoutList;

    /**
     * Text colors for the user's answer in result rows.
     */
    private int corrAnsColor = Color.parseColor("#43A047"), wrongAnsColor = Color.parseColor("#E53935");


    /**
     * The layout must be inflated and added before loadContainer, because loadContainer finds its
     * views with findViewById on it. No item is drawn until the intro clip completes.
     */
    public CustomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g10_s02_l16_sc16a, null);
        addView(rootContainer);
        HeaderAnimationClass mV = new HeaderAnimationClass();
        mV.transObject(findViewById(R.id.heading));
        mV.transObject(findViewById(R.id.headingshadow));

        loadContainer();
        MediaHelper.triggerRedraw();
        // On screen teardown, releases what MSView holds and the shared main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        // The completion listener of this clip starts the first round.
        playAudio("cbse_g10_s02_l16_scl16");
    }   //end initiations here

    /**
     * Looks up views and creates empty lists and drawables. It must run before startObjectDisplay,
     * which clears and refills those lists.
     */
    public void loadContainer() {
        resultLayout = (RelativeLayout) findViewById(R.id.resultLayout);
        centerbackLayout = (RelativeLayout) findViewById(R.id.centerbackLayout);
        centerbackLayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l16d23")));

        replayImgView = (ImageView) findViewById(R.id.replayImgView);
        replayImgView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l16d29")));
        replayImgView.setOnTouchListener(new ReplayTouchListener());

        gradeImgView = (ImageView) findViewById(R.id.gradeImgView);
        resultListView = (ListView) findViewById(R.id.resultListView);
        finalscoretxtview = (TextView) findViewById(R.id.finalscoretxtview);
        scoretxtview = (TextView) findViewById(R.id.scoretxtview);
        scoretxtview.setText("" + totalScore);

        layoutList1 = new ArrayList<Integer>();
        layoutList2 = new ArrayList<Integer>();
        layoutList3 = new ArrayList<Integer>();


        // Each item stays 28720 ms, and nextObjectTime is half of that: 28720 / 2 = 14360 ms.
        objectStayTime = 28720;
        nextObjectTime = objectStayTime / 2;
        tempObjectStayT = objectStayTime;
        tempNextObjectT = nextObjectTime;

        binDown = new BitmapDrawable(getResources(), MediaHelper.loadImage("l16d17"));
        binUp = new BitmapDrawable(getResources(), MediaHelper.loadImage("l16d18"));
        binNormal = new BitmapDrawable(getResources(), MediaHelper.loadImage("l16d16"));

        imageNameList = new ArrayList<String>();
        firstNameList = new ArrayList<String>();
        secondNameList = new ArrayList<String>();
        ansList = new ArrayList<Integer>();
        userAttempList = new ArrayList<Integer>();
        userAnsList = new ArrayList<Integer>();
        indexList = new ArrayList<Integer>();
        isNextDraw = new ArrayList<Boolean>();
        showingLayoutList = new HashMap<Integer, Integer>();

    }

    public void playAudio(final String intro_core) {
        MediaHelper.playMusic(intro_core, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Fades the top layout from alpha 1 to 0 over 50 ms. Check code -222 matches no
                // branch in fadeInAnim, so the end of the fade only hides the view.
                fadeInAnim(-222, findViewById(R.id.toplayout), 1, 0, 50, 0, -1);
                startObjectDisplay();
            }
        });
    }

    /*** Resets the game state and fills the item lists, then shows the first item ***/
    private void startObjectDisplay() {
        objectStayTime = tempObjectStayT;
        nextObjectTime = tempNextObjectT;
        // itemTouch counts finished items and is compared against 13 to detect that all 14 are
        // done.
        itemTouch = 0;
        maxItem = 14;
        currentLay1 = null;

        layoutList1.clear();
        layoutList2.clear();
        layoutList3.clear();
        imageNameList.clear();
        firstNameList.clear();
        secondNameList.clear();
        ansList.clear();
        userAttempList.clear();
        userAnsList.clear();
        indexList.clear();
        isNextDraw.clear();
        // Everything is cleared because Replay calls this method again, and the add-based fill
        // below would otherwise append duplicates.
        showingLayoutList.clear();

        isResultShowing = false;
        k = 0;
        itemNo = 0;
        totalScore = 0;
        scoretxtview.setText("" + totalScore);
        // Drops the previous result rows.
        resultListView.setAdapter(null);
        preSide = 0;

        // The three slot groups hold 6, 5 and 3 slots.
        layoutList1.add(R.id.batteryLayout);
        layoutList1.add(R.id.paperbagLayout);
        layoutList1.add(R.id.blubLayout);
        layoutList1.add(R.id.computerLayout);
        layoutList1.add(R.id.plasticcontLayout);
        layoutList1.add(R.id.televisionLayout);

        layoutList2.add(R.id.bookLayout);
        layoutList2.add(R.id.bottelLayout);
        layoutList2.add(R.id.lunchboxLayout);
        layoutList2.add(R.id.foodboxLayout);
        layoutList2.add(R.id.clothLayout);

        layoutList3.add(R.id.glassbottleLayout);
        layoutList3.add(R.id.alumuniumcanLayout);
        layoutList3.add(R.id.cellphoneLayout);

        Collections.shuffle(layoutList1);
        Collections.shuffle(layoutList2);
        Collections.shuffle(layoutList3);

        // Each item adds exactly one entry to every parallel list, so its item number equals its
        // list index, and indexList gets 0 to 13 in order before the shuffle.
        imageNameList.add("l16d01");
        firstNameList.add("Light bulb");
        secondNameList.add("");
        ansList.add(1);
        indexList.add(0);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d02");
        firstNameList.add("Paper bag");
        secondNameList.add("");
        ansList.add(1);
        indexList.add(1);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d03");
        firstNameList.add("Food scraps");
        secondNameList.add("");
        ansList.add(1);
        indexList.add(2);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d04");
        firstNameList.add("Glass bottle");
        secondNameList.add("");
        ansList.add(3);
        indexList.add(3);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d05");
        firstNameList.add("Book");
        secondNameList.add("");
        ansList.add(3);
        indexList.add(4);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d06");
        firstNameList.add("Lunch box");
        secondNameList.add("");
        ansList.add(3);
        indexList.add(5);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d07");
        firstNameList.add("Plastic");
        secondNameList.add("container");
        ansList.add(3);
        indexList.add(6);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d08");
        firstNameList.add("Clothes");
        secondNameList.add("");
        ansList.add(3);
        indexList.add(7);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d09");
        firstNameList.add("Cell phone");
        secondNameList.add("");
        ansList.add(2);
        indexList.add(8);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d10");
        firstNameList.add("Computer");
        secondNameList.add("");
        ansList.add(2);
        indexList.add(9);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d11");
        firstNameList.add("Television");
        secondNameList.add("");
        ansList.add(2);
        indexList.add(10);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d12");
        firstNameList.add("Battery");
        secondNameList.add("");
        ansList.add(2);
        indexList.add(11);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d13");
        firstNameList.add("Crushed");
        secondNameList.add("plastic bottle");
        ansList.add(2);
        indexList.add(12);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        imageNameList.add("l16d14");
        firstNameList.add("Aluminum");
        secondNameList.add("can");
        ansList.add(2);
        indexList.add(13);
        userAttempList.add(0);
        userAnsList.add(0);
        isNextDraw.add(true);

        // The shuffle sets the play order. For example, if indexList becomes [5, 0, 12, ...],
        // position 0 shows item 5, "Lunch box".
        Collections.shuffle(indexList);
        showNextlayout();
    }


    /******** This Function Randomly selects the item to select in 3 choices ********/
    public RelativeLayout selectLayout() {
        // Candidate groups are 1, 2 and 3 minus those with an item on screen. For example, with
        // group 2 busy and a shuffle of [3, 2, 1], the list becomes [3, 1] and selectCount is 3.
        ArrayList<Integer> selectLayoutNo = new ArrayList<Integer>();
        selectLayoutNo.add(1);
        selectLayoutNo.add(2);
        selectLayoutNo.add(3);

        /* Shuffle to get different orders */
        Collections.shuffle(selectLayoutNo);

        // removeAll gives the same result on every repeat of this loop.
        for (int i = 0; i < showingLayoutList.size(); i++) {
            Objects.toString(showingLayoutList.values());
            showingLayoutList.size();
            selectLayoutNo.removeAll(showingLayoutList.values());
        }

        // The first free group; get(0) requires at least one group to be free.
        int selectCount = selectLayoutNo.get(0);
        int selectedRandomNo = 3;

        RelativeLayout selectedLayout = null;
        boolean renewLayout = false;

        int counter1 = layoutList1.size();
        int counter2 = layoutList2.size();
        int counter3 = layoutList3.size();

        // When only one group has slots left, that group is used whatever selectCount is, and
        // renewLayout makes the code below skip the same-group refusal.
        if (counter3 == 0 && counter2 == 0 && counter1 != 0) {
            selectedRandomNo = 1;
            renewLayout = true;
        } else if (counter3 == 0 && counter1 == 0 && counter2 != 0) {
            selectedRandomNo = 2;
            renewLayout = true;
        } else if ((counter3 != 0) & (counter2 == 0) & (counter1 == 0)) {
            selectedRandomNo = 3;
            renewLayout = true;
        } else if (counter1 == 0 && counter2 == 0 && counter3 == 0) {
            renewLayout = true;
            layoutList1.add(R.id.batteryLayout);
            layoutList1.add(R.id.paperbagLayout);
            layoutList1.add(R.id.blubLayout);
            layoutList1.add(R.id.computerLayout);
            layoutList1.add(R.id.plasticcontLayout);
            layoutList1.add(R.id.televisionLayout);

            layoutList2.add(R.id.bookLayout);
            layoutList2.add(R.id.bottelLayout);
            layoutList2.add(R.id.lunchboxLayout);
            layoutList2.add(R.id.foodboxLayout);
            layoutList2.add(R.id.clothLayout);

            layoutList3.add(R.id.glassbottleLayout);
            layoutList3.add(R.id.alumuniumcanLayout);
            layoutList3.add(R.id.cellphoneLayout);

            Collections.shuffle(layoutList1);
            Collections.shuffle(layoutList2);
            Collections.shuffle(layoutList3);
        } else {
            // Normal case: the free group drawn by the shuffle.
            selectedRandomNo = selectCount;
        }

        // Refuses to place two items in a row in the same group unless it is the only free group.
        // The caller's loop then draws again with fresh lists.
        if (renewLayout == false && preSide == selectedRandomNo && selectLayoutNo.size() > 1) {
            Objects.toString(showingLayoutList);
            renewlayout();
        } else if (selectedRandomNo == 1 && layoutList1.size() > 0) {
            // Takes the first id of the shuffled group and removes it, so that slot is not picked
            // again until the lists are refilled.
            selectedLayout = (RelativeLayout) findViewById(layoutList1.get(0));
            layoutList1.remove(0);
        } else if (selectedRandomNo == 2 && layoutList2.size() > 0) {
            selectedLayout = (RelativeLayout) findViewById(layoutList2.get(0));
            layoutList2.remove(0);
        } else if (layoutList3.size() > 0) {
            selectedLayout = (RelativeLayout) findViewById(layoutList3.get(0));
            layoutList3.remove(0);
        } else
            renewlayout();


        // Records only a real placement. It remembers the group for the next refusal check and
        // marks the group busy under the current position itemNo, which is the key that
        // BinTouchListener and the stay timer remove.
        if (selectedLayout != null) {
            preSide = selectedRandomNo;
            showingLayoutList.put(itemNo, selectedRandomNo);
            Objects.toString(showingLayoutList);
        }

        return selectedLayout;
    }


    /**
     * Discards the remaining entries and reloads all 14 slot ids into their groups, shuffled, with
     * the same contents as the fill in startObjectDisplay.
     */
    private void renewlayout() {
        layoutList1.clear();
        layoutList2.clear();
        layoutList3.clear();
        layoutList1.add(R.id.batteryLayout);
        layoutList1.add(R.id.paperbagLayout);
        layoutList1.add(R.id.blubLayout);
        layoutList1.add(R.id.computerLayout);
        layoutList1.add(R.id.plasticcontLayout);
        layoutList1.add(R.id.televisionLayout);

        layoutList2.add(R.id.bookLayout);
        layoutList2.add(R.id.bottelLayout);
        layoutList2.add(R.id.lunchboxLayout);
        layoutList2.add(R.id.foodboxLayout);
        layoutList2.add(R.id.clothLayout);

        layoutList3.add(R.id.glassbottleLayout);
        layoutList3.add(R.id.alumuniumcanLayout);
        layoutList3.add(R.id.cellphoneLayout);

        Collections.shuffle(layoutList1);
        Collections.shuffle(layoutList2);
        Collections.shuffle(layoutList3);
    }

    /**
     * itemTouch counts items that are finished. maxItem is reset to 14 on each start. k counts the
     * calls that pass the entry check in showNextlayout.
     */
    public int itemTouch = 0, maxItem = 14;
    public int k = 0;


    /**
     * Handed to each item's DrawArc together with the item's position. When called, it converts
     * the position to an item number through indexList and clears that item's isNextDraw, so its
     * later removal after an answer does not draw a second item. It then draws the next item now.
     */
    public DrawMyLayout mDrawMyLayout = new DrawMyLayout() {
        @Override
        public void drawNextlayout(int itemNoIndex) {

            isNextDraw.set(indexList.get(itemNoIndex), false);
            showNextlayout();
        }
    };


    /*** This method show the next layout in 3 different positions ***/

    public void showNextlayout() {

        if (itemNo < 14 && !isResultShowing && showingLayoutList.size() < 3) {
            k++;

            /**** Skip items that were already answered or have used up their attempts ****/
            while (itemNo < 14 && userAttempList.get(indexList.get(itemNo)) > 1) {
                itemNo++;
            }
            // Nothing is left to draw in this pass, so end it as an answered last item does.
            if (itemNo > 13) {
                endPass();
                return;
            }

            // Repeats until selectLayout returns a slot. A null return means it refilled the group
            // lists, and the next try reshuffles the candidate groups.
            do {
                currentLay1 = selectLayout();

            } while (currentLay1 == null);

            if (currentLay1 != null && itemNo < 14) {

                // The cast requires the context to be an Activity.
                View item = ((Activity) context).getLayoutInflater().inflate(R.layout.cbse_g10_s02_l16_sc16a_item, null);

                // Clears whatever view the chosen slot still holds.
                currentLay1.removeAllViews();

                DrawOutLineForText itemnametext1 = (DrawOutLineForText) item.findViewById(R.id.itemnametext1);
                // Labels and image come from the item number, found by mapping the current
                // position through indexList.
                itemnametext1.setText(firstNameList.get(indexList.get(itemNo)));
                itemnametext1.setTextSixe(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));

                DrawOutLineForText itemnametext2 = (DrawOutLineForText) item.findViewById(R.id.itemnametext2);
                itemnametext2.setText(secondNameList.get(indexList.get(itemNo)));
                itemnametext2.setTextSixe(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(16));

                ImageView objectimageView = (ImageView) item.findViewById(R.id.objectimageView);
                objectimageView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(imageNameList.get(indexList.get(itemNo)))));

                /**We add timer arc animation**/
                RelativeLayout timerLayout = (RelativeLayout) item.findViewById(R.id.timerLayout);
                // The arc timer receives mDrawMyLayout and the position itemNo, so it can report
                // back through drawNextlayout with that position.
                DrawArc drawArc = new DrawArc(getContext(), 0xFFFF0000, Color.parseColor("#FFFFFF"), startAngle, endAngle,
                        12, 4, timerTime, mDrawMyLayout, itemNo);
                timerLayout.addView(drawArc);

                // Bins are enabled here because an answer disables all three.
                RelativeLayout reduceLayout = (RelativeLayout) item.findViewById(R.id.reduceLayout);
                reduceLayout.setClickable(true);
                reduceLayout.setEnabled(true);

                RelativeLayout recycleLayout = (RelativeLayout) item.findViewById(R.id.recycleLayout);
                recycleLayout.setClickable(true);
                recycleLayout.setEnabled(true);

                RelativeLayout reuseLayout = (RelativeLayout) item.findViewById(R.id.reuseLayout);
                reuseLayout.setClickable(true);
                reuseLayout.setEnabled(true);


                // Exactly one bin gets ans 1: the one matching the item's correct answer. For
                // example, Book has ansList 3, so only reuseLayout's listener gets 1, and any
                // value other than 1 or 2 counts as Reuse.
                int ans1 = 0, ans2 = 0, ans3 = 0;
                if (ansList.get(indexList.get(itemNo)) == 1) {
                    ans1 = 1;
                    ans2 = 0;
                    ans3 = 0;
                } else if (ansList.get(indexList.get(itemNo)) == 2) {
                    ans1 = 0;
                    ans2 = 1;
                    ans3 = 0;

                } else {
                    ans1 = 0;
                    ans2 = 0;
                    ans3 = 1;

                }

                // Each listener gets its own bin number as userAns and the position itemNo, which
                // it maps to the item number through indexList.
                reduceLayout.setOnTouchListener(new BinTouchListener(item, ans1, 1, itemNo));
                recycleLayout.setOnTouchListener(new BinTouchListener(item, ans2, 2, itemNo));
                reuseLayout.setOnTouchListener(new BinTouchListener(item, ans3, 3, itemNo));

                currentLay1.addView(item);
                // The stay timer uses the same position as the key for the slot.
                startStayTimer(item, itemNo);
            }
            // Advances to the next position; selectLayout has already used the old value as the
            // showingLayoutList key.
            itemNo++;
        }
    }


    /**
     * Schedules a one-shot removal of the item after objectStayTime ms (28720 by default). The
     * Handler is created on the calling thread, so the Runnable runs there and not on the Timer's
     * own thread.
     */
    private void startStayTimer(final View myDeleteView, final int item) {

        final Timer timer = new Timer();
        final Handler handler = new Handler();

        TimerTask mTimertask = new TimerTask() {

            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An answered item has already faded to INVISIBLE, so for it the timeout
                        // does nothing.
                        if (myDeleteView != null && myDeleteView.getVisibility() == View.VISIBLE) {

                            // Counts a timeout and frees the slot. A count going from 0 to 1 keeps
                            // the item for the next pass, and one going from 1 to 2 retires it,
                            // because later passes skip counts above 1.
                            if (userAttempList.get(indexList.get(item)) <= 1) {
                                userAttempList.set(indexList.get(item), userAttempList.get(indexList.get(item)) + 1);
                                Objects.toString(showingLayoutList);
                                showingLayoutList.remove(item);
                                Objects.toString(showingLayoutList);
                            } else
                                itemTouch++;

                            // Fades the item out over 100 ms with check 1; the end of that fade
                            // removes the view and may continue the game.
                            fadeInAnim(1, myDeleteView, 1, 0, 100, 0, item);
                        }
                        // Stops the Timer's thread after its single run.
                        timer.cancel();
                        timer.purge();
                    }
                });
            }
        };
        timer.schedule(mTimertask, objectStayTime);
    }


    /**
     * Ends a pass. With no attempts left the result shows once every slot is empty; otherwise the
     * next pass starts now if every slot is empty, or on the next timeout.
     */
    private void endPass() {
        // shownextAttemp also resets itemNo to 0 when items remain, so a call to showNextlayout
        // here starts the new pass from the first position.
        if (shownextAttemp() == false) {
            if (showingLayoutList.size() == 0)
                showResult();
        } else if (showingLayoutList.size() == 0)
            showNextlayout();
        else
            isRoundCompleteAndShow = true;
    }

    /**
     * Returns true if any item still has a count of 0 or 1, and in that case resets itemNo to 0
     * for a new pass. Every isNextDraw entry is set back to true either way. For example, if only
     * Battery has a count of 1 and the rest have 2, it returns true and the next pass shows only
     * Battery.
     */
    private boolean shownextAttemp() {
        boolean result = false;

        for (int i = 0; i < indexList.size(); i++) {
            Objects.toString(userAttempList.get(indexList.get(i)));
            if (userAttempList.get(i) <= 1) {
                result = true;
                isNextDraw.set(i, true);
                itemNo = 0;
            } else
                isNextDraw.set(i, true);

        }

        return result;
    }


    public class BinOnClickListner implements View.OnClickListener {
        @Override
        public void onClick(View myView) {

        }
    }

    /**
     * Handles a bin touch for one on-screen item. ans is 1 only for the correct bin, userAns is
     * this bin's number (1 Reduce, 2 Recycle, 3 Reuse), and itemIndex is the play position, which
     * is mapped to the item number through indexList.
     */
    public class BinTouchListener implements View.OnTouchListener {
        public View binParentView;

        public int ans, userAns, itemIndex;

        public BinTouchListener(View parentView, int ans, int userAns, int item) {
            binParentView = parentView;
            this.ans = ans;
            this.userAns = userAns;
            this.itemIndex = item;

        }

        @Override
        public boolean onTouch(View myView, MotionEvent mME) {
            switch (mME.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (myView != null)
                        myView.setBackground(binDown);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (myView != null) {
                        myView.setBackground(binUp);
                        // A count of 2 retires the item: showNextlayout skips it and
                        // shownextAttemp no longer counts it.
                        userAttempList.set(indexList.get(itemIndex), 2);
                        itemTouch++;

                        // A disabled view does not deliver touches to its OnTouchListener, so this
                        // blocks a second answer on any of the three bins.
                        binParentView.findViewById(R.id.reduceLayout).setEnabled(false);
                        binParentView.findViewById(R.id.recycleLayout).setEnabled(false);
                        binParentView.findViewById(R.id.reuseLayout).setEnabled(false);
                        // Saved for the result list.
                        userAnsList.set(indexList.get(itemIndex), userAns);

                        Objects.toString(showingLayoutList);
                        // Frees the slot's group, keyed by play position.
                        showingLayoutList.remove(itemIndex);
                        Objects.toString(showingLayoutList);

                        // Each correct answer adds 10, so 14 items give at most 140.
                        if (ans == 1) {
                            MediaHelper.playAudio("cbse_g10_s02_l16_positive_sfx1");

                            totalScore = totalScore + 10;
                            scoretxtview.setText("" + totalScore);

                            // The star grows from scale 0 to 1 while rising 100 dp over 1000 ms,
                            // and its chain then shrinks it and fades the item out.
                            animSet(11, binParentView.findViewById(R.id.starimgView),
                                    0.0f, 1.0f, 0.0f, 1.0f, 1000, 0,
                                    0.0f, 0.0f,
                                    0.0f, MkWidgetUtil.getDpAsPerResolutionX(-100), binParentView, itemIndex);

                        } else {
                            MediaHelper.playAudio("cbse_g10_s02_l16_negative_sfx");
                            // Fades the item out over 100 ms with check 3, passing the item
                            // number, which is the index isNextDraw uses.
                            if (binParentView.getVisibility() == View.VISIBLE)
                                fadeInAnim(3, binParentView, 1, 0, 100, 0, indexList.get(itemIndex));
                        }


                    }
                    break;
                }
            }
            // Returns true so the listener consumes every event.
            return true;
        }
    }

    /**
     * Plays a scale and a translate together on mView, then chains by check code. Code 11 leads to
     * a 50 ms step that shrinks to 0 while moving from -100 to -130 dp. Code 12 fades myView out
     * with check 3.
     */
    private void animSet(final int check, final View mView, float scalefrom, final float scaleto, float scalefromY, final float scaleToY, int scaleStayTime, int startOffset, float fromXValue, float fromYValue, float toXValue, final float toYValue, final View myView, final int myIndexNo) {

        mView.clearAnimation();
        Animation scaleAnim = new ScaleAnimation(scalefrom, scaleto, scalefromY, scaleToY,//scaling
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnim.setDuration(scaleStayTime);
        scaleAnim.setStartOffset(startOffset);
        scaleAnim.setFillAfter(true);

        // TranslateAnimation takes (fromX, toX, fromY, toY), so fromYValue acts as toX and
        // toXValue as fromY. In the check-11 call, X stays 0 and Y goes from 0 to -100 dp.
        TranslateAnimation anim = new TranslateAnimation(fromXValue, fromYValue, toXValue, toYValue);
        anim.setDuration(scaleStayTime);

        AnimationSet animSet = ViewHelper.createDelayedAnimationSet(anim, (long) startOffset,
                true, true);
        // Fill-after keeps the end scale and position until the next step replaces the animation.
        animSet.setFillAfter(true);

        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(anim);
        mView.startAnimation(animSet);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // Ending at scale 1 leaves the view visible; ending at scale 0 hides it.
                if (scaleto == 1.0f)
                    mView.setVisibility(View.VISIBLE);
                else
                    mView.setVisibility(View.INVISIBLE);
                if (check == 11)
                    animSet(12, mView, 1.0f, 0.0f, 1.0f, 0.0f, 50, 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(-100), MkWidgetUtil.getDpAsPerResolutionX(-130), myView, myIndexNo);
                else if (check == 12) {
                    // Only a still-visible item is faded, so a hidden one is not faded twice.
                    if (myView.getVisibility() == View.VISIBLE)
                        fadeInAnim(3, myView, 1, 0, 100, 0, indexList.get(myIndexNo));

                }


            }

        });
    }

    /**
     * Fades from fromAlpha to toAlpha (0 or 1) over fadeTime ms, sets visibility, then acts on the
     * code: 111 restarts the game, 1 follows a stay-timer removal, and 3 follows an answer. Other
     * codes, such as -222 and -111, only set visibility. myIndexNo is a play position for code 1
     * and an item number for code 3.
     */
    private void fadeInAnim(final int checkForQuizAnim, final View mView, final int fromAlpha, final int toAlpha, int fadeTime,
                            int startOffset, final int myIndexNo) {
        Animation anim = new AlphaAnimation((float) fromAlpha, (float) toAlpha);
        anim.setDuration((long) fadeTime);
        anim.setStartOffset((long) startOffset);
        anim.setFillAfter(true);
        mView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (toAlpha == 1)
                    mView.setVisibility(View.VISIBLE);
                else
                    mView.setVisibility(View.INVISIBLE);

                if (checkForQuizAnim == 111)
                    startObjectDisplay();
                else if (checkForQuizAnim == 1) {

                    // All 14 items are finished, so results are shown directly.
                    if (itemTouch > 13) {
                        showResult();
                    } else {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                        // For positions 0 to 12, the next item is drawn only if endPass set the
                        // flag when a pass ended with items on screen.
                        if (myIndexNo <= 12) {
                            if (isRoundCompleteAndShow) {
                                isRoundCompleteAndShow = false;
                                showNextlayout();
                            }
                        } else {
                            // Position 13 is the last of a pass, so its timeout decides: another
                            // pass if any item has a count of 0 or 1, otherwise the result.
                            if (shownextAttemp() == false) {
                                showResult();
                            } else
                                showNextlayout();
                        }
                    }

                } else if (checkForQuizAnim == 3) {

                    if (itemTouch > 13) {
                        int tempChoiceSize = showingLayoutList.size();
                        // Shows results only once every slot is empty, so they come after the last
                        // item's fade.
                        if (showingLayoutList.size() == 0) {
                            showResult();
                        }
                    } else {
                        ((RelativeLayout) ((ViewGroup) mView.getParent())).removeAllViews();
                        int tempChoiceSize = showingLayoutList.size();
                        // If all positions are used, the pass ends. Otherwise the next item is
                        // drawn unless this item's arc callback already drew it.
                        if (itemNo > 13) {
                            endPass();
                        } else {
                            if (isNextDraw.get(myIndexNo)) {
                                showNextlayout();
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Sets isResultShowing so showNextlayout stops, fills the list and picks a grade image by
     * score. For example, 90 points (9 correct) is at least 80 and below 100, so l16d26 is shown,
     * and 140 points gives l16d24.
     */
    public void showResult() {
        isResultShowing = true;

        resultListView.setAdapter(new CustomAdapter((Activity) context));
        String gradeImgName = "l16d26";
        if (totalScore < 50)
            gradeImgName = "l16d28";
        else if (totalScore < 80)
            gradeImgName = "l16d27";
        else if (totalScore < 100) {
            gradeImgName = "l16d26";
        } else if (totalScore < 120)
            gradeImgName = "l16d25";
        else
            gradeImgName = "l16d24";

        gradeImgView.setImageBitmap(MediaHelper.loadImage(gradeImgName));
        finalscoretxtview.setText("" + totalScore);
        // Fades in only a hidden result layout; code -111 has no branch, so the fade just makes it
        // visible.
        if (resultLayout.getVisibility() == View.INVISIBLE) {
            fadeInAnim(-111, resultLayout, 0, 1, 200, 0, -1);
        }
    }


    public interface RemoveLayout {
        public void removeMyLayout(int itemNo);
    }

    /**
     * Swaps the pressed and released images. A release while results are visible fades them out
     * with code 111, whose end calls startObjectDisplay to restart the game.
     */
    public class ReplayTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View myView, MotionEvent mME) {
            switch (mME.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    myView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l16d30")));
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    myView.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l16d29")));
                    if (resultLayout.getVisibility() == View.VISIBLE)
                        fadeInAnim(111, resultLayout, 1, 0, 200, 0, -1);
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Callback from each item's DrawArc, implemented by mDrawMyLayout; its argument is the item's
     * play position.
     */
    public interface DrawMyLayout {
        public void drawNextlayout(int itemNo);
    }


    /**
     * Has one row per entry of indexList in play order, so row i shows item indexList.get(i).
     */
    public class CustomAdapter extends BaseAdapter {

        private Activity activity;
        private LayoutInflater inflater = null;

        public CustomAdapter(Activity act) {
            this.activity = act;
            inflater = (LayoutInflater) act.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {

            return indexList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A recycled row reuses its holder instead of looking up the text views again.
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.cbse_g10_s02_l16_sc16a_listitem, null);


                holder = new ViewHolder();
                holder.itemTextView = (TextView) convertView.findViewById(R.id.itemtxtView);
                holder.correctAnsTextView = (TextView) convertView.findViewById(R.id.correctanstxtView);
                holder.userAnsTextView = (TextView) convertView.findViewById(R.id.useranstxtView);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            int index = indexList.get(i);

            holder.itemTextView.setText("" + firstNameList.get(index));
            // Appends the second label line when there is one, for example "Plastic" followed by
            // "container" on a new line.
            if (secondNameList.get(index).length() > 0)
                holder.itemTextView.append(String.format("\n%s", secondNameList.get(index)));

            String correctAns = "Recycle";
            if (ansList.get(index) == 1)
                correctAns = "Reduce";
            else if (ansList.get(index) == 2)
                correctAns = "Recycle";
            else
                correctAns = "Reuse";

            holder.correctAnsTextView.setText("" + correctAns);


            // 0 means the item was never answered and shows "--"; because no ansList value is 0,
            // such rows get the wrong-answer color.
            int userAnswer = userAnsList.get(index);
            String userAns = "--";
            if (userAnswer == 1)
                userAns = "Reduce";
            else if (userAnswer == 2)
                userAns = "Recycle";
            else if (userAnswer == 3)
                userAns = "Reuse";

            if (userAnswer == ansList.get(index))
                holder.userAnsTextView.setTextColor(corrAnsColor);
            else
                holder.userAnsTextView.setTextColor(wrongAnsColor);

            holder.userAnsTextView.setText("" + userAns);


            return convertView;
        }

        public class ViewHolder {
            public TextView itemTextView;
            public TextView correctAnsTextView;
            public TextView userAnsTextView;

        }


    }

    /**
     * Gives titlebackView a filled rectangle with per-corner radii. GradientDrawable takes eight
     * values as x/y pairs for top-left, top-right, bottom-right and bottom-left, so each int sets
     * both radii of one corner.
     */
    private void creatRoundCorner(View titlebackView, int firstXY, int firstx1y1, int x2y2, int x3y3, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{firstXY, firstXY, firstx1y1, firstx1y1, x2y2, x2y2, x3y3, x3y3});
        titlebackView.setBackground(drawable);
    }
}
