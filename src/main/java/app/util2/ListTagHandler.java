package app.util2;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Lists for Html.fromHtml, which leaves ul, ol and li to a tag handler: every item starts on its
 * own line, indented by its list depth, led by a bullet (ul) or its number (ol).
 */
public final class ListTagHandler implements Html.TagHandler {

    /** Indent per list level, in pixels. */
    public static final int INDENT = 20;

    /** Open lists, innermost first: -1 for ul, else the next number of the ol. */
    private final Deque<int[]> lists = new ArrayDeque<int[]>();

    /** Marks where an item starts until it ends. */
    private static final class ItemStart {
        final int depth;

        ItemStart(int depth) {
            this.depth = depth;
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul")) {
            if (opening) {
                lists.push(new int[]{-1});
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            newLine(output);
        } else if (tag.equalsIgnoreCase("ol")) {
            if (opening) {
                lists.push(new int[]{1});
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            newLine(output);
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                newLine(output);
                int[] list = lists.peek();
                String marker = (list == null || list[0] < 0) ? "\u2022 " : (list[0]++) + ". ";
                int start = output.length();
                output.append(marker);
                output.setSpan(new ItemStart(Math.max(1, lists.size())), start, start, Spanned.SPAN_MARK_MARK);
            } else {
                ItemStart[] marks = output.getSpans(0, output.length(), ItemStart.class);
                if (marks.length > 0) {
                    ItemStart mark = marks[marks.length - 1];
                    int start = output.getSpanStart(mark);
                    output.removeSpan(mark);
                    if (start < output.length()) {
                        output.setSpan(new LeadingMarginSpan.Standard(INDENT * mark.depth), start, output.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                newLine(output);
            }
        }
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
