/*
 * Builds the ordered list of quiz entries (each one a topic and level with its questions) for an
 * assessment, and picks questions for those entries from the quiz and components databases. The
 * constructor raises the stored level for the subject and reads how many questions each level
 * needs. It then loads entries through preparePostTestMetaData or prepareFormativeMetaData, which
 * pass non-empty results through filterQuestions. When formative is 1 it rebuilds the list so that
 * skipped levels of a topic get filler entries, tops up short entries through
 * getQuestionsbyTopicIdAndLevel, and rewrites the level field of each question id.
 * getQuestionsbyTopicIdAndLevel prefers reserved or stored ids, then unseen questions, then seen
 * ones, and records what it hands out in the seen and order tables; setParam later gives entries
 * to the UI by topic offset and level.
 */
package com.bradenor.dalbetro.interaction.common.components;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.TextView;

import quizconfig.ActivityKeyHolder;

import com.google.gson.Gson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.db.QuizDao;
import app.db.SeenQuestionDao;

import app.database.ComponentsDbConfig;
import app.database.ComponentsDbManager;
import app.database.QuizDbManager;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import util.IndexListUtil;

import order.QuestionOrderDao;

import store.QuestionOrderStore;

/**
 * Holds mutable state across calls. setParam advances currTopic and sets level, and the draw
 * methods write to the seen and order tables, so one instance serves one sequence of calls.
 */
public class QuestionsDistributor2 {

    /**
     * level is the stored level plus one until setParam overwrites it from params. currTopic is
     * the index of the current topic's first entry in questionMetaData. round stays 0 here and is
     * only passed on. ACT_LEVEL is the level the constructor's rebuild expects next, cycling 1, 2,
     * 3.
     */
    public int level = 0, currTopic = 0, round = 0, ACT_LEVEL = 1;
    /**
     * Entries in display order. With formative 1 it is replaced by the rebuilt list; otherwise
     * filterQuestions moves every question into entry 0.
     */
    public ArrayList<Quizs> questionMetaData;
    public int[] currtype_level = null;

    public boolean nextTopic = false;
    /**
     * Shared by the constructor and the six-argument getQuestionsbyTopicIdAndLevel. That overload
     * reads its database field without opening it, so the manager must be open while that overload
     * runs.
     */
    public ComponentsDbManager qComponentsDBManager = null;
    public NextQuestionDecider decider;
    /**
     * Reset at the start of each pool pass in getQuestionsbyTopicIdAndLevel and filled by
     * findSuitableQuestionCollections with the ids the matched entry already holds, so the unseen
     * and fallback draws skip those questions.
     */
    public ArrayList<String> usedIds;
    /**
     * Clones of the loaded entries, taken before filterQuestions runs, so they keep the unfiltered
     * question lists. Only preparePostTestMetaData fills it, and findSuitableQuestionCollections
     * reads it by the same index as questionMetaData.
     */
    public ArrayList<Quizs> questionMetaDataTmp;
    /**
     * Target of the formative 1 rebuild: it receives the original entries together with the
     * fillers from addUntillMatchedLevel, and it becomes questionMetaData once the rebuild ends.
     */
    public ArrayList<Quizs> questionMetaDataTmp1;

