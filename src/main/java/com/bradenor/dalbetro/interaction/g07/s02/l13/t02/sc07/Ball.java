/*
 * Creates dynamic Box2D circle bodies in the given World, each with damping, a user-data tag and
 * one fixture.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t02.sc07;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Ball {

    public World world;

    public Ball(World world) {
        this.world = world;
    }

    private void createFixtureForStriker(Body strikerBody) {
        CircleShape shape = new CircleShape();
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = .1f;
        fixtureDef.friction = 1;
        fixtureDef.restitution = 0.3f;
        // createFixture copies the shape, so the shape can be disposed right after.
        strikerBody.createFixture(fixtureDef);

        shape.dispose();
    }

    /**
     * Returns a new dynamic body placed at location divided by 40; for example, (400, 200) becomes
     * (10, 5).
     */
    public Body createStrikerPhysicBody(Vector2 location, Vector2 scale, int bodyName) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Damping makes motion die out so the ball settles.
        bodyDef.linearDamping = 1.4f;
        bodyDef.angularDamping = 1.6f;
        bodyDef.position.set(location.x / 40, location.y / 40);

        Body physicBody = world.createBody(bodyDef);
        // Tags the body with the Integer 1 as its user data.
        physicBody.setUserData(1);
        physicBody.setActive(true);
        createFixtureForStriker(physicBody);
        return physicBody;
    }
}
