/*
 * Hosts BookmarkListFragment2 under a toolbar with an up arrow, passing it the subject from the
 * intent. When the extra is missing, the subject is 0.
 */
package com.bradenor.dalbetro.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.lessons2.BookmarkListFragment2;
import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;

/**
 * All the notes the learner wrote for one subject (extra SUBJECT_ID), from the drawer's notes
 * entry. The list and its search are BookmarkListFragment2's, shown in notes_container.
 */
public class NotesActivity extends BaseActivity {

    public int subjectId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Notes");
        }

        subjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy in notes_container.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("SUBJECT_ID", subjectId);
            BookmarkListFragment2 fragment = new BookmarkListFragment2();
            fragment.setArguments(arguments);
            // This lets the fragment put its own items, such as search, into this toolbar's menu.
            fragment.setHasOptionsMenu(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.notes_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as the back button, so it returns to whatever screen opened the
            // notes.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
