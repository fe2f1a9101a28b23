/*
 * Spinner listener on the profile screen. Whenever an item is picked, it copies the city spinner's
 * selected text into profile.state and ignores the position argument. Any exception, such as a
 * null selection, is printed and swallowed.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.activity.Profile;

/** Stores the city spinner's selected item on the profile. */
public final class ProfileBoardSelectedListener implements AdapterView.OnItemSelectedListener {
  public final Profile profile;

  public ProfileBoardSelectedListener(Profile profile) {
    this.profile = profile;
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    try {
      profile.state = profile.citySpinner.getSelectedItem().toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {}
}
