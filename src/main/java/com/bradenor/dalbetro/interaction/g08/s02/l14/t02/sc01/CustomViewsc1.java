/*
 * Builds an animated, narrated screen that shows a main circuit and then three tabs, each opening
 * a panel with its own timed animation. The constructor inflates the layout, looks up every panel,
 * image and label, loads bitmaps, and schedules an intro of fades, line sweeps and slides while
 * two narration clips play one after the other. The tabs get touch listeners only after the second
 * clip ends. Touching a tab removes all tab listeners, opens its panel and arms that panel's
 * cross; releasing the cross undoes this and reattaches the tab listeners. The animation helpers
 * share the fields scale, animIfade, animITrans and cuRRdrawable, and each call overwrites them.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l14.t02.sc01;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewsc1 extends MSView {

	/**
	 * Kept after construction, though it is only used to inflate the layout once.
	 */
	public LayoutInflater inflator;
	/**
	 * Panels in the inflated layout: the main circuit, one expanding panel per tab, the sliding
	 * label group, the tab row, and each tab with its shadow copy behind it.
	 */
	public RelativeLayout rootcontainer, MainCircuitRel, electroGoldRel,
			electroNickelRel, electroSilverRel, ElectrolyteLowRel,
			GreenTabsRel, greenNickelTabRel, greenNickelShadTabRel,
			greenSilverTabRel, greenSilverShadTabRel, greenGoldTabRel,
			greenGoldShadTabRel;
	/**
	 * Images in the layout: the main and per-panel pictures, the "before" and "after" pictures
	 * that cross-fade in each panel, the three cross buttons with their pressed overlays, and the
	 * four views that show the looping current frames.
	 */
	public ImageView NickelgreenImgVwsc01, SilverGreenImgVwsc01, GoldGreenImgVwsc01,
			MaincircuitImgVwsc01, NickelCopperImgVwsc01,
			NickelCopperOneImgVwsc01, SilverIronImgVwsc01,
			SilverIronOneImgVwsc01, GoldCopperImgVwsc01,
			GoldCopperOneImgVwsc01, crossNickel, crossSilver, crossGold,
			crossNickelcover, crossSilvercover, crossGoldcover,
			Curr1ImgVwsc01, CurrNickelImgVwsc01, CurrSilverImgVwsc01,
			CurrGoldImgVwsc01;
	/**
	 * Labels and their leader lines, grouped by the main circuit and then the three panels; leader
	 * lines are swept in by SCaleAnimLine and labels fade in by runAnimationFade.
	 */
	public TextView anodeTxtVwsc01, anodeLineTxtVwsc01, cathodeTxtVwsc01,
			cathodeLineTxtVwsc01, ElectrolyteTxtVw, ElectrolyteLineTxtVw,
			ElecticityLineTxtVwsc01, ElecticityTxtVwsc01,
			ElectroProcessTxtVwsc01, NickelAnodeTxtVwsc01,
			CopperCathodeTxtVwsc01, NickelLineTxtVwsc01,
			NDepositLineTxtVwsc01, NDepositTxtVwsc01, SiDepositLineTxtVwsc01,
			SiDepositTxtVwsc01, GDepositLineTxtVwsc01, GDepositTxtVwsc01,
			CopperLineTxtVwsc01, NickelClLineTxtVwsc01, NickelClTxtVwsc01,
			NiElecticTxtVwsc01, NiElecticLineTxtVwsc01, ElectroNickelTxtVw,
			ElectroPlatSilTxtVwsc01, SilverAnodeTxtVwsc01,
			IronCathodeTxtVwsc01, SilverLineTxtVwsc01, IronLineTxtVwsc01,
			NickelClLineSilTxtVwsc01, NickelClSilTxtVwsc01, SiElecticTxtVwsc01,
			SiElecticLineTxtVwsc01, ElectroPlatGoldTxtVwsc01,
			GoldAnodeTxtVwsc01, CopperCathodeGTxtVwsc01, GoldLineTxtVwsc01,
			CopperLineGTxtVwsc01, GoldClLineSilTxtVwsc01, GoldClTxtVwsc01,
			GElecticTxtVwsc01, GElecticLineTxtVwsc01;

	/**
	 * Holds only the ScaleAnimation most recently created by SCaleAnimLine; the cross handlers
	 * cancel whatever it points to at that moment.
	 */
	public ScaleAnimation scale;
	/**
	 * Replaced on every currAnim call, so it refers to the frame loop built last; onScreenDestroy
	 * and the cross handlers stop that one.
	 */
	public AnimationDrawable cuRRdrawable;
	/**
	 * Replaced on every currAnim call; a new Handler binds to the Looper of the thread that
	 * creates it.
	 */
	public Handler animHandler;
	/**
	 * Holds the last AlphaAnimation made by runAnimationFade, which is what the cross handlers
	 * cancel.
	 */
	public AlphaAnimation animIfade;
	/**
	 * Holds the last TranslateAnimation made by runAnimationTrans, which is what the cross
	 * handlers cancel.
	 */
	public TranslateAnimation animITrans;

	/**
	 * Everything below runs in order: inflate and add the layout, resolve views, set tab
	 * backgrounds, start narration, load bitmaps, schedule the intro, register cleanup. The
	 * findViewById lookups must come first because every later step dereferences these fields.
	 */
	public CustomViewsc1(Context context) {
		super(context);
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The root is inflated with a null parent, so its layout params come from addView on this
		// view rather than from the XML root.
		rootcontainer = (RelativeLayout) inflator.inflate(
				R.layout.cbse_g08_s02_l14_t02_sc01, null);
		addView(rootcontainer);

		MainCircuitRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relMainCircuit);
		electroGoldRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relGoldCopper);
		electroNickelRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relNickelCopper);
		electroSilverRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relSilverIron);
		ElectrolyteLowRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relElectroText);
		GreenTabsRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relTabsGreen);
		greenNickelTabRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relNickelCopperGreenTab);
		greenNickelShadTabRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relNickelCopperGShadTab);
		greenSilverTabRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relSilverIronGreenTab);
		greenSilverShadTabRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relSilverIronGShadTab);
		greenGoldTabRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relGoldCopperGreenTab);
		greenGoldShadTabRel = (RelativeLayout) rootcontainer
				.findViewById(R.id.relGoldCopperGShadTab);

		NickelgreenImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivNickelCopperGreenT2SC01);
		SilverGreenImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivSilverIronGreenT2SC01);
		GoldGreenImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivGoldCopperGreenT2SC01);

		MaincircuitImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivMainCircuitT2SC01);
		NickelCopperImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivNickelCopperT2SC01);
		NickelCopperOneImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivNickelCopperOneT2SC01);
		SilverIronImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivSilveriron2SC01);
		SilverIronOneImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivSilverironOne2SC01);
		GoldCopperImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivGoldCopper2SC01);
		GoldCopperOneImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivGoldCopperOne2SC01);

		crossNickel = (ImageView) rootcontainer
				.findViewById(R.id.ivCrossNickelCopperT2SC01);
		crossSilver = (ImageView) rootcontainer
				.findViewById(R.id.ivCrossSilverIronT2SC01);
		crossGold = (ImageView) rootcontainer
				.findViewById(R.id.ivCrossGoldCopperT2SC01);

		crossNickelcover = (ImageView) rootcontainer
				.findViewById(R.id.ivCrossNickelCopperCover);

		crossSilvercover = (ImageView) rootcontainer
				.findViewById(R.id.ivCrossSilverIronCover);

		crossGoldcover = (ImageView) rootcontainer
				.findViewById(R.id.ivCrossGoldCopperCover);

		Curr1ImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivCurrent111T2SC01);

		CurrNickelImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivCurrentNickel2SC01);

		CurrSilverImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivCurrentSilver2SC01);

		CurrGoldImgVwsc01 = (ImageView) rootcontainer
				.findViewById(R.id.ivCurrentGold2SC01);

		anodeTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvAnode);
		anodeLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineAnode);
		cathodeTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvCathode);
		cathodeLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineCathode);
		ElectrolyteTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvElectrolyte);
		ElectrolyteLineTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvLineElectrolyte);

		ElecticityLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineElectricityMain);
		ElecticityTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvElectricityMain);
		ElectroProcessTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvEProcess);
		NickelAnodeTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvNickel);
		CopperCathodeTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvCopper);
		NickelLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineNickel);
		NDepositLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineNDeposit);
		NDepositTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvNDeposit);
		SiDepositLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineSiDeposit);
		SiDepositTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvSiDeposit);
		GDepositLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineGDeposit);
		GDepositTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvGDeposit);
		CopperLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineCopper);
		NickelClLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineNchloride);
		NickelClTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvNChloride);
		NiElecticTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvElectricity);
		NiElecticLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineElectricity);
		ElectroNickelTxtVw = (TextView) rootcontainer
				.findViewById(R.id.tvElectroNickel);
		ElectroPlatSilTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvESilverIron);
		SilverAnodeTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvSilver);
		IronCathodeTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvIron);
		SilverLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineSilver);
		IronLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineIron);
		NickelClLineSilTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineNchlorideSilver);
		NickelClSilTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvNChlorideSilver);
		SiElecticTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvElectricitySilver);
		SiElecticLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineElectricitySilver);
		ElectroPlatGoldTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvEGoldCopper);
		GoldAnodeTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvGold);
		CopperCathodeGTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvCopperGold);
		GoldLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineGold);
		CopperLineGTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineCopperGold);
		GoldClLineSilTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineGchloride);
		GoldClTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvGChloride);
		GElecticTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvElectricityGold);
		GElecticLineTxtVwsc01 = (TextView) rootcontainer
				.findViewById(R.id.tvLineElectricityGold);

		// All three tabs get the same helper-built background; on touch the code later replaces it
		// with a plain colour via setBackgroundColor.
		greenNickelTabRel
				.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016062","#016062",5));
		greenSilverTabRel
				.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016062","#016062",5));
		greenGoldTabRel
				.setBackground(MediaHelper.createColoredRoundButtonDrawable("#016062","#016062",5));
		// START AUDIO
		MediaHelper.playMusic("cbse_g08_s02_l14_t02_30",
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {
						// The tab row is made visible when the first clip ends, but the tabs stay
						// inert until the second clip finishes.
						GreenTabsRel.setVisibility(View.VISIBLE);

						MediaHelper.playMusic("cbse_g08_s02_l14_t02_31",
								new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer arg0) {

										// Attaching the tab listeners only here keeps the user
										// from opening a panel while either intro clip is still
										// playing.
										greenNickelTabRel
												.setOnTouchListener(NICKELTOUCH);
										greenSilverTabRel
												.setOnTouchListener(SILVERTOUCH);
										greenGoldTabRel
												.setOnTouchListener(GOLDTOUCH);

									}
								});

					}
				});

		// Bitmaps must be assigned before the intro fades them in, otherwise the faded views would
		// be empty.
		assignResources();
		// Schedules the intro timeline; the tab scale-in starts at 17000 ms, roughly when the tabs
		// are meant to appear.
		startScreenAnimation();

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				// Cleanup when the screen is torn down: dispose shared resources, release the
				// narration player, clear running view animations and stop the current frame loop.
				disposeAll();
				MediaHelper.releaseMainPlayer();
				electroGoldRel.clearAnimation();
				electroNickelRel.clearAnimation();
				electroSilverRel.clearAnimation();
				Curr1ImgVwsc01.clearAnimation();
				CurrGoldImgVwsc01.clearAnimation();
				CurrNickelImgVwsc01.clearAnimation();
				CurrSilverImgVwsc01.clearAnimation();
				// cuRRdrawable is never null here, because startScreenAnimation has already run
				// currAnim during construction.
				if (cuRRdrawable.isRunning()) {
					cuRRdrawable.stop();
				}
				animHandler = null;
			}
		});

		// Asks the helper to redraw once the whole view tree and its animations are set up.
		MediaHelper.triggerRedraw();

	}

	// NICKELTOUCH

	public OnTouchListener NICKELTOUCH = new OnTouchListener() {

		// Handles the nickel tab. Returning true consumes ACTION_DOWN, so this listener also
		// receives the ACTION_UP that opens the panel.
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {

			switch (event.getAction()) {

			// On press the tab is highlighted and the other two tabs lose their listeners, so a
			// second finger cannot open another panel at the same time.
			case MotionEvent.ACTION_DOWN:
				greenNickelTabRel.setBackgroundColor(Color.parseColor("#0099ff"));
				greenSilverTabRel.setOnTouchListener(null);
				greenGoldTabRel.setOnTouchListener(null);

				MediaHelper.playSfx();
				break;

			// On release every tab shrinks to 60% about its centre over 100 ms and then goes GONE,
			// which clears the stage for the panel.
			case MotionEvent.ACTION_UP:
				greenNickelTabRel.setBackgroundColor(Color.parseColor("#016064"));
				ZoomtoSmallAnimation(greenNickelTabRel, 100);

				ZoomtoSmallAnimation(greenSilverTabRel, 100);
				ZoomtoSmallAnimation(greenGoldTabRel, 100);

				// The panel is made visible, fades in over 500 ms after a 100 ms offset, and grows
				// from zero about a pivot at the scaled (400, 240) point.
				electroNickelRel.setVisibility(View.VISIBLE);
				runAnimationFade(electroNickelRel, 0, 1, 500, 100);

				ZoomInOutAnEXPAND1(electroNickelRel, 100,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));

				// Removes this tab's own listener too, so no tab responds until the cross handler
				// calls ActivateAlllTabs.
				deActivateAllTabs();
				MediaHelper.playAudio("cbse_g08_s02_l14_t02_32");
				crossNickel.setVisibility(View.VISIBLE);
				// The cross is armed only while its panel is open; the cross handler detaches it
				// again.
				crossNickel.setOnTouchListener(NickelCrossTouch);

				// Starts the nickel timeline, whose offsets are measured from this moment.
				animationNickel();

				break;
			}
			return true;
		}
	};

	// SILVERTOUCH
	public OnTouchListener SILVERTOUCH = new OnTouchListener() {

		// Handles the silver tab in the same way as NICKELTOUCH, with the silver panel, cross,
		// narration clip and timeline.
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				greenSilverTabRel.setBackgroundColor(Color.parseColor("#0099ff"));
				greenNickelTabRel.setOnTouchListener(null);
				greenGoldTabRel.setOnTouchListener(null);

				MediaHelper.playSfx();
				break;

			case MotionEvent.ACTION_UP:
				greenSilverTabRel.setBackgroundColor(Color.parseColor("#016064"));
				ZoomtoSmallAnimation(greenNickelTabRel, 100);

				ZoomtoSmallAnimation(greenSilverTabRel, 100);
				ZoomtoSmallAnimation(greenGoldTabRel, 100);
				crossSilver.setVisibility(View.VISIBLE);
				crossSilver.setOnTouchListener(SilverCrossTouch);
				electroSilverRel.setVisibility(View.VISIBLE);
				runAnimationFade(electroSilverRel, 0, 1, 500, 100);
				ZoomInOutAnEXPAND1(electroSilverRel, 500,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				deActivateAllTabs();
				MediaHelper.playAudio("cbse_g08_s02_l14_t02_33");

				animationSilver();

				break;
			}

			return true;
		}
	};

	// GOLDTOUCH
	public OnTouchListener GOLDTOUCH = new OnTouchListener() {

		// Handles the gold tab in the same way as NICKELTOUCH, with the gold panel, cross,
		// narration clip and timeline.
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				greenGoldTabRel.setBackgroundColor(Color.parseColor("#0099ff"));
				greenNickelTabRel.setOnTouchListener(null);
				greenSilverTabRel.setOnTouchListener(null);

				MediaHelper.playSfx();
				break;

			case MotionEvent.ACTION_UP:

				greenGoldTabRel.setBackgroundColor(Color.parseColor("#016064"));
				ZoomtoSmallAnimation(greenNickelTabRel, 100);

				ZoomtoSmallAnimation(greenSilverTabRel, 100);
				ZoomtoSmallAnimation(greenGoldTabRel, 100);
				crossGold.setVisibility(View.VISIBLE);
				crossGold.setOnTouchListener(GoldCrossTouch);
				electroGoldRel.setVisibility(View.VISIBLE);
				runAnimationFade(electroGoldRel, 0, 1, 500, 100);
				ZoomInOutAnEXPAND1(electroGoldRel, 500,
						MkWidgetUtil.getDpAsPerResolutionX(400),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				deActivateAllTabs();
				MediaHelper.playAudio("cbse_g08_s02_l14_t02_34");

				animationGold();
				break;
			}

			return true;

		}

	};

	// NICKEL CROSS TOUCH
	public OnTouchListener NickelCrossTouch = new OnTouchListener() {

		// Closes the nickel panel. Press shows the cover overlay as feedback, and release performs
		// the close.
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				crossNickelcover.setVisibility(View.VISIBLE);

				break;

			case MotionEvent.ACTION_UP:

				// The narration player is released before the click sound so the panel's clip does
				// not keep playing after it closes.
				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				crossNickelcover.setVisibility(View.GONE);
				// Shrinks the panel to nothing over 300 ms about the scaled (470, 240) point;
				// ZoomInAnTRIM1 then sets it GONE.
				ZoomInAnTRIM1(electroNickelRel, 500,
						MkWidgetUtil.getDpAsPerResolutionX(470),
						MkWidgetUtil.getDpAsPerResolutionX(240));

				// Regrows all three tabs from the 60% width ZoomtoSmallAnimation left them at;
				// each is made VISIBLE before the animation starts.
				ZoomOutToBigAnimation(greenNickelTabRel, 100);
				ZoomOutToBigAnimation(greenSilverTabRel, 100);

				ZoomOutToBigAnimation(greenGoldTabRel, 100);
				crossNickel.setVisibility(View.GONE);
				crossNickel.setOnTouchListener(null);
				// Tabs become touchable again only here, which keeps the invariant that at most
				// one panel is open.
				ActivateAlllTabs();
				// These cancel only the animations the shared fields currently refer to, so the
				// loop in setResourceNickelOnReTap follows to clear every child of the panel.
				animIfade.cancel();
				animITrans.cancel();
				scale.cancel();
				cuRRdrawable.stop();
				// Clearing the children's animations returns them to their untransformed state, so
				// reopening the panel replays the timeline from the start.
				setResourceNickelOnReTap();

				break;
			}

			return true;
		}
	};

	// SILVER CROSS TOUCH
	public OnTouchListener SilverCrossTouch = new OnTouchListener() {

		// Closes the silver panel with the same steps as NickelCrossTouch; the cover is set
		// INVISIBLE instead of GONE.
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				crossSilvercover.setVisibility(View.VISIBLE);

				break;

			case MotionEvent.ACTION_UP:

				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				crossSilvercover.setVisibility(View.INVISIBLE);
				ZoomInAnTRIM1(electroSilverRel, 500,
						MkWidgetUtil.getDpAsPerResolutionX(470),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				ZoomOutToBigAnimation(greenNickelTabRel, 100);
				ZoomOutToBigAnimation(greenSilverTabRel, 100);
				ZoomOutToBigAnimation(greenGoldTabRel, 100);

				crossSilver.setVisibility(View.GONE);
				crossSilver.setOnTouchListener(null);
				ActivateAlllTabs();
				animIfade.cancel();
				animITrans.cancel();
				scale.cancel();
				cuRRdrawable.stop();
				// Clears every child's animation so the filled end states do not persist into the
				// next time the panel opens.
				for (int i = 0; i < electroSilverRel.getChildCount(); i++)
					electroSilverRel.getChildAt(i).clearAnimation();
				break;
			}

			return true;
		}
	};

	// GOLD CROSS TOUCH
	public OnTouchListener GoldCrossTouch = new OnTouchListener() {

		// Closes the gold panel with the same steps as SilverCrossTouch.
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				crossGoldcover.setVisibility(View.VISIBLE);

				break;

			case MotionEvent.ACTION_UP:

				MediaHelper.releaseMainPlayer();
				MediaHelper.playSfx();
				crossGoldcover.setVisibility(View.INVISIBLE);
				ZoomInAnTRIM1(electroGoldRel, 500,
						MkWidgetUtil.getDpAsPerResolutionX(470),
						MkWidgetUtil.getDpAsPerResolutionX(240));
				ZoomOutToBigAnimation(greenNickelTabRel, 100);
				ZoomOutToBigAnimation(greenSilverTabRel, 100);

				ZoomOutToBigAnimation(greenGoldTabRel, 100);
				crossGold.setVisibility(View.GONE);
				crossGold.setOnTouchListener(null);
				ActivateAlllTabs();
				animIfade.cancel();
				animITrans.cancel();
				scale.cancel();
				cuRRdrawable.stop();
				for (int i = 0; i < electroGoldRel.getChildCount(); i++)
					electroGoldRel.getChildAt(i).clearAnimation();
				break;
			}

			return true;

		}

	};

	/**
	 * Schedules the gold panel as offsets from the tab release. The base picture fades in at 500
	 * ms and the title slides down at 1000 ms. The copper line and label appear at 3600, the gold
	 * anode at 5000, and the chloride line at 8100 with its label at 8400. The current view fades
	 * in at 8900, with frames from 9000, and the electricity label appears at 10000 and 10100.
	 */
	private void animationGold() {
		runAnimationFade(CurrGoldImgVwsc01, 0, 1, 500, 8900);
		currAnim(CurrGoldImgVwsc01, 9000);
		runAnimationFade(GoldCopperImgVwsc01, 0, 1, 500, 500);
		runAnimationTrans(ElectroPlatGoldTxtVwsc01, "y", 500, 1000, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(12));
		SCaleAnimLine(GoldLineTxtVwsc01, 5000, 0, 0);
		runAnimationFade(GoldAnodeTxtVwsc01, 0, 1, 500, 5000);
		SCaleAnimLine(CopperLineGTxtVwsc01, 3600, 110, 0);
		runAnimationFade(CopperCathodeGTxtVwsc01, 0, 1, 500, 3600);
		SCaleAnimLine(GoldClLineSilTxtVwsc01, 8100, 0, 0);
		runAnimationFade(GoldClTxtVwsc01, 0, 1, 500, 8400);
		SCaleAnimLine(GElecticLineTxtVwsc01, 10000, 0, 0);
		runAnimationFade(GElecticTxtVwsc01, 0, 1, 500, 10100);

		// Cross-fade: the plated picture starts at 13800 and the base starts fading out at 13900,
		// so the two overlap and there is no empty gap.
		runAnimationFade(GoldCopperImgVwsc01, 1, 0, 500, 13900);
		runAnimationFade(GoldCopperOneImgVwsc01, 0, 1, 500, 13800);
		SCaleAnimLine(GDepositLineTxtVwsc01, 14000, 0, 0);
		runAnimationFade(GDepositTxtVwsc01, 0, 1, 500, 14000);

	}

	/**
	 * Nickel timeline: picture at 500, title at 2500, copper at 5000, nickel anode at 6000,
	 * chloride at 9700 and 10000, current at 11500 and 12000, electricity at 13000 and 13100,
	 * deposit at 15000.
	 */
	private void animationNickel() {
		runAnimationFade(CurrNickelImgVwsc01, 0, 1, 500, 11500);
		currAnim(CurrNickelImgVwsc01, 12000);
		runAnimationFade(NickelCopperImgVwsc01, 0, 1, 500, 500);
		runAnimationTrans(ElectroNickelTxtVw, "y", 500, 2500, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(12));
		SCaleAnimLine(NickelLineTxtVwsc01, 6000, 0, 0);
		runAnimationFade(NickelAnodeTxtVwsc01, 0, 1, 500, 6000);
		SCaleAnimLine(CopperLineTxtVwsc01, 5000, 110, 0);
		runAnimationFade(CopperCathodeTxtVwsc01, 0, 1, 500, 5000);
		SCaleAnimLine(NickelClLineTxtVwsc01, 9700, 0, 0);
		runAnimationFade(NickelClTxtVwsc01, 0, 1, 500, 10000);
		SCaleAnimLine(NDepositLineTxtVwsc01, 15000, 0, 0);
		runAnimationFade(NDepositTxtVwsc01, 0, 1, 500, 15000);
		SCaleAnimLine(NiElecticLineTxtVwsc01, 13000, 0, 0);
		runAnimationFade(NiElecticTxtVwsc01, 0, 1, 500, 13100);

		// The after picture starts 100 ms before the before picture fades out, at 15000 and 15100,
		// matching the deposit label at 15000.
		runAnimationFade(NickelCopperImgVwsc01, 1, 0, 500, 15100);
		runAnimationFade(NickelCopperOneImgVwsc01, 0, 1, 500, 15000);

	}

	// ANI SILVER
	private void animationSilver() {
		// Silver timeline: picture at 500, title at 2400, iron at 4500, silver anode at 6600,
		// chloride at 9200 and 9500, current at 11000 and 11500, electricity at 12500 and 12600,
		// then the deposit at 15000 and the cross-fade at 15300 and 15400.
		runAnimationFade(CurrSilverImgVwsc01, 0, 1, 500, 11000);
		currAnim(CurrSilverImgVwsc01, 11500);
		runAnimationFade(SilverIronImgVwsc01, 0, 1, 500, 500);
		runAnimationTrans(ElectroPlatSilTxtVwsc01, "y", 500, 2400, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(12));
		SCaleAnimLine(SilverLineTxtVwsc01, 6600, 0, 0);
		runAnimationFade(SilverAnodeTxtVwsc01, 0, 1, 500, 6600);
		SCaleAnimLine(IronLineTxtVwsc01, 4500, 110, 0);
		runAnimationFade(IronCathodeTxtVwsc01, 0, 1, 500, 4500);
		SCaleAnimLine(NickelClLineSilTxtVwsc01, 9200, 0, 0);
		runAnimationFade(NickelClSilTxtVwsc01, 0, 1, 500, 9500);
		SCaleAnimLine(SiElecticLineTxtVwsc01, 12500, 0, 0);
		runAnimationFade(SiElecticTxtVwsc01, 0, 1, 500, 12600);

		runAnimationFade(SilverIronImgVwsc01, 1, 0, 500, 15400);
		runAnimationFade(SilverIronOneImgVwsc01, 0, 1, 500, 15300);
		SCaleAnimLine(SiDepositLineTxtVwsc01, 15000, 0, 0);
		runAnimationFade(SiDepositTxtVwsc01, 0, 1, 500, 15000);
	}

	/**
	 * Loads every static bitmap by asset name; the three crosses share one image.
	 */
	private void assignResources() {
		NickelgreenImgVwsc01.setImageBitmap(MediaHelper
				.loadImage("t2_01_02"));
		SilverGreenImgVwsc01.setImageBitmap(MediaHelper.loadImage("t2_01_03"));
		GoldGreenImgVwsc01.setImageBitmap(MediaHelper.loadImage("t2_01_04"));

		MaincircuitImgVwsc01.setImageBitmap(MediaHelper.loadImage("t2_01_01"));
		NickelCopperImgVwsc01.setImageBitmap(MediaHelper.loadImage("t2_01_05"));
		NickelCopperOneImgVwsc01.setImageBitmap(MediaHelper
				.loadImage("t2_01_06"));
		SilverIronImgVwsc01.setImageBitmap(MediaHelper.loadImage("t2_01_07"));
		SilverIronOneImgVwsc01.setImageBitmap(MediaHelper.loadImage("t2_01_08"));
		GoldCopperImgVwsc01.setImageBitmap(MediaHelper.loadImage("t2_01_09"));
		GoldCopperOneImgVwsc01.setImageBitmap(MediaHelper.loadImage("t2_01_10"));
		crossGold.setImageBitmap(MediaHelper.loadImage("t2_01_11"));
		crossSilver.setImageBitmap(MediaHelper.loadImage("t2_01_11"));
		crossNickel.setImageBitmap(MediaHelper.loadImage("t2_01_11"));

	}

	/**
	 * Builds a fresh three-frame looping AnimationDrawable with 100 ms per frame, so one cycle
	 * lasts 300 ms, and shows it on imgview after the delay. Each call replaces cuRRdrawable and
	 * animHandler.
	 */
	private void currAnim(final View imgview, int delay) {
		cuRRdrawable = new AnimationDrawable();

		cuRRdrawable.addFrame(new BitmapDrawable(getResources(),
				MediaHelper.loadImage("t2_01_12")), 100);
		cuRRdrawable.addFrame(new BitmapDrawable(getResources(),
				MediaHelper.loadImage( "t2_01_13")), 100);
		cuRRdrawable.addFrame(new BitmapDrawable(getResources(),
				MediaHelper.loadImage( "t2_01_14")), 100);

		cuRRdrawable.setOneShot(false);

		animHandler = new Handler();
		Runnable r = new Runnable() {

			public void run() {
				// The background is set first, and start() is posted to the view's queue
				// afterwards, so the drawable is attached to the view before it begins running.
				imgview.setBackground(cuRRdrawable);

				imgview.post(new Runnable() {

					@Override
					public void run() {
						cuRRdrawable.start();

					}
				});
			}
		};
		animHandler.postDelayed(r, delay);

	}

	/**
	 * Detaches the touch listeners from all three tabs; ActivateAlllTabs is its inverse.
	 */
	private void deActivateAllTabs() {

		greenNickelTabRel.setOnTouchListener(null);
		greenSilverTabRel.setOnTouchListener(null);
		greenGoldTabRel.setOnTouchListener(null);
	}

	/**
	 * Intro timeline from construction. The circuit fades in at 1000 ms and the anode and cathode
	 * at 2000, the electrolyte at 2200, and the current frames at 8000. The electricity line
	 * follows at 8500 with its label at 9500. The label group slides up at 12500, and the tabs
	 * fade in at 16500 and then scale in, staggered by 200 ms (17000, 17200, 17400).
	 */
	private void startScreenAnimation() {

		currAnim(Curr1ImgVwsc01, 8000);
		runAnimationFade(MaincircuitImgVwsc01, 0, 1, 500, 1000);
		SCaleAnimLine(anodeLineTxtVwsc01, 2000, 0, 0);
		runAnimationFade(anodeTxtVwsc01, 0, 1, 500, 2000);
		SCaleAnimLine(cathodeLineTxtVwsc01, 2000, 110, 0);
		runAnimationFade(cathodeTxtVwsc01, 0, 1, 500, 2000);
		SCaleAnimLine(ElectrolyteLineTxtVw, 2200, 0, 0);
		runAnimationFade(ElectrolyteTxtVw, 0, 1, 500, 2200);
		SCaleAnimLine(ElecticityLineTxtVwsc01, 8500, 0, 0);
		runAnimationFade(ElecticityTxtVwsc01, 0, 1, 500, 9500);

		runAnimationTrans(ElectrolyteLowRel, "y", 500, 12500, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(1000), 0);

		runAnimationFade(GreenTabsRel, 0, 1, 500, 16500);
		// Each shadow starts with its tab, so tab and shadow grow together.
		runScaleTabs(greenNickelShadTabRel, 17000, 200, 200);
		runScaleTabs(greenNickelTabRel, 17000, 200, 200);

		runScaleTabs(greenSilverShadTabRel, 17200, 200, 200);
		runScaleTabs(greenSilverTabRel, 17200, 200, 200);

		runScaleTabs(greenGoldShadTabRel, 17400, 200, 200);
		runScaleTabs(greenGoldTabRel, 17400, 200, 200);

		runAnimationTrans(ElectroProcessTxtVwsc01, "y", 500, 17000, 0, 0,
				MkWidgetUtil.getDpAsPerResolutionX(-200), MkWidgetUtil.getDpAsPerResolutionX(0));

	}

	/*************************************************************************
	 * 
	 * ANIMATION
	 * 
	 *************************************************************************/
	public void SCaleAnimLine(View view, int dealy, int px, int py) {
		// Sweeps a leader line in horizontally. X scales from 0 to 1 about pixel pivot px while y
		// stays 1, so px 0 grows from the left edge; for a 110 px line, px 110 grows from its
		// right end. The alpha is reset to 1 because the view itself stays opaque during the
		// sweep.
		view.setAlpha(1);
		scale = new ScaleAnimation(0, 1, 1, 1, px, py);
		scale.setDuration(800);// set time duration in which u want o
		// perfile ur animation
		scale.setFillAfter(true);
		// The view stays at its start scale while the offset elapses, so the line is hidden until
		// it sweeps in.
		scale.setStartOffset(dealy);
		view.startAnimation(scale);

	}

	public void ZoomInAnTRIM1(final View image, int dealy, final int px,
			final int py) {
		// Collapses a view on both axes toward pixel pivot (px, py) over 300 ms and sets it GONE
		// at the end, which is how an open panel is hidden.
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, px, py);
		scale.setDuration(300); // set time duration in which u want o perfile
		// ur animation
		scale.setFillAfter(true);
		image.startAnimation(scale);

		scale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				image.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Reattaches the three tab listeners, so any tab can open its panel again.
	 */
	private void ActivateAlllTabs() {

		greenNickelTabRel.setOnTouchListener(NICKELTOUCH);
		greenSilverTabRel.setOnTouchListener(SILVERTOUCH);
		greenGoldTabRel.setOnTouchListener(GOLDTOUCH);

	}

	public void ZoomInOutAnEXPAND1(View view, int dealy, int px, int py) {
		// Grows a view from zero to full on both axes about pixel pivot (px, py); ViewHelper
		// configures the rest of the animation.
		ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, px, py);
		ViewHelper.configureScaleAnimation(scale, 400, true);

		view.startAnimation(scale);
	}

	public void ZoomOutToBigAnimation(final View target, int sparkDelay) {

		// Restores a tab: width grows from 60% and height from 0 up to full, over 500 ms, about
		// its centre. The tab is made visible first, and at the end it is enabled and clickable.
		Animation animScale = new ScaleAnimation(0.60f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animScale.setDuration(500);
		animScale.setFillAfter(true);
		target.setVisibility(View.VISIBLE);
		target.startAnimation(animScale);

		animScale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {}

			@Override
			public void onAnimationRepeat(Animation arg0) {}

			@Override
			public void onAnimationEnd(Animation arg0) {
				target.setEnabled(true);
				target.setClickable(true);

			}
		});
	}

	/**
	 * Shrinks a view to 60% about its centre in 100 ms, accelerating, then sets it GONE. The 60%
	 * matches the starting width in ZoomOutToBigAnimation.
	 */
	public void ZoomtoSmallAnimation(final View imgToSmall, int animDelay) {

		Animation animScale = new ScaleAnimation(1.0f, 0.60f, 1.0f, 0.60f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		animScale.setDuration(100);
		animScale.setFillAfter(true);
		animScale.setInterpolator(new AccelerateInterpolator());
		imgToSmall.startAnimation(animScale);
		animScale.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {}

			@Override
			public void onAnimationRepeat(Animation arg0) {}

			@Override
			public void onAnimationEnd(Animation arg0) {
				imgToSmall.setVisibility(View.GONE);
			}
		});
	}

	// main Animation fade
	public void runAnimationFade(View view, float fromalpha, float alphaTo,
			int duration, int delay) {
		// Fades a view between two alpha values after a delay, with fill-after holding the final
		// alpha. The view is made VISIBLE first, so a fade from 0 starts from a view that is
		// otherwise already shown.
		animIfade = new AlphaAnimation(fromalpha, alphaTo);
		animIfade.setDuration(duration);
		animIfade.setStartOffset(delay);
		animIfade.setFillAfter(true);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animIfade);
	}

	/**
	 * Moves a view by absolute pixel deltas from its layout position. For example, yFrom -200 to
	 * yTo 12 (both scaled) drops a title from above into place slightly below its laid-out spot.
	 * Fill-after keeps it there.
	 */
	public void runAnimationTrans(View view, String Xy, int duration,
			int delay, float xFrom, float xTo, float yFrom, float yTo) {
		/*
		 * Create one object for TranslationAnimation which call the constructor
		 * of TranslationAnimation
		 */
		animITrans = new TranslateAnimation(xFrom, xTo, yFrom, yTo);

		animITrans.setDuration(duration);
		animITrans.setStartOffset(delay);
		ViewHelper.applyAccelerateInterpolator(animITrans);
		animITrans.setFillAfter(true);
		view.startAnimation(animITrans);
	}

	// Scale Animation
	public void runScaleTabs(View view, int delay, int px, int py) {

		// Pops a tab in from zero size about the pixel point (200, 200) over 800 ms after the
		// delay, holding full size afterwards.
		ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, px, py);
		scale.setDuration(800);// set time duration in which u want o perfile ur
								// animation
		scale.setStartOffset(delay);// tmscale ka time delay
		scale.setFillAfter(true);
		view.startAnimation(scale);
	}

	// Resource
	public void setResourceNickelOnReTap() {
		// Clears every child animation in the nickel panel so that each filled end state is
		// dropped before the panel is reopened.
		for (int i = 0; i < electroNickelRel.getChildCount(); i++)
			electroNickelRel.getChildAt(i).clearAnimation();

	}

}
