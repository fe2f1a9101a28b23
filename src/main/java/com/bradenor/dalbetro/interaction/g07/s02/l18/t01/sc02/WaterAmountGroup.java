/*
 * Builds a fixed 960x65 strip that ignores touches: a translucent white left panel with a centered
 * caption, and a translucent black right panel holding three labels named "object", "amount" and
 * "extra" so they can be found by name and have their text changed.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l18.t01.sc02;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import textures.TextureFactory;

public class WaterAmountGroup extends Group {
    public WaterAmountGroup(Label.LabelStyle labelStyleBlack14, Label.LabelStyle labelStyleBlack18) {
        setSize(960, 65);
        setTouchable(Touchable.disabled);

        Actor actor;

        actor = new Image(TextureFactory.createColorTexture(365, 65, Color.WHITE, 0.7f));
        addActor(actor);

        actor = new Label("The water wastage per object", labelStyleBlack14);
        addActor(actor);
        ((Label) actor).setColor(Color.valueOf("37474f"));
        ((Label) actor).setAlignment(Align.center);
        ((Label) actor).setBounds(0, 0, 365, 65);

        // Starts at x=365, where the 365-wide white panel ends, so the two panels together fill
        // the 960 width.
        actor = new Image(TextureFactory.createColorTexture(595, 65, Color.BLACK, 0.6f));
        addActor(actor);
        actor.setPosition(365, 0);

        actor = new Label("Washing machine", labelStyleBlack14);
        actor.setName("object");
        addActor(actor);
        ((Label) actor).setBounds(365, 0, 200, 65);
        ((Label) actor).setAlignment(Align.center);


        // Only positioned, not sized, so this label keeps the size the Label constructor gives it
        // from its text.
        actor = new Label("(depending upon the \nmodel of the washer)", labelStyleBlack14);
        addActor(actor);
        actor.setName("extra");
        ((Label) actor).setPosition(750, 10);


        // Spans x 565 to 765, right of the object label (365 to 565) and slightly over the extra
        // label at 750; added last, so it draws on top.
        actor = new Label("10-50 gallons", labelStyleBlack18);
        addActor(actor);
        actor.setName("amount");
        ((Label) actor).setBounds(565, 0, 200, 65);
        ((Label) actor).setAlignment(Align.center);

    }

}
