// Stand-in for the WebSocket library bundled in Mixpanel: Framedata, the type of one WebSocket frame (its callers add their own getters).
package com.mixpanel.android.java_websocket.framing;

/** One WebSocket frame. */
public interface Framedata {
}
