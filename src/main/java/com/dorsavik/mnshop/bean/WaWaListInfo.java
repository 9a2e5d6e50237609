/*
 * A room entry with plain mutable fields, three setters and a shallow copy through clone().
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

/**
 * 房间列表项，也用作进入房间的参数与本局游戏的缓存（flow 等）
 */
public class WaWaListInfo implements Serializable, Cloneable {
    public String roomId;
    public String dollId;
    public String machineId;
    public String cover;
    public int status;//1 火爆中 其他 空闲
    public int tradingNum;
    public int fromType;//1 从弹窗进入
    public boolean autoStart;// 是否自动开始游戏
    public String flow;//本局流水号
    public int roomFirstCatchShareAwardNumber;
    public long startTime;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDollId(String dollId) {
        this.dollId = dollId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public WaWaListInfo clone() throws CloneNotSupportedException {
        // Object.clone copies every field as it is: ints, longs and booleans are duplicated, and
        // strings are shared but immutable, so changing a field on the copy leaves the original
        // alone. Because Cloneable is implemented, the declared exception is not thrown.
        return (WaWaListInfo) super.clone();
    }
}
