// Plain stand-in for the ad SDK: no network, ads are local views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager manager;

    /**
     * The config is not needed: every code id gets the same local ad.
     */
    public static void init(Context context, TTAdConfig config) {
        manager = new TTAdManager();
    }

    /**
     * null before init.
     */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
