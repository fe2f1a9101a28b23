/*
 * Builds a drag-and-drop matching exercise in which each piece image has to be dropped on its own
 * slot image. Pieces form groups of three to five, shown on ten panels: five land panels and five
 * water panels. The constructor inflates the layout, and loadContainer finds every view, wires the
 * listeners, starts the intro audio and shuffles each group among its parent slots. A long press
 * starts a drag, MyDragListener records a 0/1 flag per piece, and setAmin checks whether a whole
 * group is done. Touch releases go to actionUp, which either switches between the land and water
 * sets or moves to the next panel.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l15.t01.sc04;

import app.helpers.DrawHelper;
import app.util2.MediaHelper;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * All view lookups, listeners and game state live in this one view. The inner listener classes
 * read and write its fields directly, so changing a field's meaning means checking actionUp,
 * setAmin and the drop handler together.
 */
public class CustomView extends MSView
{

    /**
     * The inflated layout, added as this view's only child in the constructor.
     */
    public RelativeLayout rootContainer;
    /**
     * Context passed to the constructor, kept for later use; none of the shown methods read it.
     */
    public Context ctx;
    /**
     * Bitmap of the first-group piece (butterfly, small bird or fox) that was last long-pressed.
     * Only OnLongClickListner assigns it, and it keeps its value across drops and set switches.
     */
    public Bitmap imageDrag;
    /**
     * Pieces and their slots come in pairs, such as imgVw_Fox and imgVw_FoxPlace. Only the Place
     * views get a drag listener, and a drop counts only when a piece lands on the slot with the
     * matching name. imgVw_nxtbtn is the button that moves to the next panel.
     */
    public ImageView imgVw_Butterfly, imgVw_SmallBird, imgVw_Fox, imgVw_ButterflyPlace, imgVw_SmallBirdPlace,
            imgVw_FoxPlace, imgVw_Monkey, imgVw_Fruit, imgVw_Eagle, imgVw_FruitPlace, imgVw_MonkeyPlace,
            imgVw_EaglePlace, imgVw_Mouse, imgVw_Rice, imgVw_Owl, imgVw_RicePlace, imgVw_MousePlace, imgVw_OwlPlace,
            imgVw_Insect, imgVw_Human, imgVw_Fish, imgVw_InsectPlace, imgVw_FishPlace, imgVw_HumanPlace,
            imgVw_Crocodile, imgVw_Turtle, imgVw_Human1, imgVw_CrocodilePlace, imgVw_TurtlePlace, imgVw_Human1Place,
            imgVw_Carrot, imgVw_Eagle1, imgVw_Snake, imgVw_Rabbit, imgVw_CarrotPlace, imgVw_Eagle1Place, imgVw_SnakePlace,
            imgVw_RabbitPlace, imgVw_Earthworm, imgVw_Snake1, imgVw_Chicken, imgVw_Grass, imgVw_EarthwormPlace,
            imgVw_Snake1Place, imgVw_ChickenPlace, imgVw_GrassPlace, imgVw_Plankto1, imgVw_Snail, imgVw_Tuna, imgVw_Dolphine,
            imgVw_Plankto1Place, imgVw_SnailPlace, imgVw_TunaPlace, imgVw_DolphinePlace, imgVw_Phyto1, imgVw_Seal,
            imgVw_Whale, imgVw_Fish1,imgVw_Phyto1Place, imgVw_SealPlace,
            imgVw_WhalePlace, imgVw_Fish1Place,imgVw_Phyto, imgVw_Seal1, imgVw_Zooplnk, imgVw_Fish2,
            imgVw_Shark, imgVw_PhytoPlace, imgVw_Seal1Place, imgVw_ZooplnkPlace, imgVw_Fish2Place,
            imgVw_SharkPlace, imgVw_nxtbtn;

    /**
     * Ten land buttons and ten water buttons. Any of the first nine switches to its set, and the
     * tenth does so only when that set's first panel is hidden. Otherwise it acts like the next
     * button.
     */
    public TextView txtVw_btnLand1, txtVw_btnLand2, txtVw_btnLand3, txtVw_btnLand4, txtVw_btnLand5,
            txtVw_btnLand6,txtVw_btnLand7, txtVw_btnLand8, txtVw_btnLand9, txtVw_btnLand10,
            txtVw_btnWater1, txtVw_btnWater2, txtVw_btnWater3, txtVw_btnWater4, txtVw_btnWater5,
            txtVw_btnWater6,txtVw_btnWater7, txtVw_btnWater8, txtVw_btnWater9, txtVw_btnWater10;

    /**
     * Option menu containers are dimmed to 0.6 alpha in loadContainer. re_welldone1 is the banner
     * that setAmin shows and actionUp hides.
     */
    public RelativeLayout re_layout_OptionMenu1, re_layout_OptionMenu2, re_layout_OptionMenu3, re_layout_OptionMenu4, re_layout_OptionMenu5,
            re_layout_OptionMenuWater1, re_layout_OptionMenuWater2, re_layout_OptionMenuWater3, re_welldoneAlpha,
            re_layout_OptionMenuWater4, re_layout_OptionMenuWater5,re_welldone1;

    /**
     * The ten panels. actionUp shows one land or water panel at a time, and setAmin tests their
     * visibility so that a finished group does not trigger again once its next panel is showing.
     */
    public RelativeLayout re_layoutLand1, re_layoutLand2, re_layoutLand3, re_layoutLand4, re_layoutLand5,
            re_layoutWater1, re_layoutWater2, re_layoutWater3, re_layoutWater4, re_layoutWater5;

    /**
     * Each piece sits in a wrapper, such as re_layoutFox, and each wrapper starts inside a
     * ...Parent slot. ShuffleViews takes the wrappers out of their parents and puts them back in a
     * random order, so the parents stay fixed and the pieces change places.
     */
    public RelativeLayout re_layoutButterfly, re_layoutSmallBird, re_layoutFox, re_layoutButterflyParent,
            re_layoutSmallBirdParent, re_layoutFoxParent, re_layoutMonkey, re_layoutFruit, re_layoutEagle,
            re_layoutMonkeyParent, re_layoutFruitParent, re_layoutEagleParent, re_layoutMouse, re_layoutRice,
            re_layoutOwl, re_layoutMouseParent, re_layoutRiceParent, re_layoutOwlParent, re_layoutInsect,
            re_layoutHuman, re_layoutFish, re_layoutInsectParent, re_layoutHumanParent, re_layoutFishParent,
            re_layoutCrocodile, re_layoutTurtle, re_layoutHuman1, re_layoutCrocodileParent, re_layoutTurtleParent,
            re_layoutHuman1Parent, re_layoutCarrot, re_layoutEagle1, re_layoutSnake, re_layoutRabbit,
            re_layoutCarrotParent, re_layoutEagle1Parent, re_layoutSnakeParent, re_layoutRabbitParent,
            re_layoutEarthworm, re_layoutSnake1, re_layoutChicken, re_layoutGrass, re_layoutEarthwormParent,
            re_layoutSnake1Parent, re_layoutChickenParent, re_layoutGrassParent, re_layoutPlankto1,
            re_layoutSnail, re_layoutTuna, re_layoutDolphine,re_layoutPlankto1Parent,
            re_layoutSnailParent, re_layoutTunaParent, re_layoutDolphineParent,re_layoutPhyto1,
            re_layoutSeal, re_layoutWhale, re_layoutFish1,re_layoutPhyto1Parent, re_layoutSealParent,
            re_layoutWhaleParent, re_layoutFish1Parent,re_layoutPhyto, re_layoutSeal1, re_layoutZooplnk, re_layoutFish2,
            re_layoutShark,re_layoutPhytoParent, re_layoutSeal1Parent, re_layoutZooplnkParent, re_layoutFish2Parent,
            re_layoutSharkParent;

    /**
     * One 0/1 flag per piece, 0 at construction. setImgContainer returns 1 and resetContainer
     * returns 0, and callers store those results here. actionUp clears a group's flags after
     * moving past it, and setAmin tests whole groups. resetLand and resetWater show which flag
     * belongs to which piece.
     */
    public int butterfly, smallbird, fox, monkey, fruit, eagle, rice, mouse, owl, insect, fish, human,
            croco, turtle, human1, carrot, eagle1, snake, rabb, erthwrm, snake1, chicken, grass,
            plnk1, snail, tuna, dol, phyto1, seal, whale, fish1,phyto, seal1, zooplnk, fish2, shark;

    /**
     * Lists rebuilt by each ShuffleViews call. After a call, each list holds one group's wrappers
     * in the order they were added to that group's parent slots.
     */
    public ArrayList<RelativeLayout> re_layout1,re_layout10, re_layout2, re_layout3, re_layout4, re_layout5,
            re_layout6, re_layout7, re_layout8,re_layout9,re_layoutAll;

    /**
     * Construction does all the setup: it inflates and attaches the layout, wires the views,
     * registers cleanup and asks for a redraw. No separate start call is needed.
     */
    public CustomView(Context context)
    {
        super(context);

        // The layout is inflated with a null root. In that case Android does not apply the XML
        // root's layout_ attributes, and addView gives the child default layout params.
        LayoutInflater rootContainerInflated = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootContainer =(RelativeLayout) rootContainerInflated.inflate(R.layout.cbse_g10_s02_l15_sct2_2_1, null);
        addView(rootContainer);

        ctx = context;
        // This has to follow addView, because findViewById on this view searches only its own
        // children. Before the inflated tree is attached, every lookup in loadContainer would
        // return null and the listener setup would throw.
        loadContainer();

        // When MediaHelper reports that the screen is being destroyed, disposeAll runs first and
        // then the main player is released. The listener is an anonymous inner class, so it keeps
        // a reference to this view.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
        {
            @Override
            public void onScreenDestroy()
            {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });
        // Called last, once the view tree is built, wired and shuffled.
        MediaHelper.triggerRedraw();
    }

