package handle.mind.draw.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Assigns webView and topBar from source; those fields in PrivacyActivity must stay non-private.
   */
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = c.c(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }
}
