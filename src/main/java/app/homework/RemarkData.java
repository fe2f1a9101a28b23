package app.homework;

/**
 * Holds a remark's user name, subject, text and date as strings that start empty rather than null.
 */
public final class RemarkData {
    public String userName = "";
    public String subject = "";
    public String remarks = "";
    public String date = "";
}
