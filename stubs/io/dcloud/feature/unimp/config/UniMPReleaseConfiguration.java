// Stand-in for DCloud uniMP SDK (not served): a downloaded wgt package to release for running.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}
