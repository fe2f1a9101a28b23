/*
 * Builds an interactive screen of ten tappable tiles, each of which highlights itself and plays a
 * staged reveal of its own panel of images and labels when tapped. The constructor inflates the
 * layout, binds every view to a field and loads the bitmaps, then starts narration whose
 * completion attaches a MyClickListener to each tile. A tap runs one case of
 * MyClickListener.onClick: it fades out the previously shown panel through
 * checkLastAnimationStatus, repaints all tiles, schedules delayed fade, slide and scale
 * animations, records its own done flag and then detaches every tile listener. Listeners come back
 * only when a translation launched by runAnimationTrans with val 3 ends, so taps are locked out
 * while a reveal plays. The done flags and firstClickBool are the only state carried from one tap
 * to the next.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l04.t03.sc02;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.HeaderAnimationClass;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

/**
 * Hosts the whole screen as an MSView. Every view is a public field filled in the constructor and
 * read later by the nested listener and the animation helpers, so every tile field must be bound
 * before setAllclickableTrue first runs.
 */
public class CustomViewT3_1_a extends MSView {
    /**
     * Obtained from the context's system service and used once, in the constructor, to inflate the
     * layout.
     */
    public LayoutInflater inflator;
    /**
     * Root of the inflated layout. Every lookup below searches from it, except the header and
     * shadow lookups, which search from this view itself.
     */
    public RelativeLayout rootcontainer;
    /**
     * The ten tiles HRel through HeRel are the click sources. onClick switches on their ids, and
     * every handled tap repaints all ten of them.
     */
    public RelativeLayout mainRel, HRel, LiRel, BeRel, BRel, CRel, NRel, ORel, FRel, NeRel, HeRel;

    /**
     * H group: the panel shown when its tile is tapped and one container per row.
     * tappableT3_1_aRel is the container that slides once, on the very first tap of the screen.
     */
    public RelativeLayout HonTapRel, HIsotope1Rel, HIsotope2Rel, HIsotope3Rel,tappableT3_1_aRel;
    public ImageView Hisotope1ImgVw, Hisotope2ImgVw, Hisotope3ImgVw;

    /**
     * Each further group follows the H pattern: one onTap panel faded in on its tile's tap, one
     * container per row that is faded and slid in, and one image per row that is scaled up from
     * zero.
     */
    public RelativeLayout LionTapRel, Lisotope1Rel, Lisotope2Rel;
    public ImageView Lisotope1ImgVw, Lisotope2ImgVw;

    public RelativeLayout BeonTapRel, Beisotope1Rel;
    public ImageView Beisotope1ImgVw;

    public RelativeLayout HeonTapRel, Heisotope1Rel, Heisotope2Rel;
    public ImageView Heisotope1ImgVw, Heisotope2ImgVw;

    public RelativeLayout BonTapRel, Bisotope1Rel, Bisotope2Rel;
    public ImageView Bisotope1ImgVw, Bisotope2ImgVw;

    public RelativeLayout ConTapRel, Cisotope1Rel, Cisotope2Rel, Cisotope3Rel;
    public ImageView Cisotope1ImgVw, Cisotope2ImgVw, Cisotope3ImgVw;

    public RelativeLayout NonTapRel, Nisotope1Rel, Nisotope2Rel;
    public ImageView Nisotope1ImgVw, Nisotope2ImgVw;

    public RelativeLayout FonTapRel, Fisotope1Rel;
    public ImageView Fisotope1ImgVw;

    public RelativeLayout OonTapRel, Oisotope1Rel, Oisotope2Rel, Oisotope3Rel;
    public ImageView Oisotope1ImgVw, Oisotope2ImgVw, Oisotope3ImgVw;

    public RelativeLayout NeonTapRel, Neisotope1Rel, Neisotope2Rel, Neisotope3Rel;
    public ImageView Neisotope1ImgVw, Neisotope2ImgVw, Neisotope3ImgVw;

    /**
     * Labels revealed alongside the rows. In the H group the second and third labels start at 2200
     * and 3200 ms, 200 ms after their rows. In every other group the labels start at the same
     * delays as the rows they belong to.
     */
    public TextView H1IsotopeTxtVw, H2IsotopeTxtVw, H3IsotopeTxtVw,HtopTxtVw;
    public TextView H0neutronTxtVw, H1neutronTxtVw, H2neutronTxtVw;

    public TextView He1IsotopeTxtVw, He2IsotopeTxtVw;
    public TextView He1neutronTxtVw, He2neutronTxtVw,HetopTxtVw;

    public TextView Li1IsotopeTxtVw, Li2IsotopeTxtVw,Li3neutronsTxtVw, Li4neutronsTxtVw,LitopTxtVw;

