// Plain stand-in for the ad SDK: no network, ads are local views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * A local banner is a single ad, there is nothing to slide through.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }

    /**
     * "屏蔽" has second options, the others are plain words.
     */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(new FilterWord("不感兴趣", null), new FilterWord("看过了", null),
                new FilterWord("屏蔽", Arrays.asList(new FilterWord("屏蔽此类广告", null), new FilterWord("屏蔽该广告主", null)))),
                "根据你的兴趣推荐广告");
    }

    /**
     * Builds the banner ("广告" and a "×" that opens the dislike dialog) and reports
     * onRenderSuccess with it, then onAdShow; a tap on "广告" reports onAdClicked.
     */
    public void render() {
        final LinearLayout view = new LinearLayout(context);
        view.setBackgroundColor(0xFFEEEEEE);
        TextView ad = new TextView(context);
        ad.setText("广告");
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(24, 0, 24, 0);
        view.addView(ad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        view.addView(close);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, 1);
            }
        });
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        if (listener != null) {
            listener.onRenderSuccess(view, slot.width, slot.height);
            listener.onAdShow(view, 1);
        }
    }
}
