/*
 * Plays a scripted animation of three strikers, each hitting its own target, driven by Box2D
 * physics and a tween timeline. create loads the textures, world, bodies and audio, and starts a
 * hand-sprite timeline only when the background music finishes, stamping timer at that moment.
 * render advances the tweens and activates each striker when the hand or the clock crosses a
 * threshold. It then steps the world, draws faded trail images and the live bodies, and pushes or
 * stops bodies according to the collision flags set by the contact listener.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc03;

import com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc02.Striker;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc02.Target;
import android.support.v4.media.CommonHelper;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import aurelienribon.tweenengine.TweenManager;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

public class HitEffect implements ApplicationListener 
{
	/**
	 * Sized in world units (screen size divided by LIBGDX_TO_BOX), but render replaces the batch
	 * projection with a pixel-space ortho right after copying this camera's matrix.
	 */
	private OrthographicCamera camera;		
	private SpriteBatch batch;
	private Texture texture;
	private TextureAtlas atlas;
	private World world;
	public int count =0;

	/**
	 * Strikers are tagged 1, 3 and 5 (left, middle, right) and their targets 2, 4 and 6;
	 * beginContact pairs them by these numbers.
	 */
	public Body strikerBodyLeft ;
	/**
	 * Factories bound to the world in createWorld; they build the bodies for all three lanes.
	 */
	public Striker striker;


	public Body strikerBodyMid ;
	public Body strikerBodyRight ;

	private Sprite strickerSprite;

	public Body targetBodyMid;
	public Body targetBodyLeft;	
	public Body targetBodyRight;
	public Target target;
	private Sprite targetSprite;
	private Sprite handSprite;
	/**
	 * Set by beginContact when a striker touches its own target; render reads them to hand motion
	 * from the striker to the target and never clears them.
	 */
	public boolean isLeftCollistion;
	public boolean isMidCollistion;
	public boolean isRightCollistion;

	private Music bgMusic;
	private Box2DDebugRenderer debugRenderer;
	private Sound pushSound;
	/**
	 * One-shot guards, so each striker is activated and its sound played once.
	 */
	private boolean handFirstMove;
	private boolean handSecondMove;
	private boolean handThiredMove;
	/**
	 * Zero until the music completes, so the time-based third-striker check also requires
	 * handFirstMove.
	 */
	private long timer;
	
	/**
	 * Advanced each frame in render; the hand timeline is started on it.
	 */
	private final TweenManager tweenManager = new TweenManager();	

	@Override
	public void create() 
	{
		// Registration must come before any Tween.to on a Sprite; the numeric tween types used
		// below are interpreted by this accessor.
		Tween.registerAccessor(Sprite.class, new com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01.SpriteAccessor());
		camera = new OrthographicCamera(Constant.SCREEN_WIDTH/Constant.LIBGDX_TO_BOX, Constant.SCREEN_HIGHT/Constant.LIBGDX_TO_BOX);
		// Centring the camera at half the view size puts the world origin at the bottom-left
		// corner.
		camera.position.set(Constant.SCREEN_WIDTH *0.5f/Constant.LIBGDX_TO_BOX,Constant.SCREEN_HIGHT *0.5f/Constant.LIBGDX_TO_BOX,0);
		texture = new Texture(MediaHelper.getJpgFile("t1_02_01"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		createSprite( );
		debugRenderer = new Box2DDebugRenderer();

		// The world must exist before createPhysicsBodyes and createContactListener, since Target
		// and Striker are built on it.
		createWorld( );
		batch = new SpriteBatch( );
		bgMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc02"));
		MediaHelper.playBackgroundMusic(bgMusic,"cbse_g08_s02_l11_t01_sc02");
		createPhysicsBodyes();
		createContactListener();
		// Loaded once and replayed at each striker activation.
		pushSound = Gdx.audio.newSound(MediaHelper.getAssetFile(2, "cbse_g08_s02_l11_t01_sc01_striker_flick"));


		// The hand demonstration starts only after the background music finishes; until then the
		// hand never moves, so no striker is activated.
		bgMusic.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music music) 
			{
				// Root sequence: a 1.6 s fade-in, then the hand moves and rotates, then two short
				// moves and a 0.9 s fade-out; the two end() calls close the groups opened after
				// the fade-in.
				Timeline tl = Timeline.createSequence();
				Tween fadeIn = Tween.to(handSprite, 5, 1.6f);
				fadeIn.target(1);
				tl.push(fadeIn);
				tl.beginSequence();
				Tween firstMove = Tween.to(handSprite, 1, 0.4f);
				firstMove.target(180, -50);
				tl.push(firstMove);
				Tween secondMove = Tween.to(handSprite, 1, 0.4f);
				secondMove.delay(0.2f);
				secondMove.target(475, -100);
				tl.push(secondMove);
				Tween thirdMove = Tween.to(handSprite, 1, 0.4f);
				thirdMove.delay(0.5f);
				thirdMove.target(500, -70);
				CommonHelper.pushTweenPauseAndBeginParallel(tl, thirdMove, 0.4f);
				Tween fourthMove = Tween.to(handSprite, 1, 0.4f);
				fourthMove.delay(0.2f);
				fourthMove.target(705, -110);
				tl.push(fourthMove);
				Tween rotate = Tween.to(handSprite, 4, 0.4f);
				rotate.delay(0.2f);
				rotate.target(-60);
				tl.push(rotate);
				tl.end();
				Tween fifthMove = Tween.to(handSprite, 1, 0.2f);
				fifthMove.delay(0.3f);
				fifthMove.target(665, -50);
				tl.push(fifthMove);
				Tween sixthMove = Tween.to(handSprite, 1, 0.2f);
				sixthMove.delay(0.3f);
				sixthMove.target(620, -90);
				tl.push(sixthMove);
				Tween fadeOut = Tween.to(handSprite, 5, 0.9f);
				fadeOut.target(0);
				tl.push(fadeOut);
				tl.end();
				tl.start(tweenManager);
				// Taken after start, so the trail delays and the 4800 ms third-striker delay in
				// render are measured from here.
				timer =  System.currentTimeMillis();

			}
		});
		MediaHelper.triggerRedraw();
	}

	private void createPhysicsBody()
	{
		BodyDef strickerBodyDef1 = new BodyDef();
		strickerBodyDef1.type = BodyDef.BodyType.DynamicBody;
		strickerBodyDef1.position.set(120/Constant.LIBGDX_TO_BOX, 94/Constant.LIBGDX_TO_BOX);
		strikerBodyLeft = world.createBody(strickerBodyDef1);
		strikerBodyLeft.setUserData(1);
		strikerBodyLeft.setLinearVelocity(3, 3);


		BodyDef targetDef1 = new BodyDef();
		targetDef1.type = BodyDef.BodyType.DynamicBody;
		targetDef1.position.set(220/Constant.LIBGDX_TO_BOX,172/Constant.LIBGDX_TO_BOX);
		targetBodyLeft = world.createBody(targetDef1);
		targetBodyLeft.setUserData(2);
		targetBodyLeft.setLinearVelocity(3, 3);
		createFixtureForStriker();
		createFixtureForTarget();
	}

	private void createPhysicsBodyes()
	{
		// Positions are in pixels; each striker and target pair gets consecutive tags (1/2, 3/4,
		// 5/6) that beginContact matches, and every target starts with zero velocity.
		strikerBodyLeft = striker.createStrikerPhysicBody(new Vector2(120,94), Constant.STRIKER_VELOCITY_LEFT, 1);
		targetBodyLeft = target.createTargetPhysicsBody(new Vector2(190,242),new Vector2(0,0) ,2);
		strikerBodyMid = striker.createStrikerPhysicBody(new Vector2(480,94), Constant.STRIKER_VELOCITY_MID, 3);
		targetBodyMid = target.createTargetPhysicsBody(new Vector2(480,242),new Vector2(0,0), 4);
		strikerBodyRight = striker.createStrikerPhysicBody(new Vector2(830,94), Constant.STRIKER_VELOCITY_RIGHT, 5);
		targetBodyRight = target.createTargetPhysicsBody(new Vector2(770,242), new Vector2(0,0),6);
	}
	private void createFixtureForStriker()
	{
		CircleShape strikerShape=new CircleShape();
		strikerShape.setRadius(21/Constant.LIBGDX_TO_BOX);

		FixtureDef fd=new FixtureDef();
		fd.shape=strikerShape;
		fd.density=.8f;
		fd.friction=.5f;
		strikerBodyLeft.createFixture(fd);
	}

	private void createFixtureForTarget()
	{
		CircleShape targetShape=new CircleShape();
		targetShape.setRadius(15/Constant.LIBGDX_TO_BOX);

		FixtureDef fd=new FixtureDef();
		fd.shape=targetShape;
		fd.density=.6f;
		fd.friction=.5f;
		targetBodyLeft.createFixture(fd);
	}

	private void createWorld( )
	{
		// Zero gravity, so bodies move only through the velocities and forces set in code; the
		// true flag lets resting bodies sleep.
		world = new World(new Vector2(0.f, 0.f), true);
		target = new Target(world); 
		striker  = new Striker(world);


	}

	private void createSprite( )
	{
		atlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g08_s02_l11_force-effect"));
		strickerSprite = atlas.createSprite("t1_02", 2);
		strickerSprite.setPosition(120,72);
		targetSprite = atlas.createSprite("t1_02",3);
		targetSprite.setPosition(190,230);

		// The hand starts fully transparent at y=-105; render compares its y with -102 to detect
		// that the first move has begun.
		handSprite = atlas.createSprite("t1_02",4);
		handSprite.setPosition(120,-105);
		handSprite.setColor(1,1,1,0);
	}

	/**
	 * Draws one sprite with the batch tint alpha temporarily replaced, so the faded trail images
	 * do not affect later draws in the same batch.
	 */
	private void drawWithReduceAlfa(SpriteBatch batch , Sprite sprite , float alfa , float posX , float posY)
	{
		Color c = batch.getColor();
		float oldAlpha = c.a;             // Save old alpha
		c.a = alfa;                       // Apply the alfa
		batch.setColor(c);
		batch.draw(sprite, posX, posY);
		c.a = oldAlpha;                   //  Load the old values
		batch.setColor(c);
	}

	private void  createContactListener()
	{
		world.setContactListener(new ContactListener() 
		{
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) 
			{
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) 
			{

			}

			@Override
			public void endContact(Contact contact) 
			{

			}

			@Override
			public void beginContact(Contact contact) 
			{
				// The order of fixtures in a contact is not fixed, so each pair is tested both
				// ways round.
				Fixture fixtureA = contact.getFixtureA(); 
				Fixture fixtureB= contact.getFixtureB();   


				if((fixtureA.getBody().getUserData().equals(1) && fixtureB.getBody().getUserData().equals(2))|| 
						(fixtureA.getBody().getUserData().equals(2) && fixtureB.getBody().getUserData().equals(1)))
				{
					isLeftCollistion =true;
				}

				if((fixtureA.getBody().getUserData().equals(3) && fixtureB.getBody().getUserData().equals(4))|| 
						(fixtureA.getBody().getUserData().equals(4) && fixtureB.getBody().getUserData().equals(3)))
				{
					isMidCollistion =true;
				}

				if((fixtureA.getBody().getUserData().equals(5) && fixtureB.getBody().getUserData().equals(6))|| 
						(fixtureA.getBody().getUserData().equals(6) && fixtureB.getBody().getUserData().equals(5)))
				{
					isRightCollistion =true;
				}



			}
		});
	}


	@Override
	public void render() 
	{

		// Tweens advance on real frame time, while the world below steps a fixed 1/60 s per frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		count++;
		// Fires once the first move lifts the hand above y=-102 on its way from -105 toward -50.
		if((handSprite.getY()>-102) && !handFirstMove)
		{
			strikerBodyLeft.setActive(true);
			handFirstMove = true;
			MediaHelper.playSoundWithSpeech(pushSound,"cbse_g08_s02_l11_t01_sc01_striker_flick",0.6f);
		}
		
		// Fires during the move from (475,-100) toward (500,-70), once x passes 475 and y has
		// risen above -98.
		if((handSprite.getX()>475) && handSprite.getY()>-98 && !handSecondMove)
		{
			strikerBodyMid.setActive(true);
			handSecondMove = true;
			MediaHelper.playSoundWithSpeech(pushSound,"cbse_g08_s02_l11_t01_sc01_striker_flick",0.6f);
		}
		
		// The right striker is timed instead of hand-driven: it fires 4800 ms after the timeline
		// starts.
		if((System.currentTimeMillis()-timer > 4800) && !handThiredMove && handFirstMove)
		{
			strikerBodyRight.setActive(true);
			handThiredMove = true;
			 	MediaHelper.playSoundWithSpeech(pushSound,"cbse_g08_s02_l11_t01_sc01_striker_flick",0.6f);
		}

		// Fixed step with 8 velocity and 3 position iterations, so the physics speed follows the
		// frame rate.
		world.step(1 / 60f, 8, 3);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// Overrides the camera matrix just copied, so everything below is drawn in pixels from
		// (0,0) to SCREEN_WIDTH by SCREEN_HIGHT.
		this.batch.getProjectionMatrix().setToOrtho2D(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HIGHT);
		batch.begin();

		batch.draw(texture, 0, 0);
		// Each lane draws a faded striker at its start. Once the hand has moved, faded striker and
		// target copies appear at fixed spots as elapsed time passes each threshold: left from
		// 1700 ms, middle from 3200 ms, right from 5100 ms.
		drawWithReduceAlfa(batch, strickerSprite, 0.5f, 98, 72);
		if(handFirstMove)
		{
			if( System.currentTimeMillis()-timer > 1700)
			drawWithReduceAlfa(batch, strickerSprite, 0.5f, 122, 120);
			if( System.currentTimeMillis()-timer > 1900)
			drawWithReduceAlfa(batch, strickerSprite, 0.5f, 148, 168);
			if( System.currentTimeMillis()-timer > 2000)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 176, 218);
			if( System.currentTimeMillis()-timer > 2100)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 192, 254);
			if( System.currentTimeMillis()-timer > 2400)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 210, 290);
		}
		drawWithReduceAlfa(batch, strickerSprite, 0.5f, 458, 72);
		if(handFirstMove)
		{
			if( System.currentTimeMillis()-timer > 3200)
			drawWithReduceAlfa(batch, strickerSprite, 0.5f, 460, 120);
			if( System.currentTimeMillis()-timer > 3400)
			drawWithReduceAlfa(batch, strickerSprite, 0.5f, 460, 168);
			if( System.currentTimeMillis()-timer > 3500)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 466, 226);
			if( System.currentTimeMillis()-timer > 3600)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 466, 276);
			if( System.currentTimeMillis()-timer > 3900)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 466, 318);
		}
		drawWithReduceAlfa(batch, strickerSprite, 0.5f, 808, 72);
		if(handFirstMove)
		{
			if( System.currentTimeMillis()-timer > 5100)
			drawWithReduceAlfa(batch, strickerSprite, 0.5f, 790, 120);
			if( System.currentTimeMillis()-timer > 5300)
			drawWithReduceAlfa(batch, strickerSprite, 0.5f, 770, 168);
			if( System.currentTimeMillis()-timer > 5300)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 758, 220);
			if( System.currentTimeMillis()-timer > 5300)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 740, 256);
			if( System.currentTimeMillis()-timer > 5350)
			drawWithReduceAlfa(batch, targetSprite, 0.5f, 720, 290);
		}

		// Body positions are scaled back to pixels and offset by half the sprite size (21 for the
		// 42-pixel striker, 15 for the 30-pixel target), so each sprite is centred on its body.
		batch.draw(strickerSprite, strikerBodyLeft.getPosition().x*Constant.LIBGDX_TO_BOX-21, strikerBodyLeft.getPosition().y*Constant.LIBGDX_TO_BOX-21, 21 / Constant.LIBGDX_TO_BOX, 21 / Constant.LIBGDX_TO_BOX, 42, 42, 1, 1, 0);
		batch.draw(targetSprite, targetBodyLeft.getPosition().x*Constant.LIBGDX_TO_BOX-15, targetBodyLeft.getPosition().y*Constant.LIBGDX_TO_BOX-15, 15 / Constant.LIBGDX_TO_BOX, 15 / Constant.LIBGDX_TO_BOX, 30, 30, 1, 1, 0);

		batch.draw(strickerSprite, strikerBodyMid.getPosition().x*Constant.LIBGDX_TO_BOX-21, strikerBodyMid.getPosition().y*Constant.LIBGDX_TO_BOX-21, 21 / Constant.LIBGDX_TO_BOX, 21 / Constant.LIBGDX_TO_BOX, 42, 42, 1, 1, 0);
		batch.draw(targetSprite, targetBodyMid.getPosition().x*Constant.LIBGDX_TO_BOX-15, targetBodyMid.getPosition().y*Constant.LIBGDX_TO_BOX-15, 15 / Constant.LIBGDX_TO_BOX, 15 / Constant.LIBGDX_TO_BOX, 30, 30, 1, 1, 0);

		batch.draw(strickerSprite, strikerBodyRight.getPosition().x*Constant.LIBGDX_TO_BOX-21, strikerBodyRight.getPosition().y*Constant.LIBGDX_TO_BOX-21, 21 / Constant.LIBGDX_TO_BOX, 21 / Constant.LIBGDX_TO_BOX, 42, 42, 1, 1, 0);
		batch.draw(targetSprite, targetBodyRight.getPosition().x*Constant.LIBGDX_TO_BOX-15, targetBodyRight.getPosition().y*Constant.LIBGDX_TO_BOX-15, 15 / Constant.LIBGDX_TO_BOX, 15 / Constant.LIBGDX_TO_BOX, 30, 30, 1, 1, 0);
		handSprite.draw(batch);

		batch.end();


		// Until the hit, the active striker gets a constant force each frame. On the first frame
		// after the hit it is deactivated and its target is launched.
		if(strikerBodyLeft.isActive())
		{
			if(isLeftCollistion) 
			{
				strikerBodyLeft.setActive(false);
				targetBodyLeft.setActive(true);
				targetBodyLeft.setLinearVelocity(3, 6);
			} 
			else
				strikerBodyLeft.applyForce(new Vector2(-1,-2), strikerBodyLeft.getWorldCenter(), false);
		}
		// The left target starts at velocity (3,6) and is pushed by (-1,-2) each frame, against
		// its motion. It is deactivated once its x velocity drops to 0.02 or less.
		if(isLeftCollistion) 
		{
			if(targetBodyLeft.getLinearVelocity().x <= 0.02)
				targetBodyLeft.setActive(false);
			else
				targetBodyLeft.applyForce(new Vector2(-1,-2), targetBodyLeft.getWorldCenter(), false);
		}
		
		if(strikerBodyMid.isActive())
		{
			if(isMidCollistion) 
			{
				strikerBodyMid.setActive(false);
				targetBodyMid.setActive(true);
				// The middle target is launched straight up at (0,7) with no x motion, so its stop
				// test uses y: it is slowed by (0,-2) and deactivated at 0.08 or below.
				targetBodyMid.setLinearVelocity(0, 7);
			} 
			else
				strikerBodyMid.applyForce(new Vector2(0,-2), strikerBodyMid.getWorldCenter(), false);
		}
		if(isMidCollistion) 
		{
			if(targetBodyMid.getLinearVelocity().y <= 0.08)
				targetBodyMid.setActive(false);
			else
				targetBodyMid.applyForce(new Vector2(0,-2), targetBodyMid.getWorldCenter(), false);
		}
		
		if(strikerBodyRight.isActive())
		{
			if(isRightCollistion) 
			{
				strikerBodyRight.setActive(false);
				targetBodyRight.setActive(true);
				// Mirror of the left lane: launched at (-3,6), slowed by (1,-2) and deactivated
				// when its y velocity reaches 0.02 or less.
				targetBodyRight.setLinearVelocity(-3, 6);
			} 
			else
				strikerBodyRight.applyForce(new Vector2(1,-2), strikerBodyRight.getWorldCenter(), false);
		}
		if(isRightCollistion) 
		{
			if(targetBodyRight.getLinearVelocity().y <= 0.02f)
				targetBodyRight.setActive(false);
			else
				targetBodyRight.applyForce(new Vector2(1,-2), targetBodyRight.getWorldCenter(), false);
		}
		
		
		// The flag is cleared at once, so each request produces one capture; postRunnable runs the
		// capture on the rendering thread at the start of the next frame.
		if(MediaHelper.loadingFlag)
		{
			MediaHelper.loadingFlag = false;
			Gdx.app.postRunnable(new Runnable() 
			{
				
				@Override
				public void run() 
				{
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
				}
			});
		}
		

	}

	@Override
	public void dispose() 
	{
		// Releases what create allocated; killAll also stops any tween still driving the hand
		// sprite.
		batch.dispose();
		pushSound.dispose();
		tweenManager.killAll();
		
		bgMusic.dispose();
		texture.dispose();
		atlas.dispose();
		debugRenderer.dispose();
		world.dispose();
	}

	@Override
	public void pause() {
		
	}
	@Override
	public void resize(int width, int height) {
		
	}
	@Override
	public void resume() {
		
	}

}
