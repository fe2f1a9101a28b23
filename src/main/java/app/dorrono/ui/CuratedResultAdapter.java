/*
 * Fills a RecyclerView with curated search results. Each row shows the title, the HTML summary,
 * the level, the source URL and a thumbnail loaded through Picasso, and its access button gets a
 * CuratedContentClickListener. That listener reads this adapter's public context and handler
 * fields. It shows a toast for videos whose URL ends in .html or .htm, and otherwise passes the
 * item's type, full URL and click URL to the ContentSelectListener. The row's label, icon and
 * level styling depend on whether documentType is "video", "video,page" or anything else.
 */
package app.dorrono.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.dorrono.activities.WzCuratedQueryResultActivity;
import com.squareup.picasso.Picasso;

import app.dorrono.model.CuratedResult;

import java.util.ArrayList;

public final class CuratedResultAdapter extends RecyclerView.Adapter
{
    /**
     * Activity passed to the constructor; Picasso loads with it, and CuratedContentClickListener
     * uses it for its toast.
     */
    public Context context;
    /**
     * Backing list read by position; a null list is shown as empty, and null entries are skipped
     * at bind time.
     */
    public ArrayList<CuratedResult> items;
    /**
     * Receives the kind, URL and source of a chosen result through CuratedContentClickListener.
     */
    public ContentSelectListener handler;

    /**
     * The listener is told which result was selected (the results screen itself).
     */
    public CuratedResultAdapter(WzCuratedQueryResultActivity myActivity,
                                ArrayList<CuratedResult> items,
                                ContentSelectListener listener)
    {
        this.context = myActivity;
        this.items = items;
        this.handler = listener;
    }

    @Override
    public final int getItemCount()
    {
        // A null list counts as zero rows, so the adapter shows an empty list instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates CuratedResultViewHolder
        // instances.
        CuratedResultViewHolder viewHolder2 = (CuratedResultViewHolder) viewHolder;
        CuratedResult resultClass = items.get(i);

            // A null entry binds nothing, so the recycled row keeps whatever a previous item put
            // there.
            if (resultClass != null) {
                // Any exception, such as a null documentType at the equals checks below, is only
                // printed. Fields set before the failing line stay set, and later ones are not
                // set.
                try {

                    viewHolder2.titleText.setText(resultClass.title);
                    viewHolder2.summaryText.setText(Html.fromHtml(resultClass.summary));
                    viewHolder2.levelView.setText(Integer.toString(resultClass.level));
                    viewHolder2.urlText.setText(resultClass.sourceUrl);
                    Picasso.with(context).load(resultClass.thumbnail)
                            .placeholder(R.drawable.wzimg_sampleplaceholder)
                            .error(R.drawable.wzimg_sampleplaceholder).into(viewHolder2.thumbnail);

                    // A new listener is attached on every bind, so a recycled row always opens the
                    // item now bound to it.
                    viewHolder2.accessLayout.setOnClickListener(new CuratedContentClickListener(this, resultClass));
                    // Made visible on every bind because the video branch hides it and rows are
                    // recycled. Without this, a text item shown in a reused video row would have
                    // no reading-level area.
                    viewHolder2.readingLevelLayout.setVisibility(View.VISIBLE);

                    // Matching is exact: "video" and "video,page" are distinct values, and any
                    // other type, including one that differs only in case, falls to the read
                    // branch.
                    if (resultClass.documentType.equals("video")) {
                        viewHolder2.accessText.setText("Play");
                        viewHolder2.accessIcon.setImageResource(R.drawable.wzimg_videos);
                        viewHolder2.readingLevelLayout.setVisibility(View.GONE);
                    } else if(resultClass.documentType.equals("video,page")){
                        viewHolder2.accessText.setText("Read & Play");
                        viewHolder2.accessIcon.setImageResource(R.drawable.wzimg_textvideos);
                        int level = resultClass.level;
                        // Levels 1 to 5 each get a fixed background colour; any other level sets
                        // none, so the view keeps its previous background.
                        if (level == 1) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#FFCF00"));
                        }
                        else if (level == 2) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#FF7119"));
                        }
                        else if (level == 3) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#00A47F"));
                        }
                        else if (level == 4) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#2B7FF2"));
                        }
                        else if (level == 5) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#161C1F"));
                        }
                    }
                    else {
                        viewHolder2.accessText.setText("Read");
                        viewHolder2.accessIcon.setImageResource(R.drawable.wzimg_text);
                        // Same level-to-colour mapping as the "video,page" branch.
                        int level = resultClass.level;
                        if (level == 1) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#FFCF00"));
                        }
                        else if (level == 2) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#FF7119"));
                        }
                        else if (level == 3){
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#00A47F"));
                        }
                        else if (level == 4) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#2B7FF2"));
                        }
                        else if (level == 5) {
                            viewHolder2.levelView.setBackgroundColor(Color.parseColor("#161C1F"));
                        }
                    }
                } catch (Exception e) {
                    // Only logs the error; the row stays partly bound.
                    e.printStackTrace();
                }
            }
       }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is cast to RecyclerView, so this adapter only works when attached to one;
        // each row is inflated from wzrow_sample.
        return new CuratedResultViewHolder(androidx.appcompat.widget.UiHelper.inflateForParent((RecyclerView) viewGroup,
                R.layout.wzrow_sample, (RecyclerView) viewGroup,
                false));
    }

    /**
     * Implemented by the results screen; kind is the item's documentType, url its fullUrl and
     * source its clickUrl.
     */
    public interface ContentSelectListener {
        void onContentSelected(String kind,String url,String source);
    }

    public final class CuratedResultViewHolder extends RecyclerView.ViewHolder {
        public TextView accessText;
        public LinearLayout accessLayout;
        public ImageView accessIcon;
        public ImageView thumbnail;
        public TextView titleText;
        public TextView summaryText;
        public TextView levelView;
        public LinearLayout readingLevelLayout;
        public TextView urlText;

        /**
         * Looks up each row view once, so binding needs no findViewById calls.
         */
        public CuratedResultViewHolder(View view) {
            super(view);
            accessIcon = view.findViewById(R.id.img_accesscontent);
            LinearLayout ll_content=view.findViewById(R.id.ll_content);
            accessLayout = view.findViewById(R.id.ll_accesscontent);
            accessText = view.findViewById(R.id.txt_accesscontent);
            thumbnail = view.findViewById(R.id.wzthumbnail);
            titleText = view.findViewById(R.id.wztitle);
            summaryText = view.findViewById(R.id.wz_summaryText);
            levelView = view.findViewById(R.id.level);
            urlText = view.findViewById(R.id.wz_url);
            readingLevelLayout = view.findViewById(R.id.wz_ll_result_readinglevel);
        }
    }
}
