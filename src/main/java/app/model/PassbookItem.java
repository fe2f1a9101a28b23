package app.model;

/**
 * One entry of the user's points passbook, as the passbook screen lists it. The values are kept as
 * the server sent them (text); date is a time in milliseconds.
 */
public class PassbookItem {
    public String credit = "";
    public String date = "";
    public String id = "";
    public String notes = "";
    public String points = "";
    public String productId = "";
    public String studentId = "";
    public String totalConsumed = "";
    public String currentPoints = "";
}
