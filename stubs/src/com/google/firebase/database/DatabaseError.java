// Stand-in for Firebase Realtime Database's DatabaseError: the reason a listener was cancelled. The in-memory
// stand-in database never cancels a listener, so nothing makes one; it exists for the listeners' signatures.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
