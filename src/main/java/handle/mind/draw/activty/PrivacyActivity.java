/*
 * Shows one of three bundled HTML pages from the app assets in a WebView, picked by the "type"
 * extra that startWithType sets. initViews enables JavaScript and installs a WebViewClient before
 * loading. When each page finishes, that client calls the page's textModify and setCompany
 * functions with the app and company names from string resources. The top bar title follows the
 * chosen page, and its left button closes the screen.
 */
package handle.mind.draw.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;
import handle.mind.draw.ui.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    private void onTopBarBackClick(View v) {
        finish();
    }

    /**
     * type picks the page: 0 is the privacy policy, 2 the purchase notes, and any other value the
     * user agreement.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to 0, so an intent built without startWithType shows the
        // privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = this.webView.getSettings();
        // JavaScript has to be on for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        settings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);

                // 修改App名称
                String appName = getString(R.string.app_name);
                // The name is placed between single quotes inside the script text, and the empty
                // callback discards the result.
                PrivacyActivity.this.webView.evaluateJavascript("textModify('" + appName + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                // 修改公司名称
                String companyName = getString(R.string.companyname);
                PrivacyActivity.this.webView.evaluateJavascript("setCompany('" + companyName + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        if (type == 0) {
            this.topBar.setTitle("隐私政策");
            this.webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 2) {
            this.topBar.setTitle("购买须知");
            this.webView.loadUrl("file:///android_asset/vip.html");
        } else {
            this.topBar.setTitle("用户协议");
            this.webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        this.topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onTopBarBackClick(v));
    }
}
