/*
 * Turns ul, ol and li tags into indented list spans for Html.fromHtml, which passes tags it does
 * not handle to handleTag in document order. The stack lists holds the open list tags with the
 * innermost on top, and olNextIndex holds the next number for each open ol. An opening li leaves a
 * zero-length Ul or Ol marker at the output's end. The matching closing li uses end and getLast to
 * swap that marker for margin and bullet spans over the item's text.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06;

import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import android.support.v4.media.CommonHelper;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import androidx.recyclerview.widget.StyleHelper;

import com.bradenor.dalbetro.interaction.g09.s02.l06.t01.sc05.ExtendedBulletSpan;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class TextViewHtmlTagHandler implements Html.TagHandler {
    /**
     * Its size is the nesting depth, and each li reads its top, so an li outside any list makes
     * peek throw EmptyStackException.
     */
    public Stack<String> lists = new Stack<String>();
    private static final ExtendedBulletSpan bullet = new ExtendedBulletSpan(10);
    public Stack<Integer> olNextIndex = new Stack<Integer>();
    private static final int indent = 10;
    private static final int listItemIndent = indent * 2;

    /**
     * The marker's start, read before removal, is where the item's text began, and the replacement
     * spans cover from there to the current end; an item that added no text gets no spans.
     */
    private static void end(Editable output, Class<?> kind, Object... replaces) {
        int len = output.length();
        Object span = getLast(output, kind);
        int where = output.getSpanStart(span);
        output.removeSpan(span);
        if (where != len) {
            for (Object replace : replaces) {
                output.setSpan(replace, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static Object getLast(Spanned text, Class<?> kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        }
        return objs[objs.length - 1];
    }

    /**
     * A SPAN_MARK_MARK span stays before text appended at its position, so its start keeps marking
     * where the item began.
     */
    private static void start(Editable text, Object mark) {
        int len = text.length();
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul")) {
            if (opening) {
                lists.push(tag);
            } else {
                lists.pop();
            }
        } else if (tag.equalsIgnoreCase("ol")) {
            if (opening) {
                lists.push(tag);
                olNextIndex.push(1);
            } else {
                lists.pop();
                olNextIndex.pop();
            }
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                // Starts each item on a fresh line unless the output is empty or already ends with
                // a newline.
                if (output.length() > 0 && SpriteHelper.charAtFromEnd(output, 1) != '\n') {
                    output.append("\n");
                }
                String parentList = lists.peek();
                if (parentList.equalsIgnoreCase("ol")) {
                    start(output, new Ol());

                    StringBuilder text = new StringBuilder();
                    StyleHelper.appendListNumber(olNextIndex.peek(), text, ".g ", output);

                    // The top counter becomes CommonHelper.plus(counter, 1) for the next li of
                    // this ol, while the counters of outer ol lists below it are untouched.
                    olNextIndex.push(CommonHelper.plus(olNextIndex.pop(), 1));
                } else if (parentList.equalsIgnoreCase("ul")) {
                    start(output, new Ul());
                }
            } else {
                if (lists.peek().equalsIgnoreCase("ul")) {
                    if (SpriteHelper.charAtFromEnd(output, 1) != '\n') {
                        output.append("\n");
                    }
                    // Compensate the bullet indentation for nested lists
                    int indentation = indent;
                    // A top-level bullet gets the plain indent of 10; deeper bullets subtract the
                    // bullet's own leading margin, and from the third level ViewHelper.stackOffset
                    // adjusts that value using listItemIndent of 20.
                    if (lists.size() > 1) {
                        int rightLength = bullet.getLeadingMargin(true);
                        indentation = indent - rightLength;
                        if (lists.size() > 2) {
                            indentation = ViewHelper.stackOffset(lists,2,listItemIndent,indentation);
                        }
                    }

                    ExtendedBulletSpan newBullet = new ExtendedBulletSpan(indentation);

                    end(output, Ul.class, new LeadingMarginSpan.Standard(EditTextUtil.depthIndent(lists, 1, listItemIndent)),
                            newBullet);

                } else if (lists.peek().equalsIgnoreCase("ol")) {
                    if (SpriteHelper.charAtFromEnd(output, 1) != '\n') {
                        output.append("\n");
                    }
                    // Numbered items get only a margin span because their number was already
                    // written as text when the li opened.
                    int numberMargin = EditTextUtil.depthIndent(lists, 1, listItemIndent);
                    if (lists.size() > 2) {
                        numberMargin = ViewHelper.stackOffset(lists, 2, listItemIndent, numberMargin);
                    }
                    end(output, Ol.class, new LeadingMarginSpan.Standard(numberMargin));
                }
            }
        }
    }

    public static class Ul {
        private Ul() {
        }
    }

    public static class Ol {
        private Ol() {
        }
    }


}
