package app.bookmark;

/**
 * One bookmarked screen, built from a table_bookmark row and the JSON of its info column. node
 * (also given as nodePath / nodes) is the bracketed list of tree indices that leads to the
 * screen, e.g. "[3, 0, 12]".
 */
public final class BookmarkItem {
    public int screenId = 0;
    public int subjectId = 0;
    public int lessonId = 0;
    public int topicId = 0;
    public int lessonNum = 0;
    public int lessonNumber = 0;
    public int topicNum = 0;
    public int topicNumber = 0;
    public int screenNumber = 0;
    public int lastVisited = 0;
    public int colorIndex = 0;
    public int iconType = 0;

    public String lessonName = "";
    public String topicName = "";
    public String node = "";
    public String nodePath = "";
    public String nodes = "";
    public String jumpLink = "";

    public BookmarkItem() {
    }
}
