/*
 * Shows a quiz score or a lesson-completion percentage taken from the launching intent's extras,
 * together with the grade and the lesson name. When the share area is tapped, it captures the
 * whole window as a JPEG and hands it to a share chooser. The image is saved in a lesson-specific
 * directory under the external files dir, and that same path is rebuilt to get a FileProvider
 * content URI. lessonId is read in onCreate and must be set before takeScreenshot runs.
 * takeScreenshot sets imgname and then uses it to build the URI.
 */
package com.bradenor.dalbetro.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

import base.BaseActivity;

import app.util2.MediaHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ShareScoreActivity extends BaseActivity {
    public static final int initialValue = 0;
    public ShareScoreActivity activity;
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_score);
        activity=this;
        TextView score=(TextView)findViewById(R.id.text_Score);
        RelativeLayout share_lay=(RelativeLayout)findViewById(R.id.share_lay);
        final LinearLayout rootview=(LinearLayout)findViewById(R.id.rootview);
        TextView grade=(TextView)findViewById(R.id.text_grade);
        TextView lesson_name=(TextView)findViewById(R.id.text_lessonName);
        // Expects an "activity" string extra, because it is compared directly. A value of "quiz"
        // reads txt_result as a String. Any other value reads txt_result as an Integer and takes
        // the name from "lessonName" instead of "quizset_description".
        Bundle bundle=getIntent().getExtras();
        String less_name=(String) bundle.get("quizset_description");
        String from=(String) bundle.get("activity");
        lessonId = bundle.getInt("lessonId");
        if(from.equals("quiz")) {
            String result = (String) bundle.get("txt_result");
            score.setText("You've scored "+result);
            lesson_name.setText("Lesson : "+less_name);
        }
        else{
            less_name=(String) bundle.get("lessonName");
            // For example, a txt_result of 75 shows "You've completed 75% of this lesson."
            score.setText("You've completed "+((Integer) bundle.get("txt_result")).intValue()+"% of this lesson.");
            lesson_name.setText("Lesson : "+less_name);
        }
        grade.setText(activity.getString(R.string.grade)+" "+MSConstants.GRADE_NUMBER);
        share_lay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                takeScreenshot(rootview);
            }
        });
    }

    public int lessonId;
    void takeScreenshot(View view) {
        // Captures the whole window hierarchy that the layout belongs to, not only the passed
        // layout.
        View rootView = view.getRootView();
        rootView.setDrawingCacheEnabled(true);
        // Copies the drawing cache into a new bitmap so the image survives the cache being
        // disabled on the next line.
        Bitmap bitmap= Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        String imagePath=getExternalFilesDir(null).toString();
        // The save directory is derived from lessonId and the external files dir, and the share
        // URI later rebuilds the same path so that it points at this file.
        imagePath=MediaHelper.buildDataPath(lessonId, imagePath);
        File directory = new File(imagePath + "/saved_images");
        directory.mkdirs();
        // The name uses a random number from 0 to 9999, for example "Image-42.jpg". A file that
        // already has that name is deleted and replaced.
        int n = new Random().nextInt(10000);
        imgname = "Image-"+ n +".jpg";
        final File theFile = new File(directory, imgname);
        if (theFile.exists()) {
            theFile.delete();
        }
        try{
            FileOutputStream out = new FileOutputStream(theFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String sharePath = MediaHelper.buildDataPath(lessonId, getExternalFilesDir(null).toString());
        // Handed to other apps as a content URI of the app's FileProvider, which they may read.
        Uri u=FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(sharePath + "/saved_images/" + imgname));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, u);
        // Lets the receiving app read the content URI for this share.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        }catch (final ActivityNotFoundException e) {
            Toast.makeText(activity,"No App Available", Toast.LENGTH_SHORT).show();
        }

    }

    public String imgname;
}
