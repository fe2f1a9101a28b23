/*
 * Builds an interactive screen from one inflated layout: eight tappable images, a physical and a
 * chemical description panel, and two evidence panels, all kept in step through shared flags.
 * Narration clips play one after another through playAudio, and click listeners are attached only
 * when the second clip finishes, so taps do nothing before then. Tapping an image grows the
 * physical panel (images 0–3) or the chemical panel (images 4–7) from a corner, sets its text,
 * locks the other controls and records the image in checkClick. Tapping the open panel shrinks it
 * back and unlocks everything, while each evidence panel slides up and back on its own flag.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l02.t04.sc25;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener{

	private RelativeLayout rootContainer;

	public String intercalaryTexts = new String(
			"<ul><li>Located between the tip and base of stems and leaves</li>"
			+ "<li>Increases the length between the nodes of the stem</li></ul>");

	public String apicalTexts = new String(
			"<ul><li>Located at the tips of stems or roots</li>"
			+ "<li>Increases the length of stems and roots</li></ul>");
	
	public String lateralText = new String(
			"<ul><li>Located at the sides of stem and roots</li>"
			+ "<li>\nIncreases the girth or the diameter of the stem or root</li></ul>");
	
	public ViewAnimation viewAnimation = new ViewAnimation();
	
	/**
	 * Filled in the constructor from imageId in the same order, so image[i], imageId[i] and
	 * checkClick[i] all refer to the same picture.
	 */
	public ImageView image[]= new ImageView[8];
	public int imageId[] = {R.id.paper,
			R.id.icecream,
			R.id.water,
			R.id.balloon,
			R.id.burning,
			R.id.iron,
			R.id.fruit,
			R.id.plant};
	
	public TextView text[] = new TextView[13];
	public int textId[] = {};
	public TextView textDescriptionPhysical;
	public TextView textDescriptionChemical;
	public TextView  phyEvidencetext, chemEvidencetext;
	
	private RelativeLayout  evidencePhyLay, evidenceChemLay, physicalDescription, 
	right, left,chemicalDescription;

	public String evidencePhy = new String("&#9679; Change in shape<br/>"
			+ "&#9679; Change in size<br/>"
			+ "&#9679; Change in state");
	public String evidenceChe = new String("&#9679; Change in colour<br/>"
			+"&#9679; Change in temperature<br/>"
			+"&#9679; Evolution of gas<br/>"
			+"&#9679; Formation of precipitate<br/>"
			+"&#9679; Formation of light");
	
	/**
	 * Records which image opened the current description panel; setToDefault clears it before each
	 * new mark, so at most one entry is true, and the hide methods read it to pick the pivot.
	 */
	public boolean checkClick[] = {false,false,false,false,false,false,false,false};
	/**
	 * Index into audio of the clip now playing; the completion callback advances it, and reaching
	 * 2 is what enables the screen's click handling.
	 */
	public int k = 0;
	public String audio[] = {"cbse_g09_s02_l02_t01_sc03",
			"cbse_g09_s02_l02_t01_sc03_1" 
	};

	/**
	 * Toggle state for each evidence panel: 0 means at rest and 1 means raised, and each tap on
	 * the panel flips it.
	 */
	public int chemEvideceVal = 0, phyEvidVal = 0;

	@SuppressWarnings("deprecation")
	public CustomView(Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g09_s02_l02_t01_sc03, null);

		addView(rootContainer);

		phyEvidencetext = (TextView) findViewById(R.id.evidencePhytext);
		// Html.fromHtml turns the character references and <br/> tags in the evidence strings into
		// bullet-marked lines.
		phyEvidencetext.setText(Html.fromHtml(evidencePhy));
		
		chemEvidencetext = (TextView) findViewById(R.id.evidencechemtext);
		chemEvidencetext.setText(Html.fromHtml(evidenceChe));

		evidencePhyLay = (RelativeLayout)findViewById(R.id.evidencePhyLay);
		evidenceChemLay = (RelativeLayout)findViewById(R.id.evidenceChemLay);

		physicalDescription = (RelativeLayout)findViewById(R.id.physicalDescription);
		textDescriptionPhysical = (TextView)findViewById(R.id.textDescriptionPhysical);
		textDescriptionChemical = (TextView)findViewById(R.id.textDescriptionChemical);

		physicalDescription.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 8.0f));

		chemicalDescription = (RelativeLayout)findViewById(R.id.chemicalDescription);
		right = (RelativeLayout)findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.right);
		left = (RelativeLayout)findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.left);

		chemicalDescription.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff", "#ffffff", 8.0f));

		/*
         * setting all the images
         */
        for(int i=0;i<image.length;i++){
        	image[i] =(ImageView)findViewById(imageId[i]);
        }

		// Starts the narration chain with clip 0; playAudio's callback plays clip 1 and then calls
		// clicktab.
		playAudio(audio[k]);
		
		// Both panels start disabled so they ignore taps until disable(1) or disable(2) turns one
		// on when it is shown.
		physicalDescription.setEnabled(false);
    	chemicalDescription.setEnabled(false);


        // When MediaHelper reports that the screen is destroyed, this releases the view's
        // resources and the main player.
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
	  * Called once, from the audio completion callback when k reaches 2; it makes this view the
	  * listener for all eight images, both description panels and both evidence panels.
	  */
	 private void clicktab() {
		for(int i=0;i<image.length;i++){
			this.image[i].setOnClickListener(this);

		}

		chemicalDescription.setOnClickListener(this);
		physicalDescription.setOnClickListener(this);
		evidenceChemLay.setOnClickListener(this);
		evidencePhyLay.setOnClickListener(this);
	}

	/**
	 * Shrinks the chemical panel toward the corner it grew from, found through checkClick[4..7]:
	 * burning (index 4), or no mark at all, keeps pivot (0,0); iron gives (0,1); fruit gives
	 * (1,0); plant gives (1,1).
	 */
	private void hidechemicaldescription() {
		float xPivot = 0.0f, yPivot = 0.0f;
		
		if(!checkClick[4]){
			if(checkClick[5]){
				xPivot = 0.0f;
				yPivot = 1.0f;
			}else if(checkClick[6]){
				xPivot = 1.0f;
				yPivot = 0.0f;
			}else if(checkClick[7]){
				xPivot = 1.0f;
				yPivot = 1.0f;
			}
		}
		// Scales from full size to 0 on both axes over 400 ms, with 50 as the start offset.
		viewAnimation.scaleTranslateObject(chemicalDescription, 1.0f, 0.0f, 1.0f, 0.0f, xPivot, yPivot, 400, 50);
	}

	/**
	 * Mirrors hidechemicaldescription using checkClick[0..3]: paper keeps (0,0), ice cream (0,1),
	 * water (1,0), balloon (1,1).
	 */
	private void hidephysicaldescription() {
		float xPivot = 0.0f, yPivot = 0.0f;
		
		if(!checkClick[0]){
			if(checkClick[1]){
				xPivot = 0.0f;
				yPivot = 1.0f;
			}else if(checkClick[2]){
				xPivot = 1.0f;
				yPivot = 0.0f;
			}else if(checkClick[3]){
				xPivot = 1.0f;
				yPivot = 1.0f;
			}
		}
		viewAnimation.scaleTranslateObject(physicalDescription, 1.0f, 0.0f, 1.0f, 0.0f, xPivot, yPivot, 400, 50);

	}

	/**
	 * Clears every mark so that only the index set right after this call stays true.
	 */
	private void setToDefault(){
		for(int i=0;i<checkClick.length;i++){
			checkClick[i] = false;
		}
	}

	/**
	 * Locks all images and both evidence panels while a description is open; selection 1 makes the
	 * physical panel tappable and dims the left side to 0.4, selection 2 does the same for the
	 * chemical panel and the right side, and any other value only locks.
	 */
	public void disable(int selection){
		for(int i=0;i<image.length;i++){
			image[i].setEnabled(false);
		}
		evidenceChemLay.setEnabled(false);
		evidencePhyLay.setEnabled(false);
		
		if(selection==1){
			physicalDescription.setEnabled(true);
			physicalDescription.setClickable(true);
			left.setAlpha(0.4f);
		}else if (selection ==2 ) {
			chemicalDescription.setEnabled(true);
			chemicalDescription.setClickable(true);
			right.setAlpha(0.4f);
		}
	}
	
	/**
	 * Undoes disable: images and evidence panels take taps again, both sides return to full
	 * opacity, and both description panels stop responding.
	 */
	public void enable(){
		for(int i=0;i<image.length;i++){
			image[i].setEnabled(true);
		}
		evidenceChemLay.setEnabled(true);
		evidencePhyLay.setEnabled(true);
		left.setAlpha(1.0f);
		right.setAlpha(1.0f);
		physicalDescription.setEnabled(false);
		physicalDescription.setClickable(false);
		chemicalDescription.setEnabled(false);
		chemicalDescription.setClickable(false);
	}

	/**
	 * On the first tap (value 0) this locks the images and the other evidence panel, dims both
	 * sides and hides the physical panel, then slides this panel up; the next tap (value 1)
	 * reverses all of that and slides it back to translationY 0.
	 */
	public void evidenceChem(){
		if(chemEvideceVal==0){
			
			for(int i=0;i<image.length;i++){
				image[i].setEnabled(false);
			}
			evidencePhyLay.setEnabled(false);
			left.setAlpha(0.4f);
			right.setAlpha(0.4f);
			physicalDescription.setEnabled(false);
			physicalDescription.setClickable(false);
			chemicalDescription.setEnabled(false);
			chemicalDescription.setClickable(false);
			physicalDescription.setVisibility(View.GONE);
			
			// Animates translationY from 0 to the offset returned by getDpAsPerResolutionX(-150);
			// the return slide below swaps the two values.
			viewAnimation.transObject(evidenceChemLay,0, MkWidgetUtil.getDpAsPerResolutionX(-150));
			chemEvideceVal = 1;
		}else if (chemEvideceVal==1) {
			for(int i=0;i<image.length;i++){
				image[i].setEnabled(true);
			}
			evidencePhyLay.setEnabled(true);
			left.setAlpha(1.0f);
			right.setAlpha(1.0f);
			physicalDescription.setEnabled(false);
			physicalDescription.setClickable(false);
			physicalDescription.setVisibility(View.GONE);
			chemicalDescription.setEnabled(false);
			chemicalDescription.setClickable(false);
			
			viewAnimation.transObject(evidenceChemLay,MkWidgetUtil.getDpAsPerResolutionX(-150), 0);
			chemEvideceVal = 0;
		}
	}
	
	/**
	 * Same toggle as evidenceChem for the physical evidence panel, with an offset of -130 instead
	 * of -150, and it leaves the physical panel's visibility as it is.
	 */
	public void evidencePhy(){
		if(phyEvidVal==0){
			
			for(int i=0;i<image.length;i++){
				image[i].setEnabled(false);
			}
			evidenceChemLay.setEnabled(false);
			left.setAlpha(0.4f);
			right.setAlpha(0.4f);
			physicalDescription.setEnabled(false);
			physicalDescription.setClickable(false);
			chemicalDescription.setEnabled(false);
			chemicalDescription.setClickable(false);
			viewAnimation.transObject(evidencePhyLay,0, MkWidgetUtil.getDpAsPerResolutionX(-130));
			phyEvidVal = 1;
		}else if (phyEvidVal==1) {
			
			viewAnimation.transObject(evidencePhyLay,MkWidgetUtil.getDpAsPerResolutionX(-130), 0);
			for(int i=0;i<image.length;i++){
				image[i].setEnabled(true);
			}
			evidenceChemLay.setEnabled(true);
			left.setAlpha(1.0f);
			right.setAlpha(1.0f);
			physicalDescription.setEnabled(false);
			physicalDescription.setClickable(false);
			chemicalDescription.setEnabled(false);
			chemicalDescription.setClickable(false);
			phyEvidVal = 0;
		}
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the view id, so a view only reaches a case here after clicktab has set
		// this as its listener and while it is enabled.
		switch (v.getId()) {
		case R.id.paper:
			MediaHelper.playSfx();
			physicalDescription.clearAnimation();
			// Grows from 0 to full size around the pivot (0,0), the panel's top-left; the other
			// image cases use (0,1), (1,0) and (1,1), which are the same corners the hide methods
			// pick from checkClick.
			viewAnimation.scaleTranslateObject(physicalDescription, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 800, 500);
			textDescriptionPhysical.setText("The shape of the paper changes as you fold it in\n"
					+"various ways but the particles with which the\n"
					+"paper is made remains the same.");
			disable(1);
			// The reset must come before the index is set, otherwise the mark would be wiped at
			// once.
			setToDefault();
			checkClick[0] = true;
			break;
		case R.id.icecream:
			MediaHelper.playSfx();
			viewAnimation.scaleTranslateObject(physicalDescription, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 800, 500);
			textDescriptionPhysical.setText("The physical state of ice cream changes from solid to liquid, but the particles that compose ice cream retain their identity.");
			disable(1);
			setToDefault();
			checkClick[1] = true;
			break;
		case R.id.water:
			MediaHelper.playSfx();
			viewAnimation.scaleTranslateObject(physicalDescription, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 800, 500);
			textDescriptionPhysical.setText("The water changes from liquid to gaseous state but the particles of water remain the same. The gas contains the same water particles as that in the liquid state.");
			disable(1);
			setToDefault();
			checkClick[2] = true;
			break;
		case R.id.balloon:
			MediaHelper.playSfx();
			viewAnimation.scaleTranslateObject(physicalDescription,  0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 800, 500);
			textDescriptionPhysical.setText("The shape of the balloon changes as air enters it but the particles that make up the balloon remain the same.");
			disable(1);
			setToDefault();
			checkClick[3] = true;
			break;
		case R.id.burning:
			MediaHelper.playSfx();
			viewAnimation.scaleTranslateObject(chemicalDescription,  0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 800, 500);
			textDescriptionChemical.setText("The particles of matter undergo a change in their identity and a new substance with different properties is formed.");
			disable(2);
			setToDefault();
			checkClick[4] = true;
			break;
		case R.id.iron:
			MediaHelper.playSfx();
			viewAnimation.scaleTranslateObject(chemicalDescription, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 800, 500);
			textDescriptionChemical.setText("The iron particles combine with particles of air and water and form a new substance with different properties. The iron particles lose their identity.");
			disable(2);
			setToDefault();
			checkClick[5] = true;
			break;
		case R.id.fruit:
			MediaHelper.playSfx();
			viewAnimation.scaleTranslateObject(chemicalDescription, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 800, 500);
			textDescriptionChemical.setText("The particles of fruit undergo a change in their identity, which appears as a change in colour, acidic nature and taste. New substances are formed.");
			disable(2);
			setToDefault();
			checkClick[6] = true;
			break;
		case R.id.plant:
			MediaHelper.playSfx();
			viewAnimation.scaleTranslateObject(chemicalDescription, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 800, 500);
			textDescriptionChemical.setText("The plants grow as a result of many biochemical reactions  that are regulated by  plant hormones and enzymes.");
			disable(2);
			setToDefault();
			checkClick[7] = true;
			break;
		// Hides the panel with an animation, sets it GONE, and unlocks the other controls.
		case R.id.physicalDescription:
			MediaHelper.playSfx();
			physicalDescription.clearAnimation();
			hidephysicaldescription();
			physicalDescription.setVisibility(View.GONE);
			enable();
			break;
		case R.id.chemicalDescription:
			MediaHelper.playSfx();
			chemicalDescription.clearAnimation();
			enable();
			hidechemicaldescription();
			physicalDescription.setVisibility(View.GONE);
			break;
		case R.id.evidenceChemLay:
			evidenceChem();
			break;
			
		case R.id.evidencePhyLay:
			evidencePhy();
			break;

		default:
			break;
		}
		
	}
	/**
	 * Hands the clip name to MediaHelper.playMusic with a listener that chains the next clip:
	 * playing clip 0 leaves k at 0; when it ends k becomes 1 and clip 1 plays; when that ends k
	 * becomes 2, which is not below audio.length, so no clip plays and clicktab runs.
	 */
	public void playAudio(String audioUrl){
		MediaHelper.playMusic( audioUrl, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				k++;
				
				if(k < audio.length)
					playAudio(audio[k]);
				if(k == 2){
					clicktab();
				}
			}
		});
	}

}
