/*
 * Runs an interactive surface-area screen for a cuboid whose length, breadth and height each step
 * between 1 and 6. The constructor inflates the layout, and loadContainer wires the views and
 * shows the 1×1×1 starting state. It then plays narration after a delay; while the narration
 * plays, a clickable overlay sits over the screen. Each plus or minus click reads the current
 * value back from its text view, changes it, and refreshes both button states for that dimension.
 * calculateSurfaceArea then redraws the cuboid and the formula text for the selected tab. The
 * three dimensions and selSA are the state shared between the click handler and the redraw.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l11.t02.sc07;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Handles clicks for every tab and click button itself, so onClick must tell them apart by view
 * id.
 */
public class CustomView extends MSView implements View.OnClickListener {
    private RelativeLayout containerView;
    private RelativeLayout bluebacklayout;

    private TextView toptextView;

    /**
     * Each dimension has two plus and two minus buttons: the plain one only shows state through
     * its background, and the "click" one receives the clicks and is enabled or disabled.
     */
    private Button lplusBtn;
    private Button lminusBtn;
    private Button lplusclickbtn;
    private Button lminusclickbtn;
    private Button bplusBtn;
    private Button bminusBtn;
    private Button bplusclickbtn;
    private Button bminusclickbtn;
    private Button hplusBtn;
    private Button hminusBtn;
    private Button hplusclickbtn;
    private Button hminusclickbtn;

    private TextView TSAtab;
    private TextView LSAtab;

    private TextView areaformulatxtview;
    private TextView areaCaltxtview;
    private TextView tsaareaAnstxtview;
    private TextView lsaareaAnstxtview;

    private RelativeLayout lengthlayout;
    private RelativeLayout breadthlayout;
    private RelativeLayout heightlayout;

    private TextView ledittext;
    private TextView bedittext;
    private TextView hedittext;

    /**
     * The bright plus image marks an enabled plus button; the dull one is shown once the dimension
     * reaches 6.
     */
    public BitmapDrawable plusBitmap, plusBitmapDull;

    private RelativeLayout canvaslayout;

    /**
     * All three dimensions start at 1, which is why loadContainer disables every minus button at
     * startup; the click handlers keep each one within 1 to 6.
     */
    private int length = 1, breadth = 1, height = 1;

    /**
     * Selects the formula shown: 1 means total surface area, 2 means lateral surface area;
     * calculateSurfaceArea treats any value other than 1 as lateral.
     */
    public int selSA = 1;

    /**
     * These resolution-scaled values are passed unchanged to every cuboid drawing, so a new
     * drawing lines up with the one it replaces.
     */
    public int pixelPerunit = MkWidgetUtil
            .getDpAsPerResolutionX(34);
    public int initX = MkWidgetUtil.getDpAsPerResolutionX(240);
    public int initY = MkWidgetUtil
            .getDpAsPerResolutionX(246);
    public Context context;
    /**
     * Covers the screen and absorbs touches until the opening narration finishes.
     */
    private RelativeLayout upperlayout;

