package text.escape;

import app.helpers.ViewHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class UnicodeUnescaper extends CharSequenceTranslator {
  @Override
  public final int translateAt(CharSequence input, int index, StringWriter out) throws IOException {
    if (input.charAt(index) != '\\' || index + 1 >= input.length() || input.charAt(index + 1) != 'u') {
      return 0;
    }
    int count = 2;
    while (index + count < input.length() && input.charAt(index + count) == 'u') {
      count++;
    }
    if (index + count < input.length() && input.charAt(index + count) == '+') {
      count++;
    }
    int start = index + count;
    int end = start + 4;
    // Fewer than four chars left throws instead of copying the escape through unchanged.
    if (end > input.length()) {
      throw new IllegalArgumentException(ViewHelper.newBuilder("Less than 4 hex digits in unicode value: '").append(input.subSequence(index, input.length())).append("' due to end of CharSequence").toString());
    }
    CharSequence subSequence = input.subSequence(start, end);
    try {
      out.write((char) Integer.parseInt(subSequence.toString(), 16));
      return count + 4;
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("Unable to parse unicode value: " + ((Object) subSequence), e);
    }
  }
}
