// Stand-in for the ad SDK (com.google.android.gms.ads): an interstitial that is loaded at once,
// fetches nothing, and on show() logs and closes as when the person closes the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.d("Ads", "Interstitial ad loaded");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.d("Ads", "Interstitial ad shown");
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