    /**
     * Does all loading in the constructor, so creating an instance both reads and writes the
     * databases and saves the next level for subjectId. formative 3 selects the formative loader
     * and any other value selects the post-test loader; only 1 triggers the level rebuild.
     */
    public QuestionsDistributor2(Context context, int formative, int[] lessonIds,
                                 int subjectId) {
        // Each construction raises the stored level by one before any questions are loaded; for
        // example, a stored 2 gives level 3 and writes 3 back.
        int nextleveltolet = Prefs.getInstance(context).getPtLevel(subjectId) + 1;
        level = nextleveltolet;
        Prefs.setPtLevel(subjectId, nextleveltolet);

        // The per-level counts are read in their own open/close block. The manager is reopened
        // later only for the rebuild, whose question fetches need an open database.
        try {
            qComponentsDBManager = new ComponentsDbManager(context);
            qComponentsDBManager.open();
            ActivityKeyHolder qActivityKeyhelper = new ActivityKeyHolder(qComponentsDBManager.database);

            // currtype_level[n - 1] holds the question count for level n. Every later lookup
            // indexes by level - 1, so levels must stay within 1..MSConstants.LEVEL_COUNT.
            currtype_level = new int[MSConstants.LEVEL_COUNT];
            for (int i = 0; i < MSConstants.LEVEL_COUNT; i++) {

                currtype_level[i] = qActivityKeyhelper.getQuestionCount(formative, i + 1);

            }

        } finally {
            try {

                // Exceptions from close are ignored, so a failed close neither hides an exception
                // from the try block nor stops construction.
                qComponentsDBManager.close();
            } catch (Exception ex) {

            }

        }


        if (formative != 3) {


            preparePostTestMetaData(context, round, formative, lessonIds, subjectId);

        } else {

            prepareFormativeMetaData(context, round, formative, lessonIds);

        }


        // Walks the loaded entries in order and copies each into questionMetaDataTmp1, after any
        // fillers needed to keep the topic's levels on the ACT_LEVEL cycle. For example, a topic
        // whose first entry is level 3 while ACT_LEVEL is 1 gets fillers for levels 1 and 2 ahead
        // of that entry.
        if (formative == 1) {
            questionMetaDataTmp1 = new ArrayList<Quizs>();
            ListIterator<Quizs> questionMetaDataIterator = questionMetaData.listIterator();

            try {
                // Reopened because getQuestionsbyTopicIdAndLevel, called by the filler and top-up
                // steps, uses this manager's database directly.
                qComponentsDBManager = new ComponentsDbManager(context);
                qComponentsDBManager.open();

                // The cycle starts at level 1 for the first topic.
                ACT_LEVEL = 1;
                while (questionMetaDataIterator.hasNext()) {
                    int nextIndex = questionMetaDataIterator.nextIndex();
                    Quizs objQuizs = questionMetaDataIterator.next();
                    // Must run before the entry is added so that fillers land ahead of it.
                    // Afterwards ACT_LEVEL equals the entry's level if that level was higher, and
                    // is left unchanged if it was lower.
                    addUntillMatchedLevel(context, objQuizs.getLevel(), objQuizs.getTopicId(), objQuizs.getTopicNum(), objQuizs.getFormative(), formative);
                    questionMetaDataTmp1.add(objQuizs);
                    int currTLevel = currtype_level[objQuizs.getLevel() - 1];

                    // check q size from proposed level
                    if (objQuizs.getQuestions().size() != currTLevel) {
                        // Requests only the shortfall; for example, a need of 5 with 3 questions
                        // present asks for 2. A null result, given when no pool pass reaches
                        // exactly that count, leaves the entry short. An entry holding more than
                        // the need produces a negative limit that no pass can match, so the entry
                        // keeps its questions.
                        ArrayList<Question> topUp = getQuestionsbyTopicIdAndLevel(objQuizs.getTopicId(),
                                objQuizs.getLevel(), objQuizs.getFormative(), context, currTLevel - objQuizs.getQuestions().size(), formative);
                        if (topUp != null) {
                            objQuizs.getQuestions().addAll(topUp);
                        }
                    }

                    // The condition holds when ACT_LEVEL is below 3 (only 2 for the last entry),
                    // which means the topic is about to end without a level-3 entry. Fillers are
                    // then appended for the missing levels.
                    if (nextIndex + 1 < questionMetaData.size() && objQuizs.getTopicId() != questionMetaData.get(nextIndex + 1).getTopicId()) {

                        // ACT_LEVEL is set to 3 first so that addUntillMatchedLevel takes its
                        // lower-level branch and appends fillers from the entry's level + 1 up to
                        // 3; a topic ending at level 1 gets fillers for 2 and 3. The increment
                        // below then wraps ACT_LEVEL to 1 for the next topic.
                        if (objQuizs.getLevel() < 3 && ACT_LEVEL < 3) {
                            ACT_LEVEL = 3;
                            addUntillMatchedLevel(context, objQuizs.getLevel(), objQuizs.getTopicId(), objQuizs.getTopicNum(), objQuizs.getFormative(), formative);

                        }

                    } else {
                        // Reached when the next entry has the same topic or there is no next
                        // entry; only the last entry is handled here.
                        if (nextIndex + 1 == questionMetaData.size()) {
                            // Fires only when ACT_LEVEL is 2. A last entry at level 2 with
                            // ACT_LEVEL 2 gets a level 3 filler. A last entry at level 1 that
                            // followed a level 3 entry of its topic leaves ACT_LEVEL at 1 and gets
                            // none.
                            if (objQuizs.getLevel() < ACT_LEVEL + 1 && ACT_LEVEL + 1 == 3) {
                                ACT_LEVEL += 1;
                                addUntillMatchedLevel(context, objQuizs.getLevel(), objQuizs.getTopicId(), objQuizs.getTopicNum(), objQuizs.getFormative(), formative);

                            }
                        }

                    }
                    // Advances the expected level for the next entry, wrapping from 3 back to 1.
                    ACT_LEVEL += 1;
                    if (ACT_LEVEL == 4) {
                        ACT_LEVEL = 1;
                    }
                }


            } finally {
                try {

                    qComponentsDBManager.close();
                } catch (Exception ex) {

                }
            }


            // From here on, the rebuilt list, fillers included, replaces the loaded one.
            questionMetaData = questionMetaDataTmp1;
            questionMetaDataIterator = questionMetaData.listIterator();

            // Makes each question id's level field match the entry it now sits in, because fillers
            // and top-ups can hold questions drawn from other levels' pools.
            while (questionMetaDataIterator.hasNext()) {

                Quizs objQuizs = questionMetaDataIterator.next();
                editQuestionIdAsPerTopic_Level(objQuizs.getTopicId(), objQuizs.getLevel(), objQuizs);
            }


        }
    }

    /**
     * Linear search by id equality. It returns the first match, or null when the id is absent, and
     * callers use null to skip ids that are outside the pool.
     */
    private Question getQuestionById(String idq, ArrayList<Question> questions) {
        for (Question object : questions) {

            if (object.id.equals(idq)) {
                return object;

            }
        }
        return null;


    }

