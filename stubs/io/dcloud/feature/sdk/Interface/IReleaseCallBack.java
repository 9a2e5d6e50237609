// Stand-in for DCloud uniMP SDK (not served): result of releasing a wgt package (code 1 = done).
package io.dcloud.feature.sdk.Interface;

public interface IReleaseCallBack {
    void onCallBack(int code, Object pArgs);
}
