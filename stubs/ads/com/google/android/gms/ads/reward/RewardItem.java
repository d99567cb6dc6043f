/*
 * Stand-in for Google Mobile Ads (no registry serves it): only the members this app calls.
 * It never has an ad loaded, so banners stay empty, interstitials and rewarded videos are never
 * shown and no reward is ever granted.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();

    String getType();
}
