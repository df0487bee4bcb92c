// Stand-in for Google Play services' GoogleApiClient: built with the Apis it uses; connect()
// completes on the main thread, after which isConnected() is true until disconnect().
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient {
    private boolean connected;

    private GoogleApiClient() {
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> connected = true);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
