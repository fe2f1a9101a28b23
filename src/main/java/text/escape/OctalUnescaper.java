/*
 * Turns a backslash followed by one to three octal digits into the char with that value. It
 * returns the backslash plus the digits consumed.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;

public final class OctalUnescaper extends CharSequenceTranslator {
    @Override
    public final int translateAt(CharSequence input, int index, StringWriter out) throws IOException {
        // Counts the chars after the backslash.
        int length = (input.length() - index) - 1;
        char thirdDigit = 0;
        StringBuilder sb = new StringBuilder();
        if (input.charAt(index) != '\\' || length <= 0 || input.charAt(index + 1) < '0' || input.charAt(index + 1) > '7') {
            return 0;
        }
        sb.append(input.charAt(index + 1));
        if (length > 1 && input.charAt(index + 2) >= '0' && input.charAt(index + 2) <= '7') {
            sb.append(input.charAt(index + 2));
            // A third digit is taken only when the first is 0-3, which keeps the value at most
            // octal 377 (255). So \101 yields 'A' and consumes 4, while \477 takes only 47 and
            // consumes 3.
            if (length > 2 && input.charAt(index + 1) >= '0' && input.charAt(index + 1) <= '3' && input.charAt(index + 3) >= '0' && input.charAt(index + 3) <= '7') {
                thirdDigit = 1;
            }
            if (thirdDigit != 0) {
                sb.append(input.charAt(index + 3));
            }
        }
        // write(int) emits a single char with this value.
        out.write(Integer.parseInt(sb.toString(), 8));
        return sb.length() + 1;
    }
}
