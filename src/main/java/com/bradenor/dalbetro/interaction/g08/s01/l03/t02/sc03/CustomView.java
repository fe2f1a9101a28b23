/*
 * Builds a shape-arranging screen from an inflated layout. It shows four quad shapes on a canvas,
 * where shape 0 is always present and shapes 1 to 3 are copies the copy tool reveals. Touching a
 * shape selects it into modView and shows its outline and rotate icon, and later canvas moves then
 * drag it within bounds or, after a rotate icon is touched, turn it in 5-degree steps. The touch
 * listeners share state through fields: pos, modView, isRotate, isExtraArea, the start/end
 * coordinates and the drag offsets. A reset tool asks for confirmation before restoring the start
 * layout, and a compare panel can be animated in and out and dragged within limits.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l03.t02.sc03;

import app.helpers.ViewHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.CanvasClasses.DrawShape;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MyTouchListenerClass;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {
    private RelativeLayout rootContainer;
    public MathsResourceUtil mathUtilObj;
    public CanvasResourceUtil canvasObj;
    public Context ctx = null;
    public String mPlayerVoice1;
    public int btnDefColor;
    public int btnPressColor;
    public boolean isScreenLaunch;

    public int hlColor;
    public boolean isRotate;
    public int centerX, centerY;
    public RelativeLayout defShapeLayout;
    public ImageView[] rotIcons;
    public DrawShape[] boundShapes;
    public RelativeLayout extraArea;
    public boolean isExtraArea;
    public LinearLayout modView;
    public View[] clickListenerArray;

    /**
     * The construction order matters: declareParams fills the shape arrays and sets mPlayerVoice1,
     * and initShapes and the audio call both depend on them. The screenNo field is set before
     * declareParams because it picks view ids there.
     */
    public CustomView(final Context context, int screenNo) {
        super(context);

        btnDefColor = getResources().getColor(R.color.l03_btndef_color);

        ctx = context;
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout) inflater.inflate(
                R.layout.cbse_g08_s01_l03_t02_sc04, null);
        addView(rootContainer);
        MediaHelper.triggerRedraw();
        isRotate = false;

        this.screenNo = screenNo;
        declareParams();
        initShapes();
        // Screen 203 keeps the layout's own image sizes and bitmaps; every other screen gets
        // resized touch images and containers.
        if (screenNo != 203)
            initScreen();
        canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.gridLayout));
        canvasObj.createGrid(ctx, (RelativeLayout) findViewById(R.id.defGridLayout));

        MediaHelper.playAudio(mPlayerVoice1);
        disposeMediaPlayer();
    }

    /**
     * Registers a screen-destroy callback that runs disposeAll and then releases the main player,
     * so cleanup happens when the screen goes away rather than at construction.
     */
    private void disposeMediaPlayer() {
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();

                MediaHelper.releaseMainPlayer();
            }
        });
    }

    public int screenNo;
    public int startX, startY, endX, endY;
    public LinearLayout[] quadShapes;
    public ImageView[] touchShapes;
    public int diffX, diffY, upperDiffX, upperDiffY;
    public int pos;
    /**
     * Corner points of the outline drawn around a selected shape; declareParams replaces this with
     * the result of returnIntegerArr before any outline is built.
     */
    public Integer[][] shapeCoords = {{1, 1}, {1, 155}, {179, 155}, {179, 1}};
    public RelativeLayout canvasLayout, hintLayout;

    public TextView txtVwReset, txtVwShowAns;
    public ImageView infoIcon, backIcon;

    public RelativeLayout layoutShape1, layoutShape2, layoutShape3, layoutShape4;
    public RelativeLayout layoutCopy, layoutDelete;


    /**
     * Start position of each quad shape, indexed like quadShapes. It is replaced in declareParams,
     * and initShapes, insertShape and checkDefShape all read that replaced array.
     */
    public int[][] shapePos = {{96, 24}, {96, 240}, {360, 240}, {600, 240}};


    /**
     * Looks up every view, wires all listeners, and creates one hidden outline shape per shape
     * container. It must run before initShapes, which indexes these arrays.
     */
    private void declareParams() {
        canvasObj = CanvasResourceUtil.getInstance(ctx);
        mathUtilObj = MathsResourceUtil.getInstance();
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
        defShapeLayout = (RelativeLayout) findViewById(R.id.defShapeLayout);


        quadShapes = new LinearLayout[4];
        touchShapes = new ImageView[4];
        rotIcons = new ImageView[4];
        boundShapes = new DrawShape[4];

        shapeCoords = mathUtilObj.returnIntegerArr(shapeCoords);
        shapePos = mathUtilObj.returnIntArr(shapePos);

        quadShapes[0] = (LinearLayout) findViewById(R.id.shape1);
        quadShapes[1] = (LinearLayout) findViewById(R.id.shape2);
        quadShapes[2] = (LinearLayout) findViewById(R.id.shape3);
        quadShapes[3] = (LinearLayout) findViewById(R.id.shape4);


        layoutShape1 = (RelativeLayout) findViewById(R.id.layoutShape1);
        layoutShape2 = (RelativeLayout) findViewById(R.id.layoutShape2);
        layoutShape3 = (RelativeLayout) findViewById(R.id.layoutShape3);
        layoutShape4 = (RelativeLayout) findViewById(R.id.layoutShape4);

        extraArea = (RelativeLayout) findViewById(R.id.extraArea);
        // Screen 203 uses a different compare panel and home icon than other screens, and both are
        // picked by id here.
        compareLayout = (RelativeLayout) findViewById(screenNo == 203 ? R.id.compareLayout1 : R.id.compareLayout2);
        touchShapes[0] = (ImageView) findViewById(R.id.imageViewShape1);
        touchShapes[1] = (ImageView) findViewById(R.id.imageViewShape2);
        touchShapes[2] = (ImageView) findViewById(R.id.imageViewShape3);
        touchShapes[3] = (ImageView) findViewById(R.id.imageViewShape4);

        rotIcons[0] = (ImageView) findViewById(R.id.rotateIcon1);
        rotIcons[1] = (ImageView) findViewById(R.id.rotateIcon2);
        rotIcons[2] = (ImageView) findViewById(R.id.rotateIcon3);
        rotIcons[3] = (ImageView) findViewById(R.id.rotateIcon4);

        layoutCopy = (RelativeLayout) findViewById(R.id.copyToolLayout);
        layoutDelete = (RelativeLayout) findViewById(R.id.deleteToolLayout);
        txtVwReset = (TextView) findViewById(R.id.textViewReset);
        txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);
        infoIcon = (ImageView) findViewById(R.id.imageViewInfoIcon);
        backIcon = (ImageView) findViewById(screenNo == 203 ? R.id.imageViewHome1 : R.id.imageViewHome2);
        // These six views share one MyclickListener type, which dispatches on view id.
        clickListenerArray = new View[]{layoutCopy, layoutDelete, txtVwReset, txtVwShowAns, infoIcon, backIcon};


        boundShapes[0] = canvasObj.createAndReturnStrokeShape(ctx, layoutShape1, shapeCoords, Color.BLACK, 1);
        boundShapes[1] = canvasObj.createAndReturnStrokeShape(ctx, layoutShape2, shapeCoords, Color.BLACK, 1);
        boundShapes[2] = canvasObj.createAndReturnStrokeShape(ctx, layoutShape3, shapeCoords, Color.BLACK, 1);
        boundShapes[3] = canvasObj.createAndReturnStrokeShape(ctx, layoutShape4, shapeCoords, Color.BLACK, 1);


        canvasLayout.setOnTouchListener(new MyTouchListenerCanvas());
        hintLayout.setOnClickListener(new MyclickListener());

        for (int i = 0; i < clickListenerArray.length; i++) {
            clickListenerArray[i].setOnClickListener(new MyclickListener());
        }



        for (int i = 0; i < touchShapes.length; i++) {
            // Each shape image and rotate icon gets the same shape listener, which tells them
            // apart by id; rotate icons fall to its default branch.
            touchShapes[i].setOnTouchListener(new MyTouchListenerShape());
            rotIcons[i].setOnTouchListener(new MyTouchListenerShape());
        }
        // Touching extraArea marks a deselect, which the canvas listener acts on at ACTION_DOWN.
        extraArea.setOnTouchListener(new MyTouchListenerShape());


        btnPressColor = getResources().getColor(R.color.l03_btnpress_color);
        hlColor = getResources().getColor(R.color.l03_highlight_color);

        mathUtilObj.fillRoundRectStroked(txtVwReset, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
                MkWidgetUtil.getDpAsPerResolutionX(16));
        mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
                MkWidgetUtil.getDpAsPerResolutionX(16));

        int toolbarColor = ctx.getResources().getColor(R.color.l03_toolbar_color);
        layoutCopy.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));
        layoutDelete.setOnTouchListener(new MyTouchListenerClass(3, hlColor, toolbarColor));

        // The reset and show-answer buttons get a touch listener for pressed styling in addition
        // to their click listener.
        txtVwReset.setOnTouchListener(new ToolsTouchListener());
        txtVwShowAns.setOnTouchListener(new ToolsTouchListener());

        compareLayout.setOnTouchListener(new MyTouchListenerCompare());

        infoIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t1_11_17", "t1_11_16"));
        backIcon.setOnTouchListener(new MyTouchListenerClass(ctx, 8, "t2_09_04", "t2_09_03"));

        isScreenLaunch = true;

        // Set last, but read by the constructor only after declareParams returns.
        mPlayerVoice1 = "cbse_g08_s01_l03_t02_sc04a";

    }

    /**
     * Re-fetches the four touch images, sizes each to 174 scaled units inside a 194-unit
     * container, and sets the bitmaps of the sample shape views.
     */
    private void initScreen() {
        int touchIds[] = {R.id.imageViewShape1, R.id.imageViewShape2, R.id.imageViewShape3, R.id.imageViewShape4};
        RelativeLayout tempShapesLayout[] = {layoutShape1, layoutShape2, layoutShape3, layoutShape4};

        for (int i = 0; i < 4; i++) {
            touchShapes[i] = (ImageView) findViewById(touchIds[i]);
            touchShapes[i].setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(174),
                    MkWidgetUtil.getDpAsPerResolutionX(174)));
            touchShapes[i].setImageBitmap(MediaHelper.loadImage("t2_05_01"));
            tempShapesLayout[i].setLayoutParams(new LinearLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(194),
                    MkWidgetUtil.getDpAsPerResolutionX(194)));
        }
        ((ImageView) findViewById(R.id.imageViewDefShape)).setImageBitmap(MediaHelper.loadImage("t2_05_06"));
        ((ImageView) findViewById(R.id.imageViewDefShapeImg)).setImageBitmap(MediaHelper.loadImage("t2_05_01"));
    }

    /**
     * Restores the start state: it clears the selection, hides copies 1 to 3, and puts every shape
     * back at its shapePos entry with zero rotation. Shape 0 is never hidden here.
     */
    private void initShapes() {
        resetShapes();

        for (int i = 0; i < quadShapes.length; i++) {
            if (i > 0) {
                quadShapes[i].setVisibility(View.INVISIBLE);
            }
            quadShapes[i].setRotation(0);
            quadShapes[i].setX(shapePos[i][0]);
            quadShapes[i].setY(shapePos[i][1]);
        }
    }

    private void insertShape() {
        int i = 1;
        // Stops at the first copy from index 1 that is not visible. For example, with copies 1 and
        // 2 shown, i ends at 3.
        for (i = 1; i < quadShapes.length && quadShapes[i].getVisibility() == View.VISIBLE; i++) ;
        // all copies are already shown
        if (i >= quadShapes.length) {
            return;
        }
        // The revealed copy always appears at its own start position, not where it was before it
        // was deleted.
        quadShapes[i].setVisibility(View.VISIBLE);
        quadShapes[i].setX(shapePos[i][0]);
        quadShapes[i].setY(shapePos[i][1]);

    }


    /**
     * Hides every outline and rotate icon and clears modView, so canvas moves change nothing until
     * another shape is touched.
     */
    private void resetShapes() {
        for (int i = 0; i < boundShapes.length; i++) {
            boundShapes[i].setVisibility(View.INVISIBLE);
            rotIcons[i].setVisibility(View.INVISIBLE);
        }
        modView = null;
    }

    public RelativeLayout compareLayout;

    /**
     * Returns true only when every shape sits exactly at its start position with zero rotation and
     * every copy is invisible. For example, copy 2 visible at its start spot gives false, and so
     * does shape 0 moved by one pixel.
     */
    private boolean checkDefShape() {
        for (int i = 0; i < quadShapes.length; i++) {
            if (quadShapes[i].getX() == shapePos[i][0] && quadShapes[i].getY() == shapePos[i][1] && quadShapes[i].getRotation() == 0) {
                if (i > 0 && quadShapes[i].getVisibility() != View.INVISIBLE) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public class MyclickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.hintLayout:
                    // Hides both the sample shape and the hint; the info icon case runs the same
                    // two calls with the last two numeric arguments swapped.
                    AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 1, 0,200);
                    AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 1, 0,200);
                    hintLayout.setEnabled(false);
                    isScreenLaunch = false;
                    break;
                case R.id.copyToolLayout:
                    insertShape();
                    break;

                case R.id.deleteToolLayout:
                    // Index 0 is excluded, so the base shape can never be removed. The rotation is
                    // cleared so a re-added copy starts upright.
                    if (pos > 0) {
                        quadShapes[pos].setVisibility(View.INVISIBLE);
                        quadShapes[pos].setRotation(0);
                    }
                    break;

                case R.id.textViewReset:
                    // The confirmation dialog only appears when the layout differs from the start
                    // state; otherwise the tap does nothing.
                    if (!checkDefShape()) {
                        dispDialogBox();
                    }
                    break;

                case R.id.textViewShowAns:
                    // The button stays disabled while the compare panel is shown; the home icons
                    // re-enable it with the reverse animation.
                    txtVwShowAns.setEnabled(false);
                    AnimResourceUtil.scaleFadeView(compareLayout, 960 - (int) compareLayout.getX(), -(int) compareLayout.getY(), 0, 1, 300);
                    break;

                case R.id.imageViewHome1:
                case R.id.imageViewHome2:
                    txtVwShowAns.setEnabled(true);
                    AnimResourceUtil.scaleFadeView(compareLayout, 960 - (int) compareLayout.getX(), -(int) compareLayout.getY(), 1, 0, 300);
                    break;

                case R.id.imageViewInfoIcon:
                    AnimResourceUtil.scaleFadeView(hintLayout, 41, hintLayout.getHeight() - 41, 0, 1,200);
                    AnimResourceUtil.scaleFadeView(defShapeLayout, 41, hintLayout.getHeight() - 41, 0, 1,200);
                    hintLayout.setEnabled(true);

            }
        }
    }

    /**
     * Asks before resetting. The positive button runs initShapes and the negative button leaves
     * everything as it is.
     */
    public void dispDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setIcon(new BitmapDrawable(getResources(), MediaHelper.loadImage("t1_15_23")));
        CommonHelper.setAlertTitle(ctx, R.string.alert_title, builder);
        ViewHelper.setAlertMessage(ctx, R.string.alert_message, builder);

        builder.setPositiveButton(ctx.getResources().getString(R.string.alert_txtpositive),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initShapes();
                    }
                });

        builder.setNegativeButton(
                ctx.getResources().getString(R.string.alert_txtnegative),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }

    /**
     * Drives dragging and rotation of modView, using state the shape listener set for the same
     * gesture.
     */
    public class MyTouchListenerCanvas implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    // A touch that began on extraArea deselects the current shape before anything
                    // else happens.
                    if (isExtraArea) {
                        resetShapes();
                    }
                    if (isRotate) {
                        // The rotation center is the middle of the selected shape, fixed at
                        // ACTION_DOWN for the whole gesture.
                        centerX = (int) (modView.getX() + modView.getWidth() / 2);
                        centerY = (int) (modView.getY() + modView.getHeight() / 2);
                    }
                    if (modView != null) {
                        // bring the selected shape to the front, keeping extraArea on top
                        canvasLayout.removeView(modView);
                        canvasLayout.removeView(extraArea);
                        canvasLayout.addView(modView);
                        canvasLayout.addView(extraArea);
                        // diffX and diffY are the offsets from the touch to the shape's left and
                        // top edges; upperDiffX and upperDiffY are the offsets to its right and
                        // bottom edges. For example, with a shape at x 100 and width 200 and a
                        // touch at 150, diffX is 50 and upperDiffX is 150.
                        diffX = (int) (startX - modView.getX());
                        diffY = (int) (startY - modView.getY());
                        upperDiffX = (int) (modView.getX() + modView.getWidth() - startX);
                        upperDiffY = (int) (modView.getY() + modView.getHeight() - startY);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Rotate mode lasts one gesture; the next shape touch selects normally.
                    isRotate = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    endX = (int) event.getX();
                    endY = (int) event.getY();
                    // snap to steps of 5
                    endX = endX - endX % 5;
                    // Truncation by remainder: 123 becomes 120, and -7 becomes -5.
                    endY = endY - endY % 5;
                    if (modView != null) {
                        if (isRotate) {
                            // The angle runs from the center to the finger. The 90-degree offset
                            // makes a finger straight above the center give rotation 0, because
                            // atan2 gives -90 there. Negative angles are truncated toward zero, so
                            // -93 becomes -90.
                            int degree = (int) Math.toDegrees(Math.atan2(endY - centerY, endX - centerX));
                            degree = degree - degree % 5;
                            modView.setRotation(degree + 90);
                        } else {
                            // Clamps endX and endY before positioning, so a clamped value may no
                            // longer be a multiple of 5.
                            restrictMovement();
                            modView.setX(endX - diffX);
                            modView.setY(endY - diffY);
                        }
                    }
                    break;
            }


            return true;
        }

    }

    /**
     * Runs on the touched child before the canvas listener sees the event, and records which shape
     * or control was hit in pos, isRotate and isExtraArea.
     */
    public class MyTouchListenerShape implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.imageViewShape1:
                    pos = 0;
                    break;

                case R.id.imageViewShape2:
                    pos = 1;
                    break;

                case R.id.imageViewShape3:
                    pos = 2;
                    break;

                case R.id.imageViewShape4:
                    pos = 3;
                    break;

                case R.id.extraArea:
                    isExtraArea = true;
                    pos = -1;
                    break;

                default:
                    // Rotate icons land here. pos keeps the value from the last shape touch, so
                    // the shape that is already selected is the one rotated.
                    isRotate = true;
                    isExtraArea = false;
            }

            // Selection happens only on a shape image touch outside rotate mode. It clears the
            // previous outline and icon, then shows the ones for pos.
            if (pos != -1 && !isRotate) {
                isExtraArea = false;
                resetShapes();
                modView = quadShapes[pos];
                rotIcons[pos].setVisibility(View.VISIBLE);
                boundShapes[pos].setVisibility(View.VISIBLE);
            }

            // Returns false so the event is not consumed here and can go on to other handlers.
            return false;
        }
    }

    /**
     * Draws a thicker border (2 scaled units) while a tool button is held and restores the 1-unit
     * border on release.
     */
    public class ToolsTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(2),
                        MkWidgetUtil.getDpAsPerResolutionX(16));
            else if (event.getAction() == MotionEvent.ACTION_UP)
                mathUtilObj.fillRoundRectStroked(v, 0, hlColor, MkWidgetUtil.getDpAsPerResolutionX(1),
                        MkWidgetUtil.getDpAsPerResolutionX(16));
            else
                return false;

            // Returns false in every branch, so the view's own click handling still fires
            // MyclickListener.
            return false;
        }
    }

    /**
     * Drags the compare panel. It reuses startX, startY, endX and endY, which are shared with the
     * canvas listener.
     */
    public class MyTouchListenerCompare implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    endX = (int) event.getX();
                    endY = (int) event.getY();
                    // startX is not updated during a move, so each move shifts the panel by the
                    // finger's offset from the down point in panel coordinates.
                    restrictCompareLayoutPos();

                    break;
            }

            return true;
        }
    }

    /**
     * Adds the finger offset to the panel position and then clamps it: x to the range from scaled
     * -350 to 800, and y to the range from scaled -250 to 420. For example, with x at 100, startX
     * 40 and endX 70, x becomes 130 before clamping.
     */
    private void restrictCompareLayoutPos() {
        float x = compareLayout.getX() - startX + endX;
        float y = compareLayout.getY() - startY + endY;

        if (x < MkWidgetUtil.getDpAsPerResolutionX(-350))
            x = MkWidgetUtil.getDpAsPerResolutionX(-350);
        else if (x > MkWidgetUtil.getDpAsPerResolutionX(800))
            x = MkWidgetUtil.getDpAsPerResolutionX(800);

        if (y < MkWidgetUtil.getDpAsPerResolutionX(-250))
            y = MkWidgetUtil.getDpAsPerResolutionX(-250);
        else if (y > MkWidgetUtil.getDpAsPerResolutionX(420))
            y = MkWidgetUtil.getDpAsPerResolutionX(420);

        compareLayout.setX(x);
        compareLayout.setY(y);
    }

    /**
     * Keeps the dragged shape's bounding box inside the canvas area: left edge at least 96, top at
     * least 0, right edge at most scaled 912 and bottom at most scaled 576. For example, with
     * diffX 50 and endX 120 the left edge would be 70, so endX becomes 146 and the left edge lands
     * at 96.
     */
    private void restrictMovement() {
        if (endX - diffX < 96)
            endX = 96 + diffX;
        else if (endX + upperDiffX > MkWidgetUtil.getDpAsPerResolutionX(912))
            endX = MkWidgetUtil.getDpAsPerResolutionX(912) - upperDiffX;

        if (endY - diffY < 0)
            endY = diffY;
        else if (endY + upperDiffY > MkWidgetUtil.getDpAsPerResolutionX(576))
            endY = MkWidgetUtil.getDpAsPerResolutionX(576) - upperDiffY;

    }




}
