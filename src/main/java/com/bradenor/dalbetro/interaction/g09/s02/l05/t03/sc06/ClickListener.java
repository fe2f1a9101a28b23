/*
 * Drives a five-step walkthrough of cell organelles. A tap on a step button (text[0] to text[4])
 * runs msView.disposeAll(), plays a sound, hides every label, line and organelle view, resets the
 * buttons, and then calls the matching step method. Each step highlights its button, sets the
 * header label text[19] and the description text[5], fades in an organelle image, and schedules
 * its zoom with msView.postThreadDelayed. The view arrays are CustomView's own, passed by
 * reference, and its id lists fix what each index means.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class ClickListener implements View.OnClickListener {

	/**
	 * Indices follow CustomView's imageId and textId lists: for example image[2] is the reticulum
	 * picture, text[5] the bottom description and text[19] the header label.
	 */
	public ImageView[] image,arrow;
	public TextView[] text,line;
	/**
	 * Holds the lysosome zoom layout, which only step4 shows and clearAnimanHide hides again.
	 */
	public RelativeLayout relative;
	public MSView msView;
	public ViewAnimation viewAnimation = new ViewAnimation();
	public Context mContext;
	public int first;
	public String structure = ("<ul><li>Square or cuboidal shaped cells</li>"
			+ "<li>Tall and equally wide cells</li>"
			+ "<li> Have a spherical nucleus at the center</li></ul>");
	public String function = ("<ul><li>Allow secretion of materials</li>"
			+ "<li>Provide protection from injuries, foreign particles or bacteria etc</li>"
			+ "<li>Help in the absorption and transport of filtered substances in the kidney tubules</li></ul>");
	public String location = ("<ul><li>Kidney tubules</li>" + "<li>Ovary covering</li>"
			+ "<li>Respiratory bronchiole</li></ul>");

	/**
	 * Only stores references. CustomView attaches this listener to the step buttons when its
	 * narration ends, and color() re-attaches it after each tap.
	 */
	public ClickListener(MSView msView, RelativeLayout layout,
			TextView[] tv, TextView[] line, ImageView[] imageView, Context mContext) {
		this.mContext = mContext;
		this.msView = msView;
		relative = layout;
		image = imageView;
		text = tv;
		this.line=line;
	}

	/**
	 * Endoplasmic reticulum step: image[2] fades in and the runnable then scales it and animates
	 * the cell image[0]. The zoomed image[3] follows, then the smooth and rough labels text[6] to
	 * text[10] with line[0] and line[1], at values rising from 3000 to 5500. The description
	 * text[5] comes last, at 6000.
	 */
	private void step1() {
		// Each step's delayed runnable animates image[0] with alphaanimation. Clearing it and
		// making it visible here means a repeated step starts with the cell shown.
		image[0].clearAnimation();
		image[0].setVisibility(View.VISIBLE);
		// Highlights the active button. color() restores the default background on the next tap.
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#465a65", "#465a65", 0));
		text[5].setText("Creates enzymes and transports materials between cytoplasm and nucleus");
		text[19].setText("Endoplasmic Reticulum\n(ER)");
		viewAnimation.alphaTrans(text[19], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 0, 0, 500, 2000, 500, 2000);
		viewAnimation.alphaanimation(image[2], 500, 0, 1, 1, 400);
		// Delay 1200 falls after the fade-in value of 400, so the scaling starts after image[2]
		// has begun to appear.
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleObject(image[2], 1, 0, 1, 1.6f, 1, 1.6f, 0.5f, 0.5f, 1000, 0);
				viewAnimation.alphaanimation(image[0], 1000, 1, 0, 2, 0);
			}
		}, 1200);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaanimation(image[3], 500, 0, 1, 1, 0);
			}
		}, 2000);
		viewAnimation.alphaanimation(text[6], 500, 0, 1, 1, 3000);				
		viewAnimation.scaleObject(line[0], 1, 1, 0, 1, 1, 1, 1, 0, 500, 3500);
		viewAnimation.alphaTrans(text[7], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 4000, 500, 4000);
		viewAnimation.alphaanimation(text[8], 500, 0, 1, 1, 4500);	
		viewAnimation.scaleObject(line[1], 1, 1, 0, 1, 1, 1, 0, 1, 500, 5000);
		viewAnimation.alphaTrans(text[9], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 5500, 500, 5500);
		viewAnimation.alphaTrans(text[10], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 5500, 500, 5500);					
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(100), 0, 500, 6000, 500, 6000);
	}

	/**
	 * Vesicles step: uses the reticulum images 2 and 3 again, then adds the ER-mitochondria
	 * image[4], the arrow image[5], the label text[11] and line[2].
	 */
	private void step2() {
		image[0].clearAnimation();
		text[19].setText("Vesicles");
		text[19].setVisibility(View.VISIBLE);
		image[0].setVisibility(View.VISIBLE);
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#465a65", "#465a65", 0));
		text[5].setText("Collect the enzymes, package them and transport to Golgi apparatus");
		viewAnimation.alphaanimation(image[2], 500, 0, 1, 1, 400);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleObject(image[2], 1, 0, 1, 1.6f, 1, 1.6f, 0.5f, 0.5f, 1000, 0);
				viewAnimation.alphaanimation(image[0], 1000, 1, 0, 2, 0);
			}
		}, 1200);
		viewAnimation.alphaTrans(text[19], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 0, 0, 500, 2000, 500, 2000);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaanimation(image[3], 500, 0, 1, 1, 0);
			}
		}, 2000);
		viewAnimation.alphaanimation(image[4], 500, 0, 1, 1, 3000);//mito-erlay				
		viewAnimation.alphaanimation(image[5], 500, 0, 1, 1, 3000);//arrow	
		viewAnimation.alphaanimation(text[11], 500, 0, 1, 1, 3500);				
		viewAnimation.scaleObject(line[2], 1, 1, 1, 1, 0, 1, 1, 0, 500, 4000);
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 5000, 500, 5000);
	}

	/**
	 * Golgi step: image[6] fades in and is scaled by the runnable. The zoomed image[7] follows at
	 * 2000, then text[12] and line[3].
	 */
	private void step3() {
		image[0].clearAnimation();
		image[0].setVisibility(View.VISIBLE);
		text[19].setText("Golgi Apparatus");
		text[19].setVisibility(View.VISIBLE);
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#465a65", "#465a65", 0));		
		text[5].setText("Membrane-bound vesicles arranged in stacks called Cisterns\nCollects synthesized proteins molecules and creates digestive enzymes");

		viewAnimation.alphaanimation(image[6], 500, 0, 1, 1, 400);//golgi
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleObject(image[6], 1, 0, 1, 1.6f, 1, 1.6f, 0.5f, 0.5f, 1000, 0);
				viewAnimation.alphaanimation(image[0], 1000, 1, 0, 2, 0);
			}
		}, 1200);
		viewAnimation.alphaTrans(text[19], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 0, 0, 500, 2000, 500, 2000);
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.alphaanimation(image[7], 500, 0, 1, 1, 0);//golgizoom				
			}
		}, 2000);
		viewAnimation.alphaanimation(text[12], 500, 0, 1, 1, 3000);										
		viewAnimation.scaleObject(line[3], 1, 1, 0, 1, 1, 1, 1, 0, 500, 3500);
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 5000, 500, 5000);		
	}

	/**
	 * Lysosome step: after image[8] is scaled, the zoom is the whole relative layout rather than
	 * an image, so no callout lines are used.
	 */
	private void step4() {
		image[0].clearAnimation();
		image[0].setVisibility(View.VISIBLE);
		text[19].setText("Lysosomes");
		text[19].setVisibility(View.VISIBLE);
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#465a65", "#465a65", 0));

		text[5].setText("Membrane-bound vesicles containing enzymes\nBreak down cell waste and convert it into simple compounds\nDump the waste outside the cell for the body to then get rid of diseases and viruses\nRecycle the organic materials");
		viewAnimation.alphaanimation(image[8], 500, 0, 1, 1, 400);//lysosome 
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleObject(image[8], 1, 0, 1, 1.6f, 1, 1.6f, 0.5f, 0.5f, 1000, 0);
				viewAnimation.alphaanimation(image[0], 1000, 1, 0, 2, 0);
			}
		}, 1200);

		// clearAnimanHide leaves relative invisible, so this fade is what shows it each time step4
		// runs.
		viewAnimation.alphaanimation(relative, 500, 0, 1, 1, 2000);//lysosome
		viewAnimation.alphaTrans(text[19], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 0, 0, 500, 2000, 500, 2000);		
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 3000, 500, 3000);
	}

	private void step5() {
		image[0].clearAnimation();
		image[0].setVisibility(View.VISIBLE);
		text[19].setText("Mitochondria");
		text[19].setVisibility(View.VISIBLE);
		text[4].setBackground(MediaHelper.createColoredRoundButtonDrawable("#465a65", "#465a65", 0));		
		text[5].setText("Power house of the cell\nConsists of its own DNA and ribosomes\nConverts simpler nutrients into energy rich molecules ATP");
		viewAnimation.alphaanimation(image[9], 500, 0, 1, 1, 400);//mito big 
		msView.postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				viewAnimation.scaleObject(image[9], 1, 0, 1, 1.6f, 1, 1.6f, 0.5f, 0.5f, 1000, 0);
				viewAnimation.alphaanimation(image[0], 1000, 1, 0, 2, 0);
			}
		}, 1200);
		viewAnimation.alphaanimation(image[10], 500, 0, 1, 1, 2000);//mito-full zoom 
		viewAnimation.alphaTrans(text[19], 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-80), 0, 0, 0, 500, 2000, 500, 2000);
		
		viewAnimation.alphaanimation(text[13], 500, 0, 1, 1, 3000);				
		viewAnimation.scaleObject(line[4], 1, 1, 1, 1, 0, 1, 1, 0, 500, 3500);
		viewAnimation.alphaanimation(text[14], 500, 0, 1, 1, 4500);			
		viewAnimation.scaleObject(line[5], 1, 1, 1, 1, 0, 1, 1, 0, 500, 5000);
		viewAnimation.alphaanimation(text[15], 500, 0, 1, 1, 6000);				
		viewAnimation.scaleObject(line[6], 1, 1, 0, 1, 1, 1, 1, 0, 500, 6500);
		viewAnimation.alphaTrans(text[16], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 7000, 500, 7000);	
		viewAnimation.alphaanimation(text[17], 500, 0, 1, 1, 8000);				

		viewAnimation.scaleObject(line[7], 1, 1, 0, 1, 1, 1, 0, 1, 500, 7500);
		viewAnimation.scaleObject(line[8], 1, 1, 0, 1, 1, 1, 0, 1, 500, 7500);
		
		viewAnimation.alphaTrans(text[18], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 8500, 500, 8500);		
		// Its value of 5000 is lower than those of the later labels, whereas in step1 the
		// description has the highest value.
		viewAnimation.alphaTrans(text[5], 0, 1, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(10), 0, 500, 5000, 500, 5000);				
	}

	/**
	 * Resets every view a step may show: text[5] to text[19], all nine lines, images 2 to 10 and
	 * relative. The buttons, the cell image[0] and the header shadow image[1] stay as they are.
	 * The loop bounds match CustomView's array sizes of 20, 9 and 11, so adding views there needs
	 * matching bounds here.
	 */
	public void clearAnimanHide(){
		relative.clearAnimation();
		text[19].clearAnimation();		
		relative.setVisibility(View.INVISIBLE);
		text[19].setVisibility(View.INVISIBLE);
		for (int i = 5; i < 19; i++) {
			text[i].clearAnimation();
			text[i].setVisibility(View.INVISIBLE);
		}

		for (int i = 0; i < 9; i++) {
			line[i].clearAnimation();
			line[i].setVisibility(View.INVISIBLE);
		}

		for (int i = 2; i < 11; i++) {
			image[i].clearAnimation();
			image[i].setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Returns all five buttons to the same two-colour background CustomView sets at start and
	 * attaches this listener to each.
	 */
	public void color() {
		for (int i = 0; i < 5; i++) {
			text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#28b6f6", "#78909c", 0));			
			text[i].setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View view) {
		// Every case clears pending work and hides all step views before its step runs, so steps
		// can be tapped in any order.
		switch (view.getId()) {
		case R.id.step1:
			// color() runs before the null here, so text[0] stays without a listener while step1
			// plays.
			color();
			msView.disposeAll();
			MediaHelper.playSfx();
			clearAnimanHide();
			text[0].setOnClickListener(null);			
			step1();
			break;

		case R.id.step2:
			msView.disposeAll();
			MediaHelper.playSfx();
			clearAnimanHide();
			text[1].setOnClickListener(null);
			color();
			step2();
			break;

		case R.id.step3:
			msView.disposeAll();
			MediaHelper.playSfx();
			clearAnimanHide();
			text[2].setOnClickListener(null);			
			color();
			step3();
			break;
			
		case R.id.step4:
			msView.disposeAll();
			MediaHelper.playSfx();
			clearAnimanHide();
			text[2].setOnClickListener(null);			
			color();
			step4();
			break;
		
		case R.id.step5:
			msView.disposeAll();
			MediaHelper.playSfx();
			clearAnimanHide();
			text[2].setOnClickListener(null);			
			color();
			step5();
			break;

		default:
			break;
		}
	}

}
