/*
 * A PagerAdapter base that posts delayed tasks through a Handler made on first use and records
 * each one, so disposeAll can remove those still pending.
 */
package com.bradenor.dalbetro.interaction.common;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MSPagerAdapter extends PagerAdapter {

    private Handler handler;
    private ArrayList<Runnable> runnableList;

    private Runnable registerRunnable(Runnable run)
    {
        if(this.runnableList == null)
        {
            this.runnableList = new ArrayList<Runnable>();
        }

        this.runnableList.add(run);

        return run;
    }

    /**
     * Removes every recorded task from the Handler but keeps the list, so later posts are added
     * after the old entries. handler is never null here, since the list only exists once a post
     * has made the Handler.
     */
    public void disposeAll()
    {
        if(this.runnableList == null)
        {
            return;
        }

        for(int i=0; i<this.runnableList.size(); i++)
        {
            try
            {
                handler.removeCallbacks(this.runnableList.get(i));
            }
            catch(Exception e)
            {
                e.getMessage();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return false;
    }

    @Override
    public int getCount() {
        return 0;
    }

    public void postThreadDelayed(Runnable run, long delay)
    {
        if(handler == null)
        {
            handler = new Handler();
        }

        handler.postDelayed(registerRunnable(run), delay);
    }
}
