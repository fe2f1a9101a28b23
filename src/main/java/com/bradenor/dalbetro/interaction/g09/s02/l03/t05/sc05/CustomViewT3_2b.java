/*
 * Builds a quiz screen of six two-choice questions, each a Yes and a No TextView, inflated from
 * one layout and added to this view. Each answer click recolors its pair, moves the click listener
 * to the other option, and updates the shared y1..y6/n1..n6 flags and counter so that counter
 * equals the number of answered questions. Only when counter reaches 6 is the check view made
 * opaque and given its listener. Tapping it colors each chosen option by an answer key fixed
 * inside the check handler, then removes every listener and dims the check view, so the screen
 * takes no further input.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc05;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * All quiz state lives in public fields on this instance. Changing counter or a y/n flag from
 * outside, without the matching recoloring and listener swap, breaks the rule that counter equals
 * the number of answered questions.
 */
public class CustomViewT3_2b extends MSView {
    /**
     * Root of the inflated layout; every answer, check and circle view is looked up inside it.
     */
    public RelativeLayout rootcontainer;
    public LayoutInflater inflator;
    /**
     * Answer views come in Yes/No pairs numbered 1 to 6, one pair per question. The two views of a
     * pair always have their colors and listeners changed together by one handler.
     */
    public TextView EvenwithansYes1TxtVwT3_2b, EvenwithansNo1TxtVwT3_2b;
    public TextView AstheansYes2YTxtVwT3_2b, AstheansNo2TxtVwT3_2b;
    public TextView WithsmallerYes3TxtVwT3_2b, WithsmallerNo3TxtVwT3_2b;
    public TextView WithbiggeransYesTxtVw4T3_2b, WithbiggeransNo4TxtVwT3_2b;
    public TextView WithtinyansYes5TxtVwT3_2b, WithtinyansNoq5TxtVwT3_2b;
    public TextView QuantityansYesTxtVw6T3_2b, QuantityansNo6TxtVwT3_2b;
    /**
     * Check view: the constructor gives it no listener; an answer handler attaches one only once
     * counter reaches 6.
     */
    public TextView CheckAnsTxtVwT3_2b;
    public ImageView  tapImgVw;
    /**
     * The three circle views only get background fills, set once in the constructor.
     */
    public TextView circlegreenT3_2bTxtVw, circlegreyT3_2bTxtVw ,circlegrey2T3_2bTxtVw, IdentifyTxtVw;
    /**
     * Count of answered questions, kept between 0 and 6 by the answer handlers; at 6 the check
     * view is enabled.
     */
    public int counter = 0;
    // n = "No" picked, y = "Yes" picked, one pair per question
    public boolean n1 = false, n2 = false,n3 = false,n4 = false,n5 = false,n6 = false;
    /**
     * For each question at most one of the two flags is true. Both false, the starting state,
     * means the question has not been answered yet.
     */
    public boolean y1 = false, y2 = false,y3 = false,y4 = false,y5 = false,y6 = false;

