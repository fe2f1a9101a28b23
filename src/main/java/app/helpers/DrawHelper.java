/*
 * Small static helpers for Android views and animations, libGDX scene objects, tween timelines and
 * string building, plus one loader that builds an adaptive question pool. loadTopicQuestions opens
 * a single AssessmentDao and walks levels 1 to 3 and each topic. For every question it picks, it
 * calls loadOptions and loadRightAnswers, which read their own cursors on the same open database.
 * Each picked question is then written as a row of reserved_adaptive_questions. The database is
 * closed in a finally block, so it closes even when a read throws part way through.
 */
package app.helpers;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradenor.dalbetro.interaction.g07.s02.l07.t01.sc08.CustomViewT1_05;
import com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses.PracGeoShowAnsClass;
import com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc01.Brick;
import com.belbevel.android.payment.NetBankingFragment;
import com.bradenor.dalbetro.models.OptionsModel;
import com.bradenor.dalbetro.models.QuestionDetailsModel;
import com.bradenor.dalbetro.models.RightAnswerModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.MediaHelper;

import app.anim.ViewFactory;
import app.anim.WidgetHelper;
import app.assessment.AssessmentDao;

public final class DrawHelper {
    /**
     * Converts the angle from degrees before taking the sine: sinScale(30, 10) gives about 5.0.
     */
    public static double sinScale(double angle, double scale) {
        return Math.sin(Math.toRadians(angle)) * scale;
    }

    /**
     * Subtracts the product of the three factors from base: subtractProduct(2, 3, 4, 30) gives 6.
     */
    public static float subtractProduct(float factor1, float factor2, float factor3, float base) {
        return base - factor1 * factor2 * factor3;
    }

    /**
     * With divisor 2 this gives the x that centres the sprite on base: width 80 and base 100 give
     * 60.
     */
    public static float spriteWidthOffset(Sprite sprite, float divisor, float base) {
        return base - sprite.getWidth() / divisor;
    }

    /**
     * Integer division drops the remainder: width 81, divisor 2 and base 100 give 100 - 40 = 60.
     */
    public static int imageWidthOffset(ImageView view, int divisor, int base) {
        return base - view.getWidth() / divisor;
    }

    /**
     * Parses the selected item's text, so a non-numeric item throws NumberFormatException, and no
     * selection (a null item) throws NullPointerException.
     */
    public static int selectedSpinnerInt(Spinner spinner) {
        return Integer.valueOf(spinner.getSelectedItem().toString());
    }

    /**
     * The returned sum a + b does not depend on the background just set.
     */
    public static int setBackgroundAndSum(String drawableName, String drawableType, float size, TextView view, int a, int b) {
        view.setBackground(MediaHelper.createColoredRoundButtonDrawable(drawableName, drawableType, size));
        return a + b;
    }

    public static Typeface loadTypeface(WidgetHelper widgetHelper, Context context, char character, ViewFactory viewFactory) {
        Typeface typeface = WidgetHelper.getStyledTypeface(context, character);
        viewFactory.getClass();
        return typeface;
    }

    public static View findNetBankingView(NetBankingFragment fragment, Resources resources, String name, String type,
                                           Dialog dialog) {
        // Looks up the view id by resource name within the hosting activity's package; a detached
        // fragment has no activity, and the call then fails with NullPointerException.
        return dialog.findViewById(resources.getIdentifier(name, type, fragment.getActivity().getPackageName()));
    }

    public static View findCustomView(String drawableName, String drawableType, float size, View view, CustomViewT1_05 container, int id) {
        view.setBackground(MediaHelper.createColoredRoundButtonDrawable(drawableName, drawableType, size));
        return container.findViewById(id);
    }

    /**
     * Sets the offset and fill on the given fade, then returns a new AnimationSet that does not
     * contain it.
     */
    public static AnimationSet createFadeSet(AlphaAnimation animation, long offset, boolean fillAfter, boolean shared) {
        animation.setStartOffset(offset);
        animation.setFillAfter(fillAfter);
        return new AnimationSet(shared);
    }

    /**
     * The translation is added before the fade, and the shared flag makes both children use the
     * set's interpolator.
     */
    public static AnimationSet createAnimationSet(boolean shared, TranslateAnimation translate, AlphaAnimation alpha) {
        AnimationSet set = new AnimationSet(shared);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        return set;
    }

