/*
 * Handles a clear tap in the quiz under the same guards as letter taps: not reviewing, input
 * enabled, and previous and next both checked. It blanks the last checked slot in
 * main.letterButtons that holds text, which undoes the most recent letter placed by
 * AnswerClickListener.
 */
package app.scene2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dalbetro.seventh.transportation.t1_5.Main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClearAnswerClickListener extends ClickListener {
    public final Main main;

    public ClearAnswerClickListener(Main main) {
        super();
        this.main = main;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (main.reviewing) return;
        if (main.getPrevious().isChecked() && main.next.isChecked()) {
            if (!main.inputEnabled)
                return;
            // Clear the last filled slot first.
            List<TextButton> reversed = new ArrayList<>(main.letterButtons);
            Collections.reverse(reversed);

            for (TextButton textButton : reversed) {
                if (textButton.isChecked()
                        && !textButton.getText().toString().equals("")) {
                    textButton.setText("");
                    break;
                }
            }

            super.clicked(event, x, y);
        }
    }
}
