/*
 * Shows one image of the home-screen slider and opens the slide's web target when the image is
 * tapped. onCreateView reads the slide list, position, version and two flags from the arguments,
 * then calls loadImage. loadImage either decodes a bundled drawable named by the slide's image URL
 * or fetches the URL with Picasso. The slider version is saved under "HomeScreenSliderVersion"
 * right after a bundled image is set, or when Picasso reports success through
 * HomeSliderImageCallback. The static appContext is shared by every page and holds the activity of
 * the page created most recently.
 */
package app.lessons2;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

import com.bradenor.dalbetro.activity.LoginSignUpActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.SliderItem;

import java.util.ArrayList;

import ui.ToastUtil;

/**
 * One page of the home slider, hosted by LoginSignUpActivity. It shows the entry at POSITION from
 * the SLIDES list in its arguments.
 */
public final class HomeSliderFragment extends Fragment {

    public Prefs prefs;
    public ImageView image;
    /**
     * Must be set before a slide is tapped, because openUrl starts the browser through this
     * context. Each page sets it to its host as its view is made.
     */
    public static Context appContext;
    public ArrayList<SliderItem> slides = new ArrayList<SliderItem>();
    public int version;

    /**
     * With defaultSlider true, url is a drawable resource name rather than a web address. When
     * dummy is true (the UPDATE argument) the fetch skips Picasso's cache; when false the fetch is
     * cache-only. On error HomeSliderImageCallback retries once with no policy.
     */
    public final void loadImage(String url, boolean dummy, boolean defaultSlider) {
        RequestCreator picasso = Picasso.with(getActivity()).load(url);
        if (defaultSlider) {
            image.setImageBitmap(BitmapFactory.decodeResource(getResources(), getActivity().getResources().getIdentifier(url, "drawable", getActivity().getPackageName())));
            Prefs.sharedPreferences.edit().putInt("HomeScreenSliderVersion", version).apply();
        } else {
            if (dummy) picasso.networkPolicy(NetworkPolicy.NO_CACHE);
            else picasso.networkPolicy(NetworkPolicy.OFFLINE);
            picasso.into(image, new HomeSliderImageCallback(this, url));
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_viewpager_home, container, false);
        image = v.findViewById(R.id.image);
        try {
            // A null arguments bundle, a null SLIDES list or a host that is not a
            // LoginSignUpActivity throws into the catch below. The view is then returned with no
            // image, and if the throw comes before the listener, no click listener either.
            final boolean dummy = getArguments().getBoolean("UPDATE");
            final boolean defaultSlider = getArguments().getBoolean("DEFAULT");
            final int position = getArguments().getInt("POSITION");
            slides = (ArrayList<SliderItem>) getArguments().getSerializable("SLIDES");

            // Kept in a field so the image callback can store it after a successful load.
            version = getArguments().getInt("VERSION");

            final LoginSignUpActivity host = (LoginSignUpActivity) getActivity();
            appContext = host;
            prefs = Prefs.getInstance(host);

            // An empty list loads nothing. A position past the end throws
            // IndexOutOfBoundsException, which lands in the catch below.
            if (slides.size() > 0)
                loadImage(slides.get(position).imageUrl, dummy, defaultSlider);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prefix check also accepts "https"; a tap on any other target is ignored.
                    if (slides.get(position).targetUrl.startsWith("http"))
                        openUrl(slides.get(position).targetUrl);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * The intent carries only the parsed URI as its data. If no installed app resolves it,
     * ActivityNotFoundException is caught and a toast is shown through the same static context.
     */
    private void openUrl(String url) {
        try {
            Uri webAddress = Uri.parse(url);
            Intent gotoURL = new Intent();
            gotoURL.setData(webAddress);
            gotoURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(gotoURL);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(appContext, "No application can handle this request. Please install a web browser", 2);
            e.printStackTrace();
        }
    }
}
