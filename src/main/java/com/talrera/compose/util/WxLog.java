/*
 * Implements the opensdk ILog interface by sending each call, at every level, to LogUtil.dx as one
 * formatted line. The level survives only as the letter in the message text.
 */
package com.talrera.compose.util;

import com.tencent.mm.opensdk.utils.ILog;

public class WxLog implements ILog {
    @Override
    public void d(String s, String s1) {
        LogUtil.dx(String.format("WxLog D: s=%s,s1=%s",s,s1));
    }

    @Override
    public void e(String s, String s1) {
        LogUtil.dx(String.format("WxLog E: s=%s,s1=%s",s,s1));
    }

    @Override
    public void i(String s, String s1) {
        LogUtil.dx(String.format("WxLog I: s=%s,s1=%s",s,s1));
    }

    @Override
    public void v(String s, String s1) {
        LogUtil.dx(String.format("WxLog V: s=%s,s1=%s",s,s1));
    }

    @Override
    public void w(String s, String s1) {
        LogUtil.dx(String.format("WxLog W: s=%s,s1=%s",s,s1));
    }
}
