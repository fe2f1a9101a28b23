/*
 * Builds one 946×74 list row: a dark 693-wide strip with centered key text, then a 253-wide white
 * area holding a mark image, a button and a 177×60 answer box with centered text. The children are
 * named so callers can find and change parts of a row with findActor.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t04.sc12;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import textures.TextureFactory;

public class ScrollViewItemGrp extends Group{

	
	public ScrollViewItemGrp(LabelStyle style1, String keyAt, Sprite correct, ButtonStyle btnStyle, LabelStyle style2, String txt) {
		
		setSize(946, 74);


		Image img1 = new Image(TextureFactory.createColorTexture(693, 74, Color.valueOf("465A65"), 1f));
		addActor(img1);

		Label label1=new Label(keyAt, style1);
		label1.setBounds(0, 0, 693, 74);
		label1.setName("Label1");
		label1.setAlignment(Align.center);
		addActor(label1);


		Image img2 = new Image(TextureFactory.createColorTexture(253, 74, Color.WHITE, 1f));
		img2.setPosition(693, 0);
		addActor(img2);

		// Added before the button, so the button draws over it where they overlap, and hiding the
		// button leaves this image in view.
		Image correctImg = new Image(correct);
		correctImg.setPosition(715, 23);
		correctImg.setName("Correct");
		addActor(correctImg);


		Button btn=new Button(btnStyle);
		btn.setPosition(700, 7);
		btn.setName("Button");
		addActor(btn);
		
		Image img3 = new Image(TextureFactory.createColorTexture(177, 60, Color.valueOf("CFD8DC"), 1f));
		img3.setPosition(762, 7);
		img3.setName("LabelBox");
		addActor(img3);
		
		// Shares the box's bounds, so the text stays centered on whatever 177×60 drawable the box
		// is given.
		Label label2=new Label(txt, style2);
		label2.setBounds(762, 7, 177, 60);
		label2.setName("Label2");
		label2.setAlignment(Align.center);
		addActor(label2);
	}

}
