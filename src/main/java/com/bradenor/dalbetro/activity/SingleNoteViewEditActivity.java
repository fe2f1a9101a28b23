/*
 * Shows and edits a single saved note, selected by the "ScreenId" extra. loadNote finds the note's
 * row in table_notes, takes the note file name and the JSON metadata from it, and sets the toolbar
 * title from the metadata's lesson name. It then calls readNoteFile, which loads the text from
 * filesDir/notes so that both the read-only view and the edit field show it. The Edit menu item
 * swaps in the editor. Save writes the trimmed text back to the same file, and Discard reloads;
 * both return to the read-only view. Delete asks for confirmation, removes the file and the row,
 * and closes the screen. Save and delete both depend on noteFileName and screenId, which loadNote
 * fills in first.
 */
package com.bradenor.dalbetro.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import androidx.appcompat.app.ActionBar;

import app.database.LessonDbHelper;

import app.util2.MediaHelper;

import ui.ToastUtil;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class SingleNoteViewEditActivity extends BaseActivity {
    public TextView noteView;
    public LinearLayout editBox;
    public EditText noteEdit;
    public String noteFileName;
    public String noteText;
    public String lessonName;
    public int screenId;
    /**
     * Uses only the first matching row. Columns 1 to 4 hold the screen id, the note file name, the
     * lesson id and the JSON metadata. Any exception, such as no matching row or bad JSON, is
     * swallowed and leaves the fields and views as they were.
     */
    public final void loadNote(){
        LessonDbHelper lessonDbHelper = new LessonDbHelper(this);
        try {
            SQLiteDatabase database = lessonDbHelper.getWritableDatabase();
            // The bound value contains no wildcard, so LIKE here matches the screen id text
            // exactly.
            String selectQuery = "select * from table_notes where screenid like ?";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(screenId)});

            cursor.getCount();

            // When nothing matches, moveToFirst leaves the cursor with no row, so the getString
            // calls below throw into the catch.
            cursor.moveToFirst();

            cursor.getString(0);
            cursor.getString(1);
            cursor.getString(2);
            cursor.getString(3);
            cursor.getString(4);
            cursor.getString(5);

            screenId = cursor.getInt(1);
            noteFileName = cursor.getString(2);
            int lessonId = cursor.getInt(3);
            String metaData = cursor.getString(4);

            // Every key read below must be present: getInt or getString throws on a missing key,
            // which skips the title and the note text. For example, a missing "topicName" leaves
            // both unchanged.
            JSONObject metaDataJSON = new JSONObject(cursor.getString(4));

            int subjectId = metaDataJSON.getInt("subjectId");
            int topicId = metaDataJSON.getInt("topicId");
            int lessonId1 = metaDataJSON.getInt("lessonId");
            int lessonNumber = metaDataJSON.getInt("lessonNumber");
            int topicNumber = metaDataJSON.getInt("topicNumber");
            String topicName = metaDataJSON.getString("topicName");
            lessonName = metaDataJSON.getString("LessonName");
            getSupportActionBar().setTitle(lessonName);

            // Depends on noteFileName having just been set from the row.
            readNoteFile();
            noteView.setText(noteText);
            noteEdit.setText(noteText);

            cursor.moveToNext();
        }catch (Exception e){
            e.toString();
        }
    }

    /**
     * Reads filesDir/notes/noteFileName line by line into noteText, keeping a line break between
     * lines, so "a" and "b" on two lines stay "a\nb". An empty file leaves noteText unchanged, and
     * an IOException is ignored.
     */
    public final void readNoteFile(){
        try {
            String line;
            File t = new  File(getFilesDir(),"notes");
            t.exists();

            File f = new File(t, noteFileName);

            // A missing note file throws FileNotFoundException, which is an IOException and is
            // caught below.
            FileInputStream fileInputStream = new FileInputStream (f);
            DataInputStream dataInputStream = new DataInputStream (fileInputStream);
            BufferedReader br = new BufferedReader(new InputStreamReader(dataInputStream));
            String strLine = null;
            while (( line = br.readLine()) != null) {
                strLine = strLine == null ? line : strLine + "\n" + line;
                noteText=strLine;
            }
        }catch (IOException e){

        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape orientation is forced only when MediaHelper.cacheReady is set.
        if (MediaHelper.cacheReady) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_single_note_view_edit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        Bundle extras_list = getIntent().getExtras();
        // Without extras, screenId stays 0, and loadNote searches for that id.
        if (extras_list != null) {
            screenId = extras_list.getInt("ScreenId");
        }
        noteView = (TextView) findViewById(R.id.textNote);
        noteEdit = (EditText) findViewById(R.id.editNote);
        editBox = (LinearLayout) findViewById(R.id.editBox);
        // Runs before the buttons are wired up, so that noteFileName is known before any save or
        // delete.
        loadNote();
        Button discardBtn = (Button) findViewById(R.id.discardBtn);
        discardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discard throws away unsaved edits by reloading, which resets the edit field to
                // the saved text.
                editBox.setVisibility(View.GONE);
                noteView.setVisibility(View.VISIBLE);
                loadNote();
            }
        });

        final Button saveBtn = (Button) findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local copy hides the field of the same name. Trimming means that text made
                // only of spaces counts as blank and is rejected.
                String noteText = noteEdit.getText().toString().trim();
                String fileName = noteFileName;
                if (!noteText.equals("")) {
                    try {
                        File t = new File(getFilesDir(), "notes");
                        // Creates the notes directory on first save if it does not exist yet.
                        if (!t.exists()) {
                            t.toString();
                            t.mkdir();
                        }

                        t.toString();
                        File f = new File(t, fileName);
                        if (!f.exists()) {
                            f.createNewFile();
                        }
                        // getBytes uses the platform default charset, which is the same one
                        // readNoteFile's InputStreamReader decodes with.
                        byte[] data = noteText.getBytes();

                        try {
                            // FileOutputStream replaces the previous content of the file instead
                            // of appending to it.
                            FileOutputStream out = new FileOutputStream(f);
                            out.write(data);
                            out.flush();
                            out.close();
                            ToastUtil.showToast(SingleNoteViewEditActivity.this, "Note updated successfully.", 1);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(SingleNoteViewEditActivity.this, "Something went wrong.", 1);
                        }
                    } catch (IOException e) {
                        e.toString();
                    }
                } else {
                    ToastUtil.showToast(SingleNoteViewEditActivity.this, "Can not save blank note.", 1);
                }
                // Reloads after both a save and a rejected blank note, so the view always shows
                // what is in the file.
                loadNote();
                editBox.setVisibility(View.GONE);
                noteView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_note, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.edit) {
            // Only switches visibility, because the edit field already holds the text that
            // loadNote put in it.
            editBox.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);

            return true;
        } else if (id == R.id.delete) {
            // Shows a confirmation dialog; only its Yes button deletes anything.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.note_delete_dailog_layout);
            Button yesBtn = (Button) dialog.findViewById(R.id.yes);

            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the note's file name and screen id as they are when Yes is pressed.
                    String fileName = noteFileName;
                    int screenId1 = screenId;
                    try {
                        File t = new File(getFilesDir(), "notes");
                        // The file and the database row are removed only when the notes directory
                        // exists. Otherwise the toast is still shown and the screen still closes.
                        if (t.exists()) {
                            File f = new File(t, fileName);
                            if (f.exists()) {
                                f.delete();
                            }

                            LessonDbHelper lessonDbHelper = new LessonDbHelper(SingleNoteViewEditActivity.this);
                            try {
                                SQLiteDatabase database = lessonDbHelper.getWritableDatabase();
                                // The WHERE clause is built from the integer screen id, so no
                                // selection arguments are needed.
                                database.delete("table_notes", "screenid=" + screenId1, new String[]{});
                            } catch (Exception e) {
                                e.toString();
                            }

                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    dialog.dismiss();
                    ToastUtil.showToast(SingleNoteViewEditActivity.this, "Note deleted",
                            1);
                    // The screen closes after the delete whether or not the steps above succeeded.
                    finish();
                }
            });

            Button noBtn = (Button) dialog.findViewById(R.id.no);
            noBtn.setOnClickListener(new DismissDialogListener(dialog));
            dialog.show();
        } else if (id == android.R.id.home) {
            onBackPressed();
        }

        // Edit returns true on its own. Delete and Home also pass the item on to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
