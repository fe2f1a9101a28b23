/*
 * On click, inflates the coupon layout into a new non-cancelable AlertDialog and shows it. The
 * dialog's redeem card gets an ActionClickListener in coupon mode that reads the EditText, and the
 * cancel card gets a ViewClickListener given the dialog. Every click builds and shows a fresh
 * dialog.
 */
package app.billing;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import base.BaseActivity;
import app.listeners.ViewClickListener;
import com.bradenor.dalbetro.billing.BuySubscription;
import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class CouponDialogClickListener implements View.OnClickListener
{
    public final BuySubscription subscription;

    public CouponDialogClickListener(BuySubscription _subscription)
    {
        subscription = _subscription;
    }

    @Override
    public final void onClick(View _view)
    {
        BaseActivity activity = subscription;
        int index = BuySubscription.defaultValue;
        // The content view is passed only as the parent for resolving layout parameters. With
        // attachToRoot false, the inflated view is not added to the activity.
        ViewGroup container = (ViewGroup) activity
                .findViewById(android.R.id.content);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.coupon_dialog, container,
                        false);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setView(view);
        // Not cancelable, so back or an outside touch won't close the dialog and only the cards
        // act on it.
        builder.setCancelable(false);
        CardView cancelCard = (CardView) view
                .findViewById(R.id.cancel);
        CardView redeemCard = (CardView) view
                .findViewById(R.id.redeem);
        EditText couponInput = (EditText) view
                .findViewById(R.id.coupon);
        Dialog couponDialog = builder.create();
        couponDialog.show();
        // Passing the EditText instead of its text means the code is read when redeem is tapped,
        // not now when it is still empty.
        redeemCard.setOnClickListener(new ActionClickListener(0,
                activity, couponInput));
        cancelCard.setOnClickListener(new ViewClickListener(4,
                couponDialog));
    }
}
