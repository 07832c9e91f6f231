/*
 * Fragment counterpart of AdAwareActivity that stays registered on EventBus for its lifetime.
 * showInterstitialAd stores its class name in the shared AdAwareActivity.pendingAdClassName and
 * then asks AdManager for a full-screen video. The matching AdCloseEvent clears the name and calls
 * onAdClosed, and subclasses must implement both hooks.
 */
package handle.mind.draw.ads;

import android.os.Bundle;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import handle.mind.draw.ui.BaseFragment;

public abstract class AdAwareFragment extends BaseFragment {

    private boolean adDialogPending = false;

    protected void showInterstitialAd() {
        // The name has to be stored before the request, because AdManager posts AdCloseEvent
        // synchronously when the video is skipped by its counter or ads are switched off.
        AdAwareActivity.pendingAdClassName = getClass().getName();

        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(getActivity()).showFullScreenAd();
    }

    /**
     * 收到广告关闭事件时，若类名与{@link AdAwareActivity#pendingAdClassName}一致则回调{@link #onAdClosed()}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if(getClass().getName().equals(AdAwareActivity.pendingAdClassName)){
            AdAwareActivity.pendingAdClassName = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract void onAdClosed();

    protected abstract void onAdDialogClosed();
}
