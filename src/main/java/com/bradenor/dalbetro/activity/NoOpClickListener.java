/*
 * A click listener that ignores every click, so a view can take taps without reacting.
 */
package com.bradenor.dalbetro.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
	
	public NoOpClickListener(){
		
	}
	
	@Override
	public final void onClick(View v){
		// Does nothing
	}
	

}
