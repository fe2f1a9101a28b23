/*
 * Looks up the next quiz step in the bundled XML asset "quiz_conditions_maths.xml" for a given
 * level and mark count. The constructor only stores the Context. Each call to findConditionValues
 * builds a new pull parser on a freshly opened asset stream and walks the events until a matching
 * IF tag appears. It then returns the first two attribute values of the next tag. The parser,
 * factory and stream fields are reassigned on every call. Null is returned when no tag matches or
 * when any exception occurs.
 */
package app.quiz;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ConditionLoader {

    public Context context;
    public XmlPullParserFactory parserFactory;

    public XmlPullParser parser;
    public InputStream inputStream = null;

    public ConditionLoader(FragmentActivity context) {
        try {
            this.context = context;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // returns the two attribute values of the tag that follows the IF tag matching level and marks
    public String[] findConditionValues(int key, int marks) {
        try {
            parserFactory = XmlPullParserFactory.newInstance();
            inputStream = context.getAssets().open("quiz_conditions_maths.xml");

            parser = parserFactory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);

            int event = parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {

                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("IF")) {
                        int attrs = parser.getAttributeCount();
                        // A match needs exactly two attributes, the first named "level", with both
                        // values equal to the arguments as decimal text. For example, key 3 and
                        // marks 2 match level="3" and a second attribute whose value is "2". The
                        // second attribute's name is not checked.
                        if (parser.getAttributeName(0).equals("level")
                                && attrs == 2
                                && parser.getAttributeValue(0).equals(key + "")
                                && parser.getAttributeValue(1).equals(
                                        marks + "")) {
                            // nextTag skips whitespace to the following tag, and that tag's first
                            // two attribute values become the result.
                            parser.nextTag();
                            parser.getAttributeValue(0);
                            parser.getAttributeValue(1);

                            return new String[] {
                                    parser.getAttributeValue(0),
                                    parser.getAttributeValue(1) };
                        }
                    }
                }

                event = parser.next();
            }

        } catch (Exception e) {
            e.getMessage();
        }
        // Reached when the document ends without a match or after a swallowed exception, so
        // callers must be ready for null.
        return null;
    }

}
