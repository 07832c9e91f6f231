/*
 * Binds the top bar and list to the fragment's fields and attaches a debouncing click listener on
 * R.id.add that calls MindFragment.onClick. A missing view makes the find calls throw during
 * binding, so the layout must contain topbar, list and add.
 */
package handle.mind.draw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;

public class MindFragment_ViewBinding implements Unbinder {
  public MindFragment_ViewBinding(final MindFragment target, View source) {

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
