/*
 * Lists the revision items of one lesson and opens a subject-specific detail screen when a row is
 * tapped. onCreate reuses the glossary layout. It takes the lesson and subject ids from the extras
 * unless the screen was opened from a notification, then resolves the Lesson for the header
 * exactly as the glossary screen does. It reads the revisions for the lesson through RevisionDao
 * and hands them to RevisionAdapter. Before launching the science or maths detail activity, a
 * click switches the static GlossaryDbConfig.databaseName to that subject's file.
 */
package com.bradenor.dalbetro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.SQLException;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.UiHelper;

import app.lesson.ui.RevisionAdapter;
import base.BaseActivity;
import app.database.GlossaryDbConfig;
import app.database.GlossaryDbManager;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Revision;
import com.bradenor.dalbetro.preference.Prefs;

import java.util.ArrayList;

import dao.RevisionDao;

public class LessonRevisionTerms extends BaseActivity {
    /**
     * These defaults are used when extras are absent or the screen was opened from a notification.
     */
    public Integer lessonId = 401;
    public Lesson lesson;
    public int subjectId = 2;
    public ArrayList< Revision > revisions;
    public ListView listView;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        if ( MediaHelper.cacheReady ) {
            this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        }
        // The glossary layout is reused, so it must provide the toolbar, lesson_title and android
        // list ids.
        setContentView( R.layout.activity_lesson_glossary_terms );
        Toolbar toolbar = ( Toolbar ) findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        Bundle extras = getIntent().getExtras();

        if ( extras != null ) {

            // Only the presence of the key matters, not its value; when it is present, lessonId
            // 401 and subjectId 2 are kept.
            if ( ! extras.containsKey( "OPENED_FROM_NOTIFICATION" ) ) {
                lessonId = extras.getInt( "lessonId" );
                subjectId = extras.getInt( "SUBJECT_ID" );

            }
        }

        Prefs prefs = Prefs.getInstance( this );

        int gradeId = this.subjectId;
        prefs.getClass();
        // Subject 2 uses the science lesson-id map and any other value uses maths; the map feeds
        // only the Indonesia search path.
        String gradeLessonMap = gradeId == 2 ? Prefs.getGradeLessonIdsScience() : Prefs.getGradeLessonIdsMaths();


        // set array of lessons according to subjects
        ArrayList< Lesson > allLesson;
        if ( UiHelper.isAppDomain( prefs, "Indonesia" ) ) {
            allLesson = LessonHomeItem.loadLessonsBySearch( this, subjectId, gradeLessonMap );
        } else {
            allLesson = LessonHomeItem.loadLessons( subjectId, this );
        }

        for ( Lesson l : allLesson ) {
            int lessonId = l.id;
            // lesson stays null if no loaded lesson has this id, and the header then cannot be
            // built.
            if ( this.lessonId == l.id ) {
                lesson = l;
            }
        }

        String str = lesson.title;
        getSupportActionBar().setTitle( "Revision Tool" );


        TextView textView = ( TextView ) findViewById( R.id.lesson_title );

        String sequence = str;


        if( Prefs.getAppDomain().equalsIgnoreCase( "Indonesia" ) ) {
            String domainSequence = Prefs.getDomainLessonNumber( lesson.id );
            if( domainSequence != null ) {
                // For example, "Lesson 3" splits into ["", "3"], and "3" is joined with the title.
                String[] domainSeq = domainSequence.split( "Lesson " );
                sequence = SpriteHelper.joinBuilder( new StringBuilder(), domainSeq[ 1 ], " ", str );
            }
        } else {
            // For example, lessonNumber 4 and title "Cells" give "4. Cells".
            sequence = lesson.lessonNumber + ". " + str;
        }

        textView.setText( sequence );

        GlossaryDbManager dbManager = new GlossaryDbManager( this );
        int id = this.lessonId;
        ArrayList< Revision > loaded = null;
        try {
            dbManager.open();
            loaded = new RevisionDao( dbManager.database ).getRevisions( id );
            loaded.size();
        } catch ( SQLException e ) {
            e.getMessage();
            // A failed query leaves revisions null, and that null is what the adapter receives.
            loaded = null;
        } finally {
            try {
                dbManager.close();
            } catch ( NullPointerException e ) {
                e.getMessage();
            }
        }
        revisions = loaded;

        listView = ( ListView ) findViewById( android.R.id.list );

        // Getting adapter by passing the revision list
        RevisionAdapter adapter = new RevisionAdapter( revisions );
        listView.setAdapter( adapter );
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView< ? > adapterView, View view, int i, long l ) {
                Intent intent;

                // Subject 2 opens the science screen; every other subject opens the maths screen,
                // which also gets LESSON_ID.
                if ( subjectId == 2 ) {

                    // databaseName is a static setting, so it is changed here, before the launch,
                    // and is then in effect for whatever opens the glossary database next.
                    GlossaryDbConfig.databaseName = "ms_glossary_revision.db";
                    intent = new Intent( LessonRevisionTerms.this, ScienceRevisionOpenedActivity.class );
                    intent.putExtra( "revision", revisions.get( i ) );
                    intent.putExtra( "SUBJECT_ID", subjectId );
                } else {

                    GlossaryDbConfig.databaseName = "ms_glossary_revision_math.db";
                    intent = new Intent( LessonRevisionTerms.this, MathsRevisionOpenedActivity.class );
                    intent.putExtra( "revision", revisions.get( i ) );
                    intent.putExtra( "SUBJECT_ID", subjectId );
                    intent.putExtra( "LESSON_ID", lessonId );
                }

                startActivity( intent );
            }
        } );

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item ) {

        int id = item.getItemId();

        if ( id == android.R.id.home ) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }
}
