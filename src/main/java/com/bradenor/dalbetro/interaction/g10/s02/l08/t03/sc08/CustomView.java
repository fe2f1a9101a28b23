/*
 * Runs a labelling exercise for the parts of a flower. The user long-presses one of eight name
 * options and drops it onto one of eight slots, and each slot sits under a description card that
 * can be tapped to flip it to its image. The constructor builds the screen and plays an intro
 * narration and a scroll sequence, and all options and cards stay disabled until the narration
 * completes. The drop listener fills the slots and counts them, and once all eight are filled,
 * submit grades them and unlocks two toggles that switch between the user's answers and the
 * expected ones. Shared int flags, the UserAnswer array, and the Ck/imgCk pair (the card currently
 * flipped) link the click, long-press, drop and animation callbacks.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l08.t03.sc08;

import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * One view hosts the whole exercise, and because it is the single OnClickListener, every tap on a
 * card, option, submit or toggle arrives in onClick and is routed by view id.
 */
public class CustomView extends MSView implements View.OnClickListener {
    /**
     * Root of the inflated layout. It is added as a child in the constructor before loadContainer
     * runs, so every findViewById call there searches this hierarchy.
     */
    public RelativeLayout rootContainer;
    /**
     * The first eight containers are the draggable name options, each holding its label TextView
     * as child 0 (onLongClick reads it there). The relImg containers are the image faces that grow
     * in when a description card is flipped.
     */
    public RelativeLayout relStamen,relCarpel, relOvary, relAnther,
            relSepal,relStigma, relPetal, relReceptacle,
            relImgSwollenBase,relImgFemalePartof,relImgBrightCol,relImgStickyPart,
            relImgPartOf,relImgMalePartof,relImgTopPart,relImgLeafLike;
    /**
     * The drag TextViews are the slot labels that receive the dropped name, and grading reads
     * them. The textView…1 views show the description texts. imgSubmit, imgCorrectAnswer and
     * imgMyAnswer are TextViews used as buttons.
     */
    public TextView  dragSwollenBase,dragFemalePartof,dragBrightCol,
            dragStickyPart,dragPartOf,dragMalePartof,dragTopPart,dragLeafLike,
            textViewSwollenBase1,textViewFemalePartof1,textViewBrightCol1,
            textViewStickyPart1,textViewPartOf1,textViewMalePartof1,textViewTopPart1,textViewLeafLike1,
            textViewStamen,
            textViewCarpel,
            textViewOvary,
            textViewAnther,
            textViewSepal,
            textViewStigma,
            textViewPetal,
            textViewReceptacle,
            imgSubmit,imgCorrectAnswer,imgMyAnswer;
    /**
     * Both arrows fade in after the intro scroll returns, and submit hides them.
     */
    public ImageView imgArrow1,imgArrow2;
    /**
     * Ck and imgCk hold the description card flipped most recently and its image face. Both stay
     * null until the first flip's scale animation ends, and nothing in this class clears them
     * afterwards. The imageViewDash containers are the drop slots, and their background colour
     * shows empty, filled, correct or wrong.
     */
    public RelativeLayout Ck=null, linear1, relSwollenBase,imgCk =null,relFemalePartof,relBrightCol,
            relStickyPart,relPartOf,relMalePartof,relTopPart,
            relLeafLike,relSwollenBase1,
            relFemalePartof1,relBrightCol1,relStickyPart1,relPartOf1,
            relMalePartof1,relTopPart1,relLeafLike1,
            imageViewDashSwollenBase,imageViewDashFemalePartof,imageViewDashBrightCol,
            imageViewDashStickyPart,imageViewDashPartOf,imageViewDashMalePartof,imageViewDashTopPart,
            imageViewDashLeafLike;
    /**
     * The intro sequence scrolls this view sideways and back through scroolToTop.
     */
    public HorizontalScrollView scrollView;
    public View checkview;
    /**
     * dragtext holds the label of the option long-pressed last and is read when it is dropped.
     * checkText is scratch space for grading. The t strings are the eight descriptions, with <br
     * /> tags that become line breaks through Html.fromHtml.
     */
    public String dragtext="", checkText="",
            t12,t13,t14,t23,t24,t11,t21,t22;
    /**
     * drag records the index (1 to 8) of the slot filled last, and value counts successful drops,
     * so reaching 8 unlocks submit. drop1 to drop8 follow card order (swollen base, female part,
     * bright colour, sticky part, part of, male part, top part, leaf like). Each one is set to 1
     * when its slot is filled and is never set back in this class.
     */
    public int drag=0,value=0,
            drop1=0,drop2=0,drop3=0,drop4=0,drop5=0,drop6=0,drop7=0,drop8=0;
    /**
     * Set to 1 alongside the matching drop flag. Submit grades only the slots whose flag is 1.
     */
    public int sw=0,fe=0,br=0,st=0,pa=0,ma=0,toppart=0,le=0;
    //for user ans
    public String UserAnswer[]={"","","","","","","",""};
    //for corect ans
    public String CorrectAnswer[]={"Receptacle","Carpel","Petal","Stigma","Ovary",
            "Stamen","Anther","Sepal"};

