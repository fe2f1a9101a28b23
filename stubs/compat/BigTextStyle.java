// Stand-in for androidx.core's NotificationCompat.BigTextStyle, under the short name the shrunk build gave it: the expanded
// text that NotificationBuilder shows.
package compat;

public class BigTextStyle {
    public CharSequence bigText;
}
