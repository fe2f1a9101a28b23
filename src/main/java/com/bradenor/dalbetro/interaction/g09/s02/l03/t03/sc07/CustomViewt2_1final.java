/*
 * Builds an interactive screen that lists four elements and eight compounds as tappable labels,
 * and shows a name, a formula and an image for whichever label was tapped last. The constructor
 * inflates the layout, formats every label with HTML subscripts, wires one click listener per
 * label, registers a screen-destroy cleanup and starts narration audio. Each listener follows the
 * same sequence: it toggles between the molecule and atom headings, blanks the three detail views
 * with setAlphaofView, fades them back in with runAnimationFade, then swaps in the new content and
 * highlights its own label. The flags moleculesbool, atomsbool and firsttxtbool are shared by all
 * twelve listeners. When the narration ends, playAudio's completion callback scrolls the list down
 * and back up once.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t03.sc07;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * MSView subclass whose whole content is the inflated layout; all interaction state lives in the
 * public fields below and in the listener fields.
 */
public class CustomViewt2_1final extends MSView {

	/**
	 * Held so the layout can be inflated in the constructor; it is not used again after that.
	 */
	public LayoutInflater inflator;
	/**
	 * Containers looked up from the inflated layout; relpinkimgt2_1a has its click listener
	 * cleared once the narration finishes.
	 */
	public RelativeLayout rootcontainer,relgreyimgt2_1a,relgreypopupt2_1a,greyrelt2_1a,relpinkimgt2_1a,H2TapLeftRel,scrollRel;

	/**
	 * The twelve ...RtTap labels are the tappable list. H2txtTxtVw and H2formulaTxtVw show the
	 * selected item's name and formula for every item, not only hydrogen.
	 */
	public TextView H2formulaTxtVw,atomTxtVw,moleculeTxtVw,H2txtTxtVw,tvpop1T2_1a,tvpop2T2_1a,tvpop3T2_1a,H2RtTap,N2RtTap,
			OzoneRtTap,PhosporousRtTap,CH3FRtTap,H2O2RtTap,CFCL3RtTap,HCNRtTap,MethaneRtTap,AmmoniaRtTap,CarbonDiRtTap,WaterRtTap,
			hydrogenFirstTxtVw,hydrogenTxtVw;


	/**
	 * H2LeftImgVw is the single image slot that every listener resizes and refills.
	 */
	public ImageView H2LeftImgVw,tapImgVw;
	/**
	 * Created in the constructor and used only after the narration completes, to post the two
	 * delayed scroll runnables.
	 */
	public Handler scrollHandler;
	/**
	 * Kept in fields so the posted runnables remain reachable after playAudio returns.
	 */
	public Runnable scrollRunnable, scrollRunnable1;
	/**
	 * Target of the scrollY animations started once the narration ends.
	 */
	public ScrollView scrollView;
	public boolean scrollbool;
	public int tapHCounter=0,tapNCounter=0,tapOCounter=0,tapPCounter=0;
	public int counter=0;
	/**
	 * All flags start false. moleculesbool and atomsbool record which heading is currently faded
	 * in, so repeat taps in the same group do not replay that fade. firsttxtbool records whether
	 * the detail views have been shown at least once.
	 */
	public boolean firsttxtbool, atomsbool, moleculesbool,H2Tapped, N2Tapped
			, OzoneTapped, PhosporousTapped;



