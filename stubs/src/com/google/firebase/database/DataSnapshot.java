// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the data at a location or query at one
// moment, with its children in query order.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The last segment of the location's path; null at the root. */
    public String getKey() {
        return key;
    }

    /** The raw data: a String, Long, Double, Boolean or Map of these, or null when there is nothing here. */
    public Object getValue() {
        return value;
    }

    /**
     * The data as the given class: String (any plain value as text), Long, Integer, Double, Boolean, Map, or a
     * model class with a no-arg constructor whose setters or public fields are filled from the stored children.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Values.fromStored(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }
}
