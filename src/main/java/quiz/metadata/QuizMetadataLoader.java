package quiz.metadata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import app.quiz.QuizTopic;

import java.util.ArrayList;
import java.util.Collections;

import app.database.QuizDbHelper;

import app.util2.ItemOrderComparator;

/**
 * Loads quiz metadata from the database and groups it by topic and level.
 */
public final class QuizMetadataLoader {

    /**
     * Set once by the constructor; every load below queries this database.
     */
    public SQLiteDatabase database;

    public QuizMetadataLoader(SQLiteDatabase database) {
        this.database = database;
    }

    // Keep track of topic number
    public int topicGroupIndex = 0;
    /**
     * Both counters belong to the instance and are never reset, so topic numbers keep counting up
     * across loads made with the same loader.
     */
    public int currentTopicId = 0;

    // Extract quiz metadata from cursor
    public final QuizTopic readQuizMetadata(Cursor cursor) {
        // Columns are read by position, so the selection must keep the order quiz_metadata, level,
        // formative, topic_id. The stored value is nested under a "quiz" key before Gson parses
        // it.
        String quizJson = "{\"quiz\":" + cursor.getString(0) + "}";
        int level = cursor.getInt(1);
        int formative = cursor.getInt(2);
        // A new topic number starts whenever topic_id differs from the previous row's. Rows with
        // topic ids 4, 4, 15, 22 get numbers 1, 1, 2, 3, so a topic keeps one number only when its
        // rows arrive together.
        if (currentTopicId != cursor.getInt(3)) {
            topicGroupIndex++;
            currentTopicId = cursor.getInt(3);
        }
        int topicId = currentTopicId;
        int topicNum = topicGroupIndex;
        Gson gson = new Gson();
        QuizTopic quizTopic = gson.fromJson(quizJson, QuizTopic.class);
        quizTopic.topicNum = topicNum;
        quizTopic.level = level;
        quizTopic.formative = formative;
        quizTopic.topicId = topicId;
        return quizTopic;
    }

    /**
     * Loads the quizzes of the given topics, grouped per topic. Within a topic, the questions of
     * quizzes that share a level are merged into the first quiz of that level.
     *
     * @param topicIds An array of topic ids
     * @return the quizzes, one per topic and level
     */
    public final ArrayList<QuizTopic> loadGroupedQuizzes(int[] topicIds) {
        // Create comma-delimited string of values to put in the WHERE IN() statement: {15, 4, 22} => "15,4,22"
        StringBuffer sb = new StringBuffer();
        // An empty array leaves the buffer empty, and substring(0, -1) below then throws.
        for (int i = 0; i < topicIds.length; i++) {
            sb.append(topicIds[i] + ",");
        }
        // Cut off last comma character
        String compositeIdString = sb.toString().substring(0, sb.length() - 1);

        String[] columns = {"quiz_metadata", "level", "formative", "topic_id"};
        String selection = "topic_id  in (" + compositeIdString + ")";
        // Sorting by topic_id keeps each topic's rows together, which the grouping loop below
        // relies on.
        Cursor cursor = database.query(QuizDbHelper.tableName, columns, selection, null, null, null, "topic_id ASC");

        ArrayList<QuizTopic> instructiveTempList = new ArrayList();
        // With no matching rows the list stays empty, and the grouping loop below is skipped.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QuizTopic quizTopic = readQuizMetadata(cursor);
            instructiveTempList.add(quizTopic);
            cursor.moveToNext();
        }
        cursor.close();
        // Last valid index; the grouping loop stops once a run ends past it.
        int instructiveListSize = instructiveTempList.size() - 1;

        for (int i = 0; i < instructiveTempList.size(); i++) {
            int level = instructiveTempList.get(i).level;
        }

