/*
 * Shows a chat thread in a RecyclerView with two row kinds: messages whose isAdmin is true use the
 * received layout, and all others use the sent layout. The constructor keeps the list it is given
 * and makes sure its first element is a welcome message with id -1, inserting one at index 0 when
 * it is absent. Each row shows the message text and a time made by formatMessageTime, which reads
 * server timestamps as UTC and prints them in the device's default zone.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.AppPlans;

import com.bradenor.dalbetro.activity.ChatActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.ChatMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ChatMessage> messages;

    public ChatAdapter(final ChatActivity activity, final List<ChatMessage> messages) {

        // The list is kept by reference, so the insert below also changes the caller's list, and
        // the caller sees the welcome message at index 0.
        this.messages = messages;

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Only the first element is checked, and the null test guards the unboxing in the == -1
        // comparison. An empty list, or one whose first id is anything other than -1, gets the
        // welcome message inserted.
        if(messages.size() > 0 && messages.get(0).messageId != null && messages.get(0).messageId == -1){
            String firstMessage = messages.get(0).message;
        }else{
            String serverDate = dateFormat.format(new Date());
            // Index 0 makes the welcome message the first row, where onBindViewHolder hides the
            // time for received rows.
            this.messages.add(0,new ChatMessage(-1,-1, AppPlans.userId,activity.getString(R.string.first_message),true,serverDate));
        }
    }

    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" as UTC and reformats it as hour, minutes, AM/PM, day and
     * short month in the default zone. Any parse failure, including null input, is caught and the
     * method returns the empty string, so the row shows a blank time.
     */
    public static String formatMessageTime(String time) {

        String timeString = "";

        DateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat localDateFormat  = new SimpleDateFormat("h:mm a,  d MMM");

        try{
            // The zone has to be set before parse, or the text would be read as local time.
            serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date serverDate = serverDateFormat.parse(time);
            timeString      = localDateFormat.format(serverDate);
        } catch (Exception e){
            e.printStackTrace();
        }
        return timeString;
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // Boolean.TRUE.equals treats a null isAdmin as false, so this method only returns 1 (sent)
        // or 2 (received).
        int viewType = 0;
        ChatMessage chatMessage = messages.get(position);
        if(Boolean.TRUE.equals(chatMessage.isAdmin)){
            viewType = 2;
        }else {
            viewType = 1;
        }
        return viewType;
    }

    public final class ReceivedMessageViewHolder extends RecyclerView.ViewHolder{
        public TextView messageText;
        public TextView timeText;
        public ReceivedMessageViewHolder(final View view) {
            super(view);
            RelativeLayout relTextMessageLayout = (RelativeLayout)view.findViewById(R.id.text_message_layout);
            messageText                         = (TextView) view.findViewById(R.id.text_message_received);
            timeText                            = (TextView) view.findViewById(R.id.received_message_time);
        }
    }

    public final class SentMessageViewHolder extends RecyclerView.ViewHolder{
        public TextView messageText;
        public TextView timeText;
        public SentMessageViewHolder(final View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.sent_text_message);
            timeText    = (TextView) itemView.findViewById(R.id.sent_message_time);
            CardView     cardViewChat       = (CardView) itemView.findViewById(R.id.card_chat);
            RelativeLayout relLayoutMessage = (RelativeLayout) itemView.findViewById(R.id.text_message_outlay);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ChatMessage message = messages.get(position);
        // These cases match the values from getItemViewType, so each cast below matches the holder
        // that onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 1:
                SentMessageViewHolder sentMessageViewHolder = (SentMessageViewHolder) holder;
                String sentMessageTime                      = formatMessageTime(message.timestamp);
                sentMessageViewHolder.timeText.setText(sentMessageTime);
                sentMessageViewHolder.messageText.setText(message.message);
                break;

            case 2:
                ReceivedMessageViewHolder receivedMessageViewHolder = (ReceivedMessageViewHolder) holder;
                String receivedMessageTime                          = formatMessageTime(message.timestamp);
                receivedMessageViewHolder.timeText.setText(receivedMessageTime);
                receivedMessageViewHolder.messageText.setText(message.message);
                // Row 0 holds the welcome message placed there by the constructor, so its time is
                // hidden. VISIBLE is set again on every other row because recycled holders may
                // still carry GONE.
                if(position == 0){
                    receivedMessageViewHolder.timeText.setVisibility(View.GONE);
                }else{
                    receivedMessageViewHolder.timeText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Context context = parent.getContext();
        View    view    = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.chat_message_sent_item, parent, false);
                return new SentMessageViewHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.chat_message_received_item, parent, false);
                return new ReceivedMessageViewHolder(view);
        }
        // getItemViewType only yields 1 or 2, so this fallback to the sent layout handles types
        // from no other source.
        view = LayoutInflater.from(context).inflate(R.layout.chat_message_sent_item, parent, false);
        return new SentMessageViewHolder(view);
    }
}
