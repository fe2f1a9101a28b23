package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc02;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

/**
 * Builds the striker discs of the force screens: round dynamic bodies, 42 px across, that wait
 * inactive until the learner sets them off.
 */
public class Striker {

	public World world;

	public Striker(World world) {
		this.world = world;
	}

	/**
	 * A striker centred at {@code position} (layout pixels) that moves with {@code velocity} once
	 * it is made active. {@code id} is its user data, which the contact listener matches.
	 */
	public Body createStrikerPhysicBody(Vector2 position, Vector2 velocity, int id) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(position.x / Constant.LIBGDX_TO_BOX, position.y / Constant.LIBGDX_TO_BOX);
		Body body = world.createBody(bodyDef);
		body.setUserData(id);
		body.setLinearVelocity(velocity);
		body.setActive(false);

		CircleShape shape = new CircleShape();
		shape.setRadius(21 / Constant.LIBGDX_TO_BOX);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = .8f;
		fixtureDef.friction = .5f;
		body.createFixture(fixtureDef);
		// The fixture keeps its own copy of the shape.
		shape.dispose();
		return body;
	}
}
