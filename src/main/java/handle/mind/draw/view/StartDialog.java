package handle.mind.draw.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import handle.mind.draw.activty.PrivacyActivity;

/**
 * The consent dialog for the user agreement and the privacy policy, shown at start until the user
 * has agreed once.
 */
public class StartDialog {

    public interface Listener {
        void onContinue();

        void onExit();
    }

    /**
     * Returns false, showing nothing, once the user has agreed; else shows the dialog and returns
     * true: agreeing is remembered and calls onContinue, disagreeing calls onExit.
     */
    public static boolean showIfNeeded(final Activity activity, final Listener listener) {
        final SharedPreferences prefs = activity.getSharedPreferences("start", Context.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用！请您阅读并同意《用户协议》和《隐私政策》后开始使用。")
                .setActionContainerOrientation(QMUIDialogBuilder.VERTICAL)
                .addAction("用户协议", (d, index) -> PrivacyActivity.startWithType(activity, 1))
                .addAction("隐私政策", (d, index) -> PrivacyActivity.startWithType(activity, 0))
                .addAction("不同意", (d, index) -> {
                    d.dismiss();
                    listener.onExit();
                })
                .addAction("同意", (d, index) -> {
                    prefs.edit().putBoolean("agreed", true).apply();
                    d.dismiss();
                    listener.onContinue();
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }
}
