/*
 * Holds one channel id string and has no behaviour.
 */
package com.dorsavik.mnshop.bean;

public class ChanelIq {
    public String channelId;
}
