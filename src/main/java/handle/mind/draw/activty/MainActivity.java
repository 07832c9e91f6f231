/*
 * Hosts four fragments in one container, switched by four tab views. All fragments are added once
 * and then only shown or hidden, so each keeps its state while another tab is up. The selected
 * tab's text turns blue and the others grey.
 */
package handle.mind.draw.activty;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import handle.mind.draw.R;
import handle.mind.draw.fragment.DiscoveryFragment;
import handle.mind.draw.fragment.HomeFragment;
import handle.mind.draw.fragment.MindFragment;
import handle.mind.draw.fragment.MineFragment;
import handle.mind.draw.ui.BaseActivity;

/**
 * The main screen: four tabs, each showing its fragment.
 */
public class MainActivity extends BaseActivity {

    /**
     * fragments and tabs are parallel arrays: tab i opens fragment i, so both must keep the same
     * order and length.
     */
    private final Fragment[] fragments = {new HomeFragment(), new MindFragment(), new DiscoveryFragment(), new MineFragment()};
    private final int[] tabs = {R.id.tab_home, R.id.tab_mind, R.id.tab_discovery, R.id.tab_mine};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.container, fragments[i]);
            final int index = i;
            findViewById(tabs[i]).setOnClickListener(v -> selectTab(index));
        }
        // commitNow attaches the fragments at once, so the show and hide in selectTab act on
        // fragments that are already added.
        transaction.commitNow();
        // The first tab, the home fragment, is shown at start.
        selectTab(0);
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            ((TextView) findViewById(tabs[i])).setTextColor(i == index ? 0xFF1E88E5 : 0xFF757575);
        }
        // commit runs later on the main thread; the tab colours above change at once.
        transaction.commit();
    }
}
