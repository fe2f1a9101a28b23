// Stand-in for the WebSocket library bundled in Mixpanel: InvalidDataException (bad frame data, with the close code to answer with).
package com.mixpanel.android.java_websocket.exceptions;

public class InvalidDataException extends Exception {
    private final int closecode;

    public InvalidDataException(int closecode) {
        this.closecode = closecode;
    }

    public InvalidDataException(int closecode, String message) {
        super(message);
        this.closecode = closecode;
    }

    public InvalidDataException(int closecode, Throwable cause) {
        super(cause);
        this.closecode = closecode;
    }

    public InvalidDataException(int closecode, String message, Throwable cause) {
        super(message, cause);
        this.closecode = closecode;
    }

    public int getCloseCode() {
        return closecode;
    }
}
