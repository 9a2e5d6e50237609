/*
 * Plain holder for a list of PurchaseEntity items. It is unrelated to the nested
 * HoldMachineContent.HoldMachine.
 */
package com.dorsavik.mnshop.bean;

import java.util.List;

public class HoldMachine {
    public List<PurchaseEntity> list;
}
