/*
 * Asks the ad SDK for a splash ad in the configured slot and puts the ad's view in the container.
 * A load error, a skip or the end of the ad's time each call openMain, which starts MainActivity
 * and closes this screen.
 */
package handle.mind.draw.activty;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import handle.mind.draw.R;
import handle.mind.draw.ads.AdConfig;
import handle.mind.draw.ads.AdSdkHelper;
import handle.mind.draw.ui.BaseActivity;

/**
 * 开屏广告页：广告结束、加载失败或跳过后进入首页
 */
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // The slot carries only the splash code id from AdConfig.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.splashCodeId())
                .build();
        // The callbacks can arrive after the user has already left, which is why each path goes
        // through openMain instead of starting MainActivity itself.
        AdSdkHelper.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Any load error, whatever its code and message, goes straight on to the main
                // screen.
                openMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Clears the container first, so only the ad's view is shown.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        openMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        openMain();
                    }
                });
            }
        });
    }

    /**
     * Does nothing once the activity is finishing, so MainActivity opens once, and not at all
     * after the user left with the back key.
     */
    private void openMain() {
        if (!isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
