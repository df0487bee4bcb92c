// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in Intent opens the stand-in
// AccountChooserActivity, asking for the details the options request.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, AccountChooserActivity.class)
                .putExtra(AccountChooserActivity.EXTRA_ID_TOKEN_REQUESTED, options.idTokenRequested)
                .putExtra(AccountChooserActivity.EXTRA_EMAIL_REQUESTED, options.emailRequested);
    }
}
