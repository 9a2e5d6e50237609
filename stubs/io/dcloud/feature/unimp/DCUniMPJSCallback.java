// Stand-in for DCloud uniMP SDK (not served): the reply channel of a mini-program event.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