    public static Texture createTextureFromPixmap(Pixmap pixmap) {
        // The Texture takes the pixmap's pixels when it is built, so the pixmap can be disposed
        // right away; callers must not use the pixmap after this call.
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    /**
     * Only child is added to the group, not label, and the returned Image is not attached to any
     * parent.
     */
    public static Image createImageWithLabel(Label label, int alignment, Group group, Label child, Texture texture) {
        label.setAlignment(alignment);
        group.addActor(child);
        return new Image(texture);
    }

    public static String concatWithInt(String prefix, int value, String suffix) {
        // For example, concatWithInt("Level ", 2, "/3") gives "Level 2/3".
        return prefix + value + suffix;
    }

    /**
     * The builder keeps what was appended, so calling this again on the same builder returns the
     * combined text of both calls.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void insertBullet(int start, int step, int base, PracGeoShowAnsClass showAnsClass, Context context,
                                     RelativeLayout layout, String text, int index) {
        // The bullet position is start - step + base: start 10, step 4 and base 100 place the
        // bullet at 106.
        showAnsClass.insertTextBullet(context, layout, text, index, start - step + base);
    }

    public static void setBackgroundColorRes(Context context, int colorRes, View view) {
        // Resolves the colour through Resources.getColor(int), which applies no theme.
        view.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    public static void startDragAndHide(View view, ClipData data, View localState, int flags, int visibility) {
        // The drag starts before the visibility changes, so the shadow is taken from the view as
        // it looks at that moment.
        view.startDrag(data, new View.DragShadowBuilder(view), localState, flags);
        view.setVisibility(visibility);
    }

    /**
     * Each call attaches a new accelerate-decelerate interpolator, replacing any interpolator set
     * earlier.
     */
    public static void scaleAnimate(ScaleAnimation animation, long offset, boolean fillAfter) {
        animation.setStartOffset(offset);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(fillAfter);
    }

    public static void addTweenWithPause(Timeline timeline, Tween tween, float pause) {
        // end() closes the block the tween was pushed into, and the pause then runs after it.
        // beginParallel opens a new parallel block, which the caller must close with end() before
        // starting the timeline.
        timeline.push(tween);
        timeline.end();
        timeline.pushPause(pause);
        timeline.beginParallel();
    }

    public static void moveBrick(Brick source, float dy, Brick target, float x) {
        // Only y comes from source (its y plus dy); x is taken as given.
        target.setPosition(x, source.getY() + dy);
    }

    public static void setShapeColor(String color, GradientDrawable drawable, int shape) {
        // Color.parseColor throws IllegalArgumentException on a string it does not recognise, and
        // in that case the shape is not set.
        drawable.setColor(Color.parseColor(color));
        drawable.setShape(shape);
    }

    public static void addColorToList(String color, ArrayList list) {
        // The raw list receives the parsed colour as a boxed Integer.
        list.add(Color.parseColor(color));
    }

    public static void logBuilder(StringBuilder builder, int value, Application application, String tag) {
        // The value stays appended in the builder after it is logged through the libGDX
        // Application.
        builder.append(value);
        application.log(tag, builder.toString());
    }

    public static void putMapEntry(StringBuilder builder, int value, HashMap map, String key) {
        builder.append(value);
        // The map stores a String snapshot of the builder, and later appends do not change it.
        map.put(key, builder.toString());
    }

    public static void appendFour(StringBuilder builder, String s, String s1, String s2, String s3) {
        // Nothing is returned; the caller reads the result from its own builder.
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }

    /**
     * The adaptive question pool of a pre/post test or practice, keyed by level (1 to 3), then by
     * topic id: up to three Post-Test questions of that level per topic, in random order and not
     * yet reserved for the topic, each with its options and correct option ids. The questions
     * picked are reserved, so the next run gets others; once a topic runs short, the caller
     * clears its reservations.
     */
    public static HashMap<Integer, SparseArray<ArrayList<QuestionDetailsModel>>> loadTopicQuestions(
            Context context, int[] topicIds) {
        HashMap<Integer, SparseArray<ArrayList<QuestionDetailsModel>>> pool = new HashMap<>();
        // A single DAO and connection serve every level and topic, and the finally block below
        // closes it.
        AssessmentDao dao = new AssessmentDao(context);
        dao.openDatabase();
        try {
            // Each level gets its own SparseArray. With an empty topicIds the pool still holds
            // levels 1, 2 and 3, each mapped to an empty SparseArray.
            for (int level = 1; level <= 3; level++) {
                SparseArray<ArrayList<QuestionDetailsModel>> byTopic = new SparseArray<>();
                for (int topicId : topicIds) {
                    ArrayList<QuestionDetailsModel> questions = new ArrayList<>();
                    // The DAO takes the topic id and level as strings.
                    Cursor cursor = dao.getPostTestQuestions(String.valueOf(topicId), String.valueOf(level));
                    try {
                        // Reading stops at three distinct questions or at the end of the cursor.
                        // Rows with ids 7, 7, 9, 12, 15 yield 7, 9 and 12, and 15 is never read.
                        // Fewer rows give a shorter list, which may be empty.
                        while (questions.size() < 3 && cursor.moveToNext()) {
                            int questionId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            // A question with several correct answers comes once per answer.
                            boolean seen = false;
                            for (QuestionDetailsModel picked : questions) {
                                // At most three entries are ever compared, so a linear scan is
                                // enough.
                                seen |= picked.questionId == questionId;
                            }
                            if (seen) {
                                continue;
                            }
                            QuestionDetailsModel question = new QuestionDetailsModel();
                            question.questionId = questionId;
                            question.question = cursor.getString(cursor.getColumnIndexOrThrow("question"));
                            question.explanation = cursor.getString(cursor.getColumnIndexOrThrow("solution"));
                            // Both of these calls open and close their own cursors while the outer
                            // cursor is still open.
                            question.options = loadOptions(dao, questionId);
                            question.rightAnswers = loadRightAnswers(dao, questionId);
                            questions.add(question);
                        }
                    } finally {
                        // The cursor is closed before the reservation inserts run, even when a
                        // column lookup throws.
                        cursor.close();
                    }
                    // Only questions that made it into the list are reserved, one row per
                    // question, with the topic and level they were picked for.
                    for (QuestionDetailsModel question : questions) {
                        ContentValues values = new ContentValues();
                        values.put("topic_id", topicId);
                        values.put("level", level);
                        values.put("questions", question.questionId);
                        dao.database.insert("reserved_adaptive_questions", null, values);
                    }
                    // A topic id that appears twice in topicIds is queried twice, and the second
                    // list replaces the first here, but the rows inserted for both passes remain.
                    byTopic.put(topicId, questions);
                }
                pool.put(level, byTopic);
            }
        } finally {
            dao.closeDatabase();
        }
        return pool;
    }

    /**
     * Lists the option rows returned for the argument 1, in cursor order, each with its option_id
     * and option text; a missing column makes getColumnIndexOrThrow throw.
     */
    static ArrayList<OptionsModel> loadOptions(AssessmentDao dao, int questionId) {
        ArrayList<OptionsModel> options = new ArrayList<>();
        Cursor cursor = dao.getAnswerCursor(questionId, 1);
        try {
            while (cursor.moveToNext()) {
                OptionsModel option = new OptionsModel();
                option.optionId = cursor.getInt(cursor.getColumnIndexOrThrow("option_id"));
                option.text = cursor.getString(cursor.getColumnIndexOrThrow("option"));
                options.add(option);
            }
        } finally {
            cursor.close();
        }
        return options;
    }

    /**
     * Reads the correctoption_id rows returned for the argument 2, so a question with several
     * correct options yields one model per option.
     */
    static ArrayList<RightAnswerModel> loadRightAnswers(AssessmentDao dao, int questionId) {
        ArrayList<RightAnswerModel> answers = new ArrayList<>();
        Cursor cursor = dao.getAnswerCursor(questionId, 2);
        try {
            while (cursor.moveToNext()) {
                RightAnswerModel answer = new RightAnswerModel();
                answer.optionId = cursor.getInt(cursor.getColumnIndexOrThrow("correctoption_id"));
                answers.add(answer);
            }
        } finally {
            cursor.close();
        }
        return answers;
    }
}
