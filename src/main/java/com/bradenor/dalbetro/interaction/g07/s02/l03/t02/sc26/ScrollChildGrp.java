package com.bradenor.dalbetro.interaction.g07.s02.l03.t02.sc26;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

/**
 * One collected animal in the bottom strip: its picture (200 x 137) with its name on a dark band
 * along the bottom edge. Tiles sit side by side, 204 px apart, in the order they were collected.
 */
public class ScrollChildGrp extends Group {

    public static final int TILE_WIDTH = 200, TILE_HEIGHT = 137, TILE_PITCH = 204;

    public ScrollChildGrp(Sprite animalSprite, Texture nameBand, String animalName, LabelStyle labelStyle, int index) {
        setSize(TILE_WIDTH, TILE_HEIGHT);
        setPosition(index * TILE_PITCH, 0);
        setTouchable(Touchable.disabled);

        Image picture = new Image(new Sprite(animalSprite));
        picture.setSize(TILE_WIDTH, TILE_HEIGHT);
        addActor(picture);

        Image band = new Image(nameBand);
        band.setPosition(0, 0);
        addActor(band);

        Label name = new Label(animalName, labelStyle);
        name.setAlignment(Align.center);
        name.setBounds(0, 0, TILE_WIDTH, nameBand.getHeight());
        addActor(name);
    }
}
