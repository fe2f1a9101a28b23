/*
 * Extends Framedata with the frame's numeric code and its payload as text. Either call can throw
 * on invalid frames or data.
 */
package websocket;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;
import com.mixpanel.android.java_websocket.exceptions.InvalidFrameException;
import com.mixpanel.android.java_websocket.framing.Framedata;

public interface Frame extends Framedata {
    int getFrameCode() throws InvalidFrameException;

    String getPayloadText() throws InvalidDataException;
}
