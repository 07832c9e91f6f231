/*
 * Lists every Document stored through LitePal and opens DocumentAddActivity to create, view or
 * edit one. A tap opens the editor directly, a long press offers view or delete, and the add
 * button goes through showInterstitialAd before onAdClosed opens an empty editor. Any OK result
 * for request code 100 reloads the whole list from the database into the list shared with the
 * adapter.
 */
package handle.mind.draw.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import handle.mind.draw.R;
import handle.mind.draw.activty.DocumentAddActivity;
import handle.mind.draw.adapter.MindAdapter;
import handle.mind.draw.ads.AdAwareFragment;
import handle.mind.draw.entity.Document;

import java.util.ArrayList;

import org.litepal.LitePal;

public class MindFragment extends AdAwareFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    private MindAdapter documentAdapter;
    /**
     * Backing list handed to MindAdapter; reloads clear and refill it in place so the adapter
     * keeps the same instance.
     */
    private ArrayList<Document> documents;

    @Override
    protected void initViews() {
        topBar.setTitle("思维导图");
        documents = new ArrayList<>();
        // The true argument asks LitePal for eager loading, so associated records come back with
        // each Document.
        documents.addAll(LitePal.findAll(Document.class, true));
        documentAdapter = new MindAdapter(documents);

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(documentAdapter);
        documentAdapter.setEmptyView(R.layout.empty_ui1);
        documentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {

                openEditor(documentAdapter.getItem(i));
            }
        });
        documentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                showDocumentMenu(documentAdapter.getItem(i));
                // Returning true consumes the long press, so it is not also delivered as a click.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mind_ui;
    }

    @Override
    protected void onAdDialogClosed() {

    }

    @Override
    protected void onAdClosed() {
        openEditor(null);
    }

    @OnClick(R.id.add)
    public void onClick(View view) {
        showInterstitialAd();
    }

    private void showDocumentMenu(final Document data) {
        String[] menus = {
                "查看", "删除"
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setItems(menus, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openEditor(data);
                } else {
                    confirmDelete(data);
                }
            }
        });
        builder.show();
    }

    private void confirmDelete(final Document data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择");
        builder.setMessage("确定删除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The row is deleted by id first, then the same object is removed from the
                // adapter, which also drops it from documents since they share the list.
                LitePal.delete(Document.class, data.getId());
                showFailDialog(topBar, "删除成功");
                documentAdapter.remove(data);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * A null document starts the editor without a "data" extra, which is how a new document is
     * requested; otherwise the Document itself is passed as that extra.
     */
    private void openEditor(Document document) {
        Intent intent = new Intent(getActivity(), DocumentAddActivity.class);
        if (document != null) {
            intent.putExtra("data", document);
        }
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Creating and editing both use request code 100, so either one triggers a full reload on
        // success.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            documents.clear();
            documents.addAll(LitePal.findAll(Document.class, true));
            documentAdapter.notifyDataSetChanged();
        }
    }
}
