/*
 * Simple XML mapping of an iq element whose id, type, from, to and dollId come from attributes and
 * whose child element maps to NextUserIq.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "iq")
public class NextDollChangeIq implements Serializable {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String dollId;
    /**
     * This field serializes with the class only because NextUserIq also implements Serializable.
     */
    @Element(required = false)
    public NextUserIq query;
}
