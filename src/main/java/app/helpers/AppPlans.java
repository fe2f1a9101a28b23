package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import org.json.JSONObject;

import app.billing.PlanItem;

/**
 * State shared between the subscription, billing and chat screens while the app runs (the plan
 * being bought, the billing address and country, the chat user), and the network check the
 * screens make before they go online.
 */
public final class AppPlans {

    /** No usable network. */
    public static final int CONNECTION_NONE = 0;
    public static final int CONNECTION_WIFI = 1;
    public static final int CONNECTION_MOBILE = 2;
    /** Ethernet, VPN or any other transport. */
    public static final int CONNECTION_OTHER = 3;

    /** Plan picked on the subscription screen, read by the order screen and the checkout. */
    public static PlanItem selectedPlan;
    /** Country of the purchase: the plan list's country, then the one on the billing form. */
    public static String countryName;
    /** Billing address sent with the order. */
    public static JSONObject billingAddress;
    /** Payment customer id returned for the billing address. */
    public static int customerId;

    /** Chat user id of this user. */
    public static int userId;
    /** True while the chat screen is in front: new chat messages are then broadcast to it. */
    public static boolean chatOpen;

    private AppPlans() {
    }

    /** Kind of the active network: one of the CONNECTION_ values. */
    public static int getConnectionType(Context context) {
        if (context == null) {
            return CONNECTION_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return CONNECTION_NONE;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return CONNECTION_NONE;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return CONNECTION_NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return CONNECTION_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return CONNECTION_MOBILE;
        }
        return CONNECTION_OTHER;
    }

    /**
     * True when a network is up. When it is not and {@code notify} is set, the user is told to
     * check the connection.
     */
    public static boolean isNetworkAvailable(Context context, boolean notify) {
        boolean connected = getConnectionType(context) != CONNECTION_NONE;
        if (!connected && notify && context != null) {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
        return connected;
    }
}
