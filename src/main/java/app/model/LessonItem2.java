package app.model;

import java.util.ArrayList;

/**
 * A lesson of a subject on the school content screens: its number and name, its subject, and the
 * topics shown under it while its row is expanded (empty when collapsed).
 */
public class LessonItem2 {
    public int id;
    public int lessonNumber;
    public String name = "";
    public int subjectId;
    public ArrayList<TopicItem> topics = new ArrayList<>();
}
