/*
 * Binds LauncherActivity's splash container: the constructor finds R.id.splash_container under
 * source and stores it as a FrameLayout in mSplashContainer, and unbind does nothing.
 */
package handle.mind.draw.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import handle.mind.draw.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
