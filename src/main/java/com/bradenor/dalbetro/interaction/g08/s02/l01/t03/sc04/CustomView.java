/*
 * Runs a drag-and-drop sorting screen. Six pictures sit in a scroll strip. Pressing one makes a
 * glowing copy that follows the finger over a highlighted drop box. On release the copy is either
 * kept in the box or slides back to its cell. Items with ids 101, 103 and 105 are accepted when
 * dropped inside the first hit rectangle; the rest bounce back with a negative sound. The touch
 * handlers, delayed runnables and helpers share currrentItem, selectedId, removeFlag, disableItems
 * and count, so the order of press, timed cleanup and release matters. The third accepted drop
 * ends the round.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc04;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Everything is built in the constructor. The public fields are shared by the per-cell touch
 * listeners, the delayed runnables and the helpers below, so changing one field's meaning affects
 * all of them.
 */
public class CustomView extends MSView {
    public final LayoutInflater mInflater;
    public ImageView prevCell = null;
    public ImageView selectedMode;
    /**
     * currrentItem is a 0-based strip index and selectedId is the matching view id (index plus
     * 101). finalValue1 is the glow padding in pixels, taken from the last picture processed in
     * the constructor.
     */
    public int currrentItem, selectedId, finalValue1, per = 0;
    public int selectedBtn;
    public int selectedImg;
    /**
     * Strip indices still in play. An entry is overwritten with 99 once that item has been placed,
     * and setEnable(boolean) skips 99 entries.
     */
    public int[] disableItems = {0, 1, 2, 3, 4, 5};
    public RelativeLayout imgContainer, imgContainer1;
    public RelativeLayout box;
    public CustomScrollView scrollView;
    public View bg;
    public boolean removeFlag;
    private Context context;
    /**
     * Offset between the press point and the cell's screen origin; subtracting it from a touch X/Y
     * gives the drag copy's screen position.
     */
    public float widthT, heightT;
    public float posX2, posY2;
    public int maxChild = 6;
    public String[] imgList = {"t3_03_img_06", "t3_03_img_07", "t3_03_img_04",
            "t3_03_img_03", "t3_03_img_08", "t3_03_img_05"};
    public float p1x1, p1x2, p1y1, p1y2;
    public float p2x1, p2x2, p2y1, p2y2;
    public float p3x1, p3x2, p3y1, p3y2;
    public float p4x1, p4x2, p4y1, p4y2;
    public float p5x1, p5x2, p5y1, p5y2;
    public float p6x1, p6x2, p6y1, p6y2;
    public float p7x1, p7x2, p7y1, p7y2;
    public float w, h;
    /**
     * Screen position of the drop box. These initial values are replaced by the bg view's
     * on-screen location on every press, before setBoxRegion runs.
     */
    public float boxX = 329, boxY = 80;
    /**
     * Number of times the negative voice clip has been queued; capped at two.
     */
    public int flagAudio = 0;
    public MotionEvent mEvent;
    /**
     * count tallies accepted drops; the third one ends the round.
     */
    public int count = 0, turn;
    private RelativeLayout rootContainer;
    private SoundPool soundPool = null;
    private int soundNegID, soundPosID;
    /**
     * Glow versions of the six pictures, indexed like imgList and shown on the drag copy while it
     * is held.
     */
    public Bitmap[] bmpList = new Bitmap[6];
    public int scWidth, scHeight;

    public CustomView(Context context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l01_t03_sc03, null);
        addView(rootContainer);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        scWidth = metrics.widthPixels;
        scHeight = metrics.heightPixels;

        scrollView = (CustomScrollView) rootContainer.findViewById(R.id.s2l1t3s3scrollView);
        // Scrolling stays off until releaseObjs runs. The touch handlers toggle it so the strip
        // does not scroll under a drag.
        scrollView.setScrollingEnabled(false);

        rootContainer.findViewById(R.id.background).setBackground(new BitmapDrawable(context.getResources(), MediaHelper.loadImage("t3_03_img_10")));

