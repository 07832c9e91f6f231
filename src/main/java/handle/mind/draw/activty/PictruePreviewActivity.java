/*
 * Full-screen preview of one image file whose path arrives as the "imgPath" extra that start sets.
 * initViews reads the path and closes the screen when it is null or empty. Otherwise it sets the
 * top bar title and back button, decodes the file into the ImageView, and then asks AdManager for
 * an interstitial through the inherited showInterstitialAd.
 */
package handle.mind.draw.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;
import handle.mind.draw.ads.AdAwareActivity;

public class PictruePreviewActivity extends AdAwareActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView img;

    private void onTopBarBackClick(View v) {
        finish();
    }

    /**
     * Opens the preview for the image file at imgPath. An empty or missing path makes the screen
     * close at once.
     */
    public static void start(Context context, String imgPath) {
        Intent intent = new Intent(context, PictruePreviewActivity.class);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_ui;
    }

    @Override
    protected void initViews() {
        String imgPath = getIntent().getStringExtra("imgPath");
        if (TextUtils.isEmpty(imgPath)) {
            finish();
            return;
        }
        this.topBar.setTitle("预览");
        this.topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(v -> onTopBarBackClick(v));
        // decodeFile returns null when the file cannot be decoded, which leaves the ImageView
        // without an image rather than throwing.
        this.img.setImageBitmap(BitmapFactory.decodeFile(imgPath));

        // 预览页面显示插屏广告
        showInterstitialAd();
    }
}
