/*
 * Builds a panel at (15, 8), numbered 02, that lists five symptoms under a centred line of text.
 * Two backgrounds share the origin: a 390x202 pale-yellow rectangle and a 390x169 white one drawn
 * over it. The single texture passed in is reused as the marker image for the first four symptom
 * rows. Rows run downward in y, with text at 140, 108, 72, 38 and 4 and each marker 6 to 8 pixels
 * below its text.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t03.sc02;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import textures.TextureFactory;

public class ReduceHowSecond extends Group{

	public ReduceHowSecond(final Texture killWhichTexture,final LabelStyle labelStyleHeaderMedium,final LabelStyle labelStyleSmall) {

		this.setPosition(15, 8);
		
		//holder for text heading
		Image infoHolderImage = new Image(TextureFactory.createColorTexture(390, 202,Color.valueOf("FFFDE7"),1f));
		addActor(infoHolderImage);
		
		//holder for text in background
		infoHolderImage = new Image(TextureFactory.createColorTexture(390, 169,Color.WHITE,1f));
		// Covering the yellow rectangle from y 0 to 169 leaves a 33-pixel yellow strip, from y 169
		// to 202, for the heading.
		addActor(infoHolderImage);
		
		//holder for text number
		infoHolderImage = new Image(TextureFactory.createColorTexture(40, 40,Color.valueOf("FF80AB"),1f));
		infoHolderImage.setPosition(0, 62);
		addActor(infoHolderImage);
		
		//text number
		Label infoHeaderTextLbl = new Label("02", labelStyleHeaderMedium);
		// Bounds identical to the 40x40 badge let Align.center put "02" in the middle of the
		// square.
		infoHeaderTextLbl.setBounds(0, 62, 40, 40);
		infoHeaderTextLbl.setAlignment(Align.center);
		addActor(infoHeaderTextLbl);
		
		//info text
		infoHeaderTextLbl = new Label("Medicines reduce the severity of symptoms like:", labelStyleSmall);
		// The centre falls at 86 + 101 = 187, inside the yellow strip between 169 and 202.
		infoHeaderTextLbl.setBounds(0,86,390,202);
		// setColor resets the alpha, so 0.8 is applied after it; every later label follows the
		// same order.
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		infoHeaderTextLbl.setAlignment(Align.center);
		addActor(infoHeaderTextLbl);
		
		//add text for Vomiting
		infoHeaderTextLbl = new Label("Vomiting", labelStyleSmall);
		// Each name's x is set by hand, from 148 to 183, while every marker sits at x 56.
		infoHeaderTextLbl.setPosition(170,140);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
		
		//add image beside Vomiting text
		infoHolderImage = new Image(killWhichTexture);
		infoHolderImage.setPosition(56,134);
		addActor(infoHolderImage);
		
		//add text for fever
		infoHeaderTextLbl = new Label("Fever", labelStyleSmall);
		infoHeaderTextLbl.setPosition(182,108);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
		
		//add image beside fever text
		infoHolderImage = new Image(killWhichTexture);
		infoHolderImage.setPosition(56,100);
		addActor(infoHolderImage);
		
		//add text for pain
		infoHeaderTextLbl = new Label("Pain", labelStyleSmall);
		infoHeaderTextLbl.setPosition(183,72);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
		
		//add image beside pain text
		infoHolderImage = new Image(killWhichTexture);
		infoHolderImage.setPosition(56,66);
		addActor(infoHolderImage);		
		
		//add text for rashes
		infoHeaderTextLbl = new Label("Rashes", labelStyleSmall);
		infoHeaderTextLbl.setPosition(172,38);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);
		
		//add image beside rashes text
		infoHolderImage = new Image(killWhichTexture);
		infoHolderImage.setPosition(56,32);
		addActor(infoHolderImage);
		
		//add text for Inflammation
		infoHeaderTextLbl = new Label("Inflammation", labelStyleSmall);
		// The fifth row has text only; no marker image is added beside it.
		infoHeaderTextLbl.setPosition(148,4);
		infoHeaderTextLbl.setColor(Color.BLACK);
		infoHeaderTextLbl.getColor().a = 0.8f;
		addActor(infoHeaderTextLbl);

		
		
	}

}
