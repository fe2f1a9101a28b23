/*
 * Builds one fixed 650 by 330 row of the scrolling list, pairing a picture with a caption image
 * beside it. The row ignores touches, so drags fall through to the enclosing scroll pane.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc12;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImgTextGroup extends Group{

	public ImgTextGroup(Texture imgTexture ,Texture txtTexture , float imgX ,float imgY) {
		setSize(650, 330);
		
		Image imge = new Image(imgTexture);
		imge.setX(imgX);
		imge.setY(imgY);
		addActor(imge);
		
		// Text image is vertically centred on the picture
		Image txtImg = new Image(txtTexture);
		txtImg.setX(310);
		txtImg.setY(imgY + imge.getHeight() / 2 - txtImg.getHeight() / 2);
		addActor(txtImg);
		
		setTouchable(Touchable.disabled);
		
	}


}
