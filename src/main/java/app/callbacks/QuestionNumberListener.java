package app.callbacks;

/**
 * Host of a quiz's question-number strip.
 */
public interface QuestionNumberListener {
}
