// Stand-in for Firebase Realtime Database's ValueEventListener: told the whole data at a location or query,
// once when added and again whenever it changes (on the main thread).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
