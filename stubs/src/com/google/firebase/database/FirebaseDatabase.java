// Stand-in for Firebase Realtime Database's FirebaseDatabase: the entry point to a small working replacement of
// the database, kept in memory and shared by the whole process (see MemoryTree). Nothing leaves the process.
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    /** The location at a slash-separated path from the root. */
    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** For tests only: empties the tree and drops every listener added so far. */
    public static void resetForTests() {
        MemoryTree.reset();
    }
}
