/*
 * Shows one banner of the lesson-list slider and runs the banner's action when it is tapped.
 * onCreateView reads the banner list, position, version and two flags from the arguments and calls
 * loadImage. It then sets a click listener that picks a path by the banner's action string. The
 * paths are: launch an activity named by its class, compose an email, share the app, or open the
 * dialer. Trial subscribers are held back from four kinds of screen unless matching preferences
 * unlock them. A tap is then logged as an "AppHeaderSliders" event when the analytics manager
 * reports a login. The version is stored under "lessonListSliderVersion" once an image is shown.
 */
package app.lessons2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsManager;
import app.database.GlossaryDbConfig;
import app.util2.DialogUtils;
import app.util2.MediaHelper;
import app.util2.PermissionHelper;
import app.util2.RatingUtils;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.BannerItem;

import java.util.ArrayList;

import org.json.JSONObject;

import ui.ToastUtil;

/**
 * One page of the lesson-list slider. It shows the entry at the POSITION argument from the SLIDERS
 * list in its arguments and runs that entry's action when tapped.
 */
public final class LessonSliderFragment extends Fragment {

    public ImageView image;
    public Prefs prefs;
    /**
     * This page's banner items, read from its arguments when its view is made. A position outside
     * the list leaves the page blank with no click listener.
     */
    public ArrayList<BannerItem> sliders = new ArrayList<BannerItem>();

