package com.bradenor.dalbetro.billing;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import app.billing.BillingInfoLaunchRunnable;
import app.billing.PlanItem;

import java.util.ArrayList;

/**
 * Subscription plans of BuySubscriptionActivity, shown like PlanAdapter's cards with prices in the
 * currency OrderPlace shows (Rs. in India, IDR elsewhere). Tapping a card picks that plan
 * (BillingInfoLaunchRunnable stores it and opens BillingInfoActivity).
 */
public final class PlanAdapterIndo extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    /** The screen that lists the plans; it is told of the choice through BillingInfoLaunchRunnable. */
    public interface PlanSelectionListenerIndo {
    }

    public final BuySubscriptionActivity activity;
    public final ArrayList<PlanItem> plans;
    public final PlanSelectionListenerIndo listener;

    public PlanAdapterIndo(BuySubscriptionActivity activity, ArrayList<PlanItem> plans, PlanSelectionListenerIndo listener) {
        this.activity = activity;
        this.plans = plans == null ? new ArrayList<PlanItem>() : plans;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return plans.size();
    }

    @Override
    public final PlanAdapter.PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanAdapter.PlanViewHolder(PlanAdapter.createCard(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(PlanAdapter.PlanViewHolder holder, final int position) {
        PlanAdapter.bindPlan(holder, plans.get(position),
                "India".equalsIgnoreCase(activity.country) ? activity.getString(R.string.Rs) : "IDR ");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().post(new BillingInfoLaunchRunnable(activity, position));
            }
        });
    }
}
