/*
 * RecyclerView adapter that shows MessageItem rows, each with a title, a description and a
 * reformatted time. Tapping a row opens the item's link through LinkClickListener. Each bind also
 * builds a Picasso instance and tries to make it the process-wide singleton.
 */
package app.messages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference, not copied, so later changes to the passed list show on the next rebind.
     */
    public List<MessageItem> items;

    public MessageAdapter(final Context context, final ArrayList<MessageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
        // The view type n is ignored; every row uses message_list_item.
        return new MessageViewHolder(androidx.appcompat.widget.UiHelper.inflateForParent(recyclerView, R.layout.message_list_item, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        final MessageItem messageItem = this.items.get(n);
        messageViewHolder.titleView.setText((CharSequence) messageItem.title);
        messageViewHolder.descView.setText((CharSequence) messageItem.description);
        String substring = messageItem.time;
        // In a time containing T, each T becomes a space and the last three characters are
        // dropped: 1T12:30:45 becomes 1 12:30. Such a time needs at least 3 characters, and time
        // must be non-null.
        if (messageItem.time.contains("T")) {
            substring = messageItem.time.replaceAll("T", " ");
            substring = substring.substring(0, substring.length() - 3);
        }
        messageViewHolder.timeView.setText((CharSequence) substring);
        // A new Picasso with an OkHttp downloader, coloured debug indicators and logging is built
        // on every bind.
        final Picasso build = new Picasso.Builder(this.context).downloader(new OkHttp3Downloader(this.context)).build();
        build.setIndicatorsEnabled(true);
        build.setLoggingEnabled(true);
        // Only the first bind installs its instance as the singleton. Later binds get
        // IllegalStateException, which is logged here, and their unused instance is shut down.
        try {
            Picasso.setSingletonInstance(build);
        }
        catch (IllegalStateException ex) {
            ex.printStackTrace();
            build.shutdown();
        }
        Picasso.with(this.context).load((String) null).resize(100, 100).centerCrop();
        // A fresh listener is made on each bind, tied to the item at this position.
        messageViewHolder.itemView.setOnClickListener(new LinkClickListener(this, messageItem));
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView descView;
        public TextView titleView;
        public TextView timeView;

        public MessageViewHolder(final View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.message_title);
            this.descView = (TextView) view.findViewById(R.id.message_desc);
            this.timeView = (TextView) view.findViewById(R.id.message_time);
        }
    }
}
