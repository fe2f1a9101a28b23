package topics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bradenor.dalbetro.db.bean.Topic;

import java.util.ArrayList;

/**
 * Reads the topic table of the system database (id, lesson_id, topic_num, title, complete,
 * keywords, new_topic_num, old_topic) into Topic beans: altNumber is the domain numbering
 * (new_topic_num, or the topic number where none is set) and summary the old-topic mark ("old"
 * for topics kept from the earlier syllabus).
 */
public final class TopicDao {

	public SQLiteDatabase database;

	public TopicDao(SQLiteDatabase database) {
		this.database = database;
	}

	/** Builds a topic from the current row of a topic table cursor. */
	public static Topic fromCursor(Cursor cursor) {
		Topic topic = new Topic();
		topic.id = getInt(cursor, "id");
		topic.lessonId = getInt(cursor, "lesson_id");
		topic.position = getInt(cursor, "topic_num");
		topic.title = getString(cursor, "title");
		topic.complete = getInt(cursor, "complete");
		topic.keywords = getString(cursor, "keywords");
		int domainNumber = getInt(cursor, "new_topic_num");
		topic.altNumber = domainNumber > 0 ? domainNumber : topic.position;
		String oldTopic = getString(cursor, "old_topic");
		topic.summary = oldTopic == null ? "" : oldTopic;
		return topic;
	}

	private static int getInt(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
	}

	private static String getString(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 ? null : cursor.getString(index);
	}

	/** The topics of a lesson in topic number order. */
	public ArrayList<Topic> getTopics(int lessonId) {
		ArrayList<Topic> topics = new ArrayList<Topic>();
		Cursor cursor = database.rawQuery("SELECT * FROM topic WHERE lesson_id = ? ORDER BY topic_num",
				new String[] {String.valueOf(lessonId)});
		try {
			while (cursor.moveToNext()) {
				topics.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return topics;
	}

}
