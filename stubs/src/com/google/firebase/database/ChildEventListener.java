// Stand-in for Firebase Realtime Database's ChildEventListener: told of each child of a location or query as
// it is added, changed or removed (on the main thread). previousChildName is the key before it, or null.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