    public TextView B1IsotopeTxtVw, B2IsotopeTxtVw,Boron5neutronsTxtVw, Boron6neutronsTxtVw,BorontopTxtVw;

    public TextView BetopTxtVw, Be5neutronsTxtVw;

    public TextView C1IsotopeTxtVw, C2IsotopeTxtVw, C3IsotopeTxtVw;
    public TextView C6neutronsTxtVw, C7neutronsTxtVw, C8neutronsTxtVw,CtopTxtVw;
    public TextView N1IsotopeTxtVw, N2IsotopeTxtVw;
    public TextView N7neutronsTxtVw, N8neutronsTxtVw,NtopTxtVw;
    public TextView O1IsotopeTxtVw, O2IsotopeTxtVw, O3IsotopeTxtVw;
    public TextView O8neutronsTxtVw, O9neutronsTxtVw, O10neutronsTxtVw,OtopTxtVw;
    public TextView F10neutronsTxtVw,FtopTxtvw;
    public TextView Ne1IsotopeTxtVw, Ne2IsotopeTxtVw, Ne3IsotopeTxtVw;
    public TextView Ne10neutronsTxtVw, Ne11neutronsTxtVw, Ne12neutronsTxtVw,NetopTxtVw;

    /**
     * firstClickBool gates the one-time slide of tappableT3_1_aRel. Each XtapdoneBool marks the
     * tile whose panel is showing, so the next tap can fade that panel out. All start false, and
     * because every tap clears all of them before setting its own, at most one is true at a time.
     */
    public boolean firstClickBool,LitapdoneBool,HtapdoneBool,BetapdoneBool,HetapdoneBool,BtapdoneBool,CtapdoneBool,NtapdoneBool,FtapdoneBool,OtapdoneBool,NetapdoneBool;

    /**
     * Builds the screen in a fixed order: inflate and attach, hand the header to
     * HeaderAnimationClass, bind views and load bitmaps, then start narration. Tiles get no click
     * listener until the narration's completion callback runs, and that callback relies on every
     * tile field already being non-null.
     */
    public CustomViewT3_1_a(Context context) {
        super(context);

        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        // addView then attaches it with whatever default params this view generates.
        rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l04_t03_t1_a, null);
        addView(rootcontainer);

        // findViewById here searches this view's own tree, which contains rootcontainer only after
        // the addView above, so these lookups must follow that call.
        HeaderAnimationClass headerAnimationClass = new HeaderAnimationClass();
        headerAnimationClass.transObject(findViewById(R.id.Header));
        headerAnimationClass.transObject(findViewById(R.id.shadow));


