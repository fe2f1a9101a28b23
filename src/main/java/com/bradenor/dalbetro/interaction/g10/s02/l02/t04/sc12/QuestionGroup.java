/*
 * Builds a libGDX scene2d group for one multiple-choice question: a background image, a label from
 * questionText[0] and four answer buttons from questionText[1] to [4] in one row. The buttons
 * share a ButtonGroup, so at most one can be checked at a time.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l02.t04.sc12;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class QuestionGroup extends Group {

	public QuestionGroup(Texture backquestionBox,String[] questionText,
			Label.LabelStyle qnOpstyle, TextButton.TextButtonStyle qnStyle) {

		Image bgImg = new Image(backquestionBox);
		addActor(bgImg);
		Label textQuestionLabel = new Label(questionText[0], qnOpstyle);
		addActor(textQuestionLabel);
		textQuestionLabel.setPosition((35 / 2), 78);

		// questionText needs at least five entries or indexing throws, and each button gets its
		// own copy of qnStyle.
		TextButton option1 = new TextButton(questionText[1], new TextButton.TextButtonStyle(
				qnStyle));
		// Integer division gives x values of 17, 193, 369 and 545, each 176 apart, all at y 14.
		option1.setPosition((35 / 2), (28 / 2));
		option1.setName("1");
		addActor(option1);

		TextButton option2 = new TextButton(questionText[2], new TextButton.TextButtonStyle(
				qnStyle));
		option2.setPosition((387 / 2), (28 / 2));
		option2.setName("2");
		addActor(option2);

		TextButton option3 = new TextButton(questionText[3], new TextButton.TextButtonStyle(
				qnStyle));
		option3.setPosition((739 / 2), (28 / 2));
		option3.setName("3");
		addActor(option3);

		TextButton option4 = new TextButton(questionText[4], new TextButton.TextButtonStyle(
				qnStyle));
		option4.setPosition((1091 / 2), (28 / 2));
		option4.setName("4");
		addActor(option4);

		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(option1);
		buttonGroup.add(option2);
		buttonGroup.add(option3);
		buttonGroup.add(option4);

		// With the group's default minimum of one checked button, adding checks the first option,
		// so this clears it and no answer starts selected.
		buttonGroup.uncheckAll();
	}

}
