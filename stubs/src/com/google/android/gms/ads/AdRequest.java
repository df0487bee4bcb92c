// Stand-in for Google Mobile Ads' AdRequest: a request for one ad. The stand-in ad service needs no
// targeting, so a request holds nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
