/*
 * Runnable that commits the user's choice of a plan on the subscription screen and then opens the
 * billing-info screen. run() takes the entry at position in the activity's currentList and
 * publishes it, with the activity's country, through static fields of AppPlans. It then writes
 * several plan values into the SharedPreferences held by Prefs and builds a JSON description of
 * the purchase. Finally it starts BillingInfoActivity with the same position as an extra.
 * Everything is read when run() executes, not at construction, so a list change between the two
 * alters which plan is stored.
 */
package app.billing;

import android.content.Intent;

import app.helpers.AppPlans;
import app.helpers.ViewHelper;

import com.bradenor.dalbetro.billing.BillingInfoActivity;
import com.bradenor.dalbetro.billing.BuySubscriptionActivity;
import com.bradenor.dalbetro.preference.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingInfoLaunchRunnable implements Runnable {
    public final BuySubscriptionActivity activity;
    /**
     * This index is forwarded unchanged as the "position" extra when the next screen is launched.
     */
    public final int position;

    public BillingInfoLaunchRunnable(BuySubscriptionActivity buySubscriptionActivity, int i) {
        this.activity = buySubscriptionActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        // position is read again on every line, so it must index currentList when run()
        // executes; otherwise an IndexOutOfBoundsException ends run() before the launch.
        AppPlans.selectedPlan = this.activity.currentList.get(this.position);
        // The country travels through the static AppPlans field, while the intent carries only the
        // index.
        AppPlans.countryName = this.activity.country;
        Prefs prefs = this.activity.prefs;
        int i = this.activity.currentList.get(this.position).frequencyValue;
        // getClass() on the Prefs instance only dereferences it, so a null prefs throws here; the
        // write itself goes through the static Prefs.sharedPreferences.
        prefs.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "planValue", i);
        Prefs prefs2 = this.activity.prefs;
        int i2 = this.activity.currentList.get(this.position).frequencyId;
        prefs2.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "freq_type_id", i2);
        Prefs prefs3 = this.activity.prefs;
        int i3 = this.activity.currentList.get(this.position).amount;
        prefs3.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "planPrice", i3);
        Prefs prefs4 = this.activity.prefs;
        int i4 = this.activity.currentList.get(this.position).amount;
        prefs4.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "planPrice", i4);
        Prefs prefs5 = this.activity.prefs;
        long j = this.activity.currentList.get(this.position).totalAmount;
        prefs5.getClass();
        Prefs.sharedPreferences.edit().putLong("planPrice", j).apply();
        Prefs prefs6 = this.activity.prefs;
        int i5 = this.activity.currentList.get(this.position).discountAmount;
        prefs6.getClass();
        ViewHelper.putIntPref(Prefs.sharedPreferences, "planPrice", i5);
        Prefs prefs7 = this.activity.prefs;
        String str = this.activity.currentList.get(this.position).frequency;
        prefs7.getClass();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so any read after this line already sees the value.
        Prefs.sharedPreferences.edit().putString("planName", str).apply();
        // A JSONException from any put skips all the keys after it, because a single try wraps
        // every put.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("subscription_id", this.activity.currentList.get(this.position).id);
            this.activity.prefs.getClass();
            jSONObject.put("user_id", Prefs.getUserAdminId());
            // The payment response id is always the constant 1.
            jSONObject.put("payment_response_id", Integer.parseInt("1"));
            jSONObject.put("school_id", this.activity.currentList.get(this.position).schoolId);
            jSONObject.put("class_id", this.activity.currentList.get(this.position).classId);
            jSONObject.put("amount", this.activity.currentList.get(this.position).amount);
            jSONObject.put("discount_amt", this.activity.currentList.get(this.position).discountAmount);
            jSONObject.put("paid_amount", this.activity.currentList.get(this.position).totalAmount);
            jSONObject.put("frequency_type_id", this.activity.currentList.get(this.position).frequencyId);
            jSONObject.put("frequency_value", this.activity.currentList.get(this.position).frequencyValue);
            this.activity.prefs.getClass();
            // First name and email come from static Prefs getters, not from the selected plan.
            jSONObject.put("firstName", Prefs.getSubFirstName());
            this.activity.prefs.getClass();
            jSONObject.put("email", Prefs.getEmailId());
            jSONObject.put("status", this.activity.currentList.get(this.position).id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jSONObject.toString();
        String str2 = this.activity.logTag;
        // The activity is started only after every preference write and the AppPlans assignment
        // above have run.
        Intent intent = new Intent(this.activity, BillingInfoActivity.class);
        intent.putExtra("position", this.position);
        this.activity.startActivity(intent);
    }
}
