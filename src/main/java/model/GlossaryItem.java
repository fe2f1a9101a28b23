package model;

/**
 * One glossary entry from the glossary database: the term (shown as title in the lesson lists)
 * and its definition text, which may hold HTML.
 */
public final class GlossaryItem {
    public int id = 0;
    public int lessonId = 0;
    public String title = "";
    public String term = "";
    public String definition = "";

    public GlossaryItem() {
    }
}
