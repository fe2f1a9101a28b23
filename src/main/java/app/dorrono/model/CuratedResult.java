package app.dorrono.model;

/**
 * One curated result of a query: its title and summary (HTML), the reading level (1 to 5), the
 * thumbnail, and its addresses (the source site, the page to open and the click-through link).
 * documentType lists the result's kinds joined by commas ("video", "page", "video,page").
 */
public class CuratedResult {
    public String title = "";
    public String summary = "";
    public String documentType = "";
    public int level = 1;
    public String thumbnail = "";
    public String sourceUrl = "";
    public String clickUrl = "";
    public String fullUrl = "";
}
