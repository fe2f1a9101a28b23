/*
 * Builds a dialog from dialog_content_resume_layout with a blurred background and no title, and
 * sizes its window when it is created. The constructor picks the height from whether a title was
 * given and stores the size in the public width and height fields. onCreate runs on the first
 * show, copies the current window attributes and applies the stored size, so changes made to the
 * fields between construction and show still take effect.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public final class ContentResumeDialog extends Dialog{


    public int width;
    public int height;

    public ContentResumeDialog(String title, Context context) {
        super(context);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_resume_layout);

        // Without a title the height is 420 and the layout's own title text is left as it is; a
        // title needs the taller 500 height.
        if( title == null) {
            width = WindowManager.LayoutParams.MATCH_PARENT;
            height = 420;
        } else {
            width = WindowManager.LayoutParams.MATCH_PARENT;
            height = 500;
            ((TextView)findViewById(R.id.mdialogTitle)).setText(title);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
        dialogParams.copyFrom(getWindow().getAttributes());
        dialogParams.width = width;
        // reads MediaHelper's static state before scaling the height
        // Only the height goes through MkWidgetUtil scaling. The width stays MATCH_PARENT.
        dialogParams.height = MkWidgetUtil.getDpAsPerResolutionX(height);
        getWindow().setAttributes(dialogParams);
    }
}
