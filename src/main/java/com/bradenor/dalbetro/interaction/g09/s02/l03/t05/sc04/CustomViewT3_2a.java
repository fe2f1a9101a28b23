/*
 * Runs a four-item matching exercise. Each of four foods (watermelon, orange, peas, mustard) has
 * two option text views, and the learner picks one option per food. The constructor inflates the
 * layout, looks up the views, loads the images and wires the eight option listeners, but leaves
 * the check button with no listener. Each option listener records the choice in that food's two
 * flags, keeps the shared counter in step and swaps which option of the pair can be tapped. Once
 * the counter reaches four, the check listener is attached. It locks every option and colours each
 * pair according to the recorded choice.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc04;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT3_2a extends MSView{
	public ImageView tapImgVw;
	public RelativeLayout rootcontainer, mustardRelT3_2a,watermelonRelT3_2a,orangeRelT3_2a,peasRelT3_2a;
    // number of answered pairs; the check button is enabled once all four are answered
    public int counter = 0;
    /**
     * Two flags per food, one for each option. At most one flag of a pair is true, and both false
     * means that food is unanswered. For mustard, mustardBool1 is set by the hundred-gram view and
     * mustardBool2 by the thousand view.
     */
    public boolean mustardBool1,mustardBool2,watermelonBool1,watermelonBool2,orangeBool1,orangeBool2,peasBool1,peasBool2;

    /**
     * Handles a tap on the first watermelon option. A pair adds at most one to the counter. For
     * example, tapping this option moves the counter from 0 to 1, and switching to the kilogram
     * option then gives 1 − 1 + 1 = 1.
     */
    public OnClickListener fourwatermelonTxtVwT3_2aClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
           // The tapped option gets the selection colour #6a1b9a and its partner is reset to a
           // plain colour.
           fourwatermelonTxtVwT3_2a.setBackgroundColor(Color.parseColor("#6a1b9a"));
           fourKgwatermelonTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
            // Takes back the point scored earlier by the partner option, so switching answers does
            // not inflate the count.
            if(watermelonBool2)
            {counter--;}
            // Only scores when this option was not already the choice. Its listener is removed
            // after a tap anyway, so a repeat tap cannot reach this code.
            if(!watermelonBool1)
            {
                watermelonBool1 = true;
                watermelonBool2 = false;
                counter++;
            }
            // The counter can equal four only when all four pairs have one flag set. Only then
            // does the check button get its darker background and its listener.
            if(counter == 4)
            {
                checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#273236"));
                checkAnsTxtVwT3_2a.setOnClickListener(checkAnsTxtVwT3_2aClick);;
            }

            // Removing this option's own listener blocks double counting, and restoring the
            // partner's listener lets the learner still change the answer.
            fourwatermelonTxtVwT3_2a.setOnClickListener(null);
           fourKgwatermelonTxtVwT3_2a.setOnClickListener(fourKgwatermelonTxtVwT3_2aClick);
        }
    };
    /**
     * Mirrors the watermelon handler above for the kilogram option. It sets watermelonBool2,
     * subtracts one if watermelonBool1 was set, and re-enables the first option.
     */
    public OnClickListener fourKgwatermelonTxtVwT3_2aClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            fourKgwatermelonTxtVwT3_2a.setBackgroundColor(Color.parseColor("#6a1b9a"));
            fourwatermelonTxtVwT3_2a.setBackgroundColor(Color.parseColor("#79919d"));
            if(watermelonBool1)
            {counter--;}
            if(!watermelonBool2)
            {
                watermelonBool2 = true;
                watermelonBool1 = false;
                counter++;
            }
            if(counter == 4)
            {
                checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#273236"));
                checkAnsTxtVwT3_2a.setOnClickListener(checkAnsTxtVwT3_2aClick);;
            }
            fourwatermelonTxtVwT3_2a.setOnClickListener(fourwatermelonTxtVwT3_2aClick);
            fourKgwatermelonTxtVwT3_2a.setOnClickListener(null);
        }
    };

    /**
     * Same pattern for the one-kilogram orange option, driving orangeBool1 and handing tap control
     * to the ten-orange option.
     */
    public OnClickListener onekgOrangeTxtVwT3_2aClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            onekgOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#6a1b9a"));
            tenOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
            if(orangeBool2)
            {counter--;}
            if(!orangeBool1)
            {
                orangeBool1 = true;
                orangeBool2 = false;
                counter++;
            }
            if(counter == 4)
            {
                checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#273236"));
                checkAnsTxtVwT3_2a.setOnClickListener(checkAnsTxtVwT3_2aClick);;
            }

            onekgOrangeTxtVwT3_2a.setOnClickListener(null);
            tenOrangeTxtVwT3_2a.setOnClickListener(tenOrangeTxtVwT3_2aClick);
        }
    };
    /**
     * Same pattern for the ten-orange option, driving orangeBool2.
     */
    public OnClickListener tenOrangeTxtVwT3_2aClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            tenOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#6a1b9a"));
            onekgOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#79919d"));
            if(orangeBool1)
            {counter--;}
            if(!orangeBool2)
            {
                orangeBool2 =true;
                orangeBool1 = false;
                counter++;
            }
            if(counter == 4)
            {
                checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#273236"));
                checkAnsTxtVwT3_2a.setOnClickListener(checkAnsTxtVwT3_2aClick);;
            }
            onekgOrangeTxtVwT3_2a.setOnClickListener(onekgOrangeTxtVwT3_2aClick);
            tenOrangeTxtVwT3_2a.setOnClickListener(null);
        }
    };

    /**
     * Same pattern for the first peas option, driving peasBool1.
     */
    public OnClickListener two100PeasTxtVwT3_2aClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            two100PeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#6a1b9a"));
            two100gPeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
            if(peasBool2)
            {counter--;}
            if(!peasBool1)
            {
                peasBool1 = true;
                peasBool2 = false;
                counter++;
            }
            if(counter == 4)
            {
                checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#273236"));
                checkAnsTxtVwT3_2a.setOnClickListener(checkAnsTxtVwT3_2aClick);;
            }

            two100PeasTxtVwT3_2a.setOnClickListener(null);
            two100gPeasTxtVwT3_2a.setOnClickListener(two100gramPeasTxtVwT3_2aClick);
        }
    };
    /**
     * Same pattern for the 200 g peas option, driving peasBool2.
     */
    public OnClickListener two100gramPeasTxtVwT3_2aClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            two100gPeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#6a1b9a"));
            two100PeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#79919d"));
            if(peasBool1)
            {counter--;}
            if(!peasBool2)
            {
                peasBool2 = true;
                peasBool1 = false;
                counter++;
            }
            if(counter == 4)
            {
                checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#273236"));
                checkAnsTxtVwT3_2a.setOnClickListener(checkAnsTxtVwT3_2aClick);;
            }
            two100PeasTxtVwT3_2a.setOnClickListener(two100PeasTxtVwT3_2aClick);
            two100gPeasTxtVwT3_2a.setOnClickListener(null);
        }
    };

    /**
     * Same pattern for the thousand mustard option. Note that it drives mustardBool2 and subtracts
     * when mustardBool1 was set.
     */
    public OnClickListener thousandmustardTxtVwT3_2aClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            thousandmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#6a1b9a"));
            hundredgmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#79919d"));
           if(mustardBool1)
           {counter--;}
            if(!mustardBool2)
            {
               mustardBool2 = true;
                mustardBool1 = false;
                counter++;
            }
            if(counter == 4)
            {
                checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#273236"));
                checkAnsTxtVwT3_2a.setOnClickListener(checkAnsTxtVwT3_2aClick);;
            }
            thousandmustardTxtVwT3_2a.setOnClickListener(null);
            hundredgmustardTxtVwT3_2a.setOnClickListener(hundredgmustardTxtVwT3_2aClick);
        }
    };
    /**
     * Same pattern for the hundred-gram mustard option, driving mustardBool1.
     */
    public OnClickListener hundredgmustardTxtVwT3_2aClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            hundredgmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#6a1b9a"));
            thousandmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
           if(mustardBool2)
           {counter--;}
            if(!mustardBool1)
            {
               mustardBool1 = true;
                mustardBool2 = false;
                counter++;
            }
            if(counter == 4)
            {
                checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#273236"));
                checkAnsTxtVwT3_2a.setOnClickListener(checkAnsTxtVwT3_2aClick);;
            }

            thousandmustardTxtVwT3_2a.setOnClickListener(thousandmustardTxtVwT3_2aClick);
            hundredgmustardTxtVwT3_2a.setOnClickListener(null);
        }
    };

    /**
     * Only reachable after all four pairs are answered, because an option listener attaches it
     * only when the counter equals four.
     */
    public OnClickListener checkAnsTxtVwT3_2aClick = new OnClickListener()
    {

        @Override
        public void onClick(View v) {
            checkAnsTxtVwT3_2a.setBackgroundColor(Color.parseColor("#78909c"));
            // Clearing every listener, including the check button's own, freezes the answers so
            // they cannot change and marking cannot run again.
            fourwatermelonTxtVwT3_2a.setOnClickListener(null);
            fourKgwatermelonTxtVwT3_2a.setOnClickListener(null);
            onekgOrangeTxtVwT3_2a.setOnClickListener(null);
            tenOrangeTxtVwT3_2a.setOnClickListener(null);
            two100PeasTxtVwT3_2a.setOnClickListener(null);
            two100gPeasTxtVwT3_2a.setOnClickListener(null);
            thousandmustardTxtVwT3_2a.setOnClickListener(null);
            hundredgmustardTxtVwT3_2a.setOnClickListener(null);
            checkAnsTxtVwT3_2a.setOnClickListener(null);

            // Baseline colours for three of the pairs, applied before the per-choice colouring
            // below.
            onekgOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#1a5f20"));
            tenOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
            two100gPeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#1a5f20"));
            two100PeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#79919d"));
            hundredgmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#1a5f20"));
            thousandmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
            // Half opacity marks the check button as used.
            checkAnsTxtVwT3_2a.setAlpha(.5f);
            // In each pair one fixed option is painted #1a5f20 when chosen: four watermelons, one
            // kilogram of oranges, 200 g of peas and 100 g of mustard. The other option is painted
            // #e43632 when chosen, and its partner gets a plain shade.
            if(watermelonBool1)
            {
                fourwatermelonTxtVwT3_2a.setBackgroundColor(Color.parseColor("#1a5f20"));
                fourKgwatermelonTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536e79"));
            }
            if(watermelonBool2)
            {
                fourwatermelonTxtVwT3_2a.setBackgroundColor(Color.parseColor("#78909c"));
                fourKgwatermelonTxtVwT3_2a.setBackgroundColor(Color.parseColor("#e43632"));
            }
            if(orangeBool1)
            {
                onekgOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#1a5f20"));
                tenOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
            }
            if(orangeBool2)
            {
                onekgOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
                tenOrangeTxtVwT3_2a.setBackgroundColor(Color.parseColor("#e43632"));
            }
            // For peas the #e43632 option is the first view (peasBool1), the reverse of the
            // watermelon and orange pairs.
            if(peasBool1)
            {
                two100PeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#e43632"));
                two100gPeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
            }
            if(peasBool2)
            {
                two100gPeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#1a5f20"));
                two100PeasTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536d7a"));
            }

            // mustardBool1 belongs to the hundred-gram view, so it is the #1a5f20 case here.
            if(mustardBool1)
            {
                hundredgmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#1a5f20"));
                thousandmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#536e79"));
            }
            if(mustardBool2)
            {
                hundredgmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#78909c"));
                thousandmustardTxtVwT3_2a.setBackgroundColor(Color.parseColor("#e43632"));
            }
        }
    };

    /**
     * Kept as a field, though it is used only while the constructor builds the layout.
     */
    public LayoutInflater inflator;
    public ImageView watermelonImgVwT3_2a,orangeImgVwT3_2a,peasImgVwT3_2a,mustardImgVwT3_2a;
    public TextView IdentifyTxtVw,fourwatermelonTxtVwT3_2a,fourKgwatermelonTxtVwT3_2a,onekgOrangeTxtVwT3_2a,tenOrangeTxtVwT3_2a,
            two100PeasTxtVwT3_2a,two100gPeasTxtVwT3_2a,thousandmustardTxtVwT3_2a,hundredgmustardTxtVwT3_2a,checkAnsTxtVwT3_2a;
    public TextView circlegreenT3_2aTxtVw,circlegreyT3_2aTxtVw,circlegrey2T3_2aTxtVw;

	/**
	 * Builds the exercise screen. The option listeners must already exist at this point, which
	 * holds because field initialisers run before this body.
	 */
	public CustomViewT3_2a(Context context) {
		super(context);
		inflator = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the XML root's layout_ attributes are not applied. It is
		// then attached as this view's only child.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l03_t3_2a, null);
		this.addView(rootcontainer);

		orangeImgVwT3_2a  = (ImageView) rootcontainer.findViewById(R.id.ivorangeT3_2a);
		watermelonImgVwT3_2a = (ImageView) rootcontainer.findViewById(R.id.ivwatermelonT3_2a);
		peasImgVwT3_2a = (ImageView) rootcontainer.findViewById(R.id.ivpeasT3_2a);
        mustardImgVwT3_2a = (ImageView) rootcontainer.findViewById(R.id.ivmustardT3_2a);

        // Images are fetched by name key through MediaHelper rather than from layout resources.
        orangeImgVwT3_2a.setImageBitmap(MediaHelper.loadImage("t3_2a2"));
        watermelonImgVwT3_2a.setImageBitmap(MediaHelper.loadImage("t3_2a1"));
        peasImgVwT3_2a.setImageBitmap(MediaHelper.loadImage("t3_2a3"));
        mustardImgVwT3_2a.setImageBitmap(MediaHelper.loadImage("t3_2a4"));

		IdentifyTxtVw = (TextView)rootcontainer.findViewById(R.id.tvIdentify);
        fourwatermelonTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tv4watermelonT3_2a);
        fourKgwatermelonTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tv4kgwatermelonT3_2a);
        onekgOrangeTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tv1kgorangeT3_2a);
        tenOrangeTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tv10orangeT3_2a);
        two100PeasTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tv200peasT3_2a);
        two100gPeasTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tv200gpeasT3_2a);
        thousandmustardTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tv1000mustardT3_2a);
        hundredgmustardTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tv100gmustardT3_2a);
        checkAnsTxtVwT3_2a = (TextView)rootcontainer.findViewById(R.id.tvcheckT3_2a);

        // The check button is deliberately not wired here. It becomes clickable only when an
        // option listener sees the counter reach four.
        fourwatermelonTxtVwT3_2a.setOnClickListener(fourwatermelonTxtVwT3_2aClick);
        fourKgwatermelonTxtVwT3_2a.setOnClickListener(fourKgwatermelonTxtVwT3_2aClick);
        onekgOrangeTxtVwT3_2a.setOnClickListener(onekgOrangeTxtVwT3_2aClick);
        tenOrangeTxtVwT3_2a.setOnClickListener(tenOrangeTxtVwT3_2aClick);
        two100PeasTxtVwT3_2a.setOnClickListener(two100PeasTxtVwT3_2aClick);
        two100gPeasTxtVwT3_2a.setOnClickListener(two100gramPeasTxtVwT3_2aClick);
        thousandmustardTxtVwT3_2a.setOnClickListener(thousandmustardTxtVwT3_2aClick);
        hundredgmustardTxtVwT3_2a.setOnClickListener(hundredgmustardTxtVwT3_2aClick);

		circlegreenT3_2aTxtVw = (TextView)rootcontainer.findViewById(R.id.tvcirclegreent3_2a);
		circlegreyT3_2aTxtVw =(TextView)rootcontainer.findViewById(R.id.tvcirclegreyt3_2a);
		circlegrey2T3_2aTxtVw =(TextView)rootcontainer.findViewById(R.id.tvcirclegrey2t3_2a);
		
	    // The cast assumes each circle's layout background is a GradientDrawable shape; any other
	    // drawable type throws ClassCastException here.
	    GradientDrawable drawable1 = (GradientDrawable)circlegreenT3_2aTxtVw.getBackground();
	    drawable1.setColor(Color.parseColor("#007378"));
	    
	    GradientDrawable drawable2 = (GradientDrawable)circlegreyT3_2aTxtVw.getBackground();
	    drawable2.setColor(Color.parseColor("#838383"));
	    
	    GradientDrawable drawable3 = (GradientDrawable)circlegrey2T3_2aTxtVw.getBackground();
	    drawable3.setColor(Color.parseColor("#838383"));

        // Narration starts as soon as the view is constructed, and a redraw is then requested
        // through MediaHelper.
        MediaHelper.playAudio("cbse_g09_s02_l03_sct3_2a");
        MediaHelper.triggerRedraw();
	}
}
