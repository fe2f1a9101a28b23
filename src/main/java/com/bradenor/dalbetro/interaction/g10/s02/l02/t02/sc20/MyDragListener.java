/*
 * Completes a drop of an option text onto one of three fill slots. The slot's TextView takes the
 * dragged text and keeps the source view in its tag, and the source is greyed and disabled. Any
 * source the slot held before is released. The submit view is enabled once all three slot texts
 * are non-empty. The link from slot to source lives only in view tags, and a drag that ends
 * without a drop on a slot restores the source's orange look.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t02.sc20;

import android.content.Context;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

class MyDragListener implements View.OnDragListener
{
			public int[] textIndex;
			public Context ctx;
			public RelativeLayout rootContainer;
			public TextView submit, dragText;
			public RelativeLayout firstfillLayout,secondfillLayout,thirdfillLayout;
			/**
			 * Set only by a drop on a slot; ACTION_DRAG_ENDED checks it to tell a completed drop
			 * from an abandoned drag.
			 */
			public boolean dragFlag;
			public String firstValue,secondValue,thirdValue;

			
	public MyDragListener(Context context, RelativeLayout rootCont, TextView submitText, TextView dragTxt)
	{
		ctx=context;
		submit=submitText;
		dragText=dragTxt;
		dragFlag=false;
		rootContainer=rootCont;
		firstfillLayout=(RelativeLayout) rootContainer.findViewById(R.id.firstfillLayout);
		secondfillLayout=(RelativeLayout) rootContainer.findViewById(R.id.secondfillLayout);
		thirdfillLayout=(RelativeLayout) rootContainer.findViewById(R.id.thirdfillLayout);

	}
		
			public void dropText(View v){
				RelativeLayout fillLayout=(RelativeLayout) v;
				TextView dropTxt=(TextView) fillLayout.getChildAt(0);
				// release the text that was previously dropped into this slot
				if(dropTxt.getTag()!=null)
				{
				// A previous source tagged with R.id.displayTxt stays grey and disabled; one with
				// no such tag is restored to orange, enabled, and has its R.id.scoreTxt mark
				// cleared.
				if(((TextView) dropTxt.getTag()).getTag(R.id.displayTxt)!=null){
				if((Integer) ((TextView) dropTxt.getTag()).getTag(R.id.displayTxt)==R.id.displayTxt){
					((View) dropTxt.getTag()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#b0bec5", "#b0bec5",0f));
					((View) dropTxt.getTag()).setEnabled(false);}
				}
				else{
					((View) dropTxt.getTag()).setBackground(MediaHelper.createColoredRoundButtonDrawable("#f57c00", "#f57c00",0f));
					((View) dropTxt.getTag()).setEnabled(true);
					((View) dropTxt.getTag()).setTag(R.id.scoreTxt,null);
				}
				}
				
				dropTxt.setText(dragText.getText());
				// The tag keeps the source, so a later drop onto this slot can release it.
				dropTxt.setTag(dragText);
				dropTxt.setVisibility(View.VISIBLE);
				dropTxt.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1de9b6", "#f57c00",0f));

				dragText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f57c00", "#b0bec5",0f));
				dragText.setEnabled(false);
				// Marks the source as placed in a slot.
				dragText.setTag(R.id.scoreTxt,R.id.scoreTxt);

			}
		
			@Override
			public boolean onDrag(View v, DragEvent event)
			{
					int dragEvent = event.getAction();
					switch (dragEvent)
					{
					case DragEvent.ACTION_DRAG_ENDED:
						if(!dragFlag){
						dragText.setBackground(MediaHelper.createColoredRoundButtonDrawable("#f57c00", "#f57c00",6f));}

						break;
					case DragEvent.ACTION_DROP:

						switch(v.getId())
						{
						case R.id.firstfillLayout:
						case R.id.secondfillLayout:
						case R.id.thirdfillLayout:
							dragFlag=true;
							dropText(v);
							submit();
							break;
						}
						break;
					}
					// Returning true for every action, ACTION_DRAG_STARTED included, keeps the
					// slots receiving the later drop and end events.
					return true;
			}
			
			public void submit(){
				// Expects the submit view to carry the three slot TextViews under these tag keys.
				firstValue = ((TextView) submit.getTag(R.id.firstfillTxt)).getText().toString();
				secondValue = ((TextView) submit.getTag(R.id.secondfillTxt)).getText().toString();
				thirdValue = ((TextView) submit.getTag(R.id.thirdfillTxt)).getText().toString();
				// enable submit once all three slots are filled
				if(!(firstValue.isEmpty()||secondValue.isEmpty()||thirdValue.isEmpty())){
				submit.setAlpha(1.0f);
				submit.setEnabled(true);
				}
			
		}
}
