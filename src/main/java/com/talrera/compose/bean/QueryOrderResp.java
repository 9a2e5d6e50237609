/*
 * Order query result holding coin, status, remaining time and follow-up data for one order.
 */
package com.talrera.compose.bean;

import java.util.List;

public class QueryOrderResp
{
    public String coin;
    public int status;
    public int leftTime;
    public String extra;
    public List<String> submitIds; // 需要提交娃娃的列表
    public String eggIcon; // 需要弹窗显示的娃蛋姿势图
    @Deprecated
    public String amount;//已废弃 请使用coin
    public String success;


    /**
     * Prints only coin, status, leftTime and extra; submitIds, eggIcon, amount and success are
     * left out.
     */
    @Override
    public String toString()
    {
        return "QueryOrderResp{" +
                "coin='" + coin + '\'' +
                ", status=" + status +
                ", leftTime=" + leftTime +
                ", extra='" + extra + '\'' +
                '}';
    }
}
