/*
 * Builds a fixed panel, placed at (384, 290) in its parent, that lists three numbered points under
 * a pink header. The constructor adds every child in back-to-front order. First come the border,
 * the white background, the header bar and its title. Then come three number badges with their
 * labels, two tick images and three lines of text. The caller supplies the tick texture and both
 * label styles. Positions use scene2d coordinates, where y grows upward, so badge 01 at y 113 is
 * the top row and 03 at y 13 is the bottom.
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

public class InfoGroup extends Group{

	public InfoGroup(final Texture tickTexture,final LabelStyle labelStyleHeaderMedium,final LabelStyle labelStyleSmall) {
		
		this.setPosition(384, 290);
		
		//Info Holder border
		Image infoHolderImage = new Image(TextureFactory.createColorTexture(454, 195,Color.BLACK,0.05f));
		// Drawn first so that later actors cover it. The 454x195 faint black fill is 4 pixels
		// larger each way than the 450x191 background placed at (2, 2), which leaves a 2-pixel
		// edge on every side.
		infoHolderImage.setPosition(0, 0);
		addActor(infoHolderImage);
		
		//Background for infoHolder
		infoHolderImage = new Image(TextureFactory.createColorTexture(450, 191,Color.WHITE,1f));
		infoHolderImage.setPosition(2, 2);
		addActor(infoHolderImage);
		
		//Header for info holder
		infoHolderImage = new Image(TextureFactory.createColorTexture(450, 40,Color.valueOf("F8BBD0"),1f));
		// 153 + 40 = 193, which equals the background's top edge (2 + 191), so the bar sits flush
		// with the top, inside the border.
		infoHolderImage.setPosition(2, 153);
		addActor(infoHolderImage);
		
		//Adding header Text
		Label headerInfoTextLbl = new Label("Demerit of treatment method", labelStyleHeaderMedium);
		// Changes only this label's own colour, so the title draws at 60% opacity.
		headerInfoTextLbl.getColor().a = 0.6f;
		headerInfoTextLbl.setPosition(120,162);
		addActor(headerInfoTextLbl);
		
		//Adding sno-1------background for serial text
		Image infoHolderNumberImage1 = new Image(TextureFactory.createColorTexture(26, 26,Color.valueOf("F06292"),1f));
		// The badges step down 50 pixels per row: y 113, 63, 13.
		infoHolderNumberImage1.setPosition(2, 113);
		addActor(infoHolderNumberImage1);
		
		//Adding sNO-1 Text
		Label serialNo1Lbl = new Label("01", labelStyleSmall);
		// Giving the label the badge's exact 26x26 rectangle lets Align.center centre the number
		// inside it; a position alone would anchor the text at the corner.
		serialNo1Lbl.setBounds(2,113,26,26);
		serialNo1Lbl.setAlignment(Align.center);
		addActor(serialNo1Lbl);
		
		//Adding sno-2------background for serial text
		Image infoHolderNumberImage2 = new Image(TextureFactory.createColorTexture(26, 26,Color.valueOf("F06292"),1f));
		infoHolderNumberImage2.setPosition(2, 63);
		addActor(infoHolderNumberImage2);
		
		//Adding sNO-2 Text
		Label serialNo2Lbl = new Label("02", labelStyleSmall);
		serialNo2Lbl.setBounds(2,63,26,26);
		serialNo2Lbl.setAlignment(Align.center);
		addActor(serialNo2Lbl);
		
		//Adding sno-3------background for serial text
		Image infoHolderNumberImage3 = new Image(TextureFactory.createColorTexture(26, 26,Color.valueOf("F06292"),1f));
		infoHolderNumberImage3.setPosition(2, 13);
		addActor(infoHolderNumberImage3);
		
		//Adding sNO-3 Text
		Label serialNo3Lbl = new Label("03", labelStyleSmall);
		serialNo3Lbl.setBounds(2,13,26,26);
		serialNo3Lbl.setAlignment(Align.center);
		addActor(serialNo3Lbl);
		
		
		//tick image for first point
		Image tickImage = new Image(tickTexture);
		// Tick images appear beside the first two points only, at y 100 and 46.
		tickImage.setPosition(52, 100);
		addActor(tickImage);
		
		
		//tick image for second point
		tickImage = new Image(tickTexture);
		tickImage.setPosition(52, 46);
		addActor(tickImage);
		
		//first info of holder text
		Label infoHolderTextLbl = new Label("The patient has to suffer till he is treated or recovers.", labelStyleSmall);
		infoHolderTextLbl.setPosition(58, 113);
		// set() replaces all four components, alpha included, so the 0.7 alpha must be applied
		// afterwards or it would be reset to 1.
		infoHolderTextLbl.getColor().set(Color.BLACK);
		infoHolderTextLbl.getColor().a = 0.7f;
		addActor(infoHolderTextLbl);
		
		//second info of holder text
		infoHolderTextLbl = new Label("The body functions are damaged, sometimes to the\nextent that they become irreparable.", labelStyleSmall);
		infoHolderTextLbl.setPosition(58, 53);
		infoHolderTextLbl.getColor().set(Color.BLACK);
		infoHolderTextLbl.getColor().a = 0.7f;
		addActor(infoHolderTextLbl);
		
		//third info of holder text
		infoHolderTextLbl = new Label("The patient can spread the infection to others.", labelStyleSmall);
		infoHolderTextLbl.setPosition(58, 16);
		infoHolderTextLbl.getColor().set(Color.BLACK);
		infoHolderTextLbl.getColor().a = 0.7f;
		addActor(infoHolderTextLbl);
		
	}

}
