/*
 * Builds a scrollable vertical list placed at (407, 238). Each string in bankList becomes a
 * 390x100 white card with an icon and a centered, 80%-opaque black label. The cards stack in an
 * inner table that scrolls inside a 390x355 pane, with arrow images between them.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc05;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import textures.TextureFactory;

public class HowImmunization extends Group{
	
	public HowImmunization(Array<Texture> texture, Array<String> bankList, Label.LabelStyle labelStyle) {
		
		setPosition(407, 238);
		
		Table outerTable = new Table();
		Table innerTable = new Table();
		
		ScrollPane scroll = new ScrollPane(innerTable);
		
		outerTable.setPosition(195, 0);
		
		innerTable.align(Align.top);
		
		outerTable.add(scroll).width(390).height(355);
		outerTable.row();
		for(int i = 0; i < bankList.size; i++)
		{
			Group g = new Group();
			g.setBounds(0, 0, 390, 100);
			
			Image img = new Image(TextureFactory.createColorTexture(390, 100, Color.valueOf("ffffff"), 1));
			g.addActor(img);
			
			// Row i uses texture index i + 8, so row 0 takes index 8 and texture must hold at
			// least bankList.size + 8 entries.
			Image bankIcon = new Image(texture.get(i+8));
			// Centers the icon vertically in the 100-high card: a 40-high icon lands at y = 50 -
			// 20 = 30.
			bankIcon.setPosition(12, 50-bankIcon.getHeight()/2);
			
			g.addActor(bankIcon);
			
			Label bankListLabel = new Label(bankList.get(i), labelStyle);
			bankListLabel.setBounds(60, 0, 390, 100);
			bankListLabel.setColor(Color.BLACK);
			bankListLabel.getColor().a = 0.8f;
			bankListLabel.setAlignment(Align.center);
			g.addActor(bankListLabel);
			
			innerTable.add(g).width(390);
			innerTable.row();
			
			// No arrow follows row 6, so with seven entries the list ends on a card; every arrow
			// uses texture index 15.
			if(i != 6)
			{
				Image arrow = new Image(texture.get(15));
				arrow.setBounds(98, 0, 21, 16);
				innerTable.add(arrow).width(21);
				innerTable.row();
			}
		}
		
		addActor(outerTable);
	}
}
