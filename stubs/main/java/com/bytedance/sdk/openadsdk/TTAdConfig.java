// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served by any registry.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public static final class Builder {
        /**
         * The app id is ignored here, unlike the real SDK.
         */
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
