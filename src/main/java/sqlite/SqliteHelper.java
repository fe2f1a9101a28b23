package sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The users who signed in on this device (database usermgmt.db, table usermgmt_table with
 * usermgmt_userid, usermgmt_username and usermgmt_password). The sync adapter sends queued
 * requests for each stored user id. Passwords are kept only as a SHA-256 digest.
 */
public final class SqliteHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "usermgmt.db";
	public static final int DATABASE_VERSION = 1;

	public SQLiteDatabase database;

	public SqliteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS usermgmt_table (usermgmt_userid TEXT PRIMARY KEY, "
				+ "usermgmt_username TEXT, usermgmt_password TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	/** Whether a row exists for the user id. */
	public boolean hasUserRecord(String userId) {
		database = getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT usermgmt_userid FROM usermgmt_table WHERE usermgmt_userid = ?",
				new String[] {userId});
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	/** Stores {user id, username, password}; an existing row of the user is replaced. */
	public void insertUserRecord(String[] params) {
		saveLoginDetails(params[0], params.length > 1 ? params[1] : "", params.length > 2 ? params[2] : "");
	}

	public void saveLoginDetails(String userId, String userName, String password) {
		ContentValues values = new ContentValues();
		values.put("usermgmt_userid", userId);
		values.put("usermgmt_username", userName);
		values.put("usermgmt_password", digest(password));
		database = getWritableDatabase();
		database.insertWithOnConflict("usermgmt_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** SHA-256 hex digest; an empty or null password stays empty. */
	private static String digest(String password) {
		if (password == null || password.isEmpty()) {
			return "";
		}
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}
}
