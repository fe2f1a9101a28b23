/*
 * Builds the per-topic question lists a quiz renders. The constructor raises the stored course
 * level, reads how many questions each level needs, then loads topics: formative quizzes for test
 * type 3, grouped quizzes otherwise, which are also copied into originalTopics and get random
 * questions reserved. prepareTopics filters each topic and picks its questions through
 * selectQuestions, which weighs reserved ids, saved used ids and seen-question records. For test
 * type 1 the constructor then inserts topics for skipped levels through fillLevels and tops up
 * short topics through pickQuestions, both relying on dbHelper being open and on originalTopics.
 * resolveTopic finally maps page navigation to one topic.
 */
package app.quiz;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.TextView;

import quizconfig.ActivityKeyHolder;
import app.database.ComponentsDbConfig;
import app.database.ComponentsDbManager;
import app.database.QuizDbHelper;
import app.db.SeenQuestionDao;
import app.helpers.DrawHelper;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;
import util.IndexListUtil;
import order.QuestionOrderDao;
import store.QuestionOrderStore;
import quiz.metadata.QuizMetadataLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * It gives formatted questions to the Quiz activity for rendering
 */
public final class QuizBuilder {

	/**
	 * currentPage starts as the new stored level and is later overwritten by resolveTopic;
	 * pageOffset grows by LEVEL_COUNT on each "next" navigation; levelCounter is the level
	 * expected next while padding levels and cycles 1, 2, 3.
	 */
	public int currentPage = 0, pageOffset = 0, levelCounter = 1;
	/**
	 * pickQuestions reads this manager's database directly, so it may only be called while the
	 * manager is open, as it is during the type 1 padding loop.
	 */
	public ComponentsDbManager dbHelper = null;
	/**
	 * Indexed by level minus one: questionCounts[1] is the number of questions a level 2 topic
	 * needs.
	 */
	public int[] questionCounts = null;
	/**
	 * originalTopics is filled only outside test type 3 and keeps the loaded order, so its indexes
	 * line up with topics until resultTopics replaces topics.
	 */
	public ArrayList<QuizTopic> topics, originalTopics, resultTopics;
	/**
	 * Rebuilt for every level tried in pickQuestions; holds the ids already in the working topic
	 * at that level so they are not picked again.
	 */
	public ArrayList<String> usedIds;

