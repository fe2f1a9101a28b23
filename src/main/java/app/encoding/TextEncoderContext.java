/*
 * Chainable sink for string and boolean values, where every call may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface TextEncoderContext {
    TextEncoderContext add(String value) throws IOException;

    TextEncoderContext addBoolean(boolean value) throws IOException;
}
