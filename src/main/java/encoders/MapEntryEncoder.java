/*
 * Encodes a map entry as two fields of the supplied ObjectEncoderContext: the key under b_2.g
 * first, then the value under b_2.h.
 */
package encoders;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    
    @Override
    public final void encode(Object entry, Object ctx) 
                                    throws IOException {
         
        // Any object that is not a Map.Entry fails here with ClassCastException.
        Map.Entry <?, ?> entry1 = (Map.Entry<?, ?>) entry;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        objectEncoderContext.encodeObject(com.google.firebase.encoders.proto.b_2.g, entry1.getKey());
        objectEncoderContext.encodeObject(com.google.firebase.encoders.proto.b_2.h, entry1.getValue());
    }
}
