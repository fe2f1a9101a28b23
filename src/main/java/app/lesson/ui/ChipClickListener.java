/*
 * Handles a tap on a reply chip in the automated chat and shares its state through fields of the
 * AutoChatAdapter that created it: selectedCount, questionsSent, waiting, answerDone, the messages
 * list and the static chatMessages log. After the tapped chip is marked, its text picks one of
 * four paths. Two fixed texts replace the screen with a chat activity. A chip whose level has
 * child ids asks the next question through addSelectionMessage. Any other chip closes the branch
 * with an answer card, two log entries and a delayed scroll to the end.
 */
package app.lesson.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.bradenor.dalbetro.activity.AutoChatActivity;
import com.bradenor.dalbetro.activity.ChatActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AutoRecyclerMessage;
import com.bradenor.dalbetro.models.ChatMessage;

import java.util.Date;

public final class ChipClickListener implements View.OnClickListener {
    public final AutoChatAdapter host;
    public final int index;
    /**
     * Ids of the options offered with this chip; the array's length bounds how many chips in the
     * holder's group are tagged here and read back later.
     */
    public final int[] childIds;
    public final AutoChatAdapter.ReceiverViewHolder holder;
    public final Chip chip;
    /**
     * One-based level into host.jsonMessages: the entry read is level - 1, so level 1 reads
     * element 0.
     */
    public final int level;

    public ChipClickListener(AutoChatAdapter owner, int index, int[] idList, AutoChatAdapter.ReceiverViewHolder holder,
                             Chip chip, int level) {
        this.host = owner;
        this.index = index;
        this.childIds = idList;
        this.holder = holder;
        this.chip = chip;
        this.level = level;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        AutoChatAdapter owner = this.host;
        // A tap on a message later than the last recorded selection marks the questions as sent
        // and clears waiting, so the branch below adds a new selection instead of replacing one.
        if (index > owner.selectedCount) {
            owner.questionsSent = true;
            owner.waiting = false;
        }

        final AutoChatAdapter.ReceiverViewHolder holder = this.holder;
        int l = this.childIds.length;

        // Reset every chip before marking the clicked one
        int i = 0;
        View view;
        // Expects the chip group to hold at least childIds.length children; the tags set here are
        // read back in the answer path to record which chip was chosen.
        for (ViewGroup viewGroup = holder.chipGroup; i < l; ++i) {
            view = viewGroup.getChildAt(i);
            view.setTag("defaultVal");
        }

        this.chip.setTag("clicked");
        this.chip.setChipBackgroundColor(this.host.activity.getResources().getColorStateList(R.color.chat_sent_color));
        if (this.chip.getText().toString().equals(this.host.activity.getString(R.string.talkToRepresentative))) {
            // For both fixed texts the new activity starts first, then finish() removes this
            // screen from the back stack.
            Intent intent = new Intent(this.host.activity, ChatActivity.class);
            this.host.activity.startActivity(intent);
            this.host.activity.finish();
        } else if (this.chip.getText().toString().equals(this.host.activity.getString(R.string.rootQuery))) {
            Intent intent = new Intent(this.host.activity, AutoChatActivity.class);
            this.host.activity.startActivity(intent);
            this.host.activity.finish();
        } else if (this.host.jsonMessages.get(this.level - 1).ids.length > 0) {
            this.holder.sentMessageView.setText(this.chip.getText().toString());
            AutoChatAdapter owner1 = this.host;
            // While still waiting, the follow-up after this message is removed first, so the new
            // selection takes its place instead of stacking.
            if (owner1.messages.size() >= this.index + 1 && this.host.waiting) {
                owner1.messages.remove(this.index + 1);
                String s = this.chip.getText().toString();
                int[] idList = this.childIds;
                AutoChatAdapter.addSelectionMessage(this.level, this.index, this.holder, this.host, s,
                        this.host.questionsSent, idList);
            } else {
                AutoChatAdapter owner2 = this.host;
                // Records this message as the latest selection and sets waiting, so a later tap on
                // the same message takes the replace path above.
                owner2.selectedCount = this.index;

                AutoChatAdapter.addSelectionMessage(this.level, this.index, this.holder, this.host,
                        this.chip.getText().toString(), this.host.questionsSent, this.childIds);
                this.host.waiting = true;
            }
        } else {
            this.holder.sentMessageView.setText(this.chip.getText().toString());
            // answerDone means an earlier answer sits right after this message, and that answer is
            // dropped before the new one is built.
            if (this.host.answerDone) {
                this.host.messages.remove(this.index + 1);
            }

            int level = this.level;
            int[] idList = this.childIds;
            String messageString = this.chip.getText().toString();
            boolean sent = this.host.questionsSent;
            this.host.notifyDataSetChanged();
            this.host.answerDone = true;
            // Ids are one-based: id 105 reads jsonMessages element 104, and that entry's title
            // becomes a header of the card.
            int[] ids = new int[]{105, 106};
            AutoChatAdapter adapter = this.host;
            AutoRecyclerMessage recyclerMessage = new AutoRecyclerMessage();
            recyclerMessage.title = adapter.jsonMessages.get(level - 1).message;
            recyclerMessage.position = 2;
            recyclerMessage.itemIds = ids;
            int idLength = ids.length;
            String[] headers = new String[idLength];

            for (int i1 = 0; i1 < idLength; ++i1) {
                int itemIndex = ids[i1] - 1;
                headers[i1] = adapter.jsonMessages.get(itemIndex).title;
            }

            recyclerMessage.headers = headers;
            String[] defaults = new String[idLength];

            // Every item of the new card starts with the same default tag the chips use.
            for (int k = 0; k < idLength; ++k) {
                defaults[k] = "defaultVal";
            }

            recyclerMessage.items = defaults;
            String[] items = new String[idList.length];

            ViewGroup viewGroup = holder.chipGroup;
            // The chip tags become the chosen message's items, so the tapped chip's slot reads
            // "clicked" and every other slot reads "defaultVal".
            for (int i3 = 0; i3 < idList.length; ++i3) {
                items[i3] = (String) viewGroup.getChildAt(i3).getTag();
            }

            // Needs index of at least 1, because the entry before this message receives the
            // questionsSent value captured before the updates.
            adapter.messages.get(index - 1).selected = sent;
            adapter.messages.get(index).items = items;
            adapter.notifyDataSetChanged();
            // The card is appended at the end of messages, after the notify above.
            adapter.messages.add(recyclerMessage);
            // Order matters: the chip text goes first with isAdmin false, then the reply with isAdmin
            // true.
            boolean[] senders = new boolean[]{false, true};
            String[] texts = new String[]{messageString, adapter.jsonMessages.get(level - 1).message};

            for (int i2 = 0; i2 < 2; ++i2) {
                // Each pass creates a new ChatMessage, so the two log entries are separate
                // objects, each stamped through the adapter's dateFormat when it is made.
                adapter.pendingMessage = new ChatMessage();
                adapter.pendingMessage.isAdmin = senders[i2];
                adapter.pendingMessage.message = texts[i2];
                adapter.pendingMessage.timestamp = adapter.dateFormat.format(new Date());
                AutoChatAdapter.chatMessages.add(adapter.pendingMessage);
            }

            (new Handler()).postDelayed(new ScrollToLastRunnable(this.host), 200L);
        }
    }
}
