/*
 * Lists online classes and starts the join flow for a tapped row. Binding shows the subject name,
 * its first letter in a filled badge, and the item's message. A tap on the join area dismisses the
 * OnlineClassDialog's dialog and builds a JSON payload from three sources: that dialog's school,
 * class and section fields, the item's subject and meeting fields, and the user stored in Prefs.
 * It then opens the companion app through a liveapp deep link if the package is installed, or its
 * Play Store page otherwise. The dialog's fields are read at tap time, not at construction.
 */
package app.homework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public final class OnlineClassAdapter extends RecyclerView.Adapter<OnlineClassAdapter.OnlineClassViewHolder> {

    public Context context;

    public ClassCallback listener;
    public ArrayList<HomeworkSectionItem> classes;

    /**
     * Keeps the caller's list by reference. classCallback must be an OnlineClassDialog, since onClick
     * casts it.
     */
    public OnlineClassAdapter(Context context, ArrayList<HomeworkSectionItem> arrayList, ClassCallback classCallback) {
        this.context = context;
        this.classes = new ArrayList();
        this.classes = arrayList;
        this.listener = classCallback;
    }
    /**
     * Non-static so the click handler can read the adapter's listener and classes list directly.
     */
    public final class OnlineClassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout subjectLayout;
        public TextView subjectView;
        public TextView messageView;

        public TextView subjectInitialView;
        public TextView joinButton;
        public LinearLayout joinLayout;

        public OnlineClassViewHolder(View view) {
            super(view);

            subjectLayout = (LinearLayout)view.findViewById(R.id.ll_subject);
            subjectView = (TextView) view.findViewById(R.id.txt_subject);
            subjectInitialView = (TextView) view.findViewById(R.id.txt_subjectinitial);
            joinLayout = (LinearLayout) view.findViewById(R.id.ll_joinclass);
            joinButton= (TextView) view.findViewById(R.id.txt_joinclass);
            messageView = (TextView) view.findViewById(R.id.txt_msg);
            // Both the container and its text register this holder, so a tap on either runs the
            // same join path.
            joinLayout.setOnClickListener(this);
            joinButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.ll_joinclass || viewId == R.id.txt_joinclass) {
                ClassCallback classCallback = OnlineClassAdapter.this.listener;
                    // The item is fetched before any try block, so a tap while the holder has no
                    // adapter position (-1) throws out of onClick.
                    HomeworkSectionItem item = OnlineClassAdapter.this.classes.get(this.getAdapterPosition());

                OnlineClassDialog mySchoolScreenActivity = (OnlineClassDialog) classCallback;
                // Its only effect is to throw NullPointerException when the callback is null,
                // which stops the join before the dialog is touched.
                classCallback.getClass();

                try {
                    // A failure to dismiss is printed and ignored, so the join still goes ahead.
                    mySchoolScreenActivity.dialog.dismiss();
                } catch(Exception e){
                    e.printStackTrace();
                }


                try {
                    // setup json object
                    JSONObject jSONObject = new JSONObject();
                    // accumulate on a key not yet present stores the value as put would; each key
                    // here is used once, so no value turns into an array.
                    jSONObject.accumulate("from", "CompanionApp");
                    jSONObject.accumulate("user_typename", mySchoolScreenActivity.userTypeName);
                    jSONObject.accumulate("school_id", mySchoolScreenActivity.schoolId);
                    // For example, schoolName "Hill School" and schoolCode "HS01" give "Hill
                    // School-HS01".
                    jSONObject.accumulate("school_name", mySchoolScreenActivity.schoolName + "-" + mySchoolScreenActivity.schoolCode);
                    jSONObject.accumulate("class_id", mySchoolScreenActivity.classId);
                    jSONObject.accumulate("class_name", mySchoolScreenActivity.className);
                    jSONObject.accumulate("section_id", mySchoolScreenActivity.sectionId);
                    jSONObject.accumulate("section_name", mySchoolScreenActivity.sectionName);
                    jSONObject.accumulate("subject_id", item.subjectId);
                    jSONObject.accumulate("subject_name", item.subject.name);
                    Prefs prefs = Prefs.getInstance(mySchoolScreenActivity.context);
                    prefs.getClass();
                    // getUser is called statically; the Prefs instance fetched just before is used
                    // only for the getClass null check.
                    jSONObject.accumulate("user_id", Prefs.getUser().userId);
                    prefs = Prefs.getInstance(mySchoolScreenActivity.context);
                    prefs.getClass();
                    String str5 = "user_name";
                    StringBuilder sb6 = new StringBuilder();
                    // Joined with one space, so firstName "Asha" and lastName "Rao" give "Asha
                    // Rao".
                    sb6.append(Prefs.getUser().firstName);
                    sb6.append(" ");
                    prefs = Prefs.getInstance(mySchoolScreenActivity.context);
                    prefs.getClass();
                    sb6.append(Prefs.getUser().lastName);
                    jSONObject.accumulate(str5, sb6.toString());
                    jSONObject.accumulate("meeting_id", item.meetingId);
                    jSONObject.accumulate("meeting_password", item.meetingPassword);
                    jSONObject.accumulate("teacher_id", item.teacherId);
                    jSONObject.accumulate("schedule_id", item.scheduleId);
                    // open the companion app if installed, otherwise its store page
                    boolean appInstalledOrNot = false;
                    PackageManager systemPackageManager = mySchoolScreenActivity.context.getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which is how the install check comes out false.
                        systemPackageManager.getPackageInfo("com.bradenor.marksharksplus", 0);
                        appInstalledOrNot = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        appInstalledOrNot = false;
                    }

                    if (appInstalledOrNot) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("liveapp://www.school.example/liveclass?data=");
                        // The whole JSON string is percent-encoded, so braces, quotes and colons
                        // travel as one data parameter value; spaces become '+'.
                        sb2.append(URLEncoder.encode(jSONObject.toString()));
                        intent.setData(Uri.parse(sb2.toString()));
                        // Restricting the intent to the companion package keeps any other app that
                        // handles the liveapp scheme from receiving it.
                        intent.setPackage("com.bradenor.marksharksplus");
                        mySchoolScreenActivity.context.startActivity(intent);
                    } else {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("https://play.google.com/store/apps/details?id=com.bradenor.marksharksplus&hl=en&referrer=");
                        // In this branch the JSON text is appended unencoded as the referrer
                        // value.
                        sb3.append(jSONObject.toString());
                        intent2.setData(Uri.parse(sb3.toString()));
                        mySchoolScreenActivity.context.startActivity(intent2);
                    }
                    // The catch below takes JSON errors and startActivity failures such as
                    // ActivityNotFoundException. They are only printed, so a failed join leaves
                    // the dialog already dismissed and nothing opened.
                    return;


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }


    @Override
    public int getItemCount() {
        // Same result as classes.size(); a null list throws here.
        if (this.classes.size() > 0) {
            return classes.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(OnlineClassViewHolder holder, int position) {

        try {
            // One try covers the whole bind. An empty subject name makes charAt(0) throw
            // StringIndexOutOfBoundsException, so the initial, badge background and message keep
            // whatever the recycled view showed before.
            holder.subjectView.setText((this.classes.get(position)).subject.name);
            holder.subjectInitialView.setTextColor(Color.parseColor("#ffffff"));
            holder.subjectInitialView.setText("" + this.classes.get(position).subject.name.charAt(0));
            holder.subjectView.setTextColor(this.context.getResources().getColor(R.color.black));
            // All three stops are the same colour, so the gradient renders as a flat fill.
            int[] colors = new int[]{this.context.getResources().getColor(R.color.colorPrimaryDark), this.context.getResources().getColor(R.color.colorPrimaryDark), this.context.getResources().getColor(R.color.colorPrimaryDark)};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gd.setCornerRadius(8.0f);
            gd.setShape(1);
            holder.subjectLayout.setBackground(gd);


            holder.messageView.setText(this.classes.get(position).message);
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    @Override
    public OnlineClassViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_onlineclasses, parent, false);

        return new OnlineClassViewHolder(v);
    }
}
