/*
 * Renders the answer options of one multiple-answer question as a fragment and keeps the learner's
 * choices in the shared `MediaHelper.currentAttempt.selected` list. `onCreateView` inflates the
 * root, scales sizes, reads question number, mode and correct answers from the arguments, then
 * `addOptionList` builds one row per option. Each row's click listener toggles selection and
 * recomputes `MediaHelper.frameIndexes[qNo]`. `onStart` then replays clicks after a short delay to
 * restore the look. Mode 0 restores the learner's checked rows, mode 1 shows earlier picks
 * read-only, and mode 2 shows the correct answers read-only without touching shared state.
 */
package com.bradenor.dalbetro.interaction.common;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.components.AttemptQuestion;
import com.bradenor.dalbetro.widget.MkWidgetUtil;
import html.HtmlFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class AssessmentPreTestOptionMMCQLayout extends Fragment {

    /**
     * Root inflated in `onCreateView`; `addOptionList` finds the option container inside it, so
     * this must be set first.
     */
    public RelativeLayout parentLayout;
    /**
     * Chooses behaviour in the listeners and `onStart`: 0 shows checkboxes, and 1 and 2 disable
     * taps. In mode 2 `saveSelected`, `removeSelected` and `resetScoreForMMCQ` return at once.
     */
    private int mode = 0;
    /**
     * One row per option, in the same order as the option data, so index i here, in `selected` and
     * in `answers` means the same option.
     */
    private RelativeLayout[] optionItems;
    /**
     * Correct option indices as decimal strings; `resetScoreForMMCQ` parses them and `onStart`
     * compares them with `i + ""`.
     */
    public List<String> answers;
    public boolean flagScore = false;

    /**
     * Slot in `MediaHelper.frameIndexes` that receives this question's score.
     */
    private int qNo;

    private int tmpOptionLeftPadding;
    private int tmpOptionTop_BottomPadding;
    private int tmpOptionTextSize;

    /**
     * Pixel margins set by `convertMeasurementIntoPixels`. The left one indents the feedback box,
     * and the bottom one spaces rows apart.
     */
    public int fbleftMargin;
    public int fbtopMargin;
    public int fbBottomMargin;

    public TranslateAnimation hintPanelAnimationShow;
    public TranslateAnimation hintPanelAnimationClose;


    /**
     * Builds a 500 ms height animation for v. With pos nonzero the height always grows from 0 to
     * `initialHeight`, whatever the flag. With pos zero it grows when `flagShowHideAnim` is true
     * and shrinks to 0 otherwise. For example, with `initialHeight` 200 at `interpolatedTime` 0.5,
     * height is 100 growing, or 100 shrinking. `willChangeBounds` returns true because layout size
     * changes each frame.
     */
    public static Animation expand(final View v, final int initialHeight, final boolean flagShowHideAnim, final int pos) {

        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (flagShowHideAnim)
            layoutParams.height = 0; // expand down animation requires view
                                     // height to be 0 initially
        else
            layoutParams.height = initialHeight; // show hide animation requires
                                                 // view height to be initially
                                                 // non-zero

        v.setVisibility(View.VISIBLE);

        Animation a = null;
        if (pos != 0) {
            a = new Animation() {
                int prevPosY = 0;

                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {

                    int newHeight = (int) (initialHeight * interpolatedTime);
                    prevPosY = (int) (pos * interpolatedTime);
                    v.getLayoutParams().height = newHeight;
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
        } else {
            a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {

                    int newHeight = 0;
                    if (flagShowHideAnim)
                        newHeight = (int) (initialHeight * interpolatedTime);
                    else
                        newHeight = (int) (initialHeight * (1 - interpolatedTime));

                    v.getLayoutParams().height = newHeight;
                    v.requestLayout();

                    // Only the collapsing case hides v at the end, so a fully shrunk view stops
                    // taking part in layout.
                    if (interpolatedTime == 1 && !flagShowHideAnim) {
                        v.setVisibility(View.GONE);
                    }

                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
        }

        a.setDuration(500);
        return a;
    }

    /**
     * Does nothing for an empty message. When `fbPosition + screenHeight` passes the display
     * height, the overflow becomes pos. For example, 1500 + 400 against 1800 gives pos 100, which
     * picks the growing branch of `expand`; otherwise pos is 0.
     */
    public void beforeExpandAnimation(int pos, int fbPosition, int screenHeight, final View v, String fbStringMsg,
            final int initialHeight, final boolean flagShowHideAnim) {
        if (fbStringMsg.length() > 0) {
            int expandBottom = fbPosition + screenHeight;
            int y[] = new int[2];
            int screenSize = getActivity().getResources().getDisplayMetrics().heightPixels;
            if (expandBottom > screenSize) {
                pos = expandBottom - screenSize;
            } else if (y[1] > screenHeight) {
                pos = screenHeight - y[1];
            } else {
                pos = 0;
            }

            Animation a = expand(v, initialHeight, flagShowHideAnim, pos);

            v.startAnimation(a);
        }
    }

    /**
     * Must run before `addOptionList` and `registerOptionFeedbackListTmp`, which read these
     * paddings, margins and text size.
     */
    public void convertMeasurementIntoPixels() {


        tmpOptionLeftPadding = MkWidgetUtil.getDpAsPerResolutionX(15);
        tmpOptionTextSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18);

        fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
        fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
        fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);
    }

    /**
     * For each option, formats its feedback, inflates a row, sets its icon and formatted text,
     * appends it to the list and attaches a toggle listener.
     */
    public void addOptionList(LayoutInflater inflater, ViewGroup container,
            ArrayList<AssessmentOptionData> assessOptionDataList) {

        // Find the option list container
        LinearLayout optionList = (LinearLayout) parentLayout.findViewById(R.id.quizOptionList);
        int coordinates[] = new int[2];
        int option_count = assessOptionDataList.size();

        // Get location of the option list
        optionList.getLocationOnScreen(coordinates);

        // Sized to the list, and filled by `nextIndex`, so `optionItems[i]` always pairs with
        // option i.
        optionItems = new RelativeLayout[assessOptionDataList.size()];
        final ListIterator<AssessmentOptionData> assessmentOptionDataListIterator = assessOptionDataList
                .listIterator();

        while (assessmentOptionDataListIterator.hasNext()) {

            int index = assessmentOptionDataListIterator.nextIndex();
            final AssessmentOptionData assessmentOptionData = assessmentOptionDataListIterator.next();
            registerOptionFeedbackListTmp(assessmentOptionData.getFeedback());

            // Inflate Option & add into option-list
            final RelativeLayout optionItem = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_option_item,
                    container, false);
            optionItems[index] = optionItem;

            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            ll.setMargins(0, 0, 0, fbBottomMargin);
            optionItem.setLayoutParams(ll);

            // Handle attempts
            View quizAnwerIndicator = optionItem.findViewById(R.id.quizAnwerIndicator);
            quizAnwerIndicator.setBackgroundResource(assessmentOptionData.getDrawableIcon());

            // Set Option Text
            TextView quizAnwerStr = (TextView) optionItem.findViewById(R.id.quizAnwerStr);
            // "%3A" is rewritten to "&#58;" first so that the underline pattern, which expects
            // "&#58;", can match. The literal text "null" is then removed wherever it appears,
            // including inside words.
            quizAnwerStr
                    .setText(Html
                            .fromHtml(HtmlFormatter
                                    .format(assessmentOptionData
                                            .getOption()
                                            .replace("%3A", "&#58;")
                                            .replaceAll(
                                                    "&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;",
                                                    "&lt;u&gt;$1&lt;/u&gt;").replaceAll("u2126", "&#937;")
                                            .replaceAll(
                                                    "(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)",
                                                    "&lt;br/&gt;$1$2$3&lt;br/&gt;").replace("null", ""))));
            View quizOptionBox = optionItem.findViewById(R.id.quizOptionBox);
            final CheckBox quizOptionCheckBox = (CheckBox) optionItem.findViewById(R.id.quizAnwerCheckBox);

            optionList.addView(optionItem);

            // Mode 0 starts every checkbox unchecked; `onStart` later re-checks the saved ones.
            if (mode == 0) {
                quizOptionCheckBox.setVisibility(View.VISIBLE);
                quizOptionCheckBox.setChecked(false);
            }

            // Selection state lives in `toggleFlag`, not in the checkbox. It starts true, so the
            // first click selects and the next deselects. A programmatic `performClick` flips it
            // just like a tap.
            optionItem.setOnClickListener(new View.OnClickListener() {
                // Toggle
                public boolean toggleFlag = true;

                @Override
                public void onClick(View v) {
                    LinearLayout fb = (LinearLayout) optionItem.findViewById(R.id.quizFeedbackBox);

                    // Height at which feedback to be added
                    int measuredHeight = optionItem.getMeasuredHeight();

                    if (this.toggleFlag) {
                        // The selection is saved before the score is recomputed, because
                        // `resetScoreForMMCQ` reads the updated `selected` list.
                        saveSelected(index);
                        resetScoreForMMCQ(index, 1);
                        // Review modes show the option's own indicator and background; mode 0
                        // shows a checked box on the pressed background.
                        if (mode != 0) {
                            quizAnwerIndicator.setVisibility(View.VISIBLE);
                            quizOptionBox.setBackgroundResource(assessmentOptionData.getDrawableBg());

                        } else {
                            quizOptionCheckBox.setVisibility(View.VISIBLE);
                            quizOptionCheckBox.setChecked(true);
                            quizOptionBox.setBackgroundResource(R.drawable.quiz_option_box_pressed_state);
                        }

                        RelativeLayout.LayoutParams ll1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        ll1.setMargins(fbleftMargin, measuredHeight, 0, 0);
                        fb.setLayoutParams(ll1);

                        RelativeLayout.LayoutParams ll2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        ll2.setMargins(fbBottomMargin, fbBottomMargin, fbBottomMargin, fbBottomMargin);
                        fb.setLayoutParams(ll1);
                        fb.setPadding(tmpOptionLeftPadding, tmpOptionLeftPadding, tmpOptionLeftPadding,
                                tmpOptionLeftPadding);

                    } else {
                        // Removes first, then rescores, mirroring the select branch.
                        removeSelected(index);
                        resetScoreForMMCQ(index, -1);
                        if (mode == 0) {
                            quizOptionCheckBox.setVisibility(View.VISIBLE);
                            quizOptionCheckBox.setChecked(false);
                        }
                        quizOptionBox.setBackgroundResource(R.drawable.quiz_option_box_state);
                    }

                    int coordinates[] = new int[2];

                    optionItem.getLocationOnScreen(coordinates);

                    this.toggleFlag = !this.toggleFlag;
                }
            });
        }
    }

    /**
     * Searches `selected` for the value index and removes it by position; 99 marks "not found".
     * For example, `selected` [3,1] with index 1 gives position 1 and leaves [3].
     */
    public void removeSelected(int index) {
        if (mode == 2) {
            return;
        }
        int selectedIndex = 99;
        ListIterator<Integer> listIterator2 = MediaHelper.currentAttempt.selected.listIterator();
        while (listIterator2.hasNext()) {
            int k = listIterator2.nextIndex();
            int select = listIterator2.next();
            if (select == index) {
                selectedIndex = k;
                break;
            }
        }

        if (selectedIndex != 99) {
            MediaHelper.currentAttempt.selected.remove(selectedIndex);
        }

    }

    /**
     * Creates the shared list on first use. The `indexOf` check keeps each option at most once, so
     * a replayed click does not add it twice.
     */
    public void saveSelected(int index) {
        if (mode == 2) {
            return;
        }
        AttemptQuestion currentAttempt = MediaHelper.currentAttempt;
        if (currentAttempt.selected == null) {
            currentAttempt.selected = new ArrayList<Integer>();
        }
        if (MediaHelper.currentAttempt.selected.indexOf(index) < 0) {
            MediaHelper.currentAttempt.selected.add(index);
        }
    }

    /**
     * Counts how many correct answers are selected. The stored score is that count only if every
     * answer is picked and nothing else is; otherwise it is 0. For example, answers ["0","2"] with
     * `selected` [2,0] stores 2, but `selected` [0,2,3] stores 0 because the sizes differ.
     */
    public void resetScoreForMMCQ(int index, int increment) {
        if (mode == 2) {
            return;
        }
        int currCorrect = 0;
        for (String answer : answers) {
            if (MediaHelper.currentAttempt.selected.indexOf(Integer.parseInt(answer)) > -1) {
                currCorrect++;
            }
        }
        if (currCorrect == answers.size() && answers.size() == MediaHelper.currentAttempt.selected.size()) {
            MediaHelper.frameIndexes[qNo] = currCorrect;
        } else {
            MediaHelper.frameIndexes[qNo] = 0;
        }

        int currentScore = MediaHelper.frameIndexes[qNo];
    }

    /**
     * A null list counts as nothing selected. `select == index` unboxes the Integer, so the
     * comparison is numeric.
     */
    public boolean isSelected(int index) {
        List<Integer> selectedList = MediaHelper.currentAttempt.selected;
        if (selectedList != null) {
            for (Integer select : selectedList) {
                if (select == index) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Order matters: `addOptionList` needs `parentLayout`, the scaled sizes, mode and answers
     * already set. The arguments must carry "optionsData", "qNo", "mode" and "answers".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentLayout = (RelativeLayout) inflater
                .inflate(R.layout.quiz_assessment_option_layout, container, false);

        convertMeasurementIntoPixels();

        Bundle bundle = this.getArguments();

        ArrayList<AssessmentOptionData> options = bundle.getParcelableArrayList("optionsData");
        qNo = bundle.getInt("qNo");
        mode = bundle.getInt("mode");

        answers = bundle.getStringArrayList("answers");
        addOptionList(inflater, container, options);

        return parentLayout;

    }

    @Override
    public void onStart() {
        super.onStart();

        // Each restore click is posted 200 ms later on this thread's looper instead of running
        // inside `onStart`.
        Handler handler = new Handler();
        for (int i = 0; i < optionItems.length; i++) {
            Runnable r = null;
            // Checking the box first keeps a repeated `onStart` from toggling an already restored
            // row back off.
            if (mode == 0 && isSelected(i)) {
                final int tmp_i = i;
                r = new Runnable() {
                    public void run() {
                        CheckBox box = (CheckBox) optionItems[tmp_i].findViewById(R.id.quizAnwerCheckBox);
                        if (!box.isChecked()) {
                            optionItems[tmp_i].performClick();
                        }
                    }
                };
            } else if (mode == 1) {
                // User taps are disabled, but `performClick` still runs the listener, which draws
                // the selected look. `saveSelected` skips the index already present.
                optionItems[i].setClickable(false);
                if (isSelected(i)) {
                    final int tmp_i = i;
                    r = new Runnable() {
                        public void run() {
                            TextView quizAnwerStr = (TextView) optionItems[tmp_i].findViewById(R.id.quizAnwerStr);
                            // Opaque white text over the highlighted background.
                            quizAnwerStr.setTextColor(0xFFFFFFFF);
                            optionItems[tmp_i].performClick();
                        }
                    };
                }
            } else if (mode == 2) {
                optionItems[i].setClickable(false);
                // Highlights correct answers. Here the listener's shared-state calls return early,
                // so the learner's attempt is left unchanged.
                if (answers.contains((i + ""))) {
                    final int tmp_i = i;
                    r = new Runnable() {
                        public void run() {
                            TextView quizAnwerStr = (TextView) optionItems[tmp_i].findViewById(R.id.quizAnwerStr);
                            quizAnwerStr.setTextColor(0xFFFFFFFF);
                            optionItems[tmp_i].performClick();
                        }
                    };
                }
            }
            if (r != null) {
                handler.postDelayed(r, 200);
            }
        }
    }

    /**
     * Applies the same text rewrites as the option labels. Padding and text size come from
     * `convertMeasurementIntoPixels`, which must run first.
     */
    public void registerOptionFeedbackListTmp(String fbStringMsg) {
        TextView tv = new TextView(getActivity());

        LayoutParams ll = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        tv.setLayoutParams(ll);
        tv.requestLayout();

        tv.setText(Html.fromHtml(HtmlFormatter
                .format(fbStringMsg.replace("%3A", "&#58;")
                        .replaceAll("&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;",
                                "&lt;u&gt;$1&lt;/u&gt;").replaceAll("u2126", "&#937;")
                        .replaceAll("(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)",
                                "&lt;br/&gt;$1$2$3&lt;br/&gt;")
                        .replace("null", "")))
                        );
        tv.setPadding(tmpOptionLeftPadding, tmpOptionTop_BottomPadding, tmpOptionTop_BottomPadding, 0);
        tv.setTextSize(tmpOptionTextSize);
    }

}