    /**
     * Routes each click by view id; any branch that ends in break goes on to recalculate and
     * redraw.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // Tab clicks only switch selSA and swap the highlight colours between the two tabs;
            // the redraw after the switch picks the matching formula.
            case R.id.LSAtab:
                selSA = 2;
                TSAtab.setBackgroundColor(Color.parseColor("#e0e0e0"));
                TSAtab.setTextColor(Color.parseColor("#383838"));
                LSAtab.setBackgroundColor(Color.parseColor("#42A5F5"));
                LSAtab.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.TSAtab:
                selSA = 1;
                TSAtab.setBackgroundColor(Color.parseColor("#42A5F5"));
                TSAtab.setTextColor(Color.parseColor("#FFFFFF"));
                LSAtab.setBackgroundColor(Color.parseColor("#e0e0e0"));
                LSAtab.setTextColor(Color.parseColor("#383838"));
                break;

            // The dimension is read back from its text view rather than taken from the field, so
            // the text view is the source of truth; text that is not a number makes parseInt
            // throw.
            case R.id.lplusclickbtn:
                String slplus = ledittext.getText().toString();
                // With empty text nothing changes, but the break still leads to a redraw with the
                // old values.
                if (slplus.length() > 0) {
                    length = Integer.parseInt(slplus);
                    // Caps the value at 6: a click at 6 leaves it at 6. For example, 5 becomes 6
                    // and the checks below then dull the plus button.
                    if (length < 6) {
                        length++;
                        CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), length, ledittext);
                    }

                    // Both buttons are refreshed after every change, so a step away from either
                    // end re-enables the button that was disabled there.
                    if (length >= 6) {
                        lplusBtn.setBackground(plusBitmapDull);
                        lplusclickbtn.setEnabled(false);
                    } else {
                        lplusBtn.setBackground(plusBitmap);
                        lplusclickbtn.setEnabled(true);
                    }
                    // The minus button uses an opaque white fill when enabled and a translucent
                    // white fill when the value is at 1.
                    if (length > 1) {
                        drawRect(lminusBtn, "#FFFFFF", 0);
                        lminusclickbtn.setEnabled(true);
                    } else {
                        drawRect(lminusBtn, "#25FFFFFF", 0);
                        lminusclickbtn.setEnabled(false);
                    }
                }
                break;
            // Mirrors the plus case: stops at 1, so a click at 1 leaves the value unchanged. For
            // example, 2 becomes 1 and the minus button is then disabled.
            case R.id.lminusclickbtn:
                String slminus = ledittext.getText().toString();
                if (slminus.length() > 0) {
                    length = Integer.parseInt(slminus);
                    if (length > 1) {
                        length--;
                        CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), length, ledittext);
                    }
                    if (length <= 1) {
                        drawRect(lminusBtn, "#25FFFFFF", 0);
                        lminusclickbtn.setEnabled(false);
                    } else {
                        drawRect(lminusBtn, "#FFFFFF", 0);
                        lminusclickbtn.setEnabled(true);
                    }
                    if (length < 6) {
                        lplusBtn.setBackground(plusBitmap);
                        lplusclickbtn.setEnabled(true);
                    } else {
                        lplusBtn.setBackground(plusBitmapDull);
                        lplusclickbtn.setEnabled(false);
                    }
                }
                break;

            // Breadth follows the same 1-to-6 rules and button refresh as length.
            case R.id.bplusclickbtn:
                String sbplus = bedittext.getText().toString();
                if (sbplus.length() > 0) {
                    breadth = Integer.parseInt(sbplus);
                    if (breadth < 6) {
                        breadth++;
                        CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), breadth, bedittext);
                    }

                    if (breadth >= 6) {
                        bplusBtn.setBackground(plusBitmapDull);
                        bplusclickbtn.setEnabled(false);
                    } else {
                        bplusBtn.setBackground(plusBitmap);
                        bplusclickbtn.setEnabled(true);
                    }
                    if (breadth > 1) {
                        drawRect(bminusBtn, "#FFFFFF", 0);
                        bminusclickbtn.setEnabled(true);
                    } else {
                        drawRect(bminusBtn, "#25FFFFFF", 0);
                        bminusclickbtn.setEnabled(false);
                    }

                }
                break;
            case R.id.bminusclickbtn:
                String sbminus = bedittext.getText().toString();
                if (sbminus.length() > 0) {
                    breadth = Integer.parseInt(sbminus);
                    if (breadth > 1) {
                        breadth--;
                        CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), breadth, bedittext);
                    }
                    if (breadth <= 1) {
                        drawRect(bminusBtn, "#25FFFFFF", 0);
                        bminusclickbtn.setEnabled(false);
                    } else {
                        drawRect(bminusBtn, "#FFFFFF", 0);
                        bminusclickbtn.setEnabled(true);
                    }
                    if (breadth < 6) {
                        bplusBtn.setBackground(plusBitmap);
                        bplusclickbtn.setEnabled(true);
                    } else {
                        bplusBtn.setBackground(plusBitmapDull);
                        bplusclickbtn.setEnabled(false);
                    }
                }
                break;

            // Height follows the same 1-to-6 rules and button refresh as length.
            case R.id.hplusclickbtn:
                String shplus = hedittext.getText().toString();
                if (shplus.length() > 0) {
                    height = Integer.parseInt(shplus);
                    if (height < 6) {
                        height++;
                        CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), height, hedittext);
                    }

                    if (height >= 6) {
                        hplusBtn.setBackground(plusBitmapDull);
                        hplusclickbtn.setEnabled(false);
                    } else {
                        hplusBtn.setBackground(plusBitmap);
                        hplusclickbtn.setEnabled(true);
                    }
                    if (height > 1) {
                        drawRect(hminusBtn, "#FFFFFF", 0);
                        hminusclickbtn.setEnabled(true);
                    } else {
                        drawRect(hminusBtn, "#25FFFFFF", 0);
                        hminusclickbtn.setEnabled(false);
                    }

                }
                break;
            case R.id.hminusclickbtn:
                String shminus = hedittext.getText().toString();
                if (shminus.length() > 0) {
                    height = Integer.parseInt(shminus);
                    if (height > 1) {
                        height--;
                        CommonHelper.showTextWithNumber(ViewHelper.newBuilder(""), height, hedittext);
                    }
                    if (height <= 1) {
                        drawRect(hminusBtn, "#25FFFFFF", 0);
                        hminusclickbtn.setEnabled(false);
                    } else {
                        drawRect(hminusBtn, "#FFFFFF", 0);
                        hminusclickbtn.setEnabled(true);
                    }
                    if (height < 6) {
                        hplusBtn.setBackground(plusBitmap);
                        hplusclickbtn.setEnabled(true);
                    } else {
                        hplusBtn.setBackground(plusBitmapDull);
                        hplusclickbtn.setEnabled(false);
                    }
                }
                break;
            // Returns so that clicks from any other view skip the redraw.
            default:
                return;
        }
        // Runs after every tab or dimension change so the drawing and the numbers always match the
        // current state.
        calculateSurfaceArea();
    }

    /**
     * Setup order matters here: the layout must be inflated and added before loadContainer looks
     * up views inside it.
     */
    public CustomView(Context ctx) {
        super(ctx);
        context = ctx;

        LayoutInflater mInflater = (LayoutInflater)ctx.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent and then calling addView attaches the layout to this view.
        containerView = (RelativeLayout) mInflater.inflate(
                R.layout.cbse_g08_s01_l11_t02_sc06, null);

        addView(containerView);
        loadContainer();
        int scTime = 0;
        String audioPath = "cbse_g08_s01_l11_02_sc06_6";
        // Passing 1 makes the narration's completion fade out the overlay and release touches.
        playMyAudio(1, audioPath, scTime);

        MediaHelper.triggerRedraw();
        // When the screen is destroyed, its views and the main media player are released.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
    }

