/*
 * Builds a 200 by 60 group stacking a Button, a text label over its left 120 pixels, and a 67 by
 * 10 colour strip at x 120. Only the button takes touches. Callers find the button by its name
 * "Btn".
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc08;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import textures.TextureFactory;

/**
 * A selectable button with a text label and a coloured wire sample to its right.
 */
public class ButtonGroupTxt extends Group {
    public ButtonGroupTxt(Button.ButtonStyle buttonStyle, String text, Label.LabelStyle labelStyle, Color color) {
        setSize(200.0F, 60.0F);
        Actor button = new Button(buttonStyle);
        button.setPosition(0.0F, 0.0F);
        button.setName("Btn");
        addActor(button);
        Label label = new Label(text, labelStyle);
        label.setBounds(0.0F, 0.0F, 120.0F, 60.0F);
        // The label and the strip share the disabled setting, so taps on either one reach the
        // button underneath.
        Touchable disabled = Touchable.disabled;
        label.setTouchable(disabled);
        label.setAlignment(1);
        addActor(label);
        Actor wire = new Image(TextureFactory.createColorTexture(67, 10, color, 1.0F));
        wire.setName("Wire");
        // At y 25 the 10 pixel strip spans 25 to 35, the middle of the 60 pixel height.
        wire.setPosition(120.0F, 25.0F);
        wire.setTouchable(disabled);
        addActor(wire);
    }
}
