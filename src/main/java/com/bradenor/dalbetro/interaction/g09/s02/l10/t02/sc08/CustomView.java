/*
 * Builds an Android screen that inflates a layout, looks up its text, image and layout views by
 * id, and loads four bitmaps. It also assembles five sets of animation steps and hands them, with
 * the views, to a ClickListener. Two narration clips play in a chain through completion callbacks,
 * and the shared counter k tracks how many have finished. Only after the second clip ends are the
 * click handlers attached, so the controls do nothing during narration. A screen-destroy listener
 * registered with MediaHelper calls disposeAll and then releases the main player.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l10.t02.sc08;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class CustomView extends MSView
{
	private RelativeLayout rootContainer;
	public LinearLayout bottomParent;

	/**
	 * Four layouts filled from relativeId in the same order; the lookup loop runs over this
	 * array's length, so relativeId needs at least four entries.
	 */
	private RelativeLayout[] relative = new RelativeLayout[4];
	/**
	 * text, image, drawable and the id arrays below are parallel: entry i of each view array is
	 * filled from entry i of its id array.
	 */
	public TextView[] text;
	public ImageView[] image;
	public Drawable[] drawable;
	public int[] relativeId;
	public int[] textId;
	public int[] imageId;
	public String drawableId[];
	/**
	 * Ten flags, of which only index 5 starts true; they are passed to ClickListener and not read
	 * in this class.
	 */
	public boolean clickVal[];
	/**
	 * Counts finished narration clips: reaching 1 starts the second clip, reaching 2 enables
	 * clicks, and further completions do nothing here.
	 */
	public int k=0;

	public ClickListener click;

	public ViewAnimation viewAnimation = new ViewAnimation();


	public CustomView(Context context)
	{
		super(context);

		LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and added to this view by hand; addView must
		// come before the findViewById loops, or the lookups would not find these children.
		rootContainer =(RelativeLayout) inflater.inflate(R.layout.cbse_g09_s02_l10_t01_sc11, null);
		this.addView(rootContainer);
		// Sizes 6, 5 and 4 match textId, imageId and drawableId; the loops run over these view
		// arrays, so each id array must be at least as long.
		text = new TextView[6];
		image = new ImageView[5];
		drawable = new Drawable[4];

		textId = new int[]{
				R.id.airOn, R.id.airOff, R.id.velocity, R.id.position,
				R.id.timer1, R.id.timer2
		};

		relativeId = new int[]{
				R.id.roomLay, R.id.graphLay,
				R.id.graphLayout, R.id.graphLayDown
		};

		imageId = new int[]{
				R.id.playButton, R.id.feather1,
				R.id.stone1, R.id.graphImage,
				R.id.feather
		};

		drawableId = new String[]{
				"t4a1_8","t4a1_9",
				"t4a1_10", "t4a1_11"
		};

		clickVal = new boolean[]{
			false,false,false,false,false,true,false, false, false, false
		};

		for (int i = 0; i < text.length; i++)
		{
			text[i] = (TextView) findViewById(textId[i]);
		}

		for (int i = 0; i < image.length; i++)
		{
			image[i] = (ImageView) findViewById(imageId[i]);
		}

		for (int i = 0; i < relative.length; i++)
		{
			relative[i] = (RelativeLayout) findViewById(relativeId[i]);
		}

		for (int i = 0; i < drawable.length; i++)
		{
			// Each drawable wraps a JPG that MediaHelper loads by the name at the same index in
			// drawableId.
			drawable[i] = new BitmapDrawable(getResources(),
					MediaHelper.loadJpgBitmap(drawableId[i]));
		}

		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"font/digital_7_mono.ttf");
		// Indexes 4 and 5 are the timer1 and timer2 views, which get the digital font; the other
		// texts keep their layout font.
		text[4].setTypeface(face);
		text[5].setTypeface(face);


		// Seventeen consecutive steps. Each step's start values equal the previous step's end
		// values: for example, translationX goes 0 to -80, then -80 to -120, then -120 to -80.
		// Editing one step's end therefore means editing the next step's start. Translations are
		// passed through getDpAsPerResolutionX, while rotation stays in raw numbers.
		ArrayList<AnimationProperty []> list = new ArrayList<>();
		list.add(new AnimationProperty[]{new AnimationProperty(0,MkWidgetUtil.getDpAsPerResolutionX(-80), "translationX", 1000,4),
				new AnimationProperty(0,MkWidgetUtil.getDpAsPerResolutionX(30), "translationY", 1000),
				new AnimationProperty(0,-10, "rotation", 1000,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-80),MkWidgetUtil.getDpAsPerResolutionX(-120), "translationX",1100,4),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(30),MkWidgetUtil.getDpAsPerResolutionX(50), "translationY",1100),
				new AnimationProperty(-10,40, "rotation",1100,4)

		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-120),MkWidgetUtil.getDpAsPerResolutionX(-80), "translationX",1200,4),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(50),MkWidgetUtil.getDpAsPerResolutionX(60), "translationY",1200),
				new AnimationProperty(40,10, "rotation",1200,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-80),MkWidgetUtil.getDpAsPerResolutionX(0), "translationX",1000,4),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(60),MkWidgetUtil.getDpAsPerResolutionX(80), "translationY",1000),
				new AnimationProperty(10,-10, "rotation",1000,4),
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(80), "translationX",1200,4),
				new AnimationProperty(-10,40, "rotation",1200),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(80),MkWidgetUtil.getDpAsPerResolutionX(100), "translationY",1200,4)
		});

		// In this step translationY starts and ends at 100, so it holds while X and rotation move.
		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(80),MkWidgetUtil.getDpAsPerResolutionX(120), "translationX",1200,4),
				new AnimationProperty(40,-90, "rotation",1200),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(100),MkWidgetUtil.getDpAsPerResolutionX(100), "translationY",1200,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(0), "translationX",1100,4),
				new AnimationProperty(-90,-10, "rotation",1100),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(100),MkWidgetUtil.getDpAsPerResolutionX(130), "translationY",1100,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(-120), "translationX",1200,4),
				new AnimationProperty(-10,10, "rotation",1200),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(130),MkWidgetUtil.getDpAsPerResolutionX(160), "translationY",1200,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-120),MkWidgetUtil.getDpAsPerResolutionX(-50), "translationX",1100,4),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(160),MkWidgetUtil.getDpAsPerResolutionX(190), "translationY",1100,4),
				new AnimationProperty(10,60, "rotation",1100,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-50),MkWidgetUtil.getDpAsPerResolutionX(50), "translationX",1000,4),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(190),MkWidgetUtil.getDpAsPerResolutionX(220), "translationY",1000,4),
				new AnimationProperty(60,-60, "rotation",1000,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(50),MkWidgetUtil.getDpAsPerResolutionX(120), "translationX",1200,4),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(220),MkWidgetUtil.getDpAsPerResolutionX(240), "translationY",1200,4),
				new AnimationProperty(-60,120, "rotation",1200,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(0), "translationX",1100,4),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(240),MkWidgetUtil.getDpAsPerResolutionX(260), "translationY",1100),
				new AnimationProperty(120,0, "rotation",1100,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(-120), "translationX",1200,4),
				new AnimationProperty(0,30, "rotation",1200),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(260),MkWidgetUtil.getDpAsPerResolutionX(300), "translationY",1200,4)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-120),MkWidgetUtil.getDpAsPerResolutionX(120), "translationX",1100),
				new AnimationProperty(30,-100, "rotation",1100),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(300),MkWidgetUtil.getDpAsPerResolutionX(340), "translationY",1100)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(120),MkWidgetUtil.getDpAsPerResolutionX(-120), "translationX",1100),
				new AnimationProperty(-100,30, "rotation",1100),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(340),MkWidgetUtil.getDpAsPerResolutionX(360), "translationY",1100)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-120),MkWidgetUtil.getDpAsPerResolutionX(0), "translationX",1200),
				new AnimationProperty(30,-90, "rotation",1200),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(360),MkWidgetUtil.getDpAsPerResolutionX(340), "translationY",1200)
		});

		list.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(0),MkWidgetUtil.getDpAsPerResolutionX(120), "translationX",1400),
				new AnimationProperty(-90,0, "rotation",1400),
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(340),MkWidgetUtil.getDpAsPerResolutionX(360), "translationY",1400)
		});

		// arrow and velocity are identical single steps that move translationY from 0 to 580
		// scaled units, with the same duration and fifth argument.
		ArrayList<AnimationProperty []> arrow = new ArrayList<>();
		arrow.add(new AnimationProperty[]{
				new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(580), "translationY",6000,300)
		});

		ArrayList<AnimationProperty []> velocity = new ArrayList<>();
		velocity.add(new AnimationProperty[]{
				new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(580), "translationY",6000,300)
		});

		// up and down are single short steps that hold translationY at -20 scaled units and X and
		// rotation at 0. They differ only in the alpha pair: 1 in up and 0 in down.
		ArrayList<AnimationProperty []> up = new ArrayList<>();
		up.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-20), MkWidgetUtil.getDpAsPerResolutionX(-20), "translationY",20),
				new AnimationProperty(0,MkWidgetUtil.getDpAsPerResolutionX(0), "translationX",20),
				new AnimationProperty(0,0, "rotation",20),
				new AnimationProperty(1,1, "alpha",20)
		});

		ArrayList<AnimationProperty []> down = new ArrayList<>();
		down.add(new AnimationProperty[]{
				new AnimationProperty(MkWidgetUtil.getDpAsPerResolutionX(-20), MkWidgetUtil.getDpAsPerResolutionX(-20), "translationY",20),
				new AnimationProperty(0, MkWidgetUtil.getDpAsPerResolutionX(0), "translationX",20),
				new AnimationProperty(0,0, "rotation",20),
				new AnimationProperty(0,0, "alpha",20)
		});


		// Positions 0 to 4 are list, arrow, up, down and velocity. ClickListener receives them in
		// this order, so reordering these adds changes which set sits at which index.
		ArrayList<ArrayList<AnimationProperty []> > superList1 = new ArrayList<>();
		superList1.add(list);
		superList1.add(arrow);
		superList1.add(up);
		superList1.add(down);
		superList1.add(velocity);

		// The first two texts share one colour pair, the next two share another, and relative[0]
		// and relative[1] each get their own; every call passes 0 as the third argument.
		text[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9","#92c7f1",0));
		text[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9","#92c7f1",0));
		text[2].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9","#465a65",0));
		text[3].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9","#465a65",0));
		relative[0].setBackground(MediaHelper.createColoredRoundButtonDrawable("#558a2e","#558a2e",0));
		relative[1].setBackground(MediaHelper.createColoredRoundButtonDrawable("#66daf9","#464241",0));

		// Created after the views, drawables and step lists exist. It receives the same array
		// objects, so changes made through either side are seen by both.
		click = new ClickListener(context, CustomView.this, text, image, relative, drawable, clickVal, superList1);

		// When MediaHelper reports the screen destroyed, this view's resources are disposed first
		// and the main player is released after.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		// Narration starts as soon as the view is built; the clip's completion callback drives
		// everything that follows.
		playAudio("cbse_g09_s02_l10_sc11a");
		MediaHelper.triggerRedraw();
	}


	/**
	 * Plays the named clip through MediaHelper and registers a new completion listener for each
	 * call. Every completion increments the shared counter k, whichever clip it came from, so a
	 * call made from elsewhere would also shift the k == 1 and k == 2 checks.
	 */
	public void playAudio(String audioName)
	{
		MediaHelper.playMusic(audioName, new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				k++;

				// first clip leads into the second; after the second, the controls become clickable
				if(k == 1)
				{
					playAudio("cbse_g09_s02_l10_sc11b");
				}
				else if(k==2)
				{
					// One listener instance is shared by the play image, the first four texts and
					// relative[0]. The other images and layouts get no click handler here.
					image[0].setOnClickListener(click);
					text[0].setOnClickListener(click);
					text[1].setOnClickListener(click);
					text[2].setOnClickListener(click);
					text[3].setOnClickListener(click);
					relative[0].setOnClickListener(click);
				}
			}
		});
	}

}