	public CustomViewt2_1final(Context context) {
		// The listener fields are instance initializers, so they are already assigned when this
		// constructor body runs and wires them to the labels.
		super(context);

		// The inflater comes from the context's system services rather than from an Activity, so
		// the view can be built from any Context.
		inflator = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root element's layout_ attributes in the XML are
		// not applied; addView then attaches it with default parameters.
		rootcontainer = (RelativeLayout)inflator.inflate(R.layout.cbse_g09_s02_l03_t2_1a,null);
		addView(rootcontainer);

		// This ScrollView is the one animated by the runnables that playAudio posts.
		scrollView=(ScrollView)rootcontainer.findViewById(R.id.scrollt2_1);

		relgreyimgt2_1a =(RelativeLayout)rootcontainer.findViewById(R.id.relgreyimgt2_1a);
		relgreypopupt2_1a =(RelativeLayout)rootcontainer.findViewById(R.id.relgreypopupt2_1a);
		greyrelt2_1a=(RelativeLayout)rootcontainer.findViewById(R.id.greyrelt2_1a);
		relpinkimgt2_1a = (RelativeLayout)rootcontainer.findViewById(R.id.relpinkimgt2_1a);
		H2TapLeftRel=(RelativeLayout)rootcontainer.findViewById(R.id.relH2TapLeft);
		H2formulaTxtVw=(TextView)rootcontainer.findViewById(R.id.tvH2formula);
		atomTxtVw=(TextView)rootcontainer.findViewById(R.id.tvatomstxt_t2_1);
		moleculeTxtVw=(TextView)rootcontainer.findViewById(R.id.tvmoleculetxt_t2_1);
		H2txtTxtVw=(TextView)rootcontainer.findViewById(R.id.tvH2txt);
		H2LeftImgVw=(ImageView)rootcontainer.findViewById(R.id.ivH2TapLeft);

		// Rounded solid backgrounds from MediaHelper. "#90000000" is ARGB, so the grey image
		// container is translucent black while the other two are opaque.
		H2txtTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#1ABC9C", "#1ABC9C", 5f));
		relgreypopupt2_1a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fdfdfd", "#fdfdfd", 5f));
		relgreyimgt2_1a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#90000000", "#90000000", 5f));

		// The three popup texts are static; they are set once here and never changed by the
		// listeners.
		tvpop1T2_1a = (TextView)rootcontainer.findViewById(R.id.tvpop1T2_1a);
		tvpop2T2_1a = (TextView)rootcontainer.findViewById(R.id.tvpop2T2_1a);
		tvpop3T2_1a = (TextView)rootcontainer.findViewById(R.id.tvpop3T2_1a);

		// Html.fromHtml turns the br tags into line breaks and the font tags into coloured spans,
		// so each definition keeps its fixed line wrapping and highlights.
		tvpop1T2_1a.setText(Html.fromHtml("A molecule is formed when atoms, which<br/>cannot stay independently, combine to form<br/>a stable and electrically neutral entity."));
		tvpop2T2_1a.setText(Html.fromHtml("When two or more atoms of<font color=\"#d81b60\"> same element</font><br/>combine, a<font color=\"#d81b60\"> molecule</font> of that<font color=\"#d81b60\"> Element </font>is formed."));
		tvpop3T2_1a.setText(Html.fromHtml("When two or more atoms of<font color=\"#d81b60\"> different elements</font><br/>combine, a <font color=\"#d81b60\">molecule </font>of a <font color=\"#d81b60\">Compound </font>is formed."));


		H2RtTap=(TextView)rootcontainer.findViewById(R.id.tvHydrogenh2TapRt);
		N2RtTap=(TextView)rootcontainer.findViewById(R.id.tvnitrogenn2TapRt);
		N2RtTap=(TextView)rootcontainer.findViewById(R.id.tvnitrogenn2TapRt);
		OzoneRtTap = (TextView)rootcontainer.findViewById(R.id.tvozoneo3TapRt);
		PhosporousRtTap = (TextView)rootcontainer.findViewById(R.id.tvphosphorousP4TapRt);
		CH3FRtTap = (TextView)rootcontainer.findViewById(R.id.tvFluoromethaneCH3FTapRt);
		// Labels use sub wrapped around small so the digits in formulas render lowered and reduced
		// in size, for example CH3F shows a small 3 below the baseline.
		CH3FRtTap.setText(Html.fromHtml("Fluoromethane<br/>" +
				"(CH<sub><small>3</small></sub>F)"));

		H2O2RtTap = (TextView)rootcontainer.findViewById(R.id.tvHydrogenPeroxideH2O2TapRt);
		H2O2RtTap.setText(Html.fromHtml("Hydrogen<br/>Peroxide<br/>" +
				"(H<sub><small>2</small></sub>O<sub><small>2</small></sub>)"));
		CFCL3RtTap = (TextView)rootcontainer.findViewById(R.id.tvChlorofluorocarbonCFCl3TapRt);
		CFCL3RtTap.setText(Html.fromHtml("Chlorofluoro<br/>carbon<br/>(CFCl<sub><small>3</small></sub>)"));
		HCNRtTap = (TextView)rootcontainer.findViewById(R.id.tvHydrogenCynideTapRt);
		HCNRtTap.setText(Html.fromHtml("Hydrogen<br/>cyanide<br/>(HCN)"));
		MethaneRtTap =(TextView)rootcontainer.findViewById(R.id.tvMethaneCh4TapRt);
		MethaneRtTap.setText(Html.fromHtml("Methane<br/>" +
				"(CH<sub><small>4</small></sub>)"));
		AmmoniaRtTap = (TextView)rootcontainer.findViewById(R.id.tvAmmoniaNH3TapRt);
		AmmoniaRtTap.setText(Html.fromHtml("Ammonia<br/>" +
				"(NH<sub><small>3</small></sub>)"));
		CarbonDiRtTap =(TextView)rootcontainer.findViewById(R.id.tvCarbondioxideCo2TapRt);
		CarbonDiRtTap.setText(Html.fromHtml("Carbon dioxide<br/>" +
				"(CO<sub><small>2</small></sub>)"));
		WaterRtTap = (TextView)rootcontainer.findViewById(R.id.tvWaterh2oTapRt);
		WaterRtTap.setText(Html.fromHtml("Water<br/>" +
				"(H<sub><small>2</small></sub>O)"));


		// Each label gets its own listener. Every listener repaints all twelve labels, so a label
		// added later must also be reset inside every existing listener.
		H2RtTap.setOnClickListener(H2RtTapClick);
		H2RtTap.setText(Html.fromHtml("Hydrogen<br/>" +
				"(H<sub><small>2</small></sub>)"));
		N2RtTap.setOnClickListener(N2RtTapClick);
		N2RtTap.setText(Html.fromHtml("Nitrogen<br/>" +
				"(N<sub><small>2</small></sub>)"));
		OzoneRtTap.setOnClickListener(OzoneRtTapClick);
		OzoneRtTap.setText(Html.fromHtml("Ozone<br/>" +
				"(O<sub><small>3</small></sub>)"));
		PhosporousRtTap.setText(Html.fromHtml("Phosphorus<br/>" +
				"(P<sub><small>4</small></sub>)"));

		relgreypopupt2_1a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#fdfdfd", "#fdfdfd", 5f));

		// The four element labels are wired above, next to their text; the eight compound labels
		// are wired in this block.
		PhosporousRtTap.setOnClickListener(PhosporousRtTapClick);

		WaterRtTap.setOnClickListener(WaterRtTapClick);
		CarbonDiRtTap.setOnClickListener(CarbonDiRtTapClick);
		AmmoniaRtTap.setOnClickListener(AmmoniaRtTapClick);
		MethaneRtTap.setOnClickListener(MethaneRtTapClick);
		HCNRtTap.setOnClickListener(HCNRtTapClick);
		CFCL3RtTap.setOnClickListener(CFCL3RtTapClick);
		H2O2RtTap.setOnClickListener(H2O2RtTapClick);
		CH3FRtTap.setOnClickListener(CH3FRtTapClick);


		// The no-argument Handler binds to the looper of the thread running the constructor, so
		// the scroll runnables later run on that same thread.
		scrollHandler = new Handler();

		// When the host screen is destroyed, this callback disposes the view's resources and
		// releases the shared main player, so narration stops with the screen.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Starts the narration. The scroll sequence in playAudio only begins when this clip
		// finishes playing.
		playAudio("cbse_g09_s02_l03_sct2_1");
		MediaHelper.triggerRedraw();
	}
	/**
	 * Element listener for hydrogen. It fades the molecule heading in, fades the atom heading out,
	 * then fades the detail views in with the hydrogen image, name and formula.
	 */
	public View.OnClickListener H2RtTapClick=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The fade runs only on the switch from compounds, or on the first tap. Tapping
			// Hydrogen and then Nitrogen fades the heading once, because the flag is already true
			// for the second tap.
			if(!moleculesbool)
			{
				runAnimationFade(moleculeTxtVw, 0.0f, 1.0f, 200, 200,1);
				moleculesbool = true;
			}
			if(atomsbool)
			{
				// visVal 0 leaves the heading VISIBLE, so it ends at alpha 0 but still takes space
				// in the layout.
				runAnimationFade(atomTxtVw, 1.0f, 0.0f, 200, 200,0);
				atomsbool = false;
			}

