/*
 * Dislike dialog for banner ads, built on the SDK's TTDislikeDialogAbstract with the
 * dlg_dislike_custom layout. The constructor flattens the ad's filter words into one list, and
 * onCreate binds that list to the TTDislikeListView through FilterWordAdapter. Tapping a row
 * dismisses the dialog and hands the chosen word to the OnFilterWordSelectedListener. AdManager
 * sets that listener to clear the banner container and attaches the dialog to the ad with
 * setDislikeDialog.
 */
package handle.mind.draw.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import handle.mind.draw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder {@link com.bytedance.sdk.openadsdk.dislike.TTDislikeListView}
 * 使用自定义的 ui 样式
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface OnFilterWordSelectedListener {
        /**
         * 过滤词的回调
         *
         * @param filterWord dislike关闭原因
         */
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface DislikeCallback {
    }

    /**
     * Null until setListener is called; taps still dismiss the dialog without it.
     */
    private OnFilterWordSelectedListener listener;

    /**
     * Mata信息
     */
    final DislikeInfo dislikeInfo;

    /**
     * 展示在界面上的过滤词
     */
    final List<FilterWord> filterWords;

    /**
     * 不喜欢的对话框
     *
     * @param context     上下文
     * @param dislikeInfo 穿山甲广告中获取的过滤词
     */
    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;

        // 获取展示在界面上的过滤词，二级选项被提取到同一层
        filterWords = this.flattenFilterWords(dislikeInfo.getFilterWords());

        dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 一层的铺平
     *
     * @param filterWords 过滤词
     * @return 铺平后的过滤词
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        // Recurses into every option that has second-level options, so nesting of any depth ends
        // as one flat list of leaves in their original order. A parent with options is dropped and
        // replaced by its leaves: [A, B(B1, B2), C] gives [A, B1, B2, C]. A null list gives an
        // empty list.
        List<FilterWord> res = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    List<FilterWord> second = this.flattenFilterWords(filterWord.getOptions());
                    res.addAll(second);
                } else {
                    res.add(filterWord);
                }
            }
        }
        return res;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // This id must match the TTDislikeListView that onCreate looks up and fills.
        return new int[]{R.id.lv_dislike_custom};
    }

    /**
     * 设置监听
     *
     * @param listener dislike过滤词列表回调
     */
    public void setListener(OnFilterWordSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        FilterWordAdapter adapter = new FilterWordAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, whether or not a listener is
                // set.
                DislikeDialog.this.dismiss();
                if (listener != null) {
                    FilterWord selected = null;
                    // If the item cannot be cast, the listener still runs but receives null, so
                    // listeners must accept a null word.
                    try {
                        selected = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable throwable) {
                    }
                    listener.onFilterWordSelected(selected);
                }
            }
        });

    }

    public void setDislikeCallback(DislikeCallback callback) {

    }

    /**
     * 过滤词适配器
     */
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new TextView for each row showing the word's name, centred, in black, with 40
         * pixels of padding on every side.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            FilterWord item = (FilterWord) getItem(position);
            TextView view = new TextView(getContext());
            view.setPadding(40, 40, 40, 40);
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            view.setText(item.getName());
            return view;
        }
    }

}
