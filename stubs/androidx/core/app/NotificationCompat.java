// Stand-in for androidx.core's NotificationCompat: its Builder (the setters its callers use, built into an
// android.app.Notification) and BigTextStyle (the expanded text the Builder shows).
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {

    public static class Builder {

        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        private final Notification mNotification = new Notification();
        private PendingIntent mContentIntent;
        private int mPriority;
        private int mNumber;

        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;
        private boolean autoCancel;
        private Integer color;
        private Bitmap largeIcon;
        private BigTextStyle style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /** Text longer than 5,120 characters is cut there, as notifications allow. */
        protected static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs == null) {
                return null;
            }
            return cs.length() > MAX_CHARSEQUENCE_LENGTH ? cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : cs;
        }

        public Builder setSmallIcon(int icon) {
            mNotification.icon = icon;
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            mNotification.tickerText = limitCharSequenceLength(tickerText);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public Builder setPriority(int pri) {
            mPriority = pri;
            return this;
        }

        public Builder setNumber(int number) {
            mNumber = number;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = limitCharSequenceLength(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            this.largeIcon = icon;
            return this;
        }

        public Builder setStyle(BigTextStyle style) {
            this.style = style;
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder builder = channelId != null
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            builder.setSmallIcon(mNotification.icon)
                    .setWhen(mNotification.when)
                    .setTicker(mNotification.tickerText)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(mContentIntent)
                    .setAutoCancel(autoCancel)
                    .setPriority(mPriority)
                    .setNumber(mNumber);
            if (color != null) {
                builder.setColor(color);
            }
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            if (style != null) {
                // Only the big text carries over. AndroidX's BigTextStyle can also set a big
                // content title and a summary text, but this stub has no way to set them.
                builder.setStyle(new Notification.BigTextStyle().bigText(style.mBigText));
            }
            return builder.build();
        }
    }

    /**
     * Unlike AndroidX, this BigTextStyle does not extend a Style class and is not bound to a
     * Builder. It only holds the text that build() copies.
     */
    public static class BigTextStyle {
        CharSequence mBigText;

        public BigTextStyle bigText(CharSequence cs) {
            mBigText = Builder.limitCharSequenceLength(cs);
            return this;
        }
    }
}
