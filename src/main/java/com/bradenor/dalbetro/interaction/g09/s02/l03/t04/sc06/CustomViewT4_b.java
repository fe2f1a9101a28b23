/*
 * Builds an interactive screen that teaches how ions combine into compounds such as sodium
 * chloride and calcium phosphate. The constructor inflates one layout, binds its views, loads the
 * ion images, sets formatted ion and formula text, colours the tabs, attaches one click listener
 * per compound tab and starts the narration audio. Each tab listener follows the same sequence:
 * fade out whatever compound was shown before, fade in and slide that compound's ion tiles, fade
 * in its formula box, and fade out the matching ions in the bottom palette. All tabs are detached
 * while the animation runs, and the formula fade's end callback re-attaches every tab except the
 * one just opened. The compound flags and the two first-click flags are the only state shared
 * between listeners, so call order matters: a click relies on the reset having cleared the
 * previous compound.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc06;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * The custom view adds the inflated layout as a child in its constructor. It keeps every view it
 * touches in a public field, so the listeners and the animation helpers can reach them without
 * looking them up again.
 */
public class CustomViewT4_b extends MSView {
	
	/**
	 * Root of the inflated layout. Every findViewById below searches inside it, so each id has to
	 * exist in that layout or the cast and the later calls fail.
	 */
	public RelativeLayout rootcontainer;
	public LayoutInflater inflator;
	
	/**
	 * Ion images in the bottom palette, one per ion. The last field is a second aluminium image
	 * that uses the same bitmap as the first.
	 */
	public ImageView tapImgVw, AluminiumT4aImgVw, MagnesiumT4aImgVw, CalciumT4aImgVw, PotassiumT4aImgVw,
	SodiumT4aImgVw, ChlorideT4aImgVw, FlorideT4aImgVw, CarbonateT4aImgVw, SulpahteT4aImgVw, 
	PhosphateT4aImgVw, AluminiumAlPo4T4aImgVw;
	
	/**
	 * Containers for the bottom palette ions, which fade out while a compound uses them and fade
	 * back in on reset. usingRel is the prompt that fades away on the first click, and the last
	 * two are the formula boxes for NaCl and AlF3.
	 */
	public RelativeLayout usingRel, NaBotREl, KBotRel, CaBotRel, MgBotREl, AlBotRel, ClBotREl, FBotREl, CoBotRel, So4BotREl, 
	Po4BotRel, ChemicalformulanaclTxtREL,ChemicalformulaAlFTxtREL;
	
	/**
	 * Sodium chloride group: one sodium and one chloride tile that slide toward each other when
	 * the tab is opened.
	 */
	public RelativeLayout NanaclREl, ClnaclRel;
	public ImageView NanaclRElImgVw, ClnaclRElImgVw;
	public TextView ClnaclTxtVw, NanaclTxtVw;
	
	/**
	 * Aluminium fluoride group: one aluminium tile and three fluoride tiles. All three fluoride
	 * tiles share the same x animation, so any spacing between them has to come from the layout.
	 */
	public RelativeLayout AlalfRel, F1alfRel, F2alfRel, F3alfRel;
	public ImageView AlalfRelImgVw, F1alfRelImgVw, F2alfRelImgVw, F3alfRelImgVw;
	public TextView AlalfTxtVw, F1alfTxtVw, F2alfTxtVw, F3alfTxtVw;
	
	/**
	 * Magnesium sulphate group: a magnesium tile and a sulphate tile, animated like the NaCl pair.
	 */
	public RelativeLayout Mgmgso4Rel, SO4mgso4Rel;
	public ImageView Mgmgso4RelImgVw, SO4mgso4RelImgVw;
	public TextView Mgmgso4RelTxtVw, SO4mgso4RelTxtVw;
	
	public RelativeLayout ChemicalformulaMgSo4TxtREL;
	
	/**
	 * Sodium carbonate group: two sodium tiles and one carbonate tile. Both sodium tiles move
	 * along the same x path.
	 */
	public RelativeLayout Nana2co3Rel, Na2na2co3Rel, Co3na2co3Rel;
	public TextView Nana2co3RelTxtVw, Na2na2co3RelTxtVw, Co3na2co3RelTxtVw;
	public ImageView Nana2co3RelImgVw, Na2na2co3RelImgVw, Co3na2co3RelImgVw;
	
	public RelativeLayout ChemicalformulaNa2Co3TxtREL;
	public TextView ChemForNa2Co3TxtVw;
	
	/**
	 * Magnesium chloride group: one magnesium tile and two chloride tiles. The chloride tiles
	 * share one x path.
	 */
	public RelativeLayout Mgmgcl2Rel, Clmgcl2Rel, Cl2mgcl2Rel;
	public TextView Mgmgcl2RelTxtVw, Clmgcl2RelTxtVw, Cl2mgcl2RelTxtVw;
	public ImageView Mgmgcl2RelImgVw, Clmgcl2RelImgVw, Cl2mgcl2RelImgVw;

	public RelativeLayout ChemicalformulaMgCl2TxtREL;
	public TextView ChemForMgCl2TxtVw;
	
	/**
	 * Aluminium phosphate group: one aluminium tile and one phosphate tile.
	 */
	public RelativeLayout Alalpo4Rel, Po4alpo4Rel;
	public TextView Alalpo4RelTxtVw, Po4alpo4RelTxtVw;
	public ImageView Alalpo4RelImgVw, PO4alpo4RelImgVw;
	
	public RelativeLayout ChemicalformulaAlPo4TxtREL;
	public TextView ChemForAlPo4TxtVw;
	
	/**
	 * Calcium phosphate group: three calcium tiles and two phosphate tiles. Unlike the other
	 * groups, only the calcium tiles move, and they move along y.
	 */
	public RelativeLayout Ca1caPo4Rel, Ca2caPo4Rel, Ca3caPo4Rel, Po4caPo4Rel, Po4twocaPo4Rel;
	public ImageView Ca1caPo4RelImgVw, Ca2caPo4RelImgVw, Ca3caPo4RelImgVw, Po4caPo4RelImgVw, Po4twocaPo4RelImgVw;
	public TextView Ca1caPo4RelTxtVw, Ca2caPo4RelTxtVw, Ca3caPo4RelTxtVw, Po4caPo4RelTxtVw, Po4twocaPo4RelTxtVw;

	/**
	 * clickedbeforeBool and firstClickBool start false and are only ever set to true, so they
	 * separate the first tab click from later ones. Each compound flag is true while that
	 * compound's tiles are shown. ResetAllChemicalIons uses these flags to decide what to fade
	 * out, then clears them.
	 */
	public boolean clickedbeforeBool = false, firstClickBool = false, naclBooldone = false, 
			alfBooldone = false, mgso4Booldone = false, na2co3Booldone = false, mgcl2Booldone = false,
			alpo4Booldone = false, capo4Booldone = false;
	
