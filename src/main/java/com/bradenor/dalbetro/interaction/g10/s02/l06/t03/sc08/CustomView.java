/*
 * Builds one interactive screen. It inflates a layout and collects its TextViews, EditTexts and
 * RelativeLayouts into arrays addressed by index. It styles and sizes those views, then runs a
 * timed intro of fades, slides and narration on the constructor's clock: 500 ms, 25 s, 33 s and
 * 33.5 s. Two scaleY step lists are bundled with the arrays into a ClickListener, which handles
 * the button clicks. The inputs start disabled and dimmed, and they open only after the last
 * narration ends and the play layout is tapped.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc08;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

public class CustomView extends MSView {
    /**
     * The systolic and diastolic fields, filled from editId in that order.
     */
    public EditText[] editText = new EditText[2];
    public ViewAnimation viewAnimation = new ViewAnimation();
    public ClickListener click;
    /**
     * Slot i always comes from relativeid[i], so both arrays must keep the same length and order.
     */
    private RelativeLayout[] relative = new RelativeLayout[10];

    /**
     * Entry i fills text[i], and the fill loop runs to text.length, so this list needs at least 28
     * ids. For example, text[11] is inflate, text[12] release, text[13] submitButton, text[20]
     * ost2 and text[24] refresh. text0 fills four slots, so those slots share one view.
     */
    public int[] textid = {R.id.text1, com.bradenor.dalbetro.cbse.g09.s02.R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id
        .text0, R.id.text0, R.id.inflate, R.id.release, R.id.submitButton, R.id.submitButtonShadow, R.id.para, R.id
        .correctIncorrectShadow, R.id.correctIncorrect,R.id.text0, R.id.ost1, R.id.ost2, R.id.ost3,R.id.text0, R.id
        .playShadow, R.id.refresh, R.id.refreshShadow, R.id.systolicHighlighter, R.id.diastolicHighlighter};
    public TextView[] text = new TextView[28];
    public ImageView[] image = new ImageView[4];
    public int[] relativeid = {R.id.firstlay, R.id.leftlay, R.id.rightlay, R.id.secondlay, R.id.instructionLay, R.id.play, R.id.paralay, R.id.keypadLay,
        R.id.backSpace, R.id.textOk};
    public int[] editId = {R.id.systolic, R.id.diastolic};
    public int[] index = {0,0,0};
    public int k = 0;
    private RelativeLayout rootContainer;
    public LinearLayout keypad;

    public CustomView(Context context) {
        super(context);
        final LinearLayout.LayoutParams params;
        RelativeLayout.LayoutParams  prams;
        RelativeLayout.LayoutParams  pram;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every findViewById below searches this tree, so it must be attached before any lookup.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g10_s02_l06_t01_sc02, null);
		addView(rootContainer);

        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textid[i]);
        }
        for (int i = 0; i < editText.length; i++) {
            editText[i] = (EditText) findViewById(editId[i]);
        }


        keypad = (LinearLayout) findViewById(R.id.keypad);
        // properties1 is one step with a single scaleY animator. properties2 is three steps: one
        // animator, then four, then four. This is ViewAnimation's sequence format, where one array
        // runs together and the arrays run one after another.
        final ArrayList<AnimationProperty[]> properties1 = new ArrayList<>();
        properties1.add(new AnimationProperty[]{
            new AnimationProperty(1, 70,"scaleY",400, 500)
        });
        final ArrayList<AnimationProperty[]> properties2 = new ArrayList<>();
        properties2.add(new AnimationProperty[]{
            new AnimationProperty(70, 50,"scaleY",800, 0)
        });
        properties2.add(new AnimationProperty[]{
            new AnimationProperty(50, 60,"scaleY",1800, 0),
            new AnimationProperty(60, 50,"scaleY",1800, 0),
            new AnimationProperty(50, 60,"scaleY",1800, 0),
            new AnimationProperty(60, 20,"scaleY",1800, 0)
        });
        properties2.add(new AnimationProperty[]{
            new AnimationProperty(20, 30,"scaleY",1800, 0),
            new AnimationProperty(30, 20,"scaleY",1800, 0),
            new AnimationProperty(20, 30,"scaleY",1800, 0),
            new AnimationProperty(30, 1,"scaleY",1800, 0)
        });

        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeid[i]);
        }
        text[24].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#e040fc", 180));

        text[13].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#e040fc", 180));
        text[14].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
        relative[5].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#fd1745", 180));
        text[23].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));
        text[25].setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000", "#000000", 180));

        // the helper sets the background of text[k] and returns the next index
        int k = 0;
        while (k < 11) {
            k = DrawHelper.setBackgroundAndSum("#7fd4ff", "#ffffff", 0, text[k], k, 1);
        }
        relative[8].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ffffff", 0));
        relative[9].setBackground(MediaHelper.createColoredRoundButtonDrawable("#7fd4ff", "#ffffff", 0));


