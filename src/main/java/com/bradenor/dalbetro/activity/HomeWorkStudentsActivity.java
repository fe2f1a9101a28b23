/*
 * Loads a student's homework and shows it in two tabs, science and maths, each a
 * SubjectHomeworkFragment. onResume reads class details and school id from Prefs. If both are set,
 * it resolves the section ids and starts HomeWorkLoadTask; when the MathJax script is not yet on
 * disk, it first extracts an archive, and onMathJaxReady starts the load afterwards. If either is
 * missing, it runs DashboardLoadTask, and showUserDetails stores the returned values and re-enters
 * onResume. Results come back through onSelected: categories 102 and 117 carry homework JSON,
 * which is parsed into homeworkList and split by filterBySyllabus, while 119 carries a name list
 * for a search dialog. onCreate starts a LocalHttpServer on the loopback address and onDestroy
 * stops it.
 */
package com.bradenor.dalbetro.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.MultiSelectSpinnerItem;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import base.BaseActivity;
import app.listeners.AudioButtonClickListener;
import app.listeners.HomeWorkCheckedListener;
import app.listeners.HomeworkCreateClickListener;
import app.listeners.MultiActionClickListener2;
import app.listeners.SnackbarActionClickListener;
import app.listeners.SwitchClickListener;

import app.homework.DashboardLoadTask;
import app.homework.Homework;
import app.homework.HomeworkCallback;
import app.homework.HomeworkSectionItem;
import app.homework.HomeWorkLoadTask;
import app.homework.LocalHttpServer;
import app.homework.ResultListener;
import app.homework.SubjectHomeworkFragment;

