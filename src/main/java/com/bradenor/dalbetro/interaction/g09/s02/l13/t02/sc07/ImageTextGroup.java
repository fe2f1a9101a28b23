/*
 * Builds a horizontal card group: a white background of width by height with the given corner
 * radius, a sprite at imageX centred vertically, and a black label at 80% opacity whose bounds
 * start at labelX and span the card's full width and height.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc07;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import textures.TextureFactory;

public class ImageTextGroup extends Group {
    public ImageTextGroup(Sprite image, String text, Label.LabelStyle labelStyle, float imageX, float labelX, int width, int height, float cornerRadius) {
        // The origin is the top-centre of the card, so scaling or rotating the group pivots there.
        setOrigin(width / 2, height);
        Image i = new Image(TextureFactory.createColorTexture(width, height, Color.valueOf("ffffff"), cornerRadius));
        addActor(i);

        i = new Image((image));
        i.setPosition(imageX, height / 2 - i.getHeight() / 2);
        addActor(i);

        Label label = new Label(text, labelStyle);
        label.setBounds(labelX, 0, width, height);
        label.setColor(Color.BLACK);
        label.getColor().a = 0.8f;
        // The label is centred only when cornerRadius is non-zero; with a radius of 0 it keeps
        // Label's default alignment.
        if(cornerRadius != 0) {

            label.setAlignment(Align.center);
        }
        addActor(label);
    }
}