    /**
     * Looks up every view, sets the images, and draws the starting state for dimensions 1, 1, 1 in
     * total-surface-area mode.
     */
    private void loadContainer() {
        bluebacklayout = (RelativeLayout) findViewById(R.id.bluebacklayout);
        bluebacklayout.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_06_03")));


        toptextView = (TextView) findViewById(R.id.toptextView);
        toptextView.setText(Html.fromHtml("Change the values to see the <b>Total " +
                "Surface<br>Area</b> and the <b>Lateral Surface Area</b> changing."));

        // These two drawables are shared by all three plus buttons and swapped in by onClick.
        plusBitmap = new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_06_06"));
        plusBitmapDull = new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t2_06_04"));

        lplusBtn = (Button) findViewById(R.id.lplusbtn);
        lplusBtn.setBackground(plusBitmap);
        lplusclickbtn = (Button) findViewById(R.id.lplusclickbtn);
        lplusclickbtn.setOnClickListener(this);

        lminusBtn = (Button) findViewById(R.id.lminusbtn);
        // The minus buttons start translucent and disabled because every dimension starts at its
        // minimum of 1.
        drawRect(lminusBtn, "#25FFFFFF", 0);
        lminusclickbtn = (Button) findViewById(R.id.lminusclickbtn);
        lminusclickbtn.setOnClickListener(this);
        lminusclickbtn.setEnabled(false);

        bplusBtn = (Button) findViewById(R.id.bplusbtn);
        bplusBtn.setBackground(plusBitmap);
        bplusclickbtn = (Button) findViewById(R.id.bplusclickbtn);
        bplusclickbtn.setOnClickListener(this);

        bminusBtn = (Button) findViewById(R.id.bminusbtn);
        drawRect(bminusBtn, "#25FFFFFF", 0);
        bminusclickbtn = (Button) findViewById(R.id.bminusclickbtn);
        bminusclickbtn.setOnClickListener(this);
        bminusclickbtn.setEnabled(false);

        hplusBtn = (Button) findViewById(R.id.hplusbtn);
        hplusBtn.setBackground(plusBitmap);
        hplusclickbtn = (Button) findViewById(R.id.hplusclickbtn);
        hplusclickbtn.setOnClickListener(this);

        hminusBtn = (Button) findViewById(R.id.hminusbtn);
        drawRect(hminusBtn, "#25FFFFFF", 0);
        hminusclickbtn = (Button) findViewById(R.id.hminusclickbtn);
        hminusclickbtn.setOnClickListener(this);
        hminusclickbtn.setEnabled(false);

        TSAtab = (TextView) findViewById(R.id.TSAtab);
        TSAtab.setOnClickListener(this);
        LSAtab = (TextView) findViewById(R.id.LSAtab);
        LSAtab.setOnClickListener(this);

        areaformulatxtview = (TextView) findViewById(R.id.areaformulatxtview);
        areaCaltxtview = (TextView) findViewById(R.id.areaCaltxtview);
        tsaareaAnstxtview = (TextView) findViewById(R.id.tsaareaAnstxtview);
        lsaareaAnstxtview = (TextView) findViewById(R.id.lsaareaAnstxtview);

        // With all dimensions at 1, this shows "= 2(1 + 1 + 1)" and the total 6.
        areaCaltxtview.setText(ViewHelper.newBuilder("= 2(").append(length * breadth).append(" + ").append(breadth * height).append(" + ").append(height * length).append(")").toString());
        tsaareaAnstxtview.setText(ViewHelper.newBuilder("").append(2 * ((length * breadth) + (breadth * height) + (height * length))).toString());

        lengthlayout = (RelativeLayout) findViewById(R.id.lengthlayout);
        // The last argument to drawRect is the corner radius, so these panels get rounded corners
        // of 4 and the value fields below get 2.
        drawRect(lengthlayout, "#16000000", 4);
        breadthlayout = (RelativeLayout) findViewById(R.id.breadthlayout);
        drawRect(breadthlayout, "#16000000", 4);
        heightlayout = (RelativeLayout) findViewById(R.id.heightlayout);
        drawRect(heightlayout, "#16000000", 4);

        ledittext = (TextView) findViewById(R.id.ledittext);
        drawRect(ledittext, "#33000000", 2);
        bedittext = (TextView) findViewById(R.id.bedittext);
        drawRect(bedittext, "#33000000", 2);
        hedittext = (TextView) findViewById(R.id.hedittext);
        drawRect(hedittext, "#33000000", 2);

        canvaslayout = (RelativeLayout) findViewById(R.id.canvaslayout);
        // Draws the first cuboid with the same arguments the total-surface-area redraw uses.
        DrawAnimatedCubide dc = new DrawAnimatedCubide(context, initX, initY,
                pixelPerunit, (length), (breadth), (height), Color.parseColor("#00838F"),76,1,0,false);
        canvaslayout.addView(dc);

        upperlayout = (RelativeLayout) findViewById(R.id.upperlayout);
        // While clickable, the overlay absorbs touches meant for the controls beneath it.
        upperlayout.setClickable(true);


    }

