/*
 * Builds the xylem cell-type screen. It inflates the layout, looks up its views by id into
 * index-aligned arrays, and styles the buttons and label lines. It then schedules a timed entrance
 * of the diagram, headings and the three cell buttons. The buttons get the ClickListener, which
 * shares these arrays, only when the narration started by playAudio completes. A screen-destroy
 * listener calls disposeAll and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc08;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    /**
     * In relativeId order: 0 is the cross, 1 the description panel and 2 the header area.
     */
    public RelativeLayout[] relative = new RelativeLayout[3];
    /**
     * Sized to match textId, so text[i] is the view with id textId[i].
     */
    public TextView[] text = new TextView[22];
    public ImageView[] image = new ImageView[7];
    public RelativeLayout header, scroll;
    public ClickListener click;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public int relativeId[] = {R.id.cross,

		    R.id.descriptionLayout,

		    R.id.headerClick};

    public int[] imageId = {R.id.xylem,R.id.vesselClickShadow,R.id.tracheidClickShadow,R.id.parenchymaClickShadow,
		    R.id.vesselBig,R.id.tracheid,R.id.parenchymaBig};

    /**
     * ClickListener and the constructor address these views by index: 0–2 are the buttons, 3–5
     * their lines, 10 the panel summary, and 11–21 the labels for each cell.
     */
    public int[] textId = {R.id.vesselClick,R.id.tracheidClick,R.id.parenchymaClick,R.id.vesselClickLine,
		    		R.id.tracheidClickLine,R.id.parenchymaClickLine,R.id.headerTexts,R.id.headerTextShadow,R.id.headerTextShadow2,R.id.headerText2,R.id.bottomText,R.id.vesselText1
						,R.id.vesselText1Line,R.id.vesselText2,R.id.vesselText2Line,R.id.tracheidText,R.id.tracheidTextLine1
						,R.id.tracheidTextLine2,R.id.parenchymaText1,R.id.parenchymaText1Line,R.id.parenchymaText2,R.id.parenchymaText2Line};
    private RelativeLayout rootContainer;

    public CustomView(Context context) {
	    super(context);
        // Inflated without a parent and then added here, so the findViewById calls below search
        // the inflated tree.
        rootContainer = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l06_t01_sc03, null);
        addView(rootContainer);

        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
            // Indices 3–5 are the button lines. Their backgrounds must be GradientDrawables or the
            // cast fails, and each gets a blue fill and a 1 px white stroke.
            if(i>2&&i<6){
            	GradientDrawable d = (GradientDrawable) text[i].getBackground();
				d.setColor(Color.parseColor("#2d3192"));
		        d.setStroke(1, Color.WHITE);
            }
            // The label line views get a red fill with a white stroke.
            if(i==12||i==14||i==16||i==17||i==19||i==21){
            	GradientDrawable d = (GradientDrawable) text[i].getBackground();
				d.setColor(Color.RED);
		        d.setStroke(1, Color.WHITE);
            }
        }

        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);

        }  
        // Narration starts before `click` exists. Its completion callback reads the field only
        // when playback ends, by which time the constructor has set it.
        this.playAudio("cbse_g09_s02_l06_t01_sc03");
        LinearLayout arrow = (LinearLayout) findViewById(R.id.arrowLay);
        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }
        text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#140e58", "#3a31a8", 6));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#140e58", "#3a31a8", 6));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#140e58", "#3a31a8", 6));
		relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#63b5e6", "#000000", 0));
	    // Entrance timeline in ms: the diagram and arrow at 600, the heading sliding down from -80
	    // at 1200, and its shadow at 1600. Then the vessel (4000), tracheid (5000) and parenchyma
	    // (7000) buttons slide in from the side, each followed 500 ms later by its shadow and
	    // line.
	    viewAnimation.alphaTrans(image[0],0.0f,1.0f,0,0,0,0,500,600,500,600);
	    viewAnimation.alphaTrans(arrow,0.0f,1.0f,0,0,0,0,500,600,500,600);
	    viewAnimation.alphaTrans(text[6],0.0f,1.0f,0,0,-80,0,500,1200,500,1200);
	    viewAnimation.alphaTrans(text[7],0.0f,1.0f,0,0,0,0,500,1600,500,1600);
	    viewAnimation.alphaTrans(text[1],0.0f,1.0f,-80,0,0,0,500,5000,500,5000);
	    viewAnimation.alphaTrans(image[2],0.0f,1.0f,0,0,0,0,500,5500,500,5500);
	    // Lines grow in width only (x 0 to 1, y held at 1) from a pivot at the left edge. The
	    // parenchyma line uses pivot x 1, so it grows from the right.
	    viewAnimation.scaleObject(text[4],0,1,1,1,0,1,500,5500);
	    viewAnimation.alphaTrans(text[0],0.0f,1.0f,-80,0,0,0,500,4000,500,4000);
	    viewAnimation.alphaTrans(image[1],0.0f,1.0f,0,0,0,0,500,4500,500,4500);
	    viewAnimation.scaleObject(text[3],0,1,1,1,0,1,500,4500);
	    viewAnimation.alphaTrans(text[2],0.0f,1.0f,80,0,0,0,500,7000,500,7000);
	    viewAnimation.alphaTrans(image[3],0.0f,1.0f,0,0,0,0,500,7500,500,7500);
	    viewAnimation.scaleObject(text[5],0,1,1,1,1,1,500,7500);
        
	    // Receives this view and its arrays, so the listener can call disposeAll here and change
	    // the same views.
	    click = new ClickListener(this,relative,text,image,context);
        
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
     * The buttons get the listener only after the named track finishes, so they cannot be tapped
     * during narration.
     */
    public void playAudio(String name){
    	MediaHelper.playMusic(name, new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				text[0].setOnClickListener(click);
				text[1].setOnClickListener(click);
				text[2].setOnClickListener(click);
			}
		});

	
	}

}
