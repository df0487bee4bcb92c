// Stand-in for Firebase Auth's FirebaseAuth: signs in with a credential and keeps the signed-in user
// for the process. The uid is derived from the credential's account (a Google id token or a phone
// number), so the same account always gets the same uid. Sign-in tasks complete on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(final AuthCredential credential) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                String key = credential.accountKey();
                currentUser = new FirebaseUser(
                        UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
                source.setResult(new AuthResult(currentUser));
            } catch (FirebaseAuthInvalidCredentialsException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
