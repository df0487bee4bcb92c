// Stand-in for Firebase Auth's AuthCredential: what signInWithCredential takes. Each kind of
// credential names the account it proves, or fails when it proves none.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }

    /** The account key ("google:..." or "phone:..."); the uid is derived from it. */
    abstract String accountKey() throws FirebaseAuthInvalidCredentialsException;
}
