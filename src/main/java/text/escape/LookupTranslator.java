/*
 * Replaces the longest key from a fixed table that matches at the current index, trying lengths
 * from the longest key down to the shortest.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;

public final class LookupTranslator extends CharSequenceTranslator {
    public final HashMap<String, CharSequence> lookup = new HashMap<>();
    public final int minLength;
    public final int maxLength;

    /**
     * Each entry is a pair of key and replacement. A duplicate key keeps the later replacement.
     */
    public LookupTranslator(CharSequence[]... lookup) {
        int shortest = Integer.MAX_VALUE;
        int index = 0;
        int longest = 0;
        while (index < lookup.length) {
            CharSequence[] entry = lookup[index];
            index++;
            this.lookup.put(entry[0].toString(), entry[1]);
            int length = entry[0].length();
            if (length < shortest) {
                shortest = length;
            }
            if (length > longest) {
                longest = length;
            }
        }
        // With no entries, minLength stays Integer.MAX_VALUE, so translateAt's loop never runs and
        // it returns 0.
        this.minLength = shortest;
        this.maxLength = longest;
    }

    @Override
    public final int translateAt(CharSequence input, int index, StringWriter out) throws IOException {
        // Clamps the longest try to the chars remaining, so maxLength 4 with 2 chars left tries
        // lengths 2 down to minLength.
        int max = this.maxLength;
        if (index + max > input.length()) {
            max = input.length() - index;
        }
        for (int i = max; i >= this.minLength; i--) {
            CharSequence subSequence = input.subSequence(index, index + i);
            CharSequence result = this.lookup.get(subSequence.toString());
            if (result != null) {
                out.write(result.toString());
                // Returns a char count, which translate treats as a count of code points; the two
                // are equal for keys without surrogate pairs.
                return i;
            }
        }
        return 0;
    }
}
