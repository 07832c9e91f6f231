/*
 * Binds each article to an item_discovery row, with the title in one text view and the full body
 * in the other.
 */
package handle.mind.draw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import handle.mind.draw.R;
import handle.mind.draw.entity.DiscoveryModel;

import java.util.List;

public class DiscoveryAdapter extends BaseQuickAdapter<DiscoveryModel, BaseViewHolder> {

    public DiscoveryAdapter(List<DiscoveryModel> data) {
        // The given list becomes the adapter's data, so later changes to it need a notify call to
        // show.
        super(R.layout.item_discovery, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoveryModel item) {
        holder.setText(R.id.discovery_title, item.getTitle());
        holder.setText(R.id.discovery_text, item.getContent());
    }
}
