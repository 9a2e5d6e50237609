/*
 * Result flags plus an order id. tempOrderId is a LinkedHashSet, so a repeated id is stored once
 * and insertion order is kept.
 */
package com.dorsavik.mnshop.bean;

import java.util.LinkedHashSet;

public class BajiResultInfo {
    public boolean shouldWait;
    public boolean needRectify;
    public String bajiOrderId;
    public LinkedHashSet<String> tempOrderId = new LinkedHashSet<>();
}
