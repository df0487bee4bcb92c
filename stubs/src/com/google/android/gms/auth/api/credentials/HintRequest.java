// Stand-in for Google's credentials HintRequest: a request for a phone-number hint. The app builds
// one but never shows the hint picker.
package com.google.android.gms.auth.api.credentials;

public class HintRequest {
    private final boolean phoneNumberIdentifierSupported;

    private HintRequest(boolean phoneNumberIdentifierSupported) {
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
    }

    public static class Builder {
        private boolean phoneNumberIdentifierSupported;

        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            phoneNumberIdentifierSupported = supported;
            return this;
        }

        public HintRequest build() {
            return new HintRequest(phoneNumberIdentifierSupported);
        }
    }
}
