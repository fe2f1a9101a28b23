/*
 * Loads quizzes for a set of topic ids from the quiz table, turning each row's quiz_metadata JSON
 * into a Quizs object with Gson. buildQuiz numbers topics as rows arrive, using lastTopicId and
 * topicCount; neither is reset, so numbering continues across calls on the same instance.
 * getQuizzesByTopics sorts the quizzes by the level comparator and, when one quiz is requested,
 * merges the questions of each level into a single quiz. getFormativeQuizzes returns only
 * formative quizzes, ordered by level in the query.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.bradenor.dalbetro.interaction.common.components.Quizs;

import java.util.ArrayList;
import java.util.Collections;

import app.database.QuizDbHelper;

import app.util2.QuizLevelComparator;

public final class QuizDao {
    /**
     * These hold the topic id of the previous row and the running count of topic changes, shared
     * by every query on this instance.
     */
    public int lastTopicId = 0, topicCount = 0;
    public SQLiteDatabase database;

    public QuizDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The column is wrapped as {"quiz": ...} before parsing, so quiz_metadata must hold the value
     * Gson maps to the quiz field of Quizs. Columns are expected in the order metadata, level,
     * formative, topic_id.
     */
    public final Quizs buildQuiz(Cursor cursor) {
        StringBuilder quizMetadata = new StringBuilder("{\"quiz\":");
        quizMetadata.append(cursor.getString(0));
        quizMetadata.append("}");
        String quizData = quizMetadata.toString();
        int level = cursor.getInt(1);
        int formative = cursor.getInt(2);
        int topicId;
        // A change of topic id bumps the count: on a fresh instance, rows with topics 12, 12, 15
        // get topic numbers 1, 1, 2.
        if (this.lastTopicId != cursor.getInt(3)) {
            topicCount++;
            this.lastTopicId = cursor.getInt(3);
        }
        topicId = this.lastTopicId;
        int topicNum = this.topicCount;
        Quizs quizs = new Gson().fromJson(quizData, Quizs.class);
        quizs.setTopicNum(topicNum);
        quizs.setLevel(level);
        quizs.setFormative(formative);
        quizs.setTopicId(topicId);
        return quizs;
    }

    public final ArrayList getQuizzesByTopics(int[] topics, int numOfQuiz) {
        int[] array;
        int length;
        int index;
        for (index = 0, length = (array = topics).length; index < length; index++) {
            int topic_name = array[index];
        }

        int i;
        StringBuffer sb = new StringBuffer();
        // Builds a comma list: {3,5} gives "3,5,", and the trailing comma is cut below. An empty
        // array leaves an empty string, and substring(0, -1) then throws.
        for (i = 0; i < topics.length; i++) {
            sb.append(topics[i] + ",");
        }
        String str = sb.toString();
        str = str.substring(0, str.length() - 1);
        String c1Selection = "topic_id  in (" + str + ")";

        // Rows come back ordered by topic_id, so buildQuiz sees each topic as one run when it
        // counts topics.
        final Cursor cursor = this.database.query(QuizDbHelper.tableName, new String[]{
                "quiz_metadata", "level", "formative", "topic_id"},
                c1Selection, null, null, null, "topic_id ASC");

        final ArrayList<Quizs> quizlist = new ArrayList<Quizs>();

        final int count = cursor.getCount();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Quizs quiz = buildQuiz(cursor);

            quizlist.add(quiz);
            cursor.moveToNext();
        }
        cursor.close();

        final int size = quizlist.size();
        for (i = 0; i < quizlist.size(); i++) {
            Quizs q = quizlist.get(i);
            q.getLevel();
            q.getTopicId();
        }

        ArrayList<Quizs> removeduplicate = new ArrayList<Quizs>();
        ArrayList<Quizs> quizlistcopy = null;

        // With numOfQuiz 1, quizzes are sorted and collapsed to one quiz per level. Otherwise all
        // quizzes are kept and only reordered.
        if (numOfQuiz == 1) {
            int lvl = 0;
            int quizIndex = 0;
            quizlistcopy = new ArrayList<Quizs>(quizlist.subList(0, quizlist.size()));
            Collections.sort(quizlistcopy, new QuizLevelComparator());

            // merge the questions of quizzes sharing a level into the first quiz of that level
            for (i = 0; i < quizlistcopy.size(); i++) {
                quizlistcopy.get(i).getLevel();
                // A quiz whose level differs from the previous one starts a new group. Later
                // quizzes with the same level append their questions to that group's first quiz,
                // which changes its question list. For example, levels 1, 1, 2 give two quizzes,
                // the first holding both level-1 question lists. This relies on the sort placing
                // equal levels next to each other.
                if (lvl != quizlistcopy.get(i).getLevel()) {
                    Quizs quizs = quizlistcopy.get(i);
                    removeduplicate.add(quizs);
                    lvl = quizlistcopy.get(i).getLevel();
                    quizIndex = removeduplicate.indexOf(quizs);
                    quizlistcopy.get(i).getLevel();
                    quizlistcopy.get(i).getFormative();
                    quizlistcopy.get(i).getTopicId();
                } else {
                    removeduplicate.get(quizIndex).getQuestions()
                            .addAll(quizlistcopy.get(i).getQuestions());
                    quizlistcopy.get(i).getLevel();
                    quizlistcopy.get(i).getFormative();
                    quizlistcopy.get(i).getTopicId();
                }
            }

            int lengthOfOneList = 0;
            int lengthOfTwoList = 0;
            int lengthOfThreeList = 0;
            // These reads need at least three level groups; with fewer, get(1) or get(2) throws
            // IndexOutOfBoundsException.
            lengthOfOneList = removeduplicate.get(0).getQuestions().size();
            lengthOfTwoList = removeduplicate.get(1).getQuestions().size();
            lengthOfThreeList = removeduplicate.get(2).getQuestions().size();

            quizlist.clear();
            quizlist.addAll(removeduplicate);
        } else {
            quizlistcopy = new ArrayList<Quizs>(quizlist.subList(0, quizlist.size()));
            Collections.sort(quizlistcopy, new QuizLevelComparator());
            quizlist.clear();
            quizlist.addAll(quizlistcopy);
        }

        final int listsize = quizlist.size();
        for (index = 0; index < quizlist.size(); index++) {
            Quizs q = quizlist.get(index);
            q.getLevel();
            q.getTopicId();
        }
        final int listsizeq = quizlist.size();
        return quizlist;
    }

    /**
     * Builds the same comma list and trailing-comma cut as getQuizzesByTopics. The query itself
     * keeps formative = 1 and orders by level, so no sorting happens here.
     */
    public final ArrayList<Quizs> getFormativeQuizzes(int[] topics) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < topics.length; i++) {
            sb.append(topics[i] + ",");
        }
        String str = sb.toString();
        str = str.substring(0, str.length() - 1);

        String selectQuery = new StringBuilder()
                .append("SELECT quiz_metadata , level , formative , topic_id FROM ")
                .append(QuizDbHelper.tableName).append(" WHERE topic_id in (").append(str).append(") ")
                .append("and formative = ").append(1).append(" order by level asc").toString();

        Cursor cursor = this.database.rawQuery(selectQuery, null);
        ArrayList<Quizs> quizlist = new ArrayList<Quizs>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Quizs quiz = buildQuiz(cursor);

            quizlist.add(quiz);
            cursor.moveToNext();
        }
        cursor.close();
        return quizlist;
    }
}
