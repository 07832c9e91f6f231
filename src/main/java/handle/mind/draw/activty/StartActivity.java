/*
 * Entry screen that goes on to LauncherActivity, giving StartDialog the chance to appear first.
 */
package handle.mind.draw.activty;

import android.content.Intent;

import handle.mind.draw.R;
import handle.mind.draw.ui.BaseActivity;
import handle.mind.draw.view.StartDialog;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        // A false result from showIfNeeded opens LauncherActivity straight away. Otherwise only
        // the listener's onContinue opens it, and onExit closes this screen without it; every path
        // calls finish, so this screen leaves the back stack.
        if (!StartDialog.showIfNeeded(this, new StartDialog.Listener() {
            @Override
            public void onContinue() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                finish();
            }

            @Override
            public void onExit() {
                finish();
            }
        })) {
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }
}
