/*
 * Runs a drag-and-drop matching exercise for three hand rules of magnetism: nine shuffled cards
 * (three rule names, three explanations, three applications) are dragged into three columns of
 * three, and a Submit button then grades the result and switches between the learner's answer and
 * the correct one. The constructor inflates the layout and calls loadContainer, which fills the
 * cards, wires the listeners and starts the intro audio; the cards stay disabled until that audio
 * finishes. MyTouchListener starts each drag and records the dragged text in dragtext.
 * MyDragListener places or swaps cards, filling the tv1-tv9 slots, the counters and the myAnswer
 * snapshot that onClick later reads.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l13.t03.sc08;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

/**
 * Also acts as the Submit button's click listener; onClick plays its sound for any click routed
 * here but does nothing else unless the click came from the Submit id.
 */
public class CustomView extends MSView implements android.view.View.OnClickListener{

    public Context ctx;
    public RelativeLayout rootContainer;
    public TextView text1_Application,text2_Application,text3_Application;
    public TextView text1_Explanation,text2_Explanation,text3_Explanation;
    public TextView text1_Rule,text2_Rule,text3_Rule;
    public TextView Submit;
    public LinearLayout LinearLay_ThumbRule,LinearLay_FlemingLeftHandRule,LinearLay_FlemingRightHandRule;
    /**
     * dragtext is overwritten on every touch-down by MyTouchListener and is the text a drop writes
     * into its target; droptext briefly holds the target's old text during a swap.
     */
    public String dragtext = "",droptext = "";
    /**
     * n1, n2 and n3 count the cards placed in the thumb-rule, left-hand and right-hand columns,
     * and the drop check caps each at 3; drop counts every placement, and reaching 9 unlocks
     * Submit.
     */
    public int n1 = 0,n2 = 0, n3 = 0,drop=0;
    /**
     * Placed cards in slot order: tv1-tv3 belong to the first column, tv4-tv6 to the second and
     * tv7-tv9 to the third; each slot stays null until its column has received that many cards.
     */
    public TextView tv1 = null,tv2 = null,tv3 = null,tv4 = null,tv5 = null,tv6 = null,tv7 = null,tv8 = null,tv9 = null;
    public ArrayList<String> ApplicationList,ExplanationList,RuleList;
    /**
     * Each panel list holds one rule's answers by index (0 rule name, 1 explanation, 2
     * application), and grading checks membership in the column's list, not position within it.
     */
    public ArrayList<String> correctAnswer_leftPannel,correctAnswer_middle,correctAnswer_rightPannel;
    /**
     * Snapshot of the tv1-tv9 texts, refreshed by MyDragListener once all nine cards are placed,
     * so that the 'My answer' state can restore them after 'Show answer' has overwritten every
     * slot.
     */
    public String[] myAnswer = {"","","","","","","","",""};

    public CustomView(Context ctx) {
        super(ctx);
        this.ctx = ctx;

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.activity_t2__magnetic_effect, null);
        addView(rootContainer);

        // Must run after addView, because its findViewById calls search this view's children and
        // would not find the layout's ids before it is attached.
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

