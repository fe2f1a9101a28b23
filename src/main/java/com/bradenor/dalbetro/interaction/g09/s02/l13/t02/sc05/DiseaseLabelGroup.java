/*
 * Stacks a label over two solid-colour rectangles made by IllInfextionGame.createPixmap. The first
 * rectangle sits at the origin and the second is offset by 2 units on each axis, so a smaller
 * second rectangle leaves a border of the first colour.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class DiseaseLabelGroup extends Group
{


	public DiseaseLabelGroup(Label label, Color color1,Color color2, int labelWidth, int labelHeight, int labelWidth1, int labelHeight1) 
	{
		super();
		
		Image img1= new Image(IllInfextionGame.createPixmap(labelWidth, labelHeight, color1, 1f));
		img1.setPosition(0, 0);
		this.addActor(img1);
		
		Image img2= new Image(IllInfextionGame.createPixmap(labelWidth1, labelHeight1, color2, 1f));
		img2.setPosition(2, 2);
		this.addActor(img2);
		
		
		// The label is named DISEAS and centred; its position and size are left to the caller.
		label.setName("DISEAS");
		label.setAlignment(Align.center);
		this.addActor(label);
		
		
		this.setOrigin(getWidth()/2, getHeight()/2);

	}

	
}
