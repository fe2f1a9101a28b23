package sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the WHERE clause of a content provider call over one table. Each addSelection adds a
 * condition, joined to the others with AND, and its "?" values; the values always go to SQLite as
 * arguments, never into the SQL text.
 */
public class SqlQueryBuilder {

    /** Table the query, update or delete runs on. */
    public String table;
    public final StringBuilder selection = new StringBuilder();
    public final ArrayList<String> selectionArgs = new ArrayList<>();

    /** Adds a condition (may be empty: then nothing is added) and its argument values. */
    public SqlQueryBuilder addSelection(String condition, String... args) {
        if (TextUtils.isEmpty(condition)) {
            if (args != null && args.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments");
            }
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append('(').append(condition).append(')');
        if (args != null) {
            selectionArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    private String where() {
        return selection.length() == 0 ? null : selection.toString();
    }

    private void checkTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        checkTable();
        return db.query(table, columns, where(), getSelectionArgs(), null, null, orderBy);
    }

    public int delete(SQLiteDatabase db) {
        checkTable();
        return db.delete(table, where(), getSelectionArgs());
    }
}
