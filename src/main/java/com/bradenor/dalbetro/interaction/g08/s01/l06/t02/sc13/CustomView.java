/*
 * Runs a one-screen exercise in which the learner covers the six digits of a square number with
 * bars and then checks whether exactly three two-digit bars were used. Each bar is a group row of
 * an expandable list. Its start and end cells open CustomPopUp, whose two digit columns are drawn
 * by CustomListAdapter. Its select button calls drawBarOnNumber, which paints a coloured segment
 * on canvasLayout and records the covered digits. CustomAlertDialog deletes a bar, gives back its
 * digits and repaints every remaining segment. The outer view, both adapters and both dialogs read
 * and change the same lists and the startNo, endNo and barDrawnDigit fields, so the parallel
 * per-bar lists must be edited together and followed by notifyDataSetChanged.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc13;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc11.DrawLine13;
import com.bradenor.dalbetro.interaction.g08.s01.l06.t02.sc11.ShowAnsDialogClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole screen in the constructor and handles its buttons in onClick. The inner
 * adapters and dialogs are non-static, so they read and change this view's fields directly.
 */
public class CustomView extends MSView implements View.OnClickListener {

    /**
     * Used to build the canvas lines and the adapters. It is cast to Activity when the expandable
     * adapter and the dialogs are created, so the view must be constructed with an Activity.
     */
    public Context context;
    private String qText =
            "Draw bars over the digits of this square number to find\n"
                    + "the number of digits in its square root.";

    private ImageView imageView1;
    private Button checkbtn, resetbtn, showAnsbtn, msgcloseBtn;
    /**
     * Footer row of barlistView. onClick matches it by reference before its id switch.
     */
    private View addbarbtn;
    private RelativeLayout rootContainer, canvasLayout, upperlayout, barlayout,
            noofdigitLayout, msglayout, titlelayout,
            overlapMsglayout;
    private TextView gotittextview, titleqTxtview, noOfdigitTxtview, msgtxtview;

    private ExpandableListView barlistView;
    public ExpandableListAdapter expListAdapter;
    /**
     * Holds the child list built by the latest addBar call; the adapter itself reads
     * childCollection.
     */
    public List<ArrayList<String>> childList;
    public ArrayList<String> groupList;
    /**
     * One entry per bar, in group order. Each entry is a one-element list whose element is a
     * two-string pair [start digit, end digit], both empty until the bar is drawn. The pair keeps
     * the order the learner picked, so start may be larger than end.
     */
    public ArrayList<List<ArrayList<String>>> childCollection; // tree element for list
    /**
     * Parallel to groupList by index. groupIsOpenList records whether getGroupView has already
     * auto-expanded that group. isbarDrawnList records whether a segment is drawn for it, which
     * enables its delete control and stops its popup from opening.
     */
    public ArrayList<Boolean> groupIsOpenList, isbarDrawnList;
    /**
     * listColorList and subListColorList hold seven colours each and are indexed by group
     * position, which never exceeds maxBar - 1. allNoList is the digit set 1 to 6 that full
     * coverage is tested against.
     */
    public ArrayList<Integer> listColorList, subListColorList, allNoList;
    /**
     * Digits, numbered 1 to 6, that lie under a drawn bar. drawBarOnNumber adds a range only when
     * none of its digits is already present, so the list never holds a duplicate.
     */
    public ArrayList<Integer> barDrawnDigit;
    /**
     * Zero-based row positions that the ending digit column must disable.
     * CustomListAdapter.getView appends to it, and the popup and adapter constructor clear it
     * before rows are rebuilt.
     */
    public ArrayList<Integer> endingInActiveList;

    /**
     * Counts the bars ever added and is not reset by the reset button. The title shown on screen
     * comes from the group position instead.
     */
    public int barno = 0;
    /**
     * Group last recorded as expanded, or -1 when none is recorded.
     */
    public int expandedGroupId = -1;
    /**
     * Number of digits in the square number and also the bar limit. addBar stops at this many
     * groups, and the popup columns list digits 1 to maxBar.
     */
    public int maxBar = 6;
    /**
     * startNo and endNo hold the digits last chosen in the popup, counted from 1. They outlive
     * each popup, and drawBarOnNumber stores them as the bar's pair.
     */
    public int startNo = 1;
    public int endNo = 1;
    public int noNo = 1;

    /**
     * Width of one digit slot in pixels. Digit d occupies x1 + (maxBar - d) * digitLength to x1 +
     * (maxBar - d + 1) * digitLength, so digit 1 is the rightmost slot and digit 6 the leftmost.
     * y1 is the height of every segment.
     */
    public int digitLength = MkWidgetUtil.getDpAsPerResolutionX(50);
    public int x1 = MkWidgetUtil.getDpAsPerResolutionX(155);
    public int y1 = MkWidgetUtil.getDpAsPerResolutionX(222);
    /**
     * An #AARRGGBB value with a low alpha byte, so the baseline is drawn partly transparent under
     * the coloured bars.
     */
    public int defaultLineColor = Color.parseColor("#20383838");
    public int lineWidth = MkWidgetUtil.getDpAsPerResolutionX(4);
    /**
     * Baseline spanning all maxBar slots. Every path that clears canvasLayout adds this same view
     * back first.
     */
    public View defaultlinev;
    public StateListDrawable states;

    /**
     * Starts at maxBar and falls by end - start for each drawn bar. It rises by the same amount
     * when that bar is deleted. Example: bars 1–2 and 3–5 leave 6 - 1 - 2 = 3.
     */
    public int userAns = 6;

    /**
     * Shown in the digit-count panel at load. drawBarOnNumber overwrites that text with the number
     * of bars once every digit is covered.
     */
    public int correctAns = 3;

    /**
     * Inflates the layout, wires every view, registers a destroy hook and starts the intro clip
     * with no delay. loadContainer must run after addView, because its findViewById calls search
     * this view's children.
     */
    public CustomView(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflter = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflter.inflate(R.layout.cbse_g08_s01_l06_t02_sc13c, null);
        addView(rootContainer);
        loadContainer();

        MediaHelper.triggerRedraw();
        // When the screen is destroyed, the listener calls disposeAll and then releases the main
        // media player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        playMyAudio(1, "cbse_g08_s01_l06_02_sc13_13", 0);
    }

