/*
 * Builds the option rows for one multiple-choice question and keeps the learner's choice in shared
 * static attempt state. onCreateView reads the arguments, scales the sizes, then calls
 * addOptionList, which inflates one row per option, attaches a click handler and applies the
 * starting look for the mode. onStart then posts delayed clicks on the rows that should look
 * chosen: saved selections, or the correct answers in mode 2. Each click resets the previous row.
 * Outside mode 2 it also moves the stored selection to the new index and rewrites the question's
 * score.
 */
package com.bradenor.dalbetro.interaction.common;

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

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import html.HtmlFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Fragment that lists the options of one multiple-choice question. It reads "optionsData", "qNo",
 * "mode" and "answers" from its arguments. Chosen option indexes are kept in
 * MediaHelper.currentAttempt.selected, and the score goes in MediaHelper.frameIndexes[qNo].
 */
public class AssessmentPostTestOptionMCQLayout extends Fragment {

    public List<String> answers;
    public int fbBottomMargin;
    public int fbleftMargin;
    public int fbtopMargin;
    public TranslateAnimation hintPanelAnimationClose;
    public TranslateAnimation hintPanelAnimationShow;
    public RelativeLayout parentLayout;
    // 0: options can be selected, 1: locked showing the selection, 2: locked showing the answers
    private int mode;
    private RelativeLayout[] optionItems;
    private int tmpOptionLeftPadding;
    private int tmpOptionTextSize;
    private int tmpOptionTop_BottomPadding;
    private View lastOptionItem;
    private int lastSelectedOption;
    private int qNo;
    public int leftPadding;
    public int topPadding;
    public int tempTextWidth;

    public AssessmentPostTestOptionMCQLayout() {
        super();

        mode = 0;
        lastOptionItem = null;

        // Placeholder for "nothing chosen yet". It is only passed to removeSelected once
        // lastOptionItem is non-null, and every place that sets lastOptionItem also sets this
        // field.
        lastSelectedOption = 99999;

        // Pixel sizes are fixed once here from design values scaled through MkWidgetUtil. Sizes
        // used by the rows and feedback are filled later in convertMeasurementIntoPixels.
        leftPadding = MkWidgetUtil.getDpAsPerResolutionX(47);
        topPadding = MkWidgetUtil.getDpAsPerResolutionX(20);
        tempTextWidth = MkWidgetUtil.getDpAsPerResolutionX(460);
    }

