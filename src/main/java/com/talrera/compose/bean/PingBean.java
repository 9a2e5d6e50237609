/*
 * Maps the attributes of an XML iq element with the Simple XML library. strict = false lets
 * unknown children, such as the ping element, be skipped when reading.
 */
package com.talrera.compose.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * XMPP ping：&lt;iq from to id type&gt;&lt;ping xmlns="urn:xmpp:ping"/&gt;&lt;/iq&gt;
 */
@Root(name = "iq", strict = false)
public class PingBean {
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;

    @Override
    public String toString() {
        // Attribute values are inserted as they are, and a null one prints as null.
        return "<iq from=\"" + from + "\" to=\"" + to + "\" id=\"" + id + "\" type=\"" + type
                + "\"><ping xmlns=\"urn:xmpp:ping\"/></iq>";
    }
}
