/*
 * Pooled dynamic circle that stands for a shot object, with its sprite following its Box2D body
 * each frame. reuseObject respawns it and clears its shot state, and applyForce marks it as shot
 * and pushes it along +x. update copies the body's position and angle onto the sprite, then asks
 * the decrementer to take a life once the shot body has almost stopped and the striker is reported
 * hit.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import app.helpers.DrawHelper;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class HitItems extends BaseMainInteractingItems implements PoolableItem{

    /**
     * Assigned in reuseObject; update dereferences it once a shot body comes to rest.
     */
    public Gamescreen.lifeDecrementer  decrementer;
    /**
     * Set by applyForce and cleared by reuseObject, so a rest before any shot never counts.
     */
    public boolean forceApplied;

    public HitItems(World world) {
        super(world);
    }

    public HitItems(World world, Vector2 position, Sprite sprite, HitObjectType type) {

        super(world, position, sprite, type);

    }

    @Override
    public void initialize() {
    }

    public void reuseObject(Vector2 position,Sprite sprite,HitObjectType type,Gamescreen.lifeDecrementer  decrementer, int step) {
        // The object always respawns at world point (0, 6.5).
        super.reuseObject(new Vector2(0,6.5f),sprite,type);
        forceApplied = false;
        this.decrementer = decrementer;
    }

    @Override
    public Body createBody(Vector2 position) {
        /**
         * it create the body by taking defination
         * and return the body
         * */
        BodyDef bodyDef = new BodyDef();
        bodyDef.active =  true;
        bodyDef.position.set(position);
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        Body body = world.createBody(bodyDef);

        FixtureDef fixtureDef =  new FixtureDef();
        CircleShape circleShape = new CircleShape();
        // A circle of radius 0.8 world units with restitution 0.3 bounces back with part of its
        // impact speed.
        circleShape.setRadius(0.8f);
        fixtureDef.shape=circleShape;
        fixtureDef.restitution =  0.3f;
        body.createFixture(fixtureDef);

        return body;
    }

    public Body getBody(){
        return  body;
    }

    @Override
    public void render(float delta, SpriteBatch batch) {
        // A sprite still at (0, 0) has not been positioned, so it is skipped.
        if(sprite.getX()!=0f||sprite.getY()!=0f)
            sprite.draw(batch);
    }

    public void  applyForce(int force){
        forceApplied = true;
        int min = 3,max =7;
        force =MathUtils.random(min,max);
        // Applies impulse (9, 0) at world point (0, 0) and wakes the body. Because that point is
        // usually away from the centre of mass, the push also adds spin.
        body.applyLinearImpulse(9,0,0,0,true);
    }

    @Override
    public void update(float delta) {

        // The y value subtracts half the sprite height so the sprite is centred vertically on the
        // body.
        sprite.setPosition(DrawHelper.spriteWidthOffset(sprite, 2f, body.getPosition().x),
                body.getPosition().y - sprite.getHeight() / 2f);
        // Box2D angles are in radians and sprite rotation is in degrees.
        sprite.setRotation(body.getAngle() * MathUtils.radDeg);

        // The body counts as at rest when both velocity components lie strictly between -0.1 and
        // 0.1; a velocity of (0.05, -0.02) passes. The check repeats every frame while all
        // conditions hold.
        if(body.getLinearVelocity().x<0.1f&&body.getLinearVelocity().x>-0.1f&&body.getLinearVelocity().y<0.1f&&body.getLinearVelocity().y>-0.1f)
         if(forceApplied)
             if(decrementer.isStrikerHit())
                 decrementer.decrementLife();

        // Linear damping is reapplied on every update.
        body.setLinearDamping(0.1f);
    }
}
