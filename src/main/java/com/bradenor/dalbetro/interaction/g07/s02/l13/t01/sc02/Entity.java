/*
 * Builds one 290 by 100 card for the item at a given index: a tinted background, a white left
 * panel holding the picture, and a wrapped caption on the right. Children are added back to front,
 * so each later actor draws over the earlier ones.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc02;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class Entity extends Group {
    private Image background;
    private int type;

    public Entity(Assets assets, int index) {
        super();
        this.setSize(290.0F, 100.0F);
        // Groups items in threes: indices 0-2 give type 0, 3-5 give type 1 and 6-8 give type 2.
        this.type = index / 3;
        Image entityBackground = new Image(assets.getPixel());
        entityBackground.setSize(290.0F, 100.0F);
        // Every child has touch disabled, so touches inside the card resolve to this group.
        entityBackground.setTouchable(Touchable.disabled);
        entityBackground.setColor(assets.getCommonColor());
        this.background = entityBackground;
        this.addActor(this.background);

        Actor entityLeftOverlay = (new Image(assets.getPixel()));
        entityLeftOverlay.setTouchable(Touchable.disabled);
        entityLeftOverlay.setSize(120.0F, 100.0F);
        this.addActor(entityLeftOverlay);

        // index must lie within the nine loaded textures and captions, or get throws.
        Actor entityImage = (new Image(assets.getEntityTexture().get(index)));
        entityImage.setTouchable(Touchable.disabled);
        entityImage.setX(10.0F);
        this.addActor(entityImage);

        Label entityCaption = new Label(assets.getCaption().get(index), assets.getLabelStyle());
        entityCaption.setWrap(true);
        entityCaption.setTouchable(Touchable.disabled);
        entityCaption.setAlignment(1);
        entityCaption.setSize(130.0F, 100.0F);
        // Align value 1 means centre, so the 130-wide caption is centred on (210, 55) and spans x
        // 145 to 275, to the right of the 120-wide left panel.
        entityCaption.setPosition(210.0F, 55.0F, 1);
        this.addActor(entityCaption);
    }

    public final Image getBackground() {
        return this.background;
    }

    public final void setBackground(Image background) {
        this.background = background;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
