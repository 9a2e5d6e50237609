package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * Holds a subscription count and a list of people, each with an avatar and nick.
 */
public class ReserveCountInfo {

    public int subscribeNum;
    public List<ReservePeople> subscribeList;

    public static class ReservePeople {

        public String avatar;
        public String nick;
    }
}
