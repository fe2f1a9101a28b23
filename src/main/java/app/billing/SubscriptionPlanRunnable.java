/*
 * Runnable that records a plan chosen from BuySubscription's visibleSubscriptions list and then
 * opens BillingInfo. run() reads the entry at position and stores it, with the screen's country,
 * in AppPlans' static fields. It writes plan values under planValue, freq_type_id, planPrice and
 * planName in the SharedPreferences held by Prefs, assembles a JSON purchase description, and
 * starts BillingInfo with position as an extra. position is resolved when run() executes, so it
 * must still index visibleSubscriptions then; otherwise get throws IndexOutOfBoundsException
 * before anything is stored.
 */
package app.billing;

import android.content.Intent;

import app.helpers.AppPlans;
import app.helpers.ViewHelper;

import com.bradenor.dalbetro.billing.BillingInfo;
import com.bradenor.dalbetro.billing.BuySubscription;
import com.bradenor.dalbetro.preference.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionPlanRunnable implements Runnable {
    public final BuySubscription subscription;
    /**
     * The index is forwarded unchanged as the "position" extra of the launched intent.
     */
    public final int position;

    public SubscriptionPlanRunnable(BuySubscription buySubscription, int i) {
        this.subscription = buySubscription;
        this.position = i;
    }

    @Override
    public final void run() {
        // The selected plan object is shared through the static AppPlans.selectedPlan; the intent
        // carries only the index.
        AppPlans.selectedPlan = this.subscription.visibleSubscriptions.get(this.position);
        AppPlans.countryName = this.subscription.country;
        Prefs prefs = this.subscription.prefs;
        int i = this.subscription.visibleSubscriptions.get(this.position).frequencyValue;
        // getClass() only forces a null check on the prefs instance; the write goes through the
        // static Prefs.sharedPreferences.
        prefs.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "planValue", i);
        Prefs prefs2 = this.subscription.prefs;
        int i2 = this.subscription.visibleSubscriptions.get(this.position).frequencyId;
        prefs2.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "freq_type_id", i2);
        Prefs prefs3 = this.subscription.prefs;
        int i3 = this.subscription.visibleSubscriptions.get(this.position).amount;
        prefs3.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "planPrice", i3);
        Prefs prefs4 = this.subscription.prefs;
        int i4 = this.subscription.visibleSubscriptions.get(this.position).amount;
        prefs4.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "planPrice", i4);
        Prefs prefs5 = this.subscription.prefs;
        long j = this.subscription.visibleSubscriptions.get(this.position).totalAmount;
        prefs5.getClass();
        Prefs.sharedPreferences.edit().putLong("planPrice", j).apply();
        Prefs prefs6 = this.subscription.prefs;
        int i5 = this.subscription.visibleSubscriptions.get(this.position).discountAmount;
        prefs6.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "planPrice", i5);
        Prefs prefs7 = this.subscription.prefs;
        String str = this.subscription.visibleSubscriptions.get(this.position).frequency;
        prefs7.getClass();
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so any read after this line already sees the values.
        Prefs.sharedPreferences.edit().putString("planName", str).apply();
        // A JSONException from any put skips every later key, because one try wraps them all. User
        // id, first name and email come from static Prefs getters.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("subscription_id", this.subscription.visibleSubscriptions.get(this.position).id);
            this.subscription.prefs.getClass();
            jSONObject.put("user_id", Prefs.getUserAdminId());
            // The payment response id is always the constant 1.
            jSONObject.put("payment_response_id", Integer.parseInt("1"));
            jSONObject.put("school_id", this.subscription.visibleSubscriptions.get(this.position).schoolId);
            jSONObject.put("class_id", this.subscription.visibleSubscriptions.get(this.position).classId);
            jSONObject.put("amount", this.subscription.visibleSubscriptions.get(this.position).amount);
            jSONObject.put("discount_amt", this.subscription.visibleSubscriptions.get(this.position).discountAmount);
            jSONObject.put("paid_amount", this.subscription.visibleSubscriptions.get(this.position).totalAmount);
            jSONObject.put("frequency_type_id", this.subscription.visibleSubscriptions.get(this.position).frequencyId);
            jSONObject.put("frequency_value", this.subscription.visibleSubscriptions.get(this.position).frequencyValue);
            this.subscription.prefs.getClass();
            jSONObject.put("firstName", Prefs.getSubFirstName());
            this.subscription.prefs.getClass();
            jSONObject.put("email", Prefs.getEmailId());
            jSONObject.put("status", this.subscription.visibleSubscriptions.get(this.position).id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jSONObject.toString();
        String str2 = this.subscription.logTag;
        // BillingInfo is started last, after the AppPlans assignments and all preference writes.
        Intent intent = new Intent(this.subscription, BillingInfo.class);
        intent.putExtra("position", this.position);
        this.subscription.startActivity(intent);
    }
}
