/*
 * Records dropped events for transports whose events have aged out, and also serves as a
 * music-completion listener. OldEventDeleter creates it with kind 0 and the store as target, then
 * runs it on a COUNT(*)/transport_name query before deleting. Each row of that query becomes one
 * MESSAGE_TOO_OLD record.
 */
package app.transport.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.dalbetro.seventh.transportation.t1_5.Main;

public final class MessageTooOldDropper implements SQLiteEventStore.Function, Music.OnCompletionListener {

    /**
     * Read only by onCompletion: 1 restores input on the t1_5 screen, and other values call
     * playFinalNarration on the sc09 screen.
     */
    public final int kind;

    public final Object target;

    public MessageTooOldDropper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.target;
        Cursor cursor = (Cursor) obj;
        store.getClass();
        while (cursor.moveToNext()) {
            store.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final void onCompletion(Music music) {
        switch (this.kind) {
            case 1:
                Main main = (Main) this.target;
                Intrinsics.checkNotNull(main, "this$0");
                // Input goes back to the screen's stage once the music ends; checkNotNull throws
                // if the target is null.
                Gdx.input.setInputProcessor(main.getStage());
                return;
            default:
                com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09.Main.playFinalNarration((com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09.Main) this.target, music);
                return;
        }
    }
}
