/*
 * Serves two SQLite databases through content URIs. The "wsqueue" table of the QueueDbHelper
 * database is reached through the entries URIs, which support query and delete. The lesson and
 * topic tables and the assessment table of the SystemDbHelper database are reached through their
 * own URIs: lessons and topics can be queried, and assessment can be updated. Each call matches
 * its URI against uriMatcher, fills a fresh SqlQueryBuilder with a table and selection clauses,
 * and runs it. Query cursors watch the request URI, and update and delete call notifyChange on it
 * so observers re-query.
 */
package com.bradenor.dalbetro.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.provider.ProviderContract.ContentContract;

import app.database.QueueDbHelper;
import app.database.SystemDbHelper;

import sql.SqlQueryBuilder;

public class MSJobProvider extends ContentProvider {
    
    /**
     * Match codes returned by uriMatcher and passed straight to ContentContract.getMimeType, whose
     * switch expects these same values, 1 to 5.
     */
    private static final int ENTRIES_DIR = 1;
    private static final int ENTRIES_ITEM = 2;
    private static final int LESSONS_DIR  = 3;
    private static final int TOPICS_DIR  = 4;
    private static final int ASSESSMENT_DIR = 5;
    
    public static final UriMatcher uriMatcher;
    
    static {
	uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	uriMatcher.addURI(ProviderContract.getAuthority(), "entries", ENTRIES_DIR);
	uriMatcher.addURI(ProviderContract.getAuthority(), "entries/*", ENTRIES_ITEM);
	uriMatcher.addURI(ProviderContract.getAuthority(), "lessons", LESSONS_DIR);
	uriMatcher.addURI(ProviderContract.getAuthority(), "topics", TOPICS_DIR);
	uriMatcher.addURI(ProviderContract.getAuthority(), "assessment", ASSESSMENT_DIR);
    }
    
    /**
     * Set in onCreate and kept for the provider's lifetime; the entries query and delete paths
     * share it and never close it.
     */
    public QueueDbHelper mDbHelper;
    
    
    @Override
    public final boolean onCreate()
    {
	mDbHelper = new QueueDbHelper(getContext());
	Prefs prefs = Prefs.getInstance(getContext());
	Prefs.getDatabasePath();

	return true;
    }
    