    /**
     * Recursively inserts filler entries into questionMetaDataTmp1 until objectQuizLevel and
     * ACT_LEVEL meet. Each filler copies the topic id, topic number and formative value and asks
     * for its level's full question count. Requires qComponentsDBManager to be open and
     * questionMetaDataTmp1 to exist.
     */
    public void addUntillMatchedLevel(Context context, int objectQuizLevel, int objectQuizTopicId, int objectQuizTopicNum,
                                      int objectQuizFormative, int formative) {


        // Equal levels end the recursion, and nothing is added.
        if (objectQuizLevel != ACT_LEVEL) {

            // The entry is ahead of the cycle: one filler is made per skipped level, and ACT_LEVEL
            // ends equal to objectQuizLevel.
            if (objectQuizLevel > ACT_LEVEL) {
                // add question to match level
                int currTLevel = currtype_level[ACT_LEVEL - 1];
                ArrayList<Question> questions = new ArrayList<Question>();
                Quizs objNqQuizs = new Quizs();
                objNqQuizs.setLevel(ACT_LEVEL);
                objNqQuizs.setTopicId(objectQuizTopicId);
                objNqQuizs.setTopicNum(objectQuizTopicNum);
                objNqQuizs.setFormative(objectQuizFormative);
                questions = getQuestionsbyTopicIdAndLevel(objectQuizTopicId, ACT_LEVEL,
                        objectQuizFormative, context, currTLevel, formative);
                // A null fetch still produces a filler with an empty list, so the filler is kept
                // even when no questions could be gathered.
                ArrayList<Question> questions2 = questions != null ? new ArrayList<Question>(questions) : new ArrayList<Question>();

                objNqQuizs.setQuestions(questions2);
                questionMetaDataTmp1.add(objNqQuizs);

                ACT_LEVEL += 1;

                addUntillMatchedLevel(context, objectQuizLevel, objectQuizTopicId, objectQuizTopicNum,
                        objectQuizFormative, formative);
            } else {
                // add question to match level
                int currTLevel = currtype_level[objectQuizLevel + 1 - 1];
                // The entry is behind the cycle: a filler one level above objectQuizLevel is
                // added, and the recursion continues with that level while ACT_LEVEL stays
                // unchanged. For example, level 1 with ACT_LEVEL 3 adds fillers for 2 and 3.
                ArrayList<Question> questions = new ArrayList<Question>();
                Quizs objNqQuizs = new Quizs();
                objNqQuizs.setLevel(objectQuizLevel + 1);
                objNqQuizs.setTopicId(objectQuizTopicId);
                objNqQuizs.setTopicNum(objectQuizTopicNum);
                objNqQuizs.setFormative(objectQuizFormative);
                // The entry is placed in the list before its questions are fetched. The
                // setQuestions call below replaces the empty list when the fetch succeeds.
                objNqQuizs.setQuestions(questions);
                questionMetaDataTmp1.add(objNqQuizs);
                questions = getQuestionsbyTopicIdAndLevel(objectQuizTopicId, objectQuizLevel + 1,
                        objectQuizFormative, context, currTLevel, formative);

                if (questions != null) {
                    objNqQuizs.setQuestions(questions);
                }
                // This recursion raises objectQuizLevel instead of ACT_LEVEL.
                addUntillMatchedLevel(context, objectQuizLevel + 1, objectQuizTopicId, objectQuizTopicNum,
                        objectQuizFormative, formative);
            }

        }

    }

    /**
     * Rewrites, in place, the third dash-separated field of each question id to level; for
     * example, an id whose third field is 1, in an entry of level 2, gets 2 there, and the other
     * fields are kept. Ids need at least three fields with a number in the third, or split
     * indexing or parseInt throws.
     */
    public void editQuestionIdAsPerTopic_Level(int topicId, int level, Quizs objQuizs) {
        List<Question> LQuestions = objQuizs.getQuestions();

        Iterator<Question> qso = LQuestions.iterator();
        while (qso.hasNext()) {

            Question objQuestion = qso.next();
            String qids = objQuestion.id;
            String[] splitidfq = qids.split("-");

            int idLevel = Integer.parseInt(splitidfq[2]);
            if (idLevel != level) {

                String nformedids = "";
                splitidfq[2] = level + "";
                for (int i = 0; i < splitidfq.length; i++)
                    nformedids = DrawHelper.appendAndBuild(ViewHelper.newBuilder(nformedids), splitidfq[i],"-");
                // The parts are joined back with "-" through the helper calls, and the relative
                // substring call is applied to the joined text before it becomes the new id.
                objQuestion.id = ViewHelper.substringRelative(nformedids,-1,0);
            }
        }
    }

