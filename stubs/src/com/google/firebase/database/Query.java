// Stand-in for Firebase Realtime Database's Query: an ordered, bounded view of the children at a location in the
// in-memory tree (see MemoryTree). Order is by key unless orderByChild is given; endBefore keeps the children
// ordered strictly before a value; limitToLast keeps the last n of those.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;

public class Query {
    final List<String> path;
    /** The child whose value orders the children; null orders them by key. */
    final String orderChild;
    final boolean hasEnd;
    final Object endBefore;
    /** 0 means no limit. */
    final int limitLast;

    Query(List<String> path, String orderChild, boolean hasEnd, Object endBefore, int limitLast) {
        this.path = path;
        this.orderChild = orderChild;
        this.hasEnd = hasEnd;
        this.endBefore = endBefore;
        this.limitLast = limitLast;
    }

    public Query orderByChild(String childName) {
        return new Query(path, childName, hasEnd, endBefore, limitLast);
    }

    public Query orderByKey() {
        return new Query(path, null, hasEnd, endBefore, limitLast);
    }

    public Query endBefore(String value) {
        return new Query(path, orderChild, true, value, limitLast);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderChild, hasEnd, endBefore, limit);
    }

    /** Told the current data now and again after every change to it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        MemoryTree.addValueListener(this, listener, false);
        return listener;
    }

    /** Told the current data once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        MemoryTree.addValueListener(this, listener, true);
    }

    /** Told of every current child now, then of children added, changed or removed later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        MemoryTree.addChildListener(this, listener);
        return listener;
    }

    /** No longer told of changes here. */
    public void removeEventListener(ValueEventListener listener) {
        MemoryTree.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        MemoryTree.removeListener(this, listener);
    }

    /** Query order of two children: by the ordering value (or key), ties by key. */
    int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
        if (orderChild != null) {
            int byValue = Values.compare(orderValue(a.getValue()), orderValue(b.getValue()));
            if (byValue != 0) return byValue;
        }
        return a.getKey().compareTo(b.getKey());
    }

    boolean beforeEnd(Map.Entry<String, Object> child) {
        if (!hasEnd) return true;
        if (orderChild == null) return endBefore != null && child.getKey().compareTo(endBefore.toString()) < 0;
        return Values.compare(orderValue(child.getValue()), endBefore) < 0;
    }

    private Object orderValue(Object child) {
        return child instanceof Map ? ((Map<?, ?>) child).get(orderChild) : null;
    }
}
