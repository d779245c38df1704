// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service not served
// here: initialising it only calls the listener back.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the SDK calls back after initialising.
        listener.onInitializationComplete();
    }
}
