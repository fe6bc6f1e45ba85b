// Stand-in for the ad SDK (com.google.android.gms.ads): the callback an interstitial hands on.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