    /**
     * The steps run in this order: inflate and attach the layout, wire and animate it in
     * loadContainer, then register cleanup for when the screen is destroyed.
     */
    public CustomView(Context context) {
        super(context);
        // The layout is inflated with a null parent and then attached by addView, and only after
        // that can findViewById in loadContainer reach its children.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.activity_t2_2_2_1b, null);
        addView(rootContainer);
        /*init all view +main logic*/
        loadContainer();
        MediaHelper.triggerRedraw();
        // When the hosting screen is destroyed, the callback disposes the views and releases the
        // shared main media player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }
    /**
     * Looks up all views, fills in the description texts, attaches listeners, disables every
     * interactive view, hides the cards, and starts the intro animations and narration. Enabling
     * happens later, in playAudio's completion callback.
     */
    private void loadContainer() {
        scrollView = (HorizontalScrollView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
        /*findviewby id*/
        imgSubmit=(TextView)findViewById(R.id.imgSubmit);
        imgArrow1=(ImageView)findViewById(R.id.imgArrow1);
        imgArrow2=(ImageView)findViewById(R.id.imgArrow2);
        imgCorrectAnswer=(TextView)findViewById(R.id.imgCorrectAnswer);
        imgMyAnswer=(TextView)findViewById(R.id.imgMyAnswer);
        textViewSwollenBase1=(TextView)findViewById(R.id.textViewSwollenBase1);
        textViewFemalePartof1=(TextView)findViewById(R.id.textViewFemalePartof1);
        textViewBrightCol1=(TextView)findViewById(R.id.textViewBrightCol1);
        textViewStickyPart1=(TextView)findViewById(R.id.textViewStickyPart1);
        textViewPartOf1=(TextView)findViewById(R.id.textViewPartOf1);
        textViewMalePartof1=(TextView)findViewById(R.id.textViewMalePartof1);
        textViewTopPart1=(TextView)findViewById(R.id.textViewTopPart1);
        textViewLeafLike1=(TextView)findViewById(R.id.textViewLeafLike1);
        dragSwollenBase=(TextView)findViewById(R.id.dragSwollenBase);
        dragFemalePartof=(TextView)findViewById(R.id.dragFemalePartof);
        dragBrightCol=(TextView)findViewById(R.id.dragBrightCol);
        dragStickyPart=(TextView)findViewById(R.id.dragStickyPart);
        dragPartOf=(TextView)findViewById(R.id.dragPartOf);
        dragMalePartof=(TextView)findViewById(R.id.dragMalePartof);
        dragTopPart=(TextView)findViewById(R.id.dragTopPart);
        dragLeafLike=(TextView)findViewById(R.id.dragLeafLike);
        textViewStamen=(TextView)findViewById(R.id.textViewStamen);
        textViewCarpel=(TextView)findViewById(R.id.textViewCarpel);
        textViewOvary=(TextView)findViewById(R.id.textViewOvary);
        textViewAnther=(TextView)findViewById(R.id.textViewAnther);
        textViewSepal=(TextView)findViewById(R.id.textViewSepal);
        textViewStigma=(TextView)findViewById(R.id.textViewStigma);
        textViewPetal=(TextView)findViewById(R.id.textViewPetal);
        textViewReceptacle=(TextView)findViewById(R.id.textViewReceptacle);
        linear1=(RelativeLayout)findViewById(R.id.linear1);
        relStamen=(RelativeLayout)findViewById(R.id.relStamen);
        relCarpel=(RelativeLayout)findViewById(R.id.relCarpel);
        relOvary=(RelativeLayout)findViewById(R.id.relOvary);
        relAnther=(RelativeLayout)findViewById(R.id.relAnther);
        relSepal=(RelativeLayout)findViewById(R.id.relSepal);
        relStigma=(RelativeLayout)findViewById(R.id.relStigma);
        relPetal=(RelativeLayout)findViewById(R.id.relPetal);
        relReceptacle=(RelativeLayout)findViewById(R.id.relReceptacle);
        imageViewDashSwollenBase=(RelativeLayout)findViewById(R.id.imageViewDashSwollenBase);
        imageViewDashFemalePartof=(RelativeLayout)findViewById(R.id.imageViewDashFemalePartof);
        imageViewDashBrightCol=(RelativeLayout)findViewById(R.id.imageViewDashBrightCol);
        imageViewDashStickyPart=(RelativeLayout)findViewById(R.id.imageViewDashStickyPart);
        imageViewDashPartOf=(RelativeLayout)findViewById(R.id.imageViewDashPartOf);
        imageViewDashMalePartof=(RelativeLayout)findViewById(R.id.imageViewDashMalePartof);
        imageViewDashTopPart=(RelativeLayout)findViewById(R.id.imageViewDashTopPart);
        imageViewDashLeafLike=(RelativeLayout)findViewById(R.id.imageViewDashLeafLike);
        relImgSwollenBase=(RelativeLayout)findViewById(R.id.relImgSwollenBase);
        relImgFemalePartof=(RelativeLayout)findViewById(R.id.relImgFemalePartof);
        relImgBrightCol=(RelativeLayout)findViewById(R.id.relImgBrightCol);
        relImgStickyPart=(RelativeLayout)findViewById(R.id.relImgStickyPart);
        relImgPartOf=(RelativeLayout)findViewById(R.id.relImgPartOf);
        relImgMalePartof=(RelativeLayout)findViewById(R.id.relImgMalePartof);
        relImgTopPart=(RelativeLayout)findViewById(R.id.relImgTopPart);
        relImgLeafLike=(RelativeLayout)findViewById(R.id.relImgLeafLike);
        relSwollenBase=(RelativeLayout)findViewById(R.id.relSwollenBase);
        relSwollenBase1=(RelativeLayout)findViewById(R.id.relSwollenBase1);
        relFemalePartof=(RelativeLayout)findViewById(R.id.relFemalePartof);
        relFemalePartof1=(RelativeLayout)findViewById(R.id.relFemalePartof1);
        relBrightCol=(RelativeLayout)findViewById(R.id.relBrightCol);
        relBrightCol1=(RelativeLayout)findViewById(R.id.relBrightCol1);
        relStickyPart=(RelativeLayout)findViewById(R.id.relStickyPart);
        relStickyPart1=(RelativeLayout)findViewById(R.id.relStickyPart1);
        relPartOf=(RelativeLayout)findViewById(R.id.relPartOf);
        relPartOf1=(RelativeLayout)findViewById(R.id.relPartOf1);
        relMalePartof=(RelativeLayout)findViewById(R.id.relMalePartof);
        relMalePartof1=(RelativeLayout)findViewById(R.id.relMalePartof1);
        relTopPart=(RelativeLayout)findViewById(R.id.relTopPart);
        relTopPart1=(RelativeLayout)findViewById(R.id.relTopPart1);
        relLeafLike=(RelativeLayout)findViewById(R.id.relLeafLike);
        relLeafLike1=(RelativeLayout)findViewById(R.id.relLeafLike1);

        // The texts are listed in card order, and t11 to t14 and t21 to t24 map onto
        // textViewSwollenBase1 through textViewLeafLike1 in the setText calls below.
        t11="Swollen base of<br />flower that attaches<br />it to the stem";
        t12="Female part of the<br />flower containing<br />ovary, style and<br />stigma";
        t13="Bright coloured<br />outer part of the<br />flower that attract<br />pollinators";
        t14="Sticky part of the<br />flower’s carpel that<br />traps pollen grains";
        t21="Part of the flower<br />that contains<br />ovules which later<br />develop into seeds";
        t22="Male part of the<br />flower containing<br />filament and anther";
        t23="Top part of the<br />stamen that<br />produces and bears<br />the pollen";
        t24="Leaf like structure<br />that encloses and<br />protects a flower<br />bud";
        textViewSwollenBase1.setText(Html.fromHtml(t11));
        textViewFemalePartof1.setText(Html.fromHtml(t12));
        textViewBrightCol1.setText(Html.fromHtml(t13));
        textViewStickyPart1.setText(Html.fromHtml(t14));
        textViewPartOf1.setText(Html.fromHtml(t21));
        textViewMalePartof1.setText(Html.fromHtml(t22));
        textViewTopPart1.setText(Html.fromHtml(t23));
        textViewLeafLike1.setText(Html.fromHtml(t24));

        // A card tap reaches onClick, which flips that card to its image.
        relSwollenBase.setOnClickListener(this);
        relFemalePartof.setOnClickListener(this);
        relBrightCol.setOnClickListener(this);
        relStickyPart.setOnClickListener(this);
        relPartOf.setOnClickListener(this);
        relMalePartof.setOnClickListener(this);
        relTopPart.setOnClickListener(this);
        relLeafLike.setOnClickListener(this);


        // Toggles between the user's answers and the expected answers, enabled only after submit.
        imgMyAnswer.setOnClickListener(this);
        imgCorrectAnswer.setOnClickListener(this);

        // onClick has no case for the option ids, so a tap on an option only plays the click
        // effect (default branch). Options act on long press.
        relStamen.setOnClickListener(this);
        relCarpel.setOnClickListener(this);
        relOvary.setOnClickListener(this);
        relAnther.setOnClickListener(this);
        relSepal.setOnClickListener(this);
        relStigma.setOnClickListener(this);
        relPetal.setOnClickListener(this);
        relReceptacle.setOnClickListener(this);
        imgSubmit.setOnClickListener(this);

        // Everything starts disabled. playAudio's completion callback for id 1 enables the cards
        // and options, and the drop listener enables submit only after eight drops.
        relSwollenBase.setEnabled(false);
        relFemalePartof.setEnabled(false);
        relBrightCol.setEnabled(false);
        relStickyPart.setEnabled(false);
        relPartOf.setEnabled(false);
        relMalePartof.setEnabled(false);
        relTopPart.setEnabled(false);
        relLeafLike.setEnabled(false);
        imgSubmit.setEnabled(false);

        // These stay disabled until the animSet with id 333, started on submit, ends.
        imgMyAnswer.setEnabled(false);
        imgCorrectAnswer.setEnabled(false);

        // Alpha 0 hides the cards during the 1000 ms start delay of their slide-in below. Their
        // alpha animator goes from 1 to 1, so they appear at full opacity once it starts.
        relSwollenBase.setAlpha(0);
        relFemalePartof.setAlpha(0);
        relBrightCol.setAlpha(0);
        relStickyPart.setAlpha(0);
        relPartOf.setAlpha(0);
        relMalePartof.setAlpha(0);
        relTopPart.setAlpha(0);
        relLeafLike.setAlpha(0);
        linear1.setAlpha(0);

        // Each option gets its own listener instance. A long press starts a drag carrying the
        // option view as local state.
        relStamen.setOnLongClickListener(new MyTouchListener());
        relCarpel.setOnLongClickListener(new MyTouchListener());
        relOvary.setOnLongClickListener(new MyTouchListener());
        relAnther.setOnLongClickListener(new MyTouchListener());
        relSepal.setOnLongClickListener(new MyTouchListener());
        relStigma.setOnLongClickListener(new MyTouchListener());
        relPetal.setOnLongClickListener(new MyTouchListener());
        relReceptacle.setOnLongClickListener(new MyTouchListener());

        // The options cannot be long-pressed until the narration completes.
        relStamen.setEnabled(false);
        relCarpel.setEnabled(false);
        relOvary.setEnabled(false);
        relAnther.setEnabled(false);
        relSepal.setEnabled(false);
        relStigma.setEnabled(false);
        relPetal.setEnabled(false);
        relReceptacle.setEnabled(false);

        // onDrag tells the slots apart by comparing v with each imageViewDash field by reference.
        imageViewDashSwollenBase.setOnDragListener(new MyDragListener());
        imageViewDashFemalePartof.setOnDragListener(new MyDragListener());
        imageViewDashBrightCol.setOnDragListener(new MyDragListener());
        imageViewDashStickyPart.setOnDragListener(new MyDragListener());
        imageViewDashPartOf.setOnDragListener(new MyDragListener());
        imageViewDashMalePartof.setOnDragListener(new MyDragListener());
        imageViewDashTopPart.setOnDragListener(new MyDragListener());
        imageViewDashLeafLike.setOnDragListener(new MyDragListener());

        // The four cards on the left enter from x = dp(-600) and the four on the right from
        // dp(600), ending at 0. Each slide takes 700 ms after a 1000 ms delay, with scale and
        // alpha held at 1.
        animSet(relSwollenBase, 1,MkWidgetUtil.getDpAsPerResolutionX(-600), 0,
                0,0, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 1f,
                700, 1000);
        animSet(relFemalePartof, 1,MkWidgetUtil.getDpAsPerResolutionX(-600), 0,
                0,0, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 1f,
                700, 1000);
        animSet(relBrightCol, 1,MkWidgetUtil.getDpAsPerResolutionX(-600), 0,
                0,0, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 1f,
                700, 1000);
        animSet(relStickyPart, 1,MkWidgetUtil.getDpAsPerResolutionX(-600), 0,
                0,0, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 1f,
                700, 1000);
        animSet(relPartOf, 1,MkWidgetUtil.getDpAsPerResolutionX(600), 0,
                0,0, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 1f,
                700, 1000);
        animSet(relMalePartof, 1,MkWidgetUtil.getDpAsPerResolutionX(600), 0,
                0,0, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 1f,
                700, 1000);
        animSet(relTopPart, 1,MkWidgetUtil.getDpAsPerResolutionX(600), 0,
                0,0, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 1f,
                700, 1000);
        animSet(relLeafLike, 1,MkWidgetUtil.getDpAsPerResolutionX(600), 0,
                0,0, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 1f,
                700, 1000);

        // Audio id 1 is the only id whose completion enables the options and cards.
        playAudio(1, "cbse_g10_s02_l08_t02_2_2_1b");

        scrollView.setVisibility(View.VISIBLE);

        // post defers the work until after the current layout pass, so the scroll view has
        // measured content to scroll across.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Every start and end value here is equal, so the call only makes linear1 visible
                // at alpha 1 once its 1100 ms delay passes. It also leaves linear1 VISIBLE at the
                // end because the target alpha is 1.
                animSet(linear1, 11,
                        0,0,
                        0,0,
                        1,1,
                        1,1,
                        1, 1,
                        2000,1100);
                // Scroll id 4 moves scrollX from 0 to dp(1000) over 2000 ms after 1100 ms. Its end
                // handler then scrolls back and fades in the arrows.
                scroolToTop( 4, 0, MkWidgetUtil.getDpAsPerResolutionX(1000),0,2000,1100);
            }
        });


