/*
 * Routing attributes of an iq element, read with Simple XML; each one is optional, so a missing
 * attribute leaves its field null instead of failing the parse.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;

/**
 * Common head of an IQ stanza: the routing attributes every iq carries.
 */
public class Iq {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String roomid;
}