	public RelativeLayout ChemicalformulaCaPo3TxtREL;
	public TextView ChemForCaPo3TxtVw;
	
	/**
	 * Text views for the bottom palette ion labels, the seven compound tabs and two formula
	 * labels. The tab views double as the clickable buttons.
	 */
	public TextView NaBotTxtVw, kBotTxtVw, CaBotTxtVw, MgBotTxtVw, AlBotTxtVw, ClBotTxtVw, FBotTxtVw, CoBotTxtVw,
	So4BotTxtVw, Po4BotTxtVw, sodiumchlorideTabTxtVw, AluminiumfluorideTabTxtVw,
	MagnesiumsulphateTabTxtVw, SodiumcarbonateTabTxtVw, CalciumphosphateTabTxtVw,
	MagnesiumchlorideTabTxtVw, AluminiumphosphateTabTxtVw, ChemForAlFTxtVw, ChemForMgSo4TxtVw;
	
	public TextView LetsTxtVw;
	public ImageView shadow;
	
	/**
	 * Constructor. It does all the view setup once and ends by starting the narration audio. No
	 * tab is active until the user clicks one.
	 */
	public CustomViewT4_b(Context context) {
		super(context);
		
		// The inflater is taken from the system service of the context passed in, so the layout is
		// inflated with that context's resources and theme.
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the root's layout params are not applied from a
		// parent; addView below then gives it default params for this view.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g09_s02_l03_t4_b, null);
		this.addView(rootcontainer);
		
		// Palette images are bound by id. A missing id returns null, and the setImageBitmap call
		// below then throws.
		AluminiumT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivAluminiumT4a));
		MagnesiumT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivMagnesiumT4a));
		CalciumT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivCalciumT4a));
		PotassiumT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivPotassiumT4a));
		SodiumT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivSodiumT4a));
		ChlorideT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivChlorideT4a));
		FlorideT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivFlorideT4a));
		CarbonateT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivCarbonateT4a));
		SulpahteT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivSulphateT4a));
		PhosphateT4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivPhosphateT4a));
		AluminiumAlPo4T4aImgVw = ((ImageView) rootcontainer.findViewById(R.id.ivAluminiumAlPo4T4a));
		
		// Each image is loaded by key through MediaHelper. The same key is loaded again wherever
		// the same ion appears inside a compound group.
		AluminiumT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a5")); // al
		MagnesiumT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a4")); // mg
		CalciumT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a2")); // Ca
		PotassiumT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a3")); // k
		SodiumT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a1")); // Na
		ChlorideT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a6")); // Cl
		FlorideT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a8")); // F
		CarbonateT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a7")); // CO3
		SulpahteT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a9")); // SO4
		PhosphateT4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a10")); // PO4
		AluminiumAlPo4T4aImgVw.setImageBitmap(MediaHelper.loadImage("t4a5")); //Al

		
		// Palette containers and the first two formula boxes. These are the views the fade
		// animations act on, as opposed to the images and labels inside them.
		usingRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relUsing));
		NaBotREl = ((RelativeLayout) rootcontainer.findViewById(R.id.relSodiumT4a));
		KBotRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relPotassiumT4a));
		CaBotRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relCalciumT4a));
		MgBotREl = ((RelativeLayout) rootcontainer.findViewById(R.id.relMagnisiumT4a));
		AlBotRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relAluminiumT4a));
		ClBotREl = ((RelativeLayout) rootcontainer.findViewById(R.id.relChlorideT4a));
		FBotREl = ((RelativeLayout) rootcontainer.findViewById(R.id.relFlorideT4a));
		CoBotRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relCarbonateT4a));
		So4BotREl = ((RelativeLayout) rootcontainer.findViewById(R.id.relSulphateT4a));
		Po4BotRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relPhosphateT4a));
		ChemicalformulanaclTxtREL = ((RelativeLayout) rootcontainer.findViewById(R.id.relChemicalformulanacl));
		ChemicalformulaAlFTxtREL = ((RelativeLayout) rootcontainer.findViewById(R.id.relChemicalformulaAlf));

		NanaclREl = ((RelativeLayout) rootcontainer.findViewById(R.id.relSodiumNaclTabT4a));
		ClnaclRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relChlorideNaclTabT4a));
		NanaclRElImgVw = (ImageView) rootcontainer.findViewById(R.id.ivSodiumNaclTabT4a);
		ClnaclRElImgVw = (ImageView) rootcontainer.findViewById(R.id.ivChlorideNaclTabT4a);
		ClnaclTxtVw = (TextView) rootcontainer.findViewById(R.id.tvChlorideNaclTabT4a);
		NanaclTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSodiumNaclTabT4a);

		// Html.fromHtml renders the charge as a small superscript. The result is a styled Spanned
		// set directly as the text.
		ClnaclTxtVw.setText(Html.fromHtml("Cl<sup><small>-</small></sup>"));
		NanaclTxtVw.setText(Html.fromHtml("Na<sup><small>+</small></sup>"));

		NanaclRElImgVw.setImageBitmap(MediaHelper.loadImage("t4a1")); // Na
		ClnaclRElImgVw.setImageBitmap(MediaHelper.loadImage("t4a6")); // Cl
		
		
		AlalfRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relAluminiumAlFT4a));
		F1alfRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relFloride1stT4a));
		F2alfRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relFloride2ndT4a));
		F3alfRel = ((RelativeLayout) rootcontainer.findViewById(R.id.relFloride3rdT4a));
		AlalfRelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivAluminiumAlFT4a);
		F1alfRelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivFloride1stT4a);
		F2alfRelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivFloride2ndT4a);
		F3alfRelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivFloride3rdT4a);
		AlalfTxtVw = (TextView) rootcontainer.findViewById(R.id.tvAluminiumAlFT4a);
		F1alfTxtVw = (TextView) rootcontainer.findViewById(R.id.tvFloride1stT4a);
		F2alfTxtVw = (TextView) rootcontainer.findViewById(R.id.tvFloride2ndT4a);
		F3alfTxtVw = (TextView) rootcontainer.findViewById(R.id.tvFloride3rdT4a);

		// Charges with a digit, such as 3+, are wrapped in two small tags, which shrinks them one
		// step further than single-character charges like the minus sign.
		AlalfTxtVw.setText(Html.fromHtml("Al<sup><small><small>3+</small></small></sup>"));
		F1alfTxtVw.setText(Html.fromHtml("F<sup><small>-</small></sup>"));
		F2alfTxtVw.setText(Html.fromHtml("F<sup><small>-</small></sup>"));
		F3alfTxtVw.setText(Html.fromHtml("F<sup><small>-</small></sup>"));

		F1alfRelImgVw.setImageBitmap(MediaHelper.loadImage("t4a8")); // f
		F2alfRelImgVw.setImageBitmap(MediaHelper.loadImage("t4a8")); // f
		F3alfRelImgVw.setImageBitmap(MediaHelper.loadImage("t4a8")); // f
		AlalfRelImgVw.setImageBitmap(MediaHelper.loadImage("t4a5")); // Al

		
		Mgmgso4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relMagnesiumMgSo4TabT4a));
		SO4mgso4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relSulphateMgSo4TabT4a));
		Mgmgso4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivMagnesiumMgSo4TabT4a);
		SO4mgso4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivSulphateMgSo4TabT4a);
		Mgmgso4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvMagnesiumMgSo4TabT4a);
		SO4mgso4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSulphateMgSo4TabT4a);

		// Magnesium sulphate labels. The sulphate label combines a subscript 4 and a superscript
		// 2- in one string.
		Mgmgso4RelTxtVw.setText(Html.fromHtml("Mg<sup><small><small>2+</small></small></sup>"));
		SO4mgso4RelTxtVw.setText(Html.fromHtml("SO<sub><small><small>4</small></small></sub><sup><small><small>2-</small></small></sup>"));

		ChemicalformulaMgSo4TxtREL = ((RelativeLayout) rootcontainer.findViewById(R.id.relChemicalformulaMgSo4));

		Mgmgso4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a4")); // mg
		SO4mgso4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a9")); // SO4
		
		
		
		// Sodium carbonate tiles. The second sodium tile has its own ids (the T4a2 suffix) so both
		// can be shown at once.
		Nana2co3Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relSodiumNa2Co3T4a));
		Na2na2co3Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relSodiumNa2Co3T4a2));
		Co3na2co3Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relCarbonateNa2Co3T4a));
		Nana2co3RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSodiumNa2Co3T4a);
		Na2na2co3RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSodiumNa2Co3T4a2);
		Co3na2co3RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCarbonateNa2Co3T4a);

		Nana2co3RelTxtVw.setText(Html.fromHtml("Na<sup><small>+<small></sup>"));
		Na2na2co3RelTxtVw.setText(Html.fromHtml("Na<sup><small>+</small></sup>"));
		Co3na2co3RelTxtVw.setText(Html.fromHtml("CO<sub><small><small>3</small></small></sub><sup><small><small>2-</small></small></small></sup>"));

		Nana2co3RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivSodiumNa2Co3T4a);
		Na2na2co3RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivSodiumNa2Co3T4a2);
		Co3na2co3RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCarbonateNa2Co3T4a);

		Nana2co3RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a1")); // Na
		Na2na2co3RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a1")); // Na
		Co3na2co3RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a7")); // CO3

		ChemicalformulaNa2Co3TxtREL = ((RelativeLayout) rootcontainer.findViewById(R.id.relChemicalformulaNa2Co3));
		ChemForNa2Co3TxtVw = (TextView) rootcontainer.findViewById(R.id.tvNa2Co3);
		// Formula label for sodium carbonate: the subscripts 2 and 3 are each double-small.
		ChemForNa2Co3TxtVw.setText(Html.fromHtml("Na<sub><small><small>2</small></small></sub>CO<sub><small><small>3</small></small></sub>"));

		
		
		// Magnesium chloride tiles, with two chloride tiles told apart by the T4a2 suffix on the
		// second one's ids.
		Mgmgcl2Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relMagnesiumMgCl2T4a));
		Clmgcl2Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relChlorideMgCl2T4a));
		Cl2mgcl2Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relChlorideMgCl2T4a2));
		Mgmgcl2RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvMagnesiumMgCl2T4a);
		Clmgcl2RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvChlorideMgCl2T4a);
		Cl2mgcl2RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvChlorideMgCl2T4a2);

		Mgmgcl2RelTxtVw.setText(Html.fromHtml("Mg<sup><small><small>2+</small></small></sup>"));
		Clmgcl2RelTxtVw.setText(Html.fromHtml("Cl<sup><small>-</small></sup>"));
		Cl2mgcl2RelTxtVw.setText(Html.fromHtml("Cl<sup><small>-</small></sup>"));

		Mgmgcl2RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivMagnesiumMgCl2T4a);
		Clmgcl2RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivChlorideMgCl2T4a);
		Cl2mgcl2RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivChlorideMgCl2T4a2);

		Mgmgcl2RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a4")); // mg
		Clmgcl2RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a6")); // Cl
		Cl2mgcl2RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a6")); // Cl

		ChemicalformulaMgCl2TxtREL = ((RelativeLayout) rootcontainer.findViewById(R.id.relChemicalformulaMgCl2));
		
		ChemForMgCl2TxtVw = (TextView) rootcontainer.findViewById(R.id.tvMgCl2);
		ChemForMgCl2TxtVw.setText(Html.fromHtml("MgCl<sub><small><small>2</small></small></sub>"));

		
		// Aluminium phosphate tiles and labels.
		Alalpo4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relAluminiumAlPo4T4a));
		Po4alpo4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relPhosphateAlPo4T4a));
		Alalpo4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvAluminiumAlPo4T4a);
		Po4alpo4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPhosphateAlPo4T4a);

		Alalpo4RelTxtVw.setText(Html.fromHtml("Al<sup><small><small>3+</small></small></sup>"));
		Po4alpo4RelTxtVw.setText(Html.fromHtml("PO<sub><small><small>4</small></small></sub><sup><small><small>3-</small></small></sup>"));

		Alalpo4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivAluminiumAlFT4a);
		PO4alpo4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivPhosphateAlPo4T4a);

		Alalpo4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a5")); // Al
		PO4alpo4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a10")); // PO4

		// Formula box and label for AlPO4. The box gets the shared formula background further
		// down.
		ChemicalformulaAlPo4TxtREL = ((RelativeLayout) rootcontainer.findViewById(R.id.relChemicalformulaAlPo4));
		ChemForAlPo4TxtVw = (TextView) rootcontainer.findViewById(R.id.tvAlPo4);
		ChemForAlPo4TxtVw.setText(Html.fromHtml("AlPO<sub><small><small>4</small></small></sub>"));
		
		
		
		// Calcium phosphate tiles: three calcium and two phosphate containers, each with its own
		// image and label.
		Ca1caPo4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relCalciumCaPO3T4a2));
		Ca2caPo4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relCalcium2CaPO3T4a2));
		Ca3caPo4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relCalcium3CaPO3T4a2));
		Po4caPo4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relPhosphateCaPo3T4a));
		Po4twocaPo4Rel = ((RelativeLayout) rootcontainer.findViewById(R.id.relPhosphate2CaPo3T4a));
		Ca1caPo4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCalciumCaPO3T4a2);
		Ca2caPo4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCalcium2CaPO3T4a2);
		Ca3caPo4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCalcium3CaPO3T4a2);
		Po4caPo4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivPhosphateCaPo3T4a);
		Po4twocaPo4RelImgVw = (ImageView) rootcontainer.findViewById(R.id.ivPhosphate2CaPo3T4a);


		Ca1caPo4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a2")); // ca
		Ca2caPo4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a2")); // ca
		Ca3caPo4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a2")); // ca
		Po4caPo4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a10")); // PO4
		Po4twocaPo4RelImgVw.setImageBitmap(MediaHelper.loadImage("t4a10")); // PO4

		Ca1caPo4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCalciumCaPO3T4a2);
		Ca2caPo4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCalcium2CaPO3T4a2);
		Ca3caPo4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCalcium3CaPO3T4a2);
		Po4caPo4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPhosphateCaPo3T4a);
		Po4twocaPo4RelTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPhosphate2CaPo3T4a);

		Ca1caPo4RelTxtVw.setText(Html.fromHtml("Ca<sup><small><small>2+</small></small></sup>"));
		Ca2caPo4RelTxtVw.setText(Html.fromHtml("Ca<sup><small><small>2+</small></small></sup>"));
		Ca3caPo4RelTxtVw.setText(Html.fromHtml("Ca<sup><small><small>2+</small></small></sup>"));
		Po4caPo4RelTxtVw.setText(Html.fromHtml("PO<sub><small>4</small></sub><sup><small><small>3-</small></small></sup>"));
		Po4twocaPo4RelTxtVw.setText(Html.fromHtml("PO<sub><small>4</small></sub><sup><small><small>3-</small></small></sup>"));

		ChemicalformulaCaPo3TxtREL = ((RelativeLayout) rootcontainer.findViewById(R.id.relChemicalformulaCaPO3));

		ChemForCaPo3TxtVw =  (TextView) rootcontainer.findViewById(R.id.tvCaPO3);
		// The formula is split over two string literals joined with +. Together they render Ca,
		// subscript 3, (PO, subscript 4), subscript 2.
		ChemForCaPo3TxtVw.setText(Html.fromHtml("Ca<sub><small><small>3</small></small></sub>(PO<sub >" +
												"<small><small>4</small></small></sub>)<sub><small><small>2</small></small></sub>"));
		
		
		// Palette labels and tab labels are bound here. The palette labels get their formatted
		// text below, while the tab labels keep whatever text the layout gives them.
		NaBotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSodiumT4a);
		kBotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPotassiumT4a);
		CaBotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCalciumT4a);
		MgBotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvMagnesiumT4a);
		AlBotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvAluminiumT4a);
		ClBotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvChlorideT4a);
		FBotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvFlorideT4a);
		CoBotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCarbonateT4a);
		So4BotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSulphateT4a);
		Po4BotTxtVw = (TextView) rootcontainer.findViewById(R.id.tvPhosphateT4a);
		
		sodiumchlorideTabTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSodiumchlorideTab);
		AluminiumfluorideTabTxtVw = (TextView) rootcontainer.findViewById(R.id.tvAluminiumfluorideTab);
		MagnesiumsulphateTabTxtVw = (TextView) rootcontainer.findViewById(R.id.tvMagnesiumsulphateTab);
		SodiumcarbonateTabTxtVw = (TextView) rootcontainer.findViewById(R.id.tvSodiumcarbonateTab);
		CalciumphosphateTabTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCalciumphosphateTab);
		MagnesiumchlorideTabTxtVw = (TextView) rootcontainer.findViewById(R.id.tvMagnesiumchlorideTab);
		AluminiumphosphateTabTxtVw = (TextView) rootcontainer.findViewById(R.id.tvAluminiumphosphateTab);
		
		// The AlF3 and MgSO4 formula labels are bound separately from their boxes, which were
		// bound earlier.
		ChemForAlFTxtVw = (TextView) rootcontainer.findViewById(R.id.tvAlf);
		ChemForAlFTxtVw.setText(Html.fromHtml("AlF<sub><small><small>3</small></small></sub>"));
		
		ChemForMgSo4TxtVw = (TextView) rootcontainer.findViewById(R.id.tvMgSo4);
		ChemForMgSo4TxtVw.setText(Html.fromHtml("MgSO<sub><small>4</small></sub>"));
		

		// Palette ion labels use the same HTML pattern as the compound tiles, so a palette ion and
		// its tile read the same.
		NaBotTxtVw.setText(Html.fromHtml("Na<sup><small><small>+</small></small></sup>"));
		kBotTxtVw.setText(Html.fromHtml("K<sup><small><small>+</small></small></sup>"));
		CaBotTxtVw.setText(Html.fromHtml("Ca<sup><small><small>2+</small></small></sup>"));
		MgBotTxtVw.setText(Html.fromHtml("Mg<sup><small><small>2+</small></small></sup>"));
		AlBotTxtVw.setText(Html.fromHtml("Al<sup><small><small>3+</small></small></sup>"));
		ClBotTxtVw.setText(Html.fromHtml("Cl<sup><small>-</small></sup>"));
		FBotTxtVw.setText(Html.fromHtml("F<sup><small>-</small></sup>"));
		CoBotTxtVw.setText(Html.fromHtml("CO<sub><small><small>3</small></small></sub><sup><small><small>2-</small></small></sup>"));
		So4BotTxtVw.setText(Html.fromHtml("SO<sub><small><small>4</small></small></sub><sup><small><small>2-</small></small></sup>"));
		Po4BotTxtVw.setText(Html.fromHtml("PO<sub><small><small>4</small></small></sub><sup><small><small>3-</small></small></sup>"));

		// usingRel is drawn with one colour passed twice and a radius of 5f, like the formula
		// boxes below.
		usingRel.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00c0a5", "#00c0a5", 5f));

		// This is the only tab given a starting background here. It passes two different colours,
		// while the click handlers later pass the same colour twice.
		AluminiumfluorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9f9d26", "#015a60", 0f));

		// All seven formula boxes share one colour and radius. They only become visible through
		// the fade-in in each tab handler.
		ChemicalformulanaclTxtREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5f));
		ChemicalformulaAlFTxtREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5f));
		ChemicalformulaMgSo4TxtREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5f));
		ChemicalformulaNa2Co3TxtREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5f));
		ChemicalformulaCaPo3TxtREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5f));
		ChemicalformulaMgCl2TxtREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5f));
		ChemicalformulaAlPo4TxtREL.setBackground(MediaHelper.createColoredRoundButtonDrawable("#01acc0", "#01acc0", 5f));

		// Attaches all seven tab listeners. From the first click on, setAlltabsInActive and the
		// fade end callback keep swapping these attachments.
		sodiumchlorideTabTxtVw.setOnClickListener(sodiumchlorideTabTxtVwClick);
		AluminiumfluorideTabTxtVw.setOnClickListener(AluminiumfluorideTabTxtVwClick);
		MagnesiumsulphateTabTxtVw.setOnClickListener(MagnesiumsulphateTabTxtVwClick);
		SodiumcarbonateTabTxtVw.setOnClickListener(SodiumcarbonateTabTxtVwClick);
		MagnesiumchlorideTabTxtVw.setOnClickListener(MagnesiumchlorideTabTxtVwClick);
		AluminiumphosphateTabTxtVw.setOnClickListener(AluminiumphosphateTabTxtVwClick);
		CalciumphosphateTabTxtVw.setOnClickListener(CalciumphosphateTabTxtVwClick);

		// Starts the narration by key, then asks MediaHelper to redraw. Both happen after the
		// views are fully set up.
		MediaHelper.playAudio("cbse_g09_s02_l03_sct4_b");
		MediaHelper.triggerRedraw();

	}

	/**
	 * Handler for the sodium chloride tab. The other six handlers follow the same steps but in a
	 * different order, and each passes its own ButtonActive number to the formula fade.
	 */
	public OnClickListener sodiumchlorideTabTxtVwClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Skipped on the very first click, since nothing is shown yet. On later clicks it
			// fades out the previous compound and clears all the compound flags.
			if(clickedbeforeBool == true){
				ResetAllChemicalIons();
			}
			// After the reset above, this flag is false, so the block runs on every click that
			// reaches this handler. The flag then marks NaCl as shown for the next reset.
			if(naclBooldone == false){
				naclBooldone = true;
				// Each tile becomes visible at alpha 0 at once, then fades 0 to 1 from 1500 ms to
				// 2000 ms after the click. The reset's fade-outs end at 700 ms, so the old
				// compound is gone before the new one appears.
				runAnimationFadeObject(NanaclREl, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(ClnaclRel, 0, 1, 500, 1500, 1, 0);
				// runAnimationTransObject animates from its fourth argument to its fifth. Sodium
				// moves from 300 to 310 scaled dp and chloride from 380 to 370, so the two tiles
				// close a 20 dp gap while fading in.
				runAnimationTransObject(NanaclREl, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(310));
				runAnimationTransObject(ClnaclRel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(380), MkWidgetUtil.getDpAsPerResolutionX(370));
				// The formula box fades from 2000 ms to 2500 ms. Passing 1 makes its end callback
				// re-attach every tab but NaCl, so no tab responds for the first 2.5 seconds after
				// the click.
				runAnimationFadeObject(ChemicalformulanaclTxtREL, 0, 1, 500, 2000, 1, 1);
				// The palette sodium and chloride fade 1 to 0 between 1000 ms and 1500 ms. Their
				// visibility is left as it is, so only alpha hides them.
				runAnimationFadeObject(NaBotREl, 1, 0, 500, 1000, 0, 0);
				runAnimationFadeObject(ClBotREl, 1, 0, 500, 1000, 0, 0);
			}
			// The usingRel prompt fades out only once. firstClickBool is never cleared, so later
			// clicks leave the prompt alone.
			if(firstClickBool == false){
				runAnimationFadeObject(usingRel, 1, 0, 500, 1000, 0, 0);
				firstClickBool = true;
			}
			// The opened tab is drawn in #9f9d26 and the others in #015a60. The drawables are
			// rebuilt on every click.
			sodiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9f9d26","#9f9d26",0f));
			AluminiumfluorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumsulphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			SodiumcarbonateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			// Detaches every tab listener, including this one. The formula fade's end callback
			// restores all tabs except NaCl, which is what keeps an open tab from being clicked
			// again.
			setAlltabsInActive();
			CalciumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			// Set after the reset check, so the next click on any tab fades this compound out
			// first.
			clickedbeforeBool = true;
			
		}
	};	
	
	/**
	 * Handler for the aluminium fluoride tab. Unlike NaCl, it fades the prompt before checking its
	 * own flag, but the animation timings are the same.
	 */
	public OnClickListener AluminiumfluorideTabTxtVwClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(clickedbeforeBool == true){
				ResetAllChemicalIons();
			}
			if(firstClickBool == false){
				runAnimationFadeObject(usingRel, 1, 0, 500, 1000, 0, 0);
				firstClickBool = true;
			}
			if(alfBooldone == false){
				alfBooldone = true;
				runAnimationFadeObject(AlalfRel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(F1alfRel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(F2alfRel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(F3alfRel, 0, 1, 500, 1500, 1, 0);
				// Aluminium moves from 285 to 295 and all three fluorides from 370 to 360. They
				// start and end at the same x, so the three fluoride tiles overlap horizontally
				// unless the layout separates them on y.
				runAnimationTransObject(AlalfRel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(285), MkWidgetUtil.getDpAsPerResolutionX(295));
				runAnimationTransObject(F1alfRel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(360));
				runAnimationTransObject(F2alfRel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(360));
				runAnimationTransObject(F3alfRel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(360));
				// ButtonActive 2 re-attaches every tab except aluminium fluoride once this
				// 2000–2500 ms fade ends.
				runAnimationFadeObject(ChemicalformulaAlFTxtREL, 0, 1, 500, 2000, 1, 2);
				// The palette aluminium and fluoride fade out. Aluminium is also used by the AlPO4
				// handler, so the reset restores it whichever of the two compounds was shown.
				runAnimationFadeObject(AlBotRel, 1, 0, 500, 1000, 0, 0);
				runAnimationFadeObject(FBotREl, 1, 0, 500, 1000, 0, 0);
			}
			clickedbeforeBool = true;
			setAlltabsInActive();
			CalciumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumfluorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9f9d26","#9f9d26",0f));
			sodiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumsulphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			SodiumcarbonateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
		}
		
	};	
	
	/**
	 * Handler for the magnesium sulphate tab. It has the same structure as the aluminium fluoride
	 * handler, with a two-tile group.
	 */
	public OnClickListener MagnesiumsulphateTabTxtVwClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(clickedbeforeBool == true){
				ResetAllChemicalIons();
			}
			if(firstClickBool == false){
				runAnimationFadeObject(usingRel, 1, 0, 500, 1000, 0, 0);
				firstClickBool = true;
			}
			if(mgso4Booldone == false){
				mgso4Booldone = true;
				runAnimationFadeObject(Mgmgso4Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(SO4mgso4Rel, 0, 1, 500, 1500, 1, 0);
				// Magnesium moves from 290 to 300 and sulphate from 370 to 360, closing the gap by
				// 20 dp.
				runAnimationTransObject(Mgmgso4Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(290), MkWidgetUtil.getDpAsPerResolutionX(300));
				runAnimationTransObject(SO4mgso4Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(360));
				// ButtonActive 3 leaves the magnesium sulphate tab detached and re-attaches the
				// other six.
				runAnimationFadeObject(ChemicalformulaMgSo4TxtREL, 0, 1, 500, 2000, 1, 3);
				runAnimationFadeObject(MgBotREl, 1, 0, 500, 1000, 0, 0);
				runAnimationFadeObject(So4BotREl, 1, 0, 500, 1000, 0, 0);
			}
			clickedbeforeBool = true;
			setAlltabsInActive();
			CalciumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumsulphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9f9d26","#9f9d26",0f));
			sodiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumfluorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			SodiumcarbonateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
		}
		
	};	
	
	/**
	 * Handler for the sodium carbonate tab. It fades in three tiles, with both sodium tiles on one
	 * path.
	 */
	public OnClickListener SodiumcarbonateTabTxtVwClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(clickedbeforeBool == true){
				ResetAllChemicalIons();
			}
			if(firstClickBool == false){
				runAnimationFadeObject(usingRel, 1, 0, 500, 1000, 0, 0);
				firstClickBool = true;
			}
			if(na2co3Booldone == false){
				na2co3Booldone = true;
				runAnimationFadeObject(Nana2co3Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Na2na2co3Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Co3na2co3Rel, 0, 1, 500, 1500, 1, 0);
				// Both sodium tiles move from 300 to 310 and carbonate from 375 to 365. The two
				// sodium tiles end at the same x.
				runAnimationTransObject(Nana2co3Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(310));
				runAnimationTransObject(Na2na2co3Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(310));
				runAnimationTransObject(Co3na2co3Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(375), MkWidgetUtil.getDpAsPerResolutionX(365));
				// ButtonActive 4 re-attaches every tab except sodium carbonate when the formula
				// fade ends.
				runAnimationFadeObject(ChemicalformulaNa2Co3TxtREL, 0, 1, 500, 2000, 1, 4);
				// The palette sodium is shared with NaCl. Whichever of the two was shown last, the
				// reset fades it back in before this fade-out starts at 1000 ms.
				runAnimationFadeObject(NaBotREl, 1, 0, 500, 1000, 0, 0);
				runAnimationFadeObject(CoBotRel, 1, 0, 500, 1000, 0, 0);
			}
			clickedbeforeBool = true;
			setAlltabsInActive();
			CalciumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			SodiumcarbonateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9f9d26","#9f9d26",0f));
			MagnesiumsulphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			sodiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumfluorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
		}
		
	};	
	
	/**
	 * Handler for the magnesium chloride tab, with one magnesium tile and two chloride tiles.
	 */
	public OnClickListener MagnesiumchlorideTabTxtVwClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(clickedbeforeBool == true){
				ResetAllChemicalIons();
			}
			if(firstClickBool == false){
				runAnimationFadeObject(usingRel, 1, 0, 500, 1000, 0, 0);
				firstClickBool = true;
			}
			if(mgcl2Booldone == false){
				mgcl2Booldone = true;
				runAnimationFadeObject(Mgmgcl2Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Clmgcl2Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Cl2mgcl2Rel, 0, 1, 500, 1500, 1, 0);
				// Magnesium moves from 290 to 300, and both chloride tiles from 370 to 360.
				runAnimationTransObject(Mgmgcl2Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(290), MkWidgetUtil.getDpAsPerResolutionX(300));
				runAnimationTransObject(Clmgcl2Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(360));
				runAnimationTransObject(Cl2mgcl2Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(370), MkWidgetUtil.getDpAsPerResolutionX(360));
				// ButtonActive 5 leaves the magnesium chloride tab detached after the fade.
				runAnimationFadeObject(ChemicalformulaMgCl2TxtREL, 0, 1, 500, 2000, 1, 5);
				runAnimationFadeObject(MgBotREl, 1, 0, 500, 1000, 0, 0);
				// The palette chloride is shared with NaCl, and the palette magnesium with MgSO4.
				runAnimationFadeObject(ClBotREl, 1, 0, 500, 1000, 0, 0);
			}
			clickedbeforeBool = true;
			setAlltabsInActive();
			CalciumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9f9d26","#9f9d26",0f));
			SodiumcarbonateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumsulphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			sodiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumfluorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
		}
		
	};	
	
	/**
	 * Handler for the aluminium phosphate tab, with a two-tile group animated like NaCl.
	 */
	public OnClickListener AluminiumphosphateTabTxtVwClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(clickedbeforeBool == true){
				ResetAllChemicalIons();
			}
			if(firstClickBool == false){
				runAnimationFadeObject(usingRel, 1, 0, 500, 1000, 0, 0);
				firstClickBool = true;
			}
			if(alpo4Booldone == false){
				alpo4Booldone = true;
				runAnimationFadeObject(Alalpo4Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Po4alpo4Rel, 0, 1, 500, 1500, 1, 0);
				// Aluminium moves from 300 to 310 and phosphate from 380 to 370, the same offsets
				// as NaCl.
				runAnimationTransObject(Alalpo4Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(300), MkWidgetUtil.getDpAsPerResolutionX(310));
				runAnimationTransObject(Po4alpo4Rel, "x", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(380), MkWidgetUtil.getDpAsPerResolutionX(370));
				// ButtonActive 6 re-attaches every tab except aluminium phosphate.
				runAnimationFadeObject(ChemicalformulaAlPo4TxtREL, 0, 1, 500, 2000, 1, 6);
				runAnimationFadeObject(AlBotRel, 1, 0, 500, 1000, 0, 0);
				// The palette phosphate is also faded by the calcium phosphate handler, and both
				// reset branches fade it back in.
				runAnimationFadeObject(Po4BotRel, 1, 0, 500, 1000, 0, 0);
			}
			clickedbeforeBool = true;
			setAlltabsInActive();
			CalciumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9f9d26","#9f9d26",0f));
			MagnesiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			SodiumcarbonateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumsulphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			sodiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumfluorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
		}
		
	};	
	
	/**
	 * Handler for the calcium phosphate tab. It is the only handler that animates on the y axis.
	 */
	public OnClickListener CalciumphosphateTabTxtVwClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(clickedbeforeBool == true){
				ResetAllChemicalIons();
			}
			if(firstClickBool == false){
				runAnimationFadeObject(usingRel, 1, 0, 500, 1000, 0, 0);
				firstClickBool = true;
			}
			if(capo4Booldone == false){
				capo4Booldone = true;
				
				// All five tiles fade in, but only the three calcium tiles are moved below. The
				// two phosphate tiles stay where the layout puts them.
				runAnimationFadeObject(Ca1caPo4Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Ca2caPo4Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Ca3caPo4Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Po4caPo4Rel, 0, 1, 500, 1500, 1, 0);
				runAnimationFadeObject(Po4twocaPo4Rel, 0, 1, 500, 1500, 1, 0);
				
				// The calcium tiles move on "y" from 95 to 105, using the X-resolution scaling
				// helper for a vertical offset. Each drops by 10 scaled dp.
				runAnimationTransObject(Ca1caPo4Rel, "y", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(95), MkWidgetUtil.getDpAsPerResolutionX(105));
				runAnimationTransObject(Ca2caPo4Rel, "y", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(95), MkWidgetUtil.getDpAsPerResolutionX(105));
				runAnimationTransObject(Ca3caPo4Rel, "y", 500, 1500, MkWidgetUtil.getDpAsPerResolutionX(95), MkWidgetUtil.getDpAsPerResolutionX(105));
				// ButtonActive 7 re-attaches every tab except calcium phosphate.
				runAnimationFadeObject(ChemicalformulaCaPo3TxtREL, 0, 1, 500, 2000, 1, 7);
				runAnimationFadeObject(CaBotRel, 1, 0, 500, 1000, 0, 0);
				runAnimationFadeObject(Po4BotRel, 1, 0, 500, 1000, 0, 0);
			}
			clickedbeforeBool = true;
			setAlltabsInActive();
			CalciumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#9f9d26","#9f9d26",0f));
			AluminiumphosphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			SodiumcarbonateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			MagnesiumsulphateTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			sodiumchlorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
			AluminiumfluorideTabTxtVw.setBackground(MediaHelper.createColoredRoundButtonDrawable("#015a60","#015a60",0f));
		}
		
	};	
	
	/**
	 * Removes the click listener from all seven tabs. Until a fade with a nonzero ButtonActive
	 * ends, tapping any tab does nothing.
	 */
	private void setAlltabsInActive(){
		sodiumchlorideTabTxtVw.setOnClickListener(null);
		AluminiumfluorideTabTxtVw.setOnClickListener(null);
		MagnesiumsulphateTabTxtVw.setOnClickListener(null);
		SodiumcarbonateTabTxtVw.setOnClickListener(null);
		MagnesiumchlorideTabTxtVw.setOnClickListener(null);
		AluminiumphosphateTabTxtVw.setOnClickListener(null);
		CalciumphosphateTabTxtVw.setOnClickListener(null);
	}

	
	/**
	 * Fades out each compound whose flag is true, fades its palette ions back in, and clears the
	 * flag. Every fade here runs from 500 ms to 700 ms with ButtonActive 0, so none of them
	 * re-attaches tabs. If no flag is set, it does nothing.
	 */
	public void ResetAllChemicalIons(){
		
		// Palette ions fade 0 to 1. This also restores an ion that another compound's handler will
		// fade out again from 1000 ms, as sodium is when switching from NaCl to Na2CO3.
		if(naclBooldone == true){
			runAnimationFadeObject(NaBotREl, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(ClBotREl, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(NanaclREl, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(ClnaclRel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(ChemicalformulanaclTxtREL, 1, 0, 200, 500, 0, 0);
			naclBooldone = false;
		}
		if(alfBooldone == true){
			runAnimationFadeObject(AlBotRel, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(FBotREl, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(AlalfRel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(F1alfRel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(F2alfRel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(F3alfRel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(ChemicalformulaAlFTxtREL, 1, 0, 200, 500, 0, 0);
			alfBooldone = false;
		}
		if(mgso4Booldone == true){
			runAnimationFadeObject(MgBotREl, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(So4BotREl, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(Mgmgso4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(SO4mgso4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(ChemicalformulaMgSo4TxtREL, 1, 0, 200, 500, 0, 0);
			mgso4Booldone = false;
		}
		// NaBotREl is also restored by the NaCl branch. If both flags were set, the palette sodium
		// would get two overlapping fade-ins.
		if(na2co3Booldone == true){
			runAnimationFadeObject(NaBotREl, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(CoBotRel, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(Na2na2co3Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Nana2co3Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Co3na2co3Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(ChemicalformulaNa2Co3TxtREL, 1, 0, 200, 500, 0, 0);
			na2co3Booldone = false;
		}
		if(mgcl2Booldone == true){
			runAnimationFadeObject(MgBotREl, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(ClBotREl, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(Mgmgcl2Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Clmgcl2Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Cl2mgcl2Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(ChemicalformulaMgCl2TxtREL, 1, 0, 200, 500, 0, 0);
			mgcl2Booldone = false;
		}
		if(alpo4Booldone == true){
			runAnimationFadeObject(AlBotRel, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(Po4BotRel, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(Alalpo4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Po4alpo4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(ChemicalformulaAlPo4TxtREL, 1, 0, 200, 500, 0, 0);
			alpo4Booldone = false;
		}
		// The phosphate palette ion is restored here and in the AlPO4 branch, matching the two
		// handlers that fade it out.
		if(capo4Booldone == true){
			runAnimationFadeObject(CaBotRel, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(Po4BotRel, 0, 1, 200, 500, 0, 0);
			runAnimationFadeObject(Ca1caPo4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Ca2caPo4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Ca3caPo4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Po4caPo4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(Po4twocaPo4Rel, 1, 0, 200, 500, 0, 0);
			runAnimationFadeObject(ChemicalformulaCaPo3TxtREL, 1, 0, 200, 500, 0, 0);
			capo4Booldone = false;
		}
	}
	
	
	// ButtonActive 1..7 names the tab that was opened; when the fade ends, every other tab becomes clickable again
	public void runAnimationFadeObject(View viewObject, float initialval, float finalval, int duration, int startdelay, int showInitial, final int ButtonActive) {

		// With showInitial 1, the view is made visible at alpha 0 right away, before the start
		// delay. This keeps a hidden view from flashing at full opacity before its fade-in begins.
		// With any other value, visibility is untouched.
		if (showInitial == 1) {
			viewObject.setVisibility(View.VISIBLE);
			viewObject.setAlpha(0.0f);
		}

		Animator mFadeIn = null;
		AnimatorSet mFadeInAnimatorSet;

		// A new AnimatorSet is built on every call, and nothing keeps a reference to it.
		// Overlapping calls on the same view run independently, and whichever updates alpha last
		// wins.
		mFadeInAnimatorSet = new AnimatorSet();
		// Animates the view's alpha property from initialval to finalval. For example, 0 to 1 is a
		// fade-in and 1 to 0 is a fade-out.
		mFadeIn = ObjectAnimator.ofFloat(viewObject, "alpha", new float[] { initialval, finalval });
		mFadeInAnimatorSet.play(mFadeIn);
		mFadeInAnimatorSet.setDuration(duration);
		// The delay counts from this call, so the delays in a handler schedule its steps on one
		// timeline from the click.
		mFadeInAnimatorSet.setStartDelay(startdelay);
		mFadeInAnimatorSet.start();
		// The listener is added just after start(). It still receives the end event, which only
		// arrives after the delay plus the duration.
		mFadeInAnimatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Each branch re-attaches the six tabs other than the one it names. ButtonActive
				// 0, used by every fade except the formula boxes, matches no branch and
				// re-attaches nothing.
				if (ButtonActive == 1) {
					CalciumphosphateTabTxtVw.setOnClickListener(CalciumphosphateTabTxtVwClick);
					AluminiumphosphateTabTxtVw.setOnClickListener(AluminiumphosphateTabTxtVwClick);
					MagnesiumsulphateTabTxtVw.setOnClickListener(MagnesiumsulphateTabTxtVwClick);
					AluminiumfluorideTabTxtVw.setOnClickListener(AluminiumfluorideTabTxtVwClick);
					SodiumcarbonateTabTxtVw.setOnClickListener(SodiumcarbonateTabTxtVwClick);
					MagnesiumchlorideTabTxtVw.setOnClickListener(MagnesiumchlorideTabTxtVwClick);
				}
				if (ButtonActive == 2) {
					sodiumchlorideTabTxtVw.setOnClickListener(sodiumchlorideTabTxtVwClick);
					MagnesiumsulphateTabTxtVw.setOnClickListener(MagnesiumsulphateTabTxtVwClick);
					SodiumcarbonateTabTxtVw.setOnClickListener(SodiumcarbonateTabTxtVwClick);
					MagnesiumchlorideTabTxtVw.setOnClickListener(MagnesiumchlorideTabTxtVwClick);
					AluminiumphosphateTabTxtVw.setOnClickListener(AluminiumphosphateTabTxtVwClick);
					CalciumphosphateTabTxtVw.setOnClickListener(CalciumphosphateTabTxtVwClick);
				}
				if (ButtonActive == 3) {
					sodiumchlorideTabTxtVw.setOnClickListener(sodiumchlorideTabTxtVwClick);
					AluminiumfluorideTabTxtVw.setOnClickListener(AluminiumfluorideTabTxtVwClick);
					SodiumcarbonateTabTxtVw.setOnClickListener(SodiumcarbonateTabTxtVwClick);
					MagnesiumchlorideTabTxtVw.setOnClickListener(MagnesiumchlorideTabTxtVwClick);
					AluminiumphosphateTabTxtVw.setOnClickListener(AluminiumphosphateTabTxtVwClick);
					CalciumphosphateTabTxtVw.setOnClickListener(CalciumphosphateTabTxtVwClick);
				}
				if (ButtonActive == 4) {
					sodiumchlorideTabTxtVw.setOnClickListener(sodiumchlorideTabTxtVwClick);
					AluminiumfluorideTabTxtVw.setOnClickListener(AluminiumfluorideTabTxtVwClick);
					MagnesiumsulphateTabTxtVw.setOnClickListener(MagnesiumsulphateTabTxtVwClick);
					MagnesiumchlorideTabTxtVw.setOnClickListener(MagnesiumchlorideTabTxtVwClick);
					AluminiumphosphateTabTxtVw.setOnClickListener(AluminiumphosphateTabTxtVwClick);
					CalciumphosphateTabTxtVw.setOnClickListener(CalciumphosphateTabTxtVwClick);
				}
				if (ButtonActive == 5) {
					sodiumchlorideTabTxtVw.setOnClickListener(sodiumchlorideTabTxtVwClick);
					AluminiumfluorideTabTxtVw.setOnClickListener(AluminiumfluorideTabTxtVwClick);
					MagnesiumsulphateTabTxtVw.setOnClickListener(MagnesiumsulphateTabTxtVwClick);
					SodiumcarbonateTabTxtVw.setOnClickListener(SodiumcarbonateTabTxtVwClick);
					AluminiumphosphateTabTxtVw.setOnClickListener(AluminiumphosphateTabTxtVwClick);
					CalciumphosphateTabTxtVw.setOnClickListener(CalciumphosphateTabTxtVwClick);
				}				
				if (ButtonActive == 6) {
					sodiumchlorideTabTxtVw.setOnClickListener(sodiumchlorideTabTxtVwClick);
					AluminiumfluorideTabTxtVw.setOnClickListener(AluminiumfluorideTabTxtVwClick);
					MagnesiumsulphateTabTxtVw.setOnClickListener(MagnesiumsulphateTabTxtVwClick);
					SodiumcarbonateTabTxtVw.setOnClickListener(SodiumcarbonateTabTxtVwClick);
					MagnesiumchlorideTabTxtVw.setOnClickListener(MagnesiumchlorideTabTxtVwClick);
					CalciumphosphateTabTxtVw.setOnClickListener(CalciumphosphateTabTxtVwClick);
				}
				if (ButtonActive == 7) {
					sodiumchlorideTabTxtVw.setOnClickListener(sodiumchlorideTabTxtVwClick);
					AluminiumfluorideTabTxtVw.setOnClickListener(AluminiumfluorideTabTxtVwClick);
					MagnesiumsulphateTabTxtVw.setOnClickListener(MagnesiumsulphateTabTxtVwClick);
					SodiumcarbonateTabTxtVw.setOnClickListener(SodiumcarbonateTabTxtVwClick);
					MagnesiumchlorideTabTxtVw.setOnClickListener(MagnesiumchlorideTabTxtVwClick);
					AluminiumphosphateTabTxtVw.setOnClickListener(AluminiumphosphateTabTxtVwClick);
				}
				
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
	}

	
	/**
	 * Moves the view along prop, which is "x" or "y" as used here. The value passed as finalval is
	 * where the motion starts and the one passed as initialval is where it ends.
	 */
	public void runAnimationTransObject(View viewObject, String prop, int duration, int startdelay, float finalval, float initialval) {
		AnimatorSet mTransAnimatorSet = new AnimatorSet();
		Animator mTranslateX = null;
		
		// The move runs from the fourth argument to the fifth. With the NaCl values, the sodium
		// tile goes from 300 to 310 scaled dp between 1500 ms and 2000 ms.
		mTranslateX = ObjectAnimator.ofFloat(viewObject, prop, new float[] { finalval, initialval });
		mTransAnimatorSet.play(mTranslateX);
		mTransAnimatorSet.setDuration(duration);
		mTransAnimatorSet.setStartDelay(startdelay);
		mTransAnimatorSet.start();
	}
}