    /**
     * Runs once, from the constructor. The order inside matters: views are looked up before any
     * listener is attached, and ShuffleViews comes last because it moves wrappers that must
     * already be found.
     */
    private void loadContainer()
    {
        // Each cast assumes the layout defines that id with the matching view type. A missing id
        // gives null, and the first listener or alpha call on it then throws NullPointerException.
        re_layout_OptionMenu1 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenu1);
        re_layout_OptionMenu2 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenu2);
        re_layout_OptionMenu3 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenu3);
        re_layout_OptionMenu4 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenu4);
        re_layout_OptionMenu5 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenu5);
        re_layout_OptionMenuWater1 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenuWater1);
        re_layout_OptionMenuWater2 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenuWater2);
        re_layout_OptionMenuWater3 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenuWater3);
        re_layout_OptionMenuWater4 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenuWater4);
        re_layout_OptionMenuWater5 = (RelativeLayout) findViewById(R.id.re_layout_OptionMenuWater5);

        re_welldone1 = (RelativeLayout) findViewById(R.id.re_welldone1);
        // The next button gets a touch listener below. setAmin disables it and actionUp re-enables
        // it, depending on the final group of each set.
        imgVw_nxtbtn = (ImageView) findViewById(R.id.imgVw_nxtbtn);
        txtVw_btnLand1 = (TextView) findViewById(R.id.txtVw_btnLand1);
        txtVw_btnLand2 = (TextView) findViewById(R.id.txtVw_btnLand2);
        txtVw_btnLand3 = (TextView) findViewById(R.id.txtVw_btnLand3);
        txtVw_btnLand4 = (TextView) findViewById(R.id.txtVw_btnLand4);
        txtVw_btnLand5 = (TextView) findViewById(R.id.txtVw_btnLand5);
        txtVw_btnLand6 = (TextView) findViewById(R.id.txtVw_btnLand6);
        txtVw_btnLand7 = (TextView) findViewById(R.id.txtVw_btnLand7);
        txtVw_btnLand8 = (TextView) findViewById(R.id.txtVw_btnLand8);
        txtVw_btnLand9 = (TextView) findViewById(R.id.txtVw_btnLand9);
        txtVw_btnLand10 = (TextView) findViewById(R.id.txtVw_btnLand10);

        txtVw_btnWater1 = (TextView) findViewById(R.id.txtVw_btnWater1);
        txtVw_btnWater2 = (TextView) findViewById(R.id.txtVw_btnWater2);
        txtVw_btnWater3 = (TextView) findViewById(R.id.txtVw_btnWater3);
        txtVw_btnWater4 = (TextView) findViewById(R.id.txtVw_btnWater4);
        txtVw_btnWater5 = (TextView) findViewById(R.id.txtVw_btnWater5);
        txtVw_btnWater6 = (TextView) findViewById(R.id.txtVw_btnWater6);
        txtVw_btnWater7 = (TextView) findViewById(R.id.txtVw_btnWater7);
        txtVw_btnWater8 = (TextView) findViewById(R.id.txtVw_btnWater8);
        txtVw_btnWater9 = (TextView) findViewById(R.id.txtVw_btnWater9);
        txtVw_btnWater10 = (TextView) findViewById(R.id.txtVw_btnWater10);

        // These panel references drive every visibility switch in actionUp and every completion
        // guard in setAmin.
        re_layoutLand1 = (RelativeLayout) findViewById(R.id.re_layoutLand1);
        re_layoutLand2 = (RelativeLayout) findViewById(R.id.re_layoutLand2);
        re_layoutLand3 = (RelativeLayout) findViewById(R.id.re_layoutLand3);
        re_layoutLand4 = (RelativeLayout) findViewById(R.id.re_layoutLand4);
        re_layoutLand5 = (RelativeLayout) findViewById(R.id.re_layoutLand5);
        re_layoutWater1 = (RelativeLayout) findViewById(R.id.re_layoutWater1);
        re_layoutWater2 = (RelativeLayout) findViewById(R.id.re_layoutWater2);
        re_layoutWater3 = (RelativeLayout) findViewById(R.id.re_layoutWater3);
        re_layoutWater4 = (RelativeLayout) findViewById(R.id.re_layoutWater4);
        re_layoutWater5 = (RelativeLayout) findViewById(R.id.re_layoutWater5);
        imgVw_Butterfly = (ImageView) findViewById(R.id.imgVw_Butterfly);
        imgVw_SmallBird = (ImageView) findViewById(R.id.imgVw_SmallBird);
        imgVw_Fox = (ImageView) findViewById(R.id.imgVw_Fox);
        imgVw_ButterflyPlace = (ImageView) findViewById(R.id.imgVw_ButterflyPlace);
        imgVw_SmallBirdPlace = (ImageView) findViewById(R.id.imgVw_SmallBirdPlace);
        imgVw_FoxPlace = (ImageView) findViewById(R.id.imgVw_FoxPlace);
        imgVw_Monkey = (ImageView) findViewById(R.id.imgVw_Monkey);
        imgVw_Fruit = (ImageView) findViewById(R.id.imgVw_Fruit);
        imgVw_Eagle = (ImageView) findViewById(R.id.imgVw_Eagle);
        imgVw_FruitPlace = (ImageView) findViewById(R.id.imgVw_FruitPlace);
        imgVw_MonkeyPlace = (ImageView) findViewById(R.id.imgVw_MonkeyPlace);
        imgVw_EaglePlace = (ImageView) findViewById(R.id.imgVw_EaglePlace);
        imgVw_Mouse = (ImageView) findViewById(R.id.imgVw_Mouse);
        imgVw_Rice = (ImageView) findViewById(R.id.imgVw_Rice);
        imgVw_Owl = (ImageView) findViewById(R.id.imgVw_Owl);
        imgVw_RicePlace = (ImageView) findViewById(R.id.imgVw_RicePlace);
        imgVw_MousePlace = (ImageView) findViewById(R.id.imgVw_MousePlace);
        imgVw_OwlPlace = (ImageView) findViewById(R.id.imgVw_OwlPlace);
        imgVw_Insect = (ImageView) findViewById(R.id.imgVw_Insect);
        imgVw_Human = (ImageView) findViewById(R.id.imgVw_Human);
        imgVw_Fish = (ImageView) findViewById(R.id.imgVw_Fish);
        imgVw_InsectPlace = (ImageView) findViewById(R.id.imgVw_InsectPlace);
        imgVw_FishPlace = (ImageView) findViewById(R.id.imgVw_FishPlace);
        imgVw_HumanPlace = (ImageView) findViewById(R.id.imgVw_HumanPlace);
        imgVw_Crocodile = (ImageView) findViewById(R.id.imgVw_Crocodile);
        imgVw_Turtle = (ImageView) findViewById(R.id.imgVw_Turtle);
        imgVw_Human1 = (ImageView) findViewById(R.id.imgVw_Human1);
        imgVw_CrocodilePlace = (ImageView) findViewById(R.id.imgVw_CrocodilePlace);
        imgVw_TurtlePlace = (ImageView) findViewById(R.id.imgVw_TurtlePlace);
        imgVw_Human1Place = (ImageView) findViewById(R.id.imgVw_Human1Place);
        imgVw_Carrot = (ImageView) findViewById(R.id.imgVw_Carrot);
        imgVw_Eagle1 = (ImageView) findViewById(R.id.imgVw_Eagle1);
        imgVw_Snake = (ImageView) findViewById(R.id.imgVw_Snake);
        imgVw_Rabbit = (ImageView) findViewById(R.id.imgVw_Rabbit);
        imgVw_CarrotPlace = (ImageView) findViewById(R.id.imgVw_CarrotPlace);
        imgVw_Eagle1Place = (ImageView) findViewById(R.id.imgVw_Eagle1Place);
        imgVw_SnakePlace = (ImageView) findViewById(R.id.imgVw_SnakePlace);
        imgVw_RabbitPlace = (ImageView) findViewById(R.id.imgVw_RabbitPlace);
        imgVw_Earthworm = (ImageView) findViewById(R.id.imgVw_Earthworm);
        imgVw_Snake1 = (ImageView) findViewById(R.id.imgVw_Snake1);
        imgVw_Chicken = (ImageView) findViewById(R.id.imgVw_Chicken);
        imgVw_Grass = (ImageView) findViewById(R.id.imgVw_Grass);
        imgVw_EarthwormPlace = (ImageView) findViewById(R.id.imgVw_EarthwormPlace);
        imgVw_Snake1Place = (ImageView) findViewById(R.id.imgVw_Snake1Place);
        imgVw_ChickenPlace = (ImageView) findViewById(R.id.imgVw_ChickenPlace);
        imgVw_GrassPlace = (ImageView) findViewById(R.id.imgVw_GrassPlace);
        imgVw_Plankto1 = (ImageView) findViewById(R.id.imgVw_Plankto1);
        imgVw_Snail = (ImageView) findViewById(R.id.imgVw_Snail);
        imgVw_Tuna = (ImageView) findViewById(R.id.imgVw_Tuna);
        imgVw_Dolphine = (ImageView) findViewById(R.id.imgVw_Dolphine);
        imgVw_Plankto1Place = (ImageView) findViewById(R.id.imgVw_Plankto1Place);
        imgVw_SnailPlace = (ImageView) findViewById(R.id.imgVw_SnailPlace);
        imgVw_TunaPlace = (ImageView) findViewById(R.id.imgVw_TunaPlace);
        imgVw_DolphinePlace = (ImageView) findViewById(R.id.imgVw_DolphinePlace);
        imgVw_Phyto1 = (ImageView) findViewById(R.id.imgVw_Phyto1);
        imgVw_Seal = (ImageView) findViewById(R.id.imgVw_Seal);
        imgVw_Whale = (ImageView) findViewById(R.id.imgVw_Whale);
        imgVw_Fish1 = (ImageView) findViewById(R.id.imgVw_Fish1);
        imgVw_Phyto1Place = (ImageView) findViewById(R.id.imgVw_Phyto1Place);
        imgVw_SealPlace = (ImageView) findViewById(R.id.imgVw_SealPlace);
        imgVw_WhalePlace = (ImageView) findViewById(R.id.imgVw_WhalePlace);
        imgVw_Fish1Place = (ImageView) findViewById(R.id.imgVw_Fish1Place);
        imgVw_Phyto = (ImageView) findViewById(R.id.imgVw_Phyto);
        imgVw_Seal1 = (ImageView) findViewById(R.id.imgVw_Seal1);
        imgVw_Zooplnk = (ImageView) findViewById(R.id.imgVw_Zooplnk);
        imgVw_Fish2 = (ImageView) findViewById(R.id.imgVw_Fish2);
        imgVw_Shark = (ImageView) findViewById(R.id.imgVw_Shark);
        imgVw_PhytoPlace = (ImageView) findViewById(R.id.imgVw_PhytoPlace);
        imgVw_Seal1Place = (ImageView) findViewById(R.id.imgVw_Seal1Place);
        imgVw_ZooplnkPlace = (ImageView) findViewById(R.id.imgVw_ZooplnkPlace);
        imgVw_Fish2Place = (ImageView) findViewById(R.id.imgVw_Fish2Place);
        imgVw_SharkPlace = (ImageView) findViewById(R.id.imgVw_SharkPlace);
        // The wrappers and their parent slots must be found here, before ShuffleViews moves them
        // between parents.
        re_layoutButterfly = (RelativeLayout) findViewById(R.id.re_layoutButterfly);
        re_layoutSmallBird = (RelativeLayout) findViewById(R.id.re_layoutSmallBird);
        re_layoutFox = (RelativeLayout) findViewById(R.id.re_layoutFox);
        re_layoutButterflyParent = (RelativeLayout) findViewById(R.id.re_layoutButterflyParent);
        re_layoutSmallBirdParent = (RelativeLayout) findViewById(R.id.re_layoutSmallBirdParent);
        re_layoutFoxParent = (RelativeLayout) findViewById(R.id.re_layoutFoxParent);
        re_layoutMonkey = (RelativeLayout) findViewById(R.id.re_layoutMonkey);
        re_layoutFruit = (RelativeLayout) findViewById(R.id.re_layoutFruit);
        re_layoutEagle = (RelativeLayout) findViewById(R.id.re_layoutEagle);
        re_layoutMonkeyParent = (RelativeLayout) findViewById(R.id.re_layoutMonkeyParent);
        re_layoutFruitParent = (RelativeLayout) findViewById(R.id.re_layoutFruitParent);
        re_layoutEagleParent = (RelativeLayout) findViewById(R.id.re_layoutEagleParent);
        re_layoutMouse = (RelativeLayout) findViewById(R.id.re_layoutMouse);
        re_layoutRice = (RelativeLayout) findViewById(R.id.re_layoutRice);
        re_layoutOwl = (RelativeLayout) findViewById(R.id.re_layoutOwl);
        re_layoutMouseParent = (RelativeLayout) findViewById(R.id.re_layoutMouseParent);
        re_layoutRiceParent = (RelativeLayout) findViewById(R.id.re_layoutRiceParent);
        re_layoutOwlParent = (RelativeLayout) findViewById(R.id.re_layoutOwlParent);
        re_layoutInsect = (RelativeLayout) findViewById(R.id.re_layoutInsect);
        re_layoutHuman = (RelativeLayout) findViewById(R.id.re_layoutHuman);
        re_layoutFish = (RelativeLayout) findViewById(R.id.re_layoutFish);
        re_layoutInsectParent = (RelativeLayout) findViewById(R.id.re_layoutInsectParent);
        re_layoutHumanParent = (RelativeLayout) findViewById(R.id.re_layoutHumanParent);
        re_layoutFishParent = (RelativeLayout) findViewById(R.id.re_layoutFishParent);
        re_layoutCrocodile = (RelativeLayout) findViewById(R.id.re_layoutCrocodile);
        re_layoutTurtle = (RelativeLayout) findViewById(R.id.re_layoutTurtle);
        re_layoutHuman1 = (RelativeLayout) findViewById(R.id.re_layoutHuman1);
        re_layoutCrocodileParent = (RelativeLayout) findViewById(R.id.re_layoutCrocodileParent);
        re_layoutTurtleParent = (RelativeLayout) findViewById(R.id.re_layoutTurtleParent);
        re_layoutHuman1Parent = (RelativeLayout) findViewById(R.id.re_layoutHuman1Parent);
        re_layoutCarrot = (RelativeLayout) findViewById(R.id.re_layoutCarrot);
        re_layoutEagle1 = (RelativeLayout) findViewById(R.id.re_layoutEagle1);
        re_layoutSnake = (RelativeLayout) findViewById(R.id.re_layoutSnake);
        re_layoutRabbit = (RelativeLayout) findViewById(R.id.re_layoutRabbit);
        re_layoutCarrotParent = (RelativeLayout) findViewById(R.id.re_layoutCarrotParent);
        re_layoutEagle1Parent = (RelativeLayout) findViewById(R.id.re_layoutEagle1Parent);
        re_layoutSnakeParent = (RelativeLayout) findViewById(R.id.re_layoutSnakeParent);
        re_layoutRabbitParent = (RelativeLayout) findViewById(R.id.re_layoutRabbitParent);
        re_layoutEarthworm = (RelativeLayout) findViewById(R.id.re_layoutEarthworm);
        re_layoutSnake1 = (RelativeLayout) findViewById(R.id.re_layoutSnake1);
        re_layoutChicken = (RelativeLayout) findViewById(R.id.re_layoutChicken);
        re_layoutGrass = (RelativeLayout) findViewById(R.id.re_layoutGrass);
        re_layoutEarthwormParent = (RelativeLayout) findViewById(R.id.re_layoutEarthwormParent);
        re_layoutSnake1Parent = (RelativeLayout) findViewById(R.id.re_layoutSnake1Parent);
        re_layoutChickenParent = (RelativeLayout) findViewById(R.id.re_layoutChickenParent);
        re_layoutGrassParent = (RelativeLayout) findViewById(R.id.re_layoutGrassParent);
        re_layoutPlankto1 = (RelativeLayout) findViewById(R.id.re_layoutPlankto1);
        re_layoutSnail = (RelativeLayout) findViewById(R.id.re_layoutSnail);
        re_layoutTuna = (RelativeLayout) findViewById(R.id.re_layoutTuna);
        re_layoutDolphine = (RelativeLayout) findViewById(R.id.re_layoutDolphine);
        re_layoutPlankto1Parent = (RelativeLayout) findViewById(R.id.re_layoutPlankto1Parent);
        re_layoutSnailParent = (RelativeLayout) findViewById(R.id.re_layoutSnailParent);
        re_layoutTunaParent = (RelativeLayout) findViewById(R.id.re_layoutTunaParent);
        re_layoutDolphineParent = (RelativeLayout) findViewById(R.id.re_layoutDolphineParent);
        re_layoutPhyto1 = (RelativeLayout) findViewById(R.id.re_layoutPhyto1);
        re_layoutSeal = (RelativeLayout) findViewById(R.id.re_layoutSeal);
        re_layoutWhale = (RelativeLayout) findViewById(R.id.re_layoutWhale);
        re_layoutFish1 = (RelativeLayout) findViewById(R.id.re_layoutFish1);
        re_layoutPhyto1Parent = (RelativeLayout) findViewById(R.id.re_layoutPhyto1Parent);
        re_layoutSealParent = (RelativeLayout) findViewById(R.id.re_layoutSealParent);
        re_layoutWhaleParent = (RelativeLayout) findViewById(R.id.re_layoutWhaleParent);
        re_layoutFish1Parent = (RelativeLayout) findViewById(R.id.re_layoutFish1Parent);
        re_layoutPhyto = (RelativeLayout) findViewById(R.id.re_layoutPhyto);
        re_layoutSeal1 = (RelativeLayout) findViewById(R.id.re_layoutSeal1);
        re_layoutZooplnk = (RelativeLayout) findViewById(R.id.re_layoutZooplnk);
        re_layoutFish2 = (RelativeLayout) findViewById(R.id.re_layoutFish2);
        re_layoutShark = (RelativeLayout) findViewById(R.id.re_layoutShark);
        re_layoutPhytoParent = (RelativeLayout) findViewById(R.id.re_layoutPhytoParent);
        re_layoutSeal1Parent = (RelativeLayout) findViewById(R.id.re_layoutSeal1Parent);
        re_layoutZooplnkParent = (RelativeLayout) findViewById(R.id.re_layoutZooplnkParent);
        re_layoutFish2Parent = (RelativeLayout) findViewById(R.id.re_layoutFish2Parent);
        re_layoutSharkParent = (RelativeLayout) findViewById(R.id.re_layoutSharkParent);
        // Land and water buttons 2 to 10 get a touch listener at once. Buttons 1 are left until
        // the intro audio finishes.
        txtVw_btnLand2.setOnTouchListener(new OnTouchListner());
        txtVw_btnLand3.setOnTouchListener(new OnTouchListner());
        txtVw_btnLand4.setOnTouchListener(new OnTouchListner());
        txtVw_btnLand5.setOnTouchListener(new OnTouchListner());
        txtVw_btnLand6.setOnTouchListener(new OnTouchListner());
        txtVw_btnLand7.setOnTouchListener(new OnTouchListner());
        txtVw_btnLand8.setOnTouchListener(new OnTouchListner());
        txtVw_btnLand9.setOnTouchListener(new OnTouchListner());
        txtVw_btnLand10.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater2.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater3.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater4.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater5.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater6.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater7.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater8.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater9.setOnTouchListener(new OnTouchListner());
        txtVw_btnWater10.setOnTouchListener(new OnTouchListner());
        // The next button shares the same listener class. onTouch swaps its image, and actionUp
        // treats it as the advance case because it matches neither button test.
        imgVw_nxtbtn.setOnTouchListener(new OnTouchListner());
        // Every piece outside the first group can be long-pressed at once. The butterfly, small
        // bird and fox get their long-press listener only in the intro audio's completion
        // callback.
        imgVw_Monkey.setOnLongClickListener(new OnLongClickListner());
        imgVw_Fruit.setOnLongClickListener(new OnLongClickListner());
        imgVw_Eagle.setOnLongClickListener(new OnLongClickListner());
        imgVw_Mouse.setOnLongClickListener(new OnLongClickListner());
        imgVw_Rice.setOnLongClickListener(new OnLongClickListner());
        imgVw_Owl.setOnLongClickListener(new OnLongClickListner());
        imgVw_Insect.setOnLongClickListener(new OnLongClickListner());
        imgVw_Human.setOnLongClickListener(new OnLongClickListner());
        imgVw_Fish.setOnLongClickListener(new OnLongClickListner());
        imgVw_Crocodile.setOnLongClickListener(new OnLongClickListner());
        imgVw_Turtle.setOnLongClickListener(new OnLongClickListner());
        imgVw_Human1.setOnLongClickListener(new OnLongClickListner());
        imgVw_Carrot.setOnLongClickListener(new OnLongClickListner());
        imgVw_Eagle1.setOnLongClickListener(new OnLongClickListner());
        imgVw_Snake.setOnLongClickListener(new OnLongClickListner());
        imgVw_Rabbit.setOnLongClickListener(new OnLongClickListner());
        imgVw_Earthworm.setOnLongClickListener(new OnLongClickListner());
        imgVw_Snake1.setOnLongClickListener(new OnLongClickListner());
        imgVw_Chicken.setOnLongClickListener(new OnLongClickListner());
        imgVw_Grass.setOnLongClickListener(new OnLongClickListner());
        imgVw_Plankto1.setOnLongClickListener(new OnLongClickListner());
        imgVw_Snail.setOnLongClickListener(new OnLongClickListner());
        imgVw_Tuna.setOnLongClickListener(new OnLongClickListner());
        imgVw_Dolphine.setOnLongClickListener(new OnLongClickListner());
        imgVw_Phyto1.setOnLongClickListener(new OnLongClickListner());
        imgVw_Seal.setOnLongClickListener(new OnLongClickListner());
        imgVw_Whale.setOnLongClickListener(new OnLongClickListner());
        imgVw_Fish1.setOnLongClickListener(new OnLongClickListner());
        imgVw_Phyto.setOnLongClickListener(new OnLongClickListner());
        imgVw_Seal1.setOnLongClickListener(new OnLongClickListner());
        imgVw_Zooplnk.setOnLongClickListener(new OnLongClickListner());
        imgVw_Fish2.setOnLongClickListener(new OnLongClickListner());
        imgVw_Shark.setOnLongClickListener(new OnLongClickListner());
        // Only the slot views accept drops. Each one gets its own MyDragListener instance, and all
        // instances share this view's flags.
        imgVw_ButterflyPlace.setOnDragListener(new MyDragListener());
        imgVw_SmallBirdPlace.setOnDragListener(new MyDragListener());
        imgVw_FoxPlace.setOnDragListener(new MyDragListener());
        imgVw_FruitPlace.setOnDragListener(new MyDragListener());
        imgVw_MonkeyPlace.setOnDragListener(new MyDragListener());
        imgVw_EaglePlace.setOnDragListener(new MyDragListener());
        imgVw_RicePlace.setOnDragListener(new MyDragListener());
        imgVw_MousePlace.setOnDragListener(new MyDragListener());
        imgVw_OwlPlace.setOnDragListener(new MyDragListener());
        imgVw_InsectPlace.setOnDragListener(new MyDragListener());
        imgVw_FishPlace.setOnDragListener(new MyDragListener());
        imgVw_HumanPlace.setOnDragListener(new MyDragListener());
        imgVw_CrocodilePlace.setOnDragListener(new MyDragListener());
        imgVw_TurtlePlace.setOnDragListener(new MyDragListener());
        imgVw_Human1Place.setOnDragListener(new MyDragListener());
        imgVw_CarrotPlace.setOnDragListener(new MyDragListener());
        imgVw_Eagle1Place.setOnDragListener(new MyDragListener());
        imgVw_SnakePlace.setOnDragListener(new MyDragListener());
        imgVw_RabbitPlace.setOnDragListener(new MyDragListener());
        imgVw_EarthwormPlace.setOnDragListener(new MyDragListener());
        imgVw_Snake1Place.setOnDragListener(new MyDragListener());
        imgVw_ChickenPlace.setOnDragListener(new MyDragListener());
        imgVw_GrassPlace.setOnDragListener(new MyDragListener());
        imgVw_Plankto1Place.setOnDragListener(new MyDragListener());
        imgVw_SnailPlace.setOnDragListener(new MyDragListener());
        imgVw_TunaPlace.setOnDragListener(new MyDragListener());
        imgVw_DolphinePlace.setOnDragListener(new MyDragListener());
        imgVw_Phyto1Place.setOnDragListener(new MyDragListener());
        imgVw_SealPlace.setOnDragListener(new MyDragListener());
        imgVw_WhalePlace.setOnDragListener(new MyDragListener());
        imgVw_Fish1Place.setOnDragListener(new MyDragListener());
        imgVw_PhytoPlace.setOnDragListener(new MyDragListener());
        imgVw_Seal1Place.setOnDragListener(new MyDragListener());
        imgVw_ZooplnkPlace.setOnDragListener(new MyDragListener());
        imgVw_Fish2Place.setOnDragListener(new MyDragListener());
        imgVw_SharkPlace.setOnDragListener(new MyDragListener());

        // The ten option menus start at 0.6 alpha; no shown code changes it afterwards.
        re_layout_OptionMenu1.setAlpha(0.6f);
        re_layout_OptionMenu2.setAlpha(0.6f);
        re_layout_OptionMenu3.setAlpha(0.6f);
        re_layout_OptionMenu4.setAlpha(0.6f);
        re_layout_OptionMenu5.setAlpha(0.6f);
        re_layout_OptionMenuWater1.setAlpha(0.6f);
        re_layout_OptionMenuWater2.setAlpha(0.6f);
        re_layout_OptionMenuWater3.setAlpha(0.6f);
        re_layout_OptionMenuWater4.setAlpha(0.6f);
        re_layout_OptionMenuWater5.setAlpha(0.6f);

        // The first set of pieces and the first land/water buttons only become active after the intro audio ends
        MediaHelper.playMusic("cbse_g10_s02_l15_vo_sfx", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Fresh listener instances are attached to the first group's pieces and to the
                // first land and water buttons. Until this callback runs, those five views have no
                // listener from this class.
                imgVw_Butterfly.setOnLongClickListener(new OnLongClickListner());
                imgVw_SmallBird.setOnLongClickListener(new OnLongClickListner());
                imgVw_Fox.setOnLongClickListener(new OnLongClickListner());
                txtVw_btnLand1.setOnTouchListener(new OnTouchListner());
                txtVw_btnWater1.setOnTouchListener(new OnTouchListner());
            }
        });

        // Runs while the intro audio may still be playing, so the first group is already shuffled
        // before its pieces can be dragged.
        ShuffleViews();
    }

    /**
     * Puts a piece back into its unplaced state: passes null to loadImage for the slot, reloads
     * the piece's own image and enables the piece again. It always returns 0, and resetLand and
     * resetWater store that 0 straight into the piece's flag.
     */
    private int resetContainer(ImageView imgVwplace, ImageView imgVw, String src1) {
        // The slot image is set from whatever MediaHelper.loadImage returns for a null name.
        imgVwplace.setImageBitmap(MediaHelper.loadImage(null));
        imgVw.setImageBitmap(MediaHelper.loadImage(src1));
        // Re-enabling the piece lets it start a long-press drag again after setImgContainer
        // disabled it.
        imgVw.setEnabled(true);
        return 0;
    }

    /**
     * Records a correct drop: the slot gets the src1 image, the piece switches to src2, the piece
     * is disabled and a positive sound plays. It always returns 1, which the drop handler stores
     * as the piece's flag.
     */
    private int setImgContainer(ImageView imgVwPlace, ImageView imgVw, String src1, String src2) {
        imgVwPlace.setImageBitmap(MediaHelper.loadImage(src1));
        imgVw.setImageBitmap(MediaHelper.loadImage(src2));
        // A disabled view does not fire long clicks under standard View touch handling, so a
        // placed piece cannot be dragged again until resetContainer enables it.
        imgVw.setEnabled(false);
        // This plays on every correct drop. When that drop completes a group, setAmin plays the
        // same cue once more.
        MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
        return 1;
    }

    /**
     * For each of ten groups, the method detaches the wrappers from their parent slots, shuffles
     * them with Collections.shuffle and adds them back one per parent. Each piece ends up in a
     * random slot of its own group and never moves to another group.
     */
    public void ShuffleViews()
    {
        re_layout1 = new ArrayList<RelativeLayout>();
        re_layout1.add(re_layoutButterfly);
        re_layout1.add(re_layoutSmallBird);
        re_layout1.add(re_layoutFox);

        // The first group clears its parents with removeAllViews, which drops every child of those
        // three parents. The other groups use removeView and remove only their own wrapper. A
        // parent that has other children would behave differently here.
        re_layoutButterflyParent.removeAllViews();
        re_layoutSmallBirdParent.removeAllViews();
        re_layoutFoxParent.removeAllViews();
        // Example: if the shuffle yields [Fox, Butterfly, SmallBird], then the fox wrapper goes
        // into the butterfly parent, the butterfly wrapper into the small-bird parent and the
        // small-bird wrapper into the fox parent. A wrapper must be detached before addView, or
        // Android throws because the child already has a parent.
        Collections.shuffle(re_layout1);
        re_layoutButterflyParent.addView(re_layout1.get(0));
        re_layoutSmallBirdParent.addView(re_layout1.get(1));
        re_layoutFoxParent.addView(re_layout1.get(2));

        re_layout2 = new ArrayList<RelativeLayout>();
        re_layout2.add(re_layoutCarrot);
        re_layout2.add(re_layoutEagle1);
        re_layout2.add(re_layoutSnake);
        re_layout2.add(re_layoutRabbit);

        // Four-piece group: the same detach, shuffle and re-add, with indexes 0 to 3 matching the
        // four parents in declaration order.
        re_layoutCarrotParent.removeView(re_layoutCarrot);
        re_layoutEagle1Parent.removeView(re_layoutEagle1);
        re_layoutSnakeParent.removeView(re_layoutSnake);
        re_layoutRabbitParent.removeView(re_layoutRabbit);
        Collections.shuffle(re_layout2);
        re_layoutCarrotParent.addView(re_layout2.get(0));
        re_layoutEagle1Parent.addView(re_layout2.get(1));
        re_layoutSnakeParent.addView(re_layout2.get(2));
        re_layoutRabbitParent.addView(re_layout2.get(3));

        re_layout3 = new ArrayList<RelativeLayout>();
        re_layout3.add(re_layoutMonkey);
        re_layout3.add(re_layoutFruit);
        re_layout3.add(re_layoutEagle);

        re_layoutMonkeyParent.removeView(re_layoutMonkey);
        re_layoutFruitParent.removeView(re_layoutFruit);
        re_layoutEagleParent.removeView(re_layoutEagle);
        Collections.shuffle(re_layout3);
        re_layoutMonkeyParent.addView(re_layout3.get(0));
        re_layoutFruitParent.addView(re_layout3.get(1));
        re_layoutEagleParent.addView(re_layout3.get(2));

        re_layout4 = new ArrayList<RelativeLayout>();
        re_layout4.add(re_layoutMouse);
        re_layout4.add(re_layoutRice);
        re_layout4.add(re_layoutOwl);
        re_layoutMouseParent.removeView(re_layoutMouse);
        re_layoutRiceParent.removeView(re_layoutRice);
        re_layoutOwlParent.removeView(re_layoutOwl);
        Collections.shuffle(re_layout4);
        re_layoutMouseParent.addView(re_layout4.get(0));
        re_layoutRiceParent.addView(re_layout4.get(1));
        re_layoutOwlParent.addView(re_layout4.get(2));

        re_layout5 = new ArrayList<RelativeLayout>();
        re_layout5.add(re_layoutEarthworm);
        re_layout5.add(re_layoutSnake1);
        re_layout5.add(re_layoutChicken);
        re_layout5.add(re_layoutGrass);
        re_layoutEarthwormParent.removeView(re_layoutEarthworm);
        re_layoutSnake1Parent.removeView(re_layoutSnake1);
        re_layoutChickenParent.removeView(re_layoutChicken);
        re_layoutGrassParent.removeView(re_layoutGrass);
        Collections.shuffle(re_layout5);
        re_layoutEarthwormParent.addView(re_layout5.get(0));
        re_layoutSnake1Parent.addView(re_layout5.get(1));
        re_layoutChickenParent.addView(re_layout5.get(2));
        re_layoutGrassParent.addView(re_layout5.get(3));

        re_layout6 = new ArrayList<RelativeLayout>();
        re_layout6.add(re_layoutInsect);
        re_layout6.add(re_layoutHuman);
        re_layout6.add(re_layoutFish);
        re_layoutInsectParent.removeView(re_layoutInsect);
        re_layoutHumanParent.removeView(re_layoutHuman);
        re_layoutFishParent.removeView(re_layoutFish);
        Collections.shuffle(re_layout6);
        re_layoutInsectParent.addView(re_layout6.get(0));
        re_layoutHumanParent.addView(re_layout6.get(1));
        re_layoutFishParent.addView(re_layout6.get(2));

        re_layout7 = new ArrayList<RelativeLayout>();
        re_layout7.add(re_layoutPhyto);
        re_layout7.add(re_layoutSeal1);
        re_layout7.add(re_layoutZooplnk);
        re_layout7.add(re_layoutFish2);
        re_layout7.add(re_layoutShark);
        re_layoutPhytoParent.removeView(re_layoutPhyto);
        re_layoutSeal1Parent.removeView(re_layoutSeal1);
        re_layoutZooplnkParent.removeView(re_layoutZooplnk);
        re_layoutFish2Parent.removeView(re_layoutFish2);
        re_layoutSharkParent.removeView(re_layoutShark);
        // The largest group has five wrappers, so indexes 0 to 4 fill five parents. Adding a
        // wrapper to a list without adding a matching addView line would leave that wrapper
        // detached and off screen.
        Collections.shuffle(re_layout7);
        re_layoutPhytoParent.addView(re_layout7.get(0));
        re_layoutSeal1Parent.addView(re_layout7.get(1));
        re_layoutZooplnkParent.addView(re_layout7.get(2));
        re_layoutFish2Parent.addView(re_layout7.get(3));
        re_layoutSharkParent.addView(re_layout7.get(4));

        re_layout8 = new ArrayList<RelativeLayout>();
        re_layout8.add(re_layoutCrocodile);
        re_layout8.add(re_layoutTurtle);
        re_layout8.add(re_layoutHuman1);
        re_layoutCrocodileParent.removeView(re_layoutCrocodile);
        re_layoutTurtleParent.removeView(re_layoutTurtle);
        re_layoutHuman1Parent.removeView(re_layoutHuman1);
        Collections.shuffle(re_layout8);
        re_layoutCrocodileParent.addView(re_layout8.get(0));
        re_layoutTurtleParent.addView(re_layout8.get(1));
        re_layoutHuman1Parent.addView(re_layout8.get(2));

        re_layout9 = new ArrayList<RelativeLayout>();
        re_layout9.add(re_layoutPlankto1);
        re_layout9.add(re_layoutSnail);
        re_layout9.add(re_layoutTuna);
        re_layout9.add(re_layoutDolphine);
        re_layoutPlankto1Parent.removeView(re_layoutPlankto1);
        re_layoutSnailParent.removeView(re_layoutSnail);
        re_layoutTunaParent.removeView(re_layoutTuna);
        re_layoutDolphineParent.removeView(re_layoutDolphine);
        Collections.shuffle(re_layout9);
        re_layoutPlankto1Parent.addView(re_layout9.get(0));
        re_layoutSnailParent.addView(re_layout9.get(1));
        re_layoutTunaParent.addView(re_layout9.get(2));
        re_layoutDolphineParent.addView(re_layout9.get(3));

        re_layout10 = new ArrayList<RelativeLayout>();
        re_layout10.add(re_layoutPhyto1);
        re_layout10.add(re_layoutSeal);
        re_layout10.add(re_layoutWhale);
        re_layout10.add(re_layoutFish1);
        re_layoutPhyto1Parent.removeView(re_layoutPhyto1);
        re_layoutSealParent.removeView(re_layoutSeal);
        re_layoutWhaleParent.removeView(re_layoutWhale);
        re_layoutFish1Parent.removeView(re_layoutFish1);
        Collections.shuffle(re_layout10);
        re_layoutPhyto1Parent.addView(re_layout10.get(0));
        re_layoutSealParent.addView(re_layout10.get(1));
        re_layoutWhaleParent.addView(re_layout10.get(2));
        re_layoutFish1Parent.addView(re_layout10.get(3));

    }
    /**
     * Handles a finger release on any button or on the next button. A land or water button
     * switches sets, and anything else advances from the panel whose group leader flag is set.
     */
    private void actionUp(View parentLayout)
    {
        // The || chain is evaluated left to right, and only the tenth button carries a visibility
        // test. Example: touching txtVw_btnWater10 while re_layoutWater1 is visible fails this
        // clause and the land clause, so it falls through to the advance branch like the next
        // button. With re_layoutWater1 hidden, it switches to water.
        if(parentLayout == txtVw_btnWater1 || parentLayout == txtVw_btnWater2 || parentLayout == txtVw_btnWater3 || parentLayout == txtVw_btnWater4 || parentLayout == txtVw_btnWater5 || parentLayout == txtVw_btnWater6 || parentLayout == txtVw_btnWater7 || parentLayout == txtVw_btnWater8 || parentLayout == txtVw_btnWater9 || (parentLayout == txtVw_btnWater10 && re_layoutWater1.getVisibility() != View.VISIBLE))
        {
            // Only the first water panel is shown. Water panels 2 to 5 keep whatever visibility
            // they had.
            re_layoutWater1.setVisibility(View.VISIBLE);
            re_layoutLand1.setVisibility(View.INVISIBLE);
            re_layoutLand2.setVisibility(View.INVISIBLE);
            re_layoutLand3.setVisibility(View.INVISIBLE);
            re_layoutLand4.setVisibility(View.INVISIBLE);
            re_layoutLand5.setVisibility(View.INVISIBLE);

            // erthwrm has to be read before resetLand sets it to 0. When it is 1, setAmin's final
            // land check may have hidden the next button behind 0.4 alpha, so this hides the
            // banner and makes the button usable again.
            if(erthwrm ==1)
            {
                re_welldone1.setVisibility(View.INVISIBLE);
                imgVw_nxtbtn.setEnabled(true);
                imgVw_nxtbtn.setAlpha(1.0f);
            }

            // Leaving land resets every land flag, slot image and piece, so coming back to land
            // starts from a clean first panel.
            resetLand();
        }
        else if(parentLayout == txtVw_btnLand1 || parentLayout == txtVw_btnLand2 || parentLayout == txtVw_btnLand3 || parentLayout == txtVw_btnLand4 || parentLayout == txtVw_btnLand5 || parentLayout == txtVw_btnLand6 || parentLayout == txtVw_btnLand7 || parentLayout == txtVw_btnLand8 || parentLayout == txtVw_btnLand9 || (parentLayout == txtVw_btnLand10 && re_layoutLand1.getVisibility() != View.VISIBLE))
        {
            // Mirror of the water branch: show land panel 1, hide all five water panels, then
            // reset the water set.
            re_layoutLand1.setVisibility(View.VISIBLE);
            re_layoutWater1.setVisibility(View.INVISIBLE);
            re_layoutWater2.setVisibility(View.INVISIBLE);
            re_layoutWater3.setVisibility(View.INVISIBLE);
            re_layoutWater4.setVisibility(View.INVISIBLE);
            re_layoutWater5.setVisibility(View.INVISIBLE);


            // phyto1 is read before resetWater clears it, for the same reason as erthwrm in the
            // water branch.
            if(phyto1 ==1)
            {
                re_welldone1.setVisibility(View.INVISIBLE);
                imgVw_nxtbtn.setEnabled(true);
                imgVw_nxtbtn.setAlpha(1.0f);
            }

            // Clears every water flag and restores the water pieces, so the water set restarts
            // from its first panel the next time it is chosen.
            resetWater();
        }
        else
        {
            // Advance case, checked in this order: butterfly, carrot, fruit, rice, insect, phyto,
            // human1, plnk1. Only the first flag found to be 1 acts. Each branch tests one flag of
            // its group, not the whole group, and no branch exists for the final land or water
            // group.
            if(butterfly==1)
            {
                // Only this first transition uses a 500 ms start offset for both animations. The
                // panel visibility changes at once, and the fade runs 500 ms after that.
                animSet(re_layoutLand2, 0, 1, 500, 500);
                animSet1(re_layoutLand1, 1, 0, 500, 500);
                // Clearing the group's flags keeps this branch from firing again on the next
                // release and keeps setAmin from re-announcing the group. The pieces stay disabled
                // because their images and enabled state are not touched.
                fox =0;
                smallbird=0;
                butterfly=0;
            }
            else if(carrot==1)
            {
                // Moves from land panel 2 to land panel 3 with no offset, then clears the four
                // flags of the carrot group.
                animSet(re_layoutLand3, 0, 1, 500, 0);
                animSet1(re_layoutLand2, 1, 0, 500, 0);
                rabb =0;
                eagle1=0;
                snake=0;
                carrot=0;
            }
            else if(fruit==1)
            {
                animSet(re_layoutLand4, 0, 1, 500, 0);
                animSet1(re_layoutLand3, 1, 0, 500, 0);
                eagle=0;
                monkey=0;
                fruit=0;
            }
            else if(rice==1)
            {
                animSet(re_layoutLand5, 0, 1, 500, 0);
                animSet1(re_layoutLand4, 1, 0, 500, 0);
                owl=0;
                mouse=0;
                rice=0;
            }
            else if(insect==1)
            {
                // First water transition, from water panel 1 to water panel 2. Unlike the first
                // land transition, it has no start offset.
                animSet(re_layoutWater2, 0, 1, 500, 0);
                animSet1(re_layoutWater1, 1, 0, 500, 0);
                human=0;
                fish=0;
                insect=0;
            }
            else if(phyto==1)
            {
                // The phyto group has five pieces, so all five flags are cleared before moving on
                // to water panel 3.
                animSet(re_layoutWater3, 0, 1, 500, 0);
                animSet1(re_layoutWater2, 1, 0, 500, 0);
                shark=0;
                fish2=0;
                zooplnk=0;
                seal1=0;
                phyto=0;
            }
            else if(human1==1)
            {
                animSet(re_layoutWater4, 0, 1, 500, 0);
                animSet1(re_layoutWater3, 1, 0, 500, 0);
                croco=0;
                turtle=0;
                human1=0;
            }
            else if(plnk1==1)
            {
                animSet(re_layoutWater5, 0, 1, 500, 0);
                animSet1(re_layoutWater4, 1, 0, 500, 0);
                dol=0;
                tuna=0;
                snail=0;
                plnk1=0;
            }
        }
        // The banner is hidden after every release, whichever branch ran, including a release that
        // did nothing.
        re_welldone1.setVisibility(View.INVISIBLE);
    }
    /**
     * Resets all 16 land pieces with resetContainer and stores each returned 0 into the piece's
     * flag. Panel visibility is left unchanged.
     */
    public void resetLand()
    {
        // The restore image names passed here differ from the ones setImgContainer uses, so a
        // reset piece shows its resting image rather than the image of a placed piece.
        eagle1 = resetContainer(imgVw_Eagle1Place, imgVw_Eagle1, "eaglesmall");
        snake = resetContainer(imgVw_SnakePlace, imgVw_Snake, "snakesmall");
        rabb =resetContainer(imgVw_RabbitPlace, imgVw_Rabbit, "rabbitsmall");
        carrot =resetContainer(imgVw_CarrotPlace, imgVw_Carrot, "smallcarrot");

        fruit =resetContainer(imgVw_FruitPlace, imgVw_Fruit, "fruits");
        monkey =resetContainer(imgVw_MonkeyPlace, imgVw_Monkey, "monkey");
        eagle =resetContainer(imgVw_EaglePlace, imgVw_Eagle, "eaglesmall");

        butterfly =resetContainer(imgVw_ButterflyPlace, imgVw_Butterfly, "butterfly");
        smallbird =resetContainer(imgVw_SmallBirdPlace, imgVw_SmallBird, "smallbird");
        fox =resetContainer(imgVw_FoxPlace, imgVw_Fox, "fox");

        rice =resetContainer(imgVw_RicePlace, imgVw_Rice, "rice");
        mouse =resetContainer(imgVw_MousePlace, imgVw_Mouse, "mouse");
        owl =resetContainer(imgVw_OwlPlace, imgVw_Owl, "owl");

        erthwrm =resetContainer(imgVw_EarthwormPlace, imgVw_Earthworm, "smallerthwrm");
        snake1 =resetContainer(imgVw_Snake1Place, imgVw_Snake1, "snakesmall");
        chicken =resetContainer(imgVw_ChickenPlace, imgVw_Chicken, "smallchicken");
        grass =resetContainer(imgVw_GrassPlace, imgVw_Grass, "smallgrass");
    }
    /**
     * Resets all 19 water pieces the same way as resetLand, storing 0 into every water flag.
     */
    public void resetWater()
    {
        insect =resetContainer(imgVw_InsectPlace, imgVw_Insect, "insectsmall");
        fish =resetContainer(imgVw_FishPlace, imgVw_Fish, "smallfish");
        human =resetContainer(imgVw_HumanPlace, imgVw_Human, "smallhuman");

        croco =resetContainer(imgVw_CrocodilePlace, imgVw_Crocodile, "smallcroco");
        turtle =resetContainer(imgVw_TurtlePlace, imgVw_Turtle, "smallturtle");
        human1 =resetContainer(imgVw_Human1Place, imgVw_Human1, "smallhuman");

        plnk1 =resetContainer(imgVw_Plankto1Place, imgVw_Plankto1, "smallplankto1");
        snail =resetContainer(imgVw_SnailPlace, imgVw_Snail, "smallsnail");
        tuna =resetContainer(imgVw_TunaPlace, imgVw_Tuna, "tuna");
        dol =resetContainer(imgVw_DolphinePlace, imgVw_Dolphine, "smalldolfn");

        phyto1 =resetContainer(imgVw_Phyto1Place, imgVw_Phyto1, "smallphyto1");
        seal =resetContainer(imgVw_SealPlace, imgVw_Seal, "smallseal");
        whale =resetContainer(imgVw_WhalePlace, imgVw_Whale, "smallwhl");
        fish1 =resetContainer(imgVw_Fish1Place, imgVw_Fish1, "smallfish1");

        phyto =resetContainer(imgVw_PhytoPlace, imgVw_Phyto, "smallphyto");
        seal1 =resetContainer(imgVw_Seal1Place, imgVw_Seal1, "smallseal1");
        zooplnk =resetContainer(imgVw_ZooplnkPlace, imgVw_Zooplnk, "smallzooplnk");
        fish2 =resetContainer(imgVw_Fish2Place, imgVw_Fish2, "smallfish2");
        shark =resetContainer(imgVw_SharkPlace, imgVw_Shark, "smallshark");
    }
    /**
     * Drop target handler shared by every slot. It matches a drop by view identity alone, so each
     * slot accepts exactly one piece.
     */
    public class MyDragListener implements View.OnDragListener
    {
        /**
         * The private constructor means only code inside CustomView can create these listeners.
         */
        private MyDragListener() {}

        /**
         * Returns true for every event type. A listener has to return true on ACTION_DRAG_STARTED
         * to receive later events for that drag, including the drop. All other actions are
         * ignored.
         */
        @Override
        public boolean onDrag(View dropView, DragEvent event)
        {
            int action = event.getAction();
            if(event.getAction() == DragEvent.ACTION_DROP)
            {
                // Requires the drag to have been started with the dragged View as its local state,
                // which is what the long-click handler passes. A null or non-View local state, or
                // a view without a ViewGroup parent, makes these lines throw.
                View draggedView = (View) event.getLocalState();
                ViewGroup container = (ViewGroup) draggedView.getParent();
                // Removing the view and adding it back to the same parent moves it to the end of
                // the child list. It is then drawn last, above its siblings, and its slot in the
                // parent does not change.
                container.removeView(draggedView);
                container.addView(draggedView);


                // Each branch pairs one slot with one piece. A correct drop stores 1 in the
                // piece's flag through setImgContainer. Some pieces share images with others, such
                // as the eagle and eagle1 pieces, but the flags are always separate.
                if(dropView == imgVw_ButterflyPlace && draggedView == imgVw_Butterfly)
                {
                    // Example: when the butterfly piece is dropped on imgVw_ButterflyPlace, the
                    // slot shows "butterfly", the piece shows "alphabutterfly" and is disabled,
                    // butterfly becomes 1, and setAmin below may complete the first group.
                    butterfly=setImgContainer(imgVw_ButterflyPlace, imgVw_Butterfly, "butterfly","alphabutterfly");
                }
                else if(dropView == imgVw_SmallBirdPlace && draggedView == imgVw_SmallBird)
                {
                    smallbird =setImgContainer(imgVw_SmallBirdPlace, imgVw_SmallBird, "smallbird","smallbirdalpha");

                }
                else if(dropView == imgVw_FoxPlace && draggedView == imgVw_Fox)
                {
                    fox =setImgContainer(imgVw_FoxPlace, imgVw_Fox, "fox","foxalpha");

                }

                else if(dropView == imgVw_FruitPlace && draggedView == imgVw_Fruit)
                {
                    fruit =setImgContainer(imgVw_FruitPlace, imgVw_Fruit, "fruits","fruitalpha");
                }
                else if(dropView == imgVw_MonkeyPlace && draggedView == imgVw_Monkey)
                {
                    monkey =setImgContainer(imgVw_MonkeyPlace, imgVw_Monkey, "monkey","monkeyalpha");
                }
                else if(dropView == imgVw_EaglePlace && draggedView == imgVw_Eagle)
                {
                    eagle =setImgContainer(imgVw_EaglePlace, imgVw_Eagle, "eaglesbig","eaglealpha");
                }

                else if(dropView == imgVw_RicePlace && draggedView == imgVw_Rice)
                {
                    rice =setImgContainer(imgVw_RicePlace, imgVw_Rice, "rice","ricealpha");
                }
                else if(dropView == imgVw_MousePlace && draggedView == imgVw_Mouse)
                {
                    mouse =setImgContainer(imgVw_MousePlace, imgVw_Mouse, "mouse","mousealpha");
                }
                else if(dropView == imgVw_OwlPlace && draggedView == imgVw_Owl)
                {
                    owl =setImgContainer(imgVw_OwlPlace, imgVw_Owl, "bigowl","owlalpha");
                }

                else if(dropView == imgVw_InsectPlace && draggedView == imgVw_Insect)
                {
                    insect =setImgContainer(imgVw_InsectPlace, imgVw_Insect, "insectbig","insectalpha");
                }
                else if(dropView == imgVw_FishPlace && draggedView == imgVw_Fish)
                {
                    fish =setImgContainer(imgVw_FishPlace, imgVw_Fish, "smallfish","fishalpha");
                }
                else if(dropView == imgVw_HumanPlace && draggedView == imgVw_Human)
                {
                    human =setImgContainer(imgVw_HumanPlace, imgVw_Human, "bighuman","humanalpha");
                }

                else if(dropView == imgVw_CrocodilePlace && draggedView == imgVw_Crocodile)
                {
                    croco =setImgContainer(imgVw_CrocodilePlace, imgVw_Crocodile, "bigcroco","crocoalpha");
                }
                else if(dropView == imgVw_TurtlePlace && draggedView == imgVw_Turtle)
                {
                    turtle =setImgContainer(imgVw_TurtlePlace, imgVw_Turtle, "bigturtle","turtlealpha");
                }
                else if(dropView == imgVw_Human1Place && draggedView == imgVw_Human1)
                {
                    human1 =setImgContainer(imgVw_Human1Place, imgVw_Human1, "bighuman","humanalpha");
                }

                else if(dropView == imgVw_CarrotPlace && draggedView == imgVw_Carrot)
                {
                    carrot =setImgContainer(imgVw_CarrotPlace, imgVw_Carrot, "carrotbig","carrotalpha");

                }
                else if(dropView == imgVw_Eagle1Place && draggedView == imgVw_Eagle1)
                {
                    eagle1 =setImgContainer(imgVw_Eagle1Place, imgVw_Eagle1, "eaglesbig","eaglealpha");
                }
                else if(dropView == imgVw_SnakePlace && draggedView == imgVw_Snake)
                {
                    snake =setImgContainer(imgVw_SnakePlace, imgVw_Snake, "snakebig","snakealpha");
                }
                else if(dropView == imgVw_RabbitPlace && draggedView == imgVw_Rabbit)
                {
                    rabb =setImgContainer(imgVw_RabbitPlace, imgVw_Rabbit, "rabbitbig","rabbitalpha");
                }
                else if(dropView == imgVw_EarthwormPlace && draggedView == imgVw_Earthworm)
                {
                    erthwrm =setImgContainer(imgVw_EarthwormPlace, imgVw_Earthworm, "erthwrmbig","erthwrmalpha");

                }
                else if(dropView == imgVw_Snake1Place && draggedView == imgVw_Snake1)
                {
                    snake1 =setImgContainer(imgVw_Snake1Place, imgVw_Snake1, "snakebig","snakealpha");
                }
                else if(dropView == imgVw_ChickenPlace && draggedView == imgVw_Chicken)
                {
                    chicken =setImgContainer(imgVw_ChickenPlace, imgVw_Chicken, "bigchicken","chickenalpha");
                }
                else if(dropView == imgVw_GrassPlace && draggedView == imgVw_Grass)
                {
                    grass =setImgContainer(imgVw_GrassPlace, imgVw_Grass, "biggrass","grassalpha");
                }

                else if(dropView == imgVw_Plankto1Place && draggedView == imgVw_Plankto1)
                {
                    plnk1 =setImgContainer(imgVw_Plankto1Place, imgVw_Plankto1, "bigplankto1","plankto1alpha");
                }
                else if(dropView == imgVw_SnailPlace && draggedView == imgVw_Snail)
                {
                    snail =setImgContainer(imgVw_SnailPlace, imgVw_Snail, "bigsnail","snailalpha");
                }
                else if(dropView == imgVw_TunaPlace && draggedView == imgVw_Tuna)
                {
                    tuna =setImgContainer(imgVw_TunaPlace, imgVw_Tuna, "tuna","tunaalpha");
                }
                else if(dropView == imgVw_DolphinePlace && draggedView == imgVw_Dolphine)
                {
                    dol =setImgContainer(imgVw_DolphinePlace, imgVw_Dolphine, "bigdolfn","dolfnalpha");
                }

                else if(dropView == imgVw_Phyto1Place && draggedView == imgVw_Phyto1)
                {
                    phyto1 =setImgContainer(imgVw_Phyto1Place, imgVw_Phyto1, "bigphyto1","phyto1alpha");
                }
                else if(dropView == imgVw_SealPlace && draggedView == imgVw_Seal)
                {
                    seal =setImgContainer(imgVw_SealPlace, imgVw_Seal, "bigseal","sealalpha");
                }
                else if(dropView == imgVw_WhalePlace && draggedView == imgVw_Whale)
                {
                    whale =setImgContainer(imgVw_WhalePlace, imgVw_Whale, "bigwhl","whlalpha");
                }
                else if(dropView == imgVw_Fish1Place && draggedView == imgVw_Fish1)
                {
                    fish1 =setImgContainer(imgVw_Fish1Place, imgVw_Fish1, "bigfish1","fish1alpha");
                }

                else if(dropView == imgVw_PhytoPlace && draggedView == imgVw_Phyto)
                {
                    phyto =setImgContainer(imgVw_PhytoPlace, imgVw_Phyto, "bigphyto","phytoalpha");
                }
                else if(dropView == imgVw_Seal1Place && draggedView == imgVw_Seal1)
                {
                    seal1 =setImgContainer(imgVw_Seal1Place, imgVw_Seal1, "bigseal1","seal1alpha");
                }
                else if(dropView == imgVw_ZooplnkPlace && draggedView == imgVw_Zooplnk)
                {
                    zooplnk =setImgContainer(imgVw_ZooplnkPlace, imgVw_Zooplnk, "bigzooplnk","zooplnkalpha");
                }
                else if(dropView == imgVw_Fish2Place && draggedView == imgVw_Fish2)
                {
                    fish2 =setImgContainer(imgVw_Fish2Place, imgVw_Fish2, "bigfish2","fish2alpha");
                }
                else if(dropView == imgVw_SharkPlace && draggedView == imgVw_Shark)
                {
                    shark =setImgContainer(imgVw_SharkPlace, imgVw_Shark, "bigshark","sharkalpha");

                }
                else
                {
                    // This plays only when the drop does not match. A correct drop plays the
                    // positive cue through setImgContainer.
                    MediaHelper.playAudio("cbse_g10_s02_l15_negative_sfx");
                }
                // The completion check runs after every drop, correct or not. While a group is
                // complete and its next panel is hidden, even a wrong drop replays the well-done
                // cue.
                setAmin();
                // Makes the dragged piece visible again once the drop has been handled, whether or
                // not the drop matched.
                draggedView.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }
    /**
     * Scans every group with independent if statements, so each group that meets its condition is
     * announced in the same call. A group qualifies when all its flags are 1 and the panel that
     * follows it is not visible.
     */
    public void setAmin()
    {
        // Example: butterfly and smallbird are already 1, and the fox drop sets fox to 1. With
        // land panel 2 hidden, the cue plays, the well-done voice is queued and the banner
        // appears. After actionUp shows panel 2 and clears the flags, this test fails.
        if (butterfly==1 && smallbird==1&& fox ==1 && re_layoutLand2.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            // The well-done voice is handed to postThreadDelayed with 600, so it comes after the
            // cue that has just started.
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            // The banner stays up until the next button release, because actionUp hides it at the
            // end of every release.
            re_welldone1.setVisibility(View.VISIBLE);
            // Setting the leader flag to 1 again here, and in the blocks below, leaves it
            // unchanged, since the condition already required it to be 1.
            butterfly=1;
        }
        // The carrot group is tested against land panel 3, the panel that actionUp shows when
        // carrot is the leader flag.
        if (carrot==1 && snake ==1 && eagle1==1  && rabb ==1 && re_layoutLand3.getVisibility()!= View.VISIBLE )
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            re_welldone1.setVisibility(View.VISIBLE);
            carrot=1;
            Objects.toString(re_layoutLand3);
        }
        if (fruit==1 && monkey==1&& eagle==1 && re_layoutLand4.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            fruit=1;
            re_welldone1.setVisibility(View.VISIBLE);
        }
        if (rice==1 && mouse ==1 && owl==1 && re_layoutLand5.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            rice=1;
            re_welldone1.setVisibility(View.VISIBLE);
        }
        // The final land group is guarded by land panel 1 instead of a following panel. On land
        // panels 2 to 5, panel 1 is hidden, so the test depends on the four flags alone.
        if (erthwrm==1 && snake1 ==1 && chicken==1&& grass ==1&& re_layoutLand1.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            erthwrm = 1;
            re_welldone1.setVisibility(View.VISIBLE);
            // Finishing the final land group disables the next button and dims it to 0.4, because
            // no advance branch follows this group. A water button release restores it while
            // erthwrm is still 1.
            imgVw_nxtbtn.setEnabled(false);
            imgVw_nxtbtn.setAlpha(0.4f);
        }
        // The first water group, guarded by water panel 2, mirrors the first land check.
        if (insect ==1 && fish ==1 && human==1 && re_layoutWater2.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            insect=1;
            re_welldone1.setVisibility(View.VISIBLE);
        }
        // The five-piece group needs all five flags before it can be announced.
        if (phyto ==1 && seal1 ==1 && zooplnk==1&& fish2 ==1 && shark==1&& re_layoutWater3.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            phyto=1;
            re_welldone1.setVisibility(View.VISIBLE);
        }
        if (human1 ==1 && turtle ==1 && croco==1&& re_layoutWater4.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            human1=1;
            re_welldone1.setVisibility(View.VISIBLE);
        }
        if (plnk1==1 && snail ==1 && tuna==1&& dol ==1&& re_layoutWater5.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            plnk1=1;
            re_welldone1.setVisibility(View.VISIBLE);
        }
        // The final water group mirrors the final land group: it is guarded by water panel 1 and
        // ends by disabling the next button.
        if (phyto1 ==1 && seal ==1 && whale==1&& fish1 ==1&& re_layoutWater1.getVisibility()!= View.VISIBLE)
        {
            MediaHelper.playAudio("cbse_g10_s02_l15_positive_sfx1");
            postThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.playAudio("cbse_g10_s02_l15_t02_WellDone");
                }
            }, 600);
            phyto1=1;
            re_welldone1.setVisibility(View.VISIBLE);
            // Dims the next button to 0.4 and leaves it disabled; only the land branch of actionUp
            // restores it, while phyto1 is still 1.
            imgVw_nxtbtn.setEnabled(false);
            imgVw_nxtbtn.setAlpha(0.4f);
        }
    }
    /**
     * Fades a view from alpha to alphaAfter over duration milliseconds after an offset delay, and
     * makes the view VISIBLE at once. Example: animSet(re_layoutLand2, 0, 1, 500, 500) shows panel
     * 2, waits 500 ms, then fades it in over 500 ms.
     */
    public void animSet(final View viewHide,float alpha,float alphaAfter,int duration,int offset) {
        Animation alphaAnim = new AlphaAnimation(alpha, alphaAfter);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(offset);
        viewHide.startAnimation(alphaAnim);
        // Visibility is set right after the animation starts, so layout and touch see the view as
        // visible from this moment, not when the fade ends.
        viewHide.setVisibility(View.VISIBLE);
    }
    /**
     * Same fade as animSet, but it leaves the view INVISIBLE. It is used for the panel being left.
     */
    public void animSet1(final View viewHide,float alpha,float alphaAfter,int duration,int offset) {
        Animation alphaAnim = new AlphaAnimation(alpha, alphaAfter);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartOffset(offset);
        viewHide.startAnimation(alphaAnim);
        // A view group keeps drawing a child while the child's animation runs, even after the
        // child becomes INVISIBLE, so the fade-out still shows and the panel then stays hidden.
        viewHide.setVisibility(View.INVISIBLE);
    }
    /**
     * Touch handler for the land and water buttons and the next button. It does the real work on
     * ACTION_UP and changes the next button's image on ACTION_DOWN.
     */
    public class OnTouchListner implements View.OnTouchListener {

        /**
         * Private constructor; only CustomView creates these listeners.
         */
        private OnTouchListner() {}

        /**
         * TargetApi(16) only tells lint that this method targets API 16; it does not change
         * behavior at runtime.
         */
        @TargetApi(16)
        @Override
        public boolean onTouch(View parentLayout, MotionEvent event) {
            // Returning true on ACTION_DOWN is what gets ACTION_UP delivered to this listener.
            // Without it, actionUp would never run.
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if(parentLayout == imgVw_nxtbtn)
                {
                    // Swaps the next button to a different bitmap while the finger is down. The
                    // release below puts "nxtbtn" back.
                    imgVw_nxtbtn.setImageBitmap(MediaHelper.loadImage("l15_t2_2_2_zzzr"));
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_UP)
            {
                if(parentLayout == imgVw_nxtbtn)
                {
                    imgVw_nxtbtn.setImageBitmap(MediaHelper.loadImage("nxtbtn"));
                }
                // Every release on a view with this listener goes to actionUp, even if the finger
                // has slid off the view. ACTION_CANCEL is ignored, so the next button may keep its
                // press image after a cancel.
                actionUp(parentLayout);
            }
            return true;
        }
    }

    /**
     * Long-press handler that starts a drag for a piece. Drops are resolved by MyDragListener on
     * the slots.
     */
    public class OnLongClickListner implements View.OnLongClickListener {

        /**
         * Private constructor; only CustomView creates these listeners.
         */
        private OnLongClickListner() {}

        @Override
        public boolean onLongClick(View v)
        {
            // The piece is passed as the drag's local state, and the drop handler casts it back to
            // find the dragged view. The clip data is an empty plain-text placeholder that the
            // drop handler never reads.
            DrawHelper.startDragAndHide(v, ClipData.newPlainText("", ""), v, 0, 0);
            // Only the three first-group pieces cache their bitmap in imageDrag. The cast assumes
            // the drawable is a BitmapDrawable, which holds after setImageBitmap, and throws
            // ClassCastException otherwise.
            if(v == imgVw_Butterfly) {

                imageDrag = ((BitmapDrawable) imgVw_Butterfly.getDrawable()).getBitmap();

            }
            else if(v == imgVw_SmallBird) {
                imageDrag = ((BitmapDrawable) imgVw_SmallBird.getDrawable()).getBitmap();

            }
            else if(v == imgVw_Fox) {
                imageDrag = ((BitmapDrawable) imgVw_Fox.getDrawable()).getBitmap();
            }
            else {
                // Every other piece returns here right after its drag has started, without
                // touching imageDrag.
                return false;
            }
            // Both exits return false, so the long click is reported as not consumed even though
            // the drag has already started.
            return false;
        }
    }
}
