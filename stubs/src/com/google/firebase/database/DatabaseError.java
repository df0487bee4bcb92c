// Stand-in for Firebase Realtime Database's DatabaseError: the reason a listener was cancelled. The in-memory
// stand-in database never cancels a listener, so nothing makes one; it exists for the listeners' signatures.
package com.google.firebase.database;

public class DatabaseError {
}
