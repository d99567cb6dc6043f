/*
 * Stand-in for Google Mobile Ads (no registry serves it): only the members this app calls.
 * It never has an ad loaded, so banners stay empty, interstitials and rewarded videos are never
 * shown and no reward is ever granted.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: a view of no size whose loads never bring an ad. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String sId) {
    }

    public void setAdSize(AdSize oTamanio) {
    }

    public void loadAd(AdRequest oPeticion) {
    }
}
