/*
 * Keeps one shared ad helper: a lazily created singleton that prepares an interstitial when built,
 * shows it based on a counter kept in ObjConfiguracion, and builds banner views on request.
 * getInstance creates the object with the first activity passed and afterwards returns it
 * unchanged. setActivity only changes the activity used for configuration lookups and new banners;
 * the interstitial stays built on the first activity.
 */
package top.selvizo.catecismo.objeto;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ObjAnuncio {
    private static ObjAnuncio instance = null;
    private InterstitialAd oInterstitialAd;
    private Activity activity;
    private AdView adView;

    public static ObjAnuncio getInstance(Activity activity) {
        if (ObjAnuncio.instance == null) {
            ObjAnuncio.setInstance(new ObjAnuncio( activity ));
        }

        return ObjAnuncio.instance;
    }

    private static void setInstance(ObjAnuncio instance) {
        ObjAnuncio.instance = instance;
    }

    private ObjAnuncio(Activity activity) {
        this.activity = activity;
        this.adView = null;
        mConfiguraAdMob();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void mConfiguraAdMob() {
        oInterstitialAd = new InterstitialAd( activity );
        oInterstitialAd.setAdUnitId( "ca-app-pub-0000000000000000/0000000000" );

        oInterstitialAd.setAdListener(new AdListener() {});

        // A newly built InterstitialAd has not started loading, so construction starts the first
        // load here.
        if( !oInterstitialAd.isLoading() && !oInterstitialAd.isLoaded() ) {
            AdRequest adRequest = new AdRequest.Builder().build();
            oInterstitialAd.loadAd( adRequest );
        }
    }

    public void mMuestraPublicidad() {
        // Each call raises the stored counter by one: from a stored 0, the seventh call computes
        // 7, resets it to 0 and tries to show the interstitial. The new value is written back on
        // every call.
        int iPublicidad = ObjConfiguracion.getInstance( activity ).getiPublicidad() + 1;

        if ( iPublicidad == 7 ) {
            iPublicidad = 0;
            showInterstitial();
        }

        ObjConfiguracion.getInstance( activity).setiPublicidad( iPublicidad );
    }

    private void showInterstitial() {
        // When the ad is not ready nothing is shown; a new load starts unless one is already
        // running, so a later call can show it.
        if ( oInterstitialAd != null && oInterstitialAd.isLoaded() ) {
            oInterstitialAd.show();
        } else {
            if ( oInterstitialAd != null && !oInterstitialAd.isLoading() && !oInterstitialAd.isLoaded() ) {
                AdRequest adRequest = new AdRequest.Builder().build();
                oInterstitialAd.loadAd( adRequest );
            }
        }
    }

    public AdView mPublicidad( String sId ) {
        // Each call builds and loads a new banner and overwrites the adView field; the returned
        // view still has to be added to a layout to appear.
        adView = new AdView( activity );
        adView.setAdUnitId( sId );
        adView.setAdSize( AdSize.BANNER );

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd( adRequest );

        return adView;
    }
}
