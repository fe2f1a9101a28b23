/*
 * Converts between strings and UTF-8 bytes, turning undecodable input into InvalidDataException
 * with code 1007. Decoding puts the buffer back at its starting position, so callers can read the
 * same bytes again.
 */
package app.codec2;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class Utf8Codec {
    /**
     * Applied to both malformed and unmappable input on each decode. REPORT makes bad bytes throw
     * instead of being replaced.
     */
    public static CodingErrorAction malformedAction = CodingErrorAction.REPORT;

    public static String decode(ByteBuffer buf) throws InvalidDataException {
        CharsetDecoder dec = Charset.forName("UTF8").newDecoder();
        dec.onMalformedInput(malformedAction);
        dec.onUnmappableCharacter(malformedAction);

        try {
            buf.mark();
            String s = dec.decode(buf).toString();
            buf.reset();
            return s;
        } catch (CharacterCodingException e) {
            throw new InvalidDataException(1007, e);
        }
    }

    public static byte[] encode(String text) {
        try {
            return text.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