    /**
     * Looks up and styles every view, creates the shared lists and the adapter, and finishes with
     * addBar. The screen therefore opens with one empty bar row.
     */
    private void loadContainer() {
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView1.setBackground(
                (new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_05"))));

        upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
        // upperlayout stays clickable until the intro clip finishes. At that point playMyAudio
        // fades it out and makes it unclickable; until then it takes the touches that land on it.
        upperlayout.setClickable(true);

        titlelayout = (RelativeLayout) findViewById(R.id.titlelayout);
        titlelayout.setBackground(
                new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_03")));

        titleqTxtview = (TextView) findViewById(R.id.titleqTxtview);
        titleqTxtview.setText(qText);

        checkbtn = (Button) findViewById(R.id.checkbtn);
        checkbtn.setBackground((new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_13"))));
        checkbtn.setOnTouchListener(new buttonTouchListener());
        checkbtn.setOnClickListener(this);

        barlayout = (RelativeLayout) findViewById(R.id.barlayout);
        barlayout.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_06")));

        noOfdigitTxtview = (TextView) findViewById(R.id.noOfdigitTxtview);
        drawRect(noOfdigitTxtview, "#EC1561", MkWidgetUtil.getDpAsPerResolutionX(4), 1, "#EC1561");
        noOfdigitTxtview.setText("" + correctAns);

        noofdigitLayout = (RelativeLayout) findViewById(R.id.noofdigitLayout);
        drawRect(noofdigitLayout, "#FFFFFF", MkWidgetUtil.getDpAsPerResolutionX(3), 1, "#EEEEEE");
        // The digit-count panel stays hidden until every digit is covered.
        noofdigitLayout.setVisibility(View.INVISIBLE);

        // Seven colours, one more than maxBar. Group i uses entry i for both its header and its
        // canvas segment.
        listColorList = new ArrayList<Integer>();
        DrawHelper.addColorToList("#00BCD4", listColorList);
        DrawHelper.addColorToList("#89C540", listColorList);
        DrawHelper.addColorToList("#FFC300", listColorList);
        DrawHelper.addColorToList("#FF9900", listColorList);
        DrawHelper.addColorToList("#FF5606", listColorList);
        DrawHelper.addColorToList("#F26092", listColorList);
        listColorList.add((Color.parseColor("#BA68C8")));

        // Light shades paired by index with listColorList, used behind each group's child row.
        subListColorList = new ArrayList<Integer>();
        DrawHelper.addColorToList("#E0F7FA", subListColorList);
        DrawHelper.addColorToList("#F1F8E9", subListColorList);
        DrawHelper.addColorToList("#FFF9c4", subListColorList);
        DrawHelper.addColorToList("#FFF8E1", subListColorList);
        DrawHelper.addColorToList("#FFE0B2", subListColorList);
        DrawHelper.addColorToList("#FCE4EC", subListColorList);
        subListColorList.add((Color.parseColor("#F3E5F5")));

        barlistView = (ExpandableListView) findViewById(R.id.barlistView);

        // Group arrow images: one for the expanded state, and another for the empty state and,
        // through the empty state set, for every other state.
        states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_empty},
                (new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_08"))));
        states.addState(new int[]{android.R.attr.state_expanded},
                (new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_07"))));
        states.addState(new int[]{},
                (new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_08"))));
        barlistView.setGroupIndicator(states);

        // These four lists are handed to the adapter as the same objects. Later code must change
        // them in place (add, remove, clear, set) and never reassign them, or the adapter would
        // keep showing the old lists.
        groupList = new ArrayList<String>();
        groupIsOpenList = new ArrayList<Boolean>();
        isbarDrawnList = new ArrayList<Boolean>();
        childCollection = new ArrayList<List<ArrayList<String>>>();

        expListAdapter = new ExpandableListAdapter((Activity) context, groupList,
                childCollection, groupIsOpenList, isbarDrawnList);

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The add-bar footer starts hidden and appears only after a bar is drawn, so an empty bar
        // can't be followed by another.
        addbarbtn = factory.inflate(R.layout.cbse_g08_s01_l06_t02_sc13listfooter, null, false);
        addbarbtn.setBackground((new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_18"))));
        addbarbtn.setVisibility(View.INVISIBLE);
        addbarbtn.setOnClickListener(this);
        addbarbtn.setOnTouchListener(new buttonTouchListener());
        // The footer is attached before the adapter is set, which ListView required on older
        // platform versions.
        barlistView.addFooterView(addbarbtn);

        barlistView.setAdapter(expListAdapter);

        // Keeps one group open at a time: when a group opens and a different group is recorded,
        // the recorded one is collapsed. Nothing is recorded while expandedGroupId is -1;
        // getGroupView sets it when it auto-expands a new group.
        barlistView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                if (expandedGroupId != -1) {
                    if (expandedGroupId != groupPosition) {
                        barlistView.collapseGroup(expandedGroupId);
                    }
                    expandedGroupId = groupPosition;
                }
            }
        });

        resetbtn = (Button) findViewById(R.id.resetbtn);
        drawRect(resetbtn, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(16), 1, "#42A5F5");
        resetbtn.setOnTouchListener(new buttonTouchListener());
        resetbtn.setOnClickListener(this);

        showAnsbtn = (Button) findViewById(R.id.showAnsbtn);
        drawRect(showAnsbtn, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(16), 1, "#42A5F5");
        showAnsbtn.setOnTouchListener(new buttonTouchListener());
        showAnsbtn.setOnClickListener(this);

        msgcloseBtn = (Button) findViewById(R.id.msgcloseBtn);
        msgcloseBtn.setBackground((new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_12"))));
        msgcloseBtn.setOnClickListener(this);

        msglayout = (RelativeLayout) findViewById(R.id.msglayout);
        msglayout.setBackground((new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_11"))));

        msgtxtview = (TextView) findViewById(R.id.msgtxtview);

        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        // Baseline from x1 to x1 + maxBar * digitLength at height y1, covering all six digit
        // slots.
        defaultlinev = new DrawLine13(context, x1, y1, x1 + maxBar * digitLength, y1, defaultLineColor,
                lineWidth);
        canvasLayout.addView(defaultlinev);

        barDrawnDigit = new ArrayList<Integer>();

        // Full coverage means barDrawnDigit contains every one of these digits.
        allNoList = new ArrayList<Integer>();
        allNoList.add(1);
        allNoList.add(2);
        allNoList.add(3);
        allNoList.add(4);
        allNoList.add(5);
        allNoList.add(6);

        overlapMsglayout = (RelativeLayout) findViewById(R.id.overlapMsglayout);

        gotittextview = (TextView) findViewById(R.id.gotittextview);
        gotittextview.setOnTouchListener(new buttonTouchListener());
        gotittextview.setOnClickListener(this);

        endingInActiveList = new ArrayList<Integer>();
        addBar();
    }

    /**
     * Gives press feedback to the screen's own buttons. On ACTION_DOWN it thickens the outline of
     * reset and show-answer, tints the got-it text, or swaps in the pressed image for add-bar and
     * the check button. ACTION_UP restores the normal look. It returns false, so the click
     * listener still receives the tap.
     */
    public class buttonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    if (v == resetbtn || v == showAnsbtn) {
                        drawRect(v, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(16), 2, "#42A5F5");
                    } else if (v == gotittextview) {
                        drawRect(v, "#15FFFFFF", MkWidgetUtil.getDpAsPerResolutionX(4), 1, "#15FFFFFF");
                    } else {
                        BitmapDrawable backGroundImgs = null;
                        if (v == addbarbtn) {
                            backGroundImgs =
                                    new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_19"));
                        } else {
                            backGroundImgs =
                                    new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_14"));
                        }
                        v.setBackground(backGroundImgs);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (v == resetbtn || v == showAnsbtn) {
                        drawRect(v, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(16), 1, "#42A5F5");
                    } else if (v == gotittextview) {
                        drawRect(v, "#00000000", MkWidgetUtil.getDpAsPerResolutionX(4), 1, "#0042A5F5");
                    } else {
                        BitmapDrawable backGroundImgs = null;
                        if (v == addbarbtn) {
                            backGroundImgs =
                                    new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_18"));
                        } else {
                            backGroundImgs =
                                    new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_13"));
                        }
                        v.setBackground(backGroundImgs);
                    }
                    break;
            }

            return false;
        }
    }

    /**
     * Appends one empty bar when fewer than maxBar exist. It adds a title, closed and undrawn
     * flags, and a child pair of two empty strings, all at the same index; for example, with bars
     * at indices 0 to 2, the new entries land at index 3 in each list. The expanded group is
     * collapsed first, and getGroupView then expands the new group because its open flag is false.
     */
    private void addBar() {
        if (groupList.size() < maxBar) {
            if (expandedGroupId != -1) {
                barlistView.collapseGroup(expandedGroupId);
            }

            barno++;
            groupList.add(ViewHelper.newBuilder("BAR ").append(barno).toString());
            groupIsOpenList.add(false);
            isbarDrawnList.add(false);

            childList = new ArrayList<ArrayList<String>>();
            ArrayList<String> list = new ArrayList<String>();
            list.add("");
            list.add("");
            childList.add(list);
            childCollection.add(childList);
            expListAdapter.notifyDataSetChanged();
            // The footer hides until the new bar is drawn; drawBarOnNumber shows it again.
            addbarbtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts density-independent units to pixels, adding 0.5 before truncating so the result
     * rounds to the nearest pixel. Example: 3 at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 pixels.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Plays the named clip after delay milliseconds through the view's message queue. When the
     * clip ends, the player is released and upperlayout fades out over 100 ms, stays at zero alpha
     * through fill-after, and stops taking clicks.
     */
    private void playMyAudio(int soundtype, final String name, int delay) {
        this.postDelayed(new Runnable() {

            @Override
            public void run() {
                final MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
                        fadeOutAnimation.setDuration(100);
                        fadeOutAnimation.setStartOffset(0);
                        fadeOutAnimation.setFillAfter(true);

                        upperlayout.startAnimation(fadeOutAnimation);
                        upperlayout.setClickable(false);
                    }

                };
                MediaHelper.playMusic(name, onCompletionListener);

            }
        }, delay);
    }

    /**
     * Handles the screen buttons. Every tap first plays the sound effect and slides away whichever
     * message panel is visible, so a stale message never stays up.
     */
    @Override
    public void onClick(View v) {

        int vId = v.getId();
        MediaHelper.playSfx();
        if (msglayout.getVisibility() == View.VISIBLE) {
            animSet(-1, msglayout, 1, 0, 100, 0, 0.0f, 0.0f, 0.0f,
                    MkWidgetUtil.getDpAsPerResolutionX(66));
        }
        if (overlapMsglayout.getVisibility() == View.VISIBLE) {
            animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0.0f, 0.0f, 0.0f,
                    MkWidgetUtil.getDpAsPerResolutionX(66));
        }

        if (v == addbarbtn) {
            addBar();
        } else {
            boolean result = false;
            switch (vId) {

                case R.id.checkbtn:

                    // Passes only with exactly three bars whose start and end differ by one. Rows
                    // with an empty pair are skipped without counting, and the first pair with any
                    // other gap ends the loop. Example: pairs 1–2, 4–3, 5–6 count 3 and pass;
                    // pairs 1–2, 3–5, 6–6 stop at the second pair with a count of 1.
                    if (childCollection.size() == 3) {
                        int count = 0;
                        for (int j = 0; j < childCollection.size(); j++) {
                            String str1 = childCollection.get(j).get(0).get(0);
                            String str2 = childCollection.get(j).get(0).get(1);

                            if (str1.length() > 0 && str2.length() > 0) {
                                int num1 = Integer.parseInt(str1);
                                int num2 = Integer.parseInt(str2);
                                int diff = num2 - num1;
                                if (diff == 1 || diff == -1) {
                                    count++;
                                } else {
                                    break;
                                }
                            }
                        }

                        if (count == 3) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }

                    // Because overlapping ranges are rejected when drawn, three adjacent pairs are
                    // disjoint and so cover all six digits.
                    if (result) {

                        msgtxtview.setText("Well Done!");
                        msgtxtview.setBackgroundColor(Color.parseColor("#109d59"));

                        // On success the close button is hidden, so the green message stays up
                        // until the next button tap clears it.
                        msgcloseBtn.setVisibility(View.INVISIBLE);
                        msgcloseBtn.setEnabled(false);

                        if (msglayout.getVisibility() == View.INVISIBLE) {
                            animSet(-1, msglayout, 0, 1, 100, 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(66), 0.0f);
                        }
                        // Clearing every drawn flag disables each row's delete control on the next
                        // redraw. With reset and check also disabled, the finished bars can no
                        // longer be removed or rechecked.
                        for (int i = 0; i < isbarDrawnList.size(); i++)
                            isbarDrawnList.set(i, false);
                        expListAdapter.notifyDataSetChanged();
                        resetbtn.setEnabled(false);
                        checkbtn.setEnabled(false);
                    } else {
                        msgtxtview.setText("That is not correct.");
                        msgtxtview.setBackgroundColor(Color.parseColor("#e53935")); // red

                        // On failure the close button is offered, so the learner can dismiss the
                        // red message and change the bars.
                        msgcloseBtn.setVisibility(View.VISIBLE);
                        msgcloseBtn.setEnabled(true);

                        if (msglayout.getVisibility() == View.INVISIBLE) {
                            animSet(-1, msglayout, 0, 1, 100, 0, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(66), 0.0f);
                        }

                    }

                    break;

                case R.id.msgcloseBtn:
                    if (msglayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, msglayout, 1, 0, 100, 0, 0.0f, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(66));
                    }
                    break;

                case R.id.gotittextview:
                    if (overlapMsglayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0.0f, 0.0f, 0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(66));
                    }
                    break;

                // Empties the four per-bar lists and barDrawnDigit in place, repaints only the
                // baseline, and hides the check button, overlap message and digit-count panel. It
                // then adds a single fresh bar. startNo, endNo and barno keep their values.
                case R.id.resetbtn:

                    noNo = 1;
                    userAns = 6;
                    canvasLayout.removeAllViews();
                    canvasLayout.addView(defaultlinev);

                    groupList.clear();
                    childCollection.clear();
                    groupIsOpenList.clear();
                    isbarDrawnList.clear();
                    expListAdapter.notifyDataSetChanged();
                    barDrawnDigit.clear();

                    endingInActiveList.clear();
                    if (checkbtn.getVisibility() == View.VISIBLE) {
                        MediaHelper.animateView(checkbtn,
                                MkWidgetUtil.getDpAsPerResolutionX(59), MkWidgetUtil.getDpAsPerResolutionX(59), 1, 0,
                                100);
                    }

                    if (overlapMsglayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0.0f, 0.0f, 0.0f, MkWidgetUtil.getDpAsPerResolutionX(66));
                    }

                    if (noofdigitLayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, noofdigitLayout, 1, 0, 100, 0, 0.0f, 0.0f, 0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(66));
                    }
                    addbarbtn.setVisibility(View.INVISIBLE);
                    addBar();

                    break;
                case R.id.showAnsbtn:
                    // Shows the answer image in a dialog built on the Activity context.
                    ShowAnsDialogClass cdd = new ShowAnsDialogClass((Activity) getContext(), "t2_13_16");
                    cdd.show();
                    break;
            }
        }
    }

    /**
     * Records and paints a bar for group groupPosition when none of its digits is already covered;
     * otherwise it shows the overlap message. Start and end may arrive in either order and are
     * swapped so that start ≤ end. Example: start 5, end 3 becomes 3 to 5, digits 3, 4 and 5 are
     * added, the segment runs from x1 + digitLength + 4 to x1 + 4 * digitLength - 4, and userAns
     * drops by 2.
     */
    private void drawBarOnNumber(int start, int end, int groupPosition) {

        if (msglayout.getVisibility() == View.VISIBLE) {
            animSet(-1, msglayout, 1, 0, 100, 0, 0.0f, 0.0f, 0.0f,
                    MkWidgetUtil.getDpAsPerResolutionX(66));
        }

        if (start > end) {
            int temp = end;
            end = start;
            start = temp;
        }
        // A range that shares even one digit with an earlier bar is rejected, so bars never
        // overlap.
        boolean drawbar = true;
        for (int n = 0; n <= (end - start); n++) {
            if (barDrawnDigit.contains((start + n))) {
                drawbar = false;
                break;
            }
        }

        if (drawbar) {
            for (int n = 0; n <= (end - start); n++) {
                barDrawnDigit.add((start + n));
            }
            // The 4-pixel insets at each end leave a visible gap between bars in neighbouring
            // slots.
            DrawLine13 defaultline = new DrawLine13(context, x1 + (maxBar - end) * digitLength + 4, y1, x1
                    + ((maxBar - end) * digitLength) + ((end - start) + 1) * digitLength - 4, y1,
                    listColorList.get(groupPosition), lineWidth);
            canvasLayout.addView(defaultline);
            isbarDrawnList.set(groupPosition, true);
            userAns = userAns - (end - start);

            if (addbarbtn.getVisibility() == View.INVISIBLE) {
                addbarbtn.setVisibility(View.VISIBLE);
            }

            // The stored pair comes from the startNo and endNo fields in the order the learner
            // picked, not from the swapped parameters; check and delete both accept either order.
            // The group's child entry is replaced by a new one-element list holding that pair.
            ArrayList<String> child = (ArrayList<String>) expListAdapter.getChild(groupPosition, 0);
            child.set(0, ViewHelper.newBuilder("").append(startNo).toString());
            child.set(1, "" + endNo);
            List<ArrayList<String>> iChildList = new ArrayList<ArrayList<String>>();
            iChildList.add(child);
            childCollection.set(groupPosition, iChildList);
            expListAdapter.notifyDataSetChanged();
        } else {
            if (overlapMsglayout.getVisibility() == View.INVISIBLE) {
                animSet(-1, overlapMsglayout, 0, 1, 50, 0, 0.0f, 0.0f,
                        MkWidgetUtil.getDpAsPerResolutionX(66), 0.0f);
            }
        }
        // Runs whether or not the bar was drawn. Once all six digits are covered, the footer
        // hides, the check button appears and the panel shows the number of bars. Example: bars
        // 1–2, 3–4 and 5–6 show 3.
        if (barDrawnDigit.containsAll(allNoList)) {
            addbarbtn.setVisibility(View.INVISIBLE);
            if (checkbtn.getVisibility() == View.INVISIBLE) {
                MediaHelper.animateView(checkbtn,
                        MkWidgetUtil.getDpAsPerResolutionX(59), MkWidgetUtil.getDpAsPerResolutionX(59), 0, 1,
                        100);
            }
            noOfdigitTxtview.setText("" + childCollection.size());

            if (noofdigitLayout.getVisibility() == View.INVISIBLE) {
                animSet(-1, noofdigitLayout, 0, 1, 100, 0, 0.0f, 0.0f,
                        MkWidgetUtil.getDpAsPerResolutionX(66), 0.0f);
            }
        }
    }

    /**
     * Adapter for one popup column listing the digits 1 to count. It reads the outer barDrawnDigit
     * and startNo directly. Its colour and size lists belong to the popup, which edits them to
     * highlight the chosen row. With isEndingList set, it also limits which end digits can be
     * picked.
     */
    public class CustomListAdapter extends BaseAdapter {
        public ArrayList<Integer> noList;
        public ArrayList<Integer> activeNoList;
        public ArrayList<Integer> colorList, sizeList;
        /**
         * Smallest and largest covered digits, left at 0 when nothing is covered.
         */
        public int min = 0, max = 0;
        public boolean isEndingList;

        public CustomListAdapter(Context mycontext, int count, ArrayList<Integer> colorList,
                                 ArrayList<Integer> sizeList, boolean isEndingList) {
            noList = new ArrayList<Integer>();
            for (int j = 1; j <= count; j++) {
                noList.add(j);
            }
            this.colorList = colorList;
            this.sizeList = sizeList;
            this.isEndingList = isEndingList;
            // The shared disabled-row list is cleared here because getView rebuilds it as rows are
            // drawn.
            endingInActiveList.clear();
            activeNoList = new ArrayList<Integer>();
            // min and max bound the covered digits. activeNoList collects the uncovered digits
            // next to startNo in each direction, stopping at the first covered one. It uses
            // startNo as it stands when the adapter is built; refreshActiveNoList redoes it for a
            // start picked later.
            if (barDrawnDigit.size() > 0) {
                min = barDrawnDigit.get(0);
                max = barDrawnDigit.get(0);
                for (int i = 0; i < barDrawnDigit.size(); i++) {
                    if (barDrawnDigit.get(i) > max) {
                        max = barDrawnDigit.get(i);
                    } else if (barDrawnDigit.get(i) < min) {
                        min = barDrawnDigit.get(i);
                    }
                }

                int tmp;

                if (startNo > min && startNo < max) {
                    for (int k = startNo; k > min; k--) {
                        if (!barDrawnDigit.contains(k)) {
                            tmp = k;
                            activeNoList.add(tmp);
                        } else
                            break;
                    }

                    for (int k = startNo; k < max; k++) {
                        if (!barDrawnDigit.contains(k)) {

                            tmp = k;
                            activeNoList.add(tmp);
                        } else
                            break;
                    }
                }
            }
        }

        /**
         * Rebuilds activeNoList for the current startNo, using the min and max found at
         * construction. Those bounds still hold, because bars only change when the select button
         * is pressed, which also closes the popup. Example: covered digits {1, 2, 5, 6} and
         * startNo 3 give 3, 3, 4; the repeat is harmless for contains.
         */
        private void refreshActiveNoList() {
            activeNoList.clear();
            if (startNo > min && startNo < max) {
                for (int k = startNo; k > min && !barDrawnDigit.contains(k); k--)
                    activeNoList.add(k);
                for (int k = startNo; k < max && !barDrawnDigit.contains(k); k++)
                    activeNoList.add(k);
            }
        }

        @Override
        public int getCount() {
            return noList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row view, applies the row's size and colour, and shows its digit. A covered
         * digit is dimmed and its position is added to endingInActiveList in both columns. In the
         * ending column, when some digits are covered, a digit stays active only on the same side
         * of the covered block as startNo. That means below min when startNo is below min, and
         * above max when startNo is above max. Otherwise it must lie within [min, max] and be
         * within one of startNo or in activeNoList.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc13popuplist, null);
            }

            TextView listTxtview = (TextView) convertView.findViewById(R.id.listTxtview);
            MediaHelper.setTextSizeDp(listTxtview, sizeList.get(position));
            listTxtview.setTextColor((colorList.get(position)));
            listTxtview.setText("" + (noList.get(position)));

            if (barDrawnDigit.contains((position + 1))) {
                listTxtview.setAlpha(0.3f);
                // The position is appended each time the row binds, so it can repeat until the
                // next clear; isEnabled only tests membership.
                endingInActiveList.add(position);
            } else {
                // Example for the ending column: with {3, 4} covered and startNo 1, digits 1 and 2
                // stay active and 5 and 6 are dimmed, so a bar can't jump across the covered
                // digits. With startNo 6, only 5 and 6 stay active.
                if (isEndingList && barDrawnDigit.size() > 0) {
                    boolean isInacte = true;
                    if (startNo < min) {
                        if ((position + 1) < min) {
                            isInacte = false;
                        }
                    } else if (startNo > max) {
                        if ((position + 1) > max) {
                            isInacte = false;
                        }
                    } else {
                        if ((position + 1) <= max && (position + 1) >= min) {
                            if ((position + 1) - startNo == -1 || (position + 1) - startNo == 0
                                    || (position + 1) - startNo == 1
                                    || activeNoList.contains((position + 1))) {
                                isInacte = false;
                            }
                        }
                    }
                    if (isInacte) {
                        listTxtview.setAlpha(0.3f);
                        endingInActiveList.add(position);
                    } else {
                        listTxtview.setAlpha(1.0f);
                    }
                } else {
                    listTxtview.setAlpha(1.0f);
                }
            }

            return convertView;

        }

        /**
         * Ending rows are enabled unless getView has marked them. Starting rows are disabled only
         * when their digit is covered. Disabled rows do not report item clicks.
         */
        @Override
        public boolean isEnabled(int position) {
            if (isEndingList) {
                return !endingInActiveList.contains(position);
            } else {
                return !barDrawnDigit.contains((position + 1));
            }
        }

    }

    /**
     * Feeds barlistView from the outer view's per-bar lists, received by reference, so the outer
     * code edits those lists and calls notifyDataSetChanged. Each group has one child row with the
     * bar's start cell, end cell and delete control.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        private ArrayList<String> barList;

        private ArrayList<List<ArrayList<String>>> childCollections; // tree element for list
        private ArrayList<Boolean> isOpenList, isdrawnList;
        private Activity context;

        public ExpandableListAdapter(Activity context, ArrayList<String> barList,
                                     ArrayList<List<ArrayList<String>>> childCollections, ArrayList<Boolean> isOpenList,
                                     ArrayList<Boolean> isdrawnList) {
            this.context = context;
            this.childCollections = childCollections;
            this.barList = barList;
            this.isOpenList = isOpenList;
            this.isdrawnList = isdrawnList;
        }

        /**
         * Returns the live two-string pair itself, which drawBarOnNumber fills in.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childCollections.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Listeners are reattached on every bind, so a reused row always acts on the group it
         * currently shows. The start and end cells open the digit popup only while the bar is
         * undrawn. The delete control stays dimmed and disabled until the bar is drawn, and then
         * opens a confirmation dialog for this group.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc13subbar, null);
            }

            RelativeLayout subbarlayout = (RelativeLayout) convertView.findViewById(R.id.subbarlayout);
            subbarlayout.setBackgroundColor(subListColorList.get(groupPosition));

            TextView starttxtview = (TextView) convertView.findViewById(R.id.starttxtview);
            starttxtview.setText(ViewHelper.newBuilder("").append(
                    childCollections.get(groupPosition).get(0).get(0)).toString());

            starttxtview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msglayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, msglayout, 1, 0, 100, 0, 0.0f, 0.0f, 0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(66));
                    }
                    if (overlapMsglayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0.0f, 0.0f, 0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(66));
                    }
                    if (!isdrawnList.get(groupPosition)) {
                        CustomPopUp cdd = new CustomPopUp((Activity) getContext(), groupPosition);
                        cdd.show();
                    }
                }
            });

            final TextView endtxtview = (TextView) convertView.findViewById(R.id.endtxtview);
            endtxtview.setText(ViewHelper.newBuilder("").append(
                    childCollections.get(groupPosition).get(0).get(1)).toString());
            endtxtview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msglayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, msglayout, 1, 0, 100, 0, 0.0f, 0.0f, 0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(66));
                    }
                    if (overlapMsglayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, overlapMsglayout, 1, 0, 50, 0, 0.0f, 0.0f, 0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(66));
                    }
                    if (!isdrawnList.get(groupPosition)) {
                        CustomPopUp cdd = new CustomPopUp((Activity) getContext(), groupPosition);
                        cdd.show();
                    }

                }
            });

            final RelativeLayout deletebarBtn = (RelativeLayout) convertView.findViewById(R.id.deletebarBtn);
            if (isdrawnList.get(groupPosition)) {
                deletebarBtn.setAlpha(1.0f);
                deletebarBtn.setEnabled(true);
            } else {
                deletebarBtn.setAlpha(0.3f);
                deletebarBtn.setEnabled(false);
            }
            deletebarBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (msglayout.getVisibility() == View.VISIBLE) {
                        animSet(-1, msglayout, 1, 0, 100, 0, 0.0f, 0.0f, 0.0f,
                                MkWidgetUtil.getDpAsPerResolutionX(66));
                    }
                    CustomAlertDialog cdd = new CustomAlertDialog((Activity) getContext(),
                            "Delete this bar?", groupPosition);
                    cdd.show();
                }
            });

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childCollections.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return barList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return barList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Header colour and title come from the position, so after a deletion the later bars
         * renumber and recolour to their new index. The first time a group binds with its open
         * flag false, the last group is expanded and this group is marked open and recorded. Right
         * after addBar, the unopened group and the last group are the same one.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.cbse_g08_s01_l06_t02_sc13bar, null);
            }

            RelativeLayout barlayout = (RelativeLayout) convertView.findViewById(R.id.barlayout);
            barlayout.setBackgroundColor(listColorList.get(groupPosition));

            TextView barnametxtview = (TextView) convertView.findViewById(R.id.barnametxtview);
            barnametxtview.setText(ViewHelper.newBuilder("BAR ").append(groupPosition + 1).toString());

            if (barList.size() > 0) {
                if (!isOpenList.get(groupPosition)) {
                    // expandGroup fires the expand listener, which collapses any other recorded
                    // group.
                    barlistView.expandGroup(barList.size() - 1);
                    isOpenList.set(groupPosition, true);
                    expandedGroupId = groupPosition;
                }
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }

    /**
     * Fades view from alpha start to end while moving it by the given offsets over duration
     * milliseconds, keeping the final frame. Inside this method the x1 and y1 parameters hide the
     * fields of the same name. Callers show a panel with 0, 1 and a rise from 66 dp to 0, and hide
     * it with 1, 0 and a drop from 0 to 66 dp.
     */
    private void animSet(int repeatCount, final View view, int start, final int end, int duration,
                         int startOffset, float x1, float x2, float y1, float y2) {
        Animation fadeAnimation = new AlphaAnimation(start, end);

        fadeAnimation.setDuration(duration);
        fadeAnimation.setStartOffset(startOffset);
        fadeAnimation.setFillAfter(true);

        TranslateAnimation TranslateAinechatBubble = new TranslateAnimation(x1, x2, y1, y2);
        TranslateAinechatBubble.setDuration(duration);

        AnimationSet animationSet = ViewHelper.createDelayedAnimationSet(TranslateAinechatBubble, startOffset, true, true);
        animationSet.setFillAfter(true);

        animationSet.addAnimation(fadeAnimation);
        animationSet.addAnimation(TranslateAinechatBubble);
        // Stops any animation already running on the view before the new one starts.
        view.clearAnimation();
        view.startAnimation(animationSet);

        // Visibility changes only when the animation ends: VISIBLE when end is 1, INVISIBLE
        // otherwise. Until then, the callers' visibility checks still see the old state.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (end == 1) {
                    view.setVisibility(View.VISIBLE);
                } else view.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Dialog for choosing the start and end digits of bar p. The ending column stays hidden until
     * a start is picked, and the select button stays hidden until an end is picked. Picking a new
     * start clears the end choice and hides select again.
     */
    public class CustomPopUp extends Dialog implements android.view.View.OnClickListener {

        /**
         * Per-row colours and text sizes for the two columns. They are passed to the adapters by
         * reference, so changing an entry and notifying restyles that row.
         */
        public ArrayList<Integer> startColorList, endColorList, startSizeList, endSizeList;
        public Dialog d;
        public Activity c;
        public int positiion;
        public int p;
        public RelativeLayout popuplayout;
        public ListView startinglistView, endinglistView;
        public Button popupcancelbtn, popupselectbtn;

        public int butonbgColor = Color.parseColor("#ECEFF1");
        public int selectFrontColor = Color.parseColor("#2195F2");
        public int cancelFrontColor = Color.parseColor("#87000000");
        public int textDownColor = Color.parseColor("#FFFFFF");
        public int highTextColor = Color.parseColor("#2096F2");
        public int normalTxtColor = Color.parseColor("#737373");
        public int hightxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(32);
        public int normaltxtSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(24);

        /**
         * Whether the ending column and the select button have been revealed yet.
         */
        private boolean isendbarenable = false;
        private boolean isDrawenable = false;

        public CustomPopUp(Activity a, int index) {
            super(a);
            c = a;
            p = index;
        }

        /**
         * Builds both columns with maxBar rows in the normal style. endingInActiveList is cleared
         * first, so rows marked by an earlier popup disable nothing here.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.cbse_g08_s01_l06_t02_sc13popup);
            endingInActiveList.clear();
            popuplayout = (RelativeLayout) findViewById(R.id.popuplayout);
            popuplayout.setBackground((new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_13_10"))));

            startinglistView = (ListView) findViewById(R.id.startinglistView);
            endinglistView = (ListView) findViewById(R.id.endinglistView);
            endinglistView.setVisibility(View.INVISIBLE);
            endinglistView.setEnabled(false);

            startColorList = new ArrayList<Integer>();
            endColorList = new ArrayList<Integer>();
            startSizeList = new ArrayList<Integer>();
            endSizeList = new ArrayList<Integer>();
            for (int i = 0; i < maxBar; i++) {
                startColorList.add(normalTxtColor);
                endColorList.add(normalTxtColor);
                startSizeList.add(normaltxtSize);
                endSizeList.add(normaltxtSize);
            }

            final CustomListAdapter startAdaptor = new CustomListAdapter(context, maxBar, startColorList,
                    startSizeList, false);
            final CustomListAdapter endAdaptor = new CustomListAdapter(context, maxBar, endColorList,
                    endSizeList, true);

            startinglistView.setAdapter(startAdaptor);
            endinglistView.setAdapter(endAdaptor);

            // Moves the highlight to the tapped start row and stores it in startNo; for example,
            // row 2 sets startNo to 3. It resets the end choice to 1 without highlighting it and
            // recomputes the ending column's active digits for the new start.
            startinglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, final View arg1, final int position,
                                        long arg3) {

                    endingInActiveList.clear();
                    // startNo always lies between 1 and maxBar, so startNo - 1 is a valid row. It
                    // may come from an earlier popup, in which case its row is already in the
                    // normal style.
                    startColorList.set((startNo - 1), normalTxtColor);
                    startSizeList.set((startNo - 1), normaltxtSize);
                    startColorList.set(position, highTextColor);
                    startSizeList.set(position, hightxtSize);
                    startNo = position + 1;
                    startAdaptor.notifyDataSetChanged();

                    endColorList.set((endNo - 1), normalTxtColor);
                    endSizeList.set((endNo - 1), normaltxtSize);
                    endNo = 1;
                    endAdaptor.refreshActiveNoList();
                    endAdaptor.notifyDataSetChanged();

                    if (!isendbarenable) {
                        isendbarenable = true;
                        endinglistView.setEnabled(true);
                        endinglistView.setVisibility(View.VISIBLE);
                    }

                    if (isDrawenable) {
                        isDrawenable = false;
                        popupselectbtn.setEnabled(false);
                        popupselectbtn.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // Only enabled ending rows arrive here. The tapped row becomes the highlighted end and
            // endNo.
            endinglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, final View arg1, final int position,
                                        long arg3) {

                    endColorList.set((endNo - 1), normalTxtColor);
                    endSizeList.set((endNo - 1), normaltxtSize);
                    endColorList.set(position, highTextColor);
                    endSizeList.set(position, hightxtSize);
                    endNo = position + 1;
                    endAdaptor.notifyDataSetChanged();

                    if (!isDrawenable) {
                        isDrawenable = true;
                        popupselectbtn.setEnabled(true);
                        popupselectbtn.setVisibility(View.VISIBLE);
                    }

                }
            });

            popupcancelbtn = (Button) findViewById(R.id.popupcancelbtn);
            popupcancelbtn.setOnTouchListener(new buttonTouchListener());
            popupcancelbtn.setOnClickListener(this);

            popupselectbtn = (Button) findViewById(R.id.popupselectbtn);
            popupselectbtn.setOnTouchListener(new buttonTouchListener());
            popupselectbtn.setOnClickListener(this);
            popupselectbtn.setEnabled(false);
            popupselectbtn.setVisibility(View.INVISIBLE);
        }

        /**
         * Select draws the chosen bar for group p, and any button then closes the dialog.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popupselectbtn:
                    drawBarOnNumber(startNo, endNo, p);
                    break;
                default:
                    break;
            }
            dismiss();
        }

        /**
         * Press feedback for the two popup buttons: a light background and white text while
         * pressed, then transparent with each button's own text colour. The cast relies on it
         * being attached only to Buttons.
         */
        public class buttonTouchListener implements View.OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        v.setBackgroundColor(butonbgColor);
                        TextView popupbtn = (Button) v;
                        popupbtn.setTextColor(textDownColor);

                        break;
                    case MotionEvent.ACTION_UP:

                        v.setBackgroundColor(Color.TRANSPARENT);
                        if (v == popupcancelbtn) {
                            popupbtn = (Button) v;
                            popupbtn.setTextColor(cancelFrontColor);
                        } else if (v == popupselectbtn) {
                            popupbtn = (Button) v;
                            popupbtn.setTextColor(selectFrontColor);
                        }
                        break;
                }
                return false;
            }
        }

    }


