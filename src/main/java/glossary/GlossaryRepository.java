package glossary;

import android.content.Context;
import android.database.SQLException;

import app.database.GlossaryDbManager;

import dao.GlossaryDao;

import java.util.ArrayList;

import model.GlossaryItem;

/**
 * Loads glossary terms from the glossary database, opening and closing it around each read. A
 * database error gives an empty list.
 */
public final class GlossaryRepository {

	public GlossaryDbManager dbManager;

	public GlossaryRepository(Context context) {
		dbManager = new GlossaryDbManager(context);
	}

	/** Every term. */
	public ArrayList<GlossaryItem> getAllItems() {
		return load(null);
	}

	/** The terms of the lessons in a comma-separated id list. */
	public ArrayList<GlossaryItem> getItems(String lessonIds) {
		return load(lessonIds == null ? "" : lessonIds);
	}

	private ArrayList<GlossaryItem> load(String lessonIds) {
		try {
			dbManager.open();
			GlossaryDao dao = new GlossaryDao(dbManager.database);
			return lessonIds == null ? dao.getAllTerms() : dao.getTermsByLessonIds(lessonIds);
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<GlossaryItem>();
		} finally {
			dbManager.close();
		}
	}
}
