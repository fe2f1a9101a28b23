/*
 * A LinearLayout that posts delayed tasks through its own Handler and records each one, so
 * disposeAll can cancel every task still pending. The Handler is created on the first
 * postThreadDelayed call and binds to that thread's Looper, so the first call must come from a
 * thread that has one, such as the UI thread.
 */
package com.bradenor.dalbetro.interaction.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MSLinearView extends LinearLayout {

	private ArrayList<Runnable> runnableList;
	private Handler handler;

    public MSLinearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MSLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSLinearView(Context context) {
        super(context);
    }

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

		// The list is dropped, so the next post starts a new one.
		this.runnableList.clear();
		this.runnableList = null;
	}
}
