/*
 * A Picasso load callback that takes no action on success or on error.
 */
package app.lessons2;

import com.squareup.picasso.Callback;

public final class EmptyPicassoCallback implements Callback {
  @Override
  public void onSuccess() {
  }

  @Override
  public void onError() {
  }
}