    private void loadContainer(){

        text1_Application = (TextView) findViewById(R.id.text1_Application);
        text2_Application = (TextView) findViewById(R.id.text2_Application);
        text3_Application = (TextView) findViewById(R.id.text3_Application);

        text1_Explanation = (TextView) findViewById(R.id.text1_Explanation);
        text2_Explanation = (TextView) findViewById(R.id.text2_Explanation);
        text3_Explanation = (TextView) findViewById(R.id.text3_Explanation);


        text1_Rule = (TextView) findViewById(R.id.text1_Rule);
        text2_Rule = (TextView) findViewById(R.id.text2_Rule);
        text3_Rule = (TextView) findViewById(R.id.text3_Rule);


        Submit        = (TextView) findViewById(R.id.Submit);

        LinearLay_ThumbRule          =  (LinearLayout) findViewById(R.id.LinearLay_ThumbRule);
        LinearLay_FlemingLeftHandRule =  (LinearLayout) findViewById(R.id.LinearLay_FlemingLeftHandRule);
        LinearLay_FlemingRightHandRule =  (LinearLayout) findViewById(R.id.LinearLay_FlemingRightHandRule);

        correctAnswer_leftPannel            =  new ArrayList<String>();
        correctAnswer_leftPannel.add("Right Hand Thumb Rule");
        correctAnswer_leftPannel.add("Explains the direction of magnetic field around  a current-carrying conductor");

        // Later code reads index 0 of each panel list as its rule name, index 1 as its explanation
        // and index 2 as its application, so each list built through SpriteHelper.addStringToList
        // must end up in exactly that order.
        correctAnswer_middle            =  SpriteHelper.addStringToList(correctAnswer_leftPannel,"Applicable in case of any current carrying conductor");
        correctAnswer_middle.add("Fleming\u2019s Left Hand Rule");
        correctAnswer_middle.add("Explains the direction of force experienced by a current carrying-conductor in a magnetic field");

        correctAnswer_rightPannel            =  SpriteHelper.addStringToList(correctAnswer_middle,"Applicable in case of electric motor");
        correctAnswer_rightPannel.add("Fleming\u2019s Right Hand Rule");
        correctAnswer_rightPannel.add("Explains the direction of induced potential difference when a conductor moves in a magnetic field");

        // RuleList starts from this helper result and then receives the three rule names; only its
        // first three entries are shown after shuffling.
        RuleList            =  SpriteHelper.addStringToList(correctAnswer_rightPannel,"Applicable in case of electric\ngenerator");
        RuleList.add(correctAnswer_leftPannel.get(0));
        RuleList.add(correctAnswer_middle.get(0));
        RuleList.add(correctAnswer_rightPannel.get(0));
        // Each category is shuffled separately, so the cards appear in a new random order on every
        // construction; the correct pairing is kept only in the panel lists.
        Collections.shuffle(RuleList);

        text1_Rule.setText(RuleList.get(0));
        text2_Rule.setText(RuleList.get(1));
        text3_Rule.setText(RuleList.get(2));

        ExplanationList  =  new ArrayList<String>();
        ExplanationList.add(correctAnswer_leftPannel.get(1));
        ExplanationList.add(correctAnswer_middle.get(1));
        ExplanationList.add(correctAnswer_rightPannel.get(1));
        Collections.shuffle(ExplanationList);

        text1_Explanation.setText(ExplanationList.get(0));
        text2_Explanation.setText(ExplanationList.get(1));
        text3_Explanation.setText(ExplanationList.get(2));

        ApplicationList  =  new ArrayList<String>();
        ApplicationList.add(correctAnswer_leftPannel.get(2));
        ApplicationList.add(correctAnswer_middle.get(2));
        ApplicationList.add(correctAnswer_rightPannel.get(2));
        Collections.shuffle(ApplicationList);

        text1_Application.setText(ApplicationList.get(0));
        text2_Application.setText(ApplicationList.get(1));
        text3_Application.setText(ApplicationList.get(2));

        //For drag touch listener
        text1_Application.setOnTouchListener(new MyTouchListener());
        text2_Application.setOnTouchListener(new MyTouchListener());
        text3_Application.setOnTouchListener(new MyTouchListener());

        text1_Explanation.setOnTouchListener(new MyTouchListener());
        text2_Explanation.setOnTouchListener(new MyTouchListener());
        text3_Explanation.setOnTouchListener(new MyTouchListener());

        text1_Rule.setOnTouchListener(new MyTouchListener());
        text2_Rule.setOnTouchListener(new MyTouchListener());
        text3_Rule.setOnTouchListener(new MyTouchListener());

        // Cards start disabled, and Android calls an OnTouchListener only while its view is
        // enabled, so no drag can begin until playAudio's completion callback enables them.
        text1_Application.setEnabled(false);
        text2_Application.setEnabled(false);
        text3_Application.setEnabled(false);

        text1_Explanation.setEnabled(false);
        text2_Explanation.setEnabled(false);
        text3_Explanation.setEnabled(false);

        text1_Rule.setEnabled(false);
        text2_Rule.setEnabled(false);
        text3_Rule.setEnabled(false);

        // Only the three columns accept pool cards; each placed card receives its own drag
        // listener in MyDragListener so that it can serve as a swap target.
        LinearLay_ThumbRule.setOnDragListener(new MyDragListener());
        LinearLay_FlemingLeftHandRule.setOnDragListener(new MyDragListener());
        LinearLay_FlemingRightHandRule.setOnDragListener(new MyDragListener());

        Submit.setOnClickListener(this);
        // Submit stays disabled until MyDragListener counts the ninth drop.
        Submit.setEnabled(false);


        // varAudio 1 marks the intro track, and only that track's completion enables the nine
        // cards.
        playAudio(1,"cbse_g10_s02_l13_t02");
    }

