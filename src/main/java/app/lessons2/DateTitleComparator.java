/*
 * Orders yyyy-MM-dd date strings chronologically, parsing both with the default locale, and falls
 * back to plain string order when either one fails to parse.
 */
package app.lessons2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class DateTitleComparator implements Comparator<String> {
    @Override
    public int compare(String dateStr1, String dateStr2) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Date date1 = format.parse(dateStr1);
            Date date2 = format.parse(dateStr2);
            return date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        } 

        // Reached only after a ParseException, once its stack trace has been printed.
        return dateStr1.compareTo(dateStr2);
    }
}
