/*
 * A non-touchable group that lays a centered label over an icon of the same size, 48 high and 294
 * or 450 wide depending on textureType.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t01.sc07;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class Patient extends Group {
	
	public Patient (Image icon, Label label, int textureType)
	{
		float width;
		
		// type 1 uses the narrow cell, any other type the wide one
		if(textureType==1)
		{
				width=294;
		}
		
		else
		{
			width=450;
		}
		
		icon.setSize(width, 48);
		addActor(icon);
		
		label.setBounds(0, 0, width, 48);
		label.setAlignment(Align.center);
		addActor(label);
		
		setOrigin(getWidth()/2, getHeight()/2);
		// With touch disabled, hit detection skips the group and its children, so taps go to other
		// actors.
		setTouchable(Touchable.disabled);
	}
}
