/*
 * Static helpers that build custom drawing views (polygons, rings, arcs, solid and dashed lines,
 * colour bars, labels and an icon image) from point arrays, add each one to the given
 * RelativeLayout and often give it an id. Point and text arrays are copied row by row into
 * ArrayLists where the view constructors take lists. A lazily created shared instance holds the
 * Context passed to its first getInstance call.
 */
package app.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

import app.widgets.CircleView;
import app.widgets.DashedLineView;
import app.widgets.GridView2;
import app.widgets.LabelView;
import app.widgets.LineView;
import app.widgets.PolygonView;
import app.widgets.RingView;

/**
 * View Factory, use it to create views and add them to a layout
 */
public final class ViewFactory {

    public ViewFactory(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * Created on the first getInstance call and never cleared, so it keeps that first Context for
     * the life of the process.
     */
    public static ViewFactory instance;

    /**
     * The list holds the same row arrays as points, not copies, so later changes to a row show in
     * the view's data; an empty points array gives an empty list.
     */
    public static PolygonView addIntegerGrid(Context ctx, RelativeLayout lay, Integer[][] points, int color, int alpha) {
        ArrayList<Integer[]> al = new ArrayList<Integer[]>();
        for (int i=0; i<points.length; i++) {
            al.add(points[i]);
        }
        PolygonView gv = new PolygonView(ctx, al, color , alpha);
        lay.addView(gv);
        return gv;
    }

    /**
     * The one strokeWidth value fills two PolygonView constructor slots.
     */
    public static PolygonView addIntegerGridSpaced(Context ctx, RelativeLayout lay, Integer[][] points, int strokeWidth, int color) {
        ArrayList<Integer[]> al = new ArrayList<Integer[]>();
        for (int i=0; i<points.length; i++) {
            al.add(points[i]);
        }
        PolygonView gv = new PolygonView(ctx, al, strokeWidth , strokeWidth, color);
        lay.addView(gv);
        return gv;
    }

    /**
     * The 2 dp value, converted to pixels for this screen, and a trailing 0 are passed along with
     * the caller's values.
     */
    public static RingView addRingViewDefault(Context ctx, RelativeLayout layout, int radius, int[] points,
                                              int alpha, int startAngle, int endAngle) {
        int twoDp = MkWidgetUtil.getDpAsPerResolutionX(2);

        RingView rv = new RingView(ctx, points, radius, alpha, startAngle, endAngle, twoDp, 0);
        layout.addView(rv);
        return rv;
    }

    public static RingView addRingViewPlain(Context ctx, RelativeLayout layout, int[] points, int alpha,
                                            int startAngle, int endAngle, int color) {
        int twoDp = MkWidgetUtil.getDpAsPerResolutionX(2);

        RingView rv = new RingView(ctx, points, alpha, startAngle, endAngle, color, twoDp);
        layout.addView(rv);
        return rv;
    }

    public static CircleView addArcView(Context ctx, RelativeLayout layout, int radius, int[] points,
                                      int start, int end, boolean quadB) {
        CircleView rv = new CircleView(ctx, radius, points, start, end, quadB);
        layout.addView(rv);
        return rv;
    }

    /**
     * points[0] and points[1] give the two corners, so points needs at least two rows of two
     * values or an ArrayIndexOutOfBoundsException is thrown; an id of -1 leaves the view's id
     * unset.
     */
    public static void addRectView(Context ctx, RelativeLayout lay, int id, int[][] points, int alpha, int color){
        DashedLineView lv = new DashedLineView(ctx, points[0][0], points[0][1], points[1][0], points[1][1], alpha, color);
        lay.addView(lv);
        if(id != -1){
            lv.setId(id);
        }
    }

    /**
     * Same as addRectView for float coordinates, with no id and no return value.
     */
    public static void addFloatRectView(Context ctx, RelativeLayout lay, float[][] points,  int alpha, int color){
        DashedLineView lv = new DashedLineView(ctx, points[0][0], points[0][1], points[1][0], points[1][1], alpha, color);
        lay.addView(lv);
    }

    /**
     * radius fills both of the first two size arguments.
     */
    public static RingView addRingView(Context ctx, RelativeLayout lay, int points[], int radius, int alpha, int angleA, int angleB) {
        RingView rv = new RingView(ctx, radius, radius, points, alpha, angleA, angleB);
        lay.addView(rv);
        return rv;
    }

    /**
     * Draws from (points[0][0], points[0][1]) to (points[1][0], points[1][1]); the same two-row
     * rule as addRectView applies.
     */
    public static LineView addLineView(Context ctx, RelativeLayout lay,  int[][] points, int alpha, int color) {
        LineView lv = new LineView(ctx, points[0][0], points[0][1], points[1][0], points[1][1], alpha, color);
        lay.addView(lv);
        return lv;
    }

    public static void addFloatLineView(Context ctx, RelativeLayout lay,  float[][] points, int alpha, int color) {
        LineView lv = new LineView(ctx, points[0][0], points[0][1], points[1][0], points[1][1], alpha, color);
        lay.addView(lv);
    }

    public static void addColorBar(Context ctx, RelativeLayout lay, int lh, int lw, int colors[]){
        GridView2 gv = new GridView2(ctx , lh, lw, colors);
        lay.addView(gv);
    }

    /**
     * The id is set before the view is added, whereas the other id helpers add first; 255 is a
     * fixed constructor argument.
     */
    public static void addColorBarWithId(Context ctx, RelativeLayout lay, int colors[], int id, int blue, int green){
        GridView2 gv = new GridView2(ctx , 255, blue, colors);
        gv.setColors(green);
        gv.setId(id);
        lay.addView(gv);
    }

    public static LineView addLineViewWithId(Context ctx, RelativeLayout lay, int id, int points[][], int stroke, int alpha) {
        LineView lv = new LineView(ctx, points[0][0], points[0][1], points[1][0], points[1][1], stroke, alpha);
        lay.addView(lv);
        lv.setId(id);
        return lv;
    }

    /**
     * Fixed -1 and true fill the last two CircleView arguments, where addArcView takes them from
     * the caller.
     */
    public static CircleView addArcViewWithId(Context ctx, RelativeLayout lay, int id, int radius, int points[], int alpha){
        CircleView rv = new CircleView(ctx, radius, points, alpha, -1, true);
        lay.addView(rv);
        rv.setId(id);
        return rv;
    }


    /**
     * Point i is paired with text[i], so text needs at least as many entries as points or the loop
     * throws ArrayIndexOutOfBoundsException; extra text entries are ignored. The label alpha is
     * fixed at 255.
     */
    public static LabelView addLabeledGrid(Context ctx, RelativeLayout lay, int id, Integer[][] points,
                                           String[] text, int bColor, int tColor){
        ArrayList<Integer[]> al = new ArrayList<Integer[]>();
        ArrayList<String> textAl = new ArrayList<String>();
        for (int i=0; i<points.length; i++) {
            al.add(points[i]);
            textAl.add(text[i]);
        }
        LabelView lv = new LabelView(ctx, al, textAl, bColor, tColor,  255);
        lay.addView(lv);
        lv.setId(id);
        return lv;
    }

    /**
     * Same pairing as addLabeledGrid, with the caller's transparency and typeface.
     */
    public static LabelView addLabeledGridTyped(Context ctx, RelativeLayout lay, int id, Integer[][] points,
                                                String[] text, int bColor, int tColor, int transperancy,
                                                Typeface typeface){
        ArrayList<Integer[]> al = new ArrayList<Integer[]>();
        ArrayList<String> textAl = new ArrayList<String>();
        for (int i=0; i<points.length; i++) {
            al.add(points[i]);
            textAl.add(text[i]);
        }
        LabelView lv = new LabelView(ctx, al, textAl, bColor, tColor, transperancy, typeface);
        lay.addView(lv);
        lv.setId(id);
        return lv;
    }

    /**
     * No id is set; MediaHelper.getTextSizePx(16) and a fixed 200 take the places that
     * addLabeledGrid fills with tColor and 255.
     */
    public static LabelView addLabeledGridDefault(Context ctx, RelativeLayout lay, Integer[][] points,
                                                  String[] text, int bColor){
        ArrayList<Integer[]> al = new ArrayList<Integer[]>();
        ArrayList<String> textAl = new ArrayList<String>();
        for (int i=0; i<points.length; i++) {
            al.add(points[i]);
            textAl.add(text[i]);
        }
        LabelView lv = new LabelView(ctx, al, textAl, bColor, MediaHelper.getTextSizePx(16), 200);
        lay.addView(lv);
        return lv;
    }

    public static void addTaggedLabel(Context ctx, RelativeLayout lay, int id, Integer[] points, String text,
                                      int textHeight, int textColor, int textTransperancy, Typeface typeface) {
        LabelView lv = new LabelView(ctx, points, text, textHeight, textColor, textTransperancy, typeface);

        lay.addView(lv);
        lv.setId(id);
        // Tagging with the text lets View.findViewWithTag find the label by its content.
        lv.setTag(text);
    }

    /**
     * Arguments are reused: id becomes the rotation, align the view id, and (w, h) the centre,
     * since the 20x20-pixel image is offset by 10; w=100, h=50 puts its top-left at (90, 40). The
     * same bitmap name is loaded on every call.
     */
    public static void addIconImage(Context ctx, RelativeLayout lay, int id, int w, int h, int align) {
        ImageView image = new ImageView(ctx);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(20,20);
        Bitmap b = MediaHelper.loadImage("t1_03_" + 45);
        image.setLayoutParams(params);
        image.setImageBitmap(b);
        lay.addView(image);
        image.setId(align);
        image.setX(w - 10);
        image.setY(h - 10);
        image.setRotation(id);
    }

    /**
     * Later calls ignore ctx and return the first instance.
     */
    public static ViewFactory getInstance(Context ctx) {
        if (instance == null) {
            instance = new ViewFactory(ctx);
        }
        return instance;
    }
}
