// Stand-in for Google Sign-In's GoogleSignIn: makes the client and reads the chooser's result. A
// result without an account (cancelled) fails with ApiException status 12501, as the real one does.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.from(data);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account);
    }
}