        //custom or create bg with border in relative layout
        relSwollenBase.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#B0B7BA", 0));
        // The cards take one of two colour pairs in a fixed pattern: swollen base, bright colour,
        // male part and leaf like use the lighter grey, while the rest use the darker one. onClick
        // reapplies the same pair to each card.
        relBrightCol.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#B0B7BA", 0));
        relMalePartof.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#B0B7BA", 0));
        relLeafLike.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#B0B7BA", 0));

        // The darker grey group is female part, sticky part, part of and top part.
        relFemalePartof.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#9CA8AC", 0));
        relStickyPart.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#9CA8AC", 0));
        relPartOf.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#9CA8AC", 0));
        relTopPart.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#9CA8AC", 0));
    }
    /**
     * Runs alpha, translationX/Y and scaleX/Y from their start to target values together, all with
     * the same duration and start delay. At the end it sets visibility from targetAlpha and, for
     * animId 333, enables the answer toggles. The other ids passed (1, 11, 33, 101, 106) have no
     * special effect.
     */
    public void animSet(final View view, final int animId,
                        int startX, int targetX,
                        int startY, int targetY,
                        float startAlpha,float targetAlpha,
                        float startScaleX, float targetScaleX,
                        float startScaleY, float targetScaleY,
                        int time, int delay){
        // The alpha animator moves from startAlpha to targetAlpha, for example 1 to 0 when an
        // image face is hidden.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", startAlpha,targetAlpha);
        anim.setDuration(time);
        anim.setStartDelay(delay);
        anim.start();
        ObjectAnimator translationY = ViewHelper.animateFloatProperty(view,
                "translationY", new float[]{startY, targetY}, time, delay);
        ObjectAnimator translationX = ViewHelper.animateFloatProperty(view,
                "translationX", new float[]{startX, targetX}, time, delay);
        Animator scaleX = ViewHelper.animateFloatProperty(view,
                "scaleX", new float[]{startScaleX, targetScaleX}, time, delay);
        // The end listener sits on scaleX, and because all five animators share the same time and
        // delay, its end marks the end of the whole move.
        scaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
            @Override
            public void onAnimationEnd(Animator animator) {
                // The test is exact float equality. A target alpha of exactly 1 leaves the view
                // VISIBLE, and anything else, such as a fade to 0, leaves it INVISIBLE.
                // structure() and onLongClick read that INVISIBLE state to tell whether an image
                // face is showing.
                view.setVisibility((targetAlpha==1)?View.VISIBLE:View.INVISIBLE);
                // Only the animSet on imgCorrectAnswer during submit uses 333. With 100 ms delay
                // and 100 ms duration, both toggles become tappable about 200 ms after submit.
                if(animId==333){
                    imgCorrectAnswer.setEnabled(true);
                    imgMyAnswer.setEnabled(true);
                }
            }
            @Override
            public void onAnimationCancel(Animator animator) {}
        });
        ObjectAnimator scaleY = ViewHelper.animateFloatProperty(view,
                "scaleY", new float[]{startScaleY, targetScaleY}, time, delay);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(anim, translationY,translationX, scaleX, scaleY);
        set.start();
        // The view is marked visible as soon as the animation is scheduled, whatever its current
        // visibility.
        view.setVisibility(View.VISIBLE);
    }
    /**
     * Disables each card whose slot is already filled, and never enables anything. Callers first
     * enable cards in bulk and then call this to take back the filled ones.
     */
    public void drag(){
        //for clickable
        if(drop1==1){
            relSwollenBase.setEnabled(false);
        }

        if(drop2==1){
            relFemalePartof.setEnabled(false);
        }

        if(drop3==1){
            relBrightCol.setEnabled(false);
        }
        if(drop4==1){
            relStickyPart.setEnabled(false);
        }

        if(drop5==1){
            relPartOf.setEnabled(false);
        }

        if(drop6==1){
            relMalePartof.setEnabled(false);
        }
        if(drop7==1){
            relTopPart.setEnabled(false);
        }

        if(drop8==1){
            relLeafLike.setEnabled(false);
        }
    }

    /**
     * Card taps flip the card, submit grades the slots, and the two toggles switch which answers
     * the slots show. Any other registered view, such as the options, falls to default.
     */
    @Override
    public void onClick(View view) {
        // Plays on every tap, including taps that match no case.
        MediaHelper.playSfx();
        switch (view.getId())
        {
            // structure() first disables all cards and flips back the card shown before. This card
            // then squashes in X from 1 to 0 about its centre (pivot 0.5) over 600 ms starting at
            // 800 ms, that is from 800 to 1400 ms. Its image grows from 0 to 1 over 500 ms
            // starting at 1200 ms, from 1200 to 1700 ms, so the two overlap by 200 ms. fillAfter
            // keeps the card drawn at zero width afterwards.
            case R.id.relSwollenBase:
                structure();
                scaleView(view, 2020, 1, 0, 1, 1, 0.5f,0.5f,600, 800);
                relSwollenBase.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#B0B7BA", 0));
                // Id 222 tells scaleView's end handler to record this card and image as Ck/imgCk
                // and to re-enable the other cards.
                scaleView(relImgSwollenBase, 222,0, 1, 1, 1, 0.5f,0.5f,500, 1200);
                break;
            case R.id.relFemalePartof:
                structure();
                scaleView(view, 2020, 1, 0, 1, 1, 0.5f,0.5f,600, 800);
                relFemalePartof.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#9CA8AC", 0));
                // Same sequence as the swollen-base card. Id 223 marks the female-part card in the
                // end handler.
                scaleView(relImgFemalePartof, 223,0, 1, 1, 1, 0.5f,0.5f,500, 1200);
                break;
            case R.id.relBrightCol:
                structure();
                scaleView(view, 2020, 1, 0, 1, 1, 0.5f,0.5f,600, 800);
                relBrightCol.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#B0B7BA", 0));
                // Id 224 marks the bright-colour card.
                scaleView(relImgBrightCol, 224,0, 1, 1, 1, 0.5f,0.5f,500, 1200);
                break;
            case R.id.relStickyPart:
                structure();
                // This case also calls drag() after structure().
                drag();
                scaleView(view, 2020, 1, 0, 1, 1, 0.5f,0.5f,600, 800);
                relStickyPart.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#9CA8AC", 0));
                // Id 225 marks the sticky-part card.
                scaleView(relImgStickyPart, 225,0, 1, 1, 1, 0.5f,0.5f,500, 1200);
                break;
            case R.id.relPartOf:
                structure();
                scaleView(view, 2020, 1, 0, 1, 1, 0.5f,0.5f,600, 800);
                relPartOf.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#9CA8AC", 0));
                // Id 226 marks the part-of card.
                scaleView(relImgPartOf, 226,0, 1, 1, 1, 0.5f,0.5f,500, 1200);
                break;
            case R.id.relMalePartof:
                structure();
                scaleView(view, 2020, 1, 0, 1, 1, 0.5f,0.5f,600, 800);
                relMalePartof.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#B0B7BA", 0));
                // Id 227 marks the male-part card.
                scaleView(relImgMalePartof, 227,0, 1, 1, 1, 0.5f,0.5f,500, 1200);
                break;
            case R.id.relTopPart:
                structure();
                scaleView(view, 2020, 1, 0, 1, 1, 0.5f,0.5f,600, 800);
                relTopPart.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#9CA8AC", 0));
                // Id 228 marks the top-part card.
                scaleView(relImgTopPart, 228,0, 1, 1, 1, 0.5f,0.5f,500, 1200);
                break;
            case R.id.relLeafLike:
                structure();
                scaleView(view, 2020, 1, 0, 1, 1, 0.5f,0.5f,600, 800);
                relLeafLike.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ff6600" , "#B0B7BA", 0));
                // Id 229 marks the leaf-like card.
                scaleView(relImgLeafLike, 229,0, 1, 1, 1, 0.5f,0.5f,500, 1200);
                break;
            // Submit can only be reached after value hits 8, so by then every slot flag is 1 and
            // all eight slots are graded.
            case R.id.imgSubmit:
                // Disabling first leaves submit unusable from here on, since nothing in this class
                // enables it again after grading.
                imgSubmit.setEnabled(false);
                //for checking text
                if(sw==1){
                    checkText=(dragSwollenBase.getText().toString());
                    if(checkText.equals("Receptacle")){
                        imageViewDashSwollenBase.setBackgroundColor(Color.parseColor("#3e8542"));
                    }else {
                        imageViewDashSwollenBase.setBackgroundColor(Color.parseColor("#e54946"));
                    }
                }
                if(fe==1){
                    checkText=(dragFemalePartof.getText().toString());
                    if(checkText.equals("Carpel")){
                        imageViewDashFemalePartof.setBackgroundColor(Color.parseColor("#3e8542"));
                    }else{
                        imageViewDashFemalePartof.setBackgroundColor(Color.parseColor("#e54946"));
                    }
                }
                if(br==1){
                    checkText=(dragBrightCol.getText().toString());
                    if(checkText.equals("Petal")){
                        imageViewDashBrightCol.setBackgroundColor(Color.parseColor("#3e8542"));
                    }else {
                        imageViewDashBrightCol.setBackgroundColor(Color.parseColor("#e54946"));
                    }
                }
                if(st==1){
                    checkText=(dragStickyPart.getText().toString());
                    if(checkText.equals("Stigma")){
                        imageViewDashStickyPart.setBackgroundColor(Color.parseColor("#3e8542"));
                    }else{
                        imageViewDashStickyPart.setBackgroundColor(Color.parseColor("#e54946"));
                    }
                }
                if(pa==1){
                    checkText=(dragPartOf.getText().toString());
                    if(checkText.equals("Ovary")){
                        imageViewDashPartOf.setBackgroundColor(Color.parseColor("#3e8542"));
                    }else{
                        imageViewDashPartOf.setBackgroundColor(Color.parseColor("#e54946"));
                    }

                }
                if(ma==1){
                    checkText=(dragMalePartof.getText().toString());
                    if(checkText.equals("Stamen")){
                        imageViewDashMalePartof.setBackgroundColor(Color.parseColor("#3e8542"));
                    }else{
                        imageViewDashMalePartof.setBackgroundColor(Color.parseColor("#e54946"));
                    }
                }
                if(toppart==1){
                    checkText=(dragTopPart.getText().toString());
                    if(checkText.equals("Anther")){
                        imageViewDashTopPart.setBackgroundColor(Color.parseColor("#3e8542"));
                    }else{
                        imageViewDashTopPart.setBackgroundColor(Color.parseColor("#e54946"));
                    }
                }
                if(le==1){
                    checkText=(dragLeafLike.getText().toString());
                    if(checkText.equals("Sepal")){
                        imageViewDashLeafLike.setBackgroundColor(Color.parseColor("#3e8542"));
                    }else{
                        imageViewDashLeafLike.setBackgroundColor(Color.parseColor("#e54946"));
                    }
                }

                // Hides the option area, submit and arrows, leaving only the graded slots and the
                // two toggles.
                linear1.setVisibility(View.GONE);
                imgSubmit.setVisibility(View.GONE);
                imgArrow1.setVisibility(View.GONE);
                imgArrow2.setVisibility(View.GONE);

                // All values are constant, so this call only shows the toggle. Id 33 has no end
                // action, and the 333 call below enables both toggles.
                animSet(imgMyAnswer, 33,
                        0, 0,
                        0,0,
                        1.0f,1.0f,
                        1f,1f,
                        1.0f, 1f,
                        100,100);
                animSet(imgCorrectAnswer, 333,
                        0, 0,
                        0,0,
                        1.0f,1.0f,
                        1f,1f,
                        1.0f, 1f,
                        100,100);

                // "My answer" starts out highlighted because the slots currently show the user's
                // graded answers.
                imgMyAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable("#22F6F6","#37474f", 0));

                break;
            // Swaps the highlight and text colours to mark "correct answer" as selected, then
            // shows the expected name in every slot in green. UserAnswer is left untouched, so the
            // other toggle can restore the user's labels.
            case R.id.imgCorrectAnswer:
                imgCorrectAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable("#22F6F6","#37474f", 0));
                imgMyAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable("#22F6F6","#afc0c3", 0));
                imgMyAnswer.setTextColor(Color.parseColor("#000000"));
                imgCorrectAnswer.setTextColor(Color.parseColor("#ffffff"));

                imageViewDashSwollenBase.setBackgroundColor(Color.parseColor("#3e8542"));
                imageViewDashFemalePartof.setBackgroundColor(Color.parseColor("#3e8542"));
                imageViewDashBrightCol.setBackgroundColor(Color.parseColor("#3e8542"));
                imageViewDashStickyPart.setBackgroundColor(Color.parseColor("#3e8542"));
                imageViewDashPartOf.setBackgroundColor(Color.parseColor("#3e8542"));
                imageViewDashMalePartof.setBackgroundColor(Color.parseColor("#3e8542"));
                imageViewDashTopPart.setBackgroundColor(Color.parseColor("#3e8542"));
                imageViewDashLeafLike.setBackgroundColor(Color.parseColor("#3e8542"));
                dragSwollenBase.setText("Receptacle");
                dragFemalePartof.setText("Carpel");
                dragBrightCol.setText("Petal");
                dragStickyPart.setText("Stigma");
                dragPartOf.setText("Ovary");
                dragMalePartof.setText("Stamen");
                dragTopPart.setText("Anther");
                dragLeafLike.setText("Sepal");
                break;
            // Restores the user's labels from UserAnswer and regrades each one against
            // CorrectAnswer at the same index (0 is swollen base through 7 is leaf like). Because
            // all eight were filled before submit, this reproduces the colours submit produced.
            case R.id.imgMyAnswer:
                imgMyAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable("#22F6F6","#37474f", 0));
                imgCorrectAnswer.setBackground(MediaHelper.createColoredRoundButtonDrawable("#22F6F6","#afc0c3", 0));
                imgCorrectAnswer.setTextColor(Color.parseColor("#000000"));
                imgMyAnswer.setTextColor(Color.parseColor("#ffffff"));

                dragSwollenBase.setText(UserAnswer[0]);
                dragFemalePartof.setText(UserAnswer[1]);
                dragBrightCol.setText(UserAnswer[2]);
                dragStickyPart.setText(UserAnswer[3]);
                dragPartOf.setText(UserAnswer[4]);
                dragMalePartof.setText(UserAnswer[5]);
                dragTopPart.setText(UserAnswer[6]);
                dragLeafLike.setText(UserAnswer[7]);
                if(UserAnswer[0].equals(CorrectAnswer[0])){
                    imageViewDashSwollenBase.setBackgroundColor(Color.parseColor("#3e8542"));
                }else {
                    imageViewDashSwollenBase.setBackgroundColor(Color.parseColor("#e54946"));
                }
                if(UserAnswer[1].equals(CorrectAnswer[1])){
                    imageViewDashFemalePartof.setBackgroundColor(Color.parseColor("#3e8542"));
                }else {
                    imageViewDashFemalePartof.setBackgroundColor(Color.parseColor("#e54946"));
                }
                if(UserAnswer[2].equals(CorrectAnswer[2])){
                    imageViewDashBrightCol.setBackgroundColor(Color.parseColor("#3e8542"));
                }else {
                    imageViewDashBrightCol.setBackgroundColor(Color.parseColor("#e54946"));
                }
                if(UserAnswer[3].equals(CorrectAnswer[3])){
                    imageViewDashStickyPart.setBackgroundColor(Color.parseColor("#3e8542"));
                }else {
                    imageViewDashStickyPart.setBackgroundColor(Color.parseColor("#e54946"));
                }
                if(UserAnswer[4].equals(CorrectAnswer[4])){
                    imageViewDashPartOf.setBackgroundColor(Color.parseColor("#3e8542"));
                }else {
                    imageViewDashPartOf.setBackgroundColor(Color.parseColor("#e54946"));
                }
                if(UserAnswer[5].equals(CorrectAnswer[5])){
                    imageViewDashMalePartof.setBackgroundColor(Color.parseColor("#3e8542"));
                }else {
                    imageViewDashMalePartof.setBackgroundColor(Color.parseColor("#e54946"));
                }
                if(UserAnswer[6].equals(CorrectAnswer[6])){
                    imageViewDashTopPart.setBackgroundColor(Color.parseColor("#3e8542"));
                }else {
                    imageViewDashTopPart.setBackgroundColor(Color.parseColor("#e54946"));
                }
                if(UserAnswer[7].equals(CorrectAnswer[7])){
                    imageViewDashLeafLike.setBackgroundColor(Color.parseColor("#3e8542"));
                }else {
                    imageViewDashLeafLike.setBackgroundColor(Color.parseColor("#e54946"));
                }

                break;
            // Option taps and any other unmatched id land here with no action beyond the click
            // sound.
            default:

                break;
        }
    }
    /**
     * Animates the scroll view's scrollX from startScrollX to targetScrollX and its scrollY to
     * startScrollY, then runs a follow-up chosen by id. Id 4 starts the return scroll and id 22
     * shows submit, and other ids do nothing on end.
     */
    public void scroolToTop(final int id,
                            int startScrollX, int targetScrollX,
                            int startScrollY,int time,int delay){
        ObjectAnimator animX = ObjectAnimator.ofInt(
                scrollView, "scrollX", startScrollX, targetScrollX);
        // Given a single value, ObjectAnimator.ofInt takes the current scrollY as its start and
        // animates to this value, so here it only pins vertical scroll at startScrollY.
        ObjectAnimator animY =
                ObjectAnimator.ofInt(scrollView, "scrollY", startScrollY);

        final AnimatorSet scrollSet = new AnimatorSet();
        // Duration and start delay set on the set apply to both child animators.
        scrollSet.setDuration(time);
        scrollSet.setStartDelay(delay);
        scrollSet.playTogether(animX,animY);
        scrollSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                // The return scroll is posted rather than started inside the end callback. It runs
                // from dp(1000) back to 0 over 2000 ms after 10 ms, under id 22. Both arrows fade
                // from 0 to 1 over 100 ms after 200 ms and end VISIBLE.
                if(id==4){
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scroolToTop(22, MkWidgetUtil.getDpAsPerResolutionX(1000),
                                    0,0,2000,10);
                            animSet(imgArrow1, 1,
                                    0, 0,
                                    0,0,
                                    0,1,
                                    1f,1f,
                                    1f, 1f,
                                    100,200);
                            animSet(imgArrow2, 1,
                                    0, 0,
                                    0,0,
                                    0,1,
                                    1f,1f,
                                    1f, 1f,
                                    100,200);
                        }
                    });
                }

                // Submit rises from dp(200) below its place to 0 while fading from 0 to 1 over 500
                // ms after 200 ms. It stays disabled until the eighth drop.
                if(id==22){
                    animSet(imgSubmit, 1,
                            0,0,
                            MkWidgetUtil.getDpAsPerResolutionX(200),0,
                            0,1,
                            1,1,
                            1, 1,
                            500,200);
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
        });
        scrollSet.start();
    }
    /**
     * Uses a view Animation instead of a property animator, so it changes only how v is drawn and
     * not its layout bounds. fillAfter keeps the end scale applied. Pivots are fractions of the
     * view's own size, so 0.5 is the centre and 0 is the top-left corner.
     */
    public void scaleView(View v , final int id ,float startScaleX, float endScaleX, float startScaleY,
                          float endScaleY, float PivotX, float PivotY, int duration,int starttime) {
        Animation anim = new ScaleAnimation(
                startScaleX,endScaleX, // Start and end values for the X axis scaling
                startScaleY,endScaleY, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, PivotX, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, PivotY);
        anim.setStartOffset(starttime);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        // Forces v visible at alpha 1 before starting. This matters for image faces, which may
        // have been left INVISIBLE by an earlier fade-out and would otherwise stay hidden while
        // scaling.
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ids 222 to 229 come only from the card-flip cases in onClick. Each one records
                // the flipped card and its image in Ck/imgCk, disables that card and enables the
                // other seven, and drag() then disables again any card whose slot is filled.
                if(id==222){
                    relSwollenBase.setEnabled(false);
                    relFemalePartof.setEnabled(true);
                    relBrightCol.setEnabled(true);
                    relStickyPart.setEnabled(true);
                    relPartOf.setEnabled(true);
                    relMalePartof.setEnabled(true);
                    relTopPart.setEnabled(true);
                    relLeafLike.setEnabled(true);
                    Ck=relSwollenBase;
                    imgCk=relImgSwollenBase;

                }else if (id == 223) {
                    relFemalePartof.setEnabled(false);
                    relSwollenBase.setEnabled(true);
                    relBrightCol.setEnabled(true);
                    relStickyPart.setEnabled(true);
                    relPartOf.setEnabled(true);
                    relMalePartof.setEnabled(true);
                    relTopPart.setEnabled(true);
                    relLeafLike.setEnabled(true);
                    Ck=relFemalePartof;
                    imgCk=relImgFemalePartof;
                }else if (id == 224) {
                    relBrightCol.setEnabled(false);
                    relSwollenBase.setEnabled(true);
                    relFemalePartof.setEnabled(true);
                    relStickyPart.setEnabled(true);
                    relPartOf.setEnabled(true);
                    relMalePartof.setEnabled(true);
                    relTopPart.setEnabled(true);
                    relLeafLike.setEnabled(true);
                    Ck=relBrightCol;
                    imgCk=relImgBrightCol;
                }else if (id == 225) {
                    relStickyPart.setEnabled(false);
                    relSwollenBase.setEnabled(true);
                    relFemalePartof.setEnabled(true);
                    relBrightCol.setEnabled(true);
                    relPartOf.setEnabled(true);
                    relMalePartof.setEnabled(true);
                    relTopPart.setEnabled(true);
                    relLeafLike.setEnabled(true);
                    Ck=relStickyPart;
                    imgCk=relImgStickyPart;
                }else if (id == 226) {
                    relPartOf.setEnabled(false);
                    relSwollenBase.setEnabled(true);
                    relFemalePartof.setEnabled(true);
                    relBrightCol.setEnabled(true);
                    relStickyPart.setEnabled(true);
                    relMalePartof.setEnabled(true);
                    relTopPart.setEnabled(true);
                    relLeafLike.setEnabled(true);
                    Ck=relPartOf;
                    imgCk=relImgPartOf;
                }else if (id == 227) {
                    relMalePartof.setEnabled(false);
                    relSwollenBase.setEnabled(true);
                    relFemalePartof.setEnabled(true);
                    relBrightCol.setEnabled(true);
                    relStickyPart.setEnabled(true);
                    relPartOf.setEnabled(true);
                    relTopPart.setEnabled(true);
                    relLeafLike.setEnabled(true);
                    Ck=relMalePartof;
                    imgCk=relImgMalePartof;
                }else if (id == 228) {
                    relTopPart.setEnabled(false);
                    relSwollenBase.setEnabled(true);
                    relFemalePartof.setEnabled(true);
                    relBrightCol.setEnabled(true);
                    relStickyPart.setEnabled(true);
                    relPartOf.setEnabled(true);
                    relMalePartof.setEnabled(true);
                    relLeafLike.setEnabled(true);
                    Ck=relTopPart;
                    imgCk=relImgTopPart;
                }
                else if (id == 229) {
                    relLeafLike.setEnabled(false);
                    relSwollenBase.setEnabled(true);
                    relFemalePartof.setEnabled(true);
                    relBrightCol.setEnabled(true);
                    relStickyPart.setEnabled(true);
                    relPartOf.setEnabled(true);
                    relMalePartof.setEnabled(true);
                    relTopPart.setEnabled(true);
                    Ck=relLeafLike;
                    imgCk=relImgLeafLike;
                }
                else {
                    // Any other id, such as 100 used to reset a card's scale, stops here without
                    // touching card states or Ck/imgCk.
                    return;
                }
                drag();


            }
        });
    }
    /**
     * Starts the named narration through MediaHelper.playMusic. The completion callback acts only
     * for audioId 1.
     */
    public void playAudio(final int audioId, String scene) {
        MediaHelper.playMusic(scene,
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When the intro narration finishes, all eight options become draggable
                        // and all eight cards become tappable. No slot is filled yet at that
                        // point, so none needs to stay disabled.
                        if(audioId==1){
                            relStamen.setEnabled(true);
                            relCarpel.setEnabled(true);
                            relOvary.setEnabled(true);
                            relAnther.setEnabled(true);
                            relSepal.setEnabled(true);
                            relStigma.setEnabled(true);
                            relPetal.setEnabled(true);
                            relReceptacle.setEnabled(true);
                            relSwollenBase.setEnabled(true);
                            relFemalePartof.setEnabled(true);
                            relBrightCol.setEnabled(true);
                            relStickyPart.setEnabled(true);
                            relPartOf.setEnabled(true);
                            relMalePartof.setEnabled(true);
                            relTopPart.setEnabled(true);
                            relLeafLike.setEnabled(true);
                        }
                    }
                });
    }
    /**
     * Starts a drag when an option is long-pressed, records its label, re-enables the cards that
     * are not yet filled, and flips back any card that is showing its image.
     */
    public final class MyTouchListener implements View.OnLongClickListener {
        private MyTouchListener() {}

        @Override
        public boolean onLongClick(View view) {
            // Expects each option to be a ViewGroup whose first child is a TextView, since the
            // cast fails on any other structure.
            ViewGroup viewgroup = (ViewGroup) view;
            TextView tv = (TextView) viewgroup.getChildAt(0);
            dragtext=tv.getText().toString();
            // The clip data is empty because the drop handler reads the label from dragtext and
            // the view from the drag's local state.
            ClipData data = ClipData.newPlainText("", "");
            // Passing the option view as local state lets onDrag fetch it with getLocalState to
            // move and recolour it.
            ViewHelper.startDragWithShadow(view, data, view, 0);
            // Enables every card and then has drag() disable the filled ones, so only cards over
            // empty slots stay tappable.
            relSwollenBase.setEnabled(true);
            relFemalePartof.setEnabled(true);
            relBrightCol.setEnabled(true);
            relStickyPart.setEnabled(true);
            relPartOf.setEnabled(true);
            relMalePartof.setEnabled(true);
            relTopPart.setEnabled(true);
            relLeafLike.setEnabled(true);
            drag();
            // If a card is currently flipped, which shows as imgCk being VISIBLE, this restores
            // the card and fades the image to 0, ending INVISIBLE. It is the same sequence as the
            // else branch in structure(). Ck/imgCk are not cleared, so later checks rely on
            // imgCk's visibility.
            if(imgCk!=null){
                if(imgCk.getVisibility()==View.VISIBLE){
                    if(Ck!=null){
                        Ck.setAlpha(0);
                        scaleView(Ck, 100,1, 1, 1, 1, 0,0,300, 300);
                        animSet(Ck, 101,
                                0, 0,
                                0,0,
                                0.0f,1.0f,
                                1f,1f,
                                1.0f, 1f,
                                300,300);
                    }
                    animSet(imgCk, 106,
                            0, 0,
                            0,0,
                            1.0f,0f,
                            1f,1f,
                            1.0f, 1f,
                            300,300);
                }
            }
            // The option stays visible where it is while its drag shadow moves.
            view.setVisibility(View.VISIBLE);
            // Returning true consumes the long press.
            return true;
        }
    }

    /**
     * Fills a slot when an option is dropped on it. Only ACTION_DROP does any work, and returning
     * true for every event, including ACTION_DRAG_STARTED, keeps the slot receiving the rest of
     * the drag's events.
     */
    public class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            final int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // the dragged option; it is re-added to its parent to bring it to the front
                    View checkview = (View)event.getLocalState();
                    // The parent lets the dropped option be removed and re-added as the last
                    // child.
                    ViewGroup owner = (ViewGroup) checkview.getParent();

                    // A drop is accepted only on the slot it landed on (v), only while that slot's
                    // drop flag is 0, and only while the slot's label is still empty. So each slot
                    // accepts exactly one drop, and value rises once per slot.
                    if (v == imageViewDashSwollenBase && drop1==0
                            && SpriteHelper.isTextEqual(dragSwollenBase, "") ) {
                        dragSwollenBase.setText(dragtext);
                        // drag takes the slot's 1-based position, and UserAnswer takes the dropped
                        // label at the 0-based index matching CorrectAnswer.
                        drag=1;
                        value++;
                        sw=1;
                        UserAnswer[0]=dragtext;
                        drop1=1;
                        owner.removeView(checkview);
                        owner.addView(checkview);
                        // A filled slot turns #3949ab and the used option #C8EAEE, and a positive
                        // sound plays.
                        v.setBackgroundColor(Color.parseColor("#3949ab"));
                        checkview.setBackgroundColor(Color.parseColor("#C8EAEE"));
                        MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
                        // Disabling the option keeps it from being long-pressed again, so each
                        // name can fill at most one slot. Disabling the slot and the card over it
                        // keeps both out of later interaction.
                        v.setEnabled(false);
                        checkview.setEnabled(false);
                        relSwollenBase.setEnabled(false);
                    } else if (v == imageViewDashFemalePartof && drop2==0
                            && SpriteHelper.isTextEqual(dragFemalePartof, "") ) {
                        dragFemalePartof.setText(dragtext);
                        // The same steps as the first branch, applied to the female-part slot at
                        // index 1.
                        drag=2;
                        value++;
                        fe=1;
                        UserAnswer[1]=dragtext;
                        drop2=1;
                        owner.removeView(checkview);
                        owner.addView(checkview);
                        v.setBackgroundColor(Color.parseColor("#3949ab"));
                        checkview.setBackgroundColor(Color.parseColor("#C8EAEE"));
                        MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
                        v.setEnabled(false);
                        checkview.setEnabled(false);
                        relFemalePartof.setEnabled(false);
                    }else if (v == imageViewDashBrightCol && drop3==0
                            && SpriteHelper.isTextEqual(dragBrightCol, "") ) {
                        dragBrightCol.setText(dragtext);
                        // Bright-colour slot at index 2.
                        drag=3;
                        value++;
                        br=1;
                        UserAnswer[2]=dragtext;
                        drop3=1;
                        owner.removeView(checkview);
                        owner.addView(checkview);
                        v.setBackgroundColor(Color.parseColor("#3949ab"));
                        checkview.setBackgroundColor(Color.parseColor("#C8EAEE"));
                        MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
                        v.setEnabled(false);
                        checkview.setEnabled(false);
                        relBrightCol.setEnabled(false);
                    }else if (v == imageViewDashStickyPart && drop4==0
                            && SpriteHelper.isTextEqual(dragStickyPart, "") ) {
                        dragStickyPart.setText(dragtext);
                        // Sticky-part slot at index 3.
                        drag=4;
                        value++;
                        st=1;
                        UserAnswer[3]=dragtext;
                        drop4=1;
                        owner.removeView(checkview);
                        owner.addView(checkview);
                        v.setBackgroundColor(Color.parseColor("#3949ab"));
                        checkview.setBackgroundColor(Color.parseColor("#C8EAEE"));
                        MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
                        v.setEnabled(false);
                        checkview.setEnabled(false);
                        relStickyPart.setEnabled(false);
                    }else if (v == imageViewDashPartOf && drop5==0
                            && SpriteHelper.isTextEqual(dragPartOf, "") ) {
                        dragPartOf.setText(dragtext);
                        // Part-of slot at index 4.
                        drag=5;
                        value++;
                        pa=1;
                        UserAnswer[4]=dragtext;
                        drop5=1;

                        owner.removeView(checkview);
                        owner.addView(checkview);
                        v.setBackgroundColor(Color.parseColor("#3949ab"));
                        checkview.setBackgroundColor(Color.parseColor("#C8EAEE"));
                        MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
                        v.setEnabled(false);
                        checkview.setEnabled(false);
                        relPartOf.setEnabled(false);
                    }else if (v == imageViewDashMalePartof && drop6==0
                            && SpriteHelper.isTextEqual(dragMalePartof, "") ) {
                        dragMalePartof.setText(dragtext);
                        // Male-part slot at index 5.
                        drag=6;
                        value++;
                        ma=1;
                        UserAnswer[5]=dragtext;
                        drop6=1;

                        owner.removeView(checkview);
                        owner.addView(checkview);
                        v.setBackgroundColor(Color.parseColor("#3949ab"));
                        checkview.setBackgroundColor(Color.parseColor("#C8EAEE"));
                        MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
                        v.setEnabled(false);
                        checkview.setEnabled(false);
                        relMalePartof.setEnabled(false);
                    }else if (v == imageViewDashTopPart && drop7==0
                            && SpriteHelper.isTextEqual(dragTopPart, "") ) {
                        dragTopPart.setText(dragtext);
                        // Top-part slot at index 6.
                        drag=7;
                        value++;
                        toppart=1;
                        UserAnswer[6]=dragtext;
                        drop7=1;

                        owner.removeView(checkview);
                        owner.addView(checkview);
                        v.setBackgroundColor(Color.parseColor("#3949ab"));
                        checkview.setBackgroundColor(Color.parseColor("#C8EAEE"));
                        MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
                        v.setEnabled(false);
                        checkview.setEnabled(false);
                        relTopPart.setEnabled(false);
                    }else if (v == imageViewDashLeafLike && drop8==0
                            && SpriteHelper.isTextEqual(dragLeafLike, "") ) {
                        dragLeafLike.setText(dragtext);
                        // Leaf-like slot at index 7.
                        drag=8;
                        value++;
                        le=1;
                        UserAnswer[7]=dragtext;
                        drop8=1;
                        owner.removeView(checkview);
                        owner.addView(checkview);
                        v.setBackgroundColor(Color.parseColor("#3949ab"));
                        checkview.setBackgroundColor(Color.parseColor("#C8EAEE"));
                        MediaHelper.playAudio("cbse_g10_s02_l08_positive_sfx1");
                        v.setEnabled(false);
                        checkview.setEnabled(false);
                        relLeafLike.setEnabled(false);
                    }

                    else {
                        // A drop that fails the checks, for example on a slot already filled, only
                        // re-adds the option and colours it #3949ab. The option stays enabled, so
                        // the user can drag it again.
                        owner.removeView(checkview);
                        owner.addView(checkview);
                        checkview.setBackgroundColor(Color.parseColor("#3949ab"));
                    }

                    // value reaches 8 exactly on the eighth successful drop. That locks all cards,
                    // enables submit and colours it red as a call to action.
                    if (value==8) {
                        relSwollenBase.setEnabled(false);
                        relFemalePartof.setEnabled(false);
                        relBrightCol.setEnabled(false);
                        relStickyPart.setEnabled(false);
                        relPartOf.setEnabled(false);
                        relMalePartof.setEnabled(false);
                        relTopPart.setEnabled(false);
                        relLeafLike.setEnabled(false);
                        imgSubmit.setEnabled(true);
                        imgSubmit.setBackgroundColor(Color.parseColor("#e54946"));
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            // Every event is reported as handled, whichever branch ran.
            return true;
        }
    }

    /**
     * Prepares for a new card flip. It disables every card so none can be tapped while the flip
     * runs, then restores the card flipped before and fades out its image. The re-enabling happens
     * later, in scaleView's end handler for ids 222 to 229.
     */
    public void structure(){

        relSwollenBase.setEnabled(false);
        relFemalePartof.setEnabled(false);
        relBrightCol.setEnabled(false);
        relStickyPart.setEnabled(false);
        relPartOf.setEnabled(false);
        relMalePartof.setEnabled(false);
        relTopPart.setEnabled(false);
        relLeafLike.setEnabled(false);

        if(drop1==1){
            relSwollenBase.setEnabled(false);
        }

        if(drop2==1){
            relFemalePartof.setEnabled(false);
        }

        if(drop3==1){
            relBrightCol.setEnabled(false);
        }
        if(drop4==1){
            relStickyPart.setEnabled(false);
        }

        if(drop5==1){
            relPartOf.setEnabled(false);
        }

        if(drop6==1){
            relMalePartof.setEnabled(false);
        }
        if(drop7==1){
            relTopPart.setEnabled(false);
        }

        if(drop8==1){
            relLeafLike.setEnabled(false);
        }
        // If the previous image is already INVISIBLE, it was flipped back by a long press, and the
        // card only needs keeping visible, which an alpha 1-to-1 animSet does. Otherwise the
        // identity scaleView (id 100) replaces the zero-width fill, and the card fades from 0 to 1
        // over 300 ms after 300 ms.
        if(Ck!=null && imgCk!=null){
            if(imgCk.getVisibility()==View.INVISIBLE){
                animSet(Ck, 101,
                        0, 0,
                        0,0,
                        1.0f,1.0f,
                        1f,1f,
                        1.0f, 1f,
                        300,300);
            }else{
                Ck.setAlpha(0);
                scaleView(Ck, 100,1, 1, 1, 1, 0,0,300, 300);
                animSet(Ck, 101,
                        0, 0,
                        0,0,
                        0.0f,1.0f,
                        1f,1f,
                        1.0f, 1f,
                        300,300);
            }
        }
        // The image face fades from 1 to 0 over 300 ms after 300 ms and ends INVISIBLE, which is
        // the state the next structure() or long press checks.
        if(imgCk!=null){
            if(imgCk.getVisibility()==View.VISIBLE){
                animSet(imgCk, 101,
                        0, 0,
                        0,0,
                        1.0f,0f,
                        1f,1f,
                        1.0f, 1f,
                        300,300);
            }
        }
    }

}
