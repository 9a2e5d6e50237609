/*
 * Handles the reservation-rank reply for WaWaFragment; the fragment field must be set before the
 * call is enqueued. On success with catchType 5, a non-negative rank while the fragment is not
 * waiting to start opens the cancel dialog. Every other success reserves the doll.
 */
package com.dorsavik.mnshop.moudle.room;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.mnshop.bean.YuyueInfo;

/**
 * 预约信息
 */
class ReserveRankCallback extends Tcallback<BaseEntity<YuyueInfo>> {
    WaWaFragment fragment;

    @Override
    public void onCallback(BaseEntity<YuyueInfo> head, int code) {
        if (code > 0) {
            if (fragment.room.catchType == 5) {
                if (!fragment.isWaitingStart && head.data.subscribeRank >= 0) {
                    fragment.showPreorderCancelDialog();
                } else {
                    fragment.reserveDoll();
                }
            } else {
                fragment.reserveDoll();
            }
        }
    }
}
