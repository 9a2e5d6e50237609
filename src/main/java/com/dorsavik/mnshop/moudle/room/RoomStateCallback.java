/*
 * Applies a machine-state reply to WaWaFragment; the fragment field must be set before the call is
 * enqueued. On a positive code it stores the reserve count and pushes it to an open fail dialog
 * and to the reserve display. It then picks one of three catch-button states from the rank, status
 * and reserve count. Any other code changes nothing.
 */
package com.dorsavik.mnshop.moudle.room;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.mnshop.bean.MachineInfo;

/**
 * 机器信息
 */
class RoomStateCallback extends Tcallback<BaseEntity<MachineInfo>> {
    WaWaFragment fragment;

    @Override
    public void onCallback(BaseEntity<MachineInfo> baseEntity, int code) {
        // The reserve count is updated first, so the fail dialog and the reserve display show it
        // before the button state is chosen.
        if (code > 0) {
            fragment.reserveCount = baseEntity.data.subscribeNum;
            if (fragment.failDialog != null)
                fragment.failDialog.setReserveCountAndFlush(fragment.reserveCount);
            fragment.flushReserve();
            // A negative rank means not reserved. In that case the current reserve count stands in
            // as the queue position.
            int subscribeRank = baseEntity.data.subscribeRank >= 0 ? baseEntity.data.subscribeRank : fragment.reserveCount;
            // Examples: rank -1, status 0 and subscribeNum 2 reset the button with position 2.
            // Rank -1, status 0 and subscribeNum 0 reset the catch doll. Rank 3 sets ready with 3.
            if (baseEntity.data.subscribeRank >= 0) {//已预约
                fragment.setCatchDollReady(subscribeRank);
            } else if (baseEntity.data.status == 1 || baseEntity.data.subscribeNum > 0) {
                fragment.resetCatchButton(subscribeRank);
            } else {
                fragment.resetCatchDoll();
            }
        }
    }
}
