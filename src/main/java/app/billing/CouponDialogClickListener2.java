/*
 * Click handler that opens a coupon-entry dialog over the subscription screen. It inflates the
 * coupon layout, wraps it in an AlertDialog that cannot be cancelled, and shows it. It then wires
 * the redeem card to ActionClickListener3, which gets the activity and the coupon text field, and
 * the cancel card to HomeworkActionClickListener, which gets the dialog.
 */
package app.billing;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import app.lesson.ui.ActionClickListener3;
import app.listeners.HomeworkActionClickListener;

import com.bradenor.dalbetro.billing.BuySubscriptionActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class CouponDialogClickListener2 implements View.OnClickListener {
    public final BuySubscriptionActivity activity;

    public CouponDialogClickListener2(BuySubscriptionActivity buySubscriptionActivity) {
        this.activity = buySubscriptionActivity;
    }

    @Override
    public final void onClick(View view) {
        BuySubscriptionActivity buySubscriptionActivity = this.activity;
        int unused = BuySubscriptionActivity.zero;
        // The found view is passed as parent with attachToRoot false, so the layout's root params
        // can be resolved while the view is attached only through the dialog.
        View inflate = LayoutInflater.from(buySubscriptionActivity).inflate(R.layout.coupon_dialog, (ViewGroup) buySubscriptionActivity.findViewById(16908290), false);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(buySubscriptionActivity);
        builder.setView(inflate);
        // With cancelable false, the back key and taps outside the dialog do not dismiss it.
        builder.setCancelable(false);
        CardView cardView = (CardView) inflate.findViewById(R.id.cancel);
        CardView cardView2 = (CardView) inflate.findViewById(R.id.redeem);
        EditText editText = (EditText) inflate.findViewById(R.id.coupon);
        Dialog dialog = builder.create();
        dialog.show();
        cardView2.setOnClickListener(new ActionClickListener3(2, buySubscriptionActivity, editText));
        // The cancel listener receives the Dialog instance created above, so it acts on this
        // particular dialog.
        cardView.setOnClickListener(new HomeworkActionClickListener(3, dialog));
    }
}
