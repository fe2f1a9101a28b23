/*
 * Builds an interactive respiratory-system screen: nine organ buttons fade in beside a figure, two
 * narration clips play one after the other, and when the second clip finishes every button becomes
 * tappable. A tap goes to onClick, which resets the screen (defaultStr on the very first tap,
 * afterTap on later ones), highlights and slides the chosen button, and fades in that organ's
 * panel and explanation through animSet. animSet animates alpha, translation and scale together,
 * and its end callback reads a numeric code to re-enable the other buttons and store the chosen
 * one in Click. The notclick flag and the Click field carry state from one tap to the next, so the
 * first tap and later taps lay the screen out differently.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t02.sc14;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Acts as the single click listener for all nine organ buttons; onClick tells them apart by view
 * id, and the animation end callbacks inside animSet mutate the same fields that onClick and
 * afterTap read.
 */
public class CustomView extends MSView implements View.OnClickListener {

	/**
	 * The nine organ buttons. Each starts disabled and fully transparent, is enabled only after
	 * narration ends or after an explanation animation ends, and is toggled between the grey
	 * default drawable and the pink highlighted drawable.
	 */
	public RelativeLayout relativeLayoutNose, relativeLayoutMouthCav, relativeLayoutPharynx, relativeLayoutLarynx,
			relativeLayoutTrachea, relativeLayoutBronchi, relativeLayoutBronchioles, relativeLayoutAlveoli,
			relativeLayoutDiaphragm;
	/**
	 * The figure and its line fade in at start and slide left together on the first tap; the three
	 * arrows are animated only in the alveoli sequence.
	 */
	public ImageView imageViewMan, imageViewLine, imageViewArrow1, imageViewArrow2, imageViewArrow3;

	/**
	 * textView1..3 and textView12..32 appear only in the alveoli sequence; the Tap*Explanation
	 * views each hold one organ's text and are faded in below their panel.
	 */
	public TextView textView1, textView2, textView3, textView12, textView22, textView32, textViewTapNoseExplanation,
			textViewTapMouthExplanation, textViewTapPharynxExplanation, textViewTapLarynxExplanation,
			textViewTapTracheaExplanation, textViewTapBronchiExplanation, textViewTapBronchiolesExplanation,
			textViewTapAlveoliExplanation, textViewTapDiaphragmExplanation;
	/**
	 * Panels shown next to the chosen organ; defaultStr and afterTap set all nine back to alpha 0
	 * before a new one is animated in.
	 */
	public RelativeLayout relTapAlveoli, relTapNose, relTapPharynx, relTapMouth, relTapLarynx, relTapTrachea,
			relTapBronchioles, relTapBronchi, relTapDiaphragm;
	/**
	 * Inflated layout root; every findViewById in loadContainer resolves against it once it has
	 * been added to this view.
	 */
	public RelativeLayout rootContainer;
	/**
	 * 0 until the first organ tap, then set to 1 and never reset, so only the first tap runs
	 * defaultStr and slides the figure; every later tap takes the afterTap path.
	 */
	public int notclick = 0;
	public RelativeLayout PreClick;
	/**
	 * The organ button currently pushed out of the column. It stays null until the first
	 * explanation animation ends, because only onAnimationEnd in animSet assigns it; afterTap
	 * reads it to slide the previous choice back.
	 */
	public RelativeLayout Click = null;

	/* ----------------------------------------Strings to display------------------------------------------ */

	public String nose, mouthcav, pharynx, larynx, trachea, bronchi, bronchioles, alveoli, diaphragm;
	/**
	 * HTML snippets for the alveoli labels; the font colour, br and small tags are turned into
	 * styled text by Html.fromHtml in loadContainer.
	 */
	public String txt12, txt22, txt32;

