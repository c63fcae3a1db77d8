// Stand-in for the AdMob SDK's request: it carries nothing, as AdHelper sets nothing on it.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
