/*
 * Runs a four-question multiple-choice quiz about polar bears, each question with three options,
 * inside an MSView. The constructor inflates the layout and loadContainer fills the question,
 * option and explanation maps and looks up the views. Taps are accepted only after the opening
 * audio finishes and makeClickable attaches this one listener. A tap on an option records the
 * pick, and Submit grades it by colouring the options and setting that question's fill flag. Next
 * and Previous find the current question by comparing the displayed question text with the
 * Question map, then redraw the neighbouring question from its fill flag and stored answer.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc08;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.MediaHelper;

/**
 * All taps go to onClick, which dispatches on the view id; the quiz state lives in the public
 * fields below and is shared by every handler.
 */
public class CustomView extends MSView implements View.OnClickListener {

    /**
     * Option containers; their background colour carries the state: #303f9f idle, #3bb9ff picked,
     * #558b2f correct after submit, #ec407a a wrong pick after submit.
     */
    public RelativeLayout relLay_option_a,relLay_option_b,relLay_option_c;
    public RelativeLayout touch=null;
    /**
     * Tap area that closes the explanation panel; it is enabled only while the explanation is
     * open.
     */
    public RelativeLayout view;
	public Context ctx;
    /**
     * Round white badges beside each option; the option wording itself goes into txt_option_a,
     * txt_option_b and txt_option_c.
     */
    public TextView option_a,option_b,option_c;
    /**
     * KnowMore opens the explanation; KnowMore_Explanation shows AnswerExplanation text for the
     * current question.
     */
    public TextView KnowMore,KnowMore_Explanation;
    public TextView txt_Question;
    public TextView txt_option_a, txt_option_b, txt_option_c;
    public TextView submit_txt;
    public TextView Next;
    public TextView Previous;
    public RelativeLayout rootContainer;
    /**
     * Set to 1 when an option is picked and back to 0 on submit or when the shown question changes. Next and Previous use it to
     * decide whether the submit button should be enabled again.
     */
    public int click =0;
    /**
     * Per-question submitted flags, 0 until that question is submitted and then 1; navigation
     * reads them to redraw a graded question locked, or an open one idle.
     */
    public int fill1 =0;
    public int fill2 =0;
    public int fill3 =0;
    public int fill4 =0;


    /**
     * Keys run 1 to 4; the question text doubles as the current-question identifier, so the four
     * strings must stay distinct and match what txt_Question shows exactly.
     */
    public HashMap<Integer,String> Question;//for filling quesions
    public HashMap<Integer,ArrayList<String>> CorrectAnswer;//for storing which answer to fill
    public HashMap<Integer,ArrayList<String>> Option;//for filling options
    public HashMap<Integer, ArrayList<String>> MyAnswer;//for storing my answer
    public HashMap<Integer, String>AnswerExplanation;//for storing explanation

    public ArrayList<String> correctAnswer1;
    public ArrayList<String> correctAnswer2;
    public ArrayList<String> correctAnswer3;
    public ArrayList<String> correctAnswer4;
    /**
     * Each list holds exactly one element, the latest pick for that question; it starts as " " so
     * that get(0) and remove(0) work before any pick.
     */
    public ArrayList<String> myAnswer1;
    public ArrayList<String> myAnswer2;
    public ArrayList<String> myAnswer3;
    public ArrayList<String> myAnswer4;
    /**
     * Each list holds three options in on-screen order, so index 0, 1 and 2 map to options a, b
     * and c.
     */
    public ArrayList<String> option_Question1;
    public ArrayList<String> option_Question2;
    public ArrayList<String> option_Question3;
    public ArrayList<String> option_Question4;

    /**
     * The layout must be added before loadContainer, because findViewById searches this view's
     * children.
     */
    public CustomView(Context ctx){
        super(ctx);
        this.ctx=ctx;
        //Inflate the layout from the XML resources
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then attached with addView.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l07_t3_4a, null);
        addView(rootContainer);

        //load your view container
        loadContainer();