    /**
     * Colours a slot green when its text appears anywhere in the column's answer list and red
     * otherwise, so any order within the correct column passes; for example, the thumb-rule
     * explanation sitting in tv1 still scores green.
     */
    public void checkTextStr(String str1, TextView tText1, ArrayList<String> correctText){
        if (correctText.contains(str1)) {
            tText1.setBackgroundColor(Color.parseColor("#689f38"));
            tText1.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tText1.setBackgroundColor(Color.parseColor("#ff0031"));
            tText1.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onClick(View view) {
        // The click sound plays before the id check.
        int id = view.getId();
        MediaHelper.playSfx();
        if (id == R.id.Submit) {

            // The button is disabled while the slots are rewritten and is re-enabled at the end
            // only for the three known labels; any other label returns early and leaves it
            // disabled.
            Submit.setEnabled(false);
            Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#79ECE9","#ec008c", MkWidgetUtil.getDpAsPerResolutionX(40)));

            // The label holds the state: 'Submit' or 'My answer' restores and grades the learner's
            // answer and then becomes 'Show answer', while 'Show answer' displays the key and then
            // becomes 'My answer'.
            String submit_text = Submit.getText().toString();
            // Submit is enabled only after all nine drops, so tv1-tv9 are non-null here; disabling
            // them stops any further drags and swaps, because disabled views receive no
            // touch-listener calls.
            tv1.setEnabled(false);
            tv2.setEnabled(false);
            tv3.setEnabled(false);
            tv4.setEnabled(false);
            tv5.setEnabled(false);
            tv6.setEnabled(false);
            tv7.setEnabled(false);
            tv8.setEnabled(false);
            tv9.setEnabled(false);

            if (submit_text.equals("Submit") || submit_text.equals("My\nanswer")) {

                    // Restores the answer from the snapshot instead of reading the slots, because
                    // a previous 'Show answer' click overwrote every slot's text.
                    tv1.setText(myAnswer[0]);
                    tv2.setText(myAnswer[1]);
                    tv3.setText(myAnswer[2]);
                    tv4.setText(myAnswer[3]);
                    tv5.setText(myAnswer[4]);
                    tv6.setText(myAnswer[5]);
                    tv7.setText(myAnswer[6]);
                    tv8.setText(myAnswer[7]);
                    tv9.setText(myAnswer[8]);

                    // Slots 0-2 are graded against the thumb-rule list, 3-5 against the left-hand
                    // list and 6-8 against the right-hand list, matching the way tv slots map to
                    // columns.
                    checkTextStr(myAnswer[0],tv1,correctAnswer_leftPannel);
                    checkTextStr(myAnswer[1],tv2,correctAnswer_leftPannel);
                    checkTextStr(myAnswer[2],tv3,correctAnswer_leftPannel);
                    checkTextStr(myAnswer[3],tv4,correctAnswer_middle);
                    checkTextStr(myAnswer[4],tv5,correctAnswer_middle);
                    checkTextStr(myAnswer[5],tv6,correctAnswer_middle);
                    checkTextStr(myAnswer[6],tv7,correctAnswer_rightPannel);
                    checkTextStr(myAnswer[7],tv8,correctAnswer_rightPannel);
                    checkTextStr(myAnswer[8],tv9,correctAnswer_rightPannel);

                    Submit.setText("Show\nanswer");

            } else if(submit_text.equals("Show\nanswer")) {
                    // Writes the key in index order, so each column shows rule name, explanation
                    // and application, all in green.
                    tv1.setText(correctAnswer_leftPannel.get(0));
                    tv1.setBackgroundColor(Color.parseColor("#689f38"));
                    tv1.setTextColor(Color.parseColor("#ffffff"));

                    tv2.setText(correctAnswer_leftPannel.get(1));
                    tv2.setBackgroundColor(Color.parseColor("#689f38"));
                    tv2.setTextColor(Color.parseColor("#ffffff"));

                    tv3.setText(correctAnswer_leftPannel.get(2));
                    tv3.setBackgroundColor(Color.parseColor("#689f38"));
                    tv3.setTextColor(Color.parseColor("#ffffff"));

                    tv4.setText(correctAnswer_middle.get(0));
                    tv4.setBackgroundColor(Color.parseColor("#689f38"));
                    tv4.setTextColor(Color.parseColor("#ffffff"));

                    tv5.setText(correctAnswer_middle.get(1));
                    tv5.setBackgroundColor(Color.parseColor("#689f38"));
                    tv5.setTextColor(Color.parseColor("#ffffff"));

                    tv6.setText(correctAnswer_middle.get(2));
                    tv6.setBackgroundColor(Color.parseColor("#689f38"));
                    tv6.setTextColor(Color.parseColor("#ffffff"));

                    tv7.setText(correctAnswer_rightPannel.get(0));
                    tv7.setBackgroundColor(Color.parseColor("#689f38"));
                    tv7.setTextColor(Color.parseColor("#ffffff"));

                    tv8.setText(correctAnswer_rightPannel.get(1));
                    tv8.setBackgroundColor(Color.parseColor("#689f38"));
                    tv8.setTextColor(Color.parseColor("#ffffff"));

                    tv9.setText(correctAnswer_rightPannel.get(2));
                    tv9.setBackgroundColor(Color.parseColor("#689f38"));
                    tv9.setTextColor(Color.parseColor("#ffffff"));
                    Submit.setText("My\nanswer");

            } else {
                return;
            }
            Submit.setEnabled(true);
        }
    }

    /**
     * Plays the named track; the completion callback releases that player and, only when varAudio
     * is 1, enables all nine pool cards.
     */
    public void playAudio(final int varAudio, String audioPlay){
        MediaHelper.playMusic(audioPlay, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                arg0.release();
                if(varAudio == 1) {
                    text1_Application.setEnabled(true);
                    text2_Application.setEnabled(true);
                    text3_Application.setEnabled(true);
                    text1_Explanation.setEnabled(true);
                    text2_Explanation.setEnabled(true);
                    text3_Explanation.setEnabled(true);
                    text1_Rule.setEnabled(true);
                    text2_Rule.setEnabled(true);
                    text3_Rule.setEnabled(true);
                }

            }
        });
    }