    /**
     * With defaultSlider true, url names a bundled drawable and the version is stored at once.
     * Otherwise Picasso loads it and stores the version only on success. On error it retries once
     * and ignores the outcome.
     */
    public final void loadImage(final boolean dummy, boolean defaultSlider, final int version, final String url) {
        RequestCreator picasso = Picasso.with(getActivity()).load(url);
        // When isConnected returns false the request is limited to Picasso's cache; when it
        // returns true the cache lookup is skipped.
        if (!MediaHelper.isConnected()) {
            picasso.networkPolicy(NetworkPolicy.OFFLINE);

        } else {
            picasso.networkPolicy(NetworkPolicy.NO_CACHE);
        }
        if (defaultSlider) {
            image.setImageBitmap(BitmapFactory.decodeResource(getResources(), getActivity().getResources().getIdentifier(url, "drawable", getActivity().getPackageName())));
            Prefs.sharedPreferences.edit().putInt("lessonListSliderVersion", version).apply();
        } else {
            // dummy comes from the UPDATE argument: true asks for a fresh fetch, false for a
            // cache-only load.
            if (dummy) picasso.networkPolicy(NetworkPolicy.NO_CACHE);
            else picasso.networkPolicy(NetworkPolicy.OFFLINE);
            picasso.into(image, new Callback() {
                @Override
                public void onSuccess() {
                    // The version is written only after the image has actually loaded, so a failed
                    // load leaves the stored version as it was.
                    Prefs.sharedPreferences.edit().putInt("lessonListSliderVersion", version).apply();
                }

                @Override
                public void onError() {
                    // The retry sets no network policy, so Picasso may use either its cache or the
                    // network; its result is not acted on.
                    Picasso.with(image.getContext()).load(url).into(image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            });
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_viewpager_image, container, false);
        image = v.findViewById(R.id.image);
        try {
            // Bundle returns false and 0 for missing keys, so with no POSITION the page shows the
            // first banner.
            final boolean dummy = getArguments().getBoolean("UPDATE");
            final boolean defaultSlider = getArguments().getBoolean("DEFAULT");
            final int version = getArguments().getInt("VERSION");
            final int position = getArguments().getInt("POSITION");
            // A null list or a host that is not a LessonListActivity throws into the outer catch
            // and leaves a blank page.
            sliders = (ArrayList<BannerItem>) getArguments().getSerializable("SLIDERS");

            final LessonListActivity host = (LessonListActivity) getActivity();
            prefs = Prefs.getInstance(host);

            // With three banners, positions 0 to 2 load and get a listener, while -1 or 3 skip
            // both.
            if (position >= 0 && position < sliders.size()) {
                String slider = sliders.get(position).image;
                loadImage(dummy, defaultSlider, version, slider);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The entry is read again at click time, from this page's own list.
                        String target = sliders.get(position).target;
                        // Starts true and is cleared by the first locked screen found, which also
                        // shows the alert. The later checks test this flag first, so only one
                        // alert appears per tap.
                        boolean isTrialUserAccess = true;
                        String action = sliders.get(position).action;
                        // Actions are matched ignoring case. An action matching none of the four
                        // branches does nothing here but is still logged below.
                        if (action.equalsIgnoreCase("LaunchActivity")) {
                            // trial subscription: some screens are locked
                            if (Prefs.getCurrentSubscriptionType() == 1) {
                                // Matching is by substring, so any target containing
                                // "GlossaryActivity" is gated by "trialGLEnabled", which counts as
                                // locked when unset.
                                if(target.contains("GlossaryActivity")){
                                    if(!Prefs.sharedPreferences.getBoolean("trialGLEnabled", false)){
                                        isTrialUserAccess = false;
                                        DialogUtils.showAlert(host, getResources().getString(R.string.trial_user_access_msg));
                                    }
                                }
                                // Revision screens are gated by "trialRTEnabled", also treated as
                                // locked when the key is unset.
                                if(isTrialUserAccess && target.contains("RevisiontoolActivity")){
                                    if(!Prefs.sharedPreferences.getBoolean("trialRTEnabled", false)){
                                        isTrialUserAccess = false;
                                        DialogUtils.showAlert(host, getResources().getString(R.string.trial_user_access_msg));
                                    }
                                }
                                // Both solved-question screens, science here and maths below,
                                // share the single isTrialSqEnabled check.
                                if(isTrialUserAccess && target.contains("SolvedQuestionActivityScience")){
                                    if(!Prefs.isTrialSqEnabled()){
                                        isTrialUserAccess = false;
                                        DialogUtils.showAlert(host, getResources().getString(R.string.trial_user_access_msg));
                                    }
                                }

                                if(isTrialUserAccess && target.contains("SolvedQuestionActivityMaths")){
                                    if(!Prefs.isTrialSqEnabled()){
                                        isTrialUserAccess = false;
                                        DialogUtils.showAlert(host, getResources().getString(R.string.trial_user_access_msg));
                                    }
                                }
                            }

                            if(isTrialUserAccess){
                                // Sets the static glossary database name before launching: the
                                // maths file for subject id 1, the other file for every other id.
                                if (MSConstants.currentSubjectId == 1)
                                    GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
                                else
                                    GlossaryDbConfig.databaseName = "ms_glossary_revision.db";
                                try {
                                    // target must be a fully qualified class name. An unknown name
                                    // is caught and nothing starts. The current subject id goes
                                    // along as SUBJECT_ID.
                                    final Intent intent = new Intent(host, Class.forName(target));
                                    intent.putExtra("SUBJECT_ID", MSConstants.currentSubjectId);
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (action.equalsIgnoreCase("Email")) {
                            // The recipient address comes from a string resource. The chooser lets
                            // the user pick a mail app, and the catch below shows a toast when
                            // none is installed.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getResources().getString(R.string.mailto_lessonlistSlider)));
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "message");
                            try {
                                startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                            } catch (ActivityNotFoundException ex) {
                                ToastUtil.showToast(getActivity(), "No email clients installed.", 1);
                            }

                        } else if (action.equalsIgnoreCase("Share")) {
                            // Sharing runs only when storage permission is already held; without
                            // it the tap does nothing in this branch.
                            if(PermissionHelper.hasStoragePermission(host)){
                                RatingUtils.shareApp(host);
                            }

                        } else if (action.equalsIgnoreCase("Call on")) {
                            // ACTION_DIAL opens the dialer with the number from the string
                            // resource filled in; it does not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(getResources().getString(R.string.callto_lessonlistSlider)));
                            startActivity(intent);
                        }

                        // Logging follows every branch, including a tap stopped by a trial lock or
                        // an action that matched no branch.
                        AnalyticsManager analyticsManager = AnalyticsManager.getInstance(host);
                        Prefs.getUserId();
                        // The raw action string is logged as stored in the list, with its original
                        // case, together with the target and the device id.
                        String btn = sliders.get(position).action;
                        if (analyticsManager.isLoggedIn()) {
                            try {
                                JSONObject params = new JSONObject();
                                params.put("Action", btn);
                                params.put("Target", target);
                                params.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                                // Any exception while building or sending the event is caught
                                // here, so the tap finishes after printing it.
                                analyticsManager.logEvent("AppHeaderSliders", params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }


}
