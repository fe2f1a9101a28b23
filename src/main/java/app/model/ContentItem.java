package app.model;

/**
 * A piece of school content of a topic. typeId is the server's content type (1 HTML zip, 2 web
 * page, 3 video, 4 PDF, 5 image, 6 external URL, 7 YouTube video), type its description and imgId
 * the drawable shown for it; path is where the content is found.
 */
public class ContentItem {
    public int typeId;
    public String type = "";
    public String title = "";
    public String path = "";
    public String createdOn = "";
    public int imgId;
}
