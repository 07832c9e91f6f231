/*
 * Singleton that turns show requests into ad SDK loads and reports the outcome over EventBus.
 * Callers set the host activity with setActivity and then call showInterstitialAd,
 * showFullScreenAd or showBannerAd. The first two consult AdConfig's switches and counters and,
 * when they skip, post AdDialogCloseEvent or AdCloseEvent at once so waiting screens can go on.
 * After a full-screen video closes, the next one is loaded in the background, so a later request
 * can show it without waiting.
 */
package handle.mind.draw.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import handle.mind.draw.App;

import java.util.List;

/**
 * 这个Manager类用于管理广告的展示和回调
 */
public class AdManager {

    /**
     * Host for shown ads and dislike dialogs; each setActivity call replaces it, so callers set it
     * right before every show.
     */
    private Activity activity;

    private TTAdNative adNative;

    /**
     * A preloaded video waiting to be shown, or null when none is ready; only loads with
     * showAfterLoad false set it, and closing a cached video clears it.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private static AdManager instance;

    /**
     * AdSdkHelper.getAdManager throws unless AdSdkHelper.init has run, so the first getInstance
     * call must come after SDK initialisation.
     */
    private AdManager() {
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getAppContext());
    }

    private void postAdClosedEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * adNative is created again whenever it is null, so each call retries a creation that earlier
     * gave null.
     */
    public static AdManager getInstance() {
        if (null == instance) {
            instance = new AdManager();
        }
        if (null == instance.adNative) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getAppContext());
        }
        return instance;
    }

    /**
     * Shows the preloaded video if there is one, and otherwise loads one with showAfterLoad true.
     * When a cached video closes, the cache is emptied, AdCloseEvent is posted and the next video
     * is preloaded.
     */
    private void showCachedFullScreenAd() {
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
        } else {
            fullScreenAd.showFullScreenVideoAd(activity);
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("Adactivity", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("Adactivity", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("Adactivity", "Callback --> FullVideoAd close");
                    fullScreenAd = null;
                    postAdClosedEvent();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("Adactivity", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("Adactivity", "Callback --> FullVideoAd skipped");
                }
            });
        }
    }

    /**
     * An ad is loaded only when the counter is 0, and every other call counts and posts
     * AdDialogCloseEvent at once. With interstitialFrequency 10, the call at counter 0 shows an ad
     * and moves it to 1, and calls at 1 through 10 are skipped. The call at 10 moves it to 11,
     * which resets it to 0, so one call in eleven shows an ad.
     */
    public void showInterstitialAd() {
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            if (AdConfig.interstitialCounter == 0) {
                AdConfig.interstitialCounter++;

                // Uses the interstitial code id but goes through the full-screen video loader,
                // asking for a 500 by 500 express size and orientation value 1; the ad is shown as
                // soon as it loads, and errors are only logged.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(AdConfig.interstitialCodeId())
                        .setExpressViewAcceptedSize(500, 500)
                        .setSupportDeepLink(true)
                        .setOrientation(1).build();

                adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        Log.i("Adactivity", "插屏广告，" + i + " : " + s);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd adObject) {
                        adObject.showFullScreenVideoAd(activity);
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }
                });
            } else {

                AdConfig.interstitialCounter++;
                if (AdConfig.interstitialCounter == AdConfig.interstitialFrequency + 1) {
                    AdConfig.interstitialCounter = 0;
                }

                postAdDialogCloseEvent();
            }
        } else {
            postAdDialogCloseEvent();
        }
    }

    /**
     * With showAfterLoad false, the video is only stored in fullScreenAd for a later
     * showCachedFullScreenAd. With true, it is shown at once, and a load error posts AdCloseEvent
     * so a screen waiting for that event still gets it. Closing a video shown this way posts
     * AdCloseEvent and preloads the next one; AdConfig is not consulted here.
     */
    public void loadFullScreenAd(final boolean showAfterLoad) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.fullScreenCodeId())
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("Adactivity", "全屏视频广告，" + i + " : " + s);
                if (showAfterLoad) {
                    postAdClosedEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd adObject) {
                if (!showAfterLoad) {
                    fullScreenAd = adObject;
                } else {
                    adObject.showFullScreenVideoAd(activity);
                    adObject.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("Adactivity", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("Adactivity", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("Adactivity", "Callback --> FullVideoAd close");
                            postAdClosedEvent();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("Adactivity", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("Adactivity", "Callback --> FullVideoAd skipped");
                        }
                    });
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Returns this so the call can be chained straight into a show method.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Asks for up to three banner express ads but renders only the first into container once
     * rendering succeeds, replacing whatever the container held. If the ad carries filter words, a
     * DislikeDialog over the current activity lets the user pick one, which empties the container.
     * Unlike the full-screen paths, no counter limits banners.
     */
    public void showBannerAd(final ViewGroup container) {
        if (AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.bannerCodeId())
                    .setSupportDeepLink(true)
                    .setAdCount(3)
                    .setExpressViewAcceptedSize(1080, 60)
                    .build();

            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d("DML", "showBannerBottom code==" + code + ", message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads.get(0) == null) {
                        return;
                    }
                    TTNativeExpressAd mTTAd = ads.get(0);

                    // 设置轮播的时间间隔
                    mTTAd.setSlideIntervalTime(15 * 1000);
                    mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (container != null) {
                                container.removeAllViews();
                                container.addView(view);//将返回view放入布局中
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }


                    });
                    DislikeInfo dislikeInfo = mTTAd.getDislikeInfo();

                    if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                        final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                        dislikeDialog.setListener(new DislikeDialog.OnFilterWordSelectedListener() {
                            @Override
                            public void onFilterWordSelected(FilterWord filterWord) {
                                container.removeAllViews();
                            }
                        });
                        dislikeDialog.setDislikeCallback(new DislikeDialog.DislikeCallback() {
                        });

                        mTTAd.setDislikeDialog(dislikeDialog);
                    }
                    // 调用render即可
                    mTTAd.render();

                }

            });
        }

    }

    /**
     * 按照{@link AdConfig#videoFrequency} / {@link AdConfig#videoCounter}控制展示频率；
     * 有缓存的广告时直接展示，否则加载后展示
     */

    public void showFullScreenAd() {
        // Uses the same counting as showInterstitialAd, with videoCounter and videoFrequency: at
        // the default 10, one call in eleven shows a video. Skipped or disabled calls post
        // AdCloseEvent straight away. When this is called on the main thread, EventBus delivers
        // that event to MAIN subscribers before this method returns.
        if (adNative != null && AdConfig.adsEnabled && !AdConfig.adsDisabled) {
            if (AdConfig.videoCounter == 0) {
                AdConfig.videoCounter++;

                showCachedFullScreenAd();

            } else {

                AdConfig.videoCounter++;
                if (AdConfig.videoCounter == AdConfig.videoFrequency + 1) {
                    AdConfig.videoCounter = 0;
                }

                // 弹窗立即关闭
                postAdClosedEvent();
            }
        } else {
            postAdClosedEvent();
        }
    }
}
