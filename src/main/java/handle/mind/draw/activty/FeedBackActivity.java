/*
 * Feedback form with a back button: an empty text box gets a warning toast, and any other text
 * gets a thank-you toast and closes the screen.
 */
package handle.mind.draw.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;
import handle.mind.draw.ui.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        EditText text = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            // isEmpty counts null and zero-length text as empty; text made only of spaces passes.
            if (TextUtils.isEmpty(text.getText())) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
