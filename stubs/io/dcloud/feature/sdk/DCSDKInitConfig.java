// Stand-in for DCloud uniMP SDK (not served): SDK start options, kept as given.
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    public boolean capsule;
    public boolean enableBackground;
    public String customOAID;

    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            config.enableBackground = enableBackground;
            return this;
        }

        public Builder setCustomOAID(String oaid) {
            config.customOAID = oaid;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
