/*
 * Stand-in for the Appodeal ad SDK: shows no real ads and contacts nothing. Its native ads
 * alternate, the first without video, the next with video.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int NATIVE = 2;

    private static int adTypes = 0;
    private static boolean video = false;
    private static final List<NativeAd> cached = new ArrayList<>();
    private static NativeCallbacks callbacks = null;

    public static void initialize(Activity activity, String appKey, int types) {
        adTypes = types;
        video = false;
        cached.clear();
        callbacks = null;
        cache(activity, NATIVE, 1);
    }

    /**
     * Returns true whenever the type was passed to initialize, and displays nothing; the real SDK
     * returns whether an ad was actually shown.
     */
    public static boolean show(Activity activity, int adType) {
        return (adTypes & adType) != 0;
    }

    public static void setNativeCallbacks(NativeCallbacks nativeCallbacks) {
        callbacks = nativeCallbacks;
        report();
    }

    public static void cache(Activity activity, int adType, int count) {
        if ((adTypes & adType & NATIVE) != 0) {
            for (int i = 0; i < count; i++) {
                cached.add(new NativeAd(video));
                video = !video;
            }
            report();
        }
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>(cached.subList(0, Math.min(count, cached.size())));
        cached.removeAll(ads);
        return ads;
    }

    private static void report() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callbacks == null) {
                return;
            }
            if (cached.isEmpty()) {
                callbacks.onNativeFailedToLoad();
            } else {
                callbacks.onNativeLoaded();
            }
        });
    }
}
