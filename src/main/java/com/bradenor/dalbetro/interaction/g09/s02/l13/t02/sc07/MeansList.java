/*
 * Builds a vertically scrolling list of white cards, one for each index from start (inclusive) to
 * end (exclusive), each pairing icon.get(index) with text.get(index). The comma sprite sits
 * between consecutive cards. The cards go in a table inside a ScrollPane that is named "Scroll" so
 * it can be looked up by name, and the pane is fixed at 300 by 460.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc07;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import textures.TextureFactory;

public class MeansList extends Group {
    public MeansList(Array<Sprite> icon, Array<String> text, Label.LabelStyle labelStyle, Sprite comma, int start, int end) {
        Table root = new Table();
        Table table = new Table();
        ScrollPane scroll = new ScrollPane(table);
        scroll.setName("Scroll");

        int width = 300;
        int height = 460;
        // Rows stack from the top, so cards that are shorter in total than the 460 viewport start
        // at its top edge.
        table.align(Align.top);
        root.add(scroll).width(width).height(height);
        root.row();
        Image i;
        // icon and text must hold entries up to end - 1; when start >= end the loop adds nothing
        // and the pane stays empty.
        for (int index = start; index < end; ++index) {
            Group group = new Group();
            group.setBounds(0, 0, width, 140);
            i = new Image(TextureFactory.createColorTexture(width, 140, Color.valueOf("ffffff"), 1f));
            group.addActor(i);

            i = new Image(icon.get(index));
            // 70 is half the 140-pixel card height, so the icon is centred vertically on the card.
            i.setPosition(12, 70 - i.getHeight() / 2);
            group.addActor(i);

            Label label = new Label(text.get(index), labelStyle);
            label.setBounds(80, 0, width, 140);
            label.setColor(Color.BLACK);
            label.getColor().a = 0.8f;
            label.setAlignment(Align.center);
            group.addActor(label);

            table.add(group).width(width);
            table.row();

            // separator between entries, not after the last one
            if (index != end - 1) {
                i = new Image(comma);
                i.setBounds(98, 0, 21, 16);
                table.add(i).width(21);
                table.row();
            }
        }

        addActor(root);
    }
}
