package com.dorsavik.mnshop.bean;

//房间信息
public class RoomInfo {
    public String sid1;
    public String sid2;
    public int isLiveShow;
    public int isHd;//是否高清直播：1是0否
    public String gameSid;
}
