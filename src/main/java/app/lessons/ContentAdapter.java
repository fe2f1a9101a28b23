/*
 * Binds a list of ContentItem entries to rows showing a title, publish date, type icon and type
 * label, and passes taps to the hosting Context through ContentClickListener. The constructor
 * casts the Context, so it must implement ContentListener. Each title is normalised with
 * capitalizeWords, and the server timestamp is reformatted for display.
 */
package app.lessons;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.model.ContentItem;
import app.callback.ContentListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ContentAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ContentItem> items;
    public ContentListener listener;

    public ContentAdapter(Context context, ArrayList<ContentItem> items) {
        this.context = context;
        Prefs.getInstance(context);
        this.items = items;
        // Throws ClassCastException when the Context does not implement ContentListener.
        listener = (ContentListener) context;
    }

    @Override
    public final int getItemCount() {
        // Equals items.size(); the list must be non-null.
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContentViewHolder holder = (ContentViewHolder) viewHolder;
        try {
            ContentItem item = items.get(position);
            // The title is lowercased first so that only word starts end up upper case; for
            // example, INTRO to CELLS becomes Intro To Cells.
            holder.titleView.setText(capitalizeWords(item.title.toLowerCase()));
            // Holds the input pattern, the display pattern and the raw createdOn text; the input
            // pattern treats the trailing Z as a literal character.
            String[] dateParts = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "EEE, MMM d, yyyy", item.createdOn};
            String date = "";
            try {
                DateFormat inputFormat = new SimpleDateFormat(dateParts[0]);
                // If createdOn does not match the input pattern, date stays empty and the row
                // reads just Published On.
                date = new SimpleDateFormat(dateParts[1]).format(inputFormat.parse(dateParts[2]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.dateView.setText("Published On " + date);
            holder.iconView.setImageResource(item.imgId);
            holder.typeView.setText(item.type);
            // A new listener is attached on every bind, so a recycled row always opens the item
            // now at its position.
            holder.container.setOnClickListener(new ContentClickListener(this, item));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.appcompat.widget.UiHelper.inflateForParent(parent, R.layout.scrow_contents, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * Splits on single spaces and upper-cases the first character of each word. Inner runs of
     * spaces are kept, but leading ones are lost, because a word is joined with a space only once
     * the result is non-empty. For example, a  b gives A  B, while a leading space before x gives
     * just X.
     */
    public final String capitalizeWords(String input) {
        String[] words = input.split(" ");
        String capitalizedInput = "";
        for (int i = 0; i < words.length; i++) {
            boolean isWordCapitalized = false;
            StringBuilder wordBuilder = new StringBuilder(words[i]);
            if (wordBuilder.length() > 0) {
                wordBuilder.setCharAt(0, Character.toUpperCase(wordBuilder.charAt(0)));
                if (capitalizedInput.length() > 0) {
                    capitalizedInput = capitalizedInput + " " + wordBuilder;
                    isWordCapitalized = true;
                }
            } else {
                if (capitalizedInput.length() > 0) {
                    capitalizedInput = capitalizedInput + " " + wordBuilder;
                    isWordCapitalized = true;
                }
            }
            if (!isWordCapitalized) {
                capitalizedInput = wordBuilder.toString();
            }
        }
        return capitalizedInput;
    }

    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public ImageView iconView;
        public LinearLayout container;
        public TextView titleView;
        public TextView typeView;

        public ContentViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.txt_contenttitle);
            dateView = (TextView) view.findViewById(R.id.txt_createdon);
            typeView = (TextView) view.findViewById(R.id.txt_contenttype);
            iconView = (ImageView) view.findViewById(R.id.img_contenttypeicon);
            container = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }
}
