/*
 * Initialises the ad SDK once per process and hands out its TTAdManager. init must run before
 * getAdManager, which throws otherwise. When AdConfig.adsDisabled is true, getAdManager also calls
 * setDirectDownloadNetworkType on the manager before returning it.
 */
package handle.mind.draw.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * SDK 的初始化帮助类，负责SDK的初始化与获取
 */
public class AdSdkHelper {

    private static boolean initialized;

    private static TTAdConfig buildAdConfig(Context context){
        return new TTAdConfig.Builder()
                .appId(AdConfig.appId())
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }

    /**
     * initialized is set only after TTAdSdk.init returns, so an exception from init leaves it
     * false and a later call tries again.
     */
    private static void initSdkOnce(Context context){
        if(!initialized) {
            TTAdSdk.init(context, buildAdConfig(context));
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }

        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        if (AdConfig.adsDisabled) {
            mTTAdManager.setDirectDownloadNetworkType();
        }
        return mTTAdManager;
    }

    public static void init(Context context) {
        initSdkOnce(context);
    }
}
