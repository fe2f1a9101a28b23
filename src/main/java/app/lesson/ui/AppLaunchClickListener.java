/*
 * Opens one of the listed apps when its row button is tapped, or falls back to the app's link. The
 * position indexes the adapter's parallel arrays: packageNames picks the app and links gives the
 * fallback URL. getPackageInfo throws NameNotFoundException for a package that is not on the
 * device, so installed becomes true only when the call returns.
 */
package app.lesson.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

public final class AppLaunchClickListener implements View.OnClickListener {
    public final OurAppsAdapter owner;
    public final int position;

    public AppLaunchClickListener(OurAppsAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        OurAppsAdapter owner = this.owner;
        int key = this.position;
        int pos = key;
        String packageName = owner.packageNames[pos];
        boolean installed = false;
        PackageManager packages = owner.context.getPackageManager();
        try {
            packages.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (installed) {
            Intent launchIntent = owner.context.getPackageManager().getLaunchIntentForPackage(owner.packageNames[pos]);
            owner.context.startActivity(launchIntent);
            return;
        }
        // A package that is not installed gets an ACTION_VIEW intent on its link, so the system
        // picks an app to show it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.links[pos]));
        owner.context.startActivity(intent);
    }
}
