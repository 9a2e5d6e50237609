/*
 * Wraps one HoldMachine record with attribute-mapped fields. The outer class has no @Root and its
 * field has no annotation, so only the nested type carries XML mapping.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;

public class HoldMachineContent {
    public HoldMachine holdMachine;

    public static class HoldMachine {

        @Attribute(required = false)
        public String effect;

        @Attribute(required = false)
        public String machineId;

        @Attribute(required = false)
        public String amount;

        /**
         * An int attribute: an absent value reads as 0 remaining time.
         */
        @Attribute(required = false)
        public int leftTime;

        @Attribute(required = false)
        public String username;

        /**
         * Reads false when the attribute is absent.
         */
        @Attribute(required = false)
        public boolean isHttpSend;
    }

}
