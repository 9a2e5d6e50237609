package com.dorsavik.mnshop.bean;

/**
 * Describes a lottery outcome: images, names, colours, the record id and an int reward type.
 */
public class LotteryResultInfo {

    public String dollImg;
    public String loRewName;
    public String dollName;
    public String gameRecordId;
    public String fontColor;
    public int rewardType;
    public String bgImg;

    public String dollId;
}
