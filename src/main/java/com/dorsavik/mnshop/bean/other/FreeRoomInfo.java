/*
 * Holds one free room's id, doll name, price, icon and doll id.
 */
package com.dorsavik.mnshop.bean.other;

public class FreeRoomInfo {

    public String roomId;
    public String dollName;
    public String price;
    public String icon;
    public int dollId;

}
