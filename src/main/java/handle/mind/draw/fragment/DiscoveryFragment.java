/*
 * Shows a single-column list of DiscoveryModel.getData() entries under a titled top bar and opens
 * ArticleDetailActivity for the tapped entry. A tap only records the entry in selectedModel and
 * calls showInterstitialAd. The launch happens later in onAdClosed, so the two callbacks share
 * that field and must run in that order.
 */
package handle.mind.draw.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import handle.mind.draw.R;
import handle.mind.draw.activty.ArticleDetailActivity;
import handle.mind.draw.adapter.DiscoveryAdapter;
import handle.mind.draw.ads.AdAwareFragment;
import handle.mind.draw.entity.DiscoveryModel;

public class DiscoveryFragment extends AdAwareFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    private DiscoveryAdapter discoveryAdapter;

    /**
     * Holds the tapped entry between the click and onAdClosed; null means nothing is waiting to
     * open.
     */
    private DiscoveryModel selectedModel;

    @Override
    protected void initViews() {
        topBar.setTitle("发现");

        discoveryAdapter = new DiscoveryAdapter(DiscoveryModel.getData());

        list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // One span with includeEdge false, so 16 dp is converted to pixels for the current density
        // and used as spacing between rows.
        list.addItemDecoration(new GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(getActivity(), 16), false));
        discoveryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                selectedModel = discoveryAdapter.getItem(i);
                showInterstitialAd();
            }
        });
        list.setAdapter(discoveryAdapter);
    }

    @Override
    protected void onAdDialogClosed() {

    }

    @Override
    protected void onAdClosed() {
        if (selectedModel != null) {
            ArticleDetailActivity.start(getActivity(), selectedModel);
            // Cleared after launching, so a later onAdClosed with no new tap opens nothing.
            selectedModel = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_ui;
    }
}
