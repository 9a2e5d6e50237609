/*
 * PopupWindow whose dissmiss() calls dismiss() only while it is showing, so calling it on a closed
 * window does nothing.
 */
package com.dorsavik.mnshop.view;

import android.widget.PopupWindow;

/**
 * 房间里的弹出窗：PopupWindow，dissmiss() 关闭它（已关闭时不做事）
 */
public class CustomPopWindow extends PopupWindow {

    public void dissmiss() {
        if (isShowing()) {
            dismiss();
        }
    }
}
