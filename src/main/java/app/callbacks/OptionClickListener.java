package app.callbacks;

import app.quiz.Question2;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the answer chosen in a quiz question's options.
 */
public interface OptionClickListener {
    default void recordAnswer(Question2 question, Boolean right, ArrayList<String> answerTexts, HashMap<Integer, String> indexToAnswer) {
    }

}
