/*
 * Shows a question's image options in a grid and keeps the learner's multi-answer selection in the
 * shared MediaHelper.currentAttempt.selected list, scoring it into MediaHelper.frameIndexes.
 * onCreateView reads qNo, mode and the answer key from the fragment arguments. It picks one
 * background per option from the mode and the stored selection, then hands the options, the
 * backgrounds and this fragment to a QuizImageOptionMMCQAdapter. The overload taking that adapter
 * type builds each cell through getView. In mode 0 only, getView wires a toggle that calls
 * saveSelected or removeSelected and then resetScoreForMMCQ. Modes 1 and 2 only display state, and
 * the three state methods return early in mode 2.
 */
package com.bradenor.dalbetro.interaction.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.util2.MediaHelper;

public class AssessmentPreTestOptionImageMMCQLayout extends Fragment implements QuizOptionStateUpdate {
    /**
     * Index of this question in MediaHelper.frameIndexes, where the score is written.
     */
    private int qNo;
    /**
     * 0 lets the learner toggle options, 1 shows the stored selection marked right or wrong, and 2
     * shows the answer key; read from the "mode" argument.
     */
    private int mode = 0;
    public QuizImageOptionMMCQAdapter quizOptionListAdapter;
    public RelativeLayout parentLayout;
    public boolean flagScore = false;
    /**
     * Correct option positions as decimal strings, e.g. "0" and "3"; compared as text in
     * isCorrectAns and parsed as ints in resetScoreForMMCQ.
     */
    public List<String> answers;
    public TranslateAnimation hintPanelAnimationShow;
    public TranslateAnimation hintPanelAnimationClose;
    public int fbleftMargin;
    public int fbtopMargin;
    public int fbBottomMargin;

