/*
 * Image that shows the first sprite of the given array through a single drawable, which
 * setUnpressImage puts back.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l01.t03.sc07;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CustomImage extends Image {
	private TextureRegionDrawable unpress;
	

	public CustomImage(Sprite atlas[],int dim) {
		// atlas must hold at least one sprite; an empty array throws here.
		super(atlas[0]);
		
		unpress = new TextureRegionDrawable(atlas[0]);
		this.setDrawable(unpress);

	}

	public void setUnpressImage() {
		this.setDrawable(unpress);
	}

	public void setPressImage() {
		
	}
}
