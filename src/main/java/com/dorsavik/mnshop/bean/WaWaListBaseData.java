/*
 * Pairs one doll's details with its rooms, exactly as received.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

/**
 * 某个娃娃的房间列表：娃娃信息与可进入的房间
 */
public class WaWaListBaseData {
    public MainDolls doll;
    public List<WaWaListInfo> rooms;
}
