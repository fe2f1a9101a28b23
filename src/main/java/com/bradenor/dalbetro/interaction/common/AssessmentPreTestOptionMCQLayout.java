/*
 * Shows a single-choice question's text options as a vertical list and records the pick in the
 * shared MediaHelper.currentAttempt.selected list and MediaHelper.frameIndexes. onCreateView reads
 * qNo, mode and the answer key from the arguments. addOptionList then inflates one row per
 * AssessmentOptionData, turns its escaped HTML into styled text, and registers a click listener
 * that unselects the previous row, then stores, scores and restyles the new one. onStart replays
 * state by posting delayed performClick calls, so onCreateView must have filled optionItems first.
 * Mode 0 is interactive, mode 1 replays the stored pick with normal clicks off, and mode 2 replays
 * the answer key without writing state.
 */
package com.bradenor.dalbetro.interaction.common;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.util2.MediaHelper;
import html.HtmlFormatter;

public class AssessmentPreTestOptionMCQLayout extends Fragment {
    private int qNo;
    private int mode = 0;
    public RelativeLayout parentLayout;
    /**
     * One row per option in list order; onStart indexes it by option position.
     */
    private RelativeLayout[] optionItems;
    /**
     * The row currently picked and, below, its position; 99999 is only a starting value and is
     * read only after a click has set lastOptionItem.
     */
    private View lastOptionItem = null;
    private int lastSelectedOption = 99999;
    public List<String> answers;
    public int leftPadding;
    public int topPadding;
    public int tempTextWidth;
    private int tmpOptionLeftPadding;
    private int tmpOptionTextSize;
    private int tmpOptionTop_BottomPadding;

    public TranslateAnimation hintPanelAnimationShow;
    public TranslateAnimation hintPanelAnimationClose;
    public int fbleftMargin;
    public int fbtopMargin;
    public int fbBottomMargin;

    /**
     * Computes padding and text width at construction, before any view exists.
     */
    public AssessmentPreTestOptionMCQLayout() {
        leftPadding = MkWidgetUtil.getDpAsPerResolutionX(47);
        topPadding = MkWidgetUtil.getDpAsPerResolutionX(20);
        tempTextWidth = MkWidgetUtil.getDpAsPerResolutionX(460);
    }

    /**
     * Scaled sizes from MkWidgetUtil; onCreateView calls this before addOptionList lays out rows.
     */
    public void convertMeasurementIntoPixels() {
        tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX(15);
        tmpOptionTextSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18);

        fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
        fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
        fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);
    }

    //region Fragment events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentLayout = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_option_layout, container, false);
        convertMeasurementIntoPixels();
        Bundle args = getArguments();
        // The arguments must hold "optionsData" as parcelables, plus "qNo", "mode" and "answers".
        ArrayList<AssessmentOptionData> optionList = args.getParcelableArrayList("optionsData");

        qNo = args.getInt("qNo");
        mode = args.getInt("mode");
        answers = args.getStringArrayList("answers");

        addOptionList(inflater, container, optionList);
        return parentLayout;
    }
    //endregion

    //region Public controls
    public void addOptionList(LayoutInflater inflater,
                              ViewGroup container,
                              ArrayList<AssessmentOptionData> items) {

        LinearLayout ll = (LinearLayout) parentLayout.findViewById(R.id.quizOptionList);
        final int[] optionListLocOnScreen = new int[2]; //{x,y}
        int len = items.size();
        ll.getLocationOnScreen(optionListLocOnScreen);

        // Sized to the item count; the ListIterator's nextIndex below gives each row's slot.
        optionItems = new RelativeLayout[items.size()];

        final ListIterator<AssessmentOptionData> itr = items.listIterator();
        while (itr.hasNext()) {
            int index = itr.nextIndex();
            final AssessmentOptionData item = itr.next();

            final RelativeLayout optionItem = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_option_item, container, false);
            optionItems[index] = optionItem;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Relies on convertMeasurementIntoPixels having run; otherwise fbBottomMargin is 0 and
            // rows touch.
            params.setMargins(0, 0, 0, fbBottomMargin);

            optionItem.setLayoutParams(params);

            final View quizAnwerIndicator = optionItem.findViewById(R.id.quizAnwerIndicator);
            // The indicator icon comes from the option data; the click listener makes it visible
            // in modes 1 and 2.
            quizAnwerIndicator.setBackgroundResource(item.getDrawableIcon());

            TextView tv = (TextView) optionItem.findViewById(R.id.quizAnwerStr);

            //  set the options text content string
            String optionBuilder = item.getOption();

            // Converts the encoded colon first, so the underline pattern on the next line, which
            // expects &#58;, can match.
            optionBuilder = optionBuilder.replace("%3A", "&#58;");
            // E.g. "&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;ab&lt;/span&gt;"
            // becomes "&lt;u&gt;ab&lt;/u&gt;"; the lazy (.*?) ends each match at the first closing
            // span.
            optionBuilder = optionBuilder.replaceAll("&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;", "&lt;u&gt;$1&lt;/u&gt;");
            // The literal text u2126 becomes the &#937; (omega) entity.
            optionBuilder = optionBuilder.replaceAll("u2126","&#937;");
            // Groups that do not take part in a match are replaced with nothing. So
            // "X&lt;p&gt;&amp;nbsp;&lt;/p&gt;" becomes "&lt;br/&gt;X&lt;br/&gt;", and a line
            // closing a sub or sup is wrapped in breaks the same way.
            optionBuilder = optionBuilder.replaceAll("(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)", "&lt;br/&gt;$1$2$3&lt;br/&gt;");
            // Drops every occurrence of the text null, wherever it appears in the option.
            optionBuilder = optionBuilder.replace("null", "");

            //  set the options text content
            String tttt = HtmlFormatter.format(optionBuilder);
            // The formatted string is parsed with Html.fromHtml into styled text for the row.
            tv.setText(Html.fromHtml(tttt));

            final View quizOptionBox = optionItem.findViewById(R.id.quizOptionBox);
            // attach to screen
            ll.addView(optionItem);

            // Register click listener
            optionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Single choice: the previous pick is removed from the stored selection, made
                    // clickable again and given the plain box background. removeSelected finds a
                    // non-null list here, because in modes 0 and 1 the earlier click ran
                    // saveSelected, and in mode 2 it returns early.
                    if (lastOptionItem != null) {
                        removeSelected(lastSelectedOption);
                        lastOptionItem.setClickable(true);
                        lastOptionItem.setEnabled(true);
                        View qob = lastOptionItem.findViewById(R.id.quizOptionBox);
                        qob.setBackgroundResource(R.drawable.quiz_option_box_state);

                        lastOptionItem.findViewById(R.id.quizAnwerIndicator);

                        LinearLayout quizFeedbackBox = (LinearLayout) lastOptionItem.findViewById(R.id.quizFeedbackBox);
                    }
                    lastSelectedOption = index;
                    // Mode 2 only shows the key, so it records nothing; resetScore below also
                    // returns early in that mode.
                    if (mode != 2) {
                        saveSelected(index);
                    }
                    resetScore(index);
                    lastOptionItem = optionItem;
                    // The picked row is disabled, so clicking it again does nothing until another
                    // row is picked.
                    optionItem.setClickable(false);
                    optionItem.setEnabled(false);
                    // Modes 1 and 2 show the option's indicator and its result background from the
                    // option data; mode 0 only shows the pressed box.
                    if (mode != 0) {
                        quizAnwerIndicator.setVisibility(View.VISIBLE);
                        quizOptionBox.setBackgroundResource(item.getDrawableBg());
                    } else {
                        quizOptionBox.setBackgroundResource(R.drawable.quiz_option_box_pressed_state);
                    }


                    int[] massa = new int[2];
                    optionItem.getLocationOnScreen(massa);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Handler h = new Handler();
        for (int i = 0, ilen = optionItems.length; i < ilen; i++) {
            final int tmpIndex = i;

            // Mode 0 re-clicks the stored pick so it shows as selected and is scored again; the
            // click itself already sets lastSelectedOption and lastOptionItem, and the runnable
            // sets the same values.
            if (mode == 0
                    && isSelected(i)) {

                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        optionItems[tmpIndex].performClick();
                        lastSelectedOption = tmpIndex;
                        lastOptionItem = optionItems[tmpIndex];
                    }
                };
                h.postDelayed(r, 200);
            } else if (mode == 1) {
                //disable clicks
                optionItems[tmpIndex].setClickable(false);
                // Clicks are turned off just above, yet performClick still calls the listener, so
                // the stored pick is replayed with white text, its indicator and its result
                // background.
                if (isSelected(tmpIndex)) {
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            TextView tv = (TextView) optionItems[tmpIndex].findViewById(R.id.quizAnwerStr);
                            tv.setTextColor(Color.WHITE);
                            optionItems[tmpIndex].performClick();
                        }
                    };
                    h.postDelayed(r, 200);
                }
            } else if (mode == 2) {
                //disable clicks
                optionItems[tmpIndex].setClickable(false);

                // Mode 2 replays each correct option from the key, e.g. answers ["2"] clicks row
                // 2; the listener writes no state in this mode.
                if (answers.contains("" + i)) {
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            TextView tv = (TextView) optionItems[tmpIndex].findViewById(R.id.quizAnwerStr);
                            tv.setTextColor(Color.WHITE);
                            optionItems[tmpIndex].performClick();
                        }
                    };
                    h.postDelayed(r, 200);
                }
            }
        }
    }

    public void saveCorrect(int position) {
        MediaHelper.currentAttempt.correct = position;
    }

    /**
     * Adds position once and creates the list on first use; it has no mode check itself, so the
     * click listener skips it in mode 2.
     */
    public void saveSelected(int position) {
        if (MediaHelper.currentAttempt.selected == null) {
            MediaHelper.currentAttempt.selected = new ArrayList<>();
        }
        int index = MediaHelper.currentAttempt.selected.indexOf(position);
        if (index < 0) {
            MediaHelper.currentAttempt.selected.add(position);
        }
    }

    /**
     * Each pick overwrites the score: 1 if the position is in answers, else 0. E.g. with answers
     * ["2"], picking 2 stores 1, and then picking 0 stores 0. Mode 2 writes nothing.
     */
    public void resetScore(int position) {
        if (mode == 2) {
            return;
        }
        if (answers.contains("" + position)) {
            //correct answer
            MediaHelper.frameIndexes[qNo] = 1;
        } else {
            //incorrect answer
            MediaHelper.frameIndexes[qNo] = 0;
        }

        int val = MediaHelper.frameIndexes[qNo];

    }

    /**
     * Removes the first list entry equal to position, by its index; 99 marks "not found". Outside
     * mode 2 the selected list must be non-null.
     */
    public void removeSelected(int position) {
        if (mode == 2) {
            return;
        }

        ListIterator<Integer> litr = MediaHelper.currentAttempt.selected.listIterator();
        int indexOfValue = 99;

        while (litr.hasNext()) {
            int index = litr.nextIndex();
            int value = litr.next();
            if (value == position) {
                indexOfValue = index;
                break;
            }
        }

        if (indexOfValue != 99) {
            MediaHelper.currentAttempt.selected.remove(indexOfValue);
        }
    }

    /**
     * A null list means nothing has been chosen yet, so the answer is false.
     */
    public boolean isSelected(int position) {
        if (MediaHelper.currentAttempt.selected != null) {
            for (int value : MediaHelper.currentAttempt.selected) {
                if (value == position) {
                    return true;
                }
            }
        }
        return false;
    }
    //endregion
}
