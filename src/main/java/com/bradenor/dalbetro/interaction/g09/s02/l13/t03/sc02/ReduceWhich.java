/*
 * Builds a 390x406 pale-yellow panel at (407, 8) holding a centred paragraph, a virus picture with
 * its name, and a vertical scroll list. The array's roles are fixed by index: 0 is a dotted
 * separator, 1 is the virus picture, and every index from 2 upward becomes one row of the scroll
 * list. The list sits in a one-cell table sized 120x300, so any content taller than 300 pixels
 * scrolls.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc02;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import textures.TextureFactory;

public class ReduceWhich extends Group{

	public ReduceWhich(final Array<Texture> reduceWhichTextureArray, final LabelStyle labelStyleSmall, final LabelStyle labelStyleMedium) {

		this.setPosition(407, 8);
		
		Image infoHolderImage = new Image(TextureFactory.createColorTexture(390, 406,Color.valueOf("FFFDE7"),1f));
		addActor(infoHolderImage);
		
		Label infoHeaderTextLbl = new Label("Mainly used to treat  viral infections because they \nenter inside the cell and can't be blocked easily.", labelStyleMedium);
		// The text is centred at 160 + 203 = 363, near the top of the panel.
		infoHeaderTextLbl.setBounds(0,160,390,406);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		infoHeaderTextLbl.setAlignment(Align.center);
		addActor(infoHeaderTextLbl);
		
		//add virus text and its texture
		infoHolderImage = new Image(reduceWhichTextureArray.get(1));
		infoHolderImage.setPosition(20, 100);
		addActor(infoHolderImage);
		
		infoHeaderTextLbl = new Label("Virus", labelStyleMedium);
		infoHeaderTextLbl.setPosition(90, 60);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
				
		//scrollable table
		Table holderTbl = new Table();
		
		Table bacteriesTable = new Table();

		ScrollPane rightPane = new ScrollPane(bacteriesTable);
		holderTbl.setPosition(330,150);
		// The value 2 is Align.top, so rows stack from the top of the list when they are shorter
		// than the pane.
		bacteriesTable.align(2);
		holderTbl.add(rightPane).width(120).height(300);
		holderTbl.row();
		
		// Adding the remaining textures, each but the one at index 10 followed by a separator
		for (int i = 2; i < reduceWhichTextureArray.size; i++) {
			float width = 120;
			float height = 100;

			Image image = new Image(reduceWhichTextureArray.get(i));
			image.setBounds(0, 0, width, height);
			bacteriesTable.add(image).width(width);
			bacteriesTable.row();
			if (i != 10) {
				Image dotline = new Image(reduceWhichTextureArray.get(0));
				dotline.setBounds(98, 0, (float) (width * 0.175), 16);
				// The separator cell is 120 × 0.175 = 21 pixels wide.
				bacteriesTable.add(dotline).width((float) (width * 0.175));
				bacteriesTable.row();
			}
		}
		addActor(holderTbl);
	}

}
