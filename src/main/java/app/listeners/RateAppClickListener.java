package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradenor.dalbetro.activity.StartActivity;

/** Handles rate app button click. */
public final class RateAppClickListener implements View.OnClickListener {
  public final StartActivity activity;

  public RateAppClickListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    try {
      Intent goToMarket = new Intent("android.intent.action.VIEW");
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      goToMarket.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
      activity.startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      // This fallback runs inside the catch, so an ActivityNotFoundException it throws reaches the
      // caller. Other failures of the first attempt are only printed.
      activity.startActivity(
          new Intent(
              "android.intent.action.VIEW",
              Uri.parse(
                  "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
