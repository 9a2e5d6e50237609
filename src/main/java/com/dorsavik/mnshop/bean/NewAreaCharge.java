/*
 * Wraps a single list of PurchaseEntity items.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class NewAreaCharge {

    public List<PurchaseEntity> list;

}
