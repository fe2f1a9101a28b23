package app.bookmark;

/**
 * One bookmarked screen, built from a table_bookmark row and the JSON of its info column.
 * lastVisited is the screen's number in its topic, node the bracketed list of tree indices that
 * leads to the screen (e.g. "[3, 0, 12]"), and colorIndex (1 to 6) picks the row's header image.
 */
public final class BookmarkItem {
    public int screenId = 0;
    public int subjectId = 0;
    public int lessonId = 0;
    public int topicId = 0;
    public int lessonNum = 0;
    public int topicNumber = 0;
    public int lastVisited = 0;
    public int colorIndex = 0;

    public String lessonName = "";
    public String topicName = "";
    public String node = "";

    public BookmarkItem() {
    }
}
