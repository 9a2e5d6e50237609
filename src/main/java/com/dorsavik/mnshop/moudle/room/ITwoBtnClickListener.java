/*
 * Callback for a two-button dialog, passing a caller-defined type and the dialog.
 */
package com.dorsavik.mnshop.moudle.room;

import androidx.fragment.app.DialogFragment;

public interface ITwoBtnClickListener {

    void onClickRightBtn(int type,DialogFragment dialogFragment);

    void onClickLeftBtn(int type,DialogFragment dialogFragment);

}
