/*
 * Builds lesson lists and home-screen lesson entries for a subject by reading lessons and topics
 * from the local database. Depending on the app domain, lessons and topics whose status or summary
 * is "old" are dropped, and each topic's screen count is stored in preferences. Static lists act
 * as process-wide caches: subject id 1 has its own lesson and home-item caches, and every other id
 * shares a second pair. A typical loader opens a SystemDbManager for the lesson query, opens
 * another for each lesson's topics, then uses a SystemDbHelper connection to count screen rows per
 * topic before formatting the title and wrapping everything in a LessonHomeItem.
 */
package com.bradenor.dalbetro.adapter;

import app.helpers.ViewHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.database.SystemDbHelper;
import app.database.SystemDbManager;
import app.db.ScreenDao;
import app.transport.store.LessonDao;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.db.bean.Topic;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import topics.TopicDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One home-screen row: a lesson, its topics in the order the topic query returned them, and its
 * display title. Only these instance fields take part in Java serialization; the static caches are
 * never written.
 */
public class LessonHomeItem implements Serializable {
	
	public Lesson lesson;
	public Topic[] topics;
	/**
	 * Set by the loaders to the lesson number and name, with single-digit numbers zero-padded.
	 */
	public String title; 
	/**
	 * Lesson caches filled by loadLessons and loadLessonsBySearch. mathsLessons serves subject id
	 * 1 and lessons serves every other id. Neither records which subject or search filled it, so
	 * once non-null the list is returned for any later non-maths id or search string.
	 */
	public static ArrayList<Lesson> lessons, mathsLessons;
	/**
	 * Home-item caches. loadLessonHomeItems fills them only while they are null, but
	 * loadLessonHomeItemsBySearch replaces them on every call, so a later unfiltered load can
	 * return the last search result.
	 */
	public static ArrayList mathsHomeItems, homeItems;
	
	/**
	 * Stores the given references as they are, without checking them.
	 */
	public LessonHomeItem(Lesson lessonObj, Topic[] topicsArr, String titleVal){	
		this.lesson = lessonObj;
		this.topics = topicsArr;
		this.title = titleVal;
	}
	
	/**
	 * Returns the cached lesson list for the subject and queries only when that cache is null. If
	 * the domain is "Indonesia" (in any case), all lessons of the subject are read. Otherwise
	 * lessons for the subject and MSConstants.board are read and those marked old are dropped. If
	 * the query throws SQLException, the cache stays null, this call returns null and the next
	 * call queries again.
	 */
	public static ArrayList loadLessons(int subjectId, Context context){
		SystemDbManager dbManager = null;
		if(subjectId == 1) { 
			if(mathsLessons == null) { 				
				try { 				
					dbManager = new SystemDbManager(context);
					dbManager.open(false);
					LessonDao lessonDao = new LessonDao(dbManager.database);
					if(Prefs.getInstance(context).getAppDomain().equalsIgnoreCase("Indonesia")) {
						mathsLessons = lessonDao.getLessonsBySubject(subjectId);
					} else { 
						mathsLessons = lessonDao.getLessonsByClass(subjectId, MSConstants.board);
						mathsLessons = removeOldLessons(mathsLessons);
					}
				} catch(SQLException e) { 
					e.getMessage();
					try { 
						dbManager.close();
					} catch(Exception e2){ 
						e2.printStackTrace();
					}
				}
				dbManager.close();
			};
			
			return mathsLessons;
		} else { 
		
			if(lessons == null) { 			
				try { 
					dbManager = new SystemDbManager(context);
					dbManager.open(false);
					LessonDao lessonDao = new LessonDao(dbManager.database);
					if(Prefs.getInstance(context).getAppDomain().equalsIgnoreCase("Indonesia")) {
						lessons = lessonDao.getLessonsBySubject(subjectId);
					} else { 
						lessons = lessonDao.getLessonsByClass(subjectId, MSConstants.board);
						lessons = removeOldLessons(lessons);
					}				
				} catch(SQLException e) { 
					e.getMessage();
					try { 
						dbManager.close();
					} catch(Exception e2){ 
						e2.printStackTrace();
					}
				}
				dbManager.close();
			};
			
			return lessons;
		}
	}
	
