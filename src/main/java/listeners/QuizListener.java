package listeners;

/** Told when the learner quits the running quiz. */
public interface QuizListener {

    void onQuit();
}