    @Override
    public final String getType(Uri uri)
    {
	// Each matched code maps to the MIME type for that same code, and an unmatched URI throws
	// instead of returning null.
	switch (uriMatcher.match(uri)) {
	    case ENTRIES_DIR:
		return ContentContract.getMimeType(ENTRIES_DIR);
	    case ENTRIES_ITEM:
		return ContentContract.getMimeType(ENTRIES_ITEM);
	    case LESSONS_DIR:
		return ContentContract.getMimeType(LESSONS_DIR);
	    case TOPICS_DIR:
		return ContentContract.getMimeType(TOPICS_DIR);
	    case ASSESSMENT_DIR:
		return ContentContract.getMimeType(ASSESSMENT_DIR);
	    default:
		throw new UnsupportedOperationException("Unknown uri: " + uri);
	}
    }
    @Override
    public final Cursor query(
	Uri uri,
	String[] projection,
	String selection,
	String[] selectionArgs,
	String sortOrder)
    {
	// A new builder for each call, so selections added here never carry over into another request.
	SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
	
	
	final int match = uriMatcher.match(uri);
	
	switch (match) {
	    case ENTRIES_ITEM:
		SQLiteDatabase db2 = mDbHelper.getReadableDatabase();
		queryBuilder.table = "wsqueue";
		// The id clause from the last path segment goes in before the caller's selection, so for
		// entries/42 with selection "status=?" the builder holds both clauses.
		queryBuilder.addSelection("id=?", uri.getLastPathSegment());
		queryBuilder.addSelection(selection, selectionArgs);
		Cursor cursor2 = queryBuilder.query(db2, projection, sortOrder);
		cursor2.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor2;
	    case ENTRIES_DIR:
		SQLiteDatabase db1 = mDbHelper.getReadableDatabase();
		queryBuilder.table = "wsqueue";
		queryBuilder.addSelection(selection, selectionArgs);
		Cursor cursor1 = queryBuilder.query(db1, projection, sortOrder);
		cursor1.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor1;
	    case LESSONS_DIR:
		// A new system helper for each request, closed at the end of this branch, unlike the queue
		// helper that is kept in mDbHelper.
		SystemDbHelper dbHelper10 = new SystemDbHelper(getContext());
		SQLiteDatabase db10 = dbHelper10.getReadableDatabase();
		queryBuilder.table = "lesson";
		queryBuilder.addSelection(selection, selectionArgs);
		Cursor cursor10 = queryBuilder.query(db10, projection, sortOrder);
		// loads the rows before the database is closed
		int count =cursor10.getCount();
		// Watches the lessons URI, so a notifyChange on it tells observers that this cursor is
		// stale.
		cursor10.setNotificationUri(getContext().getContentResolver(), uri);
		db10.close();
		dbHelper10.close();
		return cursor10;
	    case TOPICS_DIR:
		SystemDbHelper dbHelper11 = new SystemDbHelper(getContext());
		SQLiteDatabase db11 = dbHelper11.getReadableDatabase();
		queryBuilder.table = "topic";
		queryBuilder.addSelection(selection, selectionArgs);
		Cursor cursor11 = queryBuilder.query(db11, projection, sortOrder);
		// loads the rows before the database is closed
		int count1 =cursor11.getCount();
		cursor11.setNotificationUri(getContext().getContentResolver(), uri);
		db11.close();
		dbHelper11.close();
		return cursor11;
	    // The assessment URI matches but has no branch here, so querying it throws just like an
	    // unknown URI.
	    default:
		throw new UnsupportedOperationException("Unknown uri: " + uri);
	}
    }
    @Override
    public final Uri insert(Uri uri, ContentValues values)
    {
	
	return null;
    }
    @Override
    public final int update(Uri uri, ContentValues values,
		      String selection, String[] selectionArgs)
    {
	// Stays 0 unless the assessment update runs; every other URI throws before count is returned.
	int count=0;
	SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
	final int match = uriMatcher.match(uri);
	
	switch (match) {
	  
	    case ASSESSMENT_DIR:
	// Writable access is opened for this single update and closed right after it.
	SystemDbHelper dbHelper1 = new SystemDbHelper(getContext());
	SQLiteDatabase db1 =dbHelper1.getWritableDatabase();
		queryBuilder.table = "assessment";
		queryBuilder.addSelection(selection, selectionArgs);
		if (queryBuilder.table == null) {
		    throw new IllegalStateException("Table not specified");
		}
		// Uses the builder's accumulated selection text and arguments, and returns the number of
		// rows changed.
		count=db1.update(queryBuilder.table, values, queryBuilder.selection.toString(), queryBuilder.getSelectionArgs());
		db1.close();
		dbHelper1.close();
		break;
	  
	    default:
		throw new UnsupportedOperationException("Unknown uri: " + uri);
	}
	// This is reached only after a successful update, because the default branch throws; the false
	// argument asks for no network sync.
	getContext().getContentResolver().notifyChange(uri, null, false);

	return count;
    }
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs)
    {
	final SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
	
	// The queue database is opened before the URI is checked, so an unknown URI still opens it and
	// then throws.
	final SQLiteDatabase db = mDbHelper.getWritableDatabase();
	
	final int match = uriMatcher.match(uri);
	
	int count = 0;
	
	switch (match) {
	    // This case has no break, so it falls into ENTRIES_DIR. The table is set again to the same
	    // name, and the id clause stays in the builder.
	    case ENTRIES_ITEM: {
		final String id = uri.getLastPathSegment();
		queryBuilder.table = "wsqueue";
		queryBuilder.addSelection("id=?", id);
	    }
	    case ENTRIES_DIR: {
		queryBuilder.table = "wsqueue";
		break;
	    }
	    default:
		throw new UnsupportedOperationException("Unknown uri: " + uri);
	}
	
	// The caller's selection applies to both cases. It is added after the id clause, so entries/42
	// deletes only the row with id 42 that also matches the caller's selection.
	queryBuilder.addSelection(selection, selectionArgs);
	count = queryBuilder.delete(db);
	
	getContext().getContentResolver().notifyChange(uri, null, false);
	
	return count;
    }
 
}
