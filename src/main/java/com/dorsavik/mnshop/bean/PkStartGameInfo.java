/*
 * Holds room, doll, machine and interact ids plus a rank.
 */
package com.dorsavik.mnshop.bean;

public class PkStartGameInfo {

    public String roomId;
    public String dollId;
    public String machineId;
    public String interactId;
    public int rank;

}