        imgContainer = (RelativeLayout) rootContainer.findViewById(R.id.imgContainer);
        imgContainer1 = (RelativeLayout) rootContainer.findViewById(R.id.imgContainer1);
        Bitmap disablesign = MediaHelper.loadImage("t3_03_img_01b");
        LinearLayout s1 = (LinearLayout) rootContainer.findViewById(R.id.s2l1t3s3Scroll);
        int sCount = s1.getChildCount();
        // The loop expects no more than six strip children, since imgList and bmpList hold six
        // entries.
        for (int i = 0; i < sCount; i++) {

            RelativeLayout childs1 = (RelativeLayout) s1.getChildAt(i);
            Bitmap basicTriangleOrginal = MediaHelper.loadImage(imgList[i]);
            ((ImageView) childs1.getChildAt(0)).setImageBitmap(
                    basicTriangleOrginal);
            ImageView disableCell = (ImageView) childs1.getChildAt(2);
            // Every child except the last gets the disable sign overlay.
            if (i != sCount - 1) {
                disableCell.setImageBitmap(disablesign);
            }

            // Padding is 22% of the smaller side: a 200x300 picture gives 44 and 66, so defsize is
            // 44.
            int width = (int) (basicTriangleOrginal.getWidth() * 0.22f);
            int height = (int) (basicTriangleOrginal.getHeight() * 0.22f);
            int defsize;

            if (height > width) {
                defsize = width;
            } else {
                defsize = height;
            }
            // finalValue1 must be set before highlightImage1, which sizes its canvas from it.
            // After the loop it keeps the last picture's value, which the touch handlers use to
            // size the drag copy.
            finalValue1 = defsize;
            bmpList[i] = highlightImage1(basicTriangleOrginal);
        }

        LinearLayout mainScroll = (LinearLayout) scrollView.getChildAt(0);
        int cellCount = mainScroll.getChildCount();
        for (int i = 0; i < cellCount; i++) {
            // Ids start at 101, so id - 101 gives back the strip index and the id can be found
            // with findViewById.
            final int id = 101 + i;
            RelativeLayout rl = (RelativeLayout) mainScroll.getChildAt(i);
            final ImageView cell = (ImageView) rl.getChildAt(0);
            prevCell = cell;
            final Context cont = context;
            // Cells start disabled, and a disabled view does not hand touches to its
            // OnTouchListener. So nothing can be dragged until releaseObjs runs 5 s later.
            cell.setEnabled(false);

            cell.setOnTouchListener(new OnTouchListener() {
                // startX/startY hold the cell's screen origin for the bounce-back. imgView is the
                // drag copy, null when no drag is active.
                float startX, startY;
                ImageView imgView = null;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        System.gc();
                        int[] xyPos = new int[2];
                        // Re-reading the drop box position on each press keeps the hit rectangles
                        // in step with where the box is now drawn.
                        bg.getLocationOnScreen(xyPos);
                        boxX = xyPos[0];
                        boxY = xyPos[1];

                        currrentItem = id - 101;
                        // Disables every other unplaced cell so only one item can be dragged at a
                        // time.
                        setEnable(false);

                        int X1 = (int) event.getX(); // position dragged
                        int Y1 = (int) event.getY();
                        int[] xyPos1 = new int[2];
                        cell.getLocationOnScreen(xyPos1);
                        int mx = xyPos1[0];
                        int my = xyPos1[1];
                        // Example: a press at local (40, 30) on a cell whose screen origin is
                        // (300, 500) gives widthT -260 and heightT -470. So posX2 - widthT puts
                        // the copy at x 300, on top of the cell.
                        widthT = X1 - mx;
                        heightT = Y1 - my;

                        startX = mx;
                        startY = my;

                        posX2 = X1;
                        posY2 = Y1;

                        setBoxRegion();
                        if (rootContainer
                                .findViewById(R.id.t33ost1) != null) {
                            rootContainer.findViewById(R.id.t33ost1)
                                    .setVisibility(View.GONE);
                        }
                        scrollView.setScrollingEnabled(false);

                        // Dimming the source cell marks it as picked up. It gets full alpha back
                        // from rewardBack or the bounce-back listener.
                        cell.setAlpha(0.2f);

                        imgView = new ImageView(cont);
                        // The copy is finalValue1 larger in each dimension so the padded glow
                        // bitmap from highlightImage1 fits.
                        imgView.setLayoutParams(new RelativeLayout.LayoutParams(cell
                                .getMeasuredWidth() + finalValue1, cell
                                .getMeasuredHeight() + finalValue1));
                        imgView.setId(id);
                        imgView.setImageBitmap(bmpList[id - 101]);
                        imgContainer.addView(imgView);
                        imgView.setX(posX2 - widthT);
                        imgView.setY(posY2 - heightT);
                        selectedId = id;
                        imgView.setVisibility(View.VISIBLE);
                        selectedMode = cell;
                        currrentItem = id - 101;
                        setEnable(false);
                        // removeFlag stays true unless a drop is accepted; the delayed check below
                        // uses it to discard an unaccepted copy.
                        removeFlag = true;
                        // After 100 ms a second copy is built the same way and imgView is pointed
                        // at it. From then on, moves and the release act on that newer copy.
                        postThreadDelayed(new Runnable() {

                            @Override
                            public void run() {
                                scrollView.setScrollingEnabled(false);

                                cell.setAlpha(0.2f);

                                imgView = new ImageView(cont);
                                imgView.setLayoutParams(new RelativeLayout.LayoutParams(cell
                                        .getMeasuredWidth() + finalValue1, cell
                                        .getMeasuredHeight() + finalValue1));
                                imgView.setId(id);
                                imgView.setImageBitmap(bmpList[id - 101]);
                                imgContainer.addView(imgView);
                                imgView.setX(posX2 - widthT);
                                imgView.setY(posY2 - heightT);
                                selectedId = id;
                                imgView.setVisibility(View.VISIBLE);
                                selectedMode = cell;
                                currrentItem = id - 101;
                                setEnable(false);
                                removeFlag = true;
                                // 500 ms later (600 ms after the press), unless a drop cleared
                                // removeFlag, the copies are removed and the cell state restored
                                // via rewardBack. Scrolling is re-enabled and the box highlight
                                // hidden either way.
                                postThreadDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (removeFlag) {
                                            imgContainer.removeAllViews();
                                            rewardBack();
                                            imgView = null;
                                        }
                                        scrollView.setScrollingEnabled(true);
                                        box.setVisibility(View.GONE);
                                    }
                                }, 500L);

                            }
                        }, 100L);

