/*
 * Shows a teacher's homework in two tabs and loads it in stages. onResume reads the class and
 * subject JSON cached in Prefs. When both are present and schoolId is non-zero, it fills
 * requestParams and starts a 103 HomeWorkLoadTask, first unpacking the MathJax archive if needed.
 * Otherwise it starts a DashboardLoadTask, whose answer reaches showUserDetails, which caches the
 * JSON and runs onResume again. Responses come back through onSelected into parseHomeWorkResponse,
 * which rebuilds homeWorkList, and updateFragments splits that list between the tabs. schoolId,
 * requestParams and sectionIds are shared by these methods and by the menu actions.
 */
package com.bradenor.dalbetro.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.myschool.AddHomeWorkActivity;
import com.bradenor.dalbetro.myschool.MultiSelectSpinnerItem;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import download.DownloadListener;
import app.background.ContentExtractTask;
import app.homework.DashboardLoadTask;
import app.homework.Homework;
import app.homework.HomeworkCallback;
import app.homework.HomeworkListFragment;
import app.homework.HomeworkSectionItem;
import app.homework.HomeWorkLoadTask;
import app.homework.ResultListener;
import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.HomeWorkClearClickListener;
import app.listeners.HomeWorkSubmitClickListener;
import app.listeners.HomeworkActionClickListener;
import app.listeners.HomeworkCheckListener;
import app.util2.MediaHelper;
import ui.ToastUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Teacher homework screen with two tabs, science and maths, each backed by a HomeworkListFragment.
 * It fetches homework through HomeWorkLoadTask and splits the results between the tabs. Request code
 * 103 is a normal fetch and 115 is a search.
 */
public class HomeWorkTeacherActivity extends AppCompatActivity implements ResultListener, HomeworkCallback, DownloadListener
{

	public TabLayout tabLayout;
	public ViewPager viewPager;

	public Snackbar snackbar;

	public HomeworkListFragment scienceFragment, mathsFragment;

	/**
	 * Rebuilt from classDetailsJson by both getSectionIds and getSectionNames. sectionNames is
	 * only written by getSectionIds.
	 */
	public int[] sectionIds;
	public String[] sectionNames;
	/**
	 * Kept between loads. onResume overwrites every key except section_id, so a section_id of "0"
	 * set by refresh stays for later loads.
	 */
	public HashMap<String, String> requestParams = new HashMap<>();
	/**
	 * Null until the first parse. Each parse replaces it with a new list before reading rows.
	 */
	public ArrayList<Homework> homeWorkList;
	public static final int DEFAULT_MODE = 0;

	/**
	 * Set only when the launching intent carries non-empty extras. It is cleared once the
	 * requested tab has been selected in onCreate.
	 */
	public boolean hasExtras = false;

	/**
	 * A value of 1 opens the maths tab at index 1. Any other value opens science at index 0.
	 */
	public int initialSubject = 0;

	/**
	 * True when the extra homeWorkType is 1. updateFragments then shows homework with
	 * homeworkSyllabus 1 instead of 0, and sets the switch to match.
	 */
	public boolean showSent = false;

	/**
	 * Mirrored in Prefs as pendingText and lastText, and onResume reloads these fields from there.
	 */
	public String classDetailsJson, subjectDetailsJson;
	/**
	 * Zero means the school is not known yet. onResume starts no homework load until it is
	 * non-zero.
	 */
	public int schoolId = 0;

	/**
	 * Created only on the MathJax extraction path of onResume, and dismissed by onRetry.
	 */
	public ProgressDialog progressDialog;

	public long timeMillis;

	/**
	 * Reassigned each time the search dialog opens, so DateSelectedListener writes into the dialog
	 * that is currently open.
	 */
	public EditText dateField;