    /**
     * Scales fixed design sizes through MkWidgetUtil for the screen resolution; called at the
     * start of onCreateView so the margins are set before anything reads them.
     */
    public void convertMeasurementIntoPixels() {
        fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
        fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
        fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);
    }

    //region Fragment events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentLayout = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_dnd_img_option_layout, container, false);
        convertMeasurementIntoPixels();


        // The arguments must carry "optionsData", "qNo", "mode" and "answers"; with no arguments
        // Bundle the reads below throw.
        Bundle args = getArguments();
        ArrayList<String> optionList = args.getStringArrayList("optionsData");

        qNo = args.getInt("qNo");
        mode = args.getInt("mode");
        answers = args.getStringArrayList("answers");

        GridView optionsListView = (GridView) parentLayout.findViewById(R.id.quizOptionList);
        ArrayList<Integer> backgrounds = null;
        ArrayList<String> arr = new ArrayList<>();
        // Builds exactly one background per option, in option order, so getView can index
        // backgrounds by position.
        if (mode != 2) {
            backgrounds = new ArrayList<Integer>();
            ListIterator<String> fligItr = optionList.listIterator();
            while (fligItr.hasNext()) {

                int index = fligItr.nextIndex();
                fligItr.next();

                // Mode 1 marks selected options as correct or incorrect
                if (mode == 1) {
                    // For example, with answers ["1"] and stored selection [1,2], option 1 turns
                    // green, option 2 red and option 0 stays plain; a correct option that was not
                    // selected also stays plain.
                    if (isCorrectAns(index, answers) && isSelected(index)) {
                        backgrounds.add(R.drawable.quiz_option_image_green_box_normal_state);
                        arr.add("");
                    } else if (!isCorrectAns(index, answers) && isSelected(index)) {
                        backgrounds.add(R.drawable.quiz_option_image_red_box_normal_state);
                    } else {
                        backgrounds.add(R.drawable.quiz_option_img_box_state);
                    }

                } else {
                    // A stored selection gets the selected look, so returning to the question in
                    // mode 0 restores the learner's picks.
                    if (isSelected(index)) {
                        boolean selected = isSelected(index);
                        backgrounds.add(R.drawable.quiz_option_img_box_selected_state);
                    } else {
                        backgrounds.add(R.drawable.quiz_option_img_box_state);
                    }
                }
            }
        } else {
            // Mode 2 ignores the selection and marks every correct option green; e.g. answers
            // ["0","2"] over three options give green, plain, green.
            backgrounds = new ArrayList<Integer>();
            for (int i = 0, ilen = optionList.size(); i < ilen; i++) {
                if (isCorrectAns(i, answers)) {
                    backgrounds.add(R.drawable.quiz_option_image_green_box_normal_state);
                } else {
                    backgrounds.add(R.drawable.quiz_option_img_box_state);
                }
            }
        }
        quizOptionListAdapter = new QuizImageOptionMMCQAdapter(optionList, inflater, mode, this, backgrounds);
        optionsListView.setAdapter(quizOptionListAdapter);

        optionsListView.setColumnWidth(MkWidgetUtil.getDpAsPerResolutionX(150));
        optionsListView.setHorizontalSpacing(MkWidgetUtil.getDpAsPerResolutionX(10));
        optionsListView.setVerticalSpacing(MkWidgetUtil.getDpAsPerResolutionX(12));
        return parentLayout;
    }
    //endregion

    //region Public controls
    @SuppressLint("NewApi")
    public View getView(LayoutInflater inflater, final int position, ArrayList<String> data,
                        final ArrayList<Integer> backgrounds, ArrayList<String> correctAns, ArrayList<Integer> wIds) {

        final RelativeLayout optionItem = (RelativeLayout) inflater.inflate(R.layout.quiz_assessment_img_option_item, null, false);

        String value;
        View wWidth = optionItem.findViewById(R.id.quizOptImgBox);
        // The option string is passed to MediaHelper.loadAstBitmap; when that returns null the box
        // keeps its layout background.
        Bitmap gotBitamp = MediaHelper.loadAstBitmap(data.get(position));
        if (gotBitamp != null) {
            wWidth.setBackground(new BitmapDrawable(inflater.getContext().getResources(), gotBitamp));
        }
        value = data.get(position);

        // Options react to clicks only in mode 0
        if (mode == 0) {
            // register listener
            optionItem.setOnClickListener((new View.OnClickListener() {
                // This flag lives in the listener, so each inflated item alternates on its own,
                // starting from the option's stored selection.
                boolean flag = isSelected(position);

                @Override
                public void onClick(View v) {
                    // Going from unselected to selected records the position, rescores, sets the
                    // adapter's 0/1 flag for this position and swaps the background; the else
                    // branch undoes all four. saveSelected runs before resetScoreForMMCQ because
                    // the score is computed from the updated list.
                    if (!flag) {
                        saveSelected(position);
                        resetScoreForMMCQ(position, 1);
                        quizOptionListAdapter.currSelectedItemList.set(position, 1);
                        optionItem.setBackgroundResource(R.drawable.quiz_option_img_box_selected_state);

                    } else {
                        removeSelected(position);
                        resetScoreForMMCQ(position, -1);
                        quizOptionListAdapter.currSelectedItemList.set(position, 0);
                        optionItem.setBackgroundResource(R.drawable.quiz_option_img_box_state);
                    }
                    flag = !flag;
                }
            }));
        }

        // Applied after the listener is set, so the first look comes from the precomputed list; a
        // list built in onCreateView has one entry per option, so get(position) stays in range.
        if (backgrounds.size() > 0) {
            optionItem.setBackgroundResource(backgrounds.get(position));
        }

        return optionItem;
    }

    @Override
    public void saveSelected(int position, int mode) {

    }

    @Override
    public int resetScoreForMMCQ(int score, int position, int mode) {
        return 0;
    }

    @Override
    public View getView(QuizImageOptionListAdapter quizOptionListAdapter1, final LayoutInflater inflater,
                        final int position, ArrayList<String> data,
                        final ArrayList<Integer> backgrounds, ArrayList<String> correctAns, ArrayList<Integer> wIds) {
        return null;
    }

    /**
     * Forwards to the six-argument getView above. The adapter argument is not used; the click
     * listener reads quizOptionListAdapter from the field.
     */
    @Override
    public View getView(QuizImageOptionMMCQAdapter adapter, LayoutInflater inflater,
                        int position, ArrayList<String> data,
                        ArrayList<Integer> backgrounds, ArrayList<String> correctAns, ArrayList<Integer> wIds) {
        return getView(inflater, position, data, backgrounds, correctAns, wIds);
    }

    @Override
    public View getView(LayoutInflater inflater,
                        ArrayList<String> data,
                        int mode,
                        ArrayList<Integer> backgrounds,
                        ArrayList<String> correctAns, ArrayList<Integer> wIds) {
        return null;
    }

    /**
     * Adds position to the shared selection at most once and creates the list on first use; mode 2
     * leaves the stored attempt untouched.
     */
    public void saveSelected(int position) {

        if (mode == 2) {
            return;
        }

        if (MediaHelper.currentAttempt.selected == null) {
            MediaHelper.currentAttempt.selected = new ArrayList<>();
        }
        int index = MediaHelper.currentAttempt.selected.indexOf(position);
        if (index < 0) {
            MediaHelper.currentAttempt.selected.add(position);
        }

    }

    /**
     * Scores all-or-nothing: frameIndexes[qNo] becomes the number of answers only when every
     * answer is selected and nothing else is, otherwise 0. E.g. with answers ["1","3"], selection
     * [3,1] scores 2, [1] scores 0, and [1,3,0] scores 0 because the selection size is 3. The
     * position and add arguments are not read. Each answer must parse as an int, and selected must
     * be non-null, which the click path guarantees through saveSelected.
     */
    public void resetScoreForMMCQ(int position, int add) {
        if (mode == 2) {
            return;
        }


        int size = answers.size();
        int score = 0;

        for (String a : answers) {
            int aInt = Integer.parseInt(a);
            if ((MediaHelper.currentAttempt.selected.indexOf(aInt)) > -1)
                score++;
        }

        if (score == size && score == MediaHelper.currentAttempt.selected.size()) {
            MediaHelper.frameIndexes[qNo] = score;
        } else {
            MediaHelper.frameIndexes[qNo] = 0;
        }
        int val = MediaHelper.frameIndexes[qNo];
    }

    @Override
    public void resetFloatingAnswerItemsPosition(View v, int extraLeftMargin) {

    }

    /**
     * Finds the first list index holding position and removes by that index; 99 marks "not found",
     * so a position absent from the list leaves it unchanged.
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
     * Linear scan of the shared selection; a null list, meaning nothing chosen yet, counts as not
     * selected.
     */
    public boolean isSelected(int position) {

        if (MediaHelper.currentAttempt.selected != null) {
            int size = MediaHelper.currentAttempt.selected.size();
            for (int value : MediaHelper.currentAttempt.selected) {
                if (value == position) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches by string, so position 2 matches "2" but not "02" or " 2".
     */
    public boolean isCorrectAns(int position, List<String> answers) {

        for (String ansStr : answers) {
            if (ansStr.equals("" + position)) {
                return true;
            }
        }
        return false;
    }
    //endregion
}
