/*
 * Runs an interactive mirror scene in a 960 by 540 world. A draggable object sits on the left, and
 * a half-transparent, horizontally flipped copy of it sits at the mirrored position across a
 * vertical mirror line at x = 462. An eye sprite is drawn, with rays from the object to the mirror
 * and on to the eye, and a white line from the mirror to the image. create builds the camera,
 * fonts, sprites, banners, overlay and intro music. Each render call first recomputes the image
 * position and the mirror hit point from the object's current position, then draws everything.
 * Stage input is enabled only when the intro music finishes.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l15.t01.sc12;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;

import android.support.v4.media.CommonHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class MirrorReflection extends ApplicationAdapter {

	private BitmapFont bitmapFontRegular18, bitmapFontRegular22, bitmapFontBold16;
	public Stage stage;
	private TweenManager tweenManager;
	private OrthographicCamera orthoCamera;
	private Color bgColor;
	private ShapeRenderer shapeRenderer;
	private boolean isOSTShown;
	private SpriteBatch batch;
	private Sprite mirrorSprite, eyeSprite;
	private ObjectActor objectActor;
	private Sprite objectReflectionSprite;

	private Vector2 eyeRayPosVector2;
	private Vector2 objectRayPosVector2;
	private Vector2 objectRefleRayPosVector2;
	private Vector2 midPointRayVector2;
	private Group instrtGroup;
	private Music introMusic;
	private Texture handTexture;

	/**
	 * In world units, this paints a yellow band over y 491 to 540, a faint shadow line at y 490,
	 * and a green strip over y 444 to 490.
	 */
	private void drawBg() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		shapeRenderer.setColor(Color.valueOf("FFD741"));
		shapeRenderer.rect(0, 540 - 49, 960, 49);

		shapeRenderer.setColor(0, 0, 0, 0.15f);
		shapeRenderer.rect(0, 540 - 50, 960, 1);

		shapeRenderer.setColor(Color.valueOf("019934"));
		shapeRenderer.rect(0, 444, 960, 46);

		shapeRenderer.end();
	}

	/**
	 * Vector2.sub changes end in place, so end itself becomes the delta. Each step shortens it to
	 * len minus i and plots start plus delta, so dots walk from end back toward start. With len 10
	 * and dotSize 4, dots fall at distances 10, 6 and 2 from start.
	 */
	private void drawDottedLine(int dotSize, Vector2 start, Vector2 end) {
		shapeRenderer.begin(ShapeRenderer.ShapeType.Point);
		Vector2 delta = end.sub(start);
		float len = delta.len();

		for (int i = 0; i < len; i += dotSize) {
			float clamp = len - i;
			delta.clamp(clamp, clamp);
			shapeRenderer.point(start.x + delta.x, start.y + delta.y, 0);
		}

		shapeRenderer.end();
	}

	/**
	 * This uses the ray vectors as render last set them, so it must be called after they are
	 * updated in the same frame, or the rays lag one frame behind the object.
	 */
	private void drawLine() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.setProjectionMatrix(orthoCamera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.valueOf("F85B62"));
		shapeRenderer.rectLine(objectRayPosVector2, midPointRayVector2, 4f);
		shapeRenderer.rectLine(midPointRayVector2, eyeRayPosVector2, 4f);
		shapeRenderer.setColor(Color.WHITE);
		shapeRenderer.rectLine(midPointRayVector2, objectRefleRayPosVector2, 4f);
		shapeRenderer.end();
	}

	/**
	 * One parameter object is reused, so each size must be set just before its generateFont call.
	 * The regular 18 and 22 fonts come from the same Roboto generator, and the bold font comes
	 * from a second one.
	 */
	private void loadFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();

		FreeTypeFontGenerator robotoFont = new FreeTypeFontGenerator(
				Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
		param.size = 18;
		bitmapFontRegular18 = robotoFont.generateFont(param);
		bitmapFontRegular18.setColor(Color.valueOf("37474f"));
		bitmapFontRegular18.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		param.size = 22;
		bitmapFontRegular22 = robotoFont.generateFont(param);
		bitmapFontRegular22.setColor(Color.WHITE);
		EditTextUtil.applyFontFilter(
				bitmapFontRegular22, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, robotoFont);

		FreeTypeFontGenerator bold16Font = new FreeTypeFontGenerator(
				Gdx.files.internal("font/Roboto-Bold.ttf"));
		param.size = 16;
		bitmapFontBold16 = bold16Font.generateFont(param);
		bitmapFontBold16.setColor(Color.WHITE);
		SpriteHelper.setFontFilter(
				bitmapFontBold16, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

	}

	private Texture loadTexture(String path) {
		Texture texture = new Texture(MediaHelper.getPngFile(path));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	/**
	 * The tween is only started on tweenManager here. It advances only while render calls
	 * tweenManager.update, so it moves the instruction group only while frames are rendered.
	 */
	private void startTween() {
		Timeline timeline = Timeline.createSequence();
		CommonHelper.pushGroupTweenTo(instrtGroup, 1, 0.5f, 0f, 444f, timeline);
		timeline.start(tweenManager);
	}

	@Override
	public void create() {
		// Centring a 960 by 540 camera at (480, 270) makes world coordinates run from 0 to 960 and
		// 0 to 540, with the origin at the bottom left.
		orthoCamera = new OrthographicCamera(960, 540);
		orthoCamera.position.set(480, 270, 0);
		orthoCamera.update();

		tweenManager = new TweenManager();
		bgColor = Color.valueOf("545454");

		shapeRenderer = new ShapeRenderer();

		// Accessors must be registered before any tween is built, because startTween animates a
		// Group and needs the Group accessor to exist.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Group.class, new GroupAccessor());
		Tween.registerAccessor(Label.class, new LabelAccessor());

		loadFont();

		stage = new Stage();
		// The batch may or may not be the stage's own, which is why dispose compares the two
		// before freeing it.
		batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
		mirrorSprite = new Sprite(loadTexture("l15_t2_3a"));

		mirrorSprite.setPosition(480 - mirrorSprite.getWidth() / 2, -1);

		eyeSprite = new Sprite(loadTexture("l15_t2_3b"));
		eyeSprite.setPosition(28, 332);

		objectReflectionSprite = new Sprite(loadTexture("l15_t2_3c"));
		objectReflectionSprite.setAlpha(0.5f);
		// A horizontal flip at half alpha makes this copy read as the mirror image of the object.
		objectReflectionSprite.flip(true, false);

		Group ok = new Group();
		Image highlightBg = new Image(
				TextureFactory.createColorTexture(960, 49, Color.valueOf("FFD741"), 1f));
		ok.addActor(highlightBg);
		highlightBg.setPosition(0, 1);

		Image highlightLine = new Image(TextureFactory.createColorTexture(960, 1, Color.BLACK, 0.15f));
		ok.addActor(highlightLine);
		highlightLine.setPosition(0, 0);

		Label highlightLabel = new Label("Position of Image and Object from the Mirror",
				new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor()));

		ok.addActor(highlightLabel);
		highlightLabel.setAlignment(Align.center);
		highlightLabel.setBounds(0, 0, 960, 49);

		// Here 540 - 49 - 1 = 490, so the shadow line lies at y 490 and the yellow background
		// covers 491 to 540, matching drawBg.
		ok.setPosition(0, 540 - 49 - 1);
		ok.setTouchable(Touchable.disabled);

		instrtGroup = new Group();
		Image instructionBox = new Image(
				TextureFactory.createColorTexture(960, 46, Color.valueOf("019934"), 1f));
		instrtGroup.addActor(instructionBox);

		Label instructionLabel = new Label(
				"We see that the image is at the same distance behind the mirror as the object is in front of it.",
				new Label.LabelStyle(bitmapFontRegular18, Color.WHITE));
		instrtGroup.addActor(instructionLabel);
		instructionLabel.setAlignment(Align.center);
		instructionLabel.setBounds(0, 0, 960, 46);

		// At y 494 the 46-high banner spans 494 to 540. The header group is added to the stage
		// after it, so the header is drawn on top and hides the banner until the tween moves it.
		instrtGroup.setPosition(0, 540 - 46);
		instrtGroup.setTouchable(Touchable.disabled);

		midPointRayVector2 = new Vector2();

		objectActor = new ObjectActor(new Sprite(loadTexture("l15_t2_3c")));
		// With the object at x 90, the image's left edge is at 834 minus the width, so its right
		// edge is at 834. Both are 372 units from the mirror line, since 462 - 90 = 834 - 462.
		objectActor.setPosition(90, 50);
		// The reflection mirrors the object's position across the mirror at x = 462
		objectReflectionSprite.setPosition(
				462 - objectActor.getX() + 462 - objectActor.getWidth(), objectActor.getY());

		// The fixed offsets pick the ray ends on each sprite. The line from the eye point to the
		// image point is cut with the vertical line x = 462, and the crossing is written into
		// midPointRayVector2 as the point where both rays meet the mirror.
		eyeRayPosVector2 = new Vector2(eyeSprite.getX() + 80, eyeSprite.getY() + 30);
		objectRayPosVector2 = new Vector2(
				objectActor.getX() + 60, objectActor.getY() + 70);
		objectRefleRayPosVector2 = new Vector2(
				objectReflectionSprite.getX() + 11, objectReflectionSprite.getY() + 70);
		Intersector.intersectLines(eyeRayPosVector2.x, eyeRayPosVector2.y, objectRefleRayPosVector2.x,
				objectRefleRayPosVector2.y, 462f, 0f, 462f, 400f, midPointRayVector2);

		// This is a dimmed full-screen overlay with a drag hint. touchDown returns true so the
		// group also receives touchUp, which hides it; because it is added to the stage last, it
		// is hit first and blocks touches to the object while it is visible.
		final Group startInstrGrp = androidx.appcompat.widget.UiHelper.newGroup(960, 540);
		startInstrGrp.addActor(new Image(TextureFactory.createColorTexture(960, 540, Color.BLACK, 0.4f)));
		handTexture = loadTexture("omnidirectional_drag");
		Actor hand = new Image(handTexture);
		hand.setPosition(96, 16);
		startInstrGrp.addActor(hand);
		startInstrGrp.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				startInstrGrp.setVisible(false);
			}
		});

		introMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g07_s02_l15_t2_3"));
		

		stage.addActor(objectActor);
		stage.addActor(instrtGroup);
		stage.addActor(ok);
		stage.addActor(startInstrGrp);
		MediaHelper.playBackgroundMusic(introMusic, "cbse_g07_s02_l15_t2_3");
		// The stage becomes the input processor only here, so no touch reaches the overlay or the
		// object until the intro music completes.
		introMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) {
				Gdx.input.setInputProcessor(stage);
			}
		});

		// When the screen is destroyed, this stops the intro music and releases the shared player
		// held by MediaHelper.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			@Override
			public void onScreenDestroy() {
				introMusic.stop();
				MediaHelper.releaseMainPlayer();
			}
		});

		MediaHelper.triggerRedraw();
	}

	@Override
	public void render() {
		// The drag only moves objectActor, so the image position, both ray ends and the mirror
		// point are derived from it again each frame before anything is drawn.
		objectRayPosVector2.set(objectActor.getX() + 60, objectActor.getY() + 70);
		objectReflectionSprite.setPosition(
				462 - objectActor.getX() + 462 - objectActor.getWidth(), objectActor.getY());
		objectRefleRayPosVector2.set(objectReflectionSprite.getX() + 11,
				objectReflectionSprite.getY() + 70);
		Intersector.intersectLines(eyeRayPosVector2.x, eyeRayPosVector2.y, objectRefleRayPosVector2.x,
				objectRefleRayPosVector2.y, 462f, 0f, 462f, 400f, midPointRayVector2);
		tweenManager.update(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Sprites are drawn first, then the rays, then the stage, so the object, banners and
		// overlay cover the rays. The stage is drawn before act, so actor changes show one frame
		// later.
		batch.setProjectionMatrix(orthoCamera.combined);
		batch.begin();
		mirrorSprite.draw(batch);
		eyeSprite.draw(batch);
		objectReflectionSprite.draw(batch);
		batch.end();
		drawLine();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());

		// The flag is cleared before the capture is posted, so each request queues just one
		// screenshot, which is then taken on the render thread.
		if ((MediaHelper.loadingFlag)) {
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();

				}
			});
		}
	}

	@Override
	public void dispose() {
		// A Stage made with new Stage() disposes its own batch, so freeing batch only when it is a
		// different object avoids disposing the same batch twice.
		if (batch != stage.getBatch()) {
			batch.dispose();
		}
		stage.dispose();
		shapeRenderer.dispose();
		mirrorSprite.getTexture().dispose();
		eyeSprite.getTexture().dispose();
		objectReflectionSprite.getTexture().dispose();
		// The object's texture was loaded separately from the image's, even though the file is the
		// same, so it needs its own dispose.
		objectActor.region.getTexture().dispose();
		handTexture.dispose();
		bitmapFontRegular18.dispose();
		bitmapFontRegular22.dispose();
		bitmapFontBold16.dispose();
		introMusic.dispose();
	}

	/**
	 * The draggable object. Its drag is clamped so the actor's new x stays within 20 to 340 and
	 * its new y within 20 to 160.
	 */
	public class ObjectActor extends ActorBounds {
		public Sprite region;
		public float lastX, lastY;

		public ObjectActor(final Sprite region) {
			this.region = region;
			// The actor size drives hit testing and the getWidth used for the mirrored position,
			// while setWidthHight sizes only the separate bounds rectangle.
			this.setWidth(region.getWidth());
			this.setHeight(region.getHeight());
			this.setWidthHight(region.getWidth(), region.getHeight());

			addListener(new InputListener() {
				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					// The touch point is local to the actor, scaled from screen pixels to the 960
					// by 540 world and truncated to whole units.
					float dx = (960f / Gdx.graphics.getWidth()) * x;
					float dy = (540f / Gdx.graphics.getHeight()) * y;
					dx = (int) dx;
					dy = (int) dy;
					// Drags that would leave the allowed range are ignored
					if ((getX() + dx) - lastX < 20) {
					} else if ((getX() + dx) - lastX > 340) {
					} else if ((getY() + dy) - lastY < 20) {
					} else if ((getY() + dy) - lastY > 160) {
					} else {
						// This moves the actor so that the grab point recorded in touchDown lies
						// under the finger again. For an object grabbed at local x 30 and dragged
						// to local x 45, the actor moves by 15.
						moveBy(dx - lastX, dy - lastY);
						// This works out to lastX unchanged, so the grab offset from touchDown
						// holds for the whole drag.
						lastX = dx - (dx - lastX);
						lastY = dy - (dy - lastY);
						Gdx.app.log("arv", "lastX :" + lastX + " lastY: " + lastY);
					}

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					float width = Gdx.graphics.getWidth();
					float height = Gdx.graphics.getHeight();
					float dx = (960 / width) * x;
					float dy = (540 / height) * y;
					lastX = (int) dx;
					lastY = (int) dy;
					if (!isOSTShown) {
						startTween();
						isOSTShown = true;
					}
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					float width = Gdx.graphics.getWidth();
					float height = Gdx.graphics.getHeight();
				}
			});
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The sprite's region is drawn at the actor's position with its origin at the centre,
			// scale 1 and the sprite's own rotation.
			batch.draw(region, getX(), getY(), (region.getWidth())/2, (region.getHeight())/2, region.getWidth(), region.getHeight(), 1, 1, region.getRotation());
		}
	}

}
