/*
 * Recycles one-shot sprite animations. addAnimationToList takes an instance from the pool and adds
 * it to the active list, update advances every active instance and hands finished ones back to the
 * pool, and render draws the rest. The pool starts with room for 18 and keeps at most 18 freed
 * instances.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc03;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;

public class BombAnimationPool extends Pool<BombAnimationPool.BombAnimation> {
    private ArrayList<BombAnimation> bombList;

    public class BombAnimation {
        private Animation animation;
        private Vector2 position;
        public float stateTime;
        public float angle;

        public BombAnimation() {
            position = new Vector2();
        }

        public void init(float x, float y, float angle, Animation animation) {
            this.animation = animation;
            // Sets the play mode on the passed Animation object itself, so every holder of that
            // object gets NORMAL, which plays once and lets isAnimationFinished turn true after
            // the last frame.
            this.animation.setPlayMode(Animation.PlayMode.NORMAL);
            stateTime = 0;
            position.set(x,y);
            this.angle = angle;
        }

        public boolean isAnimationComplete() {
            return this.animation.isAnimationFinished(stateTime);
        }

        public void render(SpriteBatch spriteBatch) {
            // The cast requires the Animation's key frames to be Sprite objects.
            Sprite sprite = (Sprite) this.animation.getKeyFrame(stateTime);
            sprite.setPosition(position.x, position.y);
            sprite.setRotation(angle);
            sprite.draw(spriteBatch);
        }

        public void update(float deltaTime) {
            this.stateTime += deltaTime;
        }
    }

    public BombAnimationPool() {
        super(18, 18);
        bombList = new ArrayList<BombAnimation>();

    }

    @Override
    public BombAnimation newObject() {
        return new BombAnimation();
    }

    public void render(SpriteBatch spriteBatch) {
        for (int i = 0; i < bombList.size(); i++) {
            bombList.get(i).render(spriteBatch);
        }
    }

    public void update(float deltaTime) {
        for (int i = 0; i < bombList.size(); i++) {
            bombList.get(i).update(deltaTime);
            if (bombList.get(i).isAnimationComplete()) {
                // Removing an item shifts later items left, so i-- makes the loop check the item
                // that moved into slot i.
                free(bombList.remove(i));
                i--;
            }
        }
    }

    public void addAnimationToList(float x, float y, float angle, Animation animation) {
        BombAnimation bombAnimation = obtain();
        bombAnimation.init(x, y, angle, animation);
        bombList.add(bombAnimation);
    }
}
