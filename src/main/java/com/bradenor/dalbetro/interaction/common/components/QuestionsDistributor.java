/*
 * Builds the quiz lists for one session from a quiz database and a components database; the
 * components database holds per-level question counts, seen questions, reserved ids and long-term
 * used ids. The constructor reads the counts and loads the quizzes: formative quizzes for type 3,
 * otherwise quizzes by topic and type. filterQuestions then cuts each quiz to its level's count,
 * preferring unseen questions, and for every type but 1 merges the results into the first quiz.
 * For type 1 a padding pass makes each topic run through levels 1 to 3, filling new or short
 * quizzes with questions borrowed from the topic's other levels. setParam later picks one quiz
 * from the result.
 */
package com.bradenor.dalbetro.interaction.common.components;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.db.QuizDao;
import app.db.SeenQuestionDao;

import app.database.ComponentsDbConfig;
import app.database.ComponentsDbManager;
import app.database.QuizDbHelper;
import app.database.QuizDbManager;

import app.util2.MediaHelper;

import order.QuestionOrderDao;

import quizconfig.ActivityKeyHolder;

import store.QuestionOrderStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class QuestionsDistributor {
	/**
	 * ACT_LEVEL is the level the constructor's padding pass expects the next quiz to have; it
	 * counts 1, 2, 3 and wraps back to 1. level starts as the counter read from preferences and is
	 * overwritten by setParam. currTopic is the offset of the first quiz in the topic block
	 * setParam is showing.
	 */
	public int level = 0, currTopic = 0, round = 0, ACT_LEVEL = 1;
	/**
	 * Number of questions each level's quiz should hold, indexed by level - 1 and read in the
	 * constructor; every lookup assumes a level between 1 and LEVEL_COUNT.
	 */
	public int[] currtype_level = null;
	/**
	 * The working quiz list; for type 1 it is replaced by the padded list, and for other types all
	 * chosen questions end up in its first entry.
	 */
	public ArrayList<Quizs> questionMetaData;
	// remain identical to questionMetaData but don't change its questions field.
	// just keep them as a reference of pre-setted data.
	public ArrayList<Quizs> questionMetaDataTmp;
	
	/**
	 * Padded list built in the constructor for type 1; loaded quizzes and filler quizzes are
	 * appended here in the order they should run.
	 */
	public ArrayList<Quizs> questionMetaDataTmp1;
	
    /**
     * Shared connection. The six-argument getQuestionsbyTopicIdAndLevel reads its database, so
     * that overload and addUntillMatchedLevel work only while the constructor holds this open.
     */
    public ComponentsDbManager qComponentsDBManager = null;

	public boolean nextTopic = false;

	/**
	 * Ids of the questions already in the quiz being filled. The borrowing overload resets this
	 * per level and findSuitableQuestionCollections fills it, so borrowed questions skip those
	 * ids.
	 */
	public ArrayList<String> usedIds;

	public NextQuestionDecider decider;

	/**
	 * Appends filler quizzes to questionMetaDataTmp1 until levelParam and ACT_LEVEL meet; each
	 * filler gets currtype_level's count of questions borrowed from the same topic's other levels.
	 * When levelParam is above ACT_LEVEL, the fillers take levels ACT_LEVEL to levelParam - 1 and
	 * ACT_LEVEL ends equal to levelParam. When levelParam is below, they take levels levelParam +
	 * 1 to ACT_LEVEL and ACT_LEVEL is left unchanged. Example: levelParam 3 with ACT_LEVEL 1 adds
	 * level 1, then level 2, and leaves ACT_LEVEL at 3.
	 */
	public void addUntillMatchedLevel(Context context, int levelParam,
			int topicIdParam, int topicNumParam, int formativeParam,int type) {

		// Equal levels end the recursion; each call moves one step closer, either by raising
		// ACT_LEVEL or by raising the level passed on.
		if (levelParam != ACT_LEVEL) {
			if (levelParam > ACT_LEVEL) {

				int no_of_questions = currtype_level[ACT_LEVEL - 1];

				Quizs qz = new Quizs();
				qz.setLevel(ACT_LEVEL);
				qz.setTopicId(topicIdParam);
				qz.setTopicNum(topicNumParam);
				qz.setFormative(formativeParam);

                ArrayList<Question> qz_ques = getQuestionsbyTopicIdAndLevel(
                        topicIdParam, ACT_LEVEL, formativeParam, context,
                        no_of_questions,type);
				if (qz_ques != null) {
					// A null result means the borrowing overload could not reach the exact count,
					// so no questions are set on this filler here.
					qz.setQuestions(qz_ques);
				}
				questionMetaDataTmp1.add(qz);

				ACT_LEVEL++;
				addUntillMatchedLevel(context, levelParam, topicIdParam,
						topicNumParam, formativeParam,type);
			} else {
				// Example: levelParam 1 with ACT_LEVEL 3 adds level 2, recurses with 2, adds level
				// 3, and stops at 3.
				int tempLevel = levelParam + 1;
				int no_of_questions = currtype_level[tempLevel - 1];
				ArrayList<Question> qz_ques = new ArrayList<Question>();
				Quizs qz = new Quizs();
				qz.setLevel(tempLevel);
				qz.setTopicId(topicIdParam);
				qz.setTopicNum(topicNumParam);
				qz.setFormative(formativeParam);
				qz.setQuestions(qz_ques);
				// The quiz is appended before its questions are fetched. setQuestions below acts
				// on the same object, so the list entry still receives them, and it keeps the
				// empty list if the fetch returns null.
				questionMetaDataTmp1.add(qz);
				qz_ques = getQuestionsbyTopicIdAndLevel(topicIdParam,
						tempLevel, formativeParam, context, no_of_questions,type);
				if (qz_ques != null) {
					qz.setQuestions(qz_ques);
				}
				addUntillMatchedLevel(context, tempLevel, topicIdParam,
						topicNumParam, formativeParam,type);
			}
		}
	}
	
	/**
	 * Chooses the quiz to show. For type 1, val1[0] is a direction and val1[1] a level. 'next'
	 * advances currTopic by one block of LEVEL_COUNT quizzes, and the index is level - 1 +
	 * currTopic, which relies on each topic taking LEVEL_COUNT consecutive entries. Example: from
	 * currTopic 0 with LEVEL_COUNT 3, 'next' and level 2 give index 4. The TextView becomes a
	 * scrolling single-line label of topic number and level. An out-of-range index returns null,
	 * as does an empty list for the other types.
	 */
	public Quizs setParam(String[] val1, TextView tvRepTopic, int type) {

		for (String val : val1) {
			
		}
		if (type == 1) {
			String dir = val1[0];
			// Overwrites the level set in the constructor, so getCurrentLevel reports the last
			// level chosen here; a non-numeric val1[1] throws NumberFormatException.
			level = Integer.parseInt(val1[1]);
			if (dir.equals("next")) {
				currTopic += MSConstants.LEVEL_COUNT;
			}

			int selectedTopic = (level - 1) + currTopic;
			for (Quizs qz : questionMetaData) {
			}
			if (selectedTopic < questionMetaData.size()) {
				tvRepTopic.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvRepTopic.setSelected(true);
				tvRepTopic.setSingleLine(true);
				tvRepTopic.setText("Topic:"
						+ questionMetaData.get(selectedTopic).getTopicNum()
						+ " Level:"
						+ questionMetaData.get(selectedTopic).getLevel());
				return questionMetaData.get(selectedTopic);
			}
		} else {
			// Other types keep all chosen questions in the first quiz, so only that one is
			// returned.
			if (questionMetaData !=null && questionMetaData.size() > 0) {
				return questionMetaData.get(0);
			}
		}
		return null;
	}

	/**
	 * Order matters here. The static database names are set before any manager opens, and
	 * currtype_level is read before filtering, because filterQuestions indexes it. The type 1
	 * padding pass runs after filtering, so it tops up quizzes that filtering left short.
	 */
	public QuestionsDistributor(Context context, int type, int[] topicIds,int index) {
        // These are static, so they apply to every database manager opened afterwards, not only to
        // this instance.
        ComponentsDbConfig.databaseName="msquiz_components_g07.db";
        QuizDbHelper.databaseName="msquiz_g07.db";
        QuizDbHelper.tableName="quiz_cbse_g07";

		// Java evaluates Prefs.getInstance(context) before the argument. The incremented level is both
		// stored for index and kept in this.level.
		Prefs.getInstance(context).setPtLevel(index, this.level = Prefs.getPtLevel(index) + 1);

        try{
            qComponentsDBManager = new ComponentsDbManager(context);
            qComponentsDBManager.open();
            ActivityKeyHolder sqlite = new ActivityKeyHolder(qComponentsDBManager.database);
            currtype_level = new int[MSConstants.LEVEL_COUNT];
            for (int i = 0; i < MSConstants.LEVEL_COUNT; i++) {
                // Counts are per type and per level, with level numbers starting at 1.
                currtype_level[i] = sqlite.getQuestionCount(type, i+1);
            }
        }
        finally{
            // The connection is closed here and reopened for the padding pass below.
            try { qComponentsDBManager.close();} catch (Exception ex){ex.printStackTrace(); }
        }

		int round = this.round;
		if (type != 3) {
			preparePostTestMetaData(context, round, type, topicIds,index);
		} else {
			prepareFormativeMetaData(context, round, type, topicIds,index);
		}
		// Padding pass, type 1 only. It walks the filtered quizzes in order and rebuilds them into
		// questionMetaDataTmp1 so each topic runs through levels 1 to 3. Example: a topic with
		// quizzes at levels 1 and 3 becomes 1, a filler at 2, then 3.
		if (type == 1) {
			questionMetaDataTmp1 = new ArrayList<Quizs>();
			ListIterator<Quizs> listIterator = questionMetaData
					.listIterator();
			for (int k = 0; k < questionMetaData.size(); k++) {
				Quizs qz = questionMetaData.get(k);
			}
            try {
                qComponentsDBManager = new ComponentsDbManager(context);
                qComponentsDBManager.open();
                    // ACT_LEVEL restarts at 1, so the first topic is expected to begin at level 1.
                    ACT_LEVEL = 1;
                    while (listIterator.hasNext()) {
                        int indexC = listIterator.nextIndex();
                        int no_of_questions = 0;
                        Quizs qz = listIterator.next();
                        int currLevel = qz.getLevel();
                        int currTopic = qz.getTopicId();
                        int currTopicNum = qz.getTopicNum();
                        int currFormative = qz.getFormative();
                        // Inserts fillers ahead of qz when its level is not the expected one.
                        // questionMetaData is still the unpadded list at this point, which
                        // findSuitableQuestionCollections needs so that its index lines up with
                        // questionMetaDataTmp.
                        addUntillMatchedLevel(context, currLevel, currTopic,
                                currTopicNum, currFormative, type);

                        questionMetaDataTmp1.add(qz);

                        no_of_questions = currtype_level[currLevel - 1];

                        // Tops up a quiz whose count after filtering differs from currtype_level,
                        // borrowing the difference from other levels; the borrowed list is null
                        // unless it reaches that number exactly, and then nothing is added.
                        if (qz.getQuestions().size() != no_of_questions) {
                            ArrayList<Question> qques = getQuestionsbyTopicIdAndLevel(
                                    currTopic, currLevel, currFormative, context,
                                    no_of_questions - qz.getQuestions().size(), type);
                            if (qques != null) {
                                qz.getQuestions().addAll(qques);
                            }
                        }

                        // These branches act at a topic's last quiz when that quiz is below level
                        // 3 (the last-quiz branch only when ACT_LEVEL is 2). ACT_LEVEL is set to 3 and fillers are added
                        // after the quiz up to level 3. The increment below then reaches 4 and
                        // resets to 1, so the next topic starts at level 1.
                        if (indexC + 1 < questionMetaData.size()) {
                            if (qz.getTopicId() != questionMetaData.get(indexC + 1)
                                    .getTopicId()
                                    && currLevel < 3) {
                                ACT_LEVEL = 3;
                                addUntillMatchedLevel(context, qz.getLevel(),
                                        qz.getTopicId(), qz.getTopicNum(), qz.getFormative(), type);
                            }
                        } else if (indexC + 1 == questionMetaData.size()) {
                            // Example: a last quiz at level 1 with ACT_LEVEL 2 passes this check,
                            // ACT_LEVEL becomes 3, and fillers for levels 2 and 3 are appended.
                            if (currLevel < ACT_LEVEL + 1 && ACT_LEVEL + 1 == 3) {
                                ACT_LEVEL += 1;
                                addUntillMatchedLevel(context, qz.getLevel(),
                                        qz.getTopicId(), qz.getTopicNum(), qz.getFormative(), type);
                            }
                        }
                        ACT_LEVEL++;
                        // start again from the first level after the third one
                        if (ACT_LEVEL == 4)
                            ACT_LEVEL = 1;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // On any exception the padded list is discarded, and the loaded list is kept
                    // as it is.
                    questionMetaDataTmp1 = questionMetaData;
                }
            finally {
                try { qComponentsDBManager.close();} catch (Exception ex){ex.printStackTrace(); }
            }
            // From here on questionMetaData is the padded list, and the ids of its questions are
            // rewritten to the level each quiz now holds.
            questionMetaData = questionMetaDataTmp1;
            ListIterator<Quizs> listIterator1 = questionMetaData.listIterator();
            while (listIterator1.hasNext()) {
                Quizs qz = listIterator1.next();
                int topicId = qz.getTopicId();
                if (qz.getQuestions() != null) {
                    editQuestionIdAsPerTopic_Level(qz.getTopicId(),
                            qz.getLevel(), qz);
                }
            }
        }
	}

	public int getCurrentLevel() {
		return level;
	}

	/**
	 * Linear search by string equality; isUsedIdf below behaves the same way.
	 */
	public boolean isUsedId(ArrayList<String> usedIds, String id) {
		for (String qid : usedIds) {
			if (qid.equals(id))
				return true;
		}
		return false;
	}

	public boolean isUsedIdf(ArrayList<String> usedIds, String id) {
		for (String qid : usedIds) {
			if (qid.equals(id))
				return true;
		}
		return false;
	}

	/**
	 * Picks up to param questions from candidates for one topic and level. Candidates listed in
	 * the seen-question table are set aside. The rest are shuffled and taken first, each recorded
	 * as seen and, for type 0, as long-term used. Any shortfall is filled from the seen ones,
	 * which are not recorded again. Example: param 5 with 8 candidates, 6 of them seen, takes the
	 * 2 unseen and 3 shuffled seen ones. On SQLException the questions gathered so far are
	 * returned.
	 */
	public ArrayList<Question> getQuestionsbyTopicIdAndLevel(int topicId,
			int level, int formative, Context context, ArrayList<Question> candidates, int param,int type) {

		ArrayList<Question> questions = new ArrayList<Question>();
		int no_of_questions = param;

		// Working copy, so removing the seen questions leaves candidates untouched until the fill
		// step.
		ArrayList<Question> copy =  new ArrayList<Question>(candidates);

		ComponentsDbManager componentsDBManager = new ComponentsDbManager(context);
		try {
			componentsDBManager.open();
			SeenQuestionDao sqd = new SeenQuestionDao(componentsDBManager.database);
			QuestionOrderDao qod = new QuestionOrderDao(componentsDBManager.database);
			ArrayList<String> qids = qod.getReservedIds(topicId, level);
			QuestionOrderStore qos = new QuestionOrderStore(componentsDBManager.database);
			
			qids.size();
			// this list stays empty, so the reserved-id block below is never entered
			ArrayList<String> reservedIds = new ArrayList<String>();
			int counter = 0;
			if (reservedIds.size() > 0) {
				if (type == 1) {
					Iterator<String> it = reservedIds.iterator();
					while (it.hasNext() && counter < no_of_questions) {
						String qid = it.next();
						Question q = this.getQuestionById(qid, candidates);
						if (q != null) {
							questions.add(q);
							counter++;
							qod.removeReservedId(qid);
						}
					}
					return questions;
				}
				if (type == 0) {
					ArrayList<String> longTermUsed = qos.getUsedIds(topicId, level);
					if (longTermUsed.size() > 0) {
						Iterator<String> it1 = longTermUsed.iterator();
						while (it1.hasNext() && counter < no_of_questions) {
							Question q = this.getQuestionById(it1.next(), candidates);
							if (q != null) {
								questions.add(q);
								counter++;
							}
						}
						return questions;
					}
				}
				ArrayList<Question> reserved = new ArrayList<Question>();
				for (String qid : reservedIds) {
					Question q = this.getQuestionById(qid, candidates);
					if (q != null) {
						reserved.add(q);
					}
				}
				copy.removeAll(reserved);
			}

			ArrayList<Question> seenCurrTime = new ArrayList<Question>();
			ArrayList<String> seenTry = sqd.getSeenQuestions(topicId, level);
			for (String sq : seenTry) {
				Question q = this.getQuestionById(sq, candidates);
				if (q != null) {
					seenCurrTime.add(q);
				}
			}
			copy.removeAll(seenCurrTime);

			if (copy.size() > 0) {
				Collections.shuffle(copy);
				Iterator<Question> it2 = copy.iterator();
				while (it2.hasNext() && counter < no_of_questions) {
					Question que = it2.next();
					questions.add(que);
					counter++;
					sqd.addSeenQuestion(que.id);
					if (type == 0) {
						qos.addUsedId(que.id);
					}
				}
				// Returns early only when unseen questions alone met the count.
				if (counter == no_of_questions)
					return questions;
			}

			// fill up with already seen questions
			candidates.removeAll(copy);
			Collections.shuffle(candidates);
			Iterator<Question> itQ = candidates.iterator();
			while (itQ.hasNext() && counter < no_of_questions) {
				questions.add(itQ.next());
				counter++;
			}

		} catch (SQLException s) {
			s.printStackTrace();
		} finally {
			try {
				componentsDBManager.close();
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
		}
		return questions;
	}

	/**
	 * Borrows param questions for a quiz from the pre-set questions of the same topic at other
	 * levels, trying levels in the order built below and adding to one list across all of them. At
	 * each level it skips ids already in the target quiz. When the level has reserved ids, type 1
	 * uses those first and releases each one, while type 0 uses its long-term used ids. After that
	 * come unseen questions, which are recorded as seen, and then the rest. It returns null when
	 * the levels run out before the total is exactly param.
	 */
	public ArrayList<Question> getQuestionsbyTopicIdAndLevel(int topicId,
			int level, int formative, Context context, int param,int type) {

		// candidate levels: counting down from level - 1, wrapping from 0 to 3
		int[] levels = new int[MSConstants.LEVEL_COUNT];
		// Example with three entries: level 2 gives 1, 3, 2 and level 1 gives 3, 2, 1, so the
		// quiz's own level is tried last.
		int tryLevel = level;
		for (int i = 0; i < MSConstants.LEVEL_COUNT; i++) {
			if (--tryLevel == 0) {
				tryLevel = 3;
			}
			levels[i] = tryLevel;
		}

		ArrayList<Question> questions = new ArrayList<Question>();
		int no_of_questions = param;

		// Requires qComponentsDBManager to be open; only the constructor's padding pass holds it
		// open.
		SQLiteDatabase database = qComponentsDBManager.database;
		SeenQuestionDao sqd = new SeenQuestionDao(database);
		QuestionOrderDao qod = new QuestionOrderDao(database);
		QuestionOrderStore qos = new QuestionOrderStore(database);

		// The questions list accumulates across levels, and the counters start from its size. A
		// result is returned only when the total is exactly param; otherwise the method ends with
		// null.
		for (int l = 0; l < MSConstants.LEVEL_COUNT; l++) {
			int currLevel = levels[l];
			// Fresh for each level; findSuitableQuestionCollections refills it with the target
			// quiz's current ids.
			usedIds = new ArrayList<String>();
			ArrayList<Question> collection = findSuitableQuestionCollections(topicId, currLevel);
			// No pre-set quiz exists for this topic and level, so the next level is tried.
			if (collection == null) {
				continue;
			}
			ArrayList<Question> copy = new ArrayList<Question>(collection);
			ArrayList<String> qids = qod.getReservedIds(topicId, currLevel);
			if (qids.size() > 0) {
				if (type == 1) {
					Iterator<String> it = qids.iterator();
					int count = questions.size();
					while (it.hasNext() && count < no_of_questions) {
						String qid = it.next();
						Question q = this.getQuestionById(qid, collection);
						if (q != null) {
							questions.add(q);
							count++;
							qod.removeReservedId(qid);
						}
					}
					if (questions.size() == no_of_questions)
						return questions;
				} else if (type == 0) {
					ArrayList<String> longTermUsed = qos.getUsedIds(topicId, currLevel);
					if (longTermUsed.size() > 0) {
						Iterator<String> it1 = longTermUsed.iterator();
						// count advances for every id read, not only for ids that yield a
						// question.
						for (int count = 0; it1.hasNext() && count < no_of_questions; count++) {
							String id = it1.next();
							if (!isUsedId(usedIds, id)) {
								Question q = this.getQuestionById(id, collection);
								if (q != null) {
									questions.add(q);
								}
							}
						}
						if (questions.size() == no_of_questions)
							return questions;
					}
				}
				ArrayList<Question> reserved = new ArrayList<Question>();
				for (String qid : qids) {
					if (!isUsedId(usedIds, qid)) {
						Question q = this.getQuestionById(qid, collection);
						if (q != null) {
							reserved.add(q);
						}
					}
				}
				// Reserved questions are held back from the unseen pool below.
				copy.removeAll(reserved);
			}

			ArrayList<Question> seenCurrTime = new ArrayList<Question>();
			ArrayList<String> seenTry = sqd.getSeenQuestions(topicId, currLevel);
			for (String sq : seenTry) {
				Question q = this.getQuestionById(sq, collection);
				if (q != null) {
					seenCurrTime.add(q);
				}
			}
			copy.removeAll(seenCurrTime);

			int counter = questions.size();
			if (copy.size() > 0) {
				Collections.shuffle(copy);
				Iterator<Question> it2 = copy.iterator();
				while (it2.hasNext() && counter < no_of_questions) {
					Question que = it2.next();
					if (!isUsedIdf(usedIds, que.id)) {
						questions.add(que);
						counter++;
						sqd.addSeenQuestion(que.id);
						if (type == 0) {
							qos.addUsedId(que.id);
						}
					}
				}
				if (questions.size() == no_of_questions)
					return questions;
			}

			// The seen and the reserved questions remain here as the last resort at this level;
			// questions taken from them are not recorded as seen.
			collection.removeAll(copy);
			Collections.shuffle(collection);
			Iterator<Question> itQ = collection.iterator();
			while (itQ.hasNext() && counter < no_of_questions) {
				Question que = itQ.next();
				if (!isUsedId(usedIds, que.id)) {
					questions.add(que);
					counter++;
				}
			}
			if (questions.size() == no_of_questions)
				return questions;
		}
		return null;
	}

	/**
	 * Linear search by id; returns the first match, or null when none match.
	 */
	private Question getQuestionById(String id, ArrayList<Question> questions) {
		questions.size();
		for (Question q : questions) {
			if (q.id.equals(id))
				return q;
		}

		return null;
	}
	
	/**
	 * Finds the pre-set quiz for topicId and level in questionMetaDataTmp and returns a new list
	 * of its questions, or null when no quiz matches. It also appends to usedIds the ids of the
	 * questions now in the quiz at the same index of questionMetaData. Sharing the index assumes
	 * both lists are in the same order, which holds while questionMetaData is still the unpadded
	 * list. usedIds must be non-null before the call.
	 */
	public ArrayList<Question> findSuitableQuestionCollections(int topicId, int level){
		questionMetaDataTmp.size();
		ListIterator<Quizs> tmpIterator = questionMetaDataTmp.listIterator();

		int tmpWatchIndex = 0;
		while (tmpIterator.hasNext()) {
			tmpWatchIndex = tmpIterator.nextIndex();
			Quizs currquiz = tmpIterator.next();
			currquiz.getTopicId();
			currquiz.getLevel();
			if (topicId == currquiz.getTopicId()
					&& level == currquiz.getLevel()) {
				int originalWatchIndex = tmpWatchIndex;

				Iterator<Question> qs = questionMetaData.get(originalWatchIndex).getQuestions().iterator();

				while (qs.hasNext()) {
					Question question = qs.next();
					this.usedIds.add(question.id);
				}
				return new ArrayList<Question>(questionMetaDataTmp.get(originalWatchIndex).getQuestions());
			}
		}
		return null;
	}

	/**
	 * Rewrites each question's id so its third dash-separated part equals level, leaving the other
	 * parts as they were. Example: '4-0-3-2-x' in a level 1 quiz becomes '4-0-1-2-x'. The third
	 * part must parse as an integer or NumberFormatException is thrown, and the change is made on
	 * the Question objects in place.
	 */
	public void editQuestionIdAsPerTopic_Level(int topicId, int level, Quizs quizs) {
		for (Question question : quizs.getQuestions()) {
			// the third part of the id holds the level
			String[] parts = question.id.split("-");
			if (Integer.parseInt(parts[2]) != level) {
				String newId = "";
				parts[2] = "" + level;
				for (int i = 0; i < parts.length; i++) {
					newId = newId + parts[i] + "-";
				}
				question.id = newId.substring(0, newId.length() - 1);
			}
		}
	}
	
	/**
	 * Loads the formative quizzes for the topics from the quiz database chosen by index and then
	 * filters them; the quiz database is closed before filtering starts.
	 */
	public void prepareFormativeMetaData(Context context, int round,
			int round_type, int[] topicIds,int index) {
		QuizDbManager quizDbManager = new QuizDbManager(context);

		try {

			MediaHelper.selectQuizDatabase(index);
			quizDbManager.open();

			QuizDao quizDao = new QuizDao(quizDbManager.database);
			int sl = topicIds.length;
			questionMetaData = quizDao.getFormativeQuizzes(topicIds);
			quizDbManager.close();
			questionMetaData.size();

			if (questionMetaData.size() > 0)
				filterQuestions(context, topicIds, round, round_type,index);

		} catch (SQLException s) {
			s.printStackTrace();
		} finally {
			try {
				quizDbManager.close();
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Loads the quizzes for the topics and type and stores a clone of each in questionMetaDataTmp
	 * before filtering changes the loaded quizzes; the borrowing overload takes its questions from
	 * those clones. It then reserves post-test questions if needed and filters.
	 */
	public void preparePostTestMetaData(Context context, int round,
			int type, int[] topicIds,int index) {
		QuizDbManager quizDbManager = new QuizDbManager(context);
		try {
			quizDbManager.open();
			QuizDao quizDao = new QuizDao(quizDbManager.database);

				questionMetaData = quizDao.getQuizzesByTopics(topicIds, type);
				questionMetaDataTmp = new ArrayList<Quizs>();

				for(Quizs qs:questionMetaData){
					questionMetaDataTmp.add(qs.getQuizsClone());
				}

				for (int k = 0; k < questionMetaData.size(); k++) {
					Quizs qz = questionMetaData.get(k);
					int currLevel = qz.getTopicId();
				}

				quizDbManager.close();

                questionMetaDataTmp.size();
				// Runs before filterQuestions and the constructor's padding pass, both of which
				// read the reserved ids back.
				reserveQuestionsForPostTestAsPerLesson(context,index,topicIds);
			if (questionMetaData.size() > 0)
				filterQuestions(context, topicIds, round, 
						type,index);
		} catch (SQLException s) {
			s.printStackTrace();

			s.getMessage();
		} finally {
			try {
				quizDbManager.close();
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}

		}

	}

	/**
	 * When none of topicIds has reserved questions yet, reserves up to four random questions for
	 * each loaded quiz, after dropping excluded ids. Example: a quiz with 7 eligible questions
	 * gets 4 reserved, and one with 3 gets all 3. The components database is opened directly at
	 * the path from preferences and closed at the end.
	 */
	public void reserveQuestionsForPostTestAsPerLesson(Context context,int index,int[] topicIds){

        Prefs.getInstance(context);
        String databasePath = Prefs.getDatabasePath();
        SQLiteDatabase componentsDBManager = SQLiteDatabase.openDatabase(databasePath + "/" +
                        ComponentsDbConfig.databaseName, null,
				SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
		QuestionOrderDao qdo1 = new QuestionOrderDao(componentsDBManager);
		boolean cond = qdo1.hasReservedQuestions(topicIds);
		

		if(!cond){
			for(int z = 0; z < questionMetaData.size(); z ++){
				
				Quizs qs = questionMetaData.get(z);
				List<Question> allQuestions = qs.getQuestions();

                allQuestions = filterDND_CLS1(allQuestions);
				int actualSize = 4;
				if(allQuestions.size() <= 4){
					actualSize = allQuestions.size();
				}
				// randomly select up to 4 elements from them.
				
				ArrayList<Integer> idxs = new ArrayList<Integer>(allQuestions.size());
				for(int k = 0; k < allQuestions.size(); k ++){
					idxs.add(k);
				}
				// Shuffling the indexes gives a random choice without reordering the quiz's own
				// list.
				Collections.shuffle(idxs);

				for(int indx = 0; indx < actualSize; indx ++){
					Question que = allQuestions.get(idxs.get(indx));

					qdo1.addReservedId(que.id);
				}
			}
		}
		componentsDBManager.close();
	}

    /**
     * Fields are plain reference assignments, so every output shares the template's option,
     * answer, feedback and image objects; the input list is only read, and the template is parsed
     * again on each call.
     */
    public ArrayList<Question> filterDND_CLS(List<Question> tmp){
        // replace every question with a copy of the template question, keeping only its id.
        Iterator<Question> it=tmp.iterator();

        ArrayList<Question> ret = new ArrayList<Question>();
        Gson g = new Gson();
        Quizs qz = g.fromJson("{quiz:[{\"type\":\"5\",\"question\":\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-GB; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot; lang=&quot;EN-GB&quot;&gt;Jeet wants to buy trekking material. Drag and drop the given objects to help him choose the right things from the list.&lt;/span&gt;&lt;/p&gt;\",\"options\":[\"&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;He should take&amp;nbsp;&lt;/span&gt;\",\"&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;He should not take&lt;/span&gt;\"],\"answers\":[\"0:0\",\"0:1\",\"0:2\",\"0:3\",\"0:4\",\"0:5\",\"1:6\",\"1:7\",\"1:8\"],\"answerItems\":[\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Nylon rope&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Polyester jacket&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Nylon parachute&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Acrylic blanket&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Rayon clothes&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Nylon umbrella&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Cotton umbrella&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Silk clothes&lt;/span&gt;&lt;/p&gt;\",\"&lt;p&gt;&lt;span style=&quot;font-size%3A 13.0pt; line-height%3A 115%; font-family%3A &#39;Calibri&#39;,&#39;sans-serif&#39;; mso-fareast-font-family%3A &#39;Times New Roman&#39;; mso-bidi-font-family%3A &#39;Times New Roman&#39;; mso-ansi-language%3A EN-US; mso-fareast-language%3A EN-US; mso-bidi-language%3A AR-SA;&quot;&gt;Woollen blanket&lt;/span&gt;&lt;/p&gt;\"],\"qimage\":\"\",\"optImages\":[{\"key\":\"0\",\"value\":\"\"},{\"key\":\"1\",\"value\":\"\"}],\"ansImages\":[{\"key\":\"0\",\"value\":\"\"},{\"key\":\"1\",\"value\":\"\"},{\"key\":\"2\",\"value\":\"\"},{\"key\":\"3\",\"value\":\"\"},{\"key\":\"4\",\"value\":\"\"},{\"key\":\"5\",\"value\":\"\"},{\"key\":\"6\",\"value\":\"\"},{\"key\":\"7\",\"value\":\"\"},{\"key\":\"8\",\"value\":\"\"}],\"cfimage\":\"\",\"ifimage\":\"\",\"solution\":\"\",\"id\":\"11-0-3-2-53e49eb9c2707\"}]}",
        		Quizs.class);
        // The embedded JSON holds one quiz with one question, and that question serves as the
        // template.
        Question template = qz.getQuestions().get(0);
        
        while(it.hasNext()){
            Question q = it.next();
            Question newQuestion = new Question();
           
            newQuestion.id = q.id;
            newQuestion.type = template.type;
            newQuestion.question = template.question;
        	newQuestion.options = template.options;
            
    		newQuestion.answerItems = template.answerItems;
			newQuestion.ansImages = template.ansImages;
			newQuestion.answers = template.answers;

			newQuestion.cfeedback = template.cfeedback;
			newQuestion.ifeedback = template.ifeedback;
			
			newQuestion.cfbi = template.cfbi;
			newQuestion.ifbi = template.ifbi;

			newQuestion.qimage = template.qimage; 
			newQuestion.cfimage = template.cfimage;
			newQuestion.ifimage = template.ifimage;

			newQuestion.solution = template.solution;
			newQuestion.optImages = template.optImages;
			newQuestion.hint = template.hint;
        	ret.add(newQuestion);
        }

        return ret;
    }
    
    /**
     * The result is a new list and the input is not changed; ids are matched by exact string
     * equality.
     */
    public ArrayList<Question> filterDND_CLS1(List<Question> tmp){
        // drop the questions whose ids are excluded from quizzes
        ArrayList<String> excludedQuestions = new ArrayList<String>();
        excludedQuestions.add("1-1-2-5-54080769ba29f");
        excludedQuestions.add("2-1-3--541033c624445");
        excludedQuestions.add("2-1-3--541032ea66f43");
        excludedQuestions.add("2-1-3-2-549022a890969");
        excludedQuestions.add("2-1-3-1-549022a89090b");
        excludedQuestions.add("3-0-1-6-53e9df6ac8988");

        ArrayList<Question> ret = new  ArrayList<Question>();
        for(Question q : tmp){
        	if(!isUsedId(excludedQuestions, q.id)){
        		ret.add(q);
        	}
        }

        return ret;
    }
    
	/**
	 * Cuts each quiz's questions down to what the session uses, after first dropping excluded ids.
	 * Type 1 replaces each quiz's questions with currtype_level's count for its level. Type 3
	 * keeps every remaining question, and other types pick the count per quiz. For every type but
	 * 1, all results are merged into the first quiz and the other quizzes are left empty, so
	 * questionMetaData must not be empty; both callers check this.
	 */
	public void filterQuestions(Context context, int[] topicIds, int round,
			int type, int i) {
		questionMetaData.size();
		ArrayList<Question> incrementalQuestionsSet = new ArrayList<Question>();

		for (int k = 0; k < questionMetaData.size(); k++) {
			
			ArrayList<Question> qques = (ArrayList<Question>) questionMetaData.get(k).getQuestions();

			// drop excluded questions.
			ArrayList<Question> copy = filterDND_CLS1(qques);
			copy.size();	

            Prefs.getInstance(context);

            String databasePath = Prefs.getDatabasePath();

            SQLiteDatabase componentsDBManager = SQLiteDatabase.openDatabase(databasePath+"/"+
                                    ComponentsDbConfig.databaseName, null, SQLiteDatabase.CREATE_IF_NECESSARY|SQLiteDatabase.NO_LOCALIZED_COLLATORS|SQLiteDatabase.OPEN_READWRITE);
            int no_of_questions = 0;
            // The count is looked up by the quiz's level, so a level outside 1 to LEVEL_COUNT
            // throws ArrayIndexOutOfBoundsException.
            no_of_questions = currtype_level[questionMetaData.get(k).getLevel() - 1];
            questionMetaData.get(k).getLevel();
            questionMetaData.get(k).getTopicId();
            questionMetaData.get(k).getFormative();

            questionMetaData.get(k).getQuestions();
            componentsDBManager.close();
            if (type == 1) {
            	questionMetaData.get(k).setQuestions(
            		getQuestionsbyTopicIdAndLevel(questionMetaData.get(k)
					.getTopicId(), questionMetaData.get(k).getLevel(),
					questionMetaData.get(k).getFormative(), context, copy,
					no_of_questions, type));

            } else if (type == 3) {
        	 	incrementalQuestionsSet.addAll(copy);
				incrementalQuestionsSet.size();
				Prefs.getInstance(context);
				// Written after each quiz, so the stored value ends as the total across all
				// quizzes; the key is suffixed with the index passed in.
				Prefs.sharedPreferences.edit().putInt("formativeTotalQuestions" + i, incrementalQuestionsSet.size()).apply();
				// Cleared because every question is gathered into the first quiz after the loop.
				questionMetaData.get(k).getQuestions().clear();
			}else {
				ArrayList<Question> qstns = getQuestionsbyTopicIdAndLevel(
						questionMetaData.get(k).getTopicId(),
						questionMetaData.get(k).getLevel(),
						questionMetaData.get(k).getFormative(), context, copy,
						no_of_questions, type);
				incrementalQuestionsSet.addAll(qstns);

				questionMetaData.get(k).getQuestions().clear();
				incrementalQuestionsSet.size();

			}
	
		}
		if (type != 1) {
			// Replaces the first quiz's list, which the loop cleared, with the merged set.
			questionMetaData.get(0).setQuestions(incrementalQuestionsSet);
			incrementalQuestionsSet.size();
		}
	}
}
