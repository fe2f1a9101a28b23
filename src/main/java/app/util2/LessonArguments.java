/*
 * Helpers for lesson screens. They build file paths to lesson graphics under the app's files
 * directory, show tap-target tutorial prompts over views, and derive an interaction class name
 * from a lesson's argument bundle. Both tutorial methods use the same TapTarget setup order:
 * target, defaults, shape, description, outer radius and listener. They then fall back to a circle
 * shape when none is set, and call show. Only getInteractionClassName reads the wrapped Bundle.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import callbacks.ActivityCallback;
import showcase.TapTarget;
import showcase.TapTargetPrompt;
import app.drawing.Drawable2D;
import app.drawing.ExpandingCircle;
import app.drawing.FixedRect;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.util.MSConstants;
import app.holder.ActivityKeyHolder;

import android.support.v4.media.CommonHelper;

import java.io.File;
import java.util.ArrayList;

public final class LessonArguments {

	
    /**
     * getInteractionClassName reads int entries for SUBJECT_ID, LESSON_NUM, TOPIC_NUM,
     * CURRENT_SCREEN and LESSON_ID from this bundle.
     */
    public Bundle arguments;

    
    public LessonArguments(Bundle bundle) {
        arguments = bundle;
    }
    
    
    public static String buildLessonPath(Context context, 
    		String subjectId, String lessonNum, int lessonId, String pageId){
		
		StringBuilder url;
		
  	  	// Both branches build the same prefix: files dir, msdata/CBSE, grade code, and the subject
  	  	// id with a leading 0. A lesson number shorter than two characters also gets a 0 placed
  	  	// before it, so "7" gives the same width as "12". lessonNum must not be null.
  	  	if (lessonNum.length() >= 2) {

          url = new StringBuilder()
          .append(context.getFilesDir().toString())
          .append("/")
          .append("msdata/CBSE")
          .append(File.separator)
          .append(MSConstants.getGradeCode(lessonId))
          .append(File.separator)
          .append("0" + subjectId)
          .append(File.separator);       	      
      } else {
          url = new StringBuilder()
          .append(context.getFilesDir().toString())

          .append("/")
          .append("msdata/CBSE")
          .append(File.separator)
          .append(MSConstants.getGradeCode(lessonId))
          .append(File.separator)
          .append("0" + subjectId)
          .append(File.separator)
          .append("0");
      }
		return CommonHelper.appendFourParts(url, lessonNum, "/AST/GFX", File.separator, pageId);
    }
    
    
    /**
     * Shows a tutorial prompt pointing at a view in the given activity. tutShape may be null,
     * which triggers the circle fallback below. tutPromptListener is optional.
     */
    public static void showTutorial(String tutorialId, String tutorialText, View tutTarget,
    		Activity tutActivity, Drawable2D tutShape, ActivityCallback tutPromptListener) {

        TapTarget prompt = new TapTarget(tutActivity); 
        prompt.setTarget(new ActivityKeyHolder(tutTarget));
        TapTarget.applyCommonDefaults(prompt);
        TapTarget.applyTitleDefaults(prompt);
        TapTarget.applyTextDefaults(prompt);
        prompt.setShape(tutShape);
        TapTarget.applyColorDefaults(prompt);
        TapTarget.applyOuterDefaults(prompt);
        TapTarget.setDescription(prompt, tutorialId);
        TapTarget.applyDismissDefaults(prompt);
        // Unlike the list variant, this prompt can be cancelled and carries its own prompt view
        // holding the tutorial text.
        prompt.cancelable = true;
        prompt.promptView = new TapTargetPrompt(prompt.getContext(), tutorialText);
        TapTarget.setOuterRadius(prompt, 70);
        // A null listener is skipped here, while showTutorialOnList adds its listener without this
        // check.
        if (tutPromptListener != null) {
            ArrayList listeners = prompt.listeners;
            if (listeners != null) {
                listeners.add(tutPromptListener);
            }
        }
        // Without a shape, fall back to a circle sized from the target's bounds
        if (prompt.shape == null) {
            prompt.setShape(new ExpandingCircle(ExpandingCircle.computeRadius(prompt.target.getBounds())));
        }
        prompt.show(tutActivity);
    }    

    
    /**
     * List variant: it takes an already wrapped target and a fixed rectangle shape. It sets
     * neither cancelable nor a custom prompt view.
     */
    public static void showTutorialOnList(String tutorialId, ActivityKeyHolder tutTarget,
            LessonListActivity tutActivity, FixedRect tutShape, ActivityCallback tutPromptListener) {

        TapTarget prompt = new TapTarget(tutActivity);
        prompt.setTarget(tutTarget);
        TapTarget.applyCommonDefaults(prompt);
        TapTarget.applyTitleDefaults(prompt);
        TapTarget.applyTextDefaults(prompt);
        prompt.setShape(tutShape);
        TapTarget.applyColorDefaults(prompt);
        TapTarget.applyOuterDefaults(prompt);
        TapTarget.setDescription(prompt, tutorialId);
        TapTarget.applyDismissDefaults(prompt);
        TapTarget.setOuterRadius(prompt, 70);
        ArrayList listeners = prompt.listeners;
        if (listeners != null) {
            listeners.add(tutPromptListener);
        }
        // Without a shape, fall back to a circle sized from the target's bounds
        if (prompt.shape == null) {
            prompt.setShape(new ExpandingCircle(ExpandingCircle.computeRadius(prompt.target.getBounds())));
        }
        prompt.show(tutActivity);
    }
    
    
    /**
     * Reads five ints from the bundle and joins them into a dotted class name. A missing key reads
     * as 0, as Bundle.getInt returns by default.
     */
    public final String getInteractionClassName() {
        int mSubjectId = Integer.valueOf(arguments.getInt("SUBJECT_ID"));       

        int mLessonNumber = Integer.valueOf(arguments.getInt("LESSON_NUM"));       

        int mTopicNumber = Integer.valueOf(arguments.getInt("TOPIC_NUM"));       

        int fileNumber = Integer.valueOf(arguments.getInt("CURRENT_SCREEN"));
        int mGradeId = Integer.valueOf(arguments.getInt("LESSON_ID"));

        // Every number below 10 gets a leading 0. For example, subject 3, lesson 12, topic 1 and
        // screen 5 produce .s03.l12.t01.sc05 after the grade segment.
        return new StringBuilder("com.bradenor.dalbetro.interaction").append(".g").append(MSConstants.getGradeCode(mGradeId))
                .append(".s").append(mSubjectId < 10 ? "0" : "").append(mSubjectId)
                .append(".l").append(mLessonNumber < 10 ? "0" : "").append(mLessonNumber)
                .append(".t").append(mTopicNumber < 10 ? "0" : "").append(mTopicNumber)
                .append(".sc").append(fileNumber < 10 ? "0" : "").append(fileNumber).toString();
    }
}