	/**
	 * Receives the dashboard result. It keeps a school id that is already set, caches both JSON
	 * strings in Prefs for onResume, and rebuilds the subject and section ids.
	 */
	@Override
	public final void showUserDetails(final HashMap<String, String> result ) {		
		final Prefs pref = Prefs.getInstance(this);

		classDetailsJson = result.get("USER_CLASSDETAILS");
		if( schoolId == 0 )
			schoolId = Integer.parseInt( result.get("school_id") );
		pref.pendingText = classDetailsJson;
		subjectDetailsJson = result.get("USER_SUBJECTDETAILS");
		Prefs.setSchoolId( schoolId );
		
		pref.lastText = subjectDetailsJson;

		loadSubjectIds();
		getSectionNames();

		// Runs the load logic again with the cached values. If the class and subject JSON are
		// non-empty and schoolId is non-zero, the homework branch runs this time instead of
		// another dashboard load.
		onResume();
	}


	/**
	 * Nothing is done for an empty response, so the tabs keep their current lists.
	 */
	public final void onEmptyResponse() {}

	@Override
	public final void showHomeworkList( ArrayList<HomeworkSectionItem> homeworkSectionItems ) {
	}

	/**
	 * Takes the input pattern, the output pattern and the value, in that order, so callers must
	 * pass three arguments. A null value or a parse failure gives "".
	 */
	public final String formatDate( String... args ) {
		if ( args[2] == null ) {
			return "";
		}
		try {
			// Both formats use the default time zone, and the quoted 'Z' is only a literal. The
			// wall-clock time therefore passes through without any shift.
			DateFormat inputFormat = new SimpleDateFormat( args[0] );
			return new SimpleDateFormat( args[1] ).format( inputFormat.parse( args[2] ) );
		} catch ( ParseException e ) {
			e.printStackTrace();
			return "";
		}
	}

