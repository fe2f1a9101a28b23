/*
 * Runs an interactive lesson screen with three round buttons and three matching tabs that open
 * panels on blood vessels, blood platelets and lymph fluid, all held in one inflated layout. Taps
 * reach onClick, which clears the previous panel through defaultStructure or defaultStructureTap
 * and starts property animations through animSet. The end callback of each animSet call switches
 * on its id to enable whatever may be tapped next, so the rules for when taps are allowed live in
 * that switch rather than in onClick. The round buttons open only after the first narration
 * started by playAudio finishes, and choosing one hides them and slides in the tabs. In the
 * vessels panel each of five vessel items reveals its text once, guarded by its marker field and
 * counted in onclick, and check() opens the platelet and lymph tabs after the fifth.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l06.t03.sc13;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * One instance handles clicks for all eleven tappable views. onClick tells them apart by view id,
 * so a view that is given this listener but has no case in the switch only plays the tap sound.
 */
public class CustomView extends MSView implements View.OnClickListener {

    /**
     * Root of the inflated layout. Every findViewById lookup in loadContainer searches below this
     * view once it has been added.
     */
    public RelativeLayout rootContainer;
    /**
     * Three groups matter here: the round buttons (BloodVessels, BloodPlatelets, LymphFluid), the
     * tabs with the same names plus Tap, and the five vessel items ending in 2 that reveal text.
     * The Line fields are connector strips that the reveals stretch or fade in.
     */
    public RelativeLayout relativeLayoutBloodVessels, relativeLayoutBloodPlatelets, relativeLayoutLymphFluid, relativeLayoutBloodVesselsTap, relativeLayoutBloodPlateletsTap,
            relativeLayoutLymphFluidTap, relativeLayoutArtery, relativeLayoutArterioles, relativeLayoutCapillaries, relativeLayoutVenules, relativeLayoutVeins, relativeLayoutVeins2, relativeLayoutVenules2, relativeLayoutCapillaries2,
            relativeLayoutArterioles2, relativeLayoutArtery2, relativeLayoutLineArterioles2, relativeLayoutLine2Arterioles2, relativeLayoutLineArtery2,
            relativeLayoutLineArtery22, relativeLayoutLine3Capillaries2, relativeLayoutLine2Capillaries2, relativeLayoutLine1Capillaries2, relativeLayoutScroll,
            relativeLayoutViewBloodVessels1, relativeLayoutViewBloodVessels2, relativeLayoutViewBloodPletelets1, relativeLayoutViewBloodPletelets2, relativeLayoutViewLymphFluid,
            relativeLayoutLine3Venules2, relativeLayoutLine1Venules2, relativeLayoutLine2Veins2, relativeLayoutLine1Veins2, relativeLayoutLine1Veins22, relativeLayoutLine1Veins, relativeLayoutVeins12;
    /**
     * The vessel ...Tap text views receive the HTML strings S1 to S5 in loadContainer and are
     * revealed one per vessel tap.
     */
    public TextView textViewLymphFluidBullet, textViewLymphFluidBullet2, textViewVeinsTap, textViewVenulesTap, textViewCapillariesTap, textViewArteryTap, textViewArteriolesTap;
    /**
     * Bullet and explanation views start at alpha 0 and are faded or scaled in by animSet when
     * their panel is chosen.
     */
    public TextView textViewLymphFluidExplanation, textViewLymphFluidExplanation2, textViewBloodPlateletsExplanation2, textViewVeinsBulletTap, textViewVenulesBulletTap,
            textViewCapillariesBulletTap, textViewArteryBulletTap, textViewArteriolesBulletTap;
    /**
     * Kept INVISIBLE from loadContainer until a platelet button or tab is tapped. scroolToTop then
     * animates its scrollX.
     */
    public HorizontalScrollView scrollView;
    /**
     * These are per-vessel first-tap markers, and each starts at its own value. Its case in
     * onClick reveals that vessel's text only while the field still holds that value, then
     * increments it, so later taps do nothing. Tapping the vessels tab sets them back.
     */
    public int veins = 1, Venules = 2, Capillaries = 3, Arterioles = 4, Artery = 5;
    /**
     * Text bodies use <br /> for line breaks and are turned into styled text with Html.fromHtml
     * before being set.
     */
    public String S1, S2, S3, S4, S5, P2, L1, L2;
    public ImageView imageViewDropVeins2, imageViewDropArtery2, imageViewDropVenules2, imageViewDropCapillaries2, imageViewDropArterioles2;
    /**
     * This counts the vessels whose text was revealed since the vessels tab was last tapped, each
     * once. check() opens the platelets and lymph tabs when it is exactly 5.
     */
    public int onclick = 0;

