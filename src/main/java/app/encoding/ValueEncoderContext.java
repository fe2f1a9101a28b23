/*
 * Writes int, long, boolean or object values, each tagged by the FieldDescriptor of its field.
 * Every method returns a context, so calls can be chained, and any of them may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext encodeInt(
            FieldDescriptor fieldDescriptor, int value) throws IOException;

    ValueEncoderContext encodeLong(
            FieldDescriptor fieldDescriptor, long value) throws IOException;

    ValueEncoderContext encodeBoolean(
            FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ValueEncoderContext encodeObject(
            FieldDescriptor fieldDescriptor, Object value) throws IOException;
}
