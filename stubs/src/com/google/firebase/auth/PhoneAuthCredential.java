// Stand-in for Firebase Auth's PhoneAuthCredential: a verification id with the code the user typed.
// It holds only when the code is the one PhoneAuthProvider "sent" for that id.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String code;

    PhoneAuthCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }

    @Override
    String accountKey() throws FirebaseAuthInvalidCredentialsException {
        String phoneNumber = PhoneAuthProvider.phoneNumberFor(verificationId, code);
        if (phoneNumber == null) {
            throw new FirebaseAuthInvalidCredentialsException("The SMS verification code is invalid.");
        }
        return "phone:" + phoneNumber;
    }
}
