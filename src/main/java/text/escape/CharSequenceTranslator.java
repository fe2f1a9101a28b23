/*
 * Base for escapers: translate walks the input and asks translateAt at each index to write a
 * replacement and report how many code points it consumed. A return of 0 copies the current code
 * point unchanged. Null input returns null.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;

public abstract class CharSequenceTranslator {
  public abstract int translateAt(CharSequence input, int index, StringWriter out) throws IOException;

  public final String translate(CharSequence charSequence) {
    if (charSequence == null) {
      return null;
    }
    try {
      // Twice the input length is only a sizing hint, and the writer grows if needed.
      StringWriter stringWriter = new StringWriter(charSequence.length() * 2);
      int length = charSequence.length();
      int i = 0;
      while (i < length) {
        int translateAt = translateAt(charSequence, i, stringWriter);
        if (translateAt == 0) {
          char[] chars = Character.toChars(Character.codePointAt(charSequence, i));
          stringWriter.write(chars);
          i += chars.length;
        } else {
          // skip the code points consumed by the translator
          int consumed = 0;
          int pos = i;
          // Advances by code points, not chars. A return of 2 at a surrogate pair followed by 'a'
          // therefore moves i by 3.
          while (consumed < translateAt && pos < length) {
            consumed++;
            pos += Character.charCount(Character.codePointAt(charSequence, pos));
          }
          i = pos;
        }
      }
      return stringWriter.toString();
    } catch (IOException e) {
      // Wraps any IOException a subclass's translateAt raises into an unchecked exception.
      throw new RuntimeException(e);
    }
  }
}