	/**
	 * Returns home items for the subject and builds them only while the matching cache is null.
	 * For each lesson it loads the topics, drops old topics when the domain is India, stores each
	 * topic's screen count through Prefs.setTotalScreen and formats the title. Subject id 1 uses
	 * the maths icon array and cache; every other id uses the general ones.
	 */
	public static List loadLessonHomeItems(int subjectId, Context context) { 
		Prefs.getInstance(context);
		// One-time reset keyed on the "issueResolution" preference. While it is 0, which is also
		// the default when the key is absent, the maths home-item cache is cleared and the flag is
		// set to 1. The maths list is therefore rebuilt on this call and the reset does not
		// repeat; the non-maths cache is left alone.
		int cachingVersionApp = Prefs.sharedPreferences.getInt("issueResolution", 0);		
		if(cachingVersionApp == 0) { 
			mathsHomeItems = null;
			ViewHelper.putIntPref(Prefs.sharedPreferences, "issueResolution", 1);
		}				
		
		SystemDbManager dbManager = null;
		// Starts empty, so if the lesson query throws, the loop below adds nothing and the cache
		// becomes an empty list rather than staying null.
		ArrayList<Lesson> lessons = new ArrayList();
		if(subjectId == 1) { //maths
			
			if(mathsHomeItems == null) { //maths, no cache
				
				try {
					dbManager = new SystemDbManager(context);
					dbManager.open(false);
					LessonDao lessonDao = new LessonDao(dbManager.database);
					if(Prefs.getInstance(context).getAppDomain().equalsIgnoreCase("Indonesia")) {
						lessons = lessonDao.getLessonsBySubject(subjectId);
					} else { 
						lessons = lessonDao.getLessonsByClass(subjectId, MSConstants.board);
						lessons = removeOldLessons(lessons);
					}
					
					lessons.size();
				} catch(SQLException e) { 		
					e.getMessage();
					try { 
						dbManager.close();
					} catch(Exception e2){ 
						e2.printStackTrace();
					}
				}
				dbManager.close();
				
				TypedArray array;		
				
				// Icon array for maths lessons; the entry at lesson.number - 1 is read for each
				// lesson, so lesson 1 maps to index 0.
				array = context.getResources().obtainTypedArray(R.array.lesson_icons_maths);
				mathsHomeItems = new ArrayList<LessonHomeItem>();			
				for(Lesson lesson : lessons) { 				
					ArrayList<Topic> topics = new ArrayList<Topic>();
					try {
						dbManager = new SystemDbManager(context);
						dbManager.open(false);
						TopicDao topicDao = new TopicDao(dbManager.database);
						// Topics are read through a fresh connection for each lesson. If the query
						// throws, topics stays empty and the lesson is still added with no topics.
						topics = topicDao.getTopics(lesson.id);
						if(isIndia(context)) { 
							topics = removeOldTopics(topics);
						}
						dbManager.close();
					} catch(SQLException e){
						e.getMessage();
						try { 
							dbManager.close();
						} catch(Exception e2){ 
							e2.printStackTrace();
						}
					}			
		
					// Screen counts use a separate SystemDbHelper connection. Any exception is
					// caught here, so a failed count does not stop the lesson from being added,
					// but topics after the failing one get no count stored.
					SystemDbHelper systemDbHelper = new SystemDbHelper(context);
					SQLiteDatabase db = null;
					try {
						db = systemDbHelper.getReadableDatabase();
						Cursor cursor;
						for(Topic topic : topics) { 
							// The table name is "screen" plus the suffix derived from the lesson
							// id, so lessons can map to different screen tables. The stored total
							// is the number of rows with that topic_id; for example, 14 rows for
							// topic 5 gives setTotalScreen(5, 14).
							cursor = db.rawQuery("SELECT * FROM screen" + MSConstants.getTableSuffix(lesson.id)
									 + " WHERE topic_id = " + topic.id, null);
							cursor.moveToFirst();
							int countScreens = cursor.getCount();
							cursor.close();
							Prefs.setTotalScreen(topic.id, countScreens);
						}
						
						if(db !=null) {
							db.close();
						}
						systemDbHelper.close();
					} catch(Exception e){
						e.getMessage();
						try {
							if(db != null) {
								db.close();
							}
							
							systemDbHelper.close();
						} catch(Exception e2) {
							e.printStackTrace();
						}
					}
					
					// Pads single-digit numbers: number 7 with name "Sets" gives "07. Sets", while
					// number 12 gives "12. Sets".
					String title = (lesson.number < 10)? "0" + lesson.number + ". " + lesson.name : lesson.number + ". " + lesson.name;
					// Reads the icon at position number - 1, with -1 as the default when that
					// entry holds no resource.
					array.getResourceId(lesson.number - 1, -1);
					mathsHomeItems.add(new LessonHomeItem(lesson, 
							topics.toArray(new Topic[topics.size()]),
							title));
				}				
				
			}
			
			return mathsHomeItems;
		} else { 
			// Same flow as the maths branch, but it fills homeItems, uses the general icon array
			// and checks dbManager for null before closing it.
			if(homeItems == null) { //notmaths, no cache
				try {
					dbManager = new SystemDbManager(context);
					dbManager.open(false);
					LessonDao lessonDao = new LessonDao(dbManager.database);
					if(Prefs.getAppDomain().equalsIgnoreCase("Indonesia")) {
						lessons = lessonDao.getLessonsBySubject(subjectId);
					} else { 
						lessons = lessonDao.getLessonsByClass(subjectId, MSConstants.board);
						lessons = removeOldLessons(lessons);
					}
				} catch(SQLException e) { 		
					e.getMessage();
					try { 
						dbManager.close();
					} catch(Exception e2){ 
						e2.printStackTrace();
					}
				}
				if(dbManager != null) {
					dbManager.close();
				}
				
				TypedArray array;		
				
				array = context.getResources().obtainTypedArray(R.array.lesson_icons);
				homeItems = new ArrayList<LessonHomeItem>();			
				for(Lesson lesson : lessons) { 				
					ArrayList<Topic> topics = new ArrayList<Topic>();
					try {
						dbManager = new SystemDbManager(context);
						dbManager.open(false);
						TopicDao topicDao = new TopicDao(dbManager.database);
						topics = topicDao.getTopics(lesson.id);
						if(isIndia(context)) { 
							topics = removeOldTopics(topics);
						}
						dbManager.close();
					} catch(SQLException e) { 		
						e.getMessage();
						try { 
							dbManager.close();
						} catch(Exception e2){ 
							e2.printStackTrace();
						}
						
					}
					
					SystemDbHelper systemDbHelper = new SystemDbHelper(context);
					SQLiteDatabase db = null;
					try {
						db = systemDbHelper.getReadableDatabase();
						// Counts come from ScreenDao.countScreens for the topic id and the
						// lesson's table suffix instead of a raw query. The value passed to
						// setTotalScreen on the following line is the one stored.
						ScreenDao screenDao = new ScreenDao(db);
						for(Topic topic : topics) { 
							screenDao.countScreens(topic.id, MSConstants.getTableSuffix(lesson.id));
							Prefs.setTotalScreen(topic.id, screenDao.countScreens(topic.id, MSConstants.getTableSuffix(lesson.id)));
						}
						
						if(db !=null) {
							db.close();
						}
						systemDbHelper.close();
					} catch(Exception e){
						e.getMessage();
						try {
							if(db != null) {
								db.close();
							}
							
							systemDbHelper.close();
						} catch(Exception e2) {
							e.printStackTrace();
						}
					}
					
					String title = (lesson.number < 10)? "0" + lesson.number + ". " + lesson.name : lesson.number + ". " + lesson.name;
					array.getResourceId(lesson.number - 1, -1);
					homeItems.add(new LessonHomeItem(lesson, 
							topics.toArray(new Topic[topics.size()]),
							title));
				}				
			}
			
			return homeItems;
		}		
	}
	
