// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: the failure of a sign-in
// whose credential does not hold (here: a wrong or unknown SMS code, or a phone number that is not one).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
