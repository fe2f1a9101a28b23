// Stand-in for the payment SDK's CardFragment (card payment form): shows that payment is not available here, and pays nothing.
package com.belbevel.android.payment;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A page that only says payments cannot be made; no payment is ever made from it. */
public class CardFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("Payment is not available.");
        return text;
    }
}
