// Stand-in for DCloud uniMP SDK (not served): the capsule's close button was tapped.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPOnCapsuleCloseButtontCallBack {
    void closeButtonClicked(String appid);
}
