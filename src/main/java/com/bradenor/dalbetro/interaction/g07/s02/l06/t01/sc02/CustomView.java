/*
 * Builds a drag-and-drop sorting exercise in which sixteen labelled picture tiles, dealt in random
 * order into a bottom bar, are dropped into one of two boxes. The constructor inflates the layout,
 * and loadContainer looks up the views, fills the labels and answer lists, and starts the intro
 * audio; the tiles only become touchable once that audio completes. A touch stores the tile's
 * label in the shared dragtext field and starts a drag. The drop listener checks that label
 * against the target box's answer list, then either moves the tile into the box's next free slot
 * (tracked by p1 or p2) or vibrates and puts the tile back in the bar. When both counters have
 * passed their last slot, the Welldone text is shown and closing audio plays.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l06.t01.sc02;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

/**
 * Every view reference, label, answer list and slot counter is a field so that the two inner
 * (non-static) listener classes can read and update them directly during drags. BottomBoxSetTxtStr
 * is shared by the bar tiles and the drop slots to turn a label into its picture.
 */
public class CustomView extends MSView {

    /********************* String Variable declaring Start *****************/

    public String TearingPaper_Str,
            BreakingAnEgg_Str,
            DissolvingSalt_Str,
            ChangingHairStyle_Str,
            CrushingCan_Str,
            BoilingWater_Str,
            MeltingSnowman_Str,
            BreakingPlate_Str,
            BurningWood_Str,
            GrowingPlant_Str,
            BakingCake_Str,
            MixingSoda_Str,
            BoilingEgg_Str,
            RipeningFruit_Str,
            CleaningCopper_Str,
            BurstingFireCr_Str;
    /********************* String Variable declaring End *****************/


    /********************* Widget variable Declaring Starts *****************/
    public RelativeLayout dropTxt_1, dropTxt_2, dropTxt_3, dropTxt_4, dropTxt_5, dropTxt_6, dropTxt_7, dropTxt_8, dropTxt_9, dropTxt_10,
            dropTxt_11, dropTxt_12, dropTxt_13, dropTxt_14, dropTxt_15, dropTxt_16;

    /**
     * The sixteen tiles in the bottom bar; MyTouchListener expects each one to hold its label
     * TextView as child 0.
     */
    public RelativeLayout dragTxt_1, dragTxt_2, dragTxt_3, dragTxt_4, dragTxt_5, dragTxt_6, dragTxt_7, dragTxt_8, dragTxt_9, dragTxt_10,
            dragTxt_11, dragTxt_12, dragTxt_13, dragTxt_14, dragTxt_15, dragTxt_16;

    /**
     * Images inside the sixteen drop slots; a slot's background is set only after a correct drop
     * fills it.
     */
    public ImageView dropTxt_1_img_1 , dropTxt_2_img_2 , dropTxt_3_img_3 , dropTxt_4_img_4 , dropTxt_5_img_5 , dropTxt_6_img_6 , dropTxt_7_img_7 , dropTxt_8_img_8,dropTxt_9_img_9 , dropTxt_10_img_10,dropTxt_11_img_11 , dropTxt_12_img_12,dropTxt_13_img_13 , dropTxt_14_img_14,dropTxt_15_img_15 , dropTxt_16_img_16;

    /**
     * Images inside the bar tiles, given a background once in loadContainer from the tile's
     * shuffled label.
     */
    public ImageView dragTxt_1_img_1 , dragTxt_2_img_2 , dragTxt_3_img_3 , dragTxt_4_img_4 , dragTxt_5_img_5 , dragTxt_6_img_6 , dragTxt_7_img_7 , dragTxt_8_img_8,dragTxt_9_img_9 , dragTxt_10_img_10,dragTxt_11_img_11 , dragTxt_12_img_12,dragTxt_13_img_13 , dragTxt_14_img_14,dragTxt_15_img_15 , dragTxt_16_img_16;
    public ImageView shadow_dragBox;

    /**
     * The drop slots' labels receive dragtext on an accepted drop; the bar labels hold the
     * shuffled strings that identify each tile.
     */
    public TextView dropTxt_1_txtBox1, dropTxt_2_txtBox2, dropTxt_3_txtBox3, dropTxt_4_txtBox4, dropTxt_5_txtBox5, dropTxt_6_txtBox6, dropTxt_7_txtBox7, dropTxt_8_txtBox8,dropTxt_9_txtBox9, dropTxt_10_txtBox10,dropTxt_11_txtBox11, dropTxt_12_txtBox12,dropTxt_13_txtBox13, dropTxt_14_txtBox14,dropTxt_15_txtBox15, dropTxt_16_txtBox16;
    public TextView dragTxt_1_txtBox1, dragTxt_2_txtBox2, dragTxt_3_txtBox3, dragTxt_4_txtBox4, dragTxt_5_txtBox5, dragTxt_6_txtBox6, dragTxt_7_txtBox7, dragTxt_8_txtBox8,dragTxt_9_txtBox9, dragTxt_10_txtBox10,dragTxt_11_txtBox11, dragTxt_12_txtBox12,dragTxt_13_txtBox13, dragTxt_14_txtBox14,dragTxt_15_txtBox15, dragTxt_16_txtBox16;
    /**
     * Made visible only when both boxes are full, in the completion check at the end of a drop.
     */
    public TextView Welldone;
    /**
     * The two drop targets; each one gets its own MyDragListener, and onDrag tells them apart by
     * comparing the view it receives against these fields.
     */
    public LinearLayout box_physicalChange, box_chemicalChange;