	/**
	 * Builds the screen in a fixed order: inflate, attach, look up and configure children, request
	 * a redraw, then register cleanup for when the screen is destroyed.
	 */
	public CustomView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, then attached by addView; loadContainer must run after this
		// attach or its findViewById lookups would not see the layout's children.
		rootContainer = (RelativeLayout) inflater.inflate(R.layout.activity_cbse_g10_s02_l06_t2_2, null);
		this.addView(rootContainer);
		loadContainer();
		MediaHelper.triggerRedraw();
		// When the host screen is destroyed, this view's resources are disposed and the shared
		// main media player is released, which stops narration started by playAudio.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

	}

	/**
	 * Resolves every child view, fills in the explanation texts, wires and disables the organ
	 * buttons, starts their fade-in, and starts the first narration clip.
	 */
	private void loadContainer() {
		// If any of these ids is missing from the inflated layout, findViewById returns null and
		// the later setText, setOnClickListener or setAlpha call on that field throws.
		imageViewMan = (ImageView) findViewById(R.id.imageViewMan1);
		imageViewLine = (ImageView) findViewById(R.id.imageViewLine1);
		relativeLayoutNose = (RelativeLayout) findViewById(R.id.relativeLayoutNose);
		relativeLayoutMouthCav = (RelativeLayout) findViewById(R.id.relativeLayoutMouthCav);
		relativeLayoutPharynx = (RelativeLayout) findViewById(R.id.relativeLayoutPharynx);
		relativeLayoutLarynx = (RelativeLayout) findViewById(R.id.relativeLayoutLarynx);
		relativeLayoutTrachea = (RelativeLayout) findViewById(R.id.relativeLayoutTrachea);
		relativeLayoutBronchi = (RelativeLayout) findViewById(R.id.relativeLayoutBronchi);
		relativeLayoutBronchioles = (RelativeLayout) findViewById(R.id.relativeLayoutBronchioles);
		relativeLayoutAlveoli = (RelativeLayout) findViewById(R.id.relativeLayoutAlveoli);
		relativeLayoutDiaphragm = (RelativeLayout) findViewById(R.id.relativeLayoutDiaphragm);
		textView22 = (TextView) findViewById(R.id.textView22);
		textView12 = (TextView) findViewById(R.id.textView12);
		textView32 = (TextView) findViewById(R.id.textView32);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView1 = (TextView) findViewById(R.id.textView1);
		imageViewArrow1 = (ImageView) findViewById(R.id.imageViewArrow1);
		imageViewArrow2 = (ImageView) findViewById(R.id.imageViewArrow2);
		imageViewArrow3 = (ImageView) findViewById(R.id.imageViewArrow3);
		relTapAlveoli = (RelativeLayout) findViewById(R.id.relTapAlveoli);
		textViewTapAlveoliExplanation = (TextView) findViewById(R.id.textViewTapAlveoliExplanation);
		relTapNose = (RelativeLayout) findViewById(R.id.relTapNose);
		textViewTapNoseExplanation = (TextView) findViewById(R.id.textViewTapNoseExplanation);
		relTapDiaphragm = (RelativeLayout) findViewById(R.id.relTapDiaphragm);
		textViewTapDiaphragmExplanation = (TextView) findViewById(R.id.textViewTapDiaphragmExplanation);
		relTapMouth = (RelativeLayout) findViewById(R.id.relTapMouth);
		textViewTapMouthExplanation = (TextView) findViewById(R.id.textViewTapMouthExplanation);
		relTapPharynx = (RelativeLayout) findViewById(R.id.relTapPharynx);
		textViewTapPharynxExplanation = (TextView) findViewById(R.id.textViewTapPharynxExplanation);
		relTapLarynx = (RelativeLayout) findViewById(R.id.relTapLarynx);
		textViewTapLarynxExplanation = (TextView) findViewById(R.id.textViewTapLarynxExplanation);
		relTapTrachea = (RelativeLayout) findViewById(R.id.relTapTrachea);
		textViewTapTracheaExplanation = (TextView) findViewById(R.id.textViewTapTracheaExplanation);
		relTapBronchi = (RelativeLayout) findViewById(R.id.relTapBronchi);
		textViewTapBronchiExplanation = (TextView) findViewById(R.id.textViewTapBronchiExplanation);
		relTapBronchioles = (RelativeLayout) findViewById(R.id.relTapBronchioles);
		textViewTapBronchiolesExplanation = (TextView) findViewById(R.id.textViewTapBronchiolesExplanation);

		/* --------------------Text Initialization ------------------------------------------------------ */

		nose = "The nose filters air entering the body and warms it up to an appropriate temperature.";
		mouthcav = "Air enters the body from the mouth cavity. ";
		pharynx = " Pharynx is the muscular tube that carries the air down into the windpipe and food to the stomach.";
		larynx = "The larynx is the voice box which produces sound.";
		trachea = "Trachea is the windpipe that takes air from the vocal cords to the lungs.";
		bronchi = " Bronchi are two muscular tubes that carry air to the two lungs. They consist of tiny hair cells called cilia which carry mucus, a thick sticky fluid, and move back and forth to collect dust particles and germs from the air.";
		bronchioles = "Bronchioles are tiny air passages or tubes that are branched from the bronchi.";

		alveoli = "Alveoli are small spongy sacs which consist of small capillaries. They allow the oxygen from the inhaled air passes through the walls of the alveoli, where it is picked up by the blood and taken to the heart. The Deoxygenated blood returns to the lungs, and the carbon dioxide from the blood passes through the alveoli wall to be exhaled.";
		diaphragm = "The diaphragm controls breathing by contracting and relaxing. When the diaphragm contracts, oxygen is pulled into the lungs. When the diaphragm relaxes,  carbon dioxide is pumped out of the lungs. It separates the chest cavity from the abdominal cavity.";
		// Markup strings: the title is coloured, br splits lines and small shrinks the caption;
		// the plain organ strings carry no tags.
		txt22 = "<font color='#ff4081'>Pulmonary<br />venule</font><br /><small>Carries oxygeneted<br />blood to the heart</small>";
		txt12 = "<font color='#ff4081'>Bronchi</font><br /><small>Air containing oxygen<br />enters the body</small>";
		txt32 = "<font color='#ff4081'>Pulmonary<br />arteriole</font><br /><small>Carries deoxygeneted<br />blood from the heart</small>";

		// Html.fromHtml converts each string into styled text; the plain explanation strings pass
		// through it as well and come out as ordinary text.
		textView22.setText(Html.fromHtml(txt22));
		textView12.setText(Html.fromHtml(txt12));
		textView32.setText(Html.fromHtml(txt32));
		textViewTapAlveoliExplanation.setText(Html.fromHtml(alveoli));
		textViewTapNoseExplanation.setText(Html.fromHtml(nose));
		textViewTapMouthExplanation.setText(Html.fromHtml(mouthcav));
		textViewTapPharynxExplanation.setText(Html.fromHtml(pharynx));
		textViewTapLarynxExplanation.setText(Html.fromHtml(larynx));
		textViewTapTracheaExplanation.setText(Html.fromHtml(trachea));
		textViewTapBronchiExplanation.setText(Html.fromHtml(bronchi));
		textViewTapBronchiolesExplanation.setText(Html.fromHtml(bronchioles));
		textViewTapDiaphragmExplanation.setText(Html.fromHtml(diaphragm));

		// All nine buttons share this view as listener, so adding an organ needs both a listener
		// here and a new case in onClick.
		relativeLayoutNose.setOnClickListener(this);
		relativeLayoutMouthCav.setOnClickListener(this);
		relativeLayoutPharynx.setOnClickListener(this);
		relativeLayoutLarynx.setOnClickListener(this);
		relativeLayoutTrachea.setOnClickListener(this);
		relativeLayoutBronchi.setOnClickListener(this);
		relativeLayoutBronchioles.setOnClickListener(this);
		relativeLayoutAlveoli.setOnClickListener(this);
		relativeLayoutDiaphragm.setOnClickListener(this);

		// Buttons stay disabled while narration plays; only step 2's completion in playAudio
		// enables them, so taps during narration reach no listener.
		relativeLayoutNose.setEnabled(false);
		relativeLayoutMouthCav.setEnabled(false);
		relativeLayoutPharynx.setEnabled(false);
		relativeLayoutLarynx.setEnabled(false);
		relativeLayoutTrachea.setEnabled(false);
		relativeLayoutBronchi.setEnabled(false);
		relativeLayoutBronchioles.setEnabled(false);
		relativeLayoutAlveoli.setEnabled(false);
		relativeLayoutDiaphragm.setEnabled(false);

		// Alpha is forced to 0 first so the animSet calls below fade from invisible rather than
		// jumping.
		imageViewMan.setAlpha(0f);
		imageViewLine.setAlpha(0f);
		relativeLayoutNose.setAlpha(0f);
		relativeLayoutMouthCav.setAlpha(0f);
		relativeLayoutPharynx.setAlpha(0f);
		relativeLayoutLarynx.setAlpha(0f);
		relativeLayoutTrachea.setAlpha(0f);
		relativeLayoutBronchi.setAlpha(0f);
		relativeLayoutBronchioles.setAlpha(0f);
		relativeLayoutAlveoli.setAlpha(0f);
		relativeLayoutDiaphragm.setAlpha(0f);

		// Arguments read as: code 10 (no end action), no X or Y translation, alpha 0 to 1, scale 1
		// to 1, 400 ms long after an 800 ms delay, so each element is fully shown about 1200 ms
		// after construction.
		animSet(imageViewMan, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(imageViewLine, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(relativeLayoutNose, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(relativeLayoutMouthCav, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(relativeLayoutPharynx, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(relativeLayoutLarynx, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(relativeLayoutTrachea, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(relativeLayoutBronchi, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(relativeLayoutBronchioles, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		animSet(relativeLayoutAlveoli, 10, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);
		// Code 12 is excluded explicitly by the end-callback guard and code 10 matches no branch,
		// so both fade-ins finish without changing enabled state or Click.
		animSet(relativeLayoutDiaphragm, 12, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 400, 800);

		/*----------------------------- Play Audio --------------------------------------------------------------------------*/
		playAudio(1, "cbse_g10_s02_l06_t02_2a");

		// Every button gets the same default drawable that afterTap and defaultStr reapply;
		// onClick swaps the second colour for #e91e63 only on the chosen button.
		relativeLayoutNose.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutMouthCav.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutPharynx.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutLarynx.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutTrachea.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutBronchi.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutBronchioles.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutAlveoli.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutDiaphragm.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );

	}

	/**
	 * Resets the screen for every tap after the first: disables and un-highlights all buttons,
	 * hides every panel and explanation, then slides the previously chosen button back into the
	 * column.
	 */
	public void afterTap() {

		// Clears any view animation still attached to the panels and the figure before new
		// animators are started on them.
		relTapNose.clearAnimation();
		relTapDiaphragm.clearAnimation();
		relTapMouth.clearAnimation();
		relTapPharynx.clearAnimation();
		relTapLarynx.clearAnimation();
		relTapTrachea.clearAnimation();
		relTapBronchi.clearAnimation();
		relTapBronchioles.clearAnimation();
		relTapAlveoli.clearAnimation();
		imageViewMan.clearAnimation();
		imageViewLine.clearAnimation();
		// All buttons are disabled here and stay so until the new explanation's animation ends and
		// its code re-enables the others, which blocks overlapping taps during the sequence.
		relativeLayoutNose.setEnabled(false);
		relativeLayoutMouthCav.setEnabled(false);
		relativeLayoutPharynx.setEnabled(false);
		relativeLayoutLarynx.setEnabled(false);
		relativeLayoutTrachea.setEnabled(false);
		relativeLayoutBronchi.setEnabled(false);
		relativeLayoutBronchioles.setEnabled(false);
		relativeLayoutAlveoli.setEnabled(false);
		relativeLayoutDiaphragm.setEnabled(false);


		relativeLayoutNose.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutMouthCav.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutPharynx.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutLarynx.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutTrachea.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutBronchi.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutBronchioles.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutAlveoli.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutDiaphragm.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );



		// All nine panels and explanation texts are hidden so only the newly chosen organ's panel
		// is faded in afterwards.
		relTapAlveoli.setAlpha(0f);
		textViewTapAlveoliExplanation.setAlpha(0f);
		relTapNose.setAlpha(0f);
		textViewTapNoseExplanation.setAlpha(0f);
		relTapDiaphragm.setAlpha(0f);
		textViewTapDiaphragmExplanation.setAlpha(0f);
		relTapMouth.setAlpha(0f);
		textViewTapMouthExplanation.setAlpha(0f);
		relTapPharynx.setAlpha(0f);
		textViewTapPharynxExplanation.setAlpha(0f);
		relTapLarynx.setAlpha(0f);
		textViewTapLarynxExplanation.setAlpha(0f);
		relTapTrachea.setAlpha(0f);
		textViewTapTracheaExplanation.setAlpha(0f);
		relTapBronchi.setAlpha(0f);
		textViewTapBronchiExplanation.setAlpha(0f);
		relTapBronchioles.setAlpha(0f);
		textViewTapBronchiolesExplanation.setAlpha(0f);
		// Click is still null if no explanation has finished animating yet. Otherwise the previous
		// choice slides from the scaled -234 back to the scaled -246 column over 500 ms after 500
		// ms; with raw values that is a 12-unit move left.
		if (Click != null)
			animSet(Click, 20, MkWidgetUtil.getDpAsPerResolutionX(-234), MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

	}

	/**
	 * Animates one view from-to on alpha (af, at), translationX (xfrom, xto), translationY (yfrom,
	 * yto), scaleX (xfrom0, xto1) and scaleY (yfrom1, yto1), all with the same duration and start
	 * delay in ms. The int positions widen to float. code selects what happens at the end; only
	 * pairs 31/32 through 111/112 change state.
	 */
	public void animSet(final View view, final int code, int xfrom, int xto, int yfrom, int yto, float af, float at,
			float xfrom0, float xto1, float yfrom1, float yto1, int durationvalue, int delayvalue) {
		// Alpha animator on the view's alpha property; it also joins the AnimatorSet below
		// together with the four property animators.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{af, at});
		animator.setDuration(durationvalue);
		animator.setStartDelay(delayvalue);
		animator.start();
		ObjectAnimator ytranslatey = null;
		ObjectAnimator xtranslatex = null;
		Animator acheck2 = null;
		// Translation and scale animators come from ViewHelper, which receives the same duration
		// and delay as the alpha animator.
		ytranslatey = ViewHelper.animateFloatProperty(view, "translationY", new float[]{yfrom, yto}, durationvalue, delayvalue);
		xtranslatex = ViewHelper.animateFloatProperty(view, "translationX", new float[]{xfrom, xto}, durationvalue, delayvalue);
		// The end listener hangs on the scaleX animator, so it fires once at delay plus duration,
		// when the view has finished moving and fading.
		acheck2 = ViewHelper.animateFloatProperty(view, "scaleX", new float[]{xfrom0, xto1}, durationvalue, delayvalue);
		acheck2.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}

			// Codes ending in 1 or 2 mark an organ as selected: all other organs become tappable again
			@Override
			public void onAnimationEnd(Animator arg0) {
				// Codes 10, 12, 20 and 201 fall through every branch, so background, figure and
				// panel animations never alter enabled state or Click.
				if (code != 12) {
					if (code == 31 || code == 32) {
						relativeLayoutNose.setEnabled(false);
						relativeLayoutMouthCav.setEnabled(true);
						relativeLayoutPharynx.setEnabled(true);
						relativeLayoutLarynx.setEnabled(true);
						relativeLayoutTrachea.setEnabled(true);
						relativeLayoutBronchi.setEnabled(true);
						relativeLayoutBronchioles.setEnabled(true);
						relativeLayoutAlveoli.setEnabled(true);
						relativeLayoutDiaphragm.setEnabled(true);
						Click = relativeLayoutNose;
					} else if (code == 41 || code == 42) {
						relativeLayoutNose.setEnabled(true);
						relativeLayoutMouthCav.setEnabled(false);
						relativeLayoutPharynx.setEnabled(true);
						relativeLayoutLarynx.setEnabled(true);
						relativeLayoutTrachea.setEnabled(true);
						relativeLayoutBronchi.setEnabled(true);
						relativeLayoutBronchioles.setEnabled(true);
						relativeLayoutAlveoli.setEnabled(true);
						relativeLayoutDiaphragm.setEnabled(true);
						Click = relativeLayoutMouthCav;
					} else if (code == 51 || code == 52) {
						relativeLayoutNose.setEnabled(true);
						relativeLayoutMouthCav.setEnabled(true);
						relativeLayoutPharynx.setEnabled(false);
						relativeLayoutLarynx.setEnabled(true);
						relativeLayoutTrachea.setEnabled(true);
						relativeLayoutBronchi.setEnabled(true);
						relativeLayoutBronchioles.setEnabled(true);
						relativeLayoutAlveoli.setEnabled(true);
						relativeLayoutDiaphragm.setEnabled(true);
						Click = relativeLayoutPharynx;
					} else if (code == 61 || code == 62) {
						relativeLayoutNose.setEnabled(true);
						relativeLayoutMouthCav.setEnabled(true);
						relativeLayoutPharynx.setEnabled(true);
						relativeLayoutLarynx.setEnabled(false);
						relativeLayoutTrachea.setEnabled(true);
						relativeLayoutBronchi.setEnabled(true);
						relativeLayoutBronchioles.setEnabled(true);
						relativeLayoutAlveoli.setEnabled(true);
						relativeLayoutDiaphragm.setEnabled(true);
						Click = relativeLayoutLarynx;
					} else if (code == 71 || code == 72) {
						relativeLayoutNose.setEnabled(true);
						relativeLayoutMouthCav.setEnabled(true);
						relativeLayoutPharynx.setEnabled(true);
						relativeLayoutLarynx.setEnabled(true);
						relativeLayoutTrachea.setEnabled(false);
						relativeLayoutBronchi.setEnabled(true);
						relativeLayoutBronchioles.setEnabled(true);
						relativeLayoutAlveoli.setEnabled(true);
						relativeLayoutDiaphragm.setEnabled(true);
						Click = relativeLayoutTrachea;
					} else if (code == 81 || code == 82) {
						relativeLayoutNose.setEnabled(true);
						relativeLayoutMouthCav.setEnabled(true);
						relativeLayoutPharynx.setEnabled(true);
						relativeLayoutLarynx.setEnabled(true);
						relativeLayoutTrachea.setEnabled(true);
						relativeLayoutBronchi.setEnabled(false);
						relativeLayoutBronchioles.setEnabled(true);
						relativeLayoutAlveoli.setEnabled(true);
						relativeLayoutDiaphragm.setEnabled(true);
						Click = relativeLayoutBronchi;
					} else if (code == 91 || code == 92) {
						relativeLayoutNose.setEnabled(true);
						relativeLayoutMouthCav.setEnabled(true);
						relativeLayoutPharynx.setEnabled(true);
						relativeLayoutLarynx.setEnabled(true);
						relativeLayoutTrachea.setEnabled(true);
						relativeLayoutBronchi.setEnabled(true);
						relativeLayoutBronchioles.setEnabled(false);
						relativeLayoutAlveoli.setEnabled(true);
						relativeLayoutDiaphragm.setEnabled(true);
						Click = relativeLayoutBronchioles;
					} else if (code == 101 || code == 102) {
						relativeLayoutNose.setEnabled(true);
						relativeLayoutMouthCav.setEnabled(true);
						relativeLayoutPharynx.setEnabled(true);
						relativeLayoutLarynx.setEnabled(true);
						relativeLayoutTrachea.setEnabled(true);
						relativeLayoutBronchi.setEnabled(true);
						relativeLayoutBronchioles.setEnabled(true);
						relativeLayoutAlveoli.setEnabled(false);
						relativeLayoutDiaphragm.setEnabled(true);
						Click = relativeLayoutAlveoli;
					} else if (code == 111 || code == 112) {
						relativeLayoutNose.setEnabled(true);
						relativeLayoutMouthCav.setEnabled(true);
						relativeLayoutPharynx.setEnabled(true);
						relativeLayoutLarynx.setEnabled(true);
						relativeLayoutTrachea.setEnabled(true);
						relativeLayoutBronchi.setEnabled(true);
						relativeLayoutBronchioles.setEnabled(true);
						relativeLayoutAlveoli.setEnabled(true);
						relativeLayoutDiaphragm.setEnabled(false);
						Click = relativeLayoutDiaphragm;
					}
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		// Vertical scale uses the same timing; with from 0 to 1 on both scales (as in the alveoli
		// labels) the view grows from a point.
		ObjectAnimator yscale = ViewHelper.animateFloatProperty(view, "scaleY", new float[]{yfrom1, yto1}, durationvalue, delayvalue);

		// All five animators run together, so the view fades, moves and scales over the same
		// interval.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animator, ytranslatey, xtranslatex, acheck2, yscale);
		animatorSet.start();
		// Visibility is set at once, before the delay runs out; what the user sees during the
		// delay depends on the starting alpha.
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Prepares the first tap: disables all buttons, slides the whole column left and resets every
	 * highlight and panel. onClick then overrides the chosen button's drawable and position.
	 */
	public void defaultStr() {
		relativeLayoutNose.setEnabled(false);
		relativeLayoutMouthCav.setEnabled(false);
		relativeLayoutPharynx.setEnabled(false);
		relativeLayoutLarynx.setEnabled(false);
		relativeLayoutTrachea.setEnabled(false);
		relativeLayoutBronchi.setEnabled(false);
		relativeLayoutBronchioles.setEnabled(false);
		relativeLayoutAlveoli.setEnabled(false);
		relativeLayoutDiaphragm.setEnabled(false);


		// Each button moves from X 0 to the scaled -246 over 500 ms after 500 ms; alpha and scale
		// stay at 1, and code 20 has no end action.
		animSet(relativeLayoutNose, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(relativeLayoutMouthCav, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(relativeLayoutPharynx, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(relativeLayoutLarynx, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(relativeLayoutTrachea, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(relativeLayoutBronchi, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(relativeLayoutBronchioles, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(relativeLayoutAlveoli, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
		animSet(relativeLayoutDiaphragm, 20, 0, MkWidgetUtil.getDpAsPerResolutionX(-246), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

		// Resets every button to the default drawable so any earlier highlight is removed.
		relativeLayoutNose.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutMouthCav.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutPharynx.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutLarynx.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575", 0) );
		relativeLayoutTrachea.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutBronchi.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575", 0) );
		relativeLayoutBronchioles.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0) );
		relativeLayoutAlveoli.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE","#757575", 0) );
		relativeLayoutDiaphragm.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#757575", 0));

		// Hides all nine panels and texts; the chosen organ's pair is hidden again in onClick just
		// before its own fade-in starts.
		relTapAlveoli.setAlpha(0f);
		textViewTapAlveoliExplanation.setAlpha(0f);
		relTapNose.setAlpha(0f);
		textViewTapNoseExplanation.setAlpha(0f);
		relTapDiaphragm.setAlpha(0f);
		textViewTapDiaphragmExplanation.setAlpha(0f);
		relTapMouth.setAlpha(0f);
		textViewTapMouthExplanation.setAlpha(0f);
		relTapPharynx.setAlpha(0f);
		textViewTapPharynxExplanation.setAlpha(0f);
		relTapLarynx.setAlpha(0f);
		textViewTapLarynxExplanation.setAlpha(0f);
		relTapTrachea.setAlpha(0f);
		textViewTapTracheaExplanation.setAlpha(0f);
		relTapBronchi.setAlpha(0f);
		textViewTapBronchiExplanation.setAlpha(0f);
		relTapBronchioles.setAlpha(0f);
		textViewTapBronchiolesExplanation.setAlpha(0f);

	}

	/**
	 * Plays a sound effect for every click, then handles each organ in two modes chosen by
	 * notclick: the first tap (notclick 0) moves the figure and column left via defaultStr, and
	 * later taps reset only via afterTap since the layout is already shifted.
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();
		MediaHelper.playSfx();
		switch (id) {

		// Nose; the other eight cases repeat this sequence with their own views and codes.
		case R.id.relativeLayoutNose:
			if (notclick == 0) {
				defaultStr();
				// The chosen button is highlighted with #e91e63 as second colour in place of the
				// default #757575.
				MediaHelper.applyBackground(relativeLayoutNose, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				// Figure and line slide from 0 to the scaled -220 with the same 500 ms / 500 ms
				// timing as the column move in defaultStr.
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f,  500 , 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f,  500 , 500);
				// The chosen button is sent to the scaled -234, which with raw values lies 12
				// units right of the -246 column, so it stands out from the others.
				animSet(relativeLayoutNose, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapNose.setAlpha(0f);
				textViewTapNoseExplanation.setAlpha(0f);
				// Panel slides in from the scaled +100 to 0 while fading in over 600 ms after a
				// 1000 ms delay.
				animSet(relTapNose, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				// Explanation rises from the scaled 80 to 0 and fades in over 300 ms after 2000
				// ms; code 31 then enables the other eight buttons and stores the nose in Click.
				animSet(textViewTapNoseExplanation, 31, 0, 0,MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
				// From now on this and every other case takes the else branch.
				notclick = 1;
			} else {
				// Later tap: afterTap has already slid the previous choice back to -246, so the
				// chosen button moves from -246 to -234 instead of from 0.
				afterTap();
				MediaHelper.applyBackground(relativeLayoutNose, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutNose, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				relTapNose.setAlpha(0f);
				textViewTapNoseExplanation.setAlpha(0f);
				// The panel only fades in here, with no horizontal slide, since the figure and
				// column are already in place.
				animSet(relTapNose, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				// Code 32 gives the same end action as 31; the last digit only records which
				// branch started the animation.
				animSet(textViewTapNoseExplanation, 32, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
			}

			break;

		// Mouth cavity, with codes 41 on the first tap and 42 afterwards.
		case R.id.relativeLayoutMouthCav:
			if (notclick == 0) {

				defaultStr();

				MediaHelper.applyBackground(relativeLayoutMouthCav, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(relativeLayoutMouthCav, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapMouth.setAlpha(0f);
				textViewTapMouthExplanation.setAlpha(0f);
				animSet(relTapMouth, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapMouthExplanation, 41, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
				notclick = 1;
			} else {
				afterTap();
				MediaHelper.applyBackground(relativeLayoutMouthCav, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutMouthCav, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				relTapMouth.setAlpha(0f);
				textViewTapMouthExplanation.setAlpha(0f);
				animSet(relTapMouth, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapMouthExplanation, 42, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
			}

			break;

		// Pharynx, with codes 51 and 52.
		case R.id.relativeLayoutPharynx:
			if (notclick == 0) {
				defaultStr();

				MediaHelper.applyBackground(relativeLayoutPharynx, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(relativeLayoutPharynx, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapPharynx.setAlpha(0f);
				textViewTapPharynxExplanation.setAlpha(0f);
				animSet(relTapPharynx, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapPharynxExplanation, 51, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
				notclick = 1;

			} else {
				afterTap();
				MediaHelper.applyBackground(relativeLayoutPharynx, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutPharynx, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				relTapPharynx.setAlpha(0f);
				textViewTapPharynxExplanation.setAlpha(0f);
				animSet(relTapPharynx, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapPharynxExplanation, 52, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
			}

			break;

		// Larynx, with codes 61 and 62.
		case R.id.relativeLayoutLarynx:
			if (notclick == 0) {
				defaultStr();
				MediaHelper.applyBackground(relativeLayoutLarynx, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(relativeLayoutLarynx, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapLarynx.setAlpha(0f);
				textViewTapLarynxExplanation.setAlpha(0f);
				animSet(relTapLarynx, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapLarynxExplanation, 61, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
				notclick = 1;

			} else {
				afterTap();
				MediaHelper.applyBackground(relativeLayoutLarynx, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutLarynx, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapLarynx.setAlpha(0f);
				textViewTapLarynxExplanation.setAlpha(0f);
				animSet(relTapLarynx, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapLarynxExplanation, 62, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
			}

			break;

		// Trachea, with codes 71 and 72.
		case R.id.relativeLayoutTrachea:
			if (notclick == 0) {
				defaultStr();

				MediaHelper.applyBackground(relativeLayoutTrachea, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0));
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(relativeLayoutTrachea, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapTrachea.setAlpha(0f);
				textViewTapTracheaExplanation.setAlpha(0f);
				animSet(relTapTrachea, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapTracheaExplanation, 71, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
				notclick = 1;

			} else {
				afterTap();
				MediaHelper.applyBackground(relativeLayoutTrachea, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutTrachea, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				relTapTrachea.setAlpha(0f);
				textViewTapTracheaExplanation.setAlpha(0f);
				animSet(relTapTrachea, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapTracheaExplanation, 72, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
			}

			break;

		// Bronchi, with codes 81 and 82.
		case R.id.relativeLayoutBronchi:
			if (notclick == 0) {

				defaultStr();
				MediaHelper.applyBackground(relativeLayoutBronchi, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(relativeLayoutBronchi, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapBronchi.setAlpha(0f);
				textViewTapBronchiExplanation.setAlpha(0f);
				animSet(relTapBronchi, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapBronchiExplanation, 81, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
				notclick = 1;

			} else {
				afterTap();
				MediaHelper.applyBackground(relativeLayoutBronchi, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutBronchi, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				relTapBronchi.setAlpha(0f);
				textViewTapBronchiExplanation.setAlpha(0f);
				animSet(relTapBronchi, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapBronchiExplanation, 82, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);

			}

			break;

		// Bronchioles, with codes 91 and 92.
		case R.id.relativeLayoutBronchioles:
			if (notclick == 0) {
				defaultStr();
				MediaHelper.applyBackground(relativeLayoutBronchioles, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(relativeLayoutBronchioles, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapBronchioles.setAlpha(0f);
				textViewTapBronchiolesExplanation.setAlpha(0f);
				animSet(relTapBronchioles, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapBronchiolesExplanation, 91, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
				notclick = 1;

			} else {
				afterTap();
				MediaHelper.applyBackground(relativeLayoutBronchioles, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutBronchioles, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				relTapBronchioles.setAlpha(0f);
				textViewTapBronchiolesExplanation.setAlpha(0f);
				animSet(relTapBronchioles, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapBronchiolesExplanation, 92, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);

			}

			break;

		// Alveoli adds a staged diagram of arrows and labels before the explanation, so its
		// explanation waits until 5000 ms.
		case R.id.relativeLayoutAlveoli:
			if (notclick == 0) {
				defaultStr();

				MediaHelper.applyBackground(relativeLayoutAlveoli, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				animSet(relativeLayoutAlveoli, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapAlveoli.setAlpha(0f);
				textViewTapAlveoliExplanation.setAlpha(0f);
				// The diagram labels and arrows are hidden here, only in this case, so each
				// alveoli tap replays them from invisible.
				textView22.setAlpha(0.0f);
				textView12.setAlpha(0.0f);
				textView32.setAlpha(0.0f);
				textView2.setAlpha(0.0f);
				textView3.setAlpha(0.0f);
				textView1.setAlpha(0.0f);
				imageViewArrow1.setAlpha(0.0f);
				imageViewArrow2.setAlpha(0.0f);
				imageViewArrow3.setAlpha(0.0f);

				// Panel enters as in the other cases; the diagram then appears piece by piece.
				animSet(relTapAlveoli, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				// Each arrow and label pops in by scaling from 0 to 1 while fading in over 300 ms;
				// delays step from 1800 to 4500 ms, so arrow 1, label 1, caption 1 show first and
				// caption 3 last, fully shown by 4800 ms.
				animSet(imageViewArrow1, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 1800);
				animSet(textView1, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 2200);
				animSet(textView12, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 2500);
				animSet(imageViewArrow2, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 2800);
				animSet(textView2, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 3200);
				animSet(textView22, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 3500);
				animSet(imageViewArrow3, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 3800);
				animSet(textView3, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 4200);
				animSet(textView32, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 4500);
				// Explanation moves from the scaled 80 to the scaled -10 rather than to 0, and its
				// code 101 fires at 5000 + 300 = 5300 ms, so the other buttons stay disabled until
				// the whole diagram has appeared.
				animSet(textViewTapAlveoliExplanation, 101, 0, 0, MediaHelper.getScaledWidth(80), MediaHelper.getScaledWidth(-10), 0, 1, 1, 1, 1, 1, 300, 5000);

				notclick = 1;
			} else {
				// Later alveoli tap: same reset as other cases, then the diagram is replayed with
				// identical delays.
				afterTap();
				MediaHelper.applyBackground(relativeLayoutAlveoli, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutAlveoli, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);

				relTapAlveoli.setAlpha(0f);
				textViewTapAlveoliExplanation.setAlpha(0f);
				textView22.setAlpha(0.0f);
				textView12.setAlpha(0.0f);
				textView32.setAlpha(0.0f);
				textView2.setAlpha(0.0f);
				textView3.setAlpha(0.0f);
				textView1.setAlpha(0.0f);
				imageViewArrow1.setAlpha(0.0f);
				imageViewArrow2.setAlpha(0.0f);
				imageViewArrow3.setAlpha(0.0f);

				animSet(relTapAlveoli, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(imageViewArrow1, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 1800);
				animSet(textView1, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 2200);
				animSet(textView12, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 2500);
				animSet(imageViewArrow2, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 2800);
				animSet(textView2, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 3200);
				animSet(textView22, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 3500);
				animSet(imageViewArrow3, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 3800);
				animSet(textView3, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 4200);
				animSet(textView32, 201, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1, 300, 4500);
				// Code 102 re-enables the other buttons at the same 5300 ms mark as the first-tap
				// path.
				animSet(textViewTapAlveoliExplanation, 102, 0, 0, MediaHelper.getScaledWidth(80), MediaHelper.getScaledWidth(-10), 0, 1, 1, 1, 1, 1, 300, 5000);

			}

			break;

		// Diaphragm, with codes 111 and 112.
		case R.id.relativeLayoutDiaphragm:
			if (notclick == 0) {
				defaultStr();

				MediaHelper.applyBackground(relativeLayoutDiaphragm, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(imageViewMan, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f,  1f, 1f, 500, 500);
				animSet(imageViewLine, 20, 0, MediaHelper.getScaledWidth(-220), 0, 0, 1f, 1f, 1f, 1f,  1f, 1f, 500, 500);
				animSet(relativeLayoutDiaphragm, 20, 0, MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 500, 500);
				relTapDiaphragm.setAlpha(0f);
				textViewTapDiaphragmExplanation.setAlpha(0f);
				animSet(relTapDiaphragm, 201, MediaHelper.getScaledWidth(100), 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapDiaphragmExplanation, 111, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1,  1, 300, 2000);
				notclick = 1;

			} else {
				afterTap();
				MediaHelper.applyBackground(relativeLayoutDiaphragm, MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#e91e63", 0) );
				animSet(relativeLayoutDiaphragm, 20, MediaHelper.getScaledWidth(-246), MediaHelper.getScaledWidth(-234), 0, 0, 1f, 1f, 1f, 1f,  1f, 1f, 500, 500);
				relTapDiaphragm.setAlpha(0f);
				textViewTapDiaphragmExplanation.setAlpha(0f);
				animSet(relTapDiaphragm, 201, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 600, 1000);
				animSet(textViewTapDiaphragmExplanation, 112, 0, 0, MediaHelper.getScaledWidth(80), 0, 0, 1, 1, 1, 1, 1, 300, 2000);
			}

			break;

		// Clicks from any other view do nothing beyond the sound effect played above.
		default:
			break;

		}
	}

	/**
	 * Plays narration clips in sequence: step 1 chains to step 2 on completion, and step 2's
	 * completion enables all nine organ buttons; any other step only releases its player.
	 */
	public void playAudio(final int step, String path) {
	    MediaHelper.playMusic(path, new MediaPlayer.OnCompletionListener() {

	        @Override
	        public void onCompletion(MediaPlayer mp) {
	            // The finished player is released before the next clip starts, so each step plays
	            // on a fresh player obtained from MediaHelper.
	            mp.release();
	            // Step 1's completion starts the second clip as step 2, which continues the chain.
	            if (step == 1)
	                playAudio(2, "cbse_g10_s02_l06_t02_2b");
	            // Only after the second clip ends can the user tap an organ; if either clip never
	            // completes, the buttons stay disabled.
	            if (step == 2){
					relativeLayoutNose.setEnabled(true);
					relativeLayoutMouthCav.setEnabled(true);
					relativeLayoutPharynx.setEnabled(true);
					relativeLayoutLarynx.setEnabled(true);
					relativeLayoutTrachea.setEnabled(true);
					relativeLayoutBronchi.setEnabled(true);
					relativeLayoutBronchioles.setEnabled(true);
					relativeLayoutAlveoli.setEnabled(true);
					relativeLayoutDiaphragm.setEnabled(true);
				}
	        }
	    });
	}
}
