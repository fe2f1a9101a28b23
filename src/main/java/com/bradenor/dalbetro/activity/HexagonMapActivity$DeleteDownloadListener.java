/*
 * Handles confirmation of the delete-download dialog: it resets the lesson's stored download
 * status to UNSET, deletes the lesson's archive file, then finishes the owning activity.
 */
package com.bradenor.dalbetro.activity;

import android.content.DialogInterface;

import java.io.File;

public final class HexagonMapActivity$DeleteDownloadListener implements DialogInterface.OnClickListener
{
    public final HexagonMapActivity activity;

    public HexagonMapActivity$DeleteDownloadListener(HexagonMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.prefs.setDownloadStatus(activity.lessonItem.lesson.id, HexagonMapActivity.UNSET);
        StringBuilder sb = new StringBuilder();
        sb.append(activity.prefs.getPrefPath());
        sb.append(File.separator);
        sb.append(activity.lessonItem.lesson.id);
        sb.append(".7z");
        // The path is prefPath, separator, lesson id and ".7z", so lesson 801 gives
        // <prefPath>/801.7z.
        File file7z = new File(sb.toString());
        file7z.delete();

        activity.finish();
    }
}
