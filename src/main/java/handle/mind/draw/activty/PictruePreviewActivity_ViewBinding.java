/*
 * Fills PictruePreviewActivity's topBar and img fields from the view tree under source.
 * findRequiredViewAsType throws an exception naming the field when an id is absent or has the
 * wrong type, and unbind is empty.
 */
package handle.mind.draw.activty;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;

public class PictruePreviewActivity_ViewBinding implements Unbinder {
  public PictruePreviewActivity_ViewBinding(PictruePreviewActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
