// Stand-in for Firebase Realtime Database's DatabaseException: thrown when stored data cannot be converted to
// the class asked for, or a value cannot be stored.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
