// Stand-in for Google Sign-In's GoogleSignInOptions: which account details a sign-in returns (an id
// token, the email).
package com.google.android.gms.auth.api.signin;

/**
 * Keeps two flags only; requestIdToken drops serverClientId, which in Google Sign-In sets the
 * returned id token's audience.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false);

    final boolean idTokenRequested;
    final boolean emailRequested;

    private GoogleSignInOptions(boolean idTokenRequested, boolean emailRequested) {
        this.idTokenRequested = idTokenRequested;
        this.emailRequested = emailRequested;
    }

    public static class Builder {
        private boolean idTokenRequested;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            idTokenRequested = options.idTokenRequested;
            emailRequested = options.emailRequested;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenRequested = true;
            return this;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenRequested, emailRequested);
        }
    }
}
