/*
 * Serializable holder for a recharge icon and a NoviceHoldMachine value.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

public class ChargeInfo implements Serializable {

    public String chargeIcon; //云娃充值图标
    public NoviceHoldMachine noviceHoldMachine; //新手专享接口
}
