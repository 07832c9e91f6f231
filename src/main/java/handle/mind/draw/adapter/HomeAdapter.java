/*
 * Lists note files, one row each, with the file name and its last change time formatted as
 * year-month-day hour:minute in the device locale.
 */
package handle.mind.draw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import handle.mind.draw.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row per note file: its name and the time it was last changed.
 */
public class HomeAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    /**
     * One formatter per adapter; SimpleDateFormat is not thread-safe, which is fine while rows are
     * bound on the main thread.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public HomeAdapter(List<File> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, File file) {
        // lastModified() is 0 for a missing file, so such a row shows the start of the epoch in
        // local time.
        holder.setText(R.id.name, file.getName())
                .setText(R.id.date, format.format(new Date(file.lastModified())));
    }
}
