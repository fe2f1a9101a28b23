/*
 * Builds one page of an overlay slider, using the page number given to newInstance to choose which
 * of seven layouts the page inflates.
 */
package app.lessons2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class OverlaySliderFragment extends Fragment {
    // Store instance variables
    public int position;

    // newInstance constructor for creating fragment with arguments
    public static OverlaySliderFragment newInstance(int page, String title) {
        // Arguments set in a Bundle are restored when the system recreates the fragment, which
        // plain fields would not be.
        OverlaySliderFragment fragmentFirst = new OverlaySliderFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    // Store instance variables based on arguments passed
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance; a missing page defaults to 1, which selects the second layout.
        position = getArguments().getInt("someInt", 1);
        String title = getArguments().getString("someTitle");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This first inflation is the fallback for positions outside 0 to 6; within that range the
        // switch inflates again and replaces it, e.g. position 3 gives overlay_slider4.
        View view = inflater.inflate(R.layout.overlay_slider1, container, false);


        switch (position){
            case 0:
                view = inflater.inflate(R.layout.overlay_slider1, container, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.overlay_slider2, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.overlay_slider3, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.overlay_slider4, container, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.overlay_slider5, container, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.overlay_slider6, container, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.overlay_slider7, container, false);
                break;
        }



        return view;
    }
}
