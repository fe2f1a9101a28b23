/*
 * Creates Box2D bodies for moving circles in the given world, at 40 screen units per physics unit.
 * createStrikerPhysicBody places a dynamic body and sets its velocity and user data. It then
 * attaches a frictionless, fully elastic circle fixture sized from the height.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l08.t01.sc08;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Particle {
	public World world;	
	public Particle(World world) {
		this.world = world;
	}

	private void createFixtureForStriker(Body body, float width, float height) {

		CircleShape shape = new CircleShape();
		// The radius is half the height scaled down by 40, so a height of 20 gives 0.25.
		shape.setRadius((height / 2) * 1 / 40.0f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 0f;
		fixtureDef.friction = .0f;
		fixtureDef.restitution = 1f;
		body.createFixture(fixtureDef);
		// Releases the native shape memory now that the fixture has been created from it.
		shape.dispose();
	}
	
	public Body createStrikerPhysicBody(float pX, float pY,
			float width, float height, Vector2 pLinearVelicity, int userData) {

		Body body;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Converts screen coordinates to physics units, so (200, 100) becomes (5, 2.5).
		bodyDef.position.set(pX / 40.0f, pY / 40.0f);

		body = world.createBody(bodyDef);
		body.setUserData(userData);
		body.setLinearVelocity(pLinearVelicity);
		body.setActive(true);
		createFixtureForStriker(body, width, height);
		return body;
	}
	
}
