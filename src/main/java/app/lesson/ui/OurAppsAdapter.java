/*
 * Lists a fixed set of apps using five parallel arrays of six entries each. titles, icons, links,
 * descriptions and packageNames must keep the same length and order, because getItemCount reads
 * only titles and every other array is indexed by the same position. Each bind fills the title,
 * description and icon, then asks PackageManager whether the row's package is installed and labels
 * the button "Open" when it is. It also attaches an AppLaunchClickListener, which repeats the
 * check when tapped and either opens the app or follows the row's link.
 */
package app.lesson.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class OurAppsAdapter extends RecyclerView.Adapter {
    /**
     * This array's length sets getItemCount, so adding an app means adding one entry at the same
     * index in all five arrays.
     */
    public String[] titles = new String[]{
            "StudyReef Class 7",
            "StudyReef Class 8",
            "StudyReef Class 9",
            "StudyReef Class 10",
            "StudyReef Insights",
            "StudyReef Live"
    };
    /**
     * Drawable ids that are set as the icon view's background at the row's index.
     */
    public int[] icons = new int[]{
            R.drawable.ic_launcher_7,
            R.drawable.ic_launcher_8,
            R.drawable.ic_launcher_9,
            R.drawable.ic_launcher_10,
            R.drawable.ic_launcher_analytics,
            R.drawable.ic_launcher_marksharksplus
    };
    /**
     * Read only by AppLaunchClickListener, which opens the entry with ACTION_VIEW when the package
     * is not installed.
     */
    public String[] links = new String[]{
            "https://play.google.com/store/apps/details?id=com.bradenor.dalbetro.cbse.g07",
            "https://play.google.com/store/apps/details?id=com.bradenor.dalbetro.cbse.g08.s02",
            "https://play.google.com/store/apps/details?id=com.bradenor.dalbetro.cbse.g09.s02",
            "https://play.google.com/store/apps/details?id=com.bradenor.dalbetro.cbse.g09.s02",
            "https://play.google.com/store/apps/details?id=com.bradenor.dalbetro.analytics.parent",
            "https://play.google.com/store/apps/details?id=com.bradenor.marksharksplus"
    };
    public String[] descriptions = new String[]{
            "Learn CBSE Maths & Science with StudyReef education app, the 21st century way.",
            "Learn CBSE Maths & Science with StudyReef education app, the 21st century way.",
            "Learn CBSE Maths & Science with StudyReef education app, the 21st century way.",
            "Learn CBSE Maths & Science with StudyReef education app, the 21st century way.",
            "Analyze the performance of your child or student on StudyReef.",
            "Bringing a way new experience of Live Sessions"
    };
    /**
     * Checked at bind time for the button label and again when the button is tapped.
     */
    public String[] packageNames = new String[]{
            "com.bradenor.dalbetro.cbse.g07",
            "com.bradenor.dalbetro.cbse.g08.s02",
            "com.bradenor.dalbetro.cbse.g09.s02",
            "com.bradenor.dalbetro.cbse.g09.s02",
            "com.bradenor.dalbetro.analytics.parent",
            "com.bradenor.marksharksplus"
    };

    public Context context;

    public OurAppsAdapter(Context context1) {
        this.context = context1;
    }

    @Override
    public final int getItemCount() {
        return this.titles.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelper.inflateForParent(parent, R.layout.row_our_apps, parent, false);
        return new OurAppsViewHolder(view);
    }

    /**
     * Static nested holder; it keeps only the four views that the bind fills.
     */
    public static final class OurAppsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;
        public ImageView iconView;
        public TextView downloadButton;

        public OurAppsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.ourApps_title);
            descView = (TextView) itemView.findViewById(R.id.ourApps_desc);
            iconView = (ImageView) itemView.findViewById(R.id.ourApps_icon);
            downloadButton = (TextView) itemView.findViewById(R.id.ourApps_Download);
            CardView detailsView = (CardView) itemView.findViewById(R.id.ourApps_Details);
            LinearLayout appLayout = (LinearLayout) itemView.findViewById(R.id.ourApp_layout);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OurAppsViewHolder holder2 = (OurAppsViewHolder) holder;

        // Any exception during the bind is caught and printed, and the row keeps whatever was set
        // before it was thrown.
        try {
            int darkGreen = Color.parseColor("#008744");
            int lightGreen = Color.parseColor("#21cf69");
            GradientDrawable.Orientation leftOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
            int endColor = -15527149;
            int startColor = -10395039;
            int[] colors = new int[]{startColor, endColor};
            GradientDrawable layout_bg = new GradientDrawable(leftOrientation, colors);
            layout_bg.setCornerRadius(15.0F);

            holder2.titleView.setText(this.titles[position]);
            holder2.descView.setText(this.descriptions[position]);
            holder2.iconView.setBackgroundResource(this.icons[position]);
            String packages = this.packageNames[position];
            boolean installed = false;
            PackageManager pkgManager = this.context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a missing package, so installed
            // turns true only when the call returns; each missing app prints a trace on every
            // bind.
            try {
                pkgManager.getPackageInfo(packages, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // An installed app is opened instead of downloaded
            if (installed) {
                holder2.downloadButton.setText("Open");
            }

            // The listener keeps this adapter and the position and reads the arrays again when
            // tapped.
            holder2.downloadButton.setOnClickListener(new AppLaunchClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
