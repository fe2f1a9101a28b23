/*
 * Builds a drag-and-drop ordering exercise. Three TextViews receive three lines of text in a
 * shuffled order in which no line starts in its own slot, and the learner swaps lines until each
 * view holds its matching line. The constructor inflates the layout and calls loadContainer, which
 * starts the pop-in animations, attaches the listeners and deals out the text. A finger-down or
 * long-press stores the pressed view's text in dragtext, and a long-press starts a drag with that
 * view as local state. MyDragListener swaps the two texts on a drop, locks each view that now
 * matches CorrectAnswer, and plays a closing sound once all three are locked.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l14.t03.sc14;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util2.MediaHelper;

public class CustomView extends MSView{
    public RelativeLayout rootContainer;
    /**
     * Text of the view last pressed or long-pressed; a drop writes it into the target view.
     */
    public String dragtext = "";
    /**
     * Text the drop target held before the swap; it is written back into the dragged view.
     */
    public String droptext = "";

    /**
     * Entry n is the line TextView n must show to be locked; loadContainer overwrites these
     * placeholders.
     */
    public String[] CorrectAnswer = {"CorrectText1","CorrectText2","CorrectText3"};

    /**
     * Working copy of the same three lines, shuffled in place to choose the starting order.
     */
    public String[] Arrangement = {"TextLine1","TextLine2","TextLine3"};

    /**
     * Per-view lock flags: 0 until that view first matches its answer, then 1, so each view is
     * counted once.
     */
    public int ValText1=0;
    public int ValText2=0;
    public int ValText3=0;
    /**
     * Count of locked views, from 0 to 3; the closing sound plays when it reaches 3.
     */
    public int dropCount=0;
    public int i;

    public TextView Text1, Text2, Text3;
    /**
     * The layout must be inflated and added before loadContainer runs, because its findViewById
     * lookups search this view's children.
     */
    public CustomView(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) layoutInflater.inflate(
                R.layout.activity_source_of_energy2, null);
        this.addView(rootContainer);
        loadContainer();

        // On screen destroy, tears down this view's resources and releases MediaHelper's main
        // player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            @Override
            public void onScreenDestroy()
            {
                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();

    }

    private void loadContainer()
    {
        Text1 = (TextView)findViewById(R.id.Text1);
        Text2 = (TextView)findViewById(R.id.Text2);
        Text3 = (TextView)findViewById(R.id.Text3);

        // Dragging is only enabled once the voice-over has finished
        MediaHelper.playMusic("cbse_g10_s02_l14_vo1_sfx", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                Text1.setOnLongClickListener(new MyTouchListener());
                Text2.setOnLongClickListener(new MyTouchListener());
                Text3.setOnLongClickListener(new MyTouchListener());
            }
        });

        // Start offsets of 200, 700 and 1200 ms with 500 ms durations make each line finish
        // growing just as the next one starts.
        animSetScale(Text1,0,1,0.5f,0.5f,500,200);
        animSetScale(Text2,0,1,0.5f,0.5f,500,700);
        animSetScale(Text3,0,1,0.5f,0.5f,500,1200);

        // Touch listeners record the text on finger-down; drag listeners make every line a drop
        // target, including the line being dragged.
        Text1.setOnTouchListener(new OnTouchListener());
        Text2.setOnTouchListener(new OnTouchListener());
        Text3.setOnTouchListener(new OnTouchListener());
        Text1.setOnDragListener(new MyDragListener());
        Text2.setOnDragListener(new MyDragListener());
        Text3.setOnDragListener(new MyDragListener());

        // Both arrays get the same three lines, so equals() checks between them decide which slots
        // are correct.
        Arrangement[0] = "Hot water from the surface of the ocean is used\n" +
                "to boil liquids such as ammonia which have\n" +
                "a low boiling point.";
        Arrangement[1] = "The steam of ammonia spins the turbine to\n" +
                "generate electricity which is transmitted\n" +
                "through an underwater cable.";
        Arrangement[2] = "Cold water from deeper in the ocean is pumped\n" +
                "up to cool down and convert ammonia\n" +
                "gas back to liquid ammonia.";



        CorrectAnswer[0] = "Hot water from the surface of the ocean is used\n" +
                "to boil liquids such as ammonia which have\n" +
                "a low boiling point.";
        CorrectAnswer[1] = "The steam of ammonia spins the turbine to\n" +
                "generate electricity which is transmitted\n" +
                "through an underwater cable.";
        CorrectAnswer[2] = "Cold water from deeper in the ocean is pumped\n" +
                "up to cool down and convert ammonia\n" +
                "gas back to liquid ammonia.";


        List list = Collections.singletonList(Arrangement[0]);
        boolean canCheck = list.contains("Hot water from the surface of the ocean is used\nto boil liquids such as ammonia which have<br/>a low boiling point.");


        List list1 = Collections.singletonList(CorrectAnswer[0]);
        boolean canCheck1 = list1.contains("Hot water from the surface of the ocean is used\n" +
                "to boil liquids such as ammonia which have\n" +
                "a low boiling point.");



        // Arrays.asList is backed by Arrangement, so the shuffle reorders the array itself.
        Collections.shuffle(Arrays.asList(Arrangement));

        // A slot whose shuffled line is already wrong is shown as it is; a slot holding its own
        // line is left unset here and filled by the branches below.
        if (!Arrangement[0].equals(CorrectAnswer[0])) {

            Text1.setText(Arrangement[0]);
        }
        if (!Arrangement[1].equals(CorrectAnswer[1])) {

            Text2.setText(Arrangement[1]);

        }
        if (!Arrangement[2].equals(CorrectAnswer[2])) {

            Text3.setText(Arrangement[2]);

        }

        // Rearrange so the lines do not start out in the correct order
        if (Arrangement[0].equals(CorrectAnswer[0])&&Arrangement[1].equals(CorrectAnswer[1])&&Arrangement[2].equals(CorrectAnswer[2]))
        {

            Text1.setText(Arrangement[1]);

            Text2.setText(Arrangement[2]);

            Text3.setText(Arrangement[0]);


        }
        else if (!Arrangement[0].equals(CorrectAnswer[0])&&!Arrangement[1].equals(CorrectAnswer[1])){
            // Only the third slot matched, so the first two lines came out swapped; for example
            // [line2, line1, line3] becomes Text1=line3, Text2=line1, Text3=line2. If no slot
            // matched, the texts set above are already all wrong and the method ends.
            if (Arrangement[2].equals(CorrectAnswer[2])) {

                Text1.setText(Arrangement[2]);

                Text3.setText(Arrangement[0]);


            }
            else return;
        }
        else{
            // Exactly one of the first two slots matched and the other two lines are swapped; for
            // example [line1, line3, line2] ends as Text1=line3, Text2=line1, Text3=line2, so no
            // line is in place.
            Text1.setText(Arrangement[1]);

            Text2.setText(Arrangement[0]);



        }
    }

    /**
     * Grows v from zero to full size about its own centre, starting delay ms after the call and
     * lasting duration ms; because fill-after is off, the view is left at its normal size
     * afterwards.
     */
    public void animSetScale(View v, float pStart, float pEnd, float px, float py, int duration, int delay){
        Animation anim = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setStartOffset(delay);
        anim.setFillAfter(false);

        v.startAnimation(anim);
    }

    /**
     * Records the pressed line's text and highlights the line on finger-down.
     */
    public final class OnTouchListener implements View.OnTouchListener {

        private OnTouchListener() {}

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                TextView dragText  = (TextView) view;
                dragtext= dragText.getText().toString();
                view.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#ffffff", 0f));

            }

            // Returning false leaves the event unconsumed, so the view's own handling still runs
            // and a long-press can start the drag.
            return false;
        }
    }

    /**
     * Handles a drop on a line: it swaps the texts of the two views and then checks every view
     * against its answer.
     */
    public class MyDragListener implements View.OnDragListener


    {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();

            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    // Swap the texts of the dragged and the target view
                    TextView dropTxt = (TextView)v;
                    droptext  = dropTxt.getText().toString();

                    // The local state is the view that onLongClick passed to startDragWithShadow,
                    // which is the dragged line.
                    View view = (View) event.getLocalState();
                    ViewGroup owner = (ViewGroup) view.getParent();
                    // Removing the dragged view and adding it back moves it to the end of its
                    // parent's child list.
                    owner.removeView(view);
                    owner.addView(view);

                    // Dropping a line on itself leaves it unchanged, because dragtext and droptext
                    // are then the same string.
                    dropTxt.setText(dragtext);
                       TextView dragTxt  = (TextView) view;
                       dragTxt.setText(droptext);
                       view.setVisibility(View.VISIBLE);

                       String droptext1=Text1.getText().toString();
                       String droptext2=Text2.getText().toString();
                       String droptext3=Text3.getText().toString();


                    for (i = 0; i < 3; i++)
                    {

                        String Correct=CorrectAnswer[i];

                    }

                    // Lock each line once it is in its correct place
                    if (Text1.getText().toString().equals(CorrectAnswer[0]))
                    {
                    // The flag stops a view that stays correct from being counted again on later
                    // drops.
                    if (ValText1==0)
                    {



                        Text1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                        // A disabled view no longer passes touches to its listeners, so a locked
                        // line cannot be picked up again.
                        Text1.setEnabled(false);

                        Text1.setTextColor(Color.WHITE);

                        ValText1=1;

                        view.setVisibility(View.VISIBLE);

                        dropCount++;

                    }

                    }

                    if (Text2.getText().toString().equals(CorrectAnswer[1]))
                    {
                        if (ValText2==0)
                        {



                        Text2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                        Text2.setEnabled(false);


                        Text2.setTextColor(Color.WHITE);

                            ValText2=1;

                            dropCount++;

                        }
                    }

                    if (Text3.getText().toString().equals(CorrectAnswer[2]))
                    {
                        if (ValText3==0)
                        {

                        Text3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#3bb9ff", "#067009", 0f));
                        Text3.setEnabled(false);

                        Text3.setTextColor(Color.WHITE);

                            ValText3=1;

                            dropCount++;

                        }
                    }

                    // Each flag adds at most once, so dropCount is 3 only when all three views are
                    // locked.
                    if (dropCount==3)
                    {


                        MediaHelper.playAudio("cbse_g10_s02_l14_WellDone");



                    }



                    break;
                    default:
                        break;
                }
            // Returning true for every event, including the drag start, keeps this view receiving
            // the later events of the drag, among them the drop.
            return true;
        }
    }



    /**
     * Installed only after the voice-over completes; it records the text and begins a drag whose
     * local state is the pressed view itself.
     */
    public final class MyTouchListener implements View.OnLongClickListener {

        private MyTouchListener() {}

        @Override
        public boolean onLongClick(View v) {

             TextView dragText  = (TextView) v;
             dragtext= dragText.getText().toString();
			 
             // The clip data is empty because the drop handler reads dragtext and the local state
             // instead.
             ViewHelper.startDragWithShadow(v, ClipData.newPlainText("", ""), v, 0);
            return true;
        }
    }









}
