/*
 * Builds a fixed 152 by 201 actor group holding a background image, a button and a centred value
 * label that starts at "0". Only the button accepts touches. Other code can look the button and
 * label up by the names "Btn" and "Volt".
 */
package com.bradenor.dalbetro.interaction.g10.s02.l12.t02.sc24;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class VoltageBoxGroup extends Group {

    public VoltageBoxGroup(Button.ButtonStyle btnstyle, Label.LabelStyle labelstyle, Sprite sp) {

        setSize(152f, 201f);
        Image box = new Image(sp);
        box.setTouchable(Touchable.disabled);
        addActor(box);

        Button btn = new Button(btnstyle);
        btn.setName("Btn");
        btn.setTouchable(Touchable.enabled);

        addActor(btn);

        Label valueLabel = new Label("0", labelstyle);
        valueLabel.setName("Volt");
        valueLabel.setBounds( 25f, 76f, 100f, 50f );
        // The label is added after the button, so it sits on top of it. Making the label
        // untouchable lets taps on the label reach the button.
        valueLabel.setTouchable(Touchable.disabled);
        valueLabel.setAlignment( Align.center );
        addActor(valueLabel);
    }

}
