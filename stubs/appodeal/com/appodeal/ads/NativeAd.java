/* Appodeal stand-in: a plain native ad. */
package com.appodeal.ads;

import android.view.View;

public class NativeAd {

    private final boolean video;

    NativeAd(boolean video) {
        this.video = video;
    }

    public boolean containsVideo() {
        return video;
    }

    /**
     * Only makes the view visible; the real SDK also puts the ad's media in it.
     */
    public void setNativeMediaView(NativeMediaView view) {
        view.setVisibility(View.VISIBLE);
    }
}
