/*
 * Shows an interactive slide about Mendeleev's periodic table. Four numbered bullets are built in
 * code; each one switches the statement text, the image and which image groups are visible. A
 * periodic-table icon opens a popup over the bullets. The constructor inflates the layout, wires
 * two header tabs to swap this view's content for other screens, creates the bullets and hooks up
 * the listeners, and onTouch handles every bullet. The bullets get ids 1 to 4, and both onTouch
 * and the icon and popup listeners find them by those ids. When the screen is destroyed, the
 * shared MediaHelper player is released.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l05.t01.sc08;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewT1b extends MSView implements OnTouchListener,
        OnClickListener {

    /**
     * rootcontainer holds the inflated layout and the bullets are added to it; popupLay is the
     * overlay the periodic icon opens.
     */
    public RelativeLayout rootcontainer, popupLay;
    public LayoutInflater inflator;
    public TextView headerTxt1, headerTxt3, knownLabel, unknownLabel,
            statementTxt;
    public ImageView periodicIcon, periodicImg;
    /**
     * Holds the four bullets at their number minus one and is filled by bullets(); onTouch walks
     * it to reset every bullet before it highlights the touched one.
     */
    public TextView[] bulletsTxt = new TextView[4];

    public CustomViewT1b(Context context) {
        super(context);
        inflator = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added to this view, so the findViewById
        // calls below search inside it.
        rootcontainer = (RelativeLayout) inflator.inflate(
                R.layout.cbse_g10_s02_l05_t01b, null);
        addView(rootcontainer);

        //gettitng the Views from the xml
        unknownLabel = (TextView) findViewById(R.id.unknownLabel);
        knownLabel = (TextView) findViewById(R.id.knownLabel);
        headerTxt1 = (TextView) findViewById(R.id.headerTxt1);
        headerTxt3 = (TextView) findViewById(R.id.headerTxt3);

        // Replaces everything in this view, the inflated layout included, with a new
        // CustomViewT1a; the context must be a ScreenBrowseActivity or the cast throws.
        headerTxt1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = new ViewGenerator().getView((ScreenBrowseActivity) getContext());
                removeAllViews();
                addView(view);
            }
        });
        // Does the same swap, but to the CustomViewT1c quiz screen.
        headerTxt3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                View view = new ViewGenerator2().getView((ScreenBrowseActivity) getContext());
                removeAllViews();
                addView(view);
            }
        });

        headerTxt1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d0c4bf", "#a1887f", 0));
        headerTxt3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#d0c4bf", "#a1887f", 0));

        //TextViews for the numbers
        bullets(206, "1");
        bullets(284, "2");
        bullets(362, "3");
        bullets(440, "4");

        statementTxt = (TextView) findViewById(R.id.statementTxt);
        statementTxt.setText("Mendeleev's periodic\ntable had blank spaces\nfor elements that were\nnot found.");
        periodicImg = (ImageView) findViewById(R.id.periodicImg);
        periodicImg.setImageBitmap(MediaHelper.loadImage("t1b"));

        popupLay = (RelativeLayout) findViewById(R.id.popupLay);
        // Closes the popup and shows again the four bullets that were hidden when it opened.
        // periodicIcon is assigned further down, but this listener only reads it when tapped,
        // after the constructor has finished.
        popupLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLay.setVisibility(GONE);
                periodicIcon.setImageBitmap(MediaHelper.loadImage("t1o"));
                for (int i = 1; i < 5; i++) {
                    // Ids 1 to 4 are the ones bullets() gave the bullet views.
                    findViewById(i).setVisibility(VISIBLE);
                }
            }
        });

        periodicIcon = (ImageView) findViewById(R.id.periodicIcon);
        periodicIcon.setImageBitmap(MediaHelper.loadImage("t1o"));
        // A press shows the pressed icon image; a release shows another image, opens the popup and
        // hides the bullets with INVISIBLE so they keep their place in the layout. Returning true
        // consumes every event.
        periodicIcon.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        periodicIcon.setImageBitmap(MediaHelper.loadImage("t1p"));
                        break;

                    case MotionEvent.ACTION_UP:
                        periodicIcon.setImageBitmap(MediaHelper.loadImage("t1q"));
                        popupLay.setVisibility(VISIBLE);
                        for (int i = 1; i < 5; i++) {
                            findViewById(i).setVisibility(INVISIBLE);
                        }
                        break;
                }
                return true;
            }
        });


        // When the screen is torn down, the shared main player is released and disposeAll is
        // called on this view.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });

        MediaHelper.triggerRedraw();
    }

    // Bullets - 1
    private TextView bullets(int topMargin, String str) {
        // Builds one round numbered bullet at a fixed left offset of 882 and the given top, both
        // scaled by getDpAsPerResolutionX, and registers this view as its touch listener. str must
        // parse to an int from 1 to 4, because it sets both the id and the bulletsTxt slot; a
        // non-number or a value above 4 throws.
        Context context = getContext();
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams rparams = null;
        int ds;
        ds = MediaHelper.sessionCount;
        rparams = new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(60),
                MkWidgetUtil.getDpAsPerResolutionX(60));
        rparams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(882),
                MkWidgetUtil.getDpAsPerResolutionX(topMargin), 0, 0);

        textView.setLayoutParams(rparams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(str);
        // findViewById(1..4) and the switch in onTouch both depend on this id.
        textView.setId(Integer.parseInt(str));
        textView.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(30));
        int color;
        // Bullet "1" starts in the selected colours, white on pink, to match the first statement
        // set in the constructor; the other bullets start as dark text on a pale fill.
        if(str == "1"){
            textView.setTextColor(Color.parseColor("#ffffff"));
            color = Color.parseColor("#ec407a");
        }
        else{
            textView.setTextColor(Color.parseColor("#37474f"));
            color = Color.parseColor("#efebe9");
        }
        // Every bullet gets a pink stroke of width 3 and a corner radius of 50; only the fill
        // changes between states.
        drawRectWithStroke(textView,color , Color.parseColor("#ec407a"), 3, 50);

        rootcontainer.addView(textView);
        textView.setOnTouchListener(this);
        bulletsTxt[Integer.parseInt(str) - 1] = textView;

        return textView;
    }

    /**
     * Gives v a new rectangle background filled with color and outlined with line at stroke
     * pixels. A corner radius is set only when roundEdges is above zero, so 0 keeps square
     * corners. Each call makes a new drawable, so no two views share one.
     */
    private void drawRectWithStroke(View v, int color, int line, int stroke, int roundEdges) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(stroke, line);
        v.setBackground(drawable);
        if (roundEdges > 0)
            drawable.setCornerRadius(roundEdges);
    }

    /**
     * Nothing happens on click; the bullets react through onTouch, which returns true, so their
     * clicks are never performed.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent aEvent) {
        // A press tints the touched bullet light pink. A release hides the periodic icon, resets
        // all four bullets, marks the touched one as selected and shows the content for its id.
        // Other actions change nothing.
        switch (aEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int color0 = Color.parseColor("#f9c7d8");
                drawRectWithStroke(v, color0 , Color.parseColor("#ec407a"), 3, 50);
                break;

            case MotionEvent.ACTION_UP:
                periodicIcon.setVisibility(GONE);
                for (int j = 0; j < bulletsTxt.length; j++) {
                    drawRectWithStroke(bulletsTxt[j], Color.parseColor("#efebe9"), Color.parseColor("#ec407a"), 3, 50);
                    bulletsTxt[j].setTextColor(Color.parseColor("#37474f"));
                }

                drawRectWithStroke(v, Color.parseColor("#ec407a"), Color.parseColor("#ec407a"), 3, 50);
                ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
                int id = v.getId();

                // Example: releasing on bullet 3 shows only imgFor_2 and the cobalt and nickel
                // text. Bullet 2 is the only case that brings the periodic icon back.
                switch (id) {
                    case 3:
                        findViewById(R.id.imgLayFor_1_4)
                                .setVisibility(GONE);
                        findViewById(R.id.imgFor_2)
                                .setVisibility(VISIBLE);
                        findViewById(R.id.imgFor_3)
                                .setVisibility(GONE);
                        statementTxt
                                .setText("On the basis of chemical\nproperties, cobalt with a\nhigher atomic mass was\nplaced before nickel with\na lower atomic mass.");
                        break;

                    case 4:
                        // Bullet 4 hides the known and unknown labels and swaps periodicImg;
                        // bullet 1 undoes this by showing both labels and restoring the first
                        // image.
                        unknownLabel.setVisibility(View.INVISIBLE);
                        knownLabel.setVisibility(View.INVISIBLE);
                        findViewById(R.id.imgLayFor_1_4)
                                .setVisibility(VISIBLE);
                        findViewById(R.id.imgFor_2)
                                .setVisibility(GONE);
                        findViewById(R.id.imgFor_3)
                                .setVisibility(GONE);
                        statementTxt
                                .setText("Noble gases, which\nwere discovered\nmuch later, could be\nplaced in a separate\ngroup on the basis\nof their reactivity\nwithout disturbing\nthe order.");
                        periodicImg.setImageBitmap(MediaHelper.loadImage("t1r"));
                        break;
                    case 2:
                        findViewById(R.id.imgLayFor_1_4)
                                .setVisibility(GONE);
                        findViewById(R.id.imgFor_2)
                                .setVisibility(GONE);
                        findViewById(R.id.imgFor_3)
                                .setVisibility(VISIBLE);
                        periodicIcon.setVisibility(VISIBLE);
                        statementTxt
                                .setText("His predictions regarding\nthose missing elements\nwere much closer to \nreality.\nE.g. eka-aluminium,\neka-silicon,\neka-manganese etc.");
                        break;
                    case 1:
                        unknownLabel.setVisibility(View.VISIBLE);
                        knownLabel.setVisibility(View.VISIBLE);
                        findViewById(R.id.imgLayFor_1_4)
                                .setVisibility(VISIBLE);
                        findViewById(R.id.imgFor_2)
                                .setVisibility(GONE);
                        findViewById(R.id.imgFor_3)
                                .setVisibility(GONE);
                        statementTxt
                                .setText("Mendeleev's periodic\ntable had blank spaces\nfor elements that were\nnot found.");
                        periodicImg.setImageBitmap(MediaHelper.loadImage("t1b"));
                        break;
                }
        }

        // Consuming the down event keeps the later actions of the same gesture, including the
        // release, coming to this listener.
        return true;
    }

}
