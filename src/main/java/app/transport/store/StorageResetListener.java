/*
 * Another multi-role callback whose target is cast to the type each interface needs. As a store
 * function it clears the dropped-event log and stamps the metrics upload time from the store's
 * wall clock. As a Continuation it turns a registration Bundle into an id string or an
 * IOException. It also stops motion-game music when a screen is destroyed and routes music
 * completion by kind; apply, then and onScreenDestroy ignore kind.
 */
package app.transport.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import app.util2.MediaHelper;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.audio.Music;
import com.google.android.material.navigation.NavigationView;
import com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08.Main;

import java.io.IOException;

import game.core.MotionGame;

import sync.RegistrationClient;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class StorageResetListener implements SQLiteEventStore.Function, Continuation, MediaHelper.ScreenDestroyListener, NavigationView.OnNavigationItemSelectedListener, Music.OnCompletionListener {

    /**
     * Consulted only by onCompletion: 4 calls bindInputProcessor on the sc08 screen, and other
     * values call goToScreen1 on the sc09 screen.
     */
    public final int kind;

    public final Object target;

    public StorageResetListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        // Together with the update below, this empties the dropped counts and sets the last upload
        // time to the wall clock's current time.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The time is concatenated into the SQL as a number, and with no WHERE clause every row of
        // the table gets it.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime()).execute();
        return null;
    }

    @Override
    public final Object then(Task task) {
        try {
            ((RegistrationClient) this.target).getClass();
            // getResult(IOException.class) rethrows a task's IOException as is; any throwable
            // raised in this block is caught below.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle != null) {
                // Keys are checked in order: registration_id, then unregistered, then error. The
                // first non-null string is returned, so a bundle that holds both an id and an
                // error returns the id.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                String string3 = bundle.getString("error");
                // An error of "RST" becomes INSTANCE_ID_RESET, any other error text becomes the
                // exception message, and a bundle with none of the three keys gives
                // SERVICE_NOT_AVAILABLE, as a null bundle does.
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                } else if (string3 != null) {
                    throw new IOException(string3);
                } else {
                    bundle.toString();
                    new Throwable();
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            } else {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown unchanged, so callers see the original IOException;
            // the return after it is never reached.
            sneakyRethrow(thrown);
            return null;
        }
    }

    @Override
    public final void onScreenDestroy() {
        // Ignores kind; target must be the motion game (MotionGame registers this, kind 2).
        MotionGame screen = (MotionGame) this.target;
        Intrinsics.checkNotNull(screen, "this$0");
        // The game's music is stopped before the shared main player is released.
        screen.getAssets().music.stop();
        MediaHelper.releaseMainPlayer();
    }

    @Override
    public final void onCompletion(Music music) {
        switch (this.kind) {
            case 4:
                Main.bindInputProcessor((Main) this.target, music);
                return;
            default:
                com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09.Main.goToScreen1((com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09.Main) this.target, music);
                return;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same throwable object is thrown without any
        // check.
        throw (T) thrown;
    }
}
