/*
 * A RelativeLayout base, extended by CustomViewSleave, that posts delayed tasks through its own
 * Handler and records them so disposeAll can cancel those still pending. The Handler is made on
 * the first postThreadDelayed call with that thread's Looper.
 */
package com.bradenor.dalbetro.interaction.common;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class MSView extends RelativeLayout {

    public MSView(Context context) {
        super(context);
    }

    private ArrayList<Runnable> runnableList;
    private Handler handler;

    private Runnable registerRunnable(Runnable run)
    {
        if(this.runnableList == null)
        {
            this.runnableList = new ArrayList<Runnable>();
        }

        this.runnableList.add(run);

        return run;
    }

    public void postThreadDelayed(Runnable run, long delay)
    {
        if(handler == null)
        {
            handler = new Handler();
        }

        handler.postDelayed(registerRunnable(run), delay);
    }

    public void disposeAll()
    {
        if(this.runnableList == null)
        {
            return;
        }

        // handler cannot be null here, because the list only exists after postThreadDelayed has
        // created the Handler.
        for(int i=0; i<this.runnableList.size(); i++)
        {
            Runnable run = this.runnableList.get(i);
            try
            {
                handler.removeCallbacks(run);
                Thread thr = new Thread(run);
                thr.interrupt();
            }
            catch(Exception e)
            {
                e.getMessage();
            }
        }

        // Dropping the list resets the view, so it can post again later.
        this.runnableList.clear();
        this.runnableList = null;
    }
}