	/**
	 * Search variant that shares the caches of loadLessons. If either method already filled the
	 * cache, that list is returned and searchString is not used. Old lessons are dropped only when
	 * isIndia is true, whereas loadLessons filters for every domain other than Indonesia.
	 */
	public static ArrayList loadLessonsBySearch(Context context, int subjectId, String searchString) {
		SystemDbManager dbManager = null;
		if(subjectId == 1) {
			
			if(mathsLessons == null) { 			
				try { 
					dbManager = new SystemDbManager(context);
					dbManager.open(false);
					LessonDao lessonDao = new LessonDao(dbManager.database);
					mathsLessons = lessonDao.getLessonsBySearch(subjectId, searchString);
					if(isIndia(context)) { 
						mathsLessons = removeOldLessons(mathsLessons);
					}
				} catch(SQLException e) { 
					e.getMessage();
					try { 
						dbManager.close();
					} catch(Exception e2){ 
						e2.printStackTrace();
					}
				}
				dbManager.close();
			};
			
			return mathsLessons;
		} else { 
			if(lessons == null) { 			
				try { 
					dbManager = new SystemDbManager(context);
					dbManager.open(false);
					LessonDao lessonDao = new LessonDao(dbManager.database);
					lessons = lessonDao.getLessonsBySearch(subjectId, searchString);
					if(isIndia(context)) { 
						lessons = removeOldLessons(lessons);
					}
				} catch(SQLException e) { 
					e.getMessage();
					try { 
						dbManager.close();
					} catch(Exception e2){ 
						e2.printStackTrace();
					}
				}
				dbManager.close();
			};
			return lessons;
		}
	}

