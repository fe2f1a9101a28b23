/*
 * Builds a screen about water. It inflates a layout, puts subscripted HTML text in the header and
 * compound labels, runs timed Animations calls on the layout's parts, and draws two small filled
 * circles as child views. Clicking the popup icon opens a periodicTable view with its close
 * button, and clicking close hides both. A destroy listener is registered with MediaHelper before
 * the screen's audio is started.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc10;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewT2Screen3a1 extends MSView implements View.OnClickListener {
    public Context ctx;
    public LayoutInflater mInflater;
    private RelativeLayout rootContainer;
    public ImageView popupIcon, popupClose;

    public Atom_Molecule_CustomViewT2Screen3a1(Context ctx) {
        super(ctx);
        this.ctx = ctx;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root leaves the layout root's own layout_ attributes unapplied,
        // and addView then gives it the default parameters.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l03_t02_sc03a1, null);
        addView(rootContainer);
        ((TextView) findViewById(R.id.headerTxt)).setText(Html.fromHtml("Water (H<sub>2</sub>O)"));
        ((TextView) findViewById(R.id.compoundName)).setText(Html.fromHtml("H<sub><font size=.1>2</font></sub>O"));

        popupIcon = (ImageView) findViewById(R.id.popupIcon);
        popupClose = (ImageView) findViewById(R.id.popupClose);
        popupIcon.setOnClickListener(this);
        popupClose.setOnClickListener(this);

        // The last argument of these calls rises from 300 for the first element up to 4500 for
        // contentTxt4, following the listed order.
        Animations.fadeView(findViewById(R.id.mainLay), 0, 1, 200, 300);
        Animations.transFadeView(findViewById(R.id.headerTxt), 0, 1f, 0, MkWidgetUtil.getDpAsPerResolutionX(-20), 0, 0, 300, 500, true);
        Animations.fadeView(findViewById(R.id.row1), 0, 1, 300, 1000);
        Animations.transFadeView(findViewById(R.id.row2), 0, 1f, MkWidgetUtil.getDpAsPerResolutionX(-50), 0, 0, 0, 300, 1500, true);
        Animations.transFadeView(findViewById(R.id.row3), 0, 1f, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 300, 2000, true);
        Animations.fadeView(findViewById(R.id.contentTxt1), 0, 1, 300, 3000);
        Animations.fadeView(findViewById(R.id.contentTxt2), 0, 1, 300, 3500);
        Animations.fadeView(findViewById(R.id.contentTxt3), 0, 1, 300, 4000);
        Animations.fadeView(findViewById(R.id.contentTxt4), 0, 1, 300, 4500);

        // Both circles share y 510 and sit 50 units apart on x (455 and 505), with radius 10,
        // alpha 255 and FILL style. These are raw units that DrawComponents scales when drawing.
        int[] point = new int[]{455, 510};
        createCircle(this.ctx, ((RelativeLayout) findViewById(R.id.mainLay)), Color.parseColor("#006064"), point, 10, 255, 2, true);
        point = new int[]{505, 510};
        createCircle(this.ctx, ((RelativeLayout) findViewById(R.id.mainLay)), Color.parseColor("#828282"), point, 10, 255, 2, true);

        // Registered before playAudio, so that on destroy the view is disposed first and the main
        // player is released after it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.playAudio("cbse_g09_s02_l03_sct2_3a");
        MediaHelper.triggerRedraw();
    }

    /**
     * The circle view is added without layout params and draws from its own top-left corner. The
     * constructor ignores the returned view.
     */
    public DrawComponents createCircle(Context ctx, RelativeLayout container, int color, int[] point, int size, int opacity, int strokeWidth, boolean isFilled) {
        DrawComponents circle = new DrawComponents(ctx, color, point, size, opacity, strokeWidth, isFilled, "circle");
        container.addView(circle);
        return circle;
    }

    @Override
    public void onClick(View view) {
        // Starts as INVISIBLE so the close branch only runs its animation. The popupIcon branch
        // switches it to VISIBLE, and any other id returns before visibility changes.
        int visibility = View.INVISIBLE;
        if (view.getId() == R.id.popupIcon) {
            Animations.scaleFade(findViewById(R.id.periodicTable), 0, 1, 0, 1, 1, 1, 0, 1, 200, 0);
            visibility = View.VISIBLE;
        } else if (view.getId() == R.id.popupClose) {
            Animations.scaleFade(findViewById(R.id.periodicTable), 1, 0, 1, 0, 1, 1, 1, 0, 200, 0);
        } else {
            return;
        }

        // Sharing one value means the close button is shown only while the table is open.
        findViewById(R.id.periodicTable).setVisibility(visibility);
        findViewById(R.id.popupClose).setVisibility(visibility);
    }

    public class DrawComponents extends View {
        public Paint circlePaint;
        public int[] arcStartPt;
        public int radius;
        public String type;

        public DrawComponents(Context ctx, int color, int[] arcStartPoint, int radius, int opacity, int strokeWidth, boolean isFilled, String type) {
            super(ctx);
            circlePaint = new Paint();
            circlePaint.setColor(color);
            circlePaint.setAntiAlias(true);
            this.type = type;
            this.arcStartPt = arcStartPoint;
            this.radius = radius;
            // Filled paint takes opacity as its alpha. Outlined paint instead takes strokeWidth
            // scaled by getDpAsPerResolutionX and keeps the colour's own alpha.
            if (isFilled) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setAlpha(opacity);
            } else {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWidth));
            }
            this.arcStartPt = arcStartPoint;
            this.radius = radius;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Only the "circle" type draws, and any other type leaves the view blank. arcStartPt
            // is used as the centre, and x, y and radius all pass through the X scaling, so {455,
            // 510} with radius 10 draws at getDpAsPerResolutionX(455), getDpAsPerResolutionX(510)
            // with radius getDpAsPerResolutionX(10).
            if (type.equals("circle")) {
                canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]), MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
            }
        }
    }
}
