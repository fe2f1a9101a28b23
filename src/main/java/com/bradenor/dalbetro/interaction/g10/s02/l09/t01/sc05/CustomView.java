/*
 * Runs a tap-to-sort exercise: ten trait chips are placed one at a time into five inherited slots
 * and five acquired slots, and the result is then graded against two fixed answer lists. The
 * constructor inflates the layout and calls loadContainer. That method wires every slot, chip and
 * button to onClick, locks them all, and starts a timed entrance chain through animSet, whose step
 * codes unlock the next controls when an animation ends. Play alternates between two calls. A slot
 * tap records the slot in In and runs Inher to unlock the chips. A chip tap records the chip in
 * Traits and runs Structure, which copies the chip's label into the empty slot, hides the chip,
 * and, once all ten chips are hidden, snapshots the board and brings in Submit and Reset. Submit
 * then toggles between colouring the learner's placements and showing the answer key, while Reset
 * clears the board and replays the chip entrance.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l09.t01.sc05;

import com.bradenor.dalbetro.interaction.common.ViewHelper;
import app.helpers.SpriteHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener, so a single onClick switch on view id handles all twenty-two
 * tappable views registered in loadContainer: ten slots, ten chips, Submit and Reset.
 */
public class CustomView extends MSView implements View.OnClickListener {

    
    /**
     * rootContainer holds the inflated layout, and imgTree is the panel that slides in first
     * during loadContainer.
     */
    public RelativeLayout rootContainer, imgTree, view;
    /**
     * I1 to I5 are the slots graded against the inherited key, Ac1 to Ac5 the slots graded against
     * the acquired key, and the ten trait-named views are the chips. In points at the slot the
     * learner last chose and Traits at the chip last tapped. Both start null and go back to null
     * on Reset, and Inher branches on whether they are set.
     */
    public TextView InheritedTraits, AcquiredTraits, Earlobe, Bigeyes, Fingerssize, Dimples, Hairlineshape, Bruises, Shorthair, Muscularbody, Painter, Animallover, 
    		I1, I2, I3, I4, I5, Ac1, Ac2, Ac3, Ac4, Ac5, Submit, Reset, In = null, Ac = null, Traits = null;
    /**
     * reset becomes non-zero after the first Reset, which tells Inher and Structure to restore the
     * dark text colour that grading turned white. submit makes the Submit slide run only on the
     * first grading. Grading of a slot runs while its h or c flag is zero.
     */
    public int inherited = 0, p1 = 0, h1 = 0, h2 = 0, h3 = 0, h4 = 0, h5 = 0, c1 = 0, c2 = 0, c3 = 0, c4 = 0, c5 = 0, reset = 0, submit = 0;
    public String dragtext = "";
    
    /**
     * Acquired answer key. Grading accepts an acquired slot if its text equals any of these five
     * strings, in any order, and Show Answer writes them into Ac1 to Ac5 in this order. Matching
     * uses String.equals on text copied from the chips, so the chip labels in the layout must
     * match these strings exactly, including case and spaces.
     */
    public String AnswerAcquiredTraits[] = { "Short hair","Bruises","Muscular body", "Painter","Animal lover"};  
    /**
     * Inherited answer key, used the same way for I1 to I5. For example, a board with Dimples in
     * I1 grades I1 green because Dimples is the fourth entry here, even though Show Answer would
     * put Big eyes in I1.
     */
    public String AnswerInheritedTraits[] = { "Big eyes","Fingers size","Earlobe attachment","Dimples","Hairline shape" }; 
    /**
     * The ten trait labels; together they are the same ten strings as the two answer arrays
     * combined.
     */
    public String Question[] = { "Earlobe attachment","Big eyes","Fingers size","Dimples","Animal lover","Hairline shape","Bruises","Short hair",
    		"Muscular body", "Painter"};
    /**
     * Snapshots of the five slot texts of each column, filled by Structure once every chip has
     * been placed. Submit restores the slots from here, which undoes the answer key that Show
     * Answer writes over the slot texts.
     */
    public String TapInherited[] = { "", "", "", "", ""};
    public String TapAcquired[] = { "", "", "", "", ""};
    
    
	/**
	 * Builds the screen: inflate the layout, then wire and animate it through loadContainer, then
	 * register cleanup for when the screen is destroyed.
	 */
	public CustomView(Context context) {
		super(context);
		
		// The inflated tree is added to this view before loadContainer runs. loadContainer finds
		// its views with this view's findViewById, which only searches attached children and would
		// return null for the whole layout otherwise.
		LayoutInflater hi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout)hi.inflate(R.layout.activity_cbse_g10_s02_l09_t1_1, null);
		addView(rootContainer);

		loadContainer();
		
		MediaHelper.triggerRedraw();
        
