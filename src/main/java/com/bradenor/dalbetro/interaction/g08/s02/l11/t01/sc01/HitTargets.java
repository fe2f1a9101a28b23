/*
 * Builds one static Box2D collider per colour from a closed rectangular chain. render and update
 * do nothing, so the target has no drawing of its own. The vertices are in body-local coordinates,
 * so the rectangle is offset by the position given to the constructor.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class HitTargets extends BaseMainInteractingItems {

    public HitTargets(World world, Vector2 position, Sprite sprite, HitObjectType type) {
        super(world, position, sprite, type);
        // The fixture needs the body field to exist, so it is created only after the super
        // constructor returns.
        createFixture();
    }

    private void createFixture() {
        FixtureDef fixtureDef =  new FixtureDef();

           Vector2[] vector2s = getVertices();
        ChainShape cahinShape =  new ChainShape();
        // createLoop joins the last vertex back to the first, forming a hollow outline that
        // collides only along its edges.
        cahinShape.createLoop(vector2s);
        fixtureDef.shape=cahinShape;
        fixtureDef.restitution=0.3f;

        body.createFixture(fixtureDef);
    }



    private Vector2[] getVertices() {

        Vector2[] vertices = { new Vector2(0, 0), new Vector2(1, 1), new Vector2(2, 2), new Vector2(1, 2) };
        switch (getType()) {
            case BLUE:
               // Blue spans x 3.425 to 9.35 (width 5.925) and y 11.5 to 14.75 (height 3.25). Red
               // and green are the same size, each shifted 6.6 further right: 3.425 + 6.6 = 10.025
               // and 10.025 + 6.6 = 16.625.
               vertices[0] = new Vector2(3.425f, 11.5f);
               vertices[1] =  new Vector2(3.425f,14.75f);
               vertices[2] =  new Vector2(9.35f,14.75f);
               vertices[3] =  new Vector2(9.35f,11.5f);
                break;

            case GREEN:

                vertices[0] = new Vector2(16.625f, 11.5f);
                vertices[1] = new Vector2(16.625f, 14.75f);
                vertices[2] = new Vector2(22.55f, 14.75f);
                vertices[3] = new Vector2(22.55f, 11.5f);
                break;

            case RED:
                vertices[0] = new Vector2(10.025f, 11.5f);
                vertices[1] = new Vector2(10.025f, 14.75f);
                vertices[2] = new Vector2(15.95f, 14.75f);
                vertices[3] = new Vector2(15.95f, 11.5f);
                break;
            default:
                break;
        }
        return vertices;
    }

    @Override
    public Body createBody(Vector2 position) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.active = true;
        bodyDef.position.set(position);
        // A static body never moves under forces, so colliding shots bounce off it.
        bodyDef.type = BodyDef.BodyType.StaticBody;

        return world.createBody(bodyDef);
    }

    @Override
    public void render(float delta, SpriteBatch batch) {

    }

    @Override
    public void update(float delta) {

    }

}
