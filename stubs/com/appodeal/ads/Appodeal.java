package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Appodeal ad SDK, an outside ad service that is not rebuilt here. It shows no
 * ad; it only logs each call and its ad type, so a run shows which ad was asked for.
 */
public class Appodeal {
    public static final String TAG = "Appodeal";

    public static void disableLocationPermissionCheck() {
        Log.i(TAG, "disableLocationPermissionCheck");
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        Log.i(TAG, "initialize " + activity.getClass().getSimpleName() + " types " + adTypes);
    }

    /** Answers false: no ad is shown. */
    public static boolean show(Activity activity, int adType) {
        Log.i(TAG, "show " + activity.getClass().getSimpleName() + " type " + adType);
        return false;
    }
}
