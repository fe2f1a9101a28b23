/*
 * Shows a scene with four tappable waste-source labels. Tapping a label opens an information panel
 * with that source's images, heading, pollutant text, effect text and narration, and tapping the
 * panel closes it again. Construction inflates the layout, queues the intro narration, schedules
 * the timed pop-in of the labels and registers a cleanup for when the screen is destroyed. Touches
 * do nothing until a narration clip completes, because only playAudio's completion listener sets
 * Active. The four source flags act together as one lock, so only one panel can be open at a time.
 * All narration goes through setAudioHandler, which keeps at most one clip waiting.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l18.t02.sc01;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.util2.MediaHelper;

public class CustomView extends RelativeLayout implements View.OnTouchListener {

	public RelativeLayout backgroundImage, information;
	public TextView houseWaste, industryWaste, bathWaste, farmingWaste, heading,
			effects, pollutants;
	public TextView effectsHeading, pollutantsHeading;
	public ImageView backinformationImage,headingImage;

	public AlphaAnimation alpha, alpha2;
	/**
	 * Active starts false and becomes true only when a clip finishes; no code sets it back to
	 * false. house, ind, bath and farm are always set together when a panel opens and cleared
	 * together when the panel is tapped. inform is false while a panel is open and true once it
	 * has been hidden, which keeps hideinformation from running twice.
	 */
	public boolean hide, inform, house, farm, bath, ind, Active;
	public TranslateAnimation transAnim, transLeft, transRight;

	public Animation leftout, leftin, rightin, rightout;
	public AnimationSet animationSet;

	public Thread worker = null;
	public int index = 1;

	/**
	 * Bound to the constructing thread's looper; audioThread is the only runnable posted to it.
	 */
	public Handler handler = new Handler();
	/**
	 * Holds the single waiting narration runnable by reference, so that setAudioHandler,
	 * hideinformation and the destroy listener can cancel it.
	 */
	public Runnable audioThread = null;
	/**
	 * Schedules the four label pop-ins in the constructor.
	 */
	public Handler handlerLeft;

	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private Context context;
	private RelativeLayout indicator;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    public CustomView(Context context) {
		super(context);
        this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent, so the XML root's layout_ attributes are not
		// applied, and addView then gives it default params.
		rootContainer = (RelativeLayout) mInflater.inflate(
				R.layout.cbse_g08_s02_l18_t02_sc01, null);
		this.addView(rootContainer);

        // Queues the intro narration 800 ms ahead. Its completion is what first sets Active and
        // enables the labels.
        setAudioHandler("cbse_g08_s02_l18_t02_f01");

		backgroundImage = (RelativeLayout) rootContainer.findViewById(R.id.backgroundImage);
		information = (RelativeLayout) rootContainer.findViewById(R.id.information);
		houseWaste = (TextView) rootContainer.findViewById(R.id.houseWaste);
		industryWaste = (TextView) rootContainer.findViewById(R.id.indWaste);
		bathWaste = (TextView) rootContainer.findViewById(R.id.bathingWaste);
		farmingWaste = (TextView) rootContainer.findViewById(R.id.farmingWaste);
		heading = (TextView) rootContainer.findViewById(R.id.heading);
		effects = (TextView) rootContainer.findViewById(R.id.effectsDetail);
		pollutants = (TextView) rootContainer.findViewById(R.id.pollutantDetails);
		effectsHeading = (TextView) rootContainer.findViewById(R.id.effects);
		pollutantsHeading = (TextView) rootContainer.findViewById(R.id.pollutant);
		backinformationImage=(ImageView) rootContainer.findViewById(R.id.backinformationImage);
		headingImage=(ImageView) rootContainer.findViewById(R.id.headingImage);


            // All four labels get the same background image, while the scene background comes from
            // loadJpgBitmap instead.
            houseWaste.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_01_06")));
            industryWaste.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_01_06")));
            bathWaste.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_01_06")));
            farmingWaste.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadImage("t2_01_06")));
            backgroundImage.setBackground(new BitmapDrawable(this.getResources(), MediaHelper.loadJpgBitmap("t2_01_01")));

		// The panel shares this listener, so a tap on it closes the panel; onTouch tells the five
		// views apart by their id.
		houseWaste.setOnTouchListener(this);
		industryWaste.setOnTouchListener(this);
		bathWaste.setOnTouchListener(this);
		farmingWaste.setOnTouchListener(this);
		information.setOnTouchListener(this);

		// Scales the scene from 120% down to full size about its centre over 1.6 s, which finishes
		// well before the first label appears at 7 s.
		Animation inAnim = new ScaleAnimation(1.2f, 1f, 1.2f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		inAnim.setDuration(1600);

		backgroundImage.setVisibility(View.VISIBLE);
		backgroundImage.startAnimation(inAnim);

		// Pop in the four waste sources one after another.
		handlerLeft = new Handler();
		// Each pop-in grows a label from 0 to 120% in 200 ms; with fillAfter left at its default,
		// the label then draws at its normal size. The starts are 300 ms apart, at 7000, 7300,
		// 7600 and 7900 ms, so the last one ends at 8100 ms.
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation inAnim = new ScaleAnimation(0f, 1.2f, 0f, 1.2f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				inAnim.setDuration(200);
				industryWaste.setVisibility(View.VISIBLE);
				industryWaste.startAnimation(inAnim);
			}
		}, 7000);

		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation inAnim = new ScaleAnimation(0f, 1.2f, 0f, 1.2f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				inAnim.setDuration(200);
				houseWaste.setVisibility(View.VISIBLE);
				houseWaste.startAnimation(inAnim);
			}
		}, 7300);
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation inAnim = new ScaleAnimation(0f, 1.2f, 0f, 1.2f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				inAnim.setDuration(200);
				bathWaste.setVisibility(View.VISIBLE);
				bathWaste.startAnimation(inAnim);
			}
		}, 7600);
		handlerLeft.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation inAnim = new ScaleAnimation(0f, 1.2f, 0f, 1.2f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				inAnim.setDuration(200);
				farmingWaste.setVisibility(View.VISIBLE);
				farmingWaste.startAnimation(inAnim);
			}
		}, 7900);

        // When the screen is destroyed, the waiting narration is cancelled and the shared player
        // released, so no clip starts or keeps playing afterwards.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                handler.removeCallbacks(audioThread);
                handlerLeft = null;
                alpha = null;
                alpha2 = null;
                MediaHelper.releaseMainPlayer();
                animationSet = null;
                rightin = null;
                rightout = null;
                leftin = null;
                leftout = null;
                transAnim = null;
                transRight = null;
                transLeft = null;
            }
        });
        MediaHelper.triggerRedraw();
	}


	/**
	 * Opens the panel over a dimmed scene: the panel views become visible, and the scene and
	 * labels drop to 20% opacity until hideinformation restores them. The panel pops from 0 to
	 * 120% in 500 ms, then the end listener settles it from 120% to 100% in another 500 ms.
	 * onTouch fills in the panel's images and texts right after this call.
	 */
	public void backInformation() {
		hide = true;
        backinformationImage.setVisibility(View.VISIBLE);
        headingImage.setVisibility(View.VISIBLE);
		heading.setVisibility(View.VISIBLE);
		pollutants.setVisibility(View.VISIBLE);
		effects.setVisibility(View.VISIBLE);
		pollutantsHeading.setVisibility(View.VISIBLE);
		effectsHeading.setVisibility(View.VISIBLE);
		backgroundImage.setAlpha((float) 0.2);
		farmingWaste.setAlpha((float) 0.2);
		bathWaste.setAlpha((float) 0.2);
		houseWaste.setAlpha((float) 0.2);
		industryWaste.setAlpha((float) 0.2);

		Animation inAnimation = new ScaleAnimation(0f, 1.2f, 0f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		information.setVisibility(View.VISIBLE);
		inAnimation.setDuration(500);
		information.startAnimation(inAnimation);

		inAnimation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation paramAnimation) {
			}

			public void onAnimationRepeat(Animation paramAnimation) {
			}

			public void onAnimationEnd(Animation paramAnimation) {

				Animation growAnimation = new ScaleAnimation(1.2f, 1f, 1.2f,
						1f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				growAnimation.setDuration(500);
				information.startAnimation(growAnimation);

			}
		});

		animationSet = new AnimationSet(true);

		animationSet.addAnimation(inAnimation);

	}

	/**
	 * Acts only while inform is false, that is, while a panel is open; setting inform to true at
	 * the end makes repeat taps on the panel do nothing. It stops current and waiting narration
	 * and starts an 800 ms shrink, then hides the panel views at once and restores full opacity.
	 */
	public void hideinformation() {
		if (!inform) {
			MediaHelper.releaseMainPlayer();
            handler.removeCallbacks(audioThread);

			Animation shrinkAnimation = new ScaleAnimation(1.2f, 0f, 1.2f, 0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			shrinkAnimation.setDuration(800);
			information.startAnimation(shrinkAnimation);
			information.setVisibility(View.INVISIBLE);
			backinformationImage.setVisibility(View.INVISIBLE);
            headingImage.setVisibility(View.INVISIBLE);
			heading.setVisibility(View.INVISIBLE);
			pollutantsHeading.setVisibility(View.INVISIBLE);
			pollutants.setVisibility(View.INVISIBLE);
			effectsHeading.setVisibility(View.INVISIBLE);
			effects.setVisibility(View.INVISIBLE);
			backgroundImage.setAlpha((float) 1);
			farmingWaste.setAlpha((float) 1);
			bathWaste.setAlpha((float) 1);
			houseWaste.setAlpha((float) 1);
			industryWaste.setAlpha((float) 1);

			hide = false;
			inform = true;
		}
	}

	/**
	 * Ignores every touch until Active is set. The event's action is not checked, so any event
	 * that reaches here can act. Because each waste case sets all four flags, later events of the
	 * same gesture, and taps on other labels, are skipped until a tap on the panel clears the
	 * flags. The method always returns false, so it never consumes the event.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onTouch(View viewGroup, MotionEvent event) {

		if (Active) {

			switch (viewGroup.getId()) {

			// Example: a tap on the house label with no panel open shows the household panel,
			// queues its narration and sets all four flags. A following tap on the industry label
			// then fails its !ind check and changes nothing.
			case R.id.houseWaste:
				if (!house) {
					backInformation();
                    setAudioHandler("cbse_g08_s02_l18_t02_f01c");
					backinformationImage
                            .setBackground(new BitmapDrawable(this.getResources(),
                                    MediaHelper.loadImage("t2_01_05")));
					headingImage
                            .setBackground(new BitmapDrawable(this.getResources(),
                                    MediaHelper.loadImage("t2_01_09")));
					heading.setText("Household waste");
					pollutants.setText(R.string.householdPollutant);
					effects.setText(R.string.householdEffects);
					ind = true;
					bath = true;
					house = true;
					farm = true;
					inform = false;
				}
				break;

			case R.id.indWaste:

				if (!ind) {
                    setAudioHandler("cbse_g08_s02_l18_t02_f01a");
					backInformation();
					backinformationImage
                            .setBackground(new BitmapDrawable(this.getResources(),
                                    MediaHelper.loadImage("t2_01_02")));
					headingImage
                            .setBackground(new BitmapDrawable(this.getResources(),
                                    MediaHelper.loadImage("t2_01_07")));
					heading.setText("Industrial waste");
					pollutants.setText(R.string.indPollutant);
					effects.setText(R.string.indEffects);
					ind = true;
					bath = true;
					house = true;
					farm = true;
					inform = false;
				}
				break;
			case R.id.bathingWaste:

				if (!bath) {
					backInformation();
					setAudioHandler("cbse_g08_s02_l18_t02_f01b");
					backinformationImage
                            .setBackground(new BitmapDrawable(this.getResources(),
                                    MediaHelper.loadImage("t2_01_03")));
                    headingImage
                            .setBackground(new BitmapDrawable(this.getResources(),
                                    MediaHelper.loadImage("t2_01_08")));
					heading.setText("Bathing ghat");
					pollutants.setText(R.string.bathPollutant);
					effects.setText(R.string.bathEffects);
					ind = true;
					bath = true;
					house = true;
					farm = true;
					inform = false;
				}
				break;

			case R.id.farmingWaste:
				if (!farm) {
                    setAudioHandler("cbse_g08_s02_l18_t02_f01d");
					backInformation();
					backinformationImage
                            .setBackground(new BitmapDrawable(this.getResources(),
                                    MediaHelper.loadImage("t2_01_04")));
                    headingImage
                            .setBackground(new BitmapDrawable(this.getResources(),
                                    MediaHelper.loadImage("t2_01_10")));
					heading.setText("Farming waste");
					pollutants.setText(R.string.farmPollutant);
					effects.setText(R.string.farmEffects);
					ind = true;
					bath = true;
					house = true;
					farm = true;
					inform = false;
				}
				break;
			// Clears the lock before hiding, so that any label can open a panel again afterwards.
			case R.id.information:
				ind = false;
				bath = false;
				house = false;
				farm = false;
				hideinformation();
				break;

			default:
				return false;
			}

		}
		return false;
	}

    /**
     * Starts the clip once it is prepared. On completion it releases that player and sets Active,
     * which is what first unlocks the labels after the intro clip ends.
     */
    public void playAudio(String audioName) {
        MediaHelper.playMusicWithListeners(audioName, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                Active = true;
            }
        });

    }

    /**
     * Cancels any playing clip and any clip still waiting, then schedules audioName 800 ms later.
     * Example: if it is called for clip A and, 300 ms later, for clip B, A's runnable is removed
     * before it fires, so only B plays, at 1100 ms.
     */
    public void setAudioHandler(final String audioName) {
        MediaHelper.releaseMainPlayer();
        handler.removeCallbacks(audioThread);
        audioThread = new Runnable() {
            @Override
            public void run() {
                playAudio(audioName);
            }
        };
        handler.postDelayed(audioThread, 800);
    }
}