    /**
     * Needs parentLayout already inflated, and answers non-null whenever mode is 2 or a click
     * happens outside mode 2. The zero-based row index is the value stored in selected and
     * compared against answers.
     */
    public void addOptionList(LayoutInflater inflater, ViewGroup container, ArrayList<AssessmentOptionData> options) {
        LinearLayout quizOptionList = (LinearLayout) parentLayout.findViewById(R.id.quizOptionList);
        int[] quizOptionListLoc = new int [2];
        quizOptionList.getLocationOnScreen(quizOptionListLoc);
        // Sized to the option count; onStart walks this array to find rows to click.
        optionItems = new RelativeLayout [options.size()];
        ListIterator<AssessmentOptionData> it = options.listIterator();

        while (it.hasNext()) {
            // nextIndex is read before next(), so index is the position of the node about to be
            // returned, e.g. 0 for the first option.
            final int index = it.nextIndex();

            AssessmentOptionData node = it.next();

            registerOptionFeedbackListTmp(node.getFeedback());

            final RelativeLayout optionItem = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_option_item, container, false);

            optionItems[index] = optionItem;
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The bottom margin spaces the rows apart.
            p.setMargins(0, 0, 0, fbBottomMargin);
            optionItem.setLayoutParams(p);
            final View quizAnwerIndicator = optionItem.findViewById(R.id.quizAnwerIndicator);
            quizAnwerIndicator.setBackgroundResource(node.getDrawableIcon());
            TextView optionTextField = ((TextView) optionItem.findViewById(R.id.quizAnwerStr));
            optionTextField.setText(Html.fromHtml(HtmlFormatter.format(node.getOption())));
            final View quizOptionBox = optionItem.findViewById(R.id.quizOptionBox);

            quizOptionList.addView(optionItem);
            optionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the previously chosen row back to its idle look and makes it clickable
                    // again. Its index is removed from selected only outside mode 2, so answer
                    // display never changes stored choices.
                    if (lastOptionItem != null) {
                        if (mode != 2) removeSelected(lastSelectedOption);
                        lastOptionItem.setClickable(true);
                        lastOptionItem.setEnabled(true);
                        lastOptionItem.findViewById(R.id.quizOptionBox).setBackgroundResource(R.drawable.quiz_option_box_state);
                        lastOptionItem.findViewById(R.id.quizAnwerIndicator).setVisibility(View.INVISIBLE);
                        int[] loc = new int [2];
                        lastOptionItem.getLocationOnScreen(loc);
                        LinearLayout lastFeedback = (LinearLayout) lastOptionItem.findViewById(R.id.quizFeedbackBox);
                    }
                    // Recorded before saving so the next click knows which index to remove.
                    lastSelectedOption = index;
                    if (mode != 2) {
                        // The old index is removed first, then the new one is added, so a list
                        // that held at most one entry still holds one. Example with answers ["2"]:
                        // clicking option 2 gives frameIndexes[qNo]=1; clicking option 0 then
                        // removes 2, saves 0 and scores 0.
                        saveSelected(index);
                        resetScore(index);
                    }

                    lastOptionItem = optionItem;
                    final View thisOptionItem = lastOptionItem;
                    // Disabling the chosen row stops a repeat tap from running this handler again
                    // on the same row.
                    thisOptionItem.setClickable(false);
                    thisOptionItem.setEnabled(false);
                    if (mode != 0) quizAnwerIndicator.setVisibility(View.VISIBLE);
                    // Mode 0 shows the pressed-state box with the indicator hidden; modes 1 and 2
                    // show the option's own background and icon.
                    quizOptionBox.setBackgroundResource(mode == 0 ? R.drawable.quiz_option_box_pressed_state : node.getDrawableBg());

                    LinearLayout fb = (LinearLayout) optionItem.findViewById(R.id.quizFeedbackBox);

                    // The row's measured height becomes the feedback box's top margin, placing it
                    // under the option text. getMeasuredHeight returns 0 if the row has not been
                    // measured yet.
                    int height = optionItem.getMeasuredHeight();
                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp2.setMargins(fbleftMargin, height, 0, 0);
                    fb.setLayoutParams(lp2);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(fbBottomMargin, fbBottomMargin, fbBottomMargin, fbBottomMargin);
                    fb.setLayoutParams(lp2);
                    fb.setPadding(tmpOptionLeftPadding, tmpOptionLeftPadding, tmpOptionLeftPadding, tmpOptionLeftPadding);
                    int[] loc = new int [2];
                    optionItem.getLocationOnScreen(loc);
                }
            });

            // In mode 0 a saved selection becomes the current row, so the next click clears it
            // properly. Modes 1 and 2 make rows non-clickable, but performClick in onStart still
            // runs the listener.
            if ((mode == 0) && (isSelected(index))) {
                quizOptionBox.setBackgroundResource(node.getDrawableBg());
                quizAnwerIndicator.setVisibility(View.VISIBLE);
                lastSelectedOption = index;
                lastOptionItem = optionItem;
            } else if (mode == 1) {
                optionItem.setClickable(false);
                if (isSelected(index)) {
                    quizOptionBox.setBackgroundResource(node.getDrawableBg());
                    quizAnwerIndicator.setVisibility(View.VISIBLE);
                }
            } else if (mode == 2) {
                optionItem.setClickable(false);
                // answers holds indexes as decimal strings, so the int is turned into text first;
                // answer "1" matches the second row.
                if (answers.contains("" + index)) {
                    quizOptionBox.setBackgroundResource(node.getDrawableBg());
                    quizAnwerIndicator.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Must run before addOptionList, because the row margins and the click handler read these
     * fields; onCreateView calls it first.
     */
    public void convertMeasurementIntoPixels() {
        tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX(15);

        tmpOptionTextSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18);
        fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
        fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);

        fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);
    }

    /**
     * A null list means nothing has been chosen in this attempt.
     */
    public boolean isSelected(int selIndex) {
        List<Integer> selectedList = MediaHelper.currentAttempt.selected;
        if (selectedList == null) return false;

        for (int mselIndex : selectedList) {
            if (mselIndex == selIndex) return true;
        }
        return false;
    }

    /**
     * Creates the list lazily. indexOf compares the boxed value by equality, so a repeated index
     * is not added twice.
     */
    public void saveSelected(int selIndex) {
        if (MediaHelper.currentAttempt.selected == null) MediaHelper.currentAttempt.selected = new ArrayList<Integer>();
        if (MediaHelper.currentAttempt.selected.indexOf(selIndex) < 0) MediaHelper.currentAttempt.selected.add(selIndex);
    }

    public void saveCorrect(int corr) {
        MediaHelper.currentAttempt.correct = corr;
    }


    /**
     * Needs a non-null selected list. Only the first matching entry is removed.
     */
    public void removeSelected(int selIndex) {
        List<Integer> selectedList = MediaHelper.currentAttempt.selected;
        // 99 marks "not found"
        int position = 99;

        ListIterator<Integer> it = selectedList.listIterator();

        while (it.hasNext()) {
            int index = it.nextIndex();
            if (it.next() == selIndex) {
                position = index;
                break;
            }
        }

        // position is an int, so List.remove(int) removes by position, not by value.
        if (position != 99) MediaHelper.currentAttempt.selected.remove(position);
    }

    /**
     * qNo must be a valid index into frameIndexes. The score is 1 when the chosen index is listed
     * in answers, otherwise 0.
     */
    public void resetScore(int selIndex) {

        if (answers.contains("" + selIndex)) {
            MediaHelper.frameIndexes[qNo] = 1;
        } else {
            MediaHelper.frameIndexes[qNo] = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentLayout = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_option_layout, container, false);
        // Sizes are set before addOptionList reads them.
        convertMeasurementIntoPixels();

        Bundle bundle = getArguments();
        // Arguments must hold all four keys; mode defaults to 0 if absent, since getInt returns 0
        // for a missing key.
        ArrayList<AssessmentOptionData> options = bundle.getParcelableArrayList("optionsData");

        qNo = bundle.getInt("qNo");

        mode = bundle.getInt("mode");
        answers = bundle.getStringArrayList("answers");

		/* Load the data */
        addOptionList(inflater, container, options);

        return parentLayout;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A Handler made without a looper binds to the current thread's looper, which is the main
        // thread during onStart.
        Handler handler = new Handler();

        // The posted clicks run the same handler as a tap, so highlighting and feedback placement
        // follow after 200 ms. Mode 0 example with saved [1]: addOptionList already set row 1 as
        // current; the click removes 1, resets row 1, saves 1 again and re-scores, leaving [1]
        // with row 1 pressed.
        for (int i = 0; i < optionItems.length; i++) {
            Runnable run = null;
            if ((mode == 0) && (isSelected(i))) {
                final int tmpIndex = i;
                run = new Runnable() {
                    @Override
                    public void run() {
                        optionItems[tmpIndex].performClick();
                        // Restates the same values the click handler just set.
                        lastSelectedOption = tmpIndex;
                        lastOptionItem = optionItems[tmpIndex];
                    }
                };
            } else if (mode == 1) {
                optionItems[i].setClickable(false);
                if (isSelected(i)) {
                    final int tmpIndex = i;
                    run = new Runnable() {
                        @Override
                        public void run() {
                            optionItems[tmpIndex].performClick();
                        }
                    };
                }
            } else if (mode == 2) {
                optionItems[i].setClickable(false);
                if (answers.contains("" + i)) {
                    final int tmpIndex = i;
                    run = new Runnable() {
                        @Override
                        public void run() {
                            optionItems[tmpIndex].performClick();
                        }
                    };
                }
            }

            // Rows with nothing to highlight get no posted click.
            if (run != null) handler.postDelayed(run, 200L);
        }
    }

    /**
     * Builds a feedback text view with the scaled width, padding and text size; getActivity must
     * be non-null, so the fragment must be attached.
     */
    public void registerOptionFeedbackListTmp(String feedbackStr) {
        TextView tempFeedbackTextField = new TextView(getActivity());
        tempFeedbackTextField.setLayoutParams(new RelativeLayout.LayoutParams(tempTextWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        tempFeedbackTextField.requestLayout();
        tempFeedbackTextField.setText(Html.fromHtml(HtmlFormatter.format(feedbackStr)));
        tempFeedbackTextField.setPadding(tmpOptionLeftPadding, tmpOptionLeftPadding, tmpOptionLeftPadding, tmpOptionLeftPadding);
        tempFeedbackTextField.setTextSize(tmpOptionTextSize);
    }

}
