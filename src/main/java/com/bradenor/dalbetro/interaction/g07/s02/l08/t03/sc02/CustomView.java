/*
 * Runs a drag-and-drop sorting exercise. Fourteen statement tiles are shuffled into a tray, and
 * each must be dropped on one of two target boxes: box_physicalChange takes the six statements in
 * correctAnswer_PhysicalChange, and box_chemicalChange takes the eight in
 * correctAnswer_ChemicalChange. Touching a tile stores its text in the shared field dragtext and
 * starts a drag. On a drop, MyDragListener checks dragtext against the target's list. A match
 * moves the tile out of the tray and fills the next slot counted by p1 or p2; a miss vibrates and
 * puts the tile back. Once both counters pass their last slot, audio plays and the filled slots
 * become clickable, each click showing that statement's explanation.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t03.sc02;

import app.helpers.DrawHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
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
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomView extends MSView implements View.OnClickListener
{
	/**
	 * Kept from the constructor so the drag listener can reach the vibrator system service when a
	 * drop is wrong.
	 */
	public Context ctx;
	/**
	 * Root of the inflated layout. Every view looked up in loadContainer is a descendant of it.
	 */
	public RelativeLayout rootContainer;

	/**
	 * Tray tiles the learner drags. Each is a RelativeLayout whose first child must be the
	 * TextView that MyTouchListener reads the statement from.
	 */
	public RelativeLayout  dragTxt_1,dragTxt_2,dragTxt_3,dragTxt_4,dragTxt_5,dragTxt_6,dragTxt_7,dragTxt_8,dragTxt_9,dragTxt_10,dragTxt_11,dragTxt_12,dragTxt_13,dragTxt_14,dragTxt_15,dragTxt_16;
	/**
	 * Answer slots and their highlight boxes. Slots 1 to 8 are filled from drops on
	 * box_physicalChange and slots 9 to 16 from drops on box_chemicalChange. The matching imgBox
	 * layouts are recoloured to mark the slot whose explanation is open.
	 */
	public RelativeLayout dropTxt_1,dropTxt_2,dropTxt_3,dropTxt_4,dropTxt_5,dropTxt_6,dropTxt_7,dropTxt_8,dropTxt_9,dropTxt_10,dropTxt_11,dropTxt_12,dropTxt_13,dropTxt_14,dropTxt_15,dropTxt_16,dropTxt_1_imgBox_1,dropTxt_2_imgBox_2,dropTxt_3_imgBox_3,dropTxt_4_imgBox_4,dropTxt_5_imgBox_5,dropTxt_6_imgBox_6,dropTxt_9_imgBox_9,dropTxt_10_imgBox_10,dropTxt_11_imgBox_11,dropTxt_12_imgBox_12,dropTxt_13_imgBox_13,dropTxt_14_imgBox_14,dropTxt_15_imgBox_15,dropTxt_16_imgBox_16;
	/**
	 * Labels of the tray tiles, filled from the shuffled list. Their text is also what decides
	 * which picture each tile gets.
	 */
	public TextView dragTxt_1_txtBox1,dragTxt_2_txtBox2,dragTxt_3_txtBox3,dragTxt_4_txtBox4,dragTxt_5_txtBox5,dragTxt_6_txtBox6,dragTxt_7_txtBox7,dragTxt_8_txtBox8,dragTxt_9_txtBox9,dragTxt_10_txtBox10,dragTxt_11_txtBox11,dragTxt_12_txtBox12,dragTxt_13_txtBox13,dragTxt_14_txtBox14,dragTxt_15_txtBox15,dragTxt_16_txtBox16;
	/**
	 * Labels of the answer slots. A correct drop writes dragtext here, and a later click reads it
	 * back to choose the explanation, so the text must stay exactly equal to one of the statement
	 * strings.
	 */
	public TextView dropTxt_1_txtBox1,dropTxt_2_txtBox2,dropTxt_3_txtBox3,dropTxt_4_txtBox4,dropTxt_5_txtBox5,dropTxt_6_txtBox6,dropTxt_7_txtBox7,dropTxt_8_txtBox8,dropTxt_9_txtBox9,dropTxt_10_txtBox10,dropTxt_11_txtBox11,dropTxt_12_txtBox12,dropTxt_13_txtBox13,dropTxt_14_txtBox14,dropTxt_15_txtBox15,dropTxt_16_txtBox16;
	/**
	 * The two drop targets. MyDragListener tells them apart by reference, not by id.
	 */
	public LinearLayout box_physicalChange,box_chemicalChange;
	/**
	 * tvExp2 is the explanation panel, cross_tvExp2 is the button that hides it, and Welldone is
	 * the message shown when every tile has been placed.
	 */
	public TextView tvExp2,cross_tvExp2,Welldone;

	/**
	 * Text of the tile currently being dragged. It is set on touch-down and read on drop, because
	 * the ClipData sent with the drag is empty and carries nothing to compare.
	 */
	public String dragtext="";

	public ImageView shadow_dragBox;

	/**
	 * Pictures on the tray tiles, set by BottomBoxSetTxtStr from each tile's text.
	 */
	public ImageView dragTxt_1_img_1,dragTxt_2_img_2,dragTxt_3_img_3,dragTxt_4_img_4,dragTxt_5_img_5,dragTxt_6_img_6,dragTxt_7_img_7,dragTxt_8_img_8,dragTxt_9_img_9,dragTxt_10_img_10,dragTxt_11_img_11,dragTxt_12_img_12,dragTxt_13_img_13,dragTxt_14_img_14;
	/**
	 * Pictures on the answer slots, set from the dropped text when a slot is filled.
	 */
	public ImageView dropTxt_1_img_1,dropTxt_2_img_2,dropTxt_3_img_3,dropTxt_4_img_4,dropTxt_5_img_5,dropTxt_6_img_6,dropTxt_7_img_7,dropTxt_8_img_8,dropTxt_9_img_9,dropTxt_10_img_10,dropTxt_11_img_11,dropTxt_12_img_12,dropTxt_13_img_13,dropTxt_14_img_14,dropTxt_15_img_15,dropTxt_16_img_16;

	/**
	 * dragtxt_List holds all fourteen statements for shuffling. The two answer lists decide which
	 * target accepts a given dragtext.
	 */
	public ArrayList<String> dragtxt_List,//for random all txt
	correctAnswer_PhysicalChange, correctAnswer_ChemicalChange;		//for correct answer
	/**
	 * Statement texts. They are compared with equals against TextView contents in several places,
	 * so any edit to one string changes every lookup that uses it at once.
	 */
	public String UmbrellaWithAplastic_Str,Stayinginsidethe_Str,Inaclosedcar_Str,Inajungleunder_Str,Usingalaptop_Str,Usingamobile_Str,Layingontheground_Str,Underanopengarage_Str,Shelterunderan_Str,Standingnearanopen_Str,Takingashower_Str,Workingonadesktop_Str,Talkingwitha_Str,Apoolariver_Str;
	/**
	 * Explanation shown in tvExp2 for the statement of the same prefix, chosen by
	 * txtexplanationStr or txtexplanationStr_Right.
	 */
	public String UmbrellaWithAplastic_Str_Exp,Stayinginsidethe_Str_Exp,Inaclosedcar_Str_Exp,Inajungleunder_Str_Exp,Usingalaptop_Str_Exp,Usingamobile_Str_Exp,Layingontheground_Str_Exp,Underanopengarage_Str_Exp,Shelterunderan_Str_Exp,Standingnearanopen_Str_Exp,Takingashower_Str_Exp,Workingonadesktop_Str_Exp,Talkingwitha_Str_Exp,Apoolariver_Str_Exp;
	/**
	 * p1 is the next left slot number: it starts at 1 and rises by one per correct drop on
	 * box_physicalChange. p2 is the next right slot number, starting at 9. After the six left
	 * statements are placed p1 is 7, and after the eight right ones p2 is 9+8=17, the pair the
	 * completion test checks.
	 */
	public int p1=1,p2=9;

	/**
	 * Starts a drag from a tray tile. One instance is attached to each tile only after the intro
	 * audio finishes.
	 */
	public final class MyTouchListener implements View.OnTouchListener {

		private MyTouchListener() {}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Only the first touch of a gesture starts a drag. Other actions return false, so the
			// tile does not consume them.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

				// The touched view is cast to a ViewGroup and its first child to a TextView. A
				// tile laid out differently would throw a ClassCastException here.
				ViewGroup vg=(ViewGroup)view;
				TextView txt=(TextView)vg.getChildAt(0);
				// Recorded before the drag starts so that the drop handler, which runs later on
				// the target box, knows which statement is moving.
				dragtext=txt.getText().toString();

				// Empty label and text. The drop handler never reads the clip and relies on
				// dragtext and the local state instead.
				ClipData data=ClipData.newPlainText("", "");
				// The tile itself is passed as local state, so the drop handler can get it back
				// with getLocalState, remove it from its parent and set it VISIBLE again.
				DrawHelper.startDragAndHide(view, data, view, 0, 0);

				// Consuming the down event keeps the rest of the gesture with this tile while the
				// system drag takes over.
				return true;
			} else {
				return false;
			}
		}
	}



	/**
	 * Builds the screen in a fixed order. The layout is inflated and attached, then views are
	 * looked up and wired, then the cleanup hook is registered.
	 */
	public CustomView(Context context) {
		super(context);
		ctx=context;
		LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the XML layout parameters of the root are not applied at
		// this point. addView below attaches it with this container's default parameters.
		rootContainer= (RelativeLayout) inflater.inflate(R.layout.cbse_g07_s02_l08_t3_02, null);

		// Must run before loadContainer, because findViewById on this view only searches views
		// already attached as its children. Reversing the order would leave every looked-up field
		// null.
		addView(rootContainer);

		loadContainer();

		// When MediaHelper reports the screen destroyed, the inherited disposeAll runs and
		// MediaHelper's main player is released, so audio started here does not outlive the
		// screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener(){
			@Override
			public void onScreenDestroy(){
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();

	}

	/**
	 * Sets up the whole exercise: statement and explanation texts, answer lists, view lookups,
	 * shuffled tile contents, listeners, the initial disabled state, and the intro audio whose
	 * completion makes tiles draggable.
	 */
	private void loadContainer()
	{
		// The fourteen statements. Each one is shown on one tile and belongs to exactly one of the
		// two answer lists built below.
		UmbrellaWithAplastic_Str = "Umbrella with a plastic covered rod";
		Stayinginsidethe_Str = "Staying inside the house";
		Inaclosedcar_Str = "In a closed car or a bus";
		Inajungleunder_Str = "In a jungle under small bushes";
		Usingalaptop_Str = "Using a laptop on battery";
		Usingamobile_Str = "Using a mobile phone";
		Layingontheground_Str = "Laying on the ground in open";
		Underanopengarage_Str = "Under an open garage or shed";
		Shelterunderan_Str = "Shelter under an isolated tree";
		Standingnearanopen_Str = "Standing near an open window or door";
		Takingashower_Str = "Taking a shower";
		Workingonadesktop_Str = "Working on a desktop computer";
		Talkingwitha_Str = "Talking with a landline phone";
		Apoolariver_Str = "A pool, a river or a lake";



		// Explanations, one per statement. They are only displayed after the exercise is finished
		// and a filled slot is clicked.
		UmbrellaWithAplastic_Str_Exp = "As plastic is a non-conductor of electricity, there is no chance of getting an electric shock.";
		Stayinginsidethe_Str_Exp = "As the walls of a buildings do not conduct electricity, you are safe indoors.";
		Inaclosedcar_Str_Exp = "The interior of a car is non-metallic and hence you cannot get electric shock.";
		Inajungleunder_Str_Exp = "A jungle has many tall trees. Lightning will hit the tallest tree in the area and go down to the earth so a person hiding amongst small bushes will be safe.";
		Usingalaptop_Str_Exp = "When a computer is working on its battery and not using a source of electricity, an electric current entering a house through the electric supply cannot give you electric shock.";
		Usingamobile_Str_Exp = "When a mobile phone is not connected to a source of electricity, an electric current entering a house through electric supply cannot give you electric shock.";
		Layingontheground_Str_Exp = "When lightning strikes the ground, it branches out in all directions. By lying on the ground, you are increasing your area of exposure. If lightning falls on a tree closeby, any of its branch spreading above you can give you a shock.";
		Underanopengarage_Str_Exp = "Lightning strikes you easily if you are standing in an open garage.";
		Shelterunderan_Str_Exp = "Lightning strikes the tallest object in an area. An isolated tall tree with its branches spread, thus, has a high chance attracting lightning. A person standing under it will almost certainly be affected.";
		Standingnearanopen_Str_Exp = "Lightning can enter from an open window or door and strike someone standing just inside.";
		Takingashower_Str_Exp = "The electric current from lighting can enter a house through water supply as well. So, taking a shower, washing hands or washing dishes can be risky during lightning.";
		Workingonadesktop_Str_Exp = "The electric current from lightning can enter a house through its electricity supply and a person working with any electrical equipment connected to the electric supply can get a shock.";
		Talkingwitha_Str_Exp = "A landline phone is connected to the power source of the house. The electric current of the lightning can enter the house through telephone wire so, talking through a landline phone can be dangerous.";
		Apoolariver_Str_Exp = "Water is a good conductor of electricity. If lightning strikes anywhere on the water surface, a person in that water body will almost certainly be killed due to electric shock.";


		// Statements accepted by box_physicalChange. Its six entries are why p1 stops at 7, and
		// slots 7 and 8 are not reached by these drops.
		correctAnswer_PhysicalChange = new ArrayList<String>();
		correctAnswer_PhysicalChange.add(UmbrellaWithAplastic_Str);
		correctAnswer_PhysicalChange.add(Stayinginsidethe_Str);
		correctAnswer_PhysicalChange.add(Inaclosedcar_Str);
		correctAnswer_PhysicalChange.add(Inajungleunder_Str);
		correctAnswer_PhysicalChange.add(Usingalaptop_Str);


		correctAnswer_PhysicalChange.add(Usingamobile_Str);
		// Statements accepted by box_chemicalChange. Its eight entries fill slots 9 to 16, moving
		// p2 from 9 to 17.
		correctAnswer_ChemicalChange = new ArrayList<String>();
		correctAnswer_ChemicalChange.add(Layingontheground_Str);
		correctAnswer_ChemicalChange.add(Underanopengarage_Str);
		correctAnswer_ChemicalChange.add(Shelterunderan_Str);
		correctAnswer_ChemicalChange.add(Standingnearanopen_Str);
		correctAnswer_ChemicalChange.add(Takingashower_Str);
		correctAnswer_ChemicalChange.add(Workingonadesktop_Str);
		correctAnswer_ChemicalChange.add(Talkingwitha_Str);
		correctAnswer_ChemicalChange.add(Apoolariver_Str);


		// Explanation panel and its close button. droptxtExpStr shows and moves them; the cross
		// click hides them.
		tvExp2 = (TextView) findViewById(R.id.tvExp2);
		cross_tvExp2 = (TextView) findViewById(R.id.cross_tvExp2);

		// Highlight backgrounds for the clickable slots 1 to 6 and 9 to 16, the same set colorstr
		// resets.
		dropTxt_1_imgBox_1 = (RelativeLayout) findViewById(R.id.dropTxt_1_imgBox_1);
		dropTxt_2_imgBox_2 = (RelativeLayout) findViewById(R.id.dropTxt_2_imgBox_2);
		dropTxt_3_imgBox_3 = (RelativeLayout) findViewById(R.id.dropTxt_3_imgBox_3);
		dropTxt_4_imgBox_4 = (RelativeLayout) findViewById(R.id.dropTxt_4_imgBox_4);
		dropTxt_5_imgBox_5 = (RelativeLayout) findViewById(R.id.dropTxt_5_imgBox_5);
		dropTxt_6_imgBox_6 = (RelativeLayout) findViewById(R.id.dropTxt_6_imgBox_6);
		dropTxt_9_imgBox_9 = (RelativeLayout) findViewById(R.id.dropTxt_9_imgBox_9);
		dropTxt_10_imgBox_10 = (RelativeLayout) findViewById(R.id.dropTxt_10_imgBox_10);
		dropTxt_11_imgBox_11 = (RelativeLayout) findViewById(R.id.dropTxt_11_imgBox_11);
		dropTxt_12_imgBox_12 = (RelativeLayout) findViewById(R.id.dropTxt_12_imgBox_12);
		dropTxt_13_imgBox_13 = (RelativeLayout) findViewById(R.id.dropTxt_13_imgBox_13);
		dropTxt_14_imgBox_14 = (RelativeLayout) findViewById(R.id.dropTxt_14_imgBox_14);
		dropTxt_15_imgBox_15 = (RelativeLayout) findViewById(R.id.dropTxt_15_imgBox_15);
		dropTxt_16_imgBox_16 = (RelativeLayout) findViewById(R.id.dropTxt_16_imgBox_16);

		// All sixteen answer slots. The drop handler makes one VISIBLE at a time as p1 or p2
		// selects it.
		dropTxt_1=(RelativeLayout)findViewById(R.id.dropTxt_1);
		dropTxt_2=(RelativeLayout)findViewById(R.id.dropTxt_2);
		dropTxt_3=(RelativeLayout)findViewById(R.id.dropTxt_3);
		dropTxt_4=(RelativeLayout)findViewById(R.id.dropTxt_4);
		dropTxt_5=(RelativeLayout)findViewById(R.id.dropTxt_5);
		dropTxt_6=(RelativeLayout)findViewById(R.id.dropTxt_6);
		dropTxt_7=(RelativeLayout)findViewById(R.id.dropTxt_7);
		dropTxt_8=(RelativeLayout)findViewById(R.id.dropTxt_8);
		dropTxt_9=(RelativeLayout)findViewById(R.id.dropTxt_9);
		dropTxt_10=(RelativeLayout)findViewById(R.id.dropTxt_10);
		dropTxt_11=(RelativeLayout)findViewById(R.id.dropTxt_11);
		dropTxt_12=(RelativeLayout)findViewById(R.id.dropTxt_12);
		dropTxt_13=(RelativeLayout)findViewById(R.id.dropTxt_13);
		dropTxt_14=(RelativeLayout)findViewById(R.id.dropTxt_14);
		dropTxt_15=(RelativeLayout)findViewById(R.id.dropTxt_15);
		dropTxt_16=(RelativeLayout)findViewById(R.id.dropTxt_16);


		// Fourteen tray tiles, one per statement. Each later gets its own MyTouchListener.
		dragTxt_1=(RelativeLayout)findViewById(R.id.dragTxt_1);
		dragTxt_2=(RelativeLayout)findViewById(R.id.dragTxt_2);
		dragTxt_3=(RelativeLayout)findViewById(R.id.dragTxt_3);
		dragTxt_4=(RelativeLayout)findViewById(R.id.dragTxt_4);
		dragTxt_5=(RelativeLayout)findViewById(R.id.dragTxt_5);
		dragTxt_6=(RelativeLayout)findViewById(R.id.dragTxt_6);
		dragTxt_7=(RelativeLayout)findViewById(R.id.dragTxt_7);
		dragTxt_8=(RelativeLayout)findViewById(R.id.dragTxt_8);
		dragTxt_9=(RelativeLayout)findViewById(R.id.dragTxt_9);
		dragTxt_10=(RelativeLayout)findViewById(R.id.dragTxt_10);
		dragTxt_11=(RelativeLayout)findViewById(R.id.dragTxt_11);
		dragTxt_12=(RelativeLayout)findViewById(R.id.dragTxt_12);
		dragTxt_13=(RelativeLayout)findViewById(R.id.dragTxt_13);
		dragTxt_14=(RelativeLayout)findViewById(R.id.dragTxt_14);

		// Slot pictures, set by BottomBoxSetTxtStr when a slot is filled.
		dropTxt_1_img_1 =(ImageView)findViewById(R.id.dropTxt_1_img_1);
		dropTxt_2_img_2 =(ImageView)findViewById(R.id.dropTxt_2_img_2);
		dropTxt_3_img_3 =(ImageView)findViewById(R.id.dropTxt_3_img_3);
		dropTxt_4_img_4 =(ImageView)findViewById(R.id.dropTxt_4_img_4);
		dropTxt_5_img_5 =(ImageView)findViewById(R.id.dropTxt_5_img_5);
		dropTxt_6_img_6 =(ImageView)findViewById(R.id.dropTxt_6_img_6);
		dropTxt_7_img_7 =(ImageView)findViewById(R.id.dropTxt_7_img_7);
		dropTxt_8_img_8 =(ImageView)findViewById(R.id.dropTxt_8_img_8);
		dropTxt_9_img_9 =(ImageView)findViewById(R.id.dropTxt_9_img_9);
		dropTxt_10_img_10 =(ImageView)findViewById(R.id.dropTxt_10_img_10);
		dropTxt_11_img_11 =(ImageView)findViewById(R.id.dropTxt_11_img_11);
		dropTxt_12_img_12 =(ImageView)findViewById(R.id.dropTxt_12_img_12);
		dropTxt_13_img_13 =(ImageView)findViewById(R.id.dropTxt_13_img_13);
		dropTxt_14_img_14 =(ImageView)findViewById(R.id.dropTxt_14_img_14);
		dropTxt_15_img_15 =(ImageView)findViewById(R.id.dropTxt_15_img_15);
		dropTxt_16_img_16 =(ImageView)findViewById(R.id.dropTxt_16_img_16);



		// Tile pictures, set once from the shuffled texts below.
		dragTxt_1_img_1 =(ImageView)findViewById(R.id.dragTxt_1_img_1);
		dragTxt_2_img_2 =(ImageView)findViewById(R.id.dragTxt_2_img_2);
		dragTxt_3_img_3 =(ImageView)findViewById(R.id.dragTxt_3_img_3);
		dragTxt_4_img_4 =(ImageView)findViewById(R.id.dragTxt_4_img_4);
		dragTxt_5_img_5 =(ImageView)findViewById(R.id.dragTxt_5_img_5);
		dragTxt_6_img_6 =(ImageView)findViewById(R.id.dragTxt_6_img_6);
		dragTxt_7_img_7 =(ImageView)findViewById(R.id.dragTxt_7_img_7);
		dragTxt_8_img_8 =(ImageView)findViewById(R.id.dragTxt_8_img_8);
		dragTxt_9_img_9 =(ImageView)findViewById(R.id.dragTxt_9_img_9);
		dragTxt_10_img_10 =(ImageView)findViewById(R.id.dragTxt_10_img_10);
		dragTxt_11_img_11 =(ImageView)findViewById(R.id.dragTxt_11_img_11);
		dragTxt_12_img_12 =(ImageView)findViewById(R.id.dragTxt_12_img_12);
		dragTxt_13_img_13 =(ImageView)findViewById(R.id.dragTxt_13_img_13);
		dragTxt_14_img_14 =(ImageView)findViewById(R.id.dragTxt_14_img_14);





		// Completion message, made VISIBLE by the drag listener when both counters reach their end
		// values.
		Welldone = (TextView) findViewById(R.id.Welldone);



		// Slot labels. They hold the dropped statement and are read back on click to pick the
		// explanation.
		dropTxt_1_txtBox1 = (TextView) findViewById(R.id.dropTxt_1_txtBox1);
		dropTxt_2_txtBox2 = (TextView) findViewById(R.id.dropTxt_2_txtBox2);
		dropTxt_3_txtBox3 = (TextView) findViewById(R.id.dropTxt_3_txtBox3);
		dropTxt_4_txtBox4 = (TextView) findViewById(R.id.dropTxt_4_txtBox4);
		dropTxt_5_txtBox5 = (TextView) findViewById(R.id.dropTxt_5_txtBox5);
		dropTxt_6_txtBox6 = (TextView) findViewById(R.id.dropTxt_6_txtBox6);
		dropTxt_7_txtBox7 = (TextView) findViewById(R.id.dropTxt_7_txtBox7);
		dropTxt_8_txtBox8 = (TextView) findViewById(R.id.dropTxt_8_txtBox8);
		dropTxt_9_txtBox9 = (TextView) findViewById(R.id.dropTxt_9_txtBox9);
		dropTxt_10_txtBox10 = (TextView) findViewById(R.id.dropTxt_10_txtBox10);
		dropTxt_11_txtBox11 = (TextView) findViewById(R.id.dropTxt_11_txtBox11);
		dropTxt_12_txtBox12 = (TextView) findViewById(R.id.dropTxt_12_txtBox12);
		dropTxt_13_txtBox13 = (TextView) findViewById(R.id.dropTxt_13_txtBox13);
		dropTxt_14_txtBox14 = (TextView) findViewById(R.id.dropTxt_14_txtBox14);
		dropTxt_15_txtBox15 = (TextView) findViewById(R.id.dropTxt_15_txtBox15);
		dropTxt_16_txtBox16 = (TextView) findViewById(R.id.dropTxt_16_txtBox16);


		// Tile labels. They receive the shuffled statements and are the child each tile exposes to
		// MyTouchListener.
		dragTxt_1_txtBox1 = (TextView) findViewById(R.id.dragTxt_1_txtBox1);
		dragTxt_2_txtBox2 = (TextView) findViewById(R.id.dragTxt_2_txtBox2);
		dragTxt_3_txtBox3 = (TextView) findViewById(R.id.dragTxt_3_txtBox3);
		dragTxt_4_txtBox4 = (TextView) findViewById(R.id.dragTxt_4_txtBox4);
		dragTxt_5_txtBox5 = (TextView) findViewById(R.id.dragTxt_5_txtBox5);
		dragTxt_6_txtBox6 = (TextView) findViewById(R.id.dragTxt_6_txtBox6);
		dragTxt_7_txtBox7 = (TextView) findViewById(R.id.dragTxt_7_txtBox7);
		dragTxt_8_txtBox8 = (TextView) findViewById(R.id.dragTxt_8_txtBox8);
		dragTxt_9_txtBox9 = (TextView) findViewById(R.id.dragTxt_9_txtBox9);
		dragTxt_10_txtBox10 = (TextView) findViewById(R.id.dragTxt_10_txtBox10);
		dragTxt_11_txtBox11 = (TextView) findViewById(R.id.dragTxt_11_txtBox11);
		dragTxt_12_txtBox12 = (TextView) findViewById(R.id.dragTxt_12_txtBox12);
		dragTxt_13_txtBox13 = (TextView) findViewById(R.id.dragTxt_13_txtBox13);
		dragTxt_14_txtBox14 = (TextView) findViewById(R.id.dragTxt_14_txtBox14);







		// Both drop targets, registered with their own MyDragListener further down.
		box_physicalChange = (LinearLayout) findViewById(R.id.box_physicalChange);
		box_chemicalChange = (LinearLayout) findViewById(R.id.box_chemicalChange);


		// Every statement, in a fixed order, before shuffling.
		dragtxt_List = new ArrayList<String>();
		dragtxt_List.add(UmbrellaWithAplastic_Str);
		dragtxt_List.add(Stayinginsidethe_Str);
		dragtxt_List.add(Inaclosedcar_Str);
		dragtxt_List.add(Inajungleunder_Str);
		dragtxt_List.add(Usingalaptop_Str);
		dragtxt_List.add(Usingamobile_Str);
		dragtxt_List.add(Layingontheground_Str);
		dragtxt_List.add(Underanopengarage_Str);
		dragtxt_List.add(Shelterunderan_Str);
		dragtxt_List.add(Standingnearanopen_Str);
		dragtxt_List.add(Takingashower_Str);
		dragtxt_List.add(Workingonadesktop_Str);
		dragtxt_List.add(Talkingwitha_Str);
		dragtxt_List.add(Apoolariver_Str);



		// Shuffling changes which tile shows which statement on each run. Indices 0 to 13 are read
		// directly, so the list must hold at least fourteen entries or get(13) throws.
		Collections.shuffle(dragtxt_List);
		dragTxt_1_txtBox1.setText(dragtxt_List.get(0));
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


		// Runs after the texts are set, because the picture is chosen by comparing each tile's
		// current text. Called earlier, it would find no match and leave the tiles without
		// pictures.
		BottomBoxSetTxtStr(dragTxt_1_txtBox1,dragTxt_1_img_1);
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



		// Each box has its own listener instance. Shared state lives in the outer fields dragtext,
		// p1 and p2, not in the listener.
		box_physicalChange.setOnDragListener(new MyDragListener());
		box_chemicalChange.setOnDragListener(new MyDragListener());

		// One OnClickListener, this view, serves the fourteen clickable slots and the cross.
		// onClick separates them by id.
		dropTxt_1.setOnClickListener(this);
		dropTxt_2.setOnClickListener(this);
		dropTxt_3.setOnClickListener(this);
		dropTxt_4.setOnClickListener(this);
		dropTxt_5.setOnClickListener(this);
		dropTxt_6.setOnClickListener(this);
		dropTxt_9.setOnClickListener(this);
		dropTxt_10.setOnClickListener(this);
		dropTxt_11.setOnClickListener(this);
		dropTxt_12.setOnClickListener(this);
		dropTxt_13.setOnClickListener(this);
		dropTxt_14.setOnClickListener(this);
		dropTxt_15.setOnClickListener(this);
		dropTxt_16.setOnClickListener(this);
		cross_tvExp2.setOnClickListener(this);

		// Slots start disabled, so clicks do nothing until the completion audio chain re-enables
		// them after the last correct drop.
		dropTxt_1.setEnabled(false);
		dropTxt_2.setEnabled(false);
		dropTxt_3.setEnabled(false);
		dropTxt_4.setEnabled(false);
		dropTxt_5.setEnabled(false);
		dropTxt_6.setEnabled(false);
		dropTxt_9.setEnabled(false);
		dropTxt_10.setEnabled(false);
		dropTxt_11.setEnabled(false);
		dropTxt_12.setEnabled(false);
		dropTxt_13.setEnabled(false);
		dropTxt_14.setEnabled(false);
		dropTxt_15.setEnabled(false);
		dropTxt_16.setEnabled(false);
		// The cross stays disabled until droptxtExpStr first shows an explanation.
		cross_tvExp2.setEnabled(false);

		// Touch listeners are attached inside the completion callback. Until the intro clip ends,
		// touching a tile does not start a drag from this class.
		MediaHelper.playMusic("cbse_g07_s02_l08_23",new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer p)
			{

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
			}
			});




	}

	/**
	 * Gives an ImageView the picture matching a statement. The TextView's text is compared with
	 * each statement string in turn, and the first match loads its image through MediaHelper and
	 * sets it as the image view's background. When nothing matches, for example on an empty label,
	 * the background is left unchanged.
	 */
	public void BottomBoxSetTxtStr(TextView txtviewName,ImageView imgviewName){

		// Comparison uses equals on the full text, so spacing or case differences in a label skip
		// every branch.
		if (txtviewName.getText().toString().equals(UmbrellaWithAplastic_Str))
		{
			// The loaded bitmap is wrapped with this view's resources so the drawable uses the
			// current display density.
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_12"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Stayinginsidethe_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_16"));
			imgviewName.setBackground(obj);
		}
		else if (txtviewName.getText().toString().equals(Inaclosedcar_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_2"));
			imgviewName.setBackground(obj);
		}
		else if (txtviewName.getText().toString().equals(Inajungleunder_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_3"));
			imgviewName.setBackground(obj);
		}
		else if (txtviewName.getText().toString().equals(Usingalaptop_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_1"));
			imgviewName.setBackground(obj);
		}
		else if (txtviewName.getText().toString().equals(Usingamobile_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_15"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Layingontheground_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_4"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Underanopengarage_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_9"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Shelterunderan_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_10"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Standingnearanopen_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_11"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Takingashower_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_8"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Workingonadesktop_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_5"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Talkingwitha_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_7"));
			imgviewName.setBackground(obj);

		}
		else if (txtviewName.getText().toString().equals(Apoolariver_Str))
		{
			BitmapDrawable obj= new BitmapDrawable(getResources(),MediaHelper.loadImage("l8_t3_02_6"));
			imgviewName.setBackground(obj);

		}

	}

	/**
	 * Animates a view between two values of alpha, translationX, translationY, scaleX and scaleY
	 * over the same duration and start delay, all played together. Callers in this class pass
	 * equal start and end values and a duration of 0, so the call simply places the view at a
	 * fixed offset, fully opaque and unscaled.
	 */
	public void animSet(final View v, int animLoop, int translateXA, int translateXB, int translateYA,int translateYB, float alphaA, float alphaB, float scaleXA, float scaleXB, float scaleYA, float scaleYB, int duration, int delay){
		ObjectAnimator andAlphaAnim = ObjectAnimator.ofFloat(v, "alpha", alphaA, alphaB);
		andAlphaAnim.setDuration(duration);
		andAlphaAnim.setStartDelay(delay);
		andAlphaAnim.start();

		// The translation and scale animators come from ViewHelper with the same duration and
		// delay as the alpha animator, so the AnimatorSet below keeps all five properties in step.
		ObjectAnimator translateYAlphaAnim = ViewHelper.animateFloatProperty(v, "translationY", new float[] {translateYA, translateYB}, duration,
				delay);
		ObjectAnimator translateXA_Anim = ViewHelper.animateFloatProperty(v, "translationX", new float[] {translateXA, translateXB}, duration,
				delay);
		ObjectAnimator translateA_Anim = ViewHelper.animateFloatProperty(v, "scaleX", new float[] {scaleXA, scaleXB}, duration, delay);
		ObjectAnimator scaleY_Anim = ViewHelper.animateFloatProperty(v, "scaleY", new float[] {scaleYA, scaleYB}, duration, delay);

		scaleY_Anim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

		// playTogether starts the five animators at the same moment rather than one after another.
		AnimatorSet set1 = new AnimatorSet();
		set1.playTogether(andAlphaAnim, translateYAlphaAnim, translateXA_Anim, translateA_Anim, scaleY_Anim);
		set1.start();
		// Set right away rather than when the animation ends, so a view hidden by the cross click
		// reappears at once, even with a zero duration.
		v.setVisibility(View.VISIBLE);

	}

	/**
	 * Turns every slot highlight box white. It is called before a new slot is highlighted and when
	 * the explanation panel is closed, so at most one slot stays highlighted.
	 */
	public void colorstr()
	{
		dropTxt_1_imgBox_1.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_2_imgBox_2.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_3_imgBox_3.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_4_imgBox_4.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_5_imgBox_5.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_6_imgBox_6.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_9_imgBox_9.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_10_imgBox_10.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_11_imgBox_11.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_12_imgBox_12.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_13_imgBox_13.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_14_imgBox_14.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_15_imgBox_15.setBackgroundColor(Color.parseColor("#ffffff"));
		dropTxt_16_imgBox_16.setBackgroundColor(Color.parseColor("#ffffff"));

	}

	/**
	 * Highlights the clicked slot and moves the explanation panel and its cross next to it. Each
	 * slot has a fixed translation, scaled through MkWidgetUtil.getDpAsPerResolutionX. For
	 * example, dropTxt_5 places both views at x = scaled 100 and y = scaled 75, while dropTxt_1
	 * leaves them at their layout position.
	 */
	public void droptxtExpStr(View viewName,RelativeLayout imgBox){
		// Clearing all highlights first is what removes the yellow from the slot that was clicked
		// before.
		colorstr();
		imgBox.setBackgroundColor(Color.parseColor("#f5fb4f"));

		// Reference comparison against the slot fields. Each branch applies the same offset to the
		// panel and the cross so they move together.
		if (viewName==dropTxt_1){
			animSet(tvExp2, 0, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
		}
		else if (viewName==dropTxt_2){
			// Second left slot: no horizontal move and 80 scaled units down.
			animSet(tvExp2, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(80), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(80), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_3){
			animSet(tvExp2, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(160), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(160), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_4){
			animSet(tvExp2, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(160), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(160), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_5){
			// Fifth and sixth slots move 100 scaled units right, putting the panel beside the
			// second column of left slots.
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_6){
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(155), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(100), MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(155), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_9){
			// Right-hand slots move 480 or 550 scaled units to the right, so the panel sits beside
			// the right-hand group instead of over it.
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(480), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(480), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_10){
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(80), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(80), MkWidgetUtil.getDpAsPerResolutionX(80), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_11){
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(160), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(160), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_12){
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(160), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(480), MkWidgetUtil.getDpAsPerResolutionX(160), MkWidgetUtil.getDpAsPerResolutionX(160), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_13){
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(75), MkWidgetUtil.getDpAsPerResolutionX(75), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_14){
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(155), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(155), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_15){
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(550), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(550), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}
		else if (viewName==dropTxt_16){
			animSet(tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(60), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);
			animSet(cross_tvExp2, 0, MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(550), MkWidgetUtil.getDpAsPerResolutionX(60), MkWidgetUtil.getDpAsPerResolutionX(60), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0, 0);

		}

		// Enabled only now, so the cross cannot be clicked before any explanation has been shown.
		cross_tvExp2.setEnabled(true);

	}

	/**
	 * Handles drags over one target box. On a drop it accepts or rejects the tile by checking
	 * dragtext against that box's answer list, fills the next slot on success, and checks whether
	 * the exercise is complete.
	 */
	public class MyDragListener  implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {


			// Every action falls through to return true, including ACTION_DRAG_STARTED. That reply
			// is what keeps the box receiving the later events of the drag, among them
			// ACTION_DROP.
			switch(event.getAction())
			{
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				// All grading happens on the drop. Entering, leaving and moving over a box give no
				// feedback.
				case DragEvent.ACTION_DROP:
					// Identifies the target by reference. The same code shape is repeated for
					// box_chemicalChange below, using p2 and slots 9 to 16.
					if (v == box_physicalChange){

						// contains uses equals, so the tile's text must match one list entry
						// exactly to be accepted.
						if (correctAnswer_PhysicalChange.contains(dragtext))
						{
							// The tile passed as local state by MyTouchListener. It is removed
							// from its parent and not put back, so a correctly placed statement
							// leaves the tray for good.
							View view = (View) event.getLocalState();
							if (view != null) {
								ViewGroup owner = (ViewGroup) view.getParent();
								owner.removeView(view);
								view.setVisibility(View.VISIBLE);

								// p1 picks which slot receives the statement. The slot is made
								// VISIBLE, given the text, and given the matching picture from
								// BottomBoxSetTxtStr.
								if(p1==1){
									dropTxt_1.setVisibility(View.VISIBLE);
									dropTxt_1_txtBox1.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_1_txtBox1, dropTxt_1_img_1);


								}
								else if(p1==2){
									dropTxt_2.setVisibility(View.VISIBLE);
									dropTxt_2_txtBox2.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_2_txtBox2, dropTxt_2_img_2);

								}


								else if(p1==3){
									dropTxt_3.setVisibility(View.VISIBLE);
									dropTxt_3_txtBox3.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_3_txtBox3, dropTxt_3_img_3);


								}
								else if(p1==4){
									dropTxt_4.setVisibility(View.VISIBLE);
									dropTxt_4_txtBox4.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_4_txtBox4, dropTxt_4_img_4);

								}
								else if(p1==5){
									dropTxt_5.setVisibility(View.VISIBLE);
									dropTxt_5_txtBox5.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_5_txtBox5, dropTxt_5_img_5);

								}
								else if(p1==6){
									dropTxt_6.setVisibility(View.VISIBLE);
									dropTxt_6_txtBox6.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_6_txtBox6,dropTxt_6_img_6);

								}
								else if(p1==7){
									dropTxt_7.setVisibility(View.VISIBLE);
									dropTxt_7_txtBox7.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_7_txtBox7,dropTxt_7_img_7);

								}
								else if(p1==8){
									dropTxt_8.setVisibility(View.VISIBLE);
									dropTxt_8_txtBox8.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_8_txtBox8,dropTxt_8_img_8);

								}



							// Advanced only after a successful placement inside the null check.
							// Example: the third correct left drop fills slot 3 and moves p1 from
							// 3 to 4.
							p1 = p1 +1;
								MediaHelper.playAudio("cbse_g07_s02_l08_positive_sfx");



							}
						}else{
							// Wrong box: the device vibrates for 300 ms as feedback.
							Vibrator v_obj = (Vibrator) ctx.getApplicationContext()
									.getSystemService(Context.VIBRATOR_SERVICE);
							long pattern = 300;
							v_obj.vibrate(pattern);

							// On a rejected drop the tile goes back into its own parent instead of
							// into a slot, so it can be dragged again.
							View view = (View) event.getLocalState();
							if (view != null) {
								ViewGroup owner = (ViewGroup) view.getParent();
								owner.removeView(view); //remove the dragged view
								view.setVisibility(View.VISIBLE);
								owner.addView(view,0); //caution: this just puts the view back in the ViewGroup, it may not be in the original position
								MediaHelper.playAudio("cbse_g07_s02_l08_negative_sfx");

							}

						}
					}
					// A plain if is enough here because v is the single box this listener instance
					// was registered on.
					if (v == box_chemicalChange){
						if (correctAnswer_ChemicalChange.contains(dragtext))
						{
							View view = (View) event.getLocalState();
							if (view != null) {
								ViewGroup owner = (ViewGroup) view.getParent();
								owner.removeView(view);
								view.setVisibility(View.VISIBLE);




								// p2 starts at 9, so the first correct right-hand drop fills slot
								// 9.
								if(p2==9){
									dropTxt_9.setVisibility(View.VISIBLE);
									dropTxt_9_txtBox9.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_9_txtBox9,dropTxt_9_img_9);

								}
								else if(p2==10){
									dropTxt_10.setVisibility(View.VISIBLE);
									dropTxt_10_txtBox10.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_10_txtBox10,dropTxt_10_img_10);

								}
								else if(p2==11){
									dropTxt_11.setVisibility(View.VISIBLE);
									dropTxt_11_txtBox11.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_11_txtBox11,dropTxt_11_img_11);

								}
								else if(p2==12){
									dropTxt_12.setVisibility(View.VISIBLE);
									dropTxt_12_txtBox12.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_12_txtBox12,dropTxt_12_img_12);

								}
								else if(p2==13){
									dropTxt_13.setVisibility(View.VISIBLE);
									dropTxt_13_txtBox13.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_13_txtBox13,dropTxt_13_img_13);

								}
								else if(p2==14){
									dropTxt_14.setVisibility(View.VISIBLE);
									dropTxt_14_txtBox14.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_14_txtBox14,dropTxt_14_img_14);

								}
								else if(p2==15){
									dropTxt_15.setVisibility(View.VISIBLE);
									dropTxt_15_txtBox15.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_15_txtBox15,dropTxt_15_img_15);

								}
								else if(p2==16){
									dropTxt_16.setVisibility(View.VISIBLE);
									dropTxt_16_txtBox16.setText(dragtext);
									BottomBoxSetTxtStr(dropTxt_16_txtBox16,dropTxt_16_img_16);

								}


								// Example: after the eighth correct right-hand drop, p2 moves from
								// 16 to 17.
								p2= p2+1;
								MediaHelper.playAudio("cbse_g07_s02_l08_positive_sfx");

							}
						}else{


							Vibrator v_obj = (Vibrator) ctx.getApplicationContext()
									.getSystemService(Context.VIBRATOR_SERVICE);
							long pattern = 300;
							v_obj.vibrate(pattern);

							View view = (View) event.getLocalState();
							if (view != null) {
								ViewGroup owner = (ViewGroup) view.getParent();
								owner.removeView(view); //remove the dragged view
								view.setVisibility(View.VISIBLE);
								owner.addView(view,0); //caution: this just puts the view back in the ViewGroup, it may not be in the original position
								MediaHelper.playAudio("cbse_g07_s02_l08_negative_sfx");


							}

						}
					}

					// Checked after every drop, including wrong ones. It becomes true only after
					// six left and eight right placements: p1 = 1+6 = 7 and p2 = 9+8 = 17. At that
					// point every tile has left the tray, so no further drop can repeat it.
					if (p1==7 && p2==17)
					{
						Welldone.setVisibility(View.VISIBLE);
						// Two clips play in sequence: the well-done clip, then a follow-up clip.
						// Only when the second one finishes are the filled slots enabled for
						// clicking.
						MediaHelper.playMusic("cbse_g07_s02_l08_welldone", new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer p) {
								MediaHelper.playMusic("cbse_g07_s02_l08_24", new MediaPlayer.OnCompletionListener()
								{
									@Override
									public void onCompletion(MediaPlayer p)
									{
										// Enables the fourteen slots that have click listeners,
										// which lets onClick show explanations.
										dropTxt_1.setEnabled(true);
										dropTxt_2.setEnabled(true);
										dropTxt_3.setEnabled(true);
										dropTxt_4.setEnabled(true);
										dropTxt_5.setEnabled(true);
										dropTxt_6.setEnabled(true);
										dropTxt_9.setEnabled(true);
										dropTxt_10.setEnabled(true);
										dropTxt_11.setEnabled(true);
										dropTxt_12.setEnabled(true);
										dropTxt_13.setEnabled(true);
										dropTxt_14.setEnabled(true);
										dropTxt_15.setEnabled(true);
										dropTxt_16.setEnabled(true);




									}
								});
							}
						});
					}
					break;
				case DragEvent.ACTION_DRAG_LOCATION:
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					break;
				default:
					break;
			}
			// True is returned for every action. For ACTION_DROP this reports the drop as handled,
			// whether it was accepted or rejected.
			return true;
		}

	}


	/**
	 * Handles the cross and the slot clicks. A slot click runs droptxtExpStr, to highlight and
	 * position the panel, and then an explanation lookup chosen by which group of slots the id
	 * belongs to.
	 */
	@Override
	public void onClick(View v)
	{

		switch (v.getId()){

			// Hides the panel and the cross and clears all highlights. The cross stays enabled,
			// and the next slot click makes both views visible again through animSet.
			case R.id.cross_tvExp2:
				tvExp2.setVisibility(View.INVISIBLE);
				cross_tvExp2.setVisibility(View.INVISIBLE);
				colorstr();
				break;

			// Left slots 1 to 6 hold statements from correctAnswer_PhysicalChange, so their
			// explanations come from txtexplanationStr.
			case R.id.dropTxt_1:
				droptxtExpStr(v, dropTxt_1_imgBox_1);
				txtexplanationStr(dropTxt_1_txtBox1);
				break;

			case R.id.dropTxt_2:
				droptxtExpStr(v, dropTxt_2_imgBox_2);
				txtexplanationStr(dropTxt_2_txtBox2);
				break;

			case R.id.dropTxt_3:
				droptxtExpStr(v, dropTxt_3_imgBox_3);
				txtexplanationStr(dropTxt_3_txtBox3);
				break;

			case R.id.dropTxt_4:
				droptxtExpStr(v, dropTxt_4_imgBox_4);
				txtexplanationStr(dropTxt_4_txtBox4);
				break;

			case R.id.dropTxt_5:
				droptxtExpStr(v, dropTxt_5_imgBox_5);
				txtexplanationStr(dropTxt_5_txtBox5);
				break;

			case R.id.dropTxt_6:
				droptxtExpStr(v, dropTxt_6_imgBox_6);
				txtexplanationStr(dropTxt_6_txtBox6);
				break;


			// Right slots 9 to 16 hold statements from correctAnswer_ChemicalChange, so their
			// explanations come from txtexplanationStr_Right.
			case R.id.dropTxt_9:
				droptxtExpStr(v, dropTxt_9_imgBox_9);
				txtexplanationStr_Right(dropTxt_9_txtBox9);
				break;

			case R.id.dropTxt_10:
				droptxtExpStr(v, dropTxt_10_imgBox_10);
				txtexplanationStr_Right(dropTxt_10_txtBox10);
				break;

			case R.id.dropTxt_11:
				droptxtExpStr(v, dropTxt_11_imgBox_11);
				txtexplanationStr_Right(dropTxt_11_txtBox11);
				break;

			case R.id.dropTxt_12:
				droptxtExpStr(v, dropTxt_12_imgBox_12);
				txtexplanationStr_Right(dropTxt_12_txtBox12);
				break;

			case R.id.dropTxt_13:
				droptxtExpStr(v, dropTxt_13_imgBox_13);
				txtexplanationStr_Right(dropTxt_13_txtBox13);
				break;

			case R.id.dropTxt_14:
				droptxtExpStr(v, dropTxt_14_imgBox_14);
				txtexplanationStr_Right(dropTxt_14_txtBox14);
				break;

			case R.id.dropTxt_15:
				droptxtExpStr(v, dropTxt_15_imgBox_15);
				txtexplanationStr_Right(dropTxt_15_txtBox15);
				break;

			case R.id.dropTxt_16:
				droptxtExpStr(v, dropTxt_16_imgBox_16);
				txtexplanationStr_Right(dropTxt_16_txtBox16);
				break;

		}
	}


	/**
	 * Puts the explanation for one of the six box_physicalChange statements into tvExp2, matching
	 * the slot's label by equals. If the label matches none of the six, tvExp2 keeps whatever text
	 * it showed before.
	 */
	public void txtexplanationStr(TextView txtviewName){
		if (txtviewName.getText().toString().equals(Inaclosedcar_Str))
		{
			tvExp2.setText(Inaclosedcar_Str_Exp);

		}
		else if (txtviewName.getText().toString().equals(Inajungleunder_Str))
		{
			tvExp2.setText(Inajungleunder_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(UmbrellaWithAplastic_Str))
		{
			tvExp2.setText(UmbrellaWithAplastic_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Usingamobile_Str))
		{
			tvExp2.setText(Usingamobile_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Stayinginsidethe_Str))
		{
			tvExp2.setText(Stayinginsidethe_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Usingalaptop_Str))
		{
			tvExp2.setText(Usingalaptop_Str_Exp);
		}

	}


	/**
	 * Puts the explanation for one of the eight box_chemicalChange statements into tvExp2. The
	 * order of the checks does not matter, because each label can equal only one statement. If
	 * nothing matches, the previous explanation stays.
	 */
	public void txtexplanationStr_Right(TextView txtviewName){
		if (txtviewName.getText().toString().equals(Underanopengarage_Str))
		{
			tvExp2.setText(Underanopengarage_Str_Exp);

		}
		else if (txtviewName.getText().toString().equals(Standingnearanopen_Str))
		{
			tvExp2.setText(Standingnearanopen_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Takingashower_Str))
		{
			tvExp2.setText(Takingashower_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Shelterunderan_Str))
		{
			tvExp2.setText(Shelterunderan_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Talkingwitha_Str))
		{
			tvExp2.setText(Talkingwitha_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Apoolariver_Str))
		{
			tvExp2.setText(Apoolariver_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Layingontheground_Str))
		{
			tvExp2.setText(Layingontheground_Str_Exp);
		}
		else if (txtviewName.getText().toString().equals(Workingonadesktop_Str))
		{
			tvExp2.setText(Workingonadesktop_Str_Exp);
		}

	}


}
