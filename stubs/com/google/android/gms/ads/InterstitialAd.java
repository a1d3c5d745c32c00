// Stand-in for the AdMob SDK's InterstitialAd (an ad service, not served here): a load always
// succeeds and calls onAdLoaded; show() writes a log line naming the unit and calls onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("AdMob", "show interstitial " + adUnitId);
        if (listener != null) listener.onAdOpened();
    }
}