    /********************* Widget variable Declaring Ends *****************/


    /********************* Widget variable and ArrayList Declaring Start ******************/
    public String dragtext = "";
    /**
     * Membership is tested with contains, which uses String.equals, so a label must match one of
     * these entries exactly, including its newline and any spaces around it.
     */
    public ArrayList<String> correctAnswer_PhysicalChange;
    public ArrayList<String> correctAnswer_ChemicalChange;
    /**
     * Holds all sixteen labels; it is shuffled before being dealt to the bar, so tile positions
     * differ on each construction.
     */
    public ArrayList<String> dragtxt_List;
    // p1 and p2 hold the next free drop slot in the physical and chemical change boxes.
    public int p1 = 1;
    /**
     * Chemical-change slots are numbered 9 to 16, so after eight accepted drops p2 reaches 17, the
     * value the completion check waits for.
     */
    public int p2 = 9;
    /********************* Widget variable and ArrayList Declaring End ******************/

    public Context ctx;
    /**
     * The inflated layout; it must be a child of this view before findViewById can locate anything
     * inside it.
     */
    public RelativeLayout rootContainer;
	
	/**
	 * Runs loadContainer only after the inflated tree is attached, then registers the teardown
	 * callback for this screen.
	 */
	public CustomView (Context context) {
        super(context);
        ctx = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the XML root's layout_ attributes are not turned into LayoutParams;
        // addView then gives the layout default parameters.
        rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l06_t1_02, null);
        // This must come before loadContainer: findViewById on this view searches only its
        // descendants, so before this call every lookup would return null.
        addView(rootContainer);
        loadContainer();

        // When the screen is destroyed, the callback first runs disposeAll on this view and then
        // releases MediaHelper's main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {

                // Dispose of stuff in custom view
                disposeAll();

                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
	}
	
	//--------------------------------------------------------------------------
	
	private void loadContainer()
	{

    /********************* Assign string to variable for reusability ******************/

        TearingPaper_Str = "Tearing of\npaper";
        // Each label is defined once and reused for display, answer checking and image lookup, so
        // editing a string here keeps all three in step. The newline splits the label over two
        // lines.
        BreakingAnEgg_Str = "Breaking of\nan egg";
        DissolvingSalt_Str = "Dissolving of\nsalt in water";
        ChangingHairStyle_Str = "Changing of\nhairstyle";
        CrushingCan_Str = "Crushing \nof a can";
        BoilingWater_Str = "Boiling\nof water";
        MeltingSnowman_Str = "Melting of\nsnowman";
        BreakingPlate_Str = "Breaking of\na plate";
        BurningWood_Str = "Burning of\nwood";
        GrowingPlant_Str = "Growing of \na plant";
        BakingCake_Str = "Baking of \ncake";
        MixingSoda_Str = "Mixing of soda \nand vinegar";
        BoilingEgg_Str = "Boiling of\nan egg";
        RipeningFruit_Str = "Ripening\nof fruit";
        CleaningCopper_Str = "Cleaning of\ncopper coins";
        BurstingFireCr_Str = "Bursting of \nfirecrackers";

        /********************* Assign string Start to arrayList for checking answer ******************/

        correctAnswer_PhysicalChange = new ArrayList<>();
        // The physical-change answers; a drop on box_physicalChange is accepted only if dragtext
        // is in this list.
        correctAnswer_PhysicalChange.add(BreakingPlate_Str);
        correctAnswer_PhysicalChange.add(BoilingWater_Str);
        correctAnswer_PhysicalChange.add(ChangingHairStyle_Str);
        correctAnswer_PhysicalChange.add(TearingPaper_Str);
        correctAnswer_PhysicalChange.add(CrushingCan_Str);
        correctAnswer_PhysicalChange.add(DissolvingSalt_Str);
        correctAnswer_PhysicalChange.add(BreakingAnEgg_Str);


        // The chemical list is whatever SpriteHelper.addStringToList returns when given the
        // physical list and the snowman label; the adds below extend that returned list.
        correctAnswer_ChemicalChange = SpriteHelper.addStringToList(correctAnswer_PhysicalChange,MeltingSnowman_Str);
        correctAnswer_ChemicalChange.add(BakingCake_Str);
        correctAnswer_ChemicalChange.add(RipeningFruit_Str);
        correctAnswer_ChemicalChange.add(CleaningCopper_Str);
        correctAnswer_ChemicalChange.add(BoilingEgg_Str);
        correctAnswer_ChemicalChange.add(BurningWood_Str);
        correctAnswer_ChemicalChange.add(GrowingPlant_Str);
        correctAnswer_ChemicalChange.add(MixingSoda_Str);
        correctAnswer_ChemicalChange.add(BurstingFireCr_Str);
        /********************* Assign string End to arrayList for checking answer ******************/

        /********************* Get Id of the element from xml ******************/
        /********************* Drop TextView Assigning id Starts ******************/
        dropTxt_1 = (RelativeLayout) findViewById(R.id.dropTxt_1);
        // Each lookup is cast straight to its type. An id absent from the layout gives null, and
        // the cast still succeeds, so the failure would show up later as a NullPointerException
        // when the field is used.
        dropTxt_2 = (RelativeLayout) findViewById(R.id.dropTxt_2);
        dropTxt_3 = (RelativeLayout) findViewById(R.id.dropTxt_3);
        dropTxt_4 = (RelativeLayout) findViewById(R.id.dropTxt_4);
        dropTxt_5 = (RelativeLayout) findViewById(R.id.dropTxt_5);
        dropTxt_6 = (RelativeLayout) findViewById(R.id.dropTxt_6);
        dropTxt_7 = (RelativeLayout) findViewById(R.id.dropTxt_7);
        dropTxt_8 = (RelativeLayout) findViewById(R.id.dropTxt_8);
        dropTxt_9 = (RelativeLayout) findViewById(R.id.dropTxt_9);
        dropTxt_10 = (RelativeLayout) findViewById(R.id.dropTxt_10);
        dropTxt_11 = (RelativeLayout) findViewById(R.id.dropTxt_11);
        dropTxt_12 = (RelativeLayout) findViewById(R.id.dropTxt_12);
        dropTxt_13 = (RelativeLayout) findViewById(R.id.dropTxt_13);
        dropTxt_14 = (RelativeLayout) findViewById(R.id.dropTxt_14);
        dropTxt_15 = (RelativeLayout) findViewById(R.id.dropTxt_15);
        dropTxt_16 = (RelativeLayout) findViewById(R.id.dropTxt_16);
        /********************* Drop TextView Assigning id Ends ******************/

        /********************* drag TextView Assigning id Starts ******************/
        dragTxt_1 = (RelativeLayout) findViewById(R.id.dragTxt_1);
        // Bar tiles: they get touch listeners after the intro audio, and a correct drop removes
        // them from their parent.
        dragTxt_2 = (RelativeLayout) findViewById(R.id.dragTxt_2);
        dragTxt_3 = (RelativeLayout) findViewById(R.id.dragTxt_3);
        dragTxt_4 = (RelativeLayout) findViewById(R.id.dragTxt_4);
        dragTxt_5 = (RelativeLayout) findViewById(R.id.dragTxt_5);
        dragTxt_6 = (RelativeLayout) findViewById(R.id.dragTxt_6);
        dragTxt_7 = (RelativeLayout) findViewById(R.id.dragTxt_7);
        dragTxt_8 = (RelativeLayout) findViewById(R.id.dragTxt_8);
        dragTxt_9 = (RelativeLayout) findViewById(R.id.dragTxt_9);
        dragTxt_10 = (RelativeLayout) findViewById(R.id.dragTxt_10);
        dragTxt_11 = (RelativeLayout) findViewById(R.id.dragTxt_11);
        dragTxt_12 = (RelativeLayout) findViewById(R.id.dragTxt_12);
        dragTxt_13 = (RelativeLayout) findViewById(R.id.dragTxt_13);
        dragTxt_14 = (RelativeLayout) findViewById(R.id.dragTxt_14);
        dragTxt_15 = (RelativeLayout) findViewById(R.id.dragTxt_15);
        dragTxt_16 = (RelativeLayout) findViewById(R.id.dragTxt_16);
        /********************* drag TextView Assigning id Ends ******************/

        /********************* Drop ImageView Assigning id Starts ******************/
        dropTxt_1_img_1 = (ImageView) findViewById(R.id.dropTxt_1_img_1);
        // Slot images are filled by BottomBoxSetTxtStr inside onDrag, using the label just written
        // to the matching slot TextView.
        dropTxt_2_img_2 = (ImageView) findViewById(R.id.dropTxt_2_img_2);
        dropTxt_3_img_3 = (ImageView) findViewById(R.id.dropTxt_3_img_3);
        dropTxt_4_img_4 = (ImageView) findViewById(R.id.dropTxt_4_img_4);
        dropTxt_5_img_5 = (ImageView) findViewById(R.id.dropTxt_5_img_5);
        dropTxt_6_img_6 = (ImageView) findViewById(R.id.dropTxt_6_img_6);
        dropTxt_7_img_7 = (ImageView) findViewById(R.id.dropTxt_7_img_7);
        dropTxt_8_img_8 = (ImageView) findViewById(R.id.dropTxt_8_img_8);
        dropTxt_9_img_9 = (ImageView) findViewById(R.id.dropTxt_9_img_9);
        dropTxt_10_img_10 = (ImageView) findViewById(R.id.dropTxt_10_img_10);
        dropTxt_11_img_11 = (ImageView) findViewById(R.id.dropTxt_11_img_11);
        dropTxt_12_img_12 = (ImageView) findViewById(R.id.dropTxt_12_img_12);
        dropTxt_13_img_13 = (ImageView) findViewById(R.id.dropTxt_13_img_13);
        dropTxt_14_img_14 = (ImageView) findViewById(R.id.dropTxt_14_img_14);
        dropTxt_15_img_15 = (ImageView) findViewById(R.id.dropTxt_15_img_15);
        dropTxt_16_img_16 = (ImageView) findViewById(R.id.dropTxt_16_img_16);
        /********************* Drop ImageView Assigning id Ends ******************/


        /********************* drag ImageView Assigning id Starts ******************/
        dragTxt_1_img_1 = (ImageView) findViewById(R.id.dragTxt_1_img_1);
        // Bar tile images are set below in loadContainer, after the shuffled labels are written.
        dragTxt_2_img_2 = (ImageView) findViewById(R.id.dragTxt_2_img_2);
        dragTxt_3_img_3 = (ImageView) findViewById(R.id.dragTxt_3_img_3);
        dragTxt_4_img_4 = (ImageView) findViewById(R.id.dragTxt_4_img_4);
        dragTxt_5_img_5 = (ImageView) findViewById(R.id.dragTxt_5_img_5);
        dragTxt_6_img_6 = (ImageView) findViewById(R.id.dragTxt_6_img_6);
        dragTxt_7_img_7 = (ImageView) findViewById(R.id.dragTxt_7_img_7);
        dragTxt_8_img_8 = (ImageView) findViewById(R.id.dragTxt_8_img_8);
        dragTxt_9_img_9 = (ImageView) findViewById(R.id.dragTxt_9_img_9);
        dragTxt_10_img_10 = (ImageView) findViewById(R.id.dragTxt_10_img_10);
        dragTxt_11_img_11 = (ImageView) findViewById(R.id.dragTxt_11_img_11);
        dragTxt_12_img_12 = (ImageView) findViewById(R.id.dragTxt_12_img_12);
        dragTxt_13_img_13 = (ImageView) findViewById(R.id.dragTxt_13_img_13);
        dragTxt_14_img_14 = (ImageView) findViewById(R.id.dragTxt_14_img_14);
        dragTxt_15_img_15 = (ImageView) findViewById(R.id.dragTxt_15_img_15);
        dragTxt_16_img_16 = (ImageView) findViewById(R.id.dragTxt_16_img_16);
        /********************* drag ImageView Assigning id Ends ******************/

        Welldone = (TextView) findViewById(R.id.Welldone);


        /********************* Drop TextBox Assigning id Starts ******************/
        dropTxt_1_txtBox1 = (TextView) findViewById(R.id.dropTxt_1_txtBox1);
        // Slot text boxes stay empty until a correct drop writes the dragged label into them.
        dropTxt_2_txtBox2=(TextView) findViewById(R.id.dropTxt_2_txtBox2);
        dropTxt_3_txtBox3=(TextView) findViewById(R.id.dropTxt_3_txtBox3);
        dropTxt_4_txtBox4=(TextView) findViewById(R.id.dropTxt_4_txtBox4);
        dropTxt_5_txtBox5=(TextView) findViewById(R.id.dropTxt_5_txtBox5);
        dropTxt_6_txtBox6=(TextView) findViewById(R.id.dropTxt_6_txtBox6);
        dropTxt_7_txtBox7=(TextView) findViewById(R.id.dropTxt_7_txtBox7);
        dropTxt_8_txtBox8=(TextView) findViewById(R.id.dropTxt_8_txtBox8);
        dropTxt_9_txtBox9=(TextView) findViewById(R.id.dropTxt_9_txtBox9);
        dropTxt_10_txtBox10 = (TextView) findViewById(R.id.dropTxt_10_txtBox10);
        dropTxt_11_txtBox11=(TextView) findViewById(R.id.dropTxt_11_txtBox11);
        dropTxt_12_txtBox12=(TextView) findViewById(R.id.dropTxt_12_txtBox12);
        dropTxt_13_txtBox13=(TextView) findViewById(R.id.dropTxt_13_txtBox13);
        dropTxt_14_txtBox14=(TextView) findViewById(R.id.dropTxt_14_txtBox14);
        dropTxt_15_txtBox15=(TextView) findViewById(R.id.dropTxt_15_txtBox15);
        dropTxt_16_txtBox16=(TextView) findViewById(R.id.dropTxt_16_txtBox16);
        /********************* Drop TextBox Assigning id Ends ******************/


        /********************* Drag TextBox Assigning id Starts ******************/
        dragTxt_1_txtBox1 = (TextView) findViewById(R.id.dragTxt_1_txtBox1);
        // The bar labels; the text read from child 0 of a touched tile comes from these views.
        dragTxt_2_txtBox2=(TextView) findViewById(R.id.dragTxt_2_txtBox2);
        dragTxt_3_txtBox3=(TextView) findViewById(R.id.dragTxt_3_txtBox3);
        dragTxt_4_txtBox4=(TextView) findViewById(R.id.dragTxt_4_txtBox4);
        dragTxt_5_txtBox5=(TextView) findViewById(R.id.dragTxt_5_txtBox5);
        dragTxt_6_txtBox6=(TextView) findViewById(R.id.dragTxt_6_txtBox6);
        dragTxt_7_txtBox7=(TextView) findViewById(R.id.dragTxt_7_txtBox7);
        dragTxt_8_txtBox8=(TextView) findViewById(R.id.dragTxt_8_txtBox8);
        dragTxt_9_txtBox9=(TextView) findViewById(R.id.dragTxt_9_txtBox9);
        dragTxt_10_txtBox10 = (TextView) findViewById(R.id.dragTxt_10_txtBox10);
        dragTxt_11_txtBox11=(TextView) findViewById(R.id.dragTxt_11_txtBox11);
        dragTxt_12_txtBox12=(TextView) findViewById(R.id.dragTxt_12_txtBox12);
        dragTxt_13_txtBox13=(TextView) findViewById(R.id.dragTxt_13_txtBox13);
        dragTxt_14_txtBox14=(TextView) findViewById(R.id.dragTxt_14_txtBox14);
        dragTxt_15_txtBox15=(TextView) findViewById(R.id.dragTxt_15_txtBox15);
        dragTxt_16_txtBox16=(TextView) findViewById(R.id.dragTxt_16_txtBox16);
        /********************* Drag TextBox Assigning id Ends ******************/




        //drop box layout ids from xml starts
        box_physicalChange = (LinearLayout) findViewById(R.id.box_physicalChange);
        // The two boxes found here are the only views that get drag listeners.
        box_chemicalChange = (LinearLayout) findViewById(R.id.box_chemicalChange);
        //drop box layout ids from xml ends

        // add string to arraylist, this would be add at the bottom bar
        dragtxt_List = new ArrayList<String>();
        // The order of these adds does not matter, because the list is shuffled right after it is
        // filled.
        dragtxt_List.add(TearingPaper_Str);
        dragtxt_List.add(BreakingAnEgg_Str);
        dragtxt_List.add(DissolvingSalt_Str);
        dragtxt_List.add(ChangingHairStyle_Str);
        dragtxt_List.add(CrushingCan_Str);
        dragtxt_List.add(BoilingWater_Str);
        dragtxt_List.add(MeltingSnowman_Str);
        dragtxt_List.add(BreakingPlate_Str);
        dragtxt_List.add(BurningWood_Str);
        dragtxt_List.add(GrowingPlant_Str);
        dragtxt_List.add(BakingCake_Str);
        dragtxt_List.add(MixingSoda_Str);
        dragtxt_List.add(BoilingEgg_Str);
        dragtxt_List.add(RipeningFruit_Str);
        dragtxt_List.add(CleaningCopper_Str);
        dragtxt_List.add(BurstingFireCr_Str);
        // Collections.shuffle uses its default random source, so each new CustomView deals the
        // tiles in a fresh order.
        Collections.shuffle(dragtxt_List);



        //assigning string to bottom photo
        dragTxt_1_txtBox1.setText(dragtxt_List.get(0));
        // Deals list indexes 0 to 15 to tiles 1 to 16 in turn. The list must hold at least sixteen
        // entries, or get throws IndexOutOfBoundsException.
        dragTxt_2_txtBox2.setText(dragtxt_List.get(1));
        dragTxt_3_txtBox3.setText(dragtxt_List.get(2));
        dragTxt_4_txtBox4.setText(dragtxt_List.get(3));
        dragTxt_5_txtBox5.setText(dragtxt_List.get(4));
        dragTxt_6_txtBox6.setText(dragtxt_List.get(5));
        dragTxt_7_txtBox7.setText(dragtxt_List.get(6));
        dragTxt_8_txtBox8.setText(dragtxt_List.get(7));
        dragTxt_9_txtBox9.setText(dragtxt_List.get(8));
        dragTxt_10_txtBox10.setText(dragtxt_List.get(9));
        dragTxt_11_txtBox11.setText(dragtxt_List.get(10));
        dragTxt_12_txtBox12.setText(dragtxt_List.get(11));
        dragTxt_13_txtBox13.setText(dragtxt_List.get(12));
        dragTxt_14_txtBox14.setText(dragtxt_List.get(13));
        dragTxt_15_txtBox15.setText(dragtxt_List.get(14));
        dragTxt_16_txtBox16.setText(dragtxt_List.get(15));



        //This function adds image according to String in bottom box.
        BottomBoxSetTxtStr(dragTxt_1_txtBox1,dragTxt_1_img_1);
        // Must run after the setText calls above, because BottomBoxSetTxtStr reads the label back
        // from the TextView to choose the image.
        BottomBoxSetTxtStr(dragTxt_2_txtBox2,dragTxt_2_img_2);
        BottomBoxSetTxtStr(dragTxt_3_txtBox3,dragTxt_3_img_3);
        BottomBoxSetTxtStr(dragTxt_4_txtBox4,dragTxt_4_img_4);
        BottomBoxSetTxtStr(dragTxt_5_txtBox5,dragTxt_5_img_5);
        BottomBoxSetTxtStr(dragTxt_6_txtBox6,dragTxt_6_img_6);
        BottomBoxSetTxtStr(dragTxt_7_txtBox7,dragTxt_7_img_7);
        BottomBoxSetTxtStr(dragTxt_8_txtBox8,dragTxt_8_img_8);
        BottomBoxSetTxtStr(dragTxt_9_txtBox9,dragTxt_9_img_9);
        BottomBoxSetTxtStr(dragTxt_10_txtBox10,dragTxt_10_img_10);
        BottomBoxSetTxtStr(dragTxt_11_txtBox11,dragTxt_11_img_11);
        BottomBoxSetTxtStr(dragTxt_12_txtBox12,dragTxt_12_img_12);
        BottomBoxSetTxtStr(dragTxt_13_txtBox13,dragTxt_13_img_13);
        BottomBoxSetTxtStr(dragTxt_14_txtBox14,dragTxt_14_img_14);
        BottomBoxSetTxtStr(dragTxt_15_txtBox15,dragTxt_15_img_15);
        BottomBoxSetTxtStr(dragTxt_16_txtBox16,dragTxt_16_img_16);


        /******** TouchListener ***********************/

        	MediaHelper.playMusic("cbse_g07_s02_l06_t1_2", new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Touch listeners are installed only in the completion callback of the intro
                    // audio, so no tile can start a drag until that audio finishes.
                    // MyTouchListener holds no per-tile state, so one instance per tile is not
                    // required for correctness.
                    dragTxt_1.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_2.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_3.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_4.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_5.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_6.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_7.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_8.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_9.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_10.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_11.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_12.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_13.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_14.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_15.setOnTouchListener(new MyTouchListener());
        	        	dragTxt_16.setOnTouchListener(new MyTouchListener());
                }
        	});

      /******** TouchListener Ends ************************/
        box_physicalChange.setOnDragListener(new MyDragListener());
        // The drag listeners are attached at once, unlike the touch listeners, but no drop can
        // arrive before a tile is touchable.
        box_chemicalChange.setOnDragListener(new MyDragListener());

	}


	//This function adds image according to string in a bottom box
    public void BottomBoxSetTxtStr(TextView dragTxt_txtBox,ImageView dragTxt_img)
    {
        // Compares the tile's text with each label in turn. On a match, the branch loads that
        // label's image through MediaHelper.loadImage, wraps it in a BitmapDrawable built with
        // this view's resources, and sets it as the image's background. For example, the text
        // "Boiling\nof water" selects "l06_t1_02_1". The labels are all different, so at most one
        // branch runs. If nothing matches, the image keeps its previous background.
        if(dragTxt_txtBox.getText().toString().equals(TearingPaper_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_16"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(BreakingAnEgg_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_11"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(DissolvingSalt_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_14"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(ChangingHairStyle_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_5"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(CrushingCan_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_13"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(BoilingWater_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_1"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(MeltingSnowman_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_15"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(BreakingPlate_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_4"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(BurningWood_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_10"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(GrowingPlant_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_7"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(BakingCake_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_6"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(MixingSoda_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_9"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(BoilingEgg_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_2"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(RipeningFruit_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_12"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(CleaningCopper_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_3"));
            dragTxt_img.setBackground(od);
        }else if(dragTxt_txtBox.getText().toString().equals(BurstingFireCr_Str))
        {
            BitmapDrawable od = new BitmapDrawable(getResources(),MediaHelper.loadImage("l06_t1_02_8"));
            dragTxt_img.setBackground(od);
        }
    }

	/**
	 * Handles only the drop itself. Which box was hit picks the answer list and the slot counter.
	 * A correct drop moves the tile into the next free slot of that box, while a wrong one returns
	 * the tile to the bar with vibration and a negative sound. After every drop, it checks whether
	 * both boxes are full.
	 */
	public class MyDragListener implements View.OnDragListener
	{
		@Override
		public boolean onDrag(View v, DragEvent event)
		{
            // Every drag event, from start to end, arrives here, but only ACTION_DROP has a case
            // below.
            int dragEvent = event.getAction();
            // Started, entered, location, exited and ended events match no case; they skip the
            // switch and still return true.
            switch (dragEvent)
			{
				case DragEvent.ACTION_DROP:
				{
                              // v is the view this listener was attached to, so an identity check
                              // against the box field is enough to tell the two boxes apart.
                              if(v == box_physicalChange)
                              {
                                  // The decision rests on dragtext, set by MyTouchListener at
                                  // touch-down, not on the clip data, which is always empty.
                                  if (correctAnswer_PhysicalChange.contains(dragtext)) {
                                      // Dropped, reassign View to ViewGroup
                                      View myView = (View) event.getLocalState();
                                      // Get reference of parent ViewGroup
                                      if (myView != null) {
                                          // The tile's parent is the container it sits in,
                                          // typically the bottom bar; the cast assumes that parent
                                          // is a ViewGroup.
                                          ViewGroup owner = (ViewGroup) myView.getParent();
                                          // Removing the tile takes it out of the bar for good;
                                          // the slot below shows a fresh copy of its label and
                                          // picture instead.
                                          owner.removeView(myView);
                                          myView.setVisibility(View.VISIBLE);
                                          // p1 selects the slot to fill. For example, with p1 ==
                                          // 3, dropTxt_3 is shown with the dragged label and
                                          // picture, and p1 then becomes 4. A value outside 1 to 8
                                          // matches no branch, so no slot is filled.
                                          if (p1 == 1) {
                                              dropTxt_1.setVisibility(View.VISIBLE);
                                              dropTxt_1_txtBox1.setText(dragtext);
                                              BottomBoxSetTxtStr(dropTxt_1_txtBox1, dropTxt_1_img_1);
                                          } else if (p1 == 2) {
                                              dropTxt_2.setVisibility(View.VISIBLE);
                                              dropTxt_2_txtBox2.setText(dragtext);
                                              BottomBoxSetTxtStr(dropTxt_2_txtBox2, dropTxt_2_img_2);
                                          } else if (p1 == 3) {
                                              dropTxt_3.setVisibility(View.VISIBLE);
                                              dropTxt_3_txtBox3.setText(dragtext);
                                              BottomBoxSetTxtStr(dropTxt_3_txtBox3, dropTxt_3_img_3);
                                          } else if (p1 == 4) {
                                              dropTxt_4.setVisibility(View.VISIBLE);
                                              dropTxt_4_txtBox4.setText(dragtext);
                                              BottomBoxSetTxtStr(dropTxt_4_txtBox4, dropTxt_4_img_4);
                                          } else if (p1 == 5) {
                                              dropTxt_5.setVisibility(View.VISIBLE);
                                              dropTxt_5_txtBox5.setText(dragtext);
                                              BottomBoxSetTxtStr(dropTxt_5_txtBox5, dropTxt_5_img_5);
                                          } else if (p1 == 6) {
                                              dropTxt_6.setVisibility(View.VISIBLE);
                                              dropTxt_6_txtBox6.setText(dragtext);
                                              BottomBoxSetTxtStr(dropTxt_6_txtBox6, dropTxt_6_img_6);
                                          } else if (p1 == 7) {
                                              dropTxt_7.setVisibility(View.VISIBLE);
                                              dropTxt_7_txtBox7.setText(dragtext);
                                              BottomBoxSetTxtStr(dropTxt_7_txtBox7, dropTxt_7_img_7);
                                          } else if (p1 == 8) {
                                              dropTxt_8.setVisibility(View.VISIBLE);
                                              dropTxt_8_txtBox8.setText(dragtext);
                                              BottomBoxSetTxtStr(dropTxt_8_txtBox8, dropTxt_8_img_8);
                                          }
                                          // The counter advances only after a tile was moved, so a
                                          // drop with a null local state leaves the slot free for
                                          // the next one.
                                          p1++;
                                          // Plays the positive sound for an accepted drop; the
                                          // completion check further down may then start more
                                          // audio.
                                          MediaHelper.playAudio("cbse_g07_s02_l06_positive_sfx1");
                                      }
                                  }
                                  else {
                                      // A wrong answer vibrates for 300 ms. This needs the VIBRATE
                                      // permission, and the service is taken from the application
                                      // context.
                                      Vibrator vibrator = (Vibrator) ctx.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                                      vibrator.vibrate(300);
                                      // The tile comes from the drag's local state; when that is
                                      // null, only the vibration happens and the tile stays where
                                      // it is.
                                      View myView = (View) event.getLocalState();

                                      if (myView != null) {
                                          ViewGroup owner = (ViewGroup) myView.getParent();
                                          owner.removeView(myView);
                                          myView.setVisibility(View.VISIBLE);
                                          // Removing and re-adding at index 0 returns the tile to
                                          // the same parent, but as its first child, so it can
                                          // change position in the bar and is visible again.
                                          owner.addView(myView, 0);
                                          MediaHelper.playAudio("cbse_g07_s02_l06_negative_sfx");
                                      }

                                  }

                              }
				              // A separate if rather than an else; since v is only ever one of the
				              // two boxes, at most one branch runs per drop.
				              if(v == box_chemicalChange)
				              {


                     // Mirrors the physical branch, but checks the chemical list and fills slots 9
                     // to 16 using p2.
                     if (correctAnswer_ChemicalChange.contains(dragtext)) {
                         // Dropped, reassign View to ViewGroup
                         View myView = (View) event.getLocalState();

                         // Get reference of parent ViewGroup
                         if (myView != null) {
                             ViewGroup owner = (ViewGroup) myView.getParent();
                             owner.removeView(myView);
                             myView.setVisibility(View.VISIBLE);
                             // p2 starts at 9, so the first accepted chemical drop fills dropTxt_9
                             // and moves p2 to 10.
                             if (p2 == 9) {
                                 dropTxt_9.setVisibility(View.VISIBLE);
                                 dropTxt_9_txtBox9.setText(dragtext);
                                 BottomBoxSetTxtStr(dropTxt_9_txtBox9, dropTxt_9_img_9);
                             } else if (p2 == 10) {
                                 dropTxt_10.setVisibility(View.VISIBLE);
                                 dropTxt_10_txtBox10.setText(dragtext);
                                 BottomBoxSetTxtStr(dropTxt_10_txtBox10, dropTxt_10_img_10);
                             } else if (p2 == 11) {
                                 dropTxt_11.setVisibility(View.VISIBLE);
                                 dropTxt_11_txtBox11.setText(dragtext);
                                 BottomBoxSetTxtStr(dropTxt_11_txtBox11, dropTxt_11_img_11);
                             } else if (p2 == 12) {
                                 dropTxt_12.setVisibility(View.VISIBLE);
                                 dropTxt_12_txtBox12.setText(dragtext);
                                 BottomBoxSetTxtStr(dropTxt_12_txtBox12, dropTxt_12_img_12);
                             } else if (p2 == 13) {
                                 dropTxt_13.setVisibility(View.VISIBLE);
                                 dropTxt_13_txtBox13.setText(dragtext);
                                 BottomBoxSetTxtStr(dropTxt_13_txtBox13, dropTxt_13_img_13);
                             } else if (p2 == 14) {
                                 dropTxt_14.setVisibility(View.VISIBLE);
                                 dropTxt_14_txtBox14.setText(dragtext);
                                 BottomBoxSetTxtStr(dropTxt_14_txtBox14, dropTxt_14_img_14);
                             } else if (p2 == 15) {
                                 dropTxt_15.setVisibility(View.VISIBLE);
                                 dropTxt_15_txtBox15.setText(dragtext);
                                 BottomBoxSetTxtStr(dropTxt_15_txtBox15, dropTxt_15_img_15);
                             } else if (p2 == 16) {
                                 dropTxt_16.setVisibility(View.VISIBLE);
                                 dropTxt_16_txtBox16.setText(dragtext);
                                 BottomBoxSetTxtStr(dropTxt_16_txtBox16, dropTxt_16_img_16);
                             }
                             // After the eighth accepted chemical drop, p2 goes from 16 to 17,
                             // which satisfies half of the completion check.
                             p2++;
                             MediaHelper.playAudio("cbse_g07_s02_l06_positive_sfx1");

                         }
                     }else{

                         Vibrator vibrator = (Vibrator) ctx.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                         vibrator.vibrate(300);
                         View myView = (View) event.getLocalState();

                         if (myView != null) {
                             ViewGroup owner = (ViewGroup) myView.getParent();
                             owner.removeView(myView);
                             myView.setVisibility(View.VISIBLE);
                             owner.addView(myView, 0);
                             MediaHelper.playAudio("cbse_g07_s02_l06_negative_sfx");
                         }

                     }

                              }
                          // Runs after every drop on either box. It passes only when each box has
                          // taken eight accepted drops, with p1 going 1 to 9 and p2 going 9 to 17.
                          if(p1 == 9 && p2 == 17 )
                          {
                              Welldone.setVisibility(View.VISIBLE);
                              // The positive sound is started through playMusic, and the well-done
                              // clip plays in its completion callback, so the two clips play one
                              // after the other instead of overlapping.
                              MediaHelper.playMusic("cbse_g07_s02_l06_positive_sfx1", new MediaPlayer.OnCompletionListener() {
                                  @Override
                                  public void onCompletion(MediaPlayer mp) {
                                      MediaHelper.playAudio("cbse_g07_s02_l06_WellDone");
                                  }
                              });
                          }
                      }
				// Ends the ACTION_DROP case; this break is the only exit from the switch for a
				// drop.
				break;
			}
			// Returning true for every event, including ACTION_DRAG_STARTED, is what keeps Android
			// sending later events, ACTION_DROP among them, to the boxes. Returning false at drag
			// start would stop drops from arriving.
			return true;
		}
	}


    /******* Touch Listener class starts *******/
	public final class MyTouchListener implements View.OnTouchListener
    {
        /**
         * Although private, this constructor is still callable from CustomView, because Java gives
         * the enclosing top-level class access to its nested classes' private members.
         */
        private MyTouchListener() {}

        /**
         * Starts a drag on touch-down and records the tile's label for the drop handler.
         */
        @Override
        public boolean onTouch (View view, MotionEvent motionEvent)
        {
            // Only ACTION_DOWN starts a drag, and returning true consumes it; every other action
            // returns false and is left to the view.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Assumes the touched view is a ViewGroup whose child 0 is the label TextView;
                // changing the tile layout breaks this with a ClassCastException.
                ViewGroup group = (ViewGroup) view;
                TextView label = (TextView) group.getChildAt(0);
                // Writes the shared dragtext before the drag begins; onDrag later reads it to
                // judge the drop. A single field is enough, because only one tile is dragged at a
                // time.
                dragtext = label.getText().toString();
                // The clip carries no payload; the drop logic identifies the tile through dragtext
                // and the local state instead.
                ClipData data = ClipData.newPlainText("", "");
                // The tile is passed both as the drag source and as the extra argument. The drop
                // handler expects to get this tile back from getLocalState, and skips the move
                // when that is null.
                DrawHelper.startDragAndHide(view, data,view, 0, 0);
                return true;
            } else {
                // Returning false for move and up events lets them pass through unconsumed, since
                // the drag has already started.
                return false;
            }
        }
    }
        /******* Touch Listener class Ends *******/



}
