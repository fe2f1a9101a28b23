/*
 * Builds a lesson screen about reverberation and echoes. The constructor inflates a layout, fills
 * its text view, starts narration and registers cleanup for when the screen is destroyed.
 * createCircle and the inner DrawComponents view add circles, scaled for the screen resolution, to
 * a given RelativeLayout. playAudio plays a named clip and releases that player when the clip
 * ends.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l12.t03.sc07;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

    public Context ctx;
    public LayoutInflater mInflater;

    private RelativeLayout rootContainer;
    public TextView txtVw3;

    public CustomView(Context context) {
        super(context);

        ctx = context;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent, so it only joins this view through the addView
        // call that follows.
        rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g09_s02_l12_t02_sc01a2, null);
        addView(rootContainer);

        // This lookup searches this view's own hierarchy, so it finds the text view only because
        // rootContainer was added just above; called earlier it would return null.
        txtVw3 = (TextView) findViewById(R.id.txtVw3);
        String str3 = "If distance < 17.2 metres, reflected sounds will reach us in less than 0.1 seconds. Our brain then interprets them as\n" +
                "long continuous sounds called REVERBERATION. Reverberation is the repeated reflection of sound waves which results in\n" +
                "persistence of sound.\n" +
                "If distance > 17.2 metres, reflected sounds will reach in more 0.1 seconds, thus our brain interprets them as separate\n" +
                "sounds called ECHOES. Echo is the same sound heard some time after the original sound, after it reflects from an object or surface.";
        txtVw3.setText(str3);

        MediaHelper.playAudio("cbse_g09_s02_l12_t2_2");

        // On teardown, disposeAll runs before the shared main player is released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                CustomView.this.disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();

    }

    /**
     * The circle is attached to rl before it is returned, so the caller receives a view that is
     * already on screen.
     */
    public DrawComponents createCircle(Context ctx, RelativeLayout rl, int color, int[] startpoint, int rad, int opacity,int strokeWidth, boolean isFill){
        final DrawComponents dC =new DrawComponents(ctx,color,startpoint,rad,opacity,strokeWidth,isFill,"circle");

        rl.addView(dC);
        return dC;

    }

    /**
     * Draws a single shape chosen by the type string; only "circle" is drawn, and any other type
     * leaves the view blank.
     */
    public class DrawComponents extends View{
        public Paint circlePaint ;
        public int[] arcStartPt;
        public int radius;
        public String type;

        public DrawComponents(Context context, int color, int[] startPoint, int rad, int opacity, int strokeWidth,boolean isFill, String type) {
            super(context);
            circlePaint = new Paint();
            circlePaint.setColor(color);
            circlePaint.setAntiAlias(true);
            this.type = type;
            this.arcStartPt = startPoint;
            this.radius = rad;

            // Opacity applies only to filled circles; an outlined circle keeps the alpha of color
            // and gets a stroke width scaled for the screen instead.
            if(isFill)
            {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setAlpha(opacity);
            }
            else
            {
                circlePaint.setStyle(Paint.Style.STROKE);

                circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWidth));
            }

            this.arcStartPt = startPoint;
            this.radius = rad;
        }

        @Override
        public void onDraw(Canvas canvas) {

            super.onDraw(canvas);

            // arcStartPt needs at least two entries, the centre's x and y; both of them and the
            // radius go through the same X-axis conversion before drawing.
            if(type.equals("circle"))
            {
                canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]), MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);
            }
        }
    }

    /**
     * The completion listener releases the MediaPlayer it receives, so that player cannot be
     * reused once the clip ends.
     */
    public void playAudio(int continueBtn2,String ostSound )
    {

        MediaHelper.playMusic(ostSound, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }

        });
    }

}