                        scrollView.setScrollingEnabled(false);

                        return true;

                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                        // Moves are only tracked while a copy exists; once the timed cleanup sets
                        // imgView to null they fall through.
                        if (imgView != null) {
                            scrollView.setScrollingEnabled(false);
                            disposeAll();
                            cell.setAlpha(0.2f);
                            event.setAction(MotionEvent.ACTION_MOVE);
                            imgView.dispatchTouchEvent(event);
                            int X1 = (int) event.getX();
                            int Y1 = (int) event.getY();
                            // Same offset as on press, so the copy tracks the finger while keeping
                            // the grab point.
                            imgView.setX(X1 - widthT);
                            imgView.setY(Y1 - heightT);
                            imgView.setVisibility(View.VISIBLE);
                            scrollView.setScrollingEnabled(false);
                            // The glowing drop box is shown for as long as a drag is moving.
                            box.setVisibility(View.VISIBLE);
                        }
                        float X = event.getRawX();
                        float Y = event.getRawY();
                        return false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {

                        disposeAll();
                        if (imgView != null) {
                            // On release the copy switches from the glow bitmap back to the plain
                            // picture and to the cell's own size.
                            imgView.setImageBitmap(MediaHelper.loadImage(imgList[id - 101]));
                            imgView.setLayoutParams(new RelativeLayout.LayoutParams(cell
                                    .getMeasuredWidth(), cell
                                    .getMeasuredHeight()));
                            box.setVisibility(View.GONE);
                            // X1/Y1 are the copy's screen position at release. Example: a press at
                            // local (40, 30) on a cell at screen (300, 500), then release at local
                            // (200, -150), gives X1 = 200 + 260 = 460 and Y1 = -150 + 470 = 320.
                            int X1 = (int) (event.getX() - widthT);
                            int Y1 = (int) (event.getY() - heightT);
                            // Hidden at the cell origin so the bounce-back animation, which starts
                            // at the drop offset, can show it again.
                            imgView.setVisibility(View.INVISIBLE);
                            imgView.setX(startX);
                            imgView.setY(startY);

                            // Items other than 102, 104 and 106 stay where they are dropped inside the hit area
                            if (id != 102 && id != 104 && id != 106) {
                                // intpoint_inside_trigon is true outside the rectangle, so this
                                // branch runs for a drop inside it.
                                if (!intpoint_inside_trigon(X1, Y1)) {

                                    count++;

                                    // The third accepted drop finishes the round: the copy is
                                    // kept, clip aud4 is queued and the unacceptable items are
                                    // frozen. This path never re-enables the other cells and does
                                    // not update disableItems.
                                    if (count == 3) {
                                        removeFlag = false;
                                        soundPos();
                                        setAudioHandler("cbse_g08_s02_l01_t03_sc03_aud4");
                                        imgView.setVisibility(View.VISIBLE);
                                        imgView.setX(X1);
                                        imgView.setY(Y1);
                                        // Moving the copy from imgContainer to imgContainer1 puts
                                        // it out of reach of the timed cleanup and the
                                        // removeAllViews calls on imgContainer.
                                        imgContainer.removeAllViews();
                                        imgContainer1.addView(imgView);
                                        cell.setEnabled(false);
                                        scrollView.setScrollingEnabled(false);
                                        freezeOtherItems();
                                        return true;
                                    }
                                    imgView.setVisibility(View.VISIBLE);
                                    imgView.setX(X1);
                                    imgView.setY(Y1);
                                    scrollView.setScrollingEnabled(true);
                                    cell.setEnabled(false);

                                    // For accepted ids the copy is kept and the other unplaced
                                    // cells are re-enabled. This cell is disabled and marked 99,
                                    // so later setEnable(true) calls skip it.
                                    if (id == 101 || id == 103 || id == 105) {
                                        removeFlag = false;
                                        maxChild++;

                                        imgContainer.removeAllViews();
                                        imgContainer1.addView(imgView);

                                        setEnable(true);
                                        setEnable(currrentItem);
                                        disableItems[currrentItem] = 99;
                                        soundPos();
                                        setAudioHandler("cbse_g08_s02_l01_t03_sc03_aud2");
                                    }
                                    scrollView.setScrollingEnabled(true);
                                    return true;
                                }
                            }

                            // Reached for ids 102, 104 and 106 and for any drop outside the
                            // rectangle: the item slides back to its cell.
                            Animation animation;


                            // The view sits at startX/startY, so animating from the drop offset
                            // down to 0 makes it appear at the drop point and glide home. With the
                            // example above and a start of (300, 500), it begins 160 px right and
                            // 180 px up.
                            animation = new TranslateAnimation(X1 - startX, 0,
                                    Y1 - startY, 0);

                            animation
                                    .setAnimationListener(new Animation.AnimationListener() {

                                        @Override
                                        public void onAnimationStart(
                                                Animation animation) {
                                            imgView.setVisibility(View.VISIBLE);

                                        }

                                        @Override
                                        public void onAnimationRepeat(
                                                Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(
                                                Animation animation) {

                                            // Ending the bounce restores the source cell, drops
                                            // the copy and re-enables the other unplaced cells;
                                            // scrolling comes back 500 ms later.
                                            selectedMode.setAlpha(1f);

                                            ImageView curImg = (ImageView) imgContainer
                                                    .findViewById(selectedId);
                                            if (curImg != null) {
                                                curImg.clearAnimation();
                                                curImg.setVisibility(View.GONE);
                                                imgContainer.removeAllViews();
                                                imgView = null;

                                            }
                                            setEnable(true);

                                            postThreadDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    scrollView.setScrollingEnabled(true);
                                                }
                                            }, 500L);

                                        }
                                    });
                            animation.setDuration(100L);
                            imgView.startAnimation(animation);