    /**
     * Confirmation dialog that deletes bar positiion when its delete button is pressed; cancel
     * only closes it.
     */
    public class CustomAlertDialog extends Dialog implements android.view.View.OnClickListener {

        public Dialog d;
        public Activity c;
        public int positiion;
        public String msg;
        public TextView msgTextview;

        public Button deleteBtn, cancelbtn;

        public int backgrondColor = Color.parseColor("#2094F2");
        public int textdownColor = Color.parseColor("#FFFFFF");

        public CustomAlertDialog(Activity a, String msg, int index) {
            super(a);
            this.c = a;
            this.msg = msg;
            positiion = index;

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.cbse_g08_s01_l06_t02_sc13alert);

            View alertlayout = findViewById(R.id.alertlayout);
            alertlayout.setBackground((new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_07_53"))));

            deleteBtn = (Button) findViewById(R.id.alertdeletebtn);
            deleteBtn.setOnTouchListener(new buttonTouchListener());
            deleteBtn.setOnClickListener(this);

            cancelbtn = (Button) findViewById(R.id.alertcancelbtn);
            cancelbtn.setOnTouchListener(new buttonTouchListener());
            cancelbtn.setOnClickListener(this);

            msgTextview = (TextView) findViewById(R.id.msgTextview);
            msgTextview.setText(msg);

        }

        /**
         * Delete gives back the bar's digits and its share of userAns, removes its entries from
         * all four parallel lists at the same index, and repaints the remaining bars in the colour
         * of their new index. Example: deleting bar 3–5 adds 2 to userAns and removes 3, 4 and 5
         * from barDrawnDigit.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.alertdeletebtn:

                    String str1 = childCollection.get(positiion).get(0).get(0);
                    String str2 = childCollection.get(positiion).get(0).get(1);
                    if (str1.length() > 0 && str2.length() > 0) {

                        int num1 = Integer.parseInt(str1);
                        int num2 = Integer.parseInt(str2);

                        int tmp;
                        if (num1 > num2) {
                            tmp = num1;
                            num1 = num2;
                            num2 = tmp;
                        }

                        userAns = userAns + (num2 - num1);
                        int idx;
                        for (int k = 0; k <= (num2 - num1); k++) {

                            idx = barDrawnDigit.indexOf((num1 + k));
                            if (idx > -1) {
                                barDrawnDigit.remove(idx);
                            }
                        }
                    }
                    // These four removals must happen together, or the lists would fall out of
                    // step with the group indices.
                    groupList.remove(positiion);
                    childCollection.remove(positiion);
                    groupIsOpenList.remove(positiion);
                    isbarDrawnList.remove(positiion);

                    expandedGroupId = -1;
                    // The canvas is rebuilt from scratch, so segment j takes listColorList entry j
                    // and matches its renumbered header.
                    canvasLayout.removeAllViews();
                    canvasLayout.addView(defaultlinev);
                    for (int j = 0; j < childCollection.size(); j++) {
                        str1 = childCollection.get(j).get(0).get(0);
                        str2 = childCollection.get(j).get(0).get(1);
                        if (str1.length() > 0 && str2.length() > 0) {
                            int num1 = Integer.parseInt(str1);
                            int num2 = Integer.parseInt(str2);
                            int tmp;
                            if (num1 > num2) {
                                tmp = num1;
                                num1 = num2;
                                num2 = tmp;
                            }

                            DrawLine13 defaultline = new DrawLine13(context, x1 + (maxBar - num2) * digitLength
                                    + 4, y1, x1 + ((maxBar - num2) * digitLength)
                                    + ((num2 - num1) + 1) * digitLength - 4, y1, listColorList.get(j),
                                    lineWidth);
                            canvasLayout.addView(defaultline);
                        }
                    }
                    // state is true when every remaining bar has both digits set, which includes
                    // the case of no bars at all. Then the add-bar footer returns and the check
                    // button and digit-count panel are hidden. Otherwise the footer stays hidden
                    // until the empty bar is drawn.
                    boolean state = true;
                    for (int j = 0; j < childCollection.size(); j++) {
                        str1 = childCollection.get(j).get(0).get(0);
                        str2 = childCollection.get(j).get(0).get(1);
                        if (!(str1.length() > 0 && str2.length() > 0)) {
                            state = false;
                            break;
                        }
                    }

                    if (state) {
                        addbarbtn.setVisibility(View.VISIBLE);
                        if (checkbtn.getVisibility() == View.VISIBLE) {
                            MediaHelper.animateView(checkbtn,
                                    MkWidgetUtil.getDpAsPerResolutionX(59), MkWidgetUtil.getDpAsPerResolutionX(59),
                                    1, 0, 100);
                        }
                        if (noofdigitLayout.getVisibility() == View.VISIBLE) {
                            animSet(-1, noofdigitLayout, 1, 0, 100, 0, 0.0f, 0.0f, 0.0f,
                                    MkWidgetUtil.getDpAsPerResolutionX(66));
                        }
                    } else {
                        addbarbtn.setVisibility(View.INVISIBLE);
                    }

                    expListAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            dismiss();
        }

        /**
         * Press feedback for delete and cancel: a blue background with white text while pressed,
         * then transparent with blue text.
         */
        public class buttonTouchListener implements View.OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        v.setBackgroundColor(backgrondColor);
                        TextView alertbtn = (Button) v;
                        alertbtn.setTextColor(textdownColor);

                        break;
                    case MotionEvent.ACTION_UP:

                        v.setBackgroundColor(Color.TRANSPARENT);
                        alertbtn = (Button) v;
                        alertbtn.setTextColor(backgrondColor);

                        break;
                }
                return false;
            }
        }

    }

    public boolean isBarDraw() {
        // The bar entries are only read here; the result is always false.
        for (int j = 0; j < childCollection.size(); j++) {
            String str1 = childCollection.get(j).get(0).get(0);
            String str2 = childCollection.get(j).get(0).get(1);
        }

        return false;
    }

    /**
     * Gives v a rounded-rectangle background: a fill colour set through DrawHelper.setShapeColor,
     * a corner radius, and a stroke of strokeWidth in strokColor. Colours may be #RRGGBB or
     * #AARRGGBB, so "#00000000" gives a fully transparent fill.
     */
    private void drawRect(View v, String color, int corner, int strokeWidth, String strokColor) {

        GradientDrawable rect = new GradientDrawable();

        DrawHelper.setShapeColor(color, rect, 0);
        rect.setCornerRadius(corner);
        rect.setStroke(strokeWidth, Color.parseColor(strokColor));
        v.setBackground(rect);

    }

}
