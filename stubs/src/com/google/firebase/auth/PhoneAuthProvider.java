// Stand-in for Firebase Auth's PhoneAuthProvider: refuses a number that is not digits (an optional
// leading +, spaces, dashes and brackets aside) through onVerificationFailed; else "sends" a random
// 6-digit code by writing it to the log (tag "PhoneAuth") and keeps it under a new verification id,
// then tells onCodeSent on the main thread. getCredential pairs an id with the typed code; the
// sign-in checks it against the kept one.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom random = new SecureRandom();
    // verification id -> {phone number, code}
    private static final Map<String, String[]> sentCodes = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        if (!options.phoneNumber.matches("\\+?[0-9][0-9 ()-]*")) {
            new Handler(Looper.getMainLooper()).post(() -> options.callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The phone number is not valid")));
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        synchronized (sentCodes) {
            sentCodes.put(verificationId, new String[]{options.phoneNumber, code});
        }
        Log.i("PhoneAuth", "SMS code for " + options.phoneNumber + ": " + code);
        new Handler(Looper.getMainLooper()).post(
                () -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The number the code was sent to, or null when the id is unknown or the code differs. */
    static String phoneNumberFor(String verificationId, String code) {
        String[] sent;
        synchronized (sentCodes) {
            sent = sentCodes.get(verificationId);
        }
        return sent != null && sent[1].equals(code) ? sent[0] : null;
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
