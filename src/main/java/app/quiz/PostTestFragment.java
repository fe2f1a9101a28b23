/*
 * Runs an adaptive test. A background task reserves three random question IDs per topic and level
 * in the SQLite table reserved_adaptive_questions, and parses all question JSON into a map. The
 * fragment then shows each topic in two stages of three questions, and the stage-1 score picks the
 * level used in stage 2. Option answers arrive through recordAnswer, and the Next view drives
 * saveAttempt and the stage and topic changes until a submit dialog appears. When submitMode is
 * false, the same views step through saved attempts with showQuestion instead.
 */
package app.quiz;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.QuizDbHelper;
import app.helpers.ViewHelper;
import app.lesson.ui.OptionsAdapter;
import app.listeners.BottomSheetExpandListener;
import app.lesson.ui.QuestionNumberAdapter2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.models.AdaptiveAttemptedQuestion;
import com.bradenor.dalbetro.models.AssessmentDetails;
import com.bradenor.dalbetro.models.QuestionIdwithLevel;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.widget.LatexTextView;

import app.callbacks.OptionClickListener;
import app.callbacks.QuestionNumberListener;
import app.helpers.SpriteHelper;

import compat.ResourceAccess;

import storage.PaytmParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import html.HtmlFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostTestFragment extends Fragment implements View.OnClickListener, OptionClickListener,
		QuestionNumberListener {
	
	public Context context = null;
	public View rootView = null;
	public Prefs prefs = null;
	public long startTime = 0l;
	public TextView questionNumberView = null, nextView = null, previousView = null, solutionView = null;
	/**
	 * Maps a question's JSON "id" to its parsed Question2; the background task fills it and
	 * displayQuestion reads it.
	 */
	public HashMap<String, Question2> questionMap = null;
	/**
	 * Keyed by topic ID. Each value holds one entry per level in order, so index 0, 1 and 2 carry
	 * the reserved IDs for levels 1, 2 and 3.
	 */
	public SparseArray<ArrayList<QuestionIdwithLevel>> topicQuestions = null;
	public Question2 currentQuestion = null;
	/**
	 * From the "topicsIds" argument; only the non-type-1 load path uses it, as the lessons whose
	 * questions are pooled together.
	 */
	public int topicsIds[] = null;
	/**
	 * From the "topicIds" argument: the topics the test walks through in order, one per
	 * topicIndex, and the keys of topicQuestions.
	 */
	public int topicIds[] = null;
	public LatexTextView questionLatex = null, solutionLatex = null;
	public WebView questionWebView = null;
	public LinearLayout questionImageLayout = null, questionLayout = null, solutionCloseLayout = null,	solutionTextLayout = null, solutionImageLayout = null, optionsLayout = null, questionViewLayout = null;
	public ImageView questionImage = null, solutionImage = null;
	public ProgressBar progressBar = null;
	public RelativeLayout bottomLayout = null;
	public TextView statusView = null;

	public RecyclerView optionsRecycler = null, questionNumbersRecycler = null;
	public QuestionNumberAdapter2 questionNumberAdapter = null;
	public AssessmentDetails details = null;

	public OptionsAdapter optionsAdapter = null;

	/**
	 * Every saved answer or skip, in the order the questions were shown; review mode indexes it
	 * with questionIndex.
	 */
	public ArrayList<AdaptiveAttemptedQuestion> attempts = null;
	/**
	 * topicIndex points into topicIds and stage is 1 or 2 within a topic. displayedNumber is the
	 * 1-based number of the question on screen, compared with totalQuestions to decide when Submit
	 * appears.
	 */
	public int topicIndex = 0, correctThreshold = 0, stage = 1, displayedNumber = 1;
	public boolean solutionShown = false;
	/**
	 * Position in attempts while reviewing; the test itself moves with attemptInStage and
	 * displayedNumber.
	 */
	public int questionIndex = 0;
	public AdaptiveAttemptedQuestion currentAttempt;
	/**
	 * Bottom sheet holding the solution text and image; initialize inflates it and binds its cross
	 * area to dismiss it.
	 */
	public BottomSheetDialog solutionSheet = null;

	public ArrayList<String> currentQuestionIds = null;
	/**
	 * Correct answers in the current stage; loadQuestions resets it, and so does the end of stage
	 * 1.
	 */
	public int correctCount = 0;
	/**
	 * Which of the three IDs in currentQuestionIds is on screen, from 0 to 2; reaching 3 ends the
	 * stage.
	 */
	public int attemptInStage = 0;
	/**
	 * Running total built by addLevelOffset, with one addition per finished topic.
	 */
	public int scoreOffset = 0;
	/**
	 * topicIds.length times 6, since each topic has two stages of three questions.
	 */
	public int totalQuestions = 0;
	/**
	 * True while the test runs; when false, Next and Previous step through attempts with
	 * showQuestion.
	 */
	public boolean submitMode = true;
	/**
	 * Decided at the end of stage 1; it sets the stage-2 level and the offset added once the topic
	 * finishes.
	 */
	public boolean highLevel = false;

	/**
	 * Set once recordAnswer or answerAndAdvance has stored currentAttempt for the shown question.
	 * saveAttempt then keeps that attempt instead of recording a skip, and Next clears the flag.
	 */
	public boolean answered = false;

	/**
	 * Adds the topic's score from its stage-2 correct count in steps of 14. The high level gives
	 * 56 to 100 and the low level 0 to 42, so any high-level topic outranks any low-level one.
	 * Example: highLevel with 2 correct adds 84; the low level with 3 correct adds 42. Counts
	 * outside 0 to 3 add nothing.
	 */
	public final void addLevelOffset(int correctCount2) {
		switch(correctCount2) {
			case 3:
				if(highLevel) {
					scoreOffset += 100;
				} else {
					scoreOffset += 42;
				}
				break;
			case 2:
				if(highLevel) {
					scoreOffset += 84;
				} else {
					scoreOffset += 28;
				}
				break;
			case 1:
				if(highLevel) {
					scoreOffset += 70;
				} else {
					scoreOffset += 14;
				}
				break;
			case 0:
				if(highLevel) {
					scoreOffset += 56;
				} else {
					scoreOffset += 0;
				}
				break;
		}
	}
	
	
	/**
	 * Records the shown question as answered correctly with option index 0 selected, then fires
	 * the Next click. saveAttempt therefore stores the attempt and increments correctCount. On the
	 * last question the label is left alone, and the click opens the submit dialog instead.
	 */
	public final void answerAndAdvance(Question2 t) {
		answered = true;
		currentAttempt = new AdaptiveAttemptedQuestion();
		currentAttempt.question = t;
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(0);
		currentAttempt.selectedIndexes = list;
		currentAttempt.answered = true;
		if(displayedNumber != totalQuestions) {
			nextView.setText("Next");
		}
		// performClick runs onClick synchronously, so the attempt is saved and the next question
		// shown before this returns.
		nextView.performClick();
	}

	/**
	 * Loads question data off the main thread. onPreExecute hides the question area behind the
	 * progress bar, doInBackground fills topicQuestions and questionMap, and onPostExecute shows
	 * the first topic once both are non-empty.
	 */
	public final class QuestionLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		public final void onPreExecute() {
			super.onPreExecute();

			questionViewLayout.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public final Void doInBackground(Void... params) {
			// Type 1 draws each topic's questions from that topic's own first metadata row; other
			// types pool every row of every lesson in topicsIds.
			if(details.type == 1) {
				PaytmParams database = new PaytmParams();
				int[] templates = topicIds;
				SQLiteDatabase sdatab = database.openDatabase(details.type, getActivity());

				if(sdatab != null) {
					topicQuestions = new SparseArray<ArrayList<QuestionIdwithLevel>>();
					if(templates != null) {
						Cursor cursor;
						try {
							// Shared across all topics and levels of this pass, so it always holds
							// the most recently built entry.
							QuestionIdwithLevel objectQuestionIdLevel = null;
							for(int topicId : templates) {
								ArrayList<QuestionIdwithLevel> listWithLevel = new ArrayList<QuestionIdwithLevel>();
								for(int level = 1; level < 4; level++) {
									try {
										String questionSql = "SELECT quiz_metadata FROM "
												+ QuizDbHelper.tableName + " WHERE topic_id='"
												+ topicId + "' and formative='" + 0 + "' and level='"
												+ level + "';";
										String usedQuestion2 = "SELECT questions FROM reserved_adaptive_questions "
												+ " WHERE topic_id='"
												+ topicId
												+ "' and level='"
												+ level + "';";
										// IDs already reserved for this topic and level in earlier
										// runs; they are removed from the pool below, so unseen
										// questions are preferred.
										cursor = sdatab.rawQuery(usedQuestion2, null);
										cursor.moveToFirst();
										ArrayList<String> usedQuestionList = new ArrayList<String>();
										while(!cursor.isAfterLast()) {
											String userQuestion = cursor.getString(0);
											usedQuestionList.add(userQuestion);
											cursor.moveToNext();
										}
										// Only the first metadata row is read; it holds the
										// level's questions as a JSON array of objects with "id"
										// and "question" fields.
										cursor = sdatab.rawQuery(questionSql, null);
										cursor.moveToFirst();
										if(!cursor.isAfterLast()) {
											String questions = cursor.getString(0);
											JSONArray questionsArray = new JSONArray(questions);
											ArrayList<String> freshQuestions = new ArrayList<String>();
											ArrayList<String> questionIdsList;
											questionIdsList = new ArrayList<String>();
											for(int i = 0; i < questionsArray.length(); i++) {
												JSONObject object = questionsArray.optJSONObject(i);
												String question1 = object.optString("question");
												// Questions whose text contains this construction
												// task are never put in the fresh pool.
												if(question1
														.contains(" Construct a scalene triangle LMN whose sides are 6 cm, 7 cm and 8 cm.")) {
												} else {
													freshQuestions.add(object.optString("id"));
												}
											}
											if(usedQuestionList.size() != 0) {
												freshQuestions.removeAll(usedQuestionList);
											}
											// When every question of the level has already been
											// reserved, this topic and level's rows are deleted so
											// the cycle starts over. usedQuestionList still holds
											// those IDs in memory, so the picks below come from it
											// and become the new reservations.
											if(freshQuestions.isEmpty()) {
												String deleteUserQuestion = "delete from reserved_adaptive_questions where topic_id ='"
														+ topicId
														+ "' and level ='"
														+ level
														+ "';";
												sdatab
														.execSQL(deleteUserQuestion);
											}
											String questionId = "";
											int selectedAdaptiveTestQuestions = 0;
											// Picks three IDs. Each fresh pick is random, inserted
											// as a reservation and removed from the pool so it
											// can't repeat. Once the fresh pool is empty, picks
											// come from the earlier reservations minus those
											// already chosen in this pass. Example: two fresh IDs
											// give two fresh picks and one reused ID.
											for(int i = 0; i < 3; i++) {
												Random rand = new Random();
												if(!freshQuestions.isEmpty()) {
													if(selectedAdaptiveTestQuestions < 3) {
														selectedAdaptiveTestQuestions++;
														int randomIndex = rand.nextInt(freshQuestions
																.size());
														questionId = freshQuestions.get(randomIndex);
														questionIdsList.add(questionId);
														ContentValues values = new ContentValues();
														values.put("topic_id", topicId);
														values.put("level", level);
														values.put("questions", questionId);
														sdatab.insert(
																"reserved_adaptive_questions",
																null,
																values);
														freshQuestions.remove(randomIndex);
													}
												} else {
													if(questionIdsList.size() != 0) {
														usedQuestionList.removeAll(questionIdsList);
													}
													int number = rand.nextInt(usedQuestionList
															.size());
													questionId = usedQuestionList.get(number);
													questionIdsList.add(questionId);
													ContentValues values = new ContentValues();
													values.put("topic_id", topicId);
													values.put("level", level);
													values.put("questions", questionId);
													sdatab.insert(
															"reserved_adaptive_questions", null,
															values);
													selectedAdaptiveTestQuestions++;
													usedQuestionList.remove(number);
												}
											}

											QuestionIdwithLevel objectQuestionIdwithLevel = new QuestionIdwithLevel();

											objectQuestionIdwithLevel.questionIds = questionIdsList;
											objectQuestionIdLevel = objectQuestionIdwithLevel;
										}

										cursor.close();
									} catch(Exception e) {
										e.toString();
										e.printStackTrace();
									}

									// An entry is added for every level, even one that threw or
									// had no row. This keeps the index-to-level mapping that
									// loadQuestions relies on, with the last built entry repeated
									// in those cases.
									listWithLevel.add(objectQuestionIdLevel);
								}

								// A topic is left out only while no entry has been built yet in
								// this pass.
								if(objectQuestionIdLevel != null) {
									topicQuestions.put(topicId, listWithLevel);
								}
								String count = "select count(*) from " + QuizDbHelper.tableName
										+ " where topic_id='" + topicId + "' and formative='" + 0
										+ "';";

								cursor = sdatab.rawQuery(count, null);
								cursor.moveToFirst();
								if(cursor.isAfterLast() == false) {
									int cnt = cursor.getInt(0);
									if(cnt < 3) {
										int topic_id = topicId;
										int topicIds[] = templates;
										ArrayList list = new ArrayList();

										for(int i : topicIds) {
											if(topic_id != i) {
												list.add(i);
											}
										}

										list.toArray();
									}
								}
							}
							database.closeDatabase(sdatab);

						} catch(Exception e) {
							e.toString();
							e.printStackTrace();
						}
					} else {
						topicQuestions = null;
					}
				}
				else {
					topicQuestions = null;
				}

				// Opens the database again for a second pass, which parses every question of each
				// topic and level into questionMap with Gson.
				database = new PaytmParams();
				templates = topicIds;
				sdatab = database.openDatabase(details.type, getActivity());

				if(sdatab != null) {
					questionMap = new HashMap<String, Question2>();
					if(templates != null) {
						try {
							for(int topicId : templates) {
								for(int level = 1; level < 4; level++) {
									try {
										String questionsql = "SELECT quiz_metadata FROM "
												+ QuizDbHelper.tableName + " WHERE"
												+ " topic_id='" + topicId + "' and"
												+ " formative='" + 0 + "' and level='" + level
												+ "';";

										Cursor cursor = sdatab.rawQuery(questionsql, null);
										cursor.moveToFirst();
										if(!cursor.isAfterLast()) {
											String value = cursor.getString(0);
											JSONArray questionArray = new JSONArray(value);
											for(int i = 0; i < questionArray.length(); i++) {
												
												JSONObject jObj = questionArray.optJSONObject(i);
												Gson gson = new Gson();
												String jObjInString = jObj.toString();
												Question2 question = gson.fromJson(jObjInString,
														Question2.class);
												// The text is rewritten only where "$" comes right
												// before "_&#92;Choose"; otherwise it stays as it
												// is.
												if(question.questionText.contains("_&#92;Choose")) {
													question.questionText = question.questionText
															.replace("$_&#92;Choose", "Choose");
												}
												// An id that appears again in another topic or level
												// overwrites the earlier map entry.
												questionMap.put(jObj.optString("id"), question);
											}
										}
										cursor.close();
									} catch(Exception e) {
										e.toString();
										e.printStackTrace();
									}
								}
							}
							database.closeDatabase(sdatab);
						} catch(Exception e) {
							e.toString();
							e.printStackTrace();
						}
					} else {
						questionMap = null;
					}
				} else {
					questionMap = null;
				}
			}
			else {
				// For other types, reserved IDs are gathered across all topics in topicIds for the
				// level, while candidates come from every metadata row of every lesson in
				// topicsIds. Reservations are still written under the current topic ID.
				PaytmParams database = new PaytmParams();
				int[] lessons = topicsIds;
				int[] templates = topicIds;
				SQLiteDatabase sdatab = database.openDatabase(details.type, getActivity());
				Cursor cursor;
				if(sdatab != null) {
					topicQuestions = new SparseArray<ArrayList<QuestionIdwithLevel>>();
					if(templates != null) {
						try {
							QuestionIdwithLevel objectQuestionIdLevel = null;
							for(int topicId : templates) {
								ArrayList<QuestionIdwithLevel> listWithLevel = new ArrayList<QuestionIdwithLevel>();

								for(int level = 1; level < 4; level++) {
									try {
										ArrayList<String> usedQuestionList = new ArrayList<String>();
										// Re-reading the reservations of all topics on each level
										// pass keeps an ID reserved for an earlier topic in this
										// run from being picked again for a later one.
										for(int topicId1 : templates) {

											String usedQuestion = "SELECT questions FROM reserved_adaptive_questions "
													+ " WHERE topic_id='"
													+ +topicId1
													+ "' and level='"
													+ level + "';";
											cursor = sdatab.rawQuery(usedQuestion, null);
											cursor.moveToFirst();
											while(!cursor.isAfterLast()) {
												String questionsReserved = cursor.getString(0);
												usedQuestionList.add(questionsReserved);
												cursor.moveToNext();
											}
										}
										ArrayList<String> questionIdsList = new ArrayList<String>();
										for(int topicId1 : lessons) {
											String questionSql = "SELECT quiz_metadata FROM "
													+ QuizDbHelper.tableName + " WHERE topic_id='"
													+ topicId1 + "' and formative='" + 0 + "' and level='"
													+ level + "';";
											cursor = sdatab.rawQuery(questionSql, null);
											cursor.moveToFirst();
											while(!cursor.isAfterLast()) {
												String questions3 = cursor.getString(0);
												JSONArray questionsArray = new JSONArray(questions3);
												for(int i = 0; i < questionsArray.length(); i++) {
													JSONObject object = questionsArray.optJSONObject(i);
													questionIdsList.add(object.optString("id"));
												}
												cursor.moveToNext();
											}
											cursor.close();
										}

										if(usedQuestionList.size() != 0) {
											questionIdsList.removeAll(usedQuestionList);
										}
										// As in the type-1 path, an empty pool clears this topic's
										// reservations for the level. The three picks then come
										// from the in-memory reserved list, which here spans all
										// topics.
										if(questionIdsList.isEmpty()) {
											String deleteUserQuestion = "delete from reserved_adaptive_questions where topic_id ='"
													+ topicId
													+ "' and level ='"
													+ level
													+ "';";
											sdatab
													.execSQL(deleteUserQuestion);
										}
										ArrayList<String> questionIdsList2 = new ArrayList<String>();
										String questionId = "";
										int selectedAdaptiveTestQuestions = 0;
										// Same three-pick rule as the type-1 path, with
										// questionIdsList as the fresh pool and questionIdsList2
										// collecting the result.
										for(int i = 0; i < 3; i++) {
											Random rand = new Random();
											if(!questionIdsList.isEmpty()) {
												if(selectedAdaptiveTestQuestions < 3) {
													selectedAdaptiveTestQuestions++;
													int randomIndex = rand.nextInt(questionIdsList
															.size());
													questionId = questionIdsList.get(randomIndex);
													questionIdsList2.add(questionId);
													ContentValues values = new ContentValues();
													values.put("topic_id", topicId);
													values.put("level", level);
													values.put("questions", questionId);
													sdatab.insert("reserved_adaptive_questions",
															null, values);
													questionIdsList.remove(randomIndex);
												}
											} else {
												if(questionIdsList2.size() != 0) {
													usedQuestionList.removeAll(questionIdsList2);
												}
												int number = rand.nextInt(usedQuestionList.size());
												questionId = usedQuestionList.get(number);
												questionIdsList2.add(questionId);
												ContentValues values = new ContentValues();
												values.put("topic_id", topicId);
												values.put("level", level);
												values.put("questions", questionId);
												sdatab.insert("reserved_adaptive_questions", null,
														values);
												selectedAdaptiveTestQuestions++;
												usedQuestionList.remove(number);
											}
										}

										QuestionIdwithLevel objectQuestionIdwithLevel = new QuestionIdwithLevel();
										objectQuestionIdwithLevel.questionIds = questionIdsList2;

										objectQuestionIdLevel = objectQuestionIdwithLevel;
									} catch(Exception e) {
										e.toString();
										e.printStackTrace();
									}
									// As in the type-1 path, an entry is added for every level, so
									// indexes 0 to 2 stay matched to levels 1 to 3.
									listWithLevel.add(objectQuestionIdLevel);
								}
								if(objectQuestionIdLevel != null) {
									topicQuestions.put(topicId, listWithLevel);
								}

							}

							database.closeDatabase(sdatab);
						} catch(Exception e) {
							e.toString();
							e.printStackTrace();
						}
					} else {
						topicQuestions = null;
					}
				}

				else {
					topicQuestions = null;
				}

				// Builds questionMap from every lesson's rows for all three levels. The level loop
				// is outermost, so a failure skips only the rest of that level.
				database = new PaytmParams();
				lessons = topicsIds;
				templates = topicIds;
				sdatab = database.openDatabase(details.type, getActivity());

				if(sdatab != null) {
					questionMap = new HashMap<String, Question2>();
					if(templates != null) {
						for(int level = 1; level < 4; level++) {
							try {
								for(int topicId1 : lessons) {
									String questionsql = "SELECT quiz_metadata FROM "
											+ QuizDbHelper.tableName + " WHERE "
											+ " topic_id='" + topicId1 + "' and "
											+ " formative='" + 0 + "' and level='" + level + "';";

									cursor = sdatab.rawQuery(questionsql, null);
									cursor.moveToFirst();
									while(!cursor.isAfterLast()) {
										String value = cursor.getString(0);
										JSONArray questionArray = new JSONArray(value);
										for(int i = 0; i < questionArray.length(); i++) {
											
											JSONObject jObj = questionArray.optJSONObject(i);
											Gson gson = new Gson();
											String jObjInString = jObj.toString();
											Question2 question = gson.fromJson(jObjInString,
													Question2.class);
											// A repeated id overwrites the earlier entry.
											questionMap.put(jObj.optString("id"), question);
										}
										cursor.moveToNext();
									}
									cursor.close();
								}
							} catch(Exception e) {
								e.toString();
								e.printStackTrace();
							}
						}
						try {
							database.closeDatabase(sdatab);
						} catch(Exception e) {
							e.toString();
							e.printStackTrace();
						}
					} else {
						questionMap = null;
					}
				} else {
					questionMap = null;
				}
			}
			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			super.onPostExecute(result);

			// If either structure is null or empty, no question is loaded, and the question area
			// stays hidden behind the progress bar.
			if(topicQuestions != null && questionMap != null
					&& questionMap.size() != 0 && topicQuestions.size() != 0) {
				// topicIndex is 0 and stage is 1 at this point, so the first topic starts with its
				// level-2 questions.
				loadQuestions(topicIds[topicIndex], stage, highLevel, true);
			}
			Runtime.getRuntime().gc();
			System.gc();
		}
	}

	/**
	 * Starts the animation and sets the final visibility at once; SlideAnimationListener receives
	 * this fragment for the animation's callbacks.
	 */
	public final void animateLayout(int anim, final int visibility, LinearLayout linearLayout) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), anim);
		linearLayout.startAnimation(animation);
		linearLayout.setVisibility(visibility);
		animation.setAnimationListener(new SlideAnimationListener(this));
	}

	/**
	 * Reads the fragment arguments, binds the views and the solution bottom sheet, and wires click
	 * handling before starting QuestionLoadTask. The task has to come last: onPreExecute needs
	 * questionViewLayout and progressBar, and doInBackground reads details.type and both topic
	 * arrays. Requires non-null arguments; onActivityCreated logs any exception.
	 */
	public final void initialize() {
		startTime = System.currentTimeMillis();
		Bundle bundle = getArguments();
		topicIds = bundle.getIntArray("topicIds");
		topicsIds = bundle.getIntArray("topicsIds");
		int lessonId = bundle.getInt("lessonId");
		int lessonNumber = bundle.getInt("lessonNum");
		int subjectId = bundle.getInt("SUBJECT_ID");
		String lessonName = bundle.getString("LESSON_NAME");
		// Two or more correct answers in stage 1 move the topic to the high level.
		correctThreshold = 2;
		prefs = Prefs.getInstance(getActivity());
		attempts = new ArrayList<AdaptiveAttemptedQuestion>();
		details = new AssessmentDetails(lessonId, lessonNumber, subjectId, lessonName);
		questionNumberView = (TextView)rootView.findViewById(R.id.txt_qno);
		nextView = (TextView)rootView.findViewById(R.id.txt_next);
		statusView = (TextView)rootView.findViewById(R.id.txt_status);
		previousView = (TextView)rootView.findViewById(R.id.txt_previous);
		solutionView = (TextView)rootView.findViewById(R.id.txt_solution);
		questionLatex = (LatexTextView)rootView.findViewById(R.id.txt_question);
		questionWebView = (WebView)rootView.findViewById(R.id.txt_scquestion);
		WebSettings webViewSettings = questionWebView.getSettings();
		questionWebView.setBackgroundColor(0x00000000);
		questionImage = (ImageView)rootView.findViewById(R.id.img_questions);
		progressBar = (ProgressBar)rootView.findViewById(R.id.pb_loading);
		questionImageLayout = (LinearLayout)rootView.findViewById(R.id.ll_qimg);
		questionLayout = (LinearLayout)rootView.findViewById(R.id.ll_ques);
		bottomLayout = (RelativeLayout)rootView.findViewById(R.id.rl_bottom);
		optionsLayout = (LinearLayout)rootView.findViewById(R.id.ll_qoptions);
		questionViewLayout = (LinearLayout)rootView.findViewById(R.id.ll_quesView);
		solutionSheet = new BottomSheetDialog(getActivity(), 0);

		solutionSheet.setContentView(R.layout.bottomsheet_solutions);
		// If the sheet's layout lacks these IDs, the fields stay null and the listener setup below
		// fails into its own catch.
		try {
			solutionImage = (ImageView)solutionSheet.findViewById(R.id.img_sol);
			solutionLatex = (LatexTextView)solutionSheet.findViewById(R.id.txt_sol);
			solutionCloseLayout = (LinearLayout)solutionSheet.findViewById(R.id.ll_cross);
			solutionTextLayout = (LinearLayout)solutionSheet.findViewById(R.id.ll_txtsol);
			solutionImageLayout = (LinearLayout)solutionSheet.findViewById(R.id.ll_solimg);

			solutionSheet.setOnShowListener(new BottomSheetExpandListener());
		} catch(Exception e) {
			e.printStackTrace();
		}
		final BottomSheetDialog solutionSheet1 = solutionSheet;
		try {
			solutionImageLayout.setOnClickListener(this);
			solutionCloseLayout.setOnClickListener(new DialogDismissListener(solutionSheet1));
		} catch(Exception e) {
			e.printStackTrace();
		}
		questionNumberView.setText("1.");
		optionsRecycler = (RecyclerView)rootView.findViewById(R.id.rv_options);
		questionNumbersRecycler = (RecyclerView)rootView.findViewById(R.id.rv_questionnumbers);
		previousView.setVisibility(View.GONE);
		solutionView.setVisibility(View.GONE);
		// Creates the grid options adapter with this fragment as its listener before any question
		// is shown.
		setupAdapters(true);
		nextView.setOnClickListener(this);
		previousView.setOnClickListener(this);
		solutionView.setOnClickListener(this);
		questionImageLayout.setOnClickListener(this);
		if(topicIds != null) {
			// Example: 4 topics give 24 questions. A null topicIds leaves the total at 0.
			totalQuestions = topicIds.length * 6;
		}
		// THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of queuing
		// behind them on the serial default executor.
		new QuestionLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Picks the reserved IDs for the topic's current stage: stage 1 uses index 1 (level 2), and
	 * stage 2 uses index 2 (level 3) when highLevel2 is set or index 0 (level 1) otherwise. It
	 * then resets correctCount and shows the question at attemptInStage. prematureCall is true
	 * only from onPostExecute; it also reveals the question area and redraws the question 100 ms
	 * later.
	 */
	public final void loadQuestions(int topicId, int stage2, boolean highLevel2, boolean prematureCall) {
		ArrayList<Question2> list = new ArrayList<Question2>();
		// Precondition: topicQuestions has an entry for topicId and that entry has all three level
		// slots.
		ArrayList<QuestionIdwithLevel> questions = topicQuestions.get(topicId);
		currentQuestionIds = new ArrayList<String>();
		QuestionIdwithLevel objectQuestionIdwithLevel = null;

		if(stage2 == 1) {
			objectQuestionIdwithLevel = questions.get(stage2);
		} else {
			if(highLevel2) {
				objectQuestionIdwithLevel = questions.get(2);
			} else {
				objectQuestionIdwithLevel = questions.get(0);
			}
		}
		currentQuestionIds = objectQuestionIdwithLevel.questionIds;
		correctCount = 0;
		displayQuestion(currentQuestionIds);
		if(prematureCall) {
			// The Handler binds to the calling thread's looper; onPostExecute runs on the main
			// thread, so the runnable touches views there.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					questionViewLayout.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					displayQuestion(currentQuestionIds);
				}
			}, 100);

		}
	}

	/**
	 * Looks up the question by the ID at attemptInStage and hands it to the options adapter with
	 * fresh, empty selections and answers. It then renders the text: LaTeX for type 1, HTML in the
	 * WebView otherwise.
	 */
	public final void displayQuestion(ArrayList<String> currentQuestionIds2) {
		currentQuestion = questionMap.get(currentQuestionIds2.get(attemptInStage));
		final Question2 question = currentQuestion;
		optionsAdapter.question = question;
		optionsAdapter.selections = new HashMap<Integer, String>();
		optionsAdapter.answers = new ArrayList<String>();

		optionsAdapter.notifyDataSetChanged();

		if(details.type == 1) {
			questionWebView.setVisibility(View.GONE);
			questionLatex.setVisibility(View.VISIBLE);
			String question1 = question.questionText;
			try {

				questionLatex.drawLatex(question1);

			} catch(Exception e) {
				e.printStackTrace();
				// The question text could not be drawn; the toast reports it and the test carries
				// on.
				Toast.makeText(getActivity(), "Issue from content end", Toast.LENGTH_LONG).show();

			}
		} else {

			try {
				questionWebView.setVisibility(View.VISIBLE);
				questionLatex.setVisibility(View.GONE);
				// Works on entity-escaped markup. Underline spans become <u>, the text u2126
				// becomes &#937;, and empty paragraphs and sub/sup lines get breaks.
				// replace("null", "") removes that literal text anywhere in the question.
				String substring = question.questionText.replace("%3A", "&#58;")
						.replaceAll(
								"&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;",
								"&lt;u&gt;$1&lt;/u&gt;").replaceAll("u2126", "&#937;")
						.replaceAll(
								"(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)",
								"&lt;br/&gt;$1$2$3&lt;br/&gt;").replace("null", "")
						.replaceAll("&amp;nbsp;", "");
				// After HtmlFormatter, any literal <br/> tags are stripped and a 150% line height
				// is tightened to 120%.
				String finalString = HtmlFormatter.format(substring);
				finalString = finalString.replaceAll("<br/>", "").replaceAll(
						"line-height: 150%;", "line-height: 120%;");
				questionWebView.loadData(finalString, "text/html", "UTF-8");
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		// The question image row is always hidden here, and the text area gets weight 2.8.
		questionImageLayout.setVisibility(View.GONE);
		LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams)questionLayout.getLayoutParams();
		llParam.weight = 2.8f;
		questionLayout.setLayoutParams(llParam);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_post_test, container, false);

		return rootView;

	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			initialize();
		} catch(Exception e) {
			e.toString();
			e.printStackTrace();
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public final void onStart() {
		super.onStart();

	}

	/**
	 * Handles Next, Previous, Solution and the two image areas; Next and Previous behave
	 * differently depending on submitMode.
	 */
	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
			case R.id.txt_next: {

				if(submitMode) {
					// On the last question, Next opens a confirmation instead of advancing. The
					// dialog fills 90% of the screen and closes only through its two buttons.
					if(displayedNumber == totalQuestions) {
						final Dialog detailsDialog = new Dialog(getActivity());
						detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						detailsDialog.setContentView(R.layout.dialog_submittest);
						detailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						detailsDialog.setCancelable(false);
						detailsDialog.setCanceledOnTouchOutside(false);

						int width = (int)(getActivity().getResources().getDisplayMetrics().widthPixels * 0.90);
						int height = (int)(getActivity().getResources().getDisplayMetrics().heightPixels * 0.90);
						detailsDialog.getWindow().setLayout(width, height);

						detailsDialog.show();
						TextView no = (TextView)detailsDialog.findViewById(R.id.txt_no);
						TextView submitTest = (TextView)detailsDialog
								.findViewById(R.id.txt_submit);
						no.setOnClickListener(new DialogDismissListener(detailsDialog));
						submitTest.setOnClickListener(new PostTestFinishListener(this, detailsDialog));
					} else {
						// Stores the shown question's attempt, or a skip if nothing was answered,
						// before the counters move on.
						saveAttempt();
						answered = false;
						nextView.setClickable(false);
						animateLayout(R.anim.slide_out, View.GONE, optionsLayout);
						// The label reads "Skip" until recordAnswer sets it back to "Next"; the
						// last question shows "Submit".
						nextView.setText("Skip");
						displayedNumber++;
						questionNumberView.setText(ViewHelper
								.newBuilder("")
								.append(displayedNumber)
								.append(".").toString());
						if(displayedNumber == totalQuestions) {
							nextView.setText("Submit");
						}
						attemptInStage++;
						// Both animations target optionsLayout in the same step, ending with it
						// visible.
						animateLayout(R.anim.slide_in, View.VISIBLE, optionsLayout);
						// Three questions per stage. Example: stage 1 with 2 of 3 correct sets
						// highLevel, and stage 2 then loads level-3 IDs. Finishing stage 2 adds
						// the offset, returns to stage 1 and moves to the next topic.
						if(attemptInStage < 3) {
							displayQuestion(currentQuestionIds);
						} else {
							attemptInStage = 0;
							if(stage == 2) {
								addLevelOffset(correctCount);
								stage = 1;
								topicIndex++;
								// Keeps topicIndex inside topicIds when moving to the next topic.
								if(topicIndex < topicIds.length) {
									loadQuestions(topicIds[topicIndex], stage, highLevel, false);
								}
							} else {
								if(correctCount >= correctThreshold) {
									highLevel = true;
								} else {
									highLevel = false;
								}
								stage++;
								correctCount = 0;
								loadQuestions(topicIds[topicIndex], stage, highLevel, false);
							}

						}
					}
				} else {
					// During review, Next at index totalQuestions - 1 finishes the activity;
					// otherwise the following attempt is shown.
					if(questionIndex + 1 == totalQuestions) {
						getActivity().finish();
					} else {
						animateLayout(R.anim.slide_out, View.GONE, optionsLayout);
						questionIndex++;
						animateLayout(R.anim.slide_in, View.VISIBLE, optionsLayout);
						showQuestion(questionIndex);
					}
				}
				break;
			}
			case R.id.txt_previous: {
				// In submit mode, Previous does nothing.
				if(submitMode) {

				} else {
					animateLayout(R.anim.slide_out_right, View.GONE, optionsLayout);
					questionIndex--;
					animateLayout(R.anim.slide_in_left, View.VISIBLE, optionsLayout);
					showQuestion(questionIndex);
				}
				break;
			}
			case R.id.txt_solution: {
				solutionLatex.drawLatex("");
				solutionSheet.show();
				final Question2 question = attempts.get(questionIndex).question;
				try {
					solutionLatex.drawLatex(null);

				} catch(Exception e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), "Issue from content end", Toast.LENGTH_LONG)
							.show();

				}

				// On the first opening only, the sheet is dismissed and shown again after 50 ms,
				// with the text redrawn and made visible.
				if(!solutionShown) {
					solutionShown = true;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							solutionSheet.dismiss();
							solutionSheet.show();

							try {
								solutionLatex.drawLatex(null);
							} catch(Exception e) {
								e.printStackTrace();
								Toast.makeText(getActivity(), "Issue from content end",
										Toast.LENGTH_LONG).show();

							}
							solutionLatex.setVisibility(View.VISIBLE);
						}

					}, 50);

				}

				solutionImageLayout.setVisibility(View.GONE);
				LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams)solutionTextLayout.getLayoutParams();
				llParam.weight = 2.8f;
				solutionTextLayout.setLayoutParams(llParam);
				break;
			}
			case R.id.ll_qimg: {

				// Assumes the image view holds a BitmapDrawable; the cast throws otherwise.
				Bitmap imageBitmap = ((BitmapDrawable)questionImage.getDrawable()).getBitmap();
				showFullImage(imageBitmap);

				break;
			}
			case R.id.ll_solimg: {

				Bitmap imageBitmap = ((BitmapDrawable)solutionImage.getDrawable()).getBitmap();
				showFullImage(imageBitmap);

				break;
			}
		}
	}

	/**
	 * Shows a saved attempt for review. It moves the question-number strip, labels Next "Start
	 * Lesson" at index totalQuestions - 1, and hides Previous on the first attempt. It then
	 * colours the bottom bar and status text, and hands the attempt to the options adapter with
	 * interaction turned off.
	 */
	public final void showQuestion(int index) {
		questionIndex = index;
		questionNumberAdapter.selectedIndex = index;
		questionNumberAdapter.notifyDataSetChanged();
		questionNumberView.setText("" + (index + 1));
		if((index + 1) == totalQuestions) {
			nextView.setText("Start Lesson");
			nextView.setBackgroundResource(R.drawable.rounded_solid_apptheme);
		} else {
			if(SpriteHelper.isTextEqual(nextView, "Start Lesson")) {
				nextView.setText("Next");
				nextView.setBackgroundResource(R.drawable.rounded_stroke_apptheme);
			}
		}
		if(index == 0) {
			previousView.setVisibility(View.GONE);
		} else {
			previousView.setVisibility(View.VISIBLE);
		}

		final AdaptiveAttemptedQuestion attemptedQuestion = attempts.get(index);
		ArrayList<Integer> selectedIndexes = attemptedQuestion.selectedIndexes;
		// An attempt counts as skipped when neither its selections (or, without them, its answer
		// texts) nor indexToAnswer has entries; otherwise answered picks correct or incorrect.
		// Skips from saveAttempt have an empty selectedIndexes and land in the skipped branch.
		// answerAndAdvance's single index 0 shows as correct.
		if(selectedIndexes != null) {
			if(selectedIndexes.size() != 0
					|| (attemptedQuestion.indexToAnswer != null && attemptedQuestion.indexToAnswer
							.size() != 0)) {
				if(attemptedQuestion.answered) {
					bottomLayout.setBackgroundColor(getActivity().getResources().getColor(
							R.color.green_dark_primary_color));
					statusView.setText("Your answer is correct!");
				} else {
					bottomLayout.setBackgroundColor(getActivity().getResources().getColor(
							R.color.rainbow_1));
					statusView.setText("Your answer is incorrect!");
				}
			} else {
				bottomLayout.setBackgroundColor(getActivity().getResources().getColor(
						R.color.ms_topic_seq_bgcolor));
				statusView.setText("You skipped this question!!");
			}
		} else if(attemptedQuestion.answerTexts != null) {
			if(attemptedQuestion.answerTexts.size() != 0
					|| attemptedQuestion.indexToAnswer.size() != 0) {
				if(attemptedQuestion.answered) {
					bottomLayout.setBackgroundColor(getActivity().getResources().getColor(
							R.color.green_dark_primary_color));
					statusView.setText("Your answer is correct!");
				} else {
					bottomLayout.setBackgroundColor(getActivity().getResources().getColor(
							R.color.rainbow_1));
					statusView.setText("Your answer is incorrect!");
				}
			} else {
				bottomLayout.setBackgroundColor(getActivity().getResources().getColor(
						R.color.ms_topic_seq_bgcolor));
				statusView.setText("You skipped this question!!");
			}
		}
		optionsAdapter.attemptedQuestion = attemptedQuestion;
		optionsAdapter.interactive = false;
		optionsAdapter.notifyDataSetChanged();

		questionImageLayout.setVisibility(View.GONE);
		LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams)questionLayout.getLayoutParams();
		llParam.weight = 2.8f;
		questionLayout.setLayoutParams(llParam);
	}

	/**
	 * Opens a dialog at 70% of screen width and height showing the bitmap; tapping the image or
	 * outside it, or pressing back, closes it.
	 */
	public final void showFullImage(Bitmap imageBitmap) {
		final Dialog imageDialog = new Dialog(getActivity());
		imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageDialog.setContentView(R.layout.dialog_view_full_image);
		imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		WindowManager.LayoutParams lp = imageDialog.getWindow().getAttributes();
		lp.windowAnimations = R.style.DialogAnimation;

		imageDialog.setCancelable(true);
		imageDialog.setCanceledOnTouchOutside(true);

		int width = (int)(getActivity().getResources().getDisplayMetrics().widthPixels * 0.70);
		int height = (int)(getActivity().getResources().getDisplayMetrics().heightPixels * 0.70);

		imageDialog.getWindow().setLayout(width, height);
		imageDialog.show();

		ImageView icon = (ImageView)imageDialog.findViewById(R.id.img_full);
		icon.setImageBitmap(imageBitmap);
		icon.setOnClickListener(new DialogDismissListener(imageDialog));
	}

	/**
	 * With clear true, installs an options adapter holding an empty question on a two-column grid
	 * for the test. With clear false, rebuilds the screen to review attempts.get(questionIndex).
	 * It renders that question's text as displayQuestion does, whitens the navigation labels and
	 * attaches a horizontal question-number strip over attempts. The false path needs a non-empty
	 * attempts list.
	 */
	public final void setupAdapters(boolean clear) {
		Question2 question1 = new Question2();
		if(clear) {
			optionsAdapter = new OptionsAdapter(getActivity(), question1, details);
			GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
			optionsRecycler.setLayoutManager(layoutManager);
			optionsRecycler.setAdapter(optionsAdapter);
			// This fragment receives the adapter's option callbacks.
			optionsAdapter.listener = this;
		} else {
			if(details.type == 1) {
				questionWebView.setVisibility(View.GONE);
				questionLatex.setVisibility(View.VISIBLE);
				String question = currentQuestion.questionText;
				try {
					// The review path draws the reviewed attempt's question, not currentQuestion.
					questionLatex.drawLatex(attempts.get(questionIndex).question.questionText);

				} catch(Exception e) {
					e.printStackTrace();
				}
			} else {

				try {
					questionWebView.setVisibility(View.VISIBLE);
					questionLatex.setVisibility(View.GONE);

					String substring = attempts.get(questionIndex).question.questionText.replace(
							"%3A", "&#58;").replaceAll(
							"&lt;span style=&quot;text-decoration&#58; underline;&quot;&gt;(.*?)&lt;/span&gt;",
							"&lt;u&gt;$1&lt;/u&gt;").replaceAll("u2126", "&#937;").replaceAll(
							"(.*?)&lt;p&gt;&amp;nbsp;&lt;/p&gt;|&lt;p&gt;&amp;nbsp;&lt;/p&gt;(.*?)|(.*&lt;/sub&gt.*|.*&lt;/sup&gt.*)",
							"&lt;br/&gt;$1$2$3&lt;br/&gt;").replace("null", "").replaceAll(
							"&amp;nbsp;", "");

					String finalString = HtmlFormatter.format(substring);
					finalString = finalString.replaceAll("<br/>", "").replaceAll(
							"line-height: 150%;", "line-height: 120%;");
					questionWebView.loadData(finalString, "text/html", "UTF-8");
				} catch(Exception e) {
					e.printStackTrace();
				}
			}

			nextView.setTextColor(ResourceAccess.color(getActivity(), R.color.white));

			solutionView.setTextColor(ResourceAccess.color(getActivity(), R.color.white));

			previousView.setTextColor(ResourceAccess.color(getActivity(), R.color.white));
			// The review always starts at number 1.
			questionNumberView.setText("1");
			optionsAdapter = new OptionsAdapter(getActivity(), attempts.get(questionIndex),
					false, details);
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
					LinearLayoutManager.HORIZONTAL, false);
			questionNumberAdapter = new QuestionNumberAdapter2(attempts, getActivity(), this);
			questionNumbersRecycler.setLayoutManager(layoutManager);
			questionNumbersRecycler.setAdapter(questionNumberAdapter);
			optionsRecycler.setAdapter(optionsAdapter);
		}
	}

	/**
	 * When answered is set, currentAttempt was already built by recordAnswer or answerAndAdvance.
	 * Otherwise a skip is recorded for currentQuestion, with an empty selection list and answered
	 * false. Only stored correct attempts raise correctCount.
	 */
	public final void saveAttempt() {
		if(answered) {
			attempts.add(currentAttempt);
			if(currentAttempt.answered) {
				correctCount++;
			}
		} else {
			currentAttempt = new AdaptiveAttemptedQuestion();
			currentAttempt.question = currentQuestion;
			currentAttempt.answered = false;
			ArrayList<Integer> list = new ArrayList<Integer>();

			currentAttempt.selectedIndexes = list;
			attempts.add(currentAttempt);
		}
	}

	/**
	 * Keeps the result in a new currentAttempt without advancing; saveAttempt stores it on the
	 * next Next. On the last question the label stays "Submit".
	 */
	@Override
	public final void recordAnswer(Question2 question2, Boolean right,
			ArrayList<String> answerTexts, HashMap<Integer, String> indexToAnswer) {
		answered = true;
		currentAttempt = new AdaptiveAttemptedQuestion();
		currentAttempt.question = question2;
		currentAttempt.answerTexts = answerTexts;
		currentAttempt.answered = right;
		currentAttempt.indexToAnswer = indexToAnswer;
		Objects.toString(answerTexts);
		if(displayedNumber != totalQuestions) {
			nextView.setText("Next");
		}

	}
}
