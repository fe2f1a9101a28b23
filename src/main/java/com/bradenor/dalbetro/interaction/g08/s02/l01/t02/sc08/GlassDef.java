/*
 * Builds a static Box2D body shaped like an open-topped glass, with two upright walls and a floor
 * plate as box fixtures on one body. The constructor stores the position and sizes. createGlass
 * turns them into shapes, attaches a fixture for each with the shared material from createFixture,
 * and then disposes the shapes.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t02.sc08;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class GlassDef {

    /**
     * Static type with its position set from the constructor's x and y.
     */
    public BodyDef bodyDef;
    public int objSizeRatio;
    public float width = 76f;
    public float height = 152f;
    public float thickness = 30f;

    public GlassDef(float x, float y, int objSizeRatio, float width, float height, float thickness) {
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(x, y);
        this.objSizeRatio = objSizeRatio;

        this.width = width;
        this.height = height;
        this.thickness = thickness;
    }

    /**
     * Every part of the glass gets the same material: heavy, high friction and no bounce. In
     * Box2D, fixtures that share a positive group index always collide with each other.
     */
    public FixtureDef createFixture(PolygonShape shape) {
        FixtureDef fDef = new FixtureDef();
        fDef.density = 80f;
        fDef.shape = shape;
        fDef.friction = 0.75f;
        fDef.restitution = 0f;
        fDef.filter.groupIndex = 1;
        return fDef;
    }

    public Body createGlass(World world) {
        // The wall half-thickness shrinks as objSizeRatio grows. For example, a ratio of 1 gives
        // 0.4 and then size 0.396, and a ratio of 2 gives size 0.198. This is float division, so a
        // ratio of 0 yields Infinity rather than an exception.
        float density = 0.4f / objSizeRatio;
        float size = .99f * density;
        // setAsBox takes half extents, so these are halves of 96% of each dimension. For example,
        // height 152 gives len 72.96, and a wall centred at y = len then has its bottom at the
        // body origin.
        float len = height * .96f / 2;
        float wid = thickness * .96f / 2;
        float posX = width * .96f / 2;
        // The left wall is centred at x = 0 and the right wall at width * 0.95. The floor is
        // centred at posX, so it spans from 0 to 2 * posX.
        PolygonShape sLeft = createShape(size, len, 0, len, 0);
        PolygonShape sBox  = createShape(posX, wid, posX, 0, 0);
        PolygonShape sRightFix = createShape(size, len, width * .95f, len, 0);

        Body glass = world.createBody(bodyDef);
        glass.createFixture(createFixture(sLeft));
        glass.createFixture(createFixture(sBox));
        glass.createFixture(createFixture(sRightFix));

        // Box2D copies shape data into each fixture when it is created, so the native shapes can
        // be disposed once all three fixtures exist.
        sLeft.dispose();
        sRightFix.dispose();
        sBox.dispose();

        return glass;
    }

    /**
     * In this method, width and height are half extents and hide the fields of the same names.
     */
    public PolygonShape createShape(float width, float height, float x, float y, float angle) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width, height, new Vector2(x, y), angle);
        return shape;
    }
}
