/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

/** No ad network reads a request here, so its extras are not kept. */
public class AdRequest {

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
