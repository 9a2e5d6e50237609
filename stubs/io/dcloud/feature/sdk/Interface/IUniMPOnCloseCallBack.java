// Stand-in for DCloud uniMP SDK (not served): a mini program was closed.
package io.dcloud.feature.sdk.Interface;

public interface IUniMPOnCloseCallBack {
    void onClose(String appid);
}
