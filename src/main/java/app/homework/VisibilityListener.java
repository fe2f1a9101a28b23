/*
 * Single-method callback passing a visible flag, whose meaning each implementer decides.
 */
package app.homework;

public interface VisibilityListener {

    void onVisibilityChanged(boolean visible);

}
