/*
 * Lists the glossary terms of one lesson and opens a term's details when a row is tapped. onCreate
 * reads the lesson and subject ids from the extras and loads that subject's lessons, using a
 * search over the grade lesson map in the Indonesia domain and the plain loader otherwise. It then
 * finds the matching Lesson to build the header, and reads the terms for the lesson id through
 * GlossaryDao. The terms go to SearchableLessonAdapter. A click passes the term's title,
 * definition, lesson id and subject id to GlossaryOpen.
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

import app.lesson.ui.SearchableLessonAdapter;
import base.BaseActivity;
import app.database.GlossaryDbManager;
import app.helpers.SpriteHelper;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

import dao.GlossaryDao;

import model.GlossaryItem;

import java.util.ArrayList;

public class LessonGlossaryTerms extends BaseActivity {
    public Integer lessonId;
    public Lesson lesson;
    /**
     * Kept at 2 when there are no extras; 2 selects the science lesson-id map below and any other
     * value selects maths.
     */
    public int subjectId = 2;
    public ArrayList< GlossaryItem > glossaryTerms;
    public ListView listView;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Landscape orientation is forced only when MediaHelper.cacheReady is set.
        if ( MediaHelper.cacheReady ) {
            this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        }
        setContentView( R.layout.activity_lesson_glossary_terms );
        Toolbar toolbar = ( Toolbar ) findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        Bundle extras = getIntent().getExtras();

        if ( extras == null ) {

            // With no extras the lesson id stays null, so this screen needs a "lessonId" extra to
            // find its lesson and terms.
            lessonId = null;

        } else {
            // Bundle.getInt returns 0 for a missing key, so a bundle without these keys yields
            // lesson 0 and subject 0.
            lessonId = extras.getInt( "lessonId" );
            subjectId = extras.getInt( "SUBJECT_ID" );
        }

        Prefs prefs = Prefs.getInstance( this );

        int gradeId = this.subjectId;
        prefs.getClass();
        // The map is only used by the Indonesia search path below.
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
            // The Integer is unboxed and compared by value. If several lessons share the id, the
            // last one wins, and lesson stays null if none match.
            if ( this.lessonId == l.id ) {
                lesson = l;
            }
        }

        String str = lesson.title;
        getSupportActionBar().setTitle( "Glossary" );


        TextView textView = ( TextView ) findViewById( R.id.lesson_title );

        String sequence = str;

        if( Prefs.getAppDomain().equalsIgnoreCase( "Indonesia" ) ) {
            String domainSequence = Prefs.getDomainLessonNumber( lesson.id );
            if( domainSequence != null ) {
                // For a value such as "Lesson 3", the split gives ["", "3"], so domainSeq[1] is
                // the number placed before the title.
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
        ArrayList< GlossaryItem > terms = null;
        // If the query throws SQLException, terms stays null; the finally block closes the
        // database on both paths.
        try {
            dbManager.open();
            terms = new GlossaryDao( dbManager.database ).getGlossaryTerms( id );
            terms.size();
        } catch ( SQLException e ) {
            e.getMessage();
        } finally {
            try {
                dbManager.close();
            } catch ( NullPointerException e ) {
                e.getMessage();
            }
        }
        glossaryTerms = terms;

        listView = ( ListView ) findViewById( android.R.id.list );

        // Getting adapter by passing the glossary list
        SearchableLessonAdapter adapter = new SearchableLessonAdapter( glossaryTerms );
        listView.setAdapter( adapter );
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView< ? > adapterView, View view, int i, long l ) {
                Intent glossaryTermsIntent = new Intent( getApplicationContext(), GlossaryOpen.class );

                // The row position indexes glossaryTerms directly, so the adapter must keep the
                // list's order.
                GlossaryItem glossaryItem = glossaryTerms.get(i);
                glossaryTermsIntent.putExtra( "GLOSSARY_TITLE", glossaryItem.title );
                glossaryTermsIntent.putExtra( "GLOSSARY_DEF", glossaryItem.definition );
                glossaryTermsIntent.putExtra( "lessonId", lessonId );
                glossaryTermsIntent.putExtra( "subjectId", subjectId);
                startActivity( glossaryTermsIntent );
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