    /**
     * Returns one new question per input. Each keeps the input's id but takes its listed content
     * fields from a single question parsed from the fixed JSON below. The template is parsed again
     * on each call, and its lists are shared by reference among all returned questions, so
     * changing one question's options list changes it for all of them.
     */
    public ArrayList<Question> filterDND_CLS(List<Question> questions) {

        Iterator<Question> id = questions.iterator();
        ArrayList<Question> nQuestion = new ArrayList<Question>();

        Gson gson = new Gson();
        Quizs objQuizs = gson.fromJson("{quiz:[{\"type\":\"5\",\"question\":\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-GB; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot; lang=&quot;EN-GB&quot;&gt;Jeet wants to buy trekking material. Drag and drop the given objects to help him choose the right things from the list.&lt;/span&gt;&lt;/p&gt;\",\"options\":[\"&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;He should take&amp;nbsp;&lt;/span&gt;\",\"&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;He should not take&lt;/span&gt;\"],\"answers\":[\"0:0\",\"0:1\",\"0:2\",\"0:3\",\"0:4\",\"0:5\",\"1:6\",\"1:7\",\"1:8\"],\"answerItems\":[\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Nylon rope&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Polyester jacket&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Nylon parachute&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Acrylic blanket&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Rayon clothes&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Nylon umbrella&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Cotton umbrella&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Silk clothes&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Woollen blanket&lt;/span&gt;&lt;/p&gt;\"],\"qimage\":\"\",\"optImages\":[{\"key\":\"0\",\"value\":\"\"},{\"key\":\"1\",\"value\":\"\"}],\"ansImages\":[{\"key\":\"0\",\"value\":\"\"},{\"key\":\"1\",\"value\":\"\"},{\"key\":\"2\",\"value\":\"\"},{\"key\":\"3\",\"value\":\"\"},{\"key\":\"4\",\"value\":\"\"},{\"key\":\"5\",\"value\":\"\"},{\"key\":\"6\",\"value\":\"\"},{\"key\":\"7\",\"value\":\"\"},{\"key\":\"8\",\"value\":\"\"}],\"cfimage\":\"\",\"ifimage\":\"\",\"solution\":\"\",\"id\":\"11-0-3-2-53e49eb9c2707\"}]}", Quizs.class);
        // Only the first parsed question is used as the template.
        Question objQuestion = objQuizs.getQuestions().get(0);

        while (id.hasNext()) {
            Question Oq = id.next();
            Question nQ = new Question();


            // Only the id comes from the input question; everything assigned after it comes from
            // the template.
            nQ.id = Oq.id;
            nQ.type = objQuestion.type;
            nQ.question = objQuestion.question;
            nQ.options = objQuestion.options;
            nQ.answerItems = objQuestion.answerItems;
            nQ.ansImages = objQuestion.ansImages;
            nQ.answers = objQuestion.answers;
            nQ.cfeedback = objQuestion.cfeedback;
            nQ.ifeedback = objQuestion.ifeedback;
            nQ.cfbi = objQuestion.cfbi;
            nQ.ifbi = objQuestion.ifbi;
            nQ.qimage = objQuestion.qimage;
            nQ.cfimage = objQuestion.cfimage;
            nQ.ifimage = objQuestion.ifimage;
            nQ.solution = objQuestion.solution;
            nQ.optImages = objQuestion.optImages;
            nQ.hint = objQuestion.hint;
            nQuestion.add(nQ);
        }

        return nQuestion;
    }

    /**
     * Returns a new list without any question whose id is one of the three fixed ids below. Input
     * order is kept, and the input list is not changed.
     */
    public ArrayList<Question> filterDND_CLS1(List<Question> questions) {

        ArrayList<String> excdfs = new ArrayList<String>();
        excdfs.add("1-1-2-5-54080769ba29f");
        excdfs.add("2-1-3--541033c624445");
        excdfs.add("2-1-3--541032ea66f43");
        ArrayList<Question> finalQuestion = new ArrayList<Question>();
        for (Question id : questions) {
            if (!isUsedId(excdfs, id.id)) {
                finalQuestion.add(id);
            }
        }

        return finalQuestion;
    }

