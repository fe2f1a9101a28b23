package com.bradenor.dalbetro.billing;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.billing.PlanItem;
import app.billing.SubscriptionPlanRunnable;

import java.util.ArrayList;

/**
 * Subscription plans of BuySubscription, one card each: the billing frequency, the total to pay
 * and, when a discount applies, the struck-through list price. Tapping a card picks that plan
 * (SubscriptionPlanRunnable stores it and opens BillingInfo).
 */
public final class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    /** The screen that lists the plans; it is told of the choice through SubscriptionPlanRunnable. */
    public interface PlanSelectionListener {
    }

    public final BuySubscription activity;
    public final ArrayList<PlanItem> plans;
    public final PlanSelectionListener listener;

    public PlanAdapter(BuySubscription activity, ArrayList<PlanItem> plans, PlanSelectionListener listener) {
        this.activity = activity;
        this.plans = plans == null ? new ArrayList<PlanItem>() : plans;
        this.listener = listener;
    }

    /** Redraws every card, after the plan list was changed in place. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return plans.size();
    }

    @Override
    public final PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanViewHolder(createCard(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(PlanViewHolder holder, final int position) {
        PlanItem plan = plans.get(position);
        bindPlan(holder, plan, activity.getString(R.string.Rs));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted, so the ripple of the tap is drawn before the next screen opens.
                new Handler().post(new SubscriptionPlanRunnable(activity, position));
            }
        });
    }

    /** Fills a card with the plan's length (e.g. "12 Months") and prices, each prefixed with the currency text. */
    static void bindPlan(PlanViewHolder holder, PlanItem plan, String currency) {
        holder.frequencyText.setText(plan.frequencyValue + " " + plan.frequency);
        holder.totalText.setText(currency + plan.totalAmount);
        if (plan.discountAmount > 0 && plan.amount != plan.totalAmount) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(currency + plan.amount);
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.priceText.setVisibility(View.GONE);
        }
    }

    /** A card holding the frequency, the list price and the total, one under another. */
    static CardView createCard(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int margin = (int) (8 * density);
        int padding = (int) (16 * density);
        CardView card = new CardView(context);
        RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.setMargins(margin, margin, margin, margin);
        card.setLayoutParams(cardParams);
        card.setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(padding, padding, padding, padding);
        column.addView(newText(context, 18));
        column.addView(newText(context, 14));
        column.addView(newText(context, 22));
        card.addView(column);
        return card;
    }

    static TextView newText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return text;
    }

    public static final class PlanViewHolder extends RecyclerView.ViewHolder {
        public final TextView frequencyText;
        public final TextView priceText;
        public final TextView totalText;

        public PlanViewHolder(CardView card) {
            super(card);
            LinearLayout column = (LinearLayout) card.getChildAt(0);
            frequencyText = (TextView) column.getChildAt(0);
            priceText = (TextView) column.getChildAt(1);
            totalText = (TextView) column.getChildAt(2);
        }
    }
}