	/**
	 * Always queries lessons matching searchString and never reads a cache. The result is stored
	 * in mathsHomeItems or homeItems, replacing whatever loadLessonHomeItems cached there. Maths
	 * counts screens with raw queries; other subjects use ScreenDao.
	 */
	public static List<LessonHomeItem> loadLessonHomeItemsBySearch(Context context, int subjectId, String searchString) {
		SystemDbManager dbManager = null;
		ArrayList<Lesson> lessons;
		
		if(subjectId == 1) { //maths
			lessons = new ArrayList<Lesson>();
			try {
				dbManager = new SystemDbManager(context);
				dbManager.open(false);
				LessonDao lessonDao = new LessonDao(dbManager.database);
				lessons = lessonDao.getLessonsBySearch(subjectId, searchString);
				if(isIndia(context)) { 
					lessons = removeOldLessons(lessons);
				}
			} catch(SQLException e) { 		
				e.getMessage();
				try { 
					dbManager.close();
				} catch(Exception e2){ 
					e2.printStackTrace();
				}
			}
			dbManager.close();
			
			TypedArray array;		
			
			array = context.getResources().obtainTypedArray(R.array.lesson_icons_maths);
			// Overwrites the shared maths cache with the search result.
			mathsHomeItems = new ArrayList<LessonHomeItem>();			
			for(Lesson lesson : lessons) { 				
				ArrayList<Topic> topics = new ArrayList<Topic>();
				try {
					dbManager = new SystemDbManager(context);
					dbManager.open(false);
					TopicDao topicDao = new TopicDao(dbManager.database);
					topics = topicDao.getTopics(lesson.id);
					if(isIndia(context)) { 
						topics = removeOldTopics(topics);
					}
					dbManager.close();
				} catch(SQLException e) { 		
					e.getMessage();
					try { 
						dbManager.close();
					} catch(Exception e2){ 
						e2.printStackTrace();
					}
				}			
	
				SystemDbHelper systemDbHelper = new SystemDbHelper(context);
				SQLiteDatabase db = null;
				try {
					db = systemDbHelper.getReadableDatabase();
					Cursor cursor;
					// The Prefs instance is fetched once per lesson and used for every topic count
					// below.
					Prefs prefs = Prefs.getInstance(context);
					for(Topic topic : topics) { 
						cursor = db.rawQuery("SELECT * FROM screen" + MSConstants.getTableSuffix(lesson.id)
								 + " WHERE topic_id = " + topic.id, null);
						cursor.moveToFirst();
						int countScreens = cursor.getCount();
						cursor.close();
						prefs.setTotalScreen(topic.id, countScreens);
					}
					
					if(db !=null) {
						db.close();
					}
					systemDbHelper.close();
				} catch(Exception e){
					e.getMessage();
					try {
						if(db != null) {
							db.close();
						}
						
						systemDbHelper.close();
					} catch(Exception e2) {
						e.printStackTrace();
					}
				}				
				
				String title = (lesson.number < 10)? "0" + lesson.number + ". " + lesson.name : lesson.number + ". " + lesson.name;
				array.getResourceId(lesson.number - 1, -1);
				mathsHomeItems.add(new LessonHomeItem(lesson, 
						topics.toArray(new Topic[topics.size()]),
						title));
			}		
			return mathsHomeItems;
		} else {
		
		dbManager = null;
		lessons = new ArrayList<Lesson>();
		try {
			dbManager = new SystemDbManager(context);
			dbManager.open(false);
			LessonDao lessonDao = new LessonDao(dbManager.database);
			lessons = lessonDao.getLessonsBySearch(subjectId, searchString);
			if(isIndia(context)) { 
				lessons = removeOldLessons(lessons);
			}

		} catch(SQLException e) { 
			e.getMessage();
			try { 
				dbManager.close();
			} catch(Exception e2){ 
				e2.printStackTrace();
			}
		}
		dbManager.close();
		
		TypedArray array;		
		
		array = context.getResources().obtainTypedArray(R.array.lesson_icons);
		// Overwrites the shared non-maths cache with the search result.
		homeItems = new ArrayList<LessonHomeItem>();		
		for(Lesson lesson : lessons) { 				
			ArrayList<Topic> topics = new ArrayList<Topic>();
			try {
				dbManager = new SystemDbManager(context);
				dbManager.open(false);
				TopicDao topicDao = new TopicDao(dbManager.database);
				// In this branch topics are not passed through removeOldTopics, so topics marked
				// old stay in the result whatever the domain.
				topics = topicDao.getTopics(lesson.id);
				dbManager.close();
			} catch(SQLException e) { 		
				e.getMessage();
				try { 
					dbManager.close();
				} catch(Exception e2){ 
					e2.printStackTrace();
				}
				
			}

			SystemDbHelper systemDbHelper = new SystemDbHelper(context);
			SQLiteDatabase db = null;
			try {
				db = systemDbHelper.getReadableDatabase();
				ScreenDao screenDao = new ScreenDao(db);
				Prefs prefs = Prefs.getInstance(context);
				for(Topic topic : topics) { 
					screenDao.countScreens(topic.id, MSConstants.getTableSuffix(lesson.id));
					prefs.setTotalScreen(topic.id, screenDao.countScreens(topic.id, MSConstants.getTableSuffix(lesson.id)));
				}
				
				if(db !=null) {
					db.close();
				}
				systemDbHelper.close();
			} catch(Exception e){
				e.getMessage();
				try {
					if(db != null) {
						db.close();
					}
					
					systemDbHelper.close();
				} catch(Exception e2) {
					e.printStackTrace();
				}
			}
			
			String title = (lesson.number < 10)? "0" + lesson.number + ". " + lesson.name : lesson.number + ". " + lesson.name;
			array.getResourceId(lesson.number - 1, -1);
			homeItems.add(new LessonHomeItem(lesson, 
					topics.toArray(new Topic[topics.size()]),
					title));
			
		}
		
		return homeItems;
		}
	}
	
