package app.model;

/**
 * One entry of the user's subscription order history, as the order history screen lists it. The
 * values are kept as the server sent them (text); createDate is a time in milliseconds, status "1"
 * is a successful payment.
 */
public class OrderItem {
    public String amount = "";
    public String bankRef = "";
    public String createDate = "";
    public String id = "";
    /** Payment provider ("paytm" and so on). */
    public String vendor = "";
    public String planId = "";
    public String status = "";
    public String studentId = "";
    public String orderId = "";
    public String planName = "";
    /** Row icon, 1 to 3 in turn down the list. */
    public int iconType;
}
