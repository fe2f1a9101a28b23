/*
 * Builds a sentence-ordering exercise from nine text slots. The slots are filled from a shuffled
 * copy of nine sentences so that no slot starts out holding its own sentence, and then they grow
 * into view one after another. A touch or a long press records the pressed slot's text in
 * dragtext. Once the opening voice-over ends, a long press starts a drag, and dropping on a slot
 * swaps the two texts. After each drop every slot is compared with its entry in CorrectAnswer;
 * matches are restyled, disabled and counted, and at nine matches a closing clip plays.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t03.sc18;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    /**
     * Layout inflated in the constructor; it holds the nine slot views that loadContainer looks
     * up.
     */
    public RelativeLayout rootContainer;
 
    /**
     * The nine slots; each is both a drag source and a drop target, and slot N is solved when it
     * shows CorrectAnswer[N-1].
     */
    public TextView Text1, Text2, Text3,Text4,Text5,Text6,Text7,Text8,Text9;
    public int i;
    /**
     * dragtext holds the text of the slot last pressed and droptext the text of the slot last
     * dropped onto; the placeholder answers are replaced in loadContainer before any use.
     */
    public String dragtext = "", droptext = "", CorrectAnswer[] = {"CorrectText1", "CorrectText2", "CorrectText3", "CorrectText4", "CorrectText5","CorrectText6","CorrectText7","CorrectText8","CorrectText9"};
  
    /**
     * Pool of sentences still to hand out while the slots are being filled; it is empty once all
     * nine slots have text.
     */
    public ArrayList<String> arrangementArray = new ArrayList<String>();

    /**
     * ValTextN becomes 1 when slot N is first found correct, so dropCount, the number of solved
     * slots, rises at most once per slot and tops out at nine.
     */
    public int ValText1 = 0,ValText2 = 0,ValText3 = 0,ValText4 = 0,ValText5 = 0,ValText6 = 0,ValText7 = 0,ValText8 = 0,ValText9 = 0,dropCount = 0;

    public CustomView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.activity_source_of_energy3, null);
        // The layout must be attached before loadContainer runs, since its findViewById calls
        // search this view's children.
        this.addView(rootContainer);

        loadContainer();
        // When the screen is torn down, disposeAll runs first and then the shared main player is
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    /**
     * Hands out one sentence for a slot that is never the slot's own Correctvalue, and keeps that
     * sentence in the pool for a later slot. It must be called for CorrectAnswer[0] through [8] in
     * order, once per slot, because each call shrinks the pool by one and the ninth call takes the
     * last entry. Example at the eighth call with pool [X, C8], where C8 is CorrectAnswer[8]: C7
     * is absent, so X is taken and [C8] is left; the swap below hands C8 to this slot and puts X
     * back, so Text9 gets X instead of its own sentence.
     */
    private String getValueExceptCorrectValue(String Correctvalue) {
        String valueExceptCorrectValue;
        // flag records whether the correct sentence was still in the pool, so it is only put back
        // if this call took it out.
        boolean flag = arrangementArray.remove(Correctvalue);
        valueExceptCorrectValue = arrangementArray.get(0);
        arrangementArray.remove(0);
        // Re-added at the end, so later calls draw the other shuffled entries before reaching it.
        if (flag) {
            arrangementArray.add(Correctvalue);
        }
        // With one entry left, the next call is Text9's; if that entry were CorrectAnswer[8],
        // removing it would empty the pool and get(0) would throw, so the two sentences are
        // swapped.
        if (arrangementArray.size() == 1 && arrangementArray.get(0).equals(CorrectAnswer[8])) {
            arrangementArray.remove(0);
            arrangementArray.add(valueExceptCorrectValue);
            valueExceptCorrectValue = CorrectAnswer[8];
        }
        return valueExceptCorrectValue;
    }

    private void loadContainer() {

        Text1 = (TextView) findViewById(R.id.Text1);
        Text2 = (TextView) findViewById(R.id.Text2);
        Text3 = (TextView) findViewById(R.id.Text3);
        
        
        Text4 = (TextView) findViewById(R.id.Text4);
        Text5 = (TextView) findViewById(R.id.Text5);
        Text6 = (TextView) findViewById(R.id.Text6);
        
        
        Text7 = (TextView) findViewById(R.id.Text7);
        Text8 = (TextView) findViewById(R.id.Text8);
        Text9 = (TextView) findViewById(R.id.Text9);
        
	       
        // The slots only gain long-click listeners when this clip completes, so no drag can start
        // while it plays.
        MediaHelper.playMusic("cbse_g10_s02_l14_vo2_sfx",new MediaPlayer.OnCompletionListener() {
		 	
	 		@Override
	 		public void onCompletion(MediaPlayer mp) {
	 			/* dragging is enabled once the voice-over has finished */
	 		 	Text1.setOnLongClickListener(new MyTouchListener());
	 		 	Text2.setOnLongClickListener(new MyTouchListener());
	 		 	Text3.setOnLongClickListener(new MyTouchListener());
				Text4.setOnLongClickListener(new MyTouchListener());
	 		 	Text5.setOnLongClickListener(new MyTouchListener());
	 		 	Text6.setOnLongClickListener(new MyTouchListener());
				Text7.setOnLongClickListener(new MyTouchListener());
	 		 	Text8.setOnLongClickListener(new MyTouchListener());
	 		 	Text9.setOnLongClickListener(new MyTouchListener());
	
	 		}
	 	});

        /*----------------all textviews remember the touched text--------------*/
            Text1.setOnTouchListener(new OnTouchListener());
            Text2.setOnTouchListener(new OnTouchListener());
            Text3.setOnTouchListener(new OnTouchListener());
            
            
            Text4.setOnTouchListener(new OnTouchListener());
            Text5.setOnTouchListener(new OnTouchListener());
            Text6.setOnTouchListener(new OnTouchListener());
            
            
            Text7.setOnTouchListener(new OnTouchListener());
            Text8.setOnTouchListener(new OnTouchListener());
            Text9.setOnTouchListener(new OnTouchListener());
           

        /*----------------all Drop targets--------------*/
        Text1.setOnDragListener(new MyDragListener());
        Text2.setOnDragListener(new MyDragListener());
        Text3.setOnDragListener(new MyDragListener());
        
        Text4.setOnDragListener(new MyDragListener());
        Text5.setOnDragListener(new MyDragListener());
        Text6.setOnDragListener(new MyDragListener());
        
        Text7.setOnDragListener(new MyDragListener());
        Text8.setOnDragListener(new MyDragListener());
        Text9.setOnDragListener(new MyDragListener());

        // The index order here is the solution order: Text1 must end up with CorrectAnswer[0],
        // Text2 with CorrectAnswer[1], and so on.
        CorrectAnswer[0] = "A reactor has fuel rods which have pellets of\n" +"uranium, thorium or plutonium oxide.";
        CorrectAnswer[1] = "Control rods made from boron or cadmium are pulled\n" + "out of the reactor before the reaction begins.";
        CorrectAnswer[2] = "A thermal neutron initiates a\n" + "chain reaction inside the reactor.";
        
        CorrectAnswer[3] = "Water inside the reactor acts as a moderator and slows down the speed of the neutrons being released in the reaction.";
        CorrectAnswer[4] = "As the reaction occurs, a lot of\n" + "thermal energy is released.";
        CorrectAnswer[5] = "Due to this thermal energy, the water inside the reactor gets superheated but does not evaporate due to high pressure.";
        
        CorrectAnswer[6] = "The superheated water flows in such a manner that it\n"+ "heats water in the second loop, turning it into steam.";
        CorrectAnswer[7] = "The steam spins the turbine which is attached to an\n" + "electric generator and electricity is produced.";
        CorrectAnswer[8] = "The control rods in the nuclear reactor are inserted to\n" + "absorb undesired neutrons and stop the reaction.";      
        
        arrangementArray.addAll(Arrays.asList(CorrectAnswer));
        // Shuffling makes the starting layout differ between runs; the filling step below keeps
        // any slot from starting already solved.
        Collections.shuffle(arrangementArray);

        // These calls must stay in slot order; see getValueExceptCorrectValue.
        Text1.setText(getValueExceptCorrectValue(CorrectAnswer[0]));
        Text2.setText(getValueExceptCorrectValue(CorrectAnswer[1]));
        Text3.setText(getValueExceptCorrectValue(CorrectAnswer[2]));
        Text4.setText(getValueExceptCorrectValue(CorrectAnswer[3]));
        Text5.setText(getValueExceptCorrectValue(CorrectAnswer[4]));
        Text6.setText(getValueExceptCorrectValue(CorrectAnswer[5]));
        Text7.setText(getValueExceptCorrectValue(CorrectAnswer[6]));
        Text8.setText(getValueExceptCorrectValue(CorrectAnswer[7]));
        Text9.setText(getValueExceptCorrectValue(CorrectAnswer[8]));
        
        // Each slot takes 500 ms to grow and starts 500 ms after the previous one, so Text1 grows
        // from 1000 to 1500 ms and Text9 finishes at 5500 ms.
        animSetScale(Text1, 0, 1, 0.5f, 0.5f, 500, 1000);
        animSetScale(Text2, 0, 1, 0.5f, 0.5f, 500, 1500);
        animSetScale(Text3, 0, 1, 0.5f, 0.5f, 500, 2000);
        
        animSetScale(Text4, 0, 1, 0.5f, 0.5f, 500, 2500);
        animSetScale(Text5, 0, 1, 0.5f, 0.5f, 500, 3000);
        animSetScale(Text6, 0, 1, 0.5f, 0.5f, 500, 3500);
        
        animSetScale(Text7, 0, 1, 0.5f, 0.5f, 500, 4000);
        animSetScale(Text8, 0, 1, 0.5f, 0.5f, 500, 4500);
        animSetScale(Text9, 0, 1, 0.5f, 0.5f, 500, 5000);
    }




	/**
	 * Grows the view from zero to full size about its own centre, taking duration ms after a delay
	 * of offset ms.
	 */
	public void animSetScale(View view, float fromScale, float toScale, float pivotX, float pivotY, int duration, int offset) {

        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(duration);
        scale.setStartOffset(offset);
        // With fill-after off, the view shows at its normal size once the animation ends.
        scale.setFillAfter(false);

        view.startAnimation(scale);
    }

	
    /**
     * Sets all nine slot texts in one call. The first two are always set; the other seven are set
     * only when textview3 is non-null, and in that case textview4 to textview9 must be non-null
     * too.
     */
    public void setRestrictedText(TextView textview1, TextView textview2, TextView textview3,TextView textview4, TextView textview5, TextView textview6,TextView textview7, TextView textview8, TextView textview9, CharSequence string1, CharSequence string2, CharSequence string3,CharSequence string4, CharSequence string5, CharSequence string6,CharSequence string7, CharSequence string8, CharSequence string9) {
        textview1.setText(string1);
        textview2.setText(string2);
        if (textview3 != null) {
            textview3.setText(string3);
            textview4.setText(string4);
            textview5.setText(string5);
            textview6.setText(string6);
            textview7.setText(string7);
            textview8.setText(string8);
            textview9.setText(string9);
        }
    }

    /**
     * Starts dragging a text view on long click.
     */
    public final class MyTouchListener implements OnLongClickListener {
        private MyTouchListener() {}

        /**
         * Copies the pressed slot's text into dragtext for the drop handler and starts a drag,
         * passing the slot as the third argument; ave expects to read it back as the drop event's
         * local state.
         */
        @Override
        public boolean onLongClick(View view) {
            // The clip carries no data; the dragged text travels in dragtext instead.
            ClipData clipData = ClipData.newPlainText("", "");
            TextView textviewvalue = (TextView) view;
            dragtext = textviewvalue.getText().toString();
            ViewHelper.startDragWithShadow(view, clipData, view, 0);
            // Returning true consumes the long press.
            return true;
        }
    }

    /**
     * Handles drops onto the text views.
     */
    public class MyDragListener implements OnDragListener {

        /**
         * Only ACTION_DROP does any work, and the target slot is handed to ave.
         */
        @Override
        public boolean onDrag(View numberEntered, DragEvent event) {
            int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP: {
                    ave(numberEntered, event, numberEntered);
                    break;
                }
            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this slot
            // receiving the events of a drag, the drop among them.
            return true;
        }
    }

    /**
     * Swaps the texts of the dragged slot and the slot it landed on, then checks all nine slots.
     * Every slot is checked after each drop because a swap changes two slots and can solve both at
     * once.
     */
    private void ave(View v, DragEvent event, View numberEntered) {

        TextView thisTextView = ((TextView) numberEntered);
        // droptext captures the target's text before it is overwritten below.
        droptext = thisTextView.getText().toString();

        // Dropped, reassign View to ViewGroup
        View view = (View) event.getLocalState();
        ViewGroup owner = (ViewGroup) view.getParent();
        // Removing and re-adding the view moves it to the end of its parent's children, so it
        // draws above its siblings; addView reuses its existing layout params.
        owner.removeView(view);
        owner.addView(view);
        // Example: dragging Text3 showing B onto Text5 showing E leaves Text5 with B and Text3
        // with E. Dropping a slot on itself leaves its text unchanged.
        thisTextView.setText(dragtext);
        ((TextView) view).setText(droptext);
        view.setVisibility(View.VISIBLE);


        //---------------correct condtition for the Text1-------------------//

        if (Text1.getText().toString().equals(CorrectAnswer[0])) {

            // The flag makes a slot count toward dropCount only the first time it matches.
            if (ValText1 == 0) {
                Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                // A disabled slot no longer gets touch or long-press callbacks, so a solved slot
                // cannot be dragged away.
                Text1.setEnabled(false);
                Text1.setTextColor(Color.WHITE);
                ValText1 = 1;
                view.setVisibility(View.VISIBLE);
                dropCount++;
            }

        }    

        //---------------correct condtition for the Text2-------------------//

        if (Text2.getText().toString().equals(CorrectAnswer[1])) {

            if (ValText2 == 0) {
                Text2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                Text2.setEnabled(false);
                Text2.setTextColor(Color.WHITE);
                ValText2 = 1;
                dropCount++;
			}

        }

        //---------------correct condtition for the Text3-------------------//

        if (Text3.getText().toString().equals(CorrectAnswer[2])) {

            if (ValText3 == 0) {
                Text3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                Text3.setEnabled(false);
                Text3.setTextColor(Color.WHITE);
                ValText3 = 1;
                dropCount++;
            }

        }       
        
        

        //---------------correct condtition for the Text4-------------------//

        if (Text4.getText().toString().equals(CorrectAnswer[3])) {

            if (ValText4 == 0) {
                Text4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                Text4.setEnabled(false);
                Text4.setTextColor(Color.WHITE);
                ValText4 = 1;
                dropCount++;
            }

        }

        //---------------correct condtition for the Text5-------------------//

        if (Text5.getText().toString().equals(CorrectAnswer[4])) {

            if (ValText5 == 0) {
                Text5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                Text5.setEnabled(false);
                Text5.setTextColor(Color.WHITE);
                ValText5 = 1;
                dropCount++;
            }

        }
        //---------------correct condtition for the Text6-------------------//

        if (Text6.getText().toString().equals(CorrectAnswer[5])) {

            if (ValText6 == 0) {
                Text6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                Text6.setEnabled(false);
                Text6.setTextColor(Color.WHITE);
                ValText6 = 1;
                dropCount++;
            }
        }
        
        

        //---------------correct condtition for the Text7-------------------//

        if (Text7.getText().toString().equals(CorrectAnswer[6])) {

            if (ValText7 == 0) {
                Text7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                Text7.setEnabled(false);
                Text7.setTextColor(Color.WHITE);
                ValText7 = 1;
                dropCount++;
            }

        }

        //---------------correct condtion for the Text8-------------------//

        if (Text8.getText().toString().equals(CorrectAnswer[7])) {

            if (ValText8 == 0) {
                Text8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                Text8.setEnabled(false);
                Text8.setTextColor(Color.WHITE);
                ValText8 = 1;
                dropCount++;
            }

        }

        //---------------correct condtition for the Text9-------------------//

        if (Text9.getText().toString().equals(CorrectAnswer[8])) {

            if (ValText9 == 0) {
                Text9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                Text9.setEnabled(false);
                Text9.setTextColor(Color.WHITE);
                ValText9 = 1;
                dropCount++;
            }

        }
       
		
      
        // dropCount reaches nine only when every slot has matched once.
        if(dropCount == 9){
        	 MediaHelper.playAudio("cbse_g10_s02_l14_WellDone");
        }
    }
  
    
  
    /**
     * Records the pressed slot's text and highlights its background as soon as a finger lands on
     * it.
     */
    public final class OnTouchListener implements android.view.View.OnTouchListener {
        private OnTouchListener() {}

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                TextView textviewvalue = (TextView) view;
                dragtext = textviewvalue.getText().toString();
                view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0f));

            }
            // Returning false leaves the event unconsumed, so the view's own handling, including
            // long-click detection, still runs.
            return false;
        }

    }

}
