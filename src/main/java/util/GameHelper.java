package util;

import app.util2.MediaHelper;

/**
 * The screens' name for the shared media and screen helpers: every static member of
 * {@link MediaHelper} (sound, narration, assets, sizes, the current quiz attempt) is reached
 * through it, so both names read and write the same static state.
 */
public class GameHelper extends MediaHelper {

    /** Screen resolution class the dialogs scale against; 1 until a screen sets it. */
    public static int resolutionFactor = 1;

    public GameHelper() {
    }
}
