/*
 * Builds a 390x406 pale-yellow panel at (407, 8) that shows a centred paragraph above five
 * organism entries. Each entry has a picture and a name, and the entries run top to bottom with y
 * falling from 280 to 26. Textures are chosen by index from the supplied array. Index 0 is a
 * separator line reused under the first four entries, and indices 1 to 5 are the pictures in
 * order, so the array needs at least six entries or get throws. Every label uses the same medium
 * style, tinted black at 80% opacity.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc02;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import textures.TextureFactory;

public class KillWhich extends Group{

	public KillWhich(final Array<Texture> killWhichRegionArray,final LabelStyle labelStyleMedium) {
		
		// ReduceWhich uses this same position and the same 390x406 panel size.
		this.setPosition(407, 8);
		
		Image infoHolderImage = new Image(TextureFactory.createColorTexture(390, 406,Color.valueOf("FFFDE7"),1f));
		addActor(infoHolderImage);
		
		//Adding heading text at top of infoholder
		Label infoHeaderTextLbl = new Label("This method is used to treat \nall kinds of infection. With recent developments, \neven treatment of viral infection is possible.", labelStyleMedium);
		// The box runs from y 167 to 573. With Align.center the text is centred at 167 + 203 =
		// 370, which puts the paragraph near the top of the 406-high panel.
		infoHeaderTextLbl.setBounds(0,167,390,406);
		// setColor replaces the alpha as well, so the fade to 0.8 has to follow it.
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		infoHeaderTextLbl.setAlignment(Align.center);
		addActor(infoHeaderTextLbl);
		
		//bacteria image
		infoHolderImage = new Image(killWhichRegionArray.get(1));
		// Pictures share x 14. The names sit near x 190, each nudged a few pixels.
		infoHolderImage.setPosition(14, 280);
		addActor(infoHolderImage);
		
		//bacteria text
		infoHeaderTextLbl = new Label("Bacteria", labelStyleMedium);
		infoHeaderTextLbl.setPosition(190,288);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
		
		//line for bacteria
		infoHolderImage = new Image(killWhichRegionArray.get(0));
		// Index 0 is the separator drawn below each of the first four entries; the virus entry
		// gets none.
		infoHolderImage.setPosition(30, 270);
		addActor(infoHolderImage);
		
		//Protozoa image
		infoHolderImage = new Image(killWhichRegionArray.get(2));
		infoHolderImage.setPosition(14, 216);
		addActor(infoHolderImage);
		
		//Protoza text
		infoHeaderTextLbl = new Label("Protozoa", labelStyleMedium);
		infoHeaderTextLbl.setPosition(186,230);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
		
		//line for Protozoa
		infoHolderImage = new Image(killWhichRegionArray.get(0));
		infoHolderImage.setPosition(30, 210);
		addActor(infoHolderImage);
		
		//Fungus image
		infoHolderImage = new Image(killWhichRegionArray.get(3));
		infoHolderImage.setPosition(14, 162);
		addActor(infoHolderImage);
		
		//Fungus text
		infoHeaderTextLbl = new Label("Fungus", labelStyleMedium);
		infoHeaderTextLbl.setPosition(188,170);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
		
		//line for Fungus
		infoHolderImage = new Image(killWhichRegionArray.get(0));
		infoHolderImage.setPosition(30, 150);
		addActor(infoHolderImage);
		
		//Worm image
		infoHolderImage = new Image(killWhichRegionArray.get(4));
		infoHolderImage.setPosition(14, 106);
		addActor(infoHolderImage);
		
		//Worm text
		infoHeaderTextLbl = new Label("Worm", labelStyleMedium);
		infoHeaderTextLbl.setPosition(192,110);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
		
		//line for Worm
		infoHolderImage = new Image(killWhichRegionArray.get(0));
		infoHolderImage.setPosition(30, 90);
		addActor(infoHolderImage);
		
		//Virus image
		infoHolderImage = new Image(killWhichRegionArray.get(5));
		infoHolderImage.setPosition(14, 26);
		addActor(infoHolderImage);
		
		//Virus text
		infoHeaderTextLbl = new Label("Virus \n(after recent researches e.g. AIDS virus)", labelStyleMedium);
		// The 380x60 box, with centre alignment, centres both lines around (215, 50), so the
		// second line can run wider than a plain name would.
		infoHeaderTextLbl.setBounds(25,20,380,60);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		infoHeaderTextLbl.setAlignment(Align.center);
		addActor(infoHeaderTextLbl);
		
		
	}

}
