/*
 * Animates the earth orbiting and spinning around the sun as a libGDX application. create sets up
 * a 2D camera in 960x540 design pixels for sprites and the orbit ellipse, plus a second camera for
 * the lit, textured earth sphere. It also builds the audio, labels and the first tween timeline.
 * Each render advances tweens, steps the orbit angle and places the sphere, then re-aims the light
 * from the earth's position on the ellipse. The second clip and rotation callouts start only after
 * the first clip completes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc16;

import app.helpers.DrawHelper;
import graphics.SpriteAccessor;
import graphics.LabelAccessor;
import app.helpers.SpriteHelper;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import android.support.v4.media.CommonHelper;

import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import aurelienribon.tweenengine.TweenManager;

public class EarthRevolution extends ApplicationAdapter {

	private Sprite axisSprite;
	private Sprite sunSprite;
	private Sprite spriteBg;
	private Sprite rotateSpriteBox;
	private Sprite revolutionSpriteBox;

	public SpriteBatch batch;
	private TweenManager tweenManager;
	private Stage stage;
	public float sunDistance = 15f;
	public float sunAngle = 190f;
	public float sunDensity = 100;
	public float sunScaleRatio = 10f;
	/**
	 * angles is the orbit parameter in degrees, starting at 540 and lowered by step; earthAngle is
	 * the angle updateEarth reads.
	 */
	public float angles = 540, earthAngle;

	public int distances = 14;

	private Label rotaLabel, revoLabel;
	public float earthX = .0f;
	public float earthY = .0f;

	public float getCos(float distance, float angle) {
		return (float) ViewHelper.horizontalComponent(angle, distance);
	}

	private long timeStamp = 0;
	private float step = 0.5f;
	private ShapeRenderer shapeRenderer;

	public static Texture createPixmap(int width, int height, Color baseColor,
			float alpha) {
		Pixmap pixmap = new com.badlogic.gdx.graphics.Pixmap(width, height,
				com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
		pixmap.setColor(baseColor.r, baseColor.g, baseColor.b, alpha);
		pixmap.fillRectangle(0, 0, width, height);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * Pixmap y runs downward, so this is an open bracket: a line across y 490 from x 283 to 697,
	 * with both ends dropping to the bottom edge at y 540.
	 */
	public static Texture createBottomBox(int w, int h) {

		Pixmap pixmap = new com.badlogic.gdx.graphics.Pixmap(w, h,
				com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
		pixmap.setColor(.00784313725f, .95294117647f, .89803921568f, .90f);
		pixmap.drawLine(283, 490, 697, 490);
		pixmap.drawLine(283, 490, 283, 540);
		pixmap.drawLine(697, 490, 697, 540);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	/**
	 * Same colour as the bottom box but open to the right: lines from x 600 to the right edge at y
	 * 60 and y 110, joined at x 600.
	 */
	public static Texture createSideBox(int w, int h) {

		Pixmap pixmap = new com.badlogic.gdx.graphics.Pixmap(w, h,
				com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
		pixmap.setColor(.00784313725f, .95294117647f, .89803921568f, .90f);
		pixmap.drawLine(600, 60, 960, 60);
		pixmap.drawLine(600, 60, 600, 110);
		pixmap.drawLine(600, 110, 960, 110);
		return DrawHelper.createTextureFromPixmap(pixmap);
	}

	private void drawCircularShapeRenderer() {

		// Blending makes the 0.3 alpha of the ellipse colour take effect; it is turned off again
		// after drawing.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(.0f, 1.0f, .96470588235f, .3f);

		// Corner (182, 120) and size 580x310 put the centre at (472, 275) with half-axes 290 and
		// 155, the same numbers updateEarth uses for the earth's position.
		shapeRenderer.ellipse(182, 120, 580, 310, 800);
		shapeRenderer.end();

		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	public ModelBatch modelBatch;
	public ModelInstance earthInstances;
	private Model earthModel;
	private Texture earthTexture;
	private OrthographicCamera orthoCamera, orthoCameraEarth;

	public float getSin(float distance, float angle) {
		return (float) DrawHelper.sinScale(angle, distance);
	}

	private Environment environment;
	private DirectionalLight directionalLight = new DirectionalLight();

	private Music firstMusic, secondMusic;

	public boolean flag = false;

	public Vector3 rotationVector3 = new Vector3(-0.1f, 0.4f, 0.0f);
	private BitmapFont bitmapFont22;
	private Vector3 lightVector3 = new Vector3();

	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter parameters;

		parameters = new FreeTypeFontGenerator.FreeTypeFontParameter();

		parameters.size = 22;
		final FreeTypeFontGenerator fontGeneratorUs = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		bitmapFont22 = fontGeneratorUs.generateFont(parameters);
		bitmapFont22.setColor(.0f, 1.0f, 1.0f, 1f);
		bitmapFont22.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The generated font owns its texture, so the generator can go now; the font itself is
		// freed in dispose.
		fontGeneratorUs.dispose();
	}

	@Override
	public void create() {
		// 360 here and 720 (angles + 180) on render's first step differ by a full turn, so both
		// give earthX = 290 * cos(-360°) + 472 = 762.
		earthAngle = angles - 180;
		modelBatch = new ModelBatch();

		// A 960x540 view centred at (480, 270) puts world (0, 0) at the bottom-left, so sprite
		// positions are design pixels.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480f, 270f, .0f);
		orthoCamera.update();

		// Same 16:9 aspect as the 2D camera at a twentieth of its size, placed above and behind
		// the origin, so the y = 0 orbit plane is seen at a slant.
		orthoCameraEarth = new OrthographicCamera(48, 27);
		orthoCameraEarth.position.set(0, 20, -30);
		orthoCameraEarth.lookAt(0, 0, 0);
		orthoCameraEarth.near = 1f;
		orthoCameraEarth.far = 300f;
		orthoCameraEarth.update();

		stage = new Stage();
		batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(),
				orthoCamera);

		shapeRenderer = new ShapeRenderer();
		environment = new Environment();

		tweenManager = new TweenManager();
		// Tween.to on a Sprite or Label needs its accessor registered first, so this precedes both
		// timelines.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());

		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.1f,
				0.1f, 0.1f, .0f));

		environment.add(new PointLight().set(0.8f, 0.8f, 0.8f, 0f, 0f, 0f,
				60.0f));

		// The same light object is re-aimed by updateEarth, so the lit side of the sphere follows
		// the earth around the sun.
		environment.add(directionalLight);

		ModelBuilder modelBuilder = new ModelBuilder();
		earthTexture = new Texture(MediaHelper.getPngFile("earth"));
		earthModel = modelBuilder.createSphere(4f, 4f, 4f, 80, 80,
				new Material(TextureAttribute.createDiffuse(earthTexture),
						ColorAttribute.createSpecular(new Color(0.8f, 0.8f,
								0.8f, .5f))), Usage.Position | Usage.Normal
						| Usage.TextureCoordinates);
		earthInstances = new ModelInstance(earthModel, getCos(distances, angles),
				0, getSin(distances, angles));

		spriteBg = new Sprite(new Texture(
				MediaHelper.getJpgFile("t2_03_12")));

		Texture sphereTex2 = new Texture(MediaHelper.getPngFile("axis"));
		axisSprite = SpriteHelper.createSpriteFiltered(sphereTex2, Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear, sphereTex2);

		axisSprite.setPosition(692, 194);
		axisSprite.setAlpha(.0f);

		updateEarth();

		sunSprite = new Sprite(new Texture(
				MediaHelper.getPngFile("sun_source")));
		sunSprite.setPosition(386, 180);

		firstMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
				2, "cbse_g08_s02_l17_t01_f16a"));
		secondMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(
				2, "cbse_g08_s02_l17_t01_f16b"));

		// The second clip and the rotation timeline wait for the first clip to finish, tying those
		// callouts to the end of the first audio.
		firstMusic.setOnCompletionListener(new Music.OnCompletionListener() {

			@Override
			public void onCompletion(Music music) {
				MediaHelper.playBackgroundMusic(secondMusic,"cbse_g08_s02_l17_t01_f16b");

				startTween();
			}
		});

		loadFont();
		Label.LabelStyle revoStyle = new Label.LabelStyle(bitmapFont22,
				bitmapFont22.getColor());
		revoLabel = new Label("The period of revolution is 1 year.", revoStyle);
		revoLabel.setPosition(330f, -38f);
		revoLabel.getColor().a = 0.f;

		rotaLabel = new Label("The period of rotation is 1 day.", revoStyle);
		rotaLabel.setPosition(630f, 390);
		rotaLabel.getColor().a = 0.f;

		revolutionSpriteBox = new Sprite(createBottomBox(960, 540));
		revolutionSpriteBox.setPosition(0f, -50f);
		revolutionSpriteBox.setAlpha(.0f);

		rotateSpriteBox = new Sprite(createSideBox(960, 540));
		rotateSpriteBox.setPosition(0f, -50f);
		rotateSpriteBox.setAlpha(.0f);

		stage.addActor(revoLabel);
		stage.addActor(rotaLabel);

		MediaHelper.triggerRedraw();
		MediaHelper.playBackgroundMusic(firstMusic,"cbse_g08_s02_l17_t01_f16a");
		startRevolutionTween();
		timeStamp = System.currentTimeMillis();
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {

				firstMusic.stop();
				secondMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});
	}

	private void startRevolutionTween() {

		Timeline rotaTimeline = Timeline.createParallel();

		// The delay is in seconds because render feeds the manager Gdx delta time, so the
		// revolution label and box appear together 14 s in.
		rotaTimeline.delay(14f);

		Tween t2 = Tween.to(revoLabel, 5, 0.4f);
		t2.target(1f);
		rotaTimeline.push(t2);
		SpriteHelper.tweenLabel(revoLabel, 1, .4f,
				330f, 12f, rotaTimeline);

		Tween spriteTween = Tween.to(revolutionSpriteBox,
				5, 0.4f);
		spriteTween.target(1f);
		rotaTimeline.push(spriteTween);
		app.helpers.ViewHelper.tweenSprite(revolutionSpriteBox,
				1, .4f, .0f, .0f,
				rotaTimeline);

		rotaTimeline.start(tweenManager);
	}

	private void startTween() {
		Timeline rotaTimelineSub = Timeline.createSequence();

		rotaTimelineSub.delay(2f);

		Tween axisT = Tween.to(axisSprite, 5, 0.6f);
		axisT.target(1f);
		CommonHelper.pushTweenPauseAndBeginParallel(rotaTimelineSub, axisT, 4.0f);

		Tween t1 = Tween.to(rotaLabel, 5, 0.4f);
		t1.target(1f);
		rotaTimelineSub.push(t1);
		SpriteHelper.tweenLabel(rotaLabel, 1, .4f,
				630f, 440f, rotaTimelineSub);

		Tween tweenBox = Tween.to(rotateSpriteBox, 5,
				0.4f);
		tweenBox.target(1f);
		rotaTimelineSub.push(tweenBox);
		app.helpers.ViewHelper.tweenSprite(rotateSpriteBox,
				1, .4f, .0f, .0f,
				rotaTimelineSub);

		rotaTimelineSub.start(tweenManager);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		batch.setProjectionMatrix(orthoCamera.combined);

		float deltaTime = Gdx.graphics.getDeltaTime();
		tweenManager.update(deltaTime);
		stage.act(Gdx.graphics.getDeltaTime());
		// At most one 0.5 degree step per frame, and only after more than 10 ms; at 60 fps the 360
		// degrees from 540 to 180 take 720 frames, about 12 s.
		if (timeStamp + 10 < System.currentTimeMillis()) {
			angles -= step;

			timeStamp = System.currentTimeMillis();

			flag = true;

		}

		// The else branch runs before the first step and once angles reaches 179.5; otherwise the
		// transform is rebuilt from angles.
		if (flag && angles >= 180) {

			// Rebuilding ties spin to orbit: -4 * angles changes by 1440 degrees over the 360
			// degree orbit, four turns, and trn moves the sphere without altering its rotation.
			earthInstances.transform.setToRotation(rotationVector3,
					(-4 * angles)).trn(getCos(distances, angles),
					.0f, getSin(distances, angles));
			earthAngle = angles + 180;

			updateEarth();

		} else {
			// rotate multiplies in local space, so the sphere stays put and turns 2 degrees per
			// frame about the same axis components as rotationVector3.
			earthInstances.transform.rotate(-0.1f, 0.4f, 0.0f, 2.0f);
		}

		// Draw order sets layering: background and 2D sprites, then the ellipse, then the lit 3D
		// earth, then the stage labels on top.
		batch.begin();

		spriteBg.draw(batch);

		sunSprite.draw(batch);
		axisSprite.draw(batch);
		rotateSpriteBox.draw(batch);
		revolutionSpriteBox.draw(batch);
		batch.end();
		drawCircularShapeRenderer();
		modelBatch.begin(orthoCameraEarth);
		modelBatch.render(earthInstances, environment);

		modelBatch.end();

		stage.draw();

		// Clearing the flag first gives one capture per request; postRunnable runs it on the
		// rendering thread in a later frame.
		if (MediaHelper.loadingFlag == true) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper
							.captureScreen();
				}
			});
		}

	}

	private void updateEarth() {
		// Example: earthAngle 450 gives cos(-450°) = 0, so earthX = 472, the ellipse centre's x.
		earthX = (float) ((290 * Math.cos(Math.toRadians(-earthAngle))) + 472);
		earthY = (float) SpriteHelper.sinOffset(-earthAngle, 155, 275);
		// the light points from the earth's position towards the sun
		lightVector3.x = -earthX + 472;
		lightVector3.y = earthY - 275;
		lightVector3.z = .0f;

		directionalLight.set(0.8f, 0.8f, 0.8f, lightVector3.nor());

	}

	@Override
	public void dispose() {
		// Frees the audio, batches, model, textures and font from create; sprite textures are
		// reached through getTexture since no field holds them.
		firstMusic.dispose();
		secondMusic.dispose();
		stage.dispose();
		batch.dispose();
		modelBatch.dispose();
		earthModel.dispose();
		earthTexture.dispose();
		shapeRenderer.dispose();
		spriteBg.getTexture().dispose();
		axisSprite.getTexture().dispose();
		sunSprite.getTexture().dispose();
		revolutionSpriteBox.getTexture().dispose();
		rotateSpriteBox.getTexture().dispose();
		bitmapFont22.dispose();
	}

}
