/*
 * Builds the heat-conductivity screen. It inflates the layout, looks up views by id into arrays,
 * loads their backgrounds, starts the intro narration and entry animations, and creates the
 * ClickListener that handles element taps. Element images get that listener only when the intro
 * narration ends, so none of them respond before then. The state array is shared with
 * ClickListener by reference, while the two counters are passed as values. A screen-destroy
 * listener releases the players when the screen goes away.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l04.t01.sc08;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private LayoutInflater mInflater;
    public RelativeLayout[] relative=new RelativeLayout[3];
    public TextView[] text=new TextView[3];
    public ImageView[] image=new ImageView[8];
    /**
     * Index i of each id array fills index i of the matching view array. image[3] to image[6] are
     * iron, copper, sulphur and carbon, which are the indices ClickListener relies on.
     */
    public int[] relativeId = {R.id.parentLayout,R.id.videoLayout,R.id.ostImage};
    public int[] imageId = {R.id.backImage,R.id.iron,R.id.videoImageBackground,R.id.iron,R.id.copper,R.id.sulphur,R.id.carbon,R.id.image3};
    public int[] textId = {R.id.headerText,R.id.ostText,R.id.tapText};
    private RelativeLayout rootContainer;
    public boolean[] state = {true,true,true,true};
    /**
     * drawableString[i] is the background name for image[i]. Entry 1 is also used for relative[2],
     * and entry 0 is loaded as a JPEG.
     */
    public String[] drawableString={"t1_02_07","t1_02_08","t1_02_09","t1_02_03","t1_02_04","t1_02_01","t1_02_02","t1_08_01"};
    public int checkValMetal=1;
    public int checkValNonmetal=1;
    public ViewAnimation viewAnimation = new ViewAnimation();
    public VideoView video;
    public boolean active;
    public ClickListener click;
    public CustomView(final Context context) {
        super(context);
        mInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and added by hand, so the findViewById calls below
        // search this view's own tree.
        rootContainer=(RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l04_t01_sc02, null);
        addView(rootContainer);
        video=(VideoView)findViewById(R.id.videoView);
        // The narration starts before the views are looked up. Its completion callback reads image
        // and click only when it fires, so both must be assigned before the clip ends.
        playAudio("cbse_g08_s02_l04_t01_sc08");

        for(int i=0;i<relative.length;i++) {
            relative[i] = (RelativeLayout)findViewById(relativeId[i]);
        }
        for(int i=0;i<image.length;i++) {
            image[i] = (ImageView)findViewById(imageId[i]);
        }
        for(int i=0;i<text.length;i++) {
            text[i] = (TextView)findViewById(textId[i]);
        }


        // Starts at 1 because image[0] uses the JPEG loader, just below.
        for(int i=1;i<image.length;i++) {
            image[i].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[i])));
        }
        relative[2].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(drawableString[1])));
        image[0].setBackground(new BitmapDrawable(getResources(), MediaHelper.loadJpgBitmap(drawableString[0])));
        viewAnimation.alphaanimation(relative[0], 1000, 0.0f, 1.0f,1, 100);
        text[2].setText(R.string.tapHeatConductivity);
        // The hint image and its text slide down together by the same scaled 190 units, starting 4
        // s after construction.
        viewAnimation.transanimation(relative[2],0.0f,0.0f,0.0f,MkWidgetUtil.getDpAsPerResolutionX(190),800,4000);
        viewAnimation.transanimation(text[2],0.0f,0.0f,0.0f,MkWidgetUtil.getDpAsPerResolutionX(190),800,4000);
        image[7].setVisibility(View.VISIBLE);

        // Receives the counters as they are now, 1 each, so later changes in ClickListener stay
        // there.
        click=new ClickListener(this,relative,text,image,video,state,checkValMetal,checkValNonmetal);
        // On screen destroy, the view is disposed and both the narration and video players are
        // released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
                MediaHelper.releaseVideoPlayer();
            }
        });
        MediaHelper.triggerRedraw();

    }

    public void playAudio(String audio){
        MediaHelper.playMusicWithListeners(audio,
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        // Element images become tappable after the intro audio
                        int i;
                        for(i=3;i<7;i++) {
                            // Setting a click listener also makes each view clickable, under the
                            // Android View contract.
                            image[i].setOnClickListener(click);
                        }
                    }
                }
        );
    }
}
