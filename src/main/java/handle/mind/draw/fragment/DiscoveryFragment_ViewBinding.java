/*
 * Looks up the top bar and list by id in the inflated view and assigns them to the fragment's
 * @BindView fields; findRequiredViewAsType throws if an id is missing or the view has another
 * type.
 */
package handle.mind.draw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
