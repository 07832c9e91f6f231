/*
 * Lists saved mind maps, one row each, with the title, the stored time text and the root theme of
 * each Document.
 */
package handle.mind.draw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import handle.mind.draw.R;
import handle.mind.draw.entity.Document;

import java.util.List;

/**
 * One row per document: its title, save time and main theme.
 */
public class MindAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {

    public MindAdapter(List<Document> data) {
        super(R.layout.item_mind, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Document item) {
        // getTime() is shown as stored; no date formatting happens here.
        holder.setText(R.id.tv_mind_title, item.getTitle())
                .setText(R.id.tv_mind_time, item.getTime())
                .setText(R.id.tv_mind_theme, item.getMainTheme());
    }
}
