// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served by any registry.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    float expressWidth;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * The code id is dropped here, while the real builder keeps it.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
