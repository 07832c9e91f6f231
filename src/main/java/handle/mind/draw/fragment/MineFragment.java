/*
 * Shows the personal tab's title and sends taps on four entries to about, feedback and the two
 * PrivacyActivity pages. It extends BaseFragment and never calls showInterstitialAd, so these
 * screens open directly.
 */
package handle.mind.draw.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;
import handle.mind.draw.activty.AboutActivity;
import handle.mind.draw.activty.FeedBackActivity;
import handle.mind.draw.activty.PrivacyActivity;
import handle.mind.draw.ui.BaseFragment;

public class MineFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }
    @OnClick({R.id.about, R.id.feedback, R.id.userrule, R.id.privacy})
    public void onClick(View view) {
        // Dispatches on the tapped view's id; the binding wires only the four ids listed in
        // @OnClick, so default is not reached from it.
        switch (view.getId()) {
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.userrule:
                // PrivacyActivity serves two pages chosen by type: 1 for the user-agreement entry,
                // 0 for the privacy entry.
                PrivacyActivity.startWithType(getActivity(), 1);
                break;
            case R.id.privacy:
                PrivacyActivity.startWithType(getActivity(), 0);
                break;
            default:
                break;
        }
    }
}
