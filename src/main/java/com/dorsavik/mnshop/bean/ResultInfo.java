package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * Holds one game result: stage, time, rank and result codes, the grab outcome, catch type,
 * postage, integral and a list of trial Award entries.
 */
public class ResultInfo {

    public int stage;
    public int closeCode;
    public int leftTime;
    public String leftCount;
    public int rank;
    public int resultCode;
    public int result;
    public int grab; //抓取结果
    public String catchType;//抓取类型：0：作弊；1：正常
    public String postage;
    public int integral;
    public List<Award> gameTrialAward;
}
