// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: the failure of a sign-in
// whose credential does not hold (here: a wrong or unknown SMS code).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