	/**
	 * Loads one lesson's topics with no caching and drops those marked old when the domain is
	 * India. If the query throws SQLException, the empty list created above is returned.
	 */
	public static ArrayList loadTopics(int lessonId, Context context) {
		SystemDbManager dbManager = null;		
		ArrayList<Topic> topics = new ArrayList<Topic>();
		try {
			dbManager = new SystemDbManager(context);
			dbManager.open(false);
			TopicDao topicDao = new TopicDao(dbManager.database);
			topics = topicDao.getTopics(lessonId);		
			if(isIndia(context)) { 
				topics = removeOldTopics(topics);
			}
			dbManager.close();
		} catch(SQLException e) { 		
			e.getMessage();
			if(dbManager != null)
				dbManager.close();
		}
		
		return topics;
	}
	
	/**
	 * Returns a new list without lessons whose status equals "old" in any case; the input list is
	 * left unchanged. Null entries fail the non-null test and are therefore kept. For example,
	 * statuses new, OLD and a null entry yield the first lesson and the null entry.
	 */
	public static ArrayList removeOldLessons(ArrayList<Lesson> lessons) {
		ArrayList newLessons = new ArrayList<Lesson>();
		for(Lesson lesson : lessons) { 
			if(!((lesson != null) && lesson.status.equalsIgnoreCase("old"))) { 
				newLessons.add(lesson);
			}
		}
		
		return newLessons;
	}
	
