/*
 * A multi-purpose callback that casts its shared target to whatever type the invoked interface
 * needs. As a store function, apply groups key-value rows from a cursor into a map of sets keyed
 * by id. The other methods forward content selection to an activity, complete a pending homework
 * holder, stop music when a screen is destroyed and pass music completion to a screen. Only
 * onScreenDestroy consults kind.
 */
package app.transport.store;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import android.database.Cursor;

import app.util2.MediaHelper;

import app.dorrono.ui.CuratedResultAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.badlogic.gdx.audio.Music;
import com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc02.Main;
import com.bradenor.dalbetro.dorrono.activities.WzCuratedQueryResultActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import sync.HomeworkDetail;
import sync.LessonDownloadController;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LessonCardClickListener implements SQLiteEventStore.Function, OnCompleteListener, MediaHelper.ScreenDestroyListener, Music.OnCompletionListener, CuratedResultAdapter.ContentSelectListener {
    /**
     * Read only by onScreenDestroy: 2 handles the t1_5 screen, and other values call stopAllMusic
     * on the sc09 screen.
     */
    public final int kind;
    public final Object target;

    public LessonCardClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onContentSelected(String first, String second, String third) {
        ((WzCuratedQueryResultActivity) this.target).onContentSelected(first, second, third);
    }

    @Override
    public final void onComplete(Task task) {
        // The holder's completion is given a null result without inspecting task, so a failed task
        // still completes it.
        HomeworkDetail.Pending holder = (HomeworkDetail.Pending) this.target;
        int i = LessonDownloadController.state;
        holder.completion.setResult(null);
    }

    @Override
    public final void onScreenDestroy() {
        switch (this.kind) {
            case 2:
                com.dalbetro.seventh.transportation.t1_5.Main main = (com.dalbetro.seventh.transportation.t1_5.Main) this.target;
                Intrinsics.checkNotNull(main, "this$0");
                // The screen's music is stopped before the shared main player is released;
                // checkNotNull throws if the target is null.
                main.getAssets().music.stop();
                MediaHelper.releaseMainPlayer();
                return;
            default:
                com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09.Main.stopAllMusic((com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09.Main) this.target);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // For apply, the target is the id-to-set map being filled; it is changed in place and
        // apply returns null.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Example: rows (5,a,1), (5,b,2) and (7,a,1) give 5 mapped to {(a,1),(b,2)} and 7
            // mapped to {(a,1)}; a set is created on the first row seen for an id.
            Set set = (Set) map.get(Long.valueOf(id));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new SQLiteEventStore.KeyValue(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onCompletion(Music music) {
        // The target must be the sc02 screen.
        Main.handleMusicCompletion((Main) this.target, music);
    }
}
