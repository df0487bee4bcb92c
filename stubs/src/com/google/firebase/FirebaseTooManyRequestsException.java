// Stand-in for Firebase's FirebaseTooManyRequestsException: the failure a service reports when a
// caller sends too many requests. FirebaseException itself is served by play-services-basement.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