//		Animation
        viewAnimation.alphaTrans(relative[1], 0, 1, 0, 0, 0, 0, 500, 500, 500, 500);
		// The player is released before ost2 fades in over 500 ms after a 1000 ms offset and the
		// next clip starts.
		MediaHelper.playMusic("cbse_g10_s02_l06_t3_2_2a", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			    mp.release();
				viewAnimation.alphaTrans(text[20],0,1,0,0,0,0,500,1000,500,1000);
				MediaHelper.playAudio("cbse_g10_s02_l06_t3_2_2b");
			}
		});
        // Sizes scale with screen width, so the para panel is 120 by 430 scaled units, centred
        // vertically with a 120 left margin.
        prams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(120), MkWidgetUtil.getDpAsPerResolutionX(430));
        prams.addRule(RelativeLayout.CENTER_VERTICAL);
        prams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(120), 0, 0, 0);
        relative[6].setLayoutParams(prams);
        pram = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(25), MkWidgetUtil.getDpAsPerResolutionX(10));
        pram.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pram.setMargins(MkWidgetUtil.getDpAsPerResolutionX(12), 0, 0, MkWidgetUtil.getDpAsPerResolutionX(30));
        text[15].setLayoutParams(pram);
        params = new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(40));
        text[12].setLayoutParams(params);
		ViewGroup.MarginLayoutParams  par= new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(200), MkWidgetUtil.getDpAsPerResolutionX(40));
        par.setMargins(0,MkWidgetUtil.getDpAsPerResolutionX(6),0,0);
        text[11].setLayoutParams(par);
        text[12].setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18));
        text[11].setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18));
		relative[6].setBackground(new BitmapDrawable(getResources(),MediaHelper.loadImage("T3_2_2a_2b_c")));
		text[11].setAlpha(0.4f);
        // At 25 s the left panel fades out while sliding 960 scaled units left, and the right
        // panel fades in from 960 to the right. Each runs for 1500 ms after a 500 ms offset.
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
				viewAnimation.alphaTrans(relative[1],1,0,0,MkWidgetUtil.getDpAsPerResolutionX(-960),0,0,1500,500,1500,500);
                viewAnimation.alphaTrans(relative[2],0,1,MkWidgetUtil.getDpAsPerResolutionX(960),0,0,0,1500,500,1500,500);
		MediaHelper.playAudio("cbse_g10_s02_l06_t3_2_2c");
            }
        }, 25000);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                viewAnimation.alphaTrans(relative[0], 1, 0, 0, 0, 0, 0, 500, 0, 500, 0);
            }
        }, 33000);
        // The 33000 ms offset lines this fade-in up with the 33 s fade-out of relative[0].
        viewAnimation.alphaTrans(relative[3], 0, 1, 0, 0, 0, 0, 500, 33000, 500, 33000);
        // TYPE_NULL plus disabling keeps the soft keyboard away. Entry goes through the keypad
        // layout handed to ClickListener.
        editText[0].setInputType(InputType.TYPE_NULL);
        editText[1].setInputType(InputType.TYPE_NULL);
        editText[0].setEnabled(false);
        editText[1].setEnabled(false);
        ArrayList<ArrayList<AnimationProperty[]>> anims = new ArrayList<>();
        anims.add(properties1);
        anims.add(properties2);
        // ClickListener receives the same array objects, so changes it makes to them are seen
        // here.
        click = new ClickListener(context,this,image, text, editText, relative[7], anims, index, relative);
        text[11].setOnClickListener(click);
        text[12].setOnClickListener(click);
        text[13].setOnClickListener(click);
        text[14].setOnClickListener(click);
		// Only text[11] is re-enabled in this class, inside playAudio's click handler.
		text[11].setEnabled(false);
		text[13].setEnabled(false);
		text[14].setEnabled(false);
		text[12].setEnabled(false);
		text[12].setAlpha(0.4f);
        editText[0].setAlpha(0.4f);
        editText[1].setAlpha(0.4f);
		postThreadDelayed(new Runnable() {
			@Override
			public void run() {
				playAudio("cbse_g10_s02_l06_sc_t3_2_2");
			}
		}, 33500);

        // On screen teardown this disposes the screen's resources and releases the main player.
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
	 * Gives the play layout a click listener only once the clip finishes. The tap brightens and
	 * enables text[11] and hides the submit button and the instruction layout.
	 */
	public void playAudio(String audio){
		MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				relative[5].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						text[11].setAlpha(1.0f);
						text[11].setEnabled(true);
						text[13].setVisibility(View.INVISIBLE);
						relative[4].setVisibility(View.INVISIBLE);
					}
				});
			}
		});
	}

    public void callClick(){


    }
}
