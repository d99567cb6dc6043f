/*
 * Stand-in for Google Mobile Ads (no registry serves it): only the members this app calls.
 * It never has an ad loaded, so banners stay empty, interstitials and rewarded videos are never
 * shown and no reward is ever granted.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Never loaded: isLoaded() is always false and no listener call is ever made. */
public class RewardedVideoAd {
    public void setRewardedVideoAdListener(RewardedVideoAdListener oListener) {
    }

    public void loadAd(String sId, AdRequest oPeticion) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
