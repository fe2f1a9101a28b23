/*
 * Encodes an object by building a b_2 context over the output stream and handing the value to the
 * encoder registered for its class. The context also receives both encoder maps and the fallback,
 * so nested values can be resolved.
 */
package encoders;

import app.encoding.ObjectEncoder;
import app.encoding.ValueEncoder;
import app.helpers.ViewHelper;

import com.google.firebase.encoders.EncodingException;

import config.EncoderConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoder {
    
    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public final Map<Class<?>, ValueEncoder<?>> objectEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    
    public ProtoEncoder(HashMap encoderMap, HashMap valueEncoderMap, FallbackEncoder fallback) {
        encoders = encoderMap;
        objectEncoders = valueEncoderMap;
        fallbackEncoder = fallback;
    }

    public final void encode(Object value, ByteArrayOutputStream stream) throws IOException {
        com.google.firebase.encoders.proto.b_2 context = new com.google.firebase.encoders.proto.b_2(stream, encoders, objectEncoders, fallbackEncoder );
        // A null value writes nothing to the stream.
        if (value != null) {
            // The lookup uses the exact runtime class, so a HashMap value needs an entry keyed by
            // HashMap.class, not Map.class.
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) encoders.get(value.getClass());
            if (encoder == null) {
                // An unregistered top-level type throws here. fallbackEncoder is only passed on to
                // the context.
                throw new EncodingException(ViewHelper.newBuilder("No encoder for ").append(value.getClass()).toString());
            } else {
            	encoder.encode(value, context);
            }
        }
    }
    
    public static final class Builder implements EncoderConfig<Builder> {

    	/**
    	 * A single shared FallbackEncoder instance, usable as the fallback argument.
    	 */
    	public static final FallbackEncoder DEFAULT = new FallbackEncoder();
    }
}
