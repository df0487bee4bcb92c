// Stand-in for Google Sign-In's GoogleSignInAccount: the account the user chose. It travels from
// AccountChooserActivity back to the app as extras of the result Intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
    private static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
    private static final String EXTRA_EMAIL = "googleSignInAccount.email";
    private static final String EXTRA_DISPLAY_NAME = "googleSignInAccount.displayName";
    private static final String EXTRA_PHOTO_URL = "googleSignInAccount.photoUrl";

    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String idToken, String email, String displayName, Uri photoUrl) {
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    void putInto(Intent intent) {
        intent.putExtra(EXTRA_ID_TOKEN, idToken);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_DISPLAY_NAME, displayName);
        intent.putExtra(EXTRA_PHOTO_URL, photoUrl);
    }

    /** The account carried by a chooser result, or null when it carries none. */
    static GoogleSignInAccount from(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_DISPLAY_NAME)) {
            return null;
        }
        return new GoogleSignInAccount(intent.getStringExtra(EXTRA_ID_TOKEN),
                intent.getStringExtra(EXTRA_EMAIL), intent.getStringExtra(EXTRA_DISPLAY_NAME),
                intent.getParcelableExtra(EXTRA_PHOTO_URL));
    }
}
