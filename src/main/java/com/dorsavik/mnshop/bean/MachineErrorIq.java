/*
 * Error stanza whose only payload is an optional query element carrying a reverseMsg text.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MachineErrorIq extends Iq{
        /**
         * Here Query refers to the nested MachineErrorIq.Query, not any top-level Query type.
         */
        @Element(required = false)
        public Query query;


    public static class Query implements  Serializable{

        @Element(required = false)
        public String reverseMsg;

    }

}