    /**
     * Runs each entry's questions through filterDND_CLS1. With formative 1 each entry keeps its
     * own filtered list. Otherwise every filtered question is gathered, in entry order, into entry
     * 0, and every other entry is left empty. Needs a non-empty questionMetaData, which both
     * callers check.
     */
    public void filterQuestions(Context context, int[] lessonIds,
                                int round, int formative) {

        ArrayList<Question> qs = new ArrayList<>();

        for (int i = 0; i < questionMetaData.size(); i++) {

            List<Question> questions = questionMetaData.get(i).getQuestions();
            ArrayList<Question> finalQuestions = filterDND_CLS1(questions);

            SQLiteDatabase qComponentsModuleDB = SQLiteDatabase.openDatabase(
                    Prefs.getInstance(context).getDatabasePath() + "/"
                            + ComponentsDbConfig.databaseName, null,
                    SQLiteDatabase.OPEN_READWRITE
                            | SQLiteDatabase.CREATE_IF_NECESSARY
                            | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            int currTLevel = 1;
            currTLevel = currtype_level[questionMetaData.get(i).getLevel()-1];

            qComponentsModuleDB.close();

            if (formative == 1) {
                questionMetaData.get(i).setQuestions(finalQuestions);

            } else {
                // finalQuestions is a new list, so clearing the entry's own list on the next line
                // does not remove what was just added to qs.
                qs.addAll(finalQuestions);
                questionMetaData.get(i).getQuestions().clear();
            }


        }
        if (formative != 1) {
            // Runs after the loop so that entry 0, which was cleared during it, ends up holding
            // the merged pool.
            questionMetaData.get(0).setQuestions(qs);

        }
        return;
    }

    /**
     * Finds the first clone in questionMetaDataTmp with this topic and level, records the ids of
     * the same-index entry of questionMetaData into usedIds, and returns a copy of the clone's
     * unfiltered questions, which still include ids that filterDND_CLS1 drops. The two lists line
     * up by index because the clones are made in order from the loaded list. Returns null when no
     * clone matches.
     */
    public ArrayList<Question> findSuitableQuestionCollections(int topicId, int level){



        ListIterator<Quizs> questionMetaDataIterator = questionMetaDataTmp.listIterator();

        while(questionMetaDataIterator.hasNext()){
            int nextIndex = questionMetaDataIterator.nextIndex();
            Quizs objQ = questionMetaDataIterator.next();

            if(topicId == objQ.getTopicId() && level == objQ.getLevel()){

                // Appends to usedIds without clearing it; the caller resets usedIds before each
                // call.
                for (Question questionIter : questionMetaData.get(nextIndex).getQuestions()) {
                    usedIds.add(questionIter.id);
                }


                // A copy is returned so that later removeAll and shuffle calls do not alter the
                // clone.
                return new ArrayList<Question>(questionMetaDataTmp.get(nextIndex).getQuestions());
            }
        }

        return null;
    }
    /**
     * Tries up to MSConstants.LEVEL_COUNT level pools in turn and returns as soon as the running total
     * equals limit. Returns null when no pass brings the total to exactly limit. Requires
     * qComponentsDBManager to be open.
     */
    public ArrayList<Question> getQuestionsbyTopicIdAndLevel(int topicId, int level,
                                                             int formative, Context context, final int limit, int formtaivTyp) {

        // finding IdKeys for topic and level
        int levels[] = new int[MSConstants.LEVEL_COUNT];
        // Builds the order of pools to try by stepping down from level and wrapping 0 to 3. With
        // three levels, level 2 gives the order 1, 3, 2, level 1 gives 3, 2, 1, and level 3 gives
        // 2, 1, 3, so the requested level comes last.
        int levelss = level;
        for (int i = 0; i < MSConstants.LEVEL_COUNT; i++) {

            levelss -= 1;
            if (levelss == 0) {
                levelss = 3;
            }
            levels[i] = levelss;
        }


        ArrayList<Question> filterQuestions = new ArrayList<Question>();

        ArrayList<Question> newQuestions = new ArrayList<Question>();


        // These DAOs read and write through qComponentsDBManager.database, which the caller must
        // already have opened.
        SeenQuestionDao seenqdb = new SeenQuestionDao(qComponentsDBManager.database);
        QuestionOrderDao quesOdrdb = new QuestionOrderDao(qComponentsDBManager.database);
        QuestionOrderStore qstoredb = new QuestionOrderStore(qComponentsDBManager.database);


        // newQuestions is not reset between passes, so questions gathered from one pool count
        // toward limit in the next. Each pass returns as soon as the total equals limit exactly.
        for (int i = 0; i < MSConstants.LEVEL_COUNT; i++) {


            // Fresh for each pass; findSuitableQuestionCollections fills it with the ids the
            // matched entry already holds.
            usedIds = new ArrayList<String>();

            ArrayList<Question> questions = findSuitableQuestionCollections(topicId,levels[i]);

            if(questions != null)
            {
                ArrayList<Question> nQuestions = new ArrayList<Question>(questions);
                // Reserved ids for this topic and pool level are handled first and kept out of the
                // normal draw.
                ArrayList<String> resuesOrder = quesOdrdb.getReservedIds(topicId, levels[i]);


                if(resuesOrder.size()>0)
                {

                    // formtaivTyp 1 takes the reserved questions that are in the pool, up to
                    // limit, and deletes each reservation it takes so that it is not used again.
                    // dbc starts at the current total, so picks from earlier passes count.
                    if(formtaivTyp==1){

                        ListIterator<String> itfordb = resuesOrder.listIterator();
                        int dbc=newQuestions.size();
                        while(itfordb.hasNext() && dbc < limit){
                            String idforonb = itfordb.next();
                            Question selQuestion = getQuestionById(idforonb,questions);
                            if(selQuestion!= null)
                            {
                                newQuestions.add(selQuestion);
                                dbc++;
                                quesOdrdb.removeReservedId(idforonb);
                            }
                        }

                        if(newQuestions.size()==limit)
                        {
                            return newQuestions;
                        }


                    }

                    else if(formtaivTyp==0){

                        // formtaivTyp 0 reuses the ids stored by earlier formtaivTyp 0 draws,
                        // skipping ids the entry already holds and ids outside the pool.
                        ArrayList<String> resuesOrderStore = qstoredb.getUsedIds(topicId, levels[i]);
                        if(resuesOrderStore.size()>0)
                        {
                            ListIterator<String> itfordb = resuesOrderStore.listIterator();
                            // dbc counts every stored id examined, whether or not it is added, so
                            // at most limit stored ids are looked at; with limit 2 and the first
                            // stored id already used, only one more id is tried.
                            int dbc=0;
                            while(itfordb.hasNext() && dbc < limit){

                                String idforonb = itfordb.next();
                                if(!isUsedId(usedIds,idforonb))
                                {
                                    Question selQuestion = getQuestionById(idforonb,questions);
                                    if(selQuestion!= null)
                                    {
                                        newQuestions.add(selQuestion);
                                    }
                                }
                                dbc++;


                            }

                            if(newQuestions.size()==limit)
                            {
                                return newQuestions;
                            }

                        }


                    }

                    // Reserved ids that are not already in the entry are removed from the unseen
                    // candidates, so they are left for their reservation.
                    ListIterator<String> questionOIiterator = resuesOrder.listIterator();
                    ArrayList<Question> removableQuestions = new ArrayList<Question>();
                    while(questionOIiterator.hasNext()){

                        String id = questionOIiterator.next();

                        if(!isUsedId(usedIds,id))
                        {
                            Question objRQ = getQuestionById(id,questions);

                            if(objRQ != null )
                                removableQuestions.add(objRQ);
                        }

                    }

                    nQuestions.removeAll(removableQuestions);


                }

                // Questions recorded as seen for this topic and pool level are dropped from the
                // unseen candidates. The cast requires getSeenQuestions to return an ArrayList.
                ListIterator<String> itfordb1 = ((ArrayList<String>) seenqdb.getSeenQuestions(topicId,levels[i])).listIterator();

                ArrayList<Question> removableQuestions1 = new ArrayList<Question>();
                while(itfordb1.hasNext()){
                    String idforonb = itfordb1.next();
                    Question objRQ = getQuestionById(idforonb,questions);
                    if(objRQ!= null)
                        removableQuestions1.add(objRQ);
                }

                nQuestions.removeAll(removableQuestions1);


                // the count carries over from the unseen questions to the remaining ones
                int c = newQuestions.size();

                if(nQuestions.size() > 0)
                {

                    // Shuffled so unseen questions come in random order. Each one added is marked
                    // seen and, for formtaivTyp 0, is also stored for reuse.
                    Collections.shuffle(nQuestions);
                    ListIterator<Question> questionToAddIterator = nQuestions.listIterator();

                    while(questionToAddIterator.hasNext() && c < limit){
                        Question addObj = questionToAddIterator.next();

                        if(!isUsedIdf(usedIds,addObj.id))
                        {
                            newQuestions.add(addObj);
                            c++;
                            seenqdb.addSeenQuestion(addObj.id);
                            if(formtaivTyp==0)
                                qstoredb.addUsedId(addObj.id);

                        }

                    }


                    if(newQuestions.size()==limit)
                    {
                        return newQuestions;

                    }

                    // Removes the unseen candidates from the pool copy, so the fallback below
                    // draws from the questions left out above, such as seen ones.
                    questions.removeAll(nQuestions);
                }


                // Fallback: the remaining pool fills the rest, skipping ids already in the entry,
                // and these picks are not recorded in any table.
                Collections.shuffle(questions);
                ListIterator<Question> questionToAddIteratorRemaining = questions.listIterator();

                while(questionToAddIteratorRemaining.hasNext() && c < limit){
                    Question addObjFI = questionToAddIteratorRemaining.next();

                    if(!isUsedId(usedIds,addObjFI.id))
                    {

                        newQuestions.add(addObjFI);
                        c++;

                    }

                }


                if(newQuestions.size()==limit)
                {

                    return newQuestions;
                }

            }

        }

        // Null means no pool pass ended with exactly limit questions; anything gathered along the
        // way is dropped.
        return null;
    }

    /**
     * Picks up to limit questions for one topic and level from the caller's pool, using its own
     * database connection. Unlike the other overload it tries only this level and returns a
     * possibly short list instead of null, and it can reorder and shrink the caller's questions
     * list. An SQLException is swallowed, and whatever was gathered so far is returned.
     */
    public ArrayList<Question> getQuestionsbyTopicIdAndLevel(int topicId, int level, int formative, Context context,
                                                             ArrayList<Question> questions, int limit,
                                                             MSConstants.AssessmentType assessmentType) {

        ArrayList<Question> newQuestions = new ArrayList<Question>();
        ArrayList<Question> nQuestions = new ArrayList<Question>(questions);
        ArrayList<Question> filterQuestions = new ArrayList<Question>();
        ComponentsDbManager componentsDbManager = new ComponentsDbManager(context);

        try {
            componentsDbManager.open();
            SeenQuestionDao seenqdb = new SeenQuestionDao(componentsDbManager.database);
            QuestionOrderDao quesOdrdb = new QuestionOrderDao(componentsDbManager.database);
            ArrayList<String> resuesOrder = quesOdrdb.getReservedIds(topicId, level);
            QuestionOrderStore qstoredb = new QuestionOrderStore(componentsDbManager.database);

            int c = 0;

            if (resuesOrder.size() > 0) {

                // POST_TEST with reservations returns only the reserved questions found in the
                // pool and deletes each reservation it takes, even when fewer than limit are
                // found.
                if (assessmentType == MSConstants.AssessmentType.POST_TEST) {

                    Iterator<String> itfordb = resuesOrder.iterator();
                    while (itfordb.hasNext() && c < limit) {
                        String idforonb = itfordb.next();
                        Question selQuestion = getQuestionById(idforonb, questions);
                        if (selQuestion != null) {
                            newQuestions.add(selQuestion);
                            c++;
                            quesOdrdb.removeReservedId(idforonb);
                        }
                    }

                    return newQuestions;
                }

                // PRE_TEST with reservations and stored ids returns those stored questions that
                // are in the pool, up to limit, without recording anything. Without stored ids it
                // falls through to the normal draw.
                if (assessmentType == MSConstants.AssessmentType.PRE_TEST) {

                    ArrayList<String> resuesOrderStore = qstoredb.getUsedIds(topicId, level);
                    if (resuesOrderStore.size() > 0) {
                        Iterator<String> itfordb = resuesOrderStore.iterator();
                        while (itfordb.hasNext() && c < limit) {
                            Question selQuestion = getQuestionById(itfordb.next(), questions);
                            if (selQuestion != null) {
                                newQuestions.add(selQuestion);
                                c++;
                            }
                        }

                        return newQuestions;
                    }
                }

                // In the remaining cases, reserved questions are kept out of the unseen draw.
                ArrayList<Question> removableQuestions = new ArrayList<Question>();
                for (String id : resuesOrder) {
                    Question objRQ = getQuestionById(id, questions);
                    if (objRQ != null)
                        removableQuestions.add(objRQ);
                }

                nQuestions.removeAll(removableQuestions);
            }

            ArrayList<Question> removableQuestions1 = new ArrayList<Question>();
            for (String idforonb : (ArrayList<String>) seenqdb.getSeenQuestions(topicId, level)) {
                Question objRQ = getQuestionById(idforonb, questions);
                if (objRQ != null)
                    removableQuestions1.add(objRQ);
            }

            nQuestions.removeAll(removableQuestions1);

            // The unseen draw works as in the other overload but has no usedIds check. Each pick
            // is marked seen and, for PRE_TEST, stored for reuse.
            if (nQuestions.size() > 0) {

                Collections.shuffle(nQuestions);
                Iterator<Question> questionToAddIterator = nQuestions.iterator();

                while (questionToAddIterator.hasNext() && c < limit) {
                    Question addObj = questionToAddIterator.next();
                    newQuestions.add(addObj);
                    c++;
                    seenqdb.addSeenQuestion(addObj.id);
                    if (assessmentType == MSConstants.AssessmentType.PRE_TEST)
                        qstoredb.addUsedId(addObj.id);
                }

                if (c == limit) {
                    return newQuestions;
                }
            }

            // Removes the unseen candidates from the caller's list and then shuffles it, so the
            // fallback draws seen or reserved questions; the caller sees both changes.
            questions.removeAll(nQuestions);
            Collections.shuffle(questions);
            Iterator<Question> questionToAddIteratorRemaining = questions.iterator();

            // c advances with each add, so the fallback stops at limit or when the pool runs out.
            for (; questionToAddIteratorRemaining.hasNext() && c < limit; c++) {
                newQuestions.add(questionToAddIteratorRemaining.next());
            }

        } catch (SQLException e) {

        } finally {
            try {
                componentsDbManager.close();
            } catch (NullPointerException e) {
            }
        }

        return newQuestions;
    }

    /**
     * Linear equality scan that returns true when checkingId is in myIds; an empty list gives
     * false.
     */
    public boolean isUsedId(ArrayList<String> myIds, String checkingId) {
        for (String objId : myIds) {
            if (objId.equals(checkingId)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Same check as isUsedId; the unseen draw uses this one.
     */
    public boolean isUsedIdf(ArrayList<String> myIds, String checkingId) {
        for (String objId : myIds) {
            if (objId.equals(checkingId)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Returns the stored level plus one from construction, or the last level parsed by setParam.
     */
    public int getCurrentLevel() {

        return level;

    }


    /**
     * Loads the formative quizzes for lessonIds and filters them. questionMetaDataTmp is not built
     * here, so findSuitableQuestionCollections cannot run after this loader alone. An SQLException
     * is swallowed.
     */
    public void prepareFormativeMetaData(Context context, int round,
                                         int formative, int[] lessonIds) {

        QuizDbManager qdbmanager = new QuizDbManager(context);
        try {
            qdbmanager.open();
            QuizDao qdbh = new QuizDao(qdbmanager.database);
            questionMetaData = qdbh.getFormativeQuizzes(lessonIds);
            qdbmanager.close();
            if (questionMetaData.size() > 0)
                filterQuestions(context, lessonIds, round, formative);

        } catch (SQLException e) {

        } finally {
            try {
                qdbmanager.close();
            } catch (NullPointerException e) {
            }
        }

    }


    /**
     * Loads quizzes for the given ids and formative value, takes clones into questionMetaDataTmp,
     * and then filters. The clones must be taken before filterQuestions, which replaces or clears
     * the entries' lists, because the clones keep the full pools that
     * findSuitableQuestionCollections draws from.
     */
    public void preparePostTestMetaData(Context context, int round,
                                        int formative, int[] lessonIds, int subId) {

        QuizDbManager qdbmanager = new QuizDbManager(context);
        try {
            qdbmanager.open();
            QuizDao qdbh = new QuizDao(qdbmanager.database);

            questionMetaData = qdbh.getQuizzesByTopics(lessonIds, formative);
            questionMetaDataTmp = new ArrayList<Quizs>();

            Iterator<Quizs> qsc = questionMetaData.iterator();
            while(qsc.hasNext())
            {

                Quizs obqs = qsc.next();
                questionMetaDataTmp.add(obqs.getQuizsClone());

            }
            qdbmanager.close();
            if (questionMetaData.size() > 0) {


                // Filtering runs only on a non-empty result, since filterQuestions reads entry 0
                // in its pooled mode.
                filterQuestions(context, lessonIds, round, formative);
            }

        } catch (SQLException e) {

            e.getMessage();

        } finally {
            try {
                qdbmanager.close();
            } catch (NullPointerException e) {
            }
        }

    }

    /**
     * Reserves up to four random questions per entry in the order table, but only when
     * hasReservedQuestions reports none for fsbjIds, so later calls keep the first reservation
     * set. Opens the components database file directly and closes it at the end.
     */
    public void reserveQuestionsForPostTestAsPerLesson(Context context,
                                                       int round, int[] fsbjIds) {

        for (int i = 0; i < questionMetaData.size(); i++) {

            Quizs objQuizs = questionMetaData.get(i);
        }

        SQLiteDatabase qComponentsModuleDB = SQLiteDatabase.openDatabase(
                Prefs.getInstance(context).getDatabasePath() + "/"
                        + ComponentsDbConfig.databaseName, null,
                SQLiteDatabase.OPEN_READWRITE
                        | SQLiteDatabase.CREATE_IF_NECESSARY
                        | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        QuestionOrderDao quesDb = new QuestionOrderDao(qComponentsModuleDB);

        if (!quesDb.hasReservedQuestions(fsbjIds)) {

            for (int i = 0; i < questionMetaData.size(); i++) {

                List<Question> questions = questionMetaData.get(i)
                        .getQuestions();

                // Excluded ids are dropped before reserving, so this method never reserves them.
                questions = filterDND_CLS1(questions);

                ArrayList<Integer> randIds = null;
                // limit is the smaller of 4 and the filtered count; 6 questions reserve 4, and 3
                // questions reserve all 3.
                int limit = 4;
                if (questions.size() <= 4) {
                    limit = questions.size();

                }
                randIds = new ArrayList<Integer>(questions.size());
                // After this loop randIds must hold at least limit valid indexes into questions,
                // because the shuffled values are passed to questions.get below.
                for (int j = 0; j < questions.size(); j = IndexListUtil.advanceIndex(j, randIds, j, 1)) {
                }

                // Shuffling the indexes makes the reserved questions a random pick from the entry.
                Collections.shuffle(randIds);

                for (int k = 0; k < limit; k++) {

                    String oid = questions.get(randIds.get(k)).id;
                    quesDb.addReservedId(oid);

                }
            }
        }

        qComponentsModuleDB.close();
        return;

    }


    /**
     * In a post test, params[0] is the action and params[1] is the level. Each topic takes
     * MSConstants.LEVEL_COUNT consecutive entries, so the entry index is currTopic + level - 1.
     */
    public Quizs setParam(String[] params, TextView percenext,
                          MSConstants.AssessmentType assessmentType) {

        // The post-test branch needs params with at least two elements, the second being an
        // integer level.
        if (assessmentType == MSConstants.AssessmentType.POST_TEST && params != null) {
            String action = params[0];
            level = Integer.parseInt(params[1]);

            // "next" moves to the following topic's block; any other action stays on the current
            // topic.
            if (action.equals("next")) {
                currTopic += MSConstants.LEVEL_COUNT;

            }

            // Example with a LEVEL_COUNT of 3: after two "next" calls currTopic is 6, and level 2
            // gives index 7.
            int index = currTopic + (level - 1);

            for (int i = 0; i < questionMetaData.size(); i++) {
                Quizs objQuizs = questionMetaData.get(i);
            }

            // before operating the index check the limit
            if (index >= questionMetaData.size()) {
                // Past the last entry there is nothing left to show, and null is returned without
                // touching the label.
                return null;
            }

            // A marquee scrolls only while the TextView is selected and single-line, hence these
            // three calls.
            percenext
                    .setEllipsize(TextUtils.TruncateAt.MARQUEE);
            percenext.setSelected(true);
            percenext.setSingleLine(true);
            percenext.setText("" + "Topic:"
                    + questionMetaData.get(index).getTopicNum() + " Level:"
                    + questionMetaData.get(index).getLevel());

            return questionMetaData.get(index);

        } else {
            // Outside the post-test branch the first entry is returned; when filterQuestions has
            // pooled the questions, that entry holds all of them.
            if (questionMetaData != null && questionMetaData.size() > 0)
                return questionMetaData.get(0);

            return null;
        }

    }

}