			// The detail views are blanked before new content is set, so the previous item's image
			// and text vanish at once instead of showing during the start delay.
			setAlphaofView();

			// On the very first tap, visVal 1 makes the detail views VISIBLE. Later taps rely on
			// their already being visible and only replay the alpha fade.
			if(!firsttxtbool){
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200,1);

			}
			else {
				// On later hydrogen taps, the name fades in with no delay while the image and
				// formula wait 200 ms. All three last 200 ms, so everything is in place by 400 ms.
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200,0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 0,0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200,0);

			}
			// Never set back to false in this class, so every tap after the first takes the else
			// branch.
			firsttxtbool=true;

			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_h2"));

			// The image size is written in raw pixels, 99 wide by 175 high, with no resolution
			// scaling, unlike the compound listeners.
			RelativeLayout.LayoutParams imgParams=null;
			imgParams = (RelativeLayout.LayoutParams)H2LeftImgVw.getLayoutParams();
			imgParams.width= 99;
			imgParams.height=175;
			H2LeftImgVw.setLayoutParams(imgParams);

			// Selection highlight: the tapped label gets the teal #0098a6 background with white
			// text, and every other label is reset to white with black text.
			H2RtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			N2RtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			H2RtTap.setTextColor(Color.parseColor("#ffffff"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			// The shared name and formula views are rewritten on every tap. Only their content
			// changes here; their visibility is handled by the fades above.
			H2txtTxtVw.setText("Hydrogen");
			H2formulaTxtVw.setText(Html.fromHtml("H<sub><small>2</small><sub>"));

			H2Tapped = true;
		}
	};
	/**
	 * Element listener for nitrogen. It follows the hydrogen flow, except that all three detail
	 * fades use a 100 ms delay on both the first and later taps.
	 */
	public View.OnClickListener N2RtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!moleculesbool)
			{
				runAnimationFade(moleculeTxtVw, 0.0f, 1.0f, 200, 200,1);
				moleculesbool = true;
			}
			if(atomsbool)
			{
				runAnimationFade(atomTxtVw, 1.0f, 0.0f, 200, 200,0);
				atomsbool = false;
			}
			setAlphaofView();

			if(!firsttxtbool){
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100,1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100,1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200,100,1);
			}
			else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100,0);
			}

			firsttxtbool=true;
			// Raw pixel size of 236 by 114 for the wide nitrogen image. The parameters are applied
			// before the bitmap is loaded, and the views are still at alpha 0 while this happens.
			RelativeLayout.LayoutParams imgParams=null;
			imgParams = (RelativeLayout.LayoutParams)H2LeftImgVw.getLayoutParams();
			imgParams.height=114;
			imgParams.width=236;


			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_nitrogen"));

			// Same full highlight reset as the other listeners, with nitrogen as the selected
			// label.
			N2RtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			N2RtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Nitrogen");
			H2formulaTxtVw.setText(Html.fromHtml("N<sub><small>2</small><sub>"));
		}
	};
	/**
	 * Element listener for ozone. The first tap delays the detail fades by 200 ms and later taps
	 * by 100 ms, as in the phosphorus and compound listeners.
	 */
	public View.OnClickListener OzoneRtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!moleculesbool)
			{
				runAnimationFade(moleculeTxtVw, 0.0f, 1.0f, 200, 200,1);
				moleculesbool = true;
			}
			if(atomsbool)
			{
				runAnimationFade(atomTxtVw, 1.0f, 0.0f, 200, 200,0);
				atomsbool = false;
			}
			setAlphaofView();

			if(!firsttxtbool){
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200,200,1);
			}
			else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200,100,0);
			}
			firsttxtbool=true;
			// Raw pixel size of 302 by 208 for the ozone image.
			RelativeLayout.LayoutParams imgParams=null;
			imgParams = (RelativeLayout.LayoutParams)H2LeftImgVw.getLayoutParams();
			imgParams.height=208;
			imgParams.width=302;
			H2LeftImgVw.setLayoutParams(imgParams);

			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_ozone"));

			OzoneRtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			OzoneRtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Ozone");
			H2formulaTxtVw.setText(Html.fromHtml("O<sub><small>3</small><sub>"));
			// Set whenever ozone is tapped; the flag is public so other code can read it.
			OzoneTapped = true;
		}
	};
	/**
	 * Element listener for phosphorus. It has the same structure as ozone, with the largest image
	 * of the set.
	 */
	public View.OnClickListener PhosporousRtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!moleculesbool)
			{
				runAnimationFade(moleculeTxtVw, 0.0f, 1.0f, 200, 200,1);
				moleculesbool = true;
			}
			if(atomsbool)
			{
				runAnimationFade(atomTxtVw, 1.0f, 0.0f, 200, 200,0);
				atomsbool = false;
			}
			setAlphaofView();

			if(!firsttxtbool){
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200,1);
			}
			else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100,0);
			}
			firsttxtbool=true;
			// Raw pixel size of 425 by 406 for the phosphorus image.
			RelativeLayout.LayoutParams imgParams=null;
			imgParams = (RelativeLayout.LayoutParams)H2LeftImgVw.getLayoutParams();
			imgParams.height=406;
			imgParams.width=425;
			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_phosphorous"));


			PhosporousRtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			PhosporousRtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Phosphorus");
			H2formulaTxtVw.setText(Html.fromHtml("P<sub><small>4</small><sub>"));
			PhosporousTapped = true;
		}
	};
	/**
	 * Compound listener for water. Compound listeners invert the heading toggle: the molecule
	 * heading fades out and the atom heading fades in.
	 */
	public View.OnClickListener WaterRtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Example: after Hydrogen, tapping Water sees moleculesbool true and atomsbool false,
			// so both headings swap. Tapping Methane next sees both flags already matching, so
			// neither heading fade runs.
			if(moleculesbool)
			{
				runAnimationFade(moleculeTxtVw, 1.0f, 0.0f, 200, 200,0);
				moleculesbool = false;
			}
			if(!atomsbool)
			{
				runAnimationFade(atomTxtVw, 0.0f, 1.0f, 200, 200,1);
				atomsbool = true;
			}
			// Same blank-then-fade reset as the element listeners, so tapping Water twice still
			// replays the detail fade.
			setAlphaofView();

			if(!firsttxtbool){
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200,1);
			}
			else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100,0);

			}
			firsttxtbool=true;
			RelativeLayout.LayoutParams imgParams=null;
			// Compound image sizes go through findNoPixelsAsPerResolution, which scales the 211 by
			// 184 design size for the current screen.
			imgParams = (RelativeLayout.LayoutParams)H2LeftImgVw.getLayoutParams();

			imgParams.width= MkWidgetUtil.findNoPixelsAsPerResolution(211);
			imgParams.height=MkWidgetUtil.findNoPixelsAsPerResolution(184);
			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_water"));

			// Highlights Water and resets the other eleven labels.
			WaterRtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			WaterRtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Water");
			H2formulaTxtVw.setText(Html.fromHtml("H<sub><small>2</small></sub>O"));
		}
	};
	/**
	 * Compound listener for carbon dioxide, with a scaled image size of 305 by 208.
	 */
	public View.OnClickListener CarbonDiRtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if(moleculesbool)
			{
				runAnimationFade(moleculeTxtVw, 1.0f, 0.0f, 200, 200,0);
				moleculesbool = false;
			}
			if(!atomsbool)
			{
				runAnimationFade(atomTxtVw, 0.0f, 1.0f, 200, 200,1);
				atomsbool = true;
			}
			setAlphaofView();

			if(!firsttxtbool){
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200,1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200,1);
			}
			else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100,0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100,0);

			}
			firsttxtbool=true;
			RelativeLayout.LayoutParams imgParams=null;
			// Layout parameters are cast to RelativeLayout.LayoutParams, which holds only while
			// the image view's parent in the layout is a RelativeLayout.
			imgParams = (RelativeLayout.LayoutParams)H2LeftImgVw.getLayoutParams();

			imgParams.width= MkWidgetUtil.findNoPixelsAsPerResolution(305);
			imgParams.height=MkWidgetUtil.findNoPixelsAsPerResolution(208);
			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_carbon_dioxide"));

			CarbonDiRtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			CarbonDiRtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Carbon dioxide");
			H2formulaTxtVw.setText(Html.fromHtml("CO<sub><small>2</small><sub>"));
		}
	};
	/**
	 * Compound listener for ammonia. The image key is "t2_1_amonia", and it must match the asset
	 * name that MediaHelper.loadImage resolves.
	 */
	public View.OnClickListener AmmoniaRtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (moleculesbool) {
				runAnimationFade(moleculeTxtVw, 1.0f, 0.0f, 200, 200, 0);
				moleculesbool = false;
			}
			if (!atomsbool) {
				runAnimationFade(atomTxtVw, 0.0f, 1.0f, 200, 200, 1);
				atomsbool = true;
			}
			setAlphaofView();

			if (!firsttxtbool) {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200, 1);
			} else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100, 0);

			}
			firsttxtbool = true;
			RelativeLayout.LayoutParams imgParams = null;
			imgParams = (RelativeLayout.LayoutParams) H2LeftImgVw.getLayoutParams();

			// Scaled image size of 232 by 203 for ammonia.
			imgParams.width= MkWidgetUtil.findNoPixelsAsPerResolution(232);
			imgParams.height=MkWidgetUtil.findNoPixelsAsPerResolution(203);
			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_amonia"));

			AmmoniaRtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			AmmoniaRtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Ammonia");
			H2formulaTxtVw.setText(Html.fromHtml("NH<sub><small>3</small><sub>"));
		}
	};
	/**
	 * Compound listener for methane, the only item with a square image at a scaled 216 by 216.
	 */
	public View.OnClickListener MethaneRtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (moleculesbool) {
				runAnimationFade(moleculeTxtVw, 1.0f, 0.0f, 200, 200, 0);
				moleculesbool = false;
			}
			if (!atomsbool) {
				runAnimationFade(atomTxtVw, 0.0f, 1.0f, 200, 200, 1);
				atomsbool = true;
			}
			setAlphaofView();

			if (!firsttxtbool) {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200, 1);
			} else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100, 0);

			}
			firsttxtbool = true;
			RelativeLayout.LayoutParams imgParams = null;
			imgParams = (RelativeLayout.LayoutParams) H2LeftImgVw.getLayoutParams();

			imgParams.width= MkWidgetUtil.findNoPixelsAsPerResolution(216);
			imgParams.height=MkWidgetUtil.findNoPixelsAsPerResolution(216);
			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_methane"));

			MethaneRtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			MethaneRtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Methane");
			H2formulaTxtVw.setText(Html.fromHtml("CH<sub><small>4</small><sub>"));
		}
	};
	/**
	 * Compound listener for hydrogen cyanide. Its formula has no subscripts, so fromHtml receives
	 * plain text.
	 */
	public View.OnClickListener HCNRtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (moleculesbool) {
				runAnimationFade(moleculeTxtVw, 1.0f, 0.0f, 200, 200, 0);
				moleculesbool = false;
			}
			if (!atomsbool) {
				runAnimationFade(atomTxtVw, 0.0f, 1.0f, 200, 200, 1);
				atomsbool = true;
			}
			setAlphaofView();

			if (!firsttxtbool) {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200, 1);
			} else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100, 0);

			}
			firsttxtbool = true;
			RelativeLayout.LayoutParams imgParams = null;
			imgParams = (RelativeLayout.LayoutParams) H2LeftImgVw.getLayoutParams();

			// Scaled image size of 288 by 191 for hydrogen cyanide.
			imgParams.width= MkWidgetUtil.findNoPixelsAsPerResolution(288);
			imgParams.height=MkWidgetUtil.findNoPixelsAsPerResolution(191);
			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_hydrogencyanide"));

			HCNRtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			HCNRtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Hydrogen cyanide");
			H2formulaTxtVw.setText(Html.fromHtml("HCN"));
		}
	};
	/**
	 * Compound listener for the chlorofluorocarbon, with a scaled image size of 217 by 225.
	 */
	public View.OnClickListener CFCL3RtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (moleculesbool) {
				runAnimationFade(moleculeTxtVw, 1.0f, 0.0f, 200, 200, 0);
				moleculesbool = false;
			}
			if (!atomsbool) {
				runAnimationFade(atomTxtVw, 0.0f, 1.0f, 200, 200, 1);
				atomsbool = true;
			}
			setAlphaofView();

			if (!firsttxtbool) {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200, 1);
			} else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100, 0);

			}
			firsttxtbool = true;
			RelativeLayout.LayoutParams imgParams = null;
			imgParams = (RelativeLayout.LayoutParams) H2LeftImgVw.getLayoutParams();

			imgParams.width= MkWidgetUtil.findNoPixelsAsPerResolution(217);
			imgParams.height=MkWidgetUtil.findNoPixelsAsPerResolution(225);
			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_chlorofluorocarbon"));

			CFCL3RtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			CFCL3RtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Chlorofluorocarbon");
			// The formula uses the same sub and small markup as the label text, so both show the 3
			// lowered.
			H2formulaTxtVw.setText(Html.fromHtml("CFCl<sub><small>3</small></sub>"));
		}
	};
	/**
	 * Compound listener for hydrogen peroxide, which has the widest compound image at a scaled 332
	 * by 184.
	 */
	public View.OnClickListener H2O2RtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (moleculesbool) {
				runAnimationFade(moleculeTxtVw, 1.0f, 0.0f, 200, 200, 0);
				moleculesbool = false;
			}
			if (!atomsbool) {
				runAnimationFade(atomTxtVw, 0.0f, 1.0f, 200, 200, 1);
				atomsbool = true;
			}
			setAlphaofView();

			if (!firsttxtbool) {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200, 1);
			} else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100, 0);

			}
			firsttxtbool = true;
			RelativeLayout.LayoutParams imgParams = null;
			imgParams = (RelativeLayout.LayoutParams) H2LeftImgVw.getLayoutParams();

			imgParams.width= MkWidgetUtil.findNoPixelsAsPerResolution(332);
			imgParams.height=MkWidgetUtil.findNoPixelsAsPerResolution(184);
			H2LeftImgVw.setLayoutParams(imgParams);
			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_hydrogenperoxide"));


			H2O2RtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			CH3FRtTap.setBackgroundColor(Color.WHITE);

			H2O2RtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			CH3FRtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Hydrogen Peroxide");

			// Both digits are subscripted, matching the two-line-plus-formula label set in the
			// constructor.
			H2formulaTxtVw.setText(Html.fromHtml("H<sub><small>2</small></sub>O<sub><small>2</small></sub>"));

		}
	};
	/**
	 * Compound listener for fluoromethane, the last item in the list, with a scaled image size of
	 * 248 by 228.
	 */
	public View.OnClickListener CH3FRtTapClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (moleculesbool) {
				runAnimationFade(moleculeTxtVw, 1.0f, 0.0f, 200, 200, 0);
				moleculesbool = false;
			}
			if (!atomsbool) {
				runAnimationFade(atomTxtVw, 0.0f, 1.0f, 200, 200, 1);
				atomsbool = true;
			}
			setAlphaofView();

			if (!firsttxtbool) {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 200, 1);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 200, 1);
			} else {
				runAnimationFade(H2LeftImgVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2txtTxtVw, 0.0f, 1.0f, 200, 100, 0);
				runAnimationFade(H2formulaTxtVw, 0.0f, 1.0f, 200, 100, 0);

			}
			firsttxtbool = true;
			RelativeLayout.LayoutParams imgParams = null;
			imgParams = (RelativeLayout.LayoutParams) H2LeftImgVw.getLayoutParams();
			// Here the parameters are set before the bitmap, but since the view is at alpha 0
			// until its fade starts, the order is not visible to the user.
			imgParams.width= MkWidgetUtil.findNoPixelsAsPerResolution(248);
			imgParams.height=MkWidgetUtil.findNoPixelsAsPerResolution(228);
			H2LeftImgVw.setLayoutParams(imgParams);

			H2LeftImgVw.setImageBitmap(MediaHelper.loadImage("t2_1_fluoromethane"));

			CH3FRtTap.setBackgroundColor(Color.parseColor("#0098a6"));
			H2RtTap.setBackgroundColor(Color.WHITE);
			PhosporousRtTap.setBackgroundColor(Color.WHITE);
			OzoneRtTap.setBackgroundColor(Color.WHITE);
			N2RtTap.setBackgroundColor(Color.WHITE);
			WaterRtTap.setBackgroundColor(Color.WHITE);
			AmmoniaRtTap.setBackgroundColor(Color.WHITE);
			CarbonDiRtTap.setBackgroundColor(Color.WHITE);
			MethaneRtTap.setBackgroundColor(Color.WHITE);
			HCNRtTap.setBackgroundColor(Color.WHITE);
			CFCL3RtTap.setBackgroundColor(Color.WHITE);
			H2O2RtTap.setBackgroundColor(Color.WHITE);

			CH3FRtTap.setTextColor(Color.parseColor("#ffffff"));
			H2RtTap.setTextColor(Color.parseColor("#000000"));
			N2RtTap.setTextColor(Color.parseColor("#000000"));
			OzoneRtTap.setTextColor(Color.parseColor("#000000"));
			PhosporousRtTap.setTextColor(Color.parseColor("#000000"));
			WaterRtTap.setTextColor(Color.parseColor("#000000"));
			CarbonDiRtTap.setTextColor(Color.parseColor("#000000"));
			AmmoniaRtTap.setTextColor(Color.parseColor("#000000"));
			MethaneRtTap.setTextColor(Color.parseColor("#000000"));
			HCNRtTap.setTextColor(Color.parseColor("#000000"));
			CFCL3RtTap.setTextColor(Color.parseColor("#000000"));
			H2O2RtTap.setTextColor(Color.parseColor("#000000"));

			H2txtTxtVw.setText("Fluoromethane");
			H2formulaTxtVw.setText(Html.fromHtml("CH<sub><small>3</small></sub>F"));

		}
	};

	/**
	 * Sets only alpha to 0 and leaves visibility alone. The fades that follow start from 0, so the
	 * start value matches what is on screen and nothing jumps.
	 */
	private void setAlphaofView() {
		H2LeftImgVw.setAlpha(0);
		H2txtTxtVw.setAlpha(0);
		H2formulaTxtVw.setAlpha(0);
	}


	/**
	 * Plays the named clip through MediaHelper. The completion listener schedules the two scroll
	 * animations that run once the clip ends.
	 */
	public void playAudio(String path)
	{
		MediaHelper.playMusic(path, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Clears any click listener on the pink image container once the narration is
				// over.
				relpinkimgt2_1a.setOnClickListener(null);
				scrollRunnable = new Runnable() {
					@Override
					public void run() {
						// Animating the "scrollY" property calls setScrollY on the ScrollView,
						// scrolling from the top to 1476 converted by getDpAsPerResolutionX over
						// 1500 ms.
						ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY",  new int[] {MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(1476) });
						animator.setDuration(1500);
						animator.start();
					}
				};
				// Posted 1000 ms after completion, so the downward scroll runs from 1000 ms to
				// 2500 ms.
				scrollHandler.postDelayed(scrollRunnable, 1000);

				scrollRunnable1 = new Runnable() {
					@Override
					public void run() {
						// Reverse scroll from the converted 1476 back to 0, also over 1500 ms.
						ObjectAnimator o=ObjectAnimator.ofInt(scrollView, "scrollY",
								new int[] { MkWidgetUtil.getDpAsPerResolutionX(1476),MkWidgetUtil.getDpAsPerResolutionX(0) });
						o.setDuration(1500);
						o.start();
						// The touch listener returns false, so it consumes no events and the
						// ScrollView keeps handling touches normally.
						scrollView.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								return false;
							}
						});
					}
				};
				// At 2600 ms the downward scroll has already ended at 2500 ms, so the two
				// animations never compete for scrollY. The upward pass then ends at 4100 ms.
				scrollHandler.postDelayed(scrollRunnable1, 2600);
			}
		});
	}



	// visVal 1 makes the view visible before fading, 2 hides it once the fade ends
	public void runAnimationFade(final View view, float from, float to, int dur, int delay, final int visVal){
		// Forcing alpha to 0 together with VISIBLE prevents the view from showing at full opacity
		// during the start delay, before the animator applies its first value.
		if(visVal==1)
		{
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0);
		}
		// The set wraps one ObjectAnimator on "alpha". Its setDuration overrides the child's
		// duration, so dur is the length of the fade.
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view,
				"alpha", from, to));
		set.setDuration(dur);
		// The delay comes before the fade. With dur 200 and delay 100, the view starts changing at
		// 100 ms and reaches its target at 300 ms.
		set.setStartDelay(delay);
		set.start();
		// The listener is added after start(). Only its end callback does anything, and that
		// callback runs when the fade finishes, after start() has returned.
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}
			@Override
			public void onAnimationRepeat(Animator animation) {

			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// Only visVal 2 sets the view to GONE after the fade. The callers here pass 0 or
				// 1, so faded-out views stay VISIBLE at alpha 0 and keep their layout space.
				if(visVal==2)
				{
					view.setVisibility(View.GONE);
				}
			}
			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
	}
}
