/*
 * Builds and drives three dialogs around online class sessions and attendance: a list of sessions,
 * a start form where a class and subject are picked from spinners, and an attendance form with a
 * from and to date. Each show method first copies school and user values out of the properties map
 * into shared fields and parses class and subject JSON into the lists. It then inflates a layout
 * and registers this object as click and spinner listener. Spinner selections update classId and
 * subjectId, and onClick reads these fields to validate and build an Intent, either to the
 * attendance screen or to an external app or its store listing. All state lives in instance
 * fields, so a show method must run before onClick or onItemSelected can use the views or lists.
 */
package app.homework;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.MySchoolAttendanceActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import compat.ResourceAccess;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OnlineClassDialog implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, ClassCallback {
    public Context context;
    public Dialog dialog;
    public LinearLayout actionLayout, subjectsLayout, viewAttendanceLayout;
    public TextView actionText, headingView, headingMsgView,
            fromDateText, toDateText;
    public ImageView fromDateIcon, toDateIcon;
    public Spinner subjectSpinner;
    /**
     * Classes offered by the class spinner, filled by showStartClassDialog. Its positions line up
     * with the spinner's, so onItemSelected indexes into it directly.
     */
    public ArrayList<ClassItem> classes = new ArrayList<>();
    /**
     * Every subject of the user, each tagged with the class it belongs to. loadSubjects and
     * showAttendanceDialog copy the ones for the chosen class into filteredSubjects.
     */
    public ArrayList<SubjectInfo> subjects = new ArrayList<>();
    /**
     * Sections of the chosen class as TextCounter items whose count holds the section_id and whose
     * text holds the section_name.
     */
    public ArrayList<TextCounter> sections = new ArrayList<>();
    /**
     * Backs the subject spinner, so a spinner position indexes into this list. It is cleared and
     * refilled in place whenever the class changes.
     */
    public ArrayList<SubjectInfo> filteredSubjects = new ArrayList<>();
    public RecyclerView sectionsView;
    public GridLayoutManager layoutManager;
    /**
     * Zero means nothing chosen, and onClick checks classId, subjectId and sectionId against 0
     * before starting anything. mode picks the branch onClick takes for the action button, and
     * showStartClassDialog sets it to 2.
     */
    public int classId = 0, subjectId = 0, sectionId = 0, mode = 0, schoolId = 0;
    /**
     * classesJson keeps the raw class list so that loadSections can parse it again for each class
     * choice.
     */
    public String classesJson = "", className = "", subjectName = "", sectionName = "",
            schoolName = "", schoolCode = "", zoomId = "", zoomPass = "",
            userTypeName = "", subjectsJson = "";

    public OnlineClassDialog(Context context) {
        this.context = context;
    }

    /**
     * Both spinners share this listener and are told apart by view id. A new class resets subject
     * and section to 0, so values left from the previous class cannot pass the checks in onClick.
     * It then refills the subject spinner and the section list for that class. A subject pick
     * reads filteredSubjects at the spinner's position, which works because that list is the
     * spinner adapter's data.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            switch (parent.getId()) {
                case R.id.spin_class:
                    sectionId = 0;
                    subjectId = 0;
                    ClassItem classItem = classes.get(position);
                    classId = classItem.classId;
                    className = classItem.className;
                    loadSubjects(classId);
                    loadSections(classId);
                    break;
                case R.id.spin_subject:
                    SubjectInfo subjectInfo = filteredSubjects.get(position);
                    subjectId = subjectInfo.subjectId;
                    subjectName = subjectInfo.name;
                    break;
            }
        } catch (Exception e) {
            // A failed lookup, such as a position outside the list, is printed and the selection
            // leaves the fields unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Parses classesJson again, finds every entry whose class_id equals the given id and appends
     * all of its sections. An entry without class_sections yields a null array, and the exception
     * that follows is caught below, leaving sections filled only up to that point. When no section
     * is found, the view's visibility and adapter are left as they were.
     */
    public final void loadSections(int classId) {
        try {
            sections.clear();
            JSONArray classesArray = new JSONArray(classesJson);
            for (int i = 0; i < classesArray.length(); i++) {
                JSONObject classObject = classesArray.optJSONObject(i);
                // optInt yields 0 for a missing class_id, so such an entry only matches a classId
                // of 0.
                if (classId == classObject.optInt("class_id")) {
                    JSONArray sectionsArray = classObject.optJSONArray("class_sections");
                    for (int j = 0; j < sectionsArray.length(); j++) {
                        JSONObject sectionObject = sectionsArray.optJSONObject(j);
                        TextCounter section = new TextCounter();
                        section.count = sectionObject.optInt("section_id");
                        section.text = sectionObject.optString("section_name");
                        sections.add(section);
                    }
                }
            }
            if (sections.size() > 0) {
                sectionsView.setVisibility(View.VISIBLE);
                // A one-span grid turned horizontal shows the sections as a single scrolling row.
                // A fresh adapter is built on each call and gets this dialog as its callback.
                layoutManager = new GridLayoutManager(1);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                sectionsView.setLayoutManager(layoutManager);
                SectionAdapter adapter = new SectionAdapter(context, sections, OnlineClassDialog.this);
                sectionsView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the subjects whose classId matches into filteredSubjects. When any exist, it shows
     * the subject row and the action button and binds a new adapter to the subject spinner. With
     * no match, the spinner and both layouts keep their previous state.
     */
    public final void loadSubjects(int classId) {
        try {
            filteredSubjects.clear();
            for (int i = 0; i < subjects.size(); i++) {
                SubjectInfo subjectInfo = subjects.get(i);
                if (classId == subjectInfo.classId) {
                    filteredSubjects.add(subjectInfo);
                }
            }
            if (filteredSubjects.size() > 0) {
                subjectsLayout.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                ArrayAdapter<SubjectInfo> dataAdapter = new ArrayAdapter<SubjectInfo>(context, android
                        .R.layout.simple_spinner_dropdown_item, filteredSubjects) {
                    // Drop-down rows are centered and show the subject name rather than the item's
                    // toString.
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View v = super.getDropDownView(position, convertView,
                                parent);
                        TextView tv = (TextView) v;
                        SubjectInfo subjectInfo = filteredSubjects.get(position);
                        tv.setGravity(Gravity.CENTER);
                        tv.setText(subjectInfo.name);
                        return v;
                    }

                    // The closed spinner shows the chosen name in black at size 13.
                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        TextView tv = (TextView) v;
                        SubjectInfo subjectInfo = filteredSubjects.get(position);
                        tv.setTextColor(ResourceAccess.color(context, R.color.black));
                        tv.setText(subjectInfo.name);
                        tv.setTextSize(13);
                        return v;
                    }
                };
                subjectSpinner.setOnItemSelectedListener(this);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                subjectSpinner.setAdapter(dataAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads school and user values from properties and picks the class that matches
     * MSConstants.CLASS_ID from USER_CLASSDETAILS, along with its first section. It then shows the
     * given sessions in a one-column list. USER_SCHOOLID must parse as an int: a missing or
     * non-numeric value throws before the dialog is built, and after the catch below nothing is
     * shown.
     */
    public void showOnlineClasses(ArrayList<HomeworkSectionItem> activities,
                                  HashMap<String, String> properties) {
        try {
            schoolId = Integer.parseInt(properties.get("USER_SCHOOLID"));
            schoolName = properties.get("USER_SCHOOLNAME");
            schoolCode = properties.get("USER_SCHOOLCODE");
            userTypeName = properties.get("USER_TYPENAME");
            JSONArray classesArray = new JSONArray(properties.get("USER_CLASSDETAILS"));
            for (int i = 0; i < classesArray.length(); i++) {
                JSONObject classObject = classesArray.optJSONObject(i);
                // Only the entry whose class_id equals the parsed MSConstants.CLASS_ID is used. If
                // several match, the last one wins. If none match, classId, className and the
                // section fields keep their earlier values.
                if (Integer.parseInt(MSConstants.CLASS_ID) == classObject.optInt("class_id")) {
                    classId = classObject.optInt("class_id");
                    className = classObject.optString("class_name");
                    JSONArray sectionsArray = classObject.optJSONArray("class_sections");
                    // The first section of the matching class becomes the default section. A
                    // matching entry without class_sections gives a null array here, and the
                    // exception ends the method before any dialog is built.
                    if (sectionsArray.length() > 0) {
                        JSONObject sectionObject = sectionsArray.optJSONObject(0);
                        sectionId = sectionObject.optInt("section_id");
                        sectionName = sectionObject.optString("section_name");
                    }
                }
            }
            // The dialog is built only after all parsing succeeds. If parsing fails, the dialog
            // field keeps whatever dialog an earlier call created.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_onlineclasses);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView onlineClassesView = (RecyclerView) dialog.findViewById(R.id.rv_onlineclasses);
            layoutManager = new GridLayoutManager(1);
            onlineClassesView.setLayoutManager(layoutManager);
            // The adapter gets this object as its callback, so taps in the list can reach this
            // dialog's fields.
            OnlineClassAdapter adapter = new OnlineClassAdapter(context, activities, OnlineClassDialog.this);
            onlineClassesView.setAdapter(adapter);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the start form. It stores school and account values, sets mode 2, fills classes
     * from the passed JSON and subjects from USER_SUBJECTDETAILS. It then shows the form with the
     * subject row, the action button and the section list hidden until a class is picked.
     */
    public void showStartClassDialog(String classesJson, HashMap<String, String> properties) {
        try {
            schoolId = Integer.parseInt(properties.get("USER_SCHOOLID"));
            schoolName = properties.get("USER_SCHOOLNAME");
            schoolCode = properties.get("USER_SCHOOLCODE");
            zoomId = properties.get("USER_ZOOMID");
            zoomPass = properties.get("USER_ZOOMPASS");
            userTypeName = properties.get("USER_TYPENAME");
            subjectsJson = properties.get("USER_SUBJECTDETAILS");
            // With mode 2, the action button in onClick opens the attendance screen with purpose 1
            // instead of taking the external-app branch.
            mode = 2;
            this.classesJson = classesJson;
            // Both lists are cleared first so a second call does not append to entries from an
            // earlier dialog.
            classes.clear();
            JSONArray classesArray = new JSONArray(classesJson);
            for (int i = 0; i < classesArray.length(); i++) {
                JSONObject classObject = classesArray.optJSONObject(i);
                ClassItem classItem = new ClassItem();
                classItem.classId = classObject.optInt("class_id");
                classItem.className = classObject.optString("class_name");
                classes.add(classItem);
            }
            subjects.clear();
            JSONArray subjectsArray = new JSONArray(subjectsJson);
            if (subjectsArray.length() > 0) {
                for (int i = 0; i < subjectsArray.length(); i++) {
                    JSONObject subjectObject = subjectsArray.optJSONObject(i);
                    SubjectInfo subjectsInfo = new SubjectInfo();
                    subjectsInfo.subjectId = subjectObject.optInt("subject_id");
                    subjectsInfo.name = subjectObject.optString("subject_name");
                    subjectsInfo.classId = subjectObject.optInt("subjects_classid");
                    subjects.add(subjectsInfo);
                }
            } else {
                // An empty subject list only shows a warning. The dialog is still shown, and the
                // subject row stays hidden because loadSubjects finds nothing for any class.
                Toast.makeText(context, "Please contact admin, currently no subjects assigned to you.", Toast.LENGTH_LONG).show();
            }
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_startonlineclass);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subjectSpinner = (Spinner) dialog.findViewById(R.id.spin_subject);
            Spinner classesSpinner = (Spinner) dialog.findViewById(R.id.spin_class);
            subjectsLayout = (LinearLayout) dialog.findViewById(R.id.ll_subjects);
            actionLayout = (LinearLayout) dialog.findViewById(R.id.ll_action);
            actionText = (TextView) dialog.findViewById(R.id.txt_action);
            sectionsView = (RecyclerView) dialog.findViewById(R.id.rv_sections);
            headingView = (TextView) dialog.findViewById(R.id.txt_heading);
            headingMsgView = (TextView) dialog.findViewById(R.id.txt_headingmsg);
            // The start layout is filled with attendance wording, and Html.fromHtml turns the sup
            // tag into a superscript.
            actionText.setText("View Attendance");
            headingView.setText("Attendance");
            headingMsgView.setText(Html.fromHtml("You can view attendance of students who've attended the Learnwave<sup>+</sup> session. Just give us few details to continue."));
            // These stay hidden until loadSubjects or loadSections finds data for a chosen class
            // and makes them visible.
            subjectsLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            sectionsView.setVisibility(View.GONE);
            actionLayout.setOnClickListener(this);
            ArrayAdapter<ClassItem> dataAdapter = new SpinnerItemAdapter(this, context, classes);
            classesSpinner.setOnItemSelectedListener(this);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Attaching the adapter makes the spinner select position 0, which goes through
            // onItemSelected and loads that class's subjects and sections even before the loop
            // below picks another class.
            classesSpinner.setAdapter(dataAdapter);
            // Selecting the class goes through onItemSelected, which loads the subjects and
            // sections for that class. If no class_id equals the parsed MSConstants.CLASS_ID, the spinner
            // stays on position 0.
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).classId == Integer.parseInt(MSConstants.CLASS_ID)) {
                    classesSpinner.setSelection(i);
                    break;
                }
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the attendance form only for the class matched by MSConstants.CLASS_ID. There is no
     * class spinner here, so the subject list is filtered once in this method instead of through
     * loadSubjects. mode is left untouched, and the form's button leads to the ll_viewattendance
     * case in onClick.
     */
    public void showAttendanceDialog(HashMap<String, String> properties) {
        try {
            schoolId = Integer.parseInt(properties.get("USER_SCHOOLID"));
            schoolName = properties.get("USER_SCHOOLNAME");
            schoolCode = properties.get("USER_SCHOOLCODE");
            JSONArray classesArray = new JSONArray(properties.get("USER_CLASSDETAILS"));
            for (int i = 0; i < classesArray.length(); i++) {
                JSONObject classObject = classesArray.optJSONObject(i);
                if (Integer.parseInt(MSConstants.CLASS_ID) == classObject.optInt("class_id")) {
                    classId = classObject.optInt("class_id");
                    className = classObject.optString("class_name");
                    JSONArray sectionsArray = classObject.optJSONArray("class_sections");
                    // As in showOnlineClasses, the first section of the matching class becomes the
                    // section sent with the attendance request.
                    if (sectionsArray.length() > 0) {
                        JSONObject sectionObject = sectionsArray.optJSONObject(0);
                        sectionId = sectionObject.optInt("section_id");
                        sectionName = sectionObject.optString("section_name");
                    }
                }
            }
            subjects.clear();
            JSONArray subjectsArray = new JSONArray(properties.get("USER_SUBJECTDETAILS"));
            if (subjectsArray.length() > 0) {
                for (int i = 0; i < subjectsArray.length(); i++) {
                    JSONObject subjectObject = subjectsArray.optJSONObject(i);
                    SubjectInfo subjectsInfo = new SubjectInfo();
                    subjectsInfo.subjectId = subjectObject.optInt("subject_id");
                    subjectsInfo.name = subjectObject.optString("subject_name");
                    subjectsInfo.classId = subjectObject.optInt("subjects_classid");
                    subjects.add(subjectsInfo);
                }
            } else {
                Toast.makeText(context, "Please contact admin, currently no subjects assigned to you.", Toast.LENGTH_LONG).show();
            }
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_studentattendance);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subjectSpinner = (Spinner) dialog.findViewById(R.id.spin_subject);
            subjectsLayout = (LinearLayout) dialog.findViewById(R.id.ll_subjects);
            viewAttendanceLayout = (LinearLayout) dialog.findViewById(R.id.ll_viewattendance);
            fromDateIcon = (ImageView) dialog.findViewById(R.id.img_fromdate);
            fromDateText = (TextView) dialog.findViewById(R.id.txt_fromdate);
            toDateIcon = (ImageView) dialog.findViewById(R.id.img_todate);
            toDateText = (TextView) dialog.findViewById(R.id.txt_todate);
            viewAttendanceLayout.setOnClickListener(this);
            fromDateIcon.setOnClickListener(this);
            fromDateText.setOnClickListener(this);
            toDateIcon.setOnClickListener(this);
            toDateText.setOnClickListener(this);
            // If no class matched, classId keeps its earlier value, which is 0 on a fresh
            // instance, and the spinner lists only subjects tagged with that class.
            filteredSubjects.clear();
            for (int i = 0; i < subjects.size(); i++) {
                SubjectInfo subjectInfo = subjects.get(i);
                if (classId == subjectInfo.classId) {
                    filteredSubjects.add(subjectInfo);
                }
            }
            // This adapter colors drop-down rows black at size 13 but does not center them, unlike
            // the one in loadSubjects.
            ArrayAdapter<SubjectInfo> dataAdapter = new ArrayAdapter<SubjectInfo>(context, android
                    .R.layout.simple_spinner_dropdown_item, filteredSubjects) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView,
                            parent);
                    TextView tv = (TextView) v;
                    SubjectInfo subjectInfo = filteredSubjects.get(position);
                    tv.setTextColor(ResourceAccess.color(context, R.color.black));
                    tv.setText(subjectInfo.name);
                    tv.setTextSize(13);
                    return v;
                }

                @Override
                public View getView(int position, View convertView,
                                    ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    SubjectInfo subjectInfo = filteredSubjects.get(position);
                    tv.setTextColor(ResourceAccess.color(context, R.color.black));
                    tv.setText(subjectInfo.name);
                    tv.setTextSize(13);
                    return v;
                }
            };
            subjectSpinner.setOnItemSelectedListener(this);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subjectSpinner.setAdapter(dataAdapter);
            // Both ends of the range start at today in yyyy-MM-dd form. The date pickers in
            // onClick split this text on '-' and parse it back, so they depend on this format.
            String formattedDate = (new SimpleDateFormat("yyyy-MM-dd")).format(Calendar.getInstance().getTime());
            fromDateText.setText(formattedDate);
            toDateText.setText(formattedDate);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the attendance button, the start form's action button and the four date controls,
     * told apart by view id. It uses the views from whichever show method ran last, so the date
     * cases need the fields set by showAttendanceDialog.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_viewattendance:
                    // Without a chosen subject the tap does nothing and shows no message. The
                    // dates are sent as the text currently shown, in yyyy-MM-dd form.
                    if (subjectId != 0) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, MySchoolAttendanceActivity.class);
                        intent.putExtra("ATTENDANCE_PURPOSE", 2);
                        intent.putExtra("SCHOOL_ID", schoolId);
                        intent.putExtra("CLASS_ID", classId);
                        intent.putExtra("CLASS_NAME", className);
                        intent.putExtra("SECTION_ID", sectionId);
                        intent.putExtra("SUBJECT_ID", subjectId);
                        intent.putExtra("SUBJECT_NAME", subjectName);
                        intent.putExtra("FROM_DATE", fromDateText.getText().toString());
                        intent.putExtra("TO_DATE", toDateText.getText().toString());
                        intent.putExtra("SECTION_NAME", sectionName);
                        context.startActivity(intent);
                    }
                    break;
                case R.id.ll_action:
                    // With mode 1, the selection is packed into JSON and handed to another app.
                    // Any other mode, such as the 2 set by showStartClassDialog, opens the
                    // attendance screen with purpose 1.
                    if (mode == 1) {
                        // The payload is built before the checks below. On a fresh object,
                        // accumulate puts each key once. school_name joins the name and code with
                        // a hyphen, and user_name joins the first and last name with a space.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.accumulate("from", "LearnwaveApp");
                        jsonObject.accumulate("user_typename", userTypeName);
                        jsonObject.accumulate("school_id", schoolId);
                        jsonObject.accumulate("school_name", schoolName + "-" + schoolCode);
                        jsonObject.accumulate("class_id", classId);
                        jsonObject.accumulate("class_name", className);
                        jsonObject.accumulate("section_id", sectionId);
                        jsonObject.accumulate("section_name", sectionName);
                        jsonObject.accumulate("subject_id", subjectId);
                        jsonObject.accumulate("subject_name", subjectName);
                        jsonObject.accumulate("user_id", Prefs.getInstance(context).getUser().userId);
                        jsonObject.accumulate("user_name", Prefs.getInstance(context).getUser().firstName + " " + Prefs.getInstance(context).getUser().lastName);
                        jsonObject.accumulate("zoom_id", zoomId);
                        jsonObject.accumulate("zoom_pass", zoomPass);
                        // The checks run in the order class, subject, section, so only the first
                        // missing choice is reported and the dialog stays open.
                        if (classId == 0) {
                            Toast.makeText(context, "Please choose a class to continue", Toast.LENGTH_LONG).show();
                        } else if (subjectId == 0) {
                            Toast.makeText(context, "Please choose a subject to continue", Toast.LENGTH_LONG).show();
                        } else if (sectionId == 0) {
                            Toast.makeText(context, "Please choose a section to continue", Toast.LENGTH_LONG).show();
                        } else {
                            dialog.dismiss();
                            PackageManager pm = context.getPackageManager();
                            boolean appInstalled = false;
                            // getPackageInfo throws NameNotFoundException when the package is
                            // absent, and that exception serves as the test for whether the app is
                            // installed.
                            try {
                                pm.getPackageInfo("com.bradenor.marksharksplus", 0);
                                appInstalled = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                appInstalled = false;
                            }
                            Intent intent;
                            if (appInstalled) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                // The JSON is URL-encoded into the data query parameter, and the
                                // intent is bound to that package so only that app receives the
                                // link.
                                intent.setData(Uri.parse("eduwave://www.learnwave.example/learnwavelive?data=" + URLEncoder.encode(jsonObject.toString())));
                                intent.setPackage("com.bradenor.marksharksplus");
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW);
                                // When the app is missing, its store listing is opened, with the
                                // JSON text appended as the referrer value.
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bradenor.marksharksplus" +
                                        "&hl=en&referrer=" + jsonObject.toString()));
                            }
                            context.startActivity(intent);
                        }
                    } else {
                        if (classId == 0) {
                            Toast.makeText(context, "Please choose a class to continue", Toast.LENGTH_LONG).show();
                        } else if (subjectId == 0) {
                            Toast.makeText(context, "Please choose a subject to continue", Toast.LENGTH_LONG).show();
                        } else if (sectionId == 0) {
                            Toast.makeText(context, "Please choose a section to continue", Toast.LENGTH_LONG).show();
                        } else {
                            dialog.dismiss();
                            // Purpose 1 is sent without dates, unlike purpose 2 in the
                            // ll_viewattendance case.
                            Intent intent = new Intent(context, MySchoolAttendanceActivity.class);
                            intent.putExtra("ATTENDANCE_PURPOSE", 1);
                            intent.putExtra("SCHOOL_ID", schoolId);
                            intent.putExtra("CLASS_ID", classId);
                            intent.putExtra("CLASS_NAME", className);
                            intent.putExtra("SECTION_ID", sectionId);
                            intent.putExtra("SUBJECT_ID", subjectId);
                            intent.putExtra("SUBJECT_NAME", subjectName);
                            intent.putExtra("SECTION_NAME", sectionName);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case R.id.img_fromdate:
                case R.id.txt_fromdate:
                    // The picker opens on the date shown in fromDateText, split on '-'. The month
                    // part is reduced by one because DatePickerDialog counts months from 0, so a
                    // month part of 03 opens on index 2.
                    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    final Date today = Calendar.getInstance().getTime();
                    final String todayString = formatter.format(today);
                    String[] dates = fromDateText.getText().toString().split("-");
                    formatter.format(today);
                    DatePickerDialog fromDatePicker = new DatePickerDialog(OnlineClassDialog.this.context, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar pickedDate = Calendar.getInstance();
                            // pickedDate keeps the current time of day, so a pick of today formats
                            // to todayString and is taken by the first branch. A later date falls
                            // into the empty branches and leaves the text as it was.
                            pickedDate.set(year, monthOfYear, dayOfMonth);
                            Date date = pickedDate.getTime();
                            String dateString = formatter.format(date);
                            dateString = formatter.format(date);
                            // only today or earlier dates are accepted
                            if (dateString.equals(todayString)) {
                                fromDateText.setText(dateString);
                            } else if (date.compareTo(today) > 0) {

                            } else if (date.compareTo(today) >= 0) {

                            } else {
                                fromDateText.setText(dateString);
                            }
                        }
                    }, Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
                    fromDatePicker.show();
                    // After showing, the picker's upper limit is set to the date parsed from
                    // toDateText, so the from date cannot pass the to date. Text that cannot be
                    // parsed throws, and the exception is caught below.
                    Date date = formatter.parse(toDateText.getText().toString());
                    long to_date_value = date.getTime();
                    fromDatePicker.getDatePicker().setMaxDate(to_date_value);
                    break;
                case R.id.img_todate:
                case R.id.txt_todate:
                    // Same flow for the end of the range, with the picker opening on the date
                    // currently in toDateText.
                    final SimpleDateFormat formatterto = new SimpleDateFormat("yyyy-MM-dd");
                    final Date todayto = Calendar.getInstance().getTime();
                    final String todayStringto = formatterto.format(todayto);
                    String[] datesto = toDateText.getText().toString().split("-");
                    formatterto.format(todayto);
                    DatePickerDialog toDatePicker = new DatePickerDialog(OnlineClassDialog.this.context, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar pickedDate = Calendar.getInstance();
                            pickedDate.set(year, monthOfYear, dayOfMonth);
                            Date date = pickedDate.getTime();
                            String dateString = formatterto.format(date);
                            dateString = formatterto.format(date);
                            // only today or earlier dates are accepted
                            if (dateString.equals(todayStringto)) {
                                toDateText.setText(dateString);
                            } else if (date.compareTo(todayto) > 0) {

                            } else if (date.compareTo(todayto) >= 0) {

                            } else {
                                toDateText.setText(dateString);
                            }
                        }
                    }, Integer.parseInt(datesto[0]), Integer.parseInt(datesto[1]) - 1, Integer.parseInt(datesto[2]));
                    toDatePicker.show();
                    // The to picker is bounded below by the from date and above by the current
                    // moment, which keeps the from date no later than the to date and the to date
                    // no later than today.
                    Date dateto = formatterto.parse(fromDateText.getText().toString());
                    long from_date_value = dateto.getTime();
                    long to_date_valueto = todayto.getTime();
                    toDatePicker.getDatePicker().setMinDate(from_date_value);
                    toDatePicker.getDatePicker().setMaxDate(to_date_valueto);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
