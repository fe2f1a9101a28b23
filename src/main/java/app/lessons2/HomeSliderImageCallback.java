/*
 * Picasso callback for one home slider image. On success it stores the owning page's version under
 * "HomeScreenSliderVersion". On error it reloads the same URL with the default policy and an
 * EmptyPicassoCallback, so a second failure ends there.
 */
package app.lessons2;

import com.bradenor.dalbetro.preference.Prefs;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public final class HomeSliderImageCallback implements Callback {
  public final HomeSliderFragment fragment;
  public final String url;

  public HomeSliderImageCallback(HomeSliderFragment fragment, String url) {
    this.fragment = fragment;
    this.url = url;
  }

  @Override
  public void onSuccess() {
    HomeSliderFragment f = fragment;
    Prefs.sharedPreferences.edit().putInt("HomeScreenSliderVersion", f.version).apply();
  }

  @Override
  public void onError() {
    Picasso.with(fragment.image.getContext()).load(url).into(fragment.image, new EmptyPicassoCallback());
  }
}
