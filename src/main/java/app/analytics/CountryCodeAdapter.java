/*
 * Serves a fixed table of country names and dialling codes to spinners, through the BaseAdapter
 * methods, and to other code, through the static lookups. Each table row is a two-element array
 * with the name at index 0 and the code at index 1. The row's position in the table is at once the
 * spinner position, the item id and the lookup key. getView and getDropDownView differ only in the
 * platform layout they pass to bind, which reuses or inflates a view and writes the getItem text
 * into its text1 view.
 */
package app.analytics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner adapter of countries and their telephone country codes, sorted by name. Each row shows
 * "Name (+code)". Position 85 is India (+91), which the phone forms select by default.
 */
public final class CountryCodeAdapter extends BaseAdapter {

	/** Default position: India. */
	public static final int DEFAULT_POSITION = 85;

	/**
	 * Positions index this table directly, so inserting or removing a row shifts every later
	 * country, including the one at DEFAULT_POSITION. Codes are not unique: Canada and United
	 * States both hold "+1", and Kazakhstan and Russia both hold "+7". A code alone therefore
	 * cannot be turned back into a position.
	 */
	static final String[][] COUNTRIES = {
			{"Afghanistan", "+93"},
			{"Albania", "+355"},
			{"Algeria", "+213"},
			{"Andorra", "+376"},
			{"Angola", "+244"},
			{"Antigua and Barbuda", "+1268"},
			{"Argentina", "+54"},
			{"Armenia", "+374"},
			{"Australia", "+61"},
			{"Austria", "+43"},
			{"Azerbaijan", "+994"},
			{"Bahamas", "+1242"},
			{"Bahrain", "+973"},
			{"Bangladesh", "+880"},
			{"Barbados", "+1246"},
			{"Belarus", "+375"},
			{"Belgium", "+32"},
			{"Belize", "+501"},
			{"Benin", "+229"},
			{"Bhutan", "+975"},
			{"Bolivia", "+591"},
			{"Bosnia and Herzegovina", "+387"},
			{"Botswana", "+267"},
			{"Brazil", "+55"},
			{"Brunei", "+673"},
			{"Bulgaria", "+359"},
			{"Burkina Faso", "+226"},
			{"Burundi", "+257"},
			{"Cambodia", "+855"},
			{"Cameroon", "+237"},
			{"Canada", "+1"},
			{"Cape Verde", "+238"},
			{"Central African Republic", "+236"},
			{"Chad", "+235"},
			{"Chile", "+56"},
			{"China", "+86"},
			{"Colombia", "+57"},
			{"Comoros", "+269"},
			{"Congo", "+242"},
			{"Cook Islands", "+682"},
			{"Costa Rica", "+506"},
			{"Croatia", "+385"},
			{"Cuba", "+53"},
			{"Cyprus", "+357"},
			{"Czech Republic", "+420"},
			{"Democratic Republic of the Congo", "+243"},
			{"Denmark", "+45"},
			{"Djibouti", "+253"},
			{"Dominica", "+1767"},
			{"Dominican Republic", "+1809"},
			{"East Timor", "+670"},
			{"Ecuador", "+593"},
			{"Egypt", "+20"},
			{"El Salvador", "+503"},
			{"Equatorial Guinea", "+240"},
			{"Eritrea", "+291"},
			{"Estonia", "+372"},
			{"Ethiopia", "+251"},
			{"Falkland Islands", "+500"},
			{"Faroe Islands", "+298"},
			{"Fiji", "+679"},
			{"Finland", "+358"},
			{"France", "+33"},
			{"French Guiana", "+594"},
			{"French Polynesia", "+689"},
			{"Gabon", "+241"},
			{"Gambia", "+220"},
			{"Georgia", "+995"},
			{"Germany", "+49"},
			{"Ghana", "+233"},
			{"Gibraltar", "+350"},
			{"Greece", "+30"},
			{"Greenland", "+299"},
			{"Grenada", "+1473"},
			{"Guadeloupe", "+590"},
			{"Guam", "+1671"},
			{"Guatemala", "+502"},
			{"Guinea", "+224"},
			{"Guinea-Bissau", "+245"},
			{"Guyana", "+592"},
			{"Haiti", "+509"},
			{"Honduras", "+504"},
			{"Hong Kong", "+852"},
			{"Hungary", "+36"},
			{"Iceland", "+354"},
			{"India", "+91"},
			{"Indonesia", "+62"},
			{"Iran", "+98"},
			{"Iraq", "+964"},
			{"Ireland", "+353"},
			{"Israel", "+972"},
			{"Italy", "+39"},
			{"Ivory Coast", "+225"},
			{"Jamaica", "+1876"},
			{"Japan", "+81"},
			{"Jordan", "+962"},
			{"Kazakhstan", "+7"},
			{"Kenya", "+254"},
			{"Kiribati", "+686"},
			{"Kuwait", "+965"},
			{"Kyrgyzstan", "+996"},
			{"Laos", "+856"},
			{"Latvia", "+371"},
			{"Lebanon", "+961"},
			{"Lesotho", "+266"},
			{"Liberia", "+231"},
			{"Libya", "+218"},
			{"Liechtenstein", "+423"},
			{"Lithuania", "+370"},
			{"Luxembourg", "+352"},
			{"Macau", "+853"},
			{"Madagascar", "+261"},
			{"Malawi", "+265"},
			{"Malaysia", "+60"},
			{"Maldives", "+960"},
			{"Mali", "+223"},
			{"Malta", "+356"},
			{"Marshall Islands", "+692"},
			{"Martinique", "+596"},
			{"Mauritania", "+222"},
			{"Mauritius", "+230"},
			{"Mexico", "+52"},
			{"Micronesia", "+691"},
			{"Moldova", "+373"},
			{"Monaco", "+377"},
			{"Mongolia", "+976"},
			{"Montenegro", "+382"},
			{"Montserrat", "+1664"},
			{"Morocco", "+212"},
			{"Mozambique", "+258"},
			{"Myanmar", "+95"},
			{"Namibia", "+264"},
			{"Nauru", "+674"},
			{"Nepal", "+977"},
			{"Netherlands", "+31"},
			{"New Caledonia", "+687"},
			{"New Zealand", "+64"},
			{"Nicaragua", "+505"},
			{"Niger", "+227"},
			{"Nigeria", "+234"},
			{"North Korea", "+850"},
			{"North Macedonia", "+389"},
			{"Norway", "+47"},
			{"Oman", "+968"},
			{"Pakistan", "+92"},
			{"Palau", "+680"},
			{"Palestine", "+970"},
			{"Panama", "+507"},
			{"Papua New Guinea", "+675"},
			{"Paraguay", "+595"},
			{"Peru", "+51"},
			{"Philippines", "+63"},
			{"Poland", "+48"},
			{"Portugal", "+351"},
			{"Puerto Rico", "+1787"},
			{"Qatar", "+974"},
			{"Reunion", "+262"},
			{"Romania", "+40"},
			{"Russia", "+7"},
			{"Rwanda", "+250"},
			{"Saint Kitts and Nevis", "+1869"},
			{"Saint Lucia", "+1758"},
			{"Saint Vincent and the Grenadines", "+1784"},
			{"Samoa", "+685"},
			{"San Marino", "+378"},
			{"Sao Tome and Principe", "+239"},
			{"Saudi Arabia", "+966"},
			{"Senegal", "+221"},
			{"Serbia", "+381"},
			{"Seychelles", "+248"},
			{"Sierra Leone", "+232"},
			{"Singapore", "+65"},
			{"Slovakia", "+421"},
			{"Slovenia", "+386"},
			{"Solomon Islands", "+677"},
			{"Somalia", "+252"},
			{"South Africa", "+27"},
			{"South Korea", "+82"},
			{"South Sudan", "+211"},
			{"Spain", "+34"},
			{"Sri Lanka", "+94"},
			{"Sudan", "+249"},
			{"Suriname", "+597"},
			{"Swaziland", "+268"},
			{"Sweden", "+46"},
			{"Switzerland", "+41"},
			{"Syria", "+963"},
			{"Taiwan", "+886"},
			{"Tajikistan", "+992"},
			{"Tanzania", "+255"},
			{"Thailand", "+66"},
			{"Togo", "+228"},
			{"Tonga", "+676"},
			{"Trinidad and Tobago", "+1868"},
			{"Tunisia", "+216"},
			{"Turkey", "+90"},
			{"Turkmenistan", "+993"},
			{"Turks and Caicos Islands", "+1649"},
			{"Tuvalu", "+688"},
			{"Uganda", "+256"},
			{"Ukraine", "+380"},
			{"United Arab Emirates", "+971"},
			{"United Kingdom", "+44"},
			{"United States", "+1"},
			{"Uruguay", "+598"},
			{"Uzbekistan", "+998"},
			{"Vanuatu", "+678"},
			{"Venezuela", "+58"},
			{"Vietnam", "+84"},
			{"Yemen", "+967"},
			{"Zambia", "+260"},
			{"Zimbabwe", "+263"},
	};

