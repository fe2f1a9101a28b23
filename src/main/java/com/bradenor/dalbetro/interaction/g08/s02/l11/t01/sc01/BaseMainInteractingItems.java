/*
 * Adds a fixed HitObjectType to a physics object, which contact handling compares to decide
 * whether an item reached the matching target.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public abstract class BaseMainInteractingItems extends BaseBox2DObjects {


    private HitObjectType type;

    /**
     * This constructor creates no body and leaves the type null until reuseObject is called.
     */
    public BaseMainInteractingItems(World world) {
        super(world);
    }

    public BaseMainInteractingItems(World world, Vector2 position, Sprite sprite, HitObjectType type) {
        super(world, position, sprite);
        this.type = type;
    }

    public HitObjectType getType() {
        return type;
    }

    private void setType(HitObjectType type) {
        this.type = type;
    }

    @Override
    public void reuseObject(Vector2 position, Sprite sprite, HitObjectType hitObjectType) {
        // The base class ignores the type, so null is passed and the type is stored after the new
        // body exists.
        super.reuseObject(position, sprite, null);
        setType(hitObjectType);
    }
}
