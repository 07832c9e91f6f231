/*
 * Gives fragments one setup path: inflate the layout, bind the views, then run initViews. It also
 * shows short tip dialogs with an info or fail icon that close by themselves.
 */
package handle.mind.draw.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates getLayoutId(), binds its views with ButterKnife and calls initViews().
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runs before the view is returned, so getView() is still null here; subclasses must use
        // the bound fields.
        initViews();
        return view;
    }

    protected void showTipDialog(View view, String msg) {
        showDialog(view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    protected void showFailDialog(View view, String msg) {
        showDialog(view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * A short tip: it closes by itself after 1.5 s.
     */
    private void showDialog(View view, String msg, int iconType) {
        // getActivity() must be non-null, so tips can be shown only while the fragment is
        // attached.
        final QMUITipDialog dialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.show();
        // The dismiss is queued on the given view 1500 ms after showing; the view is used only for
        // that timing.
        view.postDelayed(dialog::dismiss, 1500);
    }
}
