package com.dorsavik.mnshop.bean;

import java.io.Serializable;

/**
 * Serializable holder for a subscription count and rank plus delRoomId and delDollId strings.
 */
public class ReserveBaseInfo implements Serializable {

    public int subscribeNum;
    public String delRoomId;
    public String delDollId;
    public int subscribeRank;
}
