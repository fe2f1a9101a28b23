/*
 * Interactive screen with four statements, each answered by a Yes or a No button, plus a submit
 * button, a row of boxes and a pair of show/hide buttons. The constructor inflates the layout,
 * finds and styles the views, and staggers entry animations row by row. All clicks go through
 * onClick. Box buttons pass a fixed value to MediaHelper. Yes/No taps mark a choice and record it
 * in savedText and the click flags. Once all four flags are set, submit becomes active and freezes
 * the answers. The show/hide pair swaps between a fixed colour pattern and the user's saved picks.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc03;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3a extends MSView implements View.OnClickListener {

    public Context ctx;

    /**
     * Each flag is set when its statement gets a Yes or No tap and is never cleared.
     */
    public boolean click1, click2, click3, click4;
    /**
     * Indexed like txtVwsId: 0 is submit, 1–4 are Yes1–4, 5–8 are No1–4.
     */
    public TextView[] textVws;
    /**
     * Slot n holds the button last tapped for statement n+1; it stays null until that statement is
     * answered.
     */
    public TextView[] savedText = new TextView[4];
    public int[] boxId = new int[]{R.id.box1, R.id.box2, R.id.box3,
            R.id.box4, R.id.box5};

    public int[] txtVwsId = new int[]{R.id.submitBtn, R.id.YesTxt1, R.id.YesTxt2,
            R.id.YesTxt3, R.id.YesTxt4, R.id.NoTxt1, R.id.NoTxt2,
            R.id.NoTxt3, R.id.NoTxt4, };
    private RelativeLayout rootContainer;
    private RelativeLayout[] boxLay;




    private RelativeLayout showBox;
    private RelativeLayout myShowBox;

    public Atom_Molecule_CustomViewScreen3a(Context context) {
        super(context);
        ctx=context;
        LayoutInflater infi = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) infi.inflate(R.layout.cbse_g09_s02_l03_t05_sc03a, null);
        this.addView(rootContainer);

        boxLay=new RelativeLayout[boxId.length];

        for (int i=0;i<boxId.length;i++)
        {
            boxLay[i]=(RelativeLayout)findViewById(boxId[i]);
        }

        // Starts at 1, so box1's child gets no background or listener; onClick checks boxLay[1] to
        // boxLay[4] only.
        for (int i=1;i<boxId.length;i++)
        {
            boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00acc1","#cfd8dc",0));
            boxLay[i].getChildAt(0).setOnClickListener(this);
        }




        textVws = new TextView[txtVwsId.length];

        for (int i = 0; i < txtVwsId.length; i++) {
            textVws[i] = (TextView) findViewById(txtVwsId[i]);
            // Indices 0–4 (submit and the Yes buttons) share one colour and 5–8 (the No buttons)
            // another, matching originalColor.
            if(i<5)
            textVws[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#78909c",0));
            else

                textVws[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#607984",0));

            textVws[i].setOnClickListener(this);
            // Follows setOnClickListener, which makes a view clickable again, so submit stays
            // inactive until all four statements are answered.
            textVws[0].setClickable(false);
        }

        showBox=(RelativeLayout)findViewById(R.id.showBox);
        showBox.getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#283593",0));
        showBox.getChildAt(0).setOnClickListener(this);

        myShowBox=(RelativeLayout)findViewById(R.id.myShowBox);
        myShowBox.getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#283593",0));
        myShowBox.getChildAt(0).setOnClickListener(this);







       // Rows appear 800 ms apart at 700, 1500, 2300 and 3100 ms. Each statement slides in from 20
       // units left and its buttons from 20 units right, fading in over 300 ms; transFadeView
       // makes each view VISIBLE at once.
       int delay1=700;
        Animations.transFadeView(findViewById(R.id.statement1),0,1,MkWidgetUtil.getDpAsPerResolutionX(-20),0,0,0,300,delay1,true);
        Animations.transFadeView(findViewById(R.id.YesTxt1),0,1,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0,300,delay1,true);
        Animations.transFadeView(findViewById(R.id.NoTxt1),0,1,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0,300,delay1,true);

        int delay2=1500;
        Animations.transFadeView(findViewById(R.id.statement2),0,1,MkWidgetUtil.getDpAsPerResolutionX(-20),0,0,0,300,delay2,true);
        Animations.transFadeView(findViewById(R.id.YesTxt2),0,1,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0,300,delay2,true);
        Animations.transFadeView(findViewById(R.id.NoTxt2),0,1,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0,300,delay2,true);

        int delay3=2300;
        Animations.transFadeView(findViewById(R.id.statement3),0,1,MkWidgetUtil.getDpAsPerResolutionX(-20),0,0,0,300,delay3,true);
        Animations.transFadeView(findViewById(R.id.YesTxt3),0,1,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0,300,delay3,true);
        Animations.transFadeView(findViewById(R.id.NoTxt3),0,1,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0,300,delay3,true);

        int delay4=3100;
        Animations.transFadeView(findViewById(R.id.statement4),0,1,MkWidgetUtil.getDpAsPerResolutionX(-20),0,0,0,300,delay4,true);
        Animations.transFadeView(findViewById(R.id.YesTxt4),0,1,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0,300,delay4,true);
        Animations.transFadeView(findViewById(R.id.NoTxt4),0,1,MkWidgetUtil.getDpAsPerResolutionX(20),0,0,0,300,delay4,true);


        // Submit fades in at 3500 ms, 100 ms after the last row starts.
        int delay5=3500;
        Animations.fadeView(textVws[0], 0,1,200,delay5);



        MediaHelper.playAudio("cbse_g08_s02_l03_t02_sc03");
        MediaHelper.triggerRedraw();
    }

    /**
     * Resets both buttons of one statement before the tapped one is darkened, so only one choice
     * per row stays marked.
     */
    private void originalColor(int yes,int no) {

        findViewById(yes).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#78909c",0));
        findViewById(no).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#607984",0));
    }

    @Override
    public void onClick(View v) {

        // boxLay[1..4] hold box2..box5, so those send 1, 3, 5 and 6 respectively.
        Integer leftValue=0;

        if(v==boxLay[1].getChildAt(0)){
            leftValue=1;
            MediaHelper.updateLeftValue(leftValue);
        }

          else  if(v==boxLay[2].getChildAt(0)){
            leftValue=3;
            MediaHelper.updateLeftValue(leftValue);
        }
            else  if(v==boxLay[3].getChildAt(0)){
                leftValue=5;
                MediaHelper.updateLeftValue(leftValue);
            }

            else  if(v==boxLay[4].getChildAt(0)){
                leftValue=6;
                MediaHelper.updateLeftValue(leftValue);
            }






        // Each of the four blocks marks the tapped button, sets its flag and replaces the row's
        // saved choice; a second tap on the other button of a row switches the choice.
        if (v.getId()== R.id.YesTxt1 || v.getId()==R.id.NoTxt1){

            originalColor(R.id.YesTxt1,R.id.NoTxt1);

            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#263238",0));
            click1=true;
            TextView t=(TextView)v;
            savedText[0]=t;
        }

        if (v.getId()==R.id.YesTxt2 || v.getId()==R.id.NoTxt2){

            originalColor(R.id.YesTxt2,R.id.NoTxt2);

            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#263238",0));
            click2=true;
            TextView t=(TextView)v;
            savedText[1]=t;

        }

        if (v.getId()==R.id.YesTxt3 || v.getId()==R.id.NoTxt3){

            originalColor(R.id.YesTxt3,R.id.NoTxt3);

            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#263238",0));
            click3=true;
            TextView t=(TextView)v;
            savedText[2]=t;
        }

        if (v.getId()==R.id.YesTxt4 || v.getId()==R.id.NoTxt4){

            originalColor(R.id.YesTxt4,R.id.NoTxt4);

            v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#263238",0));
            click4=true;
            TextView t=(TextView)v;
            savedText[3]=t;
        }



        // Runs on every click once all rows are answered, so changing an answer re-applies the
        // active submit colour; submission itself needs v to be submit.
        if(click1 && click2 && click3 && click4){

            textVws[0].setClickable(true);
            textVws[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#00b8d4","#e53935",0));


            if(v.getId()==R.id.submitBtn) {
                textVws[0].setVisibility(View.INVISIBLE);
                findViewById(R.id.bottomLay).setVisibility(View.VISIBLE);
                // bottomLay rises from 100 scaled units below its place, fading in over 200 ms
                // after 200 ms.
                Animations.transFadeView(findViewById(R.id.bottomLay),0,1,0,MkWidgetUtil.getDpAsPerResolutionX(100),0,0,200,200,true);
                int i;
                // Starts at 1 so only Yes/No buttons are frozen; submit is already hidden.
                for( i=1; i<txtVwsId.length; i++ ) {


                    textVws[i].setClickable(false);

                }

            }
        }

        // setBackgroundColor replaces the rounded drawables with flat colours.
        if(v==showBox.getChildAt(0)){
            myShowBox.setVisibility(View.VISIBLE);
            showBox.setVisibility(View.INVISIBLE);

            for (int i=1;i<txtVwsId.length;i++){

                // Indices 1, 3, 6 and 8 are Yes1, Yes3, No2 and No4, which get the marked colour;
                // all others get the plain one.
                if(!(i==1||i==3||i==6||i==8)) {
                    textVws[i].setBackgroundColor(Color.parseColor("#78909c"));
                }
                else {
                    textVws[i].setBackgroundColor(Color.parseColor("#00744c"));
                }
            }



        }

        // Restores each button's default colour, then darkens any button found in savedText. For
        // example, a saved NoTxt2 equals textVws[6] and turns dark again. Null slots for
        // unanswered rows match no button.
        if(v==myShowBox.getChildAt(0)){
            myShowBox.setVisibility(INVISIBLE);
            showBox.setVisibility(VISIBLE);

            for (int i=1;i<txtVwsId.length;i++){


                if(i<5)
                    textVws[i].setBackgroundColor(Color.parseColor("#78909c"));
                else
                    textVws[i].setBackgroundColor(Color.parseColor("#607984"));

                for (int j=0;j<savedText.length;j++)
                {
                    if(textVws[i]==savedText[j])
                        textVws[i].setBackgroundColor(Color.parseColor("#263238"));

                }

            }
        }
    }
}
