/*
 * Holds a single ready flag as an int.
 */
package com.dorsavik.mnshop.bean;

public class PkReadyInfo {
    //1房主；0用户
    public int ready;
}
