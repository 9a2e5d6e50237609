/*
 * Maps an iq element, extending Iq, whose optional query child holds req and flow elements and an
 * xmlns attribute. timeStamp carries no XML annotation.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "iq", strict = false)
public class ControlIq extends Iq{
    @Element(required = false)
    public Query query;
    public static class Query{
        @Element(required = false)
        public String req;
        @Element(required = false)
        public String flow;
        @Attribute(required = false)
        public String xmlns;
    }

    public long timeStamp;


}
