/*
 * Judges a drop onto the xylem or phloem column for the label whose index was fixed when this
 * listener was built. The label's text is compared exactly with that column's answer list. A match
 * moves the label out of the tray into the column's next free slot and advances that column's
 * counter in indexVal. A miss flashes the text in the next slot with vibration and a shake, clears
 * it after 600 ms and puts the label back at the front of the tray. indexVal belongs to
 * TouchListener, so the counters persist across the new listener built on each touch, and an empty
 * tray after a drop triggers the closing audio.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc10;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class DragListener implements View.OnDragListener{
    /**
     * Index into dragText of the label this listener judges; it is set once in the constructor and
     * never changes afterwards.
     */
    public int dragValue;
    public RelativeLayout bottomLay;
    public LinearLayout[] dropRelative;
    public TextView[] dragText, dropTextXylem, dropTextPhloem;
    public Context mContext;
    /**
     * indexVal[0] is the next free xylem slot and indexVal[1] the next free phloem slot, each from
     * 0 to 6; at 6 the column is full and a drop on it changes nothing.
     */
    public int[] indexVal;
    /**
     * Matched with String.equals, so a label counts as xylem only if its text equals one entry
     * here exactly, including case and punctuation.
     */
    public String[] xylemText ={ "Transports water and minerals","Carries material to leaves",
            "Has unidirectional movement", "Has tubular shape with thick cell wall", "Dead tissue","Impermeable"};
    public String[] phloemText ={ "Carries material to growing parts and storage organs","Permeable",
            "Has bidirectional movement", "Living tissue", "Has elongated, tubular shape with thin cell wall", "Transports food and nutrients"};
    public int referenceNum=0;
    public int finalValue=0;
    public MSView msView;
    public DragListener(MSView msView, TextView[] dragText, TextView[] dropTextXylem, TextView[] dropTextPhloem, LinearLayout[] dropRelative, int value, int[] indexVal, RelativeLayout bottomLay, Context context){
        mContext = context;
        this.msView = msView;
        dragValue=value;
        this.dragText=dragText;
        this.indexVal=indexVal;
        this.dropRelative=dropRelative;
        this.bottomLay=bottomLay;
        this.dropTextXylem=dropTextXylem;
        this.dropTextPhloem=dropTextPhloem;

        // The constructor registers itself on both columns, so building the listener is enough to
        // make it receive the next drop.
        dropRelative[0].setOnDragListener(this);
        dropRelative[1].setOnDragListener(this);
        // The vibrator and the shake animation are looked up once per listener and reused for
        // every wrong drop.
        vibe=(Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        shake= AnimationUtils.loadAnimation(mContext,R.anim.shake);
    }



    /**
     * flag[0] is set for a xylem match and flag[1] for a phloem match, when the dragged text
     * appears in that column's list.
     */
    public boolean[] flag =new boolean[]{false,false} ;
    public Vibrator vibe;
    public Animation shake;

    /**
     * Handles a drop on the phloem column. Example: "Permeable" dropped with indexVal[1] = 2 is
     * written into droptext23, highlighted, and the counter becomes 3. "Dead tissue" dropped there
     * instead appears in droptext23 on white, shakes for 600 ms and is then cleared, so the
     * counter stays 2 and that slot is reused.
     */
    private void phloem(){
        String str="";
        str=dragText[dragValue].getText().toString();

        for(int i =0;i<phloemText.length;i++)
        {
            if(str.equals(phloemText[i]))
            {
                flag[1]=true;
            }
        }
        if(indexVal[1]<6){
            if(flag[1])

            {
                bottomLay.removeView(dragText[dragValue]);

                dropTextPhloem[indexVal[1]].setText(str);
                dropTextPhloem[indexVal[1]].setVisibility(View.VISIBLE);
                dropTextPhloem[indexVal[1]].setBackgroundColor(Color.parseColor("#d6aaff"));
                indexVal[1]++;
                MediaHelper.playAudio("cbse_g09_s02_l06_positive_sfx1");
            }
            else
            {
                if(indexVal[1]<6)
                {

                    // Show the wrong answer briefly, then put the text back
                    dropTextPhloem[indexVal[1]].setVisibility(View.VISIBLE);
                    dropTextPhloem[indexVal[1]].setText(str);
                    dropTextPhloem[indexVal[1]].setBackgroundColor(Color.WHITE);
                    vibe.vibrate(600);
                    dropTextPhloem[indexVal[1]].startAnimation(shake);
                    // The runnable reads indexVal[1] when it runs 600 ms later, so it clears
                    // whichever slot the counter names at that moment.
                    msView.postThreadDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dropTextPhloem[indexVal[1]].setVisibility(View.INVISIBLE);
                            dropTextPhloem[indexVal[1]].setText("");
                        }
                    }, 600);
                    // Removing the label and re-adding it at index 0 returns it to the front of
                    // the tray; its index in dragText is unchanged, so later touches still map to
                    // it.
                    bottomLay.removeView(dragText[dragValue]);

                    int childNumber = bottomLay.getChildCount();
                    bottomLay.addView(dragText[dragValue],0);
                    MediaHelper.playAudio("cbse_g09_s02_l06_positive_sfx");
                }


            }

        }


    }


    /**
     * Mirrors phloem() for the xylem column, using flag[0], indexVal[0], the droptext1x slots and
     * xylemText.
     */
    private void xylem(){
        String str="";
        str=dragText[dragValue].getText().toString();

        for(int i =0;i<xylemText.length;i++)
        {
            if(str.equals(xylemText[i]))
            {
                flag[0]=true;
            }
        }
        if(indexVal[0]<6){
            if(flag[0])
            {
                bottomLay.removeView(dragText[dragValue]);
                dropTextXylem[indexVal[0]].setText(str);
                dropTextXylem[indexVal[0]].setVisibility(View.VISIBLE);
                dropTextXylem[indexVal[0]].setBackgroundColor(Color.parseColor("#d6aaff"));
                indexVal[0]++;
                MediaHelper.playAudio("cbse_g09_s02_l06_positive_sfx1");
            }
            else
            {

                // Show the wrong answer briefly, then put the text back
                dropTextXylem[indexVal[0]].setVisibility(View.VISIBLE);
                dropTextXylem[indexVal[0]].setText(str);
                vibe.vibrate(600);
                dropTextXylem[indexVal[0]].startAnimation(shake);
                dropTextXylem[indexVal[0]].setBackgroundColor(Color.WHITE);
                msView.postThreadDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dropTextXylem[indexVal[0]].setVisibility(View.INVISIBLE);
                        dropTextXylem[indexVal[0]].setText("");
                    }
                }, 600);


                // Putting the label back keeps the tray non-empty, so dropAllText only finishes
                // the screen once every label has been placed correctly.
                bottomLay.removeView(dragText[dragValue]);

                int childNumber = bottomLay.getChildCount();
                bottomLay.addView(dragText[dragValue],0);
                MediaHelper.playAudio("cbse_g09_s02_l06_positive_sfx");

            }

        }




    }
    /**
     * Runs after each drop on either column; the tray empties only after all twelve labels are
     * placed correctly, since wrong drops re-add them.
     */
    public void dropAllText(){
        if(bottomLay.getChildCount()==0){
            MediaHelper.playAudio("cbse_g09_s02_l06_t01_WellDone");
            bottomLay.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            // A drop stops the narration before judging the label; a drop on any view other than
            // the two columns returns early without the completion check.
            case DragEvent.ACTION_DROP:
                switch (v.getId()) {
                    case R.id.xylem:
                        msView.disposeAll();
                        MediaHelper.releaseMainPlayer();
                        xylem();
                        break;

                    case R.id.phloem:
                        msView.disposeAll();
                        MediaHelper.releaseMainPlayer();

                        phloem();
                        break;
                    default:
                        return true;
                }

                dropAllText();
                break;
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                break;

            default:
                break;
        }
        return true;
    }

}
