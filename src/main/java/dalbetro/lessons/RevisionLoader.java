/*
 * Loads the revision list through a GlossaryDbManager that each instance holds. It opens the
 * manager and builds a RevisionDao. It takes the full list when Prefs reports the "Indonesia"
 * domain, otherwise a list filtered by MSConstants.board, and closes the manager in finally.
 */
package dalbetro.lessons;

import android.content.Context;
import android.database.SQLException;

import com.bradenor.dalbetro.db.bean.Revision;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import app.database.GlossaryDbManager;
import dao.RevisionDao;

import java.util.ArrayList;

public final class RevisionLoader {
    public GlossaryDbManager dbHelper;
    public Context context;

    public RevisionLoader(final Context context) {
        this.dbHelper = new GlossaryDbManager(context);
        this.context = context;
    }

    public final ArrayList<Revision> getRevisions() {
        ArrayList<Revision> list;
        try {
            this.dbHelper.open();
            final RevisionDao revisionDao = new RevisionDao(this.dbHelper.database);
            Prefs.getInstance(this.context);
            list = (Prefs.getAppDomain().equalsIgnoreCase("Indonesia") ? revisionDao
                    .getRevisionList() : revisionDao.getFilteredRevisionList(MSConstants.board));
        } catch (SQLException ex) {
            ex.getMessage();
            // Null is returned on SQLException, but the finally close still runs first; only a
            // NullPointerException thrown while closing is caught there.
            return null;
        } finally {
            try {
                this.dbHelper.close();
            } catch (NullPointerException ex2) {
                ex2.printStackTrace();
                ex2.getMessage();
            }
        }
        list.size();
        return list;
    }
}
