package com.zenvodor.androidapps.christianbabynames;

import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

public class InterstitialAdHelper {

    /**
     * The first request is made here at creation. The a() callback below makes a new request each
     * time it fires, so the same object keeps requesting ads.
     */
    public static g createInterstitialAd(final Context context) {
        final g interstitialAd = new g(context);
        interstitialAd.a(context.getString(R.string.InterstitialAdId));
        interstitialAd.a(new a_2() {
            @Override
            public void a() {
               loadAd(interstitialAd);
            }

            @Override
            public void a(int i) {

            }

            @Override
            public void d() {

            }
        });
        loadAd(interstitialAd);
        return interstitialAd;
    }

    private static void loadAd(g interstitialAd){

        c_2 adRequest = new c_2.a()
                .a();

        interstitialAd.a(adRequest);

    }

}
