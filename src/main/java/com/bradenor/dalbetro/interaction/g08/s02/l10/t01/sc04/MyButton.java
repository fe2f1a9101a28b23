/*
 * A scene2d button that shows press feedback by writing into Screen4's static label sprites,
 * chosen by its ID. Pressing swaps in the down sprite. Releasing restores the up sprite and plays
 * the audio keyed by the ID.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l10.t01.sc04;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class MyButton extends Button{

	/**
	 * Selects which of Screen4's eight label sprites and audio keys this button drives; it
	 * defaults to 0, which matches no branch, so it must be set after construction for touches to
	 * change anything.
	 */
	public int ID ;
	
	
	public MyButton(final Sprite downSprit,final Sprite upSprite) {
		super();
		
		
		this.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
			
				Gdx.app.log("arv", "Pressed :"+ID);
	
				if(ID == 1){
					Screen4.labelSprite1 = downSprit;
				}else if(ID == 2){
					Screen4.labelSprite2 = downSprit;
				}else if(ID == 3){
					Screen4.labelSprite3 = downSprit;
				}else if(ID == 4){
					Screen4.labelSprite4 = downSprit;
				}else if(ID == 5){
					Screen4.labelSprite5 = downSprit;
				}else if(ID == 6){
					Screen4.labelSprite6 = downSprit;
				}else if(ID == 7){
					Screen4.labelSprite7 = downSprit;
				}else if(ID == 8){
					Screen4.labelSprite8 = downSprit;
				}
				
				// Returning true claims the touch, which scene2d requires before it delivers
				// touchUp to this listener.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				// Fires wherever the pointer is lifted, not only over the button; for example, ID
				// 3 sets labelSprite3 and calls playAudio("3").
				if(ID == 1){
					Screen4.labelSprite1 = upSprite;
					Screen4.playAudio("1");
				}else if(ID == 2){
					Screen4.labelSprite2 = upSprite;
					Screen4.playAudio("2");
				}else if(ID == 3){
					Screen4.labelSprite3 = upSprite;
					
					Screen4.playAudio("3");
				}else if(ID == 4){
					
					Screen4.labelSprite4 = upSprite;
					
					Screen4.playAudio("4");
				}else if(ID == 5){
					
					Screen4.labelSprite5 = upSprite;
					Screen4.playAudio("5");
				}else if(ID == 6){
					
					Screen4.labelSprite6 = upSprite;
					Screen4.playAudio("6");
				}else if(ID == 7){
					
					Screen4.labelSprite7 = upSprite;
					Screen4.playAudio("7");
				}else if(ID == 8){
					
					Screen4.labelSprite8 = upSprite;
					Screen4.playAudio("8");
				}
			}
		});

	
	}

}
