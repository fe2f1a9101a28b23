/*
 * Plain mutable holder for one message row's text, time and link.
 */
package app.messages;

public final class MessageItem {

    public String description;
    public String time;
    public String title;
    public String url;
}
