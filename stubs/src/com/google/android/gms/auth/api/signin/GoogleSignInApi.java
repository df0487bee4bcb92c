// Stand-in for Google Sign-In's GoogleSignInApi (reached as Auth.GoogleSignInApi): signs the Google
// account out through a GoogleApiClient.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {
    PendingResult<Status> signOut(GoogleApiClient client);
}
