/*
 * Forwards analytics events to the crash reporter as log lines. onEvent turns the event name and
 * Bundle into a JSON string, prefixes it with "$A$:" and queues a ReportEventTask on the
 * reporter's background worker. The task carries the milliseconds elapsed since the session
 * tracker's start time. Events are ignored until setHub has supplied a hub.
 */
package app.analytics2;

import android.os.Bundle;

import app.analyticsapi.HubAware;
import app.concurrent.ReportEventTask;
import app.concurrent.SessionTracker;
import app.hub.QuestionOrderDao;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashlyticsEventForwarder
        implements EventListener, HubAware {

  public QuestionOrderDao hub;

  @Override
  public void setHub(QuestionOrderDao hub) {
    this.hub = hub;
  }

  @Override
  public void onEvent(String name, Bundle params) {
    // Read the field once so a concurrent setHub cannot swap the hub between the null check and
    // its use.
    QuestionOrderDao hub = this.hub;
    if (hub != null) {
      try {
        String json = "$A$:" + buildEventJson(name, params);
        SessionTracker sessionTracker = (SessionTracker) hub.tracker;
        long elapsed = System.currentTimeMillis() - sessionTracker.startTime;
        com.google.firebase.crashlytics.internal.common.CrashlyticsCore crashlytics = sessionTracker.reporter;
        crashlytics.backgroundWorker.submit(
                new ReportEventTask(
                        crashlytics,
                        elapsed,
                        json));
      } catch (JSONException ex) {
        // The event is dropped.
      }
    }
  }

  public static String buildEventJson(String name, Bundle params) throws JSONException {
    JSONObject jsonMessage = new JSONObject();
    JSONObject paramsJson = new JSONObject();
    // Each Bundle entry is copied as-is; JSONObject.put throws JSONException for a NaN or infinite
    // number, which onEvent catches, dropping that event.
    for (String paramName : params.keySet()) {
      paramsJson.put(paramName, params.get(paramName));
    }
    jsonMessage.put("name", name);
    jsonMessage.put("parameters", paramsJson);
    return jsonMessage.toString();
  }
}