        // Cleanup is tied to the screen's destruction: disposeAll runs first, then the shared main
        // player is released through MediaHelper.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
	}
		
	/**
	 * Looks up every view, attaches the listener, locks every control, paints the starting
	 * backgrounds, and schedules the entrance animations and narration. While everything is locked
	 * nothing can be tapped; controls are unlocked only by animSet's end-of-animation steps and,
	 * after that, by Inher. So the learner cannot act before the slots and chips have appeared.
	 */
	private void loadContainer() {
		
		InheritedTraits = (TextView)findViewById(R.id.InheritedTraits);
		AcquiredTraits = (TextView)findViewById(R.id.AcquiredTraits);
		Submit = (TextView)findViewById(R.id.Submit);
		Reset = (TextView)findViewById(R.id.Reset);
		
		I1 = (TextView)findViewById(R.id.I1);
		I2 = (TextView)findViewById(R.id.I2);
		I3 = (TextView)findViewById(R.id.I3);
		I4 = (TextView)findViewById(R.id.I4);
		I5 = (TextView)findViewById(R.id.I5);
		Ac1 = (TextView)findViewById(R.id.Ac1);
		Ac2 = (TextView)findViewById(R.id.Ac2);
		Ac3 = (TextView)findViewById(R.id.Ac3);
		Ac4 = (TextView)findViewById(R.id.Ac4);
		Ac5 = (TextView)findViewById(R.id.Ac5);
		
		Earlobe = (TextView)findViewById(R.id.Earlobe);
		Bigeyes = (TextView)findViewById(R.id.Bigeyes);
		Fingerssize = (TextView)findViewById(R.id.Fingerssize);
		Dimples = (TextView)findViewById(R.id.Dimples);
		Animallover = (TextView)findViewById(R.id.Animallover);
		Hairlineshape = (TextView)findViewById(R.id.Hairlineshape);
		Bruises = (TextView)findViewById(R.id.Bruises);
		Shorthair = (TextView)findViewById(R.id.Shorthair);
		Muscularbody = (TextView)findViewById(R.id.Muscularbody);
		Painter = (TextView)findViewById(R.id.Painter);
				
		imgTree = (RelativeLayout)findViewById(R.id.imgTree);
		
		view = (RelativeLayout)findViewById(R.id.view);
		
	    // One listener serves all these views; onClick tells them apart by id.
	    I1.setOnClickListener(this);
		I2.setOnClickListener(this);
		I3.setOnClickListener(this);
		I4.setOnClickListener(this);
		I5.setOnClickListener(this);
		Ac1.setOnClickListener(this);
		Ac2.setOnClickListener(this);
		Ac3.setOnClickListener(this);
		Ac4.setOnClickListener(this);
		Ac5.setOnClickListener(this);
		Earlobe.setOnClickListener(this);
		Bigeyes.setOnClickListener(this);
		Fingerssize.setOnClickListener(this);
		Dimples.setOnClickListener(this);
		Animallover.setOnClickListener(this);
		Hairlineshape.setOnClickListener(this);
		Bruises.setOnClickListener(this);
		Shorthair.setOnClickListener(this);
		Muscularbody.setOnClickListener(this);
		Painter.setOnClickListener(this);
		Submit.setOnClickListener(this);
		Reset.setOnClickListener(this);
				
		// Submit and Reset stay locked until the completion animation started by Structure (step
		// 5) ends.
		Submit.setEnabled(false);
		Reset.setEnabled(false);
		
		// Slots unlock when the last chip's entrance animation (step 3) ends. Chips unlock only
		// after a slot has been chosen, through Inher.
		I1.setEnabled(false);
		I2.setEnabled(false);
		I3.setEnabled(false);
		I4.setEnabled(false);
		I5.setEnabled(false);
		Ac1.setEnabled(false);
		Ac2.setEnabled(false);
		Ac3.setEnabled(false);
		Ac4.setEnabled(false);
		Ac5.setEnabled(false);
		Earlobe.setEnabled(false);
		Bigeyes.setEnabled(false);
		Fingerssize.setEnabled(false);
		Dimples.setEnabled(false);
		Animallover.setEnabled(false);
		Hairlineshape.setEnabled(false);
		Bruises.setEnabled(false);
		Shorthair.setEnabled(false);
		Muscularbody.setEnabled(false);
		Painter.setEnabled(false);
		
		// Slot look: first colour #13F9F4 with a white second colour. A chosen slot later swaps
		// its second colour to the chip grey #78909c, and grading replaces both colours with green
		// or red.
		I1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		I2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		I3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		I4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		I5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		// Chips start with the grey #78909c and white. A tapped chip is repainted grey in both
		// colours just before Structure hides it.
		Earlobe.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Bigeyes.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Fingerssize.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Dimples.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Animallover.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Hairlineshape.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Bruises.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Shorthair.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Muscularbody.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Painter.setBackground(MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		// The buttons use a larger size value (50, against 47 for slots and chips) and a pink
		// second colour.
		Submit.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ed145b", MkWidgetUtil.getDpAsPerResolutionX(50)));
		Reset.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ed145b", MkWidgetUtil.getDpAsPerResolutionX(50)));
		
		// Base delay in milliseconds; every start time below is counted from this call. The
		// imgTree panel slides in from 600 scaled units to the right and fades in over 800 ms,
		// starting at 1000 ms, with its scale held at 1.
		int fullScrollAnimationTime = 1000;

		///**********************************************ANIMATION STARTS************************************
		
		animSet(imgTree, 1, MkWidgetUtil.getDpAsPerResolutionX(600), 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 800, fullScrollAnimationTime);
		// The two headings fade in and move up from a 20-unit downward offset, starting at 2000 ms
		// and 2300 ms (1000 + 500 × 2, plus 300 for the second).
		animSet(InheritedTraits, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*2);
		animSet(AcquiredTraits, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(20), 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*2+300);
		// Slots fade in 300 ms apart in a mixed order, from 3000 ms for I1 (1000 + 500 × 4) to
		// 5700 ms for I4. Their scale stays at 1, so only alpha changes.
		animSet(I1, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4);
		animSet(Ac3, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+300);
		animSet(Ac5, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+600);
		animSet(I3, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+900);
		animSet(Ac1, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+1200);
		animSet(Ac2, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+1500);
		animSet(I2, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+1800);
		animSet(I5, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+2100);
		animSet(Ac4, 1, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+2400);
		// I4 is the last slot and uses step 2, so when its animation ends, about 6200 ms in (5700
		// delay plus 500 duration), animSet starts the chip entrance.
		animSet(I4, 2, 0, 0, 0, 0, 0f, 1f, 1f, 1f, 1f, 1f, 500, fullScrollAnimationTime+500*4+2700);

		// Narration starts straight away and runs alongside the entrance animations rather than
		// after them.
		playAudio(1, "cbse_g10_s02_l09_t1_1");
		
		///**********************************************ANIMATION END************************************
		
	}
	
	
	/**
	 * Called after a slot has been chosen. It first locks every slot, then unlocks just the empty
	 * ones, so filled slots cannot be picked; the chosen slot is still empty and is unlocked
	 * again. Chips unlock only while a slot is held in In. All ten unlock before the first chip of
	 * a round is placed. After that, only chips still visible unlock, since placed chips are
	 * hidden.
	 */
	public void Inher()
	{	
		I1.setEnabled(false);
		I2.setEnabled(false);
		I3.setEnabled(false);
		I4.setEnabled(false);
		I5.setEnabled(false);
		Ac1.setEnabled(false);
		Ac2.setEnabled(false);
		Ac3.setEnabled(false);
		Ac4.setEnabled(false);
		Ac5.setEnabled(false);
		
        // After a Reset, the slots keep the white text colour set by grading, so the chosen slot's
        // colour goes back to #37474f here. Inher runs only from slot taps, after In has been
        // assigned, so In is set when this line runs.
        if(reset != 0)
		{
        	In.setTextColor(Color.parseColor("#37474f"));
		}	
        
		// Empty text marks an open slot throughout this class; the slot cases, Structure's guard
		// and Reset's clearing all rely on it.
		if(SpriteHelper.isTextEqual(I1, "")) I1.setEnabled(true);
		if(SpriteHelper.isTextEqual(I2, "")) I2.setEnabled(true);
		if(SpriteHelper.isTextEqual(I3, "")) I3.setEnabled(true);
		if(SpriteHelper.isTextEqual(I4, "")) I4.setEnabled(true);
		if(SpriteHelper.isTextEqual(I5, "")) I5.setEnabled(true);
		
		if(SpriteHelper.isTextEqual(Ac1, "")) Ac1.setEnabled(true);
		if(SpriteHelper.isTextEqual(Ac2, "")) Ac2.setEnabled(true);
		if(SpriteHelper.isTextEqual(Ac3, "")) Ac3.setEnabled(true);
		if(SpriteHelper.isTextEqual(Ac4, "")) Ac4.setEnabled(true);
		if(SpriteHelper.isTextEqual(Ac5, "")) Ac5.setEnabled(true);
		
			// Traits is null before the first chip of a round, when every chip is still on the
			// board.
			if(In != null && Traits == null){
				Earlobe.setEnabled(true);
				Bigeyes.setEnabled(true);
				Fingerssize.setEnabled(true);
				Dimples.setEnabled(true);
				Animallover.setEnabled(true);
				Hairlineshape.setEnabled(true);
				Bruises.setEnabled(true);
				Shorthair.setEnabled(true);
				Muscularbody.setEnabled(true);
				Painter.setEnabled(true);	
			}
			
			// Once a chip has been placed, visibility tells placed chips (INVISIBLE) from the ones
			// still left.
			if(In != null && Traits != null) {
				if(Earlobe.getVisibility() == View.VISIBLE) Earlobe.setEnabled(true);
				if(Bigeyes.getVisibility() == View.VISIBLE) Bigeyes.setEnabled(true);
				if(Fingerssize.getVisibility() == View.VISIBLE) Fingerssize.setEnabled(true);
				if(Dimples.getVisibility() == View.VISIBLE) Dimples.setEnabled(true);
				if(Animallover.getVisibility() == View.VISIBLE) Animallover.setEnabled(true);
				if(Hairlineshape.getVisibility() == View.VISIBLE) Hairlineshape.setEnabled(true);
				if(Bruises.getVisibility() == View.VISIBLE) Bruises.setEnabled(true);
				if(Shorthair.getVisibility() == View.VISIBLE) Shorthair.setEnabled(true);
				if(Muscularbody.getVisibility() == View.VISIBLE) Muscularbody.setEnabled(true);
				if(Painter.getVisibility() == View.VISIBLE) Painter.setEnabled(true);	
			}
		
	}
		
	
	/**
	 * Called after a chip is tapped. It locks every chip, and if a slot is held and still empty,
	 * it moves the chip's label into that slot and hides the chip. It then checks whether all ten
	 * chips are hidden. If so, the round is over: it snapshots the board and brings in Submit and
	 * Reset. Chips stay locked until the next slot tap runs Inher, which enforces the
	 * slot-then-chip order.
	 */
	public void Structure() 
	{
		// Locking every chip first means one chip can be placed per slot selection; the next
		// placement needs another slot tap.
		Earlobe.setEnabled(false);
		Bigeyes.setEnabled(false);
		Fingerssize.setEnabled(false);
		Dimples.setEnabled(false);
		Animallover.setEnabled(false);
		Hairlineshape.setEnabled(false);
		Bruises.setEnabled(false);
		Shorthair.setEnabled(false);
		Muscularbody.setEnabled(false);
		Painter.setEnabled(false);
		
		// The empty check on In keeps a chip tap from overwriting a slot that already holds text;
		// in that case the chip is not hidden.
		if(In != null && Traits != null && SpriteHelper.isTextEqual(In, ""))
		{
		// The slot takes the chip's text. Grading later reads it back from the slot, so this
		// copied text is exactly what gets compared with the answer keys.
		app.helpers.ViewHelper.copyText(Traits, In);		
		// INVISIBLE keeps the chip's space in the layout. This is the state that Inher and the
		// completion check below test to tell placed chips from open ones.
		Traits.setVisibility(View.INVISIBLE);
		Traits.setEnabled(false);
		
		// The same colour restore as in Inher, applied to the slot that has just received its
		// text.
		if(reset != 0)
		{
		    In.setTextColor(Color.parseColor("#37474f"));			
		}
		
		// Clears the selection highlight, so no slot looks chosen until the next slot tap repaints
		// one.
		I1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		I2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		I3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		I4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		I5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
		Ac5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
      }				
	
				
		// True only once each of the ten chips has been placed and hidden, which happens on the
		// tenth successful placement.
		if(Bigeyes.getVisibility() == View.INVISIBLE && Earlobe.getVisibility() == View.INVISIBLE && Fingerssize.getVisibility() == View.INVISIBLE && Dimples.getVisibility() == View.INVISIBLE &&
			Animallover.getVisibility() == View.INVISIBLE && Hairlineshape.getVisibility() == View.INVISIBLE && Bruises.getVisibility() == View.INVISIBLE && Shorthair.getVisibility() == View.INVISIBLE && Muscularbody.getVisibility() == View.INVISIBLE && Painter.getVisibility() == View.INVISIBLE)
		{									
		   // Locks the whole board while the buttons animate in, so no slot or chip can change
		   // after the snapshot below is taken.
		   I1.setEnabled(false); I2.setEnabled(false); I3.setEnabled(false); I4.setEnabled(false); I5.setEnabled(false);
		   Ac1.setEnabled(false); Ac2.setEnabled(false); Ac3.setEnabled(false); Ac4.setEnabled(false); Ac5.setEnabled(false);		
				
		   Earlobe.setEnabled(false);
		   Bigeyes.setEnabled(false);
		   Fingerssize.setEnabled(false);
		   Dimples.setEnabled(false);
		   Animallover.setEnabled(false);
		   Hairlineshape.setEnabled(false);
		   Bruises.setEnabled(false);
		   Shorthair.setEnabled(false);
		   Muscularbody.setEnabled(false);
		   Painter.setEnabled(false);

		   // Snapshot of the filled board in slot order. Submit uses it to grade and to put the
		   // learner's answer back after Show Answer has overwritten the slots.
		   TapInherited[0] = I1.getText().toString();
		   TapInherited[1] = I2.getText().toString();
		   TapInherited[2] = I3.getText().toString();
		   TapInherited[3] = I4.getText().toString();
		   TapInherited[4] = I5.getText().toString();
		   TapAcquired[0] = Ac1.getText().toString();
		   TapAcquired[1] = Ac2.getText().toString();
		   TapAcquired[2] = Ac3.getText().toString();
		   TapAcquired[3] = Ac4.getText().toString();
		   TapAcquired[4] = Ac5.getText().toString();
			   
	       // Both buttons fade and scale in from 0 after a 500 ms delay. Reset's step 5 unlocks
	       // both when it ends, about 1000 ms after this call.
	       animSet(Submit, 4, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 500);
		   animSet(Reset, 5, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 500);
		}
	}
	
	
	 /**
	  * Animates a view's alpha, translationX, translationY, scaleX and scaleY from the From values
	  * to the To values over duration ms, after a delay of startTime ms, and makes the view
	  * visible at once. The step code picks what happens when the scaleY animation ends: 2 starts
	  * the chip entrance, 3 and 15 unlock all ten slots, 5 unlocks Submit and Reset, and other
	  * codes such as 1 and 4 do nothing.
	  */
	 public void animSet(final View v, final int step, final int xFrom, final int xTo, final int yFrom, final int yTo, float alphaFrom, float alphaTo, 
				float sclXFrom, float sclXTo ,float sclYFrom, float sclYTo, int duration, int startTime) {
			ObjectAnimator objAnimY;    
			ObjectAnimator objAnimX;
			ObjectAnimator objSclYAnim;
			ObjectAnimator objSclXAnim;
			ObjectAnimator objFadeAnim;    
			
			// The set plays the five animators together; each one carries the same duration and
			// start delay, so all five property changes begin and end in step.
			AnimatorSet s = new AnimatorSet();
			
			// The fade animator is built here directly with ObjectAnimator; the other four come
			// from ViewHelper.animateFloatProperty with the same duration and delay.
			objFadeAnim = ObjectAnimator.ofFloat(v, "alpha", alphaFrom, alphaTo);
			objFadeAnim.setDuration(duration);  
			objFadeAnim.setStartDelay(startTime);
			objFadeAnim.start();
			
			// The translation values arrive as ints and are widened into two-value float arrays:
			// start and end.
			objAnimY = ViewHelper.animateFloatProperty(v, "translationY", new float[]{yFrom, yTo}, duration, startTime);
			
			objAnimX = ViewHelper.animateFloatProperty(v, "translationX", new float[]{xFrom, xTo}, duration, startTime);

			
			objSclXAnim = ViewHelper.animateFloatProperty(v, "scaleX", new float[]{sclXFrom, sclXTo}, duration, startTime);

			
			objSclYAnim = ViewHelper.animateFloatProperty(v, "scaleY", new float[]{sclYFrom, sclYTo}, duration, startTime);
			// Only the scaleY animator carries the listener, so the step action runs once per
			// animSet call, when that animator ends.
			objSclYAnim.addListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					
					// Chip entrance, timed from the end of I4's animation. Chips pop in from scale
					// 0 and alpha 0, 300 ms apart, with delays from 500 ms to 3200 ms. Shorthair
					// goes last with step 3, so its end, about 3700 ms later (3200 delay plus 500
					// duration), unlocks the slots.
					if(step == 2)
					{
						animSet(Dimples, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 500);
						animSet(Bigeyes, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 800);
						animSet(Bruises, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 1100);
						animSet(Hairlineshape, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 1400);
						animSet(Muscularbody, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 1700);
						animSet(Painter, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 2000);
						animSet(Earlobe, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 2300);
						animSet(Animallover, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 2600);
						animSet(Fingerssize, 1, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 2900);
						animSet(Shorthair, 3, 0, 0, 0, 0, 0f, 1f, 0f, 1f, 0f, 1f, 500, 3200);
					}
					
					// Step 3 comes from the first entrance and step 15 from Reset's replay; both
					// leave the board ready for a slot tap. Chips stay locked here, because only
					// Inher unlocks them.
					if(step == 3 || step == 15)
					{	
						I1.setEnabled(true);
						I2.setEnabled(true);
						I3.setEnabled(true);
						I4.setEnabled(true);
						I5.setEnabled(true);
						Ac1.setEnabled(true);
						Ac2.setEnabled(true);
						Ac3.setEnabled(true);
						Ac4.setEnabled(true);
						Ac5.setEnabled(true);
					}
					
					// Step 5 comes from Reset's completion animation started in Structure, so the
					// buttons can be tapped only once both have fully appeared.
					if(step == 5)
					{
						Submit.setEnabled(true);
						Reset.setEnabled(true);
					}
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
				}
					
			});
			
			s.playTogether(objFadeAnim,objAnimY,objAnimX, objSclXAnim, objSclYAnim);
			s.start();
			// Visibility is set as soon as the animation is scheduled, not when its delay runs
			// out. This is what brings chips hidden by Structure back when Reset replays their
			// animation.
			v.setVisibility(View.VISIBLE);
		}

		
		/**
		 * Dispatches on view id. Slot cases mark a chosen empty slot and call Inher. Chip cases
		 * record the chip and call Structure. Reset and Submit handle the end of the round. The
		 * sound effect plays first, for every tap that reaches this method.
		 */
		@Override
		public void onClick(View v) {
			
			int viewId = v.getId();
			
			MediaHelper.playSfx();
			
			switch (viewId) {
				
			  // I1's break sits outside its if, so a tap on a filled I1 ends the switch here with
			  // nothing changed beyond the sound.
			  case R.id.I1:				
							
				// Only an empty slot can be chosen. The chosen slot gets the grey second colour
				// and the other nine are reset to white, so at most one slot looks selected.
				if(SpriteHelper.isTextEqual(I1, ""))
				{
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));						
					// Structure reads In as the target of the next chip. The disable here is
					// undone by Inher, which unlocks every empty slot, this one included.
					In = I1;
					In.setEnabled(false);
					inherited++;
					Inher();
				}
				
				break;
			
			// From here on, a slot that is already filled falls through to the next case
			case R.id.I2:				
				
				// The same selection steps as I1, applied to the second inherited slot.
				if(SpriteHelper.isTextEqual(I2, ""))
				{
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					In = I2;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			case R.id.I3:	
				
				if(SpriteHelper.isTextEqual(I3, ""))
				{
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));	
					In = I3;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			case R.id.I4:
				
				if(SpriteHelper.isTextEqual(I4, ""))
				{
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));	
					In = I4;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			case R.id.I5:	
				
				if(SpriteHelper.isTextEqual(I5, ""))
				{
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));	
					In = I5;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			// Acquired slots follow the same selection steps. In may hold any of the ten slots,
			// and Structure does not check which column it belongs to; the column matters only at
			// grading.
			case R.id.Ac1:				
				
				if(SpriteHelper.isTextEqual(Ac1, ""))
				{
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					In = Ac1;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			case R.id.Ac2:				
				
				if(SpriteHelper.isTextEqual(Ac2, ""))
				{
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					In = Ac2;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			case R.id.Ac3:	
				
				if(SpriteHelper.isTextEqual(Ac3, ""))
				{
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));	
					In = Ac3;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			case R.id.Ac4:
				
				if(SpriteHelper.isTextEqual(Ac4, ""))
				{
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));	
					In = Ac4;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			case R.id.Ac5:	
				
				if(SpriteHelper.isTextEqual(Ac5, ""))
				{
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					In = Ac5;
					In.setEnabled(false); 
					inherited++;
					Inher();
					break;
				}
				
			// Chip taps. Each case paints the chip grey in both colours, records it in Traits, and
			// runs Structure, which does the placing and hiding.
			case R.id.Earlobe:
					
				MediaHelper.applyBackground(Earlobe, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Earlobe;
				// Structure disables every chip at its start, so whether a case disables Traits
				// before or after the call, as Bigeyes and Muscularbody do, gives the same result.
				Structure();							
				Traits.setEnabled(false);	
				p1++;
									
				break;
			case R.id.Bigeyes:
				
				MediaHelper.applyBackground(Bigeyes, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Bigeyes;
				Traits.setEnabled(false);
				Structure();
				p1++;
				
				
				break;				
			case R.id.Fingerssize:
				
				MediaHelper.applyBackground(Fingerssize, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Fingerssize;
				Structure();							
				Traits.setEnabled(false);	
				p1++;
										
				break;	
			case R.id.Dimples:
				
				MediaHelper.applyBackground(Dimples, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Dimples;
				Structure();							
				Traits.setEnabled(false);	
				p1++;
										
				break;	
			case R.id.Animallover:
				
				MediaHelper.applyBackground(Animallover, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Animallover;
				Structure();							
				Traits.setEnabled(false);	
				p1++;
										
				break;	
			case R.id.Hairlineshape:
				
				MediaHelper.applyBackground(Hairlineshape, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Hairlineshape;
				Structure();							
				Traits.setEnabled(false);	
				p1++;
										
				break;	
			case R.id.Bruises:
				
				MediaHelper.applyBackground(Bruises, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Bruises;
				Structure();							
				Traits.setEnabled(false);	
				p1++;
										
				break;	
			case R.id.Shorthair:
				
				MediaHelper.applyBackground(Shorthair, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Shorthair;
				Structure();							
				Traits.setEnabled(false);	
				p1++;
										
				break;	
			case R.id.Muscularbody:
				
				MediaHelper.applyBackground(Muscularbody, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Muscularbody;
				Traits.setEnabled(false);
				Structure();
				p1++;
				
				
				break;		
			case R.id.Painter:
				
				MediaHelper.applyBackground(Painter, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#78909c", MkWidgetUtil.getDpAsPerResolutionX(47)));					
				Traits = Painter;
				Structure();							
				Traits.setEnabled(false);	
				p1++;
										
				break;	
				
			// Clears the board for another attempt. The snapshot arrays are left as they are until
			// the next full board overwrites them, and Submit stays locked until then.
			case R.id.Reset:
				
				MediaHelper.applyBackground(Submit, MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ed145b", MkWidgetUtil.getDpAsPerResolutionX(50)));
				// When the label is not the literal Reset, everything below is skipped and only
				// Submit's repaint above takes effect.
				if(Reset.getText().equals("Reset"))
				{
					
					MediaHelper.applyBackground(Reset, MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ed145b", MkWidgetUtil.getDpAsPerResolutionX(50)));
						
					// Emptying the slots makes them choosable again, since Inher and the slot
					// cases test for empty text.
					I1.setText("");
					I2.setText("");
					I3.setText("");
					I4.setText("");
					I5.setText("");
					Ac1.setText("");
					Ac2.setText("");
					Ac3.setText("");
					Ac4.setText("");
					Ac5.setText("");
					
					// Alpha 0 hides the two buttons, and Submit is disabled. They come back through
					// Structure's completion animation when the board is full again.
					Submit.setAlpha(0f);
					Submit.setEnabled(false);
					Reset.setAlpha(0f);
					
					// Replays the chip animation with alpha and scale held at 1. The visible
					// change is that animSet makes the hidden chips visible again at once, and
					// Shorthair's step 15 unlocks the slots about 1000 ms later (500 delay plus
					// 500 duration).
					animSet(Dimples, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Bigeyes, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Bruises, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Hairlineshape, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Muscularbody, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Painter, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Earlobe, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Animallover, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Fingerssize, 1, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					animSet(Shorthair, 15, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				    
					// Dropping both references sends Inher back to its first-chip branch, where
					// every chip unlocks after the next slot tap.
					In = null;
					Traits = null;
					
					// Repaints every slot and chip in its starting colours, removing the green and
					// red grading fills, the slot highlight, and the grey of placed chips.
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#13F9F4", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Earlobe, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Bigeyes, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Fingerssize, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Dimples, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Animallover, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Hairlineshape, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Bruises, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Shorthair, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Muscularbody, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					MediaHelper.applyBackground(Painter, MediaHelper.createColoredRoundButtonDrawable("#78909c", "#ffffff", MkWidgetUtil.getDpAsPerResolutionX(47)));
					
					// The Submit case switches on this label, so it must be set back to Submit for
					// the next full board to be graded rather than shown the key.
					Submit.setText("Submit");
					// Non-zero from now on, so slots refilled after this get their dark text
					// colour back in Inher and Structure.
					reset++;
				}
				
			 break;
			
			
			// The label drives a two-state toggle: Submit or My Answer grades the learner's board,
			// and Show Answer writes the key.
			case R.id.Submit:
				
				Submit.setEnabled(true);
				MediaHelper.applyBackground(Submit, MediaHelper.createColoredRoundButtonDrawable("#13F9F4","#ed145b", MkWidgetUtil.getDpAsPerResolutionX(50)));
				// My Answer is the label set by the Show Answer branch, so a further tap returns
				// to the learner's graded board.
				if(SpriteHelper.isTextEqual(Submit, "Submit") || SpriteHelper.isTextEqual(Submit, "My\nAnswer"))
				{
					// Reset stays shown and enabled while grading, so the graded board can be
					// cleared.
					Reset.setEnabled(true);
					Reset.setAlpha(1f);
					
					// The slide to the right by 70 scaled units happens on the first grading only.
					// submit is never lowered, even by Reset, so later rounds keep the button
					// where it ended up.
					if(submit == 0)
					{				
					 animSet(Submit, 4, 0, MkWidgetUtil.getDpAsPerResolutionX(70), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
					 submit++;
					}
					// The label changes before grading, so the next tap takes the Show Answer
					// branch.
					Submit.setText("Show Answer");
				    // Restores the learner's board from the snapshot. This matters when returning
				    // from the answer key; on the first grading the slot texts already match the
				    // snapshot.
				    I1.setText(TapInherited[0]);
				    I2.setText(TapInherited[1]);
				    I3.setText(TapInherited[2]);
				    I4.setText(TapInherited[3]);
					I5.setText(TapInherited[4]);
				    Ac1.setText(TapAcquired[0]);
				    Ac2.setText(TapAcquired[1]);
				    Ac3.setText(TapAcquired[2]);
				    Ac4.setText(TapAcquired[3]);
				    Ac5.setText(TapAcquired[4]);
				
				    if(h1 == 0){
					 I1.setTextColor(Color.parseColor("#ffffff"));
					 if(TapInherited[0].equals(AnswerInheritedTraits[0]) || TapInherited[0].equals(AnswerInheritedTraits[1]) || TapInherited[0].equals(AnswerInheritedTraits[2]) || TapInherited[0].equals(AnswerInheritedTraits[3]) || TapInherited[0].equals(AnswerInheritedTraits[4]))
					 MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					 else
					 MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));		
				    }
				
				    if(h2 == 0){
				    I2.setTextColor(Color.parseColor("#ffffff"));	
					 if(TapInherited[1].equals(AnswerInheritedTraits[0]) || TapInherited[1].equals(AnswerInheritedTraits[1]) || TapInherited[1].equals(AnswerInheritedTraits[2]) || TapInherited[1].equals(AnswerInheritedTraits[3]) || TapInherited[1].equals(AnswerInheritedTraits[4]))
					  MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					else  
					  MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));	
				    }
				    
				    if(h3 == 0){
				     I3.setTextColor(Color.parseColor("#ffffff"));	   
					 if(TapInherited[2].equals(AnswerInheritedTraits[0]) || TapInherited[2].equals(AnswerInheritedTraits[1]) || TapInherited[2].equals(AnswerInheritedTraits[2]) || TapInherited[2].equals(AnswerInheritedTraits[3]) || TapInherited[2].equals(AnswerInheritedTraits[4]))
					 MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					else  
					 MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));	
				    }
				    if(h4 == 0){
				     I4.setTextColor(Color.parseColor("#ffffff"));	   
					 if(TapInherited[3].equals(AnswerInheritedTraits[0]) || TapInherited[3].equals(AnswerInheritedTraits[1]) || TapInherited[3].equals(AnswerInheritedTraits[2]) || TapInherited[3].equals(AnswerInheritedTraits[3]) || TapInherited[3].equals(AnswerInheritedTraits[4]))
					 MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					else  
					 MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));	
				    }
				    if(h5 == 0){
				    I5.setTextColor(Color.parseColor("#ffffff"));	    
					 if(TapInherited[4].equals(AnswerInheritedTraits[0]) || TapInherited[4].equals(AnswerInheritedTraits[1]) || TapInherited[4].equals(AnswerInheritedTraits[2]) || TapInherited[4].equals(AnswerInheritedTraits[3]) || TapInherited[4].equals(AnswerInheritedTraits[4]))
					  MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));		
					 else
					  MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));	
				    }
				
				    // Acquired slots are graded the same way against AnswerAcquiredTraits; for
				    // example, Painter in Ac2 is green and Dimples in Ac2 is red.
				    if(c1 == 0){
				     Ac1.setTextColor(Color.parseColor("#ffffff"));
					 if(TapAcquired[0].equals(AnswerAcquiredTraits[0]) || TapAcquired[0].equals(AnswerAcquiredTraits[1]) || TapAcquired[0].equals(AnswerAcquiredTraits[2]) || TapAcquired[0].equals(AnswerAcquiredTraits[3]) || TapAcquired[0].equals(AnswerAcquiredTraits[4]))
					  MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					 else  
					  MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));
				    }
				    
				    if(c2 == 0){
				    Ac2.setTextColor(Color.parseColor("#ffffff"));	    
					 if(TapAcquired[1].equals(AnswerAcquiredTraits[0]) || TapAcquired[1].equals(AnswerAcquiredTraits[1]) || TapAcquired[1].equals(AnswerAcquiredTraits[2]) || TapAcquired[1].equals(AnswerAcquiredTraits[3]) || TapAcquired[1].equals(AnswerAcquiredTraits[4]))
					  MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					 else  
					  MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));
				    }
				    
				    if(c3 == 0){
				    Ac3.setTextColor(Color.parseColor("#ffffff"));      
					 if(TapAcquired[2].equals(AnswerAcquiredTraits[0]) || TapAcquired[2].equals(AnswerAcquiredTraits[1]) || TapAcquired[2].equals(AnswerAcquiredTraits[2]) || TapAcquired[2].equals(AnswerAcquiredTraits[3]) || TapAcquired[2].equals(AnswerAcquiredTraits[4]))
					  MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					 else
					  MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));
				    }
				    
				    if(c4 == 0){ 
				    Ac4.setTextColor(Color.parseColor("#ffffff"));       
					 if(TapAcquired[3].equals(AnswerAcquiredTraits[0]) || TapAcquired[3].equals(AnswerAcquiredTraits[1]) || TapAcquired[3].equals(AnswerAcquiredTraits[2]) || TapAcquired[3].equals(AnswerAcquiredTraits[3]) || TapAcquired[3].equals(AnswerAcquiredTraits[4]))
					  MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					 else
					  MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));
				    }
				    
				    if(c5 == 0){ 
				    Ac5.setTextColor(Color.parseColor("#ffffff"));      
					 if(TapAcquired[4].equals(AnswerAcquiredTraits[0]) || TapAcquired[4].equals(AnswerAcquiredTraits[1]) || TapAcquired[4].equals(AnswerAcquiredTraits[2]) || TapAcquired[4].equals(AnswerAcquiredTraits[3]) || TapAcquired[4].equals(AnswerAcquiredTraits[4]))
					  MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));
					 else
					  MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#FF001B", "#FF001B", MkWidgetUtil.getDpAsPerResolutionX(47)));
				    }
				}
				else if(Submit.getText().equals("Show Answer"))
				{
					
				    // Show Answer overwrites the slots with both keys in array order and paints
				    // all ten green, keeping the white text from grading. The learner's placements
				    // survive only in the snapshot arrays.
				    I1.setText(AnswerInheritedTraits[0]);   
					I2.setText(AnswerInheritedTraits[1]);   
					I3.setText(AnswerInheritedTraits[2]);   
					I4.setText(AnswerInheritedTraits[3]);   
					I5.setText(AnswerInheritedTraits[4]);   
					
					Ac1.setText(AnswerAcquiredTraits[0]);   
					Ac2.setText(AnswerAcquiredTraits[1]);   
					Ac3.setText(AnswerAcquiredTraits[2]);   
					Ac4.setText(AnswerAcquiredTraits[3]);   
					Ac5.setText(AnswerAcquiredTraits[4]); 
					
					MediaHelper.applyBackground(I1, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(I2, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(I3, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(I4, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(I5, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(Ac1, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(Ac2, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(Ac3, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(Ac4, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					MediaHelper.applyBackground(Ac5, MediaHelper.createColoredRoundButtonDrawable("#079c0d", "#079c0d", MkWidgetUtil.getDpAsPerResolutionX(47)));					
					// The new label sends the next tap back through the grading branch, which
					// restores and recolours the learner's board.
					Submit.setText("My\nAnswer");	
								
				}
							  
				break;
				
			
		default:
			break;
		}
	}
		
	
	/**
	 * Plays the named clip through MediaHelper.playMusic. The completion listener releases the
	 * MediaPlayer passed to it, so the player for each clip is freed once playback finishes.
	 */
	public void playAudio(int type, String aSrc) {
		MediaHelper.playMusic(aSrc, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				mp.release();
				
			}
		});		
	}
	
}
