// Plain stand-in for the ad SDK: no network, ads are local views.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    /**
     * null keeps the layout's own size.
     */
    public abstract ViewGroup.LayoutParams getLayoutParams();

    /**
     * The subclass fills these list views itself; the stand-in has nothing to add to them.
     */
    public abstract int[] getTTDislikeListViewIds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setContentView(view);
        } else {
            setContentView(view, params);
        }
    }
}