    /**
     * Schedules the narration after delayMillis. When playback completes, the player is released,
     * and an id of 1 also fades out the overlay.
     */
    private void playMyAudio(final int stopAnimationId,
            final String audioPath, int delayMillis) {
        postThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The player passed to the completion callback is released before any
                        // follow-up work.
                        mp.release();

                        // 1 fades out the overlay and lets touches through
                        if (stopAnimationId == 1) {
                            // A 100 ms fade from opaque to transparent, with fill-after so the
                            // overlay stays invisible once the animation ends.
                            Animation anim = com.bradenor.dalbetro.interaction.common.ViewHelper.createAlphaAnimation(1f,
                                    0f, 100L);
                            anim.setStartOffset(0);
                            anim.setFillAfter(true);
                            upperlayout.startAnimation(anim);
                            // Stops the overlay from absorbing touches so the controls beneath it
                            // respond.
                            upperlayout
                                    .setClickable(false);
                        }

                    }
                };
                MediaHelper.playMusic(audioPath, completionListener);

            }
        }, delayMillis);

    }

    /**
     * Swaps a button's background image on press and on release.
     */
    public class buttonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            BitmapDrawable bd = null;
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    bd = new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t1_03_04"));
                    v.setBackground(bd);
                    break;

                case MotionEvent.ACTION_UP:
                    bd = new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t1_03_03"));
                    v.setBackground(bd);
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        }
    }

    /**
     * Gives the view a new solid-colour rounded background, using scale as the corner radius; a
     * scale of 0 gives square corners.
     */
    private void drawRect(View v, String bgColor, int scale){
        GradientDrawable mGradDrawable = new GradientDrawable();
        DrawHelper.setShapeColor(bgColor, mGradDrawable,0);
        mGradDrawable.setCornerRadius(scale);
        v.setBackground(mGradDrawable);
    }


    /**
     * Replaces the cuboid drawing and rewrites the formula, the substituted values and the result
     * for the selected tab, then clears the other tab's answer.
     */
    private void calculateSurfaceArea() {
        if (selSA == 1) {
            // Clearing first keeps only one cuboid drawing in the layout.
            canvaslayout.removeAllViews();
            DrawAnimatedCubide dc = new DrawAnimatedCubide(context, initX, initY,
                    pixelPerunit, (length), (breadth), (height), Color
                    .parseColor("#00838F"),76,1,0,false);
            canvaslayout.addView(dc);
            areaformulatxtview.setText("= 2(lb + bh + hl)");

            // For l=2, b=3, h=4 this shows "= 2(6 + 12 + 8)", and the total below is 2 × 26 = 52.
            areaCaltxtview.setText(ViewHelper.newBuilder("= 2(").append( length * breadth ).append(" + ").append( breadth * height ).append(" + ").append( height * length ).append(")").toString());
            // The lateral answer is blanked so only the selected tab's result is shown.
            lsaareaAnstxtview.setText("");
            tsaareaAnstxtview.setText(ViewHelper.newBuilder("").append(2 * ((length * breadth) + (breadth * height) + (height * length))).toString());

        } else {
            canvaslayout.removeAllViews();
            // The only difference from the total-surface-area drawing is the next-to-last int
            // argument, 1 here instead of 0.
            DrawAnimatedCubide dc = new DrawAnimatedCubide(context, initX, initY,
                    pixelPerunit, (length), (breadth), (height), Color
                    .parseColor("#00838F"),76,1,1,false);
            canvaslayout.addView(dc);
            areaformulatxtview.setText("= 2(lh + bh)");

            // For l=2, b=3, h=4 this shows "= 2(8 + 12)", and the lateral area below is 2 × 20 =
            // 40.
            areaCaltxtview.setText(ViewHelper.newBuilder("= 2(").append( length * height ).append(" + ").append( breadth * height ).append(")").toString());
            tsaareaAnstxtview.setText("");
            lsaareaAnstxtview.setText(ViewHelper.newBuilder("").append(2 * ((length * height) + (breadth * height)))
                    .toString());

        }
    }
}
