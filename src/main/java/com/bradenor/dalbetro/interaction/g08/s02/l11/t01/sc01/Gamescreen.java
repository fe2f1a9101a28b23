/*
 * Runs one screen of a Box2D flicking game: an intro popup, then repeated rounds in which a pooled
 * coin of one of three colours is launched and the player flicks a striker at it, ending in a
 * scored game-over popup. Control passes from the touch to the intro tweens, whose end callback
 * calls startGame, and then to update(), which times each round: it creates the coin, starts a
 * countdown, opens the shutter and applies force to the coin. Contact callbacks from
 * ContactCallbacks and the ContactFilter change shared flags such as canCreateObject,
 * isHitSuccessfull and setSensor, which the next update() call reads. render() draws whatever the
 * current State and these flags select, and drives the intro, countdown and game-over tween
 * managers itself.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Quad;

public class Gamescreen extends Screen<PhysicsGame> {

	public  World world;
	public SpriteBatch batch;

	/**
	 * Cycles through THIRD, SECOND and FIRST by getNextHitChance and goes back to THIRD after a
	 * hit; a round that starts on FIRST adds one to noOfChances.
	 */
	public HitChancesLeft currentChances;
	public static final String scoreSt = "highscore";
	
	public Striker striker;

	public Wall wall;
	
	public ContactCallbacks collisionFilter;
	
	public static final float Constant = 40f;
	
	public Sprite cowndownSprite;
	
	public enum State {
		READY, RUNNING, Transition, PAUSE
	}

	public float transparency = 0.0f;
	
	/**
	 * Static, so its value is shared by every Gamescreen instance; when false, update() skips all
	 * the game logic after the game-over timing.
	 */
	public static boolean canUpdate;
	
	public State state;	// initialized to ready
	/**
	 * When true, the constructor plays the voice-over and leaves the intro to start the game; it
	 * then clears the flag, so screens built later (replays) start the game at once.
	 */
	public static boolean firstTime;

	/**
	 * Checked at the start of update(), which swaps in a new game screen and clears the flag.
	 */
	public static boolean restartApp = false;
	/**
	 * In world units of the 25.6 by 13.75 camera, near the top centre; a touch inside it pauses
	 * only while RUNNING.
	 */
	public Rectangle pauseBounds = new Rectangle(11.5f, 12.5f, 3, 3);

	public boolean popupapperanceplay = false;

	/**
	 * Bodies cannot be destroyed while the world is stepping, because contact callbacks fire
	 * inside world.step, so they are queued here and destroyed by destroyBodies() after the step.
	 */
	public ArrayList<BaseBox2DObjects> bodiesToDestroy = new ArrayList<BaseBox2DObjects>();

	public boolean gameover;
	public int life = 3;
	public int score = 0;

	public interface lifeDecrementer {

		public void decrementLife();

		public boolean isStrikerHit();

		public void setStrikerHit(boolean state);

	}

	public boolean decrementLifeStriker = false;
	public boolean decrementLifeItem = false;

	/**
	 * Passed to the striker and to every coin; decrementLife lowers life and also clears the
	 * striker-hit flag.
	 */
	public lifeDecrementer dec = new lifeDecrementer() {
		
		public boolean strikerHit = false;

		@Override
		public void decrementLife() {
			
			life--;
			
			setStrikerHit(false);
		}

		@Override
		public boolean isStrikerHit() {
			
			return strikerHit;
		}

		@Override
		public void setStrikerHit(boolean strikerHit) {
			
			this.strikerHit = strikerHit;
		}
	};

	public boolean canCreateObject = false;

	/**
	 * newObject reads the world field when it is called, so obtain() only works after the
	 * constructor has created the world.
	 */
	public MyPool<HitItems> itemPool = new MyPool<HitItems>(5, 20) {
		
		@Override
		public HitItems newObject() {
			
			return new HitItems(world);
		}
	};

	/**
	 * Kept apart because each is advanced in its own place: manager by update(), gameOverManager
	 * and cownDownManager only inside render() under their own conditions.
	 */
	public TweenManager manager = new TweenManager();
	public TweenManager gameOverManager = new TweenManager();
	public TweenManager cownDownManager = new TweenManager();
	public HitTargets[] targets = new HitTargets[3];

	/**
	 * Each outcome (correct pocket, wall, wrong pocket) frees the coin and sets canCreateObject,
	 * which makes the next update() begin a new round.
	 */
	public ContactCallbacks.MyCallBackInterface contactCallBackInterface = new ContactCallbacks.MyCallBackInterface() {

		@Override
		public void removeHitItem(HitItems body) {
			// The body is only queued here, so reading its position and type further down still
			// works after free().
			bodiesToDestroy.add(body);

			itemPool.free(body);

			MediaHelper.playBackgroundMusic(Assets.Coin_enterin_correct_pocket,
					"cbse_g08_s02_l11_t01_sc01_Coin_enterin_correct_pocket");

			body.getType().incrementScore(currentChances, Gamescreen.this);
			body.getType().setHit(true);

			isHitSuccessfull = true;

			canCreateObject = true;

		}

		@Override
		public void removeHitItemWall(HitItems body) {

			bodiesToDestroy.add(body);

			itemPool.free(body);

			body.getType().updateIncrementScore();

			
			// The angle is converted from the body's radians to the degrees that the puff
			// animation takes.
			animationPool.addAnimationToList(body.getBody().getPosition().x,
					body.getBody().getPosition().y, body.getBody().getAngle()
							* MathUtils.radiansToDegrees, Assets.puffAnimation);


			MediaHelper.playBackgroundMusic(Assets.Striker_missing_coin,
					"cbse_g08_s02_l11_t01_sc01_Striker_missing_coin");

			canCreateObject = true;

			score += 0;

		}

		@Override
		public void removeWrongGutterHit(HitItems body) {

			bodiesToDestroy.add(body);
			
			
			animationPool.addAnimationToList(body.getBody().getPosition().x,
					body.getBody().getPosition().y, body.getBody().getAngle()
							* MathUtils.radiansToDegrees, Assets.puffAnimation);

			
			itemPool.free(body);

			body.getType().updateIncrementScore();

			MediaHelper.playBackgroundMusic(Assets.Coin_entering_wrong_pocket,
					"cbse_g08_s02_l11_t01_sc01_Coin_entering_wrong_pocket");

			canCreateObject = true;

			score += 0;

		}

	};


	/**
	 * False from the moment a coin is created until its countdown begins; while false, coins are
	 * not drawn and the attempt counters add that coin back.
	 */
	public boolean canShowCoin = true;

	public HitObjectType currentType;
	public boolean incrementNoOfChances;
	public int noOfChances;
	public PuffAnimationPool animationPool = new PuffAnimationPool();
	public boolean itemcreated;
	public boolean overTweenStated = false;
	public boolean isVOSoundPlaying = true;
	public boolean startClicked;
	public float startclickstatetime;
	public boolean strikerreset;
	public boolean canPassBall = false;
	public static final float animationstarttime = 6.5f;
	public float canCreateStatetime;
	public boolean isHitSuccessfull;
	
	/**
	 * For 0.5 s after each launch (while setSensor is set) any coin–wall pair is refused, so the
	 * launched coin does not collide with the wall; the first coin–striker pair the filter is
	 * asked about ends this window early.
	 */
	public ContactFilter contactFilter = new ContactFilter() {
		
		@Override
		public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
			
			Object a = fixtureA.getBody().getUserData();
			Object b = fixtureB.getBody().getUserData();

			if(a instanceof HitItems)
			{
				if(b instanceof Striker || b instanceof Wall)
				{
					// Coin–striker pairs and all other pairs fall through to collide normally.
					if(setSensor && b instanceof Wall)
					{
						return false;
					}
				}
				
			}else if(b instanceof HitItems)
			{
				if(a instanceof Striker || a instanceof Wall)
				{
					if(setSensor && a instanceof Wall)
					{
						return false;
					}
				}
			}
			
			// Runs after the wall check, so a coin–striker pair always collides and also clears
			// the pass-through window.
			if(a instanceof HitItems && b instanceof Striker)
			{
				setSensor = false;
			}
			else if(a instanceof Striker && b instanceof HitItems)
			{
				setSensor = false;
			}
			
			
			return true;
		}
	};
	/**
	 * Set in update() when force is applied to a coin; cleared by update() after 0.5 s or by the
	 * contact filter.
	 */
	public boolean setSensor;
	public float setSensorStateTime;
	public boolean startsetSensortime;
	
	
	
	public Gamescreen(PhysicsGame game) {
		super(game);
	
		canUpdate = true;
		state = State.READY;
		
		Assets.popup_zoom_in.setLooping(false);
		Assets.popup_zoom_out.setLooping(false);

		callback = new TweenCallback() {
			
			
			
			@Override
			public void onEvent(int paramInt, BaseTween<?> paramBaseTween) {
				isOverTweenCompleted = true;
			}
		};
		
		// The HitObjectType constants keep attempt counts and hit flags across screen instances,
		// so a replay must reset them first.
		for (int i = 0; i < HitObjectType.values().length; i++) {
			
			HitObjectType type = HitObjectType.values()[i];
			
			type.reset();
		}
		
		popupapperanceplay = false;
		score = 0;
		
		if(firstTime)
		{
			MediaHelper.playBackgroundMusic(Assets.VO01, "cbse_g08_s02_l11_t01_sc01_VO01");
		}

		currentChances = HitChancesLeft.THIRD;
		// Zero gravity; the true argument lets resting bodies sleep.
		world = new World(new Vector2(), true);
		collisionFilter = new ContactCallbacks(contactCallBackInterface);

		world.setContactListener(collisionFilter);

		// A fixed 25.6 by 13.75 world-unit view, centred by the position set below so that (0,0)
		// is the bottom-left corner; the striker starts at the bottom centre.
		camera = new OrthographicCamera(25.6f, 13.75f);

		striker = new Striker(world, new Vector2(12.8f, 1.6f), camera, Assets.striker, dec, camera);

		batch = game.getSpriteBatch();
		wall = new Wall(world, new Vector2(), null);

		camera.position.set(12.8f, 6.875f, 0);

		camera.update();
		
		
		// One target for each of the first three HitObjectType values, in declaration order.
		for (int i = 0; i < 3; i++) {
			
			HitObjectType type = HitObjectType.values()[i];
			
			targets[i] = new HitTargets(world,new Vector2(0, 0),
					 type.getTargetSprite(),type);
		}
		
		addToList(striker);
		
		
		world.setContactFilter(contactFilter);


		// Replays skip the intro: the game starts RUNNING here, with no play button.
		if (!firstTime) {
			startGame();

			MediaHelper.playBackgroundMusic(Assets.Game_bg,
					"Game_bg");

		} else {

			firstTime = false;
		}
	}

	

	/**
	 * Draws a coin colour that differs from the previous one and still has attempts, stores it in
	 * currentType and uses up one of its attempts; the typeCheck and currentHit arguments are not
	 * read.
	 */
	private void createHitItem(Vector2 pos, HitObjectType typeCheck ,HitChancesLeft currentHit)
	{
		
		HitItems item = itemPool.obtain();
		
		int random = MathUtils.random(3000) ;
		int typeInt = random % 3;
		
		
		HitObjectType type = HitObjectType.values()[typeInt];
		

		// currentType is null on the first call, so this loop only rerolls from the second coin
		// on.
		while(currentType == type)
		{
			int rand = MathUtils.random(2);
			type =  HitObjectType.values()[rand];
		}
		
		
		
		// If the drawn colour is used up, other colours are drawn until one has attempts; when all
		// three are at zero, gameover is set and the search stops.
		if(type.attempsLeft() <= 0)
		{
			while(type.attempsLeft() <= 0)
			{
				
				if(HitObjectType.BLUE.attempsLeft() <=0 &&
						HitObjectType.GREEN.attempsLeft() <=0 &&
						HitObjectType.RED.attempsLeft() <=0)
				{
					gameover = true;
					
					
					break;
				}
				
				random = MathUtils.random(3000) ;
				typeInt = random % 3;
				
				type = HitObjectType.values()[typeInt];
				
				// The reroll gives up after five tries, so that when only the previous colour has
				// attempts left (say RED 2, BLUE 0, GREEN 0) RED may be chosen again and the outer
				// loop can end.
				int i = 0;
				while(currentType == type)
				{
					i++;
					
					if(i == 5)
					{
						break;
					}
					
					int rand = MathUtils.random(3000) % 3;
					type =  HitObjectType.values()[rand];
				}
			}
			
		}
		
		// The attempt count is passed before the decrement, so a colour's first coin gets 3 when
		// it starts with 3.
		currentType = type;
		item.reuseObject(pos,currentType.getItemSprite(), currentType,
				dec,currentType.attempsLeft());
		
		currentType.decrementAttemptLeft();
	}
	
	private void destroyBodies()
	{
	
		while(bodiesToDestroy.size() > 0)
		{
			BaseBox2DObjects body = bodiesToDestroy.remove(0);
			
			body.destroyBody();
		}
	}
	
	/**
	 * Draws three markers from right to left: marker i sits at x + (3 - i) * 0.5 and is filled
	 * when attemps >= i, so with attemps = 2 the markers at x + 1.0 and x + 0.5 are filled and the
	 * one at x is empty.
	 */
	private void renderAttemps(Sprite remaining, Sprite Notremaining ,float x, float y,int attemps, SpriteBatch batch)
	{
		for (int i = 1; i <= 3; i++) {
			
			float dx = (3-i)*0.5f + x;
			
			if(attemps < i){
				
				Notremaining.setPosition(dx, y);
				Notremaining.draw(batch);
			}
			else{
				remaining.setPosition(dx, y);
				remaining.draw(batch);
			}
		}
	}
	
	/**
	 * Used when a launched coin comes to rest without reaching a pocket; it leads to the next
	 * round in the same way as the contact callbacks.
	 */
	public void clearHitItem(HitItems item)
	{
		bodiesToDestroy.add(item);
		itemPool.free(item);
		canCreateObject = true;
	}
	
	/**
	 * Grows the sprite from 0.1 to full size over 0.5 s; the callback fires when the growth ends,
	 * and cowndownCallback uses it to start showing the numbers.
	 */
	public void cownDownAnimation(Sprite sprite , TweenManager manager , TweenCallback callback)
	{
		
		Timeline timeline = Timeline.createSequence();

		// Hide Initially
		Tween tween = Tween.set(sprite, 3);
		tween.target(0.1f, 0.1f);
		timeline.push(tween);
		timeline.beginSequence();

		tween = Tween.to(sprite, 3, 0.5f);
		tween.ease(Back.OUT);
		tween.target(1.0f, 1.0f);
		tween.setCallback(callback);
		timeline.push(tween);

		timeline.start(manager);
		
	}
	
	/**
	 * Shrinks the countdown sprite, then enables the striker fling and sets startClicked, which
	 * lets update() go on to the launch.
	 */
	public void cownDownOver()
	{
		// Cleared first so render(), which calls this whenever cowndownShow is set and time is up,
		// starts the shrink only once.
		cowndownShow = false;
		
		Timeline timeline = Timeline.createSequence();

		Tween tween = Tween.set(cowndownSprite, 3);
		tween.target(1.0f, 1.0f);
		timeline.push(tween);
		timeline.beginSequence();

		tween = Tween.to(cowndownSprite, 3, 0.5f);
		tween.ease(Back.OUT);
		tween.target(0.01f, 0.01f);
		tween.setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int paramInt, BaseTween<?> paramBaseTween) {
				
				startClicked = true;
				striker.flingEnabled = true;
				
				cowndownSprite = null;
				System.out.println("Cowndown Timer stopped");
			}
		});
		timeline.push(tween);
		
		timeline.start(cownDownManager);
		
	}
	
	/**
	 * Places a floating text above the column of the current colour (BLUE at x 5, RED at 12, GREEN
	 * at 19, all at y 12) and moves it 4 units up over 2 s on manager.
	 */
	public void createTween(String text){

		TextTween tween = tweenPool.obtain();
		tween.setMessage(text, Assets.tweenFont);

		float y = 0;
		float x = 0;
		
		switch (currentType) {
		case BLUE:
			
			y = 12;
			x = 5;
			
			break;
			
		case GREEN:
			
			y = 12;
			x = 19;

			break;
		case RED:

			y = 12;
			x = 12;
			
			break;

		default:
			break;
		}
		
		Timeline tl = Timeline.createSequence();
		
		Tween tweenMSG = Tween.set(tween, 1);
		tweenMSG.target(x, y);
		tl.push(tweenMSG);
		
		tweenMSG = Tween.to(tween, 1, 2.0f);
		tweenMSG.ease(Quad.OUT);
		tweenMSG.target(x, y + 4);
		tl.push(tweenMSG);
		
		tl.start(manager);
		
	}
	
	public MyPool<TextTween> tweenPool = new MyPool<TextTween>(10, 10) {
		
		@Override
		public TextTween newObject() {
			
			return new TextTween();
		}
	};

	
	public TweenManager intro_manager = new TweenManager();
	public boolean animation;
	public boolean goBack;

	/**
	 * Starts the popup base small and the play button off screen at x 30, grows the base, then
	 * slides the button in to x 18.3; render() advances intro_manager with a clamped delta.
	 */
	public void introScreenAnimation() 
	{

		Timeline timeline = Timeline.createSequence();

		// Hide screen base and play button
		Tween tween = Tween.set(Assets.intro_screen_base, 3);
		tween.target(0.1f, 0.1f);
		timeline.push(tween);

		tween = Tween.set(Assets.intro_screen_base, 4);
		tween.target(0);
		timeline.push(tween);

		tween = Tween.set(Assets.intro_play, 1);
		tween.target(30.0f, 3.0f);
		timeline.push(tween);

		timeline.beginParallel();

		// Show popup Base
		tween = Tween.to(Assets.intro_screen_base, 3, 1.0f);
		tween.ease(Back.OUT);
		tween.target(1.0f, 1.0f);
		timeline.push(tween);

		tween = Tween.to(Assets.intro_screen_base, 4, 1.0f);
		tween.ease(Back.OUT);
		tween.target(0);
		timeline.push(tween);

		timeline.end();
		timeline.beginSequence();

		// Show play button

		tween = Tween.to(Assets.intro_play, 1, 1.0f);
		tween.ease(Back.OUT);
		tween.target(18.3f, 3.0f);
		timeline.push(tween);

		timeline.end();
		
		timeline.start(intro_manager);

	}

	/**
	 * Plays the intro in reverse, then moves the play button further right to x 31.
	 */
	public void introScreenOverAnimation() 
	{
		Timeline timeline = Timeline.createSequence();

		// Show screen base and play button
		Tween tween = Tween.set(Assets.intro_screen_base, 3);
		tween.target(1.0f, 1.0f);
		timeline.push(tween);

		tween = Tween.set(Assets.intro_screen_base, 4);
		tween.target(0);
		timeline.push(tween);

		tween = Tween.set(Assets.intro_play, 1);
		tween.target(18.3f, 3.0f);
		timeline.push(tween);

		timeline.beginSequence();

		// Slide play button away
		tween = Tween.to(Assets.intro_play, 1, 1.0f);
		tween.ease(Back.OUT);
		tween.target(30, 3.0f);
		timeline.push(tween);

		timeline.end();
		timeline.beginParallel();

		// Shrink screen base
		tween = Tween.to(Assets.intro_screen_base, 3, 1.0f);
		tween.target(0f, 0f);
		timeline.push(tween);

		tween = Tween.to(Assets.intro_screen_base, 4, 1.0f);
		tween.target(0.0f);
		timeline.push(tween);

		timeline.end();
		timeline.beginSequence();

		tween = Tween.to(Assets.intro_play, 1, 1.0f);
		tween.ease(Back.OUT);
		tween.target(31.0f, 3.0f);
		timeline.push(tween);

		// On completion introEndCallback calls startGame(), which switches the screen to RUNNING
		// and schedules the first coin.
		timeline.setCallback(introEndCallback);

		timeline.end();
		timeline.start(intro_manager);

	}

	public boolean introAnimationPlayed;
	public boolean cowndownShow = false;
	public float cowndownstateTime;
	public float gameoverStateTime = 0;

	@Override
	public void onBackKeyPressed() {
		canUpdate = false;

	}

	/**
	 * Runs when the game-over popup has finished shrinking; exit freezes updates, otherwise a new
	 * game screen is set.
	 */
	public class OverCloseCallback implements TweenCallback

	{
		public boolean exit;

		public OverCloseCallback(boolean exit) {
			this.exit = exit;
		}

		@Override
		public void onEvent(int i, BaseTween<?> paramBaseTween) {

			if (exit)
				canUpdate = false;
			else
				((PhysicsGame) game).setScreen(PhysicsGame.ScreenEnum.GAMESCREEN);

			// The popup sprite is a shared asset, so its scale is restored here for the next
			// screen that shows it.
			Assets.final_popup_base.setScale(1);

		}
	}


	public boolean isOverTweenCompleted;
	private TweenCallback callback;
	



	/**
	 * The replay button calls this only while overCloseTween is false; it also resets
	 * isOverTweenCompleted so the popup contents stop being drawn during the shrink.
	 */
	public void overCloseTween(final boolean exit) {

		overCloseTween = false;
		isOverTweenCompleted = false;

		if (!Assets.popup_zoom_out.isPlaying()) {

			MediaHelper.playBackgroundMusic(Assets.popup_zoom_out,
					"cbse_g08_s02_l11_t01_sc01_popup_zoom_out");
		}

		Timeline timeline = Timeline.createSequence();

		// Hide gameover popup
		Tween tween = Tween.set(Assets.final_popup_base, 3);
		tween.target(1.0f, 1.0f);
		timeline.push(tween);

		timeline.beginSequence();

		tween = Tween.to(Assets.final_popup_base, 3, 0.5f);
		tween.ease(Back.OUT);

		tween.target(0.01f, 0.01f);
		timeline.push(tween);

		timeline.setCallback(new OverCloseCallback(exit));

		timeline.start(gameOverManager);
	}

	public boolean showBonusText;

	public boolean bonus;

	public boolean showCowndown;

	public boolean overCloseTween;

	/**
	 * Hides every piece of the game-over popup, zooms the base in (its callback sets
	 * isOverTweenCompleted, which render() needs before drawing the contents), then fades in
	 * stars, message and replay button together. Scores of 900 and above also show a bonus popup.
	 */
	public void overTween() {

		if (!Assets.popup_zoom_in.isPlaying()) {
			MediaHelper.playBackgroundMusic(Assets.popup_zoom_in, "popup_zoom_in");
		}

		Timeline timeline = Timeline.createSequence();

		// Hide Bonus points popup
		Tween tween = Tween.set(Assets.bonus_points_100_popupg, 3);
		tween.target(0.0f, 0.0f);
		timeline.push(tween);

		// Hide gameover popup
		tween = Tween.set(Assets.final_popup_base, 3);
		tween.target(0.0f, 0.0f);
		timeline.push(tween);

		// Hide stars

		tween = Tween.set(Assets.star3, 5);
		tween.target(0.0f);
		timeline.push(tween);

		tween = Tween.set(Assets.star2, 5);
		tween.target(0.0f);
		timeline.push(tween);

		tween = Tween.set(Assets.star1, 5);
		tween.target(0.0f);
		timeline.push(tween);

		// Hide all msgs
		tween = Tween.set(Assets.congrats_msg, 5);
		tween.target(0.0f);
		timeline.push(tween);

		tween = Tween.set(Assets.try_again_msg, 5);
		tween.target(0.0f);
		timeline.push(tween);

		tween = Tween.set(Assets.try_again_msg2, 5);
		tween.target(0.0f);
		timeline.push(tween);

		tween = Tween.set(Assets.replay_btn_default, 5);
		tween.target(0.0f);
		timeline.push(tween);

		tween = Tween.set(Assets.nextpage_btn_default, 5);
		tween.target(0.0f);
		timeline.push(tween);

		timeline.beginSequence();

		// Show popup Base
		tween = Tween.to(Assets.final_popup_base, 3, 0.5f);
		tween.ease(Back.OUT);
		tween.target(1.0f, 1.0f);
		tween.setCallback(callback);
		timeline.push(tween);

		timeline.beginParallel();

		// Star rating: star2 needs 900 or more and star1 and star3 need more than 200, so 950
		// shows three stars, 500 shows two and 200 shows none.
		if (this.score >= 900) {
			tween = Tween.to(Assets.star2, 5, 1.0f);
			tween.ease(Back.OUT);
			tween.target(1.0f);
			timeline.push(tween);
		}

		if (this.score > 200) {
			tween = Tween.to(Assets.star3, 5, 1.0f);
			tween.ease(Back.OUT);
			tween.target(1.0f);
			timeline.push(tween);

			tween = Tween.to(Assets.star1, 5, 1.0f);
			tween.ease(Back.OUT);
			tween.target(1.0f);
			timeline.push(tween);
		}

		// Show the message matching the score

		if (this.score >= 900) {
			tween = Tween.to(Assets.congrats_msg, 5, 1.0f);
			tween.ease(Back.OUT);
			tween.target(1.0f);
		} else if (this.score <= 200) {
			tween = Tween.to(Assets.try_again_msg, 5, 1.0f);
			tween.ease(Back.OUT);
			tween.target(1.0f);
		} else {
			tween = Tween.to(Assets.try_again_msg2, 5, 1.0f);
			tween.ease(Back.OUT);
			tween.target(1.0f);
		}
		timeline.push(tween);

		tween = Tween.to(Assets.replay_btn_default, 5, 1.0f);
		tween.ease(Back.OUT);
		tween.target(1.0f);
		timeline.push(tween);

		tween = Tween.to(Assets.nextpage_btn_default, 5, 1.0f);
		tween.ease(Back.OUT);
		tween.target(1.0f);
		timeline.push(tween);

		timeline.end();
		timeline.beginSequence();

		// The bonus popup grows for 1 s, holds at full size for 2 s, then shrinks for 0.5 s; both
		// callbacks set the score shown afterwards to 1000.
		if (this.score >= 900) {
			// Bonus points appears
			tween = Tween.to(Assets.bonus_points_100_popupg, 3, 1.0f);
			tween.ease(Back.OUT);
			tween.target(1.0f, 1.0f);
			tween.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {
					showBonusText = true;
					score = 1000;
				}
			});
			timeline.push(tween);

			// Bonus points disappear
			tween = Tween.to(Assets.bonus_points_100_popupg, 3, 2.0f);
			tween.ease(Back.OUT);
			tween.target(1.0f, 1.0f);
			tween.setCallback(new TweenCallback() {

				@Override
				public void onEvent(int arg0, BaseTween<?> arg1) {
					showBonusText = false;
					score = 1000;
				}
			});
			timeline.push(tween);

			// Shrink Bonus points away

			tween = Tween.to(Assets.bonus_points_100_popupg, 3, 0.5f);
			tween.ease(Quad.OUT);
			tween.target(0, 0);
			timeline.push(tween);

		}

		timeline.start(gameOverManager);

	}

	/**
	 * Draws the play field (RUNNING and Transition), the intro popup (READY and Transition), or
	 * only the background (PAUSE), and then the game-over popup, countdown, dimming overlay and
	 * pause popup over it in that order.
	 */
	@Override
	public void render(float delta) {
		
		Assets.font.setColor(Color.WHITE);

		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		switch (state) {
		
		case RUNNING:
		case Transition:

			
			Assets.bg.draw(batch);
			
			if(!Assets.Game_bg.isPlaying() && !gameover){
				MediaHelper.playBackgroundMusic(Assets.Game_bg, "Game_bg");
			}

			// The shutter moves 0.06 units each frame, not scaled by delta: left until x goes
			// below -2, then right back to 0, where the animation stops.
			if(animation){
				float sx = Assets.shutter.getX();
				float sy = Assets.shutter.getY();
				
				float syU = Assets.shutterup.getY();
				
				float move = 0.06f;
				
				if(goBack)
				{
					sx -= move;
					
					
					if(sx < -2)
					{
						goBack = false;
					}
				}
				else{
					
					sx += move;
					
					if(sx >= 0)
					{
						sx = 0;
						animation = false;
					}
				}
				
				
				Assets.shutter.setPosition(sx, sy);
				Assets.shutterup.setPosition(sx, syU);
				
			}
			
			
			if (!gameover && canShowCoin) {
				
				renderList(itemPool.getList(), delta, batch);
			}
			
			striker.render(delta, batch);
			
			Assets.shutter.draw(batch);
			Assets.shutterup.draw(batch);

			for (TextTween tween : tweenPool.getList()) {
				tween.draw(batch);
			}
		
			
			animationPool.render(batch);
			
			Assets.font1.getData().setScale(0.025f, 0.025f);
			Assets.font.getData().setScale(0.05f, 0.05f);
			Assets.font.setColor(Color.BLACK);
			
			int attempRed = HitObjectType.RED.attempsLeft();
			int attempBlue = HitObjectType.BLUE.attempsLeft();
			int attempGreen = HitObjectType.GREEN.attempsLeft();
			
			// createHitItem has already taken the attempt for the coin that is still hidden, so it
			// is added back here; the counters drop only once the countdown makes the coin
			// visible.
			if(!canShowCoin)
			{
				switch (currentType) {
				case BLUE:
					attempBlue++;
					break;
				case GREEN:
					attempGreen++;
					break;
				case RED:
					attempRed++;
					break;

				default:
					break;
				}
			}
			
			renderAttemps(Assets.remianingAttempt,Assets.usedAttempts, 1.8f, 13.3f, attempRed, batch);
			renderAttemps(Assets.greenAtt,Assets.greenAttBase, 1.8f, 12.8f, attempGreen, batch);
			renderAttemps(Assets.blueAtt,Assets.blueAttBase, 1.8f, 12.3f, attempBlue, batch);
			
			
			Assets.font1.draw(batch, "" + score, 23,
					12.9f);
			
			// falls through so the intro is still drawn during the transition
		case READY:
			
			// RUNNING falls through to here and stops; only Transition goes on to draw the intro
			// popup over the field while it animates away.
			if (state != State.READY && state != State.Transition)
				break;

			if (!introAnimationPlayed) {

				introScreenAnimation();
				
				introAnimationPlayed = true;

			}

			if (!introAnimationPlayed)
				break;

			// Caps the step at 0.2 s, so a long frame cannot move the intro timeline forward in
			// one jump.
			float dt = delta > 0.2f ? 0.2f : delta;

			intro_manager.update(dt);

			
			Assets.intro_screen_base.draw(batch);
			Assets.intro_play.draw(batch);

			break;

		case PAUSE:
			Assets.bg.draw(batch);
			break;
		}

		// The popup appears only after 3 s of game over; gameOverManager advances only here, so
		// the tweens started by update() wait until then.
		if (gameover && gameoverStateTime > 3) {
			
			gameOverManager.update(delta);

			Assets.font1.getData().setScale(0.05f, 0.05f);
			Assets.font1.setColor(Color.WHITE);
			
			Assets.bg.draw(batch);

			Assets.final_popup_base.setPosition(12.0f - Assets.final_popup_base.getWidth()/2 + 0.75f,
					6.0f - Assets.final_popup_base.getHeight()/2 + 1);
			Assets.star1.setPosition(12.0f - Assets.star1.getWidth()/2 - 1.75f + 0.75f,
					6.0f - Assets.star1.getHeight()/2 - 1.875f + 1);
			Assets.star2.setPosition(12.0f - Assets.star2.getWidth()/2 + 1.75f + 0.75f,
					6.0f - Assets.star2.getHeight()/2 - 1.875f + 1);
			Assets.star3.setPosition(12.0f - Assets.star3.getWidth()/2 + 0.75f,
					6.0f - Assets.star3.getHeight()/2 - 1.875f + 1);
			Assets.bonus_points_100_popupg.setPosition(12.0f - Assets.bonus_points_100_popupg.getWidth()/2 + 0.75f,
					6.0f - Assets.bonus_points_100_popupg.getHeight()/2 + 1);
			Assets.final_popup_base.draw(batch);

			Assets.try_again_msg.setPosition(12.75f - Assets.try_again_msg.getWidth()/2, 9.25f);
			Assets.try_again_msg2.setPosition(12.75f - Assets.try_again_msg2.getWidth()/2, 9.25f);
			Assets.congrats_msg.setPosition(12.75f - Assets.congrats_msg.getWidth()/2, 9.25f);

			Assets.replay_btn_default.setPosition(12.0f - Assets.replay_btn_default.getWidth()/2 + 4.25f + 0.75f - 4.32f,
					6.0f - Assets.replay_btn_default.getHeight()/2 - 4 + 1);
			

			// Message: 900 or more gets the congratulations, 201 to 899 the second try-again
			// message and 200 or less the first one, matching the thresholds in overTween().
			if (isOverTweenCompleted) {
				if (this.score >= 900) {
					Assets.star2.draw(batch);
				}

				if (this.score > 200) {
					Assets.star3.draw(batch);
					Assets.star1.draw(batch);
				}
				
				
				TextureAtlas.AtlasSprite congMsg = this.score >= 900 ? Assets.congrats_msg
						: (this.score > 200 ? Assets.try_again_msg2
								: Assets.try_again_msg);

				congMsg.draw(batch);
				Assets.replay_btn_default.draw(batch);

				Assets.fontLarge1.getData().setScale(0.022222223f);

				Assets.fontLarge1
						.draw(batch, "" + score,
								1.75f, 8.5f ,25.6f, Align.center, true);

				if (this.score >= 900) {
					Assets.bonus_points_100_popupg.draw(batch);
				}

			}
		}

		if (cowndownSprite != null) {
			cowndownSprite.setPosition(12.0f - cowndownSprite.getWidth()/2 + 0.5f,
					7.0f - cowndownSprite.getHeight()/2);
			cowndownSprite.draw(batch);
			
			if (cowndownShow) {
				if (cowndownstateTime < 3.0f) {
					// Counts down from 3: at 0.5 s this gives 4 - 1 = 3, at 1.5 s it gives 2 and
					// at 2.5 s it gives 1.
					String timer = "" + (4 - ((int) (cowndownstateTime + 1)));
					
					Assets.fontLarge.getData().setScale(0.025f);
					Assets.fontLarge.draw(batch, timer, 0, 8.4f, 25.0f, Align.center, true);

				} else {
					
					// Once 3 s have passed, the shrink starts; cownDownManager keeps advancing
					// below until its callback clears the sprite.
					cownDownOver();
				}
			}
			cownDownManager.update(delta);
		}

		Assets.bgTemp.setColor(0, 0, 0, transparency);
		
		Assets.bgTemp.draw(batch);

		if (state == State.PAUSE) {

			Assets.intro_screen_base.setScale(1.0f);
			Assets.resume_btn_default.setPosition(18.3f, 3.0f);
			Assets.intro_screen_base.draw(batch);
			Assets.resume_btn_default.draw(batch);

		}

		batch.end();
		
		// The screenshot is taken by a posted runnable after batch.end(), so the capture happens
		// outside this batch; clearing the flag first asks for only one capture per request.
		if(MediaHelper.loadingFlag)
		{
			MediaHelper.loadingFlag = false;
			
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					
					MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
					
				}
			});
			
		}
	}

	public void renderList(List<? extends GameObjects> list, float delta, SpriteBatch batch) {
		
		
		for (GameObjects obj : list) {
			obj.render(delta, batch);
		}
	}

	public void stopMusic() {
		Assets.VO01.stop();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int newParam) {
		
		super.touchDown(x, y, pointer, newParam);
		// Turns screen pixels into world units, so every bounds check below uses the camera's 25.6
		// by 13.75 space.
		camera.unproject(touchpoint.set(x, y, 0));
		
		if(state == State.RUNNING)
		{
			if(pauseBounds.contains(touchpoint.x, touchpoint.y))
			{
				canUpdate = false;
				state = State.PAUSE;
				
				Assets.Game_bg.stop();
			}
		}

		// Checked in every state; it moves the game back to RUNNING and restarts the music.
		if (Assets.resume_btn_default.getBoundingRectangle().contains(
				touchpoint.x, touchpoint.y)) {
			canUpdate = true;
			state = State.RUNNING;

			MediaHelper.playBackgroundMusic(Assets.Game_bg,
					"cbse_g08_s02_l11_t01_sc01_Game_bg");
		}

		if (gameover)
		{
			if (Assets.replay_btn_default.getBoundingRectangle().contains(
					touchpoint.x, touchpoint.y)) {
				if(!overCloseTween)
					overCloseTween(false);

				Assets.popup_zoom_in.stop();
				MediaHelper.playBackgroundMusic(Assets.button_tap,
						"cbse_g08_s02_l11_t01_sc01_button_tap");
				
				Gdx.app.log("Gamescreen", "game over if");
			}
		}
		
		// After 3 s of countdown, tapping the countdown sprite enables the fling at once without
		// waiting for the shrink.
		if(showCowndown && cowndownstateTime > 3.0f)
		{
			if (cowndownSprite != null
					&& cowndownSprite.getBoundingRectangle().contains(
							touchpoint.x, touchpoint.y)) {
				startClicked = true;
				striker.flingEnabled = true;
				cowndownSprite = null;
			}
		}
		
		if(state == State.READY)
		{
			if(Assets.intro_play.getBoundingRectangle().contains(touchpoint.x, touchpoint.y))
			{
				stopMusic();
				Assets.Game_bg.setLooping(true);

				MediaHelper.playBackgroundMusic(Assets.Game_bg,
						"cbse_g08_s02_l11_t01_sc01_Game_bg");
				
				state = State.Transition;
				introScreenOverAnimation();
			}
		}

		return false;
	}

	/**
	 * Advances game-over timing first, then, only when updates are on and the state is RUNNING or
	 * Transition, steps physics, removes finished bodies and runs the round timer: create coin,
	 * wait 5 s, countdown, shutter, launch.
	 */
	@Override
	public void update(float delta) {

		if(isVOSoundPlaying)
		{
			Gdx.input.justTouched();
		}
		
		
		// Runs before every other check, so it also works while updates are paused.
		if (restartApp) {
			((PhysicsGame) game).setScreen(PhysicsGame.ScreenEnum.GAMESCREEN);
			restartApp = false;
		}

		if (gameover) {
			gameoverStateTime += delta;

		}
		if(gameoverStateTime >= 3)
		{
			Assets.Game_bg.stop();
			if(!overTweenStated)
			{
				overTweenStated = true;
				
				overTween();
			}
		}

		// Game-over timing above still runs while updates are paused, but nothing from here on
		// does.
		if (!canUpdate) {
			return;
		}
		
		if (state != State.RUNNING && state != State.Transition) {
			return;
		}
		
		animationPool.update(delta);
		
		// The fourth round started on FIRST pushes noOfChances to 4 and ends the game.
		if(noOfChances > 3)
		{
			gameover = true;
			return;
		}

		// Physics waits while the voice-over plays; the fixed 1/60 s step ignores delta and uses 8
		// velocity and 3 position iterations.
		if (!Assets.VO01.isPlaying()) {
			
			world.step(1 / 60f, 8, 3);
		}

		striker.update(delta);
		updateList(itemPool.getList(), delta);
		
		// Must follow world.step and the coin updates, which can queue bodies through contacts or
		// clearHitItem.
		destroyBodies();
		
		manager.update(delta);
		
		if(canCreateObject && !gameover)
		{
			cowndownstateTime += delta;
			
			
			if(!itemcreated)
			{		
				createHitItem(new Vector2(),null, currentChances);
				canShowCoin = false;
				itemcreated = true;
			}
			
			if(!incrementNoOfChances)
			{
				
				// Counted once per round, at the start of rounds that begin on FIRST.
				if(currentChances == HitChancesLeft.FIRST)
				{
					noOfChances++;
					incrementNoOfChances = true;
				}
			}
			
			// After startGame this starts at 6.5 s, so the first countdown begins on the first
			// frame; later rounds start from 0 and wait 5 s.
			canCreateStatetime += delta;
			
			//Cown Down Started
			if(canCreateStatetime > 5.0f 
					&& !strikerreset)
			{
				// Sets strikerreset, so this block runs only once until the launch below clears it
				// again.
				resetStriker();
				cowndownstateTime = 0.0f;
				showCowndown = true;
				
				cowndownSprite = currentType.getCowndownSprite();
				cownDownAnimation(cowndownSprite, cownDownManager, cowndownCallback);
				
				canShowCoin = true;
			}
			
			// The launch waits for startClicked, set when the countdown shrink finishes or the
			// sprite is tapped, and for more than 4 s of countdown time.
			if(cowndownstateTime > 4.0f && startClicked)
			{
				
				startclickstatetime += delta;
				
				// The shutter opens 1 s after the start is confirmed, and only if the round has
				// lasted more than 6.5 s and the shutter is not already moving.
				if(startclickstatetime > 1.0f && canCreateStatetime > animationstarttime && !animation)
				{
					animation = true;
					
					goBack = true;
					
					MediaHelper.playBackgroundMusic(Assets.shutter_open, "shutter_open");
				}
				
				
				if(startclickstatetime > 1.1)
				{
					itemcreated = false;
					
					
					
					// Only the coin at index 0 of the pool's list is launched, with a force based
					// on the colour's attempts left plus one.
					itemPool.getList().get(0).applyForce(currentType.attempsLeft() +1);
					
					strikerreset = false;
					setSensorStateTime = 0.0f;
					setSensor = true;
					
					startsetSensortime = true;
					
					// A hit, or the end of the FIRST chance, goes back to THIRD; otherwise a miss
					// moves THIRD to SECOND and SECOND to FIRST.
					if(isHitSuccessfull || currentChances == HitChancesLeft.FIRST)
					{
						currentChances = HitChancesLeft.THIRD;
						
						isHitSuccessfull = false;
					}
					else
					{
						currentChances =  currentChances.getNextHitChance(currentChances);
					}
					
					canCreateStatetime = 0.0f;
					incrementNoOfChances = false;
					canCreateObject = false;
					startclickstatetime = 0.0f;
					startClicked = false;
					cowndownstateTime = 0.0f;
				}
			}
		}
		
		// Ends the 0.5 s pass-through window that started at launch, unless the contact filter
		// ended it first.
		if(setSensor && startsetSensortime)
		{
			setSensorStateTime += delta;
			
			if(setSensorStateTime > 0.5)
			{
				setSensorStateTime  = 0.0f;
				setSensor = false;
				startsetSensortime = false;
			}
		}
		
		
	}

	/**
	 * Also clears the collision listener's V03played flag for the new round.
	 */
	private void resetStriker() {
		striker.reset();
		collisionFilter.V03played = false;
		strikerreset = true;	
	}
	
	/**
	 * A coin that has had force applied and whose speed is under 0.1 on both axes counts as
	 * stopped, so it is cleared through clearHitItem and the next round starts.
	 */
	public void updateList(List<? extends GameObjects> list, float delta)
	{
		
		for (int i = 0; i < list.size(); i++) {
			
			GameObjects object = list.get(i);
			
			if(object instanceof HitItems)
			{
				HitItems item = (HitItems) object;
				
				Body b = item.getBody();
				
				if(b.getLinearVelocity().x < 0.1f &&
						b.getLinearVelocity().x > -0.1f &&
							b.getLinearVelocity().y < 0.1f &&
							b.getLinearVelocity().y > -0.1f)
				{
					if(((HitItems)b.getUserData()).forceApplied)
					{
						clearHitItem(item);
						// If freeing the coin removes it from this list, stepping the index back
						// keeps the next element from being skipped.
						i--;
					}
				}
			}
			
			object.update(delta);
		}
	}
	
	/**
	 * Entered from the intro's end callback or straight from the constructor on replays; starting
	 * on FIRST makes the first round count toward noOfChances.
	 */
	private void startGame() 
	{
		state = State.RUNNING;
		
		currentChances = HitChancesLeft.FIRST;
		canCreateObject = true;
		canCreateStatetime = animationstarttime;
		isVOSoundPlaying = false;
	}

	/**
	 * Fires when the countdown sprite has finished growing, so the numbers appear only on the
	 * full-size sprite.
	 */
	private TweenCallback cowndownCallback = new TweenCallback() {

		@Override
		public void onEvent(int arg0, BaseTween<?> arg1) {

			cowndownShow = true;
		}
	};

	public boolean canShowPlay = false;
	public Vector3 touchpoint = new Vector3();

	public TweenCallback introEndCallback = new TweenCallback() {

		@Override
		public void onEvent(int arg0, BaseTween<?> arg1) {

			startGame();
		}
	};

	/**
	 * Chance order within a round of misses: THIRD, then SECOND, then FIRST, then back to THIRD.
	 */
	public enum HitChancesLeft {
		FIRST, SECOND, THIRD;
		
		/**
		 * Works on the argument, not on the constant it is called on, and returns null for no case
		 * since every value has a branch.
		 */
		public HitChancesLeft getNextHitChance(HitChancesLeft chances)
		{
			switch (chances) {
			case FIRST:
				
				return THIRD;
			case SECOND:
				
				return FIRST;
			case THIRD:
				
				return SECOND;
				
			default:
				return null;
			}
		}
		
	}
	
}
