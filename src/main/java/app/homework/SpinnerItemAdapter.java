/*
 * Renders the class spinner of an OnlineClassDialog, centring entries in the open dropdown and
 * showing the closed entry in black at 13sp. Both views take their text from the dialog's classes
 * list at the given position rather than from the list handed to super, so the two lists must
 * agree in order and length.
 */
package app.homework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;

public final class SpinnerItemAdapter extends ArrayAdapter<ClassItem> {
    public final OnlineClassDialog screen;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ClassItem classItem = this.screen.classes.get(position);
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) view;
        textView.setGravity(Gravity.CENTER);




        textView.setText(classItem.className);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassItem classItem = this.screen.classes.get(position);
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view;

        Context context = this.screen.context;

        textView.setTextColor(ContextCompat.getColor(context, R.color.black));
        textView.setText(classItem.className);
        textView.setTextSize(13.0f);
        return view;
    }

    public SpinnerItemAdapter(OnlineClassDialog classJoinScreen, Context context, ArrayList<ClassItem> arrayList) {
        // The layout resource given to super must yield a plain TextView, because both view
        // methods cast the returned view to TextView.
        super(context, 17367049, arrayList);
        this.screen = classJoinScreen;


    }
}
