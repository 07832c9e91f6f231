// Plain stand-in for the ad SDK: no network, ads are local views.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps what the local ads use: the accepted size and the ad count.
 */
public class AdSlot {

    final float width;
    final float height;
    final int adCount;

    AdSlot(float width, float height, int adCount) {
        this.width = width;
        this.height = height;
        this.adCount = adCount;
    }

    public static class Builder {
        private float width;
        private float height;
        private int adCount = 1;

        /**
         * Every code id gets the same local ad.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(width, height, adCount);
        }
    }
}
