/*
 * Opens a drawing surface over a bitmap decoded from the params' background resource, with the pen
 * colour and width taken from the same params. On save it compresses the drawing into a file and
 * hands RESULT_OK back to the caller.
 */
package handle.mind.draw.activty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodleView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import handle.mind.draw.R;
import handle.mind.draw.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws on the board given by the DoodleParams under "key_doodle_params"; 保存 writes a JPEG at
 * mSavePath and returns RESULT_OK. Leaving any other way writes nothing.
 */
public class DoodleActivity extends BaseActivity {

    private DoodleParams params;
    private DoodleView doodleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doodle;
    }

    @Override
    protected void initViews() {
        // The params extra is required; every later step reads from it.
        params = getIntent().getParcelableExtra("key_doodle_params");
        if (params.mIsFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn1).setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> save());
        Bitmap board = BitmapFactory.decodeResource(getResources(), params.mBgRes);
        // The pen width is scaled by screen density, so the same mPaintUnitSize looks alike on
        // every screen, e.g. 4 at density 2.75 gives 11 px.
        doodleView = new DoodleView(this, board, params.mPaintColor,
                params.mPaintUnitSize * getResources().getDisplayMetrics().density);
        ((ViewGroup) findViewById(R.id.doodle_container)).addView(doodleView);
    }

    /**
     * mSavePathIsDir: mSavePath is a directory and the file inside it is named by the time.
     */
    private void save() {
        File file = new File(params.mSavePath);
        if (params.mSavePathIsDir) {
            // The name is the current time in milliseconds since the epoch, so each save in a
            // directory makes a new file.
            file = new File(file, System.currentTimeMillis() + ".jpg");
        }
        // Creates any missing folders so the stream can open; when mSavePathIsDir is set, the
        // parent is mSavePath itself.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 of 100; try-with-resources closes the stream before RESULT_OK is
            // set.
            doodleView.getBitmap().compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // On a write error the activity stays open with no result set, so the user can try
            // again.
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
