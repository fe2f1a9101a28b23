/*
 * Context that accepts exactly one value and writes it through protoWriter under fieldName with
 * the nested flag. The caller sets both fields before adding. The valueWritten flag rejects any
 * second value.
 */
package encoders;

import com.google.firebase.encoders.EncodingException;

import app.encoding.FieldDescriptor;
import app.encoding.TextEncoderContext;

import java.io.IOException;

public final class ValueEncoderContext implements TextEncoderContext {
    
    public FieldDescriptor fieldName;
    public boolean valueWritten = false;
    public boolean nested = false;
    public final com.google.firebase.encoders.proto.b_2 protoWriter;

    public ValueEncoderContext(com.google.firebase.encoders.proto.b_2 protoWriter) {
        this.protoWriter = protoWriter;
    }
    
    @Override
    public final TextEncoderContext add(String text) throws IOException {
        // The flag is set before the write, so a write that throws still blocks a later retry on
        // the same context.
        if (valueWritten) {
           throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
           valueWritten = true;
           protoWriter.d(fieldName, text, nested);
           return this;
        }
    }

    @Override
    public final TextEncoderContext addBoolean(boolean value) throws IOException {
        if (this.valueWritten) {
           throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
           this.valueWritten = true;
           // The boolean is written as the integer 1 or 0.
           this.protoWriter.f(fieldName, value ? 1 : 0, nested);
           return this;
        }
     }
}
