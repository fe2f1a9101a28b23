/*
 * Serves two roles, depending on the interface called. As a store function it reads per-transport
 * counts from a cursor and records each one as dropped for reaching max retries. As a
 * screen-destroy listener it uses kind to choose which screen's music to stop.
 */
package app.transport.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc12.Main;

import app.util2.MediaHelper;

import app.scene.PendulumScreen;

public final class MaxRetriesDropper implements SQLiteEventStore.Function, MediaHelper.ScreenDestroyListener {

    /**
     * Used only by onScreenDestroy: 2 means the pendulum screen, 3 the l07 sc12 screen, and any
     * other value the l13 t02 sc11 screen.
     */
    public final int kind;
    public final Object target;

    public MaxRetriesDropper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onScreenDestroy() {
        switch (this.kind) {
            case 2:
                PendulumScreen pendulumScreen = (PendulumScreen) this.target;
                Intrinsics.checkNotNull(pendulumScreen, "this$0");
                // Music is stopped before the shared main player is released; checkNotNull throws
                // if the target is null.
                pendulumScreen.getAssets().music.stop();
                MediaHelper.releaseMainPlayer();
                return;
            case 3:
                Main.stopMusicAndExit((Main) this.target);
                return;
            default:
                com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11.Main.stopAllMusic((com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc11.Main) this.target);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // For apply, the target must be the SQLiteEventStore that records the drops.
        SQLiteEventStore store = (SQLiteEventStore) this.target;
        Cursor cursor = (Cursor) obj;
        store.getClass();
        while (cursor.moveToNext()) {
            // Column 0 is taken as the count and column 1 as the transport name, giving one drop
            // record per row.
            store.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }
}
