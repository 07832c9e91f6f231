/*
 * Base for activities that wait on ads. It stays registered on EventBus from onCreate to
 * onDestroy, so AdManager's close events reach adClose and adDialogClose on the main thread.
 * showInterstitialAd raises adDialogPending before asking the shared AdManager for an
 * interstitial, and the next AdDialogCloseEvent clears it and calls onAdDialogClosed. onAdClosed
 * runs only when the static pendingAdClassName, which AdAwareFragment also writes, equals this
 * class's name.
 */
package handle.mind.draw.ads;

import android.os.Bundle;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import handle.mind.draw.ui.BaseActivity;

/**
 * Registers itself with EventBus in onCreate and unregisters in onDestroy. adClose and adDialogClose take
 * the AdCloseEvent and AdDialogCloseEvent types that AdManager posts.
 */
public abstract class AdAwareActivity extends BaseActivity {

    /**
     * 保存有广告的类名，用于区分
     */
    public static String pendingAdClassName;

    /**
     * 是否等待广告弹窗展示广告
     */
    protected boolean adDialogPending = false;

    protected void showInterstitialAd() {
        // Raised before the request because AdManager may post AdDialogCloseEvent synchronously
        // when it skips the ad.
        adDialogPending = true;

        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(activity).showInterstitialAd();
    }

    /**
     * 收到广告关闭事件时，若类名与{@link #pendingAdClassName}一致则回调{@link #onAdClosed()}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if(getClass().getName().equals(pendingAdClassName)){
            pendingAdClassName = null;
            onAdClosed();
        }
    }

    /**
     * 收到广告弹窗关闭事件时，若正在等待则回调{@link #onAdDialogClosed()}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogPending) {
            adDialogPending = false;
            onAdDialogClosed();
        }
    }

    protected void onAdClosed() {
    }

    protected void onAdDialogClosed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
