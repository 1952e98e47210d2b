package com.zenvodor.androidapps.christianbabynames;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {

    /**
     * The first request is made here at creation. The onAdClosed() callback below makes a new request each
     * time it fires, so the same object keeps requesting ads.
     */
    public static InterstitialAd createInterstitialAd(final Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.InterstitialAdId));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               loadAd(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        loadAd(interstitialAd);
        return interstitialAd;
    }

    private static void loadAd(InterstitialAd interstitialAd){

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

    }

}
