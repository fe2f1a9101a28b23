package app.notes;

/**
 * One saved note, built from a table_notes row. The note text itself lives in the files
 * directory under "notes/&lt;fileName&gt;"; notePreview holds its first characters for the list.
 */
public final class Bookmark {
    public int screenId = 0;
    public int subjectId = 0;
    public int lessonId = 0;
    public int lessonNumber = 0;
    public int screenNumber = 0;
    public int lastVisited = 0;
    public int colorIndex = 0;
    public int iconType = 0;

    public String fileName = "";
    public String noteName = "";
    public String notePreview = "";
    public String lessonName = "";
    public String topicName = "";
    public String screenTitle = "";
    public String dateTime = "";
    public String node = "";

    public Bookmark() {
    }
}