        // When the screen is destroyed, views are disposed and the main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        // Listeners are attached only when the intro audio completes, so taps during the narration
        // do nothing.
        MediaHelper.playMusic("cbse_g07_s02_l07_3_37",new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {

                makeClickable();

            }
        });
        MediaHelper.triggerRedraw();
    }





    /**
     * Builds the quiz data, looks up the views and applies the idle styling; it leaves the close
     * area and Submit disabled until they are needed.
     */
    private void loadContainer(){

        Question = new HashMap<Integer, String>();

        Question.put(1, "Why are polar bears white?");
        Question.put(2, "How does a polar bear keep warm?");
        Question.put(3, "Why does a polar bear have very wide, large paws?");
        Question.put(4, "Why does a polar bear have nostrils which it can close?");
        AnswerExplanation = new HashMap<Integer,String>();
        // The embedded \n characters become line breaks in the explanation panel.
        AnswerExplanation.put(1, "A polar bear’s skin is actually black, but the fur is transparent and\n" +
                " reflects visible light, which gives it a white appearance. The fur is \n" +
                "very dense which helps keep the bears from losing their body heat.");
        AnswerExplanation.put(2, "Polar bear has a layer of fat under its skin which helps it stay warm. It also\n" +
                "has thick coat of fur. Both fur and fat act as good insulators.");
        AnswerExplanation.put(3, "Polar bear have large, wide paws which help them to spread their weight\n" +
                "on the snow and walk easily.");
        AnswerExplanation.put(4, "When a polar bear swims under water it closes it nostrils so \n"+
                "no water can get in.");

        MyAnswer = new HashMap<Integer, ArrayList<String>>();
        myAnswer1 = new ArrayList<String>();
        // Placeholder so the single-slot answer list is never empty.
        myAnswer1.add(" ");
        MyAnswer.put(1,myAnswer1);
        myAnswer2 = new ArrayList<String>();
        myAnswer2.add(" ");
        MyAnswer.put(2,myAnswer2);
        myAnswer3 = new ArrayList<String>();
        myAnswer3.add(" ");
        MyAnswer.put(3,myAnswer3);
        myAnswer4 = new ArrayList<String>();
        myAnswer4.add(" ");
        MyAnswer.put(4,myAnswer4);
        CorrectAnswer = new HashMap<Integer, ArrayList<String>>();
        correctAnswer1 = new ArrayList<String>();
        correctAnswer1.add("White fur helps them blend in with the snow and ice.");
        CorrectAnswer.put(1, correctAnswer1);
        correctAnswer2 = new ArrayList<String>();
        correctAnswer2.add("Through skin and white fur");
        CorrectAnswer.put(2,correctAnswer2);
        correctAnswer3 = new ArrayList<String>();
        correctAnswer3.add("To walk in the snow");
        CorrectAnswer.put(3,correctAnswer3);
        correctAnswer4 = new ArrayList<String>();
        correctAnswer4.add("To prevent water getting inside");
        CorrectAnswer.put(4,correctAnswer4);
        Option = new HashMap<Integer, ArrayList<String>>();
        option_Question1 = new ArrayList<String>();
        option_Question1.add("White fur helps them blend in with the snow and ice.");
        option_Question1.add("White colour absorbs less sunlight and make them feel cool");
        option_Question1.add("There is no particular reason for this");
        Option.put(1,option_Question1);
        option_Question2 = new ArrayList<String>();
        option_Question2.add("Through limb");
        option_Question2.add("Through wide paws");
        option_Question2.add("Through white fur and skin");
        Option.put(2,option_Question2);
        option_Question3 = new ArrayList<String>();
        option_Question3.add("To catch its food");
        option_Question3.add("To walk in the snow");
        option_Question3.add("To swim");
        Option.put(3,option_Question3);
        option_Question4 = new ArrayList<String>();
        option_Question4.add("To prevent water getting inside");
        option_Question4.add("To breathe effectively");
        option_Question4.add("No reason");
        Option.put(4,option_Question4);
        // These lookups succeed only because the inflated layout was already added in the
        // constructor.
        relLay_option_a = (RelativeLayout)findViewById(R.id.relLay_option_a);
		relLay_option_b= (RelativeLayout)findViewById(R.id.relLay_option_b);
        relLay_option_c= (RelativeLayout)findViewById(R.id.relLay_option_c);
		view= (RelativeLayout)findViewById(R.id.view);

		txt_Question=(TextView)findViewById(R.id.txt_Question);
		option_a= (TextView)findViewById(R.id.option_a);
        option_b= (TextView)findViewById(R.id.option_b);
        option_c = (TextView) findViewById(R.id.option_c);
        txt_option_a= (TextView)findViewById(R.id.txt_option_a);
        txt_option_b= (TextView)findViewById(R.id.txt_option_b);
        txt_option_c= (TextView)findViewById(R.id.txt_option_c);
        KnowMore =(TextView)findViewById(R.id.KnowMore);
        submit_txt =(TextView)findViewById(R.id.submit_txt);
        KnowMore_Explanation = (TextView)findViewById(R.id.KnowMore_Explanation);
        Next = (TextView)findViewById(R.id.Next);
        Previous =(TextView)findViewById(R.id.Previous);
        // Options get the idle blue fill and border with radius 30; their badges get round white
        // drawables.
        drawRectangle(relLay_option_a, "#303f9f",30, 1, "#303f9f");
        option_a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff", 50.0f));
        drawRectangle(relLay_option_b, "#303f9f",30, 1, "#303f9f");
        option_b.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff", 50.0f));
        drawRectangle(relLay_option_c, "#303f9f",30, 1, "#303f9f");
        option_c.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff", 50.0f));
        drawRectangle(submit_txt, "#ab47bc",6, 1, "#ab47bc");
        drawRectangle(KnowMore, "#ffffff",6, 2, "#ab47bc");
        drawRectangle(KnowMore_Explanation, "#ffffff",10, 4, "#ab47bc");

        // The close area waits for the explanation to open, and Submit waits for a pick.
        view.setEnabled(false);
		submit_txt.setEnabled(false);

	}
    /**
     * Called only from the intro audio's completion callback; until then no control reacts.
     */
    private void makeClickable(){


        view.setOnClickListener(this);
        relLay_option_a.setOnClickListener(this);
        relLay_option_b.setOnClickListener(this);
        relLay_option_c.setOnClickListener(this);
        submit_txt.setOnClickListener(this);
        KnowMore.setOnClickListener(this);
        view.setOnClickListener(this);
        Next.setOnClickListener(this);
        Previous.setOnClickListener(this);
    }
    /**
     * Fills the screen with question i; AppStr must have at least three entries, or get(2) throws.
     * It also resets click and disables Submit, overriding whatever the caller set just before.
     */
    public void OptionAndQuestionChangeStr(int i,ArrayList<String>AppStr){
        KnowMore_Explanation.setText(AnswerExplanation.get(i));
        txt_Question.setText(Question.get(i));
        txt_option_a.setText(AppStr.get(0));
        txt_option_b.setText(AppStr.get(1));
        txt_option_c.setText(AppStr.get(2));
        click = 0;
        submit_txt.setEnabled(false);


    }
    /**
     * Restores a question whose correct option is a: when x is 1 the options are locked, a is
     * painted green, and the stored pick AppStr.get(0) is matched against A.get(y) and A.get(z) to
     * paint b or c pink. Example: fill1 = 1 and myAnswer1 equal to option_Question1.get(2) give a
     * green and c pink. Any x other than 0 or 1 changes nothing.
     */
    public void PreviousStr(int x,View a,ArrayList<String>AppStr,ArrayList<String>A,int y,int z){
        switch(x){
            case 1:
                relLay_option_a.setEnabled(false);
                relLay_option_b.setEnabled(false);
                relLay_option_c.setEnabled(false);
                drawRectangle(a, "#558b2f", 30, 1, "#558b2f");
            if(AppStr.get(0).equals(A.get(y))){
                drawRectangle(relLay_option_b, "#ec407a",30, 1, "#ec407a");
            }
            else if(AppStr.get(0).equals(A.get(z))){
                drawRectangle(relLay_option_c, "#ec407a",30, 1, "#ec407a");
            }
                break;
        // Unanswered question: options reopen in idle blue.
        case 0:
            relLay_option_a.setEnabled(true);
            relLay_option_b.setEnabled(true);
            relLay_option_c.setEnabled(true);
            drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f");
            drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
            drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
            break;
        }
    }



    /**
     * Animates the view from the start to the end value of alpha, translationX, translationY,
     * scaleX and scaleY, each over t ms after a d ms delay, all played together.
     */
    public void animSet(View view,final int i,int x,int xf,int y,int yf, float alpha,float alphaf,float scaleX,float scalefX,float scaleY,float scalefY,int t,int d){

        AnimatorSet Animset = new AnimatorSet();

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", alpha,alphaf);
        fadeIn.setDuration(t);
        fadeIn.setStartDelay(d);
        fadeIn.start();

        ObjectAnimator downShiftY = ViewHelper.animateFloatProperty(view,"translationY", new float[]{y, yf},t,d);
        ObjectAnimator downShiftX = ViewHelper.animateFloatProperty(view,"translationX", new float[]{x, xf},t,d);
        ObjectAnimator h = ViewHelper.animateFloatProperty(view,"scaleX", new float[]{scaleX, scalefX},t,d);

        h.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator i2 = ViewHelper.animateFloatProperty(view,"scaleY", new float[]{scaleY, scalefY},t,d);

        Animset.playTogether(fadeIn, downShiftY, downShiftX, h, i2);
        Animset.start();
        // Forces VISIBLE so a view left INVISIBLE by Next or Previous can fade back in.
        view.setVisibility(View.VISIBLE);

    }

    /**
     * Replaces the view's background with a new rectangle: fill colour, corner radius and stroke
     * width in pixels. Color.parseColor throws IllegalArgumentException on a malformed colour
     * string.
     */
    public void drawRectangle(View view,String fillcolor,int corner,int boarderWidth,String color){
        GradientDrawable shape = new GradientDrawable ();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor(fillcolor));

        shape.setCornerRadius(corner);
        shape.setStroke(boarderWidth,Color.parseColor(color));
        view.setBackgroundDrawable(shape);
    }
    /**
     * Resets all three options to the idle blue before a new question is drawn.
     */
    public void nextStructure(){
        drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f");
        drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
        drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
    }
    @Override
    public void onClick(View view) {
		switch (view.getId()) {
            // Closes the explanation: it fades from 1 to 0 while KnowMore fades from 0 to 1, both
            // over 300 ms after a 300 ms delay. The close area then disables itself until the
            // panel opens again.
            case R.id.view:
            KnowMore.setEnabled(true);
            animSet(KnowMore_Explanation,2,0,0,0,0,1.0f,0.0f,1.0f,1.0f,1.0f,1.0f,300,300);
            animSet(KnowMore,2,0,0,0,0,0f,1f,1.0f,1.0f,1.0f,1.0f,300,300);
            this.view.setEnabled(false);

                break;
            // Opens the explanation. KnowMore is set GONE after animSet, which makes it VISIBLE,
            // so the button ends up removed from the layout, and the close area becomes tappable.
            case R.id.KnowMore:
                KnowMore.setEnabled(false);

            animSet(KnowMore,2,0,0,0,0,1f,0f,1.0f,1.0f,1.0f,1.0f,300,300);
            animSet(KnowMore_Explanation,2,0,0,0,0,0.0f,1.0f,1.0f,1.0f,1.0f,1.0f,300,300);
                drawRectangle(KnowMore_Explanation, "#ffffff", 10, 4, "#ab47bc");
            KnowMore.setVisibility(View.GONE);
            this.view.setEnabled(true);
                break;
            // Resets the explanation panel and KnowMore for the next question, and enables Submit
            // only if a pick is pending. Then it moves one question forward, based on the text
            // currently shown.
            case R.id.Next:
                Previous.setEnabled(true);
                KnowMore_Explanation.setVisibility(View.INVISIBLE);
                KnowMore_Explanation.setAlpha(0.0f);
                KnowMore.setVisibility(View.VISIBLE);
                KnowMore.setAlpha(1.0f);
                drawRectangle(KnowMore, "#ffffff", 6, 2, "#ab47bc");
                if(click == 0)
                {submit_txt.setEnabled(false);}
                else{submit_txt.setEnabled(true);}
                relLay_option_a.setEnabled(true);
                relLay_option_b.setEnabled(true);
                relLay_option_c.setEnabled(true);
                Next.setTextColor(Color.parseColor("#37474f"));
                // From 1 to 2: question 2's correct option is c, so c goes green and a stored pick
                // of a or b goes pink.
                if(txt_Question.getText().toString().equals(Question.get(1))){
                    nextStructure();
                    OptionAndQuestionChangeStr(2, option_Question2);
                    if(fill2 == 1){
                        relLay_option_a.setEnabled(false);
                        relLay_option_b.setEnabled(false);
                        relLay_option_c.setEnabled(false);
                        submit_txt.setEnabled(false);
                        drawRectangle(relLay_option_c, "#558b2f",30, 1, "#558b2f");
                        String x = option_Question2.get(0);
                        String y = myAnswer2.get(0);
                        if(myAnswer2.get(0).equals(option_Question2.get(0))){
                            drawRectangle(relLay_option_a, "#ec407a", 30, 1, "#ec407a");
                        }
                        else if(myAnswer2.get(0).equals(option_Question2.get(1)))
                            drawRectangle(relLay_option_b, "#ec407a", 30, 1, "#ec407a");
                    }else if(fill2 == 0){
                        relLay_option_a.setEnabled(true);
                        relLay_option_b.setEnabled(true);
                        relLay_option_c.setEnabled(true);
                        drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f");
                        drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
                        drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
                    }
                }else
                if(txt_Question.getText().toString().equals(Question.get(2))){
                    nextStructure();
                    OptionAndQuestionChangeStr(3,option_Question3);
                    if(fill3 == 1){
                        relLay_option_a.setEnabled(false);
                        relLay_option_b.setEnabled(false);
                        relLay_option_c.setEnabled(false);
                        submit_txt.setEnabled(false);
                        drawRectangle(relLay_option_b, "#558b2f",30, 1, "#558b2f");
                        if(myAnswer3.get(0).equals(option_Question3.get(0))){
                            drawRectangle(relLay_option_a, "#ec407a",30, 1, "#ec407a");
                        }
                        else if(myAnswer3.get(0).equals(option_Question3.get(2))){
                            drawRectangle(relLay_option_c, "#ec407a",30, 1, "#ec407a");
                        }
                    }else if(fill3 == 0){
                        relLay_option_a.setEnabled(true);
                        relLay_option_b.setEnabled(true);
                        relLay_option_c.setEnabled(true);
                        drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f");
                        drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
                        drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
                    }
                    break;
                }else
                if((txt_Question.getText().toString().equals(Question.get(3)))){
                    nextStructure();
                    OptionAndQuestionChangeStr(4, option_Question4);
                    PreviousStr(fill4,relLay_option_a,myAnswer4,option_Question4,1,2);
                    Next.setTextColor(Color.parseColor("#7037474f"));
                }else
                if((txt_Question.getText().toString().equals(Question.get(4)))){
                    // last question: nothing further to move to
                    Next.setTextColor(Color.parseColor("#7037474f"));
                    Previous.setTextColor(Color.parseColor("#37474f"));
                    Next.setEnabled(false);
                    relLay_option_a.setEnabled(fill4 == 0);
                    relLay_option_b.setEnabled(fill4 == 0);
                    relLay_option_c.setEnabled(fill4 == 0);
                    break;
                }else{
                    break;
                }
                // Reached only from the question 1 and question 3 branches.
                Previous.setTextColor(Color.parseColor("#37474f"));
                break;
            // Mirror of Next: it resets the explanation panel, restores Submit from click, and
            // moves one question back.
            case R.id.Previous:
                Next.setEnabled(true);
                KnowMore_Explanation.setVisibility(View.INVISIBLE);
                KnowMore_Explanation.setAlpha(0.0f);
                KnowMore.setVisibility(View.VISIBLE);
                KnowMore.setAlpha(1.0f);
                drawRectangle(KnowMore, "#ffffff", 6, 2, "#ab47bc");
                if(click == 0)
                {submit_txt.setEnabled(false);}
                else{submit_txt.setEnabled(true);}
                // On the first question there is nothing earlier, so only Previous is disabled.
                if(txt_Question.getText().toString().equals(Question.get(1))){
                    Previous.setTextColor(Color.parseColor("#7037474f"));
                    Next.setTextColor(Color.parseColor("#37474f"));
                    Previous.setEnabled(false);
                }else
                if(txt_Question.getText().toString().equals(Question.get(2))){
                    Previous.setTextColor(Color.parseColor("#37474f"));
                    nextStructure();
                    OptionAndQuestionChangeStr(1,option_Question1);
                    PreviousStr(fill1, relLay_option_a, myAnswer1, option_Question1, 1, 2);
                    Previous.setTextColor(Color.parseColor("#7037474f"));
                }
                else if(txt_Question.getText().toString().equals(Question.get(3))){
                    Previous.setTextColor(Color.parseColor("#37474f"));
                    nextStructure();
                    OptionAndQuestionChangeStr(2, option_Question2);
                    if(fill2 == 1){
                        relLay_option_a.setEnabled(false);
                        relLay_option_b.setEnabled(false);
                        relLay_option_c.setEnabled(false);
                        submit_txt.setEnabled(false);
                        drawRectangle(relLay_option_c, "#558b2f", 30, 1, "#558b2f");
                        if(myAnswer2.get(0).equals(option_Question2.get(0))){
                            drawRectangle(relLay_option_a, "#ec407a",30, 1, "#ec407a");
                        }
                        else if(myAnswer2.get(0).equals(option_Question2.get(1))){
                            drawRectangle(relLay_option_b, "#ec407a", 30, 1, "#ec407a");
                        }else
                            Next.setTextColor(Color.parseColor("#37474f"));
                    }else if(fill2 == 0){
                        relLay_option_a.setEnabled(true);
                        relLay_option_b.setEnabled(true);
                        relLay_option_c.setEnabled(true);
                        drawRectangle(relLay_option_a, "#303f9f",30, 1, "#303f9f");
                        drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
                        drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
                    }
                }else
                if(txt_Question.getText().toString().equals(Question.get(4))) {
                    Previous.setTextColor(Color.parseColor("#37474f"));
                    nextStructure();
                    OptionAndQuestionChangeStr(3, option_Question3);
                    if(fill3 == 1){
                        relLay_option_a.setEnabled(false);
                        relLay_option_b.setEnabled(false);
                        relLay_option_c.setEnabled(false);
                        submit_txt.setEnabled(false);
                        drawRectangle(relLay_option_b, "#558b2f", 30, 1, "#558b2f");
                        if(myAnswer3.get(0).equals(option_Question3.get(0))){
                            drawRectangle(relLay_option_a, "#ec407a", 30, 1, "#ec407a");
                        }
                        else if(myAnswer3.get(0).equals(option_Question3.get(2))){
                            drawRectangle(relLay_option_c, "#ec407a", 30, 1, "#ec407a");
                        }else
                            Next.setTextColor(Color.parseColor("#37474f"));
                    }else if(fill3 == 0){
                        relLay_option_a.setEnabled(true);
                        relLay_option_b.setEnabled(true);
                        relLay_option_c.setEnabled(true);
                        drawRectangle(relLay_option_a, "#303f9f",30, 1, "#303f9f");
                        drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
                        drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
                    }
                }else{
                    break;
                }
                // Moving back always leaves a later question, so Next is shown active again.
                Next.setTextColor(Color.parseColor("#37474f"));
                break;


			// Each option tap highlights the tapped container, resets the other two, enables
			// Submit, and stores the option text at index 0, 1 or 2 for the current question.
			case R.id.relLay_option_a:
                structure(relLay_option_a,relLay_option_b,relLay_option_c);
                storeAnswerStr(0);
              String str = myAnswer1.get(0);

                break;
			case R.id.relLay_option_b:
                structure(relLay_option_b,relLay_option_a,relLay_option_c);
                storeAnswerStr(1);
                String str1 = myAnswer1.get(0);
                break;

            case R.id.relLay_option_c:
                structure(relLay_option_c, relLay_option_b, relLay_option_a);
                storeAnswerStr(2);
                String str2 = myAnswer1.get(0);
                break;
            // Locks the options before grading, then disables Submit and clears click so that
            // later Next or Previous taps do not re-enable it.
            case(R.id.submit_txt):
                relLay_option_a.setEnabled(false);
                relLay_option_b.setEnabled(false);
                relLay_option_c.setEnabled(false);
                submitStr();
                submit_txt.setEnabled(false);
                click =0;
                break;
        }
    }
    /**
     * Replaces the single stored answer of the shown question with option i. Example: on question
     * 3, tapping b passes i = 1, so myAnswer3 becomes ["To walk in the snow"]. If the text matches
     * no question, nothing is stored.
     */
    public void storeAnswerStr(int i){
        if(txt_Question.getText().toString().equals(Question.get(1))){
            myAnswer1.remove(0);myAnswer1.add(0,option_Question1.get(i));
        }
        else if(txt_Question.getText().toString().equals(Question.get(2))){
            myAnswer2.remove(0);myAnswer2.add(0,option_Question2.get(i));}
        else if(txt_Question.getText().toString().equals(Question.get(3))){
            myAnswer3.remove(0);myAnswer3.add(0,option_Question3.get(i));}
        else if(txt_Question.getText().toString().equals(Question.get(4))){
            myAnswer4.remove(0);myAnswer4.add(0,option_Question4.get(i));
        }
    }
    /**
     * a is the tapped option and b and c are the other two; setting click to 1 tells Next and
     * Previous that a pick is waiting to be submitted.
     */
    public void structure(View a,View b,View c){
        drawRectangle(a, "#3bb9ff", 30, 1,"#3bb9ff");
        drawRectangle(b, "#303f9f", 30, 1, "#303f9f");
        drawRectangle(c, "#303f9f", 30, 1, "#303f9f");
        submit_txt.setEnabled(true);
        click =1;
    }

    /**
     * Grades by fixed positions, not by CorrectAnswer: the correct option is a for questions 1 and
     * 4, c for 2 and b for 3. The correct option always turns green, and a wrong stored pick turns
     * pink. Example: on question 2 with "Through limb" picked (index 0), c goes green, a goes pink
     * and fill2 becomes 1.
     */
    public void submitStr(){
        if(txt_Question.getText().toString().equals(Question.get(1))){
            drawRectangle(relLay_option_a, "#558b2f",30, 1, "#558b2f");
            if(myAnswer1.get(0).equals(option_Question1.get(1))){
                drawRectangle(relLay_option_b, "#ec407a",30, 1, "#ec407a");
            }
            else if(myAnswer1.get(0).equals(option_Question1.get(2))){
                drawRectangle(relLay_option_c, "#ec407a", 30,1, "#ec407a");
            }
            fill1 = 1;
        }
        else if(txt_Question.getText().toString().equals(Question.get(2))){
            drawRectangle(relLay_option_c, "#558b2f",30, 1, "#558b2f");
            if(myAnswer2.get(0).equals(option_Question2.get(0))){
                drawRectangle(relLay_option_a, "#ec407a",30, 1, "#ec407a");
            }
            else if(myAnswer2.get(0).equals(option_Question2.get(1))){
                drawRectangle(relLay_option_b, "#ec407a", 30,1, "#ec407a");
            }
            fill2 = 1;
        }else if(txt_Question.getText().toString().equals(Question.get(3))){
            drawRectangle(relLay_option_b, "#558b2f",30, 1, "#558b2f");
            if(myAnswer3.get(0).equals(option_Question3.get(0))){
                drawRectangle(relLay_option_a, "#ec407a",30, 1, "#ec407a");
            }
            else if(myAnswer3.get(0).equals(option_Question3.get(2))){
                drawRectangle(relLay_option_c, "#ec407a",30, 1, "#ec407a");
            }

            fill3 =1;
        }
        else if(txt_Question.getText().toString().equals(Question.get(4))){
            drawRectangle(relLay_option_a, "#558b2f",30, 1, "#558b2f");
            if(myAnswer4.get(0).equals(option_Question4.get(1))){
                drawRectangle(relLay_option_b, "#ec407a", 30,1, "#ec407a");
            }
            else if(myAnswer4.get(0).equals(option_Question4.get(2))){
                drawRectangle(relLay_option_c, "#ec407a",30, 1, "#ec407a");
            }
            fill4 =1;
        }
        // Next is darkened, then greyed and disabled again on the last question; on the first
        // question Previous is greyed and disabled.
        Next.setTextColor(Color.parseColor("#37474f"));
        if((txt_Question.getText().toString().equals(Question.get(4)))){
            Next.setTextColor(Color.parseColor("#7037474f"));
            Next.setEnabled(false);

        }if(txt_Question.getText().toString().equals(Question.get(1))){
            Previous.setTextColor(Color.parseColor("#7037474f"));
            Previous.setEnabled(false);
        }

    }
}
