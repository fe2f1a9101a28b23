/*
 * Builds one 128x85 quiz cell: a background image named BG, Yes and No labels, a bar image, two
 * invisible 50x50 buttons side by side across the lower half, and a marker image named CLICK.
 * Tapping a button moves the marker to x 14 for Yes or 66 for No and enables the shared submit
 * button. PhysicalProperties later reads the marker's x and recolours BG, so both names and the x
 * of 14 must stay in step with it.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l03.t01.sc09;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import textures.TextureFactory;

public class SelectionGroup extends Group {
	public SelectionGroup(String name,Texture bg, Sprite barSprite,Sprite selectionMarkSprite,SpriteDrawable btnTipSpriteAlfa0Dr,Label.LabelStyle labelStyle)
	{
		this.setName(name);
		this.setSize(128,85);

		Image imgBg = new Image(bg);
		imgBg.setName("BG");
		this.addActor(imgBg);

		imgBg.setTouchable(Touchable.disabled);

		Label labelYes = new Label("Yes", labelStyle );
		labelYes.setPosition(20, 50);
		this.addActor(labelYes);
		labelYes.setTouchable(Touchable.disabled);

		Label labelNo = new Label("No", labelStyle );
		labelNo.setPosition(90, 50);
		this.addActor(labelNo);
		labelNo.setTouchable(Touchable.disabled);

		Image imgSMark = new Image(barSprite);

		this.addActor(imgSMark);
		imgSMark.setPosition(34,22);
		imgSMark.setTouchable(Touchable.disabled);

		// Colour textures with alpha 0 turn the buttons into invisible hit areas.
		Actor btnYes = new Button(new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(50, 50, Color.GREEN, 0))));
		this.addActor(btnYes);
		btnYes.setPosition(15,3);

		Actor btnNo = new Button(new SpriteDrawable(new Sprite(TextureFactory.createColorTexture(50, 50, Color.CYAN, 0))));
		this.addActor(btnNo);
		btnNo.setPosition(65,3);

		// Added after the buttons, so it is drawn on top; making it untouchable lets taps fall
		// through to the buttons beneath.
		Image btnTipImage = new Image(selectionMarkSprite);
		this.addActor(btnTipImage);
		btnTipImage.setName("CLICK");
		// Starts at the Yes position, so an untapped cell reads as Yes.
		btnTipImage.setPosition(14,3);
		btnTipImage.setTouchable(Touchable.disabled);

		btnYes.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true is needed for touchUp to be delivered.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				PhysicalProperties.submitButton.setDisabled(false);
				PhysicalProperties.submitButton.setTouchable(Touchable.enabled);
				btnTipImage.setPosition(14,3);
			}
		});

		btnNo.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				PhysicalProperties.submitButton.setDisabled(false);
				PhysicalProperties.submitButton.setTouchable(Touchable.enabled);
				btnTipImage.setPosition(66,3);

			}
		});
	}
}
