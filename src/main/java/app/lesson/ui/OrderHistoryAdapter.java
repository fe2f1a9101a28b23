/*
 * Shows one card per order. Each bind fills labelled text views from an OrderItem, hides fields
 * that count as empty, and picks an icon from iconType. Views are looked up once per holder and
 * filled again on every bind, so any view a bind can hide is shown again in the same bind: earlier
 * in the bind for most views, and by the final vendor check for bankRefView. Labels are built by
 * prefixing a fixed string; most fields then pass the value and its view to
 * StyleHelper.appendAndShow.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StyleHelper;

import app.helpers.ViewHelper;
import app.model.OrderItem;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.OrderHistory;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.util.ArrayList;
import java.util.List;

public final class OrderHistoryAdapter extends RecyclerView.Adapter {
    public List<OrderItem> items;
    public Context context;

    public OrderHistoryAdapter(OrderHistory c, ArrayList<OrderItem> items) {
        this.items = items;
        this.context = c;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelper.inflateForParent(parent, R.layout.order_list_row, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Looks up every view once when the holder is created, so binds only set text, visibility and
     * the image.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView bankRefView;
        public TextView createDateView;
        public TextView idView;
        public TextView vendorView;
        public TextView planIdView;
        public TextView statusView;
        public TextView studentIdView;
        public TextView orderIdView;
        public ImageView iconView;
        public TextView planNameView;

        public OrderViewHolder(View view) {
            super(view);
            this.amountView = (TextView) view.findViewById(R.id.amount);
            this.bankRefView = (TextView) view.findViewById(R.id.bankRefNo);
            this.createDateView = (TextView) view.findViewById(R.id.createDate);
            this.idView = (TextView) view.findViewById(R.id.id);
            this.vendorView = (TextView) view.findViewById(R.id.paymentAPIVender);
            this.planIdView = (TextView) view.findViewById(R.id.subscriptionPlanId);
            this.statusView = (TextView) view.findViewById(R.id.status);
            this.studentIdView = (TextView) view.findViewById(R.id.studentId);
            this.orderIdView = (TextView) view.findViewById(R.id.orderId);
            this.iconView = (ImageView) view.findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.icon);
            this.planNameView = (TextView) view.findViewById(R.id.subscriptionPlanName);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder holder2 = (OrderViewHolder) holder;
        OrderItem mItems = this.items.get(position);
        // The amount follows a rupee sign, so an amount of "499" reads "₹ 499".
        holder2.amountView.setText(ViewHelper.newBuilder("₹ ").append(mItems.amount).append("").toString());
        TextView bankRefView = holder2.bankRefView;
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Bank Ref No. - "), mItems.bankRef, bankRefView);
        // A date that contains the text "null" or is empty hides the date line; any other value
        // goes through Long.parseLong, which throws on non-numeric text, before
        // MediaHelper.formatDateTime.
        if (mItems.createDate.contains("null") || mItems.createDate.isEmpty()) {
            holder2.createDateView.setVisibility(View.GONE);
        } else {
            holder2.createDateView.setVisibility(View.VISIBLE);
            holder2.createDateView.setText(ViewHelper.newBuilder("Created Date - ").append(MediaHelper.formatDateTime(Long.parseLong(mItems.createDate))).toString());
        }

        TextView idView = holder2.idView;
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Id - "), mItems.id, idView);
        String vendor = mItems.vendor;
        StringBuilder sb = new StringBuilder();
        // Only the first letter is capitalized, so "card" becomes "Card"; an empty vendor leaves
        // an empty name after the label.
        if (!vendor.isEmpty()) {
            sb.append(vendor.substring(0, 1).toUpperCase());
            String substring = vendor.substring(1);
            sb.append(substring);
        }
        String capitalized = sb.toString();
        holder2.vendorView.setText(ViewHelper.newBuilder("Vendor - ").append(capitalized).toString());
        TextView planIdView = holder2.planIdView;
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Subscription Plan Id - "), mItems.planId, planIdView);
        TextView statusView = holder2.statusView;
        // Only a status of "1" reads Success; any other value, including an empty one, reads
        // Failure.
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Status - "), mItems.status.equals("1") ? "Success" : "Failure", statusView);
        TextView studentIdView = holder2.studentIdView;
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Student Id - "), mItems.studentId, studentIdView);
        TextView orderIdView = holder2.orderIdView;
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Order Id- "), mItems.orderId, orderIdView);
        TextView planNameView = holder2.planNameView;
        StyleHelper.appendAndShow(ViewHelper.newBuilder("Subscription Plan Name - "), mItems.planName, planNameView);
        // Holders are reused across rows, so these six views are shown again before the chain
        // below hides at most one of them.
        holder2.amountView.setVisibility(View.VISIBLE);
        holder2.vendorView.setVisibility(View.VISIBLE);
        holder2.planIdView.setVisibility(View.VISIBLE);
        holder2.statusView.setVisibility(View.VISIBLE);
        holder2.orderIdView.setVisibility(View.VISIBLE);
        holder2.planNameView.setVisibility(View.VISIBLE);
        // Only the first empty field of this chain gets hidden
        if (mItems.amount.equalsIgnoreCase("")) {
            holder2.amountView.setVisibility(View.GONE);
        } else if (mItems.bankRef.equalsIgnoreCase("")) {
            holder2.bankRefView.setVisibility(View.GONE);
        } else if (mItems.createDate.equalsIgnoreCase("")) {
            holder2.createDateView.setVisibility(View.GONE);
        } else if (mItems.vendor.equalsIgnoreCase("")) {
            holder2.vendorView.setVisibility(View.GONE);
        } else if (mItems.planId.equalsIgnoreCase("")) {
            holder2.planIdView.setVisibility(View.GONE);
        } else if (mItems.status.equalsIgnoreCase("")) {
            // Status is the only field made INVISIBLE, which keeps its space in the layout, while
            // the others use GONE.
            holder2.statusView.setVisibility(View.INVISIBLE);
        } else if (mItems.orderId.equalsIgnoreCase("")) {
            holder2.orderIdView.setVisibility(View.GONE);
        } else if ("".equalsIgnoreCase(mItems.planName)) {
            holder2.planNameView.setVisibility(View.GONE);
        }
        // This check runs after the chain, so it settles bankRefView: hidden for this one vendor,
        // ignoring case, and shown for every other vendor even if the chain hid it.
        if (mItems.vendor.equalsIgnoreCase("paytm")) {
            holder2.bankRefView.setVisibility(View.GONE);
        } else {
            holder2.bankRefView.setVisibility(View.VISIBLE);
        }
        // Only types 1, 2 and 3 set an image; any other value leaves the icon as it was.
        if (mItems.iconType == 1) {
            holder2.iconView.setImageResource(R.drawable.orderhistory_red);
        } else if (mItems.iconType == 2) {
            holder2.iconView.setImageResource(R.drawable.orderhistory_purple);
        } else if (mItems.iconType == 3) {
            holder2.iconView.setImageResource(R.drawable.orderhistory_blue);
        }
    }
}
