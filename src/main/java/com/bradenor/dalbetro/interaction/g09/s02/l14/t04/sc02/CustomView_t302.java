/*
 * Builds a five-button explanation screen whose buttons stay disabled until the narration, started
 * shortly after construction, finishes. Every button handler follows one path. First, first_slide
 * slides and fades in the two sections, but only on the first tap. Next, the detail area switches
 * between the nitrogen panel and detail_txt's sentence. Last, all buttons return to the plain
 * background and the tapped one is highlighted. first_trans_flag is the only state the handlers
 * share.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l14.t04.sc02;

import app.helpers.EditTextUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewAnimation;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView_t302 extends MSView{

    public LayoutInflater inflator;
    public RelativeLayout rootContainer;
    public RelativeLayout detail_txt_for_nitrogen;
    public RelativeLayout left_section;
    public RelativeLayout right_section ;
    public TextView nitrogen_btn;
    public TextView protoplasm_btn;
    public TextView protoplasm_green_btn;
    public TextView decay_btn;
    public TextView denitification_btn;
    public TextView detail_txt;
    /**
     * This flag is 0 until first_slide has run once, then 1 for the life of the view.
     */
    public int first_trans_flag=0;


    public CustomView_t302(Context context) {
        super(context);

        inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootContainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l14_t03_sc02, null);
        addView(rootContainer);


        ViewAnimation animation = new ViewAnimation();
        View v = findViewById(R.id.heading);
        // This uses the common ViewAnimation, not the sc01 class of the same name. The heading and
        // its shadow fade from 1 to 0 over 500 ms, starting after 5000 ms.
        animation.alphaAnimation(v, 1, 0, 500, 5000);
        View v1 = findViewById(R.id.headingshadow);
        animation.alphaAnimation(v1, 1, 0, 500, 5000);

        // The narration starts from a Runnable posted with a delay of 500 through
        // postThreadDelayed. Its completion callback is what enables the buttons.
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                playAudio("cbse_g09_s02_l14_3_02_60");

            }
        },500);



        nitrogen_btn = (TextView)findViewById(R.id.nitrogen_btn);
        protoplasm_btn = (TextView)findViewById(R.id.protoplasm_btn);
        protoplasm_green_btn = (TextView)findViewById(R.id.protoplasm_green_btn);
        decay_btn = (TextView)findViewById(R.id.decay_btn);
        denitification_btn = (TextView)findViewById(R.id.denitification_btn);

        // Backgrounds and the disabled state are set before any listener exists. The buttons
        // therefore look idle and ignore taps until playAudio's callback calls
        // setButton_state(true).
        set_all_btn_bg();
        setButton_state(false);

        left_section = (RelativeLayout)findViewById(R.id.left_section);
        right_section = (RelativeLayout)findViewById(R.id.right_section);
        // The right section starts transparent and appears only when first_slide fades it in.
        right_section.setAlpha(0);

        detail_txt = (TextView)findViewById(R.id.detail_txt);
        detail_txt_for_nitrogen = (RelativeLayout)findViewById(R.id.detail_txt_for_nitrogen);

        nitrogen_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the nitrogen handler shows detail_txt_for_nitrogen. Every other handler
                // hides it with alpha 0 and writes its own sentence into detail_txt.
                first_slide();
               detail_txt_for_nitrogen.setAlpha(1);

                // Resetting all five backgrounds before highlighting v leaves exactly one button
                // highlighted. Swapping these two steps would wipe the highlight.
                set_all_btn_bg();
                v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2","#EA1E63",3));

            }
        });

        denitification_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                first_slide();

                detail_txt_for_nitrogen.setAlpha(0);

                detail_txt.setText("Some other bacteria break \nnitrites and nitrates into nitrogen\n which is released in the air.");

                set_all_btn_bg();
                v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2", "#EA1E63", 3));

            }
        });

        protoplasm_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                first_slide();

                detail_txt_for_nitrogen.setAlpha(0);
                detail_txt.setText("Animals take their food from plants directly or indirectly and \nuse the proteins prepared by \nplants for normal body \nfunctions.");

                set_all_btn_bg();
                v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2","#EA1E63",3));
            }
        });

        protoplasm_green_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                first_slide();

                detail_txt_for_nitrogen.setAlpha(0);
                detail_txt.setText("Plants use nitrates in the soil to prepare amino acids for making proteins.");

                set_all_btn_bg();
                v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2","#EA1E63",3));

            }
        });

        decay_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                first_slide();
                detail_txt_for_nitrogen.setAlpha(0);
                detail_txt.setText("When animals and plants die, \ntheir bodies are decomposed by \nsome bacteria  and the proteins \nare broken into nitrates \nand nitrites. ");

                set_all_btn_bg();
                v.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2","#EA1E63",3));

            }
        });

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }


    private void setButton_state(boolean b){

        nitrogen_btn.setEnabled(b);
        protoplasm_btn.setEnabled(b);
        protoplasm_green_btn.setEnabled(b);
        decay_btn.setEnabled(b);
        denitification_btn.setEnabled(b);

    }

    private void set_all_btn_bg(){

        nitrogen_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2", "#673BB7", 3));
        protoplasm_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2", "#673BB7", 3));
        protoplasm_green_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2", "#673BB7", 3));
        decay_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2", "#673BB7", 3));
        denitification_btn.setBackground(MediaHelper.createColoredRoundButtonDrawable("#7E57C2", "#673BB7", 3));

    }

    public void first_slide(){
        // The flag check lets only the first tap move the sections.
        if(first_trans_flag==0){
            View viewTobetrans = left_section;
            // The third argument is the duration, so each slide lasts getDpAsPerResolutionX(600)
            // ms with no offset. The left section moves on x from the scaled 150 to the scaled 0,
            // and the right section from the scaled 900 to the scaled 660.
            runAnimationTrans(viewTobetrans, "x", MkWidgetUtil.getDpAsPerResolutionX(600), 0, 150, 0);
            runAnimationTrans(right_section, "x", MkWidgetUtil.getDpAsPerResolutionX(600), 0, 900, 660);

            // The right section fades from 0 to 1 over 600 ms, running alongside its slide.
            runAnimationFade(right_section, 0, 1, 600, 0);
            first_trans_flag =1;
        }

    }

    /**
     * The completion callback is the only place the buttons get enabled.
     */
    public void playAudio(String audio) {
        MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                setButton_state(true);
            }
        });
    }

    /**
     * This animates the view's real alpha property rather than a drawn transform, so right_section
     * keeps alpha 1 after the fade ends.
     */
    public void runAnimationFade(View v, float a, float b, int duration, int offset) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(v, "alpha", a,b));
        set.setDuration(duration);
        set.setStartDelay(offset);
        set.start();
    }

    /**
     * trans_value and trans_y are both scaled by getDpAsPerResolutionX and used as the start and
     * end values of the single property named by direction. For example, first_slide moves
     * left_section on x from the scaled 150 to the scaled 0. EditTextUtil.startWithDelay starts
     * the set with the given offset.
     */
    public void runAnimationTrans(View viewTobetrans, String direction, int duration, int offset, int trans_value, int trans_y) {
        int temp = MkWidgetUtil.getDpAsPerResolutionX(trans_value);
        int temp1 = MkWidgetUtil.getDpAsPerResolutionX(trans_y);
        AnimatorSet set = new AnimatorSet();

        set.play(ObjectAnimator.ofFloat(viewTobetrans, direction, temp,temp1));

        set.setDuration(duration);
        EditTextUtil.startWithDelay(set, offset);

    }
}