    /**
     * Wiring order matters here: the layout must be added before the header lookups, and the check
     * view is deliberately left without a listener.
     */
    public CustomViewT3_2b(final Context context) {
        super(context);
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout_* attributes on the XML root are not applied; the root
        // only gets layout params when addView attaches it below.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t3_2b, null);
        // This must come before the findViewById calls on this view further down, which search
        // only views already attached to it.
        addView(rootcontainer);
        // Each lookup casts straight to TextView, so an id missing from the layout gives a null
        // field and a crash when its listener is set.
        EvenwithansYes1TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvEvenwithansYes1T3_2b);
        EvenwithansNo1TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvEvenwithansNo1T3_2b);
        AstheansYes2YTxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvAstheansYes2T3_2b);
        AstheansNo2TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvAstheansNo2T3_2b);
        WithsmallerYes3TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvWithsmalleransYes3T3_2b);
        WithsmallerNo3TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvWithsmalleransNo3T3_2b);
        WithbiggeransYesTxtVw4T3_2b = (TextView) rootcontainer.findViewById(R.id.tvWithbiggeransYes4T3_2b);
        WithbiggeransNo4TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvWithbiggeransNo4T3_2b);
        WithtinyansYes5TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvWithtinyansYes5T3_2b);
        WithtinyansNoq5TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvWithtinyansNoq5T3_2b);
        QuantityansYesTxtVw6T3_2b = (TextView) rootcontainer.findViewById(R.id.tvQuantityansYes6T3_2b);
        QuantityansNo6TxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvQuantityansNo6T3_2b);
        // Found here but only made active later, when all six questions have an answer.
        CheckAnsTxtVwT3_2b = (TextView) rootcontainer.findViewById(R.id.tvCheckAnsscreenT3_2b);
        circlegreenT3_2bTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegreent3_2b);
        circlegreyT3_2bTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegreyt3_2b);
        circlegrey2T3_2bTxtVw = (TextView) rootcontainer.findViewById(R.id.tvcirclegrey2t3_2b);

        // Header and shadow are looked up through this view rather than rootcontainer, which works
        // only because rootcontainer was already added.
        HeaderAnimationClass hac = new HeaderAnimationClass();
        hac.transObject(findViewById(R.id.Header));
        hac.transObject(findViewById(R.id.shadow));

        // The cast requires each circle's background to be a GradientDrawable, such as a shape
        // drawable, or it throws ClassCastException; setColor then replaces its fill.
        GradientDrawable bgShape = (GradientDrawable) circlegreenT3_2bTxtVw.getBackground();
        bgShape.setColor(Color.parseColor("#075346"));

        GradientDrawable bgShape1 = (GradientDrawable) circlegreyT3_2bTxtVw.getBackground();
        bgShape1.setColor(Color.parseColor("#838383"));

        GradientDrawable bgShape2 = (GradientDrawable) circlegrey2T3_2bTxtVw.getBackground();
        bgShape2.setColor(Color.parseColor("#838383"));

        // The listener fields are instance initializers, which run after super() and before this
        // constructor body, so none of them is null here.
        EvenwithansYes1TxtVwT3_2b.setOnClickListener(EvenwithansYes1TxtVwT3_2bClick);
        EvenwithansNo1TxtVwT3_2b.setOnClickListener(EvenwithansNo1TxtVwT3_2bClick);
        AstheansYes2YTxtVwT3_2b.setOnClickListener(AstheansYes2YTxtVwT3_2bClick);
        AstheansNo2TxtVwT3_2b.setOnClickListener(AstheansNo2TxtVwT3_2bClick);
        WithsmallerYes3TxtVwT3_2b.setOnClickListener(WithsmallerYes3TxtVwT3_2bClick);
        WithsmallerNo3TxtVwT3_2b.setOnClickListener(WithsmallerNo3TxtVwT3_2bClick);
        WithbiggeransYesTxtVw4T3_2b.setOnClickListener(WithbiggeransYesTxtVw4T3_2bClick);
        WithbiggeransNo4TxtVwT3_2b.setOnClickListener(WithbiggeransNo4TxtVwT3_2bClick);
        WithtinyansYes5TxtVwT3_2b.setOnClickListener(WithtinyansYes5TxtVwT3_2bClick);
        WithtinyansNoq5TxtVwT3_2b.setOnClickListener(WithtinyansNoq5TxtVwT3_2bClick);
        QuantityansYesTxtVw6T3_2b.setOnClickListener(QuantityansYesTxtVw6T3_2bClick);
        QuantityansNo6TxtVwT3_2b.setOnClickListener(QuantityansNo6TxtVwT3_2bClick);
        // Media calls come last, after the whole view tree is built and wired.
        MediaHelper.triggerRedraw();
        MediaHelper.playAudio("cbse_g09_s02_l03_sct3_2b");
    }

    /**
     * Yes for question 1. It highlights Yes, gives No the unselected color, and moves the listener
     * from Yes to No so only the other option stays tappable.
     */
    public View.OnClickListener EvenwithansYes1TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {

            EvenwithansYes1TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            EvenwithansNo1TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536e79"));
           // Removing its own listener means a second tap on the chosen Yes runs no handler; No
           // gets its listener back so the answer can still be switched.
           EvenwithansYes1TxtVwT3_2b.setOnClickListener(null);
           EvenwithansNo1TxtVwT3_2b.setOnClickListener(EvenwithansNo1TxtVwT3_2bClick);
            // Trace: unanswered (both flags false), counter 2 goes to 3. Switching from No (n1
            // true), counter 3 drops to 2 and rises back to 3, so a switch never changes the
            // count.
            if(n1) {
                counter--;
            }
            n1 = false;
            if(!y1){
                counter++;
            }
            y1 = true;
            // Once counter is 6, switching keeps it at 6, so each later switch re-runs this block;
            // setting the same alpha and listener again changes nothing.
            if(counter==6){
              CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };
    /**
     * No for question 1, mirroring the Yes handler with the roles of the two views and flags
     * swapped.
     */
    public View.OnClickListener EvenwithansNo1TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            EvenwithansNo1TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            EvenwithansYes1TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
            EvenwithansYes1TxtVwT3_2b.setOnClickListener(EvenwithansYes1TxtVwT3_2bClick);
            EvenwithansNo1TxtVwT3_2b.setOnClickListener(null);
            // Example: y1 true and counter 6; this gives 5, then 6 again, and the check view stays
            // enabled.
            if(y1) {
                counter--;
            }
            y1 = false;
            if(!n1){
                counter++;
            }
            n1 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };

    /**
     * Yes for question 2; same pattern as question 1, using y2 and n2.
     */
    public View.OnClickListener AstheansYes2YTxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            AstheansYes2YTxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            AstheansNo2TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536e79"));
            AstheansYes2YTxtVwT3_2b.setOnClickListener(null);
            AstheansNo2TxtVwT3_2b.setOnClickListener(AstheansNo2TxtVwT3_2bClick);
            // The decrement for a previous No must come before clearing n2, or switching answers
            // would add one to counter.
            if(n2) {
                counter--;
            }
            n2 = false;
            if(!y2){
                counter++;
            }
            y2 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    }; 
    /**
     * No for question 2; turns the Yes view back on so the answer can be changed again before
     * checking.
     */
    public View.OnClickListener AstheansNo2TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            AstheansNo2TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            AstheansYes2YTxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
            AstheansYes2YTxtVwT3_2b.setOnClickListener(AstheansYes2YTxtVwT3_2bClick);
            AstheansNo2TxtVwT3_2b.setOnClickListener(null);
            if(y2) {
                counter--;
            }
            y2 = false;
            // The !n2 guard stops a repeated No from counting twice, even though the listener
            // removal above already blocks a second tap.
            if(!n2){
                counter++;
            }
            n2 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };

    /**
     * Yes for question 3; uses y3 and n3 with the same counting rule.
     */
    public View.OnClickListener WithsmallerYes3TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            WithsmallerYes3TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            WithsmallerNo3TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536e79"));
            WithsmallerYes3TxtVwT3_2b.setOnClickListener(null);
            WithsmallerNo3TxtVwT3_2b.setOnClickListener(WithsmallerNo3TxtVwT3_2bClick);
            if(n3) {
                counter--;
            }
            n3 = false;
            if(!y3){
                counter++;
            }
            y3 = true;
            // Question 3 can be the last one answered; whichever handler brings counter to 6
            // enables the check view.
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };
    /**
     * No for question 3; mirrors the Yes handler.
     */
    public View.OnClickListener WithsmallerNo3TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            WithsmallerNo3TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            WithsmallerYes3TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
            WithsmallerYes3TxtVwT3_2b.setOnClickListener(WithsmallerYes3TxtVwT3_2bClick);
            WithsmallerNo3TxtVwT3_2b.setOnClickListener(null);
            if(y3) {
                counter--;
            }
            y3 = false;
            if(!n3){
                counter++;
            }
            n3 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };
    /**
     * Yes for question 4; the view names put the number after TxtVw here, but the pairing with the
     * No view is the same.
     */
    public View.OnClickListener WithbiggeransYesTxtVw4T3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            WithbiggeransYesTxtVw4T3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            WithbiggeransNo4TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536e79"));
            WithbiggeransYesTxtVw4T3_2b.setOnClickListener(null);
            WithbiggeransNo4TxtVwT3_2b.setOnClickListener(WithbiggeransNo4TxtVwT3_2bClick);
            if(n4) {
                counter--;
            }
            n4 = false;
            if(!y4){
                counter++;
            }
            y4 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };
    /**
     * No for question 4; restores the Yes listener before clearing y4 and adjusting counter.
     */
    public View.OnClickListener WithbiggeransNo4TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            WithbiggeransNo4TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            WithbiggeransYesTxtVw4T3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
            WithbiggeransYesTxtVw4T3_2b.setOnClickListener(WithbiggeransYesTxtVw4T3_2bClick);
            WithbiggeransNo4TxtVwT3_2b.setOnClickListener(null);
            if(y4) {
                counter--;
            }
            y4 = false;
            if(!n4){
                counter++;
            }
            n4 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };
    /**
     * Yes for question 5; the matching No view's field is named Noq5 and is used as it stands.
     */
    public View.OnClickListener WithtinyansYes5TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            WithtinyansYes5TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            WithtinyansNoq5TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536e79"));
            WithtinyansYes5TxtVwT3_2b.setOnClickListener(null);
            WithtinyansNoq5TxtVwT3_2b.setOnClickListener(WithtinyansNoq5TxtVwT3_2bClick);
            if(n5) {
                counter--;
            }
            n5 = false;
            if(!y5){
                counter++;
            }
            y5 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };
    /**
     * No for question 5; mirrors the Yes handler with y5 and n5.
     */
    public View.OnClickListener WithtinyansNoq5TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            WithtinyansNoq5TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            WithtinyansYes5TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
            WithtinyansYes5TxtVwT3_2b.setOnClickListener(WithtinyansYes5TxtVwT3_2bClick);
            WithtinyansNoq5TxtVwT3_2b.setOnClickListener(null);
            if(y5) {
                counter--;
            }
            y5 = false;
            if(!n5){
                counter++;
            }
            n5 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };
    /**
     * Yes for question 6, the last pair; same counting and enable check as the others.
     */
    public View.OnClickListener QuantityansYesTxtVw6T3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            QuantityansYesTxtVw6T3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            QuantityansNo6TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536e79"));
            QuantityansYesTxtVw6T3_2b.setOnClickListener(null);
            QuantityansNo6TxtVwT3_2b.setOnClickListener(QuantityansNo6TxtVwT3_2bClick);
            if(n6) {
                counter--;
            }
            n6 = false;
            if(!y6){
                counter++;
            }
            y6 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };
    /**
     * No for question 6; mirrors the Yes handler.
     */
    public View.OnClickListener QuantityansNo6TxtVwT3_2bClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            QuantityansNo6TxtVwT3_2b.setBackgroundColor(Color.parseColor("#3f2723"));
            QuantityansYesTxtVw6T3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
            QuantityansYesTxtVw6T3_2b.setOnClickListener(QuantityansYesTxtVw6T3_2bClick);
            QuantityansNo6TxtVwT3_2b.setOnClickListener(null);
            if(y6) {
                counter--;
            }
            y6 = false;
            if(!n6){
                counter++;
            }
            n6 = true;
            if(counter==6){
                CheckAnsTxtVwT3_2b.setAlpha(1f);
                CheckAnsTxtVwT3_2b.setOnClickListener(CheckAnsTxtVwT3_2bClick);
            }
        }
    };

    /**
     * Reached only after counter hit 6, so every question has exactly one flag true and exactly
     * one branch runs per question. The chosen option gets one of two marking colors and the other
     * option gets the unselected color.
     */
    public View.OnClickListener CheckAnsTxtVwT3_2bClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Answer key: a Yes pick is colored #e43632 and a No pick #1a5f20 for questions 1, 4
            // and 5; questions 2, 3 and 6 use the reverse. That key exists only in these branch
            // colors.
            if(y1){ EvenwithansYes1TxtVwT3_2b.setBackgroundColor(Color.parseColor("#e43632"));
                EvenwithansNo1TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));}

            if(n1){ EvenwithansYes1TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
                EvenwithansNo1TxtVwT3_2b.setBackgroundColor(Color.parseColor("#1a5f20"));}

            // Question 2 reverses question 1: here Yes gets #1a5f20.
            if(y2){ AstheansYes2YTxtVwT3_2b.setBackgroundColor(Color.parseColor("#1a5f20"));
                AstheansNo2TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));}

            if(n2){ AstheansYes2YTxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
                AstheansNo2TxtVwT3_2b.setBackgroundColor(Color.parseColor("#e43632"));}
            // Question 3 follows the same key as question 2.
            if(y3){ WithsmallerYes3TxtVwT3_2b.setBackgroundColor(Color.parseColor("#1a5f20"));
                WithsmallerNo3TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));}
            if(n3){ WithsmallerYes3TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
                WithsmallerNo3TxtVwT3_2b.setBackgroundColor(Color.parseColor("#e43632"));}
            // For questions 4 and 5 the No view is set first, but the resulting colors follow the
            // same key as question 1.
            if(y4){ WithbiggeransNo4TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
                WithbiggeransYesTxtVw4T3_2b.setBackgroundColor(Color.parseColor("#e43632"));}
            if(n4){ WithbiggeransNo4TxtVwT3_2b.setBackgroundColor(Color.parseColor("#1a5f20"));
                WithbiggeransYesTxtVw4T3_2b.setBackgroundColor(Color.parseColor("#536d7a"));}
            if(y5){ WithtinyansNoq5TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
                WithtinyansYes5TxtVwT3_2b.setBackgroundColor(Color.parseColor("#e43632"));}
            if(n5){ WithtinyansNoq5TxtVwT3_2b.setBackgroundColor(Color.parseColor("#1a5f20"));
                WithtinyansYes5TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));}
            // Question 6 uses the same key as questions 2 and 3.
            if(y6){ QuantityansYesTxtVw6T3_2b.setBackgroundColor(Color.parseColor("#1a5f20"));
                QuantityansNo6TxtVwT3_2b.setBackgroundColor(Color.parseColor("#536d7a"));}
            if(n6){ QuantityansYesTxtVw6T3_2b.setBackgroundColor(Color.parseColor("#536d7a"));
                QuantityansNo6TxtVwT3_2b.setBackgroundColor(Color.parseColor("#e43632"));}


            // Removing every answer listener freezes the shown result. The flags and counter are
            // not reset, so nothing on this screen can restart the quiz.
            EvenwithansYes1TxtVwT3_2b.setOnClickListener(null);
            EvenwithansNo1TxtVwT3_2b.setOnClickListener(null);
            AstheansYes2YTxtVwT3_2b.setOnClickListener(null);
            AstheansNo2TxtVwT3_2b.setOnClickListener(null);
            WithsmallerYes3TxtVwT3_2b.setOnClickListener(null);
            WithsmallerNo3TxtVwT3_2b.setOnClickListener(null);
            WithbiggeransYesTxtVw4T3_2b.setOnClickListener(null);
            WithbiggeransNo4TxtVwT3_2b.setOnClickListener(null);
            WithtinyansYes5TxtVwT3_2b.setOnClickListener(null);
            WithtinyansNoq5TxtVwT3_2b.setOnClickListener(null);
            QuantityansYesTxtVw6T3_2b.setOnClickListener(null);
            QuantityansNo6TxtVwT3_2b.setOnClickListener(null);
            // The check view drops its own listener too, so the marking runs only once.
            CheckAnsTxtVwT3_2b.setOnClickListener(null);

            // Dimming it signals it is inactive again, matching the state before all six were
            // answered.
            CheckAnsTxtVwT3_2b.setAlpha(0.5f);
        }
    };
}
