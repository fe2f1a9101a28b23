/*
 * Base for game objects that pair a Box2D body with a sprite. Subclasses define the body through
 * createBody. The constructor and reuseObject register the object as the body's user data, which
 * lets contact handling map a body back to its owner.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class BaseBox2DObjects implements GameObjects{
    public World world;
    public Body body;
    public Sprite sprite;

    public BaseBox2DObjects(World world) {
        this.world = world;
    }

    public BaseBox2DObjects(World world, Vector2 position, Sprite sprite) {
        this.world = world;
        // createBody is called from the constructor, so subclass fields are not yet initialised
        // when it runs.
        this.body = createBody(position);
        body.setUserData(this);
        body.setLinearDamping(0.7f);
        // The sprite is copied, so each object can move and rotate its own copy without changing
        // the shared Assets sprite.
        if(sprite != null)
            this.sprite = new Sprite(sprite);
    }

    public abstract Body createBody(Vector2 position);

    /**
     * The null check makes repeated calls do nothing. The sprite is cleared as well, so a later
     * reuseObject must supply a new one.
     */
    public void destroyBody() {
        if(body != null){
            world.destroyBody(body);
            body = null;
            sprite = null;
        }
    }

    /**
     * Builds a fresh body for an object whose body was destroyed. The hit type is ignored here;
     * subclasses that track a type store it themselves.
     */
    public void reuseObject(Vector2 position, Sprite sprite, HitObjectType hitObjectType) {
        this.body = createBody(position);
        body.setUserData(this);
        body.setLinearDamping(0.7f);
        if(sprite != null)
            this.sprite = new Sprite(sprite);
    }
}
