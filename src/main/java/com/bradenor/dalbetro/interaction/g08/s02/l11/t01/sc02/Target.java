package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc02;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.bradenor.dalbetro.interaction.g08.s02.l11.t03.sc07.Constant;

/**
 * Builds the targets the strikers hit: round dynamic bodies, 30 px across, that stay inactive
 * until a striker reaches them.
 */
public class Target {

	public World world;

	public Target(World world) {
		this.world = world;
	}

	/**
	 * A target centred at {@code position} (layout pixels) with start velocity {@code velocity}.
	 * {@code id} is its user data, which the contact listener matches with its striker's.
	 */
	public Body createTargetPhysicsBody(Vector2 position, Vector2 velocity, int id) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(position.x / Constant.LIBGDX_TO_BOX, position.y / Constant.LIBGDX_TO_BOX);
		Body body = world.createBody(bodyDef);
		body.setUserData(id);
		body.setLinearVelocity(velocity);
		body.setActive(false);

		CircleShape shape = new CircleShape();
		shape.setRadius(15 / Constant.LIBGDX_TO_BOX);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = .6f;
		fixtureDef.friction = .5f;
		body.createFixture(fixtureDef);
		shape.dispose();
		return body;
	}
}