        // The ten tiles. Their ids are the case labels in MyClickListener.onClick, so an id
        // renamed in the layout must be renamed there too, or taps on that tile fall into the
        // default branch.
        HRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapHT3_1_a);
        LiRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapLiT3_1_a);
        BeRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapBeT3_1_a);
        BRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapBT3_1_a);
        CRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapCT3_1_a);
        NRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapNT3_1_a);
        ORel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapOT3_1_a);
        FRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapFT3_1_a);
        NeRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapNeT3_1_a);
        HeRel = (RelativeLayout) rootcontainer.findViewById(R.id.reltapHeT3_1_a);

        // Bitmaps are loaded by asset name through MediaHelper and assigned once here. Taps only
        // animate these views and never reload images.
        HonTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonHtapT3_1_a);
        Hisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivHisotope1T3_1_a);
        Hisotope2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivHisotope2T3_1_a);
        Hisotope3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivHisotope3T3_1_a);
        HIsotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relHisotope1T3_1_a);
        HIsotope2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relHisotope2T3_1_a);
        HIsotope3Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relHisotope3T3_1_a);

        Hisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a01"));
        Hisotope2ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a02"));
        Hisotope3ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a03"));

        mainRel=(RelativeLayout)rootcontainer.findViewById(R.id.relmainT3_1_a);
        // tappableT3_1_aRel is moved along y by the first tap only. The Li group's views follow.
        tappableT3_1_aRel=(RelativeLayout)rootcontainer.findViewById(R.id.reltappableT3_1_a);
        LionTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonLitapT3_1_a);
        Lisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivLisotope1T3_1_a);
        Lisotope2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivLisotope2T3_1_a);
        Lisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a07"));
        Lisotope2ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a06"));
        Lisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relLisotope1T3_1_a);
        Lisotope2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relLisotope2T3_1_a);

        // Be has a single row, so it has one container, one image and one neutron label.
        BeonTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonBetapT3_1_a);
        Beisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivBeisotope1T3_1_a);
        Beisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a08"));
        Be5neutronsTxtVw = (TextView) rootcontainer.findViewById(R.id.tvBe5neutronsT3_1_a);
        Beisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relBeisotope1T3_1_a);
        BetopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvBetopT3_1_a);

        HeonTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonHetapT3_1_a);
        Heisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivHeisotope1T3_1_a);
        Heisotope2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivHeisotope2T3_1_a);
        Heisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a05"));
        Heisotope2ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a04"));
        Heisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relHeisotope1T3_1_a);
        Heisotope2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relHeisotope2T3_1_a);

        BonTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonBtapT3_1_a);
        Bisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivBisotope1T3_1_a);
        Bisotope2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivBisotope2T3_1_a);
        Bisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a09"));
        Bisotope2ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a10"));
        Bisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relBisotope1T3_1_a);
        Bisotope2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relBisotope2T3_1_a);

        ConTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonCtapT3_1_a);
        Cisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCisotope1T3_1_a);
        Cisotope2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCisotope2T3_1_a);
        Cisotope3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivCisotope3T3_1_a);
        Cisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a12"));
        Cisotope2ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a13"));
        Cisotope3ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a14"));
        Cisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relCisotope1T3_1_a);
        Cisotope2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relCisotope2T3_1_a);
        Cisotope3Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relCisotope3T3_1_a);

        NonTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonNtapT3_1_a);
        Nisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNisotope1T3_1_a);
        Nisotope2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNisotope2T3_1_a);
        Nisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a15"));
        Nisotope2ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a16"));
        Nisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relNisotope1T3_1_a);
        Nisotope2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relNisotope2T3_1_a);

        // F also has a single row. Its lone translation in onClick carries val 3 and so is the one
        // that re-enables tapping.
        FonTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonFtapT3_1_a);
        Fisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivFisotope1T3_1_a);
        Fisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relFisotope1T3_1_a);
        Fisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a21fluorine"));

        OonTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonOtapT3_1_a);
        Oisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivOisotope1T3_1_a);
        Oisotope2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivOisotope2T3_1_a);
        Oisotope3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivOisotope3T3_1_a);
        Oisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a17"));
        Oisotope2ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a18"));
        Oisotope3ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a19"));
        Oisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relOisotope1T3_1_a);
        Oisotope2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relOisotope2T3_1_a);
        Oisotope3Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relOisotope3T3_1_a);

        NeonTapRel = (RelativeLayout) rootcontainer.findViewById(R.id.relonNetapT3_1_a);
        Neisotope1ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNeisotope1T3_1_a);
        Neisotope2ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNeisotope2T3_1_a);
        Neisotope3ImgVw = (ImageView) rootcontainer.findViewById(R.id.ivNeisotope3T3_1_a);
        Neisotope1ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a22"));
        Neisotope2ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a23"));
        Neisotope3ImgVw.setImageBitmap(MediaHelper.loadImage("t3_01_a24"));
        Neisotope1Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relNeisotope1T3_1_a);
        Neisotope2Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relNeisotope2T3_1_a);
        Neisotope3Rel = (RelativeLayout) rootcontainer.findViewById(R.id.relNeisotope3T3_1_a);
        //TEXTVIEWS   TEXTVIEWS      TEXTVIEWS       TEXTVIEWS       TEXTVIEWS   TEXTVIEWS   TEXTVIEWS

        H1IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvProtiumT3_1_a);
        H2IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvDeuteriumT3_1_a);
        H3IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvTritiumT3_1_a);
        // The top label of each group fades in at 800 ms, 300 ms after its panel begins fading in
        // at 500 ms.
        HtopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvhydrogentopT3_1_a);
        H0neutronTxtVw=(TextView) rootcontainer.findViewById(R.id.tv0neutronT3_1_a);
        H1neutronTxtVw=(TextView) rootcontainer.findViewById(R.id.tv1neutronT3_1_a);
        H2neutronTxtVw=(TextView) rootcontainer.findViewById(R.id.tv2neutronT3_1_a);
        He1IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvhelium3T3_1_a);
        He2IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvhelium4T3_1_a);
        He1neutronTxtVw=(TextView) rootcontainer.findViewById(R.id.tvHe1neutronT3_1_a);
        He2neutronTxtVw=(TextView) rootcontainer.findViewById(R.id.tvHe2neutronsT3_1_a);
        HetopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvhetopT3_1_a);

        Li1IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvLithium6T3_1_a);
        Li2IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvLithium7T3_1_a);
        Li3neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvLi3neutronsT3_1_a);
        Li4neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvLi4neutronsT3_1_a);
        LitopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvLitopT3_1_a);

        B1IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvBoron10T3_1_a);
        Boron5neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvBoron5neutronsT3_1_a);
        Boron6neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvBoron6neutronsT3_1_a);
        BorontopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvBorontopT3_1_a);
        B2IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvBoron11T3_1_a);

        C1IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCarbonT3_1_a);
        C2IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCarbon13T3_1_a);
        C3IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvCarbon14T3_1_a);
        C6neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvC6neutronsT3_1_a);
        C7neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvC7neutronsT3_1_a);
        C8neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvC8neutronsT3_1_a);
        CtopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvCarbontopT3_1_a);

        N1IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNitrogen14T3_1_a);
        N2IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvNitrogen15T3_1_a);
        N7neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvN7neutronsT3_1_a);
        N8neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvN8neutronsT3_1_a);
        NtopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvNtopT3_1_a);

        O1IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvoxygen16T3_1_a);
        O2IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvoxygen17T3_1_a);
        O3IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvoxygen18T3_1_a);
        O8neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvO8neutronsT3_1_a);
        O9neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvO9neutronsT3_1_a);
        O10neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvO10neutronsT3_1_a);
        OtopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvOtopT3_1_a);

        FtopTxtvw=(TextView) rootcontainer.findViewById(R.id.tvFtopT3_1_a);
        F10neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvF10neutronsT3_1_a);

        Ne1IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvneon20T3_1_a);
        Ne2IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvneon21T3_1_a);
        Ne3IsotopeTxtVw = (TextView) rootcontainer.findViewById(R.id.tvneon22T3_1_a);
        Ne10neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvNe10neutronsT3_1_a);
        Ne11neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvNe11neutrons1T3_1_a);
        Ne12neutronsTxtVw=(TextView) rootcontainer.findViewById(R.id.tvNe12neutronsT3_1_a);
        NetopTxtVw=(TextView) rootcontainer.findViewById(R.id.tvNetopT3_1_a);


        // Plays the narration clip. Tile listeners are attached only when it completes, so tiles
        // ignore taps while it plays, and if the clip never reports completion no tile becomes
        // tappable.
        MediaHelper.playMusic("cbse_g09_s02_l04_3_01_a_95", new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // First point at which tile listeners are attached. Every later attachment comes
                // from a translation ending with val 3.
                setAllclickableTrue();
            }
        });

        // On screen destruction, disposeAll from MSView runs first and the main media player is
        // released after it.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                disposeAll();

                MediaHelper.releaseMainPlayer();
            }
        });

        // Issued last, after every bitmap has been assigned and both listeners registered.
        MediaHelper.triggerRedraw();

    }
    /**
     * Fades out the panel of whichever tile was tapped last, starting 500 ms later and lasting 500
     * ms, then clears every done flag so the new tap can record itself. Every onClick case calls
     * it before setting its own flag. If the same tile is tapped again, its own panel is the one
     * faded here. With timeVisibility 0 the panel keeps its visibility, and only its alpha falls
     * to 0.
     */
    private void checkLastAnimationStatus(){

        if(HtapdoneBool){runAnimationFade(HonTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(LitapdoneBool){runAnimationFade(LionTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(BetapdoneBool){runAnimationFade(BeonTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(HetapdoneBool){runAnimationFade(HeonTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(BtapdoneBool){runAnimationFade(BonTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(CtapdoneBool){runAnimationFade(ConTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(NtapdoneBool){runAnimationFade(NonTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(FtapdoneBool){runAnimationFade(FonTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(OtapdoneBool){runAnimationFade(OonTapRel, 1.0f, 0.0f, 500, 500,0);}
        if(NetapdoneBool){runAnimationFade(NeonTapRel, 1.0f, 0.0f, 500, 500,0);}

        // Clearing all ten flags, instead of only the one found, keeps the at-most-one-true rule
        // without tracking which flag was set.
        HtapdoneBool=false;
        LitapdoneBool=false;
        BetapdoneBool=false;
        HetapdoneBool=false;
        BtapdoneBool=false;
        CtapdoneBool=false;
        NtapdoneBool=false;
        FtapdoneBool=false;
        OtapdoneBool=false;
        NetapdoneBool=false;
    }

    /**
     * Removes every tile's listener. onClick calls it after each handled tap, so no tile reacts
     * until the reveal's final val 3 translation ends.
     */
    private void setAllclickableFalse() {
       HRel.setOnClickListener(null);
       LiRel.setOnClickListener(null);
        BeRel.setOnClickListener(null);
        BRel.setOnClickListener(null);
        CRel.setOnClickListener(null);
        NRel.setOnClickListener(null);
        ORel.setOnClickListener(null);
        FRel.setOnClickListener(null);
        NeRel.setOnClickListener(null);
        HeRel.setOnClickListener(null);
    }

    /**
     * Gives each tile a new MyClickListener. The listener keeps no state of its own, so the
     * instances are interchangeable. Called from narration completion and from runAnimationTrans
     * when val is 3. Calling it again just replaces the listeners.
     */
    private void setAllclickableTrue() {
        HRel.setOnClickListener(new MyClickListener());
        LiRel.setOnClickListener(new MyClickListener());
        BeRel.setOnClickListener(new MyClickListener());
        BRel.setOnClickListener(new MyClickListener());
        CRel.setOnClickListener(new MyClickListener());
        NRel.setOnClickListener(new MyClickListener());
        ORel.setOnClickListener(new MyClickListener());
        FRel.setOnClickListener(new MyClickListener());
        NeRel.setOnClickListener(new MyClickListener());
        HeRel.setOnClickListener(new MyClickListener());
    }

    /**
     * Single handler for all ten tiles, dispatching on the clicked view's id. Every handled case
     * follows the same sequence: the one-time slide, fade out the previous panel, repaint all
     * tiles, schedule the staggered reveal and set its done flag. The listeners are then removed
     * below the switch.
     */
    public class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Case labels here require the R.id values to be compile-time constants.
            switch (v.getId()) {


                case R.id.reltapHT3_1_a:
                    // Only the first tap of the screen slides tappableT3_1_aRel along y, from
                    // scaled 196 to scaled 350, over 500 ms after a 500 ms delay. firstClickBool,
                    // set just after, stops later taps from repeating it. Its val 0 means its end
                    // does not re-enable the tiles.
                    if(!firstClickBool){
                    runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                            MediaHelper.getScaledWidthAlt(350),0);}
                    // Must run before HtapdoneBool is set at the end of this case. If the flag
                    // were set first, the panel about to be shown would be faded straight back
                    // out.
                    checkLastAnimationStatus();
                    firstClickBool = true;
                    // Repaints all ten tiles on every tap. The tapped tile takes #ff2f00 and the
                    // others return to their resting colours: Li and Be share one, B has its own,
                    // and the other seven share a third. This clears the previous tap's highlight.
                    HRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    // Reveal timeline in ms after the click: the panel fades in from 500 to 1000
                    // and the top label from 800 to 1300. Each image scale starts at 1000, 1800
                    // and 2800, and each row's 300 ms fade and slide starts at 1200, 2000 and
                    // 3000, so the last slide ends near 3300.
                    runAnimationFade(HonTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(HtopTxtVw, 0.0f, 1.0f, 500, 800,1);
                    // scaleView starts 200 ms before this row's container fades in. The growth
                    // lasts 500 ms and pivots at 80, 80 px.
                    scaleView(Hisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(HIsotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    // Each H row slides along y from scaled 227 to scaled 240, a drop of 13 scaled
                    // units, while fading in. val 0 leaves the listeners detached.
                    runAnimationTrans(HIsotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(227),
                            MediaHelper.getScaledWidthAlt(240), 0);

                    scaleView(Hisotope2ImgVw, 1800, 80, 80);
                    runAnimationFade(HIsotope2Rel, 0.0f, 1.0f, 300, 2000,1);
                    runAnimationTrans(HIsotope2Rel, "y", 300, 2000, MediaHelper.getScaledWidthAlt(227),
                            MediaHelper.getScaledWidthAlt(240), 0);

                    scaleView(Hisotope3ImgVw, 2800, 80, 80);
                    runAnimationFade(HIsotope3Rel, 0.0f, 1.0f, 300, 3000,1);
                    // Last animation of the H reveal and the only one here with val 3. When this
                    // slide ends, at about 3300 ms, setAllclickableTrue restores taps. Giving val
                    // 3 to an earlier row would re-enable taps while later rows are still
                    // scheduled.
                    runAnimationTrans(HIsotope3Rel, "y", 300, 3000, MediaHelper.getScaledWidthAlt(227),
                            MediaHelper.getScaledWidthAlt(240), 3);

                    runAnimationFade(H1IsotopeTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(H2IsotopeTxtVw,0.0f,1.0f,300,2200,1);
                    runAnimationFade(H3IsotopeTxtVw,0.0f,1.0f,300,3200,1);

                    runAnimationFade(H0neutronTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(H1neutronTxtVw,0.0f,1.0f,300,2200,1);
                    runAnimationFade(H2neutronTxtVw,0.0f,1.0f,300,3200,1);

                    // Recorded last, so the next tap's checkLastAnimationStatus fades HonTapRel
                    // out.
                    HtapdoneBool=true;
                    break;


                case R.id.reltapHeT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    // Here firstClickBool is set before checkLastAnimationStatus, the reverse of
                    // the H case. checkLastAnimationStatus never reads firstClickBool, so the
                    // order has no effect.
                    firstClickBool = true;
                    checkLastAnimationStatus();
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    runAnimationFade(HeonTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(HetopTxtVw, 0.0f, 1.0f, 500, 800,1);

                    // He has two rows, with image scales at 1000 and 1800 and container fades and
                    // slides at 1200 and 2000. Both slide from scaled 237 to scaled 247.
                    scaleView(Heisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(Heisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    runAnimationTrans(Heisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(247), 0);

                    scaleView(Heisotope2ImgVw, 1800, 80, 80);
                    runAnimationFade(Heisotope2Rel, 0.0f, 1.0f, 300, 2000,1);
                    // Second and final He row, carrying val 3: taps return when it ends, near 2300
                    // ms.
                    runAnimationTrans(Heisotope2Rel, "y", 300, 2000, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(247), 3);

                    runAnimationFade(He1IsotopeTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(He2IsotopeTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(He1neutronTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(He2neutronTxtVw,0.0f,1.0f,300,2000,1);
                    HetapdoneBool=true;
                    break;


                case R.id.reltapLiT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    checkLastAnimationStatus();
                    firstClickBool = true;
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    runAnimationFade(LionTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(LitopTxtVw, 0.0f, 1.0f, 500, 800,1);
                    // Li uses the same two-row timing as He but slides from scaled 237 to 257. The
                    // second slide ends near 2300 ms and restores taps.
                    scaleView(Lisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(Lisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    runAnimationTrans(Lisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(257), 0);

                    scaleView(Lisotope2ImgVw, 1800, 80, 80);
                    runAnimationFade(Lisotope2Rel, 0.0f, 1.0f, 300, 2000,1);
                    runAnimationTrans(Lisotope2Rel, "y", 300, 2000, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(257), 3);

                    runAnimationFade(Li1IsotopeTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(Li2IsotopeTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(Li3neutronsTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(Li4neutronsTxtVw,0.0f,1.0f,300,2000,1);
                    LitapdoneBool=true;
                    break;

                case R.id.reltapBeT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    checkLastAnimationStatus();
                    firstClickBool = true;
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    runAnimationFade(BeonTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(BetopTxtVw, 0.0f, 1.0f, 500, 800,1);

                    scaleView(Beisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(Beisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    // Be's only slide, from scaled 245 to 255 starting at 1200 ms, carries val 3,
                    // so taps return near 1500 ms, the earliest of any tile apart from F.
                    runAnimationTrans(Beisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(245),
                            MediaHelper.getScaledWidthAlt(255), 3);

                    runAnimationFade(Be5neutronsTxtVw,0.0f,1.0f,300,1200,1);
                    BetapdoneBool=true;
                    break;


                case R.id.reltapBT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    firstClickBool = true;
                    checkLastAnimationStatus();
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    runAnimationFade(BonTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(BorontopTxtVw, 0.0f, 1.0f, 500, 800,1);

                    // B rows slide from scaled 237 to 248. The second row's slide, ending near
                    // 2300 ms, re-enables taps.
                    scaleView(Bisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(Bisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    runAnimationTrans(Bisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(248), 0);

                    scaleView(Bisotope2ImgVw, 1800, 80, 80);
                    runAnimationFade(Bisotope2Rel, 0.0f, 1.0f, 300, 2000,1);
                    runAnimationTrans(Bisotope2Rel, "y", 300, 2000, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(248), 3);

                    runAnimationFade(B1IsotopeTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(B2IsotopeTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(Boron5neutronsTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(Boron6neutronsTxtVw,0.0f,1.0f,300,2000,1);
                    BtapdoneBool=true;
                    break;


                case R.id.reltapNeT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    checkLastAnimationStatus();
                    firstClickBool = true;
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    runAnimationFade(NeonTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(NetopTxtVw, 0.0f, 1.0f, 500, 800,1);

                    // Ne has three rows sliding from scaled 237 to 251 at 1200, 2000 and 3000.
                    // Only the third carries val 3, so taps return near 3300 ms.
                    scaleView(Neisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(Neisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    runAnimationTrans(Neisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(251), 0);
                    scaleView(Neisotope2ImgVw, 1800, 80, 80);
                    runAnimationFade(Neisotope2Rel, 0.0f, 1.0f, 300, 2000,1);
                    runAnimationTrans(Neisotope2Rel, "y", 300, 2000, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(251), 0);
                    scaleView(Neisotope3ImgVw, 2800, 80, 80);
                    runAnimationFade(Neisotope3Rel, 0.0f, 1.0f, 300, 3000,1);
                    runAnimationTrans(Neisotope3Rel, "y", 300, 3000, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(251), 3);

                    // Ne labels match their rows' start times exactly: 1200, 2000 and 3000.
                    runAnimationFade(Ne1IsotopeTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(Ne2IsotopeTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(Ne3IsotopeTxtVw,0.0f,1.0f,300,3000,1);

                    runAnimationFade(Ne10neutronsTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(Ne11neutronsTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(Ne12neutronsTxtVw,0.0f,1.0f,300,3000,1);

                    NetapdoneBool=true;
                    break;

                case R.id.reltapCT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    checkLastAnimationStatus();
                    firstClickBool = true;
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    runAnimationFade(ConTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(CtopTxtVw, 0.0f, 1.0f, 500, 800,1);

                    // C has three rows sliding from scaled 247 to 254. Like Ne, only the third
                    // slide, ending near 3300 ms, restores taps.
                    scaleView(Cisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(Cisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    runAnimationTrans(Cisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(247),
                            MediaHelper.getScaledWidthAlt(254), 0);
                    scaleView(Cisotope2ImgVw, 1800, 80, 80);
                    runAnimationFade(Cisotope2Rel, 0.0f, 1.0f, 300, 2000,1);
                    runAnimationTrans(Cisotope2Rel, "y", 300, 2000, MediaHelper.getScaledWidthAlt(247),
                            MediaHelper.getScaledWidthAlt(254), 0);
                    scaleView(Cisotope3ImgVw, 2800, 80, 80);
                    runAnimationFade(Cisotope3Rel, 0.0f, 1.0f, 300, 3000,1);
                    runAnimationTrans(Cisotope3Rel, "y", 300, 3000, MediaHelper.getScaledWidthAlt(247),
                            MediaHelper.getScaledWidthAlt(254), 3);

                    runAnimationFade(C1IsotopeTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(C2IsotopeTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(C3IsotopeTxtVw,0.0f,1.0f,300,3000,1);
                    runAnimationFade(C6neutronsTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(C7neutronsTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(C8neutronsTxtVw,0.0f,1.0f,300,3000,1);

                    CtapdoneBool=true;
                    break;


                case R.id.reltapNT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    checkLastAnimationStatus();
                    firstClickBool = true;
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    runAnimationFade(NonTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(NtopTxtVw, 0.0f, 1.0f, 500, 800,1);

                    // N has two rows sliding from scaled 237 to 252. The second, ending near 2300
                    // ms, restores taps.
                    scaleView(Nisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(Nisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    runAnimationTrans(Nisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(252), 0);
                    scaleView(Nisotope2ImgVw, 1800, 80, 80);
                    runAnimationFade(Nisotope2Rel, 0.0f, 1.0f, 300, 2000,1);
                    runAnimationTrans(Nisotope2Rel, "y", 300, 2000, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(252), 3);

                    runAnimationFade(N1IsotopeTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(N2IsotopeTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(N7neutronsTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(N8neutronsTxtVw,0.0f,1.0f,300,2000,1);
                    NtapdoneBool=true;
                    break;

                case R.id.reltapFT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    checkLastAnimationStatus();
                    firstClickBool = true;
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#0098a6"));
                    FRel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    runAnimationFade(FonTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(FtopTxtvw, 0.0f, 1.0f, 500, 800,1);

                    // F's neutron label and single row both start at 1200 ms. The row's slide,
                    // from scaled 237 to 250, carries val 3, so taps return near 1500 ms.
                    scaleView(Fisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(F10neutronsTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(Fisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    runAnimationTrans(Fisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(250), 3);
                    FtapdoneBool=true;
                    break;


                case R.id.reltapOT3_1_a:
                    if(!firstClickBool){
                        runAnimationTrans(tappableT3_1_aRel,"y",500,500, MediaHelper.getScaledWidthAlt(196),
                                MediaHelper.getScaledWidthAlt(350),0);}
                    checkLastAnimationStatus();
                    firstClickBool = true;
                    HRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    LiRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BeRel.setBackgroundColor(Color.parseColor("#d872e9"));
                    BRel.setBackgroundColor(Color.parseColor("#f6a715"));
                    CRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    ORel.setBackgroundColor(Color.parseColor("#ff2f00"));
                    FRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    NeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    HeRel.setBackgroundColor(Color.parseColor("#0098a6"));
                    runAnimationFade(OonTapRel, 0.0f, 1.0f, 500, 500,1);
                    runAnimationFade(OtopTxtVw, 0.0f, 1.0f, 500, 800,1);

                    // O has three rows sliding from scaled 237 to 247. Only the third carries val
                    // 3, so taps return near 3300 ms.
                    scaleView(Oisotope1ImgVw, 1000, 80, 80);
                    runAnimationFade(Oisotope1Rel, 0.0f, 1.0f, 300, 1200,1);
                    runAnimationTrans(Oisotope1Rel, "y", 300, 1200, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(247), 0);
                    scaleView(Oisotope2ImgVw, 1800, 80, 80);
                    runAnimationFade(Oisotope2Rel, 0.0f, 1.0f, 300, 2000,1);
                    runAnimationTrans(Oisotope2Rel, "y", 300, 2000, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(247), 0);
                    scaleView(Oisotope3ImgVw, 2800, 80, 80);
                    runAnimationFade(Oisotope3Rel, 0.0f, 1.0f, 300, 3000,1);
                    runAnimationTrans(Oisotope3Rel, "y", 300, 3000, MediaHelper.getScaledWidthAlt(237),
                            MediaHelper.getScaledWidthAlt(247), 3);

                    runAnimationFade(O1IsotopeTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(O2IsotopeTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(O3IsotopeTxtVw,0.0f,1.0f,300,3000,1);
                    runAnimationFade(O8neutronsTxtVw,0.0f,1.0f,300,1200,1);
                    runAnimationFade(O9neutronsTxtVw,0.0f,1.0f,300,2000,1);
                    runAnimationFade(O10neutronsTxtVw,0.0f,1.0f,300,3000,1);

                    OtapdoneBool=true;
                    break;

                // Any other id returns without reaching setAllclickableFalse, so listeners stay
                // attached and no flag or colour changes.
                default:
                    return;
            }
            // Runs as soon as the animations are scheduled, not when they finish, so tiles stay
            // locked for the whole reveal until the val 3 translation's end callback undoes it.
            setAllclickableFalse();
        }
    }

    /**
     * Animates alpha from from to to over dur ms after delay ms, using a single-animator
     * AnimatorSet. With timeVisibility 1 the target is first made VISIBLE at alpha 0, so a hidden
     * view stays invisible during the delay instead of appearing at its old alpha. Any other value
     * leaves visibility and the current alpha untouched.
     */
    public void runAnimationFade(View target, float from, float to, int dur, int delay, int timeVisibility) {

        if(timeVisibility==1){
            target.setVisibility(View.VISIBLE);
            target.setAlpha(0.0f);}

        // Each call builds a new AnimatorSet and keeps no reference to it, so nothing here cancels
        // an earlier animation on the same view.
        AnimatorSet visiblityAnim = new AnimatorSet();
        visiblityAnim.play(ObjectAnimator.ofFloat(target, "alpha", from, to));
        visiblityAnim.setDuration(dur);
        visiblityAnim.setStartDelay(delay);
        visiblityAnim.start();
    }

    /**
     * Animates the named float property from from to to; callers pass "y", the view's absolute
     * vertical position. val decides whether taps come back: 3 makes the end callback call
     * setAllclickableTrue, and any other value does nothing at the end.
     */
    public void runAnimationTrans(View target, String transType, int dur, int delay, float from, float to, final int val) {
        AnimatorSet transanim = new AnimatorSet();
        transanim.play(ObjectAnimator.ofFloat(target, transType, from, to));
        transanim.setDuration(dur);
        transanim.setStartDelay(delay);
        transanim.start();


        // The listener is attached after start(). Every caller passes a delay of at least 500 ms,
        // so the animation cannot have ended by then and onAnimationEnd still arrives.
        transanim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so a cancelled val 3 slide still
                // restores the listeners.
                if (val == 3){
                    setAllclickableTrue();}
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Grows target from zero to full size over 500 ms after delay ms, using a view animation
     * rather than a property animation. The pivot is pivX, pivY pixels from the view's left and
     * top edges. The view's own scale properties never change; only its drawing does.
     */
    public void scaleView(View target, int delay, int pivX, int pivY) {

        Animation scaleanim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, pivX, pivY);
        scaleanim.setDuration(500);
        scaleanim.setStartOffset(delay);
        // Without fill-after the view would snap back to its untransformed drawing when the
        // animation ends. With it, the final full scale stays applied.
        scaleanim.setFillAfter(true);
        // Eases in and out, so the growth is fastest midway, about 250 ms into the 500 ms.
        scaleanim.setInterpolator(new AccelerateDecelerateInterpolator());
        // startAnimation replaces any animation already set on the view, so a repeated tap
        // restarts the growth from zero.
        target.startAnimation(scaleanim);
    }
}
