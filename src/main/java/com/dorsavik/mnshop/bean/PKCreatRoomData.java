/*
 * Holds a single interactId string.
 */
package com.dorsavik.mnshop.bean;

public class PKCreatRoomData {

    public String interactId;
}
