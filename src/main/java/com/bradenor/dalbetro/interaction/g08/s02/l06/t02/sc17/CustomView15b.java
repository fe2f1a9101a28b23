/*
 * Plays a timed, narrated sequence on one inflated screen. The constructor loads images and shape
 * backgrounds, starts the first narration clip and starts the fade of layout1; every later step is
 * started from an animation's end callback. fadeInAnim, animSet and zoomInOut each take an id, and
 * in their onAnimationEnd a positive id picks the next step. Negative ids, and ids with no branch,
 * end that path, so when several views animate together only one of them moves the sequence on. A
 * second chain starts when the stage 2 narration completes and runs alongside the first chain on
 * layout2, with all callbacks sharing the view fields.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l06.t02.sc17;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.media.CommonHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

/**
 * Declares no public method except the constructor and the static flip; all work starts in the
 * constructor.
 */
public class CustomView15b extends MSView {
			private LayoutInflater mInflater;
			/**
			 * Root of the inflated layout; the findViewById calls in loadContainer find views
			 * under it once it is added to this view.
			 */
			private RelativeLayout rootContainer;
			/**
			 * Passed to flip to choose the mirror axis; only these two values produce a bitmap.
			 */
			private static final int FLIP_HORIZONTAL = 2;
			private static final int FLIP_VERTICAL = 1;
			
			//Views
			private RelativeLayout layout1,o2layout1,o2layout2;
			/**
			 * Views of the first stage inside layout1, shown and swapped by the steps chained from
			 * the constructor's first fade.
			 */
			private ImageView fuelimgview,trifuelimgview,trifuelimgview2,o2imgview1,o2imgview2,smokeimgview,cloudimgview;
			private ImageView line1imgview,line2imgview;
			
			/**
			 * Text labels. Several get a rounded coloured background in loadContainer, and the two
			 * l2 labels are recoloured flat in step 3.
			 */
			private TextView fueltxtview,l2fueltxtview,l2fueltxtview2,ost1txtview,ost2txtview,foamosttxtview,foamost2txtview;
			private ImageView foamost2lineimgview;
			/**
			 * layout2 and its fire-type rows are shown from step 5 on, as layout1 fades out.
			 */
			private RelativeLayout layout2,firetypeslayout,firetypealayout,firetypeblayout,firetypeclayout,firetypedlayout;
			private ImageView trashbackimgview,backAimgview,trashimgview,trashtickimgview,electricbackimgview,electricimgview,foambotimgview,centerfuelimgview,
								backBimgview,electriccrossimgview,backCimgview,rightarrowimgview,leftarrowimgview,foamcloudimgview,
								liquidbackimgview,liquidimgview,liquidtickimgview,metalbackimgview,metalimgview,
								metaltickimgview,backKimgview,cookingbackimgview,cookingimgview,cookingcrossimgview,backDimgview;
			
			private TextView atxtview,btxtview,ctxtview,dtxtview,ktxtview,foamctxtview;
			public CustomView15b(Context context) {
				super(context);
				// Inflating with a null root means the layout's own root layout_* attributes are
				// not applied.
				mInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l06_t02_sc15b, null);
				
				addView(rootContainer);
				// Must follow addView, since findViewById on this view only finds views already
				// attached beneath it.
				loadContainer();
				
				MediaHelper.setLeftValue(-2);
				MediaHelper.setRightValue(2);
				
