/*
 * Chains translators: at each index the first one in array order that consumes input wins, so
 * earlier entries take priority.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;

public final class CompositeTranslator extends CharSequenceTranslator {
  public final CharSequenceTranslator[] translators;

  public CompositeTranslator(CharSequenceTranslator... translators) {
    // Cloning the array means later changes to the caller's array don't affect this translator.
    this.translators = translators.clone();
  }

  @Override
  public final int translateAt(CharSequence input, int index, StringWriter out) throws IOException {
    for (CharSequenceTranslator charSequenceTranslator : this.translators) {
      int translateAt = charSequenceTranslator.translateAt(input, index, out);
      if (translateAt != 0) {
        return translateAt;
      }
    }
    return 0;
  }
}
