/*
 * Both arguments are cast to Quizs, so any other type throws ClassCastException. Items are ordered
 * by getLevel, lowest first, and equal levels compare as 0.
 */
package app.util2;

import com.bradenor.dalbetro.interaction.common.components.Quizs;

import java.util.Comparator;

/**
 * Comparator for the quiz questions by comparing the levels.
 *
 */
public final class QuizLevelComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {

        Quizs item1 = (Quizs) o1;
        Quizs item2 = (Quizs) o2;

        int num1 = item1.getLevel();
        int num2 = item2.getLevel();
        return (num1 > num2) ? 1 : (num1 < num2) ? -1 : 0;
    }
}
