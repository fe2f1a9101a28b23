package app.model;

/** A topic of a lesson on the school content screens. */
public class TopicItem {
    public int id;
    public int topicNumber;
    public String name = "";
}
