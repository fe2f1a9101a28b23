/*
 * Drives a scripted question-and-answer chat in a RecyclerView, where each AutoRecyclerMessage row
 * shows a title, a formatted time and, when its position field is above zero, one Chip per entry
 * of itemIds labelled from headers. The constructor seeds the static chatMessages log with the
 * first row's title as an admin entry. addSelectionMessage copies the chip tags of the row at
 * index into its items, appends a new row whose choices come from jsonMessages, adds a user entry
 * and an admin entry to chatMessages, and posts ScrollToLastRunnable2 to scroll to the end. Rows
 * flagged selected have their chips disabled on bind.
 */
package app.lesson.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.bradenor.dalbetro.activity.AutoChatActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AutoJSONMessageList;
import com.bradenor.dalbetro.models.AutoRecyclerMessage;
import com.bradenor.dalbetro.models.ChatMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class AutoChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int selectedCount;
    public Activity activity;
    public ArrayList<AutoJSONMessageList> jsonMessages;
    /**
     * Static, so one list is shared by every adapter instance, and each constructor call replaces
     * it with a fresh list.
     */
    public static ArrayList<ChatMessage> chatMessages;
    public ArrayList<AutoRecyclerMessage> messages;
    /**
     * Overwritten on every bind, so after a layout pass it holds whichever row was bound last, not
     * a particular selected row.
     */
    public AutoRecyclerMessage currentMessage;
    public RecyclerView recyclerView;
    public boolean questionsSent;
    public boolean answerDone;
    public boolean waiting;
    /**
     * Always the most recent ChatMessage appended to chatMessages; addSelectionMessage reassigns
     * it for each entry it adds.
     */
    public ChatMessage pendingMessage;
    /**
     * Uses the default locale, and its output is stored in the message field of rows that
     * onBindViewHolder later parses with the same pattern in Locale.ENGLISH.
     */
    public SimpleDateFormat dateFormat;

    /**
     * messages must hold at least one AutoRecyclerMessage, because messages.get(0) throws
     * IndexOutOfBoundsException on an empty list; the raw list types are unchecked.
     */
    public AutoChatAdapter(AutoChatActivity activity,
                           ArrayList jsonMessages,
                           ArrayList messages, RecyclerView recyclerView) {
        questionsSent = false;
        answerDone = false;
        waiting = false;
        selectedCount = 0;
        this.activity = activity;
        this.jsonMessages = jsonMessages;
        this.messages = messages;
        this.recyclerView = recyclerView;
        chatMessages = new ArrayList<ChatMessage>();
        pendingMessage = new ChatMessage();


        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        pendingMessage.isAdmin = Boolean.TRUE;
        pendingMessage.message = ((AutoRecyclerMessage) messages.get(0)).title;
        pendingMessage.timestamp = dateFormat.format(new Date());
        chatMessages.add(pendingMessage);

    }

    @Override
    public int getItemCount() {
        // The row count follows messages only; chatMessages grows separately and is never shown by
        // this adapter.
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row, including the first prompt, is built from the
        // same receiver layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auto_chat_questions_receiver, parent, false);
        return new ReceiverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ReceiverViewHolder chatReceiverViewHolder = (ReceiverViewHolder) holder;
        currentMessage = messages.get(position);

        // Recycled holders still carry chips from the row they showed before, so the group is
        // cleared before it is rebuilt or left empty.
        chatReceiverViewHolder.chipGroup.removeAllViews();
        // addSelectionMessage sets position to the number of choices, so a row with no ids, or the
        // constructor's first row if its position is 0, shows no chips.
        if (currentMessage.position > 0) {

            final int[] ids = currentMessage.itemIds;

            chatReceiverViewHolder.chipGroup.removeAllViews();

            for (int i = 0; i < ids.length; i++) {
                final Chip chip = new Chip(activity,
                        null, R.attr.CustomChipChoiceStyle);
                // Converts 4 dp to pixels for the current density and truncates, e.g. 4 dp at
                // density 2.0 gives 8 px, at 1.5 gives 6 px.
                final int paddingDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        4, activity.getResources().getDisplayMetrics());
                final ViewGroup.MarginLayoutParams params = new ChipGroup.b_2();
                // These margins are raw pixels, unlike the padding above, which is density-scaled.
                params.setMargins(0, 8, 0, 8);
                chip.setLayoutParams(params);
                chip.setPadding(paddingDp, paddingDp, paddingDp, paddingDp);
                chip.setTextColor(Color.WHITE);
                chip.setChipStartPadding(paddingDp);

                // headers and items are indexed in step with itemIds, so both must be at least as
                // long as ids or this loop throws.
                final String value = currentMessage.headers[i];

                // Every chip starts tagged "defaultVal"; addSelectionMessage later reads each
                // chip's tag back into the row's items array.
                chip.setTag("defaultVal");
                final int itemId = ids[i];
                chip.setText(value);

                chip.setOnClickListener(new ChipClickListener(this, position,
                        ids, chatReceiverViewHolder, chip, itemId));
                // An items entry equal to "defaultVal" keeps the plain chip colour; any other
                // stored value gets chat_sent_color, so recorded choices keep their colour across
                // rebinds.
                if (currentMessage.items[i].equals("defaultVal")) {
                    chip.setChipBackgroundColor(activity.getResources()
                            .getColorStateList(R.color.chipBackgroundColor));
                } else {
                    chip.setChipBackgroundColor(activity.getResources()
                            .getColorStateList(R.color.chat_sent_color));
                }

                chatReceiverViewHolder.chipGroup.addView(chip);
                chatReceiverViewHolder.chipGroup.setChipSpacingVertical(16);
            }
        }
        chatReceiverViewHolder.messageView.setText(currentMessage.title);
        // The row's message field holds a timestamp rather than text; it is parsed with the
        // pattern that dateFormat writes and reformatted as hour, minute, AM/PM marker, day and
        // short month.
        final DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        final DateFormat outputFormat = new SimpleDateFormat("h:mm a,  d MMM");
        String dateString;
        try {
            dateString = outputFormat.format(inputFormat.parse(currentMessage.message));
        } catch (Exception e) {
            e.printStackTrace();
            dateString = "";
        }
        chatReceiverViewHolder.timeView.setText(dateString);
        // Disabling indexes the chip group by itemIds length, which relies on the chips having
        // been built above for every id.
        if (currentMessage.selected) {
            final int[] temp = currentMessage.itemIds;
            final int length = temp.length;
            int j = 0;
            while (j < length) {
                chatReceiverViewHolder.chipGroup.getChildAt(j).setEnabled(false);
                ++j;
            }
        }
    }

    /**
     * Static, so the adapter is passed in explicitly. position is 1-based into jsonMessages, and
     * each id found there is also a 1-based index into jsonMessages for its chip label. For
     * example, position 3 reads jsonMessages[2].ids; if those are {5, 6}, the headers are the
     * titles of jsonMessages[4] and jsonMessages[5].
     */
    public static void addSelectionMessage(final int position, final int index,
                                           final ReceiverViewHolder holder,
                                           final AutoChatAdapter adapter,
                                           final String heading,
                                           final boolean flag,
                                           final int[] itemIds) {

        adapter.notifyDataSetChanged();
        final AutoRecyclerMessage autoRecyclerMessage = new AutoRecyclerMessage();
        autoRecyclerMessage.itemIds = adapter.jsonMessages.get(position - 1).ids;
        // Setting position to the choice count is what makes onBindViewHolder draw chips for the
        // new row.
        autoRecyclerMessage.position = autoRecyclerMessage.itemIds.length;
        String[] headers = new String[autoRecyclerMessage.itemIds.length];
        int i = 0;
        while (i < autoRecyclerMessage.itemIds.length) {
            headers[i] = adapter.jsonMessages.get(autoRecyclerMessage.itemIds[i] - 1).title;
            ++i;
        }
        String[] defaultItems = new String[autoRecyclerMessage.itemIds.length];
        for (int j = 0; j < autoRecyclerMessage.itemIds.length; ++j) {
            defaultItems[j] = "defaultVal";
        }
        autoRecyclerMessage.items = defaultItems;
        autoRecyclerMessage.headers = headers;
        autoRecyclerMessage.title = adapter.activity.getString(R.string.selectionChatText) + heading + adapter.activity.getString(R.string.selectionChatText1);
        // Sized by the itemIds argument rather than the new row's ids, and filled from the
        // holder's chips, so the holder must have at least that many children.
        final String[] selecteditems = new String[itemIds.length];
        autoRecyclerMessage.message = adapter.dateFormat.format(new Date());
        for (int k = 0; k < itemIds.length; ++k) {
            selecteditems[k] = (String) holder.chipGroup.getChildAt(k).getTag();
        }
        // Index 0 has no earlier row, so the selected flag is written to the previous row only
        // from index 1 upward.
        if (index >= 1) {
            adapter.messages.get(index - 1).selected = flag;
        }
        adapter.messages.get(index).items = selecteditems;
        adapter.notifyDataSetChanged();
        adapter.messages.add(autoRecyclerMessage);
        // Two log entries in order: a user entry (isAdmin false) holding the heading, then an
        // admin entry with the same prompt text used as the new row's title.
        final boolean[] array2 = {false, true};
        final String[] array3 = {heading, adapter.activity.getString(R.string.selectionChatText) + heading + adapter.activity.getString(R.string.selectionChatText1)};
        for (int l = 0; l < 2; ++l) {
            adapter.pendingMessage = new ChatMessage();
            adapter.pendingMessage.isAdmin = array2[l];
            adapter.pendingMessage.message = array3[l];
            adapter.pendingMessage.timestamp = adapter.dateFormat.format(new Date());
            chatMessages.add(adapter.pendingMessage);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread; the scroll runs 200 ms later.
        new Handler().postDelayed(new ScrollToLastRunnable2(adapter), 200L);
    }

    /**
     * Inner, non-static holder; it caches the row's views once, so binds avoid repeated
     * findViewById calls.
     */
    public final class ReceiverViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView;
        public ChipGroup chipGroup;
        public TextView sentMessageView;
        public TextView timeView;

        public ReceiverViewHolder(View itemView) {
            super(itemView);
            final RelativeLayout linearLayout = (RelativeLayout) itemView.findViewById(R.id.text_message_layout);
            this.messageView = (TextView) itemView.findViewById(R.id.text_message_received);
            this.chipGroup = (ChipGroup) itemView.findViewById(R.id.chipGroupReceived);
            this.sentMessageView = (TextView) itemView.findViewById(R.id.sent_text_message);
            this.timeView = (TextView) itemView.findViewById(R.id.received_message_time);
        }
    }
}
