package handle.mind.draw.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;

/**
 * Binds by view id; every id here must exist in fragment_mind_ui.
 */
public class MindFragment_ViewBinding implements Unbinder {
  public MindFragment_ViewBinding(final MindFragment target, View source) {

    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);

    View view;
    // The add button's click goes to onClick, which shows the ad before the editor opens.
    view = c.b(source, R.id.add, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

}
