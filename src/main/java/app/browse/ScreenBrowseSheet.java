/*
 * Shows a bottom sheet of notes, bookmark, feedback and help entries whose look depends on flags
 * fixed at construction. The constructor stores the three flags and gets a Prefs instance from the
 * activity it is given. onCreateView inflates the layout and picks the selected or plain icon for
 * notes and bookmark. It attaches a click listener to each row, passing this sheet and a numeric
 * code. The help row's dimming and enabled state follow helpEnabled only when the "showHelpVideo"
 * preference is true.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.listeners.ActionClickListener3;
import app.listeners.ActionClickListener5;
import app.listeners.AudioButtonClickListener;
import app.listeners.SwitchClickListener;

public final class ScreenBrowseSheet extends BottomSheetDialogFragment {
	public Context context;
	public Prefs prefs;
	public boolean notesSelected;
	public boolean bookmarkSelected;
	public boolean helpEnabled;
	public app.screen.BookmarkListener browseListener;

	/**
	 * The flags are read only when the view is inflated, so changing them later has no effect on a
	 * view that is already built.
	 */
	public ScreenBrowseSheet(ScreenBrowseActivity context,boolean notesSelected,boolean bookmarkSelected,boolean helpEnabled) {
		this.context = context;
		this.notesSelected = notesSelected;
		this.bookmarkSelected = bookmarkSelected;
		this.helpEnabled = helpEnabled;
		prefs = Prefs.getInstance(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Initialize
		View rootView = inflater.inflate(R.layout.bottom_sheet_screen_browse, container,false);
		ImageView imgVwNotes = (ImageView)rootView.findViewById(R.id.imgVwNotes);
		// notesSelected true shows ic_notes_selected, false shows ic_notes; the bookmark icon
		// below follows the same rule.
		imgVwNotes.setImageResource(notesSelected?R.mipmap.ic_notes_selected:R.mipmap.ic_notes);
		ImageView imgVwBook = (ImageView)rootView.findViewById(R.id.imgVwBookmark);
		imgVwBook.setImageResource(bookmarkSelected?R.mipmap.ic_bookmark_selected:R.mipmap.ic_bookmark);

		rootView.findViewById(R.id.notesLayout).setOnClickListener(new ActionClickListener3(5, this));

		rootView.findViewById(R.id.bookMarkLayout).setOnClickListener(new SwitchClickListener(this, 6));

		rootView.findViewById(R.id.feedbackLayout).setOnClickListener(new AudioButtonClickListener(this, 5));
		// When this preference is false or absent, the help row keeps its layout defaults whatever
		// helpEnabled says.
		if(Prefs.sharedPreferences.getBoolean("showHelpVideo", false)) {
			(rootView.findViewById(R.id.helpLayout)).setAlpha(helpEnabled?1:0.3f);
			(rootView.findViewById(R.id.helpLayout)).setEnabled(helpEnabled);
		}
		// The listener is attached in every case, including when the row was disabled just above.
		rootView.findViewById(R.id.helpLayout).setOnClickListener(new ActionClickListener5(6, this));

		return rootView;
	}
}
