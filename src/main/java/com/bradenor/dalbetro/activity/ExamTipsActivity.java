/*
 * Shows four exam-tip categories as colored cards in a two-column grid and opens
 * ImageSliderActivity for the tapped one. onCreate fills menuItems before attaching MenuAdapter,
 * which reads that list from the enclosing activity for its item count and for each row's color,
 * label and icon. Each row gets a MenuClickListener holding its position, which starts the Intent
 * stored for that entry. When the user is logged in to AnalyticsManager, opening the screen also
 * logs an "ExamTips" event.
 */
package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.MyMenu;

import app.analytics.AnalyticsManager;
import base.BaseActivity;
import compat.ResourceAccess;
import app.util2.MediaHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class ExamTipsActivity extends BaseActivity{


    /**
     * Filled once in onCreate and never changed afterwards; list order is grid order, so with two
     * columns indices 0 and 1 form the first row and 2 and 3 the second.
     */
    public ArrayList<MyMenu> menuItems=new ArrayList<MyMenu>();

    // Defining Content View
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock the screen to landscape when the flag is set
        if (MediaHelper.isLockLandscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_exam_tips);

        //Initializing the Toolbar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Works because setSupportActionBar installed the toolbar on the line above; the up arrow
        // it enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(ResourceAccess.color(this, R.color.colorPrimary));
        // Making the status bar colored
        Window window = getWindow();
        // The status bar color set below only shows when translucency is cleared and the window is
        // flagged to draw system bar backgrounds, so both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourceAccess.color(ExamTipsActivity.this, R.color.colorPrimaryDark));

        // Configuring the Recycler View
        final RecyclerView listView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two spans per row, so the four entries below fill a 2 by 2 grid.
        listView.setLayoutManager(new GridLayoutManager(this, 2));

        // The four entries share one target screen and differ only in icon, color string, label
        // and the "type" extra ("tips", "exam_eating", "writing", "exam_day").
        MyMenu menuItem_1 = new MyMenu(R.drawable.checkbox_multiple_marked_circle, "#4caf50", "Exam Tips", new Intent(ExamTipsActivity.this,ImageSliderActivity.class).putExtra("type", "tips"));
        menuItems.add(menuItem_1);

        MyMenu menuItem_2 = new MyMenu(R.drawable.ic_restaurant_black_24dp, "#F44336", "Exam Eating Tips",new Intent(ExamTipsActivity.this,ImageSliderActivity.class).putExtra("type", "exam_eating"));
        menuItems.add(menuItem_2);

        MyMenu menuItem_3 = new MyMenu(R.drawable.pen, "#3F51B5", "Exam Writing Tips",new Intent(ExamTipsActivity.this,ImageSliderActivity.class).putExtra("type", "writing"));
        menuItems.add(menuItem_3);

        MyMenu menuItem_4 = new MyMenu(R.drawable.alarm_multiple, "#FF5722", "Exam Day Tips",new Intent(ExamTipsActivity.this,ImageSliderActivity.class).putExtra("type", "exam_day"));
        menuItems.add(menuItem_4);

        //Loading the menu items
        listView.setAdapter(new MenuAdapter());
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance(this);
        if (analyticsManager.isLoggedIn()) {
            // Any exception while building or sending the payload is caught and printed, so a
            // failed event never stops the screen from opening.
            try {
                JSONObject jsonObject = new JSONObject();
                long longDate = System.currentTimeMillis();
                String date = AnalyticsManager.currentTimestamp();
                // LongDate is the epoch time in milliseconds and Date the formatted timestamp from
                // AnalyticsManager, both taken when the screen is created.
                jsonObject.put("LongDate", longDate);
                jsonObject.put("Date", date);
                jsonObject.put("DeviceId", MediaHelper.getAndroidId(analyticsManager.context));
                analyticsManager.logEvent("ExamTips", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // Handling Back Navigation
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up arrow tap as handled; every other item goes to the base
        // class.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    // Defining the Adapter Class and ViewHolder class
    public final class MenuAdapter extends RecyclerView.Adapter  {
        /** The screen the rows belong to; their click listeners start its menu items' intents. */
        public final ExamTipsActivity outer = ExamTipsActivity.this;

        /**
         * Inflates menu_layout with the parent given only for layout parameters and attachToRoot
         * false, since RecyclerView attaches each row itself; every view type gets the same
         * layout.
         */
        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
            // Inflate the layout, initialize the View Holder
            final View menuView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_layout, viewGroup, false);
            return new MenuViewHolder(menuView);
        }

        /**
         * Caches the card, label and icon views of one row so binding does not search the layout
         * on each bind.
         */
        public final class MenuViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public TextView labelView;
            public ImageView iconView;
            public MenuViewHolder(View itemView){
                super(itemView);
                cardView = (CardView) itemView.findViewById(R.id.menu_card);
                labelView = (TextView) itemView.findViewById(R.id.menu_label);
                iconView=(ImageView) itemView.findViewById(R.id.menu_icon);
            }
        }

        // Binding Data to the ViewHolder object
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
            // The item's title field is parsed as the card color, so it must be a string
            // Color.parseColor accepts, such as "#4caf50"; anything else throws
            // IllegalArgumentException during binding. subtitle supplies the label and titleResId
            // the icon.
            menuViewHolder.cardView.setCardBackgroundColor(Color.parseColor(menuItems.get(i).title));
            menuViewHolder.labelView.setText(menuItems.get(i).subtitle);
            menuViewHolder.iconView.setImageResource(menuItems.get(i).titleResId);
            // A new listener is set on every bind with the current position; because menuItems
            // never changes after onCreate, that position always points at the same entry.
            menuViewHolder.cardView.setOnClickListener(new MenuClickListener(this,i));
        }

        // Setting the number of items in the RecyclerView
        @Override
        public final int getItemCount() {
            return menuItems.size();
        }
    }



    /**
     * Starts the Intent of the entry at the position it was built with, reading menuItems from the
     * activity rather than through the adapter it is given.
     */
    private class MenuClickListener implements View.OnClickListener{

        private final int postion;
        MenuAdapter adapter = null;

        public  MenuClickListener(final MenuAdapter lAdapter,int position){
            this.adapter = lAdapter;
            this.postion = position;

        }
        @Override
        public void onClick(View v) {
            // intent holds the Intent built for this card in onCreate.
            Intent intent = menuItems.get(postion).intent;
            startActivity(intent);



        }
    }
}
