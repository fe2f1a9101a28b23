// Stand-in for the WebSocket library bundled in Mixpanel: InvalidFrameException (a malformed frame; close code 1002).
package com.mixpanel.android.java_websocket.exceptions;

public class InvalidFrameException extends InvalidDataException {
    public static final int PROTOCOL_ERROR = 1002;

    public InvalidFrameException() {
        super(PROTOCOL_ERROR);
    }

    public InvalidFrameException(String message) {
        super(PROTOCOL_ERROR, message);
    }

    public InvalidFrameException(Throwable cause) {
        super(PROTOCOL_ERROR, cause);
    }

    public InvalidFrameException(String message, Throwable cause) {
        super(PROTOCOL_ERROR, message, cause);
    }
}
