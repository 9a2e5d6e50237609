package com.dorsavik.mnshop.bean;

/**
 * State for restoring an interrupted game; status uses the same codes as RoomUser.status.
 */
public class GameRestoreMode {
    public int status;//1-正常看戏; 2-游戏中; > 2状态: 询问店员3; 游玩准备4; 店员回复5;
    public String orderId;
    public String flow;
    public String roomId;
    public String interactId;
    public String dollId;
    public String dollName;
    /**
     * long here, while RoomUser.leftTime is an int.
     */
    public long leftTime;
    public String machineId;
    public int holdMachineType; //1-新手优先1+铁云娃1 2-新手优先5 3-新手优先10
    public int subscribeRank; //抢占的名次
    public int role;// 0:正常看戏; 1:房主; 2:顾问; 3:管理员;4:店员;>4询问店员
}