	/**
	 * Within this class it serves only to build the inflater.
	 */
	public final Context context;
	/**
	 * Created once here so that getView and getDropDownView do not look it up on each call.
	 */
	private final LayoutInflater inflater;

	public CountryCodeAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/** The code at a position, for example "+91"; outside the list, India's code. */
	public static String getCountryCode(int position) {
		// Any position outside 0 to length minus 1 falls back to DEFAULT_POSITION. This covers -1,
		// the spinner's value for no selection, and length itself. For example, getCountryCode(-1)
		// returns "+91".
		if (position < 0 || position >= COUNTRIES.length) {
			position = DEFAULT_POSITION;
		}
		return COUNTRIES[position][1];
	}

	public static String getCountryName(int position) {
		// Uses the same fallback as getCountryCode, so the name and code returned for one bad
		// position stay a matching pair; getCountryName(500) returns "India".
		if (position < 0 || position >= COUNTRIES.length) {
			position = DEFAULT_POSITION;
		}
		return COUNTRIES[position][0];
	}

	@Override
	public int getCount() {
		// The spinner shows every row of the table; the array's length is fixed, so the count
		// cannot change at run time.
		return COUNTRIES.length;
	}

	@Override
	public Object getItem(int position) {
		// Builds the row text from both columns; getItem(85) gives "India (+91)". Unlike the
		// static lookups it does no range check, so the position must lie in 0 to length minus 1.
		return COUNTRIES[position][0] + " (" + COUNTRIES[position][1] + ")";
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id keeps naming the same country only while the table
		// order stays the same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
	}

	private View bind(int position, View convertView, ViewGroup parent, int layout) {
		// A recycled convertView is reused as it is, and only its text is rewritten. Otherwise a
		// new view is inflated without being attached, since the spinner adds it to parent itself.
		View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText((String) getItem(position));
		return view;
	}
}