    /**********FOR TEXT DRAG*********/
    public final class MyTouchListener implements View.OnTouchListener {
        private MyTouchListener() {}

        /**
         * On touch-down, records the card's text in dragtext and starts a drag that carries the
         * card itself as local state, which MyDragListener compares against the pool cards and the
         * slots; returning true consumes the down event, and other actions are not handled.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                TextView ImageText = (TextView)view;
                dragtext = ImageText.getText().toString();
                DrawHelper.startDragAndHide(view,ClipData.newPlainText("", ""),view,0,0);
                return true;
            } else {
                return false;
            }
        }
    }
    /**
     * Acts only on ACTION_DROP but returns true for every event, because a view that does not
     * return true for ACTION_DRAG_STARTED receives no further events for that drag, including the
     * drop.
     */
    public class MyDragListener implements android.view.View.OnDragListener{
        public boolean onDrag(View v, DragEvent dragevent) {

            switch (dragevent.getAction()) {
                case DragEvent.ACTION_DROP:
                    // This is the card that MyTouchListener passed to startDragAndHide, so it
                    // identifies what is being dropped.
                    View view = (View) dragevent.getLocalState();
                    final ViewGroup owner = (ViewGroup) view.getParent();

                    // A text from the pool dropped into one of the three rule columns
                    if( (view == text1_Application ||  view == text2_Application ||  view == text3_Application || view == text1_Explanation ||  view == text2_Explanation ||  view == text3_Explanation || view == text1_Rule ||  view == text2_Rule ||  view == text3_Rule )&&
                            ((v == LinearLay_ThumbRule && n1 < 3) ||  (v == LinearLay_FlemingLeftHandRule && n2 < 3) ||  (v == LinearLay_FlemingRightHandRule && n3 < 3) )){

                        // An accepted drop builds a fresh card from the drop-item layout rather
                        // than moving the pool card; a drop on a column already holding 3 cards
                        // fails the check above and leaves the pool card where it was.
                        final View view_drop = LayoutInflater.from(ctx).inflate(R.layout.dropitem_t2_magneticeffect, null, true);
                        TextView dropImageView = (TextView) view_drop.findViewById(R.id.Text_drop);

                        // Removing the pool card from its parent means it can no longer be
                        // touched, so each of the nine pool cards is counted into drop only once.
                        owner.removeView(view);
                        LinearLayout container = (LinearLayout) v;
                        container.addView(view_drop);
                        dropImageView.setText(dragtext);

                        // The column's counter picks the slot. For example, a third card dropped
                        // into the left-hand column raises n2 from 2 to 3 and becomes tv6; slots
                        // follow drop order, not the meaning of the card.
                        if (v == LinearLay_ThumbRule) {
                            n1=n1+1;
                            if(n1==1) {
                                tv1 = dropImageView;
                                // The new card gets a touch listener so it can be dragged again,
                                // and a drag listener so it can accept swaps.
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv1.setOnDragListener(new MyDragListener());
                                drop+=1;
                            }else if(n1==2) {

                                tv2 = dropImageView;
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv2.setOnDragListener(new MyDragListener());
                                drop+=1;
                            }else if(n1==3) {

                                tv3 = dropImageView;
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv3.setOnDragListener(new MyDragListener());
                                drop+=1;
                            }
                        }else if (v == LinearLay_FlemingLeftHandRule) {
                            n2=n2+1;
                            if(n2==1) {

                                tv4 = dropImageView;
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv4.setOnDragListener(new MyDragListener());
                                drop+=1;
                            }else if(n2==2) {

                                tv5 = dropImageView;
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv5.setOnDragListener(new MyDragListener());
                                drop+=1;
                            }else if(n2==3) {

                                tv6 = dropImageView;
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv6.setOnDragListener(new MyDragListener());
                                drop += 1;
                            }
                        }else if (v == LinearLay_FlemingRightHandRule) {
                            n3=n3+1;
                            if(n3==1) {

                                tv7 = dropImageView;
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv7.setOnDragListener(new MyDragListener());
                                drop+=1;
                            }else if(n3==2) {

                                tv8 = dropImageView;
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv8.setOnDragListener(new MyDragListener());
                                drop+=1;
                            }else if(n3==3) {

                                tv9 = dropImageView;
                                dropImageView.setOnTouchListener(new MyTouchListener());
                                tv9.setOnDragListener(new MyDragListener());
                                drop=drop+1;
                            }
                        }
                    }
                    // Two already placed texts: swap their contents
                    if( (view ==tv1 ||  view == tv2 ||  view == tv3 ||  view == tv4 ||  view == tv5 ||  view == tv6 ||  view == tv7 ||  view == tv8 ||  view == tv9) &&
                            (v ==tv1 ||  v == tv2 ||  v == tv3 ||  v == tv4 ||  v == tv5 ||  v == tv6 ||  v == tv7 ||  v == tv8 || v == tv9)){

                        // Swaps texts using dragtext, captured from the dragged card at
                        // touch-down, as the source text, after saving the target's old text in
                        // droptext; dropping a card on itself leaves it unchanged. A pool card
                        // dropped on a placed card, or a placed card dropped on a column, matches
                        // neither branch and changes nothing.
                        final TextView DragText = (TextView) v;

                        droptext = DragText.getText().toString();
                        DragText.setText(dragtext.toString());

                        final TextView viewText = (TextView) view;
                        viewText.setText(droptext.toString());
                    }

                    // Once all nine cards are placed, this runs again after every later swap and
                    // refreshes myAnswer; it comes after the swap so that the snapshot holds the
                    // new texts.
                    if(drop==9) {
                        Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#79ECE9","#ec008c", MkWidgetUtil.getDpAsPerResolutionX(40)));
                        Submit.setVisibility(View.VISIBLE);
                        Submit.setEnabled(true);

                        myAnswer[0] = tv1.getText().toString();
                        myAnswer[1] = tv2.getText().toString();
                        myAnswer[2] = tv3.getText().toString();
                        myAnswer[3] = tv4.getText().toString();
                        myAnswer[4] = tv5.getText().toString();
                        myAnswer[5] = tv6.getText().toString();
                        myAnswer[6] = tv7.getText().toString();
                        myAnswer[7] = tv8.getText().toString();
                        myAnswer[8] = tv9.getText().toString();
                    }
                    break;

                default:
                    break;

            }
            return true;
        }
    }
}
