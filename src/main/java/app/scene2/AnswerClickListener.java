/*
 * Handles a letter tap in a word-filling quiz. The tapped actor's name is written into the first
 * checked, empty slot of main.letterButtons, and once no checked slot is empty the submit button
 * is made touchable. Taps are ignored while reviewing, while input is disabled, or unless both the
 * previous and next buttons are checked. ClearAnswerClickListener empties the same slots from the
 * end, and ButtonResetTask blanks them all.
 */
package app.scene2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalbetro.seventh.transportation.t1_5.Main;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnswerClickListener extends ClickListener {
    public final Main main;

    public AnswerClickListener(Main main) {
        super();
        this.main = main;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (main.reviewing) return;
        if (main.getPrevious().isChecked() && main.next.isChecked()) {
            if (!main.inputEnabled)
                return;
            // The letter comes from the target actor's name, not from its label, so each letter
            // actor's name must hold its letter.
            String letter = event.getTarget().getName();
            Iterator iterator = main.letterButtons.iterator();

            while (iterator.hasNext()) {
                TextButton buttonAnswer = (TextButton) iterator.next();

                // Checked buttons are the active slots. Only the first empty one in list order is
                // filled; if none is empty, the tap writes nothing.
                if (buttonAnswer.isChecked()
                        && buttonAnswer.getText().toString().equals("")) {
                    buttonAnswer.setText(letter);
                    break;
                }
            }

            ArrayList<TextButton> list = main.letterButtons;
            // Submit becomes available once no checked slot is left empty.
            boolean hasEmptySlot = false;
            for (TextButton element : list) {
                if (element.isChecked() && element.getText().toString().equals("")) {
                    hasEmptySlot = true;
                    break;
                }
            }

            // Example: with two checked slots, the first tap leaves one slot empty and submit
            // stays as it was; the second tap fills it and enables submit.
            if (!hasEmptySlot) {
                main.getSubmit().setTouchable(Touchable.enabled);
                main.getSubmit().setChecked(false);
            }

            super.clicked(event, x, y);
        }
    }
}
