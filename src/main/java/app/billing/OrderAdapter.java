/*
 * RecyclerView adapter that renders a list of orders as cards. Each card has one row per price,
 * the order date and id, a subtotal and total with a currency prefix, and a tax section. The
 * prefix is chosen once in the constructor from the country stored in Prefs. onBindViewHolder
 * first builds the price rows and then sets the text fields. It picks a single tax line, separate
 * SGST and CGST lines, or no tax lines from the order's gstApplicable flag and igst value. Any
 * exception while binding is printed and leaves that card partly filled.
 */
package app.billing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.Order;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

public final class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String currency = "";
    /**
     * The constructor stores the caller's list by reference, so later changes to that list reach
     * the adapter but are drawn only after the adapter is notified.
     */
    public ArrayList<Order> orders = new ArrayList<>();

    public OrderAdapter(Context context, ArrayList<Order> list) {
        this.context = context;
        this.orders = list;
        // The prefix defaults to the Rs string resource. Any stored country other than "india",
        // compared ignoring case, switches it to "IDR ".
        this.currency = context.getString(R.string.Rs);
        Prefs.getInstance(this.context);
        if (!Prefs.getCountry().equalsIgnoreCase("india")) {
            this.currency = "IDR ";
        }
    }

    @Override
    public final int getItemCount() {
        return this.orders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        try {
            // Price rows are inflated only while the container has no children: one
            // order_product_item per entry in prices, each with the name "Package".
            if (orderViewHolder.itemContainer.getChildCount() == 0) {
                for (int i2 = 0; i2 < this.orders.get(i).prices.size(); i2++) {
                    // The context is cast to BaseActivity to get an inflater. A context of another
                    // type throws ClassCastException, which the catch below turns into a card with
                    // nothing bound. The null parent means the row's root layout params are not
                    // applied.
                    View inflate = ((BaseActivity) this.context).getLayoutInflater().inflate(R.layout.order_product_item, (ViewGroup) null);
                    TextView textView = (TextView) inflate.findViewById(R.id.price);
                    ((TextView) inflate.findViewById(R.id.name)).setText("Package");
                    textView.setText(this.orders.get(i).prices.get(i2));
                    orderViewHolder.itemContainer.addView(inflate);
                }
            }
            orderViewHolder.dateText.setText("Date : " + this.orders.get(i).createdOn);
            orderViewHolder.orderIdText.setText("Id#" + this.orders.get(i).orderId);
            orderViewHolder.subtotalText.setText(this.currency + this.orders.get(i).totalAmount);
            orderViewHolder.totalText.setText(this.currency + this.orders.get(i).finalAmount);
            // The discount label and value are hidden on every bind, and no path in this adapter
            // shows them.
            orderViewHolder.discountLabel.setVisibility(View.GONE);
            orderViewHolder.discountText.setVisibility(View.GONE);
            // With gstApplicable set, a null igst or any value other than "0" puts igst into the
            // sgst text view and hides the cgst pair; for example, a null igst outside india shows
            // "IDR 0". An igst of exactly "0" shows sgst and cgst on two lines.
            if (this.orders.get(i).gstApplicable) {
                if (this.orders.get(i).igst == null || !this.orders.get(i).igst.equals("0")) {
                    TextView textView2 = orderViewHolder.sgstText;
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.currency);
                    sb.append(this.orders.get(i).igst != null ? this.orders.get(i).igst : "0");
                    textView2.setText(sb.toString());
                    orderViewHolder.sgstLabel.setText("SGST");
                    orderViewHolder.cgstLabel.setVisibility(View.GONE);
                    orderViewHolder.cgstText.setVisibility(View.GONE);
                    // Returning here keeps the sgst pair visible. The block that hides all four
                    // tax views runs only when gstApplicable is false.
                    return;
                }
                orderViewHolder.sgstText.setText(this.currency + this.orders.get(i).sgst);
                orderViewHolder.cgstText.setText(this.currency + this.orders.get(i).cgst);
                orderViewHolder.sgstLabel.setText("SGST");
                orderViewHolder.cgstLabel.setText("CGST");
                return;
            }
            orderViewHolder.cgstText.setVisibility(View.GONE);
            orderViewHolder.sgstText.setVisibility(View.GONE);
            orderViewHolder.cgstLabel.setVisibility(View.GONE);
            orderViewHolder.sgstLabel.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OrderViewHolder(androidx.appcompat.widget.UiHelper.inflateForParent(viewGroup, R.layout.order_layout, viewGroup, false));
    }

    /**
     * Looks up the order card's child views once, when the holder is created, so each bind only
     * sets text and visibility.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemContainer;
        public TextView cgstLabel;
        public TextView cgstText;
        public TextView dateText;
        public TextView discountLabel;
        public TextView discountText;
        public TextView orderIdText;
        public TextView sgstLabel;
        public TextView sgstText;
        public TextView subtotalText;
        public TextView totalText;

        public OrderViewHolder(View view) {
            super(view);
            this.itemContainer = (LinearLayout) view.findViewById(R.id.itemLinearLayout);
            TextView textView = (TextView) view.findViewById(R.id.product_name);
            this.dateText = (TextView) view.findViewById(R.id.date);
            this.orderIdText = (TextView) view.findViewById(R.id.orderId);
            TextView textView2 = (TextView) view.findViewById(R.id.status);
            this.subtotalText = (TextView) view.findViewById(R.id.subtotal);
            this.totalText = (TextView) view.findViewById(R.id.total);
            this.sgstText = (TextView) view.findViewById(R.id.sgst);
            this.cgstText = (TextView) view.findViewById(R.id.cgst);
            this.sgstLabel = (TextView) view.findViewById(R.id.sgst_label);
            this.cgstLabel = (TextView) view.findViewById(R.id.cgst_label);
            this.discountLabel = (TextView) view.findViewById(R.id.discount_label);
            this.discountText = (TextView) view.findViewById(R.id.discount);
        }
    }
}