        int startIndex = 0;
        int endIndex = 0;
        int currentTopicId = 0;
        ArrayList instructiveList = new ArrayList();
        // Each pass takes one run of equal topic ids, [startIndex, endIndex), and stops after the
        // run that reaches the end of the list.
        while(!instructiveTempList.isEmpty()) {
            currentTopicId = instructiveTempList.get(startIndex).topicId;
            endIndex = instructiveTempList.size();
            for(int j=startIndex; j<instructiveTempList.size(); j++) {
                if(currentTopicId != instructiveTempList.get(j).topicId) {
                    endIndex = j;
                    break;
                }
            }

            // A copy, so sorting this topic leaves the shared list in topic order.
            ArrayList<QuizTopic> tempInstructive = new ArrayList(instructiveTempList.subList(startIndex,endIndex));
            Collections.sort(tempInstructive, new ItemOrderComparator());

            ArrayList<QuizTopic> tempList = new ArrayList<QuizTopic>();

            // levelCounter starts at 0, but the first quiz of a topic always starts a new entry,
            // whatever its level.
            int levelCounter = 0;
            int position = 0;

            for(int i=0; i<tempInstructive.size(); i++) {
                // Only quizzes that sit next to each other after sorting merge. Levels 1, 1, 2
                // give two quizzes, and the first holds the questions of both level-1 rows. The
                // kept object itself is changed.
                if(!tempList.isEmpty() && levelCounter == tempInstructive.get(i).level) {
                    int level = tempInstructive.get(i).level;
                    int formative = tempInstructive.get(i).formative;
                    currentTopicId = tempInstructive.get(i).topicId;
                    tempList.get(position).questions.addAll(tempInstructive.get(i).questions);

                    level = tempInstructive.get(i).level;
                    formative = tempInstructive.get(i).formative;
                    currentTopicId = tempInstructive.get(i).topicId;
                }
                else {
                    int level = tempInstructive.get(i).level;
                    int formative = tempInstructive.get(i).formative;
                    currentTopicId = tempInstructive.get(i).topicId;

                    // The first quiz of each level is kept, so its formative flag and topic
                    // numbers stand for the merged quiz.
                    QuizTopic quizTopic = tempInstructive.get(i);
                    tempList.add(quizTopic);
                    levelCounter = tempInstructive.get(i).level;
                    position = tempList.indexOf(quizTopic);

                    level = tempInstructive.get(i).level;
                    formative = tempInstructive.get(i).formative;
                    currentTopicId = tempInstructive.get(i).topicId;
                }
            }

            int size = tempList.size();

            instructiveList.addAll(tempList);

            if(endIndex > instructiveListSize) break;

            startIndex = endIndex;
        }

        int s = instructiveList.size();

        for(int i=0; i<instructiveList.size(); i++) {
            int level = ((QuizTopic)instructiveList.get(i)).level;
        }

        return instructiveList;
    }

    /**
     * Returns only formative = 1 rows of the given topics, ordered by level across all topics,
     * without merging. Rows are read in topic order, so each topic keeps one topic number, and
     * then sorted by level. An empty array throws, as in loadGroupedQuizzes.
     */
    public final ArrayList<QuizTopic> loadFormativeQuizzes(int[] topicIds) {
        // Create comma-delimited string of values to put in the WHERE...IN() statement: {15, 4, 22} => "15,4,22"
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < topicIds.length; i++) {
            sb.append(topicIds[i] + ",");
        }
        // Cut off last comma character
        String compositeIdString = sb.toString().substring(0, sb.length() - 1);

        String query = "SELECT quiz_metadata , level , formative , topic_id FROM " + QuizDbHelper.tableName
                + " WHERE topic_id in (" + compositeIdString + ")"
                + " and formative = 1 order by topic_id asc, level asc";
        Cursor cursor = database.rawQuery(query, null);
        ArrayList<QuizTopic> formativeList = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            QuizTopic quizTopic = readQuizMetadata(cursor);
            formativeList.add(quizTopic);
            cursor.moveToNext();
        }
        cursor.close();
        Collections.sort(formativeList, new ItemOrderComparator());
        return formativeList;
    }
}
