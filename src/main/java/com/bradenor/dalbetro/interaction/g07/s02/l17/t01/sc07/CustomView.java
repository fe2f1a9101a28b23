/*
 * Runs one interactive matching screen: fourteen picture tiles, each with an empty label slot, and
 * a scrolling row of fourteen shuffled name chips that the user long-presses and drags onto the
 * slots. Tiles and chips stay disabled until the opening audio clip finishes. Tapping a tile fades
 * in a hint popup with that plant's picture and text. Once all fourteen slots are filled, the
 * submit button scores each slot against the correct name. It then switches between the correct
 * answers and the user's own scored answers. Everything is keyed by one shuffled permutation,
 * `indexList`, which picks which plant each tile position shows, so the images, hints and correct
 * names must stay in the same order as one another.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l17.t01.sc07;

import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import java.util.ArrayList;
import java.util.Collections;

public class CustomView extends MSView{
	private Context myCtx; 
	private RelativeLayout rootContainer;
	/**
	 * The tile for position N (1 to 14) shows plant `indexList.get(N-1)`, so the plant behind a
	 * given tile changes on every construction.
	 */
	private RelativeLayout listItemlayout1,listItemlayout2,listItemlayout3,listItemlayout4,listItemlayout5,listItemlayout6,listItemlayout7,listItemlayout8,listItemlayout9,listItemlayout10,listItemlayout11,listItemlayout12,listItemlayout13,listItemlayout14;
	/**
	 * Drop targets, one under each tile; position N is scored against
	 * `correctNamelist.get(indexList.get(N-1))`.
	 */
	private TextView listitemTv1,listitemTv2,listitemTv3,listitemTv4,listitemTv5,listitemTv6,listitemTv7,listitemTv8,listitemTv9,listitemTv10,listitemTv11,listitemTv12,listitemTv13,listitemTv14;
	/**
	 * Draggable name chips. Their labels come from the shuffled `nameList`, so chip N does not
	 * belong to tile N.
	 */
	private TextView optionTv1,optionTv2,optionTv3,optionTv4,optionTv5,optionTv6,optionTv7,optionTv8,optionTv9,optionTv10,optionTv11,optionTv12,optionTv13,optionTv14;
	/**
	 * Per-slot result markers, given `tickImg` or `crossImg` as their background when answers are
	 * checked or shown.
	 */
	private ImageView checkimageView1,checkimageView2,checkimageView3,checkimageView4,checkimageView5,checkimageView6,checkimageView7,checkimageView8,checkimageView9,checkimageView10,checkimageView11,checkimageView12,checkimageView13,checkimageView14;
	private GridView itemGridView;
	private Button submitBtn,popupCloseBtn;
	private HorizontalScrollView optionScrollView;
	private RelativeLayout popupBackLayout;
	private ImageView popupTreeimgview;
	private TextView popupTextView;
	/**
	 * Normal tile images, in the same plant order as `downimageList`, `hintImageList`,
	 * `hintTextlist` and `correctNamelist`. The code pairs them only by position.
	 */
	private ArrayList<String> imageList;
	private ArrayList<String> downimageList;
	/**
	 * Stroke width and corner radius are passed through `MediaHelper.getScaledWidth`; the colours
	 * are the white fill and olive outline of the empty label slots.
	 */
	private int gridTextStrokeSize;
	private int gridTextStrokeColor;
	private int gridTextFillColor;
	private int gridTextRadius;
	/**
	 * Chips use `optionBackColor` while still available; `optionDullColor` marks a chip whose name
	 * has already been placed.
	 */
	private int optionBackColor;
	private int optionDullColor;
	/**
	 * Chip labels in random order. Only the text matters for scoring, because answers are compared
	 * by string with `correctNamelist`.
	 */
	private ArrayList<String> nameList;
	/**
	 * Scored result per slot position, filled once by `checkAnswerFirstTime` and replayed by
	 * `checkAnswerRepeat`.
	 */
	private ArrayList<Boolean> userIsCorrectList;
	/**
	 * The text each slot held at first submit, by position, so the user's answers can be restored
	 * after the correct ones have been shown.
	 */
	private ArrayList<String> userNameList;
	/**
	 * Counts drops onto empty slots only. Replacing an already filled slot does not count, so
	 * reaching 14 means every slot has a name.
	 */
	private int userDropCount=0;
	private ArrayList<String> hintImageList;
	private ArrayList<String> hintTextlist;
	/**
	 * Each of these two drawables is loaded once and the same instance is set as a background on
	 * many views.
	 */
	private BitmapDrawable crossImg;
	private BitmapDrawable tickImg;
	/**
	 * Submit-button mode: 1 before the first check, 2 when the next press shows the correct
	 * answers, 3 when the next press restores the user's answers.
	 */
	private int butVar=1;
	/**
	 * A permutation of 0..13, shuffled once, mapping tile position to plant index in all the
	 * parallel lists.
	 */
	public ArrayList<Integer> indexList; 
	/**
	 * Correct names in plant order (unshuffled). Its order must match `imageList`, or slots would
	 * be scored against the wrong plant.
	 */
	private ArrayList<String> correctNamelist;
	
	/**
	 * Builds the whole screen at once: the layout is inflated, added as this view's child, and
	 * then `loadContainer` looks up its views with `findViewById`.
	 */
	public CustomView(Context ctx){
		super(ctx);
		this.myCtx = ctx;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then attached with `addView`. `loadContainer` must run
		// after this, because its `findViewById` calls search this view's children.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l17_t01_sc05, null);
		addView(rootContainer);
		
		MediaHelper.triggerRedraw();
		
		loadContainer();
		
		// Replaces the static screen listener with one tied to this instance. When the screen is
		// destroyed it disposes this view and releases the main player.
		MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				CustomView.this.disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		};
	}
	
	/**
	 * Sets up all data and views in a fixed order. The lists are filled and `indexList` is
	 * shuffled before any tile reads them, and views are disabled before the audio starts. The
	 * audio's completion callback re-enables them.
	 */
	private void loadContainer() {
		View headshwimgview=findViewById(R.id.headshwimgview);
		gradientStartToEndColorForShadow(headshwimgview,GradientDrawable.Orientation.TOP_BOTTOM);
		
		gridTextStrokeSize=MediaHelper.getScaledWidth(2);
		gridTextStrokeColor=Color.parseColor("#827717");
		gridTextFillColor=Color.parseColor("#FFFFFF");
		gridTextRadius=MediaHelper.getScaledWidth(25);
		
		crossImg=new BitmapDrawable(getResources(), MediaHelper.loadImage("l17_t1_4_41"));
		tickImg=new BitmapDrawable(getResources(), MediaHelper.loadImage("l17_t1_4_42"));
		
		optionBackColor=Color.parseColor("#3949ab");
		optionDullColor=Color.parseColor("#d1d1d1");
		imageList=new ArrayList<String>();
		downimageList=new ArrayList<String>();
		userNameList=new ArrayList<String>();
		userIsCorrectList=new ArrayList<Boolean>();
		nameList=new ArrayList<String>();
		hintImageList=new ArrayList<String>();
		hintTextlist=new ArrayList<String>();
		indexList=new ArrayList<Integer>();
		correctNamelist=new ArrayList<String>();
		// Identity list 0..13; after the shuffle it is the random order of plants across the tile
		// positions.
		indexList.add(0);
		indexList.add(1);
		indexList.add(2);
		indexList.add(3);
		indexList.add(4);
		indexList.add(5);
		indexList.add(6);
		indexList.add(7);
		indexList.add(8);
		indexList.add(9);
		indexList.add(10);
		indexList.add(11);
		indexList.add(12);
		indexList.add(13);
		Collections.shuffle(indexList);
		
		imageList.add("l17_t1_5_1");
		imageList.add("l17_t1_5_2");
		imageList.add("l17_t1_5_3");
		imageList.add("l17_t1_5_4");
		imageList.add("l17_t1_5_5");
		imageList.add("l17_t1_5_6");
		imageList.add("l17_t1_5_7");
		imageList.add("l17_t1_5_8");
		imageList.add("l17_t1_5_9");
		imageList.add("l17_t1_5_10");
		imageList.add("l17_t1_5_11");
		imageList.add("l17_t1_5_12");
		imageList.add("l17_t1_5_13");
		imageList.add("l17_t1_5_14");
		
		// Pressed-state images, indexed exactly like `imageList`: entry i is the pressed look of
		// plant i.
		downimageList.add("l17_t1_5_15");
		downimageList.add("l17_t1_5_16");
		downimageList.add("l17_t1_5_17");
		downimageList.add("l17_t1_5_18");
		downimageList.add("l17_t1_5_19");
		downimageList.add("l17_t1_5_20");
		downimageList.add("l17_t1_5_21");
		downimageList.add("l17_t1_5_22");
		downimageList.add("l17_t1_5_23");
		downimageList.add("l17_t1_5_24");
		downimageList.add("l17_t1_5_25");
		downimageList.add("l17_t1_5_26");
		downimageList.add("l17_t1_5_27");
		downimageList.add("l17_t1_5_28");
		
		// Hint pictures are listed by plant index, not by numeric suffix. Entry i must be the
		// picture for the name at `correctNamelist` entry i.
		hintImageList.add("l17_t1_5_44");
		hintImageList.add("l17_t1_5_29");
		hintImageList.add("l17_t1_5_35");
		hintImageList.add("l17_t1_5_36");
		hintImageList.add("l17_t1_5_37");
		hintImageList.add("l17_t1_5_43");
		hintImageList.add("l17_t1_5_38");
		hintImageList.add("l17_t1_5_30");
		hintImageList.add("l17_t1_5_31");
		hintImageList.add("l17_t1_5_42");
		hintImageList.add("l17_t1_5_32");
		hintImageList.add("l17_t1_5_40");
		hintImageList.add("l17_t1_5_41");
		hintImageList.add("l17_t1_5_39");
		
		nameList.add("Aloe vera \n(herb)");
		nameList.add("Amla");
		nameList.add("Ashwagandha \n(Shrub)");
		nameList.add("Bamboo");
		nameList.add("Banyan");
		nameList.add("Semal \ntree");
		nameList.add("Brahmi \n(Creeper)");
		nameList.add("Sal");
		nameList.add("Teak");
		nameList.add("Palash");
		nameList.add("Neem");
		nameList.add("Kachnar");
		nameList.add("Money plant \n(climber)");
		nameList.add("Fig");
		
		// The chip order is shuffled independently of `indexList`, so chip order gives no clue to
		// tile order.
		Collections.shuffle(nameList);
		
		// Same names as `nameList` before its shuffle. Scoring uses `equalsIgnoreCase`, so these
		// strings, embedded line breaks included, must match the chip texts exactly apart from
		// case.
		correctNamelist.add("Aloe vera \n(herb)");
		correctNamelist.add("Amla");
		correctNamelist.add("Ashwagandha \n(Shrub)");
		correctNamelist.add("Bamboo");
		correctNamelist.add("Banyan");
		correctNamelist.add("Semal \ntree");
		correctNamelist.add("Brahmi \n(Creeper)");
		correctNamelist.add("Sal");
		correctNamelist.add("Teak");
		correctNamelist.add("Palash");
		correctNamelist.add("Neem");
		correctNamelist.add("Kachnar");
		correctNamelist.add("Money plant \n(climber)");
		correctNamelist.add("Fig");
		
		// Hint texts in plant order; entry i is shown when the tile holding plant i is tapped.
		hintTextlist.add("It is one of the smallest plants also known as a herb. It is used in medicines and facial creams. It is 12 to 16 inches tall and has thick fleshy leaves with sharp points. Its leaves are rich in water, so it can survive without moisture for very long periods of time.");
		hintTextlist.add("It is a medium sized plant with a height of 8-18metres. It has yellow-green coloured flowers. Amla fruit is pale yellow in colour. Its fruit is the richest source of Vitamin C and is used in powder form in shampoo and hair oil as well.");
		hintTextlist.add("It is an evergreen shrub (medium sized plant) that grows upto the height of 0.5m to 1.5 metre. It is covered with leaves throughout the year. It is used in ayurvedic medicines and soaps.");
		hintTextlist.add("It is found almost everywhere in the world. It is one of the fastest growing plants and does not require any kind of maintenance. It is mainly used in medicines, in food and for the production of woody objects.");
		hintTextlist.add("It is known by the name of ‘bargad’ in India. It is a huge tree with extensive branches. It grows upto a height of 21 metres. It is considered as the national tree of India and found in almost every state.");
		hintTextlist.add("It is a tall tree which has a tall, straight trunk and grows upto a height of 20 metres. It is covered with red-coloured leaves in winter. It produces a capsule which contains fibres like cotton. It is used for the manufacture of plywood, matchbox and sticks.");
		hintTextlist.add("It is a small creeping (plants which creep on grounds) herb with multiple branches. It grows upto 2-3 feet tall. It has oval-shaped leaves and white-purple flowers. It is used in traditional medicines, salads, soups and sandwiches due to its high vitamin C content.");
		hintTextlist.add("This tree is around 30 metres tall. It is found mainly in central India and the north east region. It sheds its leaves from Feb to March and new leaves start appearing from April. It is used as an ingredient for ointments and foot creams.");
		hintTextlist.add("It is a tall evergreen tree with height upto 30 metres. It is grown in all parts of India. It is widely used for making furniture, indoor flooring, doors and windows.");
		hintTextlist.add("It is the state flower of Jharkhand state. It is a moderate sized tree which grows upto 15 metres tall. It’s flowers are orange-red in colour. It is used for timber, resin, fodder, medicine and dyes.");
		hintTextlist.add("It is also known as a miracle tree as it cures many diseases. It is a tall evergreen tree with small, bright green leaves. It can grow upto 100 feet tall. It is found all over India. It is used in medicines, especially Ayurvedic medicines where its oil is added. It can cure skin disease, fever and headache. Its twigs are also used to brush teeth.");
		hintTextlist.add("It is a small to medium sized tree with height upto 10-12 metres. It has bright pink or white flowers. It is also known as orchid tree.");
		hintTextlist.add("It is a climber plant which can grow upto 20 metres tall. It has round, green, heart-shaped leaves. It is considered as a lucky plant and mainly used indoor for décor.");
		hintTextlist.add("It is a small sized tree with height upto 4 metres. Its flowers grow inside a pear shaped receptacle, which later becomes fruit.");
		
		// Fourteen placeholders so that writes at index 0..13 during the first check have a slot
		// to fill.
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		userNameList.add("");
		
		
		// Defaults of false. Slots 2 to 14 rely on this, because `checkAnswerFirstTime` only sets
		// true for them and never sets false.
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		userIsCorrectList.add(false);
		
		// Example: if the shuffle puts 4 first, `indexList.get(0)` is 4, so this tile shows
		// "l17_t1_5_5" and slot 1 is later scored against "Banyan".
		listItemlayout1=(RelativeLayout)findViewById(R.id.listItemlayout1);
		MediaHelper.applyBackground(listItemlayout1, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(0)))));
		
		listItemlayout2=(RelativeLayout)findViewById(R.id.listItemlayout2);
		MediaHelper.applyBackground(listItemlayout2, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(1)))));
		
		listItemlayout3=(RelativeLayout)findViewById(R.id.listItemlayout3);
		MediaHelper.applyBackground(listItemlayout3, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(2)))));
		
		listItemlayout4=(RelativeLayout)findViewById(R.id.listItemlayout4);
		MediaHelper.applyBackground(listItemlayout4, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(3)))));
		
		listItemlayout5=(RelativeLayout)findViewById(R.id.listItemlayout5);
		MediaHelper.applyBackground(listItemlayout5, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(4)))));
		
		listItemlayout6=(RelativeLayout)findViewById(R.id.listItemlayout6);
		MediaHelper.applyBackground(listItemlayout6, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(5)))));
		
		listItemlayout7=(RelativeLayout)findViewById(R.id.listItemlayout7);
		MediaHelper.applyBackground(listItemlayout7, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(6)))));
		
		listItemlayout8=(RelativeLayout)findViewById(R.id.listItemlayout8);
		MediaHelper.applyBackground(listItemlayout8, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(7)))));
		
		listItemlayout9=(RelativeLayout)findViewById(R.id.listItemlayout9);
		MediaHelper.applyBackground(listItemlayout9, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(8)))));
		
		listItemlayout10=(RelativeLayout)findViewById(R.id.listItemlayout10);
		MediaHelper.applyBackground(listItemlayout10, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(9)))));
		
		listItemlayout11=(RelativeLayout)findViewById(R.id.listItemlayout11);
		MediaHelper.applyBackground(listItemlayout11, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(10)))));
		
		listItemlayout12=(RelativeLayout)findViewById(R.id.listItemlayout12);
		MediaHelper.applyBackground(listItemlayout12, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(11)))));
		
		listItemlayout13=(RelativeLayout)findViewById(R.id.listItemlayout13);
		MediaHelper.applyBackground(listItemlayout13, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(12)))));
		
		listItemlayout14=(RelativeLayout)findViewById(R.id.listItemlayout14);
		MediaHelper.applyBackground(listItemlayout14, new BitmapDrawable(getResources(), MediaHelper.loadImage(imageList.get(indexList.get(13)))));
		
		// Each listener captures the four strings for its tile's plant now, so later changes to
		// the lists do not affect it.
		listItemlayout1.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(0)), imageList.get(indexList.get(0)), hintImageList.get(indexList.get(0)), hintTextlist.get(indexList.get(0))));
		listItemlayout2.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(1)), imageList.get(indexList.get(1)), hintImageList.get(indexList.get(1)), hintTextlist.get(indexList.get(1))));
		listItemlayout3.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(2)), imageList.get(indexList.get(2)), hintImageList.get(indexList.get(2)), hintTextlist.get(indexList.get(2))));
		listItemlayout4.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(3)), imageList.get(indexList.get(3)), hintImageList.get(indexList.get(3)), hintTextlist.get(indexList.get(3))));
		listItemlayout5.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(4)), imageList.get(indexList.get(4)), hintImageList.get(indexList.get(4)), hintTextlist.get(indexList.get(4))));
		listItemlayout6.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(5)), imageList.get(indexList.get(5)), hintImageList.get(indexList.get(5)), hintTextlist.get(indexList.get(5))));
		listItemlayout7.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(6)), imageList.get(indexList.get(6)), hintImageList.get(indexList.get(6)), hintTextlist.get(indexList.get(6))));
		listItemlayout8.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(7)), imageList.get(indexList.get(7)), hintImageList.get(indexList.get(7)), hintTextlist.get(indexList.get(7))));
		listItemlayout9.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(8)), imageList.get(indexList.get(8)), hintImageList.get(indexList.get(8)), hintTextlist.get(indexList.get(8))));
		listItemlayout10.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(9)), imageList.get(indexList.get(9)), hintImageList.get(indexList.get(9)), hintTextlist.get(indexList.get(9))));
		listItemlayout11.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(10)), imageList.get(indexList.get(10)), hintImageList.get(indexList.get(10)), hintTextlist.get(indexList.get(10))));
		listItemlayout12.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(11)), imageList.get(indexList.get(11)), hintImageList.get(indexList.get(11)), hintTextlist.get(indexList.get(11))));
		listItemlayout13.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(12)), imageList.get(indexList.get(12)), hintImageList.get(indexList.get(12)), hintTextlist.get(indexList.get(12))));
		listItemlayout14.setOnTouchListener(new ImageTouchListener(downimageList.get(indexList.get(13)), imageList.get(indexList.get(13)), hintImageList.get(indexList.get(13)), hintTextlist.get(indexList.get(13))));
		
		
		// Android does not pass touches to an `OnTouchListener` of a disabled view, so tiles
		// ignore taps until the audio completion re-enables them.
		listItemlayout1.setEnabled(false);
		listItemlayout2.setEnabled(false);
		listItemlayout3.setEnabled(false);
		listItemlayout4.setEnabled(false);
		listItemlayout5.setEnabled(false);
		listItemlayout6.setEnabled(false);
		listItemlayout7.setEnabled(false);
		listItemlayout8.setEnabled(false);
		listItemlayout9.setEnabled(false);
		listItemlayout10.setEnabled(false);
		listItemlayout11.setEnabled(false);
		listItemlayout12.setEnabled(false);
		listItemlayout13.setEnabled(false);
		listItemlayout14.setEnabled(false);
		
		// Each `listitemTv` field is assigned inside the call and styled as a white rounded slot
		// with an olive outline.
		drawRoundedRect(listitemTv1=(TextView) findViewById(R.id.listitemTv1), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv2=(TextView) findViewById(R.id.listitemTv2), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv3=(TextView) findViewById(R.id.listitemTv3), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv4=(TextView) findViewById(R.id.listitemTv4), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv5=(TextView) findViewById(R.id.listitemTv5), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv6=(TextView) findViewById(R.id.listitemTv6), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv7=(TextView) findViewById(R.id.listitemTv7), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv8=(TextView) findViewById(R.id.listitemTv8), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv9=(TextView) findViewById(R.id.listitemTv9), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv10=(TextView) findViewById(R.id.listitemTv10), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv11=(TextView) findViewById(R.id.listitemTv11), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv12=(TextView) findViewById(R.id.listitemTv12), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv13=(TextView) findViewById(R.id.listitemTv13), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(listitemTv14=(TextView) findViewById(R.id.listitemTv14), gridTextFillColor, gridTextStrokeColor, gridTextStrokeSize, gridTextRadius);
		
		checkimageView1=(ImageView) findViewById(R.id.checkimageView1);
		checkimageView2=(ImageView) findViewById(R.id.checkimageView2);
		checkimageView3=(ImageView) findViewById(R.id.checkimageView3);
		checkimageView4=(ImageView) findViewById(R.id.checkimageView4);
		checkimageView5=(ImageView) findViewById(R.id.checkimageView5);
		checkimageView6=(ImageView) findViewById(R.id.checkimageView6);
		checkimageView7=(ImageView) findViewById(R.id.checkimageView7);
		checkimageView8=(ImageView) findViewById(R.id.checkimageView8);
		checkimageView9=(ImageView) findViewById(R.id.checkimageView9);
		checkimageView10=(ImageView) findViewById(R.id.checkimageView10);
		checkimageView11=(ImageView) findViewById(R.id.checkimageView11);
		checkimageView12=(ImageView) findViewById(R.id.checkimageView12);
		checkimageView13=(ImageView) findViewById(R.id.checkimageView13);
		checkimageView14=(ImageView) findViewById(R.id.checkimageView14);
		
		
		// Fill and stroke are the same colour, so the outline does not show. The call only sets
		// the chip's rounded blue background.
		drawRoundedRect(optionTv1=(TextView)findViewById(R.id.optionTv1), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv2=(TextView)findViewById(R.id.optionTv2), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv3=(TextView)findViewById(R.id.optionTv3), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv4=(TextView)findViewById(R.id.optionTv4), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv5=(TextView)findViewById(R.id.optionTv5), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv6=(TextView)findViewById(R.id.optionTv6), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv7=(TextView)findViewById(R.id.optionTv7), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv8=(TextView)findViewById(R.id.optionTv8), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv9=(TextView)findViewById(R.id.optionTv9), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv10=(TextView)findViewById(R.id.optionTv10), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv11=(TextView)findViewById(R.id.optionTv11), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv12=(TextView)findViewById(R.id.optionTv12), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv13=(TextView)findViewById(R.id.optionTv13), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		drawRoundedRect(optionTv14=(TextView)findViewById(R.id.optionTv14), optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
		
		// Chip N gets shuffled name N-1. No chip has a fixed link to any tile.
		optionTv1.setText(nameList.get(0));
		optionTv2.setText(nameList.get(1));
		optionTv3.setText(nameList.get(2));
		optionTv4.setText(nameList.get(3));
		optionTv5.setText(nameList.get(4));
		optionTv6.setText(nameList.get(5));
		optionTv7.setText(nameList.get(6));
		optionTv8.setText(nameList.get(7));
		optionTv9.setText(nameList.get(8));
		optionTv10.setText(nameList.get(9));
		optionTv11.setText(nameList.get(10));
		optionTv12.setText(nameList.get(11));
		optionTv13.setText(nameList.get(12));
		optionTv14.setText(nameList.get(13));
		
		// A long press, not a simple touch, starts the drag, so the chip row can still be scrolled
		// by swiping.
		optionTv1.setOnLongClickListener(new ToDragTouchListener());
		optionTv2.setOnLongClickListener(new ToDragTouchListener());
		optionTv3.setOnLongClickListener(new ToDragTouchListener());
		optionTv4.setOnLongClickListener(new ToDragTouchListener());
		optionTv5.setOnLongClickListener(new ToDragTouchListener());
		optionTv6.setOnLongClickListener(new ToDragTouchListener());
		optionTv7.setOnLongClickListener(new ToDragTouchListener());
		optionTv8.setOnLongClickListener(new ToDragTouchListener());
		optionTv9.setOnLongClickListener(new ToDragTouchListener());
		optionTv10.setOnLongClickListener(new ToDragTouchListener());
		optionTv11.setOnLongClickListener(new ToDragTouchListener());
		optionTv12.setOnLongClickListener(new ToDragTouchListener());
		optionTv13.setOnLongClickListener(new ToDragTouchListener());
		optionTv14.setOnLongClickListener(new ToDragTouchListener());
		
		// Disabled views do not react to long clicks, so dragging is blocked until the audio
		// finishes.
		optionTv1.setEnabled(false);
		optionTv2.setEnabled(false);
		optionTv3.setEnabled(false);
		optionTv4.setEnabled(false);
		optionTv5.setEnabled(false);
		optionTv6.setEnabled(false);
		optionTv7.setEnabled(false);
		optionTv8.setEnabled(false);
		optionTv9.setEnabled(false);
		optionTv10.setEnabled(false);
		optionTv11.setEnabled(false);
		optionTv12.setEnabled(false);
		optionTv13.setEnabled(false);
		optionTv14.setEnabled(false);
		
		// Drop handling is attached to the slot text views, not the tile layouts, so a chip
		// dropped on the picture area outside the slot is not accepted.
		listitemTv1.setOnDragListener(new MyDragListener());
		listitemTv2.setOnDragListener(new MyDragListener());
		listitemTv3.setOnDragListener(new MyDragListener());
		listitemTv4.setOnDragListener(new MyDragListener());
		listitemTv5.setOnDragListener(new MyDragListener());
		listitemTv6.setOnDragListener(new MyDragListener());
		listitemTv7.setOnDragListener(new MyDragListener());
		listitemTv8.setOnDragListener(new MyDragListener());
		listitemTv9.setOnDragListener(new MyDragListener());
		listitemTv10.setOnDragListener(new MyDragListener());
		listitemTv11.setOnDragListener(new MyDragListener());
		listitemTv12.setOnDragListener(new MyDragListener());
		listitemTv13.setOnDragListener(new MyDragListener());
		listitemTv14.setOnDragListener(new MyDragListener());
		
		// The same listener class serves this button and the popup close button; it tells them
		// apart by view id.
		submitBtn=(Button)findViewById(R.id.submitBtn);
		submitBtn.setOnTouchListener(new MyButtonTouchListener());
		optionScrollView=(HorizontalScrollView)findViewById(R.id.optionScrollView);
		
		// Previous and next buttons get the same image; they receive no listeners here.
		MediaHelper.applyBackground(findViewById(R.id.previousBtn), new BitmapDrawable(getResources(), MediaHelper.loadImage("l17_t1_5_47")));
		MediaHelper.applyBackground(findViewById(R.id.nextBtn), new BitmapDrawable(getResources(), MediaHelper.loadImage("l17_t1_5_47")));
		popupBackLayout=(RelativeLayout)findViewById(R.id.popupBackLayout);
		View popupTopshwimgview =findViewById(R.id.popupTopshwimgview);
		// Four gradient strips are drawn around the popup, each oriented away from its side, for
		// example `BOTTOM_TOP` for the top strip.
		gradientStartToEndColorForShadow(popupTopshwimgview,GradientDrawable.Orientation.BOTTOM_TOP);
		View popupBottomshwimgview =findViewById(R.id.popupBottomshwimgview);
		gradientStartToEndColorForShadow(popupBottomshwimgview,GradientDrawable.Orientation.TOP_BOTTOM);
		View popupLeftshwimgview =findViewById(R.id.popupLeftshwimgview);
		gradientStartToEndColorForShadow(popupLeftshwimgview,GradientDrawable.Orientation.RIGHT_LEFT);
		View popupRightshwimgview =findViewById(R.id.popupRightshwimgview);
		gradientStartToEndColorForShadow(popupRightshwimgview,GradientDrawable.Orientation.LEFT_RIGHT);
		
		popupTreeimgview=(ImageView)findViewById(R.id.popupTreeimgview);
		popupTextView=(TextView)findViewById(R.id.popupTextView);
		popupCloseBtn=(Button)findViewById(R.id.popupCloseBtn);
		// The close button starts with the shared `crossImg`; after its first release, its touch
		// handler sets a different image.
		MediaHelper.applyBackground(popupCloseBtn, crossImg);
		popupCloseBtn.setOnTouchListener(new MyButtonTouchListener());
		
		// This callback is the only place tiles and chips are enabled. If the clip never
		// completes, the screen stays non-interactive.
		MediaHelper.playMusic("cbse_g07_s02_l17_t1_5", new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				listItemlayout1.setEnabled(true);
				listItemlayout2.setEnabled(true);
				listItemlayout3.setEnabled(true);
				listItemlayout4.setEnabled(true);
				listItemlayout5.setEnabled(true);
				listItemlayout6.setEnabled(true);
				listItemlayout7.setEnabled(true);
				listItemlayout8.setEnabled(true);
				listItemlayout9.setEnabled(true);
				listItemlayout10.setEnabled(true);
				listItemlayout11.setEnabled(true);
				listItemlayout12.setEnabled(true);
				listItemlayout13.setEnabled(true);
				listItemlayout14.setEnabled(true);
				
				optionTv1.setEnabled(true);
				optionTv2.setEnabled(true);
				optionTv3.setEnabled(true);
				optionTv4.setEnabled(true);
				optionTv5.setEnabled(true);
				optionTv6.setEnabled(true);
				optionTv7.setEnabled(true);
				optionTv8.setEnabled(true);
				optionTv9.setEnabled(true);
				optionTv10.setEnabled(true);
				optionTv11.setEnabled(true);
				optionTv12.setEnabled(true);
				optionTv13.setEnabled(true);
				optionTv14.setEnabled(true);
				
				
			}
		});
		
	}
	/**
	 * Handles tile touches: shows the pressed image while the finger is down and restores the
	 * normal image on release or cancel. Only a release also opens the hint popup.
	 */
	public class ImageTouchListener implements View.OnTouchListener{
		public String downImageName;
		public String upImageName;
		public String hintImageName;
		public String hintText;
		public ImageTouchListener(String dIN,String uIN,String hIN,String hinttext){
			downImageName=dIN;
			upImageName=uIN;
			hintImageName=hIN;
			hintText=hinttext;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()){
				case MotionEvent.ACTION_DOWN: {
					// A new `BitmapDrawable` is built from `MediaHelper.loadImage` on every press
					// and release; nothing is cached between touches.
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(downImageName)));
					break;
				}
				case MotionEvent.ACTION_UP: {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(upImageName)));
					// The popup is filled with this tile's hint before it fades in, so the user
					// never sees the previous tile's text.
					popupTreeimgview.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(hintImageName)));
					popupTextView.setText(hintText);
					// A clickable popup layout takes the taps that land on it, so views underneath
					// do not react while it is shown.
					popupBackLayout.setClickable(true);
					// Mode -1 is not 111, so the end-of-animation step leaves the popup clickable.
					// Alpha goes from 0 to 1 over 1000 ms, and translation shifts by only 0 to 1
					// pixel.
					animSet(-1,popupBackLayout, 0, 1, 0,1, 0.0f, 1f, 1000,0);
					break;
				}
				// A cancelled gesture, for example when a parent view takes over the touch,
				// restores the normal image without opening the popup.
				case MotionEvent.ACTION_CANCEL: {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage(upImageName)));
					break;
				}
			}
			// Returns true for every event so the gesture stays with this tile and later `MOVE`,
			// `UP` and `CANCEL` events arrive here.
			return true;
		}
	}
	
	/**
	 * Runs the alpha fade and both translations together on `target` and makes it visible at once.
	 * `animType` 111 marks a close: when the X translation ends, the popup stops taking taps.
	 */
	public void animSet(final int animType,View target,int initPos1,int finalPos1,int initPos2,int finalPos2,float initAlpha,float finalAlpha,int aniDuration,int startDelay) {
		// The fade is started on its own here, and then also added to the set started below, with
		// the same duration and delay.
		ObjectAnimator fade=ObjectAnimator.ofFloat(target, "alpha", initAlpha,finalAlpha);

		fade.setDuration(aniDuration);
		fade.setStartDelay(startDelay);
		fade.start();
		// `translationY` runs from `initPos2` to `finalPos2` and `translationX` from `initPos1` to
		// `finalPos1`, both through `ViewHelper.animateFloatProperty` with the same duration and
		// delay as the fade.
		ObjectAnimator translate2 =com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(target, "translationY",new float[]{initPos2, finalPos2}, aniDuration, startDelay);
		ObjectAnimator translate1 =com.bradenor.dalbetro.interaction.common.ViewHelper.animateFloatProperty(target, "translationX",new float[]{initPos1, finalPos1}, aniDuration, startDelay);
		// The listener is only on the X translation. Because all three animations share duration
		// and delay, its end marks the end of the whole transition.
		translate1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				// Only a close (111) clears clickability. After fading to alpha 0, the popup stays
				// `VISIBLE`, so without this it would keep taking taps meant for the tiles.
				if(animType==111) {
					popupBackLayout.setClickable(false);
				}
			}
			@Override
			public void onAnimationCancel(Animator arg0) {}
		});

		AnimatorSet as=new AnimatorSet();
		as.playTogether(fade,translate1,translate2);
		as.start();
		// Visibility is set to `VISIBLE` even when closing. An alpha of 0 hides the popup
		// visually, and the clickable flag decides whether it takes taps.
		target.setVisibility(View.VISIBLE);
	}
	/**
	 * Starts a drag when a chip is long-pressed; returning true consumes the long press.
	 */
	public final class ToDragTouchListener implements View.OnLongClickListener{
		private ToDragTouchListener() {}

		@Override
		public boolean onLongClick(View v) {
			// The clip data is empty because the drop handler reads nothing from it. It uses the
			// dragged view from the event's local state.
			ClipData data = ClipData.newPlainText("", "");
			// The chip itself is passed as the third argument; the drop handler reads it back with
			// `getLocalState` and casts it to a `TextView`.
			DrawHelper.startDragAndHide(v, data, v, 0, 0);
			return true;
		}
	}
	/**
	 * Handles drops on a slot. A drop on an empty slot takes the chip's name and uses up the chip.
	 * A drop on a filled slot trades names, so the dragged chip ends up holding the name it
	 * displaced.
	 */
	public class MyDragListener implements View.OnDragListener {
		
		
		@Override
		public boolean onDrag(View v, DragEvent event) {
			final int action = event.getAction();
			// Every drag event returns true, including `ACTION_DRAG_STARTED`. In Android that
			// registers the slot for the later events of the same drag, including the drop.
			switch(event.getAction()){
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DROP:
				{
					// The dragged chip, carried as local state from `startDragAndHide`.
					View availableOption = (View) event.getLocalState();
					TextView dropText = (TextView) v;
					String s = dropText.getText().toString();
				// A non-empty slot counts as filled. Its current text `s` is the name to be
				// displaced.
				if(!s.equals("")) {
						
						// The dragged chip's text is copied onto the slot, overwriting `s`.
						ViewHelper.copyText((TextView)availableOption, (TextView)v);
						// Finds the first chip whose text equals the displaced name `s`, ignoring
						// case, and copies the dragged chip's text onto it. Example: a slot holds
						// "Neem", and the chip "Teak" is dropped on it. The dull chip still
						// reading "Neem" now reads "Teak", and the next line makes the dragged
						// chip read "Neem". Only one branch of the chain runs.
						if((optionTv1.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView1 = optionTv1;
							ViewHelper.copyText((TextView)availableOption, optionTextView1);
						}
						else if((optionTv2.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv2;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv3.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv3;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv4.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv4;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv5.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv5;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv6.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv6;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv7.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv7;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv8.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv8;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv9.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv9;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv10.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv10;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv11.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv11;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv12.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv12;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv13.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv13;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						else if((optionTv14.getText().toString()).equalsIgnoreCase(s)){
							TextView optionTextView=optionTv14;
							ViewHelper.copyText((TextView)availableOption, optionTextView);
						}
						
						// The target was already filled: the dragged option takes over its previous name
						((TextView)availableOption).setText(s);
						
					}
					else {
						
						// First fill of an empty slot: the slot gets the chip's text and the blue
						// chip style, at full opacity.
						ViewHelper.copyText((TextView)availableOption, (TextView)v);
						drawRoundedRect(v, optionBackColor, optionBackColor, gridTextStrokeSize, gridTextRadius);
						v.setAlpha(1.0f);
						// The chip keeps its text but is greyed and disabled, so it can no longer
						// be long-pressed. Its name stays readable for the swap lookup above.
						drawRoundedRect(availableOption, optionDullColor, optionDullColor, gridTextStrokeSize, gridTextRadius);
						((TextView)availableOption).setTextColor(Color.parseColor("#e8f5e9"));
						// Counts only in this branch, so re-dropping on filled slots can never
						// push the count past 14.
						userDropCount++;
						availableOption.setEnabled(false);
					}
				
					// Checked after every drop. It enables and colours the submit button only once
					// all 14 slots have been filled at least once; later swaps just re-apply the
					// same state.
					if(userDropCount==14){
						submitBtn.setBackgroundColor(Color.parseColor("#e53935"));
						submitBtn.setTextColor(Color.parseColor("#FFFFFF"));
						submitBtn.setEnabled(true);
					}
				}
			// The drop block has no `break` of its own and falls into `default`, which only
			// breaks.
			default:
				break;
			}
			return true;
		}
	}
	
	/**
	 * Shows the correct name in every slot, using the same `indexList` mapping as the tiles, and
	 * marks every slot with a tick regardless of the user's answers.
	 */
	private void showAnswer() {
		listitemTv1.setText(correctNamelist.get(indexList.get(0)));
		checkimageView1.setBackground(tickImg);
		listitemTv2.setText(correctNamelist.get(indexList.get(1)));
		checkimageView2.setBackground(tickImg);
		listitemTv3.setText(correctNamelist.get(indexList.get(2)));
		checkimageView3.setBackground(tickImg);
		listitemTv4.setText(correctNamelist.get(indexList.get(3)));
		checkimageView4.setBackground(tickImg);
		listitemTv5.setText(correctNamelist.get(indexList.get(4)));
		checkimageView5.setBackground(tickImg);
		listitemTv6.setText(correctNamelist.get(indexList.get(5)));
		checkimageView6.setBackground(tickImg);
		listitemTv7.setText(correctNamelist.get(indexList.get(6)));
		checkimageView7.setBackground(tickImg);
		listitemTv8.setText(correctNamelist.get(indexList.get(7)));
		checkimageView8.setBackground(tickImg);
		listitemTv9.setText(correctNamelist.get(indexList.get(8)));
		checkimageView9.setBackground(tickImg);
		listitemTv10.setText(correctNamelist.get(indexList.get(9)));
		checkimageView10.setBackground(tickImg);
		listitemTv11.setText(correctNamelist.get(indexList.get(10)));
		checkimageView11.setBackground(tickImg);
		listitemTv12.setText(correctNamelist.get(indexList.get(11)));
		checkimageView12.setBackground(tickImg);
		listitemTv13.setText(correctNamelist.get(indexList.get(12)));
		checkimageView13.setBackground(tickImg);
		listitemTv14.setText(correctNamelist.get(indexList.get(13)));
		checkimageView14.setBackground(tickImg);
	}
	
	/**
	 * Restores the state saved by `checkAnswerFirstTime`: each slot's original text and its tick
	 * or cross. It depends on that method having filled `userNameList` and `userIsCorrectList`
	 * first.
	 */
	private void checkAnswerRepeat() {
		listitemTv1.setText(userNameList.get(0));
		checkimageView1.setBackground(userIsCorrectList.get(0)?tickImg:crossImg);
		listitemTv2.setText(userNameList.get(1));
		checkimageView2.setBackground(userIsCorrectList.get(1)?tickImg:crossImg);
		listitemTv3.setText(userNameList.get(2));
		checkimageView3.setBackground(userIsCorrectList.get(2)?tickImg:crossImg);
		listitemTv4.setText(userNameList.get(3));
		checkimageView4.setBackground(userIsCorrectList.get(3)?tickImg:crossImg);
		listitemTv5.setText(userNameList.get(4));
		checkimageView5.setBackground(userIsCorrectList.get(4)?tickImg:crossImg);
		listitemTv6.setText(userNameList.get(5));
		checkimageView6.setBackground(userIsCorrectList.get(5)?tickImg:crossImg);
		listitemTv7.setText(userNameList.get(6));
		checkimageView7.setBackground(userIsCorrectList.get(6)?tickImg:crossImg);
		listitemTv8.setText(userNameList.get(7));
		checkimageView8.setBackground(userIsCorrectList.get(7)?tickImg:crossImg);
		listitemTv9.setText(userNameList.get(8));
		checkimageView9.setBackground(userIsCorrectList.get(8)?tickImg:crossImg);
		listitemTv10.setText(userNameList.get(9));
		checkimageView10.setBackground(userIsCorrectList.get(9)?tickImg:crossImg);
		listitemTv11.setText(userNameList.get(10));
		checkimageView11.setBackground(userIsCorrectList.get(10)?tickImg:crossImg);
		listitemTv12.setText(userNameList.get(11));
		checkimageView12.setBackground(userIsCorrectList.get(11)?tickImg:crossImg);
		listitemTv13.setText(userNameList.get(12));
		checkimageView13.setBackground(userIsCorrectList.get(12)?tickImg:crossImg);
		listitemTv14.setText(userNameList.get(13));
		checkimageView14.setBackground(userIsCorrectList.get(13)?tickImg:crossImg);
	}
	/**
	 * Scores all fourteen slots once and saves each slot's text and result by position. It runs
	 * only in mode 1, and the mode never returns to 1, so the saved state is never overwritten.
	 */
	private void checkAnswerFirstTime() {
		String o1=listitemTv1.getText().toString();
		String o2 =correctNamelist.get(indexList.get(0));
		// The slot text is saved through `SpriteHelper.setTextInList` into `userNameList` at index
		// 0 before the comparison. `checkAnswerRepeat` later reads it back from the same index.
		SpriteHelper.setTextInList(listitemTv1, userNameList, 0);
		// Scoring is a case-insensitive exact match with the correct name for this tile's plant.
		// Whitespace and line breaks must match too.
		if((listitemTv1.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(0)))){
			userIsCorrectList.set(0, true);
			checkimageView1.setBackground(tickImg);
		}
		else{
			userIsCorrectList.set(0, false);
			checkimageView1.setBackground(crossImg);
		}
		// From slot 2 onward a miss only draws the cross and leaves the result at its initial
		// false. That is enough, because this method runs only once.
		SpriteHelper.setTextInList(listitemTv2, userNameList, 1);
		if((listitemTv2.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(1)))){
			userIsCorrectList.set(1, true);
			checkimageView2.setBackground(tickImg);
		}
		else{
			checkimageView2.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv3, userNameList, 2);
		if((listitemTv3.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(2)))){
			userIsCorrectList.set(2, true);
			checkimageView3.setBackground(tickImg);
		}
		else{
			checkimageView3.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv4, userNameList, 3);
		if((listitemTv4.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(3)))){
			userIsCorrectList.set(3, true);
			checkimageView4.setBackground(tickImg);
		}
		else{
			checkimageView4.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv5, userNameList, 4);
		if((listitemTv5.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(4)))){
			userIsCorrectList.set(4, true);
			checkimageView5.setBackground(tickImg);
		}
		else{
			checkimageView5.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv6, userNameList, 5);
		if((listitemTv6.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(5)))){
			userIsCorrectList.set(5, true);
			checkimageView6.setBackground(tickImg);
		}
		else{
			checkimageView6.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv7, userNameList, 6);
		if((listitemTv7.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(6)))){
			userIsCorrectList.set(6, true);
			checkimageView7.setBackground(tickImg);
		}
		else{
			checkimageView7.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv8, userNameList, 7);
		if((listitemTv8.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(7)))){
			userIsCorrectList.set(7, true);
			checkimageView8.setBackground(tickImg);
		}
		else{
			checkimageView8.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv9, userNameList, 8);
		if((listitemTv9.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(8)))){
			userIsCorrectList.set(8, true);
			checkimageView9.setBackground(tickImg);
		}
		else{
			checkimageView9.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv10, userNameList, 9);
		if((listitemTv10.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(9)))){
			userIsCorrectList.set(9, true);
			checkimageView10.setBackground(tickImg);
		}
		else{
			checkimageView10.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv11, userNameList, 10);
		if((listitemTv11.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(10)))){
			userIsCorrectList.set(10, true);
			checkimageView11.setBackground(tickImg);
		}
		else{
			checkimageView11.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv12, userNameList, 11);
		if((listitemTv12.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(11)))){
			userIsCorrectList.set(11, true);
			checkimageView12.setBackground(tickImg);
		}
		else{
			checkimageView12.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv13, userNameList, 12);
		if((listitemTv13.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(12)))){
			userIsCorrectList.set(12, true);
			checkimageView13.setBackground(tickImg);
		}
		else{
			checkimageView13.setBackground(crossImg);
		}
		SpriteHelper.setTextInList(listitemTv14, userNameList, 13);
		if((listitemTv14.getText().toString()).equalsIgnoreCase(correctNamelist.get(indexList.get(13)))){
			userIsCorrectList.set(13, true);
			checkimageView14.setBackground(tickImg);
		}
		else{
			checkimageView14.setBackground(crossImg);
		}
	}
	
	
	/**
	 * Handles the popup close button and the submit button by view id, swapping pressed and
	 * released looks. Returning true consumes every touch, so the buttons' own click handling
	 * never runs.
	 */
	public class MyButtonTouchListener implements View.OnTouchListener{
		private MyButtonTouchListener() {}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(v.getId()){
			// On release, the close button fades the popup out over 100 ms with mode 111, and the
			// popup stops taking taps when the animation ends.
			case R.id.popupCloseBtn:{
				switch (event.getAction()){
				case MotionEvent.ACTION_DOWN: {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l17_t1_5_34")));
					break;
				}
				case MotionEvent.ACTION_UP: {
					v.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("l17_t1_5_33")));
					// The translation runs from 1 back to 0 pixels, undoing the 1-pixel shift from
					// opening.
					animSet(111,popupBackLayout, 1, 0, 1,0, 1.0f, 0f, 100,0);
					break;
				}
			}
			break;
			}
			// Touches reach this branch only while the button is enabled, which `MyDragListener`
			// ensures once all fourteen slots are filled.
			case R.id.submitBtn:{
				switch (event.getAction()){
				case MotionEvent.ACTION_DOWN: {
					v.setBackgroundColor(Color.parseColor("#F5B0Ae"));
					break;
				}
				case MotionEvent.ACTION_UP: {
					v.setBackgroundColor(Color.parseColor("#e53935"));	
					// Mode 1 scores the answers and then falls through to set mode 2. After that
					// the button alternates between 2 and 3 and never returns to 1.
					if(butVar==1){
						submitBtn.setText("SHOW ANSWER");
						checkAnswerFirstTime();
					}
					else if(butVar==2){
						submitBtn.setText("MY ANSWER");
						showAnswer();
						butVar=3;
						break;
					}
					else if(butVar==3){
						submitBtn.setText("SHOW ANSWER");
						checkAnswerRepeat();
					}
					// Reached from modes 1 and 3: the next press shows the correct answers.
					butVar=2;
					break;
				}
				}
			}
			}
			return true;
		}
		
	}
	/**
	 * Replaces the view's background with a new rounded rectangle of the given fill, stroke width,
	 * stroke colour and corner radius. Any previous background, including an image, is dropped.
	 */
	private void drawRoundedRect(View v,int fillColor,int strokeColor,int strokeThickness,int strokeRadius){

		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor); //set the fill color

		gd.setStroke(strokeThickness, strokeColor);
		gd.setCornerRadius(strokeRadius);
		v.setBackground(gd);
		
	}
	
	/**
	 * Paints a two-stop linear gradient from dark grey to translucent black as the view's
	 * background. The orientation decides which edge gets the dark start colour; for example,
	 * `TOP_BOTTOM` puts it at the top.
	 */
	public void gradientStartToEndColorForShadow(View layout,GradientDrawable.Orientation GradientType){

		int[] colors = {
				Color.parseColor("#4c4c4c"), //Start color
				Color.parseColor("#1a000000") // End color
		};
		// A new drawable is made per call, so strips never share gradient state.
		GradientDrawable gd = new GradientDrawable(GradientType, colors);
		layout.setBackground(gd);
	}
}
