/*
 * Looks up the next level and a message by reading the conditions asset on every call and scanning
 * it with a pull parser. It finds the first IF element that has exactly two attributes, a first
 * one named level, and values equal as text to the given level and score. The first two attribute
 * values of the following element are returned as a two-item array. The result is null if nothing
 * matches or any step throws.
 */
package com.bradenor.dalbetro.interaction.common.components;

import android.content.Context;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

//This class looks up the next question level for a level and score in the quiz conditions XML
public class NextQuestionDecider {
	private final String TAG = "NextQuestionDecider";

	public XmlPullParser parser;
	public XmlPullParserFactory pullParserFactory;
	public InputStream in_s = null;
	public Context ctx;

	public NextQuestionDecider(Context c) {
		try {
			ctx = c;
		} catch (Exception e) {
			e.getMessage();
		}
	}

	public String[] parseXML(int currentQuestionLevel, int currentScore) {
		String nextLevel = null, message = null;
		String[] array = null;
		try {
			pullParserFactory = XmlPullParserFactory.newInstance();
			in_s = ctx.getAssets().open("quiz_conditions_science.xml");

			parser = pullParserFactory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in_s, null);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				int attributeCount = 0;
				switch (event) {
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("IF")) {
						attributeCount = parser.getAttributeCount();
						// Values are compared as strings, so an attribute written as "05" does not
						// match a level of 5.
						if (parser.getAttributeName(0).equals("level")
								&& attributeCount == 2
								&& parser.getAttributeValue(0).equals(
										"" + currentQuestionLevel)
								&& parser.getAttributeValue(1).equals(
										"" + currentScore)) {
							// nextTag moves to the next start tag, skipping whitespace, which is
							// the element holding the result. If other text comes first it throws,
							// the catch runs, and null is returned.
							parser.nextTag();
							nextLevel = parser.getAttributeValue(0);
							message = parser.getAttributeValue(1);
							array = new String[2];
							array[0] = parser.getAttributeValue(0);
							array[1] = parser.getAttributeValue(1);
							return array;
						}
					}
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return array;
	}

}
