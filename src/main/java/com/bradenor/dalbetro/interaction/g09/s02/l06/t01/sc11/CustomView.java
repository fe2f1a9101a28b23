/*
 * Runs a sorting game in which labelled cell traits fall one at a time and the player taps one of
 * two fish to feed each label to the matching group. The constructor builds the screen, and
 * playAudio's completion hands control to enableTap and fishFoodAnimation. fishFoodAnimation drops
 * the first child of dropRelativeParent. When that drop ends, check() judges it by the fish flag
 * that onClick set: a correct answer removes the label and raises the score, a wrong one sends it
 * to the back of the queue and costs a life, and no tap sends it to the back at no cost.
 * finishGame shrinks the energy bar for each lost life and ends the round after three misses or
 * once the queue is empty, and reInitialize rebuilds everything for another try.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc11;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as its own click listener for the fish areas and finish buttons, and as the listener of the
 * score-digit slide animation.
 */
public class CustomView extends MSView implements  View.OnClickListener
                                             ,Animation.AnimationListener{
    /**
     * Inflated with a null parent and then added as the only child, so every findViewById below
     * searches inside this layout.
     */
    private RelativeLayout rootContainer;
    public ViewAnimation viewAnimation;
    /**
     * Each view array is paired with the id array below it: the constructor fills view[i] from
     * id[i], so both arrays in a pair must keep the same length.
     */
    public ImageView[] image = new ImageView[13];
    public int imageId[] = {R.id.bubble11,R.id.bubble12,R.id.bubble13,
            R.id.bubble14,R.id.bubble15,R.id.bubble16,R.id.bubble17,R.id.bubble18,R.id.bubble19,
            R.id.bubble20,R.id.bubble21,R.id.bubble22,R.id.bubble23};
    /**
     * By index: 0–12 are text1–text13 and get the red rounded background, 13 is the energy bar, 14
     * and 15 are the two score-digit views that slide past each other, 16 and 17 are the +1 popups
     * for fish 1 and fish 2, 18 shows the final score, 19 is correctText and 20 is tryText.
     */
    public TextView[] text = new TextView[21];
    public int textId[] = {R.id.text1,com.bradenor.dalbetro.cbse.g09.s02.R.id.text2,R.id.text3,R.id.text4,R.id.text5,R.id.text6,R.id.text7,
                            R.id.text8,R.id.text9,R.id.text10,R.id.text11,R.id.text12,R.id.text13,
                            R.id.energyLevelGreen,R.id.scoreVal1,R.id.scoreVal2,R.id.plusOneForFish1,
                            R.id.plusOneForFish2,R.id.scoreText,R.id.correctText,R.id.tryText};
    public TextView[] dropText = new TextView[13];
    public int dropTextId[] = {R.id.dropText1,R.id.dropText2,R.id.dropText3,R.id.dropText4,R.id.dropText5,
        R.id.dropText6,R.id.dropText7,R.id.dropText8,R.id.dropText9,R.id.dropText10,R.id.dropText11,
        R.id.dropText12,R.id.dropText13};
    /**
     * By index: 0 is scoring (the parent used to size the score slide), 1 and 2 are the fish tap
     * areas, 3 and 4 are backs of those areas, 5 is onfinish, 6 is correctLayout and 7 is
     * onfinishWithoutPlay.
     */
    public RelativeLayout[] relative = new RelativeLayout[8];
    public int relativeId[] = {R.id.scoring,R.id.fish1Area,R.id.fish2Area,R.id.fish1AreaBack,R.id.fish2AreaBack,R.id.onfinish,R.id.correctLayout,R.id.onfinishWithoutPlay};
    /**
     * Child order inside dropRelativeParent is the queue: child 0 is always the drop that falls
     * and that check() judges.
     */
    public RelativeLayout[] dropRelative = new RelativeLayout[13];
    public int dropRelativeId[] = {R.id.dropLay1,R.id.dropLay2,R.id.dropLay3,R.id.dropLay4,R.id.dropLay5,
        R.id.dropLay6,R.id.dropLay7,R.id.dropLay8,R.id.dropLay9,R.id.dropLay10,R.id.dropLay11,
        R.id.dropLay12,R.id.dropLay13};
    public ImageView fish1,fish2;
    /**
     * Counts drops started since the round began; fishFoodAnimation increments it before each
     * fall.
     */
    public  int numberofFall =0;
    /**
     * check() compares a drop's label text against this list when fish 1 was tapped, and against
     * permanent when fish 2 was tapped; the match must be exact, case included.
     */
    public  String[] merismetic = {"Dividing cells","Thin cell wall","Large nucleus","Small cells","Vacuole absent","Dense cytoplasm","Produce permanent tissues"};
    public  String[] permanent = {"Small nucleus","Vacuole present","Thick cell wall","Vary in shape and size","Thin cytoplasm","Do not divide continuously"};

    /**
     * Created anew on every fish tap in fishmoveforfoodAnimation1; reInitialize stops them.
     */
    public ObjectAnimator oanim, rotate1, oanim2, rotate2;
    public RelativeLayout dropRelativeParent, header, scroll;
    /**
     * When true at the end of a drop, the drop handler itself starts the next drop. It is false
     * while a tapped fish is animating, because that animation starts the next drop instead.
     */
    public boolean startFishMovement = true;
    public int totalScore;
    /**
     * Lives lost in the round; finishGame acts on 1, 2 and 3, and 99 marks that every label was
     * cleared.
     */
    public int endofLife = 0;
    /**
     * fish1Flag and fish2Flag record which fish was tapped for the current drop and are cleared by
     * check(). fishClick records whether any tap happened since reInitialize. checkEndOfGame
     * blocks the no-tap recycling once the round is over. playBg blocks the delayed background
     * music from starting.
     */
    public boolean fish1Flag, fish2Flag, checkEndOfGame,playBg,timerClick1,timerClick2,fish1FlagEnable,fish2FlagEnable;
    public TranslateAnimation oa,slideTimeUp,slideTimeUpCopy;
    public int j = 0;
    /**
     * Score digits; index 13 is the last, so a fourteenth point wraps the display to "00".
     */
    public String[] timerTxtArray = {"00","01","02","03","04","05","06","07","08","09","10","11","12","13"};
    /**
     * Index into timerTxtArray of the score now shown; animateUpTxtVw writes it and the scoring
     * runnables read it.
     */
    public int ctrTimer1 = 0;
    public int ctrTimer2;
    public Vibrator vibe;
    public Animation shake;
    public boolean nylonFlag = false,steelFlag = false,fishClick;
    /**
     * Milliseconds from the end of a drop to the +1 feedback for a correct answer; the label is
     * removed 600 ms after that.
     */
    public long timedelayFish1 = 1000,timedelayFish2 =1000;
    /**
     * Set by check() when the label matches the tapped fish's list, and reset after the label is
     * removed.
     */
    public boolean fishFoodText1,fishFoodText2;
    public CustomView(Context context) {

        super(context);
        // Inflated without a parent so that addView on the next line decides where the layout
        // goes.
        rootContainer = (RelativeLayout)((LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cbse_g09_s02_l06_t01_sc19, null);
        addView(rootContainer);
        viewAnimation = new ViewAnimation(context);
        // fish images
        fish1 = (ImageView) findViewById(R.id.fish1);
        fish2 = (ImageView) findViewById(R.id.fish2);
        for (int i = 0; i < image.length; i++) {
            image[i] = (ImageView) findViewById(imageId[i]);
        }
        for (int i = 0; i < relative.length; i++) {
            relative[i] = (RelativeLayout) findViewById(relativeId[i]);
        }
        for (int i = 0; i < dropRelative.length; i++) {
            dropRelative[i] = (RelativeLayout) findViewById(dropRelativeId[i]);
            // Replaces each drop layout's resource id with its index 0–12, so findViewById can no
            // longer locate these views by their R ids.
            dropRelative[i].setId(i);
        }
        for (int i = 0; i < dropText.length; i++) {
            dropText[i] = (TextView) findViewById(dropTextId[i]);

        }
        for (int i = 0; i < text.length; i++) {
            text[i] = (TextView) findViewById(textId[i]);
            // Only the first 13 entries, text1 to text13, get the rounded red background; the
            // score, popup and button views keep their own.
            if(i<13) {
                text[i].setBackground(MediaHelper.createColoredRoundButtonDrawable("#af3b3b", "#af3b3b", 6));
            }
        }
        dropRelativeParent = (RelativeLayout) findViewById(R.id.dropLayout);

        (findViewById(R.id.score)).setBackground(MediaHelper.createShapeDrawable("#2e3192"));
        // The same 13 bubble calls and the two doBlinking calls repeat in reInitialize; change
        // both lists together.
        viewAnimation.bubbleAnimation(image[0], 0, -300,1900,100);
        viewAnimation.bubbleAnimation(image[1], 0, -200,1200,100);
        viewAnimation.bubbleAnimation(image[2], 0, -400,2800,300);
        viewAnimation.bubbleAnimation(image[3], 0, -400,2000,100);
        viewAnimation.bubbleAnimation(image[4], 0, -100,2000,200);
        viewAnimation.bubbleAnimation(image[5], 0, -500,2000,100);
        viewAnimation.bubbleAnimation(image[6], 0, -280,1500,100);
        viewAnimation.bubbleAnimation(image[7], 0, -500,1800,300);
        viewAnimation.bubbleAnimation(image[8], 0, -300,1800,200);
        viewAnimation.bubbleAnimation(image[9], 0, -540,2400,300);
        viewAnimation.bubbleAnimation(image[10], 0,  -100,2600,400);
        viewAnimation.bubbleAnimation(image[11], 0, -400, 3000,100);
        viewAnimation.bubbleAnimation(image[12], 0, -250, 2600,400);
        viewAnimation.doBlinking(fish1,1);
        viewAnimation.doBlinking(fish2,2);
        text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67b9e8","#ffffff",0));
        text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67b9e8","#ffffff",0));
        // Both fish areas start disabled. fishFoodAnimation enables them only after a drop has
        // been moving for 3200 ms.
        relative[1].setEnabled(false);
        relative[2].setEnabled(false);
        // release resources when the screen is destroyed
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }

        });

        // Narration plays first, and its completion callback registers taps and starts the first
        // drop, so nothing is clickable until it ends.
        playAudio("cbse_g09_s02_l06_t01_sc19");
        vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        MediaHelper.triggerRedraw();

    }
    private void highlightBackground(){
        relative[3].setBackgroundColor(Color.parseColor("#65b6e7"));
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                relative[3].setBackgroundColor(Color.TRANSPARENT);
                relative[4].setBackgroundColor(Color.parseColor("#65b6e7"));

            }

        },500);
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                relative[4].setBackgroundColor(Color.TRANSPARENT);
            }
        },1000);

    }
    /**
     * Rolls the score up by one. t1 takes the next value and slides from below, half the parent's
     * height plus its own height, to its place, while t2 keeps the old value and slides up by the
     * same amount out of view. Example: with a 200 px parent and 40 px views, t1 starts 140 px
     * down and t2 ends 140 px up.
     */
    public void animateTimeUp(final TextView t1, final TextView t2, RelativeLayout parent, final int duration, int timerArrayCtr){

        this.animateUpTxtVw(t1,t2,timerArrayCtr);
        float offset = parent.getHeight()/2;
        float fromyT1 = offset+t1.getHeight();

        slideTimeUp = new TranslateAnimation(0.0f,  0.0f,fromyT1,  0.0f );
        slideTimeUp.setDuration(duration);
        slideTimeUp.setAnimationListener(this);
        t1.startAnimation(slideTimeUp);
        // The variable is reused as the end offset for t2, which mirrors t1's start offset upward.
        fromyT1 = -parent.getHeight()/2-t1.getHeight();
        slideTimeUpCopy = new TranslateAnimation(0.0f,  0.0f,0,  fromyT1 );
        slideTimeUpCopy.setDuration(duration);
        t2.startAnimation(slideTimeUpCopy);
    }
    /**
     * Example: with counter 4, t2 shows "04", t1 shows "05" and ctrTimer1 becomes 5. With counter
     * 13, t2 shows "13" and t1 wraps to "00". The parameter is a local copy, so only the field
     * carries the new value forward.
     */
    public void animateUpTxtVw(TextView t1, TextView t2, int timerArrayCtr){
        t2.setText(timerTxtArray[timerArrayCtr]);
        if(timerArrayCtr < timerTxtArray.length-1){
            timerArrayCtr++;
            t1.setText(timerTxtArray[timerArrayCtr]);
        }else{
            timerArrayCtr = 0;
            t1.setText(timerTxtArray[timerArrayCtr]);
        }
        ctrTimer1 = timerArrayCtr;
    }
    /**
     * These callbacks come from slideTimeUp and take no action, so a score step needs no
     * follow-up.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onClick(View v) {
        // Handles fish taps only while their areas are enabled. A tap disables both areas at once,
        // so each drop can get a single answer.
        switch (v.getId()) {
            case R.id.fish1Area:
                disposeAll();
                MediaHelper.playSfx();
                fishClick = true;
                // check() reads fish1Flag when the current drop finishes falling, not at tap time.
                fish1Flag = true;
                fish1FlagEnable = true;
                relative[2].setEnabled(false);
                relative[1].setEnabled(false);
                // Fish 1 swims a positive dp-scaled distance and fish 2 swims the negative one,
                // each turning through 180 degrees on the way back.
                fishmoveforfoodAnimation1(fish1, MkWidgetUtil.getDpAsPerResolutionX(350), 0, 180);
                vibe.vibrate(600);
                break;
            case R.id.fish2Area:
                disposeAll();
                fishClick = true;
                MediaHelper.playSfx();
                fish2FlagEnable = true;
                fish2Flag = true;
                relative[1].setEnabled(false);
                relative[2].setEnabled(false);
                fishmoveforfoodAnimation1(fish2, MkWidgetUtil.getDpAsPerResolutionX(-350), 0, 180);
                vibe.vibrate(600);
                break;
            case R.id.tryText:
                disposeAll();
                MediaHelper.playSfx();
                // Hides the finish panel before rebuilding the round.
                relative[5].setVisibility(View.INVISIBLE);
                reInitialize();
                break;
            case R.id.correctText:
                disposeAll();
                MediaHelper.playSfx();
                // Setting the count past 13 and stopping the drop chain make sure the "never
                // played" panel cannot open once this button has been chosen.
                numberofFall = 14;
                startFishMovement = false;

                viewAnimation.scaleObject(relative[6], 0, 1, 0, 1, 0, 1,0.5f,0.5f,500,220);
                break;
        }
    }
    public void playAudio( String audio){

        // The completion listener runs only when the narration track finishes.
        MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                enableTap();
                fishFoodAnimation();
            }
        });

    }
    /**
     * relative[0] also gets the listener, but onClick has no case for its id, so taps there do
     * nothing.
     */
    public void enableTap(){
        relative[0].setOnClickListener(this);
        relative[1].setOnClickListener(this);
        relative[2].setOnClickListener(this);
        text[19].setOnClickListener(this);
        text[20].setOnClickListener(this);

    }
    /**
     * Restores the start-of-round state: flags, animators, the drop queue, score, lives and
     * decorations. It then starts the first drop.
     */
    public void reInitialize(){
        playBg = false;
        fish1Flag = false;
        fish2Flag = false;
        checkEndOfGame = false;
        fishClick = false;
        fish1.clearAnimation();
        fish2.clearAnimation();
        // Listeners are removed before end(), because end() would otherwise fire onAnimationEnd
        // and oanim's handler would schedule a further drop.
        if(oanim != null){
            oanim.removeAllListeners();
            oanim.end();
            oanim.cancel();
        }
        if(oanim2 != null){
            oanim2.removeAllListeners();
            oanim2.end();
            oanim2.cancel();
        }
        if(rotate1 != null) {
            rotate1.removeAllListeners();
            rotate1.end();
            rotate1.cancel();
        }
        if(rotate2 != null) {
            rotate2.removeAllListeners();
            rotate2.end();
            rotate2.cancel();
        }
        if(viewAnimation.fish1anim1 != null) {
            viewAnimation.fish1anim1.removeAllListeners();
            viewAnimation.fish1anim1.end();
            viewAnimation.fish1anim1.cancel();
        }
        if(viewAnimation.fish1anim2 != null) {
            viewAnimation.fish1anim2.cancel();
            viewAnimation.fish1anim2.removeAllListeners();
            viewAnimation.fish1anim2.end();
        }
        // Reset so the 13-drop "never played" check counts the new round from the start.
        numberofFall = 0;
        for(int i=0; i<dropRelativeParent.getChildCount();i++){
            dropRelativeParent.getChildAt(i).clearAnimation();
            dropRelativeParent.getChildAt(i).setVisibility(View.INVISIBLE);
            dropRelativeParent.removeViewAt(i);

        }
        for(int i=0;i<dropRelative.length;i++){
            dropRelative[i].setVisibility(View.INVISIBLE);

        }

        // Empties the parent whatever the loop above left, then re-adds all 13 drop layouts in
        // array order, hidden, so the new round starts again from dropLay1.
        dropRelativeParent.removeAllViews();
        for(int j=0;j<dropRelative.length;j++) {
            dropRelativeParent.addView(dropRelative[j]);
        }

        ctrTimer1 = 0;
        fishFoodText1 = false;
        fishFoodText2 = false;
        endofLife = 0;
        // Score display and counter both restart at "00".
        text[14].setText(timerTxtArray[0]);
        startFishMovement = true;
        text[13].clearAnimation();
        viewAnimation.scaleObject(text[13], 1, 1, 500, 500);
        text[13].setVisibility(VISIBLE);
        viewAnimation.bubbleAnimation(image[0], 0, -300,1900,100);
        viewAnimation.bubbleAnimation(image[1], 0, -200,1200,100);
        viewAnimation.bubbleAnimation(image[2], 0, -400,2800,300);
        viewAnimation.bubbleAnimation(image[3], 0, -400,2000,100);
        viewAnimation.bubbleAnimation(image[4], 0, -100,2000,200);
        viewAnimation.bubbleAnimation(image[5], 0, -500,2000,100);
        viewAnimation.bubbleAnimation(image[6], 0, -280,1500,100);
        viewAnimation.bubbleAnimation(image[7], 0, -500,1800,300);
        viewAnimation.bubbleAnimation(image[8], 0, -300,1800,200);
        viewAnimation.bubbleAnimation(image[9], 0, -540,2400,300);
        viewAnimation.bubbleAnimation(image[10], 0,  -100,2600,400);
        viewAnimation.bubbleAnimation(image[11], 0, -400, 3000,100);
        viewAnimation.bubbleAnimation(image[12], 0, -250, 2600,400);
        viewAnimation.doBlinking(fish1,1);
        viewAnimation.doBlinking(fish2,2);
        text[19].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67b9e8","#ffffff",0));
        text[20].setBackground(MediaHelper.createColoredRoundButtonDrawable("#67b9e8","#ffffff",0));
        relative[1].setEnabled(false);
        relative[2].setEnabled(false);
        // Starts the first drop right away; the narration is not replayed.
        fishFoodAnimation();


    }
    /**
     * Starts the fall of the queue head, or ends the round with code 99 when the queue is empty,
     * which happens only after every label has been removed by correct answers.
     */
    public void fishFoodAnimation(){
        numberofFall++;
        if(dropRelativeParent.getChildCount()==0){

            endofLife = 99;
            finishGame(99);

        } else if(dropRelativeParent.getChildCount()>0){
            // Background music starts 1.5 s later unless the round has ended by then; each drop's
            // end releases the main player, so this repeats per drop.
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!playBg)
                        MediaHelper.playAudio("cbse_g09_s02_l06_gameBg");
                }
            }, 1500);
            // The head drop falls from 400 px above its layout position after a 1000 ms start
            // offset and lands 5000 ms later.
            oa = new TranslateAnimation(0.0f,  0.0f, -400,  0.0f );
            oa.setDuration(5000);  // animation duration
            oa.setStartOffset(1000);
            dropRelativeParent.getChildAt(0).startAnimation(oa);
            dropRelativeParent.getChildAt(0).setVisibility(VISIBLE);

            oa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Taps open 3200 ms into the fall and close again when it ends, giving a
                    // window of about 1.8 s.
                    postThreadDelayed(new Runnable() {
                        public void run() {
                            relative[1].setEnabled(true);
                            relative[2].setEnabled(true);

                        }
                    }, 3200);
                    // Cleared at the start of each fall. Only check()'s no-tap branch sets it back
                    // before the fall ends, so a tap leaves continuation to the fish animation.
                    startFishMovement = false;

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    relative[1].setEnabled(false);
                    relative[2].setEnabled(false);
                    MediaHelper.releaseMainPlayer();
                    // Judges the drop that just landed, using the fish flag set during the fall.
                    check();

                    if(dropRelativeParent.getChildCount()>0){
                        if(startFishMovement){
                            // Example: if the player never taps, each of the 13 labels falls once,
                            // is recycled, and on the 13th landing the onfinishWithoutPlay panel
                            // opens instead of a 14th fall.
                            if(numberofFall==13&&!fishClick){

                                disposeAll();
                                checkEndOfGame = true;
                                fish1Flag = false;
                                fish2Flag = false;

                                MediaHelper.releaseMainPlayer();
                                playBg = true;

                                relative[7].setVisibility(VISIBLE);
                            }
                            else{
                                fishFoodAnimation();

                            }
                        }

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }
    /**
     * Judges the drop at the head of the queue. The judgement and its effects run in runnables
     * delayed by 0.6–2 s, while the tapped fish is still swimming back.
     */
    public void check(){
        if( fish1Flag){

            // Expects each drop layout's first child to be the TextView holding its label.
            View viewParent = dropRelativeParent.getChildAt(0);
            String txt =((TextView)((ViewGroup) viewParent).getChildAt(0)).getText().toString();
            // Checks every entry with no early exit; a single match is enough.
            for(int t=0;t<merismetic.length;t++){
                if(txt.equals(merismetic[t])){
                    fishFoodText1 = true;
                }

            }
            if(fishFoodText1){
                // Example: with the default 1000 ms delay, the +1 popup, score step and positive
                // sound play at 1000 ms, and the label leaves the queue at 1600 ms.
                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {

                        viewAnimation.scaleObject(text[16], 0f, 1f, 0f, 2f, 0f, 2f, 0.5f, 0.5f, 500, 0);
                        animateTimeUp(text[14],text[15],relative[0],500,ctrTimer1);
                        MediaHelper.playAudio("cbse_g09_s02_l06_positive_sfx");

                    }
                }, timedelayFish1);
                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dropRelativeParent.getChildAt(0);
                        // Removes whichever view is at the head when the runnable runs, which is
                        // the judged drop as long as no other removal happened in between.
                        if(dropRelativeParent.getChildAt(0) != null){
                            dropRelativeParent.getChildAt(0).setVisibility(INVISIBLE);
                            dropRelativeParent.removeView(dropRelativeParent.getChildAt(0));
                        }
                        fishFoodText1 = false;
                    }

                }, timedelayFish1+600);
            }else{
                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fish 1 gets a mirrored copy of the image made by flip(); fish 2 gets the
                        // image unmirrored.
                        fish1.setBackground(new BitmapDrawable(getResources(), flip(MediaHelper.loadImage("T1a7"))));
                        MediaHelper.playAudio("cbse_g09_s02_l06_negative_sfx");
                    }
                }, 1400);
                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The drop is shaken, hidden and moved to the end of the queue so it falls
                        // again later, and one life is counted.
                        dropRelativeParent.getChildAt(0).startAnimation(shake);
                        View b =  dropRelativeParent.getChildAt(0);
                        if(dropRelativeParent.getChildAt(0) != null){
                            dropRelativeParent.getChildAt(0).setVisibility(INVISIBLE);
                            dropRelativeParent.removeView(dropRelativeParent.getChildAt(0));
                        }
                        int count = dropRelativeParent.getChildCount();
                        dropRelativeParent.addView(b,count);
                        endofLife++;
                        finishGame(endofLife);
                    }
                }, 2000);
            }
            // Cleared at once so the next drop's judgement is not affected by this tap.
            fish1Flag = false;
        }else if( fish2Flag){
            View viewParent = dropRelativeParent.getChildAt(0);
            String txt =((TextView)((ViewGroup) viewParent).getChildAt(0)).getText().toString();
            for(int t=0;t<permanent.length;t++){
                if(txt.equals(permanent[t])){
                    fishFoodText2 = true;
                }

            }
            if(fishFoodText2){
                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewAnimation.scaleObject(text[17], 0f, 1f, 0f, 2f, 0f, 2f, 0.5f, 0.5f, 500, 0);
                        animateTimeUp(text[14],text[15],relative[0],500,ctrTimer1);
                        MediaHelper.playAudio("cbse_g09_s02_l06_positive_sfx");
                    }
                }, timedelayFish2);

                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dropRelativeParent.getChildAt(0);
                        if(dropRelativeParent.getChildAt(0) != null){
                            dropRelativeParent.getChildAt(0).setVisibility(INVISIBLE);
                            dropRelativeParent.removeView(dropRelativeParent.getChildAt(0));
                        }
                        fishFoodText2 = false;
                    }

                }, timedelayFish2+600);

            }else{
                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fish2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("T1a7")));
                        MediaHelper.playAudio("cbse_g09_s02_l06_negative_sfx");
                    }
                },1200);

                postThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dropRelativeParent.getChildAt(0).startAnimation(shake);
                        View b =  dropRelativeParent.getChildAt(0);
                        if(dropRelativeParent.getChildAt(0) != null){
                            dropRelativeParent.getChildAt(0).setVisibility(INVISIBLE);
                            dropRelativeParent.removeView(dropRelativeParent.getChildAt(0));
                        }
                        int count = dropRelativeParent.getChildCount();
                        dropRelativeParent.addView(b,count);
                        endofLife++;
                        finishGame(endofLife);

                    }
                }, 1800);
            }
            fish2Flag = false;
        }
            else if(!checkEndOfGame){

            vibe.vibrate(800);
            int count = dropRelativeParent.getChildCount();
            dropRelativeParent.getChildAt(0).startAnimation(shake);
            View b =  dropRelativeParent.getChildAt(0);
            dropRelativeParent.getChildAt(0).setVisibility(INVISIBLE);
            dropRelativeParent.removeView(dropRelativeParent.getChildAt(0));
            count = dropRelativeParent.getChildCount();
            dropRelativeParent.addView(b,count);
            // Lets the drop handler in fishFoodAnimation start the next fall itself.
            startFishMovement = true;
            // finishGame has no case for 100, so an unanswered drop costs no life.
            finishGame(100);

        }
    }
    /**
     * Acts on the lives count: 1 and 2 shrink the energy bar, 3 ends the round after a second, and
     * 99 (queue empty) ends it at once. Any other value does nothing.
     */
    public void finishGame(int endofLife){
        if(endofLife == 1){
            // The bar is passed scale pairs 1→0.7, 0.7→0.3 and 0.3→0 for the first, second and
            // third lost life.
            viewAnimation.scaleObject(text[13], 1, 0.7f, 500, 500);

        } else if(endofLife == 2){
            viewAnimation.scaleObject(text[13], 0.7f, 0.3f,500, 500);
        } else if(endofLife == 3){
            viewAnimation.scaleObject(text[13], 0.3f, 0f,500, 500);
            MediaHelper.releaseMainPlayer();
            // Set right away so further landings stop recycling drops and the delayed music cannot
            // restart.
            checkEndOfGame = true;
            playBg = true;
            fish1Flag = false;
            fish2Flag = false;
            // The one-second delay lets the bar finish shrinking before the finish panel shows the
            // copied score and the bar is restored for the next round.
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    relative[5].setVisibility(VISIBLE);
                    String txt = text[14].getText().toString();
                    text[18].setText(txt);
                    viewAnimation.scaleObject(text[13], 0, 1, 500, 500);
                    startFishMovement = false;
                    if(oa != null){
                        oa.cancel();
                    }
                }
            }, 1000);

        }else if(endofLife ==99){
            // Reached from fishFoodAnimation when no drops remain. The finish panel opens at once
            // with the current score copied into text[18].
            MediaHelper.releaseMainPlayer();
            playBg = true;
            checkEndOfGame = true;
            relative[5].setVisibility(VISIBLE);
            String txt = text[14].getText().toString();
            text[18].setText(txt);
            viewAnimation.scaleObject(text[13], 0, 1, 500, 500);
            fish1Flag = false;
            fish2Flag = false;
            startFishMovement = false;

            if(viewAnimation.fish1anim1 != null) {
                viewAnimation.fish1anim1.removeAllListeners();
                viewAnimation.fish1anim1.end();
                viewAnimation.fish1anim1.cancel();
            }
            if(viewAnimation.fish1anim1 != null) {
                viewAnimation.fish1anim2.removeAllListeners();
                viewAnimation.fish1anim2.end();
                viewAnimation.fish1anim2.cancel();
            }
        }
    }
    /**
     * Swims the given fish by offset pixels along X over 1000 ms. After 3500 ms it restores both
     * fish images, starts turning the fish and swims it back, then starts the next drop.
     */
    public void fishmoveforfoodAnimation1(View fish, int offset, float set, float removeAfterRotate){
        fish.clearAnimation();
        // Both animators are built up front so the later runnable and listener can start the
        // return trip and the turn-back from the shared fields.
        oanim = ObjectAnimator.ofFloat(fish,"translationX",0, offset);
        oanim2 = ObjectAnimator.ofFloat(fish,"translationX",offset, 0);

        // Used as rotationY angles from set to removeAfterRotate and back, each over 100 ms.
        rotate1 =
                ObjectAnimator.ofFloat(fish, "rotationY",set, removeAfterRotate);
        rotate1 = rotate1.setDuration(100);

        rotate2 =
                ObjectAnimator.ofFloat(fish, "rotationY",removeAfterRotate, set);
        rotate2 = rotate2.setDuration(100);
        oanim2.setDuration(1000);

        oanim.setDuration(1000);
        oanim.start();
        oanim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The 3500 ms delay outlasts the correct (up to 1800 ms) and wrong (up to 2000 ms)
                // feedback runnables of check(), so the next drop starts only after the queue has
                // been updated.
                postThreadDelayed(new Runnable() {
                    public void run() {
                        fish2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("T1a5")));
                        fish1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("T1a4")));
                        viewAnimation.doBlinking(fish1, 1);
                        viewAnimation.doBlinking(fish2, 2);
                        rotate1.start();
                        oanim2.start();
                        text[16].clearAnimation();
                        text[16].setVisibility(View.INVISIBLE);
                        text[17].clearAnimation();
                        text[17].setVisibility(View.INVISIBLE);
                        // Resets the continuation flag before starting the next drop, which clears
                        // it again when its fall begins.
                        startFishMovement = true;
                        fishFoodAnimation();
                    }
                }, 3500);


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        oanim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fish turns back only after it has swum home.
                rotate2.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }
    /**
     * Returns a horizontally mirrored copy of src in a new ARGB_8888 bitmap of the same size. The
     * scale of -1 flips x, and the translation by the width moves the result back into view.
     */
    public Bitmap flip(Bitmap src) {
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(dst);
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        // Example: for a 100 px wide image, source x = 0 maps to 100 and x = 100 maps to 0.
        matrix.postTranslate(src.getWidth(), 0);
        canvas.drawBitmap(src, matrix, null);
        return dst;
    }
}
