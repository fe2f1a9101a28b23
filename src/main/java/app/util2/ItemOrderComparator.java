/*
 * Both arguments are cast to QuizTopic, so any other type throws ClassCastException. Levels are
 * compared directly instead of subtracted, so large values cannot overflow.
 */
package app.util2;

import app.quiz.QuizTopic;

import java.util.Comparator;

/**
 * Comparator that orders quiz topics by ascending level.
 */
public final class ItemOrderComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        QuizTopic item1 = (QuizTopic) o1;
        QuizTopic item2 = (QuizTopic) o2;
        int num1 = item1.level;
        int num2 = item2.level;
        return (num1 > num2) ? 1 : (num1 < num2) ? -1 : 0;
    }
}
