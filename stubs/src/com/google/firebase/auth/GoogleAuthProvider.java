// Stand-in for Firebase Auth's GoogleAuthProvider: turns a Google id token into a credential. The
// same id token (the sign-in stand-in makes it from the account's email) always gives the same uid.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(final String idToken, String accessToken) {
        return new AuthCredential() {
            @Override
            String accountKey() {
                return "google:" + idToken;
            }
        };
    }
}
