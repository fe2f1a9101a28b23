package text.escape;

import app.helpers.ViewHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

public class UnicodeEscaper extends CharSequenceTranslator {
  public final int below;
  public final int above;
  // true: escape code points inside [below, above]; false: escape those outside it
  public final boolean escapeInRange;

  public UnicodeEscaper() {
    this.below = 32;
    this.above = 127;
    this.escapeInRange = false;
  }

  @Override
  public final int translateAt(CharSequence input, int index, StringWriter out) throws IOException {
    String upperCase;
    int codePointAt = Character.codePointAt(input, index);
    if (this.escapeInRange
        ? codePointAt >= this.below && codePointAt <= this.above
        : codePointAt < this.below || codePointAt > this.above) {
      if (codePointAt > 65535) {
        char[] chars = Character.toChars(codePointAt);
        StringBuilder newBuilder = ViewHelper.newBuilder("\\u");
        String highHex = Integer.toHexString(chars[0]);
        String highUpper = highHex.toUpperCase(Locale.ENGLISH);
        StringBuilder append = newBuilder.append(highUpper).append("\\u");
        String lowHex = Integer.toHexString(chars[1]);
        upperCase = append.append(lowHex.toUpperCase(Locale.ENGLISH)).toString();
      } else {
        StringBuilder prefix = codePointAt > 4095 ? ViewHelper.newBuilder("\\u") : codePointAt > 255 ? new StringBuilder().append("\\u0") : codePointAt > 15 ? new StringBuilder().append("\\u00") : new StringBuilder().append("\\u000");
        String hexString = Integer.toHexString(codePointAt);
        upperCase = prefix.append(hexString.toUpperCase(Locale.ENGLISH)).toString();
      }
      out.write(upperCase);
      return 1;
    }
    return 0;
  }
}
