package app.billing;

import android.app.Activity;

import app.helpers.AppPlans;
import com.bradenor.dalbetro.billing.OrderPlaceGC;
import com.bradenor.dalbetro.models.OrderResponse;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import com.razorpay.Checkout;

import org.json.JSONObject;

/**
 * Builds the options for a Razorpay Checkout and opens it on an Activity. The options hold the key
 * from MSConstants, the selected plan's frequency and id, INR as currency, and email and mobile
 * taken from Prefs.getUser() as prefill. It touches views through checkout.open, so it is run with
 * runOnUiThread, as OrderPlaceGCCallback does. Any exception while building the options or opening
 * checkout is caught and only logged.
 */
public final class RazorpayCheckoutTask implements Runnable
{
    /**
     * The Activity that checkout.open attaches to, given as the third constructor argument.
     */
    public final Activity object;
    public final OrderResponse orderResponse;
    public final OrderPlaceGC orderPlaceGC;

    public RazorpayCheckoutTask(OrderPlaceGC _orderPlaceGC, OrderResponse _orderResponse, OrderPlaceGC _object)
    {
        orderPlaceGC = _orderPlaceGC;
        orderResponse = _orderResponse;
        object = _object;
    }

    @Override
    public final void run()
    {
        Checkout checkout = new Checkout();
        try
        {
            JSONObject options = new JSONObject();
            options.put("key", MSConstants.RAZORPAY_KEY);
            options.put("name", "LearnApp");
            // Reads AppPlans.selectedPlan and Prefs.getUser(). If either is null, the
            // exception is caught below and checkout never opens.
            options.put("description", AppPlans.selectedPlan.frequency);
            options.put("currency", "INR");
            // With org.json, putting a null value removes the key, so amount, order_id and the
            // merchant_order_id note are absent from the options.
            options.put("amount", null);
            options.put("image", "https://static.example/media/logo.png");
            options.put("handler", "function(response){alert('hello');alert(response.razorpay_payment_id);}");
            JSONObject preFill = new JSONObject();
            preFill.put("email", Prefs.getUser().email);
            preFill.put("contact", Prefs.getUser().mobile);
            options.put("prefill", preFill);
            options.put("order_id", null);
            JSONObject attributes = new JSONObject();
            attributes.put("merchant_order_id", null);
            // The plan id goes into the notes object, next to the removed merchant_order_id.
            attributes.put("subplanid", AppPlans.selectedPlan.id);
            options.put("notes", attributes);
            options.put("prefill", preFill);
            checkout.open(object, options);
        } catch (Exception e)
        {
            // The message is read but only the stack trace is printed, and no checkout opens.
            String errorMessage = e.getMessage();
            e.printStackTrace();
        }
    }
}
