/*
 * Two-button dialog callback; each click passes the code and the DialogFragment it came from.
 */
package com.dorsavik.mnshop.view.dialog.handledialog;

import androidx.fragment.app.DialogFragment;

/**
 * 两个按钮的弹窗回调（PK 房间用）；code 说明是哪个弹窗的哪个动作
 */
public interface ITwoBtnClick2Listener {

    void onClickRightBtn(int code, DialogFragment dialogFragment);

    void onClickLeftBtn(int code, DialogFragment dialogFragment);
}
