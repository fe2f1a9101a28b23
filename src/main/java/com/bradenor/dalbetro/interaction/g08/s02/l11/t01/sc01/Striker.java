/*
 * Models a round physics body that the player drags along a fixed horizontal line and then flicks.
 * A fling is accepted only during a drag and stores an impulse, which update applies a few frames
 * later. update also keeps the sprite on the body; once the body rests above the start line,
 * update puts it back, marks it stopped and reports the hit through the decrementer. reset
 * prepares the striker for the next turn.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import app.helpers.DrawHelper;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import app.util2.MediaHelper;

public class Striker extends BaseBox2DObjects implements Draggable, FlingableObject {

    public boolean respondToActions = true;

    public static final float strikerPositionY = 1.6f;

    public boolean flinged;
    private boolean touchDragging;

    public static final float MIN_STRIKER_POSITION_X = 2.5f;
    public static final float MAX_STRIKER_POSITION_X = 23.10f;


    public boolean x;


    public MouseJoint mouseJoint = null;
	public Vector2 position;
    public Vector2 initialPosition;

    public Body groundBody;
    public OrthographicCamera camera;
    public OrthographicCamera cam;
	public Vector2 target = new Vector2();
	public Body hitBody = null;
    public Gamescreen.lifeDecrementer decrementer;
    public Vector2 valToSet;
    
	public Vector3 testPoint = new Vector3();
	/**
	 * Stops the query at the first fixture that contains testPoint and stores its body in hitBody;
	 * otherwise it asks for the next fixture.
	 */
	public QueryCallback callback = new QueryCallback() {
		
		@Override
		public boolean reportFixture(Fixture fixture) {
			if (fixture.testPoint(testPoint.x, testPoint.y)) {
				hitBody = fixture.getBody();
				return false;
			} else
				return true;
		}
	};


    /**
     * initialPosition keeps the caller's vector itself, so later changes to that vector move the
     * reset point, while position and valToSet are separate copies.
     */
    public Striker(World world, Vector2 position, OrthographicCamera camera, Sprite sprite, Gamescreen.lifeDecrementer decrementer, OrthographicCamera cam) {
        super(world, position, sprite);
        this.camera = camera;
        this.cam    = cam;

		BodyDef bodyDef = new BodyDef();
		this.initialPosition = position;
		this.position = new Vector2(position);
		this.valToSet = new Vector2(position);
		// An empty body with no fixture; touchDown discards it as a pick result.
		this.groundBody = world.createBody(bodyDef); // dummy body, ignored when picking
        this.decrementer = decrementer;
    }


    @Override
    public Body createBody(Vector2 position) {
        BodyDef bDef = new BodyDef();
        bDef.active  = true;
        bDef.position.set(position);
        bDef.type    = BodyDef.BodyType.DynamicBody;
        Body playerBody = world.createBody(bDef);
        
        FixtureDef fDef = new FixtureDef();
        CircleShape circle = new CircleShape();
        circle.setRadius(1.0f);
        fDef.shape = circle;
        fDef.restitution = 0.3f;
        fDef.friction    = 0.5f;
        playerBody.createFixture(fDef);

        return playerBody;
    }

    public Vector2 flingPower = new Vector2();
    public float delta = 0;
    public int flingCount = 0;

    private Vector2 flingStart = new Vector2();
	private Vector2 flingStop = new Vector2();

	public boolean flingEnabled = false;


    public boolean stopped = true;
    /**
     * Returns false and changes nothing unless fling is enabled, a drag is active, the striker
     * responds, the velocity check passes and the voice-over is not playing. Worked example:
     * velocity (400, -800) stores power (6, -12); update then negates y and applies (6, 12).
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {

        if (!flingEnabled || !touchDragging || !respondToActions || !((velocityX > 100 || velocityX < 100) && (velocityY > 100 || velocityY < -100))) return false;
		if (Assets.VO01.isPlaying()) return false;

        stopped = false;

        if(mouseJoint != null){
            world.destroyJoint(mouseJoint);
            mouseJoint = null;
            hitBody.setLinearVelocity(new Vector2());
        }
	    body.setLinearVelocity(0, 0);
        flingPower.set(0.015f*velocityX, 0.015f*velocityY);
		MediaHelper.playBackgroundMusic(Assets.striker_flick, "");
        flinged = true;
		// Input stays ignored after this until reset sets respondToActions back to true.
		respondToActions = false;
        return true;
    }


    @Override
    public void render(float delta, SpriteBatch sb) {
        sprite.draw(sb);
    }

    public void reset(){
        // When x is set, update has already moved the body to initialPosition, so only then is the
        // transform skipped.
        if(!x) {
            body.setTransform(initialPosition, 0);
            position.set(initialPosition);
        }
        flingEnabled = false;
        stopped = true;
		x= false;

		body.setLinearVelocity(0,0);

		respondToActions = true;
    }

    @Override
    public boolean touchDown(float screenX, float screenY, int pointer, int button) {
			// touchDragging is set before the respondToActions check, so a touch on the sprite
			// starts a drag even while input is ignored.
			if (sprite.getBoundingRectangle().contains(screenX, screenY)) {
				touchDragging = true;
					
			}
			if (!respondToActions)
				return false;

			if (mouseJoint == null) {
				
				// The coordinates go straight into the world query and the 2×2 box below, so
				// callers must pass them in world units.
				testPoint.set(screenX, screenY, 0);
				hitBody = null;

				flingStart.set(screenX, screenY);
				
				world.QueryAABB(callback, screenX - 1, screenY - 1, screenX + 1,
						screenY + 1);
				if (hitBody == groundBody)
					hitBody = null;
				
				// ignore touches on kinematic bodies
				if (hitBody != null
						&& hitBody.getType() == BodyDef.BodyType.KinematicBody)
					return false;
				
				// ignore if picked object is not the striker
				if (hitBody != null
						&& !(hitBody.getUserData() instanceof Striker)) {
					hitBody = null;
				}

			}
			// Returns false on every path.
			return false;
			
    }
    @Override
    public boolean touchDragged(float screenX, float screenY, float pointer, float button) {
        // Drags with y above 2.7 world units are ignored.
        if (!respondToActions || screenY > 2.7f) return false;
		if(flinged) return false;
        float valueX = screenX;
        // Clamps x to the track, for example 1.0 becomes 2.5 and 30 becomes 23.1.
        if(valueX < MIN_STRIKER_POSITION_X)
            valueX = MIN_STRIKER_POSITION_X;
        else if(valueX > MAX_STRIKER_POSITION_X)
            valueX = MAX_STRIKER_POSITION_X;
        if(touchDragging && !flinged) {
            // Moves the body straight to the clamped x on the fixed line y = 1.6 and sets its
            // angle to 0.
            body.setTransform(valueX, strikerPositionY, 0);
		}
		return false;
    }

	@Override
	public boolean touchUp (float screenX, float screenY, int pointer, int button){
		if(mouseJoint != null){
			world.destroyJoint(mouseJoint);
			mouseJoint = null;
			hitBody.setLinearVelocity(new Vector2());
		}
		
		
		flingStop.set(screenX, screenY);
		touchDragging = false;
		
		return false;
	}

    @Override
    public void update(float delta) {

        sprite.setPosition(DrawHelper.spriteWidthOffset(sprite, 2.0f, body.getPosition().x), body.getPosition().y - sprite.getHeight() / 2f);
        // radians to degrees
        sprite.setRotation(body.getAngle() * 57.295776f);

        // The pre-increment counts updates after the fling, so the impulse is applied on the
        // fourth one. The point given is world (0, 0), so unless the body sits there the impulse
        // also adds spin.
        if(flinged && ++flingCount > 3) {
	    	body.applyLinearImpulse (flingPower.x , -flingPower.y, 0,0, true);
	    	flingPower.set(0,0);
            flinged = false;
            flingCount = 0;
	    }

        // Both velocity components must lie strictly within ±0.1 while the body is above y = 1.8.
        // Setting x lets reset skip a second move to the start.
        if((body.getPosition().y > 1.8)
				&& ((body.getLinearVelocity().x < 0.1f ) && (body.getLinearVelocity().x > -0.1f) && (body.getLinearVelocity().y < 0.1f ) && (body.getLinearVelocity().y > -0.1f))) {
            if(mouseJoint == null) {
                body.setTransform(initialPosition, 0);
                body.setLinearVelocity(0, 0);
                stopped = true;
                decrementer.setStrikerHit(true);
                x = true;
            }
        }
    }

}
