/*
 * Callback for a selection's type, ssid and name, and a hide-progress signal.
 */
package app.homework;

public interface ResultListener {
    void onSelected(int type, int ssid, String name);
    void hideProgress();
}
