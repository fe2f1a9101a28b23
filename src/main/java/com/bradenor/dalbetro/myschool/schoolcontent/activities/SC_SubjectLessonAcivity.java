/*
 * Shows the lessons of one subject, Maths or Science, using one of two flows picked by the app
 * domain stored in preferences. selectSubject starts a loader for the chosen subject. The listener
 * callbacks this activity implements then set currentState and call showSubjects for states 1 and
 * 2 or showState for states 3 to 9, which switch the visible views and may start further loaders.
 * In the domain flow a horizontal list of domain lessons sits on a card above the lessons list.
 * The indomain*, lessonNumber and selected* fields carry the chosen domain lesson from one
 * callback to the next, and hasLoaded decides whether a new lessons list takes over the last
 * selection. Tapping a lesson requests its topics, and tapping a topic opens
 * SC_TopicContentActivity.
 */
package com.bradenor.dalbetro.myschool.schoolcontent.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.homework.HtmlPageUtil;
import app.lessons.DomainAdapter;
import app.lessons.LessonAdapter;
import app.listing.CountryLessonLoader;
import app.listing.LessonLoader;
import app.listing.SubjectLessonLoader;
import app.listing.TopicLoader;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.callback.LessonListener;
import app.callback.SubjectSelectListener;

import decoration.DividerDecoration;

import app.model.CountryLessonItem;
import app.model.LessonItem2;
import app.model.TopicItem;

