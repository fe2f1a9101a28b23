/*
 * Shows PassbookItem records one per row, filling nine labelled text views. A credit flag picks
 * the plus or minus icon, the green or red colour, and the purchased or used caption. On each bind
 * every view is made visible before any is hidden, because recycled rows keep the visibility left
 * by the item they showed before.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.activity.PassbookActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.model.PassbookItem;
import app.util2.MediaHelper;

import java.util.ArrayList;
import java.util.List;

public final class PassbookAdapter extends RecyclerView.Adapter {

    /**
     * Holds the list passed to the constructor; the raw ArrayList parameter is unchecked, so it
     * must contain only PassbookItem objects.
     */
    public List<PassbookItem> items;
    public Context context;

    public PassbookAdapter(PassbookActivity activity, ArrayList passbookItems) {
        this.items = passbookItems;
        this.context = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.passbook_list_row, parent, false);
        return new PassbookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PassbookViewHolder passbookViewHolder = (PassbookViewHolder) holder;
        PassbookItem item = items.get(position);
        TextView creditView = passbookViewHolder.creditView;
        // This text is always replaced at the end of the bind with "Points purchased" or "Points
        // used".
        creditView.setText("Credit - " + item.credit);
        // A non-empty date must parse as a long. A non-numeric date throws NumberFormatException
        // here, before the empty check below.
        passbookViewHolder.dateView.setText("Date - " + (item.date.equalsIgnoreCase("") ? "" : MediaHelper.formatDateTime(Long.parseLong(item.date))));
        TextView idView = passbookViewHolder.idView;
        idView.setText("Id - " + item.id);
        passbookViewHolder.notesView.setText(item.notes);
        // Every string field is dereferenced, here and in the empty checks below, so none may be
        // null.
        passbookViewHolder.pointsView.setText(item.points);
        TextView productIdView = passbookViewHolder.productIdView;
        productIdView.setText("Product Id- " + item.productId);
        TextView studentIdView = passbookViewHolder.studentIdView;
        studentIdView.setText("StudentId - " + item.studentId);
        TextView totalConsumedView = passbookViewHolder.totalConsumedView;
        totalConsumedView.setText("Total Consumed - " + item.totalConsumed);
        TextView currentPointsView = passbookViewHolder.currentPointsView;
        currentPointsView.setText("Current Points - " + item.currentPoints);
        // Reset before the checks below, because a recycled holder may still have a view hidden by
        // an earlier item.
        passbookViewHolder.creditView.setVisibility(View.VISIBLE);
        passbookViewHolder.dateView.setVisibility(View.VISIBLE);
        passbookViewHolder.idView.setVisibility(View.VISIBLE);
        passbookViewHolder.notesView.setVisibility(View.VISIBLE);
        passbookViewHolder.pointsView.setVisibility(View.VISIBLE);
        passbookViewHolder.productIdView.setVisibility(View.VISIBLE);
        passbookViewHolder.studentIdView.setVisibility(View.VISIBLE);
        passbookViewHolder.totalConsumedView.setVisibility(View.VISIBLE);
        passbookViewHolder.currentPointsView.setVisibility(View.VISIBLE);
        if (item.credit.equalsIgnoreCase("")) {
            passbookViewHolder.creditView.setVisibility(View.GONE);
        } else if (item.date.equalsIgnoreCase("")) {
            passbookViewHolder.dateView.setVisibility(View.GONE);
        } else if (item.id.equalsIgnoreCase("")) {
            passbookViewHolder.idView.setVisibility(View.GONE);
        } else if (item.notes.equalsIgnoreCase("")) {
            passbookViewHolder.notesView.setVisibility(View.GONE);
        } else if (item.points.equalsIgnoreCase("")) {
            passbookViewHolder.pointsView.setVisibility(View.GONE);
        } else if (item.productId.equalsIgnoreCase("")) {
            passbookViewHolder.productIdView.setVisibility(View.INVISIBLE);
        } else if (item.studentId.equalsIgnoreCase("")) {
            passbookViewHolder.studentIdView.setVisibility(View.GONE);
        } else if (item.totalConsumed.equalsIgnoreCase("")) {
            passbookViewHolder.totalConsumedView.setVisibility(View.INVISIBLE);
        } else if (item.currentPoints.equalsIgnoreCase("")) {
            passbookViewHolder.currentPointsView.setVisibility(View.GONE);
        }

        String color = "#ff0000";

        // The check trims and then compares case-sensitively, so " true " counts as a credit while
        // "TRUE" or "yes" takes the minus branch.
        if (item.credit.trim().equals("true")) //credit
        {
            passbookViewHolder.icon.setImageResource(R.drawable.passbook_plus);
            color = "#29ae00";
            passbookViewHolder.creditView.setTextColor(Color.parseColor(color));
            passbookViewHolder.creditView.setText("Points purchased");
        } else {
            passbookViewHolder.icon.setImageResource(R.drawable.passbook_minus);
            color = "#ff0000";
            passbookViewHolder.creditView.setTextColor(Color.parseColor(color));
            passbookViewHolder.creditView.setText("Points used");
        }

        // The points text gets the same colour as the caption, green for a credit and red
        // otherwise.
        passbookViewHolder.pointsView.setTextColor(Color.parseColor(color));
    }

    public final class PassbookViewHolder extends RecyclerView.ViewHolder {

        public TextView creditView;
        public TextView dateView;
        public TextView idView;
        public TextView notesView;
        public TextView pointsView;
        public TextView productIdView;
        public TextView studentIdView;
        public TextView totalConsumedView;
        public TextView currentPointsView;
        public ImageView icon;

        public PassbookViewHolder(View itemView) {
            super(itemView);
            creditView = (TextView) itemView.findViewById(R.id.credit);
            dateView = (TextView) itemView.findViewById(R.id.date);
            idView = (TextView) itemView.findViewById(R.id.id);
            notesView = (TextView) itemView.findViewById(R.id.notes);
            pointsView = (TextView) itemView.findViewById(R.id.points);
            productIdView = (TextView) itemView.findViewById(R.id.productId);
            studentIdView = (TextView) itemView.findViewById(R.id.studentId);
            totalConsumedView = (TextView) itemView.findViewById(R.id.totalConsumed);
            currentPointsView = (TextView) itemView.findViewById(R.id.currentPoints);
            icon = (ImageView) itemView.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.icon);
        }
    }
}
