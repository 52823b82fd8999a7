// Stand-in for the ad service's banner (the ads SDK is not served here): an empty view that takes
// the request and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, unlike the ads SDK, where loadAd fetches an ad over the network and shows
     * it in the banner.
     */
    public void loadAd(AdRequest request) {
    }
}
