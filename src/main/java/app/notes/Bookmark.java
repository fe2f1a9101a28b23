package app.notes;

/**
 * One saved note, built from a table_notes row. The note text itself lives in the files
 * directory under "notes/&lt;fileName&gt;"; notePreview holds its first characters for the list.
 * lastVisited is the screen's number in its topic and colorIndex (1 to 6) picks the row image.
 */
public final class Bookmark {
    public int screenId = 0;
    public int subjectId = 0;
    public int lessonId = 0;
    public int lessonNumber = 0;
    public int lastVisited = 0;
    public int colorIndex = 0;

    public String fileName = "";
    public String notePreview = "";
    public String lessonName = "";
    public String topicName = "";
    public String dateTime = "";
    public String node = "";

    public Bookmark() {
    }
}