    /**
     * Builds the screen in a fixed order: inflate, attach, then wire up in loadContainer. The
     * first narration and the intro animations start from inside loadContainer, so they begin as
     * soon as the view is constructed.
     */
    public CustomView(Context context) {

        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the inflater does not apply the root's layout_ attributes. addView
        // then gives the root the container's default layout params.
        rootContainer = (RelativeLayout) li.inflate(R.layout.activity_cbse_g10_s02_l06_t3_2_1, null);
        addView(rootContainer);
        // Must follow addView. findViewById on this view only finds children that are already
        // attached, so calling it earlier would leave every field null.
        loadContainer();
        MediaHelper.triggerRedraw();

        // Registers teardown for when MediaHelper reports the screen destroyed. It calls
        // disposeAll and then releases MediaHelper's main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();
                MediaHelper.releaseMainPlayer();
            }
        });

    }

    /**
     * Binds views, fills the texts, and puts the screen in its starting state: all eleven tappable
     * views disabled, the tabs and panels transparent, and the three round buttons animating in
     * while the first narration plays.
     */
    private void loadContainer() {
        textViewVeinsTap = (TextView) findViewById(R.id.textViewVeinsTap);
        textViewVenulesTap = (TextView) findViewById(R.id.textViewVenulesTap);
        textViewCapillariesTap = (TextView) findViewById(R.id.textViewCapillariesTap);
        textViewArteryTap = (TextView) findViewById(R.id.textViewArteryTap);
        textViewArteriolesTap = (TextView) findViewById(R.id.textViewArteriolesTap);
        textViewBloodPlateletsExplanation2 = (TextView) findViewById(R.id.textViewBloodPlateletsExplanation2);
        textViewLymphFluidExplanation = (TextView) findViewById(R.id.textViewLymphFluidExplanation);
        textViewLymphFluidExplanation2 = (TextView) findViewById(R.id.textViewLymphFluidExplanation2);
        textViewLymphFluidBullet = (TextView) findViewById(R.id.textViewLymphFluidBullet);
        textViewLymphFluidBullet2 = (TextView) findViewById(R.id.textViewLymphFluidBullet2);
        relativeLayoutLine1Veins22 = (RelativeLayout) findViewById(R.id.relativeLayoutLine1Veins22);
        relativeLayoutLine1Veins2 = (RelativeLayout) findViewById(R.id.relativeLayoutLine1Veins2);
        textViewVeinsBulletTap = (TextView) findViewById(R.id.textViewVeinsBulletTap);
        relativeLayoutLine3Venules2 = (RelativeLayout) findViewById(R.id.relativeLayoutLine3Venules2);
        textViewVenulesBulletTap = (TextView) findViewById(R.id.textViewVenulesBulletTap);
        textViewCapillariesBulletTap = (TextView) findViewById(R.id.textViewCapillariesBulletTap);
        textViewArteriolesBulletTap = (TextView) findViewById(R.id.textViewArteriolesBulletTap);
        relativeLayoutLine2Arterioles2 = (RelativeLayout) findViewById(R.id.relativeLayoutLine2Arterioles2);
        relativeLayoutLineArtery2 = (RelativeLayout) findViewById(R.id.relativeLayoutLineArtery2);
        relativeLayoutLineArtery22 = (RelativeLayout) findViewById(R.id.relativeLayoutLineArtery22);
        textViewArteryBulletTap = (TextView) findViewById(R.id.textViewArteryBulletTap);
        relativeLayoutScroll = (RelativeLayout) findViewById(R.id.relativeLayoutScroll);
        relativeLayoutLine1Veins = (RelativeLayout) findViewById(R.id.relativeLayoutLine1Veins);
        relativeLayoutViewBloodVessels1 = (RelativeLayout) findViewById(R.id.relativeLayoutViewBloodVessels1);
        relativeLayoutViewBloodVessels2 = (RelativeLayout) findViewById(R.id.relativeLayoutViewBloodVessels2);
        relativeLayoutViewBloodPletelets1 = (RelativeLayout) findViewById(R.id.relativeLayoutViewBloodPletelets1);
        relativeLayoutViewBloodPletelets2 = (RelativeLayout) findViewById(R.id.relativeLayoutViewBloodPletelets2);
        relativeLayoutViewLymphFluid = (RelativeLayout) findViewById(R.id.relativeLayoutViewLymphFluid);
        relativeLayoutBloodVessels = (RelativeLayout) findViewById(R.id.relativeLayoutBloodVessels);
        relativeLayoutBloodPlatelets = (RelativeLayout) findViewById(R.id.relativeLayoutBloodPlatelets);
        relativeLayoutLymphFluid = (RelativeLayout) findViewById(R.id.relativeLayoutLymphFluid);
        relativeLayoutBloodVesselsTap = (RelativeLayout) findViewById(R.id.relativeLayoutBloodVesselsTap);
        relativeLayoutBloodPlateletsTap = (RelativeLayout) findViewById(R.id.relativeLayoutBloodPlateletsTap);
        relativeLayoutLymphFluidTap = (RelativeLayout) findViewById(R.id.relativeLayoutLymphFluidTap);
        relativeLayoutArtery = (RelativeLayout) findViewById(R.id.relativeLayoutArtery);
        relativeLayoutArterioles = (RelativeLayout) findViewById(R.id.relativeLayoutArterioles);
        relativeLayoutCapillaries = (RelativeLayout) findViewById(R.id.relativeLayoutCapillaries);
        relativeLayoutVenules = (RelativeLayout) findViewById(R.id.relativeLayoutVenules);
        relativeLayoutVeins = (RelativeLayout) findViewById(R.id.relativeLayoutVeins);
        relativeLayoutVeins2 = (RelativeLayout) findViewById(R.id.relativeLayoutVeins2);
        relativeLayoutVenules2 = (RelativeLayout) findViewById(R.id.relativeLayoutVenules2);
        relativeLayoutCapillaries2 = (RelativeLayout) findViewById(R.id.relativeLayoutCapillaries2);
        relativeLayoutArtery2 = (RelativeLayout) findViewById(R.id.relativeLayoutArtery2);
        relativeLayoutArterioles2 = (RelativeLayout) findViewById(R.id.relativeLayoutArterioles2);
        // The platelet strip stays hidden until a platelet button or tab makes it visible. Before
        // then its scroll position is never animated.
        scrollView = (HorizontalScrollView) findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.scrollView);
        scrollView.setVisibility(View.INVISIBLE);
        S1 = "Carry blood back to the heart<br /><br />Have thin, elastic muscular walls<br />because blood enters the heart<br />with low pressure.";
        S2 = "Small veins<br /><br />Collect blood from capillaries<br />and transfer it into veins ";
        S3 = "Tiny exchange vessels<br />connecting arterioles to<br />venules<br /><br />Have thin walls which allow<br />nutrients from the blood to<br />pass into the body tissues";
        S4 = "Carry blood from the heart<br /><br />Have thick, elastic muscular<br /> walls because blood comes out <br />from the heart with high pressure.";
        S5 = "Smallest arteries in the body<br /><br />Control and deliver blood to<br />capillaries";
        P2 = "The platelets stick to the damaged blood vessels walls, and thromboplastin is liberated from the<br />injured tissue. Thromboplastin, in turn, activates other clotting factors in the blood. Along with calcium<br />ions and other factors, thromboplastin converts the blood protein prothrombin into thrombin. Thrombin<br />then catalyzes the conversion of its blood protein fibrinogen into a protein called fibrin, which forms a<br />patchwork mesh at the injury site.As blood cells are trapped in the mesh, a blood clot forms. ";
        L1 = "It is the watery fluid derived from<br />plasma, proteins and blood cells<br />that escape into the intercellular<br />spaces through small pores in the capillaries.";
        L2 = "It carries absorbed and digested fat<br />from the intestine and drains<br />excess fluid back into the blood.";
        // fromHtml converts each <br /> into a line break. S1 to S5 go to the veins, venules,
        // capillaries, artery and arterioles texts in that order.
        textViewVeinsTap.setText(Html.fromHtml(S1));
        textViewVenulesTap.setText(Html.fromHtml(S2));
        textViewCapillariesTap.setText(Html.fromHtml(S3));
        textViewArteryTap.setText(Html.fromHtml(S4));
        textViewArteriolesTap.setText(Html.fromHtml(S5));
        textViewBloodPlateletsExplanation2.setText(Html.fromHtml(P2));
        textViewLymphFluidExplanation.setText(Html.fromHtml(L1));
        textViewLymphFluidExplanation2.setText(Html.fromHtml(L2));
        // The three round buttons, three tabs and five vessel items all share this listener.
        relativeLayoutBloodVessels.setOnClickListener(this);
        relativeLayoutBloodPlatelets.setOnClickListener(this);
        relativeLayoutLymphFluid.setOnClickListener(this);
        relativeLayoutBloodVesselsTap.setOnClickListener(this);
        relativeLayoutBloodPlateletsTap.setOnClickListener(this);
        relativeLayoutLymphFluidTap.setOnClickListener(this);
        relativeLayoutArtery2.setOnClickListener(this);
        relativeLayoutArterioles2.setOnClickListener(this);
        relativeLayoutCapillaries2.setOnClickListener(this);
        relativeLayoutVenules2.setOnClickListener(this);
        relativeLayoutVeins2.setOnClickListener(this);
        // Every tappable view starts disabled. From here on, enabling happens only in the
        // playAudio completion switch, the animSet end switch and check(), so a disabled view
        // ignores taps until one of those runs.
        relativeLayoutBloodVessels.setEnabled(false);
        relativeLayoutBloodPlatelets.setEnabled(false);
        relativeLayoutLymphFluid.setEnabled(false);
        relativeLayoutBloodVesselsTap.setEnabled(false);
        relativeLayoutBloodPlateletsTap.setEnabled(false);
        relativeLayoutLymphFluidTap.setEnabled(false);
        relativeLayoutArtery2.setEnabled(false);
        relativeLayoutArterioles2.setEnabled(false);
        relativeLayoutCapillaries2.setEnabled(false);
        relativeLayoutVenules2.setEnabled(false);
        relativeLayoutVeins2.setEnabled(false);
        // Zero alpha means these views can appear later through fade-ins whose start alpha is 0,
        // or through the alpha 1 that scaleView sets.
        relativeLayoutBloodVesselsTap.setAlpha(0.0f);
        relativeLayoutBloodPlateletsTap.setAlpha(0.0f);
        relativeLayoutLymphFluidTap.setAlpha(0.0f);
        relativeLayoutBloodVessels.setAlpha(0.0f);
        relativeLayoutBloodPlatelets.setAlpha(0.0f);
        relativeLayoutLymphFluid.setAlpha(0.0f);
        relativeLayoutViewBloodVessels1.setAlpha(0.0f);
        relativeLayoutViewBloodVessels2.setAlpha(0.0f);
        relativeLayoutViewLymphFluid.setAlpha(0.0f);
        relativeLayoutScroll.setAlpha(0.0f);
        textViewLymphFluidExplanation.setAlpha(0.0f);
        textViewLymphFluidExplanation2.setAlpha(0.0f);
        textViewLymphFluidBullet.setAlpha(0.0f);
        textViewLymphFluidBullet2.setAlpha(0.0f);
        drawCircle(relativeLayoutBloodVessels, "#7C4DFF", 2, 2, "#7C4DFF");
        drawCircle(relativeLayoutBloodPlatelets, "#7C4DFF", 2, 2, "#7C4DFF");
        drawCircle(relativeLayoutLymphFluid, "#7C4DFF", 2, 2, "#7C4DFF");
        // The round buttons get a drawable whose corner radius is getDpAsPerResolutionX(142),
        // while the tabs get radius 0. Swapping the second colour from #7c4dff to #ff4081 is how
        // the code marks the chosen button or tab throughout onClick.
        relativeLayoutBloodPlatelets.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", MkWidgetUtil.getDpAsPerResolutionX(142)));
        relativeLayoutLymphFluid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", MkWidgetUtil.getDpAsPerResolutionX(142)));
        relativeLayoutBloodVessels.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", MkWidgetUtil.getDpAsPerResolutionX(142)));
        relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));
        relativeLayoutBloodPlateletsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));
        relativeLayoutLymphFluidTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));
        // Id 1 makes the completion callback enable the three round buttons. Until the narration
        // ends they are visible but ignore taps.
        playAudio(1, "cbse_g10_s02_l06_t03_2_1a");
        // Each round button grows from scale 0 to 1 and fades in over 300 ms after a 500 ms delay.
        // Ids 100 and 101 have no case in animSet's switch, and case 102 is empty, so these end
        // callbacks change nothing.
        animSet(relativeLayoutBloodVessels, 100, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
        animSet(relativeLayoutBloodPlatelets, 101, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
        animSet(relativeLayoutLymphFluid, 102, 0, 0, 0, 0, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
        relativeLayoutScroll.setAlpha(0f);
    }

    /**
     * Starts the named track through MediaHelper.playMusic. The id picks what the completion
     * callback does.
     */
    public void playAudio(final int id, String audio) {
        MediaHelper.playMusic(audio, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The finished player is released before any follow-up runs, so it is not reused
                // after completion.
                mp.release();
                // Case 1 is the only branch. Id 2, used for the narration started when the artery
                // settles, releases the player and does nothing else.
                switch (id) {
                    case 1:
                        relativeLayoutBloodVessels.setEnabled(true);
                        relativeLayoutBloodPlatelets.setEnabled(true);
                        relativeLayoutLymphFluid.setEnabled(true);
                        break;

                }

            }
        });
    }

    /**
     * Animates alpha, translation and scale from each start value to its end value together, with
     * the same duration and delay for all. Equal start and end values simply hold a property in
     * place. For example, the lymph explanation passes transY getDpAsPerResolutionX(190) to 0 with
     * alpha 0 to 1, duration 500 and delay 1000. The text starts moving up from 190 scaled units
     * below its place at 1 s and is in place and opaque at 1.5 s.
     */
    public void animSet(View view, final int id, int transX, int transX1, int transY, int transY1, float alpfa, float alpha1, float scale, float scale1, float scaley, float scaley1, int duration, int delay) {

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", alpfa, alpha1);
        alphaAnim.setDuration(duration);
        alphaAnim.setStartDelay(delay);
        alphaAnim.start();
        // Translation and both scale axes are built through ViewHelper.animateFloatProperty with
        // the duration and delay passed in. They play inside the AnimatorSet below.
        ObjectAnimator anim = ViewHelper.animateFloatProperty(view, "translationY", new float[]{transY, transY1}, duration, delay);
        ObjectAnimator headTransX = ViewHelper.animateFloatProperty(view, "translationX", new float[]{transX, transX1}, duration, delay);
        ObjectAnimator anim2 = ViewHelper.animateFloatProperty(view, "scaleX", new float[]{scale, scale1}, duration, delay);
        // Only the scaleX animator carries the end listener. The id's follow-up therefore runs
        // when scaleX finishes, at delay plus duration: 500 + 300 = 800 ms after the tap for most
        // calls in onClick.
        anim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Enables the views that may be tapped next once the animation with this id has finished.
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ids with no case here, such as 71, 10 to 12, 100, 101 and the reveal ids for
                // lines and bullets, do nothing at the end. Within one tap, only the call that
                // carries a listed id changes what is enabled.
                switch (id) {
                    // Ends the lymph bullet animation: 503 on the button path, 53 on the tab path.
                    // The platelet and vessels tabs open, while the lymph tab, whose panel is
                    // showing, stays closed. The tab path passes 53 twice, so this runs at 1500 ms
                    // and again at 2000 ms with the same result.
                    case 53:
                    case 503:
                        relativeLayoutBloodVessels.setEnabled(false);
                        relativeLayoutBloodPlatelets.setEnabled(false);
                        relativeLayoutLymphFluid.setEnabled(false);
                        relativeLayoutLymphFluidTap.setEnabled(false);
                        relativeLayoutBloodPlateletsTap.setEnabled(true);
                        relativeLayoutBloodVesselsTap.setEnabled(true);
                        break;
                    // Vessels chosen through the round button. The five vessel items open, and
                    // every button and tab stays closed, so the only way forward is through the
                    // vessel reveals and check().
                    case 3440:
                        relativeLayoutVeins2.setEnabled(true);
                        relativeLayoutVenules2.setEnabled(true);
                        relativeLayoutCapillaries2.setEnabled(true);
                        relativeLayoutArterioles2.setEnabled(true);
                        relativeLayoutArtery2.setEnabled(true);
                        relativeLayoutBloodVessels.setEnabled(false);
                        relativeLayoutBloodPlatelets.setEnabled(false);
                        relativeLayoutLymphFluid.setEnabled(false);
                        relativeLayoutBloodVesselsTap.setEnabled(false);
                        relativeLayoutBloodPlateletsTap.setEnabled(false);
                        relativeLayoutLymphFluidTap.setEnabled(false);
                        break;
                    // The platelet strip has faded in: 910 on the button path, 803 on the tab
                    // path. The lymph and vessels tabs open, and the platelet tab stays closed
                    // while its panel is shown.
                    case 910:
                    case 803:
                        relativeLayoutBloodVessels.setEnabled(false);
                        relativeLayoutBloodPlatelets.setEnabled(false);
                        relativeLayoutLymphFluid.setEnabled(false);
                        relativeLayoutBloodPlateletsTap.setEnabled(false);
                        relativeLayoutLymphFluidTap.setEnabled(true);
                        relativeLayoutBloodVesselsTap.setEnabled(true);
                        break;
                    // Vessels chosen through the tab. This matches 3440 except that the round
                    // buttons are left alone; defaultStructure has already hidden them by the time
                    // any tab exists.
                    case 700:
                        relativeLayoutVeins2.setEnabled(true);
                        relativeLayoutVenules2.setEnabled(true);
                        relativeLayoutCapillaries2.setEnabled(true);
                        relativeLayoutArterioles2.setEnabled(true);
                        relativeLayoutArtery2.setEnabled(true);
                        relativeLayoutBloodVesselsTap.setEnabled(false);
                        relativeLayoutBloodPlateletsTap.setEnabled(false);
                        relativeLayoutLymphFluidTap.setEnabled(false);
                        break;
                    // Ends a vessel text reveal: 165 capillaries, 175 veins, 185 venules, 205
                    // arterioles, 225 artery. The other four items reopen, including ones already
                    // read, and their markers turn those taps into no-ops. The item just revealed
                    // stays closed and the vessels tab stays shut before check() decides on the
                    // other tabs.
                    case 165:
                        relativeLayoutVeins2.setEnabled(true);
                        relativeLayoutVenules2.setEnabled(true);
                        relativeLayoutCapillaries2.setEnabled(false);
                        relativeLayoutArterioles2.setEnabled(true);
                        relativeLayoutArtery2.setEnabled(true);
                        relativeLayoutBloodVesselsTap.setEnabled(false);
                        check();
                        break;
                    case 175:
                        relativeLayoutVeins2.setEnabled(false);
                        relativeLayoutVenules2.setEnabled(true);
                        relativeLayoutCapillaries2.setEnabled(true);
                        relativeLayoutArterioles2.setEnabled(true);
                        relativeLayoutArtery2.setEnabled(true);
                        relativeLayoutBloodVesselsTap.setEnabled(false);
                        check();
                        break;
                    case 185:
                        relativeLayoutVeins2.setEnabled(true);
                        relativeLayoutVenules2.setEnabled(false);
                        relativeLayoutCapillaries2.setEnabled(true);
                        relativeLayoutArterioles2.setEnabled(true);
                        relativeLayoutArtery2.setEnabled(true);
                        relativeLayoutBloodVesselsTap.setEnabled(false);
                        check();
                        break;
                    case 205:
                        relativeLayoutVeins2.setEnabled(true);
                        relativeLayoutVenules2.setEnabled(true);
                        relativeLayoutCapillaries2.setEnabled(true);
                        relativeLayoutArterioles2.setEnabled(false);
                        relativeLayoutArtery2.setEnabled(true);
                        relativeLayoutBloodVesselsTap.setEnabled(false);
                        check();
                        break;
                    case 225:
                        relativeLayoutVeins2.setEnabled(true);
                        relativeLayoutVenules2.setEnabled(true);
                        relativeLayoutCapillaries2.setEnabled(true);
                        relativeLayoutArterioles2.setEnabled(true);
                        relativeLayoutArtery2.setEnabled(false);
                        relativeLayoutBloodVesselsTap.setEnabled(false);
                        check();
                        break;
                    // The artery is the last item placed on the vessels button path. When it
                    // settles, the second narration starts, and playAudio's id 2 has no completion
                    // action.
                    case 66:
                        playAudio(2, "cbse_g10_s02_l06_t03_2_1b");
                        break;
                    // Lymph round button intro end. There is no action.
                    case 102:
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The set has no duration of its own, so each child keeps the duration and delay it was
        // built with.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnim, anim, headTransX, anim2, ViewHelper.animateFloatProperty(view, "scaleY", new float[]{scaley, scaley1}, duration, delay));
        set.start();
        // Becoming visible right away undoes the INVISIBLE set by defaultStructure or
        // defaultStructureTap. What actually shows during the delay then depends on each view's
        // current alpha and scale.
        view.setVisibility(View.VISIBLE);
    }

    // Once all five vessel types have been tapped, the other two tabs become available.
    public void check() {
        // The count must be exactly 5 at the moment a vessel text reveal ends. Taps that start no
        // reveal neither add to onclick nor call this. The vessels tab is not reopened here.
        if (onclick == 5) {
            // Example: after tapping veins, then capillaries, venules, arterioles and artery, the
            // first four reveal ends find onclick at 1 to 4, because every item stays disabled
            // while a reveal runs. Only the fifth end finds 5.
            relativeLayoutBloodPlateletsTap.setEnabled(true);
            relativeLayoutLymphFluidTap.setEnabled(true);
        }
    }

    /**
     * Uses a view Animation, not a property animator, so it changes how the view is drawn but not
     * its layout or scale properties. fillAfter keeps the last frame. Pivots are fractions of the
     * view's own size, and the callers pass 1 and 1, the bottom-right corner. A Y scale from 1 to
     * 2.088 on a 100 px line therefore draws it 208.8 px tall, growing upward from its bottom
     * edge.
     */
    public void scaleView(View view, int id, float xsf, float xef, float Sy, float ey, float pvx, float pvy, int duration, int delay) {
        Animation anim = new ScaleAnimation(xsf, xef, Sy, ey, Animation.RELATIVE_TO_SELF, pvx, Animation.RELATIVE_TO_SELF, pvy);
        anim.setStartOffset(delay);
        anim.setDuration(duration);
        anim.setFillAfter(true);
        // Forces the view shown and opaque first, because the callers stretch lines whose alpha
        // may have been set to 0 earlier.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Scrolls the strip horizontally from startX to endX and vertically to startY. The id decides
     * whether a follow-up scroll is chained when this one ends.
     */
    public void scroolToTop(final int id, int startX, int endX, int startY, int duration, int delay) {
        ObjectAnimator x = ObjectAnimator.ofInt(scrollView, "scrollX", startX, endX);
        // With a single value, ObjectAnimator reads the current scrollY as the start and animates
        // to startY. Every caller passes 0.
        ObjectAnimator y = ObjectAnimator.ofInt(scrollView, "scrollY", startY);

        AnimatorSet set = new AnimatorSet();
        // The set's duration overrides both children's, so x and y share the same timing and start
        // delay.
        set.setDuration(duration);
        set.setStartDelay(delay);
        set.playTogether(x, y);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Id 2 chains a return scroll from getDpAsPerResolutionX(800) back to 0, with id
                // 3, which chains nothing. From a tap: 500 ms delay plus 2000 ms out, then 100 ms
                // plus 2000 ms back, about 4.6 s in all.
                if (id == 2) {
                    // Posting queues the next scroll on the view's message queue instead of
                    // starting a new AnimatorSet from inside this one's end callback.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scroolToTop(3, MkWidgetUtil.getDpAsPerResolutionX(800), 0, 0, 2000, 100);

                        }
                    });


                }
                if (id == 22) {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scroolToTop(3, MkWidgetUtil.getDpAsPerResolutionX(800), 0, 0, 2000, 100);

                        }
                    });


                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();

    }

    /**
     * Clears away the round buttons once one is chosen. It closes and hides all three, restores
     * their unselected colour, and slides the three tabs in from getDpAsPerResolutionX(50) to the
     * right while fading them in. Ids 10 to 12 have no case, so the tabs stay disabled until the
     * chosen panel's end callback opens some of them.
     */
    public void defaultStructure() {
        relativeLayoutBloodPlatelets.setEnabled(false);
        relativeLayoutLymphFluid.setEnabled(false);
        relativeLayoutBloodVessels.setEnabled(false);

        relativeLayoutBloodPlatelets.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", MkWidgetUtil.getDpAsPerResolutionX(142)));
        relativeLayoutLymphFluid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", MkWidgetUtil.getDpAsPerResolutionX(142)));
        relativeLayoutBloodVessels.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", MkWidgetUtil.getDpAsPerResolutionX(142)));

        relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));
        relativeLayoutBloodPlateletsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));
        relativeLayoutLymphFluidTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));
        // INVISIBLE keeps their layout space but stops drawing them, and the round buttons are not
        // shown again in this class.
        relativeLayoutBloodVessels.setVisibility(View.INVISIBLE);
        relativeLayoutBloodPlatelets.setVisibility(View.INVISIBLE);
        relativeLayoutLymphFluid.setVisibility(View.INVISIBLE);

        animSet(relativeLayoutBloodVesselsTap, 10, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 500, 500);
        animSet(relativeLayoutBloodPlateletsTap, 11, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 500, 500);
        animSet(relativeLayoutLymphFluidTap, 12, MkWidgetUtil.getDpAsPerResolutionX(50), 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 500, 500);


    }

    /**
     * Common reset before another panel is shown from a tab or a vessel item. It closes the tabs,
     * restores their unselected colour, and hides four of the panel containers. The callers make
     * the container they need visible again right after this.
     */
    public void defaultStructureTap() {
        relativeLayoutBloodVesselsTap.setEnabled(false);
        relativeLayoutBloodPlateletsTap.setEnabled(false);
        relativeLayoutLymphFluidTap.setEnabled(false);
        relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));
        relativeLayoutBloodPlateletsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));
        relativeLayoutLymphFluidTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#7c4dff", 0f));

        // clearAnimation cancels view Animations on these containers. Property animators started
        // by animSet are not stopped by it.
        relativeLayoutViewBloodVessels1.clearAnimation();
        relativeLayoutViewBloodVessels2.clearAnimation();
        relativeLayoutViewBloodPletelets1.clearAnimation();
        relativeLayoutViewBloodPletelets2.clearAnimation();
        relativeLayoutViewLymphFluid.clearAnimation();
        relativeLayoutViewBloodVessels2.setVisibility(View.INVISIBLE);
        relativeLayoutViewBloodPletelets1.setVisibility(View.INVISIBLE);
        relativeLayoutViewBloodPletelets2.setVisibility(View.INVISIBLE);
        relativeLayoutViewLymphFluid.setVisibility(View.INVISIBLE);


    }

    /**
     * Paints the view with an oval GradientDrawable in the given fill and stroke colours.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void drawCircle(View view, String color, int radius, int strokeWidth, String strokeColor) {
        GradientDrawable gradDraw = new GradientDrawable();
        gradDraw.setShape(GradientDrawable.OVAL);
        gradDraw.setColor(Color.parseColor(color));
        gradDraw.setCornerRadius(radius);
        gradDraw.setStroke(strokeWidth, Color.parseColor(strokeColor));
        view.setBackgroundDrawable(gradDraw);
    }

    @Override
    public void onClick(View v) {
        // The sound plays for every delivered tap, including taps on vessel items that were
        // already revealed and so do nothing else.
        int id = v.getId();
        MediaHelper.playSfx();
        switch (id) {

            // Vessels round button: dismiss the buttons, mark this choice, and place the five
            // vessel items at their offsets.
            case R.id.relativeLayoutBloodVessels:
                MediaHelper.playSfx();
                defaultStructure();
                relativeLayoutBloodVessels.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", MkWidgetUtil.getDpAsPerResolutionX(142)));
                relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                relativeLayoutViewBloodVessels2.setVisibility(View.VISIBLE);
                relativeLayoutVeins2.setAlpha(0.0f);
                // Start and end translations are equal, so these calls only move items to offsets:
                // veins 110 down, venules 51 right, capillaries 8 right, arterioles 114 left,
                // artery 70 down, all through getDpAsPerResolutionX. Each later reveal animates
                // its item from that offset back to 0.
                animSet(relativeLayoutVeins2, 71, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(110), MkWidgetUtil.getDpAsPerResolutionX(110), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutVenules2, 71, MkWidgetUtil.getDpAsPerResolutionX(51), MkWidgetUtil.getDpAsPerResolutionX(51), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutCapillaries2, 71, MkWidgetUtil.getDpAsPerResolutionX(8), MkWidgetUtil.getDpAsPerResolutionX(8), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutArterioles2, 71, MkWidgetUtil.getDpAsPerResolutionX(-114), MkWidgetUtil.getDpAsPerResolutionX(-114), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutArtery2, 66, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(70), MkWidgetUtil.getDpAsPerResolutionX(70), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                // Id 3440 opens the vessel items once the panel has faded in, 800 ms after the
                // tap.
                animSet(relativeLayoutViewBloodVessels2, 3440, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                break;
            // Vessels tab: rebuilds the vessels panel from scratch so every vessel can be revealed
            // again.
            case R.id.relativeLayoutBloodVesselsTap:
                defaultStructureTap();
                // Zero-duration scales snap the two lines that earlier reveals stretched back to
                // normal height. fillAfter holds that height until the next stretch.
                scaleView(relativeLayoutLine1Veins22, 11, 1f, 1f, 2.088f, 1f, 1, 1, 0, 0);
                scaleView(relativeLayoutLineArtery22, 11, 1f, 1f, 1.741935f, 1f, 1, 1, 0, 0);
                // Hides every line, bullet and text that a previous round revealed, so each reveal
                // starts from transparent again.
                relativeLayoutViewBloodVessels2.setAlpha(0.0f);
                textViewVeinsBulletTap.setAlpha(0.0f);
                textViewVeinsTap.setAlpha(0.0f);
                relativeLayoutLine1Veins2.setAlpha(0.0f);
                relativeLayoutVeins2.setAlpha(0.0f);
                relativeLayoutLineArtery2.setAlpha(0.0f);
                textViewArteryBulletTap.setAlpha(0.0f);
                textViewArteryTap.setAlpha(0.0f);
                relativeLayoutLine3Venules2.setAlpha(0.0f);
                textViewVenulesBulletTap.setAlpha(0.0f);
                textViewVenulesTap.setAlpha(0.0f);
                relativeLayoutLine2Arterioles2.setAlpha(0.0f);
                textViewArteriolesBulletTap.setAlpha(0.0f);
                textViewArteriolesTap.setAlpha(0.0f);
                textViewCapillariesBulletTap.setAlpha(0.0f);
                textViewCapillariesTap.setAlpha(0.0f);
                relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                // Puts the items back at the same offsets as on the button path. Items that
                // earlier reveals moved to 0 return to their starting spots.
                animSet(relativeLayoutVeins2, 71, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(110), MkWidgetUtil.getDpAsPerResolutionX(110), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutLine1Veins22, 71, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1000, 600);
                animSet(relativeLayoutVenules2, 71, MkWidgetUtil.getDpAsPerResolutionX(51), MkWidgetUtil.getDpAsPerResolutionX(51), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutCapillaries2, 71, MkWidgetUtil.getDpAsPerResolutionX(8), MkWidgetUtil.getDpAsPerResolutionX(8), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutArterioles2, 71, MkWidgetUtil.getDpAsPerResolutionX(-114), MkWidgetUtil.getDpAsPerResolutionX(-114), 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutArtery2, 71, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(70), MkWidgetUtil.getDpAsPerResolutionX(70), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                animSet(relativeLayoutLineArtery22, 71, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 600);
                // Id 700 opens the five vessel items after the panel fades in.
                animSet(relativeLayoutViewBloodVessels2, 700, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                // Resets each marker to its starting value and the counter to 0. Without this,
                // items read in an earlier round would stay locked and check() would never see
                // exactly 5 again.
                veins = 1;
                Venules = 2;
                Capillaries = 3;
                Arterioles = 4;
                Artery = 5;
                onclick = 0;
                break;
            // Platelet round button: dismiss the buttons, show both platelet containers, fade in
            // the strip, and start the out-and-back scroll.
            case R.id.relativeLayoutBloodPlatelets:
                defaultStructure();
                relativeLayoutBloodPlatelets.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", MkWidgetUtil.getDpAsPerResolutionX(142)));
                relativeLayoutBloodPlateletsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                relativeLayoutViewBloodPletelets1.setVisibility(View.VISIBLE);
                relativeLayoutViewBloodPletelets2.setVisibility(View.VISIBLE);
                // Id 910 opens the lymph and vessels tabs when the strip has faded in, 800 ms
                // after the tap.
                animSet(relativeLayoutScroll, 910, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 300, 500);
                scrollView.setVisibility(View.VISIBLE);
                // The scroll is queued on the strip's message queue rather than started inside
                // this click handler.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scroolToTop(2, 0, MkWidgetUtil.getDpAsPerResolutionX(800), 0, 2000, 500);

                    }
                });
                break;
            // Lymph round button: dismiss the buttons, fade in the panel, and slide its two text
            // pairs up.
            case R.id.relativeLayoutLymphFluid:
                defaultStructure();

                relativeLayoutLymphFluid.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", MkWidgetUtil.getDpAsPerResolutionX(142)));
                relativeLayoutLymphFluidTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                animSet(relativeLayoutViewLymphFluid, 570, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 300, 500);
                // The first bullet and explanation rise from 190 scaled units below with a 1000 ms
                // delay, and the second pair with 1400 ms. Id 503 on the first bullet opens the
                // tabs at 1500 ms.
                animSet(textViewLymphFluidExplanation, 509, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 1000);
                animSet(textViewLymphFluidBullet, 503, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 1000);
                textViewLymphFluidBullet2.setAlpha(0.0f);
                animSet(textViewLymphFluidBullet2, 1503, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 1400);
                animSet(textViewLymphFluidExplanation2, 1506, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 1400);
                break;

            // Platelet tab: same panel and scroll as the button path, without dismissing any
            // buttons.
            case R.id.relativeLayoutBloodPlateletsTap:
                defaultStructureTap();
                relativeLayoutBloodPlateletsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                relativeLayoutViewBloodPletelets1.setVisibility(View.VISIBLE);
                relativeLayoutViewBloodPletelets2.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scroolToTop(2, 0, MkWidgetUtil.getDpAsPerResolutionX(800), 0, 2000, 500);

                    }
                });
                // Id 803 applies the same follow-up as 910 once the strip is visible.
                animSet(relativeLayoutScroll, 803, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 300, 500);
                break;
            // Lymph tab: drops every lymph view to alpha 0 first, so the fade-ins replay from
            // transparent.
            case R.id.relativeLayoutLymphFluidTap:
                defaultStructureTap();
                relativeLayoutViewLymphFluid.setAlpha(0.0f);
                textViewLymphFluidBullet.setAlpha(0.0f);
                textViewLymphFluidExplanation.setAlpha(0.0f);
                textViewLymphFluidBullet2.setAlpha(0.0f);
                textViewLymphFluidExplanation2.setAlpha(0.0f);
                relativeLayoutLymphFluidTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                animSet(relativeLayoutViewLymphFluid, 50, 0, 0, 0, 0, 0.0f, 1.0f, 1.0f, 1.0f, 1f, 1.0f, 300, 500);
                animSet(textViewLymphFluidExplanation, 59, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 1000);
                // Id 53 opens the platelet and vessels tabs at 1500 ms. The second bullet repeats
                // it at 2000 ms.
                animSet(textViewLymphFluidBullet, 53, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 1000);
                animSet(textViewLymphFluidExplanation2, 59, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 1500);
                animSet(textViewLymphFluidBullet2, 53, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(190), 0, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 500, 1500);
                break;
            // Artery item: runs only while its marker holds its starting value. All five items are
            // closed first so no two reveals overlap. The item then moves from its offset into
            // place, its line stretches, and its text grows from scale 0. Id 225 reopens the rest
            // afterwards.
            case R.id.relativeLayoutArtery2:
                if (Artery == 5) {
                    relativeLayoutArtery2.setEnabled(false);
                    relativeLayoutVeins2.setEnabled(false);
                    defaultStructureTap();
                    relativeLayoutVenules2.setEnabled(false);
                    relativeLayoutCapillaries2.setEnabled(false);
                    relativeLayoutArterioles2.setEnabled(false);
                    relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                    relativeLayoutViewBloodVessels2.setVisibility(View.VISIBLE);
                    // Id 221 has no case. The artery moves from getDpAsPerResolutionX(70) down
                    // back to 0.
                    animSet(relativeLayoutArtery2, 221, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(70), 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                    relativeLayoutLineArtery2.setAlpha(0.0f);
                    // The line is drawn 1.741935 times taller, growing up from its bottom edge.
                    // The vessels tab snaps it back.
                    scaleView(relativeLayoutLineArtery22, 11, 1f, 1f, 1f, 1.741935f, 1, 1, 300, 500);
                    textViewArteryBulletTap.setAlpha(0.0f);
                    textViewArteryTap.setAlpha(0.0f);
                    animSet(textViewArteryBulletTap, 224, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    animSet(textViewArteryTap, 225, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    relativeLayoutArtery2.setEnabled(false);
                    // The marker moves past its starting value, so the check above fails and
                    // further artery taps only play the sound. The counter records one more
                    // distinct vessel read.
                    ++Artery;
                    ++onclick;
                    break;
                }
                break;
            // Arterioles item: same pattern as the artery. Here the line fades in instead of
            // stretching, and id 205 ends the reveal.
            case R.id.relativeLayoutArterioles2:
                if (Arterioles == 4) {
                    relativeLayoutArterioles2.setEnabled(false);
                    relativeLayoutVenules2.setEnabled(false);
                    relativeLayoutCapillaries2.setEnabled(false);
                    relativeLayoutArtery2.setEnabled(false);
                    relativeLayoutVeins2.setEnabled(false);
                    defaultStructureTap();
                    relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                    relativeLayoutViewBloodVessels2.setVisibility(View.VISIBLE);
                    // Moves from getDpAsPerResolutionX(-114) back to 0, so the item slides right
                    // into place.
                    animSet(relativeLayoutArterioles2, 201, MkWidgetUtil.getDpAsPerResolutionX(-114), 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                    relativeLayoutLine2Arterioles2.setAlpha(0.0f);
                    animSet(relativeLayoutLine2Arterioles2, 203, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                    textViewArteriolesBulletTap.setAlpha(0.0f);
                    textViewArteriolesTap.setAlpha(0.0f);
                    animSet(textViewArteriolesBulletTap, 204, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    animSet(textViewArteriolesTap, 205, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    relativeLayoutArterioles2.setEnabled(false);
                    ++Arterioles;
                    ++onclick;
                    break;

                }

                break;
            // Capillaries item: same pattern with no connector line. Id 165 ends the reveal.
            case R.id.relativeLayoutCapillaries2:
                if (Capillaries == 3) {
                    relativeLayoutCapillaries2.setEnabled(false);
                    relativeLayoutVenules2.setEnabled(false);
                    defaultStructureTap();
                    relativeLayoutVeins2.setEnabled(false);
                    relativeLayoutArterioles2.setEnabled(false);
                    relativeLayoutArtery2.setEnabled(false);
                    relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                    relativeLayoutViewBloodVessels2.setVisibility(View.VISIBLE);
                    // Moves from getDpAsPerResolutionX(8) back to 0.
                    animSet(relativeLayoutCapillaries2, 61, MkWidgetUtil.getDpAsPerResolutionX(8), 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);

                    textViewCapillariesBulletTap.setAlpha(0.0f);
                    textViewCapillariesTap.setAlpha(0.0f);
                    animSet(textViewCapillariesBulletTap, 164, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    animSet(textViewCapillariesTap, 165, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    relativeLayoutCapillaries2.setEnabled(false);
                    ++Capillaries;
                    ++onclick;
                    break;

                }
                break;
            // Venules item: same pattern. The line and bullet are looked up again by the same ids
            // before use, and id 185 ends the reveal.
            case R.id.relativeLayoutVenules2:
                MediaHelper.playSfx();
                if (Venules == 2) {
                    relativeLayoutVenules2.setEnabled(false);
                    defaultStructureTap();
                    relativeLayoutVeins2.setEnabled(false);
                    relativeLayoutCapillaries2.setEnabled(false);
                    relativeLayoutArterioles2.setEnabled(false);
                    relativeLayoutArtery2.setEnabled(false);
                    relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                    relativeLayoutViewBloodVessels2.setVisibility(View.VISIBLE);
                    // Moves from getDpAsPerResolutionX(51) back to 0.
                    animSet(relativeLayoutVenules2, 81, MkWidgetUtil.getDpAsPerResolutionX(51), 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                    relativeLayoutLine3Venules2 = (RelativeLayout) findViewById(R.id.relativeLayoutLine3Venules2);
                    textViewVenulesBulletTap = (TextView) findViewById(R.id.textViewVenulesBulletTap);
                    relativeLayoutLine3Venules2.setAlpha(0.0f);
                    animSet(relativeLayoutLine3Venules2, 183, 0, 0, 0, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                    textViewVenulesBulletTap.setAlpha(0.0f);
                    textViewVenulesTap.setAlpha(0.0f);
                    animSet(textViewVenulesBulletTap, 184, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    animSet(textViewVenulesTap, 185, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    relativeLayoutVenules2.setEnabled(false);
                    ++Venules;
                    ++onclick;
                    break;
                }
                break;
            // Veins item: same pattern. The line is stretched 2.088 times from its bottom edge,
            // and id 175 ends the reveal.
            case R.id.relativeLayoutVeins2:
                MediaHelper.playSfx();
                if (veins == 1) {
                    relativeLayoutVeins2.setEnabled(true);
                    defaultStructureTap();
                    relativeLayoutVenules2.setEnabled(false);
                    relativeLayoutCapillaries2.setEnabled(false);
                    relativeLayoutArterioles2.setEnabled(false);
                    relativeLayoutArtery2.setEnabled(false);
                    relativeLayoutBloodVesselsTap.setBackground(MediaHelper.createColoredRoundButtonDrawable("#10F6FE", "#ff4081", 0f));
                    relativeLayoutViewBloodVessels2.setVisibility(View.VISIBLE);
                    // Moves from getDpAsPerResolutionX(110) below back to 0.
                    animSet(relativeLayoutVeins2, 171, 0, 0, MkWidgetUtil.getDpAsPerResolutionX(110), 0, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 300, 500);
                    relativeLayoutLine1Veins2.setAlpha(0.0f);
                    scaleView(relativeLayoutLine1Veins22, 1777, 1f, 1f, 1f, 2.088f, 1, 1, 300, 500);
                    textViewVeinsBulletTap.setAlpha(0.0f);
                    textViewVeinsTap.setAlpha(0.0f);
                    animSet(textViewVeinsBulletTap, 174, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    animSet(textViewVeinsTap, 175, 0, 0, 0, 0, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 300, 500);
                    relativeLayoutVeins2.setEnabled(false);
                    ++veins;
                    ++onclick;
                    break;

                }
                break;

        }
    }


}