                            // A distractor dropped inside the rectangle plays the negative effect.
                            // Its voice clip aud3 is queued only the first two times.
                            if (id == 102 || id == 104 || id == 106) {
                                if (!intpoint_inside_trigon(X1, Y1)) {
                                    soundNeg();
                                    if (flagAudio < 2) {
                                        setAudioHandler("cbse_g08_s02_l01_t03_sc03_aud3");
                                        flagAudio++;
                                    }
                                }
                            }

                            return true;

                        } else {
                            // A release with no active copy just restores scrolling.
                            scrollView.setScrollingEnabled(true);
                        }

                    }
                    return true;
                }
            });
        }

        Bitmap t1 = MediaHelper.loadImage("t3_03_img_11");
        bg = rootContainer.findViewById(R.id.bg1);

        // The bitmap is 30 px wider than the box image, and the image is drawn at x 15, leaving 15
        // px transparent on each side. ImagesMerge uses the same margin, so the highlight lines up
        // with this background.
        Bitmap bmp = Bitmap.createBitmap(t1.getWidth() + 30, t1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        c.drawBitmap(t1, 15, 0, paint);
        bg.setBackground(new BitmapDrawable(context.getResources(), bmp));

        box = (RelativeLayout) rootContainer.findViewById(R.id.highlight);
        // The highlight overlay layers the cyan outer glow from ImagesMerge with the solid glow
        // from highlightImage. It stays hidden until a drag moves.
        box.setBackground(new BitmapDrawable(context.getResources(), highlightImage(ImagesMerge(t1))));
        box.setVisibility(View.GONE);

        RelativeLayout itemsContainer = (RelativeLayout) rootContainer.findViewById(R.id.itemsContainer);
        // The container is placed off to the left, then slides from x -200 to -8 over 1.5 s.
        itemsContainer.setX(-300);
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(itemsContainer, "x", -200, -8);
        animSet.play(anim);
        animSet.setDuration(1500);
        animSet.start();

        // Cells start disabled and scrolling starts off; after 5 s releaseObjs enables all of
        // them.
        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                releaseObjs();
            }
        }, 5000L);

        MediaHelper.triggerRedraw();
        setAudioHandler("cbse_g08_s02_l01_t03_sc03_aud1");
        loadSounds("cbse_g08_s02_l01_negeffect", "cbse_g08_s02_l01_poseffect");

        // The sound pool is released here, so soundPos and soundNeg must not run after the screen
        // is destroyed.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
                if (soundPool != null) {
                    soundPool.release();
                }
            }
        });

    }

    /**
     * Returns a copy 30 px wider than b with a cyan (#00d9cf) halo around the picture's opaque
     * shape and the picture on top, both shifted 15 px right to match the bg background. The halo
     * is b's alpha mask blurred with an OUTER filter of radius 18, which keeps only the blur
     * outside the shape. extractAlpha reports in offSet where the mask's origin lies relative to
     * the source, so drawing at 15 + offSet aligns it. Halo falling outside the canvas is clipped.
     */
    public Bitmap ImagesMerge(Bitmap b) {
        Bitmap outBitmap = null;
        Bitmap b2 = Bitmap.createBitmap(b.getWidth() + 30, b.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b2);
        c.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

        outBitmap = Bitmap.createScaledBitmap(b, b.getWidth(),
                b.getHeight(), false);
        int offSet[] = new int[2];

        Paint scalepaint = new Paint();
        scalepaint.setColor(Color.parseColor("#00d9cf"));
        Paint s = new Paint();
        s.setMaskFilter(new BlurMaskFilter(18, BlurMaskFilter.Blur.OUTER));

        Bitmap aBmp2 = outBitmap.extractAlpha(s, offSet);
        scalepaint.setAntiAlias(true);
        scalepaint.setFilterBitmap(true);
        scalepaint.setDither(true);
        c.drawBitmap(aBmp2, (15 + offSet[0]), offSet[1], scalepaint);

        scalepaint = new Paint();
        scalepaint.setAntiAlias(true);
        scalepaint.setFilterBitmap(true);
        scalepaint.setDither(true);
        c.drawBitmap(b, 15, 0, scalepaint);

        return b2;
    }

    /**
     * Disables the cells at strip indices 1, 3 and 5 (ids 102, 104, 106), the items that are never
     * accepted, once the round is over.
     */
    public void freezeOtherItems() {
        LinearLayout mainScroll = (LinearLayout) scrollView.getChildAt(0);
        RelativeLayout rl1 = (RelativeLayout) mainScroll.getChildAt(1);
        ImageView cell1 = (ImageView) rl1.getChildAt(0);
        cell1.setEnabled(false);

        RelativeLayout rl2 = (RelativeLayout) mainScroll.getChildAt(3);
        ImageView cell2 = (ImageView) rl2.getChildAt(0);
        cell2.setEnabled(false);

        RelativeLayout rl3 = (RelativeLayout) mainScroll.getChildAt(5);
        ImageView cell3 = (ImageView) rl3.getChildAt(0);
        cell3.setEnabled(false);

    }

    /**
     * Works like ImagesMerge but at b's own size, with no margin and a SOLID blur of radius 5. The
     * cyan fills the shape and spreads about 5 px outside it. The picture is then drawn on top at
     * 0,0, so only the outer band shows. Glow falling outside b's bounds is clipped.
     */
    public Bitmap highlightImage(Bitmap b) {
        Bitmap outBitmap = null;
        Bitmap b2 = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b2);
        c.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

        outBitmap = Bitmap.createScaledBitmap(b, b.getWidth(),
                b.getHeight(), false);
        int offSet[] = new int[2];

        Paint scalepaint = new Paint();
        scalepaint.setColor(Color.parseColor("#00d9cf"));
        Paint s = new Paint();
        s.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.SOLID));

        Bitmap aBmp2 = outBitmap.extractAlpha(s, offSet);
        scalepaint.setAntiAlias(true);
        scalepaint.setFilterBitmap(true);
        scalepaint.setDither(true);
        c.drawBitmap(aBmp2, offSet[0], offSet[1], scalepaint);

        scalepaint = new Paint();
        scalepaint.setAntiAlias(true);
        scalepaint.setFilterBitmap(true);
        scalepaint.setDither(true);
        c.drawBitmap(b, 0, 0, scalepaint);
        return b2;
    }

    /**
     * Builds the held-item look. The canvas grows by finalValue1 in each dimension, and a copy
     * grown by padding is turned into a soft white NORMAL-blur shadow, drawn at alpha 100 and
     * shifted by padding1, with the picture on top. Example with finalValue1 44: padding 22,
     * padding1 11, a copy 22 px larger, the shadow at offSet + 11 and the picture at (22, 5 + 22 =
     * 27). finalValue1 must be set before calling.
     */
    public Bitmap highlightImage1(Bitmap b) {
        Bitmap outBitmap = null;
        int padding = finalValue1 / 2;
        int padding1 = padding / 2;
        Bitmap b2 = Bitmap.createBitmap(b.getWidth() + finalValue1,
                b.getHeight() + finalValue1, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b2);
        c.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

        outBitmap = Bitmap.createScaledBitmap(b, b.getWidth()
                        + padding,
                b.getHeight() + padding, false);
        int offSet[] = new int[2];

        Paint scalepaint = new Paint();
        scalepaint.setColor(Color.parseColor("#ffffff"));
        Paint s = new Paint();
        s.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

        Bitmap aBmp2 = outBitmap.extractAlpha(s, offSet);
        scalepaint.setAntiAlias(true);
        scalepaint.setAlpha(100);
        scalepaint.setFilterBitmap(true);
        scalepaint.setDither(true);
        c.drawBitmap(aBmp2, offSet[0] + padding1, offSet[1] + padding1,
                scalepaint);

        scalepaint = new Paint();
        scalepaint.setAntiAlias(true);
        scalepaint.setFilterBitmap(true);
        c.drawBitmap(b, padding, padding1 / 2 + padding, scalepaint);
        return b2;
    }

    public void loadSounds(String effSound1, String effSound2) {
        // The pool allows up to 10 simultaneous streams on the music stream, and the returned ids
        // are what soundNeg and soundPos play. SoundPool loads asynchronously, so a play right
        // after this may be silent.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundNegID = soundPool.load(MediaHelper.getMediaPath(2, effSound1), 1);
        soundPosID = soundPool.load(MediaHelper.getMediaPath(2, effSound2), 1);

    }

    public void soundNeg() {
        // Plays once (loop 0) at priority 1 and rate 0.5, half normal speed, with
        // MediaHelper.volume on both channels.
        soundPool.play(soundNegID, MediaHelper.volume, MediaHelper.volume, 1, 0, 0.5f);
    }

    public void soundPos() {
        // Same settings as soundNeg, for the positive effect.
        soundPool.play(soundPosID, MediaHelper.volume, MediaHelper.volume, 1, 0, 0.5f);
    }

    // Global Audio Handler-----------------------------------
    public void setAudioHandler(final String audioName) {
        // The current clip is released at once and the new one starts 800 ms later; each call
        // posts its own delayed play.
        MediaHelper.releaseMainPlayer();
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                playAudio(audioName);
            }
        }, 800L);
    }

    public void playAudio(String audioName) {
        MediaHelper.playAudio(audioName);
    }

    /**
     * Despite its name, this overload always disables the cell at strip index llpos; it is used to
     * lock a placed item.
     */
    public void setEnable(int llpos) {

        LinearLayout mainScroll = (LinearLayout) scrollView.getChildAt(0);
        RelativeLayout rl = (RelativeLayout) mainScroll.getChildAt(llpos);
        ImageView cell = (ImageView) rl.getChildAt(0);
        cell.setEnabled(false);

    }

    /**
     * Sets every unplaced cell except currrentItem to btnEnable. Example: with disableItems {99,
     * 1, 99, 3, 4, 5} and currrentItem 3, only cells 1, 4 and 5 change. Each boxed i is unboxed
     * before comparison, so the checks compare values.
     */
    public void setEnable(boolean btnEnable) {

        LinearLayout mainScroll = (LinearLayout) scrollView.getChildAt(0);
        for (Integer i : disableItems) {

            if (i != currrentItem && i != 99) {

                RelativeLayout rl = (RelativeLayout) mainScroll.getChildAt(i);
                ImageView cell = (ImageView) rl.getChildAt(0);
                cell.setEnabled(btnEnable);
            }
        }

    }

    /**
     * Enables every cell, placed ones included, and turns scrolling on. The constructor schedules
     * it once, 5 s after construction.
     */
    public void releaseObjs() {

        LinearLayout mainScroll = (LinearLayout) scrollView.getChildAt(0);
        int count = mainScroll.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout rl = (RelativeLayout) mainScroll.getChildAt(i);
            ImageView cell = (ImageView) rl.getChildAt(0);
            cell.setEnabled(true);

        }
        scrollView.setScrollingEnabled(true);
    }

    /**
     * Undoes a pickup. It restores the source cell's alpha, hides and removes the drag copy if
     * selectedId still finds it, re-enables the other unplaced cells, and turns scrolling back on
     * after 500 ms. When the caller has already cleared imgContainer the lookup can miss, and only
     * the restoring steps run.
     */
    public void rewardBack() {

        selectedMode.setAlpha(1f);

        ImageView curImg = (ImageView) rootContainer
                .findViewById(selectedId);
        if (curImg != null) {
            curImg.clearAnimation();
            curImg.setVisibility(View.GONE);
            imgContainer.removeAllViews();
        }

        System.gc();
        setEnable(true);

        postThreadDelayed(new Runnable() {

            @Override
            public void run() {
                scrollView.setScrollingEnabled(true);
            }
        }, 500L);
    }

    // Hit areas relative to the current position of the drop box
    public void setBoxRegion() {
        // p1 is the rectangle that intpoint_inside_trigon tests. Example with the box at (329,
        // 80): x runs from 434 to 684 and y from 125 to 390.
        p1x1 = boxX + 85 + 20;
        p1y1 = boxY + 25 + 20;
        p1x2 = boxX + 355;
        p1y2 = boxY + 310;

        p2x1 = boxX + 415;
        p2y1 = boxY + 80;
        p2x2 = boxX + 435;
        p2y2 = boxY + 280;

        p3x1 = boxX + 435;
        p3y1 = boxY + 120;
        p3x2 = boxX + 465;
        p3y2 = boxY + 280;

        p4x1 = boxX + 465;
        p4y1 = boxY + 170;
        p4x2 = boxX + 495;
        p4y2 = boxY + 280;

        p5x1 = boxX + 495;
        p5y1 = boxY + 210;
        p5x2 = boxX + 530;
        p5y2 = boxY + 280;

        p6x1 = boxX + 530;
        p6y1 = boxY + 240;
        p6x2 = boxX + 570;
        p6y2 = boxY + 280 + 10;

        p7x1 = boxX + 415;
        p7y1 = boxY + 280;
        p7x2 = boxX + 530;
        p7y2 = boxY + 310;
    }

    // True when the point lies outside the first hit area
    public boolean intpoint_inside_trigon(float w1, float h1) {
        // Strict comparisons put the edges outside. Example with the box at (329, 80): (460, 320)
        // is inside, so this returns false, while (700, 320) returns true.
        return !((w1 > p1x1 && w1 < p1x2 && h1 > p1y1 && h1 < p1y2));

    }

}
