/*
 * A horizontal strip of eleven tappable images with captions, a row of dot indicators and a detail
 * popup. Once setScreenCenterArea has looked up the views and loaded bitmaps, each scroll step
 * runs onScrollChanged, which finds the image whose middle sits inside the band between
 * screenCenterX1 and screenCenterX2 and lights the matching dot. Tapping an image shows the popup,
 * shrinks the image, dims the others and blocks scrolling through scrollFlag. Tapping the popup
 * undoes all of that through setEnable. setScreenCenterArea must run before the first scroll
 * event, because onScrollChanged reads imgViewArray and rootContainer, which only it fills.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc11;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.media.CommonHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

@SuppressLint("NewApi")
@TargetApi(11)
public class CustomScrollView extends HorizontalScrollView {

    /**
     * rootContainer is the layout that every findViewById lookup except the caption lookups goes
     * through; layoutPopuop is the popup layer that the click handlers show and actualImg hides.
     */
    public RelativeLayout rootContainer,layoutPopuop ;

    /**
     * Checked by onInterceptTouchEvent and onTouchEvent and set only by setScrollingEnabled; it is
     * separate from scrollFlag, which works through the touch listener instead.
     */
    private boolean mScrollable = true;
    /**
     * Left and right screen x bounds of the centre band, in the same coordinates as
     * getLocationOnScreen; onScrollChanged also compares them exactly against two fixed band
     * widths to pick a fade alpha.
     */
    public float screenCenterX1,screenCenterX2;
    public ImageView imageView1,imageView2,  imageView3,imageView4, imageView5,imageView6,imageView7, imageView8,imageView9, imageView10, imageView11,popImage;
    /**
     * Holds the eleven images in tap order; null until setScreenCenterArea runs, so
     * onScrollChanged fails with a NullPointerException if a scroll happens first.
     */
    public ImageView[] imgViewArray=null;
    /**
     * Captions in the same order as imgViewArray; setDisable and setEnable index both arrays 0 to
     * 10 together.
     */
    public TextView[] textArray;
    public TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,txt10,txt11;

    /**
     * Taken from the context's resources in setScreenCenterArea and used to place the indicators
     * and to tell which band width is active.
     */
    public DisplayMetrics displayMetrics;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets children keep the touch stream instead of the scroll view
        // taking it over as a drag.
        if (!mScrollable) return false;
        else return super.onInterceptTouchEvent(ev);
    }


    /**
     * scrollFlag is true while a popup is open, and the touch listener returns it to swallow
     * touches; flag makes the fade-out in onScrollChanged happen once per highlighted item;
     * scaleFlag is set only by the first image's handler.
     */
    public boolean scrollFlag =false,scaleFlag=false,flag=true;
    /**
     * currItem 99 means no image is highlighted; indicatorItem is the dot index passed to
     * resetIndicators and keeps the last highlighted item after currItem is cleared.
     */
    public int currItem=99,indicatorItem=0;
    /**
     * The view with id ScrollView01 under rootContainer; scrollTo scrolls this one, and it
     * receives the touch listener.
     */
    public CustomScrollView scrollView;


    /**
     * Last scroll target computed by scrollTo.
     */
    public int moveto=0;
    /**
     * Passed as the scrollToX argument by the handlers for images two to ten.
     */
    public int slide=390;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each image's middle x is checked against the band on every scroll step, so the highlight
        // follows the image currently near screen centre.
        for(int i=0;i<imgViewArray.length;i++){

            int pos[] = new int[2];
            imgViewArray[i].getLocationOnScreen(pos);
            float imgPosLeft = pos[0];
            // The left edge plus half the measured width, using integer division: left 300 and
            // width 201 give 300 + 100 = 400.
            float imgPosRight=imgPosLeft+imgViewArray[i].getMeasuredWidth()/2;

            // The currItem != i test stops an image that is already highlighted from being
            // re-selected on every pixel of scroll.
            if(imgPosRight> screenCenterX1 && imgPosRight<screenCenterX2 && currItem!=i){
                imgViewArray[i].setAlpha(1.0f);

                flag = true;
                currItem=i;
                indicatorItem = i;

            }else if(imgPosRight<=screenCenterX1 || imgPosRight >= screenCenterX2 ) {
                if(currItem==i && flag){
                    // The alpha depends on which band was set: with widthPixels 1080, x1 = 540 -
                    // 216 = 324 and x2 = 756 give 0.8, while 216 and 864 give 0.4. The float
                    // equality must match exactly, so any other band leaves the alpha as it is.
                    if(screenCenterX1==displayMetrics.widthPixels/2 - displayMetrics.widthPixels/2*0.4f &&
                            screenCenterX2==displayMetrics.widthPixels/2 + displayMetrics.widthPixels/2*0.4f){

                        imgViewArray[currItem].setAlpha(0.8f);
                    }
                    if(screenCenterX1==displayMetrics.widthPixels/2 - displayMetrics.widthPixels/2*0.6f &&
                            screenCenterX2==displayMetrics.widthPixels/2 + displayMetrics.widthPixels/2*0.6f){

                        imgViewArray[currItem].setAlpha(0.4f);



                    }indicatorItem  = currItem;
                    currItem=99;
                    flag=false;
                }
            }
             // Runs once per image on each scroll change, and always with the latest
             // indicatorItem.
             resetIndicators(indicatorItem,rootContainer);
        }
    }

    /**
     * Looks up the indicators row under rootContainer on every call. It sets dot k to full alpha
     * and every other dot to 0.5; a k outside the child range leaves all dots at 0.5.
     */
    public static void resetIndicators(int k, RelativeLayout rootContainer) {
        LinearLayout  indicators      = (LinearLayout) rootContainer.findViewById(R.id.indicators);
        for(int i=0;i<indicators.getChildCount();i++){
            float alpha = 0.5f;
            if(i==k){
                alpha=1.0f;

            }
            indicators.getChildAt(i).setAlpha(alpha);
        }
    }


    @Override
    @TargetApi(11)
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Returning false for ACTION_DOWN tells the framework this view did not take the
                // gesture, so the rest of that gesture is not delivered to its onTouchEvent.
                if (!mScrollable) return mScrollable;
                else
                {
                    return super.onTouchEvent(ev);
                }
            }

            default:
                return super.onTouchEvent(ev);
        }
    }



    /**
     * Reverses scaleImg. nextImg is re-enabled and animated from 0.6 scale, offset by the same
     * converted 29 and 130 values, back to full size at its own place. At the same time the popup
     * image shrinks to nothing around its centre and its layer is hidden when the shrink ends.
     */
    private void actualImg(ImageView nextImg,final ImageView popUpImg){
        nextImg.setEnabled( true);
        nextImg.setAlpha(1.0f);
        // Without pivot arguments ScaleAnimation scales around the view's top-left corner, so the
        // translate is what moves the image back into place.
        ScaleAnimation sizeAnm = new ScaleAnimation( 0.6f, 1.0f, 0.6f, 1.0f);
        int widthDP = MediaHelper.sessionCount == 1 ? 29 : 29;
        int heightDP = MediaHelper.sessionCount == 1 ? 130 : 130;

        float translateX = MkWidgetUtil.getDpAsPerResolutionX(widthDP);
        float translateY = MkWidgetUtil.getDpAsPerResolutionX(heightDP);
        TranslateAnimation translateAnim = new TranslateAnimation(translateX, 0f, translateY, 0f);

        // Passing true makes the scale and translate share one interpolator and one timing, so
        // they move in step.
        AnimationSet animSet = new AnimationSet(true);
        // Fill-after keeps the final frame; without it the image would jump back to the last drawn
        // state when the animation ends.
        animSet.setFillAfter(true);
        animSet.setDuration(300);
        animSet.setStartOffset(200);
        animSet.addAnimation(sizeAnm);
        animSet.addAnimation(translateAnim);
        nextImg.startAnimation(animSet);

        // Pivots at 0.5 relative to self, so the popup collapses toward its own centre; fill-after
        // keeps it at zero size until the layer is hidden.
        Animation animation1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation1.setFillAfter(true);
        animation1.setDuration(300);
        animation1.setStartOffset(200);
        popUpImg.startAnimation(animation1);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The popup layer is hidden only after the shrink finishes, so the closing
                // animation stays visible.
                layoutPopuop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Moves the tapped image out of the way and pops up the detail image in two stages. The image
     * shrinks to 0.6 about its top-left corner and moves by the converted 29 and 130 values, with
     * a bounce, over 1300 ms after a 200 ms delay. The popup grows from zero to 1.1 about its
     * centre in 300 ms, then settles to 1.0.
     */
    public void scaleImg(ImageView currentImage,final ImageView popUpImg){
        //for anim
        ScaleAnimation sizeAnm = new ScaleAnimation( 1.0f, 0.6f, 1.0f, 0.6f);

        int widthDP = MediaHelper.sessionCount == 1 ? 29 : 29;
        int heightDP = MediaHelper.sessionCount == 1 ? 130 : 130;

        float translateX = MkWidgetUtil.getDpAsPerResolutionX(widthDP);
        float translateY = MkWidgetUtil.getDpAsPerResolutionX(heightDP);
        TranslateAnimation translateAnim = new TranslateAnimation(0f, translateX, 0f, translateY);

        AnimationSet animSet = new AnimationSet(true);
        animSet.setInterpolator(new BounceInterpolator());
        // Fill-after keeps the tapped image small and offset while the popup is open; actualImg
        // later starts from exactly these values.
        animSet.setFillAfter(true);
        animSet.setDuration(1300);
        animSet.setStartOffset(200);
        animSet.addAnimation(sizeAnm);
        animSet.addAnimation(translateAnim);

        currentImage.startAnimation(animSet);
        Animation animation1 = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // This first stage has no fill-after, but the listener replaces it the moment it ends, so
        // the popup never snaps back to full size.
        animation1.setDuration(300);
        animation1.setStartOffset(200);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second stage takes the popup from 1.1 back to 1.0 over 1000 ms with a bounce
                // and keeps the final size.
                Animation animation1 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation1.setFillAfter(true);
                animation1.setDuration(1000);
                animation1.setInterpolator(new BounceInterpolator());
                popUpImg.startAnimation(animation1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        popUpImg.startAnimation(animation1);
    }



    /**
     * Distance in units per item for scrollTo; setScreenCenterArea sets it to 390.
     */
    public int screenCenter;
    /**
     * The target is index times screenCenter, converted by MkWidgetUtil.getDpAsPerResolutionX:
     * index 3 gives 3 × 390 = 1170 before conversion, and index 0 scrolls back to the start.
     */
    public void scrollTo(ImageView currentImage, int scrollToX, final int index) {

        moveto=index*screenCenter;
        moveto=MkWidgetUtil.getDpAsPerResolutionX(moveto);
        scrollView.smoothScrollTo(moveto,0);
    }


    /**
     * index counts from 1, so setDisable(1) skips array slot 0. Every other image is disabled and
     * every other image and caption is dimmed to 0.5. The loop is fixed at 11, so both arrays must
     * be filled first.
     */
    public void setDisable(int index){
        // While this is true, the touch listener on scrollView consumes touches, so the strip
        // cannot be dragged while a popup is open.
        scrollFlag = true;
        for(int i=0;i<11;i++){
            if(i!=(index-1)){
                imgViewArray[i].setEnabled(false);
                imgViewArray[i].setAlpha(0.5f);
                textArray[i].setAlpha(0.5f);
            }
        }
    }


    /**
     * Clears the scroll lock and restores every image and caption to enabled and full alpha. It
     * then runs actualImg, which animates nextImg back into place and closes the popup.
     */
    public void setEnable(ImageView popImage,ImageView nextImg){
        scrollFlag = false;
        for(int j=0;j<11;j++){
            imgViewArray[j].setEnabled(true);
            imgViewArray[j].setAlpha(1.0f);
            textArray[j].setAlpha(1.0f);
        }
        actualImg(nextImg,popImage);
    }

    /**
     * Must be called once before the strip is shown or scrolled. It stores the band, looks up the
     * images, popup and indicators under rootContainer, loads the bitmaps and builds imgViewArray.
     * It then adds one dot per image and wires every tap handler.
     */
    @SuppressLint("NewApi")
    @TargetApi(11)
    public void setScreenCenterArea(float x1, float x2,
            final Context context, RelativeLayout rootContainer) {
        this.screenCenterX1 = x1;
        this.screenCenterX2 = x2;
        this.rootContainer = rootContainer;

        this.layoutPopuop=(RelativeLayout)rootContainer.findViewById(R.id.popupLay);
        imageView1= (ImageView) rootContainer.findViewById(R.id.transparent_image);
        imageView2 = (ImageView) rootContainer.findViewById(R.id.transparent_image2);
        imageView3 = (ImageView) rootContainer.findViewById(R.id.transparent_image3);
        imageView4 = (ImageView) rootContainer.findViewById(R.id.transparent_image4);
        imageView5 = (ImageView) rootContainer.findViewById(R.id.transparent_image5);
        imageView6 = (ImageView) rootContainer.findViewById(R.id.transparent_image6);
        imageView7 = (ImageView) rootContainer.findViewById(R.id.transparent_image7);
        imageView8 = (ImageView) rootContainer.findViewById(R.id.transparent_image8);
        imageView9 = (ImageView) rootContainer.findViewById(R.id.transparent_image9);
        imageView10 = (ImageView) rootContainer.findViewById(R.id.transparent_image10);
        imageView11 = (ImageView) rootContainer.findViewById(R.id.transparent_image11);

        imageView1.setImageBitmap(MediaHelper.loadImage("t1_06_01"));
        imageView2.setImageBitmap(MediaHelper.loadImage("t1_06_02"));
        imageView3.setImageBitmap(MediaHelper.loadImage("t1_06_03"));
        imageView4.setImageBitmap(MediaHelper.loadImage("t1_06_04"));
        imageView5.setImageBitmap(MediaHelper.loadImage("t1_06_05"));
        imageView6.setImageBitmap(MediaHelper.loadImage("t1_06_06"));
        imageView7.setImageBitmap(MediaHelper.loadImage("t1_06_07"));
        imageView8.setImageBitmap(MediaHelper.loadImage("t1_06_08"));
        imageView9.setImageBitmap(MediaHelper.loadImage("t1_06_09"));
        imageView10.setImageBitmap(MediaHelper.loadImage("t1_06_10"));

        // popImage is whatever CommonHelper.setImageAndFindView returns for imageView11 and img_detail. imageView11 gets no
        // bitmap in the lines above.
        popImage = (ImageView) CommonHelper.setImageAndFindView("t1_06_11",imageView11,rootContainer,R.id.img_detail);


        // This view may or may not be the instance this method is called on; scrolling and touch
        // blocking act on it, while captions are looked up on this instance.
        scrollView = (CustomScrollView) rootContainer.findViewById(R.id.ScrollView01);

        LinearLayout indicators      = (LinearLayout) rootContainer.findViewById(R.id.indicators);

        imgViewArray = new ImageView[11];
        imgViewArray[0]   = imageView1;
        imgViewArray[1]   = imageView2;
        imgViewArray[2]   = imageView3;
        imgViewArray[3]   = imageView4;
        imgViewArray[4]   = imageView5;
        imgViewArray[5]   = imageView6;
        imgViewArray[6]   = imageView7;
        imgViewArray[7]   = imageView8;
        imgViewArray[8]   = imageView9;
        imgViewArray[9]   = imageView10;
        imgViewArray[10]   = imageView11;

        displayMetrics = context.getResources().getDisplayMetrics();
        // Step per item used by scrollTo.
        screenCenter=390;

        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // An OnTouchListener that returns true consumes the event before onTouchEvent sees
                // it, so scrollFlag alone decides whether dragging works.
                return scrollFlag;
            }
        });

        // With widthPixels 1080 this gives 540 - 180 / 2 = 450, with integer division; with
        // heightPixels 1920 the y below is 960 + 640 = 1600.
        indicators.setX( displayMetrics.widthPixels/2 - (displayMetrics.widthPixels/6)/2);
        indicators.setY(  displayMetrics.heightPixels/2 + displayMetrics.heightPixels/3);

        // Adds eleven dots, one per image, each 10 by 10 pixels with 5 pixel side margins.
        for(int i=0;i<imgViewArray.length;i++){
            View dimension = new View(context);
            dimension.setAlpha(0.5f);
            LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams( 10 , 10);
            layoutParams.setMargins(5, 0, 5, 0);
            layoutParams.gravity = Gravity.CENTER;
            dimension.setLayoutParams(layoutParams);
            dimension.setBackgroundResource(R.drawable.g08_s02_l1_blackfilledcircle);
            indicators.addView(dimension);
            // Runs after each dot is added, so once the loop ends dot 0 is full alpha and the rest
            // are at 0.5.
            resetIndicators(0,rootContainer);
        }


        // These lookups go through this view's own findViewById rather than rootContainer, so the
        // caption views must be children of the instance this method is called on.
        txt1=(TextView)findViewById(R.id.txt1);
        txt1.setText("Forces can stretch an object.");


        txt2=(TextView)findViewById(R.id.txt2);
        txt2.setText("Forces can tear an object.");

        txt3=(TextView)findViewById(R.id.txt3);
        txt3.setText("Forces can change the shape of an object.");

        txt4=(TextView)findViewById(R.id.txt4);
        txt4.setText("Forces can bend an object.");

        txt5=(TextView)findViewById(R.id.txt5);
        txt5.setText("Forces can turn or spin an object.");

        txt6=(TextView)findViewById(R.id.txt6);
        txt6.setText("Forces can twist an object.");

        txt7=(TextView)findViewById(R.id.txt7);
        txt7.setText("Forces can make an object move \n" +
                "or make it go faster.");

        txt8=(TextView)findViewById(R.id.txt8);
        txt8.setText("Forces can make an object sink or float.");

        txt9=(TextView)findViewById(R.id.txt9);
        txt9.setText("Forces can stop a moving object \n" +
                "or make it slow down.");

        txt10=(TextView)findViewById(R.id.txt10);
        txt10.setText("Forces can make a moving \n" +
                "object change direction.");

        txt11=(TextView)findViewById(R.id.txt11);
        txt11.setText("Forces can make an object bounce.");

        // Captions are listed in the same order as imgViewArray so setDisable and setEnable can
        // dim and restore the same index in both arrays.
        textArray=new TextView[11];
        textArray[0]=txt1;textArray[1]=txt2;textArray[2]=txt3;textArray[3]=txt4;textArray[4]=txt5;textArray[5]=txt6;
        textArray[6]=txt7;textArray[7]=txt8;textArray[8]=txt9;textArray[9]=txt10;textArray[10]=txt11;


        // Each image's handler follows the same pattern: it loads its detail bitmap into popImage,
        // shows the popup, runs scaleImg, dims the rest with its 1-based number and scrolls to its
        // 0-based index. The statement order differs between handlers, but all of these steps run
        // within one click.
        imageView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120001"));
                layoutPopuop.setVisibility(View.VISIBLE);
                scaleFlag=true;
                scaleImg(imageView1,popImage);
                setDisable(1);
                scrollTo(imageView1, 0, 0);

                // A new click listener is set on every open and replaces the previous one, so
                // closing the popup always restores the image that opened it.
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView1);
                    }
                });
            }
        });
        // Second image: index 1 scrolls to 390 units before conversion.
        imageView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPopuop.setVisibility(View.VISIBLE);
                scaleImg(imageView2,popImage);
                scrollTo(imageView2,slide,1);
                setDisable(2);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120002"));
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView2);
                    }
                });
            }
        });
        // Third image: scrollTo runs before scaleImg here, and both animations still start
        // together on the next frame.
        imageView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPopuop.setVisibility(View.VISIBLE);
                scrollTo(imageView3,slide,2);
                scaleImg(imageView3, popImage);
                setDisable(3);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120003"));
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView3);
                    }
                });
            }
        });

        // Fourth image: index 3, target 1170 units before conversion.
        imageView4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTo(imageView4,slide,3);
                scaleImg(imageView4,popImage);
                setDisable(4);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120004"));
                layoutPopuop.setVisibility(View.VISIBLE);
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView4);
                    }
                });
            }
        });

        // Fifth image: index 4, target 1560 units before conversion.
        imageView5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTo(imageView5,slide,4);
                scaleImg(imageView5, popImage);
                setDisable(5);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120005"));
                layoutPopuop.setVisibility(View.VISIBLE);

                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView5);
                    }
                });
            }
        });

        // Sixth image: index 5, target 1950 units before conversion.
        imageView6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPopuop.setVisibility(View.VISIBLE);
                scrollTo(imageView6,slide,5);
                scaleImg(imageView6,popImage);
                setDisable(6);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120006"));
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView6);
                    }
                });
            }
        });

        // Seventh image: index 6, target 2340 units before conversion.
        imageView7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPopuop.setVisibility(View.VISIBLE);
                scaleImg(imageView7,popImage);
                setDisable(7);
                scrollTo(imageView7,slide,6);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120007"));
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView7);
                    }
                });
            }
        });

        // Eighth image: index 7, target 2730 units before conversion.
        imageView8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPopuop.setVisibility(View.VISIBLE);
                scaleImg(imageView8,popImage);

                setDisable(8);
                scrollTo(imageView8,slide,7);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120008"));
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView8);
                    }
                });
            }
        });

        // Ninth image: index 8, target 3120 units before conversion.
        imageView9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPopuop.setVisibility(View.VISIBLE);
                scaleImg(imageView9,popImage);
                setDisable(9);
                scrollTo(imageView9,slide,8);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120009"));
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView9);
                    }
                });

            }
        });

        // Tenth image: index 9, target 3510 units before conversion.
        imageView10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPopuop.setVisibility(View.VISIBLE);
                scaleImg(imageView10,popImage);
                 scrollTo(imageView10,slide,9);
                setDisable(10);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120010"));

                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage,imageView10);
                    }
                });

            }
        });

        // Last image: index 10, target 3900 units before conversion; smoothScrollTo clamps the
        // scroll to the strip's real range.
        imageView11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPopuop.setVisibility(View.VISIBLE);
                scaleImg(imageView11,popImage);

                scrollTo(imageView11,0,10);
                setDisable(11);
                popImage.setImageBitmap(MediaHelper.loadImage("t1_06_120011"));
                popImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEnable(popImage, imageView11);
                    }
                });

            }
        });



    }


    /**
     * Toggles the touch gating in onInterceptTouchEvent and onTouchEvent; it does not affect the
     * popup lock held by scrollFlag.
     */
    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }


}
