// Stand-in for the ad SDK (com.google.android.gms.ads): a banner view that fetches nothing and
// only logs that a banner was loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "Banner ad loaded");
    }
}
