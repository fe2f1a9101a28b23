/*
 * Builds a quiz prompt from quiz_box_dialog_layout_normal, with a blurred background and no title.
 * It has an optional header icon, three text lines and two labelled buttons whose backgrounds the
 * caller chooses. Its window is sized to wrap its content when created.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public final class QuizBoxDialog extends Dialog{

    /**
     * str must hold at least five entries, in this order: header, first line, second line, left
     * button label, right button label; fewer throw ArrayIndexOutOfBoundsException. backgroundLeft
     * and backgroundRight are unboxed, so a null value throws.
     */
    public QuizBoxDialog(FragmentActivity activity, Integer feedIconId, Integer backgroundLeft, Integer backgroundRight, String... str) {
        super(activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.quiz_box_dialog_layout_normal);
        ImageView imageViewQuizPop = (ImageView)findViewById(R.id.quizDialogHeaderIcon);
        // A null icon id hides the icon with GONE, so it takes up no space in the header.
        if(feedIconId!=null) {
            imageViewQuizPop.setImageResource(feedIconId);
            imageViewQuizPop.setVisibility(View.VISIBLE);
        } else
            imageViewQuizPop.setVisibility(View.GONE);
        ((TextView)findViewById(R.id.quizDialogHeaderStr)).setText(str[0]);
        ((TextView)findViewById(R.id.quizDialogStr1)).setText(str[1]);
        ((TextView)findViewById(R.id.quizDialogStr2)).setText(str[2]);

        TextView button1 = (TextView)findViewById(R.id.quizDialogLeftBtn);
        button1.setText(str[3]);
        button1.setBackgroundResource(backgroundLeft);

        TextView button2 = (TextView)findViewById(R.id.quitDialogRightBtn);
        button2.setText(str[4]);
        button2.setBackgroundResource(backgroundRight);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
        dialogParams.copyFrom(getWindow().getAttributes());
        dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(dialogParams);
    }
}
