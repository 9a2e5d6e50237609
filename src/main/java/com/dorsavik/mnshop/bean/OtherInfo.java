/*
 * Holds a single int muted value.
 */
package com.dorsavik.mnshop.bean;

public class OtherInfo {

    public int muted;
}
