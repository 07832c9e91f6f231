/*
 * Lists the note images stored under App.getStoragePath(), newest first, with a count, and lets
 * the user preview, delete or create a note. Creating runs as a chain: the add button calls
 * showInterstitialAd, onAdClosed goes through the f.d.a.g_2 callback, then showTitleDialog,
 * showBackgroundPicker and openDoodle, which starts DoodleActivity with request code 101.
 * onActivityResult rescans the folder on an OK result for 101. The files list is the adapter's
 * backing list, so each change to it is followed by notifyDataSetChanged.
 */
package handle.mind.draw.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hzw.doodle.DoodleParams;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import handle.mind.draw.App;
import handle.mind.draw.R;
import handle.mind.draw.activty.DoodleActivity;
import handle.mind.draw.activty.PictruePreviewActivity;
import handle.mind.draw.adapter.HomeAdapter;
import handle.mind.draw.ads.AdAwareFragment;
import handle.mind.draw.sdk.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeFragment extends AdAwareFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.count)
    TextView count;

    private HomeAdapter homeAdapter;
    /**
     * Same list instance passed to HomeAdapter; mutate it in place rather than reassigning it, or
     * the adapter stops seeing changes.
     */
    private ArrayList<File> files;

    /**
     * Indexed by the tag of the tapped background tile, so its order must match the tags 0 to 6
     * given in showBackgroundPicker; tag 3 selects doodle_bg4.
     */
    private int[] backgrounds = new int[]{
            R.mipmap.doodle_bg1,
            R.mipmap.doodle_bg2,
            R.mipmap.doodle_bg3,
            R.mipmap.doodle_bg4,
            R.mipmap.doodle_bg5,
            R.mipmap.doodle_bg6,
            R.mipmap.doodle_bg7,
    };

    @Override
    protected void initViews() {
        topbar.setTitle("我的笔记");
        files = new ArrayList<>();
        homeAdapter = new HomeAdapter(files);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(homeAdapter);
        homeAdapter.setEmptyView(R.layout.empty_ui);

        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                showNoteMenu(homeAdapter.getItem(i));
            }
        });
        loadNotes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framgment_home_ui;
    }

    @Override
    protected void onAdDialogClosed() {

    }

    @Override
    protected void onAdClosed() {
        // The object from f.d.a.g_2.f is given f.d.a.c.a and a callback; the title dialog opens
        // only when callback b reports true, and both other outcomes show the tip "cannot access
        // local storage".
        f.d.a.g_2 permissions = f.d.a.g_2.f(getActivity());
        permissions.c(f.d.a.c.a);
        permissions.e(new f.d.a.b() {
            @Override
            public void a(List<String> list, boolean b) {
                showTipDialog(topbar, "无法访问本地存储");
            }

            @Override
            public void b(List<String> list, boolean all) {
                if (all) {
                    showTitleDialog();
                } else {
                    showTipDialog(topbar, "无法访问本地存储");
                }
            }
        });
    }

    private void showTitleDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("标题");
        builder.setPlaceholder("请输入标题");
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // The title becomes the file name in openDoodle, so surrounding spaces are trimmed
                // first.
                final String title = builder.getEditText().getText().toString().trim();
                // On an empty title the tip is shown and the method returns before dismiss, so the
                // dialog stays open for another try.
                if (title == null || title.length() <= 0) {
                    showTipDialog(topbar, "标题不能为空哦！");
                    return;
                }
                dialog.dismiss();
                showBackgroundPicker(title);
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    private void showBackgroundPicker(final String name) {

        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(getActivity());
        // The third argument of each addItem is the tag read back in onClick as an index into
        // backgrounds; the fourth puts the first four tiles in group 0 and the last three in group
        // 1.
        builder
                .addItem(R.mipmap.doodle_bg_preview1, "白板", 0, 0)
                .addItem(R.mipmap.doodle_bg_preview2, "大理石", 1, 0)
                .addItem(R.mipmap.doodle_bg_preview3, "布纹", 2, 0)
                .addItem(R.mipmap.doodle_bg_preview4, "卡纸", 3, 0)
                .addItem(R.mipmap.doodle_bg_preview5, "皱褶", 4, 1)
                .addItem(R.mipmap.doodle_bg_preview6, "牛皮纸", 5, 1)
                .addItem(R.mipmap.doodle_bg_preview7, "木纹", 6, 1)
                .setAddCancelBtn(true)
                .setTitle("请选择底板")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        // The tag was boxed as an Integer by addItem, so this cast unboxes it;
                        // tapping "布纹" yields 2 and so backgrounds[2], doodle_bg3.
                        int index = (int) itemView.getTag();
                        openDoodle(name, backgrounds[index]);
                    }
                }).build()
                .show();
    }

    private void openDoodle(String name, int bgRes) {
        DoodleParams params = new DoodleParams();
        params.mIsFullScreen = false;
        params.mBgRes = bgRes;
        params.mPaintUnitSize = 6;
        params.mPaintColor = Color.BLACK;
        params.mSupportScaleItem = true;
        // The note is saved as one file named from the title, e.g. title "plan" gives <storage
        // path>/plan.jpg; mSavePathIsDir false marks the path as a file rather than a folder.
        params.mSavePath = App.getStoragePath() + "/" + name + ".jpg";
        params.mSavePathIsDir = false;
        Intent intent = new Intent(getActivity(), DoodleActivity.class);
        intent.putExtra("key_doodle_params", params);
        startActivityForResult(intent, 101);
    }

    private void loadNotes() {
        File file = new File(App.getStoragePath());
        if (file.exists()) {
            // The local array shadows the field, hence this.files below; listFiles returns null
            // when the path cannot be listed as a directory.
            File[] files = file.listFiles();
            // If the folder is missing or empty, nothing is cleared or recounted, so the list and
            // count keep their previous contents.
            if (files != null && files.length > 0) {
                this.files.clear();
                for (File file1 : files) {
                    this.files.add(file1);
                }
                count.setText("共" + this.files.size() + "条笔记");
                // Sorts by lastModified descending: for times 100 and 200, compare(file at 100,
                // file at 200) returns 1, which puts the newer file first; equal times return 0.
                Collections.sort(this.files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() < o2.lastModified()) {
                            return 1;
                        } else if (o1.lastModified() == o2.lastModified()) {
                            return 0;
                        }
                        return -1;
                    }
                });

                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showNoteMenu(final File file) {
        String[] menus = {
                "预览", "删除"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setItems(menus, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is "预览" (preview); any other index is "删除" (delete), which removes the
                // file from disk and from the shared list, then refreshes the count and the
                // adapter.
                if (which == 0) {
                    PictruePreviewActivity.start(getActivity(), file.getPath());
                } else {
                    FileUtils.deleteFile(file.getPath());
                    files.remove(file);
                    count.setText("共" + files.size() + "条笔记");
                    homeAdapter.notifyDataSetChanged();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK from the doodle request (101) triggers a rescan of the folder.
            if (requestCode == 101) {
                loadNotes();
            }
        }
    }

    @OnClick(R.id.add)
    public void onClick(View view) {
        showInterstitialAd();
    }
}
