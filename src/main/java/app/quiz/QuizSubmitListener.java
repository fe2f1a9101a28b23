/*
 * Submit handler that scores up to three answered questions from the static award and total arrays
 * in MediaHelper. It writes each question's status into the fragment's mapArr entry for the
 * current question type and score type. It saves the statuses to Prefs, and it counts the fully
 * correct answers. It then feeds the current page and that count to the fragment's
 * ConditionLoader, and passes the result to the quiz loader. Finally it tells the fragment to
 * check whether every question has been attempted.
 */
package app.quiz;

import android.view.View;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class QuizSubmitListener implements
        View.OnClickListener {

    public final PrePostTestFragment2 quizFragment;

    public QuizSubmitListener(PrePostTestFragment2 quizFragment) {
        this.quizFragment = quizFragment;
    }

    @Override
    public final void onClick(View v) {
        quizFragment.getClass();
        // Both arrays hold three slots, so MediaHelper.frameIndexes must have no more than three
        // entries.
        int[] answerStatuses = new int[3];
        int[] topicTestStatuses = new int[3];
        for (int i = 0; i < MediaHelper.frameIndexes.length; i++) {
            int awarded = MediaHelper.frameIndexes[i];
            int total = MediaHelper.frameDurations[i];
            // if awarded == total then user got correct answer
            // -1 when the awarded marks are negative
            if (MediaHelper.frameIndexes[i] == MediaHelper.frameDurations[i]) {
                answerStatuses[i] = 1;
                topicTestStatuses[i] = 1;
            } else if (MediaHelper.frameIndexes[i] < 0) {
                answerStatuses[i] = -1;
                topicTestStatuses[i] = 0;
            } else {
                answerStatuses[i] = 0;
                topicTestStatuses[i] = 0;
            }
        }
        int key = quizFragment.questionType;
        int iteration = quizFragment.scoreType;
        // mapArr is keyed by questionType, and its inner list is indexed by scoreType - 1, so
        // scoreType counts from 1.
        ArrayList<ArrayList<Integer>> marksawardedtests = quizFragment.mapArr
                .get(key);
        ArrayList<Integer> marksawardedtotal = marksawardedtests
                .get(iteration - 1);

        // Only the first two statuses are kept in mapArr. An empty list is filled, and a filled
        // list has its first two entries overwritten.
        if (marksawardedtotal.size() > 0) {
            marksawardedtotal.set(0, topicTestStatuses[0]);
            marksawardedtotal.set(1, topicTestStatuses[1]);
        } else {
            marksawardedtotal.add(0, topicTestStatuses[0]);
            marksawardedtotal.add(1, topicTestStatuses[1]);
        }

        for (Map.Entry<Integer, ArrayList<ArrayList<Integer>>> entry : quizFragment.mapArr
                .entrySet()) {
            ArrayList<ArrayList<Integer>> listoflist = entry.getValue();
            for (ArrayList<Integer> list : listoflist) {
                Iterator<Integer> iterator = list.iterator();
                String arrayVal = "";
                while (iterator.hasNext()) {
                    arrayVal += iterator.next() + ":";
                }
            }
        }

        // store the answer statuses for the current score type in the preferences
        quizFragment.prefs = Prefs.getInstance(quizFragment.getActivity());
        // The saved array keeps -1 for negative awards, while topicTestStatuses turns those into
        // 0.
        quizFragment.prefs.setPtLevels(answerStatuses, quizFragment.scoreType);

        quizFragment.prefs.getPtLevels(quizFragment.scoreType);

        // The score is the number of fully correct answers, from 0 to 3. For example, statuses 1,
        // 0, 1 give 2.
        int score = 0;
        for (int i = 0; i < 3; i++) {
            score += topicTestStatuses[i];

        }
        // findConditionValues returns null when no condition matches, and resolveTopic receives
        // that null unchanged.
        quizFragment.nextQuestionSet = quizFragment.quizLoader
                .resolveTopic(
                        quizFragment.questionPicker.findConditionValues(quizFragment.quizLoader.currentPage, score),
                        quizFragment.tickerText, 1);
        quizFragment.checkAllQuestionAttempted(1);
    }

}
