// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory tree (see
// MemoryTree). It is also the Query of all its children ordered by key.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, false, null, 0);
    }

    /** The last segment of the path; null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The location at a slash-separated path below this one. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DatabaseReference(childPath);
    }

    /** A new child whose key sorts after every key pushed before it. Nothing is written until setValue. */
    public DatabaseReference push() {
        return child(MemoryTree.nextPushKey());
    }

    /**
     * Stores a String, Number, Boolean, Map or model object (its non-null properties) here, replacing what was
     * here; null removes it. Listeners hear of the change on the main thread.
     */
    public Task<Void> setValue(Object value) {
        MemoryTree.set(path, value);
        return Tasks.forResult(null);
    }
}