	/**
	 * Same filter for topics, except that the "old" marker is read from the summary field.
	 */
	public static ArrayList removeOldTopics(ArrayList<Topic> topics) { 
		ArrayList newTopics = new ArrayList<Topic>();
		for(Topic topic : topics) { 
			
			if(!((topic != null) && topic.summary.equalsIgnoreCase("old"))) { 
				newTopics.add(topic);
			}
		}
		
		return newTopics;
	}
		
	/**
	 * Builds home items without reading or writing the static caches, so each call returns a fresh
	 * list. Subject id 1 reads lessons through LessonDao; other ids query the lesson table
	 * directly. Both branches count screens for every topic and store the counts through the Prefs
	 * instance fetched here.
	 */
	public static ArrayList loadHomeItems(int subId, Context context) {
		
		Prefs prefs = Prefs.getInstance(context);
		
		if(subId == 1) { 
		SystemDbManager dbManager = null;
		ArrayList<Lesson> lessons = new ArrayList<Lesson>();
		try {
			dbManager = new SystemDbManager(context);
			dbManager.open(false);
			LessonDao lessonDao = new LessonDao(dbManager.database);
			// The branch order is reversed from loadLessons: only India reads by class and board.
			// A domain that is neither India nor Indonesia therefore reads by subject here but by
			// class there.
			if(isIndia(context)) { 
				lessons = lessonDao.getLessonsByClass(subId, MSConstants.board);
				lessons = removeOldLessons(lessons);
			} else { 
				lessons = lessonDao.getLessonsBySubject(subId);
			}
			
			lessons.size();
		} catch(SQLException e) { 		
			e.getMessage();
			try { 
				dbManager.close();
			} catch(Exception e2){ 
				e2.printStackTrace();
			}
		}
		dbManager.close();
		
		TypedArray array;		
		array = context.getResources().obtainTypedArray(R.array.lesson_icons_maths);
		ArrayList<LessonHomeItem> homeItems = new ArrayList<LessonHomeItem>();
		for(Lesson lesson : lessons) { 				
			ArrayList<Topic> topics = new ArrayList<Topic>();
			try {
				dbManager = new SystemDbManager(context);
				dbManager.open(false);
				TopicDao topicDao = new TopicDao(dbManager.database);
				topics = topicDao.getTopics(lesson.id);
				if(isIndia(context)) { 
					topics = removeOldTopics(topics);
				}
				dbManager.close();
			} catch(SQLException e) { 		
				e.getMessage();
				try { 
					dbManager.close();
				} catch(Exception e2){ 
					e2.printStackTrace();
				}				
			}
			
			//set the total screen count of each topic
			SystemDbHelper systemDbHelper = new SystemDbHelper(context);
			SQLiteDatabase db = null;
			try {
				db = systemDbHelper.getReadableDatabase();
				Cursor cursor;
				for(Topic topic : topics) { 
					cursor = db.rawQuery("SELECT * FROM screen" + MSConstants.getTableSuffix(lesson.id)
							 + " WHERE topic_id = " + topic.id, null);
					cursor.moveToFirst();
					int countScreens = cursor.getCount();
					cursor.close();
					prefs.setTotalScreen(topic.id, countScreens);
				}
				
				if(db !=null) {
					db.close();
				}
				systemDbHelper.close();
			} catch(Exception e){
				e.getMessage();
				try {
					if(db != null) {
						db.close();
					}
					
					systemDbHelper.close();
				} catch(Exception e2) {
					e.printStackTrace();
				}
			}			
			
			String title = (lesson.number < 10)? "0" + lesson.number + ". " + lesson.name : lesson.number + ". " + lesson.name;
			// The icon lookup and the add share one try block, so if reading the icon entry
			// throws, that lesson is silently left out instead of ending the whole load.
			try {
				array.getResourceId(lesson.number - 1, -1);
				homeItems.add(new LessonHomeItem(lesson, 
						topics.toArray(new Topic[topics.size()]),
						title));
			} catch(Exception e) { 
				
			}			
		}
		
		return homeItems;
		} else {
			
			ArrayList<Lesson> lessons = new ArrayList<Lesson>();
			SystemDbManager dbManager = null;
			try {
				dbManager = new SystemDbManager(context);
				dbManager.open(false);
				ArrayList<Lesson> lessonList = new ArrayList<Lesson>();
				SQLiteDatabase db = dbManager.database;
				// The subject id is joined into the SQL as an integer. Rows come back sorted by
				// lesson_order, and LessonDao.fromCursor maps each one.
				String query = "SELECT * from lesson" + " WHERE subject_id = " + subId;
				query = query + " ORDER BY lesson_order";
				Cursor cursor = db.rawQuery(query, null);
				cursor.toString();
				// Calling moveToFirst and then looping until isAfterLast also covers an empty
				// result: with no rows the cursor already reports after-last and nothing is added.
				cursor.moveToFirst();
				while(!cursor.isAfterLast()) { 				
					lessonList.add(LessonDao.fromCursor(cursor));
					cursor.moveToNext();
				}		
				cursor.close();
				lessons = lessonList;
				if(isIndia(context)) { 
					lessons = removeOldLessons(lessons);
				}				
			} catch(SQLException e) { 
				e.getMessage();
				try { 
					dbManager.close();
				} catch(Exception e2){ 
					e2.printStackTrace();
				}				
			}
			dbManager.close();
			
			TypedArray array;		
	
			// General icon array; entries are indexed by lesson number minus one, as in the maths
			// branch.
			array = context.getResources().obtainTypedArray(R.array.lesson_icons);
			ArrayList<LessonHomeItem> homeItems = new ArrayList<LessonHomeItem>();	
			
			for(Lesson lesson : lessons) { 				
				ArrayList<Topic> topics = new ArrayList<Topic>();
				try {
					dbManager = new SystemDbManager(context);
					dbManager.open(false);
					TopicDao topicDao = new TopicDao(dbManager.database);
					topics = topicDao.getTopics(lesson.id);
					if(isIndia(context)) { 
						topics = removeOldTopics(topics);
					}
					dbManager.close();
				} catch(SQLException e) { 		
					e.getMessage();
					try { 
						dbManager.close();
					} catch(Exception e2){ 
						e2.printStackTrace();
					}
				}
	
				SystemDbHelper systemDbHelper = new SystemDbHelper(context);
				SQLiteDatabase db = null;
				try {
					db = systemDbHelper.getReadableDatabase();
					ScreenDao screenDao = new ScreenDao(db);
					for(Topic topic : topics) { 
						screenDao.countScreens(topic.id, MSConstants.getTableSuffix(lesson.id));
						// Stored through the Prefs instance fetched at the start of the method.
						prefs.setTotalScreen(topic.id, screenDao.countScreens(topic.id, MSConstants.getTableSuffix(lesson.id)));
					}
					
					if(db !=null) {
						db.close();
					}
					systemDbHelper.close();
				} catch(Exception e){
					e.getMessage();
					try {
						if(db != null) {
							db.close();
						}						
						systemDbHelper.close();
					} catch(Exception e2) {
						e.printStackTrace();
					}
				}
				
				String title = (lesson.number < 10)? "0" + lesson.number + ". " + lesson.name : lesson.number + ". " + lesson.name;
				array.getResourceId(lesson.number - 1, -1);
				homeItems.add(new LessonHomeItem(lesson, 
						topics.toArray(new Topic[topics.size()]),
						title));
				
			}
			
			return homeItems;
		}
		
	}
	
	/**
	 * Returns true only when the stored app domain equals "india" in any case. Any exception while
	 * reading or comparing it, such as a null domain, gives false.
	 */
	public static boolean isIndia(Context context) { 
		try {
			if(Prefs.getInstance(context).getAppDomain().equalsIgnoreCase("india")) { 
				return true;
			} else { 
				return false;
			}
		} catch(Exception e) { 
			e.getMessage();
			return false;
		}
	}
}