import navigation.SubjectBackListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SC_SubjectLessonAcivity extends BaseActivity implements View.OnClickListener, LessonListener, SubjectSelectListener {
    public LinearLayout mathsToggle, scienceToggle, ctoggleMaths, ctoggleScience, tryAgainLayout, errorLayout, switchSubjectLayout, indomainLayout;
    public CardView indomainCard;
    public ImageView arrowImage;
    public NestedScrollView scrollView;
    public Toolbar toolbar;
    public DividerDecoration dividerDecoration;
    public Prefs prefs;
    public RecyclerView lessonsList, indomainList;
    /**
     * False until the domain flow has received one lessons list. Every subject toggle and
     * try-again sets it back to false, so the first list after a switch keeps the card values
     * chosen in showState case 3 rather than copying the selected* values.
     */
    public boolean hasLoaded = false;
    /**
     * The positions are list indexes derived as lessonNumber - 1, so -1 means no lesson has been
     * placed yet. currentState holds the code last passed to showSubjects or showState.
     */
    public int subjectId = 0, lastSubjectId = 0, currentState = 0, lessonNumber = 0, indomainLessonId = 0, indomainPosition = -1, selectedLessonNumber = 0, selectedLessonId = 0, selectedPosition = -1;
    /**
     * schoolId stays "0" unless the starting intent carries SCHOOL_ID, and it is forwarded
     * unchanged to each opened topic.
     */
    public String subjectName = "", schoolId = "0", indomainName = "", selectedLessonName = "";
    public ArrayList<LessonItem2> subjectItems = new ArrayList();
    public ArrayList<CountryLessonItem> indomainItems = new ArrayList();
    public LessonAdapter subjectAdapter;
    public GridLayoutManager layoutManager;
    public TextView subjectToggleText, indomainNumText, indomainLessonText, indomainMsgText;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_subjectlesson);
        // One try covers all lookups and listener registrations, so a failure here skips the
        // remaining registrations while onCreate still goes on to load.
        try {
            toolbar = findViewById(R.id.toolbar);
            arrowImage = findViewById(R.id.img_arrow);
            indomainCard = findViewById(R.id.cv_indomainlesson);
            lessonsList = findViewById(R.id.rv_lessons);
            indomainList = findViewById(R.id.rv_indomainlessons);
            subjectToggleText = findViewById(R.id.txt_togglesubject);
            indomainNumText =findViewById(R.id.txt_indomainlessonnum);
            indomainLessonText =findViewById(R.id.txt_indomainlesson);
            indomainMsgText =findViewById(R.id.txt_indomainlessonmsg);
            mathsToggle = findViewById(R.id.toggle_maths);
            ctoggleMaths = findViewById(R.id.ctoggle_maths);
            scienceToggle = findViewById(R.id.toggle_science);
            ctoggleScience = findViewById(R.id.ctoggle_science);
            tryAgainLayout = findViewById(R.id.ll_tryagain);
            errorLayout = findViewById(R.id.ll_error);
            switchSubjectLayout = findViewById(R.id.ll_switchsubject);
            indomainLayout = findViewById(R.id.ll_indomainlesson);
            scrollView = findViewById(R.id.nestedScrollView);
            mathsToggle.setOnClickListener( this );
            ctoggleMaths.setOnClickListener( this );
            scienceToggle.setOnClickListener( this );
            ctoggleScience.setOnClickListener( this );
            tryAgainLayout.setOnClickListener( this );
            indomainLayout.setOnClickListener( this );
        }catch (Exception  e){
            e.printStackTrace();
        }
        try {
            prefs = Prefs.getInstance(SC_SubjectLessonAcivity.this);
            dividerDecoration = new DividerDecoration(Color.BLACK, Color.WHITE);
            setSupportActionBar(toolbar);
            // getSupportActionBar only returns the toolbar's bar after setSupportActionBar above
            // has run.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor( R.color.appbasedsplashcolor), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationOnClickListener(new SubjectBackListener(SC_SubjectLessonAcivity.this));

            final Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                schoolId = bundle.getString("SCHOOL_ID");
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
        // The screen always opens on Maths, and lastSubjectId is kept so that try-again can reload
        // the same subject.
        lastSubjectId = 1;
        selectSubject(lastSubjectId);

    }
    // 1 selects Maths, 2 selects Science; then loads the subject's lessons for the app's domain
    public final void selectSubject(int subjcetId){
        try {
            // Any selector other than 1 or 2 leaves the toggles and subjectName as they were but
            // still starts a load with the current subjectId.
            switch (subjcetId){
                case 1:
                    subjectName = "Maths";
                    mathsToggle.setVisibility(View.VISIBLE);
                    scienceToggle.setVisibility(View.GONE);
                    subjectToggleText.setText(subjectName);
                    getSupportActionBar().setSubtitle(subjectName);
                    // subjectId is the code HtmlPageUtil returns for the name, not the 1 or 2
                    // selector, and this code is what goes into SUBJECT_ID.
                    subjectId = HtmlPageUtil.getSubjectCode(subjectName);
                    break;
                case 2:
                    subjectName = "Science";
                    mathsToggle.setVisibility(View.GONE);
                    scienceToggle.setVisibility(View.VISIBLE);
                    subjectToggleText.setText(subjectName);
                    getSupportActionBar().setSubtitle(subjectName);
                    subjectId = HtmlPageUtil.getSubjectCode(subjectName);
                    break;
            }
            // The match is case-insensitive. Only the "Indonesia" domain uses LessonLoader and the
            // domain-card flow, and every other domain uses SubjectLessonLoader and the plain
            // list.
            if (prefs.getAppDomain().equalsIgnoreCase("Indonesia")){
                HashMap<String, String> paramsMap = new HashMap();
                paramsMap.put("SUBJECT_ID", subjectId + "");
                new LessonLoader(this, paramsMap).execute(new JSONObject[0]);
            }else {
                HashMap<String, String> paramsMap = new HashMap();
                paramsMap.put("SUBJECT_ID", subjectId + "");
                new SubjectLessonLoader(this, paramsMap).execute(new JSONObject[0]);
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }
    @Override
    public final void onSubjectsLoaded(ArrayList<LessonItem2> items) {
        try {
            if (prefs.getAppDomain().equalsIgnoreCase("Indonesia")){
                ArrayList<CountryLessonItem> itin = new ArrayList();
                // State 5 shows the lessons list with the domain card collapsed above it.
                currentState = 5;
                subjectItems.clear();
                subjectItems = items;
                // After the first list, a new list comes from a lesson picked in the horizontal
                // list, so the card takes the selected* values. For example, picking lesson 4
                // gives lessonNumber 4 and indomainPosition 3.
                if (hasLoaded){
                    indomainLessonId = selectedLessonId;
                    lessonNumber = selectedLessonNumber;
                    indomainName = selectedLessonName;
                    indomainPosition = selectedPosition;
                }
                hasLoaded = true;
                // The domain list is passed empty because case 5 reads only items and the stored
                // card fields.
                showState(currentState,itin,items);
            }else {
                currentState = 1;
                subjectItems.clear();
                subjectItems = items;
                showSubjects(currentState,subjectItems);
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onIndomainLessonsLoaded(ArrayList<CountryLessonItem> items) {
        try {
            ArrayList<LessonItem2> itin = new ArrayList();
            // State 3 picks the first domain lesson that has sub-lessons, fills the card and
            // requests that lesson's content.
            currentState = 3;
            indomainItems.clear();
            indomainItems = items;
            showState(currentState,items,itin);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onNoLessons() {
        try {
            // In the domain flow an empty result keeps the card in place, restores the previous
            // lesson's text and toasts the selected lesson name, through state 9. Elsewhere state
            // 2 shows the error view.
            if (prefs.getAppDomain().equalsIgnoreCase("Indonesia")){
                ArrayList<CountryLessonItem> itin = new ArrayList();
                ArrayList<LessonItem2> items = new ArrayList();
                currentState = 9;
                showState(currentState,itin,items);
            }else {
                ArrayList<LessonItem2> items = new ArrayList();
                currentState = 2;
                showSubjects(currentState,items);
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }




    @Override
    public final void collapseSubject(int parentPosition) {
        try {
            ArrayList<TopicItem> itin = new ArrayList();
            // An out-of-range position throws here, and the catch leaves the list and adapter
            // untouched.
            LessonItem2 lesson = subjectItems.get(parentPosition);
            lesson.topics = itin;
            itin = new ArrayList();
            itin.clear();
            subjectItems.set(parentPosition,lesson);
            // The adapter is handed the same list object and then fully refreshed, and the list
            // scrolls so the changed lesson stays in view.
            subjectAdapter.lessons = subjectItems;
            subjectAdapter.expandedPosition = parentPosition;
            subjectAdapter.notifyDataSetChanged();
            lessonsList.scrollToPosition( parentPosition );
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void updateSubjectItem(int parentPosition, ArrayList topics) {
        try {
            LessonItem2 lesson = subjectItems.get(parentPosition);
            lesson.topics = topics;
            // Reassigning the parameter does not touch the list already stored in lesson.topics,
            // so the clear acts only on the new empty list.
            topics = new ArrayList();
            topics.clear();
            subjectItems.set(parentPosition,lesson);
            subjectAdapter.lessons = subjectItems;
            subjectAdapter.expandedPosition = parentPosition;
            subjectAdapter.notifyDataSetChanged();
            lessonsList.scrollToPosition( parentPosition );
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void openTopic(int topicId, int topicNumber, String topicName) {
        try {
            // The four extra keys match the ones SC_TopicContentActivity reads in its onCreate.
            Intent topicIntent = new Intent(SC_SubjectLessonAcivity.this, SC_TopicContentActivity.class);
            topicIntent.putExtra("TOPIC_ID", topicId);
            topicIntent.putExtra("TOPIC_NAME", topicName);
            topicIntent.putExtra("TOPIC_NUMBER", topicNumber);
            topicIntent.putExtra("SCHOOL_ID", schoolId);
            startActivity(topicIntent);
            overridePendingTransition(R.anim.slide_leftin, R.anim.slide_leftout);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onLessonSelected(int lessonId, int clickedPosition) {
        try {
            // The map holds Integer values, unlike the String maps the other loaders get, and the
            // clicked row position travels with the lesson id.
            HashMap<String, Integer> map = new HashMap();
            map.put("LESSON_ID", lessonId);
            map.put("CLICKED_POSITION", clickedPosition);
            new TopicLoader(this, map).execute(new JSONObject[0]);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    // State 1 shows the subject's lessons, state 2 the error view
    public final void showSubjects(int subjectState,ArrayList<LessonItem2> items){
        try {
            // Each state change scrolls back to the top before the views are swapped.
            scrollView.scrollTo(0 ,0);
            switch (subjectState){
                case 1:
                    switchSubjectLayout.setVisibility(View.VISIBLE);
                    lessonsList.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    indomainCard.setVisibility(View.GONE);
                    getSupportActionBar().setSubtitle(subjectName);
                    layoutManager = new GridLayoutManager(1);
                    lessonsList.setLayoutManager(layoutManager);
                    // A new adapter is built for every list instead of updating the old one, and
                    // collapseSubject and updateSubjectItem later change this adapter.
                    subjectAdapter = new LessonAdapter(SC_SubjectLessonAcivity.this,items);
                    lessonsList.setAdapter(subjectAdapter);
                    break;
                case 2:
                    switchSubjectLayout.setVisibility(View.GONE);
                    lessonsList.setVisibility(View.GONE);
                    indomainCard.setVisibility(View.GONE);
                    // The error state hides the subject switch and shows a generic subtitle in
                    // place of the subject name.
                    getSupportActionBar().setSubtitle("Access Your School Content");
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    // States 3 to 9 drive the domain lesson card and its lessons list
    public final void showState(int showType,ArrayList<CountryLessonItem> indomanList,ArrayList<LessonItem2> items){
        try {
            scrollView.scrollTo(0 ,0);
            switch (showType){
                case 3:
                    indomainMsgText.setText("You can access other lessons content from here.");
                    switchSubjectLayout.setVisibility(View.VISIBLE);
                    indomainCard.setVisibility(View.VISIBLE);
                    indomainList.setVisibility(View.GONE);
                    lessonsList.setVisibility(View.GONE);
                    arrowImage.setRotation(0);
                    errorLayout.setVisibility(View.GONE);
                    indomainNumText.setVisibility(View.VISIBLE);
                    indomainLessonText.setVisibility(View.VISIBLE);
                    getSupportActionBar().setSubtitle(subjectName);
                    boolean isAvailable = false;
                    // the first lesson with a positive count is shown on the card
                    for (CountryLessonItem item : indomanList){
                        if (item.subLessonCount > 0){
                            isAvailable = true;
                            indomainName = item.lessonName;
                            lessonNumber = item.lessonNumber;
                            indomainLessonId =  item.lessonId;
                            // Domain lessons are expected in lesson-number order starting at 1.
                            // For example, lesson 3 is scrolled to index 2.
                            indomainPosition = lessonNumber - 1;
                            break;
                        }
                    }
                    // If no lesson has a positive subLessonCount, the card keeps its earlier text
                    // and no content request is made.
                    if (isAvailable){
                        indomainLessonText.setText(indomainName);
                        indomainNumText.setText("Lesson " + lessonNumber );
                        indomainList.removeAllViews();
                        // The decoration is removed before it is added again, so repeated visits
                        // to state 3 do not stack dividers.
                        indomainList.removeItemDecoration(dividerDecoration);
                        layoutManager = new GridLayoutManager(1);
                        indomainList.setLayoutManager(layoutManager);
                        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        // LinearSnapHelper refuses to attach to a RecyclerView that already has a
                        // fling listener, which a previous visit would have left, so it is cleared
                        // first.
                        indomainList.setOnFlingListener(null);
                        SnapHelper snapHelper = new LinearSnapHelper();
                        DomainAdapter domainAdapter = new DomainAdapter(SC_SubjectLessonAcivity.this,indomanList);
                        indomainList.setAdapter(domainAdapter);
                        snapHelper.attachToRecyclerView(indomainList);
                        indomainList.addItemDecoration(dividerDecoration);
                        indomainList.scrollToPosition( indomainPosition );
                        arrowImage.setRotation(90);
                        // The content request uses the first lesson that has sub-lessons, with its
                        // id sent as a string.
                        HashMap<String, String> map = new HashMap();
                        map.put("INDOMAINLESSON_ID", indomainLessonId + "");
                        CountryLessonLoader countryLessonLoader = new CountryLessonLoader(SC_SubjectLessonAcivity.this, map);
                        countryLessonLoader.execute(new JSONObject[0]);
                    }
                    break;
                // This is the same error view as showSubjects case 2, reached through
                // showSwitchSubject.
                case 4:
                    switchSubjectLayout.setVisibility(View.GONE);
                    lessonsList.setVisibility(View.GONE);
                    indomainCard.setVisibility(View.GONE);
                    getSupportActionBar().setSubtitle("Access Your School Content");
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    switchSubjectLayout.setVisibility(View.VISIBLE);
                    lessonsList.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    indomainCard.setVisibility(View.VISIBLE);
                    getSupportActionBar().setSubtitle(subjectName);
                    indomainMsgText.setText("You can access other lessons content from here.");
                    indomainLessonText.setText(indomainName);
                    indomainNumText.setText("Lesson " + lessonNumber + "" );
                    indomainNumText.setVisibility(View.VISIBLE);
                    indomainLessonText.setVisibility(View.VISIBLE);
                    indomainList.setVisibility(View.GONE);
                    arrowImage.setRotation(0);
                    indomainList.scrollToPosition( indomainPosition );
                    layoutManager = new GridLayoutManager(1);
                    lessonsList.setLayoutManager(layoutManager);
                    // Unlike the plain flow, the adapter also receives the current domain lesson
                    // number.
                    subjectAdapter = new LessonAdapter(SC_SubjectLessonAcivity.this,lessonNumber,items);
                    lessonsList.setAdapter(subjectAdapter);
                    break;
                // State 6 collapses the card: the lesson text comes back and the horizontal list
                // is hidden.
                case 6:
                    indomainNumText.setVisibility(View.VISIBLE);
                    indomainLessonText.setVisibility(View.VISIBLE);
                    indomainList.setVisibility(View.GONE);
                    arrowImage.setRotation(0);
                    break;
                // State 7 expands the card into the horizontal list, scrolled to the current
                // lesson.
                case 7:
                    indomainMsgText.setText("Click on below lesson to access its sub-lessons further.");
                    indomainNumText.setVisibility(View.GONE);
                    indomainLessonText.setVisibility(View.GONE);
                    indomainList.setVisibility(View.VISIBLE);
                    arrowImage.setRotation(90);
                    indomainList.scrollToPosition( indomainPosition );
                    break;
                // State 8 changes no views. It only requests the content of the lesson just
                // picked, using selectedLessonId rather than the card's lesson id.
                case 8:
                    HashMap<String, String> map = new HashMap();
                    map.put("INDOMAINLESSON_ID", selectedLessonId + "");
                    CountryLessonLoader countryLessonLoader = new CountryLessonLoader(SC_SubjectLessonAcivity.this, map);
                    countryLessonLoader.execute(new JSONObject[0]);
                    break;
                case 9:
                    // The card goes back to the previous lesson's text, while the toast names the
                    // lesson that had nothing. For example, picking lesson 5 from lesson 2 keeps
                    // "Lesson 2" on the card.
                    indomainMsgText.setText("You can access other lessons content from here.");
                    indomainLessonText.setText(indomainName);
                    indomainNumText.setText("Lesson " + lessonNumber + "" );
                    indomainNumText.setVisibility(View.VISIBLE);
                    indomainLessonText.setVisibility(View.VISIBLE);
                    indomainList.setVisibility(View.GONE);
                    arrowImage.setRotation(0);
                    indomainList.scrollToPosition( indomainPosition );
                    Toast.makeText(SC_SubjectLessonAcivity.this, "There are no Sub-Lessons available in Lesson " + selectedLessonNumber + ". " + selectedLessonName + " at the moment", Toast.LENGTH_LONG).show();
                    break;
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onIndomainLessonSelected(int lessonId, int lessonNumber, String lessonName) {
        try {
            // The selected* values stay apart from the card's indomain* values. They replace them
            // only once a lessons list arrives in onSubjectsLoaded while hasLoaded is true.
            selectedLessonId = lessonId;
            selectedLessonNumber = lessonNumber;
            selectedLessonName = lessonName;
            selectedPosition = lessonNumber - 1;
            ArrayList<LessonItem2> itemsSub = new ArrayList();
            ArrayList<CountryLessonItem> domainItems = new ArrayList();
            currentState = 8;
            showState(currentState,domainItems,itemsSub);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public final void showSwitchSubject() {
        try {
            ArrayList<LessonItem2> itemsSub = new ArrayList();
            ArrayList<CountryLessonItem> domainItems = new ArrayList();
            // State 4 is the error view without the subject switch.
            currentState = 4;
            showState(currentState,domainItems,itemsSub);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // each subject toggle switches to the other subject
        switch (v.getId()){
            case R.id.toggle_maths:
                // Clearing hasLoaded stops the next list from taking the lesson picked under the
                // previous subject.
                hasLoaded = false;
                lastSubjectId = 2;
                // subjectName is set here and again in selectSubject, so both spots name the same
                // subject.
                subjectName = "Science";
                selectSubject(lastSubjectId);
                break;
            case R.id.ctoggle_maths:
                hasLoaded = false;
                lastSubjectId = 2;
                subjectName = "Science";
                selectSubject(lastSubjectId);
                break;
            case R.id.toggle_science:
                hasLoaded = false;
                lastSubjectId = 1;
                subjectName = "Maths";
                selectSubject(lastSubjectId);
                break;
            case R.id.ctoggle_science:
                hasLoaded = false;
                lastSubjectId = 1;
                subjectName = "Maths";
                selectSubject(lastSubjectId);
                break;
            case R.id.ll_tryagain:
                // Try-again repeats the last subject through the same path as a fresh selection.
                hasLoaded = false;
                selectSubject(lastSubjectId);
                break;
            case R.id.ll_indomainlesson:

                ArrayList<CountryLessonItem> domainItems = new ArrayList();
                ArrayList<LessonItem2> items = new ArrayList();
                // The card header toggles: an open horizontal list gets collapsed (state 6),
                // otherwise it is expanded (state 7).
                if (indomainList.getVisibility() == View.VISIBLE){
                    currentState = 6;
                }else {
                    currentState = 7;
                }
                showState(currentState,domainItems,items);

                break;
        }
    }

    @Override
    public final void onCleared() {

    }
}
