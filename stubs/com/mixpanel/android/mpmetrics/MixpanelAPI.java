// Stand-in for Mixpanel's MixpanelAPI (j(id, false) is its inner identify that does not mark the id as the user's; g, f and i_3
// are inner state the install receiver clears). Keeps everything in memory; sends nothing.
package com.mixpanel.android.mpmetrics;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * An analytics client that records events, super properties and people properties in memory.
 * Nothing leaves the device: flush only counts.
 */
public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    /** People properties (Mixpanel's People). */
    private final People people;
    /** The stored events waiting for a flush. */
    public final EventStore f;
    /** The distinct id holder. */
    public final Identity g;
    /** Session bookkeeping of the last decide request. */
    public final SessionState i_3;

    public final String token;
    private final JSONObject superProperties = new JSONObject();
    private int flushCount;

    /** Events kept until flushed (Mixpanel's message queue). */
    public static final class EventStore {
        private final List<JSONObject> events = new ArrayList<>();

        /** Replaces the stored events with those in the array. */
        public synchronized void c(JSONArray stored) {
            events.clear();
            for (int i = 0; i < stored.length(); i++) {
                JSONObject event = stored.optJSONObject(i);
                if (event != null) {
                    events.add(event);
                }
            }
        }

        /** Drops every stored event. */
        public synchronized void e() {
            events.clear();
        }

        synchronized void add(JSONObject event) {
            events.add(event);
        }

        public synchronized List<JSONObject> getEvents() {
            return new ArrayList<>(events);
        }
    }

    /** The current distinct id; a() forgets it so a new anonymous one is made. */
    public static final class Identity {
        private String distinctId;
        private boolean identified;

        public synchronized void a() {
            distinctId = null;
            identified = false;
        }

        synchronized String get() {
            if (distinctId == null) {
                distinctId = UUID.randomUUID().toString();
            }
            return distinctId;
        }

        synchronized void set(String id, boolean markAsUserId) {
            distinctId = id;
            identified = markAsUserId;
        }

        public synchronized boolean isIdentified() {
            return identified;
        }
    }

    /** The last decide check: the saved id and how often it was retried. */
    public static final class SessionState {
        public String savedId;
        public int retryCount;
    }

    /** People properties for the current user. */
    public static final class People {
        private final JSONObject properties = new JSONObject();
        private String distinctId;
        private String pushRegistrationId;

        /** Posts the check for a pending in-app notification to the activity's UI thread. */
        public void showNotificationIfAvailable(Activity parent) {
            parent.runOnUiThread(new h_2(this, null, parent));
        }

        /** Sets one people property. */
        public synchronized void set(String property, Object value) {
            try {
                properties.put(property, value == null ? JSONObject.NULL : value);
            } catch (JSONException ignored) {
            }
        }

        /** Links the people properties to a distinct id. */
        public synchronized void identify(String id) {
            distinctId = id;
        }

        /** Stores the push token for this user. */
        public synchronized void setPushRegistrationId(String token) {
            pushRegistrationId = token;
        }

        /** Forgets the push token. */
        public synchronized void clearPushRegistrationId() {
            pushRegistrationId = null;
        }

        public synchronized String getDistinctId() {
            return distinctId;
        }

        public synchronized String getPushRegistrationId() {
            return pushRegistrationId;
        }

        public synchronized JSONObject getProperties() {
            try {
                return new JSONObject(properties.toString());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        synchronized void clear() {
            Iterator<?> keys = properties.keys();
            List<String> names = new ArrayList<>();
            while (keys.hasNext()) {
                names.add(String.valueOf(keys.next()));
            }
            for (String name : names) {
                properties.remove(name);
            }
            distinctId = null;
        }
    }

    private MixpanelAPI(String token) {
        this.token = token;
        this.people = new People();
        this.f = new EventStore();
        this.g = new Identity();
        this.i_3 = new SessionState();
    }

    /** The one client for this token. */
    public static MixpanelAPI getInstance(Context context, String token) {
        synchronized (instances) {
            String key = String.valueOf(token);
            MixpanelAPI api = instances.get(key);
            if (api == null) {
                api = new MixpanelAPI(token);
                instances.put(key, api);
            }
            return api;
        }
    }

    public People getPeople() {
        return people;
    }

    static List<MixpanelAPI> allInstances() {
        synchronized (instances) {
            return new ArrayList<>(instances.values());
        }
    }

    /** Records an event with the super properties, the distinct id and the time added. */
    public void track(String eventName, JSONObject properties) {
        try {
            JSONObject props = new JSONObject();
            synchronized (superProperties) {
                Iterator<?> keys = superProperties.keys();
                while (keys.hasNext()) {
                    String key = String.valueOf(keys.next());
                    props.put(key, superProperties.get(key));
                }
            }
            if (properties != null) {
                Iterator<?> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = String.valueOf(keys.next());
                    props.put(key, properties.get(key));
                }
            }
            props.put("distinct_id", getDistinctId());
            props.put("time", System.currentTimeMillis() / 1000);
            props.put("token", token);
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", props);
            f.add(event);
        } catch (JSONException ignored) {
        }
    }

    /** Sends nothing: the events stay stored; only the number of flushes is counted. */
    public void flush() {
        flushCount++;
    }

    public int getFlushCount() {
        return flushCount;
    }

    /** The current distinct id (an anonymous one is made when none is set). */
    public String getDistinctId() {
        return g.get();
    }

    /** Sets the distinct id; true marks it as the user's own id. */
    public void j(String distinctId, boolean markAsUserId) {
        if (distinctId == null) {
            return;
        }
        g.set(distinctId, markAsUserId);
    }

    public void identify(String distinctId) {
        j(distinctId, true);
    }

    /** Records that alias names the same user as original (the current distinct id when null). */
    public void alias(String alias, String original) {
        if (original == null) {
            original = getDistinctId();
        }
        if (alias == null || alias.equals(original)) {
            return;
        }
        try {
            JSONObject props = new JSONObject();
            props.put("alias", alias);
            props.put("original", original);
            track("$create_alias", props);
        } catch (JSONException ignored) {
        }
    }

    /** Adds the properties to every later event. */
    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (superProperties) {
            Iterator<?> keys = properties.keys();
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                try {
                    superProperties.put(key, properties.get(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public JSONObject getSuperProperties() {
        synchronized (superProperties) {
            try {
                return new JSONObject(superProperties.toString());
            } catch (JSONException ex) {
                return new JSONObject();
            }
        }
    }

    /** Forgets the user: super properties, people properties and the distinct id. */
    public void reset() {
        synchronized (superProperties) {
            Iterator<?> keys = superProperties.keys();
            List<String> names = new ArrayList<>();
            while (keys.hasNext()) {
                names.add(String.valueOf(keys.next()));
            }
            for (String name : names) {
                superProperties.remove(name);
            }
        }
        people.clear();
        g.a();
    }

    public List<JSONObject> getTrackedEvents() {
        return f.getEvents();
    }
}
