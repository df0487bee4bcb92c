// Part of the stand-in for Firebase Realtime Database: the tree itself, held in memory for the process. Each
// node is a String, Long, Double, Boolean or a Map of child keys to nodes; empty maps are not kept. Listeners
// are kept with the query they were added on and the data they last saw; after each write every listener whose
// location lies on the written path is compared against its data and told of what changed. All callbacks are
// posted to the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class MemoryTree {
    private static Object root;
    private static List<Registration> registrations = new ArrayList<>();
    private static long lastPush;

    private MemoryTree() {
    }

    static synchronized void reset() {
        root = null;
        registrations = new ArrayList<>();
    }

    /** "-" and 16 digits: microseconds since the epoch, bumped so that each key is greater than the last. */
    static synchronized String nextPushKey() {
        lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
        return String.format(Locale.US, "-%016d", lastPush);
    }

    static synchronized void set(List<String> path, Object value) {
        root = put(root, path, 0, Values.toStored(value));
        for (Registration registration : registrations) {
            if (onPath(registration.query.path, path)) registration.update();
        }
    }

    static synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, null);
        registration.last = view(query);
        final DataSnapshot snapshot = new DataSnapshot(key(query.path), registration.last);
        post(() -> listener.onDataChange(snapshot));
        if (!once) registrations.add(registration);
    }

    static synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, null, listener);
        registration.last = Collections.emptyMap();
        registration.update();
        registrations.add(registration);
    }

    /** Drops the listener's registrations at the query's location. */
    static synchronized void removeListener(Query query, Object listener) {
        registrations.removeIf(r -> r.query.path.equals(query.path)
                && (r.valueListener == listener || r.childListener == listener));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        if (value == null && !(node instanceof Map)) return node;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object child = put(map.get(path.get(index)), path, index + 1, value);
        if (child == null) map.remove(path.get(index));
        else map.put(path.get(index), child);
        return map.isEmpty() ? null : map;
    }

    /** The data a query sees: a copy, its children in query order; null when there is none. */
    private static Object view(Query query) {
        Object node = root;
        for (String segment : query.path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        if (!(node instanceof Map)) return node;
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
            Map.Entry<String, Object> entry = new AbstractMap.SimpleEntry<>((String) child.getKey(), child.getValue());
            if (query.beforeEnd(entry)) children.add(entry);
        }
        children.sort(query::compare);
        if (query.limitLast > 0 && children.size() > query.limitLast) {
            children = children.subList(children.size() - query.limitLast, children.size());
        }
        if (children.isEmpty()) return null;
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            ordered.put(child.getKey(), Values.copy(child.getValue()));
        }
        return ordered;
    }

    private static boolean onPath(List<String> a, List<String> b) {
        int common = Math.min(a.size(), b.size());
        return a.subList(0, common).equals(b.subList(0, common));
    }

    private static String key(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        /** What the listener last saw: the view for a value listener, the children for a child listener. */
        Object last;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        @SuppressWarnings("unchecked")
        void update() {
            Object now = view(query);
            if (valueListener != null) {
                if (Objects.equals(now, last)) return;
                last = now;
                final DataSnapshot snapshot = new DataSnapshot(key(query.path), now);
                post(() -> valueListener.onDataChange(snapshot));
                return;
            }
            Map<String, Object> before = (Map<String, Object>) last;
            Map<String, Object> after = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            last = after;
            for (Map.Entry<String, Object> child : before.entrySet()) {
                if (!after.containsKey(child.getKey())) {
                    final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                    post(() -> childListener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> child : after.entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                final String previousKey = previous;
                if (!before.containsKey(child.getKey())) {
                    post(() -> childListener.onChildAdded(snapshot, previousKey));
                } else if (!Objects.equals(before.get(child.getKey()), child.getValue())) {
                    post(() -> childListener.onChildChanged(snapshot, previousKey));
                }
                previous = child.getKey();
            }
        }
    }
}
