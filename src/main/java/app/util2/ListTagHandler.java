package app.util2;

import com.bradenor.dalbetro.interaction.g09.s02.l05.t03.sc06.TextViewHtmlTagHandler;

/**
 * The app's list tag handler for Html.fromHtml (ul, ol and li) under the name the assessment
 * screens use; see {@link TextViewHtmlTagHandler}.
 */
public final class ListTagHandler extends TextViewHtmlTagHandler {

    public ListTagHandler() {
    }
}
