/*
 * Static ad settings shared by AdManager and AdSdkHelper: the code id for each ad slot, the
 * adsEnabled and adsDisabled switches that both gate every show request, and counters that
 * throttle videos and interstitials.
 */
package handle.mind.draw.ads;

public class AdConfig {

    public static String appId() {
        return "YOUR_APP_ID";
    }

    public static String bannerCodeId() {
        return "YOUR_BANNER_CODE_ID";
    }

    public static String interstitialCodeId() {
        return "YOUR_INTERSTITIAL_CODE_ID";
    }

    public static String splashCodeId() {
        return "YOUR_SPLASH_CODE_ID";
    }

    public static String fullScreenCodeId() {
        return "YOUR_FULL_SCREEN_CODE_ID";
    }

    public static boolean sdkEnabled = true;

    /**
     * 广告服务是否启用
     */
    public static boolean adsEnabled = true;

    /**
     * 是否已经去除广告
     */
    public static boolean adsDisabled = false;

    /**
     * how many requests are skipped after a full screen video ad is shown
     */
    public static int videoFrequency = 10;

    /**
     * AdManager lets a video through only while this is 0, then counts it up to videoFrequency and
     * wraps it back to 0.
     */
    public static int videoCounter = 0;

    public static int interstitialFrequency = 10;

    public static int interstitialCounter = 0;
}
