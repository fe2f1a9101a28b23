/*
 * Handles the tab and map-label interaction for the screen. Twelve locations are described by
 * parallel arrays indexed 0 to 11: label and marker positions, label flip, title string and the
 * detail texts. The constructor builds a hidden label and marker view for each location, and a tab
 * click shows only that tab's range of locations. Tapping a label fills the detail panel and swaps
 * that location's views for their selected images; lastShown remembers it so the next selection or
 * tab change can restore it. Every label and marker view lives in belowLay, which is found inside
 * rootContainer.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l07.t02.sc10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class Listener implements View.OnClickListener {

    public RelativeLayout[] tabButtons;
    public RelativeLayout tapOstLay;
    public RelativeLayout detailOstLay;
    public RelativeLayout rootContainer;
    public Context context;
    /**
     * contentsTV[k] is bound to contentId[k]; showDetailedView relies on the order heading, state,
     * area, flora, fauna.
     */
    public TextView[] contentsTV = new TextView[5];
    public int contentId[] = {R.id.heading,R.id.content1,R.id.content2,R.id.content3,R.id.content4};
    /**
     * Index of the location whose label is currently shown as selected, or -1 when none is.
     */
    public int lastShown = -1;
    public int counter;
    public int index = 3;
    public RelativeLayout belowLay;
    /**
     * For each location, 1 mirrors the label's image horizontally and 2 leaves it as it is.
     */
    public int labelDirection[] = { 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 2, 2 };
    public int labelString[] = { R.string.GirSanctuary, R.string.SimlipalReserve,
            R.string.BharatpurSanctuary, R.string.PeriyarSanctuary,
            R.string.JimNationalPark, R.string.RanthamboreNationalPark,
            R.string.SatpuraNationalPark, R.string.KazirangaNationalPark,
            R.string.NilgiriBiosphereReserve, R.string.NandadeviBiosphereReserve,
            R.string.SunderbansBiosphereReserve, R.string.GulfBiosphereReserve };
    public View toolTipView[] = new View[12];
    public View markerView[] = new View[12];
    /**
     * Inclusive location ranges per tab: tab 0 shows locations 8 to 11, tab 1 shows 0 to 3, and
     * tab 2 shows 4 to 7.
     */
    public int limits[][] = { { 8, 11 }, { 0, 3 }, { 4, 7 } };
    /**
     * These are design-space coordinates; placeToolTip and placelocator subtract 95 from x and 65
     * from y before scaling.
     */
    public int x_pos_Label[] = { 300, 655, 390, 378, 584, 390, 586, 777, 377, 424,
            729, 589 };
    public int y_pos_Label[] = { 199, 220, 125, 378, 76, 125, 185, 112, 358, 74, 188,
            386 };
    public int x_pos_Locator[] = { 450, 630, 540, 530, 560, 540, 555, 752, 530, 577,
            700, 559 };
    public int y_pos_Locator[] = { 265, 290, 192, 445, 145, 192, 250, 180, 420, 135,
            255, 450 };
    /**
     * Entries at the same index across heading, state, area, flora and fauna describe one
     * location, matching labelString and the position arrays.
     */
    public String[] heading = new String[] {
            "Gir Wildlife Sanctuary",
            "Simlipal Tiger Reserve",
            "Bharatpur Bird Sanctuary",
            "Periyar Wildlife Sanctuary",
            "Jim Corbett National Park",
            "Ranthambore National Park",
            "Satpura National Park",
            "Kaziranga National Park",
            "Nilgiri Biosphere Reserve",
            "Nandadevi Biosphere Reserve",
            "Sunderbans Biosphere Reserve",
            "Gulf of Mannar Biosphere Reserve"
    };

    public String[] state = new String[] {
            "Gujarat",
            "Orissa",
            "Rajasthan",
            "Kerala",
            "Uttranchal",
            "Rajasthan",
            "Madhya Pradesh",
            "Assam",
            "Karnataka, Kerala and Tamil Nadu",
            "Uttranchal",
            "West Bengal",
            "Tamil Nadu"
    };

    public String[] area = new String[] {
            "1412.13 sq. km",
            "2750 sq. km",
            "29 sq. km",
            "1318.54 sq. km",
            "1318.54 sq. km",
            "392 sq. km",
            "524 sq. km",
            "430 sq. km",
            "5520 sq. km",
            "5860 sq. km",
            "9630 sq. km",
            "10,500 sq. km"
    };

    public String[] flora = new String[] {
            "Acacia tree, Banyan tree, Semul, Tendu, Sirus",
            "Sal",
            "Kadam, Jamun, Babool",
            "Teak, Rosewood, Sandalwood, Eucalyptus, Gulmohar, Bamboo",
            "Chir pine, Banj oak, Bamboo, Kachnaar (Bauhinia variegate), Semal (Bombax ceiba)",
            "Tamarind, Banyan, Dhok, Neem, Mohua",
            "Sal, Teak, Tendu, Mahua, Bamboo",
            "Water lillies, Water hyacinth, Lotus, Sugarcanes",
            "Liparis, Vanda, Bulbophyllum, Sandal, Indian rosewood",
            "Silver weed, Fairy candelabra, Fairy primrose, Salep orchid",
            "Sundari, Passur, Nypa, Sandy mangrove, Mangrove apple",
            "Morning glory, Jatropha, Halophila grass, Black mangrove, Sandy mangrove"
    };

    public String[] fauna = new String[] {
            "Asiatic lions, Leopards, Wild boar, Panther, Jackal",
            "Tiger, Leopard, Elephant, Giant squirrel, Barking deer",
            "Pelicans, Siberian crane, Painted stork, Nilgai, Cobra, Black buck, Sarus crane",
            "The Black turtle, Elephant, Hornbill, Kingfisher, Lion-tailed macaque",
            "Tiger, Asian elephant, Hog deer, Wild boar, Asiatic jackal",
            "Tiger, Leopard, Nilgai, Desert monitor lizard, Black buck",
            "Indian bison, Tiger, Indian giant squirrel, Wild boar, Black buck",
            "One horned rhinoceros, Asiatic elephant, Asiatic wild buffalo, Bengal tiger, Hoolock gibbon",
            "Nilgiri tahr, Nilgiri langur, Lion-tailed macaque, Black buck, Tiger",
            "Snow leopard, Himalayan tahr, Brown bear, Musk deer, Monal pheasant",
            "Bengal tiger, Bengal monitor lizard, Salvator lizard, Fishing cat, Olive ridley sea turtle",
            "Sea cow, Sea anemone, Sea fans, Crab, Corals"
    };

    /**
     * Each label and marker is created, added to belowLay and set GONE up front, so showView only
     * toggles visibility. rootContainer must contain belowLay and the five content ids, or the
     * lookups return null and later calls on them fail.
     */
    public Listener(int counter, RelativeLayout tapOstLay,
                    RelativeLayout[] tabButtons, Context context,
                    RelativeLayout rootContainer, RelativeLayout detailOstLay) {
        this.counter = counter;
        this.rootContainer = rootContainer;
        this.tapOstLay = tapOstLay;
        this.tabButtons = tabButtons;
        this.context = context;
        this.detailOstLay = detailOstLay;
        belowLay = (RelativeLayout) rootContainer.findViewById(R.id.belowLay);
        for (int i = 0; i < contentId.length; i++)
        {
            contentsTV[i] = (TextView) rootContainer.findViewById(contentId[i]);
        }
        for (int i = 0; i < toolTipView.length; i++) {
            toolTipView[i] = placeToolTip(rootContainer, x_pos_Label[i],
                    y_pos_Label[i], true, labelDirection[i], labelString[i]);
            belowLay.addView(toolTipView[i]);
            toolTipView[i].setVisibility(View.GONE);
            markerView[i] = placelocator(rootContainer, x_pos_Locator[i],
                    y_pos_Locator[i], true);
            belowLay.addView(markerView[i]);
            markerView[i].setVisibility(View.GONE);
            applyListner(i);
        }
    }

    /**
     * The index is captured in the click handler; any label view that showDetailedView rebuilds
     * needs this called again, because the new view starts without a listener.
     */
    private void applyListner(final int i)
    {
        toolTipView[i].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MediaHelper.playSfx();
                showDetailedView(i);
            }
        });
    }

    /**
     * Makes the view visible first so the animation can be seen. Pivots are fractions of the
     * view's own size, so 1f, 1f scales out of the bottom-right corner, and fill-after leaves the
     * view at the end alpha and scale.
     */
    private void fadeScale(View viewObj, float startAlpha, float endAlpha,
                           float x_sfrom, float x_to, float y_sfrom,
                           float y_to, float x_pos, float y_pos, int duration, int offset) {
        viewObj.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnim = new ScaleAnimation(x_sfrom, x_to,
                y_sfrom, y_to, Animation.RELATIVE_TO_SELF, x_pos,
                Animation.RELATIVE_TO_SELF, y_pos);
        AlphaAnimation fadeAnim = new AlphaAnimation(startAlpha, endAlpha);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(fadeAnim);
        animationSet.addAnimation(scaleAnim);
        animationSet.setStartOffset(offset);
        animationSet.setDuration(duration);
        animationSet.setFillAfter(true);
        viewObj.startAnimation(animationSet);
    }

    /**
     * isDeactivated picks between the two label images: unselected labels pass true and the
     * selected label passes false. Both x and y are scaled with the X-resolution helper; for
     * example, location 0 at (300, 199) is placed at the scaled values of 205 and 134.
     */
    private View placeToolTip(RelativeLayout container, int x, int y,
                              boolean isDeactivated, int imageDirectionFlip, int stringId)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc04_item_label,
                container, false);
        ImageView girSanLabel = (ImageView) view
                .findViewById(R.id.simlipalSanLabel);
        TextView simplipalSanTxt = (TextView) view
                .findViewById(R.id.simplipalSanTxt);
        simplipalSanTxt.setText(stringId);
        Bitmap simlipalSanImg = MediaHelper.loadImage(isDeactivated ? "t2_04_03"
                : "t2_04_04");
        girSanLabel.setImageBitmap(simlipalSanImg);
        // Only the image is mirrored; the text view keeps its normal orientation.
        if (imageDirectionFlip == 1) {
            girSanLabel.setScaleX(-1);
        }
        view.setX(MkWidgetUtil.getDpAsPerResolutionX((x - 95)));
        view.setY(MkWidgetUtil.getDpAsPerResolutionX((y - 65)));
        return view;
    }

    /**
     * Uses the same placement offsets as the label; for example, marker 0 at (450, 265) ends up at
     * the scaled values of 355 and 200.
     */
    private View placelocator(RelativeLayout container, int x, int y,
                              boolean isDeactivated) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cbse_g08_s02_l07_t02_sc04_item_locator,
                container, false);
        ImageView girSanLabel = (ImageView) view.findViewById(R.id.girSan1);
        Bitmap simlipalSanImg = MediaHelper
                .loadImage(isDeactivated ? "t2_04_01" : "t2_04_02");
        girSanLabel.setImageBitmap(simlipalSanImg);
        view.setX(MkWidgetUtil.getDpAsPerResolutionX((x - 95)));
        view.setY(MkWidgetUtil.getDpAsPerResolutionX((y - 65)));
        return view;
    }

    /**
     * A pos of -1 clears the selection: the previous label and marker are rebuilt with unselected
     * images, and the tap prompt is shown again. A valid pos does the same restore, then opens the
     * detail panel and rebuilds the chosen location's views with selected images.
     */
    private void showDetailedView(int pos) {
        if (lastShown != -1) {
            // Views are replaced rather than updated in place; the rebuilt views are visible by
            // default and are added at the end of belowLay's children.
            belowLay.removeView(toolTipView[lastShown]);
            toolTipView[lastShown] = placeToolTip(rootContainer,
                    x_pos_Label[lastShown], y_pos_Label[lastShown], true,
                    labelDirection[lastShown], labelString[lastShown]);
            belowLay.addView(toolTipView[lastShown]);
            belowLay.removeView(markerView[lastShown]);
            markerView[lastShown] = placelocator(rootContainer,
                    x_pos_Locator[lastShown], y_pos_Locator[lastShown], true);
            belowLay.addView(markerView[lastShown]);
            applyListner(lastShown);
        }
        // Must be set here, between the two branches, because the restore above reads the old
        // value and the next call needs the new one.
        lastShown = pos;
        if (lastShown != -1) {
            fadeScale(detailOstLay, 0F, 1F, 0F, 1F, 0F, 1F, 1f, 1f, 300, 0);
            // Stops any running or filled-after fade-in from transFade before the prompt is
            // hidden.
            tapOstLay.clearAnimation();
            tapOstLay.setVisibility(View.INVISIBLE);
            contentsTV[0].setText(heading[lastShown]);
            contentsTV[1].setText(state[lastShown]);
            contentsTV[2].setText(area[lastShown]);
            contentsTV[3].setText(flora[lastShown]);
            contentsTV[4].setText(fauna[lastShown]);
            // The replacement label gets no click listener, so tapping the selected label again
            // does nothing until another label or tab is chosen.
            toolTipView[pos].setOnClickListener(null);
            belowLay.removeView(toolTipView[pos]);
            toolTipView[pos] = placeToolTip(rootContainer, x_pos_Label[pos],
                    y_pos_Label[pos], false, labelDirection[pos],
                    labelString[pos]);
            belowLay.addView(toolTipView[pos]);
            belowLay.removeView(markerView[pos]);
            markerView[pos] = placelocator(rootContainer, x_pos_Locator[pos],
                    y_pos_Locator[pos], false);
            belowLay.addView(markerView[pos]);
        } else {
            tapOstLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * index is a tab index from 0 to 2 into limits; any other value throws
     * ArrayIndexOutOfBoundsException. For example, index 1 shows locations 0 to 3 and hides the
     * other eight.
     */
    private void showView(int index) {
        int start = limits[index][0];
        int end = limits[index][1];
        for (int i = 0; i < toolTipView.length; i++) {
            if (i >= start && i <= end) {
                toolTipView[i].setVisibility(View.VISIBLE);
                markerView[i].setVisibility(View.VISIBLE);
            } else {
                toolTipView[i].setVisibility(View.GONE);
                markerView[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every click resets the detail panel and the prompt text, then compares v by reference with
     * each tab. The matching tab is highlighted and its locations are shown, while the other tabs
     * get the default color. A view that is not a tab only resets all three colors.
     */
    @Override
    public void onClick(View v) {
        MediaHelper.playSfx();
        detailOstLay.clearAnimation();
        detailOstLay.setVisibility(View.GONE);
        ((TextView) tapOstLay.getChildAt(0))
                .setText("Tap on the names to learn more.");
        for (int i = 0; i < 3; i++) {
            if (tabButtons[i] == v) {
                // Must come before showView, because restoring the old selection re-adds its views
                // as visible, and showView then hides them if they fall outside the new tab's
                // range.
                showDetailedView(-1);
                showView(i);
                v.setBackgroundColor(Color.parseColor("#019485"));

                // Replays the prompt's slide-in with no start delay, unlike the 1000 ms delay used
                // when the screen is built.
                CustomViewScreen4.transFade(
                        tapOstLay,
                        0f,
                        1f,
                        MkWidgetUtil.getDpAsPerResolutionX(100),
                        0,
                        0,
                        0, 600, 0);
            } else {
                tabButtons[i].setBackgroundColor(Color.parseColor("#00695c"));
            }
        }
    }
}
