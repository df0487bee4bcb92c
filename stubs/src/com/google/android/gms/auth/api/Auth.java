// Stand-in for Google's Auth entry point: the sign-in Api to add to a GoogleApiClient, and
// GoogleSignInApi. The stand-in keeps no Google session (the chooser always asks), so sign-out
// only reports success, on the main thread.
package com.google.android.gms.auth.api;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = client -> new PendingResult<Status>() {
        @Override
        public void setResultCallback(ResultCallback<? super Status> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(Status.RESULT_SUCCESS));
        }
    };

    private Auth() {
    }
}