import app.background.ContentExtractTask;
import app.util2.MediaHelper;
import download.DownloadListener;
import ui.ToastUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWorkStudentsActivity extends BaseActivity implements
        ResultListener, HomeworkCallback, DownloadListener {
    /**
     * Shared request parameters, reused across loads; onResume and the refresh action rewrite
     * school_id and title each time, so stale values never carry over for those keys.
     */
    public HashMap<String, String> params = new HashMap<String, String>();
    /**
     * JSON array text of classes with their class_sections, parsed by loadSectionIds; an empty
     * string means the user details must first be fetched.
     */
    public String classDetails;
    /**
     * sectionId ends up as the last section of the matching class and is the one passed to
     * HomeWorkLoadTask.
     */
    public int schoolId, sectionId;
    public LocalHttpServer server;
    public int[] sectionIds;
    /**
     * Starting port only; startServer increments it while the port is taken, so after onCreate it
     * holds the port actually tried last.
     */
    public int port = 8081;
    public String host = "127.0.0.1";

    public Switch viewSwitch;
    /**
     * When true, only homework with homeworkSyllabus 1 is shown; when false, only entries with 0
     * are shown. It comes from the intent extra homeWorkType.
     */
    public boolean syllabusFilter = false;
    /**
     * Intent extra; 1 selects the MATHS tab, and any other value selects SCIENCE.
     */
    public int subject = 0;
    /**
     * Set only while onCreate applies the intent extras and cleared once the tab is selected.
     */
    public boolean hasExtras = false;

    /**
     * Full parsed result of the last homework load, before any syllabus or subject split; it is
     * rebuilt on each 102 or 117 result.
     */
    public ArrayList<Homework> homeworkList;
    public Bundle extras = null;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public SubjectHomeworkFragment scienceFragment, mathsFragment;
    public Snackbar snackbar;
    public long timestamp;
    /**
     * Parallel to the names shown in the search dialog: entry i is the user_id for list item i.
     */
    public int[] userIds;
    /**
     * Assigned each time the search dialog is built, so HomeWorkDateSetListener writes into the
     * field of the most recent dialog.
     */
    public EditText dateField;
    /**
     * Also serves as a guard: onResume starts no second extraction while this dialog is showing.
     */
    public ProgressDialog progressDialog;

    /**
     * Passed as the int argument to the reset and calendar listeners of the search dialog.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onResume() {
        super.onResume();
        // pendingText holds the class-details JSON saved by showUserDetails.
        classDetails = Prefs.getInstance(this).pendingText;

        // A school id of 0 is treated as unknown and sends the flow to the dashboard lookup.
        schoolId = Prefs.sharedPreferences.getInt("schoolid", 0);

        if(!classDetails.equals("") && schoolId != 0) {
            // Called for its side effect of setting sectionId before the load task is created.
            loadSectionIds();
            params.put("school_id",(new StringBuilder("").append(schoolId).toString()));
            params.put("title", "");
            params.put("date", "");
            // The presence of MathJax.js decides whether the homework can load directly or must
            // wait for content extraction.
            String path = getFilesDir().toString() + "/msdata/CBSE/MathJax/MathJax.js";
            File mathDir = new File(path);
            if (mathDir.exists()) {
                new HomeWorkLoadTask(sectionId, this, params).execute();
            } else if (progressDialog == null || !progressDialog.isShowing()) {

                // Any exception from the copy or the task start is only printed, which leaves the
                // non-cancelable dialog on screen.
                try {
                    progressDialog = new ProgressDialog(HomeWorkStudentsActivity.this);
                    progressDialog.setMessage("Preparing homework. . .");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Copies the bundled asset folder, then extracts the MathJax.7z archive from
                    // the database directory into msdata/CBSE, where the check above looks.
                    MediaHelper.copyAssetFolder("jaxMath");
                    String dbPath = Prefs.getInstance(HomeWorkStudentsActivity.this).getDatabasePath() + "/MathJax.7z";
                    String docPath = getFilesDir().toString() + "/msdata/CBSE";
                    // Runs on the thread pool so the extraction does not queue behind other
                    // AsyncTasks; the load itself starts from onMathJaxReady.
                    new ContentExtractTask(this, docPath, dbPath, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }else {
            // A local map, separate from the params field, holding only the user's email and phone
            // for the dashboard lookup.
            HashMap<String, String> params = new HashMap<>();
            params.put("EMAIL", Prefs.getUser().email);
            params.put("PHONE_NUMBER", Prefs.getUser().mobile);
            new DashboardLoadTask(this, params).execute();
        }

        // Runs on every resume, so viewSwitch must already exist from onCreate; the list is
        // refiltered locally without a new request.
        viewSwitch.setChecked(syllabusFilter);
        if(homeworkList != null && homeworkList.size() > 0) {
            filterBySyllabus(syllabusFilter);
        }
    }



    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showUserDetails(HashMap<String, String> userData) {

        classDetails = userData.get("USER_CLASSDETAILS");
        // Integer.parseInt throws if USER_SCHOOLID is missing or not numeric, and nothing here
        // catches it.
        schoolId = Integer.parseInt(userData.get("USER_SCHOOLID"));
        Prefs.getInstance(this).pendingText = classDetails;
        Prefs.getInstance(this).setSchoolId(schoolId);
        // Re-entering onResume with the stored values takes the homework-loading branch, provided
        // the class details are non-empty and the school id is non-zero.
        onResume();

    }

    public final void onNoData() {

    }

    @Override
    public final void onSelected(int cat, int position, String data) {
        // Categories 102 and 117 both carry a homework list under the data key of the JSON
        // response.
        if (cat == 102 || cat == 117) {

            try {
                // Replaced rather than cleared, so fragments still holding the previous list are
                // not affected while parsing runs.
                homeworkList = new ArrayList<Homework>();
                JSONObject response = new JSONObject(data);
                JSONArray dataArray = response.getJSONArray("data");

                for(int i = 0; i < dataArray.length(); i++) {
                    Homework homeworkItem = new Homework();
                    JSONObject jsonObjectChild = dataArray.getJSONObject(i);
                    // created_on is an ISO timestamp reformatted for display as day, short month
                    // name and two-digit year; an unparseable value becomes an empty string
                    // through parseDate.
                    String createdDate = parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "d MMM yy", jsonObjectChild.optString("created_on"));
                    String expirationDateData = jsonObjectChild.optString("expiration_date");

                    String expirationDate = "";
                    String expiryDisplay = "";
                    long expiryTime = 0;

                    // Android's optString returns the text "null" for a JSON null, so this test
                    // detects a homework with no expiry.
                    if (!expirationDateData.equals("null")){
                        expirationDate = parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", expirationDateData);
                        String date = parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", expirationDateData);
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            // The reformatted expiry is read back as GMT and then formatted in the
                            // device's default zone, so expiryDisplay shows local time.
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date gmt = sdf.parse(date);

                            sdf = new SimpleDateFormat("d MMM yy HH:mm:ss");
                            expiryDisplay = sdf.format(gmt);
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    homeworkItem.title = jsonObjectChild.optString("title");
                    jsonObjectChild.optInt("status");
                    homeworkItem.createdDate = createdDate;
                    homeworkItem.expirationDate = expiryDisplay;

                    // When there is no expiry, expirationDate is empty, the parse throws, and
                    // expiryTime stays 0.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        Date gmt = sdf.parse(expirationDate);
                        expiryTime = gmt.getTime();
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    homeworkItem.expirationTime = expiryTime;
                    jsonObjectChild.optInt("section_id");
                    homeworkItem.id = jsonObjectChild.optInt("id");
                    homeworkItem.description = jsonObjectChild.optString("description");
                    homeworkItem.teacherId = jsonObjectChild.optInt("created_by");
                    homeworkItem.submissionId = jsonObjectChild.optInt("submission_id");
                    homeworkItem.subjectName = jsonObjectChild.optString("subject_name");
                    homeworkItem.teacherName = jsonObjectChild.optString("teacherName");

                    // getInt throws when homework_syllabus is absent; the outer catch then ends
                    // parsing, so nothing is displayed for that response.
                    homeworkItem.homeworkSyllabus = jsonObjectChild.getInt("homework_syllabus");
                    if (jsonObjectChild.getInt("homework_syllabus") == 1) {
                        // Only syllabus homework carries content_home, so contentHome stays unset
                        // for entries with 0.
                        homeworkItem.contentHome = jsonObjectChild.getJSONArray("content_home");
                    }
                    homeworkList.add(homeworkItem);
                }

                // An empty result shows the no-data text, hands the empty list to both
                // fragments and keeps a snackbar up until it is acted on.
                if(homeworkList.size() == 0) {
                    findViewById(R.id.txt_datanotavailable).setVisibility(View.VISIBLE);
                    scienceFragment.showList(homeworkList, 2, schoolId, classDetails);
                    mathsFragment.showList(homeworkList, 1, schoolId, classDetails);
                    snackbar = Snackbar.make(findViewById(R.id.rootLayout), "No Homework found", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("OK", new SnackbarActionClickListener(0, this));
                    snackbar.show();
                }else {
                    // Non-empty results hide the no-data text and are split by subject and by the
                    // current switch state.
                    findViewById(R.id.txt_datanotavailable).setVisibility(View.GONE);
                    filterBySyllabus(syllabusFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }else if(cat == 119){
            // Category 119 carries a list of names with user ids, shown in a search dialog that
            // reuses the homework search layout.
            ViewGroup v = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(HomeWorkStudentsActivity.this).inflate(R.layout.homework_search_dialog, v, false);

            AlertDialog.Builder dialog = new AlertDialog.Builder(HomeWorkStudentsActivity.this);
            dialog.setView(dialogView);

            CardView searchCV = (CardView) dialogView.findViewById(R.id.searchButton);
            CardView resetCV = (CardView) dialogView.findViewById(R.id.resetButton);
            ImageView cancelIV = (ImageView) dialogView.findViewById(R.id.closeButton);
            ImageView calendarBtn = (ImageView) dialogView.findViewById(R.id.calendar_btn);
            TextView sectionTV = (TextView) dialogView.findViewById(R.id.section);
            EditText titleET = (EditText) dialogView.findViewById(R.id.title);
            MultiSelectSpinnerItem teacherName = (MultiSelectSpinnerItem) dialogView.findViewById(R.id.selectTeacherName);
            dateField = (EditText) dialogView.findViewById(R.id.date);
            Spinner schoolSpinner = (Spinner)dialogView.findViewById(R.id.selectSchool);
            Spinner sectionSpinner = (Spinner)dialogView.findViewById(R.id.selectSection);
            Spinner subjectSpinner = (Spinner)dialogView.findViewById(R.id.selectSubject);
            Spinner statusSpinner = (Spinner)dialogView.findViewById(R.id.selectStatus);
            RelativeLayout teacherLay = (RelativeLayout) dialogView.findViewById(R.id.selectTeacherLay);
            View sectionLay = dialogView.findViewById(R.id.selectSectionLay);

            // The section row and the school, section, subject and status selectors are hidden, so
            // only the title, date and name selector remain.
            sectionLay.setVisibility(View.GONE);

            final AlertDialog finalDialog = dialog.create();

            finalDialog.show();

            schoolSpinner.setVisibility(View.GONE);
            sectionSpinner.setVisibility(View.GONE);
            subjectSpinner.setVisibility(View.GONE);
            statusSpinner.setVisibility(View.GONE);
            sectionTV.setVisibility(View.GONE);
            teacherLay.setVisibility(View.VISIBLE);

            ArrayList<String> teacherNameList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // userIds is sized from the same array the names come from, so the indices of both
                // stay aligned; a parse failure leaves userIds from the previous dialog.
                userIds = new int[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectChild = jsonArray.optJSONObject(i);
                    String name = jsonObjectChild.optString("studentName");
                    teacherNameList.add(name);

                    userIds[i] = jsonObjectChild.optInt("user_id");
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }

            teacherName.setItems(teacherNameList);
            // Preselects the first name; with an empty list this relies on MultiSelectSpinnerItem
            // handling index 0.
            teacherName.setSelection(0);


            // The search listener receives the title field, the name selector and the dialog,
            // which lets it read the inputs and close the dialog.
            searchCV.setOnClickListener(new HomeworkCreateClickListener(this, titleET, teacherName, finalDialog));
            resetCV.setOnClickListener(new MultiActionClickListener2(DEFAULT_VALUE, this, titleET));
            cancelIV.setOnClickListener(new SwitchClickListener(finalDialog, 1));
            calendarBtn.setOnClickListener(new AudioButtonClickListener(this, DEFAULT_VALUE));

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_student);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // MediaHelper.cacheReady is set from the isTablet resource, so it follows the device
        // configuration.
        MediaHelper.cacheReady = getResources().getBoolean(R.bool.isTablet);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Homework");
        final Drawable upArrow = toolbar.getNavigationIcon();
        // The navigation icon exists only after setDisplayHomeAsUpEnabled(true) above, so this
        // tint must come after that call.
        upArrow.setColorFilter(getResources().getColor(R.color.appbasedsplashcolor), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        try {
            extras = getIntent().getExtras();
            if(extras != null && !extras.isEmpty()) {
                hasExtras = true;
                // The ternary maps homeWorkType 1 to the syllabus view and any other value,
                // including a missing one, to the non-syllabus view.
                syllabusFilter = extras.getInt("homeWorkType") == 1 ? true : false;

                subject = extras.getInt("subject", 0);
            }
        }catch (Exception ex){}


        viewPager = (ViewPager) findViewById(R.id.viewpagerHomework);
        scienceFragment = new SubjectHomeworkFragment();
        Bundle args = new Bundle();
        args.putInt("SUBJECT_ID", 2);
        viewSwitch = (Switch) findViewById(R.id.switchViewHM);
        scienceFragment.setArguments(args);

        // Maths fragment
        mathsFragment = new SubjectHomeworkFragment();
        args = new Bundle();
        args.putInt("SUBJECT_ID", 1);
        mathsFragment.setArguments(args);

        // After recreation, the FragmentManager has already restored the old fragments; reusing
        // them by SUBJECT_ID makes showList reach the attached instances instead of the new
        // unattached ones.
        if (savedInstanceState != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof SubjectHomeworkFragment && restored.getArguments() != null) {
                    int restoredId = restored.getArguments().getInt("SUBJECT_ID");
                    if (restoredId == 2)
                        scienceFragment = (SubjectHomeworkFragment) restored;
                    else if (restoredId == 1)
                        mathsFragment = (SubjectHomeworkFragment) restored;
                }
            }
        }

        viewPager = (ViewPager) findViewById(R.id.viewpagerHomework);
        // Insertion order sets the tab positions: SCIENCE at 0 and MATHS at 1, which the tab
        // selection below and subject value 1 depend on.
        HomeWorkPagerAdapter adapter = new HomeWorkPagerAdapter(getSupportFragmentManager());
        adapter.fragments.add(scienceFragment);
        adapter.titles.add("SCIENCE");
        adapter.fragments.add(mathsFragment);
        adapter.titles.add("MATHS");
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        if (viewSwitch != null){
            viewSwitch.setOnCheckedChangeListener(new HomeWorkCheckedListener(this));
        }


        // Applies the intent's subject only once, on the first creation that carries extras.
        if (hasExtras) {
            (subject == 1 ? tabLayout.getTabAt(1) : tabLayout.getTabAt(0)).select();
            tabLayout.getTabCount();

            hasExtras = false;
        }

        // The server is started after the views are set up and is stopped in onDestroy.
        startServer();
    }

    /**
     * Retries recursively: if 8081 is taken it tries 8082, and so on until a start succeeds or a
     * different error occurs; any other exception is only printed and ends the retries.
     */
    public final void startServer() {
        try {
            server = new LocalHttpServer(this, port, host);
            server.start();
        }
        catch (Exception e) {
            // Retry on the next port while the current one is taken
            if(e.toString().contains("Address already in use")) {
                port++;
                startServer();
            }
            e.printStackTrace();
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content_homework, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItem addItem = menu.findItem(R.id.add);
        MenuItem refreshItem = menu.findItem(R.id.refresh);
        searchItem.getActionView();
        refreshItem.getActionView();
        addItem.getActionView();
        // The add action stays hidden in this screen; only search and refresh are available.
        addItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        try {
            // If the server was never assigned, this throws a NullPointerException that the catch
            // absorbs, so destruction still proceeds.
            server.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.refresh) {
            if(snackbar != null)
                snackbar.dismiss();

            // Refresh resets the title filter and reuses the onResume path, which re-resolves the
            // sections and reloads.
            params.put("school_id",(new StringBuilder("").append(schoolId).toString()));
            params.put("title", "");
            onResume();
        }else if(item.getItemId() == R.id.search) {
            if(snackbar != null)
                snackbar.dismiss();
            // The 119 passed here is the category that onSelected handles by building the search
            // dialog, and loadSectionIds is evaluated fresh for the request.
            new HomeWorkLoadTask(this, 0, 119, loadSectionIds(), schoolId).execute();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the class whose class_id equals MSConstants.CLASS_ID and replaces sectionIds with its
     * sections. If no class matches or parsing fails, the previous array is returned, which may be
     * null.
     */
    public final int[] loadSectionIds() {
        try {
            JSONArray jsonArray = new JSONArray(classDetails);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (Integer.parseInt(MSConstants.CLASS_ID) == jsonObject.optInt("class_id")) {
                    JSONArray sectionsArray = jsonObject.optJSONArray("class_sections");
                    sectionIds = new int[sectionsArray.length()];
                    String[] sectionTitleHM = new String[sectionsArray.length()];
                    for (int j = 0; j < sectionsArray.length(); j++) {
                        JSONObject childObject = sectionsArray.optJSONObject(j);
                        childObject.optInt("section_id");

                        sectionIds[j] = childObject.optInt("section_id");
                        // Overwritten on every pass, so the last section in the array wins; for
                        // sections 4, 7 and 9, sectionId ends as 9.
                        sectionId = sectionIds[j];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sectionIds;
    }

    @Override
    public final void showHomeworkList(ArrayList<HomeworkSectionItem> homeworkItemList) {

    }

    /**
     * fragments and titles are parallel lists: each add to one needs a matching add to the other,
     * or getPageTitle indexes out of range.
     */
    public final class HomeWorkPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public HomeWorkPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Splits homeworkList by syllabus flag, then by subject: a name equal to Maths ignoring case
     * goes to the maths tab and all others to science. For example, maths and physics entries with
     * flag 0 and the switch off land one in each tab.
     */
    public final void filterBySyllabus(boolean isChecked) {
        ArrayList<Homework> scienceList = new ArrayList<>();
        ArrayList<Homework> mathsList = new ArrayList<>();

        viewSwitch.setChecked(isChecked);
        // With an empty or null list, nothing is pushed, and both fragments keep what they last
        // showed.
        if(homeworkList != null && homeworkList.size() > 0){
            if (!isChecked) {
                for (Homework homework : homeworkList) {
                    if (homework.homeworkSyllabus == 0) {
                        if(homework.subjectName.equalsIgnoreCase("Maths")) {
                            mathsList.add(homework);
                        }else {
                            scienceList.add(homework);
                        }
                    }
                }
            } else {
                for (Homework homework : homeworkList) {
                    if (homework.homeworkSyllabus == 1) {
                        if(homework.subjectName.equalsIgnoreCase("Maths")) {
                            mathsList.add(homework);
                        }else {
                            scienceList.add(homework);
                        }
                    }
                }
            }

            // The list adapters are shared statically by the fragments
            scienceFragment.showList(scienceList, 2, schoolId, classDetails);
            // Both static adapters are notified after each showList call, because either fragment
            // may own either adapter.
            if (SubjectHomeworkFragment.primaryAdapter != null) {
                SubjectHomeworkFragment.primaryAdapter.notifyDataSetChanged();
            }
            if (SubjectHomeworkFragment.secondaryAdapter != null) {
                SubjectHomeworkFragment.secondaryAdapter.notifyDataSetChanged();
            }
            mathsFragment.showList(mathsList, 1, schoolId, classDetails);
            if (SubjectHomeworkFragment.primaryAdapter != null) {
                SubjectHomeworkFragment.primaryAdapter.notifyDataSetChanged();
            }
            if (SubjectHomeworkFragment.secondaryAdapter != null) {
                SubjectHomeworkFragment.secondaryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Accepts only today or a past day and writes the choice into dateField as dd-MM-yyyy; a
     * future day shows a toast and leaves the field unchanged.
     */
    public final class HomeWorkDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar c = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("d-M-yyyy");
            // Formatting today and parsing it back drops the time of day, so the comparison below
            // works per day.
            String formattedDate = df.format(c.getTime());


            String selectedDate = "";

            try {
                // DatePicker months start at 0, hence the +1 here and in the padded month below.
                selectedDate = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
            } catch (Exception e) {
                e.printStackTrace();
            }


            try
            {
                Date date1 = df.parse(formattedDate);
                Date date2 = df.parse(selectedDate);

                if(date1.after(date2) || date1.equals(date2)){
                    try{
                        String strDay = dayOfMonth < 10 ? ('0'+String.valueOf(dayOfMonth)) : String.valueOf(dayOfMonth);
                        // monthOfYear below 9 means a month number below 10, so day 5 with
                        // monthOfYear 2 gives 05-03.
                        String strMonth = monthOfYear < 9 ? ('0'+String.valueOf(monthOfYear+1)) : String.valueOf(monthOfYear+1);
                        String strYear = String.valueOf(year);

                        dateField.setText(strDay+"-"+ strMonth+"-"+strYear);

                    }catch(Exception e){e.printStackTrace();}
                }
                else {
                    if(date1.before(date2)) {
                        ToastUtil.showToast(HomeWorkStudentsActivity.this,"Date can't be a future date", Toast.LENGTH_LONG);
                    }
                }
            }
            catch(ParseException ex)
            {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Arguments are, in order: input pattern, output pattern and text. An unparseable text returns
     * an empty string instead of throwing.
     */
    public final String parseDate(String... params) {
        try {
            DateFormat df = new SimpleDateFormat(params[0]);
            Date mDate = df.parse(params[2]);
            SimpleDateFormat sdf = new SimpleDateFormat(params[1]);
            return sdf.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onMathJaxReady() {
        // Assumes progressDialog was created in onResume before the extraction started; the load
        // then proceeds with the sectionId and params already set there.
        progressDialog.dismiss();
        new HomeWorkLoadTask(sectionId, this, params).execute();
    }
}
