/*
 * Last-resort encoder that always throws EncodingException naming the value's canonical class.
 */
package encoders;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.helpers.ViewHelper;

import com.google.firebase.encoders.EncodingException;

public final class FallbackEncoder implements ObjectEncoder {
    
    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectContext = (ObjectEncoderContext)context;

        // A null value throws NullPointerException at getClass before the message is built.
        throw new EncodingException(ViewHelper.newBuilder("Couldn't find encoder for type ").append(value.getClass().getCanonicalName()).toString());
    }
}
