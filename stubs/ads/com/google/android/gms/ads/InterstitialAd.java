/*
 * Stand-in for Google Mobile Ads (no registry serves it): only the members this app calls.
 * It never has an ad loaded, so banners stay empty, interstitials and rewarded videos are never
 * shown and no reward is ever granted.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String sId) {
    }

    public void setAdListener(AdListener oListener) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest oPeticion) {
    }

    public void show() {
    }
}
