/*
 * Builds a card as a scene2d group: a white background of width by height with the given corner
 * radius, a sprite centred horizontally at imageY, and a centred black label at 80% opacity placed
 * at labelX, labelY.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc07;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import textures.TextureFactory;

public class ImageTextBottomGroup extends Group {
    public ImageTextBottomGroup(Sprite image, String text, Label.LabelStyle labelStyle, float imageY, float labelX, float labelY, int width, int height, float cornerRadius) {
        Image i = new Image(TextureFactory.createColorTexture(width, height, Color.valueOf("ffffff"), cornerRadius));
        addActor(i);

        i = new Image((image));
        // width / 2 is integer division, so an odd width such as 301 gives a centre of 150 before
        // half the image width is subtracted.
        i.setPosition(width / 2 - i.getWidth() / 2, imageY);
        addActor(i);

        Label label = new Label(text, labelStyle);
        label.setPosition(labelX, labelY);
        label.setColor(Color.BLACK);
        label.getColor().a = 0.8f;
        label.setAlignment(Align.center);
        addActor(label);
    }
}
