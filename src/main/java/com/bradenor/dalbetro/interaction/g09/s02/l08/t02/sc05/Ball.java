/*
 * Creates Box2D dynamic circle bodies in the given world, converting pixel positions and sizes to
 * meters at 40 pixels per meter. createStrikerPhysicBody places the body and tags it with an id,
 * then createFixtureForStriker gives it a circle fixture.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l08.t02.sc05;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

public class Ball {

    public World world;

    public Ball(World world) {
        this.world = world;
    }

    private void createFixtureForStriker(Body pmBody, float radius) {
        Shape shape = new CircleShape();
        final float pixelsPerMeter = 40f;
        // Halves the value before converting, so the radius argument acts as a diameter in pixels:
        // 80 gives 40 / 40 = 1 meter.
        shape.setRadius(((radius * 0.5f) / pixelsPerMeter));
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 0.2f;
        pmBody.createFixture(fixtureDef);
        // The shape holds native memory and must be disposed once the fixture is created from it.
        shape.dispose();
    }

    public Body createStrikerPhysicBody(float posX, float posY, float radius, Vector2 velocity,
                                        int bodyId) {

        BodyDef mBodyDef = new BodyDef();
        mBodyDef.type = BodyDef.BodyType.DynamicBody;
        float mPixelsPerMeter = 40f;
        // Pixel position to meters, e.g. (400, 200) becomes (10, 5).
        mBodyDef.position.set((posX / mPixelsPerMeter), (posY / mPixelsPerMeter));

        Body pmBody = world.createBody(mBodyDef);
        // Stores the id as boxed Integer user data so contacts can tell bodies apart.
        pmBody.setUserData(bodyId);
        createFixtureForStriker(pmBody, radius);

        return pmBody;
    }
}
