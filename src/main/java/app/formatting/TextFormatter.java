package app.formatting;

import html.HtmlFormatter;

/**
 * Glossary terms as stored (entity-encoded) turned into displayable markup; see
 * {@link HtmlFormatter#format(CharSequence)}.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String term) {
        return HtmlFormatter.format(term);
    }
}