	public final String formatDateTime( String dateTime ) {
		String result;
		try {
			// The input is read as GMT and written in the device's default zone. On a GMT+5:30
			// device, 10:00:00 becomes 15:30:00. Any failure, including a null or empty input,
			// gives "".
			DateFormat inputFormat = new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss" );
			inputFormat.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
			Date date = inputFormat.parse( dateTime );
			result = new SimpleDateFormat( "d MMM yy HH:mm:ss" ).format( date );
		} catch ( Exception e ) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * fragments and fragmentTitle are parallel lists, and index i in each describes tab i. Entries
	 * must be added in pairs before the adapter is set on the pager.
	 */
	public final class TabPagerAdapter extends FragmentPagerAdapter {
		public final ArrayList<Fragment> fragments = new ArrayList<>();
		public final ArrayList<String> fragmentTitle = new ArrayList<>();

		public TabPagerAdapter( FragmentManager childFragmentManager ) {
			super( childFragmentManager );
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}

		@Override
		public final Fragment getItem( int position ) {
			return fragments.get( position );
		}

		@Override
		public final CharSequence getPageTitle( int position ) {
			return fragmentTitle.get( position );
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Copies the tablet flag from resources into MediaHelper.cacheReady.
		MediaHelper.cacheReady =  getResources().getBoolean( R.bool.isTablet );
		setContentView( R.layout.activity_home_work_student );

		Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar );
		setSupportActionBar( toolbar );

		Objects.requireNonNull( getSupportActionBar() ).setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitle( "Homework" );
		toolbar.getNavigationIcon().setColorFilter( getResources().getColor( R.color.appbasedsplashcolor ), PorterDuff.Mode.SRC_ATOP );
		toolbar.getOverflowIcon().setColorFilter( getResources().getColor( R.color.appbasedsplashcolor ), PorterDuff.Mode.SRC_ATOP );

		toolbar.setNavigationOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				onBackPressed();
			}
		});

		final Bundle bundle = getIntent().getExtras();

		if ( bundle != null )
		{
			try
			{
				if ( !bundle.isEmpty() )
				{
					hasExtras = true;
					showSent = ( bundle.getInt( "homeWorkType" ) == 1 ) ? true : false;

					initialSubject = bundle.getInt( "subject", 0 );

					final Prefs pref = Prefs.getInstance(HomeWorkTeacherActivity.this);
					// This preference value is overwritten by the next line. It only survives when
					// that line throws, in which case the catch below reads it again.
					schoolId = pref.sharedPreferences.getInt("schoolid", 0);

					// A missing or non-numeric schoolId extra throws here. The catch then falls
					// back to the stored "schoolid" preference, which defaults to 0.
					schoolId = Integer.parseInt( bundle.getString("schoolId") );
				}

			}
			catch ( Exception e )
			{
				final Prefs pref = Prefs.getInstance(HomeWorkTeacherActivity.this);
				schoolId = pref.sharedPreferences.getInt("schoolid", 0);
			}
		}

		viewPager = (ViewPager) findViewById( R.id.viewpagerHomework );

		scienceFragment = new HomeworkListFragment();
		Bundle args1 = new Bundle();
		// SUBJECT_ID 2 marks science and 1 marks maths. The restore loop below and the id arrays
		// in updateFragments use the same values.
		args1.putInt("SUBJECT_ID", 2);
		scienceFragment.setArguments(args1);


		mathsFragment = new HomeworkListFragment();
		Bundle args2 = new Bundle();
		args2.putInt("SUBJECT_ID", 1);
		mathsFragment.setArguments(args2);

		// After the activity is recreated, the FragmentManager already holds the old tab
		// fragments, and FragmentPagerAdapter reuses those rather than calling getItem. Adopting
		// them here keeps scienceFragment and mathsFragment pointing at the fragments on screen,
		// so updateFragments reaches the visible lists.
		if ( savedInstanceState != null ) {
			for ( Fragment restored : getSupportFragmentManager().getFragments() ) {
				if ( restored instanceof HomeworkListFragment && restored.getArguments() != null ) {
					int restoredId = restored.getArguments().getInt( "SUBJECT_ID" );
					if ( restoredId == 2 )
						scienceFragment = (HomeworkListFragment) restored;
					else if ( restoredId == 1 )
						mathsFragment = (HomeworkListFragment) restored;
				}
			}
		}


		switchView = (Switch) findViewById(R.id.switchViewHM);
		viewPager = (ViewPager) findViewById( R.id.viewpagerHomework );
		TabPagerAdapter adapter = new TabPagerAdapter( getSupportFragmentManager() );
		// Science is added first, at index 0, and maths at index 1. The tab selection below
		// depends on this order.
		adapter.fragments.add( scienceFragment );
		adapter.fragmentTitle.add( "SCIENCE" );
		adapter.fragments.add( mathsFragment );
		adapter.fragmentTitle.add( "MATHS" );
		viewPager.setAdapter( adapter );

		tabLayout = (TabLayout) findViewById( R.id.tabs );
		tabLayout.setupWithViewPager( viewPager );
		
		if (switchView!= null) {
			switchView.setOnCheckedChangeListener(new HomeworkCheckListener(this));
		}
		
		if ( hasExtras ) {
			//open the requested subject
			( ( initialSubject == 1 ) ? tabLayout.getTabAt( 1 ) : tabLayout.getTabAt( 0 ) ).select();
			tabLayout.getTabCount();

			hasExtras = false;
		}
	}


	public Switch switchView;

	@Override
	public final boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate( R.menu.menu_content_homework, menu );

		MenuItem searchItem = menu.findItem( R.id.search );
		MenuItem addItem = menu.findItem( R.id.add );
		MenuItem refreshItem = menu.findItem( R.id.refresh );

		searchItem.getActionView();
		refreshItem.getActionView();
		addItem.getActionView();
		// The add item is shown so the teacher can create homework from this screen.
		addItem.setVisible(true);

		return super.onCreateOptionsMenu( menu );
	}


	@Override
	public final void onDestroy() {
		try {
			throw new NullPointerException();
		} catch ( Exception e ) {
			e.printStackTrace();
		}

		super.onDestroy();
	}


	@Override
	public final boolean onOptionsItemSelected( final MenuItem item ) {

		if ( item.getItemId() == R.id.add ) {
			// Passes schoolId as an int, the class JSON under "section", and the subject ids from
			// loadSubjectIds, which stay null if that method has never succeeded.
			Intent homeworkIntent = new Intent( HomeWorkTeacherActivity.this, AddHomeWorkActivity.class );
			homeworkIntent.putExtra("schoolId", schoolId);
			homeworkIntent.putExtra("section", classDetailsJson);
			homeworkIntent.putExtra("userType", "1");
			homeworkIntent.putExtra("subjectIds", subjectIds);
			// The snackbar is dismissed before each action so it does not stay over the next
			// screen or dialog.
			if ( snackbar != null )
				snackbar.dismiss();
			startActivity( homeworkIntent );
		} else if ( item.getItemId() == R.id.refresh ) {
			if ( snackbar != null )
				snackbar.dismiss();
			requestParams.put( "class_id", MSConstants.CLASS_ID );
			requestParams.put( "created_by", new StringBuilder( "" ).append( Prefs.getInstance(this).getUserId()).toString() );
			// Of these values, only section_id survives the onResume call below when it takes the
			// homework branch. That branch overwrites date, status, limit, offset, subject_id and
			// title with "".
			requestParams.put( "date", new StringBuilder( "" ).append( System.currentTimeMillis() ).toString() );
			requestParams.put( "limit", "" );
			requestParams.put( "offset", "" );
			requestParams.put( "school_id", new StringBuilder( "" ).append( schoolId ).toString() );
			requestParams.put( "section_id", "0" );
			requestParams.put( "status", "1" );
			requestParams.put( "subject_id", "" );
			requestParams.put( "title", "" );
			onResume();
		} else if ( item.getItemId() == R.id.search ) {


			if ( snackbar != null )
				snackbar.dismiss();

			// Index 0 of each array is a prompt, not a real choice.
			String[] subjects = { "Select subject", "Maths", "Science" };
			String[] status = { "Select status", "Send to Student", "Save as draft" };

			ViewGroup viewGroup = (ViewGroup) findViewById( android.R.id.content );

			View dialogView = LayoutInflater.from( this ).inflate( R.layout.homework_search_dialog, viewGroup, false );

			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setView(dialogView);
			final CardView submitButton = dialogView.findViewById( R.id.searchButton );
			final CardView resetButton = dialogView.findViewById( R.id.resetButton );
			final ImageView closeButton = dialogView.findViewById( R.id.closeButton );
			ImageView calendarButton = dialogView.findViewById( R.id.calendar_btn );

			final EditText titleEditText = dialogView.findViewById( R.id.title );
			dateField = dialogView.findViewById( R.id.date );
			final Spinner selectSchool = dialogView.findViewById( R.id.selectSchool );
			final MultiSelectSpinnerItem selectSection = dialogView.findViewById( R.id.selectSection );
			final Spinner selectSubject = dialogView.findViewById( R.id.selectSubject );
			final Spinner selectStatus = dialogView.findViewById( R.id.selectStatus );

			getSectionNames().size();
			// Fills the section picker from classDetailsJson. As a side effect, this also rebuilds
			// sectionIds.
			selectSection.setItems(getSectionNames());
			selectSection.setSelection(0);

			ArrayAdapter adapter = new ArrayAdapter( this, android.R.layout.simple_spinner_item, subjects );
			adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
			selectSubject.setAdapter( adapter );

			ArrayAdapter adapter2 = new ArrayAdapter( this, android.R.layout.simple_spinner_item, status );
			adapter2.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
			selectStatus.setAdapter( adapter2 );

			final AlertDialog mDialog = builder.create();
			mDialog.show();

			// The submit listener receives the dialog's inputs and the dialog itself. The reset
			// listener also receives the school spinner, which the submit listener does not.
			submitButton.setOnClickListener( new HomeWorkSubmitClickListener(this, selectStatus, selectSubject, titleEditText, selectSection, mDialog) );


			resetButton.setOnClickListener( new HomeWorkClearClickListener(this, titleEditText, selectSchool, selectSection, selectSubject, selectStatus));

			closeButton.setOnClickListener(new ClickDispatcher(DEFAULT_MODE, mDialog));

			calendarButton.setOnClickListener(new ActionClickListener(DEFAULT_MODE, this));

		}

		return super.onOptionsItemSelected( item );
	}


	@Override
	public final void onResume() {

		super.onResume();

		final Prefs pref = Prefs.getInstance(this);

		// Both cached Prefs values must be non-null at this point, because equals is called on
		// them directly.
		classDetailsJson = pref.pendingText;
		subjectDetailsJson = pref.lastText;
		// A stored value of exactly "null" stops loading and only shows a toast.
		if( subjectDetailsJson.equals("null")) {
			ToastUtil.showToast( this, "No subject is assigned to you for this grade", Toast.LENGTH_LONG);
		} else {
			if (!classDetailsJson.equals("") && schoolId != 0 && !subjectDetailsJson.equals("")) {

				loadSubjectIds();
				getSectionNames();


				requestParams.put("class_id", MSConstants.CLASS_ID);
				requestParams.put("created_by", new StringBuilder("").append(Prefs.getInstance(this).getUserId()).toString());
				requestParams.put("date", "");
				requestParams.put("limit", "");
				requestParams.put("offset", "");
				requestParams.put("school_id", new StringBuilder("").append(schoolId).toString());
				requestParams.put("status", "");
				requestParams.put("subject_id", "");
				requestParams.put("title", "");

				// The presence of MathJax.js marks that the archive has already been unpacked.
				// Only then is the 103 load started directly.
				File file = new File(getFilesDir().toString() + "/msdata/CBSE/MathJax/MathJax.js");

				if (file.exists()) {
					new HomeWorkLoadTask(this, requestParams, getSectionIds(), 103 ).execute();
				} else {
					try {
						progressDialog = new ProgressDialog(this);
						progressDialog.setMessage("Preparing homework. . .");
						progressDialog.setCancelable(false);
						progressDialog.show();
						// The asset folder is copied and the archive is extracted on the thread
						// pool, behind a dialog that cannot be cancelled. No load is started here.
						// onRetry dismisses the dialog and starts the 103 load.
						MediaHelper.copyAssetFolder("jaxMath");
						String filePath = Prefs.getInstance(this).getDatabasePath() + "/MathJax.7z";
						String path = getFilesDir().toString() + "/msdata/CBSE";
						ContentExtractTask contentExtractTask = new ContentExtractTask(this, path, filePath, this);
						contentExtractTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// This local map hides the field, so the dashboard request leaves the homework
				// parameters unchanged.
				HashMap<String, String> requestParams = new HashMap<String, String>();
				requestParams.put("EMAIL", Prefs.getUser().email );
				requestParams.put("PHONE_NUMBER", Prefs.getUser().mobile );

				final DashboardLoadTask dashboardLoad = new DashboardLoadTask( this, requestParams );
				dashboardLoad.execute();
			}
		}
		// Each resume redraws the tabs from the last parsed list, using the current showSent
		// filter.
		if (homeWorkList!= null) {
			updateFragments(showSent);
		}
	}

	public final void parseHomeWorkResponse( int requestCode, String response ) {
		try {
			JSONObject object;
			JSONArray array;

			// The list is replaced before parsing begins. If the JSON fails partway through, it
			// keeps the rows read so far, and the catch skips the redraw.
			homeWorkList = new ArrayList<>();

			object = new JSONObject(response);
			array = object.getJSONArray("data");
			for( int i=0; i<array.length(); i++) {
				Homework homeWork = new Homework();

				JSONObject obj = array.getJSONObject(i);

				String createdDate = "";
				String expirationDate = "";
				String toDate = "";

				String classId = obj.optString("class_id");
				// Rows belonging to any other class are dropped, so the list only ever holds the
				// current MSConstants.CLASS_ID.
				if(!classId.equals(MSConstants.CLASS_ID)) {
					continue;
				}

				// created_on is turned into a short display date. Because both patterns use the
				// default zone, the time zone is not shifted.
				createdDate = formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "d MMM yy", obj.optString("created_on"));

				String expiration = obj.optString("expiration_date");

				formatDateTime(expiration);

				// When expiration_date reads "null", toDate and expirationDate stay "", and
				// expirationTime falls back to 0 below.
				if( expiration.equals("null") == false ) {
					toDate = formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", expiration );
					// There are two steps: the ISO value is rewritten as dd/MM/yyyy HH:mm:ss with
					// its wall clock unchanged, and formatDateTime then reads that as GMT and
					// shows it in the device zone.
					expirationDate = formatDateTime(formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy HH:mm:ss", expiration ));
				}


				homeWork.title = obj.optString("title");
				homeWork.status = obj.optInt("status");
				homeWork.createdDate = createdDate;
				homeWork.expirationDate = expirationDate;
				long expirationTime;
				try {
					DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
					// toDate is read as GMT to give epoch milliseconds. An empty toDate fails to
					// parse and leaves 0.
					expirationTime = dateFormat.parse(toDate).getTime();
				} catch (Exception e) {
					e.printStackTrace();
					expirationTime = 0L;
				}
				homeWork.expirationTime = expirationTime;
				homeWork.sectionId = obj.optInt("section_id");
				homeWork.id = obj.optInt("id");
				int value = obj.optInt("created_by");
				homeWork.teacherId = value;
				homeWork.subjectName = obj.optString("subject_name");
				homeWork.submissionId = obj.optInt("submission_id");
				homeWork.submissionCount = obj.optInt("submissions");
				homeWork.description = obj.optString("description");
				homeWork.homeworkSyllabus = obj.optInt("homework_syllabus");

				homeWorkList.add( homeWork );
			}

			// An empty 115 result returns before updateFragments, so the tabs keep whatever they
			// showed before. Request codes other than 103 and 115 replace the list without
			// redrawing.
			if ( requestCode == 103 ) {
				// An empty fetch shows the no-data text and a snackbar. It still calls
				// updateFragments, so both tabs are cleared.
				if( homeWorkList.size() == 0 ) {
					findViewById( R.id.txt_datanotavailable ).setVisibility( View.VISIBLE );


					snackbar = Snackbar
							.make(findViewById(R.id.rootLayout), "No Homework found", Snackbar.LENGTH_SHORT);
					snackbar.setAction("OK", new HomeworkActionClickListener(1, this));

					snackbar.show();
					updateFragments( showSent );
					return;
				} else {
					findViewById( R.id.txt_datanotavailable ).setVisibility( View.GONE );
				}
			} else if ( requestCode == 115 ) {
				if ( homeWorkList.size() == 0 ) {
					ToastUtil.showToast( this, "No Homework found for this search", Toast.LENGTH_LONG );
					return;
				}
			} else {
				return;
			}
			updateFragments( showSent );

		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public int [] subjectIds;

	/**
	 * Keeps the subject_id of each entry whose subjects_classid equals MSConstants.CLASS_ID, in
	 * JSON order. If the JSON cannot be parsed, subjectIds keeps its previous value.
	 */
	public final void loadSubjectIds(){

		int[] subject_ids;

		try {

			JSONArray array;
			array = new JSONArray( subjectDetailsJson );
			ArrayList<Integer> subjectsArray = new ArrayList<Integer>();

			for( int i=0; i<array.length(); i++) {

				JSONObject obj = array.optJSONObject(i);

				obj.optString("subjects_classid");

				String tempClass = MSConstants.CLASS_ID;

				if (obj.optString("subjects_classid").equals(tempClass)) {
					int subject_id = obj.optInt("subject_id");
					subjectsArray.add(subject_id);
				}

			}

			subject_ids = new int[subjectsArray.size()];

			for (int i = 0; i < subjectsArray.size(); i++) {
				subject_ids[i] = subjectsArray.get(i);
			}

			subjectIds = subject_ids;
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onSelected( int requestCode, int position, String json ) {
		try {
			switch ( requestCode ) {
				case 103 :
				case 115 :
					// Fetch and search responses share one parser. The request code decides how an
					// empty result is reported.
					parseHomeWorkResponse( requestCode, json );
					break;
				case 109:
					ToastUtil.showToast( this, "Homework deleted successfully", Toast.LENGTH_LONG );
					// Codes 109 and 110 show a toast and start a fresh 103 load. Its response
					// comes back through this method and redraws both tabs.
					new HomeWorkLoadTask( this, requestParams,   getSectionIds(), 103 ).execute();
					homeWorkList.remove( position );
					throw new NullPointerException();
				case 110:
					ToastUtil.showToast( this, "Send to student", Toast.LENGTH_LONG );
					new HomeWorkLoadTask( this, requestParams,   getSectionIds(), 103 ).execute();
					throw new NullPointerException();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onRetry() {
		// progressDialog must already exist here, which is the case after the extraction path of
		// onResume has run.
		progressDialog.dismiss();

		new HomeWorkLoadTask( this, requestParams,   getSectionIds(), 103 ).execute();
	}

	@Override
	public final void hideProgress() {
		// Only a generic error toast is shown. Nothing is reloaded.
		ToastUtil.showToast( this, "Something went wrong!", Toast.LENGTH_LONG );
	}

	public final class DateSelectedListener implements DatePickerDialog.OnDateSetListener
	{

		@Override
		public final void onDateSet( DatePicker view, int year, int month, int day )
		{


				Calendar currentCal = Calendar.getInstance();

				SimpleDateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");
				String currentDate = dateFormat.format(currentCal.getTime());

				// DatePicker months start at 0, so one is added before the date is compared and
				// shown.
				month++;

				String selectedDate = day +"-"+month+"-"+year;

				try {

					// Today's date and the chosen date are both formatted and parsed with
					// d-M-yyyy, which drops the time of day. The comparison below is therefore day
					// by day.
					Date date1 = dateFormat.parse(currentDate);

					Date date2 = dateFormat.parse(selectedDate);

					// This branch is reached only when the chosen day is after today. Such days
					// are rejected, while today and past days fall through.
					if (!(date1.after(date2) || date1.equals(date2))) {
						if(date1.before(date2)) {
							ToastUtil.showToast( HomeWorkTeacherActivity.this, "Date can't be a future date", Toast.LENGTH_LONG );
						}
						return;
					}
				} catch ( ParseException e ) {
					e.printStackTrace();
					return;
				}

				try {
					// Day and month are padded to two digits. Day 5 with picker month 2 gives
					// "05-03-" followed by the year.
					String dayText = day < 10 ? "0" + day : String.valueOf(day);
					String monthText = month < 10 ? "0" + month : String.valueOf(month);
					dateField.setText(dayText + "-" + monthText + "-" + String.valueOf(year));
				} catch (Exception ex) {
					ex.printStackTrace();
				}

		}

	}

	/**
	 * Fills sectionIds and sectionNames from the class entry matching MSConstants.CLASS_ID. With no
	 * match the previous arrays remain. An empty or null sectionIds throws at [0], which is
	 * caught, and the method may then return null.
	 */
	public final int[] getSectionIds() {
		JSONArray array, array1;

		try {

			array = new JSONArray( classDetailsJson );

			for( int i=0; i<array.length(); i++) {

				JSONObject obj = array.optJSONObject(i);

				String tempClass = MSConstants.CLASS_ID;

				// class_id is compared as a number, so MSConstants.CLASS_ID must parse as an int.
				// If several entries match, the last one decides both arrays.
				if (obj.optInt("class_id") == Integer.parseInt(tempClass)) {
					array1 = obj.optJSONArray("class_sections");
					sectionIds = new int[array1.length()];
					sectionNames = new String[array1.length()];
					for (int j = 0; j < array1.length(); j++) {
						JSONObject sectionObj = array1.optJSONObject(j);
						sectionIds[j] = sectionObj.optInt("section_id");
						sectionNames[j] = sectionObj.optString("section_name");
					}
				}
			}

			int firstSectionId = sectionIds[0];
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sectionIds;
	}

	public final ArrayList<String> getSectionNames(){
		
		JSONArray array, array1;
		// This local list hides the sectionNames array field, which this method leaves unchanged.
		ArrayList<String> sectionNames = new ArrayList<String>();
		
		try {

			array = new JSONArray( classDetailsJson );

			for( int i=0; i<array.length(); i++) {

				JSONObject obj = array.optJSONObject(i);

				String tempClass = MSConstants.CLASS_ID;
				
				if( obj.optInt("class_id") == Integer.parseInt(tempClass) ) {
					array1 = obj.optJSONArray("class_sections");
					// sectionIds is rebuilt as a side effect. showUserDetails and onResume call
					// this method for that side effect and ignore the returned list.
					sectionIds = new int[array1.length()];
					for( int j=0; j<array1.length(); j++){
						JSONObject sectionObj = array1.optJSONObject(j);
						sectionNames.add(sectionObj.optString("section_name"));
						sectionIds[j] = sectionObj.optInt("section_id");
						sectionNames.get(j);
					}
				}
			}

			sectionNames.toString();

			
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		
		return sectionNames;
		
	}

	/**
	 * Splits homeWorkList by homeworkSyllabus, which must be 1 when sent is true and 0 otherwise,
	 * and then by subjectName. "Maths", ignoring case, goes to the maths tab, and every other
	 * subject goes to science. With sent false, a syllabus 0 Science item goes to science, while a
	 * syllabus 1 Maths item is dropped.
	 */
	public final void updateFragments( boolean sent ) {
		ArrayList<Homework> mathsList = new ArrayList<>();
		ArrayList<Homework> scienceList = new ArrayList<>();

		int[] mathsIds = { 1 };
		int[] scienceIds = { 2 };

		// Keeps the switch in step with the filter that is applied.
		switchView.setChecked( sent );

		if( homeWorkList!= null && homeWorkList.size() > 0) {
			if( homeWorkList!= null && homeWorkList.size() > 0) {

				if( sent ) {
					for (Homework homeWork : homeWorkList) {

						if (homeWork.homeworkSyllabus == 1) {
							if (homeWork.subjectName.equalsIgnoreCase("Maths")) {
								mathsList.add(homeWork);
							} else {
								scienceList.add(homeWork);
							}
						}

					}
				}
				else {
					for (Homework homeWork : homeWorkList) {

						if (homeWork.homeworkSyllabus == 0) {
							if (homeWork.subjectName.equalsIgnoreCase("Maths")) {
								mathsList.add(homeWork);
							} else {
								scienceList.add(homeWork);
							}
						}

					}
				}
				//update adapters in fragment after data is filtered
			}
			
		}
		
		// A null or empty list still reaches this point, and both fragments then receive empty
		// lists. Their adapters, where present, are notified after showList.
		scienceFragment.showList( scienceList, scienceIds, schoolId, classDetailsJson );
		if(scienceFragment.primaryAdapter!= null)
			scienceFragment.primaryAdapter.notifyDataSetChanged();
		if(scienceFragment.secondaryAdapter!= null)
			scienceFragment.secondaryAdapter.notifyDataSetChanged();

		mathsFragment.showList( mathsList, mathsIds, schoolId, classDetailsJson );
		if(mathsFragment.primaryAdapter!= null)
			mathsFragment.primaryAdapter.notifyDataSetChanged();
		if(mathsFragment.secondaryAdapter!= null)
			mathsFragment.secondaryAdapter.notifyDataSetChanged();

	}
	
}
