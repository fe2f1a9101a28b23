package com.bradenor.dalbetro.interaction.g08.s02.l03.t02.sc01;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import aurelienribon.tweenengine.Tween;

import app.util2.MediaHelper;

/**
 * One of the plastic things to find, drawn from its atlas sprite at the sprite's size. While the
 * round runs, a tap counts it once: the score goes up, the positive sound plays, it pops and dims
 * and takes no more taps. PlasticGame.reset() makes it white and touchable again.
 */
public class PlasticImage extends Image {

    /** The tint of an item already found. */
    private static final Color FOUND = new Color(1f, 1f, 1f, 0.5f);

    public PlasticImage(Sprite sprite) {
        super(new SpriteDrawable(sprite));
        setSize(sprite.getWidth(), sprite.getHeight());
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (PlasticGame.state == PlasticGame.STATE.RUNNING) {
                    found();
                }
                // Only the first pointer claims the touch.
                return pointer == 0;
            }
        });
    }

    private void found() {
        setTouchable(Touchable.disabled);
        setColor(FOUND);
        PlasticGame.increaseScore();
        MediaHelper.playSoundWithSpeech(PlasticGame.positiveSound, "cbse_g08_s02_l03_t02_sc01_positive_sfx_02_01", 0F);
        // Scale (type 3) up and back once, about the origin the game gave the item.
        Tween.to(this, 3, 0.15f).target(1.2f, 1.2f).repeatYoyo(1, 0f).start(PlasticGame.tweenManager);
    }
}
