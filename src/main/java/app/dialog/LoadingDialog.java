/*
 * Shows a progress dialog with no title, built from dialog_progress and showing the constructor's
 * message, and sizes its window to wrap its content when created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class LoadingDialog extends Dialog{
    

    public LoadingDialog( Context context_, String message_) {
        super(context_);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        // The layout must contain a msg TextView, or setText throws a NullPointerException.
        TextView msg = (TextView) findViewById(R.id.msg);
        msg.setText(message_);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
        dialogParams.copyFrom(this.getWindow().getAttributes());
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