	public QuizBuilder(Context activityContext, int testType,
			int[] topicNumbers, int courseNumber) {

		// The assignment inside the argument runs first, so a stored level of 2 sets currentPage
		// to 3 and saves 3.
		Prefs.getInstance(activityContext).setPtLevel(courseNumber,
				currentPage = Prefs.getPtLevel(courseNumber) + 1);
		// Fetch question count in each level
		try {

			// Opened only to read the per-level counts; the finally closes it and ignores any
			// exception, including one from a manager that failed to open.
			dbHelper = new ComponentsDbManager(activityContext);
			dbHelper.open();

			// These static names are read by every database open later in this class, so they must
			// be set before the switch below.
			ComponentsDbConfig.databaseName = "msquiz_components_g07_math.db";
			QuizDbHelper.databaseName = "msquiz_g07_math.db";
			QuizDbHelper.tableName = "quiz_cbse_g07_math";

			ActivityKeyHolder activityKeyHolder = new ActivityKeyHolder(dbHelper.database);

			// One count per level, fetched for levels 1 to LEVEL_COUNT in turn.
			questionCounts = new int[MSConstants.LEVEL_COUNT];
			for (int i = 0; i < MSConstants.LEVEL_COUNT; i++) {
				questionCounts[i] = activityKeyHolder.getQuestionCount(testType, i + 1);
			}
		} finally {
			try {
				dbHelper.close();
			} catch (Exception e) {
			}
		}

		// select test type on the basis of the test type argument
		switch (testType) {
		// Type 3 loads formative quizzes only; originalTopics is not built and no questions are
		// reserved.
		case 3:
			QuizDbHelper helper = new QuizDbHelper(activityContext);
			// The returned database is not used; the file is opened directly by path below.
			helper.getWritableDatabase();
			SQLiteDatabase db = null;
			try {
				// The path is the preference database folder plus the static file name; the file
				// is created if absent.
				db = SQLiteDatabase.openDatabase(Prefs.getInstance(helper.context).getDatabasePath()
						+ "/" + QuizDbHelper.databaseName, null,
						SQLiteDatabase.CREATE_IF_NECESSARY
								| SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				helper.database = db;
				QuizMetadataLoader metadataLoader = new QuizMetadataLoader(db);
				// Initialises array lists based on assessment test
				this.topics = metadataLoader.loadFormativeQuizzes(topicNumbers);
				// Closed before prepareTopics, which opens its own connections; the finally closes
				// them again and ignores only NullPointerException.
				helper.close();
				db.close();
				if (topics.size() > 0) {
					prepareTopics(activityContext, testType);
				}
			} catch (SQLException sqle) {
			} finally {
				try {
					helper.close();
					db.close();
				} catch (NullPointerException npe) {
				}
			}
			break;

		default:
			// Every test type other than 3 takes this path, including type 1.
			QuizDbHelper helper1 = new QuizDbHelper(activityContext);
			helper1.getWritableDatabase();
			db = null;
			try {
				db = SQLiteDatabase.openDatabase(Prefs.getInstance(helper1.context).getDatabasePath()
						+ "/" + QuizDbHelper.databaseName, null,
						SQLiteDatabase.CREATE_IF_NECESSARY
								| SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				helper1.database = db;
				QuizMetadataLoader metadataLoader = new QuizMetadataLoader(db);
				this.topics = metadataLoader.loadGroupedQuizzes(topicNumbers);
				// Each copy is a new QuizTopic but is given the same questions list object as the
				// loaded topic.
				originalTopics = new ArrayList<QuizTopic>();
				for (QuizTopic topic : topics) {
					originalTopics.add(new QuizTopic(topic.questions,
							topic.level, topic.formative, topic.topicId,
							topic.topicNum));
				}
				helper1.close();
				db.close();

				// marks up to four random questions of each topic in the
				// question order table
				removeRandomQuestions(activityContext, topicNumbers);

				// prepareTopics reads topics.get(0) for non-type-1 tests, so it runs only when at
				// least one topic loaded.
				if (topics.size() > 0) {
					prepareTopics(activityContext, testType);
				}
			} catch (SQLException sqle) {
				sqle.getMessage();
			} finally {
				try {
					helper1.close();
					db.close();
				} catch (NullPointerException npe) {
				}
			}
			break;
		}

		// Filling missing level questions (in case level filled using previous
		// level questions)
		if (testType == 1) {
			// Each loaded topic is appended to resultTopics after any padding topics fillLevels
			// adds for it, and resultTopics replaces topics at the end.
			resultTopics = new ArrayList<QuizTopic>();

			ListIterator<QuizTopic> it = topics.listIterator();
			try {

				// Reopened because fillLevels and pickQuestions below read dbHelper.database.
				dbHelper = new ComponentsDbManager(activityContext);
				dbHelper.open();

				// Starts at 1 so the first topic is expected to be level 1.
				levelCounter = 1;
				while (it.hasNext()) {
					int indexNow = it.nextIndex();
					QuizTopic tempTopic = it.next();

					int level = tempTopic.level;
					int topic = tempTopic.topicId;
					int topicNum = tempTopic.topicNum;
					int formative = tempTopic.formative;
					// Example: levelCounter 1 and a level 3 topic insert new level 1 and level 2
					// topics, leave levelCounter at 3, then add this topic.
					fillLevels(level, topic, topicNum, formative, testType);
					resultTopics.add(tempTopic);

					// This topic already holds what prepareTopics selected; any shortfall against
					// its level's count is filled from other levels of the same topic.
					int questionsRequired = questionCounts[tempTopic.level - 1];
					List<Question2> questions = tempTopic.questions;
					// top up the topic with questions of the other levels
					if (tempTopic.questions.size() != questionsRequired) {
						questions.addAll(pickQuestions(topic, tempTopic.level,
								questionsRequired - questions.size(), testType));
					}

					// fill up to level three when the next topic differs or
					// this is the last topic
					if (((((indexNow + 1) <= (topics.size() - 1)) && ((topic != topics
							.get(indexNow + 1).topicId)))
							&& (tempTopic.level < (levelCounter + 1)) && ((levelCounter + 1) == 3))) {
						// Taken only when levelCounter is 2, the topic is at level 1 or 2 and the
						// next topic has another id. Example: a level 2 topic with levelCounter 2
						// makes levelCounter 3, and fillLevels adds a level 3 topic after it.
						levelCounter += 1;
						fillLevels(tempTopic.level, topic,
								tempTopic.topicNum, tempTopic.formative,
								testType);
					} else if ((indexNow + 1) == topics.size()) {
						// The same padding to level 3 is applied after the last topic.
						if ((tempTopic.level < (levelCounter + 1))
								&& ((levelCounter + 1) == 3)) {
							levelCounter += 1;
							fillLevels(tempTopic.level, topic,
									tempTopic.topicNum, tempTopic.formative,
									testType);
						}
					}

					// After 3 the counter wraps to 1, so the next topic is expected to start again
					// at level 1.
					levelCounter += 1;
					if (levelCounter == 4) {
						levelCounter = 1;
					}

				}

			} finally {
				try {
					dbHelper.close();
				} catch (Exception e) {
				}
			}
			// From here topics holds loaded and inserted topics in display order.
			topics = resultTopics;

			// Rewrite the level part of each question id to the level of its
			// topic
			ListIterator<QuizTopic> it1 = topics.listIterator();
			while (it1.hasNext()) {
				QuizTopic tempTopic = (it1.next());
				int topic = tempTopic.topicId;
				int level = tempTopic.level;
				List<Question2> questionsApplyFilter = tempTopic.questions;
				for (Question2 Question2 : questionsApplyFilter) {
					// The third dash-separated field holds the level; an id with fewer than three
					// fields or a non-numeric third field throws here. Example: in a level 3 topic
					// a third field of 2 becomes 3 before the parts are joined again.
					String qId[] = Question2.questionId.split("-");
					if (Integer.parseInt(qId[2]) != level) {
						String qiewd = "";
						qId[2] = "" + level;
						for (int j = 0; j < qId.length; j++) {
							qiewd = DrawHelper.appendAndBuild(
									ViewHelper.newBuilder(qiewd), qId[j], "-");
						}
						Question2.questionId = ViewHelper.substringRelative(
								qiewd, -1, 0);
					}
				}
			}

		}

	}

	/**
	 * Keeps every question whose id is not in the fixed exclusion list, in input order, without
	 * changing the input list; id matching is exact through containsId.
	 */
	public static ArrayList removeExcludedQuestions(List questions) {
		ArrayList invalidQuestions = new ArrayList();
		invalidQuestions.add("1-1-2-5-54080769ba29f");
		invalidQuestions.add("2-1-3--541033c624445");
		invalidQuestions.add("2-1-3--541032ea66f43");
		invalidQuestions.add("2-1-3-2-549022a890969");
		invalidQuestions.add("2-1-3-1-549022a89090b");
		// The kept questions are appended to the list SpriteHelper.addStringToList returns here.
		ArrayList validQuestions = SpriteHelper.addStringToList(invalidQuestions, "3-0-1-6-53e9df6ac8988");
		Question2 question;
		for (Iterator iterator = questions.iterator(); iterator.hasNext();) {
			question = (Question2) iterator.next();
			if (!containsId(invalidQuestions, question.questionId)) {
				validQuestions.add(question);
			}
		}
		return validQuestions;
	}

	// Adds topics of the missing levels between levelCounter and targetLevel
	// to resultTopics
	public final void fillLevels(int targetLevel, int topicNum, int topicNo,
			int format, int ixz) {
		// levelCounter value may either be 1,2,3

		if (targetLevel != levelCounter) {
			// Condition to check target level required is higher or lower
			if (targetLevel > levelCounter) {
				// Upward case: creates a topic for levelCounter, fills it with that level's
				// required count, then recurses. Example: levelCounter 1 and target 3 create
				// levels 1 and 2.
				int questionsRequired = questionCounts[this.levelCounter - 1];
				ArrayList<Question2> questions = new ArrayList<Question2>();
				QuizTopic topic = new QuizTopic();
				topic.level = this.levelCounter;
				topic.topicId = topicNum;
				topic.topicNum = topicNo;
				topic.formative = format;
				questions.addAll(pickQuestions(topicNum, this.levelCounter,
						questionsRequired, ixz));
				topic.questions = new ArrayList<Question2>(questions);
				resultTopics.add(topic);
				// This increment is what ends the upward recursion once levelCounter reaches
				// targetLevel; the downward branch never changes levelCounter.
				levelCounter++;
				fillLevels(targetLevel, topicNum, topicNo, format, ixz);
			} else {

				// Downward case: creates topics for each level above targetLevel up to
				// levelCounter. Example: target 1 with levelCounter 3 adds a level 2 then a level
				// 3 topic.
				int nextLevel = targetLevel + 1;
				int questionsRequired = questionCounts[nextLevel - 1];
				ArrayList<Question2> questions = new ArrayList<Question2>();
				QuizTopic topic = new QuizTopic();
				topic.level = nextLevel;
				topic.topicId = topicNum;
				topic.topicNum = topicNo;
				topic.formative = format;
				topic.questions = questions;
				resultTopics.add(topic);
				// The topic is already in resultTopics, so replacing its list here still updates
				// that entry.
				topic.questions = pickQuestions(topicNum, nextLevel,
						questionsRequired, ixz);
				fillLevels(nextLevel, topicNum, topicNo, format, ixz);
			}
		}
	}

	public final void prepareTopics(Context activityContext, int ixz) {
		// Collects the picks of every topic for non-type-1 tests, where they all end up in the
		// first topic.
		ArrayList validItems = new ArrayList();
		for (int topicI = 0; topicI < topics.size(); topicI++) {
			ArrayList questions = removeExcludedQuestions((ArrayList) topics.get(topicI).questions);
			int level = topics.get(topicI).level;
			SQLiteDatabase db = SQLiteDatabase.openDatabase(Prefs.getInstance(activityContext).getDatabasePath()
					+ "/" + ComponentsDbConfig.databaseName, null, 0x10000010);
			// Required count comes from the topic's level; the database opened above plays no part
			// in it.
			int QuestionsRequired = questionCounts[level - 1];
			db.close();
			QuizTopic topic = topics.get(topicI);

			// Type 1 keeps each topic's own selection; other types move all picks into validItems.
			if (ixz == 1) {
				topic.questions = selectQuestions(topics.get(topicI).topicId, topics.get(topicI).level, activityContext, questions, QuestionsRequired, ixz);
			} else {
				validItems.addAll(selectQuestions(topic.topicId, topics.get(topicI).level, activityContext, questions, QuestionsRequired, ixz));
				// The topic's list is emptied after selection, which works on the filtered copy,
				// so only the first topic ends up holding questions.
				topics.get(topicI).questions.clear();
			}
		}

		// Safe to index 0 because the constructor calls this only when topics is non-empty.
		if (ixz != 1)
			topics.get(0).questions = validItems;
	}

	// Picks the questions of one topic level, first by the stored question
	// order, then unseen questions, then any remaining ones
	public static ArrayList selectQuestions(int topicId, int level,
			Context activityContext, ArrayList questions,
			int questionsRequired, int ixz) {
		ArrayList selectedQuestions = new ArrayList();
		// Starts as every candidate and is narrowed by removing reserved and seen questions.
		ArrayList unseenQuestions = new ArrayList(questions);
		new ArrayList();
		ComponentsDbManager manager = new ComponentsDbManager(activityContext);
		try {
			manager.open();
			SeenQuestionDao seenQuestionDao = new SeenQuestionDao(manager.database);
			QuestionOrderDao questionOrderDao = new QuestionOrderDao(manager.database);
			// Reserved ids for this topic and level, in their stored order.
			ArrayList sortedIds = questionOrderDao.getReservedIds(topicId, level);
			QuestionOrderStore questionOrderStore = new QuestionOrderStore(manager.database);
			int questionCount = 0;
			Iterator iterator;
			if (sortedIds.size() > 0) {
				// Type 1 takes reserved questions in order and deletes each id from the
				// reservation once used. Example: 5 required but only 3 reserved ids match, so 3
				// are returned with no top-up.
				if (ixz == 1) {
					for (iterator = sortedIds.iterator(); iterator.hasNext()
							&& questionCount < questionsRequired;) {
						String id = (String) iterator.next();
						Question2 question = findQuestionById(id, questions);
						if (question != null) {
							selectedQuestions.add(question);
							questionCount++;
							questionOrderDao.removeReservedId(id);
						}
					}
					return selectedQuestions;
				}
				// Type 0 replays its saved used ids if any exist and returns them as the full
				// selection; this check only happens when reserved ids exist.
				if (ixz == 0) {
					ArrayList savedIds = questionOrderStore.getUsedIds(topicId, level);
					if (savedIds.size() > 0) {
						for (iterator = savedIds.iterator(); iterator.hasNext()
								&& questionCount < questionsRequired;) {
							Question2 question = findQuestionById((String) iterator.next(), questions);
							if (question != null) {
								selectedQuestions.add(question);
								questionCount++;
							}
						}
						return selectedQuestions;
					}
				}
				// Otherwise reserved questions are kept out of the random pool.
				ArrayList toRemove = new ArrayList();
				for (iterator = sortedIds.iterator(); iterator.hasNext();) {
					Question2 question = findQuestionById((String) iterator.next(), questions);
					if (question != null) {
						toRemove.add(question);
					}
				}
				unseenQuestions.removeAll(toRemove);
			}

			ArrayList toRemove = new ArrayList();
			// Seen questions are also removed from the pool, matched against all candidates.
			for (iterator = seenQuestionDao.getSeenQuestions(topicId, level).iterator(); iterator.hasNext();) {
				Question2 question = findQuestionById((String) iterator.next(), questions);
				if (question != null) {
					toRemove.add(question);
				}
			}
			unseenQuestions.removeAll(toRemove);

			if (unseenQuestions.size() > 0) {
				// Unseen questions are taken in random order, each marked seen and, for type 0,
				// saved as used so a later call can replay them.
				Collections.shuffle(unseenQuestions);
				for (iterator = unseenQuestions.iterator(); iterator.hasNext()
						&& questionCount < questionsRequired;) {
					Question2 question = (Question2) iterator.next();
					selectedQuestions.add(question);
					questionCount++;
					seenQuestionDao.addSeenQuestion(question.questionId);
					if (ixz == 0)
						questionOrderStore.addUsedId(question.questionId);
				}
				if (questionCount == questionsRequired) {
					return selectedQuestions;
				}
			}

			// Fallback: the candidates left after removing the unseen pool are the seen or
			// reserved ones. Example: 5 required and 3 unseen taken, 2 more come from these. This
			// empties the caller's list of unseen entries.
			questions.removeAll(unseenQuestions);
			Collections.shuffle(questions);
			for (iterator = questions.iterator(); iterator.hasNext()
					&& questionCount < questionsRequired; questionCount++) {
				selectedQuestions.add((Question2) iterator.next());
			}
		} catch (SQLException e) {
		} finally {
			try {
				manager.close();
			} catch (NullPointerException e) {
			}
		}
		return selectedQuestions;
	}

	// Method to pick level specific questions or question from other levels in
	// topic
	public final ArrayList pickQuestions(int topicNum, int level,
			int questionsRequired, int ixz) {
		// Builds the order of levels to try, starting below the given level and wrapping. With
		// LEVEL_COUNT 3, level 2 gives {1, 3, 2} and level 1 gives {3, 2, 1}, so the given level
		// is tried last.
		int levels[] = new int[MSConstants.LEVEL_COUNT];
		for (int k = 0; k < MSConstants.LEVEL_COUNT; k++) {
			--level;
			if (level == 0)
				level = 3;
			levels[k] = level;
		}
		ArrayList questions = new ArrayList();
		new ArrayList();

		// These read dbHelper.database, which the constructor holds open during the type 1 loop.
		SeenQuestionDao seenQuestionDao = new SeenQuestionDao(dbHelper.database);
		QuestionOrderDao questionOrderDao = new QuestionOrderDao(dbHelper.database);
		QuestionOrderStore questionOrderStore = new QuestionOrderStore(dbHelper.database);

		for (int j = 0; j < levels.length; j++) {
			int level_ = levels[j];
			usedIds = new ArrayList<String>();
			Question2 Ques2ObjNew = null;
			ArrayList<Question2> Q2Out = null;
			ListIterator<QuizTopic> it = originalTopics.listIterator();
			while (it.hasNext()) {
				int i = it.nextIndex();
				QuizTopic tempTopic = (it.next());
				// Takes the first original topic matching id and level; usedIds reads topics at
				// the same index, which requires topics and originalTopics to line up index by
				// index.
				if (topicNum == tempTopic.topicId) {
					if (level_ == tempTopic.level) {
						for (Question2 iterator : topics.get(i).questions) {
							Ques2ObjNew = iterator;
							usedIds.add(Ques2ObjNew.questionId);
						}
						Q2Out = new ArrayList<Question2>(originalTopics.get(i).questions);
						break;
					}
				}
			}

			// A level with no matching topic is skipped.
			if (Q2Out != null) {

				ArrayList unmseenQuestions = new ArrayList(Q2Out);

				// Compare with sorted order of questions from database
				// First get the sorted order of questions
				ArrayList sortedIds = questionOrderDao.getReservedIds(topicNum, level_);
				ArrayList toRemove = new ArrayList();
				toRemove.clear();
				Iterator iterator;
				if (sortedIds.size() > 0) {

					if (ixz == 1) { // Removal of all questions from order table
									// after they are selected for daily quiz
									// (single play)
						int orderedCount = 0;
						for (iterator = sortedIds.iterator(); iterator.hasNext()
								&& orderedCount < questionsRequired;) {
							String id = (String) iterator.next();
							Question2 question = findQuestionById(id, Q2Out);
							if (question != null) {
								questions.add(question);
								orderedCount++;
								questionOrderDao.removeReservedId(id);
							}
						}
						// The return checks compare the running total across levels while each
						// level's own counter starts at zero, so the list can pass
						// questionsRequired; the final return trims it.
						if (questions.size() == questionsRequired) {
							return questions;
						}
					} else if (ixz == 0) {
						// If the home work quiz, read the saved ids
						ArrayList savedIds = questionOrderStore.getUsedIds(topicNum, level_);
						if (savedIds.size() > 0) {
							int savedCount = 0;
							for (iterator = savedIds.iterator(); iterator.hasNext()
									&& savedCount < questionsRequired; savedCount++) {
								String id = (String) iterator.next();
								if (!containsId(usedIds, id)) {
									Question2 question = findQuestionById(id, Q2Out);
									if (question != null) {
										questions.add(question);
									}
								}
							}
							if (questions.size() == questionsRequired) {
								return questions;
							}
						}
					}

					// Reserved questions not already in the topic are kept out of the random pool.
					for (iterator = sortedIds.iterator(); iterator.hasNext();) {
						String id = (String) iterator.next();
						if (!containsId(usedIds, id)) {
							Question2 question = findQuestionById(id, Q2Out);
							if (question != null)
								toRemove.add(question);
						}
					}

					unmseenQuestions.removeAll(toRemove);
				}

				// Read already seen Questions from database
				toRemove.clear();

				// Questions marked seen for this topic and level are also removed from the pool.
				ArrayList seenQuestions = seenQuestionDao.getSeenQuestions(topicNum, level_);
				for (iterator = seenQuestions.iterator(); iterator.hasNext();) {
					String id = (String) iterator.next();
					Question2 question = findQuestionById(id, Q2Out);
					if (question != null) {
						toRemove.add(question);
					}
				}

				unmseenQuestions.removeAll(toRemove);

				// Pick unseen questions in shuffled order
				int questionCount = 0;
				if (unmseenQuestions.size() > 0) {
					Collections.shuffle(unmseenQuestions);
					for (iterator = unmseenQuestions.iterator(); iterator.hasNext()
							&& questionCount < questionsRequired;) {
						Question2 question = (Question2) iterator.next();
						// Same exact-match test as containsId against the ids already in the
						// topic.
						boolean isQues2DupNew = false;
						String StrQues = question.questionId;
						for (Iterator iterVal = usedIds.iterator(); iterVal
								.hasNext();) {
							String id2 = (String) iterVal.next();
							if (id2.equals(StrQues)) {
								isQues2DupNew = true;
								break;
							}
						}

						if (!isQues2DupNew) {
							questions.add(question);
							questionCount += 1;
							seenQuestionDao.addSeenQuestion(question.questionId);
							if (ixz == 0) // if HW quiz, save the id
								questionOrderStore.addUsedId(question.questionId);
						}
					}

					if (questions.size() == questionsRequired) {
						return questions;
					}
				}

				// pick the remaining questions in shuffled order
				Q2Out.removeAll(unmseenQuestions);
				Collections.shuffle(Q2Out);
				for (iterator = Q2Out.iterator(); iterator.hasNext()
						&& questionCount < questionsRequired;) {
					Question2 question = (Question2) iterator.next();
					if (!containsId(usedIds, question.questionId)) {
						questions.add(question);
						questionCount++;
					}
				}

				if (questions.size() == questionsRequired) {
					return questions;
				}
			}
		}
		// Returns the questions collected so far, cut to questionsRequired, when no level brings
		// the total to exactly questionsRequired.
		return new ArrayList(questions.subList(0, Math.max(0, Math.min(questions.size(), questionsRequired))));
	}

	/**
	 * finds question by id
	 * 
	 * @param id
	 * @param Q1
	 * @return
	 */
	public static Question2 findQuestionById(String id, ArrayList Q1) {
		// Linear scan returning the first question with an equal id, or null; an element with a
		// null questionId throws.
		int y = 0;
		for (y = 0; y < Q1.size(); y++) {
			Question2 x = (Question2) Q1.get(y);
			if (x.questionId.equals(id)) {
				return x;
			}
		}
		return null;
	}

	public static boolean containsId(ArrayList questions, String id) {
		String x;

		int index;

		int size;
		// Exact, case-sensitive match; every element must be a non-null String or the cast or
		// equals call fails.
		for (index = 0, size = questions.size(); index < size; index++) {
			x = (String) questions.get(index);
			if (x.equals(id)) {
				return true;
			}
		}
		return false;
	}

	// Puts up to four random questions of each topic into the question order
	// table when no order is stored yet
	public final void removeRandomQuestions(Context activityContext,
			int[] topicNumbers) {
		List<Question2> Q1;

		int topicIndex;

		for (topicIndex = 0; topicIndex < topics.size(); topicIndex++) {
			QuizTopic thisTopic = topics.get(topicIndex);
		}

		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				Prefs.getInstance(activityContext).getDatabasePath() + "/"
						+ ComponentsDbConfig.databaseName, null,
				SQLiteDatabase.CREATE_IF_NECESSARY
						| SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		QuestionOrderDao questionOrderDao = new QuestionOrderDao(db);
		// Reservation runs only when hasReservedQuestions reports false for these topic numbers,
		// so an existing order is never added to.
		if (!questionOrderDao.hasReservedQuestions(topicNumbers)) {
			for (topicIndex = 0; topicIndex < topics.size(); topicIndex++) {
				Q1 = removeExcludedQuestions(topics.get(topicIndex).questions);
				int rndCount;
				// At most four per topic: 7 candidates give 4, 3 give 3, none give 0.
				if (Q1.size() <= 4) {
					rndCount = Q1.size();
				} else {
					rndCount = 4;
				}
				ArrayList<Integer> outRndNums = new ArrayList<Integer>(
						Q1.size());
				// The loop body is empty; IndexListUtil.advanceIndex moves the index and writes
				// into outRndNums, which must end up with at least rndCount valid indexes into Q1.
				for (int tempI = 0; tempI < Q1.size(); tempI = IndexListUtil.advanceIndex(tempI, outRndNums, tempI, 1)) {
				}
				// Shuffling the index list and taking its first rndCount entries picks distinct
				// random questions.
				Collections.shuffle(outRndNums);
				for (int randItemItr = 0; randItemItr < rndCount; randItemItr++) {
					int index = outRndNums.get(randItemItr);
					Question2 remQuestion = Q1.get(index);

					questionOrderDao.addReservedId(remQuestion.questionId);
				}

			}

		}

		db.close();
	}

	public final QuizTopic resolveTopic(String[] pageNavigation,
			TextView topicNameTextView, int testType) {

		String toggleMode;

		// pageNavigation[0] is the mode and pageNavigation[1] the page number; other test types
		// ignore navigation.
		if (testType == 1 && pageNavigation != null) {
			toggleMode = pageNavigation[0];
			String pageNumber = pageNavigation[1];

			currentPage = Integer.parseInt(pageNumber);
			if (toggleMode.equals("next")) {
				// The offset grows before the index is computed. Example: with LEVEL_COUNT 3, a
				// second "next" gives offset 6, so page 2 maps to index 7.
				pageOffset += MSConstants.LEVEL_COUNT;
			}
			int index = currentPage - 1 + pageOffset;

			for (int i = 0; i < topics.size(); i++) {
				QuizTopic top = topics.get(i);
			}

			// Past the last topic the caller gets null and the label is left unchanged.
			if (index >= topics.size()) {
				return null;
			}
			// A marquee only scrolls while the view is single-line and selected.
			topicNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			topicNameTextView.setSelected(true);
			topicNameTextView.setSingleLine(true);
			android.support.v4.media.CommonHelper.showTextWithNumber(new StringBuilder().append("Topic:")
					.append(topics.get(index).topicNum).append(" Level:"),
					topics.get(index).level, topicNameTextView);

			return topics.get(index);
		} else if (this.topics != null && this.topics.size() > 0) {
			// Without navigation the first topic is used, or null when none loaded.
			return this.topics.get(0);
		}
		return null;
	}
}
