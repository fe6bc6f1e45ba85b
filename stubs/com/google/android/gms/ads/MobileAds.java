// Stand-in for the ad SDK (com.google.android.gms.ads): no ad service is reached from here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
