package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Simple XML mapping with an optional Query child element and an optional roomid attribute.
 */
@Root(strict = false)
public class RoomReserveIq {
    @Element(required = false)
    public Query query;
    @Attribute(required = false)
    public String roomid;
}
