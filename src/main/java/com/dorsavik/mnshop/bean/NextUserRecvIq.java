/*
 * Simple XML mapping of an iq element tagged with the jabber:iq:doll:nextUser namespace, holding
 * id, type, from, to, nextUserId and roomid attributes and a NextUserIq query child.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@NameSpace(desc = "jabber:iq:doll:nextUser")
@Root(strict = false, name = "iq")
public class NextUserRecvIq {
    @Attribute(required = false)
    public String id;
    @Attribute(required = false)
    public String type;
    @Attribute(required = false)
    public String from;
    @Attribute(required = false)
    public String to;
    @Attribute(required = false)
    public String nextUserId;
    @Attribute(required = false)
    public String roomid;
    @Element(required = false)
    public NextUserIq query;

    @Override
    public String toString() {
        // Prints every field except nextUserId. The query part uses NextUserIq's inherited Object
        // toString, because that class does not override it.
        return "NextUserRecvIq{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", roomid='" + roomid + '\'' +
                ", query=" + query +
                '}';
    }
}
