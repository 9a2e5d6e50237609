/*
 * Pairs a doll id with a room id as two plain strings.
 */
package com.dorsavik.mnshop.bean;

public class ChangeRoomInfo {
    public String dollId;
    public String roomId;
}