				((ScreenBrowseActivity)context).lessonPrefs.setMySwar(false);
				// On completion, stage 1 only releases its player; the narration that leads on is
				// stage 2, started in step 5.
				playMyAudio(1,"cbse_g08_s02_l06_t02_15b");
				// Step 1 of the first chain; its end callback swaps the o2 layouts after a 3500 ms
				// pause.
				fadeInAnim(1, layout1,0, 1, 1000, 0);
				MediaHelper.triggerRedraw();
				
				
				// screenListener is a static field, so each new instance overwrites any listener
				// set before; it disposes the views and releases the player.
				MediaHelper.screenListener = new MediaHelper.ScreenDestroyListener() {
					@Override
					public void onScreenDestroy() {
						disposeAll();
						MediaHelper.releaseMainPlayer();
						MediaHelper.releaseMainPlayer();
					}
				};
			}
			
			/**
			 * Looks up the views under rootContainer and gives them backgrounds. Image views get a
			 * bitmap from MediaHelper.loadImage wrapped in a BitmapDrawable, and labels and plain
			 * shapes get a GradientDrawable from the draw helpers. A bitmap name shown by several
			 * views is loaded again for each of them, as for the three tick views. Views given no
			 * background here keep the one the layout sets.
			 */
			private void loadContainer() {
				layout1 = (RelativeLayout) findViewById(R.id.layout1);
				trifuelimgview =(ImageView) findViewById(R.id.trifuelimgview);
				Bitmap trifuelimgview_bitmap=MediaHelper.loadImage("t2_15_04");
				trifuelimgview.setBackground(new BitmapDrawable(getResources(), trifuelimgview_bitmap));
				
				trifuelimgview2 =(ImageView) findViewById(R.id.trifuelimgview2);
				Bitmap trifuelimgview2_bitmap=MediaHelper.loadImage("t2_15_32");
				trifuelimgview2.setBackground(new BitmapDrawable(getResources(), trifuelimgview2_bitmap));
				
				o2layout1 = (RelativeLayout) findViewById(R.id.o2layout1);
				o2imgview1 =(ImageView) findViewById(R.id.o2imgview1);
				Bitmap o2imgview1_bitmap=MediaHelper.loadImage("t2_15_45");
				o2imgview1.setBackground(new BitmapDrawable(getResources(), o2imgview1_bitmap));
				
				fuelimgview =(ImageView) findViewById(R.id.fuelimgview);
				Bitmap fuelimgview_bitmap=MediaHelper.loadImage("t2_15_07");
				fuelimgview.setBackground(new BitmapDrawable(getResources(), fuelimgview_bitmap));
				
				fueltxtview = (TextView) findViewById(R.id.fueltxtview);
				drawRoundcornerRect(fueltxtview, "#b00000");
				
				o2layout2 = (RelativeLayout) findViewById(R.id.o2layout2);
				smokeimgview =(ImageView) findViewById(R.id.smokeimgview);
				Bitmap smokeimgview_bitmap=MediaHelper.loadImage("t2_15_08");
				smokeimgview.setBackground(new BitmapDrawable(getResources(), smokeimgview_bitmap));
				
				o2imgview2 =(ImageView) findViewById(R.id.o2imgview2);
				Bitmap o2imgview2_bitmap=MediaHelper.loadImage("t2_15_46");
				o2imgview2.setBackground(new BitmapDrawable(getResources(), o2imgview2_bitmap));
				
				l2fueltxtview = (TextView) findViewById(R.id.l2fueltxtview);
				drawRoundcornerRect(l2fueltxtview, "#b22d00");

				// l2fueltxtview2 gets no shape here; it only receives a flat colour in step 3.
				l2fueltxtview2 = (TextView) findViewById(R.id.l2fueltxtview2);
				ost1txtview = (TextView) findViewById(R.id.ost1txtview);
				drawRoundcornerRect(ost1txtview, "#5f3485");
				
				cloudimgview =(ImageView) findViewById(R.id.cloudimgview);
				Bitmap cloudimgview_bitmap=MediaHelper.loadImage("t2_15_34");
				cloudimgview.setBackground(new BitmapDrawable(getResources(), cloudimgview_bitmap));
				
				ost2txtview = (TextView) findViewById(R.id.ost2txtview);
				drawRoundcornerRect(ost2txtview, "#5f3485");
				
				layout2 = (RelativeLayout) findViewById(R.id.layout2);
				
				firetypeslayout = (RelativeLayout) findViewById(R.id.firetypeslayout);
				firetypealayout = (RelativeLayout) findViewById(R.id.firetypealayout);
				
				trashbackimgview =(ImageView) findViewById(R.id.trashbackimgview);
				drawCircle(trashbackimgview, "#8fcb42");
								
				trashimgview =(ImageView) findViewById(R.id.trashimgview);
				Bitmap trashimgview_bitmap=MediaHelper.loadImage("t2_15_11");
				trashimgview.setBackground(new BitmapDrawable(getResources(), trashimgview_bitmap));
				
				backAimgview =(ImageView) findViewById(R.id.backAimgview);
				Bitmap backAimgview_bitmap=MediaHelper.loadImage("t2_15_12");
				backAimgview.setBackground(new BitmapDrawable(getResources(), backAimgview_bitmap));
				
				atxtview = (TextView) findViewById(R.id.atxtview);
				
				trashtickimgview =(ImageView) findViewById(R.id.trashtickimgview);
				Bitmap trashtickimgview_bitmap=MediaHelper.loadImage("t2_15_17");
				trashtickimgview.setBackground(new BitmapDrawable(getResources(), trashtickimgview_bitmap));

				firetypeblayout = (RelativeLayout) findViewById(R.id.firetypeblayout);
				
				liquidbackimgview =(ImageView) findViewById(R.id.liquidbackimgview);
				drawCircle(liquidbackimgview, "#e6002e");
				
				liquidimgview =(ImageView) findViewById(R.id.liquidimgview);
				Bitmap liquidimgview_bitmap=MediaHelper.loadImage("t2_15_19");
				liquidimgview.setBackground(new BitmapDrawable(getResources(), liquidimgview_bitmap));
				
				backBimgview =(ImageView) findViewById(R.id.backBimgview);
				Bitmap backBimgview_bitmap=MediaHelper.loadImage("t2_15_16");
				backBimgview.setBackground(new BitmapDrawable(getResources(), backBimgview_bitmap));
				
				btxtview = (TextView) findViewById(R.id.btxtview);
				
				liquidtickimgview =(ImageView) findViewById(R.id.liquidtickimgview);
				Bitmap liquidtickimgview_bitmap=MediaHelper.loadImage("t2_15_17");
				liquidtickimgview.setBackground(new BitmapDrawable(getResources(), liquidtickimgview_bitmap));
				
				firetypeclayout = (RelativeLayout) findViewById(R.id.firetypeclayout);
				
				electricbackimgview =(ImageView) findViewById(R.id.electricbackimgview);
				// Unlike the circles behind the other row icons, this background is a rounded
				// rectangle.
				drawRoundcornerRect(electricbackimgview, "#05abe6");
				
				electricimgview =(ImageView) findViewById(R.id.electricimgview);
				Bitmap electricimgview_bitmap=MediaHelper.loadImage("t2_15_20");
				electricimgview.setBackground(new BitmapDrawable(getResources(), electricimgview_bitmap));
				
				backCimgview =(ImageView) findViewById(R.id.backCimgview);
				Bitmap backCimgview_bitmap=MediaHelper.loadImage("t2_15_13");
				backCimgview.setBackground(new BitmapDrawable(getResources(), backCimgview_bitmap));
				
				ctxtview = (TextView) findViewById(R.id.ctxtview);
				
				electriccrossimgview =(ImageView) findViewById(R.id.electriccrossimgview);
				Bitmap electriccrossimgview_bitmap=MediaHelper.loadImage("t2_15_18");
				electriccrossimgview.setBackground(new BitmapDrawable(getResources(), electriccrossimgview_bitmap));
				
				firetypedlayout = (RelativeLayout) findViewById(R.id.firetypedlayout);
				
				
				metalbackimgview =(ImageView) findViewById(R.id.metalbackimgview);
				drawCircle(metalbackimgview, "#ddc122");
				
				metalimgview =(ImageView) findViewById(R.id.metalimgview);
				Bitmap metalimgview_bitmap=MediaHelper.loadImage("t2_15_21");
				metalimgview.setBackground(new BitmapDrawable(getResources(), metalimgview_bitmap));
				
				backDimgview =(ImageView) findViewById(R.id.backDimgview);
				Bitmap backDimgview_bitmap=MediaHelper.loadImage("t2_15_14");
				backDimgview.setBackground(new BitmapDrawable(getResources(), backDimgview_bitmap));
				
				dtxtview = (TextView) findViewById(R.id.dtxtview);
				
				metaltickimgview =(ImageView) findViewById(R.id.metaltickimgview);
				Bitmap metaltickimgview_bitmap=MediaHelper.loadImage("t2_15_17");
				metaltickimgview.setBackground(new BitmapDrawable(getResources(), metaltickimgview_bitmap));
				
				cookingbackimgview =(ImageView) findViewById(R.id.cookingbackimgview);
				drawCircle(cookingbackimgview, "#bcbdc1");
				
				
				cookingimgview =(ImageView) findViewById(R.id.cookingimgview);
				Bitmap cookingimgview_bitmap=MediaHelper.loadImage("t2_15_22");
				cookingimgview.setBackground(new BitmapDrawable(getResources(), cookingimgview_bitmap));
				
				backKimgview =(ImageView) findViewById(R.id.backKimgview);
				Bitmap backKimgview_bitmap=MediaHelper.loadImage("t2_15_15");
				backKimgview.setBackground(new BitmapDrawable(getResources(), backKimgview_bitmap));
				
				ktxtview = (TextView) findViewById(R.id.ktxtview);
				
				cookingcrossimgview =(ImageView) findViewById(R.id.cookingcrossimgview);
				Bitmap cookingcrossimgview_bitmap=MediaHelper.loadImage("t2_15_18");
				cookingcrossimgview.setBackground(new BitmapDrawable(getResources(), cookingcrossimgview_bitmap));
				
				// The two line views get no background here and keep what the layout gives them.
				line1imgview = (ImageView) findViewById(R.id.line1imgview);
				line2imgview = (ImageView) findViewById(R.id.line2imgview);
				
				foambotimgview =(ImageView) findViewById(R.id.foambotimgview);
				Bitmap foambotimgview_bitmap=MediaHelper.loadImage("t2_15_23");
				foambotimgview.setBackground(new BitmapDrawable(getResources(), foambotimgview_bitmap));
				
				foamctxtview = (TextView) findViewById(R.id.foamctxtview);
				
				foamcloudimgview =(ImageView) findViewById(R.id.foamcloudimgview);
				Bitmap foamcloudimgview_bitmap=MediaHelper.loadImage("t2_15_34");
				foamcloudimgview.setBackground(new BitmapDrawable(getResources(), foamcloudimgview_bitmap));
				
				centerfuelimgview =(ImageView) findViewById(R.id.centerfuelimgview);
				Bitmap centerfuelimgview_bitmap=MediaHelper.loadImage("t2_15_55");
				centerfuelimgview.setBackground(new BitmapDrawable(getResources(), centerfuelimgview_bitmap));
				
				leftarrowimgview =(ImageView) findViewById(R.id.leftarrowimgview);
				Bitmap leftarrowimgview_bitmap=MediaHelper.loadImage("t2_15_29");
				leftarrowimgview.setBackground(new BitmapDrawable(getResources(), leftarrowimgview_bitmap));
				
				rightarrowimgview =(ImageView) findViewById(R.id.rightarrowimgview);
				Bitmap rightarrowimgview_bitmap=MediaHelper.loadImage("t2_15_29");
				// The left arrow's bitmap is mirrored left to right by flip, so one image serves
				// both arrows; flip returns a new bitmap.
				Bitmap rightarrow_bitmap=flip(rightarrowimgview_bitmap,FLIP_HORIZONTAL);
				rightarrowimgview.setBackground(new BitmapDrawable(getResources(), rightarrow_bitmap));
				
				foamosttxtview = (TextView) findViewById(R.id.foamosttxtview);
				drawRoundcornerRect(foamosttxtview, "#5f3485");
				
				foamost2txtview = (TextView) findViewById(R.id.foamost2txtview);
				drawRoundcornerRect(foamost2txtview, "#5f3485");
				
				// Only looked up here; it is revealed by the 0-to-1 X scale in zoomInOut id 1006.
				foamost2lineimgview = (ImageView) findViewById(R.id.foamost2lineimgview);				
			}
			
			

			/**
			 * Runs an alpha fade and a translation together on obj, and when the combined set ends
			 * it picks the next step by iDvalue. The alpha part waits delayduration ms and keeps
			 * its end value. The translation goes to ViewHelper.createDelayedAnimationSet with the
			 * same delay, and CommonHelper.setFillAfterAndAddBoth puts both parts into the set.
			 * Deltas are pixels relative to the laid-out position, so from -100 px-equivalent to 0
			 * slides the view into place from above.
			 */
			private void animSet(final int iDvalue,View obj,int fromalpha,int toalpha, final int duration,final int delayduration, float frmXvalue, float toXvalue, float frmYvalue, float toYvalue) {
				
				// The alpha ints widen to floats, so only whole values can be given; every call
				// here passes 0 or 1.
				final AlphaAnimation alpha_anim = new AlphaAnimation(fromalpha, toalpha);
				alpha_anim.setDuration(duration);
				alpha_anim.setStartOffset(delayduration);
				alpha_anim.setFillAfter(true);
				
				final TranslateAnimation translate_anim = new TranslateAnimation( frmXvalue, toXvalue,
						frmYvalue, toYvalue);
				translate_anim.setDuration(duration);
				
				final AnimationSet animSet = ViewHelper.createDelayedAnimationSet(translate_anim,delayduration,true,true);
				CommonHelper.setFillAfterAndAddBoth(animSet, true, alpha_anim, translate_anim);
				obj.startAnimation(animSet);
				
				
				animSet.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// ost2txtview slid in fading from 0 to 1, so it is now shown. This 10 ms
						// fade from 1 to 1 after 2500 ms is only a wait before step 3.
						if(iDvalue == 101){
							fadeInAnim(3, ost2txtview, 1, 1, 10, 2500);
						}
						else if(iDvalue == 102){
							// Step 5: after 2000 ms layout1 fades out while layout2 fades in over
							// 500 ms; only the layout2 fade (id 5) carries on.
							fadeInAnim(-5, layout1, 1, 0, 500, 2000);
							fadeInAnim(5, layout2, 0, 1, 500, 2000);
						}else if(iDvalue == 103){
							
							// Scaling from 1 to 1 leaves ktxtview unchanged, so this is a 500 ms
							// pause before id 1005 slides the row labels.
							zoomInOut(1005, ktxtview, 1f, 1f, 1f, 1f, MkWidgetUtil.getDpAsPerResolutionX(8),MkWidgetUtil.getDpAsPerResolutionX(8),500,0);
						}else if(iDvalue == 105){
							// The five marks fade in together. The trailing id 7 call on
							// cookingcrossimgview is the one that continues, 1500 ms later, into
							// steps 7 to 10.
							fadeInAnim(-6, trashtickimgview, 0, 1, 1000, 0);
							fadeInAnim(-6, liquidtickimgview, 0, 1, 1000, 0);
							fadeInAnim(-6, electriccrossimgview, 0, 1, 1000, 0);
							fadeInAnim(-6, metaltickimgview, 0, 1, 1000, 0);
							fadeInAnim(-6, cookingcrossimgview, 0, 1, 1000, 0);
							fadeInAnim(7, cookingcrossimgview, 1, 1, 1, 1500);
						}else if(iDvalue == 106){
							// Reached when foamctxtview has slid in, in the chain started by the
							// stage 2 narration completing.
							fadeInAnim(-6, foamcloudimgview, 0, 1, 1000, 0);
							fadeInAnim(6, centerfuelimgview, 0, 1, 1000, 0);
						}else if(iDvalue == 107){
							// The X scale grows from 0 to 1 about a pivot 128 px-equivalent from
							// the view's left edge. With zero duration the line appears at once,
							// and id 1006 then brings in foamosttxtview.
							zoomInOut(1006, foamost2lineimgview, 0, 1, 1, 1, MkWidgetUtil.getDpAsPerResolutionX(128),0,0,0);					
						}
					}
				});
			}
			
			/**
			 * Fades obj between two whole alpha values after delayduration ms, keeps the end
			 * value, and runs the step named by iDvalue when it ends. Calls whose from and to are
			 * both 1, as on cookingcrossimgview, change nothing visible and serve only as timers.
			 */
			private void fadeInAnim(final int iDvalue,View obj,int fromalpha,int toalpha, final int duration,final int delayduration) {
				final AlphaAnimation alpha_anim = new AlphaAnimation(fromalpha, toalpha);
				alpha_anim.setDuration(duration);
				alpha_anim.setStartOffset(delayduration);
				alpha_anim.setFillAfter(true);
				obj.startAnimation(alpha_anim);
				
				alpha_anim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// Step 1: after a 3500 ms pause the first o2 layout swaps for the second
						// while the cloud appears; only the cloud fade (id 2) continues.
						if(iDvalue==1){
							fadeInAnim(-2, o2layout1, 1, 0, 1000, 3500);
							fadeInAnim(-2, o2layout2, 0, 1, 1000, 3500);
							fadeInAnim(2, cloudimgview, 0, 1, 1000, 3500);
						}else if(iDvalue==2){
							// Slides ost2txtview down from 100 px-equivalent above while it
							// fades in.
							animSet(101,ost2txtview, 0, 1, 1000, 0, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-100), 0f );
						}else if(iDvalue==3){
							// Step 3: smoke and the second fuel image replace the first; the
							// trifuelimgview2 fade (id 4) continues.
							fadeInAnim(-4, smokeimgview, 0, 1, 1000, 0);
							fadeInAnim(-4, trifuelimgview, 1, 0, 1000, 0);
							fadeInAnim(4, trifuelimgview2, 0, 1, 1000, 0);
							// setBackgroundColor puts a flat ColorDrawable in place of the rounded
							// GradientDrawable given to l2fueltxtview in loadContainer, so its
							// corners become square.
							l2fueltxtview.setBackgroundColor(Color.parseColor("#5e4139"));
							l2fueltxtview2.setBackgroundColor(Color.parseColor("#5e4139"));
						}else if(iDvalue==4){
							animSet(102,ost1txtview, 0, 1, 1000, 0, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-100), 0f );
						}else if(iDvalue==5){
							// Step 5 starts the stage 2 clip, whose completion begins the second
							// chain. firetypeslayout and line2imgview rise 300 px-equivalent into
							// place, and only line2imgview (id 103) continues.
							playMyAudio(2,"cbse_g08_s02_l06_t02_15b1a");
							
							animSet(-103, firetypeslayout, 0, 1, 500, 0, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(300), 0f );
							animSet(103, line2imgview, 0, 1, 500, 0, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(300), 0f );
							fadeInAnim(-6,foambotimgview, 0, 1, 1000, 0);
													
						}else if(iDvalue==6){
							// Step 6: both arrows drop in after 10 ms, and foamost2txtview slides
							// in from 44 px-equivalent to the right after 2500 ms, continuing as
							// id 107.
							animSet(-107, leftarrowimgview, 0, 1, 1000, 10, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-100), 0f );
							animSet(-107, rightarrowimgview, 0, 1, 1000, 10, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-100), 0f );
							animSet(107, foamost2txtview, 0, 1, 500, 2500, MkWidgetUtil.getDpAsPerResolutionX(44), 0f, 0f, 0f );
						}else if(iDvalue==7){
							// Step 7 darkens row a 1501 ms after id 105 ends. Rows b and d follow
							// 501 ms apart, and step 10 comes 4001 ms after row d, each wait being
							// a no-op fade's delay plus its 1 ms duration.
							fadeInAnim(8,cookingcrossimgview,1,1,1,500);
							firetypealayout.setBackgroundColor(Color.parseColor("#283539"));
						}else if(iDvalue==8){
							fadeInAnim(9,cookingcrossimgview,1,1,1,500);
							firetypeblayout.setBackgroundColor(Color.parseColor("#283539"));
						}else if(iDvalue==9){
							fadeInAnim(10,cookingcrossimgview,1,1,1,4000);
							firetypedlayout.setBackgroundColor(Color.parseColor("#283539"));
						}else if(iDvalue==10){
							// Step 10 gives rows a, b and d one shade and gives row c the shade
							// used in steps 7 to 9; the id -11 call ends this chain.
							fadeInAnim(-11,cookingcrossimgview,1,1,1,500);
							
							drawRect(firetypealayout, "#324247");
							drawRect(firetypeblayout, "#324247");
							drawRect(firetypedlayout, "#324247");
							drawRect(firetypeclayout, "#283539");
						}
					}
				});
			}
			
			 /*
			 * Flips the bitmap 
			 */
		    public static Bitmap flip(Bitmap src, int type) {
		        // preScale mirrors about the origin. createBitmap with this matrix still yields a
		        // full bitmap of the source size, filtered because the last argument is true.
		        Matrix matrix = new Matrix();

		        if (type == FLIP_VERTICAL) {
		            matrix.preScale(1.0f, -1.0f);
		        } else if (type == FLIP_HORIZONTAL) {
		            matrix.preScale(-1.0f, 1.0f);
		        } else {
		            // Any type other than the two constants gives null, so callers must pass
		            // FLIP_VERTICAL or FLIP_HORIZONTAL before using the result.
		            return null;
		        }

		        return Bitmap.createBitmap(src, 0, 0, src.getWidth(),src.getHeight(), matrix, true);
		    }
			
			/**
			 * Scales obj from fromX/fromY to toX/toY about an absolute pixel pivot measured from
			 * its top-left corner, after delay ms, and keeps the final scale. When it ends, id
			 * 1005 or 1006 picks the next step.
			 */
			private void zoomInOut(final int idvalue,View obj, float fromX, float toX, float fromY, float toY, float pivot1, float pivot2, long duration, long delay){
				 
		         final ScaleAnimation animation = new ScaleAnimation(
		             fromX, toX, // Start and end values for the X axis scaling
		             fromY, toY, // Start and end values for the Y axis scaling
		             pivot1, pivot2); // Pivot point of the scaling
		         animation.setDuration(duration);
		         animation.setStartOffset(delay);
		         animation.setFillAfter(true);
		         obj.startAnimation(animation);
		         
		         animation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						if(idvalue == 1005)
						{
							// Id 1005: each row's letter image and label slide 44 px-equivalent
							// left while alpha stays 1, and fillAfter holds them there. Only
							// ktxtview (id 105) continues, to the tick and cross marks.
							animSet(-104, backAimgview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0 );
							animSet(-104, atxtview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
							animSet(-104, backBimgview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
							animSet(-104, btxtview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
							animSet(-104, backCimgview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
							animSet(-104, ctxtview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
							animSet(-104, backDimgview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
							animSet(-104, dtxtview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
							animSet(-104, backKimgview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
							animSet(105, ktxtview, 1, 1, 500, 0, 0f,  MkWidgetUtil.getDpAsPerResolutionX(-44), 0, 0);
						}else if(idvalue == 1006){
							// Id 1006: foamosttxtview rises 100 px-equivalent into place after 500
							// ms; id 108 has no branch in animSet, so the second chain ends here.
							animSet(108, foamosttxtview, 0, 1, 1000, 500, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(100), 0);
						}
					}
				});
			}
			
			/**
			 * Calls MediaHelper.releaseMainPlayer, then plays one narration clip and releases the
			 * finished MediaPlayer on completion. Only stage 2 leads on: it starts stage 3, fades
			 * foambotimgview out and slides foamctxtview in as id 106 after 1000 ms. Stages 1 and
			 * 3 end with the release.
			 */
			private void playMyAudio(final int stage, String audioFile) {

				MediaHelper.releaseMainPlayer();
				MediaHelper.playMusic(audioFile, new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// Released before the stage check, so the stage 2 player is freed before
						// stage 3 starts.
						mp.release();
						if (stage == 2) {
							playMyAudio(3, "cbse_g08_s02_l06_t02_15b1b");
							fadeInAnim(-6, foambotimgview, 1, 0, 1000, 1000);
							animSet(106, foamctxtview, 0, 1, 1000, 1000, 0f, 0f, MkWidgetUtil.getDpAsPerResolutionX(-100), 0 );
						}
					}
				});

			}
			

			/**
			 * Solid square-cornered background used in step 10; the colour and shape kind go to
			 * DrawHelper.setShapeColor.
			 */
			private void drawRect(View obj,String color){
				
				 GradientDrawable shape =  new GradientDrawable();
				 DrawHelper.setShapeColor(color,shape,GradientDrawable.RECTANGLE);
				 obj.setBackground(shape);
			}
			
			/**
			 * Like drawRect but oval; used for the round backgrounds behind the row icons.
			 */
			private void drawCircle(View obj,String color){
				
				 GradientDrawable shape =  new GradientDrawable();
				 DrawHelper.setShapeColor(color,shape,GradientDrawable.OVAL);
				 obj.setBackground(shape);
				
			}
			
			/**
			 * Builds the shape directly. parseColor throws IllegalArgumentException for a
			 * malformed colour string, and the corner radius of 8 is in pixels, so corners look
			 * smaller on denser screens.
			 */
			private void drawRoundcornerRect(View obj,String color){
				
				GradientDrawable shape = new GradientDrawable();
				shape.setColor(Color.parseColor(color));
				shape.setShape(GradientDrawable.RECTANGLE);
				shape.setCornerRadius(8);
				obj.setBackground(shape);
				
			}

		}
