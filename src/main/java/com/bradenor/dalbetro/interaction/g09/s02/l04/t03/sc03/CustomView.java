/*
 * Screen where the learner picks helium or carbon, then presses plus and minus to add or remove
 * neutron images on that element's outer shell. btnNo (element) and neutronNo (added neutrons) are
 * the shared state: a press changes them through addViews or removeViews, stabilityCases turns
 * them into labels and an inner-shell background, and releasing writes the mass number. The four
 * controls start disabled and are enabled when the opening audio finishes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc03;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.Random;

import app.util2.MediaHelper;

public class CustomView  extends MSView implements View.OnClickListener, View.OnTouchListener {

    private RelativeLayout rootContainer, shell, innerShell;
    private RelativeLayout heliumInnerShell,carbonInnerShell, helium_outerShell , carbon_outerShell;
    public LayoutInflater mInflater;
    public Context ctx;
    /**
     * btnNo is 1 for helium and 2 for carbon; neutronNo counts added neutron images and picks the
     * margin row; addChild is the child-count cap set in addViews.
     */
    public int btnNo =1,  neutronNo = 0, addChild = 0;
    /**
     * Left and top margins for each added neutron image, passed through
     * MkWidgetUtil.getDpAsPerResolutionX; four rows, one per position.
     */
    public int[][] margin ={{170,150},{190,198},{140,200},{220,150}};
    public TextView   abudanceLabel, stableLabel, symbolicTxt , elementName, massNo, atomicNo,heliumBtn, carbonBtn;
    public ImageView neutronMinus,neutronPlus;

    public CustomView(Context context) {
        super(context);
        ctx = context;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l04_t03_sc01b, null);
        addView(rootContainer);

        heliumInnerShell =  (RelativeLayout) findViewById(R.id.innerHeliumShell);
        carbonInnerShell =  (RelativeLayout) findViewById(R.id.innerCarbonShell);
        helium_outerShell = (RelativeLayout)findViewById(R.id.helium_outerShell);
        carbon_outerShell = (RelativeLayout)findViewById(R.id.carbon_outerShell);
        abudanceLabel = (TextView) findViewById(R.id.abudanceLabel);
        stableLabel = (TextView) findViewById(R.id.unstableLabel);
        symbolicTxt = (TextView) findViewById(R.id.symbolicTxt);
        elementName = (TextView) findViewById(R.id.elementName);
        massNo = (TextView) findViewById(R.id.massNo);
        atomicNo = (TextView) findViewById(R.id.atomicNo);
        heliumBtn = (TextView) findViewById(R.id.heliumBtn);
        carbonBtn = (TextView) findViewById(R.id.carbonBtn);
        neutronMinus = (ImageView)findViewById(R.id.neutronMinus);
        neutronPlus = (ImageView)findViewById(R.id.neutronPlus);

        // Idle images; onTouch shows pressed images on down and restores these on up.
        neutronMinus.setImageBitmap(MediaHelper.loadImage("l4e"));
        neutronPlus.setImageBitmap(MediaHelper.loadImage("l4d"));
        neutronMinus.setOnTouchListener(this);
        neutronPlus.setOnTouchListener(this);

        heliumBtn.setOnClickListener(this );
        carbonBtn.setOnClickListener(this );

        HeaderAnimationClass hac = new HeaderAnimationClass();
        hac.transObject(findViewById(R.id.Header));
        hac.transObject(findViewById(R.id.shadow));

        // Helium (btnNo 1) is the starting element, so its inner shell blinks first.
        doBlinking(heliumInnerShell, 150);

        // Disabled until playAudio's completion callback for id 1 enables them, so nothing can be
        // pressed while the opening audio plays.
        neutronMinus.setEnabled(false);
        neutronPlus.setEnabled(false);
        heliumBtn.setEnabled(false);
        carbonBtn.setEnabled(false);

        playAudio(1,"cbse_g09_s02_l04_t3_01_b");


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
     * Adds one neutron image to the selected outer shell. The cap (5 for helium, 6 for carbon)
     * counts every child of the shell, so with two children already present helium takes three
     * neutrons and carbon four, using margin rows 0 to 2 or 0 to 3.
     */
    private void addViews() {
        if(btnNo == 1){
            shell = helium_outerShell;
            addChild =5;
        }
        if(btnNo == 2) {
            shell = carbon_outerShell;
            addChild = 6;
        }

            ImageView img = new ImageView(ctx);

            int width = MkWidgetUtil.getDpAsPerResolutionX(29);
            int height = MkWidgetUtil.getDpAsPerResolutionX(29);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
            // An image is made on every press but joins the shell only below the cap; at the cap
            // neutronNo is unchanged.
            if(shell.getChildCount() < addChild ) {
                lp.setMargins(MkWidgetUtil.getDpAsPerResolutionX(margin[neutronNo][0]), MkWidgetUtil.getDpAsPerResolutionX(margin[neutronNo][1]), 0, 0);
                img.setLayoutParams(lp);
                shell.addView(img);
                if(neutronNo<addChild){
                    neutronNo++;
                }

            }
            img.setImageBitmap(MediaHelper.loadImage("l4i"));

    }

    /**
     * Sets a two-frame looping background shown dlayTime ms per frame (150 a fast flicker, 1500 a
     * slow pulse); each call replaces the view's background, ending any earlier blink on it.
     */
    private void doBlinking(final View animVw, final int dlayTime) {
        animVw.setVisibility(View.VISIBLE);
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(new BitmapDrawable(getResources(), MediaHelper.loadImage("l4p01")), dlayTime);
        anim.addFrame(new BitmapDrawable(getResources(),MediaHelper.loadImage("l4p02")), dlayTime);
        anim.setOneShot(false);
        animVw.setBackground(anim);
        anim.start();

    }

    /**
     * Removes the newest neutron image from the selected shell but never its first two children;
     * neutronNo never drops below zero.
     */
    private void removeViews() {
        if(btnNo == 1) {
            if (helium_outerShell.getChildCount() > 2) {
                helium_outerShell.removeViewAt(helium_outerShell.getChildCount() - 1);
            }
        }else if(btnNo == 2){
            if (carbon_outerShell.getChildCount() > 2) {
                carbon_outerShell.removeViewAt(carbon_outerShell.getChildCount() - 1);
            }
        }
        if(neutronNo> 0){
            neutronNo--;
        }



    }

    /**
     * Hides both labels and resets the stability text first, so each branch shows only what
     * applies. Helium or carbon with 1 or 2 neutrons get a fixed background and an abundance
     * figure; carbon with 3 is 'Slightly unstable' with a slow 1500 ms blink; every other case,
     * including zero neutrons, shows 'Unstable nucleus' with a fast 150 ms blink.
     */
    private void stabilityCases() {
        stableLabel.setVisibility(View.INVISIBLE);
        stableLabel.setText("Unstable nucleus");
        abudanceLabel.setVisibility(View.INVISIBLE);
            if(btnNo == 1) {
                innerShell =heliumInnerShell;
            }else if(btnNo == 2){

                innerShell = carbonInnerShell;
            }


        if (btnNo == 1 && neutronNo==1){
            innerShell.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("l4k")));
            abudanceLabel.setVisibility(View.VISIBLE);
            abudanceLabel.setText("abundance:0.0001%");

        }else if (btnNo == 1 && neutronNo==2){
            innerShell.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("l4k")));
            abudanceLabel.setVisibility(View.VISIBLE);
            abudanceLabel.setText("abundance:99.9999%");

        }

       else if (btnNo == 2 && neutronNo==1){
            innerShell.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("l4k")));
            abudanceLabel.setVisibility(View.VISIBLE);
            abudanceLabel.setText("abundance:98.83%");

        }else if (btnNo == 2 && neutronNo==2){
            innerShell.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("l4k")));
            abudanceLabel.setVisibility(View.VISIBLE);
            abudanceLabel.setText("abundance:1.07%");

        }else if (btnNo == 2 && neutronNo==3) {
            innerShell.setBackground(new BitmapDrawable(ctx.getResources(), MediaHelper.loadImage("l4k")));
            abudanceLabel.setVisibility(View.VISIBLE);
            abudanceLabel.setText("abundance:very small");
            stableLabel.setVisibility(View.VISIBLE);
            stableLabel.setText("Slightly unstable");
            doBlinking(innerShell, 1500);


        }else {
            stableLabel.setVisibility(View.VISIBLE);
            doBlinking(innerShell, 150);
        }
    }
    /**
     * Gives about start to start + end: r.nextInt() over Integer.MAX_VALUE has magnitude near 1 or
     * less, is scaled by end, then made non-negative and truncated. With start 3 and end 10, a
     * draw of half MAX_VALUE gives 0.5, 5.0, then 8; a draw of minus half also gives 8.
     */
    public int nextInt(Random r, int start, int end) {
        double random = r.nextInt() / (double) Integer.MAX_VALUE;
        random =  (end * random);

        if(random < 0.0){
            random = random * -1.0;
        }
        return  (int)random + start;

    }
    /**
     * Switching element restarts the atom: its inner shell blinks, neutronNo returns to 0 and
     * added images beyond the shell's first two children go. The mass number shown matches
     * onTouch's formula at zero neutrons: 2 for helium, 11 for carbon.
     */
    @Override
    public void onClick(View view) {
    	MediaHelper.playSfx();

        abudanceLabel.setVisibility(View.INVISIBLE);
            if( view.getId() ==R.id.carbonBtn ) {
                doBlinking(carbonInnerShell, 150);
                neutronNo = 0;
                btnNo = 2;
                if (carbon_outerShell.getChildCount() > 2) {
                    carbon_outerShell.removeViews(2, carbon_outerShell.getChildCount() - 2);
                }

                carbonBtn.setBackgroundColor(Color.parseColor("#13e0b8"));
                heliumBtn.setBackgroundColor(Color.parseColor("#34495e"));
                symbolicTxt.setText("C");
                elementName.setText("Carbon");
                atomicNo.setText("6");
                massNo.setText("11");
                // The other shell is GONE so it takes no layout space.
                findViewById(R.id.carbon_outerShell).setVisibility(View.VISIBLE);
                findViewById(R.id.helium_outerShell).setVisibility(View.GONE);


            }else if(view.getId() ==R.id.heliumBtn ) {
                doBlinking(heliumInnerShell,  150);
                neutronNo = 0;
                 btnNo = 1;
                if (helium_outerShell.getChildCount() > 2) {
                    helium_outerShell.removeViews(2, helium_outerShell.getChildCount() - 2);
                }

                heliumBtn.setBackgroundColor(Color.parseColor("#13e0b8"));
                carbonBtn.setBackgroundColor(Color.parseColor("#34495e"));
                symbolicTxt.setText("He");
                elementName.setText("Helium");
                atomicNo.setText("2");
                massNo.setText("2");
                findViewById(R.id.carbon_outerShell).setVisibility(View.GONE);
                findViewById(R.id.helium_outerShell).setVisibility(View.VISIBLE);

            }

    }

    /**
     * Down changes the neutron count and refreshes stability at once; up restores idle images and
     * writes the mass number. Returning true consumes the gesture so the up event still arrives
     * here.
     */
    @SuppressLint( "ClickableViewAccessibility" )
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:


                if(v == neutronMinus ){
                    neutronMinus.setImageBitmap(MediaHelper.loadImage("l4g"));
                    removeViews();
                }
                else if(v == neutronPlus){
                    neutronPlus.setImageBitmap(MediaHelper.loadImage("l4f"));
                    addViews();
                }

                stabilityCases();

                break;

            case MotionEvent.ACTION_MOVE:

                break;

            case MotionEvent.ACTION_UP:

                neutronMinus.setImageBitmap(MediaHelper.loadImage("l4e"));
                neutronPlus.setImageBitmap(MediaHelper.loadImage("l4d"));

                // Mass is the base plus neutronNo: helium with 1 added neutron shows 3, carbon
                // with 2 shows 13.
                if(btnNo == 1) {
                    massNo.setText(String.valueOf(neutronNo + 2));
                }else if(btnNo == 2){
                    massNo.setText(String.valueOf(neutronNo + 11));
                    }

                break;
        }

        return true;
    }

    /**
     * When the track ends its player is released; id 1 also enables the controls the constructor
     * disabled, other ids only release.
     */
    public void playAudio(final int audioId, String audioName)
    {

        MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                mp.release();

                if (audioId == 1) {
                    neutronMinus.setEnabled(true);
                    neutronPlus.setEnabled(true);
                    heliumBtn.setEnabled(true);
                    carbonBtn.setEnabled(true);

                }

            }
        });
    }
}
