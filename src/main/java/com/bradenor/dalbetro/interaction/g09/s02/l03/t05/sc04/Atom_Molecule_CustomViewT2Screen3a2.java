/*
 * Builds one screen of a molecular-mass lesson. It inflates a layout, fills the headings for
 * carbon dioxide, draws a row of four small circles and starts a timed sequence of blinks and
 * fades through Animations. The correctString fields hold strings in the form (count)x(mass), and
 * answer holds a total mass. The for methods switch the texts, those strings and answer to another
 * molecule. Circles come from the inner DrawComponents view, which createCircle builds and
 * attaches to a given RelativeLayout.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t05.sc04;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class Atom_Molecule_CustomViewT2Screen3a2 extends MSView{

	public static int cursorPos;
	public Context ctx;
	public LayoutInflater mInflater;
	private RelativeLayout rootContainer;
	private RelativeLayout backRL;
	private RelativeLayout tableRel;
	private RelativeLayout enterRL;
	private RelativeLayout keypadLayout;
	public String modStr = "";
	public TextView calculateTxt1, headerTxt, editedTxt1, editedCalculateTxt, editedAnswer, editedshowTxt2;
	public TextView chemicalName,molecularName1,molecularName2,atomNo1,atomNo2,atomMass1,atomMass2;
	public  ImageView popupClose,popupIcon;
	/**
	 * One string per element row. The q2 defaults, (1)x(12u) and (4)x(1u), together with answer
	 * 16u match methane, 1×12 + 4×1 = 16, and forMethane does not change them.
	 */
	public String 	correctString1q2="(1)x(12u)",correctString2q2="(4)x(1u)",
	correctString1q3="(1)x(14u)",correctString2q3="(3)x(1u)",
	correctString1q4="(6)x(16u)",correctString2q4="(12)x(1u)",
			correctString3q4="(6)x(16u)";
	public String answer="16u";
	public boolean q1, q2;
	public int counterClick = 0;

	public Atom_Molecule_CustomViewT2Screen3a2(Context context){
		super(context);
		ctx = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is inflated with a null parent, so its root layout_* attributes are not
		// applied. The findViewById calls below search the tree only after the addView that
		// follows.
		rootContainer =
		        (RelativeLayout) mInflater.inflate(
		                R.layout.cbse_g09_s02_l03_t02_sc03a2, null);
		
		addView(rootContainer);
		

		tableRel = (RelativeLayout) rootContainer.findViewById(R.id.tableLay);
		
		
		headerTxt = (TextView) findViewById(R.id.headerTxtCo2);
		headerTxt.setText(Html.fromHtml("Carbon Dioxide (CO<sub><small>2</small></sub>)"));
		
		editedAnswer = (TextView) findViewById(R.id.editedAnswer);
		
		chemicalName = (TextView) findViewById(R.id.chemicalName);
		chemicalName.setText(Html.fromHtml("CO<sub>2<sub>"));
		
		
		molecularName1 = (TextView) findViewById(R.id.molecularName1);
		
		molecularName2 = (TextView) findViewById(R.id.molecularName2);
		
		atomNo1 = (TextView) findViewById(R.id.atomNo1);
		
		atomNo2 = (TextView) findViewById(R.id.atomNo2);
		
		atomMass1 = (TextView) findViewById(R.id.atomMass1);
		
		atomMass2 = (TextView) findViewById(R.id.atomMass2);
		
		((TextView) findViewById(R.id.txt1)).setText(Html.fromHtml("Molecular mass\nof CO<sub><small>2</small></sub>"));
		
		editedTxt1 = (TextView) findViewById(R.id.editedTxt1);
		editedTxt1.setText(Html.fromHtml("Molecular mass\nof CO<sub><small>2</small></sub>"));
		
		popupIcon =  (ImageView) findViewById(R.id.popupIcon);
		
		popupClose =  (ImageView) findViewById(R.id.popupClose);

		// Draws four opaque filled dots (alpha 255) of radius 10 along y 520 at x 430, 470, 510
		// and 550, 40 units apart, with the second in a different colour.
		createCircle(ctx, (RelativeLayout) findViewById(R.id.relmain), Color.parseColor("#828282"), new int[]{430,520}, 10, 255 , 2, true);

		createCircle(ctx, (RelativeLayout) findViewById(R.id.relmain), Color.parseColor("#006064"), new int[]{470,520}, 10, 255 , 2, true);

		createCircle(ctx, (RelativeLayout) findViewById(R.id.relmain), Color.parseColor("#828282"), new int[]{510,520}, 10, 255 , 2, true);

		createCircle(ctx, (RelativeLayout) findViewById(R.id.relmain), Color.parseColor("#828282"), new int[]{550,520}, 10, 255 , 2, true);

		// Counter and target are both 1, so each box blinks once. Its fade-out starts at offset +
		// 1000 ms, so the four boxes go in turn at 2000, 3000, 4000 and 5000 ms.
		Animations.blinkEffect(findViewById(R.id.tablePinkBox1), 1000, 1, 1, 200, 1000);
		Animations.blinkEffect(findViewById(R.id.tablePinkBox2), 2000, 1, 1, 200, 1000);
		Animations.blinkEffect(findViewById(R.id.tablePinkBox3), 3000, 1, 1, 200, 1000);
		Animations.blinkEffect(findViewById(R.id.tablePinkBox4), 4000, 1, 1, 200, 1000);

		// The text boxes use a 2000 ms gap and fade out at 3000 and 5000 ms. Meanwhile txt3 to
		// txt9 fade in over 200 ms, in one-second steps from 1000 to 5000 ms.
		Animations.blinkEffect(findViewById(R.id.txtPinkBox1), 1000, 1, 1, 200, 2000);
		Animations.fadeView(findViewById(R.id.txt3), 0, 1, 200, 1000);
		Animations.fadeView(findViewById(R.id.txt4), 0, 1, 200, 2000);
		Animations.blinkEffect(findViewById(R.id.txtPinkBox2), 3000, 1, 1, 200, 2000);
		Animations.fadeView(findViewById(R.id.txt6), 0, 1, 200, 3000);
		Animations.fadeView(findViewById(R.id.txt7), 0, 1, 200, 4000);
		Animations.fadeView(findViewById(R.id.txt9), 0, 1, 200, 5000);

		MediaHelper.triggerRedraw();
	}

	/**
	 * Switches the screen to NH3: the strings become (1)*(14u) and (3)*(1u), and the answer is
	 * 1×14 + 3×1 = 17u.
	 */
	private void forAmmonia() {
		correctString1q2 ="(1)*(14u)";
		correctString2q2 ="(3)*(1u)";
		answer="17u";
		chemicalName.setText(Html.fromHtml("NH<sub>3</sub>"));
		molecularName1.setText("Nitrogen");
		atomNo1.setText("1");
		atomMass1.setText("14u");
		molecularName2.setText("Hydrogen");
		atomNo2.setText("3");
		atomMass2.setText("1u");
		editedTxt1.setText(Html.fromHtml("Molecular mass\nof NH<sub>3</sub>"));
		headerTxt.setText(Html.fromHtml("Ammonia (NH<sub>3</sub>))"));
	}

	/**
	 * Switches to glucose and shows the fourth row and the third edit box. The answer is 6×12 +
	 * 12×1 + 6×16 = 72 + 12 + 96 = 180u.
	 */
	private void forGlucose() {
		correctString1q2 ="(6)*(12u)";
		correctString2q2 ="(12)*(1u)";
		correctString1q4 ="(6)*(16u)";
		answer="180u";
		findViewById(R.id.row4).setVisibility(View.VISIBLE);
		findViewById(R.id.editedBox3).setVisibility(View.VISIBLE);
		findViewById(R.id.editedTxt4).setVisibility(View.VISIBLE);
		chemicalName.setText(Html.fromHtml("C<sub>6</sub>H<sub>12</sub>O<sub>6</sub>"));
		molecularName1.setText("Carbon");
		atomNo1.setText("6");
		atomMass1.setText("12u");
		molecularName2.setText("Hydrogen");
		atomNo2.setText("12");
		atomMass2.setText("1u");
		editedTxt1.setText(Html.fromHtml("Molecular mass\nof C<sub>6</sub>H<sub>12</sub>O<sub>6</sub>"));
		headerTxt.setText(Html.fromHtml("Glucose (C<sub>6</sub>H<sub>12</sub>O<sub>6</sub>)"));
	}

	/**
	 * Only the texts change here. The strings and answer stay at their defaults, which already
	 * total 16u for CH4.
	 */
	private void forMethane() {
		chemicalName.setText(Html.fromHtml("CH<sub>4</sub>"));
		molecularName2.setText("Hydrogen");
		atomNo2.setText("4");
		atomMass2.setText("1u");
		editedTxt1.setText(Html.fromHtml("Molecular mass\nof CH<sub>4</sub>"));
		headerTxt.setText(Html.fromHtml("Methane (CH<sub>4</sub>)"));
	}

	/**
	 * The view is added without layout params, so rel's defaults apply. It is returned so the
	 * caller can keep a reference.
	 */
	public DrawComponents createCircle(Context context,RelativeLayout rel,int color,int[] co_ordinate,int radius,int trans,int strokeWidth,boolean filled){

		DrawComponents common = new DrawComponents(context,color,co_ordinate,radius,trans,strokeWidth,filled,"circle");
		rel.addView(common);
		return common;

	}



	public class DrawComponents extends View{

		public int[] arcStartPt;
		public int radius;
		public String type;
		public Paint circlePaint;


		public DrawComponents(Context context,int col,int[] startPt,int radius,int trans,int strokeWidth,boolean filled,String type){
			super(context);
			circlePaint = new Paint();
			circlePaint.setColor(col);
			circlePaint.setAntiAlias(true);
			this.type = type;

			this.arcStartPt = startPt;
			this.radius = radius;
			// Alpha is set after the colour, so trans overrides the colour's own alpha. Stroked
			// circles keep the colour's alpha and get a converted stroke width instead.
			if(filled){
				circlePaint.setStyle(Paint.Style.FILL);
				circlePaint.setAlpha(trans);
			}else {

				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setStrokeWidth(MkWidgetUtil.getDpAsPerResolutionX(strokeWidth));

			}

			this.arcStartPt = startPt;
			this.radius = radius;
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Only the type "circle" draws. The centre and radius pass through the same
			// MkWidgetUtil.getDpAsPerResolutionX conversion on every draw.
			if(type.equals("circle")){
				canvas.drawCircle(MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[0]), MkWidgetUtil.getDpAsPerResolutionX(arcStartPt[1]), MkWidgetUtil.getDpAsPerResolutionX(radius), circlePaint);

			}
		}
	}

}
