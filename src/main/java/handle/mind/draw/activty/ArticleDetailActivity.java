/*
 * Shows one article full-screen: the title goes in the top bar and the body in a text view. The
 * article arrives as a Serializable extra set by start().
 */
package handle.mind.draw.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;
import handle.mind.draw.entity.DiscoveryModel;
import handle.mind.draw.ui.BaseActivity;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * The extra key "data" must match the one read in initViews; DiscoveryModel is Serializable,
     * so it fits in the Intent.
     */
    public static void start(Context context, DiscoveryModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initViews() {
        // Needs the extra put by start(); opened any other way, model is null and the next calls
        // fail.
        DiscoveryModel model = (DiscoveryModel) getIntent().getSerializableExtra("data");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        topBar.setTitle(model.getTitle());
        ((TextView) findViewById(R.id.article_text)).setText(model.getContent());
    }
}
