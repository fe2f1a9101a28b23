/*
 * Builds an interactive screen whose constructor inflates the layout, starts narration and stages
 * the main panel, five arrows and five boxes over eight seconds. Decorative circles are added as
 * custom child views that scale their design coordinates when drawn. Clicks on each box's first
 * child are enabled only after the last box has appeared, and onClick sends a per-box value to
 * MediaHelper.updateLeftValue.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc02;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Atom_Molecule_CustomViewScreen3 extends MSView implements View.OnClickListener {

    private RelativeLayout rootContainer;

    public MediaPlayer mp;

    /**
     * Index i is box i in boxLay, and it selects that box's timing and the value onClick sends.
     */
    public int boxId[]= {R.id.box1, R.id.box2, R.id.box3, R.id.box4, R.id.box5};
    private RelativeLayout boxLay[];

    public ImageView arrow1, arrow2, arrow3, arrow4, arrow5;

    public Context ctx;

    public Atom_Molecule_CustomViewScreen3(Context context) {
        super(context);

        ctx= context;

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer = (RelativeLayout)inflater.inflate(R.layout.cbse_g09_s02_l03_t05_sc03, null);
        addView(rootContainer);

        MediaHelper.playAudio("cbse_g09_s02_l03_5_3_11");

        boxLay= new RelativeLayout[boxId.length];
        for(int i=0; i<boxId.length; i++){
            boxLay[i]= (RelativeLayout)findViewById(boxId[i]);
            // Only each box's first child is styled and made clickable, and onClick compares
            // against that same child.
            boxLay[i].getChildAt(0).setBackground(MediaHelper.createColoredRoundButtonDrawable("#00acc1", "#006064", 0));
        }

        // Boxes become clickable only after the intro animations have finished
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // 8000 ms is when the fade of boxLay[4] ends (start 7500 plus 500), so no box
                // takes clicks before all are shown.
                for(int i=0; i<boxId.length; i++){
                    boxLay[i].getChildAt(0).setOnClickListener(Atom_Molecule_CustomViewScreen3.this);
                }

            }
        }, 8000);

        arrow1= (ImageView)rootContainer.findViewById(R.id.arrow1);
        arrow1.setImageBitmap(MediaHelper.loadImage("t5_3a16"));

        arrow2= (ImageView)rootContainer.findViewById(R.id.arrow2);
        arrow2.setImageBitmap(MediaHelper.loadImage("t5_3a16"));

        arrow3= (ImageView)rootContainer.findViewById(R.id.arrow3);
        arrow3.setImageBitmap(MediaHelper.loadImage("t5_3a16"));

        arrow4= (ImageView)rootContainer.findViewById(R.id.arrow4);
        arrow4.setImageBitmap(MediaHelper.loadImage("t5_3a16"));

        arrow5= (ImageView)rootContainer.findViewById(R.id.arrow5);
        arrow5.setImageBitmap(MediaHelper.loadImage("t5_3a16"));

        // The panel fades in at 500 ms. Each arrow slides over 300 ms at 1000, 2500, 4000, 5500
        // and 7000 ms, and its box fades in 500 ms after the arrow starts.
        Animations.fadeView(findViewById(R.id.mainLay), 0, 1, 300, 500);
        // Starting offsets of (40, 40) slide arrow1 left and up to (0, 0); fillAfter holds that
        // end position and full alpha.
        Animations.transFadeView(findViewById(R.id.arrow1), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(40), MkWidgetUtil.getDpAsPerResolutionX(40), 0, 0, 300, 1000, true);
        Animations.fadeView(boxLay[0], 0, 1, 500, 1500);

        Animations.transFadeView(findViewById(R.id.arrow2), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-40), MkWidgetUtil.getDpAsPerResolutionX(40), 0, 0, 300, 2500, true);
        Animations.fadeView(boxLay[1], 0, 1, 500, 3000);

        Animations.transFadeView(findViewById(R.id.arrow3), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 0, 300, 4000, true);
        Animations.fadeView(boxLay[2], 0, 1, 500, 4500);

        Animations.transFadeView(findViewById(R.id.arrow4), 0, 1, 0, MkWidgetUtil.getDpAsPerResolutionX(-40), 0, 0, 300, 5500, true);
        Animations.fadeView(boxLay[3], 0, 1, 500, 6000);

        Animations.transFadeView(findViewById(R.id.arrow5), 0, 1, MkWidgetUtil.getDpAsPerResolutionX(40), 0, 0, 0, 300, 7000, true);
        Animations.fadeView(boxLay[4], 0, 1, 500, 7500);

        // Children draw in the order they are added, so each filled disc is added before its white
        // outline, which then draws on top of it.
        createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.WHITE,
                new int[]{480, 250}, 40, 255, 2, false);

        createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.parseColor("#1d1d1d"),
                new int[]{480, 250}, 10, 255, 2, true);
        createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.WHITE,
                new int[]{480, 250}, 10, 255, 2, false);

        createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.parseColor("#90a4ae"),
                new int[]{505, 220}, 5, 255, 2, true);
        createCircle(ctx, (RelativeLayout)findViewById(R.id.mainLay), Color.WHITE,
                new int[]{505, 220}, 5, 255, 2, false);

        MediaHelper.triggerRedraw();
    }

    /**
     * Attaches the circle to rLay and returns it; the calls in the constructor ignore the return
     * value.
     */
    public DrawCircle createCircle(Context ctx, RelativeLayout rLay, int color, int[] startPt, int rad, int alpha, int strkWdth, boolean fill){
        DrawCircle circle= new DrawCircle(ctx, color, startPt, rad, alpha, strkWdth, fill);
        rLay.addView(circle);
        return circle;
    }

    public class DrawCircle extends View {

        public Paint circlePaint;
        public int arcStartPt[];
        public int radius;

        public DrawCircle(Context context, int color, int startPt[], int rad, int alpha, int strkWdth, boolean fill) {
            super(context);

            circlePaint = new Paint();
            circlePaint.setColor(color);
            circlePaint.setAntiAlias(true);

            // Alpha is applied only to filled circles; outlines keep the colour's own alpha and
            // get a stroke width converted from design units.
            if (fill) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setAlpha(alpha);
            } else {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strkWdth));
            }

            // Stores the caller's array itself, not a copy.
            arcStartPt = startPt;
            radius = rad;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Centre and radius are converted on every draw with the X-axis factor; for example,
            // the outer ring is centred at design point (480, 250) with radius 40.
            canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]),
                    MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]),
                    MkWidgetUtil.getDpAsPerResolutionX(radius),
                    circlePaint);

        }

    }


    @Override
    public void onClick(View v) {
        // Boxes 1 to 5 send 1, 2, 4, 6 and 7, and a view matching no box sends nothing.
        if(v== boxLay[0].getChildAt(0)){
            MediaHelper.updateLeftValue(1);
        }

        else if(v== boxLay[1].getChildAt(0)){
            MediaHelper.updateLeftValue(2);
        }

        else if(v== boxLay[2].getChildAt(0)){
            MediaHelper.updateLeftValue(4);
        }

        else if(v== boxLay[3].getChildAt(0)){
            MediaHelper.updateLeftValue(6);
        }

        if(v== boxLay[4].getChildAt(0)){
            MediaHelper.updateLeftValue(7);
        }
    }


}
