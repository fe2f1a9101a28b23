/*
 * Runs a pH-reading exercise. After a box is tapped, dragging the knob across the track turns its
 * raw X into a reading from 0 to 14, which is shown in knobTxt and checked by evaluate against
 * that box's target value or range. evaluate swaps the knob image according to how close the
 * reading is and, on a hit, writes the target into the box's label. onTouch and evaluate share
 * state through value, boxNo and touchKnob. Nothing responds to touch until the intro audio
 * finishes, and a screen destroy releases the main player and disposes the view.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc11;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Locale;

import app.util2.MediaHelper;

public class CustomView_l02_t4_01 extends MSView implements View.OnTouchListener{
    /**
     * Order matters: boxLay[i] comes from boxIds[i], and boxNo n selects boxLay[n-1] in the move
     * handler.
     */
    public int[] boxIds={R.id.box1,R.id.box2,R.id.box3,R.id.box4,
            R.id.box5,R.id.box6,R.id.box7,R.id.box8};
    public LayoutInflater inflator;
    public Context mContext;
    public RelativeLayout rootcontainer, knobImg;
    public RelativeLayout[] boxLay;

    public TextView knobTxt;
    public int interval;
    /**
     * Clamp limits for the raw touch X; the reading is scaled over minX..maxX.
     */
    public int minX, maxX=0;
    /**
     * Last reading, formatted with one decimal in US locale so evaluate can parse it back.
     */
    public String value="0";
    public int boxNo=1,val2_factor;
    public boolean touchKnob=false;
    public LinearLayout  knobLay;
    public float leftMargin=0f,rightMargin=0f,exactValue;
    public CustomView_l02_t4_01(final Context context) {
        super(context);
        this.mContext = context;

        maxX=MkWidgetUtil.getDpAsPerResolutionX(930);
        minX=MkWidgetUtil.getDpAsPerResolutionX(85);

        inflator = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l02_t4_01, null);
        addView(rootcontainer);

        knobTxt=(TextView) findViewById(R.id.knobTxt);
        knobImg=(RelativeLayout) findViewById(R.id.knobImgLay);
         interval = ((maxX-minX)/14) - MkWidgetUtil.getDpAsPerResolutionX(knobImg.getWidth());
        val2_factor=10;
        interval=interval/val2_factor;

        boxLay = new RelativeLayout[boxIds.length];

        // The loop has no increment of its own; i advances to the index returned by
        // setGradientBackgroundAndNextIndex.
        for(int i = 0; i < boxIds.length; ) {
            boxLay[i] = (RelativeLayout)findViewById(boxIds[i]);
            i = androidx.recyclerview.widget.StyleHelper.setGradientBackgroundAndNextIndex("#99e5db", "#00bfa5", 0f, boxLay[i], i, 1);
        }

        knobLay=(LinearLayout) findViewById(R.id.knobLay);
        
        // Touch listeners are attached only when the clip finishes, so neither the boxes nor the
        // knob respond while it plays.
        MediaHelper.playMusic("cbse_g10_s02_l02_t4_01",new MediaPlayer.OnCompletionListener()
		 {

			@Override
			public void onCompletion(MediaPlayer mp) {
				knobLay.setOnTouchListener(CustomView_l02_t4_01.this);
				for(int i = 0; i < boxIds.length; i++) {
					
		            boxLay[i].setOnTouchListener(CustomView_l02_t4_01.this);
		        }
			}
		});
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });
        MediaHelper.triggerRedraw();

    }


   
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(view==knobLay){
            // touchKnob turns true on the first release over a box and is never reset, so the knob
            // stays inert until a box is chosen.
            if(touchKnob){
                int X = (int) event.getRawX();

                switch ( event.getAction () ) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if(X>maxX) X=maxX;
                        if(X<minX) X=minX;
                        // Placing x at X minus the width keeps the knob's right edge under the
                        // finger; zero duration makes the move immediate.
                        view.animate()
                                .x(X-view.getWidth())
                                .setDuration(0l)
                                .start();

                        int val2=(X-minX)/interval;
                        value=String.valueOf(val2/val2_factor+"."+(val2>=val2_factor?val2%val2_factor:val2));
                        // map the knob position onto the pH scale 0-14
                        float reading=(float)((X-minX)*14)/(maxX-minX);

                        // Example with minX 85 and maxX 930: X 507 gives 422*14/845 = 6.99, stored
                        // as "7.0"; the clamps make the ends 0.0 and 14.0.
                        value=String.format(Locale.US, "%.1f", reading);
                        knobTxt.setText(String.format("%.1f", reading));

                        // A second argument of 0 marks a box with a single target value rather
                        // than a range.
                        switch (boxNo) {
                            case 1:
                                evaluate(7.4f,0f,boxLay[0]);
                                break;
                            case 2:
                                evaluate(7.35f,7.45f,boxLay[1]);
                                break;
                            case 3:
                                evaluate(6.5f,9.0f,boxLay[2]);
                                break;
                            case 4:
                                evaluate(7f,0f,boxLay[3]);
                                break;
                            case 5:
                                evaluate(7.5f,8.4f,boxLay[4]);
                                break;
                            case 6:
                                evaluate(5.6f,0f,boxLay[5]);
                                break;
                            case 7:
                                evaluate(6.3f,12.5f,boxLay[6]);
                                break;
                            case 8:
                                evaluate(7.5f,0f,boxLay[7]);
                                break;
                        }

                    default:
                        break;
                }

            }
        }
        else{

            // Each event on a box resets every box to the base colour before the touched one is
            // restyled, and the knob reset and sound run for every event, whether down, move or
            // up.
            for(View fillLayout : boxLay){
                fillLayout.setBackgroundColor(Color.parseColor("#00bfa5"));
                if(view==fillLayout){
                    // reset the knob for the newly selected box
                    knobLay.animate().x(minX-knobLay.getWidth())
                            .setDuration(0l)
                            .start();
                    knobImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_01c")));
                    knobTxt.setText("0");

                    MediaHelper.playSfx();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            view.setBackgroundColor(Color.parseColor("#99e5db"));
                            break;
                        // Release selects the box: red highlight, knob enabled, and boxNo set from
                        // the view id.
                        case MotionEvent.ACTION_UP:
                            view.setBackgroundColor(Color.parseColor("#e60e6f"));
                            touchKnob=true;
                            switch (view.getId())
                            {
                                case R.id.box1:
                                    boxNo=1;
                                    break;
                                case R.id.box2:
                                    boxNo=2;
                                    break;
                                case R.id.box3:
                                    boxNo=3;
                                    break;
                                case R.id.box4:
                                    boxNo=4;
                                    break;
                                case R.id.box5:
                                    boxNo=5;
                                    break;
                                case R.id.box6:
                                    boxNo=6;
                                    break;
                                case R.id.box7:
                                    boxNo=7;
                                    break;
                                case R.id.box8:
                                    boxNo=8;
                                    break;
                            }
                            break;

                    }
                }
            }
        }
        return true;
    }

    /**
     * Accepts a window one unit beyond the target on each side, and inside it the knob shows
     * t4_01e. A reading from exactValue up to the right end shows t4_01d and writes the target
     * into the box's label.
     */
    private void evaluate(float leftRange,float rightRange,RelativeLayout refRL){
        String textVal="";
        leftMargin=leftRange-1;
        if(rightRange!=0){
            // Example for box 2, 7.35 and 7.45: the window is 6.35..8.45, exactValue is 7.4,
            // readings from 7.4 up to 7.45 match, and the label is "7.35-7.45".
            exactValue=(leftRange+rightRange)/2;
            rightMargin=rightRange+1;
            textVal=leftRange+"-"+rightRange;
            // Rounding to one decimal lets exactValue equal a one-decimal reading; 6.5 and 9.0
            // give 7.75, which becomes 7.8.
            exactValue=Float.parseFloat(String.format(Locale.US, "%.1f", exactValue));
        }
        else{
            // With a single value the match band shrinks to that value alone: a target of 7.4
            // matches only a reading of exactly 7.4.
            exactValue=leftRange;
            rightMargin=leftRange+1;
            textVal=String.valueOf(leftRange);
        }
        float oldVal=Float.parseFloat(value);
        if(oldVal>=leftMargin&&oldVal<=rightMargin){
            knobImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_01e")));
            float rightPointer=(rightRange!=0?rightRange:exactValue);
            if(oldVal>=exactValue&&oldVal<=rightPointer){
                knobImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_01d")));
                // Each box must have its label TextView as its second child.
                TextView textVw=(TextView) refRL.getChildAt(1);
                textVw.setText(textVal);
            }
        }
        else{
            // Outside the window the knob returns to its base image t4_01c.
            knobImg.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t4_01c")));
        }
    }
}
