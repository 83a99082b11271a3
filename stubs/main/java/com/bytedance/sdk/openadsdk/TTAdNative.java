// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served by any registry.
// It answers "no ad" to every request unless a test sets fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    public static boolean fill;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Both loads call back synchronously, before they return. The real SDK answers after an
     * asynchronous network request.
     */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (fill) {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        } else {
            listener.onError(20001, "no ad");
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (fill) {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        } else {
            listener.onError(20001, "no ad");
        }
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
